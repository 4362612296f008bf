/*
 * Defines the on-device SQLite schema for users, store settings, customers, products, services,
 * expenses, quotes with their line items, payments and images, vendors, purchase orders, stock
 * movements, credit ledgers, territories, queued mail, tax rates and companies, and moves older
 * files toward that layout. The Android SQLiteOpenHelper base class drives it. Opening a file that
 * has no stored version calls onCreate, which builds every table at its newest layout. Opening a
 * file stamped lower than the constructor's version calls onUpgrade, which runs a fall-through
 * switch keyed on the new version and then an if chain keyed on the old one. The base class wraps
 * each callback in a single transaction, so a statement that throws leaves the file at its
 * previous version.
 */
package com.teltelin.bahaquote_database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Overrides only onCreate and onUpgrade, so a file stamped higher than the constructor's version
 * goes to the base class's onDowngrade, which throws by default and leaves the database unopened.
 * Each table definition is a literal string repeated in up to three places: onCreate, a switch
 * case and an oldVersion branch. A column change therefore has to be kept in step across all of
 * them, or fresh and upgraded files end up with different tables.
 */
public class DataBaseHelperOld extends SQLiteOpenHelper {

    /**
     * All four arguments pass straight to SQLiteOpenHelper. A null name gives an in-memory
     * database that is lost when closed, and a null factory selects the default cursor. The
     * version must be 1 or more, because the base class rejects lower values. Raising that number
     * is the only thing that makes onUpgrade run for existing files.
     */
    public DataBaseHelperOld(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        // Construction does no disk work. The file is opened or created on the first
        // getWritableDatabase or getReadableDatabase call, so any schema statement that throws
        // surfaces at that call rather than here.
        super(context, name, factory, version);
    }

    String CustomNoCheck;

    /**
     * Runs once per file, when its stored user_version is 0, as it is for a file that was just
     * created. After it returns, the base class writes the constructor's version, so onUpgrade
     * never sees a fresh file. The statements run in the order written inside one transaction. If
     * any of them throws, every table made so far is rolled back and the next open starts again
     * from nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT key makes SQLite record the highest UserId issued in sqlite_sequence,
        // so ids of deleted rows are never handed out again. For example, after deleting UserId 7
        // of 7, the next insert still gets 8. Every other column is TEXT, including Commission and
        // all date columns. Any arithmetic or ordering on them therefore works on strings unless a
        // query casts them.
        db.execSQL("create table usermaster(UserId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, EmailID TEXT, Password TEXT, UserType TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, IsDeleted TEXT, UserName TEXT, Address TEXT, State TEXT, City TEXT, Country TEXT, ZipCode TEXT, Description TEXT, PhoneNo TEXT, WebUserID TEXT, UserCode TEXT, ExpiryDate TEXT, Commission TEXT, ApplyCommission TEXT);");
        // settings is keyed by StoreID as a TEXT PRIMARY KEY, not an integer, so the table keeps a
        // hidden rowid beside it. A second insert with the same StoreID fails with a constraint
        // error unless the caller chooses a conflict strategy such as replace. SQLite, unlike
        // standard SQL, lets such a key hold NULL. LogoImg holds raw bytes, and everything else
        // here, including the counters InvNextNumber, EstNextNumber and PONextNumber, is text.
        db.execSQL("CREATE TABLE IF NOT EXISTS settings(StoreID TEXT PRIMARY KEY, UserID TEXT, Email TEXT , StoreName TEXT, Phone TEXT, WebURL TEXT, Street TEXT, City TEXT, State TEXT, Country TEXT, Zipcode TEXT, LogoImg BLOB, TaxName TEXT, TaxAmount TEXT, CurName TEXT, Password TEXT, PaymentGateway TEXT, TndD TEXT, InvoiceTemplete TEXT, SyncStatus TEXT, DecimalToken TEXT, ThousandToken TEXT, PlaceToken TEXT, DateFormat TEXT, UserType TEXT, ExpDate TEXT, UserCode TEXT, Inclusive TEXT, TaxName2 TEXT, Tax2 TEXT, Inclusive2 TEXT, TaxName3 TEXT, Tax3 TEXT, Inclusive3 TEXT, TaxType TEXT,"
                + " CustomField1 TEXT, CustomField2 TEXT, CustomField3 TEXT, CustomField4 TEXT, GPSLocation TEXT,GSTNumber TEXT, InvIsAutoGenerateNo TEXT, EstIsAutoGenerateNo TEXT, InvPrefix TEXT,InvNextNumber TEXT,EstPrefix TEXT, EstNextNumber TEXT,IsGstTax TEXT, POPrefix TEXT, PONextNumber TEXT, CurrencyName TEXT);");
        // stage, currency and terms share one shape: an integer key, the owning StoreID and
        // UserID, and one or two value columns. This uses plain create table, which throws if the
        // table already exists. That cannot happen in onCreate on a fresh file, but the same
        // statement copied into onUpgrade would need IF NOT EXISTS.
        db.execSQL("create table stage(StageID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, Stage TEXT);");
        // CurValue is text, so a rate such as 0.75 comes back as the string "0.75" and must be
        // parsed by the reader. Sorting by CurValue without a cast compares characters, which puts
        // "10" before "9".
        db.execSQL("create table currency(CurID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, CurName TEXT, CurValue TEXT);");
        // salesquotes keeps TermID and PaymentTerms as text with no REFERENCES clause to this
        // table. SQLite therefore neither checks that a matching terms row exists nor removes
        // anything from salesquotes when a terms row is deleted.
        db.execSQL("create table terms(TermID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, Terms TEXT);");
        // customer holds billing and shipping addresses side by side, plus CreditAmount,
        // coordinates, TaxNumber, CompanyID, TermDays and CustType. In a fresh file these columns
        // accept NULL. In a file that gained CreditAmount, CustLatitude, CustLongitude, TaxNumber
        // or CompanyID through onUpgrade, those columns were added NOT NULL with a default, so an
        // insert that sets one of them to null is rejected only on upgraded files.
        db.execSQL("create table customer(CustId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, CompanyName TEXT, FirstName TEXT, CEmail TEXT, CPhoneNo TEXT, CMobile TEXT, Active TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Fax TEXT, HomePhone TEXT, OtherPhone TEXT, Assistant TEXT, AssistantPhone TEXT, LeasdSource TEXT, BirthDate TEXT, Department TEXT, Description TEXT, ReportsTo TEXT, Title TEXT, IsDeleted TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, CustSyncId TEXT, CreditAmount TEXT, CustLatitude TEXT, CustLongitude TEXT, TaxNumber TEXT,CompanyID TEXT, TermDays TEXT, CustType TEXT);");
        // product keeps price inputs (CostPrice, Markup) and outputs (SellingPrice, ProductPrice)
        // as text, along with Stock, Inventory, VendorID and the tax settings TaxName, TaxValue,
        // IsGST, IntraGST, InterGST, IsTaxInclusive and CESSRate. Flag columns such as IsGST and
        // IsTaxInclusive hold whatever string the writer stores. On upgraded rows they hold the
        // default 'false', so comparisons must match that exact spelling and case.
        db.execSQL("CREATE TABLE IF NOT EXISTS product(ProdId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , ProductName TEXT, ProductCode TEXT, CatID TEXT, CostPrice TEXT, Markup TEXT, SellingPrice TEXT, ProductPrice TEXT, Stock TEXT, Description TEXT, ProductStatus TEXT, AllowTax TEXT, CreatedBy TEXT, IsConfigurable TEXT, OtherConfiguration TEXT, IsDeleted TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, ProdSyncId TEXT,Inventory TEXT, VendorID TEXT,MeasureMent TEXT, HSNCode TEXT, TaxName TEXT,TaxValue TEXT,IsGST TEXT,IntraGST TEXT ,InterGST TEXT ,IsTaxInclusive TEXT ,CESSRate TEXT , Type TEXT ,IsTaxChange TEXT,ExpenseDate TEXT,CustomerID TEXT);");
        // service has price columns like product but no stock column: CostPrice, ServicePrice and
        // TotalAmnt are text, and Tax is a single text column. ServSyncId, SyncStatus and SyncType
        // follow the same pattern of sync columns used by customer, product and the quote tables.
        // No ALTER in onUpgrade adds to this table, so its columns are those listed here.
        db.execSQL("CREATE TABLE IF NOT EXISTS service(ServiceId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , Service TEXT, CostPrice TEXT, ServicePrice TEXT, TotalAmnt TEXT, Description TEXT, Tax TEXT, IsDeleted TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, ServSyncId TEXT);");
        // expensemaster records an expense with a CustomerID and a QuoteID, keeping Amount, Tax
        // and TotalAmount as text. The receipt image has two columns: ExpenseImage as text and
        // ExpenseImage_byte as a BLOB. In an upgraded file the six columns from ExpenseImage to
        // ExpenseImage_byte were appended with a single-space default, so old rows read back ' '
        // rather than null.
        db.execSQL("create table expensemaster(ExpenseID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, Amount TEXT, ExpenseDate TEXT, CustomerID TEXT, Category TEXT, Notes TEXT, Status TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, QuoteID TEXT, Qty TEXT, Type TEXT, IsDeleted TEXT, SyncStatus TEXT, SyncType TEXT, ExpSyncId TEXT, Tax TEXT, TotalAmount TEXT, ExpenseImage TEXT,ExpenseType TEXT,ExpenseStatus TEXT, Payee TEXT,ReferenceNo TEXT,ExpenseImage_byte BLOB);");
        // salesquotes is the row that quoteproducts, salesorderpayments, salesquotesimg,
        // CreditDebit, customersignature, UserCommission, InvoiceLocation and Mailoutbox point at
        // through their own text QuoteID or QuoteId column. None of those columns carries
        // REFERENCES, so SQLite neither checks that the quote exists nor removes dependent rows
        // when a quote is deleted. The IsDeleted and isArchive columns allow rows to be flagged
        // instead of removed.
        db.execSQL("create table salesquotes(QuoteID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteNo TEXT, Subject TEXT, Stage TEXT, CustomerID TEXT, LocationID TEXT, TermID TEXT, Description TEXT, NotificationEmails TEXT, AttechedFilePath TEXT, SubMRCTotal TEXT, SubNRCTotal TEXT, SubTotal TEXT, GrandTotal TEXT, Discount TEXT, SalesTax TEXT, ShippingTotal TEXT, CreatedBy TEXT, CreateDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, IsDeleted TEXT, SalesOrderStatus TEXT, IsCompleted TEXT, MailedDate TEXT, StoreID TEXT, PaymentTerms TEXT, ShippingAddressRequired TEXT, PaymentMode TEXT, StartDate TEXT, EndDate TEXT, Frequency TEXT, CustomerExpenses TEXT, SalesOrderDate TEXT, Deposit TEXT, PONumber TEXT, RIDate TEXT, ShippingName TEXT, CusName TEXT, CusEmail TEXT, CusZipCode TEXT, OrderNo TEXT, isArchive TEXT, SyncStatus TEXT, SyncType TEXT, SQSyncId TEXT, Currency TEXT, DueDate TEXT, Gateway TEXT, TaxName TEXT, Inclusive TEXT, TaxName2 TEXT, Tax2 TEXT, Inclusive2 TEXT, TaxName3 TEXT, Tax3 TEXT, Inclusive3 TEXT, TaxType TEXT,FilePath TEXT,Field1 TEXT,Field2 TEXT,Field3 TEXT,Field4 TEXT,Field1Value TEXT,Field2Value TEXT,Field3Value TEXT,Field4Value TEXT, CustomNoCheck TEXT, CustomInvoiceNo TEXT, DebitAmount TEXT,DiscountValue TEXT,DiscountType TEXT,InvNextNumber TEXT,EstNextNumber TEXT,CustTaxNumber TEXT,CompanyID  TEXT);");
        // vendor's integer key is VIDForSync, and VendorID is a separate text column.
        // product.VendorID and PurchaseOrder.VendorID are text as well. Which of the two vendor
        // columns they hold is settled by the code that writes them, not by the schema.
        db.execSQL("create table vendor(VIDForSync INTEGER PRIMARY KEY AUTOINCREMENT, VendorID TEXT, StoreID TEXT, VCompanyName TEXT, VName TEXT, VEmailID TEXT, VendorCode TEXT, CreatedBy TEXT, CreatedDate TEXT, IsDeleted TEXT, UserID TEXT, VAddress TEXT, VCity TEXT, VState TEXT, VCountry TEXT, VZip Text, VPhone TEXT);");
        // Each row stores its own ProductName, ProductCode, PDescription, prices and tax beside
        // ProductID. A line can therefore be shown without joining product, and it keeps whatever
        // values were written into it even if the product row later changes. GST is kept as rate
        // and amount pairs: CGST with CGSTAmount, SGST with SGSTAmount and IGST with IGSTAmount,
        // all text.
        db.execSQL("create table quoteproducts(QuoteProductID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, CostPrice TEXT, Markup TEXT, product_image TEXT, ProductName TEXT, PDescription TEXT, IsConfigurable TEXT, ProductCode TEXT, TotatAmnt TEXT, IsDeleted TEXT, SyncStatus TEXT, SyncType TEXT, QPSyncId TEXT, Tax TEXT, IsOptional TEXT, MeasureMent TEXT, TaxName TEXT, CGST TEXT, CGSTAmount TEXT, SGST TEXT, SGSTAmount TEXT, IGST TEXT, IGSTAmount TEXT, IsGSTQP TEXT, IsTaxInclusive TEXT, InclusiveAmount TEXT, QpCESSRate TEXT,QpCESSAmount TEXT, Type TEXT);");
        // Many payment rows may share one QuoteID, each with PaymentAmount, PaymentMethod and
        // PaymentDate as text. Summing PaymentAmount over a quote's rows still works: rows '40'
        // and '60' give 100, because SQLite's SUM reads numeric-looking text as numbers.
        db.execSQL("create table salesorderpayments(OrderPaymentID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, PaymentAmount TEXT, PaymentMethod TEXT, PaymentDate TEXT, Notes TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, StoreID TEXT, IsDeleted TEXT, TransactionID TEXT, SyncStatus TEXT, SyncType TEXT, SOPSyncId TEXT, PaymentType TEXT, CreditQuoteID TEXT);");
        // productimg rows are tied to a product only by the text ProductId, with no StoreID or
        // sync columns, so they can be found only through the product id. Android reads query
        // results through a fixed-size cursor window, so selecting Images for many rows at once
        // can overflow it.
        db.execSQL("create table productimg(ProdImgId INTEGER PRIMARY KEY AUTOINCREMENT, Images BLOB, ProductId TEXT);");
        // Pictures are tied to a quote by both the local QuoteID and SQSyncId, and each row
        // carries a QIUrl beside the BLOB. The statement has no trailing semicolon, which execSQL
        // accepts because it runs exactly one statement per call.
        db.execSQL("CREATE TABLE IF NOT EXISTS salesquotesimg(QuoteImgID INTEGER PRIMARY KEY AUTOINCREMENT, Images BLOB, QuoteID TEXT, StoreID TEXT, ImageTitle TEXT,ImageName TEXT, ImageDesc TEXT, IsDeleted TEXT, QISyncId TEXT, SQSyncId TEXT, SyncType TEXT, SyncStatus TEXT, QIUrl TEXT, imageType TEXT)");
        // customfields holds four text slots per StoreID and UserID. settings also has
        // CustomField1 to CustomField4, and salesquotes has Field1 to Field4 with matching
        // Field1Value to Field4Value. The same four-slot pattern therefore appears in three tables
        // that the schema does not link.
        db.execSQL("create table customfields(customID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , CustomField1 TEXT, CustomField2 TEXT, CustomField3 TEXT, CustomField4 TEXT);");
        // Each PurchaseOrder row stores the store's billing and shipping addresses and the
        // vendor's name and address as plain copies, not joins. Autoid is the integer key, while
        // PoID is text. PurchaseOrderItem.POID and ProductInventory.PurchaseOrderId are also text,
        // and the schema does not say which of the two they match.
        db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrder(Autoid INTEGER PRIMARY KEY AUTOINCREMENT, PoID TEXT, StoreID TEXT, PONo TEXT, PODate TEXT, DeliveryDate TEXT, StoreName TEXT, StoreEmail TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Logo TEXT, VendorID TEXT, VendorName TEXT, VEmail TEXT, VPhone TEXT, VAddress TEXT, VCity TEXT, VZip TEXT, VState TEXT, VCountry TEXT, Notes TEXT, SubTotal TEXT, TaxRate TEXT, TaxName TEXT, TaxAmount TEXT, Discount TEXT, GrandTotal TEXT, Status TEXT, CreateDate TEXT, CreatedBy TEXT, ModifiedBy TEXT, ModifyDate TEXT, IsDeleted TEXT, POSyncId TEXT, Currency TEXT, SyncStatus TEXT, SyncType TEXT, ShippingAddressRequired TEXT, WebURL TEXT, ShippingTotal TEXT);");
        // Each row is one ordered product, with Qty, ProductPrice, Discount and TotalAmount as
        // text. MeasureMent is declared here for fresh files, while case 6 and the oldVersion 2 to
        // 5 branches add it with ALTER TABLE. That ALTER fails with "no such table" unless this
        // table already exists, so any upgrade path that reaches it must have created the table
        // first.
        db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrderItem(POItemID INTEGER PRIMARY KEY AUTOINCREMENT, POID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, ProductName TEXT, PDescription TEXT, TotalAmount TEXT, IsDeleted TEXT, POItemSyncID TEXT, SyncStatus TEXT,  SyncType TEXT, MeasureMent TEXT);");
        // Each row records an Action on a ProductId together with UpdatedStock and FinalStock, and
        // may carry an InvoiceId or PurchaseOrderId. The columns are spelled StoreId and UserId
        // here, unlike StoreID in most tables. SQLite column names are case-insensitive, so
        // queries work with either spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS ProductInventory(InvId  INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, ProductId TEXT, Action TEXT, UpdatedStock TEXT, FinalStock TEXT, CreateDate TEXT, InvoiceId TEXT, PurchaseOrderId Text, SyncStatus Text, InvSyncId TEXT);");
        // Credit, Debit and Balance are all text, kept per CustomerId and optional QuoteId.
        // Balance is a stored column, not derived by SQLite from the other two, so it changes only
        // when a writer sets it.
        db.execSQL("CREATE TABLE IF NOT EXISTS CreditDebit(CreditId INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT, QuoteId TEXT, Credit TEXT, Debit TEXT, CreatedBy TEXT, CreatedDate TEXT, CreditNote TEXT,Balance TEXT,SyncStatus TEXT,SyncType TEXT,CreditSyncId TEXT,StoreID TEXT);");
        // One row holds two BLOBs, a signature image and a photo, each with its own name column,
        // and links to a quote by both QuoteID and QuoteSyncID. With two images per row, a single
        // read can be large, so the cursor window limit noted for productimg applies here too.
        db.execSQL("CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY AUTOINCREMENT, SignImages BLOB, SignImageName TEXT,PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)");
        // The row keeps InvoiceSubTotal, CommissionRate and TotalCommission side by side as text,
        // so the total is whatever the writer stored, not something SQLite recomputes from the
        // other two. The per-user settings read from usermaster.Commission and ApplyCommission are
        // a separate source.
        db.execSQL("CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT, CommissionRate TEXT, TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);");
        // Coordinates are text, so the schema enforces no range. A range query needs CAST(latitude
        // AS REAL); without it the values compare as strings, and '-5' sorts before '10' only by
        // character code.
        db.execSQL("CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT, LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);");
        // A territory stores a single Terlatitude and Terlongitude point. Customers attach to it
        // through TerritoryCustomerMapping, not through a column on customer. Its soft-delete
        // column is spelled isDeleted, which SQLite treats as the same name as IsDeleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);");
        // Each row pairs one TerID with one CustID, both text. Nothing makes the pair unique, so
        // inserting the same TerID and CustID twice stores two rows, and a count of customers per
        // territory counts that customer twice unless it uses DISTINCT.
        db.execSQL("CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);");
        // Each row carries MailFrom, MailTo, MailCC, MailSubject and MailContent for a QuoteID.
        // isMail and MailDate are text too, so the meaning of a row's state is whatever string its
        // writer stores.
        db.execSQL("CREATE TABLE IF NOT EXISTS Mailoutbox(MailboxID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , QuoteID TEXT, MailFrom TEXT, MailTo TEXT, MailCC TEXT, MailSubject TEXT, MailContent TEXT, isMail TEXT, MailDate TEXT, isDeleted TEXT);");
        // Rates come in pairs, IntraTaxRate and InterTaxRate, matching product.IntraGST and
        // InterGST. The flags here are IsActive and IsDelete, not IsDeleted, so a filter written
        // for other tables' IsDeleted column fails on this table with "no such column".
        db.execSQL("CREATE TABLE IF NOT EXISTS GstTaxMaster(GID INTEGER PRIMARY KEY AUTOINCREMENT, GstName TEXT, IntraTaxRate TEXT , InterTaxRate TEXT, Storeid TEXT, UserId TEXT, IsActive TEXT, IsDelete TEXT, CreateDate TEXT, ModifyDate TEXT, GSTSyncId TEXT);");
        // Company rows carry CompanyName, CGSTIN, contact and address details per StoreID, plus
        // their own text CompanyID beside the integer CompID. customer.CompanyID and
        // salesquotes.CompanyID are plain text, and on upgraded files both hold the default '0'
        // for rows that existed before the upgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS Company(CompID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, CompanyName TEXT, CGSTIN TEXT, Address TEXT, State TEXT, ZipCode TEXT, CreateDate TEXT, IsDelete TEXT, IsActive TEXT, CompanyID TEXT, CompanyEmail TEXT, CompanyPhone TEXT);");

    }

    /**
     * Called by the base class when the file's stored version is lower than the constructor's,
     * with oldVersion at least 1 and newVersion greater than it. If it returns normally, the new
     * version is written. If any statement throws, everything done here, in both the switch and
     * the if chain, is rolled back together.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logged at warning level under the tag TaskDBAdapter with both numbers, for example
        // "Upgrading from version 9 to 12, ...". The wording is the same whichever statements
        // below actually run.
        Log.w("TaskDBAdapter", "Upgrading from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

        // Upgrade statements are cumulative of one another
        switch (newVersion) {
            case 1:
                db.execSQL("DROP TABLE IF EXISTS create table usermaster(UserId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, EmailID TEXT, Password TEXT, UserType TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, IsDeleted TEXT, UserName TEXT, Address TEXT, State TEXT, City TEXT, Country TEXT, ZipCode TEXT, Description TEXT, PhoneNo TEXT, WebUserID TEXT, UserCode TEXT, ExpiryDate TEXT, Commission TEXT, ApplyCommission TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS settings(StoreID TEXT PRIMARY KEY, UserID TEXT, Email TEXT , StoreName TEXT, Phone TEXT, WebURL TEXT, Street TEXT, City TEXT, State TEXT, Country TEXT, Zipcode TEXT, LogoImg BLOB, TaxName TEXT, TaxAmount TEXT, CurName TEXT, Password TEXT, PaymentGateway TEXT, TndD TEXT, InvoiceTemplete TEXT, SyncStatus TEXT, DecimalToken TEXT, ThousandToken TEXT, PlaceToken TEXT, DateFormat TEXT, UserType TEXT, ExpDate TEXT, UserCode TEXT, Inclusive TEXT, TaxName2 TEXT, Tax2 TEXT, Inclusive2 TEXT, TaxName3 TEXT, Tax3 TEXT, Inclusive3 TEXT, TaxType TEXT, "
                        + "CustomField1 TEXT, CustomField2 TEXT, CustomField3 TEXT, CustomField4 TEXT, GPSLocation TEXT,GSTNumber TEXT, InvIsAutoGenerateNo TEXT, EstIsAutoGenerateNo TEXT, InvPrefix TEXT,InvNextNumber TEXT,EstPrefix TEXT, EstNextNumber TEXT,IsGstTax TEXT, POPrefix TEXT, PONextNumber TEXT, CurrencyName TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table currency(CurID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, CurName TEXT, CurValue TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table stage(StageID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, Stage TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table terms(TermID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, Terms TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table customer(CustId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, CompanyName TEXT, FirstName TEXT, CEmail TEXT, CPhoneNo TEXT, CMobile TEXT, Active TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Fax TEXT, HomePhone TEXT, OtherPhone TEXT, Assistant TEXT, AssistantPhone TEXT, LeasdSource TEXT, BirthDate TEXT, Department TEXT, Description TEXT, ReportsTo TEXT, Title TEXT, IsDeleted TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, CustSyncId TEXT, CreditAmount TEXT, CustLatitude TEXT, CustLongitude TEXT, TaxNumber TEXT,CompanyID TEXT, TermDays TEXT, CustType TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS product(ProdId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , ProductName TEXT, ProductCode TEXT, CatID TEXT, CostPrice TEXT, Markup TEXT, SellingPrice TEXT, ProductPrice TEXT, Stock TEXT, Description TEXT, ProductStatus TEXT, AllowTax TEXT, CreatedBy TEXT, IsConfigurable TEXT, OtherConfiguration TEXT, IsDeleted TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, ProdSyncId TEXT,Inventory TEXT, VendorID TEXT,MeasureMent TEXT, HSNCode TEXT, TaxName TEXT,TaxValue TEXT,IsGST TEXT,IntraGST TEXT ,InterGST TEXT ,IsTaxInclusive TEXT ,CESSRate TEXT , Type TEXT ,IsTaxChange TEXT,ExpenseDate TEXT,CustomerID TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS service(ServiceId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , Service TEXT, CostPrice TEXT, ServicePrice TEXT, TotalAmnt TEXT, Description TEXT, Tax TEXT, IsDeleted TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, ServSyncId TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table expensemaster(ExpenseID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, Amount TEXT, ExpenseDate TEXT, CustomerID TEXT, Category TEXT, Notes TEXT, Status TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, QuoteID TEXT, Qty TEXT, Type TEXT, IsDeleted TEXT, SyncStatus TEXT, SyncType TEXT, ExpSyncId TEXT, Tax TEXT, TotalAmount TEXT, ExpenseImage TEXT,ExpenseType TEXT,ExpenseStatus TEXT, Payee TEXT,ReferenceNo TEXT,ExpenseImage_byte BLOB);");
                db.execSQL("DROP TABLE IF EXISTS create table salesquotes(QuoteID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteNo TEXT, Subject TEXT, Stage TEXT, CustomerID TEXT, LocationID TEXT, TermID TEXT, Description TEXT, NotificationEmails TEXT, AttechedFilePath TEXT, SubMRCTotal TEXT, SubNRCTotal TEXT, SubTotal TEXT, GrandTotal TEXT, Discount TEXT, SalesTax TEXT, ShippingTotal TEXT, CreatedBy TEXT, CreateDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, IsDeleted TEXT, SalesOrderStatus TEXT, IsCompleted TEXT, MailedDate TEXT, StoreID TEXT, PaymentTerms TEXT, ShippingAddressRequired TEXT, PaymentMode TEXT, StartDate TEXT, EndDate TEXT, Frequency TEXT, CustomerExpenses TEXT, SalesOrderDate TEXT, Deposit TEXT, PONumber TEXT, RIDate TEXT, ShippingName TEXT, CusName TEXT, CusEmail TEXT, CusZipCode TEXT, OrderNo TEXT, isArchive TEXT, SyncStatus TEXT, SyncType TEXT, SQSyncId TEXT, Currency TEXT, DueDate TEXT, Gateway TEXT, TaxName TEXT, Inclusive TEXT, TaxName2 TEXT, Tax2 TEXT, Inclusive2 TEXT, TaxName3 TEXT, Tax3 TEXT, Inclusive3 TEXT, TaxType TEXT,FilePath TEXT,Field1 TEXT,Field2 TEXT,Field3 TEXT,Field4 TEXT,Field1Value TEXT,Field2Value TEXT,Field3Value TEXT,Field4Value TEXT, CustomNoCheck TEXT, CustomInvoiceNo TEXT, DebitAmount TEXT,DiscountValue TEXT,DiscountType TEXT,InvNextNumber TEXT,EstNextNumber TEXT,CustTaxNumber TEXT,CompanyID  TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table vendor(VIDForSync INTEGER PRIMARY KEY AUTOINCREMENT, VendorID TEXT, StoreID TEXT, VCompanyName TEXT, VName TEXT, VEmailID TEXT, VendorCode TEXT, CreatedBy TEXT, CreatedDate TEXT, IsDeleted TEXT, UserID TEXT, VAddress TEXT, VCity TEXT, VState TEXT, VCountry TEXT, VZip Text, VPhone TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table quoteproducts(QuoteProductID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, CostPrice TEXT, Markup TEXT, product_image TEXT, ProductName TEXT, PDescription TEXT, IsConfigurable TEXT, ProductCode TEXT, TotatAmnt TEXT, IsDeleted TEXT, SyncStatus TEXT, SyncType TEXT, QPSyncId TEXT, Tax TEXT, IsOptional TEXT, MeasureMent TEXT, TaxName TEXT, CGST TEXT, CGSTAmount TEXT, SGST TEXT, SGSTAmount TEXT, IGST TEXT, IGSTAmount TEXT, IsGSTQP TEXT, IsTaxInclusive TEXT, InclusiveAmount TEXT, QpCESSRate TEXT,QpCESSAmount TEXT, Type TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table salesorderpayments(OrderPaymentID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, PaymentAmount TEXT, PaymentMethod TEXT, PaymentDate TEXT, Notes TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, StoreID TEXT, IsDeleted TEXT, TransactionID TEXT, SyncStatus TEXT, SyncType TEXT, SOPSyncId TEXT, PaymentType TEXT, CreditQuoteID TEXT);");
                db.execSQL("DROP TABLE IF EXISTS create table productimg(ProdImgId INTEGER PRIMARY KEY AUTOINCREMENT, Images BLOB, ProductId TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS salesquotesimg(QuoteImgID INTEGER PRIMARY KEY AUTOINCREMENT, Images BLOB, QuoteID TEXT, StoreID TEXT, ImageTitle TEXT,ImageName TEXT, ImageDesc TEXT, IsDeleted TEXT, QISyncId TEXT, SQSyncId TEXT, SyncType TEXT, SyncStatus TEXT, QIUrl TEXT, imageType TEXT)");
                db.execSQL("DROP TABLE IF EXISTS create table customfields(customID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , CustomField1 TEXT, CustomField2 TEXT, CustomField3 TEXT, CustomField4 TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS PurchaseOrder(Autoid INTEGER PRIMARY KEY AUTOINCREMENT, PoID TEXT, StoreID TEXT, PONo TEXT, PODate TEXT, DeliveryDate TEXT, StoreName TEXT, StoreEmail TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Logo TEXT, VendorID TEXT, VendorName TEXT, VEmail TEXT, VPhone TEXT, VAddress TEXT, VCity TEXT, VZip TEXT, VState TEXT, VCountry TEXT, Notes TEXT, SubTotal TEXT, TaxRate TEXT, TaxName TEXT, TaxAmount TEXT, Discount TEXT, GrandTotal TEXT, Status TEXT, CreateDate TEXT, CreatedBy TEXT, ModifiedBy TEXT, ModifyDate TEXT, IsDeleted TEXT, POSyncId TEXT, Currency TEXT, SyncStatus TEXT, SyncType TEXT, ShippingAddressRequired TEXT, WebURL TEXT, ShippingTotal TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS PurchaseOrderItem(POItemID INTEGER PRIMARY KEY AUTOINCREMENT, POID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, ProductName TEXT, PDescription TEXT, TotalAmount TEXT, IsDeleted TEXT, POItemSyncID TEXT, SyncStatus TEXT,  SyncType TEXT, MeasureMent TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS ProductInventory(InvId  INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, ProductId TEXT, Action TEXT, UpdatedStock TEXT, FinalStock TEXT, CreateDate TEXT, InvoiceId TEXT, PurchaseOrderId Text, SyncStatus Text, InvSyncId TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS CreditDebit(CreditId INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT, QuoteId TEXT, Credit TEXT, Debit TEXT, CreatedBy TEXT, CreatedDate TEXT, CreditNote TEXT,Balance TEXT,SyncStatus TEXT,SyncType TEXT,CreditSyncId TEXT,StoreID TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY AUTOINCREMENT, SignImages BLOB, SignImageName TEXT,PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT, CommissionRate TEXT, TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT, LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS Mailoutbox(MailboxID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , QuoteID TEXT, MailFrom TEXT, MailTo TEXT, MailCC TEXT, MailSubject TEXT, MailContent TEXT, isMail TEXT, MailDate TEXT, isDeleted TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS GstTaxMaster(GID INTEGER PRIMARY KEY AUTOINCREMENT, GstName TEXT, IntraTaxRate TEXT , InterTaxRate TEXT, Storeid TEXT, UserId TEXT, IsActive TEXT, IsDelete TEXT, CreateDate TEXT, ModifyDate TEXT, GSTSyncId TEXT);");
                db.execSQL("DROP TABLE IF EXISTS CREATE TABLE IF NOT EXISTS Company(CompID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, CompanyName TEXT, CGSTIN TEXT, Address TEXT, State TEXT, ZipCode TEXT, CreateDate TEXT, IsDelete TEXT, IsActive TEXT, CompanyID TEXT, CompanyEmail TEXT, CompanyPhone TEXT);");

            // The switch selects on newVersion and has no break before default, so control enters
            // at the matching case and then runs every later case. With newVersion 11, for
            // example, cases 11, 12 and 13 run in that order.
            case 2:
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null DEFAULT is given,
                // and existing rows take that default. ADD COLUMN also appends at the end of the
                // table. In upgraded files the columns therefore sit in the order these statements
                // ran, not the order in onCreate, so cursors must be read by column name rather
                // than index.
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN CustomNoCheck TEXT NOT NULL DEFAULT 'false'");
                // The default is one space, not an empty string, so old rows read CustomInvoiceNo
                // as ' '. A check for an unset number on those rows has to trim the value or
                // compare against ' '.
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN CustomInvoiceNo TEXT NOT NULL DEFAULT ' '");
                // This and the following text columns on expensemaster share the one-space
                // default, so old expenses read ExpenseImage, ExpenseType, ExpenseStatus, Payee
                // and ReferenceNo as ' '.
                db.execSQL("ALTER TABLE expensemaster ADD COLUMN ExpenseImage TEXT NOT NULL DEFAULT ' '");
                db.execSQL("ALTER TABLE expensemaster ADD COLUMN ExpenseType TEXT NOT NULL DEFAULT ' '");
                db.execSQL("ALTER TABLE expensemaster ADD COLUMN ExpenseStatus TEXT NOT NULL DEFAULT ' '");
                db.execSQL("ALTER TABLE expensemaster ADD COLUMN Payee TEXT NOT NULL DEFAULT ' '");
                db.execSQL("ALTER TABLE expensemaster ADD COLUMN ReferenceNo TEXT NOT NULL DEFAULT ' '");
                // The default for this BLOB column is the same one-space text literal. SQLite
                // keeps a value's own storage class, so old rows hold a one-character text value
                // in ExpenseImage_byte rather than image bytes.
                db.execSQL("ALTER TABLE expensemaster ADD COLUMN ExpenseImage_byte BLOB NOT NULL DEFAULT ' '");
                // Each CREATE TABLE IF NOT EXISTS does nothing when the table is already present,
                // so the same statement can appear again in case 3, case 4 and the oldVersion
                // branches. When it does create a table, its column list matches the one in
                // onCreate.
                db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrder(Autoid INTEGER PRIMARY KEY AUTOINCREMENT, PoID TEXT, StoreID TEXT, PONo TEXT, PODate TEXT, DeliveryDate TEXT, StoreName TEXT, StoreEmail TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Logo TEXT, VendorID TEXT, VendorName TEXT, VEmail TEXT, VPhone TEXT, VAddress TEXT, VCity TEXT, VZip TEXT, VState TEXT, VCountry TEXT, Notes TEXT, SubTotal TEXT, TaxRate TEXT, TaxName TEXT, TaxAmount TEXT, Discount TEXT, GrandTotal TEXT, Status TEXT, CreateDate TEXT, CreatedBy TEXT, ModifiedBy TEXT, ModifyDate TEXT, IsDeleted TEXT, POSyncId TEXT, Currency TEXT, SyncStatus TEXT, SyncType TEXT, ShippingAddressRequired TEXT, WebURL TEXT, ShippingTotal TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrderItem(POItemID INTEGER PRIMARY KEY AUTOINCREMENT, POID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, ProductName TEXT, PDescription TEXT, TotalAmount TEXT, IsDeleted TEXT, POItemSyncID TEXT, SyncStatus TEXT,  SyncType TEXT, MeasureMent TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS ProductInventory(InvId  INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, ProductId TEXT, Action TEXT, UpdatedStock TEXT, FinalStock TEXT, CreateDate TEXT, InvoiceId TEXT, PurchaseOrderId Text, SyncStatus Text, InvSyncId TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS CreditDebit(CreditId INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT, QuoteId TEXT, Credit TEXT, Debit TEXT, CreatedBy TEXT, CreatedDate TEXT, CreditNote TEXT,Balance TEXT,SyncStatus TEXT,SyncType TEXT,CreditSyncId TEXT,StoreID TEXT);");

            // Entered directly when newVersion is 3, or by falling through from case 2. These
            // three statements repeat case 2's, so on the fall-through path they find the tables
            // already present and do nothing.
            case 3:
                db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrder(Autoid INTEGER PRIMARY KEY AUTOINCREMENT, PoID TEXT, StoreID TEXT, PONo TEXT, PODate TEXT, DeliveryDate TEXT, StoreName TEXT, StoreEmail TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Logo TEXT, VendorID TEXT, VendorName TEXT, VEmail TEXT, VPhone TEXT, VAddress TEXT, VCity TEXT, VZip TEXT, VState TEXT, VCountry TEXT, Notes TEXT, SubTotal TEXT, TaxRate TEXT, TaxName TEXT, TaxAmount TEXT, Discount TEXT, GrandTotal TEXT, Status TEXT, CreateDate TEXT, CreatedBy TEXT, ModifiedBy TEXT, ModifyDate TEXT, IsDeleted TEXT, POSyncId TEXT, Currency TEXT, SyncStatus TEXT, SyncType TEXT, ShippingAddressRequired TEXT, WebURL TEXT, ShippingTotal TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrderItem(POItemID INTEGER PRIMARY KEY AUTOINCREMENT, POID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, ProductName TEXT, PDescription TEXT, TotalAmount TEXT, IsDeleted TEXT, POItemSyncID TEXT, SyncStatus TEXT,  SyncType TEXT, MeasureMent TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS ProductInventory(InvId  INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, ProductId TEXT, Action TEXT, UpdatedStock TEXT, FinalStock TEXT, CreateDate TEXT, InvoiceId TEXT, PurchaseOrderId Text, SyncStatus Text, InvSyncId TEXT);");

            // The defaults added in this case are '' rather than case 2's single space, so old
            // rows read CreditAmount and DebitAmount as the empty string.
            case 4:
                db.execSQL("CREATE TABLE IF NOT EXISTS CreditDebit(CreditId INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT, QuoteId TEXT, Credit TEXT, Debit TEXT, CreatedBy TEXT, CreatedDate TEXT, CreditNote TEXT,Balance TEXT,SyncStatus TEXT,SyncType TEXT,CreditSyncId TEXT,StoreID TEXT);");
                // An empty string converts to 0.0 under CAST(CreditAmount AS REAL), so arithmetic
                // in SQL over old customer rows treats their credit as zero.
                db.execSQL("ALTER TABLE customer ADD COLUMN CreditAmount TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN DebitAmount TEXT NOT NULL DEFAULT ''");


            // Only a table is created here. Because the statement uses IF NOT EXISTS, it also runs
            // without error on files that already have customersignature from onCreate.
            case 5:
                db.execSQL("CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY AUTOINCREMENT, SignImages BLOB, SignImageName TEXT,PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)");

            // The two ALTERs on salesquotes must come before the UPDATE below, which writes into
            // DiscountValue. Run the other way round, the UPDATE would fail with "no such column".
            case 6:
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountValue TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountType TEXT NOT NULL DEFAULT '-'");
                // MeasureMent is added to product, quoteproducts and PurchaseOrderItem in turn,
                // each with an empty default. The third ALTER needs PurchaseOrderItem to exist, so
                // the file must already have that table before this case runs.
                db.execSQL("ALTER TABLE product ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE PurchaseOrderItem ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
                // Copies each quote's Discount into DiscountValue, replacing the '0' default. For
                // example, a row with Discount '15' ends with DiscountValue '15' and DiscountType
                // '-'. There is no WHERE clause, so every row is rewritten, including rows flagged
                // IsDeleted or isArchive.
                db.execSQL("Update salesquotes set DiscountValue=Discount");

            // Commission defaults to '0' and ApplyCommission to 'false' below, so after this step
            // every existing usermaster row reads those two values until a writer changes them.
            case 7:
                db.execSQL("CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT, CommissionRate TEXT, TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);");
                db.execSQL("ALTER TABLE usermaster ADD COLUMN Commission TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE usermaster ADD COLUMN ApplyCommission TEXT NOT NULL DEFAULT 'false'");

            // GPSLocation is added to settings and customer gains a coordinate pair, all
            // defaulting to ''. The three creates that follow add location and territory tables,
            // and only IF NOT EXISTS lets them run again on files that already have those tables.
            case 8:
                db.execSQL("ALTER TABLE settings ADD COLUMN GPSLocation TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE customer ADD COLUMN CustLatitude TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE customer ADD COLUMN CustLongitude TEXT NOT NULL DEFAULT ''");
                db.execSQL("CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT, LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);");

            // Tax columns go onto product, settings and quoteproducts with empty defaults, and
            // Mailoutbox is created. None of these statements depends on another, so, unlike case
            // 6, their order within the case does not matter.
            case 9:
                db.execSQL("ALTER TABLE product ADD COLUMN HSNCode TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE product ADD COLUMN TaxName TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE product ADD COLUMN TaxValue TEXT NOT NULL DEFAULT ''");
                // GSTNumber is a single column on the settings row. The matching TaxNumber for
                // customers and quotes is added only in case 11.
                db.execSQL("ALTER TABLE settings ADD COLUMN GSTNumber TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN TaxName TEXT NOT NULL DEFAULT ''");
                db.execSQL("CREATE TABLE IF NOT EXISTS Mailoutbox(MailboxID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , QuoteID TEXT, MailFrom TEXT, MailTo TEXT, MailCC TEXT, MailSubject TEXT, MailContent TEXT, isMail TEXT, MailDate TEXT, isDeleted TEXT);");

            // Existing settings rows receive the numbering defaults below: prefixes 'INV' and
            // 'EST', next numbers '1001' and auto-generate flags 'false', all stored as text.
            case 10:
                db.execSQL("ALTER TABLE settings ADD COLUMN InvIsAutoGenerateNo TEXT NOT NULL DEFAULT 'false'");
                db.execSQL("ALTER TABLE settings ADD COLUMN EstIsAutoGenerateNo TEXT NOT NULL DEFAULT 'false'");
                db.execSQL("ALTER TABLE settings ADD COLUMN InvPrefix TEXT NOT NULL DEFAULT 'INV'");
                // '1001' is text, so moving to the next number needs a cast: CAST(InvNextNumber AS
                // INTEGER) + 1 gives 1002. Ordering the raw strings would put '10000' before
                // '1002', because comparison stops at the first differing character.
                db.execSQL("ALTER TABLE settings ADD COLUMN InvNextNumber TEXT NOT NULL DEFAULT '1001'");
                db.execSQL("ALTER TABLE settings ADD COLUMN EstPrefix TEXT NOT NULL DEFAULT 'EST'");
                db.execSQL("ALTER TABLE settings ADD COLUMN EstNextNumber TEXT NOT NULL DEFAULT '1001'");
                // salesquotes gets its own InvNextNumber and EstNextNumber with an empty default,
                // so old quotes carry '' there while the settings row carries '1001'.
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN InvNextNumber TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN EstNextNumber TEXT NOT NULL DEFAULT ''");

            // Adds the GstTaxMaster rate table, a store-wide IsGstTax flag, tax numbers on
            // customer and salesquotes, GST flag and rates on product, and the CGST, SGST and IGST
            // rate and amount pairs on quoteproducts. Each new column defaults to '0', 'false' or
            // '', so old rows read zero rates and amounts.
            case 11:
                db.execSQL("CREATE TABLE IF NOT EXISTS GstTaxMaster(GID INTEGER PRIMARY KEY AUTOINCREMENT, GstName TEXT, IntraTaxRate TEXT , InterTaxRate TEXT, Storeid TEXT, UserId TEXT, IsActive TEXT, IsDelete TEXT, CreateDate TEXT, ModifyDate TEXT, GSTSyncId TEXT);");
                // IsGstTax defaults to 'false', so an upgraded settings row reads 'false' until a
                // writer updates it.
                db.execSQL("ALTER TABLE settings ADD COLUMN IsGstTax TEXT NOT NULL DEFAULT 'false'");
                db.execSQL("ALTER TABLE customer ADD COLUMN TaxNumber TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN CustTaxNumber TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE product ADD COLUMN IsGST TEXT NOT NULL DEFAULT 'false'");
                db.execSQL("ALTER TABLE product ADD COLUMN IntraGST TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE product ADD COLUMN InterGST TEXT NOT NULL DEFAULT '0'");
                // Each rate column has a companion amount column, both text defaulting to '0'.
                // Rate and amount are stored separately, so changing a rate later leaves the
                // stored amount as it was.
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN CGST TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN CGSTAmount TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN SGST TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN SGSTAmount TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IGST TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IGSTAmount TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IsGSTQP TEXT NOT NULL DEFAULT 'false'");

            // IsTaxInclusive defaults to 'false' on product and quoteproducts, and InclusiveAmount
            // to '0', so existing rows read as not inclusive, with no inclusive amount.
            case 12:
                db.execSQL("ALTER TABLE product ADD COLUMN IsTaxInclusive TEXT NOT NULL DEFAULT 'false'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IsTaxInclusive TEXT NOT NULL DEFAULT 'false'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN InclusiveAmount TEXT NOT NULL DEFAULT '0'");

            // The CESS rate columns and both CompanyID columns are added before the Company table
            // itself is created. The order does not matter here, because ADD COLUMN declares no
            // REFERENCES to Company.
            case 13:
                db.execSQL("ALTER TABLE product ADD COLUMN CESSRate TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN QpCESSRate TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE quoteproducts ADD COLUMN QpCESSAmount TEXT NOT NULL DEFAULT '0'");
                // CompanyID defaults to '0' on salesquotes and on customer (next line), so every
                // row that existed before the upgrade holds that same value until it is rewritten.
                db.execSQL("ALTER TABLE salesquotes ADD COLUMN CompanyID TEXT NOT NULL DEFAULT '0'");
                db.execSQL("ALTER TABLE customer ADD COLUMN CompanyID TEXT NOT NULL DEFAULT '0'");
                // If newVersion is 13, this case and default are the only parts of the switch that
                // run.
                db.execSQL("CREATE TABLE IF NOT EXISTS Company(CompID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, CompanyName TEXT, CGSTIN TEXT, Address TEXT, State TEXT, ZipCode TEXT, CreateDate TEXT, IsDelete TEXT, IsActive TEXT, CompanyID TEXT, CompanyEmail TEXT, CompanyPhone TEXT);");


            // Reached by falling through from every case above, or directly when newVersion
            // matches no case, for example 14. The break only leaves the switch, and the
            // oldVersion chain below runs in either case.
            default:
                break;
        }
        // The chain keys on oldVersion, and because it is an else-if chain, only one branch runs:
        // one for each oldVersion from 1 to 11, none for 12 or higher. Each branch writes out its
        // statements inline, copying those of particular switch cases, so a schema change has to
        // be added to every branch whose range covers it.
        if (oldVersion == 1) {
            // A version 1 file gets case 2's quote and expense columns, its purchase-order and
            // inventory tables, and the customersignature table from case 5. Case 2's CreditDebit
            // table and the later steps are not included.
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN CustomNoCheck TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN CustomInvoiceNo TEXT NOT NULL DEFAULT ' '");
            db.execSQL("ALTER TABLE expensemaster ADD COLUMN ExpenseImage TEXT NOT NULL DEFAULT ' '");
            db.execSQL("ALTER TABLE expensemaster ADD COLUMN ExpenseType TEXT NOT NULL DEFAULT ' '");
            db.execSQL("ALTER TABLE expensemaster ADD COLUMN ExpenseStatus TEXT NOT NULL DEFAULT ' '");
            db.execSQL("ALTER TABLE expensemaster ADD COLUMN Payee TEXT NOT NULL DEFAULT ' '");
            db.execSQL("ALTER TABLE expensemaster ADD COLUMN ReferenceNo TEXT NOT NULL DEFAULT ' '");
            db.execSQL("ALTER TABLE expensemaster ADD COLUMN ExpenseImage_byte BLOB NOT NULL DEFAULT ' '");
            db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrder(Autoid INTEGER PRIMARY KEY AUTOINCREMENT, PoID TEXT, StoreID TEXT, PONo TEXT, PODate TEXT, DeliveryDate TEXT, StoreName TEXT, StoreEmail TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Logo TEXT, VendorID TEXT, VendorName TEXT, VEmail TEXT, VPhone TEXT, VAddress TEXT, VCity TEXT, VZip TEXT, VState TEXT, VCountry TEXT, Notes TEXT, SubTotal TEXT, TaxRate TEXT, TaxName TEXT, TaxAmount TEXT, Discount TEXT, GrandTotal TEXT, Status TEXT, CreateDate TEXT, CreatedBy TEXT, ModifiedBy TEXT, ModifyDate TEXT, IsDeleted TEXT, POSyncId TEXT, Currency TEXT, SyncStatus TEXT, SyncType TEXT, ShippingAddressRequired TEXT, WebURL TEXT, ShippingTotal TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrderItem(POItemID INTEGER PRIMARY KEY AUTOINCREMENT, POID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, ProductName TEXT, PDescription TEXT, TotalAmount TEXT, IsDeleted TEXT, POItemSyncID TEXT, SyncStatus TEXT,  SyncType TEXT, MeasureMent TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS ProductInventory(InvId  INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, ProductId TEXT, Action TEXT, UpdatedStock TEXT, FinalStock TEXT, CreateDate TEXT, InvoiceId TEXT, PurchaseOrderId Text, SyncStatus Text, InvSyncId TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY AUTOINCREMENT, SignImages BLOB, SignImageName TEXT,PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)");
        } else if (oldVersion == 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS CreditDebit(CreditId INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT, QuoteId TEXT, Credit TEXT, Debit TEXT, CreatedBy TEXT, CreatedDate TEXT, CreditNote TEXT,Balance TEXT,SyncStatus TEXT,SyncType TEXT,CreditSyncId TEXT,StoreID TEXT);");
            db.execSQL("ALTER TABLE customer ADD COLUMN CreditAmount TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DebitAmount TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY AUTOINCREMENT, SignImages BLOB, SignImageName TEXT,PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountValue TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountType TEXT NOT NULL DEFAULT '-'");
            db.execSQL("ALTER TABLE product ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE PurchaseOrderItem ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            // As in case 6, this copy must come after the ADD COLUMN for DiscountValue above, or
            // it fails with "no such column".
            db.execSQL("Update salesquotes set DiscountValue=Discount");
            db.execSQL("CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT, CommissionRate TEXT, TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);");
            db.execSQL("ALTER TABLE usermaster ADD COLUMN Commission TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE usermaster ADD COLUMN ApplyCommission TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE settings ADD COLUMN GPSLocation TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE customer ADD COLUMN CustLatitude TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE customer ADD COLUMN CustLongitude TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT, LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);");
        } else if (oldVersion == 3) {
            db.execSQL("CREATE TABLE IF NOT EXISTS CreditDebit(CreditId INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT, QuoteId TEXT, Credit TEXT, Debit TEXT, CreatedBy TEXT, CreatedDate TEXT, CreditNote TEXT,Balance TEXT,SyncStatus TEXT,SyncType TEXT,CreditSyncId TEXT,StoreID TEXT);");
            db.execSQL("ALTER TABLE customer ADD COLUMN CreditAmount TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DebitAmount TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY AUTOINCREMENT, SignImages BLOB, SignImageName TEXT,PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountValue TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountType TEXT NOT NULL DEFAULT '-'");
            db.execSQL("ALTER TABLE product ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE PurchaseOrderItem ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("Update salesquotes set DiscountValue=Discount");
            db.execSQL("CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT, CommissionRate TEXT, TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);");
            db.execSQL("ALTER TABLE usermaster ADD COLUMN Commission TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE usermaster ADD COLUMN ApplyCommission TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE settings ADD COLUMN GPSLocation TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE customer ADD COLUMN CustLatitude TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE customer ADD COLUMN CustLongitude TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT, LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);");
        } else if (oldVersion == 4) {
            db.execSQL("CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY AUTOINCREMENT, SignImages BLOB, SignImageName TEXT,PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountValue TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountType TEXT NOT NULL DEFAULT '-'");
            db.execSQL("ALTER TABLE product ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE PurchaseOrderItem ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("Update salesquotes set DiscountValue=Discount");
            db.execSQL("CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT, CommissionRate TEXT, TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);");
            db.execSQL("ALTER TABLE usermaster ADD COLUMN Commission TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE usermaster ADD COLUMN ApplyCommission TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE settings ADD COLUMN GPSLocation TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE customer ADD COLUMN CustLatitude TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE customer ADD COLUMN CustLongitude TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT, LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);");
        } else if (oldVersion == 5) {
            db.execSQL("CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY AUTOINCREMENT, SignImages BLOB, SignImageName TEXT,PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountValue TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN DiscountType TEXT NOT NULL DEFAULT '-'");
            db.execSQL("ALTER TABLE product ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE PurchaseOrderItem ADD COLUMN MeasureMent TEXT NOT NULL DEFAULT ''");
            db.execSQL("Update salesquotes set DiscountValue=Discount");
            db.execSQL("CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT, CommissionRate TEXT, TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);");
            db.execSQL("ALTER TABLE usermaster ADD COLUMN Commission TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE usermaster ADD COLUMN ApplyCommission TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE settings ADD COLUMN GPSLocation TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE customer ADD COLUMN CustLatitude TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE customer ADD COLUMN CustLongitude TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT, LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);");
        } else if (oldVersion == 6) {
            db.execSQL("ALTER TABLE product ADD COLUMN HSNCode TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE product ADD COLUMN TaxName TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE product ADD COLUMN TaxValue TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE settings ADD COLUMN GSTNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN TaxName TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE TABLE IF NOT EXISTS Mailoutbox(MailboxID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , QuoteID TEXT, MailFrom TEXT, MailTo TEXT, MailCC TEXT, MailSubject TEXT, MailContent TEXT, isMail TEXT, MailDate TEXT, isDeleted TEXT);");
        } else if (oldVersion == 7) {
            db.execSQL("ALTER TABLE settings ADD COLUMN InvIsAutoGenerateNo TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE settings ADD COLUMN EstIsAutoGenerateNo TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE settings ADD COLUMN InvPrefix TEXT NOT NULL DEFAULT 'INV'");
            db.execSQL("ALTER TABLE settings ADD COLUMN InvNextNumber TEXT NOT NULL DEFAULT '1001'");
            db.execSQL("ALTER TABLE settings ADD COLUMN EstPrefix TEXT NOT NULL DEFAULT 'EST'");
            db.execSQL("ALTER TABLE settings ADD COLUMN EstNextNumber TEXT NOT NULL DEFAULT '1001'");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN InvNextNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN EstNextNumber TEXT NOT NULL DEFAULT ''");
        } else if (oldVersion == 8) {
            db.execSQL("CREATE TABLE IF NOT EXISTS GstTaxMaster(GID INTEGER PRIMARY KEY AUTOINCREMENT, GstName TEXT, IntraTaxRate TEXT , InterTaxRate TEXT, Storeid TEXT, UserId TEXT, IsActive TEXT, IsDelete TEXT, CreateDate TEXT, ModifyDate TEXT, GSTSyncId TEXT);");
            db.execSQL("ALTER TABLE settings ADD COLUMN IsGstTax TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE customer ADD COLUMN TaxNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN CustTaxNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE product ADD COLUMN IsGST TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE product ADD COLUMN IntraGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE product ADD COLUMN InterGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN CGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN CGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN SGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN SGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IsGSTQP TEXT NOT NULL DEFAULT 'false'");
        } else if (oldVersion == 9) {
            db.execSQL("ALTER TABLE product ADD COLUMN HSNCode TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE product ADD COLUMN TaxName TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE product ADD COLUMN TaxValue TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE settings ADD COLUMN GSTNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN TaxName TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE TABLE IF NOT EXISTS Mailoutbox(MailboxID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , QuoteID TEXT, MailFrom TEXT, MailTo TEXT, MailCC TEXT, MailSubject TEXT, MailContent TEXT, isMail TEXT, MailDate TEXT, isDeleted TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS GstTaxMaster(GID INTEGER PRIMARY KEY AUTOINCREMENT, GstName TEXT, IntraTaxRate TEXT , InterTaxRate TEXT, Storeid TEXT, UserId TEXT, IsActive TEXT, IsDelete TEXT, CreateDate TEXT, ModifyDate TEXT, GSTSyncId TEXT);");
            db.execSQL("ALTER TABLE settings ADD COLUMN IsGstTax TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE customer ADD COLUMN TaxNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN CustTaxNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE product ADD COLUMN IsGST TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE product ADD COLUMN IntraGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE product ADD COLUMN InterGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN CGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN CGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN SGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN SGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IsGSTQP TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE product ADD COLUMN IsTaxInclusive TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IsTaxInclusive TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN InclusiveAmount TEXT NOT NULL DEFAULT '0'");
        } else if (oldVersion == 10) {
            db.execSQL("CREATE TABLE IF NOT EXISTS GstTaxMaster(GID INTEGER PRIMARY KEY AUTOINCREMENT, GstName TEXT, IntraTaxRate TEXT , InterTaxRate TEXT, Storeid TEXT, UserId TEXT, IsActive TEXT, IsDelete TEXT, CreateDate TEXT, ModifyDate TEXT, GSTSyncId TEXT);");
            db.execSQL("ALTER TABLE settings ADD COLUMN IsGstTax TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE customer ADD COLUMN TaxNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN CustTaxNumber TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE product ADD COLUMN IsGST TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE product ADD COLUMN IntraGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE product ADD COLUMN InterGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN CGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN CGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN SGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN SGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IGST TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IGSTAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IsGSTQP TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE product ADD COLUMN IsTaxInclusive TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IsTaxInclusive TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN InclusiveAmount TEXT NOT NULL DEFAULT '0'");
        } else if (oldVersion == 11) {
            db.execSQL("ALTER TABLE product ADD COLUMN IsTaxInclusive TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN IsTaxInclusive TEXT NOT NULL DEFAULT 'false'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN InclusiveAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE product ADD COLUMN CESSRate TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN QpCESSRate TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE quoteproducts ADD COLUMN QpCESSAmount TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE salesquotes ADD COLUMN CompanyID TEXT NOT NULL DEFAULT '0'");
            db.execSQL("ALTER TABLE customer ADD COLUMN CompanyID TEXT NOT NULL DEFAULT '0'");
            db.execSQL("CREATE TABLE IF NOT EXISTS Company(CompID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, CompanyName TEXT, CGSTIN TEXT, Address TEXT, State TEXT, ZipCode TEXT, CreateDate TEXT, IsDelete TEXT, IsActive TEXT, CompanyID TEXT, CompanyEmail TEXT, CompanyPhone TEXT);");
        }
    }
}

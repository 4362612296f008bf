package com.teltelin.bahaquote_database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.List;

// Column and table name constants for the local SQLite store, the field arrays for those
// tables, and the constructor that creates the database helper.
public class DataBaseHandlerOld {

	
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
}

package com.teltelin.bahaquote_database;
import android.database.sqlite.SQLiteDatabase;
import java.util.List;

/**
 * Holds the string constants that name the database tables and their columns, plus the shared
 * table, row and column-name array fields used for reading and writing sales quotes, customers,
 * products, settings and related data.
 */
public class DataBaseHandler  {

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

}

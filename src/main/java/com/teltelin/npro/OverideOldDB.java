/*
 * Copies business data from an older database schema into the current one: settings, sales quotes,
 * quote line items, customers, products, purchase orders and purchase order items. Each copy
 * method asks the old-schema handler for a cursor, walks it row by row, reads every column by name
 * into local strings, and passes them positionally to one insert method on the new-schema handler.
 * An exception inside a row is caught and that row is skipped. The cursor still advances, so the
 * remaining rows are copied. Most methods receive both handlers as arguments, while POItemsdata
 * uses the handlers built in the constructor and opens them itself. Copying settings also records
 * a flag in the default shared preferences.
 */
package com.teltelin.npro;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHandlerOld;

import org.json.JSONArray;

/**
 * Holds one new-schema handler and one old-schema handler, both built from the same Context. Each
 * public method copies one kind of record and neither reads nor returns anything shared with the
 * others, so callers pick which ones to run.
 */
public class OverideOldDB {


	/**
	 * Kept only so that savePreferences can reach the default SharedPreferences for this context.
	 */
	Context mcontext;
	/**
	 * Read directly only by POItemsdata. The other copy methods declare a parameter with the same
	 * name, which hides this field inside them.
	 */
	DataBaseHandler dataBaseHandler;
	DataBaseHandlerOld dataBaseHandlerOld;

	/**
	 * Builds both handlers but does not open them. POItemsdata opens them itself, while the other
	 * methods use whatever handlers the caller passes in, as given.
	 */
	public OverideOldDB(Context context) {
		dataBaseHandler =new DataBaseHandler(context);
		dataBaseHandlerOld = new DataBaseHandlerOld(context);
		mcontext=context;
	}

	/**
	 * Copies every row of the old settings cursor into the new settings table and marks the copy
	 * in shared preferences. Nothing is returned, and failures show up only as printed stack
	 * traces.
	 */
	public void insertdata(DataBaseHandler dataBaseHandler,DataBaseHandlerOld dataBaseHandlerOld) {

		// The loop reads the current row before its first moveToNext, so this method expects the
		// returned cursor to already be positioned on its first row.
		Cursor settings = dataBaseHandlerOld.getSettings1();

		// With zero rows the loop never runs, so nothing is inserted and the "dboveride"
		// preference is never written.
		if(settings.getCount() != 0 ) {

			// The loop is bounded by the row count rather than by the boolean that moveToNext
			// returns. For example, three rows give exactly three passes and two advances that
			// matter.
			for(int i = 0;i<settings.getCount();i++) {

				try{
					// Columns are looked up by name, so the old table's column order does not
					// matter. The names must match the old schema exactly, including its own
					// spellings such as "InvoiceTemplete".
					String store_id = settings.getString(settings.getColumnIndex("StoreID"));
					String userID =  settings.getString(settings.getColumnIndex("UserID"));
					String email =  settings.getString(settings.getColumnIndex("Email"));
					String password =  settings.getString(settings.getColumnIndex("Password"));
					String StoreName =  settings.getString(settings.getColumnIndex("StoreName"));
					String phoneno =  settings.getString(settings.getColumnIndex("Phone"));
					String weburl =  settings.getString(settings.getColumnIndex("WebURL"));
					String street =  settings.getString(settings.getColumnIndex("Street"));
					String city =  settings.getString(settings.getColumnIndex("City"));
					String state =  settings.getString(settings.getColumnIndex("State"));
					String country =   settings.getString(settings.getColumnIndex("Country"));
					String zipcode =  settings.getString(settings.getColumnIndex("Zipcode"));
					String logo =  settings.getString(settings.getColumnIndex("LogoImg"));
					String taxname =  settings.getString(settings.getColumnIndex("TaxName"));
					String taxamount =  settings.getString(settings.getColumnIndex("TaxAmount"));
					String curname =  settings.getString(settings.getColumnIndex("CurName"));
					String pgName =  settings.getString(settings.getColumnIndex("PaymentGateway"));
					String tndD =  settings.getString(settings.getColumnIndex("TndD"));
					String invoiceTemplace =  settings.getString(settings.getColumnIndex("InvoiceTemplete"));
					// The sync flag is not taken from the old row, so every migrated settings row
					// starts as "N" whatever value the old row held.
					String issync =  "N";
					String DecimalToken =  settings.getString(settings.getColumnIndex("DecimalToken"));
					String ThousandToken=  settings.getString(settings.getColumnIndex("ThousandToken"));
					String PlaceToken =  settings.getString(settings.getColumnIndex("PlaceToken"));
					String DateFormat =  settings.getString(settings.getColumnIndex("DateFormat"));
					String UserType =  settings.getString(settings.getColumnIndex("UserType"));
					String ExpDate =  settings.getString(settings.getColumnIndex("ExpDate"));
					String UserCode =  settings.getString(settings.getColumnIndex("UserCode"));
					// The old column "Inclusive" supplies the first tax's inclusive setting,
					// paired with "Inclusive2" and "Inclusive3" for the second and third taxes.
					String TAXINDIVIDUAL =  settings.getString(settings.getColumnIndex("Inclusive"));
					String TAXNAME2 =  settings.getString(settings.getColumnIndex("TaxName2"));
					String TAX2 =  settings.getString(settings.getColumnIndex("Tax2"));
					String TAXINDIVIDUAL2 =  settings.getString(settings.getColumnIndex("Inclusive2"));
					String TAXNAME3 =  settings.getString(settings.getColumnIndex("TaxName3"));
					String TAX3 =  settings.getString(settings.getColumnIndex("Tax3"));
					String TAXINDIVIDUAL3 =  settings.getString(settings.getColumnIndex("Inclusive3"));
					String TaxType =  settings.getString(settings.getColumnIndex("TaxType"));
					String CustomField1 =  settings.getString(settings.getColumnIndex("CustomField1"));
					String CustomField2 =  settings.getString(settings.getColumnIndex("CustomField2"));
					String CustomField3 =  settings.getString(settings.getColumnIndex("CustomField3"));
					String CustomField4 =  settings.getString(settings.getColumnIndex("CustomField4"));
					String GPSLocation =  settings.getString(settings.getColumnIndex("GPSLocation"));
					String GSTNumber =  settings.getString(settings.getColumnIndex("GSTNumber"));
					String InvIsAutoGenerateNo =  settings.getString(settings.getColumnIndex("InvIsAutoGenerateNo"));
					String EstIsAutoGenerateNo =  settings.getString(settings.getColumnIndex("EstIsAutoGenerateNo"));
					String InvPrefix =  settings.getString(settings.getColumnIndex("InvPrefix"));
					String InvNextNumber =  settings.getString(settings.getColumnIndex("InvNextNumber"));
					String EstPrefix =  settings.getString(settings.getColumnIndex("EstPrefix"));
					String EstNextNumber =  settings.getString(settings.getColumnIndex("EstNextNumber"));
					String IsGSTTax =  settings.getString(settings.getColumnIndex("IsGstTax"));



					// Arguments are matched by position to the insert's parameter list, not by
					// read order. For example, password was read fourth but is passed after
					// curname. Any change to either list must keep the two in step.
					Long result = dataBaseHandler.insertIntoSettingsTable(store_id, userID, email, StoreName, phoneno, weburl, street, city, state, country, zipcode, logo, taxname, taxamount, curname, password, pgName, tndD, invoiceTemplace, issync, DecimalToken, ThousandToken, PlaceToken, DateFormat, UserType ,ExpDate, UserCode, TAXINDIVIDUAL,TAXNAME2,TAX2,TAXINDIVIDUAL2,TAXNAME3,TAX3,TAXINDIVIDUAL3,TaxType,CustomField1,CustomField2,CustomField3,CustomField4,GPSLocation,GSTNumber,InvIsAutoGenerateNo,EstIsAutoGenerateNo,InvPrefix,InvNextNumber,EstPrefix,EstNextNumber,IsGSTTax);

					System.out.println("result :"+result);

					// Written once per row, and only after the insert call returns without
					// throwing. Two good rows write the same value twice, and if every row throws,
					// the key is never written.
					savePreferences("dboveride", "true");
				}catch (Exception e){
					// A failing row is only logged, so the loop continues with the next row.
					e.printStackTrace();
				}

				// This sits outside the try so that a row which throws still advances the cursor.
				// Inside the try, a failed row would be read again on every later pass.
				settings.moveToNext();
			}

		}
	}


	/**
	 * Copies the old sales quote rows into the new sales quotes table. It normalises the order
	 * status and resets the completion flag for status "E" before inserting.
	 */
	public void salesQuotesData(DataBaseHandler dataBaseHandler,DataBaseHandlerOld dataBaseHandlerOld) {
		// Same precondition as the settings copy: the cursor must already be on its first row,
		// because the first read happens before any move.
		Cursor sales = dataBaseHandlerOld.getcheckcolum();
		if(sales.getCount() != 0) {

			for(int i = 0;i<sales.getCount();i++) {

				try{

					String QuoteNo = sales.getString(sales.getColumnIndex("QuoteNo"));

					String Subject = sales.getString(sales.getColumnIndex("Subject"));

					String Stage = sales.getString(sales.getColumnIndex("Stage"));
					String CustomerID = sales.getString(sales.getColumnIndex("CustomerID"));
					String LocationID = sales.getString(sales.getColumnIndex("LocationID"));
					// Several columns change names on the way across: TermID becomes
					// TermsCondition, Description becomes Notes, Discount becomes DisPercentage,
					// SalesTax becomes Tax, and ShippingTotal becomes ShippingCarges.
					String TermsCondition = sales.getString(sales.getColumnIndex("TermID"));
					String Notes = sales.getString(sales.getColumnIndex("Description"));
					// Passing a String to String.valueOf selects the Object overload. A null
					// SubTotal therefore becomes the four-letter text "null", while every other
					// null column here stays a Java null.
					String SubTotal =  String.valueOf(sales.getString(sales.getColumnIndex("SubTotal")));
					String GrandTotal =  sales.getString(sales.getColumnIndex("GrandTotal"));
					String DisPercentage =  sales.getString(sales.getColumnIndex("Discount"));
					String Tax =  sales.getString(sales.getColumnIndex("SalesTax"));
					String ShippingCarges =  sales.getString(sales.getColumnIndex("ShippingTotal"));
					String CreatedBy =  (sales.getString(sales.getColumnIndex("CreatedBy")));
					String CreatedDate =  (sales.getString(sales.getColumnIndex("CreateDate")));
					String ModifyBy = (sales.getString(sales.getColumnIndex("ModifiedBy")));
					String ModifyDate = (sales.getString(sales.getColumnIndex("ModifiedDate")));

					String IsActive = sales.getString(sales.getColumnIndex("IsActive"));
					String IsDeleted = sales.getString(sales.getColumnIndex("IsDeleted"));

					String SalesOrderStatus = sales.getString(sales.getColumnIndex("SalesOrderStatus"));

					String IsCompleted = sales.getString(sales.getColumnIndex("IsCompleted"));

					// The null check has to come before isEmpty. In the reverse order a null
					// status would throw, and the catch would drop the whole row. Traced: null
					// becomes "I", "" becomes "I", and any other value is kept.
					if (SalesOrderStatus == null) {
						SalesOrderStatus = "I";
					}

					if (SalesOrderStatus.isEmpty()) {
						SalesOrderStatus = "I";
					}

					// Only status "E" overrides IsCompleted. A row with status "E" and IsCompleted
					// "1" is copied with "0", while rows with any other status keep their stored
					// IsCompleted.
					if(SalesOrderStatus.equals("E")) {

						IsCompleted = "0";  // Free to edit
					}


					String MailDate = sales.getString(sales.getColumnIndex("MailedDate"));
					String PaymentOption = (sales.getString(sales.getColumnIndex("PaymentMode")));
					String startDate =  (sales.getString(sales.getColumnIndex("StartDate")));
					String EndDate =  (sales.getString(sales.getColumnIndex("EndDate")));
					String Frequency=  (sales.getString(sales.getColumnIndex("Frequency")));
					// The DueDate variable holds the old SalesOrderDate column, and DeliveryDate
					// further down holds the old DueDate column. Each value's position in the
					// insert call decides where it lands.
					String DueDate = (sales.getString(sales.getColumnIndex("SalesOrderDate")));
					String ItemDeposit =  (sales.getString(sales.getColumnIndex("Deposit")));
					String PoNumber = (sales.getString(sales.getColumnIndex("PONumber")));
					String RIDate = (sales.getString(sales.getColumnIndex("RIDate")));

					String Currency =  (sales.getString(sales.getColumnIndex("Currency")));
					String Isarchive =  (sales.getString(sales.getColumnIndex("isArchive")));
					// Sync status, sync type and sync id are carried over unchanged, unlike the
					// settings copy, which forces its sync flag to "N".
					String issync =  (sales.getString(sales.getColumnIndex("SyncStatus")));
					String isnewrec =  (sales.getString(sales.getColumnIndex("SyncType")));
					String SquoteID =  (sales.getString(sales.getColumnIndex("SQSyncId")));
					String DeliveryDate =  sales.getString(sales.getColumnIndex("DueDate"));
					String PaymentTerm =  sales.getString(sales.getColumnIndex("Gateway"));

					String TAXNAME1 = sales.getString(sales.getColumnIndex("TaxName"));
					String TAXINDIVIDUAL1 = sales.getString(sales.getColumnIndex("Inclusive"));
					String TAXNAME2 = sales.getString(sales.getColumnIndex("TaxName2"));
					String TAX2 = sales.getString(sales.getColumnIndex("Tax2"));
					String TAXINDIVIDUAL2 = sales.getString(sales.getColumnIndex("Inclusive2"));
					String TAXNAME3 = sales.getString(sales.getColumnIndex("TaxName3"));
					String TAX3  = sales.getString(sales.getColumnIndex("Tax3"));
					String TAXINDIVIDUAL3 = sales.getString(sales.getColumnIndex("Inclusive3"));
					String TAXTYPE = sales.getString(sales.getColumnIndex("TaxType"));

					String FILEPATH =  sales.getString(sales.getColumnIndex("FilePath"));
					String CustomField1 =  sales.getString(sales.getColumnIndex("Field1"));
					String CustomField2 =  sales.getString(sales.getColumnIndex("Field2"));
					String CustomField3 =  sales.getString(sales.getColumnIndex("Field3"));
					String CustomField4 =  sales.getString(sales.getColumnIndex("Field4"));

					String CustomFieldValue1 =  sales.getString(sales.getColumnIndex("Field1Value"));
					String CustomFieldValue2 =  sales.getString(sales.getColumnIndex("Field2Value"));
					String CustomFieldValue3 =  sales.getString(sales.getColumnIndex("Field3Value"));
					String CustomFieldValue4=  sales.getString(sales.getColumnIndex("Field4Value"));

					String CustomNoCheck =  sales.getString(sales.getColumnIndex("CustomNoCheck"));
					String DiscountValue =  sales.getString(sales.getColumnIndex("DiscountValue"));
					String DiscountType =  sales.getString(sales.getColumnIndex("DiscountType"));
					String CustomNumberText =  sales.getString(sales.getColumnIndex("CustomInvoiceNo"));
					// creditamount is read from the old DebitAmount column and fills the credit
					// amount slot of the insert.
					String creditamount =  sales.getString(sales.getColumnIndex("DebitAmount"));


					String invnextcount =  sales.getString(sales.getColumnIndex("InvNextNumber"));
					String estnextcount =  sales.getString(sales.getColumnIndex("EstNextNumber"));
					String custmnumber =  sales.getString(sales.getColumnIndex("CustTaxNumber"));


					String CompanyID =  sales.getString(sales.getColumnIndex("CompanyID"));

					String CustomerExpenses =  sales.getString(sales.getColumnIndex("CustomerExpenses"));
					// Customer name, email and zip come from copies stored on the quote row
					// itself, not from a lookup of the customer table.
					String CustomerName =  sales.getString(sales.getColumnIndex("CusName"));
					String CustomerEmail =  sales.getString(sales.getColumnIndex("CusEmail"));
					String CusZipCode =  sales.getString(sales.getColumnIndex("CusZipCode"));
					String SalesOrderNo =  sales.getString(sales.getColumnIndex("OrderNo"));
					String StoreID =  sales.getString(sales.getColumnIndex("StoreID"));



					String isArchive=  sales.getString(sales.getColumnIndex("isArchive"));






					// Positional again. StoreID, CustomerExpenses and DueDate sit between Notes
					// and CreatedBy, and IsCompleted, as adjusted above, is the final argument.
					// The returned row id is not checked.
					Long quoteresult = dataBaseHandler.insertIntoSalesQuotesTable(QuoteNo, Subject, Stage, CustomerID, TermsCondition,SubTotal, Tax, GrandTotal,DisPercentage, ShippingCarges, Notes, StoreID, CustomerExpenses, DueDate, CreatedBy, CreatedDate, SalesOrderStatus, CustomerName, CustomerEmail, CusZipCode, SalesOrderNo, issync, isnewrec, SquoteID, Currency, startDate, Frequency, EndDate, PaymentOption, DeliveryDate, PaymentTerm, isArchive, PoNumber, IsDeleted, ModifyBy, ModifyDate, TAXNAME1,TAXINDIVIDUAL1,TAXNAME2,TAX2,TAXINDIVIDUAL2,TAXNAME3,TAX3,TAXINDIVIDUAL3,TAXTYPE,FILEPATH,CustomField1,CustomField2,CustomField3,CustomField4,CustomFieldValue1,CustomFieldValue2,CustomFieldValue3,CustomFieldValue4,CustomNoCheck,CustomNumberText,creditamount,DiscountValue,DiscountType, invnextcount, estnextcount,custmnumber,CompanyID,IsCompleted);



				}catch (Exception e){
					// Any failed read or failed insert skips just this quote row, and the loop
					// moves on.
					e.printStackTrace();
				}

				sales.moveToNext();
			}

		}
	}

	/**
	 * Copies quote line items from the old schema into the new quote products table, using the
	 * same row walk and per-row error handling as the other copy methods.
	 */
	public void overidequotepro(DataBaseHandler dataBaseHandler,DataBaseHandlerOld dataBaseHandlerOld) {
		JSONArray jsonArray = new JSONArray();
		// Same precondition: the cursor must already be on its first row.
		Cursor qutoPro = dataBaseHandlerOld.getQuoteProductallOveride();



		if(qutoPro.getCount() != 0) {

			for(int i = 0;i<qutoPro.getCount();i++) {

				try{
					String QuoteProductID=qutoPro.getString(qutoPro.getColumnIndex("QuoteProductID"));
					String QuoteID=qutoPro.getString(qutoPro.getColumnIndex("QuoteID"));
					String ProductID=qutoPro.getString(qutoPro.getColumnIndex("ProductID"));
					String ProductPrice=qutoPro.getString(qutoPro.getColumnIndex("ProductPrice"));
					String Productcode=qutoPro.getString(qutoPro.getColumnIndex("ProductCode"));
					String CostPrice=qutoPro.getString(qutoPro.getColumnIndex("CostPrice"));
					String Qty=qutoPro.getString(qutoPro.getColumnIndex("Qty"));
					String Discount=qutoPro.getString(qutoPro.getColumnIndex("Discount"));
					String TotalAmount=qutoPro.getString(qutoPro.getColumnIndex("TotatAmnt"));
					String ProductName=qutoPro.getString(qutoPro.getColumnIndex("ProductName"));
					String PDescription=qutoPro.getString(qutoPro.getColumnIndex("PDescription"));
					String IsDeleted=qutoPro.getString(qutoPro.getColumnIndex("IsDeleted"));
					String Tax=qutoPro.getString(qutoPro.getColumnIndex("Tax"));


					// The product type is not read from the old row; every migrated line item is
					// stored as "P".
					String ProductType="P";
					String QPCESSRate=qutoPro.getString(qutoPro.getColumnIndex("QpCESSRate"));
					String QPCESSAmount=qutoPro.getString(qutoPro.getColumnIndex("QpCESSAmount"));
					String IsConfigurable =  qutoPro.getString(qutoPro.getColumnIndex("IsConfigurable"));




					// The sync fields, the optional flag, the measurement and the GST rates and
					// amounts are read inline inside the argument list. Because no move happens
					// while the arguments are evaluated, they all come from the same row as the
					// values read above.
					Long result = dataBaseHandler.insertIntoQuoteProductsTableOveride(QuoteID, ProductID, ProductPrice, Qty, ProductName, Productcode, TotalAmount, IsDeleted,qutoPro.getString(qutoPro.getColumnIndex("SyncStatus")),qutoPro.getString(qutoPro.getColumnIndex("SyncType")),qutoPro.getString(qutoPro.getColumnIndex("QPSyncId")),Tax,CostPrice,
							qutoPro.getString(qutoPro.getColumnIndex("IsOptional")),qutoPro.getString(qutoPro.getColumnIndex("MeasureMent")),qutoPro.getString(qutoPro.getColumnIndex("TaxName")),
							qutoPro.getString(qutoPro.getColumnIndex("CGST")),qutoPro.getString(qutoPro.getColumnIndex("CGSTAmount")),qutoPro.getString(qutoPro.getColumnIndex("SGST")),qutoPro.getString(qutoPro.getColumnIndex("SGSTAmount"))
							,qutoPro.getString(qutoPro.getColumnIndex("IGST")),qutoPro.getString(qutoPro.getColumnIndex("IGSTAmount")),qutoPro.getString(qutoPro.getColumnIndex("IsGSTQP")),qutoPro.getString(qutoPro.getColumnIndex("IsTaxInclusive")), qutoPro.getString(qutoPro.getColumnIndex("InclusiveAmount")) ,  Discount,ProductType ,QPCESSRate,QPCESSAmount,IsConfigurable,PDescription);

				}catch (Exception e){
					e.printStackTrace();
				}

				// Advances even after a failed row, for the same reason as in the settings copy.
				qutoPro.moveToNext();
			}
		}
	}


	/**
	 * Copies every old customer row into the new customer table, logging each insert's returned
	 * value.
	 */
	public void customerData(DataBaseHandler dataBaseHandler, DataBaseHandlerOld dataBaseHandlerOld) {


		Cursor totalcustomer = dataBaseHandlerOld.getTotalCustomer();

		if(totalcustomer.getCount() != 0) {

			for(int i = 0;i<totalcustomer.getCount();i++) {

				try{
					String StoreID =  totalcustomer.getString(totalcustomer.getColumnIndex("StoreID"));
					String UserID =  totalcustomer.getString(totalcustomer.getColumnIndex("UserID"));
					String CompanyName =  totalcustomer.getString(totalcustomer.getColumnIndex("CompanyName"));
					String FirstName =  totalcustomer.getString(totalcustomer.getColumnIndex("FirstName"));
					String Email =  totalcustomer.getString(totalcustomer.getColumnIndex("CEmail"));
					String Phone =  totalcustomer.getString(totalcustomer.getColumnIndex("CPhoneNo"));
					String Mobile =  totalcustomer.getString(totalcustomer.getColumnIndex("CMobile"));
					String IsActive =  totalcustomer.getString(totalcustomer.getColumnIndex("Active"));
					String BillingAddress =  totalcustomer.getString(totalcustomer.getColumnIndex("BillingAddress"));
					String BillingCity =  totalcustomer.getString(totalcustomer.getColumnIndex("BillingCity"));
					String BillingState =  totalcustomer.getString(totalcustomer.getColumnIndex("BillingState"));
					String BillingCountry=  totalcustomer.getString(totalcustomer.getColumnIndex("BillingCountry"));
					String BillingZipCode=  totalcustomer.getString(totalcustomer.getColumnIndex("BillingZipCode"));
					String ShippingAddress =  totalcustomer.getString(totalcustomer.getColumnIndex("ShippingAddress"));
					String ShippingCity =  totalcustomer.getString(totalcustomer.getColumnIndex("ShippingCity"));
					String ShippingState =  totalcustomer.getString(totalcustomer.getColumnIndex("ShippingState"));
					String ShippingCountry =   totalcustomer.getString(totalcustomer.getColumnIndex("ShippingCountry"));
					String ShippingZipCode =  totalcustomer.getString(totalcustomer.getColumnIndex("ShippingZipCode"));
					String Fax =  totalcustomer.getString(totalcustomer.getColumnIndex("Fax"));
					String HomePhone =  totalcustomer.getString(totalcustomer.getColumnIndex("HomePhone"));
					String OtherPhone =  totalcustomer.getString(totalcustomer.getColumnIndex("OtherPhone"));
					String Assistant=  totalcustomer.getString(totalcustomer.getColumnIndex("Assistant"));
					String AssistantsPhone =  totalcustomer.getString(totalcustomer.getColumnIndex("AssistantPhone"));
					// "LeasdSource" is the column name that must exist in the old table, spelled
					// exactly this way.
					String LeadSource=  totalcustomer.getString(totalcustomer.getColumnIndex("LeasdSource"));
					String BirthDate =   totalcustomer.getString(totalcustomer.getColumnIndex("BirthDate"));
					String Department =   totalcustomer.getString(totalcustomer.getColumnIndex("Department"));
					String Description =   totalcustomer.getString(totalcustomer.getColumnIndex("Description"));
					String ReportsTo =   totalcustomer.getString(totalcustomer.getColumnIndex("ReportsTo"));
					String Title =   totalcustomer.getString(totalcustomer.getColumnIndex("Title"));
					String IsDeleted=   totalcustomer.getString(totalcustomer.getColumnIndex("IsDeleted"));
					String CreatedBy =   totalcustomer.getString(totalcustomer.getColumnIndex("CreatedBy"));
					String CreatedDate =   totalcustomer.getString(totalcustomer.getColumnIndex("CreatedDate"));
					String ModifiedBy =   totalcustomer.getString(totalcustomer.getColumnIndex("ModifiedBy"));
					String ModifiedDate =   totalcustomer.getString(totalcustomer.getColumnIndex("ModifiedDate"));

					String  IsSync=   totalcustomer.getString(totalcustomer.getColumnIndex("SyncStatus"));
					String  SyncType=   totalcustomer.getString(totalcustomer.getColumnIndex("SyncType"));
					// Sync status, sync type and sync id carry over unchanged, so each customer
					// keeps its previous sync state.
					String  CustSyncID=   totalcustomer.getString(totalcustomer.getColumnIndex("CustSyncId"));
					String  CreditAmount=   totalcustomer.getString(totalcustomer.getColumnIndex("CreditAmount"));

					String  CustLat=   totalcustomer.getString(totalcustomer.getColumnIndex("CustLatitude"));
					String  CustLog=   totalcustomer.getString(totalcustomer.getColumnIndex("CustLongitude"));
					String  TaxNumber=   totalcustomer.getString(totalcustomer.getColumnIndex("TaxNumber"));
					String  CompanyID=   totalcustomer.getString(totalcustomer.getColumnIndex("CompanyID"));


					// Billing and shipping zip codes are passed before their countries, the
					// reverse of the read order, to match the insert's parameters. The last two
					// arguments are always "0" and "C".
					Long result = dataBaseHandler.insertIntoCustomerTable(StoreID, UserID, CompanyName, FirstName, Email, Phone, Mobile, IsActive, BillingAddress,BillingCity,BillingState,BillingZipCode,BillingCountry,
							ShippingAddress,ShippingCity,ShippingState,ShippingZipCode,ShippingCountry,Fax, HomePhone, OtherPhone,Assistant,AssistantsPhone,LeadSource,BirthDate,
							Department,Description,ReportsTo,Title,IsDeleted, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate,IsSync,SyncType,CustSyncID,CreditAmount,CustLat,CustLog,TaxNumber,CompanyID,"0","C");

					// Prints the insert's return value for each row. This output is the only
					// per-row trace of a customer insert that completed.
					System.out.println(	"resultIn :"+result);

				}catch (Exception e){
					e.printStackTrace();
				}

				totalcustomer.moveToNext();
			}

		}

	}

	/**
	 * Copies every old product row into the new product and service table through the override
	 * insert.
	 */
	public void productData(DataBaseHandler dataBaseHandler, DataBaseHandlerOld dataBaseHandlerOld) {





		Cursor totalproduct = dataBaseHandlerOld.getTotalProduct();

		if(totalproduct.getCount() != 0) {

			for(int i = 0;i<totalproduct.getCount();i++) {

				try{

					// Fixed to "P" for every row, so all migrated products are stored as type "P"
					// whatever the old table held.
					String ProductType ="P";
					String storeid =  totalproduct.getString(totalproduct.getColumnIndex("StoreID"));
					String userid =  totalproduct.getString(totalproduct.getColumnIndex("UserID"));
					String productname =  totalproduct.getString(totalproduct.getColumnIndex("ProductName"));
					String productcode =  totalproduct.getString(totalproduct.getColumnIndex("ProductCode"));
					String categoryID =  totalproduct.getString(totalproduct.getColumnIndex("CatID"));
					String costprice =  totalproduct.getString(totalproduct.getColumnIndex("CostPrice"));
					String Markup =  totalproduct.getString(totalproduct.getColumnIndex("Markup"));
					String Sellingprice =  totalproduct.getString(totalproduct.getColumnIndex("SellingPrice"));
					String Productprice =  totalproduct.getString(totalproduct.getColumnIndex("ProductPrice"));
					String Stock =  totalproduct.getString(totalproduct.getColumnIndex("Stock"));
					String Description =  totalproduct.getString(totalproduct.getColumnIndex("Description"));
					String status =  totalproduct.getString(totalproduct.getColumnIndex("ProductStatus"));
					String AllowTax =  totalproduct.getString(totalproduct.getColumnIndex("AllowTax"));
					String CreatedBy =  totalproduct.getString(totalproduct.getColumnIndex("CreatedBy"));
					String IsConfigurable =  totalproduct.getString(totalproduct.getColumnIndex("IsConfigurable"));
					String OtherConfiguration =  totalproduct.getString(totalproduct.getColumnIndex("OtherConfiguration"));
					String IsDeleted =  totalproduct.getString(totalproduct.getColumnIndex("IsDeleted"));
					String CreatedDate =  totalproduct.getString(totalproduct.getColumnIndex("CreatedDate"));
					String ModifiedBy =  totalproduct.getString(totalproduct.getColumnIndex("ModifiedBy"));
					String ModifiedDate =  totalproduct.getString(totalproduct.getColumnIndex("ModifiedDate"));

					String IsSync =  totalproduct.getString(totalproduct.getColumnIndex("SyncStatus"));
					String SyncType =  totalproduct.getString(totalproduct.getColumnIndex("SyncType"));
					String ProductSyncID =  totalproduct.getString(totalproduct.getColumnIndex("ProdSyncId"));
					String Inventory =  totalproduct.getString(totalproduct.getColumnIndex("Inventory"));
					String VendorId =  totalproduct.getString(totalproduct.getColumnIndex("VendorID"));
					String measment =  totalproduct.getString(totalproduct.getColumnIndex("MeasureMent"));
					String TaxName =  totalproduct.getString(totalproduct.getColumnIndex("TaxName"));
					String TaxValue =  totalproduct.getString(totalproduct.getColumnIndex("TaxValue"));
					String HSNCode =  totalproduct.getString(totalproduct.getColumnIndex("HSNCode"));
					// The old columns IsGST, IntraGST and InterGST feed IsGstTax, ITaxRate and
					// STaxRate respectively.
					String IsGstTax =  totalproduct.getString(totalproduct.getColumnIndex("IsGST"));
					String ITaxRate =  totalproduct.getString(totalproduct.getColumnIndex("IntraGST"));
					String STaxRate =  totalproduct.getString(totalproduct.getColumnIndex("InterGST"));
					String IsTaxInclusive =  totalproduct.getString(totalproduct.getColumnIndex("IsTaxInclusive"));
					String PCESSRate =  totalproduct.getString(totalproduct.getColumnIndex("CESSRate"));

					// Vendor names are not read from the old table, so every product is inserted
					// with both vendor name fields empty while VendorID is still copied.
					String VendorName = "";
					String VendorCompanyName = "";

					// HSNCode is passed ahead of TaxName and TaxValue here, even though it was
					// read after them, to follow the callee's parameter order. The returned value
					// is discarded.
					dataBaseHandler.insertintoProductServiceOveride(storeid,userid,productname,productcode,categoryID,costprice,Markup,Sellingprice,Productprice,Stock,Description,status,AllowTax,CreatedBy,IsConfigurable,OtherConfiguration,IsDeleted,CreatedDate,ModifiedBy,ModifiedDate,IsSync,SyncType,ProductSyncID,Inventory,VendorId,measment,HSNCode,TaxName,TaxValue,IsGstTax,ITaxRate,STaxRate,IsTaxInclusive,PCESSRate,ProductType,VendorName,VendorCompanyName);




				}catch (Exception e){

					e.printStackTrace();
				}

				totalproduct.moveToNext();
			}

		}



	}


	/**
	 * Copies old purchase orders into the new sales quotes table. Fields that purchase orders lack
	 * are filled with blanks or fixed values so that the quote insert gets a value for every slot.
	 */
	public void PODataUpload(DataBaseHandler dataBaseHandler, DataBaseHandlerOld dataBaseHandlerOld){

		// Same precondition: the first read happens before any move, so the cursor must already be
		// on its first row.
		Cursor pooffline =	dataBaseHandlerOld.getPONumberAll();

		if(pooffline.getCount() != 0) {

			for(int i = 0;i<pooffline.getCount();i++) {


				try{

					String storeid = pooffline.getString(pooffline.getColumnIndex("StoreID"));
					String poNo = pooffline.getString(pooffline.getColumnIndex("PONo"));
					String PoDate = pooffline.getString(pooffline.getColumnIndex("PODate"));
					String deiveryDate = pooffline.getString(pooffline.getColumnIndex("DeliveryDate"));
					String storename = pooffline.getString(pooffline.getColumnIndex("StoreName"));
					String StoreEmail = pooffline.getString(pooffline.getColumnIndex("StoreEmail"));
					String StoreBillingAddress = pooffline.getString(pooffline.getColumnIndex("BillingAddress"));
					String StoreBillingCity = pooffline.getString(pooffline.getColumnIndex("BillingCity"));
					String StoreBillingState = pooffline.getString(pooffline.getColumnIndex("BillingState"));
					String StoreBillingZipCode = pooffline.getString(pooffline.getColumnIndex("BillingZipCode"));
					String StoreBillingCountry = pooffline.getString(pooffline.getColumnIndex("BillingCountry"));
					String StoreShippingAddress = pooffline.getString(pooffline.getColumnIndex("ShippingAddress"));
					String StoreShippingCity = pooffline.getString(pooffline.getColumnIndex("ShippingCity"));
					String StoreShippingState = pooffline.getString(pooffline.getColumnIndex("ShippingState"));
					String StoreShippingZipCode = pooffline.getString(pooffline.getColumnIndex("ShippingZipCode"));
					String StoreShippingCountry = pooffline.getString(pooffline.getColumnIndex("ShippingCountry"));
					String StoreLogo = pooffline.getString(pooffline.getColumnIndex("Logo"));
					String vendorId = pooffline.getString(pooffline.getColumnIndex("VendorID"));
					String vendorName = pooffline.getString(pooffline.getColumnIndex("VendorName"));
					String Vemail = pooffline.getString(pooffline.getColumnIndex("VEmail"));
					String Vphone = pooffline.getString(pooffline.getColumnIndex("VPhone"));
					String Vaddress = pooffline.getString(pooffline.getColumnIndex("VAddress"));
					String Vcity = pooffline.getString(pooffline.getColumnIndex("VCity"));
					String vZip = pooffline.getString(pooffline.getColumnIndex("VZip"));
					String Vstate = pooffline.getString(pooffline.getColumnIndex("VState"));
					String Vcountry = pooffline.getString(pooffline.getColumnIndex("VCountry"));
					String notes = pooffline.getString(pooffline.getColumnIndex("Notes"));
					String subTotal = pooffline.getString(pooffline.getColumnIndex("SubTotal"));
					String taxRate = pooffline.getString(pooffline.getColumnIndex("TaxRate"));
					String taxName = pooffline.getString(pooffline.getColumnIndex("TaxName"));
					String taxAmount = pooffline.getString(pooffline.getColumnIndex("TaxAmount"));
					String discount = pooffline.getString(pooffline.getColumnIndex("Discount"));
					String grandTotal = pooffline.getString(pooffline.getColumnIndex("GrandTotal"));
					String status = pooffline.getString(pooffline.getColumnIndex("Status"));
					String createdDate = pooffline.getString(pooffline.getColumnIndex("CreateDate"));
					String createdBy = pooffline.getString(pooffline.getColumnIndex("CreatedBy"));
					String modifyBy = pooffline.getString(pooffline.getColumnIndex("ModifiedBy"));
					String Modyfidate = pooffline.getString(pooffline.getColumnIndex("ModifyDate"));
					String Is_deleted = pooffline.getString(pooffline.getColumnIndex("IsDeleted"));
					String POSyncID = pooffline.getString(pooffline.getColumnIndex("POSyncId"));
					String Currency = pooffline.getString(pooffline.getColumnIndex("Currency"));
					String SyncStatus = pooffline.getString(pooffline.getColumnIndex("SyncStatus"));
					String SyncType = pooffline.getString(pooffline.getColumnIndex("SyncType"));
					String ShippingAddressRequired = pooffline.getString(pooffline.getColumnIndex("ShippingAddressRequired"));
					// Store name, store address, logo and web URL are read for each row, but none
					// of these values appears in the insert call below.
					String StoreWebURL = pooffline.getString(pooffline.getColumnIndex("WebURL"));



					// These locals supply the quote columns that have no purchase order
					// counterpart. Subject and term go in empty, and IsCompleted is "0", so every
					// migrated order starts as not completed.
					String salesQutoesPre = "";
					// The vendor takes the customer's place. The vendor ID fills the customer ID
					// slot, and vendorName, vendorEmail and VZipCode fill the customer name, email
					// and zip slots.
					String CustomerID = vendorId;
					String tid = "";
					String TAXINDIVIDUAL1 = "";
					String TAXNAME2 = "";
					String TAX2 = "";
					String TAXINDIVIDUAL2 = "";
					String TAXNAME3 = "";
					String TAX3  = "";
					String TAXINDIVIDUAL3 = "";
					String TAXTYPE = "";
					String IsCompleted = "0";



					String FILEPATH = "";
					String CustomField1 = "";
					String CustomField2 = "";
					String CustomField3 = "";
					String CustomField4 = "";

					String CustomFieldValue1 = "";
					String CustomFieldValue2 = "";
					String CustomFieldValue3 = "";
					String CustomFieldValue4 = "";
					String CustomNumberText = "";
					String CustomNoCheck = "";
					String DiscountValue = "";
					String DiscountType = "";
					String customnumber = "";
					String invoicenexnumber="";
					String estimatestart="";

					String vendorEmail = Vemail;
					String VZipCode = vZip;


					// Purchase orders are stored in the sales quotes table with status "P"
					Long result = dataBaseHandler.insertIntoSalesQuotesTable(poNo, salesQutoesPre, "", CustomerID,
							tid, subTotal, taxAmount, grandTotal, discount, pooffline.getString(pooffline.getColumnIndex("ShippingTotal")), notes, storeid,"",PoDate,
							createdBy, createdDate, "P", vendorName, vendorEmail, VZipCode,
							"", SyncStatus, SyncType, POSyncID, Currency, "", "", "", "0", "", "","",
							"", Is_deleted, modifyBy, Modyfidate, taxName, TAXINDIVIDUAL1, TAXNAME2, TAX2, TAXINDIVIDUAL2, TAXNAME3, TAX3, TAXINDIVIDUAL3, TAXTYPE,
							FILEPATH,CustomField1,CustomField2,CustomField3,CustomField4,CustomFieldValue1,CustomFieldValue2,CustomFieldValue3,CustomFieldValue4,CustomNoCheck,CustomNumberText,
							"",DiscountValue,DiscountType,customnumber, invoicenexnumber, estimatestart, "0", IsCompleted);



				}catch (Exception e){


				}


				// This sits inside the loop but outside the try, so the cursor advances whether or
				// not this row's insert went through.
				pooffline.moveToNext();}

		}

	}



	/**
	 * Copies old purchase order items into the new quote products table. Unlike the other copy
	 * methods it takes no arguments: it works on the fields set by the constructor and opens both
	 * handlers itself before reading.
	 */
	public void POItemsdata(){

		// open() returns a handler, and that handler is stored back into the field, so the insert
		// below uses whatever open() handed back.
		dataBaseHandler = dataBaseHandler.open();
		// Opens the old handler and queries it in one chain. The opened handler is not kept, only
		// the cursor it returns.
		Cursor poItems = dataBaseHandlerOld.open().getOfflinePOItemsNew();

		if(poItems.getCount() != 0) {

			for(int i = 0;i<poItems.getCount();i++) {

				try{


					String poItemid = poItems.getString(poItems.getColumnIndex("POItemID"));
					String poid = poItems.getString(poItems.getColumnIndex("POID"));
					String ProductID = poItems.getString(poItems.getColumnIndex("ProductID"));
					String ProductPrice = poItems.getString(poItems.getColumnIndex("ProductPrice"));
					String Qty = poItems.getString(poItems.getColumnIndex("Qty"));
					String Discount = poItems.getString(poItems.getColumnIndex("Discount"));
					String ProductName = poItems.getString(poItems.getColumnIndex("ProductName"));
					String PDescription = poItems.getString(poItems.getColumnIndex("PDescription"));
					String TotalAmount = poItems.getString(poItems.getColumnIndex("TotalAmount"));
					String is_deleted = poItems.getString(poItems.getColumnIndex("IsDeleted"));
					String POItemSyncID = poItems.getString(poItems.getColumnIndex("POItemSyncID"));
					String Syncstatus = poItems.getString(poItems.getColumnIndex("SyncStatus"));
					String SyncType = poItems.getString(poItems.getColumnIndex("SyncType"));
					String MeasureMent = poItems.getString(poItems.getColumnIndex("MeasureMent"));


					// A single "0" is reused for the tax value and for all six GST rate and amount
					// slots in the insert.
					String	TaxValue="0";

					// No cost column is read from the old item row, so the cost price mirrors the
					// selling price. An item priced at 25 is stored with a cost of 25.
					String	CostPrice = ProductPrice;
					String	PCESSRate="0";
					String	PCESSAmount = "0";
					String	IsConfigurable="0";
					String	ProductType = "P";


					// ProductName is passed twice, so the product code slot also receives the
					// name. The old POID fills the QuoteID slot, IsTaxInclusive is "false", and
					// InclusiveAmount is "0".
					Long rsult= dataBaseHandler.insertIntoQuoteProductsTableOveride(poid, ProductID, ProductPrice, Qty,ProductName,ProductName,TotalAmount,
							is_deleted,Syncstatus,SyncType,POItemSyncID,TaxValue,CostPrice,"",MeasureMent,"",TaxValue,TaxValue,TaxValue,TaxValue,TaxValue,TaxValue,"","false","0",Discount,ProductType,PCESSRate,PCESSAmount,IsConfigurable,PDescription);



				}catch (Exception e ){
					e.printStackTrace();
				}



				// Advances after every row, whether it succeeded or failed, so a bad item does not
				// stall the loop.
				poItems.moveToNext();
			}

		}
	}
	/**
	 * commit() writes to storage synchronously and returns whether the write succeeded; that
	 * boolean is ignored here.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Stores an int under the key in the same default preferences file. Writing to a key replaces
	 * whatever value, of any type, was stored there before.
	 */
	private void savePreferences(String key, int value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
}

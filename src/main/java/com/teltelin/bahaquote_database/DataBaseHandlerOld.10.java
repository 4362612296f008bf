package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.text.DecimalFormat;

public class DataBaseHandlerOld {

	public SQLiteDatabase db;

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
   
	}

package com.teltelin.bahaquote_database;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.FileUtils;
import com.teltelin.bahaquotespanish.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataBaseHandler {
	/**
	 * Fixed location of the live database file; importDatabase overwrites this path directly, so
	 * it must match the file the helper opens.
	 */
	public static String DB_FILEPATH = "/data/data/com.teltelin.bahaquotespanish/databases/offlinedbpro.db";
	public SQLiteDatabase db;

	private DataBaseHelper dbHelper;
	private final Context context;
	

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
				"SELECT s.Quoteid,CustomerID, s.GrandTotal,s.createdate, case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else s.GrandTotal end as GrandTotal"+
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
				"SELECT s.Quoteid,CustomerID, s.GrandTotal,s.createdate, case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else s.GrandTotal end as GrandTotal"+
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
	     File oldDb     = new File(DB_FILEPATH);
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
}

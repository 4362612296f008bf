package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Every method runs against db, so it must be assigned an open database before any call. Methods
 * returning a Cursor hand it to the caller, who must close it.
 */
public class DataBaseHandlerOld {

	public SQLiteDatabase db;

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
}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataBaseHandler {

	public SQLiteDatabase db;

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
		String customerList = "select c.companyname,c.firstname,c.cemail,c.custid,ifnull(p.balance,0) balance  from customer c left join (\n\n"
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

}

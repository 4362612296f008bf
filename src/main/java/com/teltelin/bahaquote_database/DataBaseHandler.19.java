package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataBaseHandler {

    private DataBaseHelper dbHelper;
    public SQLiteDatabase db;

	/**
	 * Wraps a table name in double quotes and doubles any quote inside it, so the name is always
	 * read as one identifier. For example, a"b becomes "a""b".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

 // Insert Table TerritoryCustomerMapping


    public long insertIntoAssignTerritoryTable(String StoreID,
                                               String UserID, String TerID, String CustID,String SyncStatus,String TerMapSyncID,String CreateDate,String isDeleted,String SyncType) {
        // The return value is the new rowid, or -1 if the insert fails.
        ContentValues initialValues = new ContentValues();

        initialValues.put("StoreID", StoreID);
        initialValues.put("UserID", UserID);
        initialValues.put("TerID", TerID);
        initialValues.put("CustID", CustID);
        initialValues.put("SyncStatus", SyncStatus);
        initialValues.put("TerMapSyncID ", TerMapSyncID);
        initialValues.put("CreateDate", CreateDate);
        initialValues.put("isDeleted", isDeleted);
        initialValues.put("SyncType ", SyncType);

        return db.insert("TerritoryCustomerMapping", null, initialValues);


    }

	//get TerritoryID get
		public Cursor getTerirottyID(){

			// Only territories not soft-deleted are listed, newest TerID first. Each
			// cursor-returning method here is left on its first row. When there are no rows, the
			// cursor is closed before it is returned.
			String selectQuery = "select * from SalesTerritory where isDeleted='false' order by TerID desc";
			System.out.println("selectQuery:"+ selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);

			System.out.println("Cursor:"+ cursor.getCount());
			Log.e("cusor count is:","count"+cursor.getCount());

		    if (cursor.getCount() < 1)
		    {
		        // Cursor is empty
		        cursor.close();
		    }

		    cursor.moveToFirst();
		    return cursor;


		}

		
		//getTerirottyID click expandablelistview
		public Cursor getTeriDExpandable(String TerID){

			// group by cus.CustID keeps one row per customer, even when a customer has several
			// mapping rows for the territory.
			String selectQuery = "select *  from SalesTerritory as ter" +
					" inner join TerritoryCustomerMapping as termap  on  ter.TerID=termap.TerID" +
					" inner join customer as cus on termap.CustID=cus.CustId where ter.TerID=? group by cus.CustID";

			System.out.println("selectQuery:"+ selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, new String[]{TerID});

			System.out.println("Cursor:"+ cursor.getCount());

		    if (cursor.getCount() < 1)
		    {
		        // Cursor is empty
		        cursor.close();
		    }

		    cursor.moveToFirst();
		    return cursor;


		}


	//UpdateLocationinSetting
	public Boolean UpdateLocationinSetting(String Storeid,String GPSLocation)
	{
		ContentValues row = new ContentValues();
		row.put("SyncStatus","U");
		row.put("GPSLocation",GPSLocation);
		// Setting SyncStatus to 'U' queues the settings row for the next sync. Like the other
		// update methods, this returns true whatever the number of rows changed.
		db.update("settings", row," StoreID=?",new String[]{Storeid});
		return true;

	}

	//getGolcationset
	 public Cursor getGolcationset() {
        // This returns null if the query throws SQLException. In that case the handle is reopened
        // from dbHelper, and the caller gets null for this call.
        Cursor cursor = null;
        try {
            String selectQuery = "select * from settings";
            cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.getCount() < 1) {
                    // Cursor is empty

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.moveToFirst();
        } catch (SQLException e) {
            db = dbHelper.getWritableDatabase();
        }
        return cursor;
    }

    //UpdateCustomerAssifn
    public Boolean UpdateCustomerAssifn(String Storeid, String CustId,String CreatedBy)
    {
        ContentValues row = new ContentValues();
        row.put("CreatedBy", CreatedBy);
        row.put("SyncStatus","U");
        // Setting SyncStatus to 'U' marks the customer for re-sync. Both StoreID and CustId must
        // match.
        db.update("customer", row," StoreID=? AND CustId=? ",new String[]{Storeid, CustId});
        return true;

    }



	public Cursor SyncAllOfflineSalLocation(String Tablename) {

        // The table name cannot be a bound parameter, so it goes through quoteIdentifier. Rows
        // marked 'N' or 'U' are the ones still waiting to be synced.
        String selectQuery = "select * from " + quoteIdentifier(Tablename) + " where SyncStatus='N' OR SyncStatus='U'";

        System.out.println("selectQuery:" + selectQuery+"");
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1)
        {
            // Cursor is empty
            cursor.close();
        }

        cursor.moveToFirst();
        return cursor;
    }


	public Cursor SyncAllOfflineSalesTerritory(String Tablename){


		// Same pending-sync filter as SyncAllOfflineSalLocation, with the table name quoted the
		// same way.
		String selectQuery = "select * from "+quoteIdentifier(Tablename)+" where SyncStatus='N' OR SyncStatus='U'";

		System.out.println("selectQuery:"+ selectQuery+"");
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;



	}


	public Cursor SyncAllOfflineSalesTerritoryMap(String Tablename){


		// Same pending-sync filter as SyncAllOfflineSalLocation, with the table name quoted the
		// same way.
		String selectQuery = "select * from "+quoteIdentifier(Tablename)+" where SyncStatus='N' OR SyncStatus='U'";

        System.out.println("selectQuery:"+ selectQuery+"");
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;



	}

	//getSaleTeriID offline
	public Cursor getSaleTeriID(String TerID) {
		String selectQuery = "select * from SalesTerritory where TerID=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{TerID});

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			// Cursor is empty
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	//Update Location
		public Boolean UpdateLocationaftersync(String Storeid,String LocationSyncID,String LOID,String SyncStatus) {
			ContentValues row = new ContentValues();
			row.put("SyncStatus", SyncStatus);
			row.put("LocationSyncID", LocationSyncID);
			// The server's LocationSyncID and the given status are written back onto the local
			// row.
			db.update("InvoiceLocation", row," StoreID=? AND LOID=?",new String[]{Storeid,LOID});
			return true;

		}

	//Update SalesTerritory
		public Boolean SalesTerritoryaftersync(String Storeid,String TerSyncID,String TerID,String SyncStatus) {
			ContentValues row = new ContentValues();
			row.put("SyncStatus", SyncStatus);
			row.put("TerSyncID", TerSyncID);
			db.update("SalesTerritory", row," StoreID=? AND TerID=?",new String[]{Storeid,TerID});
			return true;

		}


	//Update SalesTerritoryMap
		public Boolean SalesTerritoryMapaftersync(String Storeid,String TerMapSyncID,String TerMapID,String SyncStatus) {
			ContentValues row = new ContentValues();
			row.put("SyncStatus", SyncStatus);
			row.put("TerMapSyncID ", TerMapSyncID);
			db.update("TerritoryCustomerMapping", row," StoreID=? AND TerMapID=?",new String[]{Storeid,TerMapID});
			return true;

		}

			//Update SaleLocationMap
			public Boolean UpdateSalesLocationaftersync() {
				// Before this runs, InvoiceLocation.QuoteID holds the quote's sync id. This swaps
				// it for the local quoteid. When no salesquotes row matches, the subquery gives
				// NULL, which UpdateSalesLocationull later turns into ''. Run this before that
				// cleanup.
				db.execSQL("update InvoiceLocation set QuoteID=(select quoteid \n" +
						"from salesquotes where sqsyncid=InvoiceLocation.QuoteID)");
				return true;

			}

		//Update TeriMap
				public Boolean UpdateTeriMapaftersync() {
					// Before this runs, TerritoryCustomerMapping.TerID holds a TerSyncID. This
					// maps it to the local TerID. Unmatched rows become NULL, so
					// UpdateTerritoryCustomerMappingnull must run after this, not before.
					db.execSQL("update TerritoryCustomerMapping set TerID=(select TerID \n" +
							"from SalesTerritory where TerSyncID=TerritoryCustomerMapping.TerID)");
					return true;

				}

			//Update TeriMap Cust ID
			public Boolean UpdateTeriMapCustIdDAftersync() {
				// Maps CustID from the customer's sync id to the local custid. Rows with no match
				// become NULL until UpdateTeriCustnull runs.
				db.execSQL("update TerritoryCustomerMapping set CustID=(select custid \n" +
						"from customer where custsyncid=TerritoryCustomerMapping.CustID)");
				return true;

			}

				//Update TeriMap null
				public Boolean UpdateTerritoryCustomerMappingnull() {
					// Turns the NULLs left by UpdateTeriMapaftersync into ''. Queries that compare
					// TerID then see an empty string instead of NULL.
					db.execSQL("update TerritoryCustomerMapping set TerID='' where TerID is null ");
					return true;

				}

				//Update InvoiceLocation null
				public Boolean UpdateSalesLocationull() {
					// Turns the NULLs left by UpdateSalesLocationaftersync into ''.
					db.execSQL("update InvoiceLocation set QuoteID='' where QuoteID is null ");
					return true;

				}

				

				public Boolean UpdateTeriCustnull() {
					// Turns the NULLs left by UpdateTeriMapCustIdDAftersync into ''.
					db.execSQL("update TerritoryCustomerMapping set CustID='' where CustID is null ");
					return true;

				}



		//UpdateLocationActDec

		public Boolean UpdateLocationActDec(String Storeid,String UserID,String GPSLocation)

		{
			ContentValues row = new ContentValues();
			row.put("GPSLocation",GPSLocation);

			// Unlike UpdateLocationinSetting, this leaves SyncStatus alone, so the change is not
			// queued for sync.
			db.update("settings", row," StoreID=? AND UserID=? ",new String[]{Storeid,UserID});

			return true;

		}

	//MailSalLocation

	public Cursor MailSalLocation(String quoteID) {
		Cursor cursor = null;
		String	selectQuery = "select * from InvoiceLocation where QuoteId=?";
		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery, new String[]{quoteID});
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	//Updateinsertlocationtable
	public Boolean Updateinsertlocationtable(String quoteID,String lati,String longi,
        String add,String Storeid,String userid,String sync,String synctype,
        String locationsyncid,String createdate,String isdeleted) {
		ContentValues row = new ContentValues();
		row.put("QuoteID", quoteID);
		row.put("latitude", lati);
		row.put("longitude", longi);
		row.put("Address", add);
		row.put("StoreID", Storeid);
		row.put("UserID", userid);
		row.put("SyncStatus", sync);
		row.put("SyncType", synctype);
		row.put("CreateDate", createdate);
		row.put("IsDeleted",isdeleted);
		// Rows are matched by LocationSyncID, not by LOID. Rows that have not synced yet have no
		// id to match on.
		db.update("InvoiceLocation", row,"LocationSyncID=?",new String[]{locationsyncid});
		return true;

	}


	//getLOIDSyncId
	public Cursor getLOIDSyncId(String LocationSyncID)
	{
		// Passing null columns selects all columns.
		Cursor cursor = db.query("InvoiceLocation", null, " LocationSyncID=? ",
			new String[]{LocationSyncID}, null, null, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{

			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}



	//For Territory Mapping Customer List
	public Cursor getUserCustomerlistForTeri(){

		String selectQuery = "select * from customer where Active='1' AND IsDeleted='false' order by CustId desc";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;


	}

	/*-----------------------------------------------------
    Search Module for Teritory
    -------------------------------------------------------*/

    public Cursor searchUserCustomersForTeri(String searchText) {
      
        // The inner select limits matches to active, non-deleted customers before the OR filters
        // apply. Without it, an OR branch could bring back deleted rows.
        String selectQuery = "select * from (select * from customer where IsDeleted='false' AND Active='1') as a where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ? order by CustId desc";
        // The text is wrapped in % on both sides, so it matches anywhere in each of the four
        // columns. Any % or _ in searchText also acts as a wildcard.
        String pattern = "%" + searchText + "%";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern, pattern});

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;
    }


	//getCustIDForAssign
	public Cursor getCustIDForAssign(String CustID){

		// This returns the territory name for the customer. group by leaves one row even when the
		// customer is mapped more than once.
		String selectQuery = "select ter.TerName from SalesTerritory as ter" +
				" inner join TerritoryCustomerMapping as termap  on  ter.TerID=termap.TerID" +
				" inner join customer as cus on termap.CustID=cus.CustId" +
				" where termap.CustID=? group by cus.CustID";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{CustID});

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;

	}

	//CheckForAssign
	public Cursor CheckForAssign(String CustID){

		String selectQuery = "select * from TerritoryCustomerMapping where CustID=?";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{CustID});

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;


	}
	//UpdateTeriMapCus

    public Boolean UpdateTeriMapCus(String TerID,  String CustID,String SyncStatus)

    {

        ContentValues row = new ContentValues();

        row.put("TerID",TerID);
        row.put("SyncStatus",SyncStatus);

        // Every mapping row for this CustID is moved to TerID, whatever StoreID it has.
        db.update("TerritoryCustomerMapping", row, "CustID=?", new String[]{CustID});

        return true; 
    }
	
	
	//getCuslatlong
	
	public Cursor getCuslatlong(String Storeid,String UserID){
		// Customers with an empty latitude or longitude are left out, so every row returned has
		// both coordinates set.
		String selectQuery="select CompanyName,CustId,CustLatitude,CustLongitude from customer where StoreID=?"
				+ " and UserID=?"
				+ " and isDeleted='false'"
				+ " and  CustLatitude!=''"
				+ " and CustLongitude!=''";

		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{Storeid, UserID});
		
		System.out.println("Cursor:"+ cursor.getCount());

 	    if (cursor.getCount() < 1) 
 	    {
			// Cursor is empty
			cursor.close();
 	    }
 	    cursor.moveToFirst();
 	    return cursor;
 	
	}

	//getOfflineMailSalesQuotesList

	public Cursor getOfflineMailSalesQuotesList(String quoteIdMatchfrom)
	{
		// Picks only an unsynced, non-deleted quote whose OrderNO is 'UP'.
		String selectQuery = "select * from salesquotes where  QuoteID=? and SyncStatus='N' and isdeleted='false' and OrderNO='UP'";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{quoteIdMatchfrom});
		System.out.println("Cursor:"+ cursor.getCount());
	    if (cursor.getCount() < 1)
	    {
				// Cursor is empty
				cursor.close();
	    }
	    cursor.moveToFirst();
	    return cursor;

	}

	//INSERT MAILOUTBOX TABLE

	public long insertIntoMAILOUTBOXTable(String StoreID, String UserID, String QuoteID, String emailFrom,
			String emailTo, String emailCC, String emailSubject, String emailContent,String isMail,
			String MailDate,String isDeleted) {
		// isMail and isDeleted are stored as given. The outbox queries compare them against '1'
		// and 'false'.
		ContentValues initialValues = new ContentValues();

		initialValues.put("StoreID", StoreID);
		initialValues.put("UserID", UserID);
		initialValues.put("QuoteID", QuoteID);
		initialValues.put("MailFrom", emailFrom);
		initialValues.put("MailTo", emailTo);
		initialValues.put("MailCC", emailCC);
		initialValues.put("MailSubject", emailSubject);
		initialValues.put("MailContent", emailContent);
		initialValues.put("isMail", isMail);
		initialValues.put("MailDate", MailDate);
		initialValues.put("isDeleted", isDeleted);


		return db.insert("Mailoutbox", null, initialValues);


	}

	//getfrmMailboxtable
	public Cursor getfrmMailboxtable(String StoreID, String Userid) {
		// The join condition sits in WHERE, so this works as an inner join. group by mail.QuoteID
		// gives one row per quote even with several outbox entries.
		String selectQuery = "select sales.QuoteID,mail.MailboxID,mail.MailFrom,mail.MailTo,mail.MailCC,mail.MailSubject," +
				"mail.MailContent from salesquotes as sales inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID" +
				" and mail.isMail='1' and " +
				" mail.StoreID=?" +
				" and mail.UserID=?" +
				" and mail.isDeleted='false'" +
				" group by mail.QuoteID order by sales.QuoteID";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, Userid});

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			// Cursor is empty
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	//checkMailOutbox
	public Cursor checkMailOutbox(String StoreID,String QuoteID) {
		// Newest outbox entry first. Only rows with isMail='1' count.
		String selectQuery = "select * from Mailoutbox where StoreID=? and QuoteID=? and isMail='1' order by MailboxID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, QuoteID});

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			// Cursor is empty
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	//UpdateMAILBOXID
	public Boolean UpdateMAILBOXID(String StoreID, String ismail, String MailboxID,
			String MailDate) {
		ContentValues row = new ContentValues();
		row.put("isMail", ismail);
		row.put("MailDate", MailDate);
		// Both StoreID and MailboxID must match for the entry to change.
		db.update("Mailoutbox", row, " StoreID=? AND MailboxID=?",
              new String[]{StoreID, MailboxID});
		return true;

	}

	//getfrmMailboxtableALl
	public Cursor getfrmMailboxtableALl(String StoreID, String Userid) {
		// QID is added because select * across both tables brings back two QuoteID columns.
		String selectQuery = "select sales.QuoteID as QID,* from salesquotes as sales" +
				" inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID and mail.isMail='1' and "
				+ " mail.StoreID=?" +
				" and mail.UserID=?" +
				" and mail.isDeleted='false' group by mail.QuoteID order by sales.QuoteID";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, Userid});

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			// Cursor is empty
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	//getOutboxPendingAll
	public Cursor getOutboxPendingAll(String StoreID, String Userid){


       
    // isMail='1' entries are listed here as pending. Only PaymentMode '0' quotes created by the
    // given user are included. The DM label is built as in getSortEsCustomer.
    String selectQuery ="select  sales.CreatedBy ," +
    		"sales.DueDate," +
    		"sales.CustomNoCheck," +
    		" mail.MailDate as SentDate," +
    		"sales.SQSyncId as SQSyncId," +
    		"sales.OrderNo as OrderNo," +
    		"sales.CusName as CusName," +
    		"sales.QuoteID as QuoteID," +
    		"sales.GrandTotal as GrandTotal,\n" +
			"sales.Currency as Currency," +
			"sales.Subject as Subject," +
			"sales.MailedDate as MailedDate," +
			"sales.SalesOrderDate as SalesOrderDate," +
			"sales.SalesOrderStatus as SalesOrderStatus," +
			"sales.CreateDate as CreateDate," +
			"sales.QuoteNo as QuoteNo," +
			"sales.CustomInvoiceNo as CustomInvoiceNo," +
			"sales.SyncType as SyncType," +
			"sales.QuoteNo as QuoteNo ," +
			"substr(CreateDate,4,2) ||'-'||" +
			"case substr(CreateDate,1,2)" +
			"when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' " +
			"then 'APR' when '05' then 'MAY'\n" +
			" when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09'" +
			" then 'SEP' when '10' then 'OCT' when '11' then 'NOV' \n" +
			"\t\t\t\twhen '12' then 'DEC' ELSE '' END DM" +
			" from salesquotes as sales inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID " +
			"and  sales.IsDeleted='false' and mail.isDeleted='false' AND sales.isArchive='false' " +
			" and sales.PaymentMode='0'AND sales.StoreID=?" +
			" AND sales.CreatedBy=?\n" +
			"\t\t\t\tand mail.isMail='1' group by mail.QuoteID order by mail.MailboxID desc\n" +
			"\t\t\t\t";

		Log.e("selectQuery:","@@@@"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, Userid});
		System.out.println("Cursor:"+ cursor.getCount());
	    if (cursor.getCount() < 1)

	    {
	        // Cursor is empty
	        cursor.close();
	    }
	    cursor.moveToFirst();
	    return cursor;


	}

	//getOutboxMailedAll
	public Cursor getOutboxMailedAll(String StoreID, String Userid){
		// This is the mailed list: isMail='0'. QIDCOUNT counts the joined rows for each quote.
		String selectQuery ="select  count(sales.QuoteID) as QIDCOUNT,sales.DueDate," +
				"sales.CreatedBy ,sales.CustomNoCheck," +
    		" mail.MailDate as SentDate," +
    		"sales.SQSyncId as SQSyncId," +
    		"sales.OrderNo as OrderNo," +
    		"sales.CusName as CusName," +
    		"sales.QuoteID as QuoteID," +
    		"sales.GrandTotal as GrandTotal,\n" +
			"sales.Currency as Currency," +
			"sales.Subject as Subject," +
			"sales.MailedDate as MailedDate," +
			"sales.SalesOrderDate as SalesOrderDate," +
			"sales.SalesOrderStatus as SalesOrderStatus," +
			"sales.CreateDate as CreateDate," +
			"sales.QuoteNo as QuoteNo," +
			"sales.CustomInvoiceNo as CustomInvoiceNo," +
			"sales.SyncType as SyncType," +
			"sales.QuoteNo as QuoteNo ," +
			"substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)" +
			"when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' " +
			"when '04' then 'APR' when '05' then 'MAY'\n " +
			"when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP'" +
			" when '10' then 'OCT' when '11' then 'NOV' \n" +
			"\t\t\t\twhen '12' then 'DEC' ELSE '' END DM from salesquotes as sales" +
			" inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID " +
			"and  sales.IsDeleted= 'false' " +
			"AND sales.isArchive='false' and mail.isDeleted='false' " +
			"and sales.PaymentMode='0' AND sales.StoreID=? AND sales.CreatedBy=?\n" +
			"\t\t\t\tand mail.isMail='0' group by mail.QuoteID order by mail.MailboxID desc";

		Log.e("selectQuery:","@@@@"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, Userid});

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;


	}

	//deleteMailList

    public Boolean deleteMailList( String QuoteID)
    {

        ContentValues row = new ContentValues();
        row.put("isDeleted", "true");
        // This is a soft delete: every outbox entry for the quote is flagged, and no row is
        // removed.
        db.update("Mailoutbox", row,"QuoteID=?",new String[]{QuoteID});
        return true;

    }

    //getSOPaymentsDate

    public Cursor getSOPaymentsDate(String quoteID) {

	    // Newest payment first, soft-deleted payments left out.
	    String selectQuery = "select * from salesorderpayments where QuoteID=? AND IsDeleted='false' order by OrderPaymentID desc";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{quoteID});

		System.out.println("Cursor123:"+ cursor.getCount());

	    if (cursor.getCount() < 1) 
	    {
	        // Cursor is empty
	        cursor.close();
	    }
	    cursor.moveToFirst();
	    return cursor;

	}

	//updategstnumber

	public Boolean updategstnumber(String Storeid,String GSTNumber)

	{

		ContentValues row = new ContentValues();
		// Setting SyncStatus to 'U' queues the settings row for sync.
		row.put("SyncStatus","U");
		row.put("GSTNumber",GSTNumber);
		db.update("settings", row," StoreID=?",new String[]{Storeid});

		return true;

	}

	//getSortEsCustomer
	public Cursor getSortEsCustomer(String SalesOrderStatus,
			String PaymentMode, String to, String COmpanyId) {

		// CreateDate is read as MM-DD-YYYY. substr(1,2) is the month, substr(4,2) the day and
		// substr(7) the year. DM builds a day-month label, so "03-15-…" gives "15-MAR". A month
		// outside 01 to 12 gives "15-".
		String selectQuery="select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then" +
				" 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT'" +
				" when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes where SalesOrderStatus=?" +
				" and companyid=? and isArchive='false'" +
				"  AND PaymentMode=? and isDeleted='false' " +
				" and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
				"between DATE('now',?) AND DATE('now')\n" +
				"group by QuoteId order by CusName COLLATE NOCASE ASC ,QuoteID DESC";
		 System.out.println("selectQuery:"+ selectQuery);
		 // The last argument becomes a DATE modifier. For example, to="30" gives "-30 day", a
		 // window from 30 days ago up to today, both ends included. The to value must be a plain
		 // number for the modifier to parse.
		 Cursor cursor = db.rawQuery(selectQuery,
				 new String[]{SalesOrderStatus, COmpanyId, PaymentMode, "-" + to + " day"});
		 	
		 System.out.println("Cursor:"+ cursor.getCount());
		
	 	    if (cursor.getCount() < 1) 
	 	    {
				// Cursor is empty
				cursor.close();
	 	    }
	 	    cursor.moveToFirst();
	 	    return cursor;
	 	
	}

	//getSortEsCredate
	public Cursor getSortEsCredate(String SalesOrderStatus,
			String PaymentMode, String to, String COmpanyId)

	{

		// Same date parsing and window as getSortEsCustomer. Only the order differs: newest
		// CreateDate first. That order is by the raw MM-DD-YYYY text, so it is not calendar order
		// across years.
		String selectQuery="select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then" +
				" 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT'" +
				" when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes where SalesOrderStatus=?" +
				" and companyid=? " +
				"and isArchive='false'" +
				"  AND PaymentMode=? and isDeleted='false' " +
				" and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
				"between DATE('now',?) AND DATE('now')\n" +
				"group by QuoteId order by CreateDate desc,QuoteID desc";

		System.out.println("selectQuery:"+ selectQuery);
		// "-" + to + " day" follows the same rule as in getSortEsCustomer. For example, to="7"
		// covers the last seven days including today.
		Cursor cursor = db.rawQuery(selectQuery,
				new String[]{SalesOrderStatus, COmpanyId, PaymentMode, "-" + to + " day"});

		System.out.println("Cursor:"+ cursor.getCount());

		if (cursor.getCount() < 1)
		{
			// Cursor is empty
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

}

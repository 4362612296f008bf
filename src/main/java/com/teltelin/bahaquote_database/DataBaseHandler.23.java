package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Local SQLite access for settings, taxes, quotes, quote products and custom fields. The caller
 * must assign an open database to db before any method is called. Update methods that return
 * Boolean give true whether or not any row matched.
 */
public class DataBaseHandler {

	public SQLiteDatabase db;

	/**
	 * Updates the currency fields of the settings row for StoreID strID. Returns the number of
	 * rows changed, 0 when no store matches. SyncStatus is set to "U" so the change is picked up
	 * for sync.
	 */
	public int UpdateCurrencyFormatNew(String strID, String strCurrencyFormat,
			String strCurName, String strDecimal, String strThousand,
			String strPlace) {
		ContentValues storeData = new ContentValues();
		// The format argument goes to CurName, and the display name goes to CurrencyName.
		storeData.put("CurName", strCurrencyFormat);
		storeData.put("SyncStatus", "U");
		storeData.put("DecimalToken", strDecimal);
		storeData.put("ThousandToken", strThousand);
		storeData.put("PlaceToken", strPlace);
		storeData.put("CurrencyName", strCurName);

		return db.update("settings", storeData, " StoreID=? ", new String[] {
				strID });

	}

	/**
	 * Overwrites the whole settings row for StoreId with the given values. The result is true even
	 * if no row had that StoreID.
	 */
	public Boolean UpdateSettingsNew(String StoreId, String StoreName,
			String Phone, String WebURL, String Street, String City,
			String State, String Country, String ZipCode, String TaxName,
			String TaxAmount, String CurrencyFormat, String Password,
			String PaymentGateway, String TnDFormat, String InvoiceTemplete,
			String SyncStatus, String Dec, String Thousand, String Place,
			String DateFormate, String strExpDate, String strUserTypes,
			String strUserCode, String strLat, String strGstNumber,
			String strInvPrifix, String strInvNext, String strEstPrifix,
			String strEstNext, String strCurName, String strTaxName2,
			String strTax2, String strTaxName3, String strTax3) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("StoreName", StoreName);
		contentValues.put("Phone", Phone);
		contentValues.put("WebURL", WebURL);
		contentValues.put("Street", Street);
		contentValues.put("City", City);
		contentValues.put("State", State);
		contentValues.put("Country", Country);
		contentValues.put("Zipcode", ZipCode);
		contentValues.put("TaxName", TaxName);
		contentValues.put("TaxAmount", TaxAmount);
		// CurrencyFormat is stored in CurName, while strCurName below goes to CurrencyName. This
		// mapping matches UpdateCurrencyFormatNew.
		contentValues.put("CurName", CurrencyFormat);
		contentValues.put("Password", Password);
		contentValues.put("PaymentGateway", PaymentGateway);
		contentValues.put("TndD", TnDFormat);
		contentValues.put("InvoiceTemplete", InvoiceTemplete);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("DecimalToken", Dec);
		contentValues.put("ThousandToken", Thousand);
		contentValues.put("PlaceToken", Place);
		contentValues.put("DateFormat", DateFormate);
		contentValues.put("UserType", strUserTypes);
		contentValues.put("ExpDate", strExpDate);
		contentValues.put("UserCode", strUserCode);
		contentValues.put("TaxName2", strTaxName2);
		contentValues.put("Tax2", strTax2);
		contentValues.put("TaxName3", strTaxName3);
		contentValues.put("Tax3", strTax3);
		contentValues.put("GPSLocation", strLat);
		contentValues.put("GSTNumber", strGstNumber);
		contentValues.put("InvPrefix", strInvPrifix);
		contentValues.put("InvNextNumber", strInvNext);
		contentValues.put("EstPrefix", strEstPrifix);
		contentValues.put("EstNextNumber", strEstNext);
		contentValues.put("CurrencyName", strCurName);


		// The row count from update is not checked, so a missing store is silent.
		db.update("settings", contentValues, " StoreID=? ",
				new String[] { StoreId });

		return true;

	}
	
	/**
	 * Returns a cursor over rows whose TaxMasterSyncId equals the argument, positioned on the
	 * first row. Callers can test getCount to see whether the id exists.
	 */
	public Cursor getTaxMasterSyncid(String taxmasterSyncId){

		String selectQuery = "select TaxMasterSyncId from TaxMaster where TaxMasterSyncId=?";
		System.out.println("selectQuery:" + selectQuery);

		// bound as text; a null id is looked up as the text "null"
		Cursor taxMasterCursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(taxmasterSyncId) });

		System.out.println("Cursor:" + taxMasterCursor.getCount());
		if (taxMasterCursor.getCount() < 1) {
			taxMasterCursor.close();
		}

		taxMasterCursor.moveToFirst();

		return taxMasterCursor;

	}
	
	
	
	/**
	 * Updates the TaxMaster row identified by taxMasterSyncId. The same id is written back into
	 * the key column, so the row keeps its key.
	 */
	public Boolean UpdateTaxMaster(String TaxName, String createdDate,
			String strIsActive, String strIsDelete, String StoreId,
			String taxMasterSyncId, String strInclusive) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("TaxName", TaxName);
		contentValues.put("CreateDate", createdDate);
		contentValues.put("IsActive", strIsActive);
		contentValues.put("IsDelete", strIsDelete);
		contentValues.put("StoreId", StoreId);
		contentValues.put("TaxMasterSyncId", taxMasterSyncId);
		contentValues.put("IsTaxInclusive", strInclusive);

		db.update("TaxMaster", contentValues, " TaxMasterSyncId=?",
				new String[] { taxMasterSyncId });
		return true;

	}
	
	/**
	 * Looks up a TaxRates row by its sync id. An empty result means the rate is not yet stored
	 * locally.
	 */
	public Cursor getTaxRateSyncid(String taxratesyncId){

		String selectQuery = "select TaxRateSyncId from TaxRates where TaxRateSyncId=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor taxRatesCursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(taxratesyncId) });

		System.out.println("Cursor:" + taxRatesCursor.getCount());
		if (taxRatesCursor.getCount() < 1) {
			taxRatesCursor.close();
		}

		taxRatesCursor.moveToFirst();

		return taxRatesCursor;

	}
	
	
	/**
	 * Updates the TaxRates row keyed by taxrateSyncId. TaxId is not written, so the rate stays
	 * under its tax master.
	 */
	public Boolean UpdateTaxRate(String TaxId, String TaxRate,
			String createdDate, String strIsActive, String strIsDelete,
			String taxrateSyncId) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("TaxRate", TaxRate);
		contentValues.put("CreateDate", createdDate);
		contentValues.put("IsActive", strIsActive);
		contentValues.put("IsDelete", strIsDelete);
		contentValues.put("TaxRateSyncId", taxrateSyncId);

		db.update("TaxRates", contentValues, " TaxRateSyncId=?",
				new String[] { taxrateSyncId });
		return true;

	}
	/**
	 * Updates the salesquotes row whose SQSyncId matches. Only the columns put below are changed;
	 * the quote number, store and tax columns keep their stored values.
	 */
	public Boolean UpdateOffSalesQuotesList(String strSubject,
			String strDescription, String strSubTotal, String strGrandTotal,
			String strDiscount, String strSalesTax, String strShippingTotal,
			String strModifiedBy, String ModifiedDate, String IsDeleted,
			String SalesOrderStatus, String strMailedDate,
			String strSalesOrderDate, String strOrderNo, String isArchive,
			String SyncStatus, String SyncType, String Currency, String SQSyncId,
			String PaymentMode, String StartDate, String EndDate,
			String Frequency, String DueDate, String Gateway,
			String CusName, String CusEmail, String CusZipCode,
			String strCustID, String strNoCheck, String strCustomInvocieNo,
			String debitamount, String DiscountValue, String DiscountType,
			String CustTaxNumber, String CompanyID, String strTax3,
			String strInclusive3, String strTaxType, String paymentTerms,
			String TaxName, String strCompleted)
	{
		ContentValues salesquoteData = new ContentValues();
		salesquoteData.put("Subject", strSubject);
		salesquoteData.put("CustomerID", strCustID);
		salesquoteData.put("Description", strDescription);
		salesquoteData.put("SubTotal", strSubTotal);
		salesquoteData.put("GrandTotal", strGrandTotal);
		salesquoteData.put("Discount", strDiscount);
		salesquoteData.put("SalesTax", strSalesTax);
		salesquoteData.put("ShippingTotal", strShippingTotal);
		salesquoteData.put("ModifiedBy", strModifiedBy);
		salesquoteData.put("ModifiedDate", ModifiedDate);
		salesquoteData.put("IsDeleted", IsDeleted);
		salesquoteData.put("SalesOrderStatus", SalesOrderStatus);
		salesquoteData.put("IsCompleted", strCompleted);
		salesquoteData.put("MailedDate", strMailedDate);

		salesquoteData.put("PaymentMode", PaymentMode);
		salesquoteData.put("StartDate", StartDate);
		salesquoteData.put("EndDate", EndDate);
		salesquoteData.put("Frequency", Frequency);
		salesquoteData.put("SalesOrderDate", strSalesOrderDate);

		salesquoteData.put("CusName", CusName);
		salesquoteData.put("CusEmail", CusEmail);
		salesquoteData.put("CusZipCode", CusZipCode);
		salesquoteData.put("OrderNo", strOrderNo);
		salesquoteData.put("isArchive", isArchive);
		salesquoteData.put("SyncStatus", SyncStatus);
		salesquoteData.put("SyncType", SyncType);
		salesquoteData.put("Currency", Currency);

		salesquoteData.put("DueDate", DueDate);
		salesquoteData.put("Gateway", Gateway);
		salesquoteData.put("CustomNoCheck", strNoCheck);
		salesquoteData.put("CustomInvoiceNo", strCustomInvocieNo);
		salesquoteData.put("DebitAmount", debitamount);
		salesquoteData.put("DiscountValue", DiscountValue);
		salesquoteData.put("DiscountType", DiscountType);
		salesquoteData.put("CustTaxNumber", CustTaxNumber);
		salesquoteData.put("CompanyID", CompanyID);

		db.update("salesquotes", salesquoteData, " SQSyncId=? ", new String[] {
				SQSyncId });

		return true;
	}
	
	
	
	
	/**
	 * Writes ProductId, TaxRateId and MappingSyncId into the InvoiceCustomFields row whose
	 * ICFsyncId equals strSycnId. MappingSyncId receives that same id.
	 */
	public Boolean UpdateInvoiceCustomTable(String ProuduuctId,
				String TaxRateId, String strSycnId) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("ProductId", ProuduuctId);
			contentValues.put("TaxRateId", TaxRateId);
			contentValues.put("MappingSyncId", strSycnId);

			db.update("InvoiceCustomFields", contentValues, "ICFsyncId=?",
					new String[] { strSycnId });

			return true;

		}
	
	
	/**
	 * Returns all columns of the custom-field rows with this ICFsyncId, positioned on the first
	 * row.
	 */
	public Cursor getCustomTableSyncId(String icfSyncId) {

		String selection = " ICFsyncId=? ";
		String[] selectionArgs = { icfSyncId };

		Cursor customTableCursor = db.query("InvoiceCustomFields", null, selection,
				selectionArgs, null, null, null);

		System.out.println("Cursor:" + customTableCursor.getCount());
		if (customTableCursor.getCount() < 1) {
			customTableCursor.close();
		}

		customTableCursor.moveToFirst();

		return customTableCursor;

	}
	
	
	/**
	 * Updates a custom field by ICFsyncId. The id itself and strSyncType are not written.
	 */
	public Boolean UpdateQuoteCustomFieldNew(String ICFsyncid, String strStoreID,
			String strCustomField1Value, String strCustomFieldName, String Quoteid,
			String CreateDate, String CreatedBy, String strSyncType) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("Quoteid", Quoteid);
		contentValues.put("StoreID", strStoreID);
		contentValues.put("CustomFieldName", strCustomFieldName);
		contentValues.put("CustomField1Value", strCustomField1Value);
		contentValues.put("CreatedBy", CreatedBy);
		contentValues.put("CreateDate", CreateDate);

		db.update("InvoiceCustomFields", contentValues,
				" ICFsyncId=? ", new String[] { ICFsyncid });
		return true;
	}
	
	/**
	 * Inserts a custom field row under its sync id. Returns the new row id, or -1 if the insert
	 * fails.
	 */
	public long insertintoCustomTableSync(String Quoteid, String strStoreID,
			String strCustomFieldName, String strCustomField1Value,
			String CreatedBy, String CreateDate, String strsyncid) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("Quoteid", Quoteid);
		contentValues.put("StoreID", strStoreID);
		contentValues.put("CustomFieldName", strCustomFieldName);
		contentValues.put("CustomField1Value", strCustomField1Value);
		contentValues.put("CreatedBy", CreatedBy);
		contentValues.put("CreateDate", CreateDate);
		contentValues.put("ICFsyncId", strsyncid);

		return db.insert("InvoiceCustomFields", null, contentValues);

	}
	
	
	/**
	 * Updates the product line keyed by QPSyncId. Tax and GST columns are left as stored.
	 */
	public Boolean UpdateQuoteProNew(String QuoteID, String ProductID,
			String ProductName, String ProductCode, String ProductPrice,
			String Qty, String Discount, String CostPrice,
			String strDescription, String Type, String TotatAmnt,
			String QPSyncId, String IsDeleted, String SyncStatus,
			String SyncType) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("QuoteID", QuoteID);
		contentValues.put("ProductID", ProductID);
		contentValues.put("ProductPrice", ProductPrice);
		contentValues.put("Qty", Qty);
		contentValues.put("Discount", Discount);
		contentValues.put("CostPrice", CostPrice);
		contentValues.put("PDescription", strDescription);
		contentValues.put("TotatAmnt", TotatAmnt);
		contentValues.put("ProductName", ProductName);
		contentValues.put("ProductCode", ProductCode);
		contentValues.put("IsDeleted", IsDeleted);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("SyncType", SyncType);
		contentValues.put("Type", Type);

		db.update("quoteproducts", contentValues, " QPSyncId=?",
				new String[] { QPSyncId });
		return true;

	}
	
	
	/**
	 * Inserts a quote product line and returns its row id, or -1 on failure. Only the listed
	 * values are taken from the arguments. The Discount column gets DisPrice, and every GST, CESS
	 * and inclusive-tax column starts at "0", with IsTaxInclusive set to "false" and the text
	 * fields empty. The tax-related arguments are therefore not stored by this insert.
	 */
	public long insertIntoQuoteProductsSync(String QuoteID, String ProductID,
			String ProductPrice, String Qty, String ProductName,
			String ProductCode, String TotatAmnt, String IsDeleted,
			String SyncStatus, String SyncType, String QPSyncId, String Tax,
			String CostPrice, String strTaxName, String MeasureMent,
			String IsTaxInclusive2, String strInclusiveAmount,
			String CESSRate, String CESSAmount, String strTaxPrice,
			String strCGSTAmount, String strSGSTAmount, String strIGSTAmount,
			String strIsGstQP, String strInclusive, String strCGST,
			String strSGST, String Type, String DisPrice) {

		ContentValues contentValues = new ContentValues();
		Log.e("Product Price is going here","Product Price"+ProductPrice);
		
		contentValues.put("QuoteID", QuoteID);
		contentValues.put("ProductID", ProductID);
		contentValues.put("ProductPrice", ProductPrice);
		contentValues.put("Qty", Qty);
		contentValues.put("Discount", DisPrice);
		contentValues.put("CostPrice", CostPrice);
		contentValues.put("Markup", "");
		contentValues.put("product_image", "");
		contentValues.put("ProductName", ProductName);

		contentValues.put("PDescription", "");
		contentValues.put("IsConfigurable", "");
		contentValues.put("ProductCode", ProductCode);
		contentValues.put("TotatAmnt", TotatAmnt);

		contentValues.put("IsDeleted", IsDeleted);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("SyncType", SyncType);
		contentValues.put("QPSyncId", QPSyncId);

		contentValues.put("Tax", Tax);
		contentValues.put("IsOptional", "0");
		contentValues.put("MeasureMent", MeasureMent);

		contentValues.put("TaxName", "");
		contentValues.put("CGST", "0");
		contentValues.put("CGSTAmount", "0");

		contentValues.put("SGST", "0");
		contentValues.put("SGSTAmount", "0");
		contentValues.put("IGST", "0");

		contentValues.put("IGSTAmount", "0");
		contentValues.put("IsGSTQP", "0");
		contentValues.put("IsTaxInclusive", "false");
		contentValues.put("InclusiveAmount", "0");

		contentValues.put("QpCESSRate", "0");
		contentValues.put("QpCESSAmount", "0");
		contentValues.put("Type", Type);

		long AA = db.insert("quoteproducts", null, contentValues);
		Log.e("Rows are updated:  ", "AAA : " + AA);
		return AA;

	}
	
	
		/**
		 * Looks up QuoteProductsTax rows by QPTaxSyncId, despite the method name.
		 */
		public Cursor getQuoteProSyncId(String qptaxsyncid) {

			String selection = " QPTaxSyncId=? ";
			String[] selectionArgs = { qptaxsyncid };

			Cursor quoteProductCursor = db.query("QuoteProductsTax", null,
					selection, selectionArgs, null, null, null);

			System.out.println("Cursor:" + quoteProductCursor.getCount());
			if (quoteProductCursor.getCount() < 1) {
				quoteProductCursor.close();
			}

			quoteProductCursor.moveToFirst();

			return quoteProductCursor;

		}

		/**
		 * Updates the QuoteProductsTax row with this QPTaxSyncId. The sync id itself is not
		 * rewritten.
		 */
		public Boolean UpdateQuoteProTaxNew(String QuoteId, String QuoteProductID,
				String TaxRateId, String ProductID, String productPrice,
				String TaxRate, String TaxName, String IsTaxInclusive,
				String TaxPrice, String StoreId, String createDate,
				String ModifyDate, String QPTaxSyncId) {
			ContentValues contentValues = new ContentValues();

			contentValues.put("QuoteId", QuoteId);
			contentValues.put("QuoteProductID", QuoteProductID);
			contentValues.put("TaxRateID", TaxRateId);
			contentValues.put("ProductID", ProductID);
			contentValues.put("ProductPrice", productPrice);
			contentValues.put("TaxRate", TaxRate);
			contentValues.put("TaxName", TaxName);
			contentValues.put("IsTaxInclusive", IsTaxInclusive);
			contentValues.put("TaxPrice", TaxPrice);
			contentValues.put("StoreId", StoreId);
			contentValues.put("CreateDate", createDate);
			contentValues.put("ModifyDate", ModifyDate);

			db.update("QuoteProductsTax", contentValues, " QPTaxSyncId=? ",
					new String[] { QPTaxSyncId });

			return true;

		}

		/**
		 * Returns every column of the TaxMaster rows with this sync id. getTaxMasterSyncid returns
		 * only the id column.
		 */
		public Cursor getTaxmaterSyncId(String strTaxMasterSyncId) {

			String selection = " TaxMasterSyncId=? ";
			String[] selectionArgs = { strTaxMasterSyncId };

			Cursor taxMasterCursor = db.query("TaxMaster", null, selection,
					selectionArgs, null, null, null);

			System.out.println("Cursor:" + taxMasterCursor.getCount());
			if (taxMasterCursor.getCount() < 1) {
				taxMasterCursor.close();
			}

			taxMasterCursor.moveToFirst();

			return taxMasterCursor;

		}

		/**
		 * Sets MappingSyncId on the ProductTaxMapping row with this local ID.
		 */
		public Boolean UpdateProTaxSyncStatus(String id, String qpTaxIdSyncStatus) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("MappingSyncId", qpTaxIdSyncStatus);

			db.update("ProductTaxMapping", contentValues, "ID=? ", new String[] { id });

			return true;

		}
		
		/**
		 * Updates the product row strProdId. The selling price is written to both SellingPrice and
		 * ProductPrice so the two stay equal. strInventory is stored in Inventory, and strUSEmail
		 * is not stored.
		 */
		public Boolean UpdateExpenseDetailNew(String strProdId,
				String strProductName, String strProductCode,
				String strSellingPrice, String strCostPrice,
				String strDescription, String strModifiedBy,
				String strModifiedDate, String strSyncStatus,
				String strStock, String strInventory, String MeasureMent,
				String strHSNCode, String Type, String strIsTaxChange,
				String strExpenseDate, String strUSEmail,
				String strAllowTax) {
			ContentValues contentValues = new ContentValues();

			contentValues.put("ProductName", strProductName);
			contentValues.put("ProductCode", strProductCode);
			contentValues.put("CostPrice", strCostPrice);
			contentValues.put("SellingPrice", strSellingPrice);
			contentValues.put("ProductPrice", strSellingPrice);
			contentValues.put("Description", strDescription);
			contentValues.put("AllowTax", strAllowTax);
			contentValues.put("ModifiedBy", strModifiedBy);
			contentValues.put("ModifiedDate", strModifiedDate);
			contentValues.put("SyncStatus", strSyncStatus);
			contentValues.put("Stock", strStock);
			contentValues.put("Inventory", strInventory);
			contentValues.put("MeasureMent", MeasureMent);
			contentValues.put("HSNCode", strHSNCode);
			contentValues.put("Type", Type);
			contentValues.put("IsTaxChange", strIsTaxChange);
			contentValues.put("ExpenseDate", strExpenseDate);


			db.update("product", contentValues, " ProdId=?",
					new String[] { strProdId });
			return true;

		}
		
		
		
		
				/**
				 * Returns every tax line of one quote product, positioned on the first.
				 */
				public Cursor getQuoteProductsTax(String selectTaxQuoteProID) {

					String selectQuery = "select * from quoteproductstax where quoteproductid=?";
					System.out.println("selectQuery:" + selectQuery);

					Cursor taxmaster = db.rawQuery(selectQuery,
							new String[] { String.valueOf(selectTaxQuoteProID) });

					System.out.println("Cursor:" + taxmaster.getCount());
					if (taxmaster.getCount() < 1) {
						taxmaster.close();
					}

					taxmaster.moveToFirst();

					return taxmaster;

				}

		/**
		 * Returns the rates of tax TaxId, skipping rows whose IsDelete is the text 'false'
		 * comparison's opposite. Deletion is stored as text, so only rows holding exactly 'false'
		 * are returned.
		 */
		public Cursor getTaxRatefmMaterIDnew(String TaxId) {

			String selectQuery = "select * from TaxRates where IsDelete='false' and TaxId=?";
			System.out.println("selectQuery:" + selectQuery);

			Cursor taxmaster = db.rawQuery(selectQuery,
					new String[] { String.valueOf(TaxId) });

			System.out.println("Cursor:" + taxmaster.getCount());
			if (taxmaster.getCount() < 1) {
				taxmaster.close();
			}

			taxmaster.moveToFirst();

			return taxmaster;

		}

		/**
		 * The first row is the non-deleted tax master with the highest TaxId, which makes it the
		 * most recent one by id.
		 */
		public Cursor getLastTaxMasterIDNew() {


			String selectQuery = "select * from TaxMaster where isDelete='false' order by "
					+ "TaxId desc";
			System.out.println("selectQuery:" + selectQuery);

			Cursor taxmasterCursor = db.rawQuery(selectQuery, null);

			System.out.println("Cursor:" + taxmasterCursor.getCount());
			if (taxmasterCursor.getCount() < 1) {
				taxmasterCursor.close();
			}

			taxmasterCursor.moveToFirst();

			return taxmasterCursor;
		}

				/**
				 * COUNT(*) always yields exactly one row, so the close branch is never taken. Read
				 * the Total column: 0 means the product has no tax lines.
				 */
				public Cursor getQuoteProTaxCheck(String quoteProIDNew) {

					String selectQuery = "select COUNT(*)as Total from "
							+"quoteproductstax where quoteproductid=?";
					Log.e("select query is::: ", "select Query is::" + selectQuery);

					Cursor quoteProTaxNew = db.rawQuery(selectQuery,
							new String[] { String.valueOf(quoteProIDNew) });

					System.out.println("Cursor:" + quoteProTaxNew.getCount());
					if (quoteProTaxNew.getCount() < 1) {
						quoteProTaxNew.close();
					}

					quoteProTaxNew.moveToFirst();

					return quoteProTaxNew;

				}
				
				/**
				 * Copies the quote with QuoteID equal to AlertValue into a new salesquotes row and
				 * returns a cursor over the newest quote. The INSERT is sent through rawQuery, so
				 * it only runs when the cursor is first filled, which the getCount call below
				 * does. Dropping that call would leave nothing copied.
				 */
				public Cursor salesquotecopy(String AlertValue, String FormattedDate,
						String strCustomerInvoiceNumber, String SQSyncId) {
					// The six placeholders bind in text order: CreateDate, ModifiedDate,
					// SalesOrderDate, SQSyncId, CustomInvoiceNo, then the source QuoteID. The
					// argument array below must keep that order. The copy also gets OrderNo 'UP',
					// SyncStatus 'N' and SyncType 'O', and every other column comes from the
					// source row.
					String selectQuery = "insert into salesquotes( QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,"
							+ "\n\n"
							+ "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,"
							+ "\n\n"
							+ "SalesTax , ShippingTotal , CreatedBy , CreateDate , ModifiedBy , ModifiedDate , IsActive , IsDeleted , SalesOrderStatus ,"
							+ "\n\n"
							+ "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,"
							+ "\n\n"
							+ " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,"
							+ "\n\n"
							+ " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , SyncStatus , SyncType , SQSyncId ,"
							+ "\n\n"
							+ "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,"
							+ "\n\n"
							+ " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,"
							+ "\n\n"
							+ "Field4Value , CustomNoCheck , CustomInvoiceNo , DebitAmount ,DiscountValue ,DiscountType ,"
							+ "\n\n"

							+ "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID )"
							+ "\n\n"

							+ "select QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,"
							+ "\n\n"
							+ "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,"
							+ "\n\n"
							+ "SalesTax , ShippingTotal , CreatedBy , ? , ModifiedBy , ? , IsActive , IsDeleted , SalesOrderStatus ,"
							+ "\n\n"
							+ "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,"
							+ "\n\n"
							+ " Frequency , CustomerExpenses , ? , Deposit , PONumber ,"
							+ "\n\n"
							+ " RIDate , ShippingName , CusName , CusEmail , CusZipCode , 'UP' , isArchive , 'N' , 'O' , ? ,"
							+ "\n\n"
							+ "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,"
							+ "\n\n"
							+ " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,"
							+ "\n\n"
							+ "Field4Value , CustomNoCheck , ? , DebitAmount ,DiscountValue ,DiscountType ,"
							+ "\n\n"

							+ "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID from salesquotes where QuoteID=?";

					Log.e("select query is::: ", "select Query is::" + selectQuery);
					// creation, modification and order date all take the new date
					Cursor customFieldCursor = db.rawQuery(selectQuery, new String[] {
							String.valueOf(FormattedDate), String.valueOf(FormattedDate),
							String.valueOf(FormattedDate), String.valueOf(SQSyncId),
							String.valueOf(strCustomerInvoiceNumber),
							String.valueOf(AlertValue) });

					// getCount forces the INSERT to execute. The cursor holds no rows, so it is
					// closed here.
					System.out.println("Cursor:" + customFieldCursor.getCount());
					if (customFieldCursor.getCount() < 1) {
						customFieldCursor.close();
					}

					customFieldCursor.moveToFirst();

					// the copy is the most recently inserted quote
					String newSelect = "select * from salesquotes order by QuoteID desc limit 1";

					Cursor salesCursor = db.rawQuery(newSelect, null);

					System.out.println("Cursor:" + salesCursor.getCount());
					if (salesCursor.getCount() < 1) {
						salesCursor.close();
					}

					salesCursor.moveToFirst();

					return salesCursor;

				}

				/**
				 * Copies every custom field and image row of quote AlertValue onto the quote whose
				 * id is passed as salesCursor. Both INSERTs run only when their cursor's getCount
				 * is called. The cursor returned is the one from the custom-field INSERT, not a
				 * query of the new rows.
				 */
				public Cursor customfieldscopy(String AlertValue, String salesCursor,
						String strSalesDatenew, String strICFSyncId) {

					// Placeholders bind in order: new Quoteid, CreateDate, ICFsyncId, source
					// Quoteid. Every copied field row receives the same ICFsyncId, so when a quote
					// has several fields, later lookups by that id match all of them.
					String selectQuery = "insert into  InvoiceCustomFields( Quoteid , StoreID , CustomFieldName,"
							+ "\n"
							+ "CustomField1Value , CreatedBy , CreateDate ,ICFsyncId )"
							+ "\n"
							+ "select  ? , StoreID , CustomFieldName ,"
							+ "\n"
							+ "CustomField1Value , CreatedBy , ? , ? from InvoiceCustomFields where Quoteid=?";

					Log.e("select query is::: ", "select Query is::" + selectQuery);
					Cursor customFieldCursor = db.rawQuery(selectQuery, new String[] {
							String.valueOf(salesCursor), String.valueOf(strSalesDatenew),
							String.valueOf(strICFSyncId), String.valueOf(AlertValue) });

					System.out.println("Cursor:" + customFieldCursor.getCount());
					if (customFieldCursor.getCount() >= 1) {
					} else {
						customFieldCursor.close();
					}

					customFieldCursor.moveToFirst();

					// copy the quote's images as well
					String newSelect = "insert into  salesquotesimg( Images , QuoteID )"
							+ "\n\n"
							+ "select Images , ? from salesquotesimg where Quoteid=?";

					Log.e("select query is::: ", "select Query is::" + newSelect);
					// Arguments are the new quote id, then the source quote id, matching the two
					// placeholders in order.
					Cursor imageCursor = db.rawQuery(newSelect, new String[] {
							String.valueOf(salesCursor), String.valueOf(AlertValue) });

					System.out.println("Cursor:" + imageCursor.getCount());
					if (imageCursor.getCount() < 1) {
						imageCursor.close();
					}

					imageCursor.moveToFirst();

					return customFieldCursor;

				}
				
				
				/**
				 * Copies the single product line matching both quote AlertValue and QuoteProductID
				 * quoteProductId onto quote newSalesCursor, then returns a cursor over the newest
				 * quoteproducts row. If no source row matches, nothing is inserted, but the newest
				 * existing row is still returned.
				 */
				public Cursor quoteproquotecopy(String AlertValue, String newSalesCursor,
						String Cost, String strNewQuoteProSyncId, String quoteProductId) {

					// Placeholders bind in order: new QuoteID, QPSyncId, source quoteid, source
					// QuoteProductID. The copy gets SyncStatus 'N' and SyncType 'O'. The Cost
					// argument is not bound here; CostPrice comes from the source row.
					String selectQuery = "insert into quoteproducts( QuoteID , ProductID , ProductPrice , Qty ,"
							+ "\n"
							+ "Discount , CostPrice , Markup , product_image , ProductName , PDescription , IsConfigurable ,"
							+ "\n"
							+ "ProductCode , TotatAmnt , IsDeleted , SyncStatus , SyncType , QPSyncId , Tax , IsOptional ,"
							+ "\n"
							+ "MeasureMent , TaxName , CGST , CGSTAmount , SGST , SGSTAmount , IGST , IGSTAmount , IsGSTQP ,"
							+ "\n"
							+ "IsTaxInclusive , InclusiveAmount , QpCESSRate ,QpCESSAmount , Type )"
							+ "\n"
							+ "select ? , ProductID , ProductPrice , Qty ,"
							+ "\n"
							+ "Discount , CostPrice , Markup , product_image , ProductName , PDescription , IsConfigurable ,"
							+ "\n"
							+ "ProductCode , TotatAmnt , IsDeleted , 'N' , 'O' , ? , Tax , IsOptional ,"
							+ "\n"
							+ "MeasureMent , TaxName , CGST , CGSTAmount , SGST , SGSTAmount , IGST , IGSTAmount , IsGSTQP ,"
							+ "\n"
							+ "IsTaxInclusive , InclusiveAmount , QpCESSRate ,QpCESSAmount , Type from quoteproducts where quoteid=? and QuoteProductID=? ";

					Log.e("select query is::: ", "select Query is::" + selectQuery);
					Cursor quoteProCursor = db.rawQuery(selectQuery, new String[] {
							String.valueOf(newSalesCursor),
							String.valueOf(strNewQuoteProSyncId),
							String.valueOf(AlertValue), String.valueOf(quoteProductId) });

					// getCount is what makes the INSERT actually run.
					System.out.println("Cursor:" + quoteProCursor.getCount());
					if (quoteProCursor.getCount() < 1) {
						quoteProCursor.close();
					}

					quoteProCursor.moveToFirst();

					// the copy is the most recently inserted quote product
					String newSelect = "select * from quoteproducts order by QuoteProductID desc limit 1";

					Cursor salesCursor = db.rawQuery(newSelect, null);

					System.out.println("Cursor:" + salesCursor.getCount());
					if (salesCursor.getCount() < 1) {
						salesCursor.close();
					}

					salesCursor.moveToFirst();

					return salesCursor;

				}

}

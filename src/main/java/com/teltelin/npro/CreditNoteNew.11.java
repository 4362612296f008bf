package com.teltelin.npro;

import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.LocationProvider;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that assembles credit-note payloads from local database rows. It reads its inputs and
 * writes its results through the instance fields below, so the order of calls matters: each method
 * overwrites its own output field (finalcustom, finalservice, taxservice or Products).
 */
public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
		AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
	/**
	 * The product fields here are scratch state shared across productDataMail() iterations. They
	 * are not per-row values.
	 */
	String Inventory;
	String Stock;
	String VendorID;
	String actualProductPrice;
	String createdDate;
	DataBaseHandler dataBaseHandler;
	String finalcustom;
	String finalservice;
	String modifiedDate;
	String pdescription;
	String prodSyncId;
	String prodimage;
	String prohsncode;
	String store;
	String taxservice;
	String MeasureMent = "";
	String quoTaxName = "";
	String quoTaxValue = "";
	String getproIntra = "";
	String getproInter = "";
	String getProIsgst = "";
	String processrate = "";

	public String[] Products;

	public void productDataMail(String prodId) {


		// An empty id skips all work and leaves Products unchanged. A null id throws here.
		if (!prodId.equals("")) {


			Cursor cursor = dataBaseHandler.getQuoteProductsValue(prodId);


			if (cursor.getCount() != 0) {
				// Rows are read from the cursor's current position and advanced by moveToNext() at
				// the end of each pass. The loop runs exactly getCount() times and never
				// repositions the cursor.
				for (int i = 0; i < cursor.getCount(); i++) {
					String ProductID = cursor.getString(cursor.getColumnIndex("ProductID"));

					String EditCGST = cursor.getString(cursor.getColumnIndex("CGST"));
					String fCGST;
					// Each tax column below follows the same rule: null or empty becomes "0". A
					// numeric field is never blank in the record.
					if (EditCGST != null) {
						if (!EditCGST.isEmpty()) {
							fCGST = cursor.getString(cursor.getColumnIndex("CGST"));
						} else {
							fCGST = "0";
						}
					} else {
						fCGST = "0";
					}

					String EditCGSTAmount =cursor.getString(cursor.getColumnIndex("CGSTAmount"));
					String fCGSTAmount;
					if (EditCGSTAmount != null) {
						if (!EditCGSTAmount.isEmpty()) {
							fCGSTAmount = cursor.getString(cursor.getColumnIndex("CGSTAmount"));
						} else {
							fCGSTAmount = "0";
						}
					} else {
						fCGSTAmount = "0";
					}



					String EditSGST = cursor.getString(cursor.getColumnIndex("SGST"));
					String fSGST;
					if (EditSGST != null) {
						if (!EditSGST.isEmpty()) {
							fSGST = cursor.getString(cursor.getColumnIndex("SGST"));
						} else {
							fSGST = "0";
						}
					} else {
						fSGST = "0";
					}


					String EditSGSTAmount = cursor.getString(cursor.getColumnIndex("SGSTAmount"));
					String fSGSTAmount;
					if (EditSGSTAmount != null) {
						if (!EditSGSTAmount.isEmpty()) {
							fSGSTAmount = cursor.getString(cursor.getColumnIndex("SGSTAmount"));
						} else {
							fSGSTAmount = "0";
						}
					} else {
						fSGSTAmount = "0";
					}

					String EditIGST = cursor.getString(cursor.getColumnIndex("IGST"));
					String fIGST;
					if (EditIGST != null) {
						if (!EditIGST.isEmpty()) {
							fIGST = cursor.getString(cursor.getColumnIndex("IGST"));
						} else {
							fIGST = "0";
						}
					} else {
						fIGST = "0";
					}

					String EditIGSTAmount = cursor.getString(cursor.getColumnIndex("IGSTAmount"));
					String fIGSTAmount;
					if (EditIGSTAmount != null) {
						if (!EditIGSTAmount.isEmpty()) {
							fIGSTAmount = cursor.getString(cursor.getColumnIndex("IGSTAmount"));
						} else {
							fIGSTAmount = "0";
						}
					} else {
						fIGSTAmount = "0";
					}

					String EditIsGSTQP = cursor.getString(cursor.getColumnIndex("IsGSTQP"));
					String fIsGSTQP;
					// Flag columns are normalised to exactly "true" or "false". Any value other
					// than the literal "true", including "1" or "TRUE", becomes "false".
					if (EditIsGSTQP != null) {
						if (!EditIsGSTQP.isEmpty()) {
							if(EditIsGSTQP.equals("true")) {
								fIsGSTQP = "true";
							} else{
								fIsGSTQP = "false";
							}
						} else {
							fIsGSTQP = "false";
						}
					} else {
						fIsGSTQP = "false";
					}

					String EditIsTaxInclusive =  cursor.getString(cursor.getColumnIndex("IsTaxInclusive"));
					String fIsTaxInclusive;
					if (EditIsTaxInclusive != null) {
						if (!EditIsTaxInclusive.isEmpty()) {
							if(EditIsTaxInclusive.equals("true")) {
								fIsTaxInclusive = "true";
							} else{
								fIsTaxInclusive = "false";
							}
						} else {
							fIsTaxInclusive = "false";
						}
					} else {
						fIsTaxInclusive = "false";
					}

					String EditInclusiveAmount = cursor.getString(cursor.getColumnIndex("InclusiveAmount"));
					String fInclusiveAmount;
					if (EditInclusiveAmount != null) {
						if (!EditInclusiveAmount.isEmpty()) {
							fInclusiveAmount = cursor.getString(cursor.getColumnIndex("InclusiveAmount"));
						} else {
							fInclusiveAmount = "0";
						}
					} else {
						fInclusiveAmount = "0";
					}


					String EQpCESSRate = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
					String fQpCESSRate;
					if (EQpCESSRate != null) {
						if (!EQpCESSRate.isEmpty()) {
							fQpCESSRate = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
						} else {
							fQpCESSRate = "0";
						}
					} else {
						fQpCESSRate = "0";
					}

					String EQpCESSAmount = cursor.getString(cursor.getColumnIndex("QpCESSAmount"));
					String fQpCESSAmount;
					if (EQpCESSAmount != null) {
						if (!EQpCESSAmount.isEmpty()) {
							fQpCESSAmount = cursor.getString(cursor.getColumnIndex("QpCESSAmount"));
						} else {
							fQpCESSAmount = "0";
						}
					} else {
						fQpCESSAmount = "0";
					}


					// The product fields below are instance fields. When no product row matches
					// ProductID, they keep whatever the previous quote line (or an earlier call)
					// left, and that carries into this record.
					Cursor cursor1 = dataBaseHandler.getProductValue(ProductID);
					if (cursor1.getCount() != 0) {
						pdescription = cursor1.getString(cursor1.getColumnIndex("Description"));
						createdDate = cursor1.getString(cursor1.getColumnIndex("CreatedDate"));
						modifiedDate = cursor1.getString(cursor1.getColumnIndex("ModifiedDate"));
						Stock = cursor1.getString(cursor1.getColumnIndex("Stock"));
						Inventory = cursor1.getString(cursor1.getColumnIndex("Inventory"));
						prodSyncId = cursor1.getString(cursor1.getColumnIndex("ProdSyncId"));
						actualProductPrice = cursor1.getString(cursor1.getColumnIndex("ProductPrice"));

						VendorID = cursor1.getString(cursor1.getColumnIndex("VendorID"));

						MeasureMent = cursor1.getString(cursor1.getColumnIndex("MeasureMent"));
						quoTaxName  = cursor1.getString(cursor1.getColumnIndex("TaxName"));
						// Unlike the neighbouring columns, TaxValue gets no null check before
						// isEmpty(). It must be non-null in the product row, or this throws.
						if (!cursor1.getString(cursor1.getColumnIndex("TaxValue")).isEmpty()) {
							quoTaxValue = cursor1.getString(cursor1.getColumnIndex("TaxValue"));
						} else {
							quoTaxValue = "0";
						}

						String  EditproIntra = cursor1.getString(cursor1.getColumnIndex("IntraGST"));
						if (EditproIntra != null) {
							if (!EditproIntra.isEmpty()) {
								getproIntra = cursor1.getString(cursor1.getColumnIndex("IntraGST"));
							} else {
								getproIntra = "0";
							}
						} else {
							getproIntra = "0";
						}

						String  EditproInter =  cursor1.getString(cursor1.getColumnIndex("InterGST"));
						if (EditproInter != null) {
							if (!EditproInter.isEmpty()) {
								getproInter = cursor1.getString(cursor1.getColumnIndex("InterGST"));
							} else {
								getproInter = "0";
							}
						} else {
							getproInter = "0";
						}

						String EditIsgst =  cursor1.getString(cursor1.getColumnIndex("IsGST"));
						if (EditIsgst != null) {
							if (!EditIsgst.isEmpty()) {
								if(EditIsgst.equals("true")) {
									getProIsgst = "true";
								} else{
									getProIsgst = "false";
								}
							} else {
								getProIsgst = "false";
							}
						} else {
							getProIsgst = "false";
						}

						// processrate is first loaded with the raw value, then re-read only when
						// non-empty. The net effect is that null or empty becomes "0".
						processrate = cursor1.getString(cursor1.getColumnIndex("CESSRate"));
						if (processrate != null) {
							if (!processrate.isEmpty()) {
								processrate = cursor1.getString(cursor1.getColumnIndex("CESSRate"));
							} else {
								processrate = "0";

							}
						} else {
							processrate = "0";
						}
						prohsncode = cursor1.getString(cursor1.getColumnIndex("HSNCode"));

						// VendorID is written as an empty string rather than "null" when the
						// column is absent.
						if(VendorID == null){
							VendorID = "";
						}
					}

					System.out.println("productData prodId :" + ProductID);

					Cursor cursor2 = dataBaseHandler.getProductImgValue(ProductID);

					// prodimage is reset to null when no image row exists. Unlike the other
					// product fields, it never carries over from a previous line.
					if (cursor2.getCount() != 0) {
						prodimage = cursor2.getString(cursor2.getColumnIndex("Images"));
						Log.e("pairs for Invoiceedit form", "product list" + prodimage);
					}else
					{prodimage = null;}


					// Each record is a flat "Key:value" list joined by "$" and closed with "|".
					// Values are concatenated unescaped, so a value containing "$", ":" or "|"
					// would shift the fields for whoever splits this string. A null field is
					// written as the text "null".
					String finalproduct = "QuoteID:" + prodId
							+ "$ProductCode:"
							+ cursor.getString(cursor.getColumnIndex("ProductCode"))
							+ "$ProductName:"
							+ cursor.getString(cursor.getColumnIndex("ProductName"))
							+ "$ProductPrice:"
							+ cursor.getString(cursor.getColumnIndex("ProductPrice"))
							+ "$CostPrice:"
							+ cursor.getString(cursor.getColumnIndex("CostPrice"))
							+ "$Qty:"
							+ cursor.getString(cursor.getColumnIndex("Qty"))
							+ "$QuoteProductID:"
							+ cursor.getString(cursor.getColumnIndex("QuoteProductID"))
							+ "$ProductID:"
							+ cursor.getString(cursor.getColumnIndex("ProductID"))
							+ "$Discount:"
							+ cursor.getString(cursor.getColumnIndex("Discount"))
							+ "$IsDeleted:"
							+ cursor.getString(cursor.getColumnIndex("IsDeleted"))
							+ "$Markup:"
							+ cursor.getString(cursor.getColumnIndex("Markup"))
							+ "$QPSyncId:"
							+ cursor.getString(cursor.getColumnIndex("QPSyncId"))
							+ "$Tax:"
							+ cursor.getString(cursor.getColumnIndex("Tax"))
							+ "$CGST:"
							+ fCGST
							+ "$CGSTAmount:"
							+ fCGSTAmount
							+ "$SGST:"
							+ fSGST
							+ "$SGSTAmount:"
							+ fSGSTAmount
							+ "$IGST:"
							+ fIGST
							+ "$IGSTAmount:"
							+ fIGSTAmount
							+ "$IsGSTQP:"
							+ fIsGSTQP
							+ "$IsTaxInclusive:"
							+ fIsTaxInclusive
							+ "$InclusiveAmount:"
							+ fInclusiveAmount
							+"$QpCESSRate:"
							+ fQpCESSRate
							+"$QpCESSAmount:"
							+ fQpCESSAmount
							+ "$PDescription:"
							+ pdescription
							+ "$CreatedDate:"
							+ createdDate
							+ "$ModifiedDate:"
							+ modifiedDate
							+ "$Stock:"
							+ Stock
							+ "$AllowInventory:"
							+ Inventory
							+ "$IntraGST:"
							+ getproIntra
							+ "$InterGST:"
							+ getproInter
							+ "$IsGST:"
							+ getProIsgst
							+ "$ProdSyncId:"
							+ prodSyncId
							+ "$CESSRate:"
							+ processrate
							+"$ProductAmount:"
							+cursor.getString(cursor.getColumnIndex("TotatAmnt"))
							+ "$ProductImagePath:"
							+ prodimage
							+ "$ActualProductPrice:"
							+ actualProductPrice
							+ "$MeasureMent:"
							+ MeasureMent
							+ "$TaxName:"
							+ quoTaxName
							+ "$TaxValue:"
							+ quoTaxValue

							+ "$HSNCode:"
							+ prohsncode

							+ "$VendorID:"
							+ VendorID
							+ "|"
							;

					// Products must already hold at least as many slots as this cursor has rows.
					// Slot i receives row i, so earlier contents past the row count are left
					// untouched.
					Products[i] = finalproduct;

					Log.e("PQID IS ::: ", "UUU  "+cursor.getString(cursor.getColumnIndex("QPSyncId")));
					Log.e("finalProduct is:", "finalProduct::: " + Products[i]);



					cursor.moveToNext();
				}
			}
		}

	}

	/**
	 * Builds finalcustom as {"SalesQuotesCustomFields":[...]} for the quote whose id comes from
	 * getSalesQuotesValue(). When that id is empty, finalcustom is left untouched.
	 */
	public void customjsonMail() {
		String Field1Name = "", Field1 = "", Field2Name = "", Field2 = "", Field3Name = "", Field3 = "", Field4Name = "", Field4 = "";

		String lastrecord = "";
		Cursor cursor1 = dataBaseHandler.getSalesQuotesValue();
		if (cursor1.getCount() != 0) {

			lastrecord = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
		}
		if (!lastrecord.equals("")) {
			finalcustom = "";
			JSONArray customarray = new JSONArray();


			// dateFormat is created but not read in this method.
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);

					Cursor cursor = dataBaseHandler.getCustomFValue(lastrecord);
					if (cursor.getCount() != 0) {
						for (int i = 0; i < cursor.getCount(); i++) {

							JSONObject customobject = new JSONObject();
							try {
								Field1 = cursor.getString(cursor.getColumnIndex("Field1"));
								// Every custom column is compared with equals() on the value read.
								// A null column throws NullPointerException here, which the
								// JSONException handler does not catch.
								if (!Field1.equals("")) {
									customobject.put("Field1", cursor.getString(cursor.getColumnIndex("Field1")));
								}
								Field2 = cursor.getString(cursor.getColumnIndex("Field2"));
								if (!Field2.equals("")) {
									customobject.put("Field2", cursor.getString(cursor.getColumnIndex("Field2")));
								}
								Field3 = cursor.getString(cursor.getColumnIndex("Field3"));
								if (!Field3.equals("")) {
									customobject.put("Field3", cursor.getString(cursor.getColumnIndex("Field3")));
								}
								Field4 = cursor.getString(cursor.getColumnIndex("Field4"));
								if (!Field4.equals("")) {
									customobject.put("Field4", cursor.getString(cursor.getColumnIndex("Field4")));
								}

								Field1Name = cursor.getString(cursor.getColumnIndex("Field1Value"));
								if (!Field1Name.equals("")) {
									customobject.put("Field1Value", cursor.getString(cursor.getColumnIndex("Field1Value")));
								}
								Field2Name = cursor.getString(cursor.getColumnIndex("Field2Value"));
								if (!Field2Name.equals("")) {
									customobject.put("Field2Value", cursor.getString(cursor.getColumnIndex("Field2Value")));
								}
								Field3Name = cursor.getString(cursor.getColumnIndex("Field3Value"));
								if (!Field3Name.equals("")) {
									customobject.put("Field3Value", cursor.getString(cursor.getColumnIndex("Field3Value")));
								}
								Field4Name = cursor.getString(cursor.getColumnIndex("Field4Value"));
								if (!Field4Name.equals("")) {
									customobject.put("Field4Value", cursor.getString(cursor.getColumnIndex("Field4Value")));
								}
								// A row whose eight columns are all empty is not added to the
								// array, but finalcustom is still rebuilt. An all-empty quote
								// therefore yields {"SalesQuotesCustomFields":[]}, not an empty
								// string. The non-short-circuit & evaluates every comparison.
								if (Field1.equals("") & Field2.equals("") & Field3.equals("") & Field4.equals("") & Field1Name.equals("") & Field2Name.equals("") & Field3Name.equals("") & Field4Name.equals("")) {
									JSONObject fullobject = new JSONObject();
									fullobject.put("SalesQuotesCustomFields", customarray);
									finalcustom = fullobject.toString();
									System.out.println("service and time");
								} else {
									JSONObject fullobject = new JSONObject();
									// customarray accumulates across rows, and finalcustom is
									// overwritten each pass. The value left after the loop holds
									// every non-empty row.
									customarray.put(customobject);
									fullobject.put("SalesQuotesCustomFields", customarray);
									finalcustom = fullobject.toString();
									System.out.println("service and time");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

							cursor.moveToNext();
						}
					}
				}

	}

	/**
	 * Builds finalservice as {"Services":[...]}, one object per expense row of invId. An empty id
	 * leaves finalservice untouched. An id with no rows yields {"Services":[]}.
	 */
	public void serviceAndTimeDataMail(String invId) {


		if (!invId.equals("")) {
			JSONArray invProdArray = new JSONArray();
			Cursor cursor = dataBaseHandler.getExpenseMasterValue(invId);
			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {

					JSONObject ProductArray = new JSONObject();
					try {


						ProductArray.put("ExpenseID", cursor.getString(cursor.getColumnIndex("ExpenseID")));
						// store is the instance field. It is written as-is for every row, and when
						// it is null, org.json drops the key.
						ProductArray.put("StoreID", store);
						ProductArray.put("Amount", cursor.getString(cursor.getColumnIndex("Amount")));
						ProductArray.put("Category", cursor.getString(cursor.getColumnIndex("Category")));
						// Time entries (Type "T") get generated notes in the form "<Qty> hrs @
						// <Amount>", for example "3 hrs @ 40". Other types copy their Notes
						// column.
						if (cursor.getString(cursor.getColumnIndex("Type")).equals("T")) {
							ProductArray.put("Notes", cursor.getString(cursor.getColumnIndex("Qty")) + " hrs @ " + cursor.getString(cursor.getColumnIndex("Amount")));
						} else {
							ProductArray.put("Notes", cursor.getString(cursor.getColumnIndex("Notes")));
						}
						ProductArray.put("QuoteID", invId);
						ProductArray.put("Type", cursor.getString(cursor.getColumnIndex("Type")));
						ProductArray.put("ExpenseDate", cursor.getString(cursor.getColumnIndex("ExpenseDate")));
						ProductArray.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));


						ProductArray.put("CreatedDate", cursor.getString(cursor.getColumnIndex("CreatedDate")));
						ProductArray.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));


						ProductArray.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
						ProductArray.put("IsDeleted", cursor.getString(cursor.getColumnIndex("IsDeleted")));
						ProductArray.put("ExpSyncId", cursor.getString(cursor.getColumnIndex("ExpSyncId")));
						ProductArray.put("Tax", cursor.getString(cursor.getColumnIndex("Tax")));

						try{
							float taxamount = 0;
							// Tax is a percentage of one unit's Amount, and it is added once, not
							// multiplied by Qty. For example, Amount 50, Tax 10 and Qty 2 give
							// 50*10/100 = 5 tax and a total of 50*2 + 5 = 105.0.
							if(!cursor.getString(cursor.getColumnIndex("Tax")).equals("")){
								taxamount = (Float
										.valueOf(cursor.getString(cursor.getColumnIndex("Amount"))) * Float
										.valueOf(cursor.getString(cursor.getColumnIndex("Tax")))) / 100;
							}
							// Amounts are parsed as float, so the total can carry binary rounding,
							// such as 0.1*3 giving 0.3. An unparsable Amount or Qty is caught
							// below, and then TotalAmount is simply omitted for that row.
							float totalamount = Float
									.valueOf(cursor.getString(cursor.getColumnIndex("Amount"))) * Float
									.valueOf(cursor.getString(cursor.getColumnIndex("Qty"))) + taxamount;

							ProductArray.put("TotalAmount",String.valueOf(totalamount));
						}catch (Exception e){e.printStackTrace();}


						ProductArray.put("Status", cursor.getString(cursor.getColumnIndex("Status")));


						ProductArray.put("CustomerID", cursor.getString(cursor.getColumnIndex("CustomerID")));


						invProdArray.put(ProductArray);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					cursor.moveToNext();
				}
			}
			JSONObject fullObject = new JSONObject();
			try {
				System.out.println(invProdArray);
				fullObject.put("Services", invProdArray);
			} catch (Exception e) {
				e.printStackTrace();
			}

			finalservice = fullObject.toString();
			System.out.println("service and time");
		}
	}

	/**
	 * Builds taxservice as {"Taxes":[...]} from the sales-quote rows matching the quote id
	 * returned by getSalesQuotesValue(). This method always overwrites taxservice, even when the
	 * lookup finds nothing.
	 */
	public void taxData() {
		Log.e("taxData", "taxData");
		JSONArray taxJsonArray = new JSONArray();

		String lastrecord = "";
		Cursor cursor1 = dataBaseHandler.getSalesQuotesValue();
		if (cursor1.getCount() != 0) {

			lastrecord = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
		}

		// When no quote exists, lastrecord stays "" and the overloaded lookup is still called with
		// that empty id.
		Cursor cursor = dataBaseHandler.getSalesQuotesValue(lastrecord);
		if (cursor.getCount() != 0) {
			for (int i = 0; i < cursor.getCount(); i++) {

				JSONObject taxobject = new JSONObject();
				try {
					taxobject.put("TaxName1", cursor.getString(cursor.getColumnIndex("TaxName")));
					String s = cursor.getString(cursor.getColumnIndex("SalesTax"));
					// An empty tax rate is sent as "0.00". A null SalesTax, Tax2 or Tax3 column
					// throws NullPointerException, which is not a JSONException and leaves the
					// method.
					if (s.isEmpty()) {
						taxobject.put("Tax1", "0.00");
					} else {
						taxobject.put("Tax1", s);

					}

					String s1 = cursor.getString(cursor.getColumnIndex("Inclusive"));
					// Inclusive flags are mapped to "1" only for the literal "true". Every other
					// value becomes "0". A null value here also throws.
					if (s1.equals("true")) {
						taxobject.put("Inclusive", "1");

					} else {
						taxobject.put("Inclusive", "0");

					}



					taxobject.put("TaxName2", cursor.getString(cursor.getColumnIndex("TaxName2")));
					String s2 = cursor.getString(cursor.getColumnIndex("Tax2"));
					if (s2.isEmpty()) {
						taxobject.put("Tax2", "0.00");
					} else {
						taxobject.put("Tax2", s2);
					}

					String s3 = cursor.getString(cursor.getColumnIndex("Inclusive2"));
					if (s3.equals("true")) {
						taxobject.put("Inclusive2", "1");
					} else {
						taxobject.put("Inclusive2", "0");
					}


					taxobject.put("TaxName3", cursor.getString(cursor.getColumnIndex("TaxName3")));
					String s5 = cursor.getString(cursor.getColumnIndex("Tax3"));
					if (s5.isEmpty()) {
						taxobject.put("Tax3", "0.00");
					} else {
						taxobject.put("Tax3", s5);
					}

					String s6 = cursor.getString(cursor.getColumnIndex("Inclusive3"));
					if (s6.equals("true")) {
						taxobject.put("Inclusive3", "1");
					} else {
						taxobject.put("Inclusive3", "0");
					}




					taxobject.put("TaxType", cursor.getString(cursor.getColumnIndex("TaxType")));

					taxJsonArray.put(taxobject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				cursor.moveToNext();
			}
		}
		// The wrapper is built even when taxJsonArray is empty, giving {"Taxes":[]}.
		JSONObject fullObject = new JSONObject();
		try {
			System.out.println(taxJsonArray);
			fullObject.put("Taxes", taxJsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		taxservice = fullObject.toString();


	}
}

package com.teltelin.bahaquotespanish;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePartialFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	DataBaseHandler dataBaseHandler;
	String username;
	TextView strdate, enddate;
	String emailto;
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();

	Boolean b = true;

	String quoteid, MeasureMent = "", VendorID, stock, newstock;
	String pdescription, createdDate, modifiedDate, actualProductPrice,
			inventory, prodSyncId;

	String quoTaxName = "", quoTaxValue = "";
	String prohsncode = "", getproIntra = "", getproInter = "", getProIsgst = "";

	String prodimage;
	String processrate = "";

	/**
	 * Sends the message by SMS and registers receivers that show a toast for the sent and
	 * delivered results.
	 */
	private void sendSMS(String phoneNumber, String message) {
		// SENT is built from invoicemail plus the recipient in emailto, and it is passed as the
		// message body, so the message argument is not what gets sent.
		String SENT = getResources().getString(R.string.invoicemail)
				+ " "
				+ emailto;
		String SMS_SENT =  getResources().getString(R.string.smssent1);
		String SMS_DELIVERED =  getResources().getString(R.string.smsdelivered1);

		// Both PendingIntents use request code 0 and are told apart only by their action strings.
		// Those strings come from resources, so the two resources must differ or the sent and
		// delivered callbacks collide.
		PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
				new Intent(SMS_SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(),
				0, new Intent(SMS_DELIVERED), 0);

		// ---when the SMS has been sent---
		getActivity().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				// Result codes not listed here produce no toast.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(getActivity(), R.string.smssent,
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					Toast.makeText(getActivity(), R.string.genericfailure,
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					Toast.makeText(getActivity(), R.string.noservice,
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					Toast.makeText(getActivity(), R.string.nullpdu,
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					Toast.makeText(getActivity(), R.string.radiooff,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(SMS_SENT));

		// ---when the SMS has been delivered---
		getActivity().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(getActivity(), R.string.smsdelivered,
							Toast.LENGTH_SHORT).show();
					break;
				case Activity.RESULT_CANCELED:
					Toast.makeText(getActivity(), R.string.smsnotdelivered,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(SMS_DELIVERED));

		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, SENT, sentPI, deliveredPI);
	}

	/**
	 * Sets the start label to tomorrow. For example, if today is 01/31/2024, the label shows
	 * 02/01/2024, because adding to DAY_OF_YEAR rolls over into the next month and year.
	 */
	private void updateLabel() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar c = (Calendar) Calendar.getInstance().clone();
		c.add(Calendar.DAY_OF_YEAR, 1);

		strdate.setText(sdf.format(c.getTime()));

	}

	/**
	 * Sets the end label to two days from today, one day after the default start date.
	 */
	private void updateLabel1() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, 2);

		enddate.setText(sdf.format(c.getTime()));

	}

	/**
	 * Shows the date currently held in myCalendar, in the same US month/day/year format as the
	 * defaults.
	 */
	private void updateLabel2() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		strdate.setText(sdf.format(myCalendar.getTime()));

	}

	/**
	 * Shows the date currently held in myCalendar1 on the end label.
	 */
	private void updateLabel3() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		enddate.setText(sdf.format(myCalendar1.getTime()));

	}

	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Falls back to the literal "user" when no "user" preference is stored.
		username = sharedPreferences.getString("user", "user");
	}

	String finalproduct;

	/**
	 * Adds each quoted product's Qty back onto its product Stock, one cursor row per quote
	 * product.
	 */
	public void addstock() {
		Log.e("addstock:", "addstock");
		Cursor cursor = dataBaseHandler.getQuoteProductsQty(quoteid);
		if (cursor.getCount() == 0) {
		} else {
			for (int i = 0; i < cursor.getCount(); i++) {

				String Qty = cursor.getString(cursor.getColumnIndex("Qty"));

				String prodId = cursor.getString(cursor
						.getColumnIndex("ProductID"));

				Cursor cursor1 = dataBaseHandler.getProductValue(prodId);

				if (cursor1.getCount() == 0) {
				} else {

					inventory = cursor1.getString(cursor1
							.getColumnIndex("Inventory"));

					stock = cursor1.getString(cursor1.getColumnIndex("Stock"));

					System.out.println("Qty abc:" + Qty);
					System.out.println("stock abc:" + stock);

					// Stock is adjusted only for products whose Inventory flag is exactly the
					// string "true". For example, Qty 3 on the quote and Stock 10 give a newstock
					// of 13.
					if (inventory.equals("true")) {
						// Qty and Stock must both hold integer text. A decimal or empty value
						// throws NumberFormatException and stops the loop partway, leaving earlier
						// products already updated.
						int rqty = Integer.parseInt(Qty);
						int istock = Integer.parseInt(stock);
						int sum2 = rqty + istock;
						newstock = String.valueOf(sum2);

						System.out.println("newstock abc:" + newstock);

						Boolean result1 = dataBaseHandler.UpdateProdList1(prodId, newstock);

						System.out.println("result1 :" + result1);
					}
				}
				// The row advances at the end of every pass, including passes where the product
				// lookup found nothing, so the loop count stays aligned with getCount().
				cursor.moveToNext();

			}

		}

	}

	/**
	 * Builds finalproduct, the serialized product lines for the quote in quoteid, merging each
	 * quote product row with its catalog product row and image row.
	 */
	public void productData() {

		finalproduct = "";
		// Tax, cess and inclusive fields that are null or empty on the quote product row are
		// written as "0". Boolean flags default to "false" unless the stored text is exactly
		// "true".
		Cursor cursor = dataBaseHandler.getQuoteProductsValue(quoteid);
		if (cursor.getCount() == 0) {
		} else {
			for (int i = 0; i < cursor.getCount(); i++) {
				String cgst = cursor.getString(cursor
						.getColumnIndex("CGST"));
				if (cgst != null) {
					if (!cgst.isEmpty()) {
						cgst = cursor.getString(cursor
								.getColumnIndex("CGST"));
					} else {
						cgst = "0";
					}
				} else {
					cgst = "0";
				}
				String cgstAmount = cursor.getString(cursor
						.getColumnIndex("CGSTAmount"));
				if (cgstAmount != null) {
					if (!cgstAmount.isEmpty()) {
						cgstAmount = cursor.getString(cursor
								.getColumnIndex("CGSTAmount"));
					} else {
						cgstAmount = "0";
					}
				} else {
					cgstAmount = "0";
				}
				String sgst = cursor.getString(cursor
						.getColumnIndex("SGST"));
				if (sgst != null) {
					if (!sgst.isEmpty()) {
						sgst = cursor.getString(cursor
								.getColumnIndex("SGST"));
					} else {
						sgst = "0";
					}
				} else {
					sgst = "0";
				}
				String sgstAmount = cursor.getString(cursor
						.getColumnIndex("SGSTAmount"));
				if (sgstAmount != null) {
					if (!sgstAmount.isEmpty()) {
						sgstAmount = cursor.getString(cursor
								.getColumnIndex("SGSTAmount"));
					} else {
						sgstAmount = "0";
					}
				} else {
					sgstAmount = "0";
				}
				String igst = cursor.getString(cursor
						.getColumnIndex("IGST"));
				if (igst != null) {
					if (!igst.isEmpty()) {
						igst = cursor.getString(cursor
								.getColumnIndex("IGST"));
					} else {
						igst = "0";
					}
				} else {
					igst = "0";
				}
				String igstAmount = cursor.getString(cursor
						.getColumnIndex("IGSTAmount"));
				if (igstAmount != null) {
					if (!igstAmount.isEmpty()) {
						igstAmount = cursor.getString(cursor
								.getColumnIndex("IGSTAmount"));
					} else {
						igstAmount = "0";
					}
				} else {
					igstAmount = "0";
				}
				String isgstqp = cursor.getString(cursor
						.getColumnIndex("IsGSTQP"));
				if (isgstqp != null) {
					if (!isgstqp.isEmpty()) {
						if (isgstqp.equals("true")) {
							isgstqp = "true";
						} else {
							isgstqp = "false";
						}
					} else {
						isgstqp = "false";
					}
				} else {
					isgstqp = "false";
				}
				String istaxInclusive = cursor.getString(cursor
						.getColumnIndex("IsTaxInclusive"));
				if (istaxInclusive != null) {
					if (!istaxInclusive.isEmpty()) {
						if (istaxInclusive.equals("true")) {
							istaxInclusive = "true";
						} else {
							istaxInclusive = "false";
						}
					} else {
						istaxInclusive = "false";
					}
				} else {
					istaxInclusive = "false";
				}
				String inclusiveAmount = cursor.getString(cursor
						.getColumnIndex("InclusiveAmount"));
				if (inclusiveAmount != null) {
					if (!inclusiveAmount.isEmpty()) {
						inclusiveAmount = cursor.getString(cursor
								.getColumnIndex("InclusiveAmount"));
					} else {
						inclusiveAmount = "0";
					}
				} else {
					inclusiveAmount = "0";
				}
				String qpCessRate = cursor.getString(cursor
						.getColumnIndex("QpCESSRate"));
				if (qpCessRate != null) {
					if (!qpCessRate.isEmpty()) {
						qpCessRate = cursor.getString(cursor
								.getColumnIndex("QpCESSRate"));
					} else {
						qpCessRate = "0";
					}
				} else {
					qpCessRate = "0";
				}
				String qpCessAmount = cursor.getString(cursor
						.getColumnIndex("QpCESSAmount"));
				if (qpCessAmount != null) {
					if (!qpCessAmount.isEmpty()) {
						qpCessAmount = cursor.getString(cursor
								.getColumnIndex("QpCESSAmount"));
					} else {
						qpCessAmount = "0";
					}
				} else {
					qpCessAmount = "0";
				}
				String prodId = cursor.getString(cursor
						.getColumnIndex("ProductID"));

				Cursor cursor1 = dataBaseHandler.getProductValue(prodId);

				// When the product no longer exists in the catalog, the fields filled by the
				// previous iteration are left unchanged. That product's record then repeats the
				// earlier product's description, stock, price and tax values.
				if (cursor1.getCount() == 0) {

				} else {

					pdescription = cursor1.getString(cursor1
							.getColumnIndex("Description"));

					createdDate = cursor1.getString(cursor1
							.getColumnIndex("CreatedDate"));

					modifiedDate = cursor1.getString(cursor1
							.getColumnIndex("ModifiedDate"));

					stock = cursor1.getString(cursor1.getColumnIndex("Stock"));

					actualProductPrice = cursor1.getString(cursor1
							.getColumnIndex("ProductPrice"));

					inventory = cursor1.getString(cursor1
							.getColumnIndex("Inventory"));

					prodSyncId = cursor1.getString(cursor1
							.getColumnIndex("ProdSyncId"));

					VendorID = cursor1.getString(cursor1
							.getColumnIndex("VendorID"));

					MeasureMent = cursor1.getString(cursor1
							.getColumnIndex("MeasureMent"));

					quoTaxName = cursor1.getString(cursor1
							.getColumnIndex("TaxName"));

					// TaxValue is checked only for empty, not null, unlike the other columns here.
					// Empty becomes "0".
					if (!cursor1.getString(cursor1.getColumnIndex("TaxValue"))
							.isEmpty()) {
						quoTaxValue = cursor1.getString(cursor1
								.getColumnIndex("TaxValue"));
					} else {
						quoTaxValue = "0";
					}

					prohsncode = cursor1.getString(cursor1
							.getColumnIndex("HSNCode"));

					String intraGST = cursor1.getString(cursor1
							.getColumnIndex("IntraGST"));
					if (intraGST != null) {
						if (!intraGST.isEmpty()) {
							intraGST = cursor1.getString(cursor1
									.getColumnIndex("IntraGST"));
							getproIntra = intraGST;
						} else {
							intraGST = "0";
							getproIntra = intraGST;
						}
					} else {
						intraGST = "0";
						getproIntra = intraGST;
					}
					String interGST = cursor1.getString(cursor1
							.getColumnIndex("InterGST"));
					if (interGST != null) {
						if (!interGST.isEmpty()) {
							interGST = cursor1.getString(cursor1
									.getColumnIndex("InterGST"));
							getproInter = interGST;
						} else {
							interGST = "0";
							getproInter = interGST;
						}
					} else {
						interGST = "0";
						getproInter = interGST;
					}
					String isgst = cursor1.getString(cursor1
							.getColumnIndex("IsGST"));
					if (isgst != null) {
						if (!isgst.isEmpty()) {
							if (isgst.equals("true")) {
								getProIsgst = "true";
							} else {
								getProIsgst = "false";
							}
						} else {
							getProIsgst = "false";
						}
					} else {
						getProIsgst = "false";
					}
					processrate = cursor1.getString(cursor1
							.getColumnIndex("CESSRate"));
					if (processrate != null) {
						if (!processrate.isEmpty()) {
							processrate = cursor1.getString(cursor1
									.getColumnIndex("CESSRate"));
						} else {
							processrate = "0";
						}
					} else {
						processrate = "0";
					}

					// VendorID is replaced only when it is null, so a null vendor is written as an
					// empty value instead of the text "null".
					if (VendorID == null) {
						VendorID = "";
					}
				}

				System.out.println("productData prodId :" + prodId);

				Cursor cursor3 = dataBaseHandler.getProductImgValue(prodId);
				// No image row gives a null prodimage, which the record writes as the text "null".
				if (cursor3.getCount() == 0) {
					prodimage = null;
				} else {

					prodimage = cursor3.getString(cursor3
							.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form", "product list"
							+ prodimage);
				}

				// Values are joined as raw text, so a value that contains "$", "|" or ":" will
				// merge with its neighbours once the string is split. Null values appear as the
				// literal text "null", for example ProductImagePath:null when no image row exists.
				String ProList = "QuoteID:" + quoteid + "$"

						+ "ProductCode:"
						+ cursor.getString(cursor
								.getColumnIndex("ProductCode"))
						+ "$"
						+ "ProductName:"
						+ cursor.getString(cursor
								.getColumnIndex("ProductName"))
						+ "$"
						+ "ProductPrice:"
						+ cursor.getString(cursor
								.getColumnIndex("ProductPrice"))
						+ "$"
						+ "CostPrice:"
						+ cursor.getString(cursor.getColumnIndex("CostPrice"))
						+ "$"
						+ "Qty:"
						+ cursor.getString(cursor.getColumnIndex("Qty"))
						+ "$"
						+ "QuoteProductID:"
						+ cursor.getString(cursor
								.getColumnIndex("QuoteProductID"))
						+ "$"
						+

						"ProductID:"
						+ cursor.getString(cursor.getColumnIndex("ProductID"))
						+ "$"
						+ "Discount:"
						+ cursor.getString(cursor.getColumnIndex("Discount"))
						+ "$"
						+ "IsDeleted:"
						+ cursor.getString(cursor.getColumnIndex("IsDeleted"))
						+ "$"
						+ "Markup:"
						+ cursor.getString(cursor.getColumnIndex("Markup"))
						+ "$"
						+ "QPSyncId:"
						+ cursor.getString(cursor.getColumnIndex("QPSyncId"))
						+ "$"
						+ "Tax:"
						+ cursor.getString(cursor.getColumnIndex("Tax"))
						+ "$"
						+ "CGST:" + cgst
						+"$"
						+ "CGSTAmount:" + cgstAmount
						+ "$"
						+ "SGST:" + sgst
						+ "$"
						+ "SGSTAmount:" + sgstAmount
						+ "$"
						+ "IGST:" + igst
						+ "$"
						+ "IGSTAmount:" + igstAmount
						+ "$"
						+ "IsGSTQP:" + isgstqp
						+ "$"
						+ "IsTaxInclusive:"
						+ istaxInclusive
						+ "$"
						+ "InclusiveAmount:"
						+ inclusiveAmount
						+ "$"
						+ "QpCESSRate:" + qpCessRate
						+"$"
						+ "QpCESSAmount:"
						+ qpCessAmount
						+ "$"
						+ "PDescription:"
						+ pdescription
						+ "$"
						+ "CreatedDate:"
						+ createdDate
						+ "$"
						+ "ModifiedDate:"
						+ modifiedDate
						+ "$"
						+ "Stock:"
						+ stock
						+ "$"
						+ "AllowInventory:"
						+ inventory
						+ "$"
						+ "IntraGST:"
						+ getproIntra
						+ "$"
						+ "InterGST:"
						+ getproInter
						+ "$"
						+ "IsGST:"
						+ getProIsgst
						+ "$"
						+ "ProdSyncId:"
						+ prodSyncId
						+ "$"
						+ "CESSRate:"
						+ processrate
						+ "$"
						+ "ProductAmount:"
						+ cursor.getString(cursor
								.getColumnIndex("TotatAmnt"))
						+ "$"
						+ "ProductImagePath:"

						+ prodimage

						+ "$"
						+ "ActualProductPrice:"
						+ actualProductPrice
						+ "$"
						+ "MeasureMent:"
						+ MeasureMent
						+ "$"
						+ "VendorID:"
						+ VendorID
						+ "$"
						+ "TaxName:"
						+ quoTaxName
						+ "$"
						+ "TaxValue:"
						+ quoTaxValue
						+ "$"
						+ "HSNCode:"
						+ prohsncode
						+ "|";

				// Each product record ends in "|" and each field inside it ends in "$", so the
				// accumulated string is a "|"-separated list of "$"-separated "Key:value" pairs,
				// in the order the quote's cursor returns the rows.
				finalproduct = finalproduct + ProList;
				Log.e("PQID IS ::: ",
						"UUU  "
								+ cursor.getString(cursor
										.getColumnIndex("QPSyncId")));

				Log.e("finalProduct is:", "finalProduct::: " + finalproduct);

				cursor.moveToNext();
			}
		}

	}

	String finalcustom;

	/**
	 * Builds finalcustom as a JSON object with the key "SalesQuotesCustomFields" from the quote's
	 * custom field rows.
	 */
	public void customjson() {
		finalcustom = "";
		JSONArray jsonArray = new JSONArray();
		// This formatter is not used in this method.
		SimpleDateFormat ddmmmyyyy = new SimpleDateFormat("MM/dd/yyyy",
				Locale.US);
		Cursor cursor = dataBaseHandler.getCustomFValue(quoteid);
		if (cursor.getCount() == 0) {
		} else {
			for (int i = 0; i < cursor.getCount(); i++) {
				JSONObject customFileds = new JSONObject();
				try {

					// Each FieldN column is assumed to be non-null. A null cell would make equals
					// throw a NullPointerException here, and that exception is not caught by the
					// JSONException handler.
					String filed1 = cursor.getString(cursor
							.getColumnIndex("Field1"));
					// Only non-empty custom fields become JSON keys, so a consumer must treat a
					// missing key the same as an empty field.
					if (!filed1.equals("")) {
						customFileds.put("Field1", cursor.getString(cursor
								.getColumnIndex("Field1")));
					}
					String filed2 = cursor.getString(cursor
							.getColumnIndex("Field2"));
					if (!filed2.equals("")) {
						customFileds.put("Field2", cursor.getString(cursor
								.getColumnIndex("Field2")));
					}
					String filed3 = cursor.getString(cursor
							.getColumnIndex("Field3"));
					if (!filed3.equals("")) {
						customFileds.put("Field3", cursor.getString(cursor
								.getColumnIndex("Field3")));
					}
					String filed4 = cursor.getString(cursor
							.getColumnIndex("Field4"));
					if (!filed4.equals("")) {
						customFileds.put("Field4", cursor.getString(cursor
								.getColumnIndex("Field4")));
					}
					String filed1value = cursor.getString(cursor
							.getColumnIndex("Field1Value"));
					if (!filed1value.equals("")) {
						customFileds.put("Field1Value", cursor.getString(cursor
								.getColumnIndex("Field1Value")));
					}
					String filed2value = cursor.getString(cursor
							.getColumnIndex("Field2Value"));
					if (!filed2value.equals("")) {
						customFileds.put("Field2Value", cursor.getString(cursor
								.getColumnIndex("Field2Value")));
					}
					String filed3value = cursor.getString(cursor
							.getColumnIndex("Field3Value"));
					if (!filed3value.equals("")) {
						customFileds.put("Field3Value", cursor.getString(cursor
								.getColumnIndex("Field3Value")));
					}
					String filed4value = cursor.getString(cursor
							.getColumnIndex("Field4Value"));
					if (!filed4value.equals("")) {
						customFileds.put("Field4Value", cursor.getString(cursor
								.getColumnIndex("Field4Value")));
					}

					// This branch runs only when all eight fields and values are empty strings.
					// The current row is then left out of the array, but finalcustom is still
					// rebuilt, so it always reflects the array as of the last row read.
					if (filed1.equals("") & filed2.equals("")
							& filed3.equals("") & filed4.equals("")
							& filed1value.equals("") & filed2value.equals("")
							& filed3value.equals("") & filed4value.equals("")) {
						JSONObject allCustomFileds = new JSONObject();
						allCustomFileds.put("SalesQuotesCustomFields",
								jsonArray);
						// If every row is empty, the result is {"SalesQuotesCustomFields":[]}. If
						// the cursor has no rows at all, finalcustom stays "".
						finalcustom = allCustomFileds.toString();
						System.out.println("service and time");
					} else {
						JSONObject allCustomFileds = new JSONObject();
						// Rows accumulate in one array shared across loop iterations. Each pass
						// overwrites finalcustom with the full array so far, so only the value
						// after the last row is complete.
						jsonArray.put(customFileds);
						allCustomFileds.put("SalesQuotesCustomFields",
								jsonArray);
						finalcustom = allCustomFileds.toString();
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

package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.model.GeneNumber;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.App;
import com.teltelin.retroapi.ErrorCallback;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

	double taxValue, taxValue2, taxValue3, currentLatitude, currentLongitude, discountvalid;

	String Quoteid, dateformat;
	int totInv;
	String proval ="a";
	Calendar dueDateCalender = Calendar.getInstance();
	StringBuilder sbAddress;
	public String[] ProductCode;
	String productval, cusval, locationAddress = "", paramaction = "";
	TextView cus_invno,dueDate ;
	Button savemail;
	EditText eddiscounttotal, edsalestax, edsalestax2, edsalestax3;
	String disType = "-";
	String getCustomdata;
	String customcheck;
	int position;
	Context context;
	boolean statusSaveAction;

	@Override
	public void handleNewLocation(Location location) {
		try {

			if (isOnline()) {

				currentLatitude = location.getLatitude();
				currentLongitude = location.getLongitude();
				getAddressFromLocation(new LatLng(currentLatitude, currentLongitude));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getAddressFromLocation(LatLng latLng) {
		Geocoder geocoder = new Geocoder(EstimateEditForm.this);
		try {
			List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);
				sbAddress = new StringBuilder();
				if (address.getAddressLine(0) != null) {
					sbAddress.append(address.getAddressLine(0)).append("\n");
				}
				sbAddress.append(address.getLocality()).append(",");
				sbAddress.append(address.getPostalCode()).append(",");
				sbAddress.append(address.getCountryName());
			}
		} catch (IOException e) {

			e.printStackTrace();
		}

		// This runs even when no address was found or the geocoder threw. In that case sbAddress
		// keeps the previous lookup's text, or is still null on the first call, and toString then
		// throws.
		locationAddress = sbAddress.toString();
	}

	/**
	 * This validates the form and, only if it passes, shows the save options dialog. On failure it
	 * shows one toast, the first matching case out of product, customer, tax or discount.
	 */
	public void SaveNow() {
		// An empty ProductCode array forces the "no products" state, whatever productval held
		// before.
		if (ProductCode.length == 0) {
			productval = "xy";
		}
		String salesTax_new = edsalestax.getText().toString().trim();
		String salesTax2_new = edsalestax2.getText().toString().trim();
		String salesTax3_new = edsalestax3.getText().toString().trim();

		// Each tax value is parsed only when its field is non-empty. An empty field leaves the
		// previous taxValue unchanged instead of resetting it to 0. A comma is turned into a dot
		// so that decimal commas parse.
		if (!salesTax_new.equals("")) {
			taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));

		}

		if (!salesTax2_new.equals("")) {

			taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));
		}

		if (!salesTax3_new.equals("")) {

			taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));

		}

		// The discount only counts toward the 100 limit when it is a percentage. Flat discounts
		// are checked as 0.
		if (disType.equals("%")) {
			if (!(eddiscounttotal.getText().length() == 0)) {
				discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
			} else {
				discountvalid = 0.00;
			}
		} else {
			discountvalid = 0.00;
		}

		// "xyz" marks that products were entered, "800000" that no customer is selected
		if (productval == "xyz" & cusval != "800000" && taxValue <= 100.00 && taxValue2 <= 100.00
				&& taxValue3 <= 100.00 && discountvalid <= 100.00) {
			Log.e("Tax Value is", "Tax Value" + taxValue);

			final Dialog dialog_type = new Dialog(EstimateEditForm.this);

			dialog_type.setContentView(R.layout.saveimg_invoice_option);
			dialog_type.setTitle(R.string.Invoice);

			Button saveonly = (Button) dialog_type.findViewById(R.id.saveonly);
			Button saveandmail = (Button) dialog_type.findViewById(R.id.savemail);
			Button cancel = (Button) dialog_type.findViewById(R.id.cancelestimate);
			Button saveandnew = (Button) dialog_type.findViewById(R.id.saveandnew);

			saveonly.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					try {
						paramaction = "Insert";
						statusSaveAction = false;

						saveimg_calc();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			saveandnew.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					paramaction = "Insert";
					statusSaveAction = true;
					saveimg_calc();
					dialog_type.dismiss();
				}
			});

			saveandmail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Unlike the other buttons, paramaction is set after saveimg_calc runs. That
					// call therefore sees whatever paramaction held before, not "SaveAndMail".
					statusSaveAction = false;
					saveimg_calc();
					paramaction = "SaveAndMail";
					dialog_type.dismiss();
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					statusSaveAction = false;
					dialog_type.dismiss();
				}
			});
			dialog_type.show();

			// The custom invoice number is captured after the dialog is shown but before any
			// button can be pressed, because show() does not block. The value is trimmed, and an
			// empty field gives an empty string.
			if (cus_invno.getText().toString().length() != 0) {

				customcheck = "true";

			} else {

				customcheck = "false";
			}

			if (customcheck.equals("true")) {
				if (cus_invno.getText().toString().length() != 0) {
					getCustomdata = cus_invno.getText().toString().trim();
				}

			} else {
				getCustomdata = "";
			}

		} else {
			System.out.println("productval" + productval);
			System.out.println("cusval" + cusval);
			if (productval == "xyz" & cusval == "800000") {
				Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
			} else if (productval != "xyz" & cusval != "800000") {
				Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
			} else if (productval != "xyz" & cusval == "800000") {
				Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT)
						.show();
			} else if (taxValue > 100.00) {
				Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
			} else if (taxValue2 > 100.00) {
				Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
			} else if (taxValue3 > 100.00) {
				Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
			} else if (discountvalid > 100.00) {
				Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
			}

			// This is an identity comparison against the literal, like the checks above.
			if (proval == "bnb") {

				proval = "";
			}

		}

	}

	DataBaseHandler dataBaseHandler;
	String invoiceLocationxml;

	/**
	 * Builds a JSON object of the form {"InvoiceLocation":[...]} from the location rows of the
	 * current Quoteid, and stores it in invoiceLocationxml. If there are no rows, the array is
	 * empty. Despite the name, the output is JSON.
	 */
	public void InvoiceLocationXML() {

		invoiceLocationxml = "";
		JSONArray jsonArray1=new JSONArray();

		Cursor LocationVal=dataBaseHandler.MailSalLocation(Quoteid);

		if (LocationVal.getCount() != 0) {

			// The loop reads the current row before calling moveToNext, so it assumes
			// MailSalLocation returns the cursor already positioned on the first row. Otherwise
			// the first getString would fail.
			for (int i = 0; i < LocationVal.getCount(); i++) {

				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("LOID", LocationVal.getString(LocationVal.getColumnIndex("LOID")));

					String qv = LocationVal.getString(LocationVal.getColumnIndex("QuoteID"));
					Cursor getQid = dataBaseHandler.getSalesQuteid(qv);
					// The local QuoteID is swapped for the synced id from the sales quote row. If
					// no such row exists, an empty string is sent. getString is read without
					// moving this cursor, so it relies on getSalesQuteid returning a cursor that
					// already sits on its first row.
					jsonObject.put("QuoteID", getQid.getCount()!=0?getQid.getString(getQid.getColumnIndex("SQSyncId")):"");
					jsonObject.put("longitude", LocationVal.getString(LocationVal.getColumnIndex("longitude")));
					jsonObject.put("latitude", LocationVal.getString(LocationVal.getColumnIndex("latitude")));
					jsonObject.put("Address", LocationVal.getString(LocationVal.getColumnIndex("Address")));
					jsonObject.put("StoreID", LocationVal.getString(LocationVal.getColumnIndex("StoreID")));
					jsonObject.put("UserID", LocationVal.getString(LocationVal.getColumnIndex("UserID")));
					jsonObject.put("SyncStatus", LocationVal.getString(LocationVal.getColumnIndex("SyncStatus")));
					jsonObject.put("SyncType", LocationVal.getString(LocationVal.getColumnIndex("SyncType")));
					jsonObject.put("LocationSyncID",LocationVal.getString(LocationVal.getColumnIndex("LocationSyncID")));
					jsonObject.put("CreateDate", LocationVal.getString(LocationVal.getColumnIndex("CreateDate")));
					jsonObject.put("IsDeleted",LocationVal.getString(LocationVal.getColumnIndex("IsDeleted")));

					jsonArray1.put(jsonObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				LocationVal.moveToNext();
			}

		}

		JSONObject parent = new JSONObject();
		try {
			System.out.println(jsonArray1);
			parent.put("InvoiceLocation", jsonArray1);

		} catch (Exception e) {

			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		invoiceLocationxml = parent.toString();

	}

	String salesTerixml="";
	/**
	 * Serialises every offline SalesTerritory row as {"SalesTerritory":[...]} into salesTerixml. A
	 * row whose put fails is dropped, but the loop continues.
	 */
	public void SalesTerritoryUploadXML() {

		salesTerixml = "";
		JSONArray jsonArray=new JSONArray();

		Cursor TerritoryVal=dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");

		if (TerritoryVal.getCount() != 0) {

			for (int i = 0; i < TerritoryVal.getCount(); i++) {

				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("TerID", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerID")));
					jsonObject.put("StoreID", TerritoryVal.getString(TerritoryVal.getColumnIndex("StoreID")));
					jsonObject.put("UserID", TerritoryVal.getString(TerritoryVal.getColumnIndex("UserID")));
					jsonObject.put("TerName", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerName")));
					jsonObject.put("SyncStatus", TerritoryVal.getString(TerritoryVal.getColumnIndex("SyncStatus")));
					jsonObject.put("TerSyncID", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerSyncID")));
					jsonObject.put("CreateDate", TerritoryVal.getString(TerritoryVal.getColumnIndex("CreateDate")));
					jsonObject.put("isDeleted",TerritoryVal.getString(TerritoryVal.getColumnIndex("isDeleted")));
					jsonObject.put("SyncType",TerritoryVal.getString(TerritoryVal.getColumnIndex("SyncType")));
					jsonObject.put("Terlatitude", TerritoryVal.getString(TerritoryVal.getColumnIndex("Terlatitude")));
					jsonObject.put("Terlongitude", TerritoryVal.getString(TerritoryVal.getColumnIndex("Terlongitude")));
					jsonArray.put(jsonObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				TerritoryVal.moveToNext();
			}

		}

		JSONObject parent = new JSONObject();
		try {
			System.out.println(jsonArray);
			parent.put("SalesTerritory", jsonArray);

		} catch (Exception e) {

			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		salesTerixml = parent.toString();

	}

	String Terimappingxml;
	/**
	 * Serialises the TerritoryCustomerMapping rows as {"TerritoryCustomerMapping":[...]} into
	 * Terimappingxml.
	 */
	public void TerritoryCustomerMappingUploadXML() {

		Terimappingxml = "";
		JSONArray jsonArray=new JSONArray();

		Cursor TerritoryVal=dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");

		if (TerritoryVal.getCount() != 0) {

			for (int i = 0; i < TerritoryVal.getCount(); i++) {

				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("TerMapID", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerMapID")));
					jsonObject.put("StoreID", TerritoryVal.getString(TerritoryVal.getColumnIndex("StoreID")));
					jsonObject.put("UserID", TerritoryVal.getString(TerritoryVal.getColumnIndex("UserID")));
					String ter=TerritoryVal.getString(TerritoryVal.getColumnIndex("TerID"));
					Cursor terSynm=dataBaseHandler.getSaleTeriID(ter);
					// Local foreign keys are mapped to server ids: TerID becomes TerSyncID and
					// CustID becomes CustSyncId. Either one falls back to an empty string when the
					// lookup finds no row.
					jsonObject.put("TerID", terSynm.getCount()!=0?terSynm.getString(terSynm.getColumnIndex("TerSyncID")):"");
					String cus=TerritoryVal.getString(TerritoryVal.getColumnIndex("CustID"));
					Cursor customer=dataBaseHandler.getCustomerValue(cus);
					jsonObject.put("CustID", customer.getCount()!=0?customer.getString(customer.getColumnIndex("CustSyncId")):"");
					jsonObject.put("SyncStatus", TerritoryVal.getString(TerritoryVal.getColumnIndex("SyncStatus")));
					jsonObject.put("TerMapSyncID", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerMapSyncID")));
					jsonObject.put("CreateDate", TerritoryVal.getString(TerritoryVal.getColumnIndex("CreateDate")));
					jsonObject.put("isDeleted",TerritoryVal.getString(TerritoryVal.getColumnIndex("isDeleted")));
					jsonObject.put("SyncType",TerritoryVal.getString(TerritoryVal.getColumnIndex("SyncType")));

					jsonArray.put(jsonObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				TerritoryVal.moveToNext();
			}

		}

		JSONObject parent = new JSONObject();
		try {
			System.out.println(jsonArray);
			parent.put("TerritoryCustomerMapping", jsonArray);

		} catch (Exception e) {

			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		Terimappingxml = parent.toString();

	}

	/**
	 * Shows a plan-limit dialog whose positive button opens App_Plan. The GotoPaid preference is
	 * written as soon as the dialog is shown, whether or not the user taps the button.
	 */
	public void StorerLimit(String message, String feature) {

		try {
			DialogInterface.OnClickListener diloglistener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					switch (i) {
						case DialogInterface.BUTTON_POSITIVE:

							Intent intent = null;

							try {

								intent = new Intent(getApplicationContext(),App_Plan.class);

								startActivity(intent);

							} catch (Exception e) {

								e.printStackTrace();
							}

							break;

					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(message);
			builder.setIcon(R.drawable.sync_error1);
			builder.setCancelable(true);
			builder.setMessage(feature).setPositiveButton("Upgrade Account", diloglistener).show();

			savePreferences("GotoPaid", "GotoPaid");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread and returns success. The result is
		// ignored.
		editor.commit();
	}

	String monthStartDate = "", monthEndDate = "";

	public void getCurdata() {

		Calendar myCal1 = Calendar.getInstance();
		int month = myCal1.get(Calendar.MONTH);

		Calendar calendar = new GregorianCalendar();

		// Setting the day to 1, then adding one month and subtracting one day, gives the last day
		// of the month. For example, 2024-02-01 becomes 2024-03-01, then 2024-02-29. The year
		// comes from the new GregorianCalendar, which is the current date.
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		Date monthFirstDate = calendar.getTime();

		calendar.add(Calendar.MONTH, +1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		Date monthLastDate = calendar.getTime();

		SimpleDateFormat formatx = new SimpleDateFormat("yyyy-MM-dd");
		monthStartDate = formatx.format(monthFirstDate);
		monthEndDate = formatx.format(monthLastDate);

		Cursor invnocount = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);

		if (invnocount.getCount() != 0) {

			for (int i = 0; i < invnocount.getCount(); i++) {

				// Each pass reads the same current row, because the cursor is never advanced.
				// totInv therefore ends up as the Totinv value of that row, and a non-numeric
				// value throws NumberFormatException.
				totInv = Integer.parseInt(invnocount.getString(invnocount.getColumnIndex("Totinv")));

			}

		}

	}

	public void setTerming(String termingValue) {

		// position picks the payment term: 1 is 90 days, 2 is 60, 3 is 45, 4 is 30 and 5 is 15
		// days from today. Any other value keeps dueDateCalender as it is, since the add of 0 days
		// changes nothing.
		if (position == 1) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DATE, 90);

            // The date is always formatted as MM/dd/yyyy in Locale.US first. Only the dd/MM/yyyy
            // preference converts it through FormatList, so any other dateformat value shows the
            // US form.
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else if (position == 2) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DATE, 60);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else if (position == 3) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DAY_OF_YEAR, 45);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else if (position == 4) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DATE, 30);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else if (position == 5) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DATE, 15);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else {

			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			dueDateCalender.setTime(dueDateCalender.getTime());
			dueDateCalender.add(Calendar.DAY_OF_MONTH, 0);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(dueDateCalender.getTime())));

            } else {

                dueDate.setText(sdfx.format(dueDateCalender.getTime()));
            }

		}
	}
	String store;
	private void getInvNum() {

		// Asks the server for the next document number for the store and salesOrderStatus. A "200"
		// status fills cus_invno. Any other status, or a null one, shows the server's message
		// instead.
		ApiFactory.createService(this, ApiRequest.class).getNestNum(store, salesOrderStatus).enqueue(new ErrorCallback.MyCallback<GeneNumber>() {
			@Override
			public void success(final Response<GeneNumber> response) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						try {

							String status = response.body().getStatus();
							String message = response.body().getMessage();

							if (status != null) {
								if (status.equals("200")) {
									String nextNumber;
									final List<GeneNumber.ObjectListArray> objectListArray = response.body().get_object();

									// Only the first list entry is used. An empty list throws,
									// which ends in the generic "Please try later!" toast.
									nextNumber = objectListArray.get(0).getNextNumber();

									invNumber = nextNumber;

									cus_invno.setText(invNumber);

									Toast.makeText(getApplicationContext(), invNumber, Toast.LENGTH_LONG).show();

								} else {
									Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {

							Toast.makeText(getApplicationContext(), "Please try later!", Toast.LENGTH_LONG).show();
						}
					}
				});
			}

			@Override
			public void error(String s) {
				App.getInstance().showErrorDialog(s, EstimateEditForm.this);
			}
		}, EstimateEditForm.this, true);
	}

	String invNumber = "";
	String salesOrderStatus;

	/**
	 * Strips every non-digit character, so "INV-0042" becomes "0042". Leading zeros are kept, and
	 * a null argument throws.
	 */
	public static String getOnlyDigits(String s) {

		Pattern pattern = Pattern.compile("[^0-9]");
		Matcher matcher = pattern.matcher(s);
		return matcher.replaceAll("");

	}

}

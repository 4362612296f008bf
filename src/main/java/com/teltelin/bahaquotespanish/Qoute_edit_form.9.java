package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback
	{

		TextView choice_discount;
		boolean discountbool;
		DataBaseHandler dataBaseHandler;
		String emailid;
		String store;
		String disType;
		double discountvalid;
		String productval;
		String cusval;
		EditText eddiscounttotal;
		EditText edsalestax;
		EditText edsalestax2;
		EditText edsalestax3;
		double taxValue;
		double taxValue2;
		double taxValue3;
		String eid;
		String eSubject;
		String eMesage;
		String result;
		String paramaction = "";
		/**
		 * The authenticator supplies credentials on demand whenever the session opens an SMTP
		 * connection with auth enabled.
		 */
		private Session createSessionObject() {
			Properties properties = new Properties();
			properties.put("mail.smtp.auth", "true");
			properties.put("mail.smtp.starttls.enable", "true");
			properties.put("mail.smtp.host", "smtpout.secureserver.net");
			properties.put("mail.smtp.port", "25");
			return Session.getInstance(properties, new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication("info@quotes.example", "SMTP_PASSWORD_PLACEHOLDER");
				}
			});
		}

		public static boolean isValid(String emailId)
		{
			java.util.regex.Pattern p = java.util.regex.Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(emailId);
			if(m.matches())
			{
				return true;
			}
			else
			{
				return  false;
			}
		}

		/**
		 * Only eid receives the report. The matables array is built but not passed to sendMail.
		 */
		public void mMail(String problem) {
			eid = "android@devteam.example";
			String append = "info@quotes.example";
			String[] matables = {eid,append};
			eSubject = "BahaQuote";
			eMesage = "Sync Problem  from Store-ID: "+store+"\n" +
					"User email-id. is "+emailid+"\n"+"Problem on sync " +
					" : "+problem+"\n" +
					"BahaQuote Regards,\n" +
					"BahaQuote Team\n" +
					"www.quotes.example\n";
			sendMail(eid, eSubject, eMesage);
		}

		 /*
        *SEND SMS MESSAGE
         */
		protected void sendSMS()
		{
			Log.i("Send SMS", "");
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);

			smsIntent.setData(Uri.parse("smsto:"));
			smsIntent.setType("vnd.android-dir/mms-sms");
			smsIntent.putExtra("address"  , new String ("123456"));
			smsIntent.putExtra("sms_body"  , "Thank you ");

			try {
				startActivity(smsIntent);
				Log.i("Finished sending SMS...", "");
			}
			catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						"SMS faild, please try again later.", Toast.LENGTH_LONG).show();
			}
		}

		Locale myLocale;
		public String[] ProductCode;
		String lang;
		Context context;
		/**
		 * The language code saved under "key_name5" in "MyLang" overrides the resource locale.
		 * Without a saved code, the locale falls back to "en_us".
		 */
		public void setlang() {
			SharedPreferences myPrefslang = getApplicationContext().getSharedPreferences("MyLang", 0);
			SharedPreferences.Editor prefsEditorlang = myPrefslang.edit();
			lang = myPrefslang.getString("key_name5", null);
			if (lang != null) {
				myLocale = new Locale(lang);
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				// updateConfiguration changes the shared Resources, so the locale also applies to
				// other screens that use them.
				res.updateConfiguration(conf, dm);

			} else {
				myLocale = new Locale("en_us");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
			}

		}

		/**
		 * Item 0 sets subtract mode ("-"), item 1 sets percentage mode ("%"). Both recalculate the
		 * grand total immediately, so the shown total follows the selected mode.
		 */
		public void ShowAlertDiscount() {
			List<String> listItem = new ArrayList<String>();
			listItem.add("Subtract   (-)");
			listItem.add("Percentage   (%)");
			final CharSequence[] Report = listItem.toArray(new String[listItem.size()]);
			// This uses the context field, which must be set before the dialog is built.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(getResources().getString(R.string.Discount1));
			builder.setItems(Report, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
						case 0:
							discountbool = false;
							choice_discount.setText("(-)");
							choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
							choice_discount.setTextColor(Color.parseColor("#dc153c"));
							choice_discount.setTextSize(16);
							disType = "-";
							calgrandtotal();
							dialog.dismiss();
							break;

						case 1:
							discountbool = true;
							choice_discount.setText("(%)");
							choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
							choice_discount.setTextColor(Color.parseColor("#dc153c"));
							choice_discount.setTextSize(16);
							disType = "%";
							calgrandtotal();
							dialog.dismiss();
							break;

					}
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId())
			{
				case android.R.id.home:
					finish();
					return true;
				default:
					return super.onOptionsItemSelected(item);
			}
		}

		boolean status;
		String proval;
		double currentLatitude;
		double currentLongitude;
		GoogleApiClient googleApiClient;
		@Override
		public void onConnected(Bundle bundle) {


		}

		@Override
		public void onConnectionSuspended(int i) {

		}

		@Override
		public void onConnectionFailed(ConnectionResult connectionResult) {

		}
		@Override
		public void handleNewLocation(Location c) {
			try {
				// Coordinates and the address are updated only while online. A location that
				// arrives offline is dropped, so the earlier values remain.
				if (isOnline()) {
					currentLatitude = c.getLatitude();
					currentLongitude = c.getLongitude();
					getAddressFromLocation(new LatLng(currentLatitude, currentLongitude));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		StringBuilder sbAddress;
		private void getAddressFromLocation(LatLng location) {

			Geocoder geocoder = new Geocoder(this);
			try {

				List<Address>
						list = geocoder.getFromLocation(location.latitude, location.longitude, 1);

				if (list != null && list.size() > 0) {

					Address address = list.get(0);
					// first address line, locality, postal code and country
					sbAddress = new StringBuilder();

					if (address.getAddressLine(0) != null) {
						sbAddress.append(address.getAddressLine(0)).append("\n");

					}

					// Missing locality, postal code or country are appended as the text "null". A
					// typical result is "street line\ncity,postal,country".
					sbAddress.append(address.getLocality()).append(",");
					sbAddress.append(address.getPostalCode()).append(",");
					sbAddress.append(address.getCountryName());
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			// When the lookup returns no address or throws IOException, sbAddress keeps its value
			// from the last successful lookup.
			locationAddress = sbAddress.toString();

		}

		String locationAddress = "";


		public void getlocation() {


			// The client and the settings check are created only once. Later calls do nothing
			// while googleApiClient is non-null.
			if (googleApiClient == null) {
				googleApiClient = new GoogleApiClient.Builder(this)
						.addApi(LocationServices.API)
						.addConnectionCallbacks(this)
						.addOnConnectionFailedListener(this).build();
				googleApiClient.connect();

				LocationRequest locationRequest = LocationRequest.create();
				locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
				//set the reload time to get location
				locationRequest.setInterval(30 * 1000);
				locationRequest.setFastestInterval(5 * 1000);

				LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
						.addLocationRequest(locationRequest);
				// setAlwaysShow(true) offers the enable-location dialog directly, without an extra
				// "never" choice.
				builder.setAlwaysShow(true);

				// The settings check completes asynchronously. The user's answer to the resolution
				// dialog comes back through onActivityResult with request code 1000.
				PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
				result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
					@Override
					public void onResult(LocationSettingsResult result) {
						final com.google.android.gms.common.api.Status status = result.getStatus();
						final LocationSettingsStates state = result.getLocationSettingsStates();
						switch (status.getStatusCode()) {
							case LocationSettingsStatusCodes.SUCCESS:
								// All location settings are satisfied.
								break;
							case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
								try {
									// Show the dialog by calling startResolutionForResult().
									status.startResolutionForResult(Qoute_edit_form.this, 1000);
								} catch (IntentSender.SendIntentException e) {
									// Ignore the error.
								}
								break;
							case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
								// Location settings are not satisfied and cannot be fixed here.
								break;
						}
					}
				});
			}
		}
		public void SaveNow() {
			// An empty ProductCode array sets productval to "xy", which never equals "xyz", so the
			// save gate fails with a product message.
			if (ProductCode.length == 0) {
				productval = "xy";
			}

			// The discount is range-checked only in percentage mode. In subtract mode
			// discountvalid is forced to 0, so an amount of any size passes the 100 limit below.
			// disType must be set before this runs, or equals() is called on null.
			if (disType.equals("%")) {
				if (eddiscounttotal.getText().length() != 0) {
					// Replacing comma with dot lets decimal-comma input parse, for example "12,5"
					// becomes 12.5. Text that is still not numeric throws NumberFormatException
					// here.
					discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
				} else {
					discountvalid = 0;
				}
			} else {
				discountvalid = 0;
			}
			String taxvalueString = edsalestax.getText().toString().trim();
			String taxvalueString2 = edsalestax2.getText().toString().trim();
			String taxvalueString3 = edsalestax3.getText().toString().trim();
			// An empty tax field leaves the tax value from the previous call unchanged rather than
			// resetting it to 0.
			if (!taxvalueString.equals("")) {
				taxValue = Double.parseDouble(edsalestax.getText().toString().trim().replace(",", "."));
			}
			if (!taxvalueString2.equals("")) {
				taxValue2 = Double.parseDouble(edsalestax2.getText().toString().trim().replace(",", "."));
			}
			if (!taxvalueString3.equals("")) {
				taxValue3 = Double.parseDouble(edsalestax3.getText().toString().trim().replace(",", "."));
			}

			// All six conditions use the non-short-circuit & operator, so every operand is
			// evaluated. The save options appear only when the product and customer checks pass
			// and every tax and the discount are at most 100.
			if (productval == "xyz" & cusval != "800000" & taxValue <= 100 & taxValue2 <= 100 & taxValue3 <= 100 & discountvalid <= 100) {
				final Dialog dialogoption = new Dialog(Qoute_edit_form.this);
				dialogoption.setContentView(R.layout.payment_option);
				dialogoption.setTitle(R.string.Estimate);

				Button saveandnew = dialogoption.findViewById(R.id.saveandnew);
				Button saveonly = dialogoption.findViewById(R.id.saveonly);
				Button savemail = dialogoption.findViewById(R.id.savemail);
				Button cancelestimate = dialogoption.findViewById(R.id.cancelestimate);
				// Save-and-new is the only option that sets status to true before saving.
				saveandnew.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						//SaveAndNew
						status = true;
						saveimg_calc();
						// paramaction is assigned after saveimg_calc() returns, so saveimg_calc()
						// sees the value left from the previous action.
						paramaction = "Insert";
					}
				});
				// Unlike the other buttons, save-only leaves the dialog open.
				saveonly.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						//SaveOnly
						status = false;
						saveimg_calc();
						paramaction = "Insert";

					}
				});
				savemail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						//SaveAndSendMail
						status = false;
						saveimg_calc();
						paramaction = "SaveAndMail";
						dialogoption.dismiss();
					}
				});
				cancelestimate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						status = false;
						dialogoption.dismiss();

					}
				});
				dialogoption.show();

			} else {

				System.out.println("productval" + productval);
				System.out.println("cusval" + cusval);
				// The messages are checked in a fixed order: customer, then product, then both,
				// then each tax, then discount. Only the first matching message is shown, even
				// when several limits fail.
				if (productval == "xyz" & cusval == "800000") {
					Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
				} else if (productval != "xyz" & cusval != "800000") {
					Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
				} else if (productval != "xyz" & cusval == "800000") {
					Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
				} else if (taxValue > 100) {
					Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
				} else if (taxValue2 > 100) {
					Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
				} else if (taxValue3 > 100) {
					Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
				} else if (discountvalid > 100) {
					Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
				}
				if (proval == "bnb") {
					proval = "";
				}
			}
		}
		String invoiceLocationxml = "";
		public void InvoiceLocationXML() {
			invoiceLocationxml = "";
			JSONArray jsonArray = new JSONArray();
			Cursor select_lastid = dataBaseHandler.getSalesQuotesValue();
			String quoteId = "";
			// The quote ID is read without moving the cursor, so it relies on
			// getSalesQuotesValue() returning a cursor already on a row. With no rows the ID stays
			// "", and the location query uses an empty key.
			if (select_lastid.getCount() != 0) {
				quoteId = (select_lastid.getString(select_lastid.getColumnIndex("QuoteID")));
			}
			Cursor invoiceLocationValue = dataBaseHandler.MailSalLocation(quoteId);
			if (invoiceLocationValue.getCount() != 0) {
				// The loop reads the current row and then advances. moveToNext() runs even after a
				// JSONException, so a failing row is skipped rather than read again.
				for (int h = 0; h < invoiceLocationValue.getCount(); h++) {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("LOID", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("LOID")));
						// The stored local QuoteID is replaced by the quote's SQSyncId for upload.
						// It becomes "" when no matching quote row exists.
						String quoteIdsyncid = invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("QuoteID"));
						Cursor quoid = dataBaseHandler.getSalesQuteid(quoteIdsyncid);
						String quoteidValue = "";
						if (quoid.getCount() != 0) {
							quoteidValue = (quoid.getString(quoid.getColumnIndex("SQSyncId")));
						}
						jsonObject.put("QuoteID", quoteidValue);
						jsonObject.put("longitude", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("longitude")));
						jsonObject.put("latitude", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("latitude")));
						jsonObject.put("Address", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("Address")));
						jsonObject.put("StoreID", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("StoreID")));
						jsonObject.put("UserID", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("UserID")));
						jsonObject.put("SyncStatus", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("SyncStatus")));
						jsonObject.put("SyncType", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("SyncType")));
						jsonObject.put("LocationSyncID", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("LocationSyncID")));
						jsonObject.put("CreateDate", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("CreateDate")));
						jsonObject.put("IsDeleted", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("IsDeleted")));
						jsonArray.put(jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					invoiceLocationValue.moveToNext();
				}
			}
			// The array is always wrapped under "InvoiceLocation", so an empty result still
			// serialises as {"InvoiceLocation":[]}.
			JSONObject invoiceLocation = new JSONObject();
			try {
				System.out.println(jsonArray);
				invoiceLocation.put("InvoiceLocation", jsonArray);
			} catch (Exception e) {
				// Failures while wrapping are sent as a sync-problem mail instead of being thrown.
				mMail(String.valueOf(e));
				e.printStackTrace();
			}
			invoiceLocationxml = invoiceLocation.toString();
		  }
	String salesTerixml = "";
	public 	void SalesTerritoryUploadXML() {
		salesTerixml = "";
		JSONArray salesTerjsonArray = new JSONArray();
		// The same query method is used with the table name as the argument, for territories here
		// and for mappings below.
		Cursor salesTerritory = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
		if (salesTerritory.getCount() != 0) {
			// As above, each row is read and the cursor advanced, and a row that fails to
			// serialise is left out of the array.
			for (int h = 0; h < salesTerritory.getCount(); h++) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("TerID", salesTerritory.getString(salesTerritory.getColumnIndex("TerID")));
					jsonObject.put("StoreID", salesTerritory.getString(salesTerritory.getColumnIndex("StoreID")));
					jsonObject.put("UserID", salesTerritory.getString(salesTerritory.getColumnIndex("UserID")));
					jsonObject.put("TerName", salesTerritory.getString(salesTerritory.getColumnIndex("TerName")));
					jsonObject.put("SyncStatus", salesTerritory.getString(salesTerritory.getColumnIndex("SyncStatus")));
					jsonObject.put("TerSyncID", salesTerritory.getString(salesTerritory.getColumnIndex("TerSyncID")));
					jsonObject.put("CreateDate", salesTerritory.getString(salesTerritory.getColumnIndex("CreateDate")));
					jsonObject.put("isDeleted", salesTerritory.getString(salesTerritory.getColumnIndex("isDeleted")));
					jsonObject.put("SyncType", salesTerritory.getString(salesTerritory.getColumnIndex("SyncType")));
					jsonObject.put("Terlatitude", salesTerritory.getString(salesTerritory.getColumnIndex("Terlatitude")));
					jsonObject.put("Terlongitude", salesTerritory.getString(salesTerritory.getColumnIndex("Terlongitude")));
					salesTerjsonArray.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				salesTerritory.moveToNext();
			}
		}
		JSONObject salesTerictory = new JSONObject();
		try {
			System.out.println(salesTerjsonArray);
			salesTerictory.put("SalesTerritory", salesTerjsonArray);
		} catch (Exception e) {
			mMail(String.valueOf(e));
			e.printStackTrace();
		}
		salesTerixml = salesTerictory.toString();
	}

	String Terimappingxml = "";
	public void TerritoryCustomerMappingUploadXML() {
		Terimappingxml = "";
		JSONArray  salTermappingjsonArray= new JSONArray();
		Cursor mappingterritory = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
		if(mappingterritory.getCount()!=0) {
			for (int h = 0; h<mappingterritory.getCount(); h++){
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("TerMapID", mappingterritory.getString(mappingterritory.getColumnIndex("TerMapID")));
					jsonObject.put("StoreID", mappingterritory.getString(mappingterritory.getColumnIndex("StoreID")));
					jsonObject.put("UserID", mappingterritory.getString(mappingterritory.getColumnIndex("UserID")));
					String TerID = mappingterritory.getString(mappingterritory.getColumnIndex("TerID"));
					// Local territory and customer IDs are translated to their sync IDs. A missing
					// match uploads "" instead of failing the row.
					Cursor territorySyncTerID = dataBaseHandler.getSaleTeriID(TerID);
					// This relies on the lookup cursor already being positioned on its first row.
					String TerIDvalue=(territorySyncTerID.getCount()!=0)?territorySyncTerID.getString(territorySyncTerID.getColumnIndex("TerSyncID")):"";
					jsonObject.put("TerID",TerIDvalue);
					String customerId = mappingterritory.getString(mappingterritory.getColumnIndex("CustID"));
					Cursor getcusdetails = dataBaseHandler.getCustomerValue(customerId);
					String customerValue = (getcusdetails.getCount()!=0)?getcusdetails.getString(getcusdetails.getColumnIndex("CustSyncId")):"";
					jsonObject.put("CustID",customerValue);
					jsonObject.put("SyncStatus", mappingterritory.getString(mappingterritory.getColumnIndex("SyncStatus")));
					jsonObject.put("TerMapSyncID", mappingterritory.getString(mappingterritory.getColumnIndex("TerMapSyncID")));
					jsonObject.put("CreateDate", mappingterritory.getString(mappingterritory.getColumnIndex("CreateDate")));
					jsonObject.put("isDeleted", mappingterritory.getString(mappingterritory.getColumnIndex("isDeleted")));
					jsonObject.put("SyncType", mappingterritory.getString(mappingterritory.getColumnIndex("SyncType")));
					salTermappingjsonArray.put(jsonObject);
				}catch (JSONException e) {
					e.printStackTrace();
				}mappingterritory.moveToNext();
			}
		}
		JSONObject mappingobject = new JSONObject();
		try {
			System.out.println(salTermappingjsonArray);
			mappingobject.put("TerritoryCustomerMapping", salTermappingjsonArray);
		} catch (Exception e) {
			mMail(String.valueOf(e));
			e.printStackTrace();
		}
		Terimappingxml = mappingobject.toString();
	}

		/**
		 * err becomes the dialog title and apiname the message. Only the positive button opens
		 * App_Plan.
		 */
		public void StorerLimit(String err, final String apiname) {
			try {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								try {
									Intent goeapaid = new Intent(getApplicationContext(), App_Plan.class);
									startActivity(goeapaid);
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
						}
					}
				};
				AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
				builder2.setTitle(err);
				builder2.setIcon(R.drawable.sync_error1);
				builder2.setCancelable(true);
				builder2.setMessage(apiname)
						.setPositiveButton("Upgrade Account", dialogClickListener).show();
				// The flag is saved as soon as the dialog is shown, whether or not the user
				// chooses to upgrade.
				savePreferences("GotoPaid", "GotoPaid");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}


		/**
		 * Uses the default shared preferences, not the "MyLang" file used by setlang().
		 */
		private void savePreferences(String key, String value) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			// commit() writes synchronously and blocks the calling thread until the value is
			// stored.
			editor.commit();
		}

	}

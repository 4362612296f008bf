package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RInvoice_Detail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	DatePickerDialog fromDatePickerDialog;
	DatePickerDialog toDatePickerDialog;
	SimpleDateFormat dateFormatter;
	TextView tvenddate, tvstartdate;

	DataBaseHandler dataBaseHandler;
	String curNm, stock, invenTory, store, prodimage, taxName;

	NumberFormat format = NumberFormat.getInstance();
	Calendar newEndDate = Calendar.getInstance();
	String tx_startdate, endeddate,finalproduct = "";

	String emailId, storeNm, phoneNo, street, city, state, country, zipCode, Url;
	String companyName, cEmail1, cPhoneNo,active;
	String cusid;
	String quoteid;
	String stgcus1, stgcus2, stgcus3, stgcus4,username;
	String addcustxt1, addcustxt2, addcustxt3, addcustxt4;
	EditText custxt1, custxt2, custxt3, custxt4;

	String billAdd,billCity,billState,billZip,billCountry,shipAdd,shipCity,shipState,shipZip,shipCountry;

	// Copies the shown custom field inputs back to the custom fields they stand for
	public void cussave                () {
		// Reverses the layout chosen in customfields(), reading each visible box back into the
		// slot whose label it shows; the branches here must stay in step with the ones there.
		if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
			// One label alone is always shown in custxt1, whichever slot it belongs to.
			addcustxt1 = custxt1.getText().toString();
		} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
			addcustxt2 = custxt1.getText().toString();
		} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
			addcustxt3 = custxt1.getText().toString();
		} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
			addcustxt4 = custxt1.getText().toString();
		} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
			addcustxt1 = custxt3.getText().toString();
			addcustxt3 = custxt4.getText().toString();
		} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
			addcustxt2 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
			addcustxt1 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
			addcustxt2 = custxt3.getText().toString();
			addcustxt3 = custxt4.getText().toString();
		} else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
		} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		} else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
		} else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
			addcustxt1 = custxt1.getText().toString();
			addcustxt3 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
			addcustxt2 = custxt1.getText().toString();
			addcustxt3 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		} else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		} else {
			addcustxt1 = "";
			addcustxt2 = "";
			addcustxt3 = "";
			addcustxt4 = "";
		}
	}

	/**
	 * Shows only the custom boxes that have a label, packed by the same rule cussave() reads them
	 * back with.
	 */
	public void customfields() {

		try {
			// The previous addcustxt values are kept as labels before addcustxt is overwritten
			// with the box contents, so this order matters.
			stgcus1 = addcustxt1.toString();
			stgcus2 = addcustxt2.toString();
			stgcus3 = addcustxt3.toString();
			stgcus4 = addcustxt4.toString();
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();

			// No labels hides all four boxes; in the other branches the boxes not named keep
			// whatever visibility they had.
			if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {

				custxt1.setVisibility(View.GONE);
				custxt2.setVisibility(View.GONE);
				custxt3.setVisibility(View.GONE);
				custxt4.setVisibility(View.GONE);

			} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {

				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

			} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {

				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus2);

			} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {

				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus3);

			} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {

				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus4);

			} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus1);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus3);

			} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus2);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus4);

			} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus1);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus4);

			} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus2);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus3);

			} else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus2);

			} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus3);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus4);

			} else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus2);

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus3);

			} else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus2);

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus4);

			} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus2);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus3);

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus4);

			} else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus2);

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus3);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus4);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the end date picker at today; a chosen date is shown in tvenddate and its formatted
	 * text kept in endeddate.
	 */
	public void startSynced() {
		Calendar cc = Calendar.getInstance();
		cc = Calendar.getInstance();

		newEndDate = Calendar.getInstance();
		toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				newEndDate = Calendar.getInstance();
				newEndDate.set(year, monthOfYear, dayOfMonth);

				tvenddate.setText(dateFormatter.format(newEndDate.getTime()));
				endeddate = tvenddate.getText().toString();

			}
		}, cc.get(Calendar.YEAR), cc.get(Calendar.MONTH), cc.get(Calendar.DAY_OF_MONTH));

		toDatePickerDialog.show();
	}

	/**
	 * Opens the start date picker at today; the formatted choice is mirrored into tx_startdate.
	 */
	public void startSync() {
		Calendar cc = Calendar.getInstance();
		fromDatePickerDialog = new DatePickerDialog(RInvoice_Detail.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				tvstartdate.setText(dateFormatter.format(newDate.getTime()));
				tx_startdate = tvstartdate.getText().toString();
			}
		}, cc.get(Calendar.YEAR), cc.get(Calendar.MONTH), cc.get(Calendar.DAY_OF_MONTH));

		fromDatePickerDialog.show();
	}

	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RInvoice_Detail.this);
		// Falls back to "user" when no user has been stored.
		username = sharedPreferences.getString("user", "user");
	}


	/**
	 * Fills the store and customer fields, builds the product, service, payment, tax and custom
	 * data, and only then starts QuoteMailTask, so the task is started after every field has been
	 * set.
	 */
	public void savetoserver() {
		if (isOnline() == true) {
			loadSavedPreferences();
			// Columns are read by position, so these indexes must match the settings table layout.
			Cursor csr = dataBaseHandler.getSettings(store);

			// An empty result leaves the fields with their earlier values.
			if (csr.getCount() != 0) {
				emailId = csr.getString(2);
				storeNm = csr.getString(3);
				phoneNo = csr.getString(4);
				Url = csr.getString(5);
				street = csr.getString(6);
				city = csr.getString(7);
				state = csr.getString(8);
				country = csr.getString(9);
				zipCode = csr.getString(10);
				taxName = csr.getString(12);
				curNm = csr.getString(14);
			}

			// Customer columns are also read by position; CCustSyncId comes from column 37.
			Cursor cr = dataBaseHandler.getCustomerValue(cusid);

			if (cr.getCount() != 0) {
				companyName = cr.getString(3);
				cEmail1 = cr.getString(5);
				cPhoneNo = cr.getString(6);
				active = cr.getString(8);
				billAdd =cr.getString(9);
				billCity =cr.getString(10);
				billState =cr.getString(11);
				billZip =cr.getString(12);
				billCountry =cr.getString(13);
				shipAdd =cr.getString(14);
				shipCity =cr.getString(15);
				shipState =cr.getString(16);
				shipZip =cr.getString(17);
				shipCountry =cr.getString(18);
				CCustSyncId = cr.getString(37);
			}

			productData();
			serviceAndTimeData();
			paymentData();
			taxData();
			customjson();
			new QuoteMailTask().execute();

		} else if (isOnline() == false) {
			Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
		}

	}

	String CCustSyncId, prodSyncId, VendorID;
	String lang;
	Locale myLocale;
	/**
	 * Applies the language saved under "key_name5" in "MyLang" to the app resources, using "en_us"
	 * when none is saved.
	 */
	public void setlang() {

		SharedPreferences settings = getApplicationContext().getSharedPreferences("MyLang", 0);
		settings.edit();
		lang = settings.getString("key_name5", null);

		if (lang != null) {
			myLocale = new Locale(lang);// Set Selected Locale
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		}

		else {
			myLocale = new Locale("en_us");// Set Selected Locale
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		}
	}

	String pdescription, createdDate, modifiedDate, actualProductPrice;

	/**
	 * Rebuilds finalproduct from scratch as one record per quote product, each made of "Key:value"
	 * pairs joined by "$" and ended by "|". Two products give
	 * "QuoteID:…$…$VendorID:…|QuoteID:…$…$VendorID:…|".
	 */
	public void productData(){
		finalproduct="";
		// Rows are read before the first move, so the cursor must already be on its first row.
		Cursor cpr = dataBaseHandler.getQuoteProductsValue(quoteid);
		if(cpr.getCount()!=0){
			for (int i = 0; i < cpr.getCount(); i++) {
				String prodId = cpr.getString(cpr.getColumnIndex("ProductID"));
				Cursor cr = dataBaseHandler.getProductValue(prodId);
				// If no product row matches, pdescription, dates, stock, price, inventory,
				// ProdSyncId and VendorID keep the values from the previous item.
				if (cr.getCount() != 0) {
					pdescription = cr.getString(cr.getColumnIndex("Description"));
					createdDate = cr.getString(cr.getColumnIndex("CreatedDate"));
					modifiedDate = cr.getString(cr.getColumnIndex("ModifiedDate"));
					stock = cr.getString(cr.getColumnIndex("Stock"));
					actualProductPrice = cr.getString(cr.getColumnIndex("ProductPrice"));
					invenTory = cr.getString(cr.getColumnIndex("Inventory"));
					prodSyncId = cr.getString(cr.getColumnIndex("ProdSyncId"));
					VendorID = cr.getString(cr.getColumnIndex("VendorID"));
					// A null vendor is sent as an empty value rather than the text "null".
					if(VendorID==null){
						VendorID="";
					}
				}

				System.out.println("productData prodId :" + prodId);
				Cursor img = dataBaseHandler.getProductImgValue(prodId);
				if (img.getCount() != 0) {

					prodimage = img.getString(img.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form", "product list" + prodimage);
				} else {
					// A missing image is concatenated as the text "null".
					prodimage = null;
				}

				// ProductAmount is taken from the "TotatAmnt" column; the key names here are what
				// the receiving side parses.
				String productList = "QuoteID:" + quoteid
						+ "$ProductCode:"+ cpr.getString(cpr.getColumnIndex("ProductCode"))
						+ "$ProductName:"+ cpr.getString(cpr.getColumnIndex("ProductName"))
						+ "$ProductPrice:"+ cpr.getString(cpr.getColumnIndex("ProductPrice"))
						+ "$CostPrice:"+ cpr.getString(cpr.getColumnIndex("CostPrice"))
						+ "$Qty:"+ cpr.getString(cpr.getColumnIndex("Qty"))
						+ "$QuoteProductID:"+ cpr.getString(cpr.getColumnIndex("QuoteProductID"))
						+ "$ProductID:"+ cpr.getString(cpr.getColumnIndex("ProductID"))
						+ "$Discount:"+ cpr.getString(cpr.getColumnIndex("Discount"))
						+ "$IsDeleted:"+ cpr.getString(cpr.getColumnIndex("IsDeleted"))
						+ "$Markup:"+ cpr.getString(cpr.getColumnIndex("Markup"))
						+ "$QPSyncId:"+ cpr.getString(cpr.getColumnIndex("QPSyncId"))
						+ "$Tax:"+ cpr.getString(cpr.getColumnIndex("Tax"))
						+ "$PDescription:"+ pdescription
						+ "$CreatedDate:"+ createdDate
						+ "$ModifiedDate:"+ modifiedDate
						+ "$Stock:"+ stock
						+ "$AllowInventory:"+ invenTory
						+ "$ProdSyncId:"+ prodSyncId
						+ "$ProductAmount:"+ cpr.getString(cpr.getColumnIndex("TotatAmnt"))
						+ "$ProductImagePath:"+ prodimage
						+ "$ActualProductPrice:"+ actualProductPrice
						+ "$VendorID:"+ VendorID
						+ "|";

				finalproduct =finalproduct+productList;
				Log.e("PQID IS ::: ", "UUU  " + cpr.getString(cpr.getColumnIndex("QPSyncId")));
				Log.e("finalProduct is:", "finalProduct::: "+finalproduct);

				// Advances only after the record is appended; the loop runs getCount() times and
				// does not check the result of moveToNext().
				cpr.moveToNext();
			}
		}
	}


}

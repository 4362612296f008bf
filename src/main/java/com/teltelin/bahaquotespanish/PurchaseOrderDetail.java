package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One purchase order of the processing, completed and cancelled tabs, opened with the order's
 * fields ("get..." extras) and its lines. Its delivery date, notes and status (Processing,
 * Completed, Cancelled, the codes P, S and C of PurchaseOrderEdit) can be changed and saved; an
 * order saved as completed for the first time adds its received quantities (Productidnew,
 * Productqtynew) to the stock of the products that keep inventory, as PurchaseOrderEdit does.
 */
public class PurchaseOrderDetail extends AppCompatActivity {

	static final String[] STATUS = {"P", "S", "C"};

	Context context = this;
	DataBaseHandler dataBaseHandler;
	String store, userid, format, thoushand, place;
	String getautoid, getpno, getpodate, getdelvydate, getstatus, getnotes, getcurrency;
	EditText deliverydate, notes;
	Spinner spinnerStatus;
	List<String> Productidnew, Productqtynew;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_order_detail);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		loadPreferences();
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();

		final android.content.Intent in = getIntent();
		getautoid = in.getStringExtra("getautoid");
		getpno = in.getStringExtra("getpno");
		getpodate = in.getStringExtra("getpodate");
		getdelvydate = in.getStringExtra("getdelvydate");
		getstatus = in.getStringExtra("getstatus");
		getnotes = in.getStringExtra("getnotes");
		getcurrency = in.getStringExtra("getcurrency");
		Productidnew = in.getStringArrayListExtra("Productidnew");
		Productqtynew = in.getStringArrayListExtra("Productqtynew");

		getSupportActionBar().setTitle(getResources().getString(R.string.PurchaseOrder) + " " + getpno);
		((TextView) findViewById(R.id.pono)).setText("PO :" + getpno);
		((TextView) findViewById(R.id.podate)).setText(getpodate);
		((TextView) findViewById(R.id.vendorname)).setText(in.getStringExtra("getvcompny"));
		((TextView) findViewById(R.id.vendormail)).setText(in.getStringExtra("getvenail"));

		deliverydate = (EditText) findViewById(R.id.deliverydate);
		deliverydate.setHint(R.string.po_deliverydate);
		deliverydate.setText(getdelvydate);
		deliverydate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar calendar = Calendar.getInstance();
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						calendar.set(year, month, dayOfMonth);
						deliverydate.setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime()));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		notes = (EditText) findViewById(R.id.ponotes);
		notes.setHint(R.string.po_notes);
		notes.setText(getnotes);

		spinnerStatus = (Spinner) findViewById(R.id.spinner_status);
		ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.PO_arrays));
		statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerStatus.setAdapter(statusAdapter);
		for (int i = 0; i < STATUS.length; i++) {
			if (STATUS[i].equals(getstatus)) {
				spinnerStatus.setSelection(i);
			}
		}

		// The lines, shown as PurchaseOrderEdit lists them.
		poproductlistadapter adapter = new poproductlistadapter(this, R.layout.po_product_row, new ArrayList<Po_product_model>());
		List<String> Productcode = in.getStringArrayListExtra("Productcode");
		List<String> Productname = in.getStringArrayListExtra("Productname");
		List<String> Productprice = in.getStringArrayListExtra("Productprice");
		List<String> Productqty = in.getStringArrayListExtra("Productqty");
		List<String> Producttax = in.getStringArrayListExtra("Producttax");
		List<String> Productgrandtotal = in.getStringArrayListExtra("Productgrandtotal");
		for (int i = 0; i < Productname.size(); i++) {
			adapter.add(new Po_product_model(Productcode.get(i), Productname.get(i), Productprice.get(i),
					" x " + Productqty.get(i), Producttax.get(i), Productgrandtotal.get(i), format, thoushand, place));
		}
		LinearLayout productlist = (LinearLayout) findViewById(R.id.productlist);
		for (int i = 0; i < adapter.getCount(); i++) {
			productlist.addView(adapter.getView(i, null, productlist));
		}

		((TextView) findViewById(R.id.posubtotal)).setText(getResources().getString(R.string.po_subtotal) + " " + amount(in.getStringExtra("getsubtotal")));
		((TextView) findViewById(R.id.potax)).setText(in.getStringExtra("gettaxname") + " (" + in.getStringExtra("gettaxrate") + "%) "
				+ amount(in.getStringExtra("gettaxamount")));
		((TextView) findViewById(R.id.podiscount)).setText(getResources().getString(R.string.Dis) + " " + amount(in.getStringExtra("getdiscount")));
		((TextView) findViewById(R.id.poshipping)).setText(getResources().getString(R.string.po_shipping) + " " + amount(in.getStringExtra("getshiptotal")));
		((TextView) findViewById(R.id.pograndtotal)).setText(getResources().getString(R.string.po_grandtotal) + " " + amount(in.getStringExtra("getgrandtotal")));

		Button save = (Button) findViewById(R.id.posave);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String status = STATUS[spinnerStatus.getSelectedItemPosition()];
				String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
				dataBaseHandler.UpdatePurchaseOrderOnEdit(getautoid, in.getStringExtra("getstoreid"), getpno, getpodate,
						deliverydate.getText().toString().trim(), in.getStringExtra("getstorename"), in.getStringExtra("getstoremail"),
						in.getStringExtra("getbilladd"), in.getStringExtra("getbilcity"), in.getStringExtra("getbilstate"),
						in.getStringExtra("getbilzip"), in.getStringExtra("getbilcountry"), in.getStringExtra("getshipadd"),
						in.getStringExtra("getshipcity"), in.getStringExtra("getshipstate"), in.getStringExtra("getshipzip"),
						in.getStringExtra("getshipcountry"), in.getStringExtra("getlogo"), in.getStringExtra("getvendorid"),
						in.getStringExtra("getvcompny"), in.getStringExtra("getvenail"), in.getStringExtra("getvphone"),
						in.getStringExtra("getvaddress"), in.getStringExtra("getvcity"), in.getStringExtra("getvzip"),
						in.getStringExtra("getvstate"), in.getStringExtra("getvcountry"), notes.getText().toString().trim(),
						in.getStringExtra("getsubtotal"), in.getStringExtra("gettaxname"), in.getStringExtra("gettaxrate"),
						in.getStringExtra("gettaxamount"), in.getStringExtra("getdiscount"), in.getStringExtra("getgrandtotal"),
						status, in.getStringExtra("getcreatedate"), in.getStringExtra("getcreateby"), userid, today,
						in.getStringExtra("getisdeleted"), in.getStringExtra("getposyncid"), getcurrency, "U",
						in.getStringExtra("getSynctype"), in.getStringExtra("getshipreq"), in.getStringExtra("getweb"),
						in.getStringExtra("getshiptotal"));
				if (status.equals("S") && !status.equals(getstatus)) {
					addStock(dataBaseHandler, store, userid, getautoid, Productidnew, Productqtynew, today);
				}
				Toast.makeText(context, R.string.POSAVE, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	String amount(String value) {
		return getcurrency + " " + FormatList.numberformat(value, format, thoushand, place);
	}

	/**
	 * Adds each received quantity to its product's stock when the product keeps inventory, and
	 * records the addition against this order in ProductInventory. npro.PurchaseOrderDetail's
	 * "Completed" calls it too, with its order's saved lines.
	 */
	public static void addStock(DataBaseHandler dataBaseHandler, String store, String userid, String getautoid,
			List<String> Productidnew, List<String> Productqtynew, String today) {
		try {
			for (int i = 0; i < Productidnew.size(); i++) {
				Cursor product = dataBaseHandler.getProductInvID(store, Productidnew.get(i));
				if (product.getCount() != 0 && "true".equals(product.getString(product.getColumnIndex("Inventory")))) {
					String stock = String.valueOf(Integer.parseInt(product.getString(product.getColumnIndex("Stock")))
							+ Integer.parseInt(Productqtynew.get(i)));
					dataBaseHandler.UpdatePro(Productidnew.get(i), stock);
					dataBaseHandler.insertIntoProductInvent(store, userid, Productidnew.get(i), "ADD",
							Productqtynew.get(i), stock, today, "", getautoid, "N", "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
	}
}

/*
 * Creates or edits one product row in the local database through DataBaseHandler, covering price,
 * stock, vendor, tax or GST, and attached images. onCreate binds the views, reads store, user,
 * currency and decimal separator from shared preferences and the product values from intent
 * extras, then builds the tax and vendor spinners; in edit mode it pre-fills the form through
 * existProduct. Every save control reads and validates the form (saveData, or the done button in
 * the options dialog) and then runs productsavetask, whose onPostExecute does the update or
 * insert, writes inventory and image rows, and either closes the screen or clears it. State moves
 * between steps through many mutable fields and the shared MyApp instance, which also carries
 * images picked in Image_upload and the product chosen for a quote. Barcode scans and spreadsheet
 * imports return through onActivityResult.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.apache.http.client.HttpClient;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * The Activity is its own click listener for the save buttons, the more-options row and the delete
 * button; onClick routes on view id.
 */
public class Product_Edit extends AppCompatActivity implements
		OnClickListener {

	/**
	 * addnew equal to "update" picks the update path in productsavetask, and any other value
	 * inserts; gstStatus and adminState come from the store's settings row.
	 */
	String addnew, gstStatus, adminState, gstTaxType;
	EditText edprname, edprcode, edprsellingprice, edprcostprice, edprstock,
			edprmarkup, edprcat, edprdiscription;
	/**
	 * Values read from the form at save time and passed to the database calls; prices arrive here
	 * with "," already turned into ".".
	 */
	String prname, prcode, prtax, prsellingprice, prcostprice, prmarkup,
			prcat, prdiscription, pdiscription, store,
			costprice, stock, productcode, productname, pro_measure,
			intrataxvalue, intertaxvalue, hsncodeval,
			getcessrate;
	EditText unitmeasure,edt_intratax,edt_intertax,edt_hsncode,edt_cessrate;
	CheckBox chk_measure;
	/**
	 * existVendorID is the vendor of the product being edited, matched against the loaded vendors
	 * to preselect the spinner.
	 */
	String productprice, proid, redirect, fromquote, existVendorID;
	Spinner selectVendor, intertax, intratax, select_measure;
	Spinner spinintra, spinter;
	ArrayAdapter<String> adapter;
	ArrayAdapter dataAdapterTax, adapterintra, adapterinter, dataAdapter1;
	/**
	 * Raw spinner position of the vendor spinner, where 0 is the prompt entry.
	 */
	int vendorID;

	Button save, cancel, saveOnly, saveAndNew, home;
	String defDate, getproid, userid;
	/**
	 * Currency symbol from preferences, shown beside the selling and cost price fields.
	 */
	String prstatus, currencyval="";
	/**
	 * Request code for the barcode scan, compared in onActivityResult; it must stay distinct from
	 * SELECT_PICTURE.
	 */
	public static final int requestcode = 0;
	ImageView barcode;
	TextView currysel, currycost;
	String lang, gstTaxName, prstock="";
	/**
	 * status holds the active flag passed in ("1" means active) and is turned into actstatus in
	 * existProduct.
	 */
	String status = "true", ststatus = "true";
	App_Url appurl = App_Url.getInstance();
	/**
	 * Request code for the file picked in the import dialog; onActivityResult reads that result as
	 * an XLS workbook.
	 */
	public static final int SELECT_PICTURE = 1;
	/**
	 * Vendor id written with the product; empty when the prompt entry is selected.
	 */
	String VendorIDToSend,Proidget;
	/**
	 * Wrap-content layout shared by every image view added to mylinear1.
	 */
	ViewGroup.LayoutParams lparams1;
	String scancode;
	/**
	 * editform "1" opens the screen in edit mode and fills it through existProduct; format is the
	 * decimal separator from preferences.
	 */
	String editform = "0", place;
	String thoushand, format;
	List<String> categorylist = new ArrayList<String>();
	List<String> categorylistid = new ArrayList<String>();
	/**
	 * New stock total built by getPrototal and stored on update when inventory tracking stays on.
	 */
	String finPro;
	int totalqty;
	MyApp app = MyApp.getInstance();
	int limitpro;
	List categories = new ArrayList();
	Context context = this;
	/**
	 * statuTax is "true" for tax-inclusive pricing and "false" for exclusive, driven by the
	 * incl/excl radio group.
	 */
	String statuTax = "false";
	/**
	 * "1" stores the product as active and "0" as inactive, toggled by the inactive checkbox.
	 */
	String actstatus = "1";
	/**
	 * Sync marker written with each row: "U" on update or delete, "N" on insert.
	 */
	String syncstatus = "";
	String synctype = "O";
	String syncid = "";
	String IsConfigurable = "False";
	String prodImage;
	String producttax, productstock;
	String[] getImage;
	String result;
	DataBaseHandler dataBaseHandler;
	HttpClient httpClient;
	String markup, prcostgprice, getstock, updstock;
	int position;

	String OtherConfiguration = "1";
	/**
	 * ProAction is the movement type ("ADD" or "SUBTRACT") that getPrototal writes to the
	 * inventory log.
	 */
	String getfinalstock = "", invqty = "", invproid = "", ProAction = "No";
	/**
	 * chkprogst is true when GST is enabled in settings; chkTaxType is true only while the GST
	 * radio is in effect, and it switches the save to use the selected GST rates.
	 */
	boolean chkprogst = false,chkTaxType;
	/**
	 * Tax validation flag: false only when the taxable option is chosen and either manual tax
	 * field is empty.
	 */
	boolean chkrd = false;
	LinearLayout linearInclExcl;
	private static int RESULT_LOAD_IMAGE = 10;
	LinearLayout attach, more, attach1;
	LinearLayout linearstockfirst;
	ImageButton delete_pro, imp_products;
	/**
	 * One-slot arrays; the image arrays are replaced by the arrays held in app before they are
	 * used for several images.
	 */
	Bitmap[] bitmap = new Bitmap[1];
	String[] imgstr = new String[1];
	String[] imgprodstr = new String[1];
	SingleShotImageView[] imageView = new SingleShotImageView[1];
	LinearLayout mylinear1,saveimg;
	String click = "0";
	TextView settitle, editstck, txcurentstock;
	CheckBox inactive, inventory;
	/**
	 * invstatus is the inventory flag passed in, and existProduct inverts it after loading;
	 * invenstatus mirrors the inventory checkbox and is what gets saved.
	 */
	String invstatus = "false",invenstatus = "false";
	LinearLayout linearCurentstock, taxablelinear,lineargst;
	RadioButton rdedexc, rdedinc,rbtaxable,rbnontaxable,rbgst;
	RadioGroup radioGrouptax,radioGroupincx;
	EditText stockfirst;
	/**
	 * Intra-state and inter-state GST rates taken from the selected GST master entry; blank when
	 * GST is not in use.
	 */
	String gstIntra="", gstInter="";
	List<String> taxinterlist;
	List<String> taxintralist;
	/**
	 * Name and rate lists are parallel to the spinner items: index 0 holds a placeholder, so
	 * spinner position p maps straight to index p.
	 */
	List<String> taxlistID,taxlistName,taxInterName,taxInraName;
	String getgstTaxName = "",istaxIncl = "";
	String getisgst = "", getintergst = "", getintragst;
	RadioButton statuspryes, statusprno, taxpryes, taxprno;
	List<VendorModel> rowItems;
	MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
	ProgressDialog proDialog;
	/**
	 * True only for the save-and-new button, which keeps the screen open and clears it after a
	 * successful save.
	 */
	boolean saveAndNewStatus;
	/**
	 * Maximum character count for the product name and code fields.
	 */
	int numlenght=100;

	/**
	 * Intent action that CaptureActivity is started with for barcode scanning.
	 */
	static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";

	/**
	 * Builds the whole screen. Any exception inside the outer try is caught silently, so a failure
	 * part-way through leaves the later views without listeners.
	 */
	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.activity_new_product);

		// The handler is opened once here and used by every later query and write on this screen.
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		try {
			// Keeps the soft keyboard hidden when the form first appears.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			linearInclExcl = (LinearLayout) findViewById(R.id.linearInclExcl);
			spinintra = (Spinner) findViewById(R.id.spinintra);
			linearstockfirst=(LinearLayout) findViewById(R.id.linearstockfirst);
			spinter = (Spinner) findViewById(R.id.spininter);

			Toolbar productedittoolbar = findViewById(R.id.tool_bar);
			setSupportActionBar(productedittoolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			// Applies the stored language before any strings are loaded from resources.
			setlang();
			// Save date is month/day/year; Locale.US keeps the digits in ASCII whatever the device
			// locale is.
			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Date date = new Date();
			defDate = dateFormat.format(date);
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			/**
			 * To see currency format
			 */
			currysel = (TextView) findViewById(R.id.currysel);
			currycost = (TextView) findViewById(R.id.currycost);

			imp_products = (ImageButton) findViewById(R.id.imp_product);
			delete_pro = (ImageButton) findViewById(R.id.deletepro);
			delete_pro.setOnClickListener(this);
			// this is for current user
			store = sharedPreferences.getString("storeid", null);
			userid = sharedPreferences.getString("userid", null);
			currencyval = sharedPreferences.getString("currency", null);
			format = sharedPreferences.getString("format", null);
			edt_intratax=(EditText)findViewById(R.id.edt_intratax);
			// The same character filter is applied to the manual tax name and tax value fields.
			edt_intratax.setFilters(new InputFilter[]{filter});
			edt_intertax=(EditText)findViewById(R.id.edt_intertax);
			edt_intertax.setFilters(new InputFilter[]{filter});
			edt_hsncode=(EditText)findViewById(R.id.hsncode);
			edt_cessrate=(EditText)findViewById(R.id.cessrate);

			radioGrouptax= findViewById(R.id.radioGroup1);
			radioGroupincx= (RadioGroup) findViewById(R.id.rdinex);
			Intent mainintent = getIntent();
			linearCurentstock = (LinearLayout) findViewById(R.id.linearCurentstock);
			editstck = (TextView) findViewById(R.id.editstck);
			txcurentstock = (TextView) findViewById(R.id.txcurentstock);
			taxablelinear = (LinearLayout) findViewById(R.id.taxablelinear);
			lineargst= (LinearLayout) findViewById(R.id.lineargst);
			rbtaxable= (RadioButton) findViewById(R.id.taxable);
			rdedexc= (RadioButton) findViewById(R.id.edexc);
			rdedinc= (RadioButton) findViewById(R.id.edinc);
			rbnontaxable= (RadioButton) findViewById(R.id.nontaxable);
			rbgst= (RadioButton) findViewById(R.id.gst);

			// Product values for edit mode arrive as string extras; a missing extra reads as null
			// and later string calls on it throw.
			addnew = mainintent.getStringExtra("addnew");
			redirect = mainintent.getStringExtra("redirect");
			fromquote = mainintent.getStringExtra("fromquote");
			editform = mainintent.getStringExtra("editform");
			status = mainintent.getStringExtra("status");
			invstatus = mainintent.getStringExtra("invstatus");
			getcessrate = mainintent.getStringExtra("getcessrate");

			costprice = mainintent.getStringExtra("costprice");
			stock = mainintent.getStringExtra("stock");
			productcode = mainintent.getStringExtra("procode");
			productname = mainintent.getStringExtra("proname");
			productprice = mainintent.getStringExtra("proprice");
			proid = mainintent.getStringExtra("proid");
			pdiscription = mainintent.getStringExtra("pdiscription");
			scancode = mainintent.getStringExtra("scancode");
			existVendorID = mainintent.getStringExtra("VendorID");
			pro_measure = mainintent.getStringExtra("pro_measure");
			hsncodeval = mainintent.getStringExtra("hsncodeval");
			istaxIncl = mainintent.getStringExtra("istaxIncl");
			intrataxvalue = mainintent.getStringExtra("intrataxval");
			intertaxvalue = mainintent.getStringExtra("intertaxval");
			// getgstTaxName reads the same extra as intrataxvalue; existProduct uses it as the GST
			// name when it rebuilds the spinner label.
			getgstTaxName = mainintent.getStringExtra("intrataxval");
			getisgst = mainintent.getStringExtra("getisgst");
			getintergst = mainintent.getStringExtra("getintergst");
			getintragst = mainintent.getStringExtra("getintragst");

			currysel.setText(currencyval);
			currycost.setText(currencyval);

			rowItems = new ArrayList<VendorModel>();

			// Index 0 is the prompt entry with id "0", so real categories start at index 1 in both
			// lists.
			categorylist.add("--Select Category--");
			categorylistid.add("0");
			try {
				// chkprogst ends true only when the IsGstTax column reads exactly "true"; a null,
				// empty or other value, no settings row, or an exception all leave it false.
				Cursor gstCursor = dataBaseHandler.getSettings(store);
				if (gstCursor.getCount() != 0) {
					for (int i1 = 0; i1 < gstCursor.getCount(); i1++) {
						adminState = gstCursor.getString(gstCursor
								.getColumnIndex("State"));
						gstStatus = gstCursor.getString(gstCursor
								.getColumnIndex("IsGstTax"));
					}
					if (gstStatus != null) {
						if (!gstStatus.isEmpty()) {
							if (gstStatus.equals("true")) {
								chkprogst = true;
							} else {
								chkprogst = false;
							}
						} else {
							chkprogst = false;
						}
					} else {
						chkprogst = false;
					}
				} else {
					chkprogst = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Saved state is used only when both preference values are null; otherwise the intent
			// extras read above win.
			if (store == null && userid == null && bundle != null) {
				addnew = bundle.getString("addnew");
				redirect = bundle.getString("redirect");
				editform = bundle.getString("editform");
				costprice = bundle.getString("costprice");
				stock = bundle.getString("stock");
				invstatus = bundle.getString("invstatus");
				productcode = bundle.getString("productcode");
				productname = bundle.getString("productname");
				status = bundle.getString("status");
				productprice = bundle.getString("productprice");
				proid = bundle.getString("proid");
				pdiscription = bundle.getString("pdiscription");
				fromquote = bundle.getString("fromquote");
				scancode = bundle.getString("scancode");
				pro_measure = bundle.getString("pro_measure");
				getisgst = bundle.getString("getisgst");
				getintergst = bundle.getString("getintergst");
				getintragst = bundle.getString("getintragst");
				getcessrate = bundle.getString("getcessrate");

			}
			// Image thumbnails keep their natural size inside the attachment strip.
			lparams1 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);

			settitle = (TextView) findViewById(R.id.settitle);

			inactive = (CheckBox) findViewById(R.id.act);
			// Starts checked so that a new product defaults to active, matching actstatus "1".
			inactive.setChecked(true);
			inventory = (CheckBox) findViewById(R.id.inventory);

			ststatus = "true";
		// Each click flips actstatus to the checkbox state and tells the user which status will be
		// saved.
		inactive.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (inactive.isChecked()) {
						actstatus = "1";
						Toast.makeText(getApplicationContext(), "Product status will be Active", Toast.LENGTH_LONG).show();
					} else {
						actstatus = "0";
						Toast.makeText(getApplicationContext(), "Product status will be Inactive", Toast.LENGTH_LONG).show();
					}
				}

			});

			// Tax mode switch. Taxable shows the manual name and value fields; non-taxable hides
			// them and clears both the fields and the tax fields; GST shows the GST spinner only
			// when GST is enabled in settings, and otherwise shows a toast and leaves chkTaxType
			// as it was.
			radioGrouptax.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch(checkedId) {
						case R.id.taxable:
							chkTaxType=false;
							taxablelinear.setVisibility(View.VISIBLE);
							lineargst.setVisibility(View.GONE);
							linearInclExcl.setVisibility(View.GONE);
							break;

						case R.id.nontaxable:
							chkTaxType=false;
							taxablelinear.setVisibility(View.GONE);
							lineargst.setVisibility(View.GONE);
							linearInclExcl.setVisibility(View.GONE);
							edt_intratax.setText("");
							edt_intertax.setText("");
							intrataxvalue = "";
							intertaxvalue = "";
							break;

						case R.id.gst:

							taxablelinear.setVisibility(View.GONE);
							if (chkprogst == true) {
								chkTaxType=true;
								lineargst.setVisibility(View.VISIBLE);
								linearInclExcl.setVisibility(View.VISIBLE);
								taxablelinear.setVisibility(View.GONE);


								edt_intratax.setText("");
								edt_intertax.setText("");
								intrataxvalue = "";
								intertaxvalue = "";

							} else {
								Toast.makeText(getApplicationContext(), "Please Enable GST from settings", Toast.LENGTH_LONG).show();
							}

							break;
					}
				}
			});


			// Only the two incl/excl buttons change statuTax; any other checked id leaves it
			// unchanged.
			radioGroupincx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {

					switch (checkedId){
						case R.id.edexc:
							statuTax = "false";
							break;

						case R.id.edinc:
							statuTax = "true";
							break;
					}

				}
			});

			System.out.println("app.getImage() :" + app.getImage());

			attach = (LinearLayout) findViewById(R.id.Attachment);
			// The upload screen opens only while app's image flag is false; images picked there
			// are shown by onRestart when this screen comes back.
			attach.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (app.getImage().equals(false)) {
						System.out.println("151");
						Intent nint = new Intent(v.getContext(),
								Image_upload.class);
						nint.putExtra("isProductImage", true);
						Product_Edit.this
								.startActivity(nint);
					}
				}

			});
			// Opens the import dialog; the chosen file is handled by onActivityResult under
			// SELECT_PICTURE.
			imp_products.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					exportProCSV();
				}
			});

			taxlistID = new ArrayList<String>();
			taxlistName = new ArrayList<String>();
			taxintralist = new ArrayList<String>();
			taxinterlist = new ArrayList<String>();
			taxInraName = new ArrayList<String>();
			taxInterName = new ArrayList<String>();

			// Both GST spinners show taxinterlist, so its "Select Tax" entry at index 0 lines up
			// with the placeholders added to the three name and rate lists.
			taxinterlist.add("Select Tax");
			taxlistName.add("");

			taxInterName.add("0");
			taxInraName.add("0");

			Cursor taxcursor = dataBaseHandler.getGSTMasterList();
			if (taxcursor.getCount() != 0) {

				// For each GST master row the label joins the name and both rates, for example
				// name GST5, intra 2.5 and inter 5 give "GST5[2.5%][5%]" at spinner position 1,
				// with GST5, 2.5 and 5 at index 1 of the parallel lists.
				for (int k = 0; k < taxcursor.getCount(); k++) {
					String tid = taxcursor.getString(taxcursor.getColumnIndex("GID"));
					taxlistID.add(tid);
					String tname = taxcursor.getString(taxcursor
							.getColumnIndex("GstName"));
					String intra = taxcursor
							.getString(taxcursor
									.getColumnIndex("IntraTaxRate"));
					String inter = taxcursor
							.getString(taxcursor
									.getColumnIndex("InterTaxRate"));


					taxintralist.add(tname
							+ "[" + intra + "%]");
					taxinterlist.add(tname
							+ "[" + intra + "%]" + "[" + inter + "%]");
					taxlistName.add(tname);

					taxInterName.add(inter);
					taxInraName.add(intra);

					taxcursor.moveToNext();
				}

			}

			adapterintra = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, taxinterlist);
			adapterintra
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinintra.setAdapter(adapterintra);
			spinintra.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View v,
						int position, long id) {

					// Position 0 is the prompt and leaves the previous GST choice in place; the
					// loop is a lookup of index position in the parallel lists.
					if (position != 0) {
						for (int i = 0; i < taxlistName.size(); i++) {
							if (position == i) {
								gstTaxName = taxlistName.get(i)
										.toString();
								gstIntra = taxInraName.get(i).toString();
								gstInter = taxInterName.get(i).toString();
							}
						}
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			adapterinter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, taxinterlist);
			adapterinter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinter.setAdapter(adapterinter);
			spinter.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View v,
						int position, long id) {

					// This spinner has no prompt check, so selecting position 0 sets gstInter to
					// the placeholder "0".
					for (int i = 0; i < taxlistName.size(); i++) {
						if (position == i) {
							gstInter = taxInterName.get(i).toString();

						}
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			saveimg = (LinearLayout) findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);

			more = (LinearLayout) findViewById(R.id.moreoption);
			more.setOnClickListener(this);

			barcode = (ImageView) findViewById(R.id.tvbarcode);

			edprname = new EditText(this);
			edprname = (EditText) findViewById(R.id.product_Name);
			// The filter drops blocked characters, and the length filter caps input at numlenght
			// characters.
			edprname.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(numlenght) });
			edprcode = new EditText(this);
			edprcode = (EditText) findViewById(R.id.Product_Code);
			edprcode.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(numlenght) });

			selectVendor = (Spinner) findViewById(R.id.selectvendor);
			unitmeasure=(EditText)findViewById(R.id.unitmeasure);

			VendorList vendorList = new VendorList();
			try {
				// get() blocks until the background query has filled rowItems, so the vendor
				// adapter built below sees the full list.
				vendorList.execute("abc").get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			int count = rowItems.size();
			if (count > 0) {
				selectVendor.setVisibility((View.VISIBLE));
			}

			// entry 0 is the "select vendor" prompt, vendors follow from 1
			String[] displayName = new String[count + 1];
			displayName[0] = getResources().getString(R.string.selectvendor);
			int i = 1;
			for (VendorModel v : rowItems) {
				// Each label is the company name followed by the vendor code, for example
				// "Alpha(:- V1)".
				displayName[i] = v.getCompanyName() + "(:- " + v.getVendorCode() + ")";
				i++;
			}

			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, displayName);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			selectVendor.setAdapter(adapter);
			selectVendor.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View v,
						int position, long id) {
					// Spinner positions are shifted by the prompt: position 2 picks
					// rowItems.get(1), and position 0 clears the vendor.
					vendorID = position;
					if (vendorID != 0) {
						VendorIDToSend = rowItems.get(vendorID-1).getVendorID();
					} else {
						VendorIDToSend = "";
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					VendorIDToSend = "";
				}
			});

			edprsellingprice = new EditText(this);
			edprsellingprice = (EditText) findViewById(R.id.product_sellingprice);

			edprcostprice = new EditText(this);
			edprcostprice = (EditText) findViewById(R.id.product_costprice);

			edprstock = new EditText(this);
			// Edit mode types into the adjust-stock field under the current-stock label, while a
			// new product uses the opening-stock field.
			if (addnew.equals("update")) {
				linearCurentstock.setVisibility(View.VISIBLE);
				edprstock = (EditText) findViewById(R.id.product_stock);
			} else {
				linearstockfirst.setVisibility(View.VISIBLE);
				edprstock = (EditText) findViewById(R.id.stockfirst);
			}


			edprdiscription = new EditText(this);
			edprdiscription = (EditText) findViewById(R.id.product_Discription);
			edprdiscription.setFilters(new InputFilter[] { filter });

			saveOnly=(Button)findViewById(R.id.saveonly);
			saveOnly.setOnClickListener(this);

			saveAndNew=(Button)findViewById(R.id.saveandnew);
			saveAndNew.setOnClickListener(this);

			// Inventory tracking can be switched on only when a stock quantity is entered;
			// otherwise the box is unchecked again and the user is prompted.
			inventory.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!edprstock.getText().toString().trim().isEmpty()) {
						if (inventory.isChecked()) {
							invenstatus = "true";
						} else {
							invenstatus = "false";
						}
					} else {
						Toast.makeText(getBaseContext(),
								R.string.pleaseenterstockquantity,
								Toast.LENGTH_SHORT).show();
						inventory.setChecked(false);
					}
				}
			});

			// When the screen is opened from a scan, the passed code is placed in the code field.
			if (scancode.equals("1")) {
				edprcode.setText(productcode);
				app.setLists(true);
			}

			// Each click asks for at most one missing permission, camera first and then storage;
			// the scanner starts only once both are granted, and its result returns under
			// requestcode.
			barcode.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (!marshMallowPermission.checkPermissionForCamera()) {
							marshMallowPermission.requestPermissionForCamera();
						} else {
							if (!marshMallowPermission.checkPermissionForExternalStorage()) {
								marshMallowPermission.requestPermissionForExternalStorage();
							} else {
								System.out.println("click 123 :");
								Intent intent = new Intent(
										getApplicationContext(),
										CaptureActivity.class);
								intent.setAction(ACTION_SCAN);
								intent.putExtra("SAVE_HISTORY", false);
								startActivityForResult(intent, 0);

							}
						}
					} catch (Exception e) {

					}
				}
			});
			// Edit mode shows the barcode and delete controls and hides the options row;
			// new-product mode shows the save-and-new controls instead.
			if (editform.equals("1")) {
				existProduct();
				barcode.setVisibility(View.VISIBLE);
				more.setVisibility(View.GONE);
				delete_pro.setVisibility(View.VISIBLE);
			} else {
				LinearLayout linearoption = (LinearLayout) findViewById(R.id.saveandnewoption);
				linearoption.setVisibility(View.VISIBLE);
			}
			invenstatus.equals("false");

		} catch (Exception e) {
		}

	}

	/**
	 * A scan result loads the existing product when its code is already stored, which turns the
	 * screen into update mode; otherwise it only fills the code field. setlang is applied again
	 * before the toast strings are read.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == requestcode) {
			String result = null;
			try {
				if (resultCode == RESULT_OK) {
					result = intent.getStringExtra("SCAN_RESULT");
					Cursor pcode = dataBaseHandler.getProductCode(result);
					if (pcode.getCount() != 0) {
						existScanProduct(result);
						setlang();
					} else {
						edprcode.setText(result);
						setlang();
					}

					setlang();
					Toast.makeText(getBaseContext(),
							getResources().getString(R.string.scansuccessful),
							Toast.LENGTH_SHORT).show();

				} else if (resultCode == RESULT_CANCELED) {
					setlang();
					Toast.makeText(getBaseContext(), getResources()
							.getString(R.string.scanunsuccessful),
							Toast.LENGTH_SHORT).show();

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			switch (requestCode) {

				case SELECT_PICTURE:
					try {
						// The picked file is read as an XLS workbook; the first sheet and the
						// second sheet are both imported. If the file cannot be read or has fewer
						// than two sheets, an exception reaches the catch and the user is asked
						// for an .XLS file.
						if (resultCode == RESULT_OK) {
							getAssets();
							Workbook workbook = null;
							try {
								InputStream inputStream = getContentResolver().openInputStream(intent.getData());
								workbook = new HSSFWorkbook(inputStream);
								inputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}

							// The import uses its own handler instance, opened around the two
							// sheet inserts and closed afterwards.
							DataBaseHandler dataBaseHandler = new DataBaseHandler(this);

							Sheet productsheet = workbook.getSheetAt(0); // get 1st worksheet
							Sheet custsheet = workbook.getSheetAt(1);

							if (productsheet != null) {
								if (custsheet != null) {
									dataBaseHandler.open();
									dataBaseHandler.close();
									dataBaseHandler.open();

									Excel2SQLiteHelper.insertExcelToSqlite(dataBaseHandler, productsheet);
									Excel2SQLiteHelper.insertExcelToSqlite(dataBaseHandler, custsheet);
									dataBaseHandler.close();

									// After the import the main menu is started as a fresh task
									// and this screen finishes.
									Intent i = new Intent(getBaseContext(), SlidemenuActivity.class);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);
									this.finish();
								}
							}
						}

					} catch(Exception e){
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Please Attach .XLS File", Toast.LENGTH_LONG).show();
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Fills the form from the intent values for editing. It also decides the initial tax mode, the
	 * incl/excl choice and the inventory flags that productsavetask later reads.
	 */
	public void existProduct() {
		settitle.setText(R.string.dashboardProduct);
		edprcode.setText(productcode);
		edprname.setText(productname);

		// spinner position of the vendor; 0 is the "select vendor" prompt
		int postion = 0;
		boolean isVendorNull = true;
		// Counts forward to the matching vendor. With vendors V1, V2 and V3 and an existing id of
		// "v2", V1 makes postion 1, the match makes it 2 and the loop stops, and spinner index 2
		// is V2. Ids are compared ignoring case.
		for (VendorModel data : rowItems) {
			boolean isVendorEitherNull = data.getVendorID() == null
					|| existVendorID == null;
			if (!isVendorEitherNull
					&& data.getVendorID().equalsIgnoreCase(existVendorID)) {
				isVendorNull = false;
				postion++;
				break;
			} else {
				postion++;
			}
		}

		// With no match the count would point past the list, so it falls back to the prompt entry.
		if (isVendorNull) {
			postion = 0;
		}
		Log.e("Vendor Postion is: ", "postion : " + postion);

		Log.e("Vendor Postion is: ", "postion after set zero : " + postion);

		selectVendor.setSelection(postion);

		// Stored prices use "."; the preference separator replaces it for display, for example
		// "12.50" with "," shows as "12,50", and saving turns "," back into ".".
		edprsellingprice.setText(productprice.replace(".", format));
		edprcostprice.setText(costprice.replace(".", format));
		try {
			// An empty stored stock is shown as 0; a null stock throws and is caught here, leaving
			// the label unchanged.
			if (!stock.isEmpty()) {
				txcurentstock.setText(stock);
			} else if (stock.isEmpty()) {
				txcurentstock.setText("0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With inventory tracked, the adjust field starts at 0, which becomes the quantity added
		// on save; otherwise 0 is only a hint.
		if(invstatus.equals("true")) {
			edprstock.setText("0");
		}else{
			edprstock.setHint("0");
		}

		edprdiscription.setText(pdiscription);

		unitmeasure.setText(pro_measure);
		edt_hsncode.setText(hsncodeval);
		// Checking the GST button fires the tax group listener, which runs before chkprogst is set
		// true here and so still sees the value read from settings.
		if(getisgst.equals("true")){
			rbgst.setChecked(true);
			chkprogst = true;
			lineargst.setVisibility(View.VISIBLE);
			taxablelinear.setVisibility(View.GONE);
			String intrataxvalue = null;
			// The label is rebuilt in the same name[intra%][inter%] form used for taxinterlist so
			// getPosition can find it; this local shadows the field of the same name.
			intrataxvalue = getgstTaxName + "[" + getintragst + "%]"+ "[" + getintergst + "%]";
			ArrayAdapter dataAdapterTax = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, taxinterlist);
			dataAdapterTax
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinintra.setAdapter(dataAdapterTax);
			if (intrataxvalue != null) {
				int spinnerposition = dataAdapterTax
						.getPosition(intrataxvalue);
				spinintra.setSelection(spinnerposition);
			}
			edt_cessrate.setText(getcessrate);
		}else{
			// The manual tax fields are restored only when the inter tax value, read with ","
			// taken as the decimal point, is above zero.
			if(!intertaxvalue.isEmpty() && Float.parseFloat(intertaxvalue.replace(",", "."))>0){
				if (intrataxvalue != null && intertaxvalue != null && (!intrataxvalue.equals("")) && (!intertaxvalue.equals("")) ) {
					rbtaxable.setChecked(true);
					edt_intratax.setText(intrataxvalue);
					edt_intertax.setText(intertaxvalue.replace(".", format));
				}
			}
		}
		if (status.equals("1")) {
			inactive.setChecked(true);
			actstatus = "1";
		} else {
			inactive.setChecked(false);
			actstatus = "0";
		}
		// invstatus is inverted here. After it, "false" means inventory was on when the product
		// was loaded, which productsavetask combines with invenstatus to choose the stock total
		// path.
		if (invstatus.equals("true")) {
			inventory.setChecked(true);
			invenstatus = "true";
			invstatus = "false";
		} else {
			inventory.setChecked(false);
			invenstatus = "false";
			invstatus = "true";
		}

		// Images passed through app are Base64 strings; each is decoded and added as a thumbnail.
		if (app.getStringimageDetail() != null) {
			System.out.println("121");
			imageView = new SingleShotImageView[app.getStringimageDetail().length];
			for (int j = 0; j < app.getStringimageDetail().length; j++) {
				System.out.println("123");

				if (app.getStringimageDetail().length != 0) {
					System.out.println("124");
					imageView[j] = new SingleShotImageView(getBaseContext());
					imageView[j].setLayoutParams(lparams1);
					imageView[j].setPadding(4, 4, 4, 4);
					getImage = app.getStringimageDetail();
					Bitmap decodebyte = StringToBitMap(getImage[j]);
					imageView[j].setImageBitmap(decodebyte);
					mylinear1.addView(imageView[j]);
				}
			}
		}
		// Only "true" selects tax-inclusive; null, empty or any other value selects exclusive.
		// Checking the button also fires the incl/excl listener, which sets statuTax to the same
		// value.
		if(istaxIncl!=null) {
			if (!istaxIncl.isEmpty()) {
				if (istaxIncl.equals("true")) {
					statuTax = "true";
					rdedinc.setChecked(true);
				} else {
					rdedexc.setChecked(true);
					statuTax = "false";
				}
			} else {
				rdedexc.setChecked(true);
				statuTax = "false";
			}
		}else{
			rdedexc.setChecked(true);
			statuTax = "false";
		}

	}

	/**
	 * Loads the product whose code matches the scan and switches to update mode, so saving updates
	 * that row by its ProdId. The stored stock is placed in the adjust field, and only the first
	 * image row is shown, after which the attach control is hidden.
	 */
	public void existScanProduct(String result) {
		addnew = "update";
		settitle.setText(R.string.dashboardProduct);
		String procode, proname, prostatus, description;
		String sellingPrice, costPrice;

		Cursor pcode = dataBaseHandler.getProductCode(result);
		if (pcode.getCount() != 0) {

			procode = pcode
					.getString(pcode.getColumnIndex("ProductCode"));
			proname = pcode.getString(pcode.getColumnIndex("ProductName"));
			proid = pcode.getString(pcode.getColumnIndex("ProdId"));
			sellingPrice = pcode.getString(pcode
					.getColumnIndex("SellingPrice"));
			costPrice = pcode
					.getString(pcode.getColumnIndex("CostPrice"));
			prostatus = pcode.getString(pcode
					.getColumnIndex("ProductStatus"));
			description = pcode.getString(pcode
					.getColumnIndex("Description"));
			stock = pcode.getString(pcode.getColumnIndex("Stock"));
			invstatus = pcode
					.getString(pcode.getColumnIndex("Inventory"));

			edprcode.setText(procode);
			edprname.setText(proname);
			edprsellingprice.setText(sellingPrice.replace(".", format));
			edprcostprice.setText(costPrice.replace(".", format));
			edprstock.setText(stock);
			edprdiscription.setText(description);

			if (prostatus.equals("1")) {
				inactive.setChecked(true);
				actstatus = "1";
			} else {
				inactive.setChecked(false);
				actstatus = "0";
			}

			if (invstatus.equals("true")) {
				inventory.setChecked(true);
				invenstatus = "true";
			} else {
				inventory.setChecked(false);
				invenstatus = "false";
			}

			Cursor pimages = dataBaseHandler.getProductImgValue(proid);

			if (pimages.getCount() != 0) {

				String strimages = pimages.getString(pimages
						.getColumnIndex("Images"));

				imageView[0] = new SingleShotImageView(getBaseContext());
				imageView[0].setLayoutParams(lparams1);
				imageView[0].setPadding(4, 4, 4, 4);
				Bitmap decodebyte = StringToBitMap(strimages);
				imageView[0].setImageBitmap(decodebyte);
				mylinear1.addView(imageView[0]);

			}
			attach.setVisibility(View.GONE);
		}
	}

	/**
	 * Keys match those read back in onCreate when the preferences return null for store and user.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("addnew", addnew);
		outState.putString("redirect", redirect);
		outState.putString("editform", editform);
		outState.putString("costprice", costprice);
		outState.putString("stock", stock);
		outState.putString("invstatus", invstatus);
		outState.putString("getcessrate", getcessrate);
		outState.putString("productcode", productcode);
		outState.putString("productname", productname);
		outState.putString("status", status);
		outState.putString("productprice", productprice);
		outState.putString("proid", proid);
		outState.putString("pdiscription", pdiscription);
		outState.putString("fromquote", fromquote);
		outState.putString("scancode", scancode);

	}

	/**
	 * Runs when returning from Image_upload. If app reports new images, thumbnails are added for
	 * the first length minus 7 bitmaps, for example one view when the array holds 8, and then the
	 * flag is cleared so they are not added again.
	 */
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		bitmap = app.getBitmap();
		if (app.getImage().equals(true)) {
			System.out.println("131");
			if (app.getBitmap().length != 0) {
				System.out.println("132");
				for (int j = 0; j < app.getBitmap().length-7; j++) {
					System.out.println("133");
					imageView[j] = new SingleShotImageView(getBaseContext());
					imageView[j].setLayoutParams(lparams1);
					imageView[j].setPadding(4, 4, 4, 4);
					imageView[j].setImageBitmap(bitmap[j]);
					mylinear1.addView(imageView[j]);
				}
				System.out.println("134");
				app.setImage(false);
				click = "1";
			}

		}
	}

	/**
	 * Returns null when the string is not valid Base64; BitmapFactory also gives null for bytes
	 * that are not an image.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * Both paths clear the product details held in app; "yes" additionally restarts the main menu
	 * as a new task with the old task cleared.
	 */
	public void onBackPressed() {
		if (redirect.equals("yes")) {
			app.setLists(false);
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			app.setPneid(null);
			finish();
			Intent i = new Intent(getBaseContext(), SlidemenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
		} else {
			app.setLists(false);
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			app.setPneid(null);
			finish();
		}

	}
	/**
	 * Blocks input whose whole inserted text appears inside the blocked set, so a single typed "%"
	 * is dropped. A paste such as "a%" is not a substring of the set and is kept; returning null
	 * accepts the input unchanged.
	 */
	private InputFilter filter = new InputFilter() {
		private String blockCharacterSet = "~#^|%&*\"!\',";
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			if (source != null && blockCharacterSet.contains(("" + source))) {
				return "";
			}
			return null;
		}
	};
	/**
	 * Both plain save controls close the screen after saving, while save-and-new keeps it open and
	 * clears it.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.saveimg:
				saveAndNewStatus = false;
				saveData();
				break;

			case R.id.saveonly:
				saveAndNewStatus = false;
				saveData();
				break;

			case R.id.saveandnew:
				saveAndNewStatus = true;
				saveData();
				break;

			// After confirmation the product is deleted with sync status "U"; on success the
			// caller gets RESULT_OK with the outcome and the screen closes, and on a false result
			// nothing visible happens.
			case R.id.deletepro:
				try {
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									dialog.dismiss();

									try {

										syncstatus = "U";

										Boolean deletedRow = dataBaseHandler.deleteProduct(proid, syncstatus);
										System.out.println("deletedRow :" + deletedRow);

										if (deletedRow) {
											Toast.makeText(getBaseContext(), R.string.deleteproductsuccessfully, Toast.LENGTH_SHORT).show();
											System.out.println("del1");
											Intent returnIntent = new Intent();
											returnIntent.putExtra("result", deletedRow);
											setResult(RESULT_OK, returnIntent);
											finish();
											System.out.println("del2");
										}

									} catch (Exception e) {
										e.printStackTrace();
									}

									break;

								case DialogInterface.BUTTON_NEUTRAL:
									dialog.dismiss();
									break;
							}
						}
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(
							"Are you sure you want to delete the product?")
							.setPositiveButton("Delete", dialogClickListener)
							.setNeutralButton("Cancel", dialogClickListener)
							.show();

				} catch (Exception e) {

				}
				break;

			// Options dialog: delete is shown only in update mode, and done repeats saveData's
			// reading and checks with saveAndNewStatus left at its last value.
			case R.id.moreoption:
				final Dialog dialogoption = new Dialog(this);
				dialogoption.setContentView(R.layout.customeredit_option);
				dialogoption.setTitle(getResources().getString(R.string.product));
				Button delete=(Button)dialogoption.findViewById(R.id.deleteonly);
				Button cancel=(Button)dialogoption.findViewById(R.id.cancelonly);
				Button done=(Button)dialogoption.findViewById(R.id.saveonly);

				if(addnew.equals("update")){
					delete.setVisibility(View.VISIBLE);
				}
				delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										dialog.dismiss();

										try {

											syncstatus = "U";

											Boolean deletedRow = dataBaseHandler.deleteProduct(proid, syncstatus);
											System.out.println("deletedRow :" + deletedRow);

											if (deletedRow) {
												Toast.makeText(getBaseContext(), R.string.deleteproductsuccessfully, Toast.LENGTH_SHORT).show();
												System.out.println("del1");
												Intent returnIntent = new Intent();
												returnIntent.putExtra("result", deletedRow);
												setResult(RESULT_OK, returnIntent);
												finish();
												System.out.println("del2");
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

										break;

									case DialogInterface.BUTTON_NEUTRAL:
										dialog.dismiss();
										break;
								}
							}
						};

						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage(
								"Are you sure you want to delete product?")
								.setPositiveButton("Delete", dialogClickListener)
								.setNeutralButton("Cancel", dialogClickListener)
								.show();
					}
				});

				done.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Prices are normalised to "." as the decimal point before they are
						// checked and stored.
						prname = edprname.getText().toString().trim();
						prcode = edprcode.getText().toString().trim();
						prsellingprice = edprsellingprice.getText().toString()
								.trim().replace(",", ".");
						prcostprice = edprcostprice.getText().toString().trim()
								.replace(",", ".");

						// With inventory off in update mode, an empty adjust field keeps the
						// stored stock; in every other case the typed text is used.
						if (invenstatus.equals("false")) {

							if (addnew.equals("update")) {
								if (edprstock.getText().length() == 0) {
									prstock = stock;
								} else {
									prstock = edprstock.getText().toString().trim();
								}
							} else {
								prstock = edprstock.getText().toString().trim();
							}
						} else {
							prstock = edprstock.getText().toString().trim();
						}
						Boolean kr_mc = false, kr = false;

						// In GST mode with no manual tax name, the selected GST name is stored as
						// the tax name.
						if (edt_intratax.length() != 0) {
							intrataxvalue = edt_intratax.getText().toString();
						} else {
							if(chkTaxType){
								intrataxvalue = gstTaxName;
							}else {
								intrataxvalue = "";
							}
						}
						if(chkTaxType){
							String igstval = gstInter;
							String cgstval = gstIntra;
							gstInter = igstval;
							gstIntra = cgstval;

							// GST mode stores the cess rate, defaulting to "0"; otherwise the GST
							// rates are blanked and cess is "0".
							gstTaxType = "true";
							if (edt_cessrate.length() != 0) {
								getcessrate = edt_cessrate.getText().toString();
							} else {
								getcessrate = "0";
							}
						}else{
							gstInter = "";
							gstIntra = "";
							gstTaxType = "false";
							getcessrate = "0";
						}

						if(getcessrate.isEmpty()) {
							getcessrate = "0";
						}

						if (edt_intertax.length() != 0) {
							intertaxvalue = edt_intertax.getText().toString();
						} else {
							intertaxvalue = "";
						}
						if (edt_hsncode.length() != 0) {
							hsncodeval = edt_hsncode.getText().toString();
						} else {
							hsncodeval = "";
						}
						prdiscription = edprdiscription.getText().toString().trim();
						pro_measure = unitmeasure.getText().toString().trim();
						// Taxable mode requires both manual tax fields; the other modes pass this
						// check.
						if (rbtaxable.isChecked()) {
							if (edt_intratax.length() != 0 && edt_intertax.length() != 0) {
								chkrd=true;
							}else{
								chkrd=false;
							}
						} else {
							chkrd=true;
						}

						boolean chkrdInt=false;
						// GST mode with no rate taken from the spinner blocks the save.
						if(gstTaxType.equals("true") && gstInter.length() == 0 && gstIntra.length() == 0){
							chkrdInt=true;
						}else{
							chkrdInt=false;
						}

						Boolean Productcode = prcode.isEmpty();
						Boolean sellingprice = prsellingprice.isEmpty();
						Boolean productname = prname.isEmpty();
						if (productname) {
							edprname.setText(edprcode.getText().toString().trim());
						}

						// Non-short-circuit &, so every flag is evaluated; the save needs a code,
						// a selling price and both tax checks to pass.
						if (!Productcode & !sellingprice & (chkrd) & !chkrdInt ) {

							Cursor productcodevalid = dataBaseHandler.getProductCode(prcode);

							// With inventory on, the save also needs a stock quantity; without one
							// the box is unchecked and the user is prompted.
							if (invenstatus.equals("true")) {
								if (!prstock.isEmpty()) {
									new productsavetask()
											.execute();
								} else {
									Toast.makeText(getBaseContext(),
											R.string.pleaseenterstockquantity,
											Toast.LENGTH_SHORT).show();
									inventory.setChecked(false);
								}
							} else {
								new productsavetask()
										.execute();
							}
						} else {
							// Field errors cover the code and price combinations; the tax prompts
							// below are shown whenever their fields are empty, whichever check
							// failed.
							if (Productcode & !sellingprice) {
								edprcode.setError(getText(R.string.ProductcodeisMandetory));
								Toast.makeText(getBaseContext(),
										R.string.ProductcodeisMandetory,
										Toast.LENGTH_SHORT).show();
							} else if (sellingprice & !Productcode) {
								edprsellingprice
										.setError(getText(R.string.SellingpriceisMandetory));
								Toast.makeText(getBaseContext(),
										R.string.SellingpriceisMandetory,
										Toast.LENGTH_SHORT).show();
							} else if (Productcode & sellingprice) {
								edprsellingprice
										.setError(getText(R.string.SellingpriceisMandetory));
								edprcode.setError(getText(R.string.ProductcodeisMandetory));
								Toast.makeText(
										getBaseContext(),
										R.string.ProductcodeandsellingpriceisMandetory,
										Toast.LENGTH_SHORT).show();
							}

							if(chkrdInt){
								Toast.makeText(
										getBaseContext(),
										"Please add GST tax from settings",
										Toast.LENGTH_SHORT).show();
							}else{

								if (edt_intratax.length() == 0) {
									Toast.makeText(
											getBaseContext(),
											"Please Enter Tax Name", Toast.LENGTH_LONG).show();
								}
								if (edt_intertax.length() == 0) {
									Toast.makeText(
											getBaseContext(),
											"Please Enter Tax Value", Toast.LENGTH_LONG).show();
								}

							}

							kr_mc = false;
							kr = false;
						}
					}
				});

				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
					}
				});

				dialogoption.show();

				break;

			default:
				break;
		}
	}

	/**
	 * Reads the form into the pr* fields and tax fields, validates it and starts productsavetask.
	 * Its steps mirror the options dialog's done handler, so a change to one usually belongs in
	 * both.
	 */
	public void saveData() {
		prname = edprname.getText().toString().trim();
		prcode = edprcode.getText().toString().trim();
		prsellingprice = edprsellingprice.getText().toString()
				.trim().replace(",", ".");
		prcostprice = edprcostprice.getText().toString().trim()
				.replace(",", ".");

		// Inventory off in update mode with an empty adjust field keeps the stored stock value;
		// otherwise the typed text becomes prstock.
		if (invenstatus.equals("false")) {

			if (addnew.equals("update")) {
				if (edprstock.getText().length() == 0) {
					prstock = stock;
				} else {
					prstock = edprstock.getText().toString().trim();
				}
			} else {
				prstock = edprstock.getText().toString().trim();
			}
		} else {
			prstock = edprstock.getText().toString().trim();
		}
		prdiscription = edprdiscription.getText().toString().trim();
		pro_measure = unitmeasure.getText().toString().trim();
		// A typed tax name wins; in GST mode the spinner's GST name is used; otherwise it is
		// blank.
		if (edt_intratax.length() != 0) {
			intrataxvalue = edt_intratax.getText().toString();
		} else {
			if(chkTaxType){
				intrataxvalue = gstTaxName;
			}else {
				intrataxvalue = "";
			}
		}
		// GST mode keeps the rates chosen in the spinner and reads the cess rate, defaulting to
		// "0"; other modes clear both rates so no GST values are stored.
		if(chkTaxType){
			String igstval = gstInter;
			String cgstval = gstIntra;
			gstInter = igstval;
			gstIntra = cgstval;

			gstTaxType = "true";
			if (edt_cessrate.length() != 0) {
				getcessrate = edt_cessrate.getText().toString();
			} else {
				getcessrate = "0";
			}
		}else{
			gstInter = "";
			gstIntra = "";
			gstTaxType = "false";
			getcessrate = "0";
		}

		if(getcessrate.isEmpty()) {
			getcessrate = "0";
		}

		if (edt_intertax.length() != 0) {
			intertaxvalue = edt_intertax.getText().toString();
		} else {
			intertaxvalue = "";
		}
		if (edt_hsncode.length() != 0) {
			hsncodeval = edt_hsncode.getText().toString();
		} else {
			hsncodeval = "";
		}

		// Taxable mode needs both a tax name and a tax value; non-taxable and GST pass this check.
		if (rbtaxable.isChecked()) {
			if (edt_intratax.length() != 0 && edt_intertax.length() != 0) {
				chkrd=true;
			}else{
				chkrd=false;
			}
		} else {
			chkrd=true;
		}

		Boolean Productcode = prcode.isEmpty();
		Boolean sellingprice = prsellingprice.isEmpty();
		Boolean productname = prname.isEmpty();
		boolean chkrdInt=false;
		// GST mode with neither rate picked from the spinner fails validation and prompts the user
		// to add GST taxes in settings.
		if(gstTaxType.equals("true") && gstInter.length() == 0 && gstIntra.length() == 0){
			chkrdInt=true;
		}else{
			chkrdInt=false;
		}

		// A blank name is filled in the field from the product code.
		if (productname) {
			edprname.setText(edprcode.getText().toString().trim());
		}

		// All four conditions must hold; & evaluates each operand.
		if (!Productcode & !sellingprice & (chkrd) & !chkrdInt ) {

			Cursor productcodevalid = dataBaseHandler.getProductCode(prcode);

			// Inventory on requires a stock quantity; when it is missing the box is unchecked and
			// nothing is saved.
			if (invenstatus.equals("true")) {
				if (!prstock.isEmpty()) {
					new productsavetask()
							.execute();
				} else {
					Toast.makeText(getBaseContext(),
							R.string.pleaseenterstockquantity,
							Toast.LENGTH_SHORT).show();
					inventory.setChecked(false);
				}
			} else {
				new productsavetask()
						.execute();
			}
		} else {
			// Exactly one of the three field-error messages applies, depending on whether the
			// code, the price or both are empty.
			if (Productcode & !sellingprice) {
				edprcode.setError(getText(R.string.ProductcodeisMandetory));
				Toast.makeText(getBaseContext(),
						R.string.ProductcodeisMandetory,
						Toast.LENGTH_SHORT).show();
			} else if (sellingprice & !Productcode) {
				edprsellingprice
						.setError(getText(R.string.SellingpriceisMandetory));
				Toast.makeText(getBaseContext(),
						R.string.SellingpriceisMandetory,
						Toast.LENGTH_SHORT).show();
			} else if (Productcode & sellingprice) {
				edprsellingprice
						.setError(getText(R.string.SellingpriceisMandetory));
				edprcode.setError(getText(R.string.ProductcodeisMandetory));
				Toast.makeText(
						getBaseContext(),
						R.string.ProductcodeandsellingpriceisMandetory,
						Toast.LENGTH_SHORT).show();
			}

			// The GST prompt replaces the manual tax prompts; each manual prompt shows only for
			// its own empty field.
			if(chkrdInt){
				Toast.makeText(
						getBaseContext(),
						"Please add GST tax from settings",
						Toast.LENGTH_SHORT).show();
			}else{

				if (edt_intratax.length() == 0) {
					Toast.makeText(
							getBaseContext(),
							"Please Enter Tax Name", Toast.LENGTH_LONG).show();
				}
				if (edt_intertax.length() == 0) {
					Toast.makeText(
							getBaseContext(),
							"Please Enter Tax Value", Toast.LENGTH_LONG).show();
				}

			}

			Boolean kr_mc = false, kr = false;
		}
	}

	/**
	 * Shows a blocking progress dialog; the background step returns at once, so every database
	 * write happens in onPostExecute on the UI thread.
	 */
	class productsavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingProduct);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before the writes; any exception is caught at the end and
			// printed.
			proDialog.dismiss();
			try {
				boolean isAlreadyAdded = false;
				Long er = null;
				System.out.println("addnew :" + addnew);
				if (addnew.equals("update")) {
					syncstatus = "U";
					if (gstTaxType.equals(false)) {
						statuTax = "false";
					}
					Boolean kr_update;
					// With the flip done in existProduct, this branch runs only when inventory was
					// on and still is. The entered quantity is then added to the stored stock by
					// getPrototal and saved as finPro; a stock that is not a whole number stops
					// the save. Every other case stores prstock as typed.
					if (invstatus.equals("false")
							&& invenstatus.equals("true")) {
						if (!getPrototal()) {
							return;
						}
						kr_update = dataBaseHandler.UpdateProductList(proid, prname, prcode,
								prsellingprice, prcostprice, prdiscription,
								actstatus, userid, defDate, syncstatus,
								finPro, invenstatus, VendorIDToSend,
								pro_measure, hsncodeval, intrataxvalue,
								intertaxvalue, gstTaxType, gstIntra, gstInter, statuTax, getcessrate);
						System.out.println("update result1 :" + kr_update);
					} else {
						kr_update = dataBaseHandler.UpdateProductList(proid, prname, prcode,
								prsellingprice, prcostprice, prdiscription,
								actstatus, userid, defDate, syncstatus, prstock,
								invenstatus, VendorIDToSend,
								pro_measure, hsncodeval, intrataxvalue,
								intertaxvalue, gstTaxType, gstIntra, gstInter, statuTax, getcessrate);

						System.out.println("update result1 :" + kr_update);

					}

					if (!pro_measure.equals("")) {

						dataBaseHandler.UpdateProItemsMeasure(proid, pro_measure);
						dataBaseHandler.UpdatePurchaseItemsMeasure(proid, pro_measure);

					}
					Toast.makeText(getBaseContext(),
							R.string.ProductAddedUpdatedSuccessfully,
							Toast.LENGTH_SHORT).show();
				} else {

					// Duplicate check over every stored product code, ignoring case, so "abc"
					// matches "ABC" and blocks the insert.
					List<String> getidList = new ArrayList<>();
					Cursor c_getpro = dataBaseHandler.getProductlist();
					if (c_getpro != null && c_getpro.getCount() > 0) {
						for (int i = 0; i < c_getpro.getCount(); i++) {
							getidList.add(c_getpro.getString(c_getpro.getColumnIndex("ProductCode")));
							c_getpro.moveToNext();
						}
					}
					for (String ids : getidList) {
						Log.e("Product code is:", ids + "  :product coming" + prcode);

						if (ids.equalsIgnoreCase(prcode))
							isAlreadyAdded = true;
					}
					Log.e("Exist prodct code", "dd" + isAlreadyAdded);
					if (isAlreadyAdded == false) {
						// New rows are marked "N" for sync; both branches store the selling price
						// in two columns and then log the opening stock when inventory is on.
						syncstatus = "N";
						if (actstatus.equals("1")) {
							System.out.println("insert");
							Long returnEntry = dataBaseHandler
									.insertIntoProductTable(store, userid, prname,
											prcode, prcat, prcostprice, prmarkup,
											prsellingprice, prsellingprice, prstock,
											prdiscription, actstatus, prtax, userid,
											IsConfigurable, OtherConfiguration,
											"false", defDate, userid, defDate,
											syncstatus, synctype, syncid, invenstatus, VendorIDToSend,
											pro_measure, hsncodeval, intrataxvalue,
											intertaxvalue, gstTaxType, gstIntra, gstInter, statuTax, getcessrate);

							System.out.println("result2 :" + returnEntry);
							if (invenstatus.equals("true")) {
								InsetintoProin();
							}

						} else {
							System.out.println("insert1");
							Long returnEntry = dataBaseHandler
									.insertIntoProductTable(store, userid, prname,
											prcode, prcat, prcostprice, prmarkup,
											prsellingprice, prsellingprice, prstock,
											prdiscription, actstatus, prtax, userid,
											IsConfigurable, OtherConfiguration,
											"false", defDate, userid, defDate,
											syncstatus, synctype, syncid, invenstatus, VendorIDToSend,
											pro_measure, hsncodeval, intrataxvalue,
											intertaxvalue, gstTaxType, gstIntra, gstInter, statuTax, getcessrate);
							System.out.println("result3 :" + returnEntry);
							if (invenstatus.equals("true")) {
								InsetintoProin();
							}
						}

						Toast.makeText(getBaseContext(),
								R.string.ProductAddedSuccessfully,
								Toast.LENGTH_SHORT).show();
					} else {
						// A duplicate keeps the screen open, because saveAndNewStatus is cleared
						// and the block below is skipped.
						Toast.makeText(getBaseContext(), R.string.productcodealreadyexist, Toast.LENGTH_SHORT).show();
						saveAndNewStatus=false;
					}
				}

				// After an update or a fresh insert, app receives the product values for a quote
				// screen and the picked images are stored.
				if (addnew.equals("update") || !isAlreadyAdded) {
					app.setProductcode(prcode);
					app.setProductname(prname);
					app.setProductnote("");
					app.setProductprice(prsellingprice);
					app.setQuoteproductid("0");
					app.setPrice(prsellingprice);

					app.setProTaxname(intrataxvalue);
					app.setProTaxvalue(intertaxvalue);

					// The image rows and app state are keyed to the edited row on update, and to
					// the row getProductMaxValue returns on insert.
					Cursor c_blast = dataBaseHandler.getProductMaxValue();
					if (c_blast.getCount() != 0) {
						String prodId = addnew.equals("update") ? proid : c_blast.getString(c_blast
								.getColumnIndex("ProdId"));
						System.out.println("Prodid img :" + prodId);
						app.setProductid(prodId);
						app.setPneid("");

						imgstr = app.getStringimage();

						if (app.getStringimage() != null) {
							// Stores the first length minus 7 Base64 strings held in app as image
							// rows for prodId.
							for (int j = 0; j < app.getStringimage().length - 7; j++) {

								prodImage = imgstr[j];

								System.out.println("prodImage :" + prodImage);

								er = dataBaseHandler
										.insertIntoProductImgTable(prodImage,
												prodId);
								System.out.println("result4 :" + er);
							}
						}
					}

					// Plain save clears the shared image state and closes; save-and-new resets
					// every field, the inventory box and the vendor so another product can be
					// entered.
					if (!saveAndNewStatus) {
						app.setBitmap(new Bitmap[0]);
						app.setStringimage(new String[0]);
						app.setImage(false);
						mylinear1.removeAllViews();
						Product_Edit.this.finish();
					} else {
						edprname.setText("");
						edprcode.setText("");
						edprsellingprice.setText("");
						edprcostprice.setText("");
						edprdiscription.setText("");
						edprstock.setText("");
						edt_hsncode.setText("");
						edt_intertax.setText("");
						edt_intratax.setText("");
						edt_cessrate.setText("");
						unitmeasure.setText("");
						inventory.setChecked(false);
						selectVendor.setSelection(0);
						VendorIDToSend = "";
						app.setBitmap(new Bitmap[0]);
						app.setStringimage(new String[0]);
						app.setImage(false);
						mylinear1.removeAllViews();
					}

					// Checks "Yes" with a capital Y, while onBackPressed checks "yes".
					if (redirect.equals("Yes")) {
						Intent st = new Intent(context,
								Product_List_Scroll.class);
						st.putExtra("fromquote", "0");
						Product_Edit.this.startActivity(st);
					}
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}

	/**
	 * True only when an active network exists and reports both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	Locale myLocale;

	/**
	 * Reads the saved language code from the "MyLang" preferences and applies it to this screen's
	 * resources, falling back to Locale("en_us") when none is stored. Later resource lookups use
	 * that locale, which is why it is reapplied before the scan toasts.
	 */
	public void setlang() {
		SharedPreferences prefs;
		SharedPreferences.Editor ea;
		prefs = getApplicationContext().getSharedPreferences("MyLang",
				Context.MODE_PRIVATE);
		ea = prefs.edit();
		lang = prefs.getString("key_name5", null);

		if (lang != null) {
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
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
	 * Adds the entered quantity to the stored stock and logs an inventory movement. Example:
	 * stored "10" plus entered "5" gives finPro "15". limitpro is never assigned, so it stays 0,
	 * and a positive entry is logged as "ADD" while zero or a negative entry is logged as
	 * "SUBTRACT". An empty stored stock counts as zero. If either value fails to parse, the catch
	 * shows "Invalid Input", no inventory row is written and false is returned so the save stops.
	 */
	public boolean getPrototal() {
		// To get toatal of product
		try {
			// Both values must be whole numbers; "2.5" or a null stored stock throws and is
			// handled by the catch below.
			int kr = Integer.parseInt(stock.isEmpty() ? "0" : stock);
			int sto1 = Integer.parseInt(edprstock
					.getEditableText().toString());
			if (kr >=limitpro) {
				totalqty = kr + sto1;
				finPro = String.valueOf(totalqty);
				System.out.print("Total Added " + finPro);
				if (sto1 > limitpro) {
					ProAction = "ADD";
				} else {
					ProAction = "SUBTRACT";
				}
			} else {
				totalqty = kr + sto1;
				finPro = String.valueOf(totalqty);
				System.out.print("Total Added " + finPro);
				if (sto1 > limitpro) {
					ProAction = "ADD";
				} else {
					ProAction = "SUBTRACT";
				}

			}

			// The log row records the entered quantity (prstock) and the new total (finPro) with
			// sync marker "N".
			Long returnEntry = dataBaseHandler.insertIntoProductInvent( store, userid, proid,ProAction,prstock,finPro,defDate
					,"","","N","");
			System.out.print("Updated Totl " + finPro);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "Invalid Input", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Logs the opening stock of the product just inserted as an "ADD" movement, with prstock as
	 * both the quantity and the total. The row is identified by whatever getProductMaxValue
	 * returns, so this must run right after the insert.
	 */
	public void InsetintoProin() {
		try {
			Cursor curs = dataBaseHandler.getProductMaxValue();
			if (curs.getCount() != 0) {
				String prodId = curs.getString(curs
						.getColumnIndex("ProdId"));
				System.out.println("Prodid img :" + prodId);

				Proidget = curs.getString(curs
						.getColumnIndex("ProdId"));

				Long returnEntry = dataBaseHandler.insertIntoProductInvent(store, userid,Proidget ,"ADD",prstock,prstock,defDate
						,"","","N","");
				System.out.print("Totl " + finPro);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Confirms the import, then opens the system content picker for any file type; the result
	 * comes back under SELECT_PICTURE. Store and user are placed in app before the picker returns;
	 * if no picker activity exists, nothing happens.
	 */
	private void exportProCSV() {

		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.dialog_product_import);
		dialogoption.setTitle(getResources().getString(R.string.importing));
		Button done = (Button) dialogoption.findViewById(R.id.done);
		Button cancel = (Button) dialogoption.findViewById(R.id.cancel);

		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				Intent intent = new Intent();
				intent.setType("*/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);

				try {
					startActivityForResult(intent, SELECT_PICTURE);
					app.setProstore(store);
					app.setProuserid(userid);

				} catch (ActivityNotFoundException ex) {

				}

			}

		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
			}
		});

		dialogoption.show();

	}

	/**
	 * Loads every vendor into rowItems in the background while a blocking progress dialog is
	 * shown; onCreate waits for it to finish before building the vendor spinner.
	 */
	class VendorList extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingProduct);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				Cursor c_vendor = dataBaseHandler.getVendorList();
				if (c_vendor.getCount() != 0) {
					Cursor vendor = dataBaseHandler.getVendorList();
					if (vendor.getCount() != 0) {

						// Each row becomes a VendorModel in query order, which is also the spinner
						// order after the prompt.
						for (int k = 0; k < vendor.getCount(); k++) {
							VendorModel vendorModel = new VendorModel();
							vendorModel.setCompanyName(vendor.getString(vendor
									.getColumnIndex("VCompanyName")));
							vendorModel.setVendorEmail(vendor.getString(vendor
									.getColumnIndex("VEmailID")));
							vendorModel.setVendorCode(vendor.getString(vendor
									.getColumnIndex("VendorCode")));
							vendorModel.setVendorName(vendor.getString(vendor
									.getColumnIndex("VName")));
							vendorModel.setVendorID(vendor.getString(vendor
									.getColumnIndex("VendorID")));
							rowItems.add(vendorModel);
							vendor.moveToNext();
						}
					} else {
						Toast.makeText(getBaseContext(),
								R.string.norecordfound, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					System.out.println("no");
				}

				return null;

			} catch (Exception e) {
				// On failure the dialog is closed and the error is sent to
				// SendMail.showErrorLogCat; rowItems keeps whatever was added before the failure.
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
				e.printStackTrace();
				return null;
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
		}

	}

	/**
	 * The toolbar up arrow closes the screen without the app clean-up that onBackPressed performs.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

}

/*
 * Shows one stored customer for editing: onCreate reads the id from the "getCusId" extra, loads
 * the row through getDetailbyid into string fields, and copies those fields into the form. The
 * form can also be filled from a picked phone contact, from the term list screen (request 55), or
 * from the map screen, whose address onRestart reads back from the MyApp singleton. Tapping
 * saveimg checks the company name and email, copies the views back into the same fields, and
 * starts Task3, whose onPostExecute writes the row with UpdateCustomerList and closes the screen.
 * The fields are the shared state, so they must be filled from the views before Task3 runs.
 */
package com.teltelin.npro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.PhoneContact;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.TermListNew;
import com.teltelin.location.SearchingMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;

/**
 * Registers itself as the click listener for the save and option views and as the Google API
 * client's connection callbacks.
 */
@SuppressLint("NewApi")
public class VendorDetail extends AppCompatActivity implements
		ConnectionCallbacks, OnConnectionFailedListener,
		OnClickListener {

	/**
	 * Matches the literal 55 passed to startActivityForResult for the term list and checked in
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE = 55;
	String addnew, action,redirect;
	int AUserPos, ATeriPos;
	Context con, c;
	DataBaseHandler dataBaseHandler;

	/**
	 * finalss holds the credit total that is saved: the stored CreditAmount plus the amount typed
	 * into credit_edit, built in onClick.
	 */
	String edit = "a", finalss = "", getCustomerID = "", result = "a"; String companyname = "", username = "", usermail = "", phone = "", fax = "", status = "", defDate, customerGST = "",getcustomerGST="",
			mobile = "";
	String billadd = "", billcity = "", billstate="", billzip = "", billcountry = "", isdeleted = "false", actstatus = "1";

	String Shipingadd;
	String billingadd;
	EditText edmobile, edcompanyname, edusername, edusermail, edphone, edfax,
			edbilladd, edbillcity, edbillstate, edbillzip, edbillcountry,
			edshipadd, edshipcity, edshipstate, edshipcountry, edshipzip,
			eddiscription;
	Spinner selectVendor,select_user;
	TextView textView,termspin;
	RadioButton yes, no;
	Button home;
	CheckBox cb;
	TextView textcomp;
	LinearLayout shipa, more,saveimg,linearuserTeri,lienarcurentcredit;
	MarshMallowPermission marshMallowPermission = new MarshMallowPermission(
			VendorDetail.this);

	LinearLayout linearphoneaddress;
	EditText edtitle, edreports, edbirthday;
	String loginType = "", birthdate;
	EditText edassistant, edassistantno, edcreatedby;
	List<String> userlist,userlist2;
	/**
	 * Request code for the system contact picker started from linearphoneaddress; its result is
	 * handled in onActivityResult.
	 */
	private static final int PICK_CONTACT = 22;
	EditText CustomerTax;

	String syncstatus = "", shipadd = "", shipcity = "", shipstate = "",shipcountry="", shipzip = "", title = "", reports = "", birthday = "",
			createdby = "", discription = "",
			assistant = "";
	String assistantno = "";
	Spinner spinestate;
	List<String> stateList;
	ArrayAdapter adapterstate;
	ImageButton getphone_contact,chooselocation;
	String leasdsource = "ttttt", department = "";
	List<String> userlistid,userlistid2;
	String homephone = "", otherphone = "", firstname = "",
			 getTeritoryID = "", Createdby = "", userid = "a",
			getUserSpinid = "",  store = "a";
	ProgressDialog proDialog;
	HttpClient httpClient;
	/**
	 * getspinstate holds the state chosen in the GST state spinner and is saved as billstate when
	 * chkprogst is true; getTermDays is the term value loaded from TermDays or returned by the
	 * term list.
	 */
	String synctype = "O", syncid = "",getTermDays="",custid="",getTerName="",getspinstate="";
	Button saveAndNew, saveOnly;
	String getCusId = "";
	/**
	 * Set by emailvalid or directly in onClick; the save branch reads this field rather than a
	 * return value.
	 */
	Boolean validmail;
	App_Url appurl = App_Url.getInstance();
	Context context = this;

	ArrayAdapter dataAdapter1, dataAdapter2,dataTerm,adaptercity;
	/**
	 * getCusLat and getCusLong stay empty unless onRestart copies coordinates from the map screen;
	 * they are passed to UpdateCustomerList as they are.
	 */
	String emailPattern,getCusLat="",getCusLong="";
	String email,comp;
	CheckBox inactive;
	MyApp app=MyApp.getInstance();
	GoogleApiClient googleApiClient;
	/**
	 * Request code for the location settings dialog raised in getlocation; a RESULT_OK for it
	 * opens the map screen.
	 */
	private static final int REQUEST_LOCATION = 1000;
	String cal;
	EditText credit_edit;
	/**
	 * Stored credit read from CreditAmount; it is the base that the typed credit is added to on
	 * save.
	 */
	String creditedamount;
	/**
	 * True only when the store's IsGstTax setting is exactly "true"; it switches the billing state
	 * between the text field and the state spinner.
	 */
	boolean chkprogst;
	boolean saveAndNewStatus;
	TextView txcurentcredit;
	String cust_id = "";
	String[] arrayState;
	/**
	 * Setup runs in a fixed order: preferences first, because getDetailbyid uses getcompid in its
	 * query, then the database, then the customer load, and only after that the views are filled
	 * from the loaded fields.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vendor_detail);

		// Any exception inside this block is only printed, so the setup steps after the failing
		// one are skipped; the contact button listener below sits outside the block and is still
		// set.
		try {
			loadPreferences();
			dataBaseHandler = new DataBaseHandler(VendorDetail.this);
			dataBaseHandler = dataBaseHandler.open();
			selectVendor = (Spinner) findViewById(R.id.selectterritory);
			select_user = (Spinner) findViewById(R.id.selectuser);
			Intent i = getIntent();
			// A missing extra gives a null id; getDetailbyid catches any failure, so the fields
			// keep their initial empty values.
			getCusId = i.getStringExtra("getCusId");
			getDetailbyid(getCusId);
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getphone_contact=(ImageButton)findViewById(R.id.imp_contact);
			credit_edit=(EditText)findViewById(R.id.credit);
			lienarcurentcredit=(LinearLayout)findViewById(R.id.linearCurentcredit);
			txcurentcredit=(TextView)findViewById(R.id.txcurentcredit);
			spinestate=(Spinner)findViewById(R.id.spinestate);
			linearuserTeri=(LinearLayout)findViewById(R.id.linearuserTeri);
			CustomerTax=(EditText)findViewById(R.id.CustomerTax);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			defDate = sdf.format(new Date());
			System.out.println("OnCreate");
			chooselocation=(ImageButton)findViewById(R.id.chooselocation);
			
		
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(VendorDetail.this);
			// store must be read before getSettings(store) below; both values are null when the
			// preferences hold no entry.
			store = preferences.getString("storeid", null);
			userid = preferences.getString("userid", null);

			System.out.println("no6");
			userlist = new ArrayList<String>();
			userlistid = new ArrayList<String>();
			userlist2 = new ArrayList<String>();
			userlistid2 = new ArrayList<String>();
			ucreatedby = new ArrayList<String>();
			termspin=(TextView) findViewById(R.id.select_term);
			// Shows "None" until the loaded term replaces it further down.
			termspin.setText("None");
			
			termspin.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String getName = termspin.getText().toString();
					Intent t = new Intent(getApplicationContext(),
							TermListNew.class).putExtra("termName", getName);
					// The current label is passed as "termName"; the chosen term comes back under
					// the "termdays" extra, handled in onActivityResult.
					startActivityForResult(t, 55);
					
				}
			});

			edusername = new EditText(VendorDetail.this);
			edusername = (EditText) findViewById(R.id.CustomerName);

			edusermail = new EditText(VendorDetail.this);
			edusermail = (EditText) findViewById(R.id.Emailid);

			edphone = new EditText(VendorDetail.this);
			edphone = (EditText) findViewById(R.id.PhoneNumber);

			edmobile = new EditText(VendorDetail.this);
			edmobile = (EditText) findViewById(R.id.Mobile);
			

				saveOnly = (Button) findViewById(R.id.saveonly);
				saveOnly.setOnClickListener(this);

				saveAndNew = (Button) findViewById(R.id.saveandnew);
				saveAndNew.setOnClickListener(this);
				saveimg=(LinearLayout)findViewById(R.id.saveimg);
		
				saveimg.setOnClickListener(this);

			linearphoneaddress = (LinearLayout) findViewById(R.id.linearphoneaddress);

			more = (LinearLayout) findViewById(R.id.moreoption);
			more.setOnClickListener(this);

			linearphoneaddress.setOnClickListener(this);

			yes = new RadioButton(VendorDetail.this);
			no = new RadioButton(VendorDetail.this);

				yes = (RadioButton) findViewById(R.id.radiobutton1);
				no = (RadioButton) findViewById(R.id.radiobutton2);
				yes.setChecked(true);

			edbilladd = new EditText(VendorDetail.this);
			edbilladd = (EditText) findViewById(R.id.bill_Address);
			edbillcity = new EditText(VendorDetail.this);
			edbillcity = (EditText) findViewById(R.id.bill_City);
			edbillstate = new EditText(VendorDetail.this);
		
			edbillstate = (EditText) findViewById(R.id.bill_State);
			edbillzip = new EditText(VendorDetail.this);
			edbillzip = (EditText) findViewById(R.id.bill_Zipcode);
			edbillcountry = new EditText(VendorDetail.this);
			edbillcountry = (EditText) findViewById(R.id.bill_Country);
			edshipadd = new EditText(VendorDetail.this);
			edshipadd = (EditText) findViewById(R.id.ship_Address);
			edshipcity = new EditText(VendorDetail.this);
			edshipcity = (EditText) findViewById(R.id.ship_City);
			edshipstate = new EditText(VendorDetail.this);
			edshipstate = (EditText) findViewById(R.id.ship_State);
			edshipcountry = new EditText(VendorDetail.this);
			edshipcountry = (EditText) findViewById(R.id.ship_Country);
			edshipzip = new EditText(VendorDetail.this);
			edshipzip = (EditText) findViewById(R.id.ship_Zipcode);
			edcompanyname = new EditText(VendorDetail.this);
			edcompanyname = (EditText) findViewById(R.id.ComponyName);
			

				// gstStatus stays null when the settings cursor has no rows, which the checks
				// below treat as GST off.
				Cursor gstcur = dataBaseHandler.getSettings(store);
				if (gstcur.getCount() != 0) {
					gstStatus = gstcur.getString(gstcur.getColumnIndex("IsGstTax"));

				}
				
				// null, empty and any value other than "true" all leave chkprogst false.
				try{
					if(gstStatus != null){
						if(!gstStatus.isEmpty()){
							if(gstStatus.equals("true")){
								chkprogst = true;
								
							}else{
								chkprogst = false;
							}	
						}else{
							chkprogst = false;
						}	
					}else{
						chkprogst = false;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				
				if(chkprogst){
					// GST enabled: state is picked from the Indian states list
					edbillstate.setVisibility(View.GONE);
					spinestate.setVisibility(View.VISIBLE);
					edbillcountry.setText("India");
					arrayState = getResources().getStringArray(R.array.india_states);
					stateList = new ArrayList<String>(Arrays.asList(arrayState));
					adapterstate = new ArrayAdapter<String>(VendorDetail.this, android.R.layout.simple_spinner_item,arrayState); 
					adapterstate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinestate.setAdapter(adapterstate);
					spinestate.setOnItemSelectedListener(new OnItemSelectedListener() {
						
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							// Position 0 is ignored, so getspinstate keeps its previous value; the
							// loop only finds the entry at the selected position, for example
							// position 3 gives stateList.get(3). If no item other than the first
							// is ever chosen, billstate is saved as an empty string.
							if (position != 0) {
								for(int i = 0 ;i<stateList.size();i++){
									if(position == i){
										getspinstate = stateList.get(i).toString();
									}
								}	
							}
							
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
					});
				
					
					
					
				}else{
					edbillstate.setVisibility(View.VISIBLE);
					spinestate.setVisibility(View.GONE);
				}
				chooselocation.setOnClickListener(new OnClickListener() {
					
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						try{
							// Map picking needs a network connection and at least one of the fine
							// or coarse location permissions; without either, both are requested
							// and nothing else happens on this tap.
							if (isOnline()) {
								if(!marshMallowPermission.checkPermissionForFINE_LOCATION() && !marshMallowPermission.checkPermissionForCOARSE_LOCATION()){
									marshMallowPermission.requestPermissionForFINE_LOCATION();
									marshMallowPermission.requestPermissionForCOARSE_LOCATION();
								}else{
									LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
									
									// With GPS on, the map screen opens directly; its chosen
									// address comes back through MyApp and is applied in
									// onRestart.
									if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
										
										Intent i = new Intent(getApplicationContext(),SearchingMap.class);
											startActivity(i);
									}else{
									    Toast.makeText(getApplicationContext(), "GPS OFF , Please Enable", Toast.LENGTH_LONG).show();
									    
									    
											// The permission check here repeats the outer one,
											// which has already passed on this path, so this
											// branch reaches getlocation to ask for location to be
											// turned on.
											if(!marshMallowPermission.checkPermissionForFINE_LOCATION() && !marshMallowPermission.checkPermissionForCOARSE_LOCATION()){
												marshMallowPermission.requestPermissionForFINE_LOCATION();
												marshMallowPermission.requestPermissionForCOARSE_LOCATION();
											}else{
											    getlocation();
											}
									}
									
									
								}
							}else{
								Toast.makeText(getApplicationContext(), "Please Check Internet", Toast.LENGTH_LONG).show();
							}
							
						}catch(Exception e){
							e.printStackTrace();
						}
						
					}
				});

				shipa = (LinearLayout) findViewById(R.id.linearship);
				
				cb = new CheckBox(VendorDetail.this);
				cb = (CheckBox) findViewById(R.id.same);

				// shipadd was set by getDetailbyid, so a customer with a stored shipping address
				// starts with the box checked and the shipping panel shown; the shipping fields
				// are set again from the stored values at the end of this block, so that is what
				// they finally show.
				if (!shipadd.isEmpty()) {
					cb.setChecked(true);
					 System.out.println("Checked");
					 edshipadd.setText(edbilladd.getText().toString().trim());
					 edshipcity.setText(edbillcity.getText().toString().trim());
					 edshipstate.setText(edbillstate.getText().toString().trim());
					 edshipzip.setText(edbillzip.getText().toString().trim());
					 edshipcountry.setText(edbillcountry.getText().toString().trim());
					shipa.setVisibility(View.VISIBLE);
				}

				// Checking the box copies the billing fields into the shipping fields at that
				// moment; later edits to billing are not copied. Unchecking clears all five
				// shipping fields and hides them.
				cb.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cb.isChecked()) {
							System.out.println("Checked");
							edshipadd.setText(edbilladd.getText()
									.toString().trim());
							edshipcity.setText(edbillcity.getText()
									.toString().trim());
							
							edshipstate.setText(edbillstate.getText()
									.toString().trim());
							edshipzip.setText(edbillzip.getText()
									.toString().trim());
							edshipcountry.setText(edbillcountry.getText()
									.toString().trim());
							shipa.setVisibility(View.VISIBLE);
						} else {
							shipa.setVisibility(View.GONE);
							edshipadd.setText("");
							edshipcity.setText("");
							
							edshipstate.setText("");
							edshipzip.setText("");
							edshipcountry.setText("");

						}
					}
				});

				emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

				email = edusermail.getText().toString().trim();

				getSupportActionBar().setTitle(getString(R.string.dashboardCustomer));
					edcompanyname.setText(companyname);
					edusername.setText(firstname);
					edusermail.setText(usermail);
					credit_edit.setVisibility(View.VISIBLE);
					// The typed credit field starts empty; the stored amount is kept in
					// creditedamount and added to the typed one on save.
					if(creditedamount != null && !creditedamount.isEmpty()){
						lienarcurentcredit.setVisibility(View.GONE);
						txcurentcredit.setText(creditedamount);
					}
					// The loaded term is shown as the raw stored value, while a term picked from
					// the list is shown with a " days" suffix.
					termspin.setText(getTermDays);
					CustomerTax.setText(getcustomerGST);
				
				

				edphone.setText(phone);

				edmobile.setText(mobile);

				edbilladd.setText(billadd);

				edbillcity.setText(billcity);
				edbillstate.setText(billstate);
				edbillzip.setText(billzip);
				edbillcountry.setText(billcountry);

				// Only an Active value of "1" selects yes; any other value, including the empty
				// default when no row was loaded, selects no.
				if (status.equals("1")) {
					System.out.println("status   " + status);
					yes.setChecked(true);
					no.setChecked(false);

				} else {
					yes.setChecked(false);
					no.setChecked(true);
				}

				// Re-reads the two fields from the views just filled, so they hold the trimmed
				// values.
				firstname = edusername.getText().toString().trim();
				usermail = edusermail.getText().toString().trim();

				// Shipping fields are set from the stored values last, after the checkbox logic
				// above may have copied billing text into them.
				edshipadd.setText(shipadd);
				edshipcity.setText(shipcity);
				edshipstate.setText(shipstate);
				edshipcountry.setText(shipcountry);
				edshipzip.setText(shipzip);

			} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		
		// Opening the phone contact screen needs the write-contacts permission; without it only
		// the request is made. With it, this screen is finished after launching PhoneContact.
		getphone_contact.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!marshMallowPermission.checkPermissionForWriteConatacts()){
					marshMallowPermission.requestPermissionForWriteContacts();
				}else{
					Intent i = new Intent(VendorDetail.this,PhoneContact.class);
					startActivity(i);
					finish();
				}
			}
		});

	}

	/**
	 * Writes the current field values into the bundle; the "username" key holds firstname and
	 * "customergst" holds getcustomerGST.
	 */
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		outState.putString("addnew", addnew);
		outState.putString("action", action);
		outState.putString("redirect", redirect);

		outState.putString("companyname", companyname);
		outState.putString("custid", custid);
		outState.putString("username", firstname);
		outState.putString("usermail", usermail);
		outState.putString("phone", phone);
		outState.putString("fax", fax);
		outState.putString("status", status);

		outState.putString("billadd", billadd);
		outState.putString("billcity", billcity);
		outState.putString("billstate", billstate);
		outState.putString("billzip", billzip);
		outState.putString("billcountry", billcountry);
		outState.putString("shipadd", shipadd);
		outState.putString("shipcity", shipcity);
		outState.putString("shipstate", shipstate);
		outState.putString("shipcountry", shipcountry);
		outState.putString("shipzip", shipzip);
		outState.putString("fromquote", fromquote);
		outState.putString("mobile", mobile);
		outState.putString("customergst", getcustomerGST);
		outState.putString("getTermDays", getTermDays);

	}

	/**
	 * Uses String.matches, so the whole address must match emailPattern; the result is also stored
	 * in validmail.
	 */
	public Boolean emailvalid(String pe) {
		if (pe.matches(emailPattern)) {
			validmail = true;
		} else {
			validmail = false;
		}
		return validmail;
	}

	/**
	 * Each check calls getActiveNetworkInfo again; the && order means a null network info returns
	 * false before isAvailable or isConnected is called.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}
	/**
	 * gstStatus receives the store's IsGstTax setting in onCreate; fromquote is only written to
	 * the saved state bundle.
	 */
	String fromquote,gstStatus;
	/**
	 * Handles saveimg and linearphoneaddress; other views registered with this listener match no
	 * case and nothing happens.
	 */
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.saveimg:
				saveAndNewStatus = false;
				email="";
				comp=edcompanyname.getText().toString().trim();
				// The company name is required; an empty email counts as valid, so email is
				// optional but must match emailPattern when given.
				Boolean isempty = comp.isEmpty();
				
				email = edusermail.getText().toString().trim();
				String typedcredit=credit_edit.getText().toString();
				if (email.isEmpty()) {
					this.validmail = true;
				} else {
					emailvalid(email);
				}

				// Only a valid email with a non-empty company moves the view values into the
				// fields; otherwise the fields keep their earlier values and one of the three
				// error cases below applies.
				if (this.validmail && !isempty) {
					
					companyname = edcompanyname.getText().toString().trim();
					firstname = edusername.getText().toString().trim();
					usermail = edusermail.getText().toString().trim();
					phone = edphone.getText().toString().trim();
					mobile = edmobile.getText().toString().trim();
					getcustomerGST = CustomerTax.getText().toString().trim();
					
					if (yes.isChecked()) {
						status = "1";
					} else {
						status = "0";
					}
					
					billadd = edbilladd.getText().toString().trim();
					billcity = edbillcity.getText().toString().trim();
					if(chkprogst){
						billstate=getspinstate;
					}else{
						billstate = edbillstate.getText().toString().trim();
					}
				
					billzip = edbillzip.getText().toString().trim();
					billcountry = edbillcountry.getText().toString().trim();
					shipadd = edshipadd.getText().toString().trim();
					shipcity = edshipcity.getText().toString().trim();
					shipstate = edshipstate.getText().toString().trim();
					shipzip = edshipzip.getText().toString().trim();
					shipcountry = edshipcountry.getText().toString().trim();
					
					// A stored or typed credit that is not a number makes parseFloat throw; the
					// catch only prints it, so nothing is saved. Example: stored "100" and typed
					// "25.5" give finalss "125.5".
					try{
						// The typed credit is added to the stored one (creditedamount, from
						// getDetailbyid), as VendorCreate does on update; an empty side counts as 0.
						finalss=String.valueOf((creditedamount==null||creditedamount.isEmpty()?0f:Float.parseFloat(creditedamount))
								+(typedcredit.isEmpty()?0f:Float.parseFloat(typedcredit)));
						// A non-empty email must not belong to another customer: the save runs
						// when getCustomerValue1 for this custid and address returns exactly one
						// row, or when getCustomerMail finds no row for the address; otherwise the
						// field is marked as already existing.
						if(!usermail.isEmpty()){
							if (this.dataBaseHandler.getCustomerValue1(custid, usermail).getCount() == 1) {
								System.out.println("141");
								new Task3().execute();
							} else if(this.dataBaseHandler.getCustomerMail(usermail).getCount() == 0){
								System.out.println("142");
								new Task3().execute();
							} else {
								System.out.println("162");
								edusermail.setError(getText(R.string.Emailalreadyexists));
								Toast.makeText(getBaseContext(),R.string.Emailalreadyexists,Toast.LENGTH_SHORT).show();
							}
						}else{
							new Task3().execute();
						}	
					}catch(Exception e){
						e.printStackTrace();
					}
				
				} else {
				// The three remaining combinations: bad email with a company, empty company with
				// an acceptable email, and both wrong, which marks both fields.
				if (!this.validmail && !isempty) {
					edusermail.setError(getText(R.string.validemailidismandatory));
					Toast.makeText(getBaseContext(),R.string.validemailidismandatory,Toast.LENGTH_SHORT).show();
				}else if (((isempty & this.validmail) )) {
					edcompanyname.setError(getText(R.string.validcompanyismandatory));
					Toast.makeText(getBaseContext(),R.string.validcompanyismandatory,Toast.LENGTH_SHORT).show();
				} else if (!this.validmail & ((isempty ))) {
					Toast.makeText(getBaseContext(),R.string.validcompanyandemailidmandatory,Toast.LENGTH_SHORT).show();
					edcompanyname.setError(getText(R.string.validcompanyismandatory));
					edusermail.setError(getText(R.string.validemailidismandatory));
				}
			}
				break;



			case R.id.linearphoneaddress:  // pick a contact from the phone
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
				startActivityForResult(intent, PICK_CONTACT);	

		}

	}

	

	/**
	 * Clears the product values held on the MyApp singleton before closing; the toolbar up button
	 * closes without clearing them.
	 */
	@Override
	public void onBackPressed() {

		System.out.println("redirect :" + redirect);
		
		app.setProductcode(null);
		app.setProductname(null);
		app.setProductprice(null);
		app.setProductid(null);
		app.setQuantity(null);
		
			finish();
	}

	/**
	 * The toolbar's up arrow, enabled in onCreate, closes this screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}
	
	/**
	 * Runs when returning from the map screen; if MyApp holds a map address, the billing fields
	 * and coordinates are replaced from it, with the map area going into the country field. The
	 * MyApp values are not cleared here, so each later restart applies them again.
	 */
	@Override
	public void onRestart()
	{
	    super.onRestart();
	    System.out.println("onRestart");
	    if(app.getMapAddress()!=null){
			edbilladd.setText(app.getMapAddress());
			edbillcity.setText(app.getMapCity());
			edbillstate.setText(app.getMapState());
			edbillzip.setText(app.getMapZip());
			edbillcountry.setText(app.getMapArea());
			getCusLat = app.getMapLat();
			getCusLong = app.getMapLong();
			System.out.print("PrintCust Lat "+getCusLat+" Longit "+getCusLong);
	    }
	}
	
	


	  /**
	   * Builds and connects the client only on the first call, since everything sits inside the
	   * null check; later calls do nothing.
	   */
	  public void getlocation() {
			
			if(googleApiClient==null){
				googleApiClient = new GoogleApiClient.Builder(this)
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
				googleApiClient.connect();
				LocationRequest locationRequest = LocationRequest.create();
				locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
				locationRequest.setInterval(30 * 1000);
				locationRequest.setFastestInterval(5*1000);
				LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
				builder.setAlwaysShow(true);
				// Asks whether the current location settings satisfy a high-accuracy request;
				// setAlwaysShow makes the resolution dialog show without a "never" option.
				PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
				result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
					@Override
					public void onResult(LocationSettingsResult result) {
						final Status status = result.getStatus();
						final LocationSettingsStates state = result.getLocationSettingsStates();
						switch (status.getStatusCode()) {
							case LocationSettingsStatusCodes.SUCCESS:


								break;
							// Shows the system dialog to turn location on; its answer arrives in
							// onActivityResult under REQUEST_LOCATION, and a send failure is
							// ignored.
							case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
								try {

									status.startResolutionForResult(VendorDetail.this, REQUEST_LOCATION);
								} catch (IntentSender.SendIntentException e) {

								}
								break;
							case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
								break;
						}
					}

				});
			}

		}


//results of the location dialog, the contact picker and the term list
		@Override
		protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
			// Each request code is checked separately, and any exception, such as a null data
			// intent, is only printed.
			super.onActivityResult(requestCode, resultCode, data);
			try{
				if ((requestCode == REQUEST_LOCATION) && (requestCode==REQUEST_LOCATION)) {
					switch (resultCode) {
						case Activity.RESULT_OK:{
							Intent i = new Intent(getApplicationContext(),SearchingMap.class);

							startActivity(i);

							break;
						}
						case Activity.RESULT_CANCELED:{
							Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();

							break;
						}
						default:{
							break;
						}
					}
				}
				// Only a RESULT_OK pick is read; cancelling the picker leaves the form unchanged.
				if (requestCode == PICK_CONTACT){
					
				if (resultCode == Activity.RESULT_OK) {
					
					ContentResolver cr = getContentResolver();
					// The query reads the phone rows of the picked contact and sets the fields for
					// each row. The company name and mobile end up holding the values from the
					// last row.
					Cursor picked = cr.query(data.getData(), new String[]{ContactsContract.Contacts._ID}, null, null, null);
					// An empty cursor gives an empty id, so the phone query below matches no rows
					// and nothing is filled.
					String pickedId = (picked != null && picked.moveToFirst()) ? picked.getString(0) : "";
					if (picked != null) picked.close();
					Cursor phones =getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null,CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{pickedId}, null);
					while (phones.moveToNext()){
						// This id from the phone row is the value passed to the email query.
						String id = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
				         String name=phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				         String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				         Cursor emails = getContentResolver().query(CommonDataKinds.Email.CONTENT_URI, null,CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
				         // Email rows are only printed; no form field is set from them.
				         while (emails.moveToNext()){
				            String email = emails.getString(emails.getColumnIndex(CommonDataKinds.Email.DATA));
				            System.out.println(".................." + email);
				         }
				         emails.close();
				         edcompanyname.setText(name);
				         edmobile.setText(number.trim());
					}
					phones.close();
				}
				}
				// The term list result: an empty or missing "termdays" shows "None" but leaves
				// getTermDays at its previous value, so the earlier term is still what gets saved.
				if (requestCode == 55){
					if(resultCode == Activity.RESULT_OK){
						String getmName = data.getStringExtra("termdays");
						if(getmName != null){
								if(!getmName.isEmpty()){
									getTermDays = getmName;
									termspin.setText(getTermDays + " days");
								}else{
									termspin.setText("None");	
								}
							
						}else{
							termspin.setText("None");
						}
					}	
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			

		}


	/**
	 * Required by the implemented interfaces and empty; the settings check in getlocation reports
	 * through its own result callback instead.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		
	}


	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		
	}


	@Override
	public void onConnectionSuspended(int cause) {
		
	}
	/**
	 * Must run before getDetailbyid, which passes getcompid to the customer query.
	 */
	private void loadPreferences() {

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(VendorDetail.this);
		loginType = sharedPrefs.getString("logintype", null);
		accStatus = sharedPrefs.getString("GotoPaid", null);
		getcompid = sharedPrefs.getString("companyid", null);
		// A missing or empty company id becomes "0".
		if(getcompid==null){
			getcompid="0";
		}
		if(getcompid.isEmpty()){
			getcompid="0";
		}
	}
	String getcompid,accStatus = "";

	
	/**
	 * Fills the customer fields from the first row returned for this id and company; with no row,
	 * all fields keep their initial values and custid stays empty.
	 */
	public void getDetailbyid(String id) {
		try {
			System.out.println("actstatus :" + actstatus);
			// This local cursor hides the Context field named c.
			Cursor c = dataBaseHandler.getCustomerlistbyid(id,getcompid);
			if (c.getCount() != 0) {
				custid = c.getString(c.getColumnIndex("CustId"));
				System.out.println("custId :" +custid );
				companyname = c.getString(
						c.getColumnIndex("CompanyName"));
				usermail = c.getString(c.getColumnIndex("CEmail"));
				System.out.println("usermail :" + usermail);
				phone = c.getString(
						c.getColumnIndex("CPhoneNo"));
				System.out.println("phone :" + phone);
				mobile = c.getString(
						c.getColumnIndex("CMobile"));
				getTermDays = c.getString(
						c.getColumnIndex("TermDays"));
				getcustomerGST = c.getString(
						c.getColumnIndex("TaxNumber"));
				System.out.println("mobile :" + mobile);

				System.out.println("131");
				
				billadd = c.getString(
						c.getColumnIndex("BillingAddress"));
				billcity = c.getString(c.getColumnIndex("BillingCity"));
				billstate = c.getString(c.getColumnIndex("BillingState"));
				billzip = c.getString(c.getColumnIndex("BillingZipCode"));
				billcountry = c
						.getString(c.getColumnIndex("BillingCountry"));
				firstname = c.getString(c.getColumnIndex("FirstName"));

				System.out.println("132");
				
				// Joins the five billing columns with single spaces, e.g. "1 Road", "Town", "ST",
				// "100", "Land" give "1 Road Town ST 100 Land"; a null column appears as the text
				// "null".
				billingadd = c.getString(
						c.getColumnIndex("BillingAddress"))
						+ " "
						+ c.getString(c.getColumnIndex("BillingCity"))
						+ " "
						+ c.getString(c.getColumnIndex("BillingState"))
						+ " "
						+ c.getString(c.getColumnIndex("BillingZipCode"))
						+ " "
						+ c.getString(c.getColumnIndex("BillingCountry"));
				shipadd = c.getString(
						c.getColumnIndex("ShippingAddress"));
				shipcity = c.getString(c
						.getColumnIndex("ShippingCity"));
				shipstate = c.getString(c
						.getColumnIndex("ShippingState"));
				shipzip = c.getString(c
						.getColumnIndex("ShippingZipCode"));
				shipcountry = c.getString(c
						.getColumnIndex("ShippingCountry"));
				// Kept apart from the typed credit so onClick can add the two.
				creditedamount = c
						.getString(c.getColumnIndex("CreditAmount"));


				System.out.println("132");
				Shipingadd = c.getString(
						c.getColumnIndex("ShippingAddress"))
						+ " "
						+ c.getString(c.getColumnIndex("ShippingCity"))
						+ " "
						+ c.getString(c.getColumnIndex("ShippingState"))
						+ " "
						+ c.getString(c.getColumnIndex("ShippingZipCode"))
						+ " "
						+ c.getString(c.getColumnIndex("ShippingCountry"));
				// The Active column decides which radio button onCreate checks.
				status = c.getString(c.getColumnIndex("Active"));
				System.out.println("Customer_List status :" + status);

				System.out.println("Customer_List usermail :" + usermail);
				discription = c.getString(c.getColumnIndex("Description"));

			}	

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	List<String> ucreatedby;
	/**
	 * doInBackground does no work and returns null, so the update itself runs in onPostExecute on
	 * the main thread after onClick has filled every field.
	 */
	class Task3 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {


			Log.d("MyAsyncTask", "MyAsyncTask Started");
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String s) {
			Boolean result1 = null;
			try {
				 // "U" marks the row as an update in its sync status.
				 syncstatus = "U";
				 System.out.println("update usermail :" + usermail);
				 // Passes the fields in the order UpdateCustomerList takes them, with finalss as
				 // the credit and defDate, today's date in MM/dd/yyyy, as the date.
				 result1 = dataBaseHandler.UpdateCustomerList(custid,companyname, usermail, phone, mobile, billadd,billcity, billstate, billzip, billcountry, shipadd, shipcity, shipstate, shipzip, shipcountry,status, userid, defDate, syncstatus, finalss,getCusLat,getCusLong,getcustomerGST,getTermDays);
				 System.out.println("update result1 :" + result1);
				Toast.makeText(getBaseContext(), R.string.CustomerAddedUpdatedSuccessfully,Toast.LENGTH_SHORT).show();
				// The success message and finish follow whatever result1 holds; only an exception
				// skips them and keeps the screen open.
				VendorDetail.this.finish();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}

		/**
		 * Returns null, which onPostExecute receives and ignores.
		 */
		@Override
		protected String doInBackground(String... params) {
			return null;
		}
	}

}

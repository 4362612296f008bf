/*
 * Builds the main dashboard fragment: onCreateView inflates the layout, loads store, user, login
 * type and the paid-state flag from default shared preferences, opens the local database, and
 * wires each button to start a listing or settings activity with the store and user ids as extras.
 * The help button opens a floating menu whose entries lead to a user manual, the store listing, or
 * a help-desk form. That form prefills from the store settings row, validates input, and hands the
 * fields plus a device description built by getDeviceModel to the SendFeedback task, which posts
 * them as a form to the address from appurl and reads the reply. Fields such as store, userid,
 * fedcategory and fedurgent are shared between the click handlers and the task, so loadPreferences
 * must run before any click uses them.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardNew extends Fragment {

	/**
	 * Shared App_Url instance; SendFeedback posts to the address its getDateformat() returns.
	 */
	App_Url appurl = App_Url.getInstance();
	View adduserview,  viewadmin, viewuser;
    Button invoiceButton;
    Button settingsButton;
	/**
	 * store, userid, logintype and chkPaid are filled by loadPreferences. chkPaid holds the
	 * "GotoPaid" preference and may be null; only the exact value "GotoPaid" changes how the user
	 * button behaves.
	 */
	String companyname, store, userid, logintype, chkPaid;
	DataBaseHandler dbh;
	/**
	 * fedcategory and fedurgent are set by the spinner listeners in subcriDialogCall; the other
	 * fed* fields are copied from the form just before sending.
	 */
	String emailid, fedemail, fedphone, fedname, fedcomment, fedcategory, fedurgent;
	/**
	 * Device description built by getDeviceModel and sent as DeviceModel; it stays empty until the
	 * help-desk form is first opened.
	 */
	String getDeviceNameModel = "";
	LinearLayout userrecev;
	LinearLayout adduserlinear;
	LinearLayout lieaneradmin;
	Button quoteButton;
	Button customerButton;
	Button purchaseOrderButton;
	Button productButton;
	Button paymentButton;
	Button  reportsButton;
	Button userButton;
	Button helpButton;
	Button btn_exp;
	/**
	 * Backing lists for the category and urgency spinners, replaced by fixed-size lists from
	 * string-array resources each time the form opens.
	 */
	List<String> stagelistpo = new ArrayList<String>();
	List<String> stagelistpo1 = new ArrayList<String>();
	/**
	 * The current floating help menu, kept in a field so its button handlers can dismiss it.
	 */
	public Dialog dialogcustom;
	ProgressDialog proDialog;
	HttpClient httpClient;
	/**
	 * Response body written by SendFeedback.doInBackground and returned from it.
	 */
	String result;
	ArrayAdapter dataAdapterpo, dataAdapterpo1;
	Button User_rec;
	public static String PACKAGE_NAME; 
	/**
	 * Position of the checked radio button in showRadioButtonDialog; it starts at 0 and keeps its
	 * value between dialogs.
	 */
	int index;

	public DashBoardNew() {
		// Overwritten by loadPreferences in onCreateView, which can set it to null.
		chkPaid = "";
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This local value comes from the fragment arguments and shadows the field set by
		// loadPreferences. The user-button label and its click routing both use it, so callers
		// must supply a non-null "logintype" argument, since it is compared with equals.
		String logintype = this.getArguments().getString("logintype");
		View rootView = inflater.inflate(R.layout.final_dash, container,
				false);
		User_rec = (Button) rootView.findViewById(R.id.User_rec);
		adduserlinear = (LinearLayout) rootView.findViewById(R.id.adduserlinear);
		adduserview = rootView.findViewById(R.id.adduserview);
		// Must run before the handlers below are used, because each handler reads store and userid
		// from the fields it sets.
		loadPreferences();
		dbh = new DataBaseHandler(getActivity());
		// open() returns the handler to use, so its result replaces dbh; subcriDialogCall later
		// reads settings through it.
		dbh = dbh.open();
		invoiceButton = (Button) rootView.findViewById(R.id.new_Inv);
		invoiceButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), InvoiceListing.class);
				intent.putExtra("storeid",store);
				intent.putExtra("userid", userid);
				// InvoiceListing gets an extra "expense" of "abc" in addition to the ids.
				intent.putExtra("expense", "abc");
				startActivity(intent);
			}
		});
		quoteButton = (Button) rootView.findViewById(R.id.new_est);
		quoteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), QuoteNewList.class);
				intent.putExtra("storeid",store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}
		});
		productButton = (Button) rootView.findViewById(R.id.new_Pro);
		productButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ProductNewList.class);
				intent.putExtra("storeid",store);
				intent.putExtra("userid", userid);
				// The product, customer and user screens opened from here all receive fromquote
				// "0".
				intent.putExtra("fromquote", "0");
				startActivity(intent);
			}
		});
		customerButton = (Button) rootView.findViewById(R.id.new_Cus);
		customerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CustomerNewList.class);
				intent.putExtra("storeid",store);
				intent.putExtra("userid", userid);
				intent.putExtra("fromquote", "0");
				startActivity(intent);
			}
		});
		purchaseOrderButton = (Button) rootView.findViewById(R.id.new_Purs);
		purchaseOrderButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unlike the other buttons, this one passes no store or user id.
				Intent intent = new Intent(getActivity(), PurchaseOrderList.class);
				startActivity(intent);
			}
		});
		paymentButton = (Button) rootView.findViewById(R.id.new_Exp);
		paymentButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PaymentCustomer.class);
				intent.putExtra("storeid",store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}
		});
		reportsButton = (Button) rootView.findViewById(R.id.new_Rep);
		reportsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ReportsExpandNew.class);
				intent.putExtra("storeid",store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}
		});
		userButton = (Button) rootView.findViewById(R.id.new_manual);
		// Only a SuperAdmin whose chkPaid is exactly "GotoPaid" sees "Upgrade Account"; a null,
		// empty or any other value keeps the R.string.user label. For example, a chkPaid of ""
		// goes to the isEmpty else branch and shows the user label.
		if(logintype.equals("SuperAdmin")){
			if(chkPaid!=null){
				if(!chkPaid.isEmpty()){
					if(chkPaid.equals(""))
					{
						userButton.setText(getString(R.string.user));
					}
					else if(chkPaid.equals("GotoPaid"))
					{
						userButton.setText("Upgrade Account");
					}
					else if(chkPaid.equals("GotoPaid"))
					{
						userButton.setText("Upgrade Account");
					}
					else
					{
						userButton.setText(getString(R.string.user));
					}
				}
				else
				{
					userButton.setText(getString(R.string.user));
				}
			}
			else
			{
				userButton.setText(getString(R.string.user));
			}
		}
		else
		{
			userButton.setText(getString(R.string.user));
		}
		userButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Connectivity is checked before routing; an offline click only shows the
				// Internetmsj toast.
				if (isOnline()) {
					// Routing mirrors the label: a SuperAdmin with chkPaid "GotoPaid" opens
					// App_Plan, and every other combination opens UserListNew with the ids and
					// fromquote "0".
					if(logintype.equals("SuperAdmin"))
					{
						if(chkPaid!=null){
							if(!chkPaid.isEmpty()){
								if(chkPaid.equals(""))
								{
									Intent intent = new Intent(getActivity(), UserListNew.class);
									intent.putExtra("storeid",store);
									intent.putExtra("userid", userid);
									intent.putExtra("fromquote", "0");
									startActivity(intent);
								}
								else if(!chkPaid.equals("GotoPaid"))
								{
									Intent intent = new Intent(getActivity(), UserListNew.class);
									intent.putExtra("storeid",store);
									intent.putExtra("userid", userid);
									intent.putExtra("fromquote", "0");
									startActivity(intent);
								}
								else if(chkPaid.equals("GotoPaid"))
								{
									Intent intent = new Intent(getActivity(), App_Plan.class);
									startActivity(intent);
								}
							}
							else
							{
								Intent intent = new Intent(getActivity(), UserListNew.class);
								intent.putExtra("storeid",store);
								intent.putExtra("userid", userid);
								intent.putExtra("fromquote", "0");
								startActivity(intent);
							}
						}
						else
						{
							Intent intent = new Intent(getActivity(), UserListNew.class);
							intent.putExtra("storeid",store);
							intent.putExtra("userid", userid);
							intent.putExtra("fromquote", "0");
							startActivity(intent);
						}
					}
					else
					{
						Intent intent = new Intent(getActivity(), UserListNew.class);
						intent.putExtra("storeid",store);
						intent.putExtra("userid", userid);
						intent.putExtra("fromquote", "0");
						startActivity(intent);
					}
				}
					else if (!isOnline()) {
					Toast.makeText(getActivity(), R.string.Internetmsj,Toast.LENGTH_SHORT).show();
				}
			}
		});
		helpButton = (Button) rootView.findViewById(R.id.new_help);
		helpButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CustomDialog();
			}
		});
		settingsButton = (Button) rootView.findViewById(R.id.new_settings);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Settings.class);
				intent.putExtra("storeid",store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}
		});
		return rootView;
	}

	private void loadPreferences(){
		// Reads the default shared preferences; each missing key yields null, so store, userid,
		// logintype and chkPaid can all be null.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		store = prefs.getString("storeid", null);
		userid =prefs.getString("userid",null);
		logintype = prefs.getString("logintype",null);
		chkPaid = prefs.getString("GotoPaid",null);
	}



	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected; getActiveNetworkInfo is queried afresh for each test.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}

	public void subcriDialogCall(){
		// Builds the help-desk form dialog. Back press and outside touches cannot cancel it, so it
		// closes only through the close icon or a successful send.
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
		dialog.setContentView(R.layout.dialog_subscribe);
		dialog.setTitle(getResources().getString(R.string.helpdesk));
		dialog.setCancelable(false);
		// Refreshes getDeviceNameModel so the send below carries the current device description.
		getDeviceModel();
		final EditText et_nameSubsc = (EditText) dialog.findViewById(R.id.editText_name);
		final EditText et_emailSubsc = (EditText) dialog.findViewById(R.id.editText_email);
		final EditText et_mobSubsc = (EditText) dialog.findViewById(R.id.editText_mob);
		final EditText et_descriptionSubsc = (EditText) dialog.findViewById(R.id.editText_description);
		final Spinner category = (Spinner)dialog.findViewById(R.id.helpcategory);
		final Spinner urgency = (Spinner)dialog.findViewById(R.id.helptype);
		Button btn_subs_d = (Button) dialog.findViewById(R.id.btn_subs_d);
		ImageView btn_close_d = (ImageView) dialog.findViewById(R.id.btn_close_d);
		Cursor cur =dbh.getSettings(store);
		// Name and email are read from the cursor's current row only when it has rows. Otherwise
		// companyname and emailid keep their previous values, which may be null, and the prefill
		// shows those.
		if(cur.getCount()!=0) {
			emailid = cur.getString(cur.getColumnIndex("Email"));
			companyname = cur.getString(cur.getColumnIndex("StoreName"));
		}
		et_nameSubsc.setText((companyname));
		et_emailSubsc.setText((emailid));
		String[] arrayPO = getResources().getStringArray(R.array.HELPCAT_Arrays);
		String[] arrayPO1 = getResources().getStringArray(R.array.HELPTYPE_Arrays);
		// Arrays.asList gives fixed-size lists backed by the resource arrays; the adapters only
		// read them.
		stagelistpo = Arrays.asList(arrayPO);
		stagelistpo1 = Arrays.asList(arrayPO1);
		dataAdapterpo = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item, stagelistpo);
		dataAdapterpo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		category.setAdapter(dataAdapterpo);
		dataAdapterpo1 = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item, stagelistpo1);
		dataAdapterpo1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		urgency.setAdapter(dataAdapterpo1);
		// The dialog is shown before the listeners are attached; they are all set before any user
		// input can reach them.
		dialog.show();
		btn_subs_d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isOnline()) {
					// Each error label is toggled independently, so every failing field shows its
					// error at once. The phone field is optional and is never checked.
					if (et_nameSubsc.getText().toString().length() == 0) {
						TextView textView_name_err1 = (TextView) dialog.findViewById(R.id.textView_name_err);
						textView_name_err1.setVisibility(View.VISIBLE);
					}
					if (et_nameSubsc.getText().toString().length() > 0) {
						TextView textView_name_err1 = (TextView) dialog.findViewById(R.id.textView_name_err);
						textView_name_err1.setVisibility(View.INVISIBLE);
					}
					if (et_emailSubsc.getText().toString().length() == 0 || !isValid(et_emailSubsc.getText().toString())) {
						TextView textView_Email_err1 = (TextView) dialog.findViewById(R.id.textView_Email_err);
						textView_Email_err1.setVisibility(View.VISIBLE);
					}
					if (et_emailSubsc.getText().toString().length() > 0 && isValid(et_emailSubsc.getText().toString())) {
						TextView textView_Email_err1 = (TextView) dialog.findViewById(R.id.textView_Email_err);
						textView_Email_err1.setVisibility(View.INVISIBLE);
					}
					if (et_descriptionSubsc.getText().toString().length() == 0) {
						TextView textView_des_err1 = (TextView) dialog.findViewById(R.id.textView_des_err);
						textView_des_err1.setVisibility(View.VISIBLE);
					}
					if (et_descriptionSubsc.getText().toString().length() > 0) {
						TextView textView_des_err1 = (TextView) dialog.findViewById(R.id.textView_des_err);
						textView_des_err1.setVisibility(View.INVISIBLE);
					}
					// Sends only when name and description are non-empty and the email passes
					// isValid. The execute argument order must match the arg indices read in
					// doInBackground: name, email, phone, category, urgency, comment, device.
					if (et_nameSubsc.getText().toString().length() > 0 &&
							et_emailSubsc.getText().toString().length() > 0 &&
							et_descriptionSubsc.getText().toString().length() > 0 &&
							isValid(et_emailSubsc.getText().toString())) {
						dialog.show();
						fedname = String.valueOf(et_nameSubsc.getText());
						fedemail = String.valueOf(et_emailSubsc.getText());
						fedphone = String.valueOf(et_mobSubsc.getText());
						fedcomment = String.valueOf(et_descriptionSubsc.getText());
						// fedcategory and fedurgent come from the spinner listeners, not from the
						// form fields read above.
						new SendFeedback().execute(fedname,fedemail,fedphone,fedcategory,fedurgent,fedcomment,getDeviceNameModel);
						// The form closes right after the task starts; the task's own progress
						// dialog covers the send.
						dialog.dismiss();
					}
				}
				else if (!isOnline()) {
					Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
			}
		});
		category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// Stores the chosen category text for the next send. Spinners also report their
				// initial selection, so the first entry is used if the user never changes it.
				fedcategory = arg0.getItemAtPosition(arg2).toString();
				System.out.print(fedcategory);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		urgency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// Stores the chosen urgency text, passed to SendFeedback as its fifth argument.
				fedurgent = arg0.getItemAtPosition(arg2).toString();
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		btn_close_d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public static boolean isValid(String email) {
		String EMAIL_REGEX = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		Pattern pattern = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Shows the help menu as a title-less dialog with a transparent background, anchored to the
	 * bottom-right and dismissed by an outside touch or the cross view. Any exception while
	 * building it is swallowed, so the menu simply does not appear.
	 */
	public void CustomDialog() {
		try {
			dialogcustom = new Dialog(getActivity());
			dialogcustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogcustom.setContentView(R.layout.floating_dialog);
			dialogcustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams wmlp = dialogcustom.getWindow().getAttributes();
			wmlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			dialogcustom.setCanceledOnTouchOutside(true);
			View cross = dialogcustom.findViewById(R.id.cross);
			View demo_but = dialogcustom.findViewById(R.id.demo1);
			View cont_but = dialogcustom.findViewById(R.id.demo2);
			View rat_but = dialogcustom.findViewById(R.id.demo3);
			// demo1 opens UserManual, demo2 the help-desk form and demo3 the store listing; each
			// handler then closes this menu.
			demo_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), UserManual.class);
					intent.putExtra("storeid",store);
					intent.putExtra("userid", userid);
					startActivity(intent);
					dialogcustom.dismiss();
				}
			});
			cont_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					subcriDialogCall();
					dialogcustom.dismiss();
				}
			});
			rat_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// If launchMarket throws anything other than ActivityNotFoundException, the
					// menu stays open and the error is ignored.
					try {launchMarket();dialogcustom.dismiss();}
					catch (Exception e) {}
				}
			});
			cross.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialogcustom.dismiss();
				}
			});
			dialogcustom.show();
		} catch (Exception e) {

		}
	}


	public void launchMarket() {
		try {
			// Opens the app's store page through the market: scheme with this package's name; when
			// no app can handle it, a toast is shown instead.
			Uri uri = Uri.parse("market://details?id="+getActivity().getPackageName());
			Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(mIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Offers a choice between two invoice screens through a radio group and a confirm button.
	 */
	private void showRadioButtonDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setTitle("Create New Invoice");
		dialog.setContentView(R.layout.checko);
		RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.radio);
		Button btn = (Button) dialog.findViewById(R.id.display);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int id) {
				final View radioButton = group.findViewById(id);
				// index is the checked button's position among the group's children, not its view
				// id; it is also shown as a toast.
				index = group.indexOfChild(radioButton);
				String radName = String.valueOf(index);
				Toast.makeText(getActivity(), radName, Toast.LENGTH_SHORT).show();
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 0 opens StepInvoiceCustomer and 1 opens Invoice_ListNewDesign; any other
				// position does nothing. Pressing without a choice uses the last stored index.
				switch (index) {
					case 0:
						Intent intent = new Intent(getActivity(), StepInvoiceCustomer.class);
						intent.putExtra("storeid",store);
						intent.putExtra("userid", userid);
						intent.putExtra("fromquote", "0");
						startActivity(intent);
						break;
					case 1:
						Intent intent2 = new Intent(getActivity(), Invoice_ListNewDesign.class);
						intent2.putExtra("storeid",store);
						intent2.putExtra("userid", userid);
						intent2.putExtra("expense", "abc");
						startActivity(intent2);
						break;
				}
			}
		});
		dialog.show();
	}



	/** The name of the Build.VERSION_CODES field whose value equals SDK_INT. */
	static String sdkCodeName() {
		// Scans the public fields in reflection order and returns the first whose int value equals
		// SDK_INT; fields that are not ints throw on getInt and are skipped. When several names
		// share the value, that order decides which is returned; when none matches, the decimal
		// SDK_INT is returned.
		for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
			try {
				if (field.getInt(null) == Build.VERSION.SDK_INT) {
					return field.getName();
				}
			} catch (Exception e) {
			}
		}
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * Builds getDeviceNameModel as manufacturer_model_release_sdk, then _Phone or _Tablet, then
	 * _VC: with the version code and _VN: with the version name.
	 */
	public void getDeviceModel(){
		String release = Build.VERSION.RELEASE;
		// This takes the name of the VERSION_CODES field whose value equals SDK_INT.
		String sdkVersion = sdkCodeName();
		String manufacture = Build.MANUFACTURER;
		String model = Build.MODEL;
		String DeviceNameModel = manufacture + "_" + model + "_" + release +"_" + sdkVersion;

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Computes the diagonal in inches from pixel size over density on each axis; an int
		// divided by a float gives a float. For example, 1080 by 2340 pixels at 440 dpi gives
		// about 2.45 and 5.32 inches, a diagonal near 5.86, so Phone; 6.5 or more counts as
		// Tablet.
		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		double screenInches = Math.sqrt(x+y);
		String sizecal="";
		if(screenInches>=6.5) {
			sizecal="Tablet";
		} else {
			sizecal="Phone";
		}
		int version = 0;
		String pkgName = "";
		String versionName = "";

		PackageManager pm = getActivity().getPackageManager();
		// If the package lookup fails, version stays 0 and versionName stays empty, giving
		// "_VC:0_VN:".
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
			pkgName = packageInfo.packageName;
			version = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		}
		catch (android.content.pm.PackageManager.NameNotFoundException e) {
		}
		getDeviceNameModel = DeviceNameModel+"_"+sizecal+"_VC:"+version+"_VN:"+versionName;


	}

	/**
	 * Sends the help-desk form off the UI thread. onPreExecute shows a blocking progress dialog,
	 * doInBackground posts the fields and reads the reply, and onPostExecute closes the dialog and
	 * reports the result.
	 */
	class SendFeedback extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.sendingmessage);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... arg) {
			httpClient = new DefaultHttpClient();
			// Posts to the address from appurl.getDateformat(). A fresh DefaultHttpClient is
			// stored in httpClient so onPostExecute can shut it down.
			HttpPost httppost = new HttpPost(appurl.getDateformat());
			try {
				// The 3 is only an initial capacity; nine pairs are added. StoreID comes from the
				// store field, and the rest come from the execute arguments in their fixed order.
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("Action", "SendFeedback"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("Name", arg[0]));
				pairs.add(new BasicNameValuePair("Email", arg[1]));
				pairs.add(new BasicNameValuePair("Phone", arg[2]));
				pairs.add(new BasicNameValuePair("Category", arg[3]));
				pairs.add(new BasicNameValuePair("Urgent", arg[4]));
				pairs.add(new BasicNameValuePair("Comment", arg[5]));
				pairs.add(new BasicNameValuePair("DeviceModel", arg[6]));
				// Form-encodes the pairs as UTF-8.
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "utf-8");
				Log.e("pairs are", "pairs" + pairs);
				System.out.println(pairs);
				httppost.setEntity(entity);
				HttpResponse response = httpClient.execute(httppost);
				System.out.println(response);
				// Reads the body line by line with the platform default charset and appends a
				// newline after each line, so a non-empty result always ends with a newline.
				BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line + "\n");
				}
				in.close();
				result = sb.toString();
				System.out.println(result);
				if (result.equals("success")) {
				}
			}
			catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
				SendMail.showErrorLogCat(uee);
			}
			catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
				proDialog.dismiss();
				SendMail.showErrorLogCat(ioe);
				this.cancel(true);
			}
			catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
				this.cancel(true);
			}
			return result;
		}
		protected void onProgressUpdate(Integer... progress) {
		}
		/**
		 * Runs on the UI thread only after a send that was not cancelled. The success toast is
		 * shown before the reply is parsed, whatever the reply holds.
		 */
		protected void onPostExecute(String result) {
			Log.e("onpost","onpost"+result);
			System.out.println("main"+result);
			proDialog.dismiss();
			Toast.makeText(getActivity(), "Message Successfully Send", Toast.LENGTH_LONG).show();
			try {
				// Parses the reply as JSON and reads its "success" key. A parse failure or a
				// missing key logs the error and shuts down the client's connection manager.
				JSONObject responseObject = new JSONObject(result);
				String status = responseObject.getString("success");
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				SendMail.showErrorLogCat(e);
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}

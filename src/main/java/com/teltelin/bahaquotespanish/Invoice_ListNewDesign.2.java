package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	
	ProgressDialog proDialog;
	String usercode, expense, expid;
	String finalimg;
	boolean expandView;
	String emailid, store, userid, currency, format, thoushand,
			place, dateformat, logintype, getcompid;
	// List View Objects
	ListView listView;

	
	DataBaseHandler dataBaseHandler;
	String result;
	TextView tv_hide;
	RelativeLayout livcard;
	Toolbar toolbar;
	ArrayList<String> list;
	public String imagestr[];
	Button paid, unpaid, partial;
	InvoiceTabNewListAdapter adapter;
	List<Invoice_model> rowItems;
	RelativeLayout filterelative;
	TextView fitlertext;
	SharedPreferences prefrenceFilter;
	LinearLayout linearunder1, linearunder2, linearunder3, linearLayout;
	MarshMallowPermission marshMallowPermission;
	private GestureSwipeNew detector;

	List<String> ArrUidFilter = new ArrayList<String>();
	List<String> ArrUnFtiler = new ArrayList<String>();
	String minAmount = "";
	String maxAmount = "";
	String startDFtlr;
	String endDFtlr;

	List<String> ArrCidFilter = new ArrayList<String>();
	List<String> ArrCnFtiler = new ArrayList<String>();
	List<String> ArrTidFilter = new ArrayList<String>();
	List<String> ArrTnFtiler = new ArrayList<String>();
	String[] imgstr = new String[8];
	String order = "UP";
	String defDate, searchintent = "";

	Context context = this;
	MyApp app = MyApp.getInstance();
	List<String> ExpennseArrayID = new ArrayList<String>();
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_list_design);
		try {
			// The file name "Fitler" must be kept exactly as written, because a different name
			// opens a separate and empty preference file.
			prefrenceFilter = getApplicationContext().getSharedPreferences("Fitler",
					Context.MODE_PRIVATE);
			setlang();
			toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			livcard = (RelativeLayout) findViewById(R.id.livcard);
			dataBaseHandler = new DataBaseHandler(this);
			proDialog = new ProgressDialog(this);
			dataBaseHandler = dataBaseHandler.open();
			tv_hide = (TextView) findViewById(R.id.tv_hide);
			loadPreferences();
			filterelative = (RelativeLayout) findViewById(R.id.filterelative);
			fitlertext = (TextView) findViewById(R.id.fitlertext);
			linearunder1 = (LinearLayout) findViewById(R.id.linearunder1);
			linearunder2 = (LinearLayout) findViewById(R.id.linearunder2);
			linearunder3 = (LinearLayout) findViewById(R.id.linearunder3);
			marshMallowPermission = new MarshMallowPermission(this);
			// Locale.US is set so the default date keeps ASCII digits and the MM/dd/yyyy order on
			// every device, for example "03/07/2024".
			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);
			Date date = new Date();
			defDate = dateFormat.format(date);


			 Intent intent = getIntent();
			 expense = intent.getStringExtra("expense");
			 expid = intent.getStringExtra("expid");
			 Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

			 list = new ArrayList<String>();
			 list.add(getResources().getString(R.string.dashboardInvoice));
			 list.add(getResources().getString(R.string.dashboardEstimate));
			 list.add(getResources().getString(R.string.dashboardCustomer));
			 list.add(getResources().getString(R.string.dashboardProduct));
			 list.add(getResources().getString(R.string.PurchaseOrder2));
			 // This block runs only when the caller passes expense = "Expense" together with a
			 // non-empty expid. Both extras are read without a null check, and any exception is
			 // caught by the surrounding try.
			 if(expense.equals("Expense")&&!expid.isEmpty()) {
					 try {
						 for (int i = 0; i < ExpennseArrayID.size(); i++) {
							 String id = ExpennseArrayID.get(i).toString();
							 dataBaseHandler.updateExpenses2("2", id);
						 }
						 } catch (Exception e) {
						 e.printStackTrace();
						 }

						 System.out.println("result :" + result);
					 }
			 Spinner spinner = (Spinner) findViewById(R.id.spiner_id);

			 if (Build.VERSION.SDK_INT >= 21) {
				 spinner.setPopupBackgroundResource(R.color.table);
			}

			else {
				 spinner.setPopupBackgroundResource(R.color.table);
			}

			 // The closed spinner shows white Roboto text on the toolbar. Drop-down rows keep the
			 // default styling.
			 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spiner_text, list) {
				 @Override
				 public View getView(int position, View convertView, ViewGroup parent) {
					 View v = super.getView(position, convertView, parent);
					 Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
					 ((TextView) v).setTypeface(externalFont);
					 ((TextView) v).setTextColor(Color.WHITE);
					 return v;
				 }

				 @Override
				 public View getDropDownView(int position, View convertView, ViewGroup parent) {
					 View v = super.getDropDownView(position, convertView, parent);
					 Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
					 return v;
				 }

			 };
			spinner.setAdapter(dataAdapter);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Position 0 is this screen, so selecting it does nothing. The other positions
					// finish this Activity after starting the target screen, so switching sections
					// does not stack up Activities.
					switch (position) {
						case 0:
							break;
						case 1:
							Intent i2 = new Intent(getApplicationContext(), QuoteNewList.class);
							i2.putExtra("storeid", store);
							i2.putExtra("userid", userid);
							startActivity(i2);
							finish();
							break;
						case 2:
							Intent i3 = new Intent(getApplicationContext(), CustomerNewList.class);
							i3.putExtra("storeid", store);
							i3.putExtra("userid", userid);
							i3.putExtra("fromquote", "0");
							startActivity(i3);
							finish();
							break;
						case 3:
							Intent i4 = new Intent(getApplicationContext(), ProductNewList.class);
							i4.putExtra("storeid", store);
							i4.putExtra("userid", userid);
							i4.putExtra("fromquote", "0");
							startActivity(i4);
							finish();
							break;
						case 4:
							Intent i5 = new Intent(getApplicationContext(), PurchaseOrderList.class);
							i5.putExtra("storeid", store);
							i5.putExtra("userid", userid);
							startActivity(i5);
							finish();
							break;
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			 final ImageButton addinvoicebtn = (ImageButton)findViewById(R.id.Addinvoice);
			 ImageButton helpbtn = (ImageButton)findViewById(R.id.helpInv);
			 helpbtn.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Intent intent = new Intent(getApplicationContext(), UserManual.class);
					 intent.putExtra("Type", "Invoice");
					 startActivity(intent);
				 }
			 });
			 addinvoicebtn.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Intent intent = new Intent(getApplicationContext(), InvoiceEditForm.class);
					 intent.putExtra("addnew","insert");
					 intent.putExtra("action","INSERT");
					 intent.putExtra("exp","no");
					 intent.putExtra("redirect","no");
					 startActivity(intent);
				 }
			 });

			filterelative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					invoicefilter();
				}
			});

			detector = new GestureSwipeNew(this, this);
			linearLayout = (LinearLayout) findViewById(R.id.relatvetop);
			paid = (Button)findViewById(R.id.paid_list);
			paid.setOnClickListener(this);
			unpaid = (Button)findViewById(R.id.unpaid_list);
			unpaid.setOnClickListener(this);
			partial = (Button)findViewById(R.id.partial_list);
			partial.setOnClickListener(this);
			// These anonymous listeners replace the Activity listener set just above, because a
			// View keeps only one OnClickListener. Clicks on the three buttons therefore never
			// reach this class's onClick.
			paid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The status codes map to underline bars as follows: "UP" shows linearunder1,
					// "PP" shows linearunder2 and "PA" shows linearunder3. Every path that changes
					// order must keep this mapping, or the highlighted tab will not match the
					// loaded list.
					order ="PA";
					paid.setBackgroundResource(R.color.colorPrimary);
					unpaid.setBackgroundResource(R.color.colorPrimary);
					partial.setBackgroundResource(R.color.colorPrimary);
					paid.setTextColor(Color.parseColor("#FFFFFF"));
					unpaid.setTextColor(Color.parseColor("#FFFFFF"));
					partial.setTextColor(Color.parseColor("#FFFFFF"));
					linearunder2.setVisibility(View.GONE);
					linearunder1.setVisibility(View.GONE);
					linearunder3.setVisibility(View.VISIBLE);
					searchintent="";
					// onResume is called directly to reload the list. It also clears every amount,
					// date and id filter, so switching tabs always drops an active filter.
					onResume();
				}
			});
			unpaid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					order ="UP";
					paid.setBackgroundResource(R.color.colorPrimary);
					unpaid.setBackgroundResource(R.color.colorPrimary);
					partial.setBackgroundResource(R.color.colorPrimary);
					paid.setTextColor(Color.parseColor("#FFFFFF"));
					unpaid.setTextColor(Color.parseColor("#FFFFFF"));
					partial.setTextColor(Color.parseColor("#FFFFFF"));
					linearunder2.setVisibility(View.GONE);
					linearunder3.setVisibility(View.GONE);
					linearunder1.setVisibility(View.VISIBLE);
					searchintent="";
					onResume();
				}
			});
			partial.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					order ="PP";
					paid.setBackgroundResource(R.color.colorPrimary);
					unpaid.setBackgroundResource(R.color.colorPrimary);
					partial.setBackgroundResource(R.color.colorPrimary);
					paid.setTextColor(Color.parseColor("#FFFFFF"));
					unpaid.setTextColor(Color.parseColor("#FFFFFF"));
					partial.setTextColor(Color.parseColor("#FFFFFF"));
					searchintent="";
					linearunder3.setVisibility(View.GONE);
					linearunder1.setVisibility(View.GONE);
					linearunder2.setVisibility(View.VISIBLE);
					onResume();
				}
			});
			listView = (ListView) findViewById(R.id.listinvoice);
			listView.setOnTouchListener(this);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		// The dialog is dismissed here so that no dialog window stays attached while the Activity
		// is leaving the foreground.
		if (proDialog != null) {
			proDialog.dismiss();
		}
		super.onPause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
			// A search term carried in by an intent applies only to the first showing. Returning
			// to this screen clears it.
			searchintent="";
		
	}

	/**
	 * Each value is null when its key has never been saved. The store and user ids are passed on
	 * to other screens and to the list task exactly as read.
	 */
	private void loadPreferences() {
		SharedPreferences mypreference = PreferenceManager
				.getDefaultSharedPreferences(this);
		emailid = mypreference.getString("useremail", null);
		store = mypreference.getString("storeid", null);
		userid = mypreference.getString("userid", null);
		currency = mypreference.getString("currency", null);
		format = mypreference.getString("format", null);
		thoushand = mypreference.getString("thoushand", null);
		place = mypreference.getString("place", null);
		dateformat = mypreference.getString("dateformat", null);
		logintype = mypreference.getString("logintype", null);
		usercode = mypreference.getString("usercode", null);
		getcompid = mypreference.getString("companyid", null);

	}
	// Swipe direction codes come from GestureSwipeNew
	public void onSwipe(int dir) {
		
		// Swipes step through the tabs in the order UP, PP, PA. Direction 3 moves one tab forward
		// and direction 4 moves one tab back. A swipe past either end matches no branch and does
		// nothing; for example, direction 3 while on "PA" leaves the tab unchanged.
		switch (dir) {
		case 3:
			if(order.equals("UP")){
				partiallyPaidSelected();
			}
			else if(order.equals("PP")){
				paidSelected();
			}
			
			break;
		case 4:
			if(order.equals("PA")){
				partiallyPaidSelected();
			}
			else if(order.equals("PP")){
				unBilledSelected();
			}
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// The detector sees each event before normal dispatch, so swipes are still detected when
		// they start over the ListView or its rows. The return value comes only from super, so the
		// detector never consumes an event.
		this.detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	public void unBilledSelected() {
		order = "UP";
		paid.setBackgroundResource(R.color.colorPrimary);
		unpaid.setBackgroundResource(R.color.colorPrimary);
		partial.setBackgroundResource(R.color.colorPrimary);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		linearunder1.setVisibility(View.VISIBLE);
		linearunder2.setVisibility(View.GONE);
		linearunder3.setVisibility(View.GONE);
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));
		onResume();
	}
	public void partiallyPaidSelected() {
		order = "PP";
		paid.setBackgroundResource(R.color.colorPrimary);
		unpaid.setBackgroundResource(R.color.colorPrimary);
		partial.setBackgroundResource(R.color.colorPrimary);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));
		linearunder1.setVisibility(View.GONE);
		linearunder2.setVisibility(View.VISIBLE);
		linearunder3.setVisibility(View.GONE);
		onResume();
	}
	public void paidSelected() {
		order = "PA";
		paid.setBackgroundResource(R.color.colorPrimary);
		unpaid.setBackgroundResource(R.color.colorPrimary);
		partial.setBackgroundResource(R.color.colorPrimary);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));
		linearunder1.setVisibility(View.GONE);
		linearunder2.setVisibility(View.GONE);
		linearunder3.setVisibility(View.VISIBLE);
		onResume();
	}
	/**
	 * This builds the JSON {"Images":[...]} into finalimg. Each entry has a fixed ImageName, the
	 * image data as ImageStream, and ImageID "0". When MyApp has no images, finalimg becomes an
	 * object with an empty array.
	 */
	public void InvoiceImages() {

		System.out.println("invoice list 123");
		finalimg = "";

		JSONArray jsonArray = new JSONArray();
		imgstr = app.getStringimage();
		if (imgstr != null) {
			// The loop stops at length - 1, so the final slot of the detail array is never read.
			for (int i = 0; i < app.getStringimageDetail().length - 1; i++) {

				if (imagestr[i] != null) {
					JSONObject imgobj = new JSONObject();
					try {
						imgobj.put("ImageName", "abc");
						imgobj.put("ImageStream", imagestr[i]);
						imgobj.put("ImageID", "0");
						jsonArray.put(imgobj);
						System.out.println(jsonArray);
						System.out.println(imgobj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		JSONObject mainobject = new JSONObject();
		try {
			
			System.out.println(jsonArray);
			mainobject.put("Images", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		finalimg = mainobject.toString();
	}

	/**
	 * All three checks on the active network must pass. If there is no active network, the result
	 * is false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onBackPressed() {
		// The menu screen is started with NEW_TASK and CLEAR_TASK, which wipes the back stack.
		// Back from any list therefore always lands on SlidemenuActivity as the only task entry.
		finish();
			Intent i1 = new Intent(getBaseContext(), SlidemenuActivity.class);
			i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i1);
		}

	@Override
	public void onResume() {
		super.onResume();
		try{
		// The filter state is reset here on every resume. A filter stays in effect only until the
		// next call to onResume, which includes the tab switches below.
		startDFtlr = "";
		endDFtlr = "";
		maxAmount ="";
		 minAmount ="";
		 ArrUidFilter = new ArrayList<String>();
		 ArrUnFtiler = new ArrayList<String>();
		 ArrCidFilter = new ArrayList<String>();
		 ArrCnFtiler = new ArrayList<String>();
		 ArrTidFilter = new ArrayList<String>();
		 ArrTnFtiler = new ArrayList<String>();
		 // This clears the eight shared image slots in MyApp before each reload.
		 app.stringimageDetail = new String[8];
		// The task starts before rowItems and the adapter are rebuilt further down.
		new Taskinvoicelist().execute(store, userid);
		rowItems = null;
		rowItems = new ArrayList<Invoice_model>();
		// A false expandView, which is the default, selects the expanded row layout. The same
		// choice is recorded in MyApp so other code can read which layout is in use.
		if (!expandView) {
			app.setInvoiceSatus("Expanded");
			adapter = new InvoiceTabNewListAdapter(this,
					R.layout.row_invoice_expanded, rowItems);
		} else if (expandView) {
			app.setInvoiceSatus("Compact");
			adapter = new InvoiceTabNewListAdapter(this,
					R.layout.row_invoice_compact, rowItems);
		}
		listView.setOnItemClickListener(this);
		listView.setScrollingCacheEnabled(false);
		mulselection();
		fitlertext.setText("Fitler");
		CheckFitler();
		adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

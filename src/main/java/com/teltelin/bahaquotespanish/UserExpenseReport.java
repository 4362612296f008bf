/*
 * Builds a bar-chart report in one of two modes: expense totals per user, or sales tax per month,
 * switched by two buttons that set reportStatus and rerun onResume. Each refresh reads totals from
 * DataBaseHandler into a TreeMap keyed by user id or month number and pads missing keys with 0.0.
 * It then copies the map into parallel arrays in ascending key order, turns each key into a chart
 * label, and hands the arrays to GraphViewShow1. In user mode the labelling also fills the spinner
 * with user names. A toolbar button captures the screen as a JPEG and opens a send intent that
 * attaches it with a message carrying Base64-encoded store and user ids.
 */
package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UserExpenseReport extends AppCompatActivity implements OnClickListener {
	/**
	 * format replaces the decimal point in shown totals and currency is prefixed to them; both
	 * come from preferences.
	 */
	String format,currency;
	private View mChart;
	/**
	 * value holds the map values in ascending key order; income receives the same values through
	 * the reverse labelling loop in onResume.
	 */
	Double[] value,income;
	DataBaseHandler dataBaseHandler;
	private String[] mMonth;
	int arraycounted,finalcount,arrayvalue,count,showline[];
	/**
	 * Prints at most two fraction digits and drops trailing zeros, so 3.10 prints as 3.1.
	 */
	public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");
	MarshMallowPermission marshMallowPermission=new MarshMallowPermission(this);
	Double getTotal,totalAmmountToShow;
	Spinner sp_usersales;
	List list;
	String userid,store,totalAmmount,encStoreid,encUserid;
	Cursor cursor;
	/**
	 * Keyed by user id in user mode and by month number in tax mode; TreeMap iteration order is
	 * what gives the chart its ascending order.
	 */
	Map <Float, Double> invoiceCount;
	float month[];
	Button home,act,inact;
	TextView totalSales,settitle,totalSale,totalInvoice;
	/**
	 * Counts down during labelling; getMonthNames only looks up a user when the key equals it.
	 */
	float finalvalue;
	int totalcount=1;
	/**
	 * false shows expenses by user and true shows sales tax by month; only the two button handlers
	 * change it.
	 */
	boolean reportStatus;

	/**
	 * Sets up the toolbar, mode buttons, spinner and screenshot button, and opens the database;
	 * any exception is printed and the activity stays on screen with whatever was set up before
	 * it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Runs first so store, userid, currency and format are set before onResume queries and
			// formats with them.
			loadPreferences();
			setContentView(R.layout.user_sales_report);
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			act=(Button)findViewById(R.id.activepro_list);
			settitle=(TextView)findViewById(R.id.settitle);
			settitle.setText(getResources().getString(R.string.expensereport));
			// These listeners are replaced by the anonymous handlers set further down, so the
			// activity's own onClick is not what these buttons end up calling.
			act.setOnClickListener(this);
			inact=(Button)findViewById(R.id.inactivepro_list);
			inact.setOnClickListener(this);
			sp_usersales=(Spinner)findViewById(R.id.usersales);
			ImageButton saveImage1=(ImageButton)findViewById(R.id.saveimg);
			saveImage1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Without storage permission the first tap only requests it, and the user must
					// tap again to capture.
					if (!marshMallowPermission.checkPermissionForExternalStorage()) {
						marshMallowPermission.requestPermissionForExternalStorage();
					} else {
						takeScreenshot();
					}
				}
			});
			list=new ArrayList();
			act.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Calling onResume directly rebuilds the totals, map, arrays and chart for the
					// newly chosen mode.
					reportStatus = false;
					act.setBackgroundResource(R.drawable.whitebg);
					inact.setBackgroundResource(R.drawable.btnbg);
					act.setTextColor(Color.parseColor("#000000"));
					inact.setTextColor(Color.parseColor("#FFFFFF"));
					onResume();
				}
			});
			inact.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					reportStatus = true;
					inact.setBackgroundResource(R.drawable.whitebg);
					act.setBackgroundResource(R.drawable.btnbg);
					inact.setTextColor(Color.parseColor("#000000"));
					act.setTextColor(Color.parseColor("#FFFFFF"));
					onResume();
				}
			});

			totalSales=(TextView)findViewById(R.id.totalsales);
			getSupportActionBar().setTitle(getResources().getString(R.string.expensereport));
			getSupportActionBar().setTitle(getResources().getString(R.string.expensereport));
			totalSale=(TextView)findViewById(R.id.ammountsale);
			dataBaseHandler=new DataBaseHandler(this);
			// open() returns the handler that onResume and the label lookups query; onResume runs
			// after onCreate, so it is open by then.
			dataBaseHandler=dataBaseHandler.open();
		}catch (Exception e)
		{
			e.printStackTrace();
		}


	}
	/**
	 * Rebuilds the whole report for the current mode: headline total, padded map, chart arrays,
	 * labels and spinner list, then draws the chart; every exception is printed and stops the
	 * refresh.
	 */
	@Override
	protected void onResume() {
		try {
			super.onResume();
			// Reset on every refresh so spinner entries and the label count do not pile up across
			// mode switches.
			list=new ArrayList();
			finalcount=0;
			if (!reportStatus){
				totalSales.setText(getResources().getString(R.string.totalsale));
			}else {
				totalSales.setText(getResources().getString(R.string.totalsalestax));
			}

			if (!reportStatus){
			Cursor cursor1=dataBaseHandler.getTotalAmmountExpenseUesr(userid);

			// The loop never moves the cursor, so each pass reads the same row. Example with
			// format "," and currency "$": 12.50 shows as "$12,50". A null format makes replace
			// throw, which ends the refresh in the catch below.
			if (cursor1.getCount() != 0) {
				for (int i = 0; i < cursor1.getCount(); i++) {
					totalAmmountToShow = (cursor1.getDouble(cursor1.getColumnIndex("Total")));
					Log.e("total sale", "@@"+totalAmmount);
					totalSale.setText(currency + String.format("%.2f", totalAmmountToShow).replace(".", format));

				}
			}
				// A fresh map per refresh, so entries from the other mode do not remain.
				invoiceCount=new TreeMap<Float,Double>();
				totalcount=1;
				cursor = dataBaseHandler.getUserTotal(store,userid);
				if (cursor.getCount() != 0) {
					Log.e("count is:","count"+cursor.getCount());
					for (int i = 0; i < cursor.getCount(); i++) {
						// The user id column, read as a float, becomes the map key; a row whose
						// WebUserID is null adds no entry but still raises totalcount.
						Float month = cursor.getFloat(cursor.getColumnIndex("UserId"));
						String userWebId = cursor.getString(cursor.getColumnIndex("WebUserID"));
						if (userWebId!=null){
							Cursor totalExpensereport = dataBaseHandler.getUserExpenseReport(store,userWebId);
							if (totalExpensereport.getCount()!=0){
								getTotal = (totalExpensereport.getDouble(totalExpensereport.getColumnIndex("Total")));
								invoiceCount.put(month, getTotal);
							}else{
								invoiceCount.put(month,0.0);

							}
						}

						// totalcount is reset to 1 on each resume and adds one per row. Example:
						// 3 rows give 4 on every resume.
						totalcount++;
						cursor.moveToNext();
					}
					// The value is always positive here, so arraycounted is totalcount, one more
					// than the rows read, or the highest user id when that is larger; the arrays are
					// sized again from the padded map below.
					if (totalcount != -1) {
						// Example: three users with ids 1 to 3 give totalcount 4, so the padding
						// below adds key 4 with 0.0 and the chart shows four bars.
						arraycounted=totalcount;
						for (Float key : invoiceCount.keySet()) {
							arraycounted = Math.max(arraycounted, Math.round(key));
						}
						mMonth = new String[totalcount];
						income = new Double[totalcount];
						month = new float[totalcount];
						value = new Double[totalcount];
						count=totalcount-1;
						arrayvalue=totalcount-1;
					}
				}

			}else {
				// The headline in tax mode is the aggregate tax amount, read by the exact SQL
				// expression used as its column name.
				Cursor cursor1=dataBaseHandler.getSalesTax();
				if (cursor1.getCount() != 0) {
					for (int i = 0; i < cursor1.getCount(); i++) {
						totalAmmountToShow = (cursor1.getDouble(cursor1.getColumnIndex("sum(salesTax*subtotal/100)")));
						Log.e("total sale", "@@"+totalAmmount);
						totalSale.setText(currency + String.format("%.2f", totalAmmountToShow).replace(".", format));
					}
				}

				invoiceCount=new TreeMap<Float,Double>();
				// Tax mode fills invoiceCount from the "month" and "no" columns, padded to the twelve
				// months; the arrays it later writes into are sized from the padded map.
				arraycounted=12;
				cursor = dataBaseHandler.getTotalSalesTaxByMonth();
				if (cursor.getCount() != 0) {
					Log.e("count is:","count"+cursor.getCount());
					for (int i = 0; i < cursor.getCount(); i++) {
						// Month number becomes the key and the "no" column the bar value.
						Float month = cursor.getFloat(cursor.getColumnIndex("month"));
						Double invoiceTotal = cursor.getDouble(cursor.getColumnIndex("no"));
						invoiceCount.put(month, invoiceTotal);
						cursor.moveToNext();
					}

				}

			}

			// Pads the map so every key from 1 to arraycounted exists, with 0.0 where the query
			// gave nothing; the arrays are then sized from the map so they line up with its entries.
			// Keys are floats, so lookups need an exact float match, which holds for whole
			// numbers.
			for(float i=1;i<=arraycounted;i++){
				if (!invoiceCount.containsKey(i)){
					invoiceCount.put(i,0.0);
				}

			}

			// Sized from the padded map; for keys 1 to 4 all four arrays have length 4 and count
			// and arrayvalue start at 3.
			int mapsize=invoiceCount.size();
			mMonth = new String[mapsize];
			income = new Double[mapsize];
			month = new float[mapsize];
			value = new Double[mapsize];
			count=mapsize-1;
			arrayvalue=mapsize-1;

			// Entries come in ascending key order, so month[0] holds the smallest key; the String
			// round trip gives back the same float and double.
			Set set = invoiceCount.entrySet();
			Iterator itr = set.iterator();
			int ii = 0;
			while(itr.hasNext()){
				Map.Entry entry = (Map.Entry)itr.next();
				month[ii] = Float.valueOf(String.valueOf(entry.getKey()));
				value[ii] = Double.valueOf(String.valueOf(entry.getValue()));
				ii++;
			}
			Calendar currentCal = Calendar.getInstance();
			int currentmonth = currentCal.get(Calendar.MONTH);

			finalvalue=0;
			// Ends with finalvalue equal to the number of entries, e.g. 4.0 for four keys, the
			// start value that getMonthNames counts down from.
			for (int i=0;i < month.length;i++){
				finalvalue=finalvalue+1;
				Log.e("current moth",month[i]+"current value"+value[i]);

			}

			// The header stays the first spinner item; users found during labelling follow it.
			list.add("--Check UserName--");
			// Fills income and mMonth from the last index down, with count and arrayvalue both
			// starting at the map size less one, so slot k of the chart arrays takes entry k of the
			// sorted map. Because this order runs backwards, getMonthNames sees keys in descending order.
			for (int i=month.length;i>0;i--){
				if (count!=-1){
					String months=getMonthNames(month[count]);
					income[arrayvalue]= value[count];
					mMonth[arrayvalue]=months;
					Log.e("@@@@@income", income[arrayvalue]+"@@@mMonth" + mMonth[arrayvalue]);
					arrayvalue--;
					count--;
				}

			}

       // finalcount now holds the number of labels resolved: every month in tax mode, only users
       // found in the database in user mode.
       GraphViewShow1 graph=new GraphViewShow1(this);
			LinearLayout layout=(LinearLayout)findViewById(R.id.chart);
			if (!reportStatus) {
				graph.openChart(income, mMonth, layout, getResources().getString(R.string.salesReport), getResources().getString(R.string.expenseammount) + "(" + currency + ")", getResources().getString(R.string.expensebyusers), showline = new int[finalcount],finalcount);
			}else {
				graph.openChart(income, mMonth, layout, getResources().getString(R.string.salestaxreport), getResources().getString(R.string.taxammuont) + "(" + currency + ")",getResources().getString(R.string.taxbymonth), showline = new int[finalcount],finalcount);
			}

		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// In tax mode returns the short name of the month number given; otherwise looks up the user
	// code for the given user id and adds the user to the spinner list
	public String getMonthNames(float month) {

		String paymentName="";

		if (reportStatus){
			// Example: 3.0 rounds to 3 and reads index 2, the third short month name. A key below
			// 1 makes the index negative, and the exception ends the refresh in onResume's catch.
			paymentName=new DateFormatSymbols().getShortMonths()[Math.round(month)-1];
			finalcount++;
		}else if (month==finalvalue){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(UserName+" ( "+ paymentName +" ) ");
				// A new adapter is set on each match, so the spinner always shows the full list
				// built so far.
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
				// onResume assigns another fresh array when it draws the chart.
				showline = new int[finalcount];
			}else {
				// The "No" label still goes into the chart's label array for that bar.
				paymentName="No";
			}

		}
		// Runs on every call, matched or not, so the count keeps pace with the descending keys.
		finalvalue=finalvalue-1;

		return paymentName;

	}
	/**
	 * For whole numbers 1 to 12, looks the number up as a user id, adds "code -->  name" to the
	 * spinner list, resets the adapter and raises finalcount; it returns the user code, "No" when
	 * no user row exists, and "" for any other number. The twelve branches differ only in the
	 * number compared.
	 */
	public String getMonthName(float month) {
		String paymentName="";
		if (month==1){
			String u=String.valueOf(Math.round(month));

			Cursor userCode = dataBaseHandler.getusercode(u);
			if (userCode.getCount() != 0) {
				paymentName = userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName = userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName + " -->  " + UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName = "No";
			}
			}
			else if (month==2){
				String u=String.valueOf(Math.round(month));
				Cursor userCode=dataBaseHandler.getusercode(u);
				if (userCode.getCount()!=0){
					paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
					String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
					list.add(paymentName +" -->  "+ UserName);
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
					// Drop down layout style - list view with radio button
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					sp_usersales.setAdapter(dataAdapter);
					finalcount++;
				}else {
					paymentName="No";
				}

			} else if (month==3){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==4){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==5){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==6){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==7){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==8){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==9){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==10){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==11){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}else if (month==12){
			String u=String.valueOf(Math.round(month));
			Cursor userCode=dataBaseHandler.getusercode(u);
			if (userCode.getCount()!=0){
				paymentName=userCode.getString(userCode.getColumnIndex("UserCode"));
				String UserName=userCode.getString(userCode.getColumnIndex("UserName"));
				list.add(paymentName +" -->  "+ UserName);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_usersales.setAdapter(dataAdapter);
				finalcount++;
			}else {
				paymentName="No";
			}

		}
		return paymentName;
	}

	/**
	 * store and userid default to null, currency to "$", and format to null; the number display
	 * and the screenshot encoding both rely on these being set.
	 */
	private void loadPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(UserExpenseReport.this);
		store=preferences.getString("storeid", null);
		userid=preferences.getString("userid", null);
		currency=preferences.getString("currency","$");
		format=preferences.getString("format", null);
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

	/**
	 * Saves the whole window as a JPEG named with the current timestamp, then opens the send
	 * intent. A null store or userid throws while encoding and is swallowed by the catch, so
	 * nothing is saved.
	 */
	private void takeScreenshot() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
		String name=df.format(c.getTime());
		try {
			// Base64.DEFAULT wraps lines and ends with a newline, so newlines are removed to keep
			// each id usable as a single query value.
			encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
			encUserid = Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
			File imageFile = new File(getAlbumStorageDir("ScreenShots"), name+ "User ExpenseReport" + ".jpg");
			View v1 = getWindow().getDecorView().getRootView();
			v1.setDrawingCacheEnabled(true);
			// The bitmap is copied before the drawing cache is disabled, since disabling the cache
			// discards its bitmap.
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);
			FileOutputStream fos = new FileOutputStream(imageFile);
			// Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
			// file is shared.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			openScreenshot(imageFile);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an ACTION_SEND intent with a fixed subject and the image attached as a file URI; both
	 * branches place the encoded store id in the q parameter and the encoded user id in the p
	 * parameter of a dashboard address.
	 */
	private void openScreenshot(File imageFile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(imageFile);
		// From Lollipop on, the HTML greeting is converted to text and the address is appended as
		// plain text; on older versions it is embedded as an anchor inside the HTML.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			String to = "";
			shareIntent.putExtra(Intent.EXTRA_EMAIL, to);
			shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click. \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>ReportDesk .") + "\n" +" \n" +"Click here for more Reports " + " http://www.reportdesk.example/Reports/GraphReport/DashBoard.aspx?q="
					+ encStoreid
					+ "&p=" + encUserid);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "User ExpenseReport");
			// The MIME type is "application/image", which decides which apps are offered in the
			// chooser.
			shareIntent.setType("application/image");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(shareIntent);}
		else {
			String link= " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click.  "+"<a href=\"" + "http://www.reportdesk.example/Reports/GraphReport/DashBoard.aspx?q="
					+ encStoreid
					+ "&p=" + encUserid + "\">"
					+"Please click on this link to view other report.</a> \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>ReportDesk ."  ;

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			String to = "";
			shareIntent.putExtra(Intent.EXTRA_EMAIL, to);
			shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(link));
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "User ExpenseReport");
			shareIntent.setType("application/image");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(shareIntent);
		}

	}

	/**
	 * Returns the folder under a public external directory whether or not it could be created.
	 */
	public File getAlbumStorageDir(String albumName) {
		File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
		// mkdirs also returns false when the folder already exists, so the log line appears on
		// every capture after the first.
		if (!file.mkdirs()) {
			Log.e("SignaturePad", "Directory not created");
		}
		return file;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();

		switch(id) {
			// The toolbar's up arrow closes the activity instead of navigating to a parent screen.
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}
}

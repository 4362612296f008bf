/*
 * Shows sales totals per product over a date range, read from the local database, with a summary
 * row and a way to share a screenshot of the screen. onCreate sets the default range from one
 * month ago to today. Each onResume builds a fresh list and adapter, starts Taskinvoicelist, whose
 * onPostExecute fills that list from the database on the UI thread, and fills the summary row. The
 * date dialog stores the chosen range in getFromDate and getToDate, sets restart and calls
 * onResume to reload. restart decides which pair of dates both queries use and is cleared after
 * each load.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportSalesbyProductNew extends AppCompatActivity {

	String result;
	ListView listView;
	ReportSalesAdapterNew adapter;
	TextView rowInvoices, rowInAmount, rowCom;

	/**
	 * Default range as yyyy-MM-dd, set once in onCreate and used whenever restart is false.
	 */
	String Fromdate, Todate;

	StringBuilder stringBuilderfrom = new StringBuilder();
	StringBuilder stringBuilderto = new StringBuilder();

	MyApp app = MyApp.getInstance();
	private int mYear;
	private int mMonth;
	private int mDay;
	private TextView mDatestart, mDateend;

	/**
	 * Ids passed to showDialog; onCreateDialog maps 0 to the start-date picker and 1 to the
	 * end-date picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_IDend = 1;
	private LinearLayout mPickDate, endDate;
	ImageButton pickDate;
	/**
	 * True only from a save in the date dialog until the end of the next load; while set, both
	 * queries use getFromDate and getToDate instead of the defaults.
	 */
	boolean restart = false;
	/**
	 * Last range saved in the date dialog; while empty, the dialog shows its own default dates
	 * instead.
	 */
	String getFromDate = "", getToDate = "";

	private int yy;

	private int mm;

	private int dd;

	String encStoreid, encUserid;
	
	Context context = this;
	MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
	
	String emailid = "";
	String store = "";
	String userid    = "";
	String currency = "";
	String format = "";
	String thoushand = "";
	String place = "";
	String dateformat = "";
	String logintype = "";
	String usercode = "";
	
	
	List<Commssion_model> rowItems;

	DataBaseHandler dataBaseHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reportsalesproductnew);

		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		dataBaseHandler = new DataBaseHandler(getApplicationContext());
		// Opened once here and reused by every query this activity makes.
		dataBaseHandler = dataBaseHandler.open();

		rowInvoices = (TextView) findViewById(R.id.rowInvoices);
		rowInAmount = (TextView) findViewById(R.id.rowInAmount);
		rowCom = (TextView) findViewById(R.id.rowCom);

		pickDate = (ImageButton) findViewById(R.id.picdate);

		pickDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				selectDated();

			}
		});

		listView = (ListView) findViewById(R.id.listinvoice);

		loadPreferences();
		
		Calendar calendar = Calendar.getInstance();

		// subtract one month from current date
		calendar.add(Calendar.MONTH, -1);

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, 0);
		Date datet = cal.getTime();
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

		Date date = calendar.getTime();
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

		// Both ends use the yyyy-MM-dd pattern the database queries receive, so the range runs
		// from the same day one month back up to today.
		Fromdate = format2.format(date);
		Todate = format1.format(datet);

		ImageButton saveView = (ImageButton) findViewById(R.id.saveimgsdsd);
		saveView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When permission is missing, this tap only requests it; the screenshot is taken
				// on a later tap once it is granted.
				if (!marshMallowPermission.checkPermissionForExternalStorage())
				    marshMallowPermission.requestPermissionForExternalStorage();
				else
					takeScreenshot();
			}
		});

		
		Calendar caly = Calendar.getInstance();

	    yy = caly.get(Calendar.YEAR);
	    mm = caly.get(Calendar.MONTH);
	    dd = caly.get(Calendar.DAY_OF_MONTH);
		
		
	}


	@Override
	protected void onResume() {
		super.onResume();

		rowItems = null;

		// A new list each time, so reloading after a date change does not append to the rows of
		// the previous range.
		rowItems = new ArrayList<Commssion_model>();

		// onPostExecute runs later on the UI thread and adds to rowItems; the adapter created
		// below wraps this same list, so those rows show once the adapter is set again.
		new Taskinvoicelist().execute();

		adapter = new ReportSalesAdapterNew(ReportSalesbyProductNew.this, R.layout.row_salesproduct_new,
				rowItems);

		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		// Runs before onPostExecute clears restart, so the totals use the same range as the list.
		setBottomRow();

	}

	
	/**
	 * Missing keys load as null; currency prefixes amounts, format, thoushand and place drive
	 * number formatting, and store and userid go into the screenshot share link.
	 */
	private void loadPreferences() {
		SharedPreferences spreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		emailid = spreferences.getString("useremail", null);
		store = spreferences.getString("storeid", null);
		userid = spreferences.getString("userid", null);
		currency = spreferences.getString("currency", null);
		format = spreferences.getString("format", null);
		thoushand = spreferences.getString("thoushand", null);
		place = spreferences.getString("place", null);
		dateformat = spreferences.getString("dateformat", null);
		logintype = spreferences.getString("logintype", null);
		usercode = spreferences.getString("usercode", null);

	
	}
	
	public void setBottomRow(){
		String qty = "", profit="", price="";
		Cursor c;
		// Uses the range saved in the dialog after a save, otherwise the default range.
		if(restart)
			 c = dataBaseHandler.getSalesbyProductCount(getFromDate, getToDate);
		
		else
			c = dataBaseHandler.getSalesbyProductCount(Fromdate, Todate);
		
		// With no rows, the three labels keep whatever text they had before.
		if(c.getCount() != 0) {
			// Each pass overwrites qty, profit and price, so the labels show the last row read;
			// with a single totals row that is the row itself.
			for (int d = 0; d < c.getCount(); d++) {

				qty = c.getString(c
						.getColumnIndex("qty"));
				profit = c.getString(c
						.getColumnIndex("profit"));
				price = c.getString(c
						.getColumnIndex("price"));

				c.moveToNext();
			}

			// A null total is set without the currency prefix.
			if (profit != null)
				rowCom.setText(currency+" "+profit);
			else
				rowCom.setText(profit);
			if (price != null)
				rowInAmount.setText(currency+" "+price);
			else
				rowInAmount.setText(price);
			if (qty != null)
				rowInvoices.setText(qty);
			else
				rowInvoices.setText("");
			
			
		}
	}

	
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {

			// No background work is done; the result field is only declared here, so all database
			// reading happens in onPostExecute on the UI thread.
			return result;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(String result) {
			System.out.println("onpost");

			try {
				Cursor c;
				if (restart)
					c = dataBaseHandler.getSalesbyProductNewDate(getFromDate, getToDate);

				else
					c = dataBaseHandler.getSalesbyProductNewDate(Fromdate, Todate);

				if (c.getCount() != 0) {
					for (int d = 0; d < c.getCount(); d++) {
						Commssion_model item = new Commssion_model();

						String name = c.getString(c.getColumnIndex("Pname"));
						String no_of_inv = c.getString(c.getColumnIndex("qty"));
						String id = c.getString(c.getColumnIndex("ProID"));
						String price = c.getString(c.getColumnIndex("Price"));
						String profit = c.getString(c.getColumnIndex("profit"));

						// Price and profit are reformatted with the format, thoushand and place
						// preferences; the qty column is shown as read.
						price = FormatList.numberformat(price, format, thoushand, place);

						profit = FormatList.numberformat(profit, format, thoushand, place);

						item.setComUserName(name);
						item.setComTotInv(no_of_inv);
						item.setComTotInvAmt(price);
						item.setComTotCommission(profit);
						item.setComQuoteID(id);
						item.setComUserID(null);

						rowItems.add(item);

						c.moveToNext();
					}

					// Setting the adapter again makes the list redraw with the rows just added.
					listView.setAdapter(adapter);

				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.norecordfound),
							Toast.LENGTH_LONG);
					toast.show();
				}
			} catch (Exception e) {
				// Any exception is printed; rows added before it stay in the list.
				e.printStackTrace();
			}

		// Cleared after each load, so a later onResume without a new save, such as on returning to
		// this screen, goes back to the default range.
		restart = false;
		}
	}

	public void selectDated() {
		final Dialog dialog = new Dialog(ReportSalesbyProductNew.this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.setTitle("Pick Date");
		dialog.setContentView(R.layout.dialog_commission_date);

		// Opening the dialog clears restart, so if it is closed without saving, the next reload
		// uses the default range even though the saved dates are still shown here.
		restart = false;

		mPickDate = (LinearLayout) dialog.findViewById(R.id.startdate);
		endDate = (LinearLayout) dialog.findViewById(R.id.enddate);
		mDatestart = (TextView) dialog.findViewById(R.id.setStart);
		mDateend = (TextView) dialog.findViewById(R.id.setEnd);

		Calendar calendar = Calendar.getInstance();

		// subtract 30 days from current date
		calendar.add(Calendar.MONTH, 0);
		calendar.add(Calendar.DAY_OF_MONTH, -30);

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, 0);
		Date datet = cal.getTime();
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

		Date date = calendar.getTime();
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

		// Previously saved dates are shown again; otherwise the dialog offers 30 days ago to
		// today, which can differ by a day or so from the one-month range loaded in onCreate.
		if (!getFromDate.equals(""))
			mDatestart.setText(getFromDate);
		else
			mDatestart.setText(format2.format(date));
		if (!getToDate.equals(""))
			mDateend.setText(getToDate);
		else
			mDateend.setText(format1.format(datet));

		// Pickers open on today's date; both date listeners write these same three fields.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mMonth = c.get(Calendar.MONTH);

		LinearLayout saveimg = (LinearLayout) dialog.findViewById(R.id.saveimg);
		saveimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				restart = true;

				getFromDate = mDatestart.getText().toString();
				getToDate = mDateend.getText().toString();

				// Calls onResume directly to rebuild the list and totals for the new range, then
				// closes the dialog.
				onResume();
				dialog.dismiss();
			}
		});

		mPickDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		endDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_IDend);
			}
		});

		dialog.show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Activity-managed dialogs are created once per id and then reused, so mYear, mMonth and
		// mDay set the picker's starting date only the first time.
		switch (id) {
		case 0:
			return new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
		case 1:
			return new DatePickerDialog(this, mDateSetListenerend, mYear,
					mMonth, mDay);
		}
		return null;

	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mDay = dayOfMonth;
			mMonth = monthOfYear;
			updateDisplay();
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplayend();
		}
	};

	/**
	 * Writes the start date as yyyy-MM-dd to match the query format, zero-padding day and month;
	 * monthOfYear is 0-based, so mMonth < 9 means months 1 to 9. For example mMonth 2 and mDay 5
	 * give Y-03-05, while mMonth 10 and mDay 12 give Y-11-12.
	 */
	private void updateDisplay() {
		if (mDay < 10) {
			// This text with an unpadded month stays only when mMonth is 9 or more; otherwise the
			// next line overwrites it.
			mDatestart.setText(new StringBuilder().append(mYear).append("-")
					.append(mMonth + 1).append("-").append("0").append(mDay));
			if (mMonth < 9)
				mDatestart.setText(new StringBuilder().append(mYear)
						.append("-").append("0").append(mMonth + 1)
						.append("-").append("0").append(mDay));

		} else {

			if (mMonth < 9)
				mDatestart.setText(new StringBuilder().append(mYear)
						.append("-").append("0").append(mMonth + 1)
						.append("-").append(mDay));
			else
				mDatestart.setText(new StringBuilder().append(mYear)
						.append("-").append(mMonth + 1).append("-")
						.append(mDay));
		}
	}

	/**
	 * Same padding rules as updateDisplay, applied to the end date.
	 */
	private void updateDisplayend() {
		if (mDay < 10) {
			mDateend.setText(new StringBuilder().append(mYear).append("-")
					.append(mMonth + 1).append("-").append("0").append(mDay));
			if (mMonth < 9)
				mDateend.setText(new StringBuilder().append(mYear).append("-")
						.append("0").append(mMonth + 1).append("-").append("0")
						.append(mDay));

		} else {

			if (mMonth < 9)
				mDateend.setText(new StringBuilder().append(mYear).append("-")
						.append("0").append(mMonth + 1).append("-")
						.append(mDay));

			else
				mDateend.setText(new StringBuilder().append(mYear).append("-")
						.append(mMonth + 1).append("-").append(mDay));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar home arrow closes this screen.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The file name starts with the current time down to seconds, so repeated shots do not
	 * overwrite each other. The time parts are separated by hyphens, not colons.
	 */
	private void takeScreenshot() {
		Calendar now = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

		String date = formatter.format(now.getTime());
		try {
			// The store and user ids are Base64-encoded with line breaks removed so they can sit
			// in the share link built for older devices.
			byte[] data = store.getBytes("UTF-8");
			encStoreid = Base64.encodeToString(data, Base64.DEFAULT).replaceAll("\n", "");
			byte[] data1 = userid.getBytes("UTF-8");
			encUserid = Base64.encodeToString(data1, Base64.DEFAULT).replaceAll("\n", "");

			File file = new File(getAlbumStorageDir("ScreenShots"), date + "Sales_ByProduct.jpg");
			View rootView = getWindow().getDecorView().getRootView();

			// The bitmap is made while the drawing cache is enabled, since turning caching off
			// discards the cache.
			rootView.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
			rootView.setDrawingCacheEnabled(false);

			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
			// file is shared.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

			openScreenshot(file);
		} catch (Throwable e) {
			// Any failure, such as a file that cannot be written, is printed and nothing is
			// shared.
			e.printStackTrace();
		}
	}

	private void openScreenshot(File imageFile) {
		Intent intent = new Intent();
		
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(imageFile);

		// From Lollipop on, the file is shared through a FileProvider content URI under the app's
		// provider authority; older versions pass the plain file URI and add a link carrying the
		// encoded ids.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, "");
			String message = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .";
			// Joining with an empty string turns the parsed HTML into a plain String, so this
			// branch sends text without spans; the older branch sends the Spanned itself.
			intent.putExtra(Intent.EXTRA_TEXT,"" + Html.fromHtml(message));
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.productreport));
			intent.setType("application/image");
			intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,"com.teltelin.bahaquotespanish.provider",imageFile));
			startActivity(intent);
		} else {
			String message = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>"
					+ "You can view this report in web browser and access other report in just one click.  <a href=\"http://www.quotereports.example/Reports/GraphReport/DashBoard.aspx?q="
					+ encStoreid+"&p="+encUserid
							+ "\">Please click on this link to view other report.</a> \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .";

			intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, "");
			intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(message));
			intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.productreport));
			intent.setType("application/image");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(intent);
		}
	}
	public File getAlbumStorageDir(String albumName) {
		// Get the album directory under the app's public external storage folder.
		File file = new File(
				Environment
						.getExternalStoragePublicDirectory("/bahaquote/"),
				albumName);
		// mkdirs also returns false when the directory already exists, so this log alone does not
		// mean the folder is missing; the File is returned either way.
		if (!file.mkdirs()) {
			Log.e("SignaturePad", "Directory not created");
		}
		return file;
	}
}

/*
 * Shows each salesperson's expense totals for a date range, read from the local database, and lets
 * the user save and share a screenshot of the report. onCreate sets a default range from one month
 * ago to today. Each onResume rebuilds the list through Taskinvoicelist and fills the grand total
 * through setBottomRow. The restart flag picks which range both queries use: the date dialog's
 * Done button stores the picked dates, sets restart and calls onResume, and the task clears
 * restart after loading, so a later resume falls back to the default range.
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

public class ExpenseSalesPersonNew extends AppCompatActivity {
	String result;
	TextView rowCom, rowInvoices, rowInAmount;
	DataBaseHandler dataBaseHandler;
	List<Commssion_model> rowItems;
	ExpenseSalesPAdapter adapter;
	ListView listView;
	String encStoreid, encUserid;

	/**
	 * Default report range as yyyy-MM-dd strings, set once in onCreate and used whenever restart
	 * is false.
	 */
	String Fromdate, Todate;
	           StringBuilder stringBuilderfrom = new StringBuilder();
			   StringBuilder stringBuilderto = new StringBuilder();
	    	   private int yy;
			   private int mm;
			   private int dd;
			   /**
			    * Ids passed to showDialog and matched in onCreateDialog: 0 opens the start-date
			    * picker, 1 the end-date picker.
			    */
			   static final int DATE_DIALOG_ID = 0;

	   static final int DATE_DIALOG_IDend = 1;
			   private TextView mDateend,mDatestart;
			   ImageButton pickDate;

			   MarshMallowPermission marshMallowPermission = new MarshMallowPermission(
			ExpenseSalesPersonNew.this);
			   MyApp app = MyApp.getInstance();
			   /**** days select variables ****/
			   private int mYear;
			   /**
			    * Year, zero-based month and day shared by both date pickers: onCreateDialog seeds
			    * the pickers from them, and each picker's listener overwrites them.
			    */
			   private int mDay;
			   private int mMonth;
			   private LinearLayout mPickDate, endDate;
			   /**
			    * True only between the Done button and the end of the next list load; while true,
			    * both queries use getFromDate and getToDate instead of Fromdate and Todate.
			    */
			   boolean restart = false;
			   /**
			    * Range last confirmed in the date dialog; empty until Done is first pressed, and
			    * then kept, so the dialog reopens showing it.
			    */
			   String getFromDate = "", getToDate = "";
			   Context context = ExpenseSalesPersonNew.this;

			   @Override
	   protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   setContentView(R.layout.expensesales_new);
		   Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		   setSupportActionBar(toolbar);
		   getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		   getSupportActionBar().setDisplayShowHomeEnabled(true);

		   dataBaseHandler = new DataBaseHandler(getApplicationContext());
		   // open() returns the handler used for every query in this activity, so its result
		   // replaces the field.
		   dataBaseHandler = dataBaseHandler.open();

		   rowCom = (TextView) findViewById(R.id.rowCom);

		   pickDate = (ImageButton) findViewById(R.id.picdate);

		   pickDate.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				   selectDated();

			   }
		   });

		   ImageButton saveimgsdsd = (ImageButton) findViewById(R.id.saveimgsdsd);
		   saveimgsdsd.setOnClickListener(new View.OnClickListener() {

			   @Override
			   public void onClick(View v) {
			   // Capture happens only when storage permission is already granted; otherwise only a
			   // request is made, and the user must tap again after granting it.
			   if (!marshMallowPermission.checkPermissionForExternalStorage())

			   {
				   marshMallowPermission.requestPermissionForExternalStorage();

			   } else {

				   takeScreenshot();
			   }
			   }
		   });

		   listView = (ListView) findViewById(R.id.listinvoice);

		   // Preferences must be loaded before onResume, because the total and the row amounts
		   // read currency, format, thoushand and place.
		   loadPreferences();

		   Calendar cal = Calendar.getInstance();
		   // Default start is the same day one month back; when that month is shorter, Calendar
		   // clamps the day, so day 31 becomes day 30 after a 30-day month.
		   cal.add(Calendar.MONTH, -1);

		   Calendar cal2 = Calendar.getInstance();
		   cal2.add(Calendar.MONTH, 0);
		   Date currentLocalTime2 = cal2.getTime();
		   SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd");
		   Date currentLocalTime = cal.getTime();
		   SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
		   Fromdate = date.format(currentLocalTime);
		   Todate = date2.format(currentLocalTime2);

		   final Calendar c = Calendar.getInstance();
		   yy = c.get(Calendar.YEAR);
		   mm = c.get(Calendar.MONTH);
		   dd = c.get(Calendar.DAY_OF_MONTH);

	   }

	   @Override
	   protected void onResume() {
		   super.onResume();
		   // A fresh list is built on each resume so rows from the previous range are dropped; the
		   // adapter below wraps this same list object, and the task fills it later.
		   rowItems = null;
		   rowItems = new ArrayList<Commssion_model>();

		   // onPostExecute runs on the main thread only after onResume returns, so by then the
		   // adapter is attached and setBottomRow has already read restart, before the task clears
		   // it.
		   new Taskinvoicelist().execute();

		   adapter = new ExpenseSalesPAdapter(context,
				   R.layout.row_report_salesbycustomer, rowItems);

		   listView.setAdapter(adapter);
		   adapter.notifyDataSetChanged();

		   setBottomRow();

	   }

			   String emailid = "";
			   String store = "";
			   String userid = "";
			   String currency = "";
			   String format = "";
			   String thoushand = "";
			   String place = "";
	   String dateformat = "";
			   String logintype = "";
			   String usercode = "";

			   private void loadPreferences() {

		   SharedPreferences sharedPrefs = PreferenceManager
				   .getDefaultSharedPreferences(getApplicationContext());

		   emailid = sharedPrefs.getString("useremail", null);
		   store = sharedPrefs.getString("storeid", null);
		   userid = sharedPrefs.getString("userid", null);
		   currency = sharedPrefs.getString("currency", null);
		   format = sharedPrefs.getString("format", null);
		   thoushand = sharedPrefs.getString("thoushand", null);
		   place = sharedPrefs.getString("place", null);
		   dateformat = sharedPrefs.getString("dateformat", null);
		   logintype = sharedPrefs.getString("logintype", null);
		   usercode = sharedPrefs.getString("usercode", null);

	   }

	   /**
	    * Shows the grand total for the active range in rowCom, prefixed with the currency
	    * preference. The GTot value read on the last pass of the loop is kept. A null GTot shows
	    * as empty text, and an empty cursor leaves rowCom unchanged.
	    */
	   public void setBottomRow() {

		   String count = "";
		   Cursor cur = null;

		   if (restart == true) {
			   cur = dataBaseHandler.getExpenseSalesCount(getFromDate, getToDate);

		   } else {
			   cur = dataBaseHandler.getExpenseSalesCount(Fromdate, Todate);

		   }

		   if (cur.getCount() != 0) {

			   for (int i = 0; i < cur.getCount(); i++) {

				   count = cur.getString(cur.getColumnIndex("GTot"));

				   cur.moveToNext();

			   }

			   if (count != null) {
				   rowCom.setText(currency + " " + count);

			   } else {

				   rowCom.setText(count);
			   }
		   }

	   }

	   /**
	    * Opens a dialog for choosing the report range. Its start and end fields show the
	    * previously confirmed range or, if none, 30 days ago and today. The picker rows open
	    * managed DatePickerDialogs that write back into those fields, and Done copies both fields
	    * into the range and reloads.
	    */
	   public void selectDated() {
		   final Dialog dialog = new Dialog(ExpenseSalesPersonNew.this);
		   dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
		   Window window = dialog.getWindow();

		   window.setGravity(Gravity.CENTER);
		   window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				   WindowManager.LayoutParams.WRAP_CONTENT);
		   dialog.setTitle("Pick Date");
		   dialog.setContentView(R.layout.dialog_commission_date);
		   restart = false;
		   mPickDate = (LinearLayout) dialog.findViewById(R.id.startdate);
		   endDate = (LinearLayout) dialog.findViewById(R.id.enddate);
		   mDatestart = (TextView) dialog.findViewById(R.id.setStart);
		   mDateend = (TextView) dialog.findViewById(R.id.setEnd);
		   Calendar cal = Calendar.getInstance();
		   cal.add(Calendar.MONTH, 0);
		   // The dialog's fallback start is exactly 30 days back, not onCreate's one calendar
		   // month, so the two defaults can be a day or more apart.
		   cal.add(Calendar.DAY_OF_YEAR, -30);
		   Calendar cal2 = Calendar.getInstance();
		   cal2.add(Calendar.MONTH, 0);
		   Date currentLocalTime2 = cal2.getTime();
		   SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd");
		   Date currentLocalTime = cal.getTime();
		   SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
		   // set current date into textview

		   if (!getFromDate.equals(""))
			   mDatestart.setText(getFromDate);
		   else
			   mDatestart.setText(date.format(currentLocalTime));

		   if (!getToDate.equals(""))
			   mDateend.setText(getToDate);
		   else
			   mDateend.setText(date2.format(currentLocalTime2));

		   // Seeds for the pickers' first date. A managed dialog is built by onCreateDialog only
		   // on the first showDialog call for each id, so later openings reuse it and do not pick
		   // up these values.
		   final Calendar calendar = Calendar.getInstance();
		   mYear = calendar.get(Calendar.YEAR);
		   mMonth = calendar.get(Calendar.MONTH);
		   mDay = calendar.get(Calendar.DAY_OF_MONTH);
		   calendar.get(Calendar.MONTH);
		   LinearLayout done=(LinearLayout)dialog.findViewById(R.id.saveimg);
		   done.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View view) {
				   // Set before onResume so that both the list task and setBottomRow query the
				   // range just read from the fields.
				   restart = true;
				   getFromDate = mDatestart.getText().toString();
				   getToDate = mDateend.getText().toString();
				   onResume();

				   dialog.dismiss();
			   }
		   });

		   mPickDate.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View view) {
				   showDialog(DATE_DIALOG_ID);
			   }
		   });

		   endDate.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View view) {
				   showDialog(DATE_DIALOG_IDend);
			   }
		   });

		   dialog.show();

	   }

			   /**** Method to create Dialog windows ****/
			   @Override
			   protected Dialog onCreateDialog(int id) {
				   switch (id) {
					   case DATE_DIALOG_ID:
						   return new DatePickerDialog(this, mDateSetListener, mYear,
								   mMonth, mDay);
					   case DATE_DIALOG_IDend:
						   return new DatePickerDialog(this, mDateSetListenerend, mYear,
								   mMonth, mDay);
				   }
				   return null;
			   }

			   /**** Method to set selected date into textview ****/
			   private void updateDisplay() {
				   /** Increment one month because Jan=0,Feb=1.... **/

				   if (mDay < 10) {
					   // Builds yyyy-MM-dd with a two-digit month and day. mMonth is zero-based,
					   // so mMonth below 9 means displayed months 1 to 9, which get a leading
					   // zero. For mMonth 2 and mDay 5, this branch first writes month 3 unpadded,
					   // then the nested check overwrites it with month 03 and day 05.
					   mDatestart.setText(new StringBuilder().append(mYear).append("-")
							   .append(mMonth + 1).append("-").append("0").append(mDay));

					   if (mMonth < 9)
						   mDatestart.setText(new StringBuilder().append(mYear).append("-")
								   .append("0").append(mMonth + 1).append("-").append("0")
								   .append(mDay));
				   } else {
					   if (mMonth < 9)
						   mDatestart.setText(new StringBuilder().append(mYear).append("-")
								   .append("0").append(mMonth + 1).append("-").append(mDay));
					   else
						   mDatestart.setText(new StringBuilder().append(mYear).append("-")
								   .append(mMonth + 1).append("-").append(mDay));

				   }
			   }

			   /**
			    * Same padding rules as updateDisplay but writes the end field, so both fields keep
			    * the yyyy-MM-dd form that onCreate's defaults use.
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
								   .append("0").append(mMonth + 1).append("-").append(mDay));
					   else
						   mDateend.setText(new StringBuilder().append(mYear).append("-")
								   .append(mMonth + 1).append("-").append(mDay));

				   }
			   }

			   /** Date picker listener for start date **/
			   private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
				   // Only the shared fields and the start field change here; the new range takes
				   // effect only when Done is pressed.
				   @Override
				   public void onDateSet(DatePicker view, int year, int month,
						   int dayofmonth) {
					   /** storing selected year, month and date into Variables **/
					   mYear = year;
					   mDay = dayofmonth;
					   mMonth = month;
					   /** calling updateDisplay() method to set date into textview **/
					   updateDisplay();
				   }
			   };

			   /** Date picker listener for end date **/
			   private DatePickerDialog.OnDateSetListener mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {
				   // Writes the same shared fields as the start listener, so whichever picker was
				   // set last decides their values.
				   @Override
				   public void onDateSet(DatePicker view, int year, int month,
						   int dayofmonth) {
					   /** storing selected year, month and date into Variables **/
					   mYear = year;
					   mMonth = month;
					   mDay = dayofmonth;
					   /** calling updateDisplayend() method to set date into textview **/
					   updateDisplayend();
				   }
			   };
			   /*****************************************************************************************/
			   /********************** save a screenshot of the report **********************/
			   /*****************************************************************************************/

			   private void takeScreenshot() {

				   Calendar now = Calendar.getInstance();
				   SimpleDateFormat formatter = new SimpleDateFormat(
						   "yyyy-MM-dd HH-mm-ss");
				   // Timestamp in the file name keeps each screenshot distinct; it contains spaces
				   // and hyphens.
				   String bb = formatter.format(now.getTime());
				   try {
					   // Base64 copies of the store and user ids, with the line breaks that
					   // Base64.DEFAULT inserts removed, are kept in encStoreid and encUserid. If
					   // either preference was absent and is null, getBytes throws and the catch
					   // ends the method before any file is written.
					   byte[] data = store.getBytes("UTF-8");
					   String encodedStoreid = Base64.encodeToString(data, Base64.DEFAULT);
					   encStoreid = encodedStoreid.replaceAll("\n", "");
					   byte[] usrdata = userid.getBytes("UTF-8");
					   String encodedUserid = Base64.encodeToString(usrdata, Base64.DEFAULT);
					   encUserid = encodedUserid.replaceAll("\n", "");

					   // The file name is the timestamp followed directly by the report suffix,
					   // inside the ScreenShots folder of the public bahaquote directory.
					   File file = new File(getAlbumStorageDir("ScreenShots"), bb
							   + "Expense_by_SalesPerson.jpg");
					   View v1 = getWindow().getDecorView().getRootView();
					   // The drawing cache is enabled only while the bitmap is taken from it.
					   v1.setDrawingCacheEnabled(true);
					   Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
					   v1.setDrawingCacheEnabled(false);
					   {
						   FileOutputStream ostream = new FileOutputStream(file);
						   // JPEG at quality 100, the highest setting; the stream is flushed and
						   // closed before the file is handed to the share intent.
						   bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
						   ostream.flush();
						   ostream.close();

						   openScreenshot(file);
					   }

				   } catch (Throwable e) {
					   // Any failure is only printed, so the user sees neither a share sheet nor a
					   // message.
					   e.printStackTrace();
				   }

			   }

			   /**
			    * Shares the saved image through ACTION_SEND with a fixed subject and HTML body;
			    * both branches replace the ACTION_VIEW intent built first.
			    */
			   private void openScreenshot(File imageFile) {
				   Intent email = new Intent();
				   email.setAction(Intent.ACTION_VIEW);
				   Uri selectedFile = Uri.fromFile(imageFile);

				   // From Android N, handing a file URI to another app throws
				   // FileUriExposedException, so a FileProvider content URI is used instead; its
				   // authority string must match the provider declared in the manifest.
				   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					   email = new Intent(Intent.ACTION_SEND);
					   email.putExtra(Intent.EXTRA_EMAIL, "");
					   email.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(
							   " Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Sampleco ."));
					   email.putExtra(Intent.EXTRA_SUBJECT,
							   getResources().getString(R.string.ExpensebySalesPerson));

					   email.setType("application/image");
					   Uri mmr = FileProvider.getUriForFile(this,
							   "com.teltelin.bahaquotespanish.provider", imageFile);

					   email.putExtra(Intent.EXTRA_STREAM, mmr);

					   startActivity(email);

				   } else {
					   email = new Intent(Intent.ACTION_SEND);
					   email.putExtra(Intent.EXTRA_EMAIL, "");
					   email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(
							   " Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Sampleco ."));
					   email.putExtra(Intent.EXTRA_SUBJECT,
							   getResources().getString(R.string.ExpensebySalesPerson));

					   email.setType("application/image");

					   email.putExtra(Intent.EXTRA_STREAM, selectedFile);

					   startActivity(email);
				   }

			   }

			   /**
			    * Returns the folder even when mkdirs fails. mkdirs also returns false when the
			    * folder already exists, so the log line appears on every call after the first.
			    */
			   public File getAlbumStorageDir(String albumName) {
				   File myDir = new File(Environment
						   .getExternalStoragePublicDirectory("/bahaquote/"), albumName);

				   if (!myDir.mkdirs()) {
					   Log.e("SignaturePad", "Directory not created");
				   }
				   return myDir;
			   }

			   @Override
			   public boolean onOptionsItemSelected(MenuItem item) {
				   // The toolbar's up arrow closes this screen.
				   switch (item.getItemId()) {
					   case android.R.id.home:
						   finish();
						   return true;
				   }
				   return super.onOptionsItemSelected(item);
			   }


	   /**
	    * doInBackground only returns the result field. The query and row building all run in
	    * onPostExecute on the main thread, after onResume has attached the adapter.
	    */
	   class Taskinvoicelist extends AsyncTask<String, Integer, String> {

		   @Override
		   protected String doInBackground(String... params) {

			   return result;

		   }

		   @Override
		   protected void onPostExecute(String result) {

			   System.out.println("onpost");
			   try {
				   Cursor cur = null;
				   if (restart == true) {
					   cur = dataBaseHandler.getExpensebySalesPerson(getFromDate,
							   getToDate);
				   } else {
					   cur = dataBaseHandler.getExpensebySalesPerson(Fromdate, Todate);
				   }
				   // An empty result leaves the list empty and shows the no-records toast.
				   if (cur.getCount() != 0) {

					   for (int i = 0; i < cur.getCount(); i++) {

						   Commssion_model items = new Commssion_model();
						   String rowUserName = cur.getString(cur
								   .getColumnIndex("username"));

						   String rowInv = cur.getString(cur
								   .getColumnIndex("totcount"));

						   String rowCommission = cur.getString(cur
								   .getColumnIndex("toTExp"));

						   // Total expense is formatted with the number format, thousands
						   // separator and decimal places loaded in loadPreferences.
						   rowCommission = FormatList.numberformat(rowCommission, format, thoushand, place);

						   // These model fields are set to null for every row in this report.
						   String rowUserId = null;
						   String rowQuoteId =null;
						   String rowQuoteAmount =null;

						   // A row with a null or empty username is labelled SuperAdmin.
						   if (rowUserName != null) {
							   if (rowUserName.equals("")) {
								   rowUserName = "SuperAdmin";
							   }
						   }
						   else {
							   rowUserName ="SuperAdmin";
						   }

						   items.setComUserName(rowUserName);
						   items.setComTotInv(rowInv);
						   items.setComTotInvAmt(rowQuoteAmount);
						   items.setComTotCommission(rowCommission);
						   items.setComQuoteID(rowQuoteId);
						   items.setComUserID(rowUserId);

						   rowItems.add(items);
						   cur.moveToNext();
					   }
					   // Setting the same adapter again makes the list redraw with the rows just
					   // added to rowItems.
					   listView.setAdapter(adapter);

				   } else {
					   Toast.makeText(getApplicationContext(),
							   getResources().getString(R.string.norecordfound),
							   Toast.LENGTH_LONG).show();
				   }
			   } catch (Exception e) {
				   e.printStackTrace();
			   }
			   // Cleared even after a failure, so the next resume without Done goes back to
			   // Fromdate and Todate.
			   restart = false;
		   }

		   @Override
		   protected void onProgressUpdate(Integer... values) {

		   }
	   }
}

/*
 * Shows the stored expenses as a list filtered by one status code held in the status field: "0"
 * unbilled, "1" paid or "2" inquote. Three tab buttons and left/right swipes change status and
 * call onResume. onResume makes an empty row list and adapter and starts Expenselist, whose
 * onPostExecute fills the list from DataBaseHandler on the main thread. Tapping an unbilled row
 * loads that expense and its customer into fields, then a dialog either runs Task6 to open
 * AddExpense for editing or copies the values into the shared MyApp singleton and opens
 * InvoiceEditForm. Store id and the number and date format settings come from default
 * SharedPreferences in onCreate, before any list load.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotegesture.GestureToSwipeExpense;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class  Expence_List extends Activity implements OnClickListener,OnItemClickListener,OnTouchListener{
	private GestureToSwipeExpense detector;
	

	String phone;
	/**
	 * One-slot array; Task6 sets its element to the expense's image column and hands the array to
	 * MyApp as the image detail.
	 */
	public 	String[] imagestr = new String[1];
	String result;
	Context context = this;
	ImageButton search,addexpense;
	EditText searchedit;
	HttpClient httpClient;

	Button home,paid,unbilled,inquote;

	LinearLayout linearview;

	ProgressDialog proDialog;
	/**
	 * status is the current filter, one of "0" unbilled, "1" paid or "2" inquote; it starts as
	 * unbilled and is read by every list load, swipe and row tap.
	 */
	String status="0",ACTIVE = "",EMAIL = "",MAX = "",CUSTID = "",USERID = "",STOREID = "",
			COLNAME = "",LIKE = "",TOTAL="";
	public String[] expinvoiceno = new String[800]; 
	public String[] expdate = new String[800]; 
	public String[] expcategory = new String[800]; 
	public String[] expcompany = new String[800]; 
	public String[] expamount = new String[800]; 
	public String[] expstatus = new String[800]; 
	public String[] companyname = new String[800]; 
	public String[] customerid = new String[800]; 

	ListView listView;
	List<Expense_model> rowItems;
	ExpenseListViewAdapter adapter;
	DataBaseHandler dataBaseHandler;

	MyApp app=MyApp.getInstance();
	App_Url appurl=App_Url.getInstance();

	/**
	 * Set by onItemClick for the tapped row and read later by the dialog buttons and Task6, so the
	 * tap must run before either of them.
	 */
	String expenseid,category,refno,pay_no,expnewcat;
	
	String symbol	,	 	   
    format,
    thoushand,
    place,
	amount,date,notes,cusid,store,userid,custid;
     String dateformat,company,searchword;
     String comp,billadd,email,spin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_expence);
		System.out.println("Expence_List onCreate");
		dataBaseHandler = new DataBaseHandler(this);
		// The opened handler is kept because every query in this class uses it; it must be open
		// before onResume starts the first list load.
		dataBaseHandler = dataBaseHandler.open();
		// Runs before any list load so format, thoushand, place and dateformat are set when rows
		// are built.
		loadPreferences();


		/* define - listener  */
		home=(Button)findViewById(R.id.home);
		home.setOnClickListener(this);

		listView=(ListView)findViewById(R.id.listexpense);

		addexpense=(ImageButton)findViewById(R.id.AddExpense);
		addexpense.setOnClickListener(this);

		paid=(Button)findViewById(R.id.paid_list);
		paid.setOnClickListener(this);

		unbilled=(Button)findViewById(R.id.unbill_list);
		unbilled.setOnClickListener(this);

		inquote=(Button)findViewById(R.id.inquote_list);
		inquote.setOnClickListener(this);



		// These anonymous listeners replace the activity listener set just above for the three
		// tabs, so onClick never receives their ids. Each tab highlights itself with the white
		// background and black text, sets status and calls onResume to reload the list.
		paid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				status="1";
				paid.setBackgroundResource(R.drawable.whitebg);
				unbilled.setBackgroundResource(R.drawable.btnbg);
				inquote.setBackgroundResource(R.drawable.btnbg);
				paid.setTextColor(Color.parseColor("#000000"));
				unbilled.setTextColor(Color.parseColor("#FFFFFF"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));
				onResume();
			}
		});
		unbilled.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				status="0";
				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.whitebg);
				inquote.setBackgroundResource(R.drawable.btnbg);
				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#000000"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));

				onResume();
			}
		});
		inquote.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				status="2";
				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.btnbg);
				inquote.setBackgroundResource(R.drawable.whitebg);
				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#FFFFFF"));
				inquote.setTextColor(Color.parseColor("#000000"));

				onResume();
			}
		});

		listView.setOnTouchListener(this);
		// The detector calls back onSwipe on this activity; it is fed every touch from
		// dispatchTouchEvent.
		detector = new GestureToSwipeExpense(this,this);

	}


	private void loadPreferences() {

		// Any missing key yields null.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		format= sharedPreferences.getString("format", null);
		thoushand= sharedPreferences.getString("thoushand", null);
		place=sharedPreferences.getString("place", null);
		dateformat=sharedPreferences.getString("dateformat", null);
		// The currency symbol is stored in MyApp, where adapters such as ExpenseCatListAdapter
		// read it for the amount prefix.
		app.setCurrency(symbol);

	}
	/**
	 * Tabs run in the order Unbilled, Inquote, Paid. A left swipe moves one tab right (0 to 2, 2
	 * to 1) and a right swipe moves one tab left (1 to 2, 2 to 0); a swipe past either end does
	 * nothing.
	 */
	public void onSwipe(int direction) {
		switch (direction) {
		   case GestureToSwipeExpense.SWIPE_LEFT:

			                  if(status.equals("0"))
			                    { 
			                	  inquoteSelected(); 
			                    } 
			                  else if(status.equals("2"))
			                    { 
			                	 paidSelected();
			                    }
			                  
			                  break;
		   
            case GestureToSwipeExpense.SWIPE_RIGHT:

			                  if(status.equals("1"))
			                    { 
			                	  inquoteSelected(); 
			                    } 
			                  else if(status.equals("2"))
			                    { 
			                	 unBilledSelected();
			                    }
			                  
			                  break;

		

				default:
					break;
					
				}
			
		
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves the event to the ListView, so scrolling and item clicks still
		// work; swipes are caught in dispatchTouchEvent instead.
		return false;
	}

	public void onDoubleTap() {

	}
	//Used to detect Left right swipe touch event..
	//call onSwipe method

	//Override the touch screen event..
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Every touch reaches the gesture detector before normal dispatch, so swipes are seen even
		// when they start over the list; the super result is returned unchanged.
		detector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * unBilledSelected, inquoteSelected and paidSelected repeat the tab click handlers, so a swipe
	 * gives the same highlight and reload as a tap.
	 */
	public void unBilledSelected(){

		status="0";
		paid.setBackgroundResource(R.drawable.btnbg);
		unbilled.setBackgroundResource(R.drawable.whitebg);
		inquote.setBackgroundResource(R.drawable.btnbg);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unbilled.setTextColor(Color.parseColor("#000000"));
		inquote.setTextColor(Color.parseColor("#FFFFFF"));
		onResume();

	}
	public void inquoteSelected(){

		status="2";
		paid.setBackgroundResource(R.drawable.btnbg);
		unbilled.setBackgroundResource(R.drawable.btnbg);
		inquote.setBackgroundResource(R.drawable.whitebg);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unbilled.setTextColor(Color.parseColor("#FFFFFF"));
		inquote.setTextColor(Color.parseColor("#000000"));
		onResume();

	}
	public void paidSelected(){

		status="1";
		paid.setBackgroundResource(R.drawable.whitebg);
		unbilled.setBackgroundResource(R.drawable.btnbg);
		inquote.setBackgroundResource(R.drawable.btnbg);
		paid.setTextColor(Color.parseColor("#000000"));
		unbilled.setTextColor(Color.parseColor("#FFFFFF"));
		inquote.setTextColor(Color.parseColor("#FFFFFF"));
		onResume();

	}
 public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // True only when an active network exists and is both available and connected; with no
	    // active network it returns false.
	    return cm.getActiveNetworkInfo() != null && 
	       cm.getActiveNetworkInfo().isAvailable() && 
	       cm.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onBackPressed() {
		// Finishing and then starting SlidemenuActivity with NEW_TASK and CLEAR_TASK leaves the
		// menu as the only activity in the task.
		finish();

		Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

	}

	@Override
	public void onResume() {
		super.onResume();

		// The task's onPostExecute runs on the main thread after onResume returns, so it fills the
		// new rowItems list and adapter made below, not the old ones.
		new Expenselist().execute(store);
		rowItems = null;
		rowItems = new ArrayList<Expense_model>();
		adapter = new ExpenseListViewAdapter(this,R.layout.expense_list_row, rowItems);
		// A fresh empty adapter is set on each call, so rows from the previous status are cleared
		// before the reload adds new ones.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		

		adapter.notifyDataSetChanged();




	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {

		// Only rows in the unbilled tab open the option dialog; taps in the paid or inquote tabs
		// do nothing.
		if(status.equals("0"))
		{
			try{
				// The same status query that built the list is walked row by row until index pos,
				// so the tapped position matches the cursor row as long as the query returns rows
				// in the same order.
				Cursor cursor = dataBaseHandler.getExpenseList(status);
				if(cursor.getCount() != 0){
					for(int i = 0; i < cursor.getCount(); i++){

						if(i == pos){
							expenseid = cursor.getString(cursor.
									getColumnIndex("ExpenseID"));
							amount = cursor.getString(cursor.
									getColumnIndex("Amount"));
							notes = cursor.getString(cursor.
									getColumnIndex("Notes"));
							custid = cursor.getString(cursor.
									getColumnIndex("CustomerID"));

							Cursor crs = dataBaseHandler.getCustomerValue(custid);
							if(crs.getCount() != 0){

								email = crs.getString(crs.
										getColumnIndex("CEmail"));
								comp=crs.getString(crs.
										getColumnIndex("CompanyName"));
								phone = crs.getString(crs.
										getColumnIndex("CPhoneNo"));

								// The billing address is the five billing columns joined by single
								// spaces, with a trailing space.
								billadd=crs.getString(crs.
										getColumnIndex("BillingAddress"))+" "+
										crs.getString(crs.
												getColumnIndex("BillingCity"))+" "+
										crs.getString(crs.
												getColumnIndex("BillingState"))+" "+
										crs.getString(crs.
												getColumnIndex("BillingZipCode"))+" "+
										crs.getString(crs.
												getColumnIndex("BillingCountry"))+" "; 
							}
						}
						cursor.moveToNext();
					}       
				}

			}

			catch(Exception e){
				// On any failure the dialog still opens, using whatever field values remain from
				// earlier taps.
				e.printStackTrace();

			}
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.expenseonlistclick_dialog);
			dialogoption.setTitle(R.string.Expense);

			Button AddExpense_btn = (Button) dialogoption.findViewById(R.id.saveexpense);
			Button ConvertInvoice_btn = (Button) dialogoption.findViewById(R.id.convertexpense);
			Button cancel_btn = (Button) dialogoption.findViewById(R.id.cancelexpense);


			AddExpense_btn.setOnClickListener(new OnClickListener() {


				@Override
				public void onClick(View v) {

					dialogoption.dismiss();
					// Task6 reads the expenseid set above, so it opens the tapped expense in
					// AddExpense for editing.
					new Task6().execute(store);
					
				}
			});

			ConvertInvoice_btn.setOnClickListener(new OnClickListener() {				


				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
					// The expense becomes a single invoice line: quantity 1, product id "2", with
					// price and total both equal to the expense amount.
					app.setQuantity("1");
					app.setProductcode("Expense");
					app.setProductname("Expense");
					app.setProductnote(notes);
					app.setProductprice(amount);
					app.setProducttotal(amount);
					app.setSymbol(app.getCurrency());
					app.setPrice(amount);
					app.setProductid("2");
	        		   app.setCustomerID(custid);
	        		   app.setBillingadd(billadd);
	        		   app.setCompanyname(comp);
	        		   app.setPhone(phone);
	   				app.setUsermail(email);
               		app.setLists(true);

	        		   // Each flag is true when its value is non-null. The invoice form opens only
	        		   // when the expense has a customer id and that customer had an email;
	        		   // otherwise a toast asks for a customer.
	        		   Boolean customerempty = custid != null;
	        		   Boolean emailempty = email != null;

	        		   if( customerempty  & emailempty  )  {
	        			   Intent mapIntent = new Intent(v.getContext(), InvoiceEditForm.class);
	        			   mapIntent.putExtra("redirect", "no");
	        			   mapIntent.putExtra("exp", "Expense");
	        			   
	        			   mapIntent.putExtra("expid", expenseid);
	        			   startActivity(mapIntent);
	        			   // This list is finished so that going back from the invoice form does
	        			   // not return here.
	        			   finish();

	        		   } else {
	        			   Toast.makeText(getBaseContext(), R.string.CustomerisMandatory,
	        					   Toast.LENGTH_SHORT).show();
	        		   }

				}
			});

			cancel_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});


			dialogoption.show();
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AddExpense:
			
			 // Opens AddExpense in add mode; this list stays open and reloads in onResume when the
			 // user comes back.
			 Intent expense = new Intent(v.getContext(), AddExpense.class);
			  expense.putExtra("Action", "Save");
			  expense.putExtra("redirect", "no");
			  expense.putExtra("form", "add");
			 
			  startActivity(expense);
			
			break;

		case R.id.home:


			finish();

			Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
					Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);



			break;


		default:
			break;
		}


	}


	class Expenselist extends AsyncTask<String, Integer, String>{

		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask","MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.ExpenseList);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// No background work is done here; the returned field is ignored, and every database
			// read happens in onPostExecute on the main thread.
			return result;


		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			try{

				// The unfiltered count decides between two empty cases: no expenses at all sends
				// the user to AddExpense, while expenses that exist but none with this status only
				// show a toast.
				Cursor cursor = dataBaseHandler.getExpenseAllList();

				if(cursor.getCount() != 0){               

					Cursor c = dataBaseHandler.getExpenseList(status);

					if(c.getCount() != 0){
						for(int i = 0; i < c.getCount(); i++){
							Expense_model item = new Expense_model();
							item.setExpdate(c.getString(c.getColumnIndex("ExpenseDate")));
							item.setExpcategory(c.getString(c.getColumnIndex("Category")));
							
							String	cusid = c.getString(c.getColumnIndex("CustomerID"));

							// The company name comes from the customer table by CustomerID; when
							// no customer matches, the row keeps no company.
							Cursor customer = dataBaseHandler.getCustomerValue(cusid);

							if(customer.getCount() != 0){

								item.setExpcompany(customer.getString(customer.
										getColumnIndex("CompanyName")));
							}
							customer.close();

							String expnewst= c.getString(c.getColumnIndex("Status"));


							// Stored codes map to labels; any other code leaves the status unset.
							if(expnewst.equals("0"))
							{
								item.setExpstatus("Unbilled");
							}
							else if(expnewst.equals("2"))
							{
								item.setExpstatus("Inquote");
							}
							else if(expnewst.equals("1"))
							{
								item.setExpstatus("Paid");
							}

							// The amount is formatted with the saved format, thousands separator
							// and decimal place settings.
							item.setExpamount(FormatList.numberformat(c.getString(c.getColumnIndex("Amount")),
									format, thoushand, place));
							
							item.setExpdateformat(dateformat);
							
							
							rowItems.add(item);
							
							c.moveToNext();
						}

					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.norecordfound,
								Toast.LENGTH_SHORT).show();
					}
					c.close();
				} else {

					Intent expense = new Intent(context, AddExpense.class);
					expense.putExtra("Action", "Save");
					expense.putExtra("redirect", "no");
					expense.putExtra("form", "add");
					startActivity(expense);

					finish();
				}


				cursor.close();
				// Setting the adapter again makes the list redraw with the rows added above.
				listView.setAdapter(adapter);

			}
			catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
	class Task6 extends AsyncTask<String, Integer, String>{

		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask","MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Expensedetail);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			return result;


		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			try{

				System.out.println("sucess");
				// expenseid comes from the last onItemClick, which must have matched a row.
				Cursor cursor = dataBaseHandler.getExpenseValue(expenseid); 
				if(cursor.getCount() != 0){
					amount =cursor.getString(cursor.getColumnIndex("Amount"));
					category =	cursor.getString(cursor.getColumnIndex("Category"));				
					date =	cursor.getString(cursor.getColumnIndex("ExpenseDate"));
					notes =	cursor.getString(cursor.getColumnIndex("Notes"));
					cusid=cursor.getString(cursor.getColumnIndex("CustomerID"));
					refno =	cursor.getString(cursor.getColumnIndex("ReferenceNo"));
					pay_no =	cursor.getString(cursor.getColumnIndex("Payee"));
					expnewcat=cursor.getString(cursor.getColumnIndex("ExpenseStatus"));

					// company is reset so that an unmatched customer sends a null company extra
					// rather than the previous one.
					company = null;
					Cursor crs = dataBaseHandler.getCustomerValue(cusid);

					if(crs.getCount() != 0){
						company = crs.getString(crs.
								getColumnIndex("CompanyName"));
					}

					// The image detail is cleared first so that a missing row leaves null in MyApp
					// instead of an older image.
					app.setStringimageDetail(null);
					Cursor image = dataBaseHandler.getExpenseValue(expenseid);

					if(image.getCount()!=0){

						imagestr[0]=image.getString(image.getColumnIndex("ExpenseImage_byte"));
						app.setStringimageDetail(imagestr);
					}


				} 

			}
			catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}

			// The intent is built after the try, so AddExpense opens in edit mode even when the
			// lookup fails, carrying the fields as they were last set.
			Intent data=new Intent(context,AddExpense.class);
			data.putExtra("Action", "Update");
			data.putExtra("company", company);
			data.putExtra("category", category);
			data.putExtra("amount", amount);
			data.putExtra("date", date);
			data.putExtra("notes", notes);
			data.putExtra("redirect", "no");
			data.putExtra("cusid", cusid);
			data.putExtra("expenseid", expenseid);
			data.putExtra("refno", refno);
			data.putExtra("pay_no", pay_no);
			data.putExtra("expnewcat", expnewcat);
			data.putExtra("form", "edit");
			
			startActivity(data);
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
}

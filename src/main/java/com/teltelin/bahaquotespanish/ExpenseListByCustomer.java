/*
 * Lists expenses from the local database for one customer and one status tab: unbilled ("0"), paid
 * ("1") or in quote ("2"). onCreate opens the DataBaseHandler, loads preferences, fills the
 * customer spinner and wires the tab buttons. A tab tap, a swipe or a spinner choice sets status
 * or customerID and then calls onResume. onResume swaps in an empty adapter and starts an
 * Expenselist task, whose onPostExecute queries the database and adds the rows. Tapping an
 * unbilled row stores that expense's and customer's fields in instance fields. The dialog then
 * reads them to open AddExpense for editing (through Task6) or to load the MyApp singleton and
 * open InvoiceEditForm.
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class ExpenseListByCustomer extends Activity implements
		OnClickListener, OnItemSelectedListener,OnItemClickListener,OnTouchListener {

	ListView listView;
	HttpClient httpClient;
	ProgressDialog proDialog;
	DataBaseHandler dataBaseHandler;
	/**
	 * Filled by onItemClick and Task6, then read by the dialog handlers and sent as extras; they
	 * keep their last values between taps.
	 */
	String amount, category, date, notes, cusid,email,refno,pay_no,expnewcat;
	ImageButton search, addexpense;
	EditText searchedit;
	Button inquote, unbilled, paid,home;
	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	 private GeastureToSwipeExpenseNewList detector;
	List<customer_model> list;
	Spinner customeSelectSpinner;
	String company;

	/**
	 * ID of the customer chosen in the spinner; it is "" until a customer name is matched, and
	 * onResume turns an empty value into "0" before querying.
	 */
	String customerID="";
	List<Expense_model> rowItems;

	ExpenseListViewAdapter adapter;
	/**
	 * One-slot array that Task6 fills with the expense's ExpenseImage_byte value and hands to
	 * app.setStringimageDetail.
	 */
	public String[] imagestr = new String[1];
	public String[] expinvoiceno = new String[800];
	public String[] expcompany = new String[800];
	public String[] expdate = new String[800];
	public String[] expcategory = new String[800];
	public String[] expamount = new String[800];
	public String[] expstatus = new String[800];
	public String[] companyname = new String[800];
	public String[] customerid = new String[800];
	Context context = this;
	/**
	 * Current tab filter, passed straight to getExpenseAllListByCustomer; "0" unbilled is the
	 * default, "1" paid, "2" in quote.
	 */
	String status = "0";
	String newstaus;
	LinearLayout linearview;
	String place;
	String dateformat;
	String billadd;
	String custid;
	String phone;
	String comp;
	String expenseid;
	String searchword;
	String setDate;
	String ACTIVE = "";
	String EMAIL = "";
	String MAX = "";
	String CUSTID = "";
	String USERID = "";
	String STOREID = "";
	String COLNAME = "";
	String LIKE = "";
	String TOTAL = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.expense_list_by_customer);
		System.out.println("Expence_List onCreate");
		

		dataBaseHandler = new DataBaseHandler(this);
		// The handler is opened before selectCustomer and before any later query runs.
		dataBaseHandler = dataBaseHandler.open();
		// Loads the number and date formatting settings that Expenselist applies to every row.
		loadPreferences();

		home = (Button) findViewById(R.id.home);
		home.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listexpense);
		addexpense = (ImageButton) findViewById(R.id.AddExpense);
		addexpense.setOnClickListener(this);

		// The listener set here on each tab button is replaced further down by an anonymous one,
		// because a View holds only one click listener.
		paid = (Button) findViewById(R.id.paid_list);
		paid.setOnClickListener(this);

		unbilled = (Button) findViewById(R.id.unbill_list);
		unbilled.setOnClickListener(this);

		inquote = (Button) findViewById(R.id.inquote_list);
		inquote.setOnClickListener(this);

		
		
		
		customeSelectSpinner = (Spinner) findViewById(R.id.customerselectspinner);
	
		list = new ArrayList<customer_model>();
		
		try {
			Cursor cursor = dataBaseHandler.selectCustomer();
			// Each customer row becomes a customer_model that keeps its name and ID, so
			// onItemSelected can map the spinner text back to an ID.
			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					customer_model model = new customer_model();
					model.setCompanyname(cursor.getString(cursor
							.getColumnIndex("CompanyName")));
					model.setCompanyID(cursor.getString(cursor
							.getColumnIndex("CustId")));
					list.add(model);
					cursor.moveToNext();
				}
			}

			List<String> companyList = new ArrayList<String>();
			// Placeholder at position 0. It matches no customer name, so choosing it leaves
			// customerID as it was.
			companyList.add("--"+getResources().getString(R.string.SelectCustomer)+"--");
			for (int i = 0; i < list.size(); i++) {
				companyList.add(list.get(i).getCompanyname());
			}
			

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, companyList);

			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			customeSelectSpinner.setAdapter(dataAdapter);

			customeSelectSpinner.setOnItemSelectedListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// These anonymous handlers have the same effect as paidSelected, unBilledSelected and
		// inquoteSelected. Tapping a tab and swiping to it leave the same state.
		paid.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// The active tab gets the white background with black text, and the others get
				// btnbg with white text.
				status = "1";
				paid.setBackgroundResource(R.drawable.whitebg);
				unbilled.setBackgroundResource(R.drawable.btnbg);
				inquote.setBackgroundResource(R.drawable.btnbg);
				paid.setTextColor(Color.parseColor("#000000"));
				unbilled.setTextColor(Color.parseColor("#FFFFFF"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));
				// Calling onResume directly reuses its reload path: a new empty list, a new
				// adapter and a new Expenselist task for the new status.
				onResume();
			}

		});

		unbilled.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				status = "0";
				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.whitebg);
				inquote.setBackgroundResource(R.drawable.btnbg);
				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#000000"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));
				onResume();

			}

		});

		inquote.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				status = "2";

				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.btnbg);
				inquote.setBackgroundResource(R.drawable.whitebg);
				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#FFFFFF"));
				inquote.setTextColor(Color.parseColor("#000000"));
				onResume();
			}

		});
	 // onTouch returns false, so the list still scrolls and reports item clicks as usual.
	 listView.setOnTouchListener(this); 
		
	}
	/**
	 * Reads the default SharedPreferences, where every missing key yields null. The currency goes
	 * into MyApp, which the convert path later reads back through app.getCurrency().
	 */
	private void loadPreferences() {
		
		SharedPreferences pr = PreferenceManager
				.getDefaultSharedPreferences(this);

		store = pr.getString("storeid", null);
		userid = pr.getString("userid", null);
		symbol = pr.getString("currency", null);
		format = pr.getString("format", null);
		thoushand = pr.getString("thoushand", null);
		place = pr.getString("place", null);
		dateformat = pr.getString("dateformat", null);
		
		app.setCurrency(symbol);
		
		
		
		
	}
	
	/**
	 * store is the argument passed to both tasks; format, thoushand and place feed
	 * FormatList.numberformat.
	 */
	String store, userid,symbol,format,thoushand;
	
	public void onSwipe(final int direction) 
	{
		
		// The tabs form the chain Unbilled ("0") -> In quote ("2") -> Paid ("1"). SWIPE_LEFT
		// steps one tab along that chain, SWIPE_RIGHT steps one tab back; at either end the swipe
		// does nothing.
		switch (direction) {
		case GeastureToSwipeExpenseNewList.SWIPE_LEFT:
			if (status.equals("0")) {
				
				inquoteSelected();
			} else if (status.equals("2")) {
				
				
				paidSelected();
			}
			break;
		case GeastureToSwipeExpenseNewList.SWIPE_RIGHT:
			if (status.equals("1")) {
				
				
				inquoteSelected();
			} else if (status.equals("2")) {
				
				
				unBilledSelected();
			}
			break;
		}

	}
	
	
	public void onDoubleTap() {
	}
	/**
	 * Used by onSwipe to reach the same state as a tap on the Unbilled tab.
	 */
	public void unBilledSelected() {

		status = "0";
		paid.setBackgroundResource(R.drawable.btnbg);
		unbilled.setBackgroundResource(R.drawable.whitebg);
		inquote.setBackgroundResource(R.drawable.btnbg);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unbilled.setTextColor(Color.parseColor("#000000"));
		inquote.setTextColor(Color.parseColor("#FFFFFF"));
		onResume();
	}

	public void inquoteSelected() {

		status = "2";
		paid.setBackgroundResource(R.drawable.btnbg);
		unbilled.setBackgroundResource(R.drawable.btnbg);
		inquote.setBackgroundResource(R.drawable.whitebg);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unbilled.setTextColor(Color.parseColor("#FFFFFF"));
		inquote.setTextColor(Color.parseColor("#000000"));

		onResume();
	}

	public void paidSelected() {

		status = "1";
		paid.setBackgroundResource(R.drawable.whitebg);
		unbilled.setBackgroundResource(R.drawable.btnbg);
		inquote.setBackgroundResource(R.drawable.btnbg);
		paid.setTextColor(Color.parseColor("#000000"));
		unbilled.setTextColor(Color.parseColor("#FFFFFF"));
		inquote.setTextColor(Color.parseColor("#FFFFFF"));
		onResume();
	}

	/**
	 * Returns true only when an active network exists and is both available and connected; with no
	 * active network the first test fails and false is returned.
	 */
	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() != null
				&& manager.getActiveNetworkInfo().isAvailable()
				&& manager.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResume() {
		// On the first load customerID is "", so the query asks for customer "0" under the current
		// status.
		if(customerID.isEmpty()||customerID==null){
			customerID="0";
		}
		super.onResume();

		rowItems = null;
		rowItems = new ArrayList<Expense_model>();

		// A fresh adapter over the empty list clears the screen at once. Expenselist later adds
		// rows to that same list and sets the adapter again.
		adapter = new ExpenseListViewAdapter(this, R.layout.expense_list_row,
				rowItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
		// The task is started after rowItems and the adapter are replaced and keeps its own
		// reference to the new list, so a task from an earlier reload fills only its own list.
		Expenselist expenselist = new Expenselist();
		expenselist.execute(store);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only rows on the unbilled tab respond; taps on paid or in-quote rows do nothing.
		if (status.equals("0")) {

			try {

				// Runs the same query Expenselist used, so a list position maps to the cursor row
				// with that index. For example, a tap on the third row (position 2) reads the
				// cursor when i == 2.
				Cursor cursor1 = dataBaseHandler.getExpenseAllListByCustomer(customerID, status);
				if (cursor1.getCount() != 0) {
					for (int i = 0; i < cursor1.getCount(); i++) {
						if (i == position) {
							expenseid = cursor1.getString(cursor1.getColumnIndex("ExpenseID"));
							amount = cursor1.getString(cursor1.getColumnIndex("Amount"));
							notes = cursor1.getString(cursor1.getColumnIndex("Notes"));
							custid=cursor1.getString(cursor1.getColumnIndex("CustomerID"));
							// The row's customer supplies email, company and phone. The billing
							// address is joined with spaces, for example "Street City State Zip
							// Country ".
							Cursor cursored = dataBaseHandler.getCustomerValue(custid);
							if (cursored.getCount() != 0) {
								email= cursored.getString(cursored.getColumnIndex("CEmail"));
								comp= cursored.getString(cursored.getColumnIndex("CompanyName"));
								phone= cursored.getString(cursored.getColumnIndex("CPhoneNo"));
								billadd= cursored.getString(cursored.getColumnIndex("BillingAddress"))+" "
								+cursored.getString(cursored.getColumnIndex("BillingCity"))+" "+
								cursored.getString(cursored.getColumnIndex("BillingState"))+" "+
								cursored.getString(cursored.getColumnIndex("BillingZipCode"))+" "+
								cursored.getString(cursored.getColumnIndex("BillingCountry"))+" ";
							}

						}

						cursor1.moveToNext();
					}
				}

			} catch (Exception e) {

				e.printStackTrace();

			}
			// The dialog offers three actions: edit the expense through Task6, convert it into an
			// invoice, or cancel.
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.expenseonlistclick_dialog);
			dialogoption.setTitle(R.string.Expense);
			Button saveexp = (Button) dialogoption.findViewById(R.id.saveexpense);
			Button convertexp = (Button) dialogoption.findViewById(R.id.convertexpense);
			Button cancelexp = (Button) dialogoption.findViewById(R.id.cancelexpense);

			saveexp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
					// Task6 uses the expenseid that this tap just stored.
					new Task6().execute(store);

				}
			});

			convertexp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					dialogoption.dismiss();
					// Describes the expense to MyApp as a single invoice line: quantity "1", price
					// and total both the expense amount, code and name "Expense", product id "2",
					// plus the customer details found above.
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
					String namer = custid;
					String emailr=  email;
					// The non-short-circuit & evaluates both tests; the result is true only when
					// custid and email are both non-null. If the customer lookup found nothing,
					// email keeps its earlier value.
					boolean isValid = (namer != null) & emailr != null;
					if (isValid) {
						Intent m = new Intent(v.getContext(), InvoiceEditForm.class);
						m.putExtra("redirect", "no");
						m.putExtra("exp", "Expense");
						m.putExtra("expid", expenseid);
						startActivity(m);
						// The list activity is finished after the invoice form starts, so Back
						// does not return here.
						finish();
					} else {
						Toast.makeText(getBaseContext(), R.string.CustomerisMandatory,
								Toast.LENGTH_SHORT).show();
					}
					
				
				}
			});

			cancelexp.setOnClickListener(new OnClickListener() {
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
		// Only AddExpense and home arrive here, because the tab buttons' listeners were replaced
		// in onCreate.
		switch (v.getId()) {
		case R.id.AddExpense:
			Intent intent = new Intent(v.getContext(), AddExpense.class);
			intent.putExtra("Action", "Save");
			intent.putExtra("redirect", "no");
			intent.putExtra("form", "add");
			startActivity(intent);
			break;
		case R.id.home:
			
			finish();
			
			
			break;

		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Loads the full record for expenseid on the UI thread in onPostExecute, then opens AddExpense
	 * in "Update"/"edit" mode with every field passed as an extra. Its progress dialog is kept in
	 * the shared proDialog field.
	 */
	class Task6 extends AsyncTask< String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Expensedetail);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();

			try {
			
			 {
					System.out.println("sucess");

					// A first query reads the expense columns. A second lookup reads the company
					// name of the customer stored on that expense.
					Cursor cursor = dataBaseHandler.getExpenseValue(expenseid);
                    if(cursor.getCount() != 0)
                    {
					      amount= cursor.getString(cursor.getColumnIndex("Amount"));
					      category= cursor.getString(cursor.getColumnIndex("Category"));
					      date= cursor.getString(cursor.getColumnIndex("ExpenseDate"));
					      notes= cursor.getString(cursor.getColumnIndex("Notes"));
					      cusid= cursor.getString(cursor.getColumnIndex("CustomerID"));
					      newstaus= cursor.getString(cursor.getColumnIndex("Status"));
					      refno= cursor.getString(cursor.getColumnIndex("ReferenceNo"));
					      pay_no= cursor.getString(cursor.getColumnIndex("Payee"));
					      expnewcat= cursor.getString(cursor.getColumnIndex("ExpenseStatus"));
					     
					     Cursor curs = dataBaseHandler.getCustomerValue(cusid);
	                    if(curs.getCount() != 0)
	                    {
					      company= curs.getString(curs.getColumnIndex("CompanyName"));
	                    }
				
					
					    // The image detail is cleared first, so an expense with no image does not
					    // carry over the previous expense's image.
					    app.setStringimageDetail(null);
						 Cursor cursor2 = dataBaseHandler.getExpenseValue(expenseid);
						 if (cursor2.getCount() != 0) {
						 imagestr[0]=cursor2.getString(cursor2.getColumnIndex("ExpenseImage_byte"));
						app.setStringimageDetail(imagestr);
							
						 }
			
			      }
				}

			} catch (Exception e) {
				proDialog.dismiss();

				e.printStackTrace();
			}
			
			// The intent is built after the try block, so it is launched even if loading threw;
			// any field not read then keeps its earlier value.
			Intent intent = new Intent(context, AddExpense.class);
			intent.putExtra("newstaus", newstaus);
			intent.putExtra("Action", "Update");
			intent.putExtra("company", company);
			intent.putExtra("category", category);
			intent.putExtra("amount", amount);
			intent.putExtra("date", date);
			intent.putExtra("notes", notes);
			intent.putExtra("redirect", "no");
			intent.putExtra("cusid", cusid);
			intent.putExtra("expenseid", expenseid);
			intent.putExtra("refno", refno);
			intent.putExtra("pay_no", pay_no);
			intent.putExtra("expnewcat", expnewcat);
			intent.putExtra("form", "edit");
			startActivity(intent);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Switching on the parent's id limits the handling to the customer spinner.
		switch (parent.getId()) {

		case R.id.customerselectspinner:

			// Compares trimmed names without regard to case, so "Acme " in the spinner matches
			// "ACME". There is no break, so if two customers share a name the last one in list
			// wins.
			String spin = parent.getItemAtPosition(position).toString();
			for (customer_model customermodel : list) {
				if (customermodel.getCompanyname().trim()
						.equalsIgnoreCase(spin.trim())) {
					customerID = customermodel.getCompanyID();
				}
			}

			// Reloads the list for the newly chosen customer under the current status.
			onResume();

			break;

	}

	}
	
	
	String spin;
	
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	/**
	 * Reloads the list: it shows a progress dialog, then in onPostExecute queries by customerID
	 * and status, builds one Expense_model per row and re-sets the adapter.
	 */
	class Expenselist extends AsyncTask< String, Integer, String> {
		// Each task keeps its own dialog and its own list.
		ProgressDialog dialog;
		List<Expense_model> items = rowItems;

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			// proDialog is shared with Task6 and with later reloads. Keeping a copy means dismiss
			// closes this task's dialog even if a newer task has replaced the field.
			dialog = proDialog;
			proDialog.setTitle(R.string.ExpenseList);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			dialog.dismiss();

			try {
				int i = 0;
                
				// customerID and status are read when onPostExecute runs, not when the task was
				// started.
				Cursor cursor = dataBaseHandler.getExpenseAllListByCustomer(customerID,status);
				if (cursor.getCount() != 0) {
						for (i = 0; i < cursor.getCount(); i++) {
							
							Expense_model dto = new Expense_model();
							dto.setExpdate(cursor.getString(cursor.getColumnIndex("ExpenseDate")));
							dto.setExpcategory(cursor.getString(cursor.getColumnIndex("Category")));
							String cid = cursor.getString(cursor.getColumnIndex("CustomerID"));
							
							 // Looks up each row's customer for its company name and closes that
							 // cursor on every pass.
							 Cursor curs = dataBaseHandler.getCustomerValue(cid);
		                     if(curs.getCount() != 0)
		                     {
							dto.setExpcompany(curs.getString(curs.getColumnIndex("CompanyName")));
		                     }
							curs.close();
							String status1 = cursor.getString(cursor.getColumnIndex("Status"));
							// Maps each status code to its label; any other code leaves the row's
							// status unset.
							if (status1.equals("0")) {
								dto.setExpstatus("Unbilled");
							} else if (status1.equals("2")) {
								dto.setExpstatus("Inquote");
								
							} else if (status1.equals("1")) {
								dto.setExpstatus("Paid");
								
							}
							// The amount is formatted with the format, thoushand and place
							// preferences; dateformat is stored on each row for the adapter to
							// use.
							dto.setExpamount(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("Amount")),format,thoushand,place));
							dto.setExpdateformat(dateformat);
							items.add(dto);

							cursor.moveToNext();
							
						
					}
						
				} else {
					System.out.println("no");
					
					// With no matching rows a "no record found" toast is shown and the list stays
					// empty.
					Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT)
					.show();
				}
				cursor.close();
				
				// Setting the adapter again redraws the list with the rows just added to items.
				listView.setAdapter(adapter);

			} catch (Exception e) {
				dialog.dismiss();

				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}

	}

	/**
	 * Both tasks' doInBackground return this field, and it reaches onPostExecute as its argument,
	 * which neither task reads.
	 */
	String result;
}

/*
 * Lists the expenses for a date and status passed in the launching intent, reads them from the
 * local database, and lets the user edit an unbilled expense or turn it into an invoice. onCreate
 * opens the database handler, reads preferences and the intent extras, and onResume builds a fresh
 * adapter and starts the Expenselist task, whose onPostExecute fills the rows on the main thread.
 * Tapping a row runs the same query again, walks to the tapped position and keeps the expense and
 * customer values in activity fields. The option dialog either runs Task6, which loads the full
 * expense and opens AddExpense for update, or copies the kept values into the MyApp singleton and
 * opens InvoiceEditForm.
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
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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

public class ExpenseListAllDetail extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	Button home;
	EditText searchedit;
	LinearLayout linearview;
	Button unbilled;
	Button inquote;
	Button paid;
	ImageButton search;
	ImageButton addexpense;
	String dateformat;
	HttpClient httpClient;
	String searchword;
	String result;
	ProgressDialog proDialog;
	ListView listView;
	List<Expense_model> rowItems;
	ExpenseListViewAdapter adapter;
	String date;
	String notes;
	String category;
	String amount;
	String company;
	String refno;
	String pay_no;
	String getdate;
	String getStatus;
	String expenseid;
	String cusid;
	String expnewcat;
	String comp;
	String email;
	String phone;
	String billadd;
	String custid;
	String store;
	String userid;
	String symbol;
	String format;
	String thoushand;
	String place;
	String spin;
	public String imagestr[] = new String[1];
	
	public String expinvoiceno[]=new String[800];
	public String expdate[]=new String[800];
	public String expcategory[]=new String[800];
	public String expcompany[]=new String[800];
	public String expamount[]=new String[800];
	public String expstatus[]=new String[800];
	public String companyname[]=new String[800];
	public String customerid[]=new String[800];

	DataBaseHandler dataBaseHandler;
	/**
	 * Shared singleton: loadPreferences stores the currency here, and the convert action writes
	 * the product and customer values here before opening the invoice form.
	 */
	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	/**
	 * The activity itself, used by both tasks to build progress dialogs and by Task6 to build its
	 * intent.
	 */
	Context context = this;
	String status = "0";
	String ACTIVE = "";
	String EMAIL = "";
	String MAX = "";
	String CUSTID = "";
	String USERID = "";
	String STOREID = "";
	String COLNAME = "";
	String LIKE = "";
	String TOTAL = "";

	private GestureToSwipeExpense detector;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.expense_list_detail); System.out.println("Expence_List onCreate");

		dataBaseHandler = new DataBaseHandler(this);
		// The handler returned by open() is the one used for every later query in this activity.
		dataBaseHandler = dataBaseHandler.open();
		// Must run before onResume, because the list task formats amounts and dates with format,
		// thoushand, place and dateformat, and both tasks are started with store.
		loadPreferences();
		home = (Button) findViewById(R.id.home);
		home.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listexpense);

		addexpense = (ImageButton) findViewById(R.id.AddExpense);
		addexpense.setOnClickListener(this);
		
		//Getting Intent
		Intent i= getIntent();
		// The extra key is read as spelled. getStatus and getdate go unchanged to
		// getExpenseByParDate in the list task and in the row tap, so both queries see the same
		// rows.
		getStatus = i.getStringExtra("newstaus");
		getdate = i.getStringExtra("date");
		
		//Register touch listener in Listview
		listView.setOnTouchListener(this);

	} // end onCreate

	// loadPreferences is used to get SharedPreference Setting values
	private void loadPreferences() {

		// Each key defaults to null when it has never been saved, so any of these fields can be
		// null.
		SharedPreferences getPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		store = getPrefs.getString("storeid", null);

		userid = getPrefs.getString("userid", null);

		symbol = getPrefs.getString("currency", null);

		format = getPrefs.getString("format", null);

		thoushand = getPrefs.getString("thoushand", null);

		place = getPrefs.getString("place", null);

		dateformat = getPrefs.getString("dateformat", null);

		// Stored so the convert action can later read it back through app.getCurrency().
		app.setCurrency(symbol);
		
	}

	// Check Internet Connection Avaliable or not
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and is both available and connected.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/* On Resume Method to Execute Background Thread */
	@Override
	public void onResume() {
		super.onResume();

		// The task is started before the adapter is replaced. Its onPostExecute is posted to the
		// main thread, so it can run only after onResume returns, and it fills the new rowItems
		// list built below.
		new Expenselist().execute(store);

		rowItems = null;
		// A new list on every resume stops rows from being added twice when the user comes back
		// from AddExpense or InvoiceEditForm.
		rowItems = new ArrayList<Expense_model>();

		adapter = new ExpenseListViewAdapter(this,
				R.layout.expense_list_row, rowItems);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
		
	}
	
	/*
		*Perform the Background Task
		For Getting Expense List Details
	*/
		
	class Expenselist extends AsyncTask<String, Integer, String> {
			/**
			 * The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			 * dismisses it.
			 */
			protected void onPreExecute() {
				Log.d("MyAsyncTask", "MyAsyncTask Started");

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
	
				// No work is done here; the field result is returned unchanged, and all database
				// reading happens in onPostExecute.
				return result;
			}

			protected void onProgressUpdate(Integer... progress) {

			}

			protected void onPostExecute(String result) {
				System.out.println("onpost");

				proDialog.dismiss();

				try{
					Cursor c = dataBaseHandler.getExpenseByParDate(getdate,getStatus);
					
					// Each pass reads the cursor's current row and then calls moveToNext, so list
					// row i matches cursor row i; onItemClick depends on this to find the tapped
					// expense by position.
					if (c.getCount() != 0) {
						for (int i = 0; i < c.getCount(); i++) {
						Expense_model item = new Expense_model();
							item.setExpdate(c.getString(c.getColumnIndex("ExpenseDate")));
							item.setExpcategory(c.getString(c.getColumnIndex("Category")));
							
							String cust = c.getString(c.getColumnIndex("CustomerID"));
							
							Cursor c1 = dataBaseHandler.getCustomerValue(cust);
							if (c1.getCount() != 0) {
								// When the customer has no record, the company is left unset for
								// that row.
								item.setExpcompany(c1.getString(c1.getColumnIndex("CompanyName")));
							}
							c1.close();
							
							String stat = c.getString(c.getColumnIndex("Status"));
							
							//To Set the Expense Status
							if (stat.equals("0")) {
								item.setExpstatus("Unbilled");
							} else if (stat.equals("2")) {
								item.setExpstatus("Inquote");
							} else if (stat.equals("1")) {
								item.setExpstatus("Paid");
							}
							
							item.setExpamount(c.getString(c.getColumnIndex("Amount")));
							// Replaces the raw amount set just above with the amount formatted
							// from the format, thousands separator and place preferences.
							item.setExpamount(FormatList.numberformat(c.getString(c.getColumnIndex("Amount")),format,thoushand,place));
							item.setExpdateformat(dateformat);
							rowItems.add(item);
							c.moveToNext();

						}
					}else{
						
						System.out.println("no");
						// Shown when no expense matches the date and status; the list stays empty.
						Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					}
					
					c.close();
					
					// Setting the adapter again makes the list redraw with the rows just added to
					// rowItems.
					listView.setAdapter(adapter);
					
					}catch (Exception e) {
						// Rows added before the exception stay in rowItems.
						proDialog.dismiss();
						e.printStackTrace();
					}
				
				
			}// end Onpostexecute

		}// end AsyncTask
		
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Only lists opened with status "0" (Unbilled) respond to a tap; for any other status the
		// tap does nothing.
		if (getStatus.equals("0")) {

			try {

				Cursor c1 = dataBaseHandler.getExpenseByParDate(getdate,getStatus);

				if (c1.getCount() != 0) {
					// The loop walks the whole cursor and only reads values when k equals the
					// tapped position. For example, a tap on position 2 reads the third row, which
					// is the third item the list task added.
					for(int k = 0;k<c1.getCount();k++){	
					if(k==position){	
						expenseid = c1.getString(c1.getColumnIndex("ExpenseID"));
						amount = c1.getString(c1.getColumnIndex("Amount"));
						notes=c1.getString(c1.getColumnIndex("Notes"));
						custid=c1.getString(c1.getColumnIndex("CustomerID"));
						
						// Cleared first so that a customer lookup with no rows does not leave
						// values from an earlier tap.
						email = null;
						comp = null;
						phone = null;
						billadd = null;
						Cursor c2 = dataBaseHandler.getCustomerValue(custid);

						if (c2.getCount() != 0) {
							email = c2.getString(c2.getColumnIndex("CEmail"));
							comp = c2.getString(c2.getColumnIndex("CompanyName"));
							phone = c2.getString(c2.getColumnIndex("CPhoneNo"));
							// The billing fields are joined with single spaces, and a space is
							// left at the end.
							billadd = c2.getString(c2.getColumnIndex("BillingAddress")) + " "
									+ c2.getString(c2.getColumnIndex("BillingCity")) + " "
									+ c2.getString(c2.getColumnIndex("BillingState")) + " "
									+ c2.getString(c2.getColumnIndex("BillingZipCode")) + " "
									+ c2.getString(c2.getColumnIndex("BillingCountry")) + " ";
						}
					}
					c1.moveToNext();
					}
					
				}// end if
			} catch (Exception e) {
				e.printStackTrace();
			}// end catch
			
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.expenseonlistclick_dialog);
			dialogoption.setTitle(R.string.Expense);

			Button saveexpense = (Button) dialogoption.findViewById(R.id.saveexpense);
			Button convertexpense = (Button) dialogoption.findViewById(R.id.convertexpense);
			Button cancelexpense = (Button) dialogoption.findViewById(R.id.cancelexpense);

			saveexpense.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					dialogoption.dismiss();
					// Task6 loads the expense through the expenseid kept by the tap above.
					new Task6().execute(store);

				}
			});

			//convert expense value to invoice
			
			convertexpense.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialogoption.dismiss();
					
					// The expense becomes a single invoice line: quantity 1, with the expense
					// amount as price and total and the notes as the line note.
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
					
					// Conversion needs both a customer id and an email. The email stays null when
					// the customer lookup found no rows.
					boolean valid=true;

					valid &= (custid != null);
					valid &= (email != null);

					if (valid == true) {
						Intent i = new Intent(v.getContext(),
								InvoiceEditForm.class);
						
						i.putExtra("redirect", "no");
						i.putExtra("exp", "Expense");
						i.putExtra("expid", expenseid);
						startActivity(i);
						// The list is closed so that pressing back from the invoice form does not
						// return to it.
						finish();
					} else {

						Toast.makeText(getBaseContext(),
								R.string.CustomerisMandatory,
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			cancelexpense.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			dialogoption.show();
		}
	}// end onitemclick
	
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		
		//To Call the Expense Form Activity
		case R.id.AddExpense:
			// The extras open AddExpense in add mode; Task6 opens the same screen with "Update"
			// and "edit" instead.
			Intent myIntent = new Intent(v.getContext(), AddExpense.class);
			myIntent.putExtra("Action", "Save");
			myIntent.putExtra("redirect", "no");
			myIntent.putExtra("form", "add");
			startActivity(myIntent);
			break;
		
		//To Finish The Current Activity
		case R.id.home:
			finish();
			break;
		}

	}// end onclick

	public void onDoubleTap() {

	}
	
	/*configure the click Position and call the View
	 * For Update
	 */
	class Task6 extends AsyncTask<String, Integer, String> {
		/**
		 * Same blocking spinner as the list task, dismissed at the start of onPostExecute.
		 */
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
		protected String doInBackground(String... gts) {

			return result;
		}

		protected void onProgressUpdate(Integer... progress) {

		}

		protected void onPostExecute(String result) {
			System.out.println("onpost");

			proDialog.dismiss();
			
			try {
				System.out.println("sucess");

				// Loads the full record of the tapped expense. Reference number, payee and expense
				// status are not read by the list task.
				Cursor c = dataBaseHandler.getExpenseValue(expenseid);
				
				if (c.getCount() != 0) {

					amount = c.getString(c.getColumnIndex("Amount"));
					category  = c.getString(c.getColumnIndex("Category"));
					date = c.getString(c.getColumnIndex("ExpenseDate"));
					notes = c.getString(c.getColumnIndex("Notes"));
					cusid = c.getString(c.getColumnIndex("CustomerID"));
					refno = c.getString(c.getColumnIndex("ReferenceNo"));
					pay_no = c.getString(c.getColumnIndex("Payee"));
					expnewcat = c.getString(c.getColumnIndex("ExpenseStatus"));

					
					// Reset so that a missing customer record sends a null company, not the one
					// from an earlier expense.
					company = null;
					Cursor c1 = dataBaseHandler.getCustomerValue(cusid);

					if (c1.getCount() != 0) {
						company = c1.getString(c1.getColumnIndex("CompanyName"));
					}

					// Cleared first so an earlier expense's image is not passed on. The image
					// column is then read into the shared one-element array, which is stored in
					// the app.
					app.setStringimageDetail(null);
					
					Cursor imagecc = dataBaseHandler.getExpenseValue(expenseid);
					if (imagecc.getCount()!= 0) {
						imagestr[0] = imagecc.getString(imagecc.getColumnIndex("ExpenseImage_byte"));
						
						app.setStringimageDetail(imagestr);
					}
				}// end if
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}// end catch
			
			//update the Expense Details
			Intent i = new Intent(context, AddExpense.class);
			i.putExtra("Action", "Update");
			i.putExtra("company", company);
			i.putExtra("category", category);
			i.putExtra("amount", amount);
			i.putExtra("date", date);
			i.putExtra("notes", notes);
			i.putExtra("redirect", "no");
			i.putExtra("cusid", cusid);
			i.putExtra("expenseid", expenseid);
			i.putExtra("refno", refno );
			i.putExtra("pay_no", pay_no );
			i.putExtra("expnewcat", expnewcat);
			i.putExtra("form", "edit");
			startActivity(i);
		}//end onpostExecute
	}// end task

	public boolean onTouch(View arg0, MotionEvent event) {
		
		// Returning false lets the ListView go on with its own scrolling and item clicks.
		return false;
	}
}// end class

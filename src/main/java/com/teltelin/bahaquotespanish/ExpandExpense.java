/*
 * Lists locally stored expenses in an expandable list, grouped by date or by customer and filtered
 * by a status string that the three tab buttons or swipes set to "0", "1" or "2". Each refresh
 * goes through onResume, which starts Expenselist. Its doInBackground does no work, so
 * onPostExecute runs the DataBaseHandler queries on the main thread and rebuilds the group title
 * and amount lists and the child maps keyed by title. Tapping an unbilled expense opens a dialog
 * to edit it (Task6 then AddExpense) or to convert one or several expenses, which fills the MyApp
 * singleton before opening InvoiceEditForm. Tap handlers fill shared fields such as expenseid,
 * amount, custid, email and passdate, and the dialog buttons read them later.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotegesture.GestureToSwipeExpense;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.HttpClient;

public class ExpandExpense extends AppCompatActivity implements
		OnClickListener, OnItemSelectedListener, OnItemClickListener,OnTouchListener {

	List<Expense_model> rowItems;
	ExpenseListViewAdapter adapter;
	ListView listView;
	/**
	 * customerID is "0" or the company ID picked in the customer spinner, and the customer-mode
	 * multiple conversion in onItemClick queries by it.
	 */
	String customerName = "", customerID = "";
	Button paid, unbilled, inquote;
	Button home;
	LinearLayout linearview;
	private GestureToSwipeExpense detector;
	Button btn_bydate;
	Button btn_byycustomer;
	/**
	 * True when groups are customers and false when groups are dates. It decides which queries run
	 * and whether group titles hold company names or date strings.
	 */
	boolean checkspiner = false;
	/**
	 * "0" is set by the unbilled tab, "1" by paid and "2" by in quote. Every list query is
	 * filtered by it, and the expense dialog only opens while it is "0".
	 */
	String status = "0";
	DataBaseHandler dataBaseHandler;
	/**
	 * store, userid, symbol, format, thoushand, place and dateformat come from loadPreferences and
	 * are null when the preference is missing.
	 */
	String getcustomerid, custid, getcustomerName, store, userid, symbol, format,
			thoushand, place, dateformat,spin,cusid;
	ImageButton addexpense, search;
	EditText searchedit;
	/**
	 * Per-expense values copied from the tapped row and its customer. The dialog buttons and Task6
	 * read them after the tap handler returns.
	 */
	String date, category, company, amount, notes, expenseid,billadd,comp,
			email, usercode, refno, result, pay_no, expnewcat,phone,emailid,
			searchword;
	ProgressDialog proDialog;
	HttpClient httpClient;
	String ACTIVE ="",EMAIL ="",MAX ="",CUSTID="",USERID="",STOREID="",COLNAME="",LIKE="",TOTAL="";
	/**
	 * One-slot array for the expense image string that Task6 hands to MyApp.
	 */
	public String[] imagestr = new String[1];
	com.teltelin.bahaquotespanish.MyApp app = com.teltelin.bahaquotespanish.MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	Context context = this;
	/**
	 * Group data: expandableListTitle and expandableListAmount are parallel lists indexed by group
	 * position. The four maps below use the group title as key, so two groups with the same title
	 * share one entry and the later one wins.
	 */
	ExpandableListView expandableListView;
	ExpenseExpandAdapter expandableListAdapter;
	List<String> expandableListTitle;
	List<String> expandableListAmount;
	HashMap<String, List<String>> expandableListDetail;
	HashMap<String, List<String>> expandableChildAmount;
	HashMap<String, List<String>> expandableChildExpid;
	HashMap<String, List<String>> expandableChildCust;
	/**
	 * Child lists for the group being built. Category, expense ID, company name and formatted
	 * amount sit at the same index in the four lists.
	 */
	List<String> getchildlist, getchildexpid, getchildcust, getchildamount;

	/**
	 * Index the collapse-all loop leaves open. Nothing here moves it from -1, so that loop
	 * collapses every group.
	 */
	int groupPositions = -1;
	/**
	 * Expense IDs converted together. It is only ever assigned an ArrayList, which keeps the casts
	 * in putStringArrayListExtra valid.
	 */
	List<String> ExpennseArray = new ArrayList<>();

	ImageView expandclick;
	boolean expandallclick = true;
	/**
	 * Expand-all toggle: false means the next tap expands every group and true means it collapses
	 * them.
	 */
	boolean click = false;
	int lastExpandedGroupPosition = 0;

	List<customer_model> list;
	Spinner customerselectspinner;
	/**
	 * Title of the tapped group: a date string in date mode and a company name in customer mode.
	 */
	String customid,passdate,logintype,currency;

	public String[] expinvoiceno = new String[800];
	public String[] expdate = new String[800];
	public String[] expcategory = new String[800];
	public String[] expcompany = new String[800];
	public String[] expamount = new String[800];
	public String[] expstatus = new String[800];
	public String[] companyname = new String[800];
	public String[] customerid = new String[800];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expand_expense);

		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		System.out.println("Expence_List onCreate");


		// open() returns the handler that serves every query in this class, so the reassignment
		// must stay.
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();


		expandclick = (ImageView) findViewById(R.id.expandclick);
		expandclick.setOnClickListener(this);
		expandclick.setBackgroundResource(R.drawable.expand1);
		// Must run before the first Expenselist, because the amount formatting reads format,
		// thoushand and place.
		loadPreferences();
		customerselectspinner = (Spinner) findViewById(R.id.customerselectspinner);

		getchildlist = new ArrayList<>();
		getchildexpid = new ArrayList<>();
		getchildcust = new ArrayList<>();
		getchildamount = new ArrayList<>();
		ExpennseArray = new ArrayList<>();
		expandableListTitle = new ArrayList<>();
		expandableListAmount = new ArrayList<>();
		expandableListDetail = new HashMap<>();
		expandableChildAmount = new HashMap<>();
		expandableChildExpid = new HashMap<>();
		expandableChildCust = new HashMap<>();


		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

		addexpense = (ImageButton) findViewById(R.id.AddExpense);
		addexpense.setOnClickListener(this);
		btn_bydate = (Button) findViewById(R.id.dateby);
		btn_byycustomer = (Button) findViewById(R.id.customerby);
		paid = (Button) findViewById(R.id.paid_list);
		paid.setOnClickListener(this);
		unbilled = (Button) findViewById(R.id.unbill_list);
		unbilled.setOnClickListener(this);
		inquote = (Button) findViewById(R.id.inquote_list);
		inquote.setOnClickListener(this);


		// Publishes the starting state to MyApp: status "0" and date grouping.
		app.setExpensestatus(status);
		app.setExpchkspiner("false");


		// Switches to date grouping and resets the tabs to unbilled. onResume starts Expenselist
		// here, but its onPostExecute runs on the main thread only after this handler returns, so
		// it already sees checkspiner set to false below.
		btn_bydate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				btn_bydate.setBackgroundResource(R.drawable.whitebg);
				btn_bydate.setTextColor(Color.parseColor("#000000"));

				btn_byycustomer.setBackgroundResource(R.drawable.btnbg);
				btn_byycustomer.setTextColor(Color.parseColor("#FFFFFF"));

				status = "0";

				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.whitebg);
				inquote.setBackgroundResource(R.drawable.btnbg);

				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#000000"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));

				onResume();

				checkspiner = false;

				app.setExpensestatus(status);
				app.setExpchkspiner("false");

			}
		});
		// Switches to customer grouping with the tabs reset to unbilled. customerID falls back to
		// "0", and as in the date handler, checkspiner is true before the posted onPostExecute
		// reads it.
		btn_byycustomer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				btn_bydate.setBackgroundResource(R.drawable.btnbg);
				btn_bydate.setTextColor(Color.parseColor("#FFFFFF"));

				btn_byycustomer.setBackgroundResource(R.drawable.whitebg);
				btn_byycustomer.setTextColor(Color.parseColor("#000000"));
				status = "0";

				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.whitebg);
				inquote.setBackgroundResource(R.drawable.btnbg);

				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#000000"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));

				onResume();
				checkspiner = true;
				customerID = "0";
				app.setExpensestatus(status);
				app.setExpchkspiner("true");

			}
		});
		// These three listeners replace the activity listener set on the same buttons above, so
		// onClick(View) never receives their IDs.
		paid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				status = "1";

				paid.setBackgroundResource(R.drawable.whitebg);
				unbilled.setBackgroundResource(R.drawable.btnbg);
				inquote.setBackgroundResource(R.drawable.btnbg);

				paid.setTextColor(Color.parseColor("#000000"));
				unbilled.setTextColor(Color.parseColor("#FFFFFF"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));

				onResume();
				app.setExpensestatus(status);
			}
		});

		unbilled.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				status = "0";

				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.whitebg);
				inquote.setBackgroundResource(R.drawable.btnbg);

				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#000000"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));

				onResume();
				app.setExpensestatus(status);

			}
		});
		inquote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				status = "2";

				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.btnbg);
				inquote.setBackgroundResource(R.drawable.whitebg);

				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#FFFFFF"));
				inquote.setTextColor(Color.parseColor("#000000"));

				onResume();
				app.setExpensestatus(status);

			}
		});



		// This method is called when the group is expanded
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

			}
		});

		// This method is called when the group is collapsed
		expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {



			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});

		// This method is called when the child in any group is clicked
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				expandableListAdapter.getChildId(groupPosition, childPosition);

				// Picks the expense ID by group title and child index out of the same map the
				// adapter was built from.
				String listexpenid = expandableChildExpid.get(expandableListTitle.get(groupPosition)).get(childPosition);

				// passdate gets the group title in both modes. Only the expense type sent to MyApp
				// differs: "1" for customer grouping and "0" for date grouping.
				if (checkspiner) {
					passdate = expandableListTitle.get(groupPosition);
					app.setExpensetype("1");
				}else if(checkspiner == false){
					passdate = expandableListTitle.get(groupPosition);
					app.setExpensetype("0");
				}
				final String expid = listexpenid;

				// Only unbilled expenses get the action dialog. Paid and in-quote children just
				// return false.
				if(status.equals("0")) {

					try {
						Cursor expexpchildval = dataBaseHandler.getExpenseListFromID(expid);
						if (expexpchildval.getCount() != 0) {
							// Copies each returned row in turn, so with several rows the last
							// row's values are kept.
							for (int i = 0; i < expexpchildval.getCount(); i++) {

								expenseid = expexpchildval.getString(expexpchildval.getColumnIndex("ExpenseID"));
								amount = expexpchildval.getString(expexpchildval
										.getColumnIndex("Amount"));
								notes = expexpchildval.getString(expexpchildval
										.getColumnIndex("Notes"));

								custid = expexpchildval.getString(expexpchildval
										.getColumnIndex("CustomerID"));

								// These are cleared on every tap, so a customer from an earlier
								// tap cannot carry over. If the customer lookup finds nothing,
								// email stays null and both convert buttons show
								// CustomerisMandatory.
								email = null;
								comp = null;
								phone = null;
								billadd = null;
								Cursor customerval = dataBaseHandler.getCustomerValue(custid);

								if (customerval.getCount() != 0) {

									email = customerval.getString(customerval
											.getColumnIndex("CEmail"));
									comp = customerval.getString(customerval
											.getColumnIndex("CompanyName"));
									phone = customerval.getString(customerval
											.getColumnIndex("CPhoneNo"));
									// The five billing fields are joined with single spaces and
									// end with a trailing space. A null column becomes the text
									// "null".
									billadd = customerval.getString(customerval
											.getColumnIndex("BillingAddress"))
											+ " "
											+ customerval.getString(customerval
											.getColumnIndex("BillingCity"))
											+ " "
											+ customerval.getString(customerval
											.getColumnIndex("BillingState"))
											+ " "
											+ customerval.getString(customerval
											.getColumnIndex("BillingZipCode"))
											+ " "
											+ customerval.getString(customerval
											.getColumnIndex("BillingCountry")) + " ";
								}
								expexpchildval.moveToNext();
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					final Dialog dialogoption = new Dialog(context);
					dialogoption
							.setContentView(R.layout.expenselistclick_expand_dialog);
					dialogoption.setTitle(R.string.Expense);

					Button saveexpense = (Button) dialogoption.findViewById(R.id.saveexpense);
					Button convertexpense = (Button) dialogoption.findViewById(R.id.convertexpense);
					Button cancelexpense = (Button) dialogoption.findViewById(R.id.cancelexpense);
					Button conv_muexpense = (Button) dialogoption.findViewById(R.id.convertmultipleexpense);

					saveexpense.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogoption.dismiss();

							// Task6 ignores the store argument and loads the expense in expenseid.
							Task6 myTask = new Task6();
							myTask.execute(store);

						}
					});

					conv_muexpense.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							// In customer grouping, the customer is found by the group title,
							// which is the company name, and all of that customer's expense IDs
							// are gathered. In date grouping, the expenses of the tapped customer
							// on the tapped date are gathered. The one Expense line is their sum.
							BigDecimal total = BigDecimal.ZERO;
							if (checkspiner) {
								ExpennseArray = new ArrayList<>();

								// Only the first row's CustId is read. If no row matches the
								// company name, customid keeps its value from before.
								Cursor c = dataBaseHandler.getExpensebyCustomerName(passdate);
								if (c.getCount() != 0) {
									customid = c.getString(c.getColumnIndex("CustId"));

								}
								Cursor exp_filter = dataBaseHandler.getExpensebyCustomer(customid);

								if (exp_filter.getCount() != 0) {
									for (int i = 0; i < exp_filter.getCount(); i++) {
										// Sums the raw Amount strings exactly. For example,
										// "10.50" and "4.25" give 14.75, and toPlainString turns
										// it into "14.75". A non-numeric amount makes the
										// BigDecimal constructor throw, and nothing here catches
										// it.
										total = total.add(new BigDecimal(exp_filter.getString(exp_filter
												.getColumnIndex("Amount"))));

										String expid = exp_filter.getString(exp_filter.getColumnIndex("ExpenseID"));
										ExpennseArray.add(expid);

										exp_filter.moveToNext();
									}
								}
							} else if (checkspiner == false) {
								ExpennseArray = new ArrayList<>();

								// Date mode uses custid and passdate from the tapped child, so
								// only that customer's expenses on that date are gathered.
								Cursor exp_amount = dataBaseHandler.getExpenseAmountbyCustomer(custid, passdate);
								if (exp_amount.getCount() != 0) {
									for (int i = 0; i < exp_amount.getCount(); i++) {
										String strdate = exp_amount.getString(exp_amount
												.getColumnIndex("ExpenseID"));
										total = total.add(new BigDecimal(exp_amount.getString(exp_amount
												.getColumnIndex("Amount"))));
										ExpennseArray.add(strdate);
										exp_amount.moveToNext();
									}
								}
							}
							// The whole sum goes in as one line of quantity 1. In customer mode
							// the expense date sent to MyApp is the company name, because passdate
							// holds the group title.
							app.setQuantity("1");
							app.setExpensedate(passdate);
							app.setProductcode("Expense");
							app.setProductname("Expense");
							app.setProductnote(notes);
							app.setProductprice(total.toPlainString());
							app.setProducttotal(total.toPlainString());
							app.setSymbol(app.getCurrency());
							app.setPrice(total.toPlainString());
							app.setProductid("2");
							app.setCustomerID(custid);
							app.setBillingadd(billadd);
							app.setCompanyname(comp);
							app.setPhone(phone);
							app.setUsermail(email);
							app.setLists(true);

							// Both sides of the non-short-circuit & are evaluated. The invoice
							// opens only when there is a customer ID and an email, and finish()
							// closes this list.
							if (!(custid == null) & !(email == null)) {

								Intent chq = new Intent(v.getContext(), InvoiceEditForm.class);
								chq.putExtra("redirect", "no");
								chq.putExtra("exp", "Expense");
								chq.putExtra("expid", expenseid);
								chq.putExtra("mulexp", "1");
								chq.putStringArrayListExtra("ExpennseArray",(ArrayList<String>) ExpennseArray);
								startActivity(chq);
								finish();
							} else {
								Toast.makeText(getBaseContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
							}
						}
					});

					// Sends the single tapped expense's raw Amount string, not the formatted
					// display value.
					convertexpense.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							dialogoption.dismiss();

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
							if (!(custid == null) & !(email == null)) {
								Intent chq = new Intent(v.getContext(), InvoiceEditForm.class);
								chq.putExtra("redirect", "no");
								chq.putExtra("exp", "Expense");
								chq.putExtra("expid", expenseid);
								chq.putExtra("mulexp", "0");
								startActivity(chq);
								finish();
							} else {
								Toast.makeText(getBaseContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
							}

						}
					});
					cancelexpense.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
						}
					});

					dialogoption.show();
				}
				// Returning false leaves the click unconsumed, so the list view's default handling
				// also runs.
				return false;
			}
		});



	}

	/**
	 * Each missing preference reads as null. The currency is also stored in MyApp, and the convert
	 * handlers read it back through getCurrency.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = sharedPref.getString("storeid", null);
		userid = sharedPref.getString("userid", null);
		symbol = sharedPref.getString("currency", null);
		format = sharedPref.getString("format", null);
		thoushand = sharedPref.getString("thoushand", null);
		place = sharedPref.getString("place", null);
		dateformat = sharedPref.getString("dateformat", null);
		app.setCurrency(symbol);
	}

	/**
	 * Left moves unbilled to in quote to paid, and right moves paid to in quote to unbilled. Left
	 * on paid and right on unbilled do nothing. Unlike the tab buttons, the swipe targets do not
	 * update MyApp's expense status.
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

	/**
	 * Same visual and reload effect as the unbilled button, without updating MyApp.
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


	// method to check for internet connection
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onResume() {
		super.onResume();

		// In customer mode an empty customerID is reset to "0".
		if (checkspiner) {

			if ((customerID.isEmpty())|(customerID == null)) {
				customerID = "0";
			} else if (!checkspiner) {
				customerID = "0";
			}
		}

		// Starts the rebuild. The lists shown on screen are only replaced later, in onPostExecute.
		Expenselist myTask = new Expenselist();
		myTask.execute(store);

		// Clears the child maps and builds an adapter over the old title lists. The view keeps its
		// current adapter until onPostExecute calls setAdapter, while the expand toggle already
		// counts groups on this new adapter.
		getchildlist = new ArrayList<>();
		getchildexpid = new ArrayList<>();
		getchildcust = new ArrayList<>();
		getchildamount = new ArrayList<>();
		expandableListDetail = new HashMap<>();
		expandableChildAmount = new HashMap<>();
		expandableChildExpid = new HashMap<>();
		expandableChildCust = new HashMap<>();
		expandableListAdapter = new ExpenseExpandAdapter(context, expandableListTitle, expandableListAmount,
				expandableListDetail,expandableChildAmount,expandableChildCust,expandableChildExpid);

		expandableListAdapter.notifyDataSetInvalidated();

	}


	/**
	 * doInBackground only returns the result field, so every cursor read and list build happens in
	 * onPostExecute on the main thread.
	 */
	class Expenselist extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

		}

		@Override
		protected String doInBackground(String... arg0) {

			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");

			try
			{
				// Fresh containers on each run, so a reload never mixes groups from the earlier
				// grouping or status.
				getchildlist = new ArrayList<>();
				getchildexpid = new ArrayList<>();
				getchildcust = new ArrayList<>();
				getchildamount = new ArrayList<>();
				expandableListTitle = new ArrayList<>();
				expandableListAmount = new ArrayList<>();
				expandableListDetail = new HashMap<>();
				expandableChildAmount = new HashMap<>();
				expandableChildExpid = new HashMap<>();
				expandableChildCust = new HashMap<>();

				customerName = "";
				getcustomerName = "";
				Cursor c = null;
				// One row per group, either per customer or per date, filtered by status. Each row
				// supplies ExpenseDate and TotalExpense, and in customer mode also CustomerID.
				if (checkspiner) {
					c = dataBaseHandler.getExpenseAllGroupCustomer(status);
				}else if(checkspiner == false){
					c = dataBaseHandler.getExpenseAllListByDate(status);
				}
				if (c.getCount() != 0) {
					for (int i = 0; i < c.getCount(); i++) {

						Expense_model item = new Expense_model();

						String strdate = c.getString(c.getColumnIndex("ExpenseDate"));
						String strdatewise = c.getString(c.getColumnIndex("TotalExpense"));
						String strcustomerid = "";
						String strcsutomername = "";
						if (checkspiner) {

							strcustomerid = c.getString(c.getColumnIndex("CustomerID"));

							Cursor customerval = dataBaseHandler.getCustomerValue(strcustomerid);

							// When the customer row is missing, the group title stays "".
							if (customerval.getCount() != 0) {

								strcsutomername = customerval.getString(customerval
										.getColumnIndex("CompanyName"));

							}
						}

						// The group total is formatted with the number format, thousand separator
						// and decimal places from preferences.
						String amount = FormatList.numberformat(strdatewise, format, thoushand, place);
						item.setExpamount(amount);
						item.setExpdateformat(dateformat);

						if (checkspiner) {
							expandableListTitle.add(strcsutomername);
						}else if (checkspiner == false) {
							expandableListTitle.add(strdate);
						}
						// Appended at the same time as the title, so amount index i always belongs
						// to title index i.
						expandableListAmount.add(amount);

						if (strdate != "") {
							customerName = "";
							getchildlist = new ArrayList<>();
							getchildexpid = new ArrayList<>();
							getchildcust = new ArrayList<>();
							getchildamount = new ArrayList<>();
							Cursor custname = null;
							// Children are the expenses of that customer or that date with the
							// same status.
							if (checkspiner) {
								custname = dataBaseHandler.getExpenseAllGroupCustomerChild(strcustomerid,status);
							} else if (checkspiner == false) {
								custname = dataBaseHandler
										.getExpenseByParDate(strdate, status);

							}

							for (int j = 0; j < custname.getCount(); j++) {

								String childcustomername = "";
								String str = custname.getString(custname.getColumnIndex("Category"));
								String strexpense = custname.getString(custname.getColumnIndex("ExpenseID"));
								String childcustomerid = custname.getString(custname.getColumnIndex("CustomerID"));

								// Each child shows its own customer's company name, or "" when the
								// lookup finds nothing.
								Cursor customerval = dataBaseHandler.getCustomerValue(childcustomerid);

								if (customerval.getCount() != 0) {

									childcustomername = customerval.getString(customerval
											.getColumnIndex("CompanyName"));

								}
								String strcamount = FormatList.numberformat(custname.getString(custname.getColumnIndex("Amount")),format,thoushand,place);

								getchildlist.add(str);
								getchildexpid.add(strexpense);
								getchildcust.add(childcustomername);
								getchildamount.add(strcamount);

								custname.moveToNext();
							}

							// Only k == i acts, so the child lists are stored under the title just
							// added at index i. The k == size pass never matches because i is
							// below the size.
							for (int k = 0; k <= expandableListTitle.size(); k++) {
								if (i == k) {

									expandableListDetail.put(expandableListTitle.get(k), getchildlist);
									expandableChildAmount.put(expandableListTitle.get(k), getchildamount);
									expandableChildExpid.put(expandableListTitle.get(k), getchildexpid);
									expandableChildCust.put(expandableListTitle.get(k), getchildcust);

									// The adapter is rebuilt after each group. Only the one made
									// for the last group is attached below.
									expandableListAdapter = new ExpenseExpandAdapter(context, expandableListTitle, expandableListAmount,
											expandableListDetail,expandableChildAmount,expandableChildCust,expandableChildExpid);
								}
							}

						}
						c.moveToNext();
					}

					expandableListView.setAdapter(expandableListAdapter);

					expandableListAdapter.notifyDataSetInvalidated();

				} else {
					System.out.println("no");

					Toast.makeText(getBaseContext(),
							R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
					// With no rows, a null adapter empties the view. A later expand-all tap then
					// fails on the null adapter, and onClick catches that.
					expandableListAdapter = null;
					expandableListView.setAdapter(expandableListAdapter);
				}


			}
			catch(Exception e)
			{
				// On any failure the error is printed, and the partly rebuilt lists stay in the
				// fields.
				e.printStackTrace();
			}

		}



		@Override
		protected void onProgressUpdate(Integer... values) {
		}

	}

	/**
	 * Shows a modal spinner while it runs, then opens AddExpense in update mode for the expense in
	 * expenseid. doInBackground does no work, so the reads happen in onPostExecute.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {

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

		protected String doInBackground(String... arg0) {

			return result;

		}



		@Override

		protected void onPostExecute(String result) {

			System.out.println("onpost");

			proDialog.dismiss();

			try {
				System.out.println("sucess");

				// If no row matches, the fields keep the values from earlier taps, and AddExpense
				// still opens with them.
				Cursor expexpchildval1 = dataBaseHandler.getExpenseValue(expenseid);
				if (expexpchildval1.getCount() != 0) {

					amount = expexpchildval1.getString(expexpchildval1
							.getColumnIndex("Amount"));
					category = expexpchildval1.getString(expexpchildval1
							.getColumnIndex("Category"));
					date = expexpchildval1.getString(expexpchildval1
							.getColumnIndex("ExpenseDate"));
					notes = expexpchildval1.getString(expexpchildval1
							.getColumnIndex("Notes"));
					cusid = expexpchildval1.getString(expexpchildval1
							.getColumnIndex("CustomerID"));
					refno = expexpchildval1.getString(expexpchildval1
							.getColumnIndex("ReferenceNo"));
					pay_no = expexpchildval1.getString(expexpchildval1
							.getColumnIndex("Payee"));
					expnewcat = expexpchildval1.getString(expexpchildval1
							.getColumnIndex("ExpenseStatus"));

					Cursor cus = dataBaseHandler.getCustomerValue(cusid);

					if (cus.getCount() != 0) {

						company = cus.getString(cus
								.getColumnIndex("CompanyName"));
					}
					// The image detail is cleared first, so an earlier expense's image is not
					// passed on when this one has no row.
					app.setStringimageDetail(null);

					Cursor expimg_blob = dataBaseHandler.getExpenseValue(expenseid);
					if (expimg_blob.getCount() != 0) {

						imagestr[0] = expimg_blob.getString(expimg_blob
								.getColumnIndex("ExpenseImage_byte"));

						app.setStringimageDetail(imagestr);
					}
				}

			} catch (Exception e) {
				// Dismissing again matches the first dismiss. The intent below is still started
				// after an exception.
				proDialog.dismiss();
				e.printStackTrace();
			}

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
			i.putExtra("refno", refno);
			i.putExtra("pay_no", pay_no);
			i.putExtra("expnewcat", expnewcat);
			// "Update" together with "edit" makes AddExpense load these values rather than start
			// an empty form.
			i.putExtra("form", "edit");
			startActivity(i);



		}



		@Override

		protected void onProgressUpdate(Integer... values) {



		}



	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens an empty AddExpense form in save mode, passing the store and user IDs from
			// preferences.
			case R.id.AddExpense:
				Intent intent = new Intent(v.getContext(), AddExpense.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				intent.putExtra("Action", "Save");
				intent.putExtra("redirect", "no");
				intent.putExtra("form", "add");

				startActivity(intent);
				break;

			// Each tap flips click. Expand walks every group index, and collapse skips
			// groupPositions. A null adapter throws here, and the catch handles it.
			case R.id.expandclick:
				try {
					if (!click) {
						click = true;
						expandclick.setBackgroundResource(R.drawable.collapse1);

						int count = expandableListAdapter.getGroupCount();
						for (int i = 0; i < count; i++) {
							expandableListView.expandGroup(i);
						}
					} else if (click) {
						click = false;
						expandclick.setBackgroundResource(R.drawable.expand1);

						for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {
							if (i != groupPositions) {
								expandableListView.collapseGroup(i);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;


			default:
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the touch pass on to other handlers.
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Finds the customer by trimmed company name, ignoring case. The last match wins, and with
		// no match customerID is left as it was before the list reloads.
		if(parent.getId() == R.id.customerselectspinner){
			String seleteditem = parent.getItemAtPosition(position).toString();

			for (customer_model cust : list) {
				if (cust.getCompanyname().trim().equalsIgnoreCase(seleteditem)) {

					customerID = cust.getCompanyID();
				}
			}
			onResume();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	public void onDoubleTap() {

	}

	// Collapses the previously expanded group when another group is expanded
	public void onGroupExpanded(int groupPosition) {

		// lastExpandedGroupPosition starts at 0. Expanding group 3 collapses group 0 and records
		// 3. Expanding group 5 next collapses 3.
		if(groupPosition != lastExpandedGroupPosition){
			expandableListView.collapseGroup(lastExpandedGroupPosition);
		}
		lastExpandedGroupPosition = groupPosition;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The toolbar up arrow closes this activity.
		if (id == android.R.id.home){
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row is chosen by walking getExpenseList(status) to the tapped position. A position
		// beyond the row count leaves the fields from the previous tap.
		if(status.equals("0"))
		{

			try {
				Cursor expexpchildval = dataBaseHandler.getExpenseList(status);
				if (expexpchildval.getCount() != 0) {
					for (int i = 0; i < expexpchildval.getCount(); i++) {

						if(i == position){
							expenseid = expexpchildval.getString(expexpchildval.getColumnIndex("ExpenseID"));
							amount = expexpchildval.getString(expexpchildval
									.getColumnIndex("Amount"));
							notes = expexpchildval.getString(expexpchildval
									.getColumnIndex("Notes"));

							custid = expexpchildval.getString(expexpchildval
									.getColumnIndex("CustomerID"));

							// Unlike the child handler, the customer fields are not cleared first.
							// A failed lookup keeps the previous customer's email, phone and
							// address.
							Cursor customerval = dataBaseHandler.getCustomerValue(custid);

							if (customerval.getCount() != 0) {

								email = customerval.getString(customerval
										.getColumnIndex("CEmail"));
								comp = customerval.getString(customerval
										.getColumnIndex("CompanyName"));
								phone = customerval.getString(customerval
										.getColumnIndex("CPhoneNo"));
								billadd = customerval.getString(customerval
										.getColumnIndex("BillingAddress"))
										+ " "
										+ customerval.getString(customerval
										.getColumnIndex("BillingCity"))
										+ " "
										+ customerval.getString(customerval
										.getColumnIndex("BillingState"))
										+ " "
										+ customerval.getString(customerval
										.getColumnIndex("BillingZipCode"))
										+ " "
										+ customerval.getString(customerval
										.getColumnIndex("BillingCountry")) + " ";
							}

						}
						expexpchildval.moveToNext();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			final Dialog dialogoption = new Dialog(context);
			dialogoption
					.setContentView(R.layout.expenselistclick_expand_dialog);
			dialogoption.setTitle(R.string.Expense);

			Button saveexpense = (Button) dialogoption.findViewById(R.id.saveexpense);
			Button convertexpense = (Button) dialogoption.findViewById(R.id.convertexpense);
			Button cancelexpense = (Button) dialogoption.findViewById(R.id.cancelexpense);
			Button conv_muexpense = (Button) dialogoption.findViewById(R.id.convertmultipleexpense);

			saveexpense.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();

					Task6 myTask = new Task6();
					myTask.execute(store);

				}
			});

			convertexpense.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					dialogoption.dismiss();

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
					if (!(custid == null) & !(email == null)) {
						Intent chq = new Intent(v.getContext(), InvoiceEditForm.class);
						chq.putExtra("redirect", "no");
						chq.putExtra("exp", "Expense");
						chq.putExtra("expid", expenseid);
						chq.putExtra("mulexp", "0");
						startActivity(chq);
						finish();
					} else {
						Toast.makeText(getBaseContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
					}

				}
			});
			conv_muexpense.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();

					// Collects the expense ids of the rows for the current customerID and group
					// date, and sums their amounts for the one Expense line. The ids are appended
					// to the existing ExpennseArray, not to a new list.
					BigDecimal total = BigDecimal.ZERO;
					// In date mode nothing is added, so total stays BigDecimal.ZERO. The line
					// price is then "0", and the list keeps its earlier IDs.
					if (checkspiner) {
						Cursor exp_amount = dataBaseHandler.getExpenseAmountbyCustomer(customerID, passdate);
						if (exp_amount.getCount() != 0) {
							for (int i = 0; i < exp_amount.getCount(); i++) {
								String strdate = exp_amount.getString(exp_amount.getColumnIndex("ExpenseID"));
								total = total.add(new BigDecimal(exp_amount.getString(exp_amount.getColumnIndex("Amount"))));
								ExpennseArray.add(strdate);
								exp_amount.moveToNext();
							}
						}
					}

					app.setQuantity("1");
					app.setProductcode("Expense");
					app.setProductname("Expense");
					app.setProductnote(notes);
					app.setProductprice(total.toPlainString());
					app.setProducttotal(total.toPlainString());
					app.setSymbol(app.getCurrency());
					app.setPrice(total.toPlainString());
					app.setProductid("2");
					// The invoice customer comes from custid of the tapped row, even though the
					// amounts were queried by customerID.
					app.setCustomerID(custid);
					app.setBillingadd(billadd);
					app.setCompanyname(comp);
					app.setPhone(phone);
					app.setUsermail(email);

					app.setLists(true);
					if (!(custid == null) & !(email == null)) {
						Intent chq = new Intent(v.getContext(), InvoiceEditForm.class);
						chq.putExtra("redirect", "no");
						chq.putExtra("exp", "Expense");
						chq.putExtra("expid", expenseid);
						chq.putExtra("mulexp", "1");
						chq.putStringArrayListExtra("ExpennseArray",(ArrayList<String>) ExpennseArray);
						startActivity(chq);
						finish();
					} else {
						Toast.makeText(getBaseContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
					}
				}
			});
			cancelexpense.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});

			dialogoption.show();
		}
	}
}

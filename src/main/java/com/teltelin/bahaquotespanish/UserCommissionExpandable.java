/*
 * Shows each user's commission total as a group in an expandable list, with that user's commission
 * rows as children, and lets a child tap open an expense action dialog. onResume starts
 * Expenselist, whose onPostExecute reads every user from the local database. For each user it
 * reads the commission rows and fills four maps keyed by the group title, then builds a
 * UserCommissionAdapter from them. A child tap loads the matching expense and customer into shared
 * fields, which the dialog buttons later read to start AddExpense through Task6 or to start
 * InvoiceEditForm. Values for the next screen travel through the MyApp singleton and intent
 * extras.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.HttpClient;

/**
 * Of the four listener interfaces, onClick toggles expand and collapse for all groups, and
 * onItemSelected maps a spinner choice to a customer ID and reloads. onItemClick,
 * onNothingSelected and onTouch do nothing.
 */
public class UserCommissionExpandable extends AppCompatActivity implements
		View.OnClickListener,AdapterView.OnItemSelectedListener,android.widget.AdapterView.OnItemClickListener,View.OnTouchListener {
	LinearLayout linearview;

	ImageView expandclick;
	boolean expandallclick = true;
	/**
	 * True while all groups are expanded by the expandclick icon. onClick flips it each time the
	 * icon is tapped.
	 */
	boolean click = false;
	/**
	 * The group onGroupExpanded last let open. It starts at 0, so the first expansion of group 0
	 * collapses nothing.
	 */
	int lastExpandedGroupPosition=0;
	Button inquote,paid,unbilled,home;
	Button btn_bydate,btn_byycustomer;
	ImageButton search,addexpense;
	EditText searchedit;
	/**
	 * A group index spared by collapse-all. At -1 it matches no real index, so collapse-all closes
	 * every group.
	 */
	int groupPositions = -1;


	ListView listView;
	ExpenseListViewAdapter adapter;

	/**
	 * The first four lists run in parallel for one user's children, so index i in each describes
	 * the same commission row. ExpennseArray collects the expense IDs handed to InvoiceEditForm
	 * when several expenses are converted at once.
	 */
	List<String> getchildlist,getchildexpid,getchildcust,getchildamount,ExpennseArray = new ArrayList<>();
	/**
	 * Group titles, which are user names, and their formatted totals. Both are filled in the same
	 * order, so index g of each belongs to the same group.
	 */
	List<String> expandableListTitle,expandableListAmount;
	List<Expense_model> rowItems;
	ExpandableListView expandableListView;
	UserCommissionAdapter expandableListAdapter;
	/**
	 * Child data keyed by group title. Two groups with the same title share one key, and the later
	 * put replaces the earlier group's children.
	 */
	HashMap<String, List<String>> expandableListDetail,expandableChildAmount,expandableChildExpid,expandableChildCust;
	DataBaseHandler dataBaseHandler;
	Spinner customerselectspinner ;
	/**
	 * A one-element holder for the expense image string, passed whole to app.setStringimageDetail.
	 */
	public String[] imagestr = new String[1];


	public String[] expinvoiceno = new String[800];
	public String[] expdate = new String[800];
	public String[] expcategory = new String[800];
	public String[] expcompany = new String[800];
	public String[] expamount = new String[800];
	public String[] expstatus = new String[800];
	public String[] companyname = new String[800];
	public String[] customerid = new String[800];


	/**
	 * Process-wide singletons. Values set on MyApp here are what the invoice and expense screens
	 * read after this activity starts them.
	 */
	MyApp app = MyApp.getInstance();
	App_Url appurl=App_Url.getInstance();
	String result,dateformat;
	Context context=this;
	HttpClient httpClient;
	ProgressDialog proDialog;
	/**
	 * Filled by the child-click lookup and by Task6, then read later by the dialog buttons. The
	 * buttons therefore see whatever the most recent lookup left, including values from an earlier
	 * tap if a lookup found no rows.
	 */
	String comp,category,getcustomerName,getcustomerid,logintype,customid,billadd,company,custid,cusid,notes,date,email,phone,amount,expenseid,refno,pay_no,expnewcat;
	String store,userid,symbol,format,thoushand,place;
	String emailid,usercode;
	List<customer_model> list;
	String passdate,currency;
	/**
	 * The child-click dialog appears only while this is "0". onCreate also publishes it to MyApp
	 * as the expense status.
	 */
	String status = "0";
	String customerName = "";
	String customerID = "";

	String ACTIVE="",EMAIL="",MAX="",CUSTID="",USERID="",STOREID="",COLNAME="",LIKE="",TOTAL= "";
	String spin,searchword;
	/**
	 * Chooses between two readings of a group title. When true the title is treated as a customer
	 * name, Expensetype becomes "1", and multi-convert looks the customer up by name. When false
	 * Expensetype is "0" and the title is passed as a date.
	 */
	boolean checkspiner=false;

	private GestureToSwipeExpense detector;


	/**
	 * Wires the toolbar, database handler, preferences and list listeners. Data loading itself
	 * waits for onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commision_expandable);

		Toolbar toolbar=(Toolbar)findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		System.out.println("Expence_List onCreate");
		dataBaseHandler = new DataBaseHandler(this);
		// open() returns the handler to use, so the field is reassigned to its result before any
		// query runs.
		dataBaseHandler = dataBaseHandler.open();
		expandclick = (ImageView) findViewById(R.id.expandclick);
		expandclick.setOnClickListener(this);
		expandclick.setBackgroundResource(R.drawable.expand1);
		// Must run before any dialog button: it stores the currency in MyApp, and the convert
		// buttons copy it back with app.getCurrency().
		loadPreferences();
		customerselectspinner = (Spinner) findViewById(R.id.customerselectspinner);

		// Empty collections stand in until Expenselist replaces them, so listeners reading the
		// fields before the first load see empty data rather than null.
		getchildlist = new ArrayList<>();
		getchildexpid = new ArrayList<>();
		getchildcust = new ArrayList<>();
		getchildamount = new ArrayList<>();
		ExpennseArray = new ArrayList<>();
		expandableListTitle = new ArrayList<String>();
		expandableListAmount = new ArrayList<String>();
		expandableListDetail = new HashMap<String, List<String>>();
		expandableChildAmount = new HashMap<String, List<String>>();
		expandableChildExpid = new HashMap<String, List<String>>();
		expandableChildCust = new HashMap<String, List<String>>();
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		app.setExpensestatus(status);

		app.setExpchkspiner("false");
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});

		expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});





		// Child taps resolve the tapped row's ID, load its expense and customer, and then, only
		// when status is "0", show the action dialog.
		expandableListView.setOnChildClickListener( new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
			{

				expandableListAdapter.getChildId(groupPosition, childPosition);
				// The group title selects the key, and the child index picks from that group's ID
				// list, which Expenselist filled from the OrderNo column. For group "alice", child
				// 2, the value is the third OrderNo stored for "alice".
				String value= expandableChildExpid.get(expandableListTitle.get(groupPosition)).get(childPosition) ;
                                // Both branches set passdate to the group title. Only the
                                // Expensetype flag in MyApp differs between them.
                                if(checkspiner==true){
                                    passdate = expandableListTitle.get(groupPosition);
                                    app.setExpensetype("1");
                                }else if(checkspiner==false){
                                    passdate = expandableListTitle.get(groupPosition);
                                    app.setExpensetype("0");
                                }

                                if (status.equals("0")) {
                                    try{
                                        // Each row overwrites the shared fields, so with several
                                        // matching rows the last row's expense and customer values
                                        // are the ones left.
                                        Cursor cursorfromid = dataBaseHandler.getExpenseListFromID(value);
                                        if (cursorfromid.getCount() != 0) {
                                            for (int i = 0; i < cursorfromid.getCount(); i++) {
                                                expenseid = cursorfromid.getString(cursorfromid.getColumnIndex("ExpenseID"));
                                                amount = cursorfromid.getString(cursorfromid.getColumnIndex("Amount"));
                                                notes = cursorfromid.getString(cursorfromid.getColumnIndex("Notes"));
                                                custid = cursorfromid.getString(cursorfromid.getColumnIndex("CustomerID"));
                                                Cursor customervalue = dataBaseHandler.getCustomerValue(custid);
                                                // The email, company, phone and billing address
                                                // fields change only when the customer exists.
                                                // Otherwise they keep earlier values, which may be
                                                // null.
                                                if (customervalue.getCount() != 0) {
                                                    email = customervalue.getString(customervalue.getColumnIndex("CEmail"));
                                                    comp = customervalue.getString(customervalue.getColumnIndex("CompanyName"));
                                                    phone = customervalue.getString(customervalue.getColumnIndex("CPhoneNo"));
                                                    // Billing address, city, state, zip code and country
                                                    // are joined with single spaces, and a trailing
                                                    // space is added.
                                                    billadd = customervalue.getString(customervalue.getColumnIndex("BillingAddress")) + " " + customervalue.getString(customervalue.getColumnIndex("BillingCity")) + " " + customervalue.getString(customervalue.getColumnIndex("BillingState")) + " " + customervalue.getString(customervalue.getColumnIndex("BillingZipCode")) + " " + customervalue.getString(customervalue.getColumnIndex("BillingCountry"))+" ";
                                                }

                                                cursorfromid.moveToNext();
                                            }
                                        }
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                        final Dialog dialogoption = new Dialog(context);
                                        dialogoption.setContentView(R.layout.expenselistclick_expand_dialog);
                                        dialogoption.setTitle(R.string.Expense);
                                        Button saveexpense = (Button) dialogoption.findViewById(R.id.saveexpense);
                                        Button convertexpense = (Button) dialogoption.findViewById(R.id.convertexpense);
                                        Button cancelexpense = (Button) dialogoption.findViewById(R.id.cancelexpense);
                                        Button convertmultipleexpense = (Button) dialogoption.findViewById(R.id.convertmultipleexpense);
                                        // Edit path. Task6 reloads the full expense for expenseid
                                        // and then opens AddExpense in update mode.
                                        saveexpense.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogoption.dismiss();
                                                new Task6().execute(store);

                                            }
                                        });
                                        // Converts every expense for the customer into one
                                        // invoice. The matching IDs go to InvoiceEditForm as the
                                        // ExpennseArray extra, with mulexp set to "1".
                                        convertmultipleexpense.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogoption.dismiss();
                                                if (checkspiner==true) {
                                                    // A fresh list per tap, so IDs from an earlier
                                                    // conversion are not carried over.
                                                    ExpennseArray = new ArrayList<>();
                                                    // Resolves the group title as a customer name to a
                                                    // CustId. If nothing matches, customid keeps its
                                                    // previous value.
                                                    Cursor names = dataBaseHandler.getExpensebyCustomerName(passdate);
                                                          if (names.getCount() != 0) {
                                                            customid = names.getString(names.getColumnIndex("CustId"));
                                                          }
                                                    Cursor cursor3 = dataBaseHandler.getExpensebyCustomer(customid);
                                                    if (cursor3.getCount() != 0) {
                                                        for (int k = 0; k < cursor3.getCount(); k++) {
                                                            cursor3.getString(cursor3.getColumnIndex("Amount"));
                                                            String expId = cursor3.getString(cursor3.getColumnIndex("ExpenseID"));
                                                            ExpennseArray.add(expId);
                                                            cursor3.moveToNext();
                                                        }
                                                    }
                                                } else if(checkspiner==false){
                                                    ExpennseArray = new ArrayList<>();
                                                    // Uses the custid from the tapped row and the group
                                                    // title as the date to collect that customer's
                                                    // expense IDs for it.
                                                    Cursor cursor3 = dataBaseHandler.getExpenseAmountbyCustomer(custid,passdate);
                                                    if (cursor3.getCount() != 0) {
                                                        for (int k = 0; k < cursor3.getCount(); k++) {
                                                            String expId = cursor3.getString(cursor3.getColumnIndex("ExpenseID"));
                                                            ExpennseArray.add(expId);
                                                            cursor3.moveToNext();
                                                        }
                                                    }
                                                }
                                                // The expense is staged in MyApp as a single line
                                                // item: quantity 1, product ID "2", and price and
                                                // total both equal to the expense amount.
                                                app.setQuantity("1");
                                                app.setExpensedate(passdate);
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
                                                Boolean custbol = false;
                                                // Conversion needs both a customer ID and an email.
                                                // Email is only set when the customer lookup found a
                                                // row, so an expense with no stored customer ends at
                                                // the toast below.
                                                if((custid!=null)&(email!=null))
                                                    custbol=true;
                                                else
                                                    custbol=false;
                                                if(custbol){
                                                    Intent intent = new Intent(view.getContext(), InvoiceEditForm.class);
                                                    intent.putExtra("redirect", "no");
                                                    intent.putExtra("exp", "Expense");
                                                    intent.putExtra("expid", expenseid);
                                                    intent.putExtra("mulexp", "1");
                                                    // The cast holds because every assignment to
                                                    // ExpennseArray in this class creates an ArrayList.
                                                    intent.putStringArrayListExtra("ExpennseArray", (ArrayList<String>) ExpennseArray);
                                                    startActivity(intent);
                                                    // Closes this list so that going back from the
                                                    // invoice form does not return to it.
                                                    finish();}
                                                else
                                                {Toast.makeText(getBaseContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();}
                                            }
                                        });
                                        // Converts only the tapped expense. mulexp is "0" and no
                                        // ID list is attached.
                                        convertexpense.setOnClickListener(new View.OnClickListener() {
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
                                                Boolean custbol = false;
                                                if((custid!=null)&(email!=null))
                                                    custbol=true;
                                                else
                                                    custbol=false;
                                                if(custbol){
                                                    Intent intent = new Intent(v.getContext(), InvoiceEditForm.class);
                                                    intent.putExtra("redirect", "no");
                                                    intent.putExtra("exp", "Expense");
                                                    intent.putExtra("expid", expenseid);
                                                    intent.putExtra("mulexp", "0");
                                                    startActivity(intent);
                                                    finish();}
                                                else{Toast.makeText(getBaseContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();}

                                            }
                                        });
                                        cancelexpense.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogoption.dismiss();
                                            }
                                        });
                                        dialogoption.show();
                                }
                                // Returning false leaves the child click unconsumed, so the list's
                                // default click handling still runs.
                                return false;
                            }
                        });


    }
    /**
     * Missing keys come back as null. The number and date format values are passed as-is to
     * FormatList.numberformat and Expense_model in Expenselist.
     */
    private void loadPreferences() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        store = settings.getString("storeid", null);
        userid = settings.getString("userid", null);
        symbol = settings.getString("currency", null);
        format = settings.getString("format", null);
        thoushand = settings.getString("thoushand", null);
        place = settings.getString("place", null);
        dateformat = settings.getString("dateformat", null);
        app.setCurrency(symbol);
    }


    /**
     * All three checks must pass: an active network exists, it is available, and it is connected.
     * getActiveNetworkInfo is queried again for each check.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPostExecute of this task runs on the main thread after onResume returns. The adapter
        // built below is therefore replaced by the one Expenselist builds.
        new Expenselist().execute(store);


        getchildlist = new ArrayList<>();
        getchildexpid = new ArrayList<>();
        getchildcust = new ArrayList<>();
        getchildamount = new ArrayList<>();
        expandableListDetail = new HashMap<String, List<String>>();
        expandableChildAmount = new HashMap<String, List<String>>();
        expandableChildExpid = new HashMap<String, List<String>>();
        expandableChildCust = new HashMap<String, List<String>>();
        // Built on the current title and amount lists but not attached to the view. Until
        // Expenselist finishes, it only serves getGroupCount in onClick.
        expandableListAdapter = new UserCommissionAdapter(context, expandableListTitle, expandableListAmount,
                expandableListDetail,expandableChildAmount,expandableChildCust,expandableChildExpid);
        expandableListAdapter.notifyDataSetInvalidated();
    }


 
      /**
       * Tapping the icon toggles between expanding every group and collapsing every group except
       * groupPositions, and swaps the icon to match.
       */
      @Override
      public void onClick(View v) {
                 switch(v.getId()){
                 case R.id.expandclick:
                      try
                           {
                                                if (!click) {
                                                    click = true;
                                                    expandclick.setBackgroundResource(R.drawable.collapse1);
                                                    // After a load with no rows the adapter is null. The
                                                    // exception thrown here is caught below and the
                                                    // toggle state has already flipped.
                                                    int count = expandableListAdapter.getGroupCount();
                                                    for (int i = 0; i < count; i++) {
                                                        expandableListView.expandGroup(i);
                                                    }
                                                } else if (click) {
                                                    click = false;
                                                    expandclick.setBackgroundResource(R.drawable.expand1);
                                                    int count = expandableListAdapter.getGroupCount();
                                                    for (int i = 0; i < count; i++) {
                                                        if(i!=groupPositions)
                                                        expandableListView.collapseGroup(i);
                                                    }
                                                }
                           }
                    catch(Exception e){
                           e.printStackTrace();
                  }
                break;
            }
        }

    /**
     * Finds the customer whose trimmed company name equals the chosen text, ignoring case. The
     * last match wins, and onResume then reloads the list.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch(parent.getId())
        {
            case R.id.customerselectspinner:
                String selectedCustName = parent.getItemAtPosition(position).toString();
                for(customer_model cust: list){
                    if(cust.getCompanyname().trim().equalsIgnoreCase(selectedCustName)){
                        customerID = cust.getCompanyID();
                    }
                }
                onResume();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Collapses the previously expanded group so that only one stays open, then remembers the new
     * one. Re-expanding the same group collapses nothing.
     */
    public void onGroupExpanded(int groupPosition) {
        if(groupPosition != lastExpandedGroupPosition){
            expandableListView.collapseGroup(lastExpandedGroupPosition);
        }
        lastExpandedGroupPosition = groupPosition;
    }




    /**
     * Shows a blocking progress dialog, then on the main thread reloads the expense for expenseid.
     * It then opens AddExpense with all fields as extras for an update.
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
        protected String doInBackground(String... params) {

            // No background work happens; the task returns the activity's result field, and all
            // loading is done in onPostExecute.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {

                System.out.println("sucess");

                // Overwrites amount, notes and the other shared fields from the expense row. If no
                // row matches, they keep the values left by the child-click lookup.
                Cursor cursor = dataBaseHandler.getExpenseValue(expenseid);
                if(cursor.getCount()!=0){
                    amount = cursor.getString(cursor.getColumnIndex("Amount"));
                    category = cursor.getString(cursor.getColumnIndex("Category"));
                    date = cursor.getString(cursor.getColumnIndex("ExpenseDate"));
                    notes = cursor.getString(cursor.getColumnIndex("Notes"));
                    cusid = cursor.getString(cursor.getColumnIndex("CustomerID"));
                    refno= cursor.getString(cursor.getColumnIndex("ReferenceNo"));
                    pay_no= cursor.getString(cursor.getColumnIndex("Payee"));
                    expnewcat= cursor.getString(cursor.getColumnIndex("ExpenseStatus"));

                    Cursor cursor2 = dataBaseHandler.getCustomerValue(cusid);
                    if(cursor2.getCount()!=0){
                        company = cursor2.getString(cursor2.getColumnIndex("CompanyName"));
                    }
                    // Cleared first, so an expense without a row does not inherit the previous
                    // expense's image.
                    app.setStringimageDetail(null);
                    Cursor cursor1 = dataBaseHandler.getExpenseValue(expenseid);
                    if(cursor1.getCount()!=0){
                        imagestr[0] = cursor1.getString(cursor1.getColumnIndex("ExpenseImage_byte"));
                        app.setStringimageDetail(imagestr);
                    }
                }
            } catch (Exception e) {
                // The dialog was already dismissed above; this second dismiss runs only on the
                // error path.
                proDialog.dismiss();
                e.printStackTrace();
            }

            // Starts even after an exception, sending whatever the fields currently hold. This
            // activity is not finished, so back returns here.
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
            i.putExtra("form", "edit");
            startActivity(i);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }


    /**
     * Rebuilds all group and child data from the database in onPostExecute, then attaches a new
     * adapter. When there are no users, it clears the list instead.
     */
    class Expenselist extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

        }

        @Override
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            try {
                // Every collection is replaced instead of cleared, so adapters built from the old
                // lists keep their old data.
                getchildlist = new ArrayList<>();
                getchildexpid = new ArrayList<>();
                getchildcust = new ArrayList<>();
                getchildamount = new ArrayList<>();
                expandableListTitle = new ArrayList<String>();
                expandableListAmount = new ArrayList<String>();
                expandableListDetail = new HashMap<String, List<String>>();
                expandableChildAmount = new HashMap<String, List<String>>();
                expandableChildExpid = new HashMap<String, List<String>>();
                expandableChildCust = new HashMap<String, List<String>>();
                customerName= "";
                getcustomerName="";

                Expense_model exp = null;
                // One row per user, giving the UserName group title, the CreatedBy key used for
                // the child query, and the TotalCom total.
                Cursor cursor = dataBaseHandler.getCommisionAllUsers();
                if (cursor.getCount() != 0) {
                    for (int k = 0; k < cursor.getCount(); k++) {
                        exp = new Expense_model();
                        String userId = cursor.getString(cursor.getColumnIndex("UserName"));
                        String userame = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String totalcomm = cursor.getString(cursor.getColumnIndex("TotalCom"));
                        // Formats the total using the format, thousands separator and decimal
                        // place preferences read in loadPreferences.
                        String total = FormatList.numberformat(totalcomm, format, thoushand, place);
                        exp.setExpamount(total);
                        exp.setExpdateformat(dateformat);

                        expandableListTitle.add(userId);
                        expandableListAmount.add(total);

                        // Compares references, not text. Only a title that is the very same object
                        // as the empty literal skips loading children.
                        if(userId!="") {
                            customerName = "";
                            // New lists per user, so each group's map entry holds its own children
                            // instead of one list shared by every group.
                            getchildlist = new ArrayList<>();
                            getchildexpid = new ArrayList<>();
                            getchildcust = new ArrayList<>();
                            getchildamount = new ArrayList<>();
                            // Children are fetched by the CreatedBy value, not by the UserName
                            // shown as the title.
                            Cursor quote = dataBaseHandler.getCommissionByQID(userame);
                            for (int j = 0; j < quote.getCount(); j++) {
                                // Each child row places CreateDate in the detail list, OrderNo in
                                // the ID list, QuoteNo in the customer list, and the formatted
                                // commission in the amount list.
                                String custype = quote.getString(quote.getColumnIndex("CreateDate"));
                                String invoiceno = quote.getString(quote.getColumnIndex("OrderNo"));
                                quote.getString(quote.getColumnIndex("QuoteID"));
                                String status = quote.getString(quote.getColumnIndex("QuoteNo"));
                                String amout = quote.getString(quote.getColumnIndex("TotalCommission"));
                                String amount = FormatList.numberformat(amout, format, thoushand, place);
                                getchildlist.add(custype);
                                getchildexpid.add(invoiceno);
                                getchildcust.add(status);
                                getchildamount.add(amount);

                                quote.moveToNext();
                            }
                            // Only the pass where s equals k stores anything. For the third user
                            // (k = 2), its lists go under expandableListTitle.get(2), the title
                            // just added.
                            for (int s = 0; s <= expandableListTitle.size(); s++) {
                                if (k == s) {
                                    expandableListDetail.put(expandableListTitle.get(s), getchildlist);
                                    expandableChildAmount.put(expandableListTitle.get(s), getchildamount);
                                    expandableChildExpid.put(expandableListTitle.get(s), getchildexpid);
                                    expandableChildCust.put(expandableListTitle.get(s), getchildcust);
                                    // Rebuilt for every user. Only the adapter from the last user
                                    // is attached, and it already holds all groups.
                                    expandableListAdapter = new UserCommissionAdapter(context, expandableListTitle, expandableListAmount,
                                            expandableListDetail, expandableChildAmount, expandableChildCust, expandableChildExpid);
                                }
                            }
                        }
                        cursor.moveToNext();
                    }
                    // Invalidating right after attaching makes the list redraw from the new
                    // adapter.
                    expandableListView.setAdapter(expandableListAdapter);
                    expandableListAdapter.notifyDataSetInvalidated();
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(),R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    // A null adapter empties the list view. Code reading expandableListAdapter
                    // must then expect null.
                    expandableListAdapter = null;
                    expandableListView.setAdapter(expandableListAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();}
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
   
   
    

     /**
      * The toolbar up arrow finishes the activity and reports the item as handled. Other items go
      * to the superclass.
      */
     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
     switch(item.getItemId()){
     case android.R.id.home:
         finish();
           break;
     default:
         return super.onOptionsItemSelected(item);
     }
     return true;
 }

    /**
     * Returning false never consumes the touch, so normal click and scroll handling continue.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }




    /**
     * Does nothing when called.
     */
    public void onDoubleTap() {

    }

}

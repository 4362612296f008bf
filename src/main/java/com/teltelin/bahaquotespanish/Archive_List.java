/*
 * Shows archived quote records in three tabs (unpaid "UP", partly paid "PP", paid "PA"), read from
 * the local database through DataBaseHandler. The user can search, swipe between tabs, open,
 * restore or delete an entry, or delete several at once. Every reload goes through onResume, which
 * builds an empty adapter and starts Taskinvoicelist; its onPostExecute runs the query chosen by
 * the order and searchintent fields and fills the rows. A row click re-runs that same query to
 * find the tapped record and stores its ids and totals in fields, which the option dialog and
 * Task6 then read. Task6 gathers the header, customer, payments and product and expense lines into
 * parallel lists and hands them to Archive_Detail in one Intent.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AbsListView.MultiChoiceModeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotegesture.GestureToSwipeArchive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click and touch listener, and it is handed to GestureToSwipeArchive as
 * the target that receives onSwipe.
 */
@SuppressWarnings("deprecation")
public class Archive_List extends AppCompatActivity  implements OnClickListener , OnItemClickListener,OnTouchListener{
	Button partial,unpaid,home,paid,payment;
	TextView enddate,strdate;
	EditText searchedit;
	String mobno,subject,cadd,cusid,cadd2,grandtotal,balance,discountmain,custname,stsubtotal,salespersonname;
	static final int DATE_DIALOG_ID = 0;
	ImageButton addinvoice,search,rec;
	ListView listView;
	/**
	 * Shared by Taskinvoicelist and Task6: each task's onPreExecute replaces it with a new spinner
	 * and shows it, and that task's onPostExecute dismisses it.
	 */
	ProgressDialog proDialog;
	/**
	 * Receives every touch from dispatchTouchEvent and reports swipes back through onSwipe.
	 */
	private GestureToSwipeArchive detector;
	/**
	 * Recreated on each onResume over a fresh rowItems list; selection mode reads the checked rows
	 * from it.
	 */
	InvoicelistviewAdapterStatus adapter;
	String user,getcompid,logintype,searchword,textfrom,textto,textcc,textmain,textsub,emailto,spin,addreq,ctotal;
	int prono;
	String result,store,userid,format,thoushand,place,currency,dateformat;
	DataBaseHandler dataBaseHandler;
	String taxtype,taxname2,taxname3,str1;
	String tax2,tax3,inclusive2,inclusive3;

	String check = "No";
	String strval = "yes";
	/**
	 * salesOrderStatus "I" is passed as the status argument to both list queries.
	 */
	String salesOrderStatus = "I", custId = "", createDate, emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName = "", taxAmntPer = "", curNm = "",companyName = "",cEmail1="",cPhoneNo="",status;
	String active = "", billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String saleTaxAmnt = "";
	public String[] Imagestring = new String[5];	 
	List<String> Productcode = new ArrayList<String>(); 
	List<String> Products = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	/**
	 * Selected tab: "UP" for the unpaid button, "PP" for partial and "PA" for paid. It goes to
	 * every list query and to the header lookup in Task6, and onSwipe steps through the tabs in
	 * the order UP, PP, PA.
	 */
	String order = "UP";
	
	String cshiptotal,cname,cmail,cphone,cquotestage,cquoteterms,colName;
	Boolean b = true;
	/**
	 * quoteid is set by onItemClick for the tapped row, then read by the dialog buttons and by
	 * Task6; the bulk delete in mulselection also overwrites it.
	 */
	String quoteid,invoiceid,quoteno,taxname;
	String total;
	List<String> Productgrandtotal = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	App_Url appurl = App_Url.getInstance();	  
	/**
	 * Filled by Taskinvoicelist.onPostExecute in cursor order, so list positions line up with the
	 * cursor positions that onItemClick walks.
	 */
	List<Invoice_model> rowItems;
	
	ArrayList<String> arraYlist=new ArrayList<String>();
	String cEmail,CMobile;
	      
	String coountselected;
	/**
	 * "search" makes both the list load and the row lookup use searchIncoices with searchword; any
	 * other value uses the full query. The tab buttons and onRestart reset it, but swipes do not.
	 */
	String searchintent = "";
	String cexpirydate, cproductcode, cproductname ,csub,discription,cdiscription;  
	
	String inclusive;
	Context context = this;
	String finalservice,cqty;
	String csubtotal,cdiscount,ctaxper,cgranttotal,ctaxtotal,cdate;  
	String camount,ccategory,cnotes,cpayrcv,cproductamount,cterms,ctotalepnse;
	Date date2,date3;

	MyApp app= MyApp.getInstance();
	  
	/**
	 * Balance and received amounts for the tapped quote, kept as text. They start at "0.00" and
	 * are recomputed by onItemClick and again by Task6.
	 */
	String shiptotal,paybalance="0.00",payrecived="0.00",paybalanceOnResume="0.00",payrecivedOnResume="0.00";				
	 
	String customerid,stage,symbol,usercode,username;
	MyProgressDialog pd;

	final int N = 30;
	String  companyname;
	String term;
	  
	/**
	 * Running sum of payment rows in onItemClick; Task6 keeps its own sum in amountTotal.
	 */
	float toatlAmount=0;
	float toatlAmountOnResume=0;
	float amountTotal=0;
	String expenses="",expid="";

	/**
	 * Passed as the archive argument to getInvoiceAllValue and to the count check through
	 * getIncoiceAllList.
	 */
	String archive = "true";

	/**
	 * Image names for the tapped quote. The array is cleared on each row click and has five slots,
	 * filled in cursor order.
	 */
	public String[] imagestr = new String[5];

	/**
	 * The database is opened first because every listener and task queries dataBaseHandler. Setup
	 * failures are printed and passed to SendMail.showErrorLogCat. The list itself is loaded by
	 * the onResume that follows, not here.
	 */
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	
	        setContentView(R.layout.activity_layout_archive);
	
	        dataBaseHandler = new DataBaseHandler(this); 
    		// open() returns the handler to use, so its result replaces the field.
    		dataBaseHandler = dataBaseHandler.open(); 

 	       try {
	            loadPreferences();
	
	            final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
	            setSupportActionBar(toolbar);
	            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	            getSupportActionBar().setDisplayShowHomeEnabled(true);
	            paid = (Button) findViewById(R.id.paid_list);
	            // A view keeps only its last click listener, so the anonymous tab listeners below
	            // replace these, and this activity's empty onClick is never reached from the three
	            // buttons.
	            paid.setOnClickListener(this);
	            unpaid = (Button) findViewById(R.id.unpaid_list);
	            unpaid.setOnClickListener(this);
	            partial = (Button) findViewById(R.id.partial_list);
	            partial.setOnClickListener(this);
	            search = (ImageButton) findViewById(R.id.searchinvoicelist);
	            // The search dialog's button stores the trimmed text in searchword, marks
	            // searchintent as "search" and reloads.
	            search.setOnClickListener(new OnClickListener() {
            
	                       public void onClick(View v) {
	                           // custom dialog
	                           final Dialog dialog = new Dialog(context);
	                           dialog.setContentView(R.layout.invoice_search);
	                           dialog.setTitle(R.string.Search);
	                           Button search = (Button) dialog.findViewById(R.id.search_button);
	                           searchedit = (EditText) dialog.findViewById(R.id.searchtext);
	                           search.setOnClickListener(new OnClickListener() {
	                               public void onClick(View v) {
	                                   searchword = searchedit.getText().toString().trim();
	
	                                   // Every Q and q is removed before searching, so the input
	                                   // "Q57" searches for "57" and "qw5" searches for "w5".
	                                   boolean invoice = searchword.contains("Q");
	                                   boolean estimate = searchword.contains("q");
	                                   if (invoice == true) {
	                                       searchword = searchword.replace("Q", "");
	                                   }
	                                   if (estimate == true) {
	                                       searchword = searchword.replace("q", "");
	                                   }
	                                   System.out.print("searchword :" + searchword);
	                                   dialog.dismiss();
	                                   searchintent = "search";
	                                   // onResume is called directly as the reload entry point
	                                   // here, not as a lifecycle event.
	                                   onResume();
	                               }
	                           });
	                           dialog.show();
	                       }
	            });
	            // Each tab button marks itself with whitebg and black text and gives the other two
	            // btnbg and white text. It then sets order, clears any search and reloads. The
	            // swipe methods further down repeat the same visual steps.
	            paid.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View arg0) {
	                    order = "PA";
	                    paid.setBackgroundResource(R.drawable.whitebg);
	                    unpaid.setBackgroundResource(R.drawable.btnbg);
	                    partial.setBackgroundResource(R.drawable.btnbg);
              
	                    paid.setTextColor(Color.parseColor("#000000"));
	                    unpaid.setTextColor(Color.parseColor("#FFFFFF"));
	                    partial.setTextColor(Color.parseColor("#FFFFFF"));
              
	                    searchintent = "";
	                    onResume();
	                }
	            });
	
	            unpaid.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    order = "UP";
	                    paid.setBackgroundResource(R.drawable.btnbg);
	                    unpaid.setBackgroundResource(R.drawable.whitebg);
	                    partial.setBackgroundResource(R.drawable.btnbg);
	
	                    paid.setTextColor(Color.parseColor("#FFFFFF"));
	                    unpaid.setTextColor(Color.parseColor("#000000"));
	                    partial.setTextColor(Color.parseColor("#FFFFFF"));

	                    searchintent = "";
	                    onResume();
	
	                }
	            });
	
	            partial.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    order = "PP";
	                    paid.setBackgroundResource(R.drawable.btnbg);
	                    unpaid.setBackgroundResource(R.drawable.btnbg);
	                    partial.setBackgroundResource(R.drawable.whitebg);
	
	                    paid.setTextColor(Color.parseColor("#FFFFFF"));
	                    unpaid.setTextColor(Color.parseColor("#FFFFFF"));
	                    partial.setTextColor(Color.parseColor("#000000"));
	
	                    searchintent = "";
		                 onResume();

	                }
	            });

	            listView = (ListView) findViewById(R.id.listinvoice);
	            listView.setOnTouchListener(this);
	            // The activity is passed both as the context and as the receiver of onSwipe.
	            detector = new GestureToSwipeArchive(Archive_List.this,this);
	
	        } catch (Exception e) {
	            e.printStackTrace();
	            SendMail.showErrorLogCat(e);
	        }
	    }
	
	    @Override
	    protected void onRestart() {
	        // Clears the search, so the onResume that follows a restart shows the whole tab.
	        super.onRestart();
	        System.out.println("onRestart");
	        searchintent = "";
	    }
	
	    /**
	     * Reads the default shared preferences. Every key except companyid defaults to null;
	     * companyid defaults to "0". The currency is also stored in the MyApp singleton.
	     */
	    private void loadPreferences() {
	        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	        store = sharedPreferences.getString("storeid", null);
	        userid = sharedPreferences.getString("userid", null);
	        currency = sharedPreferences.getString("currency", null);
	        format = sharedPreferences.getString("format", null);

	        thoushand = sharedPreferences.getString("thoushand", null);
	        place = sharedPreferences.getString("place", null);
	        dateformat = sharedPreferences.getString("dateformat", null);
	        logintype = sharedPreferences.getString("logintype", null);
	        usercode = sharedPreferences.getString("usercode", null);
            getcompid  = sharedPreferences.getString("companyid", "0");
            app.setCurrency(currency);    
	    }
	    
	    // direction codes come from GestureToSwipeArchive
	    public void onSwipe(int direction) {

        	// A left swipe moves one tab toward paid (UP to PP, PP to PA), and a right swipe moves
        	// one tab toward unpaid (PA to PP, PP to UP). A left swipe on PA or a right swipe on
        	// UP does nothing.
        	switch (direction) {
            case GestureToSwipeArchive.SWIPE_LEFT:

                if (order.equals("UP"))
                    partiallyPaidSelected();
                else if (order.equals("PP"))
                    paidSelected();

                break;
            case GestureToSwipeArchive.SWIPE_RIGHT:

                if (order.equals("PA"))
                    partiallyPaidSelected();
                else if (order.equals("PP"))
                    unBilledSelected();

                break;

        }
	}
	
	    /**
	     * Double taps need no action on this screen.
	     */
	    public void onDoubleTap() {
	    }
	    
	    @Override
	    public boolean dispatchTouchEvent(MotionEvent event) {
	        // Every touch reaches the detector before normal dispatch, so swipes are seen anywhere
	        // on screen while the list still scrolls and takes clicks.
	        detector.onTouchEvent(event);
	        return super.dispatchTouchEvent(event);
		
		}
		
	    /**
	     * Switches to the unpaid tab and reloads. Unlike the unpaid button, it leaves searchintent
	     * unchanged, so a swipe keeps an active search. partiallyPaidSelected and paidSelected
	     * work the same way for their tabs.
	     */
	    public void unBilledSelected() {

	        order = "UP";
	        paid.setBackgroundResource(R.drawable.btnbg);
        unpaid.setBackgroundResource(R.drawable.whitebg);
	        partial.setBackgroundResource(R.drawable.btnbg);

	        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unpaid.setTextColor(Color.parseColor("#000000"));
	        partial.setTextColor(Color.parseColor("#FFFFFF"));
	        onResume();
	    }
	
	    public void partiallyPaidSelected() {
	
	        order = "PP";
	        paid.setBackgroundResource(R.drawable.btnbg);
	        unpaid.setBackgroundResource(R.drawable.btnbg);
	        partial.setBackgroundResource(R.drawable.whitebg);

	        paid.setTextColor(Color.parseColor("#FFFFFF"));
	        unpaid.setTextColor(Color.parseColor("#FFFFFF"));
	        partial.setTextColor(Color.parseColor("#000000"));
	        onResume();
	    }
	
	    public void paidSelected() {
	
	        order = "PA";
	        paid.setBackgroundResource(R.drawable.whitebg);
	        unpaid.setBackgroundResource(R.drawable.btnbg);
	        partial.setBackgroundResource(R.drawable.btnbg);

	        paid.setTextColor(Color.parseColor("#000000"));
	        unpaid.setTextColor(Color.parseColor("#FFFFFF"));
	        partial.setTextColor(Color.parseColor("#FFFFFF"));
	        onResume();
	    }
	
	    @Override
	    public void onBackPressed() {
	        finish();
	        Intent goprevious = new Intent(getBaseContext(), SlidemenuActivity.class);
	        goprevious.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        goprevious.putExtra("login", "dfg");
	        startActivity(goprevious);
	
	    }
	    
	    @Override
		public void onResume() {
	        super.onResume();
	
	        try {
	
	            // Resets the image slots held by MyApp before any row is opened.
	            app.stringimageDetail = new String[8];
            Taskinvoicelist invoicelist = new Taskinvoicelist();
            invoicelist.execute(new String[] {store, userid });

            rowItems = null;
            rowItems = new ArrayList<Invoice_model>();
            adapter = new InvoicelistviewAdapterStatus(this, R.layout.invoice_list_row, rowItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            listView.setOnTouchListener(this);
            // Selection mode is installed again on every reload, together with the click and touch
            // listeners.
            mulselection();
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("position :" + position);
        try {
            Cursor cursor;
            if (searchintent.equals("search")){
                System.out.println("search list");
                cursor = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "0",getcompid);
            }else {
                System.out.println("general list");
                cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order, archive,getcompid);
            }

            // An empty result skips the lookup, but the option dialog below still opens.
            if (cursor.getCount() != 0) {

                // Every row is stepped through, but fields are read only at the tapped index.
                for (int i = 0; i < cursor.getCount(); i++) {

                    if (i == (position)) {
                        quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        invoiceid = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        subject = cursor.getString(cursor.getColumnIndex("Subject"));
                        stage = cursor.getString(cursor.getColumnIndex("Stage"));
                        term = cursor.getString(cursor.getColumnIndex("TermID"));
                        discription = cursor.getString(cursor.getColumnIndex("Description"));
                        csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));

                        grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
                        discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
                        ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
                        shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                        createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        System.out.println("grandtotal :" + grandtotal);
                        custId = cursor.getString(cursor.getColumnIndex("CustomerID"));
                        // Only email and mobile are kept from the customer row; if no customer row
                        // is found, they keep their earlier values.
                        Cursor cursor5 = dataBaseHandler.getCustomerValue(custId);
                        if (cursor5.getCount() != 0) {
                            cEmail = cursor5.getString(cursor5.getColumnIndex("CEmail"));
                            CMobile = cursor5.getString(cursor5.getColumnIndex("CMobile"));
                        }
                        Cursor cursor8 = dataBaseHandler.getSOPaymentsValue1(quoteid);
                        if (cursor8.getCount() != 0) {
                            // The balance is the grand total minus the sum of the PaymentAmount
                            // rows. For example, a grand total of 100 with payments of 30 and 20
                            // gives received "50.0" and balance "50.0". With no payments, the
                            // balance is the grand total text and received is "0.00".
                            toatlAmount = 0;
                            for (int j = 0; j < cursor8.getCount(); j++) {
                                String saleaOrderId = cursor8.getString(cursor8
                                        .getColumnIndex("OrderPaymentID"));
                                System.out.println("saleaOrderId :" + saleaOrderId);
                                String salesAmount = cursor8.getString(cursor8
                                        .getColumnIndex("PaymentAmount"));
                                System.out.println("saleamount :" + salesAmount);
                                System.out.println("toatlAmount :" + toatlAmount);
                                // Float.parseFloat throws on a blank or non-numeric amount; the
                                // outer catch then skips the remaining fields and images.
                                toatlAmount = toatlAmount + Float.parseFloat(salesAmount);
                                System.out.println("toatlAmount :" + toatlAmount);
                                cursor8.moveToNext();
                            }
                            System.out.println("toatlAmount 1 :" + toatlAmount);
                            paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount);
                            payrecived = String.valueOf(toatlAmount);
                        } else {
                            paybalance = grandtotal;
                            payrecived = "0.00";
                        }

                        // Cleared first so a quote with fewer images shows no names left over from
                        // the previous tap. The array goes to MyApp only when at least one image
                        // row exists.
                        Arrays.fill(imagestr, null);
                        Cursor cursorgetleadimg = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                        if (cursorgetleadimg.getCount() != 0) {

                            for (int h = 0; h < cursorgetleadimg.getCount(); h++) {

                                imagestr[h] = cursorgetleadimg.getString(cursorgetleadimg.getColumnIndex("Images"));
                                Log.e("pairs for product list", "product list" + imagestr[h]);
          	  		  
          	  	                cursorgetleadimg.moveToNext();
                          }
                          app.setStringimageDetail(imagestr);
                      }
                  }

                    cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        {

            // custom dialog
            final Dialog dialogoption = new Dialog(this);
            System.out.println("order :"+order);
            // Option dialog for the tapped row: restore to invoices, delete, open details, or
            // cancel. Every button acts on the quoteid stored above.
            dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogoption.setContentView(R.layout.dialog_archive_delete);

            Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
            Button deleteonly = (Button) dialogoption.findViewById(R.id.deleteonly);
            ImageView Can_Img = (ImageView) dialogoption.findViewById(R.id.cancel_img);
            Button movetoinvoice = (Button) dialogoption.findViewById(R.id.movetoinvoce);

            movetoinvoice.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {

                    dialogoption.dismiss();

                    // The stored quote id is passed to archivetoinvoice, and the list then
                    // reloads.
                    dataBaseHandler.archivetoinvoice(quoteid);
                    onResume();
                }
            });

            deleteonly.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();

                    // Deletion needs a second confirmation; only the positive button deletes and
                    // reloads.
                    DialogInterface.OnClickListener dialogClickListenerold =
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Delete button clicked
                                            dialog.dismiss();

                                            dataBaseHandler.deleteSalesQuotesList(quoteid);
                                            onResume();

                                            break;

                                        case DialogInterface.BUTTON_NEUTRAL:
                                            //Cancel button clicked
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            };

                    AlertDialog.Builder builderold = new AlertDialog.Builder(
                            context);
                    builderold.setMessage("Are you sure you want to delete the Archive?").setPositiveButton("Delete", dialogClickListenerold)
                            .setNeutralButton("Cancel", dialogClickListenerold).show();
                }
            });

            editonly.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();

                    // Task6 reads quoteid, custId and store from the fields rather than from its
                    // parameters.
                    Task6 task6 = new Task6();
                    task6.execute(new String[] {store, quoteid });

                }
            });

            Can_Img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();

                }
            });
            dialogoption.show();
        }

    }

    /**
     * Long-press selection mode: the adapter tracks checked rows, and the menu item with id
     * sendmail deletes every selected record.
     */
    public void mulselection() {

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

                // The title count is read from the list after this change, not from the adapter.
                final int checkedCount = listView.getCheckedItemCount();
                mode.setTitle(checkedCount + " " + getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount); // store the selected item count
                adapter.toggleSelection(position);
                arraYlist.add(String.valueOf(position));
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId()) {
                        case R.id.sendmail:

                            // Walks the adapter's selected positions from last to first and
                            // deletes each one still marked true.
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            for (int i = (selected.size() - 1); i >= 0; i--) {

                                if (selected.valueAt(i)) {
                                    Invoice_model selectedItem = adapter.getItem(selected.keyAt(i));
                                    String quotpref = "QW";

                                    String invoiceno = selectedItem.getQuoteID();

                                    // The "abc" prefix puts a non-digit before the digits, so the
                                    // regex, which splits between a non-digit and a final run of
                                    // digits, gives the leading text and the trailing number. For
                                    // example, "123" becomes "abc123" and splits into "abc" and
                                    // "123", and "Q45" splits into "abcQ" and "45". An id with no
                                    // trailing digits leaves one part, so breakGT[1] throws and
                                    // the catch shows the "Not Delete" toast.
                                    String sumtxt = "abc" + invoiceno;
                                    String[] breakGT = sumtxt.split("(?<=\\D)(?=\\d+\\b)");
                                    quotpref = breakGT[0];
                                    invoiceno = breakGT[1];
                                    if (invoiceno != null) {

                                        quoteid = invoiceno;
                                        dataBaseHandler.deleteSalesQuotesList(quoteid);
                                    }
                                }
                            }
                            Toast.makeText(getBaseContext(), getResources().getString(R.string.invoicedelete) + ": " + coountselected, Toast.LENGTH_SHORT).show();
                            // Close CAB
                            mode.finish();
                            onResume();
                            return true;
                        default:
                            return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Not Delete: ", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.activity_menu_send, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Ending selection mode in any way, including after a delete, closes this
                // activity.
                finish();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu needed no update.
                return false;
            }
        });
    }

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the list still scrolls and handles
		// clicks; swipes are caught in dispatchTouchEvent.
		return false;
	}

/**
 * Loads the rows for the current tab or search into rowItems. doInBackground does no work and
 * returns the result field, so all querying happens in onPostExecute on the main thread, after the
 * spinner is dismissed.
 */
class Taskinvoicelist extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            // onPreExecute runs on the thread that called execute(), here the main thread from
            // onResume, so the dialog is built directly.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... params) {
            return result;
        }

        protected void onProgressUpdate(Integer... args) {
        }

        protected void onPostExecute(String result) {

            System.out.println("onpost");
            proDialog.dismiss();

            try {
                // The total archive count is checked first. A non-zero count then runs the same
                // query onItemClick uses, chosen by searchintent. An empty result from either step
                // shows the no-record toast.
                int cnt = dataBaseHandler.getIncoiceAllList(archive).getCount();
                if (cnt != 0) {
                    Cursor cursor;
                    if (searchintent.equals("search"))
                        cursor = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "0", getcompid);
                    else cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order, archive, getcompid);
                    if (cursor.getCount() != 0) {
                        for (int i = 0; i < cursor.getCount(); i++) {
                            Invoice_model rowItem = new Invoice_model();
                            // Row number for a SuperAdmin login: the creator's UserCode plus
                            // QuoteNo when getUserQuoteNo finds a row; otherwise a non-empty
                            // CustomInvoiceNo; otherwise QuoteNo with the prefix "QO" when
                            // SyncType is "O" and "QW" when it is not. Any other login uses its
                            // own usercode, so usercode "AB" with QuoteNo "12" gives "AB12".
                            if(logintype.equals("SuperAdmin")) {
                                String createdby = cursor.getString(cursor.getColumnIndex("CreatedBy"));

                                Cursor cur = null;
                                cur = dataBaseHandler.getUserQuoteNo(store, userid, createdby);
                                if (cur.getCount() != 0) {
                                    rowItem.setOrderno(cur.getString(cur.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                } else {
                                    if (cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")) != null && !cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")).isEmpty())
                                        rowItem.setOrderno(cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));
                                    else {
                                        if ("O".equals(cursor.getString(cursor.getColumnIndex("SyncType"))))
                                            rowItem.setOrderno("QO" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                        else
                                            rowItem.setOrderno("QW" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                    }
                                }
                            }else{
                                rowItem.setOrderno(usercode + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                            }

                            String orderdate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
                            String duedate = cursor.getString(cursor.getColumnIndex("DueDate"));
                            rowItem.setOrdername(cursor.getString(cursor.getColumnIndex("Subject")));
                            rowItem.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
                            String orderamount = cursor.getString(cursor.getColumnIndex("GrandTotal"));
                            System.out.println("grandtotal 123 :"+orderamount);
                            // The total is formatted using the format, thoushand and place
                            // preferences.
                            rowItem.setOrdertotal(FormatList.numberformat(orderamount, format, thoushand, place));
                            rowItem.setOrderdate(orderdate);
                            // A blank due date is shown as the order date plus 30 days, parsed as
                            // MM/dd/yyyy in Locale.US. For example, 01/15/2024 gives 02/14/2024. A
                            // date in another format leaves the due date blank.
                            if (duedate != null && !duedate.trim().equalsIgnoreCase(""))
                                rowItem.setOrderduedate(duedate);
                            else {
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                Calendar cal = Calendar.getInstance();
                                try {
                                    cal.setTime(sdf.parse(orderdate));
                                    int days = 30;
                                    cal.add(Calendar.DATE, days);
                                    rowItem.setOrderduedate(sdf.format(cal.getTime()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    rowItem.setOrderduedate("");
                                }
                            }
                            rowItem.setQuoteID(cursor.getString(cursor.getColumnIndex("QuoteID")));
                            rowItem.setOrdercompany(cursor.getString(cursor.getColumnIndex("CusName")));
                            rowItem.setOrderstatus(cursor.getString(cursor.getColumnIndex("OrderNo")));
                            rowItem.setOrderformat(format);
                            rowItem.setOrderdateformat(dateformat);
                            rowItems.add(rowItem);
                            cursor.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                        Toast.makeText(getApplicationContext(),R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }

                // Setting the adapter again makes the list redraw with the rows added above.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                // A failure stops the loop; rows already added stay in rowItems.
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
  
	/**
	 * Gathers everything the detail screen needs for quoteid and starts Archive_Detail. Like
	 * Taskinvoicelist, it works in onPostExecute on the main thread and ignores the store and
	 * quoteid passed to execute, reading the fields instead.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {
	        protected void onPreExecute() {
	            Log.d("MyAsyncTask", "MyAsyncTask Started");
	
	            proDialog = new ProgressDialog(context);
	            proDialog.setTitle(R.string.ArchiveDetails);
	            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
	            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            proDialog.setCancelable(false);
	            proDialog.setCanceledOnTouchOutside(false);
	            proDialog.show();
	        }
	
	    protected String doInBackground(String... params) {
		        return result;
		    }
		
		    protected void onProgressUpdate(Integer... args) {
		
		    }
		
			protected void onPostExecute(String result) {
				
				System.out.println("onpost");

				try{
				  
				   // The header is read with the current tab's order value; custId comes from the
				   // earlier onItemClick, not from this header.
				   Cursor cursor5 = dataBaseHandler.getSalesQuotesListValue(quoteid, store, order);
				   if (cursor5.getCount() != 0) {
				       
				       Cursor cursor6 = dataBaseHandler.getCustomerValue(custId);

				       if (cursor6.getCount() != 0) {

				   	    cmail = cursor6.getString(cursor6.getColumnIndex("CEmail"));
				   	    companyname = cursor6.getString(cursor6.getColumnIndex("CompanyName"));
				   	    // cname receives the company name, so the detail screen gets it under both
				   	    // "company" and "cname". In the joined address texts, Java string
				   	    // concatenation turns a null column into the word "null".
				   	    cname = companyname;
				        cadd = (cursor6.getString(cursor6.getColumnIndex("BillingAddress"))) + " " + (cursor6.getString(cursor6.getColumnIndex("BillingCity")));
				   	    cadd2 = cursor6.getString(cursor6.getColumnIndex("BillingState")) + " " + cursor6.getString(cursor6.getColumnIndex("BillingZipCode")) + " " + cursor6.getString(cursor6.getColumnIndex("BillingCountry"));
				        cphone = cursor6.getString(cursor6.getColumnIndex("CPhoneNo"));
				   		}
				       
				        csub = cursor5.getString(cursor5.getColumnIndex("Subject"));
				        cquotestage = cursor5.getString(cursor5.getColumnIndex("Stage"));
				        cquoteterms = cursor5.getString(cursor5.getColumnIndex("TermID"));
				        cdate = cursor5.getString(cursor5.getColumnIndex("SalesOrderDate"));
				        cdiscription = cursor5.getString(cursor5.getColumnIndex("Description"));
				        csubtotal = cursor5.getString(cursor5.getColumnIndex("SubTotal"));
				        cshiptotal = cursor5.getString(cursor5.getColumnIndex("ShippingTotal"));
				        cdiscount = cursor5.getString(cursor5.getColumnIndex("Discount"));
				        ctaxper = cursor5.getString(cursor5.getColumnIndex("SalesTax"));
				        cgranttotal = cursor5.getString(cursor5.getColumnIndex("GrandTotal"));
				        taxname = cursor5.getString(cursor5.getColumnIndex("TaxName"));
			            inclusive = cursor5.getString(cursor5.getColumnIndex("Inclusive"));
		                taxname2 = cursor5.getString(cursor5.getColumnIndex("TaxName2"));
		                tax2 = cursor5.getString(cursor5.getColumnIndex("Tax2"));
		                inclusive2 = cursor5.getString(cursor5.getColumnIndex("Inclusive2"));
		                taxname3 = cursor5.getString(cursor5.getColumnIndex("TaxName3"));
		                tax3 = cursor5.getString(cursor5.getColumnIndex("Tax3"));
		                inclusive3 = cursor5.getString(cursor5.getColumnIndex("Inclusive3"));
		                taxtype = cursor5.getString(cursor5.getColumnIndex("TaxType"));
		                
				   	
				   	
					   Cursor cursor8 = dataBaseHandler.getSOPaymentsValue1(quoteid);
	                    if (cursor8.getCount() != 0) {
	                        // The same payment sum as in onItemClick, taken from this header's
	                        // grand total. For example, a grand total of 80 with one payment of 80
	                        // gives balance "0.0" and received "80.0".
	                        amountTotal = 0;
	                        for (int j = 0; j < cursor8.getCount(); j++) {
	                            String salesAmount = cursor8.getString(cursor8
	                                    .getColumnIndex("PaymentAmount"));
	                            System.out.println("saleamount :" + salesAmount);
	                            System.out.println("amountTotal :" + amountTotal);
	                            amountTotal = amountTotal + Float.parseFloat(salesAmount);
	                            System.out.println("amountTotal :" + amountTotal);
	                            cursor8.moveToNext();
	                        }
	                        System.out.println("amountTotal 1 :" + amountTotal);
	                        paybalance = String.valueOf(Float.parseFloat(cgranttotal) - amountTotal);
	                        payrecived = String.valueOf(amountTotal);
	                    } else {
	                        paybalance = cgranttotal;
	                        payrecived = "0.00";
	                    }
				   	
	                    System.out.println("paybalance :" + paybalance);					   
	
	               } else {
	                    System.out.println("no");
	                    Toast.makeText(getBaseContext(),R.string.norecordfound, Toast.LENGTH_SHORT).show();
	                }
	
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	
	            {

	                try {

	                    // Fresh lists on each run, so lines from a quote opened earlier never
	                    // carry over. Product rows and then expense rows append in the same order,
	                    // so index i describes one line across the lists sent to the detail
	                    // screen.
	                    Productcode = new ArrayList<String>();
	                    Products = new ArrayList<String>();
	                    Productid = new ArrayList<String>();
	                    Productname = new ArrayList<String>();
	                    Productqty = new ArrayList<String>();
	                    Producttax = new ArrayList<String>();
	                    Productprice = new ArrayList<String>();
	                    Productgrandtotal = new ArrayList<String>();
	                    QuoteProductid = new ArrayList<String>();
	                    prono = 0;
	
	                    System.out.println("sucess");
	                    System.out.println("152");

				    
					    // Product rows come first; each product code is also stored as its
					    // QuoteProductid.
					    Cursor cursor4 = dataBaseHandler.getQuoteProductsValue(quoteid);
	                      if (cursor4.getCount() != 0) {

	                          for (int m = 0; m < cursor4.getCount(); m++) {

	                              Productprice.add(cursor4.getString(cursor4.getColumnIndex("ProductPrice")));
	                              Productcode.add(cursor4.getString(cursor4.getColumnIndex("ProductCode")));
	                              QuoteProductid.add(cursor4.getString(cursor4.getColumnIndex("ProductCode")));
	                              Productid.add(cursor4.getString(cursor4.getColumnIndex("ProductID")));
	                              Productname.add(cursor4.getString(cursor4.getColumnIndex("ProductName")));
	                              Producttax.add(cursor4.getString(cursor4.getColumnIndex("Tax")));
	                              Productqty.add(cursor4.getString(cursor4.getColumnIndex("Qty")));
	                              Productgrandtotal.add(cursor4.getString(cursor4.getColumnIndex("TotatAmnt")));

	                              cursor4.moveToNext();
							  }
							   // prono counts only product rows, so entries from index prono
							   // onward are the service, time or expense lines added below.
							   prono= cursor4.getCount();
						   }
					  
						 Cursor cursor6 = dataBaseHandler.getExpenseMasterValue(quoteid);
		                   if (cursor6.getCount() != 0) {

		                       for (int k = 0; k < cursor6.getCount(); k++) {

		                           // Types S, T and E become the code and id text "Service",
		                           // "Time" and "Expense", and the category becomes the line name.
		                           String type = cursor6.getString(cursor6.getColumnIndex("Type"));
		                           if (type.equals("S")) {
		                               Productcode.add("Service");
		                               QuoteProductid.add("Service");
		                               Productid.add("Service");
		                           } else if (type.equals("T")) {
		                               Productcode.add("Time");
		                               QuoteProductid.add("Time");
		                               Productid.add("Time");
		                           } else if (type.equals("E")) {
		                               Productcode.add("Expense");
		                               QuoteProductid.add("Expense");
		                               Productid.add("Expense");
		                           }

		                           Productprice.add(cursor6.getString(cursor6.getColumnIndex("Amount")));
		                           Productname.add(cursor6.getString(cursor6.getColumnIndex("Category")));
		                           Productqty.add(cursor6.getString(cursor6.getColumnIndex("Qty")));
		                           Producttax.add(cursor6.getString(cursor6.getColumnIndex("Tax")));

	                           // Line total = amount * qty + amount * tax / 100. For example,
	                           // amount 50, qty 2 and tax 10 give 100 + 5 = 105. The tax is
	                           // applied to a single unit only. If parsing fails, the line's total
	                           // is 0.00.
	                           float taxamount = 0;
	                           try {
	                               if (!cursor6.getString(cursor6.getColumnIndex("Tax"))
	                                       .equals("")) {
	                                   taxamount = Float.valueOf(
	                                           cursor6.getString(cursor6.getColumnIndex("Amount")))
	                                           * Float.valueOf(
	                                           cursor6.getString(
	                                                   cursor6.getColumnIndex(
	                                                           "Tax"))) / 100;
	                               }
	                               Float TotalAmount = ((Float.valueOf(
	                                       cursor6.getString(cursor6.getColumnIndex("Amount")))
	                                       * Float.valueOf(
	                                       cursor6.getString(cursor6.getColumnIndex("Qty")))) + taxamount);
	                               Productgrandtotal.add(String.valueOf(TotalAmount));
	                           } catch (Exception e) {
	                               e.printStackTrace();
	                               Productgrandtotal.add("0.00");
	                           }

	                           cursor6.moveToNext();
	                       }
	                   }

				       
					   // The spinner is dismissed whether or not the lists loaded, and the detail
					   // screen then starts with whatever was gathered.
					   proDialog.dismiss();
		            } catch (Exception e) {
				    proDialog.dismiss();
                    e.printStackTrace();
		            }
		            
                    // Every list and header value goes into one Intent. "balance" and "paybalance"
                    // carry the same value, as do "quoteid" and "quote".
                    Intent in = new Intent(getBaseContext(), Archive_Detail.class);
                    in.putExtra("company", companyname);
                    in.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
                    in.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
                    in.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
                    in.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
                    in.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
                    in.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
                    in.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
                    in.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
		            in.putExtra("cname", cname);
		            in.putExtra("cmail", cmail);
		            in.putExtra("cadd", cadd);
		            in.putExtra("cadd2", cadd2);
		            in.putExtra("cphone", cphone);
		            in.putExtra("csub", csub);
		            in.putExtra("cquotestage", cquotestage);
		            in.putExtra("cquoteterms", cquoteterms);
		            in.putExtra("cexpirydate", cexpirydate);
		            in.putExtra("cproductcode", cproductcode);
		            in.putExtra("cproductname", cproductname);
		            in.putExtra("csubtotal", csubtotal);
		            in.putExtra("cshiptotal", cshiptotal);
		            in.putExtra("ctaxper", ctaxper);
		            in.putExtra("ctaxtotal", ctaxtotal);
		            in.putExtra("cgranttotal", cgranttotal);
		            System.out.println("invoice list cdiscount :" + cdiscount);
		            in.putExtra("cdiscount", cdiscount);
		            in.putExtra("quoteid", quoteid);
		            in.putExtra("quote", quoteid);
		            
		            in.putExtra("invoiceid", invoiceid);
		            in.putExtra("userid", userid);
		            in.putExtra("cdate", cdate);
		            in.putExtra("paybalance", paybalance);
		            in.putExtra("cusid", custId);
		            in.putExtra("balance", paybalance);
		            in.putExtra("recived", payrecived);
		            in.putExtra("cdiscription", cdiscription);
		            in.putExtra("prono", String.valueOf(prono));
		            in.putExtra("taxname", taxname);
		            in.putExtra("inclusive", inclusive);
		            in.putExtra("taxname2", taxname2);
		            in.putExtra("tax2", tax2);
		            in.putExtra("inclusive2", inclusive2);
	                in.putExtra("taxname3", taxname3);
		            in.putExtra("tax3", tax3);
		            in.putExtra("inclusive3", inclusive3);
		            in.putExtra("taxtype", taxtype);
		            
                    startActivity(in);
                }
            }
        }

}

/*
 * Shows vendor records from the local database as a list grouped under first-letter header rows,
 * with paging on scroll, action-bar search, swipe-to-delete with undo, and a sync with the server.
 * onResume resets the list state and calls vendorList. vendorList queries DataBaseHandler at
 * offset loadItems, appends the rows to listLocal, sorts them by initial, rebuilds listModel with
 * the headers and attaches a fresh adapter. sortchagen flips that order. insertCustomer uploads
 * the payload built by customerData, writes the returned rows into the database, then getCusJson
 * and callcustSuccess send back the id pairs. custType, form and the protected adapter hooks let a
 * subclass reuse all of this for another record type.
 */
package com.teltelin.npro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.RecyclerItemTouchHelper;
import com.teltelin.adapter.VendorListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CustomerListModel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VendorList extends AppCompatActivity implements
		RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	public static final int REQUEST_CODE = 22;
	RotateAnimation rotate2;

	TextView showtotal;

	/**
	 * Acknowledgement payload that getCusJson builds and callcustSuccess sends.
	 */
	String custSuccess = "";
	/**
	 * Upload payload that customerData builds and insertCustomer sends, as {"Customers":[...]}.
	 */
	String dataSyncCustomer = "";
	TextView titleid;
	RotateAnimation rotate;
	TextView tv_hide;
	/**
	 * Row offset passed to the database query. It grows by 50 each time the list is scrolled to
	 * its end, and onResume and pull-to-refresh reset it to 0.
	 */
	int loadItems = 0;
	/**
	 * First visible position when paging fired. After the new page is loaded and the adapter
	 * replaced, the list scrolls back to it.
	 */
	int listCount = 0;
	DataBaseHandler dataBaseHandler;
	/**
	 * Set to "1" before every query and passed only to the search query.
	 */
	String actstatus = "";
	String store, userid, logintype, getcompid, getSyncError;
	String storeID, userID, username;
	String symbol, format, thoushand, place;
	String result;
	ProgressDialog myDialog;
	MyApp app = MyApp.getInstance();
	CheckInternetConnection checkInternetConnection;
	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * What the adapter shows: letter header rows interleaved with record rows. It is rebuilt from
	 * listLocal after every load, sort and reverse.
	 */
	List<CustomerListModel> listModel;
	List listHeader;
	/**
	 * Record rows only, with no headers, accumulated across pages. This is the source that
	 * listModel is rebuilt from, so it must be reset before a full reload.
	 */
	List<CustomerListModel> listLocal;
	/**
	 * Set when a swipe-delete also removed the letter's header, so that undo puts the header back
	 * before the row.
	 */
	boolean delheader = false;
	Context context = this;
	RecyclerView.Adapter adapterpro;
	/**
	 * The rows' type and the add form: vendors ("V") in VendorCreate here; CustomerList sets the
	 * customers ("C") and Customer_edit, and shows them through its own adapter (the hooks below).
	 */
	protected String custType = "V";
	protected Class<? extends VendorCreate> form = VendorCreate.class;
	Toolbar toolbar;

	LinearLayoutManager linearLayoutManager;
	int firstVisibleItem, visibleItemCount, totalItemCount;
	LinearLayout linearfailed;

	/**
	 * True while a page request is in flight, so the scroll listener cannot start a second one.
	 * Every exit path of vendorList clears it.
	 */
	boolean flag_loading;

	App_Url appurl = App_Url.getInstance();
	/**
	 * When this holds "search", vendorList runs the search query with searchword instead of the
	 * plain list query.
	 */
	String searchintent = "";
	String searchword = "";
	private CoordinatorLayout coordinatorLayout;
	/**
	 * These stay empty and fill the extra contact columns when insertCustomer inserts a server
	 * row. Only firstname is overwritten from each row.
	 */
	String firstname = "", fax = "", homephone = "", otherphone = "", assistant = "";
	String assistantno = "", leasdsource = "", birthday = "", department = "", discription = "";
	String reports = "", title = "";
	/**
	 * Hold the server row currently being merged in insertCustomer's List2 loop.
	 */
	String CustSyncId, CustId, CusCompanyName, CusCEmail, CusCPhoneNo, CusCMobile, CusActive,
			CusBillingAddress, CusBillingCity,
			CusBillingState, CusBillingZipCode, CusBillingCountry, CusShippingAddress,
			CusShippingCity, CusShippingState, CusShippingZipCode,
			CusShippingCountry, CusIsDeleted, CusCreatedBy, CusCreatedDate, CusModifiedBy,
			CusModifiedDate, CusSyncStatus, CusSyncType;
	/**
	 * Written as "I" for each List1 entry before it is stored through UpdateCustSyncStatus.
	 */
	String syncStatus = "N";

	/**
	 * Server ids from the last List2 batch. getCusJson iterates over them, so insertCustomer fills
	 * this array before calling it.
	 */
	public String[] WebCustId;

	ItemTouchHelper.SimpleCallback itemTouchHelperCallback1;
	/**
	 * Current order state. vendorList sets it to true after its ascending sort, so the first tap
	 * on the sort control reverses the list.
	 */
	boolean sortClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_customer_list);

		checkInternetConnection = new CheckInternetConnection(VendorList.this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		this.setTitle(getString(R.string.app_name));
		toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		TextView sortlist = (TextView) findViewById(R.id.sortlist);
		sortlist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sortchagen();
			}
		});
		titleid = (TextView) findViewById(R.id.titleid);
		titleid.setText(R.string.vendor);
		showtotal = (TextView) findViewById(R.id.showtotal);
		tv_hide = (TextView) findViewById(R.id.tv_hide);
		recyclerView = (RecyclerView) findViewById(R.id.property_active_recycler_view);
		dataBaseHandler = new DataBaseHandler(VendorList.this);
		// open() returns the handler that every later query and update in this activity uses.
		dataBaseHandler = dataBaseHandler.open();

		// Reads the company id, number format and currency. vendorList and total depend on these,
		// and the first query runs later, in onResume.
		loadPreferences();
		recyclerView.setHasFixedSize(true);

		linearLayoutManager = new LinearLayoutManager(getApplicationContext());

		recyclerView.setLayoutManager(linearLayoutManager);

		// listModel is not yet assigned at this point, and this adapter is never attached here.
		// vendorList creates and attaches a new adapter after each load.
		adapterpro = newAdapter();

		RecyclerView.ItemDecoration itemDecorator = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
		recyclerView.addItemDecoration(itemDecorator);

		// Left swipes are reported to this activity's onSwiped, which asks for confirmation before
		// deleting.
		ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
		new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);

		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fabButton);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens whatever add form class form holds, with extras that mark a new insert.
				Intent i = new Intent(view.getContext(), form);
				i.putExtra("addnew", "insert");
				i.putExtra("action", "INSERT");
				i.putExtra("redirect", "no");
				startActivity(i);
			}
		});

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clears both lists and the offset so that vendorList reloads from the first page,
				// instead of appending to rows already shown.
				listModel = new ArrayList();
				listLocal = new ArrayList();
				listHeader = new ArrayList();
				loadItems = 0;
				listCount = 0;
				vendorList();
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				visibleItemCount = recyclerView.getChildCount();
				totalItemCount = linearLayoutManager.getItemCount();
				firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

				// Fires when the last item is on screen. For example, with first=40 and 10
				// children visible, a total of 50 matches, so offset 50 is requested. flag_loading
				// blocks repeats while the fetch runs.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0 && !flag_loading) {
					flag_loading = true;
					listCount = firstVisibleItem;
					loadItems = loadItems + 50;
					Log.i("Yaeye!", "end called");
					vendorList();
				}
			}
		});
		// A second left-swipe callback attached to the same list. Its onSwiped body is empty and
		// its drawing defers to the default.
		itemTouchHelperCallback1 = new ItemTouchHelper.SimpleCallback(0,
				ItemTouchHelper.LEFT) {
			@Override
			public boolean onMove(RecyclerView recyclerView,
								  RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
				return false;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView,
									RecyclerView.ViewHolder viewHolder, float dX,
									float dY, int actionState, boolean isCurrentlyActive) {
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
						isCurrentlyActive);
			}
		};
		new ItemTouchHelper(itemTouchHelperCallback1)
				.attachToRecyclerView(recyclerView);
		// getSyncError defaults to "true", so checkerror runs unless the stored preference holds a
		// different value. Any exception here is ignored.
		try {
			if (getSyncError.equals("true")) {
				checkInternetConnection.checkerror(
						findViewById(android.R.id.content), VendorList.this);
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Reset here because the search listeners also call onResume to rerun the query from
			// offset 0 with the current searchintent.
			listModel = new ArrayList();
			listLocal = new ArrayList();
			listHeader = new ArrayList();
			loadItems = 0;
			listCount = 0;

			checkInternetConnection.checkConnection(
					findViewById(android.R.id.content), VendorList.this);
			// Starts BackgroundSyncService on every resume, including each search keystroke that
			// calls onResume.
			startService(new Intent(VendorList.this, BackgroundSyncService.class));
			vendorList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		try {
			checkInternetConnection.BrodUnreg(VendorList.this);
			super.onPause();
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the list from the local database. It is used for the first load, pull-to-refresh,
	 * search and paging. loadItems is the offset passed to the query. A full reload expects
	 * listLocal to have been reset first, because rows are appended to it here; listModel is
	 * rebuilt from it.
	 */
	public void vendorList() {
		try {

			// The refresh spinner doubles as the loading indicator. The success, empty and
			// exception paths each turn it off.
			swipeRefreshLayout.setRefreshing(true);

			actstatus = "1";

			Cursor cursor = null;
			// Both queries take custType and the offset, so paging works the same way for the
			// plain list and for a search.
			if (searchintent.equals("search")) {
				cursor = dataBaseHandler.searchCustomersNew(searchword, actstatus,
						getcompid, custType, loadItems);
			} else {
				cursor = dataBaseHandler.getCustomerDataList(getcompid, custType, loadItems);
			}

			if (cursor.getCount() != 0) {
				tv_hide.setVisibility(View.GONE);

				// This is the number of rows this query returned. After a page load, showtotal
				// holds that page's count, not the accumulated size.
				int total = cursor.getCount();

				showtotal.setText(String.valueOf(total));

				// Each pass reads the current row and then calls moveToNext, so the cursor is
				// expected to start on its first row.
				for (int i = 0; i < cursor.getCount(); i++) {
					CustomerListModel model = new CustomerListModel();
					String custid = cursor.getString(cursor.getColumnIndex("CustId"));
					String companyname = cursor.getString(cursor.getColumnIndex("CompanyName"));
					String conname = cursor.getString(cursor.getColumnIndex("FirstName"));

					// Null and empty names both become "NoName", so the charAt(0) calls in sorting
					// and header grouping always find a character for rows added here.
					if (companyname == null)
						companyname = "NoName";
					if (companyname.isEmpty())
						companyname = "NoName";
					if (conname == null)
						conname = "NoName";
					if (conname.isEmpty())
						conname = "NoName";

					model.setCompanyname(companyname);

					String total_amt = cursor.getString(cursor.getColumnIndex("balance"));
					String outingemail = cursor.getString(cursor.getColumnIndex("CEmail"));
					model.setTotal(total(total_amt));
					model.setEmail(outingemail);
					model.setCustid(custid);
					model.setContactname(conname);
					listLocal.add(model);
					cursor.moveToNext();
				}
				try {
					// The sort compares only the upper-cased initial and Collections.sort is
					// stable. For example, "beta", "Alpha", "apple" becomes Alpha, apple, beta, so
					// rows sharing an initial keep their loaded order.
					Collections.sort(listLocal, new Comparator<CustomerListModel>() {
						@Override
						public int compare(CustomerListModel lhs, CustomerListModel rhs) {
							return String.valueOf(lhs.companyname.charAt(0)).toUpperCase().compareTo(
									String.valueOf(rhs.companyname.charAt(0)).toUpperCase());
						}
					});
				} catch (Exception e) {

				}
				listModel.clear();
				// A header is emitted whenever the initial changes. For example, Alpha, apple,
				// Beta becomes [A], Alpha, apple, [B], Beta, with the header's letter in the
				// model's second constructor argument and true as its last.
				String preLetter = "";
				for (int i = 0, listLocalSize = listLocal.size(); i < listLocalSize; i++) {
					CustomerListModel countryListModel = listLocal.get(i);
					String firstLetter = String.valueOf(countryListModel.getCompanyname().charAt(0)).toUpperCase();
					String email = String.valueOf(countryListModel.getEmail());
					String format = String.valueOf(countryListModel.getFormat());
					String count = String.valueOf(countryListModel.getTotal());

					if (!TextUtils.equals(preLetter, firstLetter)) {
						listModel.add(new CustomerListModel("", firstLetter, "",
								"", "", "", "", true));
						preLetter = firstLetter;
					}
					listModel.add(countryListModel);

				}

				// Both branches replace the layout manager and adapter. Only the paging branch
				// scrolls to listCount + 1, so the user stays near the point where the new page
				// was requested instead of jumping to the top.
				if (flag_loading) {
					flag_loading = false;

					recyclerView.setHasFixedSize(true);

					linearLayoutManager = new LinearLayoutManager(getApplicationContext());

					recyclerView.setLayoutManager(linearLayoutManager);

					adapterpro = newAdapter();
					// Records that listLocal is now in ascending order for sortchagen.
					sortClick = true;
					recyclerView.setAdapter(adapterpro);
					swipeRefreshLayout.setRefreshing(false);
					recyclerView.scrollToPosition(listCount + 1);

				} else {
					flag_loading = false;
					recyclerView.setHasFixedSize(true);

					linearLayoutManager = new LinearLayoutManager(getApplicationContext());

					recyclerView.setLayoutManager(linearLayoutManager);

					adapterpro = newAdapter();
					sortClick = true;
					recyclerView.setAdapter(adapterpro);
					swipeRefreshLayout.setRefreshing(false);

				}
			} else {
				// An empty query result on a later page leaves the existing rows in place. The
				// empty-state text only shows when nothing has been loaded at all; then the rows
				// shown before (a search's, or a customer's gone inactive) are cleared too.
				if (listModel.size() <= 0) {
					tv_hide.setVisibility(View.VISIBLE);
					adapterpro = newAdapter();
					recyclerView.setAdapter(adapterpro);

				} else {
					tv_hide.setVisibility(View.GONE);
				}
				flag_loading = false;
				swipeRefreshLayout.setRefreshing(false);

			}

		} catch (Exception e) {
			// Clearing the flag lets the scroll listener request again after a failed query.
			flag_loading = false;
			swipeRefreshLayout.setRefreshing(false);

		}
	}

	private void loadPreferences() {
		// Each of these keys is read with a null default, and only companyid and syncerrordisable
		// are given fallback values below.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		store = sp.getString("storeid", null);
		userid = sp.getString("userid", null);
		symbol = sp.getString("currency", null);
		format = sp.getString("format", null);
		thoushand = sp.getString("thoushand", null);
		place = sp.getString("place", null);
		logintype = sp.getString("logintype", null);
		getcompid = sp.getString("companyid", null);

		// A null or empty company id becomes "0", so the queries always receive a value.
		if (getcompid == null)
			getcompid = "0";
		if (getcompid.isEmpty())
			getcompid = "0";

		getSyncError = sp.getString("syncerrordisable", null);
		if (getSyncError == null)
			getSyncError = "true";
		if (getSyncError.isEmpty())
			getSyncError = "true";

		// Shares the currency symbol through the app-wide singleton.
		app.setCurrency(symbol);
	}


	/**
	 * Toggles the display order. Ascending re-sorts by initial. Otherwise listLocal is reversed as
	 * a whole, so the headers run Z to A and rows within a letter also reverse. For example, [A]
	 * Alpha apple [B] Beta becomes [B] Beta [A] apple Alpha.
	 */
	public void sortchagen() {
		// Drops the current child views before the rows are rebound in the new order.
		recyclerView.removeAllViewsInLayout();

		if (!sortClick) {
			sortClick = true;
			Collections.sort(listLocal, new Comparator<CustomerListModel>() {
				public int compare(CustomerListModel lhs, CustomerListModel rhs) {

					return String.valueOf(lhs.companyname.charAt(0)).toUpperCase().compareTo(
							String.valueOf(rhs.companyname.charAt(0)).toUpperCase());
				}
			});
			listModel.clear();
			String preLetter = "";
			for (int i = 0, listLocalSize = listLocal.size(); i < listLocalSize; i++) {
				CustomerListModel countryListModel = listLocal.get(i);
				String firstLetter = String.valueOf(countryListModel.getCompanyname().charAt(0)).toUpperCase();
				String email = String.valueOf(countryListModel.getEmail());
				String format = String.valueOf(countryListModel.getFormat());
				String count = String.valueOf(countryListModel.getTotal());

				if (!TextUtils.equals(preLetter, firstLetter)) {
					listModel.add(new CustomerListModel("", firstLetter, "",
							"", "", "", "", true));
					preLetter = firstLetter;
				}
				listModel.add(countryListModel);

			}
			// Setting the same adapter again makes the RecyclerView rebind every row from the
			// listModel just rebuilt in place.
			recyclerView.setAdapter(adapterpro);
		} else if (sortClick) {
			sortClick = false;
			Collections.reverse(listLocal);
			listModel.clear();
			String preLetter = "";
			for (int i = 0, listLocalSize = listLocal.size(); i < listLocalSize; i++) {
				CustomerListModel countryListModel = listLocal.get(i);
				String firstLetter = String.valueOf(countryListModel.getCompanyname().charAt(0)).toUpperCase();
				String email = String.valueOf(countryListModel.getEmail());
				String format = String.valueOf(countryListModel.getFormat());
				String count = String.valueOf(countryListModel.getTotal());

				if (!TextUtils.equals(preLetter, firstLetter)) {
					listModel.add(new CustomerListModel("", firstLetter, "",
							"", "", "", "", true));
					preLetter = firstLetter;
				}
				listModel.add(countryListModel);

			}

			recyclerView.setAdapter(adapterpro);


		}
	}


	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

		// Deletion waits for confirmation. Cancel calls notifyDataSetChanged so the swiped row
		// slides back.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(getString(R.string.areyousuretodelete));
		alertDialog.setPositiveButton(getString(R.string.OK),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Header rows can be swiped but are ignored. Only record rows are deleted.
						if (isRow(viewHolder)) {
							String name = listModel.get(viewHolder.getAdapterPosition()).getCompanyname();
							String count = String.valueOf(listModel.get(viewHolder.getAdapterPosition()).getCompanyname().charAt(0)).toUpperCase();

							final CustomerListModel deletedItem = listModel.get(viewHolder.getAdapterPosition());
							// Captured before any removal. Undo restores the header first and then
							// the row at this index, which puts both back in their original
							// places. For example, a header at 3 and a row at 4 are removed as 4
							// then 3, and restored as 3 then 4.
							final int deletedIndex = viewHolder.getAdapterPosition();

							String custid = listModel.get(viewHolder.getAdapterPosition()).getCustid();

							// The row is marked deleted in the database with "true", and undo
							// passes "false" to reverse it.
							Boolean deletedRow = dataBaseHandler.deleteCustomerListNew(custid, "U", "true");
							System.out.println("deletedRow :" + deletedRow);

							// Kept so that undo reinserts the row into listLocal at its old spot.
							// Math.min covers listLocal having shrunk since then.
							final int deletedLocalIndex = listLocal.indexOf(deletedItem);
							removeItem(viewHolder.getAdapterPosition());
							listLocal.remove(deletedItem);

							final int listsize = listModel.size();
							int tot = 0;
							int header = 0;
							// Counts the entries left in listModel whose name starts with the
							// deleted row's letter, keeping the index of the last match. The code
							// treats a count of 1 as the letter's header standing alone and
							// removes that entry. For example, deleting one of two A rows leaves 2
							// matches, so nothing more is removed.
							for (int i = 0; i < listsize; i++) {
								if (count.equals(String.valueOf(listModel.get(i).getCompanyname().charAt(0)).toUpperCase())) {
									tot = tot + 1;
									header = i;
								}
							}
							final CustomerListModel deletedheader = listModel.get(header);
							final int deletedIndexheader = header;
							if (tot == 1) {
								removeItem(deletedIndexheader);
								delheader = true;
							}
							try {
								// The shown count goes down by one. If the text cannot be parsed,
								// the count is left unchanged.
								int setCount = Integer.parseInt(showtotal.getText().toString()) - 1;
								showtotal.setText(String.valueOf(setCount));
							} catch (Exception e) {
							}

							Snackbar snackbar = Snackbar.make(coordinatorLayout, name + " " + getString(R.string.removedromlist), Snackbar.LENGTH_LONG);
							snackbar.setAction(getString(R.string.Undo), new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									if (delheader) {
										delheader = false;
										restoreItem(deletedheader, deletedIndexheader);
									}

									restoreItem(deletedItem, deletedIndex);
									listLocal.add(Math.min(deletedLocalIndex, listLocal.size()), deletedItem);

									Boolean deletedRow = dataBaseHandler.deleteCustomerListNew(custid, "U", "false");
									try {
										int setCount = Integer.parseInt(showtotal.getText().toString()) + 1;
										showtotal.setText(String.valueOf(setCount));
									} catch (Exception e) {
									}
									System.out.println("RollbackDeleted :" + deletedRow);
								}
							});
							snackbar.setActionTextColor(Color.YELLOW);
							snackbar.show();

						}
						dialog.cancel();
					}
				});
		alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				adapterpro.notifyDataSetChanged();
			}
		});
		alertDialog.show();

	}

	/** The shown total of a row's balance. */
	protected String total(String balance) {
		// Formats the balance with the stored format settings. A result of exactly ".00" is shown
		// as "- -". Any other result is prefixed with the symbol and a space, so "1,250.00" with
		// "$" becomes "$ 1,250.00".
		String amountstr = FormatList.numberformat(balance, format, thoushand, place);
		if (amountstr.equals(".00")) {
			return "- -";
		}
		return symbol + " " + amountstr;
	}

	protected RecyclerView.Adapter newAdapter() {
		// Hook for subclasses. It builds the adapter over the listModel reference current at the
		// time of the call.
		return new VendorListAdapter(getApplicationContext(), listModel);
	}

	/** A vendor's row, not a letter header. */
	protected boolean isRow(RecyclerView.ViewHolder viewHolder) {
		return viewHolder instanceof VendorListAdapter.ItemViewHolder;
	}

	/**
	 * The cast requires adapterpro to be a VendorListAdapter, so a subclass that overrides
	 * newAdapter must also override this method and restoreItem.
	 */
	protected void removeItem(int position) {
		((VendorListAdapter) adapterpro).removeItem(position);
	}

	protected void restoreItem(CustomerListModel item, int position) {
		((VendorListAdapter) adapterpro).restoreItem(item, position);
	}

	public void update(ArrayList<CustomerListModel> data) {
		// Replaces listModel's contents in place and leaves listLocal untouched. A later sort or
		// reload therefore rebuilds the list from the older rows.
		listModel.clear();
		listModel.addAll(data);
		adapterpro.notifyDataSetChanged();
	}

	public void customerData() {
		// Collects the offline customer rows for this store and user into one JSON array. With no
		// rows, the payload is {"Customers":[]}.
		JSONArray jsonArray = new JSONArray();
		Cursor cursorData = dataBaseHandler.getOfflineList(
				store, userid, "customer");
		if (cursorData.getCount() != 0) {
			for (int i = 0; i < cursorData.getCount(); i++) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("CustId", cursorData.getString(cursorData.getColumnIndex("CustId")));
					jsonObject.put("CompanyName", cursorData.getString(cursorData.getColumnIndex("CompanyName")));
					jsonObject.put("CEmail", cursorData.getString(cursorData.getColumnIndex("CEmail")));
					jsonObject.put("CPhoneNo", cursorData.getString(cursorData.getColumnIndex("CPhoneNo")));
					jsonObject.put("CMobile", cursorData.getString(cursorData.getColumnIndex("CMobile")));
					jsonObject.put("Active", cursorData.getString(cursorData.getColumnIndex("Active")));
					jsonObject.put("BillingAddress", cursorData.getString(cursorData.getColumnIndex("BillingAddress")));
					jsonObject.put("BillingCity", cursorData.getString(cursorData.getColumnIndex("BillingCity")));
					jsonObject.put("BillingState", cursorData.getString(cursorData.getColumnIndex("BillingState")));
					jsonObject.put("BillingZipCode", cursorData.getString(cursorData.getColumnIndex("BillingZipCode")));
					jsonObject.put("BillingCountry", cursorData.getString(cursorData.getColumnIndex("BillingCountry")));
					jsonObject.put("ShippingAddress", cursorData.getString(cursorData.getColumnIndex("ShippingAddress")));
					jsonObject.put("ShippingCity", cursorData.getString(cursorData.getColumnIndex("ShippingCity")));
					jsonObject.put("ShippingState", cursorData.getString(cursorData.getColumnIndex("ShippingState")));
					jsonObject.put("ShippingZipCode", cursorData.getString(cursorData.getColumnIndex("ShippingZipCode")));
					jsonObject.put("ShippingCountry", cursorData.getString(cursorData.getColumnIndex("ShippingCountry")));
					// The stored "true" is sent as "1", and any other value as "0".
					String stat = cursorData.getString(cursorData.getColumnIndex("IsDeleted"));
					if (stat.equals("true")) {
						jsonObject.put("IsDeleted", "1");
					} else {
						jsonObject.put("IsDeleted", "0");
					}
					jsonObject.put("CreatedBy", cursorData.getString(cursorData.getColumnIndex("CreatedBy")));
					jsonObject.put("CreatedDate", cursorData.getString(cursorData.getColumnIndex("CreatedDate")));
					jsonObject.put("ModifiedBy", cursorData.getString(cursorData.getColumnIndex("ModifiedBy")));
					jsonObject.put("ModifiedDate", cursorData.getString(cursorData.getColumnIndex("ModifiedDate")));
					jsonObject.put("SyncStatus", cursorData.getString(cursorData.getColumnIndex("SyncStatus")));
					jsonObject.put("SyncType", cursorData.getString(cursorData.getColumnIndex("SyncType")));
					jsonObject.put("CustSyncId", cursorData.getString(cursorData.getColumnIndex("CustSyncId")));
					String creditamt = cursorData.getString(cursorData.getColumnIndex("CreditAmount"));
					// An empty credit amount is sent as "0.0" and an empty company id as "0", so
					// these fields never go out blank.
					if (creditamt.isEmpty()) {
						jsonObject.put("CreditAmount", "0.0");
					} else {
						jsonObject.put("CreditAmount", creditamt);
					}
					jsonObject.put("CustLatitude", cursorData.getString(cursorData.getColumnIndex("CustLatitude")));
					jsonObject.put("CustLongitude", cursorData.getString(cursorData.getColumnIndex("CustLongitude")));
					jsonObject.put("TaxNumber", cursorData.getString(cursorData.getColumnIndex("TaxNumber")));
					String cid = cursorData.getString(cursorData.getColumnIndex("CompanyID"));
					if (cid.isEmpty()) {
						jsonObject.put("CompanyID", "0");
					} else {
						jsonObject.put("CompanyID", cid);
					}
					jsonArray.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cursorData.moveToNext();
			}
		}
		JSONObject jsonObject = new JSONObject();
		try {
			System.out.println(jsonArray);
			jsonObject.put("Customers", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dataSyncCustomer = jsonObject.toString();
		System.out.println("customer");

	}

	private void insertCustomer() {

		// Must run first, because it fills dataSyncCustomer, which the request body below uses.
		customerData();

		ApiRequest services = ApiFactory.createService(VendorList.this, ApiRequest.class);
		Call<ResponseBody> call = services.cutomerupldown(store, userid, dataSyncCustomer);

		// The response is handled on the UI thread, and any exception in it is swallowed. The
		// error callback does nothing, so a failed call leaves the local rows unchanged.
		call.enqueue(new ErrorCallback.MyCallback<ResponseBody>(this, true) {
			@Override
			public void success(Response<ResponseBody> response) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							String res = response.body().string();
							String val = null;
							if (response != null) {
								if (res != null) {
									try {
										JSONObject jsonRootObject = new JSONObject(res);
										val = jsonRootObject.getString("Status");
										// Nothing is written unless Status is "200". List1 pairs
										// each uploaded CustSyncId with the server's CustID and
										// marks that local row "I".
										if (val.equals("200")) {
											if (res != null) {
												System.out.println("yes");
												JSONArray jsonArray = jsonRootObject.getJSONArray("List1");
												int len = jsonArray.length();
												if (len >= 1) {
													for (int i = 0; i < len; i++) {
														JSONObject jsonObject = jsonArray.getJSONObject(i);
														syncStatus = "I";
														String CustID = jsonObject.getString("CustID");
														String CustSyncId = jsonObject.getString("CustSyncId");
														Boolean updId = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncId, syncStatus, CustID);
														Log.e("customer Sync status:", "" + updId);
													}
												}
											}
											// List2 is parsed in its own try block, so a JSON
											// error there keeps the List1 updates already written.
											try {
												if (res != null) {
													if (val.equals("200")) {
														System.out.println("yes");
														JSONArray jsonArray = jsonRootObject.getJSONArray("List2");
														int len = jsonArray.length();
														if (len >= 1) {
															WebCustId = new String[len];
															for (int i = 0; i < len; i++) {
																JSONObject jsonObject = jsonArray.getJSONObject(i);
																WebCustId[i] = jsonObject.getString("CustID");
																CustId = jsonObject.getString("CustID");
																CusCompanyName = jsonObject.getString("CompanyName");
																CusCEmail = jsonObject.getString("CEmail");
																CusCPhoneNo = jsonObject.getString("CPhoneNo");
																CusCMobile = jsonObject.getString("CMobile");
																CusActive = jsonObject.getString("CIsActive");
																CusBillingAddress = jsonObject.getString("BillingAddress");
																CusBillingCity = jsonObject.getString("BillingCity");
																CusBillingState = jsonObject.getString("BillingState");
																CusBillingZipCode = jsonObject.getString("BillingZipCode");
																CusBillingCountry = jsonObject.getString("BillingCountry");
																CusShippingAddress = jsonObject.getString("ShippingAddress");
																CusShippingCity = jsonObject.getString("ShippingCity");
																CusShippingState = jsonObject.getString("ShippingState");
																CusShippingZipCode = jsonObject.getString("ShippingZipCode");
																CusShippingCountry = jsonObject.getString("ShippingCountry");
																CusIsDeleted = jsonObject.getString("IsDeleted");
																CusCreatedBy = jsonObject.getString("CreatedBy");
																CusCreatedDate = jsonObject.getString("CreatedDate");
																CusModifiedBy = jsonObject.getString("ModifiedBy");
																CusModifiedDate = jsonObject.getString("ModifiedDate");
																CusSyncType = jsonObject.getString("SyncType");
																CustSyncId = jsonObject.getString("CustSyncID");
																CusSyncStatus = "I";
																String creditamt = jsonObject.getString("CreditAmount");
																String CusLatitude = jsonObject.getString("CustLatitude");
																String TaxNumber = jsonObject.getString("TaxNumber");
																String CusLongitude = jsonObject.getString("CustLongitude");
																String CompanyID = jsonObject.getString("CompanyID");
																firstname = jsonObject.getString("FirstName");
																String custid = CustId;
																// A local row found by the server CustID is updated.
																// Otherwise a new row is inserted for this store and
																// user, with the empty extra fields.
																Cursor cursorCheck = dataBaseHandler.getCustSyncId(
																		custid);
																if (cursorCheck.getCount() != 0) {
																	Boolean resultUp = dataBaseHandler.UpdateOffCustomerListNewDesign
																			(CusCompanyName, CusCEmail, firstname,
																					CusCPhoneNo, CusCMobile,
																					CusBillingAddress, CusBillingCity,
																					CusBillingState, CusBillingZipCode,
																					CusBillingCountry,
																					CusShippingAddress, CusShippingCity,
																					CusShippingState, CusShippingZipCode,
																					CusShippingCountry, CusActive,
																					CusIsDeleted, CusCreatedBy,
																					CusCreatedDate, CusModifiedBy,
																					CusModifiedDate,
																					CusSyncStatus, CusSyncType, CustId,
																					creditamt, CusLatitude, CusLongitude,
																					"", "", "");
																	System.out.println("resultUp :" + resultUp);

																} else {
																	Long resultIn = dataBaseHandler.insertIntoCustomerTable(store, userid, CusCompanyName,
																			firstname,
																			CusCEmail, CusCPhoneNo, CusCMobile,
																			CusActive, CusBillingAddress, CusBillingCity,
																			CusBillingState, CusBillingZipCode,
																			CusBillingCountry, CusShippingAddress,
																			CusShippingCity, CusShippingState,
																			CusShippingZipCode, CusShippingCountry,
																			fax, homephone, otherphone,
																			assistant, assistantno,
																			leasdsource, birthday,
																			department, discription,
																			reports, title,
																			CusIsDeleted, CusCreatedBy, CusCreatedDate,
																			CusModifiedBy, CusModifiedDate,
																			CusSyncStatus, CusSyncType, CustId,
																			creditamt, CusLatitude, CusLongitude, TaxNumber, CompanyID, "", "");
																	System.out.println("resultIn :" + resultIn);
																}
															}
															// Runs only when List2 had at least one row. It
															// first builds the id pairs and then sends them.
															getCusJson();
															callcustSuccess();

														}
													}
												}
											} catch (JSONException e) {
												System.out.println("cccccccc 129");
												e.printStackTrace();
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}

						} catch (Exception e) {

						}
					}
				});
			}

			@Override
			public void error(String msg) {

			}
		});
	}

	public void getCusJson() {
		// Builds {"Customers":[{"CustID":local id, "CustSyncId":server id}]} for each id in
		// WebCustId. If no local row is found for a server id, its CustID is sent as "".
		JSONArray jsonArray = new JSONArray();

		for (int i = 0; i < WebCustId.length; i++) {
			try {
				JSONObject jsonObject = new JSONObject();
				String cosyid = "";
				String custid = WebCustId[i];
				Cursor cursor = dataBaseHandler.getCustSyncId(custid);
				if (cursor.getCount() != 0) {
					cosyid = cursor.getString(cursor.getColumnIndex("CustId"));
				}
				jsonObject.put("CustID", cosyid);
				jsonObject.put("CustSyncId", custid);
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		JSONObject jsonObject = new JSONObject();
		try {
			System.out.println(jsonArray);
			jsonObject.put("Customers", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Must be set before callcustSuccess, which sends this string.
		custSuccess = jsonObject.toString();
	}

	private void callcustSuccess() {

		ApiRequest services = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
		// A Status of "200" shows a "Success" toast. Other statuses, parse errors and failures
		// produce no message.
		Call<ResponseBody> call = services.cutomersuccess(store, userid, custSuccess);
		call.enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
			@Override
			public void success(Response<ResponseBody> response) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {

							String res = response.body().string();
							JSONObject jsonRootObject = new JSONObject(res);
							String msg = jsonRootObject.getString("Status");

							if (msg.equals("200")) {
								Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {

						}

					}

				});
			}

			@Override
			public void error(String msg) {

			}
		});
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network, or when it is not both available and
		// connected.
		return (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				// The Up button simply finishes this activity.
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_list, menu);
		super.onCreateOptionsMenu(menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.searchlistproduct).getActionView();

		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String query) {
				// Each text change reruns onResume. That clears the lists and reloads from offset
				// 0, filtered when the query is non-empty, and an emptied box returns to the plain
				// list.
				if (query != null) {
					if (query.isEmpty()) {
						searchintent = "";
						onResume();
					} else {
						try {

							searchword = query.toString();
							searchintent = "search";
							onResume();

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				// Returning true marks the change as handled here.
				return true;
			}
		});
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Tapping the search view switches to search mode with the last searchword and
					// reloads.
					searchintent = "search";
					onResume();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				try {
					searchintent = "";
					onResume();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false leaves the SearchView's own close behaviour in place after the
				// full list has been reloaded.
				return false;
			}
		});
		return true;
	}

}

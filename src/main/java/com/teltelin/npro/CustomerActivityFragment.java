/*
 * Shows one customer's sales documents in a swipe-to-refresh list, with three summary figures
 * above it: unpaid count, amount owed and overdue amount. All of it is read from the local
 * database through DataBaseHandler. The customer id comes from the fragment arguments that
 * createInstance sets. Company id, number-format settings and login details are loaded from
 * default SharedPreferences in onCreateView, before any query runs. onResume reloads the figures
 * and the list. Tapping a row calls getinvId, which gathers the document header, customer, images,
 * signature, location, payments and per-product lists into instance fields, then sends them as
 * extras to a detail activity chosen by the row's status. onActivityResult reacts to the status
 * that activity returns by removing the row, scheduling a delayed reload or rerunning onResume.
 */
package com.teltelin.npro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.CustomerActivityAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.Invoice_Detail;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CustomerActivityModel;
import com.teltelin.util.LanguagePref;

import java.util.ArrayList;
import java.util.List;

/**
 * Most state lives in package-private fields declared at the end of the class. getinvId fills them
 * from several queries and then reads them back into the Intent, so they carry values from one
 * phase of a tap to the next and also from one tap to the next.
 */
public class CustomerActivityFragment extends Fragment {
	/**
	 * Static, so the most recently inflated layout is shared by every instance of this fragment
	 * and is replaced each time onCreateView runs.
	 */
	public static View view;
	/**
	 * Passed to startActivityForResult in getinvId and matched in onActivityResult; results that
	 * come back with any other request code are ignored here.
	 */
	public static final int REQUEST_CODE = 113;
	DataBaseHandler dataBaseHandler;
	private RecyclerView.LayoutManager layoutManager;
	private RecyclerView recyclerView;
	CustomerActivityAdapter adapterpro;
	/**
	 * Rows currently listed. It is null until customerpaymentlist first runs from onResume, which
	 * then replaces it with a new list on every refresh. onActivityResult removes entries from it
	 * by position.
	 */
	ArrayList<CustomerActivityModel> listModel;
	ProgressDialog myDialog;
	LinearLayoutManager linearLayoutManager;
	CheckInternetConnection checkInternetConnection;
	TextView unpaidamt, tx_upiad, totaldues, tv_hide;
	ImageView viewditem;
	SwipeRefreshLayout swipeRefreshLayout;
	static final int DATE_DIALOG_ID = 0;
	LinearLayout linearfailed;
	/**
	 * Holds the last status string read from a detail activity's result; it starts as "Resume".
	 */
	String status = "Resume";

	// Collapsing toolbar layout stuffs...
	private FrameLayout fragmentContainer;
	CollapsingToolbarLayout collapsingToolbarLayout;

	/**
	 * Customerid1 becomes getCustomerID in onCreateView, and every query in this fragment filters
	 * on it.
	 */
	public static CustomerActivityFragment createInstance(int itemsCount, String Customerid1) {
		CustomerActivityFragment f = new CustomerActivityFragment();
		Bundle args = new Bundle();
		args.putInt("itemsCount", itemsCount);
		args.putString("Customerid", Customerid1);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent container nothing is inflated and null is returned before any field below
		// is set.
		if (container == null) {
			return null;
		}
		view = inflater.inflate(R.layout.customer_activity_fragment, container, false);

		recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);
		// added for language
		LanguagePref languagePref = new LanguagePref(getActivity());
		languagePref.setlang();

		Bundle bundle = getArguments();
		// Without arguments, getCustomerID keeps its initial empty string.
		if (bundle != null) {
			getCustomerID = bundle.getString("Customerid");
		}

		checkInternetConnection = new CheckInternetConnection(getActivity());
		dataBaseHandler = new DataBaseHandler(getActivity());

		// The opened handler is kept for all later queries. loadPreferences must also run here,
		// before onResume, because the queries need getcompid and the FormatList calls need
		// format, thoushand and place.
		dataBaseHandler = dataBaseHandler.open();
		loadPreferences();

		recyclerView.setHasFixedSize(true);

		linearLayoutManager = new LinearLayoutManager(getActivity());

		tx_upiad = (TextView) view.findViewById(R.id.tx_upiad);
		unpaidamt = (TextView) view.findViewById(R.id.unpaidamt);
		totaldues = (TextView) view.findViewById(R.id.totaldues);
		linearfailed = (LinearLayout) view.findViewById(R.id.linearfailed);

		recyclerView.setLayoutManager(linearLayoutManager);

		// listModel is still null at this point; customerpaymentlist later installs a new adapter
		// built from the rows it reads.
		adapterpro = new CustomerActivityAdapter(getActivity(), listModel);
		recyclerView.setAdapter(adapterpro);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

		// adding divider to the recyclerview
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

		// Pull-to-refresh reloads only the list; the three summary figures are refreshed by
		// onResume and reload.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				customerpaymentlist();
			}
		});

		adapterpro.setOnItemClickListener(new CustomerActivityAdapter.ClickListener() {

			@Override
			public void onItemClick(int position, View v) {
				// A row opens only when valdate(expiredDate) returns false; otherwise StorerLimit
				// is called instead. The quote id and sales-order status are read from the
				// adapter's static categoryList at the tapped position, and the status picks the
				// detail screen in getinvId.
				if (!checkInternetConnection.valdate(expiredDate)) {
					String quid = CustomerActivityAdapter.categoryList.get(position).getQuoteid();
					String solist = CustomerActivityAdapter.categoryList.get(position).getSalesordestatus();
					getinvId(quid, position, solist);
				} else {
					checkInternetConnection.StorerLimit();
				}

			}

			@Override
			public void onItemLongClick(int position, View v) {
			}
		});

		return view;

	}

	@Override
	public void onResume() {
		super.onResume();

		// The figures are loaded first and then the list. All four calls depend on getCustomerID
		// and getcompid, which onCreateView has already set.
		getUnpaidCount();
		getTotalOwner();
		getTotalOverdueAmt();
		customerpaymentlist();

	}

	private void loadPreferences
			() {
		// Every key falls back to null when it is absent; only companyid is normalised below.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		storeID = sharedPreferences.getString("storeid", null);
		userID = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		logintype = sharedPreferences.getString("logintype", null);
		usercode = sharedPreferences.getString("usercode", null);
		getcompid = sharedPreferences.getString("companyid", null);
		// A missing or empty companyid becomes "0", so the list and balance queries always receive
		// a non-empty company id.
		if (getcompid == null) {
			getcompid = "0";

		} else if (getcompid.isEmpty()) {

			getcompid = "0";
		}

		//for storelimit
		chkisActive = sharedPreferences.getString("isActive", null);
		// expiredDate may be null after this read; the row click passes it to valdate as is.
		expiredDate = sharedPreferences.getString("expiredDate", null);

	}


	String getcompid;


	/**
	 * Rebuilds listModel with one CustomerActivityModel per cursor row, then installs a fresh
	 * layout manager and adapter. The refresh spinner is started on entry and stopped on both the
	 * rows and no-rows branches.
	 */
	public void customerpaymentlist() {
		swipeRefreshLayout.setRefreshing(true);
		listModel = new ArrayList<CustomerActivityModel>();

		// Values are read from the cursor's current row without a move to the first row, so the
		// handler must return the cursor already positioned on its first row.
		Cursor cursor = dataBaseHandler.getCustomerSalesData(getCustomerID,getcompid);

			if (cursor.getCount() != 0) {
				// The loop runs getCount times and advances with moveToNext at the end of each
				// pass.
				for (int i = 0; i < cursor.getCount(); i++) {
					String quoteid = cursor.getString(cursor.getColumnIndex("quoteid"));

					String invoiceid = cursor.getString(cursor.getColumnIndex("InvoiceNo"));

					// Values go to the CustomerActivityModel constructor by position in the call
					// below, not by column name. For example, the salesorderdate column travels as
					// "due" in the sixth slot, and maileddate travels as "sodate" in the eighth
					// slot.
					String maildate = cursor.getString(cursor.getColumnIndex("DM"));
					String quotestatus = cursor.getString(cursor.getColumnIndex("invoiceStatus"));
					String quoteno = cursor.getString(cursor.getColumnIndex("quoteno"));
					String paymentamt = cursor.getString(cursor.getColumnIndex("grandtotal"));

					String due = cursor.getString(cursor.getColumnIndex("salesorderdate"));
					String paybel = cursor.getString(cursor.getColumnIndex("salesorderstatus"));
					String sodate = cursor.getString(cursor.getColumnIndex("maileddate"));
					String order = cursor.getString(cursor.getColumnIndex("orderno"));
					String currency = cursor.getString(cursor.getColumnIndex("currency"));

					String customnocheck = cursor.getString(cursor.getColumnIndex("customnocheck"));
					String custominvoiceno = cursor.getString(cursor.getColumnIndex("custominvoiceno"));
					String mailStatus = cursor.getString(cursor.getColumnIndex("mailStatus"));
					String duedate = cursor.getString(cursor.getColumnIndex("Duedate"));
					// No expiry column is read, so every model gets an empty expiry string.
					String expdate = "";
					String ie = cursor.getString(cursor.getColumnIndex("IE"));

					String days = cursor.getString(cursor.getColumnIndex("days"));

					String paystatus = cursor.getString(cursor.getColumnIndex("InvoiceNewStatus"));
					String createdbyval = cursor.getString(cursor.getColumnIndex("createdby"));
					String username = cursor.getString(cursor.getColumnIndex("username"));

					String byuser = cursor.getString(cursor.getColumnIndex("ColorStatus"));

					// Only the grand total is formatted with the stored decimal, thousand and
					// place settings; the date strings pass through unchanged.
					String paymentamtnew = FormatList.numberformat(paymentamt, format, thoushand,
							place);

					String duedatenew = due;
					String sodatenew = sodate;

					// createdbyval is the receiver of equals, so the row's createdby must be
					// non-null. A null userID simply never matches. Rows created by the logged-in
					// user get an empty creator name; all other rows keep the username column.
					if(createdbyval.equals(userID)) {
						username = "";
					}else{
						username = cursor.getString(cursor.getColumnIndex("username"));
					}
					listModel.add(new CustomerActivityModel(invoiceid, maildate, quotestatus, quoteno, paymentamtnew,
							duedatenew, paybel, sodatenew, order, currency, customnocheck, custominvoiceno, mailStatus,
							duedate, expdate, ie, days, paystatus, quoteid, createdbyval, username, byuser));
					cursor.moveToNext();
				}

				// A new layout manager and a new adapter are set on every refresh instead of
				// updating the existing adapter's data.
				recyclerView.setHasFixedSize(true);
				linearLayoutManager = new LinearLayoutManager(getActivity());
				recyclerView.setLayoutManager(linearLayoutManager);

				adapterpro = new CustomerActivityAdapter(getActivity(), listModel);
				recyclerView.setAdapter(adapterpro);
				swipeRefreshLayout.setRefreshing(false);

			}else{
				// With no rows, a short toast appears and the spinner stops; the adapter set
				// earlier stays in place.
				System.out.println("no");
				Toast.makeText(getActivity(), R.string.PaymentNotRecieved,Toast.LENGTH_SHORT).show();
				swipeRefreshLayout.setRefreshing(false);
			}

	}

	/**
	 * Shows the Total column from getCustomerBalance followed by the Unpaid label. For example,
	 * Total "3" gives "3 Unpaid", and a null Total shows "0 Unpaid". Unlike the two methods below,
	 * there is no try block here.
	 */
	public void getUnpaidCount() {
		String totalunapid = "";
		Cursor cursor = dataBaseHandler.getCustomerBalance(getCustomerID,getcompid);

			if (cursor.getCount() != 0) {
				totalunapid = cursor.getString(cursor.getColumnIndex("Total"));
			}

		// An empty cursor leaves totalunapid as "", which is not null, so the label is shown after
		// an empty count and a space rather than after 0.
		if (totalunapid == null) {
			tx_upiad.setText("0" + " " + getResources().getString(R.string.Unpaid));
		} else {
			tx_upiad.setText(totalunapid+ " " + getResources().getString(R.string.Unpaid));
		}
	}

	/**
	 * Formats the TotUnpaid column from getTotalOwned and appends the Owned label. This query
	 * passes only the customer id, while the list and balance queries also pass getcompid. Any
	 * exception is swallowed and leaves the previous text in place.
	 */
	public void getTotalOwner() {
		try {
			String payowner = "";

			Cursor cursor = dataBaseHandler.getTotalOwned(getCustomerID);

			if (cursor.getCount() != 0) {
				payowner = cursor.getString(cursor.getColumnIndex("TotUnpaid"));
			}

			if (payowner == null) {
				unpaidamt.setText("0" + " " + getResources().getString(R.string.Owned));
			} else {
				// An empty value, including the "" left by an empty cursor, is turned into "0" so
				// numberformat always receives a number. A null value skips formatting and shows a
				// plain 0.
				if (payowner.isEmpty()) {
					payowner="0";
				}

				payowner = FormatList.numberformat(payowner, format, thoushand, place);
				unpaidamt.setText(payowner + " " + getResources().getString(R.string.Owned));
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Builds the text as the includes label, the formatted OverDueAmount and the overdues label,
	 * separated by spaces. Empty and null values are handled as in getTotalOwner, and exceptions
	 * are swallowed in the same way.
	 */
	public void getTotalOverdueAmt() {
		try {

			String overdue = "";

			Cursor cursor = dataBaseHandler.getTotalOverdue(getCustomerID);

			if (cursor.getCount() != 0) {
				overdue = cursor.getString(cursor.getColumnIndex("OverDueAmount"));
			}

			if (overdue == null) {
				totaldues.setText(getResources().getString(R.string.includes) + " 0" + " "
						+ getResources().getString(R.string.overdues));
			} else {
				if (overdue.isEmpty()) {
					overdue="0";
				}

				overdue = FormatList.numberformat(overdue, format, thoushand, place);
				totaldues.setText(getResources().getString(R.string.includes) + " " + overdue + " "
						+ getResources().getString(R.string.overdues));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Empty until onCreateView reads the Customerid argument.
	 */
	String getCustomerID = "";
	String invoiceid;
	String createdBY, subject, stage, term, discription, mailedDate, csubtotal, grandtotal, discountmain, shiptotal,
			ctaxper, dateformat;
	/**
	 * Shared application object. getinvId hands the document's image names to it through
	 * setStringimageDetail instead of putting them in the Intent.
	 */
	MyApp app = MyApp.getInstance();
	/**
	 * Filled from the DiscountValue and DiscountType columns of the tapped document and sent as
	 * disAmount and disType.
	 */
	String disAmount = "", disType = "";

	/**
	 * Works in three phases: the header and related lookups in one try, the product lines in a
	 * second try, then building the Intent and launching it. Each try prints and swallows its
	 * exception, so a failure in one phase still launches the screen with whatever fields were
	 * set, which can include values left from an earlier tap. invoiceId receives the row's quote
	 * id and selects the SalesQuotes row.
	 */
	public void getinvId(String invoiceId, int position, String statusinv) {
		// These per-tap accumulators are reset so that expense ids and credit totals from a
		// previous tap are not carried into this one.
		ExpennseArrayID = new ArrayList<>();
		paycreditamt = "";
		totalcredit = 0;
		try {
			System.out.println("general list");
			Cursor cursor1 = dataBaseHandler.getSalesQuotesValue(invoiceId);
			if (cursor1.getCount() != 0) {

				// The quote id from the header row keys every later query in this method:
				// expenses, images, signature, location, payments and products.
				quoteid = cursor1.getString(cursor1.getColumnIndex("QuoteID")); // Quote
				Cursor cursorex = dataBaseHandler.getExpenseIdValue(quoteid);
				if (cursorex.getCount() != 0) {
					// Collects every ExpenseID for the quote into ExpennseArrayID; expId is left
					// holding the last one.
					for (int k = 0; k < cursorex.getCount(); k++) {
						expId = cursorex.getString(cursorex.getColumnIndex("ExpenseID"));
						ExpennseArrayID.add(expId);
						cursorex.moveToNext();
					}
				}
				quoteno = cursor1.getString(cursor1.getColumnIndex("QuoteNo"));

				// For a SuperAdmin, the displayed number is prefixed with the creator's user code.
				// If no user code is found, the prefix is "QO" when SyncType is "O" and "QW"
				// otherwise. For anyone else the prefix is the logged-in user's own usercode.
				if (logintype.equals("SuperAdmin")) {
					String createBy = cursor1.getString(cursor1.getColumnIndex("CreatedBy"));
					Cursor userCursor = dataBaseHandler.getUserQuoteNo(storeID, userID, createBy);
					if (userCursor.getCount() != 0) {
						// For example, UserCode "AB" with QuoteNo "17" gives "AB17".
						invoiceid = userCursor.getString(userCursor.getColumnIndex("UserCode"))
								+ cursor1.getString(cursor1.getColumnIndex("QuoteNo"));
					} else {
						// For example, with no user-code row, QuoteNo "17" and SyncType "O" give
						// "QO17"; any other SyncType gives "QW17".
						if (cursor1.getString(cursor1.getColumnIndex("SyncType")).equals("O")) {
							invoiceid =  "QO"
									+ cursor1.getString(cursor1.getColumnIndex("QuoteNo"));
						} else {
							invoiceid =  "QW"
									+ cursor1.getString(cursor1.getColumnIndex("QuoteNo"));
						}

					}

				} else {
					// usercode comes from preferences, and Java string concatenation turns a null
					// value into the text "null" before the number.
					invoiceid =  usercode
							+ cursor1.getString(cursor1.getColumnIndex("QuoteNo"));
				}
				createdBY = cursor1.getString(cursor1.getColumnIndex("CreatedBy"));
				subject = cursor1.getString(cursor1.getColumnIndex("Subject"));
				stage = cursor1.getString(cursor1.getColumnIndex("Stage"));
				term = cursor1.getString(cursor1.getColumnIndex("TermID"));
				discription = cursor1.getString(cursor1.getColumnIndex("Description"));
				mailedDate = cursor1.getString(cursor1.getColumnIndex("MailedDate"));

				// String.valueOf turns a null SubTotal into the text "null", so cubtotal is never
				// null and the contains check below cannot throw.
				String cubtotal = String.valueOf(cursor1.getString(cursor1.getColumnIndex("SubTotal")));

				// trim runs on the raw value, so a null GrandTotal throws here. Control then jumps
				// to the catch and the rest of the header phase is skipped.
				String Separated = cursor1.getString(cursor1.getColumnIndex("GrandTotal")).trim();

				// totals in exponent notation are reformatted and stripped of thousand separators
				if (cubtotal.contains("E")) {
					// this.cubtotal is the field, separate from the local cubtotal above. For
					// example, with thoushand "." and format ",", a formatted "1.234,50" loses its
					// dots and becomes "1234,50". Any thoushand other than "", "." or "," leaves
					// the field with its earlier value.
					String cubtotal2 = FormatList
							.numberformat(String.valueOf(cursor1.getString(cursor1.getColumnIndex("SubTotal"))), format,
									thoushand, place);
					if (thoushand.equals("")) {
						this.cubtotal = cubtotal2.replaceAll("\\s+", "");

					} else if (thoushand.equals(".")) {
						this.cubtotal = cubtotal2.replace(".", "");
					} else if (thoushand.equals(",")) {
						this.cubtotal = cubtotal2.replaceAll(",", "");
					}
					// Any "." still present is replaced with the decimal setting; with format "."
					// the text stays the same.
					csubtotal = this.cubtotal.replace(".", format);
					String Separated2 = FormatList.numberformat(Separated,
							format, thoushand, place);
					if (thoushand.equals("")) {
						separated = Separated2.replaceAll("\\s+", "");

					} else if (thoushand.equals(".")) {
						separated = Separated2.replace(".", "");
					} else if (thoushand.equals(",")) {
						separated = Separated2.replaceAll(",", "");
					}
					// The grand total goes through the same separator stripping. It is later read
					// by Float.parseFloat when a balance is computed.
					grandtotal = separated.replace(".", format);

				} else {
					// Totals without an exponent are used exactly as stored.
					csubtotal = cubtotal;
					grandtotal = Separated;
				}

				discountmain = cursor1.getString(cursor1.getColumnIndex("Discount"));
				ctaxper = cursor1.getString(cursor1.getColumnIndex("SalesTax"));
				shiptotal = cursor1.getString(cursor1.getColumnIndex("ShippingTotal"));
				// An empty shipping total becomes "0".
				if (shiptotal.isEmpty()) {
					shiptotal = "0";
				}
				createBy = cursor1.getString(cursor1.getColumnIndex("CreatedBy"));
				createDate = cursor1.getString(cursor1.getColumnIndex("CreateDate"));
				salesOrderDate = cursor1.getString(cursor1.getColumnIndex("SalesOrderDate"));

				dueDate = cursor1.getString(cursor1.getColumnIndex("DueDate"));
				gateway = cursor1.getString(cursor1.getColumnIndex("Gateway"));
				orderNo = cursor1.getString(cursor1.getColumnIndex("OrderNo"));
				currencyValue = cursor1.getString(cursor1.getColumnIndex("Currency"));
				ponumber = cursor1.getString(cursor1.getColumnIndex("PONumber"));
				sqSyncId = cursor1.getString(cursor1.getColumnIndex("SQSyncId"));
				taxname = cursor1.getString(cursor1.getColumnIndex("TaxName"));
				inclusive = cursor1.getString(cursor1.getColumnIndex("Inclusive"));

				taxname2 = cursor1.getString(cursor1.getColumnIndex("TaxName2"));
				tax2 = cursor1.getString(cursor1.getColumnIndex("Tax2"));
				inclusive2 = cursor1.getString(cursor1.getColumnIndex("Inclusive2"));

				taxname3 = cursor1.getString(cursor1.getColumnIndex("TaxName3"));
				tax3 = cursor1.getString(cursor1.getColumnIndex("Tax3"));
				inclusive3 = cursor1.getString(cursor1.getColumnIndex("Inclusive3"));

				taxtype = cursor1.getString(cursor1.getColumnIndex("TaxType"));
				custId = cursor1.getString(cursor1.getColumnIndex("CustomerID"));
				// The custom-number columns are read in their own try, so a failure there leaves
				// getcuscheck and getcusvalue as they were and the header phase continues.
				try {
					getcuscheck = cursor1.getString(cursor1.getColumnIndex("CustomNoCheck"));
					getcusvalue = cursor1.getString(cursor1.getColumnIndex("CustomInvoiceNo"));
				} catch (Exception e) {

				}
				getinvNext = cursor1.getString(cursor1.getColumnIndex("InvNextNumber"));
				disAmount = cursor1.getString(cursor1.getColumnIndex("DiscountValue"));
				disType = cursor1.getString(cursor1.getColumnIndex("DiscountType"));

				String creditamt = cursor1.getString(cursor1.getColumnIndex("DebitAmount"));
				custTax = cursor1.getString(cursor1.getColumnIndex("CustTaxNumber"));
				 compmailid = cursor1.getString(cursor1.getColumnIndex("CompanyID"));


			// An empty DebitAmount becomes "0"; any other value is copied as is.
			if (creditamt.isEmpty()) {
				getDebitAmount = "0";
			} else {
				getDebitAmount = creditamt.toString();

			}

			Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);

			// Customer details are looked up by the document's own CustomerID, not by
			// getCustomerID.
			Cursor cursorq = dataBaseHandler.getCustomerValue(custId);

			Log.e("cursorq.getCount() second attempt", cursorq.getCount() + "");
			// When no customer row is found, only cEmail and cname are cleared; the other customer
			// fields keep values from an earlier tap.
			if (cursorq.getCount() != 0) {
				cEmail = cursorq.getString(cursorq.getColumnIndex("CEmail"));
				Log.e("cEmail is","cEmail"+cEmail);
				CMobile = cursorq.getString(cursorq.getColumnIndex("CMobile"));
				CCustSyncId = cursorq.getString(cursorq.getColumnIndex("CustSyncId"));
				czipcode = cursorq.getString(cursorq.getColumnIndex("BillingZipCode"));
				companyname = cursorq.getString(cursorq.getColumnIndex("CompanyName"));
				cname = companyname;
				cadd = cursorq.getString(cursorq.getColumnIndex("BillingAddress")) + " "
						+ cursorq.getString(cursorq.getColumnIndex("BillingCity"));
				cadd2 = cursorq.getString(cursorq.getColumnIndex("BillingState")) + " "
						+ cursorq.getString(cursorq.getColumnIndex("BillingZipCode")) + " "
						+ cursorq.getString(cursorq.getColumnIndex("BillingCountry"));
				cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));
				CreditAmount = cursorq.getString(cursorq.getColumnIndex("CreditAmount"));
				customerLati = cursorq.getString(cursorq.getColumnIndex("CustLatitude"));
				customerlongi = cursorq.getString(cursorq.getColumnIndex("CustLongitude"));
				cuistomergstin = cursorq.getString(cursorq.getColumnIndex("TaxNumber"));

			} else {
				cEmail = "";
				cname = "";
			}

			// Cleared first, so a document with no images does not pass along the previous
			// document's images.
			app.setStringimageDetail(null);
			Cursor crsimg = dataBaseHandler.getSalesQuotesImgValue(quoteid);
			if (crsimg.getCount() != 0) {
				// For example, three image rows give an array of five with two null slots at the
				// end, and seven rows give an array of seven.
				imagestr = new String[Math.max(5, crsimg.getCount())];
				for (int k = 0; k < crsimg.getCount(); k++) {
					// imagestr has at least five slots and one for each image row.
					imagestr[k] = crsimg.getString(crsimg.getColumnIndex("Images"));
					Log.e("pairs for invoice list", "invoice list" + imagestr[k]);
					crsimg.moveToNext();
				}
				System.out.println("image 123");
				// The images reach the detail screen through MyApp, not through the Intent.
				app.setStringimageDetail(imagestr); // For Sending value to Custom class
			}

			//signature

			Cursor c11 = dataBaseHandler.getSalesQuotesImgSign(quoteid);
			if (c11.getCount() != 0) {
				// When the quote has no signature row, an empty name is sent.
				getcustomerSign = c11.getString(c11.getColumnIndex("SignImageName"));
			} else {
				getcustomerSign = "";
			}


			//for location
			Cursor loccu = dataBaseHandler.getloationfromquote(quoteid);

			// When the quote has no location row, an empty latitude and longitude are sent.
			if (loccu.getCount() != 0) {
				getlat = loccu.getString(loccu.getColumnIndex("latitude"));
				getlong = loccu.getString(loccu.getColumnIndex("longitude"));
			} else {
				getlat = "";
				getlong = "";
			}


			//for checking total payment
			System.out.println("ttl quoteid :" + quoteid);
			Cursor cursor = dataBaseHandler.getSOPaymentsValueNew(quoteid);
			// The balance is the grand total minus payments minus credits, computed in float. For
			// example, grandtotal "100", payments 30 and 20, and a credit of 10 give payrecived
			// "50.0", paycreditamt "10.0" and paybalance "40.0".
			if (cursor.getCount() != 0) {
				toatlAmount = 0;
				for (int k = 0; k < cursor.getCount(); k++) {
					String pay = cursor.getString(cursor.getColumnIndex("PaymentAmount"));
					toatlAmount += Float.parseFloat(pay);
					cursor.moveToNext();

				}

				//credit amounts
				Cursor cursorcred = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
				if (cursorcred.getCount() != 0) {
					// Reset before summing; with no credit rows, totalcredit stays at the 0 set at
					// the start of the method.
					totalcredit = 0;
					for (int j = 0; j < cursorcred.getCount(); j++) {
						String pay = cursorcred.getString(cursorcred.getColumnIndex("PaymentAmount"));
						totalcredit += Float.parseFloat(pay);
						cursorcred.moveToNext();

					}
				}

				Log.e("toatal ammount is", "total ammount" + toatlAmount);
				paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount - totalcredit);
				payrecived = String.valueOf(toatlAmount);
				paycreditamt = String.valueOf(totalcredit);

			} else {
				// With no payments the balance is the grandtotal string itself, so it keeps any
				// formatting from the exponent branch. The paid branch instead produces
				// Float.toString output.
				paybalance = grandtotal;
				payrecived ="0.00";
				paycreditamt="0.00";
			}
		}


	} catch (Exception e) {
		e.printStackTrace();

	}

		try {

			// Each list is recreated, and every pass of the product loop adds exactly one entry to
			// each list it fills. This keeps the lists parallel by index, in cursor order.
			Productcode = new ArrayList<>();
			PnEId = new ArrayList<>();
			Productid = new ArrayList<>();
			Productname = new ArrayList<>();
			Productnote = new ArrayList<>();
			Productqty = new ArrayList<>();
			Producttax = new ArrayList<>();
			Productprice = new ArrayList<>();
			ProducttaxName = new ArrayList<>();
			Productgrandtotal = new ArrayList<>();
			QuoteProductid = new ArrayList<>();
			Productidnew = new ArrayList<>();
			Productqtynew = new ArrayList<>();
			ProductIsgst = new ArrayList<>();
			ProdGstTax = new ArrayList<>();
			IsProIncl = new ArrayList<>();
			Productcessrate = new ArrayList<>();
			Productcessamt = new ArrayList<>();
			producttype = new ArrayList<>();
			Productdiscount = new ArrayList<>();
			isprotaxable = new ArrayList<>();

			// Product ids and quantities from a separate query fill their own pair of lists,
			// independent of the main product loop.
			Cursor check2 = dataBaseHandler.getQuoteProductsQty(quoteid);
			if (check2.getCount() != 0) {
				for (int k = 0; k < check2.getCount(); k++) {
					Productidnew.add(check2.getString(check2.getColumnIndex("ProductID")));
					Productqtynew.add(check2.getString(check2.getColumnIndex("Qty")));
					check2.moveToNext();
				}
			}

			Cursor cursor1a = dataBaseHandler.getQuoteProductsValue(quoteid);
			// The row count becomes prono, which is sent as the number of products.
			int rews = cursor1a.getCount();
			if (cursor1a.getCount() != 0) {
				for (int ad = 0; ad < cursor1a.getCount(); ad++) {
					// "true" sends InclusiveAmount as the price. Any other non-empty value sends
					// ProductPrice and is copied into IsProIncl as is. Empty or null sends
					// ProductPrice with IsProIncl "false".
					String production = cursor1a.getString(cursor1a.getColumnIndex("IsTaxInclusive"));

					if (production != null) {
						if (!production.isEmpty()) {
							if (production.equals("true")) {
								Productprice.add(cursor1a.getString(cursor1a.getColumnIndex("InclusiveAmount")));
							} else {
								Productprice.add(cursor1a.getString(cursor1a.getColumnIndex("ProductPrice")));
							}
							IsProIncl.add(production);

						} else {

							Productprice.add(cursor1a.getString(cursor1a.getColumnIndex("ProductPrice")));
							IsProIncl.add("false");
						}
					} else {

						Productprice.add(cursor1a.getString(cursor1a.getColumnIndex("ProductPrice")));
						IsProIncl.add("false");
					}

					String cessRate = cursor1a.getString(cursor1a.getColumnIndex("QpCESSRate"));

					if (cessRate != null) {

						if (!cessRate.isEmpty()) {
							Productcessrate.add(cursor1a.getString(cursor1a.getColumnIndex("QpCESSRate")));
						} else {
							Productcessrate.add("0");
						}
					} else {
						Productcessrate.add("0");
					}

					// The rate column is checked again here, so the CESS amount is sent only when
					// QpCESSRate is non-empty; otherwise "0" is sent, whatever QpCESSAmount holds.
					String cessRate2 = cursor1a.getString(cursor1a.getColumnIndex("QpCESSRate"));

					if (cessRate2 != null) {
						if (!cessRate2.isEmpty()) {
							Productcessamt.add(cursor1a.getString(cursor1a.getColumnIndex("QpCESSAmount")));
						} else {
							Productcessamt.add("0");
						}
					} else {
						Productcessamt.add("0");
					}

					String discount = cursor1a.getString(cursor1a.getColumnIndex("Discount"));

					if (discount != null) {
						if (!discount.isEmpty()) {

							Productdiscount.add(cursor1a.getString(cursor1a.getColumnIndex("Discount")));
						} else {
							Productdiscount.add("0");
						}
					} else { // else of discount
						Productdiscount.add("0");
					}

					String qpid = cursor1a.getString(cursor1a.getColumnIndex("QuoteProductID"));

					// This is a per-line query. The line counts as taxable when its Total is
					// anything other than "0"; no row counts as not taxable.
					Cursor cursorisProtaxable = dataBaseHandler.getQuoteProTaxCheck(qpid);
					if (cursorisProtaxable.getCount() != 0) {

						String isproductTaxable = cursorisProtaxable.getString(cursorisProtaxable.getColumnIndex("Total"));

						if (isproductTaxable.equals("0")) {
							isprotaxable.add("false");
						} else {
							isprotaxable.add("true");
						}
					} else {
						isprotaxable.add("false");
					}

					PnEId.add(cursor1a.getString(cursor1a.getColumnIndex("QuoteProductID")));
					Productcode.add(cursor1a.getString(cursor1a.getColumnIndex("ProductCode")));
					// QuoteProductid is filled from the ProductCode column, so it mirrors
					// Productcode; the QuoteProductID value goes to PnEId instead.
					QuoteProductid.add(cursor1a.getString(cursor1a.getColumnIndex("ProductCode")));
					Productid.add(cursor1a.getString(cursor1a.getColumnIndex("ProductID")));
					Productname.add(cursor1a.getString(cursor1a.getColumnIndex("ProductName")));
					// Notes are always sent empty, one per product.
					Productnote.add("");
					Productqty.add(cursor1a.getString(cursor1a.getColumnIndex("Qty")));

					Producttax.add(cursor1a.getString(cursor1a.getColumnIndex("Tax")));
					ProducttaxName.add(cursor1a.getString(cursor1a.getColumnIndex("TaxName")));
					Productgrandtotal.add(cursor1a.getString(cursor1a.getColumnIndex("TotatAmnt")));
					String is_gst = cursor1a.getString(cursor1a.getColumnIndex("IsGSTQP"));

					// A null or empty IsGSTQP marks the line as non-GST with zero GST tax.
					if (is_gst != null && !is_gst.isEmpty()) {
						ProductIsgst.add(cursor1a.getString(cursor1a.getColumnIndex("IsGSTQP")));

						if (cursor1a.getCount() != 0) {
							String isGstPro = cursor1a.getString(cursor1a.getColumnIndex("IsGSTQP"));
							// When both CGST and SGST are positive, their sum is used; otherwise a
							// positive IGST is used; otherwise the tax is 0. For example, 9, 9 and
							// 18 give "18.0", and 0, 0 and 12 give "12.0". A null rate fails
							// parseFloat and ends the product phase in the catch.
							if (isGstPro.equals("true")) {
								String cgst = cursor1a.getString(cursor1a.getColumnIndex("CGST"));
								String sgst = cursor1a.getString(cursor1a.getColumnIndex("SGST"));
								String igst = cursor1a.getString(cursor1a.getColumnIndex("IGST"));

								float CgstPer = Float.parseFloat(cgst);
								float SgstPer = Float.parseFloat(sgst);
								float IgstPer = Float.parseFloat(igst);

								System.out.println("calculate aaaa" + cgst + sgst + igst);

								float Totaltax = 0;

								if (CgstPer > 0 && SgstPer > 0) {
									Totaltax += CgstPer + 0 + (SgstPer + 0);
								} else if (IgstPer > 0) {
									Totaltax += IgstPer + 0;
								}
								String product_all_tax = String.valueOf(Totaltax);
								ProdGstTax.add(product_all_tax);

							} else {
								ProdGstTax.add("0");

							}
						} else {
							ProdGstTax.add("0");
						}
					} else {
						ProdGstTax.add("0");
						ProductIsgst.add("false");
					}
					// A missing or empty Type defaults to "P".
					if (cursor1a.getString(cursor1a.getColumnIndex("Type")) != null) {
						String productType = cursor1a.getString(cursor1a.getColumnIndex("Type"));

						if (!productType.isEmpty()) {
							producttype.add(cursor1a.getString(cursor1a.getColumnIndex("Type")));
						} else {
							producttype.add("P");
						}
					} else {
						producttype.add("P");
					}

					cursor1a.moveToNext();
				}
			// prono is updated only when product rows exist; otherwise it keeps its earlier value.
			prono = rews;
		}

	} catch (Exception e) {
		e.printStackTrace();

	}

		Intent intent = null;

		// "I", "E", "P" and "C" (credit note) pick a screen. Any other status leaves intent null,
		// and the first putExtra throws.
		if (statusinv.equals("I")) {
			intent = new Intent(getActivity(), Invoice_Detail.class);
		} else if (statusinv.equals("E")) {
			intent = new Intent(getActivity(), EstimateNewDetail.class);

		} else if (statusinv.equals("P")) {
			intent = new Intent(getActivity(), PurchaseOrderDetail.class);

		} else if (statusinv.equals("C")) {
			intent = new Intent(getActivity(), CreditNoteDetail.class);

		}

		intent.putExtra("company", companyname);
		// The casts hold because every list was created as an ArrayList, either at its declaration
		// or at the start of the product phase.
		intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
		intent.putStringArrayListExtra("producttype", (ArrayList<String>) producttype);
		intent.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
		intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
		intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
		intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
		intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
		intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
		intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
		intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
		intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
		intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
		intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
		intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);

		intent.putStringArrayListExtra("ProductIsgst", (ArrayList<String>) ProductIsgst);
		intent.putStringArrayListExtra("ProdGstTax", (ArrayList<String>) ProdGstTax);
		intent.putStringArrayListExtra("IsProIncl", (ArrayList<String>) IsProIncl);
		intent.putStringArrayListExtra("Productcessrate", (ArrayList<String>) Productcessrate);
		intent.putStringArrayListExtra("Productcessamt", (ArrayList<String>) Productcessamt);
		intent.putStringArrayListExtra("Productdiscount", (ArrayList<String>) Productdiscount);
		intent.putStringArrayListExtra("isprotaxable", (ArrayList<String>) isprotaxable);

		// An empty clonevar is always sent.
		intent.putExtra("clonevar", "");

		intent.putExtra("cname", cname);
		intent.putExtra("cmail", cEmail);
		intent.putExtra("czipcode", czipcode);
		intent.putExtra("cadd", cadd);
		intent.putExtra("cadd2", cadd2);

		intent.putExtra("cphone", cphone);
		intent.putExtra("csub", subject);
		intent.putExtra("cquotestage", stage);
		intent.putExtra("cquoteterms", term);
		// cexpirydate, cproductcode, cproductname, ctaxtotal and the cusfield values are not
		// assigned by getinvId, so they are sent with whatever they already hold.
		intent.putExtra("cexpirydate", cexpirydate);
		intent.putExtra("cproductcode", cproductcode);
		intent.putExtra("cproductname", cproductname);
		intent.putExtra("csubtotal", csubtotal);
		intent.putExtra("cshiptotal", shiptotal);
		intent.putExtra("ctaxper", ctaxper);
		intent.putExtra("ctaxtotal", ctaxtotal);
		intent.putExtra("cgranttotal", grandtotal);
		intent.putExtra("cdiscount", discountmain);
		// The quote id is sent under both "quoteid" and "quote", and the balance under both
		// "paybalance" and "balance".
		intent.putExtra("quoteid", quoteid);
		intent.putExtra("quote", quoteid);
		intent.putExtra("invoiceid", invoiceid);
		System.out.println("Invoice_Unpaidlist custId :" + custId);
		intent.putExtra("cdate", salesOrderDate);
		intent.putExtra("paybalance", paybalance);
		intent.putExtra("cusid", custId);
		intent.putExtra("ponumber", ponumber);
		intent.putExtra("balance", paybalance);
		intent.putExtra("recived", payrecived);
		intent.putExtra("order", orderNo);
		intent.putExtra("cdiscription", discription);
		intent.putExtra("prono", String.valueOf(prono));
		// A null due date is sent as an empty string.
		if (dueDate == null) {
			dueDate = "";
		}
		intent.putExtra("dueDate", dueDate);
		intent.putExtra("isPaymentGatwaySelected", gateway);
		intent.putExtra("currencyValue", currencyValue);
		intent.putExtra("createBy", createBy);

		// additional taxes
		intent.putExtra("taxname", taxname);
		intent.putExtra("inclusive", inclusive);
		intent.putExtra("taxname2", taxname2);
		intent.putExtra("tax2", tax2);
		intent.putExtra("inclusive2", inclusive2);
		intent.putExtra("taxname3", taxname3);
		intent.putExtra("tax3", tax3);
		intent.putExtra("inclusive3", inclusive3);
		intent.putExtra("taxtype", taxtype);

		intent.putExtra("filePath", filePathName);

		intent.putExtra("getcustomerSign", getcustomerSign);
		intent.putExtra("cusfield1", cusfield1);
		intent.putExtra("cusfield2", cusfield2);
		intent.putExtra("cusfield3", cusfield3);
		intent.putExtra("cusfield4", cusfield4);
		intent.putExtra("cusfield1value", cusfield1value);
		intent.putExtra("cusfield2value", cusfield2value);
		intent.putExtra("cusfield3value", cusfield3value);
		intent.putExtra("cusfield4value", cusfield4value);
		intent.putExtra("getcuscheck", getcuscheck);
		intent.putExtra("getcusvalue", getcusvalue);
		intent.putExtra("paycreditamt", paycreditamt);

		intent.putExtra("getinvNext", getinvNext);
		intent.putExtra("disAmount", disAmount);
		intent.putExtra("disType", disType);

		intent.putExtra("lati", getlat);
		intent.putExtra("longi", getlong);
		intent.putExtra("custTax", custTax);
		// onActivityResult parses a "position" extra from the result to find the row, so the
		// tapped position is sent as text.
		intent.putExtra("position", String.valueOf(position));
		intent.putExtra("mailedDate", String.valueOf(mailedDate));

		// REQUEST_CODE routes this screen's result back to onActivityResult.
		startActivityForResult(intent, REQUEST_CODE);

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);

		// Any exception while handling the result, such as a null Intent or a missing status, is
		// swallowed and the result is dropped.
		if (requestCode == REQUEST_CODE) {

			// Cancelled results are ignored.
			if(resultCode == Activity.RESULT_OK) {

				try {
					status = i.getStringExtra("status");
					String radiovalue = i.getStringExtra("position");

					// A missing or non-numeric position makes parseInt throw, and the catch drops
					// the whole result.
					int position = Integer.parseInt(radiovalue);


					// A delete removes the row locally without a new query; notifyItemRangeChanged
					// rebinds the rows after it so their positions update.
					if (status.equals("delete")) {
						listModel.remove(position);
						adapterpro.notifyItemRemoved(position);
						adapterpro.notifyItemRangeChanged(position, listModel.size());
					}


					// A payment or a copy triggers a full refresh of the figures and the list
					// through reload, after its delay.
					if (status.equals("payment")) {
						swipeRefreshLayout.setRefreshing(true);
						reload();

					}
					if (status.equals("copy")) {
						swipeRefreshLayout.setRefreshing(true);
						reload();


					}
					// When online, "Resume" reruns onResume directly. Offline, the status stays
					// "Resume", nothing is reloaded and the spinner is left untouched.
					if (status.equals("Resume")) {
						if (isOnline()) {
							swipeRefreshLayout.setRefreshing(true);
							onResume();
						} else {
							status = "Resume";
						}


					}
				} catch (Exception e) {

				}
			}
		}


	}


	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Short-circuit evaluation returns false on a null network info without calling the other
		// two checks.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();

	}
	Handler handler;
	Runnable runnable;
	/**
	 * Delays the refresh by 2000 ms. A refresh still pending when the screen is destroyed is
	 * dropped in onDestroy, since it needs the attached activity. Each call makes a new Handler
	 * and Runnable, replacing the previous fields.
	 */
	public void reload() {

		handler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {

				// refresh the figures and the list after the delay
				getUnpaidCount();
				getTotalOwner();
				getTotalOverdueAmt();
				customerpaymentlist();
				// Removing the callback after it has run does not affect later posts, because each
				// reload posts a new Runnable.
				handler.removeCallbacks(runnable);
			}
		};

		// Runs once, 2000 ms after posting, on the thread that created the Handler.
		handler.postDelayed(runnable, 2000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// handler is null until reload is first called.
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
	}


	int totInv;

	/**
	 * Number of product rows in the most recently tapped document, sent as a string.
	 */
	int prono;

	/**
	 * Quote id of the tapped document, taken from the header row and used as the key for every
	 * lookup in getinvId.
	 */
	String quoteid;
	String salesOrderStatus = "I";
	String setStatus, storeID, userID, symbol, quoteno, logintype, finalimg, finalservice, finalproduct = "",
			usercode, prohsncode = "", getproIntra = "", getproInter = "", getProIsgst = "",
			processrate = "", getsignsuote = "", pdescription, place, compmailid, companyName = "", storeNm = "", ccategory,
			cexpirydate, cproductcode, cproductname, cquotestage, cquoteterms, cusfield1, cusfield2, cusfield3, cusfield4,
			cusfield1value, cusfield2value, cusfield3value, cusfield4value, quoTaxName = "", quoTaxValue = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "", taxName = "", taxAmntPer = "", archive = "false",
			gstNumber = "", inventory, active = "", billAdd = "", billCity = "", billState = "", billZip = "",
			billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", custId = "", stock,
			curNm = "", emailId = "", phoneNo = "", getinvNext, newstock, prodimage, getcuscheck, getcusvalue,
			getcustomerSign, customerid, monthStartDate = "", monthEndDate = "", defDate;

	String tax2, taxname2, taxname3, tax3, inclusive, inclusive2, inclusive3;
	String check = "No", fileName, fileExt;
	String taxtype;

	String dueDate, filePathName, gateway;
	String[] imgstr = new String[8];
	/**
	 * getinvId replaces this with an array sized to the larger of five and the number of image
	 * rows.
	 */
	public String[] imagestr = new String[5];
	String order = "UP";
	/**
	 * The payment strings start at "0.00" and are overwritten by the payment step of getinvId.
	 */
	String paybalance = "0.00", payrecived = "0.00", createDate, salesOrderDate, currencyValue;

	String sqSyncId;

	String ponumber;

	String getlat = "", getlong = "";

	String getDebitAmount;

	boolean statusDownload;

	String emailto, emailid, cuistomergstin, coountselected, username;

	String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";

	public String[] Imagestring = new String[5];
	/**
	 * Payment and credit sums are kept in float, so amounts with many digits lose precision before
	 * they are turned into text.
	 */
	float toatlAmount = 0, toatlAmountOnResume = 0;
	float amountTotal = 0;
	float totalcredit = 0;

	String cname, cmail, cadd, cadd2, cphone, czipcode, csub, VendorID, expid = "", expId = "",
			payrecivedOnResume = "0.00", paybalanceOnResume = "0.00", expense = "";

	String MeasureMent = "";

	String taxservice, endDate, cdiscription;

	/**
	 * Parallel lists with one entry per product line. They are rebuilt by getinvId and sent as
	 * string-list extras under their own names.
	 */
	List<String> Productcode = new ArrayList<>();
	List<String> PnEId = new ArrayList<>();
	List<String> Productid = new ArrayList<>();
	List<String> Productname = new ArrayList<>();
	List<String> Productnote = new ArrayList<>();
	List<String> Productqty = new ArrayList<>();
	List<String> Producttax = new ArrayList<>();
	List<String> ProducttaxName = new ArrayList<>();
	List<String> Productprice = new ArrayList<>();
	List<String> Productidnew = new ArrayList<>();
	List<String> Productqtynew = new ArrayList<>();

	List<String> Productgrandtotal = new ArrayList<>();
	List<String> ProductIsgst = new ArrayList<>();
	List<String> ProdGstTax = new ArrayList<>();
	List<String> IsProIncl = new ArrayList<>();
	List<String> QuoteProductid = new ArrayList<>();

	List<String> Productcessrate = new ArrayList<>();
	List<String> Productcessamt = new ArrayList<>();
	List<String> Productdiscount = new ArrayList<>();
	List<String> producttype = new ArrayList<>();
	List<String> isprotaxable = new ArrayList<>();

	String customerLati = "", customerlongi = "";

	String custTax = "";

	String dataSyncQuoteProducts = "", dataQuoteProductsTax = "", dataSyncSalesQuotes = "",
			dataCustomFields = "";

	String getcurrency;
	String count = "20";

	/**
	 * Empty until loadPreferences runs, which may set it to null when the key is absent.
	 */
	String expiredDate = "";
	String chkisActive = "";

	/**
	 * format, thoushand and place are the decimal, thousand and place settings passed to every
	 * FormatList.numberformat call.
	 */
	String CCustSyncId, CMobile, CreditAmount, addreq, balance, camount, cdate, cdiscount, cgranttotal, checklocStatus,
			cnotes, colName, companyname, cpayrcv, cproductamount, cqty, createBy, createdDate, cshiptotal, ctaxtotal,
			ctotal, ctotalepnse, cubtotal, cusid, custname, description, format, mailDate, modifiedDate, orderNo,
			paramvar, paymentxml, prodSyncId, salespersonname, separated, store, strDate, stsubtotal, taxname,
			thoushand, total, uploadString, userid, cEmail;
	/**
	 * paycreditamt starts at "0.00" and is reset to "" at the start of each getinvId call.
	 */
	String actstatus = "", cheksign = "", cEmail1 = "", cPhoneNo = "", saleTaxAmnt = "", paycreditamt = "0.00";
	List<String> ExpennseArrayID = new ArrayList<>();
	final int N = 30;
	String firstFileName = "", secondFileName = "", thirdFileName = "", firstFileString = "", secondFileString = "",
			thirdFileString = "";
	boolean updateResult = false;
	public String[] Products1 = new String[200];
	Boolean b = true;
}

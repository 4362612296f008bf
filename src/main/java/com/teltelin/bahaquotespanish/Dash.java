/*
 * Builds a dashboard screen as a fragment. It inflates the new_dashboard layout, reads the store
 * and user ids from default shared preferences, and wires each dashboard button to start its own
 * activity, passing those ids as intent extras. The "logintype" fragment argument decides whether
 * the vendor and user buttons, with their paired views, are shown; they appear only for
 * SuperAdmin. Two public helpers build pop-ups on demand: a list dialog of reports, where the
 * tapped index selects the report activity, and a floating bottom-right dialog with shortcuts to
 * new quote and invoice forms. Both helpers read store and userid, so they rely on onCreateView
 * having run loadPreferences first.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class Dash extends Fragment implements OnClickListener {

	ImageView fabimage;
	/**
	 * Store and user ids loaded from default shared preferences in onCreateView. They are null
	 * until then, or if the keys were never saved, and every click handler reads them at click
	 * time.
	 */
	String userid, store;
	/**
	 * The most recent floating dialog built by CustomDialog, kept as a field so its close view's
	 * handler can dismiss it; each call replaces it.
	 */
	public Dialog dialogcustom;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment must be created with arguments holding "logintype", because the value is
		// dereferenced below without a null check and a missing value throws at the first
		// visibility test.
		String user_logintype = getArguments().getString("logintype");
		View bookLayout = inflater.inflate(R.layout.new_dashboard, container,
				false);
		// Must run before any button is tapped so the extras carry real ids; the values are read
		// once here and not refreshed while this view lives.
		loadPreferences();

		Button dash_groups_cus = (Button) bookLayout
				.findViewById(R.id.groups_button_bg1);
		dash_groups_cus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ids and fromquote "0" are handed on unchanged, and the target reads them by
				// these exact keys.
				Intent intent = new Intent(getActivity(), Customer_List.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				intent.putExtra("fromquote", "0");
				startActivity(intent);
			}
		});

		Button dash_groups_prd = (Button) bookLayout
				.findViewById(R.id.groups_button_bg2);
		dash_groups_prd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						Product_List_Scroll.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				intent.putExtra("fromquote", "0");
				startActivity(intent);
			}
		});

		Button dash_groups_vendor = (Button) bookLayout
				.findViewById(R.id.groups_button_bg8);
		// The button and its paired view are hidden or shown together, and equalsIgnoreCase means
		// "superadmin" in any letter case also counts.
		View view1 = bookLayout.findViewById(R.id.vendorView);
		// Vendor section is only shown to super admins
		if (!user_logintype.equalsIgnoreCase("SuperAdmin")) {
			dash_groups_vendor.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
		} else {
			dash_groups_vendor.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
		}
		// The listener is attached even when the button is hidden; unlike the other targets, this
		// one receives no extras.
		dash_groups_vendor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PurchaseOrderList.class);
				startActivity(intent);
			}
		});

		Button quote = (Button) bookLayout.findViewById(R.id.groups_button_bg3);
		quote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), QuoteNewList.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}
		});

		Button dash_groups_inv = (Button) bookLayout
				.findViewById(R.id.groups_button_bg4);
		dash_groups_inv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Invoice_List.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				// The invoice, expense and report screens also receive "expense" set to the fixed
				// string "abc".
				intent.putExtra("expense", "abc");
				startActivity(intent);
			}
		});

		Button dash_groups_payment = (Button) bookLayout
				.findViewById(R.id.groups_button_bg5);
		dash_groups_payment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PaymentCustomer.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}
		});
		Button dash_groups_exp = (Button) bookLayout
				.findViewById(R.id.groups_button_bg6);

		dash_groups_exp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Expense_Dash.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				intent.putExtra("expense", "abc");

				startActivity(intent);
			}
		});

		Button dash_groups_report = (Button) bookLayout
				.findViewById(R.id.groups_button_bg7);
		dash_groups_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ReportsExpand.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				intent.putExtra("expense", "abc");

				startActivity(intent);
			}
		});

		Button reports_users = (Button) bookLayout
				.findViewById(R.id.groups_button_user);
		Button reports_user = (Button) bookLayout
				.findViewById(R.id.groups_button_user);
		// Same SuperAdmin test as the vendor section, toggling the user button together with its
		// paired view.
		View view2 = bookLayout.findViewById(R.id.view_user);
		// User management is only shown to super admins
		if (!user_logintype.equalsIgnoreCase("SuperAdmin")) {
			reports_user.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
		} else {
			reports_user.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
		}
		// Bound whether the button is shown or not, like the vendor button.
		reports_user.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), User_List.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				intent.putExtra("fromquote", "0");
				startActivity(intent);
			}
		});

		// Inflated with attachToRoot false, so the fragment manager adds it to the container
		// itself.
		return bookLayout;
	}

	@Override
	public void onClick(View v) {

	}

	public void ShowAlertDialogWithListview() {
		// The order of entries fixes each report's index in the switch below, so inserting or
		// reordering an entry means renumbering the cases to match.
		List<String> items = new ArrayList<String>();
		items.add(getString(R.string.dashboardreport));
		items.add(getString(R.string.salesReport));
		items.add(getString(R.string.salestaxreport));
		items.add(getString(R.string.customerReport));
		items.add(getString(R.string.productReport));
		items.add(getString(R.string.profitReport));
		items.add(getResources().getString(R.string.expensereport1));
		items.add(getString(R.string.agingreport));
		items.add(getString(R.string.customeragingreports));
		items.add(getString(R.string.rawstockreport));
		items.add(getResources().getString(R.string.customerstatementreport));
		// These two titles are literal text rather than string resources, so they stay the same
		// whatever the app's language resources are.
		items.add("Expense Summary");
		items.add("Expense Category Report");

		// Converted to an array because setItems takes a CharSequence[]; it is final so the click
		// handler can read it.
		final CharSequence[] Report = items.toArray(new String[items.size()]);

		AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
		builder1.setTitle(getResources().getString(R.string.report));
		builder1.setItems(Report, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				Report[item].toString();

				// item is the zero-based position tapped. For example, tapping "Expense Summary",
				// the twelfth entry, gives 11 and opens ExpenseDWMReport. Only cases 0 and 1 pass
				// the store and user ids.
				switch (item) {
				case 0:
					Intent intent1 = new Intent(getActivity(),
							DashBoardReport.class);
					intent1.putExtra("storeid", store);
					intent1.putExtra("userid", userid);
					startActivity(intent1);
					break;
				case 1:
					Intent intent2 = new Intent(getActivity(),
							ReportSales.class);
					intent2.putExtra("storeid", store);
					intent2.putExtra("userid", userid);
					startActivity(intent2);
					break;
				case 2:
					Intent intent3 = new Intent(getActivity(),
							ReportTaxSales.class);
					startActivity(intent3);
					break;
				case 3:
					Intent intent4 = new Intent(getActivity(),
							ReportCustomer.class);
					startActivity(intent4);
					break;
				case 4:
					Intent intent5 = new Intent(getActivity(),
							ReportProduct.class);
					startActivity(intent5);
					break;
				case 5:
					Intent intent6 = new Intent(getActivity(),
							ReportProfit.class);
					startActivity(intent6);
					break;
					case 6:
						Intent intent7 = new Intent(getActivity(),
								ReportExpense.class);
						startActivity(intent7);
						break;
					case 7:
						Intent intent9 = new Intent(getActivity(),
								ReportAging.class);
						startActivity(intent9);
						break;
					case 8:
						Intent intent10 = new Intent(getActivity(),
								ReportCustomerAging.class);
						startActivity(intent10);
						break;
					case 9:
						Intent intent11 = new Intent(getActivity(),
								ReportStock.class);
						startActivity(intent11);
						break;
					case 10:
						Intent intent12 = new Intent(getActivity(),
								ReportCustomerStatement.class);
						startActivity(intent12);
						break;
					case 11:
						Intent expensesummary = new Intent(getActivity(),
								ExpenseDWMReport.class);
						startActivity(expensesummary);
						break;
					case 12:
						Intent expensecat = new Intent(getActivity(),
								ExpenseCatReport.class);
						startActivity(expensecat);
						break;

				}
			}
		});
		// Built and shown anew on each call; with setItems, the dialog closes after an entry is
		// tapped.
		AlertDialog Report1 = builder1.create();
		Report1.show();
	}

	private void loadPreferences() {
		// Uses the app-wide default preferences file; getActivity() must be non-null, so call only
		// while attached.
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		store = mySharedPreferences.getString("storeid", null);
		userid = mySharedPreferences.getString("userid", null);
	}

	public void CustomDialog() {
		// Each call builds a fresh dialog and overwrites the field.
		dialogcustom = new Dialog(getActivity());
		// Window features must be requested before setContentView, which otherwise throws.
		dialogcustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogcustom.setContentView(R.layout.floating_dialog);
		// A transparent window background lets the layout's own shape show without the default
		// dialog frame.
		dialogcustom.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams wmlp = dialogcustom.getWindow()
				.getAttributes();
		// Anchors the dialog window to the bottom-right corner of the screen.
		wmlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		// Tapping outside closes it, as does the cross view below.
		dialogcustom.setCanceledOnTouchOutside(true);

		View cross = dialogcustom.findViewById(R.id.cross);

		// demo1 opens the quote form and demo2 the invoice form; the dialog stays open after
		// either starts until it is closed.
		View curveName = dialogcustom.findViewById(R.id.demo1);
		View hmname = dialogcustom.findViewById(R.id.demo2);

		curveName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								Qoute_edit_form.class);
						// The quote form gets the store id under the key "store", not "storeid" as
						// elsewhere, and no user id.
						intent.putExtra("store", store);
						intent.putExtra("redirect", "no");

						startActivity(intent);
					}
				});

		hmname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(getActivity(),
								InvoiceEditForm.class);
						// The invoice form is opened with these fixed flag strings, which the
						// target reads by these exact keys.
						intent.putExtra("addnew", "insert");
						intent.putExtra("storeid", store);
						intent.putExtra("userid", userid);
						intent.putExtra("action", "INSERT");
						intent.putExtra("exp","no");
						intent.putExtra("redirect", "yes");

						startActivity(intent);

					}
				});

		cross.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogcustom.dismiss();

					}
				});
		dialogcustom.show();
	}
}

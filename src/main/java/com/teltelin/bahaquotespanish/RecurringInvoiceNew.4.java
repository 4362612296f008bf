package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen for entering a recurring invoice. Picked service lines are handed to the shared MyApp
 * object rather than kept here.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	String store, user,
			currency, thoushand, invformat, place, dateformat, logintype,
			usercode, inclusive, taxname2, tax2, inclusive2, taxname3, tax3,
			inclusive3,taxtype;

	String taxname, taxamount;
	TextView comp;
	Button save,home;
	DataBaseHandler dataBaseHandler;
	String currencyvalue;
	EditText custxt1,custxt2,custxt3,custxt4;
	ArrayAdapter dataAdapter1,dataAdapter2;

	Calendar myCalendar = Calendar.getInstance();

	TextView edpaydate,dueDate;
	ScrollView s1;
	Spinner termspin,stagespin;
 
	Calendar dueDateCalender = Calendar.getInstance();

	String expense;

	String service;


	String expid = "";
	String exp1 = "e";
	String getcompid;
	String emailid,stgcus1,stgcus2,stgcus3,stgcus4;
    String addcustxt1,addcustxt2,addcustxt3,addcustxt4;

	String redirect;


	int pos1,position;

	/**
	 * Only expense, expid and redirect are saved. Everything else is rebuilt from preferences, the
	 * database or MyApp.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");

		outState.putString("expense", expense);
		outState.putString("expid", expid);
		outState.putString("redirect", redirect);

	}

	/**
	 * Every value defaults to null when its key was never stored, so callers must handle null
	 * session values.
	 */
	private void loadPreferences() {

		SharedPreferences savedSession = PreferenceManager
				.getDefaultSharedPreferences(this);
		emailid = savedSession.getString("useremail", null);
		taxname = savedSession.getString("taxname", null);
		taxamount = savedSession.getString("taxamount", null);
		store = savedSession.getString("storeid", null);
		user = savedSession.getString("userid", null);
		currency = savedSession.getString("currency", null);
		invformat = savedSession.getString("format", null);
		thoushand = savedSession.getString("thoushand", null);
		place = savedSession.getString("place", null);
		dateformat = savedSession.getString("dateformat", null);
		logintype = savedSession.getString("logintype", null);
		usercode = savedSession.getString("usercode", null);
		inclusive = savedSession.getString("inclusive", null);
		taxname2 = savedSession.getString("taxname2", null);
		tax2 = savedSession.getString("tax2", null);
		inclusive2 = savedSession.getString("inclusive2", null);
		taxname3 = savedSession.getString("taxname3", null);
		tax3 = savedSession.getString("tax3", null);
		inclusive3 = savedSession.getString("inclusive3", null);
		taxtype = savedSession.getString("taxtype", null);
		getcompid = savedSession.getString("companyid", null);
	}

	MyApp app;

	/**
	 * expense must be non-null before this is called. When it equals "Expense", the home button
	 * reads Invoice and the custom text is reset to "new".
	 */
	public void fromexpense(){
		if(expense.equals("Expense")) {
			home.setText(getResources().getString(R.string.Invoice));
			app.setCustext("new");
			exp1 = "Expense";
			onRestart();
		}
	}

	/**
	 * redirect must be non-null. Both branches clear the pending product fields in MyApp so a
	 * half-entered line does not leak into the next screen.
	 */
	@Override
	public void onBackPressed() {
		if(redirect.equals("yes")){
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);

			// With redirect "yes", the new task flags clear the back stack, so SlidemenuActivity
			// becomes the only screen.
			finish();
			Intent intent=new Intent(getBaseContext(),SlidemenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		else{
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);

			finish();
		}


	}

	/**
	 * Adapters are attached before setSelection, because a selection made on a spinner without an
	 * adapter has no effect. pos1 and position restore the earlier choices.
	 */
	@Override
	public void onResume(){
		super.onResume();
		try{
			addDynmicallyOnlinePayment();
			stagespin.setAdapter(dataAdapter1);
			termspin.setAdapter(dataAdapter2);
			stagespin.setSelection(pos1);
			termspin.setSelection(position);

			// The customer is re-read on every resume, since another screen may have changed it in
			// MyApp.
			cusval = app.getCustomerID();
			System.out.println("onResume cusval :"+cusval);

			// Custom field visibility is refreshed here so changes made in settings show up when
			// returning. Failures are only logged.
			customfields();

		}
		catch (Exception e){
			e.printStackTrace();
		}

	}
	String cusval;
	/**
	 * A customer must be chosen first. The check compares the label against the SelectCustomer
	 * placeholder text.
	 */
	public void onServiceClick(){

		if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
			Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.pleaseselectcustomerfirst),
					Toast.LENGTH_SHORT).show();
		}
		else {
			final Dialog dialogoption = new Dialog(
					RecurringInvoiceNew.this);
			dialogoption.setContentView(R.layout.invoice_service_dialogone);

			dialogoption.setTitle(R.string.Service);
			final EditText seramount = (EditText) dialogoption
					.findViewById(R.id.service_amount);
			final EditText sername = (EditText) dialogoption
					.findViewById(R.id.service_name);
			final EditText taxname = (EditText) dialogoption
					.findViewById(R.id.service_tax);
			Button save = (Button) dialogoption.findViewById(R.id.save);
			Button saveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);

			// Save and new: it stores the line the same way as Save, then reopens this dialog for
			// another entry.
			saveandnew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty tax counts as 0. A comma is accepted as the decimal separator, so
					// "7,5" becomes 7.5.
					double tax = 0;
					if (!taxname.getText().toString().trim()
							.equalsIgnoreCase("")) {
						tax = Double.parseDouble(taxname.getText().toString()
								.replace(",", "."));
					}
					boolean saved = false;
					// Tax above 100 percent is rejected with the taxlimit message and nothing is
					// stored.
					if (tax <= 100) {
						Boolean sername_val = true;
						Boolean seramount_val = true;
						if (seramount.getEditableText().toString().trim().isEmpty()) {
							seramount_val = false;
						} else {
							seramount_val = true;
						}
						if (seramount_val == true) {
							String check_nodecimal = "";
							check_nodecimal = taxname.getEditableText().toString()
									.trim().replace(",", ".");

							// The dialog is dismissed before the recursive onServiceClick call, so
							// only one service dialog is open at a time.
							dialogoption.dismiss();
							app.setProductcode("Service");
							String priceText = seramount.getEditableText().toString().trim().replace(",", ".");
							if (!check_nodecimal
									.equals("")) {
								// The total is the price plus tax percent. For example, a price of
								// 200 with tax 15 gives 15*200 = 3000, then 3000/100 = 30, for a
								// total of 230. The math is done in float, so large amounts can
								// lose cents.
								float amt = ((Float.valueOf(check_nodecimal) * 1) * Float
										.valueOf(priceText));
								float amount = (amt / 100);
								float tot = Float.valueOf(priceText) + amount;
								app.setProducttotal(String.valueOf(tot));
							} else {
								// Without tax, the total is the price text unchanged.
								app.setProducttotal(String.valueOf(priceText));
							}

							app.setProductname(sername.getEditableText().toString()
									.trim());
							app.setProductnote("");
							app.setProductprice(priceText);
							app.setQuoteproductid(sername.getEditableText().toString()
									.trim());
							app.setSymbol(currencyvalue);
							// A product id of "2" with quantity "1" marks this line as a service
							// entry.
							app.setProductid("2");
							app.setQuantity("1");
							app.setQuoteproid(sername.getEditableText().toString()
									.trim());
							// Both the tax rate and the tax amount hold the percent text. An empty
							// tax is stored as "0".
							if (!check_nodecimal.equals("")) {
								app.setProductTax(check_nodecimal);
								app.setTaxAmount(check_nodecimal);
							} else {
								app.setProductTax("0");
								app.setTaxAmount("0");
							}
							service = "service";
							app.setLists(true);
							onRestart();
							saved = true;
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.AmountisMandatory, Toast.LENGTH_SHORT)
									.show();
						}
						Boolean fire = true;
						// reopen the dialog for the next entry once this one is saved
						if (saved) {
							onServiceClick();
						}

					}
                else if(tax > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }
				}
			});
			// Save: same validation and storage as Save and new, but the dialog is not reopened.
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					double tax = 0;
					if (!taxname.getText().toString().trim()
							.equalsIgnoreCase("")) {
						tax = Double.parseDouble(taxname.getText().toString()
								.replace(",", "."));
					}
					if (tax <= 100) {
						Boolean sername_val = true;
						Boolean seramount_val = true;
						if (seramount.getEditableText().toString().trim().isEmpty()) {
							seramount_val = false;
						} else {
							seramount_val = true;
						}
						if (seramount_val == true) {
							String check_nodecimal = "";
							check_nodecimal = taxname.getEditableText().toString()
									.trim().replace(",", ".");

							dialogoption.dismiss();
							app.setProductcode("Service");
							String priceText = seramount.getEditableText().toString().trim().replace(",", ".");
							if (!check_nodecimal
									.equals("")) {
								float amt = ((Float.valueOf(check_nodecimal) * 1) * Float
										.valueOf(priceText));
								float amount = (amt / 100);
								float tot = Float.valueOf(priceText) + amount;
								app.setProducttotal(String.valueOf(tot));
							} else {
								app.setProducttotal(String.valueOf(priceText));
							}

							app.setProductname(sername.getEditableText().toString()
									.trim());
							app.setProductnote("");
							app.setProductprice(priceText);
							app.setQuoteproductid(sername.getEditableText().toString()
									.trim());
							app.setSymbol(currencyvalue);
							app.setProductid("2");
							app.setQuantity("1");
							app.setQuoteproid(sername.getEditableText().toString()
									.trim());
							if (!check_nodecimal.equals("")) {
								app.setProductTax(check_nodecimal);
								app.setTaxAmount(check_nodecimal);
							} else {
								app.setProductTax("0");
								app.setTaxAmount("0");
							}
							service = "service";
							app.setLists(true);
							onRestart();
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.AmountisMandatory, Toast.LENGTH_SHORT)
									.show();
						}
						Boolean fire = true;

					}
					else if(tax > 100) {
						Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
					}
				}
			});
			dialogoption.show();
		}


	}

	/**
	 * Maps the visible inputs back to custom fields 1 to 4, using the same layout customfields
	 * chose.
	 */
	public void getfields(){

		// One field uses custxt1. Two fields use custxt3 and custxt4, except fields 1 and 2, which
		// use custxt1 and custxt2. Three fields fill custxt1 to custxt3 in order. Four fields use
		// all inputs.
		if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4.equals(""))){
			addcustxt1 = custxt1.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4.equals(""))) {
			addcustxt2 = custxt1.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4.equals(""))) {
			addcustxt3 = custxt1.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4 != "")) {
			addcustxt4 = custxt1.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4.equals(""))) {
			addcustxt1 = custxt3.getText().toString();
			addcustxt3 = custxt4.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4 != "")) {
			addcustxt2 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4 != "")) {
			addcustxt1 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4.equals(""))) {
			addcustxt2 = custxt3.getText().toString();
			addcustxt3 = custxt4.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4.equals(""))) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4 != "")) {
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4.equals(""))) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4 != "")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4 != "")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt3 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4 != "")) {
			addcustxt2 = custxt1.getText().toString();
			addcustxt3 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4 != "")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		}
		else{
			addcustxt1 = "";
			addcustxt2 = "";
			addcustxt3 = "";
			addcustxt4 = "";
		}
	}

	/**
	 * Copies all four inputs one to one, whatever the configured layout is.
	 */
	public void emptyfields(){
		addcustxt1 = custxt1.getText().toString();
		addcustxt2 = custxt2.getText().toString();
		addcustxt3 = custxt3.getText().toString();
		addcustxt4 = custxt4.getText().toString();
	}

	/**
	 * Reads the four custom field labels from the store settings and shows one input per defined
	 * label, using the label as its hint. Placement must stay in step with getfields.
	 */
	public void customfields(){
		try {
			Cursor selectq = dataBaseHandler.getSettings(store);
			if (selectq.getCount() != 0) {
				String pstgcus1 = selectq.getString(selectq.getColumnIndex("CustomField1"));
				String pstgcus2 = selectq.getString(selectq.getColumnIndex("CustomField2"));
				String pstgcus3 = selectq.getString(selectq.getColumnIndex("CustomField3"));
				String pstgcus4 = selectq.getString(selectq.getColumnIndex("CustomField4"));

				stgcus1 = pstgcus1.toString();
				stgcus2 = pstgcus2.toString();
				stgcus3 = pstgcus3.toString();
				stgcus4 = pstgcus4.toString();

				// When all four labels are empty, every input is hidden.
				if(stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")){
					custxt1.setVisibility(View.GONE);
					custxt2.setVisibility(View.GONE);
					custxt3.setVisibility(View.GONE);
					custxt4.setVisibility(View.GONE);

				}

				else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4.equals(""))){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);

				}
				else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4.equals(""))) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus2);
				}
				else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4.equals(""))) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus3);
				}
				else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4.equals(""))) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus1);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus3);
				}
				else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4 != "")) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus2);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4 != "")) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus1);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}
				else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4.equals(""))) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus2);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus3);
				}
				else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4.equals(""))) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
				}
				else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4 != "")) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4.equals(""))) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
				}
				else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus3);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}
				else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus2);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus3);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Counts as online only when a network exists, is available and is connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if ((cm.getActiveNetworkInfo() != null)
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {

			return true;

		}
		return false;
	}

	/**
	 * The chosen date may not be later than the due date. In that case a toast is shown and the
	 * label is left as it was.
	 */
	private void updateLabel() {

		String myFormat = "MM/dd/yyyy";
		// Dates are first written as MM/dd/yyyy in Locale.US. Only for the dd/MM/yyyy setting is
		// that text passed through FormatList.dateformat.
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar cal = Calendar.getInstance();

		cal.setTime(dueDateCalender.getTime());


		if (myCalendar.getTime().after(cal.getTime())) {
			Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
		}
		else if (dateformat.equals("dd/MM/yyyy")) {
			edpaydate.setText(FormatList.dateformat(dateformat,sdf.format(myCalendar.getTime())));
		} else {
			edpaydate.setText(sdf.format(myCalendar.getTime()));

		}
	}

	/**
	 * Adds 30 days to the current due date value each time it runs. Calling it twice moves the
	 * date 60 days ahead, so it should run once per screen setup.
	 */
	private void updateLabelDueDateFirstTime() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		dueDateCalender.setTime(dueDateCalender.getTime());
		dueDateCalender.add(Calendar.DATE, 30);

		if (dateformat.equals("dd/MM/yyyy")) {

			dueDate.setText(FormatList.dateformat(dateformat,sdf.format(dueDateCalender.getTime())));
		} else {
			dueDate.setText(sdf.format(dueDateCalender.getTime()));


		}

	}
}

package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for entering a new recurring invoice. It handles its own clicks and list item clicks, and
 * it shares customer and currency state through MyApp.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	NumberFormat format = NumberFormat.getInstance();

	ListView listView;
	invoiceproductlistviewadapter adapter1;

	private InputFilter filter;
	int position;

	boolean flagProduct;
	String termsandcondtion;

	Spinner currencySpinner;
	String billingadd, companyname, phone, currencyvalue;

	SimpleDateFormat dfst;
	TextView tv_startdate;
	TextView tv_enddate;

	String curname;
	int j;

	ImageView iv;

	int pos1;
	Calendar myCalendar = Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	EditText custxt1, custxt2, custxt3, custxt4;
	Button timelinear, prolinear, servlinear, barcodelinear;
	ImageButton more;
	String expenses;
	EditText edsubject, eddiscounttotal, edsalestax, edsalestax2, edsalestax3, edshiptotal,
			edterm;
	MyApp app;
	ArrayAdapter<String> dataAdapter1;
	ArrayAdapter<String> dataAdapter2;
	ArrayAdapter<String> dataAdapter3;
	ArrayAdapter<String> dataAdapter4;
	TextView subtotal, comp, pro;
	TextView Grandtotal;
	SimpleDateFormat dateFormatter;
	DatePickerDialog.OnDateSetListener date;
	DatePickerDialog.OnDateSetListener dateDue;

	TextView tvtaxname, tvtaxname2, tvtaxname3, edpaydate, dueDate;
	String defDate, expid = "";

	String currencyname;
	String taxname, taxname2, taxname3, taxamount, tax2, tax3, taxtype;

	List<String> termlist;
	List<String> termlistid;

	List<String> freqlist;
	String freqmode;
	Spinner freqspin;
	Spinner termspin;
	String redirect, service, expense;

	String datest;
	String tx_startdate;
	EditText edponumber;
	List<String> stagelist, stagelistid;
	Spinner stagespin;
	TextView grandTotalCurrency, subTotalCurrency;

	String invformat;

	LinearLayout mylinear1, attach, cuslinear;

	LinearLayout attachFile, secondAttachFile, thirdAttachFile;
	LinearLayout firstAttachFile;
	TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
	String firstFileName, secondFileName, thirdFileName, firstFilePath, secondFilePath, thirdFilePath;
	String firstFileString, secondFileString, thirdFileString;
	TableRow taxRow1,  taxRow2, taxRow3;
	ImageView firstAddButton, secondAddButton, thirdAddButton;

	DataBaseHandler dataBaseHandler;
	ScrollView s1;
	LinearLayout saveimg;
	String store;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.recurring_newform);
		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		edsubject = findViewById(R.id.Invoice_subject);
		edsubject.setFilters(new InputFilter[] { filter });
		eddiscounttotal = findViewById(R.id.Invoicetotaldiscount);
		edsalestax = findViewById(R.id.InvoiceSalestax);
		edsalestax2 = findViewById(R.id.InvoiceSalestax2);
		edsalestax3 = findViewById(R.id.InvoiceSalestax3);
		s1 = findViewById(R.id.scroll1);
		edpaydate = findViewById(R.id.expdate);
		tv_startdate = findViewById(R.id.startdate);
		tv_enddate = findViewById(R.id.enddatef);
		dueDate = findViewById(R.id.duedate);

		dataBaseHandler = new DataBaseHandler(this);
		// Later queries go through the handler returned by open(), so the field is reassigned to
		// that result.
		dataBaseHandler = dataBaseHandler.open();

		// Every setup step below runs inside this one try. If any step throws, the rest of the
		// setup is skipped after the stack trace is printed.
		try {
			// Dates use MM/dd/yyyy with Locale.US, so the text keeps one fixed shape whatever the
			// device locale is.
			dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			setlang();
			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
					.format(new Date());

			Calendar.getInstance();
			loadPreferences();
			Intent intent = getIntent();
			expense = intent.getStringExtra("exp");
			expenses = intent.getStringExtra("exp");
			expid = intent.getStringExtra("expid");
			redirect = intent.getStringExtra("redirect");
			System.out.println("InvoiceEdit expense :" + expense);
			System.out.println("InvoiceEdit expid :" + expid);

			// If the intent carries neither "exp" nor "expid", the values come from the saved
			// state bundle under the keys "expense", "expid" and "redirect".
			if (expense == null && expid == null) {
				expense = paramBundle.getString("expense");
				expid = paramBundle.getString("expid");
				redirect = paramBundle.getString("redirect");
				expenses = expense;
			}

			custxt1 = findViewById(R.id.custx1);
			custxt2 = findViewById(R.id.custx2);
			custxt3 = findViewById(R.id.custx3);
			custxt4 = findViewById(R.id.custx4);

			Grandtotal = findViewById(R.id.InvoiceGrandtotal);

			subtotal = findViewById(R.id.Invoicesubtotal);
			tvtaxname = findViewById(R.id.taxname);
			tvtaxname2 = findViewById(R.id.taxname2);
			tvtaxname3 = findViewById(R.id.taxname3);

			comp = findViewById(R.id.clickComponyName);

			pro = findViewById(R.id.clickProductName);
			edponumber = findViewById(R.id.Ponumber);

			taxRow1 = findViewById(R.id.tax1);
			taxRow2 = findViewById(R.id.tax2);
			taxRow3 = findViewById(R.id.tax3);
			mylinear1 = findViewById(R.id.Attachment1);
			attach = findViewById(R.id.Attachment);
			cuslinear = findViewById(R.id.linearcustomer_list);
			cuslinear.setOnClickListener(this);
			prolinear = findViewById(R.id.linearpro_list);
			servlinear = findViewById(R.id.linearserv_list);
			timelinear = findViewById(R.id.lineartime_list);
			barcodelinear = findViewById(R.id.barcode);

			dfst = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar c = Calendar.getInstance();

			// The start date defaults to tomorrow.
			c.add(Calendar.DAY_OF_MONTH, 1);
			// Adding one to DAY_OF_MONTH rolls over into the next month or year. For example, the
			// last day of a month becomes the 1st of the next month.
			datest = dfst.format(c.getTime());
			tv_startdate.setText(datest);
			tx_startdate = tv_startdate.getText().toString().trim();

			tv_startdate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					startSync();
				}
			});

			tv_enddate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					startSyncend();
				}
			});

			barcodelinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {



							// A barcode scan is only offered once a customer is chosen. The result
							// comes back with request code 2.
							if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
								Log.e("Tag", "productCode: not exist1");


								Toast.makeText(RecurringInvoiceNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();


							} else{
								Intent intent = new Intent(v.getContext(), CaptureActivity.class);
								intent.setAction("com.google.zxing.client.android.SCAN");
								// SAVE_HISTORY false asks the scanner not to keep this scan in its
								// own history.
								intent.putExtra("SAVE_HISTORY", false);
								startActivityForResult(intent, 2);

							}



					} catch (ActivityNotFoundException anfe) {
						anfe.printStackTrace();
					}
				}
			});


			// Unless the screen was opened for "Expense", the shared customer state is reset to ID
			// "800000" with empty address, name, phone and mail. This way no customer from an
			// earlier screen carries over.
			if (!expense.equals("Expense")) {
				app.setCustomerID("800000");
				app.billingadd = new String();
				app.companyname = new String();
				app.phone = new String();
				app.usermail = new String();
				app.setCustext("addnew"); // set Custext add new
			}

			tvtaxname.setText(taxname+"(%):      ");
			tvtaxname2.setText(taxname2+"(%):      ");
			tvtaxname3.setText(taxname3+"(%):      ");

			System.out.println("taxamount :"+taxamount);
			System.out.println("tax2 :"+tax2);
			System.out.println("tax3 :"+tax3);

			// Rates are stored with '.' as the decimal mark. Here '.' is swapped for the invformat
			// separator, so "7.50" with a "," separator shows as "7,50". An empty value and "0.00"
			// both show as a blank field.
			if (!taxamount.isEmpty() && !taxamount.equals("0.00")) {
				edsalestax.setText(taxamount.replace(".", invformat));
			} else {
				edsalestax.setText("");
			}

			if (!tax2.isEmpty() && !tax2.equals("0.00")) {
				edsalestax2.setText(tax2.replace(".", invformat));
			} else {
				edsalestax2.setText("");
			}

			if (!tax3.isEmpty() && !tax3.equals("0.00")) {
				edsalestax3.setText(tax3.replace(".", invformat));
			} else {
				edsalestax3.setText("");
			}



			// taxtype gives how many tax rows are used. "0" hides all three, "1" keeps only the
			// first, "2" keeps the first two, and any other value keeps all three. Hidden rows are
			// also emptied, so they carry no rate into the totals.
			if (taxtype.equals("0")) {
				taxRow1.setVisibility(View.GONE);
				taxRow2.setVisibility(View.GONE);
				taxRow3.setVisibility(View.GONE);
				edsalestax.setText("");
				edsalestax2.setText("");
				edsalestax3.setText("");
			} else if (taxtype.equals("1")) {
				taxRow2.setVisibility(View.GONE);
				taxRow3.setVisibility(View.GONE);
				edsalestax2.setText("");
				edsalestax3.setText("");
			} else if (taxtype.equals("2")) {
				taxRow3.setVisibility(View.GONE);
				edsalestax3.setText("");
			}

			// The labels are filled after the date formatters and calendars above exist.
			updateLabel();
			updateLabelDueDateFirstTime();

			edpaydate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The picker opens on the date last held by myCalendar, not on today.
					new DatePickerDialog(RecurringInvoiceNew.this, date,
							myCalendar.get(Calendar.YEAR), myCalendar
							.get(Calendar.MONTH), myCalendar
							.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

			dueDate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new DatePickerDialog(RecurringInvoiceNew.this, dateDue,
							dueDateCalender.get(Calendar.YEAR), dueDateCalender
							.get(Calendar.MONTH), dueDateCalender
							.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

			// On gaining focus, the field checks that a customer and a product are chosen. If not,
			// it shows the matching message and makes the field unfocusable. Nothing in this
			// screen sets it focusable again. On losing focus, the grand total is recalculated.
			// The same pattern repeats for shipping and the three tax fields.
			eddiscounttotal
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								// The combined message comes first. The single-item checks below
								// only run when exactly one of the two is missing.
								if (comp.getText().toString()
										.equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectcustomerproductfirst),
											Toast.LENGTH_LONG).show();

									eddiscounttotal.setFocusable(false);
								} else if (comp
										.getText()
										.toString()
										.equals(getResources()
												.getString(
														R.string.SelectCustomer))) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectcustomerfirst),
											Toast.LENGTH_LONG).show();

									eddiscounttotal.setFocusable(false);
								} else if (!flagProduct) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectproductfirst),
											Toast.LENGTH_LONG).show();

									eddiscounttotal.setFocusable(false);
								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}
						}
					});

			edshiptotal = findViewById(R.id.Invoiceshiptotal);
			edshiptotal
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								if (comp.getText().toString()
										.equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectcustomerproductfirst),
											Toast.LENGTH_LONG).show();

									edshiptotal.setFocusable(false);
								} else if (comp
										.getText()
										.toString()
										.equals(getResources()
												.getString(
														R.string.SelectCustomer))) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectcustomerfirst),
											Toast.LENGTH_LONG).show();

									edshiptotal.setFocusable(false);
								} else if (!flagProduct) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectproductfirst),
											Toast.LENGTH_LONG).show();

									edshiptotal.setFocusable(false);
								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}
						}
					});

			edsalestax
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								if (edsalestax != null) {
									if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer)) && !flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax.setFocusable(false);
									} else if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer))) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerfirst),
												Toast.LENGTH_LONG).show();

										edsalestax.setFocusable(false);
									} else if (!flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax.setFocusable(false);
									}

								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}

						}
					});

			edsalestax2
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								if (edsalestax2 != null) {
									if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer)) && !flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax2.setFocusable(false);
									} else if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer))) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerfirst),
												Toast.LENGTH_LONG).show();

										edsalestax2.setFocusable(false);
									} else if (!flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax2.setFocusable(false);
									}

								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}

						}
					});

			edsalestax3
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								if (edsalestax3 != null) {
									if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer)) && !flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax3.setFocusable(false);
									} else if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer))) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerfirst),
												Toast.LENGTH_LONG).show();

										edsalestax3.setFocusable(false);
									} else if (!flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax3.setFocusable(false);
									}

								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}

						}
					});

			edterm = findViewById(R.id.InvoiceTerm);
			edterm.setFilters(new InputFilter[] { filter });

			more = findViewById(R.id.moreoption);
			more.setOnClickListener(this);
			saveimg = findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);

			// The list flag is false while the customer list is in use. The product and service
			// buttons set it to true before opening their lists.
			app.setLists(false);

			stagespin = findViewById(R.id.Invoicestagespinner);
			freqspin = findViewById(R.id.Invoicefrequency);
			iv = findViewById(R.id.cus_list);
			iv.setVisibility(View.VISIBLE);

			termspin = findViewById(R.id.Invoicetermspinner);
			listView = findViewById(R.id.quote_product_detail_list);

			try {
				// load terms & conditions
				Cursor cur = dataBaseHandler.getSettings(store);
				// getSettings(store) is read only when a row exists. The terms text is copied into
				// the field only when it is not empty.
				if (cur.getCount() != 0) {

					termsandcondtion = cur.getString(cur.getColumnIndex("TndD"));

				}

				if (!termsandcondtion.equals("")) {
					edterm.setText(termsandcondtion);
				}
			} catch (Exception e45) {
				e45.printStackTrace();
			}

			// The dropdown data loads in the background. The lists below may be filled before that
			// task finishes.
			new QuoteDropdown().execute();

			stagelist.add(getResources().getString(R.string.selectworkflow));
			// Arrays.asList returns a fixed-size list. Items cannot be added to stagelist or
			// freqlist after this reassignment.
			stagelist = Arrays.asList(getResources().getStringArray(
					R.array.Stage_arrays));
			freqlist.add(getResources().getString(R.string.selectworkflow));
			freqlist = Arrays.asList(getResources().getStringArray(
					R.array.Frequency_arrays));

			stagelistid.add("0");

			termlist.add(getResources().getString(R.string.selectterm));
			termlistid.add("0");

			dataAdapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, stagelist);
			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stagespin.setAdapter(dataAdapter1);

			dataAdapter4 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, freqlist);
			dataAdapter4
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			freqspin.setAdapter(dataAdapter4);

			dataAdapter2 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, termlist);
			dataAdapter2
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			termspin.setAdapter(dataAdapter2);

			currencySpinner = findViewById(R.id.Invoicecurrencyspinner);
			String[] items = getResources().getStringArray(R.array.currency_icons);
			String[] values = getResources().getStringArray(
					R.array.currency_values);
			Cursor cursor = dataBaseHandler.getSettings(store);

			// The currency spinner gets its adapter only when a currency name is stored in
			// settings.
			if (cursor.getCount() != 0) {

				curname = cursor.getString(cursor.getColumnIndex("CurName"));

			}

			System.out.println("curname :" + curname);
			if (!curname.equals("")) {
				// j keeps its previous value (0 on first use) when no entry in currency_values
				// matches curname. In that case the spinner falls back to the first item.
				for (int i = 0; i < values.length; i++) {

					if (values[i].equals(curname)) {

						System.out.println("d=" + values[i]);
						j = i;
						System.out.println("j =" + j);
						break;
					}
				}

				dataAdapter3 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, items);
				dataAdapter3
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				currencySpinner.setAdapter(dataAdapter3);
				// The index found in currency_values is used to select in currency_icons, so both
				// arrays must list currencies in the same order.
				currencySpinner.setSelection(j);
			}

			attach.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(v.getContext(),
							Image_upload.class);

					startActivity(i);

				}
			});

			grandTotalCurrency = findViewById(R.id.InvoiceGrandtotalCurrency);
			subTotalCurrency = findViewById(R.id.Invoicesubtotalcurrency);

			termspin.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {
					Object item = parent.getItemAtPosition(position);
					// The chosen term position is kept in the field so it can be read when the
					// form is saved.
					RecurringInvoiceNew.this.position = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

			stagespin.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {
					Object item = parent.getItemAtPosition(position);
					pos1 = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

			freqspin.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				String pos2;

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int pos2, long id) {

					String item = parent.getItemAtPosition(pos2).toString();

					// The frequency is matched against English labels and mapped to codes: Weekly
					// is "0", Monthly is "1", Yearly is "2", Daily is "3". Any other label leaves
					// freqmode unchanged.
					if (item.equals("Daily")) {
						freqmode = String.valueOf("3");
					} else if (item.equals("Weekly")) {
						freqmode = String.valueOf("0");
					} else if (item.equals("Yearly")) {
						freqmode = String.valueOf("2");
					} else if (item.equals("Monthly")) {
						freqmode = String.valueOf("1");
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

			currencySpinner
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {

							Object item = parent.getItemAtPosition(position);
							System.out.println("position =" + position);

							currencyname = currencySpinner.getSelectedItem()
									.toString();

							System.out.println("currencyname =" + currencyname);
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);

							// The shared currency changes only when the name is found in the
							// currency table. The total labels always show whatever the shared
							// currency holds afterwards.
							if (cursor.getCount() != 0) {

								currencyvalue = cursor.getString(cursor
										.getColumnIndex("CurValue"));

								app.setCurrency(currencyvalue);
							}

							grandTotalCurrency.setText(app.getCurrency());
							subTotalCurrency.setText(app.getCurrency());

							// Invalidating the product list makes its rows redraw with the newly
							// chosen currency.
							if (adapter1 != null) {
								adapter1.notifyDataSetInvalidated();
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});
			// add click handler to all the UI part for applying click event to
			// them
			cuslinear.requestFocus();
			cuslinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					app.setLists(false);
					Intent i = new Intent(v.getContext(),
							Customer_List.class);
					i.putExtra("fromquote", "1");
					i.putExtra("redirect", "no");
					// 1073741824 is Intent.FLAG_ACTIVITY_NO_HISTORY. The opened list is dropped
					// from the back stack once the user leaves it.
					i.addFlags(1073741824);
					startActivity(i);
				}
			});

			prolinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Products and services can only be added after a customer is chosen. Their
					// lists receive the current currency under "currencylocal".
					if (comp.getText().equals(
							getResources()
									.getString(R.string.SelectCustomer))) {
						Toast.makeText(
								RecurringInvoiceNew.this,
								getResources().getString(
										R.string.pleaseselectcustomerfirst),
								Toast.LENGTH_SHORT).show();
					} else {
						app.setLists(true);
						Intent i = new Intent(v.getContext(),
								Product_List_Scroll.class);
						i.putExtra("fromquote", "1");
						i.putExtra("currencylocal", app.getCurrency());
						i.putExtra("redirect", "no");
						i.addFlags(1073741824);
						startActivity(i);
					}
				}
			});

			timelinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onTimeClick();

				}

			});

			servlinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (comp.getText().equals(
							getResources()
									.getString(R.string.SelectCustomer))) {
						Toast.makeText(
								RecurringInvoiceNew.this,
								getResources().getString(
										R.string.pleaseselectcustomerfirst),
								Toast.LENGTH_SHORT).show();
					} else {
						app.setLists(true);
						service = "service";
						Intent i = new Intent(v.getContext(),
								Service_list.class);
						i.putExtra("fromquote", "1");
						i.putExtra("currencylocal", app.getCurrency());
						i.putExtra("redirect", "no");
						i.addFlags(1073741824);
						startActivity(i);

					}
				}
			});


			attachFile = findViewById(R.id.attachfile);
			firstAttachFile = findViewById(R.id.firstattachfile);
			secondAttachFile = findViewById(R.id.secondattachfile);
			firstTextViewFileName = findViewById(R.id.firstfileattach);
			secondTextViewFileNamem = findViewById(R.id.secondfileattach);
			firstAddButton = findViewById(R.id.firstaddimage);
			secondAddButton = findViewById(R.id.secondaddimage);
			thirdAttachFile = findViewById(R.id.thirdtattachfile);
			thirdTextViewFileName = findViewById(R.id.thirdfileattach);
			thirdAddButton = findViewById(R.id.thirdaddimage);

			attachFile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("*/*");
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					try {
                        // Files go into the first empty slot out of three, using request codes 4,
                        // 5 and 6. Once all three slots are filled, only the limit message is
                        // shown.
                        if(firstFileName.trim().equalsIgnoreCase("")){

                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    4); //first file

                        } else if(secondFileName.trim().equalsIgnoreCase("")){

                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    5); //second file

                        } else if (thirdFileName.trim().equalsIgnoreCase("")){

                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    6); //third file

                        } else {

                            Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();

                        }
					} catch (ActivityNotFoundException ex) {
						// This message appears when no app on the device can handle
						// ACTION_GET_CONTENT.
						Toast.makeText(RecurringInvoiceNew.this, "Please install a File Manager.",
								Toast.LENGTH_SHORT).show();

					}

				}

			});


			firstAddButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Removing a file empties its name, which frees that slot for the next
					// attachment.
					Log.e("firstFile Name is", firstFileName + "");
					firstAttachFile.setVisibility(View.GONE);
					firstTextViewFileName.setText("");
					firstFileName = "";
					firstFileString = "";
					firstFilePath = null;
				}
			});


			secondAddButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					secondAttachFile.setVisibility(View.GONE);
					secondTextViewFileNamem.setText("");
					secondFileName = "";
					secondFileString = "";
					secondFilePath = null;
				}
			});


			thirdAddButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					thirdAttachFile.setVisibility(View.GONE);
					thirdTextViewFileName.setText("");
					thirdFileString = "";
					thirdFileName = "";
					thirdFilePath = null;
				}
			});

			// This runs last, so it sees every view, listener and spinner set up above.
			fromexpense();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
}

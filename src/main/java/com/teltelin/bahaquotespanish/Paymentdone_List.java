/*
 * Shows a list of customers with completed payments, read from the local DataBaseHandler and
 * optionally filtered by a search word. onResume attaches an empty adapter and starts the
 * customerpaymentlist task, whose onPostExecute fills that adapter's rows on the UI thread. A tap
 * re-runs the same query and walks the cursor to the tapped position. Customers with more than one
 * payment open Payment_List, while a single payment opens a details dialog whose delete button
 * removes the payment, resets the invoice status and reloads the list. The fields searchintent,
 * searchword, rowItems, adapter, orderPaymentID and quoteIDToDeleted are shared between these
 * callbacks.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class Paymentdone_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


	ImageButton AddQuote;
	ListView listView;
    int totalnopayment;
	App_Url appurl = App_Url.getInstance();
	String result,  store, QuoteId, expId, quoteid, place;
	String orderPaymentID;
	public String[] Customer = new String[800];
	public String[] Amount = new String[800];
	List<PaymentListModel> paymentListModels;
	PaymentCust_listview_Adapter adapter;
	List<Paymentcustomer_model> rowItems;

	String userid;

	String format;
	String thoushand;
	String dateformat,quoteIDToDeleted;

	HttpClient httpClient;
	MyApp app = MyApp.getInstance();
	Context context = this;
	String searchword;
	EditText searchedit;
	ImageButton search;
	Button home;
	ProgressDialog proDialog;

	DataBaseHandler dataBaseHandler;
	String amountTotal = "";
	String symbol;
	String grandtotal;
	String spin,colName,paybalance = "",payrecived = "",ttlamount,logintype;
	String searchintent = "";  // "search" when the list is filtered

	float toatlAmount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_paymentdonelist);
	
		try {

			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			// open() returns the handler to use, so its result replaces the field before any query
			// runs.
			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();
			// Must run before the logintype check below, which reads a value loaded here.
			loadPreferences();

			listView = (ListView) findViewById(R.id.listpayment);

			AddQuote = (ImageButton) findViewById(R.id.AddQuote);
			AddQuote.setOnClickListener(this);
			// Only a SuperAdmin login keeps the add button visible; every other login type has it
			// removed from the layout.
			if (logintype.equals("SuperAdmin")) {


			} else {
				AddQuote.setVisibility(View.GONE);
			}

			search = (ImageButton) findViewById(R.id.searchqoutelist);
			search.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {

					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.payment_search);
					dialog.setTitle(R.string.Search);
					Button dialogButton = (Button) dialog.findViewById(R.id.search_button);
					searchedit = (EditText) dialog.findViewById(R.id.searchtext);
					dialogButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							searchword = searchedit.getText().toString();
							searchword = searchword.trim();
							System.out.print("searchword :" + searchword);
							dialog.dismiss();
							// Setting the flag before onResume makes both the list load and later
							// taps use searchDonePayments with the trimmed word instead of the
							// full list.
							searchintent = "search";
							onResume();
						}
					});

					dialog.show();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
    protected void onRestart() {
		super.onRestart();

		System.out.println("onRestart");
		// Clears the filter when the activity comes back from another screen, so the onResume that
		// follows shows the full list again.
		searchintent = "";
	}

	private void loadPreferences() {
		// All values default to null when missing; the currency symbol is also pushed into the
		// shared MyApp instance.
		SharedPreferences savedSession = PreferenceManager.getDefaultSharedPreferences(this);
		store = savedSession.getString("storeid", null);

		userid = savedSession.getString("userid", null);
		symbol = savedSession.getString("currency", null);
		format = savedSession.getString("format", null);
		thoushand = savedSession.getString("thoushand", null);
		place = savedSession.getString("place", null);
		dateformat = savedSession.getString("dateformat", null);
		logintype = savedSession.getString("logintype", null);
		app.setCurrency(symbol);
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and it is both available and connected.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {

			// onPostExecute is posted to the main thread and runs after this method returns, so it
			// fills the fresh rowItems list created below, not an old one. Each call therefore
			// replaces the previous rows rather than appending to them.
			new customerpaymentlist().execute(store);
			rowItems = null;
			rowItems = new ArrayList<Paymentcustomer_model>();
			adapter = new PaymentCust_listview_Adapter(this, R.layout.paymentcustomer_list_row, rowItems);
			listView.setAdapter(adapter);
			// Taps are handled by onItemClick, which re-queries rather than reading from rowItems.
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int j, long id) {
		try {

			Cursor val;

			// Uses the same query branch as onPostExecute, so cursor position j matches the row
			// the user tapped.
			if (searchintent.equals("search")) {
				System.out.println("search list");
				val = dataBaseHandler.searchDonePayments(searchword);
			} else {
				System.out.println("general list");
				val = dataBaseHandler.getPaymentDoneList();
			}

			System.out.println("j :" + j);
			// Walks the cursor forward one row per step and acts only when the step index equals
			// the tapped position.
			for (int i = 0; i < val.getCount(); i++) {
				System.out.println("i :" + i);
				if (i == j) {
					String amount = val.getString(val.getColumnIndex("noofpayment"));
					final String CustId = val.getString(val.getColumnIndex("CustomerID"));
					System.out.println("noofpayment :" + amount);
					System.out.println("CustId :" + CustId);

					// A non-numeric count throws here, and the outer catch then ends the click
					// with no screen opened.
					totalnopayment = Integer.parseInt(amount);

					// For example, a count of 3 opens Payment_List for that customer, while a
					// count of 1 shows the single payment in a dialog.
					if (totalnopayment > 1) {
						Intent intent = new Intent(this, Payment_List.class);
						intent.putExtra("redirect", "no");
						intent.putExtra("CustId", CustId);
						startActivity(intent);
					} else {
						try {

                        Log.e("Payment done list is open","$$$$$$$$$$$$$");
                        final Dialog dialogoption = new Dialog(this);
                        dialogoption.setContentView(R.layout.payment_details);
                        dialogoption.setTitle(R.string.Payment);
						System.out.println("121");

						TextView receiveamount = (TextView) dialogoption.findViewById(R.id.receiveamount);
						TextView balanceamount = (TextView) dialogoption.findViewById(R.id.balanceamount);
						TextView totalamount = (TextView) dialogoption.findViewById(R.id.totalamount);
						TextView pamenttype = (TextView) dialogoption.findViewById(R.id.amounttype);
						TextView amountdate = (TextView) dialogoption.findViewById(R.id.amountdate);
						TextView paynotes = (TextView) dialogoption.findViewById(R.id.paynotes);

						Button deletqoute = (Button) dialogoption.findViewById(R.id.deletamount);
						Button cancelamount = (Button) dialogoption.findViewById(R.id.cancelamount);

						// Only the current cursor row is read, and the fields stay blank when the
						// customer has no done payments.
						Cursor paymentdetails = dataBaseHandler
								.getAllDonePayments(CustId);

						if (paymentdetails.getCount() != 0) {
							String payamount = paymentdetails.getString(paymentdetails
									.getColumnIndex("PaymentAmount"));
							String paydate = paymentdetails.getString(paymentdetails
									.getColumnIndex("PaymentDate"));
							String paynote = paymentdetails.getString(paymentdetails
									.getColumnIndex("Notes"));
							String paytype = paymentdetails.getString(paymentdetails
									.getColumnIndex("PaymentMethod"));
							ttlamount = paymentdetails.getString(paymentdetails
									.getColumnIndex("GrandTotal"));
							String currency = paymentdetails.getString(paymentdetails.getColumnIndex("Currency"));
							// The payment ID and quote ID are kept in fields because the delete
							// listener reads them later; opening another dialog overwrites them.
							orderPaymentID = paymentdetails.getString(paymentdetails
									.getColumnIndex("OrderPaymentID"));
                            quoteIDToDeleted = paymentdetails.getString(paymentdetails
                                    .getColumnIndex("QuoteID"));

                            Log.e("Payment order id is:","id is :::: "+ orderPaymentID);
                            Float tot = Float.valueOf(ttlamount);
							Float paid = Float.valueOf(payamount);
							// Balance is the grand total minus the amount paid, for example "100"
							// and "40" give "60.0" before formatting.
							String ballance = String.valueOf(tot - paid);

							// All three amounts use the stored currency and the number settings
							// loaded from preferences.
							receiveamount.setText(currency + " " + "" + FormatList.numberformat(payamount, format, thoushand, place));
							balanceamount.setText(currency + " " + "" + FormatList.numberformat(ballance, format, thoushand, place));
							totalamount.setText(currency + " " + "" + FormatList.numberformat(ttlamount, format, thoushand, place));
							amountdate.setText(FormatList.dateformat(dateformat, paydate));
							paynotes.setText(paynote);
							pamenttype.setText(paytype);
						}

                        deletqoute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("DELETE IS CALLED","@@@@@@"+orderPaymentID);

                                try{
                                    Boolean result = dataBaseHandler.deletePaymentList(orderPaymentID, "U");
                                    if (result) {

										Float grandtotwithtax=0.0f;
										Float totalpayment=0.0f;
										// The loop keeps the values of the last row, reading
										// column 0 as the grand total and column 2 as the total
										// paid; with no rows both stay 0.
										Cursor quotessq = dataBaseHandler.getInvoiceStatus(quoteIDToDeleted);
										for(int i=0;i< quotessq.getCount();i++){
											Log.e("count is::: ",":: "+ quotessq.getCount());
											grandtotwithtax=quotessq.getFloat(0);
											totalpayment=quotessq.getFloat(2);
											Log.e("grandtotal is :","  :::  "+grandtotwithtax+"payment"+totalpayment);
											quotessq.moveToNext();
										}
										// For example, 100 total and 40 paid leave 60, giving
										// status "PP"; 100 paid, or no rows, gives 0 and status
										// "UP".
										Float balance= grandtotwithtax-totalpayment;
										if(balance >0){
											Log.e("000000000","!!!!!!!!!!!!!!!!"+"PP");
											Log.e("REsult is  going here::: ", "::::::LL:::: "+
													dataBaseHandler.updateStatusforInvoice(quoteIDToDeleted, "PP")+"::"+orderPaymentID);

										}
										else if(balance <=0){
											Log.e("000000000","00000000000"+"UP");
											Log.e("REsult is  going here::: ", "::::::LL:::: "+
													dataBaseHandler.updateStatusforInvoice(quoteIDToDeleted, "UP")+"::"+orderPaymentID);
										}

										Toast.makeText(getBaseContext(), R.string.PaymentDeletedSuccessfully, Toast.LENGTH_SHORT).show();



										System.out.println("del1");
                                        Intent passIntent = new Intent();
                                        // Returns the delete outcome to any caller that started
                                        // this activity for a result.
                                        passIntent.putExtra("result", result);
                                        setResult(RESULT_OK, passIntent);

                                        Log.e("delete result is","Result"+result);

                                        dialogoption.dismiss();
                                        // Reloads the list from the database so the removed
                                        // payment disappears.
                                        onResume();
                                    }
                                }
                                catch(Exception e)
                                {
                                    SendMail.showErrorLogCat(e);
                                }
                            }
                        });

						cancelamount.setOnClickListener(new View.OnClickListener() {

							public void onClick(View arg0) {

								dialogoption.dismiss();

							}
						});

                        dialogoption.show();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
                    }
				}
				val.moveToNext();
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			// Opens PaymentCustomer to record a new payment; after returning, onRestart clears any
			// filter and onResume reloads.
			case R.id.AddQuote:
				Intent addIntent = new Intent(view.getContext(), PaymentCustomer.class);
				startActivity(addIntent);
				break;
		}
	}

	class customerpaymentlist extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			// The dialog cannot be cancelled, so it blocks the screen until onPostExecute
			// dismisses it.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.PaymentList);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url) {
			// No work is done off the main thread; all database reads happen in onPostExecute.
			return result;
		}


		@Override
		protected void onProgressUpdate(Integer... progress) {


		}

		@Override
		protected void onPostExecute(final String file_url) {
			System.out.println("onpost");
			proDialog.dismiss();
			try {

				// Non-SuperAdmin logins get a toast and an empty list, since no rows are added.
				if (logintype.equals("SuperAdmin")) {

					Cursor val;
					if (searchintent.equals("search")) {
						val = dataBaseHandler
								.searchDonePayments(searchword);
					} else {
						val = dataBaseHandler
								.getPaymentDoneList();
					}

					if (val.getCount() != 0) {

						// Each cursor row becomes one list item holding the company name and the
						// "paid" column, formatted with the saved number settings.
						for (int i = 0; i < val.getCount(); i++) {

							Paymentcustomer_model item = new Paymentcustomer_model();
							item.setCompanyname(val.getString(val
									.getColumnIndex("CompanyName")));

							item.setTotal(FormatList.numberformat(val.getString(val.getColumnIndex("paid")),format,thoushand,place));
							rowItems.add(item);
							val.moveToNext();
						}
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(),
								R.string.PaymentNotRecieved, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getBaseContext(),
							R.string.notauthorize, Toast.LENGTH_SHORT).show();
				}

				// Setting the adapter again makes the list draw the rows just added to rowItems.
				listView.setAdapter(adapter);

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow closes this screen. Other items go to the superclass, and
			// handled ones return true.
			case android.R.id.home:
				finish();
				break;
			default:
				return super.onOptionsItemSelected(item);

		}

		return true;
	}

}

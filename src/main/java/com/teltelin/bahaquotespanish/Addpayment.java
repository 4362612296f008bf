/*
 * An Android screen that records a payment against one sales order in the local database and
 * returns to the screen that opened it. onCreate reads the order figures from intent extras, or
 * from the saved bundle, and shows the open balance and the customer's stored credit. The two save
 * buttons total the earlier payments, the amount typed now, the credit used now and the earlier
 * credit, then compare that total with the grand total to the cent. A lower total marks the order
 * "PP" and an equal one "PA"; a higher one opens managerefund, which moves the excess into the
 * customer's wallet. In each case the savepayment task writes the payment rows, then finishes the
 * screen and can send an SMS or a WhatsApp message, adjust the customer's credit and update the
 * order's debit amount. Many of the String and number fields are set by the click handlers and
 * then read by that task, so the order in which they run matters.
 */
package com.teltelin.bahaquotespanish;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.HttpClient;

public class Addpayment extends AppCompatActivity implements OnClickListener{

	ImageButton more;
	Button home;
	LinearLayout save;
	TextView edpaydate,txcredit,balanceamt;
	EditText edamount,ednotes,credit_edt,phoneNumberSMS;	
	Spinner paymethod;
	ProgressDialog proDialog;
	Button saveform,cancelform;
	ImageView pickContact;
	CheckBox payfull;
	CheckBox phoneNumber;
	CheckBox whatappcheck;
	DataBaseHandler dataBaseHandler;
	/**
	 * State passed from the click handlers to managerefund and savepayment. inscredit is the
	 * credit used in this payment, set on save and read in doInBackground and onPostExecute.
	 * message is built in doInBackground and sent by sendSMS and openWhatsApp. restAmt, receAmt
	 * and totAmt are set only on the overpayment path, before managerefund reads them.
	 */
	String type = "",dateformat,result,message,messageForPayment, phoneNumberFill,inscredit,restAmt,receAmt,totAmt,ttlrecived,grandtotal,orderno,payfrom,paymentMethod,defDate,getdebited;
	/**
	 * Request code for the contact picker; onActivityResult matches on it to fill the phone field.
	 */
	private static final int REQ_PICK_CONTACT = 2;  
	/**
	 * Numeric code for the selected payment method: 1 to 6 for the six known spinner texts, 0 for
	 * anything else, including the placeholder.
	 */
	int method;
	
	CheckBox allowcredit;
	LinearLayout linear_paycredit;
	/**
	 * Creditallow is true while the credit section is shown, and payfullcheck while "pay full" is
	 * ticked. Ticking either box clears the other, so both are never true after a click.
	 */
	boolean Creditallow,payfullcheck;
	String format,store,place,thoushand,userid,currency,payrecived="",paybalance,createdBY,amt,amountTotal;
	String paycreditamt="";
	// "abc" marks that no amount has been entered
	String enteredAmount="abc";
	/**
	 * Set on every save click by comparing the spinner text with the placeholder "--Payment
	 * Method--".
	 */
	Boolean paymethodUnselected=false;
	String balance="";
	/**
	 * Expense ids from the caller. Each listed id gets updateExpenses2 with "2" on a partial
	 * payment or an overpayment refund, and with "1" on a payment that matches the grand total
	 * exactly.
	 */
	List<String> ExpennseArrayID = new ArrayList<String>();
	
    HttpClient httpClient;
	App_Url appurl = App_Url.getInstance();
	/**
	 * Amount received beyond the grand total, rounded to the cent. Set just before managerefund
	 * adds it to the customer's wallet.
	 */
	float extraamt;
	Context context = this;
	
	
	String CustomerId="";
	/**
	 * Ids returned by the two inserts in doInBackground: result1 for the payment row, result2 for
	 * the separate credit row. result2 is assigned only when credit above zero was used.
	 */
	Long result1,result2;
	/**
	 * finalcredit is the wallet after the used credit is taken out; finalcredited is the wallet
	 * after an overpayment is added. order holds the status code written by updateSaleQuotesValue.
	 */
	String finalcredit="",finalcredited,order="UP",expId="";
	MyApp app = MyApp.getInstance();
	String expenses="",expid="";
	String CreditAmount="";
	
	/**
	 * Request code shared by checkAndRequestPermissions and onRequestPermissionsResult.
	 */
	public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

	private BroadcastReceiver sentStatusReceiver,deliveredStatusReceiver;
	
	 Calendar calendar = Calendar.getInstance();
	 int startYear = calendar.get(Calendar.YEAR);
	 int startMonth = calendar.get(Calendar.MONTH);
	 int startDay = calendar.get(Calendar.DAY_OF_MONTH);
	 
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.payment_form_new);
	        ExpennseArrayID = new ArrayList<String>();
	        try {
	        	Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
		        setSupportActionBar(mToolbar);
		       
		      
		         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		        getSupportActionBar().setDisplayShowHomeEnabled(true);
				// open() returns the handler used for every query and update on this screen, so it
				// replaces the field.
				dataBaseHandler = new DataBaseHandler(Addpayment.this);	
				dataBaseHandler=dataBaseHandler.open();
				
				// Today's date in MM/dd/yyyy with the US locale. It is passed twice to each insert
				// as a record date, separate from the payment date the user picks.
				SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
				Date date = new Date();
				defDate = sdf1.format(date);
				
		        // Loaded before the extras so that dateformat is set when updateLabel runs below.
		        // currency is read here, then overwritten by the "currency" extra, which is null
		        // when the extra is missing.
		        loadPreferences();
		        
		        Intent ii = getIntent();
				orderno=ii.getStringExtra("orderno");
				balance=ii.getStringExtra("balance");
				payrecived=ii.getStringExtra("payrecived");
				paycreditamt=ii.getStringExtra("paycreditamt");
				grandtotal=ii.getStringExtra("grandtotal");
				createdBY=ii.getStringExtra("createdBY");
				ExpennseArrayID = ii.getStringArrayListExtra("ExpennseArrayID");
				expId=ii.getStringExtra("expId");
				currency=ii.getStringExtra("currency");
				CreditAmount=ii.getStringExtra("CreditAmount");
				CustomerId=ii.getStringExtra("CustomerId");
				phoneNumberFill=ii.getStringExtra("CMobile");
				payfrom = ii.getStringExtra("payfrom");
				// payfrom becomes a one-letter source code. Null or empty is treated as "invoice",
				// "refund" gives "R" and any other value gives "P". For example, a missing extra
				// gives "P".
				if (payfrom == null) {
					payfrom="invoice";
				}
				if (payfrom.isEmpty()) {
					payfrom="invoice";
				}
				
				if (payfrom.equals("refund")) {
					payfrom="R";
				}else {
					payfrom="P";
				}
				System.out.println("balance :"+balance);
				System.out.println("payrecived :"+payrecived);
				System.out.println("grandtotal :"+grandtotal);
				
				System.out.println("---------jjhhjskksjkkkkkhuihwsdiushd---------"+balance);
				pickContact = (ImageView) findViewById(R.id.add_contact_image_view);
			    // With no order number in the intent, the five values written by
			    // onSaveInstanceState are restored. This path reads from savedInstanceState, so it
			    // needs a non-null bundle.
			    if (orderno==null) {
					orderno=savedInstanceState.getString("orderno");
					balance=savedInstanceState.getString("balance");
					payrecived=savedInstanceState.getString("payrecived");
					grandtotal=savedInstanceState.getString("grandtotal");
					paycreditamt=savedInstanceState.getString("paycreditamt");
				}

				
				save = (LinearLayout)findViewById(R.id.savepay);
				save.setOnClickListener(this);
				edamount = (EditText)findViewById(R.id.payamount);
				edpaydate= (TextView)findViewById(R.id.paydate);

				txcredit = (TextView)findViewById(R.id.txcredit);
				credit_edt = (EditText)findViewById(R.id.edt_credit);
				saveform=(Button)findViewById(R.id.savepayform);
				saveform.setOnClickListener(this);
				allowcredit =(CheckBox)findViewById(R.id.allowcredit);
				allowcredit.setVisibility(View.GONE);
				whatappcheck =(CheckBox)findViewById(R.id.whatappcheck);
				cancelform=(Button)findViewById(R.id.cancelpayform);
				cancelform.setOnClickListener(this);
				linear_paycredit=(LinearLayout)findViewById(R.id.paycredit);
				phoneNumber= (CheckBox) findViewById(R.id.smscheck);
				phoneNumberSMS=(EditText)findViewById(R.id.phonenumbersms);
				
				// Prefills the SMS number with the customer's mobile from the "CMobile" extra. The
				// contact picker can replace it.
				phoneNumberSMS.setText(phoneNumberFill);

				// myCalendar starts at the current time, so the date label opens on today in the
				// user's date format.
				updateLabel();
				
				edpaydate.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// Opens the picker at the date held in myCalendar. The listener in the
						// field date writes the chosen day back and refreshes the label.
						new DatePickerDialog(Addpayment.this, Addpayment.this.date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
					}
				});
				ednotes=(EditText)findViewById(R.id.notes);
				payfull = (CheckBox)findViewById(R.id.payfull);
				paymethod = (Spinner)findViewById(R.id.Criteriaspinner);
				balanceamt=(TextView)findViewById(R.id.balancepayment);
				System.out.println("balanceamt :"+balance);
				
				// "#.##" rounds to at most two decimals and drops trailing zeros: "99.999" shows
				// as "100" and "50.00" as "50". A null or unparsable balance ends in the catch,
				// and the label keeps its layout text.
				try {
					if(!balance.equals("") && balance !=null)
					{
						double balance_double = Double.parseDouble(balance);
						String balance1 = String.valueOf(new DecimalFormat("#.##").format(balance_double));
						balanceamt.setText(currency+" "+balance1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			  
			    // The credit box is hidden but checked, so the credit section opens by default. A
			    // blank customer credit shows "0" and is disabled. The zero check further down can
			    // close the section again.
			    allowcredit.setChecked(true);
			   
			    if (allowcredit.isChecked()) {						
					linear_paycredit.setVisibility(View.VISIBLE);
					
					if (CreditAmount.isEmpty() ) {
						txcredit.setText("0");
						txcredit.setEnabled(false);
					}else {
					    txcredit.setText(CreditAmount);
					}
					    	
					Creditallow = true;
					
				}
			    	
			    pickContact.setOnClickListener(new View.OnClickListener() {  
		    	      @Override  
		    	      public void onClick(View view) {  
		    	         // ACTION_GET_CONTENT with the phone item type lets the user pick one
		    	         // phone number. The result comes back to onActivityResult under
		    	         // REQ_PICK_CONTACT.
		    	         Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
		    	         intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);  
		    	         startActivityForResult(intent, REQ_PICK_CONTACT);  
		    	      }  
		    	   });

				credit_edt.addTextChangedListener(new TextWatcher() {

					public void afterTextChanged(Editable s) {

					}

					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {
					}

					// Shows a red toast when the typed credit is above CreditAmount. It only
					// warns: the save handlers check the limit again. With CreditAmount "25",
					// typing "30" warns and "25" does not. Parse errors on either value are
					// caught.
					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {
						try {
							String getcedit = s.toString();

							if(!getcedit.isEmpty())
							{

								float inicedit = Float.parseFloat(getcedit);
								if(!(inicedit <= Float.parseFloat(CreditAmount))){

									Toast toast =  Toast.makeText(getApplicationContext(),"Amount is greater",Toast.LENGTH_SHORT);
									View view = toast.getView();
									TextView text = (TextView) view.findViewById(android.R.id.message);
									text.setTextColor(Color.RED);
									toast.show();




								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}



					}
				});
				
				try {
					// Only these exact strings count as no credit. They hide the section and clear
					// Creditallow, which changes which save gate applies. A value such as "0" is
					// not in the list, so the section stays open.
					if (CreditAmount.equals("0.0") || CreditAmount.isEmpty() || CreditAmount.equals("0.00") || CreditAmount.equals("0.000") || CreditAmount.equals("0.0000")) {
						allowcredit.setEnabled(false);	
						allowcredit.setChecked(false);	
						linear_paycredit.setVisibility(View.GONE);
						Creditallow = false;
					}
				} catch (Exception e) {	
				}


				
				allowcredit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

                        // Turning credit on clears "pay full" and the amount it filled, so credit
                        // use and full payment never stay selected together.
                        if (allowcredit.isChecked()) {
                            linear_paycredit.setVisibility(View.VISIBLE);

	                        if (CreditAmount.isEmpty() ) {
                                txcredit.setText("0");
                                txcredit.setEnabled(false);
                            }else {
                                txcredit.setText(CreditAmount);
                            }

                            Creditallow = true;


                            if (payfull.isChecked()) {
                                payfull.setChecked(false);
                                edamount.setText("");
                                payfullcheck = false;
                            }

                        }else {
                            linear_paycredit.setVisibility(View.GONE);
                            Creditallow = false;
                        }
					}


					
				});
				
				
				payfull.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						// Fills the amount with the balance, formatted "#.##", so "75.50" becomes
						// "75.5", and turns credit off. Unticking empties the amount field.
						if (payfull.isChecked()) {
							System.out.println("Checked");

							double balance_full = Double.parseDouble(balance);
							String balance_dou = String.valueOf(new DecimalFormat("#.##").format(balance_full));
							edamount.setText(balance_dou);

							payfullcheck = true;
							if (allowcredit.isChecked()) {
								allowcredit.setChecked(false);
								linear_paycredit.setVisibility(View.GONE);
								Creditallow = false;
							}
						}else {
							edamount.setText("");
							payfullcheck = false;
						}

					}
				});

				// Both boxes only show a toast here. Their state is read at save time and in
				// onPostExecute.
				phoneNumber.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (phoneNumber.isChecked()) {
							Toast.makeText(getApplicationContext(),R.string.smsen, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(),R.string.smsdn, Toast.LENGTH_SHORT).show();
						}
					}
				});

				whatappcheck.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (whatappcheck.isChecked()) {
							Toast.makeText(getApplicationContext(), R.string.WhatsappSendEnable, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), R.string.WhatsappSendDisable, Toast.LENGTH_SHORT).show();
						}
					}
				});

	       
	        }catch (Exception e) {
	        	
	        	e.printStackTrace();
			}
	    }
	 
	
	 @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        // Keeps the five order figures that onCreate reads back when the intent carries no
	        // order number.
	        super.onSaveInstanceState(outState);
	        Log.e("onSaveInstanceState ","onSaveInstanceState");
	        outState.putString("orderno", orderno);
	        outState.putString("balance", balance);
	        outState.putString("payrecived", payrecived);
	        outState.putString("grandtotal", grandtotal);
	        outState.putString("paycreditamt", paycreditamt);
	    }
	

//SHARED PREFERENCE 
private void loadPreferences() {
	// Each value is null when its key is missing. store and userid are written into each payment
	// row, and dateformat decides how dates are shown and stored.
	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	store = sharedPreferences.getString("storeid",null);
	userid = sharedPreferences.getString("userid",null);
	currency = sharedPreferences.getString("currency",null);
	format=sharedPreferences.getString("format",null);
	dateformat = sharedPreferences.getString("dateformat",null);
	thoushand = sharedPreferences.getString("thoushand",null);
	place   = sharedPreferences.getString("place",null);


}
	
	 
	 /**
	  * Maps the spinner text to method with case-sensitive matches, the same mapping that the
	  * savepay handler repeats inline.
	  */
	 public void paymethod() 
  	{	
  		
  		String findcri = paymethod.getSelectedItem().toString();
  		System.out.println(paymethod.getSelectedItem().toString());
  		if(findcri.equals("Check"))
  		{
  			method = 1;
  		}
  		else if(findcri.equals("COD"))
  		{
  			method = 2;
  			
  		}
  		else if(findcri.equals("Cash"))
  		{
  			method = 3;
  			
  		}
  		

  		else if(findcri.equals("CreditCard"))
  		{
  			method = 4;
  		}	
  		else if(findcri.equals("PayPal"))
  		{
  			method = 5;
  		}
  		
  		else if(findcri.equals("Online Bank Transfer")) 
  		{
  			method = 6;
  			
  		}
  		else {
				method=0;
		}

  		
  	}
	 
// CHECK INTERNET CONNECTION
public boolean isOnline() {
    // Returns true only when there is an active network that reports both available and connected.
    // getActiveNetworkInfo is queried once for each check.
    ConnectivityManager cm =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    return cm.getActiveNetworkInfo() != null && 
       cm.getActiveNetworkInfo().isAvailable() && 
       cm.getActiveNetworkInfo().isConnected();
}

/**
 * Holds the payment date chosen in the picker. It starts at the time the activity was created.
 */
Calendar myCalendar = Calendar.getInstance();

DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

@Override
public void onDateSet(DatePicker view, int year, int monthOfYear,
                      int dayOfMonth) {
  myCalendar.set(Calendar.YEAR, year);
  myCalendar.set(Calendar.MONTH, monthOfYear);
  myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
  updateLabel();
}

};
/**
 * Formats myCalendar as MM/dd/yyyy. Only the "dd/MM/yyyy" preference is converted through
 * FormatList; any other preference shows MM/dd/yyyy. doInBackground reverses this conversion
 * before storing.
 */
private void updateLabel() {
	SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
	if (dateformat.equals("dd/MM/yyyy")) {
		edpaydate.setText(FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));
	}else {
		edpaydate.setText(sdf.format(myCalendar.getTime()));
	}
}

	@Override
	public void onClick(View v) {
 		switch (v.getId()) {
		// Shows the options layout as a plain dialog. No listeners are attached to its contents
		// here.
		case R.id.moreoption:
			    final Dialog dialogmore = new Dialog(this);
				dialogmore.setContentView(R.layout.payment_option);
				dialogmore.setTitle(R.string.Payment);
				dialogmore.show();
	
			break;
		case R.id.savepay:

			try {

					// The savepay handler. It checks the method placeholder and keeps the typed
					// amount with commas removed. enteredAmount keeps its last value between
					// clicks unless the validation branch below resets it.
					paymethodUnselected=paymethod.getSelectedItem().toString().equals("--Payment Method--");
					if(!edamount.getText().toString().trim().isEmpty()){

						enteredAmount=edamount.getText().toString().trim().replace(",","");
					}
				// i becomes 1 when the credit entered is at least the customer's credit. Here
				// equal is also rejected: with CreditAmount 25, entering 25 sets i to 1.
				int i = 0;
				if (Creditallow) {
					if (credit_edt.getText().toString().length() == 0) {
						i = 0;
					} else {
						String creditNoteTempstr = credit_edt.getText().toString().trim();
						float creditamt = Float.parseFloat(creditNoteTempstr);

						float bal = Float.parseFloat(CreditAmount);

						if (bal <= creditamt) {
							Toast.makeText(getBaseContext(), "Amount is Greater", Toast.LENGTH_SHORT).show();
							i = 1;
						}
					}
				}
				// && binds tighter than ||: with credit off the gate always passes; with credit on
				// it needs i == 0 and a non-empty credit field. Otherwise the final else marks the
				// credit field or reports the excess.
				if (i == 0 && (Creditallow & (credit_edt.getText().toString().length() != 0)) || !Creditallow) {
					// Only the exact text "0.00" counts as already paid. "0" or "0.0" go on to the
					// payment checks.
					if (balance.equals("0.00")) {
						Toast.makeText(getApplicationContext(),R.string.AlreadyPaid, Toast.LENGTH_SHORT).show();
					}else if(!(enteredAmount !="abc" & !paymethodUnselected) && !(Creditallow & !payfullcheck)) {
						if(enteredAmount.equals("abc")&!paymethodUnselected){
			        		Toast.makeText(getBaseContext(),R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
			        		edamount.setBackgroundResource(R.drawable.border_layout_red);

			        	}else if((enteredAmount !="abc")&(paymethodUnselected)){
			        		Toast.makeText(getBaseContext(),R.string.PleaseselectPaymentmethod, Toast.LENGTH_SHORT).show();
			        		paymethod.setBackgroundResource(R.drawable.border_layout_red);
			        	}else if((enteredAmount.equals("abc")&(paymethodUnselected))){
			        		Toast.makeText(getBaseContext(), R.string.PleaseselectPaymentmethodandAmount, Toast.LENGTH_SHORT).show();
			        		edamount.setBackgroundResource(R.drawable.border_layout_red);
			        		paymethod.setBackgroundResource(R.drawable.border_layout_red);
			        	}
			        	// Resets both flags so the next click starts from "no amount" and a
			        	// selected method.
			        	enteredAmount="abc";
		                paymethodUnselected=false;
					}else {
						String	findcri = paymethod.getSelectedItem().toString();
						paymentMethod = paymethod.getSelectedItem().toString();
						Log.e("Payment method is selected:","payment():"+paymentMethod);
		        		   // Same case-sensitive mapping as paymethod(). paymentMethod keeps the
		        		   // raw spinner text, which becomes the method column of the payment row.
		        		   if(findcri.equals("Check"))
			                {
			                       method = 1;
			                }
			                else if(findcri.equals("COD"))
			                {
			                       method = 2;

			                }
			                else if(findcri.equals("Cash"))
			                {
								method = 3;

			                }


			                else if(findcri.equals("CreditCard"))
			                {
								method = 4;
			                }
			                else if(findcri.equals("PayPal"))
			                {
								method = 5;
			                }

			                else if(findcri.equals("Online Bank Transfer"))
			                {
								method = 6;

			                }
			                else {
								method=0;
							}

       				 // Empty figures become "0.00" so the parses below work. payrecived also
       				 // treats the literal text "null" as zero.
       				 if (grandtotal.isEmpty()) {
	            				 grandtotal = "0.00";
							}
           				  if (balance.isEmpty()) {
							balance = "0.00";
						}
           				 if (payrecived.equals("null") || payrecived.isEmpty()) {
	            				 payrecived = "0.00";
							}

						if (paycreditamt == null || paycreditamt.isEmpty()) {
							paycreditamt = "0.00";
						}

			    	   // Commas and whitespace are removed, empty becomes "0.00", then the value
			    	   // is rounded to two places and sent back through Double. "1,234.567"
			    	   // becomes "1234.57", and "50" becomes "50.0".
			    	   amt = edamount.getText().toString().trim();
					   amt=amt.replace(",","");
					   amt=amt.replaceAll("\\s+","");
					   if (amt.isEmpty()) {
						   amt="0.00";

		    		}
			    	   double amt_ = Double.parseDouble(amt);
					   amt =String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(amt_)));
				   		if (amt.isEmpty()) {
							amt="0.00";

					    }
				   		final String getcredit = credit_edt.getText().toString().trim();
				   		// Here a comma in the credit is read as a decimal point, so "12,5" becomes
				   		// "12.5". The savepayform handler removes commas instead.
				   		String inscredits = getcredit.replace(",",".");

		    		   if (inscredits.isEmpty()) {
		    			   inscredits = "0.00";
		    		}
		    		   inscredit = inscredits;


       				 // The displayed date is passed on, but doInBackground reads the date field
       				 // again and replaces this value.
       				 final String  date = edpaydate.getText().toString().trim();
	                 final String  note = ednotes.getText().toString().trim();



       				try {
       					System.out.println("payrecived:"+payrecived);

       					// Total after this payment = earlier payments + this amount + credit used
       					// now + earlier credit. With 20, 30, 5 and 0 the total is 55.0.
       					float ep = Float.parseFloat(payrecived);
       					float ea = Float.parseFloat(amt);
       					float ec = Float.parseFloat(inscredits);
       					float cc = Float.parseFloat(paycreditamt);
       					float res = ep + ea + ec+cc;
       					ttlrecived = String.valueOf(res);


       					// Both are money: compared to the cent, so 20 + 31.70 settles a grand total of 51.699997.
       					float rt = Math.round(Float.parseFloat(grandtotal) * 100d) / 100f;
       					float rr = Math.round(Float.parseFloat(ttlrecived) * 100d) / 100f;
       					System.out.println("result gt:"+rt);
       					System.out.println("result pr:"+rr);
       					// Total below grand total and non-zero: the order is marked "PP" and the
       					// expenses are updated with type "2". A total of exactly 0 against a
       					// non-zero grand total is rejected before any status is written.
       					phoneNumberFill = phoneNumberSMS.getEditableText().toString();
       					// The missing-number check runs first, so no status or expense is touched
       					// while SMS is on with an empty number.
       					if (phoneNumber.isChecked() && phoneNumberFill.isEmpty()){
       						Toast.makeText(Addpayment.this, getResources().getString(R.string.pleaseenterphoneNumber), Toast.LENGTH_SHORT).show();
       					}else if (rr == 0 && rt != 0) {
       						Toast.makeText(getBaseContext(),R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
       					}else if(Float.compare(rt,rr)>0 && rr !=0)
       					{
       						System.out.println("expId 123:"+expId);
       					order = "PP";
       					type="2";
       					try {

       					     // Updates each listed expense id. Any exception inside, including a
       					     // null list, ends the loop in the catch and is only logged.
       					     for(int j=0;j<=ExpennseArrayID.size();j++)
					    		 {

							 String expId = ExpennseArrayID.get(j).toString();
					    		 dataBaseHandler.updateExpenses2(type, expId);
					    		 }
						}catch (Exception e) {
							e.printStackTrace();
						}
       					System.out.println("result :"+result);
	                    // The status is written before the background insert. It is not undone if
	                    // the insert later fails.
	                    boolean result1 = dataBaseHandler.updateSaleQuotesValue(order, orderno);
	                    System.out.println("result1 :"+result1);

						 // The payment is saved only when SMS is off or a number is present. A
						 // missing number is caught before the order status above is written.
						 phoneNumberFill = phoneNumberSMS.getEditableText().toString();
						 if (phoneNumber.isChecked() && phoneNumberFill.isEmpty()){
							 Toast.makeText(Addpayment.this, getResources().getString(R.string.pleaseenterphoneNumber), Toast.LENGTH_SHORT).show();
						 } else {
				new savepayment().execute(amt, date, note, paymentMethod);
						 }
                        	}else if(Float.compare(rt,rr)<0){
       						System.out.println("172");

       						extraamt = rr - rt;



            					// The credit used now (ec) is subtracted because it is saved as
            					// its own row. restAmt is the cash part still open.
            					restAmt=String.valueOf(rt - ep - ec - cc);
            					receAmt=String.valueOf(rr);
            					totAmt=String.valueOf(extraamt);
            					managerefund();

       					}

       					else {

       						System.out.println("expId 456:"+expId);
       						// Total equals grand total: the order
       						// is marked "PA" and the expenses are updated with type "1".
       						order="PA";
            				try {
            					 // The same expense loop as the partial case, with status "1" for
            					 // a payment equal to the grand total.
            					 for(int j=0;j<=ExpennseArrayID.size();j++)
 						    	 {
							     String expId = ExpennseArrayID.get(j).toString();
 						    	 dataBaseHandler.updateExpenses2("1", expId);
 						    	 }
							}catch (Exception e) {
								e.printStackTrace();
							}
      					System.out.println("result :"+result);
                        boolean result1 = dataBaseHandler.updateSaleQuotesValue(order, orderno);
                        System.out.println("result1 :"+result1);

						   phoneNumberFill = phoneNumberSMS.getEditableText().toString();
						   if (phoneNumber.isChecked() && phoneNumberFill.isEmpty()){
							   Toast.makeText(Addpayment.this, getResources().getString(R.string.pleaseenterphoneNumber), Toast.LENGTH_SHORT).show();
						   } else {
								new savepayment().execute(amt, date, note, paymentMethod);
						   }
            				}
       					System.out.println("Addpayment order :"+order);
       				} catch (Exception e) {
       					e.printStackTrace();
       				}
					}

				} else {
					// Reached when credit is on and the gate failed. An empty credit field is
					// outlined in red, and i == 1 reports a credit above the customer's balance.
					// Both messages can appear together.
					if (credit_edt.getText().toString().length()==0) {
						credit_edt.setBackgroundResource(R.drawable.border_layout_red);
						Toast.makeText(getApplicationContext(), "Please Enter Amount", Toast.LENGTH_LONG).show();

					}
					if (i == 1) {
						Toast.makeText(getApplicationContext(), "Credit Amount is Greater", Toast.LENGTH_LONG).show();
					}
				}
	
				
			} catch (Exception e) {
				
				e.printStackTrace();
				
			}
					             

			break;
		case R.id.savepayform:
            try {

				// The savepayform handler follows the same flow as savepay. The differences are
				// commented where they occur.
				paymethodUnselected=paymethod.getSelectedItem().toString().equals("--Payment Method--");
				if(!edamount.getText().toString().trim().isEmpty()){

					enteredAmount=edamount.getText().toString().trim().replace(",","");
				}
                int i = 0;
                if (Creditallow) {
                    if (credit_edt.getText().toString().length() == 0) {
                        i = 0;
                    } else {
                        String creditNoteTempstr = credit_edt.getText().toString().trim();
                        float creditamt = Float.parseFloat(creditNoteTempstr);

                        float bal = Float.parseFloat(CreditAmount);

                        // Unlike savepay, this uses a strict comparison, so a credit equal to the
                        // customer's credit passes: 25 against 25 is accepted.
                        if (bal < creditamt) {
                            Toast.makeText(getBaseContext(), "Amount is Greater", Toast.LENGTH_SHORT).show();
                            i = 1;
                        }
                    }
                }
                if (i == 0 && (Creditallow & (credit_edt.getText().toString().length() != 0)) || !Creditallow) {
                    if (balance.equals("0.00")) {
                        Toast.makeText(getApplicationContext(), R.string.AlreadyPaid, Toast.LENGTH_SHORT).show();
                    }else if(!(enteredAmount !="abc" & !paymethodUnselected) && !(Creditallow & !payfullcheck)) {
                        if(enteredAmount.equals("abc")&!paymethodUnselected){
                            Toast.makeText(getBaseContext(),R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
                            edamount.setBackgroundResource(R.drawable.border_layout_red);

                        }else if((enteredAmount !="abc")&(paymethodUnselected)){
                            Toast.makeText(getBaseContext(),R.string.PleaseselectPaymentmethod, Toast.LENGTH_SHORT).show();
                            paymethod.setBackgroundResource(R.drawable.border_layout_red);
                        }else if((enteredAmount.equals("abc")&(paymethodUnselected))){
                            Toast.makeText(getBaseContext(), R.string.PleaseselectPaymentmethodandAmount, Toast.LENGTH_SHORT).show();
                            edamount.setBackgroundResource(R.drawable.border_layout_red);
                            paymethod.setBackgroundResource(R.drawable.border_layout_red);
                        }
                        enteredAmount="abc";
                        paymethodUnselected=false;
                    }else {

                        String	findcri = paymethod.getSelectedItem().toString();
                        paymentMethod = paymethod.getSelectedItem().toString();
                        Log.e("Payment method is selected:","payment():"+paymentMethod);
                        // Matching here ignores case, so "cash" maps to 3 as well as "Cash".
                        if(findcri.equalsIgnoreCase("Check"))
                        {
                            method = 1;
                        }
                        else if(findcri.equalsIgnoreCase("COD"))
                        {
                            method = 2;

                        }
                        else if(findcri.equalsIgnoreCase("Cash"))
                        {
                            method = 3;

                        }


                        else if(findcri.equalsIgnoreCase("CreditCard"))
                        {
                            method = 4;
                        }
                        else if(findcri.equalsIgnoreCase("PayPal"))
                        {
                            method = 5;
                        }

                        else if(findcri.equalsIgnoreCase("Online Bank Transfer"))
                        {
                            method = 6;

                        }
                        else {
                            method=0;
                        }
                        if (grandtotal.isEmpty()) {
                            grandtotal = "0.00";
                        }
                        if (balance.isEmpty()) {
                            balance = "0.00";
                        }
                        // Unlike savepay, the literal text "null" in payrecived is not turned into
                        // zero, so it fails the parse below and ends in the outer catch.
                        if (payrecived.isEmpty()) {
                            payrecived = "0.00";
                        }

                        if (paycreditamt == null || paycreditamt.isEmpty()) {
                            paycreditamt ="0.00";
                        }

                        final String getcredit = credit_edt.getText().toString().trim();
                        // Commas are removed from the credit here, so "12,5" becomes "125", not
                        // "12.5".
                        String inscredits = getcredit.replace(",","");


                        if (inscredits.isEmpty()) {
                            inscredits = "0.00";
                        }
                        inscredit = inscredits;
                        String	 Amt = edamount.getText().toString().trim();
                        Amt=Amt.replace(",","");
                        Amt=Amt.replaceAll("\\s+","");
                        if (Amt.isEmpty()) {
                            Amt="0.00";
                        }

                        double amt_ = Double.parseDouble(Amt);
                        // Same rounding as savepay: "#.##" then Double, so "80" becomes "80.0".
                        String Amount =String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(amt_)));

                        if (Amount.isEmpty()) {
                            Amount="0.00";
                        }

                        final String  date = edpaydate.getText().toString().trim();
                        final String  note = ednotes.getText().toString().trim();


                        float eplast = Float.parseFloat(payrecived);
                        float ealast = Float.parseFloat(Amount);
                        float eclast = Float.parseFloat(inscredits);
                        float cclast = Float.parseFloat(paycreditamt);


                        // The same four-part total as savepay, built from the local Amount. The
                        // type field is not set on this path; expense updates pass the status
                        // literally.
                        float reslast = eplast + ealast + eclast +cclast;

                        // The float sum goes through a string and back; both are compared to the cent.
                        final String lastamt = String.valueOf(reslast);
                        float rtt= Math.round(Float.parseFloat(grandtotal) * 100d) / 100f;
                        float rrr= Math.round(Float.parseFloat(lastamt) * 100d) / 100f;
                        System.out.println("result gt:"+rtt);
                        System.out.println("result pr:"+rrr);
                        phoneNumberFill = phoneNumberSMS.getEditableText().toString();
                        if (phoneNumber.isChecked() && phoneNumberFill.isEmpty()){
                            Toast.makeText(Addpayment.this, getResources().getString(R.string.pleaseenterphoneNumber), Toast.LENGTH_SHORT).show();
                        } else if (rrr == 0 && rtt != 0) {
                            Toast.makeText(getBaseContext(),R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
                        } else if(Float.compare(rtt,rrr)>0 && rrr !=0)
                        {
                            System.out.println("abc 123 expId:"+expId);
                            // Partial payment, as in savepay: status "PP" and expense status "2".
                            order = "PP";
                            try {
                                for(int j=0;j<=ExpennseArrayID.size();j++)
                                {
                                    String expId = ExpennseArrayID.get(j).toString();
                                    dataBaseHandler.updateExpenses2("2", expId);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            System.out.println("result 123:"+result);
                            boolean result1 = dataBaseHandler.updateSaleQuotesValue(order, orderno);
                            System.out.println("result1 :"+result1);
                            phoneNumberFill = phoneNumberSMS.getEditableText().toString();
                            if (phoneNumber.isChecked() && phoneNumberFill.isEmpty()){
                                Toast.makeText(Addpayment.this, getResources().getString(R.string.pleaseenterphoneNumber), Toast.LENGTH_SHORT).show();
                            } else {
                                new savepayment().execute(Amount, date, note, paymentMethod);
                            }
                        } else if(Float.compare(rtt,rrr)<0){
                            System.out.println("172");

                            // Overpayment. extraamt and restAmt are derived as in savepay, then
                            // managerefund opens its dialog.
                            extraamt = rrr - rtt;



                            restAmt=String.valueOf(rtt - eplast - eclast - cclast);
                            receAmt=String.valueOf(rrr);
                            totAmt=String.valueOf(extraamt);
                            managerefund();

                        }

                        else {

                            System.out.println("abc 456 expId:"+expId);

                            // The total equals the grand total to the cent: status "PA" and
                            // expense status "1".
                            order="PA";
                            try {
                                for(int j=0;j<=ExpennseArrayID.size();j++)
                                {
                                    String expId = ExpennseArrayID.get(j).toString();
                                    dataBaseHandler.updateExpenses2("1", expId);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            System.out.println("result 456:"+result);
                            boolean result1 = dataBaseHandler.updateSaleQuotesValue(order, orderno);
                            System.out.println("result1 :"+result1);
                            phoneNumberFill = phoneNumberSMS.getEditableText().toString();
                            if (phoneNumber.isChecked() && phoneNumberFill.isEmpty()){
                                Toast.makeText(Addpayment.this, getResources().getString(R.string.pleaseenterphoneNumber), Toast.LENGTH_SHORT).show();
                            } else {
                                new savepayment().execute(Amount, date, note, paymentMethod);
                            }

                        }

                    }
                } else {
                    if (credit_edt.getText().toString().length()==0) {
                        credit_edt.setBackgroundResource(R.drawable.border_layout_red);
                        Toast.makeText(getApplicationContext(), "Please Enter Amount", Toast.LENGTH_LONG).show();

                    }
                    if (i == 1) {
                        Toast.makeText(getApplicationContext(), "Credit Amount is Greater", Toast.LENGTH_LONG).show();
                    }
                }


            } catch (Exception e) {

                e.printStackTrace();

            }


			break;
		case R.id.cancelpayform:

			// Cancel writes nothing and returns status "Resume". A successful save also returns
			// "Resume", while the home button and back return "noResume".
			Intent returnIntent = new Intent();
			returnIntent.putExtra("quoteid","0");
			returnIntent.putExtra("status","Resume");
			returnIntent.putExtra("position", "0");
			setResult(RESULT_OK, returnIntent);
			finish();
			break;
		default:
			break;
		}
	}
	
	
               /**
                * Sends the message through the default SmsManager. The sent and delivered intents
                * use action strings from resources, and a new pair of receivers toasts the outcome
                * on each call. Any exception, such as a missing SMS permission, is logged through
                * SendMail.
                */
               private void sendSMS(String phoneNumber, String message) {

                try {
                    Log.e("sendSMS is called","YES");
                    Log.e(" ","$$$$"+phoneNumber+"and message is##"+message);
                    Toast.makeText(this, "SMS SEND", Toast.LENGTH_LONG).show();
                    String SENT = getResources().getString(R.string.smssent1);
                     String DELIVERED = getResources().getString(R.string.smsdelivered1);

                     PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
                     SENT), 0);

                     PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                     new Intent(DELIVERED), 0);

                     // ---when the SMS has been sent---
                     registerReceiver(new BroadcastReceiver() {
                     @Override
                     public void onReceive(Context context, Intent intent) {
                     // Maps the send result code to a toast. Codes not listed here show nothing.
                     switch (getResultCode()) {
                     case Activity.RESULT_OK:
                         Toast.makeText(getBaseContext(),  R.string.smssent,
                     Toast.LENGTH_SHORT).show();
                     break;
                     case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                         Toast.makeText(getBaseContext(), R.string.genericfailure,
                     Toast.LENGTH_SHORT).show();
                     break;
                     case SmsManager.RESULT_ERROR_NO_SERVICE:
                         Toast.makeText(getBaseContext(), R.string.noservice,
                     Toast.LENGTH_SHORT).show();
                     break;
                     case SmsManager.RESULT_ERROR_NULL_PDU:
                         Toast.makeText(getBaseContext(), R.string.nullpdu,
                     Toast.LENGTH_SHORT).show();
                     break;
                     case SmsManager.RESULT_ERROR_RADIO_OFF:
                         Toast.makeText(getBaseContext(), R.string.radiooff,
                     Toast.LENGTH_SHORT).show();
                     break;
                     }
                     }
                     }, new IntentFilter(SENT));

                     // ---when the SMS has been delivered---
                     registerReceiver(new BroadcastReceiver() {
                     @Override
                     public void onReceive(Context context, Intent intent) {
                     // The delivery report only separates OK from CANCELED.
                     switch (getResultCode())
                     {
                     case Activity.RESULT_OK:
                         Toast.makeText(getBaseContext(), R.string.smsdelivered,
                     Toast.LENGTH_SHORT).show();
                     break;
                     case Activity.RESULT_CANCELED:
                         Toast.makeText(getBaseContext(), R.string.smsnotdelivered,
                     Toast.LENGTH_SHORT).show();
                     break;



                     }
                     }
                     }, new IntentFilter(DELIVERED));


               SmsManager sms = SmsManager.getDefault();
               sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);

               }catch (Exception e) {
                            	   SendMail.showErrorLogCat(e);
                            	   Log.e("Here some problem to send message","*****************");
               }
               }


               /**
                * Background save. Its params are amount, date, note and method name, in that
                * order. The notes above execute explain why the refund path passes restAmt instead
                * of the typed amount.
                */
               class savepayment extends AsyncTask<String, Integer,String> {
    			   @Override
    			   protected void onPreExecute() {
    			       Log.d("MyAsyncTask", "MyAsyncTask Started");
    			       // The dialog can't be cancelled, so the screen stays blocked until
    			       // onPostExecute, or until the catch in doInBackground, dismisses it.
    			       proDialog = new ProgressDialog(context);
				       proDialog.setTitle(R.string.PaymentList);
			   	       proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			   	       proDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
			   	       proDialog.setCancelable(false);
		   	           proDialog.setCanceledOnTouchOutside(false);
			   	       proDialog.show();

   			    }

			   @Override
			   protected String doInBackground(String... params) {
				   // Replaces the passed date with the current field text. A "dd/MM/yyyy" display
				   // is converted back, so in both branches the stored date is MM/dd/yyyy.
				   if (dateformat.equals("dd/MM/yyyy")) {
					   params[1] = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
				   }else {
					   params[1] = edpaydate.getText().toString().trim();
				   }

				   try {
					   // The payment row stores orderno, amount, method name, payment date, note,
					   // creator, store, defDate twice, userid, the payfrom code and fixed flag
					   // values.
					   result1= dataBaseHandler.insertintoSOPaymentsTable(orderno,params[0],params[3],params[1],params[2],createdBY,store,defDate,userid,defDate,"false","N","O","",payfrom,"0");
					   // The customer's credit used on this invoice is a payment row of its own.
					   if (inscredit != null && Float.parseFloat(inscredit) > 0) {
						   // The credit row uses the same date and note, with "CreditAmount" as
						   // its method. Its id in result2 makes onPostExecute deduct the credit
						   // from the customer's wallet.
						   result2= dataBaseHandler.insertintoSOPaymentsTable(orderno,inscredit,"CreditAmount",params[1],params[2],createdBY,store,defDate,userid,defDate,"false","N","O","",payfrom,"0");
					   }
					   try {
						   Cursor cursorPO=dataBaseHandler.getSalesQuteid(orderno);
						   String Qteid = "";
						   if(cursorPO.getCount()!=0)
						   {
							   // The message starts with the order's CustomInvoiceNo, or "Your
							   // Invoice" when there is no row or the lookup fails. currency is
							   // joined to the amount with no space, so "USD" and "50.0" give
							   // "USD50.0".
							   Qteid = cursorPO.getString(cursorPO.getColumnIndex("CustomInvoiceNo"));
						   }else {
							   Qteid = "Your Invoice";
						   }
						message = Qteid+" "+getString(R.string.Youhavesuccessfullypaidamount)+" "+currency+params[0]+" "+getString(R.string.by)+" "+params[3];
					   } catch (Exception e) {
						   e.printStackTrace();
						   message = "Your Invoice"+" "+getString(R.string.Youhavesuccessfullypaidamount)+" "+currency+params[0]+" "+getString(R.string.by)+" "+params[3];
					   }
				   } catch (Exception e) {
					   Log.e("","Error connecting to Server "+e.toString());
					   proDialog.dismiss();
					   // After cancel(true), AsyncTask skips onPostExecute, so nothing is returned
					   // to the caller and the screen stays open.
					   cancel(true);
				   }

				   return result;
			   }

			   @Override
			   protected void onPostExecute(String Result) {
				   System.out.println("onpost");

			        proDialog.dismiss();
					try {
						// A non-zero id means the payment row was inserted. result2 is checked on
						// its own further down.
						if(result1 !=0)
						{
							System.out.println("yes");
							Toast.makeText(getBaseContext(),R.string.PaymentAddedSuccessfully, Toast.LENGTH_SHORT).show();
							app.setBirthdate("");
							Intent returnIntent = new Intent();
							returnIntent.putExtra("quoteid", "0");
							returnIntent.putExtra("status", "Resume");
							returnIntent.putExtra("position", "0");
							returnIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				             setResult(RESULT_OK, returnIntent); // Activity finished ok, return the data
				             // finish() does not stop this method, so the SMS, WhatsApp and credit
				             // steps below still run while the screen closes.
				             finish();

							if (phoneNumber.isChecked()) {
								Log.e("isChecked","is Checked");
								phoneNumberFill=phoneNumberSMS.getEditableText().toString();
								// The number is read again from the field, so a contact picked
								// after the checks is the one used.
								sendSMS(phoneNumberFill,message);
							}

				             if (whatappcheck.isChecked()){
				            	 openWhatsApp();
							 }
							// The customer's wallet and the order's debit are adjusted only when a
							// separate credit row was written.
							if (result2!=0)
							{
								try {

									Cursor CUSIDBYCREDIT = dataBaseHandler.getCusidbyCredit(CustomerId);
									if(CUSIDBYCREDIT.getCount()!=0){

									 	String getCreditamt = CUSIDBYCREDIT.getString(CUSIDBYCREDIT.getColumnIndex("CreditAmount"));
									 	float cidtamt = getCreditamt.isEmpty() ? 0 : Float.parseFloat(getCreditamt.toString());

			    		    			System.out.println("CreditAmount img :"+getCreditamt);
				    		    		// New wallet = stored credit − credit used. An empty
				    		    		// stored value counts as 0. With 40 stored and 15 used,
				    		    		// finalcredit is "25.0".
				    		    		float cfina = cidtamt - Float.parseFloat(inscredit.toString());
				    		    		finalcredit = String.valueOf(cfina);

				    		    		 // Ledger row for the credit used: "0.0" in the slot where
				    		    		 // the refund row puts totAmt, and inscredit in the slot
				    		    		 // where the refund row puts "0.0".
				    		    		 dataBaseHandler.insertCreditTable(CustomerId,orderno,"0.0",inscredit,userid,defDate,"",finalcredit,"N","O","",store);
				    		    		 boolean result1 = dataBaseHandler.UpdateCustomerCredit(CustomerId, finalcredit);
				    		    		 System.out.println("update result1 :"+result1);

									       Cursor getdebitamt = dataBaseHandler.getDebitAmountSalesquotes(orderno);
				    		    			if(getdebitamt.getCount()!=0){
				    		    				int i = 0;
				    			    			// The loop reads DebitAmount from the cursor's
				    			    			// current row on each pass without moving it, so
				    			    			// getdebited holds that one row's value. An empty
				    			    			// value becomes "0.00".
				    			    			for ( i = 0; i < getdebitamt.getCount() ; i++) {
				    			    				 getdebited = getdebitamt.getString(getdebitamt.getColumnIndex("DebitAmount"));
				    			    			}

				    			    			if (getdebited.isEmpty()) {
				    			    				getdebited = "0.00";

												}
				    		    				}

				    		    		// New debit = credit used + previous debit. With 15 and 10
				    		    		// it is "25.0".
				    		    		String nowDebt = String.valueOf(Float.parseFloat(inscredit) + Float.parseFloat(getdebited));
				    		    		boolean result_i = dataBaseHandler.UpdateSalesDebitAmount(orderno, nowDebt);

									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}else {
							System.out.println("no");
							// A zero id counts as a failed insert. The screen stays open and
							// onResume is called directly instead of finishing.
							Toast.makeText(getBaseContext(),R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
							app.setBirthdate("");
							Addpayment.this.onResume();

						}



			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
	         }
	         @Override
	         protected void onProgressUpdate(Integer... values) {

	         }

    }



	
                          @Override
               public boolean onOptionsItemSelected(MenuItem item) {
               switch (item.getItemId()) {
               // The toolbar Up button returns "noResume" without saving.
               case android.R.id.home: // Handle action bar Back button
               Intent returnIntent = new Intent();
               returnIntent.putExtra("quoteid", "0");
               returnIntent.putExtra("status", "noResume");
               returnIntent.putExtra("position", "0");
               setResult(RESULT_OK, returnIntent);
               finish();
               return true;
               default:
               return super.onOptionsItemSelected(item);
               }
               }
                                     @Override
               public void onBackPressed() {
               // The result is set before super.onBackPressed() finishes the activity, so it
               // reaches the caller. The status returned is "noResume".
                                     Intent	returnIntent = new Intent();
               returnIntent.putExtra("quoteid", "0");
               returnIntent.putExtra("status", "noResume");
               returnIntent.putExtra("position", "0");
               setResult(RESULT_OK, returnIntent);
               finish();
               super.onBackPressed();
               }



                          /**
                           * Opens the overpayment dialog. It shows the grand total, the amount
                           * received, a balance of "0" and the excess as the refund amount. The
                           * wallet total to credit is worked out once, when the dialog opens.
                           */
                          public void managerefund()
                          {
                          final Dialog dialogoption = new Dialog(this);
                  		  dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
                  		  dialogoption.setContentView(R.layout.dialog_creditextra);

                    TextView gtotal = (TextView) dialogoption.findViewById(R.id.gtotal);
                    TextView totrec = (TextView) dialogoption.findViewById(R.id.totrec);
                    TextView totbal = (TextView) dialogoption.findViewById(R.id.totbal);
                    TextView refundamount = (TextView) dialogoption.findViewById(R.id.refundamount);
                    Button btn_refund = (Button) dialogoption.findViewById(R.id.btn_refund);
                    Button btn_exit = (Button) dialogoption.findViewById(R.id.btn_exit);

                   try {

                	   gtotal.setText(grandtotal);
                	   totrec.setText(receAmt);
                	   totbal.setText("0");
                	   refundamount.setText(totAmt);

                	   Cursor CUSIDBYCREDIT = dataBaseHandler.getCusidbyCredit(CustomerId);
		    			int walet_count = CUSIDBYCREDIT.getCount();

		    			float cfina;
		    			// A missing customer row or an empty credit counts as 0. Then
		    			// finalcredited = wallet + excess: 5 in the wallet plus 10 extra gives
		    			// "15.0".
		    			if(walet_count!=0)
		    			{
		    				String getCreditamt = CUSIDBYCREDIT.getString(CUSIDBYCREDIT.getColumnIndex("CreditAmount"));
		    				if (getCreditamt.isEmpty()) {
		    					cfina=0;
							}else {
								cfina = Float.parseFloat(getCreditamt.toString());
							}


		    			}else {
		    				 cfina = 0;
	                         }

		    			float d = cfina+extraamt;
                        finalcredited = String.valueOf(d);

                	   btn_refund.setOnClickListener(new View.OnClickListener() {

                       @Override
                       public void onClick(View v) {
	               		try {
	               			// Checked again because the checkbox or number may change while the
	               			// dialog is open. Returning here leaves the dialog open with nothing
	               			// written.
	               			phoneNumberFill = phoneNumberSMS.getEditableText().toString();
	               			if (phoneNumber.isChecked() && phoneNumberFill.isEmpty()){
	               				Toast.makeText(Addpayment.this, getResources().getString(R.string.pleaseenterphoneNumber), Toast.LENGTH_SHORT).show();
	               				return;
	               			}
	               			System.out.println("expId 123:"+expId);
                			// A refund closes the order as "PA" but gives the expenses status "2",
                			// the value the partial path uses.
                			order="PA";
                			type="2";
                			try {

                    		     for(int i=0;i<=ExpennseArrayID.size();i++)
		    						    	 {

										 String expId = ExpennseArrayID.get(i).toString();
		    						    	 dataBaseHandler.updateExpenses2(type, expId);
		    						    	 }
		    						}catch (Exception e) {
		    							e.printStackTrace();
		    						}

                			System.out.println("result :"+result);
		    			    // The excess goes into the wallet and is logged as a credit row with
		    			    // totAmt in the slot where the credit-use row puts "0.0". If credit
		    			    // was also used, onPostExecute then subtracts it from the new wallet
		    			    // value.
		    			    boolean updateCreditamt = dataBaseHandler.UpdateCustomerCredit(CustomerId, finalcredited);
		    			    dataBaseHandler.insertCreditTable(CustomerId,orderno,totAmt,"0.0",userid,defDate,"",finalcredited,"N","O","",store);
		    			    boolean result1 = dataBaseHandler.updateSaleQuotesValue(order, orderno);
		    			    System.out.println("result1 :"+result1);

		    			    phoneNumberFill = phoneNumberSMS.getEditableText().toString();
		    			    if (phoneNumber.isChecked() && phoneNumberFill.isEmpty()){
		    			    	Toast.makeText(Addpayment.this, getResources().getString(R.string.pleaseenterphoneNumber), Toast.LENGTH_SHORT).show();
		    			    } else {
		    			    	String	 date = edpaydate.getText().toString().trim();
				                final String  note = ednotes.getText().toString().trim();
				                // The payment is saved at what was still open, restAmt (grand total less
				                // earlier payments and credit, and the credit used now, saved as its own
				                // row), not at the amount received; the excess goes to the wallet instead.
				                new savepayment().execute(restAmt, date, note, paymentMethod);
		    			    }

	               			}catch (Exception e) {
	               				e.printStackTrace();
							}

			                   }


			               });


                	   btn_exit.setOnClickListener(new View.OnClickListener() {

                           @Override
                           public void onClick(View v) {
		                	   // Exit only closes the dialog. No status, wallet or payment is
		                	   // written, and the user is back on the form.
		                	   dialogoption.dismiss();

			                   }
			               });
					} catch (Exception e) {
						e.printStackTrace();
					}

                   dialogoption.show();
                  }





                          public void removeleft()
                          {


                          }

                          /**
                           * Lists whichever of READ_PHONE_STATE and SEND_SMS is not yet granted
                           * and requests them together. It returns false while any is missing, and
                           * true when both are granted or when an exception is caught.
                           */
                          private boolean checkAndRequestPermissions()
                          {
                              try {
                                  int read_phone = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
                                  int read_state = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                                  List<String> listPermissionsNeeded = new ArrayList<>();


                                  if (read_state != PackageManager.PERMISSION_GRANTED) {
                                      listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
                                  }
                                  if (read_phone != PackageManager.PERMISSION_GRANTED) {
                                      listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
                                  }

                                  if (!listPermissionsNeeded.isEmpty())
                                  {
                                      ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                                      return false;
                                  }
                              }catch (Exception e)
                              {

                              }
                              return true;
                          }
                          @Override
                          public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
                              switch (requestCode) {
                                  case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                                      try{
                                          // Both permissions start as granted in the map, so only
                                          // the results actually reported can mark one denied. An
                                          // empty grantResults, from an interrupted request, does
                                          // nothing.
                                          Map<String, Integer> perms = new HashMap<>();
                                          perms.put(Manifest.permission.SEND_SMS, PackageManager.PERMISSION_GRANTED);
                                          perms.put(Manifest.permission.READ_PHONE_STATE,PackageManager.PERMISSION_GRANTED);
                                          if (grantResults.length > 0) {
                                              for (int i = 0; i < permissions.length; i++) {
                                                  perms.put(permissions[i], grantResults[i]);
                                              }
                                              if (perms.get(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                                              } else {
                                                  // If the system will still show a rationale for
                                                  // either permission, a dialog offers to request
                                                  // again. Otherwise the user is told to grant it in
                                                  // settings.
                                                  if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                                                      showDialogOK("Write Storage and Phone State Services Permission required for this app",
                                                              new DialogInterface.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(DialogInterface dialog, int which) {
                                                                      switch (which) {
                                                                          case DialogInterface.BUTTON_POSITIVE:
                                                                              checkAndRequestPermissions();
                                                                              break;
                                                                          case DialogInterface.BUTTON_NEGATIVE:

                                                                              break;
                                                                      }
                                                                  }
                                                              });
                                                  } else {
                                                      Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                                              .show();
                                                  }
                                              }
                                          }
                                      }catch (Exception e){}
                                  }
                              }
                          }
                          private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
                              // The same listener handles both buttons and tells them apart by the
                              // which argument.
                              new AlertDialog.Builder(this)
                                      .setMessage(message)
                                      .setPositiveButton("OK", okListener)
                                      .setNegativeButton("Cancel", okListener)
                                      .create()
                                      .show();
                          }
                          @Override
                          protected void onActivityResult(int reqCode, int resultCode, Intent data) {
                              super.onActivityResult(reqCode, resultCode, data);

                              switch (reqCode) {
                                  case (REQ_PICK_CONTACT) :
                                      if (resultCode == Activity.RESULT_OK) {
                                          // Reads the number from the first row of the picked
                                          // phone entry into the SMS field. A cancelled pick
                                          // leaves the field unchanged. managedQuery leaves the
                                          // cursor to the activity to manage.
                                          Uri contactData = data.getData();
                                          Cursor c =  managedQuery(contactData, null, null, null, null);
                                          c.moveToFirst();
                                          String phoneNumber = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                          phoneNumberSMS.setText(phoneNumber);
                                      }
                                      break;
                              }
                          }

                          private void openWhatsApp(){
                              PackageManager packageManager = getApplicationContext().getPackageManager();
                              Intent i = new Intent(Intent.ACTION_VIEW);

                              try {
                                  // The number is inserted as typed, while the message is
                                  // URL-encoded as UTF-8. The intent is limited to the WhatsApp
                                  // package and is started only if that app can handle it; errors
                                  // are only logged.
                                  String url = "https://api.whatsapp.com/send?phone="+ phoneNumberFill +"&text=" + URLEncoder.encode(message, "UTF-8");

                                  i.setPackage("com.whatsapp");
                                  i.setData(Uri.parse(url));
                                  if (i.resolveActivity(packageManager) != null) {

                                      getApplicationContext().startActivity(i);

                                  }

                              } catch(Exception e){
                                  e.printStackTrace();
                              }


                          }
                      }

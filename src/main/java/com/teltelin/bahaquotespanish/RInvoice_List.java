/*
 * Lists the store's recurring invoices from the local database and lets the user search, open,
 * edit, clone, archive, delete, pay, print, download or email one of them. onResume starts
 * Taskinvoicelist, whose onPostExecute queries the database and appends rows to rowItems behind
 * the adapter. A tap runs onItemClick, which repeats the same query, walks to the tapped row and
 * copies that invoice's values, customer, images, payments and attached files into many shared
 * fields, then shows an option dialog. The dialog's actions read those fields: customerDetails
 * adds store and customer data, and QuoteMailTask or QuoteDownloadPDFTask posts everything to the
 * server, then marks the records the server returns as synced. So onItemClick must run before any
 * option, and customerDetails before the network tasks; the tasks that show a spinner share one
 * ProgressDialog field.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.MultiChoiceModeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotegesture.GestureToSwipe;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class RInvoice_List extends Activity implements OnClickListener,OnItemClickListener,OnTouchListener{
	/**
	 * Receives app.getStringimage() in InvoiceImages, where only whether it is null matters; the
	 * image entries themselves come from imagestr.
	 */
	String[] imgstr=new String[8];
	 public String[] Products1=new String[200];
	     public String[] Imagestring=new String[5];
	     /**
	      * Image strings of the selected quote, filled in onItemClick from the quote's image rows;
	      * InvoiceImages wraps each non-null entry as one JSON image object.
	      */
	     public String[] imagestr=new String[5];
	     /**
	      * Task6 refills these lists for the chosen invoice, product rows first and expense lines
	      * after them, and passes each to RInvoice_Detail as a string-list extra under its own
	      * field name.
	      */
	     List<String> Productcode = new ArrayList<String>();
	     List<String> PnEId = new ArrayList<String>();
	     List<String> Productid = new ArrayList<String>();
	     List<String> Productname = new ArrayList<String>();
		 List<String> Productnote = new ArrayList<String>();
	     List<String> Productqty = new ArrayList<String>();
	     List<String> Producttax = new ArrayList<String>();
	     List<String> Productprice = new ArrayList<String>();
	     List<String> Productidnew = new ArrayList<String>();
	     List<String> Productqtynew = new ArrayList<String>();
	     List<String> Productgrandtotal = new ArrayList<String>();
	     List<String> QuoteProductid = new ArrayList<String>();
	     /**
	      * Backing list of the adapter. onResume creates a new empty list and a new adapter each
	      * time, and Taskinvoicelist's onPostExecute appends one Invoice_model per database row to
	      * that new list.
	      */
	     List<Invoice_model> rowItems;
	     /**
	      * Not changed in the shown code. It is passed as a filter to searchIncoices and picks the
	      * option dialog: "UP" inflates the layout with payment and convert buttons, "PP" the one
	      * with only a payment button, any other value a third layout; the payment listener is
	      * skipped only for "PA".
	      */
	     String order="UP";
	     ListView listView;
	     /**
	      * The mail button resets this to "yes" and sets "no" when SMS is ticked but the mobile
	      * field is blank; only "yes" lets the email fields be checked and the mail sent.
	      */
	     String strval="yes";
	     String stsubtotal;
	     Date date5,date4,date3,date2;
		 InvoicelistviewAdapterStatus adapter;
		 Calendar startCalendar = Calendar.getInstance();
		 int startYear = startCalendar.get(Calendar.YEAR);
		 int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
		 String taxservice;
		 LinearLayout linearLayout;
		 TextView enddate,strdate;
		 Button home,paid,unpaid,partial,payment,convert;
		 String store, userid,emailid,currency,logintype,format,thoushand,place,dateformat,defDate,getcompid;
		 private static final String appD = "";
		 /**
		  * Empty when the system property is unset; the Authenticator built in createSessionObject
		  * hands this to the SMTP session.
		  */
		 private static final String passwordmail = System.getProperty("mail.smtp.password", "");
		 private static final String usernamemail = "info@mailer.example";
		 private static final String ccto="cc@mailer.example";
		 /**
		  * One progress dialog shared by the tasks that show a spinner: each onPreExecute
		  * overwrites it with a new dialog, so only the most recent one can be dismissed through
		  * this field, which onPause also does.
		  */
		 ProgressDialog proDialog;
		 String cEmail,CMobile,CCustSyncId;
		 HttpClient httpClient;
		 /**
		  * The activity itself, so anonymous listeners, where this names the listener, can still
		  * build dialogs and intents.
		  */
		 Context context = this;
		 String result, companyname,cdiscription,coountselected,csubtotal,cgranttotal,cdiscount,cshiptotal,ctaxper,ctaxtotal,ponumber,cmail,
		 		cusid,cname,cadd,cadd2,czipcode,cphone,csub,cquotestage,cquoteterms,cexpirydate,cproductcode,cproductname,createBy,cdate,
		 		filePathName,cusfield1,cusfield2,cusfield3,cusfield4,cusfield1value,cusfield2value,cusfield3value,cusfield4value;
		 String addreq,balance,camount,ccategory,cnotes,colName,cpayrcv,cproductamount,cqty,createDate,cterms,ctotal,ctotalepnse,
		 		custname,customerid,description,endDate,salespersonname,str1,strDate,symbol,total,user;
		 		Calendar myCalendar= Calendar.getInstance();
		 		Calendar myCalendar1= Calendar.getInstance();
		 		Calendar myCalendar2= Calendar.getInstance();
		 		Calendar myCalendar3= Calendar.getInstance();
		 
		 		String searchword;String emailto;EditText searchedit;ImageButton addinvoice,rec,search;
		 static final int DATE_DIALOG_ID=0;
		 	/**
		 	 * SMS switch for the email dialog. "Yes" makes a mobile number required and, after a
		 	 * mail reply with success "200", sends an SMS through sendSMS; "No" skips both.
		 	 */
		 	String check="No";
		 	private GestureToSwipe detector;String spin; Boolean emailValid = true;
		 	String textfrom="",textto="",textcc="",textsub="",textmain="";
		 	String eid, eMesage, eSubject,mobno;
		 	MyProgressDialog pd;
		 	private GestureDetector gestureDetector;
		 	App_Url appurl = App_Url.getInstance();
		 	App_Url_es appurl_es = App_Url_es.getInstance();
		 	App_Url_chi appurl_chi = App_Url_chi.getInstance();
		 	/**
		 	 * "search" after the search dialog makes both the list task and onItemClick use
		 	 * searchIncoices with searchword; empty means the full list. onRestart resets it.
		 	 */
		 	String searchintent="",lang;
		 	DataBaseHandler dataBaseHandler;
		 	MyApp app = MyApp.getInstance();
		 	Locale myLocale;
		 	int prono;
		 	String orno = "", inventory, newstock, stock, quoteid, quoteno, createdDate, modifiedDate, actualProductPrice, subject, 
		 			stage, term, discription, grandtotal, discountmain, shiptotal, salesOrderDate, dueDate, 
		 			gateway, orderNo, currencyValue, status, sqSyncId, taxname, inclusive, taxname2, tax2, 
		 			inclusive2, taxname3, tax3, inclusive3, taxtype, invoiceid;
		 	
		 	/**
		 	 * salesOrderStatus is passed to both list queries. The other fields are filled by
		 	 * customerDetails, settings first and customer second, and are posted as the store and
		 	 * customer parts of each server request; they keep their last values when no row is
		 	 * found.
		 	 */
		 	String salesOrderStatus = "I",custId="",emailId="",storeNm="",phoneNo="",Url="",street="",city="",state="",country="",zipCode="",
		 			taxName="",taxAmntPer="",curNm="",companyName="",cEmail1="",cPhoneNo="",active="",billAdd="",billCity="",billState="",
		 			billZip="",billCountry="",shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="",saleTaxAmnt="";
		 	final int maxRows = 30;
		 	float toatlAmount=(float) 0.00,toatlAmountOnResume=(float) 0.00,amountTotal=(float) 0.00;
		 	String username,paymentxml,finalcustom,paramvar;
		 	
		 	/**
		 	 * Balance and amount received of the selected invoice, computed in onItemClick from
		 	 * its payments; they go to Addpayment and to the server as Balanced and Received.
		 	 */
		 	String paybalance="0.00",payrecived="0.00",paybalanceOnResume="0.00",payrecivedOnResume="0.00",
		 							prodSyncId,pdescription,prodimage,usercode,VendorID;
		 	/**
		 	 * finalimg, finalservice and finalproduct hold payloads built in onItemClick for the
		 	 * server posts; each post's onPostExecute empties them, so a new tap must rebuild them
		 	 * before another post.
		 	 */
		 	String expense="",expid="",archive="false",expId="",finalimg,finalservice,finalproduct="";
		 	/**
		 	 * Paths taken from the FilePath column; once a file is found on disk, each is replaced
		 	 * by its bare name and posted as FileName1 to FileName3.
		 	 */
		 	String firstFileName="",secondFileName="",thirdFileName="";
		     /**
		      * Base64 contents of the attached files, posted as Attachment1 to Attachment3; each
		      * is emptied before its file is read, so a file that is not found sends an empty
		      * string.
		      */
		     String firstFileString="",secondFileString="",thirdFileString="";
		     /**
		      * statusDownload is set true by the print option so that QuoteDownloadPDFTask does
		      * not open the returned URL in a viewer.
		      */
		     boolean statusDownload,updateResult=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Fixed portrait and no title bar; requestWindowFeature has to come before
		 // setContentView, as it does here.
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		 setContentView(R.layout.r_invoice_list);
		 try{
		    	 // Applies the saved language to the resources, which later getString calls read;
		    	 // lang also picks the server URL in QuoteMailTask and QuoteDownloadPDFTask.
		    	 setlang();
		 
			 // This one open handle serves every query and update in this class and its tasks.
			 dataBaseHandler = new DataBaseHandler(RInvoice_List.this);
			 dataBaseHandler = dataBaseHandler.open();
			 // Must run before the logintype check below and before any task, since they read
			 // store, userid, logintype, usercode and getcompid.
			 loadPreferences();
	    	 // Today in MM/dd/yyyy with US digits; the email option stores it as the invoice's
	    	 // mail date.
	    	 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
	    	 defDate= sdf.format(new Date());
	    	 Intent intent=getIntent();
				expense=intent.getStringExtra("expense");
				expid=intent.getStringExtra("expid");
				
			
		addinvoice=(ImageButton) findViewById(R.id.Addinvoice);addinvoice.setOnClickListener(this);
		home=(Button) findViewById(R.id.home);home.setOnClickListener(this);linearLayout=(LinearLayout) findViewById(R.id.relatvetop);
		// Only a SuperAdmin login keeps the top bar visible.
		if (!logintype.equals("SuperAdmin"))linearLayout.setVisibility(View.GONE);
		
		search=(ImageButton) findViewById(R.id.searchinvoicelist);
		// Opens a small search dialog; its button cleans the typed word and reloads the list in
		// search mode.
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {final Dialog dialog = new Dialog(context);
	    			dialog.setContentView(R.layout.invoice_search);
	    			dialog.setTitle(R.string.Search);
	    			Button search_button = (Button) dialog.findViewById(R.id.search_button);searchedit = (EditText) dialog.findViewById(R.id.searchtext);
	    			
	    			search_button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							searchword = searchedit.getText().toString().trim();
							// Removes every capital and small Q, so "Q105" and "q105" both become
							// "105"; other letters stay, so "QO105" becomes "O105".
							boolean existUp =  searchword.contains("Q");
				    		 boolean existDown =  searchword.contains("q");
				    		 if (existUp==true ) {
				    			 searchword=searchword.replace("Q", "");
				    			
				    		}if (existDown==true ) {
				    			searchword=searchword.replace("q", "");
				    			
				    		}
							System.out.print("searchword :"+searchword);
							dialog.dismiss();
							// Switching to search mode and calling onResume starts a new
							// Taskinvoicelist, which runs searchIncoices with the cleaned word
							// instead of the full listing.
							searchintent="search";
							onResume();
						}
					});
	    			dialog.show();
				}
			});listView=(ListView) findViewById(R.id.listinvoice);listView.setOnTouchListener(this);
	 
	}
	catch(Exception e){e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		// Dismisses the current task spinner before the activity pauses, so a dialog still showing
		// is not left attached to a window that is going away.
		if(proDialog != null)
		proDialog.dismiss();
		super.onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		// Coming back to this screen shows the full list again: onResume, which follows onRestart,
		// reloads without the last search.
		searchintent="";
	}
	
	
	
	//-----------------------<USER PREFERENCES>------------------
	private void loadPreferences() {
		// Reads the login and formatting settings from the default shared preferences; each
		// missing key gives null. format, thoushand and place go to FormatList.numberformat for
		// the totals, and dateformat is copied onto each row.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);currency = sharedPreferences.getString("currency", null);format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);place = sharedPreferences.getString("place", null);dateformat = sharedPreferences.getString("dateformat", null);
		logintype = sharedPreferences.getString("logintype", null);usercode = sharedPreferences.getString("usercode", null);getcompid = sharedPreferences.getString("companyid", null);
		
		}
	
	/**
	 * Builds finalimg as {"Images":[...]} with one object per non-null imagestr entry, each with
	 * the fixed name "abc" and ID "0". When app.getStringimage() returns null, the loop is skipped
	 * and finalimg becomes {"Images":[]}.
	 */
	public void InvoiceImages() {
		System.out.println("invoice list 123");
		finalimg="";
		 JSONArray array = new JSONArray();
	       imgstr=app.getStringimage(); 
		   if (imgstr!=null) {
		   
	        // Checks every slot of imagestr.
	        for (int i = 0; i <imagestr.length; i++) {
	        	
	        	if (imagestr[i]!=null) {
	        	JSONObject obj=new JSONObject();

	              try {

	                  obj.put("ImageName", "abc");
	                  obj.put("ImageStream",imagestr[i]);
	                  obj.put("ImageID", "0");
	        
	                  array.put(obj); 
	                  System.out.println(array);
	                System.out.println(obj);

	              } catch (JSONException e) {
	                  e.printStackTrace();
	              }
	        	}
			}
		}
	        JSONObject imageparent=new JSONObject();
	        try {
	        	System.out.println(array);
				imageparent.put("Images", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        // This string is posted as ImageXML by the mail and PDF tasks.
	        finalimg=imageparent.toString();
	}
	
	 //-----------------------<CHECKING INTERNET CONNECTION>------------------
	  public boolean isOnline(){
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
			// False when there is no active network; otherwise the active network must report both
			// available and connected.
			return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
		}



	@Override
	public void onBackPressed() {
		// Back and home both finish this screen and start SlidemenuActivity in a cleared task, so
		// nothing is left behind it on the back stack.
		finish();Intent i = new Intent(getBaseContext(), SlidemenuActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);startActivity(i);
	}


	@Override
	public void onResume()
	 {
		
		super.onResume();
		
		try{
			// Eight fresh empty slots each time the list is shown, so image details from an
			// earlier invoice are not carried into the next one.
			app.stringimageDetail = new String[8];
			// The task's onPostExecute runs on this thread only after onResume returns, so the new
			// rowItems and adapter created after execute already exist when it appends rows.
			new Taskinvoicelist().execute(store,userid);rowItems = null;rowItems = new ArrayList<Invoice_model>();adapter = new InvoicelistviewAdapterStatus(this,R.layout.invoice_list_row, rowItems);
			// Multi-choice mode is set up again with the new adapter, whose selection state the
			// listener reads.
			listView.setAdapter(adapter); listView.setOnItemClickListener(this);mulselection();
			adapter.notifyDataSetChanged(); 
			}catch(Exception e)	{e.printStackTrace();}
			
	 }
	
	public void mulselection() {
		
		// A long press starts an action mode in which several rows can be checked; the adapter
		// keeps the selected positions and the menu action acts on them.
		listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);listView.setMultiChoiceModeListener(new MultiChoiceModeListener() {
			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
				
				final int checkedCount = listView.getCheckedItemCount();
				// The title shows the checked count, for example "3 " plus the selected label; the
				// same count is kept in coountselected for the toast after the action.
				mode.setTitle(checkedCount + " " + getResources().getString(R.string.selected));	
				 coountselected=String.valueOf(checkedCount);
				// The adapter's own selection map, not the list's checked state, drives the action
				// below.
				adapter.toggleSelection(position);
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				mode.getMenuInflater().inflate(R.menu.activity_menu_send, menu);
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Returning false tells the framework the menu was not changed.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {       
				case R.id.sendmail:
					SparseBooleanArray selected = adapter.getSelectedIds();
					// Walks the selection from its last entry down to the first; only entries
					// still marked true are acted on.
					for (int i = (selected.size() - 1); i >= 0; i--) {
						if (selected.valueAt(i)) {
							Invoice_model selecteditem = adapter.getItem(selected.keyAt(i));
							String id=selecteditem.getOrderno();
								
								
								// Splits before the digit run that ends the order number, right
								// after a non-digit: "QO105" gives "QO" and "105", "AB12" gives
								// "AB" and "12". The number part is what the database lookup
								// takes.
								String[] parts = id.split("(?<=\\D)(?=\\d+\\b)");
								String or=parts[0];
								String no=parts[1];
							
								if (no!=null) {quoteid="";
				    				// Looks up the quote by its number and deletes the quote found
				    				// at the cursor's current row with deleteSalesQuotesList.
				    				Cursor cursortyne = dataBaseHandler.getQuoteIdfirmails(no);
				    				if(cursortyne.getCount() != 0)
				    				{
				    					for(int k = 0; k < cursortyne.getCount(); k++)
				    					{
				    						
				    					quoteid=cursortyne.getString(cursortyne.getColumnIndex("QuoteID"));		
				    					boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);System.out.println("delResult :"+delResult);
				    					
										} }
				    				
				    			}
						}
						}
					// Shows the count saved at the last check change, then closes the mode and
					// reloads the list.
					Toast.makeText(getBaseContext(), getResources().getString(R.string.invoice)+": "+ coountselected, Toast.LENGTH_SHORT).show();
						mode.finish();
						onResume();
					return true;
					

				}
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Closing the action mode, including through mode.finish above, ends this
				// activity.
				finish();
			}
		});
		
	}
	  public void onClick(View v) {
	    	int id=v.getId();
	    	switch (id) {
			case R.id.Addinvoice:
				// Opens the recurring invoice form for a new record; redirect "no" marks an add
				// the user started, while the empty-list case in Taskinvoicelist sends "yes".
				Intent i = new Intent(v.getContext(),RecurringInvoiceNew.class);
				i.putExtra("addnew","insert");
			    i.putExtra("action","INSERT");
			    i.putExtra("exp","no");
			    i.putExtra("redirect", "no");
			    startActivity(i);
				
				break;case R.id.home:
					finish();Intent q = new Intent(getBaseContext(), SlidemenuActivity.class);
						q.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(q);
					break;
					
			
			default:
				break;
			}}
	  
	  
	 
	 
	 /**
	  * Fills the store fields from the settings row of store and the customer fields from the row
	  * of custId, then derives the sales tax amount. Needs onItemClick to have set custId,
	  * csubtotal and ctaxper for the chosen invoice, since ctaxper is dereferenced here.
	  */
	 public void customerDetails() {
		   Cursor cursorSe = dataBaseHandler.getSettings(store);
		   if(cursorSe.getCount() != 0)
		   {
		    // Settings are read by column position, so these indexes must match the column order
		    // getSettings returns; positions 0, 1, 11 and 13 are not read.
		    emailId		= cursorSe.getString(2);
		    storeNm 	=  cursorSe.getString(3);
		    phoneNo 	= cursorSe.getString(4);
		    Url 		= cursorSe.getString(5);
		    street 		= cursorSe.getString(6);
		    city 		= cursorSe.getString(7);
		    state 		= cursorSe.getString(8);
		    country 	= cursorSe.getString(9);
		    zipCode 	= cursorSe.getString(10);
		    taxName 	= cursorSe.getString(12);
		    curNm 		= cursorSe.getString(14);

		   }
		   Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
		   Log.e("cusor count is:","count is going here:"+cursor1.getCount());
		   Log.e("return comparison is","");
		      if(cursor1.getCount() != 0)
		      {
		    	  Log.e("inside if condition","inside if condition");
		    // CompanyName,CEmail,CPhoneNo,Active,BillingAddress,BillingCity,
		    // BillingState,BillingZipCode,BillingCountry,ShippingAddress,ShippingCity,ShippingState,ShippingZipCode,ShippingCountry
		    
		    companyName 	= cursor1.getString(3);
		  Log.e("cusor count is:","count"+cursor1.getCount());
		    cEmail1 		= cursor1.getString(5);
		    cPhoneNo 		= cursor1.getString(6);
		    active 			= cursor1.getString(8);
		    billAdd 		= cursor1.getString(9);
		    billCity 		= cursor1.getString(10);
		    billState 		= cursor1.getString(11);
		    billZip 		= cursor1.getString(12);
		    billCountry 	= cursor1.getString(13);
		    shipAdd 		= cursor1.getString(14);
		    shipCity 		= cursor1.getString(15);
		    shipState 		= cursor1.getString(16);
		    shipZip 		= cursor1.getString(17);
		    shipCountry 	= cursor1.getString(18);
		    
		   } if(ctaxper.isEmpty()||ctaxper.equals("0.00")){
			    	   saleTaxAmnt = "0.00";
			       }else{
			    	   float amnt = Float.valueOf(csubtotal)*Float.valueOf(ctaxper)/100;
			    	   saleTaxAmnt = String.valueOf(amnt);
			    	   System.out.println("saleTaxAmnt :"+String.valueOf(amnt));
			       }
		   
		    // taxAmntPer copies the rate, or "0.00" under the same empty or "0.00" test, and is
		    // posted as SalesTaxValue.
		    if(!ctaxper.isEmpty()&& !ctaxper.equals("0.00")){
   	    	taxAmntPer = ctaxper;
   	    	   }else{
   	    		taxAmntPer = "0.00";
   	       }
		  
		}
	 
	 /**
	  * Loads everything about the tapped invoice into the shared fields, builds the server
	  * payloads, reads the attached files and then shows the action dialog whose buttons use those
	  * fields.
	  */
	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		 Cursor cursor;
		 
		 
			 try {
				 // Must run the same query as Taskinvoicelist, with the same search word, so that
				 // cursor positions line up with list positions.
				 if (searchintent.equals("search")) {
					 System.out.println("search list");
					 cursor = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "1", getcompid);
				}else{
					System.out.println("general list");
					 cursor = dataBaseHandler.getEstimateAllValue(salesOrderStatus, "1", getcompid);
				}
				 
			        if (cursor.getCount() != 0) 
			        {
			        	  // Steps through the cursor until it reaches the tapped position; rows
			        	  // before it are only skipped with moveToNext.
			        	  for (int i = 0; i < cursor.getCount(); i++) 
			        	  {
			        		  if(i == position)
			        		  {
			        			  quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
			        			  // expId takes the expense ID of this quote when one exists; with
			        			  // none it keeps the value from an earlier tap.
			        			  Cursor cursorExp = dataBaseHandler.getExpenseIdValue(quoteid);
					        		 if (cursorExp.getCount() != 0) 
					        		 {expId=cursorExp.getString(cursorExp.getColumnIndex("ExpenseID"));}
			        			  quoteno =  cursor.getString(cursor.getColumnIndex("QuoteNo"));
			        			  // Same numbering as the list: a SuperAdmin sees the creator's
			        			  // user code plus QuoteNo, or "QO" or "QW" plus QuoteNo when no
			        			  // code is found, chosen by SyncType "O"; other logins see their
			        			  // own code, e.g. usercode "AB" and QuoteNo "105" give "AB105".
			        			  // The email subject and RInvoice_Detail use this value.
			        			  if (logintype.equals("SuperAdmin")) {
			        				String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
			        				
			        				Cursor cursorCode = dataBaseHandler.getUserQuoteNo(store,userid,createdBy);
			        				
			        				if (cursorCode.getCount()!=0) {
			        					invoiceid=cursorCode.getString(cursorCode.getColumnIndex("UserCode"))+cursor.getString(cursor.getColumnIndex("QuoteNo"));
			        				}else{
			        					if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
				        					invoiceid = "QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
				        				}else{
				        					invoiceid = "QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
				        				}
			        				}
			        				
			        			  }else{
				        			  invoiceid = usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
			        			  }
			        			  subject = cursor.getString(cursor.getColumnIndex("Subject"));
				        		  stage = cursor.getString(cursor.getColumnIndex("Stage"));
				        		  
				        		  term = cursor.getString(cursor.getColumnIndex("TermID"));
			        			  discription = cursor.getString(cursor.getColumnIndex("Description"));
				        		  csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
			        			  grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
				        		  discountmain = cursor.getString(cursor.getColumnIndex	("Discount"));
			        			  ctaxper=cursor.getString(cursor.getColumnIndex("SalesTax"));
				        		  shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
			        			  createBy=(cursor.getString(cursor.getColumnIndex("CreatedBy")));
			        			  createDate = (cursor.getString(cursor.getColumnIndex("CreateDate")));
				        		  salesOrderDate = (cursor.getString(cursor.getColumnIndex("SalesOrderDate")));
				        		  dueDate = (cursor.getString(cursor.getColumnIndex("DueDate")));
			        			  gateway = (cursor.getString(cursor.getColumnIndex("Gateway")));
				        		  orderNo = (cursor.getString(cursor.getColumnIndex("OrderNo")));
			        			  currencyValue = (cursor.getString(cursor.getColumnIndex("Currency")));
				        		  ponumber = (cursor.getString(cursor.getColumnIndex("PONumber")));
				        		  sqSyncId = (cursor.getString(cursor.getColumnIndex("SQSyncId")));
				        		  // StartDate, EndDate and Frequency of the recurrence go to
				        		  // RInvoice_Detail as startdate, endeddate and frequency.
				        		  strDate = cursor.getString(cursor.getColumnIndex("StartDate"));endDate = cursor.getString(cursor.getColumnIndex("EndDate"));str1 = cursor.getString(cursor.getColumnIndex("Frequency"));
				        		  taxname=cursor.getString(cursor.getColumnIndex("TaxName"));
				        		  inclusive=cursor.getString(cursor.getColumnIndex("Inclusive"));
				        		  taxname2=cursor.getString(cursor.getColumnIndex("TaxName2"));
				        		  tax2=cursor.getString(cursor.getColumnIndex("Tax2"));
				        		  inclusive2=cursor.getString(cursor.getColumnIndex("Inclusive2"));
				        		  taxname3=cursor.getString(cursor.getColumnIndex("TaxName3"));
				        		  tax3=cursor.getString(cursor.getColumnIndex("Tax3"));
				        		  inclusive3=cursor.getString(cursor.getColumnIndex("Inclusive3"));
				        		  taxtype=cursor.getString(cursor.getColumnIndex("TaxType"));
				        		  custId = cursor.getString(cursor.getColumnIndex("CustomerID"));
				        		  filePathName=cursor.getString(cursor.getColumnIndex("FilePath"));
				        		  cusfield1=cursor.getString(cursor.getColumnIndex("Field1"));
				        		  cusfield2=cursor.getString(cursor.getColumnIndex("Field2"));
				        		  cusfield3=cursor.getString(cursor.getColumnIndex("Field3"));
				        		  cusfield4=cursor.getString(cursor.getColumnIndex("Field4"));
				        		  cusfield1value=cursor.getString(cursor.getColumnIndex("Field1Value"));
				        		  cusfield2value=cursor.getString(cursor.getColumnIndex("Field2Value"));
				        		  cusfield3value=cursor.getString(cursor.getColumnIndex("Field3Value"));
				        		  cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));
				        		  

				        		  Log.e("@@@@@@@@@@@@@@@@", "file path: "+filePathName);
				        		//-------------------------fetching the details from customer table on based on customer id---------
				        		  Cursor cursorq = dataBaseHandler.getCustomerValue(custId);
				        		  Log.e("cursorq.getCount() second attempt",""+cursorq.getCount());
				        		  // Customer contact details for the email and SMS fields; cadd
				        		  // joins billing address and city, cadd2 joins state, zip and
				        		  // country, each separated by a space.
				        		  if(cursorq.getCount() != 0)
				        		  {
				        			  cEmail = cursorq.getString(cursorq.getColumnIndex("CEmail"));Log.e("cEmail is", "cEmail"+cEmail);
				        			  CMobile = cursorq.getString(cursorq.getColumnIndex("CMobile"));
				        			  CCustSyncId= cursorq.getString(cursorq.getColumnIndex("CustSyncId"));
				        			  czipcode = cursorq.getString(cursorq.getColumnIndex("BillingZipCode"));
				        			  companyname = cursorq.getString(cursorq.getColumnIndex("CompanyName"));cname=companyname;
				        			  cadd = cursorq.getString(cursorq.getColumnIndex("BillingAddress"))+" "+cursorq.getString(cursorq.getColumnIndex("BillingCity"));
				        			  cadd2 = cursorq.getString(cursorq.getColumnIndex("BillingState"))+ " " +cursorq.getString(cursorq.getColumnIndex("BillingZipCode"))+ " "+cursorq.getString(cursorq.getColumnIndex("BillingCountry"));
				        			  cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));
				        		  }
				        		
				     
				        	      // Clears the image detail held by the app and the image payload
				        	      // before loading this quote's images.
				        	      app.setStringimageDetail(null);finalimg="";
				        		  Cursor cursorImg = dataBaseHandler.getSalesQuotesImgValue(quoteid);
				        		  imagestr=new String[Math.max(5, cursorImg.getCount())];
				        		  if (cursorImg.getCount() != 0) {
				        			  for (int j = 0; j < cursorImg.getCount(); j++) 
				        			  {
				        				  // imagestr has a slot for every image row, and at least
				        				  // five.
				        				  imagestr[j]=cursorImg.getString(cursorImg.getColumnIndex("Images"));
				        				  Log.e("pairs for invoice list", "invoice list"+imagestr[j]);
				        				  cursorImg.moveToNext();}					
				        			  
				        		
				        		  // InvoiceImages runs only when the quote has images. Otherwise
				        		  // finalimg stays empty.
				        		  System.out.println("image 123");app.setStringimageDetail(imagestr);InvoiceImages();}
				        		  System.out.println("ttl quoteid :"+quoteid);
//-------------------------fetching the details from SalesOrderPayment table on based on quote id---------				        		  
										Cursor cursorpr = dataBaseHandler.getSOPaymentsValue1(quoteid);
										 // Sums PaymentAmount over the quote's payments: grand
										 // total 150 with payments 50 and 25 gives received "75.0"
										 // and balance "75.0". With no payments the balance is the
										 // grand total string itself and received is "0.00".
										 if (cursorpr.getCount() != 0) 
										 {
											 	 toatlAmount = (float) 0.00;
												for (int j = 0; j < cursorpr.getCount(); j++) {
									        		String paymentAmnt = cursorpr.getString(cursorpr.getColumnIndex("PaymentAmount"));
													float amountG = Float.parseFloat(paymentAmnt);
													toatlAmount = toatlAmount+amountG;
									        		cursorpr.moveToNext();
										 		}Log.e("toatal ammount is", "total ammount"+toatlAmount);
										 	paybalance=String.valueOf(Float.parseFloat(grandtotal)-toatlAmount);
										 	payrecived=String.valueOf(toatlAmount);}
										 else{paybalance=grandtotal;payrecived="0.00";}	

			        			  }cursor.moveToNext();}
			        	  // Builds the product, service, payment, tax and custom field payloads
			        	  // for quoteid, in this order, for the mail and PDF posts.
			        	  productData();serviceAndTimeData(); Log.e("Payemnt data is called", "Payment Data");paymentData();
			        	  taxData();customjson();}
			    }
			    catch(Exception e)
			    {e.printStackTrace();
			    }
		 
			 // The option dialog is built even when the loading above threw, using whatever the
			 // fields hold.
			 final Dialog dialogoption = new Dialog(this);
				System.out.println("order :"+order);
				dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The "UP" and "PP" layouts supply the payment button that is hidden below for
				// other logins.
				if(order.equals("UP"))
				{
					dialogoption.setContentView(R.layout.invoicedetail_option);
					payment = (Button) dialogoption.findViewById(R.id.makepayment);convert = (Button) dialogoption.findViewById(R.id.convertrec);
				}else if(order.equals("PP"))		
				{		
					dialogoption.setContentView(R.layout.invoicedetail_option1);
					payment = (Button) dialogoption.findViewById(R.id.makepayment);
				}else{
					dialogoption.setContentView(R.layout.invoicedetail_option2);
					
				}		
				// Payment is hidden for any login other than SuperAdmin.
				if (!logintype.equals("SuperAdmin")) {
					payment.setVisibility(View.GONE);
					
				}				
				Button edit = (Button) dialogoption.findViewById(R.id.editonly);Button emailonly = (Button) dialogoption.findViewById(R.id.emailonly);
				
				Button clone = (Button) dialogoption.findViewById(R.id.cloneinv);
				Button delete = (Button) dialogoption.findViewById(R.id.deleteonly);Button downloadpdf=(Button)dialogoption.findViewById(R.id.downloadpdf);
				Button archive = (Button) dialogoption.findViewById(R.id.archive);
				Button cancle = (Button) dialogoption.findViewById(R.id.cancelinvoice);
				Button print = (Button) dialogoption.findViewById(R.id.print);
				// Print asks the server for a PDF URL, downloads the file and hands it to the
				// print activity.
				print.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isOnline())
						{
					    	// customerDetails fills the store and customer fields the PDF request
					    	// posts; statusDownload stops QuoteDownloadPDFTask from opening the
					    	// URL in a viewer.
					    	dialogoption.dismiss();customerDetails();
					    	statusDownload=true;customerDetails();
				    		// The rest runs once the server has returned the PDF URL, after the
				    		// task's own onPostExecute, which ends the activity on success; the UI
				    		// thread is not held meanwhile, and a cancelled task skips it.
				    		new QuoteDownloadPDFTask() {
				    			@Override
				    			protected void onPostExecute(String reslus) {
				    				super.onPostExecute(reslus);
					    	String msgUrl = null;
				    		try {
								Log.e("reslus isflkjasfdlkjas", ""+reslus);
				    			File pdfDirPath = null;
				    			org.json.JSONObject jObj;
								jObj = new JSONObject(reslus);
								String success = jObj.getString("success");
								if (success.equals("200")) 
								{
									System.out.println("yes");
								
									msgUrl = jObj.getString("msg");
								}
								// Any other answer has already told the user to try again: nothing is printed.
								if (msgUrl == null) return;
				    			// With external storage mounted, every file already in its
				    			// bahaquote folder is deleted first, so a test.pdf from an earlier
				    			// print is gone before the new one is fetched.
				    			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				    				Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
				    				pdfDirPath = new File(Environment.getExternalStorageDirectory()+"/bahaquote/");
				        			File deleteAssociatesFile = new File(Environment.getExternalStorageDirectory()+"/bahaquote/");
				        			// Deletes the existing files
				        			Log.e("File Location for delete", ""+pdfDirPath);
				        			File[] fileForDelete = deleteAssociatesFile.listFiles();
				        			if (fileForDelete != null) {
				        				for (File fileins : fileForDelete) {
				        					if (fileins != null) {
				        						fileins.delete();
				        					}
				        				}
				        			}
				        			// The folder is created when absent. Then get() returns once
				        			// PrintPDF's background step is done, and its onPostExecute,
				        			// which queues the download into this folder as test.pdf, runs
				        			// on this thread after the current callback returns.
				        			if (!pdfDirPath.exists()) {
				        				Log.e("going to make new directory", "@@@@@@@@@");pdfDirPath.mkdirs();
				        			}else{
				        				Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
				        			}customerDetails();new PrintPDF().execute(msgUrl).get();
				        			
				    			}else {
				    				// Without mounted external storage, the same clearing and
				    				// folder creation happen under the app's private files
				    				// directory.
				    				Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
				    				pdfDirPath = new File(getFilesDir().getAbsolutePath() + "/bahaquote/");
				        			File EmpfileDelete = new File(getFilesDir().getAbsolutePath() + "/bahaquote/");
				        			Log.e("File Location for delete", ""+pdfDirPath);
				        			
				        			File[] fileForDelete = EmpfileDelete.listFiles();
				        			if (fileForDelete != null) {
				        				for (File fileins2 : fileForDelete) {
				        					if (fileins2 != null) {
				        						fileins2.delete();
				        					}
				        				}
				        			}
				        			if (!pdfDirPath.exists()) {
				        				Log.e("going to make new directory", "@@@@@@@@@");pdfDirPath.mkdirs();
				        			}else{
				        				Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
				        			}customerDetails();new PrintPDF().execute(msgUrl).get();
				        			
				    			}
		    				// The print activity receives the fixed name "test.pdf", matching
		    				// the destination set in PrintPDF, once its queued download has
		    				// completed.
		    				File file = new File(pdfDirPath+"/"+"test.pdf");
		    				 if (file.exists()) {
								Log.e("file is here", ""+file.getAbsolutePath());
							}else{
								Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist"+file.getAbsolutePath());
							}
		    				 Log.e("Print pdf file path", "filepath"+file.getPath());
					    	        Intent intentone = new Intent(RInvoice_List.this,
					    	                PrintDialogActivity.class);
					    	        // The print activity gets the file URI with type
					    	        // application/pdf and an InvoicePrint extra.
					    	        intentone.setDataAndType(Uri.fromFile(file), "application/pdf");
					    	        intentone.putExtra("InvoicePrint", "InvoicePrint");
					    	        if (msgUrl != null) {
					    	        PrintDialogActivity.startOnceDownloaded(getApplicationContext(), intentone);
					    	        }
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (ExecutionException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
				    			}
				    		}.execute();
					    
					    }else if (!isOnline()) 
						{Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();}
					}
				});
				// Archive and delete act on the quoteid set by this tap and reload the list when
				// done.
				archive.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {dialogoption.dismiss();new InvoiceArchivetask().execute("abc");
					}
				});
				delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();new Invoicedeletetask().execute("abc");
					}
				});
				// Download asks the server for the PDF URL and, unless statusDownload was set by a
				// print, opens it in a viewer before the activity ends.
				downloadpdf.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						 if (isOnline())
						    {dialogoption.dismiss();customerDetails();new QuoteDownloadPDFTask().execute();}
					    	else if (!isOnline()) 
							{Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();}
						
					}
				});
				//---------------Reading the attached files and encoding them in Base64-------
				if(filePathName != null) {
					// FilePath holds up to three paths joined by ",,"; only a value that splits
					// into exactly three parts replaces the names, so any other count keeps the
					// names from an earlier tap.
					String[] fileName1 = filePathName.split(",,");
					if(fileName1.length==3) {
						 firstFileName = fileName1[0];secondFileName = fileName1[1];thirdFileName = fileName1[2];
					}
				}

				
				if (firstFileName == null ) {
					firstFileName = "";
				}if (secondFileName == null) {
					secondFileName = "";
				}if (thirdFileName == null) {
					thirdFileName = "";
				}
				
			       	 // Each non-blank name is read in 1024-byte chunks fully into memory and
			       	 // Base64-encoded with the DEFAULT flag, which inserts line breaks; a read
			       	 // error mid-file still encodes the bytes read so far. A file that does not
			       	 // exist leaves its string empty and its name as the full path.
			       	 if (!firstFileName.trim().equalsIgnoreCase("")) 
						 {			        		 
		        			firstFileString = "";
							 File first = new File(firstFileName);
			        		 if (first.exists()) {
			        			 Log.e("first File is found", "###1111## found");
			        			 firstFileName = first.getName().toString();
			        			 try {
			        				 
			 				        InputStream ips=new FileInputStream(first); 
			 				        ByteArrayOutputStream boas=new ByteArrayOutputStream();
			 				        
			 				        byte[] buf=new byte[1024];
			 				        try {
			 							for (int readNum; (readNum=ips.read(buf)) != -1;) {
			 							    boas.write(buf, 0, readNum); 
			 							}
			 						} catch (IOException e) {
			 							Log.e("ex is", ""+e);
			 						}
			 				        byte[] bytessent=boas.toByteArray();
			 				        Log.e("bytes array is: ", ":"+bytessent);
			 				        firstFileString =  Base64.encodeToString(bytessent, Base64.DEFAULT);
			 					} catch (FileNotFoundException  e) {
			 						Log.e("FileNotFoudException", ""+e);
			 					} catch (IOException  e) {
			 						Log.e("FileNotFoudException", ""+e);
			 					}
							} else {

								Log.e("first File is found", "###111## file not found");
							}
		 			
        				}
					 // The second attachment is read the same way into secondFileString.
					 if (!secondFileName.trim().equalsIgnoreCase(""))	 
						 {
		        			secondFileString = "";
							 File Second = new File(secondFileName);
			         		 if (Second.exists()) {
			         			 Log.e("second File is found", "###222## found");
			         			secondFileName = Second.getName().toString();
			         			 try {
			         				 
			 				        InputStream ips=new FileInputStream(Second); 
			 				        ByteArrayOutputStream boas=new ByteArrayOutputStream();
			 				        
			 				        byte[] buf=new byte[1024];
			 				        try {
			 							for (int readNum; (readNum=ips.read(buf)) != -1;) {
			 							    boas.write(buf, 0, readNum); 
			 							}
			 						} catch (IOException e) {
			 							Log.e("ex is", ""+e);
			 						}
			 				        byte[] bytessent=boas.toByteArray();
			 				        Log.e("bytes array is: ", ":"+bytessent);
			 				        secondFileString =  Base64.encodeToString(bytessent, Base64.DEFAULT);
			 					} catch (FileNotFoundException  e) {
			 						Log.e("FileNotFoudException", ""+e);
			 					} catch (IOException  e) {
			 						Log.e("FileNotFoudException", ""+e);
			 					}
							} else {

								Log.e("second File is found", "###222## not not found");
							}
		 			
        				}
					 // The third attachment is read the same way into thirdFileString.
					 if (!thirdFileName.trim().equalsIgnoreCase("")) 
						 {
		        			thirdFileString = "";
							 File third = new File(thirdFileName);
			         		 if (third.exists()) {
			         			 Log.e("third File is found", "###333## found");
			         			thirdFileName = third.getName().toString();
			         			 try {
			         				 
			 				        InputStream ips=new FileInputStream(third); 
			 				        ByteArrayOutputStream boas=new ByteArrayOutputStream();
			 				        
			 				        byte[] buf=new byte[1024];
			 				        try {
			 							for (int readNum; (readNum=ips.read(buf)) != -1;) {
			 							    boas.write(buf, 0, readNum); 
			 							}
			 						} catch (IOException e) {
			 							Log.e("ex is", ""+e);
			 						}
			 				        byte[] bytessent=boas.toByteArray();
			 				        Log.e("bytes array is: ", ":"+bytessent);
			 				       thirdFileString =  Base64.encodeToString(bytessent, Base64.DEFAULT);
			 					} catch (FileNotFoundException  e) {
			 						Log.e("FileNotFoudException", ""+e);
			 					} catch (IOException  e) {
			 						Log.e("FileNotFoudException", ""+e);
			 					}
							} else {

								Log.e("third File is found", "###333## not  found");
							}
		 			
						 }
				
				
				
				
				// Email closes the option dialog and opens a mail form filled with the user's
				// address, the customer's email and mobile, and a subject of the Invoice label
				// plus invoiceid.
				emailonly.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();loadSavedPreferences();
						final Dialog dialogoption = new Dialog(context);
		    			dialogoption.setContentView(R.layout.email_invoice);
		    			dialogoption.setTitle(R.string.Mail);
		    			Button mail = (Button) dialogoption.findViewById(R.id.mail);
		    			Button cancle = (Button) dialogoption.findViewById(R.id.cancel);
		    			final EditText email_from=(EditText) dialogoption.findViewById(R.id.email_from);
		    			final EditText email_to=(EditText) dialogoption.findViewById(R.id.email_to);
		    			final EditText email_CC=(EditText) dialogoption.findViewById(R.id.email_CC);
		    			final EditText email_subject=(EditText) dialogoption.findViewById(R.id.email_subject);
		    			final EditText email_main=(EditText) dialogoption.findViewById(R.id.email_main);
		    			final EditText mobileNo = (EditText) dialogoption.findViewById(R.id.Mobile_no);
		    			final CheckBox smscheck = (CheckBox)dialogoption.findViewById(R.id.smscheck);
		    			
	    			 	email_subject.setText(getResources().getString(R.string.Invoice) +" "+invoiceid);
	    			 	email_from.setText(emailid);
	    			 	email_to.setText(cEmail);
	    			 	mobileNo.setText(CMobile);String mailmsg="2131690684"+app.getUsermail();
		    			 email_main.setText(R.string.mailinvoice);
		    			 // Ticking sets check to "Yes" and shows a toast; unticking sets "No" and
		    			 // resets strval.
		    			 smscheck.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if(smscheck.isChecked())
									{Toast.makeText(getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
									check = "Yes";}
									else{check="No";Toast.makeText(getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();strval="yes";}								}
							});
		    			mail.setOnClickListener(new OnClickListener() 
		    			{
		    				
							@Override
							public void onClick(View arg0) { strval="yes";
							if (check.equals("Yes")) {
								if (mobileNo.getText().toString().trim().isEmpty()) {
									strval="no";
								}
							}
							// Borders are reset first so only the field that fails in this attempt
							// is marked red.
							if (strval.equals("yes")) {
								email_from.setBackgroundResource(R.drawable.border_layout);
			 					email_to.setBackgroundResource(R.drawable.border_layout);
			 					email_subject.setBackgroundResource(R.drawable.border_layout);
			 					email_main.setBackgroundResource(R.drawable.border_layout);
		    					emailValid = true;
		    					textfrom = email_from.getText().toString().trim();
		    					textto = email_to.getText().toString().trim();
		    					textcc = email_CC.getText().toString().trim();
		    					textsub = email_subject.getText().toString().trim();
		    					textmain = email_main.getText().toString().trim();
		    					mobno=mobileNo.getText().toString().trim();
		    					emailto=textto;
		    					 // Checks from, to, subject and body in that order; the first
		    					 // empty one turns red with a toast and stops the rest, since
		    					 // later checks run only while emailValid is true.
		    					 if (emailValid) {
										 if (textfrom.isEmpty()) {
										        Toast.makeText(getApplicationContext(),R.string.validfield, Toast.LENGTH_SHORT).show();
										        email_from.setBackgroundResource(R.drawable.border_layout_red);
										        emailValid = false;
											} else {
												emailValid = true;
											}
										}
					    				if (emailValid) {
											if (textto.isEmpty()) {
												email_to.setBackgroundResource(R.drawable.border_layout_red);
												Toast.makeText(getApplicationContext(),R.string.validfield, Toast.LENGTH_SHORT).show();
												emailValid = false;
											} else {
												emailValid = true;
											}
										}if (emailValid) {
											if (textsub.isEmpty()) {
												 Toast.makeText(getApplicationContext(), R.string.validfield,Toast.LENGTH_SHORT).show();
												 email_subject.setBackgroundResource(R.drawable.border_layout_red);
												 emailValid = false;
											} else {
												emailValid = true;
											}
										}
					    				if (emailValid) {
											if (textmain.isEmpty()) {
												Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
												emailValid = false;
												email_main.setBackgroundResource(R.drawable.border_layout_red);
										} else {
											emailValid = true;}
										}
					    				if (emailValid) {
											// The task gets from, to, cc, subject and body as
											// params 0 to 4. The mail date is stored as today
											// right after the task starts, before the server has
											// answered.
											if (isOnline()) {
												dialogoption.dismiss();customerDetails();		    							QuoteMailTask newcustomer = new QuoteMailTask();newcustomer.execute(textfrom,textto,textcc,textsub,textmain);
								    							Boolean result = dataBaseHandler.UpdateSalesMailDate(quoteid,defDate);System.out.println("mail result :"+result);}
							    					else if (!isOnline()) 
							    					{Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();}
						    					} }else {
													
													// Blank mobile with SMS on: the user is told and SMS
													// stays requested.
													Toast.makeText(getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();
													check = "Yes";
												}
							}
		    			});
		    			
		    			cancle.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								 dialogoption.dismiss();
							}
						});		    			
		    			dialogoption.show();
					}
				});
				// Payment opens Addpayment with this invoice's balance, total, received amount and
				// currency; its listener is not set when order is "PA".
				if (!order.equals("PA")) {
					payment.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							 dialogoption.dismiss();
							 Intent i = new Intent(getBaseContext(), Addpayment.class);
							 i.putExtra("expId", expId);
							 i.putExtra("orderno", quoteid);System.out.println("paybalance :"+paybalance);
							 i.putExtra("CMobile", CMobile);
							 i.putExtra("balance",paybalance);i.putExtra("grandtotal",grandtotal);
							 i.putExtra("payrecived", payrecived);i.putExtra("currency", currencyValue);
							 startActivity(i);
						}}); }
				cancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
					}
				});
				// Edit and clone both run Task6; the third parameter, "" or "clone", reaches
				// RInvoice_Detail as clonevar.
				edit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						new Task6().execute(store,quoteid,"");
						
					}
				});
				clone.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						new Task6().execute(store,quoteid,"clone");
						
					}
				});
				dialogoption.show();
	                
		 
	 }
	 /**
	  * Loads the product and expense lines of quoteid into the parallel lists and opens
	  * RInvoice_Detail with them and the invoice fields set by onItemClick. doInBackground only
	  * stores params[2] and returns the shared result; the database reads happen in onPostExecute
	  * on the main thread.
	  */
	 class Task6 extends AsyncTask<String, Integer, String> {
			@Override
			protected void onPreExecute() {
				
				Log.d("MyAsyncTask", "MyAsyncTask Started");
				proDialog = new ProgressDialog(context);
				proDialog.setTitle(R.string.InvoiceDetails);proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			    proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);proDialog.setCancelable(false);
			    proDialog.setCanceledOnTouchOutside(false);proDialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				paramvar=params[2];
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				System.out.println("onpost");
				proDialog.dismiss();
				try {
					 // New lists on each run, so lines from an earlier invoice are not passed on.
					 Productcode = new ArrayList<String>();PnEId = new ArrayList<String>();
				     Productid = new ArrayList<String>();Productname = new ArrayList<String>();
					 Productnote = new ArrayList<String>();
				     Productqty = new ArrayList<String>();Producttax = new ArrayList<String>();
				     Productprice = new ArrayList<String>();Productgrandtotal = new ArrayList<String>();QuoteProductid = new ArrayList<String>();
				     Productidnew = new ArrayList<String>();
			    	 Productqtynew = new ArrayList<String>();
				// Productidnew and Productqtynew hold each product's ID and quantity as stored for
				// this quote.
				Cursor cursornew = dataBaseHandler.getQuoteProductsQty(quoteid);
				if (cursornew.getCount() != 0) 
				{
					for (int i = 0; i < cursornew.getCount(); i++) {
						Productidnew.add(cursornew.getString(cursornew.getColumnIndex("ProductID")));
						Productqtynew.add(cursornew.getString(cursornew.getColumnIndex("Qty")));
		        		cursornew.moveToNext();
				}
			       }Cursor cursor = dataBaseHandler.getQuoteProductsValue(quoteid);
			       // One entry per product row in each list; QuoteProductid gets the ProductCode,
			       // PnEId the QuoteProductID and Productnote an empty string. prono records the
			       // product count, which excludes the expense lines added next.
			       if(cursor.getCount() != 0)  {
			        	 for (int i = 0; i < cursor.getCount(); i++) {
			        		Productprice.add(cursor.getString(cursor.getColumnIndex("ProductPrice")));
			        		PnEId.add(cursor.getString(cursor.getColumnIndex("QuoteProductID")));
			        		Productcode.add(cursor.getString(cursor.getColumnIndex("ProductCode")));
			        		QuoteProductid.add(cursor.getString(cursor.getColumnIndex("ProductCode")));
			        		Productid.add(cursor.getString(cursor.getColumnIndex("ProductID")));
			        		Productname.add(cursor.getString(cursor.getColumnIndex("ProductName")));
			        		Productnote.add("");
			        		Productqty.add(cursor.getString(cursor.getColumnIndex("Qty")));
			        		Producttax.add(cursor.getString(cursor.getColumnIndex("Tax")));
			        		Productgrandtotal.add(cursor.getString(cursor.getColumnIndex("TotatAmnt")));cursor.moveToNext();
			        	 }prono=cursor.getCount();}		  
				Cursor cursorPr1 = dataBaseHandler.getExpenseMasterValue(quoteid);
				// Expense lines follow the products: type "S", "T" and "E" rows are labelled
				// Service, Time and Expense in the code and ID lists, and only "E" rows carry
				// their Notes.
				if (cursorPr1.getCount() != 0) {
					for (int j = 0; j < cursorPr1.getCount(); j++) {
						String type = cursorPr1.getString(cursorPr1.getColumnIndex("Type"));
						if(type.equals("S")){
							Productcode.add("Service");QuoteProductid.add("Service");
							Productid.add("Service");Productnote.add("");}
							else if (type.equals("T")) {
								Productcode.add("Time");QuoteProductid.add("Time");
								Productid.add("Time");Productnote.add("");}
							else if (type.equals("E")) {
								Productcode.add("Expense");QuoteProductid.add("Expense");Productid.add("Expense");
								Productnote.add(cursorPr1.getString(cursorPr1.getColumnIndex("Notes")));}
						
						PnEId.add(cursorPr1.getString( cursorPr1.getColumnIndex("ExpenseID")));
						Productprice.add(cursorPr1.getString(cursorPr1.getColumnIndex("Amount")));
						Productname.add(cursorPr1.getString(cursorPr1.getColumnIndex("Category")));
						Productqty.add(cursorPr1.getString(cursorPr1.getColumnIndex("Qty")));
						Producttax.add(cursorPr1.getString(cursorPr1.getColumnIndex("Tax")));
						try {
							// The line total is amount times quantity plus tax on the single
							// amount: Amount 20, Qty 3, Tax 10 give 20 × 10 / 100 = 2 and 60 + 2 =
							// 62.0. An empty Tax counts as 0; a value that does not parse adds no
							// total for that line.
							float taxamt = 0;
			        		if(!cursorPr1.getString(cursorPr1.getColumnIndex("Tax")).equals("")){
			        			taxamt = Float.valueOf(cursorPr1.getString(cursorPr1.getColumnIndex("Amount")))*Float.valueOf(cursorPr1.getString(cursorPr1.getColumnIndex("Tax")))/100;
			        		}else{
			        			taxamt = 0;
			        		}
							float amountG = ((Float.valueOf(cursorPr1.getString(cursorPr1.getColumnIndex("Amount")))*Float.valueOf(cursorPr1.getString(cursorPr1.getColumnIndex("Qty")))));
							amountG = amountG + taxamt;
							Productgrandtotal.add(String.valueOf(amountG));
						} catch (Exception e) {
							e.printStackTrace();
						}cursorPr1.moveToNext();}}	
							
					 } catch (Exception e) {
						 	proDialog.dismiss();
							e.printStackTrace();
							
						}
					// Everything RInvoice_Detail needs is passed as extras; the invoice values
					// come from the fields onItemClick set for the same quoteid.
					Intent i = new Intent(getBaseContext(), RInvoice_Detail.class);
					i.putExtra("company",companyname);
					i.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
					i.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
					i.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
					i.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
					i.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
					i.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
					i.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
					i.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
					i.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
					i.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
					i.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
					i.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
					i.putExtra("clonevar", paramvar);
					i.putExtra("cname", cname);i.putExtra("cmail", cEmail);i.putExtra("czipcode", czipcode);
					i.putExtra("cadd", cadd);i.putExtra("cadd2", cadd2);i.putExtra("cphone", cphone);
					i.putExtra("csub", subject);i.putExtra("cquotestage", stage);i.putExtra("cquoteterms", term);
					i.putExtra("cexpirydate", cexpirydate);i.putExtra("cproductcode", cproductcode);
					i.putExtra("cproductname", cproductname);i.putExtra("csubtotal", csubtotal);
					i.putExtra("cshiptotal", shiptotal);i.putExtra("ctaxper", ctaxper);i.putExtra("ctaxtotal", ctaxtotal);
					i.putExtra("cgranttotal", grandtotal);i.putExtra("cdiscount", discountmain);i.putExtra("quoteid", quoteid);i.putExtra("quote", quoteid);
					i.putExtra("invoiceid", invoiceid);System.out.println("Invoice_List custId :"+custId);
					i.putExtra("cdate", salesOrderDate);i.putExtra("paybalance", paybalance);
					i.putExtra("cusid", custId);i.putExtra("ponumber", ponumber);
					i.putExtra("balance",paybalance);i.putExtra("recived",payrecived);i.putExtra("order",orderNo);
					i.putExtra("cdiscription",discription);i.putExtra("prono", String.valueOf(prono));
					i.putExtra("dueDate", dueDate);i.putExtra("isPaymentGatwaySelected", gateway);
					i.putExtra("startdate", strDate);i.putExtra("endeddate", endDate);i.putExtra("frequency", str1);i.putExtra("quoteNo", quoteno);i.putExtra("sqSyncId", sqSyncId);
					i.putExtra("currencyValue", currencyValue);i.putExtra("createBy", createBy);
					i.putExtra("taxname",taxname);i.putExtra("inclusive",inclusive);
					i.putExtra("taxname2",taxname2);i.putExtra("tax2",tax2);i.putExtra("inclusive2",inclusive2);
					i.putExtra("taxname3",taxname3);i.putExtra("tax3",tax3);i.putExtra("inclusive3",inclusive3);i.putExtra("taxtype",taxtype);
					i.putExtra("filePath",filePathName);i.putExtra("cusfield1",cusfield1);i.putExtra("cusfield2",cusfield2);i.putExtra("cusfield3",cusfield3);i.putExtra("cusfield4",cusfield4);
					i.putExtra("cusfield1value",cusfield1value);i.putExtra("cusfield2value",cusfield2value);i.putExtra("cusfield3value",cusfield3value);i.putExtra("cusfield4value",cusfield4value);
					startActivity(i);
				}
				@Override
				protected void onProgressUpdate(Integer... values) {
				}}
	 /**
	  * Loads the invoice rows into rowItems. doInBackground returns the shared result unchanged;
	  * the query and row building run in onPostExecute on the main thread.
	  */
	 class Taskinvoicelist extends AsyncTask<String, Integer, String> 
	 {
		 @Override
		 protected void onPreExecute() {
			 Log.d("MyAsyncTask", "MyAsyncTask Started");	proDialog = new ProgressDialog(context);proDialog.setTitle(R.string.InvoiceList);
				proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			    proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);proDialog.setCancelable(false);
			    proDialog.setCanceledOnTouchOutside(false);proDialog.show();
		 }
		 @Override
		 protected String doInBackground(String... params) {
		return result;
		 }
		 @Override
		 protected void onPostExecute(String result) 
		 {	System.out.println("onpost");proDialog.dismiss();
		 	// The search query is used while searchintent is "search", otherwise all records with
		 	// status salesOrderStatus for the company.
		 	try
		 	{Cursor cursor = searchintent.equals("search") ? dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "1", getcompid) : dataBaseHandler.getEstimateAllValue(salesOrderStatus, "1", getcompid);
		 		
			 	 // An empty search result shows a no-record toast; an empty full list instead
			 	 // opens the new invoice form with redirect "yes".
			 	 if(cursor.getCount() != 0 || searchintent.equals("search"))  
			 	 {
			 		 if(cursor.getCount() != 0)
			 		 { 
			 			 for(int i = 0;i <cursor.getCount(); i++)
			 			 { Invoice_model list=new Invoice_model(); 
			 			 // Order numbers follow the same rule as in onItemClick, so the number
			 			 // shown matches invoiceid for the same row.
			 			 if (logintype.equals("SuperAdmin")) {
			 				String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
			 				
			 				Cursor cursorCode = dataBaseHandler.getUserQuoteNo(store,userid,createdBy);
			 				
			 				if (cursorCode.getCount()!=0) 
			 				{
			 					list.setOrderno(cursorCode.getString(cursorCode.getColumnIndex("UserCode"))+cursor.getString(cursor.getColumnIndex("QuoteNo")));
			 				}else
			 				{
			 					if ("O".equals(cursor.getString(cursor.getColumnIndex("SyncType"))))
			 					{
			 					list.setOrderno("QO"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
			 					}else{
			 					list.setOrderno("QW"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
			 					}
			 				}
			 				
			 			  }else{
			 				  list.setOrderno(usercode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
			 			  }
			 				String sposjsndate=(cursor.getString(cursor.getColumnIndex("SalesOrderDate")));
			 				
			 				String dueDate = (cursor.getString(cursor.getColumnIndex("DueDate")));
				        	list.setOrdername(cursor.getString(cursor.getColumnIndex("Subject")));
			 				list.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
				        	// The grand total is formatted with the user's number format,
				        	// thousands separator and decimal place settings before being shown.
				        	list.setOrdertotal((FormatList.numberformat(cursor.getString(cursor.getColumnIndex("GrandTotal")), format, thoushand, place)));
			 				list.setOrderdate(sposjsndate);
			 				// A blank due date is shown as 30 days after the sales order date. For
			 				// example, 01/15/2024 gives 02/14/2024. A sales order date that does
			 				// not parse as MM/dd/yyyy leaves the due date blank.
			 				if (dueDate != null && !dueDate.trim().equalsIgnoreCase("")) {
			 				list.setOrderduedate(dueDate);}else{
			 					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
			 					Calendar c = Calendar.getInstance();
			 				try {
								c.setTime(sdf.parse(sposjsndate));
							    c.add(Calendar.DATE, 30);
							    list.setOrderduedate(sdf.format(c.getTime()));
			 				} catch (Exception e) {
			 					e.printStackTrace();list.setOrderduedate("");
			 				}
			 				}
			 				list.setOrdercompany(cursor.getString(cursor.getColumnIndex("CusName")));
			 				// OrderNo is shown as the row's status.
			 				list.setOrderstatus((cursor.getString(cursor.getColumnIndex("OrderNo"))));
			 				list.setOrderformat(format);list.setOrderdateformat(dateformat);
			 				rowItems.add(list);
			 				cursor.moveToNext();
			 			 }}else{System.out.println("no");
			 		Toast.makeText(getApplicationContext(),R.string.norecordfound, Toast.LENGTH_SHORT).show();}
			 		 	  }else{
			 		 		 Intent i = new Intent(context, RecurringInvoiceNew.class);
			 		 		i.putExtra("addnew","insert");
					    	i.putExtra("action","INSERT");
					    	i.putExtra("exp","no");
			    	    	i.putExtra("redirect", "yes");
			    	    	
					    	startActivity(i);
			 		}
			 	 // Setting the adapter again makes the list redraw with the appended rows.
			 	 listView.setAdapter(adapter);}catch (Exception e) {
					proDialog.dismiss();e.printStackTrace();
			 		}}@Override
		 protected void onProgressUpdate(Integer... values) {
		
		 }}
	 
	 /**
	  * Sends one SMS to phoneNo and shows toasts for the sent and delivered results. The text is
	  * built from the invoicemail label and emailto, the address entered in the email form. Each
	  * call registers two new receivers for the sent and delivered actions, whose action names
	  * come from string resources.
	  */
	 private void sendSMS(String phoneNo, String msg) {
	        String SENT = getResources().getString(R.string.smssent1);
	        String DELIVERED = getResources().getString(R.string.smsdelivered1);
	        String msg1=getResources().getString(R.string.invoicemail) + " "+emailto;
	        // The pending intents broadcast those actions; the radio layer sets the result code
	        // each receiver reads.
	        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,new Intent(SENT), 0);
	        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), 0);
	      //When the SMS has been sent
	        registerReceiver(new BroadcastReceiver(){
	            @Override
	            public void onReceive(Context arg0, Intent arg1) {
	                switch (getResultCode())
	                {
	                    case Activity.RESULT_OK:
	                        Toast.makeText(getBaseContext(), R.string.smssent, Toast.LENGTH_SHORT).show();
	                        break;
	                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
	                        Toast.makeText(getBaseContext(), R.string.genericfailure, Toast.LENGTH_SHORT).show();
	                        break;
	                    case SmsManager.RESULT_ERROR_NO_SERVICE:
	                        Toast.makeText(getBaseContext(), R.string.noservice, Toast.LENGTH_SHORT).show();
	                        break;
	                    case SmsManager.RESULT_ERROR_NULL_PDU:
	                        Toast.makeText(getBaseContext(), R.string.nullpdu, Toast.LENGTH_SHORT).show();
	                        break;
	                    case SmsManager.RESULT_ERROR_RADIO_OFF:
	                        Toast.makeText(getBaseContext(), R.string.radiooff, Toast.LENGTH_SHORT).show();
	                        break;
	                }
	            }
	        }, new IntentFilter(SENT));
	        //When the SMS has been delivered
	        registerReceiver(new BroadcastReceiver(){
	            @Override
	            public void onReceive(Context arg0, Intent arg1) {
	                switch (getResultCode())
	                {
	                    case Activity.RESULT_OK:
	                        Toast.makeText(getBaseContext(), R.string.smsdelivered, Toast.LENGTH_SHORT).show();
	                        break;
	                    case Activity.RESULT_CANCELED:
	                        Toast.makeText(getBaseContext(), R.string.smsnotdelivered, Toast.LENGTH_SHORT).show();
	                        break;                        
	                }
	            }
	        }, new IntentFilter(DELIVERED));        
	      //Get the default instance of the SmsManager
	        SmsManager smsManager = SmsManager.getDefault();
	        // A null service centre address makes the device's default one be used.
	        smsManager.sendTextMessage(phoneNo, null, msg1, sentPI,deliveredPI); 
	    }
	//--------------Archives the selected invoice in the local database-------------
	class InvoiceArchivetask extends AsyncTask<String, Integer, String> 
	 {
		 @Override
		 protected void onPreExecute() {
			 Log.d("MyAsyncTask", "MyAsyncTask Started");	proDialog = new ProgressDialog(context);proDialog.setTitle(R.string.Invoice);
			 	proDialog.setTitle(R.string.Invoice);proDialog.setMessage(getResources().getString(R.string.archivemessage));
			    proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);proDialog.setCancelable(false);
			    proDialog.setCanceledOnTouchOutside(false);proDialog.show();
		 }
		 @Override
		 protected String doInBackground(String... params) {
		return result;
		 }
		 @Override
		 protected void onPostExecute(String result) 
		 {	proDialog.dismiss();
		 	// Archives quoteid in the local database on the main thread; a false result shows a
		 	// try-again toast, and onResume reloads the list either way.
		 	try
		 	{boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);System.out.println("arcResult :"+arcResult);
		 	if(arcResult) {System.out.println("yes");}else{System.out.println("no");
		 	Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show(); }	onResume();
			 	  }catch (Exception e) {
					proDialog.dismiss();e.printStackTrace();
			 		}}@Override
		 protected void onProgressUpdate(Integer... values) {}}
	
	//--------------Deletes the selected invoice from the local database and restores the stock-------------
	class Invoicedeletetask extends AsyncTask<String, Integer, String> 
	 {
		 @Override
		 protected void onPreExecute() {
			 Log.d("MyAsyncTask", "MyAsyncTask Started");	proDialog = new ProgressDialog(context);proDialog.setTitle(R.string.Invoice);
			 	proDialog.setTitle(R.string.Invoice);proDialog.setMessage(getResources().getString(R.string.deletingmessage));
			    proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);proDialog.setCancelable(false);
			    proDialog.setCanceledOnTouchOutside(false);proDialog.show();
		 }
		 @Override
		 protected String doInBackground(String... params) {
		return result;
		 }
		 @Override
		 protected void onPostExecute(String result) 
		 {	proDialog.dismiss();
		 	// Deletes the quote, then addstock puts its quantities back into stock; a false delete
		 	// result shows a try-again toast, and the list reloads either way.
		 	try
		 	{boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);System.out.println("delResult :"+delResult);
		 	addstock();
		 	if(delResult) {System.out.println("yes");}else{System.out.println("no");
		 	Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show(); }	onResume();
			 	  }catch (Exception e) {
					proDialog.dismiss();e.printStackTrace();
			 		}}@Override
		 protected void onProgressUpdate(Integer... values) {}}
	/**
	 * For every product line of quoteid, adds the line quantity back to the product's stock when
	 * its Inventory flag is "true": Stock "10" and Qty "3" give "13". Products without that flag,
	 * or not found, are left as they are. Stock and Qty must be integer strings, since both go
	 * through Integer.parseInt.
	 */
	public void addstock() {
		Log.e("addstock:", "addstock");
		Cursor cursor1 = dataBaseHandler.getQuoteProductsQty(quoteid);
	    if(cursor1.getCount() != 0) 
	    {
	      	 for (int i = 0; i < cursor1.getCount(); i++) 
	      	 {
	      		String Qty =cursor1.getString(cursor1.getColumnIndex("Qty"));
	      		String ProductID =cursor1.getString(cursor1.getColumnIndex("ProductID"));
	      		Cursor cursor2 = dataBaseHandler.getProductValue(ProductID);
	      		if(cursor2.getCount() != 0) 
	      		{
	      			inventory=cursor2.getString(cursor2.getColumnIndex("Inventory"));
	      			stock=cursor2.getString(cursor2.getColumnIndex("Stock"));
	      			System.out.println("Qty abc:"+Qty);
	      			System.out.println("stock abc:"+stock);
	      			if (inventory.equals("true")) 
	      			{
	      				newstock=String.valueOf(Integer.parseInt(stock)+Integer.parseInt(Qty));
	      				System.out.println("newstock abc:"+newstock);
	      				Boolean result1= dataBaseHandler.UpdateProdList1(ProductID,newstock);
	    				System.out.println("result1 :"+result1);
					}  
				} 
	    		cursor1.moveToNext();
	    	}  
	    }
	}
	/**
	 * Builds finalproduct as one "|"-ended record per product line of quoteid, each a
	 * "$"-separated list of Name:value pairs mixing the quote line's columns with the product's
	 * master data and first image. Posted as QuoteProducts.
	 */
	public void productData() {
       	
		finalproduct="";	Cursor cursor2 = dataBaseHandler.getQuoteProductsValue(quoteid);
      
        if(cursor2.getCount() != 0)  {	
        	 for (int i = 0; i < cursor2.getCount(); i++) {
		String prodId= cursor2.getString(cursor2.getColumnIndex("ProductID"));
        // Master data of the product: description, dates, stock, price, inventory flag, sync ID
        // and vendor; a null vendor is sent as "".
        Cursor cursor3 = dataBaseHandler.getProductValue(prodId);
        if(cursor3.getCount() != 0){
        	//PDescription,CreatedDate,ModifiedDate,Stock,ProductPrice,Inventory,ProdSyncId,VendorID
			    pdescription = cursor3.getString(cursor3.getColumnIndex("Description"));
			    createdDate = cursor3.getString(cursor3.getColumnIndex("CreatedDate"));
			    modifiedDate = cursor3.getString(cursor3.getColumnIndex("ModifiedDate"));
			    stock = cursor3.getString(cursor3.getColumnIndex("Stock"));
			    actualProductPrice = cursor3.getString(cursor3.getColumnIndex("ProductPrice"));
			    inventory = cursor3.getString(cursor3.getColumnIndex("Inventory"));
			    prodSyncId = cursor3.getString(cursor3.getColumnIndex("ProdSyncId"));
			    VendorID = cursor3.getString(cursor3.getColumnIndex("VendorID"));if (VendorID==null) {
			    	VendorID="";}
           }
        System.out.println("productData prodId :"+prodId);
        Cursor imgcursor = dataBaseHandler.getProductImgValue(prodId);
		// The product's image string, or null when it has none, which string concatenation writes
		// as "null" in the record.
		if(imgcursor.getCount() != 0)  
		{	
				prodimage= imgcursor.getString(imgcursor.getColumnIndex("Images"));
     		   Log.e("pairs for Invoiceedit form", "product list"+prodimage);
     	}
		else{		prodimage= null;}
		// A record starts "QuoteID:12$ProductCode:P1$ProductName:Pen$..." and ends
		// "$VendorID:V1|"; values are joined exactly as read.
		String PRODUCT = "QuoteID:" + quoteid +
		         "$ProductCode:"+ cursor2.getString(cursor2.getColumnIndex("ProductCode"))+
		         "$ProductName:"+ cursor2.getString(cursor2.getColumnIndex("ProductName"))+
		         "$ProductPrice:"+ cursor2.getString(cursor2.getColumnIndex("ProductPrice"))+
		         "$CostPrice:" + cursor2.getString( cursor2.getColumnIndex("CostPrice"))+
		         "$Qty:"+ cursor2.getString(cursor2.getColumnIndex("Qty"))+
		         "$QuoteProductID:"+ cursor2.getString(cursor2.getColumnIndex("QuoteProductID"))+
		         "$ProductID:"+ cursor2.getString(cursor2.getColumnIndex("ProductID"))+
		         "$Discount:"+ cursor2.getString(cursor2.getColumnIndex("Discount"))+
		         "$IsDeleted:"+ cursor2.getString(cursor2.getColumnIndex("IsDeleted"))+
		         "$Markup:"+ cursor2.getString(cursor2.getColumnIndex("Markup"))+
		         "$QPSyncId:"+ cursor2.getString(cursor2.getColumnIndex("QPSyncId"))+
		         "$Tax:"+ cursor2.getString(cursor2.getColumnIndex("Tax"))+

		         "$PDescription:" + pdescription+
		         "$CreatedDate:" + createdDate+
		         "$ModifiedDate:" + modifiedDate+
		         "$Stock:" +	 	stock	+
		         "$AllowInventory:"+inventory+
		         "$ProdSyncId:"+prodSyncId+

		         "$ProductAmount:"+cursor2.getString(cursor2.getColumnIndex("TotatAmnt"))+
		         "$ProductImagePath:"+ prodimage+
		         "$ActualProductPrice:"+ actualProductPrice+
		         "$VendorID:"+ VendorID +
		         "|";
		         	
		         finalproduct = finalproduct + PRODUCT;
		         Log.e("PQID IS ::: ","UUU  "+cursor2.getString(cursor2.getColumnIndex("QPSyncId")));
		         Log.e("finalProduct is:", "finalProduct::: "+finalproduct);
			    cursor2.moveToNext();
			    
	  }
	}
    }
   
	/**
	 * Builds finalcustom as {"SalesQuotesCustomFields":[...]} from the quote's custom field rows,
	 * keeping only non-empty field names and values in each object. A row whose eight values are
	 * all empty adds no object; with no rows at all finalcustom stays an empty string.
	 */
	public void customjson() {
		finalcustom="";
		 JSONArray array = new JSONArray();
		 new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		 Cursor cursorCF = dataBaseHandler.getCustomFValue(quoteid);
		 if (cursorCF.getCount()!=0) {
			 
			 for(int i=0;i<cursorCF.getCount();i++){
				 JSONObject obj1=new JSONObject();
				 
												try {
													String fiel1=cursorCF.getString(cursorCF.getColumnIndex("Field1"));
												      if(!fiel1.equals("")){
												    	  obj1.put("Field1",cursorCF.getString(cursorCF.getColumnIndex("Field1")));
												    	  }
												      String fiel2=cursorCF.getString(cursorCF.getColumnIndex("Field2"));
												      if(!fiel2.equals("")){
												    	  obj1.put("Field2",cursorCF.getString(cursorCF.getColumnIndex("Field2")));
												    	  }
												      String fiel3=cursorCF.getString(cursorCF.getColumnIndex("Field3"));
												      if(!fiel3.equals("")){
												    	  obj1.put("Field3",cursorCF.getString(cursorCF.getColumnIndex("Field3")));
												    	  }
												      String fiel4=cursorCF.getString(cursorCF.getColumnIndex("Field4"));
												      if(!fiel4.equals("")){
												    	  obj1.put("Field4",cursorCF.getString(cursorCF.getColumnIndex("Field4")));
												    	  }
												      String field1value=cursorCF.getString(cursorCF.getColumnIndex("Field1Value"));
												      if(!field1value.equals("")){
												    	  obj1.put("Field1Value",cursorCF.getString(cursorCF.getColumnIndex("Field1Value")));
												    	  }
												      String field2value=cursorCF.getString(cursorCF.getColumnIndex("Field2Value"));
												      if(!field2value.equals("")){
												    	  obj1.put("Field2Value",cursorCF.getString(cursorCF.getColumnIndex("Field2Value")));
												    	  }
												      String field3value=cursorCF.getString(cursorCF.getColumnIndex("Field3Value"));
												      if(!field3value.equals("")){
												    	  obj1.put("Field3Value",cursorCF.getString(cursorCF.getColumnIndex("Field3Value")));
												    	  }
												      String field4value=cursorCF.getString(cursorCF.getColumnIndex("Field4Value"));
												      if(!field4value.equals("")){
												    	  obj1.put("Field4Value",cursorCF.getString(cursorCF.getColumnIndex("Field4Value")));
												    	  }
												      // The single & evaluates every comparison, giving
												      // the same result as &&. finalcustom is rewritten
												      // after each row, so it ends holding all objects
												      // added so far.
												      if (fiel1.equals("")&fiel2.equals("")&fiel3.equals("")&fiel4.equals("")&
												    		  field1value.equals("")&field2value.equals("")&field3value.equals("")&field4value.equals("")) {
															JSONObject parent1=new JSONObject();
														      parent1.put("SalesQuotesCustomFields", array);
														      finalcustom=parent1.toString();
														      System.out.println("service and time");	
														}else{
															JSONObject parent1=new JSONObject();array.put(obj1);
														      parent1.put("SalesQuotesCustomFields", array);
														      finalcustom=parent1.toString();
														      System.out.println("service and time");	
														}
													} catch (JSONException e1) {
														e1.printStackTrace();
													}
												
												cursorCF.moveToNext();}
		 	 }}
	/**
	 * Builds finalservice as {"Services":[...]} with one object per expense line of quoteid,
	 * including StoreID from the preferences and a computed TotalAmount. With no lines it is
	 * {"Services":[]}.
	 */
	public void serviceAndTimeData() {finalservice="";
		JSONArray array = new JSONArray();new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		//ExpenseID,StoreID,Amount,Category,Notes,QuoteID,Type,ExpenseDate,CreatedBy,CreatedDate,ModifiedDate,IsDeleted,Tax,Qty,CustomerID
		Cursor cursorTS = dataBaseHandler.getExpenseMasterValue(quoteid);
		if (cursorTS.getCount()!=0) {	
			for(int i=0;i<cursorTS.getCount();i++){
				JSONObject obj1=new JSONObject();
													try {
														obj1.put("ExpenseID",cursorTS.getString(cursorTS.getColumnIndex("ExpenseID")));
														obj1.put("StoreID",store);
														obj1.put("Amount",cursorTS.getString(cursorTS.getColumnIndex("Amount")));
														obj1.put("Category",cursorTS.getString(cursorTS.getColumnIndex("Category")));
														String type = cursorTS.getString(cursorTS.getColumnIndex("Type"));
														// Time lines get Notes such as "2 hrs @ 50" from Qty
														// and Amount; other types reuse Category as Notes.
														if (type.equals("T")) {
															obj1.put("Notes",cursorTS.getString(cursorTS.getColumnIndex("Qty")) +" hrs @ "+cursorTS.getString(cursorTS.getColumnIndex("Amount")));
															      }else{
															      obj1.put("Notes",cursorTS.getString(cursorTS.getColumnIndex("Category")));
															      }
														obj1.put("QuoteID",quoteid);obj1.put("Type",cursorTS.getString(cursorTS.getColumnIndex("Type")));
														obj1.put("ExpenseDate",cursorTS.getString(cursorTS.getColumnIndex("ExpenseDate")));
														obj1.put("CreatedBy",cursorTS.getString(cursorTS.getColumnIndex("CreatedBy")));
														obj1.put("CreatedDate",cursorTS.getString(cursorTS.getColumnIndex("CreatedDate")));
														obj1.put("ModifiedDate",cursorTS.getString(cursorTS.getColumnIndex("ModifiedDate")));
														obj1.put("Qty",cursorTS.getString(cursorTS.getColumnIndex("Qty")));
														obj1.put("IsDeleted",cursorTS.getString(cursorTS.getColumnIndex("IsDeleted")));
														obj1.put("ExpSyncId",cursorTS.getString(cursorTS.getColumnIndex("ExpSyncId")));
														obj1.put("Tax",cursorTS.getString(cursorTS.getColumnIndex("Tax")));
														try {
															// TotalAmount is computed as in Task6: Amount 50,
															// Qty 2, Tax 10 give 100 + 5 = 105.0; a value that
															// does not parse leaves TotalAmount out of that
															// object.
															float taxamt = 0;
												        	if(!cursorTS.getString(cursorTS.getColumnIndex("Tax")).equals("")){
												        		taxamt = Float.valueOf(cursorTS.getString(cursorTS.getColumnIndex("Amount"))) *Float.valueOf(cursorTS.getString(cursorTS.getColumnIndex("Tax")))/100;
												        	}else{
												        		taxamt = 0;
												        	}
															float amountG = ((Float.valueOf(cursorTS.getString(cursorTS.getColumnIndex("Amount"))) *Float.valueOf(cursorTS.getString(cursorTS.getColumnIndex("Qty")))));
															amountG = amountG + taxamt;
															obj1.put("TotalAmount",amountG);
														} catch (Exception e) {
															e.printStackTrace();
														}
														obj1.put("Status",cursorTS.getString(cursorTS.getColumnIndex("Status")));
														obj1.put("CustomerID",cursorTS.getString(cursorTS.getColumnIndex("CustomerID")));
														array.put(obj1);
													} catch (JSONException e) {
														e.printStackTrace();}
										cursorTS.moveToNext();}}
		 JSONObject parent=new JSONObject(); try {
			System.out.println(array);parent.put("Services", array);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 finalservice=parent.toString();
		System.out.println("service and time");}
	/**
	 * Builds taxservice as {"Taxes":[...]} from the quote rows of quoteid, one object with three
	 * tax names, rates and inclusive flags plus TaxType. Empty rates become "0.00", and each
	 * Inclusive flag becomes "1" for "true" and "0" otherwise.
	 */
	public void taxData() {
		taxservice="";
		JSONArray array = new JSONArray();
		 Cursor cursor1 = dataBaseHandler.getSalesQuotesValue(quoteid);
		 if (cursor1.getCount()!=0) {	
			 for(int i=0;i<cursor1.getCount();i++){
				 JSONObject obj1=new JSONObject();
				 try {
				 obj1.put("TaxName1",cursor1.getString(cursor1.getColumnIndex("TaxName")));
				 String tax1 = cursor1.getString(cursor1.getColumnIndex("SalesTax"));
			     if(tax1.isEmpty()){
			    	 obj1.put("Tax1","0.00");
			     }else{
			    	 obj1.put("Tax1",tax1);
			     }
			     String inclusive=cursor1.getString(cursor1.getColumnIndex("Inclusive"));
			     if (inclusive.equals("true")) {
			    	 obj1.put("Inclusive","1");
			     }else{
			    	 obj1.put("Inclusive","0");
			     }
			     obj1.put("TaxName2",cursor1.getString(cursor1.getColumnIndex("TaxName2")));
			    
			     String tax2 = cursor1.getString(cursor1.getColumnIndex("Tax2"));
			     if(tax2.isEmpty()){
			    	 obj1.put("Tax2","0.00");
			     }else{
			    	 obj1.put("Tax2",tax2);
			     }String inclusive2=cursor1.getString(cursor1.getColumnIndex("Inclusive2"));
			     if (inclusive2.equals("true")) {
			    	 obj1.put("Inclusive2","1");
			     }else{
			    	 obj1.put("Inclusive2","0");
			     }
			     obj1.put("TaxName3",cursor1.getString(cursor1.getColumnIndex("TaxName3")));
			     String tax3 = cursor1.getString(cursor1.getColumnIndex("Tax3"));
			     if(tax3.isEmpty()){
			    	 obj1.put("Tax3","0.00");
			     }else{
			    	 obj1.put("Tax3",tax3);
			     }String inclusive3=cursor1.getString(cursor1.getColumnIndex("Inclusive3"));
			     if (inclusive3.equals("true")) {
			    	 obj1.put("Inclusive3","1");
			     }else{
			    	 obj1.put("Inclusive3","0");
			     }
			     obj1.put("TaxType",cursor1.getString(cursor1.getColumnIndex("TaxType")));
			     array.put(obj1);
				 } catch (JSONException e) {
						e.printStackTrace();
					}cursor1.moveToNext();
			 }
		 }
		 JSONObject parent1=new JSONObject();
 		try {
			System.out.println(array);parent1.put("Taxes", array);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 taxservice=parent1.toString();
	}
	/**
	 * Builds paymentxml as {"Payments":[...]} with one object per payment row of quoteid; with no
	 * rows it is {"Payments":[]}.
	 */
	public void paymentData() {paymentxml="";
	    JSONArray array = new JSONArray();
	    Cursor cursor2 = dataBaseHandler.getSOPaymentsValue2(quoteid);
	    if(cursor2.getCount() != 0) 
	    {	
	    	 for (int i = 0; i < cursor2.getCount(); i++) 
	    	 {JSONObject obj=new JSONObject();
					try {
						//OrderPaymentID,PaymentAmount,PaymentMethod,PaymentDate,Notes,CreatedDate,IsDeleted,SOPSyncId
						obj.put("OrderPaymentID", cursor2.getString(cursor2.getColumnIndex("OrderPaymentID")));
						obj.put("PaymentAmount", cursor2.getString(cursor2.getColumnIndex("PaymentAmount")));
					 	String value= cursor2.getString(cursor2.getColumnIndex("PaymentMethod"));
					 	// Method names are matched trimmed and case-insensitively against the
					 	// localized labels: the cheque label or the literal "Bank Cheque" give
					 	// "1", cod "2", cash "3", creditcard "4", the paypal label "5", online
					 	// bank transfer "6". Any other text leaves PaymentMethod out of the
					 	// object.
					 	if(value.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)))obj
					 	.put("PaymentMethod","1");else if(value.trim().equalsIgnoreCase("Bank Cheque"))obj
					 	.put("PaymentMethod","1");
					 	else if (value.trim().equalsIgnoreCase(getResources().getString(R.string.cod)))
						obj.put("PaymentMethod","2");
					 	else if(value.trim().equalsIgnoreCase(getResources().getString(R.string.cash)))
					 	obj.put("PaymentMethod","3");
					 	else if(value.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard)))
					 	obj.put("PaymentMethod","4");
					 	else if(value.trim().equalsIgnoreCase(getResources().getString(R.string.paypal)))
					 	obj.put("PaymentMethod","5");
					 	else if(value.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer)))
					 	obj.put("PaymentMethod","6");
						obj.put("PaymentDate", cursor2.getString(cursor2.getColumnIndex("PaymentDate")));
						obj.put("Notes", cursor2.getString(cursor2.getColumnIndex("Notes")));
						obj.put("CreatedDate", cursor2.getString(cursor2.getColumnIndex("CreatedDate")));
						String s1 = cursor2.getString(cursor2.getColumnIndex("IsDeleted"));
						// IsDeleted "true" becomes "1", any other value "0".
						if(s1.equals("true"))obj.put("IsDeleted","1");else obj.put("IsDeleted","0");
						Log.e("value is:::::", "::::"+s1);
						obj.put("SOPSyncId", cursor2.getString(cursor2.getColumnIndex("SOPSyncId")));
						
						array.put(obj);
					}catch (JSONException e1) 
					{
						e1.printStackTrace();
					}
	    	 	cursor2.moveToNext();
	    	 }
	    }
    	JSONObject parent=new JSONObject();
    	try {
			System.out.println(array);parent.put("Payments", array);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	paymentxml=parent.toString();System.out.println("Payment Data");
	}
	
			//-----------------------<MAIL TASK TO SEND INVOICE, ALWAYS USING THE DEFAULT URL>-----------------
			class QuoteMailTaskmul extends AsyncTask<String, Integer, String> 
			{
				@Override
				protected void onPreExecute() {
					
					Log.d("MyAsyncTask", "MyAsyncTask Started");
					proDialog = new ProgressDialog(context);proDialog.setTitle(R.string.Invoice);
				    proDialog.setMessage(getResources().getString(R.string.sendingmessage));
				    proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);proDialog.setCancelable(false);
				    proDialog.setCanceledOnTouchOutside(false);proDialog.show();
				}

				@Override
				protected String doInBackground(String... params) {
					httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());
					try {
						List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>(3);
						nameValuePairs1.add(new BasicNameValuePair("Action","EMAIL"));
						nameValuePairs1.add(new BasicNameValuePair("QuoteID",quoteid));
						nameValuePairs1.add(new BasicNameValuePair("QuoteNo",quoteno));
						nameValuePairs1.add(new BasicNameValuePair("StoreID",store));
						nameValuePairs1.add(new BasicNameValuePair("UserID",userid));
						nameValuePairs1.add(new BasicNameValuePair("Subject",subject));
						nameValuePairs1.add(new BasicNameValuePair("Stage",stage));
						nameValuePairs1.add(new BasicNameValuePair("StoreName",storeNm));
						nameValuePairs1.add(new BasicNameValuePair("StoreEmail",emailId));
						nameValuePairs1.add(new BasicNameValuePair("StorePhone",phoneNo));
						nameValuePairs1.add(new BasicNameValuePair("WebURL",Url));
						nameValuePairs1.add(new BasicNameValuePair("StoreAddress",street));
						nameValuePairs1.add(new BasicNameValuePair("StoreState",state));
						nameValuePairs1.add(new BasicNameValuePair("StoreCity",city));
						nameValuePairs1.add(new BasicNameValuePair("StoreCountry",country));
						nameValuePairs1.add(new BasicNameValuePair("StoreZipCode",zipCode));
						nameValuePairs1.add(new BasicNameValuePair("CustId",custId));
						nameValuePairs1.add(new BasicNameValuePair("CustName",companyName));
						nameValuePairs1.add(new BasicNameValuePair("CustEmail",cEmail1));
						nameValuePairs1.add(new BasicNameValuePair("CustPhone",cPhoneNo));
						nameValuePairs1.add(new BasicNameValuePair("BillingAddress",billAdd));
						nameValuePairs1.add(new BasicNameValuePair("BillingCity",billCity));
						nameValuePairs1.add(new BasicNameValuePair("BillingState",billState));
						nameValuePairs1.add(new BasicNameValuePair("BillingZipCode",billZip));
						nameValuePairs1.add(new BasicNameValuePair("BillingCountry",billCountry));
						nameValuePairs1.add(new BasicNameValuePair("ShippingAddress",shipAdd));
						nameValuePairs1.add(new BasicNameValuePair("ShippingCity",shipCity));
						nameValuePairs1.add(new BasicNameValuePair("ShippingState",shipState));
						nameValuePairs1.add(new BasicNameValuePair("ShippingZipCode",shipZip));
						nameValuePairs1.add(new BasicNameValuePair("ShippingCountry",shipCountry));
						nameValuePairs1.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
						nameValuePairs1.add(new BasicNameValuePair("Terms",term));
						nameValuePairs1.add(new BasicNameValuePair("Description",discription));
						nameValuePairs1.add(new BasicNameValuePair("SubTotal",csubtotal));
						nameValuePairs1.add(new BasicNameValuePair("GrandTotal",grandtotal));
						nameValuePairs1.add(new BasicNameValuePair("Discount",discountmain));
						nameValuePairs1.add(new BasicNameValuePair("ShippingTotal",shiptotal));
						nameValuePairs1.add(new BasicNameValuePair("Balanced",paybalance));
						nameValuePairs1.add(new BasicNameValuePair("Received",payrecived));
						nameValuePairs1.add(new BasicNameValuePair("SalesTaxName",taxName));
						nameValuePairs1.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
						nameValuePairs1.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
						nameValuePairs1.add(new BasicNameValuePair("CreateDate",createDate));
						nameValuePairs1.add(new BasicNameValuePair("Gateway",gateway));
						nameValuePairs1.add(new BasicNameValuePair("DueDate",dueDate));
						nameValuePairs1.add(new BasicNameValuePair("SalesOrderStatus","N"));
						nameValuePairs1.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
						nameValuePairs1.add(new BasicNameValuePair("PaymentTerms",discription));
						nameValuePairs1.add(new BasicNameValuePair("SYMBOL",currencyValue));
						nameValuePairs1.add(new BasicNameValuePair("PONumber",ponumber));
						nameValuePairs1.add(new BasicNameValuePair("SQSyncId",sqSyncId));
						nameValuePairs1.add(new BasicNameValuePair("QuoteProducts",finalproduct));
						nameValuePairs1.add(new BasicNameValuePair("TaxXML",taxservice));
						nameValuePairs1.add(new BasicNameValuePair("ServiceXML",finalservice));
						nameValuePairs1.add(new BasicNameValuePair("CustomFieldXML",finalcustom));
						nameValuePairs1.add(new BasicNameValuePair("PaymentXML",paymentxml));
						nameValuePairs1.add(new BasicNameValuePair("ImageXML",finalimg));
						nameValuePairs1.add(new BasicNameValuePair("TO",params[1]));
						nameValuePairs1.add(new BasicNameValuePair("FROM",params[0]));
						nameValuePairs1.add(new BasicNameValuePair("CC",params[2]));
						nameValuePairs1.add(new BasicNameValuePair("MSUBJECT",params[3]));
						nameValuePairs1.add(new BasicNameValuePair("NOTES",params[4]));
						nameValuePairs1.add(new BasicNameValuePair("Attachment1",firstFileString));
						nameValuePairs1.add(new BasicNameValuePair("Attachment2",secondFileString));
						nameValuePairs1.add(new BasicNameValuePair("Attachment3",thirdFileString));
						nameValuePairs1.add(new BasicNameValuePair("FileName1",firstFileName));
						nameValuePairs1.add(new BasicNameValuePair("FileName2",secondFileName));
						nameValuePairs1.add(new BasicNameValuePair("FileName3",thirdFileName));
						nameValuePairs1.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));
						
						Log.e("pairs are", "pairs"+appurl.getInvoicedetail()+"URL"+nameValuePairs1);
						httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs1,"utf-8"));	
						
						HttpResponse response = httpClient.execute(httpPost);System.out.println("update"+response);

						BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						StringBuilder builder = new StringBuilder();
						for (String line = null; (line = reader.readLine()) != null;) {builder.append(line + "\n");}reader.close();
						result = builder.toString();System.out.println(result);proDialog.dismiss();
					} catch (UnsupportedEncodingException e) {
							e.printStackTrace();proDialog.dismiss();cancel(true);
					} catch (ClientProtocolException e) {
							e.printStackTrace();proDialog.dismiss();cancel(true);
					} catch (IOException e) {
							e.printStackTrace();proDialog.dismiss();cancel(true);
					} catch (Exception e) {
						Log.e("", "Error connecting to Server "+ e.toString());proDialog.dismiss();cancel(true);
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					proDialog.dismiss();System.out.println("on post"+result);
					try {finalimg="";finalproduct="";paymentxml="";finalservice="";taxservice="";
							JSONObject jObj;
							String Date;
							jObj = new JSONObject(result);
							String success = jObj.getString("success");
							System.out.println(success);
							if (success.equals("200")) {
								System.out.println("yes");
								
								JSONArray jArray = jObj.getJSONArray("SettingReturn");
							    int k= jArray.length();
									for (int ik = 0; ik < k; ik++) {
										JSONObject jObjsi = jArray.getJSONObject(ik);
										Date = jObjsi.getString("ExpDate");
										Boolean updateExpdate= dataBaseHandler.UpdateSettExpDate(store, Date);
										System.out.println("updateExpdate :"+updateExpdate);}}
							if (success.equals("200")) {
								System.out.println("yes");
						JSONArray jArray = jObj.getJSONArray("CustomerReturn");
					    int k= jArray.length();
					    
							for (int ik = 0; ik < k; ik++) {
								JSONObject jObjsi = jArray.getJSONObject(ik);
								String custid = jObjsi.getString("CustID");
								String custsyncid = jObjsi.getString("CustSyncID");
								Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,custsyncid, "I",custid);
								System.out.println("Email cust upResult :"+upResult);
							}
						}  
						    if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jArray = jObj.getJSONArray("ProductReturn");
					    int k= jArray.length();
							for (int ik = 0; ik < k; ik++) {
								JSONObject jObjsi = jArray.getJSONObject(ik);
								String custid = jObjsi.getString("ProductID");
								String custsyncid = jObjsi.getString("ProdSyncID");
								Boolean upResult2 = dataBaseHandler.UpdateProdSyncStatus(store,custsyncid, "I",custid);
								System.out.println("Email Prod upResult :"+upResult2);
							}
						}  
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray jArray = jObj.getJSONArray("SalesQuoteReturn");
						    int k= jArray.length();
								for (int ik = 0; ik < k; ik++) {
									JSONObject jObjsi = jArray.getJSONObject(ik);
									String quoteid1 = jObjsi.getString("QuoteID");
									String sqsyncid = jObjsi.getString("SQSyncID");
									Boolean upResult3 = dataBaseHandler.UpdateSQSyncStatus(store,sqsyncid, "I",quoteid1);
									System.out.println("Email Salesquotes upResult :"+upResult3);
								}
							}  
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray jArray = jObj.getJSONArray("QuoteProductReturn");
						    int k= jArray.length();
								for (int ik = 0; ik < k; ik++) {
									JSONObject jObjsi = jArray.getJSONObject(ik);
									String quoteproductid = jObjsi.getString("QuoteProductID");
									String qpsyncid = jObjsi.getString("QPSyncID");
									Boolean upResult4 = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid, "I",quoteproductid);
									System.out.println("Email QuoteProducts upResult :"+upResult4);
								}
							}
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray jArray = jObj.getJSONArray("ExpenseReturn");
						    int k= jArray.length();
								for (int ik = 0; ik < k; ik++) {
									JSONObject jObjsi = jArray.getJSONObject(ik);
									String expenseid = jObjsi.getString("ExpenseID");
									String expsyncid = jObjsi.getString("ExpenseSyncID");
									Boolean upResult5 = dataBaseHandler.UpdateExpSyncStatus(store,expsyncid, "I",expenseid);
									System.out.println("Email Expensemaster upResult :"+upResult5);
								}
							}
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray jArray = jObj.getJSONArray("PaymentReturn");
						    int k= jArray.length();
								for (int ik = 0; ik < k; ik++) {
									JSONObject jObjsi = jArray.getJSONObject(ik);
									String paymentid = jObjsi.getString("OrderPaymentID");
									String sopsyncid = jObjsi.getString("SOPSyncId");
									Boolean upResult6 = dataBaseHandler.UpdatePaymentSyncStatus(store,sopsyncid, "I",paymentid);
									System.out.println("Email SalesOrderPayments upResult :"+upResult6);}}					
						if (success.equals("200")) {System.out.println("yes");
							Toast.makeText(getBaseContext(),R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
							String msg=getResources().getString(R.string.invoicemail) + " "+app.getUsermail();
							 if (check.equals("Yes")) {
								sendSMS(mobno, msg);
								
							}
						}else{System.out.println("no");
							Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {proDialog.dismiss();e.printStackTrace();
					}
				}
				@Override
				protected void onProgressUpdate(Integer... values) {
				}}
	
			//-----------------------<MAIL TASK TO SEND INVOICE>-----------------
			class QuoteMailTask extends AsyncTask<String, Integer, String> 
			{
				@Override
				protected void onPreExecute() {
					
					Log.d("MyAsyncTask", "MyAsyncTask Started");
					proDialog = new ProgressDialog(context);proDialog.setTitle(R.string.Invoice);
				    proDialog.setMessage(getResources().getString(R.string.sendingmessage));
				    proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);proDialog.setCancelable(false);
				    proDialog.setCanceledOnTouchOutside(false);proDialog.show();
				}

				/**
				 * Posts the EMAIL action with the invoice, store, customer, payloads, recipients
				 * and attachments as a UTF-8 form, and keeps the reply text in the shared result
				 * field.
				 */
				@Override
				protected String doInBackground(String... params) {
					httpClient = new DefaultHttpClient();
					HttpPost httpPost;
					
					  // URL by saved language: es, zh, fr, de, ru and it each have their own
					  // endpoint; any other code, or none, uses the default one.
					  if (lang != null) {
						if (lang.equals("es")) {
							httpPost = new HttpPost(appurl.getInvoicedetail_es());
						}else if (lang.equals("zh")) {
							httpPost = new HttpPost(appurl.getInvoicedetail_chi());
						}else if (lang.equals("fr")) {
							httpPost = new HttpPost(appurl.getInvoicedetail_fr());
						}else if (lang.equals("de")) {
							httpPost = new HttpPost(appurl.getInvoicedetail_de());
						}else if (lang.equals("ru")) {
							httpPost = new HttpPost(appurl.getInvoicedetail_ru());
						}else if (lang.equals("it")) {
							httpPost = new HttpPost(appurl.getInvoicedetail_it());
						}else{
							httpPost = new HttpPost(appurl.getInvoicedetail());
						}
					}else{
						httpPost = new HttpPost(appurl.getInvoicedetail());
					}
					try {
						List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>(3);
						nameValuePairs1.add(new BasicNameValuePair("Action","EMAIL"));
						nameValuePairs1.add(new BasicNameValuePair("QuoteID",quoteid));
						nameValuePairs1.add(new BasicNameValuePair("QuoteNo",quoteno));
						nameValuePairs1.add(new BasicNameValuePair("StoreID",store));
						nameValuePairs1.add(new BasicNameValuePair("UserID",userid));
						nameValuePairs1.add(new BasicNameValuePair("Subject",subject));
						nameValuePairs1.add(new BasicNameValuePair("Stage",stage));
						nameValuePairs1.add(new BasicNameValuePair("StoreName",storeNm));
						nameValuePairs1.add(new BasicNameValuePair("StoreEmail",emailId));
						nameValuePairs1.add(new BasicNameValuePair("StorePhone",phoneNo));
						nameValuePairs1.add(new BasicNameValuePair("WebURL",Url));
						nameValuePairs1.add(new BasicNameValuePair("StoreAddress",street));
						nameValuePairs1.add(new BasicNameValuePair("StoreState",state));
						nameValuePairs1.add(new BasicNameValuePair("StoreCity",city));
						nameValuePairs1.add(new BasicNameValuePair("StoreCountry",country));
						nameValuePairs1.add(new BasicNameValuePair("StoreZipCode",zipCode));
						nameValuePairs1.add(new BasicNameValuePair("CustId",custId));
						nameValuePairs1.add(new BasicNameValuePair("CustName",companyName));
						nameValuePairs1.add(new BasicNameValuePair("CustEmail",cEmail1));
						nameValuePairs1.add(new BasicNameValuePair("CustPhone",cPhoneNo));
						nameValuePairs1.add(new BasicNameValuePair("BillingAddress",billAdd));
						nameValuePairs1.add(new BasicNameValuePair("BillingCity",billCity));
						nameValuePairs1.add(new BasicNameValuePair("BillingState",billState));
						nameValuePairs1.add(new BasicNameValuePair("BillingZipCode",billZip));
						nameValuePairs1.add(new BasicNameValuePair("BillingCountry",billCountry));
						nameValuePairs1.add(new BasicNameValuePair("ShippingAddress",shipAdd));
						nameValuePairs1.add(new BasicNameValuePair("ShippingCity",shipCity));
						nameValuePairs1.add(new BasicNameValuePair("ShippingState",shipState));
						nameValuePairs1.add(new BasicNameValuePair("ShippingZipCode",shipZip));
						nameValuePairs1.add(new BasicNameValuePair("ShippingCountry",shipCountry));
						nameValuePairs1.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
						nameValuePairs1.add(new BasicNameValuePair("Terms",term));
						nameValuePairs1.add(new BasicNameValuePair("Description",discription));
						nameValuePairs1.add(new BasicNameValuePair("SubTotal",csubtotal));
						nameValuePairs1.add(new BasicNameValuePair("GrandTotal",grandtotal));
						nameValuePairs1.add(new BasicNameValuePair("Discount",discountmain));
						nameValuePairs1.add(new BasicNameValuePair("ShippingTotal",shiptotal));
						nameValuePairs1.add(new BasicNameValuePair("Balanced",paybalance));
						nameValuePairs1.add(new BasicNameValuePair("Received",payrecived));
						nameValuePairs1.add(new BasicNameValuePair("SalesTaxName",taxName));
						nameValuePairs1.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
						nameValuePairs1.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
						nameValuePairs1.add(new BasicNameValuePair("CreateDate",createDate));
						nameValuePairs1.add(new BasicNameValuePair("Gateway",gateway));
						nameValuePairs1.add(new BasicNameValuePair("DueDate",dueDate));
						nameValuePairs1.add(new BasicNameValuePair("SalesOrderStatus","N"));
						nameValuePairs1.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
						nameValuePairs1.add(new BasicNameValuePair("PaymentTerms",discription));
						nameValuePairs1.add(new BasicNameValuePair("SYMBOL",currencyValue));
						nameValuePairs1.add(new BasicNameValuePair("PONumber",ponumber));
						nameValuePairs1.add(new BasicNameValuePair("SQSyncId",sqSyncId));
						nameValuePairs1.add(new BasicNameValuePair("QuoteProducts",finalproduct));
						nameValuePairs1.add(new BasicNameValuePair("TaxXML",taxservice));
						nameValuePairs1.add(new BasicNameValuePair("ServiceXML",finalservice));
						nameValuePairs1.add(new BasicNameValuePair("CustomFieldXML",finalcustom));
						nameValuePairs1.add(new BasicNameValuePair("PaymentXML",paymentxml));
						nameValuePairs1.add(new BasicNameValuePair("ImageXML",finalimg));
						// TO takes params[1] and FROM params[0], matching the mail button's order
						// of from, to, cc, subject and body.
						nameValuePairs1.add(new BasicNameValuePair("TO",params[1]));
						nameValuePairs1.add(new BasicNameValuePair("FROM",params[0]));
						nameValuePairs1.add(new BasicNameValuePair("CC",params[2]));
						nameValuePairs1.add(new BasicNameValuePair("MSUBJECT",params[3]));
						nameValuePairs1.add(new BasicNameValuePair("NOTES",params[4]));
						nameValuePairs1.add(new BasicNameValuePair("Attachment1",firstFileString));
						nameValuePairs1.add(new BasicNameValuePair("Attachment2",secondFileString));
						nameValuePairs1.add(new BasicNameValuePair("Attachment3",thirdFileString));
						nameValuePairs1.add(new BasicNameValuePair("FileName1",firstFileName));
						nameValuePairs1.add(new BasicNameValuePair("FileName2",secondFileName));
						nameValuePairs1.add(new BasicNameValuePair("FileName3",thirdFileName));
						// LanguageCode comes from the string resources of the locale applied by
						// setlang.
						nameValuePairs1.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));
						
						Log.e("pairs are", "pairs"+appurl.getInvoicedetail()+"URL"+nameValuePairs1);
						httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs1,"utf-8"));	
						
						HttpResponse response = httpClient.execute(httpPost);System.out.println("update"+response);

						// The whole reply is read line by line, each line followed by "\n", and
						// stored in result for onPostExecute.
						BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						StringBuilder builder = new StringBuilder();
						for (String line = null; (line = reader.readLine()) != null;) {builder.append(line + "\n");}reader.close();
						result = builder.toString();System.out.println(result);proDialog.dismiss();
					} catch (UnsupportedEncodingException e) {
							// On any failure the spinner is closed, the error text is mailed
							// through mMail and the task cancelled, so onPostExecute does not run
							// and no toast appears.
							e.printStackTrace();proDialog.dismiss();mMail(String.valueOf(e));cancel(true);
					} catch (ClientProtocolException e) {
							e.printStackTrace();proDialog.dismiss();mMail(String.valueOf(e));cancel(true);
					} catch (IOException e) {
							e.printStackTrace();proDialog.dismiss();mMail(String.valueOf(e));cancel(true);
					} catch (Exception e) {
						Log.e("", "Error connecting to Server "+ e.toString());proDialog.dismiss();mMail(String.valueOf(e));cancel(true);
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					proDialog.dismiss();System.out.println("on post"+result);
					// The payloads are cleared first, so a later post needs a new tap to rebuild
					// them.
					try {finalimg="";finalproduct="";paymentxml="";finalservice="";taxservice="";
							JSONObject jObj;
							String Date;
							jObj = new JSONObject(result);
							String success = jObj.getString("success");
							System.out.println(success);
							// With success "200" the reply must carry SettingReturn,
							// CustomerReturn, ProductReturn, SalesQuoteReturn, QuoteProductReturn,
							// ExpenseReturn and PaymentReturn arrays; a missing one throws
							// JSONException, which skips the later updates and the success toast
							// and mails the error. SettingReturn stores each ExpDate for the
							// store.
							if (success.equals("200")) {
								System.out.println("yes");
								
								JSONArray jArray = jObj.getJSONArray("SettingReturn");
							    int k= jArray.length();
									for (int ik = 0; ik < k; ik++) {
										JSONObject jObjsi = jArray.getJSONObject(ik);
										Date = jObjsi.getString("ExpDate");
										Boolean updateExpdate= dataBaseHandler.UpdateSettExpDate(store, Date);
										System.out.println("updateExpdate :"+updateExpdate);}}
							// Each returned customer, product, quote, quote line, expense and
							// payment is marked with sync status "I" together with the ID and sync
							// ID the server sent.
							if (success.equals("200")) {
								System.out.println("yes");
						JSONArray jArray = jObj.getJSONArray("CustomerReturn");
					    int k= jArray.length();
					    
							for (int ik = 0; ik < k; ik++) {
								JSONObject jObjsi = jArray.getJSONObject(ik);
								String custid = jObjsi.getString("CustID");
								String custsyncid = jObjsi.getString("CustSyncID");
								Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,custsyncid, "I",custid);
								System.out.println("Email cust upResult :"+upResult);
							}
						}  
						    if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jArray = jObj.getJSONArray("ProductReturn");
					    int k= jArray.length();
							for (int ik = 0; ik < k; ik++) {
								JSONObject jObjsi = jArray.getJSONObject(ik);
								String custid = jObjsi.getString("ProductID");
								String custsyncid = jObjsi.getString("ProdSyncID");
								Boolean upResult2 = dataBaseHandler.UpdateProdSyncStatus(store,custsyncid, "I",custid);
								System.out.println("Email Prod upResult :"+upResult2);
							}
						}  
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray jArray = jObj.getJSONArray("SalesQuoteReturn");
						    int k= jArray.length();
								for (int ik = 0; ik < k; ik++) {
									JSONObject jObjsi = jArray.getJSONObject(ik);
									String quoteid1 = jObjsi.getString("QuoteID");
									String sqsyncid = jObjsi.getString("SQSyncID");
									Boolean upResult3 = dataBaseHandler.UpdateSQSyncStatus(store,sqsyncid, "I",quoteid1);
									System.out.println("Email Salesquotes upResult :"+upResult3);
								}
							}  
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray jArray = jObj.getJSONArray("QuoteProductReturn");
						    int k= jArray.length();
								for (int ik = 0; ik < k; ik++) {
									JSONObject jObjsi = jArray.getJSONObject(ik);
									String quoteproductid = jObjsi.getString("QuoteProductID");
									String qpsyncid = jObjsi.getString("QPSyncID");
									Boolean upResult4 = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid, "I",quoteproductid);
									System.out.println("Email QuoteProducts upResult :"+upResult4);
								}
							}
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray jArray = jObj.getJSONArray("ExpenseReturn");
						    int k= jArray.length();
								for (int ik = 0; ik < k; ik++) {
									JSONObject jObjsi = jArray.getJSONObject(ik);
									String expenseid = jObjsi.getString("ExpenseID");
									String expsyncid = jObjsi.getString("ExpenseSyncID");
									Boolean upResult5 = dataBaseHandler.UpdateExpSyncStatus(store,expsyncid, "I",expenseid);
									System.out.println("Email Expensemaster upResult :"+upResult5);
								}
							}
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray jArray = jObj.getJSONArray("PaymentReturn");
						    int k= jArray.length();
								for (int ik = 0; ik < k; ik++) {
									JSONObject jObjsi = jArray.getJSONObject(ik);
									String paymentid = jObjsi.getString("OrderPaymentID");
									String sopsyncid = jObjsi.getString("SOPSyncId");
									Boolean upResult6 = dataBaseHandler.UpdatePaymentSyncStatus(store,sopsyncid, "I",paymentid);
									System.out.println("Email SalesOrderPayments upResult :"+upResult6);}}					
						// Success toast, then the SMS when check is "Yes", to the number typed in
						// the form.
						if (success.equals("200")) {System.out.println("yes");
							Toast.makeText(getBaseContext(),R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
							String msg=getResources().getString(R.string.invoicemail) + " "+app.getUsermail();
							 if (check.equals("Yes")) {
								sendSMS(mobno, msg);
								
							}
						}else{System.out.println("no");
							// Any success code other than "200" only shows a try-again toast;
							// nothing is marked synced.
							Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {proDialog.dismiss();e.printStackTrace();
						mMail(String.valueOf(e));
					}
				}
				@Override
				protected void onProgressUpdate(Integer... values) {
				}}
			//-----------------------<END TASK TO EMAIL INVOICE>------------------
	
	private void updateLabel()
	  {
		   SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		   Calendar c = (Calendar)Calendar.getInstance().clone();
		   c.add(Calendar.DAY_OF_YEAR, 1);
		   strdate.setText(sdf.format(c.getTime()));
	  }
	private void updateLabel1(){
	    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
	    Calendar c = Calendar.getInstance();
	    c.add(Calendar.DAY_OF_YEAR, 2);
	    enddate.setText(sdf.format(c.getTime()));
	}
	private void updateLabel2(){
	    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
	    strdate.setText(sdf.format(myCalendar.getTime()));
	}
	
	private void updateLabel3(){
	    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
	    enddate.setText(sdf.format(myCalendar1.getTime()));
	}
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override 
        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
            String setdate = sdf.format(myCalendar.getTime());
            date5 = new Date();date4= new Date();
            try {
				date5 = sdf.parse(setdate);date4 = sdf.parse(defDate);
				if(date5.after(date4)) { strdate.setBackgroundResource(R.drawable.border_layout);
				}else{ strdate.setBackgroundResource(R.drawable.border_layout_red);
				      Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();}
			} catch (ParseException e) {e.printStackTrace();
			}         
            System.out.println("153");
            updateLabel2();
        }

    };
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override 
        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
            String setdate = sdf.format(myCalendar1.getTime());
            date5 = new Date();date3= new Date();
            try {
				date5 = sdf.parse(setdate);date3 = sdf.parse(strdate.getText().toString());
				if(date5.after(date3)) {
					enddate.setBackgroundResource(R.drawable.border_layout);
				}else{
					enddate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();}
			} catch (ParseException e) {
				e.printStackTrace();}
            System.out.println("154");
            updateLabel3();
        }

    };
	/**
	 * username is read with "user" as its default.
	 */
	private void loadSavedPreferences() {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			username = sharedPreferences.getString("user", "user");}
	/**
	 * Queues a download of the URL handed to execute. doInBackground only stores it; onPostExecute
	 * gives DownloadManager a request over Wi-Fi or mobile data, not while roaming, saved as
	 * test.pdf in the bahaquote folder on external storage.
	 */
	class  PrintPDF extends AsyncTask<String, Integer, String>
	{
		String msgUrl="";
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);proDialog.setTitle(R.string.Invoice);
		    proDialog.setMessage(getResources().getString(R.string.sendingmessage));
		    proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);proDialog.setCancelable(false);
		    proDialog.setCanceledOnTouchOutside(false);proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			msgUrl=params[0];
				return result;
		}

		@Override
		protected void onPostExecute(String result) {
                //get a reference to the already running manager
                DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
 
                // A null URL queues nothing.
                if (msgUrl == null) return;
                Uri uri = Uri.parse(msgUrl); 
 
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE)
                	   .setAllowedOverRoaming(false).setTitle("PrintInvoice")
                       .setDescription("Invoice Print, really.")
                    		   .setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));
                // enqueue returns at once; the system download service writes the file later.
                mgr.enqueue(request);
 
        }
	 
		@Override
		protected void onProgressUpdate(Integer... values) {}}
	
	/**
	 * Posts the PDFURL action with the same invoice, store, customer and payload fields as
	 * QuoteMailTask but without recipients or attachments; on success it finishes the activity
	 * after optionally opening the returned URL.
	 */
	class  QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> 
		{
		@Override
		protected void onPreExecute() {
			
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);proDialog.setTitle(R.string.Invoice);
		    proDialog.setMessage(getResources().getString(R.string.sendingmessage));
		    proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);proDialog.setCancelable(false);
		    proDialog.setCanceledOnTouchOutside(false);proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			  // Endpoint choice by lang is the same as in QuoteMailTask.
			  if (lang != null) {
					if (lang.equals("es")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_es());
					}else if (lang.equals("zh")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_chi());
					}else if (lang.equals("fr")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_fr());
					}else if (lang.equals("de")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_de());
					}else if (lang.equals("ru")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_ru());
					}else if (lang.equals("it")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_it());
					}else{
						httpPost = new HttpPost(appurl.getInvoicedetail());
					}
				}else{
					httpPost = new HttpPost(appurl.getInvoicedetail());
				}
				try {
					Log.d("MyAsyncTask", "MyAsyncTask Started121");
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
					nameValuePairs.add(new BasicNameValuePair("Action","PDFURL"));
					nameValuePairs.add(new BasicNameValuePair("QuoteID",quoteid));
					nameValuePairs.add(new BasicNameValuePair("QuoteNo",quoteno));
					nameValuePairs.add(new BasicNameValuePair("StoreID",store));
					nameValuePairs.add(new BasicNameValuePair("UserID",userid));
					nameValuePairs.add(new BasicNameValuePair("Subject",subject));
					nameValuePairs.add(new BasicNameValuePair("Stage",stage));
					nameValuePairs.add(new BasicNameValuePair("StoreName",storeNm));
					nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
					nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
					nameValuePairs.add(new BasicNameValuePair("WebURL",Url));
					nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
					nameValuePairs.add(new BasicNameValuePair("StoreState",state));
					nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
					nameValuePairs.add(new BasicNameValuePair("StoreCountry",country));
					nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
					nameValuePairs.add(new BasicNameValuePair("CustId",custId));
					nameValuePairs.add(new BasicNameValuePair("CustName",companyName));
					nameValuePairs.add(new BasicNameValuePair("CustEmail",cEmail1));
					nameValuePairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));
					nameValuePairs.add(new BasicNameValuePair("BillingAddress",billAdd));
					nameValuePairs.add(new BasicNameValuePair("BillingCity",billCity));
					nameValuePairs.add(new BasicNameValuePair("BillingState",billState));
					nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
					nameValuePairs.add(new BasicNameValuePair("BillingCountry",billCountry));
					nameValuePairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
					nameValuePairs.add(new BasicNameValuePair("ShippingCity",shipCity));
					nameValuePairs.add(new BasicNameValuePair("ShippingState",shipState));
					nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
					nameValuePairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));
					nameValuePairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
					nameValuePairs.add(new BasicNameValuePair("Terms",term));
					nameValuePairs.add(new BasicNameValuePair("Description",discription));
					Log.d("MyAsyncTask", "MyAsyncTask Started122");
					nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));
					nameValuePairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
					nameValuePairs.add(new BasicNameValuePair("Discount",discountmain));
					nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
					nameValuePairs.add(new BasicNameValuePair("Balanced",paybalance));
					nameValuePairs.add(new BasicNameValuePair("Received",payrecived));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxName",taxName));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
					nameValuePairs.add(new BasicNameValuePair("CreateDate",createDate));
					nameValuePairs.add(new BasicNameValuePair("Gateway",gateway));
					nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate));
					nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
					nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
					nameValuePairs.add(new BasicNameValuePair("PaymentTerms",discription));
					nameValuePairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
					nameValuePairs.add(new BasicNameValuePair("PONumber",ponumber));
					nameValuePairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));
					Log.d("MyAsyncTask", "MyAsyncTask Started123");
					nameValuePairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));
					nameValuePairs.add(new BasicNameValuePair("TaxXML",taxservice));
					nameValuePairs.add(new BasicNameValuePair("ServiceXML",finalservice));
					nameValuePairs.add(new BasicNameValuePair("CustomFieldXML",finalcustom));
					nameValuePairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
					nameValuePairs.add(new BasicNameValuePair("ImageXML",finalimg));
					nameValuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));
					Log.e("pairs are", "pairs"+nameValuePairs);
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"utf-8"));	
					
					HttpResponse response = httpClient.execute(httpPost);System.out.println("update"+response);

					BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					StringBuilder builder = new StringBuilder();
					for (String line = null; (line = reader.readLine()) != null;) {builder.append(line + "\n");}reader.close();
					result = builder.toString();System.out.println(result);
				} catch (NumberFormatException e) {
						// Every failure closes the spinner, cancels the task, so onPostExecute is
						// skipped, and mails the error text through mMail.
						e.printStackTrace();proDialog.dismiss();
						mMail(String.valueOf(e));cancel(true);
				} catch (UnsupportedEncodingException e) {
						e.printStackTrace();proDialog.dismiss();cancel(true);
						mMail(String.valueOf(e));
				} catch (ClientProtocolException e) {
						e.printStackTrace();proDialog.dismiss();
						mMail(String.valueOf(e));cancel(true);mMail(String.valueOf(e));
				} catch (IOException e) {
						e.printStackTrace();proDialog.dismiss();cancel(true);
						mMail(String.valueOf(e));
				} catch (Exception e) {
					Log.e("", "Error connecting to Server "+ e.toString());proDialog.dismiss();cancel(true);
					mMail(String.valueOf(e));}
				return result;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();System.out.println("on post"+result);
			// The payloads are cleared before the reply is read, as in QuoteMailTask.
			try {finalimg="";finalproduct="";paymentxml="";finalservice="";taxservice="";
					JSONObject jObj;
					String Date;
					jObj = new JSONObject(result);
					String success = jObj.getString("success");
					System.out.println(success);
					// The same seven arrays are required and the same sync updates made as in
					// QuoteMailTask's onPostExecute.
					if (success.equals("200")) {
						System.out.println("yes");
						
						JSONArray jArray = jObj.getJSONArray("SettingReturn");
					    int k= jArray.length();
							for (int ik = 0; ik < k; ik++) {
								JSONObject jObjsi = jArray.getJSONObject(ik);
								Date = jObjsi.getString("ExpDate");
								Boolean updateExpdate= dataBaseHandler.UpdateSettExpDate(store, Date);
								System.out.println("updateExpdate :"+updateExpdate);}}
					if (success.equals("200")) {
						System.out.println("yes");
				JSONArray jArray = jObj.getJSONArray("CustomerReturn");
			    int k= jArray.length();
					for (int ik = 0; ik < k; ik++) {
						JSONObject jObjsi = jArray.getJSONObject(ik);
						String custid = jObjsi.getString("CustID");
						String custsyncid = jObjsi.getString("CustSyncID");
						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,custsyncid, "I",custid);
						System.out.println("PDF cust upResult :"+upResult);
					}
				}  
				    if (success.equals("200")) {
				System.out.println("yes");
				JSONArray jArray = jObj.getJSONArray("ProductReturn");
			    int k= jArray.length();
					for (int ik = 0; ik < k; ik++) {
						JSONObject jObjsi = jArray.getJSONObject(ik);
						String custid = jObjsi.getString("ProductID");
						String custsyncid = jObjsi.getString("ProdSyncID");
						Boolean upResult2 = dataBaseHandler.UpdateProdSyncStatus(store,custsyncid, "I",custid);
						System.out.println("PDF Prod upResult :"+upResult2);
					}
				}  
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jArray = jObj.getJSONArray("SalesQuoteReturn");
				    int k= jArray.length();
						for (int ik = 0; ik < k; ik++) {
							JSONObject jObjsi = jArray.getJSONObject(ik);
							String quoteid1 = jObjsi.getString("QuoteID");
							String sqsyncid = jObjsi.getString("SQSyncID");
							Boolean upResult3 = dataBaseHandler.UpdateSQSyncStatus(store,sqsyncid, "I",quoteid1);
							System.out.println("PDF Salesquotes upResult :"+upResult3);
						}
					}  
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jArray = jObj.getJSONArray("QuoteProductReturn");
				    int k= jArray.length();
						for (int ik = 0; ik < k; ik++) {
							JSONObject jObjsi = jArray.getJSONObject(ik);
							String quoteproductid = jObjsi.getString("QuoteProductID");
							String qpsyncid = jObjsi.getString("QPSyncID");
							Boolean upResult4 = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid, "I",quoteproductid);
							System.out.println("PDF QuoteProducts upResult :"+upResult4);
						}
					}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jArray = jObj.getJSONArray("ExpenseReturn");
				    int k= jArray.length();
						for (int ik = 0; ik < k; ik++) {
							JSONObject jObjsi = jArray.getJSONObject(ik);
							String expenseid = jObjsi.getString("ExpenseID");
							String expsyncid = jObjsi.getString("ExpenseSyncID");
							Boolean upResult5 = dataBaseHandler.UpdateExpSyncStatus(store,expsyncid, "I",expenseid);
							System.out.println("PDF Expensemaster upResult :"+upResult5);
						}
					}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jArray = jObj.getJSONArray("PaymentReturn");
				    int k= jArray.length();
						for (int ik = 0; ik < k; ik++) {
							JSONObject jObjsi = jArray.getJSONObject(ik);
							String paymentid = jObjsi.getString("OrderPaymentID");
							String sopsyncid = jObjsi.getString("SOPSyncId");
							Boolean upResult6 = dataBaseHandler.UpdatePaymentSyncStatus(store,sopsyncid, "I",paymentid);
							System.out.println("Email SalesOrderPayments upResult :"+upResult6);}}					
		// On "200" the msg field holds the PDF URL; without statusDownload it is opened with
		// ACTION_VIEW. The activity finishes in both cases.
		if (success.equals("200")) {System.out.println("yes");
				   String msgUrl = jObj.getString("msg");System.out.println("msgUrl :"+msgUrl);Log.e("msg url",msgUrl );
				   
				   
				   if (statusDownload != true) 
				   {
					   	Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(msgUrl));
					   	startActivity(i);
				   }
				   finish();
				}else{System.out.println("no");
					// Other codes close the client's connections and show a try-again toast.
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {proDialog.dismiss();e.printStackTrace();
			// A reply that is not the expected JSON mails the parse error and closes the client's
			// connections.
			mMail(String.valueOf(e));	
			httpClient.getConnectionManager().shutdown();
			}
		}
		@Override
		protected void onProgressUpdate(Integer... values) {}}
	
	
	
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Returning false leaves the touch to the list's own handling.
		return false;
	}
	/**
	 * Reports a sync problem by email to the support address, with store ID, user ID, the user's
	 * email and the error text; sendMail builds the message and SendMailTask sends it.
	 */
	public void mMail(String Problem) {
			eid = "support@mailer.example";
			final String[] r = { eid, usernamemail };
			eSubject="BahaQuote";
			eMesage="Sync Problem  from Store-ID: " + store +  ", and User-ID : "+ userid + "\n"+"User email-id. is "+ emailid +"\n"+ "Problem on sync  : "+ Problem +"\n"
					+ "BahaQuote Regards,\n" +"BahaQuote Team\n" +"www.mailer.example\n";
			sendMail(eid, eSubject, eMesage);}
	/**
	 * Builds the session and message on the calling thread and sends in the background; address or
	 * encoding errors are only printed.
	 */
	private void sendMail(String email, String subject, String messageBody) {
	    Session session = createSessionObject();
	    try {Message message = createMessage(email, subject, messageBody, session);new SendMailTask().execute(message);}
	    catch (AddressException e) {e.printStackTrace();} 
	    catch (MessagingException e) {e.printStackTrace();}
		catch (UnsupportedEncodingException e) {e.printStackTrace();}}
	/**
	 * The sender is the mailer account with a fixed display name; the target is the To recipient,
	 * with a fixed address copied in CC.
	 */
	private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
	    Message message = new MimeMessage(session);message.setFrom(new InternetAddress(usernamemail, "BahaQuote"));message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
	    message.addRecipient(Message.RecipientType.CC, new InternetAddress(ccto, ccto));message.setSubject(subject);message.setText(messageBody);return message;}
	private Session createSessionObject() {
	    // SMTP uses authentication and STARTTLS on port 25 with the account above; its password is read from mail.smtp.password.
	    Properties properties = new Properties();properties.put("mail.smtp.auth", "true");properties.put("mail.smtp.starttls.enable", "true");
	    // Host and port can be set through the mail.smtp.host and mail.smtp.port system
	    // properties; otherwise the defaults given here apply.
	    properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
	    return Session.getInstance(properties, new Authenticator() {@Override
	    protected PasswordAuthentication getPasswordAuthentication() {
	                return new PasswordAuthentication(usernamemail, passwordmail);}});}
	
	/**
	 * Transport.send runs off the main thread; a failure is only printed.
	 */
	private class SendMailTask extends AsyncTask<Message, Void, Void> {@Override
	    protected void onPreExecute() {super.onPreExecute();}
		@Override
	    protected void onPostExecute(Void aVoid) {super.onPostExecute(aVoid);}
		@Override
	    protected Void doInBackground(Message... messages) {try {Transport.send(messages[0]);} catch (MessagingException e) {e.printStackTrace();
	    }return null;}}
	protected void sendSMS() {Log.i("Send SMS", "");Intent smsIntent = new Intent(Intent.ACTION_VIEW);smsIntent.setData(Uri.parse("smsto:"));
	smsIntent.setType("vnd.android-dir/mms-sms");smsIntent.putExtra("address"  , new String ("12345"));smsIntent.putExtra("sms_body"  , "Thank you " );
    try {startActivity(smsIntent);Log.i("Finished sending SMS...", "");}catch (ActivityNotFoundException ex) {Toast.makeText(getApplicationContext(),"SMS faild, please try again later.", Toast.LENGTH_LONG).show();}}
	public void onDoubleTap() {}public static boolean isValid(String email) 
	{
	    // Matches word characters, dots and hyphens before "@", one or more labels each ending in
	    // a dot, and a final part of two to four letters, ignoring case; a final part of five
	    // letters fails.
	    String emailPattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
	    Pattern pattern = Pattern.compile(emailPattern,Pattern.CASE_INSENSITIVE);Matcher matcher = pattern.matcher(email);
	    if (matcher.matches()) {return true;} else {return false;}}
	/**
	 * Reads the language code saved under key_name5 in the MyLang preferences and applies it as
	 * the resources' locale; with none saved, a locale built from "en_us" is used. lang keeps the
	 * code, or null, for the network tasks' URL choice.
	 */
	public void setlang() {
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyLang", MODE_PRIVATE);prefs.edit();
		lang =  prefs.getString("key_name5",null);
		
		if (lang!=null) {
				
				myLocale = new Locale(lang);
				Resources res = getResources(); DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				
		}
			else
			{
				myLocale = new Locale("en_us");
				Resources res = getResources(); DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
			}
		
		
	}
}

/*
 * Lists the locally stored purchase orders and, when one is tapped, offers edit, delete, e-mail,
 * PDF download and PDF share for it. onResume starts Taskinvoicelist, which reads the orders from
 * DataBaseHandler on the UI thread and fills the adapter. onItemClick runs the same query again
 * and copies the tapped row into the shared get* fields. It then calls PODataMail to turn that
 * order's items into the JSON string poxml. Every later action reads those fields, so a row must
 * be tapped before any task runs. The three network tasks also need customerDetails to run first,
 * and on a "200" reply they write sync status "I" back to the database.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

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

/*
 * This Class is Used to showing list a PO Sync 
 * 
 */
public class POComFragment extends Fragment implements OnClickListener,OnItemClickListener,OnTouchListener{
	/**
	 * Empty-list message: made visible when the order query returns no rows and hidden as soon as
	 * it returns at least one.
	 */
	TextView tx_hide;
	ListView listV;
	String thoushand,format,place,dateformat,logintype;
	POProlistviewAdapter adapter;
	/**
	 * Backing list of the adapter. onResume replaces it with a new empty list each time, and
	 * Taskinvoicelist appends one PO_model per order row.
	 */
	List<PO_model> rowItems;
	HttpClient httpClient;
	/**
	 * One reply slot shared by every task. The HTTP tasks store the server body here. The
	 * local-only tasks hand the current value back unchanged from doInBackground and never read it
	 * in onPostExecute.
	 */
	String result;
	DataBaseHandler dataBaseHandler;
	ProgressDialog proDialog;
	/**
	 * Source of the single endpoint, getPOmail, that the share, download and mail tasks all post
	 * to.
	 */
	App_Url appurl = App_Url.getInstance();
	public static View view;
	Context context;
	/**
	 * Passed unchanged to getPOAllValue both when the list is built and when a row is tapped. Both
	 * calls must use the same value so that a list position refers to the same cursor row.
	 */
	String order="S";
	int prono;
	String  createdDate,modifiedDate,pdescription,Stock,prodSyncId, Inventory , procode,VendorID,MeasureMent,posellingprice;
	String actualProductPrice,usercode,emailid;
	String userid;
	/**
	 * Result of the mail dialog's field checks. It is reset to true at the start of each press of
	 * the send button.
	 */
	Boolean validInput=true;
	/**
	 * "Yes" while the SMS box in the mail dialog is ticked. In that state the send button refuses
	 * an empty mobile number.
	 */
	String check="No",store;
	/**
	 * strval is reset to "yes" on every send press and becomes "no" only when SMS is ticked and
	 * the mobile field is blank.
	 */
	String csubtotal,ctaxper,mobno,strval="yes",currency;
	/**
	 * searchintent stays "", so both queries take the getPOAllValue branch. The get* fields hold
	 * the columns of the last tapped order: onItemClick writes them, and the tasks read them.
	 */
	String searchintent="",getautoid="",getpoid="",getstoreid="",getpno="",getpodate="",getdelvydate="",getstorename="",getstoremail="",getbilladd="",getbilcity="",getbilstate="",getbilzip="",getbilcountry="",getshipadd="";
	String getshipcity="",getshipstate="",getshipzip="",getshipcountry="",getlogo="",getvendorid="",getvname="",getvcompny="",getvenail="",getvaddress="",getvcity="";
	String getvstate="",getvzip="",getvcountry="",getvphone="",getnotes="",getsubtotal="",gettaxname="",gettaxrate="",gettaxamount="",getdiscount="",getgrandtotal="";
	/**
	 * JSON text built by PODataMail from the tapped order's items. The network tasks send it as
	 * the POItemXML form field.
	 */
	String getstatus="",getcreatedate="",getcreateby="",getmodiby="",getmodidate="",getisdeleted="",getposyncid="",getcurrency="",poxml;
	String getSyncstatus="",getSynctype="",getshipreq="",getweb="",getshiptotal="";
	/**
	 * Item lists are filled by Task6 and handed to the detail screen. Task6 reassigns each one as
	 * a new ArrayList, so the ArrayList casts in its intent code hold.
	 */
	List<String> Productgrandtotal=new ArrayList<String>();
	List<String> QuoteProductid=new ArrayList<String>();
	public String[] Products1=new String[200];
	List<String> Productcode=new ArrayList<String>();
	List<String> PnEId=new ArrayList<String>();
	List<String> Productid=new ArrayList<String>();
	List<String> Productname=new ArrayList<String>();
	List<String> Productnote=new ArrayList<String>();
	List<String> Productqty=new ArrayList<String>();
	List<String> Producttax=new ArrayList<String>();
	List<String> Productprice=new ArrayList<String>();
	List<String> Productidnew=new ArrayList<String>();
	List<String> Productqtynew=new ArrayList<String>();
	
	
	//details
	String emailto,textfrom="",textto="",textcc="",textsub="",textmain="";
	/**
	 * Store settings filled by customerDetails. The PDF tasks send them as store and billing
	 * values, and the mail task sends only storeNm from this group.
	 */
	String emailId="",storeNm="",phoneNo="",Url="",street="",city="",state="",country="",zipCode="",taxName="",taxAmntPer="",curNm="";
	String saleTaxAmnt="";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no parent container there is nothing to attach to. The method returns null before
		// any setup runs, so listV and the database handler stay unset.
		if (container == null) {
			return null;
		} 

		// Kept in a static field, so the most recently created instance's view is the one stored.
		view = (LinearLayout) inflater.inflate(R.layout.ragment_pro, container, false);
		tx_hide=(TextView) view.findViewById(R.id.tv_hide);
		listV=(ListView)view.findViewById(R.id.list_process);

		proDialog = new ProgressDialog(getActivity());
		loadPreferences();
		// The handler is opened once per view, and every query and update in this fragment goes
		// through it. open() returns the handler that is then used.
		dataBaseHandler = new DataBaseHandler(getActivity());
		dataBaseHandler = dataBaseHandler.open();

		listV.setOnItemClickListener(this);
		
		
		return view;
	}

	 private void loadPreferences() {
			// Each key missing from the default preferences leaves its field null. format,
			// thoushand and place drive FormatList.numberformat, logintype selects the SuperAdmin
			// branch, and store keys the settings lookup and sync updates.
			SharedPreferences sharedPreferencess = PreferenceManager.getDefaultSharedPreferences(getActivity());
			emailid = sharedPreferencess.getString("useremail", null);
			store = sharedPreferencess.getString("storeid", null);
			userid = sharedPreferencess.getString("userid", null);
			currency = sharedPreferencess.getString("currency", null);
			format= sharedPreferencess.getString("format", null);
			thoushand = sharedPreferencess.getString("thoushand", null);
			place = sharedPreferencess.getString("place", null);
			dateformat=sharedPreferencess.getString("dateformat", null);
			logintype = sharedPreferencess.getString("logintype", null);
		    usercode = sharedPreferencess.getString("usercode", null);
		}

	 
	 @Override
		public void onResume() {
			super.onResume();
			
			try {
		        // Load the purchase order list
				new Taskinvoicelist().execute(store,userid);
				// The task starts before rowItems and adapter are created. This works because
				// onPostExecute is posted to the main thread and cannot run until onResume
				// returns, by which time both exist. A fresh list on each resume keeps rows from
				// being added twice.
				rowItems = null;
				rowItems = new ArrayList<PO_model>();
				adapter=new POProlistviewAdapter(getActivity(), R.layout.po_row_list, rowItems);
				listV.setAdapter(adapter);
				listV.setOnItemClickListener(this);
				
			
			} catch (Exception e) {
				e.printStackTrace();
			}

			
		}


	/**
	 * Builds the visible order list. doInBackground does no work, so every database read and row
	 * build happens in onPostExecute on the UI thread.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
		}

		@Override
		protected String doInBackground(String... params) {
			// Returns whatever the shared result field holds. The store and userid arguments from
			// onResume are not read.
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			Cursor dbcursor=null;
			try {
				// The "search" branch leaves the cursor null. Only the empty-string value of
				// searchintent reaches getPOAllValue.
				if(searchintent.equals("search")){
				}else{
					dbcursor= dataBaseHandler.getPOAllValue(order);	
				}
				if(dbcursor.getCount()!=0){
					tx_hide.setVisibility(View.GONE);
				
				// The first read happens before any move call. The loop therefore relies on the
				// cursor arriving positioned on its first row, and moveToNext at the bottom
				// advances one row per pass.
				for(int i=0;i<dbcursor.getCount();i++){
				PO_model quote_model = new PO_model();
				String cid,due,price,oderno;
				
				if(logintype.equals("SuperAdmin")){
					cid = dbcursor.getString(dbcursor.getColumnIndex("CreatedBy"));
				}
				else{
					quote_model.setOrderno(usercode+dbcursor.getString(dbcursor.getColumnIndex("PONo")));
				}
				
				oderno = dbcursor.getString(dbcursor.getColumnIndex("PONo"));
				// The label shown is "PO: " followed by PONo. For example, PONo "15" displays as
				// "PO: 15" for every login type.
				quote_model.setOrderno("PO: "+oderno);
				String postrackdate=dbcursor.getString(dbcursor.getColumnIndex("PODate"));
				// The DM column is the date shown on the row. PODate is kept only to derive a due
				// date when DeliveryDate is blank.
				String postrackdated=dbcursor.getString(dbcursor.getColumnIndex("DM"));
				quote_model.setOrderdate(postrackdated);
				String duedate=dbcursor.getString(dbcursor.getColumnIndex("DeliveryDate"));
				quote_model.setOrdername(dbcursor.getString(dbcursor.getColumnIndex("VendorName")));
				quote_model.setOrdercurrency(dbcursor.getString(dbcursor.getColumnIndex("Currency")));
				price=dbcursor.getString(dbcursor.getColumnIndex("GrandTotal"));
				// GrandTotal is formatted with the three number preferences loaded in
				// loadPreferences before it is shown.
				due=FormatList.numberformat(price,format,thoushand,place);
				quote_model.setOrdertotal(due);
				quote_model.setOrderdate(postrackdated);
				// A blank DeliveryDate falls back to PODate plus 30 days in MM/dd/yyyy. Calendar
				// rolls over month ends, so the 20th of a 31-day month becomes the 19th of the
				// next month.
				if(!duedate.trim().equalsIgnoreCase("") ){
					quote_model.setOrderduedate(duedate);
				}else{
					SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
					Calendar c = Calendar.getInstance();
					// A PODate that does not parse as MM/dd/yyyy throws ParseException. The catch
					// below then ends the loop, keeping only the rows already added.
					c.setTime(sdf1.parse(postrackdate));
					c.add(Calendar.DATE,30);
					String output = sdf1.format(c.getTime());
					quote_model.setOrderduedate(output);
				}
				
				
				quote_model.setOrdercompany(dbcursor.getString(dbcursor.getColumnIndex("VendorName")));
				
				quote_model.setOrderstatus("");
				quote_model.setOrderformat(format);
				quote_model.setOrderdateformat(dateformat);
			
				rowItems.add(quote_model);
				dbcursor.moveToNext();
				}
				}else{
					tx_hide.setVisibility(View.VISIBLE);
				}
				// rowItems was filled after the adapter was created, so the adapter is set again
				// to make the list draw the new rows.
				listV.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		
			}
		}
	
	@Override
	public void onClick(View arg0) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Cursor dbcursor = null;
		try {
			if(searchintent.equals("search")) {  
				System.out.println("search list");
			}else{
				System.out.println("general list");
				 dbcursor = dataBaseHandler.getPOAllValue(order);    
				 
			}
		
			 // An empty result skips both the field copy and PODataMail. In that case the get*
			 // fields and poxml keep the values from the previous tap.
			 if(dbcursor.getCount() != 0){
				
				 // Walks every row and copies only the one whose index equals the list position.
				 // The two match because the list was built from the same query with the same
				 // order value, one row per cursor row, in cursor order.
				 for (int i = 0; i < dbcursor.getCount(); i++) {
						if (i == position) {
							getautoid = dbcursor.getString(dbcursor.getColumnIndex("Autoid"));
							getpoid = dbcursor.getString(dbcursor.getColumnIndex("PoID"));
							getstoreid = dbcursor.getString(dbcursor.getColumnIndex("StoreID"));
							getpno = dbcursor.getString(dbcursor.getColumnIndex("PONo"));
							getpodate=dbcursor.getString(dbcursor.getColumnIndex("PODate"));
							getdelvydate=dbcursor.getString(dbcursor.getColumnIndex("DeliveryDate"));
							getstorename= dbcursor.getString(dbcursor.getColumnIndex("StoreName"));
							getstoremail=  dbcursor.getString(dbcursor.getColumnIndex("StoreEmail"));
							getbilladd=dbcursor.getString(dbcursor.getColumnIndex("BillingAddress"));
							getbilcity=dbcursor.getString(dbcursor.getColumnIndex("BillingCity"));
							getbilstate=dbcursor.getString(dbcursor.getColumnIndex("BillingState"));
							getbilzip=dbcursor.getString(dbcursor.getColumnIndex("BillingZipCode"));
							getbilcountry=dbcursor.getString(dbcursor.getColumnIndex("BillingCountry"));
							getshipadd=dbcursor.getString(dbcursor.getColumnIndex("ShippingAddress"));
							getshipcity=dbcursor.getString(dbcursor.getColumnIndex("ShippingCity"));
							getshipstate=dbcursor.getString(dbcursor.getColumnIndex("ShippingState"));
							getshipzip=dbcursor.getString(dbcursor.getColumnIndex("ShippingZipCode"));
							getshipcountry=dbcursor.getString(dbcursor.getColumnIndex("ShippingCountry"));
							getlogo=dbcursor.getString(dbcursor.getColumnIndex("Logo"));
							getvendorid=dbcursor.getString(dbcursor.getColumnIndex("VendorID"));
							getvcompny = dbcursor.getString(dbcursor.getColumnIndex("VendorName"));
							getvname = dbcursor.getString(dbcursor.getColumnIndex("VendorName"));
							getvenail = dbcursor.getString(dbcursor.getColumnIndex("VEmail"));
							getvphone = dbcursor.getString(dbcursor.getColumnIndex("VPhone"));
							getvaddress = dbcursor.getString(dbcursor.getColumnIndex("VAddress"));
							getvcity = dbcursor.getString(dbcursor.getColumnIndex("VCity"));
							getvzip = dbcursor.getString(dbcursor.getColumnIndex("VZip"));
							getvstate = dbcursor.getString(dbcursor.getColumnIndex("VState"));
							getvcountry = dbcursor.getString(dbcursor.getColumnIndex("VCountry"));
							getnotes = dbcursor.getString(dbcursor.getColumnIndex("Notes"));
							getsubtotal = dbcursor.getString(dbcursor.getColumnIndex("SubTotal"));
							gettaxname = dbcursor.getString(dbcursor.getColumnIndex("TaxName"));
							gettaxrate = dbcursor.getString(dbcursor.getColumnIndex("TaxRate"));
							gettaxamount =  dbcursor.getString(dbcursor.getColumnIndex("TaxAmount"));
							getdiscount = dbcursor.getString(dbcursor.getColumnIndex("Discount"));
							getgrandtotal = dbcursor.getString(dbcursor.getColumnIndex("GrandTotal"));
							getstatus = dbcursor.getString(dbcursor.getColumnIndex("Status"));
							getcreatedate = dbcursor.getString(dbcursor.getColumnIndex("CreateDate"));
							getcreateby = dbcursor.getString(dbcursor.getColumnIndex("CreatedBy"));
							getmodiby =  dbcursor.getString(dbcursor.getColumnIndex("ModifiedBy"));
							getmodidate = dbcursor.getString(dbcursor.getColumnIndex("ModifyDate"));
							getisdeleted =dbcursor.getString(dbcursor.getColumnIndex("IsDeleted"));
							getposyncid = dbcursor.getString(dbcursor.getColumnIndex("POSyncId"));
							getcurrency = dbcursor.getString(dbcursor.getColumnIndex("Currency"));
						    getSyncstatus = dbcursor.getString(dbcursor.getColumnIndex("SyncStatus"));
						    getSynctype =  dbcursor.getString(dbcursor.getColumnIndex("SyncType"));
							getshipreq = dbcursor.getString(dbcursor.getColumnIndex("ShippingAddressRequired"));
							getweb = dbcursor.getString(dbcursor.getColumnIndex("WebURL"));
							getshiptotal =dbcursor.getString(dbcursor.getColumnIndex("ShippingTotal"));
							
							
						}
						dbcursor.moveToNext();
					}
					
					// for getting json array
					PODataMail(getautoid);
					
				}
		  } catch (Exception e) {
				e.printStackTrace();
			}
		  
		// The dialog is built after the try block, so it still opens when the lookup failed,
		// carrying the previously selected order's values.
		final Dialog dialogoption = new Dialog(getActivity());
		System.out.println("order :"+order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.dialog_comp);
		final Button editonly=(Button)dialogoption.findViewById(R.id.editonly);
		final Button emailonly=(Button)dialogoption.findViewById(R.id.emailonly);
		final Button deleteonly=(Button)dialogoption.findViewById(R.id.deleteonly);
		final Button downloadpdf=(Button)dialogoption.findViewById(R.id.downloadpdf);
		final Button cancel=(Button)dialogoption.findViewById(R.id.cancelinvoice);
		Button sharepo=(Button)dialogoption.findViewById(R.id.sharepo); // Sharing purpose
		
		// Edit goes through Task6, which loads the items and opens the detail screen.
		editonly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				
				new Task6().execute();
				
			}
		});
		deleteonly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				
				// Delete needs a confirmation. The positive button runs Invoicedeletetask, and the
				// neutral button only closes the prompt.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							dialog.dismiss();
							new Invoicedeletetask().execute();
							break;

						case DialogInterface.BUTTON_NEUTRAL:
							dialog.dismiss();
							break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Are you sure you want to delete the purchaseorder?").setPositiveButton("Delete", dialogClickListener)
						.setNeutralButton("Cancel", dialogClickListener).show();
				
			}
		});
		
		// Share works only when a network is up. customerDetails must run before the task because
		// doInBackground sends the store fields it fills.
		sharepo.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if( isOnline()){
					dialogoption.dismiss();
					
					customerDetails();
					new ShareDownloadPDFTask().execute();
				
				
				}else{
					if (!isOnline()) {
						Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			
		});
		
		
		// Download follows the same order as share: settings are loaded first, then the task posts
		// the request and opens the returned PDF link.
		downloadpdf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if( isOnline()){
					dialogoption.dismiss();
					customerDetails();
					new QuoteDownloadPDFTask().execute();
				
				}else{
					if (!isOnline()) {
						Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		// Opens a mail form for the selected order. Sending is allowed only after the form's
		// fields pass the checks below.
		emailonly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.po_mail);
				dialog.setTitle(R.string.Mail);
				Button mail=(Button) dialog.findViewById(R.id.mail);
				Button cancel=(Button)dialog.findViewById(R.id.cancel);
				final EditText efrom=(EditText) dialog.findViewById(R.id.email_from);
				final EditText eto=(EditText) dialog.findViewById(R.id.email_to);
				final EditText ecc=(EditText) dialog.findViewById(R.id.email_CC);
				final EditText esub=(EditText) dialog.findViewById(R.id.email_subject);
				final EditText emsg=(EditText) dialog.findViewById(R.id.email_main);
				final EditText smsno=(EditText) dialog.findViewById(R.id.Mobile_no);
				final CheckBox smscheck = (CheckBox) dialog.findViewById(R.id.smscheck);
				// Pre-fills the subject with the purchase-order title and PO number, the sender
				// with the user's e-mail preference, and the recipient with the vendor e-mail of
				// the tapped row.
				esub.setText(getResources().getString(R.string.PurchaseOrder)+" "+getpno);
				efrom.setText(emailid);
				eto.setText(getvenail);
				emsg.setText(R.string.mailpo);
				
				// Ticking the box sets check to "Yes". Unticking it sets check to "No" and resets
				// strval, so a blank mobile field is accepted again.
				smscheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(smscheck.isChecked()){
							Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
							
							 check="Yes";
						}else{
							check="No";
							Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
							strval="yes";
						}
					}
					
				});
				mail.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// strval is recomputed on every press. It turns "no" only when SMS is
						// ticked and the trimmed mobile number is empty.
						strval="yes";
						if(check.equals("Yes")){
							if(smsno.getText().toString().trim().isEmpty()){
								strval="no";
							}
						}
						
						
						if(strval.equals("yes")){
							// All four borders are reset first, so a field marked red by an
							// earlier failed press clears once it is filled.
							efrom.setBackgroundResource(R.drawable.border_layout);
							eto.setBackgroundResource(R.drawable.border_layout);
							esub.setBackgroundResource(R.drawable.border_layout);
							emsg.setBackgroundResource(R.drawable.border_layout);
							validInput=true;
							textfrom=efrom.getText().toString().trim();
							textto=eto.getText().toString().trim();
							textcc=ecc.getText().toString().trim();
							textsub=esub.getText().toString().trim();
							textmain=emsg.getText().toString().trim();
							mobno=smsno.getText().toString().trim();
							emailto = textto;
							// The checks run in a fixed order: sender, recipient, subject,
							// message. The first empty one is marked red with a toast, and
							// validInput=false skips the remaining checks. CC may be empty.
							if(validInput){
								 if(textfrom.isEmpty()){
									Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
									efrom.setBackgroundResource(R.drawable.border_layout_red);
									validInput=false;
								}else{
									validInput=true;
								}
							}
							if(validInput){
								if(textto.isEmpty()){
									eto.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(getActivity(),R.string.validfield, Toast.LENGTH_SHORT).show();
									validInput=false;
								}else{
									validInput=true;
								}
							}
							if(validInput){
								if(textsub.isEmpty()){
									Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
									esub.setBackgroundResource(R.drawable.border_layout_red);
									validInput=false;
								}else{
									validInput=true;
								}
							}
							if(validInput){
								if(textmain.isEmpty()){
									Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
									validInput=false;
									emsg.setBackgroundResource(R.drawable.border_layout_red);
								}else{
									validInput=true;
								}
							}
							if(validInput){
								
								if( isOnline()){
									dialog.dismiss();
									customerDetails();
									// The argument order matters: QuoteMailTask reads params[0] as
									// FROM, params[1] as TO, params[2] as CC, params[3] as subject
									// and params[4] as body.
									new QuoteMailTask().execute(textfrom,textto,textcc,textsub,textmain);
									// The task runs asynchronously, so result printed here is
									// still whatever an earlier request left.
									System.out.println("mail result :"+result);
								}else{
									if (!isOnline()) {
										Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
									}
								}
							}
						
							
						}else{
							// A blank mobile number with SMS ticked shows a toast and keeps check
							// at "Yes", leaving the dialog open for correction.
							Toast.makeText(getActivity(), R.string.validMobile, Toast.LENGTH_SHORT).show();
							check="Yes";
						}
						
					}
					
				});
				
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
					}
				});
				
				dialog.show();
			}
			
		});
		
		// Closes the action dialog without touching the selected-order fields.
		cancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
			}
			
		});
		
		dialogoption.show();
	}
	
	/*
	 * This function is used to convert list to json array
	 */
	public void PODataMail(String poid) {
		// An empty id does nothing. poxml then keeps the JSON of the previously tapped order.
		if (!poid.equals("")) {
			JSONArray jarrItems = new JSONArray();
			// Item rows of the order. As in the list loop, reading starts before any move call, so
			// the cursor must arrive on its first row.
			Cursor cursorExpenseProduct = dataBaseHandler.getPOProductsValue(poid);
			if (cursorExpenseProduct.getCount() != 0) {
				for (int i = 0; i < cursorExpenseProduct.getCount(); i++) {
					JSONObject jsonObjSubTable = new JSONObject();
					String prd_id = cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("ProductID"));
					// Product master data is looked up by the item's product id. When no product
					// row matches, the product values are sent as empty strings.
					Cursor curPro = dataBaseHandler.getProductValue(prd_id);
					try {
						if (curPro.getCount() != 0) {
							pdescription = curPro.getString(curPro.getColumnIndex("Description"));
							createdDate = curPro.getString(curPro.getColumnIndex("CreatedDate"));
							modifiedDate = curPro.getString(curPro.getColumnIndex("ModifiedDate"));
							Stock = curPro.getString(curPro.getColumnIndex("Stock"));
							Inventory = curPro.getString(curPro.getColumnIndex("Inventory"));
							prodSyncId = curPro.getString(curPro.getColumnIndex("ProdSyncId"));
							procode = curPro.getString(curPro.getColumnIndex("ProductCode"));
							actualProductPrice = curPro.getString(curPro.getColumnIndex("ProductPrice"));
							VendorID = curPro.getString(curPro.getColumnIndex("VendorID"));
							MeasureMent = curPro.getString(curPro.getColumnIndex("MeasureMent"));
							posellingprice = curPro.getString(curPro.getColumnIndex("SellingPrice"));
							// A matching product with a null VendorID sends "" instead of null for
							// that key.
							if(VendorID == null){
								VendorID="";
							}
						} else {
							// With no product row, every product value becomes "". The
							// selling-price rule below then turns that "" into "0".
							pdescription = createdDate = modifiedDate = Stock = Inventory = prodSyncId = procode = actualProductPrice = VendorID = MeasureMent = posellingprice = "";
						}
						// A null or empty selling price is sent as "0".
						if(posellingprice == null || posellingprice.isEmpty()){
							posellingprice="0";
						}
						// SellingPrice, MeasureMent, ProductStock, ProductSyncID and ProductCode
						// come from the product table. The remaining keys come from the item row
						// itself, plus the order id passed in.
						jsonObjSubTable.put("SellingPrice",posellingprice);
						jsonObjSubTable.put("MeasureMent",MeasureMent);
						jsonObjSubTable.put("ProductStock", Stock);
						jsonObjSubTable.put("ProductSyncID", prodSyncId);
						jsonObjSubTable.put("ProductCode", procode);
						jsonObjSubTable.put("POID", poid);
						jsonObjSubTable.put("POItemID", cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("POItemID")));
						jsonObjSubTable.put("ProductID", cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("ProductID")));
						jsonObjSubTable.put("ProductPrice",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("ProductPrice")));
						jsonObjSubTable.put("Qty",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("Qty")));
						jsonObjSubTable.put("Discount",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("Discount")));
						jsonObjSubTable.put("ProductName",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("ProductName")));
						jsonObjSubTable.put("PDescription",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("PDescription")));
						jsonObjSubTable.put("TotalAmount",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("TotalAmount")));
						jsonObjSubTable.put("IsDeleted",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("IsDeleted")));
						jsonObjSubTable.put("POItemSyncID", cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("POItemSyncID")));
						jsonObjSubTable.put("SyncStatus",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("SyncStatus")));
						jsonObjSubTable.put("SyncType",cursorExpenseProduct.getString(cursorExpenseProduct.getColumnIndex("SyncType")));
						// The item is added only after every put succeeds. A JSONException drops
						// just this item, and the loop still advances to the next row.
						jarrItems.put(jsonObjSubTable);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}


					// The move sits outside the try, so a failed item never stalls the loop on the
					// same row.
					cursorExpenseProduct.moveToNext();
				}

			}

			JSONObject jsonObjMainTable = new JSONObject();
			
			try {
				System.out.println(jarrItems);
				// The result has the form {"PurchaseOrderItem":[...]}. An order with no item rows
				// yields {"PurchaseOrderItem":[]}.
				jsonObjMainTable.put("PurchaseOrderItem", jarrItems);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			poxml = jsonObjMainTable.toString();
			System.out.println("service and time");

		}

	}
	
	/**
	 * Online means there is active network info that reports both available and connected. Missing
	 * info counts as offline.
	 */
	public boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null) {
			if (connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
				return true;
			}
		}
		return false;
	}
	
	//======================================= Share PDF to others using Share option =======================================
	
		boolean statusDownload;
		/**
		 * Copies the store settings row for the current store id into the detail fields by fixed
		 * column position. Positions 2 to 10 map to e-mail, name, phone, URL, street, city, state,
		 * country and zip, 12 to taxName and 14 to curNm.
		 */
		public void customerDetails() {
			Cursor dbcursor = dataBaseHandler.getSettings(store);
			// Reads start without a move call. With no settings row, every detail field keeps its
			// earlier value, which is initially "".
			if (dbcursor.getCount() != 0) {
				emailId= dbcursor.getString(2);
				storeNm=dbcursor.getString(3);
				phoneNo= dbcursor.getString(4);
				Url= dbcursor.getString(5);
				street= dbcursor.getString(6);
				city= dbcursor.getString(7);
				state= dbcursor.getString(8);
				country= dbcursor.getString(9);
				zipCode= dbcursor.getString(10);
				taxName= dbcursor.getString(12);
				curNm= dbcursor.getString(14);
				
		}
			
			
	}
				/**
				 * Asks the server for a PDF of the selected order, saves it to public storage, and
				 * offers it through the system share chooser. The server's sync ids are written to
				 * the local tables along the way.
				 */
				class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {
	
			@Override
			protected void onPreExecute() {
				Log.d("MyAsyncTask", "MyAsyncTask Started");
				// Creates a new non-cancellable spinner. Because it replaces the shared proDialog
				// field, any later dismiss in this task targets this dialog.
				proDialog = new ProgressDialog(getActivity());
				proDialog.setTitle(R.string.PurchaseOrder);
				proDialog.setMessage(getResources().getString(R.string.sendingmessage));// I put the loading message on string.xml
				proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				proDialog.setCancelable(false);
				proDialog.setCanceledOnTouchOutside(false);
				proDialog.show();
			}
			
				
				@Override
				protected String doInBackground(String... params) {
				
					// A fresh client is created for each run. It is kept in the field so that
					// onPostExecute can shut down its connection manager after a failed reply.
					httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(appurl.getPOmail());
					try {
						
						Log.e("input is goinig here", "((((((((((((((((((((");

						// The 3 is only the initial capacity. The list grows to hold all the pairs
						// added below.
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
						nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
						// PoID carries the local Autoid of the tapped row, not its PoID column.
						nameValuePairs.add(new BasicNameValuePair("PoID", getautoid));
						nameValuePairs.add(new BasicNameValuePair("StoreID", store));
						nameValuePairs.add(new BasicNameValuePair("PONo", getpno));
						nameValuePairs.add(new BasicNameValuePair("PODate", getpodate));
						nameValuePairs.add(new BasicNameValuePair("DeliveryDate", getdelvydate));
						nameValuePairs.add(new BasicNameValuePair("NOTES", getnotes));
						nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
						nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
						// Billing fields come from the store settings read by customerDetails, not
						// from the order's own billing columns.
						nameValuePairs.add(new BasicNameValuePair("BillingAddress", street));
						nameValuePairs.add(new BasicNameValuePair("BillingCity", city));
						nameValuePairs.add(new BasicNameValuePair("BillingState", state));
						nameValuePairs.add(new BasicNameValuePair("BillingZipCode", zipCode));
						nameValuePairs.add(new BasicNameValuePair("BillingCountry", country));
						nameValuePairs.add(new BasicNameValuePair("ShippingAddress", getshipadd));
						nameValuePairs.add(new BasicNameValuePair("ShippingCity", getshipcity));
						nameValuePairs.add(new BasicNameValuePair("ShippingState", getshipstate));
						nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", getshipzip));
						nameValuePairs.add(new BasicNameValuePair("ShippingCountry", getshipcountry));
						nameValuePairs.add(new BasicNameValuePair("Logo", ""));
						nameValuePairs.add(new BasicNameValuePair("VendorID", getvendorid));
						nameValuePairs.add(new BasicNameValuePair("VendorName", getvname));
						nameValuePairs.add(new BasicNameValuePair("VEmail", getvenail));
						nameValuePairs.add(new BasicNameValuePair("VPhone", getvphone));
						nameValuePairs.add(new BasicNameValuePair("VAddress", getvaddress));
						nameValuePairs.add(new BasicNameValuePair("VCity", getvcity));
						nameValuePairs.add(new BasicNameValuePair("VZip", getvzip));
						nameValuePairs.add(new BasicNameValuePair("VState", getvstate));
						nameValuePairs.add(new BasicNameValuePair("VCountry", getvcountry));
						nameValuePairs.add(new BasicNameValuePair("Notes", getnotes));
						nameValuePairs.add(new BasicNameValuePair("SubTotal", getsubtotal));
						nameValuePairs.add(new BasicNameValuePair("TaxRate", gettaxrate));
						nameValuePairs.add(new BasicNameValuePair("TaxAmount", gettaxamount));
						nameValuePairs.add(new BasicNameValuePair("Discount", getdiscount));
						nameValuePairs.add(new BasicNameValuePair("GrandTotal", getgrandtotal));
						nameValuePairs.add(new BasicNameValuePair("Status", getstatus));
						nameValuePairs.add(new BasicNameValuePair("CreateDate", getcreatedate));
						nameValuePairs.add(new BasicNameValuePair("CreatedBy", getcreateby));
						nameValuePairs.add(new BasicNameValuePair("ModifiedBy", getmodiby));
						nameValuePairs.add(new BasicNameValuePair("ModifyDate", getmodidate));
						// POItemXML carries the JSON built by PODataMail for the same tapped
						// order, and IsDeleted is always sent as "false".
						nameValuePairs.add(new BasicNameValuePair("POItemXML", poxml));
	                    nameValuePairs.add(new BasicNameValuePair("IsDeleted", "false"));
						nameValuePairs.add(new BasicNameValuePair("POSyncId", getposyncid));
						nameValuePairs.add(new BasicNameValuePair("Currency", getcurrency));
						nameValuePairs.add(new BasicNameValuePair("SyncStatus", getSyncstatus));
						nameValuePairs.add(new BasicNameValuePair("SyncType", getSynctype));
						nameValuePairs.add(new BasicNameValuePair("ShippingAddressRequired", getshipreq));
						nameValuePairs.add(new BasicNameValuePair("ShippingTotal", getshiptotal));
						nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
						System.out.println(nameValuePairs);
						
						Log.e("pairs are going here", "::::" + nameValuePairs);
						// The form is encoded as utf-8, as the mail task does.
						httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
						// The reply is read line by line, with "\n" appended after each line, into
						// the shared result field.
						HttpResponse response = httpClient.execute(httpPost);
						System.out.println("update" + response);

						BufferedReader reader = new BufferedReader(
								new InputStreamReader(
										response.getEntity().getContent()));

						StringBuilder builder = new StringBuilder();

						for (String line = null; (line = reader.readLine()) != null;) {
							builder.append(line).append("\n");
						}

						reader.close();
						result = builder.toString();
						System.out.println(result);

					} catch (UnsupportedEncodingException e) {
						// Any failure dismisses the spinner and cancels the task. A cancelled
						// AsyncTask does not call onPostExecute, so no sync update or download
						// follows.
						e.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					} catch (IOException e) {
						e.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					} catch (Exception e) {
						Log.e("", "Error connecting to Server " + e.toString());
						proDialog.dismiss();
						cancel(true);
					}

					return result;
				}
							@Override
							protected void onProgressUpdate(Integer... progress) {
							}

							@Override
							protected void onPostExecute(String result) {
							
								Log.e("Result is", "result" + result);
								
								try {
									// The reply must be a JSON object whose "success" value is
									// compared as the string "200". Any other value, such as
									// "500", takes the else branch.
									JSONObject object = new JSONObject(result);
									String res = object.getString("success");
									System.out.println(res);
									// Each POReturn entry marks its local order with status "I"
									// and stores the returned POSyncId under the current store.
									if (res.equals("200")) {
										System.out.println("yes");
										JSONArray pobject=object.getJSONArray("POReturn");
										int length=pobject.length();
										for(int i=0;i<length;i++){
											JSONObject pobj=pobject.getJSONObject(i);
											String syncid=pobj.getString("POSyncId");
											String poid=pobj.getString("POID");
											Boolean upResult=dataBaseHandler.UpdatePOSyncStatus(store,poid,"I",syncid);
											System.out.println("Email cust upResult :"+upResult);
											
										}
										
									}

									// The three return arrays are read in sequence. If one is
									// absent, getJSONArray throws JSONException, which skips the
									// remaining updates and the download.
									if (res.equals("200")) {
										System.out.println("yes");
										JSONArray porobject = object.getJSONArray("ProductReturn");
										int porlength = porobject.length();
										for (int j = 0; j < porlength; j++) {
											JSONObject problect = porobject.getJSONObject(j);
											String prosyncid = problect.getString("ProductSyncId");
											String proid = problect.getString("Productid");

											Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, proid, "I", prosyncid);
											System.out.println("Email Prod upResult :" + upResult);

										}
									}
									if (res.equals("200")) {
										System.out.println("yes");
										JSONArray pobjarray = object.getJSONArray("POItemsReturn");
										int porlength = pobjarray.length();
										for (int j = 0; j < porlength; j++) {
											JSONObject pobjec = pobjarray.getJSONObject(j);
											String pobsyncid = pobjec.getString("POItemSyncID");
											String poisyt = pobjec.getString("POItemID");

											dataBaseHandler.UpdatePOITEMSyncStatus(poisyt,"I",pobsyncid);
										}
									}

									System.out.println(res);
									if (res.equals("200")) {
										System.out.println("yes");
										// On success, "msg" holds the URL of the generated PDF
										// that the download fetches.
										String msgUrl = object
												.getString("msg");
										System.out.println("msgUrl :" + msgUrl);
										Log.e("msg url", msgUrl);

										
										// Download the file unless statusDownload is set
										if (statusDownload != true) {
											// code for downloading file
											Calendar c = Calendar.getInstance();
											// The file name is the minute-precision timestamp plus
											// "_PO_" plus the PO number, so PO 15 gives a name
											// ending in "_PO_15.pdf". A second share of the same
											// order within the same minute finds this file already
											// present.
											SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
											String formattedDate = df.format(c.getTime());
											final File myFile = new File(getAlbumStorageDir("bahaquotePdf"),
													formattedDate + "_PO_"
															+ getpno + ".pdf");

											// When the file already exists nothing is downloaded,
											// and the spinner is dismissed on this path.
											if (myFile.isFile()) {
												// When the file exists, only the spinner is closed.
												// No share chooser opens on this path.
												proDialog.dismiss();
											}
											if (!myFile.isFile()) // preventing
																	// reDownload
												// code for downloading file
												// Uri for URL : msgUrl(String)
												// , for file path : myFile
												// (File)
												{
												// The system DownloadManager fetches msgUrl straight
												// into myFile with its notification hidden. The
												// spinner stays up until the completion broadcast
												// arrives.
												DownloadManager dm = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);

												DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msgUrl));
												request.setDestinationUri(Uri.fromFile(myFile));
												request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
								
											    // On the completion broadcast the receiver
											    // unregisters itself, so it runs once. It closes the
											    // spinner and opens the share chooser only if the
											    // file is present.
											    BroadcastReceiver onComplete=new BroadcastReceiver() {
											    	
												      public void onReceive(Context ctxt, Intent intent) {
												    	  getActivity().unregisterReceiver(this);
												    	  proDialog.dismiss();
															if(myFile.exists())
															{
													    	  	  Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
													    	  	  emailIntent.setType("application/pdf");
														   	  	  emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + myFile));
														   	  	  emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing File");
													    		  emailIntent.putExtra(Intent.EXTRA_TEXT, "PurchaseOrder");
													    		  startActivity(Intent.createChooser(emailIntent, "PurchaseOrder"));
														    	  }
												      }				      
															
												    };
												    // The receiver is registered before the request is
												    // enqueued, so a fast download cannot finish before
												    // anyone is listening.
												    getActivity().registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
												dm.enqueue(request);
												
											}

										}

									} else {
										System.out.println("no");
										// On a non-200 reply the connection manager is shut down,
										// and the spinner is closed on this path.
										proDialog.dismiss();
										httpClient.getConnectionManager().shutdown();
										Toast.makeText(getActivity(),R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
									}

								} catch (JSONException e) {
									// A malformed reply or a missing return array lands here. The
									// spinner is closed and the client shut down, and no toast is
									// shown.
									proDialog.dismiss();
									e.printStackTrace();
									httpClient.getConnectionManager().shutdown();
								}
							}
						}

					
						
					/*	Method for Fetching Path of Album Storage directory
					 */

					public File getAlbumStorageDir(String albumName) {
							// Builds the path albumName inside a "bahaquote" folder under public
							// external storage and tries to create it.
							File file = new File(Environment
									.getExternalStoragePublicDirectory("/bahaquote/"),
									albumName);
							// mkdirs also returns false when the folder already exists, so the log
							// line appears on every call after the first. The File is returned
							// either way.
							if (!file.mkdirs()) {
								Log.e("SignaturePad", "Directory not created");
							}
							return file;
						}
	
	
	

		/**
		 * Sends the same PDFURL request as the share task. On success it hands the returned link
		 * to a viewer instead of saving the file, then closes the host activity.
		 */
		class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

			
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.PurchaseOrder);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));// I put the loading message on string.xml
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		
			
			@Override
			protected String doInBackground(String... params) {

				// As in the share task, the client is kept in the field for the shutdown calls in
				// onPostExecute.
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getPOmail());
				try {
					
					Log.e("input is goinig here", "((((((((((((((((((((");

					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
					nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
					nameValuePairs.add(new BasicNameValuePair("PoID", getautoid));
					nameValuePairs.add(new BasicNameValuePair("StoreID", store));
					nameValuePairs.add(new BasicNameValuePair("PONo", getpno));
					nameValuePairs.add(new BasicNameValuePair("PODate", getpodate));
					nameValuePairs.add(new BasicNameValuePair("DeliveryDate", getdelvydate));
					nameValuePairs.add(new BasicNameValuePair("NOTES", getnotes));
					nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
					nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
					nameValuePairs.add(new BasicNameValuePair("BillingAddress", street));
					nameValuePairs.add(new BasicNameValuePair("BillingCity", city));
					nameValuePairs.add(new BasicNameValuePair("BillingState", state));
					nameValuePairs.add(new BasicNameValuePair("BillingZipCode", zipCode));
					nameValuePairs.add(new BasicNameValuePair("BillingCountry", country));
					nameValuePairs.add(new BasicNameValuePair("ShippingAddress", getshipadd));
					nameValuePairs.add(new BasicNameValuePair("ShippingCity", getshipcity));
					nameValuePairs.add(new BasicNameValuePair("ShippingState", getshipstate));
					nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", getshipzip));
					nameValuePairs.add(new BasicNameValuePair("ShippingCountry", getshipcountry));
					nameValuePairs.add(new BasicNameValuePair("Logo", ""));
					nameValuePairs.add(new BasicNameValuePair("VendorID", getvendorid));
					nameValuePairs.add(new BasicNameValuePair("VendorName", getvname));
					nameValuePairs.add(new BasicNameValuePair("VEmail", getvenail));
					nameValuePairs.add(new BasicNameValuePair("VPhone", getvphone));
					nameValuePairs.add(new BasicNameValuePair("VAddress", getvaddress));
					nameValuePairs.add(new BasicNameValuePair("VCity", getvcity));
					nameValuePairs.add(new BasicNameValuePair("VZip", getvzip));
					nameValuePairs.add(new BasicNameValuePair("VState", getvstate));
					nameValuePairs.add(new BasicNameValuePair("VCountry", getvcountry));
					nameValuePairs.add(new BasicNameValuePair("Notes", getnotes));
					nameValuePairs.add(new BasicNameValuePair("SubTotal", getsubtotal));
					nameValuePairs.add(new BasicNameValuePair("TaxRate", gettaxrate));
					nameValuePairs.add(new BasicNameValuePair("TaxAmount", gettaxamount));
					nameValuePairs.add(new BasicNameValuePair("Discount", getdiscount));
					nameValuePairs.add(new BasicNameValuePair("GrandTotal", getgrandtotal));
					nameValuePairs.add(new BasicNameValuePair("Status", getstatus));
					nameValuePairs.add(new BasicNameValuePair("CreateDate", getcreatedate));
					nameValuePairs.add(new BasicNameValuePair("CreatedBy", getcreateby));
					nameValuePairs.add(new BasicNameValuePair("ModifiedBy", getmodiby));
					nameValuePairs.add(new BasicNameValuePair("ModifyDate", getmodidate));
					nameValuePairs.add(new BasicNameValuePair("POItemXML", poxml));
                    nameValuePairs.add(new BasicNameValuePair("IsDeleted", "false"));
					nameValuePairs.add(new BasicNameValuePair("POSyncId", getposyncid));
					nameValuePairs.add(new BasicNameValuePair("Currency", getcurrency));
					nameValuePairs.add(new BasicNameValuePair("SyncStatus", getSyncstatus));
					nameValuePairs.add(new BasicNameValuePair("SyncType", getSynctype));
					nameValuePairs.add(new BasicNameValuePair("ShippingAddressRequired", getshipreq));
					nameValuePairs.add(new BasicNameValuePair("ShippingTotal", getshiptotal));
					nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
					System.out.println(nameValuePairs);
					
					Log.e("pairs are going here", "::::" + nameValuePairs);
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
					HttpResponse response = httpClient.execute(httpPost);
					System.out.println("update" + response);

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(
									response.getEntity().getContent()));

					StringBuilder builder = new StringBuilder();

					for (String line = null; (line = reader.readLine()) != null;) {
						builder.append(line).append("\n");
					}

					reader.close();
					result = builder.toString();
					System.out.println(result);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					proDialog.dismiss();
					cancel(true);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					proDialog.dismiss();
					cancel(true);
				} catch (IOException e) {
					e.printStackTrace();
					proDialog.dismiss();
					cancel(true);
				} catch (Exception e) {
					Log.e("", "Error connecting to Server " + e.toString());
					proDialog.dismiss();
					cancel(true);
				}

				return result;
			}
			
						@Override
						protected void onProgressUpdate(Integer... progress) {
						}

						@Override
						protected void onPostExecute(String result) {
							// The spinner is closed before parsing, so it goes away on both
							// success and failure replies.
							proDialog.dismiss();
							Log.e("Result is", "result" + result);
							try {
								JSONObject object = new JSONObject(result);
								String res = object.getString("success");
								System.out.println(res);
								// Writes the same "I" sync status and returned ids for orders,
								// products and items as the share task.
								if (res.equals("200")) {
									System.out.println("yes");
									JSONArray pobject=object.getJSONArray("POReturn");
									int length=pobject.length();
									for(int i=0;i<length;i++){
										JSONObject pobj=pobject.getJSONObject(i);
										String syncid=pobj.getString("POSyncId");
										String poid=pobj.getString("POID");
										Boolean upResult=dataBaseHandler.UpdatePOSyncStatus(store,poid,"I",syncid);
										System.out.println("Email cust upResult :"+upResult);
										
									}
									
								}

								if (res.equals("200")) {
									System.out.println("yes");
									JSONArray porobject = object.getJSONArray("ProductReturn");
									int porlength = porobject.length();
									for (int j = 0; j < porlength; j++) {
										JSONObject problect = porobject.getJSONObject(j);
										String prosyncid = problect.getString("ProductSyncId");
										String proid = problect.getString("Productid");

										Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, proid, "I", prosyncid);
										System.out.println("Email Prod upResult :" + upResult);

									}
								}
								if (res.equals("200")) {
									System.out.println("yes");
									JSONArray pobjarray = object.getJSONArray("POItemsReturn");
									int porlength = pobjarray.length();
									for (int j = 0; j < porlength; j++) {
										JSONObject pobjec = pobjarray.getJSONObject(j);
										String pobsyncid = pobjec.getString("POItemSyncID");
										String poisyt = pobjec.getString("POItemID");

										dataBaseHandler.UpdatePOITEMSyncStatus(poisyt,"I",pobsyncid);
									}
								}

								System.out.println(res);
								if (res.equals("200")) {
									System.out.println("yes");
									String msgUrl = object
											.getString("msg");
									System.out.println("msgUrl :" + msgUrl);
									Log.e("msg url", msgUrl);

									// Open the PDF URL unless statusDownload is set
									if (statusDownload != true) {
										   // The PDF URL is opened through ACTION_VIEW, letting
										   // any installed app that handles the link show it.
										   Intent intent =new Intent(Intent.ACTION_VIEW,Uri.parse(msgUrl));
						                startActivity(intent);
									   }
									 
									// Finishes the host activity after a "200" reply, whether or
									// not the viewer was started.
									getActivity().finish();
								} else {
									System.out.println("no");
									// A non-200 reply shuts down the client and shows a retry
									// toast. The activity stays open.
									httpClient.getConnectionManager().shutdown();

									Toast.makeText(getActivity(),R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
								}

							} catch (JSONException e) {
								proDialog.dismiss();
								e.printStackTrace();
								httpClient.getConnectionManager().shutdown();
							}
						}
					}

		
		
		 /**
		  * Posts an EMAIL action for the selected order with the form values from the mail dialog.
		  * On success it restarts the purchase-order list screen.
		  */
		 class QuoteMailTask extends AsyncTask<String, Integer, String> {
				protected void onPreExecute() {
					Log.d("MyAsyncTask", "MyAsyncTask Started");
					proDialog = new ProgressDialog(getActivity());
					// The spinner reuses the Invoice string as its title, while the download tasks
					// use the PurchaseOrder string.
					proDialog.setTitle(R.string.Invoice);
					proDialog.setMessage(getResources().getString(R.string.sendingmessage));// I put the loading message on string.xml
					proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					proDialog.setCancelable(false);
					proDialog.setCanceledOnTouchOutside(false);
					proDialog.show();
				}

				@Override
				protected String doInBackground(String... params) {

					httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(appurl.getPOmail());
					try {
						
						Log.e("input is goinig here", "((((((((((((((((((((");

						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
						nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
						nameValuePairs.add(new BasicNameValuePair("PoID", getautoid));
						nameValuePairs.add(new BasicNameValuePair("StoreID", store));
						nameValuePairs.add(new BasicNameValuePair("PONo", getpno));
						nameValuePairs.add(new BasicNameValuePair("PODate", getpodate));
						nameValuePairs.add(new BasicNameValuePair("DeliveryDate", getdelvydate));
						// The varargs come in the order set at the execute call: from, to, cc,
						// subject, body.
						nameValuePairs.add(new BasicNameValuePair("TO", params[1]));
						nameValuePairs.add(new BasicNameValuePair("FROM", params[0]));
						nameValuePairs.add(new BasicNameValuePair("CC", params[2]));
						nameValuePairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
						// The typed message goes under "NOTES", while the order's stored notes go
						// under "Notes" further down. Both keys are sent.
						nameValuePairs.add(new BasicNameValuePair("NOTES", params[4]));
						nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
						// StoreEmail here is the logged-in user's e-mail preference, not the
						// settings e-mail that the PDF tasks send.
						nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailid));
						// Unlike the PDF tasks, billing fields here come from the tapped order's
						// own columns. Only the store name comes from customerDetails.
						nameValuePairs.add(new BasicNameValuePair("BillingAddress", getbilladd));
						nameValuePairs.add(new BasicNameValuePair("BillingCity", getbilcity));
						nameValuePairs.add(new BasicNameValuePair("BillingState", getbilstate));
						nameValuePairs.add(new BasicNameValuePair("BillingZipCode", getbilzip));
						nameValuePairs.add(new BasicNameValuePair("BillingCountry", getbilcountry));
						nameValuePairs.add(new BasicNameValuePair("ShippingAddress", getshipadd));
						nameValuePairs.add(new BasicNameValuePair("ShippingCity", getshipcity));
						nameValuePairs.add(new BasicNameValuePair("ShippingState", getshipstate));
						nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", getshipzip));
						nameValuePairs.add(new BasicNameValuePair("ShippingCountry", getshipcountry));
						nameValuePairs.add(new BasicNameValuePair("Logo", ""));
						nameValuePairs.add(new BasicNameValuePair("VendorID", getvendorid));
						nameValuePairs.add(new BasicNameValuePair("VendorName", getvcompny));
						nameValuePairs.add(new BasicNameValuePair("VEmail", getvenail));
						nameValuePairs.add(new BasicNameValuePair("VPhone", getvphone));
						nameValuePairs.add(new BasicNameValuePair("VAddress", getvaddress));
						nameValuePairs.add(new BasicNameValuePair("VCity", getvcity));
						nameValuePairs.add(new BasicNameValuePair("VZip", getvzip));
						nameValuePairs.add(new BasicNameValuePair("VState", getvstate));
						nameValuePairs.add(new BasicNameValuePair("VCountry", getvcountry));
						nameValuePairs.add(new BasicNameValuePair("Notes", getnotes));
						nameValuePairs.add(new BasicNameValuePair("SubTotal", getsubtotal));
						nameValuePairs.add(new BasicNameValuePair("TaxRate", gettaxrate));
						// TaxName is sent only by this task. The PDF requests leave it out.
						nameValuePairs.add(new BasicNameValuePair("TaxName", gettaxname));
						nameValuePairs.add(new BasicNameValuePair("TaxAmount", gettaxamount));
						nameValuePairs.add(new BasicNameValuePair("Discount", getdiscount));
						nameValuePairs.add(new BasicNameValuePair("GrandTotal", getgrandtotal));
						nameValuePairs.add(new BasicNameValuePair("Status", getstatus));
						nameValuePairs.add(new BasicNameValuePair("CreateDate", getcreatedate));
						nameValuePairs.add(new BasicNameValuePair("CreatedBy", getcreateby));
						nameValuePairs.add(new BasicNameValuePair("ModifiedBy", getmodiby));
						nameValuePairs.add(new BasicNameValuePair("ModifyDate", getmodidate));
						nameValuePairs.add(new BasicNameValuePair("POItemXML", poxml));
                        nameValuePairs.add(new BasicNameValuePair("IsDeleted", "false"));
						nameValuePairs.add(new BasicNameValuePair("POSyncId", getposyncid));
						nameValuePairs.add(new BasicNameValuePair("Currency", getcurrency));
						nameValuePairs.add(new BasicNameValuePair("SyncStatus", getSyncstatus));
						nameValuePairs.add(new BasicNameValuePair("SyncType", getSynctype));
						nameValuePairs.add(new BasicNameValuePair("ShippingAddressRequired", getshipreq));
						nameValuePairs.add(new BasicNameValuePair("ShippingTotal", getshiptotal));
						nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
						System.out.println(nameValuePairs);
						
						Log.e("pairs are going here", "::::" + nameValuePairs);
						Log.e("pairs are", "pairs"+appurl.getPOmail()+"URL"+nameValuePairs);
						httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"utf-8"));
						HttpResponse response = httpClient.execute(httpPost);
						System.out.println("update" + response);

						BufferedReader reader = new BufferedReader(
								new InputStreamReader(
										response.getEntity().getContent()));

						StringBuilder builder = new StringBuilder();

						for (String line = null; (line = reader.readLine()) != null;) {
							builder.append(line).append("\n");
						}

						reader.close();
						result = builder.toString();
						System.out.println(result);

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					} catch (IOException e) {
						e.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					} catch (Exception e) {
						Log.e("", "Error connecting to Server " + e.toString());
						proDialog.dismiss();
						cancel(true);
					}

					return result;
				}

				@Override
				protected void onProgressUpdate(Integer... progress) {
				}

				@Override
				protected void onPostExecute(String result) {
					proDialog.dismiss();
					Log.e("Result is", "result" + result);
					try {
						JSONObject object = new JSONObject(result);
						String res = object.getString("success");
						System.out.println(res);
						// Sync ids from the reply are written back exactly as in the two PDF
						// tasks.
						if (res.equals("200")) {
							System.out.println("yes");
							JSONArray pobject=object.getJSONArray("POReturn");
							int length=pobject.length();
							for(int i=0;i<length;i++){
								JSONObject pobj=pobject.getJSONObject(i);
								String syncid=pobj.getString("POSyncId");
								String poid=pobj.getString("POID");
								Boolean upResult=dataBaseHandler.UpdatePOSyncStatus(store,poid,"I",syncid);
								System.out.println("Email cust upResult :"+upResult);
								
							}
							
						}
						
						if (res.equals("200")) {
							System.out.println("yes");
							JSONArray porobject = object.getJSONArray("ProductReturn");
							int porlength = porobject.length();
							for (int j = 0; j < porlength; j++) {
								JSONObject problect = porobject.getJSONObject(j);
								String prosyncid = problect.getString("ProductSyncId");
								String proid = problect.getString("Productid");
								Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, proid, "I", prosyncid);
								System.out.println("Email Prod upResult :" + upResult);

							}
						}

						if (res.equals("200")) {
							System.out.println("yes");
							JSONArray pobjarray = object.getJSONArray("POItemsReturn");
							int porlength = pobjarray.length();
							for (int j = 0; j < porlength; j++) {
								JSONObject pobjec = pobjarray.getJSONObject(j);
								String pobsyncid = pobjec.getString("POItemSyncID");
								String poisyt = pobjec.getString("POItemID");

								dataBaseHandler.UpdatePOITEMSyncStatus(poisyt,"I",pobsyncid);
							}
						}
						System.out.println(res);
						if (res.equals("200")) {
							System.out.println("yes");	
							// On success a toast confirms the mail, then the list screen starts.
							Toast.makeText(getActivity(), R.string.PurchaseOrderMailedSuccessfully, Toast.LENGTH_SHORT).show();
							proDialog.dismiss();
							Intent in=new Intent(getActivity(),PurchaseOrderList.class);
							// NEW_TASK with CLEAR_TASK starts PurchaseOrderList as the only
							// activity in a new task, so back does not return to this screen.
							in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				            startActivity(in);
							getActivity().finish();
							
						} else {
							System.out.println("no");
							// A failed reply leaves the mail dialog closed, because it was
							// dismissed before the task started.
							httpClient.getConnectionManager().shutdown();
							Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						proDialog.dismiss();
						e.printStackTrace();
						httpClient.getConnectionManager().shutdown();
					}
				}

			}
		 
	/**
	 * Collects the tapped order's items and header fields into an intent and opens
	 * PurchaseOrderDetail, replacing the current activity. All database work happens in
	 * onPostExecute.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.PurchaseOrder);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));// I put the loading message
																		// on string.xml
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// No background work: the shared result is returned unchanged.
			return result;
			
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {
			
			System.out.println("onpost");
			proDialog.dismiss();
			
			try {
			
				// The lists are recreated on every run, so items from a previously edited order
				// never carry over.
				Productcode=new ArrayList<String>();
				PnEId=new ArrayList<String>();
				Productid=new ArrayList<String>();
				Productname=new ArrayList<String>();
				Productnote=new ArrayList<String>();
				Productqty=new ArrayList<String>();
				Producttax=new ArrayList<String>();
				Productprice=new ArrayList<String>();
				Productgrandtotal=new ArrayList<String>();
				QuoteProductid=new ArrayList<String>();
				 Productidnew=new ArrayList<String>();
				 Productqtynew=new ArrayList<String>();
				
				// The first cursor supplies parallel lists of product id and quantity. Index j of
				// Productidnew matches index j of Productqtynew.
				Cursor db_productqty=dataBaseHandler.getPOProductsQty(getautoid);
				if(db_productqty.getCount()!=0){
					for(int j=0;j<db_productqty.getCount();j++){
						String sizeproid=db_productqty.getString(db_productqty.getColumnIndex("ProductID"));
						Productidnew.add(sizeproid);	
						String sizeproqty=db_productqty.getString(db_productqty.getColumnIndex("Qty"));
						Productqtynew.add(sizeproqty);	
						db_productqty.moveToNext();
					}

				}
		
				// The second cursor fills ten parallel lists, one entry per item row in cursor
				// order. Index i refers to the same item in every list.
				Cursor db_product=dataBaseHandler.getPOProductsValue(getautoid);
				if(db_product.getCount() != 0){
						for(int i=0;i<db_product.getCount();i++){	
							
							String pprice=db_product.getString(db_product.getColumnIndex("ProductPrice"));
							
							Productprice.add(pprice);
							
							String quoteprodid=db_product.getString(db_product.getColumnIndex("POItemID"));
							PnEId.add(quoteprodid);
							
							// Both Productcode and QuoteProductid receive the PDescription column,
							// under the keys the detail screen is given.
							String prodcode=db_product.getString(db_product.getColumnIndex("PDescription"));
							Productcode.add(prodcode);
								
							String prid=db_product.getString(db_product.getColumnIndex("PDescription"));
							QuoteProductid.add(prid);
							
							String prodid=db_product.getString(db_product.getColumnIndex("ProductID"));
							Productid.add(prodid);
							
							String prodname=db_product.getString(db_product.getColumnIndex("ProductName"));
							Productname.add(prodname);
							
							// The note entry is always "", so Productnote keeps its length equal
							// to the other lists.
							String prodnote="";
							Productnote.add(prodnote);
							
							String quoteqty=db_product.getString(db_product.getColumnIndex("Qty"));
							Productqty.add(quoteqty);
							
							// Producttax holds the item's Discount column.
							String quoteprodtax=db_product.getString(db_product.getColumnIndex("Discount"));
							Producttax.add(quoteprodtax);
							
							String quoteptot=db_product.getString(db_product.getColumnIndex("TotalAmount"));
							Productgrandtotal.add(quoteptot);
					
						db_product.moveToNext();
					}
					// prono is the number of item rows, for example 3 for three items. With no
					// items it keeps its earlier value, which starts at 0.
					prono=db_product.getCount();
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			// Every value the detail screen receives is packed here under a key that matches its
			// field name.
			Intent in=new Intent(getActivity(),PurchaseOrderDetail.class);
			in.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			in.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
			in.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			in.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			in.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			in.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			in.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			in.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			in.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			in.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			in.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
			in.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
			
			in.putExtra("getautoid", getautoid);
			in.putExtra("getpoid", getpoid);
			in.putExtra("getstoreid", getstoreid);
			in.putExtra("getpno", getpno);
			in.putExtra("getpodate", getpodate);
			in.putExtra("getdelvydate", getdelvydate);
			in.putExtra("getstorename", getstorename);
			in.putExtra("getstoremail", getstoremail);
			in.putExtra("getbilladd", getbilladd);
			in.putExtra("getbilcity", getbilcity);
			in.putExtra("getbilstate", getbilstate);
			in.putExtra("getbilzip", getbilzip);
			in.putExtra("getbilcountry", getbilcountry);
			in.putExtra("getshipadd", getshipadd);
			in.putExtra("getshipcity", getshipcity);
			in.putExtra("getshipstate", getshipstate);
			in.putExtra("getshipzip", getshipzip);
			in.putExtra("getshipcountry", getshipcountry);
			in.putExtra("getlogo", getlogo);
			in.putExtra("getvendorid",getvendorid);
			in.putExtra("getvcompny",getvcompny);
			System.out.println("getvenail :"+getvenail);
			in.putExtra("getvenail",getvenail);
			in.putExtra("getvaddress",getvaddress);
			in.putExtra("getvcity",getvcity);
			in.putExtra("getvstate",getvstate);
			in.putExtra("getvzip",getvzip);
			in.putExtra("getvcountry",getvcountry);
			in.putExtra("getvphone",getvphone);
			in.putExtra("getnotes",getnotes);
			// The item count is sent as a string, for example "3".
			in.putExtra("prono", String.valueOf(prono));
			in.putExtra("getsubtotal", getsubtotal);
			in.putExtra("gettaxname", gettaxname);
			in.putExtra("gettaxrate", gettaxrate);
			in.putExtra("gettaxamount", gettaxamount);
			in.putExtra("getdiscount", getdiscount);
			in.putExtra("getgrandtotal", getgrandtotal);
		    in.putExtra("getstatus", getstatus);
		    in.putExtra("getcreatedate", getcreatedate);
		    in.putExtra("getcreateby", getcreateby);
		    in.putExtra("getmodiby", getmodiby);
			in.putExtra("getmodidate", getmodidate);
			in.putExtra("getisdeleted", getisdeleted);
			in.putExtra("getposyncid", getposyncid);
			in.putExtra("getcurrency", getcurrency);
			in.putExtra("getSyncstatus", getSyncstatus);
			in.putExtra("getSynctype", getSynctype);
			in.putExtra("getshipreq", getshipreq);
			in.putExtra("getweb", getweb);
			in.putExtra("getshiptotal", getshiptotal);

			startActivity(in);
			// Finishing after the start replaces this screen with the detail screen.
			getActivity().finish();

		}

	}
	
	
	
	/**
	 * Deletes the selected order from the local database only, then reloads the list. No server
	 * call is made.
	 */
	class Invoicedeletetask extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.deletingmessage));// I put the loading message
																		// on string.xml
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return result;
			
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				// The delete runs on the UI thread, keyed by the Autoid of the tapped row. A false
				// result shows the retry toast.
				boolean delResult=dataBaseHandler.deletePOList(getautoid);
				System.out.println("delResult :"+delResult);
				if(delResult){
					System.out.println("yes");
				}else{
					System.out.println("no");
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			
			// Calling onResume directly rebuilds the adapter and starts a new list task, so a
			// deleted row disappears at once.
			onResume();
				
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

	}

}

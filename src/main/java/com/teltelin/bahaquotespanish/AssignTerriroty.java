/*
 * Lets the user tick customers loaded from the local database and assign them a territory chosen
 * from a dialog. onResume clears the row arrays and runs Task2, and resumesearch does the same
 * with TaskSearchList and the trimmed search word. Neither task works in the background: each
 * queries the database in onPostExecute on the UI thread, fills the shared parallel arrays, and
 * turns each slot with a non-null email into a usercustomer_model in rowItems, the list behind the
 * adapter. The Done button of userList's dialog updates or inserts a territory row for each
 * checked customer, then reloads through onResume. UserCustomerSuccess posts assignment data to
 * the server and, on a "200" reply, updates local customer rows for the selectedCustomers that
 * Done left behind.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for assigning a territory to customers picked in a multi-choice list. Rows come from the
 * local database and are held in arrays that start with 800 slots.
 */
public class AssignTerriroty extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	
	/**
	 * store and userid are read from default shared preferences in onCreate and are null when
	 * absent; result holds the last reply body from UserCustomerSuccess and is also what
	 * TaskSearchList hands to its onPostExecute.
	 */
	String store,userid,result;
	ListView listView;
	/**
	 * Sent to the server as DataXML and AssignID by UserCustomerSuccess; CreatedBy is also the
	 * value written to each local customer after a successful reply.
	 */
	String UserCustSuccess,CreatedBy;
	
	ImageButton addcus,search;
	Button home,act,b2,inact;
	HttpClient httpClient;
	EditText searchedit;
	Spinner userSpin;
	String userstr,backsearch;
	
	Spinner criteria;
	DataBaseHandler dataBaseHandler;
 
	/**
	 * The four arrays are filled in parallel and share one index. The unfiltered load grows them to
	 * fit its cursor; a longer search cursor would still overrun them with an
	 * ArrayIndexOutOfBoundsException, which the surrounding catch then swallows.
	 */
	public String[] CustId = new String[800];
	public String[] CompanyEmail = new String[800];
	public String[] CompanyName = new String[800];
	public String[] UserName = new String[800];
	/**
	 * Territory ID used by the Done button. The spinner listener sets it, but userList() first
	 * leaves it holding the last TerID read from the cursor. Done reads the spinner's current
	 * selection into it before writing, so that leftover value is not written.
	 */
	String getTeritoryID = "";

	UsercustomerListViewAdapter adapter;
	String spin,searchword;
	String actstatus = "1";
	String status;
	List<usercustomer_model> rowItems;
	String[] search_array;
	/**
	 * One progress dialog is shared by all three tasks, and each onPreExecute replaces it, so a
	 * task dismisses whichever dialog was created last.
	 */
	ProgressDialog proDialog;
	App_Url appurl = App_Url.getInstance();
		List<String> userlist;
		List<String> userlistid;
		String itemValue,fromquote,defDate;
		 Context context = this;
	   	 String title,reports,colName;
			String searchintent = "";
			MyApp app = MyApp.getInstance();
			LinearLayout acttab;
		ArrayAdapter dataAdapter1 ;

	  /**
	   * Task2 sets this to the TerName of the last listed customer that already has an assignment;
	   * with no such customer it keeps its earlier value.
	   */
	  String getTerID = "";
	int position ;
	String assistant;
	String assistantno,shipcountry,shipcity,shipstate,shipzip,shipadd,createdby,usermail,username,birthdate,billingadd,companyname,billadd,billcountry,billcity,billstate,billzip;
	String discription,mobile,phone,fax,Shipingadd,cusid;
	/**
	 * Built by the Done button from the checked rows and read by UserCustomerSuccess on a "200"
	 * reply, so Done must have run before that task finishes.
	 */
	ArrayList<usercustomer_model> selectedCustomers;
	private GestureDetector gestureDetector;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercustomer);
		System.out.println("OnCreate");
		try{

			Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
				setSupportActionBar(mToolbar);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowHomeEnabled(true);

				 // Month/day/year with a US locale; taken once in onCreate and stored with each
				 // new assignment row.
				 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
				 defDate= sdf.format(new Date());  
				 dataBaseHandler=new DataBaseHandler(this);
				 dataBaseHandler=dataBaseHandler.open();
				
				 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

				  store = sharedPrefs.getString("storeid", null);
			
				  userid = sharedPrefs.getString("userid", null);
			
				  addcus = (ImageButton)findViewById(R.id.Addcus);
					search = (ImageButton)findViewById(R.id.searchlist);
					// Opens a dialog that asks for a search word; its button starts the filtered
					// load in resumesearch.
					search.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						 
						
							// Display the Search option dialog box
							final Dialog dialog = new Dialog(context);

							// Add the custom layout for the customer search dialog box
							dialog.setContentView(R.layout.customer_search_dialog);
							dialog.setTitle(R.string.Search);
							Button proceed = (Button) dialog.findViewById(R.id.search_button);
							searchedit = (EditText) dialog.findViewById(R.id.searchtext);

						
								// Set on click listener for the search button
								proceed.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										// Trimmed so surrounding spaces are not passed to
										// searchUserCustomersForTeri.
										searchword = searchedit.getText().toString().trim();
									
										
										dialog.dismiss();
										resumesearch();
										
								}
							});

							dialog.show();

						}
					});
					
						   addcus.setOnClickListener(new View.OnClickListener() {
								 @Override
								 public void onClick(View view) {
									
									 userList();
								 }
							 });

		    
		 
		    
		 
			// The listeners above use listView only on later clicks, but onResume, which the
			// framework calls after onCreate, needs it assigned here.
			listView = (ListView)findViewById( R.id.listcustomer);
		 
	       
	        }catch (Exception e) {
				e.printStackTrace();
			}
	        
	}

	/**
	 * Shows the territory dialog: a spinner of territories for this store and user, with Cancel
	 * and Done. Done writes the chosen territory for every checked list row and reloads the list;
	 * Cancel only closes the dialog.
	 */
	public void userList() {
		try {
			userlist = new ArrayList<String>();
			userlistid = new ArrayList<String>();
			final Dialog d = new Dialog(this);
			d.setContentView(R.layout.user_edit_dialog);
			d.setTitle("Territory");
			userSpin = (Spinner) d.findViewById(R.id.userspinner);

			// Index 0 is a placeholder with ID "0", so spinner position p and userlistid.get(p)
			// name the same territory; the third cursor row, for example, sits at position 3.
			userlist.add(getResources().getString(R.string.selectcust));
			userlistid.add("0");
			Cursor cur = dataBaseHandler.getTerterotyValue(store, userid);

			if (cur.getCount() != 0) {

				// Adds one TerName and one TerID per cursor row to the two lists in the same
				// order, keeping them index-aligned.
				for (int i = 0; i < cur.getCount(); i++) {
					String TeritoryName = cur.getString(cur
							.getColumnIndex("TerName"));
					userlist.add(TeritoryName);

					
					String TeritoryID = cur.getString(cur
							.getColumnIndex("TerID"));
					userlistid.add(TeritoryID);
					getTeritoryID =  cur.getString(cur.getColumnIndex("TerID"));
				

					cur.moveToNext();
				}

			}
			dataAdapter1 = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, userlist);

			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			userSpin.setAdapter(dataAdapter1);

			userSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
					// On selecting a spinner item
					parent.getItemAtPosition(pos);

					// The test matches only when i equals pos, so the loop amounts to
					// userlistid.get(pos).
					for (int i = 0; i < userlistid.size(); i++) {
						if (i == pos) {

							getTeritoryID = userlistid
									.get(i).toString();

						}
					}

					position = pos;
					

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

			Button cancel = (Button) d.findViewById(R.id.cancelcurrencyedit);
			Button done = (Button) d.findViewById(R.id.donecurrencyedit);

		done.setOnClickListener(new View.OnClickListener() {
	                  @Override
	                  public void onClick(View view) {
	                  	try{
		                  
	                  		// Position 0 is the placeholder and -1 means nothing is selected; both
	                  		// show a prompt and keep the dialog open.
	                  		if (userSpin.getSelectedItemPosition() <= 0) {
	                  			Toast.makeText(getApplicationContext(), R.string.selectcust, Toast.LENGTH_SHORT).show();
	                  			return;
	                  		}
	                  		getTeritoryID = userlistid.get(userSpin.getSelectedItemPosition());
	                  		selectedCustomers = new ArrayList<>();

		                  Boolean result;
							// Keys are list positions. An item checked and then unchecked can stay
							// in the array with a false value, which is why valueAt is tested
							// below.
							SparseBooleanArray checked = listView.getCheckedItemPositions();
							int checkedItemsCount = checked.size();
						System.out.println("checkedItemsCount :"+checkedItemsCount);
							// Traverse all checked item positions
							for (int i=0; i<checkedItemsCount; i++) {
								// Get customer model from the position
						int position = checked.keyAt(i);
								
								// Positions index the adapter currently shown, so after a search
								// they refer to the search results, not the full list.
								if (checked.valueAt(i)) {
									// Add the selected customer object to the array list
									selectedCustomers.add(adapter.getItem(position));
									
								}
							}

	                  		// Update the existing territory assignment, or insert a new one
	                  		for (usercustomer_model usercusmodel : selectedCustomers) {
			                  		
									String companyidstr = usercusmodel.getCompanyid();
									
								
									// A non-empty cursor means the customer already has a
									// territory row, which is updated; otherwise a new row is
									// inserted.
									Cursor cassign =	dataBaseHandler.CheckForAssign(companyidstr);
									
									
									if(cassign.getCount() !=0){
									 result =  dataBaseHandler.UpdateTeriMapCus(getTeritoryID,companyidstr,"U");
									System.out.println("resultUp :"+result);
									}
									else{
									 // A new row carries this store and user, the chosen territory
									 // and defDate; the other literals are stored as given.
									 Long ins =	dataBaseHandler.insertIntoAssignTerritoryTable(store, userid,getTeritoryID, companyidstr, "N", "", defDate, "false","O");
									 System.out.println("result"+ins);
									}
									
									
	                  		}
		                  
	                  		d.dismiss();
	                  		Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
	                  		// Calls onResume directly to rerun Task2 and rebuild the adapter, so
	                  		// the list shows the new territory names.
	                  		onResume();
	                  		
	                  	}catch(Exception e){
	                  		e.printStackTrace();
	                  	}
	                  }
	              }); 

				// Closes without writing anything; getTeritoryID keeps whatever the spinner last
				// set.
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						d.dismiss();

					}
				});

			d.show();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outstate){
		super.onSaveInstanceState(outstate);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		outstate.putString("fromquote", fromquote);
		
	}
	
	/**
	 * True only when an active network exists and reports itself both available and connected;
	 * with no active network the first test short-circuits to false.
	 */
	public boolean isOnline(){

	    ConnectivityManager cm =(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    return cm.getActiveNetworkInfo() !=null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

	}
	 /**
	  * Starts a filtered load for searchword, whose rows come from searchUserCustomersForTeri in
	  * TaskSearchList; searchintent and backsearch are set to "search" to mark the list as
	  * filtered.
	  */
	 public void resumesearch(){
		 
		 searchintent = "search";
		  	// CustId is not cleared, but stale IDs are never shown: rows are built only from slots
		  	// with a non-null CompanyEmail, and each filled slot also gets a fresh ID.
		  	Arrays.fill(CompanyEmail, null);
			Arrays.fill(CompanyName, null);
			Arrays.fill(UserName,null);

			try{


				// execute runs onPreExecute at once but posts onPostExecute to the UI thread for
				// later, so the rowItems and adapter set below already exist when rows are added.
				new TaskSearchList().execute();

			}catch(Exception e){

				e.printStackTrace();
			}

			rowItems = null;
			rowItems = new ArrayList<usercustomer_model>();
			adapter = null;
			adapter = new UsercustomerListViewAdapter(this,
					R.layout.usercustomer_list_row, rowItems);
			backsearch = "search";
			listView.setItemsCanFocus(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

			adapter.notifyDataSetChanged();
	
	 }

	/**
	 * Reloads the full customer list whenever the screen resumes and after each save; the same
	 * sequence as resumesearch, but with Task2 and no search word.
	 */
	@Override
	public void onResume()
	{
		
		super.onResume();
		// Clears slots left by an earlier load so entries past the new row count are not shown
		// again.
		Arrays.fill(CompanyEmail, null);
		Arrays.fill(CompanyName, null);
		Arrays.fill(UserName,null);


		
		
		try{


			new Task2().execute();

		}catch(Exception e){

			e.printStackTrace();
		}

		rowItems = null;
		rowItems = new ArrayList<usercustomer_model>();
		 // rowItems is the adapter's backing list; Task2 adds rows to it and then sets the adapter
		 // again to refresh the view.
		 adapter = new UsercustomerListViewAdapter(this,
				R.layout.usercustomer_list_row, rowItems);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		adapter.notifyDataSetChanged();
				
	}

	
	/**
	 * Clicks are handled by the listeners set in onCreate, so this one has no effect.
	 */
	@Override
	 public void onClick(View v) {
		
	  v.getId();
	  
	 }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	 
	  switch (item.getItemId()) {
	  
	 // The toolbar up arrow enabled in onCreate closes this screen.
	 case android.R.id.home:
			
			finish();
			
		 return true;
	  
	  
	  }
	  
	  return super.onOptionsItemSelected(item);
	 }
	 
	 
	
/**
 * Filtered load for searchword; nothing runs in the background, and the database reads happen in
 * onPostExecute on the UI thread.
 */
class TaskSearchList extends AsyncTask<String,Integer,String>{


	protected  void  onPreExecute(){
		Log.d("MyAsyncTask","MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.CustomerList);
		proDialog.setMessage(getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);

		proDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		
		// Returns the shared result field unchanged; onPostExecute does not use it.
		return result;
	}




	protected void  onPostExecute(String result){

		System.out.println("onpost");
		proDialog.dismiss();

		try{
			//Show all customer records

		    	
			Cursor cur =  dataBaseHandler.searchUserCustomersForTeri(searchword);
			if(cur.getCount() != 0){

				
				for(int i=0;i<cur.getCount();i++){

							// The ID column here is CustSyncId, while Task2 reads CustId.
							CustId[i] = cur.getString(cur.getColumnIndex("CustSyncId"));
							CompanyEmail[i] = cur.getString(cur.getColumnIndex("CEmail"));
						
							CompanyName[i] = cur.getString(cur.getColumnIndex("CompanyName"));
						
							String UserCusID = cur.getString(cur.getColumnIndex("CreatedBy"));
							// Looks up the creator among the store's users, so in search results
							// the fourth column shows a user name, or a blank when no user
							// matches.
							Cursor cu = dataBaseHandler.getUserId(store,UserCusID);
							if(cu.getCount() != 0){
								UserName[i] = cu.getString(cu.getColumnIndex("UserName"));
							}
							else{
								UserName[i] = "";
							}
								

							cur.moveToNext();

						


				} 	
				
			}
			else{
				Toast.makeText(AssignTerriroty.this.getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();


			}
		 

				System.out.println("CompanyEmail length :"+CompanyEmail.length);
			// Scans every slot rather than just the cursor count and skips slots with no email;
			// for example, 3 matches where the second has a null CEmail yield 2 rows.
			for (int i=0; i<CompanyEmail.length ; i++) {
				if (CompanyEmail[i] != null) {

					usercustomer_model usercusmodel = new usercustomer_model (CustId[i],CompanyName[i],CompanyEmail[i],UserName[i]);

					rowItems.add(usercusmodel);
					System.out.println(usercusmodel);
					 

				}

			}

			// Setting the adapter again makes the list redraw with the rows just added.
			listView.setAdapter(adapter);



		}
		catch(Exception e){

			proDialog.dismiss();
			e.printStackTrace();
		}

	}


	protected void onProgressUpdate(Integer...a){
		
	}
	}



/**
 * Full list load used by onResume; like TaskSearchList, it does no background work and reads the
 * database in onPostExecute.
 */
class Task2 extends AsyncTask<String,Integer,String>{


	protected  void  onPreExecute(){
		Log.d("MyAsyncTask","MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.CustomerList);
		proDialog.setMessage(getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);

		proDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		
		return null;
	}




	protected void  onPostExecute(String result){

		System.out.println("onpost");
		proDialog.dismiss();

		try{
			//Show all customer records

		    	
				searchintent = "";
			Cursor cur =  dataBaseHandler.getUserCustomerlistForTeri();
			// Grows all four arrays to the row count, so 1000 rows turn 800 slots into 1000. A
			// smaller result keeps the current arrays, whose extra slots onResume cleared.
			if (cur.getCount() > CompanyEmail.length) {
				CustId = new String[cur.getCount()];
				CompanyEmail = new String[cur.getCount()];
				CompanyName = new String[cur.getCount()];
				UserName = new String[cur.getCount()];
			}


			if(cur.getCount() != 0){


				for(int i=0;i<cur.getCount();i++){

							CustId[i] = cur.getString(cur.getColumnIndex("CustId"));
							CompanyEmail[i] = cur.getString(cur.getColumnIndex("CEmail"));
						
							CompanyName[i] = cur.getString(cur.getColumnIndex("CompanyName"));
						
						String UserCusID = cur.getString(cur.getColumnIndex("CreatedBy"));
						System.out.println("CreatedBy 1 :"+UserCusID);
						// Looks up the customer's assignment, so here the fourth column shows the
						// territory name, or a blank when the customer has none.
						Cursor cu = dataBaseHandler.getCustIDForAssign(CustId[i]);
							if(cu.getCount() != 0){
								UserName[i] = cu.getString(cu.getColumnIndex("TerName"));
								getTerID = cu.getString(cu.getColumnIndex("TerName"));
								
							}
							else{
								UserName[i] = "";
							}
							// Each lookup cursor is closed inside the loop, so no cursor is left
							// open per row.
							cu.close();
								

							cur.moveToNext();



				}


			}
			else{
				Toast.makeText(AssignTerriroty.this.getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();


			}
			cur.close();
		 


				
			// The same slot scan as in the search: only slots with a non-null CompanyEmail become
			// rows.
			for (int i=0; i<CompanyEmail.length ; i++) {
				if (CompanyEmail[i] != null) {

					usercustomer_model usercusmodel = new usercustomer_model (CustId[i],CompanyName[i],CompanyEmail[i],UserName[i]);

					rowItems.add(usercusmodel);
					System.out.println(usercusmodel);

				}

			}

			listView.setAdapter(adapter);



		}
		catch(Exception e){

			proDialog.dismiss();
			e.printStackTrace();
		}

	}


	protected void onProgressUpdate(Integer...a){
		
	}
	}




/**
 * Returns false so touch events are not consumed and the views still handle them.
 */
@Override
public boolean onTouch(View arg0, MotionEvent arg1) {

	return false;
}
/**
 * Left empty because checking is done by the ListView's multiple-choice mode, which Done reads
 * later.
 */
@Override
public void onItemClick(AdapterView<?> parent, View view, int position,

        long id) {
	
}


/**
 * Posts an assignment to the customer upload URL. If the JSON reply has success "200", it stores
 * CreatedBy on each selected customer locally; a "-1" reply shows the email-exists message. After
 * any reply that parses, the list reloads.
 */
public class UserCustomerSuccess extends AsyncTask<String, Integer, String> {


	protected void onPreExecute() {
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.SavingCustomer);
		proDialog.setMessage(getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {

		
		try {
			httpClient = new DefaultHttpClient();
			
			
			HttpPost post = new HttpPost(appurl.getCustomerupload());

			// Capacity 5 matches the five form fields added below.
			List<NameValuePair> list = new ArrayList<NameValuePair>(5);

			list.add(new BasicNameValuePair("Action", "AssignToCustomer"));
			list.add(new BasicNameValuePair("StoreID", store));
			list.add(new BasicNameValuePair("UserID", userid));
			list.add(new BasicNameValuePair("AssignID", CreatedBy));
			list.add(new BasicNameValuePair("DataXML", UserCustSuccess));

			System.out.println(list);
			// Sent as a URL-encoded form body in UTF-8.
			post.setEntity(new UrlEncodedFormEntity(list, "utf-8"));

			HttpResponse response = httpClient.execute(post);

			System.out.println(response);

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));

			StringBuilder builder = new StringBuilder();
			// readLine drops line breaks, so one "\n" is put back after each line and the body
			// ends with a newline.
			for (String line = null; (line = reader.readLine()) != null;) {
				builder.append(line).append("\n");
			}

			reader.close();
			result = builder.toString();
			
			System.out.println("cccccccc" + result);
		} catch (UnsupportedEncodingException e) {
			// cancel(true) makes AsyncTask skip onPostExecute, so after a failure no reply is
			// parsed and the list is not reloaded.
			e.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		} catch (ClientProtocolException e) {

			e.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		} catch (IOException e) {

			e.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		} catch (Exception e) {
			Log.e("", "Error connecting to Server " + e.toString());
			proDialog.dismiss();
			this.cancel(true);
		}

		return result;
	}

	@Override
	protected void onPostExecute(String jso) {
		proDialog.dismiss();


		System.out.println("on post" + jso);
		
		
		String success = "";
		
		
		try {
			// A body that is not JSON lands in the JSONException branch, which only dismisses the
			// dialog and does not reload.
			JSONObject json = new JSONObject(jso);
			// getString also turns a numeric success into text, so both 200 and "200" match below.
			success = json.getString("success");
			Log.e("Result is", "result" + jso);

			if (success.equals("200")) {

				for (usercustomer_model usercusmodel : selectedCustomers) {
				Log.d("SELECTED CUSTOMERS: ", usercusmodel.getCompanyid());
					
				String companyidstr = usercusmodel.getCompanyid();
				
				System.out.println("CreatedBy :"+CreatedBy);
				// Writes CreatedBy for each customer that the last Done press selected.
				Boolean result = dataBaseHandler.UpdateCustomerValue(store,companyidstr,CreatedBy);
			System.out.println("upResult :"+result);
			
			}
				
				
			} else if (success.equals("-1")) {
				
				System.out.println("no");
				
				
				Toast.makeText(AssignTerriroty.this.getBaseContext(), R.string.Emailalreadyexists,
						Toast.LENGTH_SHORT).show();
			}
 
		// Reloads the list after any parsed reply, including codes other than "200" and "-1".
		onResume();
			
		} catch (JSONException e) {
			proDialog.dismiss();
		}

	}
}


	 
}

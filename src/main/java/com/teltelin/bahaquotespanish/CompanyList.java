/*
 * Lists the companies stored in the local database and lets the user add, edit or delete them.
 * Each time the screen resumes, Task2 reloads the rows from DataBaseHandler into the ListView.
 * Tapping a row finds its company id and opens a dialog that routes to the account-profile or
 * company editor, or confirms a deletion. DeleteCompany sends the server delete through Retrofit
 * and, on a "200" reply, removes the local row and reloads the list. The redirect extra decides
 * whether leaving returns a "yes" result to the caller.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.adapter.CompanyListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.intclass.CompanyDelete;
import com.teltelin.model.CompanyListModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CompanyList extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * The get* fields hold the row last tapped in onItemClick, and the dialog buttons read them
	 * after that method has returned.
	 */
	String result,getcompanyName="",getcgstin="",getcompanyID="",getcompanyEmail="";
	public CompanyListAdapter adapter5;
	ListView listView;
	ArrayList<CompanyListModel> gstTaxModels;
	Context context=this;
	/**
	 * Used for every editor this screen opens; the list is refreshed in onResume when the user
	 * comes back.
	 */
	public static final int REQUEST_CODE=22;
	ProgressDialog proDialog;


	/**
	 * store and userid come from default SharedPreferences and may be null if never saved;
	 * redirect is never null after onCreate.
	 */
	String store,userid,redirect;

	App_Url appurl=App_Url.getInstance();
	DataBaseHandler dataBaseHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.comp_list);

		Toolbar toolbar=(Toolbar)findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("");

		// A missing or empty extra both become "yes", so only a non-empty value other than "yes"
		// lets the screen finish without setting a result.
		redirect = getIntent().getStringExtra("redirect");

		if(redirect!=null){
			if(redirect.isEmpty()){
				redirect="yes";
			}
		}else{
			redirect="yes";
		}
		loadPreferences();


		///open Db
		dataBaseHandler=new DataBaseHandler(this);
		// open() returns the handler that is kept, and both the list loading and the local delete
		// use it.
		dataBaseHandler=dataBaseHandler.open();
		listView=(ListView)findViewById(R.id.listuser);
		listView.setOnItemClickListener(this);

		FloatingActionButton myFab = (FloatingActionButton)findViewById(R.id.fabButton);
		// Opens AddCompany with the stored ids and redirect "yes"; any exception from starting it
		// is silently ignored.
		myFab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					Intent i=new Intent(getApplicationContext(),AddCompany.class);
					i.putExtra("storeid",store);
					i.putExtra("userid",userid);
					i.putExtra("redirect","yes");
					startActivityForResult(i, REQUEST_CODE);
				}catch(Exception e){

				}
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		new Task2().execute();
	}

	/**
	 * doInBackground only returns the result field; the database query and adapter setup all
	 * happen in onPostExecute on the UI thread.
	 */
	class Task2 extends AsyncTask<String,Integer,String>{
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");

			try{
				gstTaxModels = new ArrayList<>();
				// Reads the StoreName, GSTNumber, companyid and Email columns for each row,
				// advancing the cursor once per row.
				Cursor c=dataBaseHandler.getAllCompanyList();
				if(c.getCount()!=0) {
					for (int count = 0; count < c.getCount(); count++) {
						String name = c.getString(c.getColumnIndex("StoreName"));
						String clolor = c.getString(c.getColumnIndex("GSTNumber"));
						String com = c.getString(c.getColumnIndex("companyid"));
						String email = c.getString(c.getColumnIndex("Email"));
						// The name, GST number, company id and email fill the 3rd, 4th, 11th and
						// 12th constructor slots, and the rest stay empty.
						gstTaxModels.add(new CompanyListModel("", "", name, clolor, "", "", "", "", "", "", com, email, ""));
						c.moveToNext();
					}
					adapter5 = new CompanyListAdapter(context, R.layout.row_user_setlocation, gstTaxModels);
					listView.setAdapter(adapter5);
					adapter5.notifyDataSetChanged();
				}else{
					// An empty table and any exception while loading both produce the same "no
					// record found" toast.
					Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e){
				Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		// Re-queries the table and walks the cursor up to the tapped index, which assumes the
		// query returns rows in the same order the list shows them.
		Cursor c=dataBaseHandler.getAllCompanyList();
		if (c.getCount() != 0) {

			for (int i = 0; i < c.getCount(); i++) {

				if (i == position) {
					getcompanyName = c.getString(c.getColumnIndex("StoreName"));
					getcgstin = c.getString(c.getColumnIndex("GSTNumber"));
					getcompanyID = c.getString(c.getColumnIndex("companyid"));
					// A null or empty company id is treated as "0", which marks the store's own
					// account rather than an added company.
					if(getcompanyID==null){
						getcompanyID="0";
					}
					if(getcompanyID.isEmpty()){
						getcompanyID="0";
					}
					getcompanyEmail=c.getString(c.getColumnIndex("Email"));

				}
				c.moveToNext();
			}
			final Dialog dialogoption = new Dialog(CompanyList.this);
			dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogoption.setContentView(R.layout.dialog_comp_edit);
			Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
			Button delete = (Button) dialogoption.findViewById(R.id.delete);
			Button cancel = (Button) dialogoption.findViewById(R.id.canceldialog);
			editonly.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
					// Id "0" opens the account profile with the store and user ids; any other id
					// opens EditCompany for that company.
					if(getcompanyID.equals("0")){
						//Account profile
						Intent intent2=new Intent(getApplicationContext(),Account_Profile_New.class).putExtra("store",store).putExtra("user",userid).putExtra("redirect","yes");
						startActivityForResult(intent2, REQUEST_CODE);
					}else {
						Intent in = new Intent(getApplicationContext(), EditCompany.class).putExtra("compid", getcompanyID).putExtra("store", store);
						startActivityForResult(in, REQUEST_CODE);
					}

				}
			});

			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
					// The store account (id "0") cannot be deleted, and only other companies reach
					// the confirmation dialog.
					if(!getcompanyID.equals("0")) {
						try {
							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									switch (which) {

										case DialogInterface.BUTTON_NEGATIVE:
											//No button clicked
											break;

										case DialogInterface.BUTTON_NEUTRAL:
											try {
												dialog.dismiss();
											} catch (Exception e) {
												e.printStackTrace();
											}
											break;

										// Only "Yes" triggers the server delete, using the id
										// captured when the row was tapped.
										case DialogInterface.BUTTON_POSITIVE:  //Yes Button
											try {
												dialog.dismiss();
												DeleteCompany(store, getcompanyID);
											} catch (Exception e) {
												e.printStackTrace();
											}
											break;
									}
								}
							};

							AlertDialog.Builder builder = new AlertDialog.Builder(context);

							builder.setTitle("Company Delete");
							builder.setCancelable(false);
							builder.setMessage("Are you sure to delete company?")
									.setPositiveButton("Yes", dialogClickListener)
									.setNeutralButton("No", dialogClickListener)
									.show();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						Toast.makeText(getApplicationContext(),"You cannot delete store Account", Toast.LENGTH_SHORT).show();
					}
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			dialogoption.show();
		} else {

			Toast.makeText(getApplicationContext(),R.string.norecordfound,Toast.LENGTH_SHORT).show();
			proDialog.dismiss();
		}


	}
	/**
	 * Any exception while reading the preferences is ignored, which leaves store and userid null.
	 */
	private void loadPreferences() {
		try{
			SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
			store=sharedPreferences.getString("storeid",null);
			userid=sharedPreferences.getString("userid",null);

		}catch(Exception e){

		}

	}

	/**
	 * The spinner is stored in proDialog so that the Retrofit callback, which RestAdapter runs on
	 * the main thread, can dismiss it.
	 */
	public void DeleteCompany(String storeid, final String compid){
		try {
			ProgressDialog progressDialog;
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("Deleting Company");
			progressDialog.setMessage("Deleting...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			this.proDialog = progressDialog;


			RestAdapter retrofit = new RestAdapter.Builder()
					.setEndpoint(appurl.getRetofiturl())
					.build();

			CompanyDelete intf = retrofit.create(CompanyDelete.class);


			Callback<Response> cb = new Callback<Response>() {
				@Override
				public void success(Response result1, Response response) {

					BufferedReader reader = null;
					String output = "";
					try {
						try {
							if(result1!= null) {
								reader = new BufferedReader(new InputStreamReader(result1.getBody().in()));
								// Only the first line of the reply is read and parsed as a JSON
								// object with a "success" field.
								output = reader.readLine();
								JSONObject jsonObj;
								try {

									jsonObj = new JSONObject(output);
									String success = jsonObj.getString("success");
									// Only "200" deletes the local row and shows the success
									// dialog; other codes dismiss the spinner with no message
									// shown.
									if (success.equals("200")) {
										proDialog.dismiss();
										//delete company
										dataBaseHandler.deleteComp(compid,"true");
										deletesuccess();
									} else {
										proDialog.dismiss();
										String msg = jsonObj.getString("msg");
									}
								} catch (final JSONException e) {
									proDialog.dismiss();
									e.printStackTrace();
								}
							}
							// Runs on every success path, including a null response, so the
							// spinner never stays up.
							proDialog.dismiss();
						} catch (IOException e) {
							proDialog.dismiss();
							e.printStackTrace();
						}
					}catch (Exception e){
						proDialog.dismiss();

					}
				}

				@Override
				public void failure(RetrofitError error) {
					// A network or HTTP error only closes the spinner, and the local row stays.
					proDialog.dismiss();
				}
			};
			// The call sends the action "Delete" with the store and company ids, and the result
			// arrives in cb.
			intf.deletecompany("Delete", storeid, compid, cb);
		}catch(Exception e){

		}

	}

	public void deletesuccess(){
		try{
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which)
					{

						case DialogInterface.BUTTON_POSITIVE:
							try{
								dialog.dismiss();
								// Calling onResume directly starts a new Task2, which reloads the
								// list without the deleted company.
								onResume();
							}catch(Exception e){
								e.printStackTrace();
							}
							break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("Deleted Successfully");
			builder.setCancelable(false);
			builder.setMessage("Company Deleted Successfully?")
					.setPositiveButton("OK", dialogClickListener).show();

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home:

				// With redirect "yes" the caller receives RESULT_OK and a "result" extra of "yes";
				// otherwise the screen just finishes.
				if(redirect.equals("yes")){
					Intent output = new Intent();
					output.putExtra("result", "yes");
					setResult(RESULT_OK, output);
					finish();
				}else{
					finish();
				}


				return true;

			default:
				return super.onOptionsItemSelected(item);

		}

	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed() finishes the activity, so it reaches the
		// caller.
		if(redirect.equals("yes")){
			Intent output = new Intent();
			output.putExtra("result", "yes");
			setResult(RESULT_OK, output);
			finish();
		}else{
			finish();
		}
		super.onBackPressed();

	}
}

/*
 * Shows a store's company profile as editable fields and writes the edits back to the database.
 * onCreateView opens a DataBaseHandler and gets the store id from default shared preferences
 * through loadPreferences. It then fetches that store's settings row and copies its columns into
 * the string fields and the views. onPause reads the trimmed text back from the views and passes
 * it, with the same store id, to UpdateEdProfile, so leaving the screen is what saves the changes.
 * The handler and the views are set in onCreateView and used again in onPause, so onPause relies
 * on onCreateView having run first.
 */
package com.teltelin.viewpageindicator;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;

public class ComapanyProfile extends Fragment {

	SQLiteDatabase db = null;
	DataBaseHandler dbh;
	
	/**
	 * These hold the cached profile values: they are filled from the settings row, then
	 * overwritten from the views on pause. store holds the preference store id and is the key for
	 * both the read and the update.
	 */
	String storeemail,store,companyname,phone,weburl,street,city,state,country,zip ; 

	TextView compnam, phoneno, webu, streetnam, citynam, statenam, countrynam,
			zipnam, emailid;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			@Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View v = inflater
				.inflate(R.layout.profile_update_dialogone, container, false);
		dbh = new DataBaseHandler(getActivity());
		dbh=dbh.open();
		 // This must run before getSettings below, since store is its argument; if the preference
		 // is absent, store stays null.
		 loadPreferences();
		 emailid=(TextView)v.findViewById(com.wang.avi.R.id.email);
		 compnam = (EditText) v.findViewById(R.id.compony_name);
		 phoneno = (EditText) v.findViewById(R.id.phone_no);
		 webu = (EditText) v.findViewById(R.id.web_url);
		 streetnam = (EditText) v.findViewById(R.id.street);
		 citynam = (EditText) v.findViewById(R.id.city);
		 statenam = (EditText) v.findViewById(R.id.state);
		 countrynam = (EditText) v.findViewById(R.id.country);
		 zipnam = (EditText) v.findViewById(R.id.zipcode);
		 Cursor getrow= dbh.getSettings(store);
			
			// With no row, the string fields keep their earlier values (null on first creation),
			// and the views are set from those.
			if(getrow.getCount() != 0)
			{
					storeemail = getrow.getString(getrow.getColumnIndex("Email"));
					companyname=getrow.getString(getrow.getColumnIndex("StoreName"));
					phone=getrow.getString(getrow.getColumnIndex("Phone"));
					weburl=getrow.getString(getrow.getColumnIndex("WebURL"));
					street=getrow.getString(getrow.getColumnIndex("Street"));
					city=getrow.getString(getrow.getColumnIndex("City"));
					state=getrow.getString(getrow.getColumnIndex("State"));
					country=getrow.getString(getrow.getColumnIndex("Country"));
					zip=getrow.getString(getrow.getColumnIndex("Zipcode"));
			}
			Log.e("store id to pass:", "Store ID"+store);
			Log.e("cursor count is:", "count : "+getrow.getCount());
			
			Log.e("Email for Store is: ", "StoreEmail"+storeemail);
		 
		 emailid.setText(storeemail);
		 compnam.setText(companyname);
		 phoneno.setText(phone);
		 webu.setText(weburl);
		 streetnam.setText(street);
		 citynam.setText(city);
		 statenam.setText(state);
		 countrynam.setText(country);
		 zipnam.setText(zip);

		return v;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Hides any soft keyboard for this fragment's window once both the view and the activity
		// exist.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.e("on create ComapanyProfile", "ComapanyProfile");
	}
	@Override
	public void onPause() {
		super.onPause();
		// Email is not read back; the update receives these eight values and the store id, plus an
		// empty string as its last argument.
		companyname=compnam.getText().toString().trim();
		phone=phoneno.getText().toString().trim();
		weburl=webu.getText().toString().trim();
		street=streetnam.getText().toString().trim();
		city=citynam.getText().toString().trim();
		state=statenam.getText().toString().trim();
		country=countrynam.getText().toString().trim();
		zip=zipnam.getText().toString().trim();
		Boolean result= dbh.UpdateEdProfile(store,companyname, phone, weburl, street, city, state, country, zip, "");
		System.out.println("result :"+ result);
		Log.e("on Pause() ComapanyProfile", "ComapanyProfile");
	}
	@Override
	public void onStop() {
		super.onStop();
		Log.e("on Stop ComapanyProfile", "OnStop ComapanyProfile");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("on Destroyed ComapanyProfile", "onDestryoed ComapanyProfile");
	}
	/**
	 * Reads the store id under the key storeid from default shared preferences into store, leaving
	 * null when the key is missing.
	 */
	private void loadPreferences() {
        // Get the app's shared preferences
        SharedPreferences app_preferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        
       store=app_preferences.getString("storeid", null);
        
         }
	


}

/*
 * Shows a report screen with two swipeable tabs, titled Weekly and Monthly from string resources.
 * onCreate reads login and store settings from shared preferences, sets up the toolbar with an Up
 * button, and builds a CreditDebitViewpager with the titles and tab count. It then attaches that
 * pager to a SlidingTabLayout with evenly spread tabs and a white indicator.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageButton;

public class CreditDebit extends AppCompatActivity{

	CreditDebitViewpager adapter;
	Context context;
	ViewPager pager;
	SlidingTabLayout tabs;

	CharSequence Titles[];
	/**
	 * This count must not exceed the length of Titles, because the adapter looks up each tab title
	 * by its position in that array.
	 */
	int Numboftabs =2;
	ImageButton newaddpo;
	
	String emailid,logintype,password,companyname,store,userid,expdate,format;
	int firsttime;
	Toolbar toolbar;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditdebit_report);


		loadPreferences();
	
		Titles = new CharSequence[]{getResources().getString(R.string.Weekly),getResources().getString(R.string.Monthly)};
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Credit Report");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		adapter = new CreditDebitViewpager(getSupportFragmentManager(),Titles,Numboftabs);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		tabs = (SlidingTabLayout) findViewById(R.id.tabs);
		tabs.setDistributeEvenly(true);
		// Both branches return white, so the indicator colour is the same on either tab.
		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			
			@Override
			public int getIndicatorColor(int position) {
				if(position==0)
					return getResources().getColor(R.color.white);
				else 
						return getResources().getColor(R.color.white);
			}
		});
		// The pager already has its adapter at this point, which the tab strip needs in order to
		// build one tab for each page.
		tabs.setViewPager(pager);

		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	private void loadPreferences() {
		SharedPreferences sharedPreferences = 
		PreferenceManager.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);
		password = sharedPreferences.getString("password", null);
		companyname = sharedPreferences.getString("company", null);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		format = sharedPreferences.getString("format", null);
		logintype = sharedPreferences.getString("logintype", null);
		// When "firsttime" has never been saved it reads as 1.
		firsttime = sharedPreferences.getInt("firsttime", 1);
		expdate = sharedPreferences.getString("expdate", null);
	}

}

/*
 * Opens a screen that shows a tax's name and percentage, passed in as Intent extras, in two edit
 * fields. It also opens the database handler and keeps the other seven extras in fields. The
 * toolbar's up arrow closes the screen through onOptionsItemSelected.
 */
package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teltelin.bahaquote_database.DataBaseHandler;

public class TaxSettingsEdit extends AppCompatActivity  {
	DataBaseHandler dataBaseHandler;

	EditText edttaxName,edttaxVal;
	LinearLayout saveimg;
	//taxvalue
	String taxID = "" ;
	String storeid = "" ;
	String Userid = "" ;
	String taxName = "" ;
	String taxper = "" ;
	String taxSyncId = "" ;
	String credate = "";
	String isDel = "";
	String synstatus = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxedit);
		//Tool bar
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);


		dataBaseHandler = new DataBaseHandler(this);
		// open() returns the handler to use, so the field takes its result.
		dataBaseHandler  = dataBaseHandler.open();
		//set the value
		saveimg = (LinearLayout)findViewById(R.id.saveimg);
		Intent intent = getIntent();
		// getStringExtra returns null for any extra the Intent lacks, so each field's "" default
		// is replaced by null in that case.
		taxID 	= intent.getStringExtra("taxID");
		storeid = intent.getStringExtra("storeid");
		Userid 	= intent.getStringExtra("Userid");
		taxName	= intent.getStringExtra("taxName");
		taxper	= intent.getStringExtra("taxper");
		taxSyncId= intent.getStringExtra("taxSyncId");
		credate	= intent.getStringExtra("credate");
		isDel	= intent.getStringExtra("isDel");
		synstatus= intent.getStringExtra("synstatus");


		 edttaxName = (EditText) findViewById(R.id.taxvalname);
		 edttaxVal = (EditText) findViewById(R.id.taxvaledit);

		// Only the name and percentage are shown; the remaining extras stay in fields of this
		// activity.
		edttaxName.setText(taxName);
		edttaxVal.setText(taxper);

		saveimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow finishes the activity; other menu items go to the superclass.
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

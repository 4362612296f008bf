/*
 * Shows a form for a new service and saves it when the save button is pressed. onCreate loads the
 * store, user and currency settings from shared preferences, binds the fields and stamps today's
 * date. The save listener checks the tax, works out the tax-inclusive total and inserts a service
 * row through DataBaseHandler. It then copies the same values into the shared MyApp instance,
 * reads back a ServiceId for it, and hands off to savesuccess, which opens the service list and
 * closes this screen.
 */
package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CreateService extends AppCompatActivity{
	
	EditText seramount,sername,taxname,servicedesc;
	Button save;
	DataBaseHandler dataBaseHandler;
	
	/**
	 * Filled by loadPreferences; each stays null when its preference key is missing, and store and
	 * userid go straight into the insert.
	 */
	String store,userid,symbol,totalAmnt,format,thoushand,place,defDate,logintype;
	MyApp app = MyApp.getInstance();
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_service);
		
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler=dataBaseHandler.open();
		
		loadPreferences();
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		seramount = (EditText)findViewById(R.id.service_amount);
		sername = (EditText)findViewById(R.id.service_name);
		taxname = (EditText)findViewById(R.id.service_tax);
		servicedesc = (EditText)findViewById(R.id.servicedesc);
		
		save = (Button)findViewById(R.id.doneservedit);
		
		// Locale.US keeps the digits and separators fixed whatever the device language is, so the
		// stored date always reads like 03/15/2024.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		defDate = sdf.format(new Date());
				
		seramount.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
			}
		});
		
		getIntent();
		
		save.setOnClickListener(new View.OnClickListener() 
		{
						
			@Override
			public void onClick(View view)
			{

				// An empty tax field counts as 0, and commas are turned into dots so input like
				// "7,5" parses as 7.5.
				double taxvalue=0.0;
				if(!taxname.getText().toString().trim().equalsIgnoreCase("")){
					taxvalue = Double.parseDouble(taxname.getText().toString().replace(",", "."));
				}
				// A tax above 100 percent is refused with a toast and nothing is saved; the amount
				// check only runs after this passes.
				if(taxvalue <= 100){
				
				if(!seramount.getEditableText().toString().trim().isEmpty())
				 {
					
					String tax		=	taxname.getEditableText().toString().trim().replace(",", "."); 
					String amount	=	seramount.getEditableText().toString().trim().replace(",", ".");
					String sername1	=	sername.getEditableText().toString().trim(); 
					String desc		=	servicedesc.getEditableText().toString().trim();
				
					// The total adds tax percent of the amount, for example amount 200 and tax 10
					// give r = 200 * 10 / 100 = 20 and totalAmnt "220.0"; with no tax the amount
					// text is used unchanged.
					if (!tax.equals("")) {
						float v = Float.valueOf(amount);
						float p = Float.valueOf(tax);
						float r = v * p / 100;
						Float t = Float.valueOf(amount) + r;
						totalAmnt = String.valueOf(t);
					}else{
						totalAmnt = amount;
					}
						
					
					// The user id and today's date are each passed twice, and amount fills two
					// columns; the returned row id is only printed.
					Long result = dataBaseHandler.insertIntoServiceTable(store,
							userid, sername1, amount, amount, totalAmnt, desc, tax, "false",
							userid, defDate, userid, defDate, "N", "O","");

					System.out.println("result" + result);
		
					// These setters load the saved service into the shared MyApp instance as a
					// product with quantity "1", so later screens can read it from there.
					MyApp myApp = MyApp.getInstance();
					myApp.setProductcode("Service");
					myApp.setProductname(sername1);
					myApp.setProductnote("");
					myApp.setProductprice(amount);
					myApp.setQuoteproductid(sername1);
					myApp.setSymbol(symbol);
					myApp.setPrice(amount);
					Cursor SerDetails = dataBaseHandler.getServiceMaxValue();
					// The product id is set only when the cursor has rows; otherwise MyApp keeps
					// whatever product id it held before.
					if (SerDetails.getCount() != 0)	{
						String proid = SerDetails.getString(SerDetails.getColumnIndex("ServiceId"));
						System.out.println("ServiceId :" + proid);
						myApp.setProductid(proid);
					}
					myApp.setPneid("");
					
					myApp.setQuoteproid(sername1);
					myApp.setProducttotal(totalAmnt);
					myApp.setQuantity("1");
					myApp.setProductisoptional("0");
					
					// An empty tax is stored as "0" in both tax fields, so later readers never get
					// an empty string.
					if (!tax.equals("")) {
						myApp.setProductTax(tax);
						myApp.setTaxAmount(tax);
					}else{
						myApp.setProductTax("0");
						myApp.setTaxAmount("0");
					}
					
					Toast.makeText(getApplicationContext(), "Service Save", Toast.LENGTH_LONG).show();
					savesuccess();
				
				 }
				else
				 {
					Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
				 }
				
				}else{
					Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
				}
				
			}
	
		});
	}
	
	/**
	 * The list is opened with fromquote "0", and finish removes this form so Back does not return
	 * to a form that is already saved.
	 */
	public void savesuccess()
	{
		Intent i=new Intent(getApplicationContext(), Service_list.class);
		i.putExtra("fromquote", "0");
		startActivity(i);
		finish();
		
	}
	
	private void loadPreferences() {
		SharedPreferences sharedPreferences = 
		PreferenceManager.getDefaultSharedPreferences(this);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		logintype = sharedPreferences.getString("logintype", null);
		
		// The currency symbol is also pushed into MyApp, so other screens can get it without
		// reading preferences again.
		app.setCurrency(symbol);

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


}

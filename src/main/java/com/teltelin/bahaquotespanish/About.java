/*
 * Shows an about screen of three text blocks taken from string resources and rendered in WebViews,
 * and turns clicks on them into navigation. onCreate sets up the toolbar with an up arrow, reads
 * the user and store ids from the launching intent, then fills the views. onOptionsItemSelected
 * closes the screen on the up arrow. onClick either reopens the slide menu with ids from the
 * shared MyApp instance or opens an email chooser.
 */
package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class About extends AppCompatActivity implements View.OnClickListener
{

	String userid,store;
	 Button home;
	WebView aboutText1;
	WebView aboutText2;
	WebView aboutText3;
	WebView aboutText4;
	WebView aboutText5;
	WebView aboutText6;
	WebView aboutText7;
	WebView aboutText8;
	WebView aboutText9;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 setContentView (R.layout.about);

		setSupportActionBar((Toolbar)findViewById(R.id.tool_bar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// The title is blanked so the toolbar shows only the up arrow.
		getSupportActionBar().setTitle("");
		 
		 Intent i=getIntent();
   	  	  // These extras use the keys "userid" and "storeid", while the intent built in onClick
   	  	  // uses "UserID" and "StoreID".
   	  	  userid=i.getStringExtra("userid");
   	  	 store=i.getStringExtra("storeid");
		 
		 aboutText4=(WebView) findViewById(R.id.txt_about1);
		 aboutText4.getSettings().setDefaultFontSize(16);
		 // The resource text is wrapped in a minimal HTML page so the paragraph renders justified;
		 // the text is inserted as-is, so any markup it holds is rendered.
		 String aboutText4info="<html><body><p align=\"justify\">"+getString(R.string.about1)+"</p> </body></html>";
		 aboutText4.loadData(aboutText4info, "text/html", "utf-8");
		 
		 aboutText5=(WebView) findViewById(R.id.txt_about2);
		 aboutText5.getSettings().setDefaultFontSize(16);
		 String aboutText5info="<html><body><p align=\"justify\">"+getString(R.string.about2new)+"</p> </body></html>";
		 aboutText5.loadData(aboutText5info, "text/html", "utf-8");
		 aboutText5.setOnClickListener(this);
		 
		 // Rendered as a link (blue, underlined)
		 aboutText6=(WebView) findViewById(R.id.txt_about3);
		 aboutText6.getSettings().setDefaultFontSize(16);
		 String aboutText6info="<html><head><style type=\"text/css\">body{color: #6699ff; text-decoration:underline;}</style></head><body>"+ getString(R.string.about3)+"</body></html>";
		 aboutText6.loadData(aboutText6info, "text/html", "utf-8");
		 aboutText6.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// android.R.id.home is the id the toolbar's up arrow reports once it is enabled in
		// onCreate.
		if (i == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.logo:
			finish();
			MyApp info=MyApp.getInstance();
			String storeid=info.getStoreid();
			String userid=info.getUserid();
			// The ids come from the MyApp singleton rather than from the fields filled in
			// onCreate.
			Intent intent = new Intent(getBaseContext(),SlidemenuActivity.class);
			intent.putExtra("StoreID",storeid);
			intent.putExtra("UserID",userid);

			// Start the menu as a fresh task, clearing the back stack
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;
		case R.id.txt_about3:
			Intent localIntent;
			String message = "I Need Help on BahaQoute";
			String emails[] = { "support@mail.example" };
			// With the type message/rfc822, the chooser offers apps that handle email.
			localIntent = new Intent("android.intent.action.SEND");
			localIntent.putExtra("android.intent.extra.EMAIL", emails);
			localIntent.putExtra("android.intent.extra.SUBJECT", message);
			localIntent.putExtra("android.intent.extra.TEXT", "message");
			localIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(localIntent,
					"Choose an Email"));
			break;
		// Clicks on this view are received but do nothing.
		case R.id.txt_about2:
			break;

		}
	}

	
}

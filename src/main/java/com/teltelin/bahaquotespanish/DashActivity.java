/*
 * Activity form of the dashboard. It locks portrait, drops the title bar, shows the same
 * new_dashboard layout, and wires six of its buttons to six other activities. Store and user ids
 * come from the MyApp singleton once in onCreate and are sent as "storeid" and "userid" extras
 * with every launch. It applies no login-type check, and its quote, payment and expense buttons
 * open different targets than the fragment's.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("WrongViewCast")
public class DashActivity extends Activity implements OnClickListener {

	Button b1;
	Button b2;
	Button b3;
	Button b4;
	Button b5;
	Button b6;
	Button b7;
	Button b8;
	TextView name, email;
	ImageButton about, setting;
	String result, url, store, userid, username,useremail;
	Context context;
	ArrayList<String> mailArray = new ArrayList<String>();
	ArrayList<String> nameArray = new ArrayList<String>();
	/**
	 * Resolved when the activity object is constructed, before onCreate, so the singleton must
	 * already exist by then.
	 */
	MyApp app = MyApp.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window settings come before setContentView, since the title feature must be
		// requested before any content is set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_dashboard);

		System.out.println("DashActivity");

		// Read once here, so later changes in MyApp are not seen by the click handlers.
		store = app.getStoreid();
		userid = app.getUserid();
		System.out.println("Dash storeid :" + store);
		System.out.println("Dash userid :" + userid);

		b1 = (Button) findViewById(R.id.groups_button_bg1);
		b1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(DashActivity.this,
						Customer_List.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);

				// Only the customer and product launches add fromquote "0".
				intent.putExtra("fromquote", "0");
				startActivity(intent);

			}
		});

		b2 = (Button) findViewById(R.id.groups_button_bg2);
		b2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(DashActivity.this,
						Product_List_Scroll.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				intent.putExtra("fromquote", "0");
				startActivity(intent);
			}

		});

		b3 = (Button) findViewById(R.id.groups_button_bg3);
		b3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(DashActivity.this,
						Quote_List.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}

		});

		b4 = (Button) findViewById(R.id.groups_button_bg4);
		b4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(DashActivity.this,
						Invoice_List.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}

		});

		b5 = (Button) findViewById(R.id.groups_button_bg5);
		b5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(DashActivity.this,
						Payment_List.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}

		});

		b6 = (Button) findViewById(R.id.groups_button_bg6);

		b6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(DashActivity.this,
						Expence_List.class);
				intent.putExtra("storeid", store);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}

		});

	}

	@Override
	public void onClick(View v) {
		
	}
}

/*
 * Shows one product's details from intent extras and offers edit, delete and home buttons.
 * onCreate copies each extra into a field and its TextView, and tapping Edit forwards those fields
 * to Product_Edit under different extra keys.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class Product_Detail extends Activity implements View.OnClickListener {
	ImageButton home;
	TextView tvprname, tvprcode, tvprprice, tvprtax, tvstatus, tvstock, tvcostprice, tvmarkup;
	/**
	 * Filled from extras in onCreate; a missing extra gives null, and the matching TextView then
	 * shows nothing.
	 */
	String productname, productcode, productprice,tax,pricetype,
	stock,costprice, markup,status,proid;
	
	Button editpro,deletepro;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_details);
		
		Intent intent = getIntent();
		productname = intent.getStringExtra("proname");
		productcode = intent.getStringExtra("procode");
		productprice = intent.getStringExtra("proprice");
		tax = intent.getStringExtra("allowtax");
		status = intent.getStringExtra("status");
		stock = intent.getStringExtra("stock");
		pricetype = intent.getStringExtra("pricetype");
		costprice = intent.getStringExtra("costprice");
		markup=intent.getStringExtra("markup");
		proid=intent.getStringExtra("proid");
		tvprname= new TextView(this);
		tvprname=(TextView)findViewById(R.id.txt_Product_name);
		tvprname.setText(productname);
		
		tvprcode= new TextView(this);
		tvprcode=(TextView)findViewById(R.id.txt_Product_code);
		tvprcode.setText(productcode);
		
		tvprprice= new TextView(this);
		tvprprice=(TextView)findViewById(R.id.txt_product_price);
		tvprprice.setText(productprice);
		
		tvprtax= new TextView(this);
		tvprtax=(TextView)findViewById(R.id.txt_allow_tax);
		tvprtax.setText(tax);
		
		tvstatus= new TextView(this);
		tvstatus=(TextView)findViewById(R.id.txt_status);
		tvstatus.setText(status);
	
		tvmarkup= new TextView(this);
		tvmarkup=(TextView)findViewById(R.id.txt_markup);
		tvmarkup.setText(markup);
		
		tvcostprice= new TextView(this);
		tvcostprice=(TextView)findViewById(R.id.txt_costprice);
		tvcostprice.setText(costprice);
		
		tvstock= new TextView(this);
		tvstock=(TextView)findViewById(R.id.txt_stock);
		tvstock.setText(stock);
		
		
		home=(ImageButton)findViewById(R.id.home);
		home.setOnClickListener(this);
	
		deletepro = (Button) findViewById(R.id.Delete_product);
		deletepro.setOnClickListener(this);
		
		editpro = (Button) findViewById(R.id.Edit_product);
		editpro.setOnClickListener(this);

	}

	@Override
	public void onClick(View vi) {

	// The activity listens to all three buttons, so the view id picks the action.
	switch(vi.getId())
	{
	case R.id.Edit_product:
	Intent intent = new Intent(vi.getContext(), Product_Edit.class);
	intent.putExtra("productname",productname );
	intent.putExtra("productcode", productcode);
	intent.putExtra("productprice", productprice);
	intent.putExtra("tax", tax);
	intent.putExtra("status", status);
	intent.putExtra("stock", stock);
	intent.putExtra("costprice", costprice);
	intent.putExtra("markup", markup);
	intent.putExtra("proid", proid);
	// The keys here differ from those read in onCreate (proname is sent as productname, allowtax
	// as tax), and editform is sent as the string 1.
	intent.putExtra("editform", "1");
	startActivity(intent);
	break;
	
	case R.id.Delete_product:
	// Delete only closes this screen.
	finish();
	break;

	case R.id.home:
		// finish() takes effect only after this handler returns, so the code after it still runs:
		// it opens SlidemenuActivity with the store and user ids from MyApp.
		finish();
		MyApp app = MyApp.getInstance();
		String storeid=app.getStoreid();
		String userid=app.getUserid();
		Intent in = new Intent(getBaseContext(),SlidemenuActivity.class);
		in.putExtra("StoreID", storeid);
		in.putExtra("UserID", userid);
		startActivity(in);
		break;
	
	}
	}

}

package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Quote-editing activity: loads custom field hints, checks the network, restores
 * quote state when the screen returns and adds products to the quote.
 */
public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback{
	private LocationProvider mLocationProvider;

	boolean flagProduct,checked;
	int list = 0;
	public  String[] price, Discount;
	List<String> productcode,productid,productname,productqty,
			productprice,producttotal,productisoptional;
	SingleShotImageView[] imageView;
	Bitmap[] bitmap;
	MyApp app;
	String finalimg;
	float quan;
	String service = "s", productval, companyname, billingadd, phone,
			email;
	Calendar myCalendar = Calendar.getInstance();

	CheckBox checkBox;
	EditText edquantity;
	EditText custxt1,custxt2,custxt3,custxt4;
	TextView comp;
	LinearLayout mylinear1;
	ImageView iv;



	public  void customfields(){

		try{

			// An empty settings result skips the whole layout step. Any exception, such as a
			// missing column or a null value, is printed and leaves the fields untouched.
			Cursor cursor= dataBaseHandler.getSettings(store);
			if(cursor.getCount()!=0){


				String stg1= cursor.getString(cursor.getColumnIndex("CustomField1"));
				String stg2= cursor.getString(cursor.getColumnIndex("CustomField2"));
				String stg3= cursor.getString(cursor.getColumnIndex("CustomField3"));
				String stg4= cursor.getString(cursor.getColumnIndex("CustomField4"));

				stgcus1 =stg1.toString();
			    stgcus2 =stg2.toString();
				stgcus3 =stg3.toString();
				stgcus4 =stg4.toString();

				// Hints come from CustomField1 to CustomField4 in the settings. Only the
				// combinations listed below change the views; any other combination leaves every
				// field as it already was.
				if(stgcus1.equals("")&&stgcus2.equals("")&&stgcus3.equals("")&&stgcus4.equals("")){
					custxt1.setVisibility(View.GONE);
					custxt2.setVisibility(View.GONE);
					custxt3.setVisibility(View.GONE);
					custxt4.setVisibility(View.GONE);
				}

				else if(stgcus1!="" && stgcus2.equals("")&&stgcus3.equals("")&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
				}

				else if(stgcus1.equals("") && stgcus2!=""&&stgcus3.equals("")&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus2);
				}

				else if(stgcus1.equals("") && stgcus2.equals("")&&stgcus3!=""&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus3);
				}

				else if(stgcus1.equals("") && stgcus2.equals("")&&stgcus3.equals("")&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus4);
				}

				else if(stgcus1!="" && stgcus2.equals("")&&stgcus3!=""&&stgcus4.equals("")){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus1);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus3);
				}

				else if(stgcus1.equals("") && stgcus2!=""&&stgcus3.equals("")&&stgcus4!=""){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus2);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}

				else if(stgcus1!="" && stgcus2.equals("")&&stgcus3.equals("")&&stgcus4!=""){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus1);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}

				else if(stgcus1.equals("") && stgcus2!=""&&stgcus3!=""&&stgcus4.equals("")){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus2);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus3);
				}


				else if(stgcus1!="" && stgcus2!=""&&stgcus3.equals("")&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
				}

				else if(stgcus1.equals("") && stgcus2.equals("")&&stgcus3!=""&&stgcus4!=""){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}

				else if(stgcus1!="" && stgcus2!=""&&stgcus3!=""&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
				}

				else if(stgcus1!="" && stgcus2!=""&&stgcus3.equals("")&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}

				else if(stgcus1!="" && stgcus2.equals("")&&stgcus3!=""&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus3);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}

				else if(stgcus1.equals("") && stgcus2!=""&&stgcus3!=""&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus2);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus3);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}
				else if(stgcus1!="" && stgcus2!=""&&stgcus3!=""&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}



			}
		}catch(Exception e){
			e.printStackTrace();
		}



	}



	@SuppressWarnings("deprecation")
	public boolean isOnline() {
		// All three checks must pass. getActiveNetworkInfo returns null when there is no active
		// network, and the null check comes first, so the later calls never run on null.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onBackPressed() {
        // The product fields held in app are cleared on both paths, so the next quote does not
        // start with a stale product. redirect must be non-null here.
        if(redirect.equals("yes"))
        {
            app.setProductcode(null);
            app.setProductisoptional(null);
            app.setProductname(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            finish();
            mLocationProvider.disconnect();
			// The new task with the old task cleared makes the slide menu the only screen left, so
			// pressing back from it leaves the app instead of coming back here.
			Intent i=new Intent(getBaseContext(), SlidemenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
        }
        else{
            app.setProductcode(null);
            app.setProductisoptional(null);
            app.setProductname(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            finish();
            mLocationProvider.disconnect();
        }

	}


	private void updateLabel() {


		// The date is always formatted in US MM/dd/yyyy first. FormatList.dateformat then rewrites
		// it only when the user's format is dd/MM/yyyy.
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		if(dateformat.equals("dd/MM/yyyy"))
		{
			edpaydate.setText(FormatList.dateformat(dateformat,sdf.format(myCalendar.getTime())));
		}
		else {
			edpaydate.setText(sdf.format(myCalendar.getTime()));
		}



	}





	/**
	 * This runs when the user comes back from another screen, such as customer or product
	 * selection. It reloads the customer details, images and any product picked there from the
	 * shared app state.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		try {
			String custext = app.getCustext();
			billingadd = app.getBillingadd();
			companyname = app.getCompanyname();
			phone = app.getPhone();
			email = app.getUsermail();
			if (custext != "addnew") {
				System.out.println("122");
				System.out.println("vvvvvvvvvvvvvvvvvvvvvv");
				comp.setTextColor(Color.parseColor("#000000"));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// A left margin of 100 pixels moves the customer block away from the icon shown
				// below it.
				lp.setMargins(100, 3, 0, 0);
				comp.setLayoutParams(lp);
				comp.setText(companyname + "\n" + billingadd + "\n" + phone
						+ "\n" + email);
				if (flagProduct ) {
					edshiptotal.setFocusableInTouchMode(true);
					edshiptotal.setFocusable(true);

					eddiscounttotal.setFocusableInTouchMode(true);
					eddiscounttotal
							.setFocusable(true);


					edsalestax.setFocusableInTouchMode(true);
					edsalestax.setFocusable(true);

				}
				iv.setVisibility(View.VISIBLE);
			}
			int j;
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// app.setImage(false) runs after the views are added, so returning again does not add
			// the same bitmaps a second time.
			bitmap = app.getBitmap();
			if (app.getImage().equals(true)) {
				if (app.getBitmap().length != 0) {
					for (j = 0; j < app.getBitmap().length - 1; j++) {
						imageView[j] = new SingleShotImageView(
								getBaseContext());
						imageView[j].setLayoutParams(lp);
						imageView[j].setPadding(4, 4, 4, 4);
						imageView[j].setImageBitmap(bitmap[j]);
						mylinear1.addView(imageView[j]);

					}
					app.setImage(false);
				}
			}

			imgstr = app.getStringimage();
			// Each stored image string becomes {"ImageName":"abc","ImageStream":…,"ImageID":"0"}.
			// The list is wrapped as {"Images":[…]} in finalimg, and null entries are left out.
			JSONArray jarray = new JSONArray();
			if (imgstr != null) {
				for (j = 0; j < app.getStringimage().length - 1; j++) {
					if (imgstr[j] != null) {
						JSONObject jObj = new JSONObject();
						try {

							jObj.put("ImageName", "abc");
							jObj.put("ImageStream", imgstr[j]);
							jObj.put("ImageID", "0");

							jarray.put(jObj);
							System.out.println(jarray);
							System.out.println(jObj);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			JSONObject jObj1 = new JSONObject();
			try {
				System.out.println(jarray);
				jObj1.put("Images", jarray);
			} catch (JSONException e) {

				e.printStackTrace();
			}

			finalimg = jObj1.toString();

			// getLists is true only while a product picked on another screen is waiting to be
			// added to this quote.
			if (app.getLists()) {
				System.out.println("131");
				list = app.getList();

				// After the quote has a product, the shipping, discount and sales tax fields can
				// be edited.
				flagProduct = true;

				edshiptotal.setFocusableInTouchMode(true);
				edshiptotal.setFocusable(true);

				eddiscounttotal.setFocusableInTouchMode(true);
				eddiscounttotal
						.setFocusable(true);

				edsalestax.setFocusableInTouchMode(true);
				edsalestax.setFocusable(true);

				final Dialog dialog = new Dialog(this);
				dialog.setContentView(R.layout.dialog_quantatity_quoteone);
				dialog.setTitle(R.string.PleaseEnterQuantity);


				edquantity = (EditText) dialog
						.findViewById(R.id.Quantity_productquote);
				edquantity.setText("1");


				final EditText editPrice = (EditText) dialog
						.findViewById(R.id.pricechange);

				checkBox = (CheckBox) dialog.findViewById(R.id.checkBox1);
				Button done = (Button) dialog.findViewById(R.id.doneservedit);
				Button btnsave = (Button) dialog
						.findViewById(R.id.saveandnew);


				// The stored price uses a dot. It is shown with the invoice decimal separator, so
				// with invformat "," the price 12.50 shows as 12,50.
				editPrice.setText((app.getProductprice()).
						replace(".",invformat));

				done.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						// A comma is read as a decimal point, so "12,5" parses as 12.5. An empty
						// field leaves the price at 0, and a price that is not above zero is
						// rejected with a toast.
						double sprice=0.0;{

							if(!(editPrice.getEditableText().toString().replace(",",".").isEmpty())) {
								sprice = Double.parseDouble(editPrice.getEditableText().toString().replace(",", "."));
							}}

						if ((sprice > 0.0) && !(editPrice.getEditableText().toString().replace(",",".").isEmpty())) {


							checked = checkBox.isChecked();
							if ( !checked) {

								app.setProductisoptional("0");
							} else {

								app.setProductisoptional("1");
							}
							quantity = edquantity
									.getText().toString().trim();
							System.out.println(quantity);

							productval = "xyz";

							// An empty quantity counts as 1.
							if (quantity.isEmpty()) {
								quan = 1;
								quantity = "1";
								app.setQuantity(quantity);
							} else {
								quan = Float.valueOf(quantity);
								app.setQuantity(quantity);
							}


							app.setProductprice(editPrice
									.getEditableText().toString().replace(",",
											"."));

							// The product lists are parallel, so each product adds exactly one
							// entry to every list in the same order. This keeps an index pointing
							// at the same product in all of them.
							productcode.add(app.getProductcode());

							productname.add(app.getProductname());
							productprice.add(app.getProductprice());
							productqty.add(app.getQuantity());
							productisoptional.add(app.getProductisoptional());
							symbol=app.getCurrency();

							// The line total is price times quantity as a float, for example 2.5 ×
							// 4 stored as "10.0".
							float lTotal = Float.valueOf(app
									.getProductprice())
									* Float.valueOf(app
									.getQuantity());
							app.setProducttotal(String.valueOf(lTotal));
							producttotal.add(app.getProducttotal());
							productid.add(app.getProductid());

							// Discount and price are fixed-size arrays indexed by list, and list
							// grows by one per product, so their length limits how many products a
							// quote can hold.
							Discount[list] = discount;
							list++;
							// setLists(false) is saved before calculate, so the product is not
							// added again if the screen restarts.
							app.setLists(false);
							app.setList(list);



							System.out.println("procode==" + app.getProductcode());
							calculate(view.getContext());

							dialog.dismiss();

							// setLists is set back to true and the product list is opened again
							// for the next pick. NO_HISTORY keeps that list off the back stack.
							app.setLists(true);

							Intent intent = new Intent(Qoute_edit_form.this,
									Product_List_Scroll.class);
							intent.putExtra("fromquote", "1");
							intent.putExtra("currencylocal", app.getCurrency());
							intent.putExtra("redirect", "no");
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

							startActivity(intent);
						} else {
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.priceproduct),
									Toast.LENGTH_SHORT).show();
						}

					}
				});

				// Save adds the product the same way as done but stays on this screen. It leaves
				// getLists false, so no further product is expected.
				btnsave.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						double sprice=0.0;{

							if(!(editPrice.getEditableText().toString().replace(",",".").isEmpty())) {
								sprice = Double.parseDouble(editPrice.getEditableText().toString().replace(",", "."));
							}}

						if ((sprice > 0.0) && !(editPrice.getEditableText().toString().replace(",",".").isEmpty())) {

							checked = checkBox.isChecked();
							System.out.println("checked :"+checked);
							if (!checked) {
								app.setProductisoptional("0");
							} else {
								app.setProductisoptional("1");
							}



							quantity = edquantity.getText().toString().trim();
							System.out.println(quantity);

							productval = "xyz";

							if (quantity.isEmpty()) {
								quan = 1;
								quantity = "1";
								app.setQuantity(quantity);
							} else {
								quan = Float.valueOf(quantity);
								app.setQuantity(quantity);
							}


							app.setProductprice(editPrice
									.getEditableText().toString().replace(",",
											"."));

							productcode.add(app.getProductcode());
							productname.add(app.getProductname());
							productprice.add(app.getProductprice());
							productqty.add(app.getQuantity());
							productisoptional.add(app.getProductisoptional());

							symbol=app.getCurrency();

							float lTotal = Float.valueOf(app
									.getProductprice())
									* Float.valueOf(app
									.getQuantity());
							app.setProducttotal(String.valueOf(lTotal));
							producttotal.add(app.getProducttotal());
							productid.add(app.getProductid());

							Discount[list] = discount;
							list++;
							app.setLists(false);
							app.setList(list);



							System.out.println("procode==" + app.getProductcode());
							calculate(view.getContext());

							dialog.dismiss();
						} else {
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.priceproduct),
									Toast.LENGTH_SHORT).show();
						}

					}
				});
				// Service and Time entries skip the quantity dialog and use the price and quantity
				// already stored in app. They are the only entries that also fill price[list].
				if (app.getProductcode().equals("Service")) {
					System.out.println("service");
					service = "s";

					productval = "xyz";


					productcode.add(app.getProductcode());

					productname.add(app.getProductname());
					productprice.add(app.getProductprice());
					productqty.add(app.getQuantity());
					productisoptional.add(app.getProductisoptional());


					float lTotal = Float.valueOf(app
							.getProductprice())
							* Float.valueOf(app
							.getQuantity());
					app.setProducttotal(String.valueOf(lTotal));
					producttotal.add(app.getProducttotal());
					productid.add(app.getProductid());

					Discount[list] = discount;
					price[list] = app.getPrice();
					list++;
					app.setLists(false);
					app.setList(list);

					calculate(this);

				} else if (app.getProductcode().equals("Time")) {
					System.out.println("service");
					service = "s";

					productval = "xyz";


					productcode.add(app.getProductcode());

					productname.add(app.getProductname());
					productprice.add(app.getProductprice());
					productqty.add(app.getQuantity());
					productisoptional.add(app.getProductisoptional());


					float lTotal = Float.valueOf(app
							.getProductprice())
							* Float.valueOf(app
							.getQuantity());
					app.setProducttotal(String.valueOf(lTotal));
					producttotal.add(app.getProducttotal());
					productid.add(app.getProductid());

					Discount[list] = discount;
					price[list] = app.getPrice();
					list++;
					app.setLists(false);
					app.setList(list);

					calculate(this);

				} else {
					// Every other product waits for the user to enter a quantity and a price in
					// the dialog before it is added.
					dialog.show();

				}
			}



		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	DataBaseHandler dataBaseHandler;

	String symbol,stgcus1,stgcus2,stgcus3,stgcus4;
	String[] imgstr;
	String quantity;
	TextView edpaydate;
	EditText edshiptotal, edsalestax, eddiscounttotal;
	String store, redirect;

	String dateformat;
	String invformat;
	String discount;

}

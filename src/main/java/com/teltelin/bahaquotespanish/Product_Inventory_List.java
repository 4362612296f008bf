/*
 * Shows the store's inventory products in a list where the user can type an amount to add to each
 * product's stock, then uploads the changed products to a web service and records the result
 * locally. Opening or resuming the screen starts Task4, which fills the list from the local
 * database, either all inventory products or those matching a search word. The add button reads
 * each row's entered amount, builds one JSON record per changed product through productJson, and
 * starts SyncDataToWebProduct. That task posts the records, writes the server's stock figures back
 * to the database and reloads the list. The two tasks share the proDialog field, and the add path
 * shares jsonArray and enteredStocks with the upload task.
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
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import java.util.Date;
import java.util.HashMap;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product_Inventory_List extends AppCompatActivity implements OnClickListener, OnItemClickListener{
	/**
	 * Holds the amount typed for each product in the last add action, keyed by the local ProdId;
	 * it is rebuilt on every add click and read by the upload task when it writes history rows.
	 */
	public String[] imagestr = new String[1];
	String proid, productid, proname,pdiscription,proprice,store, userid,itemValue,searchword,searchintent,syncStatus;
	ArrayList<String> ProductArray = new ArrayList<String>();
	Button home, inact, act,paid_list;
	LinearLayout acttab;
	View v;
	Spinner criteria;
	ImageButton searchproduct,addproduct;
	String actstatus = "1";
	String status;
	HttpClient httpClient;
	DataBaseHandler dataBaseHandler;
	String[] search_array;
	String dataSyncProduct,newstock,edtstock="";
	HashMap<String, String> enteredStocks = new HashMap<String, String>();
	String pprice, pricetype, price;
	Context context = this;
	EditText searchedit;
	String defDate,colName,spin,fromquote,procode,logintype,invstatus,place,format,symbol,currency,thoushand,allowtax,tax,markup,costprice;
	ProgressDialog proDialog;
     JSONArray jsonArray;
    String result;
    MyApp app = MyApp.getInstance();
    List<Product_model> rowItems;
    ProductInvListViewAdapter adapter;
	ListView listView;
    App_Url appurl= App_Url.getInstance();
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_layout_productinv);
		try
		{
			setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			// open() returns the handler that every later query in this screen uses, so it must
			// run before the list loads in onResume.
			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();
			loadPreferences();
			// Today's date in two-digit month, two-digit day and four-digit year form, with a
			// fixed US locale so the format does not follow the device language; it is stamped on
			// every inventory history row this screen writes.
			SimpleDateFormat df = new SimpleDateFormat(
					"MM/dd/yyyy", Locale.US);
			defDate = df.format(new Date());

			addproduct= (ImageButton) findViewById(R.id.AddProduct);
			paid_list = (Button) findViewById(R.id.paid_list);
			listView = (ListView) findViewById(R.id.listProduct);
			paid_list.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					managepopup();

				}
			});
			addproduct.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both collections are replaced on each click so records and amounts from an
					// earlier upload are not sent again.
					jsonArray = new JSONArray();
					enteredStocks = new HashMap<String, String>();
					try {


						if (isOnline()) {
							Cursor cur = null;
							// Runs the same query as Task4, so cursor row i lines up with list row
							// i only while the search state has not changed since the list was
							// last loaded.
							if (searchintent.equals("search")) {
								 cur = dataBaseHandler.searchInvProducts(searchword);
							} else {
								cur = dataBaseHandler.getInvProductlist();
							}

							if (cur.getCount() != 0) {
								for (int i = 0; i < cur.getCount(); i++) {
									// Row i of the cursor is paired with child view i of the list,
									// and the cursor is moved forward once per row at the end of
									// the loop.
									String enteredStock = ((EditText) listView.getChildAt(i).findViewById(R.id.edstock)).getText().toString().trim();
									if (!enteredStock.isEmpty()) {
										String prodId = cur.getString(cur.getColumnIndex("ProdId"));
										String stockcount = cur.getString(cur.getColumnIndex("Stock"));

										// An empty stored stock counts as zero, so with "" stored
										// and "5" entered the new stock is "5", and with "10"
										// stored and "3" entered it is "13".
										if (stockcount.isEmpty()) {
											stockcount = "0";
										}
										newstock = String.valueOf(Integer.parseInt(stockcount) + (Integer.parseInt(enteredStock)));


										Product_Inventory_List.this.productJson(prodId, newstock);
										enteredStocks.put(prodId, enteredStock);

									}
									cur.moveToNext();
								}
								// The upload starts whenever the query has rows, even if no amount
								// was typed, in which case the Products array it sends is empty.
								SyncDataToWebProduct mTask = new SyncDataToWebProduct();
								mTask.execute();
							}
						} else {
							Toast.makeText(getBaseContext(), getResources().getString(R.string.Internetmsj),
									Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								"Invalid Input",Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			});
			searchproduct = (ImageButton) findViewById(R.id.searchlistproduct);
			searchproduct.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.product_search_dialog);
					dialog.setTitle(R.string.Search);
					Button button = (Button) dialog
							.findViewById(R.id.product_search_button);

					searchedit = (EditText) dialog
							.findViewById(R.id.product_searchtext);
					button.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Setting searchintent to "search" before calling onResume makes the
							// reload in Task4, and any later add action, use the search query
							// instead of the full list.
							searchword = searchedit.getText().toString().trim();
							dialog.dismiss();

							searchintent = "search";
							onResume();
						}
					});
					dialog.show();
				}
			});
			System.out.println("onCreate");
			// searchintent is cleared here and in onRestart, so the screen shows the full list
			// again when it is first opened or comes back after being stopped.
			searchintent = "";

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Any key missing from the default preferences gives null, and the store and user ids are sent
	 * unchanged in the upload form.
	 */
	private void loadPreferences() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = prefs.getString("storeid", null);
		userid = prefs.getString("userid", null);
		symbol = prefs.getString("currency", null);
		format = prefs.getString("format", null);
		thoushand = prefs.getString("thoushand", null);
		place = prefs.getString("place", null);
		logintype = prefs.getString("logintype", null);
		app.setCurrency(symbol);
	}
	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The device counts as online only if there is an active network and it reports both
		// available and connected.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}
	@Override
	public void onBackPressed() {
		// Clears the app-wide lists flag before closing; super.onBackPressed is not called, so
		// finish() alone closes the screen.
		MyApp.getInstance().setLists(false);
		finish();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		System.out.println("onRestart");
		searchintent = "";

	}

	@Override
	public void onResume()
	{
		super.onResume();
		try {
			System.out.println("onResume");
			// execute() returns at once, and onPostExecute runs later on the main thread after
			// onResume has returned, so the fresh rowItems and adapter below already exist when
			// the task fills them.
			Task4 mTask4 = new Task4();
			mTask4.execute();
			rowItems = null;
			rowItems = new ArrayList<Product_model>();
			adapter = new ProductInvListViewAdapter(this, R.layout.productinv_list_row,
					rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		v.getId();
	}

	// add Json
	public void productJson(String productId,String stock)
	{
		// Does nothing if no row matches the store and product id, so that product is left out of
		// the upload.
		Cursor cur = dataBaseHandler.getProductInvID(store,productId);
		if (cur.getCount() != 0)
		{
			JSONObject jsonObj = new JSONObject();
			try
			{
				jsonObj.put("ProdId", cur.getString(cur.getColumnIndex("ProdId")));	
				jsonObj.put("ProductName", cur.getString(cur.getColumnIndex("ProductName")));
				jsonObj.put("ProductCode", cur.getString(cur.getColumnIndex("ProductCode")));
				jsonObj.put("CostPrice", cur.getString(cur.getColumnIndex("CostPrice")));	
				jsonObj.put("SellingPrice", cur.getString(cur.getColumnIndex("SellingPrice")));
				jsonObj.put("ProductPrice", cur.getString(cur.getColumnIndex("ProductPrice")));
				// The stored stock is replaced by the new total worked out by the caller, while
				// every other field is copied from the database row.
				jsonObj.put("Stock", stock);
				jsonObj.put("Description", cur.getString(cur.getColumnIndex("Description")));
				jsonObj.put("ProductStatus", cur.getString(cur.getColumnIndex("ProductStatus")));
				jsonObj.put("CreatedBy", cur.getString(cur.getColumnIndex("CreatedBy")));
				// The stored flag text "true" becomes "1" and any other value becomes "0".
				if(cur.getString(cur.getColumnIndex("IsDeleted")).equals("true"))
				{
					jsonObj.put("IsDeleted","1");
				}
				else
				{
					jsonObj.put("IsDeleted","0");
				}
				jsonObj.put("CreatedDate", cur.getString(cur.getColumnIndex("CreatedDate")));
				jsonObj.put("ModifiedBy", cur.getString(cur.getColumnIndex("ModifiedBy")));
				jsonObj.put("ModifiedDate", cur.getString(cur.getColumnIndex("ModifiedDate")));
				jsonObj.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
				jsonObj.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
				jsonObj.put("ProdSyncId", cur.getString(cur.getColumnIndex("ProdSyncId")));
				// The local Inventory column is sent under the key AllowInventory.
				jsonObj.put("AllowInventory", cur.getString(cur.getColumnIndex("Inventory")));
				jsonArray.put(jsonObj);
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Wraps the collected records as {"Products": [...]} and keeps the text in dataSyncProduct,
	 * which doInBackground sends as the DataXML field.
	 */
	public void productData()
	{
		JSONObject jo = new JSONObject();
		try
		{
			System.out.println(jsonArray);
			jo.put("Products", jsonArray);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		dataSyncProduct=jo.toString();
		System.out.println("product");
	}

    /**
     * Uploads the records built by the add button, then writes the returned stock and sync status
     * back to the database and reloads the list.
     */
    public class SyncDataToWebProduct extends AsyncTask<String, Integer, String>
    {
        String result;
        HttpPost httpPost;
        HttpClient httpClient;
        App_Url appurl= App_Url.getInstance();
        @Override
        protected void onPreExecute()
        {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.savinginventory);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled, so the user waits until onPostExecute or a failure
            // in doInBackground dismisses it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                // Builds the request body on the background thread from jsonArray, which the add
                // click filled before starting this task.
                productData();
                httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(appurl.getCustomerupload());
                 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("Action", "ProductUpload"));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID",userid));
                nameValuePairs.add(new BasicNameValuePair("DataXML", dataSyncProduct));
                System.out.println(nameValuePairs);
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                // make POST request to the given URL
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println(httpResponse);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        httpResponse.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    // Joins the response lines with newline characters so the JSON text can be
                    // parsed in onPostExecute.
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println("cccccccc" + result);

            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            // A null result means the request failed, and the list is not reloaded in that case.
            if (result == null) {
                return;
            }
            try {
                JSONObject resp = new JSONObject(result);
                String success =  resp.getString("success");
                // Only a "success" value of exactly "200" applies the returned rows; any other
                // value shows the enter-stock message but still reloads the list.
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonarray = resp.getJSONArray("Table");
                    int length = jsonarray.length();
                    for (int i = 0; i < length; i++)
                    {
                        JSONObject object = jsonarray.getJSONObject(i);
                        // Each returned product is marked "I" in the database along with the stock
                        // figure the server sent back.
                        syncStatus = "I";
                        String prodId = object.getString("ProdId");
                        String stocks = object.getString("Stocks");
                        String prodSyncID = object.getString("ProdSyncID");
                        Boolean prdstock = dataBaseHandler.UpdateProdInvSyncStatus(store, prodSyncID, syncStatus, prodId,stocks);
                        // edtstock holds the amount entered for this product (ProdSyncID is the app's
                        // own id), so the history entry records the server stock with the added amount.
                        edtstock = enteredStocks.containsKey(prodSyncID) ? enteredStocks.get(prodSyncID) : "";
                        // Writes one "ADD" history row per returned product, dated with defDate
                        // and holding the lookup result, or an empty string when enteredStocks has
                        // no entry for that key.
                        dataBaseHandler.insertIntoProductInvent(store, userid, prodId, "ADD", edtstock, stocks, defDate, "", "", "N", "");
                        Log.e("product Sync status:", "" + prdstock);
                    }
                    Toast.makeText(getBaseContext(), R.string.inventorychange,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseContext(), R.string.pleaseenterstock,
                            Toast.LENGTH_SHORT).show();
                }
                // Reloads the list through onResume so the rows show the new stock and the typed
                // amounts are cleared; a JSONException skips this reload.
                onResume();
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Loads the product list; all of its work happens in onPostExecute on the main thread, since
	 * doInBackground does nothing.
	 */
	class Task4 extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// Replaces the shared proDialog reference, so only the most recently created dialog
			// can be dismissed through that field.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.ProductList);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params)
		{
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			Cursor cur = null;
			try {
				if (searchintent.equals("search")) {
					cur = dataBaseHandler.searchInvProducts(searchword);
				} else {
					cur = dataBaseHandler.getInvProductlist();
				}

				if (cur.getCount() != 0) {
					for (int i = 0; i < cur.getCount(); i++) {
						Product_model item = new Product_model();
						item.setProductid(cur.getString(cur.getColumnIndex("ProdId")));
						item.setProductcode(cur.getString(cur.getColumnIndex("ProductCode")));
						String stock = cur.getString(cur.getColumnIndex("Stock"));
						// An empty stored stock is shown as "0".
						if (stock.isEmpty()) {
							stock = "0";
						}
						item.setProductstock(stock);
						// The selling price is formatted with the format, thousands-separator and
						// place preferences read in loadPreferences.
						item.setProductprice(FormatList.numberformat(cur.getString(cur.getColumnIndex("SellingPrice")), format, thoushand, place));
						rowItems.add(item);
						cur.moveToNext();
					}
				}
				else
				{
					Toast.makeText(getBaseContext(), R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}

				// Setting the adapter again makes the list redraw with the rows just added to
				// rowItems.
				listView.setAdapter(adapter);

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

			@Override
			protected void onProgressUpdate(Integer... values)
			{
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar's up arrow closes the screen without clearing the app-wide lists flag that
		// the back button clears.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void managepopup() {


		// Opens a titleless dialog using the inventory layout, and its exit button only dismisses
		// the dialog.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.layout_inventory);
		Button btn_exit = (Button) dialogoption.findViewById(R.id.btn_exit);
		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
			}
		});
		dialogoption.show();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position, long rowid) {

	}

}

/*
 * Shows the products stored in the local database whose status matches actstatus (set to "0" on
 * every resume), and lets the user search, sort, open a row in Product_Edit or hand it back to a
 * quote screen, delete several rows at once, and import products from an .xls workbook. onResume
 * is the single refresh point: it clears rowItems, installs a new adapter and starts Task4, whose
 * onPostExecute fills the list on the main thread. Search, sort and the end of the selection mode
 * all change searchintent, filter or passData and then call onResume again. onItemClick repeats
 * Task4's query choice with the same state, so a tapped list position points at the same cursor
 * row.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * The fragment registers itself as the list's item-click listener and also implements click and
 * touch callbacks, but only onItemClick does real work.
 */
public class ProductInActiveFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,View.OnTouchListener {
    Toolbar toolbar;
    private GestureDetector gestureDetector;
    ListView listView;
    ProductListViewAdapter adapter;
    View view, v;
    Spinner criteria;
    EditText searchedit;
    ImageButton imp_products, addproduct, searchproduct;
    DataBaseHandler dataBaseHandler;
    Button inact, act, home;
    HttpClient httpClient;
    ProgressDialog proDialog;
    LinearLayout acttab;
    TextView showProToal, tv_hide;
    /**
     * These fields hold the columns copied from the row picked in onItemClick, which are then
     * passed on to MyApp and to the Product_Edit intent.
     */
    String proname, procode, proprice, status, proid, pdiscription, currency,pprice,costprice;
    String stock, invstatus, VendorID, pro_measure, pricetype,tax,markup;
    String place,allowtax,colName;
    /**
     * searchintent equal to "search" makes both queries use searchProducts with searchword, and
     * that choice wins over any sort that is set.
     */
    String format,searchintent,searchword,spin,thoushand, itemValue, coountselected; 
    /**
     * filter "choice" together with passData "ProName", "ProCode" or "Stock" selects a sorted
     * query; actstatus is the status argument given to every product query, and fromquote "1"
     * means a pick closes the activity instead of opening the editor.
     */
    String store, cusmid, userid,filter = "",
            passData = "",actstatus="1",fromquote,productid;
    String symbol,logintype;
    Context context = getActivity();
    /**
     * Its value matches the literal 1 that exportProCSV passes to startActivityForResult and that
     * onActivityResult checks.
     */
    public static final int requestcode = 1;
    String result;
    String search_array[];
    /**
     * Replaced by a new empty list on each onResume and filled by Task4; the adapter built in
     * onResume is given this same list, so a row added here appears in the ListView.
     */
    List<Product_model> rowItems;
    String price;
    App_Url appurl = App_Url.getInstance();
	ArrayList<String> ProductArray = new ArrayList<String>();
	String hsncodeval="",intrataxval="",intertaxval="";
	String getisgst="", getintergst="", getintragst;
    MyApp app = MyApp.getInstance();
    /**
     * A one-element array, so MyApp is given a String[] holding only the image value of the picked
     * product.
     */
    public String[] imagestr = new String[1];

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A null container means there is no parent to attach to, so no view is built.
        if (container == null) {
            return null;
        }
        view = (LinearLayout) inflater.inflate(R.layout.productinactive_fragment, container, false);
        setHasOptionsMenu(true);
        try {
            dataBaseHandler = new DataBaseHandler(getActivity());
            // The handler that open() returns is kept, and it serves every later query in the
            // fragment.
            dataBaseHandler = dataBaseHandler.open();
            loadPreferences();


            // The activity's intent extra is checked first, and the value stored by
            // onSaveInstanceState is read only when that extra is missing.
            fromquote = getActivity().getIntent().getStringExtra("fromquote");
            if (fromquote == null) {
                fromquote = savedInstanceState.getString("fromquote");
            }
            // When opened from a quote, the fragment adds no options menu, so search, import and
            // add are not offered while picking.
            if (fromquote.equals("1"))
            {
                setHasOptionsMenu(false);
            }
            if (logintype.equals("SuperAdmin"))
            {
            }

            tv_hide = (TextView) view.findViewById(R.id.tv_hide);
            listView = (ListView) view.findViewById(R.id.listInProduct);

            // Starts with no search active, so the first load uses the plain or sorted list query.
            searchintent="";
            }
        	catch(Exception e)
			{
        		e.printStackTrace();
        	}

			
		return view;
		}
	
	
	
    /**
     * Each value defaults to null when the key is absent; format, thoushand and place are later
     * passed to FormatList to format prices.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        symbol = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        logintype = sharedPreferences.getString("logintype", null);
        // Puts the currency symbol on the shared MyApp object so that other screens can read it.
        app.setCurrency(symbol);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ","onSaveInstanceState");
        // Saves fromquote so that onCreateView can recover it when the activity's intent lacks the
        // extra.
        outState.putString("fromquote",	fromquote);
    }
    /**
     * Returns true only when there is an active network that is both available and connected; a
     * null active network gives false before either check runs.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected());
    }
    
    @Override
    public void onResume() {
        super.onResume();
   
        try {
        	// Every reload asks the database for products with status "0", whatever the value was
        	// before.
        	actstatus= "0"; 
     
        	System.out.println("onResume");
            // The task is started before the list is reset, but onPostExecute is posted to the
            // main thread and runs after onResume returns, so it fills the new rowItems that the
            // new adapter uses.
            new Task4().execute();
            rowItems = null;
            rowItems = new ArrayList<Product_model>();
            adapter = new ProductListViewAdapter(getActivity(), R.layout.product_list_row, rowItems);
            listView.setAdapter(adapter);
            if (logintype.equals("SuperAdmin")){
            	listView.setOnItemClickListener(this);
			} else {
				if (fromquote.equals("1")) {
				listView.setOnItemClickListener(this);
			}
			}
            // Reinstalls the multi-choice selection listener each time the list is rebuilt.
            mulselection();
            // Registers the item listener in every case, so taps reach onItemClick for any login
            // type.
            listView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	
	@Override
	public void onClick(View v) {
        v.getId();
    }
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Cursor cur;
		System.out.println("actstatus :" +actstatus);
		System.out.println("position :" +position);
		try
		{
					// This query choice must match Task4.onPostExecute branch for branch, or the
					// tapped position would read a different product than the one shown.
					if(searchintent.equals("search"))
			        {
			      	 cur = dataBaseHandler.searchProducts(searchword,actstatus);
			        }
					else if(filter.equals("choice"))
			        {
			      	  if(passData.equals("ProName"))
			      	  {
			      		  cur = dataBaseHandler.SortProName(actstatus);
			            }
			      	  else if(passData.equals("ProCode"))
			      	  {
			      		  cur = dataBaseHandler.SortProCode(actstatus);
			            }
			      	  else if(passData.equals("Stock"))
			      	  {
			      		  cur = dataBaseHandler.SortProStock(actstatus);
			            }
			      	  else
			      	  {
			      		  cur=null;
			      	  }
			        }
			        else
			        {
			      	   cur = dataBaseHandler.getProductlist(actstatus);
			        }	
				// Reads without calling moveToFirst, so it depends on the returned cursor already
				// sitting on its first row.
				if(cur.getCount()!=0)
				{
					{
						// Walks the cursor one row per step and copies the columns only when the
						// step counter equals the tapped position; for example, position 2 copies
						// the third row.
						for(int i=0;i<cur.getCount();i++)
						   {
						    if(i==position)
						    {
						    	Log.e("go to next screen","");
						    	proid=cur.getString(cur.getColumnIndex("ProdId"));
						    	proname=cur.getString(cur.getColumnIndex("ProductName"));
				        		procode=cur.getString(cur.getColumnIndex("ProductCode"));
				        		proprice=cur.getString(cur.getColumnIndex("SellingPrice"));
								costprice=cur.getString(cur.getColumnIndex("CostPrice"));
								pprice=proprice;
								status=cur.getString(cur.getColumnIndex("ProductStatus"));
				        		pdiscription=cur.getString(cur.getColumnIndex("Description"));
				        		stock=cur.getString(cur.getColumnIndex("Stock"));
				        		invstatus=cur.getString(cur.getColumnIndex("Inventory"));
				        		VendorID=cur.getString(cur.getColumnIndex("VendorID"));
				        		pro_measure=cur.getString(cur.getColumnIndex("MeasureMent"));
				        		hsncodeval = cur.getString(cur.getColumnIndex("HSNCode"));
					            intrataxval=cur.getString(cur.getColumnIndex("TaxName"));
					            intertaxval=cur.getString(cur.getColumnIndex("TaxValue"));
					            getisgst = cur.getString(cur.getColumnIndex("IsGST"));
					            getintragst = cur.getString(cur.getColumnIndex("IntraGST"));
					            getintergst = cur.getString(cur.getColumnIndex("InterGST"));
						    }
						    cur.moveToNext();
					     }

							// The image is cleared first so that a product with no image row does
							// not keep the image of an earlier pick.
							app.setStringimageDetail(null);
							Cursor cur_imgVal = dataBaseHandler.getProductImgValue(proid);
							if (cur_imgVal.getCount() != 0) {
								// Only the Images column of the cursor's current row is kept.
								imagestr[0] = cur_imgVal.getString(cur_imgVal.getColumnIndex("Images"));

								app.setStringimageDetail(imagestr);

							}
					}
				}
			} 
		catch(Exception e){
			e.printStackTrace();
			SendMail.showErrorLogCat(e);
		}
		// These values are set even when the lookup above threw, so in that case they keep the
		// values of the previous pick.
		MyApp data	= MyApp.getInstance();
		data.setProductcode(procode);
		data.setProductname(proname);
		data.setProductnote("");
		data.setProductprice(pprice);
		data.setQuoteproductid(procode);
		data.setSymbol(symbol);
		data.setPrice(pprice);
		data.setProductid(proid);
		data.setPneid("");
		data.setQuoteproid(procode);

		System.out.println("procode=="+procode+" "+proname+" "+proprice+" "+proid);
	// In quote mode the activity closes, and the quote screen is left to read the pick from the
	// shared MyApp object.
	if (fromquote.equals("1")) {
		getActivity().finish();
		}
	else
	{

		// The editor is opened in update mode with every copied column passed as an extra.
		Intent intent = null;
		intent = new Intent(view.getContext(), Product_Edit.class);
		intent.putExtra("addnew", "update"); 
		intent.putExtra("procode", procode);
		intent.putExtra("proname", proname);
		intent.putExtra("proprice", proprice);
		intent.putExtra("costprice", costprice);
		intent.putExtra("status", status);
		intent.putExtra("stock", stock);
		intent.putExtra("pricetype", pricetype);
		intent.putExtra("invstatus", invstatus);
		intent.putExtra("redirect", "no");
		intent.putExtra("proid", proid);
		intent.putExtra("pdiscription", pdiscription);
	
		intent.putExtra("editform","1");	
		intent.putExtra("scancode","0");
	
		intent.putExtra("VendorID", VendorID);
	    intent.putExtra("pro_measure", pro_measure);
	    intent.putExtra("hsncodeval", hsncodeval);
	    intent.putExtra("intrataxval", intrataxval);
	    intent.putExtra("intertaxval", intertaxval);
	    intent.putExtra("getisgst", getisgst);
	    intent.putExtra("getintergst", getintergst);
	    intent.putExtra("getintragst", getintragst);
	    
		System.out.println("ppppppppppppppppppppppppppppp      "+proid);
		startActivity(intent);
		
		

				}		
    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A null result, as after a cancelled picker, skips the whole import.
		if(data!=null)
		{
			if(requestCode == 1){
				
				// The chosen file is read through the content resolver, so content URIs work too.
				InputStream inputStream;
				
				try{
				// Any other result code leaves the database unchanged.
				if(resultCode == Activity.RESULT_OK){
					
						getActivity().getAssets();
					   
						Workbook wb = null;
					
						try {
							inputStream = getActivity().getContentResolver().openInputStream(data.getData());
							// HSSFWorkbook reads only the binary .xls format; if an IOException
							// occurs, wb stays null, the next step throws, and the outer catch
							// shows the toast.
							wb = new HSSFWorkbook(inputStream);
							inputStream.close();
							
						} 
					catch (IOException e) {
						e.printStackTrace();
					}
					
					DataBaseHandler db = new DataBaseHandler(getActivity());
					 
					Sheet sh = wb.getSheetAt(0); //taking First sheet from the workbook 
					// Both the first and the second sheet are required; with fewer than two sheets
					// getSheetAt throws, and the outer catch handles it.
					Sheet sh1 = wb.getSheetAt(1);
					if(sh==null)
					{
						return;
					}
					else if(sh1==null)
					{
						return;
					}
					
				
					
						db.open();
						db.close();
						db.open();
					// Both sheets are inserted through the same open handler, the first sheet
					// before the second, and the handler is closed afterwards.
					Excel2SQLiteHelper.insertExcelToSqlite(db,sh);
					 Excel2SQLiteHelper.insertExcelToSqlite(db,sh1);
					 
					 db.close();
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					 // Any failure while reading or inserting leads to this message asking for an
					 // .xls file.
					 Toast.makeText(getActivity(),"Please Attach .XLS File",Toast.LENGTH_LONG).show();
				}
			}
			

	}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {


		// Returning false means the touch is not consumed, so normal list handling still runs.
		return false;
	}

	/**
	 * doInBackground does nothing, so all of the querying and list building happens in
	 * onPostExecute on the main thread.
	 */
	class Task4 extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... arg0) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");

			Cursor cur;
			try {
				// The total product count, counted regardless of status, decides between building
				// rows and showing the no-records message.
				int countrows = dataBaseHandler.getAllProductlist().getCount();
				if (countrows != 0) {
					tv_hide.setVisibility(View.GONE);
					cur = null;
					List<VendorModel> itemView = new ArrayList<VendorModel>();
					// Vendors are loaded once into a list so that each product row can look up its
					// vendor name without a further query.
					Cursor vcur = dataBaseHandler.getVendorList();
					if (vcur.getCount() != 0) {
						for (int cnn = 0; cnn < vcur.getCount(); cnn++) {
							VendorModel Vmodel = new VendorModel();
							Vmodel.setCompanyName(vcur.getString(vcur.getColumnIndex("VCompanyName")));
                            Vmodel.setVendorID(vcur.getString(vcur.getColumnIndex("VendorID")));
							itemView.add(Vmodel);
							vcur.moveToNext();
						}
					}

					// Each branch mirrors the query choice in onItemClick; keep the two in step.
					if (searchintent.equals("search")) {
						cur = dataBaseHandler.searchProducts(searchword, actstatus);
					} else if (filter.equals("choice")) {
						if (passData.equals("ProName")) {
							cur = dataBaseHandler.SortProName(actstatus);
						} else if (passData.equals("ProCode")) {
							cur = dataBaseHandler.SortProCode(actstatus);
						} else if (passData.equals("Stock")) {
							cur = dataBaseHandler.SortProStock(actstatus);
						}
					} else {
						cur = dataBaseHandler.getProductlist(actstatus);
					}

					if(cur.getCount()!=0)
					{
						for (int cn = 0; cn < cur.getCount(); cn++) {
							Product_model Pmodel = new Product_model();
							Pmodel.setProID(cur.getString(cur.getColumnIndex("ProdId")));
							Pmodel.setProductcode(cur.getString(cur.getColumnIndex("ProductCode")));
							Pmodel.setProductname(cur.getString(cur.getColumnIndex("ProductName")));

							String productPrice = cur.getString(cur.getColumnIndex("SellingPrice"));
							String costprice = cur.getString(cur.getColumnIndex("CostPrice"));
							// A null or empty cost is shown as "0.0" before formatting.
							if (costprice == null || costprice.isEmpty()) {
								costprice = "0.0";
							}
							String stock = cur.getString(cur.getColumnIndex("Inventory"));
							String p_stock = "";
							// The stock column is shown only when the Inventory column holds the
							// exact string "true"; otherwise the row's stock is empty.
							if (stock.equals("true")){
								p_stock = cur.getString(cur.getColumnIndex("Stock"));
							}
							String getVendor = cur.getString(cur.getColumnIndex("VendorID"));
							String getPrice;
							getPrice = productPrice;
							String Pricevalue = getPrice;
							String Pricevalue1 = costprice;
							String VName = "";

                            // The first vendor whose id matches, ignoring case, supplies the name;
                            // when none matches, the name stays empty.
                            for(VendorModel model:itemView){

                                if (model.getVendorID() != null && model.getVendorID().equalsIgnoreCase(getVendor)) {

                                    String Value = model.getCompanyName();
									VName=Value;
                                    break;
                                }
                            }

							Pmodel.setVendorName(VName);
							// Selling price and cost price are formatted with the same format,
							// separator and place settings from preferences.
							String numberformat = FormatList.numberformat(Pricevalue, format, thoushand, place);
							String numberformat1 = FormatList.numberformat(Pricevalue1, format, thoushand, place);
							Pmodel.setProductprice(numberformat);
							Pmodel.setCostPrice(numberformat1);
							Pmodel.setProStock(p_stock);

							rowItems.add(Pmodel);
							cur.moveToNext();
						}
					}
					else {

						// Products exist, but none match this query, so the empty-state text is
						// shown.
						tv_hide.setVisibility(View.VISIBLE);
					}
				} else {
					System.out.println("no");
					// A SuperAdmin sees no toast when the table is empty.
					if(logintype.equals("SuperAdmin")){

					}
					else{
						Toast.makeText(getActivity(), R.string.norecordfound,
								Toast.LENGTH_SHORT).show();

					}

				}

				// Setting the adapter again makes the list redraw with the rows just added to
				// rowItems.
				listView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getActivity(). getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchlistItem = menu.findItem(R.id.searchlistproduct);
        SearchView searchView = (SearchView) searchlistItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // The submitted text becomes the search term, and onResume reloads the list
                    // through searchProducts.
                    searchword = query.toString();

                    System.out.print("searchword :"+searchword);
                    searchintent="search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the SearchView also perform its default action for the
                // submitted query.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    searchintent="search";
                    onResume();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // Reloads the list with the current search and sort state; returning true stops
                // the SearchView's default close behavior.
                onResume();

                return true;
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help, import and add items do work; the search item is handled by its action
        // view, so it just returns true.
        switch (item.getItemId()) {

			case R.id.helpInv:
				Intent help_quote = new Intent(getActivity(), UserManual.class);
				help_quote.putExtra("Type", "Product");
				startActivity(help_quote);

				return true;
            // Opens the import dialog, whose confirm button starts the file picker handled in
            // onActivityResult.
            case R.id.imp_product:
                exportProCSV();

                return true;
            case R.id.AddProduct:
                System.out.println("ProductActiveFragment");
                Intent Addproduct = new Intent(getActivity(),Product_Edit.class);
                Addproduct.putExtra("addnew", "insert");
                Addproduct.putExtra("editform","0");
                Addproduct.putExtra("redirect", "no");
                Addproduct.putExtra("action","INSERT");
                Addproduct.putExtra("scancode","0");
                startActivity(Addproduct);
                return true;

            case R.id.searchlistproduct:

                return true;
            default:
                return false;
        }
    }



    /**
     * Shows a confirm and cancel dialog; only confirm goes on to the picker, and either button
     * dismisses the dialog.
     */
    private void exportProCSV() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_product_import);
        dialog.setTitle(getResources().getString(R.string.importing));
        Button done = (Button) dialog.findViewById(R.id.done);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Any MIME type is offered, so the .xls format is checked only later, when the
                // file is read.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                try {
                    startActivityForResult(intent, 1);
                    // The store and user ids are put on MyApp only after the picker starts; if no
                    // picker app exists, the exception is swallowed and they are not set.
                    app.setProstore(store);
                    app.setProuserid(userid);
                } catch (ActivityNotFoundException ex) {

                }
            }

            ;
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

            ;
        });

        dialog.show();
    }
    
    public void mulselection(){
		
		// Modal multiple choice starts an action mode on long press, and the listener below runs
		// that mode.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
	
		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position,
			                                      long id, boolean checked) {
			
			// The title and coountselected come from the ListView's own checked count, while the
			// adapter tracks the positions used for deletion.
			int checkCount = listView.getCheckedItemCount();	
			mode.setTitle(checkCount+" "+getResources().getString(R.string.selected));
			coountselected=String.valueOf(checkCount);
			adapter.toggleSelection(position);
		}
		
			
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// Casts the host to ProductNewList to hide its toolbar, so this fragment must live
				// in that activity.
				ProductNewList proc = (ProductNewList)getActivity();
				proc.toolbar.setVisibility(View.GONE);
				MenuInflater inflater = mode.getMenuInflater();
				inflater.inflate(R.menu.menu_customer, menu);
				return true;
			}
		
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}
	
			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				
				try{
				int item1 = item.getItemId();
					switch(item1)
					{
					case R.id.sendmail:
						
						
					 	// Walks the adapter's selected positions from last to first, deleting each
					 	// product whose flag is true.
					 	SparseBooleanArray selected = adapter.getSelectedIds();
	        			for (int i = (selected.size() - 1); i >= 0; i--) {
	        				if (selected.valueAt(i)) {
	        					Product_model selecteditem = adapter.getItem(selected.keyAt(i));
	        					// split off the numeric product id from the prefixed string
	        				    String itemValue="abc"+selecteditem.getProID();
	        				    // The split falls where a non-digit is followed by a run of digits
	        				    // that ends at a word boundary; for id "57" the string "abc57"
	        				    // becomes ["abc", "57"], and the second part is used.
	        				    String itemValue1[]=itemValue.split("(?<=\\D)(?=\\d+\\b)");
	        				    itemValue = itemValue1[1];
	        					
	        					if(itemValue!=null)
	        						{
        						 cusmid=itemValue;
        						 // Every selected product is passed to deleteProduct with the flag
        						 // "U".
        						 Boolean deletedRow = dataBaseHandler.deleteProduct(cusmid,"U");
 			        			System.out.println("deletedRow :"+deletedRow);
	        						}
	        					  
	        				}	
	        			}	
	 
	        			// The toast reports the count captured when items were checked, not the
	        			// number of rows deleteProduct accepted.
	        			Toast.makeText(getActivity(),getResources().getString(R.string.CustomerDeletedSuccessfully)+": "+coountselected,
	        	    			Toast.LENGTH_SHORT).show();
	        			mode.finish();
	        			return true;

					}
				}
				catch(Exception e)
			    {
					e.printStackTrace();		
					Toast.makeText(getActivity(),"Not Delete: ",
	        	    			Toast.LENGTH_SHORT).show();
					// After a failure the list is reloaded, so it shows what is actually still in
					// the database.
					onResume();
			    }		
				return false;
				}
			
			@Override
			public void onDestroyActionMode(ActionMode mode) {	
				// Restores the host toolbar and reloads, which also clears the selection highlight
				// by rebuilding the adapter.
				ProductNewList proc = (ProductNewList)getActivity();
				proc.toolbar.setVisibility(View.VISIBLE);
				onResume();
			}
			});
		}
    /**
     * Offers three sort options whose indices 0, 1 and 2 map to the passData values that
     * onItemClick and Task4 check.
     */
    public void ShowAlertDialogWithListview() {
        List<String> reportlist = new ArrayList<String>();

        reportlist.add(getString(R.string.ProductName));
        reportlist.add(getString(R.string.ProductCode));
        reportlist.add("OrderBy Stock");
        final  CharSequence[] Report  = reportlist.toArray(new String[reportlist.size()]);
        // Building an Alert Dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // Set the dialog title
        alertDialogBuilder.setTitle(getResources().getString(R.string.sort))
                // Set the list items
                .setItems(Report, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Report[which].toString();
                        // Each choice sets filter to "choice" and reloads; a search that is active
                        // still takes priority over the sort.
                        switch (which) {
                            case 0:
                                filter="choice";
                                passData="ProName";
                                onResume();
                                dialog.dismiss();
                                break;
                            case 1:
                                filter="choice";
                                passData="ProCode";
                                onResume();
                                dialog.dismiss();
                                break;
                            case 2:
                                filter="choice";
                                passData="Stock";
                                onResume();
                                dialog.dismiss();
                                break;
                            default:
                                break;

                        }


                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }


}

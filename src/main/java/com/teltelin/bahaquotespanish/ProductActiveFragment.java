/*
 * Shows the store's products from the local SQLite database in a paged list that the user can
 * search, sort by name, code or stock, multi-select to delete, and fill by importing an .xls
 * workbook. onResume resets the paging state and starts Task4, whose onPostExecute runs the query
 * chosen by searchintent, filter and passData and appends one page of rows to rowItems. The scroll
 * listener raises the offset loadItems by 50 and starts Task4 again. onItemClick reruns the
 * unpaged form of the same query to read the tapped row, puts the product into MyApp, then either
 * closes the activity (quote picking, fromquote "1") or opens Product_Edit.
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
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ProductActiveFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	Toolbar toolbar;
	View v;
	ListView listView;
	String result;
	DataBaseHandler dataBaseHandler;
	String coountselected;
	String colName, itemValue;
	EditText searchedit;
	Spinner criteria;
	ProductListViewAdapter adapter;
	String allowtax;
	String getintragst;
	String cusmid;
	Button home, act, inact;
	ImageButton addproduct, imp_products;
	String searchword, format, thoushand, place;
	String pricetype,  getisgst="", getintergst="";
	String tax;
	String markup;
	String pro_measure;
	String istaxIncl="";
	String costprice;
	String VendorID;
	/**
	 * Status code passed to every product query here; onResume sets it back to "1" each time.
	 */
	String actstatus="1";
	/**
	 * "choice" after a sort is picked; it is never cleared, so the sort order persists across
	 * later reloads.
	 */
	String filter="";
	String passData="";
	String getcessrate="";

	private GestureDetector gestureDetector;

	TextView tv_hide;
	TextView showProToal;
	LinearLayout scrollprogress;

	public static final int requestcode = 1;
	ImageButton searchproduct;
	String logintype;
	LinearLayout acttab;
	String searchintent;

	String pdiscription;

	/**
	 * Offset passed to the paged queries: 0 for the first page, then 50, 100 and so on as the user
	 * scrolls.
	 */
	int loadItems = 0;
	/**
	 * First visible position when a further page was requested, used to restore the scroll
	 * position once the page is appended.
	 */
	int listCount=0;
	HttpClient httpClient;
	// Progress Dialog Object
	ProgressDialog proDialog;
	String[] search_array;
	String hsncodeval = "", intrataxval = "", intertaxval = "";

	String spin;
	/**
	 * Backing list shared with adapter; Task4 appends to it and onResume replaces it with an empty
	 * list.
	 */
	List<Product_model> rowItems;
	/**
	 * True while a scroll-triggered page is loading, so the scroll listener does not start a
	 * second Task4 before the first one finishes.
	 */
	boolean flag_loading;
	String currency, store, userid, symbol;
	String price;
	int TotalCount=0;
	App_Url appurl = App_Url.getInstance();
	ArrayList<String> ProductArray = new ArrayList<String>();
	Context context=getActivity();
	MyApp app = MyApp.getInstance();

	/**
	 * One-slot array handed to MyApp as the tapped product's image detail.
	 */
	public String[] imagestr = new String[1];
	String fromquote;
	String productid;
	String  invstatus, proid, pprice, proname,procode, stock, proprice, status;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Without a parent there is nothing to show, and no view, database or list is set up.
		if (container == null) {
			return null;
		}
		view = (RelativeLayout) inflater.inflate(R.layout.productactive_fragment, container,
					false);
			setHasOptionsMenu(true);
			try {

			dataBaseHandler = new DataBaseHandler(getActivity());
			dataBaseHandler = dataBaseHandler.open();
			loadPreferences();

			fromquote = getActivity().getIntent().getStringExtra(
					"fromquote");

			if (fromquote == null) {
				// When the activity's intent has no "fromquote" extra, the value saved by
				// onSaveInstanceState is used.
				fromquote = savedInstanceState.getString("fromquote");

			}
			tv_hide = (TextView) view.findViewById(R.id.tv_hide);

			// When picking a product for a quote, the search, sort and import menu is hidden.
			if (fromquote.equals("1")) {
				setHasOptionsMenu(false);

			}

			if (logintype.equals("SuperAdmin")) {

			} else {

			}
			scrollprogress = (LinearLayout) view
					.findViewById(R.id.scrollprogress);

			listView = (ListView) view.findViewById(R.id.listProduct);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view,
						int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {

					// load the next page of 50 once the end of the list is reached
					if (((firstVisibleItem + visibleItemCount) == totalItemCount)
							&& totalItemCount != 0) {
						if (flag_loading == false) {

							flag_loading = true;
							listCount=firstVisibleItem;
							loadItems = loadItems + 50;



							scrollprogress.setVisibility(View.VISIBLE);
							new Task4().execute();
						}

					}
				}
			});
			// Starts in plain-list mode; only the search view sets "search".
			searchintent="";


		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	private void loadPreferences() {
		final SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		store = preferences.getString("storeid", null);
		userid = preferences.getString("userid", null);
		symbol = preferences.getString("currency", null);
		format = preferences.getString("format", null);
		thoushand = preferences.getString("thoushand", null);
		place = preferences.getString("place", null);
		logintype = preferences.getString("logintype", null);
		app.setCurrency(symbol);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ","onSaveInstanceState");
		// Keeps fromquote across recreation, because onCreateView falls back to this bundle when
		// the intent lacks the extra.
		outState.putString("fromquote", fromquote);
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself both available and connected.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onResume() {

		super.onResume();
		try {
			// Each call resets paging to the first page but keeps searchintent, filter and
			// passData, so a running search or sort still applies to the reload.
			actstatus="1";
			loadItems=0;
			listCount=0;
			flag_loading=false;
			System.out.println("onResume");

			// The task is started before rowItems and the adapter are replaced, but its
			// onPostExecute runs later on the main thread, after this method returns, so it
			// appends to the new list.
			new Task4().execute();
			rowItems = null;
			rowItems = new ArrayList<Product_model>();
			adapter = new ProductListViewAdapter(getActivity(),
					R.layout.product_list_row, rowItems);

			listView.setAdapter(adapter);
			if (fromquote.equals("1")) {
				listView.setOnItemClickListener(this);
			} else {
				listView.setOnItemClickListener(this);

			}
			// Turns on modal multi-selection, which is used for bulk delete.
			mulselection();

			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}






	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}

	}


	@Override
	public void onItemClick(AdapterView<?> a, final View v, int position, long id) {


		System.out.println("actstatus :"+actstatus);
		System.out.println("position :"+position);
		try {
			Cursor cursor=null;
			// Must choose the same query as Task4 (unpaged here) so that the tapped position
			// matches the same row in the cursor.
			if(searchintent.equals("search")){
				cursor = dataBaseHandler.searchProducts(searchword,actstatus);
			}else{
				if(filter.equals("choice")){
					if(passData.equals("ProName")){
						cursor=dataBaseHandler.SortProName(actstatus);
					}else if(passData.equals("ProCode")){
						cursor = dataBaseHandler.SortProCode(actstatus);
					}else if(passData.equals("Stock")){
						cursor = dataBaseHandler.SortProStock(actstatus);
					}
				}else{
					cursor = dataBaseHandler.getProductlist(actstatus);
				}
			}
			// Walks every row and copies fields only from the row whose index equals the tapped
			// position.
			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {

					if (i == position) {
						Log.e("go to next screen","");

						proid = cursor.getString(cursor
								.getColumnIndex("ProdId"));
						proname = cursor.getString(cursor
								.getColumnIndex("ProductName"));
						procode = cursor.getString(cursor
								.getColumnIndex("ProductCode"));
						proprice = cursor.getString(cursor
								.getColumnIndex("SellingPrice"));


						costprice = cursor.getString(cursor
								.getColumnIndex("CostPrice"));
						pprice = proprice;

						status = cursor.getString(cursor
								.getColumnIndex("ProductStatus"));
						pdiscription = cursor.getString(cursor
								.getColumnIndex("Description"));
						stock = cursor.getString(cursor.getColumnIndex("Stock"));
						invstatus = cursor.getString(cursor
								.getColumnIndex("Inventory"));

						VendorID = cursor.getString(cursor
								.getColumnIndex("VendorID"));

						pro_measure = cursor.getString(cursor
								.getColumnIndex("MeasureMent"));

						hsncodeval=cursor.getString(cursor
								.getColumnIndex("HSNCode"));

						intrataxval = cursor.getString(cursor
								.getColumnIndex("TaxName"));

						intertaxval = cursor.getString(cursor
								.getColumnIndex("TaxValue"));

						getisgst = cursor.getString(cursor.getColumnIndex("IsGST"));
						getintragst = cursor.getString(cursor.getColumnIndex("IntraGST"));
						getintergst = cursor.getString(cursor.getColumnIndex("InterGST"));
						String taxincl= cursor.getString(cursor
								.getColumnIndex("IsTaxInclusive"));
						// A null or empty IsTaxInclusive value is treated as "false".
						if(taxincl!=null)
						{
							if(!taxincl.isEmpty())
								istaxIncl = cursor.getString(cursor
										.getColumnIndex("IsTaxInclusive"));
							else


								istaxIncl="false";
						}
						else
							istaxIncl="false";

						String cessright = cursor.getString(
								cursor.getColumnIndex("CESSRate"));
						// A null or empty CESSRate value is treated as "0".
						if(cessright!=null)
						{
							if(!cessright.isEmpty())
								getcessrate = cursor.getString(
										cursor.getColumnIndex("CESSRate"));
							else
								getcessrate="0";
						}
						else
							getcessrate="0";

					}

					cursor.moveToNext();
				}


				// Cleared first so a product without an image does not keep the previous product's
				// image.
				app.setStringimageDetail(null);
				Cursor cursor_qte =	dataBaseHandler.getProductImgValue(proid);
				if (cursor_qte.getCount() != 0) {
					// Only the Images column of the first row returned is used.
					imagestr[0] = cursor_qte.getString(cursor_qte.getColumnIndex("Images"));

					app.setStringimageDetail(imagestr);
				}

			}

		}  catch (Exception e) {
			e.printStackTrace();

			SendMail.showErrorLogCat(e);
		}
		MyApp app = MyApp
				.getInstance();
		// Selection is handed over through MyApp, which the quote screen reads after this activity
		// finishes.
		app.setProductcode(procode);
		app.setProductname(proname);
		app.setProductnote("");
		app.setProductprice(pprice);
		app.setQuoteproductid(procode);
		app.setSymbol(symbol);
		app.setPrice(pprice);
		app.setProductid(proid);
		app.setPneid("");
		app.setQuoteproid(procode);

		System.out.println("procode==" + procode  + " "
				+ proname + " " + proprice + " " + proid);
		// In quote mode the tap only returns the product; otherwise it opens the edit screen with
		// every field read above.
		if (fromquote.equals("1")) {

			getActivity().finish();

		} else {
			Intent editcustomer = new Intent(
					v.getContext(), Product_Edit.class);

			editcustomer.putExtra("addnew", "update");
			editcustomer.putExtra("procode", procode);
			editcustomer.putExtra("proname", proname);
			editcustomer.putExtra("proprice", proprice);
			editcustomer.putExtra("costprice", costprice);
			editcustomer.putExtra("status", status);
			editcustomer.putExtra("stock", stock);
			editcustomer.putExtra("pricetype", pricetype);
			editcustomer.putExtra("invstatus", invstatus);
			editcustomer.putExtra("redirect", "no");
			editcustomer.putExtra("proid", proid);
			editcustomer.putExtra("pdiscription", pdiscription);
			editcustomer.putExtra("editform", "1");
			editcustomer.putExtra("scancode", "0");
			editcustomer.putExtra("VendorID", VendorID);
			editcustomer.putExtra("pro_measure", pro_measure);
			editcustomer.putExtra("hsncodeval",hsncodeval);
			editcustomer.putExtra("intrataxval",intrataxval);
			editcustomer.putExtra("intertaxval",intertaxval);
			editcustomer.putExtra("getisgst", getisgst);
			editcustomer.putExtra("getintergst", getintergst);
			editcustomer.putExtra("getintragst", getintragst);
			editcustomer.putExtra("istaxIncl", istaxIncl);
			editcustomer.putExtra("getcessrate", getcessrate);
			System.out.println("ppppppppppppppppppppppppppppp      "+proid);
			startActivity(editcustomer);
		}

	}




	/**
	 * Turns a picker Uri into a file path: content Uris are looked up through the "_data" column,
	 * file Uris give their path directly, and any other scheme, empty result or query failure
	 * returns null.
	 */
	public static String getPath(Context context, Uri uri) throws URISyntaxException {
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { "_data" };
			Cursor cursor = null;

			try {
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {
				// Eat it
			}
		}
		else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker delivers no data, so nothing is imported.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			// Request code 1 is requestcode, the code used by the import picker in exportProCSV.
			case 1:
				File file;
				String filePath=null;
				Uri uri;
				try {
					uri = data.getData();

					filePath = getPath(getActivity(), uri);

				} catch (URISyntaxException e) {
					e.printStackTrace();
				}



				// If no path was resolved, filePath is null and the File constructor inside the
				// try block below throws, so the "Please Attach .XLS File" toast is shown for it.
				try {
					file = new File(filePath);

					InputStream inputStream = null;

					if (resultCode == Activity.RESULT_OK) {

						AssetManager asset = getActivity().getAssets();
						Workbook w = null;

						try {
							inputStream = new FileInputStream(file);
							// HSSFWorkbook reads the binary .xls format only, so other files fail
							// here or when sheets are read, and the outer catch shows the toast.
							w = new HSSFWorkbook(inputStream);
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						DataBaseHandler dbHandler = new DataBaseHandler(
								getActivity());
						// If reading failed, w is still null and this line throws; the outer catch
						// then shows the "Please Attach .XLS File" toast.
						Sheet sheetvalue = w.getSheetAt(0);
						Sheet customersheet = w.getSheetAt(1);
						if (sheetvalue == null) {
							return;
						}
						if (customersheet == null) {
							return;
						}
						dbHandler.open();
						dbHandler.close();
						dbHandler.open();
						// Both sheet 0 and sheet 1 are imported into the same handler, in that
						// order, while it is open.
						Excel2SQLiteHelper
								.insertExcelToSqlite(dbHandler, sheetvalue);
						Excel2SQLiteHelper
								.insertExcelToSqlite(dbHandler, customersheet);
						dbHandler.close();



					}
				} catch (Exception e) {

					e.printStackTrace();
					Toast.makeText(getActivity(),
							"Please Attach .XLS File",
							Toast.LENGTH_LONG).show();

				}


				break;

			default:
				break;
		}
	}




	/**
	 * Shows the import confirmation dialog; Done opens the system content picker for any file
	 * type, and the choice comes back through onActivityResult.
	 */
	private void exportProCSV() {
		final Dialog dialogoption = new Dialog(getActivity());
		dialogoption.setContentView(R.layout.dialog_product_import);
		dialogoption.setTitle(getResources().getString(R.string.importing));
		Button done = (Button) dialogoption.findViewById(R.id.done);
		Button cancel = (Button) dialogoption.findViewById(R.id.cancel);

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogoption.dismiss();

				Intent i = new Intent(Intent.ACTION_GET_CONTENT);

				i.setType("*/*");
				try {
					startActivityForResult(i, requestcode);

					// The store and user ids are kept in MyApp for use while the picked workbook
					// is imported.
					app.setProstore(store);
					app.setProuserid(userid);

				} catch (android.content.ActivityNotFoundException ex) {
				}
			}
		});
		cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
			}
		});
		dialogoption.show();

	}
	View view;
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
		inflater.inflate(R.menu.menu_product,menu);
		// SearchView
		super.onCreateOptionsMenu(menu, inflater);
		final SearchManager searchManager =
				(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

		SearchView searchView =
				(SearchView) menu.findItem(R.id.searchlistproduct).getActionView();
		// Assumes current activity is the searchable activity
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		// A submitted query switches to search mode, starts again from the first page and rebuilds
		// the list through onResume.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				try {
					searchword=query.toString();

					System.out.print("searchword :"+searchword);
					loadItems=0;
					searchintent="search";
					onResume();





				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false leaves the SearchView to carry out its default submit handling
				// as well.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					loadItems=0;
					searchintent="search";
					onResume();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();
		switch (id) {
		case R.id.imp_product:
			exportProCSV();
			break;
		case R.id.sort:
			ShowAlertDialogWithListview();
			break;
		default:
			return false;
		}
		return true;
	}
	public void mulselection()
	{
		// In modal mode a long press starts an action mode, and the checked count is kept in the
		// mode title.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

		listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

				final int checkedCount = listView.getCheckedItemCount();
				mode.setTitle(checkedCount + " "+ getResources().getString(R.string.selected));

				coountselected = String.valueOf(checkedCount) ;

				// The adapter keeps its own selection set, which the delete action reads.
				adapter.toggleSelection(position);

			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				((ProductNewList) getActivity()).toolbar.setVisibility(View.GONE);
				mode.getMenuInflater().inflate(R.menu.menu_customer, menu);

				return true;

			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Nothing in the menu changes after it is created.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

				switch (item.getItemId()) {
				case R.id.sendmail:
					try {
						SparseBooleanArray selected = adapter
								.getSelectedIds();

						// Walks the selection from the end; only entries still marked true are
						// deleted.
						for (int i = (selected.size() - 1); i >= 0; i--) {
							if (selected.valueAt(i)) {
								String newId=	adapter.getItem(selected.keyAt(i)).getProID();
								// The "abc" prefix puts a non-digit before the id, so the split
								// always has a boundary: "abc123" gives ["abc", "123"] and "123"
								// is the id deleted.
								newId = "abc" + newId;

								// split the prefixed id into its text part and its trailing number
								String[] splitStringNumber = newId.split("(?<=\\D)(?=\\d+\\b)");

								String collectionName = splitStringNumber[0];

								// An id with no digits gives a single part, so this index throws
								// and the catch shows "Not Delete" and reloads the list.
								String documentId = splitStringNumber[1];
								if (documentId != null) {
									cusmid = documentId;
									// Each product is deleted with the flag "U".
									Boolean deletedRow = dataBaseHandler
											.deleteProduct(cusmid,

													"U");
									System.out
											.println("deletedRow :" + deletedRow);
								}

							}
						}

						Toast.makeText(
								getActivity(),
								"Product Deleted Successfully: "
										+ coountselected, Toast.LENGTH_SHORT)
								.show();
						mode.finish();
						// Action picked, so close the CAB

						return true;

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(),
								"Not Delete: ",
								Toast.LENGTH_SHORT).show();
						onResume();
					}

					break;



				}
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {

				((ProductNewList) getActivity()).toolbar.setVisibility(View.VISIBLE);
				// Reloading after the action mode closes makes the list show any deletes.
				onResume();

			}
		});
	}

	/**
	 * Offers three sort orders; the chosen index sets passData to ProName, ProCode or Stock, which
	 * both Task4 and onItemClick read to choose their query.
	 */
	public void ShowAlertDialogWithListview(){

		List<String> optionList = new ArrayList<>();

		optionList.add(getString(R.string.ProductName));
		optionList.add(getString(R.string.ProductCode));
		optionList.add("OrderBy Stock");
		final CharSequence Report[] = optionList.toArray(new String[optionList.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(getResources().getString(R.string.sort));
		builder.setItems(Report,new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String Selected = Report[which].toString();
				switch (which) {
				case 0:
					// Each choice goes back to the first page before onResume reloads the list
					// sorted.
					loadItems=0;
					filter="choice";
					passData="ProName";
					onResume();


					dialog.dismiss();
					break;
				case 1:
					loadItems=0;
					filter="choice";
					passData="ProCode";
					onResume();
					dialog.dismiss();
					break;
				case 2:
					loadItems=0;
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

		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}



	/**
	 * doInBackground does no work, so all queries and list building run in onPostExecute on the
	 * main thread.
	 */
	class Task4 extends AsyncTask<String, Integer, String> {



		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			try {
				Cursor cursorcheck = dataBaseHandler
						.getAllProductlist();
				// Checks that any product exists at all, whatever the status or search, before
				// building a page.
				if (cursorcheck.getCount() != 0) {

					tv_hide.setVisibility(View.GONE);

					Cursor cursor=null;
					// Vendors are loaded once per page so each row can show the company whose
					// VendorID matches, compared without case.
					List<VendorModel> vendorlist = new ArrayList<>();
					Cursor cursorvendor = dataBaseHandler.getVendorList();
					if (cursorvendor.getCount() != 0) {

						for (int i = 0; i < cursorvendor.getCount(); i++) {
							VendorModel vendorDiscModel = new VendorModel();
							vendorDiscModel.setCompanyName(cursorvendor.getString(cursorvendor.getColumnIndex("VCompanyName")));
							vendorDiscModel.setVendorID(cursorvendor.getString(cursorvendor.getColumnIndex("VendorID")));
							vendorlist.add(vendorDiscModel);
							cursorvendor.moveToNext();
						}

					}
					if(searchintent.equals("search")){
						cursor=	dataBaseHandler
								.searchProductslimit(searchword,actstatus,loadItems);
					}else{
						if(filter.equals("choice")){
							if(passData.equals("ProName")){
								cursor = dataBaseHandler.SortProNameLimit(actstatus,loadItems);
							}else if(passData.equals("ProCode")){
								cursor = dataBaseHandler.SortProCodelimir(actstatus,loadItems);
							}else if(passData.equals("Stock")){
								cursor = dataBaseHandler.SortProStocklimit(actstatus,loadItems);
							}
						}else{
							cursor = dataBaseHandler
									.getProductlistNew(actstatus,loadItems);
						}


					}

					// A non-empty page is turned into Product_model rows and appended; an empty
					// page means the end of the list or no matches.
					if (cursor.getCount() != 0) {

						tv_hide.setVisibility(View.GONE);
						for (int i = 0; i < cursor.getCount(); i++) {
							Product_model FlagListModel1 = new Product_model();
							FlagListModel1.setProID(cursor
									.getString(cursor
											.getColumnIndex("ProdId")));

							FlagListModel1.setProductcode(cursor
									.getString(cursor
											.getColumnIndex("ProductCode")));
							FlagListModel1.setProductname(cursor
									.getString(cursor
											.getColumnIndex("ProductName")));
							String sellingprice = cursor
									.getString(cursor
											.getColumnIndex("SellingPrice"));



							String costprice = cursor
									.getString(cursor
											.getColumnIndex("CostPrice"));
							// A missing cost price is shown as zero, formatted like the selling
							// price.
							if (costprice == null || costprice.isEmpty()) {
								costprice = "0.0";
							}

							String stock,inventory_status;
							inventory_status = cursor.getString(cursor
									.getColumnIndex("Inventory"));
							// Stock is shown only for products whose Inventory column is "true";
							// others show blank.
							if(inventory_status.equals("true"))
							{
								stock = cursor.getString(cursor
										.getColumnIndex("Stock"));
							}
							else
								stock = "";

							String venderid=cursor.getString(cursor
									.getColumnIndex("VendorID"));

							// Stays empty when no vendor id matches.
							String companyname="";
							for (VendorModel vendorModel : vendorlist) {
								if(vendorModel.getVendorID()!=null) {
									if(vendorModel.getVendorID().equalsIgnoreCase(venderid)){
										companyname=vendorModel.getCompanyName();
										break;
									}

								}

							}

							FlagListModel1.setVendorName(companyname);
							// Prices are formatted with the format, thoushand and place
							// preferences from loadPreferences.
							FlagListModel1.setProductprice(FormatList
									.numberformat(sellingprice, format,
											thoushand, place));
							FlagListModel1.setCostPrice(FormatList
									.numberformat(costprice, format,
											thoushand, place));
							FlagListModel1.setProStock(stock);

							rowItems.add(FlagListModel1);

							cursor.moveToNext();
						}
						// After a scroll-triggered page, resetting the adapter jumps to the top,
						// so the list is moved back near listCount; clearing flag_loading re-arms
						// the scroll listener.
						if (flag_loading == true) {
							scrollprogress.setVisibility(View.GONE);


							flag_loading = false;
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();

							listView.setSelection(listCount+1);

						}else {
							flag_loading = false;
							listView.setAdapter(adapter);

							adapter.notifyDataSetChanged();
							scrollprogress.setVisibility(View.GONE);
						}

					}
					else
					{
						// An empty extra page only hides the spinner, while an empty first page
						// also shows the "no items" text.
						if (flag_loading == true) {
							tv_hide.setVisibility(View.GONE);
							scrollprogress.setVisibility(View.GONE);
						}else {
							scrollprogress.setVisibility(View.GONE);
							tv_hide.setVisibility(View.VISIBLE);
						}
					}

				} else {
					System.out.println("no");
					// With no products stored at all, a SuperAdmin is sent to the add-product form
					// and this activity is closed; other users only see a toast.
					if (logintype.equals("SuperAdmin")){
						Intent editcustomer = new Intent(getActivity(), Product_Edit.class);
						editcustomer.putExtra("editform", "0");
						editcustomer.putExtra("redirect", "no");
						editcustomer.putExtra("addnew", "insert");
						editcustomer.putExtra("scancode", "0");
						startActivity(editcustomer);
						getActivity().finish();
					}
					else {
						Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();

			}

		}
	}

}

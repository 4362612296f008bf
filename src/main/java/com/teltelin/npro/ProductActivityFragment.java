/*
 * Shows a list of products read from the local database, with live text search, and either opens a
 * product's detail screen or, when picking for a quote, copies the chosen product into shared
 * MyApp state and closes the host activity. onCreateView wires the RecyclerView, pull-to-refresh,
 * adapter callbacks and preferences; onResume, refresh and every search event call Productlist,
 * which rebuilds listModel and a new adapter from a cursor chosen by searchintent and searchword.
 * Preferences read in onCreateView supply the currency symbol and number-format settings for
 * prices, and the expiry date checked before a tapped item is handled. The host activity must be a
 * ProductNewDesignList, whose showtotal counter this fragment updates.
 */
package com.teltelin.npro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.ProductActivtyAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.ProductActivityModel;

import java.util.ArrayList;

public class ProductActivityFragment extends Fragment {
    LinearLayoutManager linearLayoutManager;
    String userID, storeID, userid;
    ProductActivtyAdapter adapterpro;
    String format, symbol, thoushand, place, spin, username, store;
    ArrayList<ProductActivityModel> listModel;
    TextView tv_hide, tx_upiad;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so it holds the layout most recently inflated by any instance; the quote-pick
     * handler passes it to hideKeyboardFrom for its window token.
     */
    public static View view;
    SearchView searchView;
    LinearLayout linearfailed;
    ImageView viewditem;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView unpaidamt, totaldues;
    ProgressDialog  myDialog;
    CheckInternetConnection checkInternetConnection;
    DataBaseHandler dataBaseHandler;
    String logintype, chkisActive, getcurrency;
    TextView showtotalInv;
    /**
     * Product type passed to both list queries in Productlist; no shown code changes it.
     */
    String protype = "P";
    /**
     * Filled by loadPreferences and checked with valdate on each tap; searchintent and searchword,
     * declared further down, choose which query Productlist runs.
     */
    String actstatus = "", expiredDate = "";
    String getCustomerID = "";
    private FrameLayout fragmentContainer;
    String fromquote, fromState, getcompid;
    /**
     * Captured at construction; the quote pick writes the image detail through this field and the
     * remaining values through a separately fetched local instance.
     */
    MyApp app = MyApp.getInstance();
    /**
     * One-slot array reused across picks: slot 0 is overwritten with the picked product's image
     * string before the array is handed to MyApp.
     */
    public String[] imagestr = new String[1];
    /**
     * Id of the last tapped product; in quote mode it is overwritten by the ProdId column of the
     * matching database row.
     */
    String proid = "";

    public ProductActivityFragment() {

    }

    /**
     * Factory that stores the mode flags as arguments, so onCreateView can read them again when
     * the fragment is recreated.
     */
    public static ProductActivityFragment createInstance(int itemsCount, String fromquote, String fromState) {
        ProductActivityFragment fragment = new ProductActivityFragment();
        Bundle args = new Bundle();
        args.putInt("itemsCount", itemsCount);
        args.putString("fromquote", fromquote);
        args.putString("fromstate", fromState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a parent container no view is built and none of the setup below runs.
        if (container == null) {
            return null;
        }
        view = inflater.inflate(R.layout.fragment_productactivity, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);
        checkInternetConnection = new CheckInternetConnection(getActivity());
        setHasOptionsMenu(true);
        Bundle b = getArguments();
        // A missing or empty fromstate falls back to "0", the default price order in Productlist;
        // with no arguments at all both flags become "0".
        if (b != null) {
            fromquote = b.getString("fromquote");
            fromState = b.getString("fromstate");

            if (fromState == null) {
                fromState = "0";
            }
            if (fromState.isEmpty()) {
                fromState = "0";
            }
        } else {
            fromquote = "0";
            fromState = "0";
        }
        tv_hide = (TextView) view.findViewById(R.id.tv_hide);

        // This cast ties the fragment to ProductNewDesignList; the borrowed TextView shows the
        // current row count.
        showtotalInv = ((ProductNewDesignList) getActivity()).showtotal;
        dataBaseHandler = new DataBaseHandler(getActivity());
        // The handle returned by open() serves every query and delete in this fragment.
        dataBaseHandler = dataBaseHandler.open();

        // Must run before any list is built, because Productlist formats prices with symbol,
        // format, thoushand and place.
        loadPreferences();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // listModel has not been filled yet; onResume runs Productlist next, which installs a new
        // adapter built from the query.
        adapterpro = new ProductActivtyAdapter(getActivity(), listModel, fromquote);
        recyclerView.setAdapter(adapterpro);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Pull-to-refresh re-runs the current query, so an active search term stays applied.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Productlist();
            }
        });
        adapterpro.setOnItemClickListener(new ProductActivtyAdapter.ClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                // The tap is handled only when valdate returns false for the stored expiry date;
                // otherwise StorerLimit is called and nothing opens.
                if (!checkInternetConnection.valdate(expiredDate)) {

                    ProductActivtyAdapter adapter = adapterpro;
                    // The id is taken from the adapter's own list at the tapped position, so it
                    // matches the row the user sees.
                    proid = adapter.categoryList.get(position).getProductId();

                    // Quote-pick mode: load the full product row and publish it through MyApp
                    // instead of opening a detail screen.
                    if (fromquote.equals("1")) {
                        hideKeyboardFrom(getActivity(), view);
                        // Any exception in this lookup is caught and ignored, leaving the screen
                        // open.
                        try {
                            Cursor cursorproduct = dataBaseHandler.getProductValue(proid);
                            if (cursorproduct.getCount() != 0) {
                                proid = cursorproduct.getString(cursorproduct.getColumnIndex("ProdId"));
                                String proname = cursorproduct.getString(cursorproduct.getColumnIndex("ProductName"));
                                String procode = cursorproduct.getString(cursorproduct.getColumnIndex("ProductCode"));
                                String costprice = cursorproduct.getString(cursorproduct.getColumnIndex("SellingPrice"));
                                String salesprice = cursorproduct.getString(cursorproduct.getColumnIndex("CostPrice"));
                                String status = cursorproduct.getString(cursorproduct.getColumnIndex("ProductStatus"));
                                String description = cursorproduct.getString(cursorproduct.getColumnIndex("Description"));
                                String intock = cursorproduct.getString(cursorproduct.getColumnIndex("Stock"));
                                String inventory = cursorproduct.getString(cursorproduct.getColumnIndex("Inventory"));
                                String allowTax = cursorproduct.getString(cursorproduct.getColumnIndex("AllowTax"));
                                // Cleared first so a product with no image row does not carry over
                                // the previous pick's image.
                                app.setStringimageDetail(null);
                                Cursor cursorproimg = dataBaseHandler.getProductImgValue(proid);
                                if (cursorproimg.getCount() != 0) {
                                    imagestr[0] = cursorproimg.getString(cursorproimg.getColumnIndex("Images"));
                                    app.setStringimageDetail(imagestr);
                                }

                                MyApp app = MyApp.getInstance();
                                app.setProductcode(procode);
                                app.setProductname(proname);
                                app.setProType("Product");
                                app.setProductnote("");
                                app.setProductprice(costprice);
                                app.setQuoteproductid(procode);
                                app.setSymbol(symbol);
                                app.setPrice(costprice);
                                // Here salesprice holds the CostPrice column and costprice holds
                                // SellingPrice; when CostPrice is empty the PO cost falls back to
                                // the SellingPrice value, e.g. "" and "8" give 8.
                                if (salesprice.isEmpty()) {
                                    app.setPoCosprice(costprice);
                                } else {
                                    app.setPoCosprice(salesprice);
                                }

                                app.setProductid(proid);
                                app.setPneid("");
                                app.setQuoteproid(procode);
                                app.setIsAllotax(allowTax);
                                // Finishing returns to the calling screen, which reads the chosen
                                // product from MyApp.
                                getActivity().finish();
                            }

                        } catch (Exception e) {
                        }
                    } else {
                        // Browse mode opens the detail screen for the tapped id.
                        Intent intent = new Intent(getActivity(), ProductDetailNew.class).putExtra("ProdId", proid);
                        getActivity().startActivity(intent);

                    }

                } else {
                    checkInternetConnection.StorerLimit();
                }


            }

            @Override
            public void onItemLongClick(int position, View v) {

            }

            @Override
            public void editimage(final int position, View view) {
                ProductActivtyAdapter adapter = adapterpro;
                // Final copy so the popup and dialog callbacks below can use it after this method
                // returns.
                final String proid = adapter.categoryList.get(position).getProductId();
                PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_delete: {

                                try {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle(getResources().getString(R.string.areyousuretodelete));
                                    builder.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Deletes with the "U" flag; the Boolean result is
                                            // only printed and does not stop the list update
                                            // below.
                                            Boolean deletedRow = dataBaseHandler.deleteProduct(proid, "U");
                                            System.out.println("deletedRow :" + deletedRow);
                                            // position was captured when the popup opened; the row
                                            // is removed from listModel and the adapter is told
                                            // which row went away.
                                            listModel.remove(position);
                                            adapterpro.notifyItemRemoved(position);
                                            // Rebinds rows from position to the end so the shifted
                                            // rows show their new positions.
                                            adapterpro.notifyItemRangeChanged(position, listModel.size());
                                            try {
                                                int size = listModel.size();
                                                // Keeps the host's counter equal to the list size
                                                // after the removal, e.g. 5 rows become "4".
                                                showtotalInv.setText(String.valueOf(size));
                                            } catch (Exception e) {
                                            }

                                            dialog.cancel();

                                        }
                                    });
                                    // Cancel only closes the dialog; nothing is deleted.
                                    builder.setNegativeButton(ProductActivityFragment.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            dialog.cancel();
                                        }
                                    });
                                    builder.show();
                                } catch (Exception e) {
                                }

                                break;
                            }
                            // Edit opens the same detail screen as a normal tap, here without the
                            // expiry check.
                            case R.id.item_edit: {

                                    Intent intent = new Intent(getActivity(), ProductDetailNew.class).putExtra("ProdId", proid);
                                    getActivity().startActivity(intent);

                                break;
                            }
                        }
                        // Returning true marks every menu item as handled.
                        return true;
                    }

                });
                // The menu is inflated after the listener is set and before show, so both items
                // are active when the popup appears.
                popupMenu.inflate(R.menu.productlist_menu);
                popupMenu.show();
            }

        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up edits and deletes made in the detail screen; search and close
        // handlers also call onResume to trigger the same reload.
        Productlist();
    }

    /**
     * Reads login, store and formatting settings from default SharedPreferences; each missing key
     * leaves its field null, except companyid.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        storeID = sharedPreferences.getString("storeid", null);
        userID = sharedPreferences.getString("userid", null);
        symbol = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        logintype = sharedPreferences.getString("logintype", null);
        getcompid = sharedPreferences.getString("companyid", null);

        // A missing or empty company id is stored as "0".
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }

        chkisActive = sharedPreferences.getString("isActive", null);
        expiredDate = sharedPreferences.getString("expiredDate", null);

    }

    String searchintent = "";
    String searchword = "";

    /**
     * Rebuilds the whole list from the database: picks the query, turns each cursor row into a
     * ProductActivityModel with formatted prices, updates the counter and installs a new adapter.
     */
    public void Productlist() {
        // Exceptions are caught and ignored, so a failed query leaves the previous adapter in
        // place.
        try {

            swipeRefreshLayout.setRefreshing(true);
            listModel = new ArrayList<>();
            Cursor cursorlist = null;
            // "search" selects the filtered query with the last typed word; any other value lists
            // all rows of type protype.
            if (searchintent.equals("search")) {
                cursorlist = dataBaseHandler.searchProductsNew(searchword, protype);
            } else {
                cursorlist = dataBaseHandler.getAllProductServiceList(protype);
            }
            // The loop reads the row the cursor is on and then moves forward, taking one row per
            // pass; a count of 3 yields three models and the counter "3".
            if (cursorlist.getCount() != 0) {
                tv_hide.setVisibility(View.GONE);
                int invoicesize = cursorlist.getCount();
                showtotalInv.setText(String.valueOf(invoicesize));
                for (int i = 0; i < cursorlist.getCount(); i++) {
                    String id = cursorlist.getString(cursorlist.getColumnIndex("ProdId"));
                    String proname = cursorlist.getString(cursorlist.getColumnIndex("ProductName"));
                    String procode = cursorlist.getString(cursorlist.getColumnIndex("ProductCode"));
                    String costprice = cursorlist.getString(cursorlist.getColumnIndex("CostPrice"));
                    String sellingprice = cursorlist.getString(cursorlist.getColumnIndex("SellingPrice"));
                    String stock = cursorlist.getString(cursorlist.getColumnIndex("Stock"));
                    String inventory = cursorlist.getString(cursorlist.getColumnIndex("Inventory"));
                    String fframatsymbol = "", priceofformat = "";
                    // fromState "1" puts the selling price first: with symbol "$", CostPrice 5 and
                    // SellingPrice 8, the first string is "$ " plus 8 formatted by FormatList, the
                    // second "$ " plus 5; otherwise the order is reversed.
                    if (fromState.equals("1")) {
                        fframatsymbol = symbol + " " + FormatList.numberformat(sellingprice, format, thoushand, place);
                        priceofformat = symbol + " " + FormatList.numberformat(costprice, format, thoushand, place);
                    } else {
                        fframatsymbol = symbol + " " + FormatList.numberformat(costprice, format, thoushand, place);
                        priceofformat = symbol + " " + FormatList.numberformat(sellingprice, format, thoushand, place);
                    }

                    ProductActivityModel productActivityModel = new ProductActivityModel(id, procode, proname, fframatsymbol, priceofformat, stock, inventory);
                    listModel.add(productActivityModel);
                    cursorlist.moveToNext();
                }
                // A new layout manager and adapter are created on every load, replacing the ones
                // set up in onCreateView.
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new ProductActivtyAdapter(getActivity(), listModel, fromquote);
                recyclerView.setAdapter(adapterpro);
                swipeRefreshLayout.setRefreshing(false);

            } else {
                // With no rows the counter shows "0", the empty-list message appears, and an
                // adapter over the empty list is still set so old rows disappear.
                showtotalInv.setText(String.valueOf("0"));
                tv_hide.setVisibility(View.VISIBLE);
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new ProductActivtyAdapter(getActivity(), listModel, fromquote);
                recyclerView.setAdapter(adapterpro);
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both branches below attach the same live filtering to the search item; only quote mode
        // opens it at once with the keyboard shown.
        inflater.inflate(R.menu.menu_product, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // When picking for a quote, open the search field with the keyboard shown
        if(fromquote.equals("1")){
            // Forces the soft keyboard up and expands the search field so the user can type
            // straight away.
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            menu.findItem(R.id.searchlistproduct).expandActionView();

            // Get the search manager.
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            EditText searchEditText = null;
            // Unlike the browse branch below, quote mode keeps this SearchView in the field.
            searchView = (SearchView) menu.findItem(R.id.searchlistproduct).getActionView();
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
            // Finds the search text box inside the SearchView and colours it white.
            searchEditText = (EditText)searchView.findViewById(R.id.search_src_text);
            searchEditText.setTextColor(Color.WHITE);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to SearchView's default handling; filtering
                    // already happens on each keystroke below.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each text change refilters: empty text clears searchintent and reloads
                    // everything, any other text becomes searchword and reloads the filtered
                    // query.
                    if(newText == null){

                        return true;
                    }
                    else {

                        if(newText.isEmpty()){

                            searchintent = "";
                            // Calling onResume directly also runs super.onResume before
                            // Productlist.
                            onResume();
                        }else {
                            try {
                                searchword = newText.toString();

                                System.out.print("searchword :" + searchword);
                                searchintent = "search";
                                onResume();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    return true;
                }
            });

            // Closing the search clears searchintent and shows the full list; returning false
            // keeps SearchView's default close behaviour.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    try {
                        Toast.makeText(getActivity(),"close",Toast.LENGTH_SHORT).show();
                        searchintent = "";
                        onResume();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

            // A click reloads the list with whatever search state is already set.
            searchView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Toast.makeText(getActivity(),"Click",Toast.LENGTH_SHORT).show();
                        onResume();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }else {
            // Get the search manager.
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            // Local variable that shadows the field, which stays unchanged in browse mode.
            SearchView searchView;

            searchView = (SearchView) menu.findItem(R.id.searchlistproduct).getActionView();
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (newText == null) {

                        return true;
                    } else {

                        // Same filtering rule as quote mode: empty text restores the full list,
                        // other text filters by it.
                        if (newText.isEmpty()) {

                            searchintent = "";
                            onResume();
                        } else {
                            try {
                                searchword = newText.toString();

                                System.out.print("searchword :" + searchword);
                                searchintent = "search";
                                onResume();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }
            });

            searchView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // A click switches to search mode with the last stored searchword, which
                        // may be empty.
                        searchintent = "search";
                        onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Clearing searchintent on close restores the full list; false keeps the default close
            // behaviour.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    try {
                        searchintent = "";
                        onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });


        }
    }

    /**
     * The sort item is consumed without doing anything; every other item returns false so the
     * activity can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.sort: {
                return true;
            }
            default:
                break;
        }
        return false;

    }

    /**
     * Hides the soft keyboard attached to the window holding the given view; the quote-pick
     * handler calls it before finishing the activity.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}

/*
 * Lists the stored items of product type "S" in a swipe-to-refresh RecyclerView and lets the user
 * open, edit, delete or pick one. onCreateView wires up the views, the database handler and the
 * row callbacks. onResume, pull-to-refresh and every search callback go through servicelist, which
 * re-queries the database and installs a new adapter over a fresh list. The fromquote argument
 * sets the mode: with "1", a tap copies the chosen item into the MyApp singleton and finishes the
 * host activity; otherwise a tap opens ProductDetailNew. The searchintent and searchword fields
 * carry the search state from the menu listeners into servicelist.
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

import com.teltelin.adapter.ServiceActvityAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.ServiceActivityModel;

import java.util.ArrayList;

public class ServiceActivityFragment extends Fragment {
    TextView unpaidamt, totaldues, showtotalInv, tv_hide, tx_upiad;
    DataBaseHandler dataBaseHandler;
    LinearLayout linearfailed;
    CheckInternetConnection checkInternetConnection;
    /**
     * Static, so it is shared by every instance; each onCreateView overwrites it with the newest
     * inflated root, which the quote-mode tap passes to hideKeyboardFrom for its window token.
     */
    public  static View view;
    private FrameLayout fragmentContainer;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    ArrayList<ServiceActivityModel> listModel;
    ServiceActvityAdapter adapterpro;
    LinearLayoutManager linearLayoutManager;
    String getcurrency,symbol,format,thoushand,place,getcompid,chkisActive ;
    String username,storeID,userID,store,userid,spin,logintype,fromquote;
    /**
     * protype "S" is passed to both database queries in servicelist, so only rows of that type are
     * listed.
     */
    String protype = "S",actstatus = "";
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog myDialog;
    ImageView viewditem;
    SearchView searchView;
    String getCustomerID = "";
    /**
     * Loaded by loadPreferences and handed to valdate before any tap is acted on.
     */
    String expiredDate = "";
    /**
     * One-slot array reused on every quote-mode pick to hand the item's image string to MyApp.
     */
    public String[] imagestr = new String[1];

    /**
     * Packs both values into the argument bundle; onCreateView reads back only fromquote, where
     * "1" selects quote-picking mode.
     */
    public static ServiceActivityFragment createInstance(int itemsCount,String fromquote) {
        ServiceActivityFragment fragment = new ServiceActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemsCount", itemsCount);
        bundle.putString("fromquote",fromquote);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container, no view is built and null is returned, so none of the view
        // fields below get set.
        if (container == null) {
            return null;
        }

        view = inflater.inflate(R.layout.service_activity_fragment, container, false);
        recyclerView = (RecyclerView) view
                .findViewById(R.id.property_active_recycler_view);
        checkInternetConnection = new CheckInternetConnection(getActivity());
        setHasOptionsMenu(true);
        // Missing arguments default to "0", the browse mode; fromquote must be non-null because
        // the click and menu handlers call equals on it.
        Bundle bundle = getArguments();
        if(bundle != null) {
            fromquote =  bundle.getString("fromquote");
        }else{
            fromquote = "0";
        }
        // The count label belongs to the host activity, so this fragment must be hosted by
        // ProductNewDesignList or the cast throws ClassCastException.
        showtotalInv = ((ProductNewDesignList) getActivity()).showtotalpaid;
        tv_hide = (TextView) view.findViewById(R.id.tv_hide);

        dataBaseHandler = new DataBaseHandler(getActivity());
        // The opened handler is kept for the fragment's lifetime and used by servicelist and by
        // the delete and pick handlers.
        dataBaseHandler = dataBaseHandler.open();
        loadPreferences();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // On first creation listModel is still null, because servicelist first runs from onResume,
        // after onCreateView; servicelist replaces this adapter with a new one on every reload.
        adapterpro = new ServiceActvityAdapter(getActivity(), listModel, fromquote);
        recyclerView.setAdapter(adapterpro);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        // Pull-to-refresh runs the same query as onResume, so it keeps any active search term.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                servicelist();
            }
        });

        adapterpro.setOnItemClickListener(new ServiceActvityAdapter.ClickListener() {

            @Override
            public void onItemClick(final int position, View v) {

                // valdate is given the stored expiry date; a tap acts only when it returns false,
                // otherwise StorerLimit is called instead.
                if(!checkInternetConnection.valdate(expiredDate)) {
                    // position indexes the adapter's static categoryList, and the id is also
                    // written to the shared proid field.
                    proid = ServiceActvityAdapter.categoryList.get(position).getProductId();
                    if (fromquote.equals("1")) {
                        // Closes the soft keyboard, which quote mode forces open for the search
                        // box, before leaving the screen.
                        hideKeyboardFrom(getActivity(), view);


                        try {

                            // Re-reads the full row from the database; when no row matches,
                            // nothing happens and the screen stays open, and any exception in this
                            // block is swallowed, so the tap then does nothing.
                            Cursor insrtprod = dataBaseHandler.getProductValue(proid);
                            if (insrtprod.getCount() != 0) {

                                String prodid = insrtprod.getString(insrtprod.getColumnIndex("ProdId"));
                                // proid takes the row's own ProdId, which is later stored through
                                // MyApp.setProductid.
                                proid = prodid;
                                String prodname = insrtprod.getString(insrtprod.getColumnIndex("ProductName"));
                                String productcode = insrtprod.getString(insrtprod.getColumnIndex("ProductCode"));
                                String prodprice = insrtprod.getString(insrtprod.getColumnIndex("SellingPrice"));
                                String poprice = insrtprod.getString(insrtprod.getColumnIndex("CostPrice"));
                                String pronote = insrtprod.getString(insrtprod.getColumnIndex("ProductStatus"));
                                String description = insrtprod.getString(insrtprod.getColumnIndex("Description"));
                                String stocks = insrtprod.getString(insrtprod.getColumnIndex("Stock"));
                                String ponumber = insrtprod.getString(insrtprod.getColumnIndex("Inventory"));
                                String mainproid = insrtprod.getString(insrtprod.getColumnIndex("AllowTax"));



                                // Clears any image left from an earlier pick before the lookup, so
                                // an item without an image does not carry over the previous one.
                                app.setStringimageDetail(null);

                                Cursor gitimg = dataBaseHandler.getProductImgValue(prodid);
                                if (gitimg.getCount() != 0) {
                                    imagestr[0] = gitimg.getString(gitimg.getColumnIndex("Images"));
                                    app.setStringimageDetail(imagestr);
                                }



                                // The picked item is returned through the MyApp singleton rather
                                // than an Intent result, so every setter must run before the
                                // finish call below.
                                MyApp myApp = MyApp.getInstance();
                                myApp.setProductcode("Service");
                                myApp.setProType("Service");
                                myApp.setProductname(prodname);
                                myApp.setProductnote("");
                                myApp.setProductprice(prodprice);
                                myApp.setQuoteproductid(productcode);
                                myApp.setSymbol(symbol);
                                myApp.setPrice(prodprice);
                                // An empty cost price falls back to the selling price; for
                                // example, CostPrice "" with SellingPrice "25" stores "25" as the
                                // cost.
                                if(poprice.isEmpty())
                                {
                                    myApp.setPoCosprice(prodprice);

                                }else{
                                    myApp.setPoCosprice(poprice);

                                }
                                myApp.setProductid(proid);
                                myApp.setPneid("");
                                myApp.setQuoteproid(productcode);
                                myApp.setIsAllotax(mainproid);


                                // Runs only after all the singleton values are set, and ends the
                                // host activity rather than just this fragment.
                                getActivity().finish();
                            }

                        } catch (Exception e) {

                        }

                    } else {

                        // Browse mode opens the detail screen keyed by ProdId instead of returning
                        // a value.
                        Intent pro = new Intent(getActivity(), ProductDetailNew.class).putExtra("ProdId",proid);
                        getActivity().startActivity(pro);
                    }
                }else{
                    checkInternetConnection.StorerLimit();
                }


            }
            @Override
            public void onItemLongClick(final int position, View v) {



            }
            // Receives the row position and the tapped view, which anchors a popup offering edit
            // and delete for that row.
            @Override
            public void editimage(final int position, View v) {
                // A local final copy, separate from the proid field, so the listeners below can
                // capture it.
                final String proid = ServiceActvityAdapter.categoryList.get(position).getProductId();

                PopupMenu popup = new PopupMenu(getActivity(), v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:

                                Intent pro = new Intent(getActivity(), ProductDetailNew.class).putExtra("ProdId",proid);
                                getActivity().startActivity(pro);
                                break;
                            case R.id.item_delete:
                                try{


                                    AlertDialog.Builder builder =
                                            new AlertDialog.Builder(getActivity());
                                    builder.setTitle(getResources().getString(R.string.areyousuretodelete));

                                    builder.setPositiveButton(getResources().getString(R.string.OK),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Deletes by id with the "U" flag; the result is
                                                    // only printed, so the row leaves the list whatever
                                                    // the call returns.
                                                    Boolean deletedRow = dataBaseHandler.deleteProduct(proid, "U");

                                                    System.out.println("deletedRow :" + deletedRow);
                                                    // Removes the same position from listModel and tells
                                                    // the adapter; for example, deleting position 2 of 5
                                                    // leaves 4 items and refreshes from position 2 with
                                                    // notifyItemRangeChanged(2, 4).
                                                    listModel.remove(position);
                                                    adapterpro.notifyItemRemoved(position);
                                                    adapterpro.notifyItemRangeChanged(position,
                                                            listModel.size());

                                                    try{
                                                        // The host's count label shows the new list size,
                                                        // for example "4" after that delete.
                                                        int counts = listModel.size();
                                                        showtotalInv.setText(String.valueOf(counts));
                                                    }catch (Exception e){

                                                    }

                                                    dialog.cancel();
                                                }
                                            });
                                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    builder.show();



                                }catch (Exception e){

                                }

                                break;


                        }
                        // Returning true marks every popup click as handled, including ids that
                        // match no case.
                        return true;
                    }
                });
                popup.inflate(R.menu.productlist_menu);
                popup.show();
            }
        });
        return view;
    }


    @Override
    public void onResume() {

        super.onResume();

        // Each return to the screen reloads from the database, so changes stored while another
        // screen was on top are picked up; the search callbacks also call onResume directly to get
        // the same reload.
        servicelist();
    }

    /**
     * Reads display and account settings from the default SharedPreferences; symbol, format,
     * thoushand and place feed FormatList in servicelist, and expiredDate feeds the tap check.
     */
    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        storeID = prefs.getString("storeid",null);
        userID = prefs.getString("userid",null);
        symbol = prefs.getString("currency",null);
        format = prefs.getString("format",null);
        thoushand = prefs.getString("thoushand",null);
        place = prefs.getString("place",null);
        logintype = prefs.getString("logintype",null);
        getcompid = prefs.getString("companyid",null);
        // A null or an empty company id both become "0", so getcompid is never null or empty after
        // this method.
        if(getcompid == null){
            getcompid = "0";
        }
        if(getcompid.isEmpty()){
            getcompid = "0";
        }
        chkisActive = prefs.getString("isActive",null);
        expiredDate = prefs.getString("expiredDate",null);

    }
    /**
     * Set by a tap on the list, then overwritten by the matching database row's ProdId.
     */
    String proid = "";
    /**
     * Rebuilds the list from scratch: it picks the search or the full query from searchintent,
     * turns each row into a ServiceActivityModel with formatted prices, and ends both branches by
     * installing a new adapter and stopping the refresh spinner. Exceptions are caught and
     * ignored.
     */
    public void servicelist() {

        try {
            swipeRefreshLayout.setRefreshing(true);
            listModel = new ArrayList<ServiceActivityModel>();

            Cursor gitinvoicedetails = null;
            // searchintent is "search" only while the search box holds text; matching rows of type
            // protype are then returned, otherwise all rows of that type.
            if(searchintent.equals("search")) {
                gitinvoicedetails = dataBaseHandler.searchProductsNew(searchword, protype);
            }else{

                gitinvoicedetails = dataBaseHandler.getAllProductServiceList(protype);
            }
            if (gitinvoicedetails.getCount() != 0) {
                tv_hide.setVisibility(View.GONE);

                int coun = gitinvoicedetails.getCount();
                // The count label shows the number of rows; for example, seven matching rows show
                // "7".
                showtotalInv.setText(String.valueOf(coun));
                // Reads the cursor's current row and then calls moveToNext, with no moveToFirst
                // here, so the loop starts from wherever the returned cursor is positioned.
                for (int i = 0; i < gitinvoicedetails.getCount(); i++) {
                    String prodid = gitinvoicedetails.getString( gitinvoicedetails.getColumnIndex("ProdId"));
                    String prodname = gitinvoicedetails.getString( gitinvoicedetails.getColumnIndex("ProductName"));
                    String productcode = gitinvoicedetails.getString( gitinvoicedetails.getColumnIndex("ProductCode"));
                    // Column and local names differ: prodprice holds CostPrice, stock holds
                    // SellingPrice and description holds Stock, and they go to the model in that
                    // order.
                    String prodprice = gitinvoicedetails.getString( gitinvoicedetails.getColumnIndex("CostPrice"));
                    String stock = gitinvoicedetails.getString( gitinvoicedetails.getColumnIndex("SellingPrice"));
                    String description = gitinvoicedetails.getString( gitinvoicedetails.getColumnIndex("Stock"));
                    String ponumber = gitinvoicedetails.getString( gitinvoicedetails.getColumnIndex("Inventory"));

                    // Each price is formatted by FormatList with the stored format, thousands and
                    // place settings and prefixed with the currency symbol and a space.
                    String getcost = symbol+" "+ FormatList.numberformat(prodprice, format,thoushand, place);
                    String getsell = symbol+" "+ FormatList.numberformat(stock, format,thoushand, place);
                    ServiceActivityModel player = new ServiceActivityModel(
                            prodid,
                            productcode, prodname, getcost,getsell, description, ponumber
                    );

                    listModel.add(player);
                    gitinvoicedetails.moveToNext();
                }

                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new ServiceActvityAdapter(getActivity(), listModel, fromquote);
                recyclerView.setAdapter(adapterpro);
                swipeRefreshLayout.setRefreshing(false);

            } else {
                // With no rows, the empty-state text is shown and the count reads "0"; an adapter
                // over the empty list is still installed, so rows from the last query disappear.
                tv_hide.setVisibility(View.VISIBLE);
                showtotalInv.setText(String.valueOf("0"));
                System.out.println("no");
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new ServiceActvityAdapter(getActivity(), listModel, fromquote);
                recyclerView.setAdapter(adapterpro);
                swipeRefreshLayout.setRefreshing(false);

            }

        } catch (Exception e) {

        }
    }


    /**
     * Singleton taken when the fragment is constructed; a quote-mode pick uses it to clear and
     * then set the image detail.
     */
    MyApp app = MyApp.getInstance();

    /**
     * Written by the search listeners and read by servicelist to choose between the search query
     * and the full list.
     */
    String searchintent = "";
    String searchword = "";

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product, menu);

        super.onCreateOptionsMenu(menu, inflater);

        // In quote mode the search opens at once: the keyboard is forced up, the search item
        // expanded and its text turned white; browse mode only wires the listeners.
        if(fromquote.equals("1")){
            InputMethodManager KM = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            KM.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

            menu.findItem(R.id.searchlistproduct).expandActionView();

            SearchManager searchManager =
                    (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView =
                    (SearchView) menu.findItem(R.id.searchlistproduct)
                            .getActionView();

            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
            EditText searchtb = (EditText) searchView.findViewById(R.id.search_src_text);
            searchtb.setTextColor(Color.WHITE);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to SearchView's default handling, which sends
                    // a search intent using the searchable info set above.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (newText != null) {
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


            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    try {

                        Toast.makeText(getActivity(), "close", Toast.LENGTH_SHORT).show();
                        searchintent = "";
                        onResume();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

            // A click reloads with whatever searchintent currently holds.
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Toast.makeText(getActivity(), "Click", Toast.LENGTH_SHORT).show();
                        onResume();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }else {
            SearchManager searchManager =
                    (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView =
                    (SearchView) menu.findItem(R.id.searchlistproduct)
                            .getActionView();

            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));


            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (newText != null) {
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
                        // In browse mode a click switches to search mode using the last
                        // searchword, which starts as the empty string.
                        searchintent = "search";
                        onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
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

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sort item is reported as handled, and no sorting is done here; any other item
        // returns false, so the activity can handle it.
        return item.getItemId() == R.id.sort;
    }

    /**
     * Hides the soft keyboard for the window holding the given view; the view must be attached, or
     * its window token is null.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}

package com.teltelin.bahaquotespanish;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;

// Covers the resume handling, the multi-select action mode for invoice rows, the click handler,
// and the loading of settings, customer and tax values. It uses these members, declared elsewhere:
//   public void addstock()
//   class Taskinvoicelist extends AsyncTask<String, Integer, String>
public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,View.OnTouchListener {
    DataBaseHandler dataBaseHandler;
    String store, userid;
    ListView listView;
    TextView tv_hide;
    InvoiceTabNewListAdapter adapter;
    int loadItems = 0;
    int listCount = 0;
    boolean flag_loading;
    Toolbar toolbar;
    String quoteid;
    String csubtotal;
    List<Invoice_model> rowItems;
    String order = "UP";
    String coountselected;
    boolean expandView;
    MyApp app = MyApp.getInstance();
    String custId="", emailId="", storeNm="", phoneNo="", Url="", street="", city="", state="", country="", zipCode="", companyName="",
            cEmail1="", cPhoneNo="", active="", billAdd="", billCity="", billState="", billZip="", billCountry="",
            shipAdd="", shipCity="", shipState="", shipZip="", shipCountry="";
    String ctaxper;
    String taxName="";
    String taxAmntPer="";
    String saleTaxAmnt="";
    String gstNumber = "";
    String curNm="";
    @Override
    public void onResume() {
        super.onResume();
        try {
            flag_loading = false;
            loadItems = 0;
            listCount = 0;
            tv_hide.setVisibility(View.VISIBLE);
            tv_hide.setText("Loading....");
            // Each resume resets the shared image detail slots to eight empty entries.
            app.stringimageDetail = new String[8];
            order = "UP";
            // The fragment and the new adapter share this fresh list. The background task started
            // below fills it.
            rowItems = null;
            rowItems = new ArrayList<Invoice_model>();
            // The task is started before the adapter is created, so the list filling and adapter
            // setup must not depend on each other's order.
            new Taskinvoicelist().execute(store, userid);
            // The flag is inverted relative to the layout: false selects the expanded row layout
            // and true selects the compact one.
            if (expandView == false) {
                app.setInvoiceSatus("Expanded");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_expanded, rowItems);
            }
            else if (expandView == true) {
                app.setInvoiceSatus("Compact");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_compact, rowItems);
            }
            listView.setOnItemClickListener(this);
            mulselection();
            adapter.notifyDataSetChanged();
            listView.invalidateViews();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  void mulselection(){

        // Modal multi-choice means a long press starts the contextual action bar defined below.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int i, long id, boolean checked) {
                // Update the title in the CAB with the number of selected items

                final int checkedCount = listView.getCheckedItemCount();
                mode.setTitle(checkedCount+""+" "+getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                // The adapter keeps its own selection alongside the ListView's checked state. The
                // two stay aligned only while every change passes through here.
                adapter.toggleSelection(i);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Hide the activity toolbar and inflate the CAB menu
                ((Invoice_ListNew) getActivity()).toolbar.setVisibility(View.GONE);
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.invoice_menu, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId()) {

                        case R.id.archivemul:
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            // The loop walks the selection from last to first. Each entry's key is
                            // an adapter position, read from the adapter's own selection rather
                            // than from the ListView's checked items.
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    Invoice_model selecteditem = adapter.getItem(selected.keyAt(i));
                                    String quote_id="abc"+selecteditem.getQuoteID();
                                    // Prefixing "abc" gives the split a non-digit before the ID's
                                    // digits, so the lookbehind has a boundary to match even when
                                    // the ID is all digits. For example, ID 42 becomes "abc42",
                                    // which splits into "abc" and "42".
                                    String []str_val=quote_id.split("(?<=\\D)(?=\\d+\\b)");
                                    String alpha=str_val[0];
                                    // If the ID holds no trailing digit run, the split yields one
                                    // element and this index throws. The catch below then reloads
                                    // the list.
                                    String number=str_val[1];
                                    if (number!=null){
                                        quoteid = number;
                                        boolean aBoolean = dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }
                                }
                            }
                            mode.finish(); // Action picked, so close the CAB
                            Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfullytoarchive), Toast.LENGTH_SHORT).show();
                            return true;
                        case R.id.sendmail:
                            SparseBooleanArray selected1 = adapter.getSelectedIds();
                            for (int i = (selected1.size() - 1); i >= 0; i--) {
                                if (selected1.valueAt(i)) {
                                    Invoice_model selecteditem = adapter.getItem(selected1.keyAt(i));
                                    String quote_id="abc"+selecteditem.getQuoteID();
                                    // This uses the same digit extraction as the archive case. The
                                    // number found here is the key passed to the delete call.
                                    String []str_val=quote_id.split("(?<=\\D)(?=\\d+\\b)");
                                    String alpha=str_val[0];
                                    String number=str_val[1];
                                    if (number!=null){
                                        quoteid = number;
                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :"+delResult);
                                        // Runs once for every deleted invoice, straight after its
                                        // delete call.
                                        addstock();
                                    }
                                }
                            }
                            // coountselected holds the count from the last check-state change, not
                            // the number of rows actually deleted.
                            Toast.makeText(getActivity(),getResources().getString(R.string.invoicedelete)+": "+ coountselected, Toast.LENGTH_SHORT).show();
                            mode.finish(); // Action picked, so close the CAB
                            return true;
                        default:
                            return false;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // Any failure while handling an action reloads the whole list and leaves the
                    // action mode open.
                    onResume();
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Show the activity toolbar again and reload the list
                ((Invoice_ListNew) getActivity()).toolbar.setVisibility(View.VISIBLE);
                // Ending the action mode always reloads the list, which clears the adapter and its
                // selection state.
                onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returns false because the menu never changes after it is created.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

    }

    public void  customerDetails(){
        // The cursor is read at its current position without being moved first, so the row read
        // depends on how getSettings leaves the cursor. An empty result leaves every settings
        // field at its previous value.
        Cursor settingCursor = dataBaseHandler.getSettings(store);
        if (settingCursor.getCount() == 0)
        {

        }
        else {
            emailId = settingCursor.getString(2);
            storeNm = settingCursor.getString(3);
            phoneNo = settingCursor.getString(4);
            Url = settingCursor.getString(5);
            street = settingCursor.getString(6);
            city = settingCursor.getString(7);
            state = settingCursor.getString(8);
            country = settingCursor.getString(9);
            zipCode = settingCursor.getString(10);
            taxName = settingCursor.getString(12);
            curNm = settingCursor.getString(14);
            // Column 40 means the settings query must return at least 41 columns, or this read
            // fails.
            gstNumber=settingCursor.getString(40);
        }
        // custId must be set before this call. Its default of "" looks up an empty customer ID.
        Cursor cstmrcursor = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:", "count is going here:"+cstmrcursor.getCount());
        Log.e("return comparison is","");
        if (cstmrcursor.getCount() == 0) {

        } else {
            Log.e("inside if condition","inside if condition");
            companyName = cstmrcursor.getString(3);
            Log.e("cusor count is:", "count"+cstmrcursor.getCount());
            cEmail1 = cstmrcursor.getString(5);
            cPhoneNo = cstmrcursor.getString(6);
            active = cstmrcursor.getString(8);
            billAdd = cstmrcursor.getString(9);
            billCity = cstmrcursor.getString(10);
            billState = cstmrcursor.getString(11);
            billZip = cstmrcursor.getString(12);
            billCountry = cstmrcursor.getString(13);
            shipAdd = cstmrcursor.getString(14);
            shipCity = cstmrcursor.getString(15);
            shipState = cstmrcursor.getString(16);
            shipZip = cstmrcursor.getString(17);
            shipCountry = cstmrcursor.getString(18);
        }
        // ctaxper must be non-null. Both ctaxper and csubtotal must parse as floats, or a
        // NumberFormatException is thrown. Only the exact text "0.00" counts as no tax, so "0"
        // still takes this branch and computes a zero amount.
        if(!ctaxper.isEmpty()&&!ctaxper.equals("0.00"))
        {
            // For example, a subtotal of 200 and a rate of 7.5 give 200 × 7.5 / 100 = 15.0, stored
            // as "15.0" with no two-decimal formatting.
            float taxAmount=Float.valueOf(csubtotal)*Float.valueOf(ctaxper)/100;
            saleTaxAmnt=String.valueOf(taxAmount);
            System.out.println("saleTaxAmnt :"+String.valueOf(taxAmount));
        }
        else {
            saleTaxAmnt="0.00";
        }

        if(!ctaxper.isEmpty()&&!ctaxper.equals("0.00")) {
            taxAmntPer=ctaxper;
        }
        else {
            taxAmntPer="0.00";
        }


    }






}

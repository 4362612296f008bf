package com.teltelin.bahaquotespanish;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

public class InvoicePartialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {

    ListView listView;
    InvoiceTabNewListAdapter adapter;
    String store, quoteid, coountselected, billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "",
            shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "", ctaxper,
            csubtotal, custId = "", emailId = "", storeNm = "",
            phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName = "",
            taxAmntPer = "", curNm = "", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";
    Toolbar toolbar;
    DataBaseHandler dataBaseHandler;


    public void mulselection() {
        // MULTIPLE_MODAL starts the action mode below on a long press and ends it when the last
        // item is unchecked.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                ((InvoiceListing)getActivity()).toolbar.setVisibility(View.GONE);
                mode.getMenuInflater().inflate(R.menu.invoice_menu,menu);
                // Returning true is required for the action mode to start at all.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed here.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Respond to clicks on the actions in the CAB


                try {
                    switch (item.getItemId()) {
                        case R.id.sendmail:
                            SparseBooleanArray arrayID = adapter.getSelectedIds();
                            // Walks the selection from the highest index down and only acts on
                            // entries still marked true in the array.
                            for (int x = arrayID.size() - 1; x >= 0; x--) {
                                if (arrayID.valueAt(x)) {
                                    String qutId = adapter.getItem(arrayID.keyAt(x)).getQuoteID();
                                    // the prefix guarantees a non-digit part before the trailing number
                                    String[] strArray = ("abc" + qutId).split("(?<=\\D)(?=\\d+\\b)");
                                    String in = strArray[0];
                                    String qdid = strArray[1];
                                    if (qdid != null) {
                                        quoteid = qdid;
                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :" + delResult);
                                    }
                                }


                            }

                            // coountselected holds the count last set in
                            // onItemCheckedStateChanged, so the toast reports how many rows were
                            // selected, not how many deletes succeeded.
                            Toast.makeText(getActivity(), getResources().getString(R.string.invoicedelete)+": "+coountselected,Toast.LENGTH_SHORT).show();
                            mode.finish();
                            return true;
                        case R.id.archivemul:
                            SparseBooleanArray arrayID1 = adapter.getSelectedIds();
                            for (int x = arrayID1.size() - 1; x >= 0; x--) {
                                if (arrayID1.valueAt(x)) {
                                    String qutId = adapter.getItem(arrayID1.keyAt(x)).getQuoteID();
                                    String[] strArray = ("abc" + qutId).split("(?<=\\D)(?=\\d+\\b)");
                                    String in = strArray[0];
                                    String qdid = strArray[1];
                                    if (qdid != null) {
                                        quoteid = qdid;
                                        boolean delResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }
                                }

                            }


                            mode.finish();
                            Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfullytoarchive), Toast.LENGTH_SHORT).show();
                            return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the list is reloaded so it matches what actually reached the
                    // database.
                    onResume();
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((InvoiceListing)getActivity()).toolbar.setVisibility(View.VISIBLE);
                // Reloads the list after every action mode ends, so deleted or archived rows
                // disappear and the checked state clears.
                onResume();
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // Update the title in the CAB when items are selected/deselected

                int nr = listView.getCheckedItemCount();
                mode.setTitle(nr + " "+getResources().getString(R.string.selected));
                coountselected = String.valueOf(nr);
                // The adapter keeps its own selection array, and the delete and archive cases read
                // it, so it must be toggled on every check change.
                adapter.toggleSelection(position);


            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            default:
                break;
        }
    }

    public void customerDetails() {


        Cursor res = dataBaseHandler.getSettings(store);
        // With no settings row, the store fields keep their previous values.
        if (res.getCount() == 0) {
        } else {
            emailId = res.getString(2);
            storeNm = res.getString(3);
            phoneNo = res.getString(4);
            Url = res.getString(5);
            street = res.getString(6);
            city = res.getString(7);
            state = res.getString(8);
            country = res.getString(9);
            zipCode = res.getString(10);
            taxName = res.getString(12);
            curNm = res.getString(14);
            gstNumber = res.getString(40);
        }
        Cursor crmc = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:","count is going here:" + crmc.getCount());
        Log.e("return comparison is", "");
        // With no customer row, the billing and shipping fields keep their previous values, "" at
        // first.
        if (crmc.getCount() != 0) {
            Log.e("inside if condition", "inside if condition");

            companyName =crmc.getString(3);
            Log.e("cusor count is:","count" + crmc.getCount());
            cEmail1 =crmc.getString(5);
            cPhoneNo =crmc.getString(6);
            active = crmc.getString(8);
            billAdd =  crmc.getString(9);
            billCity =crmc.getString(10) ;
            billState = crmc.getString(11);
            billZip =  crmc.getString(12);
            billCountry =crmc.getString(13);
            shipAdd =  crmc.getString(14);
            shipCity = crmc.getString(15);
            shipState = crmc.getString(16);
            shipZip = crmc.getString(17);
            shipCountry =  crmc.getString(18);

        }

        // Both an empty percentage and the literal "0.00" count as no tax. Other zero spellings
        // such as "0" still reach the calculation and give 0.0.
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {


            float ctaxmain = 0;
            // Sales tax is the subtotal times the percentage over 100, e.g. subtotal "200" and
            // ctaxper "7.5" give 15.0, stored as "15.0". Non-numeric strings make Float.valueOf
            // throw.
            ctaxmain = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper)) / 100;
            saleTaxAmnt = String.valueOf(ctaxmain);
            System.out.println("saleTaxAmnt :" + String.valueOf(ctaxmain));
        } else {
            saleTaxAmnt = "0.00";
        }

        // The percentage shown falls back to "0.00" under the same rule as the amount above.
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
            taxAmntPer = ctaxper;
        } else {
            taxAmntPer = "0.00";
        }


    }
}

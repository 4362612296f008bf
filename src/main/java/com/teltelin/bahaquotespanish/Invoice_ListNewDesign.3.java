package com.teltelin.bahaquotespanish;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener{
    String coountselected;
    Toolbar toolbar;
    DataBaseHandler dataBaseHandler;

    ListView listView;
    InvoiceTabNewListAdapter adapter;
    String quoteid;
    String store;

    String emailId = "";
    String storeNm = "";
    String phoneNo = "";
    String Url = "";
    String street = "";
    String city = "";
    String state = "";
    String country = "";
    String zipCode = "";
    String taxName = "";
    String curNm = "";

    String companyName = "";
    String cEmail1 = "";
    String cPhoneNo = "";
    String active = "";
    String billAdd = "";
    String billCity = "";
    String billState = "";
    String billZip = "";
    String billCountry = "";
    String shipAdd = "";
    String shipCity = "";
    String shipState = "";
    String shipZip = "";
    String shipCountry = "";

    String ctaxper,csubtotal;
    String taxAmntPer = "";
    String saleTaxAmnt = "";

    public void mulselection()
    {
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // Here you can do something when items are selected/de-selected,
                // such as update the title in the CAB
                int checkedCount = listView.getCheckedItemCount();

                // Set the CAB title according to total checked items
                mode.setTitle(checkedCount + " " +getResources().getString(R.string.selected) );
                // The count is kept as text so the delete toast can report how many rows were
                // selected when the action ran.
                coountselected = String.valueOf(checkedCount);

                // Calls toggleSelection on the adapter
                adapter.toggleSelection(position);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                try {
                    switch (item.getItemId()) {


                        case R.id.archivemul:
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            // The loop walks from the highest index down, so removing rows while
                            // iterating does not shift the positions still to be visited.
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    Invoice_list selectedItem = adapter.getItem(selected.keyAt(i));
                                    String str1 = "abc"+selectedItem.getQuoteID();
                                    // The split happens between the last non-digit and a trailing
                                    // run of digits, so test[1] holds the numeric tail of the
                                    // quote ID; the "abc" prefix guarantees a non-digit before an
                                    // ID made only of digits. Example: "abc1023" splits into "abc"
                                    // and "1023".
                                    String regex="(?<=\\D)(?=\\d+\\b)";
                                    String[] test=str1.split(regex);
                                    String test1=test[0];
                                    // When the ID has no trailing digits the split yields one
                                    // element and this index throws, which the catch block below
                                    // turns into the "Not Delete" toast.
                                    String test2=test[1];
                                    if(test2!=null)
                                    {
                                        quoteid = test2;
                                        dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }

                                }
                            }
                            // Close CAB
                            mode.finish();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.convertedsuccessfully), Toast.LENGTH_SHORT).show();
                            return true;


                        // The sendmail item deletes the selected invoices
                        case R.id.sendmail:


                            SparseBooleanArray sele = adapter.getSelectedIds();

                            for (int i = (sele.size() - 1); i >= 0;i--) {

                                if (sele.valueAt(i)) {

                                    Invoice_list selectedItem = adapter.getItem(sele.keyAt(i));
                                    String str1 = "abc"+selectedItem.getQuoteID();
                                    String regex="(?<=\\D)(?=\\d+\\b)";
                                    String[] test=str1.split(regex);
                                    String test1=test[0];
                                    String test2=test[1];
                                    if(test2!=null)
                                    {
                                        quoteid = test2;

                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :" +  delResult);


                                    }


                                }
                            }
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.invoicedelete) + ": "+coountselected, Toast.LENGTH_SHORT).show();

                            // Close CAB
                            mode.finish();
                            return true;

                        default:
                            return false;
                    }

                }catch (Exception e) {

                    e.printStackTrace();
                    Toast.makeText(Invoice_ListNewDesign.this, "Not Delete: ", Toast.LENGTH_SHORT).show();
                    // Reloading the list after a failure leaves the screen in step with whatever
                    // rows were already archived or deleted before the exception.
                    onResume();


                }
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB

                if(order.equals("PA"))
                {
                    toolbar.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
                }
                else
                {
                    toolbar.setVisibility(View.GONE);

                    MenuInflater inflater = mode.getMenuInflater();
                    inflater.inflate(R.menu.menu_estimate, menu);
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Here you can make any necessary updates to the activity when
                // the CAB is removed. By default, selected items are deselected/unchecked.
                toolbar.setVisibility(View.VISIBLE);
                // The list is rebuilt whenever the action mode closes, which also clears the
                // checked state left in the adapter.
                onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Here you can perform updates to the CAB due to
                // an invalidate() request
                return false;
            }
        });
    }

    /**
     * Defaults to "UP", which allows the archive and delete menu in onCreateActionMode.
     */
    String order = "UP";

    @Override
    public void onClick(View view) {


        switch(view.getId())
        {




        }
    }

    String custId = "";

    /**
     * Loads store settings and the customer row for custId into the fields, then derives the sales
     * tax; ctaxper and csubtotal must be set first or this throws.
     */
    public void customerDetails(){


        //For get Store Details
        Cursor res_sets = dataBaseHandler.getSettings(store);
        // The cursor is read without moving it first, so the getString calls depend on getSettings
        // returning a cursor already positioned on a row.
        if(res_sets.getCount() != 0) {

            emailId = res_sets.getString(2);
            storeNm = res_sets.getString(3);
            phoneNo = res_sets.getString(4);
            Url = res_sets.getString(5);
            street = res_sets.getString(6);
            city = res_sets.getString(7);
            state = res_sets.getString(8);
            country = res_sets.getString(9);
            zipCode = res_sets.getString(10);
            taxName = res_sets.getString(12);
            curNm = res_sets.getString(14);
        }


        // An empty custId looks up with an empty key; when no row matches, the customer fields
        // keep their previous values.
        Cursor res = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:", "count is going here:" + res.getCount());

        Log.e("return comparison is", "");
        if(res.getCount() != 0) {
            Log.e("inside if condition","inside if condition");
            companyName = res.getString(3);
            Log.e("cusor count is:", "count" + res.getCount());

            cEmail1 = res.getString(5);
            cPhoneNo = res.getString(6);
            active = res.getString(8);
            billAdd = res.getString(9);
            billCity = res.getString(10);
            billState = res.getString(11);
            billZip = res.getString(12);
            billCountry = res.getString(13);
            shipAdd = res.getString(14);
            shipCity = res.getString(15);
            shipState = res.getString(16);
            shipZip = res.getString(17);
            shipCountry = res.getString(18);
        }

        // A tax rate of "0.00" or empty skips the calculation; a rate written as "0" or "0.0"
        // still goes through it and yields 0.0.
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {

            Float subTotal = Float.valueOf(csubtotal);
            Float taxPer = Float.valueOf(ctaxper);
            // The rate is a percentage. Example: subtotal 200 at rate 7.5 gives 200 * 7.5 / 100 =
            // 15.0, stored as "15.0" with no fixed decimals.
            Float taxPrice = (subTotal * taxPer) / 100;
            saleTaxAmnt = String.valueOf(taxPrice);
            System.out.println("saleTaxAmnt :" + saleTaxAmnt);
        }
        else
            saleTaxAmnt = "0.00";


        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00"))
        {

            taxAmntPer = ctaxper;
        }
        else
            taxAmntPer = "0.00";

    }
}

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
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;

/**
 *  A simple {@link Fragment} subclass, class is used for the paid invoice list display
 */

@SuppressWarnings("ALL")
public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    // we Declared the Variables and Objects
    InvoiceTabNewListAdapter adapter;
    String store, custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "",
            city = "", state = "", country = "", zipCode = "", taxName = "", taxAmntPer = "",
            curNm = "", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "",
            active = "", billAdd = "", billCity = "", billState = "", billZip = "",
            billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "",
            shipCountry = "", saleTaxAmnt = "";
    DataBaseHandler dataBaseHandler;
    ListView listView;
    String quoteid, ctaxper, csubtotal;
    String coountselected;
    Toolbar toolbar;


    // This method enables multiple selection to delete or archive the selected invoices by their quote id
    public void mulselection() {
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                int checkedCount = listView.getCheckedItemCount();
                mode.setTitle(checkedCount + " " + getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                adapter.toggleSelection(position);
            }

            // The activity toolbar is hidden while the contextual bar is shown and restored in
            // onDestroyActionMode, which assumes the host is always an Invoice_ListNew.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                ((Invoice_ListNew) getActivity()).toolbar.setVisibility(View.GONE);
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_inv_paid, menu);
                return true;

            }



            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId()) {
                        case R.id.sendmail:
                            final SparseBooleanArray selected = adapter.getSelectedIds();
                            // The loop walks the selected ids from the highest index down to the
                            // lowest, and only entries whose flag is true are acted on.
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    final String Quoteid = adapter.getItem(selected.keyAt(i)).getQuoteID();
                                    String getquo = "abc" + Quoteid;
                                    // Prefixing "abc" guarantees at least one non-digit before the
                                    // trailing number, so the split can still cut in front of it
                                    // when the quote id is all digits. Example: "INV0042" becomes
                                    // "abcINV0042" and splits into "abcINV" and "0042".
                                    String[] parts = getquo.split("(?<=\\D)(?=\\d+\\b)");
                                    String fltr = parts[0];
                                    // If the quote id has no trailing digits the split yields a
                                    // single part and this index throws, which lands in the catch
                                    // below. The null check after it can never be false.
                                    String numq = parts[1];
                                    if (numq != null) {
                                        quoteid = numq;
                                        // Only the numeric tail of the quote id is passed to the
                                        // database, so the row is looked up by that number alone.
                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :" + delResult);
                                    }
                                }
                            }
                            // The count shown is the last value recorded by
                            // onItemCheckedStateChanged, not the number of rows actually deleted.
                            Toast.makeText(getActivity(), getResources().getString(R.string.invoicedelete) + ": " + coountselected, Toast.LENGTH_SHORT).show();
                            mode.finish();
                            return true;

                        case R.id.archivemul:
                            final SparseBooleanArray selected1 = adapter.getSelectedIds();
                            for (int i = (selected1.size() - 1); i >= 0; i--) {
                                if (selected1.valueAt(i)) {
                                    final String Quoteid = adapter.getItem(selected1.keyAt(i)).getQuoteID();
                                    String getquo = "abc" + Quoteid;
                                    String[] parts = getquo.split("(?<=\\D)(?=\\d+\\b)");
                                    String fltr = parts[0];
                                    String numq = parts[1];
                                    if (numq != null) {
                                        quoteid = numq;
                                        // Archiving uses the same numeric tail of the quote id as
                                        // deleting does.
                                        boolean delResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }
                                }
                            }
                            mode.finish();
                            Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfullytoarchive), Toast.LENGTH_SHORT).show();
                            return true;
                        default:
                            return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onResume();
                }
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed, so it is not
                // refreshed on each prepare.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((Invoice_ListNew) getActivity()).toolbar.setVisibility(View.VISIBLE);
                // Leaving the action mode reloads the list so deleted or archived invoices
                // disappear and the selection state is rebuilt.
                onResume();
            }
        });
    }

    // Invoke when the any click on perform from ui
    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    // This method loads the store settings and customer details and calculates the sales tax
    public void customerDetails() {
        // we get the store settings values
        Cursor getSettingcursor = dataBaseHandler.getSettings(store);
        // The columns are read at the cursor's current position without moving it, so this relies
        // on getSettings returning a cursor already placed on its row.
        if (getSettingcursor.getCount() != 0) {
            emailId = getSettingcursor.getString(2);
            storeNm = getSettingcursor.getString(3);
            phoneNo = getSettingcursor.getString(4);
            Url = getSettingcursor.getString(5);
            street = getSettingcursor.getString(6);
            city = getSettingcursor.getString(7);
            state = getSettingcursor.getString(8);
            country = getSettingcursor.getString(9);
            zipCode = getSettingcursor.getString(10);
            taxName = getSettingcursor.getString(12);
            curNm = getSettingcursor.getString(14);
            gstNumber = getSettingcursor.getString(40);
        }

        // we get the customer values
        Cursor customerRet = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:", "count is going here:" + customerRet.getCount());
        Log.e("return comparison is", "");
        // An empty result leaves the customer fields at their previous values, which are empty
        // strings before the first load.
        if (customerRet.getCount() != 0) {
            Log.e("inside if condition", "inside if condition");
            companyName = customerRet.getString(3);
            Log.e("cusor count is:", "count" + customerRet.getCount());
            cEmail1 = customerRet.getString(5);
            cPhoneNo = customerRet.getString(6);
            active = customerRet.getString(8);
            billAdd = customerRet.getString(9);
            billCity = customerRet.getString(10);
            billState = customerRet.getString(11);
            billZip = customerRet.getString(12);
            billCountry = customerRet.getString(13);
            shipAdd = customerRet.getString(14);
            shipCity = customerRet.getString(15);
            shipState = customerRet.getString(16);
            shipZip = customerRet.getString(17);
            shipCountry = customerRet.getString(18);
        }

        // we get the calculate sales tax amount
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
            // Non-numeric subtotal or tax strings throw NumberFormatException here, and this
            // method does not catch it.
            float montant1 = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper)) / 100;
            saleTaxAmnt = String.valueOf(montant1);
            System.out.println("saleTaxAmnt :" + String.valueOf(montant1));
        } else {
            saleTaxAmnt = "0.00";
        }

        // we get the sales tax percentage
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
            taxAmntPer = ctaxper;
        } else {
            taxAmntPer = "0.00";
        }


    }
}

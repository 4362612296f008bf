package com.teltelin.bahaquotespanish;

import android.database.Cursor;
import android.support.v4.app.Fragment;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Fragment listing monthly quotes, with a multi-select action mode that deletes the chosen quotes
 * or converts them to invoices.
 */
public class QuoteListMonthly extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    Quotelistviewadapter adapter;
    String chkaplycomision;
    String coountselected;
    String csubtotal;
    DataBaseHandler dataBaseHandler;
    String defDate;
    String format;
    String getcommsion;
    String inventory;
    ListView listView;
    String logintype;
    String newstock;
    String quoteid;
    String stock;
    String store;
    String userid;
    Boolean b = true;

    public void mulselection(){

        // Modal multiple choice starts this action mode when an item is long-pressed and ends it
        // when nothing is checked.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {




            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                final int checkedCount = listView.getCheckedItemCount();
                // The title shows the live count of checked rows. The same count is kept in
                // coountselected for the delete toast.
                mode.setTitle(checkedCount + " "+ getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                // The adapter keeps its own selection set, which the action handlers read through
                // getSelectedIds.
                adapter.toggleSelection(position);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                ((QuoteNewList) getActivity()).toolbar.setVisibility(View.GONE);
                mode.getMenuInflater().inflate(R.menu.menu_estimate, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                try {
                    switch (item.getItemId()) {

                        case R.id.sendmail:
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            // Walks the selection from the highest index down, visiting only
                            // entries whose flag is still true.
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    String _quoteNo = adapter.getItem(selected.keyAt(i)).getQuoteNo();
                                    String strquotenoBID  = _quoteNo;

                                    // split the quote number into its text prefix and trailing number
                                    String[] parts = strquotenoBID.split("(?<=\\D)(?=\\d+\\b)");
                                    // For "Q-1023" the split gives parts[0] "Q-" and parts[1]
                                    // "1023". A quote number with no trailing digits yields one
                                    // part, so parts[1] throws and the catch block ends the
                                    // action.
                                    String Bid = parts[0];
                                    String quotenumper = parts[1];
                                    if (quotenumper != null) {
                                        quoteid = "";
                                        Cursor cur12 = dataBaseHandler.getQuoteIdfirmails(quotenumper);
                                        if (cur12.getCount() != 0) {
                                            for (int j = 0; j < cur12.getCount(); j++) {
                                                quoteid = cur12.getString(cur12
                                                        .getColumnIndex("QuoteID"));
                                                Boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                                System.out.println("delResult :" + delResult);


                                            }
                                        }

                                    }


                                }
                            }
                            // Reports the last checked count, not the number of rows actually
                            // deleted.
                            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.estimate)+": "+ coountselected,
                                    Toast.LENGTH_SHORT).show();

                            mode.finish();
                            return true;
                        case R.id.archivemul:
                            SparseBooleanArray selected1 = adapter.getSelectedIds();
                            // Iterates selected positions from the end, skipping entries that were
                            // toggled off.
                            for (int i = (selected1.size() - 1); i >= 0; i--) {

                                if (selected1.valueAt(i)) {


                                    String _quoteNo = adapter.getItem(selected1.keyAt(i)).getQuoteNo();
                                    String strquotenoBID = _quoteNo;

                                    // Same prefix and number split as the delete branch; a number
                                    // without trailing digits throws here as well.
                                    String[] parts = strquotenoBID.split("(?<=\\D)(?=\\d+\\b)");
                                    String Bid = parts[0];
                                    String quotenumper = parts[1];
                                    if (quotenumper != null) {
                                        quoteid = "";
                                        Cursor cur12 = dataBaseHandler.getQuoteIdfirmails(quotenumper);
                                        if (cur12.getCount() != 0) {
                                            for (int j = 0; j < cur12.getCount(); j++) {
                                                quoteid = cur12.getString(cur12
                                                        .getColumnIndex("QuoteID"));
                                                Calendar c = Calendar.getInstance();
                                                // The invoice due date is one month after today,
                                                // formatted MM/dd/yyyy.
                                                c.add(Calendar.MONTH, 1);
                                                Date date = c.getTime();
                                                String formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                                                // Non-SuperAdmin users convert directly and may
                                                // record a commission. SuperAdmin conversion follows
                                                // the store settings for invoice numbering. A null
                                                // logintype throws here.
                                                if (!logintype.equals("SuperAdmin")) {
                                                    if (chkaplycomision.equals("true")) {
                                                        Boolean convresult = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate, formattedDate);
                                                        newstock(quoteid);
                                                        // Commission is subtotal times percent over 100. A
                                                        // subtotal of 200 at 5 gives "10.0". Non-numeric
                                                        // strings throw NumberFormatException, which the
                                                        // catch block handles.
                                                        String abc = String.valueOf(Float.parseFloat(csubtotal.toString()) * Float.parseFloat(getcommsion.toString()) / 100);
                                                        Long saveresult = dataBaseHandler.insertCommissiontotable(store, userid, quoteid, csubtotal, getcommsion, abc, defDate, "N", "O", "");
                                                        System.out.println("save result :" + saveresult);
                                                        newstock(quoteid);
                                                    } else {

                                                        Boolean convresult = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate, formattedDate);
                                                        newstock(quoteid);

                                                    }
                                                } else {
                                                    // Without a settings row, or with a null
                                                    // InvIsAutoGenerateNo, conversion falls back to the
                                                    // plain ConvertEstimateToInvoice call.
                                                    Cursor cur = dataBaseHandler.getSettings(store);
                                                    if (cur.getCount() != 0) {
                                                        String InvIsAutoGenerateNo = cur.getString(cur
                                                                .getColumnIndex("InvIsAutoGenerateNo"));
                                                        if (InvIsAutoGenerateNo != null) {
                                                            if (InvIsAutoGenerateNo.equals("true")) {

                                                                String prefix = cur.getString(cur
                                                                        .getColumnIndex("InvPrefix"));
                                                                String nextnumber = cur.getString(cur
                                                                        .getColumnIndex("InvNextNumber"));
                                                                // The invoice number is the prefix joined to the
                                                                // counter, so prefix "INV" with next number "41"
                                                                // gives "INV41".
                                                                String invoiceno = prefix + nextnumber;
                                                                Boolean convresult1 = dataBaseHandler.ConvertEstimateToInvoicePrefix(quoteid, defDate, formattedDate, "true", invoiceno, nextnumber);
                                                                // The counter is advanced only after the conversion
                                                                // call, so "41" becomes "42" for the next invoice. A
                                                                // non-integer value throws and is caught below.
                                                                String newnextnumer = String.valueOf(Integer.parseInt(nextnumber) + 1);

                                                                dataBaseHandler.updateSettingsInvxt(store, newnextnumer);
                                                                newstock(quoteid);

                                                            } else {

                                                                Boolean convresult1 = dataBaseHandler.ConvertEstimateToInvoiceFasle(quoteid, defDate, formattedDate, "");
                                                                newstock(quoteid);
                                                            }
                                                        } else {
                                                            Boolean convresult2 = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate, formattedDate);
                                                            newstock(quoteid);
                                                        }
                                                    } else {
                                                        Boolean convresult2 = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate, formattedDate);
                                                        newstock(quoteid);
                                                    }


                                                }

                                                Cursor cur1 = dataBaseHandler.getQuoteProductsQty(newstock);
                                                if (cur1.getCount() != 0) {
                                                    for (int k = 0; k < cur1.getCount(); k++) {
                                                        String producqty = cur1.getString(cur1
                                                                .getColumnIndex("Qty"));
                                                        String productid = cur1.getString(cur1
                                                                .getColumnIndex("ProductID"));
                                                        Cursor curt = dataBaseHandler.getProductValue(productid);
                                                        if (curt.getCount() != 0) {
                                                            inventory = curt.getString(curt
                                                                    .getColumnIndex("Inventory"));
                                                            stock = curt.getString(curt
                                                                    .getColumnIndex("Stock"));
                                                            System.out.println("Qty abc:" + producqty);
                                                            System.out.println("stock abc:" + stock);
                                                            // Stock is adjusted only for products whose
                                                            // Inventory flag is "true". Other products keep
                                                            // their stock unchanged.
                                                            if (inventory.equals("true")){
                                                                // New stock is current stock minus the quoted
                                                                // quantity, with no lower bound. Stock 3 with
                                                                // quantity 5 stores -2.
                                                                newstock = String.valueOf(Integer.parseInt(stock) - Integer.parseInt(producqty));
                                                                System.out.println("newstock abc:" + newstock);
                                                                Boolean result = dataBaseHandler.UpdateProdList1(productid, newstock);
                                                                System.out.println("result1 :" + result);
                                                            }
                                                        }
                                                        // Moves the product cursor to the next row so each
                                                        // iteration reads a different line item.
                                                        cur1.moveToNext();
                                                    }
                                                }



                                            }
                                        }
                                    }

                                }


                            }

                            mode.finish();
                            Toast.makeText(getActivity(),getResources().getString(R.string.convertedsuccessfully),
                                    Toast.LENGTH_SHORT).show();

                            return true;



                        default:
                            // Returning false leaves unknown menu items to other handlers.
                            return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onResume();
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((QuoteNewList) getActivity()).toolbar.setVisibility(View.VISIBLE);
                // Restores the toolbar and calls onResume so the list reflects deletions and
                // conversions.
                onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

        });

    }



    @Override
    public void onClick(View v) {
        final int id = v.getId();

    }



}

package com.teltelin.bahaquotespanish;
import android.database.Cursor;
import android.support.v4.app.Fragment;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * List fragment for estimates; its multi-select mode can delete the selected estimates or convert
 * them to invoices.
 */
public class QuoteListAll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,View.OnTouchListener {
    Quotelistviewadapter adapter;
    DataBaseHandler dataBaseHandler;
    ListView listView;
    String defDate,format,quoteid,newstock,inventory,stock,getcommsion,store,userid,logintype,coountselected,chkaplycomision,csubtotal;
    Boolean b = true;

    // Multi-select action mode: deletes the selected estimates or converts them to invoices.
    public void mulselection()
    {
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode , int position, long id, boolean checked) {
                int checkedCount = listView.getCheckedItemCount();
                // The action-mode title shows the live number of checked rows, for example "3
                // selected".
                mode.setTitle(String.valueOf(checkedCount) + " " + getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                // Keeps the adapter's own selection set in step with the ListView's checked state,
                // because the action handlers read adapter.getSelectedIds().
                adapter.toggleSelection(position);
            }
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                QuoteNewList quoteNewList = ((QuoteNewList)getActivity());
                // The activity toolbar is hidden while the contextual bar is shown.
                // onDestroyActionMode shows it again, so the two calls must stay paired.
                quoteNewList.toolbar.setVisibility(View.GONE);

                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_estimate, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed after creation.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId())
                    {
                        case R.id.sendmail:
                        {
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            // Walks the selection from the highest index down to index 0; only
                            // entries whose value is true are processed.
                            for (int i = (selected.size() - 1); i >= 0; i--) {

                                if ( selected.valueAt (i ) ) {
                                    String quoteNo = adapter.getItem(selected.keyAt(i)).getQuoteNo();
                                    // Split the quote number into its text prefix and trailing digits
                                    String[] separated = quoteNo.split("(?<=\\D)(?=\\d+\\b)");
                                    String quotePrefix = separated[0];
                                    String quoteNumber = separated[1];
                                    if (quoteNumber != null) {
                                        quoteid = "";
                                        Cursor quoteCursor = dataBaseHandler.getQuoteIdfirmails(quoteNumber);
                                        if (quoteCursor.getCount() != 0) {
                                            for (int m = 0; m < quoteCursor.getCount(); m++) {
                                                quoteid = quoteCursor.getString(quoteCursor
                                                        .getColumnIndex("QuoteID"));
                                                {
                                                    boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                                    System.out.println("delResult :" + delResult);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The count in this toast is the one recorded at the last
                            // checked-state change, not the number of rows actually deleted.
                            Toast toast = Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.estimate) + ": " + coountselected, Toast.LENGTH_SHORT);
                            toast.show();
                            // The delete branch closes the mode and returns here, so it never
                            // reaches the success toast after the switch.
                            mode.finish();
                            return true;
                        }
                        case R.id.archivemul:
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            for (int i = (selected.size() - 1); i >= 0; i--) {

                                if ( selected.valueAt (i ) ) {
                                    String quoteNo = adapter.getItem(selected.keyAt(i)).getQuoteNo();
                                    // Split the quote number into its text prefix and trailing digits
                                    String[] separated = quoteNo.split("(?<=\\D)(?=\\d+\\b)");
                                    String quotePrefix = separated[0];
                                    String quoteNumber = separated[1];
                                    if (quoteNumber != null) {
                                        quoteid = "";
                                        Cursor quoteCursor = dataBaseHandler.getQuoteIdfirmails(quoteNumber);
                                        if (quoteCursor.getCount() != 0) {
                                            for (int m = 0; m < quoteCursor.getCount(); m++) {
                                                quoteid = quoteCursor.getString(quoteCursor
                                                        .getColumnIndex("QuoteID"));
                                                {
                                                    Calendar cal = Calendar.getInstance();
                                                    // The invoice due date is one month after today,
                                                    // formatted as MM/dd/yyyy. For example, if today is
                                                    // 01/15, the due date is 02/15 of the same year.
                                                    cal.add(Calendar.MONTH, 1);
                                                    Date date = cal.getTime();
                                                    String userConvertedDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                                                    // Users other than SuperAdmin convert directly, with
                                                    // commission if chkaplycomision is "true".
                                                    // SuperAdmin converts according to the store's
                                                    // invoice-numbering settings.
                                                    if(!logintype.equals("SuperAdmin"))
                                                    {

                                                        if(chkaplycomision.equals("true"))
                                                        {
                                                            boolean res = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,userConvertedDate);
                                                            newstock(quoteid);
                                                            // Commission is a percentage of the subtotal. For
                                                            // example, a subtotal of "200" with a commission of
                                                            // "5" gives 10.0. Either value being non-numeric
                                                            // throws NumberFormatException.
                                                            float cal_amount = (Float.parseFloat(csubtotal.toString()) * Float.parseFloat(getcommsion.toString())) / 100;
                                                            String amt = String.valueOf(cal_amount);
                                                            Long Id = dataBaseHandler.insertCommissiontotable(store, userid, quoteid, csubtotal, getcommsion, amt, defDate,"N","O","");
                                                            System.out.println("save result :" + Id);
                                                            newstock(quoteid);

                                                        }
                                                        else
                                                        {
                                                            boolean res = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,userConvertedDate);
                                                            newstock(quoteid);
                                                        }
                                                    }
                                                    else
                                                    {
                                                        Cursor settingvalue = dataBaseHandler.getSettings(store);
                                                        if(settingvalue.getCount() != 0)
                                                        {
                                                            String isautoinvnoedit = settingvalue.getString(settingvalue.getColumnIndex("InvIsAutoGenerateNo"));
                                                            // With no auto-number setting stored, this falls
                                                            // back to the plain conversion used when no settings
                                                            // row exists.
                                                            if (isautoinvnoedit != null )
                                                            {
                                                                if(isautoinvnoedit.equals("true"))
                                                                {
                                                                    String invPre = settingvalue.getString(settingvalue.getColumnIndex("InvPrefix"));
                                                                    String invNx = settingvalue.getString(settingvalue.getColumnIndex("InvNextNumber"));
                                                                    // The invoice number is the prefix joined to the
                                                                    // next number, so "INV" + "1007" gives "INV1007".
                                                                    String invNextNo = invPre + invNx;
                                                                    boolean res = dataBaseHandler.ConvertEstimateToInvoicePrefix(quoteid, defDate,userConvertedDate,"true",invNextNo,invNx);
                                                                    // After it is used, the stored next number is
                                                                    // advanced by one, so "1007" becomes "1008". A
                                                                    // non-numeric value throws here, after the
                                                                    // conversion has already been written.
                                                                    int integer = Integer.parseInt(invNx);
                                                                    integer = integer + 1;
                                                                    String newinvno = String.valueOf(integer);
                                                                    dataBaseHandler.updateSettingsInvxt(store, newinvno);
                                                                    newstock(quoteid);
                                                                }
                                                                else
                                                                {
                                                                    boolean res = dataBaseHandler.ConvertEstimateToInvoiceFasle(quoteid, defDate,userConvertedDate,"");
                                                                    newstock(quoteid);
                                                                }

                                                            }
                                                            else {
                                                                boolean res = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,userConvertedDate);
                                                                newstock(quoteid);
                                                            }
                                                        }
                                                        else
                                                        {
                                                            boolean res = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,userConvertedDate);
                                                            newstock(quoteid);
                                                        }

                                                    }


                                                    // The product lookup uses the current value of the
                                                    // newstock field.
                                                    Cursor prductidquantity = dataBaseHandler.getQuoteProductsQty(newstock);
                                                    if (prductidquantity.getCount() != 0) {
                                                        for (int n = 0; n < prductidquantity.getCount(); n++) {
                                                            String prqty = prductidquantity.getString(prductidquantity.getColumnIndex("Qty"));
                                                            String prid = prductidquantity.getString(prductidquantity.getColumnIndex("ProductID"));
                                                            Cursor productidinventory = dataBaseHandler.getProductValue(prid);
                                                            if (productidinventory.getCount() != 0) {
                                                                inventory = productidinventory.getString(productidinventory.getColumnIndex("Inventory"));
                                                                stock = productidinventory.getString(productidinventory.getColumnIndex("Stock"));
                                                                System.out.println("Qty abc:" + prqty);
                                                                System.out.println("stock abc:" + stock);
                                                                // Stock is reduced only for products whose Inventory
                                                                // flag is "true". Other products keep their stock
                                                                // unchanged.
                                                                if (inventory.equals("true")) {

                                                                    int instock = Integer.parseInt(stock);
                                                                    int inqty = Integer.parseInt(prqty);
                                                                    // The new stock is the old stock minus the quoted
                                                                    // quantity, so 10 - 3 = 7. Nothing stops the result
                                                                    // from going below zero.
                                                                    int finalinstock = instock - inqty;
                                                                    newstock = String.valueOf(finalinstock);
                                                                    System.out.println("newstock abc:" + newstock);
                                                                    Boolean result = dataBaseHandler.UpdateProdList1(prid, newstock);
                                                                    System.out.println("result1 :" + result);

                                                                }

                                                            }
                                                            quoteCursor.moveToNext();
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // Returning false for unknown items leaves them to other handlers and
                        // keeps the mode open.
                        default:
                            return false;
                    }
                    // Only the archivemul branch reaches this point.
                    mode.finish();
                    Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfully), Toast.LENGTH_SHORT);
                    toast.show();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    onResume();
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                QuoteNewList quoteNewList = ((QuoteNewList)getActivity());
                // Restores the toolbar hidden in onCreateActionMode, then calls onResume() so the
                // list reflects any deleted or converted rows.
                quoteNewList.toolbar.setVisibility(View.VISIBLE);
                onResume();
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

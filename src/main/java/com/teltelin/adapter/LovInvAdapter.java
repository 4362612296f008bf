/*
 * Lists commission totals per user in a ListView. Each row_inv_new row shows the user's name, the
 * invoice count and the commission amount, prefixed with the currency stored in default shared
 * preferences. getView reuses recycled rows through a ViewHolder kept in the view's tag. A
 * SparseBooleanArray keyed by list position tracks selected rows; toggleSelection, selectView and
 * removeSelection change it and call notifyDataSetChanged, while getSelectedCount and
 * getSelectedIds read it.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.Commssion_model;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;

import java.text.NumberFormat;
import java.util.List;

public class LovInvAdapter extends ArrayAdapter<Commssion_model> {
    String currency;
    Context context;
    String  gtSta="";
    NumberFormat format = NumberFormat.getInstance();
    private SparseBooleanArray mSelectedItemsIds;
    MyApp app=MyApp.getInstance();
    private Typeface tf,tf2;
    public LovInvAdapter(Context context, int resource, List<Commssion_model> objects) {
        super(context, resource, objects);
        this.context= context;
        // Both fonts are loaded from assets once per adapter rather than on each getView call;
        // only the regular one is applied to the text fields.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        Commssion_model rowItem = getItem(position);
         LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_inv_new, null);
            viewHolder = new ViewHolder();
            viewHolder.txtUname = (TextView) convertView.findViewById(R.id.rowName);
            viewHolder.txtTInvoices = (TextView) convertView.findViewById(R.id.rowInvoices);
            viewHolder.txtTotCom = (TextView) convertView.findViewById(R.id.rowCom);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.txtUname.setTypeface(tf);
        viewHolder.txtTInvoices.setTypeface(tf);
        viewHolder.txtTotCom.setTypeface(tf);
        viewHolder.txtUname.setText(rowItem.getComUserName());
        // Selected state is what lets a TextView set to marquee ellipsizing scroll its text; the
        // commission field gets the same treatment below.
        viewHolder.txtUname.setSelected(true);
        viewHolder.txtUname.requestFocus();
        viewHolder.txtTotCom.setSelected(true);
        viewHolder.txtTotCom.requestFocus();
        // The currency is read from preferences again for every row, so a change shows at the next
        // redraw; if the key is missing the value is null, and concatenation prints "null" before
        // the amount.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        currency = prefs.getString("currency", null);
        viewHolder.txtTInvoices.setText(rowItem.getComTotInv());
        viewHolder.txtTotCom.setText(currency+" "+rowItem.getComTotCommission());

        return convertView;
    }
    public void toggleSelection(int position) {
        // Flips the row's state: get returns false for an absent position, so an unselected row
        // becomes selected and a selected one is cleared.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Remove selection after unchecked
    public void removeSelection() {
        // Replacing the array rather than clearing it means a reference returned earlier by
        // getSelectedIds keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    // Item checked on selection
    public void selectView(int position, boolean value) {
        // Only selected positions are stored, and deselecting deletes the key, so the array's size
        // always equals the number of selected rows.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    // Get number of selected item
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    // Get selected item ids
    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, not a copy, so callers see later changes; its keys are list
        // positions and no longer match rows after items are inserted or removed.
        return mSelectedItemsIds;
    }
    private class ViewHolder {
        RelativeLayout relativeLayout;
        TextView txtUname;
        TextView txtTInvoices;
        TextView txtTamount;
        TextView txtTotCom,txtLastM;

    }

}

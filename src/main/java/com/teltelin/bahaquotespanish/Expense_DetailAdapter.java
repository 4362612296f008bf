/*
 * Binds a list of Commssion_model rows to the row_expensedetail_ne layout, filling five TextViews
 * per row and prefixing one amount with the currency saved in default shared preferences. Rows are
 * recycled through a ViewHolder stored as the view's tag, and both Roboto typefaces are loaded
 * once in the constructor. Separately, the adapter keeps a multi-selection set keyed by list
 * position. toggleSelection, selectView and removeSelection change that set, getSelectedCount and
 * getSelectedIds read it, and each change refreshes the list.
 */
package com.teltelin.bahaquotespanish;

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

import java.text.NumberFormat;
import java.util.List;

public class Expense_DetailAdapter extends ArrayAdapter<Commssion_model> {


    /**
     * Holds only positions marked true; deselected positions are deleted rather than stored as
     * false, so size() equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    NumberFormat format;
    String gtSta = "";

    Context context;
    private Typeface tf2;
    private Typeface tf;
    MyApp app=MyApp.getInstance();

    public Expense_DetailAdapter(Context context, int resourceId,
                      List<Commssion_model> items) {
        super(context, resourceId, items);
        this.context = context;
        this.format = NumberFormat.getInstance();
        // The fonts are read from assets once per adapter instead of on every getView call.
        this.tf = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
        this.tf2 = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Bold.ttf");

        mSelectedItemsIds = new SparseBooleanArray();
    }

    /*private view holder class*/
    private class ViewHolder {

        TextView txtdate;
        TextView rocate;
        TextView txtUname;
        TextView txtTotCom;
        TextView txtTStaus;
        RelativeLayout relativeLayout;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Commssion_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated and its children looked up only when no recycled view is passed in;
        // otherwise the holder saved in the tag supplies them, which is why every text and
        // typeface is set again below on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_expensedetail_ne, null);
            holder = new ViewHolder();
            holder.txtTStaus = (TextView) convertView.findViewById(R.id.rowstatus);
            holder.txtdate = (TextView) convertView.findViewById(R.id.rowdate);
            holder.rocate= (TextView) convertView.findViewById(R.id.rowCate);
            holder.txtUname = (TextView) convertView.findViewById(R.id.rowName);
            holder.txtTotCom = (TextView) convertView.findViewById(R.id.rowCom);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        holder.txtUname.setTypeface(tf);
        holder.txtdate.setTypeface(tf);
        holder.txtTotCom.setTypeface(tf);
        holder.rocate.setTypeface(tf);
        holder.txtTStaus.setTypeface(tf);


        holder.txtTStaus.setText(rowItem.getComUserName());
        holder.txtdate.setText(rowItem.getComQuoteID());
        holder.txtdate.setSelected(true);
        holder.txtdate.requestFocus();

        holder.txtUname.setSelected(true);
        holder.txtUname.requestFocus();

        holder.txtTotCom.setSelected(true);
        holder.txtTotCom.requestFocus();

        // Currency is reread from preferences on every bind, so a change there appears the next
        // time rows are drawn.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String currency = sharedPreferences.getString("currency", null);


        holder.txtTotCom.setText(currency +" "+ rowItem.getComTotCommission());


        holder.rocate.setText(rowItem.getComTotInv());
        holder.txtUname.setText(rowItem.getComTotInvAmt());

        return convertView;
    }

    /**
     * Flips one position: toggling position 3 twice first stores it and then deletes it, leaving
     * getSelectedCount at 0.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Swaps in a new empty array instead of clearing the old one, so an array obtained earlier
     * from getSelectedIds keeps the old selection.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    // mark or unmark a position as selected
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array rather than a copy, so later selectView calls change what the caller
     * holds until removeSelection replaces it.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }
}

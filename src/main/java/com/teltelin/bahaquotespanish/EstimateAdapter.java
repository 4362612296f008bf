/*
 * Array adapter that draws each sales report row of an estimate list and tracks which rows the
 * user has selected. getView binds the user name, quote id, totals and a currency-prefixed amount
 * into a recycled row. toggleSelection, selectView and removeSelection edit a position-keyed
 * selection set and redraw the list, and callers read it back through getSelectedCount and
 * getSelectedIds.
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

public class EstimateAdapter extends ArrayAdapter<Report_sales_model> {
    Context context;
    private Typeface tf, tf2;
    String gtSta = "";
    NumberFormat format = NumberFormat.getInstance();
    MyApp app = MyApp.getInstance();

    public EstimateAdapter(Context context, int resourceId,
                           List<Report_sales_model> items) {
        super(context, resourceId, items);
        this.context = context;
        // Both fonts are loaded once here from assets, not on every row bind.
        tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Bold.ttf");
        // Selection starts empty. It is created here because the field is declared further down.
        mSelectedItemsIds = new SparseBooleanArray();

    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtUname, txtTInvoices, txtTamount, txtLastM, txtTotCom;
        RelativeLayout relativeLayout;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final Report_sales_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        // A new row is inflated only when none is recycled. The holder stored as the tag avoids
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_estimate, null);
            holder = new ViewHolder();

            holder.txtUname = (TextView) convertView.findViewById(R.id.rowName);
            holder.txtTInvoices = (TextView) convertView.findViewById(R.id.rowInvoices);
            holder.txtTotCom = (TextView) convertView.findViewById(R.id.rowdate);
            holder.txtTamount = (TextView) convertView.findViewById(R.id.rowPrice);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        holder.txtUname.setTypeface(tf);
        holder.txtTInvoices.setTypeface(tf);
        holder.txtTamount.setTypeface(tf);



        holder.txtUname.setText(rowItem.getComUserName());
        holder.txtUname.setSelected(true);
        holder.txtUname.requestFocus();
        holder.txtUname.setSelected(true);
        holder.txtUname.requestFocus();
       holder.txtTotCom.setText(rowItem.getComQuoteID());
            // The currency text is read from the default shared preferences under "currency" on
            // every bind, so a change shows up the next time a row is drawn.
            SharedPreferences appSettings = PreferenceManager.getDefaultSharedPreferences(context);
            String currency = appSettings.getString("currency", null);
            holder.txtTamount.setText(currency + " " +rowItem.getComTotInvAmt());

        holder.txtTInvoices.setText(rowItem.getComTotInv());


        return convertView;
    }

    /*item selected methods*/
    private SparseBooleanArray mSelectedItemsIds;

    /**
     * Flips one position. A missing key reads as false, so an unselected row becomes selected and
     * a selected row is cleared.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Replacing the array clears every selection in one step.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Only true entries are stored, and deselecting deletes the key, so the array size equals the
     * number of selected rows. For example, selecting 2 and 5 and then deselecting 2 leaves size
     * 1.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the adapter's own array. removeSelection replaces it, so a reference held from
     * before then no longer reflects the selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

}

/*
 * Displays a list of Commssion_model rows, each showing a user name, an invoice count and a
 * commission total prefixed with the currency saved in default shared preferences. Rows are
 * inflated once and then reused through a ViewHolder kept in the view's tag. Alongside the list
 * the adapter keeps a sparse map of selected positions. toggleSelection, selectView and
 * removeSelection edit that map, and each ends in notifyDataSetChanged so the list redraws.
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

public class ExpenseCustomerAdapter extends ArrayAdapter<Commssion_model> {

    MyApp app = MyApp.getInstance();
    NumberFormat format = NumberFormat.getInstance();
    /**
     * Holds only positions set to true, because selectView deletes an entry instead of storing
     * false; size() is therefore the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    String gtSta = "";
    private Typeface tf, tf2;
    Context context;

    public ExpenseCustomerAdapter(Context context, int resourceId, List<Commssion_model> items) {
        super(context, resourceId, items);
        this.context = context;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        mSelectedItemsIds = new SparseBooleanArray();
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtUname;
        TextView txtTInvoices;
        TextView txtTamount;
        TextView txtTotCom;
        TextView txtLastM;
        RelativeLayout relativeLayout;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        Commssion_model s = this.getItem(position);


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when the list passes no recycled view; its TextViews are then
        // looked up once and cached in the holder stored as the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_expenseby_customer, null);
            holder = new ViewHolder();

            holder.txtUname = (TextView) convertView.findViewById(R.id.rowName);
            holder.txtTInvoices = (TextView) convertView.findViewById(R.id.rowInvoices);
            holder.txtTamount = (TextView) convertView.findViewById(R.id.rowPrice);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtUname.setTypeface(tf);
        holder.txtTInvoices.setTypeface(tf);
        holder.txtTamount.setTypeface(tf);

        holder.txtUname.setText(s.getComUserName());
        holder.txtUname.setSelected(true);
        holder.txtUname.requestFocus();
        holder.txtTamount.setSelected(true);
        holder.txtTamount.requestFocus();

        holder.txtTInvoices.setText(s.getComTotInv());

        // The currency is read on every bind, so a changed preference shows on the next redraw
        // without rebuilding the adapter.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String currency = preferences.getString("currency", null);
        holder.txtTamount.setText(currency + " " + s.getComTotCommission());

        return convertView;
    }


    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for a missing key, so an unselected position
        // becomes selected and a selected one is removed; toggling position 3 twice leaves it
        // absent.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Remove selection after unchecked
    public void removeSelection() {
        // A fresh array replaces the old one, so a reference taken earlier from getSelectedIds
        // keeps the old selections.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    // Item checked on selection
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
     * Returns the live array, not a copy, so later selections change what the caller holds until
     * removeSelection swaps in a new one.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

}

/*
 * Shows `Commssion_model` rows in the `row_report_salesbycustomer` layout: user name, invoice
 * total and commission total, in a Roboto typeface loaded once per adapter. It also tracks which
 * positions are selected in a `SparseBooleanArray`. Every selection change calls
 * `notifyDataSetChanged` so the list redraws.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class ExpenseSalesPAdapter  extends ArrayAdapter<Commssion_model>{
    MyApp app = MyApp.getInstance();
    Context context;
    String gtSta="";
    NumberFormat format = NumberFormat.getInstance();
    /**
     * Stores only true entries, so its size equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private Typeface tf,tf2;


    public ExpenseSalesPAdapter(Context context, int resourceId, List<Commssion_model> items) {
        super(context, resourceId, items);
        this.context = context;
        // Typefaces are read from assets once here, not on every `getView` call.
        tf = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Bold.ttf");
        mSelectedItemsIds = new SparseBooleanArray();
    }

    /*private view holder class*/
    private class ViewHolder {

        TextView txtUname,txtTamount,txtTInvoices,txtTotCom,txtLastM;
        RelativeLayout relativeLayout;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        Commssion_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_report_salesbycustomer, null);
            holder = new ViewHolder();
            holder.txtUname = (TextView) convertView.findViewById(R.id.rowName);
            holder.txtTInvoices = (TextView) convertView.findViewById(R.id.rowInvoices);
            holder.txtTotCom = (TextView) convertView.findViewById(R.id.rowCom);


            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.txtUname.setTypeface(tf);
        holder.txtTInvoices.setTypeface(tf);
        holder.txtTotCom.setTypeface(tf);
        holder.txtUname.setText(rowItem.getComUserName());
        // A `TextView` runs a marquee only while selected, so this is what lets long names scroll
        // when the layout sets marquee ellipsizing.
        holder.txtUname.setSelected(true);
        holder.txtUname.requestFocus();
        holder.txtTotCom.setSelected(true);
        holder.txtTotCom.requestFocus();
        holder.txtTInvoices.setText(rowItem.getComTotInv());
        holder.txtTotCom.setText(rowItem.getComTotCommission());
        return convertView;
    }

    /**
     * Example: position 3 unselected reads false, so it is stored as true; a second toggle reads
     * true and deletes it.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A new array is made, so arrays obtained earlier from `getSelectedIds` keep the old
        // selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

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
     * Returns the adapter's own array, so changes the caller makes to it change the adapter's
     * selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

}

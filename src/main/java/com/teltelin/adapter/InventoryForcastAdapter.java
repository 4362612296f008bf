/*
 * Displays InventoryAvgModel rows in a list, each with product name, total, sold and in-hand
 * quantities, weekly average and forecast, all in Roboto Regular. The model list is handed to
 * ArrayAdapter, so getItem and the count come from the superclass, while getView reuses
 * convertView and a tagged ViewHolder. Separately, a SparseBooleanArray tracks selected positions:
 * toggleSelection and selectView add or remove entries, removeSelection resets them, and each
 * change calls notifyDataSetChanged. getSelectedCount and getSelectedIds read that state.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.InventoryAvgModel;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;

import java.text.NumberFormat;
import java.util.List;

public class InventoryForcastAdapter extends ArrayAdapter<InventoryAvgModel> {


    Context context;
    private Typeface tf, tf2;
    String gtSta = "";
    NumberFormat format = NumberFormat.getInstance();
    MyApp app = MyApp.getInstance();
    /**
     * Holds only selected positions, each mapped to true, because selectView deletes rather than
     * stores false; its size therefore equals the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;


    public InventoryForcastAdapter(Context applicationContext, int id, List<InventoryAvgModel> lstdata) {
        super(applicationContext, id, lstdata);
        this.context = applicationContext;
        // Both fonts are loaded from assets once per adapter instead of once per row.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        this.mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final InventoryAvgModel item = getItem(position);
        InventoryForcastAdapter.ViewHolder holder;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated only when there is no view to reuse; otherwise the holder is
        // recovered from the tag set when that view was first built.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_inventory_forcast, null);
            holder = new InventoryForcastAdapter.ViewHolder();
            holder.InvoiceNo = (TextView) convertView.findViewById(R.id.invno);
            holder.Customer = (TextView) convertView.findViewById(R.id.customer);
            holder.Date = (TextView) convertView.findViewById(R.id.date);
            holder.Status = (TextView) convertView.findViewById(R.id.status);
            holder.Received = (TextView) convertView.findViewById(R.id.received);
            holder.Balance = (TextView) convertView.findViewById(R.id.balance);
            convertView.setTag(holder);
        } else {

            holder = (InventoryForcastAdapter.ViewHolder) convertView.getTag();
        }

        // Typeface is applied on every bind, so recycled rows always use the regular font.
        holder.Customer.setTypeface(tf);
        holder.Date.setTypeface(tf);
        holder.Status.setTypeface(tf);
        holder.Received.setTypeface(tf);
        holder.Balance.setTypeface(tf);
        holder.InvoiceNo.setTypeface(tf);

        // The holder's field names do not match their data: InvoiceNo shows the product name,
        // Customer the total quantity, Date the sold quantity, Status the in-hand quantity,
        // Received the weekly average and Balance the forecast.
        holder.InvoiceNo.setText(item.getProductname());
        holder.Customer.setText(item.getTotalqty());
        holder.Date.setText(item.getSoldqty());
        holder.Status.setText(item.getInhandqty());
        holder.Received.setText(item.getWeeklyavg());

        holder.Balance.setText(item.getInventoryforcast());


        return convertView;
    }


    private class ViewHolder {
        TextView InvoiceNo, Customer, Date, Status, Received, Total, Balance;
        RelativeLayout relativeLayout;
    }

    public void toggleSelection(int position) {
        // An unselected position reads as false by default, so toggling position 3 twice selects
        // it and then removes it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // Replaces the array instead of clearing it, so a reference taken earlier from
        // getSelectedIds keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }


    public void selectView(int position, boolean value) {
        // Stores true or deletes the key, never stores false.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        // Counts selected positions, e.g. selecting 1 and 4 then toggling 1 gives 1.
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array itself, so later selections change what the caller holds until
        // removeSelection swaps it out.
        return mSelectedItemsIds;
    }
}

/*
 * Binds Report_sales_model rows to the row_salesreport_new layout, with one ViewHolder per
 * recycled row view to avoid repeated view lookups. Each row shows invoice number, customer, date,
 * a colour-coded payment status and three currency amounts. A SparseBooleanArray of selected
 * positions supports toggle, clear and count operations, and each change refreshes the list.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class ReportSalesNewAdapter extends ArrayAdapter<Report_sales_model> {

    Context context;
    private Typeface tf;
    private Typeface tf2;

    String gtSta = "";

    NumberFormat format = NumberFormat.getInstance();
    String currency;
    MyApp app = MyApp.getInstance();

    /**
     * Holds the row's views so a recycled convertView needs no findViewById calls.
     */
    private class ViewHolder {
        TextView InvoiceNo, Customer, Date, Status, Received, Balance, Total;
        RelativeLayout relativeLayout;
    }

    /**
     * Holds only selected positions as true; deselecting removes the key, so size() is the
     * selected count.
     */
    private SparseBooleanArray mSelectedItemsIds;

    public ReportSalesNewAdapter(Context context, int resource, List<Report_sales_model> rowItems) {
        super(context, resource, rowItems);
        this.context = context;
        // The two fonts are loaded from assets once per adapter instead of once per row.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        mSelectedItemsIds = new SparseBooleanArray();
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Report_sales_model rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated only when there is none to reuse; otherwise the holder is read
        // back from the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_salesreport_new, null);
            holder = new ViewHolder();

            holder.InvoiceNo = (TextView) convertView.findViewById(R.id.invno);
            holder.Customer = (TextView) convertView.findViewById(R.id.customer);
            holder.Date = (TextView) convertView.findViewById(R.id.date);
            holder.Status = (TextView) convertView.findViewById(R.id.status);
            holder.Received = (TextView) convertView.findViewById(R.id.received);
            holder.Balance = (TextView) convertView.findViewById(R.id.balance);
            holder.Total = (TextView) convertView.findViewById(R.id.total);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Typefaces and text are set on every call because a reused view may still show another
        // row's data.
        holder.Customer.setTypeface(tf);
        holder.Date.setTypeface(tf);
        holder.Status.setTypeface(tf);
        holder.Received.setTypeface(tf);
        holder.Balance.setTypeface(tf);
        holder.Total.setTypeface(tf);
        holder.InvoiceNo.setTypeface(tf);
        holder.InvoiceNo.setText(rowItem.getComTotInv());
        holder.Customer.setText(rowItem.getComUserName());
        holder.Date.setText(rowItem.getComQuoteID());
        holder.Status.setText(rowItem.getComUserID());
        // "Unpaid" is shown in red, "Partialy Paid" in magenta, and any other status in green.
        // getComUserID must not be null, since equals is called on it.
        if(rowItem.getComUserID().equals("Unpaid")){
            holder.Status.setTextColor(Color.RED);
        }else if(rowItem.getComUserID().equals("Partialy Paid")){
            holder.Status.setTextColor(Color.MAGENTA);
        }else{
            holder.Status.setTextColor(Color.parseColor("#32bf03"));
        }
        // The currency symbol is read from default preferences on each row bind.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        currency = sp.getString("currency", null);
        holder.Received.setText(currency + " " + rowItem.getTotal());
        holder.Balance.setText(currency + " " + rowItem.getComTotInvAmt());
        holder.Total.setText(currency + " " + rowItem.getComTotCommission());

        holder.Customer.setSelected(true);
        holder.Customer.requestFocus();

        return convertView;
    }

    public void toggleSelection(int position) {
        // Flips the position's current state; a position that was never set counts as unselected.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    //Remove selection after unchecked
    public void removeSelection() {
        // Replaces the whole array instead of clearing it, so a reference returned earlier by
        // getSelectedIds keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    //Item checked on selection
    public void selectView(int position, boolean value) {
        // Selecting stores true and deselecting deletes the key; either way the list is redrawn.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    //Get number of selected item
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    //Return all selected ids
    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, not a copy, so later selection changes show through it.
        return mSelectedItemsIds;
    }
}

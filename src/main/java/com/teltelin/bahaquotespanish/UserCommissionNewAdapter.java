/*
 * Fills a list with per-user commission summaries from Commssion_model items: user name, invoice
 * count, invoiced amount and total commission. Tapping a user's name opens UserIndividualReport
 * with that row's quote id. Separately, the adapter keeps a set of selected positions in a
 * SparseBooleanArray. toggleSelection, selectView and removeSelection change that set, and each of
 * them redraws the list.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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

public class UserCommissionNewAdapter extends ArrayAdapter<Commssion_model> {

    Context context;
    private Typeface tf, tf2;
    String gtSta = "";
    NumberFormat format = NumberFormat.getInstance();
    /**
     * Holds only selected positions, each mapped to true, since deselected ones are removed; this
     * makes its size equal the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    MyApp app = MyApp.getInstance();

    public UserCommissionNewAdapter(Context context, int resourceId, List<Commssion_model> items) {
        super(context, resourceId, items);
        this.context = context;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        mSelectedItemsIds = new SparseBooleanArray();
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtUname;
        TextView txtTInvoices, txtLastM;
        TextView txtTamount, txtTotCom;
        RelativeLayout relativeLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final Commssion_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // First use of a row inflates the layout and caches its views in a ViewHolder tag; reused
        // rows fetch the holder instead of calling findViewById again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.commission_row_land, null);
            holder = new ViewHolder();
            holder.txtUname = (TextView) convertView.findViewById(R.id.rowName);
            holder.txtTInvoices = (TextView) convertView.findViewById(R.id.rowInvoices);
            holder.txtTamount = (TextView) convertView.findViewById(R.id.rowInAmount);
            holder.txtTotCom = (TextView) convertView.findViewById(R.id.rowCom);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Typefaces are reapplied on every bind, whether the row is new or recycled.
        holder.txtUname.setTypeface(tf);
        holder.txtTInvoices.setTypeface(tf);
        holder.txtTamount.setTypeface(tf);
        holder.txtTotCom.setTypeface(tf);

        holder.txtUname.setText(rowItem.getComUserName());
        // The link styling is applied only when the model has a user name.
        if (rowItem.getComUserName() != null) {
            // Show the user name as a red, underlined link
            holder.txtUname.setPaintFlags(holder.txtUname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.txtUname.setTextColor(Color.parseColor("#ff0000"));
        }
        holder.txtTInvoices.setText(rowItem.getComTotInv());
        holder.txtTamount.setText(rowItem.getComTotInvAmt());
        holder.txtTotCom.setText(rowItem.getComTotCommission());

        // A fresh listener is attached on each bind, so a recycled row opens the report for the
        // item it now shows rather than an earlier one.
        holder.txtUname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String creteby = rowItem.getComQuoteID().toString();

                // The report screen receives the quote id under the "Creteby" extra key.
                Intent i = new Intent(context, UserIndividualReport.class)
                        .putExtra("Creteby", creteby);
                context.startActivity(i);
            }
        });

        return convertView;
    }

    public void toggleSelection(int position) {
        // If position 3 is not in the set, get returns false and selectView(3, true) adds it; a
        // second call removes it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // Replaces the array rather than clearing it, so a reference obtained earlier from
        // getSelectedIds keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // Deletes on false instead of storing false, which keeps getSelectedCount equal to the
        // number of selected rows.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, so a caller sees later toggles until removeSelection swaps it
        // out.
        return mSelectedItemsIds;
    }
}

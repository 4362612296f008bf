/*
 * Binds Invoice_model rows into recycled row_invoice_expanded views and tracks which row positions
 * the user has selected. getView reuses a ViewHolder kept in the row's tag. It fills in the order
 * number, name, currency-prefixed total, company and due date, then styles the status badge and
 * total colour by status code and picks a date layout from gtSta. toggleSelection, selectView and
 * removeSelection edit a SparseBooleanArray keyed by position and call notifyDataSetChanged, so on
 * the next getView pass selected rows are painted grey.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.Invoice_model;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;

import java.text.NumberFormat;
import java.util.List;

public class TermAdapter extends ArrayAdapter<Invoice_model> {

    private class ViewHolder {
        RelativeLayout relativeLayout;
        TextView txtorderno;
        TextView txtordername;
        TextView txtordertotal;
        TextView txtorderstatus;
        TextView txtorderdate;
        TextView txtdate2;
        TextView txtordercompany;
        TextView txtorderduedate,txdueon;
        TextView txtbtn_check;

    }

    Context context;
    /**
     * Chooses how getView writes the order date. "Expanded" puts the two dash-separated parts on
     * two lines and "Compact" joins them. Any other value leaves the date view as the recycled row
     * last set it. This class only reads it.
     */
    String gtSta = "";
    NumberFormat format = NumberFormat.getInstance();
    /**
     * Holds only selected positions. selectView deletes a position instead of storing false, so
     * size() is the selection count and get() returns false for any absent position. Keys are list
     * positions, so they stop matching the same items once the data changes order or length.
     */
    private SparseBooleanArray mSelectedItemsIds;
    public TermAdapter(Context context, int resourceId, List<Invoice_model> items) {
        super(context, resourceId, items);
        this.context = context;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    MyApp app = MyApp.getInstance();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final Invoice_model rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation and findViewById run only for a new row. A recycled convertView already
        // carries its ViewHolder in its tag, so each value set below must be set on every call, or
        // the previous row's value stays on screen.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_invoice_expanded, null);
        holder = new ViewHolder();
        holder.txtorderno = (TextView) convertView.findViewById(R.id.tvorderNo);
        holder.txtordername = (TextView) convertView.findViewById(R.id.tvorderName);
        holder.txtordertotal = (TextView) convertView.findViewById(R.id.tvordertotal);
        holder.txtorderstatus = (TextView) convertView.findViewById(R.id.orderpending);
        holder.txtbtn_check = (TextView) convertView.findViewById(R.id.btn_signed);
        holder.txtorderdate = (TextView) convertView.findViewById(R.id.tvorderDate);
        holder.txtordercompany= (TextView) convertView.findViewById(R.id.ordercompany);
        holder.txtorderduedate= (TextView) convertView.findViewById(R.id.duedate);
        holder.txtdate2=(TextView) convertView.findViewById(R.id.tvorderDate1);
        holder.txdueon=(TextView) convertView.findViewById(R.id.dueon);
        convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtorderno.setText(rowItem.getOrderno());
        holder.txtordername.setText(rowItem.getOrdername());
        // The total is the currency and the amount joined by one space: a currency "USD" and a
        // total "150.00" give "USD 150.00".
        holder.txtordertotal.setText(rowItem.getOrdercurrency()+" "+rowItem.getOrdertotal());

        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Regular.ttf");
        Typeface face2 = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Bold.ttf");

        holder.txtordertotal.setTypeface(face);
        holder.txtorderdate.setTypeface(face);
        holder.txtorderno.setTypeface(face);
        holder.txtorderduedate.setTypeface(face);
        holder.txtordercompany.setTypeface(face2);
        holder.txdueon.setTypeface(face);

        // Selecting these TextViews lets them scroll when the layout gives them marquee
        // ellipsizing.
        holder.txtordercompany.setSelected(true);
        holder.txtorderno.setSelected(true);

        holder.txtorderstatus.setText(rowItem.getOrderstatus());
        // The signed marker shows whenever getChksined is non-null, whatever its text.
        if(rowItem.getChksined() != null) {
            holder.txtbtn_check.setVisibility(View.VISIBLE);
        }else{
            holder.txtbtn_check.setVisibility(View.GONE);
        }
        // Status codes work as follows. "UP" gives the Unpaid badge and a red total. "PP" gives
        // the Partially badge, 120 pixels wide, with a magenta total. Every other code, unknown
        // ones included, is shown as Paid with the paid colour. A null status throws here.
        if (rowItem.getOrderstatus().equals("UP")) {

            holder.txtorderstatus.setText(context.getResources().
                    getString(R.string.Unpaid));
            holder.txtorderstatus.setBackgroundColor(Color.RED);
            holder.txtordertotal.setTextColor(Color.RED);
            holder.txtorderstatus.setBackgroundDrawable(context.getResources().
                    getDrawable(R.drawable.round_button));

        }else if (rowItem.getOrderstatus().equals("PP")) {
            holder.txtorderstatus.setText(context.getResources().
                    getString(R.string.Partially));
            holder.txtorderstatus.setWidth(120);
            holder.txtorderstatus.setBackgroundDrawable(context.getResources().
                    getDrawable(R.drawable.round_button_pp));
            holder.txtordertotal.setTextColor(Color.MAGENTA);

        } else {
            holder.txtordertotal.setTextColor(Color.parseColor("#32bf03"));

            holder.txtorderstatus.setText(context.getResources().
                    getString(R.string.Paid));
            holder.txtorderstatus.setBackgroundDrawable(context.getResources().
                    getDrawable(R.drawable.round_button_pa));
        }

        //-------dateformat--------------

        if (gtSta.equals("Expanded")) {
            // Splits on "-" and keeps only the first two parts, so "12-Mar" shows "12" above
            // "Mar". A null date, or one with no dash, throws and lands in the catch.
            try {
                String[] separated = rowItem.getOrderdate().split("-");
                String s1 = separated[0];
                String s2 = separated[1];
                holder.txtorderdate.setText(s1 + "\n" + s2);
            }catch (Exception e){
                holder.txtorderdate.setText("NoData");
                holder.txtdate2.setVisibility(View.VISIBLE);
                holder.txtdate2.setText(FormatList.dateformat(rowItem.getOrderdateformat(),
                        rowItem.getOrderdate()));
            }

        }else  if (gtSta.equals("Compact")){
            try {
                // Same split as the expanded case, but the two parts are joined with nothing
                // between them, so "12-Mar" becomes "12Mar".
                String[] separated = rowItem.getOrderdate().split("-");
                String s1 = separated[0];
                String s2 = separated[1];
                holder.txtorderdate.setText(s1 +s2);
            }catch (Exception e){
                holder.txtorderdate.setText("NoData");
                holder.txtdate2.setVisibility(View.VISIBLE);
                holder.txtdate2.setText(FormatList.dateformat(rowItem.getOrderdateformat(),
                        rowItem.getOrderdate()));
            }


        }

        holder.txtordercompany.setText(rowItem.getOrdercompany());
        // The due date goes through FormatList.dateformat with the order's own format string, the
        // same call the date fallback uses.
        holder.txtorderduedate.setText(FormatList.dateformat(rowItem.getOrderdateformat(),
                rowItem.getOrderduedate()));

        // Unselected rows are reset to white, including after removeSelection.
        if (mSelectedItemsIds.get(position))
            convertView.setBackgroundColor(Color.GRAY);
        else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }
    /**
     * Flips one position. Toggling position 3 twice first stores it as selected (count 1), then
     * deletes it (count 0).
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }
    /**
     * Swaps in a new empty array rather than clearing the old one, so an array obtained earlier
     * from getSelectedIds keeps its old contents.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }
    /**
     * Both branches end in notifyDataSetChanged, so the list redraws and getView repaints each
     * row's background from the updated selection.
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
     * Returns the live array, not a copy: later selectView calls change it, but removeSelection
     * replaces it.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

}

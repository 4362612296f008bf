/*
 * Fills each quote list row from a Quote_model and keeps a set of selected row positions for
 * multi-select. getView reuses recycled rows through a ViewHolder stored in the view's tag. It
 * shows the total with the app currency, splits the stage into two lines, and shows a signed badge
 * when the sign marker is set. The selection methods update the position set and then call
 * notifyDataSetChanged, so the rows are redrawn with gray or white backgrounds.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class Quotelistviewadapter extends ArrayAdapter<Quote_model> {
    Context context;
    MyApp app;
    /**
     * Maps a row position to true when that row is selected; unselected positions are removed, not
     * stored as false, so size() counts selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    NumberFormat format = NumberFormat.getInstance();

    public Quotelistviewadapter(Context context, int resourceId,
                                List<Quote_model> items) {
        super(context, resourceId, items);
        app = MyApp.getInstance();
        this.context = context;
        // Both fonts are loaded once per adapter rather than once per row.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Bold.ttf");
        mSelectedItemsIds = new SparseBooleanArray();


    }

    // here we set all the variable that we had in quote_row_new.xml
    private class ViewHolder {
        TextView txtQuoteNo;
        TextView txtQuoteName;
        TextView txtQuoteTitle;
        TextView txtQuoteTotal;
        TextView txtQuoteStage;
        TextView txtDueDate;
        TextView txt_btchsign;
    }

    private Typeface tf,tf2;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when convertView is null; otherwise the holder saved in the
        // tag is reused, so every field is set again below to overwrite data left from the
        // previous row.
        ViewHolder holder = null;
        Quote_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.quote_row_new, null);
            holder = new ViewHolder();

            holder.txtQuoteNo = (TextView) convertView
                    .findViewById(R.id.tvQuoteNo);
            holder.txtQuoteName = (TextView) convertView
                    .findViewById(R.id.tvQuoteName);
            holder.txtQuoteTotal = (TextView) convertView
                    .findViewById(R.id.tvQuoteTotal);
            holder.txtQuoteStage = (TextView) convertView
                    .findViewById(R.id.tvQuoteStage);
            holder.txtDueDate = (TextView) convertView
                    .findViewById(R.id.duedate);
            holder.txt_btchsign = (TextView) convertView
                    .findViewById(R.id.btn_signed);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // here we set the content of quote_row_new.xml
        holder.txtQuoteNo.setText(rowItem.getQuoteNo());
        // The title goes in the name view and the quote name goes in the due-date view.
        holder.txtQuoteName.setText(rowItem.getQuoteTitle());
        // The total is prefixed with the app's currency string and a space.
        holder.txtQuoteTotal.setText(app.getCurrency()+" "+rowItem.getQuoteTotal());
        holder.txtDueDate.setText(rowItem.getQuoteName());
        holder.txtQuoteTotal.setTypeface(tf);
        holder.txtQuoteTotal.setTextColor(Color.parseColor("#1776d3"));
        holder.txtQuoteNo.setTypeface(tf);
        holder.txtQuoteName.setTypeface(tf2);

        try {
            // A stage such as "Sent-Paid" becomes "Sent" over "Paid". A stage without "-" or a
            // null stage throws, and the row then shows NoData. Any parts after the second are
            // dropped.
            String[] txtStage = rowItem.getQuoteStage().split("-");
            String fstLine = txtStage[0];
            String secondLine = txtStage[1];

            holder.txtQuoteStage.setText(fstLine + "\n"+ secondLine);

        } catch (Exception e) {
            holder.txtQuoteStage.setText("NoData");
        }

        // Unselected rows are reset to white, including after removeSelection; selected rows turn
        // gray.
        if (!mSelectedItemsIds.get(position)) {
            convertView.setBackgroundColor(Color.WHITE);
        } else
            convertView.setBackgroundColor(Color.GRAY);

        // The badge's visibility is set on every call, so a reused row does not keep the previous
        // row's badge.
        if (rowItem.getQuoteSignchk() != null) {
            holder.txt_btchsign.setVisibility(View.VISIBLE);
        } else
            holder.txt_btchsign.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Flips the row's state; a missing position reads as false, so the first toggle selects it.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A new array is created instead of clearing the old one, so an array obtained earlier
        // from getSelectedIds keeps its old selections.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // Deleting on false keeps only selected positions in the array, so getSelectedCount and
        // getSelectedIds reflect the selected rows alone.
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
     * Returns the live array itself, so a change made by the caller changes this adapter's
     * selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }
}

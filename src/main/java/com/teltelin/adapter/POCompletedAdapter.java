/*
 * Binds purchase-order records to RecyclerView cards inflated from row_po_list, showing each
 * record's status, amount with currency, order number, date and mail status as stored. The record
 * list and the click listener are static fields, so all instances share one list and the listener
 * set last receives taps. onCreateViewHolder inflates a card and caches its views in
 * VersionViewHolder, and onBindViewHolder fills them for a position. Clicks on the card or its
 * relclick child go through the holder's onClick to ClickListener.onItemClick with the adapter
 * position.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.PurchaseOrderModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class POCompletedAdapter extends RecyclerView.Adapter<POCompletedAdapter.VersionViewHolder> {

    private Context context;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    /**
     * Static, so constructing another adapter swaps the list that every instance reads;
     * getItemCount reports zero if it is null.
     */
    public static List<PurchaseOrderModel> categoryList = new ArrayList<>();
    private static ClickListener clickListener;
    public POCompletedAdapter(Context context, ArrayList<PurchaseOrderModel> horizontalList) {
        this.categoryList = horizontalList;
        this.context = context;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_po_list, parent, false);
        return new VersionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {

        // The status and mail status are shown as raw strings, without the localization and
        // coloring that the invoice adapters apply.
        holder.txprocess.setText(categoryList.get(position).getInvoceNewStatus());
        // Currency and total are joined by a space, so "USD" and "40" read "USD 40".
        holder.txamount.setText( categoryList.get(position).getCurrency()+" "+ categoryList.get(position).getGrandTotal());
        // Only the value "I" appends the customer name, giving text such as "1043 : " followed by
        // the name; the value must be non-null for equals.
        if(categoryList.get(position).getSalesordestatus().equals("I")){
            holder.txquote.setText(categoryList.get(position).getInvoiceNo()+" : "+ categoryList.get(position).getCustomerName());
        }else if(categoryList.get(position).getSalesordestatus().equals("P")){
            holder.txquote.setText(categoryList.get(position).getInvoiceNo());

        }
        else{
            holder.txquote.setText(categoryList.get(position).getInvoiceNo());
        }
        holder.txdate.setText(categoryList.get(position).getDM());
        holder.txstatus.setText(categoryList.get(position).getMailstatus());

    }

    @Override
    public int getItemCount() {
        return (null != categoryList ? categoryList.size() : 0);
    }


    /**
     * Caches the card's views once; the root view and the relclick card both forward clicks to
     * onClick.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener  {
        public TextView txprocess;
        public TextView txamount;
        public TextView txquote;
        public TextView txdate;
        public TextView txstatus;
        Button getdetail;
        RelativeLayout imagView;
        RelativeLayout menu_icon;
        CardView cardclick;
        public VersionViewHolder(View view) {
            super(view);

            this.txprocess = (TextView)view.findViewById(R.id.txprocess);
            this.txamount = (TextView)view.findViewById(R.id.txamount);
            this.txquote = (TextView)view.findViewById(R.id.txquote);
            this.txdate = (TextView)view.findViewById(R.id.txdate);
            this.txstatus=(TextView)view.findViewById(R.id.txstatus);
            this.cardclick=(CardView)view.findViewById(R.id.relclick);

            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // A listener must have been set through setOnItemClickListener before any tap, because
            // it is called directly with the current adapter position.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(POCompletedAdapter.ClickListener clickListener) {
        // Writes the static field, so the listener set last applies to every instance.
        POCompletedAdapter.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void SetOnItemClickListener(final POCompletedAdapter.OnItemClickListener mItemClickListener) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Lists purchase orders in a RecyclerView, showing process status, an amount made of currency and
 * grand total, a document line, a date and a mail status. The constructor stores the list in a
 * static field, so every instance binds from whichever list was given most recently.
 * onCreateViewHolder inflates a row and wires its click handlers, and onBindViewHolder fills it.
 * Every click reaches the static ClickListener's onItemClick, along with the holder's adapter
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

public class PurchaseOrderAdapter extends RecyclerView.Adapter<PurchaseOrderAdapter.VersionViewHolder> {
    /**
     * Written by the constructor through this, which still sets the one static field that all
     * instances read.
     */
    public static     List<PurchaseOrderModel> categoryList = new ArrayList<PurchaseOrderModel>();
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    private Context context;

    /**
     * Shared by all instances; it must be set before any row is clicked, because onClick calls it
     * without a check.
     */
    private static ClickListener clickListener;

    public PurchaseOrderAdapter(Context context, ArrayList<PurchaseOrderModel> categoryList) {
        this.categoryList = categoryList;
        this.context = context;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, since the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_po_list, parent, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {


        holder.txprocess.setText(categoryList.get(position).getInvoceNewStatus());
        // Joins the currency and total with one space, so "USD" and "120.00" show as "USD 120.00".
        holder.txamount.setText(categoryList.get(position).getCurrency()+" "+categoryList.get(position).getGrandTotal());
       // The status must be non-null, because equals is called on it. Only "I" adds the customer
       // name, so invoice "INV-1" for "Ana" shows "INV-1 : Ana". "P" and every other status show
       // the invoice number alone.
       if(categoryList.get(position).getSalesordestatus().equals("I"))
        {
            holder.txquote.setText(categoryList.get(position).getInvoiceNo()+" : "+categoryList.get(position).getCustomerName());
        }
       else if(categoryList.get(position).getSalesordestatus().equals("P"))
       {
           holder.txquote.setText(categoryList.get(position).getInvoiceNo());
       }
       else
       {
           holder.txquote.setText(categoryList.get(position).getInvoiceNo());
       }

        holder.txdate.setText(categoryList.get(position).getDM());
        holder.txstatus.setText(categoryList.get(position).getMailstatus());
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return
                (null != categoryList ? categoryList.size() : 0);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        PurchaseOrderAdapter.clickListener = clickListener;

    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Only onItemClick is triggered by this adapter's holders.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }

    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        Button getdetail;
        RelativeLayout imagView;
        public TextView   txprocess,txamount,txquote,txdate,txstatus;
        RelativeLayout menu_icon;
        CardView cardclick;

        public VersionViewHolder(View view) {
            super(view);
            this.txprocess = (TextView) view.findViewById(R.id.txprocess);
            this.txamount = (TextView) view.findViewById(R.id.txamount);
            this.txquote = (TextView) view.findViewById(R.id.txquote);
            this.txdate = (TextView) view.findViewById(R.id.txdate);
            this.txstatus = (TextView) view.findViewById(R.id.txstatus);
            cardclick = (CardView) view.findViewById(R.id.relclick);
            // The row and its card both route to the same handler, so a tap on either reports the
            // same position.
            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) if the row is being removed or the
            // adapter is updating.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}

/*
 * Shows invoice-type activity records for a customer as RecyclerView rows. Each row has a status
 * line coloured by the record's colour status, the total with its currency, the number, date, raw
 * mail status and an optional user name. The record list and the click listener are static fields,
 * so all instances share them and each constructor replaces the list. Taps on the row or its card
 * reach the static ClickListener through the view holder, which expects that listener to be set
 * already.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CustomerActivityModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivityAdapter extends RecyclerView.Adapter<CustomerActivityAdapter.VersionViewHolder> {

    /**
     * Static and shared by all instances. Each construction replaces it with the caller's list,
     * without copying it.
     */
    public static List<CustomerActivityModel> categoryList = new ArrayList<>();
    private static ClickListener clickListener;
    private String ImageUrl;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private Context context;

    public CustomerActivityAdapter(Context context, ArrayList<CustomerActivityModel> list) {

        categoryList = list;
        this.context = context;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_customer_fragment, viewGroup, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {
        // Only the colour depends on the colour status: "Due" gives #F63D2B, "Fully Paid" gives
        // #1E7A84, and any other value, including a different case, gives #ed125b. getColorStatus
        // must not return null, because equals is called on its result.
        if (categoryList.get(position).getColorStatus().equals("Due")) {
            holder.txprocess.setText(categoryList.get(position).getInvoceNewStatus());
            holder.txprocess.setTextColor(Color.parseColor("#F63D2B"));
        } else if (categoryList.get(position).getColorStatus().equals("Fully Paid")) {
            holder.txprocess.setText(categoryList.get(position).getInvoceNewStatus());
            holder.txprocess.setTextColor(Color.parseColor("#1E7A84"));
        } else {
            holder.txprocess.setText(categoryList.get(position).getInvoceNewStatus());
            holder.txprocess.setTextColor(Color.parseColor("#ed125b"));
        }
        // The total is shown unformatted after the currency. For example, "EUR" and "250" give
        // "EUR 250".
        holder.txamount.setText(categoryList.get(position).getCurrency() + " " + categoryList.get(position).getGrandTotal());
        // getSalesordestatus must not be null, because equals is called on it. Each branch writes
        // "#" followed by the invoice number.
        if (categoryList.get(position).getSalesordestatus().equals("I")) {
            holder.txquote.setText("#" + categoryList.get(position).getInvoiceNo());
        } else if (categoryList.get(position).getSalesordestatus().equals("E")) {
            holder.txquote.setText("#" + categoryList.get(position).getInvoiceNo());
        } else {
            holder.txquote.setText("#" + categoryList.get(position).getInvoiceNo());
        }

        holder.txdate.setText(categoryList.get(position).getDM());
        // The mail status is shown as its raw value. CreditNoteOpenAdapter instead maps it to the
        // localized Sent or unsent string.
        holder.txstatus.setText(categoryList.get(position).getMailstatus());
        // The user name must be non-null, because isEmpty is called on it directly. An empty name
        // sets the view to GONE, so it takes up no space.
        if (!categoryList.get(position).getUsername().isEmpty()) {
            holder.txuName.setVisibility(View.VISIBLE);
            holder.txuName.setText(categoryList.get(position).getUsername());

        } else {
            holder.txuName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != categoryList ? categoryList.size() : 0);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // This writes the static field, so the most recent call decides the listener for every
        // instance.
        CustomerActivityAdapter.clickListener = clickListener;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {


    }


    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Holds the row's views, looked up once, so binds only set values. Taps on the row and on its
     * card both go to onClick.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txuName, txprocess, txamount, txquote, txdate, txstatus;
        CardView cardclick;
        Button getdetail;
        RelativeLayout imagView, menu_icon;


        public VersionViewHolder(View itemView) {
            super(itemView);
            txuName = (TextView) itemView.findViewById(R.id.uName);
            txprocess = (TextView) itemView.findViewById(R.id.txprocess);
            txamount = (TextView) itemView.findViewById(R.id.txamount);
            txquote = (TextView) itemView.findViewById(R.id.txquote);
            txdate = (TextView) itemView.findViewById(R.id.txdate);
            txstatus = (TextView) itemView.findViewById(R.id.txstatus);
            cardclick = (CardView) itemView.findViewById(R.id.relclick);
            itemView.setOnClickListener(this);
          // The layout must contain a CardView with id relclick, because its click listener is set
          // without a null check.
          cardclick.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // The position passed on can be RecyclerView.NO_POSITION (-1) if the tap arrives while
            // an update is pending.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}

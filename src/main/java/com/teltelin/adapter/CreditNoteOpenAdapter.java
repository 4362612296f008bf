/*
 * Binds a list of open credit note records to RecyclerView rows, filling each row with its
 * balance, total, number, customer, date, user and mail status from the record at that position.
 * The record list is a static field that each constructor replaces, so every instance reads
 * whichever list was passed last. Taps on the whole row or on its card go through the view holder
 * to a single static ClickListener. That listener must be set with setOnItemClickListener before
 * any tap, because onClick calls it without a null check.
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
import com.teltelin.model.CreditNoteOpenModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class CreditNoteOpenAdapter extends RecyclerView.Adapter<CreditNoteOpenAdapter.VersionViewHolder> {

    /**
     * Static, so it is shared by every instance of this adapter. The constructor points it at the
     * caller's list instead of copying it, so later changes to that list show up here.
     */
    public static List<CreditNoteOpenModel> categoryList = new ArrayList<>();
    /**
     * Static listener shared by all instances. It is written by setOnItemClickListener and read by
     * the view holder's onClick.
     */
    private static ClickListener clickListener;
    private String ImageUrl;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private Context context;

    public CreditNoteOpenAdapter(Context context, ArrayList<CreditNoteOpenModel> list) {

        categoryList = list;
        this.context = context;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_opencreditnote, viewGroup, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {
        // The balance is shown exactly as stored, with no number formatting. For example, currency
        // "USD" and balance "12.50" give the Balance string followed by "USD 12.50".
        String dollerVal = (categoryList.get(position).getBalance());

        // Visibility and colour are set on every bind, so a recycled holder never keeps settings
        // from a row it showed before.
        holder.inStatus.setVisibility(View.VISIBLE);
        holder.inStatus.setTextColor(Color.RED);
        holder.inStatus.setText(context.getResources().getString(R.string.Balance) + " " + categoryList.get(position).getCurrency() + " " + dollerVal);
        holder.txamount.setText(categoryList.get(position).getCurrency() + " " + categoryList.get(position).getGrandTotal());
        if (categoryList.get(position).getSalesordestatus().equals("I")) {
            holder.txquote.setText("#" + categoryList.get(position).getCustominvoiceno());
        } else {
            holder.txquote.setText("#" + categoryList.get(position).getCustominvoiceno());
        }
        // A null customer name and an empty one both fall back to "NA", so the name view never
        // keeps a recycled row's text.
        if (categoryList.get(position).getCustomerName() != null) {
            if (!categoryList.get(position).getCustomerName().isEmpty()) {
                holder.txName.setText(categoryList.get(position).getCustomerName());

            } else {
                holder.txName.setText("NA");
            }
        } else {
            holder.txName.setText("NA");
        }
        holder.txdate.setText(categoryList.get(position).getDM());

        // All three branches hide the process view. The due date text is written into it only when
        // the date is non-empty.
        if (categoryList.get(position).getDuedate() != null) {
            if (!categoryList.get(position).getDuedate().isEmpty()) {
                holder.txprocess.setVisibility(View.GONE);
                holder.txprocess.setText(categoryList.get(position).getDuedate());
            } else {
                holder.txprocess.setVisibility(View.GONE);
            }
        } else {
            holder.txprocess.setVisibility(View.GONE);
        }


        // The user name line is shown only for a non-null, non-empty name. Otherwise it is set to
        // GONE, so it takes up no space in the row.
        if (categoryList.get(position).getUsername() != null) {
            if (!categoryList.get(position).getUsername().isEmpty()) {
                holder.txuName.setVisibility(View.VISIBLE);
                holder.txuName.setText(categoryList.get(position).getUsername());

            } else {
                holder.txuName.setVisibility(View.GONE);
            }
        } else {
            holder.txuName.setVisibility(View.GONE);
        }
        // A mail status of exactly "Sent" shows the sent string and any other value shows the
        // unsent string.
        if (categoryList.get(position).getMailstatus().equals("Sent")) {
            holder.txstatus.setText(context.getResources().getString(R.string.Sent));
        } else {
            holder.txstatus.setText(context.getResources().getString(R.string.unsent));
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != categoryList ? categoryList.size() : 0);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // This writes the static field, so the last instance to call it decides the listener for
        // every instance.
        CreditNoteOpenAdapter.clickListener = clickListener;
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
     * Looks up the row's views once per holder, so each bind only sets text and visibility. The
     * whole row and its card both send taps to onClick.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txprocess, txamount, txquote, txdate, txstatus, txuName, txName, inStatus;
        CardView cardclick;
        Button getdetail;
        RelativeLayout imagView, menu_icon;


        public VersionViewHolder(View itemView) {
            super(itemView);
            txprocess = (TextView) itemView.findViewById(R.id.txprocess);
            txamount = (TextView) itemView.findViewById(R.id.txamount);
            txquote = (TextView) itemView.findViewById(R.id.txquote);
            txdate = (TextView) itemView.findViewById(R.id.txdate);
            txstatus = (TextView) itemView.findViewById(R.id.txstatus);
            txuName = (TextView) itemView.findViewById(R.id.uName);
            txName = (TextView) itemView.findViewById(R.id.txName);
            inStatus = (TextView) itemView.findViewById(R.id.inStatus);
          // The row layout must contain a CardView with id relclick, because the click listener is
          // set on it without a null check.
          cardclick = (CardView) itemView.findViewById(R.id.relclick);
            itemView.setOnClickListener(this);
          cardclick.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position, which can be
            // RecyclerView.NO_POSITION (-1) while a layout update is pending. That value is passed
            // to the listener unchanged.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}

/*
 * Binds a list of invoice records to RecyclerView cards from the row_invoice_unpaid layout. Each
 * record's status goes into the inStatus label and its due date into txprocess, next to the
 * amount, custom invoice number, customer, date, user and mail status. The record list and the
 * click listener are static, so all instances share one list and report taps to the listener set
 * last. onCreateViewHolder caches a card's views, onBindViewHolder fills them per position, and
 * taps reach ClickListener.onItemClick through the holder's onClick with the current adapter
 * position.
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
import com.teltelin.model.Invoicenewmodel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class InvoiceUnpaidAdapter extends RecyclerView.Adapter<InvoiceUnpaidAdapter.VersionViewHolder> {

    private Context context;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    /**
     * Static, so each new adapter's constructor replaces the list that every instance reads.
     */
    public static List<Invoicenewmodel> categoryList = new ArrayList<>();
    private static InvoiceUnpaidAdapter.ClickListener clickListener;
    public InvoiceUnpaidAdapter(Context context, ArrayList<Invoicenewmodel> horizontalList) {
        this.categoryList = horizontalList;
        this.context = context;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice_unpaid, parent, false);

        return new VersionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {

        // The status must be non-null; "Unpaid" is red, while "Partial-Paid" and "Paid" share one
        // custom color. All three show localized strings, and any other value is shown verbatim in
        // red.
        String stateStatus= categoryList.get(position).getInvoceNewStatus();
        if(stateStatus.equals("Unpaid")){
            holder.inStatus.setTextColor(Color.RED);
            holder.inStatus.setText(context.getResources().getString(R.string.Unpaid));
        }else if(stateStatus.equals("Partial-Paid")){
            holder.inStatus.setTextColor(Color.parseColor("#1E7A84"));
            holder.inStatus.setText(context.getResources().getString(R.string.Partially));
        }
        else if(stateStatus.equals("Paid")){
            holder.inStatus.setTextColor(Color.parseColor("#1E7A84"));
            holder.inStatus.setText(context.getResources().getString(R.string.Paid));
        }
        else {
            holder.inStatus.setTextColor(Color.RED);
            holder.inStatus.setText(categoryList.get(position).getInvoceNewStatus());
        }
        // For example, "EUR" and "85.00" become "EUR 85.00".
        holder.txamount.setText(categoryList.get(position).getCurrency() + " " + categoryList.get(position).getGrandTotal());
        if(categoryList.get(position).getSalesordestatus().equals("I")){
            // Shows the custom invoice number rather than the plain one, prefixed with "#", so
            // "1043" appears as "#1043".
            holder.txquote.setText("#"+ categoryList.get(position).getCustominvoiceno());
        }else{
            holder.txquote.setText("#"+ categoryList.get(position).getCustominvoiceno());
        }
        // Null and empty customer names both show "NA", overwriting any text a recycled card still
        // holds.
        if(categoryList.get(position).getCustomerName()!=null){
            if(!categoryList.get(position).getCustomerName().isEmpty()){
                holder.txName.setText(categoryList.get(position).getCustomerName());
            }else{
                holder.txName.setText("NA");
            }

        }else{
            holder.txName.setText("NA");
        }
        holder.txdate.setText(categoryList.get(position).getDM());

        // The due date reuses the txprocess slot and is shown only when non-null and non-empty;
        // otherwise the view is set to GONE so the row closes up. Visibility is set in every
        // branch because holders are recycled, and a card that once showed a due date would
        // otherwise keep it for a record without one.
        if(categoryList.get(position).getDuedate()!=null){
            if(!categoryList.get(position).getDuedate().isEmpty()){
                holder.txprocess.setVisibility(View.VISIBLE);
                holder.txprocess.setText(categoryList.get(position).getDuedate());
            }else{
                holder.txprocess.setVisibility(View.GONE);
            }
        }else{
            holder.txprocess.setVisibility(View.GONE);
        }

        // Uses the same null-then-empty check as the due date, hiding the user label when no name
        // is present.
        if(categoryList.get(position).getUsername()!=null){
            if(!categoryList.get(position).getUsername().isEmpty()){
                holder.txuName.setVisibility(View.VISIBLE);
                holder.txuName.setText(categoryList.get(position).getUsername());
            }else{
                holder.txuName.setVisibility(View.GONE);
            }
        }else{
            holder.txuName.setVisibility(View.GONE);
        }

        // Only an exact "Sent" yields the Sent string, and getMailstatus must be non-null for the
        // comparison.
        if ( categoryList.get(position).getMailstatus().equals("Sent")) {
            holder.txstatus.setText(context.getResources().getString(R.string.Sent));
        } else {
             holder.txstatus.setText(context.getResources().getString(R.string.unsent));
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when the list reference is null rather than throwing.
        return (null != categoryList ? categoryList.size() : 0);
    }


    /**
     * Holds the card's views after a single lookup each; the root view and the relclick card both
     * route clicks to the same onClick.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener  {

        public TextView txprocess;
        public TextView txamount;
        public TextView txquote,txName;

        public TextView txdate;
        public TextView txstatus,txuName;
        Button getdetail;
        public TextView inStatus;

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
            this.txuName=(TextView)view.findViewById(R.id.uName);
            this.txName=(TextView)view.findViewById(R.id.txName);
            this.inStatus=(TextView)view.findViewById(R.id.inStatus);
            this.cardclick=(CardView)view.findViewById(R.id.relclick);


            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the current adapter position, so the index still matches the list after rows
            // shift; a listener must have been set before the first tap, because it is called
            // directly.
            clickListener.onItemClick(getAdapterPosition(), v);

        }
    }

    public void setOnItemClickListener(InvoiceUnpaidAdapter.ClickListener clickListener) {
        // Writes the static field, so setting a listener on one adapter changes it for every
        // instance.
        InvoiceUnpaidAdapter.clickListener = clickListener;

    }

    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void SetOnItemClickListener(final InvoiceUnpaidAdapter.OnItemClickListener mItemClickListener) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

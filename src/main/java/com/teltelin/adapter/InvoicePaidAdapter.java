/*
 * Binds a list of invoice records to RecyclerView cards inflated from the row_invoice_unpaid
 * layout. Each record's status becomes a colored, localized label, and the card also shows the
 * amount, number, customer, date, user and mail status. The record list and the click listener are
 * both static, so every instance of the adapter reads the same list and reports taps to whichever
 * listener was set last. onCreateViewHolder inflates a card and caches its views, onBindViewHolder
 * fills them for a position, and taps reach ClickListener.onItemClick through the holder's
 * onClick.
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
import com.teltelin.model.InvoicePaidModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class InvoicePaidAdapter extends RecyclerView.Adapter<InvoicePaidAdapter.VersionViewHolder> {

    private Context context;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    /**
     * Static, so the constructor's assignment replaces the list seen by every instance of this
     * class; getItemCount and onBindViewHolder both index into it.
     */
    public static List<InvoicePaidModel> categoryList = new ArrayList<>();
    private static InvoicePaidAdapter.ClickListener clickListener;
    public InvoicePaidAdapter(Context context, ArrayList<InvoicePaidModel> horizontalList) {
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

        // The status must be non-null because it is compared with equals; "Paid", "Unpaid" and
        // "Partial-Paid" map to localized strings, and any other value is shown as its raw text in
        // red.
        String stateStatus= categoryList.get(position).getInvoceNewStatus();

        if(stateStatus.equals("Paid")){
            holder.txprocess.setTextColor(Color.parseColor("#1E7A84"));
            holder.txprocess.setText(context.getResources().getString(R.string.Paid));
        }else if(stateStatus.equals("Unpaid")){
            holder.txprocess.setTextColor(Color.RED);
            holder.txprocess.setText(context.getResources().getString(R.string.Unpaid));
        }

        else if(stateStatus.equals("Partial-Paid")){
            holder.txprocess.setTextColor(Color.parseColor("#1E7A84"));
            holder.txprocess.setText(context.getResources().getString(R.string.Partially));
        }

        else{
            holder.txprocess.setTextColor(Color.RED);
            holder.txprocess.setText(categoryList.get(position).getInvoceNewStatus());
        }
        // This adapter puts the status into txprocess, so the separate inStatus label of the
        // shared layout is hidden on every bind.
        holder.inStatus.setVisibility(View.GONE);
        // Currency and grand total are joined with one space, so "USD" and "120.50" render as "USD
        // 120.50".
        holder.txamount.setText( categoryList.get(position).getCurrency()+" "+ categoryList.get(position).getGrandTotal());
        if(categoryList.get(position).getSalesordestatus().equals("I")){
            holder.txquote.setText("#"+  categoryList.get(position).getInvoiceNo());
        }else{
            holder.txquote.setText("#"+ categoryList.get(position).getInvoiceNo());
        }
        // A null name and an empty name both fall back to "NA", so a recycled card never keeps the
        // previous record's name.
        if(categoryList.get(position).getCustomerName()!=null){
            if(!categoryList.get(position).getCustomerName().isEmpty()){
                holder.txName.setText( categoryList.get(position).getCustomerName());

            }else{
                holder.txName.setText("NA");
            }

        }else{
            holder.txName.setText("NA");
        }

        holder.txdate.setText(categoryList.get(position).getDM());

        // The username is only tested for emptiness, so each record must carry a non-null
        // username; an empty one hides the label instead of leaving a blank line.
        if(!categoryList.get(position).getUsername().isEmpty()){
            holder.txuName.setVisibility(View.VISIBLE);
            holder.txuName.setText(categoryList.get(position).getUsername());

        }else{
            holder.txuName.setVisibility(View.GONE);

        }

        // Only the exact value "Sent" gives the Sent string; any other non-null value, including a
        // different case, shows as unsent.
        if ( categoryList.get(position).getMailstatus().equals("Sent")) {
            holder.txstatus.setText(context.getResources().getString(R.string.Sent));
        } else {
            holder.txstatus.setText(context.getResources().getString(R.string.unsent));
        }
    }

    @Override
    public int getItemCount() {
        return (null != categoryList ? categoryList.size() : 0);
    }


    /**
     * Looks up the row's views once at inflation so binding does not repeat findViewById; the root
     * view and the relclick card both forward clicks to onClick.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener  {
        public TextView txprocess;
        public TextView txamount;
        public TextView txquote,txName;

        public TextView txdate;
        public TextView txstatus;
        Button getdetail;
        public TextView inStatus,txuName;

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
            this.txName=(TextView)view.findViewById(R.id.txName);
            this.inStatus=(TextView)view.findViewById(R.id.inStatus);
            this.cardclick=(CardView)view.findViewById(R.id.relclick);
            this.txuName=(TextView)view.findViewById(R.id.uName);


            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reports the row's current position, which can differ from the
            // bound position after items move; setOnItemClickListener must have been called before
            // the first tap, since the listener is invoked directly.
            clickListener.onItemClick(getAdapterPosition(), v);

        }
    }

    public void setOnItemClickListener(InvoicePaidAdapter.ClickListener clickListener) {
        InvoicePaidAdapter.clickListener = clickListener;

    }

    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void SetOnItemClickListener(final InvoicePaidAdapter.OnItemClickListener mItemClickListener) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Binds credit notes into RecyclerView cards showing invoice number, grand total with currency,
 * customer name, date, optional user name and mail status. The list and the click listener are
 * both static fields, so every adapter instance shares the last list passed to a constructor and
 * the last listener registered. Taps on a card or its root view go through the view holder to that
 * shared listener with the adapter position.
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
import com.teltelin.model.CreditNoteCloseMode;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class CreditNoteCloseAdapter extends RecyclerView.Adapter<CreditNoteCloseAdapter.VersionViewHolder>{
    /**
     * Static and replaced by each constructor call, so creating a second adapter changes the data
     * an existing one binds.
     */
    public static List<CreditNoteCloseMode> categoryList = new ArrayList<>();
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private String ImageUrl;
    private Context context;
    /**
     * Must be set through setOnItemClickListener before a row is tapped, because onClick calls it
     * without a null check.
     */
    private static ClickListener clickListener;
    public interface OnItemClickListener{
        public void onItemClick(View view , int position);
    }
    public CreditNoteCloseAdapter(Context context, ArrayList<CreditNoteCloseMode> dataflow) {
        this.categoryList = dataflow;
        this.context = context;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txprocess , txamount , txquote , txdate , txstatus,txuName,txName,inStatus;
        RelativeLayout imagView,menu_icon;
        Button getdetail;
        CardView cardclick;


        public VersionViewHolder(View view) {
            super(view);
            txprocess = (TextView) view.findViewById(R.id.txprocess);
            txamount = (TextView) view.findViewById(R.id.txamount);
            txquote = (TextView) view.findViewById(R.id.txquote);
            txdate = (TextView) view.findViewById(R.id.txdate);
            txstatus = (TextView) view.findViewById(R.id.txstatus);
            txuName = (TextView) view.findViewById(R.id.uName);
            txName = (TextView) view.findViewById(R.id.txName);
            inStatus = (TextView) view.findViewById(R.id.inStatus);
            cardclick = (CardView) view.findViewById(R.id.relclick);
            // Both the root view and the card forward to the same onClick, so a tap on either
            // reports the item click.
            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position in the adapter; onItemLongClick
            // is never called from this holder.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        CreditNoteCloseAdapter.clickListener = clickListener;
    }
    public void SetOnItemClickListener(OnItemClickListener clickListener) {
    }
    /**
     * Return the size of your itemsData (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout parameters but not attached, since RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_opencreditnote, viewGroup, false);
        VersionViewHolder viewHolder = new VersionViewHolder(v);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(VersionViewHolder viewHolder, int i) {
        String Cnbalance = categoryList.get(i).getBalance();

        // The balance text is filled in red but the view is hidden.
        viewHolder.inStatus.setVisibility(View.GONE);
        viewHolder.inStatus.setTextColor(Color.RED);
        viewHolder.inStatus.setText(categoryList.get(i).getCurrency()+" " +Cnbalance);


        viewHolder.txamount.setText(""+categoryList.get(i).getCurrency()+" "+ categoryList.get(i).getGrandTotal());


        // getSalesordestatus must be non-null, as equals is called on it; both branches show the
        // custom invoice number after a hash.
        if(categoryList.get(i).getSalesordestatus().equals("I")) {
            viewHolder.txquote.setText("#" + categoryList.get(i).getCustominvoiceno());
        }else{
            viewHolder.txquote.setText("#" + categoryList.get(i).getCustominvoiceno());
        }

        // A null or empty customer name shows NA.
        if(categoryList.get(i).getCustomerName() != null) {
            if (categoryList.get(i).getCustomerName().isEmpty()) {
                viewHolder.txName.setText("NA");
            } else {
                viewHolder.txName.setText("" + categoryList.get(i).getCustomerName());
            }
        }else{
            viewHolder.txName.setText("NA");
        }
        viewHolder.txdate.setText(categoryList.get(i).getDM());

        // txprocess is hidden in every branch; the due date is only written into it when
        // non-empty.
        if(categoryList.get(i).getDuedate() != null) {
            if (categoryList.get(i).getDuedate().isEmpty()) {
                viewHolder.txprocess.setVisibility(View.GONE);
            } else {
                viewHolder.txprocess.setVisibility(View.GONE);
                viewHolder.txprocess.setText("" + categoryList.get(i).getDuedate());
            }
        }else{
            viewHolder.txprocess.setVisibility(View.GONE);
        }

        // Visibility is set in every branch because holders are recycled; without it a row could
        // keep the user name view state of an earlier row.
        if(categoryList.get(i).getUsername() != null) {
            if (categoryList.get(i).getUsername().isEmpty()) {
                viewHolder.txuName.setVisibility(View.GONE);
            } else {
                viewHolder.txuName.setVisibility(View.VISIBLE);
                viewHolder.txuName.setText("" + categoryList.get(i).getUsername());
            }
        }else{
            viewHolder.txuName.setVisibility(View.GONE);
        }

        // getMailstatus must be non-null. A status of Sent shows Sent and anything else shows the
        // unsent string.
        if(categoryList.get(i).getMailstatus().equals("Sent")) {
            viewHolder.txstatus.setText(""+context.getResources().getString(R.string.Sent));
        }else{
            viewHolder.txstatus.setText(""+context.getResources().getString(R.string.unsent));
        }
    }
}

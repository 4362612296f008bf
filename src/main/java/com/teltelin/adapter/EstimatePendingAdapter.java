/*
 * Shows EstimatePendingModel entries in a RecyclerView, one card each with status, currency and
 * total, '#'-prefixed number, customer name, date, mail status and a user name that is hidden when
 * missing. The rows are inflated in onCreateViewHolder, their views cached by VersionViewHolder,
 * and filled per position in onBindViewHolder. The data list and the click listener are both
 * static, so all instances share them and each new adapter replaces the list. A tap on the row or
 * its card calls the listener's onItemClick with the adapter position, which requires
 * setOnItemClickListener to have been called first.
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
import com.teltelin.model.EstimatePendingModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class EstimatePendingAdapter extends  RecyclerView.Adapter<EstimatePendingAdapter.VersionViewHolder>  {



    /**
     * Shared by every instance; the constructor assigns the caller's list here, so the adapter
     * built last decides what all instances display.
     */
    public  static List<EstimatePendingModel> categoryList = new ArrayList<>();
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private Context context;

    /**
     * Null until setOnItemClickListener; being static, one listener serves every instance.
     */
    private static ClickListener clickListener;

    public EstimatePendingAdapter(Context context, ArrayList<EstimatePendingModel> data) {
        this.categoryList=data;
        this.context = context;
    }
    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_estimatepending, parent, false);

        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {


        holder.txprocess.setText(categoryList.get(position).getInvoceNewStatus());
        // Currency and total are joined with a single space, e.g. "EUR" and "75" become "EUR 75".
        holder.txamount.setText(categoryList.get(position).getCurrency()+" "+categoryList.get(position).getGrandTotal());
        holder.txquote.setText("#"+categoryList.get(position).getCustominvoiceno());

        // Either a null or an empty customer name shows "NA", and the text is set in every case so
        // reused holders are overwritten.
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
        holder.txstatus.setText(categoryList.get(position).getMailstatus());


        // The user name is shown only when it is non-null and non-empty; otherwise GONE removes
        // the line and its space from the card.
        if(categoryList.get(position).getUsername()!=null){
            if(!categoryList.get(position).getUsername().isEmpty()){
                holder.uName.setVisibility(View.VISIBLE);
                holder.uName.setText(categoryList.get(position).getUsername());
            }else{
                holder.uName.setVisibility(View.GONE);
            }



        }else{
            holder.uName.setVisibility(View.GONE);
        }



    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return (null != categoryList ? categoryList.size() : 0);
    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {

    }

    /**
     * Assigns the static field, so the listener applies across all instances.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        EstimatePendingAdapter.clickListener = clickListener;
    }



    class VersionViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener
    {
        public TextView txprocess,txamount,txquote,txdate,txstatus,uName,txName;
        RelativeLayout imagView,menu_icon;
        CardView cardclick;

        Button getdetail;


        public VersionViewHolder(View convertView) {
            super(convertView);
            txprocess = (TextView)convertView.findViewById(R.id.txprocess);
            txamount = (TextView)convertView.findViewById(R.id.txamount);
            txquote = (TextView)convertView.findViewById(R.id.txquote);
            txdate = (TextView)convertView.findViewById(R.id.txdate);
            txstatus = (TextView)convertView.findViewById(R.id.txstatus);
            uName = (TextView)convertView.findViewById(R.id.uName);
            txName = (TextView)convertView.findViewById(R.id.txName);
            cardclick = (CardView) convertView.findViewById(R.id.relclick);

            // The root view and the card both use this holder as their listener, so a tap on
            // either produces the same callback.
            convertView.setOnClickListener(this);
            cardclick.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            // Passes the live adapter position, which is -1 (NO_POSITION) if the row has already
            // been removed.
            clickListener.onItemClick(getAdapterPosition(), v);
        }


    }


    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }






}

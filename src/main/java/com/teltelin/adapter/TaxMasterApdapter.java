/*
 * Lists tax master entries in a RecyclerView, showing only the tax name on each row. The
 * constructor stores the list in a static field, so every instance reads the list given most
 * recently. onCreateViewHolder inflates a row and wires its click handlers, and onBindViewHolder
 * sets the name. Clicks on the row or its card reach onItemClick on a static listener shared by
 * all instances, along with the holder's adapter position.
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
import com.teltelin.model.TaxMasterModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class TaxMasterApdapter extends RecyclerView.Adapter<TaxMasterApdapter.VersionViewHolder> {
    /**
     * The only list read by binding and counting, and it is shared by all instances.
     */
    public static     List<TaxMasterModel> categoryList = new ArrayList<TaxMasterModel>();
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    private Context context;

    /**
     * Static, so the last listener set on any instance handles every click; it must be set before
     * the first click.
     */
    private static ClickListener clickListener;

    public TaxMasterApdapter(Context context, ArrayList<TaxMasterModel> categoryList) {
        this.categoryList = categoryList;
        this.context = context;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, because the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_taxmaster, parent, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {


        // Calls getTaxName without a null check, so every list entry must be non-null.
        holder.txtaxName.setText(categoryList.get(position).getTaxName());
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return
                (null != categoryList ? categoryList.size() : 0);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        TaxMasterApdapter.clickListener = clickListener;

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
        public TextView   txtaxName;
        RelativeLayout menu_icon;
        CardView cardclick;

        public VersionViewHolder(View view) {
            super(view);
            this.txtaxName = (TextView) view.findViewById(R.id.taxName);
            cardclick = (CardView) view.findViewById(R.id.relclick);
            // The row and its card share this handler, so a tap on either reports the same
            // position.
            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // RecyclerView.NO_POSITION (-1) is passed on when the row is no longer bound to data.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}

/*
 * Lists tax master entries in a RecyclerView, with the tax name, a True/False flag for whether tax
 * is inclusive, and the tax rates shown one per line with a percent sign. The constructor stores
 * the list in a static field, so all instances read the most recently given list. Binding
 * normalises the inclusive flag and splits the rates string. Clicks on the row or its inner layout
 * go to onItemClick on this instance's listener.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.TaxMasterModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class TaxMasterActivityAdapter extends RecyclerView.Adapter<TaxMasterActivityAdapter.VersionViewHolder> {
    /**
     * Shared by all instances; the constructor replaces it for every adapter of this class.
     */
    public static     List<TaxMasterModel> categoryList = new ArrayList<TaxMasterModel>();
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    private Context context;
    StringBuilder stringBTRates;

    /**
     * Per-instance here, so each adapter has its own listener; it must be set before a click,
     * because onClick calls it unchecked.
     */
    private ClickListener clickListener;

    public TaxMasterActivityAdapter(Context context, ArrayList<TaxMasterModel> categoryList) {
        this.categoryList = categoryList;
        this.context = context;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, since the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_taxmater_new, parent, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {
        // A fresh builder on each bind keeps a recycled row from accumulating the rates of earlier
        // rows.
        StringBuilder stringBTRates = new StringBuilder();
        holder.txtaxName.setText(categoryList.get(position).getTaxName());

        String is_taxinc = categoryList.get(position).getIsTaxInclusive();

        // Null and empty become "False", as do "false" in any case and "0". Every other value
        // becomes "True".
        is_taxinc = is_taxinc == null ? "" : is_taxinc;
        if (is_taxinc.isEmpty()) {
            is_taxinc = "False";
        }
        else if (is_taxinc.equalsIgnoreCase("false") || is_taxinc.equals("0"))
        {
            is_taxinc = "False";
        }
        else
        {
            is_taxinc = "True";
        }
        holder.istaxinc.setText(is_taxinc);

        // getTaxRates must be non-null. Splitting on "/" turns "5/12" into "5%\n12%\n", one rate
        // per line with a trailing newline; trailing empty pieces are dropped by split, so "5/12/"
        // gives the same result.
        String[] tax_rates = categoryList.get(position).getTaxRates().split("/");
        for (String rate : tax_rates) {
            stringBTRates.append(rate + "%" + "\n");
        }
        holder.taxrates.setText(stringBTRates.toString());
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return
                (null != categoryList ? categoryList.size() : 0);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;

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
        public TextView txtaxName,istaxinc,taxrates;
        RelativeLayout menu_icon;
        LinearLayout cardclick;

        public VersionViewHolder(View view) {
            super(view);
            this.txtaxName = (TextView) view.findViewById(R.id.taxName);
            this.istaxinc = (TextView) view.findViewById(R.id.istaxinc);
            this.taxrates = (TextView) view.findViewById(R.id.taxrates);

            // The row and this inner layout both use the holder as their click handler, so either
            // one reports the row's position.
            cardclick = (LinearLayout) view.findViewById(R.id.linearClick);
            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}

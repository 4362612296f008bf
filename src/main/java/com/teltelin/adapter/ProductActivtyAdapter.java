/*
 * Shows product rows in a RecyclerView, each with code, selling price and name, plus an edit icon
 * that is hidden when the path flag is "1". The caller builds the adapter with a list and that
 * flag, then registers a ClickListener. onCreateViewHolder inflates a row and wires the holder's
 * click handlers, and onBindViewHolder fills the row from this adapter's own list. Clicks are
 * routed by view id, either to editimage or to onItemClick, along with the holder's adapter
 * position. The listener is static, so one registration serves every instance.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.ProductActivityModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class ProductActivtyAdapter extends RecyclerView.Adapter<ProductActivtyAdapter.VersionViewHolder> {
    /**
     * The list is static, so every instance shares it and constructing a new adapter replaces the
     * list seen by all of them; each adapter binds rows from its own list below.
     */
    public static     List<ProductActivityModel> categoryList = new ArrayList<ProductActivityModel>();
    /**
     * Per-instance list that both binding and the item count read, so one adapter keeps showing
     * its own rows even after another adapter replaces the static list.
     */
    private List<ProductActivityModel> items;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    private Context context;
    /**
     * Compared with "1" on every bind, so it must be non-null; any other value, including an empty
     * string, shows the edit icon.
     */
    private String fromPath;
    /**
     * Static, so the last listener set on any instance receives clicks from rows of all instances.
     */
    private static ClickListener clickListener;

    public ProductActivtyAdapter(Context context, ArrayList<ProductActivityModel> categoryList, String fromPath1) {
        // Keeps this adapter's list and also publishes it to the shared static field; a null list
        // yields an item count of zero.
        this.items = categoryList;
        ProductActivtyAdapter.categoryList = categoryList;
        fromPath=fromPath1;
        this.context = context;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_newdesign, parent, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {

        // Each getter's value goes straight to setText, so a null shows as empty text.
        holder.txprocode.setText(items.get(position).getProductCode());
        holder.txproprice.setText(items.get(position).getSellingPrice());
        holder.txproname.setText(items.get(position).getProductName());
        // Both branches set the visibility because holders are recycled; a row bound after a
        // hidden one would otherwise keep the old state.
        if (fromPath.equals("1")) {
            holder.editimage.setVisibility(View.GONE);
        } else {
            holder.editimage.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return
                (null != items ? items.size() : 0);
    }

    /**
     * Must be called before the first click, since onClick calls the listener without a null
     * check.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        ProductActivtyAdapter.clickListener = clickListener;

    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Row and card clicks reach onItemClick, and edit-icon clicks reach editimage; onItemLongClick
     * is part of the contract, but this adapter registers no long-click handler.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
        void editimage(int position, View v);
    }

    /**
     * Looks up the row's views once per inflated row, then reuses them on every rebind.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        Button getdetail;
        RelativeLayout imagView;
        public TextView   txprocess,txstatus,txproprice,txproname,txprocode;
        RelativeLayout menu_icon;
        CardView cardclick;
        public ImageView  editimage;
        public VersionViewHolder(View view) {
            super(view);
            this.txproprice = (TextView) view.findViewById(R.id.tvProduct_price);
            this.txproname = (TextView) view.findViewById(R.id.tvProduct_name);
            this.txprocode = (TextView) view.findViewById(R.id.tvProduct_code);
            cardclick = (CardView) view.findViewById(R.id.relclick);
            editimage = (ImageView) view.findViewById(R.id.editimage);
            // The icon, the whole row and the card all share this holder as their click handler,
            // and onClick tells them apart by id.
            editimage.setOnClickListener(this);
            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending, and that value is passed on unchanged.
            if (v.getId() == R.id.editimage) {
                clickListener.editimage(getAdapterPosition(), v);
            } else {
                clickListener.onItemClick(getAdapterPosition(), v);

            }
        }
    }
}

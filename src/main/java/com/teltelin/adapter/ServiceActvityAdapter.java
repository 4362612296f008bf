/*
 * Shows service rows in a RecyclerView, each with code, selling price and name, plus an edit icon
 * that is hidden when the path flag is "1". The constructor writes the list into a static field,
 * so every instance binds and counts from the list given most recently. onCreateViewHolder
 * inflates a row and wires its click handlers, and onBindViewHolder fills it. Clicks are routed by
 * view id to editimage or onItemClick on the static ClickListener, along with the holder's adapter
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.ServiceActivityModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class ServiceActvityAdapter extends RecyclerView.Adapter<ServiceActvityAdapter.VersionViewHolder> {
    /**
     * The only list this adapter reads, and it is shared by all instances.
     */
    public static     List<ServiceActivityModel> categoryList = new ArrayList<ServiceActivityModel>();
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    private Context context;
    /**
     * Compared with "1" on every bind, so it must be non-null; any other value shows the edit
     * icon.
     */
    private String fromPath;
    /**
     * Static and shared by all instances; it must be set before the first click, since onClick
     * calls it unchecked.
     */
    private static ClickListener clickListener;

    public ServiceActvityAdapter(Context context, ArrayList<ServiceActivityModel> categoryList, String fromPath1) {
        this.categoryList = categoryList;
        fromPath=fromPath1;
        this.context = context;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, because the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_newdesign, parent, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {

        holder.txprocode.setText(categoryList.get(position).getProductCode());
        holder.txproprice.setText(categoryList.get(position).getSellingPrice());
        holder.txproname.setText(categoryList.get(position).getProductName());
        // Visibility is set in both branches, so a recycled holder never keeps the state from its
        // previous row.
        if (fromPath.equals("1")) {
            holder.editimage.setVisibility(View.GONE);
        } else {
            holder.editimage.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return
                (null != categoryList ? categoryList.size() : 0);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        ServiceActvityAdapter.clickListener = clickListener;

    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Row and card clicks go to onItemClick and edit-icon clicks go to editimage; no long-click
     * handler is registered here.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
        void editimage(int position, View v);
    }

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
            // The icon, the row and the card share this handler, and onClick tells them apart by
            // view id.
            editimage.setOnClickListener(this);
            view.setOnClickListener(this);
            cardclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.editimage) {
                // A position of RecyclerView.NO_POSITION (-1) is passed through when the row is no
                // longer bound to data.
                clickListener.editimage(getAdapterPosition(), v);
            } else {
                clickListener.onItemClick(getAdapterPosition(), v);

            }
        }
    }
}

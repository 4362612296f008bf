/*
 * Shows a customer list that mixes section header rows and customer rows in one RecyclerView,
 * choosing the layout for each position from the model's isSection flag. Header rows show only the
 * company name. Customer rows show the company, total, optional contact name, email and a round
 * letter badge built from the first character of the company name. The list is static and shared,
 * and removeItem and restoreItem change it in place with single-position notifications. The
 * Context is held weakly, and binding does nothing once it has been cleared.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CustomerListModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomerGetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance and the static ItemViewHolder share one listener.
     */
    private static ClickListener clickListener;
    /**
     * Static and shared by all instances. The constructor replaces it with the caller's list, so
     * removeItem and restoreItem change the caller's list as well.
     */
    public static List<CustomerListModel> categoryList = new ArrayList<>();
    private String ImageUrl;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private Context mcontext;
    /**
     * Weak reference to the caller's context. onBindViewHolder returns early once it has been
     * cleared.
     */
    WeakReference<Context> mContextWeakReference;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int SECTION_VIEW = 0;
    public static final int CONTENT_VIEW = 1;


    public CustomerGetAdapter(Context context, List<CustomerListModel> categoryList) {
        this.categoryList = categoryList;
        this.mContextWeakReference = new WeakReference<>(context);
        this.mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // This may be null if the context was collected. It is only passed to the item holder's
        // constructor, which does not read it.
        Context context = mContextWeakReference.get();

        if (viewType == SECTION_VIEW) {
            return new SectionHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header_title, viewGroup, false));
        }
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_customerget, viewGroup, false), context);

    }


    @Override
    public int getItemViewType(int position) {

        // isSection is read directly as a field. true gives SECTION_VIEW (0) and false gives
        // CONTENT_VIEW (1).
        if (categoryList.get(position).isSection) {
            return SECTION_VIEW;
        } else {
            return CONTENT_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Context context = mContextWeakReference.get();
        // When the context is gone, binding is skipped and the holder keeps whatever text it
        // showed before.
        if (context == null) {
            return;
        }
        if (getItemViewType(position) == SECTION_VIEW) {

            // This cast holds because onCreateViewHolder built a SectionHeaderViewHolder for the
            // same view type at this position.
            SectionHeaderViewHolder sectionViewHolder = (SectionHeaderViewHolder) viewHolder;


            CustomerListModel headerItem = categoryList.get(position);
            sectionViewHolder.headerTitleTextview.setText(headerItem.getCompanyname());


        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.tvComp.setText(categoryList.get(position).getCompanyname());
            // The total is shown exactly as the model returns it, with no currency symbol or
            // number formatting.
            itemViewHolder.tvPayment.setText(categoryList.get(position).getTotal());
            // The contact name must be non-null, because isEmpty is called on it. An empty name
            // sets the contact line to GONE.
            if (!categoryList.get(position).getContactname().isEmpty()) {
                itemViewHolder.tvcontact.setVisibility(View.VISIBLE);
                itemViewHolder.tvcontact.setText(categoryList.get(position).getContactname());
            } else {
                itemViewHolder.tvcontact.setVisibility(View.GONE);
            }
            itemViewHolder.txemailid.setText(categoryList.get(position).getEmail());
            // A new builder is made on every bind and stored in the field. An empty company name
            // makes charAt(0) throw. The catch logs the exception and leaves the badge from an
            // earlier bind in place.
            try {
                mDrawableBuilder = TextDrawable.builder()
                        .round();
                // The badge letter and its colour both come from the first character. For example,
                // "Acme" draws "A" on the colour the MATERIAL generator returns for 'A'.
                TextDrawable drawable = mDrawableBuilder.build(String.valueOf(categoryList.get(position).getCompanyname().charAt(0)), mColorGenerator.getColor(categoryList.get(position).getCompanyname().charAt(0)));
                itemViewHolder.imagView.setImageDrawable(drawable);
                itemViewHolder.imagView.setBackgroundColor(Color.TRANSPARENT);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        return (null != categoryList ? categoryList.size() : 0);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // This writes the static field, so the last call decides the listener for every instance.
        CustomerGetAdapter.clickListener = clickListener;
    }

    /**
     * position must be a valid index, or List.remove throws IndexOutOfBoundsException. Because the
     * list is static, the removal is seen by every instance.
     */
    public void removeItem(int position) {
        categoryList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * position may range from 0 to the current size. Restoring an item at the index it had when
     * removed puts the list back in its earlier order.
     */
    public void restoreItem(CustomerListModel item, int position) {
        categoryList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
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
     * Holds only the title view of a section header row. Header rows have no click handling.
     */
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitleTextview;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitleTextview = (TextView) itemView.findViewById(R.id.headerTitleTextview);
        }
    }

    /**
     * Static nested class, so it can reach the listener only because clickListener is static too.
     * Taps on the whole row and on the foreground layout both go to onClick.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvComp, tvPayment, txemailid, tvcontact;
        ImageView imagView, menu_icon;
        Button getdetail;
        public RelativeLayout viewBackground;
        public RelativeLayout viewForeground;


        public ItemViewHolder(View itemView, final Context context) {
            super(itemView);
            tvComp = (TextView) itemView.findViewById(R.id.tvcompanyName);
            tvPayment = (TextView) itemView.findViewById(R.id.tvPaymentTotal);
            tvcontact = (TextView) itemView.findViewById(R.id.tvcontact);
            txemailid = (TextView) itemView.findViewById(R.id.txemailid);
            // The background and foreground layers are public, so code outside the adapter can
            // reach them by holder.
            viewBackground = (RelativeLayout) itemView.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) itemView.findViewById(R.id.view_foreground);
            imagView = (ImageView) itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
            viewForeground.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // The position passed on can be RecyclerView.NO_POSITION (-1) while an update is
            // pending. clickListener must already be set.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}

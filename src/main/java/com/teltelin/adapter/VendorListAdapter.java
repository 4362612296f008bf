/*
 * Feeds a RecyclerView with CustomerListModel entries, drawing each entry as either a section
 * header or a vendor row, chosen by its isSection flag. Vendor rows show company, total, an
 * optional contact and email, plus a round letter avatar coloured from the company's first
 * character. A tap on a row's foreground opens VendorDetail for that customer id, while a tap
 * elsewhere on the row goes to the click listener held in a static field. removeItem and
 * restoreItem edit the list and animate the change.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.teltelin.npro.VendorDetail;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VendorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so it is shared by every instance: the last setOnItemClickListener call wins for all
     * adapters, and ItemViewHolder.onClick throws if none has been set.
     */
    private static ClickListener clickListener;
    private String ImageUrl;
    /**
     * mcontext below holds a strong reference to the same context, so this weak reference is not
     * cleared while the adapter is reachable.
     */
    WeakReference<Context> mContextWeakReference;
    public static final int SECTION_VIEW = 0;
    public static final int CONTENT_VIEW = 1;
    /**
     * Each instance keeps the list passed to its constructor, and removeItem/restoreItem change
     * the caller's list.
     */
    public List<CustomerListModel> categoryList = new ArrayList<>();
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private Context mcontext;

    public VendorListAdapter(Context context, List<CustomerListModel> categories) {
        // it's better that list is passed when Adapter is created
        // just prepare the adapter data, don't perform any operation on that
        categoryList = categories;
        mContextWeakReference = new WeakReference<Context>(context);
        mcontext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = mContextWeakReference.get();

        if (viewType == SECTION_VIEW) {
            // Inflating with the parent and attachToRoot false gives the row the RecyclerView's
            // layout params without adding it to the parent, which RecyclerView does itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_title, parent, false);
            return new SectionHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vendor_list, parent, false);
        return new ItemViewHolder(view, mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // A header is just an entry with isSection set, so headers and vendor rows share one index
        // space in categoryList.
        if (categoryList.get(position).isSection) {
            return SECTION_VIEW;
        } else {
            return CONTENT_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int categoryIndex) {
        Context mContext = mContextWeakReference.get();
        // When the weak context has been cleared, the holder keeps showing whatever it last bound.
        if (mContext == null) {
            return;
        } else {
            int viewtype = getItemViewType(categoryIndex);
            if (viewtype == SECTION_VIEW) {
                SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) viewHolder;
                CustomerListModel categoryList1 = categoryList.get(categoryIndex);
                // bind data with views here
                sectionHeaderViewHolder.headerTitleTextview.setText(categoryList1.getCompanyname());

            } else {

                final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

                itemViewHolder.tvComp.setText(categoryList.get(categoryIndex).getCompanyname());
                // getTotal is shown as given, with no number formatting.
                itemViewHolder.tvPayment.setText(categoryList.get(categoryIndex).getTotal());

                // An empty contact name hides the view; a null one throws.
                if (!categoryList.get(categoryIndex).getContactname().isEmpty()) {
                    itemViewHolder.tvcontact.setVisibility(View.VISIBLE);
                    itemViewHolder.tvcontact.setText(categoryList.get(categoryIndex).getContactname());
                } else {
                    itemViewHolder.tvcontact.setVisibility(View.GONE);
                }
                itemViewHolder.txemailid.setText(categoryList.get(categoryIndex).getEmail());
                // This replaces the holder's own listener on viewForeground, so foreground taps
                // open VendorDetail instead of calling clickListener. The index is read from the
                // holder at click time.
                itemViewHolder.viewForeground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try{
                            // getAdapterPosition returns NO_POSITION (-1) if the row was removed
                            // before the tap is handled; get(-1) then throws and the catch only
                            // prints it. Only the customer id is passed to VendorDetail.
                            int position = itemViewHolder.getAdapterPosition();
                            String cusId=categoryList.get(position).getCustid();
                            String companyName=categoryList.get(position).getCompanyname();
                            mcontext.startActivity(new Intent(mcontext, VendorDetail.class)
                                    .putExtra("getCusId",cusId)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        }catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

                try {

                    // The avatar is the company name's first character on a round drawable,
                    // coloured by what ColorGenerator.MATERIAL returns for that character: "Acme"
                    // gives "A". An empty or null name throws, the catch prints it, and the
                    // recycled image keeps its previous drawable.
                    mDrawableBuilder = TextDrawable.builder().round();
                    char pos = categoryList.get(categoryIndex).getCompanyname().charAt(0);
                    TextDrawable drawable = mDrawableBuilder.build(String.valueOf(categoryList.get(categoryIndex).getCompanyname().charAt(0)), mColorGenerator.getColor(pos));
                    itemViewHolder.imagView.setImageDrawable(drawable);
                    itemViewHolder.imagView.setBackgroundColor(Color.TRANSPARENT);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind or view-type lookup is made.
        return categoryList == null ? 0 : categoryList.size();
    }

    public void setOnItemClickListener(ClickListener cl) {
        clickListener = cl;
    }

    /**
     * Removal and insertion use the adapter's own notify calls to animate, so the positions given
     * must be valid indices into this adapter's list.
     */
    public void removeItem(int position) {
        categoryList.remove(position);
        notifyItemRemoved(position);
    }

    public void restoreItem(CustomerListModel item, int position) {
        categoryList.add(position, item);
        notifyItemInserted(position);
    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {

    }

    /**
     * Registers itself on both the root view and viewForeground, passing the tapped position and
     * view to the static clickListener.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvComp;
        public TextView tvPayment;
        public TextView tvcontact;
        public TextView txemailid;
        public RelativeLayout viewBackground, viewForeground;
        ImageView menu_icon;
        Button getdetail;
        ImageView imagView;

        public ItemViewHolder(View view, Context context) {
            super(view);
            tvComp = (TextView) view.findViewById(R.id.tvcompanyName);
            tvPayment = (TextView) view.findViewById(R.id.tvPaymentTotal);
            tvcontact = (TextView) view.findViewById(R.id.tvcontact);
            txemailid = (TextView) view.findViewById(R.id.txemailid);
            viewBackground = (RelativeLayout) view.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) view.findViewById(R.id.view_foreground);
            imagView = (ImageView) view.findViewById(R.id.imageView);
            view.setOnClickListener(this);
            viewForeground.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition may be NO_POSITION (-1) while the row is being removed, and that
            // value is passed on unchanged.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public interface ClickListener {
        void onItemClick(int potision, View v);

        void onItemLongClick(int position, View v);

    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitleTextview;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitleTextview = (TextView) itemView.findViewById(R.id.headerTitleTextview);
        }
    }


}

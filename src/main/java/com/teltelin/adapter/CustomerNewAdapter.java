/*
 * Shows the same mix of section headers and customer rows as CustomerGetAdapter, but the list and
 * click listener here belong to each instance. The currency symbol and the number format settings
 * are static and are reloaded from default SharedPreferences by every constructor. Customer rows
 * show the total as the symbol followed by FormatList.numberformat applied with the stored format,
 * thoushand and place settings. Taps on the edit icon go to the listener's editimage method, and
 * all other row taps go to onItemClick. removeItem and restoreItem change the list in place and
 * notify only the affected position.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CustomerListModel;
import com.teltelin.npro.CheckInternetConnection;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomerNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Instance field, so each adapter keeps its own listener. The inner ItemViewHolder reaches it
     * through the enclosing instance.
     */
    private ClickListener clickListener;
    /**
     * Refers to the caller's list rather than a copy, so removeItem and restoreItem change the
     * caller's list too.
     */
    public List<CustomerListModel> categoryList = new ArrayList<>();
    private String ImageUrl;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private Context mcontext;
    WeakReference<Context> mContextWeakReference;
    public static final int SECTION_VIEW = 0;
    public static final int CONTENT_VIEW = 1;
    /**
     * Static, so building any instance reloads these values for all instances. Each stays null if
     * its preference key is missing.
     */
    static String place, strformat, symbol, thoushand;
    CheckInternetConnection checkInternetConnection;


    public CustomerNewAdapter(Context context, List<CustomerListModel> categoryList) {
        this.categoryList = categoryList;
        this.mContextWeakReference = new WeakReference<>(context);
        this.mcontext = context;
        checkInternetConnection = new CheckInternetConnection(context);
        // This must run before the first bind, because onBindViewHolder reads the static values it
        // sets.
        loadPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // This may be null if the context was collected. The item holder's constructor does not
        // read it.
        Context context = mContextWeakReference.get();

        if (viewType == SECTION_VIEW) {
            return new SectionHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header_title, viewGroup, false));
        }
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_cust_new, viewGroup, false), context);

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
        // When the context is gone, binding is skipped and the holder keeps the text it showed
        // before.
        if (context == null) {
            return;
        }
        if (getItemViewType(position) == SECTION_VIEW) {

            // This cast holds because onCreateViewHolder chose the holder type from the same
            // getItemViewType result.
            SectionHeaderViewHolder sectionViewHolder = (SectionHeaderViewHolder) viewHolder;


            CustomerListModel headerItem = categoryList.get(position);
            sectionViewHolder.headerTitleTextview.setText(headerItem.getCompanyname());


        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.tvComp.setText(categoryList.get(position).getCompanyname());
            // The total is turned into a string and formatted with the stored settings, then shown
            // after the symbol. If the currency preference is missing, symbol is null and the text
            // starts with "null ".
            itemViewHolder.tvPayment.setText(symbol + " " + FormatList.numberformat(String.valueOf(categoryList.get(position)
                            .getTotal()),
                    strformat,
                    thoushand,
                    place));
            // The contact name must be non-null, because isEmpty is called on it. An empty name
            // sets the contact line to GONE.
            if (!categoryList.get(position).getContactname().isEmpty()) {
                itemViewHolder.tvcontact.setVisibility(View.VISIBLE);
                itemViewHolder.tvcontact.setText(categoryList.get(position).getContactname());
            } else {
                itemViewHolder.tvcontact.setVisibility(View.GONE);
            }
            itemViewHolder.txemailid.setText(categoryList.get(position).getEmail());
            // A new round builder is made on every bind. An empty company name makes charAt(0)
            // throw. The catch logs the exception and leaves the previous badge in place.
            try {
                mDrawableBuilder = TextDrawable.builder()
                        .round();
                // The badge shows the first character of the company name, on the colour the
                // MATERIAL generator returns for that same character.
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
        // A null list gives zero rows instead of throwing.
        return (null != categoryList ? categoryList.size() : 0);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // Sets only this instance's listener. Other adapters keep their own.
        this.clickListener = clickListener;
    }

    /**
     * position must be a valid index, or List.remove throws IndexOutOfBoundsException. The
     * caller's list loses the item as well.
     */
    public void removeItem(int position) {
        categoryList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * position may range from 0 to the current size. Restoring an item at the index it was removed
     * from puts the list back in its earlier order.
     */
    public void restoreItem(CustomerListModel item, int position) {
        categoryList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {


    }

    /**
     * Reads the four display settings from the default SharedPreferences, with null as the default
     * for each. It writes static fields, so the values apply to every instance.
     */
    private void loadPreferences(Context context) {
        // Get android shared preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Load shared preferences values
        symbol = prefs.getString("currency", null);

        strformat = prefs.getString("format", null);
        thoushand = prefs.getString("thoushand", null);
        place = prefs.getString("place", null);
    }


    /**
     * editimage is called for taps on a row's edit icon, and onItemClick for every other tap on
     * the row.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);

        void editimage(int position, View v);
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
     * Inner (non-static) class, so onClick can use the enclosing adapter's instance listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvComp, tvPayment, txemailid, tvcontact;
        ImageView imagView, menu_icon, editimage;
        Button getdetail;
        public RelativeLayout viewBackground;
        public RelativeLayout viewForeground;


        public ItemViewHolder(View itemView, final Context context) {
            super(itemView);
            tvComp = (TextView) itemView.findViewById(R.id.tvcompanyName);
            tvPayment = (TextView) itemView.findViewById(R.id.tvPaymentTotal);
            tvcontact = (TextView) itemView.findViewById(R.id.tvcontact);
            txemailid = (TextView) itemView.findViewById(R.id.txemailid);
            viewBackground = (RelativeLayout) itemView.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) itemView.findViewById(R.id.view_foreground);
            // The row layout must contain views with ids editimage and view_foreground, because
            // click listeners are set on them without null checks.
            editimage = (ImageView) itemView.findViewById(R.id.editimage);
            imagView = (ImageView) itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
            editimage.setOnClickListener(this);
            viewForeground.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // Taps are sent on by view id: the edit icon goes to editimage, while the whole row
            // and the foreground layout go to onItemClick. Either call can receive
            // RecyclerView.NO_POSITION (-1) while an update is pending.
            if (v.getId() == R.id.editimage) {
                clickListener.editimage(getAdapterPosition(), v);
            } else {
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }


    }
}

/*
 * Lists ExpenseActivityModel entries in a RecyclerView, each row showing product code, selling
 * price, product name and an inventory value. onCreateViewHolder inflates row_expense_activity and
 * VersionViewHolder caches four text views plus the card. onBindViewHolder fills them per
 * position, hiding the code and name lines when they are null or empty. Unlike the estimate
 * adapters the click listener here is an instance field, though the item list is still a static
 * field replaced by each constructor call.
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
import com.teltelin.model.ExpenseActivityModel;
import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class ExpenseActivityAdapter extends  RecyclerView.Adapter<ExpenseActivityAdapter.VersionViewHolder>  {



    /**
     * Static: every instance shares this list, and each constructor call replaces it with the
     * caller's list.
     */
    public  static List<ExpenseActivityModel> categoryList = new ArrayList<>();
    private TextDrawable.IBuilder mDrawableBuilder;
    private String ImageUrl;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private Context context;

    /**
     * Stays null until a listener is set.
     */
    private ClickListener clickListener;

    public ExpenseActivityAdapter(Context context, ArrayList<ExpenseActivityModel> data) {
        this.categoryList=data;
        this.context = context;
    }
    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense_activity, parent, false);

        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {



        // A null or empty code hides the line with GONE; the text is only written when shown, and
        // visibility is set in every branch so a recycled row does not keep the previous row's
        // state.
        if(categoryList.get(position).getProductCode()!=null){

            if(!categoryList.get(position).getProductCode().isEmpty()){

                holder.txprocode.setText(categoryList.get(position).getProductCode());
                holder.txprocode.setVisibility(View.VISIBLE);
            }else{

                holder.txprocode.setVisibility(View.GONE);
            }
        }else{

            holder.txprocode.setVisibility(View.GONE);
        }

        // The price has no null or empty fallback and is shown as the model returns it.
        holder.txproprice.setText(categoryList.get(position).getSellingPrice());

        // Same rule as the code above: the name line is visible only for a non-null, non-empty
        // name.
        if(categoryList.get(position).getProductName()!=null){

            if(!categoryList.get(position).getProductName().isEmpty()){

                holder.txproname.setText(categoryList.get(position).getProductName());
                holder.txproname.setVisibility(View.VISIBLE);
            }else{

                holder.txproname.setVisibility(View.GONE);
            }
        }else{

            holder.txproname.setVisibility(View.GONE);
        }

        // The view looked up as expdate receives the model's inventory value.
        holder.txexpdate.setText(categoryList.get(position).getInventory());

    }
    @Override
    public int getItemCount() {
        // Reports zero rows if the constructor was handed a null list.
        return (null != categoryList ? categoryList.size() : 0);
    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {

    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // Stored per instance, so two adapters of this type can route clicks to different
        // listeners.
        this.clickListener = clickListener;
    }



    class VersionViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener
    {
        public TextView txprocess,txstatus,txproprice,txproname,txprocode,txexpdate;
        RelativeLayout imagView,menu_icon;
        CardView cardclick;

        Button getdetail;


        public VersionViewHolder(View convertView) {
            super(convertView);

            // Only these four text views and the card are looked up from row_expense_activity.
            txproprice = (TextView)convertView.findViewById(R.id.tvProduct_price);
            txproname = (TextView)convertView.findViewById(R.id.tvProduct_name);
            txprocode = (TextView)convertView.findViewById(R.id.tvProduct_code);
            txexpdate = (TextView)convertView.findViewById(R.id.expdate);
            cardclick = (CardView) convertView.findViewById(R.id.relclick);

            convertView.setOnClickListener(this);
            cardclick.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            // Relies on setOnItemClickListener having run before the first tap; the position is
            // the live adapter position, -1 if the row was just removed.
            clickListener.onItemClick(getAdapterPosition(), v);
        }


    }


    /**
     * Only onItemClick is invoked from the holder.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }





}

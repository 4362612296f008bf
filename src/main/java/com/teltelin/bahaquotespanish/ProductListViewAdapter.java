/*
 * Turns Product_model items into product rows and tracks a multi-selection of row positions. The
 * constructor loads the regular and bold Roboto fonts from assets once; getView applies them,
 * binds code, vendor, name, price, cost and stock, and paints selected positions gray.
 * toggleSelection, selectView and removeSelection change the selection map and call
 * notifyDataSetChanged so the list redraws with the new highlights, while getSelectedCount and
 * getSelectedIds report the current selection.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

@SuppressWarnings("ALL")
public class ProductListViewAdapter extends ArrayAdapter<Product_model> {
    Context context;
    NumberFormat format = NumberFormat.getInstance();
    String curname;
    /**
     * Maps a list position to true for each selected row; unselected positions are removed rather
     * than stored as false, so size() equals the selected count. Keys are positions, so if the
     * item list changes, selections stay on positions rather than following their products.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private Typeface tf,tf2;
    MyApp app = MyApp.getInstance();

    public ProductListViewAdapter(Context context, int resourceId, List<Product_model> items) {
        super(context, resourceId, items);
        this.context = context;
        // Both faces are created once here and shared by all rows, instead of reading the font
        // assets for each row.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Product_model rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated and searched; a recycled one returns its holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.product_list_row, null);
            holder = new ViewHolder();
            holder.txtProductcode = (TextView) convertView
                    .findViewById(R.id.tvProduct_code);
            holder.txtProductname = (TextView) convertView
                    .findViewById(R.id.tvProduct_name);

            holder.txtproductprice = (TextView) convertView
                    .findViewById(R.id.tvProduct_price);
            holder.vendorname = (TextView) convertView
                    .findViewById(R.id.vendorname);
            holder.txtcostPrice =(TextView) convertView
                    .findViewById(R.id.costPrice);
            holder.txtstock =(TextView) convertView
                    .findViewById(R.id.tvstock);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        // The code gets the bold face and name, price and cost the regular one; stock gets its
        // face only when it is shown.
        holder.txtProductcode.setTypeface(tf2);
        holder.txtProductname.setTypeface(tf);
        holder.txtproductprice.setTypeface(tf);
        holder.txtcostPrice.setTypeface(tf);
        holder.txtcostPrice.setTypeface(tf);


        holder.txtProductcode.setText(rowItem.getProductcode());

        // A blank vendor name takes the view out of the layout, and the other branch must set
        // VISIBLE again because the row may be recycled from one where it was hidden.
        if(rowItem.getVendorName().trim().isEmpty()){
            holder.vendorname.setVisibility(View.GONE);
            holder.vendorname.setText("");
        }else {
            holder.vendorname.setVisibility(View.VISIBLE);
            holder.vendorname.setText(" ("+rowItem.getVendorName()+")");
        }

        holder.txtProductname.setText(rowItem.getProductname());

        holder.txtproductprice. setSelected(true);
        holder.txtproductprice. requestFocus();

        holder.txtcostPrice. setSelected(true);
        holder.txtcostPrice. requestFocus();

        holder.txtproductprice.setText("Price: "+app.getCurrency()+" "+rowItem.getProductprice());
        holder.txtcostPrice.setText("Cost: "+app.getCurrency()+" "+rowItem.getCostPrice());

        try{
            // A null stock hides the stock view, so a recycled row does not keep showing the
            // previous product's stock.
            if(rowItem.getProStock()!=null){
                // An empty stock string is handled like null: the view is hidden instead of
                // showing a bare "Stock: " label.
                if(!rowItem.getProStock().isEmpty()){
                    holder.txtstock.setVisibility(View.VISIBLE);
                    holder.txtstock.setText("Stock: "+rowItem.getProStock());
                    holder.txtstock.setTypeface(tf);
                }else{
                    holder.txtstock.setVisibility(View.GONE);
                }
            }else{
                holder.txtstock.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }



        // Unselected rows are always reset to white, so a recycled row never keeps an old
        // highlight.
        if (!(mSelectedItemsIds.get(position))){
            convertView.setBackgroundColor(Color.WHITE);
        }
        else
        {
            convertView.setBackgroundColor(Color.GRAY);
        }


        return convertView;
    }
    /**
     * Flips one position: calling it twice on 3 first stores 3 as selected (count 1), then deletes
     * it (count 0), with a redraw each time.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Remove selection after unchecked
    public void removeSelection() {
        // A new empty map drops all selections at once; a map obtained earlier from getSelectedIds
        // is not cleared and keeps its old entries.
        mSelectedItemsIds = new SparseBooleanArray();

        notifyDataSetChanged();
    }
    // Item checked on selection
    public void selectView(int position, boolean value) {

        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

            notifyDataSetChanged();
    }
    // Get number of selected item
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }
    // Get total selected item
    public SparseBooleanArray getSelectedIds() {
        // Returns the adapter's own map, not a copy, so changes made through it show up as
        // highlights on the next redraw.
        return mSelectedItemsIds;
    }
    /**
     * Caches the six text views of one row so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView txtProductcode, txtProductname,txtproductprice,vendorname,txtcostPrice,txtstock;

    }
}

/*
 * Binds User_model records to rows showing user name, type, mail, date and a commission label, and
 * reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class UserListViewAdapter extends ArrayAdapter<User_model> {
    Context context;
    public UserListViewAdapter(Context context, int resourceId,
            List<User_model> items) {
        // The items go to the base ArrayAdapter, so getCount and getItem work from that list.
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtusername;
        TextView txtusertype;
        TextView txtremaingdays;
        TextView txtuserdate;
        TextView txtusermail;
        TextView txtuserexpdate;
        ImageView imageView1;
        RelativeLayout relview;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // getItem returns the record at this position from the base list; it must not be null for
        // the text calls below.
        User_model rowItem = getItem(position);
 
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views are looked up only for a new row; a recycled row gets its holder back from the tag
        // set below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.user_list_row_new, null);
            holder = new ViewHolder();
            holder.txtusername = (TextView) convertView
                    .findViewById(R.id.tvUsername);
            holder.txtusertype = (TextView) convertView
                    .findViewById(R.id.tvUsertype);
            holder.txtuserdate = (TextView) convertView
                    .findViewById(R.id.tvUserdate);
            holder.txtusermail = (TextView) convertView
                    .findViewById(R.id.tvUsermail);
            holder.txtuserexpdate = (TextView) convertView
                .findViewById(R.id.commission);
            holder.relview = (RelativeLayout) convertView
                    .findViewById(R.id.relview);
            holder.imageView1 = (ImageView) convertView
                    .findViewById(R.id.imageView1);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // Every view is made visible again because a recycled row may still carry a hidden state
        // from its earlier item.
        holder.relview.setVisibility(View.VISIBLE);
        holder.imageView1.setVisibility(View.VISIBLE);
        holder.txtusername.setVisibility(View.VISIBLE);
        holder.txtusertype.setVisibility(View.VISIBLE);
        holder.txtusermail.setVisibility(View.VISIBLE);
        holder.txtuserdate.setVisibility(View.VISIBLE);
        holder.txtuserexpdate.setVisibility(View.VISIBLE);
        holder.txtusername.setText(rowItem.getUsername());
        holder.txtusertype.setText(rowItem.getTypename());
        holder.txtusermail.setText(rowItem.getUsermail());
        holder.txtuserdate.setText(rowItem.getUserdate());
        // The commission label uses getUserexpdate. A value such as 5 shows as "Commission: 5 %"
        // in red, and null hides the label.
        if (rowItem.getUserexpdate() != null){
            holder.txtuserexpdate.setVisibility(View.VISIBLE);
            holder.txtuserexpdate.setText("Commission: " + rowItem.getUserexpdate() + " %");
            holder.txtuserexpdate.setTextColor(Color.RED);
        }else{
            holder.txtuserexpdate.setVisibility(View.GONE);
        }
        return convertView;
    }
}

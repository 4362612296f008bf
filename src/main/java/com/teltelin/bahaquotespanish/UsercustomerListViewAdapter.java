/*
 * Turns a list of usercustomer_model items into rows showing company name, company mail and user
 * name. getView inflates usercustomer_list_row only when no recycled view is passed in, and stores
 * the row's three text views in a ViewHolder set as its tag. On reuse it reads them back from the
 * tag, so only the texts change per row.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Keeps the context so that getView can fetch the layout inflater.
 */
public class UsercustomerListViewAdapter extends ArrayAdapter<usercustomer_model> {
    Context context;
    public UsercustomerListViewAdapter(Context context, int resourceId,
                                       List<usercustomer_model> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtcompanyname;
        TextView txtcompanymail;
        TextView txtusername;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        usercustomer_model rowItem = getItem(position);
        // The inflater is fetched on every call, even when a recycled row means it is not used.
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflating with a null parent means the root's XML layout attributes are not applied
            // against the list.
            convertView = mInflater.inflate(R.layout.usercustomer_list_row, null);
            holder = new ViewHolder();
            holder.txtcompanyname = (TextView) convertView.findViewById(R.id.tvCompanyname);
            holder.txtcompanymail = (TextView) convertView.findViewById(R.id.tvCompanymail);
            holder.txtusername = (TextView) convertView.findViewById(R.id.tvusername);
            convertView.setTag(holder);
        } else {
            // Recycled rows were tagged in the branch above, so their tag already holds the three
            // looked-up views.
            holder = (ViewHolder) convertView.getTag();
        }

        // All three texts are set on every call, so a reused row never keeps text from its earlier
        // item.
        holder.txtcompanyname.setText(rowItem.getCompanyname());
        holder.txtcompanymail.setText(rowItem.getCompanymail());
        holder.txtusername.setText(rowItem.getUsername());

        return convertView;
    }
}

/*
 * Shows a list of company records as rows, each filled with name, email, the cgtin value and
 * creation date. The adapter keeps its own list in mitems and both sizes and fills rows from it
 * rather than from ArrayAdapter's storage, which the constructor leaves empty. It also offers a
 * connectivity check and a message dialog with Continue and Cancel buttons.
 */
package com.teltelin.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CompanyListModel;

import java.util.List;

public class CompanyListAdapter extends ArrayAdapter<CompanyListModel> {
    /**
     * Backing rows for the list; must be non-null, since getCount calls size on it.
     */
    public List<CompanyListModel> mitems;
    Context context;
    CompanyListModel rowItem = null;
    int chkpos;
    App_Url appurl = App_Url.getInstance();
    ProgressDialog proDialog;

    public CompanyListAdapter(Context context, int resourceId, List<CompanyListModel> cmt) {
        super(context, resourceId);
        mitems = cmt;
        this.context = context;
    }


    @Override
    public CompanyListModel getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int positon) {

        return 0;
    }

    @Override
    public int getCount() {
        // The row count comes from mitems, so adding or removing entries there changes how many
        // rows the list asks for.
        return mitems.size();
    }

    /* private view holder class */
    private class ViewHolder {
        TextView compName;
        TextView compemmail;
        TextView cgtin;
        TextView addon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is never reused, so each bound row
        // gets fresh views and a fresh holder.
        convertView = mInflater.inflate(R.layout.row_comp_list, null);
        holder = new ViewHolder();
        holder.compName = (TextView) convertView.findViewById(R.id.compName);
        holder.compemmail = (TextView) convertView.findViewById(R.id.compemmail);
        holder.cgtin = (TextView) convertView.findViewById(R.id.cgtin);
        holder.addon = (TextView) convertView.findViewById(R.id.addon);

        convertView.setTag(holder);
        holder.compName.setTag(position);

        // Each field is read from mitems at the given position; getItem is not used for display.
        holder.compName.setText(mitems.get(position).getCompanyName());
        holder.compemmail.setText(mitems.get(position).getCompanyEmail());
        holder.cgtin.setText(mitems.get(position).getCgstin());
        holder.addon.setText(mitems.get(position).getCreateDate());

        return convertView;
    }

    public boolean isOnline() {
        ConnectivityManager cm = null;
        cm = (ConnectivityManager) this.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true only when an active network exists and reports both available and
        // connected; no active network, or either check failing, gives false.
        if (cm.getActiveNetworkInfo() != null) {
            if (cm.getActiveNetworkInfo().isAvailable()) {
                if (cm.getActiveNetworkInfo().isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void refreshList(String str) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only Cancel is handled and dismisses explicitly; a Continue press falls through
                // the switch with no action of its own.
                switch (which) {

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(str).setPositiveButton("Continue", dialogClickListener).setNegativeButton("Cancel", dialogClickListener).show();
    }


}

/*
 * Shows GST tax entries in a ListView-style list, one row per GSTTaxModel with its name, intra tax
 * rate and inter tax rate. The entries are kept in mitems, and getCount and getView read that list
 * directly instead of the storage ArrayAdapter offers, which stays empty because the superclass
 * gets no list. isOnline reports whether an active, connected network exists, and refreshList
 * shows a two-button dialog with a given message.
 */
package com.teltelin.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.Flower;
import com.teltelin.model.GSTTaxModel;

import java.util.List;

public class GSTTaxAdapter extends ArrayAdapter<Flower> {

    App_Url appurl = App_Url.getInstance();

    /**
     * The real data source; it is the caller's list, so changes to it show after the next redraw.
     */
    public List<GSTTaxModel> mitems;

    Context context;
    Flower rowItem = null;
    ProgressDialog proDialog;
    int chkpos;


    public GSTTaxAdapter(Context applicationContext, int id, List<GSTTaxModel> lstdata) {
        // Only the context and resource id go to ArrayAdapter, so its own item storage is empty
        // and the counts come from mitems.
        super(applicationContext, id);
        mitems = lstdata;
        this.context = applicationContext;
    }


    @Override
    public int getCount() {
        // Row count equals the size of mitems; a null list here would throw.
        return mitems.size();
    }

    @Override
    public Flower getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row and holder are built on every call; the holder is stored as the row's tag and
        // the position as the name view's tag.
        View rowView = mInflater.inflate(R.layout.row_gsttax, null);

        GSTTaxAdapter.ViewHolder holder = new GSTTaxAdapter.ViewHolder();

        holder.txvtaxname = (TextView) rowView.findViewById(R.id.txvtaxname);
        holder.txv_intertax = (TextView) rowView.findViewById(R.id.txv_intertax);
        holder.txv_intratax = (TextView) rowView.findViewById(R.id.txv_intratax);

        rowView.setTag(holder);
        holder.txvtaxname.setTag(position);
        // Values come straight from mitems by position.
        holder.txvtaxname.setText(mitems.get(position).getGstName());
        holder.txv_intratax.setText(mitems.get(position).getIntraTaxRate());
        holder.txv_intertax.setText(mitems.get(position).getInterTaxRate());


        return rowView;
    }

    public boolean isOnline() {

        // The ConnectivityManager is fetched through the application context.
        Context context1 = this.context.getApplicationContext();
        Context context = this.context;

        ConnectivityManager cm =
                (ConnectivityManager) context1.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // True only when an active network exists and reports both available and connected; with
        // no active network getActiveNetworkInfo returns null and the result is false.
        return netInfo != null && netInfo.isAvailable() &&
                netInfo.isConnected();
    }

    public void refreshList(String msg) {
        // One listener serves both buttons and tells them apart by the which code; Cancel
        // dismisses explicitly.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };


        // Uses the adapter's stored context, which must be able to show a dialog window.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(msg)
                .setPositiveButton("Continue", listener)
                .setNegativeButton("Cancel", listener)
                .show();
    }

    private class ViewHolder {

        TextView txvtaxname, txv_intratax, txv_intertax;
    }
}

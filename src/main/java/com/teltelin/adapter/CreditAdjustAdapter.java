/*
 * Shows invoices available for credit adjustment, one row each with invoice number, formatted
 * grand total and balance, both prefixed with the app currency. The constructor reads
 * number-format settings from default shared preferences before any row is drawn, and getView
 * passes them to FormatList.numberformat for the total. Rows are recycled through a holder stored
 * in the view tag.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CreditNoteAdjustModel;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CreditAdjustAdapter extends ArrayAdapter<CreditNoteAdjustModel> {

    /**
     * Static, so every instance shares these settings and each new adapter overwrites them with
     * the current preference values.
     */
    static String strformat, thoushand, place;
    public ArrayList<CreditNoteAdjustModel> MyArrayList;
    Context context;
    MyApp app = MyApp.getInstance();
    String curname;
    NumberFormat format = NumberFormat.getInstance();

    public CreditAdjustAdapter(Context context, int textViewResourceId,
                               ArrayList<CreditNoteAdjustModel> list) {
        // The list is handed to ArrayAdapter, so getItem(position) in getView reads from the same
        // list as MyArrayList.
        super(context, textViewResourceId, list);
        this.context = context;
        this.MyArrayList = list;
        loadPreferences(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        final CreditNoteAdjustModel rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views are looked up only when a row is first inflated; a recycled convertView reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.row_credit_adjust, null);
            holder.txtProductcode = (TextView) convertView.findViewById(R.id.tvProduct_code);
            holder.txtproductprice = (TextView) convertView.findViewById(R.id.tvProduct_price);
            holder.txtproductstock = (TextView) convertView.findViewById(R.id.tvstock);
            holder.edstock = (EditText) convertView.findViewById(R.id.edstock);
            // Set only at first inflation, so a recycled row keeps the position it was created
            // for.
            holder.edstock.setTag(position);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtProductcode.setText(rowItem.getInvoiceNo());
        holder.txtproductprice.setText(context.getResources().getString(R.string.total) + " " + app.getCurrency() + " " + FormatList.numberformat(String.valueOf(rowItem.getGrandTotal()), strformat, thoushand, place));
        // The balance is shown as returned by the model, without the number formatting applied to
        // the total.
        holder.txtproductstock.setText(context.getResources().getString(R.string.balance) + " " + app.getCurrency() + " " + rowItem.getBalance());

        return convertView;
    }

    /**
     * this class contains all views for one row.
     */
    private class ViewHolder {
        TextView txtProductcode;
        TextView txtproductprice;
        TextView txtproductstock;
        public EditText edstock;
    }

    private void loadPreferences(Context context) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // Each setting is null when its key has not been saved.
        strformat = settings.getString("format", null);
        thoushand = settings.getString("thoushand", null);
        place = settings.getString("place", null);

    }
}

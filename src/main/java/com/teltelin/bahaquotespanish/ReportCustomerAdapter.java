/*
 * Shows each CustomerReportModel as a list row with the company name and, when an amount is
 * present, the currency and the amount to two decimals. getView reuses recycled row views through
 * a ViewHolder kept in the view's tag, so each row's text views are looked up only once, when the
 * row is inflated.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class ReportCustomerAdapter extends ArrayAdapter<CustomerReportModel> {
    Context context;


    NumberFormat format = NumberFormat.getInstance();

    MyApp app = MyApp.getInstance();


    public ReportCustomerAdapter(Context context, int resourceId, List<CustomerReportModel> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtordertotal;
        TextView txtordercompany;


    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        CustomerReportModel productRowItem = getItem(position);


        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.customer_report_row, null);
            holder = new ViewHolder();

            holder.txtordertotal = (TextView) convertView
                    .findViewById(R.id.tvordertotal);


            holder.txtordercompany = (TextView) convertView.findViewById(R.id.ordercompany);


            // The holder is stored in the tag so that a reused view can skip findViewById.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        if (productRowItem.getCustomerAmount() != null ) {
            // For example "3.5" with currency "$" shows "$ 3.50". A value that is not a number
            // throws NumberFormatException, and the default locale may use a comma as the decimal
            // separator.
            String finalValue = String.format("%.2f", Float.valueOf(productRowItem.getCustomerAmount()));
            holder.txtordertotal.setVisibility(View.VISIBLE);
            holder.txtordertotal.setText(productRowItem.getOrderCurrency() +" "+finalValue);
            holder.txtordercompany.setText(productRowItem.getCustomerName());
        }
        else {
            // GONE is set again here because a recycled view may still show an amount from an
            // earlier row.
            holder.txtordertotal.setVisibility(View.GONE);
            holder.txtordercompany.setText(productRowItem.getCustomerName());
        }


        return convertView;
    }
}

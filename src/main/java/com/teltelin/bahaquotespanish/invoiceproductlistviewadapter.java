package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for invoice product rows; like the purchase-order adapter, with the line's tax rate.
 */
public class invoiceproductlistviewadapter extends ArrayAdapter<invoice_product_model> {

    Context context;
    MyApp app;

    public invoiceproductlistviewadapter(Context context, int rowResourceId,
                                         List<invoice_product_model> items) {
        super(context, rowResourceId, items);
        this.context = context;
        app = MyApp.getInstance();
    }

    private class ViewHolder {
        TextView txtproductcode;
        TextView txtproductname;
        TextView txtproductprice;
        TextView txtproductqty;
        TextView txtproducttaxname;
        TextView txtproducttax;
        TextView txtproductgrandtotal;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        invoice_product_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.invoice_product_row, null);
            holder = new ViewHolder();

            holder.txtproductcode = (TextView) convertView.findViewById(R.id.tvQuoteproductcodeNo);
            holder.txtproductname = (TextView) convertView.findViewById(R.id.tvQuoteproductName);
            holder.txtproductprice = (TextView) convertView.findViewById(R.id.tvQuoteproductprice);
            holder.txtproductqty = (TextView) convertView.findViewById(R.id.tvproduuctquantity);
            holder.txtproducttaxname = (TextView) convertView.findViewById(R.id.tvproduucttaxname);
            holder.txtproducttax = (TextView) convertView.findViewById(R.id.tvproduucttax);
            holder.txtproductgrandtotal = (TextView) convertView.findViewById(R.id.tvQuoteproductTotal);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtproductcode.setText(rowItem.getProductcode());
        if (rowItem.getProductcode().equals("Service")) {
            holder.txtproductcode.setText(context.getResources().getString(R.string.Service));
        } else if (rowItem.getProductcode().equals("Time")) {
            holder.txtproductcode.setText(context.getResources().getString(R.string.Time));
        }
        holder.txtproductname.setText(rowItem.getProductname());
        holder.txtproductprice.setText(rowItem.getProductprice().replace(".", rowItem.getProductformat()));
        holder.txtproductqty.setText(rowItem.getProductqty().replace(".", rowItem.getProductformat()));

        // A rate of zero or none shows no tax line.
        if (!rowItem.getProducttax().equals("0") && !rowItem.getProducttax().equals("0.00") && !rowItem.getProducttax().equals("")) {
            holder.txtproducttaxname.setText(context.getResources().getString(R.string.TaxRate));
            holder.txtproducttax.setText(FormatEdit.numberformat(rowItem.getProducttax(), rowItem.getProductformat(), rowItem.getProductplace()) + "%");
        } else {
            holder.txtproducttaxname.setText("");
            holder.txtproducttax.setText("");
        }

        holder.txtproductgrandtotal.setText(app.getCurrency() + " "
                + FormatList.numberformat(rowItem.getProductgrandtotal(), rowItem.getProductformat(), rowItem.getProductthou(), rowItem.getProductplace()));

        return convertView;
    }
}

/*
 * Draws quote_product_model items into qoute_product_row views for an Android list. Each getView
 * call reuses a recycled row when one is given, finds its six TextViews once through a ViewHolder
 * kept in the view's tag, and overwrites every text so nothing from an earlier item stays behind.
 * Price and quantity get the item's decimal separator, the code is localized for two fixed values,
 * and the total is prefixed by the currency read from the MyApp singleton.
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

public class quoteproductlistviewadapter extends ArrayAdapter<quote_product_model> {

    Context context;
    NumberFormat format = NumberFormat.getInstance();
    MyApp app;

    public quoteproductlistviewadapter(Context context, int rowResourceId,
                                       List<quote_product_model> items) {
        super(context, rowResourceId, items);
        this.context = context;
        app = MyApp.getInstance();
    }


    /**
     * Caches the row's TextViews so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class ViewHolder {
        TextView txtproductcode;
        TextView txtproductname;
        TextView txtproductprice;
        TextView txtproductqty;
        TextView txtproductoptional;
        TextView txtproductgrandtotal;
    }

    /**
     * Inflates qoute_product_row itself, so the rowResourceId passed to the constructor has no
     * effect here. A convertView without a ViewHolder tag from this adapter would fail the cast in
     * the else branch.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        quote_product_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.qoute_product_row, null);
            holder = new ViewHolder();

            holder.txtproductcode = (TextView) convertView
                    .findViewById(R.id.tvQuoteproductcodeNo);
            holder.txtproductname = (TextView) convertView
                    .findViewById(R.id.tvQuoteproductName);
            holder.txtproductprice = (TextView) convertView
                    .findViewById(R.id.tvQuoteproductprice);
            holder.txtproductqty = (TextView) convertView
                    .findViewById(R.id.tvproduuctquantity);
            holder.txtproductoptional = (TextView) convertView
                    .findViewById(R.id.tvproduuctoptional);
            holder.txtproductgrandtotal = (TextView) convertView
                    .findViewById(R.id.tvQuoteproductTotal);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The codes "Service" and "Time" are replaced by localized resource strings, and any other
        // code is shown exactly as stored.
        holder.txtproductcode.setText(rowItem.getProductcode());
        if (rowItem.getProductcode().equals("Service")) {
            holder.txtproductcode.setText(context.getResources().getString(R.string.Service));
        }
        else if (rowItem.getProductcode().equals("Time")) {
            holder.txtproductcode.setText(context.getResources().getString(R.string.Time));
        }
        holder.txtproductname.setText(rowItem.getProductname());
        holder.txtproductprice.setText(rowItem.getProductprice().replace(".", rowItem.getProductformat()));
        holder.txtproductqty.setText(rowItem.getProductqty().replace(".", rowItem.getProductformat()));
        // Only "1" sets the marker; any other value clears it, so a recycled row does not keep
        // "(Optional)" from an earlier item.
        if (rowItem.getProductisoptional().equals("1"))
            holder.txtproductoptional.setText("(Optional)");
        else
            holder.txtproductoptional.setText("");
        // The total reads as the currency, a space, and then FormatList.numberformat's result for
        // the stored total with the item's separator, productthou and productplace values.
        holder.txtproductgrandtotal.setText(app.getCurrency() + " "
                + FormatList.numberformat(rowItem.getProductgrandtotal(), rowItem.getProductformat(), rowItem.getProductthou(), rowItem.getProductplace()));

        return convertView;
    }
}

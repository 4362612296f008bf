/*
 * Fills a ListView with invoice line items, one invoice_list_row_new row per item showing code,
 * name, unit price, quantity, an optional discount line and the line total. getView inflates a row
 * only when no recycled view is passed in, and it keeps the row's TextViews in a ViewHolder stored
 * as the view's tag so later calls reuse them. Numbers are formatted with the item's own format,
 * thousands and decimal-place settings, and the total is prefixed with the currency held by MyApp.
 */
package com.teltelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.FormatEdit;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.invoice_row_model;

import java.text.NumberFormat;
import java.util.List;

public class Invoice_ListAdapter extends ArrayAdapter<invoice_row_model> {
    Context context;
    NumberFormat format = NumberFormat.getInstance();
    MyApp app=MyApp.getInstance();
    public Invoice_ListAdapter(Context context, int resource, List<invoice_row_model> objects) {
        super(context, resource, objects);
        this.context= context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        invoice_row_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no row is available for reuse, so one is inflated and its views
        // are looked up once; otherwise the holder is read back from the tag set below.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.invoice_list_row_new, null);
            viewHolder = new ViewHolder();

            viewHolder.txtproductcode = (TextView) convertView.findViewById(R.id.tvQuoteproductcodeNo);
            viewHolder.txtproductname = (TextView) convertView.findViewById(R.id.tvQuoteproductName);
            viewHolder.txtproductprice = (TextView) convertView.findViewById(R.id.tvQuoteproductprice);
             viewHolder.txtproductqty = (TextView) convertView.findViewById(R.id.tvproduuctquantity);
            viewHolder.txtproducttaxname = (TextView) convertView.findViewById(R.id.tvproduucttaxname);
            viewHolder.txtproducttax = (TextView) convertView.findViewById(R.id.tvproduucttax);
            viewHolder.txtproductgrandtotal = (TextView) convertView.findViewById(R.id.tvQuoteproductTotal);
            viewHolder.txtcessrateamt= (TextView) convertView.findViewById(R.id.txcessrateamt);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // The raw product code is written first and then replaced by a localized label when it is
        // exactly "Service" or "Time"; the code must be non-null for these equals checks.
        viewHolder.txtproductcode.setText( rowItem.getProductcode());
        if(rowItem.getProductcode().equals("Service")){
            viewHolder.txtproductcode.setText(context.getResources().getString(R.string.Service));
        }  else if(rowItem.getProductcode().equals("Time")){
            viewHolder.txtproductcode.setText(context.getResources().getString(R.string.Time));
        }

        viewHolder.txtproductname.setText( rowItem.getProductname());
        // The price goes through FormatEdit with format and place only, while the quantity,
        // discount and total below use FormatList, which also takes the thousands setting.
        viewHolder.txtproductprice.setText( FormatEdit.numberformat(rowItem.getProductprice(),rowItem.getProductformat(),rowItem.getProductplace()));

        // The quantity is turned into text and parsed as a float, so it must be numeric; its float
        // string is passed on, so a quantity of 3 reaches the formatter as "3.0" and is shown
        // after " x ".
        float a= Float.parseFloat(String.valueOf(rowItem.getProductqty()));
        viewHolder.txtproductqty.setText(String.valueOf(" x "+FormatList.numberformat(String.valueOf(a),rowItem.getProductformat(),rowItem.getProductthou(),rowItem.getProductplace())));

        // The protaxname value is shown under the Discount12 label and run through the number
        // formatter; null or empty hides the line. Setting visibility in both cases keeps recycled
        // rows from showing a previous item's discount.
        if(rowItem.getProtaxname()!=null){
            if (!rowItem.getProtaxname().equals("")) {
                viewHolder.txtproducttaxname.setText(context.getResources().getString(R.string.Discount12)+": "+FormatList.numberformat(rowItem.getProtaxname(),rowItem.getProductformat(),rowItem.getProductthou(),rowItem.getProductplace()));
                viewHolder.txtproducttaxname.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtproducttaxname.setVisibility(View.GONE);
            }
        }
        else{
            viewHolder.txtproducttaxname.setVisibility(View.GONE);
        }


        // The currency comes from the app-wide MyApp setting, not from the row, so every line
        // shows the same currency.
        viewHolder.txtproductgrandtotal.setText(app.getCurrency() +" "+ FormatList.numberformat(rowItem.getProductgrandtotal(),rowItem.getProductformat(),rowItem.getProductthou(),rowItem.getProductplace()));

        return convertView;
    }

    private class ViewHolder {
        TextView txtproductcode,txtcessrateamt;
        TextView txtproductname;
        TextView txtproductprice;
        TextView txtproductqty;
        TextView txtproducttaxname;
        TextView txtproducttax;
        TextView txtproductgrandtotal ;

    }
}

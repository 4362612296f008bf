/*
 * Turns Invoice_model rows into invoice_list_row views, each marked as overdue. getView inflates a
 * row only when there is no view to recycle and caches the seven text views in a ViewHolder stored
 * as the view's tag. It then fills in the order number, name, currency and total, and company. The
 * order and due dates are formatted through FormatList using the row's own date format. Unlike
 * OutboxListAdapter, it keeps no selection state and always uses the same layout.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class OverdueListViewAdapter extends ArrayAdapter<Invoice_model> {

     Context context;
     NumberFormat format = NumberFormat.getInstance();
     MyApp app = MyApp.getInstance();

     public OverdueListViewAdapter(Context context,  int resource, List<Invoice_model> objects) {

          super(context, resource, objects);
          this.context=context;

     }

     @Override
     public View getView(final int position, View convertView, ViewGroup parent) {
          final Invoice_model rowItem = getItem(position);
          LayoutInflater mInflater = (LayoutInflater)
                  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          ViewHolder holder = null;
          // A recycled view reuses its tagged holder, so the ids are looked up only once per
          // inflated row.
          if (convertView == null) {

                  convertView = mInflater.inflate(R.layout.invoice_list_row, null);

               holder = new ViewHolder();
               holder.txtorderno = (TextView) convertView.findViewById(R.id.tvorderNo);
               holder.txtordername = (TextView) convertView.findViewById(R.id.tvorderName);
               holder.txtordertotal = (TextView) convertView.findViewById(R.id.tvordertotal);
               holder.txtorderstatus = (TextView) convertView.findViewById(R.id.orderpending);
               holder.txtorderdate = (TextView) convertView.findViewById(R.id.tvorderDate);
               holder.txtordercompany = (TextView) convertView.findViewById(R.id.ordercompany);
               holder.txtorderduedate = (TextView) convertView.findViewById(R.id.duedate);
               convertView.setTag(holder);
          } else {
               holder = (ViewHolder) convertView.getTag();
          }

          holder.txtorderno.setText(rowItem.getOrderno());
          holder.txtordername.setText(rowItem.getOrdername());
          // Joins currency and total with one space; for example, currency "X" and total "10" show
          // as "X 10".
          holder.txtordertotal.setText(rowItem.getOrdercurrency()+" "+rowItem.getOrdertotal());
          holder.txtorderstatus.setText(rowItem.getOrderstatus());
          // Every row gets the overdue label and the overdue rounded background, whatever status
          // code it holds. The drawable set two lines below replaces the red background colour.
          holder.txtorderstatus.setText(context.getResources().getString(R.string.overdue));
          holder.txtorderstatus.setBackgroundColor(Color.RED);
          holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_overdue));

          holder.txtordercompany.setText(rowItem.getOrdercompany());

          // Both dates go through FormatList.dateformat with the same per-row format, so the two
          // columns are always formatted alike.
          holder.txtorderdate.setText(FormatList.dateformat(rowItem.getOrderdateformat(),rowItem.getOrderdate()));
          holder.txtorderduedate.setText(FormatList.dateformat(rowItem.getOrderdateformat(),rowItem.getOrderduedate()));



          return convertView;

     }

     /**
      * Holds the seven text views found once per inflated row, so later calls for a recycled view
      * skip findViewById.
      */
     private class ViewHolder {
          TextView txtorderno;
          TextView txtordername;
          TextView txtordertotal;
          TextView txtorderstatus;
          TextView txtorderdate;
          TextView txtordercompany;
          TextView txtorderduedate;
     }

}

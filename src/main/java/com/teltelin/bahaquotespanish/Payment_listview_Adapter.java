/*
 * Turns each Payment_model into a payment_list_row view for the payment list. getView inflates a
 * row only when no recycled view is passed in. It caches the row's five text views in a ViewHolder
 * stored as the view's tag, so recycled rows skip the lookups. Total and received amounts are
 * shown with the item's currency and a space in front, while the view held as txtbalance shows the
 * payment date, formatted with the item's date format.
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

public class Payment_listview_Adapter extends ArrayAdapter<Payment_model> {
NumberFormat format=NumberFormat.getInstance();
	
	Context context;
	MyApp app=MyApp.getInstance();
	 
    public Payment_listview_Adapter(Context context, int resourceId,
                                List<Payment_model> items) {
        super(context, resourceId, items);
        this.context = context;
    }
 
    
    private class ViewHolder {
        TextView txtorderno,txtcompanyname,txttotal,txtrecieved,txtbalance;
       
    }
 
   
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Payment_model item=getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // The row is inflated with a null parent, so it takes no layout params from the
            // ListView.
            convertView = mInflater.inflate(R.layout.payment_list_row, null);
            holder = new ViewHolder(); 
           holder.txtorderno = (TextView) convertView.findViewById(R.id.tvorderNo);
         holder.txtcompanyname=(TextView) convertView.findViewById(R.id.tvcompanyName);
         holder.txttotal=(TextView) convertView.findViewById(R.id.tvPaymentTotal);
         holder.txtrecieved=(TextView) convertView.findViewById(R.id.tvrecieved);
         holder.txtbalance=(TextView) convertView.findViewById(R.id.tvbalance);
          
           
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.txtorderno.setText(item.getOrderno());
		holder.txtcompanyname.setText(item.getCompanyname());
		
		// The amounts arrive already formatted from Payment_List. A null currency prints as "null"
		// before the amount.
		holder.txttotal.setText(item.getPaymentcurrency()+" "+item.getTotal());
		holder.txtrecieved.setText(item.getPaymentcurrency()+" "+item.getRecieved());
		holder.txtbalance.setText(FormatList.dateformat(item.getPaymentdateformat(),item.getPaymentdate()));
		
		
		
		return convertView;
    }
}

package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Binds Paymentcustomer_model items to paymentcustomer_list_row views: the company name and its
 * amount after the app's currency.
 */
public class PaymentCust_listview_Adapter extends ArrayAdapter<Paymentcustomer_model> {

	Context context;
	MyApp app = MyApp.getInstance();

	public PaymentCust_listview_Adapter(Context context, int resourceId,
										List<Paymentcustomer_model> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	private class ViewHolder {
		TextView txtcompanyname, txttotal;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Paymentcustomer_model item = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.paymentcustomer_list_row, null);
			holder = new ViewHolder();
			holder.txtcompanyname = (TextView) convertView.findViewById(R.id.tvcompanyName);
			holder.txttotal = (TextView) convertView.findViewById(R.id.tvPaymentTotal);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		holder.txtcompanyname.setText(item.getCompanyname());
		holder.txttotal.setText(app.getCurrency() + " " + item.getTotal());
		return convertView;
	}
}

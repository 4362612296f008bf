package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter for the purchase order tabs: each row shows the PO number, the vendor, the
 * currency-prefixed total, the order date and the delivery date.
 */
public class POProlistviewAdapter extends ArrayAdapter<PO_model> {

	Activity context;
	int resourceId;

	public POProlistviewAdapter(Activity context, int resourceId,
			List<PO_model> items) {
		super(context, resourceId, items);
		this.context = context;
		this.resourceId = resourceId;
	}

	private class ViewHolder {
		TextView txtorderno, txtordercompany, txtordertotal, txtorderdate,
				txtorderduedate;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		PO_model rowItem = getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(resourceId, null);
			holder = new ViewHolder();
			holder.txtorderno = (TextView) convertView.findViewById(R.id.tvorderNo);
			holder.txtordercompany = (TextView) convertView.findViewById(R.id.ordercompany);
			holder.txtordertotal = (TextView) convertView.findViewById(R.id.tvordertotal);
			holder.txtorderdate = (TextView) convertView.findViewById(R.id.tvorderDate);
			holder.txtorderduedate = (TextView) convertView.findViewById(R.id.duedate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtorderno.setText(rowItem.getOrderno());
		holder.txtordercompany.setText(rowItem.getOrdercompany());
		holder.txtordertotal.setText(rowItem.getOrdercurrency() + " " + rowItem.getOrdertotal());
		// The order date comes as "05-MAR"; the delivery date as MM/dd/yyyy, shown in the
		// user's date format.
		holder.txtorderdate.setText(rowItem.getOrderdate());
		holder.txtorderduedate.setText(FormatList.dateformat(rowItem.getOrderdateformat(), rowItem.getOrderduedate()));
		return convertView;
	}
}

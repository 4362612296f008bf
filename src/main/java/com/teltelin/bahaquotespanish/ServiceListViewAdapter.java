package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Service row for Service_list: the service name, its price and its total with tax, both already
 * formatted by the list.
 */
public class ServiceListViewAdapter extends ArrayAdapter<Service_model> {
		Context context;
		int resourceId;
		private class ViewHolder {
			TextView txtServicename, txtserviceprice, txtservicetotal;
		}
	MyApp app = MyApp.getInstance();

	public ServiceListViewAdapter(Context context, int resourceId, List<Service_model> items) {
			super(context, resourceId, items);
			this.context = context;
			this.resourceId = resourceId;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			Service_model rowItem = getItem(position);
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				convertView = mInflater.inflate(resourceId, null);
				holder = new ViewHolder();
				holder.txtServicename = (TextView) convertView
						.findViewById(R.id.tvService_name);
				holder.txtserviceprice = (TextView) convertView
						.findViewById(R.id.tvService_price);
				holder.txtservicetotal = (TextView) convertView
						.findViewById(R.id.tvService_total);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

				// Service_list keeps the service name in the code field.
				holder.txtServicename.setText(rowItem.getServicecode());
				holder.txtserviceprice.setText(app.getCurrency()+" "+rowItem.getServiceprice());
				holder.txtservicetotal.setText(app.getCurrency()+" "+rowItem.getServicetotal());

			return convertView;
		}

	}

/*
 * Turns Product_model items into product rows showing the code, an optional vendor name in
 * parentheses, the name, and a price and a cost each prefixed with the app currency. getView
 * inflates a row only when no recycled view is offered, keeps its child views in a ViewHolder set
 * as the row tag, and sets every text field on each call so reused rows show the current item.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

@SuppressWarnings("ALL")
public class ProductListAdapterOld extends ArrayAdapter<Product_model> {
		Context context;
		NumberFormat format = NumberFormat.getInstance();
		/**
		 * Holds the five text views of one row so recycled rows skip findViewById.
		 */
		private class ViewHolder {
			TextView txtProductcode, txtProductname,txtproductprice,vendorname,txtcostPrice;

		}
		String curname;
	MyApp app = MyApp.getInstance();

	public ProductListAdapterOld(Context context, int resourceId, List<Product_model> items) {
			super(context, resourceId, items);
			this.context = context;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			Product_model rowItem = getItem(position);
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A recycled row already carries its holder in the tag, so only a new row is inflated
			// and searched.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.product_list_rowold, null);
				holder = new ViewHolder();
				holder.txtProductcode = (TextView) convertView
						.findViewById(R.id.tvProduct_code);
				holder.vendorname = (TextView) convertView
						.findViewById(R.id.vendorname);

				holder.txtProductname = (TextView) convertView
						.findViewById(R.id.tvProduct_name);
				holder.txtproductprice = (TextView) convertView
						.findViewById(R.id.tvProduct_price);
				holder.txtcostPrice = (TextView) convertView
						.findViewById(R.id.costPrice);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

				holder.txtProductcode.setText(rowItem.getProductcode());

				// A blank or whitespace-only vendor name clears the text so a recycled row loses
				// the previous vendor; otherwise "North" shows as " (North)", with a leading space
				// so it sits after the code.
				if(rowItem.getVendorName().trim().isEmpty()){
					holder.vendorname.setText("");
				}else {
					holder.vendorname.setText(" ("+rowItem.getVendorName()+")");
				}
				holder.txtProductname.setText(rowItem.getProductname());

				// Labels are fixed text; a currency "USD" with price "10" and cost "7" gives
				// "Price: USD 10" and "Cost: USD 7".
				holder.txtproductprice.setText("Price: "+app.getCurrency()+" "+rowItem.getProductprice());
				holder.txtcostPrice.setText("Cost: "+app.getCurrency()+" "+rowItem.getCostPrice());


			return convertView;
		}


	}

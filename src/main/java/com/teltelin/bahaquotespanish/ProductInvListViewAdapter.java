/*
 * Turns a list of Product_model items into inventory rows, one per item, showing product code, a
 * currency-prefixed price and the stock value. getView reuses a recycled row when the list offers
 * one, looks up the child views only once per inflated row and keeps them in a ViewHolder stored
 * as the row's tag.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ProductInvListViewAdapter extends ArrayAdapter<Product_model> {
		Context context;
		NumberFormat format = NumberFormat.getInstance();
		/**
		 * Caches a row's child views so a recycled row skips the findViewById lookups.
		 */
		private class ViewHolder {
			TextView txtProductcode,txtproductprice,txtproductstock;
			EditText edstock;

		}
		String curname;
	MyApp app = MyApp.getInstance();
	ArrayList MyArrayList;

	/**
	 * The context is kept because getView takes the layout inflater from it.
	 */
	public ProductInvListViewAdapter(Context context, int resourceId, List<Product_model> items) {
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
			// Only a fresh row is inflated and searched; a recycled row gets its holder back from
			// the tag, so every inflated row must have its holder set as the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.productinv_list_row, null);
				holder = new ViewHolder();
				holder.txtProductcode = (TextView) convertView
						.findViewById(R.id.tvProduct_code);

				holder.txtproductprice = (TextView) convertView
						.findViewById(R.id.tvProduct_price);
				holder.txtproductstock = (TextView) convertView
						.findViewById(R.id.tvstock);

				holder.edstock = (EditText) convertView
						.findViewById(R.id.edstock);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

				// Code, price and stock text are set on every call, replacing whatever a recycled
				// row last showed.
				holder.txtProductcode.setText(rowItem.getProductcode());

				// The price is the app currency and the price joined by one space, so a currency
				// "USD" and a price "5" show "USD 5".
				holder.txtproductprice.setText(app.getCurrency()+" "+rowItem.getProductprice());
				holder.txtproductstock.setText(rowItem.getProductstock());


			return convertView;
		}


	}

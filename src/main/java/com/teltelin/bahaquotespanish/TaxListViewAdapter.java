/*
 * Fills each list row from a Product_model, showing its tax name, tax value and inclusive text in
 * the three text views of the tax_list_row layout. getView inflates a row only when the list
 * passes no recycled view. It keeps the looked-up text views in a ViewHolder set as the row's tag,
 * so reused rows skip the lookups.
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

public class TaxListViewAdapter extends ArrayAdapter<Product_model>{

	Context context;
	NumberFormat format = NumberFormat.getInstance();
	MyApp app;
	String curname;

	public TaxListViewAdapter(Context context, int resourceId,	List<Product_model> objects) {
		super(context, resourceId, objects);
		this.context = context;
		this.app=MyApp.getInstance();

	}

	/**
	 * Caches one row's three text views; it is attached to the row view as its tag, so the lookups
	 * happen once per inflated row.
	 */
	private class ViewHolder {
		TextView txtTaxname,txtTaxvalue, txtInclusive;

		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		final Product_model rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// With no parent given, the row is inflated without being attached; the list adds the
			// returned view itself.
			convertView = mInflater.inflate(R.layout.tax_list_row, null);
			holder = new ViewHolder();
			
			holder.txtTaxname=(TextView) convertView.findViewById(R.id.tvTax_name);
			holder.txtTaxvalue = (TextView) convertView.findViewById(R.id.tvTax_value);
			holder.txtInclusive = (TextView) convertView.findViewById(R.id.tvInclusive);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first row has its background set here, to gray, which sets it apart from the
		// other rows.
		if(position == 0) {
			convertView.setBackgroundColor(Color.GRAY);
		}
		
		holder.txtTaxname.setText(rowItem.getTaxname());
		holder.txtTaxvalue.setText(rowItem.getTaxvalue());
		holder.txtInclusive.setText(rowItem.getInclusive());
		

		return convertView;

	}

}

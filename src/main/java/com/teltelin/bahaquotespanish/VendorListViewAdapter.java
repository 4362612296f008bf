/*
 * Shows each VendorModel as a list row holding company name, email and a "code:- " label followed
 * by the vendor code. A row view is inflated from vendor_list_row only when no recycled view is
 * offered, and its three TextViews are cached in a ViewHolder stored as the view's tag.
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

public class VendorListViewAdapter extends ArrayAdapter<VendorModel> {

	Context context;
	NumberFormat format=NumberFormat.getInstance();
	MyApp app=MyApp.getInstance();
	String curname;
	public VendorListViewAdapter(Context context, int resourceId,List<VendorModel> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/*private view holder class*/
	private class ViewHolder {
		TextView txtProductcode;
		TextView txtProductname;
		TextView txtproductprice;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		VendorModel rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// findViewById runs once per inflated row; a recycled row reuses the holder from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.vendor_list_row, null);
			holder = new ViewHolder();
			holder.txtProductcode = (TextView) convertView.findViewById(R.id.vcompanyname);
			holder.txtProductname = (TextView) convertView.findViewById(R.id.vendoremail);
			holder.txtproductprice=(TextView) convertView.findViewById(R.id.productcode);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// The holder's field names do not match their contents: txtProductcode shows the company
		// name, txtProductname the email and txtproductprice the code.
		holder.txtProductcode.setText(rowItem.getCompanyName());
		holder.txtProductname.setText(rowItem.getVendorEmail());
		// A vendor code "V12" is shown as "code:- V12".
		holder.txtproductprice.setText("code:- "+rowItem.getVendorCode());
		return convertView;
	}

}

/*
 * Binds a list of Po_product_model items to po_product_row views for an Android list. getView
 * inflates a row only when no recycled view is offered, caches its seven TextViews in a ViewHolder
 * stored as the view's tag, and then rewrites every field from the item at that position. Amounts
 * arrive as strings and are shown with the item's own separator settings, and the grand total is
 * prefixed by the currency held in the shared MyApp instance.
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

public class poproductlistadapter extends ArrayAdapter<Po_product_model>{
	
	Context context;
	NumberFormat format = NumberFormat.getInstance();
	MyApp app;


	public poproductlistadapter(Context context, int rowResourceId,
			List<Po_product_model> items) {
		super(context, rowResourceId, items);
		this.context = context;
		// The MyApp singleton is kept so getView can read the currency on every bind, so a changed
		// currency shows up the next time a row is drawn.
		app = MyApp.getInstance();
	}

		/*private view hold class*/
	private class ViewHolder {
		TextView txtproductcode;
		TextView txtproductname;
		TextView txtproductprice;
		TextView txtproductqty;
		TextView txtproducttaxname;
		TextView txtproducttax;
		TextView txtproductgrandtotal;
	} 

	/**
	 * Always inflates po_product_row and ignores the rowResourceId given to the constructor. A
	 * recycled convertView must carry a ViewHolder tag set by this adapter, because the cast in
	 * the else branch relies on it.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
			
		ViewHolder holder = null;
		Po_product_model rowItem = getItem(position);
	
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.po_product_row, null);
			holder = new ViewHolder();
			
			holder.txtproductcode = (TextView) convertView.findViewById(R.id.tvQuoteproductcodeNo);  
			holder.txtproductname = (TextView) convertView.findViewById(R.id.tvQuoteproductName);
			holder.txtproductprice = (TextView) convertView.findViewById(R.id.tvQuoteproductprice);
			holder.txtproductqty = (TextView) convertView.findViewById(R.id.tvproduuctquantity);
			holder.txtproducttaxname = (TextView) convertView.findViewById(R.id.tvproduucttaxname);
			holder.txtproducttax = (TextView) convertView.findViewById(R.id.tvproduucttax);
			holder.txtproductgrandtotal = (TextView) convertView.findViewById(R.id.tvQuoteproductTotal);  
			
			convertView.setTag(holder);
		} 
		else
			holder = (ViewHolder) convertView.getTag();
						
		// The raw code is set first and is then replaced by a localized string resource for the
		// two codes "Service" and "Time". The code must not be null, since equals is called on it.
		holder.txtproductcode.setText(rowItem.getProductcode());
		if (rowItem.getProductcode().equals("Service")) {
            holder.txtproductcode.setText(context.getResources().getString(R.string.Service));
        }
		else if (rowItem.getProductcode().equals("Time")) {
            holder.txtproductcode.setText(context.getResources().getString(R.string.Time));
        }

		holder.txtproductname.setText(rowItem.getProductname());
		// Every "." is replaced by the item's separator string. For example, a price of "12.50"
		// with a format of "," shows as "12,50".
		holder.txtproductprice.setText(rowItem.getProductprice().replace(".", rowItem.getProductformat()));
		holder.txtproductqty.setText(rowItem.getProductqty().replace(".", rowItem.getProductformat()));
		
		// Zero, "0.00" and empty values clear the discount views, so a recycled row does not
		// show the previous item's discount text.
		if (!rowItem.getProducttax().equals("0") && !rowItem.getProducttax().equals("0.00") && !rowItem.getProducttax().equals("")) {
			holder.txtproducttaxname.setText(context.getResources().getString(R.string.Dis));
			holder.txtproducttax.setText(FormatEdit.numberformat(rowItem.getProducttax(), rowItem.getProductformat(), rowItem.getProductplace()));
		}
		else {
			holder.txtproducttaxname.setText("");
			holder.txtproducttax.setText("");
		}
		
		holder.txtproductgrandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(rowItem.getProductgrandtotal(),rowItem.getProductformat(), rowItem.getProductthou(), rowItem.getProductplace()));
		
		return convertView;
	}
}

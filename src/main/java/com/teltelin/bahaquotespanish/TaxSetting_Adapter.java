/*
 * Shows each TaxSettings_model as a row_taxsettings row: the tax name in bold and its percentage,
 * in brackets, in regular weight. The constructor loads both Roboto fonts from the app's assets
 * once, and getView reuses them for every row. Rows are recycled through a ViewHolder stored in
 * the view's tag, so the text views are looked up only when a row is first inflated.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class TaxSetting_Adapter extends ArrayAdapter<TaxSettings_model>{

	Context context;
			 
	String gtSta = "";
	 private Typeface tf;
	  private Typeface tf2;
	NumberFormat format = NumberFormat.getInstance();
	
	MyApp app;
	private SparseBooleanArray mSelectedItemsIds;

	public TaxSetting_Adapter(Context context, int resourceId,	List<TaxSettings_model> objects) {
		super(context, resourceId, objects);
		this.context = context;
		this.app=MyApp.getInstance();

        // Each createFromAsset call reads a font file from assets, so loading once here avoids a
        // read per row; if an asset is missing, the call throws and the adapter is not built.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");

        mSelectedItemsIds = new SparseBooleanArray();
	}

	private class ViewHolder {
		TextView txtName , txtValue;

		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
	
		ViewHolder holder = null;
		final TaxSettings_model rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_taxsettings, null);
			holder = new ViewHolder();
			
			holder.txtName=(TextView) convertView.findViewById(R.id.taxName);
			holder.txtValue = (TextView) convertView.findViewById(R.id.taxvalue);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.txtName.setText(rowItem.getTaxname());
		// The getter's value is joined by string concatenation, so a percentage of 7.5 shows as
		// "[7.5%]".
		holder.txtValue.setText("["+rowItem.getTaxpercentage()+"%"+"]");
		
		// The name gets the bold font and the value the regular one.
		holder.txtName.setTypeface(tf2);
		holder.txtValue.setTypeface(tf);
		

		return convertView;

	}

}

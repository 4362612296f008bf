/*
 * Binds Commssion_model rows into the row_salesproduct_new layout for a list, showing the user
 * name, invoice count, invoice amount and commission as the model's strings. getView reuses
 * recycled row views through a ViewHolder kept in the view tag, and applies a regular font loaded
 * once in the constructor. A position-to-flag map tracks the selected rows. The selection methods
 * change it and call notifyDataSetChanged so the list redraws.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class ReportSalesAdapterNew extends ArrayAdapter<Commssion_model>
{
	Context context;

	MyApp app;

	private Typeface tf;
	private Typeface tf2;

	/**
	 * Holds only selected positions, as true; unselected ones are deleted, so size() is the
	 * selected count.
	 */
	private SparseBooleanArray mSelectedItemsIds;
	


	
	private class ViewHolder
	{

        TextView txtUname;
        TextView txtTInvoices;
        TextView txtTamount;
        TextView txtTotCom,txtLastM;
        RelativeLayout relativeLayout;


	}
	String gtSta="";String currency;
NumberFormat format=NumberFormat.getInstance();

	public ReportSalesAdapterNew(Context context, int textViewResourceId, List<Commssion_model> objects)
	{
		super(context, textViewResourceId, objects);

		this.context = context;
		app = MyApp.getInstance();


		// Both fonts are loaded once per adapter rather than for each row.
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
		tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
	    

		mSelectedItemsIds = new SparseBooleanArray();
		


	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Commssion_model rowItem = getItem(position);
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	

		// Inflation and the four findViewById lookups run only for new rows; recycled rows take
		// their holder from the tag.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.row_salesproduct_new, null);		
			holder = new ViewHolder();

            holder.txtUname = (TextView) convertView.findViewById(R.id.rowName);
            holder.txtTInvoices = (TextView) convertView.findViewById(R.id.rowInvoices);
            holder.txtTamount = (TextView) convertView.findViewById(R.id.rowPrice);
            holder.txtTotCom = (TextView) convertView.findViewById(R.id.rowCom);



			convertView.setTag(holder);
		} 
		else
		{

			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.txtUname.setTypeface(tf);
        holder.txtTInvoices.setTypeface(tf);
        holder.txtTotCom.setTypeface(tf);
        holder.txtTamount.setTypeface(tf);

        holder.txtUname.setText(rowItem.getComUserName());
        // setSelected(true) lets marquee scrolling run on these text views when the layout enables
        // it.
        holder.txtUname.setSelected(true);
		holder.txtUname.requestFocus();
        holder.txtTamount.setSelected(true);
        holder.txtTamount.requestFocus();
        holder.txtTotCom.setSelected(true);
        holder.txtTotCom.requestFocus();
       SharedPreferences sp =  PreferenceManager.getDefaultSharedPreferences(context);
		currency = sp.getString("currency", null);
        holder.txtTamount.setText(rowItem.getComTotInvAmt());
        holder.txtTInvoices.setText(rowItem.getComTotInv());
        holder.txtTotCom.setText(rowItem.getComTotCommission());
		return convertView;
	}
	
	/**
	 * Flips the row's state; a position never selected reads as false and so becomes selected.
	 */
	public void toggleSelection(int position)
	{
		selectView(position, !mSelectedItemsIds.get(position));
	}
	public void removeSelection() 
	{
		// A new empty map clears every selection at once.
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}
	public void selectView(int position, boolean value) 
	{
		if (value)
			mSelectedItemsIds.put(position, value);
		else
			mSelectedItemsIds.delete(position);
		notifyDataSetChanged();
	}

	public int getSelectedCount()
	{
		return mSelectedItemsIds.size();
	}
	public SparseBooleanArray getSelectedIds()
	{
		return mSelectedItemsIds;
	}

}

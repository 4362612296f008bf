/*
 * Adapts a list of Commssion_model rows to list items showing a name, an invoice count and a
 * currency-prefixed commission, while separately tracking which positions are selected. getView
 * recycles rows through a ViewHolder kept in each view's tag, and each selection method changes
 * one SparseBooleanArray and then asks the list to redraw.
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

public class ReportSalesbyCustomerAdapter extends ArrayAdapter<Commssion_model> {

	/**
	 * Holds only selected positions: a false value is stored by deleting the key, so size() is the
	 * number of selected rows.
	 */
	private SparseBooleanArray mSelectedItemsIds;
	Context context;
	String gtSta = "";
	NumberFormat format = NumberFormat.getInstance();
	MyApp app = MyApp.getInstance();
	String currency;
	private Typeface tf, tf2;

	public ReportSalesbyCustomerAdapter(Context context, int resourceId,
			List<Commssion_model> items) {
		super(context, resourceId, items);
		this.context = context;

		this.tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Regular.ttf");
		this.tf2 = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Bold.ttf");
		mSelectedItemsIds = new SparseBooleanArray();
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtLastM, txtUname, txtTInvoices, txtTamount, txtTotCom;
		RelativeLayout relativeLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		Commssion_model rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// Built without a parent; the ViewHolder is created once per new row and fetched back
			// from the tag when the view is recycled.
			convertView = mInflater.inflate(R.layout.row_report_salesbycustomer,
					null);
			holder = new ViewHolder();
			holder.txtUname = (TextView) convertView.findViewById(R.id.rowName);
			holder.txtTInvoices = (TextView) convertView
					.findViewById(R.id.rowInvoices);
			holder.txtTotCom = (TextView) convertView
					.findViewById(R.id.rowCom);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.txtUname.setTypeface(tf);
		holder.txtTInvoices.setTypeface(tf);
		holder.txtTotCom.setTypeface(tf);

		holder.txtUname.setText(rowItem.getComUserName());
		holder.txtUname.setSelected(true);
		holder.txtUname.requestFocus();
		holder.txtTotCom.setSelected(true);
		holder.txtTotCom.requestFocus();
		
		// Currency is read from default preferences again on every bind, so a changed setting
		// shows on the next redraw.
		SharedPreferences preferencescurr = PreferenceManager.getDefaultSharedPreferences(context);
		currency = preferencescurr.getString("currency", null);
		

		holder.txtTInvoices.setText(rowItem.getComTotInv());
		holder.txtTotCom.setText(currency+" "+rowItem.getComTotCommission());
		return convertView;
	}

	public void toggleSelection(int position) {
		// Flips the stored state; get returns false for an absent position, so the first toggle
		// selects the row.
		selectView(position, !mSelectedItemsIds.get(position));
	}

	public void removeSelection() {
		// Replaces the array instead of clearing it, so a reference taken earlier from
		// getSelectedIds keeps the old selections.
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	public void selectView(int position, boolean value) {
		if (value)
			mSelectedItemsIds.put(position, value);
		else
			mSelectedItemsIds.delete(position);
		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		return mSelectedItemsIds.size();
	}

	/**
	 * Returns the live array, not a copy; changes made through it affect this adapter until
	 * removeSelection replaces it.
	 */
	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}

}

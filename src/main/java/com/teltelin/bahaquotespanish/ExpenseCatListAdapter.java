/*
 * Adapter that shows expreportmode rows as a name and an amount, and keeps a set of selected
 * positions that it paints gray. getView reuses recycled rows through a ViewHolder stored as the
 * tag and reads the currency symbol from the MyApp singleton.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class ExpenseCatListAdapter extends ArrayAdapter<expreportmode> { 

	Context context;

	NumberFormat format = NumberFormat.getInstance();

	MyApp app=MyApp.getInstance();

	/**
	 * Holds true only for selected positions; unselected ones are deleted, so size() equals the
	 * number of selected rows.
	 */
	private SparseBooleanArray mSelectedItemsIds;

	public ExpenseCatListAdapter(Context context, int resourceId,
			List<expreportmode> items) {
		super(context, resourceId, items);
		this.context = context;
		mSelectedItemsIds = new SparseBooleanArray();


	}

	private class ViewHolder {


		TextView txtordername,txtordertotal,txtordercompany,txtorderno,txtorderdate,txtorderduedate,txtorderstatus;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		expreportmode rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated only when none is recycled; the holder stored as the tag saves the
		// findViewById calls on reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.expense_row, null);
			holder = new ViewHolder();


			holder.txtordername = (TextView) convertView
					.findViewById(R.id.tv_name);

			holder.txtordertotal = (TextView) convertView
					.findViewById(R.id.tvordertotal);

			convertView.setTag(holder);
		} else

			holder = (ViewHolder) convertView.getTag();


		// A blank name shows "Misc". A blank total shows "0" without the currency symbol;
		// otherwise, for example, total "12.50" with symbol "$" gives "$ 12.50".
		if(!rowItem.getOrdername().isEmpty()){
			holder.txtordername.setText(rowItem.getOrdername());
		} else {
			holder.txtordername.setText("Misc");
		}

		
	
		if(!rowItem.getOrdertotal().isEmpty()){			
			holder.txtordertotal.setText(app.getCurrency()+" "+rowItem.getOrdertotal());
		} else {
			holder.txtordertotal.setText("0");
		}
		
		

		// The background is set in both cases because a recycled row may still carry gray from
		// another position.
		if (!mSelectedItemsIds.get(position)) {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}else
		{
			convertView.setBackgroundColor(Color.GRAY);
		}

		return convertView;
	}

	public void toggleSelection(int position) {
		// Flips one position: an absent position becomes selected and a selected one is removed.
		selectView(position, !mSelectedItemsIds.get(position));
	}

	public void removeSelection() {
		// Replacing the array clears every selection, and notifyDataSetChanged redraws the rows as
		// transparent.
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	public void selectView(int position, boolean value) {
		if (value) {
			mSelectedItemsIds.put(position, value);
		}

		else {
			mSelectedItemsIds.delete(position);
		}

		notifyDataSetChanged();
	}
	public int getSelectedCount() {
		return mSelectedItemsIds.size();
	}
	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}   

}

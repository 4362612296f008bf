/*
 * Binds commission rows to the commission_row layout for a list and keeps a set of selected
 * positions. Each inflated row is reused through a view holder stored in the view's tag. getView
 * fills four text views from the model: the date line from getComTotInvAmt, the invoice line from
 * getComTotInv, the commission from getComTotCommission, and a status word chosen from the code
 * returned by getComUserName. The selection methods change a position-keyed set and call
 * notifyDataSetChanged so the list redraws.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class UserIndividualAdapter extends ArrayAdapter<Commssion_model> {

	Context context;
	String gtSta="";
	private Typeface tf,tf2;
	NumberFormat format = NumberFormat.getInstance();
	/**
	 * Holds only selected positions, as true entries; deselecting deletes the key, so the array's
	 * size equals the selected count.
	 */
	private SparseBooleanArray mSelectedItemsIds;
	MyApp app = MyApp.getInstance();

	public UserIndividualAdapter(Context context, int resourceId,
                                 List<Commssion_model> items) {
		super(context, resourceId, items);
		this.context = context;
		tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Regular.ttf");
		tf2 = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Bold.ttf");
		mSelectedItemsIds = new SparseBooleanArray();
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtUname,txtdate;
		TextView txtTStaus,rocate,txtTotCom;

		RelativeLayout relativeLayout;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Commssion_model rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A row is inflated only when no recycled view is passed in; the holder saved in the tag
		// lets later calls skip the findViewById lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.commission_row, null);
			holder = new ViewHolder();

			holder.txtTStaus=(TextView)convertView.findViewById(R.id.tvexpstatus);
			holder.txtdate=(TextView)convertView.findViewById(R.id.expandedListItem);
			holder.txtUname=(TextView)convertView.findViewById(R.id.tvcom);
			holder.txtTotCom=(TextView)convertView.findViewById(R.id.tvexpamount);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();


		holder.txtUname.setTypeface(tf);
		holder.txtdate.setTypeface(tf);
		holder.txtTotCom.setTypeface(tf);
		holder.txtTStaus.setTypeface(tf);


		holder.txtdate.setText("Date: "+rowItem.getComTotInvAmt());

		// The selected state is what a TextView uses to run a marquee when its layout enables one.
		holder.txtUname.setSelected(true);
		holder.txtUname.requestFocus();
		holder.txtTotCom.setSelected(true);
		holder.txtTotCom.requestFocus();
		holder.txtTotCom.setText("Commission: "+rowItem.getComTotCommission());
		holder.txtUname.setText("Invoice No: "+rowItem.getComTotInv());

		// Only the codes UP, PP and PA set a status word; any other value leaves the status view's
		// text untouched.
		if(rowItem.getComUserName().equals("UP")) {
			holder.txtTStaus.setText("Unpaid");
		}
		else  if(rowItem.getComUserName().equals("PP")) {
			holder.txtTStaus.setText("Partially");
		}
		else  if(rowItem.getComUserName().equals("PA")) {
			holder.txtTStaus.setText("Paid");
		}

		return convertView;
	}

	public void toggleSelection(int position) {
		// A position that is not in the array reads as false, so the first toggle selects it and
		// the second removes it.
		selectView(position, !mSelectedItemsIds.get(position));
	}

	public void removeSelection() {
		// Swaps in a new empty array, so a reference taken earlier from getSelectedIds keeps the
		// old selections.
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

	public SparseBooleanArray getSelectedIds() {
		// Returns the live array rather than a copy, so callers see later toggles.
		return mSelectedItemsIds;
	}

}

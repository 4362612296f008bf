/*
 * Binds Invoice_model records to rows of one fixed layout, showing each invoice's number, name,
 * currency and total, a status label, a signed marker and both dates formatted through FormatList.
 * getView inflates a row and caches its views in a ViewHolder only when no recycled row is given,
 * then refills the fields for the current item. Selected positions live in a SparseBooleanArray
 * that the toggle, select and clear methods update before calling notifyDataSetChanged. That call
 * makes getView draw selected rows grey and the rest transparent.
 */
package com.teltelin.bahaquotespanish;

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

public class InvoicelistviewAdapterStatus extends ArrayAdapter<Invoice_model> {

	/**
	 * Selected positions keyed by row position; only true entries are kept, since deselection
	 * deletes the key, so size() counts the selected rows.
	 */
	private SparseBooleanArray mSelectedItemsIds;
	Context context;
	NumberFormat format = NumberFormat.getInstance();
	MyApp app=MyApp.getInstance();
	public InvoicelistviewAdapterStatus(Context context, int resourceId,
			List<Invoice_model> objects) {
		super(context, resourceId, objects);
		this.context = context;
		this.mSelectedItemsIds = new SparseBooleanArray();
	}

	/**
	 * Holds a row's text views, found once at inflation and reused through the view tag.
	 */
	private class ViewHolder {
		TextView txtorderno, txtordername, txtordertotal, txtorderduedate,
				txtorderdate, txtordercompany, txtorderstatus, txtbtn_check;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Invoice_model employee = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// Every row uses the same layout, with no expanded or compact choice.
			convertView = inflater.inflate(R.layout.invoice_list_row, null);

			holder = new ViewHolder();
			holder.txtorderno = (TextView) convertView
					.findViewById(R.id.tvorderNo);
			holder.txtordername = (TextView) convertView.
					findViewById(R.id.tvorderName);
			holder.txtordertotal = (TextView) convertView.
					findViewById(R.id.tvordertotal);
			holder.txtorderstatus = (TextView) convertView
					.findViewById(R.id.orderpending);
			holder.txtbtn_check = (TextView) convertView
					.findViewById(R.id.btn_signed);
			holder.txtorderdate = (TextView) convertView
					.findViewById(R.id.tvorderDate);
			holder.txtordercompany = (TextView) convertView
					.findViewById(R.id.ordercompany);
			holder.txtorderduedate = (TextView) convertView
					.findViewById(R.id.duedate);

			convertView.setTag(holder);
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtorderno.setText(employee.getOrderno());
		holder.txtordername.setText(employee.getOrdername());
		holder.txtordertotal.setText(employee.getOrdercurrency()+ " "+ employee.getOrdertotal());
		// This raw code is replaced by a localized label in each branch below.
		holder.txtorderstatus.setText(employee.getOrderstatus());
		
		
		// Visibility is set in both branches because a recycled row may still show the previous
		// item's marker.
		if (employee.getChksined() != null) {
			holder.txtbtn_check.setVisibility(View.VISIBLE);
		} else {
			holder.txtbtn_check.setVisibility(View.GONE);
		}
		// UP maps to the unpaid label, PP to partially paid with a 120-pixel label, and any other
		// code to paid; only the label and its background change here, not the total's colour.
		if (employee.getOrderstatus().equals("UP")) {
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Unpaid));
			// The round_button drawable set next replaces this red colour as the background.
			holder.txtorderstatus.setBackgroundColor(Color.RED);
			holder.txtorderstatus.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.round_button));
		}
		else if (employee.getOrderstatus().equals("PP")) {
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Partially));
			holder.txtorderstatus.setWidth(120);
			holder.txtorderstatus
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.round_button_pp));
		}
		else {
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Paid));
			holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_pa));
		}
		
		// The order date is passed whole to FormatList.dateformat with the record's own date
		// format, not split on dashes.
		String date_order = FormatList.dateformat(employee.getOrderdateformat(),employee.getOrderdate());
		holder.txtorderdate.setText(date_order);
		holder.txtordercompany.setText(employee.getOrdercompany());
		String due = FormatList.dateformat(employee.getOrderdateformat(),employee.getOrderduedate());
		holder.txtorderduedate.setText(due);

		if (mSelectedItemsIds.get(position)) {
			convertView.setBackgroundColor(Color.GRAY);
		} else {
			// Transparent rather than white lets the list's own background show through unselected
			// rows.
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
		}
		 public void toggleSelection(int position)
		 {
		       // Flips one position's state; a missing key reads as false, so an unselected
		       // position becomes selected.
		       selectView(position, !mSelectedItemsIds.get(position));
		}
		 public void removeSelection() {
		       // A new map is assigned, so arrays returned earlier by getSelectedIds are left
		       // unchanged.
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
		 public int getSelectedCount() {
			 	   return mSelectedItemsIds.size();
			  }
		 /**
		  * Returns the live map rather than a copy.
		  */
		 public SparseBooleanArray getSelectedIds() {
				   		return mSelectedItemsIds;
		}

}

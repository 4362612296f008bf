/*
 * Binds a list of Invoice_model records to rows, choosing an expanded or compact row layout from
 * the invoice display setting held by MyApp and tracking which row positions are selected. getView
 * inflates a row only when no recycled view is given, caches its text views in a ViewHolder stored
 * as the view tag, then fills them on every call. It sets the number, name, currency and total, a
 * status label and colour derived from the status code, the order date split per layout, and the
 * formatted due date. The selection methods change a shared SparseBooleanArray keyed by position
 * and call notifyDataSetChanged so getView repaints rows grey or white.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Color;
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

public class InvoicelistviewAdapter extends ArrayAdapter<Invoice_model> {

	/**
	 * Positions currently selected, each mapped to true; getView reads it to colour each row.
	 */
	private SparseBooleanArray mSelectedItemsIds;
	Context context;
	/**
	 * Display mode last read from MyApp; it is refreshed only when a new row is inflated, and the
	 * date branch below reads whatever value it holds, recycled rows included.
	 */
	String gtSta="";
	NumberFormat format = NumberFormat.getInstance();
	MyApp app=MyApp.getInstance();
	public InvoicelistviewAdapter(Context context, int resourceId,
			List<Invoice_model> objects) {
		super(context, resourceId, objects);
		this.context = context;
		this.mSelectedItemsIds = new SparseBooleanArray();
	}

	/**
	 * Caches a row's views so recycled rows skip findViewById; one instance is made per inflated
	 * row and attached as the view tag.
	 */
	private class ViewHolder {
		TextView txtorderno, txtordername, txtordertotal, txtorderduedate,
				txtorderdate, txtordercompany, txtorderstatus, txtbtn_check,
				txdueon,txtdate2;
		RelativeLayout relativeLayout;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Invoice_model employee = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A view is inflated only when the list supplies none to recycle; a recycled view keeps
		// the layout chosen when it was first inflated.
		if (convertView == null) {
			gtSta=app.getInvoiceSatus();
			if (gtSta !=null) {
				if(gtSta.equals("Expanded")){
					convertView = inflater.inflate(R.layout.row_invoice_expanded, null);
				}else if(gtSta.equals("Compact")){
					convertView = inflater.inflate(R.layout.row_invoice_compact, null);
				}
			}else{
				// With no display setting stored, the expanded layout is the default.
				convertView = inflater.inflate(R.layout.row_invoice_expanded, null);
			}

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
			holder.txtdate2=(TextView) convertView.findViewById(R.id.tvorderDate1);
			holder.txdueon=(TextView) convertView.findViewById(R.id.dueon);

			// The tag lets the else branch recover the same holder when this view comes back for
			// reuse.
			convertView.setTag(holder);
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtorderno.setText(employee.getOrderno());
		holder.txtordername.setText(employee.getOrdername());
		holder.txtordertotal.setText(employee.getOrdercurrency()+ " "+ employee.getOrdertotal());

		Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface fontbold = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Bold.ttf");

		holder.txtordertotal.setTypeface(font);
		holder.txtorderdate.setTypeface(font);
		holder.txtorderno.setTypeface(font);
		holder.txtorderduedate.setTypeface(font);

		holder.txtordercompany.setTypeface(fontbold);
		holder.txdueon.setTypeface(font);

		holder.txtordercompany.setSelected(true);
		holder.txtorderno.setSelected(true);

		
		holder.txtorderstatus.setText(employee.getOrderstatus());
		// The signed marker is shown for any non-null signed value and hidden otherwise; both
		// branches set it because a recycled row may carry the previous item's state.
		if (employee.getChksined() != null) {
			holder.txtbtn_check.setVisibility(View.VISIBLE);
		} else {
			holder.txtbtn_check.setVisibility(View.GONE);
		}
		// Status codes map to labels: UP becomes unpaid with a red total, PP becomes partially
		// paid with a magenta total and a 120-pixel-wide label, and any other code is shown as
		// paid with a green total.
		if (employee.getOrderstatus().equals("UP")) {
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Unpaid));
			// The round_button drawable set just after replaces this red colour as the background.
			holder.txtorderstatus.setBackgroundColor(Color.RED);
			holder.txtordertotal.setTextColor(Color.RED);
			holder.txtorderstatus.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.round_button));
		}
		else if (employee.getOrderstatus().equals("PP")) {
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Partially));
			holder.txtorderstatus.setWidth(120);
			holder.txtorderstatus
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.round_button_pp));
			holder.txtordertotal.setTextColor(Color.MAGENTA);
		}else {
			
			holder.txtordertotal.setTextColor(Color.parseColor("#32bf03"));
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Paid));
			holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_pa));

		}
		
		  
		// The order date is shown as its first two dash-separated parts
		if(gtSta == null || gtSta.equals("Expanded")){
			// For a date such as A-B-C the label shows A and B on two lines; a null date, or one
			// with no dash so that token[1] does not exist, throws inside the try, and the catch
			// then shows NoData plus the fully formatted date in the second date view.
			try {
				String str = employee.getOrderdate();
				String[] token = str.split("-");
				String insstr = token[0];
				String leadDate = token[1];
				holder.txtorderdate.setText(insstr + "\n" + leadDate);
			} catch (Exception e) {
				holder.txtorderdate.setText("NoData");
				holder.txtdate2.setVisibility(View.VISIBLE);
				String date_order = FormatList.dateformat(employee.getOrderdateformat(),employee.getOrderdate());
				holder.txtdate2.setText(date_order);
			}
		}else if(gtSta.equals("Compact")){
			// Compact rows join the same two parts without a separator, so A-B-C shows AB.
			try {
				String str = employee.getOrderdate();
				String[] token = str.split("-");
				String insstr = token[0];
				String leadDate = token[1];
				holder.txtorderdate.setText(insstr +  leadDate);
			} catch (Exception e) {
				holder.txtorderdate.setText("NoData");
				holder.txtdate2.setVisibility(View.VISIBLE);
				String date_order = FormatList.dateformat(employee.getOrderdateformat(),employee.getOrderdate());
				holder.txtdate2.setText(date_order);
			}
		}
		
		
		holder.txtordercompany.setText(employee.getOrdercompany());
		String due = FormatList.dateformat(employee.getOrderdateformat(),employee.getOrderduedate());
		holder.txtorderduedate.setText(due);

		// Unselected rows are reset to white, including after removeSelection.
		if (mSelectedItemsIds.get(position)) {
			convertView.setBackgroundColor(Color.GRAY);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		return convertView;
		}
		 /**
		  * Flips one position's stored state; a missing key reads as false, so an unselected
		  * position becomes selected.
		  */
		 public void toggleSelection(int position)
		 {
		       selectView(position, !mSelectedItemsIds.get(position));
		}
		 public void removeSelection() {
		       // A new map is assigned instead of clearing the old one, so an array obtained
		       // earlier from getSelectedIds keeps its old contents.
		       mSelectedItemsIds = new SparseBooleanArray();
		       notifyDataSetChanged();
		  }
		 public void selectView(int position, boolean value)
		 {
		        // Deselecting deletes the key instead of storing false, which keeps
		        // getSelectedCount equal to the number of selected rows.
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
		  * Returns the live map, not a copy, so callers see later selection changes until
		  * removeSelection swaps it out.
		  */
		 public SparseBooleanArray getSelectedIds() {
				   		return mSelectedItemsIds;
		}


}

/*
 * Binds Commssion_model items to customer_report_row rows, showing each item's user name and, when
 * a total commission exists, its invoice total and commission on one line. Rows are recycled
 * through a ViewHolder kept in each view's tag. A separate set of selected positions is kept in a
 * SparseBooleanArray. toggleSelection, selectView and removeSelection change that set, and each of
 * them calls notifyDataSetChanged so the list redraws.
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

public class CustomerWithNoSalesAdapter extends ArrayAdapter<Commssion_model>
{
	Context context;
	private Typeface boldFont, regularFont;
	String gtSta = "";
	private SparseBooleanArray mSelectedItemsIds;
	NumberFormat format = NumberFormat.getInstance();
	MyApp app = MyApp.getInstance();

	public CustomerWithNoSalesAdapter(Context context, int resourceId, List<Commssion_model> items)
	{
		super(context, resourceId, items);
		this.context = context;
		regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
		boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
		mSelectedItemsIds = new SparseBooleanArray();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		Commssion_model country = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;

		// Only a new row is inflated and has its two text views looked up, once. A recycled row
		// gets the same views back from its tag.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.customer_report_row, null);
			holder = new ViewHolder();

			holder.txtUname = (TextView) convertView.findViewById(R.id.ordercompany);
			 holder.txtTotCom = (TextView) convertView.findViewById(R.id.tvordertotal);

			convertView.setTag(holder);

		}
		else
			holder = (ViewHolder) convertView.getTag();

		// A recycled row may have had its total hidden, so this branch must set it VISIBLE again.
		// For example, an invoice total of 5 and a commission of 120.00 show as "5 120.00".
		if (country.getComTotCommission() != null)
		{
			holder.txtUname.setText(country.getComUserName());
			holder.txtTotCom.setVisibility(View.VISIBLE);
			holder.txtTotCom.setText(country.getComTotInv() + " " + country.getComTotCommission());
		}
		else
		{
			holder.txtTotCom.setVisibility(View.GONE);
			holder.txtUname.setText((country.getComUserName()));
		}

		return convertView;
	}

	private class ViewHolder
	{
		RelativeLayout relativeLayout;
		TextView txtUname, txtLastM, txtTInvoices, txtTamount, txtTotCom;

	}

	public void toggleSelection(int position)
	{
		selectView(position, !mSelectedItemsIds.get(position));
	}

	public void removeSelection()
	{
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	public void selectView(int position, boolean value)
	{
		// Only true entries are stored, and deselecting deletes the key, so size() counts exactly
		// the selected positions.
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

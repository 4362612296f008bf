package com.teltelin.npro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltelin.adapter.CustomerNewAdapter;
import com.teltelin.bahaquotespanish.CustomerEditNew;
import com.teltelin.bahaquotespanish.Customer_edit;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CustomerListModel;

/**
 * The dashboard's customer list: VendorList's screen (search, add, swipe to delete) over the
 * store's active customers, shown in CustomerNewAdapter. A row opens the customer's own screen,
 * CustomerEditNew; its edit icon opens the customer's detail editor.
 */
public class CustomerList extends VendorList {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		custType = "C";
		form = Customer_edit.class;
		super.onCreate(savedInstanceState);
		titleid.setText(R.string.customer);
	}

	/** CustomerNewAdapter formats the balance itself. */
	@Override
	protected String total(String balance) {
		return balance;
	}

	@Override
	protected RecyclerView.Adapter newAdapter() {
		CustomerNewAdapter adapter = new CustomerNewAdapter(getApplicationContext(), listModel);
		adapter.setOnItemClickListener(new CustomerNewAdapter.ClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				CustomerListModel customer = listModel.get(position);
				startActivity(new Intent(CustomerList.this, CustomerEditNew.class)
						.putExtra("custid", customer.getCustid())
						.putExtra("companyname", customer.getCompanyname()));
			}

			@Override
			public void onItemLongClick(int position, View v) {
			}

			@Override
			public void editimage(int position, View v) {
				startActivity(new Intent(CustomerList.this, VendorDetail.class)
						.putExtra("getCusId", listModel.get(position).getCustid()));
			}
		});
		return adapter;
	}

	@Override
	protected boolean isRow(RecyclerView.ViewHolder viewHolder) {
		return viewHolder instanceof CustomerNewAdapter.ItemViewHolder;
	}

	@Override
	protected void removeItem(int position) {
		((CustomerNewAdapter) adapterpro).removeItem(position);
	}

	@Override
	protected void restoreItem(CustomerListModel item, int position) {
		((CustomerNewAdapter) adapterpro).restoreItem(item, position);
	}
}

package com.teltelin.npro;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;

/**
 * Details tab of the customer screen: the stored contact, address, tax number and term of one
 * customer, read from the local database by the "Customerid" argument.
 */
public class CustomerDetailFragment extends Fragment {
	DataBaseHandler dataBaseHandler;
	String getCustomerID = "", getcompid;
	TextView txcompany, txcontact, txemail, txphone, txmobile, txbilling, txshipping, txtax, txterm;

	public static CustomerDetailFragment createInstance(int itemsCount, String Customerid1) {
		CustomerDetailFragment f = new CustomerDetailFragment();
		Bundle args = new Bundle();
		args.putInt("itemsCount", itemsCount);
		args.putString("Customerid", Customerid1);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.customer_detail_fragment, container, false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			getCustomerID = bundle.getString("Customerid");
		}
		txcompany = (TextView) view.findViewById(R.id.txcompany);
		txcontact = (TextView) view.findViewById(R.id.txcontact);
		txemail = (TextView) view.findViewById(R.id.txemail);
		txphone = (TextView) view.findViewById(R.id.txphone);
		txmobile = (TextView) view.findViewById(R.id.txmobile);
		txbilling = (TextView) view.findViewById(R.id.txbilling);
		txshipping = (TextView) view.findViewById(R.id.txshipping);
		txtax = (TextView) view.findViewById(R.id.txtax);
		txterm = (TextView) view.findViewById(R.id.txterm);

		dataBaseHandler = new DataBaseHandler(getActivity());
		dataBaseHandler = dataBaseHandler.open();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		getcompid = sharedPreferences.getString("companyid", null);
		if (getcompid == null || getcompid.isEmpty()) {
			getcompid = "0";
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		getDetailbyid(getCustomerID);
	}

	public void getDetailbyid(String custid) {
		try {
			Cursor c = dataBaseHandler.getCustomerlistbyid(custid, getcompid);
			if (c.getCount() != 0) {
				txcompany.setText(c.getString(c.getColumnIndex("CompanyName")));
				txcontact.setText(c.getString(c.getColumnIndex("FirstName")));
				txemail.setText(c.getString(c.getColumnIndex("CEmail")));
				txphone.setText(c.getString(c.getColumnIndex("CPhoneNo")));
				txmobile.setText(c.getString(c.getColumnIndex("CMobile")));
				txbilling.setText(c.getString(c.getColumnIndex("BillingAddress")) + " "
						+ c.getString(c.getColumnIndex("BillingCity")) + " "
						+ c.getString(c.getColumnIndex("BillingState")) + " "
						+ c.getString(c.getColumnIndex("BillingZipCode")) + " "
						+ c.getString(c.getColumnIndex("BillingCountry")));
				txshipping.setText(c.getString(c.getColumnIndex("ShippingAddress")) + " "
						+ c.getString(c.getColumnIndex("ShippingCity")) + " "
						+ c.getString(c.getColumnIndex("ShippingState")) + " "
						+ c.getString(c.getColumnIndex("ShippingZipCode")) + " "
						+ c.getString(c.getColumnIndex("ShippingCountry")));
				txtax.setText(c.getString(c.getColumnIndex("TaxNumber")));
				txterm.setText(c.getString(c.getColumnIndex("TermDays")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

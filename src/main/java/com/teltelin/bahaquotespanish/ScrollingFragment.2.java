package com.teltelin.bahaquotespanish;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;

public class ScrollingFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {
	ListView listView;
	InvoiceTabNewListAdapter adapter;
	Toolbar toolbar;
	String coountselected;
	DataBaseHandler dataBaseHandler;

	private void scrollMyListViewToBottom() {
		// Posting defers the selection until the list has laid out, so getCount reflects the
		// current adapter contents.
		listView.post(new Runnable() {
			@Override
			public void run() {
				// Select the last row so it will scroll into view...
				listView.setSelection(adapter.getCount() - 1);
			}
		});
	}

	public void mulselection() {

		// Modal multi-choice starts the action mode on long press and routes checks to the
		// listener below.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position,
					long id, boolean checked) {
				// The count comes from the ListView at callback time. It is kept in coountselected
				// so the delete toast can show it after the loop.
				final int checkedCount = listView.getCheckedItemCount();
				mode.setTitle(checkedCount + " "+ getResources().getString(R.string.selected));
				coountselected = String.valueOf(checkedCount);
				adapter.toggleSelection(position);
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				try {
					switch (item.getItemId()) {
					case R.id.sendmail:
						SparseBooleanArray selected1 = adapter.getSelectedIds();
						// Walks the selected entries from the last key down. keyAt gives the
						// adapter position and valueAt says whether it is still checked.
						for (int i = (selected1.size() - 1); i >= 0; i--) {
							if (selected1.valueAt(i)) {
								// The "abc" prefix puts a non-digit in front, so the split can
								// still cut a purely numeric ID. It cuts between the last
								// non-digit and the trailing run of digits: "abc"+"123" gives
								// ["abc","123"] and "abc"+"Q-45" gives ["abcQ-","45"].
								String substr[] = ("abc"+ adapter.getItem(selected1.keyAt(i)).getQuoteID())
										.split("(?<=\\D)(?=\\d+\\b)");
								String string1 = substr[0];
								String string2 = substr[1];
								if (!(string2 == null)) {
									quoteid = string2;
									boolean delResult = dataBaseHandler
											.deleteSalesQuotesList(quoteid);
									System.out.println("delResult :" + delResult);
									addstock();
								}
							}

						}
						Toast.makeText(
								getActivity(),
								getResources().getString(R.string.invoicedelete)+": "
										+ coountselected, Toast.LENGTH_SHORT)
								.show();
						mode.finish();
						onResume();
						break;
					case R.id.archivemul:
						SparseBooleanArray selected = adapter.getSelectedIds();
						for (int i = (selected.size() - 1); i >= 0; i--) {
							if (selected.valueAt(i)) {
								// Same split as the delete branch: only the trailing digit run is
								// used as the quote ID for archiving.
								String substr[] = ("abc"+ adapter.getItem(selected.keyAt(i)).getQuoteID())
										.split("(?<=\\D)(?=\\d+\\b)");
								String string1 = substr[0];
								String string2 = substr[1];
								if (!(string2 == null)) {
									quoteid = string2;
									dataBaseHandler.archiveSalesQuotesList(quoteid)
											.booleanValue();
								}
							}
						}
						mode.finish();
						Toast.makeText(getActivity(),
								getResources().getString(R.string.convertedsuccessfullytoarchive), Toast.LENGTH_SHORT).show();
						
						break;

					default:
						// Returning false reports the item as not handled by this mode.
						return false;
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					onResume();
					return false;
				}

			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				((Invoice_ListNew) getActivity()).toolbar.setVisibility(View.GONE);
				mode.getMenuInflater().inflate(R.menu.invoice_menu, menu);
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				((Invoice_ListNew) getActivity()).toolbar.setVisibility(View.VISIBLE);
				onResume();
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				
				// Returning false tells the framework the menu was not changed.
				return false;
			}
		});
	}

	String store, quoteid;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "",
			taxName = "", taxAmntPer = "", curNm = "", gstNumber = "",
			companyName = "", cEmail1 = "", cPhoneNo = "", active = "",
			billAdd = "", billCity = "", billState = "", billZip = "",
			billCountry = "", shipAdd = "", shipCity = "", shipState = "",
			shipZip = "", shipCountry = "", saleTaxAmnt = "";
	String ctaxper;
	String csubtotal;

	public void customerDetails() {
		// getting details related to Store/Comapny
		Cursor cursor1 = dataBaseHandler.getSettings(store);
		// When the settings cursor is empty, the store fields keep their earlier values, which
		// start as empty strings.
		if (cursor1.getCount() != 0) {
			emailId = cursor1.getString(2);
			storeNm = cursor1.getString(3);
			phoneNo = cursor1.getString(4);
			Url = cursor1.getString(5);
			street = cursor1.getString(6);
			city = cursor1.getString(7);
			state = cursor1.getString(8);
			country = cursor1.getString(9);
			zipCode = cursor1.getString(10);
			taxName = cursor1.getString(12);
			curNm = cursor1.getString(14);
			gstNumber = cursor1.getString(40);
		}
		// getting details related to Customer
		Cursor cursor3 = dataBaseHandler.getCustomerValue(custId);
		Log.e("cusor count is:", "count is going here:" + cursor3.getCount());
		Log.e("return comparison is", "");
		// When no customer row matches, the customer fields keep their earlier values.
		if (cursor3.getCount() != 0) {
			Log.e("inside if condition", "inside if condition");
			companyName = cursor3.getString(3);
			Log.e("cusor count is:", "count" + cursor3.getCount());
			cEmail1 = cursor3.getString(5);
			cPhoneNo = cursor3.getString(6);
			active = cursor3.getString(8);
			billAdd = cursor3.getString(9);
			billCity = cursor3.getString(10);
			billState = cursor3.getString(11);
			billZip = cursor3.getString(12);
			billCountry = cursor3.getString(13);
			shipAdd = cursor3.getString(14);
			shipCity = cursor3.getString(15);
			shipState = cursor3.getString(16);
			shipZip = cursor3.getString(17);
			shipCountry = cursor3.getString(18);
		}
		// Tax is subtotal times percent over 100, e.g. 200 and 7.5 give 15.0. Only the exact text
		// "0.00" or an empty string is treated as no tax; "0" still goes through the calculation.
		if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
			float taxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper)
					/ 100;
			saleTaxAmnt = String.valueOf(taxAmnt);
			System.out.println("saleTaxAmnt :" + String.valueOf(taxAmnt));
		} else {
			saleTaxAmnt = "0.00";

		}

		// Mirrors the condition above, so the stored percentage is "0.00" exactly when the tax
		// amount is "0.00".
		if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
			taxAmntPer = ctaxper;
		} else {
			taxAmntPer = "0.00";

		}
	}

}

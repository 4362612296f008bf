package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the phone's contacts that have a number; the checked ones are saved as new customers
 * (company name and phone from the contact), skipping numbers a customer already has.
 */
public class PhoneContact extends AppCompatActivity {

	ListView listView;
	Button importcontacts;
	DataBaseHandler dataBaseHandler;
	List<String> namelist = new ArrayList<String>();
	List<String> phonelist = new ArrayList<String>();
	List<String> rowlist = new ArrayList<String>();
	String store, userid, getcompid, defDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_contact);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		store = prefs.getString("storeid", null);
		userid = prefs.getString("userid", null);
		getcompid = prefs.getString("companyid", null);
		if (getcompid == null || getcompid.isEmpty()) {
			getcompid = "0";
		}
		defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();

		try {
			Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
			while (phones.moveToNext()) {
				String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				namelist.add(name);
				phonelist.add(number.trim());
				rowlist.add(name + "\n" + number.trim());
			}
			phones.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		listView = (ListView) findViewById(R.id.listcontact);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rowlist));

		importcontacts = (Button) findViewById(R.id.importcontacts);
		importcontacts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = 0;
				SparseBooleanArray checked = listView.getCheckedItemPositions();
				for (int i = 0; i < rowlist.size(); i++) {
					if (checked.get(i) && dataBaseHandler.getCustomerPhone(phonelist.get(i)).getCount() == 0) {
						dataBaseHandler.insertIntoCustomerTable(store, userid, namelist.get(i), namelist.get(i), "",
								phonelist.get(i), phonelist.get(i), "1", "", "", "", "", "", "", "", "", "", "",
								"", "", "", "", "", "", "", "", "", "", "", "false", userid, defDate, userid, defDate,
								"N", "O", "", "", "", "", "", getcompid, "", "C");
						count++;
					}
				}
				if (count == 0) {
					Toast.makeText(getApplicationContext(), R.string.selectcontact, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), count + " " + getString(R.string.contactsimported), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});
	}
}

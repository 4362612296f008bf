package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the payment term (days) of a customer or vendor from the saved terms. The current label
 * ("termName", such as "30 days" or "None") is marked; the choice goes back in "termdays", empty
 * for "None".
 */
public class TermListNew extends AppCompatActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	DataBaseHandler dataBaseHandler;
	List<String> termlist = new ArrayList<String>();
	String store, userid, termName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.term_list_new);

		termName = getIntent().getStringExtra("termName");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		store = prefs.getString("storeid", null);
		userid = prefs.getString("userid", null);

		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();

		termlist.add("None");
		Cursor cursor = dataBaseHandler.getTermsValue(store, userid);
		for (int i = 0; i < cursor.getCount(); i++) {
			termlist.add(cursor.getString(cursor.getColumnIndex("Terms")));
			cursor.moveToNext();
		}

		listView = (ListView) findViewById(R.id.termlist);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, termlist));
		for (int i = 0; i < termlist.size(); i++) {
			if (termlist.get(i).equals(termName) || (termlist.get(i) + " days").equals(termName)) {
				listView.setItemChecked(i, true);
			}
		}
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("termdays", position == 0 ? "" : termlist.get(position));
		setResult(RESULT_OK, data);
		finish();
	}
}

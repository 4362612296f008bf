/*
 * Manages a list of terms kept in the local database: the screen loads them into a ListView, lets
 * the user add one through a dialog, and edit or delete one by tapping its row. Loading runs
 * through Task, whose onPostExecute reads every row into two parallel lists of TermID and Terms
 * text. onResume then copies those lists into the values and stageid arrays that back the adapter
 * and the item-click handlers. Every local change calls resumetask, which empties the lists and
 * reruns Task so the list shows the database again. The savestage and deletestage tasks post a
 * term change or deletion to a server and, when the reply's success field is 200, also reload
 * through resumetask.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own item-click listener, so taps on list rows arrive in onItemClick below.
 */
public class Term  extends AppCompatActivity  implements
		AdapterView.OnItemClickListener,View.OnClickListener {

	/**
	 * Shared by savestage and deletestage: each creates a new client in doInBackground and shuts
	 * down its connection manager in onPostExecute.
	 */
	HttpClient httpClient;
	ListView  listView;
	MyApp app = MyApp.getInstance();
	Context context = this;

	App_Url appurl = App_Url.getInstance();

	// Listview Adapter
	ArrayAdapter<String> adapter;

	/**
	 * terms holds the trimmed text from whichever dialog last pressed done, and it is passed as is
	 * to the database insert or update.
	 */
	String terms="",termsday="";

	/**
	 * values and stageid are parallel arrays rebuilt in onResume: index i of both describes row i
	 * of the list, so a click position indexes them directly.
	 */
	public String[] values;
	public String[] valuesdays;
	public String[] stageid;
	String userid,store;


	/**
	 * Filled only by Task.onPostExecute; resumetask swaps in empty lists before rerunning Task,
	 * otherwise each reload would append a second copy of every row.
	 */
	List<String> valueslist = new ArrayList<String>();
	List<String> valueslistday = new ArrayList<String>();
	List<String> stageidlist = new ArrayList<String>();
	/**
	 * One dialog field reused by all three tasks; each onPreExecute overwrites it, so only the
	 * most recently shown spinner can be dismissed through it.
	 */
	ProgressDialog proDialog;
	/**
	 * Row index of the last tapped item, read back by the edit handler in onItemClick.
	 */
	int pos;
	DataBaseHandler dataBaseHandler;
	Button home;
	ImageButton add;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.term);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		listView = (ListView) findViewById(R.id.listterm);

		ImageButton imgHelp = (ImageButton) findViewById(R.id.helpcustom);
		// Opens the user manual for this screen
		imgHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent logIn = new Intent(getApplicationContext(),
						UserManual.class);
				logIn.putExtra("Type", "Term");
				startActivity(logIn);
			}
		});

		add = (ImageButton) findViewById(R.id.Addterm);

		// The handler must be open before Task runs, because Task.onPostExecute queries it; open()
		// returns the handler that later calls use.
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();

		// Store and user ids are read before any insert can use them; a missing preference leaves
		// them null.
		loadPreferences();
		new Task().execute();

		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog dialogoption = new Dialog(v.getContext());
				dialogoption.setContentView(R.layout.stage_edit_dialog);
				dialogoption
						.setTitle(getResources().getString(R.string.term));
				final EditText taxnam = (EditText) dialogoption
						.findViewById(R.id.stage_name);
				final EditText editTextDays = (EditText) dialogoption
						.findViewById(R.id.stage_days);
				Button done = (Button) dialogoption
						.findViewById(R.id.donestageedit);
				Button cancel = (Button) dialogoption
						.findViewById(R.id.cancelstageedit);

				dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						dialogoption.dismiss();
					}
				});

				done.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						terms = taxnam.getText().toString().trim();

						// Blank or whitespace-only input shows a toast and keeps the dialog open
						// so the user can correct it.
						if (taxnam.getText().toString().trim().equals("")) {
							Toast.makeText(getApplicationContext(),
									R.string.PleaseEnterTerm,
									Toast.LENGTH_SHORT).show();

						} else {

							dialogoption.dismiss();
							// The new row is inserted under the stored store and user ids, then
							// resumetask reloads the list so it appears.
							Long sd =dataBaseHandler.insertIntoTermsTable(store, userid, terms);
							System.out.println("result"+ sd);
							resumetask();
						}
					}
				});

				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
					}
				});
				dialogoption.show();
			}
		});

	}

	/**
	 * Does no background work: onPreExecute shows a spinner, and onPostExecute, on the UI thread,
	 * reads the terms table and either fills the list or asks for a first term.
	 */
	public class Task extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Terms List...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();

			try {
				Cursor quoteidcursor = dataBaseHandler.getTermsValue1();
				if (quoteidcursor.getCount() != 0) {

					// TermID and Terms are added together for each row, so both lists stay the
					// same length and position i maps to cursor row i, the same row the edit
					// handler later walks to.
					for (int i = 0; i < (quoteidcursor.getCount()); i++) {
						stageidlist.add(quoteidcursor.getString(quoteidcursor
								.getColumnIndex("TermID")));
						valueslist.add(quoteidcursor.getString(quoteidcursor
								.getColumnIndex("Terms")));

						quoteidcursor.moveToNext();

					}

					// onResume is called directly to turn the freshly filled lists into the values
					// and stageid arrays and a new adapter.
					onResume();
					listView.setAdapter(adapter);
				} else {
					System.out.println("no");

					// With no stored terms the screen prompts for a first one; cancelling the
					// dialog or pressing its cancel button closes the whole activity.
					final Dialog dialogoption = new Dialog(context);
					dialogoption.setContentView(R.layout.dialog_term_add);
					dialogoption.setTitle(getResources().getString(
							R.string.Term));

					final EditText taxnam = (EditText) dialogoption
							.findViewById(R.id.stage_name);
					final EditText editTextDays = (EditText) dialogoption
							.findViewById(R.id.stage_days);
					dialogoption
							.setOnCancelListener(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									dialogoption.dismiss();
									finish();
								}
							});
					Button done = (Button) dialogoption
							.findViewById(R.id.donestageedit);
					Button cancel = (Button) dialogoption
							.findViewById(R.id.cancelstageedit);

					done.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							terms = taxnam.getText().toString().trim();

							if (taxnam.getText().toString().trim().equals("")) {
								Toast.makeText(getApplicationContext(),
										R.string.PleaseEnterTerm,
										Toast.LENGTH_SHORT).show();

							} else {

								dialogoption.dismiss();
								Long sd = dataBaseHandler.insertIntoTermsTable(store, userid,
										terms);
								System.out.println("result" + sd);
								resumetask();
							}
						}
					});

					cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							finish();
						}
					});
					dialogoption.show();
				}

			} catch (Exception e) {
				// Any failure while reading the cursor or building the dialog is only printed; the
				// spinner has already been dismissed.
				e.printStackTrace();
			}
		}
	}

	private void loadPreferences() {
		// First, load Preferences
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Then load the preferences values
		store = settings.getString("storeid", null);
		userid = settings.getString("userid", null);
	}

	/**
	 * Precondition: values and stageid are non-null, which holds once onResume has run, since
	 * Arrays.fill throws on a null array. The direct onResume call builds an adapter from the now
	 * empty lists; the filled list appears when Task.onPostExecute calls onResume again.
	 */
	public void resumetask() {
		Arrays.fill(values, null);
		Arrays.fill(stageid, null);
		valueslist = new ArrayList<String>();
		stageidlist = new ArrayList<String>();

		new Task().execute();
		this.onResume();
	}

	@Override
	public void onResume() {
		
		

		super.onResume();
		System.out.println("Onresume");
		// Runs on every resume, not only after a load, so the adapter always reflects the current
		// lists. Example: after two rows load, values = [text0, text1] and stageid = [id0, id1].
		values = new String[valueslist.size()];
		valueslist.toArray(values);

		// Sized by valueslist, which equals stageidlist's size because Task adds to both in each
		// loop pass.
		stageid = new String[valueslist.size()];
		stageidlist.toArray(stageid);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, android.R.id.text1, values);
		
		// Assign adapter to ListView
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports both available and connected; with
		// no active network the first check short-circuits to false.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Expects five string params in order: store id, user id, term text, term id and action, sent
	 * as the form fields StoreID, UserID, Terms, TermsID and Action.
	 */
	public class savestage extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Saving...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			String json = null;
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getSaveterm());

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", params[0]));
				nameValuePairs.add(new BasicNameValuePair("UserID", params[1]));
				nameValuePairs.add(new BasicNameValuePair("Terms", params[2]));
				nameValuePairs.add(new BasicNameValuePair("TermsID", params[3]));
				nameValuePairs.add(new BasicNameValuePair("Action", params[4]));

				System.out.println(nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				response.getEntity();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				// The whole response body is collected, with a newline after each line, into the
				// JSON string that onPostExecute parses.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				reader.close();
				json = sb.toString();
				System.out.println("do in background" + json);

			}

			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// On failure the spinner closes and the task is cancelled; a cancelled AsyncTask
				// does not call onPostExecute, so the null json is not parsed there.
				proDialog.dismiss();
				this.cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);

			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			return json;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();

			try {
				JSONObject jsonobj = new JSONObject(result);
				// Only a success value equal to the string 200 counts as saved and reloads the
				// list; any other value is reported as already existing.
				if (jsonobj.getString("success").equals("200")) {
					System.out.println("yes");

					httpClient.getConnectionManager().shutdown();
					resumetask();
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.AlreadyExist, Toast.LENGTH_SHORT)
							.show();
					httpClient.getConnectionManager().shutdown();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {

		this.finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * Expects three params: store id, user id and term id; the Action field is always sent as
	 * Delete.
	 */
	public class deletestage extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Deleting...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			String json = null;
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getDeleteterm());

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", params[0]));
				nameValuePairs.add(new BasicNameValuePair("UserID", params[1]));
				nameValuePairs
						.add(new BasicNameValuePair("TermsID", params[2]));
				nameValuePairs.add(new BasicNameValuePair("Action", "Delete"));

				System.out.println(nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				response.getEntity();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				reader.close();
				json = sb.toString();
				System.out.println("do in background" + json);

			}

			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);

			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			return json;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();
			try {
				JSONObject jsonobj = new JSONObject(result);
				// A reply of 200 reloads the list, anything else asks the user to try later; in
				// both cases the client's connection manager is shut down.
				if (jsonobj.getString("success").equals("200")) {
					System.out.println("yes");

					httpClient.getConnectionManager().shutdown();
					resumetask();
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT)
							.show();
					httpClient.getConnectionManager().shutdown();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {

		this.pos = pos;
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.stagedelete);
		dialogoption.setTitle(R.string.terms);
		final EditText taxnam = (EditText) dialogoption
				.findViewById(R.id.stage_name);
		final EditText editTextDays = (EditText) dialogoption
				.findViewById(R.id.termday);

		taxnam.setText(values[pos]);

		dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialogoption.dismiss();
			}
		});

		Button done = (Button) dialogoption.findViewById(R.id.donestageedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.deletestageedit);

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

				terms = taxnam.getText().toString().trim();

				if (taxnam.getText().toString().trim().equals("")) {
					Toast.makeText(getApplicationContext(),
							R.string.PleaseEnterTerm, Toast.LENGTH_SHORT)
							.show();

				} else {

					// The tapped item's database row is found by walking the cursor to index pos,
					// which matches only because Task fills the list from the same query in the
					// same order. Example: tapping the third row (pos 2) updates the TermID read
					// at cursor step 2.
					Cursor termscursor = dataBaseHandler.getTermsValue1();
					if (termscursor.getCount() != 0) {

						for (int i = 0; i < (termscursor.getCount()); i++) {

							if (i == Term.this.pos) {

							String  termsid = termscursor.getString(termscursor.getColumnIndex("TermID"));

							Boolean ss = dataBaseHandler.UpdateTermsValue(termsid, terms);
								System.out.println("result"+ ss);
							}
							termscursor.moveToNext();
						}
						// The list reloads only when the table has rows; either way the dialog is
						// dismissed afterward.
						resumetask();
					}


				}
				dialogoption.dismiss();}catch (Exception e){

				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The delete is keyed on the tapped row's TermID, whatever text is now in the
				// field.
				terms = taxnam.getText().toString().trim();
				dataBaseHandler.deleteTermsValueByID(stageid[pos]);
				// Reloads the list so the deleted row disappears before the dialog closes.
				resumetask();
				dialogoption.dismiss();
			}
		});
		dialogoption.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The toolbar's up arrow, enabled in onCreate, closes the screen just like the back key.
		if (id == android.R.id.home) {

			finish();
			return true;

		}

		return super.onOptionsItemSelected(item);
	}
}

/*
 * Shows the terms kept in a local territory table as a list and lets the user add, rename and
 * delete them, reloading the whole list after each change. onCreate opens the DataBaseHandler,
 * reads the store and user ids from shared preferences and starts Task. Task's onPostExecute reads
 * every row into two parallel lists and calls onResume, which turns those lists into the arrays
 * behind the ListView adapter. The add dialog and the item dialog write straight to the database
 * and then call resumetask, which clears the lists and runs Task again. savestage and deletestage
 * send the same kinds of change as form posts to URLs from App_Url, and they reload the list when
 * the reply's "success" field is "200".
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
import android.net.NetworkInfo;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
 * Registers itself as the list's item-click listener; onResume does this again each time it
 * rebuilds the adapter.
 */
public class AddTeritorryGroup extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    Context context = this;
    Button home;
    ListView listView;
    ArrayAdapter<String> adapter;
    ProgressDialog proDialog;
    ImageButton add;
    HttpClient httpClient;
    /**
     * Read from shared preferences in loadPreferences, so each is null when its key is absent;
     * both are passed to every insert.
     */
    String  store, userid;
    App_Url appurl = App_Url.getInstance();
    DataBaseHandler dataBaseHandler;
    /**
     * Parallel lists: index i holds the name in valueslist and the TerID in stageidlist for the
     * i-th cursor row, because Task always appends to both together.
     */
    List<String> valueslist = new ArrayList<String>();
    List<String> stageidlist = new ArrayList<String>();
    /**
     * Rebuilt from the lists in onResume; onItemClick indexes both arrays with the tapped list
     * position, so they must stay the same length and order as the adapter.
     */
    public String[] values;
    public String[] stageid;
    /**
     * Position of the last tapped row; the item dialog's buttons read it when pressed, not when
     * the dialog opens.
     */
    int pos;
    MyApp app = MyApp.getInstance();
    /**
     * Trimmed text taken from whichever dialog last had its done or delete button pressed.
     */
    String terms="";
    String defDate;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_ter_group);
        // Formatted once per activity instance as month/day/year with slashes, so every insert
        // made while this screen stays open uses its creation day.
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        listView = (ListView) findViewById(R.id.listterm);
        // The help button opens UserManual with the extra "Type" set to "Term".
        ImageButton addtax = (ImageButton) findViewById(R.id.helpcustom);
        addtax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), UserManual.class);
                i.putExtra("Type", "Term");
                startActivity(i);
            }
        });

        add = (ImageButton) findViewById(R.id.Addterm);
        dataBaseHandler = new DataBaseHandler(this);
        // The handler returned by open() replaces the field, and every later query and write goes
        // through that returned handler.
        dataBaseHandler = dataBaseHandler.open();

        // Loads store and userid before any dialog can insert a row, since inserts pass them as
        // they are.
        loadPreferences();
        // Task does no background work; it is used only to show a progress dialog and then read
        // the table on the main thread in onPostExecute.
        Task task = new Task();
        task.execute();
        add.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                // Each tap builds a new add dialog; the done button stores the trimmed text as a
                // new row, and cancel or back just closes the dialog.
                final Dialog dialogoption = new Dialog(v.getContext());
                dialogoption.setContentView(R.layout.stage_edit_dialog);
                dialogoption.setTitle(AddTeritorryGroup.this.getResources().getString(R.string.term));
                final EditText taxnam = (EditText) dialogoption.findViewById(R.id.stage_name);
                Button ok = (Button) dialogoption.findViewById(R.id.donestageedit);
                Button cancel = (Button) dialogoption.findViewById(R.id.cancelstageedit);
                    dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialogoption.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            terms = taxnam.getText().toString().trim();
                            // Text that is all spaces trims to "", so it is rejected with a toast
                            // and the dialog stays open.
                            if (taxnam.getText().toString().trim().equals("")) {
                                Toast.makeText(getApplicationContext(), R.string.PleaseEnterTerm, Toast.LENGTH_SHORT).show();
                            }
                            else {
                                dialogoption.dismiss();
                                Long result;
                                // Inserts the term with store, userid, today's defDate and the
                                // fixed remaining values shown; the returned row result is only
                                // printed.
                                result = dataBaseHandler.insertIntoTerritoryTable(store,userid,terms,"N","",defDate,"false","O","0.0","0.0");
                                System.out.println("result" + result);
                                // Reloads the list so the new term appears.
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
     * A missing "storeid" or "userid" preference leaves the matching field null.
     */
    private void loadPreferences() {
        //Load SharedPreference
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);

    }

    /**
     * Loads the table into valueslist and stageidlist, then either shows the list or, when the
     * table is empty, opens an add dialog whose cancel closes the screen.
     */
    public class Task extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // All three tasks share the one proDialog field, and each run replaces it;
            // onPostExecute dismisses whichever dialog the field holds at that time.
            AddTeritorryGroup.this.proDialog = new ProgressDialog(AddTeritorryGroup.this.context);
            AddTeritorryGroup.this.proDialog.setTitle(R.string.settingbar);
            AddTeritorryGroup.this.proDialog.setMessage("Terms List...");
            AddTeritorryGroup.this.proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            AddTeritorryGroup.this.proDialog.setCancelable(false);
            AddTeritorryGroup.this.proDialog.setCanceledOnTouchOutside(false);
            AddTeritorryGroup.this.proDialog.show();
        }

        /**
         * Returns null, and onPostExecute ignores its argument.
         */
        protected String doInBackground(String... params) {
            return null;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        protected void onPostExecute(String result) {
            AddTeritorryGroup.this.proDialog.dismiss();
            try {
                // The same query is used again by onItemClick's rename, which relies on the rows
                // coming back in this same order.
                Cursor cur = dataBaseHandler.getTerrirotyValue();

                if (cur.getCount()!=0) {
                    // Appends to the existing lists, so callers clear them first; resumetask does
                    // this before each reload.
                    for( int i=0;i<cur.getCount();i++ )
                    {
                        stageidlist.add(cur.getString(cur.getColumnIndex("TerID")));
                        valueslist.add(cur.getString(cur.getColumnIndex("TerName")));
                        cur.moveToNext();
                    }

                    // Called directly to copy the filled lists into the arrays and build a new
                    // adapter.
                    onResume();
                    listView.setAdapter(adapter);

                } else {
                    System.out.println("no");
                    // Empty table: this dialog's cancel button and its back-cancel both call
                    // finish(), so the user must add a term or leave this screen.
                    final Dialog dialogoption = new Dialog(AddTeritorryGroup.this.context);
                    dialogoption.setContentView(R.layout.stage_edit_dialog);
                    dialogoption.setTitle(getResources().getString(R.string.Term));
                    final EditText taxnam = (EditText) dialogoption.findViewById(R.id.stage_name);
                    dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialogoption.dismiss();
                            finish();
                        }
                    });
                    Button ok = (Button) dialogoption.findViewById(R.id.donestageedit);
                    Button cancel = (Button) dialogoption.findViewById(R.id.cancelstageedit);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same check as the add dialog: text that trims to "" shows a toast
                            // and keeps the dialog open.
                            terms = taxnam.getText().toString().trim();
                            if (taxnam.getText().toString().trim().equals("")) {
                                Toast.makeText(getApplicationContext(), R.string.PleaseEnterTerm, Toast.LENGTH_SHORT).show();
                            }
                            else {
                                dialogoption.dismiss();
                                Long result;
                                result = dataBaseHandler.insertIntoTerritoryTable(store,userid,terms,"N","",defDate,"false","O","0.0","0.0");
                                System.out.println("result" + result);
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
                e.printStackTrace();
            }
        }
    }


    /**
     * Expects five params in order: StoreID, UserID, Terms, TermsID, Action. With fewer, the index
     * error is caught by the last catch and the task is cancelled.
     */
    public class savestage extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            AddTeritorryGroup.this.proDialog = new ProgressDialog(AddTeritorryGroup.this.context);
            AddTeritorryGroup.this.proDialog.setTitle(R.string.settingbar);
            AddTeritorryGroup.this.proDialog.setMessage("Saving...");
            AddTeritorryGroup.this.proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            AddTeritorryGroup.this.proDialog.setCancelable(false);
            AddTeritorryGroup.this.proDialog.setCanceledOnTouchOutside(false);
            AddTeritorryGroup.this.proDialog.show();
        }

        protected String doInBackground(String... params) {
            String line = null;
            // A new client for each run is stored in the shared field, and onPostExecute shuts
            // down that field's connection manager.
            AddTeritorryGroup.this.httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(AddTeritorryGroup.this.appurl.getSaveterm());
            try {
                // The 3 is only an initial capacity; five pairs are added.
                List<NameValuePair> customparams = new ArrayList(3);
                customparams.add(new BasicNameValuePair("StoreID", params[0]));
                customparams.add(new BasicNameValuePair("UserID", params[1]));
                customparams.add(new BasicNameValuePair("Terms", params[2]));
                customparams.add(new BasicNameValuePair("TermsID", params[3]));
                customparams.add(new BasicNameValuePair("Action", params[4]));
                System.out.println(customparams);

                // Sends the pairs as a UTF-8 form-encoded body.
                httpPost.setEntity(new UrlEncodedFormEntity(customparams, "utf-8"));
                HttpResponse response = AddTeritorryGroup.this.httpClient.execute(httpPost);
                System.out.println( response );

                response.getEntity();
                // Reads the whole reply line by line, adding "\n" after each line, so a one-line
                // JSON reply comes back with a trailing newline, which JSONObject accepts.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String current = reader.readLine();
                    if (current == null) {
                        break;
                    }
                    sb.append(current + "\n");
                }reader.close();
                line = sb.toString();
                System.out.println("do in background"+ line);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                AddTeritorryGroup.this.proDialog.dismiss();
                // After cancel(true), AsyncTask runs onCancelled instead of onPostExecute, so a
                // failed request never reaches the JSON parsing and line stays null.
                cancel(true);
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
                AddTeritorryGroup.this.proDialog.dismiss();
                cancel(true);
            } catch (IOException e3) {
                e3.printStackTrace();
                AddTeritorryGroup.this.proDialog.dismiss();
                cancel(true);
            } catch (Exception e4) {
                Log.e("", "Error connecting to Server " + e4.toString());
                AddTeritorryGroup.this.proDialog.dismiss();
                cancel(true);
            }
            return line;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        /**
         * The reply must be a JSON object whose "success" value is the string "200"; any other
         * value shows the AlreadyExist toast and leaves the list as it is.
         */
        protected void onPostExecute(String result) {
            AddTeritorryGroup.this.proDialog.dismiss();
            try {
                JSONObject jsonRootObject = new JSONObject(result);
                String returnmsg = jsonRootObject.getString("success");
                if (returnmsg.equals("200")) {
                    System.out.println("yes");
                    AddTeritorryGroup.this.httpClient.getConnectionManager().shutdown();
                    // Reloads the list only after the server has accepted the change.
                    resumetask();

                } else {
                    System.out.println("no");
                    Toast.makeText(AddTeritorryGroup.this.getBaseContext(), R.string.AlreadyExist, Toast.LENGTH_SHORT).show();
                    AddTeritorryGroup.this.httpClient.getConnectionManager().shutdown();

                }
            } catch (JSONException e) {
                // A reply that is not JSON or has no "success" key is only printed, with no toast.
                e.printStackTrace();
            }
        }
    }


    /**
     * Clears the arrays and lists, starts a fresh Task and rebuilds the adapter. Task's
     * onPostExecute then fills the lists and calls onResume again.
     */
    public void resumetask() {
        // Needs values and stageid to be non-null. onResume builds them, so this holds once the
        // activity has resumed.
        Arrays.fill(values, null);
        Arrays.fill(stageid, null);
        valueslist = new ArrayList<String>();
        // New lists rather than clear() calls, so nothing holds on to the old contents.
        stageidlist = new ArrayList<String>();

        Task task = new Task();
        task.execute();
        // execute() only runs onPreExecute before returning, so this onResume sees the empty lists
        // and shows an empty list until Task's onPostExecute reloads it.
        onResume();


    }

    /**
     * Runs on every lifecycle resume and is also called directly by Task and resumetask; each call
     * rebuilds both arrays and a new adapter from the current lists.
     */
    public void onResume() {

        super.onResume();
        System.out.println("Onresume");
        values = new String[valueslist.size()];
        // The array is sized exactly, so toArray fills it in place rather than allocating a new
        // one.
        valueslist.toArray(values);
        // Sized from valueslist because both lists always have the same length. With 3 rows, both
        // arrays get length 3.
        stageid = new String[valueslist.size()];
        stageidlist.toArray(stageid);

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, values);
        listView.setAdapter(adapter);
        // The listener is set again with each new adapter; this activity handles the taps in
        // onItemClick.
        listView.setOnItemClickListener(this);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // True only when there is an active network that reports itself both available and
        // connected; a null from getActiveNetworkInfo (no network) gives false.
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }


    /**
     * Expects three params in order: StoreID, UserID, TermsID. The Action pair is always "Delete".
     * A reply other than "200" shows the TryAgainLater toast.
     */
    public class deletestage extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            AddTeritorryGroup.this.proDialog = new ProgressDialog(AddTeritorryGroup.this.context);
            AddTeritorryGroup.this.proDialog.setTitle(R.string.settingbar);
            AddTeritorryGroup.this.proDialog.setMessage("Deleting...");
            AddTeritorryGroup.this.proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            AddTeritorryGroup.this.proDialog.setCancelable(false);
            AddTeritorryGroup.this.proDialog.setCanceledOnTouchOutside(false);
            AddTeritorryGroup.this.proDialog.show();
        }

        protected String doInBackground(String... params) {
            String line = null;
            AddTeritorryGroup.this.httpClient = new DefaultHttpClient();
            // Posts to the delete URL from App_Url, with the same request and reply handling as
            // savestage.
            HttpPost httpPost = new HttpPost(AddTeritorryGroup.this.appurl.getDeleteterm());
            try {
                List<NameValuePair> customparams = new ArrayList(3);
                customparams.add(new BasicNameValuePair("StoreID", params[0]));
                customparams.add(new BasicNameValuePair("UserID", params[1]));
                customparams.add(new BasicNameValuePair("TermsID", params[2]));
                customparams.add(new BasicNameValuePair("Action", "Delete"));
                System.out.println(customparams);

                httpPost.setEntity(new UrlEncodedFormEntity(customparams, "utf-8"));
                HttpResponse response = AddTeritorryGroup.this.httpClient.execute(httpPost);
                System.out.println( response );

                response.getEntity();
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String current = reader.readLine();
                    if (current == null) {
                        break;
                    }
                    sb.append(current + "\n");
                }reader.close();
                line = sb.toString();
                System.out.println("do in background"+line);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                AddTeritorryGroup.this.proDialog.dismiss();
                // As in savestage, cancelling keeps onPostExecute, and so the JSON parsing, from
                // running after a failed request.
                cancel(true);
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
                AddTeritorryGroup.this.proDialog.dismiss();
                cancel(true);
            } catch (IOException e3) {
                e3.printStackTrace();
                AddTeritorryGroup.this.proDialog.dismiss();
                cancel(true);
            } catch (Exception e4) {
                Log.e("", "Error connecting to Server " + e4.toString());
                AddTeritorryGroup.this.proDialog.dismiss();
                cancel(true);
            }
            return line;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        protected void onPostExecute(String result) {
            AddTeritorryGroup.this.proDialog.dismiss();
            try {
                JSONObject jsonRootObject = new JSONObject(result);
                String returnmsg = jsonRootObject.getString("success");
                // Only a "success" value of "200" reloads the list.
                if (returnmsg.equals("200")) {
                    System.out.println("yes");
                    AddTeritorryGroup.this.httpClient.getConnectionManager().shutdown();
                    resumetask();
                } else {
                    System.out.println("no");
                    Toast.makeText(AddTeritorryGroup.this.getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    AddTeritorryGroup.this.httpClient.getConnectionManager().shutdown();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {

        // Closes this screen directly.
        finish();

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, also closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Saved so the dialog buttons can later find the TerID and the cursor row for this list
        // position.
        pos=position;
        final Dialog dialogoption = new Dialog(this);
        dialogoption.setContentView(R.layout.stagedelete);
        dialogoption.setTitle(R.string.terms);
        final EditText taxnam = (EditText) dialogoption.findViewById(R.id.stage_name);
        // Prefills the dialog with the current name at the tapped position.
        taxnam.setText(values[position]);
        dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogoption.dismiss();
            }
        });

        Button ok = (Button) dialogoption.findViewById(R.id.donestageedit);
        Button cancel = (Button) dialogoption.findViewById(R.id.deletestageedit);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The done button renames the tapped term to the trimmed text.
                terms = taxnam.getText().toString().trim();
                Cursor cur;
                if (taxnam.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), R.string.PleaseEnterTerm, Toast.LENGTH_SHORT).show();
                }
                else {
                    // Walks the cursor to the row whose index equals pos and renames that TerID.
                    // This assumes the query returns rows in the same order Task used to build the
                    // list, so row 2 of the cursor is list item 2.
                    cur = dataBaseHandler.getTerrirotyValue();
					if(cur.getCount() != 0) {
						for (int i=0; i<cur.getCount(); i++) {
							if (i == pos) {
								String idval = cur.getString(cur.getColumnIndex("TerID"));
								Boolean result = dataBaseHandler.UpdateTerrirotyValue(idval, terms);
								System.out.println("result" + result);
							}
							cur.moveToNext();
						}
						// Reloads after the walk, whether or not a row matched pos.
						resumetask();
					}
                }
                // Runs in both branches, so after the empty-text toast the dialog still closes and
                // nothing is saved.
                dialogoption.dismiss();
            }
        });

        // This button, despite its variable name, is the delete action.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terms = taxnam.getText().toString().trim();
                // Deletion is keyed by the tapped row's TerID, whatever text is now in the box.
                dataBaseHandler.deleteTerValueByID(stageid[pos]);
                // Reloads so the deleted term leaves the list.
                resumetask();
                dialogoption.dismiss();
            }
        });

        dialogoption.show();
        }
    }

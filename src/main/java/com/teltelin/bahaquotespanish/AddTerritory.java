/*
 * Lets the user list, add, rename and delete terms kept in the local database, tied to the store
 * and user ids read from default preferences. onCreate opens the database, loads those ids and
 * starts Task, whose onPostExecute reads every row into two parallel lists and calls onResume to
 * copy them into the arrays behind the list adapter. Edits made through the dialogs write to the
 * database and then call resumetask, which empties the lists and reruns Task so the list shows the
 * new rows. savestage and deletestage post the same kind of change to a remote endpoint and reload
 * on a success code; all three tasks share one progress-dialog field.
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

public class AddTerritory extends AppCompatActivity implements AdapterView.OnItemClickListener , View.OnClickListener {
    /**
     * Activity reference used by the inner task classes to build their progress dialogs and the
     * first-term prompt.
     */
    Context context = this;
    /**
     * Created fresh in each savestage or deletestage doInBackground and shut down in its
     * onPostExecute, so it holds the client of whichever network task ran last.
     */
    HttpClient httpClient;
    App_Url appurl = App_Url.getInstance();
    /**
     * One spinner field shared by all three tasks: each onPreExecute replaces it, and each
     * onPostExecute dismisses whatever it points at by then.
     */
    ProgressDialog proDialog;
    /**
     * Parallel lists filled row by row in Task.onPostExecute: index i of valueslist is a term's
     * text and index i of stageidlist is that row's TermID. resumetask replaces both with empty
     * lists before each reload.
     */
    List<String> valueslist = new ArrayList<String>();
    List<String> stageidlist = new ArrayList<String>();
    /**
     * Array copy of stageidlist made in onResume; the delete button uses the tapped position as an
     * index into it.
     */
    public String[] stageid;
    ListView listView;
    ArrayAdapter<String> adapter;
    /**
     * Array copy of valueslist that backs the adapter, so a list position maps straight onto the
     * same index in values and stageid.
     */
    public String[] values;
    Button home;
    DataBaseHandler dataBaseHandler;
    ImageButton add;
    MyApp app = MyApp.getInstance();
    String userid;
    String store;
    /**
     * Last trimmed text typed into any dialog; it is overwritten before each insert or update.
     */
    String terms = "";
    /**
     * Position of the row last tapped, read later by the done and delete buttons of that row's
     * dialog.
     */
    int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_teritorry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        listView = (ListView)findViewById(R.id.listterm);

        ImageButton imageButton = (ImageButton) findViewById(R.id.helpcustom);
        imageButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The help button opens UserManual with a Type extra of Term.
                Intent intent = new Intent(getApplicationContext(), UserManual.class);
                intent.putExtra("Type" ,"Term");
                startActivity(intent);
            }
        });


        add = (ImageButton)findViewById(R.id.Addterm);
        dataBaseHandler = new DataBaseHandler(this);
        // The handle returned by open() replaces the instance, and every later query and write in
        // this activity goes through it.
        dataBaseHandler = dataBaseHandler.open();

        // Must run before any insert, because store and userid are passed to insertIntoTermsTable.
        loadPreferences();
        // onResume builds the adapter from whatever the lists hold; the rows appear once this
        // task's onPostExecute fills the lists and calls onResume again.
        new Task().execute();
        add.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The add dialog reuses the stage edit layout: one text field plus done and cancel
                // buttons.
                final Dialog dialogoption = new Dialog(view.getContext());
                dialogoption.setContentView(R.layout.stage_edit_dialog);
                dialogoption.setTitle(getResources().getString(R.string.term));
                final EditText taxnam = (EditText)dialogoption.findViewById(R.id.stage_name);
                Button done = (Button)dialogoption.findViewById(R.id.donestageedit);
                Button id = (Button)dialogoption.findViewById(R.id.cancelstageedit);
                dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    public void onCancel(DialogInterface dialog)
                    {
                        dialogoption.dismiss();
                    }
                });
                done.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        terms = taxnam.getText().toString().trim();
                        // Blank or whitespace-only input only shows a toast and leaves the dialog
                        // open for another try.
                        if (taxnam.getText().toString().trim().equals(""))
                        {
                            Toast.makeText(AddTerritory.this.getApplicationContext(), R.string.PleaseEnterTerm, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            dialogoption.dismiss();
                            // The new row carries the store and user ids from preferences; the
                            // returned value is only printed.
                            Long isInserted = dataBaseHandler.insertIntoTermsTable(store, userid, terms);
                            System.out.println("result" + isInserted);
                            // Reloads the list so the new term shows up.
                            resumetask();
                        }
                    }
                });
                id.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        dialogoption.dismiss();
                    }
                });
                dialogoption.show();
            }
        });
    }

    private void loadPreferences()
    {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Both ids come back null when their key is missing.
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
    }

    /**
     * Reloads the list from the database. Example: with three rows shown, values and stageid are
     * nulled in place, both lists are replaced by empty ones, Task is started, and the direct
     * onResume call rebuilds the adapter with zero rows until Task.onPostExecute refills the lists
     * and calls onResume again with three.
     */
    public void resumetask(){
        // Needs values and stageid already set by an earlier onResume, since Arrays.fill throws on
        // a null array.
        Arrays.fill(values, null);
        Arrays.fill(stageid, null);
        valueslist = new ArrayList<String>();
        stageidlist = new ArrayList<String>();
        new Task().execute();
        // Called directly, not by the framework, to rebuild the arrays and adapter from the lists
        // as they now stand.
        onResume();
    }


    public void onResume(){
        super.onResume();
        System.out.println("Onresume");
        // Builds fresh arrays and a new adapter every time, whether run by the framework or called
        // from resumetask or Task. stageid is sized from valueslist; the two lists always grow
        // together, so the sizes match and toArray fills the given array in place.
        values = new String[valueslist.size()];
        valueslist.toArray(values);
        stageid = new String[valueslist.size()];
        stageidlist.toArray(stageid);
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, android.R.id.text1, values);
        listView.setAdapter(adapter);
        // Row taps go to this activity's onItemClick.
        listView.setOnItemClickListener(this);
    }

    /**
     * Reads the terms table and refreshes the list. doInBackground does nothing, so the query runs
     * on the main thread in onPostExecute, after the spinner is dismissed.
     */
    public class Task extends AsyncTask<String, Integer, String>
    {
        Task(){}


        @Override
        protected void onPreExecute(){
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar );
            proDialog.setMessage("Terms List...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            return null;
        }
        protected void onProgressUpdate(Integer... a){}
        @Override
        protected void onPostExecute(String result){
            proDialog.dismiss();
            try{
                // The same query onItemClick walks later, whose row order the tap position relies
                // on.
                Cursor cursor = dataBaseHandler.getTermsValue1();
                if (cursor.getCount() !=0) {
                    // Walks getCount rows, reading TermID and Terms at each cursor position before
                    // moving on, so entry i of both lists comes from row i.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        stageidlist.add(cursor.getString(cursor.getColumnIndex("TermID")));
                        valueslist.add(cursor.getString(cursor.getColumnIndex("Terms")));
                        cursor.moveToNext();
                    }
                    // onResume copies the filled lists into arrays and sets a new adapter; the
                    // setAdapter after it sets that same adapter again.
                    onResume();
                    listView.setAdapter(adapter);
                } else {
                    System.out.println("no");
                    final Dialog dialogoption = new Dialog(context);
                    dialogoption.setContentView(R.layout.stage_edit_dialog);
                    dialogoption.setTitle(getResources().getString(R.string.Term));
                    final EditText taxnam = (EditText) dialogoption.findViewById(R.id.stage_name);
                    dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            dialogoption.dismiss();
                            finish();
                        }
                    });
                    Button done = (Button) dialogoption.findViewById(R.id.donestageedit);
                    Button id = (Button) dialogoption.findViewById(R.id.cancelstageedit);
                    done.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            terms = taxnam.getText().toString().trim();
                            // As in the add dialog, blank input only shows a toast and keeps the
                            // dialog open.
                            if (taxnam.getText().toString().trim().equals(""))
                            {
                                Toast.makeText(getApplicationContext(), R.string.PleaseEnterTerm, Toast.LENGTH_SHORT).show();
                            } else {
                                dialogoption.dismiss();
                                Long isInserted = dataBaseHandler.insertIntoTermsTable(store,userid, terms);
                                System.out.println("result" + isInserted);
                                // Saving the first term reloads through resumetask, which reruns
                                // this task and so shows the list.
                                resumetask();
                            }
                        }
                    });
                    id.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v) {
                            dialogoption.dismiss();
                            finish();
                        }
                    });
                    dialogoption.show();
                }
            } catch(Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * True only when an active network exists and reports itself both available and connected;
     * getActiveNetworkInfo is asked again for each check.
     */
    public boolean isOnline()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null) && (connectivityManager.getActiveNetworkInfo().isAvailable()) && (connectivityManager.getActiveNetworkInfo().isConnected());
    }


    /**
     * Sends a term change to the save endpoint and reloads the local list when the server reports
     * success. Arguments must be five strings in order: store id, user id, term text, term id,
     * action.
     */
    public class savestage extends AsyncTask<String, Integer, String>
    {
        savestage(){}

        @Override
        protected void onPreExecute(){
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar );
            proDialog.setMessage("Saving...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0)
        {
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getSaveterm());
            String response = null;
            try {
                // The 3 is only the initial capacity; the list grows to hold all five pairs.
                List<NameValuePair> nameValue = new ArrayList<NameValuePair>(3);
                nameValue.add( new BasicNameValuePair("StoreID",arg0[0]));
                nameValue.add( new BasicNameValuePair("UserID",arg0[1]));
                nameValue.add( new BasicNameValuePair("Terms",arg0[2]));
                nameValue.add( new BasicNameValuePair("TermsID",arg0[3]));
                nameValue.add( new BasicNameValuePair("Action",arg0[4]));
                System.out.println(nameValue);
                // Sent as a URL-encoded form body in UTF-8.
                httppost.setEntity( new UrlEncodedFormEntity(nameValue,"utf-8"));
                HttpResponse httpresponse = httpClient.execute(httppost);
                System.out.println(httpresponse);
                httpresponse.getEntity();
                // Reads the whole body line by line, appending a newline after each, so a one-line
                // reply becomes that line plus a newline.
                BufferedReader in = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }
                in.close();
                response = sb.toString();
                System.out.println("do in background"+response);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return response;
        }

        protected void onProgressUpdate(Integer... a){}

        @Override
        protected void onPostExecute(String result)
        {
            proDialog.dismiss();
            JSONObject obj;
            try {
                // A body that is not JSON, or lacks the success key, throws JSONException, which
                // is only printed, so neither the reload nor the toast happens.
                obj = new JSONObject(result);
                String response = obj.getString("success");
                // Only the text 200 counts as success; any other value is shown as an already
                // existing term.
                if (response.equals("200"))
                {
                    System.out.println("yes");
                    // The client is shut down on both branches, before the reload or the toast.
                    httpClient.getConnectionManager().shutdown();
                    resumetask();
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.AlreadyExist, Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same request flow as savestage against the delete endpoint, with Action fixed to Delete.
     * Arguments are store id, user id and term id in that order, and a success value other than
     * 200 shows a try-again toast instead.
     */
    public class deletestage extends AsyncTask<String, Integer, String>
    {
        deletestage(){}
        @Override
        protected void onPreExecute(){
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar );
            proDialog.setMessage("Deleting...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0)
        {
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getDeleteterm());
            String response = null;
            try
            {
                List<NameValuePair> nameValue = new ArrayList<NameValuePair>(3);
                nameValue.add( new BasicNameValuePair("StoreID",arg0[0]));
                nameValue.add( new BasicNameValuePair("UserID",arg0[1]));
                nameValue.add( new BasicNameValuePair("TermsID",arg0[2]));
                nameValue.add(new BasicNameValuePair("Action", "Delete"));
                System.out.println(nameValue);
                httppost.setEntity( new UrlEncodedFormEntity(nameValue,"utf-8"));
                HttpResponse httpresponse = httpClient.execute(httppost);
                System.out.println(httpresponse);
                httpresponse.getEntity();
                BufferedReader in = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }
                in.close();
                response= sb.toString();
                System.out.println("do in background"+response);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return response;
        }

        protected void onProgressUpdate(Integer... a){}

        @Override
        protected void onPostExecute(String result)
        {
            proDialog.dismiss();
            try {
                JSONObject obj = new JSONObject(result);
                String response = obj.getString("success");
                if (response.equals("200"))
                {
                    System.out.println("yes");
                    httpClient.getConnectionManager().shutdown();
                    resumetask();
                }
                else
                {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back closes the activity directly.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    /**
     * No view id has a case, so every click falls to default and returns without effect.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
    {
        pos=position;
        final Dialog dialogoption = new Dialog(this);
        dialogoption.setContentView(R.layout.stagedelete);
        dialogoption.setTitle(R.string.terms);
        final EditText taxnam =(EditText) dialogoption.findViewById(R.id.stage_name);
        // values and the list rows share indexes, since the adapter is built from values.
        taxnam.setText(values[pos]);
        dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            public void onCancel(DialogInterface dialog)
            {
                dialogoption.dismiss();
            }
        });
        Button done = (Button)dialogoption.findViewById(R.id.donestageedit);
        Button id = (Button)dialogoption.findViewById(R.id.deletestageedit);
        done.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                terms = taxnam.getText().toString().trim();
                // Blank input shows a toast, yet the dialog still closes, because the dismiss
                // below runs after either branch.
                if (taxnam.getText().toString().trim().equals(""))
                {
                    Toast.makeText(AddTerritory.this.getApplicationContext(), R.string.PleaseEnterTerm, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Finds the TermID by walking a fresh query to index pos, relying on it
                    // returning rows in the same order as the query that built the list. Example:
                    // tapping the third row sets pos to 2, and only when i reaches 2 is that row's
                    // TermID read and its text updated.
                    Cursor cursorget = dataBaseHandler.getTermsValue1();
                    if(cursorget.getCount() !=0)
                    {
                        for(int i = 0 ; i < cursorget.getCount() ; i++) {
                            if(i == pos){
                                String stageids = cursorget.getString(cursorget.getColumnIndex("TermID"));
                                Boolean isUpdate = dataBaseHandler.UpdateTermsValue(stageids,terms);
                                System.out.println("result" + isUpdate);
                            }
                            cursorget.moveToNext();
                        }
                   // Reloads only when the table had rows; if it is empty, nothing is updated and
                   // no reload runs.
                   resumetask();
                    }
                }
                dialogoption.dismiss();
            }
        });
        id.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Deletes the tapped row by its TermID, whatever text is now in the field.
                terms = taxnam.getText().toString().trim();
                // stageid holds TermIDs in list order, so index pos is the id of the tapped row.
                dataBaseHandler.deleteTermsValueByID(stageid[pos]);
                // The reload starts before the dialog closes.
                resumetask();
                dialogoption.dismiss();
            }
        });
        dialogoption.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow, enabled in onCreate, closes the activity; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

/*
 * Lists the stages stored in the local database for the signed-in store and user, and lets the
 * user add, rename or delete them through small dialogs. Each change is written through
 * DataBaseHandler and then resumetask reloads the list. The Task class reads the stage rows,
 * filling two parallel lists, one of names and one of StageIDs, and onResume copies them into
 * arrays behind the ListView adapter. A row's position in the list is the key used to find its
 * StageID for edits and deletes. Two further AsyncTasks post save and delete requests to server
 * URLs and parse a JSON reply.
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
 * The activity is its own item-click listener for the stage list; each button gets its own
 * anonymous click listener instead of the activity-level onClick.
 */
public class Stage extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    ListView listView;
    /**
     * values holds stage names and stageid holds the StageID at the same index, both rebuilt from
     * the lists in onResume, so values[i] and stageid[i] describe the same database row.
     */
    public String[] values, stageid;
    /**
     * One progress dialog field is shared by all three AsyncTasks; each task's onPreExecute
     * replaces it and its own onPostExecute dismisses it.
     */
    ProgressDialog proDialog;
    Context context = this;
    ArrayAdapter<String> adapter;
    ImageButton add;
    /**
     * Read from shared preferences in loadPreferences and passed unchanged to every insert and
     * server request.
     */
    String userid, store;
    App_Url appurl = App_Url.getInstance();
    /**
     * Assigned in each network task's doInBackground, and shut down in the same task's
     * onPostExecute on a successful reply.
     */
    HttpClient httpClient;
    /**
     * Working lists that Task appends to; resumetask swaps in fresh empty lists so a reload does
     * not duplicate rows.
     */
    List<String> valueslist = new ArrayList<String>();
    List<String> stageidlist = new ArrayList<String>();
    Button home;
    MyApp app = MyApp.getInstance();
    /**
     * Holds the last trimmed text taken from an add, edit or delete dialog.
     */
    String stage = "";
    /**
     * Position of the last tapped row; the edit and delete listeners read it when their buttons
     * are pressed.
     */
    int pos;
    DataBaseHandler dataBaseHandler;

    /*
   calling onCreate method
    */

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stage);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // Shows the Up arrow; tapping it reaches onOptionsItemSelected, which closes the screen.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);



        ImageButton help= (ImageButton) findViewById(R.id.helpcustom);
        help.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),UserManual.class);
                // Opens UserManual with the extra Type set to Stage.
                intent.putExtra("Type","Stage");
                startActivity(intent);
            }
        });




        listView=findViewById(R.id.liststage);
        add=findViewById(R.id.Addstatus);

        dataBaseHandler=new DataBaseHandler(this);
        // open() returns the handler to use, so the field is reassigned to that result before any
        // query runs.
        dataBaseHandler=dataBaseHandler.open();


        // Preferences are loaded before the first Task so that store and userid are set before any
        // insert.
        loadPreferences();
        Task task=new Task();
        task.execute();

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add dialog reuses the same layout and button ids as the dialog shown when no
                // stages exist.
                final Dialog d = new Dialog(v.getContext());
                d.setContentView(R.layout.stage_edit_dialog);
                d.setTitle(getResources().getString(R.string.stage));
                final EditText stagename=  d.findViewById(R.id.stage_name);

                Button done= (Button) d.findViewById(R.id.donestageedit);
                Button cancel= (Button) d.findViewById(R.id.cancelstageedit);

                d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        d.dismiss();
                    }
                });



                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("result 1");

                        stage = stagename.getText().toString().trim();
                        // Blank or spaces-only input shows a toast and leaves the dialog open, so
                        // no empty stage is inserted.
                        if (stagename.getText().toString().trim().equals("")) {
                            System.out.println("result 2");

                            Toast.makeText(getApplicationContext(), R.string.PleaseEnterStage, Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println("result 3");

                            d.dismiss();
                            // The row id returned by the insert is only logged; the list is
                            // refreshed by reloading everything.
                            Long b = dataBaseHandler.insertIntoStageTable(store, userid, stage);
                            System.out.println("result"+b);

                            resumetask();
                        }

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();

                    }
                });


                d.show();


            }
        });

    }



    /*
   calling loadpreference method
    */
    private void loadPreferences() {
        SharedPreferences userdetail = PreferenceManager.getDefaultSharedPreferences(this);
        // Both keys fall back to null when they were never saved.
        store=(userdetail.getString("storeid", null));
        userid=(userdetail.getString("userid", null));
    }
    /*
calling resumetask method
 */
    public void resumetask(){

        // Clears the arrays and replaces the lists before starting a new Task, so the reload
        // starts from empty.
        Arrays.fill(values, null);
        Arrays.fill(stageid, null);
        valueslist = new ArrayList<String>();
        stageidlist = new ArrayList<String>();
        Task task1=new Task();
        task1.execute();
        // execute() runs onPreExecute at once but posts onPostExecute for later, so this direct
        // onResume builds an adapter over empty lists; the list stays empty until Task's
        // onPostExecute fills the lists and calls onResume again.
        onResume();
    }
    /*
   Override onResume method
    */
    @Override
    public void onResume(){

        super.onResume();
        System.out.println("Onresume");

        // Both arrays are sized from valueslist; this works because Task always adds one name and
        // one StageID per row, keeping the two lists the same length.
        values=new String[valueslist.size()];
        valueslist.toArray(values);
        stageid=new String[valueslist.size()];
        stageidlist.toArray(stageid);

        // Builds a new adapter over the current arrays each time, so later changes to the lists
        // only show after the next onResume.
        adapter=
                new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, android.R.id.text1 ,values);



        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
    /*
   calling isOnline method check internet connection
    */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports both available and
        // connected; with no active network it returns false.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }
    /*
override onBackPressed method
     */
    @Override
    public void onBackPressed() {
        // Back closes this activity instead of using the default back handling.
        finish();
    }


    /*
    Async task Stage list
     */
    public class Task extends AsyncTask<String, Integer, String> {
        /**
         * Task does no background work: doInBackground returns null and all reading happens in
         * onPostExecute on the UI thread, with the progress dialog shown in between.
         */
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog=new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage("Stage List...");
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
        protected void onPostExecute(String result) {
            proDialog	.	dismiss();
			/*
			 *   fetches the stages from database and the lists are generated
			 */

            try{
                // Each loop step reads the cursor's current row, then moves on, so i counts rows
                // in the order the query returns them.
                Cursor c = dataBaseHandler.getStageValue1();
                if (c.getCount() != 0) {
                    for (int i = 0; i < c.getCount(); i++) {

                        // For example, rows (StageID 7, Intake) and (StageID 9, Review) give
                        // stageidlist [7, 9] and valueslist [Intake, Review], so position 1 maps
                        // to StageID 9.
                        stageidlist.add(c.getString(c.getColumnIndex("StageID")));
                        valueslist.add(c.getString(c.getColumnIndex("Stage")));
                        c.moveToNext();

                    }

                    // onResume turns the filled lists into the arrays and a new adapter; the
                    // adapter is then set on the list once more.
                    onResume();
                    listView.setAdapter(adapter);

                } else {
                    System.out.println("no");
                    // With no stages yet, the user is asked for a first one right away; Cancel or
                    // back on this dialog closes the whole activity, unlike the toolbar add
                    // dialog.
                    final Dialog d = new Dialog(context);
                    d.setContentView(R.layout.stage_edit_dialog);
                    d.setTitle(getResources().getString(R.string.stage));

                    final EditText stagename=  d.findViewById(R.id.stage_name);

                    d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            d.dismiss();
                            finish();
                        }
                    });
                    Button done= (Button) d.findViewById(R.id.donestageedit);
                    Button cancel= (Button) d.findViewById(R.id.cancelstageedit);


                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            stage = stagename.getText().toString().trim();
                            if (stagename.getText().toString().trim().equals("")) {
                                Toast.makeText(getApplicationContext(), R.string.PleaseEnterStage, Toast.LENGTH_SHORT).show();
                            } else {

                                d.dismiss();
                                Long b = dataBaseHandler.insertIntoStageTable(store, userid, stage);
                                System.out.println("result"+b);
                                // A successful insert reloads the list, and a non-empty result
                                // then shows the rows instead of this dialog.
                                resumetask();
                            }

                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                            finish();
                        }
                    });


                    d.show();

                }
            }catch (Exception e) {
                e.printStackTrace();

            }

        }
        @Override
        protected void onProgressUpdate(Integer... values){
        }

    }
    /*
calling onclick method
 */
    public void onClick(View v){
        // Reads the clicked view's id and takes no action.
        v.getId();

    }
    /*
onitem listener to edit or delete the selected stage
 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {

        // Keeps the tapped position in the field so the dialog's listeners can use it after this
        // method returns.
        pos=position;
        final Dialog d = new Dialog(this);
        d.setContentView(R.layout.stagedelete);
        d.setTitle(R.string.stage);

         final EditText stagename=  d.findViewById(R.id.stage_name);
        // Pre-fills the box with the tapped stage's name, taken from the array at the same index
        // as the ListView row.
        stagename.setText(values[pos]);
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                d.dismiss();
            }
        });
        Button done= (Button) d.findViewById(R.id.donestageedit);
        Button delete= (Button) d.findViewById(R.id.deletestageedit);


        done.setOnClickListener(new View.OnClickListener()  {

            @Override
            public void onClick(View v) {
                stage = stagename.getText().toString().trim();
                if (stagename.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), R.string.PleaseEnterStage, Toast.LENGTH_SHORT).show();
                } else {
                    d.dismiss();
                    // Queries again and walks the rows to index pos, relying on the query
                    // returning rows in the same order as when the list was built.
                    Cursor c = dataBaseHandler.getStageValue1();
                    if (c.getCount() != 0) {

                        for (int i = 0; i < c.getCount(); i++) {
                            if(i==pos)
                            {
                                String stageid = c.getString(c.getColumnIndex("StageID"));

                                // Only the row at index pos is updated with the new trimmed name;
                                // the result is logged.
                                Boolean b = dataBaseHandler.UpdateStageValue(stageid,stage);
                                System.out.println("result"+b);

                            }
                            c.moveToNext();
                        }
                        // The reload runs only when the query returned rows; with zero rows
                        // nothing is updated or reloaded.
                        resumetask();

                    }
                }

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Delete uses the tapped row's StageID, whatever text is now in the box.
                stage = stagename.getText().toString().trim();
                System.out.println("yes");

                // stageid[pos] comes from the same cursor row as values[pos]; with the earlier
                // example, tapping position 1 deletes StageID 9.
                dataBaseHandler.deleteStageValueByID(stageid[pos]);
                resumetask();
                // The dialog is closed after the reload starts, so the list refresh and the
                // dismissal both happen from this one tap.
                d.dismiss();


            }
        });
        d.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up/Home item is handled here; any other item goes to the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /*
Wrapper class to send data to server in background using AsynchTask
 */
    /*
Savetage
 */
    public class savestage extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog=new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage("Saving...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }
        @Override
        protected String doInBackground(String... params) {
            String response = null;
            httpClient = new DefaultHttpClient();
            HttpPost request=null;
            request = new HttpPost(appurl.getSavestage());
            try
            {
                // The list is created with capacity 3 but grows as needed to hold all five fields.
                List<NameValuePair> c = new ArrayList<NameValuePair>(3);

                // Post Data:
                c.add(new BasicNameValuePair("StoreID", params[0]));
                c.add(new BasicNameValuePair("UserID", params[1]));
                c.add(new BasicNameValuePair("Stage", params[2]));
                c.add(new BasicNameValuePair("StageID",params[3]));
                c.add(new BasicNameValuePair("Action",params[4]));

                System.out.println(c);


                // Fields are sent as a URL-encoded form body in UTF-8.
                request.setEntity(new UrlEncodedFormEntity(c,"utf-8"));

                HttpResponse response1 = null;

                response1 = httpClient.execute(request);

                System.out.println(response1);


                response1.getEntity();

                BufferedReader r = new BufferedReader(new InputStreamReader(response1.getEntity().getContent()));
                StringBuilder total = new StringBuilder();
                String line;
                // Reads the whole reply line by line, adding a newline after each line, so a
                // one-line JSON reply ends with a trailing newline.
                while ((line = r.readLine()) != null) {
                    total.append(line + '\n');
                }
                r.close();

                // Server response
                response = total.toString();
                System.out.println("do in background"+response);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

                proDialog.dismiss();
                // After cancel(true) AsyncTask calls onCancelled instead of onPostExecute, so a
                // failed request skips the JSON parsing; response stays null.
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();

                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();

                proDialog.dismiss();
                cancel(true);

            }
            catch (Exception e) {
                // Any other exception is logged with an empty tag and handled like the I/O
                // failures.
                Log.e("", "Error connecting to Server "+e.toString());

                proDialog.dismiss();
                cancel(true);

            }


            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                // The reply must be a JSON object with a string field success; a reply that does
                // not parse only prints the JSONException.
                JSONObject json=new JSONObject(result);
                if(json.getString("success").equals("200")){
                    System.out.println("yes");
                    // Only the 200 case shuts down this task's client and reloads the list.
                    httpClient.getConnectionManager().shutdown();

                    resumetask();
                }
                else{
                    System.out.println("no");
                    // Any other success value is reported as an existing stage and the list is not
                    // reloaded.
                    Toast.makeText(getBaseContext(), R.string.AlreadyExist, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
    /*
   Delete Stage
    */
    public class deletestage extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog=new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage("Deleting...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }
        @Override
        protected String doInBackground(String... params) {
            String response = null;
            httpClient = new DefaultHttpClient();
            HttpPost request=null;
            request = new HttpPost(appurl.getDeletestage());
            try
            {
                List<NameValuePair> c = new ArrayList<NameValuePair>(3);

                // Post Data:
                c.add(new BasicNameValuePair("StoreID", params[0]));
                c.add(new BasicNameValuePair("UserID", params[1]));
                c.add(new BasicNameValuePair("StageID", params[2]));

                // The action field is always Delete here, unlike savestage, which takes its action
                // from the caller.
                c.add(new BasicNameValuePair("Action","Delete"));

                System.out.println(c);


                request.setEntity(new UrlEncodedFormEntity(c,"utf-8"));

                HttpResponse response1 = null;

                response1 = httpClient.execute(request);

                System.out.println(response1);


                response1.getEntity();

                // Reads the reply the same way as savestage, one line at a time with a newline
                // appended to each line.
                BufferedReader r = new BufferedReader(new InputStreamReader(response1.getEntity().getContent()));
                StringBuilder total = new StringBuilder();
                String line;
                while ((line = r.readLine()) != null) {
                    total.append(line + '\n');
                }
                r.close();

                // Server response
                response = total.toString();
                System.out.println("do in background"+response);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

                proDialog.dismiss();
                // As in savestage, cancel(true) on any failure means onPostExecute does not run
                // for this task.
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();

                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();

                proDialog.dismiss();
                cancel(true);

            }
            catch (Exception e) {
                Log.e("", "Error connecting to Server "+e.toString());

                proDialog.dismiss();
                cancel(true);

            }


            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                JSONObject json=new JSONObject(result);
                // On a reply with success equal to 200, the client is shut down and the stage list
                // reloaded from the local database.
                if(json.getString("success").equals("200")){
                    System.out.println("yes");
                    httpClient.getConnectionManager().shutdown();

                    resumetask();
                }
                else{
                    System.out.println("no");
                    // Any other success value shows a try-again message and leaves the list
                    // unchanged.
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}

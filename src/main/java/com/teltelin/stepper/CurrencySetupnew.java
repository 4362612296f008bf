/*
 * A stepper step that edits a store's currency format and date format, previews a sample number,
 * and sends the choice to a server, updating the local database only when the server replies with
 * status 200. onCreateView loads the currency rows and stored settings from DataBaseHandler, fills
 * the spinners, restores the saved choices and wires listeners that rebuild the preview through
 * showCurrencyFormat. The save button posts through Task5 with Apache HttpClient, while onNext
 * checks the separators, reports the result to the host activity through CheckCurstaus, then calls
 * saveCurn and changeDate, which use the ApiRequest service. The tokens, store id and date format
 * live in shared fields that the listeners, save paths and response callbacks all read and write.
 */
package com.teltelin.stepper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SendMail;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CurrencySetupnew extends AbstractStep {
    /**
     * Local database handle, opened in onCreateView and used for the currency list, the stored
     * settings and the updates after a successful save.
     */
    DataBaseHandler dbh;
    /**
     * Current decimal separator, thousands separator and decimal-places tokens. The listeners, the
     * save paths and the async callbacks all read and write these same fields.
     */
    String decimal, thoushand, place;
    /**
     * The host activity, cast in onCreateView, so that activity must implement CheckCurstaus or
     * the cast throws ClassCastException.
     */
    public CheckCurstaus checkCurstaus;
    /**
     * j is scratch for the spinner index searches when restoring settings; k is the date-format
     * index, left at 0 (the first entry) when no stored format matches.
     */
    int j, k;

    /**
     * store and userID come from default SharedPreferences; result holds the last HTTP response
     * text from Task5 or SetDateFormat; dateFormatIS is the date format currently chosen.
     */
    String userID, result, store, dateFormatIS;
    ArrayAdapter<String> dataAdapter1, dataAdapter4, dataAdapter2, dataAdapter3, dataAdapter5;
    Spinner decimaltoken, thoushandtoken, placetoken, currencynam, dfSpinner, dateFormat;
    Button saveCurreny, showCurrency;
    /**
     * Created anew in each background task; onPostExecute uses it to shut down the connection
     * manager on a non-200 or unparsable reply.
     */
    HttpClient httpClient;
    /**
     * Shared by Task5 and SetDateFormat; saveCurn also dismisses it when offline, if one exists.
     */
    ProgressDialog proDialog;
    EditText cursymbol;
    /**
     * Callback to the host activity: onNext passes true when the decimal and thousands separators
     * clash, and false when the step is valid.
     */
    public interface CheckCurstaus {
        public void getStatus(boolean status);
    }

    /**
     * Bundle key under which the click counter i survives recreation.
     */
    private static final String CLICK = "click";
    private Button button;
    /**
     * curval keeps the last value looked up for the selected currency, so a failed lookup leaves
     * the previous value (initially empty) in place.
     */
    String curname = "$", curval = "";
    /**
     * currencyItems and currencyValues are parallel lists filled row by row, so index n of one
     * pairs with index n of the other; the currency listener relies on this.
     */
    List currencyItems;
    List currencyValues;
    /**
     * Stored currency name to reselect. It falls back to this default whenever the stored value is
     * null or empty, so it is never empty after settings load.
     */
    String getCurrency = "USD (US Dollar)";
    boolean isFirstTime = false;
    SQLiteDatabase db = null;
    SharedPreferences pref;
    App_Url appurl = App_Url.getInstance();
    /**
     * Click counter restored from the bundle (0 if the key is missing); nextIf reports true only
     * while it is above 1.
     */
    private int i = 1;

    /**
     * Builds the step's view. The order matters: preferences load first so store is set before
     * getSettings(store), adapters are attached before selections are restored, and stored
     * settings override the default spinner choices.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.step_currency_settings, container, false);

        if (savedInstanceState != null) {
            i = savedInstanceState.getInt(CLICK, 0);
        }

        // Casting here makes the CheckCurstaus requirement fail as soon as the view is created
        // rather than later in onNext.
        checkCurstaus = (CheckCurstaus) getActivity();
        dbh = new DataBaseHandler(getActivity());
        dbh = dbh.open();
        // Must run before the getSettings(store) calls below; if "storeid" is missing, store is
        // null.
        loadPreferences();

        currencynam = (Spinner) rootView.findViewById(R.id.Criteriaspinner);
        cursymbol = (EditText) rootView.findViewById(R.id.synbolspinner);
        decimaltoken = (Spinner) rootView.findViewById(R.id.Criteriaspinner1);
        thoushandtoken = (Spinner) rootView.findViewById(R.id.Criteriaspinner2);
        placetoken = (Spinner) rootView.findViewById(R.id.Criteriaspinner3);
        saveCurreny = (Button) rootView.findViewById(R.id.savebutton);
        showCurrency = (Button) rootView.findViewById(R.id.showCurrencyFormat);
        dateFormat = (Spinner) rootView.findViewById(R.id.dateformat);

        currencyItems = new ArrayList<>();
        currencyValues = new ArrayList<>();
        // Reads one currency per row, taking the value before moveToNext so each of the getCount()
        // rows is read once; an empty table leaves both lists empty.
        Cursor c = dbh.getCurrrency();
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                String cursymbol = c.getString(c.getColumnIndex("CurName"));
                String curvalue = c.getString(c.getColumnIndex("CurValue"));
                currencyItems.add(cursymbol);
                currencyValues.add(curvalue);
                c.moveToNext();
            }
        }


        Log.e("onResume is called", "onResume");
        super.onResume();

        // The date-format spinner is matched by exact string equality against the stored
        // DateFormat column.
        final String[] dateformat = getResources().getStringArray(R.array.dateformat);
        dataAdapter5 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, dateformat);
        dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateFormat.setAdapter(dataAdapter5);

        // load the stored date format
        Cursor mCursor1 = dbh.getSettings(store);
        // With no settings row, dateFormatIS stays null, nothing matches in the loop below, and k
        // stays 0.
        if (mCursor1.getCount() != 0) {
            dateFormatIS = mCursor1.getString(mCursor1.getColumnIndex("DateFormat"));
        }

        for (int i = 0; i < dateformat.length; i++) {
            if (dateformat[i].equals(dateFormatIS)) {
                k = i;
                break;
            }
        }

        dateFormat.setSelection(k, true);

        dateFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Keeps dateFormatIS in step with the spinner, so onNext and changeDate send the
                // last visible choice.
                dateFormatIS = dateFormat.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                isFirstTime = false;
            }
        });


        // showCurrencyFormat only recognises ".", "," and "[space]" as separators and "1" to "4"
        // as places. Any other entry in these arrays gives an empty preview.
        String[] decimaltokelist = getResources().getStringArray(R.array.decimal_token);
        String[] thoushandtokelist = getResources().getStringArray(R.array.thoushand_token);
        String[] placetokelist = getResources().getStringArray(R.array.place_token);

        // The currency adapter is backed by the currencyItems list filled above, so spinner
        // positions equal list indexes.
        dataAdapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currencyItems);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dataAdapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, decimaltokelist);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dataAdapter3 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, thoushandtokelist);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dataAdapter4 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, placetokelist);
        dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        currencynam.setAdapter(dataAdapter1);
        decimaltoken.setAdapter(dataAdapter2);
        thoushandtoken.setAdapter(dataAdapter3);
        placetoken.setAdapter(dataAdapter4);


        // This first preview uses each spinner's initial item, before the stored settings are
        // applied below. It needs at least one currency row; on an empty spinner getSelectedItem
        // returns null and toString throws.
        curname = currencynam.getSelectedItem().toString();
        decimal = decimaltoken.getSelectedItem().toString().trim();
        thoushand = thoushandtoken.getSelectedItem().toString().trim();
        place = placetoken.getSelectedItem().toString();

        String showformat = showCurrencyFormat(decimal, thoushand, place);
        // The preview is the currency name followed by the sample. For example, with decimal ".",
        // thousands "," and places "2", the button shows the name followed by " 888,888.88".
        showCurrency.setText(curname + showformat);

        currencynam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The symbol box is filled with the value at the same position in currencyValues;
                // the loop only acts when j equals position. The preview still shows the currency
                // name, not that value.
                String curnme = (String) currencynam.getItemAtPosition(position);
                decimal = decimaltoken.getSelectedItem().toString().trim();
                thoushand = thoushandtoken.getSelectedItem().toString().trim();
                place = placetoken.getSelectedItem().toString();
                String showformat = showCurrencyFormat(decimal, thoushand, place);
                if (currencyValues.size() > 0) {
                    for (int j = 0; j < currencyValues.size(); j++) {
                        if (position == j) {
                            String selCur = currencyValues.get(j).toString();
                            cursymbol.setText(selCur.toString());
                        }
                    }
                }

                // These listeners also fire on the programmatic setSelection calls below, so
                // restoring the settings rewrites the symbol box and the preview.
                showCurrency.setText(curnme + showformat);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        decimaltoken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // This local decimal shadows the field, so choosing a decimal token updates only
                // the preview and leaves the decimal field unchanged.
                String decimal = (String) decimaltoken.getItemAtPosition(position);
                curname = currencynam.getSelectedItem().toString();
                thoushand = thoushandtoken.getSelectedItem().toString().trim();
                place = placetoken.getSelectedItem().toString();
                String showformat = showCurrencyFormat(decimal, thoushand, place);
                showCurrency.setText(curname + showformat);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        placetoken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The local place shadows the field in the same way, so only the preview uses the
                // new value.
                String place = (String) placetoken.getItemAtPosition(position);
                curname = currencynam.getSelectedItem().toString();
                decimal = decimaltoken.getSelectedItem().toString().trim();
                thoushand = thoushandtoken.getSelectedItem().toString().trim();

                String showformat = showCurrencyFormat(decimal, thoushand, place);
                showCurrency.setText(curname + showformat);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        thoushandtoken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The local thousand shadows the thoushand field, so this listener refreshes the
                // preview without changing the field.
                String thousand = (String) thoushandtoken.getItemAtPosition(position);
                Log.e("thousand place is", "Thousand:" + thousand);
                curname = currencynam.getSelectedItem().toString();
                decimal = decimaltoken.getSelectedItem().toString().trim();

                place = placetoken.getSelectedItem().toString();

                String showformat = showCurrencyFormat(decimal, thousand, place);
                showCurrency.setText(curname + showformat);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Stored settings override the spinner defaults read above: curname, the separators and
        // places are replaced by the saved columns when a row exists.
        Cursor mCursor = dbh.getSettings(store);
        if (mCursor.getCount() != 0) {
            curname = mCursor.getString(mCursor.getColumnIndex("CurName"));
            getCurrency = mCursor.getString(mCursor.getColumnIndex("CurrencyName"));
            // Both null and empty stored names fall back to the default, so the reselect block
            // below always has a name to search for.
            if (getCurrency == null) {
                getCurrency = "USD (US Dollar)";
            }

            if (getCurrency.isEmpty()) {
                getCurrency = "USD (US Dollar)";
            }
            decimal = mCursor.getString(mCursor.getColumnIndex("DecimalToken"));
            thoushand = mCursor.getString(mCursor.getColumnIndex("ThousandToken"));
            place = mCursor.getString(mCursor.getColumnIndex("PlaceToken"));


            System.out.println("thoushand 123:" + thoushand);
            // an empty stored separator is shown as "[space]" in the spinner
            if (thoushand.trim().isEmpty()) {
                // Turning the empty stored separator back into "[space]" lets the exact match
                // against the thousands array and the preview table find it.
                thoushand = "[space]";
                System.out.println("thoushand 12345:" + thoushand);
            }
        }

        Log.e("curname is:", "||||" + curname + "decimal:" + decimal + "thousand:" + thoushand + "place" + place);
        // getCurrency is never empty here, because of the default and the fallbacks above, so
        // these selections always run. Each search stops at the first exact, case-sensitive match.
        if (!getCurrency.equals("")) {
            for (int i = 0; i < currencyItems.size(); i++) {
                if (currencyItems.get(i).equals(getCurrency)) {
                    j = i;
                    break;
                }
            }
            currencynam.setSelection(j, true);

            // Stored decimal tokens are compared without trimming, while the spinner values are
            // trimmed when saved; both must match an array entry exactly.
            for (int i = 0; i < decimaltokelist.length; i++) {
                if (decimaltokelist[i].equals(decimal)) {
                    System.out.println("d=" + decimaltokelist[i]);
                    j = i;
                    break;
                }
            }
            decimaltoken.setSelection(j, true);

            for (int i = 0; i < thoushandtokelist.length; i++) {
                if (thoushandtokelist[i].equals(thoushand)) {
                    System.out.println("d=" + thoushandtokelist[i]);
                    j = i;

                    break;
                }
            }
            thoushandtoken.setSelection(j, true);

            for (int i = 0; i < placetokelist.length; i++) {
                if (placetokelist[i].equals(place)) {
                    System.out.println("d=" + placetokelist[i]);
                    j = i;
                    break;
                }
            }
            placetoken.setSelection(j, true);
        }


        // Save path for the button: it looks up the value for the chosen currency, normalises the
        // separators, rejects a clash, and posts through Task5 only when a network is available.
        saveCurreny.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                curname = currencynam.getSelectedItem().toString();

                System.out.println("curname =" + curname);
                // If no row matches the selected name, curval keeps its previous value and that is
                // what Task5 sends as Currency.
                Cursor mcursor1 = dbh.getCurrencyValue(curname);

                if (mcursor1.getCount() != 0) {

                    curval = mcursor1.getString(mcursor1.getColumnIndex("CurValue"));
                }

                decimal = decimaltoken.getSelectedItem().toString().trim();
                thoushand = thoushandtoken.getSelectedItem().toString().trim();
                // "[space]" is sent to the server as an empty separator
                if (thoushand.equals("[space]")) {
                    thoushand = "";
                } else {
                    thoushand = thoushandtoken.getSelectedItem().toString().trim();
                }
                place = placetoken.getSelectedItem().toString();
                // A clash blocks the save. With "[space]" already mapped to "", a clash needs both
                // separators to be the same character.
                if (decimal.equals(thoushand)) {
                    Toast.makeText(getActivity(), getString(R.string.DecimalandThousandsTokennotbesame), Toast.LENGTH_LONG).show();
                } else if (thoushand.equals(decimal)) {
                    Toast.makeText(getActivity(), getString(R.string.DecimalandThousandsTokennotbesame), Toast.LENGTH_LONG).show();
                } else {
                    if (isOnline()) {
                        // Argument order is fixed: doInBackground reads args[0] to args[3] as
                        // Currency, DecimalToken, ThousandToken and PlaceToken.
                        new Task5().execute(curval, decimal, thoushand, place);
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt(CLICK, i);
    }

    /**
     * Requires fragment arguments; a missing "position" gives "Tab 0".
     */
    @Override
    public String name() {
        return "Tab " + getArguments().getInt("position", 0);
    }

    /**
     * Runs when the stepper advances. It reports validity to the host, then starts two independent
     * async requests. Any exception, including a null spinner item, is swallowed, so the host may
     * get no status call at all.
     */
    @Override
    public void onNext() {


        try {
            decimal = decimaltoken.getSelectedItem().toString().trim();
            // As on the save button, "[space]" is mapped to an empty separator before saveCurn
            // sends the thousands token.
            thoushand = thoushandtoken.getSelectedItem().toString().trim();
            if (thoushand.equals("[space]")) {
                thoushand = "";
            }

            // The separators are compared after the "[space]" mapping, matching the check on the
            // save button.
            if (decimal.equals(thoushand)) {
                Toast.makeText(getActivity(), getString(R.string.DecimalandThousandsTokennotbesame), Toast.LENGTH_LONG).show();
                // Reports the error state to the host; nothing is sent to the server in this
                // branch.
                checkCurstaus.getStatus(true);
            } else if (thoushand.equals(decimal)) {
                Toast.makeText(getActivity(), getString(R.string.DecimalandThousandsTokennotbesame), Toast.LENGTH_LONG).show();
                checkCurstaus.getStatus(true);
            } else {
                checkCurstaus.getStatus(false);
                System.out.println("onNext");
                curname = currencynam.getSelectedItem().toString();
                // Unlike the save button, this path sends the text in the symbol box as the
                // currency value, not a database lookup.
                String curvalue = cursymbol.getText().toString().trim();
                place = placetoken.getSelectedItem().toString();
                dateFormatIS = dateFormat.getSelectedItem().toString();


                // The fields decimal, thoushand and place are assigned above because saveCurn
                // reads them from the fields, not from parameters.
                saveCurn(curname, curvalue);
                // Uses the dateFormatIS read from the spinner just above.
                changeDate();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPrevious() {
        System.out.println("onPrevious");
    }

    /**
     * True only once the click counter exceeds 1.
     */
    @Override
    public boolean nextIf() {
        return i > 1 ? true : false;
    }

    @Override
    public String error() {
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }

    /**
     * The stepper may skip this step.
     */
    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public String optional() {
        return "You can skip";
    }


    @Override
    public void onStepVisible() {

    }

    /**
     * Either value is null when its key was never stored.
     */
    private void loadPreferences() {
        final SharedPreferences f = PreferenceManager.getDefaultSharedPreferences(getActivity());
        store = f.getString("storeid", null);
        userID = f.getString("userid", null);
    }

    /**
     * Runs r on the UI thread while the fragment has an activity, and on the calling thread once
     * it is detached.
     */
    private void runOnUi(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        } else {
            r.run();
        }
    }

    /**
     * True only when an active network exists and is both available and connected. It needs an
     * attached activity to reach the connectivity service.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Posts the currency format as a form to the change-currency URL and, on a "success" of "200",
     * writes curval, decimal, thoushand and place to the local database.
     */
    class Task5 extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // Displays the progress dialog.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage("Loading...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        // This is run in a background thread
        @Override
        protected String doInBackground(String... args) {
            System.out.println("*** doInBackground **" + " paramUsername " + 7 + " paramPassword :" + 20);

            // Each run builds a new client and stores it in the shared httpClient field, which
            // onPostExecute later uses to shut down the connection manager.
            httpClient = new DefaultHttpClient();
            HttpPost httppost1 = new HttpPost(appurl.getChangecurrency());
            try {
                // The capacity of 3 is only a starting size; seven pairs are added.
                List pairs = new ArrayList(3);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserId", userID));
                pairs.add(new BasicNameValuePair("Action", "SaveCurrency"));
                pairs.add(new BasicNameValuePair("Currency", args[0]));
                pairs.add(new BasicNameValuePair("DecimalToken", args[1]));
                pairs.add(new BasicNameValuePair("ThousandToken", args[2]));
                pairs.add(new BasicNameValuePair("PlaceToken", args[3]));
                Log.e("Pairs for currency setup:", appurl.getChangecurrency() + pairs);

                UrlEncodedFormEntity entity;
                // The form body is URL-encoded as UTF-8.
                entity = new UrlEncodedFormEntity(pairs, "utf-8");

                httppost1.setEntity(entity);
                HttpResponse response1 = httpClient.execute(httppost1);
                System.out.println(response1);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response1.getEntity().getContent())
                );
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line terminators, so "\n" is appended to keep line breaks; the
                // text always ends with a newline when the body is not empty.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }

                reader.close();
                // Stored in the shared result field, so a failed run returns whatever an earlier
                // run left there, or null.
                result = sb.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Each failure dismisses the dialog and cancels the task; after cancel(true),
                // AsyncTask calls onCancelled instead of onPostExecute.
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
            return result;
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs on the UI thread with the reply text. It dismisses the dialog first so it closes
         * whatever the JSON holds.
         */
        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();

            try {

                Log.e("Result is", "REsult" + result);
                // Task5 reads the key "success", while the ApiRequest callbacks read "Status".
                JSONObject jsonresponse = new JSONObject(result);
                String success = jsonresponse.getString("success");
                System.out.println(success);
                if (success.equals("200")) {
                    Log.e("value go to local db for save:", "save:" + curval + decimal + thoushand + place);
                    // Uses the field values at the time the reply arrives, not the task arguments.
                    int ur = dbh.UpdateCurrencyFormat(store, curval, decimal, thoushand, place);
                    Log.e("update table:", "update" + ur);
                    Toast.makeText(getActivity(), R.string.currencychange, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    // A non-200 reply shows the no-record message and shuts down this task's
                    // connection manager.
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }
    }


    /**
     * Maps separator and places tokens to a fixed sample string, using 2 decimal separators × 3
     * thousands separators × 4 place counts = 24 cases. For example, ",", "[space]", "3" gives "
     * 88 888,888". Any other combination, such as an empty thousands token, returns "".
     */
    public String showCurrencyFormat(String decimal, String thoushand, String place) {
        String showcurrency = "";


        if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase(".") && place.equalsIgnoreCase("1")) {
            showcurrency = " 8.888.888.8";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase(",") && place.equalsIgnoreCase("1")) {
            showcurrency = " 8,888,888.8";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("1")) {
            showcurrency = " 8 888 888.8";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase(".") && place.equalsIgnoreCase("1")) {
            showcurrency = " 8.888.888,8";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase(",") && place.equalsIgnoreCase("1")) {
            showcurrency = " 8,888,888,8";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("1")) {
            showcurrency = " 8 888 888,8";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase(".") && place.equalsIgnoreCase("2")) {
            showcurrency = " 888.888.88";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase(",") && place.equalsIgnoreCase("2")) {
            showcurrency = " 888,888.88";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("2")) {
            showcurrency = " 888 888.88";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase(".") && place.equalsIgnoreCase("2")) {
            showcurrency = " 888.888,88";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase(",") && place.equalsIgnoreCase("2")) {
            showcurrency = " 888,888,88";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("2")) {
            showcurrency = " 888 888,88";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase(".") && place.equalsIgnoreCase("3")) {
            showcurrency = " 88.888.888";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase(",") && place.equalsIgnoreCase("3")) {
            showcurrency = " 88,888.888";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("3")) {
            showcurrency = " 88 888.888";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase(".") && place.equalsIgnoreCase("3")) {
            showcurrency = " 88.888,888";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase(",") && place.equalsIgnoreCase("3")) {
            showcurrency = " 88,888,888";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("3")) {
            showcurrency = " 88 888,888";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase(".") && place.equalsIgnoreCase("4")) {
            showcurrency = " 8.888.8888";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase(",") && place.equalsIgnoreCase("4")) {
            showcurrency = " 8,888.8888";
        } else if (decimal.equalsIgnoreCase(".") && thoushand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("4")) {
            showcurrency = " 8 888.8888";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase(".") && place.equalsIgnoreCase("4")) {
            showcurrency = " 8.888,8888";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase(",") && place.equalsIgnoreCase("4")) {
            showcurrency = " 8,888,8888";
        } else if (decimal.equalsIgnoreCase(",") && thoushand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("4")) {
            showcurrency = " 8 888,8888";
        }


        // Each sample starts with a space because callers append it directly to the currency name.
        return showcurrency;
    }

    /**
     * Sends the currency format through the ApiRequest service. The curname and curval parameters
     * shadow the fields, but decimal, thoushand and place are read from the fields both when the
     * request is built and again when the reply arrives.
     */
    public void saveCurn(String curname, String curval) {
        if (isOnline()) {
            final ApiRequest service = ApiFactory.createService(getActivity(), ApiRequest.class);
            // store comes from preferences; a null store is passed through as it is.
            service.setcurrency(store, curname, curval, decimal, thoushand, place)
                    .enqueue(new ErrorCallback.MyCallback<ResponseBody>(getActivity(), true) {
                        @Override
                        public void success(final Response<ResponseBody> response) {
                            // If the fragment was detached before the response arrived, the
                            // work runs directly without the activity.
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The reply body is read inside runOnUi, so it runs on the
                                        // UI thread while the fragment is attached.
                                        String results = response.body().string();
                                        JSONObject jobj = new JSONObject(results);
                                        // A non-200 status, a missing key or unparsable text skips
                                        // the local update without any message.
                                        String success = jobj.getString("Status");
                                        if (success.equals("200")) {
                                            // Listeners that assign decimal, thoushand or place
                                            // before this runs change what is stored; for example,
                                            // the currency listener stores the untrimmed "[space]"
                                            // token in thoushand.
                                            dbh.UpdateCurrencyFormatNew(store, curval, curname, decimal, thoushand, place);
                                        }
                                    } catch (Exception ex) {

                                    }
                                }
                            });
                        }

                        @Override
                        public void error(String errorMessage) {

                        }
                    });
        } else if (!isOnline()) {
            // Offline, nothing is sent and no message is shown here; onNext's call to changeDate
            // shows the network message instead.
            if (proDialog != null) {
                proDialog.dismiss();
            }

        }
    }

    /**
     * Sends dateFormatIS for the store and, on a Status of "200", stores it locally. The field is
     * read again when the reply arrives, so a later spinner change alters what is saved.
     */
    public void changeDate() {
        if (isOnline()) {
            final ApiRequest service = ApiFactory.createService(getActivity(), ApiRequest.class);
            service.setdateformat(store, dateFormatIS).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getActivity(), true) {
                @Override
                public void success(final Response<ResponseBody> response) {

                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Runs through runOnUi like the currency callback; failures and
                                // non-200 replies are ignored silently.
                                String results = response.body().string();
                                JSONObject jobj = new JSONObject(results);
                                String success = jobj.getString("Status");
                                if (success.equals("200")) {
                                    dbh.UpdateSettDF(store, dateFormatIS);
                                }
                            } catch (Exception ex) {

                            }
                        }
                    });
                }

                @Override
                public void error(String errorMessage) {

                }
            });
        } else {
            // The only offline message for onNext, because saveCurn stays silent.
            Toast.makeText(getActivity(), getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the date format with Action "SET" to the date-format URL; on a "success" of "200" it
     * clears isFirstTime, updates the local date format and shows a confirmation.
     */
    class SetDateFormat extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // Displays the progress dialog.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        // This is run in a background thread
        @Override
        protected String doInBackground(String... args) {

            // Same request pattern as Task5, but only StoreID, Action and DateFormat are sent.
            httpClient = new DefaultHttpClient();
            HttpPost httppost1 = new HttpPost(appurl.getDateformat());
            try {
                List pairs = new ArrayList(3);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("Action", "SET"));
                pairs.add(new BasicNameValuePair("DateFormat", args[0]));

                UrlEncodedFormEntity entity;
                entity = new UrlEncodedFormEntity(pairs, "utf-8");
                Log.e("pairs are", "pairs" + pairs);

                httppost1.setEntity(entity);
                HttpResponse response1 = httpClient.execute(httppost1);
                System.out.println(response1);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response1.getEntity().getContent())
                );
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }

                reader.close();
                result = sb.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
                // Unlike Task5, failures here are also passed to SendMail.showErrorLogCat.
                SendMail.showErrorLogCat(e);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
                this.cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
                this.cancel(true);
            }
            return result;
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * As in Task5, the dialog is dismissed before parsing, and a reply with no "success" key
         * throws JSONException and reaches the catch.
         */
        @Override
        protected void onPostExecute(String result) {

            Log.e("onpost", "onpost" + result);
            Log.e("dateFormatIS", "DateFormatIS" + dateFormatIS);
            proDialog.dismiss();


            try {

                JSONObject jsonresponse = new JSONObject(result);
                String success = jsonresponse.getString("success");
                Log.e("Success is:", "Success" + success);
                if (success.equals("200")) {
                    isFirstTime = false;
                    Log.e("dateFormat :", "" + dateFormat);
                    // Saves the current dateFormatIS field rather than the value passed to the
                    // task.
                    dbh.UpdateSettDF(store, dateFormatIS);
                    Toast.makeText(getActivity(), R.string.dateformatchange, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                SendMail.showErrorLogCat(e);
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}

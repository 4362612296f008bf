/*
 * Runs the screen for adding or editing a single expense (amount, date, category, notes, payee,
 * reference, status, customer and one gallery image) and stores it in the local database through
 * DataBaseHandler. onCreate reads store, user and format preferences plus intent extras, wires the
 * views and starts Task2, which loads the customer row and, when Action is "Update", fills the
 * form. Every save button leads into SaveExpense, which inserts or updates the row. It then clears
 * the form, opens another screen, or hands the expense to the invoice screen through the MyApp
 * singleton. When an image path is set, it instead passes to encodeImagetoString, which inserts
 * the row with the Base64 image and starts Task7 to post it to the server. Customer details and
 * attached image strings travel between screens through MyApp and are read back in onRestart,
 * while most intermediate values sit in fields that the async tasks read later.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.teltelin.bahaquote_database.DataBaseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
 * One onClick below serves the save icon, the multiple-expense button, the more-options button and
 * the save-and-new and save-only buttons, dispatching on the view id.
 */
public class AddExpense extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult treats as a camera result; startDialog launches only the
     * gallery, with RESULT_LOAD_IMG (1).
     */
    protected static final int CAMERA_REQUEST = 0;
    /**
     * Extras from the starting intent (Action, company, cusid, category, notes, date, amount,
     * expenseid, refno, pay_no, expnewcat, form) land in the like-named fields. The get* fields
     * copy the values last sent to SaveExpense on Save, so encodeImagetoString can insert the same
     * row later with its image. getSpstatus is the status letter used for inserts, spstatus the
     * one chosen in edit mode and used for updates.
     */
    String date1, amount, company, category, notes, action, expenseid, cusid, ExpenseID,
            email, phone1, billingadd, pay_no, refrence_no, getcustid, getexpdate,
            getcatgry, getnotes, getexamount, form, spstatus, getSpstatus;
    String CategoryValue;
    String discountmain, discription, shiptotal;
    /**
     * Opened once in onCreate and used for every local read and write on this screen, including
     * from SaveExpense's background thread.
     */
    DataBaseHandler dataBaseHandler;
    TextView expdate, comp, saveimg, settitle;
    /**
     * Looked up with the same id as saveAndNewLayout below, so both names refer to one view.
     */
    RelativeLayout relativeLayoutSave$New;
    SharedPreferences sharedPreferences2;
    /**
     * Editor on the default preferences; saveCategory writes the "CategoryValue" list through it,
     * each entry followed by ",,,".
     */
    SharedPreferences.Editor sharedPreferencesCategoryValues;
    Spinner spinner_po;
    Spinner cusspin;
    ImageButton more, mulexpenses;
    /**
     * Set in onClick to whether the trimmed amount is empty, and handed to saveExpense by the
     * dialog's save button.
     */
    Boolean s;
    Button cancel, home, saveAndNew, saveOnly, save;
    ImageView iv, iv_profImg;

    /**
     * Wrap-content size given to every attachment thumbnail added to mylinear1.
     */
    ViewGroup.LayoutParams lparams1;
    String companyname;
    String prodImage;
    String[] getImage;
    LinearLayout attachimg, mylinear1;
    RelativeLayout saveAndNewLayout;
    int j;
    ArrayAdapter<String> adapterstatus;
    @SuppressWarnings("rawtypes")
    ArrayAdapter dataAdapter1, dataAdapterpo;
    ArrayList<String> firstname1;

    /**
     * Status labels for edit mode, filled in Task2 with the record's current status first.
     */
    List<String> categorieslist = new ArrayList<String>();

    /**
     * Form fields for makeHTTPCall: onActivityResult adds "filename" and encodeImagetoString adds
     * "image".
     */
    RequestParams params = new RequestParams();

    /**
     * Becomes "1" once encodeImagetoString has inserted a row with its image, which starts Task7;
     * nothing sets it back, so later calls start Task7 as well.
     */
    String checkvalid = "0";
    int imageable = 0;

    /**
     * Replaced in onCreate by the entries of R.array.ExpCat_arrays.
     */
    List<String> stagelistpo = new ArrayList<String>();

    /**
     * Characters the notes filter refuses when typed on their own.
     */
    private String blockCharacterSet = "~^%&*\"!";
    private Intent pictureActionIntent = null;
    String[] cate;

    ProgressDialog proDialog;
    String getCategry = "";
    /**
     * The activity itself, used by the async tasks to build dialogs and intents.
     */
    Context context = this;
    String[] newarrayCategories;
    /**
     * Request code for the gallery pick started in startDialog and matched in onActivityResult.
     */
    private static int RESULT_LOAD_IMG = 1;
    String tskcustomid, tskamount, tskexpdate, tskexpoldcat, tskexpnotee;
    String redirect;
    /**
     * "convert" routes a successful save into saveconvert; any other value takes the normal save
     * paths.
     */
    String convert1 = "abc";
    CustomEditText expcategory;
    LinearLayout cuslinear, attach1;
    /**
     * Singleton holding server addresses; Task7 and Task6 post to its getExpenseimge() address.
     */
    App_Url appurl = App_Url.getInstance();
    /**
     * Replaced in onRestart by the bitmaps kept in MyApp.
     */
    Bitmap bitmap[] = new Bitmap[1];
    /**
     * Set to "1" by onRestart once MyApp reports attached images; SaveExpense then writes the
     * attached image string onto the newest expense row.
     */
    String click = "0";
    String[] imgstr = new String[1];
    Calendar c = Calendar.getInstance();
    int startYear = c.get(Calendar.YEAR);
    int startMonth = c.get(Calendar.MONTH);
    int startDay = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Thumbnail view slots filled in onRestart and in Task2.
     */
    SingleShotImageView[] imageView = new SingleShotImageView[1];
    /**
     * Currently chosen expense date; starts at the moment the activity is built, is changed by the
     * date picker and is formatted by updateLabel.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Process-wide state shared with the customer list, image upload and invoice screens: selected
     * customer, attached bitmaps and image strings, and the product fields saveconvert fills.
     */
    MyApp app = MyApp.getInstance();
    /**
     * Fixed column values for new rows: status "0", active "1", quantity "1", type "E", not
     * deleted, sync status "N" and empty quote and sync ids. An update or delete switches
     * syncstatus to "U", and it keeps that value for later inserts from the same activity.
     */
    String
            createdate = "", modifiedby = "",
            status = "0", modifieddate = "",
            isactive = "1", quoteid = "",
            qty = "1", type = "E",
            isdeleted = "false", syncstatus = "N",
            synctype = "O", syncid = "";
    /**
     * Five parallel lists, each seeded with the same entry at index 0 in onCreate; cuslist backs
     * the customer spinner.
     */
    List<String> cuslist = new ArrayList<>();
    List<String> cuslistid = new ArrayList<>();
    List<String> billadd = new ArrayList<>();
    List<String> emailid = new ArrayList<>();
    List<String> phone = new ArrayList<>();
    EditText expamount, expnotes, edt_refence, edt_paye;
    String store, userid, defDate, symbol, dateformat, format, imgPath, fileName, fileExt, uploadString, encodedString;
    Bitmap bitmap1;
    String ACTIVE = "", EMAIL = "", MAX = "", CUSTID = "", USERID = "",
            STOREID = "", COLNAME = "", LIKE = "", TOTAL = "";
    /**
     * Index last picked in the customer spinner.
     */
    int position;
    /**
     * Shared by Task7 and Task6, so their onPostExecute can shut down the connection manager of
     * the client that made the request.
     */
    HttpClient httpClient;
    /**
     * Response body of the last Task7 or Task6 request; Task2 and SaveExpense return it unchanged
     * as their own result.
     */
    String result;
    String selectedImagePath;

    String UserImg_url;

    String finalservice;

    /**
     * Drops a typed or pasted chunk only when the entire chunk is a substring of
     * blockCharacterSet; returning null keeps the input as typed.
     */
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Worked cases: typing "%" gives source "%", which is in the set, so it is removed.
            // Pasting "a%" is not a substring and is kept whole, while "^%" is a substring and is
            // dropped. An empty source, as in a deletion, also matches and is replaced with
            // nothing, so the deletion goes through unchanged.
            if (source != null && blockCharacterSet.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    /**
     * Called when the user confirms the picker; the month is zero-based as Calendar expects, so it
     * is stored as given before updateLabel redraws the date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    static final int DATE_DIALOG_ID = 0;
    String getProdImage;
    /**
     * True for save-and-new, which clears the form after a successful save without an image
     * instead of closing it. The dialog's save and the save-only button set it false; the
     * more-options save leaves it unchanged.
     */
    boolean expanseSaveStatus;

    /**
     * Builds the form: opens the database, reads preferences and extras, falls back to saved
     * state, sets up spinners and listeners, and starts Task2 to fill the form. The intent must
     * carry "form", which is dereferenced below. A null there, or any other exception, is printed
     * by the catch at the end, and the views after that point are left without listeners.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_new_form);

        dataBaseHandler = new DataBaseHandler(this);
        // open() returns the handler to use, so the reference is replaced with its result.
        dataBaseHandler = dataBaseHandler.open();

        Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        System.out.println("AddExpense onCreate");

        try {


            // Built-in category names; the Update path of SaveExpense does not add these to the
            // saved category list.
            firstname1 = new ArrayList<String>();
            firstname1.add("Select");
            firstname1.add("Phone");
            firstname1.add("Fuel");
            firstname1.add("Entertainment");
            firstname1.add("Transportation");
            firstname1.add("Meals");
            firstname1.add("Lodging");
            Locale locale = Locale.US;
            // Today's date in MM/dd/yyyy with US digits, written as both the created and modified
            // date of inserts and as the modified date of updates.
            defDate = new SimpleDateFormat("MM/dd/yyyy", locale).format(new Date());
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);


            mulexpenses=(ImageButton)findViewById(R.id.mulexp);
            mulexpenses.setOnClickListener(this);

            // Each value is null if never stored; dateformat is compared with equals in
            // updateLabel, SaveExpense and Task2, so it must be present.
            store = sharedPreferences.getString("storeid", null);
            userid = sharedPreferences.getString("userid", null);
            symbol = sharedPreferences.getString("currency", null);
            format = sharedPreferences.getString("format", null);
            dateformat = sharedPreferences.getString("dateformat", null);
            // Published to MyApp, from which saveconvert reads it back as the invoice symbol.
            app.setCurrency(symbol);
            mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);
            sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
            sharedPreferencesCategoryValues = sharedPreferences2.edit();
            iv_profImg = (ImageView) findViewById(R.id.edit_profile_image);
            Intent intent = getIntent();
            redirect = intent.getStringExtra("redirect");
            action = intent.getStringExtra("Action");
            company = intent.getStringExtra("company");
            cusid = intent.getStringExtra("cusid");
            category = intent.getStringExtra("category");
            notes = intent.getStringExtra("notes");
            date1 = intent.getStringExtra("date");
            amount = intent.getStringExtra("amount");
            expenseid = intent.getStringExtra("expenseid");

            refrence_no = intent.getStringExtra("refno");
            pay_no = intent.getStringExtra("pay_no");
            // Current status letter of an edited record ("U", "C", "R" or "V"); Task2 uses it to
            // order the status spinner.
            getSpstatus = intent.getStringExtra("expnewcat");

            iv = (ImageView) findViewById(R.id.cus_list);
            relativeLayoutSave$New = (RelativeLayout) findViewById(R.id.saveandnewoption);

            form = intent.getStringExtra("form");

            // Saved state is used only when both the store and user preferences came back null;
            // otherwise the intent extras read above stay in effect.
            if (store == null && userid == null && savedInstanceState != null) {
                action = savedInstanceState.getString("action");
                redirect = savedInstanceState.getString("redirect");
                company = savedInstanceState.getString("company");
                cusid = savedInstanceState.getString("cusid");
                category = savedInstanceState.getString("category");
                notes = savedInstanceState.getString("notes");
                date1 = savedInstanceState.getString("date1");
                amount = savedInstanceState.getString("amount");
                expenseid = savedInstanceState.getString("expenseid");
                form = savedInstanceState.getString("form");

            }

            lparams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //for customer spinner start
            cuslist.add("--Select Customer--");
            // Each parallel list gets the same first entry, so real entries would start at index 1
            // in all five.
            cuslistid.add("--Select Customer--");
            billadd.add("--Select Customer--");
            emailid.add("--Select Customer--");
            phone.add("--Select Customer--");
            // execute runs onPreExecute, which shows the loading dialog, at once. onPostExecute is
            // posted to the main thread and cannot run before onCreate returns, so the views
            // looked up below are assigned by the time it uses them.
            new Task2().execute("a");

            cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
            comp = (TextView) findViewById(R.id.clickComponyName);
            more = (ImageButton) findViewById(R.id.moreoption);
            more.setOnClickListener(this);

            cusspin = (Spinner) findViewById(R.id.Criteriaspinner);
            dataAdapter1 = new ArrayAdapter<>
                    (this, android.R.layout.simple_spinner_item, cuslist);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cusspin.setAdapter(dataAdapter1);
            cusspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    Object item = arg0.getItemAtPosition(arg2);
                    // Only the index is kept; cusid, not this position, is what the saves send.
                    position = arg2;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            attachimg = (LinearLayout) findViewById(R.id.Attachment);
            attachimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The uploader opens only while MyApp's image flag is false; onRestart clears
                    // the flag after it has handled the attached bitmaps.
                    if (app.getImage().equals(false)) {
                        System.out.println("151");
                        Intent intent = new Intent(v.getContext(), Image_upload.class);
                        intent.putExtra("isProductImage", true);
                        startActivity(intent);
                    }
                }
            });

            /*Image View Click*/
            iv_profImg
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A picked image is later sent to the server, and the picker is
                            // offered only while isOnline() is true; otherwise a message is shown.
                            if (isOnline()) {
                                startDialog();
                            } else if (!isOnline()) {
                                Toast.makeText(getApplicationContext(),
                                        R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }

                    });

            spinner_po = (Spinner) findViewById(R.id.expcat);
            stagelistpo.add(getResources().getString(R.string.selectworkflow));
            // The list assigned here replaces the one holding the workflow prompt, so in add mode
            // the spinner shows exactly the array resource's entries.
            stagelistpo = Arrays.asList(getResources().getStringArray(R.array.ExpCat_arrays));
            dataAdapterpo = new ArrayAdapter<String>
                    (this, android.R.layout.simple_spinner_item, stagelistpo);
            dataAdapterpo
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_po.setAdapter(dataAdapterpo);
            spinner_po.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Maps the visible label to the one-letter status stored with a new expense,
                    // e.g. "Cleared" gives "C". Any other label leaves getSpstatus as it was, such
                    // as the letter from the expnewcat extra.
                    String pos2 = arg0.getItemAtPosition(arg2).toString();

                    if (pos2.equals("Uncleared")) {
                        getSpstatus = String.valueOf("U");
                    } else if (pos2.equals("Cleared")) {
                        getSpstatus = String.valueOf("C");
                    } else if (pos2.equals("Reconciled")) {
                        getSpstatus = String.valueOf("R");
                    } else if (pos2.equals("Void")) {
                        getSpstatus = String.valueOf("V");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            edt_paye = (EditText) findViewById(R.id.payee);
            edt_refence = (EditText) findViewById(R.id.refrence);

            expdate = (TextView) findViewById(R.id.expdate);
            settitle = (TextView) findViewById(R.id.settitle);
            saveimg = (TextView) findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);
            // save AND NEW & SAVE BUTTON
            saveAndNew = (Button) findViewById(R.id.saveandnew);
            saveAndNew.setOnClickListener(this);
            saveOnly = (Button) findViewById(R.id.saveonly);
            saveOnly.setOnClickListener(this);
            saveAndNewLayout = (RelativeLayout) findViewById(R.id.saveandnewoption);
            // In add mode the save-and-new row is shown; Task2 also shows it whenever Action is
            // not "Update".
            if (form.equals("add")) {
                saveAndNewLayout.setVisibility(View.VISIBLE);
            }
            expamount = (EditText) findViewById(R.id.expamount);
            expcategory = (CustomEditText) findViewById(R.id.expcategory);
            // EditDrawable clink for category
            expcategory.setDrawableClickListener(new DrawableClickListener() {

                // Tapping the right-hand drawable lists the categories saved by saveCategory and
                // copies the chosen one into the field.
                public void onClick(DrawablePosition target) {
                    switch (target) {
                        case RIGHT:
                            String result = sharedPreferences2.getString("CategoryValue", "");
                            // Entries are stored each followed by ",,,", so "Fuel,,,Taxi,,,"
                            // splits into Fuel and Taxi, and split drops the trailing empty piece.
                            final String[] catvalue = result.split(",,,");
                            // An empty preference means no category has been saved yet, so a
                            // message is shown instead of an empty dialog.
                            if (result.trim().equals("")) {
                                Toast.makeText(getBaseContext(), R.string.nocateinexpense, Toast.LENGTH_SHORT).show();
                            } else {
                                final AlertDialog.Builder builderSingle = new AlertDialog.Builder(AddExpense.this);
                                builderSingle.setIcon(R.drawable.bahaquote);
                                builderSingle.setTitle("Select Category:-");
                                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AddExpense.this, android.R.layout.select_dialog_singlechoice);
                                for (String value : catvalue) {
                                    arrayAdapter.add(value);
                                }
                                builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String strName = arrayAdapter.getItem(which);
                                        expcategory.setText(strName);
                                    }
                                });
                                builderSingle.show();
                            }
                            break;
                    }
                }
            });
            expnotes = (EditText) findViewById(R.id.expnotes);
            // Notes reject the characters in blockCharacterSet through the filter field.
            expnotes.setFilters(new InputFilter[]{filter});
            cuslinear.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clears MyApp's list flag before opening the customer list; saveconvert sets
                    // it true before opening the invoice screen.
                    app.setLists(false);
                    Intent intent = new Intent(v.getContext(), Customer_List.class);
                    intent.putExtra("fromquote", "1");
                    Log.e("onclick to select cstomer", "Select customer");
                    intent.putExtra("redirect", "no");
                    // With no history the customer list is not kept on the back stack; when this
                    // screen comes back, onRestart reads the chosen customer from MyApp.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            });
            // Shows the starting date, today, before the user picks one.
            updateLabel();
            expdate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The picker opens on the date currently held in myCalendar and reports back
                    // through the date listener.
                    new DatePickerDialog(AddExpense.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers a single Gallery button that opens the system image picker; the result arrives in
     * onActivityResult with RESULT_LOAD_IMG.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
                this);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent pictureActionIntent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(
                                pictureActionIntent,
                                RESULT_LOAD_IMG);

                    }
                });

        myAlertDialog.show();
    }

    /**
     * Runs when this activity returns to the front, for example after the customer list or the
     * image uploader. It copies the selected customer's details from MyApp, turning nulls into
     * empty strings, and shows them when a company name is set. Then, if MyApp holds pending
     * images, it adds thumbnails and marks the screen so SaveExpense stores the image string.
     */
    protected void onRestart() {
        super.onRestart();
        String custext = app.getCustext();
        billingadd = app.getBillingadd();
        companyname = app.getCompanyname();
        phone1 = app.getPhone();
        email = app.getUsermail();
        billingadd = app.getBillingadd();
        // cusid takes MyApp's customer id even when that is null, so returning without a selection
        // can clear an id taken from the extras.
        cusid = app.getCustomerID();

        if (billingadd == null) {
            billingadd = "";
        }
        if (companyname == null) {
            companyname = "";
        }
        phone1 = app.getPhone();
        if (phone1 == null) {
            phone1 = "";
        }
        email = app.getUsermail();
        if (email == null) {
            email = "";
        }
        Log.e("address is", billingadd + companyname + phone + email);
        if (custext != "addnew") {
            System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + custext);
            // The customer label is replaced only when a company name is present; its four lines
            // are name, billing address, phone and email.
            if (!companyname.equals("")) {
                comp.setTextColor(Color.parseColor("#000000"));
                comp.setText(companyname + "\n" + billingadd + "\n" + phone1 + "\n" + email);
                iv.setVisibility(View.GONE);
            }
        }
        System.out.println("onRestart");
        bitmap = app.getBitmap();
        if (app.getImage().equals(true)) {
            System.out.println("131");
            // Thumbnails are added for indexes 0 to length minus 8, so an array of 8 bitmaps
            // yields one view (index 0) and 7 or fewer yield none. The flags below are still
            // updated whenever the array is non-empty.
            if (app.getBitmap().length != 0) {
                System.out.println("132");
                for (int i = 0; i < app.getBitmap().length - 7; i++) {
                    System.out.println("133");
                    imageView[i] = new SingleShotImageView(getBaseContext());
                    imageView[i].setLayoutParams(lparams1);
                    imageView[i].setPadding(4, 4, 4, 4);
                    imageView[i].setImageBitmap(bitmap[i]);
                    mylinear1.addView(imageView[i]);
                }
                System.out.println("134");
                // Clearing the flag lets the attachment button open the uploader again; click "1"
                // tells SaveExpense to store the attached image string.
                app.setImage(false);
                click = "1";
            }
        }
    }

    /**
     * Decodes Base64 text with the default alphabet into bytes, then those bytes into a bitmap.
     * Bad Base64 raises an exception, caught here, so the result is null; bytes that are not an
     * image also give null from decodeByteArray.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Stores the same keys onCreate restores; payee, reference, status and image state are not
     * kept.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        outState.putString("action", action);
        outState.putString("redirect", redirect);
        outState.putString("company", company);
        outState.putString("cusid", cusid);
        outState.putString("category", category);
        outState.putString("notes", notes);
        outState.putString("date1", date1);
        outState.putString("amount", amount);
        outState.putString("expenseid", expenseid);
        outState.putString("form", form);

    }

    /**
     * True only with an active network that reports both available and connected; a device with no
     * active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * First formats myCalendar as MM/dd/yyyy. When the user's dateformat is dd/MM/yyyy, that text
     * is passed to FormatList.dateformat for display; other preferences show the MM/dd/yyyy text
     * directly. SaveExpense converts the displayed text back before saving.
     */
    private void updateLabel() {
        Locale locale = Locale.US;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", locale);
        if (dateformat.equals("dd/MM/yyyy")) {
            expdate.setText(FormatList.dateformat(dateformat, sdf.format(myCalendar
                    .getTime())));
        } else {
            expdate.setText(sdf.format(myCalendar.getTime()));
        }
    }

    /**
     * Adds a category to the ",,,"-separated list in the preferences unless it is blank or already
     * present, comparing the trimmed input case-insensitively with each stored entry. Example:
     * with "Fuel,,," stored, " fuel" matches and nothing changes, while "Taxi" yields
     * "Fuel,,,Taxi,,,". The value appended is the untrimmed argument. commit writes synchronously,
     * which matters because SaveExpense calls this from its background thread.
     */
    public void saveCategory(String category1) {
        String result = sharedPreferences2.getString("CategoryValue", "");
        String[] catvalue = result.split(",,,");
        if (!category1.trim().equalsIgnoreCase("")) {
            int count = 0;
            for (String s : catvalue) {
                if (category1.trim().equalsIgnoreCase(s)) {
                    count++;
                }
            }
            if (count <= 0) {
                result = result + category1 + ",,,";
                sharedPreferencesCategoryValues.putString("CategoryValue", result);
                sharedPreferencesCategoryValues.commit();
            }
        }
    }

    /**
     * Turns the current expense into a one-line invoice item. MyApp receives quantity 1, code and
     * name "Expense", the amount as price and total with commas changed to dots (e.g. "12,50"
     * becomes "12.50"), the notes, the currency and the selected customer. It then opens
     * InvoiceEditForm with the expense id and closes this screen; SaveExpense reaches it after a
     * save started by the convert button.
     */
    public void saveconvert() {
        app.setQuantity("1");
        app.setProductcode("Expense");
        app.setProductname("Expense");
        app.setProductprice(expamount.getEditableText().toString().trim().replace(",", "."));
        app.setProducttotal(expamount.getEditableText().toString().trim().replace(",", "."));
        app.setProductnote(expnotes.getEditableText().toString().trim());
        app.setSymbol(app.getCurrency());
        app.setPrice(expamount.getEditableText().toString().trim().replace(",", "."));
        app.setProductid("2");
        app.setCustomerID(cusid);
        app.setBillingadd(billingadd);
        app.setCompanyname(companyname);
        app.setPhone(phone1);
        app.setUsermail(email);
        app.setLists(true);
        Intent intent = new Intent(this, InvoiceEditForm.class);
        intent.putExtra("redirect", "no");
        intent.putExtra("exp", "Expense");
        intent.putExtra("expid", expenseid);
        intent.putExtra("mulexp", "0");
        startActivity(intent);
        finish();
    }

    /**
     * Both branches clear the product fields in MyApp that saveconvert fills; when redirect is
     * "yes", the main menu is also started as a fresh task that replaces the back stack. redirect
     * must have been supplied, since equals is called on it.
     */
    @Override
    public void onBackPressed() {
        if (redirect.equals("yes")) {
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            finish();
            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            finish();
        }
    }

    /**
     * Dispatches by view id; each id handled here matches one branch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.saveimg) {
            try {
                // s is true when the amount field is blank after trimming; the border resets clear
                // any red outline from an earlier attempt.
                s = expamount.getText().toString().trim().replace(",", ".").isEmpty();
                expamount.setBackgroundResource(R.drawable.border_layout);
                cusspin.setBackgroundResource(R.drawable.border_layout);
                Log.e("first Customer id is going", "custid" + cusid + s);
                // With an amount present, a dialog offers plain save, convert to invoice, or
                // cancel.
                if(!s) {
                    Log.e("first Customer id is going", "custid" + cusid + s);
                    final Dialog dialogoption = new Dialog(this);
                    dialogoption.setContentView(R.layout.expensedialog_option);
                    dialogoption.setTitle("Expense");
                    Button save = (Button) dialogoption.findViewById(R.id.saveexpense);
                    Button convert = (Button) dialogoption.findViewById(R.id.convertexpense);
                    Button cancel = (Button) dialogoption.findViewById(R.id.cancelexpense);
                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Plain save closes the form afterwards rather than clearing it.
                            expanseSaveStatus=false;
                            saveExpense(s);
                        }
                    });
                    convert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the save so SaveExpense.onPostExecute hands off to
                            // saveconvert; without a customer the mark is undone, a message is
                            // shown and nothing is saved.
                            convert1 = "convert";
                            System.out.println("form :" + form);
                            if (cusid != null) {
                                refrence_no = edt_refence.getText().toString();
                                pay_no = edt_paye.getText().toString();
                                String[] idcheck = new String[cuslistid.size()];
                                cuslistid.toArray(idcheck);
                                String amo = expamount.getText().toString().trim().replace(",", ".");
                                String date;
                                // "Expense Date" is the label text before a date exists and counts
                                // as no date; SaveExpense re-reads the label in any case.
                                if (expdate.getText().toString().trim().equals("Expense Date")) {
                                    date = "";
                                } else {
                                    date = expdate.getText().toString().trim();
                                }
                                String cat = expcategory.getText().toString().trim();
                                String note = expnotes.getText().toString().trim();
                                SaveExpense saveExpense = new SaveExpense();
                                // Save passes five values and also records them in the tsk* and
                                // get* fields; Update adds the record id as a sixth value. Any
                                // other Action starts nothing.
                                if (action.equals("Save")) {
                                    saveExpense.execute(cusid, amo, date, cat, note);
                                    tskcustomid = cusid;
                                    tskamount = amo;
                                    tskexpdate = date;
                                    tskexpoldcat = cat;
                                    tskexpnotee = note;
                                    getcustid = cusid;
                                    getexamount = amo;
                                    getexpdate = date;
                                    getcatgry = cat;
                                    getnotes = note;
                                } else if (action.equals("Update")) {
                                    saveExpense.execute(cusid, amo, date, cat, note, expenseid);
                                }
                            } else {
                                Toast.makeText(getBaseContext(), R.string.CustomerisMandatory,
                                        Toast.LENGTH_SHORT).show();
                                convert1 = "abc";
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
                }else{
                    // Reached only when the amount is blank; the field is outlined red and s is
                    // reset for the next tap.
                    if(s){
                        expamount.setBackgroundResource(R.drawable.border_layout_red);
                        Toast.makeText(getBaseContext(), R.string.AmountisMandatory,
                                Toast.LENGTH_SHORT).show();
                    }else if(s){
                        Toast.makeText(getBaseContext(), R.string.AmountisMandatory,
                                Toast.LENGTH_SHORT).show();
                        expamount.setBackgroundResource(R.drawable.border_layout_red);
                        cusspin.setBackgroundResource(R.drawable.border_layout_red);
                    }
                    s=false;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Opens the multiple-expense screen with the same add-mode extras this screen accepts.
        if(id== R.id.mulexp){
            Intent intent = new Intent(getApplicationContext(), ExpenseMultiple.class);
            intent.putExtra("Action", "Save");
            intent.putExtra("redirect", "yes");
            intent.putExtra("form", "add");
            startActivity(intent);
        }
        // More-options dialog: delete is shown only when Action is "Update", and its save calls
        // saveExpense without changing expanseSaveStatus.
        if (id == R.id.moreoption) {
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.customeredit_option);
            dialogoption.setTitle("Expense");
            Button delete = (Button) dialogoption.findViewById(R.id.deleteonly);
            Button cancel = (Button) dialogoption.findViewById(R.id.cancelonly);
            Button save = (Button) dialogoption.findViewById(R.id.saveonly);
            if (action.equals("Update")) {
                delete.setVisibility(View.VISIBLE);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The row is marked with sync status "U" as it is deleted. On success the
                        // caller receives RESULT_OK with the Boolean under "result" and this
                        // screen closes; a false result leaves the dialog open with no message.
                        syncstatus = "U";
                        Boolean result = dataBaseHandler.deleteExpense(expenseid, syncstatus);
                        if (result) {
                            Toast.makeText(getApplicationContext(), "Delete Successfully",
                                    Toast.LENGTH_SHORT).show();
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result", result);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveExpense(false);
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
        // Save-and-new keeps the screen and clears it after a successful save; save-only closes
        // it.
        if (id == R.id.saveandnew) {
            expanseSaveStatus=true;
            saveExpense(true);
        } else if (id == R.id.saveonly) {
            expanseSaveStatus=false;
            saveExpense(false);
        }
    }

    /**
     * Gathers the form and starts SaveExpense when the amount text is non-empty; otherwise it
     * outlines the amount in red and shows a message. What follows a successful save depends on
     * expanseSaveStatus and convert1, which callers set first.
     */
    public void saveExpense(boolean s) {
        if (expamount.getText().toString().length() != 0) {
            refrence_no = edt_refence.getText().toString();
            pay_no = edt_paye.getText().toString();
            String[] idcheck = new String[cuslistid.size()];
            cuslistid.toArray(idcheck);
            // Commas become dots, so "7,5" is passed as "7.5"; inside SaveExpense the date
            // argument is replaced by the converted label text.
            String amo = expamount.getText().toString().trim().replace(",", ".");
            String date;
            if (expdate.getText().toString().trim().equals("Expense Date")) {
                date = "";
            } else {
                date = expdate.getText().toString().trim();
            }
            String cat = expcategory.getText().toString().trim();
            String note = expnotes.getText().toString().trim();
            SaveExpense saveExpense = new SaveExpense();
            if (action.equals("Save")) {
                Log.e(" third Customer id is going", "custid" + cusid);
                saveExpense.execute(cusid, amo, date, cat, note);
                // Kept so encodeImagetoString can insert the same values once the image has been
                // encoded.
                getcustid = cusid;
                getexamount = amo;
                getexpdate = date;
                getcatgry = cat;
                getnotes = note;
            } else if (action.equals("Update")) {
                Log.e("forth Customer id is going", "Update" + cusid);
                saveExpense.execute(cusid, amo, date, cat, note, expenseid);
                Log.e(" sixth Customer id is going", "Update" + cusid);
            }
        } else if (expamount.getText().toString().length() == 0) {
            expamount.setBackgroundResource(R.drawable.border_layout_red);
            Toast.makeText(getBaseContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the gallery pick: looks up the file path of the chosen image, shows it in the
     * preview and splits its name for the upload. A cancelled pick arrives with RESULT_LOAD_IMG
     * but not RESULT_OK, so it falls through to the last branch's message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
                    && null != data) {
                Uri selectedImage = data.getData();
                // The DATA column gives a file path for the picked content URI, which the encoder
                // later reads with decodeFile.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imgPath = cursor.getString(columnIndex);
                cursor.close();
                iv_profImg.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                iv_profImg.setImageBitmap(bitmap);
                String filename1 = imgPath;
                // A path such as /storage/pics/receipt.jpg gives imgname "receipt.jpg", fileName
                // "receipt" and fileExt "jpg". With several dots, "a.b.jpg" gives "a" and "b". A
                // name without a dot makes filename3[1] throw; the catch turns that into the
                // generic message, and imgPath stays set.
                String[] filename2 = filename1.split("/");
                String imgname = filename2[filename2.length - 1];
                String[] filename3 = imgname.split("\\.", 0);
                fileName = filename3[0];
                fileExt = filename3[1];
                params.put("filename", imgname);
            } else if (requestCode == CAMERA_REQUEST) {
                if (resultCode == RESULT_OK && data.hasExtra("data")) {
                    bitmap1 = (Bitmap) data.getExtras().get("data");
                    String[] filePathColumn = {MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns.ORIENTATION};
                    Cursor cursor = getApplication().getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn,
                            MediaStore.Images.Media.DATE_ADDED, null, MediaStore.Images.Media.DATE_ADDED + " ASC");
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            imgPath = filePathColumn.toString();
                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                    Log.e("path of the image from camera ====> ", selectedImagePath);
                    // The camera thumbnail is rescaled to 370 by 250 pixels without filtering.
                    bitmap1 = Bitmap.createScaledBitmap(this.bitmap1, 370, 250, false);
                    Bitmap btmp = BitmapFactory.decodeFile(imgPath);
                    iv_profImg.setImageBitmap(btmp);
                    params.put("filename", fileName);
                }
            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG)
                        .show();
            }

        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Encodes the picked image off the main thread. Back on the main thread it inserts the expense
     * row with that image string, saves its category and starts Task7 to upload it. SaveExpense
     * calls it when an image path is set and a connection exists, and the get* fields must already
     * hold the values saved by saveExpense.
     */
    public void encodeImagetoString() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 3 decodes the image at about one third of its width and height. PNG
                // is lossless, so the quality value 50 has no effect.
                options.inSampleSize = 3;
                bitmap1 = BitmapFactory.decodeFile(imgPath,
                        options);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap1.compress(Bitmap.CompressFormat.PNG, 50, stream);
                byte[] byte_arr = stream.toByteArray();
                // Base64.DEFAULT breaks the text into lines with newline characters; the same
                // string goes into the database and into Task7's upload field.
                encodedString = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                uploadString = encodedString.toString();
                return "";
            }

            @Override
            protected void onPostExecute(String msg) {
                // encodedString is non-null once a background encode has finished. The insert uses
                // the saved get* values, getSpstatus, the payee and reference, and the image
                // string as its last column.
                if (encodedString != null) {
                    long result1 = dataBaseHandler.insertIntoExpenseTable(store, getexamount, getexpdate, getcustid,
                            getcatgry, getnotes, status, userid, defDate, userid, defDate, isactive, quoteid, qty, type,
                            isdeleted, syncstatus, synctype, syncid, "", "", "", "", getSpstatus, pay_no, refrence_no, uploadString);
                    Log.e("result1 is", "" + result1);
                    saveCategory(getcatgry);
                    checkvalid = "1";
                }
                // Task7 reads uploadString, fileName, fileExt, userid and expenseid when it builds
                // its request.
                if (checkvalid.equals("1") ) {
                    new Task7().execute();
                }
                // The cursor is read without moveToFirst, so getExpenseMaxValue must return it
                // already positioned; the newest id becomes expenseid.
                Cursor c1 = dataBaseHandler.getExpenseMaxValue();
                if (c1.getCount() != 0) {
                    expenseid = c1.getString(c1
                            .getColumnIndex("ExpenseID"));
                }
                // Adds the image text to params for makeHTTPCall, next to the "filename" entry set
                // in onActivityResult.
                params.put("image", encodedString);
            }


            @Override
            protected void onPreExecute() {
            }
        }.execute(null, null, null);
    }

    /**
     * Entry point for the multipart upload; all the work is in makeHTTPCall.
     */
    public void triggerImageUpload() {

        makeHTTPCall();
    }

    /**
     * Posts params to the upload.php path of the base address taken from the app.server system
     * property, falling back to a built-in default. Success is ignored. A failure shows one of
     * three messages: not found for 404, server error for 500, and otherwise a general list that
     * includes the status code.
     */
    public void makeHTTPCall() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(System.getProperty("app.server", "http://uploads.example") + "/upload.php", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] content,
                                          Throwable error) {
                        if (statusCode == 404) {
                            Toast.makeText(getApplicationContext(),
                                    "Requested resource not found",
                                    Toast.LENGTH_LONG).show();
                        } else if (statusCode == 500) {
                            Toast.makeText(getApplicationContext(),
                                    "Something went wrong at server end",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
                                            + statusCode, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });

    }

    /**
     * Forwards to encodeImagetoString, which inserts the row with the image and starts Task7.
     */
    public void uploadimage() {
        encodeImagetoString();
    }

    /**
     * The toolbar up arrow closes the screen without the MyApp clearing that onBackPressed does.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saves the form to the local database. Its arguments are cusid, amount, date, category, notes
     * and, for Update, the record id; the date is overwritten from the label. onPostExecute
     * chooses the follow-up from imgPath, convert1 and expanseSaveStatus.
     */
    class SaveExpense extends AsyncTask<String, Integer, String> {
        /**
         * Result of the insert or update. It stays 0 when neither ran, or when the call returned
         * 0, and onPostExecute reports that as nothing saved.
         */
        long result1 = 0;
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started"); //display the message in the Console that the AsyncTask is started
            // Replaces the shared proDialog reference, so later dismiss calls act on this saving
            // dialog.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Expense);
            proDialog.setMessage(getResources().getString(R.string.savingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override

        protected String doInBackground(String... arg0) {//This method runs on backgroud thread. It doesn't affect main thread activities.
            System.out.println("params[2] :" + arg0[2]);
            // For the dd/MM/yyyy preference the label shows that format, so it is converted back
            // to MM/dd/yyyy with FormatList.dateformat1; otherwise the label text is already
            // MM/dd/yyyy. In both cases the stored date comes from the label, not from the passed
            // argument.
            if (dateformat.equals("dd/MM/yyyy")) {
                System.out.println("1211");
                arg0[2] = FormatList.dateformat1("MM/dd/yyyy",
                        expdate.getText().toString().trim());
            } else {
                System.out.println("1212");
                arg0[2] = expdate.getText().toString().trim();
            }
            System.out.println("params[2] 123:" + arg0[2]);
            try {
                if (action.equals("Save")) {
                    // Without an image the row is inserted here. With one, encodeImagetoString
                    // inserts it after encoding, and result1 is set to 1 so onPostExecute goes on
                    // to that step.
                    if (imgPath == null) {
                        result1 = dataBaseHandler.insertIntoExpenseTable(store, arg0[1], arg0[2], arg0[0], arg0[3],
                                arg0[4], status, userid, defDate, userid, defDate, isactive, quoteid, qty, type,
                                isdeleted, syncstatus, synctype, syncid, "", "", "", "", getSpstatus, pay_no, refrence_no, "");
                        Log.e("result1 is", "" + result1);
                        saveCategory(arg0[3]);
                    } else {
                        result1 = 1;
                    }
                } else if (action.equals("Update")) {
                    // Updates mark the row "U" for sync and save the status from the edit-mode
                    // spinner (spstatus), along with the payee and reference.
                    syncstatus = "U";
                    result1 = dataBaseHandler.UpdateExpenseList(arg0[1], arg0[2], arg0[0], arg0[3], arg0[4], arg0[5],
                            userid, defDate, syncstatus, spstatus, pay_no, refrence_no);
                    // Only names outside firstname1 are added to the saved list, compared
                    // case-sensitively: "Fuel" is skipped, while "fuel" or "Parking" is saved.
                    String expcatgry = arg0[3];
                    boolean b = false;
                    for (String s : firstname1) {
                        if (expcatgry.equals(s)) {
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        saveCategory(arg0[3]);
                    }

                }
            } catch (Exception e) {
                // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so none
                // of the follow-up steps run after a database error.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;  //the response will be passed to the onPostExecute function.
        }


        @SuppressWarnings("unused")
        protected void onPostExecute(String response) {
            System.out.println("onpost");

            try {
                // For Save, expenseid is set to the highest stored expense id, read from a cursor
                // that must come back already positioned.
                if (action.equals("Save")) {
                    Cursor c1 = dataBaseHandler.getExpenseMaxValue();
                    if (c1.getCount() != 0) {
                        expenseid = c1.getString(c1.getColumnIndex("ExpenseID"));
                    }
                }
                // With no image, convert1 selects saveconvert; otherwise expanseSaveStatus chooses
                // between clearing the form for another entry and opening ExpandExpense. For Save
                // with an image, the row is inserted only by encodeImagetoString and only when
                // online; offline, the message is shown and nothing is stored.
                if (result1 != 0) {
                    System.out.println("yes");
                    if (imgPath == null) {
                        if (convert1.equals("convert")) {
                            saveconvert();
                        } else if (convert1 != "convert") {
                            if(expanseSaveStatus==true){
                                // Clearing sets cusid to null, so the next expense needs a new
                                // customer; updateLabel redraws myCalendar, which still holds the
                                // last picked date.
                                expcategory.setText("");
                                comp.setText(getResources()
                                        .getString(R.string.SelectCustomer));
                                iv.setVisibility(View.VISIBLE);
                                expamount.setText("");
                                expnotes.setText("");
                                cusid = null;
                                updateLabel();
                                proDialog.dismiss();
                            }else {
                                proDialog.dismiss();
                                finish();
                                Intent intent = new Intent(context, ExpandExpense.class);
                                startActivity(intent);
                            }
                            proDialog.dismiss();
                        }
                    } else {
                        if (isOnline()) {
                            encodeImagetoString();
                        } else if (!isOnline()) {
                            proDialog.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A result1 of 0 means the insert or update reported nothing saved.
                    proDialog.dismiss();
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }
                // When onRestart found attached images, the image string from MyApp is written
                // onto the newest expense row. The loop leaves prodImage at index length minus 8:
                // an array of 8 gives imgstr[0], while 7 or fewer leave prodImage unchanged.
                if (click.equals("1")) {
                    System.out.println("131");
                    Cursor c1 = dataBaseHandler.getExpenseMaxValue();
                    if (c1.getCount() != 0) {
                        ExpenseID = c1.getString(c1
                                .getColumnIndex("ExpenseID"));
                        System.out.println("Prodid img :" + ExpenseID);
                        imgstr = app.getStringimage();
                        for (int i = 0; i < app.getStringimage().length - 7; i++) {
                            prodImage = imgstr[i];
                        }
                        if (app.getStringimage().length != 0) {
                            System.out.println("prodImage :" + prodImage);
                            Long result4 = dataBaseHandler.UpdateExpenseImage(ExpenseID, store, prodImage);
                            System.out.println("result4 :" + result4);

                        }
                    }
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }


        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Loads customer details for cusid on the main thread after an empty background step. For
     * Action "Update" it fills the form from the extras, the customer row and MyApp's image
     * strings, and rebuilds the status spinner; otherwise it shows the save-and-new row.
     */
    class Task2 extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Expense);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        /**
         * No background work: the shared result field is returned, and everything happens in
         * onPostExecute.
         */
        @Override
        protected String doInBackground(String... arg0) {
            String service = arg0[0];
            return result;
        }

        protected void onPostExecute(String msg) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {
                System.out.println("sucess");
                // Read without moveToFirst, so getCustomerValue must return a positioned cursor;
                // the billing address joins address, city, state, zip code and country with single
                // spaces.
                Cursor cursorget = dataBaseHandler.getCustomerValue(cusid);
                if (cursorget.getCount() != 0) {
                    companyname = cursorget.getString(cursorget
                            .getColumnIndex("CompanyName"));
                    billingadd = cursorget.getString(cursorget
                            .getColumnIndex("BillingAddress"))
                            + " "
                            + cursorget.getString(cursorget
                            .getColumnIndex("BillingCity"))
                            + " "
                            + cursorget.getString(cursorget
                            .getColumnIndex("BillingState"))
                            + " "
                            + cursorget.getString(cursorget
                            .getColumnIndex("BillingZipCode"))
                            + " "
                            + cursorget.getString(cursorget
                            .getColumnIndex("BillingCountry"));
                    phone1 = cursorget.getString(cursorget
                            .getColumnIndex("CPhoneNo"));
                    email = cursorget.getString(cursorget
                            .getColumnIndex("CEmail"));
                } else {
                    System.out.println("no");
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
            // For Update in Expense List
            if (action.equals("Update")) {
                more.setVisibility(View.VISIBLE);
                settitle.setText(getResources().getString(R.string.Expense));
                // Shows the stored amount with the user's decimal separator: with format "," the
                // value 12.50 becomes "12,50", and saves turn commas back into dots.
                expamount.setText(amount.replace(".", format));
                expcategory.setText(category);
                // Dates are stored as MM/dd/yyyy and converted for display when the preference is
                // dd/MM/yyyy, matching updateLabel.
                if (dateformat.equals("dd/MM/yyyy")) {
                    expdate.setText(FormatList
                            .dateformat(dateformat, date1));
                } else {
                    expdate.setText(date1);
                }
                expnotes.setText(notes);
                // A single space in pay_no or refno means no value, so the hint is shown; both
                // extras must be present in edit mode.
                if(pay_no.equals(" ")){
                    edt_paye.setHint("Payee");
                }else{
                    edt_paye.setText(pay_no);
                }
                if(refrence_no.equals(" ")){
                    edt_refence.setHint("Refrence ");
                }else{
                    edt_refence.setText(refrence_no);
                }
                // Both company name and email must be non-null for the customer block to replace
                // the prompt.
                if ((companyname != null) & (email != null)) {
                    comp.setTextColor(Color.parseColor("#000000"));
                    comp.setText(companyname + "\n" + billingadd + "\n" + phone1 + "\n" + email);
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }

                // Each Base64 string from MyApp is decoded with StringToBitMap into a thumbnail; a
                // string that fails to decode leaves its image view empty.
                if (app.getStringimageDetail() != null) {
                    System.out.println("121");
                    for (int i = 0; i < app.getStringimageDetail().length; i++) {
                        System.out.println("123");
                        if (app.getStringimageDetail().length != 0) {
                            System.out.println("124");
                            imageView[i] = new SingleShotImageView(getBaseContext());
                            imageView[i].setLayoutParams(lparams1);
                            imageView[i].setPadding(4, 4, 4, 4);
                            getImage = app.getStringimageDetail();
                            Bitmap bitmap = StringToBitMap(getImage[i]);
                            imageView[i].setImageBitmap(bitmap);
                            mylinear1.addView(imageView[i]);
                        }
                    }
                }
                // Edit mode hides the attachment button and the preview, so the image cannot be
                // replaced while updating.
                attachimg.setVisibility(View.GONE);
                iv_profImg.setVisibility(View.GONE);

                // The record's current status is put first, so the new adapter starts on it; for
                // "R" the order is Reconciled, Uncleared, Cleared, Void. Any other letter gets the
                // add-mode order starting with Uncleared.
                if(getSpstatus.equals("U")) {
                    categorieslist.add("Uncleared");
                    categorieslist.add("Cleared");
                    categorieslist.add("Reconciled");
                    categorieslist.add("Void");
                    adapterstatus = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categorieslist);
                }else if(getSpstatus.equals("C")) {
                    categorieslist.add("Cleared");
                    categorieslist.add("Uncleared");
                    categorieslist.add("Reconciled");
                    categorieslist.add("Void");
                    adapterstatus = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categorieslist);
                }else if(getSpstatus.equals("R")) {
                    categorieslist.add("Reconciled");
                    categorieslist.add("Uncleared");
                    categorieslist.add("Cleared");
                    categorieslist.add("Void");
                    adapterstatus = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categorieslist);
                }else if(getSpstatus.equals("V")) {
                    categorieslist.add("Void");
                    categorieslist.add("Reconciled");
                    categorieslist.add("Uncleared");
                    categorieslist.add("Cleared");
                    adapterstatus = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categorieslist);
                }else {
                    categorieslist.add("Uncleared");
                    categorieslist.add("Cleared");
                    categorieslist.add("Reconciled");
                    categorieslist.add("Void");
                    adapterstatus = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categorieslist);
                }
                adapterstatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_po.setAdapter(adapterstatus);
                // In edit mode the choice goes to spstatus, which the Update path of SaveExpense
                // sends, while getSpstatus stays untouched.
                spinner_po.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String pos2 = parent.getItemAtPosition(position).toString();
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                        // color selected State
                        if(pos2.equals("Uncleared")) {
                            spstatus = String.valueOf("U");
                        }else if(pos2.equals("Cleared")){
                            spstatus = String.valueOf("C");
                        }else if(pos2.equals("Reconciled")){
                            spstatus = String.valueOf("R");
                        }else if(pos2.equals("Void")){
                            spstatus = String.valueOf("V");
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            }
            else {
                // Add mode shows the save-and-new row; this is the same view as saveAndNewLayout.
                relativeLayoutSave$New.setVisibility(View.VISIBLE);
            }
        }


        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Uploads the encoded image to the expense image address as a URL-encoded form. On a JSON
     * reply it closes this screen and opens the expense list, and a "success" value of "200" also
     * stores the reply's "msg" on the local row.
     */
    class Task7 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started"); //display the message in the Console that the AsyncTask is started
        }


        @Override
        protected String doInBackground(String... params) {
            //This method runs on backgroud thread. It doesn't affect main thread activities.
            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :"+20);
            // Kept in the shared field so onPostExecute can shut down this client's connections.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getExpenseimge());


            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);
                nameValuePairs.add(new BasicNameValuePair("ExpImage",uploadString));

                // The server file name joins the picked name, user id and expense id with
                // underscores, e.g. receipt, 7 and 42 give "receipt_7_42"; the extension is sent
                // separately.
                nameValuePairs.add(new BasicNameValuePair("FileName",fileName+"_"+userid+"_"+expenseid));
                nameValuePairs.add(new BasicNameValuePair("FileExt",fileExt));
                nameValuePairs.add(new BasicNameValuePair("Action","UploadExpImage"));
                System.out.println(nameValuePairs);
                // Encoded as UTF-8 form data, so the '+', '/' and '=' characters and the line
                // breaks of the Base64 text are percent-encoded.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line;
                // Reads the whole body line by line into the shared result field, ending each line
                // with a newline.
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }reader.close();
                result = builder.toString();
                System.out.println("cccccccc"+result);
                System.out.println("error4");

            } catch (final UnsupportedEncodingException e) {
                // On any failure the loading dialog is dismissed and the task is cancelled, so
                // onPostExecute does not run.
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (final ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (final IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;  //the response will be passed to the onPostExecute function.
        }

        protected void onPostExecute(String result) {

            System.out.println("onpost");
            System.out.println("main"+result);
            proDialog.dismiss();
            try {
                // A reply that is not valid JSON, or lacks a "success" key, throws JSONException,
                // which is handled below, and the screen stays open. Any parsable reply with the
                // key shows "Success", closes this screen and opens the expense list before the
                // code is checked.
                JSONObject JsonObject = new JSONObject(result);
                String message = JsonObject.getString("success");
                Cursor c1 = dataBaseHandler.getExpenseMaxValue();
                if (c1.getCount() != 0) {
                    expenseid = c1.getString(c1
                            .getColumnIndex("ExpenseID"));
                }
                System.out.println(message);
                Toast.makeText(getApplicationContext(), "Success",
                        Toast.LENGTH_SHORT).show();
                finish();
                Intent tt = new Intent(context, Expence_List.class);
                startActivity(tt);
                // Only "200" records the server's "msg" value on the local row identified by
                // expenseid; any other code shows a message and shuts down the client.
                if (message.equals("200")) {
                    String message1 = JsonObject.getString("msg");
                    dataBaseHandler.UpdateExpImage(expenseid, message1);
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.correctoldpassword, Toast.LENGTH_SHORT)
                            .show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }


        }

        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Posts the values last saved through Save (customer, amount, date, category, notes) to the
     * same expense image address, together with ExpenseID, prodImage, status "N" and Action
     * "SaveExpense". It then parses the "success" value of the reply.
     */
    class Task6 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started"); //display the message in the Console that the AsyncTask is started
        }


        @Override
        protected String doInBackground(String... params) {
            //This method runs on backgroud thread. It doesn't affect main thread activities.
            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :"+20);
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getExpenseimge());


            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);
                nameValuePairs.add(new BasicNameValuePair("UserID",store ));

                nameValuePairs.add(new BasicNameValuePair("StoreID",userid ));
                nameValuePairs.add(new BasicNameValuePair("Action", "SaveExpense"));
                nameValuePairs.add(new BasicNameValuePair("ExpenseID",ExpenseID ));
                nameValuePairs.add(new BasicNameValuePair("CustomerID",getcustid  ));
                nameValuePairs.add(new BasicNameValuePair("Status", "N"));
                nameValuePairs.add(new BasicNameValuePair("Amount",getexamount));
                nameValuePairs.add(new BasicNameValuePair("ExpenseDate",getexpdate));
                nameValuePairs.add(new BasicNameValuePair("Category", getcatgry));
                nameValuePairs.add(new BasicNameValuePair("Notes",getnotes   ));
                nameValuePairs.add(new BasicNameValuePair("ExpenseImage",prodImage));
                System.out.println(nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }reader.close();
                result = builder.toString();
                System.out.println("cccccccc"+result);
                System.out.println("error4");

            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (final ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (final IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;  //the response will be passed to the onPostExecute function.
        }

        /**
         * Only logs the "success" value; a reply that is not valid JSON or lacks the key dismisses
         * proDialog and shuts down the client.
         */
        protected void onPostExecute(String result) {

            System.out.println("onpost");
            System.out.println("main"+result);
            try {
                JSONObject JsonObject = new JSONObject(result);
                String message = JsonObject.getString("success");
                System.out.println(message);

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }


        }

        protected void onProgressUpdate(Integer... values) {
        }
    }
}

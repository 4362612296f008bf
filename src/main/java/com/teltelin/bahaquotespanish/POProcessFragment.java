/*
 * Lists the locally stored purchase orders for the current store and, when a row is tapped, offers
 * edit, delete, email, PDF download and PDF share actions for that order. A tap copies every
 * column of the matching row into the get* fields and builds the item payload in poxml, and each
 * action task reads those shared fields, so onItemClick must run before any of them. The edit task
 * packs the order and its items into extras for PurchaseOrderDetail, and the delete task removes
 * the order locally and reloads the list through onResume. The email, download and share tasks
 * post a UTF-8 form with an Action value to the App_Url purchase order endpoint and update local
 * sync status from the returned arrays. The email task then shows a toast, the download task opens
 * the returned link, and the share task downloads the PDF and offers it through a share chooser.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for list taps; the view click and touch callbacks from the other two
 * interfaces have empty bodies, and onTouch returns false so touch events are left to the touched
 * view.
 */
public class POProcessFragment extends Fragment implements OnClickListener,
		OnItemClickListener, OnTouchListener {

	/**
	 * Opened in onCreateView and shared by the list task, the tap handler, PODataMail,
	 * customerDetails and the action tasks, so all database reads and sync updates go through this
	 * one handler instance.
	 */
	DataBaseHandler dataBaseHandler;
	/**
	 * Number of item rows Task6 read for the selected order; it is sent to PurchaseOrderDetail as
	 * a string extra and keeps its old value when the order has no item rows.
	 */
	int prono;
	Context context;
	/**
	 * Shared response text: the three network tasks store the server body here and return it,
	 * while the list, delete and edit tasks return it unchanged without making any request.
	 */
	String result;
	/**
	 * Replaced by each network task in doInBackground; onPostExecute shuts down the connection
	 * manager of whichever client was stored last when the response is not a success or cannot be
	 * parsed.
	 */
	HttpClient httpClient;
	/**
	 * Store settings read by customerDetails from the settings row for the current store; they
	 * stay empty strings until that method finds a row, and keep earlier values when it finds
	 * none.
	 */
	String emailId = "", storeNm = "", phoneNo = "",
			Url = "", street = "", city = "", state = "", country = "", zipCode = "",
			taxName = "", taxAmntPer = "", curNm = "", saleTaxAmnt = "";
	/**
	 * The value "P" is the filter passed to getPOAllValue by both the list task and the tap
	 * handler, which keeps list positions and cursor positions in step; mobno and emailto are
	 * copied from the mail dialog on each send attempt.
	 */
	String order = "P", mobno, emailto;
	/**
	 * Static, so it holds the most recently inflated layout across fragment instances.
	 */
	public static View view;
	ListView listV;
	TextView tx_hide;
	/**
	 * Filled from default shared preferences in loadPreferences; any key not stored yields null.
	 */
	String emailid, store, userid, currency, place,Inventory,format,Stock;
	String VendorID,modifiedDate,csubtotal,ctaxper,pdescription,posellingprice,actualProductPrice;
	String prodSyncId,thoushand,createdDate,procode,logintype,usercode,dateformat;
	/**
	 * Backing list for the adapter; onResume swaps in a new empty list and adapter before the list
	 * task appends rows to it.
	 */
	List<PO_model> rowItems;
	POProlistviewAdapter adapter;
	/**
	 * Each task with a progress dialog replaces this field with a new dialog in onPreExecute, so
	 * dismiss calls target the dialog of the task started most recently.
	 */
	ProgressDialog proDialog;
	/**
	 * Trimmed contents of the mail dialog fields, captured when the Mail button is pressed and
	 * passed in this order to QuoteMailTask.
	 */
	String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
	/**
	 * check mirrors the SMS checkbox as "Yes" or "No"; strval becomes "no" only when SMS is on
	 * with an empty mobile number; searchintent is compared with "search" to choose whether the
	 * order list is queried.
	 */
	String check = "No", strval = "yes",searchintent = "";
	/**
	 * Validation flag for the mail dialog; each field check runs only while it is still true.
	 */
	Boolean b = true;
	App_Url appurl = App_Url.getInstance();
	/**
	 * JSON text of the selected order's items, built by PODataMail and sent as POItemXML by all
	 * three network tasks; it keeps the previous order's text if PODataMail is called with an
	 * empty id.
	 */
	String poxml = "";

	/**
	 * Column values of the order row chosen in onItemClick; they remain from the previous
	 * selection until the next tap overwrites them, and they feed the extras of Task6 and the form
	 * fields of the network tasks.
	 */
	String MeasureMent="",gettaxname="",getautoid="",getpoid="",getstoreid="",getpno="",getpodate="",
			getdelvydate="",getstorename="",getstoremail="",getbilladd="",getbilcity="",
			getbilstate="",getbilzip="",getbilcountry="",getshipadd="",getshipcity="",getshipstate="",getshipzip="",
			getshipcountry="",getlogo="",	getvendorid="",getvname="",getvcompny="",getvenail="",getvaddress="",getvcity="",getvstate="",
			getvzip="",getvcountry="",getvphone="",getnotes="",getsubtotal="",gettaxrate="",gettaxamount="",
			getdiscount="",getgrandtotal="",getstatus="",getcreatedate="",getcreateby="",getmodiby="",
			getmodidate="",getisdeleted="",getposyncid="",getcurrency="",getSyncstatus="",getSynctype="",
			getshipreq="",getweb="",getshiptotal="";

	/**
	 * Line totals from the TotalAmount column, rebuilt by Task6 for each edit.
	 */
	List<String> Productgrandtotal = new ArrayList<String>();

	/**
	 * Rebuilt by Task6 from the PDescription column of each item row.
	 */
	List<String> QuoteProductid = new ArrayList<String>();

	public String[] Products1 = new String[200];
	/**
	 * Per-item columns collected by Task6; entries at the same index describe the same item row,
	 * so PurchaseOrderDetail receives them as parallel lists. Productidnew and Productqtynew come
	 * from a separate quantity query and may differ in length from the others.
	 */
	List<String> Productcode = new ArrayList<String>(),
			PnEId = new ArrayList<String>(),
			Productid = new ArrayList<String>(),
			Productname = new ArrayList<String>(),
			Productnote = new ArrayList<String>(),
			Productqty = new ArrayList<String>(),
			Producttax = new ArrayList<String>(),
            Productprice = new ArrayList<String>(),Productidnew = new ArrayList<String>(),Productqtynew = new ArrayList<String>();

	/**
	 * While false, its default, the download task opens the returned PDF link and the share task
	 * downloads and shares the file.
	 */
	boolean statusDownload;
    /**
     * Returns null when there is no container, so nothing is inflated. Otherwise it inflates with
     * attachToRoot false, since the fragment manager attaches the returned view itself, then loads
     * preferences and opens the database before onResume starts the list task that needs both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle bundle) {
        if (group == null)
            return null;
        view = (LinearLayout) inflater.inflate(R.layout.ragment_pro, group,
                false);
        tx_hide = (TextView) view.findViewById(R.id.tv_hide);
        listV = (ListView) view.findViewById(R.id.list_process);

        // Placeholder dialog; each task with a progress dialog creates its own in onPreExecute.
        proDialog = new ProgressDialog(getActivity());
        loadPreferences();
        dataBaseHandler = new DataBaseHandler(getActivity());
        // The handler returned by open is kept, replacing the instance just constructed.
        dataBaseHandler = dataBaseHandler.open();
        listV.setOnItemClickListener(this);
        return view;
    }

    // / implementing sharepreferences....
    private void loadPreferences() {
        // Reads the user, store, currency, number format and date format settings used by the list
        // and network tasks; each key defaults to null when absent.
        SharedPreferences sh = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        emailid = sh.getString("useremail", null);
        store = sh.getString("storeid", null);
        userid = sh.getString("userid", null);
        currency = sh.getString("currency", null);
        format = sh.getString("format", null);
        thoushand = sh.getString("thoushand", null);
        place = sh.getString("place", null);
        dateformat = sh.getString("dateformat", null);
        logintype = sh.getString("logintype", null);
        usercode = sh.getString("usercode", null);
    }

    /**
     * Runs on every resume and again after a delete. The task is started before the list and
     * adapter are reset, which still works because onPostExecute is posted to the main thread and
     * cannot run until this method has returned, by which time rowItems and adapter are the new
     * empty instances it fills.
     */
    public void onResume() {
        super.onResume();
        try {

            new Taskinvoicelist().execute(store, userid);
            rowItems = null;
            rowItems = new ArrayList<PO_model>();
            // The adapter holds rowItems, so rows appended by the list task appear once the task
            // sets the adapter again.
            adapter = new POProlistviewAdapter(getActivity(),
                    R.layout.po_row_list, rowItems);
            listV.setAdapter(adapter);
            listV.setOnItemClickListener(this);
        } catch (Exception e) {
            // Any failure here leaves the previous adapter in place.
            e.printStackTrace();
        }

    }

    /**
     * Finds the tapped order by walking the same getPOAllValue(order) cursor that filled the list,
     * so position n maps to the n-th cursor row. It copies that row into the get* fields, builds
     * poxml for its items, then shows the options dialog whose buttons start the tasks that read
     * those fields. The options dialog is shown even if the lookup throws.
     */
    @Override
    public void onItemClick(AdapterView<?> list, View v, int position, long id) {
        Cursor cursor = null;

        try {
            // Only a searchintent other than "search" loads the cursor here.
            if(searchintent.equals("search")){
                System.out.println("search list");

            }else {
                System.out.println("general list");
                cursor = dataBaseHandler.getPOAllValue(order);
            }
            int rows = cursor.getCount();

            // An empty cursor leaves all get* fields and poxml as they were from the last
            // selection.
            if (rows != 0) {

                int value = 0;
                // Each row is visited but only the one whose index equals position is copied; for
                // example a tap on position 2 copies the third row, and the other rows are passed
                // over without reads.
                while (value < cursor.getCount()) {
                    if (value == position) {
                        // Autoid identifies the order in the local item, delete and edit queries
                        // and is sent as PoID to the server.
                        getautoid = cursor.getString(cursor.getColumnIndex("Autoid"));
                        getpoid = cursor.getString(cursor.getColumnIndex("PoID"));
                        getstoreid = cursor.getString(cursor.getColumnIndex("StoreID"));
                        getpno = cursor.getString(cursor.getColumnIndex("PONo"));
                        getpodate = cursor.getString(cursor.getColumnIndex("PODate"));
                        getdelvydate = cursor.getString(cursor.getColumnIndex("DeliveryDate"));
                        getstorename = cursor.getString(cursor.getColumnIndex("StoreName"));
                        getstoremail = cursor.getString(cursor.getColumnIndex("StoreEmail"));
                        getbilladd = cursor.getString(cursor.getColumnIndex("BillingAddress"));
                        getbilcity = cursor.getString(cursor.getColumnIndex("BillingCity"));
                        getbilstate = cursor.getString(cursor.getColumnIndex("BillingState"));
                        getbilzip = cursor.getString(cursor.getColumnIndex("BillingZipCode"));
                        getbilcountry = cursor.getString(cursor.getColumnIndex("BillingCountry"));
                        getshipadd = cursor.getString(cursor.getColumnIndex("ShippingAddress"));
                        getshipcity = cursor.getString(cursor.getColumnIndex("ShippingCity"));
                        getshipstate = cursor.getString(cursor.getColumnIndex("ShippingState"));
                        getshipzip = cursor.getString(cursor.getColumnIndex("ShippingZipCode"));
                        getshipcountry = cursor.getString(cursor.getColumnIndex("ShippingCountry"));
                        getlogo = cursor.getString(cursor.getColumnIndex("Logo"));

                        getvendorid = cursor.getString(cursor.getColumnIndex("VendorID"));
                        getvcompny = cursor.getString(cursor.getColumnIndex("VendorName"));
                        getvenail = cursor.getString(cursor.getColumnIndex("VEmail"));
                        getvphone = cursor.getString(cursor.getColumnIndex("VPhone"));
                        getvaddress = cursor.getString(cursor.getColumnIndex("VAddress"));
                        getvcity = cursor.getString(cursor.getColumnIndex("VCity"));
                        getvzip = cursor.getString(cursor.getColumnIndex("VZip"));
                        getvstate = cursor.getString(cursor.getColumnIndex("VState"));
                        getvcountry = cursor.getString(cursor.getColumnIndex("VCountry"));

                        getnotes = cursor.getString(cursor.getColumnIndex("Notes"));
                        getsubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
                        gettaxname = cursor.getString(cursor.getColumnIndex("TaxName"));
                        gettaxrate = cursor.getString(cursor.getColumnIndex("TaxRate"));
                        gettaxamount = cursor.getString(cursor.getColumnIndex("TaxAmount"));
                        getdiscount = cursor.getString(cursor.getColumnIndex("Discount"));
                        getgrandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
                        getstatus = cursor.getString(cursor.getColumnIndex("Status"));
                        getcreatedate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        getcreateby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        getmodiby = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        getmodidate = cursor.getString(cursor.getColumnIndex("ModifyDate"));
                        getisdeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        getposyncid = cursor.getString(cursor.getColumnIndex("POSyncId"));
                        getcurrency = cursor.getString(cursor.getColumnIndex("Currency"));
                        getSyncstatus = cursor.getString(cursor.getColumnIndex("SyncStatus"));
                        getSynctype = cursor.getString(cursor.getColumnIndex("SyncType"));
                        getshipreq = cursor.getString(cursor.getColumnIndex("ShippingAddressRequired"));
                        getweb = cursor.getString(cursor.getColumnIndex("WebURL"));
                        getshiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                    }
                    cursor.moveToNext();
                    ++value;
                }
                // Builds poxml for the selected order before any button can be pressed, so the
                // mail, download and share tasks send this order's items. If no row matched,
                // getautoid keeps its previous value.
                PODataMail(getautoid);
            }

        }
        catch (Exception e) {
            // Exceptions are printed and the options dialog still opens with the fields from the
            // last successful lookup.
            e.printStackTrace();
        }
        // A new untitled options dialog is built for each tap; most handlers dismiss it before
        // starting their task, while share and download leave it open when offline.
        final Dialog dialogoption = new Dialog(getActivity());
        System.out.println("order :" + order);

        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.dialog_poprocess);
        final Button editonly = (Button) dialogoption
                .findViewById(R.id.editonly);
        final Button emailinvoice = (Button) dialogoption
                .findViewById(R.id.emailonly);
        Button deleteonly = (Button) dialogoption
                .findViewById(R.id.deleteonly);
        Button sharepo = (Button) dialogoption.findViewById(R.id.sharepo);
        Button downloadpdf = (Button) dialogoption.findViewById(R.id.downloadpdf);
        Button cancelinvoice = (Button) dialogoption
                .findViewById(R.id.cancelinvoice);

        // Edit loads the order's items into lists and opens the detail screen.
        editonly.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialogoption.dismiss();

                new Task6().execute();

            }
        });

        deleteonly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                // Only the positive and neutral buttons are attached to the builder, so only those
                // two cases can occur; BUTTON_NEGATIVE has no action.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                dialog.dismiss();
                                // Deletion runs only after the user confirms with the positive
                                // button.
                                new Invoicedeletetask().execute();
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                // The options dialog is already dismissed, so cancelling this confirmation returns
                // straight to the list.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to delete the purchaseorder?").setPositiveButton("Delete", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();

            }
        });

        sharepo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Offline taps only show a toast and leave the options dialog open for another
                // try.
                if (isOnline()) {

                    dialogoption.dismiss();
                    // Loads store settings first, because the PDF form fields for store name,
                    // store email and billing address come from them.
                    customerDetails();
                    new ShareDownloadPDFTask().execute();

                } else if (!isOnline()) {

                    Toast.makeText(getActivity(), R.string.Internetmsj,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        downloadpdf.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (isOnline()) {
                    dialogoption.dismiss();
                    customerDetails();
                    // Sends the same form as the share task; the two differ only in how the
                    // returned link is used.
                    new QuoteDownloadPDFTask().execute();


                } else if (!isOnline()) {
                    Toast.makeText(getActivity(), R.string.Internetmsj,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Opens a second dialog with prefilled mail fields; the name dialogoption inside this
        // handler refers to that mail dialog, not to the options dialog dismissed first.
        emailinvoice.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialogoption.dismiss();

                final Dialog dialogoption = new Dialog(getActivity());
                dialogoption.setContentView(R.layout.po_mail);
                // set the custom dialog components - text, image and button
                dialogoption.setTitle(R.string.Mail);

                Button mail = (Button) dialogoption.findViewById(R.id.mail);
                Button cancel = (Button) dialogoption.findViewById(R.id.cancel);
                final EditText from = (EditText) dialogoption
                        .findViewById(R.id.email_from);
                final EditText to = (EditText) dialogoption
                        .findViewById(R.id.email_to);
                final EditText cc = (EditText) dialogoption
                        .findViewById(R.id.email_CC);
                final EditText sub = (EditText) dialogoption
                        .findViewById(R.id.email_subject);
                final EditText main = (EditText) dialogoption
                        .findViewById(R.id.email_main);
                final EditText sms = (EditText) dialogoption
                        .findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialogoption
                        .findViewById(R.id.smscheck);
                // Prefills the subject with the purchase order title and number, the sender with
                // the user's email from preferences, the recipient with the vendor email from the
                // selected row, and the body with a stock message.
                sub.setText(getResources().getString(R.string.PurchaseOrder)+" "+getpno);
                from.setText(emailid);
                to.setText(getvenail);
                main.setText(R.string.mailpo);

                // Each toggle flips check between "Yes" and "No" and shows a toast for the new
                // state.
                smscheck.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (smscheck.isChecked()) {
                            Toast.makeText(getActivity(), R.string.smsen,
                                    Toast.LENGTH_SHORT).show();
                            check = "Yes";
                        } else {
                            check = "No";
                            Toast.makeText(getActivity(), R.string.smsdn,
                                    Toast.LENGTH_SHORT).show();
                            strval = "yes";

                        }

                    }
                });
                // Validates and sends. With SMS on and no mobile number, no field is checked and
                // nothing is sent, only a mobile number toast is shown; otherwise the four
                // required fields are checked in order.
                mail.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        strval = "yes";

                        if (check.equals("Yes") && sms.getText().toString().trim().isEmpty()) {

                            strval = "no";
                        }
                        if (strval.equals("yes")) {

                            // Borders are reset before checking, so a field marked red on an
                            // earlier attempt returns to normal once it is filled.
                            from.setBackgroundResource(R.drawable.border_layout);
                            to.setBackgroundResource(R.drawable.border_layout);
                            sub.setBackgroundResource(R.drawable.border_layout);
                            main.setBackgroundResource(R.drawable.border_layout);

                            // Each chained check runs only while b is true, so at most one field
                            // is marked per press. For example, with the sender filled and the
                            // recipient empty, the recipient turns red, a toast appears, and
                            // subject and body are not checked until the next press.
                            b = true;

                            // Values are trimmed, so a field holding only spaces counts as empty.
                            textfrom = from.getText().toString().trim();
                            textto = to.getText().toString().trim();
                            // CC is optional and is not validated.
                            textcc = cc.getText().toString().trim();
                            textsub = sub.getText().toString().trim();
                            textmain = main.getText().toString().trim();
                            mobno = sms.getText().toString().trim();

                            emailto = textto;

                            if (b) {

                                if (textfrom.isEmpty()) {

                                    Toast.makeText(getActivity(),
                                            R.string.validfield, Toast.LENGTH_SHORT)
                                            .show();
                                    from.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }


                            if (b) {

                                if (textto.isEmpty()) {
                                    to.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    b = false;

                                } else {
                                    b = true;
                                }
                            }
                            if (b) {

                                if (textsub.isEmpty()) {
                                    Toast.makeText(getActivity(),
                                            R.string.validfield, Toast.LENGTH_SHORT)
                                            .show();
                                    sub.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b) {

                                if (textmain.isEmpty()) {
                                    Toast.makeText(getActivity(),
                                            R.string.validfield, Toast.LENGTH_SHORT)
                                            .show();
                                    b = false;
                                    main.setBackgroundResource(R.drawable.border_layout_red);
                                } else {
                                    b = true;
                                }
                            }
                            if (b) {

                                // Network state is checked at send time; when offline, the mail
                                // dialog stays open with its entered text.
                                if (isOnline()) {

                                    dialogoption.dismiss();
                                    // Store settings are loaded before the task so StoreName in
                                    // the form reflects the current store.
                                    customerDetails();
                                    // Arguments are passed as from, to, cc, subject, body;
                                    // QuoteMailTask reads them by these positions.
                                    new QuoteMailTask().execute(textfrom, textto, textcc,
                                            textsub, textmain);

                                    // The task runs asynchronously, so result still holds the text
                                    // from any earlier request when this prints.
                                    System.out.println("mail result :" + result);

                                } else if (!isOnline()) {

                                    Toast.makeText(getActivity(), R.string.Internetmsj,
                                            Toast.LENGTH_SHORT).show();
                                }

                            }

                        } else {

                            Toast.makeText(getActivity(), R.string.validMobile,
                                    Toast.LENGTH_SHORT).show();
                            // Leaves SMS marked as on so the next press validates the mobile
                            // number again.
                            check = "Yes";

                        }

                    }

                });

                // Closes the mail dialog without sending.
                cancel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogoption.dismiss();
                    }
                });
                dialogoption.show();
            }
        });



        // Closes the options dialog without any action.
        cancelinvoice.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });

        dialogoption.show();

    }



    /**
     * Builds poxml as a JSON object whose PurchaseOrderItem array has one object per item row of
     * the given order, combining item columns with fields from that item's product row. The
     * product fields live in shared fields that are reset for each item. With no item rows the
     * result is {"PurchaseOrderItem":[]}.
     */
    public void PODataMail(String position) {

        // An empty order id skips all work and leaves poxml unchanged.
        if(!position.equals("")){
            JSONArray array = new JSONArray();
            int value = 0;

            // position is the order's Autoid, not a list index.
            Cursor cursor = dataBaseHandler.getPOProductsValue(position);


            if(cursor.getCount() != 0) {

                while (value < cursor.getCount()) {
                    JSONObject issuprodxml = new JSONObject();
                    String productid = cursor.getString(cursor.getColumnIndex("ProductID"));
                    // Product details are looked up per item. When the product row is missing, the
                    // product fields are sent empty for that item.
                    Cursor customeredit = dataBaseHandler.getProductValue(productid);
                    try {
                        // All product fields are cleared before each item, so values from an
                        // earlier item do not carry over when this item's product row is missing.
                        pdescription = createdDate = modifiedDate = Stock = Inventory = prodSyncId = procode = actualProductPrice = VendorID = MeasureMent = posellingprice = "";
                        if (customeredit.getCount() != 0) {

                            pdescription = customeredit.getString(customeredit.getColumnIndex("Description"));
                            createdDate = customeredit.getString(customeredit.getColumnIndex("CreatedDate"));
                            modifiedDate = customeredit.getString(customeredit.getColumnIndex("ModifiedDate"));
                            Stock = customeredit.getString(customeredit.getColumnIndex("Stock"));
                            Inventory= customeredit.getString(customeredit.getColumnIndex("Inventory"));
                            prodSyncId = customeredit.getString(customeredit.getColumnIndex("ProdSyncId"));
                            procode = customeredit.getString(customeredit.getColumnIndex("ProductCode"));
                            actualProductPrice = customeredit.getString(customeredit.getColumnIndex("ProductPrice"));
                            VendorID = customeredit.getString(customeredit.getColumnIndex("VendorID"));
                            MeasureMent = customeredit.getString(customeredit.getColumnIndex("MeasureMent"));
                            posellingprice = customeredit.getString(customeredit.getColumnIndex("SellingPrice"));
                            // A null vendor id from the product row is sent as an empty string.
                            if(VendorID ==null){
                                VendorID ="";
                            }
                        }
                        // Selling price falls back to "0" when it is null or empty, whether or not
                        // the product row exists; for example a missing product row gives
                        // SellingPrice "0" and empty strings for the other product fields.
                        if (posellingprice == null || posellingprice.isEmpty()){

                            posellingprice ="0";

                        }
                        issuprodxml.put("SellingPrice",posellingprice);
                        issuprodxml.put("MeasureMent",MeasureMent);
                        issuprodxml.put("ProductStock",Stock);
                        issuprodxml.put("ProductSyncID",prodSyncId);
                        issuprodxml.put("ProductCode",procode);
                        // POID carries the order's Autoid passed in, not the PoID column.
                        issuprodxml.put("POID", position);
                        issuprodxml.put("POItemID", cursor.getString(cursor.getColumnIndex("POItemID")));
                        issuprodxml.put("ProductID", cursor.getString(cursor.getColumnIndex("ProductID")));
                        issuprodxml.put("ProductPrice", cursor.getString(cursor.getColumnIndex("ProductPrice")));
                        issuprodxml.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
                        issuprodxml.put("Discount", cursor.getString(cursor.getColumnIndex("Discount")));
                        issuprodxml.put("ProductName", cursor.getString(cursor.getColumnIndex("ProductName")));
                        issuprodxml.put("PDescription", cursor.getString(cursor.getColumnIndex("PDescription")));
                        issuprodxml.put("TotalAmount", cursor.getString(cursor.getColumnIndex("TotalAmount")));
                        issuprodxml.put("IsDeleted", cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        issuprodxml.put("POItemSyncID", cursor.getString(cursor.getColumnIndex("POItemSyncID")));
                        issuprodxml.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                        issuprodxml.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));

                        // An item is added only if all its puts succeed; a JSONException skips
                        // that item, but the cursor still advances so later items are processed.
                        array.put(issuprodxml);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                    value++;
                }

            }
            JSONObject issuxml = new JSONObject();
            try {

                System.out.println(array);
                issuxml.put("PurchaseOrderItem", array);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored for the network tasks, which send it as the POItemXML form field.
            poxml = issuxml.toString();
            System.out.println("service and time");

        }

    }

    /**
     * Reports online only when an active network exists and is both available and connected; with
     * no active network getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the settings row of the current store by fixed column positions 2 to 10, 12 and 14
     * into the store fields; the PDF tasks send these as StoreName, StoreEmail and billing values,
     * and the mail task sends storeNm as StoreName.
     */
    public void customerDetails() {
        Cursor custom = dataBaseHandler.getSettings(store);
        if (custom.getCount() != 0) {
            emailId = custom.getString(2);
            storeNm = custom.getString(3);
            phoneNo = custom.getString(4);
            Url = custom.getString(5);
            street = custom.getString(6);
            city = custom.getString(7);
            state = custom.getString(8);
            country = custom.getString(9);
            zipCode = custom.getString(10);
            taxName = custom.getString(12);
            curNm = custom.getString(14);
        }
    }


    /**
     * This task fills the purchase order list from the local database.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {
        /**
         * Only logs; the list has no progress dialog.
         */
        @Override
        protected void onPreExecute() {

            // Lets show the user we are doing something in the background
            Log.d("MyAsyncTask", "MyAsyncTask Started");

        }

        /**
         * No background work: the shared result is returned as is and every database read happens
         * in onPostExecute on the main thread.
         */
        @Override
        protected String doInBackground(String... spin) {
            return result;
        }

        /**
         * Turns each order row into a PO_model with number, date, currency, formatted total, due
         * date and vendor name, appends it to rowItems, and toggles the empty-list text. Any
         * exception, including a date that cannot be parsed, ends the loop, so rows after the
         * failing one are not added.
         */
        @SuppressLint("SimpleDateFormat")
        protected void onPostExecute(String result) {
            Cursor customer = null;

            System.out.println("onpost");

            try {

                if(searchintent.equals("search")){
                }else{
                    // Uses the same query as onItemClick, so the index of each PO_model equals the
                    // cursor position the tap handler later looks up.
                    customer = dataBaseHandler.getPOAllValue(order);
                }
                int rows = customer.getCount();
                if (rows != 0) {
                    tx_hide.setVisibility(View.GONE);
                    int i = 0;
                    while (i < customer.getCount()) {

                        PO_model item = new PO_model();

                        // For a SuperAdmin the CreatedBy value is read but not stored; for other
                        // users the order number is first set with the user code prefix.
                        if (logintype.equals("SuperAdmin")) {
                            customer.getString(customer.getColumnIndex("CreatedBy"));
                        } else {
                            item.setOrderno((usercode) + customer.getString(customer.getColumnIndex("PONo")));
                        }

                        // This call replaces the order number set above, so every row shows "PO :"
                        // followed by PONo.
                        item.setOrderno("PO :" + customer.getString(customer.getColumnIndex("PONo")));
                        String date = customer.getString(customer.getColumnIndex("PODate"));
                        // The displayed order date comes from the DM column, while PODate is used
                        // only to compute a default due date.
                        item.setOrderdate(customer.getString(customer.getColumnIndex("DM")));

                        String duedate = customer.getString(customer.getColumnIndex("DeliveryDate"));
                        item.setOrdername("");
                        item.setOrdercurrency(customer.getString(customer.getColumnIndex("Currency")));
                        // Formats the grand total using the format, thoushand and place preference
                        // values.
                        String total = FormatList.numberformat(customer.getString(customer.getColumnIndex("GrandTotal")), format, thoushand, place);
                        item.setOrdertotal(total);

                        if (duedate.trim().equalsIgnoreCase("")) {
                            // No delivery date: due 30 days after the order date
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Calendar c = Calendar.getInstance();

                            // The order date must be in MM/dd/yyyy; otherwise parse throws and the
                            // catch below ends the list fill.
                            c.setTime(sdf.parse(date));
                            // Calendar.add rolls over month and year, so an order dated in the
                            // last days of a year gets a due date in the next year.
                            c.add(Calendar.DATE, 30);
                            String output = sdf.format(c.getTime());
                            item.setOrderduedate(output);
                        } else {
                            // A non-blank DeliveryDate is shown as stored, with no reformatting.
                            item.setOrderduedate(duedate);
                        }

                        item.setOrdercompany(customer.getString(customer.getColumnIndex("VendorName")));
                        item.setOrderstatus("");
                        // Each row carries the format and dateformat preference values along with
                        // its data.
                        item.setOrderformat(format);
                        item.setOrderdateformat(dateformat);
                        rowItems.add(item);

                        customer.moveToNext();
                        i++;
                    }
                } else {
                    System.out.println("no");
                    // With no orders the hidden text view is made visible in place of rows.
                    tx_hide.setVisibility(View.VISIBLE);
                }

                // Setting the adapter again makes the list redraw with the rows just appended.
                listV.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Empty; the buttons in this fragment use their own anonymous listeners.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Returning false leaves touch events unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Returns the named folder under the public bahaquote directory on external storage, creating
     * missing parent folders. mkdirs also returns false when the folder already exists, so the
     * error log appears on later calls once the folder exists, and the File is returned either
     * way.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the named directory under the public /bahaquote/ folder.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"),
                albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Sends the selected order by email through the server: posts Action EMAIL with the order
     * fields, the items in poxml and the mail dialog text, then applies the returned sync ids and
     * shows a toast. Expects five arguments: from, to, cc, subject and body.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {

            // Lets show the user we are doing something in the background
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // A fresh non-cancelable spinner blocks input until the response arrives or the
            // request fails.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.PurchaseOrder);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... spin) {
            // A new client per request; it is kept in the shared field so onPostExecute can shut
            // it down.
            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getPOmail());
            try {
                Log.e("input is goinig here", "((((((((((((((((((((");
                // The capacity of 3 is only an initial size; the list grows to hold every field
                // added.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));

                // PoID is sent with the local Autoid, the same id used for the item payload.
                nameValuePairs.add(new BasicNameValuePair("PoID", getautoid));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("PONo", getpno));
                nameValuePairs.add(new BasicNameValuePair("PODate",getpodate));
                nameValuePairs.add(new BasicNameValuePair("DeliveryDate",getdelvydate));
                // TO, FROM, CC, MSUBJECT and NOTES come from the mail dialog arguments at
                // positions 1, 0, 2, 3 and 4.
                nameValuePairs.add(new BasicNameValuePair("TO",spin[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", spin[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", spin[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", spin[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", spin[4]));
                // StoreName comes from customerDetails, while StoreEmail here is the signed-in
                // user's email from preferences.
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailid));
                // Billing fields here come from the selected order row, unlike the PDF tasks,
                // which send the store settings address.
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingAddress", getbilladd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", getbilcity));
                nameValuePairs.add(new BasicNameValuePair("BillingState", getbilstate));
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingZipCode", getbilzip));
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingCountry", getbilcountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress",
                        getshipadd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", getshipcity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", getshipstate));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",
                        getshipzip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry",
                        getshipcountry));
                // Logo is sent as an empty string.
                nameValuePairs.add(new BasicNameValuePair("Logo", ""));
                nameValuePairs.add(new BasicNameValuePair("VendorID", getvendorid));
                nameValuePairs.add(new BasicNameValuePair("VendorName", getvcompny));
                nameValuePairs.add(new BasicNameValuePair("VEmail", getvenail));
                nameValuePairs.add(new BasicNameValuePair("VPhone", getvphone));
                nameValuePairs.add(new BasicNameValuePair("VAddress",getvaddress));
                nameValuePairs.add(new BasicNameValuePair("VCity", getvcity));
                nameValuePairs.add(new BasicNameValuePair("VZip", getvzip));
                nameValuePairs.add(new BasicNameValuePair("VState", getvstate));
                nameValuePairs.add(new BasicNameValuePair("VCountry",  getvcountry));
                nameValuePairs.add(new BasicNameValuePair("Notes",  getnotes));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", getsubtotal));
                nameValuePairs.add(new BasicNameValuePair("TaxRate", gettaxrate));
                nameValuePairs.add(new BasicNameValuePair("TaxName", gettaxname));
                nameValuePairs.add(new BasicNameValuePair("TaxAmount", gettaxamount));
                nameValuePairs.add(new BasicNameValuePair("Discount", getdiscount));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", getgrandtotal));
                nameValuePairs.add(new BasicNameValuePair("Status", getstatus));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", getcreatedate));
                nameValuePairs.add(new BasicNameValuePair("CreatedBy", getcreateby));
                nameValuePairs.add(new BasicNameValuePair("ModifiedBy", getmodiby));
                nameValuePairs.add(new BasicNameValuePair("ModifyDate", getmodidate));
                nameValuePairs.add(new BasicNameValuePair("POItemXML", poxml));

                // IsDeleted is sent as the literal "false", not the row's stored value.
                nameValuePairs.add(new BasicNameValuePair("IsDeleted", "false"));
                nameValuePairs.add(new BasicNameValuePair("POSyncId", getposyncid));
                nameValuePairs.add(new BasicNameValuePair("Currency", getcurrency));
                nameValuePairs.add(new BasicNameValuePair("SyncStatus", getSyncstatus));
                nameValuePairs.add(new BasicNameValuePair("SyncType", getSynctype));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddressRequired", getshipreq));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", getshiptotal));
                // The language code comes from string resources, so the server receives the value
                // for the app's active locale.
                nameValuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

                System.out.println(nameValuePairs);

                Log.e("pairs are going here", "::::" + nameValuePairs);

                Log.e("pairs are", "pairs" + appurl.getPOmail() + "URL" + nameValuePairs);
                // Fields are form-encoded as UTF-8 so non-ASCII text in names, addresses and notes
                // is preserved.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);

                // InputStreamReader without a charset decodes with the platform default.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                // Each line is kept with a trailing newline, so the text ends in one even when the
                // body had none; JSON parsing ignores that whitespace.
                for (String line = null; (line = reader.readLine()) != null;) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
            } catch (final UnsupportedEncodingException e) {
                // The specific IOException subclasses must be caught before IOException itself.
                // Each failure dismisses the spinner and cancels the task, and a cancelled
                // AsyncTask calls onCancelled instead of onPostExecute, so no toast or sync update
                // follows a failed request.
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
                Log.e("",
                        "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            // On success this is the response body; after a failure the task is cancelled and the
            // value is not delivered to onPostExecute.
            return result;
        }

        /**
         * Parses the body as JSON and, when success is "200", applies each returned sync id to the
         * local PO, product and PO item rows with the status "I" before showing the success toast.
         */
        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            Log.e("Result is", "result" + result);

            try {
                // A body that is not JSON or has no success key throws JSONException, handled
                // below by dismissing and shutting down the client without a toast.
                JSONObject jrootobj = new JSONObject(result);
                String success = jrootobj.getString("success");
                System.out.println(success);

                // Each POReturn entry pairs a local POID with the server's POSyncId, stored with
                // the current store id.
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj
                            .getJSONArray("POReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject
                                .getString("POSyncId");
                        String uptempid = jsonobject.getString("POID");
                        // upResult is only logged; a failed local update does not stop the loop or
                        // change the toast.
                        Boolean upResult = dataBaseHandler.UpdatePOSyncStatus(store,uptempid, "I",
                                uptempsyncid);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }

                // Product entries are read with the keys Productid and ProductSyncId, with that
                // exact capitalisation.
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj
                            .getJSONArray("ProductReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject
                                .getString("ProductSyncId");
                        String uptempid = jsonobject.getString("Productid");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,uptempid, "I",
                                uptempsyncid);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }

                // Item entries are updated by POItemID alone, without the store id.
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj.getJSONArray("POItemsReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject.getString("POItemSyncID");
                        String uptempid = jsonobject.getString("POItemID");
                        dataBaseHandler.UpdatePOITEMSyncStatus(uptempid, "I",
                                uptempsyncid);
                    }
                }

                System.out.println(success);

                // All three arrays must be present in a 200 response; a missing one throws
                // JSONException, which skips the remaining updates and the success toast.
                if (success.equals("200")) {
                    System.out.println("yes");

                    Toast.makeText(getActivity(), R.string.PurchaseOrderMailedSuccessfully,
                            Toast.LENGTH_SHORT).show();
                    // The spinner was already dismissed at the start of this method; dismissing
                    // again has no further effect.
                    proDialog.dismiss();
                } else {
                    System.out.println("no");
                    // On any other success value the client's connections are released and the
                    // user is asked to retry.
                    httpClient.getConnectionManager()
                            .shutdown();

                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Deletes the selected order locally; nothing is sent to the server. The background step
     * returns the shared result, and the delete, toast and list reload all run in onPostExecute.
     */
    class Invoicedeletetask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {

            // Lets show the user we are doing something in the background
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());

            proDialog.setTitle(R.string.Invoice);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.deletingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);

            proDialog.show();
        }

        @Override
        protected String doInBackground(String... spin) {
            return result;
        }

        protected void onPostExecute(String result) {
            // The spinner closes before the database call, so it is visible only for the brief
            // hand-off to the main thread.
            proDialog.dismiss();

            try {
                // Deletes by the Autoid of the order chosen in onItemClick.
                boolean delResult = dataBaseHandler
                        .deletePOList(getautoid);
                System.out.println("delResult :" + delResult);

                // Success is silent; only a failed delete shows a retry toast.
                if (delResult) {
                    System.out.println("yes");
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
                // Calling onResume directly reruns the list task and swaps in a new adapter so the
                // deleted order disappears.
                onResume();
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Loads the selected order's items into parallel lists and hands them, with every get* field,
     * to PurchaseOrderDetail as intent extras, then finishes the host activity.
     */
    class Task6 extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {

            // Lets show the user we are doing something in the background
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());

            proDialog.setTitle(R.string.PurchaseOrder);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);

            proDialog.show();
        }

        @Override
        protected String doInBackground(String... spin) {
            return result;
        }

        protected void onPostExecute(String result) {
            System.out.println("onpost");

            // The spinner closes before the lists are built on the main thread.
            proDialog.dismiss();

            try {
                // New lists for each run so items from a previously edited order are not passed
                // along.
                Productcode = new ArrayList<String>();
                PnEId = new ArrayList<String>();
                Productid = new ArrayList<String>();
                Productname = new ArrayList<String>();
                Productnote = new ArrayList<String>();
                Productqty = new ArrayList<String>();
                Producttax = new ArrayList<String>();
                Productprice = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();
                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();

                // ProductID and Qty pairs from a separate quantity query, kept apart from the main
                // item lists.
                Cursor get_productqty = dataBaseHandler.getPOProductsQty(getautoid);
                int rows = get_productqty.getCount();
                if (rows != 0) {
                    int k = 0;
                    while (k < get_productqty.getCount()) {
                        Productidnew.add(get_productqty.getString(get_productqty.getColumnIndex("ProductID")));
                        Productqtynew.add(get_productqty.getString(get_productqty.getColumnIndex("Qty")));
                        get_productqty.moveToNext();
                        k++;
                    }
                }


                // Item rows of the order, read column by column into lists that grow in step, one
                // entry per row.
                Cursor get_product = dataBaseHandler.getPOProductsValue(getautoid);

                int row = get_product.getCount();
                if (row != 0) {
                    int i = 0;
                    while (i < get_product.getCount()) {
                        Productprice.add(get_product.getString(get_product.getColumnIndex("ProductPrice")));
                        PnEId.add(get_product.getString(get_product.getColumnIndex("POItemID")));
                        // Productcode and QuoteProductid are both filled from the PDescription
                        // column.
                        Productcode.add(get_product.getString(get_product.getColumnIndex("PDescription")));
                        QuoteProductid.add(get_product.getString(get_product.getColumnIndex("PDescription")));
                        Productid.add(get_product.getString(get_product.getColumnIndex("ProductID")));
                        Productname.add(get_product.getString(get_product.getColumnIndex("ProductName")));
                        // An empty note per row keeps Productnote the same length as the other
                        // item lists.
                        Productnote.add("");

                        Productqty.add(get_product.getString(get_product.getColumnIndex("Qty")));
                        // Producttax is filled from the item's Discount column.
                        Producttax.add(get_product.getString(get_product.getColumnIndex("Discount")));
                        Productgrandtotal.add(get_product.getString(get_product.getColumnIndex("TotalAmount")));
                        get_product.moveToNext();
                        i++;
                    }
                    // prono is set only when rows exist; with none it keeps its earlier value.
                    prono = get_product.getCount();
                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

            // The intent is built even after an exception above, carrying whatever the lists held
            // at that point.
            Intent i = new Intent(getActivity(), PurchaseOrderDetail.class);
            // The casts hold because every list field was created as an ArrayList.
            i.putStringArrayListExtra("Productname",
                    (ArrayList<String>) Productname);
            i.putStringArrayListExtra("Productnote",
                    (ArrayList<String>) Productnote);
            i.putStringArrayListExtra("Productcode",
                    (ArrayList<String>) Productcode);
            i.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            i.putStringArrayListExtra("Productqty",
                    (ArrayList<String>) Productqty);
            i.putStringArrayListExtra("Producttax",
                    (ArrayList<String>) Producttax);
            i.putStringArrayListExtra("Productprice",
                    (ArrayList<String>) Productprice);
            i.putStringArrayListExtra("Productgrandtotal",
                    (ArrayList<String>) Productgrandtotal);
            i.putStringArrayListExtra("QuoteProductid",
                    (ArrayList<String>) QuoteProductid);
            i.putStringArrayListExtra("Productid",
                    (ArrayList<String>) Productid);
            i.putStringArrayListExtra("Productidnew",
                    (ArrayList<String>) Productidnew);
            i.putStringArrayListExtra("Productqtynew",
                    (ArrayList<String>) Productqtynew);


            i.putExtra("getautoid", getautoid);
            i.putExtra("getpoid", getpoid);

            i.putExtra("getstoreid", getstoreid);
            i.putExtra("getpno", getpno);
            i.putExtra("getpodate", getpodate);
            i.putExtra("getdelvydate", getdelvydate);
            i.putExtra("getstorename", getstorename);
            i.putExtra("getstoremail", getstoremail);
            i.putExtra("getbilladd", getbilladd);
            i.putExtra("getbilcity",getbilcity);
            i.putExtra("getbilstate", getbilstate);
            i.putExtra("getbilzip", getbilzip);
            i.putExtra("getbilcountry", getbilcountry);
            i.putExtra("getshipadd", getshipadd);
            i.putExtra("getshipcity", getshipcity);
            i.putExtra("getshipstate", getshipstate);
            i.putExtra("getshipzip", getshipzip);
            i.putExtra("getshipcountry", getshipcountry);
            i.putExtra("getlogo", getlogo);
            i.putExtra("getvendorid", getvendorid);
            i.putExtra("getvcompny", getvcompny);
            System.out.println("getvenail :"+getvenail);

            i.putExtra("getvenail", getvenail);
            i.putExtra("getvaddress", getvaddress);
            i.putExtra("getvcity", getvcity);
            i.putExtra("getvstate", getvstate);
            i.putExtra("getvzip", getvzip);
            i.putExtra("getvcountry", getvcountry);
            i.putExtra("getvphone", getvphone);

            i.putExtra("getnotes", getnotes);
            // prono is sent as a string, for example "3" for three item rows.
            i.putExtra("prono", String.valueOf(prono));

            i.putExtra("getsubtotal", getsubtotal);
            i.putExtra("gettaxname", gettaxname);
            i.putExtra("gettaxrate", gettaxrate);
            i.putExtra("gettaxamount", gettaxamount);
            i.putExtra("getdiscount", getdiscount);
            i.putExtra("getgrandtotal", getgrandtotal);
            i.putExtra("getstatus", getstatus);
            i.putExtra("getcreatedate", getcreatedate);
            i.putExtra("getcreateby", getcreateby);
            i.putExtra("getmodiby", getmodiby);
            i.putExtra("getmodidate", getmodidate);
            i.putExtra("getisdeleted", getisdeleted);
            i.putExtra("getposyncid", getposyncid);
            i.putExtra("getcurrency", getcurrency);
            i.putExtra("getSyncstatus", getSyncstatus);
            i.putExtra("getSynctype", getSynctype);
            i.putExtra("getshipreq", getshipreq);
            i.putExtra("getweb", getweb);
            i.putExtra("getshiptotal", getshiptotal);

            // The host activity finishes right after the detail screen starts, which removes it
            // from the back stack.
            startActivity(i);
            getActivity().finish();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Asks the server for a PDF link of the selected order with Action PDFURL, applies the
     * returned sync ids as the mail task does, and while statusDownload is false opens the link in
     * a viewer app; the host activity then finishes.
     */
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {

            // Lets show the user we are doing something in the background
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.PurchaseOrder);
            proDialog.setMessage(getResources().getString(
                    R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);


            proDialog.show();


        }

        @Override
        protected String doInBackground(String... spin) {
            // A new client per request, stored in the shared field so a failed response can
            // release its connections.
            httpClient = new DefaultHttpClient();

            // Posts to the same endpoint as the mail task; the Action value selects the PDF link.
            HttpPost httpPost = new HttpPost(appurl.getPOmail());
            try {
                Log.e("input is goinig here", "((((((((((((((((((((");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));

                nameValuePairs.add(new BasicNameValuePair("PoID", getautoid));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("PONo", getpno));
                nameValuePairs.add(new BasicNameValuePair("PODate",getpodate));
                nameValuePairs.add(new BasicNameValuePair("DeliveryDate",getdelvydate));
                // NOTES and Notes both carry the row's notes in this form.
                nameValuePairs.add(new BasicNameValuePair("NOTES", getnotes));
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                // Store email and billing address come from the store settings loaded by
                // customerDetails, not from the order row.
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingAddress", street));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", city));
                nameValuePairs.add(new BasicNameValuePair("BillingState", state));
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingCountry", country));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress",
                        getshipadd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", getshipcity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", getshipstate));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",
                        getshipzip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry",
                        getshipcountry));
                nameValuePairs.add(new BasicNameValuePair("Logo", ""));
                nameValuePairs.add(new BasicNameValuePair("VendorID", getvendorid));
                // The vendor name is filled from the cursor into getvcompny.
                nameValuePairs.add(new BasicNameValuePair("VendorName", getvcompny));
                nameValuePairs.add(new BasicNameValuePair("VEmail", getvenail));
                nameValuePairs.add(new BasicNameValuePair("VPhone", getvphone));
                nameValuePairs.add(new BasicNameValuePair("VAddress",getvaddress));
                nameValuePairs.add(new BasicNameValuePair("VCity", getvcity));
                nameValuePairs.add(new BasicNameValuePair("VZip", getvzip));
                nameValuePairs.add(new BasicNameValuePair("VState", getvstate));
                nameValuePairs.add(new BasicNameValuePair("VCountry",  getvcountry));
                nameValuePairs.add(new BasicNameValuePair("Notes",  getnotes));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", getsubtotal));

                nameValuePairs.add(new BasicNameValuePair("TaxRate", gettaxrate));
                nameValuePairs.add(new BasicNameValuePair("TaxAmount", gettaxamount));
                nameValuePairs.add(new BasicNameValuePair("Discount", getdiscount));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", getgrandtotal));
                nameValuePairs.add(new BasicNameValuePair("Status", getstatus));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", getcreatedate));
                nameValuePairs.add(new BasicNameValuePair("CreatedBy", getcreateby));
                nameValuePairs.add(new BasicNameValuePair("ModifiedBy", getmodiby));
                nameValuePairs.add(new BasicNameValuePair("ModifyDate", getmodidate));
                nameValuePairs.add(new BasicNameValuePair("POItemXML", poxml));

                nameValuePairs.add(new BasicNameValuePair("IsDeleted", "false"));
                nameValuePairs.add(new BasicNameValuePair("POSyncId", getposyncid));
                nameValuePairs.add(new BasicNameValuePair("Currency", getcurrency));
                nameValuePairs.add(new BasicNameValuePair("SyncStatus", getSyncstatus));
                nameValuePairs.add(new BasicNameValuePair("SyncType", getSynctype));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddressRequired", getshipreq));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", getshiptotal));
                nameValuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));
                System.out.println(nameValuePairs);
                Log.e("pairs are going here", "::::" + nameValuePairs);
                // The form is encoded as UTF-8, the same as in the mail task.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null;) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
            } catch (final UnsupportedEncodingException e) {
                // Failures dismiss and cancel as in the mail task, so the activity is not finished
                // and no link is opened.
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
                Log.e("",
                        "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner closes first, so later exits need no further dismiss.
            proDialog.dismiss();
            Log.e("Result is", "result" + result);

            try {
                JSONObject jrootobj = new JSONObject(result);
                String success = jrootobj.getString("success");
                System.out.println(success);

                // Sync ids are applied exactly as in the mail task before the link is used.
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj
                            .getJSONArray("POReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject
                                .getString("POSyncId");
                        String uptempid = jsonobject.getString("POID");
                        Boolean upResult = dataBaseHandler.UpdatePOSyncStatus(store,uptempid, "I",
                                uptempsyncid);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }

                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj
                            .getJSONArray("ProductReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject
                                .getString("ProductSyncId");
                        String uptempid = jsonobject.getString("Productid");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,uptempid, "I",
                                uptempsyncid);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }

                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj.getJSONArray("POItemsReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject.getString("POItemSyncID");
                        String uptempid = jsonobject.getString("POItemID");
                        dataBaseHandler.UpdatePOITEMSyncStatus(uptempid, "I",
                                uptempsyncid);
                    }
                }

                System.out.println(success);

                if (success.equals("200")) {
                    System.out.println("yes");
                    // The msg key carries the PDF link; if it is missing, JSONException is thrown
                    // after the sync updates have already been applied.
                    String msgUrl = jrootobj.getString("msg");
                    System.out.println("msgUrl :" + msgUrl);
                    Log.e("msg url", msgUrl);

                    if (!statusDownload) {
                        // ACTION_VIEW with the parsed link lets the user's browser or viewer open
                        // the PDF.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(msgUrl));
                        startActivity(browserIntent);
                    }
                    // The host activity finishes after a successful response, whether or not the
                    // link was opened.
                    getActivity().finish();
                } else {
                    System.out.println("no");
                    httpClient.getConnectionManager()
                            .shutdown();
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Sends the same request as the download task, but downloads the returned link through
     * DownloadManager into the bahaquotePdf folder and then offers the file through a share
     * chooser. The progress dialog stays up until the download completes or is skipped.
     */
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {

            // Lets show the user we are doing something in the background
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.PurchaseOrder);
            proDialog.setMessage(getResources().getString(
                    R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... spin) {
            // Each share request gets its own client, kept in the shared field for shutdown in
            // onPostExecute.
            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getPOmail());
            try {
                Log.e("input is goinig here", "((((((((((((((((((((");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));

                nameValuePairs.add(new BasicNameValuePair("PoID", getautoid));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("PONo", getpno));
                nameValuePairs.add(new BasicNameValuePair("PODate",getpodate));
                nameValuePairs.add(new BasicNameValuePair("DeliveryDate",getdelvydate));
                nameValuePairs.add(new BasicNameValuePair("NOTES", getnotes));
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingAddress", street));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", city));
                nameValuePairs.add(new BasicNameValuePair("BillingState", state));
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair(
                        "BillingCountry", country));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress",
                        getshipadd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", getshipcity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", getshipstate));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",
                        getshipzip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry",
                        getshipcountry));
                nameValuePairs.add(new BasicNameValuePair("Logo", ""));
                nameValuePairs.add(new BasicNameValuePair("VendorID", getvendorid));
                nameValuePairs.add(new BasicNameValuePair("VendorName", getvcompny));
                nameValuePairs.add(new BasicNameValuePair("VEmail", getvenail));
                nameValuePairs.add(new BasicNameValuePair("VPhone", getvphone));
                nameValuePairs.add(new BasicNameValuePair("VAddress",getvaddress));
                nameValuePairs.add(new BasicNameValuePair("VCity", getvcity));
                nameValuePairs.add(new BasicNameValuePair("VZip", getvzip));
                nameValuePairs.add(new BasicNameValuePair("VState", getvstate));
                nameValuePairs.add(new BasicNameValuePair("VCountry",  getvcountry));
                nameValuePairs.add(new BasicNameValuePair("Notes",  getnotes));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", getsubtotal));

                nameValuePairs.add(new BasicNameValuePair("TaxRate", gettaxrate));
                nameValuePairs.add(new BasicNameValuePair("TaxAmount", gettaxamount));
                nameValuePairs.add(new BasicNameValuePair("Discount", getdiscount));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", getgrandtotal));
                nameValuePairs.add(new BasicNameValuePair("Status", getstatus));

                nameValuePairs.add(new BasicNameValuePair("CreateDate", getcreatedate));
                nameValuePairs.add(new BasicNameValuePair("CreatedBy", getcreateby));
                nameValuePairs.add(new BasicNameValuePair("ModifiedBy", getmodiby));
                nameValuePairs.add(new BasicNameValuePair("ModifyDate", getmodidate));
                nameValuePairs.add(new BasicNameValuePair("POItemXML", poxml));
                nameValuePairs.add(new BasicNameValuePair("IsDeleted", "false"));
                nameValuePairs.add(new BasicNameValuePair("POSyncId", getposyncid));
                nameValuePairs.add(new BasicNameValuePair("Currency", getcurrency));
                nameValuePairs.add(new BasicNameValuePair("SyncStatus", getSyncstatus));
                nameValuePairs.add(new BasicNameValuePair("SyncType", getSynctype));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddressRequired", getshipreq));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", getshiptotal));
                nameValuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));
                System.out.println(nameValuePairs);
                Log.e("pairs are going here", "::::" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null;) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
            } catch (final UnsupportedEncodingException e) {
                // Failures dismiss and cancel, so no download or share starts.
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
                Log.e("",
                        "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("Result is", "result" + result);

            try {
                // Sync ids from the three returned arrays are applied before the download, as in
                // the other two network tasks.
                JSONObject jrootobj = new JSONObject(result);
                String success = jrootobj.getString("success");
                System.out.println(success);

                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj
                            .getJSONArray("POReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject
                                .getString("POSyncId");
                        String uptempid = jsonobject.getString("POID");
                        Boolean upResult = dataBaseHandler.UpdatePOSyncStatus(store,uptempid, "I",
                                uptempsyncid);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }

                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj
                            .getJSONArray("ProductReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject
                                .getString("ProductSyncId");
                        String uptempid = jsonobject.getString("Productid");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,uptempid, "I",
                                uptempsyncid);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }

                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray CusInvoiceXML = jrootobj.getJSONArray("POItemsReturn");
                    int lengthJsonArr = CusInvoiceXML.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonobject = CusInvoiceXML
                                .getJSONObject(i);
                        String uptempsyncid = jsonobject.getString("POItemSyncID");
                        String uptempid = jsonobject.getString("POItemID");
                        dataBaseHandler.UpdatePOITEMSyncStatus(uptempid, "I",
                                uptempsyncid);
                    }
                }

                System.out.println(success);

                if (success.equals("200")) {
                    System.out.println("yes");
                    String msgUrl = jrootobj.getString("msg");
                    System.out.println("msgUrl :" + msgUrl);
                    Log.e("msg url", msgUrl);


                    if (!statusDownload) {
                        // The timestamp uses minute precision and the device's default locale.
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String formattedDate = df.format(c.getTime());

                        // The file is named from the timestamp, "_PO_", the PO number and ".pdf";
                        // for PO number 17 the name ends "_PO_17.pdf". A second share within the
                        // same minute finds this file already present and skips the download.
                        final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),
                                formattedDate + "_PO_" + getpno + ".pdf");
                        // Only a missing file is downloaded; an existing one just closes the
                        // dialog without sharing.
                        if (!pdf.isFile()) {
                            DownloadManager mgr = (DownloadManager) getActivity()
                                    .getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri downloadUri = Uri.parse(msgUrl);
                            DownloadManager.Request request = new DownloadManager.Request(
                                    downloadUri);

                            // The download is written straight to the target file so the share
                            // step can find it by path.
                            request.setDestinationUri(Uri.fromFile(pdf));
                            // Hidden visibility keeps the system from showing a download
                            // notification.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                            // Shares the PDF once the download has finished
                            BroadcastReceiver onComplete = new BroadcastReceiver() {
                                // Unregisters itself on the first completion broadcast it
                                // receives, so the share step runs at most once per queued
                                // download.
                                public void onReceive(Context ctxt, Intent intent) {
                                    getActivity().unregisterReceiver(this);

                                    // In the share flow, this dismisses the progress dialog once a
                                    // queued download completes. onPostExecute does not dismiss
                                    // it when a download is queued, so the spinner stays up until the
                                    // download completes.
                                    proDialog.dismiss();
                                    // If the file is absent after the download, the dialog closes
                                    // and nothing is shared.
                                    if (pdf.exists()) {
                                        Intent shareIntent = new Intent(
                                                Intent.ACTION_SEND);
                                        shareIntent.setType("application/pdf");
                                        // The stream extra is a file URI built from the saved
                                        // PDF's path.
                                        shareIntent.putExtra(
                                                Intent.EXTRA_STREAM,
                                                Uri.parse("file://"
                                                        + String.valueOf(pdf)));
                                        shareIntent
                                                .putExtra(Intent.EXTRA_SUBJECT,
                                                        "Sharing File");
                                        shareIntent.putExtra(
                                                Intent.EXTRA_TEXT, "PurchaseOrder");

                                        startActivity(Intent.createChooser(
                                                shareIntent, "PurchaseOrder"));
                                    }
                                }
                            };
                            // Registered before enqueue so a fast completion broadcast cannot
                            // arrive before the receiver exists.
                            getActivity().registerReceiver(
                                    onComplete,
                                    new IntentFilter(
                                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                            mgr.enqueue(request);

                        } else {
                            proDialog.dismiss();
                        }
                    }

                } else {
                    System.out.println("no");
                    // This task does not dismiss the spinner at the start of onPostExecute, so the
                    // failure branch dismisses it here.
                    proDialog.dismiss();
                    httpClient.getConnectionManager()
                            .shutdown();
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed or incomplete response also ends here, closing the spinner and
                // releasing the client's connections.
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

}

/*
 * Shows a company's customers from the local database in a list and lets the user open one for
 * editing, pick one for a quote, search by keyword, or delete several at once. Each onResume sets
 * the status filter, builds a fresh adapter over an empty rowItems list and starts Task2, whose
 * onPostExecute fills that list on the main thread from either searchCustomers or getCustomerlist.
 * onItemClick runs the same query again to map a tapped position back to a database row. So
 * actstatus, searchintent, searchword and getcompid must be unchanged between loading and
 * clicking, or positions point at different rows. Submitting a search and closing the multi-select
 * action mode both reload by calling onResume directly.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CustomerInActiveFragment extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    String result;
    Dialog dialog;
    HttpClient httpClient;
    View view;
    Button act, inact,b2,home;
    ImageButton importCustomer, addcus, search, getphone_contact;
    CustomListViewAdapter adapter;
    String itemValue, cusid;
    List<customer_model> rowItems;
    /**
     * Filled from the clicked cursor row in onItemClick and forwarded as editor extras. fromquote
     * comes from the launching intent or from saved state, and a value of "1" makes a click close
     * the activity instead of opening the editor.
     */
    String status, spin, coountselected, reports, title, birthdate, discription, assistant, assistantno, createdby,fromquote;
    Spinner criteria;
    EditText searchedit;
    String[] search_array;
    String searchword, backsearch;
    ProgressDialog proDialog;
    TextView tv_hide;
    LinearLayout acttab;
    /**
     * cusmid holds the numeric tail of the CustID most recently deleted in the action mode; store
     * and userid come from preferences; creditedamount and customergst are copied from the clicked
     * row.
     */
    String cusmid = "", store, userid,creditedamount,customergst;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
    /**
     * The initial "1" is replaced by "0" in onResume before any query reads it. The value is
     * passed as the status argument of getCustomerlist and searchCustomers.
     */
    String actstatus = "1";
    private GestureDetector gestureDetector;
    RelativeLayout rel1;
    String username,colName;
    String billadd,Shipingadd;
    String billcity;
    String billstate;
    String billzip,usermail;
    String billcountry;
    String loginType = "";
    App_Url appurl = App_Url.getInstance();
    /**
     * Request code compared in onActivityResult to recognise a contact-picker result.
     */
    int PICK_CONTACT = 1;
    DataBaseHandler dataBaseHandler;
    Context context = getActivity();
    /**
     * Becomes "search" on query submit or a click on the search view, which switches both loading
     * and clicking to searchCustomers; nothing in this class sets it back.
     */
    String searchintent = "";
    /**
     * Company id from preferences, forced to "0" when missing or empty, and passed to every list
     * and search query.
     */
    String getcompid;
    MyApp app;
    // Keeps a reference to the shared application state
    public CustomerInActiveFragment() {
        app = MyApp.getInstance();
    }

    String fax,companyname,phone,mobile,shipadd,shipcity,shipstate,shipcountry,shipzip,billingadd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {
            // Without a container no view is inflated, so none of the setup below runs and
            // listView stays null.
            return null;
        }
        // The cast requires the layout root to be a LinearLayout; a mismatch throws here, outside
        // the try block.
        view = (LinearLayout) inflater.inflate(
                R.layout.customerinactive_fragment, container, false);
        // Needed so onCreateOptionsMenu is called and the search view gets installed.
        setHasOptionsMenu(true);

        System.out.println("OnCreate");
        try {
            dataBaseHandler = new DataBaseHandler(getActivity());
            // The handler returned by open is the one kept for every later query and delete.
            dataBaseHandler = dataBaseHandler.open();
            SharedPreferences prfs = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());
            store = prfs.getString("storeid", null);
            userid = prfs.getString("userid", null);
            loginType = prfs.getString("logintype", null);
            getcompid = prfs.getString("companyid", null);
      // The null check must come before isEmpty below, which would throw on null.
      if ( getcompid == null) {
                  getcompid = "0";
               }
      if (getcompid.isEmpty()) {
                getcompid = "0";
              }

            fromquote = getActivity().getIntent().getStringExtra("fromquote");
            // The intent extra wins; saved state fills fromquote only when the extra is absent,
            // for example after the fragment is recreated.
            if (fromquote == null && savedInstanceState != null) fromquote = savedInstanceState.getString("fromquote");


            List spinnerArray = new ArrayList();
            spinnerArray.add("Company");
            spinnerArray.add("Email");
            spinnerArray.add("Created by");
            spinnerArray.add("Zipcode");
            spinnerArray.add("Phone");

            tv_hide = (TextView) view.findViewById(R.id.tv_hide);
            // listView must be assigned here because onResume uses it right away for the adapter
            // and the multi-choice listener.
            listView = (ListView) view.findViewById(R.id.listcustomer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // Lets onCreateView restore fromquote when the recreated activity's intent no longer
        // carries it.
        outState.putString("fromquote", fromquote);
    }
    ListView listView;

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself both available and connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Set before Task2 starts, so loading and any later onItemClick both query with the
            // same status.
            actstatus = "0";
            // doInBackground does nothing, so all database work happens in onPostExecute on the
            // main thread. That callback runs only after this method returns, so it fills the new
            // rowItems list created below, not the old one.
            new Task2().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        rowItems = null;
        rowItems = new ArrayList<customer_model>();
        adapter = new CustomListViewAdapter(getActivity(),
                R.layout.customer_list_row, rowItems);
        // Reinstalls the modal multi-choice listener on every resume, against the adapter just
        // created.
        mulselection();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Addcus:
                // Opens the editor in insert mode for a new customer.
                Intent allInquiry = new Intent(v.getContext(),
                        Customer_edit.class).putExtra("addnew",
                        "insert").putExtra("action", "INSERT").putExtra("redirect", "no");
                startActivity(allInquiry);
                break;

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            Cursor cursor;
            System.out.println("actstatus :" + actstatus);
            // Must pick the same query Task2 used, or the clicked position indexes a different
            // row.
            if (searchintent.equals("search")) {
                cursor = dataBaseHandler.searchCustomers(searchword, actstatus, getcompid);
            }
            else
                cursor = dataBaseHandler.getCustomerlist(actstatus, getcompid);


            // Advances the cursor once per index and reads columns only when the index equals the
            // clicked position. So the fields hold only that row's values.
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    if (i == position) {
                        cusid = cursor.getString(cursor.getColumnIndex("CustId"));
                        System.out.println("custId :" + cusid);
                        companyname = cursor.getString(cursor.getColumnIndex("CompanyName"));
                        usermail = cursor.getString(cursor.getColumnIndex("CEmail"));
                        System.out.println("usermail :" + usermail);
                        phone = cursor.getString(cursor.getColumnIndex("CPhoneNo"));
                        System.out.println("phone :" + phone);
                        mobile = cursor.getString(cursor.getColumnIndex("CMobile"));
                        System.out.println("mobile :" + mobile);

                        System.out.println("131");
                        billadd = cursor.getString(cursor.getColumnIndex("BillingAddress"));
                        billcity = cursor.getString(cursor.getColumnIndex("BillingCity"));
                        billstate = cursor.getString(cursor.getColumnIndex("BillingState"));
                        billzip = cursor.getString(cursor.getColumnIndex("BillingZipCode"));
                        billcountry = cursor.getString(cursor.getColumnIndex("BillingCountry"));

                        System.out.println("132");

                        // Joins the five billing parts with single spaces, for example "12 Main
                        // St", "Springfield", "IL", "62701", "USA" gives "12 Main St Springfield
                        // IL 62701 USA". A null column is concatenated as the text "null".
                        billingadd = cursor.getString(cursor.getColumnIndex("BillingAddress")) + ' ' +
                                cursor.getString(cursor.getColumnIndex("BillingCity")) +
                                ' ' + cursor.getString(cursor.getColumnIndex("BillingState"))
                                + ' ' + cursor.getString(cursor.getColumnIndex("BillingZipCode"))
                                + ' ' + cursor.getString(cursor.getColumnIndex("BillingCountry"));

                        shipadd = cursor.getString(cursor.getColumnIndex("ShippingAddress"));
                        shipcity = cursor.getString(cursor.getColumnIndex("ShippingCity"));
                        shipstate = cursor.getString(cursor.getColumnIndex("ShippingState"));
                        shipzip = cursor.getString(cursor.getColumnIndex("ShippingZipCode"));
                        shipcountry = cursor.getString(cursor.getColumnIndex("ShippingCountry"));
                        creditedamount = cursor.getString(cursor.getColumnIndex("CreditAmount"));
                        customergst = cursor.getString(cursor.getColumnIndex("TaxNumber"));
                        System.out.println("132");
                        Shipingadd = cursor.getString(cursor.getColumnIndex("ShippingAddress")) + ' ' +
                                cursor.getString(cursor.getColumnIndex("ShippingCity")) +
                                ' ' + cursor.getString(cursor.getColumnIndex("ShippingState"))
                                + ' ' + cursor.getString(cursor.getColumnIndex("ShippingZipCode"))
                                + ' ' + cursor.getString(cursor.getColumnIndex("ShippingCountry"));
                        status = cursor.getString(cursor.getColumnIndex("Active"));
                        System.out.println("CustomerInActiveFragment status :" + status);
                        System.out.println("CustomerInActiveFragment usermail :" + usermail);

                        reports = cursor.getString(cursor.getColumnIndex("ReportsTo"));
                        title = cursor.getString(cursor.getColumnIndex("Title"));
                        birthdate = cursor.getString(cursor.getColumnIndex("BirthDate"));
                        discription = cursor.getString(cursor.getColumnIndex("Description"));
                        assistant = cursor.getString(cursor.getColumnIndex("Assistant"));
                        assistantno = cursor.getString(cursor.getColumnIndex("AssistantPhone"));


                        // This local shadows the field but refers to the same singleton. The phone
                        // stored in MyApp is the mobile number, while the "phone" extra below
                        // carries CPhoneNo.
                        MyApp app = MyApp.getInstance();
                        app.setBillingadd(billingadd);
                        app.setCompanyname(companyname);
                        app.setPhone(mobile);
                        app.setUsermail(usermail);
                        app.setCustomerID(cusid);

                        app.setCustext("add");
                    }
                    cursor.moveToNext();

                }
            }
        } catch (Exception e) {
            // After a failure, the fields keep whatever a previous click left in them, which is
            // null on the first click.
            if (proDialog != null) proDialog.dismiss();
            e.printStackTrace();
        }

        // Comparing from the literal side copes with a null fromquote. For "1", the selection is
        // left in MyApp and the activity is closed.
        if("1".equals(fromquote)){
            getActivity().finish();
        } else {
            // Opens the editor in update mode with every column read above passed as a separate
            // extra.
            Intent allInquiry = new Intent(getActivity(),
                    Customer_edit.class).putExtra("addnew", "update")
                    .putExtra("custid", cusid).putExtra("companyname", companyname)
                    .putExtra("usermail", usermail).putExtra("phone", phone)
                    .putExtra("mobile", mobile)
                    .putExtra("redirect", "no")
                    .putExtra("status", status)
                    .putExtra("billadd", billadd)
                    .putExtra("billcity", billcity)
                    .putExtra("billstate", billstate)
                    .putExtra("billzip", billzip)
                    .putExtra("billcountry", billcountry)
                    .putExtra("shipadd", shipadd)
                    .putExtra("shipcity", shipcity)
                    .putExtra("shipstate", shipstate)
                    .putExtra("shipzip", shipzip)
                    .putExtra("shipcountry", shipcountry)
                    .putExtra("creditedamount", creditedamount)
                    .putExtra("customergst", customergst);
            startActivity(allInquiry);
        }
    }

    //asyncTask
    class Task2 extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            // The result is ignored; onPostExecute does the real work.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            try {
                // Counts all customers regardless of status or company. Only a completely empty
                // table sends the user to the insert screen and closes the activity.
                Cursor cur = dataBaseHandler.getAllCustomerlist();
                if (cur.getCount() != 0) {
                    tv_hide.setVisibility(View.GONE);
                    Cursor cursor;
                    if (searchintent.equals("search")) {
                        cursor = dataBaseHandler.searchCustomers(searchword, actstatus, getcompid);
                    }
                    else
                        cursor = dataBaseHandler.getCustomerlist(actstatus, getcompid);

                    // A filtered result with no rows shows tv_hide instead, leaving the list
                    // empty.
                    if (cursor.getCount() != 0) {
                        for (int i = 0; i < cursor.getCount(); i++) {

                            customer_model item = new customer_model();
                            item.setCustID(cursor.getString(cursor
                                    .getColumnIndex("CustId")));
                            item.setCompanymail(cursor.getString(cursor
                                    .getColumnIndex("CEmail")));
                            item.setCompanyname(cursor.getString(cursor
                                    .getColumnIndex("CompanyName")));
                            item.setCompanyphone(cursor.getString(cursor
                                    .getColumnIndex("CPhoneNo")));
                            // Builds the same space-joined billing address as onItemClick and also
                            // overwrites the shared billingadd field on each row.
                            billingadd = cursor.getString(cursor
                                    .getColumnIndex("BillingAddress")) + ' ' +
                                    cursor.getString(cursor.getColumnIndex("BillingCity")) +
                                    ' ' + cursor.getString(cursor.getColumnIndex("BillingState"))
                                    + ' ' + cursor.getString(cursor.getColumnIndex("BillingZipCode"))
                                    + ' ' + cursor.getString(cursor.getColumnIndex("BillingCountry"));
                            item.setCompanyadd(billingadd);

                            // rowItems is the list the adapter wraps, so appending here is what
                            // makes the row appear.
                            rowItems.add(item);

                            cursor.moveToNext();
                        }
                    } else {
                        tv_hide.setVisibility(View.VISIBLE);
                    }


                } else {
                    System.out.println("no");
                    Intent allInquiry = new Intent(getActivity(),
                            Customer_edit.class).putExtra("addnew",
                            "insert").putExtra("action",
                            "INSERT").putExtra("redirect", "no");
                    startActivity(allInquiry);
                    System.out.println("no5");
                    getActivity().finish();
                }
                // Reattaching the adapter refreshes the list with the rows just added.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        try {
            // Only results for PICK_CONTACT are handled; resultCode is not checked, and any
            // exception below is caught and ignored.
            if (reqCode == PICK_CONTACT) {
                Cursor cursor = getActivity().managedQuery(data.getData(), null, null, null,
                        null);
                // Moves from before the first row onto the picked contact's row.
                cursor.moveToNext();
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                String hasNumber = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER is compared as text: "1" becomes "true" and then true, and any
                // other value gives false.
                if (Boolean.parseBoolean(hasNumber.equalsIgnoreCase("1") ? "true" : "false")) {
                    Cursor phones = getActivity().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null,
                            null);
                    // Reads each phone number of the contact into a local variable, one per row.
                    while (phones.moveToNext()) {
                        String phoneNumber = phones
                                .getString(phones
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    }
                    phones.close();
                }
                // The toast shows the picked name whether or not the contact has a number.
                Toast.makeText(getActivity(), "You are selected Contact name " + name,
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }

    public void mulselection() {
        // Modal mode starts an action mode on long press and routes check changes to the listener
        // below.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode,
                                                  int position, long id, boolean checked) {
                // Capture total checked items
                final int checkedCount = listView.getCheckedItemCount();
                // Set the CAB title according to total checked items
                mode.setTitle(checkedCount + " "
                        + getResources().getString(R.string.selected));
                // Calls toggleSelection method from ListViewAdapter Class
                coountselected = String.valueOf(checkedCount);
                // Keeps the adapter's selected ids in step with the list's checks. coountselected
                // keeps the latest count for the delete toast.
                adapter.toggleSelection(position);

            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId()) {
                        case R.id.sendmail:
                            // The sendmail item deletes the checked customers, but only for the
                            // SuperAdmin login type; others get a toast and the mode is closed.
                            if (loginType.equals("SuperAdmin")) {

                                SparseBooleanArray selected = adapter
                                        .getSelectedIds();
                                // Walks the selected ids from last to first and skips entries
                                // whose value is false.
                                for (int i = (selected.size() - 1); i >= 0; i--) {
                                    if (selected.valueAt(i)) {

                                        // Prefixing "abc" guarantees a non-digit before any
                                        // leading digits, and the split happens where a non-digit
                                        // is followed by a run of digits ending at a word
                                        // boundary. For example "42" gives ["abc", "42"] and "C17"
                                        // gives ["abcC", "17"].
                                        String[] separated = ("abc" + adapter
                                                .getItem(selected.keyAt(i)).getCustID()).split("(?<=\\D)(?=\\d+\\b)");

                                        // A CustID with no trailing digits yields a single
                                        // element, so this index throws and the catch below shows
                                        // "Not Delete" and reloads.
                                        String cuscode1 = separated[1];

                                        if (cuscode1 != null) {
                                            cusmid = cuscode1;
                                            // Deletes by the numeric part only, with "U" as the
                                            // second argument.
                                            Boolean deletedRow = dataBaseHandler.deleteCustomerList(cusmid, "U");
                                            System.out.println("deletedRow :" + deletedRow);
                                        }
                                    }
                                }

                                // The number shown is the checked count from the last check
                                // change, not the number of rows actually deleted.
                                Toast.makeText(
                                        getActivity(),
                                        getResources().getString(
                                                R.string.CustomerDeletedSuccessfully)
                                                + ": " + coountselected, Toast.LENGTH_SHORT).show();
                                // Finishing the mode runs onDestroyActionMode, which reloads the
                                // list.
                                mode.finish();
                            } else {
                                Toast.makeText(getActivity(), "No Permission to delete customer", Toast.LENGTH_SHORT).show();
                                mode.finish();
                            }
                            return true;
                        default:
                            return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Not Delete: ", Toast.LENGTH_SHORT).show();
                    // Reloads the list after a failed delete so it matches the database.
                    onResume();
                    return false;
                }
            }

            // Hides the host activity's toolbar while the action mode is shown; the cast requires
            // the host to be a CustomerNewList.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                ((CustomerNewList) getActivity()).toolbar.setVisibility(View.GONE);
                // Inflate the menu for the CAB
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_customer, menu);
                return true;
            }

            // Shows the toolbar again and reloads, so deleted customers disappear from the list.
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((CustomerNewList) getActivity()).toolbar.setVisibility(View.VISIBLE);
                onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the action menu needs no update.
                return false;
            }
        });
    }


    //menu search
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.customermenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.searchlistcustomer).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                try {
                    // Stores the query and switches to search mode; onResume then rebuilds the
                    // list through searchCustomers.
                    searchword = s.toString();
                    searchintent = "search";
                    onResume();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the default submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // A click switches to search mode without a new word, so the previous searchword is used,
        // which is null before any submit.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    searchintent = "search";
                    onResume();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up/home button closes the whole activity.
            case android.R.id.home:

                getActivity().finish();
                return true;
            case R.id.searchlistcustomer:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false never consumes the touch, so normal list handling continues.
        return false;
    }
}

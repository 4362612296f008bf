/*
 * Runs the main dashboard screen of an invoicing app as a Fragment. It reads account state (store
 * id, user id, login type, plan, active flag, expiry date) from the default shared preferences
 * into fields, then wires the dashboard buttons and a floating action menu to create and list
 * screens. Create actions are gated by an expiry check, the plan value and, on the FREE plan, this
 * month's invoice count from the local database. onResume refreshes that state, from a server call
 * when online or straight from preferences when offline, then shows an inactive-account dialog if
 * flagged and recounts the month's invoices. A help menu leads to the user manual, a feedback form
 * posted in the background over HTTP, or the app's store page.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.model.DashBoardSync;
import com.teltelin.npro.BackgroundSyncService;
import com.teltelin.npro.CheckInternetConnection;
import com.teltelin.npro.CustomerList;
import com.teltelin.npro.EstimateListActivity;
import com.teltelin.npro.EstimateNew;
import com.teltelin.npro.ExpenseActivityNew;
import com.teltelin.npro.ExpenseNew;
import com.teltelin.npro.InvoiceStateActivity;
import com.teltelin.npro.ProductNewDesign;
import com.teltelin.npro.ProductNewDesignList;
import com.teltelin.npro.PurchaseOrderNew;
import com.teltelin.npro.PurchaseOrderState;
import com.teltelin.npro.SuccessDialog;
import com.teltelin.npro.VendorList;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Pattern;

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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Click handlers read the account fields and totInv when the click happens, not when the listener
 * is attached, so any reload through loadPreferences or getCurdata affects later clicks.
 */
public class DashBoardNewDesign extends Fragment {
    public static String PACKAGE_NAME;
    Button User_rec;
    LinearLayout adduserlinear;
    View adduserview;
    Button invoiceListButton;
    Button expenseSettingsButton;
    Button estimateListButton;
    Button productListButton;
    Button customerListButton;
    Button purchaseOrderStateButton;
    Button vendorListButton;
    Button reportsButton;
    Button userOrPlanButton;
    Button helpButton;
    Button btn_exp;
    /**
     * Created in onCreateView before any listener is attached; used for the expiry check
     * (valdate), the limit and inactive dialogs, and for writing the preference keys that
     * loadPreferences reads back.
     */
    CheckInternetConnection checkInternetConnection;
    String companyname;
    ArrayAdapter dataAdapterpo;
    ArrayAdapter dataAdapterpo1;
    /**
     * Opened once in onCreateView and then shared by the feedback dialog, which reads store
     * settings, and getCurdata, which counts invoices.
     */
    DataBaseHandler dbh;
    AlertDialog dialog;
    public Dialog dialogcustom;
    String[] dialogitems;
    String emailid;
    String expDate;
    String fedcategory;
    String fedcomment;
    String fedemail;
    String fedname;
    String fedphone;
    String fedurgent;
    /**
     * The floating create menu; every create handler collapses it after it runs, whatever the
     * outcome.
     */
    FloatingActionsMenu floatingMenu;
    /**
     * Assigned on the background thread in SendFeedback.doInBackground and shut down only on the
     * JSON error path in onPostExecute.
     */
    HttpClient httpClient;
    /**
     * Position of the checked radio button in showRadioButtonDialog; it starts at 0, so pressing
     * the dialog button with nothing checked takes the first branch.
     */
    int index;
    LinearLayout lieaneradmin;
    String logintype;
    FloatingActionButton myFab;
    ProgressDialog proDialog;
    RelativeLayout rehome;
    /**
     * Raw server reply written by SendFeedback on its worker thread; a failed request returns
     * whatever value this field last held.
     */
    String result;
    View rootView;
    String store;
    SuccessDialog successDialog;
    /**
     * Number of invoices in the current calendar month, parsed by getCurdata; it stays 0 until
     * onResume first calls getCurdata, and the FREE plan allows new invoices, estimates and
     * purchase orders only while it is below 20.
     */
    int totInv;
    String userid;
    LinearLayout userrecev;
    View viewadmin;
    View viewuser;
    /**
     * Device description built by getDeviceModel and sent as the DeviceModel field of the feedback
     * form.
     */
    String getDeviceNameModel = "";
    boolean floatClick = false;
    /**
     * Both bounds are formatted as yyyy-MM-dd by getCurdata and passed to the invoice count query.
     */
    String monthStartDate = "";
    String monthEndDate = "";
    /**
     * Holds the text "true" or "false"; loadPreferences turns a missing or empty stored value into
     * "true", and callSync branches on it.
     */
    String loadOnce = "";

    App_Url appurl = App_Url.getInstance();
    /**
     * Replaced in subcriDialogCall by fixed-size lists from Arrays.asList, so adding or removing
     * items after that throws UnsupportedOperationException.
     */
    List<String> stagelistpo = new ArrayList<String>();
    List<String> stagelistpo1 = new ArrayList<String>();

    /**
     * Plan name from preference key GotoPaid; handlers compare it against PREMIUM, FREE and
     * CANCEL, and UpdateBtn treats null or empty as needing an upgrade.
     */
    String chkPaid = "";
    String chkisActive = "";
    /**
     * Passed to checkInternetConnection.valdate; when valdate returns true, gated actions show the
     * store limit dialog instead of opening their screen.
     */
    String expiredDate = "";

    /**
     * Stores the section number under the "index" argument key; the instance field index is
     * separate and is set only by the radio dialog.
     */
    public static DashBoardNewDesign newInstance(int sectionNumber) {
        DashBoardNewDesign dashboard = new DashBoardNewDesign();
        Bundle bundle = new Bundle();
        bundle.putInt("index", sectionNumber);
        dashboard.setArguments(bundle);
        return dashboard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.dashboard_new, container, false);
        checkInternetConnection = new CheckInternetConnection(getActivity());
        successDialog = new SuccessDialog(getActivity());
        // Fills the fields the handlers read before any handler can fire; onResume and the server
        // reply reload them later, so handlers see the latest values.
        loadPreferences();

        dbh = new DataBaseHandler(getActivity());
        // open() returns the handler to use, so the returned instance replaces the one just built.
        dbh = dbh.open();
        rehome = (RelativeLayout) rootView.findViewById(R.id.rehome);
        floatingMenu = (FloatingActionsMenu) rootView.findViewById(R.id.floatingActionButton);
        // Expanding the menu makes the rehome layout visible; the collapse callback does nothing.
        floatingMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                rehome.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {

            }
        });
        // While the menu is expanded, a touch collapses it and consumes the event; when collapsed,
        // returning false lets the touch go on to normal handling.
        floatingMenu.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (floatingMenu.isExpanded()) {
                    floatingMenu.collapse();
                    return true;
                } else {
                    return false;
                }


            }
        });

        Button newi = (Button) rootView.findViewById(R.id.addinvoice);
        Button newe = (Button) rootView.findViewById(R.id.addestimate);
        Button newpr = (Button) rootView.findViewById(R.id.addproduct);
        Button newc = (Button) rootView.findViewById(R.id.addcust);
        Button newpo = (Button) rootView.findViewById(R.id.addpo);
        Button newex = (Button) rootView.findViewById(R.id.addexpense);

        // New invoice. If valdate passes, the plan decides: PREMIUM opens the invoice form, FREE
        // opens it only while totInv is below 20 and otherwise shows the upgrade dialog, and
        // CANCEL shows the store limit dialog. Any other plan value opens nothing, and a null plan
        // throws inside the try and is swallowed. With FREE and totInv 19 the form opens; with
        // totInv 20 it does not.
        newi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!checkInternetConnection.valdate(expiredDate)) {
                    // A null login type is replaced by SuperAdmin in the field itself, so later
                    // handlers see that value until loadPreferences reloads it.
                    if (logintype == null)
                        logintype = "SuperAdmin";
                    try {

                        // The plan checks are separate ifs, but the values cannot match more than
                        // one, so at most one branch runs per click.
                        if (chkPaid.equals("PREMIUM")) {

                            Intent add = new Intent(getActivity(),
                                    InvoiceEditForm.class);
                            // The extras tell the form to insert a new record for this store and
                            // user, with exp and redirect both set to no.
                            add.putExtra("addnew", "insert");
                            add.putExtra("action", "INSERT");
                            add.putExtra("storeid", store);
                            add.putExtra("userid", userid);
                            add.putExtra("exp", "no");
                            add.putExtra("redirect", "no");
                            startActivity(add);
                        }

                        if (chkPaid.equals("FREE")) {

                            // totInv counts only the current calendar month, so the cap starts
                            // again each month once getCurdata runs in onResume.
                            if (totInv < 20) {
                                Intent add = new Intent(getActivity(),
                                        InvoiceEditForm.class);
                                add.putExtra("addnew", "insert");
                                add.putExtra("action", "INSERT");
                                add.putExtra("storeid", store);
                                add.putExtra("userid", userid);
                                add.putExtra("exp", "no");
                                add.putExtra("redirect", "no");
                                startActivity(add);
                            } else {
                                StorerLimitOffline();
                            }
                        }
                        if (chkPaid.equals("CANCEL")) {
                            checkInternetConnection.StorerLimit();
                        }

                    } catch (Exception e) {

                    }

                } else {
                    checkInternetConnection.StorerLimit();
                }
                floatingMenu.collapse();
            }

        });




        /*
        User - Create
        * */
        final ImageView iv_addNewUser = (ImageView) rootView.findViewById(R.id.clicknewuser);
        // Add-user icon: after the expiry check, only SuperAdmin may continue; PREMIUM opens the
        // user list and any other plan opens the plan screen. Unlike the create handlers, it does
        // not default a null login type first.
        iv_addNewUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!checkInternetConnection.valdate(expiredDate)) {
                    if (logintype.equals("SuperAdmin")) {

                        if (chkPaid.equals("PREMIUM")) {

                            Intent i = new Intent(getActivity(), UserListNew.class);
                            i.putExtra("storeid", store);
                            i.putExtra("userid", userid);
                            i.putExtra("fromquote", "0");
                            startActivity(i);
                        } else {
                            Intent i = new Intent(getActivity(), App_Plan.class);
                            startActivity(i);

                        }

                    } else {
                        // Other roles get a no-permission message shown against the root view.
                        SuccessDialog.OfflineMessge(rootView, getActivity().getResources().getString(R.string.usernopermission));
                    }


                } else {

                    checkInternetConnection.StorerLimit();

                }

            }

        });
        final ImageView iv_Settings = (ImageView) rootView.findViewById(R.id.settingsdash);
        iv_Settings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Settings opens only when valdate passes, and receives the store and user ids.
                if (!checkInternetConnection.valdate(expiredDate)) {

                    Intent i = new Intent(getActivity(), Settings.class);
                    i.putExtra("storeid", store);
                    i.putExtra("userid", userid);
                    startActivity(i);
                } else {

                    checkInternetConnection.StorerLimit();
                }
            }

        });
        ImageView btnusermanual = (ImageView) rootView
                .findViewById(R.id.action_usermanual);
        // The user manual needs a network connection; offline, a short toast is shown and nothing
        // opens.
        btnusermanual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isOnline()) {

                    Intent i = new Intent(getActivity(), UserManual.class);
                    i.putExtra("storeid", store);
                    i.putExtra("userid", userid);
                    startActivity(i);

                } else {
                    Toast.makeText(getActivity(),
                            R.string.Internetmsj, Toast.LENGTH_SHORT).show();

                }

            }

        });
        // New estimate follows the same expiry and plan rules as new invoice. Its FREE cap uses
        // totInv, which getCurdata fills from the invoice count query, not from a count of
        // estimates.
        newe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkInternetConnection.valdate(expiredDate)) {

                    if (logintype == null)
                        logintype = "SuperAdmin";
                    try {
                        if (chkPaid.equals("PREMIUM")) {

                            Intent add = new Intent(getActivity(),
                                    EstimateNew.class);
                            add.putExtra("addnew", "insert");
                            add.putExtra("action", "INSERT");
                            add.putExtra("storeid", store);
                            add.putExtra("userid", userid);
                            add.putExtra("exp", "no");
                            add.putExtra("redirect", "no");
                            startActivity(add);

                        }

                        if (chkPaid.equals("FREE")) {

                            if (totInv < 20) {

                                Intent add = new Intent(getActivity(),
                                        EstimateNew.class);
                                add.putExtra("addnew", "insert");
                                add.putExtra("action", "INSERT");
                                add.putExtra("storeid", store);
                                add.putExtra("userid", userid);
                                add.putExtra("exp", "no");
                                add.putExtra("redirect", "no");
                                startActivity(add);
                            } else {
                                StorerLimitOffline();
                            }
                        }
                        if (chkPaid.equals("CANCEL")) {
                            checkInternetConnection.StorerLimit();
                        }

                    } catch (Exception e) {

                    }

                } else {

                    checkInternetConnection.StorerLimit();
                }
                floatingMenu.collapse();
            }

        });
        // New product is gated only by the expiry check; no plan or count limit applies.
        newpr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!checkInternetConnection.valdate(expiredDate)) {

                    Intent i = new Intent(getActivity(), ProductNewDesign.class);
                    startActivity(i);

                } else {

                    checkInternetConnection.StorerLimit();
                }

                floatingMenu.collapse();
            }

        });
        // New customer is gated only by the expiry check and passes no store or user id.
        newc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!checkInternetConnection.valdate(expiredDate)) {

                    Intent add = new Intent(getActivity(), Customer_edit.class);
                    add.putExtra("addnew", "2");
                    add.putExtra("redirect", "no");
                    add.putExtra("action", "INSERT");
                    startActivity(add);

                } else {

                    checkInternetConnection.StorerLimit();

                }

                floatingMenu.collapse();

            }


        });
        // New purchase order adds a role check inside the try: only SuperAdmin reaches the plan
        // rules, which match new invoice, including the 20-per-month FREE cap on totInv.
        newpo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!checkInternetConnection.valdate(expiredDate)) {

                    if (logintype == null)
                        logintype = "SuperAdmin";
                    try {
                        if (logintype.equals("SuperAdmin")) {
                            if (chkPaid.equals("PREMIUM")) {

                                Intent i = new Intent(getActivity(), PurchaseOrderNew.class);
                                i.putExtra("addnew", "insert");
                                i.putExtra("storeid", store);
                                i.putExtra("userid", userid);
                                i.putExtra("action", "INSERT");
                                i.putExtra("exp", "no");
                                i.putExtra("redirect", "no");
                                startActivity(i);
                            }

                            if (chkPaid.equals("FREE")) {

                                if (totInv < 20) {

                                    Intent i = new Intent(getActivity(), PurchaseOrderNew.class);
                                    i.putExtra("addnew", "insert");
                                    i.putExtra("storeid", store);
                                    i.putExtra("userid", userid);
                                    i.putExtra("action", "INSERT");
                                    i.putExtra("exp", "no");
                                    i.putExtra("redirect", "no");
                                    startActivity(i);
                                } else {
                                    StorerLimitOffline();
                                }
                            }
                            if (chkPaid.equals("CANCEL")) {
                                checkInternetConnection.StorerLimit();
                            }

                        } else {
                            SuccessDialog.OfflineMessge(rootView, getActivity().getResources().getString(R.string.usernopermission));
                        }
                    } catch (Exception e) {

                    }

                } else {

                    checkInternetConnection.StorerLimit();
                }

                floatingMenu.collapse();
            }

        });

        // New expense is gated only by the expiry check, and its extras use the keys Action,
        // redirect and form, unlike the other create forms.
        newex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!checkInternetConnection.valdate(expiredDate)) {
                    Intent i = new Intent(getActivity(), ExpenseNew.class);
                    i.putExtra("Action", "Save");
                    i.putExtra("redirect", "yes");
                    i.putExtra("form", "add");
                    startActivity(i);
                } else {
                    checkInternetConnection.StorerLimit();
                }

                floatingMenu.collapse();
            }

        });

        // The list buttons below open their screens without the expiry or plan checks that guard
        // the create actions.
        invoiceListButton = (Button) rootView.findViewById(R.id.new_Inv);
        invoiceListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent add = new Intent(getActivity(), InvoiceStateActivity.class);
                add.putExtra("storeid", store);
                add.putExtra("userid", userid);
                // Each list screen gets the store and user ids plus an expense extra holding the
                // text abc.
                add.putExtra("expense", "abc");
                startActivity(add);

            }

        });

        estimateListButton = (Button) rootView.findViewById(R.id.new_est);
        estimateListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent add = new Intent(getActivity(), EstimateListActivity.class);
                add.putExtra("storeid", store);
                add.putExtra("userid", userid);
                add.putExtra("expense", "abc");
                startActivity(add);

            }

        });

        productListButton = (Button) rootView.findViewById(R.id.new_Pro);
        productListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The extras fromquote and fromstate are both 0 when the product list is opened
                // from the dashboard.
                Intent i = new Intent(getActivity(), ProductNewDesignList.class);
                i.putExtra("storeid", store);
                i.putExtra("userid", userid);
                i.putExtra("fromquote", "0");
                i.putExtra("fromstate", "0");
                startActivity(i);
            }

        });

        customerListButton = (Button) rootView.findViewById(R.id.new_Cus);
        customerListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), CustomerList.class);
                i.putExtra("storeid", store);
                i.putExtra("userid", userid);
                i.putExtra("fromquote", "0");
                startActivity(i);

            }

        });

        // Purchase order list is limited to SuperAdmin; other roles see the no-permission message.
        purchaseOrderStateButton = (Button) rootView.findViewById(R.id.new_Purs);
        purchaseOrderStateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (logintype.equals("SuperAdmin")) {

                    Intent add = new Intent(getActivity(), PurchaseOrderState.class);
                    add.putExtra("storeid", store);
                    add.putExtra("userid", userid);
                    add.putExtra("expense", "abc");
                    startActivity(add);
                } else {
                    SuccessDialog.OfflineMessge(rootView, getActivity().getResources().getString(R.string.usernopermission));
                }

            }

        });

        // Although its field is named for vendors, this button opens VendorList, and only for
        // SuperAdmin.
        vendorListButton = (Button) rootView.findViewById(R.id.new_Exp);
        vendorListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (logintype.equals("SuperAdmin")) {

                    Intent i = new Intent(getActivity(), VendorList.class);
                    i.putExtra("storeid", store);
                    i.putExtra("userid", userid);
                    i.putExtra("fromquote", "0");
                    startActivity(i);
                } else {
                    SuccessDialog.OfflineMessge(rootView, getActivity().getResources().getString(R.string.usernopermission));
                }
            }

        });

        reportsButton = (Button) rootView.findViewById(R.id.new_Rep);
        reportsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Reports open only when the expiry check passes.
                if (!checkInternetConnection.valdate(expiredDate)) {

                    Intent add = new Intent(getActivity(), ReportsExpandNew.class);
                    add.putExtra("storeid", store);
                    add.putExtra("userid", userid);
                    startActivity(add);
                } else {
                    checkInternetConnection.StorerLimit();
                }


            }

        });

        // Mirrors the label UpdateBtn sets. Online SuperAdmin users with a null, empty, FREE or
        // CANCEL plan go to the plan screen, PREMIUM goes to the user list, and any other plan
        // text does nothing. Other roles get the no-permission message, and offline users get a
        // toast.
        userOrPlanButton = (Button) rootView.findViewById(R.id.new_manual);
        userOrPlanButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isOnline()) {

                    if (logintype.equals("SuperAdmin")) {

                        if (chkPaid != null) {
                            if ((chkPaid.isEmpty())) {
                                Intent i = new Intent(getActivity(), App_Plan.class);
                                startActivity(i);
                            } else {
                                if (chkPaid.equals("PREMIUM")) {

                                    Intent i = new Intent(getActivity(), UserListNew.class);
                                    i.putExtra("storeid", store);
                                    i.putExtra("userid", userid);
                                    i.putExtra("fromquote", "0");
                                    startActivity(i);
                                } else if (chkPaid.equals("FREE")) {
                                    Intent i = new Intent(getActivity(), App_Plan.class);
                                    startActivity(i);
                                } else if (chkPaid.equals("CANCEL")) {
                                    Intent i = new Intent(getActivity(), App_Plan.class);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(getActivity(), App_Plan.class);
                            startActivity(i);
                        }
                    } else {

                        SuccessDialog.OfflineMessge(rootView, getActivity().getResources().getString(R.string.usernopermission));
                    }

                } else if (!isOnline()) {

                    Toast.makeText(getActivity(),
                            R.string.Internetmsj, Toast.LENGTH_SHORT)
                            .show();

                }

            }
        });


        helpButton = (Button) rootView.findViewById(R.id.new_help);
        helpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the small help menu built by CustomDialog.
                CustomDialog();

            }

        });

        // Opens ExpenseActivityNew with no extras and no gating.
        expenseSettingsButton = (Button) rootView.findViewById(R.id.new_settings);
        expenseSettingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent add = new Intent(getActivity(), ExpenseActivityNew.class);

                startActivity(add);


            }
        });


        return rootView;

    }


    /**
     * Reads every account value the handlers depend on from the default shared preferences; each
     * key that is missing comes back as null. Ends by calling UpdateBtn, so the plan button label
     * follows each reload.
     */
    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        store = prefs.getString("storeid", null);
        userid = prefs.getString("userid", null);
        logintype = prefs.getString("logintype", null);
        chkPaid = prefs.getString("GotoPaid", null);
        chkisActive = prefs.getString("isActive", null);
        expiredDate = prefs.getString("expiredDate", null);

        loadOnce = prefs.getString("loadonce", null);

        // The null check has to come before isEmpty, otherwise a missing key would throw; both
        // cases default to "true".
        if (loadOnce == null)
            loadOnce = "true";

        if (loadOnce.isEmpty())
            loadOnce = "true";

        UpdateBtn();
    }

    /**
     * Counts the device as online only when there is an active network that is both available and
     * connected; a null network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Builds the full-screen feedback form. It prefills name and email from the store settings,
     * fills the category and type spinners from string arrays, and on submit validates the fields
     * and starts SendFeedback with the values. Closing with the close icon, a back press or an
     * outside touch discards the input.
     */
    public void subcriDialogCall() {

        final Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        dialog.setContentView(R.layout.dialog_subscribe);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setTitle(getResources().getString(R.string.helpdesk));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Fills getDeviceNameModel now, so it is ready when the form is submitted.
        getDeviceModel();

        final EditText et_nameSubsc = (EditText) dialog
                .findViewById(R.id.editText_name);

        final EditText et_emailSubsc = (EditText) dialog
                .findViewById(R.id.editText_email);

        final EditText et_mobSubsc = (EditText) dialog
                .findViewById(R.id.editText_mob);

        final EditText et_descriptionSubsc = (EditText) dialog
                .findViewById(R.id.editText_description);

        final Spinner helpcat = (Spinner) dialog.findViewById(R.id.helpcategory);

        final Spinner helpType = (Spinner) dialog.findViewById(R.id.helptype);

        Button btn_Subscribe = (Button) dialog.findViewById(R.id.btn_subs_d);
        ImageView btn_close = (ImageView) dialog.findViewById(R.id.btn_close_d);

        // When the store's settings row exists, its Email and StoreName prefill the form;
        // otherwise emailid and companyname keep whatever values they had before.
        final Cursor retCur = dbh.getSettings(store);

        if (retCur.getCount() != 0) {


            emailid = retCur.getString(retCur.getColumnIndex("Email"));

            companyname = retCur
                    .getString(retCur.getColumnIndex("StoreName"));


        }

        et_nameSubsc.setText(companyname);
        et_emailSubsc.setText(emailid);

        String[] catArray = getResources().getStringArray(R.array.HELPCAT_Arrays);
        String[] typeArray = getResources().getStringArray(R.array.HELPTYPE_Arrays);
        // Arrays.asList wraps the resource arrays directly; the spinners only read them.
        stagelistpo = Arrays.asList(catArray);
        stagelistpo1 = Arrays.asList(typeArray);

        //fill data in spinner
        dataAdapterpo = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, stagelistpo);
        dataAdapterpo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        helpcat.setAdapter(dataAdapterpo);

        //fill data in spinner
        dataAdapterpo1 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, stagelistpo1);
        dataAdapterpo1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        helpType.setAdapter(dataAdapterpo1);

        dialog.show();

        // Submit requires a connection. Name, email and description each toggle their own error
        // label, so all problems show at once. The form is sent only when all three are filled and
        // the email passes isValid; phone is optional.
        btn_Subscribe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (isOnline()) {

                    if (et_nameSubsc.getText().toString().length() == 0) {
                        TextView t = (TextView) dialog
                                .findViewById(R.id.textView_name_err);
                        t.setVisibility(View.VISIBLE);
                    }

                    if (et_nameSubsc.getText().toString().length() > 0) {
                        TextView t = (TextView) dialog
                                .findViewById(R.id.textView_name_err);
                        t.setVisibility(View.INVISIBLE);
                    }
                    // An email that is empty or fails isValid shows the error; an empty email
                    // would fail isValid anyway, so the length check only short-circuits it.
                    if ((et_emailSubsc.getText().toString().length() == 0)
                            || !isValid(et_emailSubsc.getText().toString())) {
                        TextView t = (TextView) dialog
                                .findViewById(R.id.textView_Email_err);
                        t.setVisibility(View.VISIBLE);
                    }

                    if ((et_emailSubsc.getText().toString().length() > 0)
                            && isValid(et_emailSubsc.getText().toString())) {
                        TextView t = (TextView) dialog
                                .findViewById(R.id.textView_Email_err);
                        t.setVisibility(View.INVISIBLE);
                    }

                    if (et_descriptionSubsc.getText().toString().length() == 0) {
                        TextView t = (TextView) dialog
                                .findViewById(R.id.textView_des_err);
                        t.setVisibility(View.VISIBLE);
                    }

                    if (et_descriptionSubsc.getText().toString().length() > 0) {
                        TextView t = (TextView) dialog
                                .findViewById(R.id.textView_des_err);
                        t.setVisibility(View.INVISIBLE);
                    }

                    // Same rules as the error labels above, combined, so the request goes out only
                    // when no error label is visible.
                    if ((et_nameSubsc.getText().toString().length() > 0)
                            && (et_emailSubsc.getText().toString().length() > 0)
                            && (et_descriptionSubsc.getText().toString().length() > 0)
                            && isValid(et_emailSubsc.getText().toString())) {

                        dialog.show();


                        // Saving the message
                        fedname = String.valueOf(et_nameSubsc.getText());
                        fedemail = String.valueOf(et_emailSubsc.getText());
                        fedphone = String.valueOf(et_mobSubsc.getText());
                        fedcomment = String.valueOf(et_descriptionSubsc.getText());

                        // The argument order is fixed: doInBackground reads them as arg[0] to
                        // arg[6] in the order name, email, phone, category, urgent, comment,
                        // device.
                        SendFeedback user = new SendFeedback();
                        user.execute(fedname, fedemail, fedphone, fedcategory, fedurgent, fedcomment, getDeviceNameModel
                        );


                        // The form closes as soon as the task starts; SendFeedback shows its own
                        // progress dialog for the network call.
                        dialog.dismiss();

                    }


                } else if (!isOnline()) {

                    Toast.makeText(getActivity(),
                            R.string.Internetmsj, Toast.LENGTH_SHORT)
                            .show();

                }

            }
        });

        // The selected category and type are kept in fedcategory and fedurgent, and submit passes
        // their current values.
        helpcat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fedcategory = parent.getItemAtPosition(position).toString();
                System.out.print(fedcategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        helpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fedurgent = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    public static boolean isValid(String email) {
        String ePattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern p = Pattern.compile(ePattern,
                Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Runs the feedback POST off the UI thread. onPreExecute shows a progress dialog that cannot
     * be cancelled, doInBackground sends the form and reads the reply, and onPostExecute dismisses
     * the dialog and reports the result.
     */
    class SendFeedback extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.sendingmessage);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }


        @Override
        protected String doInBackground(String... arg) {
            // Create a new HttpClient and Post Header
            httpClient = new DefaultHttpClient();
            // The POST target is the URL returned by App_Url's getDateformat().
            HttpPost httppost = new HttpPost(appurl.getDateformat());

            try {
                // Add your data
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                // The form carries a fixed Action of SendFeedback and the current store id,
                // followed by the seven task arguments.
                pairs.add(new BasicNameValuePair("Action", "SendFeedback"));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("Name", arg[0]));
                pairs.add(new BasicNameValuePair("Email", arg[1]));
                pairs.add(new BasicNameValuePair("Phone", arg[2]));
                pairs.add(new BasicNameValuePair("Category", arg[3]));
                pairs.add(new BasicNameValuePair("Urgent", arg[4]));
                pairs.add(new BasicNameValuePair("Comment", arg[5]));
                pairs.add(new BasicNameValuePair("DeviceModel", arg[6]));


                // The pairs are sent as a URL-encoded form body in UTF-8, so non-ASCII names and
                // comments keep their characters.
                UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");

                Log.e("pairs are", "pairs" + pairs);

                System.out.println(pairs);

                httppost.setEntity(formEntity);

                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httppost);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();


                String line = "";

                // readLine drops line endings, so each line gets "\n" added back, and the stored
                // result ends with a newline.
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }

                reader.close();


                result = builder.toString();

                System.out.println(result);

                if (result.equals("success")) {


                } else {


                }


            } catch (UnsupportedEncodingException e) {
                // Each failure path dismisses the progress dialog and calls cancel(true); a
                // cancelled AsyncTask runs onCancelled instead of onPostExecute, so the success
                // toast is not shown.
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                SendMail.showErrorLogCat(e);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
                cancel(true);

            }
            // On success this is the reply text; after a caught failure it is the field's previous
            // value.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * Dismisses the progress dialog and shows the sent toast before looking at the reply, then
         * parses the reply as JSON and reads its success key. A reply that is not JSON, or has no
         * success key, only leads to logging and shutting down the HTTP client.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.e("onpost", "onpost" + result);
            System.out.println("main" + result);
            proDialog.dismiss();
            Toast.makeText(getActivity(), "Message Successfully Send", Toast.LENGTH_LONG).show();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strSuccess = jsonObject.getString("success");

            } catch (JSONException je) {
                proDialog.dismiss();
                je.printStackTrace();

                SendMail.showErrorLogCat(je);
                httpClient.getConnectionManager().shutdown();


            }
        }

    }


    public void CustomDialog() {


        // A small floating help menu with three options and a close control; each option dismisses
        // the menu after starting its action.
        dialogcustom = new Dialog(getActivity());
// The title will be invisible
        dialogcustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
// Inflating a custom layout view
        dialogcustom.setContentView(R.layout.floating_dialog);
        // The transparent window background lets the shape drawn by the floating_dialog layout
        // show without the default dialog frame.
        dialogcustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
//this is set your dialog to Bottom of the screen,Right side
        dialogcustom.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.RIGHT;
        dialogcustom.setCanceledOnTouchOutside(true);


        View x = dialogcustom.findViewById(R.id.cross);
        View doc = dialogcustom.findViewById(R.id.demo1);
        View clicksub = dialogcustom.findViewById(R.id.demo2);
        View updateApp = dialogcustom.findViewById(R.id.demo3);


        // Opens the user manual with the store and user ids. Unlike the toolbar icon, this path
        // does not check for a connection first.
        doc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), UserManual.class);
                i.putExtra("storeid", store);
                i.putExtra("userid", userid);
                startActivity(i);
                dialogcustom.dismiss();

            }
        });

        clicksub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Opens the feedback form and then closes this menu; the two dialogs are
                // independent.
                subcriDialogCall();
                dialogcustom.dismiss();

            }
        });

        updateApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                launchMarket();
                dialogcustom.dismiss();


            }
        });

        x.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogcustom.dismiss();

            }
        });

        dialogcustom.show();

    }

    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows a dialog with a radio group. The checked button's position picks the action: 0 opens
     * the step-by-step invoice flow, 1 opens the invoice list, and any other position does
     * nothing.
     */
    private void showRadioButtonDialog() {

        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle("Create New Invoice");
        dialog.setContentView(R.layout.checko);

        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.radio);
        Button dialogButton = (Button) dialog.findViewById(R.id.display);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View radioButton = group.findViewById(checkedId);
                // indexOfChild gives the position among all children of the group, so the switch
                // cases depend on the radio buttons being the first two children in the checko
                // layout.
                index = group.indexOfChild(radioButton);
                String Message = String.valueOf(index);
                Toast.makeText(getActivity(), Message, Toast.LENGTH_SHORT).show();

            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (index) {

                    case 0:

                        Intent add = new Intent(getActivity(), StepInvoiceCustomer.class);
                        add.putExtra("storeid", store);
                        add.putExtra("userid", userid);
                        add.putExtra("fromquote", "0");
                        startActivity(add);
                        break;

                    case 1:
                        Intent quote = new Intent(getActivity(), Invoice_ListNewDesign.class);
                        quote.putExtra("storeid", store);
                        quote.putExtra("userid", userid);
                        quote.putExtra("expense", "abc");
                        startActivity(quote);
                        break;

                }
            }
        });

        dialog.show();

    }

    /**
     * Builds a single underscore-joined description: manufacturer, model, OS release and SDK code
     * name, then Phone or Tablet, then the version code after VCPRO: and the version name after
     * VN:. The result goes into getDeviceNameModel for the feedback form.
     */
    public void getDeviceModel() {

        String deviceBasic = "";

        // The Build.VERSION_CODES field whose value equals SDK_INT supplies the release code name.
        deviceBasic = Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE + "_"
                + DashBoardNew.sdkCodeName();


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        String deviceRes = "";

        // Screen size in inches is pixels divided by dots per inch on each axis. For example, 1080
        // px at 400 xdpi gives 2.7 and 1920 px at 400 ydpi gives 4.8, so the diagonal is sqrt(7.29
        // + 23.04), about 5.5, which is below 6.5 and is labelled Phone.
        float yInches = metrics.heightPixels / metrics.ydpi;

        float xInches = metrics.widthPixels / metrics.xdpi;

        double diagonalInches = Math.sqrt(xInches * xInches + yInches
                * yInches);

        // Any diagonal of 6.5 inches or more is labelled Tablet.
        if (diagonalInches >= 6.5) {

            // 6.5inch device or bigger

            deviceRes = "Tablet";

        } else {

            // smaller device

            deviceRes = "Phone";

        }

        // If the package lookup fails, version stays 0 and name stays empty, so the string ends in
        // VCPRO:0_VN:.
        int version = 0;

        PackageManager manager = getActivity().getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String packageName = info.packageName;
            version = info.versionCode;
            name = info.versionName;


        } catch (PackageManager.NameNotFoundException e) {

        }

        getDeviceNameModel = deviceBasic + "_" + deviceRes +"_VCPRO:"+ version + "_VN:" + name;

    }


    /**
     * Turns the view from 0 to 45 degrees about its centre over 600 ms and holds the end angle,
     * because fillAfter is set. The pivot uses the current size, so a view that has not been laid
     * out yet pivots about its top-left corner. clearAnimation stops any running rotation first.
     */
    public static void rotateAnimation(View v) {
        Animation animation = new RotateAnimation(0.0f, 45.0f,
                v.getWidth() / 2, v.getHeight() / 2);
        animation.setDuration(600);
        animation.setFillAfter(true);
        v.clearAnimation();
        v.startAnimation(animation);
    }

    /**
     * The reverse of rotateAnimation: 45 back to 0 degrees with the same pivot, duration and held
     * end state.
     */
    public static void backrotateAnimation(View v) {
        Animation animation = new RotateAnimation(45.0f, 0.0f,
                v.getWidth() / 2, v.getHeight() / 2);
        animation.setDuration(600);
        animation.setFillAfter(true);
        v.clearAnimation();
        v.startAnimation(animation);
    }

    /**
     * Animates myFab to an absolute 135 degrees over 300 ms with a strong overshoot; because the
     * target is absolute, calling it again while already at 135 does not turn it further.
     * withLayer uses a hardware layer while the animation runs.
     */
    public void rotateFabForward() {
        ViewCompat.animate(myFab)
                .rotation(135.0F)
                .withLayer()
                .setDuration(300L)
                .setInterpolator(new OvershootInterpolator(10.0F))
                .start();
    }

    /**
     * Returns myFab to 0 degrees with the same timing and overshoot as rotateFabForward.
     */
    public void rotateFabBackward() {
        ViewCompat.animate(myFab)
                .rotation(0.0F)
                .withLayer()
                .setDuration(300L)
                .setInterpolator(new OvershootInterpolator(10.0F))
                .start();
    }

    /**
     * Works out the first and last day of the current month and stores the month's invoice count
     * in totInv. From day 1, adding one month lands on day 1 of the next month, and stepping back
     * one day gives the last day, for example day 30 of a 30-day month. That avoids working out
     * month lengths or leap years.
     */
    public void getCurdata() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.MONTH, month);
        // Setting the day to 1 before adding a month keeps Calendar from clamping an end-of-month
        // day, such as the 31st, into a shorter next month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = cal.getTime();
        // first day of next month, minus one day: last day of this month
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = cal.getTime();
        // Only the date part is formatted, so the time of day carried in the calendar does not
        // affect the range passed to the query.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        monthStartDate = dateFormat.format(startDate);
        monthEndDate = dateFormat.format(endDate);


        Cursor inCursor = dbh.getInvCount(monthStartDate, monthEndDate);

        // totInv is parsed from the Totinv column as text. If the query returns no rows, totInv
        // keeps its previous value, and a non-numeric value makes parseInt throw.
        if (inCursor.getCount() != 0) {
            for (int i = 0; i < inCursor.getCount(); i++) {

                int cur_index = inCursor.getColumnIndex("Totinv");

                totInv = Integer.parseInt(inCursor.getString(cur_index));


            }


        }

    }

    /**
     * Shows the upgrade prompt used when the FREE monthly limit is reached. Upgrade opens the plan
     * screen, and Close, a back press or an outside touch just dismisses it.
     */
    public void StorerLimitOffline() {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface pDialog, int pWhich) {
                    // One listener serves both buttons and tells them apart by the which code
                    // passed to onClick.
                    switch (pWhich) {
                        case DialogInterface.BUTTON_NEUTRAL:
                            pDialog.dismiss();
                            break;

                        case DialogInterface.BUTTON_POSITIVE:

                            try {
                                pDialog.dismiss();

                                Intent buyintent = new Intent(getActivity(), App_Plan.class);
                                startActivity(buyintent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                    }
                }

            };
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(getResources().getString(R.string.UpgradeAccount));
            builder.setCancelable(true);
            builder.setMessage(getResources().getString(R.string.limitmessage))
                    .setPositiveButton(getResources().getString(R.string.Upgrade), dialogClickListener)
                    .setNeutralButton(getResources().getString(R.string.close), dialogClickListener).show();

        } catch (Exception e) {
            e.printStackTrace();


        }


    }


    /**
     * Refreshes account state on every return to the screen. Online, callDashAPI runs
     * asynchronously and reloads preferences only when its reply arrives; offline, preferences are
     * reloaded here. The inactive check and the invoice recount run straight after, so on the
     * online path they use the values loaded before the reply.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (isOnline()) {

            callDashAPI();

        } else {

            loadPreferences();
        }

        try {

            // Only the exact text false triggers the inactive dialog; a null value throws inside
            // the try and is ignored.
            if (chkisActive.equals("false")) {
                checkInternetConnection.InactiveDialog();
            }

        } catch (Exception e) {

        }


        // Recounting here keeps the FREE cap current after the user creates invoices in other
        // screens and comes back.
        getCurdata();


    }

    /**
     * The first call, with loadOnce "true", only writes "false" to preferences; the in-memory
     * field stays "true" until loadPreferences reloads it. Later calls, once the field reads
     * "false", start BackgroundSyncService.
     */
    public void callSync() {
        if (loadOnce.equals("false")) {
            getActivity().startService(new Intent(getActivity(), BackgroundSyncService.class));

        } else if (loadOnce.equals("true")) {
            checkInternetConnection.savePreferences("loadonce", "false");

        }
    }


    /**
     * Sets the plan button label. Roles other than SuperAdmin always see the user label.
     * SuperAdmin sees the user label for PREMIUM and the upgrade label for a null, empty, FREE or
     * CANCEL plan, while any other plan text leaves the label unchanged. A null login type is also
     * stored back as SuperAdmin, and any exception is swallowed.
     */
    public void UpdateBtn() {

        try {

            if (logintype == null)
                logintype = "SuperAdmin";
            if (logintype.equals("SuperAdmin")) {
                // stuff that updates ui
                if (chkPaid != null) {

                    if ((chkPaid.isEmpty())) {

                        userOrPlanButton.setText(getResources().getString(R.string.UpgradeAccount));

                    } else {
                        if (chkPaid.equals("PREMIUM")) {

                            userOrPlanButton.setText(getString(R.string.user));
                        } else if (chkPaid.equals("FREE")) {

                            userOrPlanButton.setText(getResources().getString(R.string.UpgradeAccount));
                        } else if (chkPaid.equals("CANCEL")) {

                            userOrPlanButton.setText(getResources().getString(R.string.UpgradeAccount));
                        }
                    }
                } else {

                    userOrPlanButton.setText(getResources().getString(R.string.UpgradeAccount));
                }

            } else {

                userOrPlanButton.setText(getString(R.string.user));

            }
        }catch (Exception e){

        }
    }


    /**
     * Requests the account details for the current store and user. For a status of 200, each item
     * in the returned list is written to preferences under the keys loadPreferences reads, and
     * then loadPreferences reloads the fields and the button label. Any other status only prints a
     * line, and transport errors are ignored, so the last stored state stays in use.
     */
    private void callDashAPI() {

        Call<DashBoardSync> issuegetdetail = ApiFactory.createService(getActivity(), ApiRequest.class).usergetdetail(
                store, userid);

        issuegetdetail.enqueue(new ErrorCallback.MyCallback<DashBoardSync>(getActivity(), true) {
            @Override

            public void success(final Response<DashBoardSync> response) {

                // Once the fragment is detached, getActivity() returns null and the reply is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                // UpdateBtn, reached through loadPreferences, changes a view, so the whole update
                // is posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String status;

                        // A null body makes this throw outside the try, so the runnable ends
                        // without changing any state.
                        status = response.body().getStatus();
                        try {

                            if (status.equals("200")) {


                                // Every item is saved under the same keys, so when the list has
                                // more than one entry the last one's values win.
                                for (int i = 0; i < response.body().getList().size(); i++) {

                                    String storeId = response.body().getList().get(i).getStoreID();
                                    String planName = response.body().getList().get(i).getPlanName();
                                    // This local expiredDate hides the field of the same name; the
                                    // field changes only through the save and loadPreferences
                                    // calls below.
                                    String expiredDate = response.body().getList().get(i).getExpiredDate();
                                    String activeUser = response.body().getList().get(i).getActiveUser();
                                    String isActive = response.body().getList().get(i).getIsActive();
                                    String AccountRate = response.body().getList().get(i).getCommission();
                                    String isdeleted = response.body().getList().get(i).getIsdeleted();
                                    String subscriptionStatus = response.body().getList().get(i).getSubscriptionStatus();


                                    // The plan name is saved as GotoPaid, the key loadPreferences
                                    // reads into chkPaid; isDeleted, subscriptionStatus and
                                    // activeUser are saved but not read by this fragment.
                                    checkInternetConnection.savePreferences("GotoPaid", planName);
                                    checkInternetConnection.savePreferences("isActive", isActive);
                                    checkInternetConnection.savePreferences("isDeleted", isdeleted);
                                    checkInternetConnection.savePreferences("subscriptionStatus", subscriptionStatus);
                                    checkInternetConnection.savePreferences("expiredDate", expiredDate);
                                    checkInternetConnection.savePreferences("activeUser", activeUser);
                                    // Reloading after each item keeps the fields and the button
                                    // label in step with what was just saved.
                                    loadPreferences();

                                }


                            } else {

                                System.out.println("no");

                            }


                        } catch (Exception e) {

                        }
                    }
                });

            }

            // Failures are ignored here, so the fields keep the values from the last
            // loadPreferences call.
            @Override
            public void error(String errorMessage) {

            }
        });

    }


}

/*
 * Shows the locally stored tax masters as a step of a stepper and lets the user add a tax through
 * a full-screen dialog. The dialog collects a name, a standard rate, up to 20 extra rate fields
 * and an inclusive switch. On save, the rates are packed into a JSON string and sent with
 * Retrofit's taxAdd, using the store id read from default SharedPreferences. A "200" status writes
 * the returned tax id and rates to the local database through DataBaseHandler and reloads the
 * list. The save handler shares the fields taxName, arrayRate and taxRateXml with ratexml and
 * callcustSuccess, so it must fill them before calling those two methods.
 */
package com.teltelin.stepper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.TaxMasterApdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.TaxMasterModel;
import com.teltelin.model.TaxResponse;
import com.teltelin.npro.CustomDigitsKeyListener;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.util.ProgressLoading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TaxStepper extends AbstractStep implements View.OnClickListener {

    /**
     * Saved and restored under CLICK; nextIf reads it, so its value alone decides whether the step
     * allows moving forward.
     */
    private int i = 1;

    private static final String CLICK = "click";
    Context context;
    private Button button;
    String defDate;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    LinearLayout linearTax;
    EditText edttaxname;
    String taxName;
    EditText taxRate;
    /**
     * Holds the JSON text built by ratexml; it is sent as the last argument of taxAdd.
     */
    String taxRateXml = "";
    String getTaxrate;
    /**
     * Raw rate strings collected on each save, standard rate first, then the non-empty extra
     * fields.
     */
    List arrayRate;
    public ListView listView;
    ProgressLoading progressLoading;
    /**
     * Mirrors the dialog's inclusive switch; it is turned into the string "true" or "false" when
     * the request is built.
     */
    boolean checkIstax;
    String credate;
    LinearLayoutManager linearLayoutManager;
    ArrayList<TaxMasterModel> listModel;
    TaxMasterApdapter adapterpro;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The extra rate EditTexts created by the add-field button; they are read on save and
     * recreated each time the dialog opens.
     */
    List<EditText> allEds;
    List<TextView> allTxV;
    DataBaseHandler dataBaseHandler;
    /**
     * Read from default preferences in loadPreferences; store is null when the "storeid" key is
     * absent, and it is passed to both the API and the database.
     */
    String userid, store;
    Switch swtTaxInc;

    private LinearLayout parentLinearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tax_stepper, viewGroup, false);
        linearTax = (LinearLayout) view.findViewById(R.id.linearaddtax);
        context = getActivity();
        // The handler returned by open() replaces the instance; both the save path and getTaxlist
        // use it, so it must be opened here before onResume runs.
        dataBaseHandler = new DataBaseHandler(getActivity());
        dataBaseHandler = dataBaseHandler.open();
        loadPreferences();
        recyclerView = (RecyclerView) view.findViewById(R.id.Recyclertax);
        // Locale.US keeps the digits of the MM/dd/yyyy text in ASCII whatever the device locale
        // is; credate is stored on every inserted tax and rate row.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        defDate = sdf.format(new Date());
        credate = sdf.format(new Date());
        // When a saved state exists, i is restored from it, falling back to 0 if the CLICK key is
        // missing.
        if (savedInstanceState != null)
            i = savedInstanceState.getInt(CLICK, 0);

        linearTax.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // On first creation listModel has not been assigned yet; onResume then calls getTaxlist,
        // which builds a fresh list and a fresh adapter.
        adapterpro = new TaxMasterApdapter(getActivity(), listModel);

        recyclerView.setAdapter(adapterpro);
        // getTaxlist switches this container's refresh spinner on and off, so it must be found
        // here before onResume can call getTaxlist.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        adapterpro.setOnItemClickListener(new TaxMasterApdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each tap on the add area builds a new dialog, with new field lists and a counter that
        // starts again at 1.
        if (v.getId() == R.id.linearaddtax) {
            // A one-element array lets the anonymous listeners change the counter; it holds the
            // number the next extra rate field will get.
            final int cou[] = {1};
            final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
            dialog.setContentView(R.layout.stepper_dialog_tax_add);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout saving = (LinearLayout) dialog.findViewById(R.id.saveimg);
            edttaxname = (EditText) dialog.findViewById(R.id.taxname);
            swtTaxInc = (Switch) dialog.findViewById(R.id.switchtax);
            // The lists are reset for each dialog, so fields from a dialog that was closed earlier
            // are never read on save.
            allEds = new ArrayList<EditText>();
            allTxV = new ArrayList<TextView>();
            taxRate = (EditText) dialog.findViewById(R.id.standrante);
            parentLinearLayout = (LinearLayout) dialog.findViewById(R.id.parent_linear_layout);
            swtTaxInc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkIstax = true;
                    } else {
                        checkIstax = false;
                    }

                }
            });

            ImageView close = (ImageView) dialog.findViewById(R.id.close);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            LinearLayout clickRateField = (LinearLayout) dialog.findViewById(R.id.add_field_button);
            clickRateField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // at most 20 additional rate fields
                    if (cou[0] <= 20) {
                        TextView textView = new TextView(context);
                        final EditText editText = new EditText(context);
                        allEds.add(editText);
                        allTxV.add(textView);
                        // The label is the TaxRate string followed by the counter; the third extra
                        // field, for example, gets a hint ending in 3.
                        textView.setHint(getResources().getString(R.string.TaxRate) + cou[0]);
                        textView.setHintTextColor(Color.parseColor("#3B90D1"));
                        textView.setPadding(10, 5, 10, 5);
                        editText.setPadding(10, 20, 10, 20);
                        // The field's view id is the same as its counter value, 1 through 20.
                        editText.setId(cou[0]);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setKeyListener(new CustomDigitsKeyListener(true, true));
                        textView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                        // Inserting at childCount - 1 places the new label just before the
                        // parent's last child, so that child stays at the bottom; the EditText
                        // below is placed the same way, right after its label.
                        parentLinearLayout.addView(textView, parentLinearLayout.getChildCount() - 1);
                        editText.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                        parentLinearLayout.addView(editText, parentLinearLayout.getChildCount() - 1);

                        cou[0]++;
                    }
                }

                public void onDelete(View v) {
                    parentLinearLayout.removeView((View) v.getParent());
                    cou[0]--;
                }
            });

            saving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrayRate = new ArrayList();
                    taxName = edttaxname.getText().toString().trim();
                    getTaxrate = taxRate.getText().toString().trim();
                    // When either trimmed value is empty, no request is sent and the error text is
                    // set on each field whose raw text has length zero.
                    if (taxName.isEmpty() || getTaxrate.isEmpty()) {
                        if (taxRate.getText().length() == 0) {
                            taxRate.setError("please enter tax rate");
                        }
                        if (edttaxname.getText().length() == 0) {
                            edttaxname.setError("please enter tax name");
                        }
                    } else {
                        // Only a standard rate greater than zero leads to a save; for example "0"
                        // or "-1" makes the tap do nothing.
                        if (Float.parseFloat(getTaxrate) > 0) {

                            if (!getTaxrate.isEmpty()) {
                                arrayRate.add(getTaxrate);
                            }
                            // Extra fields are added in the order they were created, and blank
                            // ones are skipped; standard "5" with extras "" and "2.5" gives
                            // arrayRate ["5", "2.5"].
                            for (int a = 0; a < allEds.size(); a++) {
                                String editt = allEds.get(a).getText().toString();
                                if (!editt.isEmpty()) {
                                    arrayRate.add(editt.toString());
                                }
                            }
                            // ratexml must run before callcustSuccess, because the request reads
                            // taxRateXml, which ratexml sets.
                            ratexml();

                            String typeis;
                            // The API takes the inclusive flag as text, so the boolean becomes
                            // "true" or "false".
                            if (checkIstax) {
                                typeis = "true";
                            } else {
                                typeis = "false";
                            }

                            callcustSuccess(typeis);
                        }
                    }
                }

                // Turns arrayRate into
                // {"TaxRates":[{"TaxRateId":"0","TaxRate":"5"},{"TaxRateId":"0","TaxRate":"2.5"}]}
                // for the example above; every entry gets TaxRateId "0".
                public void ratexml() {
                    String xmlString = "";
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < arrayRate.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("TaxRateId", "0");
                            jsonObject.put("TaxRate", arrayRate.get(i).toString());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    JSONObject finalObject = new JSONObject();
                    try {
                        Log.e("jsonArray for products", "Products" + jsonArray);
                        finalObject.put("TaxRates", jsonArray);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty arrayRate still gives {"TaxRates":[]}, which is stored for the
                    // request.
                    xmlString = finalObject.toString();
                    taxRateXml = xmlString;
                    System.out.println("product");

                }

                // Shows a progress dialog, then sends the store, a fixed "0", the name, the
                // inclusive flag and the JSON rates; every branch of the callback below dismisses
                // the progress dialog.
                private void callcustSuccess(final String istaxInc) {
                    progressLoading = new ProgressLoading();
                    progressLoading.shownew(getActivity(), "Saving Tax..");
                    ApiRequest apiRequest = ApiFactory.createService(getActivity(), ApiRequest.class);
                    Call<TaxResponse> call = apiRequest.taxAdd(store, "0", taxName, istaxInc, taxRateXml);
                    call.enqueue(new ErrorCallback.MyCallback<TaxResponse>(getActivity(), true) {
                        @Override
                        public void success(final Response<TaxResponse> response) {
                            // The response can arrive after the fragment has left its activity; in
                            // that case it returns without touching the views or the database.
                            final Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            // The dialog, the toast and the list are changed on the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        final String get_result = response.body().getStatus();

                                        if (get_result != null) {

                                            // Only the status string "200" counts as success; any
                                            // other non-null status keeps the dialog open so the
                                            // user can retry.
                                            if (get_result.equals("200")) {

                                                String newTaxId = response.body().getTaxId();

                                                // insert the tax master and read back its local TaxId
                                                Cursor cursor = dataBaseHandler.insertIntoTaxMaster(taxName, credate, "true", "false", store, newTaxId, istaxInc);
                                                // The local TaxId of the new master row links each
                                                // rate row inserted below to that master.
                                                String TaxMasterTaxId = cursor.getString(cursor.getColumnIndex("TaxId"));

                                                if (response.body().getTaxRates() != null) {
                                                    // The rates come from the server response, not from
                                                    // arrayRate, so each one stores the server's
                                                    // TaxRateId as its last value.
                                                    for (int k = 0; k < response.body().getTaxRates().size(); k++) {

                                                        String onlineTaxRateId = response.body().getTaxRates().get(k).getTaxRateId();
                                                        String taxRate = response.body().getTaxRates().get(k).getTaxRate();

                                                        // Rate rows are written only when the insert
                                                        // returned a cursor with rows.
                                                        if (cursor.getCount() != 0) {
                                                            dataBaseHandler.insertIntoTaxRate(TaxMasterTaxId, taxRate, credate, "true", "false", onlineTaxRateId);
                                                        }
                                                    }
                                                }

                                                // The dialog and the spinner are closed before the
                                                // reload, so the new tax appears in the refreshed
                                                // list.
                                                dialog.dismiss();
                                                progressLoading.dismiss();
                                                getTaxlist();

                                            } else {
                                                progressLoading.dismiss();
                                                Toast.makeText(getActivity(), " Saving Error", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // A null status closes the dialog as well as the
                                            // spinner and shows a toast.
                                            dialog.dismiss();
                                            progressLoading.dismiss();
                                            Toast.makeText(getActivity(), "Saving Error", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        dialog.dismiss();
                                        progressLoading.dismiss();

                                    }

                                }
                            });
                        }

                        @Override
                        public void error(String error) {
                            // On a failed call both dialogs are closed; the fragment itself shows
                            // no message.
                            dialog.dismiss();
                            progressLoading.dismiss();
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the database each time the step resumes.
        getTaxlist();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CLICK, i);
    }

    @Override
    public String name() {
        // Builds the title from the "position" argument; a position of 2 gives "Tab 2", and a
        // missing one gives "Tab 0".
        return "Tab " + getArguments().getInt("position", 0);
    }

    @Override
    public boolean isOptional() {
        // The step can be skipped; optional() supplies the text shown for that.
        return true;
    }

    @Override
    public String optional() {
        return "You can skip";
    }

    @Override
    public void onNext() {
        System.out.println("onNext");
    }

    @Override
    public void onPrevious() {
        System.out.println("onPrevious");
    }

    @Override
    public String error() {
        // Returns HTML markup that is shown when the step's condition fails.
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }

    @Override
    public void onStepVisible() {
    }

    @Override
    public boolean nextIf() {
        // True only when i is above 1; i starts at 1 and a restored state without the key gives 0,
        // so either of those values blocks moving forward.
        return i > 1;
    }

    // fetch pre save data
    private void loadPreferences() {
        // Reads "storeid" and "userid" from the default preferences; each is null when its key is
        // absent.
        SharedPreferences shrd = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        store = shrd.getString("storeid", null);
        userid = shrd.getString("userid", null);

    }


    /**
     * Rebuilds listModel from the database cursor and installs a new layout manager and adapter;
     * an empty cursor installs an adapter over an empty list.
     */
    public void getTaxlist() {
        // The spinner is switched on here and off again at the end of both branches.
        swipeRefreshLayout.setRefreshing(true);
        listModel = new ArrayList<>();
        Cursor cursor = dataBaseHandler.getLastTaxMasterIDNew();
        if (cursor.getCount() != 0) {
            // Reads one row for each count of the cursor and calls moveToNext after each row, so
            // the cursor's starting position decides which rows are read.
            for (int i = 0; i < cursor.getCount(); i++) {
                String TaxID = cursor.getString(cursor.getColumnIndex("TaxId"));
                String TaxName = cursor.getString(cursor.getColumnIndex("TaxName"));
                String CreateDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                String IsActive = cursor.getString(cursor.getColumnIndex("IsActive"));
                String IsDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
                String TaxMasterSyncId = cursor.getString(cursor.getColumnIndex("TaxMasterSyncId"));
                // The seventh and ninth arguments of the model are empty strings, because the
                // cursor supplies no values for them.
                TaxMasterModel listmodel = new TaxMasterModel(TaxID, TaxName, CreateDate, IsActive, IsDelete, StoreId, "", TaxMasterSyncId, "");
                listModel.add(listmodel);
                cursor.moveToNext();
            }
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);

            adapterpro = new TaxMasterApdapter(getActivity(), listModel);

            recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);

            adapterpro = new TaxMasterApdapter(getActivity(), listModel);

            recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}

package com.teltelin.npro;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.TaxMasterActivityAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.TaxMasterModel;
import com.teltelin.model.TaxResponse;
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

/**
 * The per-item taxes (tax master): each tax with its name, whether it is included in the price and
 * its rates. "Add tax" opens the tax dialog empty; a tap on a tax opens it filled, and a rate field
 * left empty there takes that rate away. Save sends the tax to the server (TaxAdd, TaxID "0" for a
 * new tax, else the tax's server id) and keeps the ids that the server answers.
 */
public class TaxMasterNew extends AppCompatActivity implements View.OnClickListener {

    Context context = this;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<TaxMasterModel> listModel;
    TaxMasterActivityAdapter adapterpro;
    DataBaseHandler dataBaseHandler;
    ProgressLoading progressLoading;
    String store, credate;
    String taxName, getTaxrate, taxRateXml = "";
    boolean checkIstax;
    List<String> arrayRate, arrayRateId;
    // the extra rate fields of the dialog and the server ids of their rates ("0" for a new one)
    List<EditText> allEds;
    List<String> allEdIds;
    EditText edttaxname, taxRate;
    Switch swtTaxInc;
    LinearLayout parentLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tax_stepper);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        loadPreferences();
        credate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

        findViewById(R.id.linearaddtax).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.Recyclertax);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onResume() {
        super.onResume();
        getTaxlist();
    }

    private void loadPreferences() {
        SharedPreferences shrd = PreferenceManager.getDefaultSharedPreferences(this);
        store = shrd.getString("storeid", null);
    }

    /**
     * Rebuilds the list from the local tax master: each tax that is not deleted, its rates joined
     * with "/" as the adapter shows them.
     */
    public void getTaxlist() {
        listModel = new ArrayList<>();
        Cursor cursor = dataBaseHandler.getLastTaxMasterIDNew();
        for (int i = 0; i < cursor.getCount(); i++) {
            String TaxID = cursor.getString(cursor.getColumnIndex("TaxId"));
            StringBuilder rates = new StringBuilder();
            Cursor rateCursor = dataBaseHandler.getTaxRatesbyId(TaxID);
            for (int k = 0; k < rateCursor.getCount(); k++) {
                rates.append(k == 0 ? "" : "/").append(rateCursor.getString(rateCursor.getColumnIndex("TaxRate")));
                rateCursor.moveToNext();
            }
            listModel.add(new TaxMasterModel(TaxID, cursor.getString(cursor.getColumnIndex("TaxName")),
                    cursor.getString(cursor.getColumnIndex("CreateDate")), cursor.getString(cursor.getColumnIndex("IsActive")),
                    cursor.getString(cursor.getColumnIndex("IsDelete")), cursor.getString(cursor.getColumnIndex("StoreId")),
                    cursor.getString(cursor.getColumnIndex("IsTaxInclusive")),
                    cursor.getString(cursor.getColumnIndex("TaxMasterSyncId")), rates.toString()));
            cursor.moveToNext();
        }
        adapterpro = new TaxMasterActivityAdapter(this, listModel);
        adapterpro.setOnItemClickListener(new TaxMasterActivityAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                taxDialog(listModel.get(position));
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });
        recyclerView.setAdapter(adapterpro);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearaddtax) {
            taxDialog(null);
        }
    }

    /** Opens the tax dialog: empty for a new tax, or filled with the tax that was tapped. */
    public void taxDialog(final TaxMasterModel tax) {
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.stepper_dialog_tax_add);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout saving = (LinearLayout) dialog.findViewById(R.id.saveimg);
        edttaxname = (EditText) dialog.findViewById(R.id.taxname);
        swtTaxInc = (Switch) dialog.findViewById(R.id.switchtax);
        taxRate = (EditText) dialog.findViewById(R.id.standrante);
        parentLinearLayout = (LinearLayout) dialog.findViewById(R.id.parent_linear_layout);
        allEds = new ArrayList<EditText>();
        allEdIds = new ArrayList<String>();
        checkIstax = false;
        swtTaxInc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkIstax = isChecked;
            }
        });

        // the rates of the tax as kept here: server id, rate, create date
        final List<String[]> oldRates = new ArrayList<>();
        final String[] standardRateId = {"0"};
        if (tax != null) {
            edttaxname.setText(tax.getTaxName());
            swtTaxInc.setChecked("true".equals(tax.getIsTaxInclusive()));
            Cursor rateCursor = dataBaseHandler.getTaxRatesbyId(tax.getTaxId());
            for (int k = 0; k < rateCursor.getCount(); k++) {
                String[] rate = {rateCursor.getString(rateCursor.getColumnIndex("TaxRateSyncId")),
                        rateCursor.getString(rateCursor.getColumnIndex("TaxRate")),
                        rateCursor.getString(rateCursor.getColumnIndex("CreateDate"))};
                oldRates.add(rate);
                if (k == 0) {
                    taxRate.setText(rate[1]);
                    standardRateId[0] = rate[0];
                } else {
                    addRateField(rate[1], rate[0]);
                }
                rateCursor.moveToNext();
            }
        }

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.add_field_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // at most 20 additional rate fields
                if (allEds.size() < 20) {
                    addRateField("", "0");
                }
            }
        });

        saving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrayRate = new ArrayList<>();
                arrayRateId = new ArrayList<>();
                taxName = edttaxname.getText().toString().trim();
                getTaxrate = taxRate.getText().toString().trim();
                if (taxName.isEmpty() || getTaxrate.isEmpty()) {
                    if (taxRate.getText().length() == 0) {
                        taxRate.setError("please enter tax rate");
                    }
                    if (edttaxname.getText().length() == 0) {
                        edttaxname.setError("please enter tax name");
                    }
                } else if (Float.parseFloat(getTaxrate) > 0) {
                    arrayRate.add(getTaxrate);
                    arrayRateId.add(standardRateId[0]);
                    // an emptied field takes its rate away
                    for (int a = 0; a < allEds.size(); a++) {
                        String editt = allEds.get(a).getText().toString().trim();
                        if (!editt.isEmpty()) {
                            arrayRate.add(editt);
                            arrayRateId.add(allEdIds.get(a));
                        }
                    }
                    ratexml();
                    callcustSuccess(checkIstax ? "true" : "false", tax, oldRates, dialog);
                }
            }
        });
        dialog.show();
    }

    /** Adds a rate field to the dialog, under its label "Tax rate N". */
    void addRateField(String rate, String rateId) {
        TextView textView = new TextView(context);
        EditText editText = new EditText(context);
        allEds.add(editText);
        allEdIds.add(rateId);
        textView.setHint(getResources().getString(R.string.TaxRate) + allEds.size());
        textView.setHintTextColor(Color.parseColor("#3B90D1"));
        textView.setPadding(10, 5, 10, 5);
        editText.setPadding(10, 20, 10, 20);
        editText.setId(allEds.size());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setKeyListener(new CustomDigitsKeyListener(true, true));
        editText.setText(rate);
        parentLinearLayout.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parentLinearLayout.addView(editText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // The rates sent: {"TaxRates":[{"TaxRateId":"7","TaxRate":"5"},{"TaxRateId":"0","TaxRate":"2.5"}]},
    // a kept rate with its server id, a new one with "0".
    public void ratexml() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < arrayRate.size(); i++) {
                jsonArray.put(new JSONObject().put("TaxRateId", arrayRateId.get(i)).put("TaxRate", arrayRate.get(i)));
            }
            taxRateXml = new JSONObject().put("TaxRates", jsonArray).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callcustSuccess(final String istaxInc, final TaxMasterModel tax, final List<String[]> oldRates, final Dialog dialog) {
        progressLoading = new ProgressLoading();
        progressLoading.shownew(this, "Saving Tax..");
        ApiRequest apiRequest = ApiFactory.createService(this, ApiRequest.class);
        String taxId = tax == null ? "0" : tax.getTaxMasterSyncId();
        Call<TaxResponse> call = apiRequest.taxAdd(store, taxId, taxName, istaxInc, taxRateXml);
        call.enqueue(new ErrorCallback.MyCallback<TaxResponse>(this, true) {
            @Override
            public void success(Response<TaxResponse> response) {
                progressLoading.dismiss();
                if (response.body() == null || !"200".equals(response.body().getStatus())) {
                    Toast.makeText(context, "Saving Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String TaxMasterTaxId;
                if (tax == null) {
                    Cursor cursor = dataBaseHandler.insertIntoTaxMaster(taxName, credate, "true", "false", store,
                            response.body().getTaxId(), istaxInc);
                    TaxMasterTaxId = cursor.getString(cursor.getColumnIndex("TaxId"));
                } else {
                    dataBaseHandler.UpdateTxMast(taxName, store, tax.getTaxMasterSyncId(), istaxInc);
                    TaxMasterTaxId = tax.getTaxId();
                }
                List<String> keptIds = new ArrayList<>();
                if (response.body().getTaxRates() != null) {
                    for (TaxResponse.ObjectListArray rate : response.body().getTaxRates()) {
                        keptIds.add(rate.getTaxRateId());
                        if (dataBaseHandler.getTaxRateSyncid(rate.getTaxRateId()).getCount() != 0) {
                            dataBaseHandler.UpdateTaxRateEdit(TaxMasterTaxId, rate.getTaxRate(), rate.getTaxRateId());
                        } else {
                            dataBaseHandler.insertIntoTaxRate(TaxMasterTaxId, rate.getTaxRate(), credate, "true", "false", rate.getTaxRateId());
                        }
                    }
                }
                // the rates that the server no longer has are deleted here too
                for (String[] old : oldRates) {
                    if (!keptIds.contains(old[0])) {
                        dataBaseHandler.UpdateTaxRate(TaxMasterTaxId, old[1], old[2], "true", "true", old[0]);
                    }
                }
                dialog.dismiss();
                getTaxlist();
            }

            @Override
            public void error(String error) {
                progressLoading.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

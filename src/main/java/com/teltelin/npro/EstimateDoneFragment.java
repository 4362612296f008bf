package com.teltelin.npro;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltelin.adapter.EstimateDoneAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.EstimateDoneModel;
import com.teltelin.npro.presenter.InvoiceDetailGo;

import java.util.ArrayList;

/**
 * The done tab of EstimateListActivity: the company's completed estimates, newest first, as the
 * pending tab lists the open ones; a tap opens the estimate.
 */
public class EstimateDoneFragment extends Fragment {

    DataBaseHandler dataBaseHandler;
    EstimateDoneAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_hide;
    String userID, format, thoushand, place, getcompid;
    ArrayList<EstimateDoneModel> listModel = new ArrayList<EstimateDoneModel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_unpaid_fragment, container, false);
        tv_hide = (TextView) view.findViewById(R.id.tv_hide);
        recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                donelist();
            }
        });
        dataBaseHandler = new DataBaseHandler(getActivity()).open();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userID = sharedPreferences.getString("userid", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        getcompid = sharedPreferences.getString("companyid", "");
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
        final InvoiceDetailGo invoiceDetailGo = new InvoiceDetailGo(getActivity());
        adapter = new EstimateDoneAdapter(getActivity(), listModel);
        adapter.setOnItemClickListener(new EstimateDoneAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                invoiceDetailGo.saveInvoice(EstimateDoneAdapter.categoryList.get(position).getQuoteID(), position, getActivity());
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        donelist();
    }

    /**
     * Rebuilds the list from the database (completed estimates: iscompleted "1") and writes the
     * count into the activity's done total.
     */
    public void donelist() {
        listModel = new ArrayList<EstimateDoneModel>();
        Cursor cursor = dataBaseHandler.getEstimateNew("E", getcompid, "1");
        for (int i = 0; i < cursor.getCount(); i++) {
            String amt = cursor.getString(cursor.getColumnIndex("grandtotal"));
            String createdby = cursor.getString(cursor.getColumnIndex("createdby"));
            listModel.add(new EstimateDoneModel(cursor.getString(cursor.getColumnIndex("InvoiceNo")),
                    cursor.getString(cursor.getColumnIndex("DM")), cursor.getString(cursor.getColumnIndex("invoiceStatus")),
                    cursor.getString(cursor.getColumnIndex("quoteno")), FormatList.numberformat(amt == null ? "0" : amt, format, thoushand, place),
                    cursor.getString(cursor.getColumnIndex("salesorderdate")), cursor.getString(cursor.getColumnIndex("salesorderstatus")),
                    cursor.getString(cursor.getColumnIndex("maileddate")), cursor.getString(cursor.getColumnIndex("orderno")),
                    cursor.getString(cursor.getColumnIndex("currency")), cursor.getString(cursor.getColumnIndex("customnocheck")),
                    cursor.getString(cursor.getColumnIndex("custominvoiceno")), cursor.getString(cursor.getColumnIndex("mailStatus")),
                    cursor.getString(cursor.getColumnIndex("Duedate")), "", cursor.getString(cursor.getColumnIndex("IE")),
                    cursor.getString(cursor.getColumnIndex("days")), cursor.getString(cursor.getColumnIndex("InvoiceNewStatus")),
                    cursor.getString(cursor.getColumnIndex("CusName")), cursor.getString(cursor.getColumnIndex("CusEmail")),
                    cursor.getString(cursor.getColumnIndex("QuoteID")), createdby,
                    userID.equals(createdby) ? "" : cursor.getString(cursor.getColumnIndex("username"))));
            cursor.moveToNext();
        }
        ((EstimateListActivity) getActivity()).showtotalpaid.setText(String.valueOf(listModel.size()));
        tv_hide.setVisibility(listModel.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new EstimateDoneAdapter(getActivity(), listModel);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(false);
    }
}

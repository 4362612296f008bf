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

import com.teltelin.adapter.ExpenseActivityAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.ExpenseActivityModel;

import java.util.ArrayList;

/**
 * The expense tab of ProductNewDesignList in quote mode: lists the unbilled expenses and shows
 * their count in the parent activity. A chosen expense is copied into MyApp as an "Expense" line,
 * as the expense lists do when they convert one, and the host is closed.
 */
public class ExpenseActivityFragment extends Fragment {
    DataBaseHandler dataBaseHandler;
    TextView showtotalInv, tv_hide;
    RecyclerView recyclerView;
    ArrayList<ExpenseActivityModel> listModel;
    ExpenseActivityAdapter adapterpro;
    SwipeRefreshLayout swipeRefreshLayout;
    String symbol, format, thoushand, place, dateformat, fromquote;
    MyApp app = MyApp.getInstance();

    public static ExpenseActivityFragment createInstance(int itemsCount, String fromquote) {
        ExpenseActivityFragment fragment = new ExpenseActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemsCount", itemsCount);
        bundle.putString("fromquote", fromquote);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.service_activity_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_hide = (TextView) view.findViewById(R.id.tv_hide);
        fromquote = getArguments().getString("fromquote");
        // The count label belongs to the host, as for the product and service tabs.
        showtotalInv = ((ProductNewDesignList) getActivity()).showtotalpaid;

        dataBaseHandler = new DataBaseHandler(getActivity());
        dataBaseHandler = dataBaseHandler.open();
        loadPreferences();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                expenselist();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        expenselist();
    }

    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        symbol = prefs.getString("currency", null);
        format = prefs.getString("format", null);
        thoushand = prefs.getString("thoushand", null);
        place = prefs.getString("place", null);
        dateformat = prefs.getString("dateformat", null);
    }

    /**
     * One row per unbilled expense: its category as the code, its notes as the name, its amount
     * as the price and its date.
     */
    public void expenselist() {
        listModel = new ArrayList<ExpenseActivityModel>();
        Cursor cursor = dataBaseHandler.getExpenseList("0");
        for (int i = 0; i < cursor.getCount(); i++) {
            String amount = cursor.getString(cursor.getColumnIndex("Amount"));
            listModel.add(new ExpenseActivityModel(
                    cursor.getString(cursor.getColumnIndex("ExpenseID")),
                    cursor.getString(cursor.getColumnIndex("Category")),
                    cursor.getString(cursor.getColumnIndex("Notes")),
                    amount,
                    symbol + " " + FormatList.numberformat(amount, format, thoushand, place),
                    "",
                    FormatList.dateformat(dateformat, cursor.getString(cursor.getColumnIndex("ExpenseDate")))));
            cursor.moveToNext();
        }
        tv_hide.setVisibility(listModel.isEmpty() ? View.VISIBLE : View.GONE);
        showtotalInv.setText(String.valueOf(listModel.size()));
        adapterpro = new ExpenseActivityAdapter(getActivity(), listModel);
        adapterpro.setOnItemClickListener(new ExpenseActivityAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (fromquote.equals("1")) {
                    ExpenseActivityModel expense = listModel.get(position);
                    app.setQuantity("1");
                    app.setProductcode("Expense");
                    app.setProductname("Expense");
                    app.setProductnote(expense.getProductName());
                    app.setProductprice(expense.getCostPrice());
                    app.setProducttotal(expense.getCostPrice());
                    app.setSymbol(symbol);
                    app.setPrice(expense.getCostPrice());
                    app.setProductid("2");
                    app.setIsAllotax("false");
                    getActivity().finish();
                }
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });
        recyclerView.setAdapter(adapterpro);
        swipeRefreshLayout.setRefreshing(false);
    }
}

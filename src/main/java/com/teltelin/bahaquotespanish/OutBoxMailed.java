package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Second outbox page: the documents whose outbox mail has gone out (Mailoutbox isMail='0'), with
 * the date they were sent and how many times.
 */
public class OutBoxMailed extends Fragment {

    View view;
    ListView listView;
    TextView tv_hide;
    DataBaseHandler dataBaseHandler;
    OutboxListAdapter adapter;
    List<Invoice_model> rowItems;
    String store, userid, usercode, format, thoushand, place, dateformat, logintype;
    MyApp app = MyApp.getInstance();

    public OutBoxMailed() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newlist, container, false);
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        tv_hide = (TextView) view.findViewById(R.id.tv_hide);
        listView = (ListView) view.findViewById(R.id.listinvoice);
        dataBaseHandler = new DataBaseHandler(getActivity());
        dataBaseHandler = dataBaseHandler.open();
        loadPreferences();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        rowItems = new ArrayList<>();
        app.setInvoiceSatus("Expanded");
        adapter = new OutboxListAdapter(getActivity(), R.layout.row_outbox_mailed, rowItems);
        Cursor cursor = dataBaseHandler.getOutboxMailedAll(store, userid);
        for (int i = 0; i < cursor.getCount(); i++) {
            Invoice_model model = new Invoice_model();
            // numbered as the pending page numbers them
            String number = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
            if (logintype.equals("SuperAdmin")) {
                Cursor user = dataBaseHandler.getUserQuoteNo(store, userid, cursor.getString(cursor.getColumnIndex("CreatedBy")));
                if (user.getCount() != 0) {
                    number = user.getString(user.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                } else if (!cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                    number = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
                } else {
                    number = (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O") ? "QO" : "QW") + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                }
                user.close();
            }
            model.setOrderno(number);
            model.setOrdername(cursor.getString(cursor.getColumnIndex("Subject")));
            model.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
            model.setOrdertotal(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("GrandTotal")), format, thoushand, place));
            model.setOrderdate(cursor.getString(cursor.getColumnIndex("DM")));
            if (cursor.getString(cursor.getColumnIndex("SalesOrderStatus")).equals("I")) {
                model.setUserType("Invoice");
            } else {
                model.setUserType("Estimate");
            }
            model.setQuoteID(cursor.getString(cursor.getColumnIndex("QuoteID")));
            model.setOrdercompany(cursor.getString(cursor.getColumnIndex("CusName")));
            model.setOrderstatus(cursor.getString(cursor.getColumnIndex("OrderNo")));
            // the adapter shows these two as "Mailed on: <date>" and "Mailed : <times>"
            model.setOrderduedate(cursor.getString(cursor.getColumnIndex("SentDate")));
            model.setParBal(cursor.getString(cursor.getColumnIndex("QIDCOUNT")));
            model.setOrderformat(format);
            model.setOrderdateformat(dateformat);
            rowItems.add(model);
            cursor.moveToNext();
        }
        if (rowItems.isEmpty()) {
            tv_hide.setVisibility(View.VISIBLE);
            tv_hide.setText(getResources().getString(R.string.norecordfound));
        } else {
            tv_hide.setVisibility(View.GONE);
        }
        listView.setAdapter(adapter);
    }

    private void loadPreferences() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getActivity());
        store = shared.getString("storeid", null);
        userid = shared.getString("userid", null);
        usercode = shared.getString("usercode", null);
        format = shared.getString("format", null);
        thoushand = shared.getString("thoushand", null);
        place = shared.getString("place", null);
        dateformat = shared.getString("dateformat", null);
        logintype = shared.getString("logintype", null);
    }
}

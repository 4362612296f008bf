/*
 * Shows commission entries in an expandable list, grouped under title strings. Each group shows
 * its title and a total from expandableAmount prefixed with the app currency. Each child row shows
 * a date, an amount, an invoice and a payment status. All child data comes from four maps keyed by
 * the group title, and entry i of each list describes the same child. The adapter only reads the
 * collections it is given, so every title in expandableListTitle must be a key in all four maps.
 * The lists under one title must be equally long, and expandableAmount must hold one entry per
 * title at the same index.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lists and maps passed to the constructor are stored by reference, not copied, so later edits
 * by the caller appear once notifyDataSetChanged is called.
 */
public class UserCommissionAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group position i means expandableListTitle.get(i), and its total is expandableAmount.get(i),
     * so both lists must keep the same order and length.
     */
    private List<String> expandableListTitle, expandableAmount;
    /**
     * Each map is keyed by group title: detail holds dates, the Cust map holds invoice text, and
     * the Expid map holds status codes shown as labels.
     */
    private HashMap<String, List<String>> expandableListDetail, expandableChildAmount, expandableChildCust, expandableChildExpid;
    /**
     * Supplies the currency prefix used in getGroupView.
     */
    MyApp app = MyApp.getInstance();
    private Typeface tf, tf2;
    List<String> ExpennseArray = new ArrayList<String>();
    DataBaseHandler dataBaseHandler;
    String expenseid = "";
    String amount = "";
    String notes = "";
    String custid = "";
    String email = "";
    String comp = "";
    String phone = "";
    String billadd = "";
    String checkspiner = "";
    String passdate = "";
    String getExpenid = "";
    int groupPosition = -1;
    int coutdate;
    String customid = "";
    ExpandExpense exc;
    int lastExpandedGroupPosition = 0;

    /**
     * Loads both typefaces once here, so binding a row only applies the cached Typeface objects.
     */
    public UserCommissionAdapter(Context context, List<String> expandableListTitle, List<String> expandebleamount,
                                 HashMap<String, List<String>> expandableListDetail,
                                 HashMap<String, List<String>> expandableChildAmount,
                                 HashMap<String, List<String>> expandableChildCust,
                                 HashMap<String, List<String>> expandableChildExpid) {
        this.context = context;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        this.expandableListTitle = expandableListTitle;
        this.expandableAmount = expandebleamount;
        this.expandableListDetail = expandableListDetail;
        this.expandableChildAmount = expandableChildAmount;
        this.expandableChildExpid = expandableChildExpid;
        this.expandableChildCust = expandableChildCust;
        dataBaseHandler = new DataBaseHandler(context);
        // The handler returned by open() replaces the reference, so later uses of dataBaseHandler
        // go through the opened instance.
        dataBaseHandler = dataBaseHandler.open();
        ExpennseArray = new ArrayList<String>();
        exc = new ExpandExpense();
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        String amts = this.expandableChildAmount.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
        String custs = this.expandableChildCust.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);

        String exps = this.expandableChildExpid.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);
        final String expandedListText1 = (String) getChild(listPosition, expandedListPosition);
        // Inflates only when no recycled row is offered; a reused row keeps its old content until
        // the setText calls below overwrite it.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.commission_row, null);
        }
        TextView expandedListTextView = (TextView) convertView.findViewById(R.id.expandedListItem);

        TextView expandamt = (TextView) convertView.findViewById(R.id.tvexpamount);
        TextView expandExpid = (TextView) convertView.findViewById(R.id.tvcom);
        TextView expandstatus = (TextView) convertView.findViewById(R.id.tvexpstatus);

        expandedListTextView.setTypeface(tf);
        expandamt.setTypeface(tf2);
        expandExpid.setTypeface(tf2);
        expandstatus.setTypeface(tf);

        // For example, detail "12/05", amount "40" and invoice "INV-7" give "Date : 12/05",
        // "Amount : 40" and "Invoice : INV-7".
        expandedListTextView.setText("Date : " + expandedListText);
        expandamt.setText("Amount : " + this.expandableChildAmount.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition));
        expandExpid.setText("Invoice : " + this.expandableChildCust.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition));

        // The status code comes from the Expid map, not from the invoice map shown above it.
        String expandstatstring = this.expandableChildExpid.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);

        // Map the payment status code to its label
        if (expandstatstring.equals("UP")) {
            expandstatus.setText("Unpaid");
        } else if (expandstatstring.equals("PP")) {
            expandstatus.setText("Partially");
        } else if (expandstatstring.equals("PA")) {
            expandstatus.setText("Paid");
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        this.expandableChildAmount.get(this.expandableListTitle.get(listPosition))
                .size();
        this.expandableChildExpid.get(this.expandableListTitle.get(listPosition))
                .size();
        this.expandableChildCust.get(this.expandableListTitle.get(listPosition))
                .size();
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        String amt = this.expandableAmount.get(listPosition);
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        String listTitle1 = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_commision, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        TextView listamountTextView = (TextView) convertView.findViewById(R.id.listamount);
        listTitleTextView.setTypeface(tf2);
        listamountTextView.setTypeface(tf2);
        listTitleTextView.setText(listTitle);
        // With currency "$" and total "150.00", the label reads "$ 150.00".
        listamountTextView.setText(app.getCurrency() + " " + this.expandableAmount.get(listPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }


}

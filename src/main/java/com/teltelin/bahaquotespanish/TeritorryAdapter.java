/*
 * Displays groups, each a title with an amount, and under each group child rows showing an email,
 * an address and a name, all read from parallel maps keyed by the group title. A group row's icon
 * can convert that group's expenses into an invoice. When tapped, it reads the grouping mode from
 * the MyApp singleton, checks how many customers a date group holds and asks for confirmation. It
 * then collects the group's expense IDs by customer name or by date, loads one expense and its
 * customer, and copies those values into MyApp. Finally it opens InvoiceEditForm with the ID list
 * and finishes the hosting Activity.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeritorryAdapter extends BaseExpandableListAdapter {
    /**
     * The singleton is shared across screens. The adapter reads the expense status, grouping mode
     * and currency from it, and writes the invoice line and customer data there before opening the
     * invoice form.
     */
    MyApp app = MyApp.getInstance();
    private Context context;
    /**
     * Group titles double as the keys of every child map, and expandableAmount is read at the same
     * index, so it needs at least as many entries as this list.
     */
    private List<String> expandableListTitle;
    private List<String> expandableAmount;
    /**
     * Keyed by group title, this map supplies the email text and decides each group's child count.
     * expandableChildAmount and expandableChildCust are read at the same child index, so their
     * lists must be at least as long.
     */
    private HashMap<String, List<String>> expandableListDetail;
    private HashMap<String, List<String>> expandableChildAmount;
    DataBaseHandler dataBaseHandler;
    /**
     * Holds the customer count read for a date group. It is zeroed at the start of each icon
     * click.
     */
    int coutdate;
    /**
     * Expense IDs that are handed to the invoice form. A new list is created on every
     * confirmation, so IDs from an earlier group are not carried along.
     */
    List<String>ExpennseArray=new ArrayList<String>();
    /**
     * The fields from here to billadd hold the values of the last expense row and customer row
     * read, and are then copied into MyApp.
     */
    String expenseid = "";
    String amount = "";
    String notes = "";
    String custid = "";
    String email = "";
    String comp = "";
    String phone = "";
    String billadd = "";
    private HashMap<String, List<String>> expandableChildExpid;
    private HashMap<String, List<String>> expandableChildCust;
    /**
     * A copy of MyApp's grouping mode: "true" groups by customer name and "false" groups by date.
     */
    String checkspiner="";
    ExpandExpense expandExpense;
    /**
     * The clicked group's title, used as the customer name or the date in the queries and saved as
     * the expense date.
     */
    String passdate="";
    /**
     * After the collecting loop this is the last ExpenseID read, and it is the only expense whose
     * details are loaded for the invoice.
     */
    String getExpenid="";
    /**
     * Adapter fields such as customid, getExpenid, notes and amount persist between
     * clicks, so a conversion can read values left over from an earlier group when the current
     * queries return no rows.
     */
    int groupPosition=-1;
    String customid = "";

    int lastExpandedGroupPosition=0;
    /**
     * The handler is opened once here and kept open for the adapter's lifetime, so every click's
     * queries reuse it.
     */
    public TeritorryAdapter(Context context, List<String> expandableListTitle,
                            List<String> expandableAmount,
                            HashMap<String, List<String>> expandableListDetail,
                            HashMap<String, List<String>> expandableChildAmount,
                            HashMap<String, List<String>> expandableChildCust,
                            HashMap<String, List<String>> expandableChildExpid) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableAmount = expandableAmount;
        this.expandableListDetail = expandableListDetail;
        this.expandableChildAmount = expandableChildAmount;
        this.expandableChildExpid=expandableChildExpid;
        this.expandableChildCust=expandableChildCust;
        dataBaseHandler = new DataBaseHandler(context);
        // The instance returned by open() replaces the field, and all later queries go through it.
        dataBaseHandler = dataBaseHandler.open();
        ExpennseArray=new ArrayList<String>();
        expandExpense=new ExpandExpense();
    }

    /**
     * Returns the email text from expandableListDetail. The three earlier lookups discard their
     * values, but each still throws if a title has no list in that map, or a list that is too
     * short.
     */
    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        this.expandableChildAmount.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
         this.expandableChildCust.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
         this.expandableChildExpid.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);


    }

   public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }
    /**
     * The ID is the position within its group only, so ID 0 repeats in every group. That is
     * consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    /**
     * Fills a child row with three labeled values that share the same group title and child index.
     * For example, child 0 of a group with email "a@b" shows "EmailID: a@b".
     */
    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        String expandedListText = (String) getChild(listPosition, expandedListPosition);
        String child2 = (String) getChild(listPosition, expandedListPosition);
        // A recycled row is reused as it is, and a new one is inflated only when the list has none
        // to offer.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.row_list_teritory, null);
        }
        TextView expandedListTextView = (TextView) convertView
                .findViewById(R.id.expandedListItem);
        TextView amounttextview=(TextView)convertView
                .findViewById(R.id.tvexpamount);
        TextView dateTextView=(TextView)convertView
                .findViewById(R.id.tvcom);
        expandedListTextView.setText("EmailID: "+expandedListText);

        // The "Address" text comes from the map named for amounts, and the "Name" text below comes
        // from the customer map.
        amounttextview.setText("Address: "+ this.expandableChildAmount.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition));
        dateTextView.setText("Name: "+this.expandableChildCust.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition));





        return convertView;
    }

    /**
     * Only the size of expandableListDetail's list is returned. The other three lookups still
     * throw if a title is missing from their maps.
     */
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

    /**
     * The group object is its title, which is also the key into every child map.
     */
    @Override
    public Object getGroup(int listPosition) {
        this.expandableAmount.get(listPosition);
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

    /**
     * Binds a group's title in bold and its amount by index. It may also attach the convert
     * listener to the group's icon.
     */
    @Override
    public View getGroupView(final int listPosition, boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        String group2 = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.territory_group, null);
        }
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.listTitle);

        TextView amounttextview=(TextView)convertView
                .findViewById(R.id.listamount);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        amounttextview.setText(this.expandableAmount.get(listPosition));
        final ImageView multiaddclick=(ImageView)convertView
                .findViewById(R.id.multiaddclick);
        // When MyApp's expense status is "0", the icon is hidden and given the convert listener.
        // For any other status the view keeps whatever state it was inflated or recycled with.
        if (app.getExpensestatus().equals("0")) {
            multiaddclick.setVisibility(View.GONE);
            multiaddclick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The mode is read on each click, so a change made after the row was bound
                    // still counts.
                    checkspiner = app.getExpchkspiner();
                    String compareValue;
                    coutdate = 0;
                    // In date mode ("false") the count of customers for this date is read; after
                    // the loop coutdate holds the last row read. It is reset first, so another
                    // mode or an empty result counts as zero.
                    if(checkspiner.equals("false")) {
                        // In date mode the title is a date string, and "0" is passed with it to
                        // the count query.
                        compareValue = expandableListTitle.get(listPosition).toString();
                        Cursor c = dataBaseHandler.getcountExpense(compareValue, "0");
                        if (c.getCount() != 0) {
                            for (int i = 0; i < c.getCount(); i++) {

                                coutdate = Integer.parseInt(c.getString(c
                                        .getColumnIndex("Count")));
                            }
                        }
                    }
                    // Converting is only allowed when the group's expenses share one customer
                    if(coutdate >=2 && coutdate!=0) {
                        Toast.makeText(context, "Customers are in list not Same",
                                Toast.LENGTH_LONG).show();
                    }else {
                        ((ExpandableListView) parent).expandGroup(listPosition);
                        // A single listener serves both dialog buttons and tells them apart by the
                        // which code.
                        DialogInterface.OnClickListener dialogClickListener =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:

                                                // The mode is read again at confirmation time,
                                                // because it could have changed while the dialog was
                                                // open.
                                                checkspiner = app.getExpchkspiner();
                                                if (checkspiner.equals("true")) {
                                                    passdate = expandableListTitle.get(listPosition).toString();
                                                    // The expense type stored for later screens is "1"
                                                    // for customer grouping and "0" for date grouping.
                                                    app.setExpensetype("1");
                                                    ExpennseArray=new ArrayList<String>();
                                                    // In customer mode the title is a customer name,
                                                    // which is first turned into a CustId. Only the row
                                                    // the cursor is on is read.
                                                    Cursor c1 = dataBaseHandler
                                                            .getExpensebyCustomerName(passdate);
                                                    if (c1.getCount() != 0) {
                                                        customid = c1.getString(c1.getColumnIndex("CustId"));
                                                    }

                                                    // Collects every expense ID for that customer in row
                                                    // order, advancing with moveToNext, so getExpenid
                                                    // ends as the last ID.
                                                    Cursor c2 = dataBaseHandler.getExpensebyCustomer(customid);
                                                    if (c2.getCount() != 0) {
                                                        for (int i = 0; i < c2.getCount(); i++) {
                                                            String Amount = c2.getString(c2
                                                                    .getColumnIndex("Amount"));
                                                            getExpenid  = c2.getString(c2
                                                                    .getColumnIndex("ExpenseID"));

                                                            String Expid = c2.getString(c2
                                                                    .getColumnIndex("ExpenseID"));

                                                            ExpennseArray.add(Expid);
                                                            c2.moveToNext();
                                                        }
                                                    }
                                                } else if (checkspiner.equals("false")) {
                                                    passdate = expandableListTitle.get(listPosition).toString();
                                                    app.setExpensetype("0");
                                                    ExpennseArray=new ArrayList<String>();
                                                    // In date mode the customer is taken from an expense
                                                    // on that date, and the expenses are then narrowed
                                                    // to both that customer and that date.
                                                    Cursor dateCursor = dataBaseHandler.getExpbydate(passdate,"0");
                                                    if (dateCursor.getCount() != 0) {
                                                        customid = dateCursor.getString(dateCursor.getColumnIndex("CustId"));
                                                        // A null CustId becomes "", so the following query
                                                        // gets a non-null argument.
                                                        if (customid == null) {
                                                            customid = "";
                                                        }
                                                    }
                                                    Cursor c2 = dataBaseHandler.getExpenseAmountbyCustomer(customid, passdate);
                                                    if (c2.getCount() != 0) {
                                                        for (int i = 0; i < c2.getCount(); i++) {
                                                            getExpenid  = c2.getString(c2
                                                                    .getColumnIndex("ExpenseID"));

                                                            String Expid = c2.getString(c2
                                                                    .getColumnIndex("ExpenseID"));

                                                            ExpennseArray.add(Expid);

                                                            c2.moveToNext();
                                                        }

                                                    }

                                                }
                                                // Any exception raised while loading or opening the
                                                // form is printed, and the dialog closes without
                                                // showing a toast.
                                                try {

                                                    // Cleared first, so only a customer found for this
                                                    // expense gives an email; otherwise the check below fails.
                                                    email = null;
                                                    // Only the expense named by getExpenid is loaded, so
                                                    // the amount and notes on the invoice come from that
                                                    // one expense, even when several IDs were collected.
                                                    Cursor expensecursor = dataBaseHandler.getExpenseListFromID(getExpenid);
                                                    if (expensecursor.getCount() != 0) {
                                                        for (int j = 0; j < expensecursor.getCount(); j++) {

                                                            expenseid = expensecursor.getString(expensecursor
                                                                    .getColumnIndex("ExpenseID"));
                                                            amount = expensecursor
                                                                    .getString(expensecursor
                                                                            .getColumnIndex("Amount"));
                                                            notes = expensecursor.getString(expensecursor
                                                                    .getColumnIndex("Notes"));
                                                            custid = expensecursor.getString(expensecursor
                                                                    .getColumnIndex("CustomerID"));
                                                            // An expense with no customer is looked up with "",
                                                            // which is expected to match no customer, so email
                                                            // stays null and no invoice is opened.
                                                            if(custid == null)
                                                            {
                                                                custid = "";
                                                            }
                                                            Cursor allValues = dataBaseHandler.getCustomerValue(custid);
                                                            if (allValues.getCount() != 0) {
                                                                email = allValues.getString(allValues
                                                                        .getColumnIndex("CEmail"));
                                                                comp = allValues.getString(allValues
                                                                        .getColumnIndex("CompanyName"));
                                                                phone = allValues.getString(allValues
                                                                        .getColumnIndex("CPhoneNo"));
                                                                // The five billing parts are joined with single
                                                                // spaces and a trailing space. For example, "1
                                                                // Main", "Town", "ST", "123" and "US" become "1 Main
                                                                // Town ST 123 US ".
                                                                billadd = allValues.getString(allValues
                                                                        .getColumnIndex("BillingAddress"))
                                                                        + " "
                                                                        + allValues.getString(allValues
                                                                        .getColumnIndex("BillingCity"))
                                                                        + " "
                                                                        + allValues.getString(allValues
                                                                        .getColumnIndex("BillingState"))
                                                                        + " "
                                                                        + allValues.getString(allValues
                                                                        .getColumnIndex("BillingZipCode"))
                                                                        + " "
                                                                        + allValues.getString(allValues
                                                                        .getColumnIndex("BillingCountry"))
                                                                        + " ";
                                                            }

                                                            expensecursor.moveToNext();
                                                        }
                                                    }

                                                    // The expense becomes a single invoice line with
                                                    // quantity 1.
                                                    app.setQuantity("1");
                                                    app.setExpensedate(passdate);

                                                    app.setProductcode("Expense");
                                                    app.setProductname("Expense");
                                                    app.setProductnote(notes);
                                                    // The price and the total are both the expense
                                                    // amount, because the quantity is 1.
                                                    app.setProductprice(amount);
                                                    app.setProducttotal(amount);
                                                    // The currency symbol is copied from the app's
                                                    // current currency setting.
                                                    app.setSymbol(app.getCurrency());
                                                    app.setPrice(amount);

                                                    // The product ID is the fixed value "2", which marks
                                                    // this line as an expense line for the later
                                                    // screens.
                                                    app.setProductid("2");
                                                    app.setCustomerID(custid);

                                                    app.setBillingadd(billadd);
                                                    app.setCompanyname(comp);
                                                    app.setPhone(phone);
                                                    app.setUsermail(email);

                                                    // Sets the lists flag in MyApp to true, for the
                                                    // invoice screens to read.
                                                    app.setLists(true);

                                                    // custid was replaced with "" above when null, so
                                                    // this check really depends on email, which stays null
                                                    // unless this expense's customer was found; without it
                                                    // the user is told a customer is required.
                                                    Boolean isnullTitle = custid != null;
                                                    Boolean status = isnullTitle
                                                            & email != null;
                                                    if (status) {
                                                        // Besides the full ID list, the form receives the
                                                        // last loaded expense ID, "no" for redirect,
                                                        // "Expense" as the type and "1" for the
                                                        // multiple-expense flag.
                                                        Intent sendexpense = new Intent(context, InvoiceEditForm.class);
                                                        sendexpense.putExtra("redirect", "no");
                                                        sendexpense.putExtra("exp", "Expense");
                                                        sendexpense.putExtra("expid", expenseid);
                                                        sendexpense.putExtra("mulexp", "1");
                                                        sendexpense.putStringArrayListExtra("ExpennseArray", (ArrayList<String>) ExpennseArray);
                                                        // The finish below casts context to Activity, so the
                                                        // adapter has to be built with an Activity context.
                                                        context.startActivity(sendexpense);
                                                        ((Activity) context).finish();
                                                    } else {
                                                        Toast.makeText(context,
                                                                R.string.CustomerisMandatory,
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();

                                                }

                                                break;

                                            // The negative button does nothing, and the dialog
                                            // closes by itself.
                                            case DialogInterface.BUTTON_NEGATIVE:

                                                break;
                                        }
                                    }
                                };

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                context);
                        // Both buttons use the same listener, and show() makes the dialog appear
                        // at once.
                        builder.setMessage("Are You Sure to Convert ?").
                                setPositiveButton(R.string.yesbutton, dialogClickListener)
                                .setNegativeButton(R.string.nobutton, dialogClickListener)
                                .show();

                    }
                }
            });
        }


        return convertView;
    }

    /**
     * False, because IDs are based on position and change whenever the lists change.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child row can be selected, and no selection is handled in this class.
     */
    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}

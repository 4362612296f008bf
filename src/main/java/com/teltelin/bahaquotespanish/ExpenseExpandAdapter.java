/*
 * Feeds an expandable list in which each group is a title with an amount, and each child is one
 * entry drawn from four maps keyed by that title and indexed in parallel. Group rows also carry an
 * add icon, shown when MyApp's expense status is "0", that turns a group's expenses into an
 * invoice. A click may first count customers for the title and refuse when there are two or more.
 * Otherwise it asks for confirmation, collects expense ids from the database and loads the last
 * expense and its customer. It copies these into the MyApp singleton and opens InvoiceEditForm
 * with the id list, finishing the host activity.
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

public class ExpenseExpandAdapter extends BaseExpandableListAdapter{
    private Context context;
    /**
     * Group titles. A title is both the row label and the key into every child map below, and it
     * is passed to database queries when a group is converted.
     */
    private List<String> expandableListTitle;
    /**
     * The four child maps share keys and index order: for one title, entry n of each list
     * describes child n, giving its detail text, amount, customer and expense id.
     */
    private HashMap<String, List<String>> expandableListDetail;
    /**
     * Group amounts, read by group index, so this list must be at least as long as the title list.
     */
    private List<String> expandableAmount;
    private HashMap<String, List<String>> expandableChildAmount;
    private HashMap<String, List<String>> expandableChildExpid;
    private HashMap<String, List<String>> expandableChildCust;
    MyApp app = MyApp.getInstance();
    DataBaseHandler dataBaseHandler;
    /**
     * Expense ids gathered by the confirm handler and sent to InvoiceEditForm; each conversion
     * starts it again as a new list.
     */
    List<String>   ExpennseArray =new ArrayList<String>();
    /**
     * These fields outlive a single click: the confirm handler overwrites them from the last
     * database rows it reads, then copies them into MyApp.
     */
    String  expenseid="",amount = "",notes="",custid="",email="",comp ="",phone="",billadd="",checkspiner="",passdate="",getExpenid="";
    /**
     * coutdate is a field; it is reset at the start of each add click so an earlier count is
     * not reused.
     */
    int groupPosition = -1,coutdate,lastExpandedGroupPosition = 0;
    ExpandExpense exc;
    String customid = "";
    /**
     * Keeps the given lists and maps by reference, so the caller's later changes appear on the
     * next redraw. It also opens the database used by the add-icon handler.
     */
    public  ExpenseExpandAdapter(Context context, List<String> expandableListTitle,List<String> expandableAmount,
                                HashMap<String, List<String>> expandableListDetail,
                                HashMap<String, List<String>> expandableChildAmount,
                                 HashMap<String, List<String>> expandableChildCust,
                                 HashMap<String, List<String>> expandableChildExpid
    ) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableAmount=expandableAmount;
        this.expandableListDetail = expandableListDetail;
        this.expandableChildAmount=expandableChildAmount;
        this.expandableChildExpid =expandableChildExpid;
        this.expandableChildCust=expandableChildCust;
        dataBaseHandler = new DataBaseHandler(context);
        dataBaseHandler = dataBaseHandler.open();
        ExpennseArray =new ArrayList<String>();
        exc = new ExpandExpense();

    }


    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        this.expandableChildAmount.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
        this.expandableChildCust.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
        this.expandableChildExpid.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
        // Returns the detail text. The lookups before it index the other three maps too, so each
        // must hold a list for the title at least as long as this one, or an exception is thrown.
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
        // Child ids are plain positions; because hasStableIds returns false, the list does not
        // rely on them surviving data changes.
        return expandedListPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The child row shows the detail text, then the amount and the customer taken from the
        // parallel maps at the same title and child index.
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);
        final String expandedListText2 = (String) getChild(listPosition, expandedListPosition);
        // Only inflation is skipped for a recycled view; the TextViews are looked up again on
        // every call.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expand_list_row, null);
        }
        TextView expandedListTextView = (TextView) convertView
                .findViewById(R.id.expandedListItem);
        TextView amountview = (TextView) convertView.findViewById(R.id.tvexpamount);
        TextView comptview = (TextView) convertView.findViewById(R.id.tvcom);
        expandedListTextView.setText(expandedListText);
        amountview.setText(expandableChildAmount.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition));
        comptview.setText(expandableChildCust.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        this.expandableChildAmount.get(this.expandableListTitle.get(listPosition)).size();
        this.expandableChildExpid.get(this.expandableListTitle.get(listPosition)).size();
        this.expandableChildCust.get(this.expandableListTitle.get(listPosition)).size();
        // The count comes from the detail list, and getChild and getChildView index the other maps
        // up to this count.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        this.expandableAmount.get(listPosition);
        // The group object is its title; getGroupView shows the amount separately, from
        // expandableAmount.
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
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int listPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        String groupAmount= (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                   getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.row_expenseexpand_group, null);
        }
        TextView listTitleTextView = (TextView) convertView
               .findViewById(R.id.listTitle);
        TextView amounttextview = (TextView) convertView.findViewById(R.id.listamount);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        // Title and amount come from the same index, so group 2 shows title 2 beside amount 2.
        amounttextview.setText(expandableAmount.get(listPosition));
        ImageView addclick = (ImageView)convertView.findViewById(R.id.multiaddclick);
        // The add icon is made visible and given its click handler only when MyApp reports an
        // expense status of "0".
        if(app.getExpensestatus().equals("0"))
        {
            addclick.setVisibility(View.VISIBLE);
            addclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkspiner = app.getExpchkspiner();
                    // Cleared on each click so only a count read during this click can block the
                    // conversion.
                    coutdate = 0;
                    if(checkspiner.equals("false"))
                    {
                        String customerName = expandableListTitle.get(listPosition).toString();
                        // Counts expenses for this title with flag "0". If several rows return,
                        // the Count read last is kept, and it must be numeric text for parseInt.
                        Cursor c1 = dataBaseHandler.getcountExpense(customerName,"0");
                        if (c1.getCount() != 0) {
                            for (int i = 0; i < c1.getCount(); i++) {
                                coutdate = Integer.parseInt(c1.getString(c1.getColumnIndex("Count")));
                            }
                        }
                    }
                    // Two or more stops the conversion with a toast, for example Count "3". A
                    // count of 0 or 1, or the "true" mode where no count is taken, expands the
                    // group and opens the confirmation dialog.
                    if(coutdate >= 2 && coutdate != 0)
                    {
                        Toast.makeText(context, "Customers are in list not Same", Toast.LENGTH_LONG).show();
                    }
                    else {
                        ((ExpandableListView) parent).expandGroup(listPosition);
                        // Only the positive button does any work; the negative one just lets the
                        // dialog close.
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The mode is read again when the user confirms, not
                                        // reused from the icon click.
                                        checkspiner = app.getExpchkspiner();
                                        if(checkspiner.equals("true"))
                                        {
                                            // In the "true" mode the title is treated as a
                                            // customer name: its CustId is found, every expense id
                                            // for that customer is collected, and the expense type
                                            // is set to "1".
                                            String customerName = expandableListTitle.get(listPosition).toString();
                                            passdate = customerName;
                                            app.setExpensetype("1");
                                            ExpennseArray =new ArrayList<String>();
                                            Cursor c1 = dataBaseHandler.getExpensebyCustomerName(customerName);
                                            if (c1.getCount() != 0) {
                                                customid = c1.getString(c1.getColumnIndex("CustId"));
                                            }
                                            Cursor c = dataBaseHandler.getExpensebyCustomer(customid);
                                            if(c.getCount() != 0)
                                            {
                                                // The cursor advances after each row, so each id is
                                                // added once and getExpenid ends as the last row's
                                                // id.
                                                for (int i = 0; i < c.getCount(); i++) {
                                                    String amount = c.getString(c.getColumnIndex("Amount"));
                                                    getExpenid = c.getString(c.getColumnIndex("ExpenseID"));
                                                    String expense = c.getString(c.getColumnIndex("ExpenseID"));
                                                    ExpennseArray.add(expense);
                                                    c.moveToNext();
                                                }
                                            }

                                        }
                                        else if(checkspiner.equals("false"))
                                        {
                                            // In the "false" mode the title is passed as the date
                                            // to getExpbydate and to getExpenseAmountbyCustomer.
                                            // The expense type becomes "0", and a null CustId
                                            // becomes an empty string before the second query.
                                            String customerName = expandableListTitle.get(listPosition).toString();
                                            passdate = customerName;
                                            app.setExpensetype("0");
                                            ExpennseArray =new ArrayList<String>();
                                            Cursor c1 = dataBaseHandler.getExpbydate(customerName,"0");
                                            if (c1.getCount() != 0) {
                                                customid = c1.getString(c1.getColumnIndex("CustId"));
                                                if(customid == null)
                                                {
                                                    customid = "";
                                                }
                                            }
                                            Cursor c = dataBaseHandler.getExpenseAmountbyCustomer(customid,passdate);
                                            if(c.getCount() != 0)
                                            {
                                                for (int i = 0; i < c.getCount(); i++) {
                                                    getExpenid = c.getString(c.getColumnIndex("ExpenseID"));
                                                    String expense = c.getString(c.getColumnIndex("ExpenseID"));
                                                    ExpennseArray.add(expense);
                                                    c.moveToNext();
                                                }
                                            }
                                        }

                                        try {
                                            // Only the expense whose id was read last is loaded
                                            // here; if the query returns several rows, the fields
                                            // keep the values of the final one.
                                            Cursor c = dataBaseHandler.getExpenseListFromID(getExpenid);
                                            if(c.getCount() != 0)
                                            {
                                                for (int i = 0; i < c.getCount(); i++) {
                                                    expenseid = c.getString(c.getColumnIndex("ExpenseID"));
                                                    amount = c.getString(c.getColumnIndex("Amount"));
                                                    notes = c.getString(c.getColumnIndex("Notes"));
                                                    custid = c.getString(c.getColumnIndex("CustomerID"));
                                                    if(custid== null)
                                                    {
                                                        custid = "";
                                                    }
                                                    // Reset before each customer lookup so values from
                                                    // an earlier expense or click are not carried over.
                                                    email = null; comp = ""; phone = ""; billadd = "";
                                                    Cursor c2 = dataBaseHandler.getCustomerValue(custid);
                                                    if (c2.getCount() != 0) {
                                                        email = c2.getString(c2.getColumnIndex("CEmail"));
                                                        comp = c2.getString(c2.getColumnIndex("CompanyName"));
                                                        phone = c2.getString(c2.getColumnIndex("CPhoneNo"));
                                                        // The billing parts are joined with single spaces,
                                                        // with one trailing space after the country.
                                                        billadd = c2.getString(c2.getColumnIndex("BillingAddress")) + " " + c2.getString(c2.getColumnIndex("BillingCity")) + " " +
                                                                c2.getString(c2.getColumnIndex("BillingState")) + " " + c2.getString(c2.getColumnIndex("BillingZipCode")) +
                                                                " " + c2.getString(c2.getColumnIndex("BillingCountry")) + " ";
                                                    }
                                                    c.moveToNext();
                                                }
                                            }


                                            // The expense is copied into the shared MyApp state as
                                            // one "Expense" line with quantity 1, and price, unit
                                            // price and total all equal to the expense amount,
                                            // along with the customer's details.
                                            app.setQuantity("1");
                                            app.setExpensedate(passdate);
                                            app.setProductcode("Expense");
                                            app.setProductname("Expense");
                                            app.setProductnote(notes);
                                            app.setProductprice(amount);
                                            app.setProducttotal(amount);
                                            app.setSymbol(app.getCurrency());
                                            app.setPrice(amount);
                                            app.setProductid("2");
                                            app.setCustomerID(custid);
                                            app.setBillingadd(billadd);
                                            app.setCompanyname(comp);
                                            app.setPhone(phone);
                                            app.setUsermail(email);
                                            app.setLists(true);
                                            // The non-short-circuit & still evaluates both sides;
                                            // custid is never null here after the empty-string
                                            // default, so email alone decides: it stays null when
                                            // the expense's customer is not found.
                                            boolean proceed = (custid != null) & (email != null);
                                            if (proceed) {
                                                // The extras carry the last loaded expense id and
                                                // the full list of collected ids. The host is then
                                                // finished, so the context given to the constructor
                                                // must be an Activity for that cast.
                                                Intent i = new Intent(context, InvoiceEditForm.class);
                                                i.putExtra("redirect", "no");
                                                i.putExtra("exp", "Expense");
                                                i.putExtra("expid", expenseid);
                                                i.putExtra("mulexp", "1");
                                                i.putStringArrayListExtra("ExpennseArray",(ArrayList<String>)ExpennseArray);
                                                context.startActivity(i);
                                                ((Activity) context).finish();
                                            } else {
                                                // In this branch nothing is started and the screen
                                                // stays open.
                                                Toast.makeText(context, R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();

                                            }
                                        }catch (Exception e){
                                            // Any exception during the conversion, such as a
                                            // missing column, is printed and the dialog closes
                                            // without starting the invoice screen.
                                            e.printStackTrace();
                                        }

                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Do nothing
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // Both buttons share one listener, which tells them apart by its which
                        // argument.
                        builder.setMessage("Are You Sure to Convert ?").setPositiveButton(R.string.yesbutton, dialogClickListener)
                                .setNegativeButton(R.string.nobutton, dialogClickListener).show();
                    }
                }
            });
        }

        return convertView;
    }
}

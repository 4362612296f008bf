package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener,View.OnTouchListener
{
    Button unpaid,partial,paid;
    InvoicelistviewAdapter adapter;
    List<Invoice_model> rowItems;
    ListView listView;
    Toolbar toolbar;
    String coountselected,quoteid;
    public String imagestr[];
    String finalimg;
    String imgstr[] = new String[8];
    DataBaseHandler dataBaseHandler;
    String order = "UP",userid,store;
    MyApp app = MyApp.getInstance();

    String  custId ="", emailId ="", storeNm ="", phoneNo ="", Url ="", street ="", city ="", state ="",
            country ="", zipCode ="", taxName ="", taxAmntPer ="", curNm ="";
    String companyName ="", cEmail1 ="", cPhoneNo ="", active ="", billAdd ="", billCity ="",
            billState ="", billZip ="", billCountry ="", shipAdd ="", shipCity ="",
            shipState ="", shipZip ="", shipCountry ="";
    String csubtotal,ctaxper,saleTaxAmnt ="";



    public void unBilledSelected()
    {
        // The status code "UP", "PP" or "PA" is kept in order. onResume reloads the list, and the
        // task may use it as a filter.
        order = "UP";
        paid.setBackgroundResource(R.color.colorPrimary);
        unpaid.setBackgroundResource(R.drawable.whitebg);
        partial.setBackgroundResource(R.color.colorPrimary);
        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unpaid.setTextColor(Color.parseColor("#000000"));
        partial.setTextColor(Color.parseColor("#FFFFFF"));
        // Calls onResume directly to reload; this also re-runs super.onResume.
        onResume();

    }


    public void partiallyPaidSelected()
    {
        order = "PP";
        paid.setBackgroundResource(R.color.colorPrimary);
        unpaid.setBackgroundResource(R.color.colorPrimary);
        partial.setBackgroundResource(R.drawable.whitebg);
        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unpaid.setTextColor(Color.parseColor("#FFFFFF"));
        partial.setTextColor(Color.parseColor("#000000"));
        onResume();
    }

    public void paidSelected()
    {
        order = "PA";
        paid.setBackgroundResource(R.drawable.whitebg);
        unpaid.setBackgroundResource(R.color.colorPrimary);
        partial.setBackgroundResource(R.color.colorPrimary);
        paid.setTextColor(Color.parseColor("#000000"));
        unpaid.setTextColor(Color.parseColor("#FFFFFF"));
        partial.setTextColor(Color.parseColor("#FFFFFF"));
        onResume();

    }

    public void InvoiceImages()
    {
        System.out.println("invoice list 123");
        finalimg ="";
        JSONArray currentDetails = new JSONArray();
        imgstr = app.getStringimage();
        if (imgstr != null)
        {
            // Bounds the loop by stringimageDetail's length minus one but indexes imagestr.
            // onResume resets stringimageDetail to 8 entries, so n runs 0 to 6.
            for (int n = 0; n < app.getStringimageDetail().length - 1; n++)
            {
                if (imagestr[n] != null)
                {
                    JSONObject currentDetails1 = new JSONObject();
                    try
                    {

                        currentDetails1.put("ImageName", "abc");
                        currentDetails1.put("ImageStream", imagestr[n]);
                        currentDetails1.put("ImageID", "0");
                        currentDetails.put(currentDetails1);
                        System.out.println(currentDetails);
                        System.out.println(currentDetails1);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        }

        JSONObject currentDetails1 = new JSONObject();
        try
        {
            System.out.println(currentDetails);
            currentDetails1.put("Images", currentDetails);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Always produces an object with an "Images" array, which is empty when there are no
        // images.
        finalimg = currentDetails1.toString();

    }

    public boolean isOnline()
    {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is queried three times. A null result short-circuits to false before
        // the other calls.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }
    @Override
    public void onBackPressed()
    {
        // Finishes this screen, then restarts SlidemenuActivity in a cleared task, so back never
        // returns to earlier activities.
        finish();
        Intent in = new Intent(getBaseContext(),SlidemenuActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // Clears the shared image detail slots each time the list is shown.
            app.stringimageDetail = new String[8];
            // The list task runs in the background. The empty adapter set just below is what the
            // screen shows until the task supplies rows.
            Taskinvoicelist task1 =  new Taskinvoicelist();
            task1.execute(store, userid);

            rowItems = null;
            rowItems = new ArrayList<Invoice_model>();
            adapter = new InvoicelistviewAdapter(Invoice_List.this,
                    R.layout.invoice_list_row, rowItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            // Re-registers multi-choice handling because the adapter was replaced.
            mulselection();

            adapter.notifyDataSetChanged();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void mulselection()
    {
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // Update the action mode title as an item is selected or de-selected
                final int checkedCount = listView.getCheckedItemCount();

                // The title shows the running count of checked rows, which is also kept for the
                // delete toast.
                mode.setTitle(checkedCount+" "+getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                // The adapter tracks its own selection by position, and that is what the delete
                // action reads.
                adapter.toggleSelection(position);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Respond to clicks on the actions in the CAB
                try
                {
                    switch (item.getItemId())
                    {
                        case R.id.sendmail:
                            SparseBooleanArray selected = adapter
                                    .getSelectedIds();//Get selected ids

                            // Walks the selected positions from the highest index down, deleting
                            // from the database by the numeric id taken from each row's quote id.
                            for (int i = (selected.size() - 1); i >= 0; i--)
                            {
                                if (selected.valueAt(i))
                                {
                                    Invoice_model selecteditem = adapter.getItem(selected.keyAt(i));
                                    // Split the numeric id off the prefixed string
                                    String quotreid = "abc"+selecteditem.getQuoteID();
                                    // Prefixing "abc" gives the split a non-digit before the id.
                                    // The lookaround split then cuts between the last non-digit
                                    // and the trailing digit run, so "abc"+"Q12" yields ["abcQ",
                                    // "12"]. If the id has no trailing digits, parts has one
                                    // element and parts[1] throws.
                                    String[] parts = quotreid.split("(?<=\\D)(?=\\d+\\b)");
                                    String part1 = parts[0];
                                    // parts[1] is never null here; a missing second part surfaces
                                    // as an exception caught below, which shows the "Not Delete"
                                    // toast.
                                    String s = parts[1];
                                    if (s != null)
                                    {
                                        quoteid = s;
                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :" + delResult);

                                    }

                                }
                            }
                            Toast.makeText(getBaseContext(),
                                    getResources()
                                            .getString(R.string.invoicedelete)
                                            + ": " + coountselected, Toast.LENGTH_SHORT)
                                    .show();

                            // Action picked, so close the CAB
                            mode.finish();
                            // Rebuilds the list from scratch, with a new task, a new adapter and
                            // multi-choice mode set again, so deleted rows disappear.
                            onResume();
                            return true;
                        default:
                            return false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Not Delete: ",
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB

                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                // Hides the toolbar while the contextual bar is shown.
                toolbar.setVisibility(View.GONE);
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.activity_menu_send, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Leaving the action mode closes the activity
                finish();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returns false because the menu needs no change after creation.
                return false;
            }

        });
    }
    @Override
    public void onClick(View v)
    {
        if(v.getId()== R.id.Addinvoice)
        {
            Intent in = new Intent(v.getContext(), InvoiceEditForm.class);
            // These extras open the edit form in insert mode with no redirect.
            in.putExtra("addnew", "insert");
            in.putExtra("action", "INSERT");
            in.putExtra("exp", "no");
            in.putExtra("redirect", "no");
            startActivity(in);
        }
    }
    public void customerDetails()
    {
        // Reads columns by fixed index from the first cursor row. Any change to the settings table
        // column order shifts these values.
        Cursor c = dataBaseHandler.getSettings(store);
        if (c.getCount() != 0)
        {

            emailId = c.getString(2);
            storeNm = c.getString(3);
            phoneNo = c.getString(4);
            Url = c.getString(5);
            street = c.getString(6);
            city = c.getString(7);
            state = c.getString(8);
            country = c.getString(9);
            zipCode = c.getString(10);
            taxName = c.getString(12);
            curNm = c.getString(14);
        }

        // Customer columns are also read by fixed index. Fields keep their previous values when no
        // customer row matches custId.
        Cursor cusc = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:","count is going here:"+cusc.getCount());
        Log.e("return comparison is","");
        if (cusc.getCount() != 0)
        {
            Log.e("inside if condition","inside if condition");
            companyName = cusc.getString(3);
            Log.e("cusor count is:","count"+cusc.getCount());
            cEmail1 = cusc.getString(5);
            cPhoneNo = cusc.getString(6);
            active = cusc.getString(8);
            billAdd = cusc.getString(9);
            billCity = cusc.getString(10);
            billState = cusc.getString(11);
            billZip = cusc.getString(12);
            billCountry = cusc.getString(13);

            shipAdd = cusc.getString(14);
            shipCity = cusc.getString(15);
            shipState = cusc.getString(16);
            shipZip = cusc.getString(17);
            shipCountry = cusc.getString(18);

        }

        // A tax percent of "" or exactly "0.00" means no sales tax. Any other text must parse as a
        // float, as must csubtotal. A null ctaxper throws here.
        if((!ctaxper.isEmpty()) &&( !ctaxper.equals("0.00") )){

            // Tax is the subtotal times the percent over 100, for example 200 and 7.5 give 15.0.
            // Float.toString can give more or fewer than two decimals, such as "15.0".
            float stxtaxAmt = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper))/100;
            saleTaxAmnt = String.valueOf(stxtaxAmt);
            System.out.println("saleTaxAmnt :"+String.valueOf(stxtaxAmt));
        }else{

            saleTaxAmnt="0.00";

        }

        // Same test as above; the stored percent is normalised to "0.00" when there is no tax.
        if((!ctaxper.isEmpty()) &&( !ctaxper.equals("0.00") )){

            taxAmntPer = ctaxper;

        }else{

            taxAmntPer="0.00";

        }
    }
}

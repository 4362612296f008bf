package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener,  AdapterView.OnItemClickListener, View.OnTouchListener{

    List<String> name1 = new ArrayList<String>();
    List<String> IdGet = new ArrayList<String>();
    MyAdapter ma;
    DataBaseHandler dataBaseHandler;
    ImageView imgcross, imgcrossuser,imgcrossterm,imgcrosscustomer;
    TextView edt_user, edt_date, choosecustomer, fitlertext, selectTerm;
    String usernfitler,useridfilter,custidfitler,custnfilter, termfitler, termidfilter;
    String statusfitler,startDFtlr,endDFtlr,minAmount="",maxAmount="";
    EditText minFilter,maxFilter;
    StringBuilder Usbuilder,cusbuilder,Tsbuilder;
    SharedPreferences prefrenceFilter;
    List<String> ArrUidFilter=new ArrayList<>();
    List<String> ArrUnFtiler=new ArrayList<>();
    List<String> ArrCidFilter=new ArrayList<>();
    List<String> ArrCnFtiler=new ArrayList<>();
    List<String> ArrTidFilter=new ArrayList<>();
    List<String> ArrTnFtiler=new ArrayList<>();
    String quoteid,QQuoteID="";
    String commissionxml="";
    Context context=this;

    // Builds the JSON payload of the offline commissions stored for the current quote
    public void Commissiondata(){
        // A quote with no stored commissions still produces {"UserCommission":[]} rather than an
        // empty string.
        JSONArray commArray = new JSONArray();
        // The result is reset first, so a failed build never leaves the previous quote's payload
        // in place.
        commissionxml="";
        // The loop reads the current row and then advances, so the cursor must start on its first
        // row.
        Cursor commCursor= dataBaseHandler.getOfflineCommsion(quoteid);


        if(commCursor.getCount()!=0){
            for(int i =0;i<commCursor.getCount();i++){

                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("UCID",commCursor.getString(commCursor.getColumnIndex("UCID")));
                    jsonObject.put("StoreId",commCursor.getString(commCursor.getColumnIndex("StoreId")));
                    jsonObject.put("UserId",commCursor.getString(commCursor.getColumnIndex("UserId")));
                    String qid=commCursor.getString(commCursor.getColumnIndex("QuoteId"));
                    // QuoteId is replaced by the synced id of the matching sales quote. If there
                    // is no match, it is sent as "".
                    Cursor salesq= dataBaseHandler.getSalesQuteid(qid);
                    if(salesq.getCount()!=0) {
                        // The lookup cursor is read at its current position without being moved.
                        QQuoteID=salesq.getString(salesq.getColumnIndex("SQSyncId"));
                    }
                    else {
                        QQuoteID="";
                    }
                    jsonObject.put("QuoteId", QQuoteID);
                    jsonObject.put("InvoiceSubTotal",commCursor.getString(commCursor.getColumnIndex("InvoiceSubTotal")));
                    String comssionRate=commCursor.getString(commCursor.getColumnIndex("CommissionRate"));
                    // An empty rate is sent as "0", so the field is always a string and never
                    // blank.
                    if(!comssionRate.isEmpty()) {
                        jsonObject.put("CommissionRate", comssionRate);
                    }
                    else {
                        jsonObject.put("CommissionRate", "0");
                    }
                    jsonObject.put("CreateDate",commCursor.getString(commCursor.getColumnIndex("CreateDate")));
                    String commisssionTotal=commCursor.getString(commCursor.getColumnIndex("TotalCommission"));
                    // An empty total is likewise sent as "0".
                    if(!commisssionTotal.isEmpty()) {
                        jsonObject.put("TotalCommission", commisssionTotal);
                    }
                    else {
                        jsonObject.put("TotalCommission", "0");
                    }
                    String uscyncComm= commCursor.getString(commCursor.getColumnIndex("UCSyncId"));
                    if(!uscyncComm.isEmpty()){
                        jsonObject.put("UCSyncId", uscyncComm);
                    }
                    else {
                        jsonObject.put("UCSyncId","");
                    }

                    commArray.put(jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commCursor.moveToNext();


            }
        }
        JSONObject finalObject = new JSONObject();
        try {
            System.out.println(commArray);
            finalObject.put("UserCommission", commArray);
        } catch (Exception e1) {
            mMail(String.valueOf(e1));
            e1.printStackTrace();
        }

        commissionxml=finalObject.toString();
        System.out.println("poitems");
    }

    /**
     * This opens the filter dialog. Save persists the choices and Clear wipes them, and both close
     * the dialog and call onResume so the list is rebuilt with the current filter.
     */
    public void invoicefilter() {

        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Fitler");
        dialog.setContentView(R.layout.fitler_dialog);
        edt_user = (TextView) dialog.findViewById(R.id.edt_user);
        edt_date = (TextView) dialog.findViewById(R.id.edt_date);
        imgcross = (ImageView) dialog.findViewById(R.id.imgcross);
        imgcrossuser= (ImageView) dialog.findViewById(R.id.imgcrossuser);
        imgcrossterm=(ImageView) dialog.findViewById(R.id.crossterm);
        selectTerm=(TextView) dialog.findViewById(R.id.selectterm);
        minFilter=(EditText) dialog.findViewById(R.id.minamount);
        maxFilter=(EditText) dialog.findViewById(R.id.maxamount);
        Button save_btn = (Button) dialog.findViewById(R.id.FitlerSave);
        Button clearBtn= (Button) dialog.findViewById(R.id.fitlerclear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FitlerClear();
                dialog.dismiss();
                onResume();

            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FitlerPrefrences();
                dialog.dismiss();
                onResume();

            }
        });
        imgcrosscustomer=(ImageView) dialog.findViewById(R.id.imgcrosscustomer);
        imgcrossuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_user.setText("");
                imgcrossuser.setVisibility(View.GONE);
            }
        });

        imgcrossterm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTerm.setText("");
                imgcrossterm.setVisibility(View.GONE);
            }
        });
        imgcrosscustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosecustomer.setText("");
                imgcrosscustomer.setVisibility(View.GONE);
            }
        });
        choosecustomer=(TextView) dialog.findViewById(R.id.choosecustomer);
        imgcross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_date.setText("");
                imgcross.setVisibility(View.GONE);
            }
        });
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FilterDateOption.class);
                // Request code 0 is the one onActivityResult checks to receive the chosen date
                // range.
                startActivityForResult(i, 0);

            }
        });

        edt_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userlist();
            }
        });

        selectTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TermList();
            }
        });
        choosecustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerList();
            }
        });
        // The dialog is prefilled only when the stored status is "true". These builders and
        // amounts are filled by CheckFitler.
        if(statusfitler!=null) {
            if (statusfitler.equals("true")) {
                if (cusbuilder != null) {
                    choosecustomer.setText(cusbuilder);
                    imgcrosscustomer.setVisibility(View.VISIBLE);
                }
                if (Usbuilder != null) {
                    edt_user.setText(Usbuilder);
                    imgcrossuser.setVisibility(View.VISIBLE);
                }
                if (Tsbuilder != null) {
                    selectTerm.setText(Tsbuilder);
                    imgcrossterm.setVisibility(View.VISIBLE);
                }
                // The date range is shown only when both ends were stored.
                if (startDFtlr != null && endDFtlr != null) {
                    edt_date.setText(startDFtlr + " : " + endDFtlr);
                    imgcross.setVisibility(View.VISIBLE);
                }
                if(minAmount!=null) {
                    minFilter.setText(minAmount);
                }
                if(maxAmount!=null){
                    maxFilter.setText(maxAmount);
                }
            }
        }
        dialog.show();
    }

    /**
     * userlist, customerList and TermList share the fields name1, IdGet and ma. Opening one
     * replaces the data of the others, so only the most recently opened picker's lists are valid
     * when its Apply runs.
     */
    public void userlist() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_listview);


        ma=new MyAdapter();
        final ListView listView = (ListView) dialog.findViewById(R.id.listView1);
        Button apply_tbn = (Button) dialog.findViewById(R.id.apply);

        // New lists are created here, so entries never carry over from a previous picker.
        name1 = new ArrayList<String>();
        IdGet = new ArrayList<String>();
        Cursor usercursor = dataBaseHandler
                .getUserlist("1");
        if (usercursor.getCount() != 0) {
            for (int i = 0; i < usercursor.getCount(); i++) {
                usernfitler = usercursor.getString(usercursor
                        .getColumnIndex("UserName"));
                useridfilter = usercursor.getString(usercursor
                        .getColumnIndex("UserId"));
                name1.add(usernfitler);
                IdGet.add(useridfilter);
                usercursor.moveToNext();
                ma.notifyDataSetChanged();

            }

        }

        listView.setAdapter(ma);


        apply_tbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each Apply rebuilds the selection from scratch, so it replaces the earlier
                // choice instead of adding to it.
                StringBuilder displayStr = new StringBuilder();
                ArrUnFtiler=new ArrayList<>();
                ArrUidFilter=new ArrayList<>();
                for (int i = 0; i < name1.size(); i++) {
                    // The index i must match the row order used to fill name1 and IdGet, because
                    // the id is taken from the same position.
                    if (ma.mCheckStates.get(i) == true) {
                        String UserName = name1.get(i).toString();
                        String UserId = IdGet.get(i).toString();
                        ArrUnFtiler.add(UserName);
                        ArrUidFilter.add(UserId);
                        // Every name is followed by " , ", so the display text ends with a
                        // trailing separator.
                        displayStr.append(name1.get(i).toString()).append(" , ");

                    }

                }

                dialog.dismiss();
                // The clear icon is shown even when nothing was checked.
                edt_user.setText(displayStr);
                imgcrossuser.setVisibility(View.VISIBLE);
            }
        });


        dialog.show();

    }

    public void customerList() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_listview);


        ma=new MyAdapter();
        final ListView listView = (ListView) dialog.findViewById(R.id.listView1);
        Button apply_tbn = (Button) dialog.findViewById(R.id.apply);

        name1 = new ArrayList<String>();
        IdGet = new ArrayList<String>();
        Cursor customerCursor = dataBaseHandler
                .getCustomerlist("1","");
        if (customerCursor.getCount() != 0) {
            for (int i = 0; i < customerCursor.getCount(); i++) {
                custidfitler = customerCursor.getString(customerCursor
                        .getColumnIndex("CustId"));
                custnfilter = customerCursor.getString(customerCursor
                        .getColumnIndex("CompanyName"));
                name1.add(custnfilter);
                IdGet.add(custidfitler);
                customerCursor.moveToNext();
                ma.notifyDataSetChanged();

            }

        }

        listView.setAdapter(ma);


        apply_tbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuilder displayStr = new StringBuilder();
                ArrCnFtiler=new ArrayList<>();
                ArrCidFilter=new ArrayList<>();
                for (int i = 0; i < name1.size(); i++) {
                    if (ma.mCheckStates.get(i) == true) {
                        String UserName = name1.get(i).toString();
                        String UserId = IdGet.get(i).toString();
                        ArrCnFtiler.add(UserName);
                        ArrCidFilter.add(UserId);
                        displayStr.append(name1.get(i).toString()).append(" , ");
                    }

                }

                dialog.dismiss();
                choosecustomer.setText(displayStr);
                imgcrosscustomer.setVisibility(View.VISIBLE);
            }
        });


        dialog.show();

    }

    public void TermList() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_listview);


        ma=new MyAdapter();
        final ListView listView = (ListView) dialog.findViewById(R.id.listView1);
        Button apply_tbn = (Button) dialog.findViewById(R.id.apply);

        name1 = new ArrayList<String>();
        IdGet = new ArrayList<String>();
        Cursor termcursor = dataBaseHandler
                .getTermsValue1();
        if (termcursor.getCount() != 0) {
            for (int i = 0; i < termcursor.getCount(); i++) {
                termidfilter = termcursor.getString(termcursor
                        .getColumnIndex("TermID"));
                termfitler = termcursor.getString(termcursor
                        .getColumnIndex("Terms"));
                name1.add(termfitler);
                IdGet.add(termidfilter);
                termcursor.moveToNext();
                ma.notifyDataSetChanged();

            }

        }

        listView.setAdapter(ma);


        apply_tbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuilder displayStr = new StringBuilder();
                ArrTnFtiler=new ArrayList<>();
                ArrTidFilter=new ArrayList<>();
                for (int i = 0; i < name1.size(); i++) {
                    if (ma.mCheckStates.get(i) == true) {
                        String UserName = name1.get(i).toString();
                        String UserId = IdGet.get(i).toString();
                        ArrTnFtiler.add(UserName);
                        ArrTidFilter.add(UserId);
                        displayStr.append(name1.get(i).toString()).append(" , ");
                    }

                }

                dialog.dismiss();
                selectTerm.setText(displayStr);
                imgcrossterm.setVisibility(View.VISIBLE);
            }
        });


        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0, the date picker, is handled. The extra "keyName" holds the "start :
        // end" text that FitlerPrefrences later splits.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("keyName");
                edt_date.setText(result);
                // When no text is returned, the field is set empty and the clear icon stays
                // hidden.
                if (result != null) {
                    imgcross.setVisibility(View.VISIBLE);
                }

            }
        }
    }
    public void FitlerPrefrences(){
        SharedPreferences.Editor editor =this.prefrenceFilter.edit();
        // This marks the filter as active. CheckFitler only restores the saved values when this
        // flag reads "true".
        editor.putString("StatusFitler","true");

        if(edt_date.getText().length()!=0){

            String datestr=edt_date.getText().toString();
            // The date text has the form "start : end", written at 233 or returned by
            // FilterDateOption, and must contain a colon. Splitting on ":" alone keeps the spaces
            // around it, so "01/02 : 03/04" stores "01/02 " as StartDate and " 03/04" as EndDate.
            String date[]=datestr.split(":");
            String str1=date[0];
            String end1=date[1];
            startDFtlr=str1;
            endDFtlr=end1;
            editor.putString("StartDate", startDFtlr);
            editor.putString("EndDate", endDFtlr);
        }
        // An empty field leaves the previously stored amount and the field value untouched rather
        // than clearing them.
        if(minFilter.getText().length()!=0){
            minAmount=minFilter.getText().toString();
            editor.putString("MinAmount", minAmount);
        }
        if(maxFilter.getText().length()!=0){
            maxAmount=maxFilter.getText().toString();
            editor.putString("MaxAmount", maxAmount);
        }
        // Each list becomes a HashSet before it is stored, so duplicates are dropped and order is
        // lost. The id set and the name set are saved separately, and after a reload in
        // CheckFitler the two lists are not guaranteed to line up index by index.
        Set<String> userSet = new HashSet<String>(ArrUidFilter);
        editor.putStringSet("UserId", userSet);
        Set<String> userSet1 = new HashSet<String>(ArrUnFtiler);
        editor.putStringSet("UserName", userSet1);
        Set<String> customerSet = new HashSet<String>(ArrCidFilter);
        editor.putStringSet("CustId",customerSet);
        Set<String> customerNSet= new HashSet<String>(ArrCnFtiler);
        editor.putStringSet("CompanyName",customerNSet);
        Set<String> TermIdSet= new HashSet<String>(ArrTidFilter);
        editor.putStringSet("TermID",TermIdSet);
        Set<String> TermSet = new HashSet<String>(ArrTnFtiler);
        editor.putStringSet("Terms",TermSet);


        // commit() writes synchronously, so onResume, called right after the dialog closes,
        // already sees the new values.
        editor.commit();

    }
    /**
     * Defaults are set before the preference reads, so the values are blank when the filter is
     * off. The reads that follow then replace dates and amounts with null when no key is stored.
     */
    public void CheckFitler(){

        startDFtlr="";
        endDFtlr="";
        maxAmount="";
        minAmount="";
        ArrUidFilter=new ArrayList<>();
        ArrUnFtiler=new ArrayList<>();
        ArrCidFilter=new ArrayList<>();
        ArrCnFtiler=new ArrayList<>();
        ArrTidFilter=new ArrayList<>();
        ArrTnFtiler=new ArrayList<>();
        Tsbuilder=new StringBuilder();
        cusbuilder=new StringBuilder();
        Usbuilder=new StringBuilder();
        // Mode 0 is private mode, as the existing comment notes. The same "Fitler" file is used by
        // FitlerPrefrences and FitlerClear.
        prefrenceFilter =getApplicationContext().getSharedPreferences("Fitler", 0); // 0
        // - for private mode
        prefrenceFilter.edit();
        statusfitler=prefrenceFilter.getString("StatusFitler",null);
        startDFtlr=prefrenceFilter.getString("StartDate",null);
        endDFtlr=prefrenceFilter.getString("EndDate",null);
        minAmount=prefrenceFilter.getString("MinAmount",null);
        maxAmount=prefrenceFilter.getString("MaxAmount",null);

        if(statusfitler!=null) {
            if (statusfitler.equals("true")) {

                // Missing sets fall back to empty ones, so the lists are never null.
                Set<String> userSet = prefrenceFilter.getStringSet("UserId", new HashSet<String>());
                ArrUidFilter = new ArrayList<>(userSet);
                for(int i =0;i<=ArrUidFilter.size()-1;i++){
                }
                Set<String> userSet1 = prefrenceFilter.getStringSet("UserName", new HashSet<String>());
                ArrUnFtiler = new ArrayList<>(userSet1);
                for(int i =0;i<=ArrUnFtiler.size()-1;i++){
                    // Names are joined with "," and a trailing comma, unlike the " , " separator
                    // used by the pickers.
                    Usbuilder.append(ArrUnFtiler.get(i).toString()+",");
                }
                Set<String> customerSet = prefrenceFilter.getStringSet("CustId", new HashSet<String>());
                ArrCidFilter = new ArrayList<>(customerSet);

                for(int i =0;i<=ArrCidFilter.size()-1;i++){
                }

                Set<String> customerNSet = prefrenceFilter.getStringSet("CompanyName", new HashSet<String>());
                ArrCnFtiler = new ArrayList<>(customerNSet);
                for(int i =0;i<=ArrCnFtiler.size()-1;i++){
                    cusbuilder.append(ArrCnFtiler.get(i).toString()+",");
                }
                Set<String> TermSet = prefrenceFilter.getStringSet("TermID", new HashSet<String>());
                ArrTidFilter = new ArrayList<>(TermSet);
                for(int i =0;i<=ArrTidFilter.size()-1;i++){
                }

                Set<String> TermString = prefrenceFilter.getStringSet("Terms", new HashSet<String>());
                ArrTnFtiler = new ArrayList<>(TermString);
                for(int i =0;i<=ArrTnFtiler.size()-1;i++){

                    Tsbuilder.append(ArrTnFtiler.get(i).toString()+",");
                }

            }
            else {
                fitlertext.setText("Fitler Off");
            }
            fitlertext.setText("Fitler ON");
        }
        else {
            fitlertext.setText("Fitler Off");
        }
    }
    /**
     * clear() removes every key, including StatusFitler, so CheckFitler then sees null and treats
     * the filter as off.
     */
    public void FitlerClear(){
        prefrenceFilter =getApplicationContext().getSharedPreferences("Fitler", 0); // 0
        // - for private mode
        SharedPreferences.Editor editor =prefrenceFilter.edit().clear();
        editor.commit();
        SharedPreferences.Editor editor1 =prefrenceFilter.edit();
        editor1.putString("StatusFitler","false");

    }

    public void onDoubleTap() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

}

package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePartialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener{


    String invoiceLocationxml = "";

    String Terimappingxml = "";

    String salesTerixml = "";

    boolean statusDownload;

    String quoteid;
    /**
     * Field initializers run when the fragment is constructed, before it is attached, so
     * getActivity() returns null here and context starts out null.
     */
    Context context = getActivity();

    DataBaseHandler dataBaseHandler;

    boolean expandView;

    String searchword;

    String searchintent = "";


    String fromSortAnount = "";
    String toSortAmount;
    String dueDate;

    String commissionxml;

    String passData = "";


    String filter = "";
    private void exportQuoteCSV() {
        // Built on the context field rather than getActivity(), so this dialog depends on context
        // having been set to an attached activity before it runs.
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_sort_amount);
        dialogoption.setTitle("Export Invoices");
        Button button = (Button) dialogoption.findViewById(R.id.amountsearch);
        final EditText fromanount = (EditText) dialogoption.findViewById(R.id.amount1);
        final EditText tosortamount = (EditText) dialogoption.findViewById(R.id.amount2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                // Only when both amounts are non-empty does the refresh run; otherwise one toast
                // appears per empty field and the filter state is left as it was.
                try {
                    if ((!(fromanount.getText().length() == 0)) && (!(tosortamount.getText().length() == 0))) {


                        // filter, passData and the amount fields are state read by onResume, which
                        // rebuilds the list, so they must be set before onResume is called.
                        filter = "choice";


                        passData = "Amount";
                        fromSortAnount = fromanount.getText().toString();
                        toSortAmount = tosortamount.getText().toString();
                        // onResume is called directly to force a reload with the new filter; the
                        // lifecycle callback is reused as a refresh trigger.
                        onResume();

                    } else {
                        if (fromanount.getText().length() == 0)
                            Toast.makeText(getActivity(), "Please Enter From Amount", Toast.LENGTH_LONG).show();
                        if (tosortamount.getText().length() == 0)
                            Toast.makeText(getActivity(), "Please Enter From To", Toast.LENGTH_LONG).show();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialogoption.show();


    }

    /**
     * Offers three sort keys in a fixed order; the index chosen in the list is mapped to a
     * passData key in the click switch below.
     */
    public void ShowAlertDialogWithListview() {
        List<String> uniqueList = new ArrayList<String>();


        uniqueList.add(getString(R.string.customername));

        uniqueList.add(getString(R.string.currentdateone));

        uniqueList.add(getString(R.string.dueDate));

        final CharSequence[] Report = uniqueList.toArray(new String[uniqueList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(R.string.sort));



        builder.setItems(Report, new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                Report[which].toString();
                // The cases rely on the order of uniqueList: 0 is customer name, 1 is create date,
                // 2 is due date. Reordering the list without the cases changes which sort applies.
                switch (which) {

                    case 0:

                        filter = "choice";
                        passData = "CusName";
                        // The refresh runs before the dialog is dismissed; each case sets filter
                        // to "choice" so onResume uses the sort key in passData.
                        onResume();

                        dialog.dismiss();


                        break;


                    case 1:

                        filter = "choice";
                        passData = "CreateDate";
                        onResume();

                        dialog.dismiss();
                        break;

                    case 2:

                        filter = "choice";
                        passData = "DueDate";
                        onResume();

                        dialog.dismiss();
                        break;

                }
            }

        });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)
                menu.findItem(R.id.action_search_estimate).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));

        // Submitting a query removes every upper- and lower-case Q from the text before searching,
        // so "Q1042" searches as "1042" and "QQ7q" as "7".
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                try {

                    // query is already a String; toString returns the same text.
                    searchword = query.toString();

                    boolean Str = searchword.contains("Q");

                    boolean str = searchword.contains("q");

                    if (Str) {

                        searchword = searchword.replace("Q", "");


                    }
                    if (str) {

                        searchword = searchword.replace("q", "");


                    }

                    System.out.print("searchword :" + searchword);


                    searchintent = "search";

                    // searchintent set to "search" plus a direct onResume call is what triggers
                    // the filtered reload.
                    onResume();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning false leaves the SearchView to run its default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // This uses the last submitted searchword; before any submit it is still null, the
        // contains call throws, and the catch block swallows the exception.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    boolean Str = searchword.contains("Q");

                    boolean str = searchword.contains("q");

                    if (Str) {

                        searchword = searchword.replace("Q", "");


                    }
                    if (str) {

                        searchword = searchword.replace("q", "");


                    }

                    System.out.print("searchword :" + searchword);

                    searchintent = "search";
                    onResume();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.sort:
                ShowAlertDialogWithListview();


                return true;

            case R.id.compact:

                // Toggles compact and expanded list modes; the icon shows the current mode and
                // onResume redraws the list in it.
                if (expandView != true) {
                    expandView = true;
                    item.setIcon(R.drawable.sexpand);
                    onResume();

                } else if (expandView == true) {
                    expandView = false;
                    item.setIcon(R.drawable.scolapse);
                    onResume();

                }
                return true;

            case R.id.action_search_estimate:
                // Consumed here because the SearchView on this item handles the search itself.
                return true;


            default:
                break;
        }

        return false;
    }

    /**
     * Builds commissionxml as {"UserCommission":[...]} from the offline commission rows for
     * quoteid. With no rows it becomes {"UserCommission":[]}.
     */
    public void Commissiondata() {
        commissionxml = "";
        JSONArray jsonArrCom = new JSONArray();

        Cursor cur;

        // The cursor is read without a prior moveToFirst; the loop advances it with moveToNext at
        // the end of each pass.
        cur = dataBaseHandler.getOfflineCommsion(quoteid);


        if (cur.getCount() != 0) {
            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();

                try {

                    jsonObject.put("UCID", cur.getString(cur.getColumnIndex("UCID")));
                    jsonObject.put("StoreId", cur.getString(cur.getColumnIndex("StoreId")));
                    jsonObject.put("UserId", cur.getString(cur.getColumnIndex("UserId")));

                    String HQuoteID = cur.getString(cur.getColumnIndex("QuoteId"));

                    Cursor SQuote;

                    // The local QuoteId is swapped for its synced id SQSyncId; if no such quote
                    // exists an empty string is sent instead.
                    SQuote = dataBaseHandler.getSalesQuteid(HQuoteID);


                    // getString is called on SQuote right after getCount with no move, so it reads
                    // from wherever the returned cursor is positioned.
                    if (SQuote.getCount() != 0) {
                        jsonObject.put("QuoteId", SQuote.getString(SQuote.getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteId", "");
                    }


                    jsonObject.put("InvoiceSubTotal", cur.getString(cur.getColumnIndex("InvoiceSubTotal")));
                    String CommissionRate = cur.getString(cur.getColumnIndex("CommissionRate"));
                    // Empty rate and total are sent as "0". A null value from the cursor would
                    // throw NullPointerException here, which the JSONException catch does not
                    // handle.
                    if (!CommissionRate.isEmpty()) {
                        jsonObject.put("CommissionRate", CommissionRate);
                    } else {
                        jsonObject.put("CommissionRate", "0");
                    }
                    jsonObject.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));

                    String TotalCommission = cur.getString(cur.getColumnIndex("TotalCommission"));
                    if (!TotalCommission.isEmpty()) {
                        jsonObject.put("TotalCommission", TotalCommission);
                    } else {
                        jsonObject.put("TotalCommission", "0");
                    }
                    String UCSyncId = cur.getString(cur.getColumnIndex("UCSyncId"));
                    if (!UCSyncId.isEmpty()) {
                        jsonObject.put("UCSyncId", UCSyncId);
                    } else {
                        jsonObject.put("UCSyncId", "");
                    }


                    jsonArrCom.put(jsonObject);
                } catch (JSONException e) {
                    // A row that fails to build is skipped, but moveToNext still runs so the loop
                    // keeps going.
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }

        JSONObject jobj = new JSONObject();
        try {

            System.out.println(jsonArrCom);
            // Putting an array under a non-null key does not normally fail; any failure is mailed
            // through mMail and leaves jobj empty.
            jobj.put("UserCommission", jsonArrCom);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        commissionxml = jobj.toString();

        System.out.println("poitems");

    }

    /**
     * Opens the file in an external PDF viewer. Returns false and shows a toast when no app
     * handles application/pdf.
     */
    public boolean openPdfDocument(File documentFile) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(Uri.fromFile(documentFile), "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(target);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No PDF reader found", Toast.LENGTH_LONG).show();
            return false;
        }


    }

    public File getAlbumStorageDir(String albumName) {
        // mkdirs returns false when the directory already exists too, so the error log also
        // appears in that normal case.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);

        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Lets the user pick Bluetooth printing, which runs Bluetoothprint in the background, or cloud
     * printing, which runs printDialog.
     */
    public void printDialogMessage() {

        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.print_dialog_activity);
        Button cloudprint = (Button) dialogoption.findViewById(R.id.cloudprint);
        Button bluetooth = (Button) dialogoption.findViewById(R.id.bluetooth);
        bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                Bluetoothprint bluetoothprint = new Bluetoothprint();
                bluetoothprint.execute();

            }
        });

        cloudprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                printDialog();

            }
        });
        dialogoption.show();

    }

    /**
     * Only works online. It gets a PDF message from the server, clears the bahaquote folder,
     * writes test.pdf through PrintPDF and opens PrintDialogActivity on it.
     */
    public void printDialog() {

        if (isOnline()) {

            customerDetails();
            statusDownload = true;


            customerDetails();

            QuoteDownloadPDFTask quoteDownloadPDFTask = new QuoteDownloadPDFTask();
            try {


                // get() blocks the calling thread, the UI thread here, until the download task
                // finishes.
                String resulst = quoteDownloadPDFTask.execute().get();
                Log.e("reslus isflkjasfdlkjas", "" + resulst);
                JSONObject json = new JSONObject(resulst);
                String message = null;
                // message stays null unless success is "200"; PrintPDF is still run with that null
                // in that case.
                if (json.getString("success").equals("200")) {
                    System.out.println("yes");
                    message = json.getString("msg");
                }
                File folder = null;
                // Uses external storage when it is mounted and falls back to app-internal files
                // otherwise; the two branches do the same steps on different roots.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
                    folder = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");


                    final File dir = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                    Log.e("File Location for delete",""+folder);

                    // Clear out previously generated files before creating the new PDF
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (final File file : files) {
                            if (file != null) {
                                file.delete();

                            }
                        }
                    }


                    if (!folder.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        File wallpaperDirectory = folder;
                        wallpaperDirectory.mkdirs();
                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }
                    customerDetails();
                    // The get() wait is needed so test.pdf exists before the file check and the
                    // print intent below.
                    new PrintPDF().execute(message).get();


                } else {
                    Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");

                    folder = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");


                    final File dir = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    Log.e("File Location for delete",""+folder);

                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (final File file : files) {
                            if (file != null) {
                                file.delete();

                            }
                        }
                    }

                    if (!folder.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        File wallpaperDirectory = folder;
                        wallpaperDirectory.mkdirs();
                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }
                    customerDetails();
                    new PrintPDF().execute(message).get();


                }
                // PrintPDF must write its output under this exact name, test.pdf, in the chosen
                // folder.
                File file = new File(folder + "/" + "test" + ".pdf");

                if (file.exists()) {
                    Log.e("file is here", "" + file.getAbsolutePath());

                } else {
                    Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + file.getAbsolutePath());
                }
                Log.e("Print pdf file path", "filepath" + file.getPath());

                Intent i = new Intent(getActivity(), PrintDialogActivity.class);
                i.setDataAndType(Uri.fromFile(file), "application/pdf");
                // The extra tells PrintDialogActivity the request comes from invoices.
                i.putExtra("InvoicePrint", "InvoicePrint");
                startActivity(i);


            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!isOnline()) {
            Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds invoiceLocationxml as {"InvoiceLocation":[...]} from the location rows for quoteid,
     * with QuoteID mapped to its synced id.
     */
    public void InvoiceLocationXML() {
        invoiceLocationxml = "";
        JSONArray jsonArrCom = new JSONArray();

        Cursor cur;

        cur = dataBaseHandler.MailSalLocation(quoteid);


        if (cur.getCount() != 0) {


            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();

                try {


                    jsonObject.put("LOID", cur.getString(cur.getColumnIndex("LOID")));


                    String HQuoteID = cur.getString(cur.getColumnIndex("QuoteID"));

                    Cursor SQuote;

                    SQuote = dataBaseHandler.getSalesQuteid(HQuoteID);


                    if (SQuote.getCount() != 0) {
                        jsonObject.put("QuoteID", SQuote.getString(SQuote.getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteID", "");
                    }

                    jsonObject.put("longitude", cur.getString(cur.getColumnIndex("longitude")));
                    jsonObject.put("latitude", cur.getString(cur.getColumnIndex("latitude")));
                    jsonObject.put("Address", cur.getString(cur.getColumnIndex("Address")));
                    jsonObject.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cur.getString(cur.getColumnIndex("UserID")));
                    jsonObject.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
                    jsonObject.put("LocationSyncID", cur.getString(cur.getColumnIndex("LocationSyncID")));
                    jsonObject.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                    jsonObject.put("IsDeleted", cur.getString(cur.getColumnIndex("IsDeleted")));


                    jsonArrCom.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }


        JSONObject jobj = new JSONObject();
        try {

            System.out.println(jsonArrCom);
            jobj.put("InvoiceLocation", jsonArrCom);

        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        invoiceLocationxml = jobj.toString();

    }

    /**
     * Serializes all offline SalesTerritory rows into salesTerixml under the key "SalesTerritory";
     * no quote filter applies.
     */
    public void SalesTerritoryUploadXML() {
        salesTerixml = "";
        JSONArray jsonArrCom = new JSONArray();

        Cursor cur;

        cur = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");


        if (cur.getCount() != 0) {


            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();

                try {


                    jsonObject.put("TerID", cur.getString(cur.getColumnIndex("TerID")));


                    jsonObject.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cur.getString(cur.getColumnIndex("UserID")));
                    jsonObject.put("TerName", cur.getString(cur.getColumnIndex("TerName")));

                    jsonObject.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerSyncID", cur.getString(cur.getColumnIndex("TerSyncID")));
                    jsonObject.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));


                    jsonObject.put("isDeleted", cur.getString(cur.getColumnIndex("isDeleted")));


                    jsonObject.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));

                    jsonObject.put("Terlatitude", cur.getString(cur.getColumnIndex("Terlatitude")));

                    jsonObject.put("Terlongitude", cur.getString(cur.getColumnIndex("Terlongitude")));


                    jsonArrCom.put(jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }


        JSONObject jobj = new JSONObject();
        try {

            System.out.println(jsonArrCom);
            jobj.put("SalesTerritory", jsonArrCom);

        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        salesTerixml = jobj.toString();

    }


    /**
     * Builds Terimappingxml for territory-customer mappings, sending the synced ids TerSyncID and
     * CustSyncId in place of local ids, or "" when no match is found.
     */
    public void TerritoryCustomerMappingUploadXML() {
        Terimappingxml = "";
        JSONArray jsonArrCom = new JSONArray();

        Cursor cur;

        cur = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");


        if (cur.getCount() != 0) {


            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();

                try {


                    jsonObject.put("TerMapID", cur.getString(cur.getColumnIndex("TerMapID")));


                    jsonObject.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cur.getString(cur.getColumnIndex("UserID")));

                    String TerID = cur.getString(cur.getColumnIndex("TerID"));

                    // Like the quote lookup, these cursors are read right after getCount with no
                    // explicit move.
                    Cursor TerritoryID = dataBaseHandler.getSaleTeriID(TerID);

                    if (TerritoryID.getCount() != 0) {
                        jsonObject.put("TerID", TerritoryID.getString(TerritoryID.getColumnIndex("TerSyncID")));
                    } else {
                        jsonObject.put("TerID", "");
                    }



                    String CustomerId = cur.getString(cur.getColumnIndex("CustID"));

                    Cursor customerID = dataBaseHandler.getCustomerValue(CustomerId);

                    if (customerID.getCount() != 0) {
                        jsonObject.put("CustID", customerID.getString(customerID.getColumnIndex("CustSyncId")));
                    } else {
                        jsonObject.put("CustID", "");
                    }

                    jsonObject.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerMapSyncID", cur.getString(cur.getColumnIndex("TerMapSyncID")));
                    jsonObject.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));


                    jsonObject.put("isDeleted", cur.getString(cur.getColumnIndex("isDeleted")));


                    jsonObject.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));



                    jsonArrCom.put(jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }


        JSONObject jobj = new JSONObject();
        try {

            System.out.println(jsonArrCom);
            jobj.put("TerritoryCustomerMapping", jsonArrCom);

        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        Terimappingxml = jobj.toString();

    }

    /**
     * Shows an upgrade prompt; only the positive button does anything, opening App_Plan.
     */
    public void StorerLimit(String title, String Description) {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:


                            try {

                                Intent i = new Intent(getActivity(), App_Plan.class);
                                startActivity(i);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Setting Dialog Title
            builder.setTitle(title);
            // Setting Icon to Dialog
            builder.setIcon(R.drawable.sync_error1);


            // Setting Cancelable
            builder.setCancelable(true);

            // set dialog message
            builder.setMessage(Description).setPositiveButton("Upgrade Account", dialogClickListener).show();


            // The GotoPaid flag is saved once the dialog is shown, whether or not the user taps
            // Upgrade.
            savePreferences("GotoPaid", "GotoPaid");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}

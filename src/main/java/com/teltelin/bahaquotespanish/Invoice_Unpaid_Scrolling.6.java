package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.Toast;
import com.itextpdf.text.Document;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.File;
import java.util.concurrent.ExecutionException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_Unpaid_Scrolling extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    DataBaseHandler dataBaseHandler;
    String commissionxml;
    LinearLayout scrollprogress;
    boolean flag_loading;
    File pdfcreate = null;
    boolean statusDownload;
    String QQuoteID, quoteid, searchword, searchintent = "";
    String invoiceLocationxml, Terimappingxml, salesTerixml;

     /*-- Create Menu --*/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);

        super.onCreateOptionsMenu(menu, inflater);

        final SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        MenuItem item = menu.findItem(R.id.action_search_estimate);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(manager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Runs when the user submits a search.
            @Override
            public boolean onQueryTextSubmit(String s) {
                try {
                    // Every "Q" and "q" is removed from the term before searching, so a quote
                    // number typed with its letter prefix still matches.
                    searchword = s.toString();
                    boolean substring1 = searchword.contains("Q");
                    boolean substring = searchword.contains("q");
                    if (substring1) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (substring) {
                        searchword = searchword.replace("q", "");
                    }
                    System.out.print("searchword :" + searchword);
                    searchintent = "search";
                    // Resets paging and hides the scroll spinner so the list reloads from the
                    // start with the search term.
                    flag_loading = false;
                    scrollprogress.setVisibility(View.GONE);
                    // onResume() is called directly to rerun the list load with searchintent set
                    // to "search".
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the SearchView do its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // searchword is null until a search has been submitted. In that case
                    // contains() throws, and the catch below swallows it, so no reload happens.
                    boolean substring1 = searchword.contains("Q");
                    boolean substring = searchword.contains("q");
                    if (substring1) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (substring) {
                        searchword = searchword.replace("q", "");
                    }
                    System.out.print("searchword :" + searchword);
                    flag_loading = false;
                    scrollprogress.setVisibility(View.GONE);
                    searchintent = "search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds commissionxml as {"UserCommission":[...]} from the offline commission rows for
     * quoteid. With no rows the result is {"UserCommission":[]}, never an empty string.
     */
    public void Commissiondata() {
        commissionxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.getOfflineCommsion(quoteid);
        if (c.getCount() != 0) {
            // Walks exactly getCount() rows by calling moveToNext() once per pass, so the cursor
            // must already sit on the first row when this loop starts.
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject qpovalue = new JSONObject();
                try {

                    qpovalue.put("UCID", c.getString(c.getColumnIndex("UCID")));
                    qpovalue.put("StoreId", c.getString(c.getColumnIndex("StoreId")));
                    qpovalue.put("UserId", c.getString(c.getColumnIndex("UserId")));
                    /*-- QuoteId --*/
                    String QuoteId = c.getString(c.getColumnIndex("QuoteId"));
                    Cursor salesid = dataBaseHandler.getSalesQuteid(QuoteId);
                    if (salesid.getCount() != 0) {
                        // QQuoteID is a field, so after the loop it holds the value from the last
                        // row processed.
                        QQuoteID = salesid.getString(salesid.getColumnIndex("SQSyncId"));
                    } else {
                        QQuoteID = "";
                    }
                    qpovalue.put("QuoteId", QQuoteID);

                    qpovalue.put("InvoiceSubTotal", c.getString(c.getColumnIndex("InvoiceSubTotal")));

                    // An empty rate is sent as "0" so the server always gets a number-like string.
                    String commissionrate = c.getString(c.getColumnIndex("CommissionRate"));
                    if (!commissionrate.isEmpty()) {
                        qpovalue.put("CommissionRate", commissionrate);
                    } else {
                        qpovalue.put("CommissionRate", "0");
                    }

                    qpovalue.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));

                    // Same rule as CommissionRate: an empty total becomes "0".
                    String totalcommission = c.getString(c.getColumnIndex("TotalCommission"));
                    if (!totalcommission.isEmpty()) {
                        qpovalue.put("TotalCommission", totalcommission);
                    } else {
                        qpovalue.put("TotalCommission", "0");
                    }

                    String ucsyncId = c.getString(c.getColumnIndex("UCSyncId"));
                    if (!ucsyncId.isEmpty()) {
                        qpovalue.put("UCSyncId", ucsyncId);
                    } else {
                        qpovalue.put("UCSyncId", "");
                    }


                    jsonArray.put(qpovalue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jb = new JSONObject();
        try {
            System.out.println(jsonArray);
            jb.put("UserCommission", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        // Assigned even if the put above failed, in which case the result is "{}".
        commissionxml = jb.toString();
        System.out.println("poitems");
    }


    /**
     * Always returns false, whether or not the viewer started. The caller cannot tell success from
     * failure by the return value.
     */
    public boolean openPdfDocument() {
        try {
            Intent intentPdf = new Intent(Intent.ACTION_VIEW);
            intentPdf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(String.valueOf(pdfcreate));
            Uri pdfPath;
            // On API 24 and up, the path string is parsed into a Uri rather than built with
            // Uri.fromFile, and read permission is granted to the receiving app.
            if (Build.VERSION.SDK_INT >= 24) {
                pdfPath = Uri.parse(String.valueOf(pdfcreate));
                intentPdf.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                pdfPath = Uri.fromFile(file);
            }
            intentPdf.setDataAndType(pdfPath, "application/pdf");
            startActivity(intentPdf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * mkdirs() also returns false when the directory already exists, so this log does not by
     * itself mean the directory is missing.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                "/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Downloads the invoice PDF data, writes it under a bahaquote folder and opens
     * PrintDialogActivity on test.pdf. Both tasks are awaited with get(), so the calling thread
     * blocks until they finish.
     */
    public void printDialog() {
        if (isOnline()) {
            customerDetails();
            File path = null;
            String responseData = null;


            // Set before the download task runs so the task can see it.
            statusDownload = true;
            customerDetails();
            QuoteDownloadPDFTask downloadPDFTask = new QuoteDownloadPDFTask();

            try {
                // get() waits for the task. Its result must be a JSON object with "success" and
                // "msg"; anything else throws JSONException, which ends this method before the
                // print screen opens.
                String es =downloadPDFTask.execute().get();
                Log.e("reslus isflkjasfdlkjas",""+es);
                JSONObject res = new JSONObject(es);
                // Only a "200" success fills responseData. Any other code leaves it null, so no
                // PDF is written below.
                if (res.getString("success").equals("200")) {
                    System.out.println("yes");
                    responseData = res.getString("msg");
                }

            // Uses shared external storage when it is mounted, otherwise the app's private files
            // directory. Both branches follow the same steps.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                Log.e("MOUNTEDDDDDDDDDDDD","MOUNT");
                path = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                File dir= new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                Log.e("File Location for delete",""+path);
                // Clears every direct entry in the folder before the new PDF is written, so an old
                // test.pdf cannot be printed by mistake. delete() fails silently on non-empty
                // subfolders.
                File[] entries = dir.listFiles();
                if(entries!=null) {
                    for (File entry : entries) {
                        if (entry != null) {
                            entry.delete();
                        }
                    }
                }
                // The folder is created only if it is missing. This must happen before PrintPDF
                // writes into it.
                if (!path.exists()) {
                    Log.e("going to make new directory","@@@@@@@@@");
                    path.mkdirs();
                }
                else
                {
                    Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                }
                customerDetails();
                   // PrintPDF runs only when there is data, and get() makes sure the file is
                   // written before the file check below.
                   if (responseData!=null && !responseData.isEmpty()){
                    PrintPDF printPDF= new PrintPDF();
                    printPDF.execute(responseData).get();
                }

            } else {
                Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>"," nooo MOUNTED........");
                path = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                File dir= new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                Log.e("File Location for delete",""+path);
                // Same cleanup as the external-storage branch, applied to the private folder.
                File[] entries = dir.listFiles();
                if(entries!=null) {
                    for (File entry : entries) {
                        if (entry != null) {
                            entry.delete();
                        }
                    }
                }
                if (!path.exists()) {
                    Log.e("going to make new directory","@@@@@@@@@");
                    path.mkdirs();
                }
                else
                {
                    Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                }
                customerDetails();
                if (responseData!=null && !responseData.isEmpty()){
                    PrintPDF printPDF= new PrintPDF();
                    printPDF.execute(responseData).get();
                }
            }
                // The file name test.pdf must match what PrintPDF writes. The print screen is
                // started even when the file does not exist; that case is only logged.
                File fileforprint = new File(path+"/test.pdf");
                if (fileforprint.exists()){
                Log.e("file is here",""+fileforprint.getAbsolutePath());
                }
                else {
                    Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist"+fileforprint.getAbsolutePath());
                }

                Log.e("Print pdf file path","filepath"+fileforprint.getPath());
                Intent intent = new Intent(getActivity(),PrintDialogActivity.class);
                intent.setDataAndType(Uri.fromFile(fileforprint), "application/pdf");
                // This extra marks the print request as an invoice for PrintDialogActivity.
                intent.putExtra("InvoicePrint","InvoicePrint");
                startActivity(intent);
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
     * Lets the user choose Bluetooth printing or cloud printing through printDialog().
     */
    public void printDialogMessage() {
        final Dialog dialoguse;
        dialoguse = new Dialog(getActivity());
        dialoguse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoguse.setContentView(R.layout.print_dialog_activity);
        Button cloudprint = (Button) dialoguse.findViewById(R.id.cloudprint);
        Button bluetooth = (Button) dialoguse.findViewById(R.id.bluetooth);

        bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the print work starts, so it is not left on screen
                // behind it.
                dialoguse.dismiss();
                Bluetoothprint bluetoothprint = new Bluetoothprint();
                bluetoothprint.execute();
            }
        });

        cloudprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoguse.dismiss();
                printDialog();
            }
        });


        dialoguse.show();
    }


    /**
     * Builds invoiceLocationxml as {"InvoiceLocation":[...]} from the saved locations for quoteid.
     * An empty cursor gives an empty array.
     */
    public void InvoiceLocationXML() {
        invoiceLocationxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.MailSalLocation(quoteid);
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject qpovalue = new JSONObject();
                try {

                    qpovalue.put("LOID", c.getString(c.getColumnIndex("LOID")));
                    /*-- QuoteID --*/
                    String QuoteID = c.getString(c.getColumnIndex("QuoteID"));
                    Cursor getQuoteid = dataBaseHandler.getSalesQuteid(QuoteID);
                    if (getQuoteid.getCount() != 0) {
                        qpovalue.put("QuoteID", getQuoteid.getString(getQuoteid.getColumnIndex("SQSyncId")));
                    } else {
                        qpovalue.put("QuoteID", "");
                    }

                    qpovalue.put("longitude", c.getString(c.getColumnIndex("longitude")));
                    qpovalue.put("latitude", c.getString(c.getColumnIndex("latitude")));
                    qpovalue.put("Address", c.getString(c.getColumnIndex("Address")));
                    qpovalue.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    qpovalue.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    qpovalue.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    qpovalue.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    qpovalue.put("LocationSyncID", c.getString(c.getColumnIndex("LocationSyncID")));
                    qpovalue.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    qpovalue.put("IsDeleted", c.getString(c.getColumnIndex("IsDeleted")));

                    jsonArray.put(qpovalue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jb = new JSONObject();
        try {
            System.out.println(jsonArray);
            jb.put("InvoiceLocation", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        invoiceLocationxml = jb.toString();

    }
    /**
     * Builds salesTerixml as {"SalesTerritory":[...]} from all offline rows in the SalesTerritory
     * table. Columns are copied unchanged.
     */
    public void SalesTerritoryUploadXML() {
        salesTerixml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject qpovalue = new JSONObject();
                try {

                    qpovalue.put("TerID", c.getString(c.getColumnIndex("TerID")));
                    qpovalue.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    qpovalue.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    qpovalue.put("TerName", c.getString(c.getColumnIndex("TerName")));
                    qpovalue.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    qpovalue.put("TerSyncID", c.getString(c.getColumnIndex("TerSyncID")));
                    qpovalue.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    // The key is "isDeleted" with a lower-case i, unlike "IsDeleted" in the
                    // location payload. The receiver's keys must match exactly.
                    qpovalue.put("isDeleted", c.getString(c.getColumnIndex("isDeleted")));
                    qpovalue.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    qpovalue.put("Terlatitude", c.getString(c.getColumnIndex("Terlatitude")));
                    qpovalue.put("Terlongitude", c.getString(c.getColumnIndex("Terlongitude")));

                    jsonArray.put(qpovalue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jb = new JSONObject();
        try {
            System.out.println(jsonArray);
            jb.put("SalesTerritory", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        salesTerixml = jb.toString();

    }


    /**
     * Builds Terimappingxml as {"TerritoryCustomerMapping":[...]}. Both foreign keys are converted
     * from local ids to sync ids.
     */
    public void TerritoryCustomerMappingUploadXML() {
        Terimappingxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject qpovalue = new JSONObject();
                try {

                    qpovalue.put("TerMapID", c.getString(c.getColumnIndex("TerMapID")));
                    qpovalue.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    qpovalue.put("UserID", c.getString(c.getColumnIndex("UserID")));

                    /*---  TerID  ---*/

                    String TerID_ = c.getString(c.getColumnIndex("TerID"));
                    Cursor TerritoryID = dataBaseHandler.getSaleTeriID(TerID_);
                    if (TerritoryID.getCount() != 0) {
                        qpovalue.put("TerID", TerritoryID.getString(TerritoryID.getColumnIndex("TerSyncID")));
                    } else {
                        qpovalue.put("TerID", "");
                    }

                    /*---  CustID  ---*/

                    String CustID_ = c.getString(c.getColumnIndex("CustID"));
                    Cursor CustCode = dataBaseHandler.getCustomerValue(CustID_);
                    if (CustCode.getCount() != 0) {
                        qpovalue.put("CustID", CustCode.getString(CustCode.getColumnIndex("CustSyncId")));
                    } else {
                        qpovalue.put("CustID", "");
                    }

                    qpovalue.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    qpovalue.put("TerMapSyncID", c.getString(c.getColumnIndex("TerMapSyncID")));
                    qpovalue.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    qpovalue.put("isDeleted", c.getString(c.getColumnIndex("isDeleted")));
                    qpovalue.put("SyncType", c.getString(c.getColumnIndex("SyncType")));

                    jsonArray.put(qpovalue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jb = new JSONObject();
        try {
            System.out.println("TerritoryCustomerMapping" + jsonArray);
            jb.put("TerritoryCustomerMapping", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        Terimappingxml = jb.toString();

    }


    /**
     * Writes fixed iText metadata into the document. It must be called before the document is
     * opened, because iText ignores metadata added after that.
     */
    public void addMetaData(Document document) {
        document.addTitle("Invoice");
        document.addSubject("Person Info");
        document.addKeywords("Personal,\tEducation, Skills");
        document.addAuthor("TAG");
        document.addCreator("TAG");
    }


}

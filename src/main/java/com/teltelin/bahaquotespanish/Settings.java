/*
 * Runs a settings screen whose list rows open dialogs or other screens for store setup: copying or
 * sending the local SQLite file, CSV exports, profile, password, email, currency, date format,
 * payment gateway, signature, terms and logo. onCreate opens dbh, loads login values from default
 * SharedPreferences and builds one of three menus by logintype. onListItemClick passes the tapped
 * position to checkPaid or checkBasic, which must follow the order of the menu arrays. Server
 * changes go through an AsyncTask form POST or an ApiFactory call, and only a success status
 * writes them locally through dbh. After that, onResume reloads the preferences.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.opencsv.CSVWriter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.AddLogoNew;
import com.teltelin.npro.BackgroundSyncService;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.util.ProgressLoading;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Settings extends ListActivity {

    /**
     * Session and profile values. store, userid, emailid, password, logintype and companyname come
     * from loadPreferences. The address fields are filled from the settings row by accountprofile.
     * result holds the raw response body read by whichever HTTP task ran last.
     */
    String usercode, userid, user, store, username, email, emailid, companyname, storeemail, phone, weburl, street,
            city, state, country, zip, password, format, result, logintype,
            newpass, taxnm2, taxnm3;
    /**
     * Parallel lists built by changecurrency from the currency table. Index i in currencyItems is
     * a name and the same index in currencyValues is its value, so a position in the name spinner
     * also indexes the value list.
     */
    List currencyItems;
    List currencyValues;
    /**
     * Bitmap of the picked logo, set in onActivityResult and then Base64-encoded into imglogo
     * before upload.
     */
    Bitmap bm;
    /**
     * Scratch index shared by every spinner and radio matching loop. When a loop finds no match, j
     * keeps whatever index the previous loop, or an earlier dialog, left in it.
     */
    int j;
    /**
     * Read from the firsttime preference, defaulting to 1 when the key is absent.
     */
    int firsttime;
    Spinner placetoken, decimaltoken, thoushandtoken;
    String termsandcons, expdate, currency, imglogo, address, dateformat, poitemeasurement;
    EditText authrizeTrastionKey, loginID, edt_razortxt, edt_curvalue;
    Spinner spinner;
    String getDeviceNameModel = "";
    ArrayAdapter<String> curNameAdapter, dataAdapter1, dataAdapter2,
            dataAdapter3, dataAdapter4, dataAdapter5;
    /**
     * Activity context kept for building dialogs, adapters and toasts inside inner classes and
     * listeners. It is assigned when the instance is constructed, before onCreate runs.
     */
    Context context = this;
    int m = 0;
    Spinner currencynam, currencyName;
    /**
     * Database queried by the three CSV export tasks. It starts null, and those tasks need it to
     * be an open database when they run.
     */
    SQLiteDatabase db = null;
    String logoimg = "";
    String taxnm = "";
    String taxamnt = "0.00";
    /**
     * Currency value read from the settings column CurName. changecurrency shows it once in the
     * value box and then clears it. On save the same field receives the selected currency name.
     */
    String curname = "$";
    /**
     * Saved currency name, matched against currencyItems to preselect the spinner. changecurrency
     * falls back to this literal when the stored column is null or empty.
     */
    String getCurrency = "USD (US Dollar)";
    String curval = "";
    String decimal;
    String thoushand;
    String place;
    /**
     * Request code passed to startActivityForResult for the image picker; onActivityResult only
     * acts on results carrying this code.
     */
    private static final int SELECT_FILE = 1;
    String dateFormat = "";
    Spinner dfSpinner;
    /**
     * Spinner position last chosen in the customer signature dialog. The save listener reads it
     * when tapped, not when the listener is attached.
     */
    int positions;
    private FileOutputStream fileOutputStream;
    DataBaseHandler dbh;
    /**
     * ExportEstimate sets both flags when a row repeats the previous QuoteID, and clears each one
     * after blanking its QuoteNo or GrandTotal cell. They are fields, so their values survive from
     * one run of the task to the next.
     */
    boolean expEstCSV;
    boolean expEstGrand;
    /**
     * Same scheme for ExportexportCSVTask, with one flag each for QuoteNo, InvoiceName,
     * GrandTotal, TotalPaid and InvoiceStatus. A repeated row arms all five at once.
     */
    boolean expInvCSV;
    boolean expInvCustomNm;
    boolean expInvgrandtotal;
    boolean expInvTotalCSV;
    boolean expInvStatusCSV;

    /**
     * Writes every product whose isDeleted column is 'false' to products.csv in the bahaquotePro
     * folder on external storage. A progress dialog shows during the export and a toast reports
     * the outcome. An IOException while creating or writing the file is logged and reported as
     * failure.
     */
    public class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(Settings.this);

        // can use UI thread here
        protected void onPreExecute() {
            this.dialog.setMessage("Exporting database...");
            this.dialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected Boolean doInBackground(final String... args) {

            File dbFile =
                    Settings.this.getDatabasePath("" + "/data/com.teltelin.bahaquote/databases/offlinedbpro.db");

            System.out.println(dbFile);

            // The folder is created on first use. If mkdirs fails, createNewFile below throws an
            // IOException for the missing parent, and the catch reports failure.
            File exportDir = new File(Environment.getExternalStorageDirectory(), "/bahaquotePro/");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            File file = new File(exportDir, "products.csv");
            try {
                // createNewFile does nothing when the file already exists. FileWriter then
                // truncates it, so each run replaces the previous products.csv completely.
                file.createNewFile();
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                // the column names of the query become the header of the CSV file
                Cursor curCSV = db.rawQuery("select ProductName," +
                        "ProductCode," +
                        "ProductPrice," +
                        "Stock," +
                        "Description" +
                        " from " + "product" + " where isDeleted='false'", null);
                csvWrite.writeNext(curCSV.getColumnNames());

                // Builds one String array per cursor row in query column order, so data lines line
                // up cell for cell with the header written above.
                while (curCSV.moveToNext()) {
                    String arrStr[] = new String[curCSV.getColumnNames().length];
                    for (int i = 0; i < curCSV.getColumnNames().length; i++) {
                        arrStr[i] = curCSV.getString(i);
                    }

                    csvWrite.writeNext(arrStr);
                }
                // Closing the writer flushes its buffered lines to the file before true is
                // returned.
                csvWrite.close();
                curCSV.close();
                return true;
            } catch (IOException e) {
                Log.e("MainActivity", e.getMessage(), e);
                return false;
            }
        }

        // can use UI thread here
        protected void onPostExecute(final Boolean success) {
            // Dismisses the progress dialog opened in onPreExecute before the outcome toast is
            // shown; a long toast means success, a short one failure.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (success) {
                Toast.makeText(Settings.this, "Export successful !", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Settings.this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Exports active, non-deleted estimates (SalesOrderStatus 'E') to Estimates.csv, one line per
     * joined product row, newest QuoteID first. The query left-joins customer, payment and expense
     * rows, so an estimate with no products still yields one line with empty product cells.
     * Continuation lines of the same estimate have their estimate-level cells blanked. The
     * onPostExecute toast reports the result.
     */
    public class ExportEstimate extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(Settings.this.getApplication());

        // automatically done on worker thread (separate from UI thread)
        protected Boolean doInBackground(final String... args) {

            File dbFile =
                    getDatabasePath("" + "/data/com.teltelin.bahaquote/databases/offlinedbpro.db");

            System.out.println(dbFile);

            File exportDir = new File(Environment.getExternalStorageDirectory(), "/bahaquotePro/");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            // Same folder as the product export. FileWriter truncates the file, so every run
            // rewrites Estimates.csv from scratch.
            File file = new File(exportDir, "Estimates.csv");
            try {
                // QuoteID of the previous written row. It starts empty, so the first row of the
                // export is always treated as new and printed in full.
                String curquid = "";
                file.createNewFile();
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                // the column names of the query become the header of the CSV file
                Cursor curCSV = db.rawQuery("select sales.QuoteID , sales.QuoteNo ,sales.GrandTotal," +
                        "quo.ProductPrice," +
                        "quo.Qty," +
                        "quo.CostPrice," +
                        "quo.ProductName," +
                        "quo.ProductCode," +
                        "quo.Tax," +
                        "sales.Discount," +
                        "sales.SalesTax," +
                        "sales.ShippingTotal," +
                        "quo.TotatAmnt,\n" +
                        "cus.CompanyName,cus.CEmail," +
                        "e.Category,e.Notes" +
                        " from salesquotes as sales " +
                        "left join quoteproducts as quo " +
                        "on sales.QuoteID=quo.QuoteID " +
                        "left join customer as  cus  on sales.CustomerID = cus.CustId " +
                        "left join salesorderpayments as salepay on \nsales.QuoteID=salepay.QuoteID " +
                        "left join expensemaster e on sales.QuoteID=e.QuoteID" +
                        " where  sales.IsActive='1' and sales.SalesOrderStatus='E' and sales.isDeleted='false' " +
                        "group by  sales.QuoteID ,\n" +
                        " sales.QuoteNo ,sales.GrandTotal,quo.ProductPrice,quo.Qty,quo.CostPrice,quo.ProductName,quo.ProductCode,quo.Tax,sales.Discount,sales.SalesTax,sales.ShippingTotal,quo.TotatAmnt," +
                        "cus.CompanyName,cus.CEmail," +
                        "sales.OrderNo " +
                        "order by sales.QuoteID desc", null);
                // Header order fixes the indexes used below: 0 QuoteID, 1 QuoteNo, 2 GrandTotal, 3
                // to 8 product price, quantity, cost, name, code and tax. Then come 9 to 11
                // discount, sales tax and shipping, 12 line amount, 13 and 14 customer company and
                // email, and 15 and 16 expense category and notes. Moving a select column shifts
                // every index after it.
                csvWrite.writeNext(curCSV.getColumnNames());

                // Trace for two rows of QuoteID 7. The first row is new, so all 17 cells are
                // copied and curquid becomes 7. In the second row, i=0 matches curquid: cell 0 is
                // emptied, curquid is cleared and both flags are armed. At i=1 QuoteNo is copied
                // and then emptied through expEstCSV. At i=2 GrandTotal is emptied through
                // expEstGrand, and cells 3 to 16 are copied. A third row of QuoteID 7 repeats the
                // second.
                while (curCSV.moveToNext()) {

                    String arrStr[] = new String[curCSV.getColumnNames().length];
                    for (int i = 0; i < curCSV.getColumnNames().length; i++) {
                        // further rows of the same estimate leave the estimate columns empty
                        String QuoteID = curCSV.getString(0);
                        String QuoteNo = curCSV.getString(1);
                        String Tamnt = curCSV.getString(2);
                        // Once curquid has been emptied at index 0 of a repeated row, this branch
                        // handles indexes 1 and up, copying each cell before the flags decide
                        // which to clear.
                        if (!QuoteID.equals(curquid)) {
                            arrStr[i] = curCSV.getString(i);
                            if (expEstCSV) {
                                // Replacing the value with itself yields an empty string. This
                                // runs at the first index reached while expEstCSV is set, which
                                // for a repeated row is index 1, the QuoteNo column.
                                arrStr[i] = curCSV.getString(1).replace(QuoteNo, "");
                                expEstCSV = false;
                            }
                            if (i == 2) {
                                if (expEstGrand) {
                                    // GrandTotal is cleared the same way, but only at index 2.
                                    arrStr[i] = curCSV.getString(2).replace(Tamnt, "");
                                    expEstGrand = false;
                                }
                            }
                        } else if (curquid.equals(QuoteID)) {
                            // Clearing curquid sends the remaining indexes of this row to the
                            // branch above. Arming both flags tells that branch which cells to
                            // empty.
                            arrStr[i] = curCSV.getString(0).replace(QuoteID, "");
                            curquid = "";
                            expEstCSV = true;
                            expEstGrand = true;
                        }
                    }
                    // Stored only after the whole row is built, so the next row is compared
                    // against this row's QuoteID.
                    curquid = curCSV.getString(0);
                    csvWrite.writeNext(arrStr);
                }
                csvWrite.close();
                curCSV.close();
                return true;
            } catch (IOException e) {
                Log.e("MainActivity", e.getMessage(), e);
                return false;
            }
        }

        protected void onPostExecute(final Boolean success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (success) {
                Toast.makeText(Settings.this, "Export successful !", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Settings.this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Exports active, non-deleted invoices (SalesOrderStatus 'I') to Invoices.csv, one line per
     * joined product row, newest first. TotalPaid sums the joined payment amounts and OrderNo is
     * shown as InvoiceStatus. Continuation lines of an invoice get their invoice-level cells
     * blanked. On first lines, status codes are rewritten as readable labels.
     */
    public class ExportexportCSVTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(Settings.this);

        // automatically done on worker thread (separate from UI thread)
        protected Boolean doInBackground(final String... args) {

            File dbFile =
                    getDatabasePath("" + "/data/com.teltelin.bahaquote/databases/offlinedbpro.db");

            System.out.println(dbFile);

            File exportDir = new File(Environment.getExternalStorageDirectory(), "/bahaquotePro/");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }

            File file = new File(exportDir, "Invoices.csv");
            try {
                // Previous row's QuoteID; starting empty makes the first invoice line print in
                // full.
                String curquid = "";
                file.createNewFile();
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                // the column names of the query become the header of the CSV file
                Cursor curCSV = db.rawQuery("select sales.QuoteID , sales.QuoteNo ,sales.CustomInvoiceNo as InvoiceName,sales.GrandTotal," +
                        "quo.ProductPrice," +
                        "quo.Qty," +
                        "quo.CostPrice," +
                        "quo.ProductName," +
                        "quo.ProductCode," +
                        "quo.TotatAmnt," +
                        "quo.Tax," +
                        "sales.Discount," +
                        "sales.SalesTax," +
                        "sales.ShippingTotal," +
                        "\ncus.CompanyName,cus.CEmail," +
                        " sum(salepay.paymentamount) as TotalPaid,sales.OrderNo as InvoiceStatus " +
                        ",e.Category,e.Notes" +
                        " from salesquotes as sales " +
                        "left join quoteproducts as quo \n" +
                        "on sales.QuoteID=quo.QuoteID \n " +
                        "left join customer as  cus \n" +
                        " on sales.CustomerID = cus.CustId" +
                        "\n left join salesorderpayments as salepay on sales.QuoteID=salepay.QuoteID " +
                        "left join expensemaster e on sales.QuoteID=e.QuoteID" +
                        "\n where  sales.IsActive='1'  and sales.SalesOrderStatus='I' \nand sales.isDeleted='false'\ngroup by " +
                        " sales.QuoteID , sales.QuoteNo ,sales.GrandTotal,quo.ProductPrice,quo.Qty,quo.CostPrice,quo.ProductName,quo.ProductCode,quo.TotatAmnt,quo.Tax,sales.Discount,sales.SalesTax,sales.ShippingTotal,\n" +
                        "cus.CompanyName,cus.CEmail,sales.OrderNo,e.Category,e.Notes\norder by sales.QuoteID desc", null);
                // Header order fixes the indexes used below: 0 QuoteID, 1 QuoteNo, 2 InvoiceName,
                // 3 GrandTotal, 4 to 13 product and quote amounts, 14 and 15 customer company and
                // email, 16 TotalPaid, 17 InvoiceStatus, 18 and 19 expense category and notes.
                // Adding or moving a select column shifts these indexes.
                csvWrite.writeNext(curCSV.getColumnNames());

                // Trace for two lines of one invoice with status PP, starting with all flags
                // clear. Line one copies every cell, and at index 17 the clear expInvStatusCSV
                // selects the translation branch, which writes the partial-paid label. Line two
                // empties cell 0 and arms all five flags. It then empties QuoteNo at 1,
                // InvoiceName at 2, GrandTotal at 3, TotalPaid at 16 when not null, and status at
                // 17. All other cells are copied.
                while (curCSV.moveToNext()) {
                    String arrStr[] = new String[curCSV.getColumnNames().length];
                    for (int i = 0; i < curCSV.getColumnNames().length; i++) {
                        // further rows of the same invoice leave the invoice columns empty
                        String QuoteID = curCSV.getString(0);
                        String QuoteNo = curCSV.getString(1);
                        String Inv = curCSV.getString(2);
                        String Tamnt = curCSV.getString(3);
                        // TPPaid is the summed payment total. SQLite's sum over only NULL payment
                        // amounts is NULL, so an invoice without payments reads as null here, and
                        // the status mapping below tests for that.
                        String TPPaid = curCSV.getString(16);
                        String STatus = curCSV.getString(17);
                        if (!QuoteID.equals(curquid)) {
                            arrStr[i] = curCSV.getString(i);
                            if (expInvCSV) {
                                arrStr[i] = curCSV.getString(1).replace(QuoteNo, "");
                                expInvCSV = false;
                            }
                            if (i == 2) {
                                // The else branch only keeps the flag false. A flag is armed
                                // solely by a repeated row at index 0.
                                if (expInvCustomNm) {
                                    arrStr[i] = curCSV.getString(2).replace(Inv, "");
                                    expInvCustomNm = false;
                                } else {
                                    expInvCustomNm = false;
                                }
                            }
                            if (i == 3) {
                                if (expInvgrandtotal) {
                                    arrStr[i] = curCSV.getString(3).replace(Tamnt, "");
                                    expInvgrandtotal = false;
                                } else {
                                    expInvgrandtotal = false;
                                }
                            }
                            // On a repeated row TotalPaid is emptied only when it is not null; a
                            // null total stays null either way, and the flag is dropped
                            // regardless.
                            if (i == 16) {
                                if (expInvTotalCSV) {
                                    String c = curCSV.getString(i);
                                    if (c != null) {
                                        if (c.equals(TPPaid)) {
                                            arrStr[i] = curCSV.getString(16).replace(c, "");
                                        }
                                    }
                                    expInvTotalCSV = false;
                                }
                            }
                            if (i == 17) {
                                // On a repeated row the status cell is emptied for the three known
                                // codes PP, UP and PA. Any other code is copied as is and leaves
                                // the flag set.
                                if (expInvStatusCSV) {
                                    String s = curCSV.getString(17);
                                    if (s.equals("PP")) {
                                        arrStr[i] = curCSV.getString(17).replace(s, "");
                                        expInvStatusCSV = false;
                                    } else if (s.equals("UP")) {
                                        arrStr[i] = curCSV.getString(17).replace(s, "");
                                        expInvStatusCSV = false;
                                    } else if (s.equals("PA")) {
                                        arrStr[i] = curCSV.getString(17).replace(s, "");
                                        expInvStatusCSV = false;
                                    }
                                } else {
                                    // On a first line the code becomes a label. An invoice coded
                                    // UP that still has a non-null payment total is labelled
                                    // Refund. Otherwise PP, UP and PA each map to their own label,
                                    // and unknown codes are copied unchanged. Replacing the whole
                                    // value with the label string swaps it outright.
                                    String s = curCSV.getString(17);
                                    if (TPPaid != null && STatus.equals("UP")) {
                                        arrStr[i] = curCSV.getString(17).replace(s, "Refund");
                                    } else if (s.equals("PP")) {
                                        arrStr[i] = curCSV.getString(17).replace(s, "Parital Paid");
                                    } else if (s.equals("UP")) {
                                        arrStr[i] = curCSV.getString(17).replace(s, "Unpaid Paid");
                                    } else if (s.equals("PA")) {
                                        arrStr[i] = curCSV.getString(17).replace(s, "Fully Paid");
                                    }
                                }
                            }
                        } else if (curquid.equals(QuoteID)) {
                            // Same reset as in the estimate export, here arming all five invoice
                            // flags for the rest of this row.
                            arrStr[i] = curCSV.getString(0).replace(QuoteID, "");
                            curquid = "";
                            expInvCSV = true;
                            expInvTotalCSV = true;
                            expInvStatusCSV = true;
                            expInvCustomNm = true;
                            expInvgrandtotal = true;
                        }
                    }
                    // Compared against the next row's QuoteID to recognise continuation lines.
                    curquid = curCSV.getString(0);
                    csvWrite.writeNext(arrStr);
                }
                csvWrite.close();
                curCSV.close();
                return true;
            } catch (IOException e) {
                Log.e("MainActivity", e.getMessage(), e);
                return false;
            }
        }
    }

    /**
     * Set by checkDataBase when a file named offlinedb.db exists in the app's database folder. In
     * that case dataexportDialog offers mailing either the current or the old file instead of the
     * phone, mail and drive choices.
     */
    boolean oldDB;
    private FileInputStream fileInputStream;
    /**
     * Process-wide singletons. app receives the logout marker, and appurl supplies the endpoint
     * address for each form-POST task.
     */
    MyApp app = MyApp.getInstance();
    App_Url appurl = App_Url.getInstance();
    /**
     * Replaced by each form-POST task in doInBackground. onPostExecute shuts down the connection
     * manager of whichever client was created last.
     */
    HttpClient httpClient;
    /**
     * Single progress dialog shared by every task and API call. Each start replaces the reference,
     * so when two operations overlap only the newest dialog can be dismissed through it.
     */
    ProgressDialog proDialog;
    /**
     * Gateway code: '1', '2' and '3' select radio1, radio2 and radio3 in paymentGatewaySetting,
     * and '0' selects radio4, meaning none. AddPaymentGateWay posts the code along with all
     * credential fields.
     */
    String paymentGatewayID;
    String razor_txt;
    String emailIDGateway;
    /**
     * Result of the last dbh.importDatabase call. Because it is a field, it keeps its earlier
     * value when that call throws.
     */
    boolean flag = false;

    String loginIDGateway;
    /**
     * Spinner shown by DateFormatchange while its save request is in flight.
     */
    ProgressLoading progressLoading;
    String transctionKeyGateway;
    String paymentGateway;
    EditText paypalSelectionEditText;
    String razorPayKeyid;

    AppCompatActivity AppCompatActivity;
    RadioButton radio1, radio2, radio3, radio4;
    String[] dateItemsnew;
    /**
     * Import source: offlinedbpro.db inside the public Downloads folder, with a trailing slash,
     * passed unchanged to dbh.importDatabase.
     */
    String dbPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
            "/offlinedbpro.db/";

    String changed_email;
    /**
     * Set true when the signature dialog starts its download. Set false again when a download or
     * save returns success 200.
     */
    boolean customerSignatureStatus = false;
    RadioGroup dateRadiogroup;

    /**
     * Built during construction with this activity. checkPaid and checkBasic ask it about external
     * storage permission before the export, logo and picker actions.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    /**
     * Reports whether the older offlinedb.db exists in the app's database directory and stores the
     * answer in oldDB. Any exception while checking counts as absent.
     */
    private boolean checkDataBase() {
        try {
            File dbFile1 = getDatabasePath("offlinedb.db");
            if (dbFile1.exists()) {
                oldDB = true;
            } else {
                oldDB = false;
            }
        } catch (Exception e) {
            oldDB = false;
            System.out.print("Data false");
        }
        return oldDB;
    }

    /**
     * ListActivity has no app-compat action bar, so an AppCompatDelegate supplies the toolbar, the
     * content layout and the up button. Its callback ignores support action modes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppCompatDelegate delegate = AppCompatDelegate.create(this, new AppCompatCallback() {

            @Override
            public void onSupportActionModeStarted(ActionMode mode) {
            }

            @Override
            public void onSupportActionModeFinished(ActionMode mode) {
            }

            @Nullable
            @Override
            public android.support.v7.view.ActionMode
            onWindowStartingSupportActionMode(
                    android.support.v7.view.ActionMode.Callback callback) {
                return null;
            }
        });

        // The delegate's onCreate must run before its setContentView, and the layout must be set
        // before findViewById can find the toolbar.
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.settings);
        // open returns the handler used for every later query; it must be ready before any dialog
        // reads settings.
        dbh = new DataBaseHandler(this);

        dbh = dbh.open();

        // Preferences must be loaded before the menu is built, because checkLisPaid reads
        // logintype.
        loadPreferences();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        delegate.getSupportActionBar().setDisplayShowHomeEnabled
                (true);
        delegate.setTitle("");
        // Sets oldDB now so that the export dialog knows which buttons to offer.
        checkDataBase();


        ImageButton help = (ImageButton) findViewById(R.id.helpsetting);

        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), UserManual.class);
                intent.putExtra("Type", "Settings");
                startActivity(intent);
            }
        });

        int[] images = {R.drawable.saboutus, R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};

        // When logintype is null, logintype.equals inside checkLisPaid throws NullPointerException
        // and the catch builds the basic menu. onListItemClick tests the same null to pick
        // checkBasic, so menu and dispatcher stay paired.
        try {
            checkLisPaid();

        } catch (Exception e) {
            checkLisBsic();
        }

    }

    /**
     * Dispatches on position alone, so each handler's branches must keep the order of the array
     * that built the current menu.
     */
    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);

        if (logintype == null) {
            checkBasic(position);
        } else {
            checkPaid(position);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and simply finishes this screen;
        // other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when an active network exists and reports both available and connected. It is
     * queried afresh on every call, so results follow the current network state.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Offers where to send a database copy. Without an old database: positive copies to the phone,
     * negative mails it, and neutral shares it through the drive option. With oldDB set, only two
     * buttons exist: negative mails the current file and neutral mails the old offlinedb.db
     * through mailOldBD.
     */
    public void dataexportDialog() {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                // PHONE opens a second confirmation dialog before anything is
                                // copied.
                                exportDatabase("PHONE");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            exportDatabase("MAIL");
                            break;

                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            // The neutral button's action depends on oldDB, matching the labels
                            // chosen when the dialog is built below.
                            if (oldDB) {
                                mailOldBD();
                            } else {
                                exportDatabase("DRIVE");
                            }
                            break;
                    }
                }
            };

            // The dialog is cancelable, so backing out starts no export.
            AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
            builder.setTitle(getResources().getString(R.string.exportdatabase));
            builder.setCancelable(true);
            if (oldDB) {
                builder.setMessage(getResources().getString(R.string.selectwhereyouwanttoexport)).setNegativeButton("Email nueva DB", dialogClickListener)
                        .setNeutralButton("Email antigua DB", dialogClickListener).show();
            } else {
                builder.setMessage(getResources().getString(R.string.selectwhereyouwanttoexport)).setPositiveButton(getResources().getString(R.string.Phone), dialogClickListener)
                        .setNegativeButton(getResources().getString(R.string.signuphintemail), dialogClickListener)
                        .setNeutralButton(getResources().getString(R.string.GoogleDrive), dialogClickListener).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies offlinedbpro.db from the app's database folder to bahaquotePro/offlinedbpro.db on
     * external storage, then acts by name. PHONE asks for confirmation first and only shows a
     * toast, MAIL passes the copy to bckuptomail, and DRIVE passes it to bckuptodrive. Any other
     * name does nothing. When external storage is not writable, nothing is copied and no message
     * appears.
     */
    private void exportDatabase(String name) {
        if (name.equals("PHONE")) {
            final Dialog dialogoption;
            dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.export_data_dialog);
            dialogoption.setTitle(getResources().getString(R.string.exportdatabase));
            final Button button = (Button) dialogoption.findViewById(R.id.done);
            final Button buttoncancel = (Button) dialogoption.findViewById(R.id.cancel);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialogoption.dismiss();
                    try {

                        File sd = Environment.getExternalStorageDirectory();
                        File data = Environment.getDataDirectory();
                        // canWrite guards the copy. The folder is created inside this block,
                        // before the output stream opens, because FileOutputStream cannot create
                        // missing parent folders.
                        if (sd.canWrite()) {
                            String backupDBPath = "/bahaquotePro/" + "offlinedbpro.db";
                            File backupdir = new File(Environment.getExternalStorageDirectory() + "/bahaquotePro/");

                            File currentDB = getDatabasePath("offlinedbpro.db");
                            File backupDB = new File(sd, backupDBPath);
                            if (!backupdir.exists()) {
                                Log.e("going to make new directory", "@@@@@@@@@");
                                backupdir.mkdirs();

                            } else {
                                Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                            }


                            // transferFrom copies src.size() bytes starting at position 0 into the
                            // target. Opening FileOutputStream truncates any earlier backup at
                            // that path first.
                            fileInputStream = new FileInputStream(currentDB);
                            FileChannel src = fileInputStream.getChannel();
                            fileOutputStream = new FileOutputStream(backupDB);
                            FileChannel dst = fileOutputStream.getChannel();
                            dst.transferFrom(src, 0, src.size());
                            // Both channels are closed before the success toast, so the copy is
                            // finished when the user is told.
                            src.close();
                            dst.close();

                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.exportsuccess), Toast.LENGTH_LONG).show();

                            System.out.println("currentDB :"
                                    + currentDB);
                            System.out.println("backupDB :"
                                    + backupDB);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            buttoncancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialogoption.dismiss();
                }
            });
            dialogoption.show();
        } else if (name.equals("MAIL")) {
            try {

                File sd = Environment.getExternalStorageDirectory();
                File data = Environment.getDataDirectory();
                if (sd.canWrite()) {
                    String backupDBPath = "/bahaquotePro/" + "offlinedbpro.db";
                    File backupdir = new File(Environment.getExternalStorageDirectory() + "/bahaquotePro/");

                    File currentDB = getDatabasePath("offlinedbpro.db");
                    File backupDB = new File(sd, backupDBPath);
                    if (!backupdir.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        backupdir.mkdirs();

                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }

                    fileInputStream = new FileInputStream(currentDB);
                    FileChannel src = fileInputStream.getChannel();
                    fileOutputStream = new FileOutputStream(backupDB);
                    FileChannel dst = fileOutputStream.getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    bckuptomail(backupDB);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (name.equals("DRIVE")) {
            try {

                File sd = Environment.getExternalStorageDirectory();
                File data = Environment.getDataDirectory();
                if (sd.canWrite()) {
                    String backupDBPath = "/bahaquotePro/" + "offlinedbpro.db";
                    File backupdir = new File(Environment.getExternalStorageDirectory() + "/bahaquotePro/");

                    File currentDB = getDatabasePath("offlinedbpro.db");
                    File backupDB = new File(sd, backupDBPath);
                    if (!backupdir.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        backupdir.mkdirs();

                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }

                    fileInputStream = new FileInputStream(currentDB);
                    FileChannel src = fileInputStream.getChannel();
                    fileOutputStream = new FileOutputStream(backupDB);
                    FileChannel dst = fileOutputStream.getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    bckuptodrive(backupDB);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares the copied database file through a send intent limited to one fixed package. From
     * Android N on, the file is exposed through FileProvider with this app's authority; earlier
     * versions use a plain file URI. If the target app is missing, N and later stay silent while
     * older versions show a toast. Other failures show pleasetryagain.
     */
    public void bckuptodrive(File filemail) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Rebuilding the File from its string form keeps the same path. The existence
                // check sends a missing file to a toast instead of to the provider.
                File file = new File(String.valueOf(filemail));
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri apkURI = Uri.fromFile(file);
                    intent.setDataAndType(apkURI, "application/octet-stream");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent newIntent = Intent.createChooser(intent, "Open File");
                    try {
                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the paths configured for this authority; the outer catch turns that into
                        // the pleasetryagain toast.
                        Uri uri = FileProvider.getUriForFile(Settings.this, "com.teltelin.bahaquotespanish.provider", filemail);
                        String[] TO = {"test@gmail.com"};
                        // ShareCompat builds an ACTION_SEND intent with the file as its stream.
                        // setPackage restricts resolution to one app, so startActivity throws
                        // ActivityNotFoundException when that app is not installed.
                        Intent newIntents = ShareCompat.IntentBuilder.from(Settings.this)
                                .setText("offlinedbpro.db")
                                .setType("application/octet-stream")
                                .setEmailTo(TO)
                                .setStream(uri)
                                .getIntent()
                                .setPackage("com.google.android.apps.docs");

                        startActivity(newIntents);
                    } catch (ActivityNotFoundException e) {

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "File path is incorrect.", Toast.LENGTH_LONG).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri apkURI = Uri.fromFile(filemail);
                intent.setDataAndType(apkURI, "application/octet-stream");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // Before N the raw file URI is attached directly. The receiving app then reads
                    // the copy from external storage itself.
                    Uri uri = Uri.fromFile(filemail);
                    String[] TO = {"test@gmail.com"};
                    Intent newIntent = ShareCompat.IntentBuilder.from(Settings.this)
                            .setText("offlinedbpro.db")
                            .setType("application/octet-stream")
                            .setEmailTo(TO)
                            .setStream(uri)
                            .getIntent()
                            .setPackage("com.google.android.apps.docs");

                    startActivity(newIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No PDF reader found", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.pleasetryagain, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Offers the copied database to any app that handles ACTION_SEND, through a chooser. The
     * message is addressed to emailid from preferences, with a subject carrying the current time
     * in yyyy-MM-dd_HH:mm form and a fixed body. From N on the file goes as a FileProvider content
     * URI; earlier versions attach a file URI.
     */
    public void bckuptomail(File filemail) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(String.valueOf(filemail));
                if (file.exists()) {
                    Uri apkURI = FileProvider.getUriForFile(Settings.this, "com.teltelin.bahaquotespanish.provider", file);

                    try {


                        Calendar c = Calendar.getInstance();

                        // SimpleDateFormat without an explicit locale formats with the device
                        // default locale.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH:mm");

                        String formattedDate = df.format(c.getTime());
                        Intent sendintent = new Intent(Intent.ACTION_SEND);
                        sendintent.setType("application/octet-stream");
                        sendintent.putExtra(Intent.EXTRA_STREAM, apkURI);
                        // FLAG_GRANT_READ_URI_PERMISSION lets whichever app is chosen read the
                        // content URI; without it, that app would be refused access to the
                        // provider's file.
                        sendintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // EXTRA_EMAIL expects a String array. Its single entry is the useremail
                        // preference loaded into emailid.
                        sendintent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailid});
                        sendintent.putExtra(Intent.EXTRA_SUBJECT, "BahaQuote_Backup_" + formattedDate);
                        sendintent.putExtra(Intent.EXTRA_TEXT, "BahaQuote Application Backup");
                        startActivity(Intent.createChooser(sendintent, "BahaQuote_Backup_"));
                    } catch (ActivityNotFoundException e) {

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "File path is incorrect.", Toast.LENGTH_LONG).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri apkURI = Uri.fromFile(filemail);
                intent.setDataAndType(apkURI, "application/octet-stream");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    Calendar c = Calendar.getInstance();

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH:mm");

                    String formattedDate = df.format(c.getTime());
                    Intent sendintent = new Intent(Intent.ACTION_SEND);
                    sendintent.setType("application/octet-stream");
                    sendintent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailid});
                    sendintent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filemail));
                    sendintent.putExtra(Intent.EXTRA_SUBJECT, "BahaQuote_Backup_" + formattedDate);
                    sendintent.putExtra(Intent.EXTRA_TEXT, "BahaQuote Application Backup");
                    startActivity(Intent.createChooser(sendintent, "BahaQuote_Backup"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.NoPDFreaderfound), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.Pleasetrylater), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Asks for confirmation, then lets dbh.importDatabase read the file at dbPath. On a true
     * result it opens a fresh DataBaseHandler, so later queries see the imported data. It then
     * shows a toast and calls onResume directly to reload preferences and start the sync service.
     * A false result gives no message.
     */
    private void importDatabase() {

        final Dialog dialogoption;
        dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.import_data_dialog);
        dialogoption.setTitle(getResources().getString(R.string.importdatabase));
        final Button button = (Button) dialogoption.findViewById(R.id.done);
        final Button buttoncancel = (Button) dialogoption.findViewById(R.id.cancel);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialogoption.dismiss();


                try {
                    // flag changes only if the call returns normally; after an IOException the
                    // value from an earlier import remains and is tested below.
                    flag = dbh.importDatabase(dbPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                System.out.println("flag :" + flag);


                if (flag) {
                    System.out.println("flag 123:" + flag);
                    Toast.makeText(context, R.string.importsuccess, Toast.LENGTH_LONG).show();

                    // A new handler replaces the old reference so that reads after the import go
                    // through a freshly opened database.
                    dbh = new DataBaseHandler(context);
                    dbh = dbh.open();
                    onResume();

                }


            }
        });
        buttoncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
            }
        });
        dialogoption.show();


    }

    /**
     * Shows the store's email read-only, and its company, phone, web, street, city, state, country
     * and zip for editing, all read from the settings row for store. Save trims each field and
     * stores it in the activity fields. It then writes them through dbh.UpdateEdProfile with an
     * empty final argument; nothing goes to a server. With an empty cursor, the boxes show
     * whatever the fields already held.
     */
    public void accountprofile() {
        try {
            Dialog dialogoption;
            dialogoption = new Dialog(Settings.this);
            dialogoption.setContentView(R.layout.profile_update_dialog);
            dialogoption.setTitle(getResources().getString(R.string.accountProfile));
            TextView emailid = (TextView) dialogoption.findViewById(R.id.email);
            final EditText compnam = (EditText) dialogoption.findViewById(R.id.compony_name);
            final EditText phoneno = (EditText) dialogoption.findViewById(R.id.phone_no);
            final EditText webu = (EditText) dialogoption.findViewById(R.id.web_url);
            final EditText streetnam = (EditText) dialogoption.findViewById(R.id.street);
            final EditText citynam = (EditText) dialogoption.findViewById(R.id.city);
            final EditText statenam = (EditText) dialogoption.findViewById(R.id.state);
            final EditText countrynam = (EditText) dialogoption.findViewById(R.id.country);
            final EditText zipnam = (EditText) dialogoption.findViewById(R.id.zipcode);
            Cursor settings = dbh.getSettings(store);
            // Columns are read from the cursor's current row without moving it, so getSettings
            // must return the cursor already positioned on that row.
            if (settings.getCount() != 0) {
                storeemail = settings.getString(settings.getColumnIndex("Email"));
                companyname = settings.getString(settings.getColumnIndex("StoreName"));
                phone = settings.getString(settings.getColumnIndex("Phone"));
                weburl = settings.getString(settings.getColumnIndex("WebURL"));
                street = settings.getString(settings.getColumnIndex("Street"));
                city = settings.getString(settings.getColumnIndex("City"));

                state = settings.getString(settings.getColumnIndex("State"));
                country = settings.getString(settings.getColumnIndex("Country"));
                zip = settings.getString(settings.getColumnIndex("Zipcode"));
            }
            System.out.println("storeemail :"
                    + storeemail);
            emailid.setText(storeemail);
            compnam.setText(companyname);
            phoneno.setText(phone);
            webu.setText(weburl);
            streetnam.setText(street);
            citynam.setText(city);
            statenam.setText(state);
            countrynam.setText(country);
            zipnam.setText(zip);
            final Button button = (Button) dialogoption.findViewById(R.id.doneprofileedit);
            final Button buttoncancel = (Button) dialogoption.findViewById(R.id.cancelprofileedit);
            final Dialog finalDialogoption = dialogoption;
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    companyname = compnam.getText().toString().trim();
                    phone = phoneno.getText().toString().trim();
                    weburl = webu.getText().toString().trim();
                    street = streetnam.getText().toString().trim();
                    city = citynam.getText().toString().trim();
                    state = statenam.getText().toString().trim();
                    country = countrynam.getText().toString().trim();
                    zip = zipnam.getText().toString().trim();
                    // Local update only. The Boolean result is printed, and the dialog closes
                    // whatever it says.
                    Boolean result = dbh.UpdateEdProfile(store, companyname, phone, weburl, street, city, state, country, zip, "");
                    System.out.println("result :" + result);
                    finalDialogoption.dismiss();
                }
            });
            buttoncancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    finalDialogoption.dismiss();
                }
            });


            dialogoption.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates in this order: the old password must equal the password preference, the
     * confirmation must equal the new entry, and the confirmation must not be empty. For example,
     * the right old password with two empty boxes passes the match test but stops at the empty
     * check. Only after that, and only when online, does changepassnew send the change. The dialog
     * closes before the network check.
     */
    public void changepassword() {

        final Dialog dialogoption;
        dialogoption = new Dialog(Settings.this);
        dialogoption.setContentView(R.layout.password);
        dialogoption.setTitle(R.string.changepassword);
        final EditText oldpass = (EditText) dialogoption.findViewById(R.id.old_password);
        final EditText newpass = (EditText) dialogoption.findViewById(R.id.new_password);
        final EditText confirmpass = (EditText) dialogoption.findViewById(R.id.confirm_password);

        final Button button = (Button) dialogoption.findViewById(R.id.donetaxedit);
        final Button buttoncancel = (Button) dialogoption.findViewById(R.id.canceltaxedit);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The old password is compared with the value loadPreferences read, before any
                // network call is made.
                if (password.equals(oldpass.getText().toString())) {
                    if (confirmpass.getText().toString().equals(newpass.getText().toString())) {

                        if (confirmpass.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), R.string.plzenterpassword,
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            dialogoption.dismiss();

                            if (isOnline()) {

                                changepassnew(oldpass.getText().toString(), newpass.getText().toString());

                            } else if (!isOnline()) {

                                Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.passworddoesntmatch,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.correctoldpassword,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttoncancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                dialogoption.dismiss();

            }
        });


        dialogoption.show();

    }

    /**
     * Checks the new address with emailValidator and, when online, runs Task7 to change it on the
     * server; Task7 logs the user out on success. The dialog closes as soon as the address passes
     * validation, even if the device then proves to be offline.
     */
    public void changeemailid() {

        final Dialog dialogoption;
        dialogoption = new Dialog(Settings.this);
        dialogoption.setContentView(R.layout.update_email);
        dialogoption.setTitle(getResources().getString(R.string.changemailid));
        final EditText change_id = (EditText) dialogoption.findViewById(R.id.update_email_id);
        final Button button = (Button) dialogoption.findViewById(R.id.donetaxedit);
        final Button buttoncancel = (Button) dialogoption.findViewById(R.id.canceltaxedit);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (emailValidator(change_id.getText().toString())) {

                    dialogoption.dismiss();

                    if (isOnline()) {
                        new Task7().execute(change_id.getText().toString());
                    } else if (!isOnline()) {
                        Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "invalid email id",
                            Toast.LENGTH_SHORT).show();

                }

            }
        });
        buttoncancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                dialogoption.dismiss();

            }
        });


        dialogoption.show();

    }

    public static boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Finishes this screen, marks the logout in MyApp with '1', and starts MainActivity with extra
     * logout=1 as the root of a fresh task.
     */
    public void logout() {

        Toast.makeText(getApplicationContext(), R.string.Loggingout, Toast.LENGTH_LONG).show();
        this.finish();
        app.setLogout("1");
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("logout", "1");
        // CLEAR_TASK only takes effect together with NEW_TASK. Combined, they remove every
        // activity left in the task, so MainActivity is the only one remaining.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);


    }

    /**
     * Full-screen dialog for the currency name, value and the decimal, thousands and placement
     * tokens. The name spinner lists names from dbh.getCurrrency, with currencyValues at the same
     * indexes, and all spinners start on the saved settings. Saving requires different decimal and
     * thousands tokens and a network. The choice is sent through ApiFactory's setcurrency call and
     * written locally with UpdateCurrencyFormatNew only on Status 200.
     */
    public void changecurrency() {

        final Dialog dialogoption;
        dialogoption = new Dialog(context, R.style.full_screen_dialog);
        dialogoption.setContentView(R.layout.currency_edit_dialog);
        dialogoption.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogoption.setTitle(getResources().getString(R.string.Currency));
        currencyName = (Spinner) dialogoption.findViewById(R.id.CnameSpinner);
        edt_curvalue = (EditText) dialogoption.findViewById(R.id.edt_curvalue);
        currencynam = (Spinner) dialogoption.findViewById(R.id.Criteriaspinner);
        ImageView cencel_button = (ImageView) dialogoption.findViewById(R.id.close);
        decimaltoken = (Spinner) dialogoption.findViewById(R.id.Criteriaspinner1);
        thoushandtoken = (Spinner) dialogoption.findViewById(R.id.Criteriaspinner2);
        placetoken = (Spinner) dialogoption.findViewById(R.id.Criteriaspinner3);
        currencyItems = new ArrayList<String>();
        currencyValues = new ArrayList<String>();
        Cursor curCr = dbh.getCurrrency();
        String curName = "", getValue = "";
        // Each row is read before moveToNext, so the cursor from getCurrrency must already sit on
        // its first row. getCount bounds the loop, so it never reads past the last row.
        if (curCr.getCount() != 0) {
            for (int i = 0; i < curCr.getCount(); i++) {

                curName = curCr.getString(curCr.getColumnIndex("CurName"));
                getValue = curCr.getString(curCr.getColumnIndex("CurValue"));

                currencyItems.add(curName);
                currencyValues.add(getValue);

                curCr.moveToNext();
            }

        }
        String[] items_decimal = getResources().getStringArray(R.array.decimal_token);
        String[] items_thoushand = getResources().getStringArray(R.array.thoushand_token);
        String[] items_place = getResources().getStringArray(R.array.place_token);
        // dataAdapter1 lists currency values and feeds currencynam, while curNameAdapter lists
        // names for currencyName. The two line up by index only because both lists were filled in
        // one pass.
        dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, currencyValues);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        curNameAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, currencyItems);
        curNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items_decimal);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items_thoushand);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter4 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items_place);
        dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        currencyName.setAdapter(curNameAdapter);
        currencynam.setAdapter(dataAdapter1);
        decimaltoken.setAdapter(dataAdapter2);
        thoushandtoken.setAdapter(dataAdapter3);
        placetoken.setAdapter(dataAdapter4);

        cencel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });
        Cursor settings = dbh.getSettings(store);
        if (settings.getCount() != 0) {
            // CurName in the settings row is what the value box shows first. CurrencyName is the
            // name looked up in currencyItems below.
            curname = settings.getString(settings.getColumnIndex("CurName"));
            getCurrency = settings.getString(settings.getColumnIndex("CurrencyName"));
            // Both a null and an empty saved name fall back to the default, so the lookup below
            // always has a name to match.
            if (getCurrency == null) {
                getCurrency = "USD (US Dollar)";
            }
            if (getCurrency.isEmpty()) {
                getCurrency = "USD (US Dollar)";
            }
            decimal = settings.getString(settings.getColumnIndex("DecimalToken"));
            thoushand = settings.getString(settings.getColumnIndex("ThousandToken"));
            place = settings.getString(settings.getColumnIndex("PlaceToken"));
            System.out.println("thoushand 123:"
                    + thoushand);
            // A blank thousands token is shown as the [space] item so it can match the spinner
            // list; save turns [space] back into an empty string before sending.
            if (thoushand.trim().isEmpty()) {
                thoushand = "[space]";
                System.out.println("thoushand 12345:"
                        + thoushand);
            }
        }
        // The first selection callback, triggered by setSelection below, shows the saved value and
        // clears curname. Later picks fill in the table value for the picked index. For example,
        // picking the item at position 3 then shows currencyValues.get(3).
        currencyName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {

                if (!curname.isEmpty()) {
                    edt_curvalue.setText(curname.toString());
                    curname = "";
                } else {
                    edt_curvalue.setText(currencyValues.get(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Each match loop reuses j, so a saved token missing from its list leaves that spinner on
        // the index the previous loop found. setSelection(j, true) selects with animation, and the
        // change reaches the listener above.
        if (!getCurrency.equals("")) {
            for (int i = 0; i < currencyItems.size(); i++) {
                if (currencyItems.get(i).equals(getCurrency)) {
                    System.out.println("d="
                            + currencyItems.get(i).toString());
                    j = i;
                    break;
                }
            }
            currencyName.setSelection(j, true);
            for (int i = 0; i < items_decimal.length; i++) {
                if (items_decimal[i].equals(decimal)) {
                    System.out.println("d="
                            + items_decimal[i]);
                    j = i;
                    break;
                }
            }
            decimaltoken.setSelection(j, true);
            for (int i = 0; i < items_thoushand.length; i++) {
                if (items_thoushand[i].equals(thoushand)) {
                    System.out.println("d="
                            + items_thoushand[i]);
                    j = i;
                    break;
                }
            }
            thoushandtoken.setSelection(j, true);
            for (int i = 0; i < items_place.length; i++) {
                if (items_place[i].equals(place)) {
                    System.out.println("d="
                            + items_place[i]);
                    j = i;
                    break;
                }
            }
            placetoken.setSelection(j, true);
        }

        LinearLayout button = (LinearLayout) dialogoption.findViewById(R.id.donecurrencyedit);
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // curname now takes the selected currency name, replacing the saved value read
                // earlier. curval takes whatever the value box holds, so a value edited by hand is
                // sent as typed.
                curname = currencyName.getSelectedItem().toString();
                curval = edt_curvalue.getText().toString().trim();
                decimal = decimaltoken.getSelectedItem().toString().trim();
                thoushand = thoushandtoken.getSelectedItem().toString().trim();
                // Converts the [space] display item back to an empty token before the comparison
                // and the request.
                if (thoushand.equals("[space]")) {
                    thoushand = "";
                }
                place = placetoken.getSelectedItem().toString();
                // Both halves test the same thing: the decimal and thousands tokens must differ.
                // For example, '.' with '.' is rejected with a toast, while '.' with the empty
                // token from [space] passes.
                if ((!decimal.equals(thoushand) && !(thoushand.equals(decimal)))) {
                    if (isOnline()) {
                        // Sends store, name, value and the three tokens. The local row is written
                        // only after the server answers, so a failed call leaves the settings
                        // unchanged.
                        ApiFactory.createService(
                                getApplicationContext(), ApiRequest.class).
                                setcurrency(store, curname, curval, decimal, thoushand, place).
                                enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                                    @Override
                                    public void success(final Response<ResponseBody> response) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The body is parsed as JSON and its Status must be
                                                    // the string 200. Any other status leaves the dialog
                                                    // open with no message, and a parse failure just
                                                    // closes it.
                                                    JSONObject jResult = new JSONObject(response.body().string());
                                                    String status = jResult.getString("Status");
                                                    if (status.equals("200")) {
                                                        int result = dbh.UpdateCurrencyFormatNew(store, curval, curname, decimal, thoushand, place);
                                                        System.out.println("result :" + result);
                                                        Toast.makeText(getBaseContext(), R.string.currencychange, Toast.LENGTH_SHORT).show();
                                                        dialogoption.dismiss();
                                                        // Calling onResume directly reloads preferences and
                                                        // starts BackgroundSyncService after the change.
                                                        onResume();
                                                    }
                                                } catch (Exception e) {
                                                    dialogoption.dismiss();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void error(String error) {
                                        dialogoption.dismiss();
                                    }
                                });
                    } else if (!isOnline()) {
                        dialogoption.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.DecimalandThousandsTokennotbesame), Toast.LENGTH_LONG).show();
                }
            }
        });


        dialogoption.show();
    }

    /**
     * Spinner-based date format editor used by the basic menu. It preselects the saved DateFormat
     * from the settings row. On save it stores the choice in dateFormat and, when online, runs
     * SetDateFormat, which writes it locally once the server accepts it. The dialog closes either
     * way; offline only adds a toast.
     */
    public void changeDateFormat() {
        try {
            final Dialog dialogoption;
            dialogoption = new Dialog(context, R.style.full_screen_dialog);
            dialogoption.setContentView(R.layout.changedate);
            dialogoption.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogoption.setTitle(R.string.changedateformat);

            dfSpinner = (Spinner) dialogoption.findViewById(R.id.dateformat);
            String[] items = getResources().getStringArray(R.array.dateformat);
            dataAdapter5 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, items);
            dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            dfSpinner.setAdapter(dataAdapter5);

            Cursor settings = dbh.getSettings(store);
            if (settings.getCount() != 0) {
                dateFormat = settings.getString(settings.getColumnIndex("DateFormat"));
            }

            // When the saved format is not in the array, j keeps its earlier value, so the spinner
            // starts on whatever index the last match loop left.
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(dateFormat)) {
                    System.out.println("d="
                            + items[i]);
                    j = i;
                    break;
                }
            }
            dfSpinner.setSelection(j, true);

            Button button = (Button) dialogoption.findViewById(R.id.datesave);
            Button cancelbutton = (Button) dialogoption.findViewById(R.id.datecancel);

            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    dateFormat = dfSpinner.getSelectedItem().toString();
                    if (isOnline())
                        new SetDateFormat().execute(dateFormat);
                    else
                        Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                    dialogoption.dismiss();


                }
            });
            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                }
            });


            dialogoption.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Radio-button gateway chooser, opened by GetpaymentGateWay once the server's values are in
     * the gateway fields. Each radio opens its own sub-dialog prefilled from those fields. Saving
     * validates the input, sets paymentGatewayID, runs AddPaymentGateWay and closes both dialogs.
     * Cancel in a sub-dialog also closes both without saving.
     */
    public void paymentGatewaySetting() {
        final Dialog dialogoption = new Dialog(context);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.show();

        Button apyPal_Selected = (Button) dialogoption.findViewById(R.id.paypal_selected);
        Button authrize_net_Selected = (Button) dialogoption.findViewById(R.id.authorize_net_select);
        Button payment_gateway_notselected = (Button) dialogoption.findViewById(R.id.payment_gateway_notselected);
        Button razorPay_Key = (Button) dialogoption.findViewById(R.id.razorPayKey);
        ImageButton helpcustom = (ImageButton) dialogoption.findViewById(R.id.helpcustom);
        helpcustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), UserManual.class);
                intent.putExtra("Type", "Select Payment Gateway");
                startActivity(intent);

            }
        });
        radio1 = (RadioButton) dialogoption.findViewById(R.id.rdbtn1);
        radio2 = (RadioButton) dialogoption.findViewById(R.id.rdbtn2);
        radio3 = (RadioButton) dialogoption.findViewById(R.id.rdbtn3);
        radio4 = (RadioButton) dialogoption.findViewById(R.id.rdbtn4);
        // Preselects the saved gateway: '1' checks radio1, '2' radio2, '3' radio3 and '0' radio4.
        // Any other value leaves all four unchecked.
        if (paymentGatewayID != null) {
            if (paymentGatewayID.equalsIgnoreCase("1")) {
                radio1.setChecked(true);
            } else if (paymentGatewayID.equalsIgnoreCase("2")) {
                radio2.setChecked(true);
            } else if (paymentGatewayID.equalsIgnoreCase("0")) {
                radio4.setChecked(true);
            } else if (paymentGatewayID.equalsIgnoreCase("3")) {
                radio3.setChecked(true);
            }
        }

        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler unchecks the other three by hand, so only one radio appears
                // selected.
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(true);
                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);
                paypalSelectionEditText = (EditText) paypaldialog.findViewById(R.id.paypalselection);
                Button savePaypalEmail = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancelPaypalEmail = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
                paypalSelectionEditText.setText(emailIDGateway);
                emailIDGateway = paypalSelectionEditText.getText().toString();
                savePaypalEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty input gets the mandatory message. Otherwise isValidEmail, backed
                        // by Patterns.EMAIL_ADDRESS, must match before gateway 1 is saved.
                        if (paypalSelectionEditText.getText().toString().trim().isEmpty()) {
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        } else if (isValidEmail(paypalSelectionEditText.getText().toString().trim())) {
                            emailIDGateway = paypalSelectionEditText.getText().toString();
                            Toast.makeText(context, context.getString(R.string.Emailid) + paypalSelectionEditText.getText().toString(), Toast.LENGTH_SHORT).show();
                            paymentGatewayID = "1";
                            // AddPaymentGateWay ignores its argument and posts the current field
                            // values, so emailIDGateway and paymentGatewayID must be set before
                            // this call.
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            paypaldialog.dismiss();
                        } else {
                            Toast.makeText(context, context.getString(R.string.validemail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                cancelPaypalEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, context.getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });
                paypaldialog.show();
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(false);


                final Dialog authorizedialog = new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorizenet);
                authrizeTrastionKey = (EditText) authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID = (EditText) authorizedialog.findViewById(R.id.authrize_login_id);
                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);
                Button savauthorize_Net = (Button) authorizedialog.findViewById(R.id.saveauthorize_net);
                Button canceltorize = (Button) authorizedialog.findViewById(R.id.cancelauthorize);
                loginIDGateway = loginID.getText().toString();
                transctionKeyGateway = authrizeTrastionKey.getText().toString();
                savauthorize_Net.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The login ID is trimmed before its empty test; the transaction key is
                        // tested as typed.
                        if (authrizeTrastionKey.getText().toString().isEmpty() || loginID.getText().toString().trim().isEmpty()) {
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.authokey) + authrizeTrastionKey.getText().toString() +
                                    context.getString(R.string.loginid) + loginID.getText().toString(), Toast.LENGTH_SHORT).show();
                            loginIDGateway = loginID.getText().toString();
                            transctionKeyGateway = authrizeTrastionKey.getText().toString();
                            paymentGatewayID = "2";
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            authorizedialog.dismiss();
                        }
                    }
                });
                canceltorize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, context.getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        dialogoption.dismiss();
                        authorizedialog.dismiss();
                    }
                });


                authorizedialog.show();

            }
        });
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                radio1.setChecked(false);

                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.razorpay_layout);
                paypaldialog.setTitle(R.string.paypal);
                edt_razortxt = (EditText) paypaldialog.findViewById(R.id.edt_razor);
                Button savePaypalEmail = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancelPaypalEmail = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
                // Prefilled with razorPayKeyid from the last fetch. razor_txt holds what
                // AddPaymentGateWay will send.
                edt_razortxt.setText(razorPayKeyid);
                razor_txt = edt_razortxt.getText().toString();
                savePaypalEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (edt_razortxt.getText().toString().trim().isEmpty()) {
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        } else {
                            razor_txt = edt_razortxt.getText().toString();
                            paymentGatewayID = "3";
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            paypaldialog.dismiss();
                        }

                    }
                });
                cancelPaypalEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });
                paypaldialog.show();
            }
        });
        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                radio1.setChecked(false);
                final Dialog noPaymentgatewaySelect = new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);
                Button savenopayment = (Button) noPaymentgatewaySelect.findViewById(R.id.savenopayment);
                Button cancelpayment = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
                // Saving 'none' posts code 0 together with whatever credential values the fields
                // still hold.
                savenopayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context, context.getString(R.string.nogatewayselected), Toast.LENGTH_SHORT).show();
                        paymentGatewayID = "0";
                        new AddPaymentGateWay().execute("abc");
                    }
                });
                cancelpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        noPaymentgatewaySelect.dismiss();
                        dialogoption.dismiss();
                    }
                });


                noPaymentgatewaySelect.show();
            }
        });


    }

    /**
     * Spinner dialog for the customer signature setting. When online it first downloads the
     * current value with CustomerSignatureDownload, which selects the matching item. Save and
     * cancel listeners are attached only from onItemSelected, and only when online at that moment,
     * so the buttons do nothing until a selection callback has run. After that, save sends the
     * latest position through CustoerSignature.
     */
    public void changeCustomerSignature() {
        final Dialog dialogoption;
        dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.customer_signature);
        spinner = (Spinner) dialogoption.findViewById(R.id.viewSpin);
        dialogoption.setTitle(getResources().getString(R.string.setcustomersignater));
        final Button save = (Button) dialogoption.findViewById(R.id.done);
        final Button cancel = (Button) dialogoption.findViewById(R.id.cancel);
        // The download runs only when online; offline, the spinner keeps its first item and the
        // buttons get listeners only if a later selection happens while online.
        if (isOnline()) {
            CustomerSignatureDownload result = new CustomerSignatureDownload();
            result.execute();
            customerSignatureStatus = true;
        } else {
            Toast.makeText(this, getResources().getString(R.string.Internetmsj), Toast.LENGTH_SHORT).show();
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // positions is read when save is tapped, so the selection made last before the tap
                // is the one sent.
                positions = position;
                if (isOnline()) {
                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogoption.dismiss();
                            new CustoerSignature().execute(positions);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogoption.dismiss();
                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dialogoption.show();
    }

    /**
     * Confirmation dialog that, when online, runs ClearDatabase. The server deletes the store
     * first, and local tables are emptied only after a success 200. Offline it only shows a toast
     * once the dialog has closed.
     */
    public void cleardata() {
        final Dialog dialogoption;
        dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.clear_data_dialog);
        dialogoption.setTitle(getResources().getString(R.string.cleardata));
        final Button button = (Button) dialogoption.findViewById(R.id.done);
        final Button buttoncancel = (Button) dialogoption.findViewById(R.id.cancel);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                if (isOnline()) {
                    new ClearDatabase().execute();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }

            }
        });
        buttoncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
            }
        });
        dialogoption.show();


    }

    /**
     * Full-screen editor for the store's terms. The text is loaded from the TndD settings column
     * as HTML and shown as styled text. Save writes the edited text with
     * dbh.UpdateTermsandCondition and closes; nothing goes to a server. If saving throws, the
     * exception is printed and the dialog stays open.
     */
    public void termsandcondition() {
        try {
            final Dialog dialogoption;
            dialogoption = new Dialog(context, R.style.full_screen_dialog);
            dialogoption.setContentView(R.layout.termsandcondition);
            dialogoption.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogoption.
                    getWindow().
                    getAttributes().windowAnimations = R.style.animationdialog;
            final EditText termsandconitions = (EditText) dialogoption.findViewById(R.id.termsandconditions);
            Cursor settings = dbh.getSettings(store);
            if (settings.getCount() != 0) {
                termsandcons = settings.getString(settings.getColumnIndex("TndD"));
            }
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24. This
            // branch uses it from API 26 on and the single-argument form below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                termsandconitions.setText(Html.fromHtml(termsandcons, Html.FROM_HTML_MODE_COMPACT));
            } else {
                termsandconitions.setText(Html.fromHtml(termsandcons));
            }
            Button button = (Button) dialogoption.findViewById(R.id.doneconsedit);
            ImageView cancel = (ImageView) dialogoption.findViewById(R.id.cancelconsedit);

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // toString on the edited text yields its plain characters, so styling parsed
                    // from the HTML is not written back, only the visible text.
                    termsandcons = termsandconitions.getText().toString().trim();
                    Boolean result;
                    try {
                        result = dbh.UpdateTermsandCondition(store, termsandcons);
                        System.out.println("result :" + result);

                        dialogoption.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                }
            });

            dialogoption.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation before ExportDatabaseCSVTask runs. execute queues the AsyncTask and returns at
     * once, so the click handler never waits for the export.
     */
    private void exportProCSV() {

        final Dialog dialogoption;
        dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.export_product_csv);
        dialogoption.setTitle(getResources().getString(R.string.exportproduct));
        final Button button = (Button) dialogoption.findViewById(R.id.done);
        final Button buttoncancel = (Button) dialogoption.findViewById(R.id.cancel);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                try {
                    new ExportDatabaseCSVTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        buttoncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
            }
        });
        dialogoption.show();
    }

    /**
     * Confirmation dialog for the invoice export. The hint says where Invoices.csv is written, and
     * done starts ExportexportCSVTask.
     */
    private void exportQuoteCSV() {
        final Dialog dialogoption;
        dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.export_invoices);
        dialogoption.setTitle("Export Invoices");
        TextView t = (TextView) dialogoption.findViewById(R.id.name);
        t.setHint("Your Invoices.csv file will be save in bahaquote folder inside the sdcard");
        final Button button = (Button) dialogoption.findViewById(R.id.done);
        final Button buttoncancel = (Button) dialogoption.findViewById(R.id.cancel);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                try {
                    new ExportexportCSVTask().execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttoncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
            }
        });
        dialogoption.show();
    }

    /**
     * Confirmation dialog for Estimates.csv, reusing the invoice layout with its own title and
     * hint. Done starts ExportEstimate; cancel only closes the dialog.
     */
    private void exportestimateCSV() {
        final Dialog dialogoption1 = new Dialog(getApplication());
        dialogoption1.setContentView(R.layout.export_invoices);
        dialogoption1.setTitle("Export Estimates");
        Button estimato_csv = (Button) dialogoption1.findViewById(R.id.done);
        TextView t = (TextView) dialogoption1.findViewById(R.id.name);
        t.setHint("Your Estimates.csv file will be save in bahaquote folder inside the sdcard");
        Button estimato_csv_cancel = (Button) dialogoption1.findViewById(R.id.cancel);
        dialogoption1.show();
        estimato_csv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption1.dismiss();
                try {
                    new ExportEstimate().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        estimato_csv_cancel.
                setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialogoption1.dismiss();
                    }
                });


    }


    /**
     * Reads the login session from default SharedPreferences: missing string keys become null and
     * firsttime defaults to 1. It runs from onCreate and on every onResume, including the direct
     * onResume calls after a successful change, so the fields track the stored values.
     */
    private void loadPreferences() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = settings.getString("useremail", null);
        password = settings.getString("password", null);
        companyname = settings.getString("company", null);
        store = settings.getString("storeid", null);
        userid = settings.getString("userid", null);
        format = settings.getString("format", null);
        logintype = settings.getString("logintype", null);
        firsttime = settings.getInt("firsttime", 1);
        expdate = settings.getString("expdate", null);
        currency = settings.getString("currency", null);

    }

    /**
     * Reloads preferences and starts BackgroundSyncService on every resume. Server-change handlers
     * also call it directly, so each successful update is followed by a sync service start.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadPreferences();
        Intent in = new Intent(context, BackgroundSyncService.class);
        startService(in);

    }

    /**
     * Acts only on RESULT_OK from the SELECT_FILE picker. It resolves the image's file path and
     * decodes a bitmap scaled toward 250 by 154. It then Base64-encodes it as PNG into imglogo
     * and, when online, uploads it with logoADD. Cancelled or other results fall through both
     * switches with no effect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.imglinear);
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case SELECT_FILE:
                        Uri selectedImageUri = data.getData();
                        String path = getPath(selectedImageUri, Settings.this);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 8;
                        // The next line decodes the same path again with a computed sample size
                        // and replaces this bitmap.
                        bm = BitmapFactory.decodeFile(path, options);

                        bm = resizeBitMapImage1(path, 250, 154);

                        imglogo = BitMapToString(bm);
                        if (isOnline()) {
                            new logoADD().execute("aa");
                        } else if (!isOnline()) {
                            Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                                    Toast.LENGTH_SHORT).show();
                        }
                        // m counts logo picks processed on this screen.
                        m++;
                        break;

                }
        }
    }

    /**
     * Queries the picked URI for the MediaStore DATA column and returns that file path from the
     * first row. getColumnIndexOrThrow throws IllegalArgumentException when the provider exposes
     * no such column. managedQuery ties the cursor to the activity's lifecycle.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect. The
     * bytes are returned as Base64 with DEFAULT flags, which inserts line breaks. logoADD sends
     * this text as the Logo form field.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Reads only the image bounds first, then decodes with a power-of-two sample size so the
     * result lands near the target size. Any exception in the bounds step returns null.
     */
    public static Bitmap resizeBitMapImage1(String filePath, int targetWidth,
                                            int targetHeight) {
        Bitmap bitMapImage = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            double sampleSize = 0;
            Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math
                    .abs(options.outWidth - targetWidth);
            // The side whose size differs more from its target decides the factor, using integer
            // division. Example: a 1600-wide, 1200-high image against 250 by 154 gives differences
            // 1350 and 1046, so width is used and 1600/250 = 6. Images whose height times width
            // times 2 is below 1638 skip this and keep sample size 0, which the decoder treats as
            // 1.
            if (options.outHeight * options.outWidth * 2 >= 1638) {
                sampleSize = scaleByHeight ? options.outHeight / targetHeight
                        : options.outWidth / targetWidth;
                // Rounds down to a power of two: 6 gives log2 of about 2.58, floor 2, so 4. A
                // source smaller than its target gives a quotient of 0; Math.log(0) is negative
                // infinity, the power is 0, and the image decodes at full size.
                sampleSize = (int) Math.pow(2d, Math.floor(Math.log(sampleSize)
                        / Math.log(2d)));
            }
            options.inJustDecodeBounds = false;
            options.inTempStorage = new byte[3000];
            // on a decoding failure retry with a doubled sample size
            for (; ; ) {
                try {
                    options.inSampleSize = (int) sampleSize;
                    bitMapImage = BitmapFactory.decodeFile(filePath, options);
                    break;
                } catch (Exception e) {
                    sampleSize = sampleSize * 2;
                }
            }
        } catch (Exception e) {

        }
        return bitMapImage;
    }

    /**
     * Uses the platform's Patterns.EMAIL_ADDRESS. Null input returns false instead of throwing.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Dispatcher for the menus built by checkLisPaid. For SuperAdmin the fifteen positions are 0
     * export, 1 import, 2 profile screen, 3 logo screen, 4 password, 5 email, 6 currency, 7 date
     * format, 8 tax, 9 gateway, 10 template, 11 signature, 12 terms, 13 language and 14 prefixes.
     * Other users reaching this method have only 0 password and 1 language.
     */
    public void checkPaid(int position) {

        if (logintype.equals("SuperAdmin")) {

            if (position == 0) {
                // When storage permission is missing, this branch only requests it. The export
                // dialog opens on a later tap, once the check passes.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    dataexportDialog();
                }

            } else if (position == 1) {
                importDatabase();
            } else if (position == 2) {
                startActivity(new Intent(getApplicationContext(), Account_Profile_New.class).
                        putExtra("store", store).putExtra("user", user));
            } else if (position == 3) {

                // The outer isOnline test has no else, so an offline tap on the logo row shows
                // nothing.
                if (isOnline()) {
                    if (isOnline()) {
                        if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                            marshMallowPermission.requestPermissionForExternalStorage();
                        } else {
                            startActivity(new Intent(getBaseContext(), AddLogoNew.class));
                        }
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                    }
                }

            } else if (position == 4) {

                if (isOnline()) {
                    changepassword();

                } else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }
            } else if (position == 5) {
                if (isOnline()) {
                    changeemailid();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }
            } else if (position == 6) {
                if (isOnline()) {
                    changecurrency();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }
            } else if (position == 7) {
                if (isOnline()) {
                    // SuperAdmin uses the radio-button DateFormatchange dialog with an API call,
                    // while the basic menu uses the spinner-based changeDateFormat.
                    DateFormatchange();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }
            } else if (position == 8) {
                if (isOnline())
                    startActivity(new Intent(this, TaxTypeActivity.class));
                else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }
            } else if (position == 9) {
                if (isOnline()) {
                    // Paid users get the switch dialog from paymentGateway. Basic users go through
                    // GetpaymentGateWay and the radio dialog instead.
                    paymentGateway();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }
            } else if (position == 10) {
                if (isOnline()) {
                    startActivity(new Intent(getBaseContext(), InvoiceTemplate.class));
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Internetmsj),
                            Toast.LENGTH_LONG).show();
                }
            } else if (position == 11) {
                changeCustomerSignature();
            } else if (position == 12) {
                termsandcondition();
            } else if (position == 13) {
                startActivity(new Intent(getApplicationContext(), AndroidLocalize.class));
                Toast.makeText(getBaseContext(), R.string.changelanguage, Toast.LENGTH_SHORT).show();
            } else if (position == 14) {
                if (isOnline()) {
                    startActivity(new Intent(getApplicationContext(), PrefixSettings.class)
                            .putExtra("redirect", "no")
                            .putExtra("storeid", store)
                            .putExtra("userid", userid));
                } else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // For paid users without SuperAdmin, the password dialog opens without an online check
            // here; changepassword checks the network only when its form is submitted.
            if (position == 0) {
                changepassword();
            } else if (position == 1) {
                startActivity(new Intent(getApplicationContext(), AndroidLocalize.class));
                Toast.makeText(getBaseContext(), R.string.changelanguage, Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Dispatcher for the thirteen-item menu from checkLisBsic, used when logintype is null: 0
     * export, 1 import, 2 profile, 3 pick a logo image, 4 password, 5 email, 6 currency, 7 date
     * format, 8 tax, 9 gateway, 10 signature, 11 terms, 12 prefixes. There are no template or
     * language rows, so positions from 10 on differ from checkPaid.
     */
    public void checkBasic(int position) {
        if (position == 0) {
            if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                marshMallowPermission.requestPermissionForExternalStorage();
            } else {
                dataexportDialog();
            }

        } else if (position == 1) {
            importDatabase();
        } else if (position == 2) {

            startActivity(new Intent(getApplicationContext(), Account_Profile_New.class).
                    putExtra("store", store).putExtra("user", user));
        } else if (position == 3) {

            if (isOnline()) {
                if (isOnline()) {
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        // Starts the gallery picker for a result. onActivityResult receives the
                        // picked image under SELECT_FILE and uploads it.
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.selectfile)), SELECT_FILE);
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                }
            }
        } else if (position == 4) {

            if (isOnline()) {
                changepassword();

            } else {
                Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
            }
        } else if (position == 5) {
            if (isOnline()) {
                changeemailid();
            } else {
                Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
            }
        } else if (position == 6) {
            if (isOnline()) {
                changecurrency();
            } else {
                Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
            }
        } else if (position == 7) {


            // No online check here; changeDateFormat tests the network only when save is tapped.
            changeDateFormat();

        } else if (position == 8) {
            startActivity(new Intent(this, TaxTypeActivity.class));
        } else if (position == 9) {
            if (isOnline()) {
                // Fetches the current gateway settings first. Their arrival opens
                // paymentGatewaySetting with the fields filled in.
                new GetpaymentGateWay().execute();
            } else {
                Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
            }
        } else if (position == 10) {

            changeCustomerSignature();
        } else if (position == 11) {
            termsandcondition();
        } else if (position == 12) {
            if (isOnline()) {
                startActivity(new Intent(getApplicationContext(), PrefixSettings.class)
                        .putExtra("redirect", "no")
                        .putExtra("storeid", store)
                        .putExtra("userid", userid));
            } else {
                Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Builds the list when logintype is set: fifteen titles and descriptions for SuperAdmin, two
     * for everyone else. MyAdapter pairs titles with descriptions by index, so both arrays must
     * keep the same length and the order checkPaid expects. A null logintype throws here, and
     * onCreate catches that to fall back to checkLisBsic.
     */
    public void checkLisPaid() {

        if (logintype.equals("SuperAdmin")) {
            String[] menuItems = {getString(R.string.exportdatabase), getString(R.string.importdatabase),
                    getString(R.string.editprofile), getString(R.string.addlogo),
                    getString(R.string.changepassword), getString(R.string.changemailid),
                    getString(R.string.Currency), getString(R.string.setdateformat), getString(R.string.settax), getString(R.string.setuppaymentgateway),
                    getString(R.string.templatesetting), getString(R.string.setcustomersignater),
                    getString(R.string.termsandcond), getString(R.string.changelanguage), getString(R.string.InvoiceEstimatePrefix)};
            String[] menuDescriptions = {getResources().getString(R.string.setExportDatabase),
                    getResources().getString(R.string.setImportDatabase),
                    getResources().getString(R.string.setAppearance),
                    getResources().getString(R.string.setAddlogo),
                    getResources().getString(R.string.setchangepassword),
                    getResources().getString(R.string.setchangeemail),
                    getResources().getString(R.string.setSetcurrency),
                    getResources().getString(R.string.setDateformat),
                    getResources().getString(R.string.setTaxamount),
                    getResources().getString(R.string.setGateway),
                    getResources().getString(R.string.setTemplate),
                    getResources().getString(R.string.setCusSign),
                    getResources().getString(R.string.setTerms),
                    getResources().getString(R.string.setChangeLang),
                    getString(R.string.SetPrefixforInvoiceandEstimateNumber)};
            setListAdapter(new MyAdapter(this, menuItems, menuDescriptions));
        } else {
            String[] menuItems = {getString(R.string.changepassword), getString(R.string.changelanguage)};
            String[] menuDescriptions = {getResources().getString(R.string.setchangepassword), getResources().getString(R.string.setChangeLang)};
            setListAdapter(new MyAdapter(this, menuItems, menuDescriptions));
        }
    }

    /**
     * Thirteen-row menu matched position for position by checkBasic. It leaves out the template
     * and language rows of the SuperAdmin list.
     */
    public void checkLisBsic() {
        String[] menuItems = {getString(R.string.exportdatabase), getString(R.string.importdatabase), getString(R.string.editprofile), getString(R.string.addlogo),
                getString(R.string.changepassword), getString(R.string.changemailid), getString(R.string.Currency), getString(R.string.setdateformat), getString(R.string.settax), getString(R.string.setuppaymentgateway),
                getString(R.string.setcustomersignater), getString(R.string.termsandcond), getString(R.string.InvoiceEstimatePrefix)};
        String[] menuDescriptions = {getResources().getString(R.string.setExportDatabase),
                getResources().getString(R.string.setImportDatabase),
                getResources().getString(R.string.setAppearance),
                getResources().getString(R.string.setAddlogo),
                getResources().getString(R.string.setchangepassword),
                getResources().getString(R.string.setchangeemail),
                getResources().getString(R.string.setSetcurrency),
                getResources().getString(R.string.setDateformat),
                getResources().getString(R.string.setTaxamount),
                getResources().getString(R.string.setGateway),
                getResources().getString(R.string.setCusSign),
                getResources().getString(R.string.setTerms),
                getString(R.string.SetPrefixforInvoiceandEstimateNumber)};
        setListAdapter(new MyAdapter(this, menuItems, menuDescriptions));
    }

    /**
     * Full-screen radio dialog for the date format. The saved DateFormat selects the initial
     * button, and a change only updates dateFormat. Save sends it through ApiFactory's
     * setdateformat call with a ProgressLoading spinner. On Status 200, UpdateSettDF stores it
     * locally and onResume runs; any answer that parses closes the dialog.
     */
    public void DateFormatchange() {

        try {
            final Dialog dialogoption;
            dialogoption = new Dialog(context, R.style.full_screen_dialog);
            dialogoption.setContentView(R.layout.dialog_changedate);
            dialogoption.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogoption.setTitle(R.string.changedateformat);
            dateRadiogroup = (RadioGroup) dialogoption.findViewById(R.id.radioGroupdate);
            RadioButton radio1 = (RadioButton) findViewById(R.id.dialogradiobutton1);
            RadioButton radio2 = (RadioButton) findViewById(R.id.dialogradiobutton2);
            RadioButton radio3 = (RadioButton) findViewById(R.id.dialogradiobutton3);
            RadioButton radio4 = (RadioButton) findViewById(R.id.dialogradiobutton4);
            RadioButton radio5 = (RadioButton) findViewById(R.id.dialogradiobutton5);
            // The array order must match the radio children: child i is labelled with
            // dateItemsnew[i], and button ids map to indexes 0 to 4 below. If the array is shorter
            // than the child count, the labelling loop throws and the outer catch prints it, so
            // the dialog never shows.
            dateItemsnew = getResources().getStringArray(R.array.dateformat);
            Cursor settings = dbh.getSettings(store);
            if (settings.getCount() != 0) {
                dateFormat = settings.getString(settings.getColumnIndex("DateFormat"));
            }
            for (int i = 0; i < dateItemsnew.length; i++) {
                if (dateItemsnew[i].equals(dateFormat)) {
                    System.out.println("d="
                            + dateItemsnew[i]);
                    j = i;
                    break;
                }

            }
            // each option shows its pattern together with today's date in that pattern
            for (int i = 0; i < dateRadiogroup.getChildCount(); i++) {
                // Locale.US keeps month names and digits in one fixed form, whatever the device
                // language.
                SimpleDateFormat sdf = new SimpleDateFormat(dateItemsnew[i], Locale.US);
                String currentTime = sdf.format(new Date());

                RadioButton dateformatRadio = (RadioButton) dateRadiogroup.getChildAt(i);
                dateformatRadio.setText(dateItemsnew[i] + " [" + currentTime + "]");
            }
            // The button is checked before the listener is attached, so this does not touch
            // dateFormat, which already holds the saved value.
            RadioButton checkedRadioButton = (RadioButton) dateRadiogroup.getChildAt(j);
            checkedRadioButton.setChecked(true);

            dateRadiogroup
                    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Each button id maps to a fixed array index. An id outside the five
                            // known ones leaves dateFormat unchanged.
                            switch (checkedId) {
                                case R.id.dialogradiobutton1:
                                    dateFormat = dateItemsnew[0];
                                    Toast.makeText(context, dateFormat, Toast.LENGTH_SHORT).show();
                                    break;
                                case R.id.dialogradiobutton2:
                                    dateFormat = dateItemsnew[1];
                                    break;
                                case R.id.dialogradiobutton3:
                                    dateFormat = dateItemsnew[2];
                                    break;
                                case R.id.dialogradiobutton4:
                                    dateFormat = dateItemsnew[3];
                                    break;
                                case R.id.dialogradiobutton5:
                                    dateFormat = dateItemsnew[4];
                                    Toast.makeText(context, dateFormat, Toast.LENGTH_SHORT).show();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });


            LinearLayout button = (LinearLayout) dialogoption.findViewById(R.id.datesave);
            final ImageView cancelbutton = (ImageView) dialogoption.findViewById(R.id.close);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // The network is tested when save is tapped; offline shows a toast and keeps
                    // the dialog open.
                    if (isOnline()) {
                        progressLoading = new ProgressLoading();
                        progressLoading.show(Settings.this);
                        ApiFactory.createService(
                                getApplicationContext(), ApiRequest.class).
                                setdateformat(store, dateFormat).
                                enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                                    @Override
                                    public void success(final Response<ResponseBody> response) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject jResult = new JSONObject(response.body().string());
                                                    String status = jResult.getString("Status");
                                                    if (status.equals("200")) {
                                                        // The local row changes only after the server
                                                        // reports Status 200. Other statuses still close the
                                                        // dialog, without a message.
                                                        dbh.UpdateSettDF(store, dateFormat);
                                                        Toast.makeText(getBaseContext(),
                                                                R.string.dateformatchange, Toast.LENGTH_SHORT).show();
                                                        onResume();
                                                    }
                                                    dialogoption.dismiss();
                                                    progressLoading.dismiss();
                                                } catch (Exception e) {
                                                    dialogoption.dismiss();
                                                    progressLoading.dismiss();
                                                }

                                            }
                                        });
                                    }

                                    @Override
                                    public void error(String error) {
                                        progressLoading.dismiss();
                                        dialogoption.dismiss();
                                    }
                                });
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
                    }
                }
            });

            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                }
            });

            dialogoption.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the Base64 logo in imglogo for store as a form POST to appurl.getApplogo, under a
     * non-cancelable spinner. The whole body is read into result and parsed in onPostExecute:
     * success equal to 200 shows the success toast, and any other value shows TryAgainLater. On
     * any exception doInBackground cancels the task, and a cancelled AsyncTask never reaches
     * onPostExecute.
     */
    class logoADD extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // Every form-POST task builds a fresh dialog here and stores it in the shared
            // proDialog field. Back and outside touches cannot cancel it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.setting);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getApplogo());

            // Post Data
            try {
                // The 3 is only the list's starting capacity; adding more pairs grows it.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("Logo", imglogo));

                System.out.println(nameValuePair);
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));

                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                // Reads the body line by line, adding a newline after each, into one string held
                // in the shared result field.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder updated = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    updated.append(line + "\n");
                }
                bufferReader.close();
                result = updated.toString();

                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            // Returns the shared result field. When the task was cancelled above, this value goes
            // unused because onPostExecute is skipped.
            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                // A body that is not JSON, or lacks the success key, lands in the catch: the
                // dialog is dismissed and the client shut down, with no toast.
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");

                System.out.println("sucess");
                System.out.println(result);
                if (status.equals("200")) {

                    Toast.makeText(getBaseContext(), R.string.logoaddedsuccessfully,
                            Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Posts the signature setting picked in the spinner, with Action CustomerSignature, to the
     * endpoint from appurl.getDateformat. On success 200 it clears the customerSignatureStatus
     * field. No outcome produces a toast.
     */
    class CustoerSignature extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(Integer... param) {
            int p=param[0];
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getDateformat());
            String customerSignatureItem;
            // This local Integer hides the boolean field of the same name inside doInBackground.
            // The field itself changes only in onPostExecute.
            Integer customerSignatureStatus=0;
            // Post Data
            try {
                // spinner position 0 is sent as 1, any other position as 0
                if(p==0){
                    customerSignatureStatus=1;
                }else{
                    customerSignatureStatus=0;
                }
                 customerSignatureItem=customerSignatureStatus.toString();
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("CustSign", customerSignatureItem));
                nameValuePair.add(new BasicNameValuePair("Action", "CustomerSignature"));
                Log.e("pairs are going here:", nameValuePair + "");
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));

                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder check = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    check.append(line + "\n");
                }
                bufferReader.close();
                result = check.toString();

                System.out.println("cccccccc" + result);
                System.out.println("error4");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");
                System.out.println(status);
                if (status.equals("200")) {

                    customerSignatureStatus = false;

                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Asks the same endpoint, with Action GetCustomerSignature, for the stored value and selects
     * the spinner item for it. msg 0 selects position 1 and any other number selects position 0.
     * This reverses the mapping CustoerSignature uses when sending, so a stored 1 shows as
     * position 0 and is sent back as 1.
     */
    class CustomerSignatureDownload extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(Integer... param) {

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getDateformat());

            // Post Data
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("Action", "GetCustomerSignature"));
                Log.e("pairs are going here:", nameValuePair + "");
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));

                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder check = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    check.append(line + "\n");
                }
                bufferReader.close();
                result = check.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            Log.e("result is", "SSS" + result);
            proDialog.dismiss();
            try {
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");
                System.out.println(status);
                if (status.equals("200")) {
                    String msg = jResult.getString("msg");
                    // msg carries the stored setting as text and is parsed as an int before being
                    // mapped to a spinner position.
                    int ss = Integer.parseInt(msg);
                    customerSignatureStatus = false;
                    if (ss == 0) {
                        ss = 1;
                    } else {
                        ss = 0;
                    }
                    // Changing the selection reaches the spinner's listener, which attaches the
                    // save and cancel handlers when online.
                    spinner.setSelection(ss);

                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Saves the gateway with Action SET to appurl.getPaymentGateway. It posts paymentGatewayID and
     * every credential field (email, login ID, transaction key and razor_txt), whichever gateway
     * is chosen. On success 200 it records the code locally with UpdatePaymentSettings and shows a
     * toast; other answers give no message.
     */
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            // Post Data
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                Log.e("before the try block to send ", result + "");
                nameValuePair.add(new BasicNameValuePair("Action", "SET"));
                nameValuePair.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePair.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePair.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePair.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                nameValuePair.add(new BasicNameValuePair("RazorPayKey", razor_txt));

                Log.e("to add the value pairs ", result + "");
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));
                Log.e("setEntity ", result + "");
                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                Log.e("check the response", result + "");
                System.out.println("update" + response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder check = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    check.append(line + "\n");
                }
                bufferReader.close();
                result = check.toString();
                Log.e("result ready to send ", result + "");
                proDialog.dismiss();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("00Exception to send", result + "");

                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e("00Exception to send", result + "");

                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("00Exception to send", result + "");

                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            Log.e("0On post method", result + "");
            try {
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");
                Log.e("onpostExecute Method Result is", result + "");
                System.out.println(status);
                if (status.equals("200")) {
                    System.out.println(status);
                    if (status.equals("200")) {
                        System.out.println("yes");
                        // Only the gateway code is stored locally; the credentials exist only in
                        // the fields and on the server.
                        Boolean upResult = dbh.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("152");
                        System.out.println("upResult :" + upResult);
                        System.out.println("153");
                        Toast.makeText(context, context.getString(R.string.gatewaysavesuccessfully), Toast.LENGTH_SHORT).show();

                    } else if (!isOnline()) {
                        Toast.makeText(context, context.getString(R.string.Internetmsj), Toast.LENGTH_SHORT).show();
                    }
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Gateway editor used by the SuperAdmin menu. getpaymethod fetches the list, the last entry's
     * PaymentGateway and EmailIDGateway are kept, and null or empty values become '0' and ''. The
     * switch dialog shows the email box only while the gateway is '1'. Saving '1' needs a
     * non-empty address accepted by emailValidator; saving '0' posts the existing email unchanged.
     */
    public void paymentGateway() {
        if (isOnline()) {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            ApiFactory.createService(
                    getApplicationContext(), ApiRequest.class).
                    getpaymethod(store).
                    enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                        @Override
                        public void success(final Response<ResponseBody> response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jResult = new JSONObject(response.body().string());
                                        String status = jResult.getString("Status");
                                        // The progress dialog is dismissed only on Status 200, an
                                        // exception or error(); any other status leaves it
                                        // showing.
                                        if (status.equals("200")) {
                                            proDialog.dismiss();
                                            JSONArray jsonArray = jResult.getJSONArray("List");
                                            int Total = jsonArray.length();
                                            Log.e("lenth of jsonarray is going here", "!!!!" + Total);
                                            // Later entries overwrite earlier ones, so when
                                            // several rows come back only the last is used.
                                            for (int i = 0; i < Total; i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                paymentGateway = jsonObject.getString("PaymentGateway");
                                                emailIDGateway = jsonObject.getString("EmailIDGateway");
                                            }
                                            if (paymentGateway == null) {
                                                paymentGateway = "0";
                                            }
                                            if (paymentGateway.isEmpty()) {
                                                paymentGateway = "0";
                                            }
                                            if (emailIDGateway == null) {
                                                emailIDGateway = "";
                                            }
                                            if (emailIDGateway.isEmpty()) {
                                                emailIDGateway = "";
                                            }
                                            final Dialog dialogoption;
                                            dialogoption = new Dialog(context, R.style.full_screen_dialog);
                                            dialogoption.setContentView(R.layout.payment_gatewaynew);
                                            dialogoption.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                            dialogoption.setTitle(getResources().getString(R.string.Currency));
                                            dialogoption.show();
                                            final Switch switchgateway = (Switch) dialogoption.findViewById(R.id.switchgateway);
                                            final EditText edt_email = (EditText) dialogoption.findViewById(R.id.edt_email);
                                            final LinearLayout linearemailid = (LinearLayout) dialogoption.findViewById(R.id.linearemailid);
                                            LinearLayout button = (LinearLayout) dialogoption.findViewById(R.id.donecurrencyedit);
                                            ImageView cancal_bt = (ImageView) dialogoption.findViewById(R.id.close);
                                            cancal_bt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialogoption.dismiss();
                                                }
                                            });
                                            if (paymentGateway.equals("1")) {
                                                switchgateway.setChecked(true);
                                                edt_email.setText(emailIDGateway);
                                                linearemailid.setVisibility(View.VISIBLE);
                                            } else {
                                                switchgateway.setChecked(false);
                                                edt_email.setText(emailIDGateway);
                                                linearemailid.setVisibility(View.GONE);
                                            }
                                            switchgateway.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                    // Toggling only changes paymentGateway and the email
                                                    // box's visibility; nothing is saved until done is
                                                    // tapped.
                                                    if (isChecked) {
                                                        linearemailid.setVisibility(View.VISIBLE);
                                                        paymentGateway = "1";
                                                    } else {
                                                        linearemailid.setVisibility(View.GONE);
                                                        paymentGateway = "0";
                                                    }
                                                }
                                            });
                                            button.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View arg0) {

                                                    if (paymentGateway == null) {
                                                        paymentGateway = "0";
                                                    }
                                                    if (paymentGateway.isEmpty()) {
                                                        paymentGateway = "0";
                                                    }
                                                    if (paymentGateway.equals("1")) {
                                                        emailIDGateway = edt_email.getText().toString().trim();

                                                        // An empty box marks the field with an error, and an
                                                        // invalid address shows a toast. The dialog stays
                                                        // open in both cases.
                                                        if (emailIDGateway.length() != 0) {
                                                            if (Settings.emailValidator(emailIDGateway)) {
                                                                dialogoption.dismiss();
                                                                saveGateway(paymentGateway, emailIDGateway);
                                                            } else {
                                                                Toast.makeText(context, context.getString(R.string.validemail), Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            edt_email.setError(context.getString(R.string.Mandatorymsj));
                                                        }
                                                    } else {
                                                        dialogoption.dismiss();
                                                        saveGateway(paymentGateway, emailIDGateway);
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        proDialog.dismiss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void error(String error) {
                            proDialog.dismiss();
                        }
                    });
        } else if (!isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the gateway and email through setpayMethod. On Status 200 it stores the gateway code
     * locally with UpdatePaymentSettings and shows a toast. The parameters are final so the
     * callback can still read them after this method has returned.
     */
    public void saveGateway(final String paymentgateway, final String emailid) {
        if (isOnline()) {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            ApiFactory.createService(
                    getApplicationContext(), ApiRequest.class).
                    setpayMethod(store, paymentgateway, emailid).
                    enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                        @Override
                        public void success(final Response<ResponseBody> response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jResult = new JSONObject(response.body().string());
                                        String status = jResult.getString("Status");
                                        if (status.equals("200")) {
                                            proDialog.dismiss();
                                            dbh.UpdatePaymentSettings(store, paymentgateway);
                                            Toast.makeText(context,
                                                    context.getString(R.string.gatewaysavesuccessfully),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        proDialog.dismiss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void error(String error) {
                            proDialog.dismiss();
                        }
                    });
        } else if (!isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Form-POST password change to appurl.getChangepassword, with the old password in param[0] and
     * the new one in param[1]. After success 200, onPostExecute stores the new password with
     * UpdateSettPassword and calls onResume. Any other status shows the wrong-old-password toast.
     */
    class Task6 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            System.out.println("*** doInBackground ** paramUsername "
                    + 7 + " paramPassword :" + 20);

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getChangepassword());
            // The new password is kept in the newpass field because onPostExecute receives only
            // the response string.
            newpass = param[1];
            // Post Data
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("UserId", userid));
                nameValuePair.add(new BasicNameValuePair("Email", emailid));
                nameValuePair.add(new BasicNameValuePair("OldPassword", param[0]));
                nameValuePair.add(new BasicNameValuePair("Action", "CHANGEPASSWORD"));
                nameValuePair.add(new BasicNameValuePair("NewPassword", param[1]));
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));

                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder check = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    check.append(line + "\n");
                }
                bufferReader.close();
                result = check.toString();

                System.out.println("cccccccc" + result);
                System.out.println("error4");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");
                System.out.println(status);
                if (status.equals("200")) {
                    System.out.println("store :"
                            + store);
                    Boolean updatepass = dbh.UpdateSettPassword(store, newpass);
                    System.out.println("updatepassword :"
                            + updatepass);
                    Toast.makeText(getBaseContext(), R.string.passwordchanged, Toast.LENGTH_SHORT).show();
                    onResume();
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.correctoldpassword, Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Password change used by changepassword. On Status 200 it stores the new password locally
     * through UpdateSettPassword, shows a toast and calls onResume. The second parameter is the
     * new password, which changepassword has already matched against its confirmation box.
     */
    public void changepassnew(final String passoldkey, final String confirmpass) {
        if (isOnline()) {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            ApiFactory.createService(
                    getApplicationContext(), ApiRequest.class).
                    changepasss(store, userid, passoldkey, confirmpass).
                    enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                        @Override
                        public void success(final Response<ResponseBody> response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jResult = new JSONObject(response.body().string());
                                        String status = jResult.getString("Status");
                                        if (status.equals("200")) {
                                            proDialog.dismiss();
                                            Boolean updatepass = dbh.UpdateSettPassword(store, confirmpass);
                                            System.out.println("updatepassword :"
                                                    + updatepass);
                                            Toast.makeText(getBaseContext(),
                                                    R.string.passwordchanged,
                                                    Toast.LENGTH_SHORT).show();
                                            onResume();
                                        }
                                    } catch (Exception e) {
                                        proDialog.dismiss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void error(String error) {
                            proDialog.dismiss();
                        }
                    });
        } else if (!isOnline()) {

            Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Changes the store email with Action ChangeStoreEmail, posted to the endpoint from
     * appurl.getDateformat. success 200 stores the new address locally and calls logout. success 0
     * means the address already exists, and -1 asks the user to try again. The address is kept in
     * changed_email because onPostExecute cannot see the parameters.
     */
    class Task7 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            String pass = param[0];
            System.out.println("*** doInBackground ** paramUsername "
                    + 7 + " paramPassword :" + 20);

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getDateformat());
            changed_email = param[0];
            // Post Data
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("UserId", userid));
                nameValuePair.add(new BasicNameValuePair("Action", "ChangeStoreEmail"));
                nameValuePair.add(new BasicNameValuePair("NewEmail", param[0]));

                System.out.println(nameValuePair);
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));

                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder check = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    check.append(line + "\n");
                }
                bufferReader.close();
                result = check.toString();

                System.out.println("cccccccc" + result);
                System.out.println("error4");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);
            proDialog.dismiss();

            try {
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");
                System.out.println(status);
                if (status.equals("200")) {

                    Boolean updatepass = dbh.UpdateSettEmail(store, changed_email);
                    // logout finishes this activity and starts MainActivity; the toast and the
                    // onResume call after it still run within this callback.
                    logout();
                    System.out.println("updatepassword :"
                            + updatepass);
                    Toast.makeText(getBaseContext(), R.string.emailalchnagesuccess, Toast.LENGTH_SHORT).show();
                    onResume();
                } else if (status.equals("0")) {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.emailalreadyexist, Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                } else if (status.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Form-POST currency save with Action SaveCurrency, taking currency and the decimal, thousands
     * and place tokens in param[0] to param[3]. On success 200 it writes curval, decimal,
     * thoushand and place from the fields, not from the parameters. Callers must therefore set
     * those fields to the same values first.
     */
    class Task5 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage("Loading...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            System.out.println("*** doInBackground ** paramUsername "
                    + 7 + " paramPassword :" + 20);

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getChangecurrency());
            // Post Data
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("UserId", userid));
                nameValuePair.add(new BasicNameValuePair("Action", "SaveCurrency"));
                nameValuePair.add(new BasicNameValuePair("Currency", param[0]));
                nameValuePair.add(new BasicNameValuePair("DecimalToken", param[1]));
                nameValuePair.add(new BasicNameValuePair("ThousandToken", param[2]));
                nameValuePair.add(new BasicNameValuePair("PlaceToken", param[3]));

                System.out.println(nameValuePair);
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));

                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder check = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    check.append(line + "\n");
                }
                bufferReader.close();
                result = check.toString();

                System.out.println("cccccccc" + result);
                System.out.println("error3");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");
                System.out.println(status);
                if (status.equals("200")) {

                    // The local write uses the activity fields; UpdateCurrencyFormat returns an
                    // int that is only printed.
                    int up_status = dbh.UpdateCurrencyFormat(store, curval, decimal, thoushand, place);
                    System.out.println("result :" + up_status);
                    Toast.makeText(getBaseContext(), R.string.currencychange, Toast.LENGTH_SHORT).show();
                    onResume();
                } else {
                    Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Fetches gateway settings with Action GET and copies each row of the Table array into the
     * gateway fields, including paymentGatewayID and razorPayKeyid. paymentGatewaySetting is
     * called inside the loop, so one row opens one dialog and an empty table opens none.
     */
    class GetpaymentGateWay extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.setting);
            proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            // Post Data
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("Action", "GET"));

                System.out.println(nameValuePair);
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));

                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder updated = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    updated.append(line + "\n");
                }
                bufferReader.close();
                result = updated.toString();

                Log.e("@@@@ restult for payment Gateways is", result + "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", result + "");
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", result + "");
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", result + "");
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", result + "");
                cancel(true);
            }

            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                JSONObject dates = new JSONObject(result);
                // Status comes from the success key, as in every form-POST task; the API calls
                // read a Status key instead.
                String status = dates.getString("success").toString();
                Log.e("onPostExecute Method is run", "!!" + status.equalsIgnoreCase("200"));
                if (status.equals("200")) {
                    JSONArray jsonArray = dates.getJSONArray("Table");
                    int Total = jsonArray.length();
                    Log.e("lenth of jsonarray is going here", "!!!!" + Total);
                    for (int i = 0; i < Total; i++) {
                        JSONObject person = jsonArray.getJSONObject(i);
                        paymentGateway = person.getString("PaymentGateway");
                        emailIDGateway = person.getString("EmailIDGateway");
                        loginIDGateway = person.getString("LoginIDGateway");
                        transctionKeyGateway = person.getString("TransactionKey");
                        paymentGatewayID = person.getString("PaymentGateway");

                        razorPayKeyid = person.getString("RazorPayKey");
                        paymentGatewaySetting();
                        Log.e("!!! output for payment GateWay is", "paymentGateway" + paymentGateway + "EmailIDGateWay" + emailIDGateway + "loginID" + loginIDGateway + "transactionKey");
                    }
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Posts Action SET with param[0] as DateFormat to appurl.getDateformat. On success 200 it
     * stores the dateFormat field locally and calls onResume. Exceptions during the request are
     * also passed to SendMail.showErrorLogCat.
     */
    class SetDateFormat extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getDateformat());
            // Post Data
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("Action", "SET"));
                nameValuePair.add(new BasicNameValuePair("DateFormat", param[0]));
                // Encoding POST data
                UrlEncodedFormEntity urlEncode = new UrlEncodedFormEntity(nameValuePair, "utf-8");
                Log.e("pairs are", "pairs" + nameValuePair);
                httpPost.setEntity(urlEncode);
                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder check = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    check.append(line + "\n");
                }
                bufferReader.close();
                result = check.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                SendMail.showErrorLogCat(e);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
                cancel(true);
            }

            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            Log.e("onpost", "onpost" + result);
            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");
                System.out.println(status);
                if (status.equals("200")) {
                    Log.e("dateFormat :", "" + dateFormat);
                    // Writes the dateFormat field rather than the posted parameter;
                    // changeDateFormat sets both from the same spinner selection.
                    Boolean updateformat = dbh.UpdateSettDF(store, dateFormat);
                    System.out.print("updatedf :"
                            + updateformat);
                    Toast.makeText(getBaseContext(), R.string.dateformatchange, Toast.LENGTH_SHORT).show();
                    onResume();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                SendMail.showErrorLogCat(e);
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Asks the server to delete the store with Action DeleteStore, posted to the endpoint from
     * appurl.getCustomerupload. Only after success 200 does it empty sixteen local tables through
     * deleteFromAllTables. A failed request leaves local data in place with no message.
     */
    class ClearDatabase extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.settingbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());
            // Post Data
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("UserId", userid));
                nameValuePair.add(new BasicNameValuePair("Action", "DeleteStore"));
                Log.e("pairs are going here:", nameValuePair + "");
                // Encoding POST data
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));
                // making POST request.
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder check = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {

                    check.append(line + "\n");
                }
                bufferReader.close();
                result = check.toString();

                System.out.println("cccccccc" + result);
                System.out.println("error4");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                JSONObject jResult = new JSONObject(result);
                String status = jResult.getString("success");
                System.out.println(status);
                if (status.equals("200")) {
                    // Each table is named explicitly, so a local table missing from this list
                    // keeps its rows after a clear.
                    dbh.deleteFromAllTables("usermaster");
                    dbh.deleteFromAllTables("customer");
                    dbh.deleteFromAllTables("product");
                    dbh.deleteFromAllTables("productimg");
                    dbh.deleteFromAllTables("service");
                    dbh.deleteFromAllTables("expensemaster");
                    dbh.deleteFromAllTables("quoteproducts");
                    dbh.deleteFromAllTables("salesquotes");
                    dbh.deleteFromAllTables("salesquotesimg");
                    dbh.deleteFromAllTables("salesorderpayments");
                    dbh.deleteFromAllTables("vendor");
                    dbh.deleteFromAllTables("PurchaseOrder");
                    dbh.deleteFromAllTables("PurchaseOrderItem");
                    dbh.deleteFromAllTables("ProductInventory");
                    dbh.deleteFromAllTables("CreditDebit");
                    dbh.deleteFromAllTables("customersignature");
                    System.out.println("Delete Database");
                    Toast.makeText(getApplicationContext(), R.string.clearsuccess, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }
    }

    /**
     * Copies the older offlinedb.db from the app's database folder to bahaquote/offlinedb.db on
     * external storage, then mails the copy through bckuptomail. It runs only when external
     * storage is writable; any exception is only printed.
     */
    public void mailOldBD() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                String backupDBPath = "/bahaquote/" + "offlinedb.db";
                File backupdir = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");

                File currentDB = getDatabasePath("offlinedb.db");
                File backupDB = new File(sd, backupDBPath);
                if (!backupdir.exists()) {
                    Log.e("going to make new directory", "@@@@@@@@@");
                    backupdir.mkdirs();

                } else {
                    Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                }

                fileInputStream = new FileInputStream(currentDB);
                FileChannel src = fileInputStream.getChannel();
                fileOutputStream = new FileOutputStream(backupDB);
                FileChannel dst = fileOutputStream.getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                bckuptomail(backupDB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation dialog that copies offlinedb.db to bahaquote/offlinedb.db on external storage
     * and shows the success toast. It uses a different folder and file name from the
     * bahaquotePro/offlinedbpro.db copy of the current database, so the two backups never
     * overwrite each other.
     */
    public void exportOldDataBase() {
        final Dialog dialogoption;
        dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.export_data_dialog);
        dialogoption.setTitle(getResources().getString(R.string.exportdatabase));
        final Button button = (Button) dialogoption.findViewById(R.id.done);
        final Button buttoncancel = (Button) dialogoption.findViewById(R.id.cancel);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                try {

                    File sd = Environment.getExternalStorageDirectory();
                    File data = Environment.getDataDirectory();
                    if (sd.canWrite()) {
                        String backupDBPath = "/bahaquote/" + "offlinedb.db";
                        File backupdir = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");

                        File currentDB = getDatabasePath("offlinedb.db");
                        File backupDB = new File(sd, backupDBPath);
                        if (!backupdir.exists()) {
                            Log.e("going to make new directory", "@@@@@@@@@");
                            backupdir.mkdirs();

                        } else {
                            Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                        }


                        fileInputStream = new FileInputStream(currentDB);
                        FileChannel src = fileInputStream.getChannel();
                        fileOutputStream = new FileOutputStream(backupDB);
                        FileChannel dst = fileOutputStream.getChannel();
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.exportsuccess), Toast.LENGTH_LONG).show();


                        System.out.println("currentDB :" +
                                currentDB);
                        System.out.println("backupDB :" +
                                backupDB);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        buttoncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
            }
        });
        dialogoption.show();

    }

}

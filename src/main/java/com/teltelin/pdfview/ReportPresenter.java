/*
 * Lets a user pick a from date and a to date for a report, saves a report file through the system
 * DownloadManager, and sends a background HTTP GET whose JSON reply triggers a confirmation
 * message. The two calendars are shared state. The from-date listener checks its pick against
 * dueDateCalender, and the to-date listener checks against myCalendar, so each accepted pick
 * limits the other. Accepted dates are formatted with the caller's pattern and passed back through
 * ShowDate.
 */
package com.teltelin.pdfview;

import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.npro.CheckInternetConnection;
import com.teltelin.npro.SuccessDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenter  {

    /**
     * Holds the from date. It starts at construction time and is moved back by updateLabelNew.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the to date. It starts at construction time.
     */
    Calendar dueDateCalender = Calendar.getInstance();
    Context mcontext;
    String dateFormat;
    private ShowDate showDate;
    SuccessDialog successDialog;
    View mView;
    CheckInternetConnection checkInternetConnection;
    /**
     * Receives from and to dates already formatted with dateFormat.
     */
    public  interface ShowDate{
        void callFromDate(String date);
        void callToDate(String date);
    }

    /**
     * dateFormat is the SimpleDateFormat pattern used for every string sent to showDate.
     */
    public ReportPresenter(ShowDate showDate1,Context context, String dateFormat,View view){
        mcontext = context;
        this.dateFormat=dateFormat;
        showDate=showDate1;
        successDialog = new SuccessDialog(context);
        mView=view;
        checkInternetConnection=new CheckInternetConnection(context);
    }

    /**
     * Works on clones, so a rejected pick leaves both calendars unchanged.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            SimpleDateFormat currentSdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar temporaryCal = (Calendar) dueDateCalender.clone();
            currentCalendar = (Calendar) myCalendar.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DATE, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
            String currentStr = currentSdf.format(new Date());
            // Adding one day before comparing makes the from date at least a day before the to
            // date. With a to date of June 10, a pick of June 9 passes, but June 10 becomes June
            // 11 and is rejected.
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
            if (currentCalendar.getTime().after(temporaryCal.getTime())){
                Toast.makeText(mcontext,R.string.validcreatedate,Toast.LENGTH_SHORT).show();
            }
            else{
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DATE, dayOfMonth);
                // Only an accepted pick updates myCalendar, so later to-date checks compare
                // against it.
                showDate.callFromDate(sdf.format(myCalendar.getTime()));
            }

        }
    };
    /**
     * Scratch calendar shared by both listeners and overwritten on every pick.
     */
    Calendar currentCalendar;
    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            currentCalendar = (Calendar) dueDateCalender.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DATE, dayOfMonth);
            SimpleDateFormat currentSdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // cal is the from date plus one day, which is the earliest to date accepted.
            Calendar cal = Calendar.getInstance();
            cal.setTime(myCalendar.getTime());
            cal.add(Calendar.DATE,1);
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
            String currentStr = currentSdf.format(new Date());
            // With a from date of June 9, cal is June 10. A pick of June 10 is accepted, and June
            // 9 is rejected.
            if (cal.getTime().after(currentCalendar.getTime())){
                Toast.makeText(mcontext,R.string.validduedate,Toast.LENGTH_SHORT).show();
            }
            else{
                dueDateCalender.set(Calendar.YEAR, year);
                dueDateCalender.set(Calendar.MONTH, monthOfYear);
                dueDateCalender.set(Calendar.DATE, dayOfMonth);
                showDate.callToDate(sdf.format(dueDateCalender.getTime()));
            }

        }
    };

    /**
     * The dialog opens on the current from date. The context must be able to show a dialog.
     */
    public void fromDate(Context context) {
        new DatePickerDialog(context, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

    }
    /**
     * The dialog opens on the current to date and sends the result to dateDue.
     */
    public void toDate(Context context) {
        new DatePickerDialog(context, dateDue, dueDateCalender
                .get(Calendar.YEAR), dueDateCalender.get(Calendar.MONTH),
                dueDateCalender.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Sets the starting from label.
     */
    public  void updateLabelNew(Context context) {
        SimpleDateFormat currentSdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        myCalendar.setTime(myCalendar.getTime());
        // Each call moves the date back another 30 days, so two calls move it back 60 days.
        myCalendar.add(Calendar.DAY_OF_MONTH, -30);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        String currentStr = currentSdf.format(new Date());
        showDate.callFromDate(sdf.format(myCalendar.getTime()));

    }
    /**
     * Sends the to date unchanged, which at first is the construction time.
     */
    public  void updateLabelDueDateFirstTime(Context context) {
        SimpleDateFormat currentSdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DAY_OF_MONTH, 0);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        String currentStr = currentSdf.format(new Date());
        showDate.callToDate(sdf.format(dueDateCalender.getTime()));

    }

    /**
     * The file name is a timestamp, a colon, the title, and an extension chosen by emailFormType.
     * Anything besides the exact string "PDF" gets ".xlsx".
     */
    public   void DonwloadPdf(String downloadURL,String title,String emailFormType,View view,String URl, String subject, String message) {


        try {
            StringBuilder newName=new StringBuilder();


            String fileFormat=emailFormType.equals("PDF")?".pdf":".xlsx";
            Calendar c = Calendar.getInstance();
            // Uses a 12-hour hour with no AM/PM marker, so two times twelve hours apart on the
            // same day give the same stamp.
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyhhmmss");
            String formattedDate = df.format(c.getTime());
            String filepath=formattedDate+":"+title+fileFormat;
            Context mContext=mcontext;
            final File pdf=new File(getAlbumStorageDir("bahaquoteProReports"),filepath);
            // The download is queued only when no file already has this name.
            if (!pdf.isFile()){

                final DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request=new DownloadManager.Request(Uri.parse(downloadURL));
                request.setDestinationUri(Uri.fromFile(pdf));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The notification title is this fixed text, not the file name.
                request.setTitle(newName.append("file saved in bahaquotePro/bahaquoteProReports folder").toString());

                BroadcastReceiver onComplete = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context ctxt, Intent intent) {
                        mcontext.unregisterReceiver(this);
                        if (pdf.exists()){

                        }


                    }
                };
                mcontext.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                downloadManager.enqueue(request);

                mcontext.unregisterReceiver(onComplete);

                // The snackbar appears as soon as the request is queued, not when the download
                // finishes.
                successDialog.setSnackBar(view, mcontext.getResources().getString(R.string.filesavedinbahaquoteprp));
            }
        }catch (Exception e ){

            // Any exception in this method is turned into text and passed to mMail along with URl,
            // subject and message.
            checkInternetConnection.mMail("Report Error: "+e,URl, subject, message);

        }
    }
    /**
     * The album folder sits under a bahaquotePro folder in public external storage. The returned
     * File is the same whether or not mkdirs succeeds.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquotePro/"), albumName);
        // mkdirs also returns false when the folder already exists, so after the first call the
        // error is logged even though the folder is there.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Creates a new task on each call, because an AsyncTask instance can execute only once.
     */
    public void callAPI(String URl, View view) {
        JSONAsyncTask getData = new JSONAsyncTask();
        getData.execute(URl);
    }

    /**
     * Runs the GET off the main thread and reports only success or failure to onPostExecute.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {


                HttpGet httpGet = new HttpGet(urls[0]);

                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = httpClient.execute(httpGet);

                int statusCode = response.getStatusLine().getStatusCode();

                // Any other status skips parsing and falls through to return false.
                if (statusCode == 200) {

                    HttpEntity entityResponse = response.getEntity();

                    String JsonResponse = EntityUtils.toString(entityResponse);
                    // Parsing only checks that the response is valid JSON
                    JSONObject jsonObject = new JSONObject(JsonResponse);
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();

            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // A failed request shows no message.
            if (success) {
                successDialog.OfflineMessge(mView,mcontext.getResources().getString(R.string.Reportismailed));
            }
        }
    }

}

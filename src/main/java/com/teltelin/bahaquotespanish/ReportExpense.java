/*
 * Builds an expense report screen with two modes, chosen by the reportStatus flag: totals with
 * paid amounts, or unbilled amounts. onCreate loads preferences, wires the buttons and fills the
 * summary labels. Each onResume then re-queries DataBaseHandler and refreshes the summary for the
 * current mode. It also rebuilds a six-month bar chart, with the current month last. The toggle
 * buttons flip reportStatus and call onResume directly to redraw. The save button captures the
 * window as a JPEG on external storage and hands it to a share intent whose subject depends on the
 * mode.
 */
package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ReportExpense extends AppCompatActivity implements View.OnClickListener {

   /**
    * Formats the values printed on the bars with at most two decimals and drops trailing zeros, so
    * 12.5 shows as "12.5" and 12.0 as "12".
    */
   public static final  NumberFormat IntegerFormatter = new DecimalFormat("#.##");

    DataBaseHandler dataBaseHandler;
    Cursor cursor;
    TextView totalSales,totalSale,totalInvoice,totalexpenses,paidexpenses;
    Button act,inact,home;
    String store, userid, currency,format;
    /**
     * Mode flag shared by onResume and openScreenshot: false selects the total/paid report, true
     * the unbilled one; it starts false.
     */
    boolean reportStatus;
    Double totalAmmountToShow;
    LinearLayout linearlayout,linearLayout2;

    String totalAmmount;
    String encUserid,encStoreid;

    /**
     * Month number (1 to 12, as a float) mapped to the unbilled amount for that month; it is
     * rebuilt on each unbilled refresh.
     */
    Map<Float,Double> invoiceCount;
    /**
     * The three six-slot arrays share one order: slot 0 is the oldest month and slot 5 the current
     * one. In unbilled mode income holds unbilled amounts; in total mode income holds totals and
     * expense holds paid amounts.
     */
    private String[] mMonth=new String[6];
    Double[] income=new Double[6];
    Double[] expense=new Double[6];

    MarshMallowPermission marshMallowPermission=new MarshMallowPermission(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try
        {
            // Runs before any formatting, because currency and format are read by every amount
            // label below.
            loadPreferences();
            setContentView(R.layout.expense_report);
            ImageButton btn_save=findViewById(R.id.saveimg);

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // If storage permission is missing, this tap only requests it and takes no
                    // screenshot; a later tap with permission granted saves and shares.
                    if(!marshMallowPermission.checkPermissionForExternalStorage()){
                        marshMallowPermission.requestPermissionForExternalStorage();
                    }else{

                        takeScreenshot();
                    }
                }
            });

            Toolbar toolbar=findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Both buttons first get the activity as listener, but the anonymous listeners set
            // next replace it. onClick on the activity is therefore never reached from them.
            act= findViewById(R.id.activepro_list);
            act.setOnClickListener(this);
            inact= findViewById(R.id.inactivepro_list);
            inact.setOnClickListener(this);
            act.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    reportStatus = false;
                    act.setBackgroundResource(R.drawable.whitebg);
                    inact.setBackgroundResource(R.drawable.btnbg);
                    act.setTextColor(Color.parseColor("#000000"));
                    inact.setTextColor(Color.parseColor("#FFFFFF"));
                    // Calling onResume directly re-runs the queries and redraws the summary and
                    // chart for the new mode.
                    onResume();

                }
            });
            inact.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    reportStatus = true;
                    inact.setBackgroundResource(R.drawable.whitebg);
                    act.setBackgroundResource(R.drawable.btnbg);
                    inact.setTextColor(Color.parseColor("#000000"));
                    act.setTextColor(Color.parseColor("#FFFFFF"));
                    onResume();
                }
            });
          linearlayout=findViewById(R.id.noofinvoicelayout);
            linearLayout2= findViewById(R.id.noofinvoicelayout1);
            totalSales=findViewById(R.id.totalsales);
            totalSale=findViewById(R.id.ammountsale);
            totalexpenses =findViewById(R.id.totalexpense);
            paidexpenses =findViewById(R.id.totalpaid);

            // open() returns the handler that later queries use, so the field is reassigned to
            // that result.
            dataBaseHandler = new DataBaseHandler(this);
            dataBaseHandler = dataBaseHandler.open();

            Cursor c= dataBaseHandler.getTotalExpenseAmmount();
            if(c.getCount() != 0)
            {
                for (int i = 0; i < c.getCount(); i++)
                {
                    // The aggregate column is named literally "sum(Amount)". The value is printed
                    // with two decimals, and the period is replaced by the stored separator. With
                    // currency "$" and format ",", 1234.5 becomes "$1234,50".
                    totalAmmountToShow = c.getDouble(c.getColumnIndex("sum(Amount)"));

                    Log.e("total sale","@@" +totalAmmount);
                    totalexpenses.setText(currency+String.format("%.2f", totalAmmountToShow).replace(".",format));
                }
            }
            Cursor cpaid= dataBaseHandler.getPaidExpenseAmmount();
            if(cpaid.getCount() != 0)
            {
                for (int i = 0; i < cpaid.getCount(); i++)
                {
                    totalAmmountToShow = cpaid.getDouble(cpaid.getColumnIndex("sum(Amount)"));

                    Log.e("total sale","@@" +totalAmmount);
                    paidexpenses.setText(currency+String.format("%.2f", totalAmmountToShow).replace(".",format));

                }
            }

    }catch (Exception e)
    {
        // Any failure during setup, including a failed query, is only printed. The activity stays
        // open with whatever was set up before the failure.
        e.printStackTrace();
    }

    }

    @Override
    protected void onResume() {
        super.onResume();


        // The total/paid mode shows the first layout with both totals refreshed. The unbilled mode
        // relabels the headline, shows the unbilled sum and swaps to the second layout.
        if (!reportStatus) {

            linearlayout.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            Cursor c= dataBaseHandler.getTotalExpenseAmmount();
            if(c.getCount() != 0)
            {
                for (int i = 0; i < c.getCount(); i++)
                {
                    totalAmmountToShow = c.getDouble(c.getColumnIndex("sum(Amount)"));

                    Log.e("total sale","@@" +totalAmmount);
                    totalexpenses.setText(currency+String.format("%.2f", totalAmmountToShow).replace(".",format));
                }
            }
            Cursor cpaid= dataBaseHandler.getPaidExpenseAmmount();
            if(cpaid.getCount() != 0)
            {
                for (int i = 0; i < cpaid.getCount(); i++)
                {
                    totalAmmountToShow = cpaid.getDouble(cpaid.getColumnIndex("sum(Amount)"));

                    Log.e("total sale","@@" +totalAmmount);
                    paidexpenses.setText(currency+String.format("%.2f", totalAmmountToShow).replace(".",format));

                }
            }

        }

        else {

            // In unbilled mode the headline label is reused, so its text is replaced with the
            // unbilled caption.
            totalSales.setText(getResources().getString(R.string.unbilledexpnse));
            Cursor c= dataBaseHandler.getUnbillExpense();
            if(c.getCount() != 0)
            {
                for (int i = 0; i < c.getCount(); i++)
                {
                    totalAmmountToShow = c.getDouble(c.getColumnIndex("sum(Amount)"));

                    Log.e("total sale","@@" +totalAmmount);
                    totalSale.setText(currency+String.format("%.2f", totalAmmountToShow).replace(".",format));
                }
            }


            linearlayout.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
        }

        // This second branch on the same flag builds the chart. Unbilled mode fills one series and
        // hands it to GraphViewShow. Total mode fills income and expense and draws the two-series
        // chart in openChart.
        if (reportStatus) {

            // A fresh TreeMap on each refresh drops months from the previous query and keeps keys
            // sorted ascending.
            invoiceCount = new TreeMap<Float, Double>();

            cursor= dataBaseHandler.getUnbilledExpenseByMonth();
            if(cursor.getCount() != 0)
            {
                Log.e("count is:","count"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    // The loop advances the cursor by one row per pass with moveToNext, storing
                    // the month number as key and the summed "amt" as value.
                    invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("amt")));
                    cursor.moveToNext();
                }
            }


            // Months with no rows are added as 0.0, so keys 1 through 12 are always present.
            // Autoboxed Float keys compare by value, so 3f matches a stored 3.0.
            for (float j = 1; j <= 12; j++) {
                if (!invoiceCount.containsKey(j)) {
                    invoiceCount.put(j, 0.0);
                }
            }
            // Thirteen slots, filled in ascending key order. The j<=12 guard stops the copy after
            // thirteen entries.
            float[] month=new float[13];
            Double[] value=new Double[13];
            int j=0;
            for (Map.Entry<Float, Double> cntries : invoiceCount.entrySet()) {
                Log.e("j value is","J="+j);
                if (j<=12) {
                    float key = cntries.getKey();
                    Double ammount=cntries.getValue();
                    month[j]=key;
                    value[j]=ammount;
                    j++;
                }else {
                    break;
                }
            }

            // Calendar.MONTH counts from 0, so adding 1 matches the 1-to-12 keys; March gives 3.
            float currentMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
            String m;
            int cmonth=0;
            // cmonth ends as the array index of the current month. With keys exactly 1 to 12 that
            // is currentMonth minus 1, so March gives 2.
            for (int k = 0; k < month.length; k++) {
                if(currentMonth == month[k])
                {
                    break;
                }
                else
                {
                    cmonth=cmonth + 1;
                    Log.e("current moth",month[k] +"current value"+value[k]);
                }
            }
            // Walk back six months from the current one, wrapping around the year
            int l=cmonth;
            int index=5;
            // For March, l starts at 2 and fills slots 5, 4 and 3 with Mar, Feb and Jan. l then
            // hits -1 and resets to 11. The i=i+1 step keeps that wrap from using a slot, so slots
            // 2, 1 and 0 get Dec, Nov and Oct. A start index of 12 likewise resets to 0 without
            // using a slot.
            for(int i=6;i>0;i--)
            {
                if(l==-1)
                {
                    l=11;
                    i=i+1;
                }
                else
                {
                    if(l==12)
                    {
                        l=0;
                        i=i+1;
                    }
                    else
                    {
                        m=getMonthName(month[l]);
                        income[index]=value[l];
                        mMonth[index]=m;
                        Log.e("income", income[index] + "mMonth" + mMonth[index]);
                        index--;
                        l = l - 1;
                    }
                }

            }



                // The six unbilled amounts, their month labels and the chart container go to
                // GraphViewShow, with localized chart title, Y-axis title and caption strings.
                GraphViewShow obj = new GraphViewShow(ReportExpense.this);
                LinearLayout lc = (LinearLayout) findViewById(R.id.chart);
                obj.openChart(income, mMonth, lc, getResources().getString(R.string.expensereport1),getResources().getString(R.string.expenseammount) + "(" + currency + ")", getResources().getString(R.string.expensebymonth));



        }
        else {


            Map<Float, Double> map = new TreeMap<Float, Double>();

            // Total mode runs the same fill-and-walk steps three times: once for total expenses
            // into income, and again for paid expenses into expense, each giving six months ending
            // at the current one.
            cursor = dataBaseHandler.getTotalExpenseByMonth();
            if (cursor.getCount() != 0) {
                Log.e("count is:", "count" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    float f=cursor.getFloat(cursor.getColumnIndex("month"));
                    String s = "hello"+f+ "ammount" +
                            cursor.getInt(cursor.getColumnIndex("amt"));
                    Log.e("hello", s);
                    map.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("amt")));
                    cursor.moveToNext();
                }
            }


            for (float j = 1; j <= 12; j++) {
                if (!map.containsKey(j)) {
                    map.put(j, 0.0);
                }
            }

            // Twelve slots hold the twelve month keys in ascending order.
            float[] month = new float[12];
            Double[] value = new Double[12];
            int j = 0;
            for (Map.Entry<Float, Double> cntries : map.entrySet()) {
                float key = cntries.getKey();
                Double ammount = cntries.getValue();
                month[j] = key;
                value[j] = ammount;
                j++;
            }

            float currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String m;
            int cmonth = 0;
            List<Double> al=new ArrayList<>();
            for (int k = 0; k < month.length; k++) {
                if (currentMonth == month[k]) {
                    break;
                } else {
                    cmonth = cmonth + 1;
                    Log.e("current moth", month[k] + "current value" + value[k]);
                }
            }
            // The same six-month walk as in unbilled mode, writing totals into income and labels
            // into mMonth.
            int l = cmonth;
            int index = 5;
            for (int i = 6; i > 0; i--) {
                if (l == -1) {
                    l = 11;
                    i = i + 1;
                } else {
                    if (l == 12) {
                        l = 0;
                        i = i + 1;

                    } else {
                        m = getMonthName(month[l]);
                        income[index] = value[l];
                        mMonth[index] = m;
                        Log.e("income", income[index] + "mMonth" + mMonth[index]);
                        index--;
                        l = l - 1;
                    }
                }
            }

            // Paid amounts use a separate map, so the total and paid series never mix.
            Map<Float, Double> map1 = new TreeMap<Float, Double>();

            cursor = dataBaseHandler.getPaidExpenseByMonth();
            if (cursor.getCount() != 0) {
                Log.e("count is:", "count" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    float f=cursor.getFloat(cursor.getColumnIndex("month"));
                    String s = "hello"+f+ "ammount" +
                            cursor.getInt(cursor.getColumnIndex("amt"));
                    Log.e("hello", s);
                    map1.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("amt")));
                    cursor.moveToNext();
                }
            }


            // Missing months are zero-filled again, so both series cover all twelve months.
            for (float p = 1; p <= 12; p++) {
                if (!map1.containsKey(p)) {
                    map1.put(p, 0.0);
                }
            }

            float[] month2 = new float[12];
            Double[] ammmount = new Double[12];
            int d = 0;
            for (Map.Entry<Float, Double> cntries : map1.entrySet()) {
                float key1 = cntries.getKey();
                Double ammount1 = cntries.getValue();
                month2[d] = key1;
                ammmount[d] = ammount1;
                d++;
            }
            // The current month is taken again. Both walks then start from the same month, and the
            // labels written here match the ones written for the totals.
            float currentMonth2 = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int cmonth1 = 0;
            List<Double> ss = new ArrayList<>();
            for (int k = 0; k < month2.length; k++) {
                if (currentMonth2 == month2[k]) {

                    break;
                } else {
                    cmonth1 = cmonth1 + 1;
                    Log.e("current moth", month2[k] + "current value" + value[k]);
                }
            }

            int d1 = cmonth1;
            int index1 = 5;
            for (int i = 6; i > 0; i--) {
                if (d1 == -1) {
                    d1 = 11;
                    i = i + 1;
                } else

                {
                    if (d1 == 12) {
                        d1 = 0;
                        i = i + 1;
                    } else {

                        m = getMonthName(month2[d1]);
                        // expense gets the paid amount for the same slot the totals walk used, so
                        // each chart column pairs a total and a paid value for one month.
                        expense[index1] = ammmount[d1];
                        mMonth[index1] = m;
                        Log.e("income", income[index1] + "mMonth" + mMonth[index1]);
                        index1--;
                        d1 = d1 - 1;

                    }
                }
            }
            // Both arrays are now fully filled, which getMaxValue needs because it unboxes every
            // element.
            openChart();


        }
    }
   /**
    * Draws the total-mode bar chart from income, expense and mMonth into the chart layout. It
    * replaces any chart drawn by an earlier refresh.
    */
   private void openChart(){

       // Six positions, one per month slot; its length drives both the data loop and the label
       // loop.
       int[] x = { 0,1,2,3,4,5};
       XYSeries incomeSeries = new XYSeries(getResources().getString(R.string.totalexpense));
       XYSeries expenseSeries = new XYSeries(getResources().getString(R.string.paidexpenses));

       XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
       incomeRenderer.setColor(getResources().getColor(R.color.unpaid));
       incomeRenderer.setFillPoints(false);
       incomeRenderer.setShowLegendItem(true);
       incomeRenderer.setDisplayChartValues(true);
       // Each size here is given in dp and converted to pixels with the display metrics, so bars
       // and text scale with screen density.
       incomeRenderer.setLineWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30, getResources().getDisplayMetrics()));
       incomeRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
       incomeRenderer.setChartValuesFormat(IntegerFormatter);
       incomeRenderer.setChartValuesTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12, getResources().getDisplayMetrics()));

       XYSeriesRenderer expenseRenderer123 = new XYSeriesRenderer();
       expenseRenderer123.setColor(getResources().getColor(R.color.dashpaid));
       expenseRenderer123.setFillPoints(false);
       expenseRenderer123.setShowLegendItem(true);
       expenseRenderer123.setDisplayChartValues(true);
       expenseRenderer123.setLineWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30, getResources().getDisplayMetrics()));
       expenseRenderer123.setChartValuesTextAlign(Paint.Align.CENTER);
       expenseRenderer123.setChartValuesFormat(IntegerFormatter);
       expenseRenderer123.setChartValuesTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12, getResources().getDisplayMetrics()));

       for (int i = 0; i < x.length; i++) {

           // X positions 0 to 5 match the array slots, so position 5 is the current month.
           incomeSeries.add(i, income[i]);
           expenseSeries.add(i, expense[i]);
       }

       XYMultipleSeriesDataset multipleSeriesDataset = new XYMultipleSeriesDataset();

       multipleSeriesDataset.addSeries(incomeSeries);
       multipleSeriesDataset.addSeries(expenseSeries);

       //**************************************** renderer *********************************************************************/

       XYMultipleSeriesRenderer multipleSeriesRenderer = new XYMultipleSeriesRenderer();
       multipleSeriesRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
       // Zero numeric X labels hides the default tick numbers, leaving only the month names added
       // below.
       multipleSeriesRenderer.setXLabels(0);
       multipleSeriesRenderer.setYTitle(getResources().getString(R.string.expenseammount) + "(" + currency + ")");
       multipleSeriesRenderer.setChartTitleTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25, getResources().getDisplayMetrics()));
       multipleSeriesRenderer.setGridColor(getResources().getColor(R.color.overdue));
       multipleSeriesRenderer.setYLabelsColor(0, Color.BLACK);
       multipleSeriesRenderer.setXLabelsColor(Color.BLACK);
       multipleSeriesRenderer.setAxisTitleTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,18, getResources().getDisplayMetrics()));
       multipleSeriesRenderer.setLabelsTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, getResources().getDisplayMetrics()));
       multipleSeriesRenderer.setZoomButtonsVisible(false);
       multipleSeriesRenderer.setPanEnabled(false, false);
       multipleSeriesRenderer.setClickEnabled(false);
       multipleSeriesRenderer.setZoomEnabled(false, false);
       multipleSeriesRenderer.setShowGridY(false);
       multipleSeriesRenderer.setShowGridX(false);
       multipleSeriesRenderer.setFitLegend(true);


       int legendheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35, getResources().getDisplayMetrics());
       int legendtextsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20, getResources().getDisplayMetrics());

       multipleSeriesRenderer.setLegendHeight(legendheight);
       multipleSeriesRenderer.setLegendTextSize(legendtextsize);

       multipleSeriesRenderer.setShowGrid(false);
       multipleSeriesRenderer.setZoomEnabled(false);
       multipleSeriesRenderer.setExternalZoomEnabled(false);
       multipleSeriesRenderer.setAntialiasing(true);
       multipleSeriesRenderer.setInScroll(false);
       multipleSeriesRenderer.setXLabelsAlign(Paint.Align.CENTER);
       multipleSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);
       multipleSeriesRenderer.setTextTypeface("sans_serif", Typeface.BOLD);
       multipleSeriesRenderer.setLabelsColor(getResources().getColor(R.color.overdue));
       multipleSeriesRenderer.setYLabels(0);

       // The Y maximum comes from getMaxValue, which adds headroom above the tallest bar so its
       // value label fits.
       multipleSeriesRenderer.setYAxisMax(getMaxValue());

       // An X range from -1 to 6 leaves an empty slot on each side of the bars at 0 to 5.
       multipleSeriesRenderer.setXAxisMin(-1);
       multipleSeriesRenderer.setXAxisMax(6);
       multipleSeriesRenderer.setBarSpacing(0.3);
       multipleSeriesRenderer.setBackgroundColor(Color.TRANSPARENT);
       multipleSeriesRenderer.setMarginsColor(getResources().getColor(R.color.white));
       multipleSeriesRenderer.setApplyBackgroundColor(true);
       multipleSeriesRenderer.setBarWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,22, getResources().getDisplayMetrics()));

       // The margins follow the library's top, left, bottom, right order: room on the left for Y
       // labels and at the bottom for month names.
       multipleSeriesRenderer.setMargins(new int[] { (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0, getResources().getDisplayMetrics())
               , (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20, getResources().getDisplayMetrics()),
               (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35, getResources().getDisplayMetrics()),
               (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0, getResources().getDisplayMetrics()) });

       // Month names are attached to the same positions 0 to 5 used for the data.
       for (int i = 0; i < x.length; i++) {
           multipleSeriesRenderer.addXTextLabel(i, mMonth[i]);
       }

       // The library pairs renderers with series by the order they are added. The first renderer
       // (dashpaid color) therefore styles the total series, and the second (unpaid color) styles
       // the paid series.
       multipleSeriesRenderer.addSeriesRenderer(expenseRenderer123);
       multipleSeriesRenderer.addSeriesRenderer(incomeRenderer);


       LinearLayout mChartLayout;
       mChartLayout = findViewById(R.id.chart);
       // Clearing the container first keeps repeated onResume calls from stacking several charts.
       mChartLayout.removeAllViews();
       mChart = ChartFactory.getBarChartView(this,multipleSeriesDataset, multipleSeriesRenderer, BarChart.Type.DEFAULT);
       mChartLayout.addView(mChart);



   }
    /**
     * Holds the last chart view added to the layout.
     */
    private View mChart;
    /**
     * The result is the largest income or expense value, at least 6, plus one sixth of it. A peak
     * of 600 gives 700; if every value is below 6, the result is 7. Every slot of both arrays must
     * be non-null.
     */
    public Double getMaxValue(){
        Double max = 6d;

        for (int i = 0; i < income.length; i++) {
            if(max<income[i]){
                max=income[i];
            }
        }
        for (int i = 0; i < expense.length; i++) {
            if(max<expense[i]){
                max=expense[i];
            }
        }
        Log.e("max vallue is",""+max);
        return max+max/6;
    }
    /**
     * storeid, userid and format default to null and currency to "$" when the keys are absent.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", "$");
        format = sharedPreferences.getString("format",null);
    }


    /**
     * Reads the clicked view's id and does nothing more; the buttons use their own anonymous
     * listeners instead.
     */
    public void onClick(View v) {
        int id = v.getId();


    }

    /**
     * Saves the current window as a JPEG named with a timestamp in the ScreenShots folder, then
     * opens the share step. Any failure, including a null store or user id, is caught and only
     * printed.
     */
    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String date = sdf.format(now.getTime());

        try {
            // Base64.DEFAULT inserts line breaks, so they are stripped to keep the encoded ids on
            // one line for the share text.
            encStoreid= Base64.encodeToString(store.getBytes("UTF-8"),Base64.DEFAULT).replaceAll("\n","");
            encUserid= Base64.encodeToString(userid.getBytes("UTF-8"),Base64.DEFAULT).replaceAll("\n","");
            File mainDir = getAlbumStorageDir("ScreenShots");

            String path = date + "ExpeneReport.jpg".trim();
            File imageFile = new File(mainDir,path);

            View view = getWindow().getDecorView().getRootView();
            view.setDrawingCacheEnabled(true);
            // The bitmap is copied from the drawing cache before the cache is disabled. Disabling
            // it can release the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            FileOutputStream out = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // file is shared.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100, out);
            out.flush();
            out.close();
            openScreenshot(imageFile);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .") +"\n \n" + "Click here for more Reports " + " " +"http://www.reports.example/Reports/GraphReport/DashBoard.aspx?q="+encStoreid+"&p="+encUserid);
            // The subject names the report mode, read from the same flag as the chart.
            if (!reportStatus) {

                i.putExtra(Intent.EXTRA_SUBJECT, "Expense Total Report");


            } else {
                i.putExtra(Intent.EXTRA_SUBJECT, "Expense Unbilled Report");


            }
                i.setType("application/image");
            // The authority string must match the provider declared for this app, or getUriForFile
            // throws.
            Uri photoURI = FileProvider.getUriForFile(ReportExpense.this,
                    "com.teltelin.bahaquotespanish.provider",
                    imageFile);
                i.putExtra(Intent.EXTRA_STREAM, photoURI);
                startActivity(i);

            } else {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
            if (!reportStatus) {

                i.putExtra(Intent.EXTRA_SUBJECT, "Expense Total Report");


            } else {
                i.putExtra(Intent.EXTRA_SUBJECT, "Expense Unbilled Report");


            }
            i.setType("application/image");
            i.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(i);


        }

    }


    /**
     * Returns the named subfolder under a "bahaquote" folder in public external storage. mkdirs
     * also returns false when the folder already exists, so the log line can appear even when the
     * folder is usable.
     */
    public File getAlbumStorageDir(String albumName) {
        // Subfolder of the app's folder in public external storage.

        File file = new File(Environment.getExternalStoragePublicDirectory(
                "/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and closes this screen; other items go
        // to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Maps 1 to 12 to three-letter English month abbreviations by exact float comparison; any
     * other value, such as 0 or 13, yields an empty string.
     */
    public String getMonthName(float mName) {

        String name = "";
        if (mName == 1.0)
            name = "Jan";
        else if (mName == 2.0)
            name = "Feb";
        else if (mName == 3.0)
            name = "Mar";
        else if (mName == 4.0)
            name = "Apr";
        else if (mName == 5.0)
            name = "May";
        else if (mName == 6.0)
            name = "Jun";
        else if (mName== 7.0)
            name = "Jul";
        else if (mName == 8.0)
            name = "Aug";
        else if (mName== 9.0)
            name = "Sep";
        else if (mName == 10.0)
            name = "Oct";
        else if (mName == 11.0)
            name = "Nov";
        else if (mName== 12.0)
            name = "Dec";
        return (name);

    }
}

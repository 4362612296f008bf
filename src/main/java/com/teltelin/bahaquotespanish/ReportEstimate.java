/*
 * Shows a six-month bar chart of total versus paid expenses, along with a customer figure.
 * onCreate opens the DataBaseHandler and writes the customer value into the ammountsale label. It
 * then reads two month/amount cursors; each is padded to all twelve months, sorted by month, and
 * walked backwards from the current calendar month to fill the income and expense fields and the
 * shared mMonth labels. openChart runs last and turns those three arrays into an achartengine bar
 * chart, using getMaxValue for the y-axis top and left margin and getMonthName for the labels.
 * openChart depends on onCreate having filled all six slots of each array first, because
 * getMaxValue unboxes every slot.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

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
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;
import org.achartengine.renderer.XYSeriesRenderer;

public class ReportEstimate extends Activity {

    DataBaseHandler dataBaseHandler;
    Button home;
    TextView totalexpenses, paidexpenses, totalSale;
    private View mChart;
    String totalAmmount, currency;
    Cursor cursor;
    Double totalAmmountToShow;
    /**
     * Six chart slots shared by both passes in onCreate: index 5 is the current month and index 0
     * the month five months earlier. The paid-expense pass rewrites the same names the total pass
     * already wrote.
     */
    private String[] mMonth = new String[6];
    /**
     * Total-expense amount per slot, aligned with mMonth and filled from getTotalExpenseByMonth.
     */
    Double[] income = new Double[6];
    /**
     * Paid-expense amount per slot, aligned with mMonth and filled from getPaidExpenseByMonth.
     */
    Double[] expense = new Double[6];


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.customer_report);

        totalSale = (TextView) findViewById(R.id.ammountsale);

        // Instantiating DataBaseHandler class.
        dataBaseHandler = new DataBaseHandler(this);
        // open() returns the handler that the queries run on, so the reference is replaced by its
        // result before any query.
        dataBaseHandler = dataBaseHandler.open();

        cursor = dataBaseHandler.getTotalCountCustomer();
        // An empty cursor leaves the label as the layout defines it; otherwise the label gets the
        // customerid column of the cursor's current row, coloured, centred and bold.
        if (cursor.getCount() != 0) {

            for (int i = 0; i < cursor.getCount(); i++) {
                totalSale.setText(""
                        + cursor.getInt(cursor
                        .getColumnIndex("customerid")));
                totalSale.setTextColor(getResources().getColor(R.color.dashpaid));
                totalSale.setGravity(Gravity.CENTER);
                totalSale.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        Map<Float, Double> income1;
        // A TreeMap iterates keys in ascending order, so after padding, array index i holds month
        // i+1.
        income1 = new TreeMap<Float, Double>();
        cursor = dataBaseHandler.getTotalExpenseByMonth();
        if (cursor.getCount() != 0) {
            Log.e("count is:", "count" + cursor.getCount());

            for (int i = 0; i < cursor.getCount(); i++) {
                float month = cursor.getFloat(cursor.getColumnIndex("month"));
                Log.e("hello", "hello" + month + "ammount" + cursor.getInt(cursor.getColumnIndex("amt")));
                // Each row adds its month and amount; if a month appears in two rows, the later
                // row's amount replaces the earlier one.
                income1.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("amt")));
                cursor.moveToNext();
            }
        }
        // Months without any entry are shown as zero
        for (float i = 1; i <= 12; i++) {
            // The float keys 1.0 to 12.0 must equal the cursor's month values exactly. With only
            // those keys the map holds twelve entries, matching the twelve-slot arrays below.
            if (!income1.containsKey(i)) {
                income1.put(i, 0.0);
            }
        }
        // Parallel copies of the padded map in ascending month order: monthNumber[j] is the month
        // and value[j] is its amount.
        float[] monthNumber = new float[12];
        Double[] value = new Double[12];
        int j = 0;
        for (Map.Entry<Float, Double> entry : income1.entrySet()) {
            monthNumber[j] = (float) entry.getKey();
            value[j] = entry.getValue();
            j++;
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to get 1 for January through 12 for
        // December.
        float mon = calendar.get(Calendar.MONTH) + 1;

        List<Float> salesfor;
        salesfor = new ArrayList<Float>();
        int monthOfCurrentDate = 0;
        // Linear search for the current month's array index. With keys 1 to 12 it stops at mon -
        // 1, for example index 2 in March. If no key matches, the index ends at 12.
        for (int m = 0; m < monthNumber.length; m++) {

            if (mon == monthNumber[m]) {
                break;
            }
            monthOfCurrentDate++;
            Log.e("current moth", monthNumber[m] + "current value" + value[m]);
        }

        // Fill the last six months backwards, wrapping around the year
        int count = 6;
        int counter = 5;
        // Each else branch fills one slot, from 5 down to 0, and steps one month back. The -1
        // branch wraps to index 11 (December), and its count++ cancels the count-- so the wrap
        // uses no slot. Example in March (index 2): Mar, Feb and Jan go to slots 5, 4 and 3; the
        // index hits -1 and wraps; then Dec, Nov and Oct go to slots 2, 1 and 0. The 12 branch is
        // reached only when the search above found no match, and it restarts from January.
        while (count > 0) {
            if (monthOfCurrentDate == -1) {
                count++;
                monthOfCurrentDate = 11;
            } else if (monthOfCurrentDate == 12) {
                count++;
                monthOfCurrentDate = 0;
            } else {
                String name = getMonthName(monthNumber[monthOfCurrentDate]);
                income[counter] = value[monthOfCurrentDate];
                mMonth[counter] = name;
                Log.e("income", "" + income[counter] + "mMonth" + mMonth[counter]);
                counter--;
                monthOfCurrentDate--;
            }
            count--;
        }


        // Same padding, sorting and backward six-month walk as above, applied to the paid-expense
        // cursor and written into expense.
        Map<Float, Double> expense1;
        expense1 = new TreeMap<Float, Double>();
        cursor = dataBaseHandler.getPaidExpenseByMonth();
        if (cursor.getCount() != 0) {
            Log.e("count is:", "count" + cursor.getCount());

            for (int i = 0; i < cursor.getCount(); i++) {
                float month = cursor.getFloat(cursor.getColumnIndex("month"));
                Log.e("hello", "hello" + month + "ammount" + cursor.getInt(cursor.getColumnIndex("amt")));
                expense1.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("amt")));
                cursor.moveToNext();
            }
        }
        for (float i = 1; i <= 12; i++) {
            if (!expense1.containsKey(i)) {
                expense1.put(i, 0.0);
            }
        }
        float[] monthNumber1 = new float[12];
        Double[] value1 = new Double[12];
        int k = 0;
        for (Map.Entry<Float, Double> entry : expense1.entrySet()) {
            monthNumber1[k] = (float) entry.getKey();
            value1[k] = entry.getValue();
            k++;
        }

        Calendar calendar1 = Calendar.getInstance();
        float mon1 = calendar1.get(Calendar.MONTH) + 1;

        List<Float> salesfor1;
        salesfor1 = new ArrayList<Float>();
        int monthOfCurrentDate1 = 0;
        for (int m = 0; m < monthNumber1.length; m++) {

            if (mon1 == monthNumber1[m]) {
                break;
            }
            monthOfCurrentDate1++;
            Log.e("current moth", monthNumber1[m] + "current value" + value[m]);
        }

        int count1 = 6;
        int counter1 = 5;
        // Mirrors the wrap-around loop above, filling expense slots 5 down to 0. The month names
        // come out identical because both walks start from the current month.
        while (count1 > 0) {
            if (monthOfCurrentDate1 == -1) {
                count1++;
                monthOfCurrentDate1 = 11;
            } else if (monthOfCurrentDate1 == 12) {
                count1++;
                monthOfCurrentDate1 = 0;
            } else {
                String name = getMonthName(monthNumber1[monthOfCurrentDate1]);
                expense[counter1] = value1[monthOfCurrentDate1];
                mMonth[counter1] = name;
                Log.e("income", "" + income[counter1] + "mMonth" + mMonth[counter1]);
                counter1--;
                monthOfCurrentDate1--;
            }
            count1--;
        }


        // Runs only after income, expense and mMonth have all six slots filled.
        openChart();

    }

    //Chart Function

    private void openChart() {
        // Six x positions, one per chart slot; only the array's length is used.
        int[] s = {0, 1, 2, 3, 4, 5};
        // Series titles become the legend entries. This series is added to the dataset first and
        // series1 second.
        XYSeries series = new XYSeries("TotalExpense");

        XYSeries series1 = new XYSeries("PaidExpense");


        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(getResources().getColor(R.color.unpaid));
        renderer.setFillPoints(false);
        renderer.setShowLegendItem(true);
        renderer.setDisplayChartValues(true);
        // 30dp converted to pixels for the current screen density.
        final float bar_width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
                        .getDisplayMetrics());
        renderer.setLineWidth(bar_width);
        renderer.setChartValuesTextAlign(Align.CENTER);
        renderer.setChartValuesTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
                        .getDisplayMetrics()));


        XYSeriesRenderer renderer1 = new XYSeriesRenderer();
        renderer1.setColor(getResources().getColor(R.color.dashpaid));
        renderer1.setFillPoints(false);
        renderer1.setShowLegendItem(true);
        renderer1.setDisplayChartValues(true);
        final float bar_width1 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
                        .getDisplayMetrics());
        renderer1.setLineWidth(bar_width1);
        renderer1.setChartValuesTextAlign(Align.CENTER);
        renderer1.setChartValuesTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
                        .getDisplayMetrics()));

        // Slot i is plotted at x = i in both series, so each month's two bars share a position.
        for (int i = 0; i < s.length; i++) {
            series.add(i, income[i]);
            series1.add(i, expense[i]);
        }


        final XYMultipleSeriesDataset multipleSeriesDataset = new XYMultipleSeriesDataset();
        multipleSeriesDataset.addSeries(series);
        multipleSeriesDataset.addSeries(series1);

        final XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setOrientation(Orientation.HORIZONTAL);
        // Zero numeric x labels, so only the month text labels added below appear under the bars.
        mRenderer.setXLabels(0);
        mRenderer.setChartTitle(getResources().getString(R.string.customerreport));
        mRenderer.setYTitle(getResources().getString(R.string.noofcustomer));
        mRenderer.setChartTitleTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25, getResources()
                        .getDisplayMetrics()));
        mRenderer.setGridColor(getResources().getColor(R.color.overdue));
        mRenderer.setYLabelsColor(0, Color.BLACK);
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setAxisTitleTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
                        .getDisplayMetrics()));
        mRenderer.setLabelsTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
                        .getDisplayMetrics()));
        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setPanEnabled(false, false);
        mRenderer.setClickEnabled(false);
        mRenderer.setZoomEnabled(false, false);
        mRenderer.setShowGridY(false);
        mRenderer.setShowGridX(false);
        mRenderer.setFitLegend(true);

        final int legend_height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics());
        final int legend_text_size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
                        .getDisplayMetrics());
        mRenderer.setLegendHeight(legend_height);
        mRenderer.setLegendTextSize(legend_text_size);

        mRenderer.setShowGrid(false);
        mRenderer.setZoomEnabled(false);
        mRenderer.setExternalZoomEnabled(false);
        mRenderer.setAntialiasing(true);
        mRenderer.setInScroll(false);
        mRenderer.setXLabelsAlign(Align.CENTER);
        mRenderer.setYLabelsAlign(Align.RIGHT);
        mRenderer.setTextTypeface("sans_serif", Typeface.BOLD);

        mRenderer.setLabelsColor(getResources().getColor(R.color.overdue));

        mRenderer.setYLabels(6);
        // The y-axis top is the largest plotted amount, never below 6.
        mRenderer.setYAxisMax(getMaxValue());
        // The x range from -0.7 to 6 leaves room around the bars at positions 0 and 5.
        mRenderer.setXAxisMin(-.7);
        mRenderer.setXAxisMax(6);


        mRenderer.setBarSpacing(0.3);
        mRenderer.setBackgroundColor(Color.TRANSPARENT);

        mRenderer.setMarginsColor(this.getResources().getColor(R.color.white));
        mRenderer.setApplyBackgroundColor(true);

        final int margin_left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        final int margin_bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        final int margin_right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        final int margin_top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        // Wider left margin for larger axis values
        if (getMaxValue() < 100) {
            // Left margin by y-axis maximum: under 100 gives 40dp, 100 to 1000 (exclusive) gives
            // 50dp, 1000 to 10000 (exclusive) gives 60dp, and above 10000 gives 70dp.
            final int margin_left1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            mRenderer.setMargins(new int[]{margin_bottom, margin_left1, margin_right, margin_top});
        } else if (getMaxValue() > 100 && getMaxValue() < 1000) {
            final int margin_left1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            mRenderer.setMargins(new int[]{margin_bottom, margin_left1, margin_right, margin_top});
        } else if (getMaxValue() > 1000 && getMaxValue() < 10000) {
            final int margin_left1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mRenderer.setMargins(new int[]{margin_bottom, margin_left1, margin_right, margin_top});
        } else if (getMaxValue() > 10000) {
            final int margin_left1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
            mRenderer.setMargins(new int[]{margin_bottom, margin_left1, margin_right, margin_top});
        } else {
            // Reached only when the maximum is exactly 100, 1000 or 10000, which matches no range
            // above; this branch uses the 50dp margin_left.
            mRenderer.setMargins(new int[]{margin_bottom, margin_left, margin_right, margin_top});
        }


        // Month names for slots 0 to 5 label the bar positions from left to right, oldest first.
        for (int i = 0; i < s.length; i++) {
            mRenderer.addXTextLabel(i, mMonth[i]);
        }

        // achartengine pairs renderers with series by position. The first renderer added here
        // (dashpaid colour) therefore draws TotalExpense, and the second (unpaid colour) draws
        // PaidExpense.
        mRenderer.addSeriesRenderer(renderer1);
        mRenderer.addSeriesRenderer(renderer);
        LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);
        // Clearing the container first means it holds a single chart view even if openChart runs
        // again.
        chartContainer.removeAllViews();
        mChart = ChartFactory.getBarChartView(ReportEstimate.this, multipleSeriesDataset, mRenderer, BarChart.Type.DEFAULT);
        chartContainer.addView(mChart);

    }

    /**
     * Returns the largest value across both six-slot arrays, starting from 6, so small or all-zero
     * data still gives a y-axis top of 6. Every slot must be non-null, because each comparison
     * unboxes it.
     */
    public Double getMaxValue() {
        double max = 6;
        for (int i = 0; i < income.length; i++) {
            if (max < income[i]) {
                max = income[i];
            }
        }

        for (int i = 0; i < expense.length; i++) {
            if (max < expense[i]) {
                max = expense[i];
            }
        }

        Log.e("max vallue is", "" + max);
        return max;
    }

    /**
     * Maps 1 to 12 onto three-letter English month names; any other value, including a fractional
     * float, returns an empty string.
     */
    public String getMonthName(float number) {
        String name = "";
        if (number == 1) {
            name = "Jan";
        } else if (number == 2) {
            name = "Feb";
        } else if (number == 3) {
            name = "Mar";
        } else if (number == 4) {
            name = "Apr";
        } else if (number == 5) {
            name = "May";
        } else if (number == 6) {
            name = "Jun";
        } else if (number == 7) {
            name = "Jul";
        } else if (number == 8) {
            name = "Aug";
        } else if (number == 9) {
            name = "Sep";
        } else if (number == 10) {
            name = "Oct";
        } else if (number == 11) {
            name = "Nov";
        } else if (number == 12) {
            name = "Dec";
        }

        return name;
    }
}

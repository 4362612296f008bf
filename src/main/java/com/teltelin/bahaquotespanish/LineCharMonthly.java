package com.teltelin.bahaquotespanish;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.teltelin.bahaquote_database.DataBaseHandler;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DateFormatSymbols;

/**
 * Line chart of the invoiced sales of each month of the last twelve, January to December.
 */
public class LineCharMonthly extends AppCompatActivity {

    DataBaseHandler dataBaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_char_monthly);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();

        // Month "01" is point 0; a month without sales stays 0.
        double[] amounts = new double[12];
        Cursor cursor = dataBaseHandler.getSakesByMonth();
        for (int i = 0; i < cursor.getCount(); i++) {
            amounts[cursor.getInt(cursor.getColumnIndex("month")) - 1] =
                    cursor.getDouble(cursor.getColumnIndex("amount"));
            cursor.moveToNext();
        }
        String[] months = new DateFormatSymbols().getShortMonths();
        XYSeries series = new XYSeries(getString(R.string.salesbymonth));
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        for (int m = 0; m < 12; m++) {
            series.add(m, amounts[m]);
            renderer.addXTextLabel(m, months[m]);
        }
        XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
        seriesRenderer.setColor(getResources().getColor(R.color.dashpaid));
        seriesRenderer.setDisplayChartValues(true);
        renderer.addSeriesRenderer(seriesRenderer);
        renderer.setXLabels(0);
        renderer.setXLabelsColor(Color.BLACK);
        renderer.setYLabelsColor(0, Color.BLACK);
        renderer.setPanEnabled(false, false);
        renderer.setZoomEnabled(false, false);
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series);

        LinearLayout chartLayout = (LinearLayout) findViewById(R.id.linechart);
        chartLayout.addView(ChartFactory.getLineChartView(this, dataset, renderer));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

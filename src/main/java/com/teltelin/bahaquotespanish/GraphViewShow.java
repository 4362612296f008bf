/*
 * Draws a six-bar chart into a LinearLayout the caller supplies, using AChartEngine. openChart
 * builds one XYSeries from the first six values and styles it with a per-series renderer and a
 * chart-wide renderer. It puts a text label under each bar, then replaces whatever the layout held
 * with the new chart view. getMaxValue sets the Y-axis ceiling so the tallest bar and its printed
 * value fit. Every size is given in dp and converted to pixels through the context's display
 * metrics.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphViewShow {
	private View mChart;
	/**
	 * Formats the numbers printed above the bars with at most two decimals and no trailing zeros,
	 * so 4.0 prints as 4 and 3.456 as 3.46.
	 */
	public static final NumberFormat IntegerFormatter = new DecimalFormat(
			"#.##");
	Context context;

	public GraphViewShow(Context context) {
		this.context = context;
	}

	/**
	 * values and labels must each hold at least six entries, one per bar at x = 0..5. A shorter
	 * array throws ArrayIndexOutOfBoundsException, a null element in values throws on unboxing,
	 * and entries past the sixth are ignored.
	 */
	public void openChart(Double[] values, String[] labels, LinearLayout layout, String title, String y_axis_title, String x_axis_title) {

			
			// Only the length of this array is read; it fixes the bar count at six, and the bar
			// positions come from the loop index.
			int[] x = { 0, 1, 2,3,4,5 };
			XYSeries projectSeries = new XYSeries("Invoice");
			Log.e("x.length is ", "+x" + x.length);
			for (int j = 0; j < x.length; j++) {
				Log.e("x.length is ", "+x" + x.length);
				projectSeries.add(j, values[j].doubleValue());
			}
			
				XYSeriesRenderer projectRenderer = new XYSeriesRenderer();
				projectRenderer.setColor(context.getResources().getColor(R.color.dashpaid));
				projectRenderer.setFillPoints(false);
				projectRenderer.setShowLegendItem(false);
				projectRenderer.setDisplayChartValues(true);
				// Converting dp to pixels keeps bars and text the same physical size across screen
				// densities.
				projectRenderer.setLineWidth(TypedValue.applyDimension(
		                TypedValue.COMPLEX_UNIT_DIP, 8,
		                context.getResources().getDisplayMetrics()));
				projectRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
				projectRenderer.setChartValuesFormat(IntegerFormatter);
				
				
				projectRenderer
				.setChartValuesTextSize(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 12,
						context.getResources().getDisplayMetrics()));



			
			XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
			// Hiding the numeric X labels leaves only the text labels added below under each bar.
			renderer.setXLabels(0);
			renderer.setYTitle(y_axis_title);
			renderer.setXTitle(x_axis_title);
			renderer.setXLabelsPadding((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
							.getDisplayMetrics()));
			

			renderer.setChartTitleTextSize(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources()
							.getDisplayMetrics()));
			
			renderer.setGridColor(context.getResources().getColor(R.color.overdue));
			renderer.setYLabelsColor(0, Color.BLACK);
			renderer.setXLabelsColor(Color.BLACK);
			renderer.setAxisTitleTextSize(TypedValue.applyDimension(
	                TypedValue.COMPLEX_UNIT_DIP, 18,
	                context.getResources().getDisplayMetrics()));
			
			renderer.setLabelsTextSize(TypedValue.applyDimension(
	                TypedValue.COMPLEX_UNIT_DIP,15 ,
	                context.getResources().getDisplayMetrics()));

			renderer.setZoomButtonsVisible(false);
			renderer.setPanEnabled(false,false);
			renderer.setClickEnabled(false);
			
			renderer.setZoomEnabled(false,false);
			renderer.setShowGridY(false);
			renderer.setShowGridX(false);
			renderer.setFitLegend(false);
			renderer.setShowGrid(false);
			renderer.setZoomEnabled(false);
			renderer.setExternalZoomEnabled(false);
			renderer.setAntialiasing(true);
			renderer.setInScroll(false);
			
			renderer.setXLabelsAlign(Paint.Align.CENTER);
			renderer.setYLabelsAlign(Paint.Align.RIGHT);
			
			renderer.setTextTypeface("sans_serif", Typeface.NORMAL);
			
			renderer.setLabelsColor(context.getResources().getColor(R.color.overdue));
			
			// Numeric Y labels are hidden; instead each bar shows its own value, because the
			// series renderer has chart values turned on.
			renderer.setYLabels(0);
			renderer.setYAxisMax(getMaxValue(values).doubleValue());
			
			// The X range from -1 to 6 leaves one unit of empty space on each side of the bars at
			// 0 through 5, so the outer bars are not cut off at the edges.
			renderer.setXAxisMin(-1.0);
			renderer.setXAxisMax(6.0);
			renderer.setBarSpacing(1);
			
			renderer.setBackgroundColor(Color.TRANSPARENT);
			renderer.setMarginsColor(context.getResources().getColor(R.color.white));
			
			renderer.setApplyBackgroundColor(true);
			 renderer.setBarWidth((int)TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 35, context
								.getResources()
								.getDisplayMetrics()));
			// All four margins are 0 dp, so the plot fills the whole view.
			renderer.setMargins(new int[] { (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources()
                            .getDisplayMetrics()), (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context
                            .getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 0, context
                                    .getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 0, context
                                    .getResources().getDisplayMetrics()) });

			for (int i = 0; i < x.length; i++) {
				renderer.addXTextLabel(i, labels[i]);
				
			}

			dataset.addSeries(projectSeries);
			renderer.addSeriesRenderer(projectRenderer);
			
			// Clearing the layout first makes a repeated call replace the previous chart instead
			// of adding a second one beside it.
			layout.removeAllViews();
			
			// With only one series added, the stacked type draws plain single bars.
			mChart = ChartFactory.getBarChartView(context, dataset,
					renderer, BarChart.Type.STACKED);

			layout.addView(mChart);
			
			
		}

	 /**
	  * Starts from 10, so an empty array or one with only small values still gets a usable axis.
	  * For example, {2, 3} gives 10 + 2 = 12, and {50, 20} gives 50 + 10 = 60.
	  */
	 public Double getMaxValue(Double[] numbers){  
		   double maxValue = 10;  
		  
		    for(int i=0;i<numbers.length;i++){  
		        if(maxValue < (numbers[i])){  
		            maxValue = numbers[i];  
		        }  
		    }
		  
		    Log.e("max vallue is", ""+maxValue);
		    // leave 20% headroom above the highest bar
		    double val = (maxValue/5);
		    return  (maxValue+val); 
		}  
	
	
	
}

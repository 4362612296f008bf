/*
 * Shows expense totals and a six-month bar chart of expenses, read through DataBaseHandler.
 * onCreateView inflates the layout, loads the currency symbol and decimal separator, opens the
 * database and fills the total and paid expense labels. onResume runs afterwards and on every
 * return to the screen: it refreshes the totals, then builds a month-to-amount map for each
 * expense query, padded to all twelve months, and copies the six months ending at the current
 * month into the shared income, expense and mMonth arrays. openChart and getMaxValue read those
 * arrays, so they must be filled first. When reportStatus is true, unbilled expenses are shown
 * instead and drawn through GraphViewShow.
 */
package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Fragment that also registers as click, item-click and touch listener; the handlers below do no
 * work, and onTouch returns false so touches are not consumed.
 */
public class CreditDedbitByCus extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	Button act,inact;
	/**
	 * currency and format come from loadPreferences; every amount label is built as currency plus
	 * the amount with its point replaced by format.
	 */
	String currency,format,totalAmmount;
	 LinearLayout linearlayout,linearLayout2;
	DataBaseHandler dataBaseHandler;
	Button home;
	/**
	 * Six month abbreviations for the chart's x labels, oldest first; index 5 is the current
	 * month.
	 */
	private String[] mMonth = new String[6];
	 /**
	  * Formats bar value labels with at most two decimals and no trailing zeros, so 12.5 shows as
	  * "12.5" and 12.0 as "12".
	  */
	 public static final NumberFormat IntegerFormatter = new DecimalFormat(
			"#.##");
	 TextView totalexpenses,paidexpenses,totalSale,totalSales,totalInvoice;
	 /**
	  * Six monthly amounts aligned with mMonth; in the default path they are total expenses per
	  * month, and in report mode unbilled expenses.
	  */
	 Double[] income=new Double[6];
	 Double totalAmmountToShow;
	 /**
	  * Six monthly paid-expense amounts, aligned with mMonth and income.
	  */
	 Double[] expense=new Double[6];
	 public static View view;
	 Cursor cursor;
	 /**
	  * Month number to summed amount for the report-mode chart; a TreeMap keeps keys in ascending
	  * month order.
	  */
	 Map<Float, Double> invoiceCount;
	 /**
	  * Chooses what onResume shows: false gives total and paid expenses plus the two-series chart,
	  * true gives unbilled expenses and the GraphViewShow chart. onCreateView sets it to false.
	  */
	 boolean reportStatus;
	private View mChart;
	public CreditDedbitByCus(){
		
	}
	
	

	
	/**
	 * Builds the view, reads preferences, opens the database and fills the two total labels once;
	 * onResume then fills them again and draws the chart.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container the fragment has no place to show a layout, so no view is
		// built.
		if (container == null) {
			return null;
		}
		view = (LinearLayout) inflater.inflate(R.layout.credit_repo, container,
				false);
		
		// Must run before any amount is formatted, because each setText below concatenates
		// currency and replaces "." with format.
		loadPreferences();
		totalSale=(TextView)view.findViewById(R.id.ammountsale);
		totalexpenses=(TextView)view.findViewById(R.id.totalexpense);
		paidexpenses=(TextView)view.findViewById(R.id.totalpaid);
		reportStatus=false;

		// open() returns the handler that the queries here and in onResume use; the field keeps it
		// for later resumes.
		dataBaseHandler=new DataBaseHandler(getActivity());
		dataBaseHandler=dataBaseHandler.open();
		Cursor cursor2=dataBaseHandler.getTotalExpenseAmmount();
		// For each row read, the sum(Amount) column is formatted to two decimals and written to
		// the label, so the last row read decides the text. Example: 1234.5 with currency "$" and
		// format "," becomes "$1234,50" where the default locale formats with a point.
		if(cursor2.getCount()!=0){
			for(int i=0;i<cursor2.getCount();i++){
				int index=cursor2.getColumnIndex("sum(Amount)");
				totalAmmountToShow=cursor2.getDouble(index);
				Log.e("total sale", "@@"+totalAmmount);
				totalexpenses.setText(currency+String.format("%.2f",totalAmmountToShow ).replace(".", format));
			}
		}
		
		// Same steps as above for the paid-expense sum, written to the paid label.
		Cursor cursor3=dataBaseHandler.getPaidExpenseAmmount();
		if(cursor3.getCount()!=0){
			for(int i=0;i<cursor3.getCount();i++){
				int index=cursor3.getColumnIndex("sum(Amount)");
				totalAmmountToShow=cursor3.getDouble(index);
				Log.e("total sale", "@@"+totalAmmount);
				paidexpenses.setText(currency+String.format("%.2f",totalAmmountToShow ).replace(".", format));
			}
		}
		
		
		

		
		return view;
	}



	

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	/**
	 * Runs each time the fragment returns to the foreground, so totals and chart are queried again
	 * and reflect changes made elsewhere.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(reportStatus==false){
		
		Cursor cursor2=dataBaseHandler.getTotalExpenseAmmount();
		if(cursor2.getCount()!=0){
			for(int i=0;i<cursor2.getCount();i++){
				int index=cursor2.getColumnIndex("sum(Amount)");
				totalAmmountToShow=cursor2.getDouble(index);
				Log.e("total sale", "@@"+totalAmmount);
				totalexpenses.setText(currency+String.format("%.2f",totalAmmountToShow ).replace(".", format));
			}
		}
		
		Cursor cursor3=dataBaseHandler.getPaidExpenseAmmount();
		if(cursor3.getCount()!=0){
			for(int i=0;i<cursor3.getCount();i++){
				int index=cursor3.getColumnIndex("sum(Amount)");
				totalAmmountToShow=cursor3.getDouble(index);
				Log.e("total sale", "@@"+totalAmmount);
				paidexpenses.setText(currency+String.format("%.2f",totalAmmountToShow ).replace(".", format));
			}
		}
		
		}else{
			// Report mode replaces the heading with the unbilled-expense caption and shows the
			// unbilled sum in the sale label.
			totalSales.setText(getResources().getString(R.string.unbilledexpnse));
			Cursor cursor2=dataBaseHandler.getUnbillExpense();
			if(cursor2.getCount()!=0){
				for(int i=0;i<cursor2.getCount();i++){
					int index=cursor2.getColumnIndex("sum(Amount)");
					totalAmmountToShow=cursor2.getDouble(index);
					Log.e("total sale", "@@"+totalAmmount);
					totalSale.setText(currency+String.format("%.2f",totalAmmountToShow ).replace(".", format));
				}
			}
		}
		
		
		
		
		
		//////////////////////Chart
		if(reportStatus==true){
			// Report mode chart: collects unbilled amounts per month, picks the last six months
			// and hands them to GraphViewShow instead of openChart.
			invoiceCount=new TreeMap<Float,Double>();
			cursor=dataBaseHandler.getUnbilledExpenseByMonth();
			if(cursor.getCount()!=0){
				Log.e("count is:","count"+cursor.getCount());
				for(int i=0;i<cursor.getCount();i++){
					invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")),cursor.getDouble(cursor.getColumnIndex("amt")));
					cursor.moveToNext();
					
				}
			}
				
			// Adds a zero for every month from 1 to 12 that had no rows, so each month has a key.
			// The boxed Float key matches cursor keys of the same value.
			for (float i = 1; i <= 12; i++) {
				if (false == invoiceCount.containsKey(i)) {
					invoiceCount.put(i, 0d);
				}

			}
			// Thirteen slots here; the copy loop stops after thirteen entries, and with only the
			// twelve padded months the last slot stays 0.
			float[] key=new float[13];
			Double[] value=new Double[13];
			int j=0;
			for(Map.Entry<Float, Double> entry : invoiceCount.entrySet())
			{    
				
				
				Log.e("j value is", "J="+j);
				if(j<=12){
					
					key[j]=entry.getKey();
					value[j]=entry.getValue();
				}else{
					break;
				}
				
			    j++;
			   
			}
			Calendar cal = Calendar.getInstance();
			float currMonth= cal.get(Calendar.MONTH)+1;
			// index of the current month among the sorted keys
			int count=0;
			// Scans the ascending keys for the current month; if it is absent, count runs to the
			// array length.
			for(int i=0;i<key.length;i++){
				if(currMonth==key[i]){
					
					break;
				}else{
					count++;
					Log.e("current moth", key[i]+"current value"+value[i]);
				}	
			}
			// walk back six months from the current one, wrapping around the year
			for(int i=6;i>0;i--){
				// Wrapping back past January: count goes to index 11 and i++ cancels the loop's
				// decrement, so the same slot is filled on the next pass. Example in May: count
				// starts at 4, slots 5..1 get May, Apr, Mar, Feb, Jan, then count is -1, wraps to
				// 11, and slot 0 gets Dec.
				if(count==-1){
					count=11;
					i++;
					continue;
				}
				// count equals 12 only when the current month was not found; the walk then
				// restarts from index 0 without using up a slot.
				if(count==12){
					count=0;
					i++;
					continue;
				}
				String Month="";
				
				// Turns the month number at this key into a three-letter label; any other value
				// gives an empty label.
				if (key[count] == 1.0) {
					
					Month = "Jan";
				} else if (key[count] == 2.0) {
			
					Month = "Feb";
			
				} else if (key[count] == 3.0) {
			
					Month = "Mar";
				} else if (key[count] == 4.0) {
			
					Month = "Apr";
				} else if (key[count] == 5.0) {
			
					Month = "May";
				} else if (key[count] == 6.0) {
			
					Month = "Jun";
				} else if (key[count] == 7.0) {
					Month = "Jul";
			
				} else if (key[count] == 8.0) {
			
					Month = "Aug";
				} else if (key[count] == 9.0) {
			
					Month = "Sep";
				} else if (key[count] == 10.0) {
			
					Month = "Oct";
				} else if (key[count] == 11.0) {
			
					Month = "Nov";
				} else if (key[count] == 12.0) {
			
					Month = "Dec";
				}else{
					Month="";
				}
				
				// Fills from the end, so index 5 is the current month and index 0 the oldest of
				// the six.
				income[i-1]=value[count];
				
				mMonth[i-1]=Month;
				Log.e("income", ""+income[i-1]+"mMonth"+mMonth[i-1]);
				count--;
				
				
			}
			
			// Passes the six amounts, their labels, the chart container and the localized titles,
			// with the currency in the axis title.
			GraphViewShow initi=new GraphViewShow(getActivity());
			LinearLayout linLayout= (LinearLayout)view.findViewById(R.id.chart);
			initi.openChart(income, mMonth, linLayout, getResources().getString(R.string.expensereport1),getResources().getString(R.string.expenseammount)+"("+currency+")",getResources().getString(R.string.expensebymonth));
		
		}else{
		// Default path: three passes, one for total expenses into income, one for paid expenses
		// into expense, then openChart draws both.
		TreeMap<Float, Double> invoiceCount=new TreeMap<Float,Double>();
		cursor=dataBaseHandler.getTotalExpenseByMonth();
		if(cursor.getCount()!=0){
			Log.e("count is:","count"+cursor.getCount());
			for(int i=0;i<cursor.getCount();i++){
				float monthValue=cursor.getFloat(cursor.getColumnIndex("month"));
				Log.e("hello", "hello"+monthValue+"ammount"+cursor.getInt(cursor.getColumnIndex("amt")));
				invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")),cursor.getDouble(cursor.getColumnIndex("amt")));
				cursor.moveToNext();
				
			}
		}
			
		// Padding makes exactly the twelve month keys exist, which is what lets the twelve-slot
		// arrays below take every entry.
		for (float i = 1; i <= 12; i++) {
			if (false == invoiceCount.containsKey(i)) {
				invoiceCount.put(i, 0d);
			}

		}
		// Sorted keys and amounts; index k holds month k+1 once padding has run.
		float[] key=new float[12];
		Double[] value=new Double[12];

		
		int j=0;
		// TreeMap iteration is in ascending key order, so the arrays come out January to December.
		for(Map.Entry<Float, Double> entry : invoiceCount.entrySet())
		{    
			key[j]=entry.getKey();
			value[j]=entry.getValue();
			j++;
			  
	    
		}
	
		
		Calendar cal = Calendar.getInstance();
		float currMonth= cal.get(Calendar.MONTH)+1;
		ArrayList<Float> IntegerList=new ArrayList<Float>();
		int count=0;
		// count ends as the index of the current month, for example 0 in January and 11 in
		// December.
		for(int i=0;i<key.length;i++){
			if(currMonth==key[i]){
				
				break;
			}else{
				count++;
				Log.e("current moth", key[i]+"current value"+value[i]);
			}	
		}
		// Same six-month backward walk as in report mode, filling income and mMonth from the end
		// with wrap-around at both ends of the year.
		for(int i=6;i>0;i--){
			if(count==-1){
				count=11;
				i++;
				continue;
			}
			if(count==12){
				count=0;
				i++;
				continue;
			}
			String Month="";
			
			if (key[count] == 1.0) {
				
				Month = "Jan";
			} else if (key[count] == 2.0) {
		
				Month = "Feb";
		
			} else if (key[count] == 3.0) {
		
				Month = "Mar";
			} else if (key[count] == 4.0) {
		
				Month = "Apr";
			} else if (key[count] == 5.0) {
		
				Month = "May";
			} else if (key[count] == 6.0) {
		
				Month = "Jun";
			} else if (key[count] == 7.0) {
				Month = "Jul";
		
			} else if (key[count] == 8.0) {
		
				Month = "Aug";
			} else if (key[count] == 9.0) {
		
				Month = "Sep";
			} else if (key[count] == 10.0) {
		
				Month = "Oct";
			} else if (key[count] == 11.0) {
		
				Month = "Nov";
			} else if (key[count] == 12.0) {
		
				Month = "Dec";
			}else{
				Month="";
			}
			
			// income[i-1] takes the total expense of the month labelled in mMonth[i-1].
			income[i-1]=value[count];
			
			mMonth[i-1]=Month;
			Log.e("income", ""+income[i-1]+"mMonth"+mMonth[i-1]);
			count--;
			
			
		}
		
		////////////////////////////////////paid expense
		TreeMap<Float, Double> invoiceCount2=new TreeMap<Float,Double>();
		// Paid expenses go through the same query, padding, copy and six-month walk, ending in
		// expense.
		cursor=dataBaseHandler.getPaidExpenseByMonth();
		if(cursor.getCount()!=0){
			Log.e("count is:","count"+cursor.getCount());
			for(int i=0;i<cursor.getCount();i++){
				float monthValue=cursor.getFloat(cursor.getColumnIndex("month"));
				Log.e("hello", "hello"+monthValue+"ammount"+cursor.getInt(cursor.getColumnIndex("amt")));
				invoiceCount2.put(cursor.getFloat(cursor.getColumnIndex("month")),cursor.getDouble(cursor.getColumnIndex("amt")));
				cursor.moveToNext();
				
			}
		}
		
			
		// Fills months without paid expenses with zero so key2 and value2 always get twelve
		// entries.
		for (float i = 1; i <= 12; i++) {
			if (false == invoiceCount2.containsKey(i)) {
				invoiceCount2.put(i, 0d);
			}

		}
		float[] key2=new float[12];
		Double[] value2=new Double[12];

		
		int m=0;
		for(Map.Entry<Float, Double> entry : invoiceCount2.entrySet())
		{    
			key2[m]=entry.getKey();
			value2[m]=entry.getValue();
			m++;
			  
	    
		}
	
		
		Calendar cal2 = Calendar.getInstance();
		float currMonth2= cal2.get(Calendar.MONTH)+1;
		ArrayList<Float> IntegerList2=new ArrayList<Float>();
		int count2=0;
		for(int i2=0;i2<key2.length;i2++){
			if(currMonth2==key2[i2]){
				
				break;
			}else{
				count2++;
				Log.e("current moth", key2[i2]+"current value"+value[i2]);
			}	
		}
		// Uses the same current month as the first walk, so mMonth is rewritten with the same six
		// labels and expense lines up with income.
		for(int i2=6;i2>0;i2--){
			if(count2==-1){
				count2=11;
				i2++;
				continue;
			}
			if(count2==12){
				count2=0;
				i2++;
				continue;
			}
			String Month="";
			
			if (key2[count2] == 1.0) {
				
				Month = "Jan";
			} else if (key2[count2] == 2.0) {
		
				Month = "Feb";
		
			} else if (key2[count2] == 3.0) {
		
				Month = "Mar";
			} else if (key2[count2] == 4.0) {
		
				Month = "Apr";
			} else if (key2[count2] == 5.0) {
		
				Month = "May";
			} else if (key2[count2] == 6.0) {
		
				Month = "Jun";
			} else if (key2[count2] == 7.0) {
				Month = "Jul";
		
			} else if (key2[count2] == 8.0) {
		
				Month = "Aug";
			} else if (key2[count2] == 9.0) {
		
				Month = "Sep";
			} else if (key2[count2] == 10.0) {
		
				Month = "Oct";
			} else if (key2[count2] == 11.0) {
		
				Month = "Nov";
			} else if (key2[count2] == 12.0) {
		
				Month = "Dec";
			}else{
				Month="";
			}
			
			expense[i2-1]=value2[count2];
			
			mMonth[i2-1]=Month;
			Log.e("income", ""+income[i2-1]+"mMonth"+mMonth[i2-1]);
			count2--;
			
			
		}
		
		// Both arrays and mMonth are filled by this point, which openChart and getMaxValue depend
		// on.
		openChart();
		}
			
	}
	/**
	 * Draws total expenses from income and paid expenses from expense as side-by-side bars at x 0
	 * to 5, labelled with mMonth, and replaces whatever chart the container held.
	 */
	private void openChart(){
		   
		
	
		 // One x position per month slot; the loops below use its length of six to read income,
		 // expense and mMonth.
		 int[] x = { 0,1,2,3,4,5 };
	    // Creating an  XYSeries for Income
	    XYSeries incomeSeries = new XYSeries(getResources().getString(R.string.totalexpense));
	    // Creating an  XYSeries for Expense
	    XYSeries expenseSeries = new XYSeries(getResources().getString(R.string.paidexpenses));
	 
	    // Creating a renderer for income
	    XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
	    incomeRenderer.setColor(getResources().getColor(R.color.unpaid));
	    
	    incomeRenderer.setFillPoints(false);
	    incomeRenderer.setShowLegendItem(true);
	    incomeRenderer.setDisplayChartValues(true);
	    incomeRenderer.setLineWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
						.getDisplayMetrics()));
	    incomeRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
	    incomeRenderer.setChartValuesFormat(IntegerFormatter);
		incomeRenderer.setChartValuesTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
						.getDisplayMetrics()));
	 
	    // Creating a renderer for expense
	    XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
	    expenseRenderer.setColor(getResources().getColor(R.color.dashpaid));
	    expenseRenderer.setFillPoints(false);
	    expenseRenderer.setShowLegendItem(true);
	    expenseRenderer.setDisplayChartValues(true);
	    expenseRenderer.setLineWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
						.getDisplayMetrics()));
	    expenseRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
	    expenseRenderer.setChartValuesFormat(IntegerFormatter);
	    expenseRenderer.setChartValuesTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
						.getDisplayMetrics()));
	 
	    // Both series take the same x positions, so each month shows two bars next to each other.
	    for (int i = 0; i < x.length; i++) {
	    	incomeSeries.add(i, income[i].doubleValue());
	    	expenseSeries.add(i, expense[i].doubleValue());
	    }
	 
	 
	    // Creating a XYMultipleSeriesDataset to hold the both Income and Expense Series
	    
	   
	    XYMultipleSeriesDataset multipleSeries = new XYMultipleSeriesDataset();
	    multipleSeries.addSeries(incomeSeries);
	    multipleSeries.addSeries(expenseSeries);
	 
	    // Creating XYMultipleSeriesRenderer to customize the whole chart
	    XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
	    multipleRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
	    // Hides numeric x labels so only the month names added below appear under the bars.
	    multipleRenderer.setXLabels(0);
	    multipleRenderer.setYTitle(getResources().getString(R.string.expenseammount)+"("+currency+")");
	    multipleRenderer.setChartTitleTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 25, getResources()
						.getDisplayMetrics()));
	    multipleRenderer.setGridColor(getResources().getColor(R.color.overdue));
		multipleRenderer.setYLabelsColor(0, Color.BLACK);
		multipleRenderer.setXLabelsColor(Color.BLACK);
	    multipleRenderer.setAxisTitleTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
						.getDisplayMetrics()));
	    multipleRenderer.setLabelsTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
						.getDisplayMetrics()));
	    multipleRenderer.setZoomButtonsVisible(false);
	    multipleRenderer.setPanEnabled(false, false);
	    multipleRenderer.setClickEnabled(false);
	    multipleRenderer.setZoomEnabled(false, false);
	    multipleRenderer.setShowGridY(false);
	    multipleRenderer.setShowGridX(false);
	    multipleRenderer.setFitLegend(true);
	    multipleRenderer.setZoomEnabled(false);
	    multipleRenderer.setExternalZoomEnabled(false);
	    multipleRenderer.setAntialiasing(true);
	    multipleRenderer.setInScroll(false);
	    int legendSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 35, getResources()
						.getDisplayMetrics());
		int padding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
						.getDisplayMetrics());
	    multipleRenderer.setLegendHeight(legendSize);
	    multipleRenderer.setLegendTextSize(padding);
	    multipleRenderer.setShowGrid(false);
	    multipleRenderer.setZoomEnabled(false);
	    multipleRenderer.setExternalZoomEnabled(false);
	    multipleRenderer.setAntialiasing(true);
	    multipleRenderer.setInScroll(false);
	    multipleRenderer.setXLabelsAlign(Paint.Align.CENTER);
	    multipleRenderer.setYLabelsAlign(Paint.Align.RIGHT);
	    multipleRenderer.setTextTypeface("sans_serif", Typeface.BOLD);
	    multipleRenderer.setLabelsColor(getResources().getColor(R.color.overdue));
	    // Hides numeric y labels; the bars carry their own value labels through the series
	    // renderers.
	    multipleRenderer.setYLabels(0);
	    // Sets the axis top from getMaxValue so the tallest bar sits below the top edge.
	    multipleRenderer.setYAxisMax(getMaxValue());
	   
	    
  // An x range of -1 to 6 leaves one empty slot on each side of bars 0 to 5, so the outer bars are
  // not cut off.
  multipleRenderer.setXAxisMin(-1);
  multipleRenderer.setXAxisMax(6);
  multipleRenderer.setBarSpacing(0.3);

	    multipleRenderer.setBackgroundColor(Color.TRANSPARENT);
	    multipleRenderer.setMarginsColor(getResources().getColor(R.color.white));
	    multipleRenderer.setApplyBackgroundColor(true);
	    
	  
	    int barwidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 22, getResources()
						.getDisplayMetrics());
		 multipleRenderer.setBarWidth(barwidth);
		 int left = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
						.getDisplayMetrics());
		 int top = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
							.getDisplayMetrics());
			int right = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 35, getResources()
							.getDisplayMetrics());
			int bottom = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
							.getDisplayMetrics());
		 multipleRenderer.setMargins(new int[] { left, top, right, bottom });
	  
	    
	    // Places each month name under its bar position, so mMonth must hold six entries here.
	    for (int i = 0; i < x.length; i++) {
	    	multipleRenderer.addXTextLabel(i, mMonth[i]);
	    }
	 
	    multipleRenderer.addSeriesRenderer(expenseRenderer);
	    multipleRenderer.addSeriesRenderer(incomeRenderer);
	 
	    // onResume runs on every return, so the old chart view is removed before the new one is
	    // added; otherwise charts would pile up in the container.
	    LinearLayout linLayout= (LinearLayout)view.findViewById(R.id.chart);
	    linLayout.removeAllViews();
	    mChart = ChartFactory.getBarChartView(getActivity(), multipleSeries,multipleRenderer, BarChart.Type.DEFAULT);
	    linLayout.addView(mChart);
	 
	    }
	
	
	/**
	 * Finds the largest of the six income and six expense amounts, starting from 6, and adds one
	 * sixth on top. Example: a tallest bar of 300 gives 300 + 50 = 350; all zeros give 6 + 1 = 7.
	 */
	public Double getMaxValue() {
		Double d = 6d;
		for (int i = 0; i < income.length; i++) {

			if (d < income[i]) {
				d = income[i].doubleValue();
			}
		}
		for (int i = 0; i < expense.length; i++) {

			if (d < expense[i]) {
				d = expense[i].doubleValue();
			}
		}
		Log.e("max vallue is", ""+d);
		// The extra sixth leaves room above the tallest bar for its value label.
		double xoffset=d/6;
		return (d+xoffset);
	}
	@Override
	public void onClick(View v) {
		
		v.getId();
	}
	
	/**
	 * Reads the currency symbol and decimal separator from default shared preferences, with "$" as
	 * the currency when none is saved.
	 */
	private void loadPreferences() {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		currency = sp.getString("currency", "$");
		// Falls back to "." when no separator has been saved, so amounts keep their point.
		this.format = sp.getString("format", ".");
	}
	/**
	 * Maps 1 to 12 to Jan to Dec by exact comparison after widening to double; any other value,
	 * including fractions, returns an empty string.
	 */
	public String getMonthName(float monID){
		
		String Month="";
	double monIDd=(double)monID;
			if (monIDd == 1.0) {
				
				Month = "Jan";
			} else if (monIDd == 2.0) {
		
				Month = "Feb";
		
			} else if (monIDd == 3.0) {
		
				Month = "Mar";
			} else if (monIDd == 4.0) {
		
				Month = "Apr";
			} else if (monIDd == 5.0) {
		
				Month = "May";
			} else if (monIDd == 6.0) {
		
				Month = "Jun";
			} else if (monIDd == 7.0) {
				Month = "Jul";
		
			} else if (monIDd == 8.0) {
		
				Month = "Aug";
			} else if (monIDd == 9.0) {
		
				Month = "Sep";
			} else if (monIDd == 10.0) {
		
				Month = "Oct";
			} else if (monIDd == 11.0) {
		
				Month = "Nov";
			} else if (monIDd == 12.0) {
		
				Month = "Dec";
			}
			return Month;
				
			
		
	}

	
	}

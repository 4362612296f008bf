/*
 * Shows a yearly profit report. The year spinner calls getYearlyData, which sums the year's profit
 * rows into a total label and turns the per-month profit rows into a six-month window ending at
 * the current calendar month. That window is kept in the shared income and mMonth arrays and drawn
 * by openChart as an AChartEngine bar chart. NewChat plots the same year's monthly rows on an
 * MPAndroidChart bar chart with twelve month labels. loadPreferences must run before a year is
 * loaded, because the currency prefix comes from it. The screenshot methods save the window as a
 * JPEG in a public external folder and pass it to a send intent.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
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
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ReportProfit extends Fragment implements View.OnClickListener {
	private View mChart;
	View view;
	Button home;
	/**
	 * Six month abbreviations for the chart's x labels, oldest first; getYearlyData writes them
	 * and openChart reads them by index 0 to 5.
	 */
	private String[] mMonth = new String[6];
	/**
	 * Profit values paired with mMonth by index. The entries start as null, so openChart and
	 * getMaxValue need getYearlyData to have filled all six first.
	 */
	Double []income=new Double[6];
	/**
	 * Formats bar value labels with at most two decimals and no trailing zeros, so 1234.5 shows as
	 * "1234.5" and 3.0 as "3".
	 */
	public static final NumberFormat IntegerFormatter = new DecimalFormat(
			"#.##");
	/**
	 * Built when the fragment is constructed, before it is attached; onCreateView builds it again
	 * with the attached activity.
	 */
	MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
	ArrayAdapter<String> dataAdapter2;
	DataBaseHandler dataBaseHandler;
	List<String> nameOfYear;
	String userid, store;
	String currency, format;
	int yearss;
	/**
	 * Monthly bars for the MPAndroidChart chart; getYearlyData replaces the list on each year
	 * change, so bars from the previous year do not carry over.
	 */
	ArrayList<BarEntry> entriesBar = new ArrayList<BarEntry>();
	BarChart chart;
	Spinner selectYear;
	/**
	 * Month number of the last row read from the monthly profit cursor.
	 */
	int nemonth = 0;
	String totalAmmount;
	/**
	 * Running sum of the selected year's profit rows, reset to 0 at the start of each
	 * getYearlyData call.
	 */
	double totalAmmountToShow;
	TextView totalInvoice;
	TextView  totalSale;
Cursor cursor;
	/**
	 * Base64 forms of store and userid with the line breaks removed, set by takeScreenshot.
	 */
	String encUserid, encStoreid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// With no parent container there is nothing to attach a view to, so none is created.
		if(container==null)
		{
			return null;
		}
		view = (LinearLayout) inflater.inflate(R.layout.profit_report, container, false);

		// Recreated here because getActivity() now returns the host activity.
		marshMallowPermission = new MarshMallowPermission(getActivity());
		chart = (BarChart) view.findViewById(R.id.chartnew);

		yearss = Calendar.getInstance().get(Calendar.YEAR);
		selectYear = (Spinner) view.findViewById(R.id.selectYear);

		// Currency and ids must be loaded before the spinner can trigger getYearlyData, which
		// prefixes the total with the currency.
		loadPreferences();
		try {
			totalSale = (TextView) view.findViewById(R.id.ammountsale);
			// The opened handler stays in the field and serves every later year query.
			dataBaseHandler = new DataBaseHandler(getActivity());
			dataBaseHandler = dataBaseHandler.open();
			List<String> months = new ArrayList<String>();

			nameOfYear = new ArrayList<String>();
			nameOfYear.add("2013");
			nameOfYear.add("2014");
			nameOfYear.add("2015");
			nameOfYear.add("2016");
			nameOfYear.add("2017");
			nameOfYear.add("2018");
			nameOfYear.add("2019");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

				selectYear.setPopupBackgroundResource(R.color.table);
			} else {

				selectYear.setPopupBackgroundResource(R.color.table);
			}
			String value = String.valueOf(yearss);

			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
					R.array.cal_year, android.R.layout.simple_spinner_item);

			// set adapter view
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			selectYear.setAdapter(adapter);
			if (value != null) {
				// getPosition returns -1 when the current year is not among the R.array.cal_year
				// entries.
				int pos = adapter.getPosition(value);
				selectYear.setSelection(pos);
			}
			// The first chart comes from the spinner's first selection callback; onCreateView
			// never calls getYearlyData itself.
			selectYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View itemView,
										   int position, long id) {
					String item = selectYear.getSelectedItem().toString();
					getYearlyData(item);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

		} catch (Exception e) {
			// Failures while opening the database or setting up the spinner are only logged, and
			// the inflated view is still returned.
			e.printStackTrace();
		}

		return view;
	}

	private void openChart() {

		// Six bar slots, matching the length of income and mMonth.
		int[]x={0,1,2,3,4,5};

		// Creating an XYSeries for Income
		XYSeries incomeSeries = new XYSeries("Invoice");
		// Adding data to Income Series
		for (int i = 0; i < x.length; i++) {
			// X is the slot index, so income[0] is the oldest month in the window and income[5] is
			// the current month.
			incomeSeries.add(i, income[i]);
		}

		// Creating a dataset to hold each series
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// Adding Income Series to the dataset
		dataset.addSeries(incomeSeries);
		// Creating XYSeriesRenderer to customize incomeSeries
		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(getResources().getColor(R.color.dashpaid));
		incomeRenderer.setFillPoints(false);
		incomeRenderer.setShowLegendItem(false);
		incomeRenderer.setDisplayChartValues(true);
		incomeRenderer.setLineWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8f, getResources()
						.getDisplayMetrics()));
		incomeRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
		incomeRenderer.setChartValuesFormat(IntegerFormatter);
		incomeRenderer.setChartValuesTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
						.getDisplayMetrics()));

		// Creating a XYMultipleSeriesRenderer to customize the whole chart
		XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
		multipleRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
		// Numeric x labels are turned off, so only the month text labels added below are shown.
		multipleRenderer.setXLabels(0);
		multipleRenderer.setYTitle((getResources().getString(R.string.profitammount))+"("+currency+")");
		multipleRenderer.setXTitle((getResources().getString(R.string.profitbymonth)));
		multipleRenderer.setChartTitleTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 25, getResources()
						.getDisplayMetrics()));
		multipleRenderer.setGridColor(getResources().getColor(R.color.overdue));
		multipleRenderer.setYLabelsColor(0, Color.BLACK);
		multipleRenderer.setXLabelsColor(Color.BLACK);
		multipleRenderer.setAxisTitleTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
						.getDisplayMetrics()));
		float mScale = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
						.getDisplayMetrics());
		float val = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		multipleRenderer.setXLabelsPadding((int) (val));
		multipleRenderer.setLabelsTextSize(mScale);
		multipleRenderer.setBarWidth((int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 35, getResources()
						.getDisplayMetrics())));
		multipleRenderer.setZoomButtonsVisible(false);
		multipleRenderer.setPanEnabled(false, false);
		multipleRenderer.setClickEnabled(false);
		multipleRenderer.setZoomEnabled(false, false);
		multipleRenderer.setShowGridY(false);
		multipleRenderer.setShowGridX(false);
		multipleRenderer.setFitLegend(false);
		multipleRenderer.setShowGrid(false);
		multipleRenderer.setZoomEnabled(false);
		multipleRenderer.setExternalZoomEnabled(false);
		multipleRenderer.setAntialiasing(true);
		multipleRenderer.setInScroll(false);
		multipleRenderer.setXLabelsAlign(Paint.Align.CENTER);
		multipleRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		multipleRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);

		multipleRenderer.setLabelsColor(getResources().getColor(R.color.overdue));
		multipleRenderer.setYLabels(8);
		// The top of the y axis leaves headroom above the tallest bar; see getMaxValue.
		multipleRenderer.setYAxisMax(getMaxValue());
		// An x range of -1 to 6 leaves an empty slot on each side of the bars at 0 through 5.
		multipleRenderer.setXAxisMin(-1);
		multipleRenderer.setXAxisMax(6.0);
		// Setting background color of the chart

		multipleRenderer.setBarSpacing(1.0);
		multipleRenderer.setBackgroundColor(Color.TRANSPARENT);

		multipleRenderer.setMarginsColor(getResources().getColor(
				R.color.white));
		multipleRenderer.setApplyBackgroundColor(true);
		multipleRenderer.setMargins(new int[] {
				(int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
								getResources().getDisplayMetrics()),
				(int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
								getResources().getDisplayMetrics()),
				(int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
								getResources().getDisplayMetrics()),
				(int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
								getResources().getDisplayMetrics()) });

		// Setting the text that is shown below the X axis
		for (int i = 0; i < x.length; i++) {
			multipleRenderer.addXTextLabel(i, mMonth[i]);
		}

		// Adding Income Series Renderer to the Multiple Series Renderer
		// Note: The order of adding dataseries to dataset and renderers to
		// multipleRenderer
		// should be same
		multipleRenderer.addSeriesRenderer(incomeRenderer);
		// Getting the reference of the placeholder layout
		LinearLayout chartContainer = (LinearLayout) view
				.findViewById(R.id.chart);

		// Adding the Bar Chart to the LinearLayout
		chartContainer.removeAllViews();
		// Earlier chart views were just removed, so each year selection leaves a single chart in
		// the container. STACKED with only one series draws plain bars.
		mChart = ChartFactory.getBarChartView(getActivity(), dataset,
				multipleRenderer, org.achartengine.chart.BarChart.Type.STACKED);
		chartContainer.addView(mChart);
	}



	/**
	 * Starts from 10 as a floor, so a year with no profit still gets a usable axis, then adds 20%
	 * headroom. A peak of 250 gives 300, and all zeros give 12. Every income entry must be
	 * non-null, because each is unboxed in the comparison.
	 */
	public Double getMaxValue() {

		double var = 10;
		for (int i = 0; i < income.length; i++) {
			if (var < income[i]) {
				var = income[i];
			}
		}
		Log.e("max vallue is", var + "");

		return var + (var / 5.0);
	}

	/**
	 * If a key is not set, currency falls back to "$" and store, userid and format stay null.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", "$");
		format = sharedPreferences.getString("format", null);
	}

	@Override
	public void onClick(View view) {
		// Only the home id is handled; clicks on other views do nothing.
		switch (view.getId()) {
			case R.id.home:
				getActivity().finish();
				break;
		}
	}

	/**
	 * The file name is the current time to the second plus "Profit Report", so captures taken in
	 * different seconds get different files.
	 */
	private void takeScreenshot() {
		Calendar now = Calendar.getInstance();

		SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
		String strDate = mdformat.format(now.getTime());

		try {
			// A null store or userid makes getBytes throw. The Throwable catch below then logs it,
			// and no screenshot is written.
			byte[] data1 = store.getBytes("UTF-8");
			encStoreid = Base64.encodeToString(data1, Base64.DEFAULT)
					.replaceAll("\n", "");

			byte[] data2 = userid.getBytes("UTF-8");
			encUserid = Base64.encodeToString(data2, Base64.DEFAULT)
					.replaceAll("\n", "");

			File imageFile = new File(getAlbumStorageDir("ScreenShots"),
					strDate + "Profit Report" + ".jpg");

			// create bitmap screen capture
			View v1 = getActivity().getWindow().getDecorView()
					.getRootView();
			// The decor view's drawing cache holds the whole window as it is shown; the bitmap is
			// made from it before the cache is turned off again.
			v1.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);

			FileOutputStream outputStream = new FileOutputStream(imageFile);
			// Quality 100 is the highest JPEG quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
			outputStream.close();

			openScreenshot(imageFile);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void openScreenshot(File imageFile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(imageFile);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent1.putExtra(android.content.Intent.EXTRA_EMAIL,
					"");
			// The ""+ turns the Spanned returned by Html.fromHtml into plain text; the pre-N
			// branch puts the Spanned itself.
			emailIntent1.putExtra(Intent.EXTRA_TEXT, ""+Html.fromHtml(" Dear Member,"
					+ "<br> <br>  Please find your requested Report as attachment."
					+ "<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks"
					+ " <br>Bahaquote ."));
			emailIntent1.putExtra(Intent.EXTRA_SUBJECT, "Profit Report");
			emailIntent1.setType("application/image");
			emailIntent1.setType("application/image");
			Uri screenshotUri = FileProvider.getUriForFile(
					getActivity(),
					"com.teltelin.bahaquotespanish.provider",
					imageFile);
			emailIntent1.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			startActivity(emailIntent1);
		} else {
			final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent1.putExtra(android.content.Intent.EXTRA_EMAIL,
					"");

			emailIntent1.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,"
					+ "<br> <br>  Please find your requested Report as attachment."
					+ "<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks"
					+ " <br>Bahaquote ."));
			emailIntent1.putExtra(Intent.EXTRA_SUBJECT, "Profit Report");
			emailIntent1.setType("application/image");
			emailIntent1.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(emailIntent1);
		}
	}

	/**
	 * Builds albumName inside the "bahaquote" folder of public external storage. mkdirs also
	 * returns false when the folder already exists, so the log line appears in that case too, and
	 * the File is returned either way.
	 */
	public File getAlbumStorageDir(String albumName) {
		File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"),
				albumName);
		if (!file.mkdirs()) {
			Log.e("SignaturePad", "Directory not created");
		}
		return file;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Take appropriate action for each action item click
		switch (item.getItemId()) {

			// The action-bar home button closes the host activity.
			case android.R.id.home:
				getActivity().finish();

				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Draws the MPAndroidChart chart from entriesBar, which getYearlyData fills. Each entry's x
	 * index is the month minus one, so the entries line up with the twelve labels Jan to Dec.
	 */
	public void NewChat() {
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

		BarDataSet set1 = new BarDataSet(entriesBar, "");
		set1.setColors(ColorTemplate.VORDIPLOM_COLORS);

		set1.setBarShadowColor(Color.rgb(203, 203, 203));
		set1.setBarSpacePercent(15f);

		ArrayList<String> xalues = new ArrayList<String>();
		xalues.add("Jan");
		xalues.add("Feb");
		xalues.add("March");

		xalues.add("April");

		xalues.add("May");

		xalues.add("Jun");

		xalues.add("Jul");

		xalues.add("Aug");

		xalues.add("Sep");

		xalues.add("Oct");

		xalues.add("Nov");

		xalues.add("Dec");

		BarData data = new BarData(xalues, set1);

		chart.setData(data);
		// Bars grow upward over 2000 ms once the data is set.
		chart.animateY(2000);
		chart.getLegend().setEnabled(false);
		chart.setDescription("");
	}

	/**
	 * Loads one year: it sets the total label, builds the six-month window for openChart, fills
	 * entriesBar for NewChat, and then redraws both charts.
	 */
	public void getYearlyData(String year) {

		totalAmmountToShow=0;
		String currency1;
		Cursor cc;
		// Each row's profit column is added to the total. Rows are read starting from the cursor's
		// current position and advanced with moveToNext.
		cc = dataBaseHandler.getTotalProfitbyYear(year);
		if (cc.getCount() != 0) {

			for (int j = 0; j < cc.getCount(); j++) {
				double total = cc.getDouble(cc.getColumnIndex("profit"));
				Log.e("total sale", "@@" + totalAmmount);
				System.out.print(totalAmmountToShow);
				totalAmmountToShow = totalAmmountToShow + total;

				cc.moveToNext();

			}
		}
		currency1 = currency;
		// The total label is set for every year, so a year with no profit rows shows the 0 it
		// starts from, not the previous year's total.
		totalSale.setText(currency1+totalAmmountToShow);
		// The TreeMap keeps months sorted in ascending order, which the array copy below depends
		// on.
		Map<Float, Double> ammount = new TreeMap<Float, Double>();
		 entriesBar = new ArrayList<>();

		cursor = dataBaseHandler.getProfitByYealy(year);
		if (cursor.getCount() != 0) {
			Log.e("count is:", "count" + cursor.getCount());
			for (int i = 0; i < cursor.getCount(); i++) {
				float a = cursor.getFloat(cursor.getColumnIndex("month"));

				Double s = cursor.getDouble(cursor.getColumnIndex("profit"));
				// A repeated month value overwrites the map entry, while entriesBar still gets one
				// bar for each row.
				ammount.put(a, s);
				nemonth = (int) cursor.getFloat(cursor.getColumnIndex("month"));
				// The BarEntry takes the value first and the x index second, so month 1 becomes
				// index 0.
				entriesBar.add(new BarEntry(
						(float) cursor.getDouble(cursor.getColumnIndex("profit")),
						nemonth - 1));
				cursor.moveToNext();
			}

		}
		// Each month from 1 to 12 that has no row gets 0.0. When the rows hold only month values 1
		// to 12, the map then has exactly twelve keys, which fits the twelve-slot arrays below.
		for (float i = 1; i <= 12; i++) {
			if (!ammount.containsKey(i)) {
				ammount.put(i, 0.0);
			}
		}

		float[] month = new float[12];
		Double[] incomeMonthlyInDouble = new Double[12];
		int i = 0;
		// Copies the map in ascending key order, so index i holds month i+1.
		for (Map.Entry<Float, Double> entry : ammount.entrySet()) {
			month[i] = entry.getKey();
			incomeMonthlyInDouble[i] = entry.getValue();
			i++;

		}
		// Find the index of the current month
		int month1 = (int) ((float) 1 + (float) Calendar.getInstance().get(
				Calendar.MONTH));
		// k counts the months before the current one. With twelve sorted keys it ends at the
		// current month minus one, for example 2 for March. If the month were missing, k would
		// reach 12.
		int k = 0;
		for (int ids = 0; ids < month.length; ids++) {
			if (month1 != month[ids]) {
				k = k + 1;
				Log.e("current moth", month[ids] + "current value"
						+ incomeMonthlyInDouble[ids]);
			} else {
				break;
			}

		}
		// Fill the last six months ending at the current month, wrapping around the year
		for (int l = 6; l > 0; l--) {
			// For March (k = 2), slots 5, 4 and 3 get Mar, Feb and Jan. k then reaches -1 and is
			// reset to 11, and l++ cancels the loop's decrement, so slot 2 is filled on the next
			// pass. Slots 0 to 2 end up with Oct, Nov and Dec. The wrapped months take their
			// values from the selected year's own data.
			if (k != -1 && k != 12) {
				String monthName = getMonthName(month[k]);
				income[l - 1] = incomeMonthlyInDouble[k];
				mMonth[l - 1] = monthName;
				Log.e("income", income[l - 1] + "mMonth" + mMonth[l - 1]);

				k--;
			} else if (k == -1) {
				k = incomeMonthlyInDouble.length -1;
				l++;
			} else if (k == 12) {
				// When k is 12, the window restarts from index 0 without using up a slot.
				l++;
				k = 0;
			}
		}

		// Both charts are drawn only after income, mMonth and entriesBar have been filled.
		openChart();

		NewChat();

	}
	/**
	 * Maps 1 to 12 to month abbreviations and any other value to the empty string. The comparison
	 * is on floats, so 3.0f gives "Mar".
	 */
	public String getMonthName(float month) {
		String monthName = "";
		if (month == 1) {
			monthName = "Jan";
		} else if (month == 2) {
			monthName = "Feb";
		} else if (month == 3) {
			monthName = "Mar";
		} else if (month == 4) {
			monthName = "Apr";
		} else if (month == 5) {
			monthName = "May";
		} else if (month == 6) {
			monthName = "Jun";
		} else if (month == 7) {
			monthName = "Jul";
		} else if (month == 8) {
			monthName = "Aug";
		} else if (month == 9) {
			monthName = "Sep";
		} else if (month == 10) {
			monthName = "Oct";
		} else if (month == 11) {
			monthName = "Nov";
		} else if (month == 12) {
			monthName = "Dec";
		}

		return monthName;
	}

}

/*
 * Runs an Android screen for editing a document's number, creation date and due date, plus up to
 * five extra name/value rows, and hands them back to the calling screen. The incoming intent
 * extras fill the fields, and "State" picks the title and hint. The user picks the date display
 * pattern in preferences, and every label is shown in that pattern. Two picker listeners keep the
 * creation date at least a day before the due date, and only accepted picks change myCalendar and
 * dueDateCalender. The save button packs the shown values into a result intent, and the close icon
 * leaves without a result.
 */
package com.teltelin.npro;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InvoiceNumDateDetail extends AppCompatActivity {

	/**
	 * myCalendar holds the creation date and dueDateCalender the due date; both picker listeners
	 * compare against them, and only an accepted pick changes either.
	 */
	Calendar myCalendar =Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	  LinearLayout parentLinearLayout;
	Button add_field_button;
	/**
	 * allEds and allEdFname are parallel: index i holds the value box and the name box of the same
	 * added row, and the save handler reads them pair by pair.
	 */
	List <EditText> allEds;
	  List <EditText> allEdFname;
	List arrayfname;
	List arrayfvaue;
	 /**
	  * cou counts added rows from 1; onAddNewField adds a row only while cou is at most 5, which
	  * allows five rows, and it also becomes the view id of both boxes in that row.
	  */
	 int cou=1;
	 String getFromDate="";
	 String getToDate="";
	 String getinvNumber="";
	 String getcreateDate="";
	 	Date dtstart=null;
	 	Date dtend =null;
			String cDate="";
			String eDate="";
			String dueDate="";
			String getFromState = "";
	  LinearLayout saveimg;
	  EditText edtInv;
	String Fromdate;
	String Todate;
	TextView mPickDate;
	TextView mDatestart;
	TextInputLayout textinhint;
	TextView endDate;
	TextView settitle;
	TextView mDateend;
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_IDend =1;
    /**
     * mYear, mMonth and mDay are shared by both onCreateDialog listeners; mMonth is zero-based as
     * Calendar returns it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    String dateformat;
	/**
	 * Scratch calendar reused by both picker listeners to hold a candidate date before it is
	 * checked.
	 */
	Calendar currentCalendar;
	/**
	 * Index into dateItemsnew that selects the pattern every label uses; it stays 0 when the
	 * stored pattern is not in the list.
	 */
	int datePos;
	String[] dateItemsnew;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_invoice_date);
		// Has to run before any label is written, because the date helpers below all index
		// dateItemsnew with datePos.
		loadPreferences();
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_new);
		mDatestart = (TextView) findViewById(R.id.dateStart);
		mDateend = (TextView) findViewById(R.id.dateEnd);
        add_field_button = (Button) findViewById(R.id.add_field_button);
		settitle = (TextView) findViewById(R.id.settitle);
		textinhint = (TextInputLayout) findViewById(R.id.textinhint);
		add_field_button.setVisibility(View.GONE);


		Intent getintent = getIntent();
		 getinvNumber  = getintent.getStringExtra("invNumber");
		 getFromDate  = getintent.getStringExtra("CreateDate");
		 dueDate= getintent.getStringExtra("DueDate");
		 getFromState = getintent.getStringExtra("State");

		// State is optional; "PO" and "INV" swap in a localized title and hint, and any other
		// value is shown as the title unchanged.
		if (getFromState ==null){getFromState = "";}
		if (!getFromState.isEmpty()){
			if (getFromState.equals("PO")){
				getFromState = getResources().getString(R.string.PurchaseOrder);
				textinhint.setHint(getResources().getString(R.string.purchasenumber)); }
			else if (getFromState.equals("INV")){
				getFromState = getResources().getString(R.string.Invoice);
				textinhint.setHint(getResources().getString(R.string.invoicenumber));
			}
		}
		edtInv = ( EditText)findViewById(R.id.edtInv);
		settitle.setText(getFromState);
         parentLinearLayout =  (LinearLayout) findViewById(R.id.parent_linear_layout);
        saveimg =  (LinearLayout) findViewById(R.id.saveimg);
        allEds = new ArrayList<EditText>();
        allEdFname = new ArrayList<EditText>();

		// A missing number becomes empty so the box shows nothing rather than failing on isEmpty.
		if (getinvNumber ==null){ getinvNumber="";}
		if (getinvNumber.isEmpty())
		{
			getinvNumber = "";
		}

		 edtInv.setText(getinvNumber);

		Calendar firstDayMonthCalendar = Calendar.getInstance();
		 firstDayMonthCalendar.add(Calendar.MONTH, 0);
		 firstDayMonthCalendar.add(Calendar.DATE, -30);

		Calendar lastDayMonthCalendar = Calendar.getInstance();
		lastDayMonthCalendar.add(Calendar.MONTH, 0);
        SimpleDateFormat sdfstart = new SimpleDateFormat("MM/dd/yyyy");
		 firstDayMonthCalendar.getTime();

			SimpleDateFormat sdfend = new SimpleDateFormat("MM/dd/yyyy");

		final Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		int currMonth = calendar.get(Calendar.MONTH);

		if(!getFromDate.isEmpty()){
			// The incoming date is shown after conversion to the user's chosen format; myCalendar
			// is set from the shown text so the picker and checks use it.
			mDatestart.setText(FormatList.dateformatNew(dateformat, getFromDate));
			setCalendarFromLabel(myCalendar, mDatestart.getText().toString());
		} else {
			 // Without an incoming creation date the label shows myCalendar, which starts at the
			 // current moment; this runs before the due-date branch, so the check inside still
			 // sees dueDateCalender's initial value.
			 updateLabelNew();
		}

		// The incoming due text is converted and then parsed back, so dueDateCalender matches the
		// label; if parsing fails it keeps the current time.
		if(!dueDate.isEmpty()){
			mDateend.setText(FormatList.dateformatNew(dateformat, dueDate));
			setCalendarFromLabel(dueDateCalender, mDateend.getText().toString());
		}else {
			updateLabelDueDateFirstTime();
		}



		// Each picker opens on the date its calendar holds, that is the parsed incoming date or
		// the last accepted pick.
		mDatestart.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				  new DatePickerDialog(InvoiceNumDateDetail.this, date, myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),
						  myCalendar.get(Calendar.DATE)).show();
			  }
		  });

		mDateend.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {

				  new DatePickerDialog(InvoiceNumDateDetail.this, dateDue, dueDateCalender.get(Calendar.YEAR),dueDateCalender.get(Calendar.MONTH),
						  dueDateCalender.get(Calendar.DATE)).show();
			  }
		  });

		 // Save reads the label text as displayed, so the returned dates are in the chosen
		 // pattern, or MM/dd/yyyy after the onCreateDialog path; the result keys differ from the
		 // incoming ones.
		 saveimg.setOnClickListener(new View.OnClickListener() {

		 @Override
		 public void onClick(View list) {
		 // Fresh lists on each click keep repeated saves from piling up; with no added rows, empty
		 // lists are sent.
		 arrayfname = new ArrayList();
		 arrayfvaue = new ArrayList();

			 getinvNumber = edtInv.getText().toString();
			 getFromDate =  mDatestart.getText().toString();
			 getToDate  =  mDateend.getText().toString();

			 if(allEds.size()>0){

			 for (int i = 0; i < allEds.size(); i++) {

			 String textvalue = allEds.get(i).getText().toString();
			 String  fname = allEdFname.get(i).getText().toString();

			 arrayfname.add(fname.toString());
			 arrayfvaue.add(textvalue.toString());

			 }
			 }

			
			 	Intent sendinvdatedetail = new Intent();
				 // The raw lists are built as ArrayList and hold only strings, so the casts hold.
				 sendinvdatedetail.putStringArrayListExtra("arrayfname", (ArrayList<String>) arrayfname);
				 sendinvdatedetail.putStringArrayListExtra("arrayfvaue", (ArrayList<String>) arrayfvaue);
			 	 sendinvdatedetail.putExtra("invNumber", getinvNumber);
			 	 sendinvdatedetail.putExtra("getFromDate", getFromDate);
			 	 sendinvdatedetail.putExtra("getToDate",getToDate);
			 	 // The caller receives RESULT_OK with these extras once the screen finishes.
			 	 setResult(RESULT_OK, sendinvdatedetail);
			 	 InvoiceNumDateDetail.this.finish();
			}
			
			 
		
		 });
		
		



	}

		@Override
		protected Dialog onCreateDialog(int id) {
			// Both dialogs open on mYear/mMonth/mDay, and any other id gets null.
			switch (id) {
				case DATE_DIALOG_ID:
					return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				case DATE_DIALOG_IDend:
					return new DatePickerDialog(this, mDateSetListenerend, mYear, mMonth, mDay);
			}
			return null;
		}


		private DatePickerDialog.OnDateSetListener mDateSetListener =
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						// Stores the picked date in the shared fields, and updateDisplay then
						// formats them.
						mYear = year;
						mDay = dayOfMonth;
						mMonth = monthOfYear;
						updateDisplay();
					}
				};

		private DatePickerDialog.OnDateSetListener mDateSetListenerend =
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						mYear = year;
						mMonth = monthOfYear;
						mDay = dayOfMonth;
						updateDisplayend();
					}
				};


		/**
		 * Builds month/day/year with zero padding. When the day is below 10 it first writes a
		 * padded day, then overwrites the text with both parts padded if the month index is below
		 * 9, meaning month number 1 to 9. Month index 2 with day 5 gives "03/05/" plus the year,
		 * and month index 10 with day 12 gives "11/12/" plus the year.
		 */
		private void updateDisplay() {
			if(mDay<10)
			{
				mDatestart.setText(new StringBuilder().append(mMonth+1).append("/")
						.append("0").append(mDay).append("/").append(mYear));
if(mMonth<9)
{
	mDatestart.setText(new StringBuilder().append("0").append(mMonth+1).append("/")
			.append("0").append(mDay).append("/").append(mYear));

}

			}
			else{
				if(mMonth<9)
				{
					mDatestart.setText(new StringBuilder().append("0").append(mMonth+1).append("/")
							.append(mDay).append("/").append(mYear));

				}
				else{





				mDatestart.setText(new StringBuilder().append(mMonth+1).append("/")
						.append(mDay).append("/").append(mYear));
			}
			}

		}
	/**
	 * Mirrors updateDisplay for the due label; unlike the dateDue listener, it checks no order
	 * against the creation date.
	 */
	private void updateDisplayend() {
		if(mDay<10)
		{
			mDateend.setText(new StringBuilder().append(mMonth + 1).append("/")
					.append("0").append(mDay).append("/").append(mYear));
			if(mMonth<9)
			{
				mDateend.setText(new StringBuilder().append("0").append(mMonth + 1).append("/")
						.append("0").append(mDay).append("/").append(mYear));

			}

		}
		else{
			if(mMonth<9)
			{
				mDateend.setText(new StringBuilder().append("0").append(mMonth + 1).append("/")
						.append(mDay).append("/").append(mYear));

			}
			else{

				mDateend.setText(new StringBuilder().append(mMonth + 1).append("/")
						.append(mDay).append("/").append(mYear));
			}
		}
	}
		 


		/**
		 * Adds a horizontal row of two boxes with width 0 and weight 1, so they split the width
		 * equally. Inserting at getChildCount() - 1 keeps each new row above the parent's last
		 * child. Once cou passes 5 the call does nothing.
		 */
		public void onAddNewField(View v) {

			 if(cou<=5){ 

				     final LinearLayout llH = new LinearLayout(this);
			   llH.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			   llH.setOrientation(LinearLayout.HORIZONTAL);

			    final EditText  edtxtfName = new EditText(this);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				
			   edtxtfName.setLayoutParams(p);
		       final EditText valuedittext = new EditText(this);
		   valuedittext.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		   
        llH.addView(edtxtfName);
        llH.addView(valuedittext);
        
        allEdFname.add(edtxtfName);
        
        allEds.add(valuedittext);
        

        
       
        edtxtfName.setHint(getString(R.string.Field));
        // Both boxes of a row get the same id, so ids do not tell them apart; the two lists do.
        edtxtfName.setId(cou);
        valuedittext.setHint(getString(R.string.Value));
        valuedittext.setId(cou);
        

        parentLinearLayout.addView(llH, parentLinearLayout.getChildCount() - 1);
        
        cou++;

			 }
			
			
			
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// The close icon finishes without setResult, so the caller gets RESULT_CANCELED and no
			// data.
			if (item.getItemId() == android.R.id.home) {
				finish();
				return true;
			}
			else{
				return super.onOptionsItemSelected(item);
			}
		}
		
		DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
	        @Override
	        public void onDateSet(DatePicker view,int year,int monthOfYear,
	                                  int dayOfMonth) {
	        	 SimpleDateFormat sdttt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		  	      // Cloning keeps the one-day shift below from touching the stored dates, and
		  	      // currentCalendar keeps myCalendar's time of day.
		  	      Calendar compareDueDateCalender= (Calendar) dueDateCalender.clone();
	        	currentCalendar = (Calendar) myCalendar.clone();
	     		currentCalendar.set(Calendar.YEAR, year);
	             currentCalendar.set(Calendar.MONTH, monthOfYear);
	             currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				  String myFormat = dateItemsnew[datePos];
				  SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
				  Date d = new Date();
				  String datevalue = sdttt.format(d);

				  // the creation date has to lie at least one day before the due date
				  currentCalendar.add(Calendar.DATE, 1);
		  	    // With equal times of day and the due date on the 10th, picking the 10th gives the
		  	    // 11th, which is after it, so a toast shows and nothing changes; picking the 9th
		  	    // gives the 10th, which is not after, so it is accepted.
		  	    if(currentCalendar.getTime().after(compareDueDateCalender.getTime())){
					Toast.makeText(getBaseContext(), R.string.validcreatedate, Toast.LENGTH_SHORT).show();
	        		  }
	        	  else{
	        	    // Only an accepted pick moves myCalendar and rewrites the label in the chosen
	        	    // pattern.
	        	    myCalendar.set(Calendar.YEAR, year);
	        	    myCalendar.set(Calendar.MONTH,monthOfYear);
	        	    myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
	        	  mDatestart.setText(sdf.format(myCalendar.getTime()));
	        	  }
	          }
	     };
	     
	     
DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {
	        
	        @Override
	        public void onDateSet(DatePicker view,int year,int monthOfYear,
	                                  int dayOfMonth) {

	        // Candidate due date built on a clone so a rejected pick leaves dueDateCalender as it
	        // was.
	        currentCalendar = (Calendar) dueDateCalender.clone();
     		currentCalendar.set(Calendar.YEAR, year);
             currentCalendar.set(Calendar.MONTH, monthOfYear);
             currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		   SimpleDateFormat sdttt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		   // A copy of the creation date, so the one-day shift leaves myCalendar alone.
		   Calendar compareCreateDate =   Calendar.getInstance();
		   compareCreateDate.setTime(myCalendar.getTime());
		   // the due date has to lie at least one day after the creation date
		   compareCreateDate.add(Calendar.DATE, 1);
		   String myFormat = dateItemsnew[datePos];
		   SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		  Date d = new Date();
		  String datevalue = sdttt.format(d);

 	     // With equal times of day and the creation date on the 10th, picking the 10th is rejected
 	     // because the shifted 11th is after it; picking the 11th is equal, not after, and so is
 	     // accepted.
 	     if(compareCreateDate.getTime().after(currentCalendar.getTime())){
				 Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
	         
	        	    }
	        	  else{
	        	    dueDateCalender.set(Calendar.YEAR, year);
	        	    dueDateCalender.set(Calendar.MONTH,monthOfYear);
	        	    dueDateCalender.set(Calendar.DAY_OF_MONTH,dayOfMonth);
	        	    mDateend.setText(sdf.format(dueDateCalender.getTime()));
	        	  }
	        	   
	          }
	     };
	     
	     /**
	      * Shows myCalendar in the chosen pattern unless it lies after the due date; in that case
	      * a toast shows and the label keeps its layout text.
	      */
	     private void updateLabelNew() {
	    	 SimpleDateFormat sdttt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
	  	   Calendar compareDueDateCalender=   Calendar.getInstance();
	  	compareDueDateCalender.setTime(dueDateCalender.getTime());
		   String myFormat = dateItemsnew[datePos];
	        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
	        Date d = new Date();
	       String datevalue = sdttt.format(d);

			if(myCalendar.getTime().after(compareDueDateCalender.getTime())){
				Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
        }
     else{
        mDatestart.setText(sdf.format(myCalendar.getTime()));}
	   }
		private void loadPreferences() {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			// The stored pattern is null when never set, and null equals no list entry, so datePos
			// stays 0.
			dateformat = sharedPreferences.getString("dateformat", null);
			dateItemsnew = getResources().getStringArray(R.array.dateformat);
			// i is declared outside the loop, so afterwards it holds the matching index or the
			// array length when there was no match.
			int i=0;
			for(i=0;i<dateItemsnew.length;i++)
			{
				if(dateItemsnew[i].equals(dateformat))
				{
					break;

				}

			}
			// stored format not in the list: keep the default position
			if(i>=dateItemsnew.length)
			{
				return;
			}
			System.out.println("d="+dateItemsnew[i]);
			datePos=i;
		}
		/**
		 * Parses with the same pattern that formatted the label, so a label written by this screen
		 * round-trips to its calendar day.
		 */
		private void setCalendarFromLabel(Calendar cal, String text) {
			try {
				cal.setTime(new SimpleDateFormat(dateItemsnew[datePos], Locale.US).parse(text));
			} catch (ParseException e) {
				// text not in the chosen format: keep the calendar as it was
			}
		}
		/**
		 * Writes dueDateCalender in the chosen pattern; with no incoming due date that calendar
		 * still holds the moment the screen was built, so the due date starts as today.
		 */
		private void updateLabelDueDateFirstTime() {
			SimpleDateFormat sdttt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			dueDateCalender.setTime(dueDateCalender.getTime());
			dueDateCalender.add(Calendar.DATE, 0);
			String myFormat = dateItemsnew[datePos];
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			Date d = new Date();
			String datevalue = sdttt.format(d);
			mDateend.setText(sdf.format(dueDateCalender.getTime()));

		}

        
	
	}

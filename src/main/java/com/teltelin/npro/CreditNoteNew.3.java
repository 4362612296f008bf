package com.teltelin.npro;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.Image_upload;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.Service_list;
import com.teltelin.util.LanguagePref;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CreditNoteNew extends AppCompatActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		View.OnClickListener ,AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
	
	private LocationProvider mLocationProvider;
	ListView listView;
	Button timelinear;
	Button servlinear, barcodelinear;
	
	LinearLayout mylinear1,linearItemCount,linearItems,lineartaxes;
	TextView taxRate;
 	TextView taxRateAmount;
 	TextView Invoicegstamt,gsttaxcurrency,subTotalCurrency,grandTotalCurrency;
	LinearLayout cuslinear, prolinear,saveimg;
	Invoice_ListAdapter adapter1;
	LinearLayout attach;
	
	CheckBox checkBoxcus;
  TextView comp,itemcount;
  TextView tvtaxname,tvtaxname2,tvtaxname3;
  TextView custMail;
    TextView cus_invno;
	TextView pro;
	TextView tvoptional;
  TextView subtotal, Grandtotal;
	TextView edpaydate,dueDate;
	
  EditText   custxt1, custxt2, custxt3, custxt4,edterm,  eddiscounttotal,edsubject,edsalestax ,edsalestax2,edsalestax3,edshiptotal,edponumber;
  TableRow taxRow1,taxRow2,taxRow3;
  String taxamount;StringBuilder strBtaxRate,strBtaxAmount,strBtaxName;
  HashMap<String,String> hashMapTRate,hashMapTName;
	String termsandcondtion;
	int pos1;
	int position;
   TextView choice_discount;
	ImageButton more;
	
LinearLayout attachFile,firstAttachFile,secondAttachFile;
TextView firstTextViewFileName,secondTextViewFileNamem;
ImageView firstAddButton,secondAddButton,setimg;

    private	ScrollView scrollView;
	
	String invformat,place,thoushand,currencyname,currencyvalue,store,expenses,companyname,phone,redirect,getPre,getNextNum,curname,cusTermDays,defDate,CreateDate,service,checklocStatus;
	
	private InputFilter filter;
	
	ArrayList arrtemvalue, arrtemTotal,isTaxCal ,arrtempName,containsValue; 
	HashMap<String, String> arraymap;
	
	MarshMallowPermission marshMallowPermission;
	DataBaseHandler dataBaseHandler;
	LanguagePref languagePref;
	MyApp app;
	
	 List<String> stagelist,stagelistid,termlist,termlistid,ExpennseArray = new ArrayList<>();
	 Spinner stagespin,termspin,currencySpinner;
	 ImageView iv,custimagecancel;
	 String checkPrebol,taxname,taxname2,taxname3,fromproduct,tax2,tax3,invNumber = "", expid ="",salestax,logintype,customcheck,expense,mulexp,salesOrderStatus;
	String currency,billingadd;
	ArrayAdapter dataAdapter1,dataAdapter2,dataAdapter3;
	int j;View viewlist;
	
	boolean flagProduct;
	
	String firstFilePath,secondFilePath,thirdFilePath,firstFileName,secondFileName,thirdFileName,firstFileString,secondFileString,thirdFileString;
	LinearLayout thirdAttachFile;
	TextView thirdTextViewFileName;
	ImageView thirdAddButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_note);
		languagePref = new LanguagePref(this);
		languagePref.setlang();

		//toolbar starts
		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_new);

		linearItemCount=(LinearLayout)findViewById(R.id.linearItemCount);
		linearItems=(LinearLayout)findViewById(R.id.linearItems);
		checkBoxcus = (CheckBox) findViewById(R.id.customchb);
		lineartaxes=(LinearLayout)findViewById(R.id.lineartaxes);
		taxRate=(TextView)findViewById(R.id.taxrate);
		taxRateAmount=(TextView)findViewById(R.id.taxamount);
		Invoicegstamt=(TextView)findViewById(R.id.Invoicegstamt);
		edsubject = (EditText) findViewById(R.id.Invoice_subject);
		// filter is never assigned before this point, so the array passed here holds a null entry.
		edsubject.setFilters(new InputFilter[] { filter });
		eddiscounttotal = (EditText) findViewById(R.id.Invoicetotaldiscount);
		edsalestax = (EditText) findViewById(R.id.InvoiceSalestax);
		edsalestax2 = (EditText) findViewById(R.id.InvoiceSalestax2);
		edsalestax3 = (EditText) findViewById(R.id.InvoiceSalestax3);
    	tvoptional=(TextView) findViewById(R.id.tvoptional);
		edpaydate=(TextView)findViewById(R.id.expdate);
		dueDate=(TextView)findViewById(R.id.duedate);
		itemcount=(TextView) findViewById(R.id.itemcount);
		setimg=(ImageView)findViewById(R.id.setimg);
        
		custimagecancel = (ImageView) findViewById(R.id.custimagecancel);
       
		dataBaseHandler= new DataBaseHandler(this);
		ExpennseArray=new ArrayList<String>();
		dataBaseHandler=dataBaseHandler.open();
		 viewlist=(View)findViewById(R.id.viewlist);
		
		strBtaxRate =new StringBuilder();
		strBtaxAmount =new StringBuilder();
		strBtaxName =new StringBuilder();
		hashMapTRate =new HashMap<String,String>();
		hashMapTName =new HashMap<String,String>();
		
		   // Nearly all of setup runs inside this try; any exception from a null preference, a bad
		   // number or a missing extra is printed, and every view wiring after the failing line is
		   // skipped.
		   try {
			      arraymap =new HashMap<String,String>();
			      containsValue =new ArrayList();
				
				   arrtempName =new ArrayList();
				   arrtemvalue =new ArrayList();
				   arrtemTotal =new ArrayList();
				   isTaxCal =new ArrayList();

			scrollView =(ScrollView) findViewById(R.id.stickScrollView );
			setlang();
	
			final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			defDate = sdf.format(new Date());
			
			Intent intent = getIntent();
			
			// Runs before the intent and tax fields are read; logintype, store, taxname, tax2,
			// tax3, taxamount, invformat, thoushand, place and currency used below are expected to
			// be filled here.
			loadPreferences();

	        mLocationProvider = new LocationProvider(this, this);
			
			 expense = intent.getStringExtra("exp");
			 fromproduct=intent.getStringExtra("fromproduct");
			 expenses=intent.getStringExtra("exp");
		     expid = intent.getStringExtra("expid");
			 redirect = intent.getStringExtra("redirect");
			 mulexp = intent.getStringExtra("mulexp");
			 ExpennseArray = intent.getStringArrayListExtra("ExpennseArray");
		
			System.out.println("InvoiceEdit expense :"+expense);
			System.out.println("InvoiceEdit expid :"+expid);

			// no values in the intent: fall back to the saved state
			if (expense == null &&  expid == null) {
				 expense = savedInstanceState.getString("expense");
				 expid =  savedInstanceState.getString("expid");
				 redirect=savedInstanceState.getString("redirect");
				 mulexp = savedInstanceState.getString("mulexp");
				 expenses=expense;
			}

			custxt1 = (EditText) findViewById(R.id.custx1);
			choice_discount=(TextView) findViewById(R.id.choice_discount);
			choice_discount.setOnClickListener(this);
			custxt2 = (EditText) findViewById(R.id.custx2);
			custxt3 = (EditText) findViewById(R.id.custx3);
			custxt4 = (EditText) findViewById(R.id.custx4);
			
			gsttaxcurrency=(TextView)findViewById(R.id.Invoicegstcurrency);
			Grandtotal=(TextView) findViewById(R.id.InvoiceGrandtotal);
			
			subtotal=(TextView) findViewById(R.id.Invoicesubtotal);
			tvtaxname=(TextView)findViewById(R.id.taxname);
			tvtaxname2=(TextView)findViewById(R.id.taxname2);
			tvtaxname3=(TextView)findViewById(R.id.taxname3);
	
			comp=(TextView) findViewById(R.id.clickComponyName);
			custMail=(TextView) findViewById(R.id.custmail);
			pro=(TextView) findViewById(R.id.clickProductName);
			edponumber = (EditText) findViewById(R.id.Ponumber);
			
			taxRow1=(TableRow)findViewById(R.id.tax1);
			taxRow2=(TableRow)findViewById(R.id.tax2);
			taxRow3=(TableRow)findViewById(R.id.tax3);
			
			mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);
			attach  = (LinearLayout) findViewById(R.id.Attachment);

			cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
			cuslinear.setOnClickListener(this);
			prolinear = (LinearLayout) findViewById(R.id.linearpro_list);
			servlinear = (Button) findViewById(R.id.linearserv_list);
			timelinear = (Button) findViewById(R.id.lineartime_list);
			barcodelinear=(Button)findViewById(R.id.barcode);
			// The cursor is read at its current position without moving it, so the first row is
			// assumed to already be selected when getCount() is non-zero.
			Cursor c1=dataBaseHandler.getGolcationset();
			if (c1.getCount() != 0)
			{
				checklocStatus = c1.getString(c1.getColumnIndex("GPSLocation"));
			}else{
				checklocStatus = "";
			}
			barcodelinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Camera permission is requested first, then storage; the scanner only
						// starts once both are granted and a customer has been chosen.
						if(!marshMallowPermission.checkPermissionForCamera()) {
							marshMallowPermission.requestPermissionForCamera();
						}
						else
						{
							if(!marshMallowPermission.checkPermissionForExternalStorage()) {
								marshMallowPermission.requestPermissionForExternalStorage();
							}else if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
								Log.e("Tag", "productCode: not exist1");
								Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
							}else{
								Intent intent = new Intent(view.getContext(), CaptureActivity.class);
								intent.setAction("com.google.zxing.client.android.SCAN");
								intent.putExtra("SAVE_HISTORY", false);
								// Request code 2 identifies the barcode result in the result
								// handler.
								startActivityForResult(intent, 2);

							}


						}
					} catch (android.content.ActivityNotFoundException anfe) {
						anfe.printStackTrace();

					}

				}
			});

			// Both branches show setimg, so the login type does not change its visibility here.
			if(logintype.equals("SuperAdmin"))
		   {
				setimg.setVisibility(View.VISIBLE);
		   }else
		   {
			   setimg.setVisibility(View.VISIBLE);
		   }


			// For anything other than "Expense" the shared customer state is reset to a
			// placeholder ID and empty contact fields, so a new note starts without a customer
			// carried over.
			if (!expense.equals("Expense")) {
				app.setCustomerID("800000");
				app.billingadd=new String();
				app.companyname=new String();
				app.phone= new String();   	    
				app.usermail= new String();  
				app.setCustext("addnew");
			
			}
	
		// A null or empty primary tax name falls back to the localized sales-tax label, so the
		// first tax row is always shown after this.
		if(taxname==null){taxname = "";}
		if(taxname.isEmpty()){taxname=getResources().getString(R.string.salestax);}
	
		if(!taxname.isEmpty()){
				taxRow1.setVisibility(View.VISIBLE);		
				tvtaxname.setText(taxname+"(%) :");
						edsalestax.setText(FormatList.numberformatforSave(taxamount,invformat,thoushand,place));
			}
			else
			{
				taxRow1.setVisibility(View.GONE);	
				tvtaxname.setText("");
					edsalestax.setText("");
					}
			
					// tax2 and tax3 must be numeric strings; a null or non-numeric value throws
					// here and aborts the rest of setup. A rate of 0 or less hides the row.
					if(Float.parseFloat(tax2) > 0)
						{
				
						// taxname2 and taxname3 must be non-null when their rate is positive.
						if(taxname2.isEmpty()){taxname2="Tax";}
						taxRow2.setVisibility(View.VISIBLE);
							tvtaxname2.setText(taxname2+"(%) :");
							
								edsalestax2.setText(FormatList.numberformatforSave(tax2,invformat,
								thoushand,place));
							}
					
					else{
						taxRow2.setVisibility(View.GONE);
				
							tvtaxname2.setText("");
								edsalestax2.setText("");
						}
			
					if(Float.parseFloat(tax3) > 0)
						{
						if(taxname3.isEmpty()){taxname3="Tax";}
						taxRow3.setVisibility(View.VISIBLE);
							tvtaxname3.setText(taxname3+"(%) :");
							  edsalestax3.setText(FormatList.numberformatforSave(tax3,invformat,
									  thoushand,place));
							}	  
		        else{
		        	taxRow3.setVisibility(View.GONE);
			
			      	tvtaxname3.setText("");
			    	edsalestax3.setText("");
		         }         

					updateLabel();
					updateLabelDueDateFirstTime();
				
			eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					// Until both a customer and a product are present, the field is made
					// non-focusable on its first focus attempt and stays that way. Losing focus
					// always recalculates the grand total.
					if(hasFocus)
					{

						if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct){

							eddiscounttotal.setFocusable(false);
						}
						else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
							Log.e("focus is on","focus");

							eddiscounttotal.setFocusable(false);
						}
						else if(!flagProduct)
						{
							Log.e("focus is on","focus");

							eddiscounttotal.setFocusable(false);
						}
					}
					if (!hasFocus) {

						calgrandtotal();
					}


				}
			});
			
			edshiptotal=(EditText) findViewById(R.id.Invoiceshiptotal);
			edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if(hasFocus)
					{

						if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct){
							Log.e("focus is on","focus");

							Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
							edshiptotal.setFocusable(false);
						}else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
							Log.e("focus is on","focus");

							Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
							edshiptotal.setFocusable(false);
						}else if(!flagProduct)
						{
							Log.e("focus is on","focus");
							edshiptotal.setFocusable(false);
						}

					}
					if (!hasFocus) {

						calgrandtotal();
					}

				}
			});
			     
					  cus_invno = (TextView) findViewById(R.id.edt_cusinvo);
					  

				  	       checkBoxcus.setOnClickListener
					        (
					          new View.OnClickListener()
					          {
					            public void onClick(View v)
					            { 
					            	   
					              // customcheck is kept as the string "true" or "false", not as a
					              // boolean.
					              if (checkBoxcus.isChecked()) { customcheck = "true" ; System.out.println("Checked"); cus_invno.setVisibility(View.VISIBLE); } 
					              else { customcheck = "false"; cus_invno.setVisibility(View.GONE); }

					            }
					          }
					          );
				
				  	       
				  	      // Auto numbering is read only for SuperAdmin. When InvIsAutoGenerateNo
				  	      // is "true", the number is prefix plus next number, and the field is
				  	      // locked against editing. For example, prefix "CN-" and next number
				  	      // "105" give "CN-105".
				  	      if(logintype.equals("SuperAdmin"))
				  			{
				  					Cursor c = dataBaseHandler.getSettings(store);
			  					if (c.getCount() != 0) {
			  							checkPrebol = c.getString(c.getColumnIndex("InvIsAutoGenerateNo"));
			  							if (checkPrebol != null) {
			  								if (checkPrebol.equals("true")) {
			  									getPre = c.getString(c.getColumnIndex("InvPrefix"));
			  									getNextNum = c.getString(c.getColumnIndex("InvNextNumber"));
										              tvoptional.setText(R.string.Invoice);
										              cus_invno.setText(getPre + getNextNum);
										              cus_invno.setFocusable(false);
										              cus_invno.setFocusableInTouchMode(false);
										              cus_invno.setClickable(false);
			  								}
			  				           }
			  					 }
					       }
				  	      
		                  setimg.setOnClickListener(new View.OnClickListener() {
							  @Override
							  public void onClick(View view) {
								  Intent i2;
								  app.getCustomerTerm();
								  // The result is discarded; this line only throws if cusTermDays
								  // is null.
								  cusTermDays.isEmpty();
								  i2 = new Intent(getApplicationContext(), InvoiceNumDate.class).putExtra("redirect", "yes").putExtra("invNumber", invNumber).putExtra("State", salesOrderStatus).putExtra("CreateDate", CreateDate);
								  // Request code 22 identifies the number/date screen result.
								  startActivityForResult(i2, 22);

							  }
						  });
				edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if (edsalestax != null) {
								if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
									Log.e("focus is on", "focus");
									Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
									edsalestax.setFocusable(false);
								} else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
									Log.e("focus is on", "focus");
									Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
									edsalestax.setFocusable(false);
								} else if (!flagProduct) {
									Log.e("focus is on", "focus");
									edsalestax.setFocusable(false);
								}
							}
						}

						if (!hasFocus) {

							calgrandtotal();
						}
					}
				});

						  edsalestax2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							  @Override
							  public void onFocusChange(View v, boolean hasFocus) {
								  if (hasFocus)
								  {
									  if (edsalestax2 != null)
									  {
										  if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
										  {

											  Log.e("focus is on", "focus");
											  Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();

											  edsalestax2.setFocusable(false);
										  }else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)))
										  {
											  Log.e("focus is on", "focus");
											  Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
											  edsalestax2.setFocusable(false);

										  }
										  else if (!flagProduct)
										  {
											  Log.e("focus is on", "focus");
											  edsalestax2.setFocusable(false);

										  }
									  }
								  }
								  if (!hasFocus)
								  {
									  calgrandtotal();

								  }
							  }
						  });
					    

						  edsalestax3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							  @Override
							  public void onFocusChange(View v, boolean hasFocus) {
								  if (hasFocus)
								  {
									  if (edsalestax3 != null)
									  {
										  if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
										  {
											  Log.e("focus is on", "focus");
											  Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
											  edsalestax3.setFocusable(false);
										  } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
											  Log.e("focus is on", "focus");
											  Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
											  edsalestax3.setFocusable(false);
										  } else if (!flagProduct) {
											  Log.e("focus is on", "focus");
											  edsalestax3.setFocusable(false);
										  }
									  }
								  }

								  if (!hasFocus)
								  {
									  calgrandtotal();

								  }
							  }
						  });

					 edterm=(EditText)findViewById(R.id.InvoiceTerm);
		 			 	edterm.setFilters(new InputFilter[]{filter});   
		 			 	more = (ImageButton) findViewById(R.id.moreoption);
		 				more.setOnClickListener(this);
		 				 
		 				saveimg=(LinearLayout) findViewById(R.id.saveimg);
		 				saveimg.setOnClickListener(this);
		
	 				   app.setLists(false);
	 				  
     				  stagespin =(Spinner) findViewById(R.id.Invoicestagespinner);
     			      iv = (ImageView) findViewById(R.id.cus_list);
     				  iv.setVisibility(View.VISIBLE);
     				  
     				 termspin =(Spinner) findViewById(R.id.Invoicetermspinner);
	 				  listView=(ListView)findViewById(R.id.quote_product_detail_list);
						
	 				  try {
						Cursor c = dataBaseHandler.getSettings(store);
						if (c.getCount() != 0) {

							termsandcondtion = c.getString(c.getColumnIndex("TndD"));
						}
						// If the settings cursor is empty, termsandcondtion keeps any earlier
						// value; if it is null, equals throws and the inner catch swallows the
						// error. FROM_HTML_MODE_COMPACT is only available from API 26, so older
						// devices use the deprecated single-argument form.
						if(!termsandcondtion.equals("")) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								edterm.setText(Html.fromHtml(termsandcondtion, Html.FROM_HTML_MODE_COMPACT));
							} else {
								edterm.setText(Html.fromHtml(termsandcondtion));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
	
   //stage
       			     	stagelist.add(getResources().getString(R.string.selectworkflow));
       			  
				stagelist =Arrays.asList(getResources().getStringArray(R.array.Stage_arrays));
			// stagelistid, termlist and termlistid must be initialized before this point. Only
			// ExpennseArray is initialized at its declaration.
			stagelistid.add("0");	
					
           //Payment Term
  	     	   termlist.add(getResources().getString(R.string.selectterm));
  	                          // Index 0 of the term list is the "select term" prompt with id "0";
  	                          // position 0 in the term spinner therefore means no term.
  	                          termlistid.add("0");
       					   
		// Creating adapter for spinner
		           dataAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stagelist);
		 
		            // Drop down layout style - list view with radio button
		              dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 
		           // attaching data adapter to spinner
		         stagespin.setAdapter(dataAdapter1);
		         
		         dataAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, termlist);
		 
		           // Drop down layout style - list view with radio button
		         dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 
		           // attaching data adapter to spinner
		        termspin.setAdapter(dataAdapter2);
		        
            // Spinner for currency
		      	currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);
			
				String[] currencyIcons = getResources().getStringArray(R.array.currency_icons);
		   		String[] currencyValues = getResources().getStringArray(R.array.currency_values);
        	    // The currency field comes from loadPreferences and is pushed to the shared app
        	    // state before the spinner may replace it with the database rate.
        	    currencyvalue = currency;
			   	app.setCurrency(currencyvalue);

		  		Cursor settingsCursor = dataBaseHandler.getSettings(store);
		  		if (settingsCursor.getCount() != 0) {

			  			curname = settingsCursor.getString(settingsCursor.getColumnIndex("CurName"));
		  		}
		  				
		  		System.out.println("curname :"+curname);

		  		// j stays 0 when curname matches no entry, so the first currency is selected. The
		  		// icons array and values array must stay index-aligned for this lookup to pick the
		  		// right icon. If curname is empty, no adapter is set on the currency spinner.
		  		if(!curname.equals("")) {
					for (int i = 0; i < currencyValues.length; i++) {
			  				   if (currencyValues[i].equals(curname)) {
				 				System.out.println("d=" + currencyValues[i]);
				   				j = i;
				 				System.out.println("j =" + j);
				 				break;
				  			}

			  		}

			  		dataAdapter3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, currencyIcons);

			  		// Drop down layout style - list view with radio button
				  	dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				  	currencySpinner.setAdapter(dataAdapter3);
				  	// Setting the selection fires onItemSelected, which loads CurValue for the
				  	// chosen icon and overwrites app currency.
				  	currencySpinner.setSelection(j);
		  		}
	  
	 			attach.setOnClickListener(new View.OnClickListener() {
				                  @Override
	                         public void onClick(View v) {
			                           Intent intent = new Intent(v.getContext(), Image_upload.class);
			                            startActivity(intent);
			                     }
				               });

				grandTotalCurrency=(TextView)findViewById(R.id.InvoiceGrandtotalCurrency);
				subTotalCurrency =(TextView)findViewById(R.id.Invoicesubtotalcurrency);

				termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
						parent.getItemAtPosition(position);
						CreditNoteNew.this.position = position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {


					}
				});
           stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
					parent.getItemAtPosition(position);
					pos1 = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {


				}
			});
			  
		currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
            	     	parent.getItemAtPosition(position);
					int i = position;
					System.out.println("position ="+i);
	                    
					currencyname = currencySpinner.getSelectedItem().toString();
					System.out.println("currencyname ="+ currencyname); 
					
					// Currencies are looked up by the displayed icon string; if there is no row,
					// the previous currency value stays in effect.
					Cursor c1 = dataBaseHandler.getCurrencyValue(currencyname);
					//binds datas from DB to UI
					
					if (c1.getCount() != 0) {

						currencyvalue = c1.getString(c1.getColumnIndex("CurValue"));
						app.setCurrency(currencyvalue);
					}

					grandTotalCurrency.setText(app.getCurrency());
					subTotalCurrency.setText(app.getCurrency());
					gsttaxcurrency.setText(app.getCurrency());

					if(adapter1!=null){
					// Invalidating the list redraws the line items with the new currency symbol.
					adapter1.notifyDataSetInvalidated();}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) { }
			});
	
		grandTotalCurrency.setText(app.getCurrency());
		subTotalCurrency.setText(app.getCurrency());
		gsttaxcurrency.setText(app.getCurrency());
				
	   //custom
		cuslinear.requestFocus();
		cuslinear.setOnClickListener(new View.OnClickListener() {

		public void onClick(View view) {

			app.setLists(false);
   	  		Intent customerlistpage = new Intent(view.getContext(), CustomGetActivity.class);
			customerlistpage.putExtra("fromquote","1");
			customerlistpage.putExtra("redirect", "no");
			// With NO_HISTORY the picker leaves the back stack once it is left; its choice is
			// passed back through the shared app object rather than an activity result.
			customerlistpage.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(customerlistpage);
		}
	});

	//product
	prolinear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {


				if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
					Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();}
				else
				{
				  // Product selection state in the shared app object is cleared before opening the
				  // list, so a stale product from an earlier pick is not added again.
				  app.setLists(true);
				app.setProductcode(null);
				app.setProductname(null);
				app.setProductnote(null);
				app.setProductprice(null);
				app.setProductid(null);
				app.setQuantity(null);
				app.setProTaxname(null);
				app.setProTaxvalue(null);
				app.setIsAllotax(null);
				app.setProType(null);

		
			Intent productlistpage = new Intent(view.getContext(), ProductNewDesignList.class);
			productlistpage.putExtra("fromquote","1");
			productlistpage.putExtra("fromstate","0");
			productlistpage.putExtra("currencylocal",app.getCurrency());
			productlistpage.putExtra("redirect", "no");
			productlistpage.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(productlistpage);
			}
		}
	});


		timelinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					onTimeClick();
				}
		
		});

			servlinear.setOnClickListener(new View.OnClickListener() {

		  @Override
		  public void onClick(View view) {

			  if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
					Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();}
				else
				{
			      app.setLists(true);
				  service="service";
				  Intent service = new Intent(view.getContext(), Service_list.class);
			      service.putExtra("fromquote","1");
			      service.putExtra("currencylocal",app.getCurrency());
		          service.putExtra("redirect", "no");
				  service.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		 		  startActivity(service);
				}
		  }
		});
	
	       attachFile=(LinearLayout) findViewById(R.id.attachfile);
  		   firstAttachFile=(LinearLayout) findViewById(R.id.firstattachfile);
           secondAttachFile=(LinearLayout)findViewById(R.id.secondattachfile);
	       firstTextViewFileName=(TextView) findViewById(R.id.firstfileattach);
           secondTextViewFileNamem=(TextView) findViewById(R.id.secondfileattach);
	       firstAddButton=(ImageView) findViewById(R.id.firstaddimage);
           secondAddButton=(ImageView) findViewById(R.id.secondaddimage);
		
		thirdAttachFile=findViewById(R.id.thirdtattachfile);
		thirdTextViewFileName=findViewById(R.id.thirdfileattach);
		thirdAddButton=findViewById(R.id.thirdaddimage);
		
		   attachFile.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
		    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		    intent.setType("*/*");
		    intent.addCategory(Intent.CATEGORY_OPENABLE);
		
		    try {
		
		        // Attachment slots fill in order, using request codes 4, 5 and 6; once all three
		        // names are non-empty, no picker opens. The slot names must be non-null here, and
		        // a null name is not caught by this handler.
		        if (firstFileName.trim().equalsIgnoreCase("")){
		
		            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
		                    4);
		        }else if (secondFileName.trim().equalsIgnoreCase("")){
		
		            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
		                    5);
		
		        }else if (thirdFileName.trim().equalsIgnoreCase("")){
			
			        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
					        6);
			
		        }else{
		
		            Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();
		
		        }
		    } catch (android.content.ActivityNotFoundException ex) {
		        Toast.makeText(CreditNoteNew.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
		    }
		}
		   });
		
		firstAddButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		
		
		        Log.e("firstFile Name is",""+firstFileName);
		        firstAttachFile.setVisibility(View.GONE);
		        firstTextViewFileName.setText("");
		        // Clearing a slot empties its name so the attach handler can reuse it, and it
		        // nulls the path.
		        firstFileName="";firstFileString="";firstFilePath=null;
		
		
		    }
		});
		secondAddButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		
		
		        secondAttachFile.setVisibility(View.GONE);
		        secondTextViewFileNamem.setText("");
		        secondFileName="";secondFileString="";secondFilePath=null;
		
		    }
		});
			
			thirdAddButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					thirdAttachFile.setVisibility(View.GONE);
					thirdTextViewFileName.setText("");
					thirdFileString="";thirdFileName="";thirdFilePath=null;
					
				}
			});
		
		
			// Runs after all views are wired, so the expense data it loads can fill them.
			fromexpense();
			
						
			// The invoice number is fetched only when the device is online; offline, the locally
			// set number stays.
			if(isOnline())
			{
		
			
				getInvNum();
	
		
			}
	
        	} 
				catch (Exception e1) {e1.printStackTrace();}
	
      }
}

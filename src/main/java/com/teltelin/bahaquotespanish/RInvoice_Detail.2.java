package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RInvoice_Detail extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ListView listView;
	Spinner tvfrequency;
	Spinner currencySpinner;
	MyApp app;
	String isPaymentGatwaySelected, sqSyncId, taxName, taxName2, taxName3;
	DataBaseHandler dataBaseHandler;
	String thoushand, invformat, place;
	String cdate, frequency, dueDate, createBy;
	String dateformat;
	int size;
	String comp, cname, order, czipcode, cadd, cadd2, cmail, cdiscount,
			cquotestage, cquoteterms, cphone, csub, custTax, quoteno, quoteid,
			quoteNo;
	String clonevar = "", invoiceid, startdate, endeddate,
			freqmode, freq, cgranttotal, cshiptotal, csubtotal, cdiscription,
			ctaxper, cusid, balance, paybalance, recive, ponumber, currencyname,
			currencyval, inclusive, quoteId, currencyValue, filePathName;

	TextView tvcgranttotal;

	TextView tvcsubtotal;
	EditText edponumber;
	TextView tvcmail;
	ImageButton more;
	EditText tvcdiscount;
	TextView tvenddate;
	TextView tvstartdate;
	EditText tvcshiptotal;
	EditText tvcquotetermdis;
	int j, prono;
	String tax2, inclusive2, tax3, inclusive3, taxtype;
	private InputFilter filter;
	LinearLayout saveimg;
	LinearLayout cuslinear;
	Button prolinear, servlinear, timelinear;
	ArrayAdapter dataAdapter3;
	ArrayAdapter<String> dataAdapter4;
	invoiceproductlistviewadapter adapter;
	TableRow taxRow1, taxRow2, taxRow3;
	TextView grandTotalCurrency, subTotalCurrency, recievedCurrency,
			balanceCurrency;

	EditText custxt1;
	EditText custxt2;
	EditText custxt3;
	EditText custxt4;
	TextView taxname;
	TextView taxname2;
	TextView taxname3;
	EditText tvctaxper;
	EditText tvctaxper2;
	EditText tvctaxper3;

	String cusfield1, cusfield2, cusfield3, cusfield4, addcustxt1, addcustxt2,
			addcustxt3, addcustxt4;

	LinearLayout barcodelinear;

	LinearLayout mylinear;
	TextView tvbalance;
	TextView tvrecieved;
	TextView createDateBox;
	TextView dueDateBox;

	SimpleDateFormat dateFormatter;
	List<String> categories = new ArrayList<String>();
	String service = "s";

	NumberFormat format = NumberFormat.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	Calendar createDateCalender = Calendar.getInstance();
	String defDate;

	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();

	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productidnew = new ArrayList<String>();
	List<String> Productqtynew = new ArrayList<String>();

	List<String> Productgrandtotal;
	String firstFileName,secondFileName,thirdFileName;

	String firstFileString,secondFileString,thirdFileString;
	ImageView firstAddButton,secondAddButton,thirdAddButton;
	TextView firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName;
	String  firstFilePath,secondFilePath,thirdFilePath;
	LinearLayout firstAttachFile,secondAttachFile,thirdAttachFile;
	LinearLayout attachFile;

	DatePickerDialog.OnDateSetListener dateDue;
	DatePickerDialog.OnDateSetListener dateCreate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.r_invoice_detail);

		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();

		try {

			// toolbar
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
					.format(new Date()).toString();
			dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			tvfrequency = (Spinner) findViewById(R.id.frequency1);

			custxt1 = (EditText) findViewById(R.id.custx1);
			custxt2 = (EditText) findViewById(R.id.custx2);
			custxt3 = (EditText) findViewById(R.id.custx3);
			custxt4 = (EditText) findViewById(R.id.custx4);

			loadPreferences();
			Intent intent = getIntent();

			comp = intent.getStringExtra("cname");
			cname = intent.getStringExtra("cname");
			clonevar = intent.getStringExtra("clonevar");
			cmail = intent.getStringExtra("cmail");
			createBy=intent.getStringExtra("createBy");
			czipcode = intent.getStringExtra("czipcode");
			custTax = intent.getStringExtra("custTax");
			cadd = intent.getStringExtra("cadd");
			cadd2 = intent.getStringExtra("cadd2");
			sqSyncId = intent.getStringExtra("sqSyncId");
			quoteNo = intent.getStringExtra("quoteNo");
			cphone = intent.getStringExtra("cphone");
			csub = intent.getStringExtra("csub");
			cquotestage = intent.getStringExtra("cquotestage");
			cquoteterms = intent.getStringExtra("cquoteterms");
			invoiceid = intent.getStringExtra("invoiceid");

			Productcode = intent.getStringArrayListExtra("Productcode");
			PnEId = intent.getStringArrayListExtra("PnEId");
			Productnote = intent.getStringArrayListExtra("Productnote");
			Productname = intent.getStringArrayListExtra("Productname");
			Productqty = intent.getStringArrayListExtra("Productqty");
			Producttax = intent.getStringArrayListExtra("Producttax");
			Productprice = intent.getStringArrayListExtra("Productprice");

			Productid = intent.getStringArrayListExtra("Productid");
			Productidnew = intent.getStringArrayListExtra("Productidnew");
			Productqtynew = intent.getStringArrayListExtra("Productqtynew");
			Productgrandtotal = intent
					.getStringArrayListExtra("Productgrandtotal");
			QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");

			csubtotal = intent.getStringExtra("csubtotal");
			cshiptotal = intent.getStringExtra("cshiptotal");
			ctaxper = intent.getStringExtra("ctaxper");
			cgranttotal = intent.getStringExtra("cgranttotal");
			quoteid = intent.getStringExtra("quoteid");
			quoteId = intent.getStringExtra("quote");
			startdate = intent.getStringExtra("startdate");
			endeddate = intent.getStringExtra("endeddate");
			frequency = intent.getStringExtra("frequency");
			cdate = intent.getStringExtra("cdate");
			paybalance = intent.getStringExtra("paybalance");

			cdiscount = intent.getStringExtra("cdiscount");
			cusid = intent.getStringExtra("cusid");
			cdiscription = intent.getStringExtra("cdiscription");

			cusid = intent.getStringExtra("cusid");
			balance = intent.getStringExtra("balance");
			recive = intent.getStringExtra("recived");
			order = intent.getStringExtra("order");
			prono = Integer.valueOf(intent.getStringExtra("prono"));
			isPaymentGatwaySelected = intent
					.getStringExtra("isPaymentGatwaySelected");
			dueDate = intent.getStringExtra("dueDate");
			currencyValue = intent.getStringExtra("currencyValue");

			ponumber = intent.getStringExtra("ponumber");
			taxName = intent.getStringExtra("taxname");
			inclusive = intent.getStringExtra("inclusive");
			taxName2 = intent.getStringExtra("taxname2");
			tax2 = intent.getStringExtra("tax2");
			inclusive2 = intent.getStringExtra("inclusive2");
			taxName3 = intent.getStringExtra("taxname3");
			tax3 = intent.getStringExtra("tax3");
			inclusive3 = intent.getStringExtra("inclusive3");
			taxtype = intent.getStringExtra("taxtype");
			
			filePathName = intent.getStringExtra("filePath");

			// Custom fields
			cusfield1 = intent.getStringExtra("cusfield1");
			cusfield2 = intent.getStringExtra("cusfield2");
			cusfield3 = intent.getStringExtra("cusfield3");
			cusfield4 = intent.getStringExtra("cusfield4");
			addcustxt1 = intent.getStringExtra("cusfield1value");
			addcustxt2 = intent.getStringExtra("cusfield2value");
			addcustxt3 = intent.getStringExtra("cusfield3value");
			addcustxt4 = intent.getStringExtra("cusfield4value");

			customfields();

			//Split the FilePath Name by ,, and assign to particular string
			if(filePathName != null){

				// The stored path list joins up to three absolute paths with ",," as separator;
				// only a value that splits into exactly three pieces fills the slots, so any other
				// count leaves all three names null here.
				String [] filePathNameArray = filePathName.split(",,");
				if(filePathNameArray.length == 3){

					firstFileName = filePathNameArray[0];
					Log.e("First File Name","firstFileName"+ firstFileName);
					secondFileName = filePathNameArray[1];
					Log.e("secondFileName File Name", "secondFileName" + secondFileName);
					thirdFileName = filePathNameArray[2];
					Log.e("thirdFileName File Name", "thirdFileName" + thirdFileName);
				}
			}

			// Null names become "" so the later trim() and equalsIgnoreCase("") checks can run
			// without a null guard, and so the attach handler treats the slot as free.
			if(firstFileName == null){
				Log.e("firstFileName Name", ""+firstFileName);
				firstFileName = "";
			}
			if(secondFileName == null){
				Log.e("SecondFile Name",""+secondFileName);
				secondFileName = "";
			}
			if(thirdFileName == null){
				Log.e("Third file name is null","null");
				thirdFileName = "";
			}


			//FIle Add Buttons...
			attachFile = (LinearLayout) findViewById(R.id.attachfile);
			firstAttachFile = (LinearLayout) findViewById(R.id.firstattachfile);
			secondAttachFile = (LinearLayout) findViewById(R.id.secondattachfile);
			firstTextViewFileName = (TextView) findViewById(R.id.firstfileattach);
			secondTextViewFileNamem = (TextView) findViewById(R.id.secondfileattach);
			firstAddButton = (ImageView) findViewById(R.id.firstaddimage);
			secondAddButton = (ImageView) findViewById(R.id.secondaddimage);

			thirdAttachFile = (LinearLayout) findViewById(R.id.thirdtattachfile);
			thirdTextViewFileName = (TextView) findViewById(R.id.thirdfileattach);
			thirdAddButton = (ImageView) findViewById(R.id.thirdaddimage);

			if(!firstFileName.trim().equalsIgnoreCase("")){
				File imgFile = new File(firstFileName);
				firstFilePath = firstFileName;
				if (imgFile.exists()) {
					String fileName = imgFile.getName().toString();
					Log.e("File Name is: going here:  ---", "Name"+fileName);
					// Takes the text after the last dot as the extension; a name with no dot gives
					// lastIndexOf -1, so the whole name is used and has to match the list below to
					// pass.
					String f = fileName.substring(fileName.lastIndexOf(".") + 1);
					if(f != null && !f.trim().equalsIgnoreCase("")){
						// Only these extensions, compared without regard to case, are loaded and
						// shown; any other file keeps its full path in firstFilePath but is
						// neither encoded nor displayed.
						if(f.trim().equalsIgnoreCase("txt") || f.trim().equalsIgnoreCase("doc") || f.trim().equalsIgnoreCase("pdf") || f.trim().equalsIgnoreCase("png") || f.trim().equalsIgnoreCase("jpeg")  || f.trim().equalsIgnoreCase("jpg") || f.trim().equalsIgnoreCase("docx")){
							// From here the slot holds the bare file name for display, while
							// firstFilePath keeps the full path that was read.
							firstFileName = fileName;

							//Covert File into Bytes Array and then into Base64
							FileInputStream fis = null;
							try {
								fis = new FileInputStream(imgFile);
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								// Copies the file in 1 KB chunks; read() returns -1 at end of
								// stream, and only the readNum bytes actually filled are written.
								// For example, a 2500-byte file gives reads of 1024, 1024 and 452.
								byte[] buf = new byte[1024];
								try {
									for (int readNum; (readNum = fis.read(buf)) != -1;) {
										bos.write(buf, 0, readNum);
									}
								} catch (IOException ex) {
									// A read failure part way through is only logged, so the bytes
									// gathered up to that point are still encoded below.
									Log.e("ex is", ""+ex);
								}
								byte[] bytes = bos.toByteArray();
								Log.e("bytes array is: ", ":" + bytes);

								// The attachment content is held in memory as Base64 text; DEFAULT
								// inserts line breaks in the output, so the string is longer than
								// the plain 4-for-3 size.
								firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
								// The row is made visible only after encoding succeeds; if opening
								// the file throws, the slot stays hidden even though its path was
								// recorded.
								if(!firstFileName.trim().equalsIgnoreCase("")){
									firstAttachFile.setVisibility(View.VISIBLE);
									firstTextViewFileName.setText(firstFileName);
								}

								Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

							}
							catch (FileNotFoundException ex){
								Log.e("FileNotFoudException", ""+ex);
							}catch (IOException ex){
								Log.e("FileNotFoudException", ""+ex);
							}


						}
					}
				}
			}

			// Same loading steps as the first slot, applied to the second stored path.
			if(!secondFileName.trim().equalsIgnoreCase("")){
				File imgFile = new File(secondFileName);
				secondFilePath = secondFileName;
				if (imgFile.exists()) {
					String fileName = imgFile.getName().toString();
					String f = fileName.substring(fileName.lastIndexOf(".") + 1);
					if(f != null && !f.trim().equalsIgnoreCase("")){
						if(f.trim().equalsIgnoreCase("txt") || f.trim().equalsIgnoreCase("doc") || f.trim().equalsIgnoreCase("pdf") || f.trim().equalsIgnoreCase("png") || f.trim().equalsIgnoreCase("jpeg")  || f.trim().equalsIgnoreCase("jpg") || f.trim().equalsIgnoreCase("docx")){
							Log.e("File Name is: going here:  ---", "Name"+fileName);
							secondFileName = fileName;


							//Covert File into Bytes Array and then into Base64
							FileInputStream fis = null;
							try {
								fis = new FileInputStream(imgFile);
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								byte[] buf = new byte[1024];
								try {
									for (int readNum; (readNum = fis.read(buf)) != -1;) {
										bos.write(buf, 0, readNum);
									}
								} catch (IOException ex) {
									Log.e("ex is", ""+ex);
								}
								byte[] bytes = bos.toByteArray();
								Log.e("bytes array is: ", ":" + bytes);

								secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
								if(!secondFileName.trim().equalsIgnoreCase("")){
									secondAttachFile.setVisibility(View.VISIBLE);
									secondTextViewFileNamem.setText(secondFileName);
								}

								Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);

							}
							catch (FileNotFoundException ex){
								Log.e("FileNotFoudException", ""+ex);
							}catch (IOException ex){
								Log.e("FileNotFoudException", ""+ex);
							}


						}
					}
				}
			}

			// Same loading steps as the first slot, applied to the third stored path.
			if(!thirdFileName.trim().equalsIgnoreCase("")){
				File imgFile = new File(thirdFileName);
				thirdFilePath = thirdFileName;
				if (imgFile.exists()) {
					String fileName = imgFile.getName().toString();
					String f = fileName.substring(fileName.lastIndexOf(".") + 1);
					if(f != null && !f.trim().equalsIgnoreCase("")){
						if(f.trim().equalsIgnoreCase("txt") || f.trim().equalsIgnoreCase("doc") || f.trim().equalsIgnoreCase("pdf") || f.trim().equalsIgnoreCase("png") || f.trim().equalsIgnoreCase("jpeg")  || f.trim().equalsIgnoreCase("jpg") || f.trim().equalsIgnoreCase("docx")){
							Log.e("File Name is: going here:  ---", "Name"+fileName);
							thirdFileName = fileName;


							//Covert File into Bytes Array and then into Base64
							FileInputStream fis = null;
							try {
								fis = new FileInputStream(imgFile);
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								byte[] buf = new byte[1024];
								try {
									for (int readNum; (readNum = fis.read(buf)) != -1;) {
										bos.write(buf, 0, readNum);
									}
								} catch (IOException ex) {
									Log.e("ex is", ""+ex);
								}
								byte[] bytes = bos.toByteArray();
								Log.e("bytes array is: ", ":" + bytes);

								thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
								if(!thirdFileName.trim().equalsIgnoreCase("")){
									thirdAttachFile.setVisibility(View.VISIBLE);
									thirdTextViewFileName.setText(thirdFileName);
								}

								Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);

							}
							catch (FileNotFoundException ex){
								Log.e("FileNotFoudException", ""+ex);
							}catch (IOException ex){
								Log.e("FileNotFoudException", ""+ex);
							}

						}
					}
				}
			}


			//Implement onclick listner to fire the Intent to Select the File..
			attachFile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					Intent chooseFile;
					Intent intent;
					chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
					chooseFile.setType("*/*");
					chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
					intent = Intent.createChooser(chooseFile, getResources().getString(R.string.selectfiletoupload));

					try {
						Log.e("first File:",":" + firstFileName + ":" + "SEcond FIle:"+secondFileName +":" + "thirdFIle:"+thirdFileName);
						Log.e("Result is:",  "firstFileName.equalsIgnoreCase: " + firstFileName.equalsIgnoreCase("")+"firstFileName.equalsIgnoreCase"+secondFileName.equalsIgnoreCase("") +"thirdFileName.equalsIgnoreCase"+thirdFileName.equalsIgnoreCase("")  + "xcf");
						// Picks the first empty slot in order and uses request code 4, 5 or 6 to
						// tell onActivityResult which slot to fill; a name equal to the text
						// "null" also counts as empty.
						if(firstFileName != null && !firstFileName.equalsIgnoreCase("null") && !firstFileName.trim().equalsIgnoreCase("")){
							if(secondFileName != null && !secondFileName.equalsIgnoreCase("null") && !secondFileName.trim().equalsIgnoreCase("")){
								if(thirdFileName != null && !thirdFileName.equalsIgnoreCase("null") && !thirdFileName.trim().equalsIgnoreCase("")){
									// All three slots are taken, so no picker is started.
									Toast.makeText(RInvoice_Detail.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();
								}else {
									startActivityForResult(intent, 6);
								}
							}
							else {
								startActivityForResult(intent, 5);
							}
						}
						else {
							startActivityForResult(intent, 4);
						}
					}catch (ActivityNotFoundException e){
						Toast.makeText(RInvoice_Detail.this, getResources().getString(R.string.pleaseinstalfilemanager),Toast.LENGTH_SHORT).show();
					}
				}
			});

			// The image beside each attachment clears that slot: it hides the row and resets name,
			// Base64 content and path, which frees the slot for the next pick.
			firstAddButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Log.e("firstFile Name is",""+ firstFileName);
					firstAttachFile.setVisibility(View.GONE);
					firstTextViewFileName.setText("");
					firstFileName = "";
					firstFileString = "";
					firstFilePath = null;
				}
			});

			secondAddButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					secondAttachFile.setVisibility(View.GONE);
					secondTextViewFileNamem.setText("");
					secondFileName = "";
					secondFileString = "";
					secondFilePath = null;
				}
			});

			thirdAddButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					thirdAttachFile.setVisibility(View.GONE);
					thirdTextViewFileName.setText("");
					thirdFileName = "";
					thirdFileString = "";
					thirdFilePath = null;
				}
			});


			System.out.println("Invoice_Detail taxtype :" + taxtype);
			// Sets the currency from the intent before the restore branch, which may then replace
			// it.
			app.setCurrency(currencyValue);
			System.out.println("quote details cmail :" + cmail);
			System.out.println("quote details cname :" + cname);
			// When the launching intent has neither mail nor name, the values are read back from
			// the saved instance state instead, using the same keys as the intent; note "recive"
			// and "quoteno" here differ from the intent keys "recived" and "quoteNo".
			if (cmail == null && cname == null) {
				comp = savedInstanceState.getString("comp");
				cname = savedInstanceState.getString("cname");
				createBy=savedInstanceState.getString("createBy");
				clonevar = savedInstanceState.getString("clonevar");
				cmail = savedInstanceState.getString("cmail");
				czipcode = savedInstanceState.getString("czipcode");
				custTax = savedInstanceState.getString("custTax");
				cadd = savedInstanceState.getString("cadd");
				cadd2 = savedInstanceState.getString("cadd2");
				cphone = savedInstanceState.getString("cphone");
				csub = savedInstanceState.getString("csub");
				cquotestage = savedInstanceState.getString("cquotestage");
				cquoteterms = savedInstanceState.getString("cquoteterms");
				invoiceid = savedInstanceState.getString("invoiceid");

				Productcode = savedInstanceState
						.getStringArrayList("Productcode");
				PnEId = savedInstanceState
						.getStringArrayList("PnEId");

				Productname = savedInstanceState
						.getStringArrayList("Productname");
				Productnote = savedInstanceState
						.getStringArrayList("Productnote");
				Productqty = savedInstanceState
						.getStringArrayList("Productqty");

				Producttax = savedInstanceState
						.getStringArrayList("Producttax");
				Productprice = savedInstanceState
						.getStringArrayList("Productprice");

				Productid = savedInstanceState.getStringArrayList("Productid");
				Productidnew = savedInstanceState
						.getStringArrayList("Productidnew");
				Productqtynew = savedInstanceState
						.getStringArrayList("Productqtynew");
				Productgrandtotal = savedInstanceState
						.getStringArrayList("Productgrandtotal");
				QuoteProductid = savedInstanceState
						.getStringArrayList("QuoteProductid");

				csubtotal = savedInstanceState.getString("csubtotal");
				cshiptotal = savedInstanceState.getString("cshiptotal");
				ctaxper = savedInstanceState.getString("ctaxper");
				cgranttotal = savedInstanceState.getString("cgranttotal");
				quoteid = savedInstanceState.getString("quoteid");
				quoteno = savedInstanceState.getString("quoteno");

				cdate = savedInstanceState.getString("cdate");
				cdiscount = savedInstanceState.getString("cdiscount");
				cdiscription = savedInstanceState.getString("cdiscription");
				cusid = savedInstanceState.getString("cusid");
				balance = savedInstanceState.getString("balance");
				paybalance = savedInstanceState.getString("paybalance");
				recive = savedInstanceState.getString("recive");
				order = savedInstanceState.getString("order");
				prono = savedInstanceState.getInt("prono");
				isPaymentGatwaySelected = savedInstanceState
						.getString("isPaymentGatwaySelected");
				dueDate = savedInstanceState.getString("dueDate");
				currencyValue = savedInstanceState.getString("currencyValue");
				ponumber = savedInstanceState.getString("ponumber");
				taxName = savedInstanceState.getString("taxname");
				inclusive = savedInstanceState.getString("inclusive");
				taxName2 = savedInstanceState.getString("taxname2");
				tax2 = savedInstanceState.getString("tax2");
				inclusive2 = savedInstanceState.getString("inclusive2");
				taxName3 = savedInstanceState.getString("taxname3");
				tax3 = savedInstanceState.getString("tax3");
				inclusive3 = savedInstanceState.getString("inclusive3");
				taxtype = savedInstanceState.getString("taxtype");
	
				
				
				app.setCurrency(currencyValue);
			}
			// prono is handed to the app object before the lists are used; the product rows are
			// counted from the quantity list, which sets size.
			app.setList(prono);
			size = Productqty.size();



			grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency);
			subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);
			recievedCurrency = (TextView) findViewById(R.id.InvoiceRecievedCurrency);
			balanceCurrency = (TextView) findViewById(R.id.InvoiceBalanceCurrency);
			saveimg = (LinearLayout) findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);
			cuslinear = (LinearLayout) findViewById(R.id.xlinear);
			cuslinear.setOnClickListener(this);
			prolinear = (Button) findViewById(R.id.linearpro_list);
			prolinear.setOnClickListener(this);
			servlinear = (Button) findViewById(R.id.linearserv_list);
			servlinear.setOnClickListener(this);
			timelinear = (Button) findViewById(R.id.lineartime_list);
			timelinear.setOnClickListener(this);
			currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);
			taxRow1 = (TableRow) findViewById(R.id.tax1);
			taxRow2 = (TableRow) findViewById(R.id.tax2);
			taxRow3 = (TableRow) findViewById(R.id.tax3);
			tvbalance = (TextView) findViewById(R.id.txt_invoice_balance);
			tvrecieved = (TextView) findViewById(R.id.txt_invoice_recieved);
			edponumber = (EditText) findViewById(R.id.Ponumber);

			taxname = (TextView) findViewById(R.id.txt_qt_salestaxname);
			taxname2 = (TextView) findViewById(R.id.txt_qt_salestaxname2);
			taxname3 = (TextView) findViewById(R.id.txt_qt_salestaxname3);

			tvctaxper = (EditText) findViewById(R.id.txt_invoice_salestax);
			tvctaxper2 = (EditText) findViewById(R.id.txt_invoice_salestax2);
			tvctaxper3 = (EditText) findViewById(R.id.txt_invoice_salestax3);

			System.out.println("ctaxper 123:" + ctaxper);
			try {

				// Each tax label shows its name followed by "(%):".
				taxname.setText(taxName + "(%):");
				taxname2.setText(taxName2 + "(%):");
				taxname3.setText(taxName3 + "(%):");
				// A rate of "0.00" or empty is shown as a blank field rather than zero; the
				// decimal point is swapped for the user's separator from invformat, e.g. "7.50"
				// with "," becomes "7,50".
				if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
					tvctaxper.setText(ctaxper.replace(".", invformat));
				}else {
					tvctaxper.setText("");
				}

				if (!tax2.isEmpty() && !tax2.equals("0.00")) {
					tvctaxper2.setText(tax2
							.replace(".", invformat));
				}else {
					tvctaxper2.setText("");
				}

				if (!tax3.isEmpty() && !tax3.equals("0.00")) {
					tvctaxper3.setText(tax3
							.replace(".", invformat));

				}else {
					tvctaxper3.setText("");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// taxtype gives the number of tax rows in use: "0" hides all three, "1" keeps only the
			// first, "2" keeps the first two, and any other value shows all three. Hidden rows are
			// also blanked so their rates are not read later.
			if (taxtype.equals("0")) {
				taxRow1.setVisibility(View.GONE);
				taxRow2.setVisibility(View.GONE);
				taxRow3.setVisibility(View.GONE);
				tvctaxper.setText("");
				tvctaxper2.setText("");
				tvctaxper3.setText("");

			} else if (taxtype.equals("1")) {
				taxRow2.setVisibility(View.GONE);
				taxRow3.setVisibility(View.GONE);

				tvctaxper2.setText("");
				tvctaxper3.setText("");

			} else if (taxtype.equals("2")) {
				taxRow3.setVisibility(View.GONE);
				tvctaxper3.setText("");

			}

			try {
				tvbalance.setText(FormatList.numberformat(balance, invformat,
						thoushand, place));
				
				// A cloned invoice starts with nothing received, so the received field is reset to
				// zero in the local decimal format whatever the source value was.
				if(clonevar.equals("clone")){
					
					tvrecieved.setText ("0.00".replace(".", invformat));
					   
				}else{
					
				
				// A zero amount skips FormatList and only has its decimal point replaced.
				if (recive.equals("0.00")) {
					tvrecieved.setText("0.00".replace(".", invformat));
				} else {
					tvrecieved.setText(FormatList.numberformat(recive, invformat,
							thoushand, place));
				}
				
				
				}
				edponumber.setText(ponumber);

			} catch (Exception e) {
				e.printStackTrace();
			}

			final String[] currencyIcons = getResources().getStringArray(
					R.array.currency_icons);
			String[] currencyValues = getResources().getStringArray(
					R.array.currency_values);

			// Finds the index of the stored currency value in currency_values and selects the same
			// index in currency_icons, so the two resource arrays must list currencies in the same
			// order. With no match, j keeps its previous value, which starts at 0.
			if (!currencyValue.equals("")) {
				for (int i = 0; i < currencyValues.length; i++) {
					if (currencyValues[i].equals(currencyValue)) {
						System.out.println("d=" + currencyValues[i]);
						j = i;
						break;
					}
				}

				dataAdapter3 = new ArrayAdapter(this,
						android.R.layout.simple_spinner_item, currencyIcons);
				dataAdapter3
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				currencySpinner.setAdapter(dataAdapter3);
				currencySpinner.setSelection(j);
			}
			// spinner item selection listener
			currencySpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {
							// The return value is not used; the selection is read from the spinner
							// below.
							parent.getItemAtPosition(position);

							currencyname = currencySpinner.getSelectedItem()
									.toString();

							System.out.println("currencyname =" + currencyname);
							// Looks up the rate value for the chosen currency label; with no
							// matching row the previous app currency is kept.
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);

							// Reads the first row; the column name "CurValue" must match the
							// database handler's table.
							if (cursor.getCount() != 0) {
								currencyval = cursor.getString(cursor
										.getColumnIndex("CurValue"));
								app.setCurrency(currencyval);
							}
							System.out.println("app.getCurrency()  ="
									+ app.getCurrency());
							grandTotalCurrency
									.setText(app.getCurrency());
							subTotalCurrency.setText(app.getCurrency());
							recievedCurrency.setText(app.getCurrency());
							balanceCurrency.setText(app.getCurrency());

							// Forces the product list to redraw so row amounts show the new
							// currency.
							if (adapter != null) {
								adapter.notifyDataSetInvalidated();
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

			barcodelinear = (LinearLayout) findViewById(R.id.barcode);
			barcodelinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(v.getContext(),
								CaptureActivity.class);
						// Starts the ZXing scanner for a result under request code 2, with scan
						// history turned off.
						intent.setAction("com.google.zxing.client.android.SCAN");
						intent.putExtra("SAVE_HISTORY", false);
						startActivityForResult(intent, 2);
					} catch (ActivityNotFoundException anfe) {
						anfe.printStackTrace();
					}
				}
			});

			more = (ImageButton) findViewById(R.id.moreoption);
			more.setOnClickListener(this);
			mylinear = (LinearLayout) findViewById(R.id.Lineartotal6);
			tvcmail = new TextView(this);
			tvcmail = (TextView) findViewById(R.id.txt_invoice_mail);
			tvcmail.setText(cname + "\n" + cadd + "\n" + cadd2 + "\n" + cmail);

			TextView tvcsub = new TextView(this);
			tvcsub = (TextView) findViewById(R.id.txt_invoice_subject);
			tvcsub.setText(csub);

			// The frequency spinner lists the current frequency first so it is selected by
			// default; codes map as "0" Weekly, "1" Monthly, "2" Yearly, "3" Daily. Any other code
			// leaves dataAdapter4 null.
			if (frequency.equals("0")) {
				freq = getResources().getString(R.string.Weekly);
				categories.add(getResources().getString(R.string.Weekly));
				categories.add(getResources().getString(R.string.Monthly));
				categories.add(getResources().getString(R.string.Yearly));
				categories.add(getResources().getString(R.string.Daily));
				dataAdapter4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, categories);
			} else if (frequency.equals("1")) {
				freq = getResources().getString(R.string.Monthly);
				categories.add(getResources().getString(R.string.Monthly));
				categories.add(getResources().getString(R.string.Weekly));
				categories.add(getResources().getString(R.string.Yearly));
				categories.add(getResources().getString(R.string.Daily));
				dataAdapter4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, categories);
			} else if (frequency.equals("2")) {
				freq = getResources().getString(R.string.Yearly);
				categories.add(getResources().getString(R.string.Yearly));
				categories.add(getResources().getString(R.string.Daily));
				categories.add(getResources().getString(R.string.Weekly));
				categories.add(getResources().getString(R.string.Monthly));
				dataAdapter4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, categories);
			} else if (frequency.equals("3")) {
				freq = getResources().getString(R.string.Daily);
				categories.add(getResources().getString(R.string.Daily));
				categories.add(getResources().getString(R.string.Weekly));
				categories.add(getResources().getString(R.string.Monthly));
				categories.add(getResources().getString(R.string.Yearly));
				dataAdapter4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, categories);
			}
			// Drop down layout style
			dataAdapter4
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// attaching data adapter to spinner
			tvfrequency.setAdapter(dataAdapter4);

			tvfrequency
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {
							String item = parent.getItemAtPosition(position)
									.toString();
							// Maps the chosen label back to its code; the labels are compared with
							// English text, so a translated label leaves freqmode unchanged.
							if (item.equals("Daily")) {
								freqmode = String.valueOf("3");
							} else if (item.equals("Weekly")) {
								freqmode = String.valueOf("0");
							} else if (item.equals("Yearly")) {
								freqmode = String.valueOf("2");
							} else if (item.equals("Monthly")) {
								freqmode = String.valueOf("1");
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

			tvenddate = (TextView) findViewById(R.id.enddated);
			tvenddate.setOnClickListener(this);
			tvstartdate = (TextView) findViewById(R.id.startdated);
			tvstartdate.setText(startdate);
			tvenddate.setText(endeddate);

			updateLableone();

			createDateBox = (TextView) findViewById(R.id.createdate);
			
			// A cloned invoice gets today's date as its create date instead of the source date;
			// both paths convert to dd/MM/yyyy only when that is the user's format.
			if(!clonevar.equals("clone")){
			if (dateformat.equals("dd/MM/yyyy")) {
				createDateBox.setText (FormatList.dateformat(dateformat, cdate));

				 
			} else {
				createDateBox.setText(cdate);
			}
			}else{
				if (dateformat.equals("dd/MM/yyyy")) {
					createDateBox.setText (FormatList.dateformat(dateformat, defDate));

					 
				} else {
					createDateBox.setText(defDate);
				}	
			}
			
			

			createDateBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new DatePickerDialog(RInvoice_Detail.this, dateCreate,
							createDateCalender.get(Calendar.YEAR),
							createDateCalender.get(Calendar.MONTH),
							createDateCalender.get(Calendar.DAY_OF_MONTH))
							.show();
				}
			});

			TextView lid = new TextView(this);
			lid = (TextView) findViewById(R.id.invoice_no);
			// A clone has no profile number yet, so the number label is left empty.
			if(!clonevar.equals("clone")){
				lid.setText(getResources().getString(R.string.RProfile) + " " + invoiceid);
			}else{
			lid.setText("");
			}
			dueDateBox = (TextView) findViewById(R.id.duedate);

			// With no stored due date, or when cloning, the due date is computed fresh instead of
			// taken from the source.
			if(dueDate.equals("")){

				updateLabelDueDateFirstTime();
	
				}else {
					if(!clonevar.equals("clone")){
					 if (dateformat.equals("dd/MM/yyyy")) {

					dueDateBox.setText(FormatList
							.dateformat(dateformat, dueDate));

					} else {

					dueDateBox.setText(dueDate);
					}
					}else{
						
						System.out.println("dueDateCalender 123");
				
						updateLabelDueDateFirstTime();
						

					}
			}

			dueDateBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new DatePickerDialog(RInvoice_Detail.this, dateDue,
							dueDateCalender.get(Calendar.YEAR), dueDateCalender
							.get(Calendar.MONTH), dueDateCalender
							.get(Calendar.DAY_OF_MONTH)).show();

				}
			});

			tvcsubtotal = (TextView) findViewById(R.id.txt_invoice_subtotal);
			// cdate is kept in MM/dd/yyyy whatever the display format, so a dd/MM/yyyy box value
			// is converted back before it is stored.
			if (dateformat.equals("dd/MM/yyyy")) {

				cdate = FormatList.dateformat1("MM/dd/yyyy", createDateBox
						.getText().toString().trim());

			} else {
				cdate = createDateBox.getText().toString().trim();
			}
			cuslinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Marks the next selection as a customer pick; NO_HISTORY keeps the list
					// screen off the back stack once it returns.
					app.setLists(false);
					Intent in = new Intent(v.getContext(), Customer_List.class);
					in.putExtra("fromquote", "1");
					in.putExtra("redirect", "no");
					in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					RInvoice_Detail.this.startActivity(in);

				}
			});

			timelinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onClickTime();

				}
			});

			servlinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Marks the next selection as a service pick and passes the current currency
					// so the list shows prices in it.
					app.setLists(true);
					service = "service";
					Intent in = new Intent(v.getContext(), Service_list.class);
					in.putExtra("fromquote", "1");
					in.putExtra("currencylocal", app.getCurrency());
					in.putExtra("redirect", "no");
					in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					RInvoice_Detail.this.startActivity(in);

				}
			});

			tvcshiptotal = (EditText) findViewById(R.id.txt_invoice_shiptotal);

			System.out.println("cshiptotal 123:" + cshiptotal);
			try {
				// A shipping amount of "0.00" or empty is shown as a blank field; otherwise the
				// decimal point is replaced with the local separator.
				if (!cshiptotal.isEmpty() && !cshiptotal.equals("0.00")) {
					tvcshiptotal.setText (cshiptotal.replace(".", invformat));
				}else {
					tvcshiptotal.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Leaving the field calls onResume() directly so the totals are recalculated from the
			// new value; gaining focus does nothing.
			tvcshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
					} else {
						onResume();
					}
				}
			});

			tvcquotetermdis = (EditText) findViewById(R.id.txt_invoice_term);
			// Applies the class input filter to the terms field.
			tvcquotetermdis.setFilters(new InputFilter[] { filter });

			tvcdiscount = (EditText) findViewById(R.id.txt_invoice_discount);
			try {
				tvcquotetermdis.setText(cdiscription);
				// The discount follows the same blank-for-zero rule as shipping and tax, with a
				// null check added.
				if (cdiscount!=null && !cdiscount.isEmpty() && !cdiscount.equals("0.00")) {
					tvcdiscount.setText (cdiscount.replace(".", invformat));
				}else {
					tvcdiscount.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Losing focus recalculates totals through onResume(), as for shipping.
			tvcdiscount
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
							} else {
								onResume();
							}

						}
					});

			// Each tax field recalculates totals through onResume() when it loses focus.
			tvctaxper.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					System.out.println(126);
					if (hasFocus) {
					} else {
						System.out.println(127);
						onResume();
					}

				}
			});

			tvctaxper2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
					} else {
						onResume();
					}

				}
			});

			tvctaxper3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
					} else {
						onResume();
					}

				}
			});

		} catch (Exception e2) {
			e2.printStackTrace();
		}

		// These two views are looked up outside the try block, so they are bound even if any setup
		// step above throws.
		tvcgranttotal = (TextView) findViewById(R.id.txt_invoice_granttotal);

		listView = (ListView) findViewById(R.id.invoice_product_detail_list);

	}

}

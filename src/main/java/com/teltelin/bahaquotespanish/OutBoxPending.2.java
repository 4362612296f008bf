package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OutBoxPending extends Fragment implements OnClickListener,
		OnItemClickListener, OnTouchListener {

	public static View view;
	String format, thoushand, place,gateway,emailid,mobno,term,
	store, quoteid, quoteno, userid, taxname, usercode, invoiceid,
	createdBY, cname, subject, orderNo, dueDate,
	stage, cadd, cadd2, cphone, csubtotal, ctaxper, shiptotal, discountmain,
	grandtotal,taxtype,filePathName,cusfield1,cusfield2,cusfield3,cusfield4,cusfield1value,
	cusfield2value,cusfield3value,cusfield4value, cEmail, CMobile, CCustSyncId,getcompid,logintype, cubtotal, separated,defDate,
	czipcode, createBy, createDate, salesOrderDate, currencyValue,discription,ponumber,sqSyncId,taxname2,tax2,inclusive2,taxname3,tax3,inclusive3;
	String inclusive;

	DataBaseHandler dataBaseHandler;
	Button convert, payment,sign,refundbtn;
	String CreditAmount = "",disAmount="",disType="";
	String passData = "", filter = "", searchword, searchintent = "", textfrom = "",
			textto = "", order = "UP", textcc = "", textsub = "", textmain = "",getcusvalue;
	String companyname, getcustomerSign,getlong = "",getlat = "";
	String getcuscheck,getDebitAmount="";
	String emailto, strval = "yes", check = "No";
	Boolean b = true;
	MyApp app = MyApp.getInstance();
	List<String> ExpennseArrayID = new ArrayList<>();
	String salesOrderStatus = "I", custId = "";
	float toatlAmount, totalcredit;
	String paybalance, payrecived, paycreditamt, archive, expId;
	String firstFileName, secondFileName, thirdFileName;
	String firstFileString, secondFileString, thirdFileString;
	public String[] imagestr;
	String customerLati, customerlongi;

	MarshMallowPermission marshMallowPermission;
	/**
	 * Loads the tapped invoice and its customer, images, signature, location and payments into
	 * fields, then shows an options dialog whose buttons act on those fields.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterview, View v, int position, long l) {
		// A fresh list per tap keeps expense ids from the previously opened invoice out of this
		// one.
		ExpennseArrayID=new ArrayList<String>();
		Cursor cursor = null;
		// Credit is reset up front because it is only recalculated when the invoice has payment
		// rows.
		paycreditamt="";
		totalcredit =0f;
		try {
			if (searchintent.equals("search")) {
				System.out.println("search list");
				cursor = dataBaseHandler.searchIncoices(searchword, salesOrderStatus,order,"0",getcompid);
			} else {
				if (filter.equals("choice")) {
					if (passData.equals("CusName")) {
						cursor = dataBaseHandler.InvoiceCustName(store, userid,order,getcompid);
					} else if (passData.equals("DueDate")) {
						cursor = dataBaseHandler.InvoiceDueDate(store, userid,order,getcompid);
					} else if (passData.equals("CreateDate")) {
						cursor = dataBaseHandler.InvoiceCreateDate(store, userid,order,getcompid);
					} else if (passData.equals("Amount")) {
						cursor = dataBaseHandler.InvoiceCreateDate(store, userid,order,getcompid);
					}

				} else {
					System.out.println("general list");
					cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,order,archive,getcompid);
				}
			}

			if (cursor.getCount() != 0) {
				// The list is re-queried on every tap and the matching row is found by walking to
				// the tapped position, so the query chosen here must match the one that filled the
				// list, or the wrong invoice opens.
				for (int i = 0; i < cursor.getCount(); i++) {
					if (i == position) {
						quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
						Cursor cursor2 = dataBaseHandler.getExpenseIdValue(quoteid);
						if(cursor2.getCount()!=0){
							for(int j=0;j<cursor2.getCount();j++){
								expId = cursor2.getString(cursor2.getColumnIndex("ExpenseID"));
								ExpennseArrayID.add(expId);
								cursor2.moveToNext();
							}
						}
						quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
						if(logintype.equals("SuperAdmin")){
							String AdminUser =cursor.getString(cursor.getColumnIndex("CreatedBy"));
							Cursor cursor1 = dataBaseHandler.getUserQuoteNo(store,userid,AdminUser);
							if(cursor1.getCount()!=0){
								invoiceid = cursor1.getString(cursor1.getColumnIndex("UserCode"))+cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}else{
								String SyncType=cursor.getString(cursor.getColumnIndex("SyncType"));
								if(SyncType.equals("O")){
									invoiceid = "QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));	
								}else{
									invoiceid = "QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));	
								}


							}
						}else{
							invoiceid = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}
						
						createdBY = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						subject = cursor.getString(cursor.getColumnIndex("Subject"));
						stage = cursor.getString(cursor.getColumnIndex("Stage"));
						term = cursor.getString(cursor.getColumnIndex("TermID"));
						discription = cursor.getString(cursor.getColumnIndex("Description"));
						
						String Stotal = String.valueOf((cursor.getString(cursor.getColumnIndex("SubTotal"))));
						String gTotal = cursor.getString(cursor.getColumnIndex("GrandTotal")).trim();
						// A SubTotal containing "E" is in scientific notation. It is reformatted,
						// thousand separators are stripped, then "." becomes the decimal mark;
						// with thoushand "," and format ",", "1,234,567.00" becomes "1234567.00",
						// then "1234567,00".
						if (Stotal.contains("E")) {
							String formattedSub = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")),format,thoushand,place);
							if (thoushand.equals("")) {
								cubtotal = formattedSub.replaceAll("\\s+", "");
							} else if (thoushand.equals(".")) {
								cubtotal = formattedSub.replaceAll("\\.", "");

							} else if (thoushand.equals(",")) {
								cubtotal = formattedSub.replaceAll(",", "");
							}
							csubtotal = cubtotal.replace(".", format);
							String formattedGrand = FormatList.numberformat(gTotal,format,thoushand,place);
							if (thoushand.equals("")) {
								separated = formattedGrand.replaceAll("\\s+", "");
							} else if (thoushand.equals(".")) {
								separated = formattedGrand.replaceAll("\\.", "");
							} else if (thoushand.equals(",")) {
								separated = formattedGrand.replaceAll(",", "");
							}
							grandtotal = separated.replace(".", format);
							
						} else {
							// Plain values are used as stored, with no separator handling.
							csubtotal = Stotal;
							grandtotal = gTotal;
						}
						discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
						shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
						createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
						salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
						dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));
						gateway=cursor.getString(cursor.getColumnIndex("Gateway"));
						orderNo=cursor.getString(cursor.getColumnIndex("OrderNo"));
						currencyValue=cursor.getString(cursor.getColumnIndex("Currency"));
						ponumber=cursor.getString(cursor.getColumnIndex("PONumber"));
						sqSyncId=cursor.getString(cursor.getColumnIndex("SQSyncId"));
						
						taxname=cursor.getString(cursor.getColumnIndex("TaxName"));
						inclusive=cursor.getString(cursor.getColumnIndex("Inclusive"));

						taxname2=cursor.getString(cursor.getColumnIndex("TaxName2"));
						tax2=cursor.getString(cursor.getColumnIndex("Tax2"));
						inclusive2=cursor.getString(cursor.getColumnIndex("Inclusive2"));

						taxname3=cursor.getString(cursor.getColumnIndex("TaxName3"));
						tax3=cursor.getString(cursor.getColumnIndex("Tax3"));
						inclusive3=cursor.getString(cursor.getColumnIndex("Inclusive3"));
						taxtype=cursor.getString(cursor.getColumnIndex("TaxType"));	

						custId=cursor.getString(cursor.getColumnIndex("CustomerID"));
						filePathName=cursor.getString(cursor.getColumnIndex("FilePath"));
						
						cusfield1=cursor.getString(cursor.getColumnIndex("Field1"));
						cusfield2=cursor.getString(cursor.getColumnIndex("Field2"));
						cusfield3=cursor.getString(cursor.getColumnIndex("Field3"));
						cusfield4=cursor.getString(cursor.getColumnIndex("Field4"));
						cusfield1value=cursor.getString(cursor.getColumnIndex("Field1Value"));
						cusfield2value=cursor.getString(cursor.getColumnIndex("Field2Value"));
						cusfield3value=cursor.getString(cursor.getColumnIndex("Field3Value"));
						cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));
						// These two columns are read separately because a failure here is
						// swallowed, leaving both values from the previous tap.
						try{
							getcuscheck=cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
							getcusvalue=cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
						}catch (Exception e){

						}

						disAmount=cursor.getString(cursor.getColumnIndex("DiscountValue"));
						disType=cursor.getString(cursor.getColumnIndex("DiscountType"));
						cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));
						// An empty debit amount is stored as "0", so later code always gets a
						// number string.
						if(cursor.getString(cursor.getColumnIndex("DebitAmount")).isEmpty()){
							getDebitAmount="0";
						}else{
							getDebitAmount=cursor.getString(cursor.getColumnIndex("DebitAmount")).toString();
						}
						Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
						Cursor cursorq = dataBaseHandler.getCustomerValue(custId);
						Log.e("cursorq.getCount() second attempt",""+cursorq.getCount());
						if (cursorq.getCount() != 0) {
							cEmail = cursorq.getString(cursorq.getColumnIndex("CEmail"));
							Log.e("cEmail is","cEmail"+cEmail);
							CMobile = cursorq.getString(cursorq.getColumnIndex("CMobile"));
							CCustSyncId = cursorq.getString(cursorq.getColumnIndex("CustSyncId"));
							czipcode = cursorq.getString(cursorq.getColumnIndex("BillingZipCode"));
							companyname = cursorq.getString(cursorq.getColumnIndex("CompanyName"));
							cname=companyname;
							cadd = cursorq.getString(cursorq.getColumnIndex("BillingAddress"))+ " "+ cursorq.getString(cursorq.getColumnIndex("BillingCity"));
							cadd2 = cursorq.getString(cursorq.getColumnIndex("BillingState"))
									+ " "+ cursorq.getString(cursorq.getColumnIndex("BillingZipCode"))
									+ " "+ cursorq.getString(cursorq.getColumnIndex("BillingCountry"));
							cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));
							CreditAmount = cursorq.getString(cursorq.getColumnIndex("CreditAmount"));
							customerLati =cursorq.getString(cursorq.getColumnIndex("CustLatitude"));
							customerlongi=cursorq.getString(cursorq.getColumnIndex("CustLongitude"));	
						}
						// Clearing first means an invoice without images does not show the
						// previous invoice's images.
						app.setStringimageDetail(null);
						Cursor cursor1 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if (cursor1.getCount() != 0) {
							for (int i1 = 0; i1 < cursor1.getCount(); i1++) {
								// imagestr must already hold at least as many slots as there are
								// image rows.
								imagestr[i1] = cursor1.getString(cursor1.getColumnIndex("Images"));
								Log.e("pairs for invoice list","invoice list"+imagestr[i1]);
								cursor1.moveToNext();
							}
							System.out.println("image 123");
							app.setStringimageDetail(imagestr);
							InvoiceImages();
						}
						Cursor signCursor = dataBaseHandler.getSalesQuotesImgSign(quoteid);
						if (signCursor.getCount() != 0) {
							getcustomerSign = signCursor.getString(signCursor.getColumnIndex("SignImageName"));
						}else{
							getcustomerSign="";
						}
						Cursor c = dataBaseHandler.getloationfromquote(quoteid);
						if(c.getCount()!=0){
							getlat=c.getString(c.getColumnIndex("latitude"));
							getlong=c.getString(c.getColumnIndex("longitude"));
						}else{
							getlat="";
							getlong="";
						}

						System.out.println("ttl quoteid :"+quoteid);
						Cursor soCursor = dataBaseHandler.getSOPaymentsValueNew(quoteid);
						if(soCursor.getCount()!=0){
							// Totals restart only when payment rows exist; the credit total also
							// starts from zero at the top of the method.
							toatlAmount=0;
							for(int i1=0;i1<soCursor.getCount();i1++){
								String payDBAmount = soCursor.getString(soCursor.getColumnIndex("PaymentAmount"));
								float payamount = Float.parseFloat(payDBAmount);
								toatlAmount += payamount;
								soCursor.moveToNext();
							}

							Cursor crCursor = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
							if(crCursor.getCount()!=0){
								totalcredit=0;
								for(int i2=0;i2<crCursor.getCount();i2++){
									String payDBAmount1 = crCursor.getString(crCursor.getColumnIndex("PaymentAmount"));
									float payamount1 = Float.parseFloat(payDBAmount1);
									totalcredit += payamount1;
									crCursor.moveToNext();
								}
							}
							Log.e("toatal ammount is","total ammount"+toatlAmount);
							// Outstanding balance is grand total minus received minus credit; 100
							// - 60 - 15 gives 25.
							float balance =Float.parseFloat(grandtotal) - toatlAmount-totalcredit;
							paybalance = String.valueOf(balance);
							payrecived = String.valueOf(toatlAmount);
							paycreditamt = String.valueOf(totalcredit);

						}else{
							// With no payments, the whole grand total is still owed.
							paybalance=grandtotal;
							payrecived="0.00";
							paycreditamt ="0.00";
						}
					}
					cursor.moveToNext();
				}
				// These loaders run once after the loop and rely on the fields just set for the
				// tapped invoice.
				productData();
				serviceAndTimeData();
				Log.e("Payemnt data is called", "Payment Data");
				paymentData();
				taxData();
				customjson();
				Commissiondata();
				InvoiceLocationXML();
				SalesTerritoryUploadXML();
				TerritoryCustomerMappingUploadXML();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		final Dialog dialogoption = new Dialog(getActivity());
		System.out.println("order :"+order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// order selects the layout. "UP" has payment and convert buttons, "PP" has payment and
		// refund, and any other value has refund only.
		if(order.equals("UP")){
			dialogoption.setContentView(R.layout.invoicedetail_option);
			payment =(Button) dialogoption.findViewById(R.id.makepayment);
			convert =(Button) dialogoption.findViewById(R.id.convertrec);
		}else if(order.equals("PP")){
			dialogoption.setContentView(R.layout.invoicedetail_option1);
			payment =(Button) dialogoption.findViewById(R.id.makepayment);
			refundbtn =(Button) dialogoption.findViewById(R.id.refund);
		}else{
			dialogoption.setContentView(R.layout.invoicedetail_option2);
			refundbtn =(Button) dialogoption.findViewById(R.id.refund);
		}
		sign =(Button) dialogoption.findViewById(R.id.signature);
		Button editinv = (Button) dialogoption.findViewById(R.id.editonly);
		Button emailinv = (Button) dialogoption.findViewById(R.id.emailonly);
		Button Cloneinv = (Button) dialogoption.findViewById(R.id.cloneinv);
		Button delinv = (Button) dialogoption.findViewById(R.id.deleteonly);
		Button downinv = (Button) dialogoption.findViewById(R.id.downloadpdf);
		Button Archiveinv = (Button) dialogoption.findViewById(R.id.archive);
		Button Cancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
		Button Printinv = (Button) dialogoption.findViewById(R.id.print);
		Button shareinvoice =(Button) dialogoption.findViewById(R.id.shareinvoice);
		shareinvoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Storage permission is checked before connectivity; without it, the request is
				// shown and nothing is shared.
				if (!marshMallowPermission.checkPermissionForExternalStorage()) {
					marshMallowPermission.requestPermissionForExternalStorage();
				} else {

					if(isOnline()) {
						dialogoption.dismiss();
						customerDetails();
						new ShareDownloadPDFTask().execute();
					}else if(!isOnline()){
						Toast.makeText(getActivity(),R.string.Internetmsj, 0).show();
					}
				}
			}
		});
	
		// "UP" is skipped because its layout is never searched for a refund button.
		if(!order.equals("UP")){
			refundbtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialogoption.dismiss();
					Cursor expid=dataBaseHandler.getExpenseid(quoteid);
					// A refund is offered only when no expense is linked to this invoice.
					if(expid.getCount()==0){
						managerefund();
					}else{
						Toast.makeText(getActivity(), getResources().getString(R.string.amountnotrefund), 0).show();
					}
				}
			});
		}
		sign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				if (!marshMallowPermission.checkPermissionForExternalStorage()) {
					marshMallowPermission.requestPermissionForExternalStorage();
				} else {

					if(isOnline()) {
						Intent intent1 = new Intent(getActivity(),CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid", quoteid);
						startActivity(intent1);
						// The hosting activity closes once the signature screen is started.
						getActivity().finish();
					}else{
						Toast.makeText(getActivity(),R.string.Internetmsj, 0).show();
					}
				}
			}
		});


		Printinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				printDialogMessage();

			}
		});
		Archiveinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				
			new InvoiceArchivetask().execute("abc");
			}
		});
		delinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				new Invoicedeletetask().execute("abc");

			}
		});
		
		downinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!marshMallowPermission.checkPermissionForExternalStorage()) {
					marshMallowPermission.requestPermissionForExternalStorage();
				} else {

					if(isOnline()) {
						dialogoption.dismiss();
						customerDetails();
						new QuoteDownloadPDFTask().execute();
					}else if(!isOnline()){
						Toast.makeText(getActivity(),R.string.Internetmsj, 0).show();
					}
				}

			}
		});

		// FilePath holds three attachment paths separated by ",,"
		if (filePathName != null) {
			String[] filearray;

			// Only a value that splits into exactly three parts sets the names; otherwise they
			// keep what they already held.
			filearray = filePathName.split(",,");
			if (filearray.length==3)
			{
				firstFileName = filearray[0];
				secondFileName = filearray[1];
				thirdFileName = filearray[2];
			}
		}
		// Null names become "" so the trim checks below cannot throw.
		if(firstFileName==null)
			firstFileName = "";
		if(secondFileName ==null)
			secondFileName = "";
		if(thirdFileName ==null)
			thirdFileName = "";

		if (!firstFileName.trim().equalsIgnoreCase("")) {
			firstFileString = "";
			File file1 = new File(firstFileName);
			if(file1.exists()){
				Log.e("first File is found", "###1111## found");
				// After the existence check, the full path is replaced by the bare file name, and
				// the contents are sent separately as Base64.
				firstFileName = file1.getName().toString();
				try{
					FileInputStream fis = new FileInputStream(file1);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						// The file is copied in 1024-byte chunks until read returns -1 at end of
						// file.
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							baos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", ""+ex);
					}
					byte[] bytes = baos.toByteArray();
					Log.e("bytes array is: ", ":"+bytes);		
					firstFileString =Base64. encodeToString(bytes,Base64.DEFAULT);

				}catch (FileNotFoundException e){
					Log.e("FileNotFoudException", ""+e);

				} catch (IOException ie) {
					Log.e("FileNotFoudException", ""+ie);
				}

			}else{
				Log.e("first File is found", "###111## file not found");	
			}
		}	
		// Same handling as the first attachment.
		if (!secondFileName.trim().equalsIgnoreCase("")) {
			secondFileString = "";
			File file1 = new File(secondFileName);
			if(file1.exists()){
				Log.e("second File is found", "###222## found");
				secondFileName=file1.getName().toString();

				try{
					FileInputStream fis = new FileInputStream(file1);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							baos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", ""+ex);
					}
					byte[] bytes = baos.toByteArray();
					Log.e("bytes array is: ", ":"+bytes);		
					secondFileString =Base64. encodeToString(bytes,Base64.DEFAULT);

				}catch (FileNotFoundException e){
					Log.e("FileNotFoudException", ""+e);

				} catch (IOException ie) {
					Log.e("FileNotFoudException", ""+ie);
				}

			}else{
				Log.e("second File is found", "###222## not not found");	
			}

		}

		// Same handling as the first attachment.
		if (!thirdFileName.trim().equalsIgnoreCase("")) {
			thirdFileString = "";
			File file1 = new File(thirdFileName);
			if(file1.exists()){
				Log.e("third File is found", "###333## found");
				thirdFileName = file1.getName().toString();
				try{
					FileInputStream fis = new FileInputStream(file1);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							baos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", ""+ex);
					}
					byte[] bytes = baos.toByteArray();
					Log.e("bytes array is: ", ":"+bytes);		
					thirdFileString =Base64. encodeToString(bytes,Base64.DEFAULT);
				}catch (FileNotFoundException e){
					Log.e("FileNotFoudException", ""+e);
				} catch (IOException ie) {
					Log.e("FileNotFoudException", ""+ie);
				}
			}else{
				Log.e("third File is found", "###333## not  found");	
			}
		}	
		emailinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				loadSavedPreferences();
				final Dialog maildialog = new Dialog(getActivity());
				maildialog.setContentView(R.layout.email_invoice);
				maildialog.setTitle(R.string.Mail);

				final Button buttonmail = (Button) maildialog.findViewById(R.id.mail);
				Button buttoncancel = (Button) maildialog.findViewById(R.id.cancel);		
				// for check the field is empty or not
				final EditText email_from = (EditText) maildialog.findViewById(R.id.email_from);
				final EditText email_to = (EditText) maildialog.findViewById(R.id.email_to);
				final EditText email_CC = (EditText) maildialog.findViewById(R.id.email_CC);
				final EditText email_subject = (EditText) maildialog.findViewById(R.id.email_subject);
				final EditText email_main = (EditText) maildialog.findViewById(R.id.email_main);
				final EditText mobno = (EditText) maildialog.findViewById(R.id.Mobile_no);
				final CheckBox smscheck=(CheckBox)maildialog.findViewById(R.id.smscheck);
				// When a custom invoice number is enabled, it is shown in the subject in place of
				// the generated invoice id.
				if(getcuscheck.equals("true")){
					email_subject.setText(getResources().getString(R.string.Invoice)+ " "+getcusvalue);
				}else{
					email_subject.setText(getResources().getString(R.string.Invoice) + " " +invoiceid);
				}
				email_from.setText(emailid);
				email_to.setText(cEmail);
				mobno.setText(CMobile);
				String textlink ="2131690684"+app.getUsermail();
				email_main.setText(R.string.mailinvoice);
				smscheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {


						// The checkbox state is only recorded once SMS permission is granted.
						if (!marshMallowPermission.checkPermissionForSMS()) {
							marshMallowPermission.requestPermissionForSMS();
						} else {
							if(smscheck.isChecked()){
								Toast.makeText(getActivity(), R.string.smsen, 0).show();
								check="Yes";
							}else{   
								check="No";
								Toast.makeText(getActivity(), R.string.smsdn, 0).show();
								strval="yes";
							}

						}
					}
				});
				buttonmail.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						strval ="yes";
						// With SMS chosen, an empty mobile number blocks sending.
						if (check.equals("Yes") &&
								mobno.getText().toString().trim().isEmpty()){ 
							strval ="no";
						}

						if(strval.equals("yes")){



							email_from.setBackgroundResource(R.drawable.border_layout);
							email_to.setBackgroundResource(R.drawable.border_layout);
							email_subject.setBackgroundResource(R.drawable.border_layout);
							email_main.setBackgroundResource(R.drawable.border_layout);
							b = true;
							textfrom = email_from.getText().toString().trim();
							textto = email_to.getText().toString().trim();
							textcc = email_CC.getText().toString().trim();
							textsub = email_subject.getText().toString().trim();
							textmain = email_main.getText().toString().trim();
							// The local EditText named mobno hides the field of the same name, so
							// the field is written through OutBoxPending.this.
							OutBoxPending.this.mobno = mobno.getText().toString().trim();
							emailto = textto;

							// Each check runs only while b is still true, so only the first empty
							// field is flagged red and reported.
							if (b) {
								if (textfrom.isEmpty()) {

									Toast.makeText(getActivity(),R.string.validfield,
											Toast.LENGTH_SHORT).show();
									email_from.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}

							if (b) {
								if (textto.isEmpty()) {

									email_to.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(getActivity(),R.string.validfield,
											Toast.LENGTH_SHORT).show();
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textsub.isEmpty()) {

									Toast.makeText(getActivity(),R.string.validfield,
											Toast.LENGTH_SHORT).show();
									email_subject.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textmain.isEmpty()) {

									Toast.makeText(getActivity(),R.string.validfield,
											Toast.LENGTH_SHORT).show();
									b = false;
									email_main.setBackgroundResource(R.drawable.border_layout_red);
								} else {
									b = true;
								}
							}

							if (b) {
								if(isOnline()) {
									maildialog.dismiss();
									customerDetails();
									new QuoteMailTask().execute(textfrom, textto,textcc, textsub, textmain);
									// The mail date is written as soon as the task is started, not
									// after it finishes.
									Boolean res=dataBaseHandler.UpdateSalesMailDate(quoteid,defDate);
									System.out.println("mail result :"+res);
									getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
								}else if(!isOnline()){
									Toast.makeText(getActivity(),R.string.Internetmsj, 0).show();
								}

							}
						}else{
							Toast.makeText(getActivity(),R.string.validMobile, 0).show();
							// check stays "Yes" so the next press still requires a mobile number.
							check ="Yes";
						}

					}
				});

				buttoncancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						maildialog.dismiss();

					}
				});
				maildialog.show();	
			}
		});

		// The payment button is wired for every order except "PA".
		if(!order.equals("PA")){
			payment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
					Intent intent = new Intent(getActivity(), Addpayment.class);
					intent.putExtra("expId", expId);
					intent.putExtra("orderno", quoteid);
					System.out.println("paybalance :" +paybalance);
					intent.putExtra("CMobile",CMobile);
					intent.putExtra("balance", paybalance);
					intent.putExtra("grandtotal", grandtotal);
					intent.putExtra("payrecived",  payrecived);
					intent.putExtra("paycreditamt",paycreditamt);
					intent.putExtra("currency",currencyValue);
					intent.putExtra("CreditAmount",CreditAmount);
					intent.putExtra("CustomerId",custId );	
					intent.putExtra("createdBY",createdBY );	
					intent.putStringArrayListExtra("ExpennseArrayID",( ArrayList<String>) ExpennseArrayID);
					startActivity(intent);
				}
			});
		}

		Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

			}
		});
		editinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				// Task6 gets "" for an edit and "clone" for a copy; store and quoteid are passed
				// the same way.
				new Task6().execute(store, quoteid,"");
			}
		});

		Cloneinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();

				new Task6().execute(store, quoteid,"clone");
			}
		});

		dialogoption.show();

	}
}

package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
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
import java.util.concurrent.ExecutionException;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_ListNewDesign extends AppCompatActivity implements OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	String usercode,emailid,logintype,userid,thoushand,subject,stage,quoteid,quoteno,mobno,format,filter="",searchword,store,
			getcuscheck,getcusvalue,invoiceid,place,archive,emailto,textcc="",order="UP",separated,currencyValue,searchintent="",
			textfrom="",textto="",textsub="",textmain="",cname,cadd,cadd2,czipcode,cEmail,CCustSyncId,CMobile,companyname,ponumber,sqSyncId,
			CreditAmount="",disAmount="",disType="",passData="",getDebitAmount="",cphone,filePathName,getcompid,term,expId;
	public String[] imagestr;
	String  createDate,dueDate,csubtotal, cubtotal,grandtotal,discountmain,custId="",salesOrderDate,ctaxper,shiptotal,createBy,getcustomerSign;
	String strval = "yes",gateway;
	String firstFileName,secondFileName,thirdFileName,cusfield1,cusfield2,cusfield3,cusfield4, cusfield1value,cusfield2value,cusfield3value,cusfield4value;
	String firstFileString,secondFileString,thirdFileString;
	Button sign,payment,convert,refundbtn;
	Boolean b = true;
	List<String> ExpennseArrayID = new ArrayList<>();

	DataBaseHandler dataBaseHandler;
	Context context = this;
	MyApp app = MyApp.getInstance();
	MarshMallowPermission marshMallowPermission;

	String check="No",orderNo,salesOrderStatus = "I",defDate;
	String taxtype,inclusive,inclusive2,inclusive3,taxname,tax2,tax3,taxname2,taxname3,discription,paybalance,payrecived;
	float toatlAmount;
	float totalcredit;
	String paycreditamt;
    boolean statusDownload;

	public void onItemClick(AdapterView<?> parent, View arg1, int pos,long id) {

		// Per-click state is reset here so that expense IDs and credit totals from a previously
		// tapped invoice do not carry over into this one.
		ExpennseArrayID = new ArrayList<>();
		paycreditamt =  "";
		totalcredit = 0;
		Cursor cursor = null;
		try {
			// The cursor is rebuilt with the same query and arguments the list was filled with, so
			// that row index pos lines up with the tapped item. Any change to how the list is
			// queried must be mirrored here, or the wrong invoice is opened.
			if (searchintent.equals("search")) {
				System.out.println("search list");
				cursor = dataBaseHandler.searchIncoices(searchword,salesOrderStatus, order,"0",getcompid);
			} else {
				if (filter.equals("choice")) {
					if (passData.equals("CusName")) {
						cursor = dataBaseHandler.InvoiceCustName(store, userid, order,getcompid);
					} else if (passData.equals("DueDate")) {
						cursor = dataBaseHandler.InvoiceDueDate(store, userid, order,getcompid);
					} else if (passData.equals("CreateDate")) {
						cursor = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
					} else if (passData.equals("Amount")) {
						cursor = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
					}
				} else {
					System.out.println("general list");
					cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order,archive,getcompid);
				}

			}

			// Rows are read before moveToNext is called, so the handler must return cursors
			// already positioned on their first row. The same holds for every cursor read below.
			// Only the row whose index equals pos is copied into fields. The walk still runs to
			// the end so that the detail loaders below run exactly once.
			if(cursor.getCount()!=0){
				for(int i=0;i<cursor.getCount();i++){
					if(i== pos){
						quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
						// for expense ID
						String tCompCode = null;
						// Every expense linked to this quote is collected. expId ends up holding
						// the last one read, and both it and the full list are handed to the
						// payment screen.
						Cursor cursorq = dataBaseHandler.getExpenseIdValue(quoteid);
						if(cursorq.getCount()!=0){
							for(int j=0;j < cursorq.getCount();j++){
								expId = cursorq.getString(cursorq.getColumnIndex("ExpenseID"));
								ExpennseArrayID.add(expId);
								cursorq.moveToNext();
							}
						}
						quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
						// The invoice label is a prefix followed by QuoteNo. A SuperAdmin sees the
						// creator's UserCode when that user is found. Otherwise the prefix is "QO"
						// for SyncType "O" and "QW" for any other type. All other users always get
						// their own usercode as the prefix.
						if(logintype.equals("SuperAdmin")){
							String TempHold = cursor.getString(cursor.getColumnIndex("CreatedBy"));
							Cursor cursorUser = dataBaseHandler.getUserQuoteNo(store,userid,TempHold);
							if(cursorUser.getCount()!=0){
								tCompCode  = cursorUser.getString(cursorUser.getColumnIndex("UserCode"));
								invoiceid   = tCompCode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}else{
								if(cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
									invoiceid  = "QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}else{
									invoiceid = "QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}
							}
						}else{
							invoiceid  = usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}
						subject = cursor.getString(cursor.getColumnIndex("Subject"));
						stage = cursor.getString(cursor.getColumnIndex("Stage"));
						term = cursor.getString(cursor.getColumnIndex("TermID"));
						discription = cursor.getString(cursor.getColumnIndex("Description"));
						String chaint= String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
						String chaing= cursor.getString(cursor.getColumnIndex("GrandTotal")).trim();
						// Totals stored in exponent notation (containing "E") are reformatted
						// through FormatList. The thousands separator configured in thoushand is
						// then stripped, and '.' is swapped for the decimal character held in
						// format. For example, with thoushand "," and format ",", a result of
						// "1,234.50" first becomes "1234.50" and then "1234,50". Totals without
						// "E" are used exactly as stored.
						if(chaint.contains("E")){
							String cubsum =FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")),format,thoushand,place);
							if(thoushand.equals("")){
								cubtotal = cubsum.replaceAll("\\s+","");
							}else if(thoushand.equals(".")){
								cubtotal = cubsum.replace(".","");
							}else if(thoushand.equals(",")){
								cubtotal = cubsum.replaceAll(",","");

							}
							csubtotal = cubtotal.replace(".",format);
							String ctotsum =FormatList.numberformat(chaing,format,thoushand,place);
							if(thoushand.equals("")){
								separated = ctotsum.replaceAll("\\s+","");
							}else if(thoushand.equals(".")){
								separated = ctotsum.replace(".","");
							}else if(thoushand.equals(",")){
								separated = ctotsum.replaceAll(",","");
							}
							grandtotal  = separated.replace(".",format);
						}else{
							csubtotal = chaint;
							grandtotal = chaing;
						}

						discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
						shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
						createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
						salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
						dueDate  = cursor.getString(cursor.getColumnIndex("DueDate"));
						gateway = cursor.getString(cursor.getColumnIndex("Gateway"));
						orderNo  = cursor.getString(cursor.getColumnIndex("OrderNo"));
						currencyValue = cursor.getString(cursor.getColumnIndex("Currency"));

						ponumber  = cursor.getString(cursor.getColumnIndex("PONumber"));
						sqSyncId  = cursor.getString(cursor.getColumnIndex("SQSyncId"));
						taxname  = cursor.getString(cursor.getColumnIndex("TaxName"));
						inclusive = cursor.getString(cursor.getColumnIndex("Inclusive"));
						taxname2  = cursor.getString(cursor.getColumnIndex("TaxName2"));
						tax2  = cursor.getString(cursor.getColumnIndex("Tax2"));
						inclusive2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));


						taxname3  = cursor.getString(cursor.getColumnIndex("TaxName3"));
						tax3 = cursor.getString(cursor.getColumnIndex("Tax3"));
						inclusive3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));
						taxtype = cursor.getString(cursor.getColumnIndex("TaxType"));
						custId = cursor.getString(cursor.getColumnIndex("CustomerID"));

						filePathName = cursor.getString(cursor.getColumnIndex("FilePath"));

						cusfield1  = cursor.getString(cursor.getColumnIndex("Field1"));
						cusfield2  = cursor.getString(cursor.getColumnIndex("Field2"));
						cusfield3  = cursor.getString(cursor.getColumnIndex("Field3"));
						cusfield4  = cursor.getString(cursor.getColumnIndex("Field4"));

						cusfield1value  = cursor.getString(cursor.getColumnIndex("Field1Value"));
						cusfield2value  = cursor.getString(cursor.getColumnIndex("Field2Value"));
						cusfield3value  = cursor.getString(cursor.getColumnIndex("Field3Value"));
						cusfield4value  = cursor.getString(cursor.getColumnIndex("Field4Value"));


						// These two columns are read inside their own try block, so that a cursor
						// lacking them leaves getcuscheck and getcusvalue unchanged instead of
						// aborting the whole load. The mail dialog later calls getcuscheck.equals,
						// so it needs a non-null value there.
						try{
							getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
							getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
						}catch(Exception e1){
						}
						disAmount = cursor.getString(cursor.getColumnIndex("DiscountValue"));
						disType   = cursor.getString(cursor.getColumnIndex("DiscountType"));

						cusfield4value  = cursor.getString(cursor.getColumnIndex("Field4Value"));

						String amount_Field = cursor.getString(cursor.getColumnIndex("DebitAmount"));
						// An empty DebitAmount is normalised to "0" so that later numeric use has
						// a value to parse.
						if(amount_Field.isEmpty()){
							getDebitAmount = "0";
						}else{
							getDebitAmount  = amount_Field.toString();
						}

						Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
						// Customer fields are only overwritten when the customer row exists.
						// Otherwise they keep whatever a previous selection left in them. cname is
						// always set to the company name.
						Cursor cursorq1  = dataBaseHandler.getCustomerValue(custId);
						Log.e("cursorq.getCount() second attempt", ""+cursorq1.getCount() );
						if(cursorq1.getCount()!=0) {
							cEmail = cursorq1.getString(cursorq1.getColumnIndex("CEmail"));
                            Log.e("cEmail is","cEmail"+ cEmail );
							CMobile = cursorq1.getString(cursorq1.getColumnIndex("CMobile"));
							CCustSyncId = cursorq1.getString(cursorq1.getColumnIndex("CustSyncId"));
							czipcode  = cursorq1.getString(cursorq1.getColumnIndex("BillingZipCode"));
							companyname = cursorq1.getString(cursorq1.getColumnIndex("CompanyName"));
							cname = companyname;
							cadd  = cursorq1.getString(cursorq1.getColumnIndex("BillingAddress"))+" "+cursorq1.getString(cursorq1.getColumnIndex("BillingCity"));
							cadd2  = cursorq1.getString(cursorq1.getColumnIndex("BillingState"))+" "+cursorq1.getString(cursorq1.getColumnIndex("BillingZipCode"))+" "+cursorq1.getString(cursorq1.getColumnIndex("BillingCountry"));
							cphone  = cursorq1.getString(cursorq1.getColumnIndex("CPhoneNo"));
		                    CreditAmount = cursorq1.getString(cursorq1.getColumnIndex("CreditAmount"));


		                }
		                // The shared image detail is cleared first, so an invoice without images
		                // does not show the previous invoice's pictures.
		                app.setStringimageDetail(null);
						Cursor cursorq4 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if (cursorq4.getCount() != 0) {
							for (int k = 0; k < cursorq4.getCount(); k++) {
								// imagestr must already hold at least as many slots as this quote
								// has image rows. Otherwise the write throws, and the outer catch
								// skips the rest of the load.
								imagestr[k] = cursorq4.getString(cursorq4.getColumnIndex("Images"));

								Log.e("pairs for invoice list", "invoice list" + imagestr[k]);
								cursorq4.moveToNext();
							}
							System.out.println("image 123");
							app.setStringimageDetail(imagestr);
							InvoiceImages();

						}
		                Cursor cursorq5 = dataBaseHandler.getSalesQuotesImgSign(quoteid);
						if (cursorq5.getCount() != 0) {
							getcustomerSign = cursorq5.getString(cursorq5.getColumnIndex("SignImageName"));
		                }else{
							getcustomerSign = "";
		                }
						System.out.println("ttl quoteid :"+quoteid);
						Cursor cursorq6 = dataBaseHandler.getSOPaymentsValueNew(quoteid);
						// The balance is the grand total minus all payments minus all credit
						// payments. For example, a grand total of 100 with payments 30 and credits
						// 20 gives a balance of "50.0". Float.parseFloat(grandtotal) needs a '.'
						// decimal point, so a total rewritten above with a comma decimal would
						// fail to parse here. When there are no payments at all, the balance is
						// the grand total text unchanged.
						if (cursorq6.getCount() != 0) {
							String amount = null;
							toatlAmount = 0;
							for (int k = 0; k < cursorq6.getCount(); k++) {
								amount = cursorq6.getString(cursorq6.getColumnIndex("PaymentAmount"));
								float pay1 = Float.parseFloat(amount);
								toatlAmount  = pay1+toatlAmount;
								cursorq6.moveToNext();
							}
						    Cursor cursorq7 = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
							if (cursorq7.getCount() != 0) {
								String amount1 = null;
								totalcredit = 0;
								for (int m = 0; m < cursorq7.getCount(); m++) {
									amount1 = cursorq7.getString(cursorq7.getColumnIndex("PaymentAmount"));
									float pay2 = Float.parseFloat(amount1);
									totalcredit  = pay2 + totalcredit;
									cursorq7.moveToNext();
								}
							}
							Log.e("toatal ammount is", "total ammount" + toatlAmount);
							paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount - totalcredit);
							payrecived = String.valueOf(toatlAmount);
							paycreditamt = String.valueOf(totalcredit);
						}else{
							paybalance = grandtotal;
							payrecived = "0.00";
							paycreditamt = "0.00";
						}
	                }
					cursor.moveToNext();
				}
				// The item, service, payment, tax, custom-field and commission data are only
				// loaded when the query returned rows, and only after the selected invoice's
				// fields are set. These loaders rely on those fields.
				productData();
				serviceAndTimeData();
				Log.e("Payemnt data is called","Payment Data");
				paymentData();
				taxData();
				customjson();
				Commissiondata();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		final Dialog dialogoption = new Dialog(Invoice_ListNewDesign.this);
		System.out.println("order :"+order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The option layout depends on the list state in order. "UP" has payment and convert
		// buttons. "PP" has payment and refund buttons. Every other value has refund only.
		// Listeners further down are attached only to the buttons their layout provides.
		if(order.equals("UP")){
			dialogoption.setContentView(R.layout.invoicedetail_option);
			payment = (Button) dialogoption.findViewById(R.id.makepayment);
			convert = (Button) dialogoption.findViewById(R.id.convertrec);
		}else if(order.equals("PP")){
			dialogoption.setContentView(R.layout.invoicedetail_option1);
			payment = (Button) dialogoption.findViewById(R.id.makepayment);
			refundbtn = (Button) dialogoption.findViewById(R.id.refund);
		}
		else{
			dialogoption.setContentView(R.layout.invoicedetail_option2);
			refundbtn = (Button) dialogoption.findViewById(R.id.refund);
		}

		sign = (Button) dialogoption.findViewById(R.id.signature);
		Button edit= (Button) dialogoption.findViewById(R.id.editonly);
		Button mail =(Button) dialogoption.findViewById(R.id.emailonly);
		Button cloneinv= (Button) dialogoption.findViewById(R.id.cloneinv);
		Button delete= (Button) dialogoption.findViewById(R.id.deleteonly);
		Button downloadpdf= (Button) dialogoption.findViewById(R.id.downloadpdf);
		Button addarchive= (Button) dialogoption.findViewById(R.id.archive);
		Button cancelinvoice= (Button) dialogoption.findViewById(R.id.cancelinvoice);
		Button print= (Button) dialogoption.findViewById(R.id.print);

		if(!order.equals("UP")){
			// A refund is only offered when no expense is recorded against the quote.
			refundbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
					Cursor cursor = dataBaseHandler.getExpenseid(quoteid);
					if (cursor.getCount() == 0) {
						managerefund();
					} else {
						Toast.makeText(getApplicationContext(), "Expense Not Refund", Toast.LENGTH_SHORT).show();
					}

				}
			});
		}
		sign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				// This action, like archive, delete, edit, clone and payment, is allowed for a
				// SuperAdmin or for the user who created the invoice. Everyone else gets a "No
				// Permission" toast.
				if (logintype.equals("SuperAdmin")) {
					// Storage permission is requested first. The user must tap again after
					// granting it, because the request does not continue the action.
					if (!marshMallowPermission.checkPermissionForExternalStorage()) {
						marshMallowPermission.requestPermissionForExternalStorage();
					} else {
						if (isOnline()) {
							Intent intent = new Intent(Invoice_ListNewDesign.this,CustomerSignImage.class).putExtra("Sign","Sign").putExtra("quoteid",quoteid);
							startActivity(intent);
							finish();
						} else {
							Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
						}
					}

				} else {
					if (userid.equals(createBy)) {
						if (!marshMallowPermission.checkPermissionForExternalStorage()) {
							marshMallowPermission.requestPermissionForExternalStorage();
						} else {
							if (isOnline()) {
								Intent intent = new Intent(Invoice_ListNewDesign.this,CustomerSignImage.class).putExtra("Sign","Sign").putExtra("quoteid",quoteid);
								startActivity(intent);
								finish();
							} else {

								Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
							}

						}
					} else {
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}


			}
		});

		print.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The PDF download and the print rendering are awaited with get(), so this click
				// blocks the UI thread until both tasks finish.
				if(isOnline()) {


					dialogoption.dismiss();
					customerDetails();
					String serverUrl = null;
					statusDownload = true;
					customerDetails();
					QuoteDownloadPDFTask quoteDownloadPDFTask = new QuoteDownloadPDFTask();
					try {
						String result1 = quoteDownloadPDFTask.execute().get();
						Log.e("reslus isflkjasfdlkjas","" + result1);
						JSONObject jObject1 = new JSONObject(result1);
						// serverUrl stays null unless success is "200". PrintPDF is still run with
						// it.
						String status = jObject1.getString("success");
						if (status.equals("200")) {
							System.out.println("yes");
							serverUrl = jObject1.getString("msg");
						}
						File storageDir;
						// The app's bahaquote folder lives on external storage when it is mounted,
						// and in internal files otherwise. In either case every file already in it
						// is deleted first, so the rendered test.pdf is the only document left
						// there.
						if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
							String path = Environment.getExternalStorageDirectory() +"/bahaquote/";
							storageDir = new File(path);


							String path1 = Environment.getExternalStorageDirectory() + "/bahaquote/";
							// Delete each file
							File folder1 = new File(path1);
							Log.e("File Location for delete","" + storageDir);
							File[] children = folder1.listFiles();
							if (children != null) {
								for (File child : children) {
									if (child != null) {
										child.delete();
									}
								}
							}
							if (!storageDir.exists()) {
								Log.e("going to make new directory","@@@@@@@@@");
								storageDir.mkdirs();
							} else {
								Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
							}
							customerDetails();

							new PrintPDF().execute(serverUrl).get();

						} else {
							Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
							String path = getApplicationContext().getFilesDir().getAbsolutePath() + "/bahaquote/";
							storageDir = new File(path);

							String path1 = getApplicationContext().getFilesDir().getAbsolutePath() + "/bahaquote/";
							// Delete each file
							File folder1 = new File(path1);
							Log.e("File Location for delete","" + storageDir);
							File[] children = folder1.listFiles();
							if (children != null) {
								for (File child : children) {
									if (child != null) {
										child.delete();
									}
								}
							}
							if (!storageDir.exists()) {
								Log.e("going to make new directory","@@@@@@@@@");
								storageDir.mkdirs();
							} else {
								Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
							}
							customerDetails();

							new PrintPDF().execute(serverUrl).get();
						}
						// PrintPDF is expected to have written test.pdf into the chosen folder.
						// The print screen is opened with that file whether or not it exists.
						File file = new File(storageDir + "/" + "test.pdf");
						if(file.exists()){

							Log.e("file is here",""+file.getAbsolutePath());
						}else{
							Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist"+file.getAbsolutePath());
						}

						Log.e("Print pdf file path", "filepath"+file.getPath());
						Intent intenti = new Intent(Invoice_ListNewDesign.this, PrintDialogActivity.class);

						intenti.setDataAndType(Uri.fromFile(file), "application/pdf");
						intenti.putExtra("InvoicePrint","InvoicePrint");
						startActivity(intenti);

					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if(!isOnline()){
					Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
			}
		});
		addarchive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

				if (logintype.equals("SuperAdmin")) {
					InvoiceArchivetask iArchivetask = new InvoiceArchivetask();
					iArchivetask.execute("abc");
				} else {
					if (userid.equals(createBy)) {
						InvoiceArchivetask iArchivetask = new InvoiceArchivetask();
						iArchivetask.execute("abc");
					} else {
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}

			}
		});

		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				if(logintype.equals("SuperAdmin")) {
					Invoicedeletetask idtask = new Invoicedeletetask();
					idtask.execute("abc");
				}else{
					if(userid.equals(createBy)){
						Invoicedeletetask idtask = new Invoicedeletetask();
						idtask.execute("abc");
					}else{
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}


			}
		});




		downloadpdf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isOnline()){
					dialogoption.dismiss();
					customerDetails();
					QuoteDownloadPDFTask quoteDownloadPDFTask = new QuoteDownloadPDFTask();
					quoteDownloadPDFTask.execute();

				}else if(!isOnline()){
					Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}


			}
		});
		// FilePath holds attachment paths joined by ",,". They are only split into the three names
		// when there are exactly three parts. Otherwise the names keep values from an earlier
		// selection, or become empty below.
		if (filePathName != null) {
			String delims = ",,";
			String[] value = filePathName.split(delims);
			if (value.length == 3) {
				firstFileName = value[0];
				secondFileName = value[1];
				thirdFileName = value[2];
			}
		}
		if(firstFileName== null){
			firstFileName = "";
		}

		if(secondFileName== null){
			secondFileName = "";
		}

		if(thirdFileName== null){
			thirdFileName = "";
		}

		// Each non-empty attachment path that exists on disk is read fully into memory and
		// Base64-encoded. Its stored name is then reduced to the bare file name. A missing file
		// leaves the encoded string empty.
		if (!firstFileName.trim().equalsIgnoreCase("")) {
			firstFileString = "";
			File readFile = new File(firstFileName);
			if (readFile.exists()) {
				Log.e("first File is found","###1111##"+" found");
				String filename = readFile.getName().toString();
				firstFileName = filename;
				try {
					FileInputStream fis = new FileInputStream(readFile);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] b = new byte[1024];
					int readNum;
					try {
						while ((readNum = fis.read(b)) != -1) {
							bos.write(b, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is",""+ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}


			}else{
				Log.e("first File is found","###111##"+" file not found");
			}
		}

		if (!secondFileName.trim().equalsIgnoreCase("")) {
			secondFileString = "";
			File readFile = new File(secondFileName);
			if (readFile.exists()) {
				Log.e("second File is found","###222##"+" found");
				String filename = readFile.getName().toString();
				secondFileName = filename;
				try {
					FileInputStream fis = new FileInputStream(readFile);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] b = new byte[1024];
					int readNum;
					try {
						while ((readNum = fis.read(b)) != -1) {
							bos.write(b, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException", "" + ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException", "" + ex);
				}

			}else{
				Log.e("second File is found","###222##"+" not not found");
			}
		}



		if (!thirdFileName.trim().equalsIgnoreCase("")) {
			thirdFileString = "";
			File readFile = new File(thirdFileName);

			if (readFile.exists()) {
				Log.e("third File is found","###333##"+" found");
				String filename = readFile.getName().toString();
				thirdFileName = filename;
				try {
					FileInputStream fis = new FileInputStream(readFile);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] b = new byte[1024];
					int readNum;
					try {
						while ((readNum = fis.read(b)) != -1) {
							bos.write(b, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is",""+ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}

			}else{
				Log.e("third File is found","###333##"+" not  found");
			}
		}

		mail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogoption.dismiss();
				loadSavedPreferences();
				final Dialog myDialog = new Dialog(context);
				myDialog.setContentView(R.layout.email_invoice);
				myDialog.setTitle(R.string.Mail);
				final Button send = (Button) myDialog.findViewById(R.id.mail);
				Button cancel = (Button) myDialog.findViewById(R.id.cancel);
				final EditText from = (EditText) myDialog.findViewById(R.id.email_from);
				final EditText to = (EditText) myDialog.findViewById(R.id.email_to);
				final EditText cc = (EditText) myDialog.findViewById(R.id.email_CC);
				final EditText sub = (EditText) myDialog.findViewById(R.id.email_subject);
				final EditText main = (EditText) myDialog.findViewById(R.id.email_main);
				final EditText sms = (EditText) myDialog.findViewById(R.id.Mobile_no);
				final CheckBox smscheck = (CheckBox) myDialog.findViewById(R.id.smscheck);
				// The subject uses the custom invoice number only when CustomNoCheck is "true",
				// and the computed invoiceid otherwise.
				if(getcuscheck.equals("true")) {
					sub.setText(getResources().getString(R.string.Invoice) + " " + getcusvalue);
				}else{
					sub.setText(getResources().getString(R.string.Invoice)+" "+invoiceid);
				}
				from.setText(emailid);
				to.setText(cEmail);
				sms.setText(CMobile);
				String maillink = "2131690684" + app.getUsermail();
				main.setText(R.string.mailinvoice);

				smscheck.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// check records whether an SMS copy is wanted. It is read only when Send
						// is pressed.
						if (smscheck.isChecked()) {
							Toast.makeText(Invoice_ListNewDesign.this, R.string.smsen, Toast.LENGTH_SHORT).show();
							check = "Yes";

						} else {
							check = "No";
							Toast.makeText(Invoice_ListNewDesign.this, R.string.smsdn, Toast.LENGTH_SHORT).show();
							strval = "yes";

						}

					}
				});




				send.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						// When SMS is requested, a blank mobile number blocks sending before any
						// email field is checked. The error branch re-sets check to "Yes" so the
						// SMS request stays in place.
						strval = "yes";
						if (check.equals("Yes")) {
							if (sms.getText().toString().trim().isEmpty()) {
								strval = "no";
							}

						}
						if (strval.equals("yes")) {
							from.setBackgroundResource(R.drawable.border_layout);
							to.setBackgroundResource(R.drawable.border_layout);
							sub.setBackgroundResource(R.drawable.border_layout);
							main.setBackgroundResource(R.drawable.border_layout);
							// The fields are checked in the order from, to, subject and body. b
							// stops the checks at the first empty field, so only that field is
							// outlined in red.
							b = true;
							textfrom = from.getText().toString().trim();
							textto = to.getText().toString().trim();
							textcc = cc.getText().toString().trim();
							textsub = sub.getText().toString().trim();
							textmain = main.getText().toString().trim();
							mobno = sms.getText().toString().trim();
							emailto = textto;

							if (b) {
								if (textfrom.isEmpty()) {
									Toast.makeText(Invoice_ListNewDesign.this, R.string.validfield, Toast.LENGTH_SHORT).show();
									from.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textto.isEmpty()) {
									to.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(Invoice_ListNewDesign.this, R.string.validfield, Toast.LENGTH_SHORT).show();
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textsub.isEmpty()) {
									Toast.makeText(Invoice_ListNewDesign.this, R.string.validfield, Toast.LENGTH_SHORT).show();
									sub.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textmain.isEmpty()) {
									Toast.makeText(Invoice_ListNewDesign.this, R.string.validfield, Toast.LENGTH_SHORT).show();
									b = false;
									main.setBackgroundResource(R.drawable.border_layout_red);
								} else {
									b = true;
								}
							}
							if (b) {

								if (isOnline()) {
									myDialog.dismiss();
									customerDetails();
									QuoteMailTask quoteMailTask = new QuoteMailTask();
									quoteMailTask.execute(textfrom, textto, textcc, textsub, textmain);
									// The mail date is stored as soon as the mail task is started.
									// It does not wait for the task's result.
									Boolean result = dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
									System.out.println("mail result :" + result);
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
								} else if (!isOnline()) {
									Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();

								}

							}

						} else {
							Toast.makeText(Invoice_ListNewDesign.this, R.string.validMobile, Toast.LENGTH_SHORT).show();
							check = "Yes";
						}

					}

				});

				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						myDialog.dismiss();
					}
				});
				myDialog.show();
			}
		});

		// The payment listener is attached whenever order is not "PA". The payment button only
		// comes from the "UP" and "PP" layouts, so any other order value reaches this with payment
		// unset.
		if (!order.equals("PA")) {
			payment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (logintype.equals("SuperAdmin")) {
						dialogoption.dismiss();
						Intent intent = new Intent(Invoice_ListNewDesign.this, Addpayment.class);
						// The balance, totals and expense IDs passed on here are the values
						// computed when this row was tapped.
						intent.putExtra("expId",expId);
						intent.putExtra("orderno", quoteid);
						System.out.println("paybalance :"+paybalance);
						intent.putExtra("CMobile", CMobile);
						intent.putExtra("balance", paybalance);
						intent.putExtra("grandtotal", grandtotal);
						intent.putExtra("payrecived", payrecived);
						intent.putExtra("paycreditamt", paycreditamt);
						intent.putExtra("currency", currencyValue);
						intent.putExtra("CreditAmount", CreditAmount);
		                intent.putExtra("CustomerId",custId);
						intent.putStringArrayListExtra("ExpennseArrayID",(ArrayList<String>) ExpennseArrayID);

						startActivity(intent);
					} else {
						if (userid.equals(createBy)) {
							dialogoption.dismiss();
							Intent intent = new Intent(Invoice_ListNewDesign.this, Addpayment.class);
							intent.putExtra("expId",expId);
							intent.putExtra("orderno", quoteid);
							System.out.println("paybalance :"+paybalance);
							intent.putExtra("CMobile", CMobile);
							intent.putExtra("balance", paybalance);

							intent.putExtra("grandtotal", grandtotal);
							intent.putExtra("payrecived", payrecived);
							intent.putExtra("paycreditamt", paycreditamt);
							intent.putExtra("currency", currencyValue);
							intent.putExtra("CreditAmount", CreditAmount);
		                    intent.putExtra("CustomerId",custId);
							intent.putStringArrayListExtra("ExpennseArrayID",(ArrayList<String>) ExpennseArrayID);

							startActivity(intent);


						} else {
							Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
						}
					}


				}
			});
		}
		cancelinvoice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

			}
		});

		edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				if (logintype.equals("SuperAdmin")) {
					Task6 call = new Task6();
					// Edit and clone share Task6. The third argument "clone" selects cloning, and
					// an empty string means edit.
					call.execute(store, quoteid, "");
				} else {
					if (userid.equals(createBy)) {
						Task6 call = new Task6();
						call.execute(store, quoteid, "");
					} else {
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}


			}
		});


		cloneinv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				if (logintype.equals("SuperAdmin")) {
					Task6 call = new Task6();
					call.execute(store, quoteid, "clone");
				} else {
					if (userid.equals(createBy)) {
						Task6 call = new Task6();
						call.execute(store, quoteid, "clone");
					} else {
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}


			}
		});
		dialogoption.show();

	}
}

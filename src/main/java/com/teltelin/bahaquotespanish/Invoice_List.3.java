package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

public class Invoice_List extends AppCompatActivity implements OnClickListener,
		AdapterView.OnItemClickListener, OnTouchListener {

	String cEmail, CMobile, CCustSyncId, companyname, cname, cadd, cadd2,
			cphone, czipcode, CreditAmount = "";
	DataBaseHandler dataBaseHandler;
	String defDate;
	String quoteno;
	String disAmount = "", disType = "", passData = "",
			getDebitAmount = "", strval = "yes", filter = "", archive;
	String discountmain;
	String logintype;
	Button convert;
	Button payment, sign;
	String getcompid;
	String quoteid, subject, stage, term, orderNo, discription,
			csubtotal, shiptotal, createBy, createDate, salesOrderDate,
			dueDate, invoiceid, emailid, grandtotal;
	Button refundbtn;
	String usercode;
	float toatlAmount, totalcredit;
	String taxtype, expId;
	Context context = Invoice_List.this;
	String searchword, check = "No";
	Boolean b = true;
	String searchintent = "", paybalance,
			payrecived, paycreditamt, gateway;
	MyApp app = MyApp.getInstance();
	List<String> ExpennseArrayID = new ArrayList<String>();
	String salesOrderStatus = "I";
	boolean statusDownload;

	String firstFileName, secondFileName, thirdFileName;
	String firstFileString, secondFileString, thirdFileString;
	String sqSyncId;
	String ponumber;
	String currencyValue;
	String ctaxper;
	String filePathName;
	String getcustomerSign;
	String store;
	String userid;
	String mobno;
	String emailto;
	String textfrom = "";
	String textto = "";
	String textcc = "";
	String textsub = "";
	String textmain = "";
	String order = "UP";
	public String[] imagestr;

	String taxname;
	String inclusive;
	String taxname2;
	String tax2;
	String inclusive2;
	String taxname3;
	String tax3;
	String inclusive3;

	String custId = "";
	String cusfield1;
	String cusfield2;
	String cusfield3;

	String cusfield1value;
	String cusfield2value;
	String cusfield3value;

	String getcusvalue, getcuscheck;

	String cusfield4;
	String cusfield4value;


	// Loads the selected invoice row into the fields and opens the invoice options dialog.
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		// Reset on every click so that expense ids from a previously opened invoice are not
		// carried into this one or passed on to the payment screen.
		ExpennseArrayID = new ArrayList<String>();

		// The credit total and its string form start at zero. When the invoice has no payment
		// rows, the values set further down stay "0.00".
		paycreditamt = "";
		totalcredit = 0.00f;
		try {
			Cursor cursor = null;
			if (searchintent.equals("search")) {
				System.out.println("search list");
				cursor = dataBaseHandler.searchIncoices(searchword,
						salesOrderStatus, order, "0", getcompid);
			} else if (filter.equals("choice")) {

				if (passData.equals("CusName")) {
					cursor = dataBaseHandler.InvoiceCustName(store, userid,
							order, getcompid);

				} else if (passData.equals("DueDate")) {
					cursor = dataBaseHandler.InvoiceDueDate(store, userid,
							order, getcompid);

				} else if (passData.equals("CreateDate")) {
					cursor = dataBaseHandler.InvoiceCreateDate(store, userid,
							order, getcompid);

				} else if (passData.equals("Amount")) {
					cursor = dataBaseHandler.InvoiceCreateDate(store, userid,
							order, getcompid);
				}
			} else {
				System.out.println("general list");
				cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,
						order, archive, getcompid);
			}

			// The outer loop moves the cursor one row per pass, and only the row whose index
			// equals the clicked position is read. This relies on the cursor being built with the
			// same query, filter and sort order as the list on screen, so that position N here is
			// the same invoice as row N in the list.
			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {

					if (i == position) {
						quoteid = cursor.getString(cursor
								.getColumnIndex("QuoteID"));
						Cursor cursorq = dataBaseHandler.getExpenseIdValue(quoteid);
						if(cursorq.getCount()!= 0){
							for(int j=0;j<cursorq.getCount();j++){
								expId = cursorq.getString(cursorq.getColumnIndex("ExpenseID"));
								ExpennseArrayID.add(expId);
								cursorq.moveToNext();
							}
						}

						quoteno = cursor.getString(cursor
								.getColumnIndex("QuoteNo"));

						// The invoice id is a prefix plus QuoteNo. For a SuperAdmin the prefix is
						// the creator's UserCode, for example "AB" + "12" gives "AB12". When no
						// user matches the creator, the prefix is "QO" for SyncType "O" and "QW"
						// for any other type. For other logins the prefix is this user's own
						// usercode.
						if (logintype.equals("SuperAdmin")) {
							String uCreatedBy = cursor.getString(cursor
									.getColumnIndex("CreatedBy"));
							Cursor cuser = dataBaseHandler.getUserQuoteNo(
									store, userid, uCreatedBy);
							if (cuser.getCount() != 0) {

								invoiceid = cuser.getString(cuser
										.getColumnIndex("UserCode"))
										+ cursor.getString(cursor
												.getColumnIndex("QuoteNo"));
							} else {
								if (cursor.getString(
										cursor.getColumnIndex("SyncType"))
										.equals("O")) {
									invoiceid = "QO"
											+ cursor.getString(cursor
													.getColumnIndex("QuoteNo"));
								} else {
									invoiceid = "QW"
											+ cursor.getString(cursor
													.getColumnIndex("QuoteNo"));
								}

							}
						} else {
							invoiceid = usercode
									+ cursor.getString(cursor
											.getColumnIndex("QuoteNo"));
						}
						subject = cursor.getString(cursor
								.getColumnIndex("Subject"));
						stage = cursor.getString(cursor
								.getColumnIndex("Stage"));
						term = cursor.getString(cursor
								.getColumnIndex("TermID"));
						discription = cursor.getString(cursor
								.getColumnIndex("Description"));
						csubtotal = cursor.getString(cursor
								.getColumnIndex("SubTotal"));
						grandtotal = cursor.getString(cursor
								.getColumnIndex("GrandTotal"));
						discountmain = cursor.getString(cursor
								.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor
								.getColumnIndex("SalesTax"));
						shiptotal = cursor.getString(cursor
								.getColumnIndex("ShippingTotal"));

						createBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));
						createDate = cursor.getString(cursor
								.getColumnIndex("CreateDate"));

						salesOrderDate = cursor.getString(cursor
								.getColumnIndex("SalesOrderDate"));
						dueDate = cursor.getString(cursor
								.getColumnIndex("DueDate"));
						gateway= cursor.getString(cursor
								.getColumnIndex("Gateway"));
						orderNo = cursor.getString(cursor
								.getColumnIndex("OrderNo"));
						currencyValue = cursor.getString(cursor
								.getColumnIndex("Currency"));
						ponumber = cursor.getString(cursor
								.getColumnIndex("PONumber"));


						sqSyncId = cursor.getString(cursor
								.getColumnIndex("SQSyncId"));

						taxname = cursor.getString(cursor
								.getColumnIndex("TaxName"));
						inclusive = cursor.getString(cursor
								.getColumnIndex("Inclusive"));
						taxname2= cursor.getString(cursor
								.getColumnIndex("TaxName2"));
						tax2 = cursor.getString(cursor
								.getColumnIndex("Tax2"));
						inclusive2 = cursor.getString(cursor
								.getColumnIndex("Inclusive2"));
						taxname3 = cursor.getString(cursor
								.getColumnIndex("TaxName3"));
						tax3 = cursor.getString(cursor
								.getColumnIndex("Tax3"));
						inclusive3 = cursor.getString(cursor
								.getColumnIndex("Inclusive3"));
						taxtype = cursor.getString(cursor
								.getColumnIndex("TaxType"));
						custId = cursor.getString(cursor
								.getColumnIndex("CustomerID"));

						filePathName= cursor.getString(cursor.getColumnIndex("FilePath"));

						cusfield1=cursor.getString(cursor.getColumnIndex("Field1"));
						cusfield2=cursor.getString(cursor.getColumnIndex("Field2"));
						cusfield3=cursor.getString(cursor.getColumnIndex("Field3"));
						cusfield4=cursor.getString(cursor.getColumnIndex("Field4"));

						cusfield1value=cursor.getString(cursor.getColumnIndex("Field1Value"));
						cusfield2value=cursor.getString(cursor.getColumnIndex("Field2Value"));
						cusfield3value=cursor.getString(cursor.getColumnIndex("Field3Value"));
						cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));

						// These two columns are read inside their own try block, so an error here
						// does not abort loading the rest of the row. If that happens, the fields
						// keep whatever values they held before.
						try{
							getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
							getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
						}catch (Exception e){}

						disAmount = cursor.getString(cursor
								.getColumnIndex("DiscountAmount"));
						disType = cursor.getString(cursor
								.getColumnIndex("DiscountType"));
						cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));
						getDebitAmount = cursor.getString(cursor
								.getColumnIndex("DebitAmount"));

						// An empty DebitAmount becomes "0", so later code that handles the value
						// as a number gets a usable figure.
						if(getDebitAmount.isEmpty())
						{
							getDebitAmount = "0";
						}
						else {

							getDebitAmount = getDebitAmount.toString();
						}

					Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
						Cursor cursor1 = dataBaseHandler
								.getCustomerValue(custId);
						Log.e("cursorq.getCount() second attempt",cursor1.getCount()+"");
						// Customer contact and billing fields are filled only when a customer row
						// exists for CustomerID. Otherwise they keep their earlier values.
						if (cursor1.getCount() != 0) {
							cEmail = cursor1.getString(cursor1
									.getColumnIndex("CEmail"));
							Log.e("cEmail is","cEmail"+cEmail);
							CMobile = cursor1.getString(cursor1
									.getColumnIndex("CMobile"));
							CCustSyncId = cursor1.getString(cursor1
									.getColumnIndex("CustSyncId"));
							czipcode = cursor1.getString(cursor1
									.getColumnIndex("BillingZipCode"));

							companyname = cursor1.getString(cursor1
									.getColumnIndex("CompanyName"));

							cname = companyname;
							cadd = cursor1.getString(cursor1
									.getColumnIndex("BillingAddress"));
							// The address is split into two lines: "address city" and "state zip
							// country", each part joined by single spaces.
							cadd += " "
									+ cursor1.getString(cursor1
											.getColumnIndex("BillingCity"));
							cadd2 = cursor1.getString(cursor1
									.getColumnIndex("BillingState"));
							cadd2 += " "
									+ cursor1.getString(cursor1
											.getColumnIndex("BillingZipCode"));
							cadd2 += " "
									+ cursor1.getString(cursor1
											.getColumnIndex("BillingCountry"));
							cphone = cursor1.getString(cursor1
									.getColumnIndex("CPhoneNo"));

							CreditAmount = cursor1.getString(cursor1
									.getColumnIndex("CreditAmount"));

						}

						// Cleared first, so an invoice without images does not show the images of
						// the invoice opened before it.
						app.setStringimageDetail(null);
						Cursor cursorImg = dataBaseHandler
								.getSalesQuotesImgValue(quoteid);
						if (cursorImg.getCount() != 0) {
							// Each image row goes into imagestr by index. The array has to hold at
							// least as many slots as this cursor has rows.
							for (int j = 0; j < cursorImg.getCount(); j++) {
								imagestr[j] = cursorImg.getString(cursorImg
										.getColumnIndex("Images"));

							Log.e("pairs for invoice list", "invoice list"+imagestr[j]);
								cursorImg.moveToNext();
							}
							System.out.println("image 123");
							app.setStringimageDetail(imagestr);
							InvoiceImages();

						}

						Cursor cursorqSign = dataBaseHandler
								.getSalesQuotesImgSign(quoteid);
						if (cursorqSign.getCount() != 0) {

							getcustomerSign = cursorqSign
									.getString(cursorqSign
											.getColumnIndex("SignImageName"));

						}else{
							getcustomerSign="";
						}
						System.out.println("ttl quoteid :"+quoteid);

						Cursor cursorqPayment = dataBaseHandler
								.getSOPaymentsValueNew(quoteid);
						if (cursorqPayment.getCount() != 0) {
							// The balance is the grand total minus all payments and minus all
							// credits. For example, 100 - 30 - 20 gives "50.0". The sums are
							// floats, so the results are the float's string form, not two-decimal
							// text. Credits are only summed when at least one payment row exists.
							toatlAmount = 0;
							for (int k = 0; k < cursorqPayment.getCount(); k++) {
								String paymentAmt = cursorqPayment.getString(cursorqPayment
										.getColumnIndex("PaymentAmount"));
								toatlAmount += Float.parseFloat(paymentAmt);
								cursorqPayment.moveToNext();

							}
							Cursor cursorqCredit = dataBaseHandler
									.getSOPaymentsCreditAmount(quoteid);
							if (cursorqCredit.getCount() != 0) {
								totalcredit = 0.00f;
								for (int p = 0; p < cursorqCredit.getCount(); p++) {
									String paymentAmt = cursorqCredit.getString(cursorqCredit
											.getColumnIndex("PaymentAmount"));
									totalcredit += Float.parseFloat(paymentAmt);
									cursorqCredit.moveToNext();

								}
							}
							Log.e("toatal ammount is", "total ammount"+toatlAmount);
							paybalance = String.valueOf(Float.parseFloat(grandtotal)
									- toatlAmount - totalcredit);
							payrecived = String.valueOf(toatlAmount);
							paycreditamt = String.valueOf(totalcredit);

						} else {
							paybalance = grandtotal;
							payrecived = "0.00";
							paycreditamt = "0.00";
						}

					}

					cursor.moveToNext();

				}
				// These builders run once, after the loop, and only when the list cursor had rows.
				// They read the fields loaded above.
				productData();
				serviceAndTimeData();
				Log.e("Payemnt data is called","Payment Data");
				paymentData();
				taxData();
				customjson();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		final Dialog dialogoption = new Dialog(context);
		System.out.println("order :"+order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout depends on the order code. "UP" has payment and convert buttons, "PP" has
		// payment and refund, and any other code has refund only. Later listener setup relies on
		// which of these buttons were bound.
		if (order.equals("UP")) {
			dialogoption.setContentView(R.layout.invoicedetail_option);
			payment = (Button) dialogoption.findViewById(R.id.makepayment);
			convert = (Button) dialogoption.findViewById(R.id.convertrec);
		}
		else if(order.equals("PP")) {
			dialogoption.setContentView(R.layout.invoicedetail_option1);
			payment = (Button) dialogoption.findViewById(R.id.makepayment);
			refundbtn = (Button) dialogoption.findViewById(R.id.refund);
		}
		else
		{
			dialogoption.setContentView(R.layout.invoicedetail_option2);
			refundbtn = (Button) dialogoption.findViewById(R.id.refund);

		}

		// The third layout has no payment button.
		if (!logintype.equals("SuperAdmin") && payment != null) {
			payment.setVisibility(View.GONE);
		}

		sign = (Button) dialogoption.findViewById(R.id.signature);
		Button deleteonly = (Button) dialogoption.findViewById(R.id.deleteonly);
		Button emailonly = (Button) dialogoption.findViewById(R.id.emailonly);
		Button cancelinvoice = (Button) dialogoption
				.findViewById(R.id.cancelinvoice);
		Button cloneinv = (Button) dialogoption.findViewById(R.id.cloneinv);
		Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
		Button downloadpdf = (Button) dialogoption
				.findViewById(R.id.downloadpdf);
		Button archive = (Button) dialogoption.findViewById(R.id.archive);
		Button print = (Button) dialogoption.findViewById(R.id.print);

		// Only the "PP" and other non-"UP" layouts bind a refund button, so the listener is
		// attached only for those.
		if(!order.equals("UP")) {

			refundbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					dialogoption.dismiss();
					Cursor cursor =dataBaseHandler.getExpenseid(quoteid);


					// A refund is offered only when the invoice has no expense rows. Otherwise the
					// user sees a message instead.
					if(cursor.getCount() == 0)

					{
						managerefund();
					}
					else {
						Toast.makeText(getApplicationContext(),"Expense Not Refund",Toast.LENGTH_SHORT).show();
					}

				}
			});
		}
		sign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				if (isOnline()) {
					Intent intent = new Intent(getApplicationContext(),
							CustomerSignImage.class).putExtra("Sign", "Sign")
							.putExtra("quoteid", quoteid);
					startActivity(intent);
					// The list activity is closed after the signature screen is opened.
					finish();

				} else {

					Toast.makeText(getApplicationContext(),
							R.string.Internetmsj, Toast.LENGTH_SHORT).show();

				}

			}
		});
		print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					if(isOnline()) {
						dialogoption.dismiss();
						customerDetails();
						String msg = null;
						String result = "";
						try {
							statusDownload = true;
							customerDetails();
							QuoteDownloadPDFTask task = new QuoteDownloadPDFTask();
							// get() blocks until the download task finishes. msg is set only when
							// "success" equals "200"; otherwise it is passed to PrintPDF as null.
							result = task.execute().get();
							Log.e("reslus isflkjasfdlkjas", "" + result);
							JSONObject jsonObject = new JSONObject(result);
							if (jsonObject.getString("success").equals("200")) {
								System.out.println("yes");
								msg = jsonObject.getString("msg");
							}
							File file = null;
							File file_desti;
							boolean isSDPresent = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
							if (isSDPresent) {
								Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
								String sourcedir = Environment.getExternalStorageDirectory() + "/bahaquote/";
								file_desti = new File(sourcedir);

								String fileName = Environment.getExternalStorageDirectory() + "/bahaquote/";
								file = new File(fileName);
								Log.e("File Location for delete", file + "");
								// Every file in the bahaquote folder is deleted before printing.
								// This way the test.pdf checked below can only come from this
								// print run.
								File[] files = file.listFiles();
								if (files != null)
									for (File fileDel : files) {
										if (fileDel != null) {
											fileDel.delete();
										}
									}
								if (!file_desti.exists()) {
									Log.e("going to make new directory", "@@@@@@@@@");
									file_desti.mkdirs();

								} else {
									Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
								}


								customerDetails();
								PrintPDF task1 = new PrintPDF();
								result = task1.execute(msg).get();

							} else {
								Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
								// When external storage is not mounted, the same steps run against
								// the app's internal files folder instead.
								String sourcedir = getFilesDir().getAbsolutePath() + "/bahaquote/";
								file_desti = new File(sourcedir);

								String fileName = getFilesDir().getAbsolutePath() + "/bahaquote/";
								file = new File(fileName);
								Log.e("File Location for delete", file + "");
								File[] files = file.listFiles();
								if (files != null)
									for (File fileDel : files) {
										if (fileDel != null) {
											fileDel.delete();
										}
									}
								if (!file_desti.exists()) {
									Log.e("going to make new directory", "@@@@@@@@@");
									file_desti.mkdirs();

								} else {
									Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
								}


								customerDetails();
								PrintPDF task1 = new PrintPDF();
								result = task1.execute(msg).get();

							}
							// PrintPDF is expected to write test.pdf into the folder chosen above.
							// The print screen is opened whether or not the file exists; the check
							// only logs the result.
							String file_name = file_desti + "/" + "test.pdf";

							File fileCheck = new File(file_name);
							if (fileCheck.exists()) {
								Log.e("file is here", "" + fileCheck.getAbsolutePath());

							} else {

								Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + fileCheck.getAbsolutePath());
							}
							Log.e("Print pdf file path", "filepath" + fileCheck.getPath());


							Invoice_List.this.startActivity(new Intent(Invoice_List.this,
									PrintDialogActivity.class)
									.setDataAndType(Uri.fromFile(fileCheck),
											"application/pdf").putExtra("InvoicePrint", "InvoicePrint"));

						} catch (InterruptedException e2) {
							e2.printStackTrace();
						} catch (ExecutionException e1) {
							e1.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {

						if (isOnline() == false) {
							Toast.makeText(
									getApplicationContext(),
									R.string.Internetmsj,
									Toast.LENGTH_SHORT).show();
						}

					}
			}
		});



		archive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				InvoiceArchivetask task = new InvoiceArchivetask();
				task.execute("abc");

			}
		});

		deleteonly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				Invoicedeletetask task = new Invoicedeletetask();
				task.execute("abc");

			}
		});
		downloadpdf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isOnline()) {

					dialogoption.dismiss();
					customerDetails();
					QuoteDownloadPDFTask task = new QuoteDownloadPDFTask();
					task.execute();
				} else {

					if (isOnline() == false) {
						Toast.makeText(getApplicationContext(),
								R.string.Internetmsj, Toast.LENGTH_SHORT)
								.show();
					}

				}

			}
		});

		// FilePath holds attachment paths joined by ",,". The names are taken only when the split
		// gives exactly three parts. Any other count leaves the three name fields as they were.
		if(filePathName != null){
			String fileNames[] = new String[3];

			fileNames = filePathName.split(",,");
			if(fileNames.length == 3){
				firstFileName = fileNames[0];
				secondFileName = fileNames[1];
				thirdFileName = fileNames[2];
			}
		}


		// Null names become "" so the trim checks below cannot throw. An empty name means there is
		// no attachment in that slot.
		if(firstFileName==null){
			firstFileName = "";
		}
		if(secondFileName==null){
			secondFileName = "";
		}
		if(thirdFileName==null){
			thirdFileName = "";
		}


		// When the file exists, its name is reduced to the bare file name and its whole content is
		// read into memory as Base64 text. A failed read leaves the string empty or holding only
		// the bytes read before the error.
		if(!firstFileName.trim().equalsIgnoreCase("")){
			firstFileString = "";
			File file = new File(firstFileName);
			if(file.exists()){
				Log.e("first File is found","###1111## found");
				firstFileName = file.getName().toString();
				try {
					FileInputStream fis = new FileInputStream(file);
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
					Log.e("bytes array is: ", ":"+bytes);
					firstFileString = Base64.encodeToString(bytes,Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}

			}else{
				Log.e("first File is found","###111## file not found");
			}
		}






		if(!secondFileName.trim().equalsIgnoreCase("")){
			secondFileString = "";
			File file = new File(secondFileName);
			if(file.exists()){
				Log.e("second File is found","###222## found");
				secondFileName = file.getName().toString();
				try {
					FileInputStream fis = new FileInputStream(file);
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
					Log.e("bytes array is: ", ":"+bytes);
					secondFileString = Base64.encodeToString(bytes,Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}




			}else{
				Log.e("second File is found","###222## not not found");
			}
		}






		if(!thirdFileName.trim().equalsIgnoreCase("")){
			thirdFileString =  "";
			File file = new File(thirdFileName);
			if(file.exists()){
				Log.e("third File is found","###333## found");
				thirdFileName = file.getName().toString();
				try {
					FileInputStream fis = new FileInputStream(file);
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
					Log.e("bytes array is: ", ":"+bytes);
					thirdFileString = Base64.encodeToString(bytes,Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}








			}else{
				Log.e("third File is found","###333## not  found");
			}
		}

		emailonly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();

				loadSavedPreferences();

				final Dialog dialog = new Dialog(context);

				dialog.setContentView(R.layout.email_invoice);
				dialog.setTitle(R.string.Mail);
				final Button mail = (Button) dialog.findViewById(R.id.mail);
				Button cancel = (Button) dialog.findViewById(R.id.cancel);

				final EditText from = (EditText) dialog
						.findViewById(R.id.email_from);
				final EditText to = (EditText) dialog
						.findViewById(R.id.email_to);
				final EditText cc = (EditText) dialog
						.findViewById(R.id.email_CC);
				final EditText sub = (EditText) dialog
						.findViewById(R.id.email_subject);
				final EditText main = (EditText) dialog
						.findViewById(R.id.email_main);
				final EditText sms = (EditText) dialog.findViewById(R.id.Mobile_no);

				final CheckBox smscheck = (CheckBox) dialog.findViewById(R.id.smscheck);

				// When the custom-number flag is "true", the mail subject uses the custom invoice
				// number instead of the built invoice id.
				if(getcuscheck.equals("true")){
					sub.setText(getResources().getString(R.string.Invoice) + " " +getcusvalue);

				}else{
					sub.setText(getResources().getString(R.string.Invoice) + " " +invoiceid);

				}



				from.setText(emailid);
				to.setText(cEmail);
				sms.setText(CMobile);
				String text = "2131690684" + app.getUsermail();
				main.setText(R.string.mailinvoice);

				// check records the SMS choice ("Yes" or "No"). The mail button reads it when it
				// is pressed.
				smscheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						if (smscheck.isChecked()) {
							Toast.makeText(getApplicationContext(), R.string.smsen,
									Toast.LENGTH_SHORT).show();

							check = "Yes";

						} else {
							check = "No";
							Toast.makeText(getApplicationContext(), R.string.smsdn,
									Toast.LENGTH_SHORT).show();
							strval = "yes";

						}
					}
				});
				mail.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// strval is reset on each press. It becomes "no" only when SMS is on and
						// the mobile field is blank, and in that case nothing is sent.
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
							b = true;

							textfrom = from.getText().toString().trim();
							textto = to.getText().toString().trim();
							textcc = cc.getText().toString().trim();
							textsub = sub.getText().toString().trim();
							textmain = main.getText().toString().trim();
							mobno = sms.getText().toString().trim();
							emailto = textto;

							// The fields are checked in order: from, to, subject, body. The first
							// empty one is outlined in red and stops the send, so at most one
							// field is marked per press. Earlier red outlines are cleared above.
							if (b) {
								if (textfrom.isEmpty()) {

									Toast.makeText(getApplicationContext(),
											R.string.validfield, Toast.LENGTH_SHORT)
											.show();
									from.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textto.isEmpty()) {
									to.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(getApplicationContext(),
											R.string.validfield, Toast.LENGTH_SHORT)
											.show();
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textsub.isEmpty()) {

									Toast.makeText(getApplicationContext(),
											R.string.validfield, Toast.LENGTH_SHORT)
											.show();
									sub.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textmain.isEmpty()) {

									Toast.makeText(getApplicationContext(),
											R.string.validfield, Toast.LENGTH_SHORT)
											.show();
									b = false;
									main.setBackgroundResource(R.drawable.border_layout_red);
								} else {
									b = true;
								}
							}

							if (b) {

								if (isOnline()) {
									dialog.dismiss();
									customerDetails();

									QuoteMailTask task = new QuoteMailTask();
									task.execute(textfrom, textto, textcc,
											textsub, textmain);

									// The mail date is stored as soon as the mail task starts. It
									// does not wait for the task's result.
									Boolean result = dataBaseHandler
											.UpdateSalesMailDate(quoteid, defDate);
									System.out.println("mail result :"+result);
								} else {
									if (isOnline() == false) {
										Toast.makeText(getApplicationContext(),
												R.string.Internetmsj,
												Toast.LENGTH_SHORT).show();
									}

								}
							}
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.validMobile, Toast.LENGTH_SHORT)
									.show();
							check = "Yes";
						}
					}
				});

				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				dialog.show();

			}
		});

		// The payment listener is set for every order code except "PA". It passes the balance,
		// totals, credit and expense ids built during loading.
		if(!order.equals("PA")) {

			payment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					dialogoption.dismiss();
					Intent i = new Intent(getBaseContext(), Addpayment.class);
					i.putExtra("expId",expId);
					i.putExtra("orderno",quoteid);
					System.out.println("paybalance :" + paybalance);
					i.putExtra("CMobile",CMobile);
					i.putExtra("balance",paybalance);
					i.putExtra("grandtotal",grandtotal);
					i.putExtra("payrecived",payrecived);
					i.putExtra("paycreditamt",paycreditamt);
					i.putExtra("currency",currencyValue);
					i.putExtra("CreditAmount", CreditAmount);
					i.putExtra("CustomerId", custId);
					i.putStringArrayListExtra("ExpennseArrayID",
							(ArrayList<String>) ExpennseArrayID);
					startActivity(i);

				}
			});
		}
		cancelinvoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

			}
		});

		editonly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				Task6 task = new Task6();
				// Task6 receives the same store and quote id for both edit and clone. Only the
				// third argument differs: "" for edit, "clone" for clone.
				task.execute(store, quoteid, "");

			}

		});

		cloneinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				Task6 task = new Task6();
				task.execute(store, quoteid, "clone");

			}

		});

		dialogoption.show();
	}



}

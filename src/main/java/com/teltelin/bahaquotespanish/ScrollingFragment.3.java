package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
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

// This file is one section of the ScrollingFragment class. This section handles the
// detail options dialog for a selected quote or invoice: it loads that record's data
// from the database, reads its attached files and signature, and wires the dialog's buttons
// to their actions (sign, refund, payment, mail, PDF, archive, delete, print).
// Members used here but declared in other parts of the class:
//   public void InvoiceImages()
//   public boolean isOnline()
//   public void customerDetails()
//   private void loadSavedPreferences()
//   public void productData()
//   public void customjson()
//   public void serviceAndTimeData()
//   public void taxData()
//   public void paymentData()
//   public void managerefund()
//   public void Commissiondata()
//   public void printDialogMessage()
//   public void InvoiceLocationXML()
//   public void SalesTerritoryUploadXML()
//   public void TerritoryCustomerMappingUploadXML()
//   class ShareDownloadPDFTask extends AsyncTask<String, Integer, String>
//   class Task6 extends AsyncTask<String, Integer, String>
//   class Invoicedeletetask extends AsyncTask<String, Integer, String>
//   class InvoiceArchivetask extends AsyncTask<String, Integer, String>
//   class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String>
//   class QuoteMailTask extends AsyncTask<String, Integer, String>
public class ScrollingFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener,View.OnTouchListener {

	public static View view;
	DataBaseHandler dataBaseHandler;
	MarshMallowPermission marshMallowPermission;
	InvoiceTabNewListAdapter adapter;
	String quoteid, getcompid,logintype,quoteno,invoiceid,createdBY,getcustomerSign,store,userid,usercode,ponumber,sqSyncId,grandtotal,subject,stage,csubtotal,term,
			discription, discountmain, ctaxper, shiptotal, createBy,
			cname, cadd, cadd2, cphone, czipcode,
			emailid, emailto, createDate,  cEmail,gateway,cubtotal,dueDate,
			salesOrderDate,orderNo,currencyValue,format,thoushand,place, separated,paybalance,payrecived,mobno, CMobile,paycreditamt,CCustSyncId;
	String disAmount = "",disType="";
	String passData = "";
	float totalcredit;
	String getDebitAmount = "";
	String defDate;
	public String imagestr[];
	String getcuscheck,getcusvalue;
	String strval="yes",searchword;
	Button convert,payment,refundbtn;
	String filter="";
	String companyname,check="No";
	Button sign;
	Boolean b=true;

	String textfrom = "",textto = "",textcc = "",textsub = "",textmain = "";
	String order = "UP";
	String getlat = "",getlong="",searchintent="";
	MyApp app=MyApp.getInstance();
	String expId;
	List<String> ExpennseArrayID=new ArrayList<String>();
	float toatlAmount;

	String CreditAmount="";
	String cusfield1,cusfield2,cusfield3,cusfield4;
	String cusfield1value,cusfield2value,cusfield3value,cusfield4value;
	String taxtype,taxname,taxname2,taxname3,tax2,tax3,inclusive,inclusive2,inclusive3;
	String salesOrderStatus="I";
	String custId="";
	String archive;
	String filePathName;
	String firstFileName,secondFileName,thirdFileName;
	String firstFileString,secondFileString,thirdFileString;
	String customerLati,customerlongi;

	/**
	 * Builds and shows the options dialog for the tapped row. The record is loaded first so that
	 * every button handler below works on the fields of this record, not the previously selected
	 * one.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		final String refid = adapter.getItem(arg2).getQuoteID();
		Toast.makeText(getActivity(), refid,Toast.LENGTH_LONG).show();
		Cursor q = null;
		// Per-selection state is reset here so that expense ids and credit totals from an earlier
		// selection do not carry over into the payment screen.
		ExpennseArrayID=new ArrayList<String>();
		paycreditamt="";
		totalcredit=0;
		try {
			// Only the general branch looks up the tapped id. The search and sort branches re-run
			// the list query and read the cursor at its current position. If passData matches none
			// of the four sort keys, q stays null and the getCount call below throws into the
			// outer catch, which leaves the dialog opened with stale field values.
			if (searchintent.equals("search")) {
				 System.out.println("search list");
				q = dataBaseHandler.searchIncoices(searchword,
						salesOrderStatus, order, "0", getcompid);

			} else if (filter.equals("choice")) {
				if (passData.equals("CusName")) {
					q = dataBaseHandler.InvoiceCustName(store, userid,
							order, getcompid);
				} else if (passData.equals("DueDate")) {

					q = dataBaseHandler.InvoiceDueDate(store, userid, order,
							getcompid);
				} else if (passData.equals("CreateDate")) {
					q = dataBaseHandler.InvoiceCreateDate(store, userid,
							order, getcompid);

				} else if (passData.equals("Amount")) {

					// The Amount sort key runs the same query as CreateDate.
					q = dataBaseHandler.InvoiceCreateDate(store, userid,
							order, getcompid);

				}

			} else {
				System.out.println("general list");
				q = dataBaseHandler.getCustomFValue(refid);

			}

			// The cursor is read without a moveToFirst call here, so it must already be positioned
			// on a row by the handler.
			if (q.getCount() != 0) {
				quoteid = q.getString(q.getColumnIndex("QuoteID"));
				
				Cursor expenseCursor=dataBaseHandler.getExpenseIdValue(quoteid);
				if(expenseCursor.getCount()!=0){
					
					
					// Collects every expense id linked to this quote. After the loop, expId holds
					// the last id, and that is the value the payment intent sends.
					for(int p=0;p<expenseCursor.getCount();p++)
					{
						expId=expenseCursor.getString(expenseCursor.getColumnIndex("ExpenseID"));
						ExpennseArrayID.add(expId);
						
						expenseCursor.moveToNext();
						
					}
		}
			
					
				quoteno = q.getString(q.getColumnIndex("QuoteNo"));
				
				// The display number is the creator's user code followed by QuoteNo. For a
				// SuperAdmin the creator's code is looked up. If no code is found, a "QO" prefix
				// is used for SyncType "O" and "QW" otherwise, so QuoteNo 17 with SyncType "O"
				// becomes "QO17".
				if (logintype.equals("SuperAdmin"))
				{					Cursor c5=dataBaseHandler.getUserQuoteNo(store,userid,q.getString(q.getColumnIndex("CreatedBy")));
				
				if(c5.getCount()!=0)
				{
					invoiceid = c5.getString(c5.getColumnIndex("UserCode"))+q.getString(q.getColumnIndex("QuoteNo"));
				}
				else
				{
					
					if(q.getString(q.getColumnIndex("SyncType")).equals("O"))
					{
						invoiceid = "QO"+q.getString(q.getColumnIndex("QuoteNo"));
					}
					else
					{
						invoiceid = "QW"+q.getString(q.getColumnIndex("QuoteNo"));
					}
				}
			}
				else
				{
					invoiceid = usercode+q.getString(q.getColumnIndex("QuoteNo"));
				}


				createdBY = q.getString(q.getColumnIndex("CreatedBy"));
				subject = q.getString(q.getColumnIndex("Subject"));
				 stage = q.getString(q.getColumnIndex("Stage"));
				term = q.getString(q.getColumnIndex("TermID"));
				discription = q.getString(q.getColumnIndex("Description"));
				String subtotal = String.valueOf(q.getString(q.getColumnIndex("SubTotal")));
				 String grandtotal1 = q.getString(q.getColumnIndex("GrandTotal")).trim();
				// A total that contains "E" is in scientific notation, for example "1.5E7". It is
				// run through FormatList.numberformat, the thousands separator is removed, and
				// then the "." is swapped for the configured decimal separator. A plain total is
				// used as it is. If thoushand is none of "", "." or ",", cubtotal and separated
				// keep whatever values they had before.
				if(subtotal.contains("E")){
					String sb=	FormatList.numberformat(q.getString(q.getColumnIndex("SubTotal")), format,thoushand,place);
					if(thoushand.equals("")){
						cubtotal  = sb.replaceAll("\\s+", "");
					}
					else if(thoushand.equals(".")){
						cubtotal  = sb.replace(".", "");
					}
					else if(thoushand.equals(",")){
						cubtotal  = sb.replaceAll(",", "");
					}
					csubtotal = cubtotal.replace(".", format);
					String sb1=	FormatList.numberformat(grandtotal1, format,thoushand,place);
					if(thoushand.equals("")){
						separated = sb1.replaceAll("\\s+", "");
					}
					else if(thoushand.equals(".")){
						separated = sb1.replace(".", "");
					}
					else if(thoushand.equals(",")){
						separated = sb1.replaceAll(",", "");
					}
					// Replace the decimal point with the configured decimal separator
					grandtotal = separated.replace(".", format);
				}
				else{
					csubtotal = subtotal;
					grandtotal=grandtotal1;
				}
				discountmain = q.getString(q.getColumnIndex("Discount"));
				ctaxper = q.getString(q.getColumnIndex("SalesTax"));
				shiptotal = q.getString(q.getColumnIndex("ShippingTotal"));
				
				
				createBy = q.getString(q.getColumnIndex("CreatedBy"));
				createDate = q.getString(q.getColumnIndex("CreateDate"));
				salesOrderDate = q.getString(q.getColumnIndex("SalesOrderDate"));
				dueDate = q.getString(q.getColumnIndex("DueDate"));
				gateway=q.getString(q.getColumnIndex("Gateway"));
				orderNo=q.getString(q.getColumnIndex("OrderNo"));
				currencyValue=q.getString(q.getColumnIndex("Currency"));
				ponumber = q.getString(q.getColumnIndex("PONumber"));
				sqSyncId = q.getString(q.getColumnIndex("SQSyncId"));
				taxname = q.getString(q.getColumnIndex("TaxName"));
		     	inclusive = q.getString(q.getColumnIndex("Inclusive"));
	     		taxname2 = q.getString(q.getColumnIndex("TaxName2"));
	     		tax2 = q.getString(q.getColumnIndex("Tax2"));
		    	inclusive2 = q.getString(q.getColumnIndex("Inclusive2"));
	     		taxname3 = q.getString(q.getColumnIndex("TaxName3"));
	     		tax3 = q.getString(q.getColumnIndex("Tax3"));
	    		inclusive3 = q.getString(q.getColumnIndex("Inclusive3"));
	    		taxtype = q.getString(q.getColumnIndex("TaxType"));
	     		custId=q.getString(q.getColumnIndex("CustomerID"));
				filePathName=q.getString(q.getColumnIndex("FilePath"));
				cusfield1=q.getString(q.getColumnIndex("Field1"));
				cusfield2=q.getString(q.getColumnIndex("Field2"));
				cusfield3=q.getString(q.getColumnIndex("Field3"));
				cusfield4=q.getString(q.getColumnIndex("Field4"));
				
			
				cusfield1value=q.getString(q.getColumnIndex("Field1Value"));
				cusfield2value=q.getString(q.getColumnIndex("Field2Value"));
				cusfield3value=q.getString(q.getColumnIndex("Field3Value"));
				cusfield4value=q.getString(q.getColumnIndex("Field4Value"));
				
				// The custom-number columns are read inside their own try block, so a failure here
				// only leaves getcuscheck and getcusvalue unchanged. The email handler later calls
				// equals on getcuscheck, so it must not be null at that point.
				try{
					getcuscheck=q.getString(q.getColumnIndex("CustomNoCheck"));
					getcusvalue=q.getString(q.getColumnIndex("CustomInvoiceNo"));
				}catch(Exception e){}
				
				
				 disAmount = q.getString(q.getColumnIndex("DiscountValue"));

				 disType = q.getString(q.getColumnIndex("DiscountType"));

			
				cusfield4value=q.getString(q.getColumnIndex("Field4Value"));
				
				String debitcredit=q.getString(q.getColumnIndex("DebitAmount"));
				// An empty DebitAmount is stored as "0" so that later numeric use has a value. A
				// null value would throw here and be caught by the outer catch.
				if (debitcredit.isEmpty())
				{
					getDebitAmount="0";
				}
				else
				{
					getDebitAmount=debitcredit.toString();
				}
				
				
				Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);

			

				Cursor cursorq = dataBaseHandler.getCustomerValue(custId);

				Log.e("cursorq.getCount() second attempt", cursorq.getCount() + "");
				// The customer fields are only overwritten when the customer row exists. Otherwise
				// the values from the previous selection stay in place.
				if (cursorq.getCount() != 0) {

					cEmail = cursorq.getString(cursorq
							.getColumnIndex("CEmail"));

					Log.e("cEmail is", "cEmail" + cEmail);
					CMobile = cursorq.getString(cursorq
							.getColumnIndex("CMobile"));
					CCustSyncId = cursorq.getString(cursorq
							.getColumnIndex("CustSyncId"));

					czipcode = cursorq.getString(cursorq
							.getColumnIndex("BillingZipCode"));
					companyname = cursorq.getString(cursorq
							.getColumnIndex("CompanyName"));
					cname=companyname;
					cadd = cursorq.getString(cursorq
							.getColumnIndex("BillingAddress"))
							+ " "
							+ cursorq
									.getString(cursorq
											.getColumnIndex("BillingCity"))
					;

					cadd2 = cursorq.getString(cursorq
							.getColumnIndex("BillingState"))
							+ " "
							+ cursorq.getString(cursorq
									.getColumnIndex("BillingZipCode"))
							+ " "
							+ cursorq.getString(cursorq
									.getColumnIndex("BillingCountry"));

					cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));

					CreditAmount = cursorq.getString(cursorq.getColumnIndex("CreditAmount"));
					
					customerLati = cursorq.getString(cursorq
							.getColumnIndex("CustLatitude"));
					customerlongi = cursorq.getString(cursorq
							.getColumnIndex("CustLongitude"));
					
					}

					// The shared image detail is cleared first so that a quote with no images does
					// not show the images of the last one.
					app.setStringimageDetail(null);
					Cursor c1 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
					if (c1.getCount() != 0) {
						// Writes one row per image into imagestr. The array must already exist and
						// hold at least as many slots as there are image rows, otherwise the
						// assignment throws and the rest of the loading is skipped.
						for (int p = 0; p < c1.getCount(); p++) {

							imagestr[p] = c1.getString(c1
									.getColumnIndex("Images"));
							 Log.e("pairs for invoice list", "invoice list"
							 + imagestr[p]);

							c1.moveToNext();
						}
						System.out.println("image 123");

						
						app.setStringimageDetail(imagestr);					
						InvoiceImages();
					}

					
					Cursor c4 = dataBaseHandler.getSalesQuotesImgSign(quoteid);
					if (c4.getCount() != 0) {
						getcustomerSign = c4.getString(c4.getColumnIndex("SignImageName"));
					}else{getcustomerSign="";}
					
					
					
					// Latitude and longitude stored with the quote
					Cursor c3 = dataBaseHandler.getloationfromquote(quoteid);

					if (c3.getCount() != 0) {
						getlat = c3.getString(c3
								.getColumnIndex("latitude"));
						getlong = c3.getString(c3
								.getColumnIndex("longitude"));
					} else {
						getlat = "";
						getlong = "";
					}
					
					System.out.println("ttl quoteid :" + quoteid);
					Cursor cp=dataBaseHandler.getSOPaymentsValueNew(quoteid);
					// The payment figures are only computed when payments exist. With no payments,
					// the balance is the full grand total and both received and credit are "0.00".
					if(cp.getCount()!=0){
	
float toatlAmount1=0;
for(int k=0;k<cp.getCount();k++)
{
String pamount = cp.getString(cp.getColumnIndex("PaymentAmount"));
	float buyPrice=Float.parseFloat(pamount);								
	toatlAmount1 = toatlAmount1 +buyPrice;
cp.moveToNext();

}
toatlAmount=toatlAmount1;




// totalcredit is reset at the start of onItemClick, so when there are no credit rows it stays 0
// instead of keeping the previous record's value.
Cursor ccreditamt=dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
if(ccreditamt.getCount()!=0){
totalcredit=0;
	for(int k=0;k<ccreditamt.getCount();k++)
	{
	String pamount = ccreditamt.getString(ccreditamt.getColumnIndex("PaymentAmount"));
		float buyPrice=Float.parseFloat(pamount);								
		totalcredit = totalcredit +buyPrice;
		ccreditamt.moveToNext();

}
}



Log.e("toatal ammount is", "total ammount" + toatlAmount);

// The balance is the grand total minus payments minus credit. For example, 100 - 30 - 10 = 60.
// Float.parseFloat needs a "." decimal separator, so a grandtotal that was converted above to use
// "," as the separator throws here.
float ptotalval = Float.parseFloat(grandtotal) - toatlAmount;

paybalance=String.valueOf(ptotalval-totalcredit);
payrecived=String.valueOf(toatlAmount);
paycreditamt=String.valueOf(totalcredit);
					}
					
					else
					{
						
						paybalance=grandtotal;
						payrecived="0.00";
						paycreditamt="0.00";
						
					}
					
					// These builders run after all fields have been loaded, because they read the
					// fields set above.
					productData();
					serviceAndTimeData();

					Log.e("Payemnt data is called","Payment Data");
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
		System.out.println("order :" + order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The order value selects the dialog layout. "UP" has payment and convert buttons, "PP"
		// has payment and refund, and any other value has refund only. The guards on the listeners
		// further down follow these same three cases.
		if(order.equals("UP")){
			dialogoption.setContentView(R.layout.invoicedetail_option);
			payment=(Button)dialogoption.findViewById(R.id.makepayment);
			convert=(Button) dialogoption.findViewById(R.id.convertrec);
		}
		else if(order.equals("PP")){
			dialogoption.setContentView(R.layout.invoicedetail_option1);
			payment=(Button)dialogoption.findViewById(R.id.makepayment);
			refundbtn=(Button) dialogoption.findViewById(R.id.refund);
		}
		else{
			dialogoption.setContentView(R.layout.invoicedetail_option2);
			refundbtn=(Button) dialogoption.findViewById(R.id.refund);
		}
		sign=(Button) dialogoption.findViewById(R.id.signature);
		Button email = (Button) dialogoption.findViewById(R.id.emailonly);
		
		Button edit = (Button) dialogoption.findViewById(R.id.editonly);
		Button clone = (Button) dialogoption.findViewById(R.id.cloneinv);
		Button delete = (Button) dialogoption.findViewById(R.id.deleteonly);
		Button editdel = (Button) dialogoption.findViewById(R.id.downloadpdf);
		Button invoicep = (Button) dialogoption .findViewById(R.id.archive);
		Button cancelinvoice = (Button) dialogoption.findViewById(R.id.cancelinvoice);
		Button print = (Button) dialogoption.findViewById(R.id.print);
		Button share = (Button) dialogoption.findViewById(R.id.shareinvoice);
		// Sharing and the PDF download need storage permission first. The first tap only asks for
		// permission, and the action runs on a later tap once permission has been granted.
		share.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				 if (!marshMallowPermission.checkPermissionForExternalStorage())
		            	marshMallowPermission.requestPermissionForExternalStorage();
		          else{
				
				if(isOnline()){
					dialogoption.dismiss();
					customerDetails();
					new ShareDownloadPDFTask().execute();
				}else if(isOnline()==false){
					Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
			}}
		});

		// A refund is only offered in the layouts that have a refund button, and it is refused
		// while the quote has any linked expense id.
		if(!order.equals("UP"))
		{

			refundbtn.setOnClickListener(new OnClickListener() {
				
				public void onClick(View arg0) {
					dialogoption.dismiss();

					Cursor c6=dataBaseHandler.getExpenseid(quoteid);
					
					if(c6.getCount()==0)
					{
						managerefund();
					}
					else
					{
						Toast.makeText(getActivity(),getResources().getString(R.string.amountnotrefund), Toast.LENGTH_SHORT).show();
					}
				}
			});
		
		}

		// Signing opens the signature screen and finishes the host activity, so the list is left
		// behind rather than returned to.
		sign.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				dialogoption.dismiss();
				if (!marshMallowPermission.checkPermissionForExternalStorage())
	            	marshMallowPermission.requestPermissionForExternalStorage();
	          else{
				if (isOnline()) {
					Intent intent=new Intent(getActivity(),CustomerSignImage.class)
					.putExtra("Sign", "Sign")
					.putExtra("quoteid",quoteid);
					startActivity(intent);
					  getActivity().finish();

				}else{
					Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
				
				
			}}
		});

		print.setOnClickListener(new OnClickListener() {

			
			public void onClick(View v) {
				dialogoption.dismiss();

				
				printDialogMessage();

			

			}
		});
		invoicep.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				dialogoption.dismiss();

				// In this dialog the "Move" and "Cancel" choices are the positive and neutral
				// buttons, and the switch matches them by those roles.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							new InvoiceArchivetask().execute(new String[] { "abc" });
							
							dialog.dismiss();
							break;
						case DialogInterface.BUTTON_NEUTRAL:
							dialog.dismiss();
							break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(
						"Are you sure, you want to archive your invoice?")
						.setPositiveButton("Move", dialogClickListener)
						.setNeutralButton("Cancel", dialogClickListener).show();
			
			}
		});
		
		
		delete.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				dialogoption.dismiss();

				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:

							dialog.dismiss();
							new Invoicedeletetask().execute(new String[] { "abc" });


							break;

						case DialogInterface.BUTTON_NEUTRAL:
							dialog.dismiss();
							break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setMessage(
						"Are you sure you want to delete the invoice?")
						.setPositiveButton("Delete", dialogClickListener)
						.setNeutralButton("Cancel", dialogClickListener).show();
			}
		});


		editdel.setOnClickListener(new OnClickListener() {


			public void onClick(View arg0) {

				if (!marshMallowPermission.checkPermissionForExternalStorage())
					marshMallowPermission.requestPermissionForExternalStorage();
				else{

					if(isOnline())
					{
						dialogoption.dismiss();
						customerDetails();
						new QuoteDownloadPDFTask().execute();   

					}else if(isOnline()==false){
						Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
					}

				}
			}

		});

		 // FilePath holds up to three paths joined by ",,". Any count other than three leaves the
		 // three names unchanged, and they may be left over from a previous selection. A missing
		 // name becomes "" and is skipped below.
		 if(filePathName!=null)
		 {
			 String[] arrOfStr = filePathName.split(",,"); 
			 if(arrOfStr.length==3)
			 {
				 firstFileName=arrOfStr[0];
				 secondFileName=arrOfStr[1];
				 thirdFileName=arrOfStr[2];					 
			 }


		 }



		 if(firstFileName==null)
		 {
			 firstFileName="";
		 }

		 if(secondFileName==null)
		 {
			 secondFileName="";
		 }

		 if(thirdFileName==null)
		 {
			 thirdFileName="";
		 }

		 // Each existing file is read in 1 KB chunks and Base64-encoded. Its name is then reduced
		 // to the bare file name. A file that is missing keeps its full path and ends up with an
		 // empty string.
		 if(!firstFileName.trim().equalsIgnoreCase(""))
		 {
			 firstFileString="";
			 File firstFile = new File(firstFileName);


			 if (firstFile.exists())
			 {                       


				 Log.e("first File is found", "###1111## found");

				 firstFileName=firstFile.getName().toString();

				FileInputStream fileInputStream = null;
				try {
					fileInputStream = new FileInputStream(firstFile);

				

				ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				try {
					for (int readNum; (readNum = fileInputStream.read(buf)) != -1;) {
						bos1.write(buf, 0, readNum);
					
					}
				} catch (IOException ex) {
									Log.e("ex is", "" + ex);
				}
				byte[] bytes = bos1.toByteArray();
				Log.e("bytes array is: ", ":" + bytes);
					
				

				firstFileString = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {

					Log.e("FileNotFoudException", "" + e);
				}
			 }else{                	         
				 Log.e("first File is found", "###111## file not found");

			 }
		 }



		 if(!secondFileName.trim().equalsIgnoreCase(""))
		 {

			 secondFileString="";


			 File secondFile = new File(secondFileName);

			 if (secondFile.exists())
			 { 

				 Log.e("second File is found", "###222## found");
				 secondFileName=secondFile.getName().toString();



					FileInputStream fileInputStream = null;
					try {
						fileInputStream = new FileInputStream(secondFile);
					

					ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fileInputStream.read(buf)) != -1;) {
							bos1.write(buf, 0, readNum); 
						
						}
					} catch (IOException ex) {
										Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos1.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
						

					secondFileString = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {

					Log.e("FileNotFoudException", "" + e);
				}

				 

			 }else{
				 Log.e("second File is found", "###222## not not found");
			 }
		 }

		 if(!thirdFileName.trim().equalsIgnoreCase(""))
		 {

			 thirdFileString="";


			 File thirdFile = new File(thirdFileName);
			 if (thirdFile.exists())
			 {         

				 Log.e("third File is found", "###333## found");
				 thirdFileName=thirdFile.getName().toString();

				

					FileInputStream fileInputStream = null;
					try {
						fileInputStream = new FileInputStream(thirdFile);

					ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fileInputStream.read(buf)) != -1;) {
							bos1.write(buf, 0, readNum);
						
						}
					} catch (IOException ex) {
										Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos1.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
						

					thirdFileString = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {

					Log.e("FileNotFoudException", "" + e);
				}

				 

			 }else{
				 Log.e("third File is found", "###333## not  found");
			 }
		 }


		email.setOnClickListener(new OnClickListener() {

		
			public void onClick(View arg0) {
				dialogoption.dismiss();
				loadSavedPreferences();
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.email_invoice);
				dialog.setTitle(R.string.Mail);
				Button sendmail = (Button) dialog.findViewById(R.id.mail);
				Button cancel = (Button) dialog.findViewById(R.id.cancel);
				final EditText from = (EditText) dialog.findViewById(R.id.email_from);
				EditText to = (EditText) dialog.findViewById(R.id.email_to);
				EditText cc = (EditText) dialog.findViewById(R.id.email_CC);
				EditText sub = (EditText) dialog.findViewById(R.id.email_subject);
				EditText main = (EditText) dialog.findViewById(R.id.email_main);
				EditText smsnotification = (EditText) dialog.findViewById(R.id.Mobile_no);
				CheckBox smschk = (CheckBox) dialog.findViewById(R.id.smscheck);
				// When a custom invoice number is set, the subject uses it. Otherwise it uses the
				// composed invoiceid.
				if(getcuscheck.equals("true")){

					sub.setText(getResources().getString(R.string.Invoice)+ " " + getcusvalue);


				}else {
					sub.setText( getResources().getString(R.string.Invoice)+ " "+invoiceid);

				}
				from.setText(emailid);
				to.setText(cEmail);
				smsnotification.setText(CMobile);

				String text1 = 2131690684 +   app.getUsermail();

				main.setText(R.string.mailinvoice);
				// The SMS flag can only be toggled once SMS permission has been granted. Before
				// that, a tap only requests the permission.
				smschk.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						if (!marshMallowPermission.checkPermissionForSMS())
							marshMallowPermission.requestPermissionForSMS();
						else{
							if (((CheckBox) v).isChecked()) {
								Toast.makeText(getActivity(), R.string.smsen,
										Toast.LENGTH_SHORT).show();
								check = "Yes";

							} else {
								check = "No";
								Toast.makeText(getActivity(), R.string.smsdn,
										Toast.LENGTH_SHORT).show();
								strval = "yes";
							}
						}
					}
				});

				sendmail.setOnClickListener(new OnClickListener() {

					
					public void onClick(View arg0) {
						strval = "yes";

						// If SMS is checked with no mobile number, the whole send is blocked and
						// the user is told to enter a valid mobile number.
						if (check.equals("Yes")
								&& smsnotification.getText().toString().trim()
								.isEmpty()) {
							strval = "no";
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
							mobno = smsnotification.getText().toString().trim();

							emailto = textto;
							// The fields are checked in order: from, to, subject, then body. Only
							// the first empty field is marked in red, because b stops the checks
							// that follow it.
							if (b) {
								if (textfrom.isEmpty()) {

									Toast.makeText(getActivity(),
											R.string.validfield,
											Toast.LENGTH_SHORT).show();
									from.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}

							if (b) {
								if (textto.isEmpty()) {

									to.setBackgroundResource(R.drawable.border_layout_red);

									Toast.makeText(getActivity(),
											R.string.validfield,
											Toast.LENGTH_SHORT).show();
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textsub.isEmpty()) {

									Toast.makeText(getActivity(),
											R.string.validfield,
											Toast.LENGTH_SHORT).show();
									sub.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textmain.isEmpty()) {

									Toast.makeText(getActivity(),
											R.string.validfield,
											Toast.LENGTH_SHORT).show();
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
									new QuoteMailTask()
											.execute(new String[] { textfrom,
													textto, textcc, textsub,
													textmain });
									// The mail date is recorded as soon as the mail task starts,
									// not when it finishes, so it is updated even if sending later
									// fails.
									Boolean mailresult = dataBaseHandler
											.UpdateSalesMailDate(quoteid,defDate);

									System.out.println("mail result :" + mailresult);

									getActivity().setRequestedOrientation(
											ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

								} else if (isOnline() == false) {
									Toast.makeText(getActivity(),
											R.string.Internetmsj,
											Toast.LENGTH_SHORT).show();
									// When offline, the mail can be queued in the outbox instead.
									// The check on store and quoteid means a quote is never queued
									// twice.
									try {

										final Dialog dialog2 = new Dialog(
												getActivity());
										dialog2.setContentView(R.layout.outbox_email);

										Button Save = (Button) dialog2
												.findViewById(R.id.savemail);
										Button open = (Button) dialog2
												.findViewById(R.id.openinternet);

										Save.setOnClickListener(new OnClickListener() {



											public void onClick(View arg0) {

												dialog.dismiss();
												dialog2.dismiss();



												Cursor checkoutbox = dataBaseHandler
														.checkMailOutbox(store, quoteid);
												if (checkoutbox.getCount() != 0) {
													Toast.makeText(
															getActivity(),
															"Already in Outbox",
															Toast.LENGTH_LONG)
															.show();
												} else {

													Long addoutbox = dataBaseHandler
															.insertIntoMAILOUTBOXTable(
																	store, userid, quoteid,
																	textfrom,
																	textto, textcc,
																	textsub,
																	textmain, "1", "", "false");

													Toast.makeText(
															getActivity(),
															"Successfully save in Outbox",
															Toast.LENGTH_LONG)
															.show();

												}
											}
										});

										open.setOnClickListener(new OnClickListener() {
											
											public void onClick(View arg0) {

												startActivityForResult(
														new Intent(
																android.provider.Settings.ACTION_SETTINGS),
														0);

											}
										});

										dialog2.show();

									} catch (Exception e) {
									}

								}
							}
						} else {

							Toast.makeText(getActivity(), R.string.validMobile,
									Toast.LENGTH_SHORT).show();
							check = "Yes";
						}
					}
				});
				cancel.setOnClickListener(new OnClickListener() {

					
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				dialog.show();
			}
		});
		
		
		
		// A payment button exists only in the "UP" and "PP" layouts. Any other order value other
		// than "PA" reaches payment while it is null or holds a button from an earlier dialog.
		if(!order.equals("PA"))
		{
			
			payment.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					dialogoption.dismiss();
					
					Intent payment=new Intent(getActivity(), Addpayment.class);
					payment.putExtra("expId", expId);
					payment.putExtra("orderno", quoteid);
					System.out.println("paybalance :"+paybalance);
					payment.putExtra("CMobile", CMobile);
					payment.putExtra("balance", paybalance);
					payment.putExtra("grandtotal", grandtotal);
					payment.putExtra("payrecived", payrecived);
					payment.putExtra("paycreditamt", paycreditamt);
					payment.putExtra("currency", currencyValue);
					payment.putExtra("CreditAmount", CreditAmount);
					payment.putExtra("CustomerId", custId);
					payment.putExtra("createdBY", createdBY);
					// The cast is valid because ExpennseArrayID is always assigned an ArrayList in
					// this class.
					payment.putStringArrayListExtra("ExpennseArrayID", (ArrayList<String>) ExpennseArrayID);
					startActivity(payment);

				}
			});
			

		}
		
		
		cancelinvoice.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
					dialogoption.dismiss();
			}
		});

		edit.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				dialogoption.dismiss();
				// Edit and clone both call Task6. The third argument, "" or "clone", selects which
				// of the two it does.
				new Task6().execute(new String[] { store, quoteid, "" });

			}
		});
		clone.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				dialogoption.dismiss();


				new Task6().execute(new String[] { store, quoteid, "clone" });

			}
		});
		dialogoption.show();
	}
}

package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Form activity for a recurring invoice; saving runs in Quotesavetask, which then mails the result
 * or clears the form for the next entry.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	
	//############ Declare Variables ##################
	EditText edsubject,edponumber,eddiscounttotal,edshiptotal,custxt1,custxt2,custxt3,custxt4;
	TextView subtotal,Grandtotal,comp;
	Spinner stagespin,termspin;
	String expense;
	String user,store,logintype,usercode,Quoteid,Invoiceno,quoteno,cusval,productval,firstFilePath,secondFilePath,thirdFilePath;
	ImageView iv;
	LinearLayout mylinear1,firstAttachFile,secondAttachFile,thirdAttachFile;
	String paramaction="";
	DataBaseHandler dataBaseHandler;
	ListView listView;
	invoiceproductlistviewadapter adapter1;
	List<invoice_product_model> rowItems1;
	public String[] ProductName, ProductCode, Productprice,ProductTax,Producttotal,price,Productid,Quantity,Discount,Products,Products1;
	invoice_product_model item1;
	ArrayAdapter dataAdapter1,dataAdapter2;
	Calendar myCalendar = Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	ProgressDialog proDialog;
	Bitmap[] bitmap = new Bitmap[10];
	String[] imgstr;
	Context context ;
	String expid="",exp1="e";
	MyApp app;
	List<String> productname, productcode,productprice,productqty,producttotal,producttax,productid,servicetype,servicename,serviceamount,serviceqty,servicetotalamount,servicetax;
	boolean statusSaveAction = false;

	String firstFileString, secondFileString, thirdFileString;
	String firstFileName;

	// Reads back the saved quote, stores its images, then mails it or resets the form
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before the cursor is read, so it closes on every path,
			// including the empty-cursor and exception paths.
			proDialog.dismiss();
			try {
				// An empty result means the save could not be read back; that case only shows a
				// toast and leaves the form untouched.
				Cursor cursor = dataBaseHandler.getSalesQuotesValue();
				if (cursor.getCount() != 0) {
					Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
					Invoiceno=cursor.getString(cursor.getColumnIndex("QuoteNo"));
					System.out.println("Quoteid :" + Quoteid);
					// For SuperAdmin the number prefix comes from the user who created the quote,
					// not from the logged-in user.
					if(logintype.equals("SuperAdmin")){
						String createdby=cursor.getString(cursor.getColumnIndex("CreatedBy"));
						Cursor user1 =  dataBaseHandler.getUserQuoteNo(store,user,createdby) ;
						if(user1.getCount() !=0){
							// This local usercode shadows the field, so the field keeps the
							// logged-in user's code for other logins.
							String usercode=user1.getString(user1.getColumnIndex("UserCode"));
							quoteno=usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}else {


							 // With no matching creator, the prefix is "QO" when SyncType is "O"
							 // and "QW" for any other value.
							 if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")){
								quoteno = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}else{

								 quoteno = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
							 }
						}

					}else {
						// Non-SuperAdmin logins always prefix with their own usercode field.
						quoteno=usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
					}

					imgstr = app.getStringimage();

					System.out.println("imgstr :" + imgstr);

					// A null image array skips storing images, and null slots inside it are
					// skipped one by one.
					if (imgstr != null) {
						// The bound is read from the app again rather than from imgstr, and it
						// stops one short of the array length.
						for (int i = 0; i < app.getStringimage().length - 1; i++) {

							Log.e("invoice create form","invoice :"+imgstr[i]);
							if (imgstr[i] != null) {
								// Each image row is tied to the QuoteID just read back, so that
								// value must be set before this loop.
								Long result4= dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i],Quoteid);
								System.out.println("result4 :" + result4);
							}
						}
					}
					// SaveAndMail hands off to savetoserver and skips the form reset below
					// entirely.
					if (paramaction.equals("SaveAndMail")) {
						savetoserver();
					} else {
						// The Expense flow starts Invoice_List in a cleared task and still runs
						// the reset that follows.
						if(exp1.equals("Expense")){

							Intent in=new Intent(context,Invoice_List.class);
							in.putExtra("expense",expense);
							in.putExtra("expid",expid);
							in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(in);

						}

						// The image buffers are replaced, not cleared, so the next entry starts
						// with empty slots.
						imgstr=new String[8];
						bitmap=new Bitmap[8];
						app.stringimage=new String[5];
						app.stringimage=new String[5];

						// If statusSaveAction is false this is a plain save: the form is reset and
						// the activity finishes. If it is true this is "save and new": the same
						// reset runs and the activity stays open.
						if(statusSaveAction == false){
							Log.e("Save   is Called: ", "!!!!!!");
							comp.setTextColor(Color.parseColor("#000000"));
							comp.setText("Select Customer");
							iv.setVisibility(View.VISIBLE);
							myCalendar = Calendar.getInstance();
							dueDateCalender = Calendar.getInstance();
							updateLabel();
							updateLabelDueDateFirstTime();
							custxt1.setText("");
							custxt2.setText("");
							custxt3.setText("");
							custxt4.setText("");
							edsubject.setText("");
							edponumber.setText("");
							stagespin.setAdapter(dataAdapter1);
							termspin.setAdapter(dataAdapter2);
							subtotal.setText(getResources().getString( R.string.defaultvalue));
							eddiscounttotal.setText("");
							edshiptotal.setText("");
							Grandtotal.setText(getResources().getString( R.string.defaultvalue));
							app.setBitmap(new Bitmap[0]);
							app.setStringimage(new String[0]);
							app.setImage(false);
							mylinear1.removeAllViews();
							adapter1.clear();
							adapter1.setNotifyOnChange(true);
							// These are the same starting values the "save and new" branch
							// restores, and both branches must stay in step.
							productval="xy";
							cusval="800000";
							ProductName = new String[200];
							ProductCode = new String[200];
							Productprice = new String[200];
							ProductTax = new String[200];
							Producttotal = new String[200];
							productcode=new ArrayList<String>();
							productid=new ArrayList<String>();
							productname=new ArrayList<String>();
							productqty=new ArrayList<String>();
							producttax=new ArrayList<String>();
							productprice=new ArrayList<String>();
							producttotal=new ArrayList<String>();
							price = new String[200];
							Productid = new String[200];
							Quantity = new String[200];
							Discount = new String[200];
							Products = new String[200];
							Products1 = new String[200];
							servicename=new ArrayList<String>();
							serviceamount=new ArrayList<String>();
							servicetax=new ArrayList<String>();
							serviceqty=new ArrayList<String>();
							servicetotalamount=new ArrayList<String>();
							servicetype=new ArrayList<String>();
							// The adapter is detached from the list before its data is dropped, so
							// the list shows no stale rows.
							listView.setAdapter(null);
							adapter1.clear();
							item1 = null;
							rowItems1.removeAll(productid);
							rowItems1.removeAll(productname);
							rowItems1.removeAll(productprice);
							rowItems1.removeAll(productqty);
							rowItems1.removeAll(producttotal);
							rowItems1.removeAll(producttax);

							firstAttachFile.setVisibility(View.GONE);
							secondAttachFile.setVisibility(View.GONE);
							thirdAttachFile.setVisibility(View.GONE);

							firstFileString = "";
							secondFileString = "";
							thirdFileString = "";
							firstFileName = "";

							secondFilePath = "";
							thirdFilePath = "";

							// The paths end as null rather than "", because they are overwritten
							// here after the empty-string assignment above.
							firstFilePath = null;
							secondFilePath = null;
							thirdFilePath = null;
							finish();

						}
						else {
							custxt1.setText("");
							custxt2.setText("");
							custxt3.setText("");
							custxt4.setText("");
							Log.e("Save and new is Called: ", "!!!!!!");
							comp.setTextColor(Color.parseColor("#000000"));
							comp.setText(getResources().getString( R.string.SelectCustomer));
							iv.setVisibility(View.VISIBLE);
							myCalendar = Calendar.getInstance();
							dueDateCalender = Calendar.getInstance();
							updateLabel();
							updateLabelDueDateFirstTime();
							edsubject.setText("");
							edponumber.setText("");
							stagespin.setAdapter(dataAdapter1);;
							termspin.setAdapter(dataAdapter2);
							subtotal.setText(getResources().getString( R.string.defaultvalue));
							eddiscounttotal.setText("");
							edshiptotal.setText("");
							Grandtotal.setText(getResources().getString( R.string.defaultvalue));
							app.setBitmap(new Bitmap[0]);
							app.setStringimage(new String[0]);
							app.setImage(false);
							mylinear1.removeAllViews();
							adapter1.clear();
							adapter1.setNotifyOnChange(true);
							productval="xy";
							cusval="800000";
							ProductName = new String[200];
							ProductCode = new String[200];
							Productprice = new String[200];
							ProductTax = new String[200];
							Producttotal = new String[200];
							price = new String[200];
							Productid = new String[200];
							Quantity = new String[200];
							Discount = new String[200];
							Products = new String[200];
							Products1 = new String[200];
							servicename=new ArrayList<String>();
							serviceamount=new ArrayList<String>();
							servicetax=new ArrayList<String>();
							serviceqty=new ArrayList<String>();
							servicetotalamount=new ArrayList<String>();
							servicetype=new ArrayList<String>();
							listView.setAdapter(null);
							adapter1.clear();
							// Here the row list is emptied before the product lists are replaced,
							// so no earlier row survives into the next entry.
							rowItems1.clear();
							rowItems1.removeAll(productcode);
							rowItems1.removeAll(productid);
							rowItems1.removeAll(productname);
							rowItems1.removeAll(productprice);
							rowItems1.removeAll(productqty);
							rowItems1.removeAll(producttotal);
							rowItems1.removeAll(producttax);
							// New product lists are created after the removals, so the next entry
							// does not share lists with the saved one.
							productcode=new ArrayList<String>();
							productid=new ArrayList<String>();
							productname=new ArrayList<String>();
							productqty=new ArrayList<String>();
							producttax=new ArrayList<String>();
							productprice=new ArrayList<String>();
							producttotal=new ArrayList<String>();
							item1 = null;

							firstAttachFile.setVisibility(View.GONE);
							secondAttachFile.setVisibility(View.GONE);
							thirdAttachFile.setVisibility(View.GONE);

							firstFileString = "";
							secondFileString = "";
							thirdFileString = "";
							firstFileName = "";

							secondFilePath = "";
							thirdFilePath = "";

							// As in the other branch, the file paths end as null.
							firstFilePath = null;
							secondFilePath = null;
							thirdFilePath = null;

						}
					}
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(),
							R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any failure, including a null cursor or a missing column, only closes the dialog
				// again and logs the stack trace. The form is left as it was.
				proDialog.dismiss();

				e.printStackTrace();
			}
		}
	}
}

package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePartialFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener  {

	
	String defDate,paybalance,payrecived,paycreditamt,store,quoteid,paymentxml,finalservice,taxservice,eMesage,emailid,eSubject,userid;
	String eid;
	float newdebit;

	String custId="",passData="";
	 String finalcredit ="";
	 String grandtotal; 
	 String getdebited;
	 String totalrecvalue;
	DataBaseHandler dataBaseHandler;
	String lang;
	Locale myLocale;
	ArrayList<Integer> mSelectedItems;
	 String filter="";

	 private class SendMailTask extends AsyncTask<Message, Void, Void> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
			}

			@Override
			protected Void doInBackground(Message... messages) {
				
				try {
					Transport.send(messages[0]);
				} catch (MessagingException e) {
					e.printStackTrace();
				}

				return null;
			}
	    	
	    }

	
	// To Get Service and time data Sync with server
	 public void serviceAndTimeData(){
	    	finalservice="";
	       	JSONArray arry = new JSONArray();
	       	Cursor ExpenseMasterCursor=null;
	        SimpleDateFormat sd = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
	         
	        ExpenseMasterCursor =dataBaseHandler.getExpenseMasterValue(quoteid);
		    
	       int rowCountServiceAndTime=ExpenseMasterCursor.getCount();
	       
       if (rowCountServiceAndTime != 0) {
			// The cursor is never moved to its first row before the loop; each iteration reads the
			// current row, then moveToNext advances at the bottom.
			for (int sc = 0; sc < rowCountServiceAndTime; sc++) {
       		JSONObject service = new JSONObject();
				try 
				{	
			    	service.put("ExpenseID", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("ExpenseID")));
					service.put("StoreID", store);
					service.put("Amount", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Amount")));
					service.put("Category", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Category")));
					
					if(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Type")).equals("T")){
					
						service.put("Notes", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Qty"))+" hrs"+" @ "+ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Amount")));
					}
					else
					{
						service.put("Notes", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Notes")));
					}
					service.put("QuoteID", quoteid);
					service.put("Type", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Type")));
					service.put("ExpenseDate", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("ExpenseDate")));
					service.put("CreatedBy", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("CreatedBy")));
					service.put("CreatedDate", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("CreatedDate")));
					service.put("ModifiedDate", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("ModifiedDate")));
					service.put("Qty", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Qty")));
					service.put("IsDeleted", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("IsDeleted")));
					service.put("ExpSyncId", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("ExpSyncId")));
					service.put("Tax", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Tax")));
					
							
							try {
									float tax2;
									   // An empty Tax string counts as zero tax; any other text
									   // must parse as a float or the catch below drops only
									   // TotalAmount for this row.
									   if(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Tax")).equals(""))
									   {
										   tax2=0;
									   }
									   else
									  {
										   // Tax is charged on one unit's Amount, not on Amount
										   // times Qty. Example: Amount 20, Qty 3, Tax 10 gives
										   // tax2 = 2 and TotalAmount = 62.
										   tax2=Float.valueOf(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Amount")))*Float.valueOf(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Tax")))/100;
									  }
									   
									   // A parse failure here leaves TotalAmount out of this row,
									   // while every other key is still written and the row is
									   // still added to the array.
									   service.put("TotalAmount",Float.valueOf(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Amount"))) * Float.valueOf(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Qty")))+tax2);   
									   
								} catch (Exception e) {
									e.printStackTrace();
								}
								
		    					
					
					service.put("Status", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Status")));
					service.put("CustomerID", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("CustomerID")));
					    	            
					arry.put(service);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				
				
		      	// moveToNext runs even when a JSONException skipped the row, so one bad row never
		      	// stops the rows after it.
		      	ExpenseMasterCursor.moveToNext();
		      }
		   }
		    
		    JSONObject servicesAndtime = new JSONObject();
		    try {
		    	System.out.println(arry);
		    	servicesAndtime.put("Services", arry);
			} 
		    catch (Exception e) { 
		    	e.printStackTrace();
			}
		    // An empty cursor still yields a payload, {"Services":[]}, so finalservice is never
		    // left as the empty string set at the top.
		    finalservice=servicesAndtime.toString();
		    System.out.println("service and time");
	  }
	 
	    public void taxData(){
	    	taxservice="";
	       	JSONArray arry = new JSONArray();
	       	Cursor saleorder=null;
	 		 saleorder = dataBaseHandler.getSalesQuotesValue(quoteid);
	 		int rowCountSaleorder = saleorder.getCount();
		// Each tax row maps to one JSON object; the same cursor handling as in serviceAndTimeData
		// applies, with reads starting at the current position.
		if (rowCountSaleorder != 0) {
			for (int so = 0; so < rowCountSaleorder; so++) {
			JSONObject tax = new JSONObject();
				try {
						tax.put("TaxName1", saleorder.getString(saleorder.getColumnIndex("TaxName")));
				    	String Tax1= saleorder.getString(saleorder.getColumnIndex("SalesTax"));
				    	 // An empty SalesTax, Tax2 or Tax3 is sent as "0.00" rather than as an
				    	 // empty string.
				    	 if(Tax1.isEmpty() )
					        {
					        	tax.put("Tax1","0.00");
					        }
					        else
					        {
					        	tax.put("Tax1",Tax1);
					        }
					   
						
				    	// Only the exact lowercase text "true" becomes "1"; any other value,
				    	// including "True", is sent as "0".
				    	if(saleorder.getString(saleorder.getColumnIndex("Inclusive")).equals("true"))
				    	{
				    		tax.put("Inclusive","1");	
				    	}
				    	else
				    	{
							
							tax.put("Inclusive", "0");
				    	}
				    	
						
						tax.put("TaxName2", saleorder.getString(saleorder.getColumnIndex("TaxName2")));
						
						String Tax2= saleorder.getString(saleorder.getColumnIndex("Tax2"));
						 if(Tax2.isEmpty() )
					        {
					        	tax.put("Tax2","0.00");
					        }
					        else
					        {
					        	tax.put("Tax2",Tax2);
					        }
						if(saleorder.getString(saleorder.getColumnIndex("Inclusive2")).equals("true"))
					    	{
					    		tax.put("Inclusive2","1");	
					    	}
					    	else
					    	{
								
								tax.put("Inclusive2", "0");
					    	}
						
						tax.put("TaxName3", saleorder.getString(saleorder.getColumnIndex("TaxName3")));
				
						String Tax3= saleorder.getString(saleorder.getColumnIndex("Tax3"));
						 if(Tax3.isEmpty() )
					        {
					        	tax.put("Tax3","0.00");
					        }
					        else
					        {
					        	tax.put("Tax3",Tax3);
					        }
						
						if(saleorder.getString(saleorder.getColumnIndex("Inclusive3")).equals("true"))
					    	{
					    		tax.put("Inclusive3","1");	
					    	}
					    	else
					    	{
								
								tax.put("Inclusive3", "0");
					    	}
						
						tax.put("TaxType", saleorder.getString(saleorder.getColumnIndex("TaxType")));
			    	
			    	arry.put(tax);
				} 
				catch (JSONException e) {
					e.printStackTrace();
				}
				
				saleorder.moveToNext();
		      }
		    }
		    
		    JSONObject Taxes = new JSONObject();
		    try {
				System.out.println(arry);
		    	Taxes.put("Taxes", arry);
			} 
		    catch (Exception e) { 
		    	e.printStackTrace();
			}
		    
		    taxservice=Taxes.toString();
	    	 	    
	    }
	    
	  
	//Public Function to get Payment List for Sync
	    public void paymentData()
	    {
	    	paymentxml="";
	       	JSONArray arry = new JSONArray();
	       	Cursor payment=null;
	       	 payment = dataBaseHandler.getSOPaymentsValue2(quoteid);
	       	 
				int rowCountPayment = payment.getCount();
		
		if (rowCountPayment != 0) 
		{
			for (int py = 0; py < rowCountPayment; py++)
			{
				JSONObject execel = new JSONObject();
				try 
				{
					execel.put("OrderPaymentID", payment.getString(payment.getColumnIndex("OrderPaymentID")));
					execel.put("PaymentAmount", payment.getString(payment.getColumnIndex("PaymentAmount")));
					String strpayment=payment.getString(payment.getColumnIndex("PaymentMethod"));
				    // Payment method labels are matched against the current locale's strings, so
				    // setlang must have applied the stored language first. "Bank Cheque" is also
				    // accepted in its literal form.
				    if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.cheque)) || strpayment.trim().equalsIgnoreCase("Bank Cheque")) {
				    	execel.put("PaymentMethod", "1");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.cod))) {
				    	execel.put("PaymentMethod", "2");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.cash))) {
				    	execel.put("PaymentMethod", "3");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.creditcard))) {
				    	execel.put("PaymentMethod", "4");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.paypal))) {
				    	execel.put("PaymentMethod", "5");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.onlinebanktransfer))) {
				    	execel.put("PaymentMethod", "6");
				    } 
				    else if(strpayment.trim().equalsIgnoreCase("CreditAmount")){
				    	execel.put("PaymentMethod", "10");
				    }
					execel.put("PaymentDate", payment.getString(payment.getColumnIndex("PaymentDate")));
					execel.put("Notes", payment.getString(payment.getColumnIndex("Notes")));
					execel.put("CreatedDate", payment.getString(payment.getColumnIndex("CreatedDate")));
					String strupdatedpayment=payment.getString(payment.getColumnIndex("IsDeleted"));
					// IsDeleted is stored as "true" or "false" text and sent as "1" or "0"; only
					// exact "true" counts as deleted.
					if(strupdatedpayment.equals("true"))
					{
					execel.put("IsDeleted", "1");
					}
					else{
					execel.put("IsDeleted", "0");
					}
					Log.e("value is:::::", "::::"+strupdatedpayment);
					execel.put("SOPSyncId", payment.getString(payment.getColumnIndex("SOPSyncId")));
					arry.put(execel);
				}
				catch (JSONException e)
				  {
						e.printStackTrace();
				  }
		      payment.moveToNext();
		      
		      }
		  }
		    
		    JSONObject Payments = new JSONObject();
		
		    try {
		    	System.out.println(arry);
		    	Payments.put("Payments", arry);
			}
		    catch (Exception e) {
		    	e.printStackTrace();
			}
		    
		    paymentxml=Payments.toString();
		    System.out.println("Payment Data");
	    	
	    	
	    }
	    
	    	/**
	    	 * Message building runs on the calling thread, while the send itself runs on the
	    	 * AsyncTask. Address or encoding failures are only logged, and nothing is sent.
	    	 */
	    	private void sendMail(String email, String subject, String messageBody) {
			Session session = createSessionObject();

			Message message;
			try {
				message = createMessage(email, subject, messageBody, session);
				new SendMailTask().execute(message);
			} catch (AddressException e) {
				e.printStackTrace();
			} catch (MessagingException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			
		}

		private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
			Message message = new MimeMessage(session);
			message.setFrom(new InternetAddress("info@mailer.example","BahaQuote"));
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
			message.addRecipient(Message.RecipientType.CC, new InternetAddress("",""));
			message.setSubject(subject);
			message.setText(messageBody);
			return message;
		}

		private Session createSessionObject() {
			Properties properties = new Properties();
			properties.put("mail.smtp.auth", "true");
			properties.put("mail.smtp.starttls.enable", "true");
			properties.put("mail.smtp.host", "smtpout.secureserver.net");
			properties.put("mail.smtp.port", "25");

		
			// Session.getInstance creates a new session on every call; the Authenticator supplies
			// the credentials when the SMTP server asks for authentication.
			return Session.getInstance(properties, new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() 
				{
					return new PasswordAuthentication("info@mailer.example", "YOUR_SMTP_PASSWORD");
				}
			});
		}
		
		public static boolean isValid(String em) {
			   
			   Pattern p = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
			   Matcher m = p.matcher(em);
			   boolean matchFound = m.matches();

			 
			   if (matchFound)
				   return true;
			   else
				   return false;		   
			}
		
			protected void sendSMS(){
			      Log.i("Send SMS", "");
			      
			      Intent smsIntent = new Intent(Intent.ACTION_VIEW);

			      smsIntent.setData(Uri.parse("smsto:"));
			      smsIntent.setType("vnd.android-dir/mms-sms");
			      smsIntent.putExtra("address"  , new String ("12345"));
			      smsIntent.putExtra("sms_body"  , "Thank you ");

			      try {
			          startActivity(smsIntent);
			          Log.i("Finished sending SMS...", "");
			      } 
			      
			      catch (ActivityNotFoundException ex) {
			    	  Toast.makeText(getActivity(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show(); 
			      }
			    
			  }

		    /**
		     * The problem report goes only to eid. The array regarding2 is built but never passed
		     * to sendMail.
		     */
		    public void mMail(String pro)
					{
			           eid="support@devteam.example";
					   String[] regarding2= new String[] {eid,"info@mailer.example"};
					   eSubject="BahaQuote";
					   eMesage="Sync Problem  from Store-ID: "+store+", and User-ID : "+userid+"\nUser email-id. is "+emailid+"\nProblem on sync  : "+pro+"\nBahaQuote Regards,"+"\n"+"BahaQuote Team"+"\n"+"www.productsite.example"+"\n";
						sendMail(eid, eSubject, eMesage);
					}
					

	
	 public void setlang()
		{
			 // "key_name5" in the "MyLang" preferences holds the chosen language code. When it is
			 // absent, the locale falls back to "en_us".
			 SharedPreferences sPref = getActivity().getSharedPreferences("MyLang", getActivity().MODE_PRIVATE);
     	    sPref.edit();
     	    lang = sPref.getString("key_name5", null);
			if(lang!=null)
			{
				
				myLocale = new Locale(lang);
				Resources res = getResources();
			    DisplayMetrics dm = res.getDisplayMetrics();
			    Configuration conf = res.getConfiguration();
			    conf.locale = myLocale;
			    // updateConfiguration changes the resources shared through getResources, so later
			    // getString calls resolve in this locale.
			    res.updateConfiguration(conf, dm);
			}
			else
			{
				myLocale = new Locale("en_us");
				Resources res = getResources();
			    DisplayMetrics dm = res.getDisplayMetrics();
			    Configuration conf = res.getConfiguration();
			    conf.locale = myLocale;
			    res.updateConfiguration(conf, dm);
			}	
		}
	
	 public void managerefund(){
		 final Dialog dialogoption = new Dialog(getActivity());
     	 dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      dialogoption.setContentView(R.layout.dialog_refund);
	      TextView faddress=(TextView)dialogoption.findViewById(R.id.gtotal);
	      TextView facity=(TextView)dialogoption.findViewById(R.id.totrec);
	      TextView fstate=(TextView)dialogoption.findViewById(R.id.totbal);
	      TextView fphoneno=(TextView)dialogoption.findViewById(R.id.refundamount);
	      Button refund=(Button)dialogoption.findViewById(R.id.btn_refund);
	      Button exit=(Button)dialogoption.findViewById(R.id.btn_exit);
	      
	      try {   
	      
	    	   faddress.setText(grandtotal);
	    	   
	    	  
	    	   // payrecived and paycreditamt must both parse as floats; otherwise the outer catch
	    	   // skips the rest of the setup, and the dialog opens with no button listeners set.
	    	   float tex=Float.parseFloat(payrecived)+Float.parseFloat(paycreditamt);
	    	   	
	    	   // Total received is cash received plus applied credit. Example: 50 + 10 gives
	    	   // "60.0", and that value is shown as both the received total and the refund amount.
	    	   totalrecvalue= String.valueOf(tex);
		 		   
	    	   
	    	   
	    	   facity.setText(totalrecvalue);
		 	   
		 	  fstate.setText(paybalance);
		 	  
		 	 fphoneno.setText(totalrecvalue);
		 	
	    	 Cursor	getbahairdata = dataBaseHandler.getCusidbyCredit(custId);
		 		   int  rowcountbahai = getbahairdata.getCount();
		 		   float finalamt=0;
		 		 
		 		     // Only the current row of the credit cursor is read, and it is never moved
		 		     // first. An empty CreditAmount keeps finalamt at 0.
		 		     if(rowcountbahai!=0){
		 		    	 String amt=getbahairdata.getString(getbahairdata.getColumnIndex("CreditAmount"));
		 		    	 
		 		    
		 		    	 if(amt.isEmpty())
			   				{}
			   				else
			   				{
			   					amt=amt.toString();
			   					finalamt=Float.parseFloat(amt);
			   			    }
		 		    	 	
		 		      }
		 		     
		 		     // The customer's new credit is the existing credit plus everything received.
		 		     // Example: 25 + 60 gives "85.0".
		 		     finalcredit=String.valueOf(finalamt+tex);
		 		     //**** setting DebitAmount;
	 		    	  Cursor getdue=null;
	 		    	  getdue=dataBaseHandler.getDebitAmountSalesquotes(quoteid);
	 		    		  int rowcountdue=getdue.getCount();
	 		    		    if(rowcountdue!=0){
	 		    		    	// Each pass reads the same current row, because the cursor is
	 		    		    	// never advanced. When there are no rows, getdebited keeps its
	 		    		    	// earlier value, possibly null.
	 		    		    	for(int ai=0;ai<rowcountdue;ai++){
	 		    		    		getdebited=getdue.getString(getdue.getColumnIndex("DebitAmount"));
	 		    		    	}
	 		    		    	if(getdebited.isEmpty()){
	 		    		    		getdebited="0.00";
	 		    		    	}
	 		    		    }
	 		    	  
		 	 refund.setOnClickListener(new View.OnClickListener(){
		
		 				@Override
		 				public void onClick(View v) {
							try  {
		 					// The refund writes in this order: credit balance, payment rows, a
		 					// credit ledger entry, then the order's debit or status. Each call
		 					// runs independently, so a failure partway through leaves the earlier
		 					// writes in place.
		 					dataBaseHandler.UpdateCustomerCredit(custId,finalcredit);
		 					dataBaseHandler.UpdateSalesOrderPayment(quoteid);
		 					dataBaseHandler.insertCreditTable(custId,quoteid,totalrecvalue,"0.0",userid,defDate,"",finalcredit,"N","O","",store);
		 					// Applied credit is compared to the exact text "0.00"; any other form,
		 					// such as "0" or "0.0", takes the debit branch.
		 					if(!paycreditamt.equals("0.00")){
		 						// Applied credit is taken back out of the order's debit. Example:
		 						// debit 30 minus credit 10 gives "20.0".
		 						newdebit=Float.parseFloat(getdebited)-Float.parseFloat(paycreditamt);
		 						String deb=String.valueOf(newdebit);
		 						dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid,deb,"UP");
		 					}
		 					else{
		 						dataBaseHandler.UpdateSalesOrder2(quoteid,"UP");
		 					}
		 					
		 					dialogoption.dismiss();
		 					Toast.makeText(getActivity(), "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
		 					// onResume is called directly to reload the screen's data after the
		 					// refund.
		 					onResume();
							} catch (Exception e) {
								e.printStackTrace();
							}
		 					
		 				}
		 				
		 			});
	    	   
		 	  exit.setOnClickListener(new View.OnClickListener(){
		 		 @Override
		 		public void onClick(View v) {
		 			
		 			dialogoption.dismiss();
		 		}
		 	 });
	      }catch (Exception e) {
	    	  e.printStackTrace();
	    	  
	      }
	      dialogoption.show();
	 }

 public void alertMultipleChoiceItems() {

	   mSelectedItems = new ArrayList<Integer>();
	   AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	   // Set the dialog title
	   builder.setTitle(getString(R.string.sort))
	 

	          .setMultiChoiceItems(R.array.choices, null,
	                     new DialogInterface.OnMultiChoiceClickListener() {
	             @Override
	             public void onClick(DialogInterface dialog, int which,
                     boolean isChecked) 
	             {
	            	 // Only checking an item acts; unchecking does nothing. The index order must
	            	 // match R.array.choices: 0 sorts by customer name, 1 by create date, 2 by due
	            	 // date.
	            	 if (isChecked) {
	            	        if(which==0){
	            	        	filter="choice";
	            	        	passData="CusName";
	            	        	onResume();
	            	        	dialog.dismiss();
	            	        }
	            	        else if(which==1)
	            	        {
	            	        	filter="choice";
	            	        	passData="CreateDate";
	            	        	onResume();
	            	        	dialog.dismiss();
	            	        }
	            	        else if(which==2)
	            	        {
	            	        	filter="choice";
	            	        	passData="DueDate";
	            	        	onResume();
	            	        	dialog.dismiss();
	            	        }
	            	        
	            	      }
	               }})
	    .show();
	}
}

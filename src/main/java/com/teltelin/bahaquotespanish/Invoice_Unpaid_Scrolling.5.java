package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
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

public class Invoice_Unpaid_Scrolling extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	DataBaseHandler dataBaseHandler;
	String userid,emailid, toSortAmount,store,totalrecvalue;
	String fromSortAnount = "";

	String passData = "", quoteid;

	String finalcredit = "", grandtotal, dueDate;
	String paybalance,payrecived,paymentxml,paycreditamt;

	String filter = "", lang, count = "20";
	Locale myLocale;

	String defDate, eMesage, eSubject, eid, getdebited;
	boolean expandView;
	float newdebit;

	Context context = getActivity();
	String custId = "";

	/**
	 * Serializes every payment row of quoteid into paymentxml as {"Payments":[...]}. paymentxml is
	 * cleared first, so a failure partway still leaves a value. The loop reads the current row
	 * before advancing, so the cursor must already sit on its first row.
	 */
	public void paymentData() {
		JSONArray array = new JSONArray();
		paymentxml = "";
		Cursor c = dataBaseHandler.getSOPaymentsValue2(quoteid);
		if (c.getCount() != 0) {

			for (int i = 0; i < c.getCount(); i++) {
				JSONObject params = new JSONObject();
				try {
					params.put("OrderPaymentID", c.getString(c
							.getColumnIndex("OrderPaymentID")));

					params.put("PaymentAmount", c.getString(c
							.getColumnIndex("PaymentAmount")));

					String pay_method = c.getString(c
							.getColumnIndex("PaymentMethod"));

					// Map the payment method name to the server's method code
					if(pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.cheque))){
						params.put("PaymentMethod", "1");
					}
					else if (pay_method.trim().equalsIgnoreCase("Bank Cheque")){
						params.put("PaymentMethod", "1");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
						params.put("PaymentMethod", "2");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.cash))) {
						params.put("PaymentMethod", "3");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
						params.put("PaymentMethod", "4");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
						params.put("PaymentMethod", "5");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
						params.put("PaymentMethod", "6");
					}
					else if (pay_method.trim().equalsIgnoreCase("CreditAmount")) {
						params.put("PaymentMethod", "10");
					}

					params.put("PaymentDate", c.getString(c
							.getColumnIndex("PaymentDate")));
					params.put("Notes", c.getString(c
							.getColumnIndex("Notes")));
					params.put("CreatedDate", c.getString(c
							.getColumnIndex("CreatedDate")));
					String checkvalue=c.getString(c
							.getColumnIndex("IsDeleted"));
					// Only the exact text "true" becomes "1". "True", "1" or an empty string all
					// become "0".
					if(checkvalue.equals("true")) {
						params.put("IsDeleted","1");
					}
					else
					{
						params.put("IsDeleted","0");
					}
					Log.e("value is:::::","::::"+checkvalue);
					params.put("SOPSyncId", c.getString(c
							.getColumnIndex("SOPSyncId")));
					array.put(params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				c.moveToNext();
			}
		}
		// With no rows, the result is still a valid {"Payments":[]} object.
		JSONObject params1 = new JSONObject();
		try {
			System.out.println(array);
			params1.put("Payments", array);
		} catch (Exception e) {
			e.printStackTrace();
		}

		paymentxml = params1.toString();
		System.out.println("Payment Data");

	}

	/**
	 * Transport.send blocks on the network, so it runs off the UI thread. Failures are only
	 * printed, and the caller is never told.
	 */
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
		protected Void doInBackground(Message... params) {

			try {
				Transport.send(params[0]);
			} catch (MessagingException e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Address or encoding errors stop the message before any task starts. Send errors surface
	 * inside the task.
	 */
	private void sendMail(String email, String subject, String messageBody) {
		Session session = createSessionObject();

		try {
			Message message = createMessage(email, subject, messageBody, session);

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
		message.setFrom(new InternetAddress("info@sampleapp.example", "SampleApp"));
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
		message.addRecipient(Message.RecipientType.CC, new InternetAddress("", ""));

		message.setSubject(subject);
		message.setText(messageBody);
		return message;
	}

	/**
	 * SMTP with auth and STARTTLS on port 25. Credentials come from the Authenticator on each
	 * connection.
	 */
	private Session createSessionObject() {
		Properties properties = new Properties();
		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.host", "smtpout.secureserver.net");
		properties.put("mail.smtp.port", "25");

		return Session.getInstance(properties, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication("info@sampleapp.example", "YOUR_SMTP_PASSWORD");
			}
		});
	}

	public static boolean isValid(String email) {
		Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
			if (emailPattern.matcher(email).matches())
				{
				return true;
				}
			else
				{
				return false;
				}
	}

	protected void sendSMS() {
		Log.i("Send SMS", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);

		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address", new String("12345"));
		smsIntent.putExtra("sms_body", "Thank you ");

		try {
			startActivity(smsIntent);
			Log.i("Finished sending SMS...", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The body carries store, userid and emailid, so these should be loaded before the call.
	 */
	public void mMail(String problem) {
		eid = "android@devstudio.example";
        String[] recipients = new String[]{eid,"info@sampleapp.example"};
		eSubject = "SampleApp";
		eMesage = "Sync Problem  from Store-ID: "+ store +", and User-ID : "+userid+ "\nUser email-id. is "+ emailid +
				  "\nProblem on sync  : " + problem +"\nSampleApp Regards,\nSampleApp Team\nwww.sampleapp.example\n";
		sendMail(eid, eSubject, eMesage);
	}

	public void setlang() {
		SharedPreferences prefs = getActivity().getSharedPreferences("MyLang",
				getActivity().MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		// If no language was saved, the "en_us" locale is applied instead. The resources are
		// reconfigured either way.
		lang = prefs.getString("key_name5", null);
		if (lang != null) {

			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		} else {
			myLocale = new Locale("en_us");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		}
	}

	// Manage Refund dialog
	public void managerefund() {
		final Dialog dialogoption = new Dialog(getActivity());
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.dialog_refund);

		final TextView grandtotal1 = (TextView) dialogoption
				.findViewById(R.id.gtotal);
		final TextView totalrec = (TextView) dialogoption
				.findViewById(R.id.totrec);
		final TextView totablance = (TextView) dialogoption
				.findViewById(R.id.totbal);
		final TextView ref = (TextView) dialogoption
				.findViewById(R.id.refundamount);
		final Button proceed = (Button) dialogoption
				.findViewById(R.id.btn_refund);
		final Button exit1 = (Button) dialogoption.findViewById(R.id.btn_exit);

		// If any amount fails to parse, the listeners below are never attached. The dialog still
		// shows, but its buttons do nothing.
		try {
			grandtotal1.setText(grandtotal);
			// Received plus credit applied, formatted by Float. For example, "100.00" + "25.50"
			// gives "125.5".
			Float total = Float.parseFloat(payrecived) + Float.parseFloat(paycreditamt);
			totalrecvalue = String.valueOf(total);
			totalrec.setText(totalrecvalue);

			totablance.setText(paybalance);
			ref.setText(totalrecvalue);

			float fcr = 0;
			Cursor ccr = dataBaseHandler.getCusidbyCredit(custId);
			int cnt = ccr.getCount();
			// Only the current row's CreditAmount is used. An empty value keeps the starting
			// credit at 0.
			if (cnt != 0) {
				String fcra = ccr.getString(ccr.getColumnIndex("CreditAmount"));
				if (fcra.isEmpty()) {

				} else {
					fcr = Float.parseFloat(fcra.toString());
				}
			}
			Float f = Float.parseFloat(totalrecvalue.toString());
			// New customer credit is the existing credit plus everything received. For example, 40
			// + 125.5 gives "165.5".
			finalcredit = String.valueOf(fcr + f);
			Cursor c = dataBaseHandler.getDebitAmountSalesquotes(quoteid);
			if (c.getCount() != 0)
			{
				for (int i=0;i< c.getCount();i++)
				{
					getdebited = c.getString(c.getColumnIndex("DebitAmount"));
				}
				// An empty debit is treated as "0.00", so the later parseFloat does not fail.
				if(getdebited.isEmpty())
				{
					getdebited = "0.00";
				}
			}

			proceed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Each update's result is ignored. The steps run in order whether or not
						// the earlier ones succeed.
						if (dataBaseHandler.UpdateCustomerCredit(custId,
								finalcredit)) {
						}
						if (dataBaseHandler.UpdateSalesOrderPayment(quoteid)) {
						}

						Long insert = dataBaseHandler.insertCreditTable(custId,
								quoteid, totalrecvalue, "0.0", userid,
								defDate, "", finalcredit, "N", "O",
								"",store);
						// This is a text comparison. "0", "0.0" or "0" with other formatting still
						// takes the debit branch.
						if(!paycreditamt.equals("0.00")){
							// The credit applied to this quote is taken back off its debit. For
							// example, 60 - 25.5 gives "34.5".
							newdebit = Float.parseFloat(getdebited)-Float.parseFloat(paycreditamt);

							String diferenceamount = String.valueOf(newdebit);
							if (dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid,diferenceamount,"UP")) {
							}
						}
						else {
							if (dataBaseHandler.UpdateSalesOrder2(quoteid,
									"UP")) {
							}
						}

						dialogoption.dismiss();
						Toast.makeText(getActivity(),"Amount Refund Successfully",Toast.LENGTH_SHORT).show();

						// Reloads the list so the refunded quote reflects its new status.
						onResume();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			exit1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialogoption.show();
	}

	ArrayList<Integer> mSelectedItems;

	public void alertMultipleChoiceItems() {
		mSelectedItems = new ArrayList<Integer>();
		new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.sort))
				.setMultiChoiceItems(R.array.choices, null,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								// Only checking an item acts on it. Unchecking does nothing. Each
								// choice sets the sort key and closes the dialog.
								if (isChecked) {
									if (which == 0) {
										filter = "choice";
										passData = "CusName";
										onResume();
										dialog.dismiss();
									} else if (which == 1) {
										filter = "choice";
										passData = "CreateDate";
										onResume();
										dialog.dismiss();
									} else if (which == 2) {
										filter = "choice";
										passData = "DueDate";
										onResume();
										dialog.dismiss();
									}
								}
							}
						}).show();
	}

	// Dialog for export
	private void exportQuoteCSV() {
		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.dialog_sort_amount);
		dialogoption.setTitle("Export Invoices");
		final Button invoiceSearch = (Button) dialogoption
				.findViewById(R.id.amountsearch);
		final EditText fromanount = (EditText) dialogoption
				.findViewById(R.id.amount1);
		final EditText tosortamount = (EditText) dialogoption
				.findViewById(R.id.amount2);

		invoiceSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before validation, so entries are lost when a field is empty
				// and the user must reopen it.
				dialogoption.dismiss();
				try {
					if ((fromanount.getText().length() == 0)
							|| (tosortamount.getText().length() == 0)) {

						if (fromanount.getText().length() == 0) {
							Toast.makeText(getActivity(),
									"Please Enter From Amount", Toast.LENGTH_LONG)
									.show();
						}
						if (tosortamount.getText().length() == 0) {
							Toast.makeText(getActivity(),
									"Please Enter From To", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						filter = "choice";
						passData = "Amount";
						// The bounds are stored as raw text. Parsing or range checks happen
						// wherever passData "Amount" is consumed.
						fromSortAnount = fromanount.getText().toString();
						toSortAmount = tosortamount.getText().toString();
						onResume();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		dialogoption.show();

	}

	public void ShowAlertDialogWithListview() {

		List<String> dialoglist = new ArrayList<String>();
		dialoglist.add(getString(R.string.customername));
		dialoglist.add(getString(R.string.currentdateone));
		dialoglist.add(getString(R.string.dueDate));

		final CharSequence[] Report = dialoglist
				.toArray(new String[dialoglist.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.sort));
		builder.setItems(Report, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String languageResult = Report[which].toString();
				// The indexes follow dialoglist order: 0 is customer name, 1 is creation date, 2
				// is due date.
				switch (which) {

				case 0:
				{
					filter = "choice";
					passData = "CusName";
					onResume();
					dialog.dismiss();
					break;
				}
				case 1:
				{
					filter = "choice";
					passData = "CreateDate";
					onResume();
					dialog.dismiss();
					break;
				}
				case 2: {
					filter = "choice";
					passData = "DueDate";
					onResume();
					dialog.dismiss();
					break;
				}
				default:
					break;
				}

			}
		});
		AlertDialog dialog = builder.create();

		dialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isChanged=false;
		switch (item.getItemId()) {

			case R.id.sort: {
				ShowAlertDialogWithListview();
				return true;
			}

			case R.id.action_search_estimate: {
				return true;
			}
                	case R.id.compact: {
				// Toggle between the expanded and the compact list view
				if (!expandView) {
					// isChanged keeps the second block from reversing the first during the same
					// tap. Without it, expanding would immediately collapse again.
					isChanged=true;
					expandView=true;
					item.setIcon(R.drawable.sexpand);
					onResume();

				}
                		if (expandView && isChanged==false) {
                			isChanged=true;
                			expandView=false;
                			item.setIcon(R.drawable.scolapse);
                			onResume();

                		}
                		return true;
			}
        	default:
			break;

		}

		return false;
	}

}

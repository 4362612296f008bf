package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import java.io.ByteArrayOutputStream;

/**
 * Activity that edits an estimate. The members shown here handle payment gateway setup, SMS notice
 * of a sent invoice and the running grand total.
 */
public class EstimateEditForm extends AppCompatActivity
		implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
		AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

	Context context;
	Float Subtotal;
	String emailto, emailIDGateway, loginIDGateway,
			transctionKeyGateway,
			grandtotal, paymentGatewayID,
			razorPayKeyid;
	EditText paypalSelectionEditText, loginID, authrizeTrastionKey;
	TextView Grandtotal;
	EditText edsalestax, edsalestax2, edsalestax3, edt_razortxt, eddiscounttotal,
			edshiptotal;
	String invformat, inclusive, inclusive2, inclusive3, grnddisval,
			thoushand, place, razor_txt;
	boolean discountbool, chkprogst;
	Button cancel;
	RadioButton radio1, radio2, radio3, radio4;

	/**
	 * Opens the gateway chooser. Each radio button opens its own sub-dialog. Only that
	 * sub-dialog's Save changes paymentGatewayID and starts AddPaymentGateWay. Cancel on either
	 * dialog closes both, so the stored choice stays as it was.
	 */
	public void paymentGatewaySetting() {
		final Dialog dialogoption = new Dialog(context);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.show();
		Button paypal = (Button) dialogoption
				.findViewById(R.id.paypal_selected);
		Button authorizeNet = (Button) dialogoption
				.findViewById(R.id.authorize_net_select);
		Button nogatway = (Button) dialogoption
				.findViewById(R.id.payment_gateway_notselected);
		Button razarpay = (Button) dialogoption.findViewById(R.id.razorPayKey);
		ImageButton id_helpimage = (ImageButton) dialogoption
				.findViewById(R.id.helpcustom);

		id_helpimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_help = new Intent(getApplicationContext(),
						UserManual.class);
				int_help.putExtra("Type", "Select Payment Gateway");
				startActivity(int_help);

			}
		});

		radio1 = (RadioButton) dialogoption.findViewById(R.id.rdbtn1);
		radio2 = (RadioButton) dialogoption.findViewById(R.id.rdbtn2);
		radio3 = (RadioButton) dialogoption.findViewById(R.id.rdbtn3);
		radio4 = (RadioButton) dialogoption.findViewById(R.id.rdbtn4);

		// Preselects the saved gateway. The codes map to buttons as "1" to radio1, "2" to radio2,
		// "3" to radio3 and "0" to radio4. Any other value, or null, leaves every button
		// unchecked.
		if (paymentGatewayID != null) {
			if (paymentGatewayID.equalsIgnoreCase("1")) {
				radio1.setChecked(true);
			} else if (paymentGatewayID.equalsIgnoreCase("2")) {
				radio2.setChecked(true);
			} else if (paymentGatewayID.equalsIgnoreCase("0")) {
				radio4.setChecked(true);
			} else if (paymentGatewayID.equalsIgnoreCase("3")) {
				radio3.setChecked(true);
			}
		}

		radio1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The buttons are cleared by hand on every click, so only one shows as checked at
				// a time.
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(false);
				radio1.setChecked(true);
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
				paypalSelectionEditText = (EditText) paypaldialog
						.findViewById(R.id.paypalselection);
				Button savepaypalmail = (Button) paypaldialog
						.findViewById(R.id.savepaypalmail);
				Button cancelpaypalemail = (Button) paypaldialog
						.findViewById(R.id.cancelpaypalemail);
				paypalSelectionEditText.setText(emailIDGateway);
				// This reads back the text just set. A null emailIDGateway therefore becomes ""
				// here before the user types anything.
				emailIDGateway = paypalSelectionEditText.getText().toString();
				savepaypalmail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The field must be non-empty and match the email pattern before the
						// address is stored and the gateway code is set to "1".
						if ((!paypalSelectionEditText.getText().toString().trim()
								.isEmpty())) {
							if (isValidEmail(paypalSelectionEditText.getText()
									.toString().trim())) {
								emailIDGateway = paypalSelectionEditText
										.getText().toString();

								Toast.makeText(
										context,
										context.getString(R.string.Emailid)
												+ paypalSelectionEditText
												.getText()
												.toString(),
										Toast.LENGTH_SHORT).show();
								paymentGatewayID = "1";
								new AddPaymentGateWay()
										.execute("abc");
								dialogoption.dismiss();
								paypaldialog.dismiss();
							} else {
								Toast.makeText(context,
										context.getString(R.string.validemail),
										Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();

						}
					}
				});

				cancelpaypalemail
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(context,
										context.getString(R.string.cancel),
										Toast.LENGTH_SHORT).show();
								paypaldialog.dismiss();
								dialogoption.dismiss();

							}
						});
				paypaldialog.show();
			}
		});
		radio2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				radio2.setChecked(true);
				radio3.setChecked(false);
				radio4.setChecked(false);
				radio1.setChecked(false);
				final Dialog authorizedialog = new Dialog(context);
				authorizedialog.setContentView(R.layout.authorize_net_payment);
				authorizedialog.setTitle(R.string.authorizenet);
				authrizeTrastionKey = (EditText) authorizedialog
						.findViewById(R.id.authorize_transactionkey);
				loginID = (EditText) authorizedialog
						.findViewById(R.id.authrize_login_id);
				loginID.setText(loginIDGateway);
				authrizeTrastionKey.setText(transctionKeyGateway);
				Button saveAuthorizeNet = (Button) authorizedialog
						.findViewById(R.id.saveauthorize_net);
				Button cancelatrize = (Button) authorizedialog
						.findViewById(R.id.cancelauthorize);
				// Like the PayPal dialog, this copies back the values just shown. Null fields
				// become "" here.
				loginIDGateway = loginID.getText().toString();
				transctionKeyGateway = authrizeTrastionKey.getText().toString();
				saveAuthorizeNet.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the login ID is trimmed. A transaction key of spaces alone passes
						// this check.
						if ((authrizeTrastionKey.getText().toString().isEmpty())
								|| (loginID.getText().toString().trim()
								.isEmpty())) {
							Toast.makeText(context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();
						} else {

							Toast.makeText(
									context,
									context.getString(R.string.authokey)
											+ authrizeTrastionKey.getText()
											.toString()
											+ context
											.getString(R.string.loginid)
											+ loginID.getText().toString(),
									Toast.LENGTH_SHORT).show();
							loginIDGateway = loginID.getText().toString();
							transctionKeyGateway = authrizeTrastionKey
									.getText().toString();
							paymentGatewayID = "2";
							new AddPaymentGateWay()
									.execute("abc");
							dialogoption.dismiss();
							authorizedialog.dismiss();
						}

					}
				});

				cancelatrize.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(context,
								context.getString(R.string.cancel),
								Toast.LENGTH_SHORT).show();

						dialogoption.dismiss();
						authorizedialog.dismiss();

					}
				});
				authorizedialog.show();
			}
		});
		radio3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				radio2.setChecked(false);
				radio3.setChecked(true);
				radio4.setChecked(false);
				radio1.setChecked(false);

				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.razorpay_layout);
				paypaldialog.setTitle(R.string.paypal);
				edt_razortxt = (EditText) paypaldialog
						.findViewById(R.id.edt_razor);
				Button savepaypalmail = (Button) paypaldialog
						.findViewById(R.id.savepaypalmail);
				Button cancelpaypalemail = (Button) paypaldialog
						.findViewById(R.id.cancelpaypalemail);
				edt_razortxt.setText(razorPayKeyid);
				// razor_txt takes the shown key, so it already holds a value if the dialog is
				// saved without edits.
				razor_txt = edt_razortxt.getText().toString();
				savepaypalmail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if ((edt_razortxt.getText().toString().trim()
								.isEmpty())) {
							Toast.makeText(context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();
						} else {
							razor_txt = edt_razortxt.getText().toString();
							paymentGatewayID = "3";
							new AddPaymentGateWay()
									.execute("abc");
							dialogoption.dismiss();
							paypaldialog.dismiss();
						}
					}
				});

				cancelpaypalemail
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(context,
										context.getString(R.string.cancel),
										Toast.LENGTH_SHORT).show();
								paypaldialog.dismiss();
								dialogoption.dismiss();
							}
						});
				paypaldialog.show();
			}
		});
		radio4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(true);
				radio1.setChecked(false);

				final Dialog noPaymentgatewaySelect = new Dialog(context);
				noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				noPaymentgatewaySelect.setTitle(R.string.none);
				Button savenone = (Button) noPaymentgatewaySelect
						.findViewById(R.id.savenopayment);
				Button cancltn = (Button) noPaymentgatewaySelect
						.findViewById(R.id.cancelpayment);
				// Choosing no gateway needs no input. It stores code "0" and saves at once.
				savenone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						noPaymentgatewaySelect.dismiss();
						Toast.makeText(context,
								context.getString(R.string.nogatewayselected),
								Toast.LENGTH_SHORT).show();
						paymentGatewayID = "0";
						new AddPaymentGateWay()
								.execute("abc");
					}
				});

				cancltn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						noPaymentgatewaySelect.dismiss();
						dialogoption.dismiss();

					}
				});
				noPaymentgatewaySelect.show();
			}
		});
	}

	/**
	 * Returns false for null. Otherwise it checks the whole sequence against the platform email
	 * pattern.
	 */
	public final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	/**
	 * Encodes the bitmap as PNG and then Base64. PNG is lossless, so the quality value of 100 has
	 * no effect.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		String temp = Base64.encodeToString(b, Base64.DEFAULT);
		return temp;
	}

	private void sendSMS(String phoneNumber, String message1) {

		// The SMS body is built from the invoicemail string and emailto, not from message1.
		String mailaddress = getResources().getString(R.string.invoicemail)+" "+ emailto;
		String SENT = getResources().getString(R.string.smssent1);
		String DELIVERED = getResources().getString(R.string.smsdelivered1);

		// Each status has its own action string. The receivers below can then tell the sent report
		// apart from the delivery report.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
				SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// ---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {

				switch (getResultCode()) {
					case Activity.RESULT_OK:
						Toast.makeText(getBaseContext(),
								R.string.smssent,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						Toast.makeText(getBaseContext(),
								R.string.genericfailure,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						Toast.makeText(getBaseContext(),
								R.string.noservice,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						Toast.makeText(getBaseContext(),
								R.string.nullpdu,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						Toast.makeText(getBaseContext(),
								R.string.radiooff,
								Toast.LENGTH_SHORT).show();
						break;
				}
			}
		}, new IntentFilter(SENT));

		// ---when the SMS has been delivered---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
					case Activity.RESULT_OK:
						Toast.makeText(getBaseContext(),
								R.string.smsdelivered,
								Toast.LENGTH_SHORT).show();
						break;
					case Activity.RESULT_CANCELED:
						Toast.makeText(getBaseContext(),
								R.string.smsnotdelivered,
								Toast.LENGTH_SHORT).show();
						break;
				}
			}
		}, new IntentFilter(DELIVERED));
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, mailaddress, sentPI, deliveredPI);

	}

	public void calgrandtotal() {

		System.out.println("calgrandtotal Subtotal :" + Subtotal);

		String discountTotal;
		String shipingtotal;

		// When Subtotal is zero nothing is recomputed. The grand total field and grandtotal keep
		// their earlier values.
		if (Subtotal != 0) {

			// Empty discount and shipping fields count as zero

			if (eddiscounttotal.getText().toString().trim().isEmpty()) {
				discountTotal = "0";

			} else {
				discountTotal = eddiscounttotal.getText().toString().trim()
						.replace(",", ".");
			}

			if (edshiptotal.getText().toString().trim().isEmpty()) {
				shipingtotal = "0";

			} else {
				shipingtotal = edshiptotal.getText().toString().trim()
						.replace(",", ".");

			}

			// This branch runs only when all three tax fields are blank. The result is then
			// subtotal plus shipping minus discount.
			if (edsalestax.getText().toString().trim().isEmpty()
					&& edsalestax2.getText().toString().trim().isEmpty()
					&& edsalestax3.getText().toString().trim().isEmpty()) {

				Float grndtot = (float) 0;

				// Check for Discount is calculated with percentage.
				if (discountbool) {

					// Do not add any VATS only add Subtotal with grndtot

					grndtot = grndtot + Subtotal;

					float grnd = (Subtotal * (Float.valueOf(discountTotal) / 100));

					grnd = Math.round(grnd * 100.0F) / 100.0F;

					grnddisval = Float.toString(grnd);

					// Add ShipingTotal and Subtract the discount Value
					grndtot = grndtot + Float.valueOf(shipingtotal)
							- (Float.valueOf(grnd));

				} else {

					// Without discountbool the discount is a flat amount. For example, 200 + 10 -
					// 15 gives 195.0.
					grndtot = grndtot + Subtotal + Float.valueOf(shipingtotal)
							- Float.valueOf(discountTotal);

					Math.round((grndtot - Float
							.valueOf(discountTotal)) * 100.0F);

					// grnddisval always holds the discount as an amount. It is computed in the
					// percentage case and copied from the field in the flat case.
					grnddisval = discountTotal;

				}

				// Display value on grand total

				grandtotal = Float.toString(grndtot);

				Grandtotal.setText(FormatList.numberformat(
						String.valueOf(grndtot), invformat, thoushand, place));

				System.out.println("calgrandtotal 2 :" + grndtot);

			} else {

				float vat = 0, vat2 = 0, vat3 = 0;

				// Calculate the VATS excluding Subtotal

				if (!chkprogst) {

					// A tax is added only when its inclusive flag is exactly "false" and its field
					// is not blank. For example, 8 on Subtotal 200 adds 16.0. Any other flag value
					// adds nothing.
					if ((inclusive.equals("false"))
							&& !edsalestax.getText().toString().trim()
							.isEmpty()) {
						vat = (Subtotal * (Float.valueOf(edsalestax
								.getText().toString().trim()
								.replace(",", "."))) / 100);
					}
					if ((inclusive2.equals("false"))
							&& !edsalestax2.getText().toString().trim()
							.isEmpty()) {
						vat2 = (Subtotal * (Float.valueOf(edsalestax2
								.getText().toString().trim()
								.replace(",", "."))) / 100);

					}
					if ((inclusive3.equals("false"))
							&& !edsalestax3.getText().toString().trim()
							.isEmpty()) {
						vat3 = (Subtotal * (Float.valueOf(edsalestax3
								.getText().toString().trim()
								.replace(",", "."))) / 100);
					}
				}

				if (discountbool) {

					float grnd;

					// Taxes are worked out on Subtotal before the discount, so a percentage
					// discount does not lower the tax. For example, Subtotal 200 with 8% tax,
					// shipping 10 and a 15% discount gives 216 + 10 - 30 = 196.0.
					float grndtot = vat + vat2 + vat3 + Subtotal;

					grnd = (Subtotal * (Float.valueOf(discountTotal) / 100));

					grnd = Math.round(grnd * 100.0F) / 100.0F;

					grnddisval = Float.toString(grnd);

					// Add ShipingTotal and Subtract the discount Value
					grndtot = grndtot + Float.valueOf(shipingtotal)
							- (Float.valueOf(grnd));

					// The display gets the formatted value, while grandtotal keeps the raw
					// Float.toString form.
					Grandtotal.setText(FormatList.numberformat(
							String.valueOf(grndtot), invformat, thoushand,
							place));
					grandtotal = Float.toString(grndtot);

					System.out.println("calgrandtotal 3 :" + grndtot);

				} else {

					float grndtot = vat + vat2 + vat3 + Subtotal
							+ Float.valueOf(shipingtotal)
							- Float.valueOf(discountTotal);

					Math.round((grndtot - Float
							.valueOf(discountTotal)) * 100.0F);

					grnddisval = discountTotal;

					Grandtotal.setText(FormatList.numberformat(
							String.valueOf(grndtot), invformat, thoushand,
							place));

					grandtotal = Float.toString(grndtot);

					System.out.println("calgrandtotal 3 :" + grndtot);

				}

			}

		}

	}

}

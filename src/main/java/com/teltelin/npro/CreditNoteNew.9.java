package com.teltelin.npro;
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
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.UserManual;
import java.io.ByteArrayOutputStream;

@SuppressWarnings("deprecation")
public class CreditNoteNew extends AppCompatActivity  implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

	Context context;

	String grnddisval ;
	String invformat,place,thoushand;
	
	Button cancel;
	EditText loginID,authrizeTrastionKey;
	EditText paypalSelectionEditText;
	String loginIDGateway,transctionKeyGateway,razorPayKeyid;
	String emailIDGateway,paymentGatewayID;
	String razor_txt;
	RadioButton radio1,radio2,radio3,radio4;
	EditText eddiscounttotal;
	EditText edshiptotal;
	EditText edsalestax ,edsalestax2,edsalestax3;
	TextView Grandtotal;
	Float Subtotal;
	Float FGSubtotal;
	EditText edt_razortxt;
	boolean discountbool;

	String emailto,grandtotal;

	/**
	 * Shows the gateway chooser and pre-checks the radio button that matches the stored
	 * paymentGatewayID ("1", "2", "3" or "0"). Each radio opens its own input dialog, and only a
	 * valid save updates paymentGatewayID and runs AddPaymentGateWay; cancel closes both dialogs
	 * and leaves the stored ID unchanged.
	 */
	public void paymentGatewaySetting() {
		final Dialog dialogoption = new Dialog(context);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.show();
		final Button paypalSelectionbtn = (Button)dialogoption.findViewById(R.id.paypal_selected);
		final Button authorizeNetSelectionBtn = (Button)dialogoption.findViewById(R.id.authorize_net_select);
		final Button noPaymentSelection =(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
		final Button rzpBtn = (Button)dialogoption.findViewById(R.id.razorPayKey);
		ImageButton help = (ImageButton)dialogoption.findViewById(R.id.helpcustom);

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpIntent = new Intent(getApplicationContext(), UserManual.class);
                helpIntent.putExtra("Type", "Select Payment Gateway");
                startActivity(helpIntent);

            }
        });

		//radio button
		radio1 = (RadioButton) dialogoption.findViewById(R.id.rdbtn1);
		radio2 = (RadioButton) dialogoption.findViewById(R.id.rdbtn2);
		radio3 = (RadioButton) dialogoption.findViewById(R.id.rdbtn3);
		radio4 = (RadioButton) dialogoption.findViewById(R.id.rdbtn4);
		if(paymentGatewayID!=null){
		if(paymentGatewayID.equalsIgnoreCase("1")){
			radio1.setChecked(true);
		}else if(paymentGatewayID.equalsIgnoreCase("2")) {
			radio2.setChecked(true);
		}
		else if(paymentGatewayID.equalsIgnoreCase("0")){
			radio4.setChecked(true);
		}
		else if(paymentGatewayID.equalsIgnoreCase("3")){
			radio3.setChecked(true);
		}

		}
		// The radios are unchecked by hand here, which implies the layout does not group them to
		// make their checks exclusive.
		radio1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(false);
				radio1.setChecked(true);
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
				paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);
				final Button savebtn = (Button)paypaldialog.findViewById(R.id.savepaypalmail);
				final Button cancelbtn = (Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
				paypalSelectionEditText.setText(emailIDGateway);
				// Reading the field back right after filling it leaves emailIDGateway unchanged,
				// but turns a null value into an empty string.
				emailIDGateway = paypalSelectionEditText.getText().toString();
				savebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The address must be non-blank and match the platform email pattern, but
						// the untrimmed text is what gets stored.
						if(!paypalSelectionEditText.getText().toString().trim().isEmpty()){
							if(isValidEmail(paypalSelectionEditText.getText().toString().trim())){
								emailIDGateway = paypalSelectionEditText.getText().toString();
								Toast.makeText(context,context.getString(R.string.Emailid)+paypalSelectionEditText.getText().toString(), Toast
										.LENGTH_SHORT)
										.show();
								paymentGatewayID = "1";
								new AddPaymentGateWay().execute("abc");
								dialogoption.dismiss();
								paypaldialog.dismiss();
							}else{
								Toast.makeText(context,context.getString(R.string.validemail), Toast.LENGTH_SHORT)
										.show();
							}
						}else{
							Toast.makeText(context,context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show
									();
						}
					}
				});
				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
						paypaldialog.dismiss();
						dialogoption.dismiss();
					}
				});
				paypaldialog.show();
			}
		});
		radio2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radio2.setChecked(true);
				radio3.setChecked(false);
				radio4.setChecked(false);
				radio1.setChecked(false);
				final Dialog authorizedialog = new Dialog(context);
				authorizedialog.setContentView(R.layout.authorize_net_payment);
				authorizedialog.setTitle(R.string.authorizenet);
				authrizeTrastionKey =(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
				loginID = (EditText)authorizedialog.findViewById(R.id.authrize_login_id);
				loginID.setText(loginIDGateway);
				authrizeTrastionKey.setText(transctionKeyGateway);
				final Button authrizebtn = (Button)authorizedialog.findViewById(R.id.saveauthorize_net);
				final Button cancelauthrizebtn = (Button)authorizedialog.findViewById(R.id.cancelauthorize);
				loginIDGateway = loginID.getText().toString();
				transctionKeyGateway = authrizeTrastionKey.getText().toString();
				authrizebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Both fields are needed; the login ID is checked after trimming and the
						// transaction key is not, so a key made only of spaces passes.
						if(!authrizeTrastionKey.getText().toString().isEmpty()&&
								!loginID.getText().toString().trim().isEmpty()){
							Toast.makeText(context,context.getString(R.string.authokey) + authrizeTrastionKey
									.getText().toString() +context.getString(R.string.loginid) + loginID.getText().
											toString(), Toast.LENGTH_SHORT)
									.show();
							loginIDGateway = loginID.getText().toString();
							transctionKeyGateway = authrizeTrastionKey.getText().toString();
							paymentGatewayID = "2";
							new AddPaymentGateWay().execute("abc");
							dialogoption.dismiss();
							authorizedialog.dismiss();
						}else{
							Toast.makeText(context,context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show
									();
						}
					}
				});
				cancelauthrizebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
						dialogoption.dismiss();
						authorizedialog.dismiss();
					}
				});
				authorizedialog.show();
			}
		});
		radio3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radio2.setChecked(false);
				radio3.setChecked(true);
				radio4.setChecked(false);
				radio1.setChecked(false);
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.razorpay_layout);
				paypaldialog.setTitle(R.string.paypal);
				edt_razortxt = (EditText)paypaldialog.findViewById(R.id.edt_razor);
				final Button savebtn = (Button)paypaldialog.findViewById(R.id.savepaypalmail);
				final Button cancelbtn = (Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
				edt_razortxt.setText(razorPayKeyid);
				razor_txt = edt_razortxt.getText().toString();
				savebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The Razorpay key is only checked for being non-blank; it is stored in
						// razor_txt, not in razorPayKeyid.
						if(!edt_razortxt.getText().toString().trim().isEmpty()){
							razor_txt = edt_razortxt.getText().toString();
							paymentGatewayID = "3";
							new AddPaymentGateWay().execute("abc");
							dialogoption.dismiss();
							paypaldialog.dismiss();
						}else{
							Toast.makeText(context,context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show
									();
						}
					}
				});
				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
						paypaldialog.dismiss();
						dialogoption.dismiss();
					}
				});
				paypaldialog.show();
			}
		});
		radio4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(true);
				radio1.setChecked(false);
				final Dialog noPaymentgatewaySelect = new Dialog(context);
				noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				noPaymentgatewaySelect.setTitle(R.string.none);
				Button savebtn = (Button)noPaymentgatewaySelect.findViewById(R.id.savenopayment);
				Button cancelbtn = (Button)noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
				savebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogoption.dismiss();
						noPaymentgatewaySelect.dismiss();
						Toast.makeText(context,context.getString(R.string.nogatewayselected), Toast.LENGTH_SHORT)
								.show();
						// "0" marks that no gateway is chosen and is saved like the other IDs.
						paymentGatewayID ="0";

						new AddPaymentGateWay().execute("abc");
					}
				});
				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						noPaymentgatewaySelect.dismiss();
						dialogoption.dismiss();
					}
				});
				noPaymentgatewaySelect.show();
			}
		});

	}

	public final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
	/**
	 * Encodes the bitmap as lossless PNG (the quality value 100 has no effect on PNG) and returns
	 * it as Base64 text with line breaks, as Base64.DEFAULT produces.
	 */
	public String BitMapToString(Bitmap bitmap){
		ByteArrayOutputStream baos=new  ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte [] b=baos.toByteArray();
		String temp=Base64.encodeToString(b, Base64.DEFAULT);
		return temp;
	}

	// ---sends an SMS message to another device---
	private void sendSMS(String phoneNumber, String message) {
		// The message argument is always replaced, so what is sent is the invoice-mail text
		// followed by emailto.
		message = getResources().getString(R.string.invoicemail)+" "+emailto;

		String SENT = getResources().getString(R.string.smssent1);
		String DELIVERED = getResources().getString(R.string.smsdelivered1);

		// The SENT and DELIVERED action strings come from resources, and the receivers below
		// listen for those same strings; if either resource changes, both sides change with it.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
				new Intent(SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// ---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
					case Activity.RESULT_OK:
						Toast.makeText(getBaseContext(), R.string.smssent,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						Toast.makeText(getBaseContext(), R.string.genericfailure,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						Toast.makeText(getBaseContext(), R.string.noservice,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						Toast.makeText(getBaseContext(), R.string.nullpdu,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						Toast.makeText(getBaseContext(), R.string.radiooff,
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
						Toast.makeText(getBaseContext(), R.string.smsdelivered,
								Toast.LENGTH_SHORT).show();
						break;
					case Activity.RESULT_CANCELED:
						Toast.makeText(getBaseContext(), R.string.smsnotdelivered,
								Toast.LENGTH_SHORT).show();
						break;
				}
			}
		}, new IntentFilter(DELIVERED));

		// getDefault() uses the default subscription; the sent and delivery results come back
		// asynchronously through the two PendingIntents.
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phoneNumber, null, message, sentPI,
				deliveredPI);
	}

	public void calgrandtotal() {

		System.out.println("calgrandtotal Subtotal :" + FGSubtotal);

		// FGSubtotal is a boxed Float, so this comparison unboxes it and throws a
		// NullPointerException while it is still unset; a subtotal of exactly 0 skips the whole
		// recalculation and leaves the last grand total on screen.
		if (FGSubtotal != 0) {
			float tax = 0, discount = 0;

			String discounttot = "0";
			String shiptot = "0";

			if (!eddiscounttotal.getText().toString().trim().isEmpty()) {
				// Commas become dots so that decimal input such as "12,5" can be parsed by
				// Float.valueOf; any other non-numeric text still makes the parse throw
				// NumberFormatException.
				discounttot = eddiscounttotal.getText().toString().trim().replace("," , ".");
			}
			if (!edshiptotal.getText().toString().trim().isEmpty()) {
				shiptot = edshiptotal.getText().toString().trim().replace("," , ".");
			}

			// This branch runs only when the first sales tax field is blank, so the three tax
			// checks inside it can only ever add the second and third rates; the first rate stays
			// 0 here.
			if (edsalestax.getText().toString().trim().isEmpty()) {
				float discountfloat = 0, tot = 0, discountamount = 0;

				if (discountbool) {
					// With discountbool set, the discount field is read as a percentage of
					// Subtotal, not of FGSubtotal, and rounded to cents: Subtotal 200 and discount
					// 12.5 give 25.0, so 25.0 is subtracted.
					float discountval = (Subtotal * (Float.valueOf(discounttot) / 100));
					discountfloat = Math.round(discountval * 100) / (float) 100;
					grnddisval = Float.toString(discountfloat);

					// tot holds only the adjustments (shipping minus discount); tax is still 0 at
					// this point and the subtotal and tax amounts are added further down.
					tot = (tax + Float.valueOf(shiptot)) - discountfloat;

				} else {
					// Without discountbool the discount field is taken as a flat amount in money,
					// so 5 subtracts 5.00 whatever the subtotal is.
					tot = (tax + Float.valueOf(shiptot)) - Float.valueOf(discounttot);

					discountamount = Math
							.round((tot - Float.valueOf(discounttot)) * (float) 100);
					grnddisval = discounttot;

				}

				float taxone = 0, taxtwo = 0, taxthree = 0;
				if (edsalestax.getText().length() > 0
						&& !edsalestax.getText().toString().trim().isEmpty()) {
					// Taxes in this branch are charged on FGSubtotal, while the other branch
					// charges them on Subtotal, so the two branches can give different totals for
					// the same rates when those subtotals differ.
					taxone = FGSubtotal
							* (Float.valueOf(edsalestax.getText().toString().trim().replace
							(",","." ))) / (float) 100;
				}
				if (edsalestax2.getText().length() > 0
						&& !edsalestax2.getText().toString().trim().isEmpty()) {
					taxtwo = FGSubtotal
							* (Float.valueOf(edsalestax2.getText().toString().trim().replace
							(",", "."))) / (float) 100;
				}
				if (edsalestax3.getText().length() > 0
						&& !edsalestax3.getText().toString().trim().isEmpty()) {
					taxthree = FGSubtotal
							* (Float.valueOf(edsalestax3.getText().toString().trim().replace
							(",","." ))) / (float) 100;
				}

				// Example: FGSubtotal 100, shipping 10, flat discount 5, second tax 8 gives 100 +
				// 5 + 0 + 8 + 0 = 113.
				float grtotal = FGSubtotal + tot + taxone + taxtwo + taxthree;

				// grandtotal keeps the raw float text, while the TextView gets the version
				// formatted with the invoice's number format, thousands separator and decimal
				// places.
				grandtotal = Float.toString(grtotal);

				Grandtotal.setText(FormatList.numberformat(String.valueOf(grtotal), invformat, thoushand, place));

			} else {

				float tax1 = 0, tax2 = 0, tax3 = 0;
				if (!edsalestax.getText().toString().trim().isEmpty()) {
					// Each non-blank tax field is a percentage of Subtotal: Subtotal 200 at 7.5
					// adds 15.
					tax1 = Subtotal
							* Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")) / 100;
				}

				if (!edsalestax2.getText().toString().trim().isEmpty()) {
					tax2 = Subtotal
							* Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")) / 100;
				}

				if (!edsalestax3.getText().toString().trim().isEmpty()) {
					tax3 = Subtotal
							* Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")) / 100;
				}

				float discountval = 0.00f, discountfloat = 0.00f;
				if (discountbool) {
					discountval = (Subtotal * (Float.valueOf(discounttot) / 100));
					discountfloat = Math.round(discountval * 100) / (float) 100;
					grnddisval = Float.toString(discountfloat);

					// Here discount gathers every adjustment at once, taxes plus shipping minus
					// the discount, so it can be negative and is added to FGSubtotal as a single
					// figure.
					discount = tax1 + tax2 + tax3 + Float.valueOf(shiptot) - discountfloat;

				} else {
					// Flat-amount discount: tax 15, shipping 10 and discount 5 give an adjustment
					// of 20.
					discount = tax1 + tax2 + tax3 + Float.valueOf(shiptot)
							- Float.valueOf(discounttot);

					float discountamount = Math
							.round((discount - Float.valueOf(discounttot)) * (float) 100);
					grnddisval = discounttot;

				}

				// Example: FGSubtotal 200 with an adjustment of 20 gives a grand total of 220.
				float grtotal = FGSubtotal + discount;
				grandtotal = Float.toString(grtotal);
				Grandtotal.setText(FormatList.numberformat(String.valueOf(grtotal), invformat, thoushand, place));
				System.out.println("calgrandtotal 3 :" + grtotal);
			}

		}
	}
}

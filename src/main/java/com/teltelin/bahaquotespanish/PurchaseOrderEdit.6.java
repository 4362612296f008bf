package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;

public class PurchaseOrderEdit extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	DataBaseHandler dataBaseHandler;
	ScrollView s1;

	TextView Grandtotal;
	Context context;
	String subject, stage, term, shipadd, shipcity, shipcountry, shipstate,
			shipzipcode, discription, cusid,
			salestax, salestax2, salestax3,
			stsubtotal,
			grandtotal, shiptotal, discountmain, totTaxAmunt;

	EditText edsubject, eddiscounttotal, edshiptotal, edsalestax, edsalestax2,
			edsalestax3, edterm, getEdt_billaddress, getEdt_city,
			getEdt_country, getEdt_state, getEdt_zipcode;
	Spinner stagespin, termspin, currencySpinner;
	float taxamt = 0;
	String currencyname, currencyvalue, invformat, thoushand, place;

	Float Subtotal ;
	String inclusive, inclusive2, inclusive3;
	String store;
	String emailto;
	MyApp app;
	/// payment gateway integration
	String isPaymentGatwaySelected;
	String paymentGateway;
	EditText paypalSelectionEditText;
	String emailIDGateway;
	String paymentGatewayID,logintype;
	EditText authrizeTrastionKey;
	EditText loginID;
	String transctionKeyGateway;
	String loginIDGateway;

	/**
	 * Rebuilds the online payment panel from stored settings each time it is called;
	 * removeAllViews prevents duplicate rows when it runs again.
	 */
	public void addDynmicallyOnlinePayment() {
		Log.e("after reselet it is called","%%%");
		isPaymentGatwaySelected="N";
		LinearLayout paymentoption=(LinearLayout)findViewById(R.id.onlinepaymentoption);
		paymentoption.removeAllViews();
		final TextView payment=new TextView(this);
		payment.setText(getString(R.string.onlinepayment));
		payment.setTypeface(null, Typeface.BOLD);
		payment.setTextSize(18);
		payment.setPadding(7,7,12,7);
		Cursor settingsCursor=dataBaseHandler.getSettings(store);
		// Only read when settings exist for this store; otherwise the panel stays empty and
		// isPaymentGatwaySelected stays "N". The read assumes the cursor is already positioned on
		// a row.
		if (settingsCursor.getCount() != 0) {
			paymentGateway = settingsCursor.getString(settingsCursor
					.getColumnIndex("PaymentGateway"));
			// Gateway "0" means none is configured: only a SuperAdmin gets the setup link, and
			// other users see no online payment section.
			if (paymentGateway.equalsIgnoreCase("0")) {
				if(logintype.equals("SuperAdmin")){
					final TextView setOnlinePayment=new TextView(this);
					setOnlinePayment.setText(getString(R.string.setuponlinepayment));
					setOnlinePayment.setTypeface(null, Typeface.BOLD_ITALIC);
					setOnlinePayment.setTextColor(Color.BLUE);
					paymentoption.addView(payment);
					paymentoption.addView(setOnlinePayment);
					setOnlinePayment.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (isOnline()) {
								new StartDialogBoxForSelection().execute("hello");
							} else {
								Toast.makeText(PurchaseOrderEdit.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			} else {
				// A configured gateway starts checked, so the invoice is flagged for online
				// payment unless the user clears the box.
				final CheckBox checkBox=new CheckBox(this);
				checkBox.setChecked(true);
				paymentoption.addView(payment);
				paymentoption.addView(checkBox);
				TextView selectedPaymentGateway=new TextView(this);
				selectedPaymentGateway.setTypeface(null, Typeface.BOLD_ITALIC);
				selectedPaymentGateway.setTypeface(null, Typeface.BOLD);
				selectedPaymentGateway.setTypeface(null, Typeface.ITALIC);
				selectedPaymentGateway.setTypeface(null, Typeface.NORMAL);
				selectedPaymentGateway.setPadding(6,6,6,6);
				selectedPaymentGateway.setTextSize(20);
				// Only codes "1" and "2" set the flag to "Y"; any other non-zero code shows an
				// unlabeled entry with the flag still "N" until the box is toggled.
				if (paymentGateway.equalsIgnoreCase("1")) {
					selectedPaymentGateway.setText(R.string.paypal);
					isPaymentGatwaySelected="Y";
				} else if (paymentGateway.equalsIgnoreCase("2")) {
					selectedPaymentGateway.setText(R.string.authorize_net);
					isPaymentGatwaySelected="Y";
				}
				System.out.println("isPaymentGatwaySelected 1:"+isPaymentGatwaySelected);
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Toggling keeps isPaymentGatwaySelected in step with the box, overriding
						// the value set while the panel was built.
						if(checkBox.isChecked()){
							Toast.makeText(PurchaseOrderEdit.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
							isPaymentGatwaySelected="Y";
						} else {
							Toast.makeText(PurchaseOrderEdit.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
							isPaymentGatwaySelected="N";
						}
					}
				});
				System.out.println("isPaymentGatwaySelected 2:"+isPaymentGatwaySelected);
				paymentoption.addView(selectedPaymentGateway);
			}
		}
	}

	/**
	 * Opens the gateway chooser; each choice opens its own dialog, and only a confirmed save sets
	 * paymentGatewayID and starts AddPaymentGateWay. Every cancel closes both dialogs.
	 */
	public void paymentGatewaySetting() {
		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.setTitle(R.string.selectpaymentgateway);
		dialogoption.show();
		Button buttonpaypal = (Button) dialogoption
				.findViewById(R.id.paypal_selected);
		Button buttonauthorize = (Button) dialogoption
				.findViewById(R.id.authorize_net_select);
		Button buttonnone = (Button) dialogoption
				.findViewById(R.id.payment_gateway_notselected);
		// The current gateway's button is highlighted so the user sees which one is active; a null
		// ID highlights nothing.
		if (paymentGatewayID != null) {
			if (paymentGatewayID.equalsIgnoreCase("1")) {
				int color = Color.parseColor("#669900");
				buttonpaypal.setBackgroundColor(color);
			} else if (paymentGatewayID.equalsIgnoreCase("2")) {
				int color = Color.parseColor("#669900");
				buttonauthorize.setBackgroundColor(color);
			} else if (paymentGatewayID.equalsIgnoreCase("0")) {
				int color = Color.parseColor("#669900");
				buttonnone.setBackgroundColor(color);
			}
		}
		buttonpaypal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
				paypalSelectionEditText = (EditText) paypaldialog
						.findViewById(R.id.paypalselection);
				Button savepaypal = (Button) paypaldialog
						.findViewById(R.id.savepaypalmail);
				Button cancelpaypal = (Button) paypaldialog
						.findViewById(R.id.cancelpaypalemail);
				paypalSelectionEditText.setText(emailIDGateway);
				// The field was just filled from emailIDGateway, so this reassignment yields the
				// same text, except that null becomes an empty string.
				emailIDGateway = paypalSelectionEditText.getText().toString();
				savepaypal.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A PayPal email is saved only when it is non-empty after trimming and
						// matches the platform email pattern.
						if (!paypalSelectionEditText.getText().toString().trim().isEmpty()) {
							if(isValidEmail(paypalSelectionEditText.getText().toString().trim())){
							emailIDGateway = paypalSelectionEditText.getText()
									.toString();
							Toast.makeText(
									context,
									context.getString(R.string.Emailid)
											+ paypalSelectionEditText.getText()
													.toString(),
									Toast.LENGTH_SHORT).show();
							paymentGatewayID = "1";
							new AddPaymentGateWay().execute("abc");
							dialogoption.dismiss();
							paypaldialog.dismiss();
							} else {
								Toast.makeText(context, R.string.validemail, Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, R.string.emailcannotbeempty, Toast.LENGTH_SHORT).show();
						}

					}
				});
				cancelpaypal.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						paypaldialog.dismiss();
						dialogoption.dismiss();

					}
				});
				paypaldialog.show();

			}
		});
		buttonauthorize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog authorizedialog = new Dialog(context);
				authorizedialog.setContentView(R.layout.authorize_net_payment);
				authorizedialog.setTitle(R.string.authorize_net);
				authrizeTrastionKey = (EditText) authorizedialog
						.findViewById(R.id.authorize_transactionkey);
				loginID = (EditText) authorizedialog
						.findViewById(R.id.authrize_login_id);
				loginID.setText(loginIDGateway);
				authrizeTrastionKey.setText(transctionKeyGateway);
				Button saveauthorize = (Button) authorizedialog
						.findViewById(R.id.saveauthorize_net);
				Button cancelauthrize = (Button) authorizedialog
						.findViewById(R.id.cancelauthorize);
				loginIDGateway = loginID.getText().toString();
				transctionKeyGateway = authrizeTrastionKey.getText().toString();
				saveauthorize.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The transaction key is checked without trimming but the login ID is
						// trimmed, so a key of only spaces passes.
						if (!authrizeTrastionKey.getText().toString().isEmpty()
								&& !loginID.getText().toString().trim()
										.isEmpty()) {
							Toast.makeText(
									context,
									"Autho. Key: "
											+ authrizeTrastionKey.getText()
													.toString()
											+ "Login ID: "
											+ loginID.getText().toString(),
									Toast.LENGTH_SHORT).show();
							loginIDGateway = loginID.getText().toString();
							transctionKeyGateway = authrizeTrastionKey
									.getText().toString();
							paymentGatewayID = "2";
							new AddPaymentGateWay().execute("abc");
							dialogoption.dismiss();
							authorizedialog.dismiss();

						} else {
							Toast.makeText(context, R.string.Mandatorymsj, Toast.LENGTH_SHORT).show();
						}

					}
				});
				cancelauthrize.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						authorizedialog.dismiss();

					}
				});
				authorizedialog.show();

			}
		});
		buttonnone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog noPaymentgatewaySelect = new Dialog(context);
				noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				noPaymentgatewaySelect.setTitle(R.string.none);
				Button savenopayment = (Button) noPaymentgatewaySelect
						.findViewById(R.id.savenopayment);
				Button cancelnopayment = (Button) noPaymentgatewaySelect
						.findViewById(R.id.cancelpayment);
				savenopayment.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						noPaymentgatewaySelect.dismiss();
						Toast.makeText(context, R.string.nopaymentgatewayselect, Toast.LENGTH_SHORT).show();
						// "0" is the same code addDynmicallyOnlinePayment reads as no gateway
						// configured.
						paymentGatewayID="0";
						new AddPaymentGateWay().execute("abc");
					}
				});
				cancelnopayment.setOnClickListener(new View.OnClickListener() {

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
	 * Null gives false, so callers need no null check of their own.
	 */
	public static final boolean isValidEmail(CharSequence target) {
	    if (target == null) {
	        return false;
	    } else {
	        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}
	
	/**
	 * Encodes the bitmap as PNG in Base64; the quality value 100 has no effect on lossless PNG.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		String temp = Base64.encodeToString(b, Base64.DEFAULT);
		return temp;
	}

	// sends the invoice notice by SMS and shows the sent / delivered status as toasts
	private void sendSMS(String phoneNumber, String message) {
		// The message parameter is not used; the text is always the invoice notice followed by
		// emailto.
		String smsText = getResources().getString(R.string.invoicemail) + " " + emailto;
		String sentAction = getResources().getString(R.string.smssent1);
		String deliveredAction = getResources().getString(R.string.smsdelivered1);
		// Both PendingIntents use request code 0 but different actions, so they stay distinct
		// broadcasts.
		PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(sentAction), 0);
		PendingIntent deliveredIntent = PendingIntent.getBroadcast(this, 0, new Intent(deliveredAction), 0);
		// A new receiver is registered on every call, and nothing here unregisters it.
		registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				int resultCode = getResultCode();
				// Error codes not listed fall through with no toast.
				if (resultCode != Activity.RESULT_OK) {
					switch (resultCode) {
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						Toast.makeText(getBaseContext(), R.string.genericfailure, Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						Toast.makeText(getBaseContext(), R.string.radiooff, Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						Toast.makeText(getBaseContext(), R.string.nullpdu, Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						Toast.makeText(getBaseContext(), R.string.noservice, Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				} else {
					Toast.makeText(getBaseContext(), R.string.smssent, Toast.LENGTH_SHORT).show();
				}
			}
		}, new IntentFilter(sentAction));
		registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(getBaseContext(), R.string.smsdelivered, Toast.LENGTH_SHORT).show();
					break;
				case Activity.RESULT_CANCELED:
					Toast.makeText(getBaseContext(), R.string.smsnotdelivered, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		}, new IntentFilter(deliveredAction));
		SmsManager.getDefault().sendTextMessage(phoneNumber, null, smsText, sentIntent, deliveredIntent);
	}

	public void calgrandtotal() {
		System.out.println("calgrandtotal Subtotal :" + Subtotal);
		// Nothing is computed when the subtotal is zero, so grandtotal and the Grandtotal view
		// keep their previous values; a null Subtotal throws here.
		if (Subtotal.floatValue() != 0.0) {
			String discount;
			if (eddiscounttotal.getText().toString().trim().isEmpty()) {
				discount = "0";
			} else {
				// Commas are swapped for dots so a decimal comma parses with Float.valueOf; text
				// with thousands separators or letters still throws NumberFormatException.
				discount = eddiscounttotal.getText().toString().trim().replace(",", ".");
			}
			String shipping;
			if (edshiptotal.getText().toString().trim().isEmpty()) {
				shipping = "0";
			} else {
				shipping = edshiptotal.getText().toString().trim().replace(",", ".");
			}
			if (edsalestax.getText().toString().trim().isEmpty()
					&& edsalestax2.getText().toString().trim().isEmpty()
					&& edsalestax3.getText().toString().trim().isEmpty()) {
				// With no tax fields filled, total = subtotal + shipping - discount, e.g. 100 + 10
				// - 5 = 105.0.
				Float total = Subtotal + Float.valueOf(shipping) - Float.valueOf(discount);
				grandtotal = Float.toString(total.floatValue());
				Grandtotal.setText(FormatList.numberformat(String.valueOf(total), invformat, thoushand, place));
				System.out.println("calgrandtotal 2 :" + total);
			} else {
				// only taxes that are not inclusive are added on top of the subtotal
				float tax1 = inclusive.equals("false") && !edsalestax.getText().toString().trim().isEmpty()
						? Subtotal.floatValue()
								* Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")).floatValue() / 100.0F
						: 0.0F;
				// Each rate is a percentage of the subtotal alone, not of shipping or discount,
				// e.g. 8.5 on a subtotal of 200 adds 17.0.
				float tax2 = inclusive2.equals("false") && !edsalestax2.getText().toString().trim().isEmpty()
						? Subtotal.floatValue()
								* Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")).floatValue() / 100.0F
						: 0.0F;
				float tax3 = inclusive3.equals("false") && !edsalestax3.getText().toString().trim().isEmpty()
						? Subtotal.floatValue()
								* Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")).floatValue() / 100.0F
						: 0.0F;
				// With taxes of 10 and 5 percent (both not inclusive), subtotal 200, shipping 10
				// and discount 20, the total is 20 + 10 + 200 + 10 - 20 = 220.0.
				float total = tax1 + tax2 + tax3 + Subtotal + Float.valueOf(shipping) - Float.valueOf(discount);
				Grandtotal.setText(FormatList.numberformat(String.valueOf(total), invformat, thoushand, place));
				grandtotal = Float.toString(total);
				System.out.println("calgrandtotal 3 :" + total);
			}
		}
	}

	// collects the form values, saves the order and then sends the product data
	public void saveimg_calc() {
		// The grand total is recalculated first, so the grandtotal passed to the save task matches
		// the current fields.
		calgrandtotal();
		subject = edsubject.getText().toString().trim();
		stage = stagespin.getSelectedItem().toString();
		// The placeholder entry counts as no choice: the workflow stage falls back to
		// "processing", and the term falls back to an empty string.
		if (stage.equals(getResources().getString(R.string.selectworkflow))) {
			stage = getResources().getString(R.string.processing);
		} else {
			stage = stagespin.getSelectedItem().toString();
		}
		term = termspin.getSelectedItem().toString();
		if (term.equals(getResources().getString(R.string.selectterm))) {
			term = "";
		} else {
			term = termspin.getSelectedItem().toString();
		}
		discription = edterm.getText().toString().trim();
		salestax = edsalestax.getText().toString().trim().replace(",", ".");
		salestax2 = edsalestax2.getText().toString().trim().replace(",", ".");
		salestax3 = edsalestax3.getText().toString().trim().replace(",", ".");
		shipadd = getEdt_billaddress.getText().toString().trim();
		shipcity = getEdt_city.getText().toString().trim();
		shipcountry = getEdt_country.getText().toString().trim();
		shipstate = getEdt_state.getText().toString().trim();
		shipzipcode = getEdt_zipcode.getText().toString().trim();
		cusid = app.getCustomerID();
		currencyname = currencySpinner.getSelectedItem().toString();
		// If the currency is not found, currencyvalue keeps whatever it held before.
		Cursor currencyCursor = dataBaseHandler.getCurrencyValue(currencyname);
		if (currencyCursor.getCount() != 0) {
			currencyvalue = currencyCursor.getString(currencyCursor.getColumnIndex("CurValue"));
		}
		String taxText = edsalestax.getText().toString().trim();
		if (!taxText.isEmpty()) {
			// The tax amount uses taxamt rather than the subtotal, and only the first tax rate,
			// e.g. taxamt 200 at rate 10 gives "20.0".
			totTaxAmunt = String.valueOf(taxamt * Float.valueOf(taxText.trim().replace(",", ".")).floatValue()
					/ 100.0F);
		} else {
			totTaxAmunt = "0.00";
		}
		if (!edshiptotal.getText().toString().trim().isEmpty()) {
			shiptotal = edshiptotal.getText().toString().trim().replace(",", ".");
		} else {
			shiptotal = "0.00";
		}
		if (!eddiscounttotal.getText().toString().trim().isEmpty()) {
			discountmain = eddiscounttotal.getText().toString().trim().replace(",", ".");
		} else {
			discountmain = "0.00";
		}
		Quotesavetask quotesavetask = new Quotesavetask();
		try {
			// get() blocks the UI thread until the save finishes, so productData runs only after
			// the order is stored. Failures are only printed, and productData still runs.
			quotesavetask.execute(subject, stage, cusid, term, stsubtotal, salestax, grandtotal,
					discountmain, shiptotal, discription).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		productData();
	}
}

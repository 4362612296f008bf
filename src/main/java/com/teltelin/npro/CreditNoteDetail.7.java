package com.teltelin.npro;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.invoice_row_model;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one credit note: rebuilds line rows from the parallel product lists on resume, recomputes
 * totals and balance, and builds the online payment section from store settings.
 */
public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	String recive;
	LinearLayout lineartaxes;
	String cgranttotal, csubtotal, cdiscount, cshiptotal, ctaxper, tax2, tax3;

	StringBuilder strBtaxRate, strBtaxAmount, strBtaxName;

	String store;

	int size;
	Invoice_ListAdapter adapter;
	List<invoice_row_model> rowItems;
	String invformat, thoushand, place, paymentGateway, grnddisval;
	ArrayList arrtaxName, arrtaxRate, arrtaxPrice, arrtaxRateID, arrtaxID;

	TextView tvcgranttotal, tvcsubtotal,tvbalance;
	EditText tvcdiscount, tvcshiptotal, tvctaxper;
	EditText tvctaxper2, tvctaxper3;
	String paycreditamt="";
	String disType="";

	public String[] productcode = new String[200];
	public String[] productcessrate = new String[200];
	public String[] productcessamount = new String[200];
	public String[] pneid = new String[200];
	public String[] productid = new String[200];
	public String[] productname = new String[200];
	public String[] productnote = new String[200];
	public String[] productqty = new String[200];
	public String[] producttax = new String[200];
	public String[] producttaxName = new String[200];
	public String[] quoteproductid = new String[200];
	public String[] productprice = new String[200];
	public String[] productdiscount=new String[200];
	public String[] productidnew = new String[200];
	public String[] productqtynew = new String[200];
	public String[] productisgst = new String[200];
	public String[] proGstTax = new String[200];
	public String[] isproincl = new String[200];
	public String[] productgrandtotal = new String[200];
	public String[] Imagestring = new String[8];

    List<String> Productdiscount= new ArrayList<String>();
	List<String> Productcode = new ArrayList<String>();
	List<String> Productcessrate = new ArrayList<String>();
	List<String> Productcessamt = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> ProducttaxName = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productidnew = new ArrayList<String>();
	List<String> Productqtynew = new ArrayList<String>();
	List<String> ProductIsgst = new ArrayList<String>();
	List<String> ProdGstTax = new ArrayList<String>();
	List<String> IsProIncl = new ArrayList<String>();
	List<String> Productgrandtotal;

	public String[] IsProTaxable = new String[200];
	public String[] ProductType = new String[200];

	List<String> producttype = new ArrayList<String>();
	List<String> isprotaxable = new ArrayList<String>();

	String finalimg;
	MyApp app;
	DataBaseHandler dataBaseHandler;
	ListView listView;

	ArrayList arrtaxRateContains, arrtaxRateIncl;
	String isPaymentGatwaySelected;



	/**
	 * Recomputes subtotal, grand total and balance from the per-line totals and the tax, shipping
	 * and discount fields; any parse failure is caught and printed, so the views keep their
	 * previous text.
	 */
	public void calculate() {
		System.out.println("calculate");
		try {

			float punet = 0.00f;
			float punet1 = 0.00f;
			strBtaxRate = new StringBuilder();
			strBtaxAmount = new StringBuilder();
			strBtaxName = new StringBuilder();

			// Loops to size, not the array length, so every product array must hold at least size
			// entries or an index exception aborts the whole calculation.
			for (int k = 0; k < size; k++) {
				if (productcode[k] != null) {
					float tot = 0f;

					// IsProTaxable must be non-null for every listed line; only the exact string
					// "true" adds per-line tax.
					if(IsProTaxable[k].equals("true")) {
						tot = taxcal(productgrandtotal[k].toString(), productqty[k], pneid[k], productid[k]);
					}
					System.out.println("productgrandtotal :"+productgrandtotal[k]);
					String num1 = productgrandtotal[k];
					// punet carries line totals plus per-line tax, while punet1 carries line
					// totals only and is the base for the three header tax rates and the percent
					// discount.
					punet = punet + tot + Float.valueOf(num1);
					punet1 = punet1 + Float.valueOf(num1);
				}
			}
			if (strBtaxRate.length() > 0) {
				lineartaxes.setVisibility(View.VISIBLE);
            }
			else {
				lineartaxes.setVisibility(View.GONE);
			}


			Log.e( "cshiptotal :", ""+cshiptotal);
			Log.e( "cdiscount :",""+cdiscount);
			// Commas become dots so Float.valueOf accepts a comma decimal mark, e.g. "12,5" parses
			// as 12.5.
			cdiscount = tvcdiscount.getText().toString().trim().replace(",",".");
			cshiptotal = tvcshiptotal.getText().toString().trim().replace(",",".");
			ctaxper = tvctaxper.getText().toString().trim().replace(",",".");
			tax2 = tvctaxper2.getText().toString().trim().replace(",",".");
			tax3 = tvctaxper3.getText().toString().trim().replace(",",".");

			float l, j, k;
			// Empty fields count as zero so Float.valueOf does not throw and skip the rest of the
			// calculation.
			if (ctaxper.isEmpty()) {
				ctaxper = "0";
			}
			if (tax2.isEmpty()) {
				tax2 = "0";
			}
			if (tax3.isEmpty()) {
				tax3 = "0";
			}
			if (cshiptotal.isEmpty()) {
				cshiptotal = "0";
			}
			if (cdiscount.isEmpty()) {
				cdiscount = "0";
			}
			Log.e( "ctaxper :",""+ctaxper);
			Log.e("tax2 :",""+tax2);
			Log.e("tax3 :",""+tax3);
			// Header taxes apply to the pre-tax subtotal, not to a running total, so they never
			// compound: rates 10 and 5 on 200 give 20 and 10.
			l = ((Float.valueOf(ctaxper) * punet1) / 100);
			j = ((Float.valueOf(tax2) * punet1) / 100);
			k = ((Float.valueOf(tax3) * punet1) / 100);

			Log.e( " l :",""+l);
			Log.e(" j :",""+j);
			Log.e( " k :",""+k);
			Log.e( " f :",""+punet);


			punet = punet + l + j + k;

            float cdisvalue;
            // "%" discount is a percentage of the subtotal, rounded to two decimals
            if (disType.equals("%"))
            {
                // Rounds to cents via round(x*100)/100; a 12.5 percent discount on 80 gives 10.0,
                // and cdiscount then holds that amount rather than the rate.
                cdisvalue = (float) (Math.round((Float.valueOf(cdiscount) / 100) * punet1 * 100.0f) / 100.0f);
                cdiscount = Float.toString(cdisvalue);
                punet = punet + Float.valueOf(cshiptotal)-Float.valueOf(cdisvalue);
                // grnddisval keeps the raw field text, so in percent mode it is the rate, not the
                // amount.
                grnddisval=tvcdiscount.getText().toString().trim().replace(",",".");
            }
            else
            {
                // A fixed discount is subtracted as entered; shipping 5 and discount 3 on 100 give
                // 102.
                punet = punet + (Float.valueOf(cshiptotal) - Float.valueOf(cdiscount));
                // The rounded value is never assigned, so punet itself is not rounded here.
                Math.round((punet-Float.valueOf(cdiscount))*100.0f);
                grnddisval=cdiscount;
            }

			csubtotal = String.valueOf(punet1);
			cgranttotal = String.valueOf(punet);

            System.out.println("csubtotal 1 :"+csubtotal);

            System.out.println("recive 1 :"+recive);
            System.out.println("cgranttotal 1 :"+cgranttotal);

            // Balance is grand total minus received minus paid credit; recive and paycreditamt
            // must hold numbers, because an empty paycreditamt makes Float.valueOf throw and
            // leaves the views untouched.
            float subt=Float.valueOf(cgranttotal)-(Float.valueOf(recive)+Float.valueOf(paycreditamt));

            tvbalance.setText(FormatList.numberformat(String.valueOf(subt), invformat, thoushand, place));
			tvcgranttotal.setText(FormatList.numberformat(cgranttotal,invformat,thoushand,place));
			tvcsubtotal.setText(FormatList.numberformat(csubtotal,invformat,thoushand,place));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects the non-null entries of Imagestring into a JSON object with an Images array and
	 * stores its text in finalimg.
	 */
	public void imagejson() {
		for (int i = 0; i < Imagestring.length; i++) {
			System.out.println(Imagestring[i] + "kkkkk");

		}
		JSONArray jsonArray = new JSONArray();
		// Bounded by the app image count, not Imagestring.length; if the app count exceeds 8 the
		// index goes out of range.
		for (int i = 0; i < app.getStringimage().length; i++) {
			if (Imagestring[i] != null) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("ImageName", "abc");
					jsonObject.put("ImageStream", Imagestring[i]);
					jsonObject.put("ImageID", "0");
					jsonArray.put(jsonObject);
					System.out.println(jsonArray);
					System.out.println(jsonObject);


				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		JSONObject finalobj = new JSONObject();
		try {
			System.out.println(jsonArray);
			finalobj.put("Images", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		finalimg = finalobj.toString();

	}

	@Override
	public void onResume() {
		super.onResume();
		arrtaxName = new ArrayList();
		arrtaxRate = new ArrayList();
		arrtaxPrice = new ArrayList();

		arrtaxRateID = new ArrayList();
		arrtaxID = new ArrayList();
		arrtaxRateContains = new ArrayList();
		arrtaxRateIncl = new ArrayList();
		// After this the arrays are sized to their lists, not 200, so size must not exceed any
		// list's size.
		productcode = new String[Productcode.size()];
		Productcode.toArray(productcode);

		productcessamount = new String[Productcessamt.size()];
		Productcessamt.toArray(productcessamount);
		productcessrate = new String[Productcessrate.size()];
		Productcessrate.toArray(productcessrate);
		pneid = new String[PnEId.size()];
		PnEId.toArray(pneid);
		productid = new String[Productid.size()];
		Productid.toArray(productid);
		productname = new String[Productname.size()];
		Productname.toArray(productname);
		productnote = new String[Productnote.size()];
		Productnote.toArray(productnote);
		productqty = new String[Productqty.size()];
		Productqty.toArray(productqty);
		producttax = new String[Producttax.size()];
		Producttax.toArray(producttax);
		producttaxName = new String[ProducttaxName.size()];
		ProducttaxName.toArray(producttaxName);
		productprice = new String[Productprice.size()];
		Productprice.toArray(productprice);
		productgrandtotal = new String[Productgrandtotal.size()];
		Productgrandtotal.toArray(productgrandtotal);
		quoteproductid = new String[QuoteProductid.size()];
		QuoteProductid.toArray(quoteproductid);
		productidnew = new String[Productidnew.size()];
		Productidnew.toArray(productidnew);
		productqtynew = new String[Productqtynew.size()];
		Productqtynew.toArray(productqtynew);
		productisgst = new String[ProductIsgst.size()];
		ProductIsgst.toArray(productisgst);
		proGstTax = new String[ProdGstTax.size()];
		ProdGstTax.toArray(proGstTax);
		isproincl = new String[IsProIncl.size()];
		IsProIncl.toArray(isproincl);

		ProductType = new String[producttype.size()];
		producttype.toArray(ProductType);

        productdiscount=new String[Productdiscount.size()];
        Productdiscount.toArray(productdiscount);

		IsProTaxable = new String[isprotaxable.size()];
		isprotaxable.toArray(IsProTaxable);

		// rowItems is replaced, so the adapter is recreated on the new list and set only after
		// rows are added and totals computed.
		rowItems=null;
		rowItems = new ArrayList<>();
		adapter = new Invoice_ListAdapter(this, R.layout.invoice_list_row_new, rowItems);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();

		for (int i = 0; i < size; i++) {
			String num1 = productprice[i];
			String num2 = productqty[i];

			// Row amount is price times quantity minus line discount, e.g. 10 times 3 less 5 gives
			// 25.0; it is computed before the null check, so a line with a null code still needs
			// numeric price, quantity and discount.
			String taxAmountList = String.valueOf(((Float.valueOf(num1) * Float.valueOf(num2) - Float.valueOf(productdiscount[i]))));

			System.out.println("taxAmt :" + 0.0F);

			// Lines with a null product code get no row and are also skipped in calculate.
			if (productcode[i] != null) {
				invoice_row_model invrowitem;

				invrowitem = new invoice_row_model(productcode[i], "" + productname[i], productprice[i], productqty[i], producttax[i], taxAmountList, invformat, thoushand, place, productdiscount[i], productcessrate[i], productcessamount[i], productisgst[i]);

				rowItems.add(invrowitem);
				System.out.println(invrowitem);
			}

		}
		calculate();

		listView.setAdapter(adapter);
	}


	/**
	 * Clears and rebuilds the payment section on each call, so repeated calls do not stack views.
	 */
	public void addDynmicallyOnlinePayment() {
		Log.e("after reselet it is called", "%%%");
		LinearLayout ll = (LinearLayout) findViewById(R.id.onlinepaymentoption);
		ll.removeAllViews();
		TextView t2 = new TextView(this);
		t2.setText(getString(R.string.onlinepayment));
		t2.setTypeface(null, Typeface.BOLD);
		t2.setTextSize(18);
		t2.setPadding(7, 7, 12, 7);

		Cursor c = dataBaseHandler.getSettings(store);
		// With no settings row nothing but the cleared layout remains.
		if (c.getCount() != 0) {
			paymentGateway = c.getString(c.getColumnIndex("PaymentGateway"));
			// Gateway "0" means none configured: it offers a setup link that needs a connection.
			if (paymentGateway.equalsIgnoreCase("0")) {
				TextView t3 = new TextView(this);
				t3.setText(getString(R.string.setuponlinepayment));
				t3.setTypeface(null, Typeface.BOLD_ITALIC);
				t3.setTextColor(Color.BLUE);
				ll.addView(t2);
				ll.addView(t3);
				t3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isOnline()) {
							new StartDialogBoxForSelection().execute("hello");
						} else {
							Toast.makeText(CreditNoteDetail.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
						}
					}

				});
			} else {


				final CheckBox checkBox = new CheckBox(this);
				// The checkbox reflects isPaymentGatwaySelected, which must be non-null here;
				// values other than "Y" or "N" leave the default unchecked state.
				if (isPaymentGatwaySelected.equalsIgnoreCase("N")) {
					checkBox.setChecked(false);
				} else if (isPaymentGatwaySelected.equalsIgnoreCase("Y")) {
					checkBox.setChecked(true);
				}
				ll.addView(t2);
				ll.addView(checkBox);
				TextView t3 = new TextView(this);
				t3.setTypeface(null, Typeface.BOLD_ITALIC);
				t3.setTypeface(null, Typeface.BOLD);
				t3.setTypeface(null, Typeface.ITALIC);
				// Only the last setTypeface call takes effect, so the label ends up NORMAL.
				t3.setTypeface(null, Typeface.NORMAL);
				t3.setPadding(6, 6, 6, 6);
				t3.setTextSize(20);
				// Codes other than "1" and "2" leave the gateway label empty.
				if (paymentGateway.equalsIgnoreCase("1")) {
					t3.setText(R.string.paypal);
				} else if (paymentGateway.equalsIgnoreCase("2")) {
					t3.setText(R.string.authorize_net);
				}


				System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);

				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						// The listener is attached after the initial setChecked, so restoring the
						// state shows no toast and only user changes update the flag.
						if (checkBox.isChecked()) {
							Toast.makeText(CreditNoteDetail.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
							isPaymentGatwaySelected = "Y";
							System.out.println("151");
						} else {
							Toast.makeText(CreditNoteDetail.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
							isPaymentGatwaySelected = "N";
							System.out.println("152");

						}
					}
				});
				System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);
				ll.addView(t3);
			}
		}

	}
}

package com.teltelin.npro;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SingleShotImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for building a purchase order from customer data and product lines held in MyApp; rows
 * are kept as parallel string lists that must all grow together, one entry per added line.
 */
public class PurchaseOrderNew extends AppCompatActivity  implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback{

	HashMap<String, String> hashMapTRate;
	HashMap<String, String> hashMapTName;

	String place,thoushand,invformat;
	ImageView custimagecancel;
	ArrayList arrtaxName, arrtaxRate, arrtaxRateID, arrtaxPrice,arrtaxID;
	LinearLayout mylinear1;
	Bitmap bitmap[] = new Bitmap[10];
	SingleShotImageView imageView[];
	MyApp app;
	DataBaseHandler dataBaseHandler;
	Context context;
	int list = 0;
	TextView comp, custMail;
	ImageView iv;
	String service, taxAmount, productval, quantity, proDisc;

	EditText edquantity, eddiscounttotal, edshiptotal,
			edtaxamount,  edsalestax, edsalestax2, edsalestax3, editProductPrice;
	List<String> producttaxname,servicetotalamount, productqty, producttax, productname, productprice,
			productcode, productdiscount,productid,producttotal,producttype,isprotaxable,prodgstTax,isprodgst,productincl,prodcessrate,prodcessamount;
	public String[] Discount;
	String[] imgstr;
	String currencyvalue,finalimg,discount,checkinventory,getcessrate;
	int finalstock;
	boolean flagProduct;
	boolean chkprogst;
	String firstFileName;

	String phone, email, billingadd, cusTermDays, companyname;
	String expense;
	String chkincluvice = "";

	@Override
	public void onRestart(){
		super.onRestart();
		try{

			String custext = app.getCustext();

			billingadd = app.getBillingadd();
			companyname = app.getCompanyname();
			phone = app.getPhone();
			email = app.getUsermail();
			// Each customer field is read again here and null becomes "", so the isEmpty checks
			// further down cannot throw on a missing value.
			billingadd = app.getBillingadd();
			if(billingadd==null){
				billingadd="";
			}
			companyname = app.getCompanyname();
			if(companyname==null){
				companyname="";
			}
			phone = app.getPhone();
			if(phone==null){
				phone="";
			}
			email = app.getUsermail();
			if(email==null){
				email="";
			}
			Log.e("first FIle name is Going here","file Name is::"+firstFileName);
			System.out.println(billingadd + companyname + phone + email);
			// This compares references, not contents, so it is true unless custext is the very
			// same "addnew" string instance.
			if (custext != "addnew") {
				System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + custext);
				comp.setText(companyname);
				comp.setTextColor(Color.parseColor("#000000"));
				if (!email.isEmpty()) {
					custMail.setText(email);
					custMail.setVisibility(View.VISIBLE);
				} else {
					custMail.setVisibility(View.GONE);
				}
				String terms=app.getCustomerTerm();
				if(terms==null){
					terms="";
				}
				if(!terms.isEmpty()){
					cusTermDays=app.getCustomerTerm();
					// The term is parsed as whole days; a value that is not an integer throws and
					// skips the rest of this method through the outer catch.
					updateDueDatefrimTerm(Integer.parseInt(app.getCustomerTerm()));
				}

				custimagecancel.setVisibility(View.VISIBLE);
				if (flagProduct) {
					edshiptotal.setFocusableInTouchMode(true);
					edshiptotal.setFocusable(true);
					eddiscounttotal.setFocusableInTouchMode(true);
					eddiscounttotal.setFocusable(true);

					edsalestax.setFocusableInTouchMode(true);
					edsalestax.setFocusable(true);
					edsalestax2.setFocusableInTouchMode(true);
					edsalestax2.setFocusable(true);
					edsalestax3.setFocusableInTouchMode(true);
					edsalestax3.setFocusable(true);

				}

				iv.setVisibility(View.VISIBLE);
				// expense must already be set, or this line throws a NullPointerException.
				if(expense.equals("Expense")){
					app.setLists(true);
				}
				edshiptotal.setFocusableInTouchMode(true);

			}
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// bitmap now points at the array MyApp returns, not at the ten-slot array created with
			// the field.
			bitmap = app.getBitmap();
			if (app.getImage().equals(true)) {
				if(app.getBitmap().length != 0){

					// The loop stops one short of the array length, so the last slot is never
					// shown; e.g. a length of 4 adds views for indexes 0 to 2. imageView must
					// already be allocated with at least that many slots.
					for (int i = 0; i < app.getBitmap().length - 1; i++) {

						imageView[i] = new SingleShotImageView(getBaseContext());
						imageView[i].setLayoutParams(params);
						imageView[i].setPadding(4, 4, 4, 4);
						imageView[i].setImageBitmap(bitmap[i]);
						mylinear1.addView(imageView[i]);

					}
					// The image flag is cleared only when the array is non-empty, so an empty
					// array leaves it set for the next restart.
					app.setImage(false);

				}

			}
			imgstr = app.getStringimage();
			JSONArray originalarray = new JSONArray();
			if(imgstr != null) {


				// Same bound as the bitmap loop: the last string is skipped, and null entries are
				// left out of the JSON.
				for (int i = 0; i < app.getStringimage().length - 1; i++) {
					if (imgstr[i] != null) {

						JSONObject jsonobject = new JSONObject();
						try {
							jsonobject.put("ImageName", "abc");
							jsonobject.put("ImageStream", imgstr[i]);
							jsonobject.put("ImageID", "0");
							originalarray.put(jsonobject);
							System.out.println(originalarray);
							System.out.println(jsonobject);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}
			JSONObject obj = new JSONObject();
			try {
				obj.put("Images", originalarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// finalimg is always a JSON object with an "Images" array, which stays empty when no
			// strings were picked.
			finalimg=obj.toString();
			Log.e("app.getLists() ","app.getLists() :"+app.getLists());
			// getLists is true only after a product was picked; every add path below sets it back
			// to false, so the dialog opens once per pick.
			if (app.getLists()) {
				list = app.getList();
				flagProduct = true;
				edshiptotal.setFocusableInTouchMode(true);
				edshiptotal.setFocusable(true);
				eddiscounttotal.setFocusableInTouchMode(true);
				eddiscounttotal.setFocusable(true);

				edsalestax.setFocusableInTouchMode(true);
				edsalestax.setFocusable(true);
				edsalestax2.setFocusableInTouchMode(true);
				edsalestax2.setFocusable(true);
				edsalestax3.setFocusableInTouchMode(true);
				edsalestax3.setFocusable(true);
				String prodcutty="";
				final Cursor prod = dataBaseHandler.getProductValue(app
						.getProductid());
				// A non-empty cursor is read at its current position with no move call, so
				// getProductValue must return it already on the first row.
				if(prod.getCount() != 0){
					String stocks = prod.getString(prod.getColumnIndex("Stock"));
					if(stocks.isEmpty()){
						finalstock=0;
					}else{
						// A stock value that is not an integer throws here and ends the whole
						// restart handler.
						finalstock = Integer.parseInt(stocks);
					}

					checkinventory = prod.getString(prod.getColumnIndex("Inventory"));

					String chkinclusive = prod.getString(prod.getColumnIndex("IsTaxInclusive"));
					// Missing or empty IsTaxInclusive and CESSRate are treated as "false" and "0",
					// so later string compares and Float parsing get usable values.
					if(chkinclusive != null) {

						if (!chkinclusive.isEmpty()) {
							chkincluvice = chkinclusive;
						} else {
							chkincluvice = "false";
						}
					}else{
						chkincluvice = "false";
					}
					getcessrate = prod.getString(prod.getColumnIndex("CESSRate"));

					if(getcessrate != null) {
						if (!getcessrate.isEmpty()) {
							getcessrate = prod.getString(prod.getColumnIndex("CESSRate"));
						} else {
							getcessrate = "0";

						}
					}else{
						getcessrate = "0";
					}

					prodcutty = prod.getString(prod
							.getColumnIndex("Type"));
					if(prodcutty == null ){
						prodcutty = "";
					}

					// Price source depends on Type: "P" uses CostPrice, "E" uses ProductPrice, "S"
					// uses SellingPrice when it is above 0 and CostPrice otherwise, and an empty
					// type uses CostPrice.
					if(!prodcutty.isEmpty()) {
						if (prodcutty.equals("P")) {
							String price = prod.getString(prod
									.getColumnIndex("CostPrice"));
							app.setProductprice(price);
						}
						if (prodcutty.equals("E")) {
							String price1 = prod.getString(prod
									.getColumnIndex("ProductPrice"));
							app.setProductprice(price1);
						}
						if (prodcutty.equals("S")) {
							String price2 = prod.getString(prod
									.getColumnIndex("SellingPrice"));
							if(price2 == null){
								price2 = "0";
							}

							if(price2.isEmpty()){
								price2 = "0";
							}
							float sellprice = Float.parseFloat(price2);
							if(sellprice>0f){
								app.setProductprice(price2);
							}else {
								String price = prod.getString(prod
										.getColumnIndex("CostPrice"));
								app.setProductprice(price);
							}
						}
					}else {
						String price = prod.getString(prod
								.getColumnIndex("CostPrice"));
						app.setProductprice(price);
					}

				}
				final Dialog dialog = new Dialog(context,
						R.style.full_screen_dialog);
				dialog.setContentView(R.layout.dialog_quantity_invoiceone);

				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
				// The content view is set a second time after the window setup; findViewById calls
				// below look up views in this last layout.
				dialog.setContentView(R.layout.dialog_quantity_invoiceone);
				// Set dialog title
				dialog.setTitle(R.string.PleaseEnterQuantity);
				ImageView close = (ImageView) dialog
						.findViewById(R.id.close);
				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();
					}
				});

				edquantity = (EditText) dialog
						.findViewById(R.id.Quantity_productquote);

				edtaxamount = (EditText) dialog
						.findViewById(R.id.Tax_productquote);
				editProductPrice = (EditText) dialog
						.findViewById(R.id.pricechange);
				edquantity.setText("1");
				edtaxamount.setHint("0");
				final Button addcustomer = (Button) dialog
						.findViewById(R.id.doneservedit);
				final Button saveandnew = (Button) dialog
						.findViewById(R.id.saveandnew);

				String d_price;
				try{
					d_price = app
							.getProductprice();
					// Price is formatted with the user's separators for display; any failure here
					// is ignored and leaves the price field blank.
					d_price = FormatList.numberformatforSave(
							String.valueOf(d_price),
							invformat,
							thoushand, place);
					d_price = d_price.replace(
							".", invformat);
					editProductPrice.setText(d_price);
				} catch (Exception e) {
				}
				saveandnew.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (app.getProType().equals(
								"Service")) {
							String StrProisAllTax = "";
							if (app.getIsAllotax().equals(
									"true")) {

								StrProisAllTax = app.getIsAllotax();

							}
							if (StrProisAllTax.equals("true")) {
								isprotaxable
										.add("true");
							} else {
								isprotaxable
										.add("false");
							}
							// Commas are turned into dots so Double.valueOf accepts a value typed
							// with a comma decimal separator.
							String promrp = editProductPrice.getText().toString().trim().replace(",",".");
							quantity = edquantity.getText()
									.toString().trim();
							proDisc = edtaxamount.getText()
									.toString().trim();

							if (proDisc.isEmpty()) {
								// if user
								// doesn't
								// enter any
								// discount
								proDisc = "0";
							}

							producttype.add("S");
							// Calculation
							// for the
							// discount
							double totalamount = (Double.valueOf(promrp) * Double.valueOf(quantity)) -
									(Double.valueOf(proDisc));
							service = "s";
							productval = "xyz";
							app.setQuantity(quantity);
							app.setProductprice(promrp);
							productdiscount
									.add(proDisc);
							productcode.add(app
									.getProductcode());
							productname.add(app
									.getProductname());

							productprice.add(app
									.getProductprice());
							productqty.add(app
									.getQuantity());
							producttax.add(app
									.getProductTax());
							producttaxname.add(app
									.getProTaxname());
							servicetotalamount
									.add(app
											.getProducttotal());
							productid.add(app
									.getProductid());
							producttotal.add(String
									.valueOf(totalamount));
							prodgstTax.add("0");
							isprodgst.add("false");
							productincl.add("false");
							prodcessrate.add("0");
							prodcessamount.add("0");

							// Discount must hold more slots than the number of lines, or this
							// throws once list reaches its length.
							Discount[list] = discount;
							list++;
							app.setLists(false);
							app.setList(list);
							calculate(PurchaseOrderNew.this);
							dialog.dismiss();
						}

						// This is a separate if, not else-if, so the Product branch below is
						// reached only when the type is not "Expense".
						if (app.getProType().equals(
								"Expense")) {
							// if
							// Multiple
							// Tax for
							// Product
							if (app.getIsAllotax()
									.equals("true")) {
								String multiTax = "";
								if (app.getIsAllotax().equals(
										"true") ) {

									multiTax = app.getIsAllotax();
								}
								if (multiTax
										.equals("true")) {
									Cursor cursor = dataBaseHandler
											.getProTaxMapping(app
													.getProductid());
									if (cursor.getCount() != 0) {
										arrtaxName = new ArrayList();
										arrtaxRate = new ArrayList();
										arrtaxPrice = new ArrayList();
										arrtaxRateID = new ArrayList();
										arrtaxID = new ArrayList();

										for (int i = 0; i < cursor
												.getCount(); i++) {

											String taxRateID = cursor
													.getString(cursor
															.getColumnIndex("TaxRateId"));
											String taxID = cursor
													.getString(cursor
															.getColumnIndex("TaxName"));
											String taxRate = cursor
													.getString(cursor
															.getColumnIndex("TaxRate"));
											String ProTaxID = cursor
													.getString(cursor
															.getColumnIndex("TaxId"));

											// Both the name and the rate id go into arrtaxName,
											// and arrtaxRateID gets the name, so these lists do
											// not match up row by row. The maps are keyed by
											// product id, so only the last tax row is kept.
											arrtaxName
													.add(taxID);
											arrtaxRate
													.add(taxRate);
											arrtaxRateID
													.add(taxID);
											arrtaxName
													.add(taxRateID);
											arrtaxID
													.add(ProTaxID);

											hashMapTRate
													.put(
															app.getProductid(),
															taxRate);
											hashMapTName
													.put(
															app.getProductid(),
															taxID);

											// Each tax row is read before moveToNext, so the
											// cursor must start on its first row.
											cursor.moveToNext();
										}
									}
								}
							}
							String StrProisAllTax = "";
							if (app.getIsAllotax().equals(
									"true")) {
								StrProisAllTax = app.getIsAllotax();
							}
							if (StrProisAllTax.equals("true")) {
								isprotaxable
										.add("true");
							} else {
								isprotaxable
										.add("false");
							}
							String promrp =editProductPrice.getText().toString().trim().replace(",", ".");
							quantity = edquantity.getText()
									.toString().trim();
							proDisc = edtaxamount.getText()
									.toString().trim();
							if (proDisc.isEmpty()) {
								// if user
								// doesn't
								// enter any
								// discount
								proDisc = "0";
							}
							producttype.add("E");
							// Calculation
							// for the
							// discount
							double totalamount = (Double.valueOf(promrp) * Double.valueOf(quantity)) -
									(Double.valueOf(proDisc));
							service = "s";
							productval = "xyz";
							app.setQuantity(quantity);
							app.setProductprice(promrp);
							productdiscount
									.add(proDisc);
							productcode.add(app
									.getProductcode());
							productname.add(app
									.getProductname());


							productprice.add(app
									.getProductprice());
							productqty.add(app
									.getQuantity());
							producttax.add(app
									.getProductTax());
							producttaxname.add(app
									.getProTaxname());

							servicetotalamount
									.add(app
											.getProducttotal());
							productid.add(app
									.getProductid());
							producttotal.add(String
									.valueOf(totalamount));
							prodgstTax.add("0");
							isprodgst.add("false");
							productincl.add("false");
							prodcessrate.add("0");
							prodcessamount.add("0");

							Discount[list] = discount;
							list++;
							app.setLists(false);
							app.setList(list);
							calculate(PurchaseOrderNew.this);
							dialog.dismiss();
						} else if (app
								.getProType()
								.equals("Product")) {
							Log.e("save and new","ss" );
							// Parsing the latest added data
							String StrProisAllTax = "";
							if (app.getIsAllotax().equals(
									"true")) {


								StrProisAllTax =app.getIsAllotax();

							}
							if (StrProisAllTax.equals("true")) {
								isprotaxable
										.add("true");
							} else {
								isprotaxable
										.add("false");
							}
							double rateamount;
							if (app.getIsAllotax().equals(
									"true")) {

								rateamount = 0.0;
							} else {

								// Both branches give 0, so the tax percent used below is always 0.
								rateamount =Double.parseDouble("0".toString().replace(",", "."));
							}
							String promrp = editProductPrice.getText().toString().trim().replace(",", ".");
							String productPrice="";
							productPrice=((promrp.equalsIgnoreCase(""))?"0.0":editProductPrice.getText().toString().replace(",", "."));
							// A product line is added only when the price is above zero; otherwise
							// a message is shown and the dialog stays open. A price that cannot be
							// parsed throws here.
							if(Double.parseDouble(productPrice)>0 && !(editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase(""))) {

								app.setCurrency(currencyvalue);
								quantity = edquantity.getText()
										.toString().trim();
								proDisc = edtaxamount.getText()
										.toString().trim();

								if (proDisc.isEmpty()) {
									// if user
									// doesn't
									// enter any
									// discount
									proDisc = "0";
								}
								if (app.getIsAllotax().equals(
										"true")) {
									taxAmount = String.valueOf(rateamount);
								} else {
									taxAmount ="0".toString().trim().replace(",", ".");
								}

								// Parsing
								// the
								// selected
								// product
								// price
								// which
								// needs
								// to be
								// added
								// to the
								// list
								// view
								String price = editProductPrice.getText()
										.toString().trim().replace(",", ".");
								// setting
								// product
								// price
								app.setProductprice(price);
								Log.e("prodcut price is going here", "product price::: "+price);
								// An empty quantity defaults to 1 before any parsing.
								if (quantity.equalsIgnoreCase("")) {
									quantity = "1";

								}
								productval = "xyz";
								if (quantity.isEmpty()) {
									quantity = "1";
									app.setQuantity(quantity);
								} else {
									app.setQuantity(quantity);
								}
								// Setting
								// Parsed
								// values to
								// Product
								// list
								// view

								productcode
										.add(app.getProductcode());

								producttype.add("P");
								productname
										.add(app.getProductname());

								productqty.add(app
										.getQuantity());

								// Making the calculation
								// based on tax and if no
								// product is added
								if (!taxAmount.equals("")) {
									// setting
									// tax

									float producttotal = (Float.valueOf(price) * Float.valueOf(quantity) *Float.valueOf(taxAmount))/100 ;
									// Cess is price × quantity × rate ÷ 100, e.g. 200 × 2 × 5 ÷
									// 100 = 20.
									float cessamt = (Float.valueOf(price) * Float.valueOf(quantity) *Float.valueOf(getcessrate))/100 ;
									// The stored total excludes tax whether or not the product is
									// tax-inclusive, since every branch below sets the same value.
									double totalamount = (Double.valueOf(price) * Double.valueOf(app.getQuantity())) - (Double.valueOf(proDisc));
									productdiscount
											.add(proDisc);
									//if tax is inclusive
									if (app.getIsAllotax().equals("true")) {
										if (chkincluvice.equals("true")) {

											app.setProducttotal(String
													.valueOf(totalamount));
										} else {
											app.setProducttotal(String
													.valueOf(totalamount));
										}
									} else {
										app.setProducttotal(String
												.valueOf(totalamount));
									}
									if (app.getIsAllotax().equals("true")) {
										if (app.getIsAllotax().equals("true")) {
											String json = String
													.valueOf(producttotal);
											app.setProductTax(json);
											prodcessrate.add(getcessrate);
											prodcessamount.add(String
													.valueOf(cessamt));
										} else {
											app.setProductTax(taxAmount);
											prodcessrate.add("0");
											prodcessamount.add("0");
										}
									} else {
										prodcessrate.add("0");
										prodcessamount.add("0");
										app.setProductTax(taxAmount);
									}

								} else {
									double totalamount = Double
											.valueOf(price)
											* Double.valueOf(app
											.getQuantity());

									app.setProducttotal(String
											.valueOf(totalamount));
									taxAmount = "0";

									app.setProductTax(taxAmount);
									prodcessrate.add("0");
									prodcessamount.add("0");

								}

								productprice.add(app
										.getProductprice());
								producttax.add(app
										.getProductTax());
								// producttaxname, prodgstTax and isprodgst each get exactly one
								// entry on every branch, so the lists stay aligned.
								if(chkprogst == true) {
									if (app.getProIsGST().equals("true")) {

										String gststr = taxAmount;
										producttaxname.add("GST(" + gststr + ")");
										prodgstTax.add(taxAmount);
										isprodgst.add(app.getProIsGST());

									} else {
										producttaxname.add(app.getProTaxname());
										prodgstTax.add("0");
										isprodgst.add("false");
									}
								}else{
									prodgstTax.add("0");
									isprodgst.add("false");
									producttaxname.add(app
											.getProTaxname());
								}
								if(chkincluvice.equals("true")) {
									productincl.add("true");
								}else{
									productincl.add("false");
								}

								productid
										.add(app.getProductid());




								producttotal
										.add(app.getProducttotal());

								// Storing product
								// discount based on
								// the selected
								// position

								Discount[list] = discount;

								list++;
								app.setLists(false);
								app.setList(list);

								// Totals are recalculated only after all lists have had this
								// line's entry added.
								calculate(view.getContext());
								dialog.dismiss();
							}else{
								Toast.makeText(getApplicationContext(),getResources().getString(R.string.priceproduct),Toast.LENGTH_SHORT).show();


							}
						}

					}
				});

				// If user has purchased service for the time period we need to
				// display same in product dailog box
				if (app.getProductcode()
						.equals("Time")) {

					service = "s";
					productval = "xyz";
					prodgstTax.add("0");
					isprodgst.add("false");
					productincl.add("false");
					prodcessrate.add("0");
					prodcessamount.add("0");
					productcode.add(app
							.getProductcode());
					productname.add(app
							.getProductname());

					productprice.add(app
							.getProductprice());
					productqty.add(app
							.getQuantity());
					producttax.add(app
							.getProductTax());
					producttaxname.add(app
							.getProTaxname());
					servicetotalamount
							.add(app
									.getProducttotal());
					productid.add(app
							.getProductid());
					producttotal.add(app
							.getProducttotal());
					Discount[list] = discount;
					list++;
					app.setLists(false);
					app.setList(list);
					// The Time path adds nothing to isprotaxable, productdiscount or producttype,
					// so those lists end up shorter than the others.
					calculate(this);

				} else {
					// Showing the product dailog box
					dialog.show();
				}
			}




		}catch (Exception e){

			e.printStackTrace();
		}

	}
}

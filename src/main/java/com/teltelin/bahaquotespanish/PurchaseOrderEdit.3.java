package com.teltelin.bahaquotespanish;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * Edits a purchase order. It takes barcode scans, up to three file attachments and timed service
 * lines from a dialog, and hands the chosen item to the shared MyApp state.
 */
public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	TextView comp;
	String currencyvalue;

	DataBaseHandler dataBaseHandler;
	LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
	String firstFilePath, secondFilePath, thirdFilePath;
	TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
	ScrollView s1;
	Button save;
	NumberFormat format = NumberFormat.getInstance();
	/**
	 * The service lists are filled together, one entry each per added line, so the same index
	 * refers to the same line across name, amount, tax, qty and type.
	 */
	List<String> servicename,serviceamount,servicetax;
	List<String> serviceqty,servicetype;
	String service;
	MyApp app;

	String firstFileName, secondFileName, thirdFileName;
	String firstFileString, secondFileString, thirdFileString;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.e("YES DONE", "requestCode : " + requestCode);
		// Request codes: 2 is a barcode scan, and 4, 5 and 6 fill attachment slots one, two and
		// three. Each attachment case writes only its own slot's path, name and Base64 fields.
		switch (requestCode) {

			case 2:
				if (resultCode == Activity.RESULT_OK) {
					// The scanner returns the code in the SCAN_RESULT extra. That code is used
					// both to look up the product and to prefill a new one.
					String contents = data.getStringExtra("SCAN_RESULT");
					String productcode = contents;
					Log.e("Tag", "productCode: " + productcode);
					Cursor recentRecord = dataBaseHandler
							.getProductCode(productcode);
					// A known code copies the product into the shared app state, with the product
					// code also serving as the quote ids. An unknown code opens Product_Edit in
					// insert mode with the scanned code filled in.
					if(recentRecord.getCount() !=0){
						String ProductCode = recentRecord.getString(recentRecord
								.getColumnIndex("ProductCode"));
						String ProductName = recentRecord.getString(recentRecord
								.getColumnIndex("ProductName"));
						String ProdId = recentRecord.getString(recentRecord
								.getColumnIndex("ProdId"));
						String SellingPrice = recentRecord.getString(recentRecord
								.getColumnIndex("SellingPrice"));
						app.setProductcode(ProductCode);
						app.setProductname(ProductName);
						app.setProductnote("");
						app.setProductprice(SellingPrice);
						app.setQuoteproductid(ProductCode);
						app.setPrice(SellingPrice);
						app.setProductid(ProdId);
						app.setPneid("");
						app.setQuoteproid(ProductCode);
						app.setLists(true);
					}else{
						Log.e("Tag", "productCode: " + "not exist");
						Intent intent = new Intent(getBaseContext(),Product_Edit.class);
						intent.putExtra("scancode", "1");
						intent.putExtra("procode", contents);
						intent.putExtra("redirect", "no");
						intent.putExtra("editform", "0");
						intent.putExtra("addnew", "insert");
						// NO_HISTORY keeps the product form off the back stack once the user
						// leaves it.
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(intent);
					}
				} else if (resultCode == Activity.RESULT_CANCELED) {
					// Handle cancel
					Toast.makeText(getBaseContext(),
							getResources().getString(R.string.scanunsuccessful),
							Toast.LENGTH_SHORT).show();
				}
				break;

			// Here for Select the only File...
			case 4:
				if (resultCode == Activity.RESULT_OK) {
					// get the file url
					Uri fileUri = data.getData();
					Log.e("YES DONE", "File Uri: " + fileUri.toString());
					String path = null;
					try {
						// The path is null when the URI cannot be resolved, since getPath swallows
						// query failures and returns null.
						path = getPath(PurchaseOrderEdit.this, fileUri);
						firstFilePath = path;
						Log.e("YES DONE", "File Path: " + path);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					File yourFile = new File(path);
					// The size is converted bytes to KiB to MiB, so "< 1" accepts files under 1
					// MiB. For example, 524288 bytes gives 0.5 and is accepted, while 2097152
					// bytes gives 2.0 and is rejected.
					double bytes = yourFile.length();
					double fileSize = bytes / 1024;
					double finalFileSize = (fileSize / 1024);
					if (finalFileSize < 1) {
						String name = yourFile.getName().toString();
						// The extension is the text after the last dot. With no dot, lastIndexOf
						// gives -1, so the whole name becomes the extension and fails the type
						// check unless the name itself is, say, "pdf".
						String getExt = name.substring(name.lastIndexOf(".") + 1);

						if (getExt != null && !getExt.trim().equalsIgnoreCase("")) {
							// Only txt, doc, docx, pdf, png, jpeg and jpg are accepted, compared
							// case-insensitively. Anything else shows the choose-appropriate-file
							// message.
							if (getExt.trim().equalsIgnoreCase("txt")
									|| getExt.trim().equalsIgnoreCase("doc")
									|| getExt.trim().equalsIgnoreCase("pdf")
									|| getExt.trim().equalsIgnoreCase("png")
									|| getExt.trim().equalsIgnoreCase("jpeg")
									|| getExt.trim().equalsIgnoreCase("jpg")
									|| getExt.trim().equalsIgnoreCase("docx")) {
								Log.e("File Name is: going here:  ---", "Name" + name);
								firstFileName = name;
									/* Convert file to binary*/
								FileInputStream fileInputStream = null;
								try {
									fileInputStream = new FileInputStream(
											yourFile);
									ByteArrayOutputStream bos = new ByteArrayOutputStream();
									// The file is read in 1024-byte chunks into memory. The size
									// check above bounds this to under 1 MiB.
									byte[] b = new byte[1024];
									int bytesRead = 0;
									try {
										while ((bytesRead = fileInputStream.read(b)) != -1) {
											bos.write(b, 0, bytesRead);
										}
									} catch (IOException e2) {
										Log.e("ex is", "" + e2);
									}
									byte[] bytes2 = bos.toByteArray();
									Log.e("bytes array is: ", ":" + bytes2);
									// Base64.DEFAULT inserts line breaks into the output, and that
									// is the form stored for sending.
									firstFileString = Base64.encodeToString(
											bytes2, Base64.DEFAULT);
									Log.e("file Image Base64 is going here","HElllolll!!!" + firstFileString);

									// The slot's row is made visible only once the file has been
									// read and encoded. If reading fails, the row stays as it was.
									if (!firstFileName.trim().equalsIgnoreCase(""))
									{
										Log.e("firstFile Name is",""+firstFileName);
										firstAttachFile.setVisibility(View.VISIBLE);
										firstTextViewFileName.setText(firstFileName);
									}
								} catch (FileNotFoundException e1) {
									Log.e("FileNotFoudException", "" + e1);
								} catch (IOException e) {
									Log.e("FileNotFoudException", "" + e);
								}
							} else {
								Toast.makeText(this,
										getResources().getString(R.string.chooseappropriatefile),
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this,
									getResources().getString(R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this,
								getResources().getString(R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}
				}
				break;
			//For Second ...
			case 5:
				if (resultCode == Activity.RESULT_OK) {
					// get the file url
					Uri fileUri = data.getData();
					Log.e("YES DONE", "File Uri: " + fileUri.toString());
					String path = null;
					try {
						path = getPath(PurchaseOrderEdit.this, fileUri);
						Log.e("YES DONE", "File Path: " + path);
						secondFilePath = path;
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					File yourFile = new File(path);
					// Same 1 MiB limit as the first slot.
					double bytes = yourFile.length();
					double fileSize = bytes / 1024;
					double finalFileSize = (fileSize / 1024);
					if (finalFileSize < 1) {
						String name = yourFile.getName().toString();
						// Same extension rule as the first slot.
						String getExt = name.substring(name.lastIndexOf(".") + 1);

						if (getExt != null && !getExt.trim().equalsIgnoreCase("")) {
							if (getExt.trim().equalsIgnoreCase("txt")
									|| getExt.trim().equalsIgnoreCase("doc")
									|| getExt.trim().equalsIgnoreCase("pdf")
									|| getExt.trim().equalsIgnoreCase("png")
									|| getExt.trim().equalsIgnoreCase("jpeg")
									|| getExt.trim().equalsIgnoreCase("jpg")
									|| getExt.trim().equalsIgnoreCase("docx")) {
								Log.e("File Name is: going here:  ---", "Name" + name);
								secondFileName = name;
									/* Convert file to binary*/
								FileInputStream fileInputStream = null;
								try {
									fileInputStream = new FileInputStream(
											yourFile);
									ByteArrayOutputStream bos = new ByteArrayOutputStream();
									byte[] b = new byte[1024];
									int bytesRead = 0;
									try {
										while ((bytesRead = fileInputStream.read(b)) != -1) {
											bos.write(b, 0, bytesRead);
										}
									} catch (IOException e2) {
										Log.e("ex is", "" + e2);
									}
									byte[] bytes2 = bos.toByteArray();
									Log.e("bytes array is: ", ":" + bytes2);
									secondFileString = Base64.encodeToString(
											bytes2, Base64.DEFAULT);
									Log.e("file Image Base64 is going here","HElllolll!!!" + secondFileString);

									if (!secondFileName.trim().equalsIgnoreCase(""))
									{
										Log.e("firstFile Name is",""+firstFileName);
										secondAttachFile.setVisibility(View.VISIBLE);
										secondTextViewFileNamem.setText(secondFileName);
									}
								} catch (FileNotFoundException e1) {
									Log.e("FileNotFoudException", "" + e1);
								} catch (IOException e) {
									Log.e("FileNotFoudException", "" + e);
								}
							} else {
								Toast.makeText(this,
										getResources().getString(R.string.chooseappropriatefile),
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this,
									getResources().getString(R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this,
								getResources().getString(R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}
				}
				break;

			//For 3rd....
			case 6:
				if (resultCode == Activity.RESULT_OK) {
					// get the file url
					Uri fileUri = data.getData();
					Log.e("YES DONE", "File Uri: " + fileUri.toString());
					String path = null;
					try {
						path = getPath(PurchaseOrderEdit.this, fileUri);
						thirdFilePath = path;
						Log.e("YES DONE", "File Path: " + path);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					File yourFile = new File(path);
					// Same 1 MiB limit as the first slot.
					double bytes = yourFile.length();
					double fileSize = bytes / 1024;
					double finalFileSize = (fileSize / 1024);
					if (finalFileSize < 1) {
						String name = yourFile.getName().toString();
						// Same extension rule as the first slot.
						String getExt = name.substring(name.lastIndexOf(".") + 1);

						if (getExt != null && !getExt.trim().equalsIgnoreCase("")) {
							if (getExt.trim().equalsIgnoreCase("txt")
									|| getExt.trim().equalsIgnoreCase("doc")
									|| getExt.trim().equalsIgnoreCase("pdf")
									|| getExt.trim().equalsIgnoreCase("png")
									|| getExt.trim().equalsIgnoreCase("jpeg")
									|| getExt.trim().equalsIgnoreCase("jpg")
									|| getExt.trim().equalsIgnoreCase("docx")) {
								Log.e("File Name is: going here:  ---", "Name" + name);
								thirdFileName = name;
									/* Convert file to binary*/
								FileInputStream fileInputStream = null;
								try {
									fileInputStream = new FileInputStream(
											yourFile);
									ByteArrayOutputStream bos = new ByteArrayOutputStream();
									byte[] b = new byte[1024];
									int bytesRead = 0;
									try {
										while ((bytesRead = fileInputStream.read(b)) != -1) {
											bos.write(b, 0, bytesRead);
										}
									} catch (IOException e2) {
										Log.e("ex is", "" + e2);
									}
									byte[] bytes2 = bos.toByteArray();
									Log.e("bytes array is: ", ":" + bytes2);
									thirdFileString = Base64.encodeToString(
											bytes2, Base64.DEFAULT);
									Log.e("file Image Base64 is going here","HElllolll!!!" + thirdFileString);

									if (!thirdFileName.trim().equalsIgnoreCase(""))
									{
										Log.e("firstFile Name is",""+firstFileName);
										thirdAttachFile.setVisibility(View.VISIBLE);
										thirdTextViewFileName.setText(thirdFileName);
									}
								} catch (FileNotFoundException e1) {
									Log.e("FileNotFoudException", "" + e1);
								} catch (IOException e) {
									Log.e("FileNotFoudException", "" + e);
								}
							} else {
								Toast.makeText(this,
										getResources().getString(R.string.chooseappropriatefile),
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this,
									getResources().getString(R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this,
								getResources().getString(R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}
				}
				break;


		}
	}


	/**
	 * Resolves a picker URI to a file-system path. For a content URI it reads the MediaStore DATA
	 * column of the first row. For a file URI it returns the path part. Any other scheme, an empty
	 * result or any query exception yields null.
	 */
	public static String getPath(Context context, Uri uri) throws URISyntaxException {
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/**
	 * Parses the tax text as a double. A null or non-numeric string throws, and a decimal comma is
	 * not accepted here.
	 */
	public double changeTaxValue(String tax){
		return Double.parseDouble(tax);
	}


	/**
	 * Opens the dialog for adding a timed service line. It is refused while the customer label
	 * still shows the select-customer prompt.
	 */
	private void onTimeClick() {
		if(comp.getText().equals(getResources().getString(R.string.SelectCustomer)))
		{
			Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
		}
		else {
			// custom dialog
			final Dialog dialogoption = new Dialog(PurchaseOrderEdit.this);
			dialogoption.setContentView(R.layout.time_dialogone);
			dialogoption.setTitle(R.string.Time);
			final EditText timeamount = (EditText) dialogoption
					.findViewById(R.id.Time_amount);
			final EditText timenotes = (EditText) dialogoption
					.findViewById(R.id.Time_notes);
			final EditText timequantity = (EditText) dialogoption
					.findViewById(R.id.hour_qty);
			final EditText timequantityMinute = (EditText) dialogoption
					.findViewById(R.id.minute_qty);
			Button actionButtonnew = (Button) dialogoption
					.findViewById(R.id.saveandnew);
			Button actionButton = (Button) dialogoption
					.findViewById(R.id.save);

			// Save and new adds the line and then reopens this dialog for another entry.
			actionButtonnew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Boolean flag=true,flag1=true;
					boolean amount_bool = timeamount.getEditableText().toString().trim().isEmpty();
					boolean quantity_bool = timequantity.getEditableText().toString().trim().isEmpty();
					boolean quantityMinute_bool = timequantityMinute.getEditableText().toString().trim().isEmpty();
					int flag2 = 0;
					if (!amount_bool)
					{
						flag = true;
					}
					else{
						flag = false;
					}

					// At least one of hours or minutes must be filled; the rate must always be
					// filled.
					if (!quantity_bool || !quantityMinute_bool)
					{
						flag1 = true;
					}
					else{
						flag1 = false;
					}
					if (flag & flag1) {
						dialogoption.dismiss();
						app.setProductcode("Time");
						/* 1 hour => 60 minues */
						float minute = 0;
						if (!quantityMinute_bool)
						{
							// Commas are turned into dots so that decimal-comma input parses.
							minute =Float.parseFloat(timequantityMinute.getEditableText().toString().trim().replace(",", "."));
						}
						// Minutes become fractional hours rounded to two decimals. For example, 45
						// gives 0.75, and 20 gives 0.3333, which becomes 33 and then 0.33.
						double minute_decimal =((1.0f * minute)/60);
						/* round the hours to two decimals */
						double minute_rounded = Math.round(minute_decimal * 100.0);
						DecimalFormat f = new DecimalFormat("##.##"); // at most two decimals
						// DecimalFormat follows the device locale and may print a comma, so it is
						// turned back into a dot before parsing.
						float minuteRate = Float.parseFloat((f.format((float) (minute_rounded / 100.0))).replace(",", "."));

						float totalHours = 0 ;
						if (!quantity_bool)
						{
							totalHours  = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
						}

						// Example: 2 hours and 45 minutes gives 2.75.
						float final_totalhours = minuteRate + totalHours;

						// The combined hours are written back to the field so that the quantity
						// read next is the total hours, not just the hours entry.
						timequantity.setText(String.valueOf(final_totalhours));

						String strtotal = timeamount.getEditableText().toString().trim().replace(",", ".");
						final String strtotal2 = timequantity.getEditableText().toString().trim().replace(",", ".");

						app.setProductname(timenotes.getEditableText().toString().trim());
						app.setProductnote("");
						app.setProductprice(strtotal);
						app.setQuoteproductid(timenotes.getEditableText().toString().trim());
						app.setSymbol(currencyvalue);
						// The line total is the rate times the hours. For example, a rate of 30
						// over 2.75 hours gives 82.5.
						app.setProducttotal(String.valueOf(Float.valueOf(strtotal)
								* Float.valueOf(strtotal2)));
						app.setProducttotal(String.valueOf(Float.valueOf(strtotal)
								* Float.valueOf(strtotal2)));
						// Product id "2" and type "T" mark this as a time line, with zero tax.
						app.setProductid("2");
						app.setQuantity(strtotal2);
						app.setQuoteproid(timenotes.getEditableText().toString().trim());
						/* insert amount into list */
						serviceamount.add(strtotal);
						/* insert name into list*/
						servicename.add(timenotes.getEditableText().toString().trim());
						/* insert qty into list*/
						serviceqty.add(strtotal2);
						/* insert type into list*/
						servicetype.add("T");
						app.setProductTax("0");
						app.setTaxAmount("0");
						/* insert tax into list*/
						servicetax.add("0");
						service ="service";
						app.setLists(true);
						// onRestart is called directly so the screen picks up the new line from
						// app state.
						onRestart();
					}
					else {
						if ((flag && !flag1)) // if amount filled & quantity not filled
						{
							Toast.makeText(getApplicationContext(),R.string.TotalHourisMandatory,Toast.LENGTH_SHORT).show();
							// flag2 set to 1 keeps the dialog from reopening after a validation
							// message. Only a successful save leaves flag2 at 0.
							flag2 = 1;
						}
						else if (!flag && flag1) // if amount not filled & quantity filled
						{
							Toast.makeText(getApplicationContext(),R.string.RateHourisMandatory,Toast.LENGTH_SHORT).show();
							flag2 = 1;
						}
						else if (!flag && !flag1) // if amount not filled & quantity not filled
						{
							Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory,Toast.LENGTH_SHORT).show();
							flag2 = 1;
						}
						flag = true;
						flag1 = true;
					}
					// reopen the dialog for the next entry
					if (flag2 == 0)
					{
						onTimeClick();
					}
				}
			});
			// Save performs the same validation and calculation as save and new, but closes
			// without reopening the dialog.
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Boolean flag=true,flag1=true;
					String strtotal, strtotal2;
					if (timeamount.getEditableText().toString().trim().isEmpty())
					{
						flag = false;
					}
					else{
						flag = true;
					}
					// Rate is required, and hours or minutes must be present.
					if(timequantity.getEditableText().toString().trim().isEmpty() && timequantityMinute.getEditableText().toString().isEmpty())
					{
						flag1=false;
					}
					else {
						flag1=true;
					}

					if (flag & flag1) {
						dialogoption.dismiss();
						app.setProductcode("Time");

						/* 1 hour => 60 minues */
						float minute = 0;
						boolean quantityMinute = timequantityMinute.getEditableText().toString().trim().isEmpty();
						if (!quantityMinute)
						{
							minute =Float.parseFloat(timequantityMinute.getEditableText().toString().trim().replace(",", "."));
						}
						// Minutes become hours rounded to two decimals. For example, 30 gives 0.5.
						double minute_decimal =((1.0f * minute)/60);
						/* round the hours to two decimals */
						double minute_rounded = Math.round(minute_decimal * 100.0);
						DecimalFormat f = new DecimalFormat("##.##"); // at most two decimals
						float minuteRate = Float.parseFloat((f.format((float) (minute_rounded / 100.0))).replace(",", "."));

						float totalHours = 0 ;
						boolean quantity = timequantity.getEditableText().toString().trim().isEmpty();
						if (!quantity)
						{
							totalHours  = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
						}

						float final_totalhours = minuteRate + totalHours;

						// The field is overwritten with the combined hours before the quantity is
						// read.
						timequantity.setText(String.valueOf(final_totalhours));

						strtotal = timeamount.getEditableText().toString().trim().replace(",", ".");
						strtotal2 = timequantity.getEditableText().toString().trim().replace(",", ".");

						app.setProductname(timenotes.getEditableText().toString().trim());
						app.setProductnote("");
						app.setProductprice(strtotal);
						app.setQuoteproductid(timenotes.getEditableText().toString().trim());
						app.setSymbol(currencyvalue);
						// Total equals rate times combined hours.
						app.setProducttotal(String.valueOf(Float.valueOf(strtotal)
								* Float.valueOf(strtotal2)));
						app.setProducttotal(String.valueOf(Float.valueOf(strtotal)
								* Float.valueOf(strtotal2)));
						app.setProductid("2");
						app.setQuantity(strtotal2);
						app.setQuoteproid(timenotes.getEditableText().toString().trim());
						/* insert amount into list */
						serviceamount.add(strtotal);
						/* insert name into list*/
						servicename.add(timenotes.getEditableText().toString().trim());
						/* insert qty into list*/
						serviceqty.add(strtotal2);
						/* insert type into list*/
						servicetype.add("T");
						app.setProductTax("0");
						app.setTaxAmount("0");
						/* insert tax into list*/
						servicetax.add("0");
						service ="service";
						app.setLists(true);
						onRestart();
					}
					else {

						if(flag&&!flag1)
						{
							Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
						}
						else if(!flag&&flag1)
						{
							Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
						}
						else if(!flag&&!flag1)
						{
							Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
						}
						flag=true;
						flag1=true;

					}


				}
			});
			dialogoption.show();
		}
	}
}

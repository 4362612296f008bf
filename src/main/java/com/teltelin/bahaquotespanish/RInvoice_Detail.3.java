package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.content.ContentResolver;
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
import java.util.ArrayList;
import java.util.List;

public class RInvoice_Detail extends AppCompatActivity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	DataBaseHandler dataBaseHandler;
	MyApp app;
	LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;

	String service = "s";
	TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
	NumberFormat format = NumberFormat.getInstance();
	List<String> servicetax = new ArrayList<String>();
	String firstFilePath, secondFilePath, thirdFilePath,
			firstFileName, secondFileName, thirdFileName;
	String firstFileString, secondFileString;
	String currencyval;


	/**
	 * Request codes 4, 5 and 6 fill the first, second and third attachment slots. Each path is
	 * checked for size and extension, then read and Base64 encoded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2 is the barcode scan, 4, 5 and 6 pick the three attachment files
		switch (requestCode) {

			// The scan result is looked up as a product code. A match fills the shared app state
			// with that product. No match opens the product editor, with the scanned code filled
			// in, so the product can be added.
			case 2:
				if (resultCode == RESULT_OK) {
					String scanCode = data.getStringExtra("SCAN_RESULT");
					Log.e("Tag", "productCode: " + scanCode);
					Cursor productCursor = dataBaseHandler.getProductCode(scanCode);
					// The product columns are read without moving the cursor first. This relies on
					// getProductCode returning a cursor that is already on its first row.
					if (productCursor.getCount() != 0) {
						String productCode = productCursor.getString(productCursor.getColumnIndex("ProductCode"));
						String productName = productCursor.getString(productCursor.getColumnIndex("ProductName"));
						String prodId = productCursor.getString(productCursor.getColumnIndex("ProdId"));
						String sellingPrice = productCursor.getString(productCursor.getColumnIndex("SellingPrice"));
						app.setProductcode(productCode);
						app.setProductname(productName);
						app.setProductnote("");
						app.setProductprice(sellingPrice);
						app.setQuoteproductid(productCode);
						app.setPrice(sellingPrice);
						app.setProductid(prodId);
						app.setPneid("");
						app.setQuoteproid(productCode);
						app.setLists(true);
					} else {
						Log.e("Tag", "productCode: not exist");
						Intent editIntent = new Intent(getBaseContext(), Product_Edit.class);
						editIntent.putExtra("scancode", "1");
						editIntent.putExtra("procode", scanCode);
						editIntent.putExtra("redirect", "no");
						editIntent.putExtra("editform", "0");
						editIntent.putExtra("addnew", "insert");
						// FLAG_ACTIVITY_NO_HISTORY keeps the editor off the back stack once the
						// user leaves it.
						editIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(editIntent);
					}
				} else if (resultCode == RESULT_CANCELED) {
					// A cancelled scan only shows a message. Nothing in the app state changes.
					Toast.makeText(getBaseContext(), R.string.scanunsuccessful, Toast.LENGTH_SHORT).show();
				}
				break;

			case 4:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					Log.e("YES DONE", "File Uri: " + uri.toString());
					// Get the path
					String path = null;
					try {
						path = getPath(this, uri);
						firstFilePath = path;
						Log.e("YES DONE", "File Path: " + path);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					// If getPath could not resolve the Uri, path is still null here and this
					// constructor throws.
					File myFile = new File(path);
					double sizefile = myFile.length();

					// Example: a file of 524288 bytes is 0.5 MB and is accepted. Only files
					// strictly under 1 MB (1048576 bytes) get past this check.
					double size = (double) (sizefile / 1024 / 1024);
					if (size < 1) {

						String FileName = myFile.getName().toString();
						Log.e("File Name is: going here:  ---", "Name"
								+ FileName);

						// If the name has no dot, lastIndexOf returns -1 and the whole name is
						// taken as the extension. That name then fails the whitelist unless it is
						// exactly one of the allowed words.
						int index = FileName.lastIndexOf(".");
						String extension = FileName.substring(index + 1);

						// Only txt, doc, docx, pdf, png, jpeg and jpg are accepted. The check
						// ignores case and surrounding spaces.
						if (extension == null
								|| extension.trim().equalsIgnoreCase("")
								|| !(extension.trim().equalsIgnoreCase("txt")
								|| extension.trim().equalsIgnoreCase("doc")
								|| extension.trim()
								.equalsIgnoreCase("pdf")
								|| extension.trim().equalsIgnoreCase("png")
								|| extension.trim().equalsIgnoreCase("jpeg")
								|| extension.trim().equalsIgnoreCase("jpg") || extension
								.trim().equalsIgnoreCase("docx"))) {
							Toast.makeText(
									this,
									getResources().getString(
											R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();

						} else {
							this.firstFileName = FileName;
							FileInputStream fileStream = null;
							try {

								fileStream = new FileInputStream(myFile);

								ByteArrayOutputStream baos = new ByteArrayOutputStream();

								// The file is copied 1024 bytes at a time until read returns -1. A
								// read error stops the copy and keeps whatever bytes were read so
								// far.
								byte[] buf = new byte[1024];
								int n;
								try {
									while (-1 != (n = fileStream.read(buf)))
										baos.write(buf, 0, n);
								} catch (IOException e) {
									Log.e("ex is", "" + e);
								}

								byte[] bbytes = baos.toByteArray();
								Log.e("bytes array is: ", ":" + bbytes);

								// The whole file is kept in memory as Base64 text. Base64.DEFAULT
								// adds line breaks every 76 characters.
								String encodedfile = Base64.encodeToString(
										bbytes, Base64.DEFAULT);
								firstFileString = encodedfile;

								Log.e("file Image Base64 is going here",
										"HElllolll!!!" + firstFileString);

								// The attachment row is shown only for a non-empty file name, and
								// its text view shows that name.
								if (!this.firstFileName.trim()
										.equalsIgnoreCase("")) {
									Log.e("firstFile Name is",
											"" + this.firstFileName);
									firstAttachFile
											.setVisibility(View.VISIBLE);
									firstTextViewFileName
											.setText(this.firstFileName);
								}
							} catch (FileNotFoundException e1) {
								Log.e("FileNotFoudException", "" + e1);
							} catch (IOException e) {
								Log.e("FileNotFoudException", "" + e);
							}
						}

					} else {
						Toast.makeText(
								this,
								getResources().getString(
										R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}

				}
				break;

			case 5:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					Log.e("YES DONE", "File Uri: " + uri.toString());
					// Get the path
					String path = null;
					try {
						path = getPath(this, uri);
						Log.e("YES DONE", "File Path: " + path);
						secondFilePath = path;
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					File myFile = new File(path);
					double sizefile = myFile.length();

					double size = (double) (sizefile / 1024 / 1024);
					// This applies the same limit as the first slot: the file must be under 1 MB.
					if (size < 1) {

						String FileName = myFile.getName().toString();
						Log.e("File Name is: going here:  ---", "Name"
								+ FileName);

						int index = FileName.lastIndexOf(".");
						String extension = FileName.substring(index + 1);

						if (extension == null
								|| extension.trim().equalsIgnoreCase("")
								|| !(extension.trim().equalsIgnoreCase("txt")
								|| extension.trim().equalsIgnoreCase("doc")
								|| extension.trim()
								.equalsIgnoreCase("pdf")
								|| extension.trim().equalsIgnoreCase("png")
								|| extension.trim().equalsIgnoreCase("jpeg")
								|| extension.trim().equalsIgnoreCase("jpg") || extension
								.trim().equalsIgnoreCase("docx"))) {
							Toast.makeText(
									this,
									getResources().getString(
											R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();

						} else {
							this.secondFileName = FileName;
							FileInputStream fileStream = null;
							try {

								fileStream = new FileInputStream(myFile);

								ByteArrayOutputStream baos = new ByteArrayOutputStream();

								byte[] buf = new byte[1024];
								int n;
								try {
									while (-1 != (n = fileStream.read(buf)))
										baos.write(buf, 0, n);
								} catch (IOException e) {
									Log.e("ex is", "" + e);
								}

								byte[] bbytes = baos.toByteArray();
								Log.e("bytes array is: ", ":" + bbytes);

								String encodedfile = Base64.encodeToString(
										bbytes, Base64.DEFAULT);
								secondFileString = encodedfile;

								Log.e("file Image Base64 is going here",
										"HElllolll!!!" + secondFileString);

								if (!this.secondFileName.trim()
										.equalsIgnoreCase("")) {
									Log.e("firstFile Name is",
											"" + this.firstFileName);
									secondAttachFile
											.setVisibility(View.VISIBLE);
									secondTextViewFileNamem
											.setText(this.secondFileName);
								}
							} catch (FileNotFoundException e1) {
								Log.e("FileNotFoudException", "" + e1);
							} catch (IOException e) {
								Log.e("FileNotFoudException", "" + e);
							}
						}

					} else {
						Toast.makeText(
								this,
								getResources().getString(
										R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}

				}
				break;
			case 6:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					Log.e("YES DONE", "File Uri: " + uri.toString());
					// Get the path
					String path = null;
					try {
						path = getPath(this, uri);
						thirdFilePath = path;
						Log.e("YES DONE", "File Path: " + path);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					File myFile = new File(path);
					double sizefile = myFile.length();

					double size = (double) (sizefile / 1024 / 1024);
					// This applies the same limit as the first slot: the file must be under 1 MB.
					if (size < 1) {

						String FileName = myFile.getName().toString();
						Log.e("File Name is: going here:  ---", "Name"
								+ FileName);

						int index = FileName.lastIndexOf(".");
						String extension = FileName.substring(index + 1);

						if (extension == null
								|| extension.trim().equalsIgnoreCase("")
								|| !(extension.trim().equalsIgnoreCase("txt")
								|| extension.trim().equalsIgnoreCase("doc")
								|| extension.trim()
								.equalsIgnoreCase("pdf")
								|| extension.trim().equalsIgnoreCase("png")
								|| extension.trim().equalsIgnoreCase("jpeg")
								|| extension.trim().equalsIgnoreCase("jpg") || extension
								.trim().equalsIgnoreCase("docx"))) {
							Toast.makeText(
									this,
									getResources().getString(
											R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();

						} else {
							this.thirdFileName = FileName;
							FileInputStream fileStream = null;
							try {

								fileStream = new FileInputStream(myFile);

								ByteArrayOutputStream baos = new ByteArrayOutputStream();

								byte[] buf = new byte[1024];
								int n;
								try {
									while (-1 != (n = fileStream.read(buf)))
										baos.write(buf, 0, n);
								} catch (IOException e) {
									Log.e("ex is", "" + e);
								}

								byte[] bbytes = baos.toByteArray();
								Log.e("bytes array is: ", ":" + bbytes);

								String encodedfile = Base64.encodeToString(
										bbytes, Base64.DEFAULT);
								secondFileString = encodedfile;

								Log.e("file Image Base64 is going here",
										"HElllolll!!!" + secondFileString);

								if (!this.thirdFileName.trim()
										.equalsIgnoreCase("")) {
									Log.e("firstFile Name is",
											"" + this.firstFileName);
									thirdAttachFile
											.setVisibility(View.VISIBLE);
									thirdTextViewFileName
											.setText(this.thirdFileName);
								}
							} catch (FileNotFoundException e1) {
								Log.e("FileNotFoudException", "" + e1);
							} catch (IOException e) {
								Log.e("FileNotFoudException", "" + e);
							}
						}

					} else {
						Toast.makeText(
								this,
								getResources().getString(
										R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}

				}
				break;
		}
	}

	boolean timeStatus;

	/**
	 * Returns a local file path for a picked Uri. A "content" Uri is looked up through the
	 * MediaStore DATA column, and a "file" Uri gives its own path. Any other scheme, a query error
	 * or an empty result gives null.
	 */
	public static String getPath(Context context, Uri uri)
			throws URISyntaxException {
		String selection = null;
		String[] selectionArgs = null;
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = {MediaStore.Images.Media.DATA};
			ContentResolver cr = context.getContentResolver();
			try {

				Cursor cursor = cr.query(uri, projection, selection, selectionArgs, null);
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
	 * Builds the dialog for adding a time line. Both buttons check that a rate is given and that
	 * hours or minutes are given, then store the line in app as product "Time".
	 */
	public void onClickTime() {

		Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.time_dialogone);
		dialogoption.setTitle("Time");

		final EditText timeamount, timenotes;
		timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
		timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
		final EditText timequantity, minuteQuantity;
		timequantity = (EditText) dialogoption.findViewById(R.id.hour_qty);
		minuteQuantity = (EditText) dialogoption.findViewById(R.id.minute_qty);
		Button save = (Button) dialogoption.findViewById(R.id.save);
		Button saveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);
		saveandnew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "Save and new" starts with timeStatus false. Only a validation failure sets it
				// to true, so after a successful save the dialog opens again for the next entry.
				timeStatus=false;
				Boolean timestatus1 = true;
				Boolean timestatus2 = true;
				if (timeamount.getEditableText().toString().trim().isEmpty())
					timestatus1 = false;
				else
					timestatus1 = true;
				// The entry is valid if either the hour field or the minute field has a value. It
				// fails only when both are empty.
				if (timequantity.getEditableText().toString().trim().isEmpty() && minuteQuantity.getEditableText().toString().trim().isEmpty())
					timestatus2 = false;
				else
					timestatus2 = true;
				// Both flags are Booleans here, so the non-short-circuit & just combines the two
				// checks.
				if (timestatus1 & timestatus2) {
					service = "service";
					dialogoption.dismiss();
					app.setProductcode("Time");
					// An empty minute field counts as zero. A field holding text that is not a
					// number throws NumberFormatException here and is not caught.
					float hour1 = minuteQuantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",","."));
					hour1=hour1/60;
					// Minutes are turned into a fraction of an hour and rounded to two decimals,
					// so 20 minutes gives 0.33 and not 0.3333.
					float  roundOff = (float) (Math.round(hour1 * 100.0) / 100.0);
					String hourNew = new DecimalFormat("##.##").format(roundOff);
					float hour = timequantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",","."));

					// Example: 1 hour and 30 minutes gives 30/60 = 0.5, so the total is 1.5. Under
					// a locale with a comma decimal separator the formatter writes "0,5", which is
					// why commas are turned into dots before parsing.
					Float totalhour = hour+Float.parseFloat(hourNew.replace(",","."));
					// The total hours are written back into the hour field so that the quantity
					// read on the next line already includes the minutes.
					timequantity.setText(totalhour.toString());

					String amount = timeamount.getEditableText().toString().trim().replace(",",".");
					String pieceres = timequantity.getEditableText().toString().trim().replace(",",".");
					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString()
							.trim());
					app.setProductnote("");
					app.setProductprice(amount);
					app.setQuoteproductid("Time");
					app.setSymbol(currencyval);
					// Price and total are both the rate times the total hours. Example: a rate of
					// 20 for 1.5 hours gives 30.0.
					app.setPrice(String.valueOf(Float.valueOf(
							amount)* Float.valueOf(pieceres)));
					app.setProducttotal(String.valueOf(Float.valueOf(
							amount)* Float.valueOf(pieceres)));
					// Time entries always use product id "2" with zero tax, and a "0" is added to
					// servicetax for each line added.
					app.setProductid("2");
					app.setQuantity(pieceres);
					app.setQuoteproid(timenotes.getEditableText().toString()
							.trim());
					app.setProductTax("0");
					app.setTaxAmount("0");
					servicetax.add("0");
					app.setLists(true);
					// onRestart is called directly so that the screen reloads the new line from
					// the values stored in app.
					onRestart();

				} else {

					if (timestatus1 & !timestatus2) {
						timeStatus=true;
						Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
					} else if (!timestatus1 & timestatus2) {
						timeStatus=true;
						Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
					} else if (!timestatus1 & !timestatus2) {
						timeStatus=true;
						Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
					}

					timestatus1 = true;
					timestatus2 = true;
				}
				// When validation fails, timeStatus is true and the current dialog stays open for
				// correction instead of a new one being opened.
				if(!timeStatus){
					onClickTime();
				}
			}

		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plain "Save" sets timeStatus to true, so a dialog opened afterwards by "save and
				// new" stays closed unless it succeeds again.
				timeStatus=true;
				Boolean timestatus1 = true;
				Boolean timestatus2 = true;
				if (timeamount.getEditableText().toString().trim().isEmpty())
					timestatus1 = false;
				else
					timestatus1 = true;
				if (timequantity.getEditableText().toString().trim().isEmpty() && minuteQuantity.getEditableText().toString().trim().isEmpty())
					timestatus2 = false;
				else
					timestatus2 = true;
				if (timestatus1 & timestatus2) {
					service = "service";
					dialogoption.dismiss();
					app.setProductcode("Time");
					float hour1 = minuteQuantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",","."));
					hour1=hour1/60;
					float  roundOff = (float) (Math.round(hour1 * 100.0) / 100.0);
					String hourNew = new DecimalFormat("##.##").format(roundOff);
					float hour = timequantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",","."));

					Float totalhour = hour+Float.parseFloat(hourNew.replace(",","."));
					timequantity.setText(totalhour.toString());

					String amount = timeamount.getEditableText().toString().trim().replace(",",".");
					String pieceres = timequantity.getEditableText().toString().trim().replace(",",".");
					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString()
							.trim());
					app.setProductnote("");
					app.setProductprice(amount);
					app.setQuoteproductid("Time");
					app.setSymbol(currencyval);
					app.setPrice(String.valueOf(Float.valueOf(
							amount)* Float.valueOf(pieceres)));
					app.setProducttotal(String.valueOf(Float.valueOf(
							amount)* Float.valueOf(pieceres)));
					app.setProductid("2");
					app.setQuantity(pieceres);
					app.setQuoteproid(timenotes.getEditableText().toString()
							.trim());
					app.setProductTax("0");
					app.setTaxAmount("0");
					servicetax.add("0");
					app.setLists(true);
					onRestart();

				} else {

					if (timestatus1 & !timestatus2) {
						Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
					} else if (!timestatus1 & timestatus2) {
						Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
					} else if (!timestatus1 & !timestatus2) {
						Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
					}

					timestatus1 = true;
					timestatus2 = true;
				}

			}
		});

		dialogoption.show();
	}


}

package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.File;
import java.util.concurrent.ExecutionException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    String createDate;
    String currency;
    DataBaseHandler dataBaseHandler;
    String getcusvalue;
    String imagepath;
    String invoiceid;
    String orderNo;
    String quoteid;
    boolean statusDownload;

    //Sync added commission data

    String addddd = "", addddd1 = "";

    /**
     * Builds commissionxml as {"UserCommission":[...]}, with one object per offline commission row
     * for quoteid. With no rows it still yields {"UserCommission":[]}, so callers always get valid
     * JSON.
     */
    public void Commissiondata() {
        commissionxml = "";
        JSONArray comsionArr = new JSONArray();
        Cursor comsion = dataBaseHandler.getOfflineCommsion(quoteid);
        if (comsion.getCount() != 0) {
            // Runs getCount() times and calls moveToNext() after each row, whether or not the row
            // was added. A row whose put() throws is dropped, not retried.
            for (int i = 0; i < comsion.getCount(); i++) {
                JSONObject configobj = new JSONObject();
                try {
                    configobj.put("UCID", comsion.getString(comsion.getColumnIndex("UCID")));
                    configobj.put("StoreId", comsion.getString(comsion.getColumnIndex("StoreId")));
                    configobj.put("UserId", comsion.getString(comsion.getColumnIndex("UserId")));

                    // The local QuoteId is swapped for the server-side SQSyncId. If the quote has
                    // no local match, an empty string is sent instead.
                    String QS = comsion.getString(comsion.getColumnIndex("QuoteId"));
                    Cursor qsnc = dataBaseHandler.getSalesQuteid(QS);
                    if (qsnc.getCount() != 0) {
                        configobj.put("QuoteId", qsnc.getString(qsnc.getColumnIndex("SQSyncId")));
                    } else configobj.put("QuoteId", "");

                    configobj.put("InvoiceSubTotal", comsion.getString(comsion.getColumnIndex("InvoiceSubTotal")));
                    String com = comsion.getString(comsion.getColumnIndex("CommissionRate"));
                    // An empty CommissionRate is sent as "0", so the payload carries a number
                    // string rather than "".
                    if (!com.isEmpty()) {
                        configobj.put("CommissionRate", com);
                    } else configobj.put("CommissionRate", "0");
                    configobj.put("CreateDate", comsion.getString(comsion.getColumnIndex("CreateDate")));
                    String total = comsion.getString(comsion.getColumnIndex("TotalCommission"));
                    // An empty TotalCommission becomes "0", the same way as CommissionRate.
                    if (!total.isEmpty()) {
                        configobj.put("TotalCommission", total);
                    } else configobj.put("TotalCommission", "0");
                    String ucsyncid = comsion.getString(comsion.getColumnIndex("UCSyncId"));
                    if (!ucsyncid.isEmpty()) {
                        configobj.put("UCSyncId", ucsyncid);
                    } else configobj.put("UCSyncId", "");
                    comsionArr.put(configobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                comsion.moveToNext();
            }
        }

        JSONObject Commision = new JSONObject();
        try {
            // Any failure is mailed through mMail and commissionxml is still set below. The result
            // is then at least "{}".
            System.out.println(comsionArr);
            Commision.put("UserCommission", comsionArr);
        } catch (Exception ex) {
            mMail(String.valueOf(ex));
            ex.printStackTrace();
        }
        commissionxml = Commision.toString();
        System.out.println("poitems");
    }
    String commissionxml;

    //Open Pdf document
    public boolean openPdfDocument(File file) {
        // ACTION_VIEW with the PDF MIME type lets any installed viewer handle the file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No PDF reader found", Toast.LENGTH_LONG)
                    .show();
            return false;
        }
    }

    public File getAlbumStorageDir(String albumName) {
        // Get the directory inside the public "bahaquote" storage directory.
        File file = new File(
                Environment.getExternalStoragePublicDirectory("/bahaquote/"),
                albumName);
        // mkdirs() also returns false when the directory already exists, so this log shows up on
        // every later call too.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    //Downloads the invoice PDF and opens it in the print dialog
    public void printDialog() {
        // Online only: the PDF logo comes from a network task. When offline, the toast below is
        // shown instead.
        if (isOnline()) {
            customerDetails();
            String strLogo = null;
            statusDownload = true;
            customerDetails();
            try {
                // get() blocks until the download task finishes, so result is ready before it is
                // parsed.
                String result = (String) new QuoteDownloadPDFTask().execute().get();
                Log.e("reslus isflkjasfdlkjas", "" + result);
                JSONObject jsonObject = new JSONObject(result);
                String Success = jsonObject.getString("success");
                // strLogo stays null unless the server answers success "200". PrintPDF is then run
                // with a null logo.
                if (Success.equals("200")) {
                    System.out.println("yes");
                    strLogo = jsonObject.getString("msg");
                }

                File file;
                // The folder lives on external storage when it is mounted, and under the app's
                // private files dir otherwise.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
                    file = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                    File files_delete = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                    Log.e("File Location for delete", "" + file);
                    // Every file in the folder is deleted before PrintPDF writes. This way the
                    // file opened below is the one just generated, not an older test.pdf.
                    File[] files = files_delete.listFiles();

                    if (files != null) {
                        for (File tempFile : files) {
                            if (tempFile != null) {
                                tempFile.delete();
                            }
                        }
                    }

                    if (!file.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        file.mkdirs();
                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }
                    customerDetails();
                    // get() waits for PrintPDF to finish, so test.pdf is written before the print
                    // intent is started.
                    new PrintPDF().execute(strLogo).get();
                } else {
                    Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");

                    file = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    File files_delete = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    Log.e("File Location for delete", "" + file);
                    File[] files = files_delete.listFiles();

                    if (files != null) {
                        for (File tempFile : files) {
                            if (tempFile != null) {
                                tempFile.delete();
                            }
                        }
                    }

                    if (!file.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        file.mkdirs();
                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }
                    customerDetails();
                    new PrintPDF().execute(strLogo).get();
                }

                // The file name must match the one PrintPDF writes into this folder.
                File mPath = new File(file + "/test.pdf");
                if (mPath.exists()) {
                    Log.e("file is here", "" + mPath.getAbsolutePath());
                } else {
                    Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + mPath.getAbsolutePath());
                }

                Log.e("Print pdf file path", "filepath" + mPath.getPath());
                Intent i = new Intent(getActivity(), PrintDialogActivity.class);
                i.setDataAndType(Uri.fromFile(mPath), "application/pdf");
                // The InvoicePrint extra tells PrintDialogActivity which kind of document it is
                // printing.
                i.putExtra("InvoicePrint", "InvoicePrint");
                startActivity(i);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!isOnline()) {
            Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
        }
    }

    //To print pdf to BT and cloud printer
    public void printDialogMessage() {
        // Offers a choice between Bluetooth printing and the download-and-print flow in
        // printDialog().
        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.print_dialog_activity);
        Button cloudprint = (Button) dialogoption.findViewById(R.id.cloudprint);
        Button bluetooth = (Button) dialogoption.findViewById(R.id.bluetooth);
		bluetooth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			 	// The dialog is dismissed before the work starts, so it cannot be tapped twice
			 	// while the task runs.
			 	dialogoption.dismiss();
				Bluetoothprint print = new Bluetoothprint();
				print.execute();
			}
		});
		cloudprint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				printDialog();
			}
		});
		dialogoption.show();
	}

	//Builds the invoice location JSON for upload
	public void InvoiceLocationXML(){
		// Builds invoiceLocationxml as {"InvoiceLocation":[...]} from the location rows for
		// quoteid. It follows the same empty and failure rules as Commissiondata.
		invoiceLocationxml = "";
		JSONArray invoiceLocationArr = new JSONArray();
		Cursor invoiceLocation = dataBaseHandler.MailSalLocation(quoteid);
		if(invoiceLocation.getCount() != 0){
			for (int i = 0; i < invoiceLocation.getCount(); i++) {
				JSONObject invoiceLocationObj = new JSONObject();
				try {
					invoiceLocationObj.put("LOID", invoiceLocation.getString(invoiceLocation.getColumnIndex("LOID")));
					// QuoteID is translated to the quote's SQSyncId. If no local quote matches, an
					// empty string is sent.
					String QS =  invoiceLocation.getString(invoiceLocation.getColumnIndex("QuoteID"));
					Cursor qsnc = dataBaseHandler.getSalesQuteid(QS);
					if (qsnc.getCount() != 0) {
						invoiceLocationObj.put("QuoteID", qsnc.getString(qsnc.getColumnIndex("SQSyncId")));
					}else invoiceLocationObj.put("QuoteID", "");
					invoiceLocationObj.put("longitude", invoiceLocation.getString(invoiceLocation.getColumnIndex("longitude")));
					invoiceLocationObj.put("latitude", invoiceLocation.getString(invoiceLocation.getColumnIndex("latitude")));
					invoiceLocationObj.put("Address", invoiceLocation.getString(invoiceLocation.getColumnIndex("Address")));
					invoiceLocationObj.put("StoreID", invoiceLocation.getString(invoiceLocation.getColumnIndex("StoreID")));
					invoiceLocationObj.put("UserID", invoiceLocation.getString(invoiceLocation.getColumnIndex("UserID")));
					invoiceLocationObj.put("SyncStatus", invoiceLocation.getString(invoiceLocation.getColumnIndex("SyncStatus")));
					invoiceLocationObj.put("SyncType", invoiceLocation.getString(invoiceLocation.getColumnIndex("SyncType")));
					invoiceLocationObj.put("LocationSyncID", invoiceLocation.getString(invoiceLocation.getColumnIndex("LocationSyncID")));
					invoiceLocationObj.put("CreateDate", invoiceLocation.getString(invoiceLocation.getColumnIndex("CreateDate")));
					invoiceLocationObj.put("IsDeleted", invoiceLocation.getString(invoiceLocation.getColumnIndex("IsDeleted")));
					invoiceLocationArr.put(invoiceLocationObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				invoiceLocation.moveToNext();
			}
		}
		JSONObject invoiceLocat = new JSONObject();
		try {
			System.out.println(invoiceLocationArr);
			invoiceLocat.put("InvoiceLocation", invoiceLocationArr);
		} catch (Exception ex) {
			mMail(String.valueOf(ex));
			ex.printStackTrace();
		}
		invoiceLocationxml = invoiceLocat.toString();
	}
	String invoiceLocationxml = "";

	//Builds the offline sales territory JSON for upload
	public void SalesTerritoryUploadXML(){
		// Builds salesTerixml as {"SalesTerritory":[...]} from every offline territory row. Column
		// values are copied as they are, with no id translation.
		salesTerixml = "";
		JSONArray salesTerritoryArr = new JSONArray();
		Cursor salesTerritory = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
		if(salesTerritory.getCount() != 0){
			for (int i = 0; i < salesTerritory.getCount(); i++) {
				JSONObject salesTerritoryObj = new JSONObject();
				try {
					salesTerritoryObj.put("TerID", salesTerritory.getString(salesTerritory.getColumnIndex("TerID")));
					salesTerritoryObj.put("StoreID", salesTerritory.getString(salesTerritory.getColumnIndex("StoreID")));
					salesTerritoryObj.put("UserID", salesTerritory.getString(salesTerritory.getColumnIndex("UserID")));
					salesTerritoryObj.put("TerName", salesTerritory.getString(salesTerritory.getColumnIndex("TerName")));
					salesTerritoryObj.put("SyncStatus", salesTerritory.getString(salesTerritory.getColumnIndex("SyncStatus")));
					salesTerritoryObj.put("TerSyncID", salesTerritory.getString(salesTerritory.getColumnIndex("TerSyncID")));
					salesTerritoryObj.put("CreateDate", salesTerritory.getString(salesTerritory.getColumnIndex("CreateDate")));
					salesTerritoryObj.put("isDeleted", salesTerritory.getString(salesTerritory.getColumnIndex("isDeleted")));
					salesTerritoryObj.put("SyncType", salesTerritory.getString(salesTerritory.getColumnIndex("SyncType")));
					salesTerritoryObj.put("Terlatitude", salesTerritory.getString(salesTerritory.getColumnIndex("Terlatitude")));
					salesTerritoryObj.put("Terlongitude", salesTerritory.getString(salesTerritory.getColumnIndex("Terlongitude")));
					salesTerritoryArr.put(salesTerritoryObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				salesTerritory.moveToNext();
			}
		}
		JSONObject SaleTerObj = new JSONObject();
		try {
			System.out.println(salesTerritoryArr);
			SaleTerObj.put("SalesTerritory", salesTerritoryArr);
		} catch (Exception ex) {
			mMail(String.valueOf(ex));
			ex.printStackTrace();
		}
		salesTerixml = SaleTerObj.toString();
	}
	String salesTerixml = "";

	//Builds the offline territory-customer mapping JSON for upload
	public void TerritoryCustomerMappingUploadXML(){
		// Builds Terimappingxml as {"TerritoryCustomerMapping":[...]} from offline mapping rows.
		Terimappingxml = "";
		JSONArray salesTerritoryMappingArr = new JSONArray();
		Cursor salesTerritoryMapping = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
		if(salesTerritoryMapping.getCount() != 0){
			for (int i = 0; i < salesTerritoryMapping.getCount(); i++) {
				JSONObject salesTerritoryMappingObj = new JSONObject();
				try {
					salesTerritoryMappingObj.put("TerMapID", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("TerMapID")));
					salesTerritoryMappingObj.put("StoreID", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("StoreID")));
					salesTerritoryMappingObj.put("UserID", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("UserID")));
					// Local TerID is replaced by the territory's TerSyncID. If there is no match,
					// "" is sent.
					String terId = salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("TerID"));
					Cursor c = dataBaseHandler.getSaleTeriID(terId);
					if (c.getCount() != 0) {
						salesTerritoryMappingObj.put("TerID", c.getString(c.getColumnIndex("TerSyncID")));
					}else {
						salesTerritoryMappingObj.put("TerID", "");
					}
					// Local CustID is replaced by the customer's CustSyncId. If there is no match,
					// "" is sent.
					String CusId = salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("CustID"));
					Cursor cselect = dataBaseHandler.getCustomerValue(CusId);
					if (cselect.getCount() != 0) {
						salesTerritoryMappingObj.put("CustID", cselect.getString(cselect.getColumnIndex("CustSyncId")));
					}else {
						salesTerritoryMappingObj.put("CustID", "");
					}
					salesTerritoryMappingObj.put("SyncStatus", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("SyncStatus")));
					salesTerritoryMappingObj.put("TerMapSyncID", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("TerMapSyncID")));
					salesTerritoryMappingObj.put("CreateDate", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("CreateDate")));
					salesTerritoryMappingObj.put("isDeleted", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("isDeleted")));
					salesTerritoryMappingObj.put("SyncType", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("SyncType")));
					salesTerritoryMappingArr.put(salesTerritoryMappingObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				salesTerritoryMapping.moveToNext();
			}
		}
		JSONObject salesTerritoryMaping = new JSONObject();
		try {
			System.out.println(salesTerritoryMappingArr);
			salesTerritoryMaping.put("TerritoryCustomerMapping", salesTerritoryMappingArr);
		} catch (Exception ex) {
			mMail(String.valueOf(ex));
			ex.printStackTrace();
		}
		Terimappingxml = salesTerritoryMaping.toString();
	}
	String Terimappingxml = "";

	String paybalance,payrecived;
    String getpaymentdate = "", getpaymentmethod = "";
    String storeNm = "", phoneNo = "", street = "", city = "", state = "", country = "", zipCode = "";
    String companyName = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";


	//PDF Table for Receipt page
	public void ReceiptPage(Document document) throws DocumentException{
		Font normalFontBold = new Font(Font.FontFamily.TIMES_ROMAN, 18,
				Font.BOLD);
		Font tableheadinFont = new Font(Font.FontFamily.TIMES_ROMAN, 14,
				Font.BOLD);
		Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 22,
				Font.BOLD | Font.UNDERLINE, BaseColor.GRAY);
		Font reg_font = new Font(Font.FontFamily.TIMES_ROMAN, 12,
				Font.NORMAL);
		Font reg_font_bold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
				Font.NORMAL);
		try {
			imagepath = "drawable://2131231203";
		} catch (Exception ex) {
			ex.printStackTrace();
		}


		Paragraph paragraph = new Paragraph();
		paragraph.setFont(tableheadinFont);
		paragraph.setAlignment(Element.ALIGN_RIGHT);
		String type_heading = "Payment Receipt";
		paragraph.add(type_heading);

		document.add(paragraph);

		String leftData = "Invoice      \n\n\n";
		leftData += "Invoice : " + "QO1015" + " \n";
		leftData += "Date: " + "04/26/2017" + " \n";
		leftData += "Terms: " + "0" + " \n";
		leftData += "Due Date: " + "05/26/2017" + " \n";
		// A non-empty getcusvalue takes priority over invoiceid as the receipt number.
		if (getcusvalue != null && !getcusvalue.isEmpty()) {
			invoiceid = getcusvalue;
		}
		// Maps the status code to a label: PA gives Paid, PP gives Partially Paid, and anything
		// else gives UnPaid. orderNo holds the label afterwards, not the code.
		if (orderNo.equals("PA")) {
			orderNo = "Paid";
		} else if (orderNo.equals("PP")) {
			orderNo = "Partially Paid";
		} else {
			orderNo = "UnPaid";
		}

		// Widths are relative. 40/20/20/20 out of a 100% table gives the first column 40% of the
		// page width.
		float[] columnWidths = new float[]{40f, 20f, 20f, 20f};
		PdfPTable table = new PdfPTable(columnWidths);
		table.setWidthPercentage(100);

		// The store name sits in the wide left column, and the other three cells are blank
		// spacers.
		table.addCell(getCellss(storeNm, Element.ALIGN_LEFT, reg_font_bold));
		table.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table.addCell(getCellss("", Element.ALIGN_LEFT, reg_font));
		table.addCell(getCellss("", Element.ALIGN_LEFT, reg_font));


		document.add(table);


		float[] columnWidths1 = new float[]{40f, 20f, 20f, 20f};
		PdfPTable table1 = new PdfPTable(columnWidths1);
		table1.setWidthPercentage(100);

		table1.addCell(getCellss(street + "," + city, Element.ALIGN_LEFT, reg_font_bold));
		table1.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table1.addCell(getCellss("", Element.ALIGN_LEFT, reg_font));
		table1.addCell(getCellss("", Element.ALIGN_LEFT, reg_font));


		document.add(table1);

		float[] columnWidths2 = new float[]{40f, 20f, 20f, 20f};
		PdfPTable table2 = new PdfPTable(columnWidths2);
		table2.setWidthPercentage(100);

		table2.addCell(getCellss(state + " (" + zipCode + ") ", Element.ALIGN_LEFT, reg_font_bold));
		table2.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		// The right two columns form a label/value pair. The value is drawn boxed by
		// getCellwithBox.
		table2.addCell(getCellsswithcolor("Receipt No", Element.ALIGN_LEFT, reg_font));
		table2.addCell(getCellwithBox(invoiceid, Element.ALIGN_LEFT, reg_font));


		document.add(table2);

		float[] columnWidths3 = new float[]{40f, 20f, 20f, 20f};
		PdfPTable table3 = new PdfPTable(columnWidths3);
		table3.setWidthPercentage(100);

		table3.addCell(getCellss(country + "," + phoneNo, Element.ALIGN_LEFT, reg_font_bold));
		table3.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table3.addCell(getCellsswithcolor("Invoice Date", Element.ALIGN_LEFT, reg_font));
		table3.addCell(getCellwithBox(createDate, Element.ALIGN_LEFT, reg_font));

		document.add(table3);

		Paragraph paragraph5 = new Paragraph();
		String s5 = "\n\n ";
		paragraph5.add(s5);

		document.add(paragraph5);

		// From here the widths change to 40/10/20/30, so the boxed value column is wider for dates
		// and amounts.
		float[] columnWidths4 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table4 = new PdfPTable(columnWidths4);
		table4.setWidthPercentage(100);

		table4.addCell(getCellsswithcolor("Received from", Element.ALIGN_CENTER, reg_font_bold));
		table4.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table4.addCell(getCellsswithcolor("Payment Date", Element.ALIGN_CENTER, reg_font));
		table4.addCell(getCellwithBox(getpaymentdate, Element.ALIGN_LEFT, reg_font));

		document.add(table4);

		// Both address lines are rebuilt on each call, so values from an earlier receipt do not
		// carry over.
		addddd = "";
		addddd1 = "";
		// Parts are joined with commas and empty parts are skipped. For example, state "TX",
		// country "US" and zip "75001" give "TX,US,75001".
		if (!billAdd.isEmpty()) {
			addddd = billAdd;
		}
		if (!billCity.isEmpty()) {
			addddd = addddd + "," + billCity;
		}
		if (!billState.isEmpty()) {
			addddd1 = billState;
		}
		if (!billCountry.isEmpty()) {
			addddd1 = addddd1 + "," + billCountry;
		}
		if (!billZip.isEmpty()) {
			addddd1 = addddd1 + "," + billZip;
		}
		float[] columnWidths5 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table5 = new PdfPTable(columnWidths5);
		table5.setWidthPercentage(100);

		table5.addCell(getCellss(companyName, Element.ALIGN_LEFT, reg_font_bold));
		table5.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table5.addCell(getCellsswithcolor("Payment Method", Element.ALIGN_CENTER, reg_font));
		table5.addCell(getCellwithBox(getpaymentmethod, Element.ALIGN_LEFT, reg_font));


		document.add(table5);

		float[] columnWidths6 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table6 = new PdfPTable(columnWidths6);
		table6.setWidthPercentage(100);

		table6.addCell(getCellss(addddd, Element.ALIGN_LEFT, reg_font_bold));
		table6.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table6.addCell(getCellsswithcolor("Status", Element.ALIGN_CENTER, reg_font));
		table6.addCell(getCellwithBox(orderNo, Element.ALIGN_LEFT, reg_font));

		document.add(table6);

		float[] columnWidths7 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table7 = new PdfPTable(columnWidths7);
		table7.setWidthPercentage(100);

		table7.addCell(getCellss(addddd1, Element.ALIGN_LEFT, reg_font_bold));
		table7.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table7.addCell(getCellsswithcolor("Amount Paid", Element.ALIGN_CENTER, reg_font));
		// The amount is shown as currency plus a space plus the stored text. For example, "USD"
		// and "50.00" give "USD 50.00".
		table7.addCell(getCellwithBox(currency + " " + payrecived, Element.ALIGN_LEFT, reg_font));

		document.add(table7);

		float[] columnWidths8 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table8 = new PdfPTable(columnWidths8);
		table8.setWidthPercentage(100);

		table8.addCell(getCellss("Contact:" + cPhoneNo, Element.ALIGN_LEFT, reg_font_bold));
		table8.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table8.addCell(getCellsswithcolor("Balance ", Element.ALIGN_CENTER, reg_font));
		table8.addCell(getCellwithBox(currency + " " + paybalance, Element.ALIGN_LEFT, reg_font));

		document.add(table8);

		Paragraph paragraph8 = new Paragraph();
		String s7 = "\n ";
		paragraph8.add(s7);

		document.add(paragraph8);


		// Starts a new page, so anything added to the document after this begins on a fresh page.
		document.newPage();
	}

	//Sets the receipt document's metadata
	public void ReceiptData(Document document)
	{
		document.addTitle("Payment Receipt");
		document.addSubject("Person Info");
		document.addKeywords("Personal,\tEducation, Skills");
		document.addAuthor("TAG");
		document.addCreator("TAG");
	}

    /**
     * A borderless cell with zero padding and the default font, for text that should sit flush.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }

    /**
     * A cell with 3pt padding and lines on the left and bottom only.
     */
    public PdfPCell getCellLeft(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.LEFT);
        // This call replaces the border set on the line above, so the final border is BOTTOM |
        // LEFT.
        cell.setBorder(PdfPCell.BOTTOM | PdfPCell.LEFT);
        return cell;
	}


}

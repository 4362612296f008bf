package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		View.OnTouchListener {
	
	String currency;
	DataBaseHandler dataBaseHandler;
	String discription;
	String getcustomerSign;
	com.itextpdf.text.Image image;
	String imagepath;
	/**
	 * The red, green and blue parts of aa are rebuilt at full opacity, which drops any alpha in
	 * aa. The result is the fill color for the section header bars.
	 */
	int colorArr = Color.rgb(Color.red(aa), Color.green(aa), Color.blue(aa));
	List<String> ProductDesc = new ArrayList<>();
	File pdfcreate = null;
	List<String> Productcode = new ArrayList<>();
	List<String> Productid = new ArrayList<>();
	List<String> Productname = new ArrayList<>();
	List<String> Productprice = new ArrayList<>();
	
	public void addTitlePage(Document document) throws DocumentException {

		new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
		Font headingfont1 = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD);
		new Font(Font.FontFamily.TIMES_ROMAN, 22, Font.BOLD | Font.UNDERLINE, BaseColor.GRAY);
		Font normal = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
		Font normal2 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);

		
		try 
		{
			// This string is only passed to createImageCell, which does not use it.
			imagepath = "drawable://" +R.drawable.bahaquote_logo;
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		String uipcominfo = "Invoice      \n\n\n"+"Invoice : " + "QO1015"+" \n" + "Date: " + "04/26/2017" + " \n"
				+ "Terms: " + "0" + " \n" + "Due Date: " + "05/26/2017" + " \n";
		
		PdfPTable table11 = new PdfPTable(2);
		table11.setWidthPercentage(100);
		
		try
		{
			table11.addCell(createImageCell(imagepath,Element.ALIGN_LEFT));
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		table11.addCell(getCell(uipcominfo,Element.ALIGN_RIGHT));
		document.add(table11);
		
		Paragraph pppp11 = new Paragraph();
		int numline11 = 1;
		// The loop adds a single newline-and-space, which puts one blank line between the tables.
		for (int i = 1; i <= numline11; i++)
		{
			pppp11.add("\n ");
		}
		
		document.add(pppp11);
		
		PdfPTable table1 = new PdfPTable(1);
		table1.setWidthPercentage(100);
		
		PdfPCell cell00 = new PdfPCell(new Paragraph(0, "Customer Detail"));
		cell00.setPadding(3);
		cell00.setBackgroundColor(new BaseColor(colorArr));
		table1.addCell(cell00);
		
		document.add(table1);
		
		PdfPTable table7 = new PdfPTable(2);
		table7.setWidthPercentage(100);
		
		String jobaddress11 = "Job Address :"+"\n"+"John Sample"+" "+"\n"+"100 Example St.,"+"\n"+"Sampletown, Ca., 00000";
		table7.addCell(getCellwithBox(jobaddress11,Element.ALIGN_LEFT,normal2));
		
		
		String projectinof = "Invoice : " + "QO1015"+"\n" + "Date: " + "04/26/2017" + "\n"
				+ "Terms: " + "0" + "\n" + "Due Date: " + "05/26/2017";
		table7.addCell(getCellwithBox(projectinof,Element.ALIGN_LEFT,normal2));



		document.add(table7);
		
		Paragraph pppm11 = new Paragraph();
		int numlinem11 = 1;
		for (int i = 1; i <= numlinem11; i++)
		{
			pppm11.add("\n ");
		}
		
		document.add(pppm11);

		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100);
		
		PdfPCell cell0 = new PdfPCell(new Paragraph(0, "Product"));
		cell0.setPadding(3);
		cell0.setBackgroundColor(new BaseColor(colorArr));
		table.addCell(cell0);
		
		document.add(table);

		// The six widths (16,25,7,16,16,16) add up to 96, and iText uses them only as relative
		// weights. table3 must use the same array so the header columns line up with the item
		// rows.
		PdfPTable table2 = new PdfPTable(new float[] {16,25,7,16,16,16});
		table2.setWidthPercentage(100);

		PdfPCell cell110 = new PdfPCell(new Paragraph(0,"Product Code"));
		cell110.setPaddingBottom(3);
		cell110.setPaddingTop(3);
		// Only the outer left and right edges get borders, so the header row and the item rows
		// read as one box without inner column lines.
		cell110.setBorder(Rectangle.LEFT);
		table2.addCell(cell110);

		PdfPCell cell111 = new PdfPCell(new Paragraph(0,"Product Name"));
		cell111.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell111.setPaddingBottom(3);
		cell111.setPaddingTop(3);
		cell111.setBorder(Rectangle.NO_BORDER);
		table2.addCell(cell111);
		
		PdfPCell cell112 = new PdfPCell(new Paragraph(2,"Qty"));
		cell112.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell112.setPaddingBottom(3);
		cell112.setPaddingTop(3);
		cell112.setBorder(Rectangle.NO_BORDER);
		table2.addCell(cell112);

		PdfPCell cell113= new PdfPCell(new Paragraph(2, "Unit Price"));
		cell113.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell113.setPaddingBottom(3);
		cell113.setPaddingTop(3);
		cell113.setBorder(Rectangle.NO_BORDER);
		table2.addCell(cell113);
		
		PdfPCell cell114 = new PdfPCell(new Paragraph(2, "Tax"));
		cell114.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell114.setPaddingBottom(3);
		cell114.setPaddingTop(3);
		cell114.setBorder(Rectangle.NO_BORDER);
		table2.addCell(cell114);
		
		PdfPCell cell115 = new PdfPCell(new Paragraph(2, "Amount"));
		cell115.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell115.setPaddingBottom(3);
		cell115.setPaddingTop(3);
		cell115.setBorder(Rectangle.RIGHT);
		table2.addCell(cell115);

		document.add(table2);
		
		
		PdfPTable table3 = new PdfPTable(new float[] {16,25,7,16,16,16});
		table3.setWidthPercentage(100);
		
		// Drives the row count from Productcode, so Productid, Productname, ProductDesc and
		// Productprice must each hold at least as many entries, or get(h) throws
		// IndexOutOfBoundsException.
		for (int h = 0; h < Productcode.size(); h++) 
		{
			
			String nameString = Productid.get(h).toString();
			String priceString = Productcode.get(h).toString();
			String productnamess = Productname.get(h).toString();
			String descripString = ProductDesc.get(h).toString();
			String descripString1 = descripString;
			
			if (descripString.isEmpty()) 
			{
				
				// An empty description is filled from the database by product id; if several rows
				// match, the loop leaves the last row's Description in the cell.
				Cursor cursor11= dataBaseHandler.getProductValue(nameString);
				if (cursor11.getCount() != 0) 
				{
					for (int i = 0; i < cursor11.getCount(); i++) 
					{
						
						// Reads at the cursor's current position before moving it, so the cursor
						// has to be on the first row when the loop starts.
						descripString1 = cursor11.getString(cursor11.getColumnIndex("Description"));
						cursor11.moveToNext();
					}
				}
			} 
			else
			{
				descripString1 = ProductDesc.get(h).toString();
			}
			
			
			// The first column shows the code, the name and, on a new line, the description. The
			// other five cells in this row fill the remaining columns of the six-column layout.
			PdfPCell cello2s = new PdfPCell(new Paragraph(0,priceString+" "+productnamess+"\n"+ descripString1 ));
			cello2s.setPaddingBottom(7);
			cello2s.setPaddingTop(7);
			cello2s.setBorder(Rectangle.LEFT);
			table3.addCell(cello2s);
			
			// All five numeric cells in the row are filled from Productprice, so any entry that
			// cannot be parsed as a number stops the whole page with NumberFormatException.
			double d3 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f3 = new DecimalFormat("#.##");
			// Rounds to at most two decimals and then parses the result back to a double, which
			// drops trailing zeros: 12.5 prints as "12.5" and 12.0 as "12.0", never "12.50". If
			// the default locale uses a decimal comma, Double.valueOf cannot parse the formatted
			// text and throws NumberFormatException.
			String qtytotalstr =  String.valueOf(Double.valueOf(f3.format(d3)));
			
			PdfPCell cello3s = new PdfPCell(new Paragraph(2,qtytotalstr));
			cello3s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello3s.setPaddingBottom(7);
			cello3s.setPaddingTop(7);
			cello3s.setBorder(Rectangle.NO_BORDER);
			table3.addCell(cello3s);
			
			double d4 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f4 = new DecimalFormat("#.##");
			String qtytotalstr1 = String.valueOf(Double.valueOf(f4.format(d4)));
			
			PdfPCell cello4s = new PdfPCell(new Paragraph(2, qtytotalstr1));
			cello4s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello4s.setPaddingBottom(7);
			cello4s.setPaddingTop(7);
			cello4s.setBorder(Rectangle.NO_BORDER);
			table3.addCell(cello4s);
			
			double d5 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f5 = new DecimalFormat("#.##");
			String qtytotalstr2 = String.valueOf(Double.valueOf(f5.format(d5)));
			
			PdfPCell cello5s = new PdfPCell(new Paragraph(2, qtytotalstr2));
			cello5s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello5s.setPaddingBottom(7);
			cello5s.setPaddingTop(7);
			cello5s.setBorder(Rectangle.NO_BORDER);
			table3.addCell(cello5s);
			
			double d6 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f6 = new DecimalFormat("#.##");
			String qtytotalstr3 = String.valueOf(Double.valueOf(f6.format(d6)));
			
			PdfPCell cello6s = new PdfPCell(new Paragraph(2, qtytotalstr3));
			cello6s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello6s.setPaddingBottom(7);
			cello6s.setPaddingTop(7);
			cello6s.setBorder(Rectangle.NO_BORDER);
			table3.addCell(cello6s);
			
			double d7 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f7 = new DecimalFormat("#.##");
			String qtytotalstr4 = String.valueOf(Double.valueOf(f7.format(d7)));
			
			PdfPCell cello7s = new PdfPCell(new Paragraph(2, qtytotalstr4));
			cello7s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello7s.setPaddingBottom(7);
			cello7s.setPaddingTop(7);
			cello7s.setBorder(Rectangle.RIGHT);
			table3.addCell(cello7s);
		}

		document.add(table3);
		
		
		
		
		// The subtotal adds up the raw prices first and rounds once at the end. It can therefore
		// differ by a cent from the sum of the rounded values shown in each row.
		double sum = 0;
		for (int i222 = 0; i222 < Productprice.size(); i222++) 
		{
			
			double amount12 = Double.parseDouble(Productprice.get(i222).toString());
			sum = sum + amount12;
		}
		double sub_total1 = Double.valueOf(new DecimalFormat("#.##").format(sum));

		Toast.makeText(getActivity(), String.valueOf(sub_total1),Toast.LENGTH_LONG).show();
		
		PdfPTable table9 = new PdfPTable(2);
		table9.setWidthPercentage(100);
		
		String Warranty = "Warranty" + "\n\n" + "10 yrs. on sewer repair" + "\n\n"
				+ "1 yr. or 1 return trip on root stoppages" + "\n\n" + "1 yr. parts and labor on all repairs";
		table9.addCell(getCellLeft(Warranty,Element.ALIGN_LEFT));

		// SubTotal, Total and Payment Received all show the same sum, and the tax is the fixed
		// text "0". No newline comes before "Payment Received", so it prints on the same line as
		// the Total.
		String uipc5 = "SubTotal :     " + currency+" "+String.valueOf(sub_total1) + "\n\n"
				+ "Sales Tax :     $ " + "0" + "\n\n" + "Total :     " + currency+" "+String.valueOf(sub_total1)+"Payment Received : "+ currency+" "+String.valueOf(sub_total1);
		table9.addCell(getCellRight(uipc5,Element.ALIGN_RIGHT));
		document.add(table9);

		

		Paragraph pppm111 = new Paragraph();
		int numlinem111 = 1;
		for (int i = 1; i <= numlinem111; i++) 
		{
			pppm111.add("\n\n\n");
		}
		document.add(pppm111);

		PdfPTable table121 = new PdfPTable(new float[] { 70, 30 });
		table121.setWidthPercentage(100);
		// discription fills the wide 70% column, and the signature, when there is one, goes in the
		// 30% column beside it.
		String cusrepeng = discription;
		table121.addCell(getCellss(cusrepeng,Element.ALIGN_LEFT,headingfont1));

		try {
			// Throws NullPointerException if getcustomerSign was never set; only IOException is
			// caught here. The signature file is read from the bahaquote/Signature folder under
			// external storage.
			if (getcustomerSign.isEmpty()) 
			{

			} else {
				String sigpicthpath = Environment.getExternalStorageDirectory() + "/bahaquote/Signature/"
						+ getcustomerSign;
				// createImageCellSign returns null when the file cannot be decoded, and that null
				// is passed straight to addCell.
				table121.addCell(createImageCellSign(sigpicthpath, Element.ALIGN_RIGHT));
			}
		} catch (IOException e1) 
		{

			e1.printStackTrace();
		}

		document.add(table121);

		// Start a new page

		document.newPage();

	}
	
	public PdfPCell getCell(String text, int alignment) {
	    PdfPCell cell = new PdfPCell(new Phrase(text));
	    cell.setPadding(0);
	    cell.setHorizontalAlignment(alignment);
	    cell.setBorder(Rectangle.NO_BORDER);
	    return cell;
	}
	public PdfPCell getCellLeft(String text, int alignment) {
	    PdfPCell cell = new PdfPCell(new Phrase(text));
	    cell.setPadding(3);
	    cell.setHorizontalAlignment(alignment);
	    cell.setBorder(Rectangle.LEFT);
	    cell.setBorder(Rectangle.LEFT | Rectangle.BOTTOM);
	    return cell;
	}
	
	public PdfPCell getCellRight(String text, int alignment) {
	    PdfPCell cell = new PdfPCell(new Phrase(text));
	    cell.setPadding(3);
	    cell.setHorizontalAlignment(alignment);
	    cell.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
	    return cell;
	}
	
	public PdfPCell getCellwithBox(String text, int alignment,Font fon) {
	    PdfPCell cell = new PdfPCell(new Phrase(text,fon));
	    cell.setPadding(5);
	    cell.setHorizontalAlignment(alignment);

	    return cell;
	}
	
	public PdfPCell getCellss(String text, int alignment,Font font) {
	    PdfPCell cell = new PdfPCell(new Phrase(text,font));
	    cell.setPadding(0);
	    cell.setHorizontalAlignment(alignment);
	    cell.setBorder(Rectangle.NO_BORDER);
	    cell.setBorder(Rectangle.NO_BORDER);

	    return cell;
	}

	
	public com.itextpdf.text.pdf.PdfPCell createImageCell(String path,int alignment) throws DocumentException, IOException 
	{

		// The path argument is not used. The logo always comes from R.drawable.bahaquote and is
		// re-encoded as PNG so iText can read it.
		Bitmap image11 = ((BitmapDrawable)getResources().getDrawable(R.drawable.bahaquote)).getBitmap();
		
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image11.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

		image = com.itextpdf.text.Image.getInstance(byteArray);
		com.itextpdf.text.pdf.PdfPCell der = new com.itextpdf.text.pdf.PdfPCell(image, true);
		
		der.setPadding(0);
		der.setHorizontalAlignment(alignment);
		der.setBorder(Rectangle.NO_BORDER);
		// The 65pt fixed height, together with scale-to-fit in the constructor, keeps the logo
		// from stretching the header row.
		der.setFixedHeight(65f);
		return der;
	}
	
	public com.itextpdf.text.pdf.PdfPCell createImageCellSign(String path,int alignment) throws DocumentException, IOException 
	{
		// Drawable.createFromPath returns null for a missing or unreadable file. The getBitmap
		// call below then throws, and the catch makes this method return null.
		BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(path);
		com.itextpdf.text.pdf.PdfPCell signcells = null;

		try 
		{
			
			Bitmap image11 = drawable.getBitmap();
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        image11.compress(Bitmap.CompressFormat.PNG, 100, stream);
	        byte[] byteArray = stream.toByteArray();
	        
			image = com.itextpdf.text.Image.getInstance(byteArray);
			signcells = new com.itextpdf.text.pdf.PdfPCell(image, true);
			
			signcells.setPadding(0);
			signcells.setHorizontalAlignment(alignment);
			signcells.setBorder(Rectangle.NO_BORDER);
			// The signature is capped at 50pt high and scaled to fit the cell width.
			signcells.setFixedHeight(50f);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		return signcells;
	}
	
	public void displaypdf()
	{
				// String.valueOf(null) gives the text "null", so before any PDF has been made this
				// checks a file named "null" and shows the incorrect-path toast.
				File pdfFile1 = new File(String.valueOf(pdfcreate));
				Toast.makeText(getActivity(), pdfFile1 +"",	Toast.LENGTH_LONG).show();
				
				if (pdfFile1.exists()) 
				{
					Intent objIntent = new Intent(Intent.ACTION_VIEW);
					// set the URI
					objIntent.setDataAndType(Uri.fromFile(pdfFile1),"application/pdf");
					// NO_HISTORY keeps the viewer off the back stack once the user leaves it.
					objIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					
					// The chooser lets the user pick a PDF viewer each time. If no app can open
					// PDFs, ActivityNotFoundException is caught below.
					Intent intent = Intent.createChooser(objIntent, "Open File");
					
					try
					{
						startActivity(intent);
					} 
					catch (ActivityNotFoundException e) 
					{
						// No application can show the PDF; nothing is done
					}
					
				} 
				else 
				{
					Toast.makeText(getActivity(), "File path is incorrect.",	Toast.LENGTH_LONG).show();
				}
	}

	public void StorerLimit(String title,String msg)
	{
		try 
		{

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						
						try 
						{
							Intent intent = new Intent(getActivity(),App_Plan.class);
							startActivity(intent);
						} catch (Exception e) 
						{
							e.printStackTrace();
						}
						
						
						break;

					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(title);
			builder.setIcon(R.drawable.sync_error1);
			builder.setCancelable(true);
			builder.setMessage(msg).setPositiveButton("Upgrade Account", dialogClickListener).show();
			
			// The GotoPaid flag is saved as soon as the dialog is shown, whether or not the user
			// presses Upgrade Account.
			savePreferences("GotoPaid","GotoPaid");
			
			
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private void savePreferences(String key,String value)
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes the value synchronously on the calling thread, so it is stored before this
		// method returns.
		editor.commit();
	}
	
	public void onDoubleTap() {
		
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event unconsumed, so the view's normal handling still
		// runs.
		return false;
	}

}

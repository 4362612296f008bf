/*
 * Shows a customer signature named by the getcustomerSign extra. It first looks for a file of that
 * name in the bahaquote/Signature folder on external storage. If none exists, it loads a Base64
 * string from the database and decodes it with StringToBitMap. An empty name shows a placeholder
 * picture instead.
 */
package com.teltelin.bahaquotespanish;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;

public class ViewignImage extends AppCompatActivity {
	String getimage;
	ImageView myImage;
	Button home;
	Bitmap myBitmap;
	DataBaseHandler dataBaseHandler;
	/**
	 * Stays "" unless the database returns a row, and then no image is set.
	 */
	String imageString ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.view_signature);

		this.setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("");

		dataBaseHandler= new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();

	getimage= getIntent().getStringExtra("getcustomerSign");

			myImage= (ImageView) findViewById(R.id.image_view1);

				if(!getimage.equals("")){

						// The extra is used as a plain file name joined onto the external storage
						// folder path.
						String filePath= Environment.getExternalStorageDirectory()+"/bahaquote/Signature/"+getimage;
						File isthere=new File(filePath);
						if(isthere.exists()) {
								myBitmap = BitmapFactory.decodeFile(isthere.getAbsolutePath());
								myImage.setImageBitmap(myBitmap);
							}

				else{

						// no file on disk: fall back to the Base64 copy stored in the database
						Cursor getsign = dataBaseHandler.getSignimageValue(getimage);

							if (getsign.getCount() != 0) {

								// Reads the SignImages column at the cursor's current position.
								imageString = getsign.getString(getsign.getColumnIndex("SignImages"));

							}

					if(!imageString.equals("")) {

								Bitmap bitmap = StringToBitMap(imageString);

								myImage.setImageBitmap(bitmap);
							}

					}

				}
				else{

						// An empty name sets the placeholder as the view's background rather than
						// its image.
						myImage.setBackgroundResource(R.drawable.no_image_available);

							}

	}


	/**
	 * Decodes Base64 into bytes, then into a bitmap. Malformed Base64 makes decode throw, so the
	 * method returns null. Bytes that are not an image make decodeByteArray return null. Either
	 * way the ImageView shows nothing.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {

			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}

/*
 * Lets the user attach up to five pictures, from the camera or the gallery. Each picture is shown
 * as a thumbnail and kept as a Base64 PNG string and a small bitmap, in parallel arrays indexed by
 * the counter m. onClick starts the capture or pick intent once the permission checks pass, and
 * onActivityResult decodes and downscales the result through getPath and resizeBitMapImage1.
 * onBackPressed and the next button hand the arrays to the MyApp singleton. When a Sign extra was
 * passed in, next instead posts the first image string with Task7, and on a 200 reply the activity
 * may record it through DataBaseHandler before closing.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class Image_upload extends Activity implements View.OnClickListener  {
	private static final int SELECT_FILE = 1;
	private static final int REQUEST_CAMERA = 0;
	ImageButton cam, gal, home,next ;
	String result;
	DataBaseHandler dataBaseHandler;
	ProgressDialog proDialog;
	/**
	 * Eight slots are allocated, but onClick stops new picks once m reaches 5, so onActivityResult
	 * fills at most indexes 0 to 4.
	 */
	SingleShotImageView imageView[] = new SingleShotImageView[8];
	BitmapFactory.Options btmapOptions;
	Bitmap bitmap[] = new Bitmap[8];
	/**
	 * Base64 PNG of each thumbnail, at the same index as imageView and bitmap; unfilled slots stay
	 * null and are passed to MyApp as they are.
	 */
	String[] imgstr = new String[8];
	Context context = this;
	private static int RESULT_LOAD_IMAGE = 10;
	Bitmap bm;
	String quoteid,checkSign = "",newString,selectedtype = "";
	String fileExt;
	MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
	MyApp app = MyApp.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the MediaStore URI the camera was told to write to, so onActivityResult can
			// still find the photo if the activity was recreated while the camera app was open.
			fileUri = savedInstanceState.getParcelable("fileUri");
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_upload_page);
		dataBaseHandler = new DataBaseHandler(this);
		// The handle returned by open() is the one Task7.onPostExecute later uses to store the
		// signature.
		dataBaseHandler = dataBaseHandler.open();

		loadPreferences();
		cam = (ImageButton) findViewById(R.id.cameraimg);
		cam.setOnClickListener(this);
		gal = (ImageButton) findViewById(R.id.gallaryimg);
		gal.setOnClickListener(this);
		home = (ImageButton) findViewById(R.id.home);
		home.setOnClickListener(this);
		next = (ImageButton) findViewById(R.id.next);
		next.setOnClickListener(this);

		// A non-empty Sign switches the next button from simply finishing to uploading the image
		// as a signature.
		checkSign = getIntent().getStringExtra("Sign");
		quoteid   = getIntent().getStringExtra("quoteid");
		// Both extras are reset when both are missing; a missing Sign alone is reset to empty.
		if (checkSign == null && quoteid == null) {
			checkSign = "";
			quoteid = "";
		}
		if (checkSign == null) {
			checkSign = "";
		}
		// Clears images left in the singleton by an earlier visit; the new string array is
		// replaced by null right after.
		MyApp myapp = MyApp.getInstance();
		myapp.setBitmap(null);
		myapp.stringimage = new String[5];
		myapp.setStringimage(null);

	}

	/**
	 * Number of images attached so far, and the index the next result is stored at; it only grows,
	 * and onClick refuses new picks at 5.
	 */
	int m = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LinearLayout imgl = (LinearLayout) findViewById(R.id.imglinear);
		ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The view for slot m is built before the result code is checked, so a cancelled pick
		// creates a view that is never added and is overwritten on the next result.
		imageView[m] = new SingleShotImageView(this);
		imageView[m].setLayoutParams(llp);
		imageView[m].setPadding(4, 4, 4, 4);


		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {
				Bitmap imgBitmap = null;
				File destination = null;
				// Before Lollipop the camera wrote to temp.jpg at the root of external storage
				// (see onClick), and that file is searched for by name; if none matches, f stays
				// the storage directory itself.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					File f = new File(Environment.getExternalStorageDirectory()
							.toString());
					for (File temp : f.listFiles()) {
						if (temp.getName().equals("temp.jpg")) {
							f = temp;
							break;
						}
					}
					destination = f;
					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					BitmapFactory.decodeFile(destination.getAbsolutePath(), options);
					imgBitmap = resizeBitMapImage1(destination.getAbsolutePath(), 200, 200);
					imageView[m].setImageBitmap(imgBitmap);
					// The Base64 string comes from the thumbnail decoded for a 200x200 target; the
					// bitmap is then decoded again for 90x90, and that smaller one is what is
					// saved and kept in bitmap[m].
					imgstr[m] = BitMapToString(imgBitmap);
					imgBitmap = resizeBitMapImage1(destination.getAbsolutePath(), 90, 90);
				}else {
					// From Lollipop on, the camera wrote into the MediaStore entry created in
					// onClick, so the photo's file path is looked up from fileUri.
					String path = getPath(fileUri, this);
					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					BitmapFactory.decodeFile(path, options);
					imgBitmap = resizeBitMapImage1(path, 250, 154);
					imageView[m].setImageBitmap(imgBitmap);
					imgstr[m] = BitMapToString(imgBitmap);
				}

				try {

					bitmap[m] = imgBitmap;
					imgl.addView(imageView[m]);
					m++;
					// A copy is written as a JPEG at quality 85 under Phoenix/default, named by
					// the current time in milliseconds; that name becomes newString, which next
					// splits into FileName and FileExt.
					File storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Phoenix"+File.separator+"default");


					// Only the pre-Lollipop capture leaves a temp file behind
					if (destination != null) {
						destination.delete();
					}
					destination = new File(storageDir, String.valueOf(System.currentTimeMillis()) + ".jpg");

					newString = destination.getName();
					selectedtype = "camera";
					FileOutputStream fo;
					try {
						fo = new FileOutputStream(destination);
						imgBitmap.compress(CompressFormat.JPEG, 85, fo);
						fo.flush();
						fo.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (requestCode == SELECT_FILE) {
				Uri selectedImageUri = data.getData();

				// For a gallery pick the URI is resolved to the image's file path, which is then
				// decoded directly.
				String tempPath = getPath(selectedImageUri, Image_upload.this);
				// destination is used only for its name, the current milliseconds plus .png, so
				// newString later splits into a base and the extension png.
				File destination = new File(tempPath, String.valueOf(System.currentTimeMillis()) + ".png");
				newString = destination.getName();
				selectedtype = "gallery";
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				BitmapFactory.decodeFile(tempPath, options);
				bm = resizeBitMapImage1(tempPath, 200, 200);
				imageView[m].setImageBitmap(bm);
				imgstr[m] = BitMapToString(bm);
				System.out.println("gggg" + m);
				// Unlike the camera path, the 90x90 bitmap is scaled from the thumbnail with
				// filtering rather than decoded again.
				bm = Bitmap.createScaledBitmap(bm, 90, 90, true);
				bitmap[m] = bm;
				imgl.addView(imageView[m]);
				m++;
			}
		}
	}

	String test;

	/**
	 * Encodes as lossless PNG (the quality argument does not apply to PNG), then as Base64 with
	 * line breaks; the result is also kept in test, which TaskImageUpload reads.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		bitmap.compress(CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();

		test = Base64.encodeToString(b, Base64.DEFAULT);

		return test;
	}

	/**
	 * Reads only the dimensions first, then decodes with the larger of the rounded-up height and
	 * width ratios as the sample size; for example, a 1000x600 file with a 200x200 target gives
	 * ratios 3 and 5, so inSampleSize is 5, which the decoder may round down to a power of two.
	 */
	Bitmap ShrinkBitmap(String file, int width, int height) {

		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

		bmpFactoryOptions.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);

		int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight
				/ (float) height);
		int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth
				/ (float) width);

		if (heightRatio > 1 || widthRatio > 1) {
			if (heightRatio > widthRatio) {
				bmpFactoryOptions.inSampleSize = heightRatio;
			} else {
				bmpFactoryOptions.inSampleSize = widthRatio;
			}
		}

		bmpFactoryOptions.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
		return bitmap;
	}

	/**
	 * Queries the DATA column of the given content URI and returns the first row's file path;
	 * managedQuery ties the cursor to this activity's lifecycle.
	 */
	public String getPath(Uri uri, Activity activity) {
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = activity
				.managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Picks a power-of-two sample size from whichever dimension is farther from its target, then
	 * decodes; for example, a 3000x4000 photo with a 200x200 target differs by 3800 in height
	 * against 2800 in width, so 4000/200 = 20 rounds down to 16 and the result is about 188x250.
	 */
	public static Bitmap resizeBitMapImage1(String filePath, int targetWidth,
											int targetHeight) {
		Bitmap bitMapImage = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			double sampleSize = 0;
			Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math
					.abs(options.outWidth - targetWidth);
			// Smaller images keep sampleSize 0, which the decoder treats as 1, so they are not
			// subsampled.
			if (options.outHeight * options.outWidth * 2 >= 1638) {
				sampleSize = scaleByHeight ? options.outHeight / targetHeight
						: options.outWidth / targetWidth;

				sampleSize = (int) Math.pow(2d,
						Math.floor(Math.log(sampleSize) / Math.log(2d)));
			}
			options.inJustDecodeBounds = false;
			options.inTempStorage = new byte[3000];
			// Doubles the sample size until decoding succeeds
			for (; ; ) {
				try {
					options.inSampleSize = (int) sampleSize;
					bitMapImage = BitmapFactory.decodeFile(filePath, options);
					break;
				} catch (Exception ex) {
					sampleSize = sampleSize * 2;
				}
			}
		} catch (Exception ex) {
		}
		// Null when the file could not be decoded or any step threw.
		return bitMapImage;
	}

	@Override
	public void onBackPressed() {
		MyApp myapp = MyApp.getInstance();
		// Back hands over the same arrays as next does, then closes without uploading.
		myapp.setBitmap(bitmap);
		myapp.setStringimage(imgstr);
		myapp.setImage(true);

		Toast.makeText(getBaseContext(), "Done ", Toast.LENGTH_SHORT).show();
		this.finish();

	}

	/**
	 * Set in onClick before the Lollipop-and-later camera launch, read in onActivityResult, and
	 * kept across recreation by onSaveInstanceState.
	 */
	private Uri fileUri;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("fileUri", fileUri);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.cameraimg:


				try {
					// Camera and gallery images count together toward the limit.
					if (m < 5) {
						// Each tap asks for at most one missing permission and stops, so after
						// granting it the user must tap again.
						if (!marshMallowPermission.checkPermissionForCamera()) {
							marshMallowPermission.requestPermissionForCamera();
						} else {
							if (!marshMallowPermission.checkPermissionForExternalStorage()) {
								marshMallowPermission.requestPermissionForExternalStorage();
							} else {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
									Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									if (cameraIntent.resolveActivity(getPackageManager()) != null) {
										SimpleDateFormat launchDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
										String launchFormattedDate = launchDateFormat.format(new Date());
										{
											File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "MyImages");
											mediaStorageDir.mkdirs();
											String mImageName = "QR_" + launchFormattedDate + ".png";
											// fileUri is replaced on the following lines by a new
											// MediaStore entry, and that entry's URI is the one
											// passed to the camera.
											fileUri = Uri.fromFile(new File(mediaStorageDir, mImageName));
											ContentValues pictureParams = new ContentValues(1);
											pictureParams.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
											fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictureParams);
											cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
											// The flags let the camera app write into the content
											// URI.
											cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
											// Request code 0 equals REQUEST_CAMERA, the value
											// onActivityResult checks.
											startActivityForResult(cameraIntent, 0);
										}

									} else {
										Toast.makeText(this, "No Camera", Toast.LENGTH_LONG).show();
									}
								}else {
									// Older versions get a plain file URI to temp.jpg, which
									// onActivityResult then finds by name.
									Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
									File f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
									intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
									startActivityForResult(intent, REQUEST_CAMERA);
								}

							}
						}
					} else {
						Toast.makeText(getApplicationContext(), R.string.Only5ImagescanbeAttached, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.gallaryimg:

				if (m < 5) {
					// The gallery button goes through the same camera and storage permission
					// checks as the camera button.
					if (!marshMallowPermission.checkPermissionForCamera()) {
						marshMallowPermission.requestPermissionForCamera();
					} else {
						if (!marshMallowPermission.checkPermissionForExternalStorage()) {
							marshMallowPermission.requestPermissionForExternalStorage();
						} else {
							Intent intent = new Intent(
									Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Select File"),
									SELECT_FILE);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), R.string.Only5ImagescanbeAttached, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.home:
				finish();

				MyApp myapp = MyApp.getInstance();
				String storeid = myapp.getStoreid();
				String userid = myapp.getUserid();
				Intent intent = new Intent(getBaseContext(),SlidemenuActivity.class);
				intent.putExtra("StoreID", storeid);
				intent.putExtra("UserID", userid);
				startActivity(intent);
				break;
			case R.id.next:
				MyApp myapp1 = MyApp.getInstance();
				// The arrays reach the singleton before either branch runs, so the images are kept
				// even when no upload starts or it fails.
				myapp1.setBitmap(bitmap);
				myapp1.setStringimage(imgstr);
				myapp1.setImage(true);
				if (!checkSign.isEmpty()) {

					if (isOnline() == true) {
						// selectedtype and newString describe the most recently added image, while
						// uploadString is always the first one; for example, 1234.jpg gives
						// FileName userid_Sign_1234 and FileExt jpg; with no image yet, neither
						// branch runs.
						if(selectedtype.equals("camera")){
							String[] replace = newString.split("\\.");
							// If no userid was saved in preferences, string concatenation puts the
							// text null here.
							fileName=this.userid+"_Sign_"+replace[0];
							fileExt=replace[1];
							uploadString = imgstr[0];
							new Task7().execute();
						}else if (selectedtype.equals("gallery")) {
							String[] replace = newString.split("\\.");
							fileName=this.userid+"_Sign_"+replace[0];
							fileExt=replace[1];
							uploadString = imgstr[0];
							new Task7().execute();
						}
					}else {
						Toast.makeText(context,  getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
					}
				} else {
					this.finish();
				}
				break;
		}
	}


	/**
	 * Posts the signature as a URL-encoded form to the expense image URL from App_Url and reads
	 * the whole reply into result, which onPostExecute parses as JSON.
	 */
	class Task7 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// The dialog cannot be dismissed by the user, so the screen stays blocked until the
			// request ends.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getExpenseimge());
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);

				nameValuePairs.add(new BasicNameValuePair("CustomerSign", uploadString));
				nameValuePairs.add(new BasicNameValuePair("FileName", fileName));
				nameValuePairs.add(new BasicNameValuePair("FileExt", fileExt));
				nameValuePairs.add(new BasicNameValuePair("Action", "UploadCustomerSign"));
				nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));

				System.out.println(nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

				HttpResponse response = httpClient
						.execute(httpPost);

				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sbb = new StringBuilder();
				String line;


				while ((line = reader.readLine()) != null) {
					sbb.append(line + "\n");
				}


				reader.close();

				result = sbb.toString();
				System.out.println("cccccccc"+result);
				System.out.println("error4");

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				// Once cancelled, the task runs onCancelled instead of onPostExecute, so no reply
				// is parsed.
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			// result is the shared field, so a request that read nothing returns what it already
			// held, or null.
			return result;
		}

		@Override
		protected void onPostExecute(String file_url) {
			System.out.println("onpost");
			System.out.println("main"+file_url);
			proDialog.dismiss();
			try {

				JSONObject jsonObject = null;
				// The reply must contain success and msg keys; a missing key or non-JSON text
				// throws JSONException, handled below.
				jsonObject = new JSONObject(file_url);
				String checkSuccess = jsonObject.getString("success");
				// getString turns a numeric success value into text, so both 200 and "200" match.
				if (checkSuccess.equals("200")) {

					String	getcustomerSign = jsonObject.getString("msg");
					// This checks the local msg value; when it is empty the first branch runs,
					// otherwise UpdateSignImage records it.
					if (getcustomerSign.isEmpty()){
						Toast.makeText(getApplicationContext(),"Success",Toast.LENGTH_SHORT).show();
						app.setSignEnable(true);
						finish();
						app.setImage(false);
					}else {
						// Stores the uploaded Base64 string and the server's msg against this
						// quote.
						dataBaseHandler.UpdateSignImage(quoteid, uploadString, getcustomerSign);
						app.setSignEnable(true);
						app.setImage(false);
						finish();
						Toast.makeText(getApplicationContext(),"Already",Toast.LENGTH_SHORT).show();
					}
				}  else {
					Toast.makeText(getApplicationContext(),"Signature Not Save,Please Try Again",Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();
				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}
	}

	/**
	 * Either value is null when it was never saved.
	 */
	private void loadPreferences() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		store = sp.getString("storeid", null);
		userid = sp.getString("userid", null);
	}


	String  store,fileName = "",userid;
	String uploadString = "";
	String getcustomerSign="";
	HttpClient httpClient;
	App_Url appurl = App_Url.getInstance();

	/**
	 * True only when an active network exists and reports both available and connected; each call
	 * asks the manager again.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() &&
				cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Posts a fixed ImageStream text that embeds the last Base64 string from test three times, to
	 * a server taken from the app.server system property; on a 200 reply it only reads the length
	 * of the Table array.
	 */
	class TaskImageUpload extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle("Product List");
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(true);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// execute must be given at least one argument, or this read throws.
			String paramUsername = params[0];
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					System.getProperty("app.server", "http://staging.example") + "/crm/ipad/TestAPI.aspx");
			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("ImageName", "abc"));
				nameValuePairs.add(new BasicNameValuePair("ImageStream", "{Storeid:7,Quoteid:255,Images:[{ImageName:abc,Imagestream:"+test+"},{ImageName:abc,Imagestream:"+test+"},{ImageName:abc,Imagestream:"+test+"}]"));



				System.out.println(nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sbb = new StringBuilder();
				String line;


				while ((line = reader.readLine()) != null) {
					sbb.append(line + "\n");
				}


				reader.close();

				result = sbb.toString();
				System.out.println("cccccccc"+result);


			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Exceptions other than the three caught types are not caught here and end the task
			// with an error.
			return result;
		}

		@Override
		protected void onPostExecute(String file_url) {
			System.out.println("onpost");
			System.out.println("main"+file_url);
			proDialog.dismiss();
			try {

				final JSONObject jsonObject = new JSONObject(file_url);
				String checkSuccess = jsonObject.getString("success");
				System.out.println(checkSuccess);
				if (checkSuccess.equals("200")) {
					System.out.println("yes");
					jsonObject.getJSONArray("Table").length();
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), "No Value Found", Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}
	}

}

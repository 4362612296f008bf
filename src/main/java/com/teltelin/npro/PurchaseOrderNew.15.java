package com.teltelin.npro;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.model.GeneNumber;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.App;
import com.teltelin.retroapi.ErrorCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

import retrofit2.Response;


public class PurchaseOrderNew extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {


    String store;
    String user;
    ArrayList arrayfnames = new ArrayList();
    ArrayList arrayfvaue = new ArrayList();
    ProgressDialog proDialog;

    TextView taxRate, taxRateAmount, cus_invno, dueDate;
    String invNumber = "";
    LinearLayout lineartaxes;
    StringBuilder strBtaxRate, strBtaxAmount, strBtaxName;
    MyApp app;
    Context context;
    View v;
    String getImage1, getImageName1, getImage2,
            getImageName2, getImage3, getImageName3, getImage4,
            getImageName4, getImage5, getImageName5,
            salesOrderStatus;
    ArrayList arrtaxRateIncl, arrtaxRateContains, arrtempName, arrtemTotal, arrtemvalue, attacharrimg, attacharrimgName, attacharrimgType;

    String thoushand, invformat, place;
    String dateformat, defDate;
    int datePos;
    String[] dateItemsnew;

    private void getInvNum() {

        // Requests the next number for this store and sales-order status. The field and the
        // invoice-number view change only when the server reports status "200".
        retrofit2.Call<GeneNumber> taxCall = ApiFactory.createService(this, ApiRequest.class).getNestNum(store, salesOrderStatus);
        taxCall.enqueue(new ErrorCallback.MyCallback<GeneNumber>() {
            @Override
            public void success(Response<GeneNumber> response) {
                // The views are touched only inside this Runnable, so the update runs on the UI
                // thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing body, an empty object list or a wrong element type lands in
                        // the catch and shows a toast. invNumber is left as it was.
                        try {
                            String status = response.body().getStatus();
                            String mes = response.body().getMessage();

                            if (status != null && status.equals("200")) {

                                // Only the first element of the returned list is read. Any further
                                // entries are ignored.
                                GeneNumber.ObjectListArray ob = (GeneNumber.ObjectListArray) response.body().get_object().get(0);
                                invNumber = ob.getNextNumber();
                                cus_invno.setText(invNumber);

                            }
                        } catch (Exception e) {

                            Toast.makeText(getApplicationContext(),
                                    "Please try later!", Toast.LENGTH_LONG)
                                    .show();

                        }
                    }
                });
            }


            @Override
            public void error(String message) {
                App.getInstance().showErrorDialog(message, PurchaseOrderNew.this);
            }
        }, this, true);

    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public void totalCalulation() {
    }

    /**
     * Adds each tax mapped to itemid into the running per-tax lists (arrtaxRate, arrtaxName,
     * arrtaxPrice, arrtaxRateIncl), then rebuilds the tax labels from all entries. The lists are
     * indexed in parallel, so all four must grow together. The return value is the exclusive tax
     * for this call only; inclusive taxes are already inside the price and return nothing.
     */
    public float taxcal(String edit, String quty, String itemid) {

        float taxCalPrice = 0.00f;

        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();

        String taxRateItemM = "", taxNameItem = "", taxiInclusive = "";
        Cursor ItemTax = null;
        ItemTax = dataBaseHandler.getProTaxMapping(itemid);
        int showRow = ItemTax.getCount();
        float amtTtax = 0;
        if (showRow != 0) {

            for (int i = 0; i < ItemTax.getCount(); i++) {

                taxRateItemM = ItemTax.getString(ItemTax.getColumnIndex("TaxRate"));
                taxNameItem = ItemTax.getString(ItemTax
                        .getColumnIndex("TaxName"));
                taxiInclusive = ItemTax.getString(ItemTax
                        .getColumnIndex("IsTaxInclusive"));
                // A null or empty IsTaxInclusive column counts as exclusive. Only the exact text
                // "true" selects the inclusive formula.
                if (taxiInclusive == null) {
                    taxiInclusive = "false";
                }
                if (taxiInclusive.isEmpty()) {
                    taxiInclusive = "false";
                }

                if (taxiInclusive.equals("true")) {


                    String getTaxDisABC = String.valueOf(taxRateItemM.toString());
                    // Extracts the tax already contained in a gross price: price × rate / (100 +
                    // rate). For example, 110 at 10% gives 110 × 10 / 110 = 10.
                    float taxCalCul = ((Float.valueOf(edit) * Float.valueOf(getTaxDisABC)) / (100 + Float.valueOf(getTaxDisABC)));

                    // Entries are matched by tax name joined with the rate text, e.g. "VAT" + "10"
                    // = "VAT10". "10" and "10.0" therefore count as different taxes.
                    String getcalrate = taxNameItem + getTaxDisABC;

                    if (arrtaxRate.size() > 0) {

                        // arrtaxRateContains mirrors the name+rate key of every entry. A match
                        // adds to the existing amount instead of creating a duplicate row.
                        if (arrtaxRateContains.contains(getcalrate)) {

                            for (int zz = 0; zz < arrtaxRate.size(); zz++) {

                                String getTaxDis = String.valueOf(arrtaxRate.get(zz).toString());
                                String getPrice = arrtaxName.get(zz).toString();
                                String setTaxValue = getPrice + getTaxDis;

                                if (getcalrate.equals(setTaxValue)) {
                                    String getTaxAmount = arrtaxPrice.get(zz).toString();
                                    float settax = Float.parseFloat(getTaxAmount);
                                    float calTotTax = settax + taxCalCul;

                                    arrtaxRate.set(zz, getTaxDis);
                                    arrtaxName.set(zz, getPrice);
                                    arrtaxPrice.set(zz, calTotTax);

                                }

                            }

                        } else {
                            arrtaxRate.add(getTaxDisABC);
                            arrtaxName.add(taxNameItem);
                            arrtaxRateIncl.add(taxiInclusive);
                            arrtaxPrice.add(taxCalCul);
                            arrtaxRateContains.add(getcalrate);

                        }
                    } else {
                        arrtaxRate.add(getTaxDisABC);
                        arrtaxName.add(taxNameItem);
                        arrtaxRateIncl.add(taxiInclusive);
                        arrtaxPrice.add(taxCalCul);
                        arrtaxRateContains.add(getcalrate);

                    }
                    amtTtax = 0;
                } else {

                    String getTaxDisABC = String.valueOf(taxRateItemM.toString());
                    // Exclusive tax is added on top of the price: price × rate / 100. For example,
                    // 100 at 10% gives 10. No quantity is applied here.
                    float taxCalCul = (Float.valueOf(edit) * Float.valueOf(getTaxDisABC)) / 100;
                    amtTtax += taxCalCul;
                    String getcalrate = taxNameItem + getTaxDisABC;

                    if (arrtaxRate.size() > 0) {

                        if (arrtaxRateContains.contains(getcalrate)) {

                            for (int zz = 0; zz < arrtaxRate.size(); zz++) {

                                String getTaxDis = String.valueOf(arrtaxRate.get(zz).toString());
                                String getPrice = arrtaxName.get(zz).toString();
                                String setTaxValue = getPrice + getTaxDis;

                                if (getcalrate.equals(setTaxValue)) {
                                    String getTaxAmount = arrtaxPrice.get(zz).toString();
                                    float settax = Float.parseFloat(getTaxAmount);
                                    float calTotTax = settax + taxCalCul;

                                    arrtaxRate.set(zz, getTaxDis);
                                    arrtaxName.set(zz, getPrice);
                                    arrtaxPrice.set(zz, calTotTax);

                                }

                            }

                        } else {
                            arrtaxRate.add(getTaxDisABC);
                            arrtaxName.add(taxNameItem);
                            arrtaxRateIncl.add(taxiInclusive);
                            arrtaxPrice.add(taxCalCul);
                            arrtaxRateContains.add(getcalrate);

                        }
                    } else {
                        arrtaxRate.add(getTaxDisABC);
                        arrtaxName.add(taxNameItem);
                        arrtaxRateIncl.add(taxiInclusive);
                        arrtaxPrice.add(taxCalCul);
                        arrtaxRateContains.add(getcalrate);

                    }

                }
                // Moves the cursor once per pass, so a row is read at the current position before
                // each move.
                ItemTax.moveToNext();
            }


        }

        taxCalPrice = amtTtax;

        // Rebuilds both label texts from every accumulated entry, not just the ones added in this
        // call. Inclusive rows are marked "Incl.".
        for (int i = 0; i < arrtaxName.size(); i++) {

            if (arrtaxRateIncl.get(i).toString().equals("true")) {

                String getTaxDis = String.valueOf(arrtaxRate.get(i).toString());
                String getTaxName = arrtaxName.get(i).toString();
                float getPrice = Float.valueOf(edit);
                float getQty = Float.valueOf(quty);
                float getTaxPert = Float.valueOf(getTaxDis);
                String getTaxAmount = arrtaxPrice.get(i).toString();


                strBtaxAmount
                        .append(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(getTaxAmount), invformat, thoushand, place) + "\n");
                strBtaxRate.append(getTaxName + ": Incl." + "(" + FormatList.numberformat(String.valueOf(getTaxDis), invformat, thoushand, place) + "%)" + "\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);

            } else {
                String getTaxDis = String.valueOf(arrtaxRate.get(i).toString());
                String getTaxName = arrtaxName.get(i).toString();
                float getPrice = Float.valueOf(edit);
                float getQty = Float.valueOf(quty);
                float getTaxPert = Float.valueOf(getTaxDis);
                String getTaxAmount = arrtaxPrice.get(i).toString();


                strBtaxAmount
                        .append(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(getTaxAmount), invformat, thoushand, place) + "\n");
                strBtaxRate.append(getTaxName + "(" + FormatList.numberformat(String.valueOf(getTaxDis), invformat, thoushand, place) + "%)" + "\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);

            }

        }

        // The tax panel is hidden when no tax entries exist at all.
        if (strBtaxAmount.length() > 0) {
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }


        return taxCalPrice;
    }

    ArrayList arrtaxRate, arrtaxName, arrtaxPrice, containsValue;
    DataBaseHandler dataBaseHandler;

    /**
     * Groups arrtaxRate entries by name plus the formatted percentage into arrtempName,
     * arrtemvalue and arrtemTotal. containsValue holds the keys already present. Each tax is
     * computed as edit × qty × rate / 100. For example, 50 × 2 at 8% gives 8.
     */
    public void taxShow(String edit, String qty, int sizeValue) {


        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();

        int showRow = arrtaxRate.size();

        if (showRow > 0) {
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }

        for (int po = 0; po < arrtaxRate.size(); po++) {



            String getTaxDis = String.valueOf(arrtaxRate.get(po).toString());

            String taxPerce = FormatList.numberformat(getTaxDis, invformat, thoushand, place);

            String getTaxNa = arrtaxName.get(po).toString();

            // The key uses the formatted percentage, so rates that format the same way merge into
            // one row.
            if (containsValue.contains(getTaxNa + taxPerce)) {

                for (int jj = 0; jj < arrtempName.size(); jj++) {

                    String getnameBen = arrtemvalue.get(jj).toString();
                    String getnameBen1 = arrtempName.get(jj).toString();
                    String getnameBen2 = arrtemTotal.get(jj).toString();

                    String setCalTax = getTaxNa + taxPerce;

                    if (setCalTax.equals(getnameBen1 + getnameBen)) {
                        // A repeat of a known name+rate adds this line's tax to that row's running
                        // total.
                        float sums = (Float.valueOf(edit) * Float.valueOf(qty) * Float.valueOf(taxPerce)) / 100;
                        String getSa = arrtemvalue.get(jj).toString();
                        String getnameTaxName = arrtempName.get(jj).toString();
                        String getnameTaxSums = arrtemTotal.get(jj).toString();
                        float calfloNew = Float.parseFloat(getnameTaxSums) + sums;
                        arrtemvalue.set(jj, getSa);
                        arrtempName.set(jj, getnameTaxName);
                        arrtemTotal.set(jj, calfloNew);

                    }
                }
            } else {
                String taxPerce1 = FormatList.numberformat(getTaxDis, invformat, thoushand, place);
                float taxGet = (Float.valueOf(edit) * Float.valueOf(qty) * Float.valueOf(taxPerce1)) / 100;
                arrtempName.add(getTaxNa);
                arrtemvalue.add(taxPerce1);
                arrtemTotal.add(taxGet);
                containsValue.add(getTaxNa + taxPerce1);
            }

        }
        for (int i = 0; i < arrtempName.size(); i++) {

            String getTaxDis = String.valueOf(arrtemvalue.get(i).toString());
            String getTaxDis1 = FormatList.numberformat(getTaxDis, invformat, thoushand, place);
            String getTaxName = arrtempName.get(i).toString();
            float getPrice = Float.valueOf(edit);
            float getQty = Float.valueOf(qty);
            float getTaxPert = Float.valueOf(getTaxDis1);
            String getTaxAmount = arrtemTotal.get(i).toString();


            // Totals here are shown as stored, without the number formatting that taxcal applies
            // to amounts.
            strBtaxAmount
                    .append(app.getCurrency() + " " + getTaxAmount + "\n");
            strBtaxRate.append(getTaxName + "(" + FormatList.numberformat(String.valueOf(getTaxDis1), invformat, thoushand, place) + "%)" + "\n");

            taxRate.setText(strBtaxRate);
            taxRateAmount.setText(strBtaxAmount);

        }

        taxRate.setText(strBtaxRate);
        taxRateAmount.setText(strBtaxAmount);
    }


    public void insertCustomFields(String invno) {


        // arrayfnames and arrayfvaue are parallel. Each index is stored as one name/value row
        // under invno, store, user and defDate.
        for (int i = 0; i < arrayfnames.size(); i++) {

            String arrayname = arrayfnames.get(i).toString();
            String arrayvalue = arrayfvaue.get(i).toString();

            Long tsLongautoins = dataBaseHandler.insertintoCustomTable(invno, store, arrayname, arrayvalue, user, defDate);
        }
    }


    /**
     * Sets the due date to today plus clicktimes days. Calendar rolls months and years over, so 30
     * days from Jan 15 gives Feb 14. The text is shown in the pattern chosen by datePos from
     * dateItemsnew.
     */
    private void updateDueDatefrimTerm(int clicktimes) {

        String getDuedate;
        int terid = clicktimes;

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar newDate = Calendar.getInstance();
        newDate.setTime(newDate.getTime());

        newDate.add(Calendar.DATE, terid);

        getDuedate = FormatList.dateformat(dateformat, sdf.format(newDate.getTime()));
        String newIprDate = FormatList.dateformatNew(dateformat, sdf.format(newDate.getTime()));
        sdf = new SimpleDateFormat(dateItemsnew[datePos], Locale.US);
        dueDate.setText(sdf.format(newDate.getTime()));

    }

    private class SendMailTask extends AsyncTask<Message, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        @Override
        protected Void doInBackground(Message... messages) {
            try {
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * compressImage is method for reduce the image size and adjust image quality
     *
     * @param imageUri path
     * @return new path
     */
    public String compressImage(String imageUri) {

        // With inJustDecodeBounds set, the first decode reads only the image size into options and
        // returns no pixels.
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        // Fits the image inside 612×816 while keeping its aspect ratio. For example, 4000 wide by
        // 3000 high has ratio 1.33, which is above 0.75, so width becomes 612 and height becomes
        // 3000 × 612 / 4000 = 459. An exact 0.75 ratio is set straight to 612×816.
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//width and hight are set
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }

        }

//setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);


//inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // The sampled bitmap can still be larger than the target. This matrix scales it to the
        // exact target size around the centre.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // Draws the decoded bitmap centred. Combined with the scale matrix, it fills the target
        // canvas.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));


//check the rotation of the image and fetch on orientation from it. rotate the image according to orientation.
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // Uses the standard EXIF orientation codes: 6 means rotate 90°, 3 means 180° and 8
            // means 270°. Any other value leaves the identity matrix, so the bitmap is copied
            // unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);


        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        // File names have one-second resolution. Two images compressed in the same second get the
        // same path, and the second overwrites the first.
        String filename = getFilename();
        try {
            out = new FileOutputStream(filename);

//filepath writing the image bit map to path.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return filename;

    }

    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        // With no content-provider cursor, the URI is treated as a plain file URI and its path is
        // used directly.
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Picks a decode subsample factor from the smaller of the two rounded size ratios, then raises
     * it until the pixel count is at most twice the target's. For example, 4000×3000 to 612×459
     * gives ratios of 7 and 7, so 7. Then 12,000,000 / 49 ≈ 244,898 pixels, which is under the cap
     * of 561,816, so the result stays 7.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

// Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

// Choose the smallest ratio as inSampleSize value, this will guarantee a final image with both dimensions larger than or equal to the
//requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

// This offers some additional logic in case the image has a strange
// aspect ratio. For example, a panorama may have a much larger
// width than height. In these cases the total pixels might still
// end up being too large to fit into memory. So we need to
// surface the amount of pixels to keep the resulting image to our
// reqWidth and reqHeight.
        final float totalPixels = width * height;

// Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Takes care of extreme aspect ratios such as panoramas, where one small ratio would
        // otherwise leave too many pixels.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    public String getFilename() {
        // Creates the attachment folder on first use. File names are built under this folder.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "bahaquotePro/attachment");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        return uriSting;

    }


    /**
     * Collects the non-empty image slots in order 1 to 5, keeping each path paired with its name
     * at the same index. Every image slot must be non-null before this runs, because isEmpty is
     * called on each one.
     */
    public void saveInvImage(String invoice) {
        attacharrimg = new ArrayList();
        attacharrimgName = new ArrayList();
        attacharrimgType = new ArrayList();

        if (!getImage1.isEmpty()) {
            attacharrimg.add(getImage1);
            attacharrimgName.add(getImageName1);
        }
        if (!getImage2.isEmpty()) {
            attacharrimg.add(getImage2);
            attacharrimgName.add(getImageName2);
        }
        if (!getImage3.isEmpty()) {
            attacharrimg.add(getImage3);
            attacharrimgName.add(getImageName3);
        }
        if (!getImage4.isEmpty()) {
            attacharrimg.add(getImage4);
            attacharrimgName.add(getImageName4);
        }
        if (!getImage5.isEmpty()) {
            attacharrimg.add(getImage5);
            attacharrimgName.add(getImageName5);
        }


        for (int i = 0; i < attacharrimg.size(); i++) {
            String getValue = "";
            if (attacharrimg.get(i) != null) {
                getValue = attacharrimg.get(i).toString();
                String getName = attacharrimgName.get(i).toString();
                // The stored type is the text after the last "/" of the path. A path without "/"
                // gives the whole string.
                String getType = getValue.substring(getValue.lastIndexOf("/") + 1).toString();
                Long tsImgMapping = dataBaseHandler.insertSalesQuotesImgNew(getValue, invoice, store, getName, getType, "", "false", "", "", "O", "N", "", "Invoice");
                System.out.print(getValue);
            }
        }

    }

    class QuoteMailTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog cannot be dismissed by back or by an outside touch. It stays until the
            // code closes it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(com.teltelin.bahaquotespanish.R.string.Invoice);
            proDialog.setMessage(getResources().getString(com.teltelin.bahaquotespanish.R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }


    }
}

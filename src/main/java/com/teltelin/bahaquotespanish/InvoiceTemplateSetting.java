/*
 * Shows the invoice template settings as a web page in a WebView, with the user and store IDs from
 * the default shared preferences added as query parameters. The language code stored under
 * "key_name5" picks the endpoint. onCreate applies the locale, loads the IDs and checks
 * connectivity before it builds any views. If the device is offline, or setup throws, it shows an
 * error toast and starts InvoiceTemplate instead. The web page's file-picker requests park a
 * callback in one of two fields and open a system chooser, and onActivityResult hands the picked
 * Uri back to whichever callback is waiting, then clears it.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.Locale;

/**
 * Activity hosting the template WebView; it is its own click listener for the logo and next
 * buttons.
 */
public class InvoiceTemplateSetting extends Activity implements View.OnClickListener {
    App_Url app_Url;
    WebView web;
    Button home;
    ImageButton saveInvoiceDetail;
    String store,userid;
    Locale myLocale;
    String lang;
    /**
     * Request code shared by every chooser launch; onActivityResult only handles results carrying
     * this value.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Waiting callback from the single-Uri openFileChooser hooks; it is set before the chooser
     * opens and nulled once a result is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Waiting callback from onShowFileChooser; when both are set, onActivityResult answers this
     * one first.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before setContentView, so this has to stay above the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        app_Url=App_Url.getInstance();
        try {
            // The locale is changed before setContentView so the layout and getString calls
            // resolve in the chosen language; this call also fills lang, which drives the URL
            // choice below.
            setlang();
            // Missing preferences leave store or userid null, and Java string concatenation then
            // writes the text "null" into the query string.
            loadPreferences();
            if(isOnline()) {
                System.out.println("121");
                setContentView(R.layout.invoice_template_setting);
                System.out.println("122");
                // A click on this button reaches onClick's R.id.next case, which opens
                // InvoiceTemplate.
                saveInvoiceDetail = (ImageButton) findViewById(R.id.next);

                saveInvoiceDetail.setOnClickListener(this);
                home = (Button) this.findViewById(R.id.logo);
                // Listeners attach to the logo only when the layout supplies R.id.logo.
                if (home != null) {
                    home.setOnClickListener(this);
                }

                System.out.println("122");
                web = (WebView) findViewById(R.id.webview01);
                // JavaScript is enabled for the settings page itself.
                web.getSettings().setJavaScriptEnabled(true);
                Log.e("Userid and store id", "RRRR" + userid + store);
                System.out.println("123 :" + app_Url.getSaveInvoiceTemplate() + "?UserID=" + userid + "&StoreID=" + store);

                // Example: lang "fr" loads getSaveInvoiceTemplate_fr() +
                // "?UserID=<userid>&StoreID=<store>". Any code not listed, such as "en", and a
                // null lang both fall back to getSaveInvoiceTemplate().
                if(lang!=null) {
                    if (lang.equals("es")) {
                        web.loadUrl(app_Url.getSaveInvoiceTemplate_es() + "?UserID=" + userid + "&StoreID=" + store);
                    } else if (lang.equals("zh")) {
                        web.loadUrl(app_Url.getSaveInvoiceTemplate_chi() + "?UserID=" + userid + "&StoreID=" + store);
                    } else if (lang.equals("fr")) {
                        web.loadUrl(app_Url.getSaveInvoiceTemplate_fr() + "?UserID=" + userid + "&StoreID=" + store);
                    } else if (lang.equals("de")) {
                        web.loadUrl(app_Url.getSaveInvoiceTemplate_de() + "?UserID=" + userid + "&StoreID=" + store);
                    } else if (lang.equals("ru")) {
                        web.loadUrl(app_Url.getSaveInvoiceTemplate_ru() + "?UserID=" + userid + "&StoreID=" + store);
                    } else if (lang.equals("it")) {
                        web.loadUrl(app_Url.getSaveInvoiceTemplate_it() + "?UserID=" + userid + "&StoreID=" + store);
                    }else{
                        web.loadUrl(app_Url.getSaveInvoiceTemplate() + "?UserID=" + userid + "&StoreID=" + store);
                    }
                }else{
                    web.loadUrl(app_Url.getSaveInvoiceTemplate() + "?UserID=" + userid + "&StoreID=" + store);
                }

                 // Routes link clicks and redirects through myWebClient, which keeps them in this
                 // WebView.
                 web.setWebViewClient(new myWebClient());

                web.setWebChromeClient(new WebChromeClient() {
                    // These three openFileChooser overloads carry no @Override. Each one stores
                    // the single-Uri callback and opens an image chooser; only the two-argument
                    // form accepts any MIME type.
                    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                        mUploadMessage = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                    }

                    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                        mUploadMessage = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("*/*");
                        startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                    }

                    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                        mUploadMessage = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        // A previous request that was never answered is completed with null before
                        // it is replaced, so the WebView is not left waiting on it.
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                        }
                        mFilePathCallback = filePathCallback;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                        // Returning true tells the WebView that the result will arrive later
                        // through filePathCallback.
                        return true;
                    }

                });
            }
            else
            {
                // Offline path: nothing is inflated or loaded here, and the user is sent to
                // InvoiceTemplate.
                Toast.makeText(InvoiceTemplateSetting.this, getResources().getString(R.string.error),Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(InvoiceTemplateSetting.this, InvoiceTemplate.class);
                startActivity(intent);
            }

        } catch (Exception e) {
            // Any failure during setup, including a missing view or a preference error, ends in
            // the same toast and redirect as the offline case.
            Log.e("Exception  in this code", "INVOICE TEMPLATE SETTINGS" + e);
            Toast.makeText(InvoiceTemplateSetting.this, getResources().getString(R.string.error),Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(InvoiceTemplateSetting.this, InvoiceTemplate.class);
            startActivity(intent);
        }

    }




    /**
     * Reads the IDs from the default shared preferences; an absent key yields null.
     */
    private void loadPreferences() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);

    }

    @Override
    public void onBackPressed() {

        // super finishes this activity, then a fresh InvoiceTemplate is started so back always
        // lands there.
        super.onBackPressed();

        Intent intent = new Intent(InvoiceTemplateSetting.this, InvoiceTemplate.class);
        startActivity(intent);

    }

    public void onConfigurationChanged(Configuration config) {

        super.onConfigurationChanged(config);
    }

@Override
protected void onActivityResult(int requestCode, int resultCode,
                                Intent intent)
{
    // The array-based callback takes priority. Its result is null when there is no intent, the
    // result is not RESULT_OK or no Uri came back; otherwise it is a one-element array, e.g. a
    // picked content Uri becomes {uri}. The field is then cleared and the method returns, so the
    // legacy callback is not also answered.
    if(requestCode==FILECHOOSER_RESULTCODE)
    {
        if (mFilePathCallback != null) {
            Uri[] results = intent == null || resultCode != RESULT_OK || intent.getData() == null ? null
                    : new Uri[]{intent.getData()};
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
            return;
        }
        // Legacy path: with no waiting callback there is nothing to deliver.
        if (null == mUploadMessage)
            return;
        // Unlike the array path, a RESULT_OK intent without data passes null through
        // intent.getData().
        Uri result=intent == null || resultCode != RESULT_OK ? null
                : intent.getData();
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }
}

    /**
     * Web client that keeps navigation inside the WebView; its page start and finish hooks only
     * call super.
     */
    public class myWebClient extends WebViewClient
    {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true stops the system from handing
            // the link to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * True only when an active network exists and reports itself both available and connected;
     * with no active network the first check short-circuits to false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.logo:

                // This activity finishes first, and the flags then clear the whole task, so back
                // from the menu cannot return to earlier screens.
                finish();

                Intent i = new Intent(getBaseContext(),
                        SlidemenuActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("login", "dfg");
                startActivity(i);
                break;
            case R.id.next:
                // Opens InvoiceTemplate without finishing this activity.
                Intent intent = new Intent(InvoiceTemplateSetting.this, InvoiceTemplate.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * Reads the language code from the "MyLang" preferences and pushes a matching Locale into the
     * app resources with updateConfiguration. Later resource lookups then use it. A null code uses
     * Locale("en_us").
     */
    public  void setlang(){
        SharedPreferences prfs = getApplicationContext().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prfs.edit();
        lang = prfs.getString("key_name5",null);

        if(lang!=null) {
            String languageToLoad = lang;
            myLocale = new Locale(languageToLoad);

            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }else {

            myLocale = new Locale("en_us");
            Resources   res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
    }

}

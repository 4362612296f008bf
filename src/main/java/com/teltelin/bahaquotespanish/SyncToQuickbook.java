/*
 * Opens an OAuth authorization page in a WebView for the store and user from the preferences, and
 * watches each resource the page loads to detect a grant or a denial. The base address comes from
 * the app.server system property, with a fallback, and store and userid are appended as query
 * parameters. A grant starts a new instance of this activity, and a denial just closes it. Back
 * steps through the WebView history before leaving.
 */
package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

public class SyncToQuickbook extends AppCompatActivity {

	Button actionend;
	String store,userid;
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickbook);

		try {
			// Must run before the URL is built; a missing key becomes the text "null" in the query
			// string.
			loadPreferences();
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setTitle("");
			ImageButton help = (ImageButton) findViewById(R.id.helpcustom);
			help.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getApplicationContext() , UserManual.class);
					intent.putExtra("Type","Quickbook");
					startActivity(intent);
				}
			});

			webView = (WebView) findViewById(R.id.webView1);
			webView.setWebChromeClient(new WebChromeClient());
			startWebView(System.getProperty("app.server", "https://www.quotes-portal.example") + "/QuickBooksIPAD/IpadOauthManager.aspx?StoreID=" + store + "&UserID=" + userid);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void startWebView(String url) {

		webView.setWebViewClient(new WebViewClient() {
			// One dialog per client: it is created on the first resource load, and the null check
			// stops it being created again.
			ProgressDialog progressDialog;

			// Returning true after loading the URL keeps every navigation inside this WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			public void onLoadResource(WebView view, String url) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(SyncToQuickbook.this);
					progressDialog.setMessage("Loading...");
					progressDialog.show();
				}

				// authorization granted: reopen this screen
				if(url.contains("&oauth_verifier="))
				{
					SyncToQuickbook.this.finish();

					// Starts a new instance of this activity, which rebuilds the page from
					// onCreate after the old one finishes.
					Intent extMusicIntent = new Intent(SyncToQuickbook.this.getApplication(), SyncToQuickbook.class);
					startActivity(extMusicIntent);

				}
				// A denial only closes the screen, without starting it again.
				if(url.contains("authorizedenied&v13="))
				{
					SyncToQuickbook.this.finish();
				}


			}
			public void onPageFinished(WebView view, String url) {
				try{
					// If the page finishes before any resource load, progressDialog is still null;
					// the exception this throws is caught below.
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		});
		// The authorization page needs JavaScript and may open windows on its own.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		// Back steps through the pages visited in the WebView and leaves the activity only when
		// there is no history left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadPreferences() {

		SharedPreferences mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = mSharedPreferences.getString("storeid", null);
		userid = mSharedPreferences.getString("userid", null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


}

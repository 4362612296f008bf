/*
 * Shows a fixed online PDF in a WebView by loading it through an embedded document-viewer page. A
 * progress bar stays visible until that page finishes loading.
 */
package com.teltelin.npro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.teltelin.bahaquotespanish.R;

public class PdfView extends AppCompatActivity{

	WebView webview;
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pdf);

		webview=(WebView)findViewById(R.id.webview);
		progressBar=(ProgressBar)findViewById(R.id.progressbar);
		String pdf="http://files.example/teaching/android_tutorial.pdf";
		WebSettings websettings=webview.getSettings();
		websettings.setJavaScriptEnabled(true);
		// The WebView loads the viewer page with the PDF address as its url parameter, not the PDF
		// file itself.
		webview.loadUrl("https://docs.google.com/gview?embedded=true&url="+pdf);
		// Setting a client keeps navigation inside this WebView. Its finish callback is the only
		// place the progress bar is hidden.
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}
}

package com.teltelin.bahaquotespanish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import java.util.Arrays;

/**
 * Help screen. The "Type" extra names the topic of the screen that opened it; without it (from the
 * dashboard) the whole manual is shown.
 */
public class UserManual extends AppCompatActivity {

	/**
	 * The "Type" values the screens send, in the order of the usermanual_titles and
	 * usermanual_texts arrays.
	 */
	static final String[] TYPES = {"Invoice", "Estimate", "Customer", "Product", "Vendor",
			"Purchaseorder", "Expense", "Receivables", "User", "Term", "Stage", "Tax", "Taxsetting",
			"Invoicetemplate", "Select Payment Gateway", "Quickbook", "Settings"};

	WebView manualText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_manual);

		setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String[] titles = getResources().getStringArray(R.array.usermanual_titles);
		String[] texts = getResources().getStringArray(R.array.usermanual_texts);
		int topic = Arrays.asList(TYPES).indexOf(getIntent().getStringExtra("Type"));

		StringBuilder html = new StringBuilder("<html><body>");
		if (topic >= 0) {
			getSupportActionBar().setTitle(titles[topic]);
			html.append("<p align=\"justify\">").append(TextUtils.htmlEncode(texts[topic])).append("</p>");
		} else {
			getSupportActionBar().setTitle(R.string.usermanual);
			for (int i = 0; i < titles.length; i++) {
				html.append("<h3>").append(TextUtils.htmlEncode(titles[i])).append("</h3>")
						.append("<p align=\"justify\">").append(TextUtils.htmlEncode(texts[i])).append("</p>");
			}
		}
		html.append("</body></html>");

		manualText = (WebView) findViewById(R.id.usermanual_text);
		manualText.getSettings().setDefaultFontSize(16);
		manualText.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

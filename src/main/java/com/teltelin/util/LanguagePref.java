package com.teltelin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The app language chosen in the settings, stored as a language code under "key_name5" in the
 * "MyLang" preferences.
 */
public class LanguagePref {

	Context context;

	public LanguagePref(Context context) {
		this.context = context;
	}

	/**
	 * Applies the saved language to the resources, so strings read afterwards are in it, and returns
	 * its code. With none saved, "en_us" is applied.
	 */
	public String setlang() {
		String lang = setlangForDate();
		if (lang == null) {
			lang = "en_us";
		}
		Locale myLocale = new Locale(lang);
		Resources res = context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		return lang;
	}

	/**
	 * The saved language code, for reading dates typed in that language; null when none is saved.
	 */
	public String setlangForDate() {
		SharedPreferences prefs = context.getSharedPreferences("MyLang", Context.MODE_PRIVATE);
		return prefs.getString("key_name5", null);
	}
}

package com.teltelin.bahaquotespanish;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting without a thousands separator, for prices and discounts shown on a line:
 * 1234.5 with "," and "2" places gives "1234,50".
 */
public class FormatEdit {

	public static String numberformat(String number, String decmal, String decplave) {
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		if (decmal.equals(",")) {
			symbols.setDecimalSeparator(',');
		}
		StringBuilder format = new StringBuilder("0");
		int places = Integer.parseInt(decplave);
		if (places > 0) {
			format.append('.');
			for (int i = 0; i < places; i++) {
				format.append('0');
			}
		}
		DecimalFormat df = new DecimalFormat(format.toString(), symbols);
		return df.format(Double.parseDouble(number));
	}
}

package com.jh.qgp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Price helpers.
 */
public class NumberUtils {

	/**
	 * The price rounded to cents without trailing zeros: 12.50 gives "12.5", 12.0 gives "12".
	 */
	public static String getShowPrice(double price) {
		return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP)
				.stripTrailingZeros().toPlainString();
	}

	/**
	 * Sale price of price at intensity (in tenths, 8.5 is 85 %); an intensity of 0 or none is no discount.
	 */
	public static double getRealPriceForSale(String price, String intensity) {
		double p = strToDoulbe(price);
		double i = strToDoulbe(intensity);
		if (i <= 0) {
			return p;
		}
		return new BigDecimal(String.valueOf(p)).multiply(new BigDecimal(String.valueOf(i)))
				.divide(BigDecimal.TEN).doubleValue();
	}

	/**
	 * The number in str, 0 when it is missing or no number.
	 */
	public static double strToDoulbe(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Gives a price view a typeface that draws the RMB sign "\uffe5".
	 */
	public static void setRMBShow(Context context, TextView textView) {
		textView.setTypeface(Typeface.SANS_SERIF);
	}
}

/*
 * Formats epoch milliseconds by pattern, in the Chinese locale and the default time zone.
 */
package com.garvoza.client.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}
}

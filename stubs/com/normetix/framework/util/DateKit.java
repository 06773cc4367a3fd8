package com.normetix.framework.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * Stand-in for the framework's DateKit, with only the member this library calls.
 */
public class DateKit {

	public static String formatTimestamp(Timestamp timestamp, String pattern) {
		return new SimpleDateFormat(pattern).format(timestamp);
	}
}

// Stands in for the B4J runtime: the DateTime keyword.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
	public static final long TicksPerSecond = 1000L;
	public static final long TicksPerMinute = 60000L;
	public static final long TicksPerHour = 3600000L;
	public static final long TicksPerDay = 86400000L;
	private static String dateFormat = "MM/dd/yyyy";
	private static String timeFormat = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String getDateFormat() {
		return dateFormat;
	}

	public static void setDateFormat(String f) {
		dateFormat = f;
	}

	public static String getTimeFormat() {
		return timeFormat;
	}

	public static void setTimeFormat(String f) {
		timeFormat = f;
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks));
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat).format(new java.util.Date(ticks));
	}

	public static long DateParse(String date) throws java.text.ParseException {
		return new SimpleDateFormat(dateFormat).parse(date).getTime();
	}
}

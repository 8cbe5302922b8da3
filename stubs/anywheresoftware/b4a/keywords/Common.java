// Stands in for the B4J runtime: the B4X keywords (logging, subs by name, resumable subs, math).
package anywheresoftware.b4a.keywords;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final double cPI = Math.PI;
	public static final File File = null;
	public static final Regex Regex = null;
	static final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "b4x-timers");
		t.setDaemon(true);
		return t;
	});

	public static void LogImpl(String id, String text, int color) {
		System.out.println(text);
	}

	/**
	 * Any non-empty format is ignored here and the value goes through String.valueOf, unlike B4X
	 * smart strings, where formats such as 1.2 or Date change the output.
	 */
	public static String SmartStringFormatter(String format, Object o) {
		if (o == null)
			return "null";
		if (o instanceof Number && format.length() == 0)
			return BA.NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(java.util.Arrays.asList(array));
		return l;
	}

	public static Map createMap(Object[] kv) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < kv.length; i += 2)
			m.Put(kv[i], kv[i + 1]);
		return m;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	/** Ends the program after the event being handled (e.g. a window's close request) has finished. */
	public static void ExitApplication() {
		javafx.application.Platform.runLater(javafx.application.Platform::exit);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper w = new ExceptionWrapper();
		w.setObject(ba.lastException);
		return w;
	}

	public static int DipToCurrent(int length) {
		return length;
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.getDefault()));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static double Round2(double number, int decimals) {
		return new java.math.BigDecimal(number).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	public static double Floor(double d) { return Math.floor(d); }
	public static double Abs(double d) { return Math.abs(d); }
	public static double Sqrt(double d) { return Math.sqrt(d); }
	public static double Min(double a, double b) { return Math.min(a, b); }
	public static double Max(double a, double b) { return Math.max(a, b); }
	public static double Sin(double d) { return Math.sin(d); }
	public static double Cos(double d) { return Math.cos(d); }
	public static double ACos(double d) { return Math.acos(d); }
	public static double ATan2(double y, double x) { return Math.atan2(y, x); }
	public static double SinD(double d) { return Math.sin(Math.toRadians(d)); }
	public static double CosD(double d) { return Math.cos(Math.toRadians(d)); }

	// ---- subs by name ----
	public static Object CallSubNew(BA ba, Object target, String sub) throws Exception {
		return callSub(target, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object target, String sub, Object a) throws Exception {
		return callSub(target, sub, new Object[] { a });
	}

	public static Object CallSubNew3(BA ba, Object target, String sub, Object a, Object b) throws Exception {
		return callSub(target, sub, new Object[] { a, b });
	}

	static Object callSub(Object target, String sub, Object[] args) {
		BA t = BA.baOf(target);
		if (t == null)
			return null;
		return t.raiseEvent2(null, true, sub, false, args);
	}

	public static void CallSubDelayed(BA ba, Object target, String sub) {
		delayed(target, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object target, String sub, Object a) {
		delayed(target, sub, new Object[] { a });
	}

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object a, Object b) {
		delayed(target, sub, new Object[] { a, b });
	}

	static void delayed(final Object target, final String sub, final Object[] args) {
		BA.runLater(() -> callSub(target, sub, args));
	}

	// ---- resumable subs ----
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper)
			((ResumableSubWrapper) senderFilter).getObject().waitForBA = ba;
		BA.addWaiter(ba, event, senderFilter, rs);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		timers.schedule(() -> BA.runLater(() -> BA.resume(rs, ba, null)), Math.max(0, ms), TimeUnit.MILLISECONDS);
	}

	/** Marks the sub complete and raises "complete" on the message loop, never inline. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		BA.runLater(() -> {
			if (rs.waitForBA != null)
				rs.waitForBA.raiseEvent2(rs, true, "complete", false, value);
		});
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
		public boolean getCompleted() {
			return getObject().completed;
		}
	}

	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
		public String getMessage() {
			return getObject() == null ? "" : String.valueOf(getObject().getMessage());
		}

		@Override
		public String toString() {
			return String.valueOf(getObject());
		}
	}
}

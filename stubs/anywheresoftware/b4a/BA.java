// Stands in for the B4J runtime (no registry serves it): the BA that dispatches events and subs by name.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javafx.application.Platform;

public abstract class BA {
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;
	public Exception lastException;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Resumable subs that wait for an event: {ba, event, sender filter, rsub}. */
	static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();

	public BA(String packageName, String className, Object eventsTarget) {
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	/**
	 * This is a fixed false in the stub; B4J's BA reports whether the app runs in the rapid-debug
	 * shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** A waiting resumable sub takes the event first; else the SubDelegator, else the sub table. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		event = event.toLowerCase();
		Object[] w = takeWaiter(this, event, sender, params);
		if (w != null) {
			resume((ResumableSub) w[3], this, params);
			return null;
		}
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null)
				return null;
			senderHolder.set(sender);
			Object[] args = params == null ? new Object[0] : params;
			if (args.length != m.getParameterCount()) {
				Object[] a = new Object[m.getParameterCount()];
				System.arraycopy(args, 0, a, 0, Math.min(a.length, args.length));
				args = a;
			}
			return m.invoke(eventsTarget, args);
		} catch (Throwable e) {
			Throwable c = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			System.err.println("Error in " + className + "." + event + ": " + c);
			c.printStackTrace();
			return null;
		}
	}

	/** Posts the event to the message loop (the JavaFX thread). */

	public static void runLater(Runnable r) {
		Platform.runLater(r);
	}

	static Object[] takeWaiter(BA ba, String event, Object sender, Object[] params) {
		synchronized (waiters) {
			for (int i = 0; i < waiters.size(); i++) {
				Object[] w = waiters.get(i);
				if (w[0] != ba || !w[1].equals(event))
					continue;
				Object f = w[2];
				if (f == null || f == sender || (params != null && params.length > 0 && params[0] == f)) {
					waiters.remove(i);
					return w;
				}
			}
		}
		return null;
	}

	public static void addWaiter(BA ba, String event, Object filter, ResumableSub rs) {
		if (filter instanceof ObjectWrapper)
			filter = ((ObjectWrapper<?>) filter).getObject();
		synchronized (waiters) {
			waiters.add(new Object[] { ba, event.toLowerCase(), filter, rs });
		}
	}

	public static void resume(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			System.err.println("Error in resumable sub " + rs.getClass().getName() + ": " + e);
			e.printStackTrace();
		}
	}

	/** The BA of a module (its Class) or of a class instance. */
	public static BA baOf(Object target) {
		try {
			if (target instanceof BA)
				return (BA) target;
			if (target instanceof Class)
				return (BA) ((Class<?>) target).getField("ba").get(null);
			if (target instanceof B4AClass)
				return ((B4AClass) target).getBA();
			return (BA) target.getClass().getField("ba").get(target);
		} catch (Exception e) {
			return null;
		}
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		return String.valueOf(d);
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static String NumberToString(long l) {
		return String.valueOf(l);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o).trim());
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1 == s2 || s1.equalsIgnoreCase(s2);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double d = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
					return i;
			return -1;
		}
		for (int i = 0; i < values.length; i++)
			if (values[i] != null && values[i].equals(test))
				return i;
		return -1;
	}

	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		public Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public BA waitForBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		public int getSize();

		public Object Get(int index);
	}
}

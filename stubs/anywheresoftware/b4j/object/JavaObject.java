// Stands in for the B4J runtime: JavaObject, calls by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		int n = args == null ? 0 : args.length;
		// Takes the first public method with that name and argument count, without checking
		// argument types; the B4J JavaObject also matches the types of the arguments.
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			for (Method m : k.getMethods())
				if (m.getName().equals(name) && m.getParameterCount() == n) {
					m.setAccessible(true);
					return m.invoke(o instanceof Class ? null : o, args);
				}
		throw new NoSuchMethodException(name);
	}

	public Object GetField(String name) throws Exception {
		Object o = getObject();
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		Field f = c.getField(name);
		return f.get(o instanceof Class ? null : o);
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		JavaObject j = new JavaObject();
		j.setObject(GetField(name));
		return j;
	}

	/** An event handler that raises <EventName>_Event(MethodName, Args) on the message loop thread. */
	public Object CreateEventFromUI(final BA ba, String interfaceName, final String eventName, final Object defaultReturn) throws ClassNotFoundException {
		Class<?> i = Class.forName(interfaceName);
		return java.lang.reflect.Proxy.newProxyInstance(i.getClassLoader(), new Class<?>[] { i }, (p, m, a) -> {
			if (m.getDeclaringClass() == Object.class)
				return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : "event";
			Object r = ba.raiseEvent(null, eventName.toLowerCase() + "_event", m.getName(), a);
			return r == null ? defaultReturn : r;
		});
	}
}

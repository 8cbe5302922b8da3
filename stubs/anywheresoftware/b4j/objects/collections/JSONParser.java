// Stands in for the B4J runtime: the JSON parser (org.json); objects become Map.MyMap, arrays java.util.List.
package anywheresoftware.b4j.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public List NextArray() {
		List l = new List();
		l.setObject(convert(new JSONArray(new JSONTokener(text))));
		return l;
	}

	public Map NextObject() {
		Map m = new Map();
		m.setObject((Map.MyMap) convert(new JSONObject(new JSONTokener(text))));
		return m;
	}

	@SuppressWarnings("unchecked")
	static <T> T convert(Object o) {
		if (o instanceof JSONArray) {
			ArrayList<Object> l = new ArrayList<Object>();
			for (Object e : (JSONArray) o)
				l.add(convert(e));
			return (T) l;
		}
		if (o instanceof JSONObject) {
			Map.MyMap m = new Map.MyMap();
			JSONObject j = (JSONObject) o;
			for (Iterator<String> it = j.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, convert(j.get(k)));
			}
			return (T) m;
		}
		if (o == JSONObject.NULL)
			return null;
		return (T) o;
	}

	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) {
			root = map.getObject();
		}

		public String ToString() {
			return json(root).toString();
		}

		public String ToPrettyString(int indent) {
			return json(root).toString(indent);
		}

		@SuppressWarnings("unchecked")
		static JSONObject json(Object map) {
			JSONObject j = new JSONObject();
			for (java.util.Map.Entry<Object, Object> e : ((java.util.Map<Object, Object>) map).entrySet())
				j.put(String.valueOf(e.getKey()), value(e.getValue()));
			return j;
		}

		static Object value(Object o) {
			if (o instanceof anywheresoftware.b4a.ObjectWrapper)
				o = ((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject();
			if (o instanceof java.util.Map)
				return json(o);
			if (o instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object e : (java.util.List<?>) o)
					a.put(value(e));
				return a;
			}
			return o == null ? JSONObject.NULL : o;
		}
	}
}

// Stands in for the B4J runtime: the base of the wrapper types.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object o) {
		object = (T) o;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends ObjectWrapper<?>> T ConvertToWrapper(T wrapper, Object o) {
		((AbsObjectWrapper<Object>) wrapper).setObject(o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o);
		return wrapper;
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}

	@Override
	public boolean equals(Object o) {
		Object other = o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o;
		return object == null ? other == null : object.equals(other);
	}

	@Override
	public int hashCode() {
		return object == null ? 0 : object.hashCode();
	}
}

// Stands in for the B4J runtime: an object that wraps another.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	public T getObject();
}

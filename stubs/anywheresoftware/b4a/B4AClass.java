// Stands in for the B4J runtime: the base of the B4X classes.
package anywheresoftware.b4a;

public interface B4AClass {
	public BA getBA();

	public boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}

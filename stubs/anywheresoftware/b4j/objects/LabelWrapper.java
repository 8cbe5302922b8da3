// Stands in for the B4J runtime: a Label.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Labeled;

public class LabelWrapper extends NodeWrapper<Labeled> {
	public String getText() { return getObject().getText(); }
	public void setText(String s) { getObject().setText(s); }
}

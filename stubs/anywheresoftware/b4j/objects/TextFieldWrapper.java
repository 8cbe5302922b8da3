// Stands in for the B4J runtime: a TextField.
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextInputControl;

public class TextFieldWrapper extends NodeWrapper<TextInputControl> {
	public String getText() { return getObject().getText(); }
	public void setText(String s) { getObject().setText(s); }
}

// Stands in for the B4J runtime: Button and RadioButton.
package anywheresoftware.b4j.objects;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.RadioButton;

public class ButtonWrapper extends NodeWrapper<ButtonBase> {
	public String getText() { return getObject().getText(); }
	public void setText(String s) { getObject().setText(s); }

	public static class RadioButtonWrapper extends NodeWrapper<RadioButton> {
		public boolean getSelected() { return getObject().isSelected(); }
		public void setSelected(boolean b) { getObject().setSelected(b); }
		public String getText() { return getObject().getText(); }
	}

}

// Stands in for the B4X library class B4XSwitch: a custom view, a check box in the designer's pane.
// A change of the value (by the user or by _setvalue) raises <EventName>_ValueChanged(Value).
package b4j.udxlog_win;

import javafx.scene.control.CheckBox;
import javafx.scene.layout.Pane;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

public class b4xswitch {
	public CheckBox _box = new CheckBox();
	BA ba;
	String event = "";

	public Object _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase() + "_valuechanged";
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Object text = ((Pane) base).getProperties().get("text");
		_box.setText(text == null ? "" : String.valueOf(text));
		((Pane) base).getChildren().add(_box);
		_box.selectedProperty().addListener((o, a, b) -> ba.raiseEvent(this, event, b));
		return "";
	}

	public String _setvalue(boolean b) {
		_box.setSelected(b);
		return "";
	}

	public boolean _getvalue() {
		return _box.isSelected();
	}
}

// Stands in for the B4J runtime: a ComboBox whose items are a B4X List.
package anywheresoftware.b4j.objects;

import javafx.scene.control.ComboBox;

import anywheresoftware.b4a.objects.collections.List;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
	public List getItems() {
		List l = new List();
		l.setObject(getObject().getItems());
		return l;
	}

	public int getSelectedIndex() { return getObject().getSelectionModel().getSelectedIndex(); }
	public void setSelectedIndex(int i) { getObject().getSelectionModel().select(i); }
	public Object getValue() { return getObject().getValue(); }
}

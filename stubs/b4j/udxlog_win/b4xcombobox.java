// Stands in for the B4X library class B4XComboBox: a custom view, a ComboBox in the designer's pane.
// Code changes raise no event; a user's choice raises <EventName>_SelectedIndexChanged(Index) on the
// message loop. The pane's properties "items" ("a|b|c") and "editable" ("true": typed text becomes an item)
// stand in for the designer's settings.
package b4j.udxlog_win;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

public class b4xcombobox {
	public ComboBox<String> _cmbbox = new ComboBox<String>();
	BA ba;
	Object callback;
	String event = "";
	boolean ignore;

	public Object _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.callback = callback;
		event = eventName.toLowerCase() + "_selectedindexchanged";
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		_cmbbox.setMaxWidth(Double.MAX_VALUE);
		_cmbbox.prefWidthProperty().bind(p.widthProperty());
		_cmbbox.setEditable("true".equals(p.getProperties().get("editable")));
		p.getChildren().add(_cmbbox);
		Object items = p.getProperties().get("items");
		if (items != null)
			_cmbbox.getItems().setAll(String.valueOf(items).split("\\|", -1));
		_cmbbox.valueProperty().addListener((o, a, b) -> {
			if (ignore)
				return;
			int i = _cmbbox.getItems().indexOf(b);
			if (i < 0 && b != null && b.trim().length() > 0) {
				ignore = true;
				_cmbbox.getItems().add(b);
				i = _cmbbox.getItems().size() - 1;
				_cmbbox.getSelectionModel().select(i);
				ignore = false;
			}
			final int index = i;
			BA.runLater(() -> ba.raiseEvent(b4xcombobox.this, event, index));
		});
		return "";
	}

	public int _getsize() { return _cmbbox.getItems().size(); }
	public int _getselectedindex() { return _cmbbox.getSelectionModel().getSelectedIndex(); }
	public String _getselecteditem() { int i = _getselectedindex(); return i < 0 ? "" : _cmbbox.getItems().get(i); }
	public String _getitem(int i) { return _cmbbox.getItems().get(i); }
	public int _indexof(String s) { return _cmbbox.getItems().indexOf(s); }

	/** Replaces the items and selects the first one. */
	public String _setitems(List items) {
		ignore = true;
		_cmbbox.getItems().clear();
		for (int i = 0; i < items.getSize(); i++)
			_cmbbox.getItems().add(String.valueOf(items.Get(i)));
		_set(_cmbbox.getItems().isEmpty() ? -1 : 0);
		return "";
	}

	public String _setselectedindex(int i) {
		ignore = true;
		_set(i);
		return "";
	}

	void _set(int i) {
		if (i < 0) {
			_cmbbox.getSelectionModel().clearSelection();
			_cmbbox.setValue(null);
		} else
			_cmbbox.getSelectionModel().select(i);
		ignore = false;
	}
}

// Stands in for the B4X library class B4XComboBox: a custom view.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

public class b4xcombobox {
	public Object _initialize(BA ba, Object callback, String eventName) { return ""; }
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) { return ""; }
	public int _getsize() { return 0; }
	public int _getselectedindex() { return -1; }
	public String _getselecteditem() { return ""; }
	public String _getitem(int i) { return ""; }
	public String _setitems(List items) { return ""; }
	public String _setselectedindex(int i) { return ""; }
	public int _indexof(String s) { return -1; }
}

// Stands in for the B4X library class B4XSwitch: a custom view.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

public class b4xswitch {
	public Object _initialize(BA ba, Object callback, String eventName) { return ""; }
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) { return ""; }
	public String _setvalue(boolean b) { return ""; }
	public boolean _getvalue() { return false; }
}

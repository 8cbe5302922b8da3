// Stands in for the B4X library class PreferencesDialog.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class preferencesdialog {
	public String _initialize(BA ba, B4XViewWrapper parent, String title, int width, int height) { return ""; }
	public String _clear() { return ""; }
	public String _loadfromjson(String json) { return ""; }
	public String _settitle(String title) { return ""; }
	public Common.ResumableSubWrapper _showdialog(Map data, String yes, String cancel) { return null; }
}

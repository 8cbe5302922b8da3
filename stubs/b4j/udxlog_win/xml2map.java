// Stands in for the B4X library class Xml2Map.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class xml2map {
	public String _initialize(BA ba) { return ""; }
	public Map _parse2(File.InputStreamWrapper in) { return null; }
}

// Stands in for the B4X map view library's class cvMap: a custom view.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

public class cvmap {
	public BA ba;

	public Object _initialize(BA ba, Object callback, String eventName) { this.ba = ba; return ""; }
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) { return ""; }
	public String _setmap(comaputilities._tmap map) { return ""; }
	public String _draw() { return ""; }
	public String _emptydb() { return ""; }
	public String _setcenterlatlng(comaputilities._tmaplatlng c) { return ""; }
	public int _getzoomlevel() { return 0; }
	public String _setzoomlevel(int z) { return ""; }
	public String _setcompassdirection(double d) { return ""; }
	public boolean _getofflinemode() { return false; }
	public String _setofflinemode(boolean b) { return ""; }
	public byte _getofflinemode_multi() { return 0; }
	public String _setofflinemode_multi(byte b) { return ""; }
	public boolean _getshowgrid() { return false; }
	public String _setshowgrid(boolean b) { return ""; }
	public boolean _getshowcenter() { return false; }
	public String _setshowcenter(boolean b) { return ""; }
	public boolean _getshowcenterlatlng() { return false; }
	public String _setshowcenterlatlng(boolean b) { return ""; }
	public boolean _getshowzoom() { return false; }
	public String _setshowzoom(boolean b) { return ""; }
	public boolean _getshowscale() { return false; }
	public String _setshowscale(boolean b) { return ""; }
	public comaputilities._tmaptilenumberoffset _lattotiley(double lat, byte zoom) { return new comaputilities._tmaptilenumberoffset(); }
	public comaputilities._tmaptilenumberoffset _lngtotilex(double lng, byte zoom) { return new comaputilities._tmaptilenumberoffset(); }
}

package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The log view page: shows the contacts of the open log (table log), with the log filter while the filter switch is on.
 */
public class logview_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.logview_page", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.SQL _sql_lv = null;
public String _vartoopenphat = "";
public String _vartoopenfile = "";
public String _varsort = "";
public b4j.udxlog_win.b4xswitch _switch_filter = null;
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";

@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sql_lv = new anywheresoftware.b4j.objects.SQL();
_vartoopenphat = "";
_vartoopenfile = "";
_varsort = "Datum, Zeit";
_switch_filter = new b4j.udxlog_win.b4xswitch();
_alterlogfile = false;
_alterphat = "";
_alterfile = "";
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_appear() throws Exception{
starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_disappear() throws Exception{
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
/** Chooses a log in the log folder, opens it and shows the page. */
public String  _openlog() throws Exception{
return "";
}
public String  _sql_open() throws Exception{
return "";
}
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
return servicemodul._done(true);
}
public String  _filter_on_off(boolean _on) throws Exception{
return "";
}
public String  _settodups() throws Exception{
return "";
}
}

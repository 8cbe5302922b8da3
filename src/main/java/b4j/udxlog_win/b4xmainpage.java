/*
 * Runs the main window's page: when created it loads the MainPage layout, restores the window
 * position kept under "mainpage", reads the Setup_SmallLayout setting and shows today's date in
 * the display format. The three position fields all hand their Enter action to
 * loc_service._setlocstatus. The menu items open pages by the ids main._appstart registered, then
 * call a method on that page where one is needed. Closing the page saves the window position and
 * ends the application.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The main page in the main window: the menu that opens the pages and starts the jobs, the
 * from-summit, to-summit and locator entries of the position status, today's date and the distance.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Creates the FxBA only once per instance. The reflected sub table is static, so it is loaded
	 * for the first instance only and shared with later ones. Every call then raises
	 * class_globals, which refills the fields below.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared by all instances of this page; filled on the first innerInitialize.
 */
public static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_dist = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_karte = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_profil = null;
/**
 * The Setup_SmallLayout setting as text, "0" when the setup store has no value.
 */
public String _setup_smalllayout = "";

@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Stores the sender and reports SubNotFound for every name.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Puts new, not yet bound wrappers in every field; LoadLayout in _b4xpage_created binds the
 * layout's views to them.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_zumberg = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_locator_in = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_datum = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_dist = new anywheresoftware.b4j.objects.LabelWrapper();
_view_karte = new anywheresoftware.b4j.objects.CheckboxWrapper();
_view_profil = new anywheresoftware.b4j.objects.CheckboxWrapper();
_setup_smalllayout = "";
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("MainPage",ba);
b4xpages._settitle(this,"UDXLog");
// Uses the same "mainpage" key that _b4xpage_closerequest saves under.
starter._setformfrommap(starter._windowposm,main._mainform,"mainpage");
// Needs main._setuppage to be created already; main adds it with _addpageandcreate before the main
// page is shown.
_setup_smalllayout = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_SmallLayout"),(Object)("0")));
// With yyyyMMdd, DateTime.Date gives eight digits. _datumformatieren splits them at 0-4, 4-6 and
// 6-8, and it returns the text unchanged when it is shorter than 8.
DateTime.setDateFormat("yyyyMMdd");
_lbl_datum.setText(servicemodul._datumformatieren(DateTime.Date(DateTime.getNow())));
return "";
}
public boolean  _b4xpage_closerequest() throws Exception{
// Saves the position first, because ExitApplication ends the process.
starter._formtomap_save(main._mainform,"mainpage");
Common.ExitApplication();
return true;
}
public String  _lbl_vomberg_action() throws Exception{
loc_service._setlocstatus();
return "";
}
public String  _lbl_zumberg_action() throws Exception{
loc_service._setlocstatus();
return "";
}
public String  _lbl_locator_in_action() throws Exception{
loc_service._setlocstatus();
return "";
}
/** The map page must exist before the position status draws on it. */
public String  _view_karte_checkedchange(boolean _checked) throws Exception{
// Only checking the box opens the map; unchecking it does nothing here.
if (_checked) { 
b4xpages._showpage("OSM_Karte");};
return "";
}
public String  _mnu_openlog_action() throws Exception{
main._page_logview._openlog();
return "";
}
public String  _mnu_logfilter_action() throws Exception{
// The page is shown first so that it exists (main only adds it, it does not create it) before its
// filter is set up.
b4xpages._showpage("logfilter");
main._page_logfilter._logfiltereinstellen();
return "";
}
public String  _mnu_logcheck_action() throws Exception{
logcheck._logcheck_start();
return "";
}
public String  _mnu_osmkarte_action() throws Exception{
b4xpages._showpage("OSM_Karte");
return "";
}
public String  _mnu_kartenview_action() throws Exception{
// Shows the page before it reloads its list of map files.
b4xpages._showpage("KartenView");
main._page_kartenview._updatefiles();
return "";
}
public String  _mnu_export_action() throws Exception{
b4xpages._showpage("Export Page");
return "";
}
public String  _mnu_setup_action() throws Exception{
b4xpages._showpage("Setup Page");
return "";
}
}

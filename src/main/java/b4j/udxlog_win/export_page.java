/*
 * Collects the logs for a summit map export in _dateien, a map from full path to {folder, file
 * name}, so the same path is never listed twice. Each time the page appears, the collection
 * restarts from the log that is open in the log view; the Choose button replaces it with the files
 * picked there. Export places the logs, the filter, the name suffix and the map folder in karte's
 * fields, then starts karte. The result comes back through _exportkarte_fin, either from karte
 * when it finishes or from this page when starting throws. _exportkarte_fin re-enables the button
 * and reports the outcome.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The summit map export page: starts karte on the open log or chosen logs and reports the written files.
 */
public class export_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Same set-up as the other pages: one FxBA per instance, a static sub table, then
	 * class_globals.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.export_page", this);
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
public anywheresoftware.b4j.objects.LabelWrapper _lbl_dateien = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_filter = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_nameadd = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_dateien = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_export = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
/**
 * Key: full path. Value: String[]{folder, file name}, so index 1 is the name that is shown.
 */
public Map _dateien = null;

@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lbl_dateien = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_txt_nameadd = new anywheresoftware.b4j.objects.TextFieldWrapper();
_btn_dateien = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_export = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
// Initialised here so that _showdateien and _btn_export_click can read the size before the page
// first appears.
_dateien = new Map();
_dateien.Initialize();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("ExportPage",ba);
// The key has its blanks replaced by underscores, so "Export Page" becomes "Export_Page".
starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(this),b4xpages._getpageid(this).replace(" ","_"));
b4xpages._settitle(this,"Summit map export");
return "";
}
/** Takes the open log (if any) and shows the log filter when it is on. */
public String  _b4xpage_appear() throws Exception{
// Choices made earlier with the Choose button are dropped on every appearance; only the open log
// is added back.
_dateien.Initialize();
// An empty file name means no log is open in the log view.
if (main._page_logview._vartoopenfile.equals("") == false) { 
_dateien.Put(File.Combine(main._page_logview._vartoopenphat,main._page_logview._vartoopenfile),new String[] {main._page_logview._vartoopenphat,main._page_logview._vartoopenfile});};
_showdateien();
_lbl_filter.setText(_filteron() ? starter._varfilter : "off");
return "";
}
public String  _b4xpage_disappear() throws Exception{
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
public boolean  _filteron() throws Exception{
// The filter counts as on only when the switch is on and the filter text is not empty.
return main._page_logview._switch_filter._getvalue() && starter._varfilter.equals("") == false;
}
/** Shows the chosen logs; the first log's name is the default name suffix. */
public String  _showdateien() throws Exception{
StringBuilder _sb = new StringBuilder();
for (int _i = 0;_i < _dateien.getSize();_i++) { 
_sb.append(((String[]) _dateien.GetValueAt(_i))[1]).append("\n");}
// The label shows a hint when nothing is chosen; trim removes the last newline.
_lbl_dateien.setText(_dateien.getSize() == 0 ? "No log open: choose logs" : _sb.toString().trim());
// Fills the suffix only when the field is empty, so a typed suffix is kept. For example, "Log1.db"
// gives "Log1".
if (_dateien.getSize() > 0 && _txt_nameadd.getText().trim().equals("")) { 
_txt_nameadd.setText(((String[]) _dateien.GetValueAt(0))[1].replace(".db",""));};
return "";
}
public String  _btn_dateien_click() throws Exception{
List _files = servicemodul._browse_file_multi(main._setuppage._varlogpfad,"db",b4xpages._getnativeparent(this));
// Cancelling the chooser returns an uninitialised list, which keeps the current choice.
if (_files.IsInitialized()==false) { 
return "";};
_dateien.Initialize();
for (Object _f : _files.getObject()) { 
_dateien.Put(_f,new String[] {File.GetFileParent((String) _f),File.GetName((String) _f)});}
_showdateien();
return "";
}
/** Starts karte on the logs; karte answers with ExportKarte_Fin. */
public String  _btn_export_click() throws Exception{
// Karte is never started with an empty set of logs.
if (_dateien.getSize() == 0) { 
_xui.MsgboxAsync(ba,"Open a log or choose logs first.","Summit map export");
return "";};
// Every input is set before _service_start, and the filter is "" when it is off.
karte._listedatein = _dateien;
karte._filter = _filteron() ? starter._varfilter : "";
karte._nameadd = _txt_nameadd.getText().trim();
karte._ordner = starter._pfad_karten;
// Stays disabled until _exportkarte_fin runs, which stops a second export from starting meanwhile.
_btn_export.setEnabled(false);
try {
karte._service_start();
} catch (Exception e) {
// A failed start is reported through the same finish path, so the button is enabled again.
ba.setLastException(e);
Common.LogImpl("5140001","Export: "+Common.LastException(ba).getMessage(),0);
_exportkarte_fin(false);
}
return "";
}
public String  _btn_cancel_click() throws Exception{
b4xpages._closepage(this);
return "";
}
/** Reports the written maps and offers to show them in the maps & statistics page. */
public void  _exportkarte_fin(boolean _success) throws Exception{
ResumableSub_ExportKarte_Fin rsub = new ResumableSub_ExportKarte_Fin(this,_success);
rsub.resume(ba, null);
}
public static class ResumableSub_ExportKarte_Fin extends BA.ResumableSub {
public ResumableSub_ExportKarte_Fin(export_page parent,boolean _success) {
this.parent = parent;
this._success = _success;
}
export_page parent;
boolean _success;
String _msg = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
parent._btn_export.setEnabled(true);
if (_success) { 
// GetDefault gives 0 when karte left a count unset. The files in karte._expfiles are listed one
// per line.
_msg = "Activated summits: "+BA.ObjectToString(karte._sumexport.GetDefault("Akt",0))+", worked summits: "+BA.ObjectToString(karte._sumexport.GetDefault("Wrk",0))+"\nWritten to "+karte._ordner+":";
for (Object _f : karte._expfiles.getObject()) { 
_msg = _msg+"\n"+BA.ObjectToString(_f);}}
else { 
_msg = "The summit map export failed.";};
// The buttons are "Show maps" as positive, an empty cancel text and "Close" as negative. The sub
// stops here and resumes in state 1 with the button's code in result[0].
Common.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba,_msg,"Summit map export","Show maps","","Close",null));
return;

case 1:
this.state = -1;
// Only "Show maps" opens the maps page; any other answer only closes the box.
if ((Integer) result[0] == anywheresoftware.b4a.objects.B4XViewWrapper.XUI.DialogResponse_Positive) { 
b4xpages._showpage("KartenView");
main._page_kartenview._updatefiles();};
return;
}
}
}
}
}

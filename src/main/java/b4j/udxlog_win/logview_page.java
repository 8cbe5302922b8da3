/*
 * Keeps the open log's folder and file name together with one SQLite connection, _sql_lv. _openlog
 * picks a .db file, reopens the connection, shows the page and fills the table. _generate_tbl
 * builds a SELECT on table log from the filter switch, starter._varfilter and _varsort, then
 * rebuilds the table's columns and rows. Logcheck puts the page into findings mode with
 * _settodups. In that mode the table reads _alterphat/_alterfile on a short-lived connection, and
 * the Continue/Cancel buttons answer logcheck through Dups_Weiter. Outside findings mode, a change
 * of the filter switch rebuilds the table.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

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
/**
 * The page's own connection. _sql_open closes it and opens it again; findings mode never uses it.
 */
public anywheresoftware.b4j.objects.SQL _sql_lv = null;
public String _vartoopenphat = "";
/**
 * Empty while no log is open; the export page and servicemodul._gendateiname read it.
 */
public String _vartoopenfile = "";
/**
 * Added as is after ORDER BY; empty means no sort.
 */
public String _varsort = "";
public b4j.udxlog_win.b4xswitch _switch_filter = null;
/**
 * When true, the table shows _alterphat/_alterfile instead of the open log.
 */
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
public boolean _dupsmode = false;
public anywheresoftware.b4a.objects.B4XViewWrapper _tbl_log = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_dups = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_info = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_dups_weiter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_dups_abbruch = null;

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
_dupsmode = false;
_tbl_log = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl_dups = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_info = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_dups_weiter = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_dups_abbruch = new anywheresoftware.b4j.objects.ButtonWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Logview",ba);
starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(this),b4xpages._getpageid(this).replace(" ","_"));
b4xpages._settitle(this,"Log");
// Tying managed to visible lets the hidden findings panel take no room in the layout.
_pnl_dups.getObject().managedProperty().bind(_pnl_dups.getObject().visibleProperty());
return "";
}
/** Closing the page leaves the findings mode; a running log check is cancelled. */
public String  _b4xpage_disappear() throws Exception{
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
// Leaving findings mode answers a running log check with false (cancel) first.
if (_dupsmode) { 
if (logcheck._varchecklogrun) { 
Common.CallSubDelayed2(ba,logcheck.getObject(),"Dups_Weiter",(Object)(false));};
// Switched off while _dupsmode is still true, so _switch_filter_valuechanged does not rebuild the
// table for a page that is closing.
_switch_filter._setvalue(false);
_dupsmode = false;
_pnl_dups.setVisible(false);
_alterlogfile = false;
_alterphat = "";
_alterfile = "";
};
return "";
}
/** Chooses a log in the log folder, opens it and shows the page. */
public String  _openlog() throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
String _f = "";
_fc.Initialize();
_fc.setInitialDirectory(main._setuppage._varlogpfad);
_fc.SetExtensionFilter("Log (*.db)",Common.ArrayToList(new String[]{"*.db"}));
_f = _fc.ShowOpen(main._mainform);
// ShowOpen gives "" on cancel; the current log and table stay as they were.
if ((_f).equals("")) { 
return "";};
_vartoopenphat = File.GetFileParent(_f);
_vartoopenfile = File.GetName(_f);
// The connection is opened before the page is shown and the table is built from it.
_sql_open();
b4xpages._showpage("Logview Page");
_generate_tbl();
return "";
}
/** Opens _sql_lv on _vartoopenphat / _vartoopenfile. */
public String  _sql_open() throws Exception{
// Only one connection stays open. The false flag makes SQLite not create a file that is missing.
if (_sql_lv.IsInitialized()) { 
_sql_lv.Close();};
_sql_lv.InitializeSQLite(_vartoopenphat,_vartoopenfile,false);
return "";
}
/** Fills the table with the rows of log (of the log check's file in the findings mode), filtered while the switch is on; completes with the success. */
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
// No step waits, so the first resume runs to the end. The wrapper is complete when it is returned.
ResumableSub_Generate_Tbl rsub = new ResumableSub_Generate_Tbl(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Generate_Tbl extends BA.ResumableSub {
public ResumableSub_Generate_Tbl(b4j.udxlog_win.logview_page parent) {
this.parent = parent;
}
b4j.udxlog_win.logview_page parent;
anywheresoftware.b4j.objects.SQL _sql = null;
String _query = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
javafx.scene.control.TableView<String[]> _tbl = null;
int _i = 0;

@Override
@SuppressWarnings("unchecked")
public void resume(BA ba, Object[] result) throws Exception{
_tbl = (javafx.scene.control.TableView<String[]>) parent._tbl_log.getObject();
try {
_sql = parent._sql_lv;
// The other file gets its own connection, which is closed after reading. Otherwise _sql is the
// same object as _sql_lv, so reopening _sql_lv also makes _sql usable.
if (parent._alterlogfile) { 
_sql = new anywheresoftware.b4j.objects.SQL();
_sql.InitializeSQLite(parent._alterphat,parent._alterfile,false);
}else if (_sql.IsInitialized()==false) { 
parent._sql_open();};
_query = "SELECT * FROM log";
// A filter F gives "SELECT * FROM log WHERE F COLLATE NOCASE ORDER BY Datum, Zeit". In SQLite,
// COLLATE applies to the last operand in F.
if (parent._switch_filter._getvalue() && starter._varfilter.length()>0) { 
_query = _query+" WHERE "+starter._varfilter+" COLLATE NOCASE";};
if (parent._varsort.length()>0) { 
_query = _query+" ORDER BY "+parent._varsort;};
Common.LogImpl("5160000001","Log view: "+_query,0);
_rs = _sql.ExecQuery(_query);
// Both the columns and the rows are cleared, because the next query may return other columns.
_tbl.getItems().clear();
_tbl.getColumns().clear();
// Starts at 1, so column 0 gets no table column; rows still hold every column, so _col indexes the
// row directly.
for (_i = 1;_i < _rs.getColumnCount();_i++) { 
// A final copy for the lambda: _i is a field that keeps changing after the loop.
final int _col = _i;
javafx.scene.control.TableColumn<String[],String> _tc = new javafx.scene.control.TableColumn<String[],String>(parent._header(_rs.GetColumnName(_i)));
_tc.setCellValueFactory(c -> new javafx.beans.property.SimpleStringProperty(c.getValue()[_col]));
_tbl.getColumns().add(_tc);
}
while (_rs.NextRow()) {
String[] _row = new String[_rs.getColumnCount()];
for (_i = 0;_i < _row.length;_i++) { 
_row[_i] = _rs.GetString2(_i);}
_tbl.getItems().add(_row);
}
_rs.Close();
if (parent._alterlogfile) { 
_sql.Close();};
// Shows "file: number of rows" for the file that was actually read.
parent._lbl_info.setText((parent._alterlogfile ? parent._alterfile : parent._vartoopenfile)+": "+BA.NumberToString(_tbl.getItems().size()));
Common.ReturnFromResumableSub(this,(Object)(true));
} 
catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("5160000002",BA.ObjectToString(Common.LastException(ba)),0);
// Any failure completes with false; the table may then be cleared or only partly filled.
Common.ReturnFromResumableSub(this,(Object)(false));
}
}
}
/** The header of a log column: its alias from the log head (starter._colnamealias) where there is one. */
public String  _header(String _column) throws Exception{
// The names are compared without case; an empty alias keeps the database name.
for (int _i = 0;_i < starter._colnamealias.length;_i++) {
if (starter._colname[_i].equalsIgnoreCase(_column) && starter._colnamealias[_i].length()>0) { 
return starter._colnamealias[_i];};
}
return _column;
}
/** Switches the filter on or off and regenerates the table. */
public String  _filter_on_off(boolean _on) throws Exception{
// Opens the page when it has no window or its window is hidden; otherwise the page's window is
// brought to the front.
if (b4xpages._getnativeparent(this) == null || b4xpages._getnativeparent(this).stage.isShowing()==false) { 
b4xpages._showpage("Logview Page");}
else { 
b4xpages._getnativeparent(this).stage.toFront();};
// Setting the switch to the value it already has would change nothing, so the table is rebuilt
// directly. Otherwise the new value reaches _switch_filter_valuechanged.
if (_switch_filter._getvalue()==_on) { 
_generate_tbl();}
else { 
_switch_filter._setvalue(_on);};
return "";
}
public String  _switch_filter_valuechanged(boolean _value) throws Exception{
// In findings mode, switch changes do not rebuild the table.
if (_dupsmode==false) { 
_generate_tbl();};
return "";
}
/** The findings mode of the log check: Continue and Cancel answer logcheck's Wait For Dups_Weiter. */
public String  _settodups() throws Exception{
_dupsmode = true;
_pnl_dups.setVisible(true);
// The title comes from the localizer key txt_LogCheck_T.
b4xpages._settitle(this,main._loc._localize("txt_LogCheck_T"));
return "";
}
public String  _btn_dups_weiter_click() throws Exception{
// Queued with CallSubDelayed2, so logcheck resumes after this click has returned: true means
// continue, false means cancel.
Common.CallSubDelayed2(ba,logcheck.getObject(),"Dups_Weiter",(Object)(true));
return "";
}
public String  _btn_dups_abbruch_click() throws Exception{
Common.CallSubDelayed2(ba,logcheck.getObject(),"Dups_Weiter",(Object)(false));
return "";
}
}

/*
 * Lets the user view and edit the settings held in the setupservice store and start the reference,
 * GPX and call-information jobs. _initialize must run first: class_globals creates _kvs, and only
 * then is _kvs initialized. _b4xpage_created loads the layout, restores the window and fills the
 * views through _showsetup. _btn_save_click and _cmb_callliste_valuechanged write maps back into
 * the "setup" table. The jobs run in gpx_service, get_gma_refs and service_zusatz_info, and their
 * results reach this page through _gpx_service_fin, _getdatendb_ar_list_fin,
 * _z_info_service_import_fin and _z_info_show.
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
 * The setup page: the settings store (_kvs), the log folder, the home position and the choice of
 * the internal or external lists; the values are kept in the store's "setup" table.
 */
public class setup_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Creates the FxBA only on the first call. The sub table is loaded by reflection once per
	 * class and shared by every instance through the static htSubs. class_globals is then raised
	 * so the fields get fresh wrappers.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.setup_page", this);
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
 * Maps sub names to methods; the first instance fills it and later instances reuse it.
 */
public static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Created in _class_globals and initialized in _initialize, so it cannot be used before
 * _initialize has run.
 */
public b4j.udxlog_win.setupservice _kvs = null;
/**
 * Set from the store in _showsetup and from the trimmed text field in _btn_save_click.
 */
public String _varlogpfad = "";
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_logpfad = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_setup_lat = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_setup_lon = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_smalllayout = null;
// ---- fields: reference data and GPX ----
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_refsummits = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _cmb_refkind = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _cmb_refregion = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_gpxurl = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_refstatus = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_refinfo = null;

// ---- fields: call information and settings ----
public anywheresoftware.b4j.objects.ComboBoxWrapper _cmb_zinfo_was = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_zinfo_call = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_zinfo_info = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _cmb_callliste = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_zinfo_msg = null;


@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Only the sender is recorded; returning SubNotFound leaves BA to find the event sub among the
// reflected methods in htSubs.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Only these views get wrappers here; the other view fields are still null when this returns.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_kvs = new b4j.udxlog_win.setupservice();
_varlogpfad = "";
_txt_logpfad = new anywheresoftware.b4j.objects.TextFieldWrapper();
_box_setup_lat = new anywheresoftware.b4j.objects.TextFieldWrapper();
_box_setup_lon = new anywheresoftware.b4j.objects.TextFieldWrapper();
_rb_listen_extern = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_listen_intern = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must come after innerInitialize, because raising class_globals is what creates _kvs.
_kvs._initialize(ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Setup",ba);
// The key "setup_page" must match the one in _b4xpage_disappear, or the saved window size and
// position are not found again.
starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(this),"setup_page");
b4xpages._settitle(this,"Setup");
// Runs after LoadLayout because _showsetup writes into the layout's views.
_showsetup();
return "";
}
public String  _b4xpage_disappear() throws Exception{
starter._formtomap_save(b4xpages._getnativeparent(this),"setup_page");
return "";
}
/** Shows the values of the settings store. */
public String  _showsetup() throws Exception{
_showcallliste();
// A missing key falls back to a Log folder under the data folder of "UDXLog_Win", joined with
// main._systrenner.
_varlogpfad = BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_LogPfad"),(Object)(File.DirData("UDXLog_Win")+main._systrenner+"Log")));
_txt_logpfad.setText(_varlogpfad);
_box_setup_lat.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Lat"),(Object)(""))));
_box_setup_lon.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Lon"),(Object)(""))));
// Only the exact stored text "Extern" selects the external button. A missing key defaults to
// "Intern", and any other text also counts as internal.
_rb_listen_extern.setSelected(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Listen"),(Object)("Intern"))).equals("Extern"));
// The internal button is set to the opposite, so exactly one of the two is selected when this
// method ends.
_rb_listen_intern.setSelected(_rb_listen_extern.getSelected()==Common.False);
// Stored as "1" or "0"; anything other than "1", including a missing key, leaves the box
// unchecked.
_chk_smalllayout.setChecked(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_SmallLayout"),(Object)("0"))).equals("1"));
return "";
}
public String  _btn_save_click() throws Exception{
Map _m = null;
_m = new Map();
_m.Initialize();
// Values are trimmed before saving, so " C:\Log " is stored as "C:\Log".
_varlogpfad = _txt_logpfad.getText().trim();
_m.Put((Object)("Setup_LogPfad"),(Object)(_varlogpfad));
_m.Put((Object)("Setup_Lat"),(Object)(_box_setup_lat.getText().trim()));
_m.Put((Object)("Setup_Lon"),(Object)(_box_setup_lon.getText().trim()));
// Writes the same two words that _showsetup tests for.
_m.Put((Object)("Setup_Listen"),(Object)((_rb_listen_extern.getSelected() ? "Extern" : "Intern")));
// The log filter page picks its layout from the main page's value when it is first created.
b4xpages._mainpage()._setup_smalllayout = (_chk_smalllayout.getChecked() ? "1" : "0");
// Reads back the main page field that was just set, so the store and the page hold the same value.
_m.Put((Object)("Setup_SmallLayout"),(Object)(b4xpages._mainpage()._setup_smalllayout));
// Only these five keys are written; Setup_Pos_CallListe is saved separately when the combo
// changes.
_kvs._savesetupmap("setup",_m);
return "";
}
// ---- reference data and GPX ----

/** Imports the summits of the association/region typed in (gpx_service "Download" runs get_gma_refs GetDatenDB). */
public String  _btn_refsummits_click() throws Exception{
_lbl_refstatus.setText("");
// Trimmed and upper-cased, so " w7o " becomes "W7O". Both service fields are set before
// _service_start is called.
gpx_service._gpx_target_neu = _txt_refsummits.getText().trim().toUpperCase();
gpx_service._dowhat = "Download";
gpx_service._service_start();
return "";
}
/** The service's table of the chosen kind: COTA, LH or MILLS. */
public String  _reftabelle() throws Exception{
// switchObjectToInt gives -1 when the value matches none of the three, for example when nothing is
// chosen; the method then falls through to "".
switch (BA.switchObjectToInt(_cmb_refkind.getValue(),"COTA","LH","MILLS")) {
case 0: {
return "tv_cota"; }
case 1: {
return "lh"; }
case 2: {
return "mills"; }
}
return "";
}
/** Loads the DXCC/region list of the chosen kind; the answer comes in GetDatenDB_AR_List_Fin. */
public String  _btn_refregions_click() throws Exception{
_lbl_refstatus.setText("");
// Cleared before the request, so a failed request does not leave the regions of the previous kind
// in the list.
_cmb_refregion.getItems().Clear();
// Without a chosen kind, no request is sent.
if ((_reftabelle()).equals("")) { 
return "";};
get_gma_refs._cota_lh_get_ar(_reftabelle());
return "";
}
/** Imports the castles, lighthouses or mills of the chosen DXCC/region. */
public String  _btn_refimport_click() throws Exception{
String _ar = "";
// Nothing is imported until a region is picked from the list that _getdatendb_ar_list_fin fills.
if (_cmb_refregion.getSelectedIndex()<0) { 
return "";};
_lbl_refstatus.setText("");
_ar = BA.ObjectToString(_cmb_refregion.getValue());
// The kind is read from the combo again at click time, and that current kind selects the update
// routine.
switch (BA.switchObjectToInt(_reftabelle(),"tv_cota","lh","mills")) {
case 0: {
get_gma_refs._cota_update(_ar);
 break; }
case 1: {
get_gma_refs._lh_update(_ar);
 break; }
case 2: {
get_gma_refs._mills_update(_ar);
 break; }
}
return "";
}
/** Imports the waypoints of a GPX file (gpx_service "Parse"). */
public String  _btn_gpximport_click() throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
String _f = "";
_fc.Initialize();
_fc.setTitle("GPX");
_fc.SetExtensionFilter("GPX",Common.ArrayToList(new String[]{"*.gpx","*.GPX"}));
_f = _fc.ShowOpen(b4xpages._getnativeparent(this));
// ShowOpen returns "" when the dialog is cancelled, and then nothing is started.
if ((_f).equals("")) { 
return "";};
_lbl_refstatus.setText("");
// The service receives the folder and the file name as separate values.
gpx_service._parsfile_pfad = File.GetFileParent(_f);
gpx_service._parsfile_datei = File.GetName(_f);
gpx_service._dowhat = "Parse";
gpx_service._service_start();
return "";
}
/** Downloads the GPX file of the URL typed in and imports it. */
public String  _btn_gpxdownload_click() throws Exception{
// A blank URL starts nothing.
if ((_txt_gpxurl.getText().trim()).equals("")) { 
return "";};
_lbl_refstatus.setText("");
gpx_service._gpx_target = _txt_gpxurl.getText().trim();
gpx_service._startdownload();
return "";
}
public void  _btn_refinfo_click() throws Exception{
// The resumable sub runs at once, suspends at WaitFor and continues when the lookup completes.
ResumableSub_btn_RefInfo_Click rsub = new ResumableSub_btn_RefInfo_Click(this);
rsub.resume(ba, null);
}
/** Looks the reference up in BergePos.db (fetched from the service when missing) and shows its row. */
public static class ResumableSub_btn_RefInfo_Click extends BA.ResumableSub {
public ResumableSub_btn_RefInfo_Click(b4j.udxlog_win.setup_page parent) {
this.parent = parent;
}
b4j.udxlog_win.setup_page parent;
/**
 * Kept as a field so the result survives from the waiting state to the next one.
 */
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// State 0 starts the lookup and returns. State 1 runs when the "complete" event hands the map over
// in result[0].
switch (state) {
case 0:
// A blank reference makes no lookup, and the state stays at 0.
if ((parent._txt_refinfo.getText().trim()).equals("")) { 
return;};
parent._lbl_refstatus.setText("");
Common.WaitFor("complete", ba, this, get_gma_refs._refinfo_abfragen(parent._txt_refinfo.getText().trim()));
this.state = 1;
return;
case 1:
// -1 marks the sub as finished.
this.state = -1;
_m = (Map) result[0];
// A found row shows berg, lat, lon, loc and ele joined by ", ". An uninitialized or empty map
// counts as not found, so "XY" gives "XY not found".
if (_m.IsInitialized() && _m.getSize()>0) { 
parent._lbl_refstatus.setText(BA.ObjectToString(_m.Get((Object)("berg")))+", "+BA.ObjectToString(_m.Get((Object)("lat")))+", "+BA.ObjectToString(_m.Get((Object)("lon")))+", "+BA.ObjectToString(_m.Get((Object)("loc")))+", "+BA.ObjectToString(_m.Get((Object)("ele"))));}
else { 
parent._lbl_refstatus.setText(parent._txt_refinfo.getText().trim()+" not found");};
return;
}
}
}
/** Logs the reference ids that stand in more than one row of BergePos.db. */
public String  _btn_cleandb_click() throws Exception{
get_gma_refs._cleandb();
_lbl_refstatus.setText("Duplicate check done (the duplicates are in the log)");
return "";
}
/** Result of the reference and GPX imports (get_gma_refs, gpx_service). */
public String  _gpx_service_fin(boolean _success,String _errtext) throws Exception{
// The timer is stopped before reporting, on success and on failure alike.
gpx_service._endtimer();
servicemodul._progdiagalt_off();
if (_success) { 
_lbl_refstatus.setText(main._loc._localize("txt_fin"));}
else { 
// An empty errtext gives just "Failed"; "HTTP 404: x" gives "Failed: HTTP 404: x".
_lbl_refstatus.setText("Failed"+((_errtext).equals("") ? "" : ": "+_errtext));};
return "";
}
/** The region list for the castle, lighthouse and mill imports (get_gma_refs COTA_LH_Get_AR). */
public String  _getdatendb_ar_list_fin(boolean _success,List _list) throws Exception{
servicemodul._progdiagalt_off();
// Cleared again so the list is replaced rather than appended to; on failure the combo stays empty.
_cmb_refregion.getItems().Clear();
if (_success) { 
_cmb_refregion.getItems().AddAll(_list);
// For example, 12 entries show "12 DXCC/regions".
_lbl_refstatus.setText(BA.NumberToString(_list.getSize())+" DXCC/regions");}
else { 
_lbl_refstatus.setText("Failed: no DXCC/region list");};
return "";
}
// ---- call information and settings ----

/** Counts of an extra-information import (service_zusatz_info Import). */
public String  _z_info_service_import_fin(int _gc,int _bc) throws Exception{
// The first count is shown as imported and the second as errors, so 10 and 2 give "Imported: 10,
// errors: 2".
_lbl_zinfo_msg.setText("Imported: "+BA.NumberToString(_gc)+", errors: "+BA.NumberToString(_bc));
return "";
}
/** The looked-up extra call information, handed on by main's get_Z_Info_Fin. */
public String  _z_info_show(String _info) throws Exception{
_txt_zinfo_info.setText(_info);
return "";
}
/** The chosen store: Name, Locator or QSL. */
public String  _zinfo_was() throws Exception{
// Every call-information action uses this value to choose its store.
return BA.ObjectToString(_cmb_zinfo_was.getValue());
}
public String  _btn_zinfo_get_click() throws Exception{
// Cleared first; the answer is written later by _z_info_show.
_txt_zinfo_info.setText("");
service_zusatz_info._get_z_info(_zinfo_was(),_txt_zinfo_call.getText());
return "";
}
public String  _btn_zinfo_save_click() throws Exception{
// The service gets the raw call text. The message below uses servicemodul._getcall, and an empty
// result from it only changes the message.
service_zusatz_info._save_z_info(_zinfo_was(),_txt_zinfo_call.getText(),_txt_zinfo_info.getText());
if ((servicemodul._getcall(_txt_zinfo_call.getText())).equals("")) { 
_lbl_zinfo_msg.setText("Nothing saved: no call");}
else { 
_lbl_zinfo_msg.setText(_zinfo_was()+" saved: "+servicemodul._getcall(_txt_zinfo_call.getText()));};
return "";
}
public String  _btn_zinfo_delcall_click() throws Exception{
// Unlike the save, the delete gets the call already passed through servicemodul._getcall.
service_zusatz_info._deletecall(_zinfo_was(),servicemodul._getcall(_txt_zinfo_call.getText()));
_txt_zinfo_info.setText("");
_lbl_zinfo_msg.setText(_zinfo_was()+" deleted: "+servicemodul._getcall(_txt_zinfo_call.getText()));
return "";
}
public String  _btn_zinfo_deldb_click() throws Exception{
service_zusatz_info._deletedb(_zinfo_was());
_lbl_zinfo_msg.setText(_zinfo_was()+" store deleted");
return "";
}
public String  _btn_zinfo_export_click() throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
String _f = "";
_fc.Initialize();
// Suggests a file named after the store, such as "Name.txt".
_fc.setInitialFileName(_zinfo_was()+".txt");
_f = _fc.ShowSave(b4xpages._getnativeparent(this));
if (_f.equals("")) return "";
// _export returns a boolean, which selects the message.
if (service_zusatz_info._export(_zinfo_was(),File.GetFileParent(_f),File.GetName(_f))) {
_lbl_zinfo_msg.setText("Exported to "+_f);}
else {
_lbl_zinfo_msg.setText("Export failed: "+_f);};
return "";
}
public String  _btn_zinfo_import_click() throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
String _f = "";
_fc.Initialize();
_f = _fc.ShowOpen(b4xpages._getnativeparent(this));
if (_f.equals("")) return "";
// No message is set here; the counts arrive through _z_info_service_import_fin.
service_zusatz_info._import(_zinfo_was(),File.GetFileParent(_f),File.GetName(_f));
return "";
}
/** Shows the saved call list choice (Setup_Pos_CallListe). */
public String  _showcallliste() throws Exception{
// "Intern", "Extern" and "Auto" map to indexes 0, 1 and 2. An unknown text gives -1, which
// Math.max turns into 0, so "Foo" shows as Intern.
_cmb_callliste.setSelectedIndex(Math.max(0,BA.switchObjectToInt(_kvs._setupkey.GetDefault((Object)("Setup_Pos_CallListe"),(Object)("Intern")),"Intern","Extern","Auto")));
return "";
}
/** A new call list choice is saved and the call list is loaded again. */
public String  _cmb_callliste_valuechanged(Object _value) throws Exception{
Map _m = null;
// Null, and a value equal to the stored one (default "Intern"), are ignored. Setting the stored
// choice in _showcallliste therefore causes no save and no reload.
if (_value==null || BA.ObjectToString(_value).equals(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Pos_CallListe"),(Object)("Intern"))))) return "";
_m = new Map();
_m.Initialize();
_m.Put((Object)("Setup_Pos_CallListe"),_value);
_kvs._savesetupmap("setup",_m);
// The list is reloaded only after the new choice is saved. The message shows the size of
// starter._liste2, for example "Call list Auto: 250 calls".
starter._callliste();
_lbl_zinfo_msg.setText("Call list "+BA.ObjectToString(_value)+": "+BA.NumberToString(starter._liste2.getSize())+" calls");
return "";
}
public String  _btn_setup_copy_click() throws Exception{
anywheresoftware.b4j.objects.DirectoryChooserWrapper _dc = new anywheresoftware.b4j.objects.DirectoryChooserWrapper();
String _f = "";
_dc.Initialize();
_f = _dc.Show(b4xpages._getnativeparent(this));
if (_f.equals("")) return "";
// _copykvs_file reports through setup._kvs_save and setup._kvs_save_err, which are read right
// after it returns.
_kvs._copykvs_file(_f);
if (setup._kvs_save) {
_lbl_zinfo_msg.setText("Settings copied to "+_f);}
else {
_lbl_zinfo_msg.setText("Copy failed: "+setup._kvs_save_err);};
return "";
}
public void  _btn_setup_reset_click() throws Exception{
ResumableSub_btn_Setup_Reset_Click rsub = new ResumableSub_btn_Setup_Reset_Click(this);
rsub.resume(ba, null);
}
/** The store resets itself about 100 ms after _cleartabels; then the page shows the defaults. */
public static class ResumableSub_btn_Setup_Reset_Click extends BA.ResumableSub {
public ResumableSub_btn_Setup_Reset_Click(b4j.udxlog_win.setup_page parent) {
this.parent = parent;
}
b4j.udxlog_win.setup_page parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
parent._kvs._cleartabels();
// The 300 ms wait covers the store's reset, which the class comment puts at about 100 ms, before
// the defaults are read back.
Common.Sleep(ba,this,(int) (300));
this.state = 1;
return;
case 1:
this.state = -1;
// Reads the cleared store, so each field shows its default, such as the log folder under the data
// folder; the call list is then reloaded.
parent._showsetup();
starter._callliste();
parent._lbl_zinfo_msg.setText("Settings reset");
return;
}
}
}
}

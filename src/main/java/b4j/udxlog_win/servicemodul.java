package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Helpers shared by the modules and pages: call and reference parsing, date formats, progress
 * dialogs and small dialogs.
 */
public class servicemodul {
	public static servicemodul mostCurrent = new servicemodul();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
	static {
		ba.loadHtSubs(servicemodul.class);
	}
	public static Class<?> getObject() {
		return servicemodul.class;
	}
	public static Common __c = null;
	public static javafx.stage.Stage _progdialog = null;
	public static javafx.scene.control.Label _progtext = null;
	public static javafx.scene.control.ProgressBar _progbar = null;

/** The base call of a call as logged: the longest part between "/" (prefixes and suffixes such as /P dropped), upper case. */
public static String  _getcall(String _call) throws Exception{
String _best = "";
for (String _p : Common.Regex.Split("/",_call.trim().toUpperCase())) {
if (_p.length()>_best.length()) { 
_best = _p;};
}
return _best;
}
/** Sets starter's date separator and the positions of day, month and year from the setting Setup_DatumFormat (default dd.mm.yyyy). */
public static String  _datumformatservice() throws Exception{
String _f = "";
String[] _parts = null;
_f = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_DatumFormat"),(Object)("dd.mm.yyyy"))).toLowerCase();
starter._vardatumtrenn = _f.replace("d","").replace("m","").replace("y","").substring(0,1);
_parts = Common.Regex.Split("\\"+starter._vardatumtrenn,_f);
for (int _i = 0;_i < _parts.length;_i++) {
if (_parts[_i].startsWith("d")) { 
starter._vardatumposd = (byte) _i;}
else if (_parts[_i].startsWith("m")) { 
starter._vardatumposm = (byte) _i;}
else { 
starter._vardatumposy = (byte) _i;};
}
return "";
}
/** A date stored as yyyymmdd in the display format: the inverse of the log filter's parse. */
public static String  _datumformatieren(String _yyyymmdd) throws Exception{
String[] _parts = null;
if (_yyyymmdd == null || _yyyymmdd.length()<8) { 
return _yyyymmdd;};
_parts = new String[3];
_parts[starter._vardatumposy] = _yyyymmdd.substring(0,4);
_parts[starter._vardatumposm] = _yyyymmdd.substring(4,6);
_parts[starter._vardatumposd] = _yyyymmdd.substring(6,8);
return _parts[0]+starter._vardatumtrenn+_parts[1]+starter._vardatumtrenn+_parts[2];
}
public static boolean  _bintobool(int _b) throws Exception{
return _b==1;
}
// ---- progress dialogs ----
/** Opens (or retitles) the progress dialog with a text over the parent's window. */
public static String  _progdiagalt(String _text,B4XViewWrapper _parent) throws Exception{
if (_progdialog == null) { 
_progtext = new javafx.scene.control.Label(_text);
_progbar = new javafx.scene.control.ProgressBar(-1);
_progbar.setPrefWidth(300);
javafx.scene.layout.VBox _box = new javafx.scene.layout.VBox(10,_progtext,_progbar);
_box.setStyle("-fx-padding: 16;");
_progdialog = new javafx.stage.Stage();
_progdialog.setTitle("UDXLog");
_progdialog.setScene(new javafx.scene.Scene(_box));
if (_parent != null && _parent.IsInitialized() && _parent.getObject().getScene() != null) { 
_progdialog.initOwner(_parent.getObject().getScene().getWindow());};
};
_progtext.setText(_text);
_progbar.setProgress(-1);
_progdialog.show();
starter._progdialogalt_run = true;
return "";
}
public static String  _progdiagalt_change(String _text,B4XViewWrapper _parent) throws Exception{
_progdiagalt(_text,_parent);
return "";
}
public static String  _progdiagalt_off() throws Exception{
if (_progdialog != null) { 
_progdialog.hide();};
starter._progdialogalt_run = false;
starter._progdialogspin_run = false;
return "";
}
/** The progress dialog with a percentage (0..100). */
public static String  _progdiagspin(String _text,long _value,B4XViewWrapper _parent) throws Exception{
_progdiagalt(_text,_parent);
_progbar.setProgress(_value/100.0);
starter._progdialogspin_run = true;
return "";
}
public static String  _progdiagspin_value(byte _value,B4XViewWrapper _parent) throws Exception{
if (_progbar != null) { 
_progbar.setProgress(_value/100.0);};
return "";
}
// ---- log view and log filter ----
/** A check-box dialog over the map (key to Boolean): OK writes the choices into the map and completes with it, Cancel with an uninitialised Map. */
public static Common.ResumableSubWrapper  _inputmapasync(Map _m,String _title,B4XViewWrapper _parent,boolean _flag) throws Exception{
ResumableSub_InputMapAsync rsub = new ResumableSub_InputMapAsync(_m,_title,_parent);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_InputMapAsync extends BA.ResumableSub {
public ResumableSub_InputMapAsync(Map _m,String _title,B4XViewWrapper _parent) {
this._m = _m;
this._title = _title;
this._parent = _parent;
}
Map _m;
String _title;
B4XViewWrapper _parent;
java.util.ArrayList<javafx.scene.control.CheckBox> _boxes = new java.util.ArrayList<javafx.scene.control.CheckBox>();

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
state = 1;
final javafx.scene.control.Dialog<javafx.scene.control.ButtonType> _dlg = new javafx.scene.control.Dialog<javafx.scene.control.ButtonType>();
final Object _sender = new Object();
javafx.scene.layout.VBox _box = new javafx.scene.layout.VBox(6);
for (int _i = 0;_i < _m.getSize();_i++) {
javafx.scene.control.CheckBox _c = new javafx.scene.control.CheckBox(BA.ObjectToString(_m.GetKeyAt(_i)));
_c.setSelected(BA.ObjectToBoolean(_m.GetValueAt(_i)));
_boxes.add(_c);
_box.getChildren().add(_c);
}
_dlg.setTitle(_title);
_dlg.getDialogPane().setContent(_box);
_dlg.getDialogPane().getButtonTypes().addAll(javafx.scene.control.ButtonType.OK,javafx.scene.control.ButtonType.CANCEL);
if (_parent != null && _parent.IsInitialized() && _parent.getObject().getScene() != null) { 
_dlg.initOwner(_parent.getObject().getScene().getWindow());};
_dlg.setOnHidden(e -> ba.raiseEvent(_sender,"inputmap_closed",_dlg.getResult() == javafx.scene.control.ButtonType.OK));
Common.WaitFor("inputmap_closed", ba, this, _sender);
_dlg.show();
return;
case 1:
if ((Boolean) result[0]) { 
for (javafx.scene.control.CheckBox _c : _boxes) {
_m.Put((Object)(_c.getText()),(Object)(_c.isSelected()));
}
Common.ReturnFromResumableSub(this,_m);}
else { 
Common.ReturnFromResumableSub(this,new Map());};
}
}
}
/** A message box with the rows' texts (String[]{text, "-"}); completes with the button's Int. */
public static Common.ResumableSubWrapper  _msgbox_html(List _rows,String _title,String _pos,String _cancel,String _neg,String _x,B4XViewWrapper _parent) throws Exception{
BA.ResumableSub _rs = new BA.ResumableSub() {
public void resume(BA ba, Object[] result) {
if (state == 0) { 
StringBuilder _sb = new StringBuilder();
for (int _i = 0;_i < _rows.getSize();_i++) {
_sb.append(((String[]) _rows.Get(_i))[0]).append("\n");
}
state = 1;
Common.WaitFor("msgbox_result", ba, this, new B4XViewWrapper.XUI().Msgbox2Async(ba,_sb.toString(),_title,_pos,_cancel,_neg,null));
}else { 
Common.ReturnFromResumableSub(this,result[0]);};
}
};
_rs.resume(ba,null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rs);
}
/** The band keys from the longest wave to the shortest (20m before 70cm), joined with ", ". */
public static String  _sortbands(Map _m,boolean _flag) throws Exception{
java.util.ArrayList<String> _l = new java.util.ArrayList<String>();
for (int _i = 0;_i < _m.getSize();_i++) {
_l.add(BA.ObjectToString(_m.GetKeyAt(_i)));
}
_l.sort(java.util.Comparator.comparingDouble((String b) -> -_wellenlaenge(b)));
return String.join(", ",_l);
}
/** The wave length in metres of a band such as "20m" or "70cm"; 0 when it is none. */
static double  _wellenlaenge(String _band) {
java.util.regex.Matcher _mt = java.util.regex.Pattern.compile("^([0-9.]+)\\s*(mm|cm|m)$").matcher(_band.trim().toLowerCase());
if (!_mt.find()) { 
return 0;};
return Double.parseDouble(_mt.group(1))/(_mt.group(2).equals("m") ? 1 : _mt.group(2).equals("cm") ? 100 : 1000);
}
// ---- log check ----
/** The file name of the current log (the one open in the log view). */
public static String  _gendateiname() throws Exception{
return main._page_logview._vartoopenfile;
}
/** Chooses several files (*.ext) in the folder; a List of full paths, uninitialised on cancel. */
public static List  _browse_file_multi(String _folder,String _ext,Form _form) throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.setInitialDirectory(_folder);
_fc.SetExtensionFilter("*."+_ext,Common.ArrayToList(new String[]{"*."+_ext}));
return _fc.ShowOpenMultiple(_form);
}
/** The references in a summit field by kind (SOTA, GMA, IOTA, WWFF, WCA, COTA, ARLHS, ILLW, WLOTA, STPW); parts are split on ";", "," and blanks. */
public static Map  _ext_ref_map(String _text) throws Exception{
Map _m = new Map();
_m.Initialize();
if (_text == null) { 
return _m;};
for (String _t : Common.Regex.Split("[;,\\s]+",_text.trim().toUpperCase())) {
String[] _p = Common.Regex.Split("/",_t);
if (_p.length==2 && _t.matches("[A-Z0-9]{1,3}/[A-Z0-9]{2}-\\d{3,4}") && _isassoz(_p[0])) { 
_m.Put((Object)(starter._sota_assoz.getObject().containsValue(_p[0]) ? "SOTA" : "GMA"),(Object)(_t));}
else if (_t.length()>3 && starter._variotalist_2.IndexOf((Object)(_t.substring(0,3)))>=0 && _t.matches("...\\d{3}")) { 
_m.Put((Object)("IOTA"),(Object)(_t));}
else if (_t.matches("[A-Z0-9]{1,4}FF-\\d{4}")) { 
_m.Put((Object)("WWFF"),(Object)(_t));}
else if (_t.matches("[A-Z0-9]{1,3}-\\d{5}")) { 
_m.Put((Object)("WCA"),(Object)(_t));}
else if (_t.length()>3 && starter._varcotadllist.IndexOf((Object)(_t.substring(0,3)))>=0 && _t.matches("...-\\d{3,4}")) { 
_m.Put((Object)("COTA"),(Object)(_t));}
else if (_t.matches("[A-Z]{3}-\\d{3}")) { 
_m.Put((Object)("ARLHS"),(Object)(_t));}
else if (_t.matches("[A-Z]{2}\\d{4}")) { 
_m.Put((Object)("ILLW"),(Object)(_t));}
else if (_t.matches("L-\\d{4}")) { 
_m.Put((Object)("WLOTA"),(Object)(_t));}
else if (_t.length()>4 && starter._vartplist.IndexOf((Object)(_t.substring(0,4)))>=0) { 
_m.Put((Object)("STPW"),(Object)(_t));};
}
return _m;
}
/** Whether a summit association is a SOTA association or starts with a prefix of the reference lists (1, 2 or 3 characters). */
static boolean  _isassoz(String _a) {
return starter._sota_assoz.getObject().containsValue(_a) || starter._varrefprefix_1.IndexOf((Object)(_a.substring(0,1)))>=0 || (_a.length()>1 && (starter._varrefprefix_2.IndexOf((Object)(_a.substring(0,2)))>=0 || starter._varrefprefix_2_a.IndexOf((Object)(_a.substring(0,2)))>=0 || starter._varrefprefix_2_b.IndexOf((Object)(_a.substring(0,2)))>=0)) || (_a.length()>2 && (starter._varrefprefix_3.IndexOf((Object)(_a.substring(0,3)))>=0 || starter._varrefprefix_3_a.IndexOf((Object)(_a.substring(0,3)))>=0 || starter._varrefprefix_3_b.IndexOf((Object)(_a.substring(0,3)))>=0));
}
// ---- reference data ----
/** The summit reference in a summit field: its first part before ";" or a blank ("DM/BM-001 ;DLFF-0001" gives DM/BM-001). */
public static String  _ext_gma_ref(String _text) throws Exception{
String[] _p = null;
if (_text == null) { 
return "";};
_p = Common.Regex.Split("[;\\s]+",_text.trim());
return (_p.length==0 ? "" : _p[0].toUpperCase());
}
public static String  _http_err_check(String _msg,String _context) throws Exception{
return _context+": "+_msg;
}
// ---- map export ----
/** The summit reference (e.g. DM/BM-001) inside a summit field, upper case; "" when there is none (also for null). */
public static String  _ext_ref_f_karte(String _text) throws Exception{
if (_text == null) { 
return "";};
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = Common.Regex.Matcher("(?i)\\b[A-Z0-9]{1,4}/[A-Z0-9]{2}-[0-9]{3}\\b",_text);
if (_m.Find()) { 
return _m.getMatch().toUpperCase();};
return "";
}
/** The own locator from the comment's MY_GRIDSQUARE tag, or "". */
public static String  _getmylocator(String _kommentar) throws Exception{
return _adiftag(_kommentar,"MY_GRIDSQUARE");
}
/** The partner's locator from the comment's GRIDSQUARE tag, or "". */
public static String  _getlocator(String _kommentar) throws Exception{
return _adiftag(_kommentar,"GRIDSQUARE");
}
/** The value of the ADIF tag <TAG:n>value in a text, upper case, or "". */
static String  _adiftag(String _text,String _tag) throws Exception{
if (_text == null) { 
return "";};
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = Common.Regex.Matcher("(?i)<"+_tag+":([0-9]+)>",_text);
if (_m.Find() == false) { 
return "";};
int _start = _m.getObject().end();
return _text.substring(_start,Math.min(_text.length(),_start+Integer.parseInt(_m.Group(1)))).trim().toUpperCase();
}
/** Today's date: Jahr, Monat, Tag and Datum (yyyy<sep>mm<sep>dd). */
public static Map  _datum_ymd(String _sep) throws Exception{
Map _m = new Map();
_m.Initialize();
java.time.LocalDate _d = java.time.LocalDate.now();
_m.Put("Jahr",String.format("%04d",_d.getYear()));
_m.Put("Monat",String.format("%02d",_d.getMonthValue()));
_m.Put("Tag",String.format("%02d",_d.getDayOfMonth()));
_m.Put("Datum",_m.Get("Jahr")+_sep+_m.Get("Monat")+_sep+_m.Get("Tag"));
return _m;
}
/** A dialog to choose several of the items; completes with the List of the chosen items (empty on cancel). */
public static Common.ResumableSubWrapper  _multilist(List _l,String _title,B4XViewWrapper _parent) throws Exception{
ResumableSub_MultiList rsub = new ResumableSub_MultiList(_l,_title,_parent);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MultiList extends BA.ResumableSub {
public ResumableSub_MultiList(List _l,String _title,B4XViewWrapper _parent) {
this._l = _l;
this._title = _title;
this._parent = _parent;
}
List _l;
String _title;
B4XViewWrapper _parent;
javafx.scene.control.Dialog<javafx.scene.control.ButtonType> _dialog = null;
javafx.scene.control.ListView<Object> _lv = null;
List _chosen = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_lv = new javafx.scene.control.ListView<Object>();
_lv.getItems().addAll(_l.getObject());
_lv.getSelectionModel().setSelectionMode(javafx.scene.control.SelectionMode.MULTIPLE);
_lv.setPrefSize(360,300);
_dialog = new javafx.scene.control.Dialog<javafx.scene.control.ButtonType>();
_dialog.setTitle(_title);
_dialog.setHeaderText(_title);
_dialog.setResizable(true);
_dialog.getDialogPane().setContent(_lv);
_dialog.getDialogPane().getButtonTypes().addAll(javafx.scene.control.ButtonType.OK,javafx.scene.control.ButtonType.CANCEL);
if (_parent != null && _parent.IsInitialized() && _parent.getObject().getScene() != null) { 
_dialog.initOwner(_parent.getObject().getScene().getWindow());};
_dialog.setOnHidden(e -> ba.raiseEvent(_dialog,"multilist_closed"));
Common.WaitFor("multilist_closed", ba, this, _dialog);
_dialog.show();
return;

case 1:
this.state = -1;
_chosen = new List();
_chosen.Initialize();
if (_dialog.getResult() == javafx.scene.control.ButtonType.OK) { 
_chosen.getObject().addAll(_lv.getSelectionModel().getSelectedItems());};
Common.ReturnFromResumableSub(this,_chosen);
return;
}
}
}
}
// ---- position status ----
public static int  _abrunden(double _d) throws Exception{
return (int) Common.Floor(_d);
}
/** Whether a name part may stand for one position: at least three characters with a letter (an empty or bare-number part would match many rows). */
public static boolean  _isposition_unique(String _name) throws Exception{
return _name.length()>=3 && Common.Regex.IsMatch(".*[A-Za-z].*",_name);
}
/** The band of the working frequency (setting Setup_QRG in kHz, default 144300), e.g. "2m", "70cm"; "" outside the bands. */
public static String  _qrg_band_to_band() throws Exception{
double _qrg = 0;
String[] _baender = null;
_qrg = BA.ObjectToNumber(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_QRG"),(Object)("144300")));
// band, lowest and highest frequency in kHz
_baender = Common.Regex.Split(" ","160m 1800 2000 80m 3500 3800 60m 5351 5367 40m 7000 7200 30m 10100 10150 20m 14000 14350 17m 18068 18168 15m 21000 21450 12m 24890 24990 10m 28000 29700 6m 50000 52000 4m 70000 70500 2m 144000 146000 70cm 430000 440000 23cm 1240000 1300000 13cm 2320000 2450000 3cm 10000000 10500000 1,2cm 24000000 24250000");
for (int _i = 0;_i < _baender.length;_i += 3) {
if (_qrg>=Double.parseDouble(_baender[_i+1]) && _qrg<=Double.parseDouble(_baender[_i+2])) { 
return _baender[_i];};
}
return "";
}
/** A resumable sub that completes with the value. */
static Common.ResumableSubWrapper  _done(final Object _value) throws Exception{
BA.ResumableSub _rs = new BA.ResumableSub() {
public void resume(BA ba, Object[] result) {
Common.ReturnFromResumableSub(this,_value);
}
};
_rs.resume(ba,null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rs);
}
}

/*
 * Holds the program's shared state as static fields and fills it at startup. _process_globals
 * allocates the collections, SQL handles and HTML template strings, so it has to run before any
 * other sub here touches those fields. _start_genlisten then loads the prefix, reference, mountain
 * and locator lists from asset files or user folders. It ends by calling _callliste through
 * CallSubNew, which maintains the calls.db SQLite database and fills _liste2. Window geometry is
 * kept per form name in _windowposm, written to WindowPos.udx by the two save subs and restored by
 * _setformfrommap, which keeps a window on a connected screen.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

import javafx.stage.Screen;

public class starter {
	/**
	 * Single shared instance; all real state lives in the static fields below, so every caller
	 * sees the same values.
	 */
	public static starter mostCurrent = new starter();
	/**
	 * The framework object used to raise events, record exceptions in the catch blocks and resolve
	 * subs for CallSubNew.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win","b4j.udxlog_win.starter",null);
	static {
		// Registers this class's subs with the framework so they can be found by name, as
		// CallSubNew does with "CallListe" later on. When the BA is a ShellBA, the SHELL and
		// CREATE events are raised here directly instead of by the normal startup.
		ba.loadHtSubs(starter.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.starter", ba);
		}
	}
	/**
	 * Returns the class that _start_genlisten hands to CallSubNew, so the "CallListe" sub is
	 * looked up on this class.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}
	public static Common __c = null;
	public static JFX _fx = null;
	public static bctoast _toast = null;
	/**
	 * Window geometry keyed by form name with spaces turned into underscores plus a suffix
	 * (_iconified, _left, _top, _width, _height). The whole map is rewritten to WindowPos.udx on
	 * every save.
	 */
	public static Map _windowposm = null;
	public static Map _windowposd = null;
	/**
	 * CREATE TABLE statement for the QSO log table; its column order matches the names placed in
	 * _colname.
	 */
	public static String _tablegenquery = "";
	public static cssutils _cssutils = null;
	public static dateutils _dateutils = null;
	public static List _varprefixlist = null;
	public static List _varrefprefix_1 = null;
	public static List _varrefprefix_2 = null;
	public static List _varrefprefix_3 = null;
	public static List _varrefprefix_2_a = null;
	public static List _varrefprefix_2_b = null;
	public static List _varrefprefix_3_a = null;
	public static List _varrefprefix_3_b = null;
	public static Map _liste_gma = null;
	/**
	 * Folder checked first for gma_locator.txt; if no file exists there, the asset copy is read
	 * instead.
	 */
	public static String _liste_gma_pos = "";
	public static List _liste_gma_ar = null;
	public static String _liste_gma_ar_trenner = "";
	public static Map _sota_assoz = null;
	public static List _liste_berge = null;
	/**
	 * Call signs offered to the rest of the program, filled by _callliste from the source chosen
	 * in the setup key "Setup_Pos_CallListe".
	 */
	public static List _liste2 = null;
	/**
	 * Version text taken from the first line of the mountain list; it stays empty when that list
	 * is empty and is " " when there is no "#" line.
	 */
	public static String _vers_bergliste = "";
	public static main _main = null;
	public static servicemodul _servicemodul = null;
	public static List _varcotadllist = null;
	public static List _variotalist = null;
	public static List _variotalist_2 = null;
	public static List _vartplist = null;
	public static Map _varcountryassoz = null;
	public static Map _callname = null;
	public static Map _callloc = null;
	public static Map _callqsl = null;
	public static String _varfilter = "";
	public static String _varfilterold = "";
	/**
	 * SQL handle that is only allocated here.
	 */
	public static SQL _sql_t = null;
	public static String _sql_t_datei = "";
	public static String _pfad_syslog = "";
	public static String _pfad_service = "";
	public static String _pfad_karten = "";
	public static boolean _progdialogspin_run = false;
	public static boolean _progdialogalt_run = false;
	public static boolean _progdialogbar_run = false;
	public static dbutils _dbutils = null;
	public static String _vardatumtrenn = "";
	public static byte _vardatumposd = 0;
	public static byte _vardatumposm = 0;
	public static byte _vardatumposy = 0;
	/**
	 * Localized column headers, 11 slots, filled from the ";"-separated "txt_LogHead" text.
	 */
	public static String[] _colnamealias = null;
	/**
	 * Database column names by position; slot 10 is not assigned and keeps the empty string from
	 * the fill.
	 */
	public static String[] _colname = null;
	/**
	 * Lookup from a single character to its ASCII replacement; it holds transliterations for
	 * accented letters plus identity entries for printable ASCII.
	 */
	public static Map _mreplace = null;
	/**
	 * Opening part of a Leaflet map page; the text inserted between this and _karte_html_ende_2
	 * must declare AvgLat and AvgLon, because the closing part centres the map on them.
	 */
	public static String _karte_html_grund = "";
	public static String _karte_html_ende_1 = "";
	public static String _karte_html_ende_2 = "";
	public static service_zusatz_info _service_zusatz_info = null;
	public static comaputilities _comaputilities = null;
	/**
	 * Handle for calls.db; _callliste opens it and closes it again before returning.
	 */
	public static SQL _sql_calls = null;
	public static dxcc_modul _dxcc_modul = null;
	public static eqsl_upload _eqsl_upload = null;
	public static get_gma_refs _get_gma_refs = null;
	public static gpx_modul _gpx_modul = null;
	public static gpx_service _gpx_service = null;
	public static karte _karte = null;
	public static loc_service _loc_service = null;
	public static logcheck _logcheck = null;
	public static merge_service _merge_service = null;
	public static setup _setup = null;
	/**
	 * Mode lookup tables filled by _modemaps_init; a mode that has no key returns nothing from
	 * them.
	 */
	public static Map _mode_map = null;
	public static Map _mode_cbr = null;
	public static Map _mode_edi = null;
	public static Map _data_edi = null;
	public static Map _data_cbr = null;
	public static httputils2service _httputils2service = null;
	public static xuiviewsutils _xuiviewsutils = null;
	public static b4xcollections _b4xcollections = null;
	public static b4xpages _b4xpages = null;
	/**
	 * Keeps calls.db up to date and fills _liste2. An existing database is trimmed, a missing one
	 * is created and seeded from the bundled callliste.txt, and then the list source is chosen
	 * from the setup.
	 */
	public static String  _callliste() throws Exception{
anywheresoftware.b4a.objects.collections.List _liste = null;
long _nowepoch = 0L;
int _i = 0;
String _calltemp = "";
boolean _callout = false;
SQL.ResultSetWrapper _rsc = null;
starter.__c.LogImpl("5120061953","=== Lade Call Liste ===",0);
// The false flag below opens an existing file without creating it; the else branch passes true so
// that SQLite creates the file.
if (starter.__c.File.Exists(starter._pfad_service,"calls.db")) { 
starter.__c.LogImpl("5120061956","=C== Existiert, Counter begrenzen und alte Löschen",0);
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",starter.__c.False);
// Caps the heard counter at 10, so a call heard often cannot build up an unbounded count.
_sql_calls.ExecNonQuery("UPDATE Calls SET Counter = 10 WHERE Counter > 10");
// drop calls not heard within the last 380 days unless they are protected
_sql_calls.ExecNonQuery("DELETE FROM Calls WHERE LastHeard < "+starter.__c.SmartStringFormatter("",(Object)(DateTime.getNow()-(86400000L*((long)(380)))))+" AND DontDelete <> 1");
}
else {
starter.__c.LogImpl("5120061961","=C== Wird angelegt",0);
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",starter.__c.True);
// Call is the primary key, so each call sign exists at most once; LastHeard is a millisecond
// epoch.
_sql_calls.ExecNonQuery("CREATE TABLE IF NOT EXISTS Calls (Call TEXT PRIMARY KEY,LastHeard INTEGER, Counter INTEGER, DontDelete INTEGER)");
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste = starter.__c.File.ReadList(starter.__c.File.getDirAssets(),"callliste.txt");
// One timestamp is taken for the whole seed, so every seeded row gets the same LastHeard.
_nowepoch = DateTime.getNow();
starter.__c.LogImpl("5120061967",BA.NumberToString(_nowepoch),0);
// seed the new database with the bundled call list
{
final int step17 = 1;
// Inclusive upper bound of size-1; an empty file gives -1 and the loop body never runs.
final int limit17 = (int) (_liste.getSize()-1);
_i = 0 ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_calltemp = BA.ObjectToString(_liste.Get(_i));
// Blank or whitespace-only lines are skipped, and call signs are stored trimmed.
if (_calltemp.trim().length()>0) { 
// Seeded rows start with Counter 5 and DontDelete 0. A Counter of 5 meets the >= 5 filter of the
// Auto mode below, so a fresh database shows the whole seed list. INSERT OR REPLACE collapses
// duplicate lines into one row.
_sql_calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, 5, 0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_calltemp.trim()),(Object)(_nowepoch)}));
 };
 }
};
 };
_liste2.Initialize();
try { _callout = false;
// The setting defaults to "Intern". "Extern" maps to case 0, "Auto" to case 1, and any other value
// falls to the default branch, which reads the asset list.
switch (BA.switchObjectToInt(_main._setuppage._kvs._setupkey.GetDefault("Setup_Pos_CallListe","Intern"),"Extern","Auto")) {
case 0: {
starter.__c.LogImpl("5120061985","=C== Lade exteren Call Liste",0);
// External list is read from the "Listen" folder under the user's log path, joined with the
// platform separator.
_liste2 = starter.__c.File.ReadList(_main._setuppage._varlogpfad+main._systrenner+"Listen","callliste.txt");
 break; }
case 1: {
starter.__c.LogImpl("5120061988","=C== Auto Liste laden....",0);
_callout = starter.__c.True;
_rsc = new SQL.ResultSetWrapper();
// Auto mode lists only calls heard at least 5 times, counting seeded rows as heard 5 times.
_rsc = _sql_calls.ExecQuery("SELECT Call FROM Calls WHERE Counter >=5");
while (_rsc.NextRow()){
_liste2.Add((Object)(_rsc.GetString2((int) (0))));
 }
;
starter.__c.LogImpl("5120061995","=C== Anzahl: "+BA.NumberToString(_liste2.getSize()),0);
 break; }
default: {
starter.__c.LogImpl("5120061997","=C== Lade Interne Call Liste",0);
_liste2 = starter.__c.File.ReadList(starter.__c.File.getDirAssets(),"callliste.txt");
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
starter.__c.LogImpl("5120062001","Fehler beim Einlesen der Call Liste_Berge, File.Exists erkennt es nicht, daher SOTA_assoz",0);
// Only a failure in Auto mode falls back to the asset list. After a failure in the other modes,
// _liste2 keeps whatever it held when the exception hit.
if (_callout==starter.__c.True) { 
starter.__c.LogImpl("5120062003","Lade Interne Call Liste",0);
_liste2 = starter.__c.File.ReadList(starter.__c.File.getDirAssets(),"callliste.txt");
 };
 };
// Closes the handle on every path that reaches here; the connection is opened again on the next
// call.
_sql_calls.Close();
return "";
}
/**
 * Saves one form's window state into _windowposm and writes the map to WindowPos.udx in
 * _pfad_service. For a form "Log Page" the keys are "Log_Page_iconified", "Log_Page_left" and so
 * on.
 */
public static String  _formtomap_save(anywheresoftware.b4j.objects.Form _pp,String _form) throws Exception{
JavaObject jo = null;
JavaObject _stage = null;
boolean _state = false;
starter.__c.LogImpl("5119865346","Write Window Pos nach: "+_pfad_service,0);
starter.__c.LogImpl("5119865347","Target: "+": "+_form,0);
jo = new JavaObject();
jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _pp);
// Reaches the JavaFX Stage behind the B4J Form through its "stage" field, since the iconified
// state is read from the Stage.
_stage = jo.GetFieldJO("stage");
_state = BA.ObjectToBoolean(_stage.RunMethod("isIconified",(Object[])(starter.__c.Null)));
// The iconified flag is always stored, even when the geometry below is skipped.
_windowposm.Put((Object)(_form.replace(" ","_")+"_iconified"),(Object)(_state));
// the size of an iconified window is not meaningful, keep the last stored one
if (_state==starter.__c.False) { 
_windowposm.Put((Object)(_form.replace(" ","_")+"_left"),(Object)(_pp.getWindowLeft()));
_windowposm.Put((Object)(_form.replace(" ","_")+"_top"),(Object)(_pp.getWindowTop()));
_windowposm.Put((Object)(_form.replace(" ","_")+"_width"),(Object)(_pp.getWindowWidth()));
_windowposm.Put((Object)(_form.replace(" ","_")+"_height"),(Object)(_pp.getWindowHeight()));
 };
starter.__c.LogImpl("5119865365",BA.ObjectToString(_windowposm),0);
// Writes the whole map, so entries for other forms that are already held in memory are kept in the
// file.
starter.__c.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Stores a given geometry for a form as not iconified and writes the map to the file. Note that
 * the parameters take height before width, while the keys are written left, top, width, height.
 */
public static String  _formtomap_save2(double _appleft,double _apptop,double _appheight,double _appwidth,String _form) throws Exception{
starter.__c.LogImpl("5119930882","Write Window Pos 2 nach: "+_pfad_service,0);
_windowposm.Put((Object)(_form.replace(" ","_")+"_iconified"),(Object)(starter.__c.False));
_windowposm.Put((Object)(_form.replace(" ","_")+"_left"),(Object)(_appleft));
_windowposm.Put((Object)(_form.replace(" ","_")+"_top"),(Object)(_apptop));
_windowposm.Put((Object)(_form.replace(" ","_")+"_width"),(Object)(_appwidth));
_windowposm.Put((Object)(_form.replace(" ","_")+"_height"),(Object)(_appheight));
starter.__c.LogImpl("5119930896",BA.ObjectToString(_windowposm),0);
starter.__c.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Maximizes the form by calling setMaximized(true) on its underlying JavaFX Stage, reached through
 * the Form's "stage" field.
 */
public static String  _maximizeform(anywheresoftware.b4j.objects.Form _pp) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _pp);
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("stage"));
_jo.RunMethod("setMaximized",new Object[]{(Object)(starter.__c.True)});
return "";
}
/**
 * Fills the three mode tables. _mode_map gives AM, FM and SSB code 1 and gives CW, RTTY and SSTV
 * code 2. _mode_cbr gives two-letter codes, with AM and SSB both "PH". _mode_edi gives distinct
 * numbers and is the only table with ATV.
 */
public static String  _modemaps_init() throws Exception{
// Initialize clears any earlier content, so calling this again rebuilds the tables rather than
// adding to them.
_mode_map.Initialize();
_mode_map.Put((Object)("AM"),(Object)(1));
_mode_map.Put((Object)("FM"),(Object)(1));
_mode_map.Put((Object)("SSB"),(Object)(1));
_mode_map.Put((Object)("CW"),(Object)(2));
_mode_map.Put((Object)("RTTY"),(Object)(2));
_mode_map.Put((Object)("SSTV"),(Object)(2));
_mode_cbr.Initialize();
_mode_cbr.Put((Object)("AM"),(Object)("PH"));
_mode_cbr.Put((Object)("FM"),(Object)("FM"));
_mode_cbr.Put((Object)("SSB"),(Object)("PH"));
_mode_cbr.Put((Object)("CW"),(Object)("CW"));
_mode_cbr.Put((Object)("RTTY"),(Object)("RY"));
_mode_cbr.Put((Object)("SSTV"),(Object)("DG"));
_mode_edi.Initialize();
_mode_edi.Put((Object)("SSB"),(Object)(1));
_mode_edi.Put((Object)("CW"),(Object)(2));
_mode_edi.Put((Object)("AM"),(Object)(5));
_mode_edi.Put((Object)("FM"),(Object)(6));
_mode_edi.Put((Object)("RTTY"),(Object)(7));
_mode_edi.Put((Object)("SSTV"),(Object)(8));
_mode_edi.Put((Object)("ATV"),(Object)(9));
return "";
}
/**
 * Allocates the shared objects and sets the defaults. The other subs call Initialize, Put and Add
 * on these fields, so this sub must run first.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_toast = new bctoast();
_windowposm = new anywheresoftware.b4a.objects.collections.Map();
_windowposd = new anywheresoftware.b4a.objects.collections.Map();
// Column order here matches _colname, with the autoincrement id first and then Datum at _colname
// index 0.
_tablegenquery = "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";
_varprefixlist = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_1 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2_a = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2_b = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3_a = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3_b = new anywheresoftware.b4a.objects.collections.List();
_liste_gma = new anywheresoftware.b4a.objects.collections.Map();
_liste_gma_pos = "";
_liste_gma_ar = new anywheresoftware.b4a.objects.collections.List();
_liste_gma_ar_trenner = "";
_sota_assoz = new anywheresoftware.b4a.objects.collections.Map();
_liste_berge = new anywheresoftware.b4a.objects.collections.List();
_liste2 = new anywheresoftware.b4a.objects.collections.List();
_vers_bergliste = "";
_varcotadllist = new anywheresoftware.b4a.objects.collections.List();
_variotalist = new anywheresoftware.b4a.objects.collections.List();
_variotalist_2 = new anywheresoftware.b4a.objects.collections.List();
_vartplist = new anywheresoftware.b4a.objects.collections.List();
_varcountryassoz = new anywheresoftware.b4a.objects.collections.Map();
_callname = new anywheresoftware.b4a.objects.collections.Map();
_callloc = new anywheresoftware.b4a.objects.collections.Map();
_callqsl = new anywheresoftware.b4a.objects.collections.Map();
_varfilter = "";
_varfilterold = "";
_sql_t = new SQL();
_sql_t_datei = "";
_pfad_syslog = "";
_pfad_service = "";
_pfad_karten = "";
_progdialogspin_run = false;
_progdialogalt_run = false;
_progdialogbar_run = false;
_vardatumtrenn = "";
_vardatumposd = 0;
_vardatumposm = 0;
_vardatumposy = 0;
// Filling with empty strings means slots that _start_genlisten leaves unset read as "" rather than
// null.
_colnamealias = new String[(int) (11)];
Arrays.fill(_colnamealias,"");
_colname = new String[(int) (15)];
Arrays.fill(_colname,"");
_colname[(int) (0)] = "Datum";
_colname[(int) (1)] = "Zeit";
_colname[(int) (2)] = "Call";
_colname[(int) (3)] = "Send";
_colname[(int) (4)] = "Recive";
_colname[(int) (5)] = "Band";
_colname[(int) (6)] = "Mode";
_colname[(int) (7)] = "vomBerg";
_colname[(int) (8)] = "zumBerg";
_colname[(int) (9)] = "Kommentar";
_colname[(int) (11)] = "GMA_Upload";
_colname[(int) (12)] = "QSL_SND";
_colname[(int) (13)] = "QSL_SND_Date";
_colname[(int) (14)] = "QSL_RCV";
_mreplace = new anywheresoftware.b4a.objects.collections.Map();
_karte_html_grund = "\n"+"<!DOCTYPE html>\n"+"<html>\n"+"<head>\n"+"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n"+"<title>Erstellt mit UDXLog</title>\n"+"\n"+"<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.css\" />\n"+"<script src=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.js\"></script>\n"+"\n"+"<script type=\"text/javascript\">\n"+"  var map;\n"+"  var markersLayer;\n"+"\n"+"  function init() {\n"+"    // Karte initialisieren (Standard-Ansicht wird später über setView/center überschrieben)\n"+"    map = L.map('map', {\n"+"      zoomControl: true\n"+"    });\n"+"\n"+"    // OpenStreetMap Layer hinzufügen\n"+"    L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', {\n"+"      attribution: '&copy; <a href=\\\"https://www.openstreetmap.org/copyright\\\">OpenStreetMap</a> contributors'\n"+"    }).addTo(map);\n"+"\n"+"    // Layer-Gruppe für die Marker (entspricht dem vorherigen VectorLayer)\n"+"    markersLayer = L.layerGroup().addTo(map);\n"+"\n"+"    // Icons definieren (Größe 32x37, Anker unten mitte -> x=-16, y=-35 entspricht iconAnchor: [16, 35])\n"+"    var baseIconOptions = {\n"+"      iconSize: [32, 37],\n"+"      iconAnchor: [16, 35],\n"+"      popupAnchor: [0, -35]\n"+"    };\n"+"\n"+"    b_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_b.png' }, baseIconOptions));\n"+"    y_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_b.png' }, baseIconOptions));\n"+"    r_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_b.png' }, baseIconOptions));\n"+"    g_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_b.png' }, baseIconOptions));\n"+"    b_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_y.png' }, baseIconOptions));\n"+"    y_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_y.png' }, baseIconOptions));\n"+"    r_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_y.png' }, baseIconOptions));\n"+"    g_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_y.png' }, baseIconOptions));\n"+"    b_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_r.png' }, baseIconOptions));\n"+"    y_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_r.png' }, baseIconOptions));\n"+"    r_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_r.png' }, baseIconOptions));\n"+"    g_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_r.png' }, baseIconOptions));\n"+"    b_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_g.png' }, baseIconOptions));\n"+"    y_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_g.png' }, baseIconOptions));\n"+"    r_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_g.png' }, baseIconOptions));\n"+"    g_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_g.png' }, baseIconOptions));\n"+"    \n";
// Empty closing part; the page is completed by _karte_html_ende_2.
_karte_html_ende_1 = "";
// Closing part of the map page. It calls map.setView on AvgLat and AvgLon at zoom 8, then closes
// the script, styles the map to fill the window and runs init() on load.
_karte_html_ende_2 = "\n"+"    // Karte auf die Durchschnittskoordinaten zentrieren (Leaflet nutzt [Lat, Lon])\n"+"    map.setView([AvgLat, AvgLon], 8);\n"+"  }\n"+"</script>\n"+"\n"+"<style type=\"text/css\">\n"+"html, body, #map {\n"+"  width: 100%;\n"+"  height: 100%;\n"+"  margin: 0;\n"+"}\n"+"</style>\n"+"\n"+"</head>\n"+"<body onload=\"init()\">\n"+"  <div id=\"map\"></div>\n"+"</body>\n"+"</html>\n"+"";
_sql_calls = new SQL();
_mode_map = new anywheresoftware.b4a.objects.collections.Map();
_mode_cbr = new anywheresoftware.b4a.objects.collections.Map();
_mode_edi = new anywheresoftware.b4a.objects.collections.Map();
_data_edi = new anywheresoftware.b4a.objects.collections.Map();
_data_cbr = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Restores a form's geometry from the keys _startpage + "_left", "_top", "_width" and "_height".
 * Keys are built from _startpage exactly as passed, so it only finds the save subs' entries if the
 * name already uses underscores. Any exception while reading or applying the values is logged, and
 * the form keeps whatever was set before the failure.
 */
public static String  _setformfrommap(anywheresoftware.b4a.objects.collections.Map _d,anywheresoftware.b4j.objects.Form _myform,String _startpage) throws Exception{
boolean _left = false;
boolean _top = false;
anywheresoftware.b4a.BA.IterableList _screens = null;
anywheresoftware.b4j.objects.JFX.ScreenWrapper _currentscreen = null;
starter.__c.LogImpl("5119799812","+++++++++++++++++++++++++++++++++++++++\nSetFrom Map: "+starter.__c.SmartStringFormatter("",(Object)(_startpage))+"\n"+starter.__c.SmartStringFormatter("",_d.getObject())+"",0);
try { _myform.setWindowLeft(BA.ObjectToNumber(_d.Get((Object)(_startpage+"_left"))));
_myform.setWindowTop(BA.ObjectToNumber(_d.Get((Object)(_startpage+"_top"))));
_myform.setWindowWidth(BA.ObjectToNumber(_d.Get((Object)(_startpage+"_width"))));
_myform.setWindowHeight(BA.ObjectToNumber(_d.Get((Object)(_startpage+"_height"))));
_currentscreen = new anywheresoftware.b4j.objects.JFX.ScreenWrapper();
_screens = _fx.getScreens();
// check whether the stored position lies on any screen and clamp the size to it
{
final int limit66 = _screens.getSize();
for (int _index = 0; _index < limit66; _index++) {
_currentscreen = (anywheresoftware.b4j.objects.JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.ScreenWrapper(), (Screen)(_screens.Get(_index)));
// Bounds are inclusive, so a window placed exactly at a screen's right or bottom edge still counts
// as on that screen.
if (_myform.getWindowLeft()>=_currentscreen.getMinX() && _myform.getWindowLeft()<=_currentscreen.getMaxX()) { 
_left = starter.__c.True;
starter.__c.LogImpl("5119799833","Left",0);
starter.__c.LogImpl("5119799834","Screen min "+starter.__c.SmartStringFormatter("",(Object)(_currentscreen.getMinX()))+", "+starter.__c.SmartStringFormatter("",(Object)(_currentscreen.getMaxX())),0);
 };
if (_myform.getWindowTop()>=_currentscreen.getMinY() && _myform.getWindowTop()<=_currentscreen.getMaxY()) { 
_top = starter.__c.True;
starter.__c.LogImpl("5119799839","Top",0);
starter.__c.LogImpl("5119799840","Screen min "+starter.__c.SmartStringFormatter("",(Object)(_currentscreen.getMinY()))+", "+starter.__c.SmartStringFormatter("",(Object)(_currentscreen.getMaxY())),0);
 };
if (_myform.getWindowHeight()>_currentscreen.getMaxY()) { 
// Example: a height of 1200 on a screen with MaxY 1080 becomes 1030. Width is reduced by 20
// instead, so 2000 on a 1920 screen becomes 1900.
_myform.setWindowHeight(_currentscreen.getMaxY()-50.0);
starter.__c.LogImpl("5119799845","Hight",0);
 };
if (_myform.getWindowWidth()>_currentscreen.getMaxX()) { 
_myform.setWindowWidth(_currentscreen.getMaxX()-20.0);
starter.__c.LogImpl("5119799850","Width",0);
 };
 }
};
// If the stored left lies on no screen, the window is moved to x = 0 so that it cannot stay
// off-screen; top is handled the same way just below.
if (_left==starter.__c.False) { 
_myform.setWindowLeft(0);
starter.__c.LogImpl("5119799855","Left 1",0);
 };
if (_top==starter.__c.False) { 
_myform.setWindowTop(0);
starter.__c.LogImpl("5119799859","Top 1",0);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
starter.__c.LogImpl("5119799862","Fehler beim einlesen von "+_startpage,0);
starter.__c.LogImpl("5119799863",BA.ObjectToString(starter.__c.LastException(ba)),0);
 };
// Extra log line only for the setup page's form.
if ((_startpage).equals("setup_page")) { 
starter.__c.LogImpl("5119799868","Info: "+BA.NumberToString(_myform.getWindowHeight()),0);};
starter.__c.LogImpl("5119799871","-------------------------------------------------------",0);
return "";
}
/**
 * Startup loader for the lookup lists. It reads asset and user files into the shared fields, calls
 * _callliste, reads the locator map, sets the column aliases, runs the date format setup and
 * builds _mreplace. Each optional file is in its own try block, so a missing one is logged and
 * leaves its collection empty or unchanged.
 */
public static String  _start_genlisten() throws Exception{
anywheresoftware.b4a.objects.collections.List _rs = null;
int _i = 0;
String _t = "";
char _c = 0;
_varprefixlist.Initialize();
_varprefixlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"da","db","dc","dd","de","df","dg","dh","dj","dk","dl","dm","dn","do","dq","dr","ok","ol","om","sp","sq","sn","so","hf","hg","oe","hb","pa","pe","pg","pi","pf","ph","pc","oz","sm","sk","sa","se","sc","si","sg","sj","sf"}));
_varcotadllist.Initialize();
_varcotadllist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"BBN","BLB","BOB","BRB","FBN","HBN","HHB","KAB","MVB","NBN","NRB","NSB","OBB","RBN","RPB","SAB","SAR","SAX","SHB","SWB","THB","WBB","WNB","WSB"}));
_vartplist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TPBM","TPDO","TPKA","TPLI","TPSA","TPSX","TPTH","TPUS"}));
_variotalist.Initialize();
_variotalist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
// Initialize2 replaces the content added just above with the same seven continent codes.
_variotalist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
// Same continent codes with a trailing hyphen, for matching prefixes such as "EU-" at the start of
// a reference.
_variotalist_2.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU-","AS-","AF-","NA-","SA-","OC-","AN-"}));
_varcountryassoz.Initialize();
try { starter.__c.LogImpl("5119734294","Lese ContryAssoz File",0);
// On failure the assignment never happens, so _varcountryassoz stays the empty initialized map.
_varcountryassoz = starter.__c.File.ReadMap(starter.__c.File.getDirAssets(),"countryassoz.txt");
 } 
       catch (Exception e) {
			ba.setLastException(e);
starter.__c.LogImpl("5119734297","ContryAssoz File exestiert nicht",0);
 };
_sota_assoz.Initialize();
try { _sota_assoz = starter.__c.File.ReadMap(starter.__c.File.getDirAssets(),"assoz_sota.txt");
 } 
       catch (Exception e) {
			ba.setLastException(e);
starter.__c.LogImpl("5119734307","File assoz_SOTA existiert nicht",0);
 };
// The three lookups come from _service_zusatz_info._readmapnamen with the keys "Name", "Locator"
// and "QSL"; each replaces the freshly initialized map.
_callname.Initialize();
_callname = _service_zusatz_info._readmapnamen /*anywheresoftware.b4a.objects.collections.Map*/ ("Name");
_callloc.Initialize();
_callloc = _service_zusatz_info._readmapnamen /*anywheresoftware.b4a.objects.collections.Map*/ ("Locator");
_callqsl.Initialize();
_callqsl = _service_zusatz_info._readmapnamen /*anywheresoftware.b4a.objects.collections.Map*/ ("QSL");
_varrefprefix_1.Initialize();
_varrefprefix_2.Initialize();
_varrefprefix_3.Initialize();
_varrefprefix_2_a.Initialize();
_varrefprefix_2_b.Initialize();
_varrefprefix_3_a.Initialize();
_varrefprefix_3_b.Initialize();
try { _rs = new anywheresoftware.b4a.objects.collections.List();
starter.__c.LogImpl("5119734333","Referenzliste wird geladen, File: gma_references.txt",0);
// Each line is split on ":" and the second part names the group. For example, "DL:2" adds DL to
// _varrefprefix_2 and "EA1:3_a" adds EA1 to _varrefprefix_3_a.
_rs = starter.__c.File.ReadList(starter.__c.File.getDirAssets(),"gma_references.txt");
// each line is "prefix:group", the group selects the target list
{
final int step48 = 1;
final int limit48 = (int) (_rs.getSize()-1);
_i = 0 ;
for (;_i <= limit48 ;_i = _i + step48 ) {
final String[] _line = starter.__c.Regex.Split(":",BA.ObjectToString(_rs.Get(_i)));
// Lines without a colon or with an unknown group are skipped; any parts after the second are
// ignored.
if (_line.length>1) { 
switch (BA.switchObjectToInt((_line[(int) (1)]),"1","2","3","2_a","2_b","3_a","3_b")) {
case 0: {
_varrefprefix_1.Add((Object)(_line[(int) (0)]));
 break; }
case 1: {
_varrefprefix_2.Add((Object)(_line[(int) (0)]));
 break; }
case 2: {
_varrefprefix_3.Add((Object)(_line[(int) (0)]));
 break; }
case 3: {
_varrefprefix_2_a.Add((Object)(_line[(int) (0)]));
 break; }
case 4: {
_varrefprefix_2_b.Add((Object)(_line[(int) (0)]));
 break; }
case 5: {
_varrefprefix_3_a.Add((Object)(_line[(int) (0)]));
 break; }
case 6: {
_varrefprefix_3_b.Add((Object)(_line[(int) (0)]));
 break; }
}
;
 };
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);
// If the reference file cannot be read, built-in prefix lists are loaded into the groups instead.
starter.__c.LogImpl("5119734350","Achtung, Referenzliste konnte nicht geladen werden!!!, Backup wird eingespielt",0);
_varrefprefix_1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"F","W","I","M","G"}));
_varrefprefix_2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V","CT","CU","DA","DL","DM","EC","EI","ES","FA","FC","FK","FR","GD","GI","GM","GW","HA","HB","HG","HL","IT","JA","JW","LA","LB","LX","LZ","MM","MW","OD","OE","OF","OH","OK","OL","OM","ON","OV","OX","OY","OZ","PA","PB","SA","SM","SO","SP","SV","TF","TK","UT","XG","YO","YP","YU","ZS","ZT"}));
_varrefprefix_2_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"E2","E5","E7","K1","K6","R1","R2","R3","R4","R5","R6","R7","R8","S5","V5","W1","W2","W3","W6","W9","Z3"}));
_varrefprefix_2_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V"}));
_varrefprefix_3.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"KLA","KLF","KLS"}));
_varrefprefix_3_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"AX2","AX3","AX4","CT3","EA1","EA2","EA3","EA4","EA5","EA6","EA7","EA8","EC1","EC2","EC3","EC4","EC6","EC7","EC8","EC9","HB0","HB9","IS0","JA5","JA6","JA8","KH6","KP4","OM0","OE0","OF0","S50","PJ2","PJ4","PJ5","PJ6","PJ7","VA7","VE1","VE2","VE6","VE7","VE9","VK1","VK2","VK3","VK4","VK5","VK6","VK7","VK8","VK9","VP8","ZL1","ZL3","ZL7","ZL8","ZL9"}));
_varrefprefix_3_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"K0M","K4T","K5N","K5T","K4C","R9U","W4A","W4C","W4G","W4K","W4T","W4V","W5A","W5M","W5N","W5O","W5T","W0C","W0D","W0M","W0N","W7A","W7I","W7M","W7N","W7O","W7U","W7W","W7Y","W8M","W8O","W8V"}));
 };
_liste_berge.Initialize();
// The radio button in the setup page decides whether the mountain list comes from the user's
// "Listen" folder or from the assets.
if (_main._setuppage._rb_listen_extern.getSelected()==starter.__c.True) { 
starter.__c.LogImpl("5119734373","Lade externe Berg Liste",0);
_liste_berge = starter.__c.File.ReadList(_main._setuppage._varlogpfad+main._systrenner+"Listen","bergliste.txt");
 }else {
starter.__c.LogImpl("5119734376","Lade interne Berg Liste",0);
_liste_berge = starter.__c.File.ReadList(starter.__c.File.getDirAssets(),"bergliste.txt");
 };
// an optional first line starting with "#" carries the list version
if (_liste_berge.getSize()>0) { 
_t = BA.ObjectToString(_liste_berge.Get((int) (0)));
// Example: a first line "# 3" gives "Bergliste, Vers. 3", because substring(2) drops the first two
// characters. That header line is then removed so that only entries remain.
if (_t.contains("#")) { 
_vers_bergliste = "Bergliste, Vers. "+_t.substring((int) (2));
_liste_berge.RemoveAt((int) (0));
 }else {
_vers_bergliste = " ";
 };
 };
// Runs _callliste by name through the framework; the lists loaded above are in place before it
// runs.
starter.__c.CallSubNew(ba,getObject(),"CallListe");
_liste_gma.Initialize();
// A gma_locator.txt in _liste_gma_pos takes priority over the asset copy; a read failure leaves
// the map empty.
try { _liste_gma = starter.__c.File.ReadMap(starter.__c.File.Exists(_liste_gma_pos,"gma_locator.txt") ? _liste_gma_pos : starter.__c.File.getDirAssets(),"gma_locator.txt");
 } 
       catch (Exception e) {
			ba.setLastException(e);
starter.__c.LogImpl("5119734407","Err mit Liste gma_locator",0);
 };
// The localized header is split on ";" into _colnamealias. A text with more than 11 parts would
// overrun the 11-slot array, while fewer parts leave the remaining slots "".
final String[] _varhead = starter.__c.Regex.Split(";",_main._loc._localize /*String*/ ("txt_LogHead"));
{
final int step84 = 1;
final int limit84 = (int) (_varhead.length-1);
_i = 0 ;
for (;_i <= limit84 ;_i = _i + step84 ) {
_colnamealias[_i] = _varhead[_i];
 }
};
// Runs the date format setup in _servicemodul after the lists are loaded.
_servicemodul._datumformatservice /*String*/ ();
_mreplace.Initialize();
// transliteration table for non-ASCII letters
_mreplace = starter.__c.createMap(new Object[]{(Object)("\u00C0"),(Object)("A"),(Object)("\u00C1"),(Object)("A"),(Object)("\u00C2"),(Object)("A"),(Object)("\u00C3"),(Object)("A"),(Object)("\u00C4"),(Object)("AE"),(Object)("\u00C5"),(Object)("A"),(Object)("\u0100"),(Object)("A"),(Object)("\u0102"),(Object)("A"),(Object)("\u0104"),(Object)("A"),(Object)("\u01CD"),(Object)("A"),(Object)("\u01FA"),(Object)("A"),(Object)("\u00C6"),(Object)("AE"),(Object)("\u01FC"),(Object)("AE"),(Object)("\u00C7"),(Object)("C"),(Object)("\u0106"),(Object)("C"),(Object)("\u0108"),(Object)("C"),(Object)("\u010A"),(Object)("C"),(Object)("\u010C"),(Object)("C"),(Object)("\u00D0"),(Object)("D"),(Object)("\u010E"),(Object)("D"),(Object)("\u0110"),(Object)("D"),(Object)("\u00C8"),(Object)("E"),(Object)("\u00C9"),(Object)("E"),(Object)("\u00CA"),(Object)("E"),(Object)("\u00CB"),(Object)("E"),(Object)("\u0112"),(Object)("E"),(Object)("\u0114"),(Object)("E"),(Object)("\u0116"),(Object)("E"),(Object)("\u0118"),(Object)("E"),(Object)("\u011A"),(Object)("E"),(Object)("\u011C"),(Object)("G"),(Object)("\u0120"),(Object)("G"),(Object)("\u0122"),(Object)("G"),(Object)("\u011E"),(Object)("G"),(Object)("\u0124"),(Object)("H"),(Object)("\u0126"),(Object)("H"),(Object)("\u00CC"),(Object)("I"),(Object)("\u00CD"),(Object)("I"),(Object)("\u00CE"),(Object)("I"),(Object)("\u00CF"),(Object)("I"),(Object)("\u0128"),(Object)("I"),(Object)("\u012A"),(Object)("I"),(Object)("\u012C"),(Object)("I"),(Object)("\u012E"),(Object)("I"),(Object)("\u0130"),(Object)("I"),(Object)("\u01CF"),(Object)("I"),(Object)("\u0132"),(Object)("J"),(Object)("\u0134"),(Object)("J"),(Object)("\u0136"),(Object)("K"),(Object)("\u0139"),(Object)("L"),(Object)("\u013B"),(Object)("L"),(Object)("\u013D"),(Object)("L"),(Object)("\u013F"),(Object)("L"),(Object)("\u0141"),(Object)("L"),(Object)("\u0143"),(Object)("N"),(Object)("\u0145"),(Object)("N"),(Object)("\u0147"),(Object)("N"),(Object)("\u00D1"),(Object)("N"),(Object)("\u00D2"),(Object)("O"),(Object)("\u00D3"),(Object)("O"),(Object)("\u00D4"),(Object)("O"),(Object)("\u00D5"),(Object)("O"),(Object)("\u00D6"),(Object)("OE"),(Object)("\u00D8"),(Object)("O"),(Object)("\u014C"),(Object)("O"),(Object)("\u014E"),(Object)("O"),(Object)("\u0150"),(Object)("O"),(Object)("\u01A0"),(Object)("O"),(Object)("\u01D1"),(Object)("O"),(Object)("\u01FE"),(Object)("O"),(Object)("\u0154"),(Object)("R"),(Object)("\u0156"),(Object)("R"),(Object)("\u0158"),(Object)("R"),(Object)("\u015A"),(Object)("S"),(Object)("\u015C"),(Object)("S"),(Object)("\u015E"),(Object)("S"),(Object)("\u0160"),(Object)("S"),(Object)("\u0162"),(Object)("T"),(Object)("\u0164"),(Object)("T"),(Object)("\u0166"),(Object)("T"),(Object)("\u0168"),(Object)("U"),(Object)("\u016A"),(Object)("U"),(Object)("\u016C"),(Object)("U"),(Object)("\u016E"),(Object)("U"),(Object)("\u0170"),(Object)("U"),(Object)("\u0172"),(Object)("U"),(Object)("\u00D9"),(Object)("U"),(Object)("\u00DA"),(Object)("U"),(Object)("\u00DB"),(Object)("U"),(Object)("\u00DC"),(Object)("UE"),(Object)("\u01AF"),(Object)("U"),(Object)("\u01D3"),(Object)("U"),(Object)("\u01D5"),(Object)("U"),(Object)("\u01D7"),(Object)("U"),(Object)("\u01D9"),(Object)("U"),(Object)("\u01DB"),(Object)("U"),(Object)("\u00DF"),(Object)("ss"),(Object)("\u0174"),(Object)("W"),(Object)("\u00DD"),(Object)("Y"),(Object)("\u0176"),(Object)("Y"),(Object)("\u0178"),(Object)("Y"),(Object)("\u0179"),(Object)("Z"),(Object)("\u017B"),(Object)("Z"),(Object)("\u017D"),(Object)("Z"),(Object)("\u00E0"),(Object)("a"),(Object)("\u00E1"),(Object)("a"),(Object)("\u00E2"),(Object)("a"),(Object)("\u00E3"),(Object)("a"),(Object)("\u00E4"),(Object)("ae"),(Object)("\u00E5"),(Object)("a"),(Object)("\u0101"),(Object)("a"),(Object)("\u0103"),(Object)("a"),(Object)("\u0105"),(Object)("a"),(Object)("\u01CE"),(Object)("a"),(Object)("\u01FB"),(Object)("a"),(Object)("\u00E6"),(Object)("ae"),(Object)("\u0153"),(Object)("ce"),(Object)("\u01FD"),(Object)("ae"),(Object)("\u0107"),(Object)("c"),(Object)("\u0109"),(Object)("c"),(Object)("\u010B"),(Object)("c"),(Object)("\u010D"),(Object)("c"),(Object)("\u00E7"),(Object)("c"),(Object)("\u010F"),(Object)("d"),(Object)("\u0111"),(Object)("d"),(Object)("\u00E8"),(Object)("e"),(Object)("\u00E9"),(Object)("e"),(Object)("\u00EA"),(Object)("e"),(Object)("\u00EB"),(Object)("e"),(Object)("\u0113"),(Object)("e"),(Object)("\u0115"),(Object)("e"),(Object)("\u0117"),(Object)("e"),(Object)("\u0119"),(Object)("e"),(Object)("\u011B"),(Object)("e"),(Object)("\u017F"),(Object)("f"),(Object)("\u0192"),(Object)("f"),(Object)("\u011D"),(Object)("g"),(Object)("\u011F"),(Object)("g"),(Object)("\u0121"),(Object)("g"),(Object)("\u0123"),(Object)("g"),(Object)("\u0125"),(Object)("h"),(Object)("\u0127"),(Object)("h"),(Object)("\u00EC"),(Object)("i"),(Object)("\u00ED"),(Object)("i"),(Object)("\u00EE"),(Object)("i"),(Object)("\u00EF"),(Object)("i"),(Object)("\u0131"),(Object)("i"),(Object)("\u012F"),(Object)("i"),(Object)("\u012D"),(Object)("i"),(Object)("\u012B"),(Object)("i"),(Object)("\u0129"),(Object)("i"),(Object)("\u01D0"),(Object)("i"),(Object)("\u0133"),(Object)("j"),(Object)("\u0135"),(Object)("j"),(Object)("\u0137"),(Object)("k"),(Object)("\u0140"),(Object)("l"),(Object)("\u013E"),(Object)("l"),(Object)("\u013C"),(Object)("l"),(Object)("\u013A"),(Object)("l"),(Object)("\u0142"),(Object)("l"),(Object)("\u00F1"),(Object)("n"),(Object)("\u0148"),(Object)("n"),(Object)("\u0146"),(Object)("n"),(Object)("\u0144"),(Object)("n"),(Object)("\u0149"),(Object)("n"),(Object)("\u00F2"),(Object)("o"),(Object)("\u00F3"),(Object)("o"),(Object)("\u00F4"),(Object)("o"),(Object)("\u00F5"),(Object)("o"),(Object)("\u00F6"),(Object)("oe"),(Object)("\u00F8"),(Object)("o"),(Object)("\u01FF"),(Object)("o"),(Object)("\u014D"),(Object)("o"),(Object)("\u014F"),(Object)("o"),(Object)("\u0151"),(Object)("o"),(Object)("\u01A1"),(Object)("o"),(Object)("\u01D2"),(Object)("o"),(Object)("\u0155"),(Object)("r"),(Object)("\u0157"),(Object)("r"),(Object)("\u0159"),(Object)("r"),(Object)("\u015B"),(Object)("s"),(Object)("\u015D"),(Object)("s"),(Object)("\u015F"),(Object)("s"),(Object)("\u0161"),(Object)("s"),(Object)("\u0163"),(Object)("t"),(Object)("\u0165"),(Object)("t"),(Object)("\u0167"),(Object)("t"),(Object)("\u00F9"),(Object)("u"),(Object)("\u00FA"),(Object)("u"),(Object)("\u00FB"),(Object)("u"),(Object)("\u00FC"),(Object)("ue"),(Object)("\u016B"),(Object)("u"),(Object)("\u0169"),(Object)("u"),(Object)("\u016D"),(Object)("u"),(Object)("\u016F"),(Object)("u"),(Object)("\u0171"),(Object)("u"),(Object)("\u0173"),(Object)("u"),(Object)("\u01DC"),(Object)("u"),(Object)("\u01DA"),(Object)("u"),(Object)("\u01D8"),(Object)("u"),(Object)("\u01D6"),(Object)("u"),(Object)("\u01D4"),(Object)("u"),(Object)("\u01B0"),(Object)("u"),(Object)("\u0175"),(Object)("w"),(Object)("\u0177"),(Object)("y"),(Object)("\u00FD"),(Object)("y"),(Object)("\u00FF"),(Object)("y"),(Object)("\u017A"),(Object)("z"),(Object)("\u017C"),(Object)("z"),(Object)("\u017E"),(Object)("z"),(Object)("\u0152"),(Object)("CE")});
// printable ASCII characters map to themselves
{
// Adds 95 identity entries, for codes 32 (space) through 126 (~), so any printable ASCII character
// is found in the map unchanged. Characters in neither set have no entry.
final int step134 = 1;
final int limit134 = (int) (126);
_c = (char) (32) ;
for (;_c <= limit134 ;_c = (char)(_c + step134) ) {
final String _s = BA.ObjectToString(starter.__c.Chr((int) (_c)));
_mreplace.Put((Object)(_s),(Object)(_s));
 }
};
starter.__c.LogImpl("5119734453","Ende starter",0);
return "";
}
}

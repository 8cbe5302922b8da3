/*
 * Keeps three small SQLite key/value stores, chosen by the kind "QSL", "Locator" or "Name". Each
 * store has one Infos table that maps a call to a text, and its contents are mirrored into a map
 * held by starter. Every operation first calls _initialize with the kind, which picks the file
 * under starter._pfad_service and opens the shared static connection _sql_n; the operation then
 * works on that connection and closes it. Saving, deleting and importing end by rebuilding the
 * matching starter map through _readmapnamen, which reopens and closes the same connection.
 * _get_z_info and _import pause 100 ms before they close the connection and report back to main or
 * its setup page.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class service_zusatz_info {
	public static service_zusatz_info mostCurrent = new service_zusatz_info();
	public static BA ba;
	static {
		// Only when the runtime BA class name ends in ShellBA are the SHELL and CREATE events
		// raised, passing this module's name and its BA.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.service_zusatz_info", null);
		ba.loadHtSubs(service_zusatz_info.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.service_zusatz_info", ba);
		}
	}
	public static Common __c = null;
	/**
	 * One connection shared by every method; _initialize closes whatever it has open and reopens
	 * it on the file for the requested kind.
	 */
	public static SQL _sql_n = null;
	public static String _fold = "";
	public static String _dateiqsl = "";
	public static String _dateiloc = "";
	public static String _dateiname = "";
	/**
	 * File name used by the last _initialize or _deletedb call; for a kind other than the three
	 * known ones it keeps its previous value.
	 */
	public static String _dateiinternal = "";
	public static String _ruecksprung = "";
	public static cssutils _cssutils = null;
	public static dateutils _dateutils = null;
	public static main _main = null;
	public static servicemodul _servicemodul = null;
	public static dbutils _dbutils = null;
	public static comaputilities _comaputilities = null;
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
	public static starter _starter = null;
	public static b4xcollections _b4xcollections = null;
	public static b4xpages _b4xpages = null;
	public static httputils2service _httputils2service = null;
	public static xuiviewsutils _xuiviewsutils = null;
	public static Class<?> getObject() {
		return service_zusatz_info.class;
	}
	/**
	 * Matching is case-insensitive on the raw call: "dl1abc" removes a stored "DL1ABC". Afterwards
	 * _updatenamen reloads the starter map, so the deleted entry disappears from memory as well.
	 */
	public static String  _deletecall(String _was,String _call) throws Exception{
		_initialize(_was);
		_sql_n.ExecNonQuery2("DELETE FROM Infos WHERE UPPER(key)=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_call.toUpperCase()}));
		_updatenamen(_was);
		return "";
	}
	/**
	 * Empties the in-memory map for the kind and deletes the whole database file; the next
	 * _initialize for that kind recreates it with an empty Infos table.
	 */
	public static String  _deletedb(String _was) throws Exception{
		anywheresoftware.b4a.keywords.Common.LogImpl("584017153","deletDB",0);
		switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
		case 0: {
			_dateiinternal = _dateiqsl; _starter._callqsl.Clear();
			break; }
		case 1: {
			_dateiinternal = _dateiloc; _starter._callloc.Clear();
			break; }
		case 2: {
			_dateiinternal = _dateiname; _starter._callname.Clear();
			break; }
		}
;
		anywheresoftware.b4a.keywords.Common.File.Delete(_fold,_dateiinternal);
		return "";
	}
	/**
	 * Writes every row as one "CALL:value" line after two header lines starting with #, so _import
	 * can read the file back as Java properties, where ':' also separates key and value. The
	 * result is true only if the whole loop finished; on any exception the error is logged and
	 * false is returned.
	 */
	public static boolean  _export(String _was,String _pfad,String _datei) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _out = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _res = null;
String _eingabe = "";
boolean _ok = false;
anywheresoftware.b4a.keywords.Common.LogImpl("583951617","Namen Service Export",0);
_out = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_res = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_initialize(_was);
try {
_out = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Append is False, so an existing file of that name is replaced rather than extended.
_out.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_pfad,_datei,anywheresoftware.b4a.keywords.Common.False).getObject());
_out.WriteLine("#Java Property File Format");
_out.WriteLine("#"+"Call"+":"+"Name");
_res = _sql_n.ExecQuery("SELECT key, value FROM Infos");
while (_res.NextRow()) {
// The key is upper-cased on output; a row ("dl1abc", "JO31") becomes the line "DL1ABC:JO31".
_eingabe = _res.GetString2((int) (0)).toUpperCase()+":"+_res.GetString2((int) (1));
// Call:Info/Name
_out.WriteLine(_eingabe);
 }
;
_ok = true;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("583951634",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_ok = false;
 };
// The IsInitialized checks are needed because the exception may come before the writer or the
// result set was opened.
if (_res.IsInitialized()) _res.Close();
if (_out.IsInitialized()) _out.Close();
_sql_n.Close();
return _ok;
}
/**
 * The lookup runs synchronously up to its Sleep; the caller gets its answer later, through main's
 * get_Z_Info_Fin.
 */
public static void  _get_z_info(String _was,String _call) throws Exception{
ResumableSub_get_Z_Info rsub = new ResumableSub_get_Z_Info(null,_was,_call);
rsub.resume(ba, null);
}
/**
 * State machine for the lookup: state picks the next block to run, and catchState names the block
 * that handles an exception thrown inside the try region.
 */
public static class ResumableSub_get_Z_Info extends BA.ResumableSub {
public ResumableSub_get_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call) {
this.parent = parent;
this._was = _was;
this._call = _call;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
/**
 * Stays "" when the lookup throws, so the caller receives an empty string on error and "-" when no
 * row matches.
 */
String _tmploc = "";
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("583623937","get Z_Info:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_was))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_call))+"",0);
parent._initialize(_was);
_tmploc = "";
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
// The call is normalized through servicemodul._getcall, the same function _save_z_info and _import
// apply before storing, so lookup keys and stored keys agree.
_extcall = parent._servicemodul._getcall(_call);
anywheresoftware.b4a.keywords.Common.LogImpl("583623945",BA.ObjectToString(_call)+"->"+BA.ObjectToString(_extcall),0);
// COALESCE over the scalar subquery turns "no matching row" into '-'; UPPER on both sides makes
// the match ignore case.
_tmploc = parent._sql_n.ExecQuerySingleResult2("SELECT COALESCE((SELECT value FROM Infos WHERE UPPER(key)= ?), '-') AS ergebnis",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.toUpperCase()}));
anywheresoftware.b4a.keywords.Common.LogImpl("583623947","Rückgabe tmpLoc: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmploc))+"",0);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("583623949","Get Info Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
// Sleep returns control to the caller; after 100 ms resume continues at state 7.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
;
parent._sql_n.Close();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"get_Z_Info_Fin",(Object)(_tmploc));
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception is rethrown. Otherwise
            // execution jumps to the handler state, and the exception is recorded so that
            // LastException can report it.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    
}
}
/**
 * Reads the file, stores each entry, reloads the starter map, and reports the counts to the setup
 * page once it has slept.
 */
public static void  _import(String _was,String _pfad,String _datei) throws Exception{
ResumableSub_import rsub = new ResumableSub_import(null,_was,_pfad,_datei);
rsub.resume(ba, null);
}
public static class ResumableSub_import extends BA.ResumableSub {
public ResumableSub_import(b4j.udxlog_win.service_zusatz_info parent,String _was,String _pfad,String _datei) {
this.parent = parent;
this._was = _was;
this._pfad = _pfad;
this._datei = _datei;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _pfad;
String _datei;
anywheresoftware.b4a.objects.collections.Map _m = null;
/**
 * _gc counts entries that passed without an exception, including those skipped because the call or
 * the value was blank; _bc counts entries whose processing threw.
 */
int _gc = 0;
int _bc = 0;
String _extname = "";
int _i = 0;
String _extcall = "";
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("583755009","Import Z_Info",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_gc = (int) (0);
_bc = (int) (0);
parent._initialize(_was);
// Reads the file as Java properties in UTF-8, the format _export writes: key is the call, value is the
// info.
java.util.Properties _p = new java.util.Properties(); try (java.io.Reader _r = new java.io.InputStreamReader(anywheresoftware.b4a.keywords.Common.File.OpenInput(_pfad,_datei).getObject(),java.nio.charset.StandardCharsets.UTF_8)) {_p.load(_r);}
// If the file holds a key twice, the properties keep one value for it, so the map has one entry
// per distinct key. The iteration order of stringPropertyNames is not defined.
_m.Initialize(); for (String _k : _p.stringPropertyNames()) {_m.Put((Object)(_k),(Object)(_p.getProperty(_k)));}
_extname = "";
_extcall = "";
if (true) break;

case 1:
//for
this.state = 14;
// Loops _i from 0 to size-1 through states 22, 3 to 13 and 23; for an empty file limit7 is -1, so
// the loop body never runs.
step7 = 1;
limit7 = (int) (_m.getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
// map value: name, map key: call
_extname = BA.ObjectToString(_m.GetValueAt(_i));
// The key is passed through servicemodul._getcall before it is stored, just as lookups do.
_extcall = parent._servicemodul._getcall(BA.ObjectToString(_m.GetKeyAt(_i)));
 if (true) break;

case 7:
//if
this.state = 10;
// Both parts are compared after trimming; blank entries are not written but still reach state 10
// and are counted in _gc.
if (_extcall.trim().equals("") == false && _extname.trim().equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The subquery finds the id of an existing row with the same upper-cased key, so that row is
// replaced; when there is none the id is NULL and SQLite assigns a new one. Here the key is stored
// trimmed but keeps its case.
parent._sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.trim().toUpperCase(),_extcall.trim(),_extname.trim()}));
 if (true) break;

case 10:
this.state = 13;
_gc = (int) (_gc+1);
anywheresoftware.b4a.keywords.Common.LogImpl("583755026","erfolgreich: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_gc))+": -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extcall.trim()))+"-; -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extname.trim()))+"-",0);
 if (true) break;

// A failing entry only increments _bc; state 13 then continues the loop with the next index.
case 12:
this.state = 13;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("583755028","Import Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_bc = (int) (_bc+1);
anywheresoftware.b4a.keywords.Common.LogImpl("583755030",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_bc))+": -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extcall.trim()))+"-; -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extname.trim()))+"-",0);
 if (true) break;

case 13:
this.state = 23;
this.catchState = 0;
;
 if (true) break;

case 14:
//select
this.state = 21;
// After the loop, only the map for the imported kind is rebuilt; for an unknown kind the flow goes
// straight on to the Sleep in state 21.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
this.state = 16;
;
break; }
case 1: {
this.state = 18;
;
break; }
case 2: {
this.state = 20;
;
break; }
}
;
 if (true) break;

case 21:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 24;
return;
case 24:
this.state = -1;
;
parent._sql_n.Close();
// CallSubDelayed3 delivers the success and error counts to the setup page once the current event
// has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(parent._main._setuppage),"Z_Info_Service_Import_Fin",(Object)(_gc),(Object)(_bc));
 if (true) break;

case 16:
this.state = 21;
parent._starter._callqsl.Clear();
// _readmapnamen reopens the database for this kind and closes the connection itself before the
// Sleep.
parent._starter._callqsl = parent._readmapnamen("QSL");
 if (true) break;

case 18:
this.state = 21;
parent._starter._callloc.Clear();
parent._starter._callloc = parent._readmapnamen("Locator");
 if (true) break;

case 20:
this.state = 21;
parent._starter._callname.Clear();
parent._starter._callname = parent._readmapnamen("Name");
 if (true) break;

case 22:
// loop condition
this.state = 14;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;

case 23:
this.state = 22;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    
}
}
/**
 * Must run after _process_globals, which creates the SQL object; before that _sql_n is null and
 * the IsInitialized call would fail.
 */
public static String  _initialize(String _was) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("583492865","Init Service Z_Info: "+BA.ObjectToString(_was),0);
_fold = _starter._pfad_service;
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
break; }
case 1: {
_dateiinternal = _dateiloc;
break; }
case 2: {
_dateiinternal = _dateiname;
break; }
}
;
// A connection still open from the caller is closed before the new one replaces it.
if (_sql_n.IsInitialized()) _sql_n.Close();
// The create flag is True only when the file is missing, and only in that case is the table
// created.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_fold,_dateiinternal))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("583492876",_dateiinternal+" wird angelegt",0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,anywheresoftware.b4a.keywords.Common.True);
// id INTEGER PRIMARY KEY is the rowid that the INSERT OR REPLACE statements look up. key has no
// UNIQUE constraint, so duplicates are prevented only by that id lookup.
_sql_n.ExecNonQuery("CREATE TABLE IF NOT EXISTS Infos (id INTEGER PRIMARY KEY, key TEXT, "+"value TEXT)");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("583492880","Open File: "+_dateiinternal,0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Sets up the three fixed file names and a fresh, unopened connection object.
 */
public static String  _process_globals() throws Exception{
_sql_n = new anywheresoftware.b4j.objects.SQL();
_fold = "";
_dateiqsl = "QSL_Info.db";
_dateiloc = "CallLoc.db";
_dateiname = "CallName.db";
_dateiinternal = "";
_ruecksprung = "";
return "";
}
/**
 * Builds a new map from all rows, keyed by the upper-cased call. If only an error is raised, the
 * rows read so far are returned, and the connection is closed in either case.
 */
public static anywheresoftware.b4a.objects.collections.Map  _readmapnamen(String _was) throws Exception{
anywheresoftware.b4a.objects.collections.Map _r = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
_r = new anywheresoftware.b4a.objects.collections.Map();
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("583886081","ReadMap:"+_was,0);
_r.Initialize();
_r.Clear();
_initialize(_was);
try {
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// Sorting by key in ascending order means that keys which differ only in case collapse onto one
// map entry, and the later one in sort order wins. For example, with "DL1ABC" and "dl1abc" stored,
// the lowercase row comes later in SQLite's binary order, so its value is the one kept.
_rs = _sql_n.ExecQuery("SELECT key, value FROM Infos ORDER BY key ASC");
while (_rs.NextRow()) {
_r.Put((Object)(_rs.GetString2((int) (0)).toUpperCase()),(Object)(_rs.GetString2((int) (1))));
 }
;
_rs.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("583886095","readMapNamen Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_sql_n.Close();
return _r;
}
/**
 * Stores one call/text pair for the given kind, then refreshes the in-memory map.
 */
public static void  _save_z_info(String _was,String _call,String _information) throws Exception{
ResumableSub_save_Z_Info rsub = new ResumableSub_save_Z_Info(null,_was,_call,_information);
rsub.resume(ba, null);
}
public static class ResumableSub_save_Z_Info extends BA.ResumableSub {
public ResumableSub_save_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call,String _information) {
this.parent = parent;
this._was = _was;
this._call = _call;
this._information = _information;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
String _information;
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("583558401","save Z_Info:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_was))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_call))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_information))+"",0);
parent._initialize(_was);
if (true) break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_extcall = parent._servicemodul._getcall(_call);
anywheresoftware.b4a.keywords.Common.LogImpl("583558407",BA.ObjectToString(_call)+"->"+BA.ObjectToString(_extcall),0);
 if (true) break;

case 4:
//if
this.state = 7;
// Unlike _import, this check does not trim, so a value made only of blanks is still saved.
if (_extcall.equals("") == false && _information.equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Here both the lookup key and the stored key are upper-cased, so an entry saved for "dl1abc" is
// stored as "DL1ABC".
parent._sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.toUpperCase(),_extcall.toUpperCase(),_information}));
parent._updatenamen(_was);
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("583558413","Save Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
// Sleep lets the caller continue; the connection is closed 100 ms later in state 11.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = -1;
;
parent._sql_n.Close();
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    
}
}
/**
 * The old map object is emptied first, and then the starter field is pointed at a newly read map;
 * an unknown kind leaves all three maps untouched.
 */
public static String  _updatenamen(String _was) throws Exception{
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_starter._callqsl.Clear();
_starter._callqsl = _readmapnamen("QSL");
 break; }
case 1: {
_starter._callloc.Clear();
_starter._callloc = _readmapnamen("Locator");
 break; }
case 2: {
_starter._callname.Clear();
_starter._callname = _readmapnamen("Name");
 break; }
}
;
return "";
}
}

/*
 * Keeps application settings in the SQLite file Setup_UDX.db, inside a Service folder under the
 * application data directory, and mirrors four of its tables (Setup, QRG, SBW, OSM) into in-memory
 * maps. _initialize runs the class globals first and then _init, which opens or creates the file,
 * makes sure the tables exist, loads the maps and adds QRG defaults. Writes go through
 * _savesetupmap or _removemap. Each of these changes rows key by key and then reloads all four
 * maps, so every map field points to a new object after any write. _cleartabels rebuilds the file
 * after a short pause, and _copykvs_file copies it to another folder.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class setupservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled once, on the first instance's initialization, by reflecting over this class. Later
     * instances reuse the same table instead of scanning again.
     */
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA ba) throws Exception {
        // Only the first call on an instance creates its BA, so calling this again does not
        // replace the instance's context.
        if (this.ba == null) {
            this.ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.setupservice", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
            
        }
        // Both branches run the class_globals setup: shell mode calls it by reflection, and
        // otherwise it is raised as an event. This is what creates _sql_su before _init uses it.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", b4j.udxlog_win.setupservice.class).invoke(this, new Object[] {null});
        } else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.SQL _sql_su = null;
/**
 * Folder holding Setup_UDX.db. It stays empty until _init builds it, so file operations before
 * _init would use an empty folder path.
 */
public String _fold = "";
/**
 * Rows of the Setup table as key to string value. The three maps below mirror QRG, SBW and OSM in
 * the same way.
 */
public anywheresoftware.b4a.objects.collections.Map _setupkey = null;
public anywheresoftware.b4a.objects.collections.Map _qrg_key = null;
public anywheresoftware.b4a.objects.collections.Map _sbw_key = null;
public anywheresoftware.b4a.objects.collections.Map _osm_key = null;
public anywheresoftware.b4a.objects.collections.Map _import_ftp = null;
public anywheresoftware.b4a.objects.collections.Map _import_qrg = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
// The maps made here are only placeholders. _init replaces all four table maps with maps read from
// the database.
_sql_su = new anywheresoftware.b4j.objects.SQL();
_fold = "";
_setupkey = new anywheresoftware.b4a.objects.collections.Map();
_qrg_key = new anywheresoftware.b4a.objects.collections.Map();
_sbw_key = new anywheresoftware.b4a.objects.collections.Map();
_osm_key = new anywheresoftware.b4a.objects.collections.Map();
_import_ftp = new anywheresoftware.b4a.objects.collections.Map();
_import_qrg = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public void  _cleartabels() throws Exception{
// Starts the state machine and returns as soon as it reaches the Sleep. The file is deleted and
// reopened later, after the caller has already moved on.
ResumableSub_clearTabels rsub = new ResumableSub_clearTabels(this);
rsub.resume(ba, null);
}
// After a short delay closes the database, deletes the setup file and re-initializes it
public static class ResumableSub_clearTabels extends BA.ResumableSub {
public ResumableSub_clearTabels(b4j.udxlog_win.setupservice parent) {
this.parent = parent;
}
b4j.udxlog_win.setupservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop moves between cases by setting state and breaking. Returning leaves the loop until
    // the framework resumes it. The path is 0, then Sleep, then 7 (close), 1 (check the file), 3
    // (delete if present), 6 (_init), and finally -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
// Sleep has already scheduled the resume, so the state must be 7 before returning. Without that,
// the resumed call would not reach the close step.
this.state = 7;
return;
case 7:
this.state = 1;
;
// The connection is closed before the delete, because _init later opens a new connection on a
// freshly created file.
parent._sql_su.Close();
if (true) break;

case 1:
this.state = 6;
// If the file is already gone, state 6 is kept and the delete is skipped, and _init still
// recreates the file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._fold,"Setup_UDX.db")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(parent._fold,"Setup_UDX.db");
 if (true) break;

case 6:
this.state = -1;
;
// The file no longer exists at this point, so _init takes its create branch: it builds empty
// tables and fills the QRG defaults.
parent._init();
 if (true) break;
}
}
}
}
public String  _copykvs_file(String _new_fold) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.LogImpl("5119472130","copyKVS_File",0);
// The flag is cleared before the copy and set again only after the copy returns. If the copy
// throws, the flag stays False and the error text goes to _kvs_save_err instead.
b4j.udxlog_win.setup._kvs_save = anywheresoftware.b4a.keywords.Common.False;
// The source and target file names are the same, so only the folder changes. _new_fold must
// already be usable as a destination.
anywheresoftware.b4a.keywords.Common.File.Copy(_fold,"Setup_UDX.db",_new_fold,"Setup_UDX.db");
anywheresoftware.b4a.keywords.Common.LogImpl("5119472134","success",0);
b4j.udxlog_win.setup._kvs_save = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("5119472137","Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5119472138",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
b4j.udxlog_win.setup._kvs_save_err = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
 };
return "";
}
// Adds default frequencies for every band/mode key that is missing, then saves the QRG table
public String  _fillqrgdefault() throws Exception{
// Each check leaves an existing entry untouched, so stored values survive. Where a key is checked
// a second time further down, the value put by the first check stays. Some keys get an empty
// string as their default.
if (_qrg_key.ContainsKey((Object)("cw_160m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_160m"),(Object)("1810"));};
if (_qrg_key.ContainsKey((Object)("digi_160m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_160m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_160m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_160m"),(Object)("1843"));};
if (_qrg_key.ContainsKey((Object)("cw_80m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_80m"),(Object)("3561"));};
if (_qrg_key.ContainsKey((Object)("digi_80m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_80m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_80m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_80m"),(Object)("3691"));};
if (_qrg_key.ContainsKey((Object)("cw_40m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_40m"),(Object)("7034"));};
if (_qrg_key.ContainsKey((Object)("digi_40m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_40m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_40m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_40m"),(Object)("7060"));};
if (_qrg_key.ContainsKey((Object)("cw_30m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_30m"),(Object)("10118"));};
if (_qrg_key.ContainsKey((Object)("digi_30m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_30m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_20m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_20m"),(Object)("14061"));};
if (_qrg_key.ContainsKey((Object)("digi_20m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_20m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_20m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_20m"),(Object)("14280"));};
if (_qrg_key.ContainsKey((Object)("cw_17m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_17m"),(Object)("18096"));};
if (_qrg_key.ContainsKey((Object)("digi_17m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_17m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_17m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_17m"),(Object)("18130"));};
if (_qrg_key.ContainsKey((Object)("cw_15m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_15m"),(Object)("21060"));};
if (_qrg_key.ContainsKey((Object)("digi_15m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_15m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_15m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_15m"),(Object)("21285"));};
if (_qrg_key.ContainsKey((Object)("cw_12m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_12m"),(Object)("24910"));};
if (_qrg_key.ContainsKey((Object)("digi_12m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_12m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_12m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_12m"),(Object)("24950"));};
if (_qrg_key.ContainsKey((Object)("cw_10m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_10m"),(Object)("28060"));};
if (_qrg_key.ContainsKey((Object)("digi_10m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_10m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_10m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_10m"),(Object)("28360"));};
if (_qrg_key.ContainsKey((Object)("cw_6m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_6m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_6m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_6m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_6m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_6m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_2m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_2m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_2m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_2m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_2m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("fm_2m"),(Object)("145425"));};
if (_qrg_key.ContainsKey((Object)("ssb_2m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_2m"),(Object)("144195"));};
if (_qrg_key.ContainsKey((Object)("cw_70cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_70cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_70cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_70cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_70cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("fm_70cm"),(Object)("430150"));};
if (_qrg_key.ContainsKey((Object)("ssb_70cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_70cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_23cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_23cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_23cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_23cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_23cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("fm_23cm"),(Object)("1297500"));};
if (_qrg_key.ContainsKey((Object)("ssb_13cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_13cm"),(Object)("2320200"));};
if (_qrg_key.ContainsKey((Object)("cw_13cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_13cm"),(Object)("2320200"));};
if (_qrg_key.ContainsKey((Object)("digi_13cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_13cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_13cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("fm_13cm"),(Object)("2321475"));};
if (_qrg_key.ContainsKey((Object)("ssb_13cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_13cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_4m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_4m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_4m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_4m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_4m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_4m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_60m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_60m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_60m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_60m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_60m"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_60m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_3cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_3cm"),(Object)("10368100"));};
if (_qrg_key.ContainsKey((Object)("cw_3cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_3cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_3cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_3cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_3cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("fm_3cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_3cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_3cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_1,2cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_1,2cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_1,2cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("cw_1,2cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_1,2cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("digi_1,2cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_1,2cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("fm_1,2cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_1,2cm"))!=anywheresoftware.b4a.keywords.Common.True) {_qrg_key.Put((Object)("ssb_1,2cm"),(Object)(""));};
// The save rewrites every QRG row from the map and then reloads all four maps, replacing the
// _qrg_key object filled here.
_savesetupmap("QRG",_qrg_key);
return "";
}
public String  _init() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5119013377","Init SetupService",0);
// Creates the Service directory on first run, so the SQLite file can be created inside it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win"),"Service")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win"),"Service");
 };
// The path is joined with the separator held by main._systrenner, which must already be set when
// this runs.
_fold = anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win")+_main._systrenner /*String*/ +"Service";
// A missing file means a fresh setup. It is opened with create set to True, and the Setup and QRG
// tables are made.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fold,"Setup_UDX.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5119013385","SetUpFile wird angelegt",0);
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.True);
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (key TEXT PRIMARY KEY, value TEXT)");
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS QRG (key TEXT PRIMARY KEY, value TEXT)");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("5119013390","Open Setup File",0);
// An existing file is opened with create set to False. The CREATE TABLE IF NOT EXISTS statements
// that follow add any table an older file lacks.
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);
 };
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS QRG (key TEXT PRIMARY KEY, value TEXT)");
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS SBW (key TEXT PRIMARY KEY, value TEXT)");
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS OSM (key TEXT PRIMARY KEY, value TEXT)");
// The table name is given in lower case here. SQLite matches table names without regard to case,
// so this reads the Setup table created above.
_setupkey = _readmap("setup");
_qrg_key = _readmap("QRG");
_sbw_key = _readmap("SBW");
_osm_key = _readmap("OSM");
// A fresh file has 0 QRG rows, so 0 <= 60 and the defaults are written. With more than 60 rows the
// fill is skipped.
if (_qrg_key.getSize()<=60) { 
_fillqrgdefault();};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("5118947841","===Init SetUpService===",0);
_init();
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _readmap(String _table) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
// The table name goes straight into the SQL text, so callers must pass one of this class's table
// names.
anywheresoftware.b4a.keywords.Common.LogImpl("5119078913","readMap, Table: "+_table,0);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Clear();
try { 
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql_su.ExecQuery("SELECT key, value FROM "+_table);
// Columns are read by position, 0 for the key and 1 for the value, both as strings. A key that
// repeats would overwrite the earlier entry in the map.
while (_rs.NextRow()) { 
_map1.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
 }
;
_rs.Close();
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("5119078926","readMap Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return _map1;
}
public String  _removemap(String _table,anywheresoftware.b4a.objects.collections.Map _map1) throws Exception{
int _size1 = 0;
int _i = 0;
String _key = "";
anywheresoftware.b4a.keywords.Common.LogImpl("5119275521","RemoveMap",0);
// Reopens the connection without creating the file if something closed it, for example the close
// step in _cleartabels.
if (_sql_su.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Only the keys of _map1 are used and its values are ignored. An empty map gives a limit of -1, so
// no row is deleted, but the reload below still runs.
_size1 = _map1.getSize();
{
final int step11 = 1;
final int limit11 = (int) (_size1-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
_key = BA.ObjectToString(_map1.Keys().Get(_i));
// The key is passed as a bound parameter, while the table name is concatenated into the SQL text.
_sql_su.ExecNonQuery2("DELETE FROM "+_table+" WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key)}));
 }
};
// Reloading all four maps keeps the fields matching the database, whichever table was changed.
_setupkey = _readmap("setup");
_qrg_key = _readmap("QRG");
_sbw_key = _readmap("SBW");
_osm_key = _readmap("OSM");
return "";
}
public String  _save_backup_dateset(String _data,String _com) throws Exception{
return "";
}
public String  _savesetup() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5119209985","SaveSetup",0);
// Saves the current _setupkey into the Setup table. Callers change _setupkey first and then call
// this.
_savesetupmap("setup",_setupkey);
return "";
}
public String  _savesetupmap(String _table,anywheresoftware.b4a.objects.collections.Map _map1) throws Exception{
int _size1 = 0;
int _i = 0;
String _key = "";
anywheresoftware.b4a.keywords.Common.LogImpl("5119341057","SaveSetupMap",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5119341058","Folder: "+_fold,0);
anywheresoftware.b4a.keywords.Common.LogImpl("5119341059","Map: "+_table,0);
// The connection is reopened here only if it is closed. Here the argument is False, so the
// file must already exist.
if (_sql_su.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Keys are visited by index from 0 to size minus 1. For example, a map of 3 keys runs i = 0, 1 and
// 2, writing one row each. An empty map writes nothing.
_size1 = _map1.getSize();
{
final int step8 = 1;
final int limit8 = (int) (_size1-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_key = BA.ObjectToString(_map1.Keys().Get(_i));
// Replace any existing row for this key
_sql_su.ExecNonQuery2("DELETE FROM "+_table+" WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key)}));
// Values are inserted as they are in the map, with key and value bound in column order.
_sql_su.ExecNonQuery2("INSERT INTO "+_table+" VALUES(?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key),_map1.Get((Object)(_key))}));
 }
};
// The reload replaces all four map fields with new Map objects. Code still holding a reference to
// an old map, including the _map1 passed in, will not see later changes.
_setupkey = _readmap("setup");
_qrg_key = _readmap("QRG");
_sbw_key = _readmap("SBW");
_osm_key = _readmap("OSM");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the framework and then reports every sub name as not found, so dynamic
// calls never reach a method of this class.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

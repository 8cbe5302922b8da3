/*
 * Imports GPX waypoint files into a local SQLite table of summits and reports progress and the
 * outcome to the Setup page. Service_Start branches on _dowhat: "Parse" runs ParseGPXFile on
 * _parsfile_pfad/_parsfile_datei, and "Download" hands _gpx_target_neu to get_gma_refs.
 * StartDownload fetches _gpx_target over HTTP into a temp file and passes it to the same parser.
 * Both the download and the parser write _gpx_prog_txt, which the one-second timer copies to the
 * progress dialog whenever it changes. Both report to GPX_Service_Fin on the Setup page with a
 * success flag and an error text.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class gpx_service {
	public static gpx_service mostCurrent = new gpx_service();
	/**
	 * Runtime context of this module; it is used to start the resumable subs, as the timer's event
	 * owner and for LastException.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_service",
			null);

	public static Common __c;
	public static Timer _timer_dl;
	public static String _parsfile_pfad;
	public static String _parsfile_datei;
	/**
	 * Selector read by Service_Start; only "Download" and "Parse" trigger work.
	 */
	public static String _dowhat;
	/**
	 * Number of waypoints queued for insertion in the current parse run; reset to zero at its
	 * start.
	 */
	public static long _gpx_count;
	/**
	 * Waypoints since the last progress message; reset whenever it reaches 10.
	 */
	public static long _gpx_count_tmp;
	/**
	 * Created in _process_globals and opened on BergePos.db by ParseGPXFile, which closes it again
	 * after a successful run.
	 */
	public static SQL _sql_g_in;
	public static String _query_gpx;
	public static String _gpx_target;
	public static String _gpx_target_neu;
	/**
	 * Progress text polled by _timer_dl_tick; an empty value is shown as "Download File".
	 */
	public static String _gpx_prog_txt;
	/**
	 * Last text sent to the progress dialog, so the timer only redraws on a change.
	 */
	public static String _msg_txt_old;
	public static cssutils _cssutils;
	public static dateutils _dateutils;
	public static main _main;
	public static servicemodul _servicemodul;
	public static dbutils _dbutils;
	public static service_zusatz_info _service_zusatz_info;
	public static comaputilities _comaputilities;
	public static dxcc_modul _dxcc_modul;
	public static eqsl_upload _eqsl_upload;
	public static get_gma_refs _get_gma_refs;
	public static gpx_modul _gpx_modul;
	public static karte _karte;
	public static loc_service _loc_service;
	public static logcheck _logcheck;
	public static merge_service _merge_service;
	public static setup _setup;
	public static starter _starter;
	public static b4xcollections _b4xcollections;
	public static b4xpages _b4xpages;
	public static httputils2service _httputils2service;
	public static xuiviewsutils _xuiviewsutils;

	static {
		// Registers this class's subs with the runtime; the ShellBA branch then raises the shell
		// and create events for this module.
		ba.loadHtSubs(gpx_service.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_service", ba);
		}
		__c = null;
		_timer_dl = null;
		_parsfile_pfad = "";
		_parsfile_datei = "";
		_dowhat = "";
		_gpx_count = 0L;
		_gpx_count_tmp = 0L;
		_sql_g_in = null;
		_query_gpx = "";
		_gpx_target = "";
		_gpx_target_neu = "";
		_gpx_prog_txt = "";
		_msg_txt_old = "";
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_comaputilities = null;
		_dxcc_modul = null;
		_eqsl_upload = null;
		_get_gma_refs = null;
		_gpx_modul = null;
		_karte = null;
		_loc_service = null;
		_logcheck = null;
		_merge_service = null;
		_setup = null;
		_starter = null;
		_b4xcollections = null;
		_b4xpages = null;
		_httputils2service = null;
		_xuiviewsutils = null;
	}

	/**
	 * Class handle used as the target of CallSubDelayed and as the httpjob event owner.
	 */
	public static Class<?> getObject() {
		return gpx_service.class;
	}

public static String  _endtimer() throws Exception{
_timer_dl.setEnabled(false);
return "";
}
/**
 * Progress text is switched to the localized database message before the data request starts.
 */
public static String  _get_data_from_db() throws Exception{
Common.LogImpl("5112590849","Get Data from DB",0);
servicemodul._progdiagalt_change(main._loc._localize("txt_connect_DB"),main._setuppage._root);
get_gma_refs._getdatendb(_gpx_target_neu);
return "";
}
public static void  _parsegpxfile(String _gpx_pfad,String _gpx_file) throws Exception{
// Passes null as parent; every member reached through parent is static, so Java resolves it by
// class and the null is never dereferenced.
new ResumableSub_ParseGPXFile(null,_gpx_pfad,_gpx_file).resume(ba, null);
}
/**
 * State machine behind ParseGPXFile: each case is one step, "state" names the next one, a return
 * pauses until Wait For or Sleep resumes it, and catchState names the case that handles an
 * exception thrown in the current step.
 */
public static class ResumableSub_ParseGPXFile extends BA.ResumableSub {
public ResumableSub_ParseGPXFile(b4j.udxlog_win.gpx_service parent,String _gpx_pfad,String _gpx_file) {
this.parent = parent;
this._gpx_pfad = _gpx_pfad;
this._gpx_file = _gpx_file;
}
b4j.udxlog_win.gpx_service parent;
String _gpx_pfad;
String _gpx_file;
String _tmperr = "";
long _varmesstime = 0L;
xml2map _xm = null;
boolean _fehler = false;
Map _parseddata = null;
String _lon = "";
String _lat = "";
String _name = "";
String _cmt = "";
String _ele = "";
Map _gpx = null;
List _wpt = null;
Map _colwpt = null;
Map _attributes = null;
Regex.MatcherWrapper _matcher = null;
String _loc = "";
Map _loc_m = null;
long _varmesstimediff = 0L;
long _varmessende = 0L;
Object _senderfilter = null;
boolean _success = false;
/**
 * Iteration state of the waypoint loop that runs through cases 62, 23 to 51, and 63.
 */
BA.IterableList _wptgroup;
int _wptindex;
int _wptlen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The try sits inside the endless loop so that a caught exception only changes state and the
    // switch continues there.
    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("5112656385","GPX Service ParseGPXFile",0);
_tmperr = "";
servicemodul._progdiagalt_change(main._loc._localize("txt_GPX_Verarbeite"),main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
// A missing BergePos.db is created together with the Berge table; an existing file is opened only
// if the connection is not already open.
if (!File.Exists(starter._pfad_service,"BergePos.db")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
Common.LogImpl("5112656393","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(starter._pfad_service,"BergePos.db",true);
// Every column except id is TEXT, so coordinates and elevation are stored as the strings read from
// the file.
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("5112656398","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (!parent._sql_g_in.IsInitialized()) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(starter._pfad_service,"BergePos.db",true);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// Both counters start at zero for each file, so progress numbers never carry over from an earlier
// run.
parent._gpx_count = 0L;
parent._gpx_count_tmp = 0L;
_varmesstime = DateTime.getNow();
Common.LogImpl("5112656406","StartTime: "+BA.NumberToString(_varmesstime),0);
_xm = new xml2map();
_xm._initialize(ba);
_fehler = false;
if (true) break;

case 13:
this.state = 18;
// Any exception while opening or parsing the file lands in case 17 instead of ending the sub.
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
_parseddata = new Map();
_parseddata = _xm._parse2(File.OpenInput(_gpx_pfad,_gpx_file));
_fehler = false;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// The error text kept here is what case 60 sends to the Setup page.
_fehler = true;
Common.LogImpl("5112656418","Fehler bei Parsing",0);
_tmperr = BA.ObjectToString(Common.LastException(ba));
Common.LogImpl("5112656420",_tmperr,0);
 if (true) break;

case 18:
this.state = 61;
this.catchState = 0;
// A parse failure skips the whole waypoint loop and the database batch.
if (!_fehler) { 
this.state = 20;
}else {
this.state = 60;
}if (true) break;

case 20:
this.state = 21;
Common.LogImpl("5112656424","Parsen Finish",0);
_lon = "";
_lat = "";
_name = "";
_cmt = "";
_ele = "";
_gpx = new Map();
// Assumes the parsed map has a "gpx" root whose "wpt" entry is the list of waypoints.
_gpx = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_parseddata.Get("gpx")));
_wpt = new List();
_wpt = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_gpx.Get("wpt")));
if (true) break;

case 21:
this.state = 52;
_colwpt = new Map();
_wptgroup = _wpt;
_wptindex = 0;
_wptlen = _wptgroup.getSize();
this.state = 62;
if (true) break;

case 23:
this.state = 24;
_attributes = new Map();
// The XML attributes of a waypoint (lat and lon) sit under "Attributes"; name, cmt and ele are
// child elements.
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_colwpt.Get("Attributes")));
_lon = BA.ObjectToString(_attributes.Get("lon"));
_lat = BA.ObjectToString(_attributes.Get("lat"));
_name = BA.ObjectToString(_colwpt.Get("name"));
_cmt = BA.ObjectToString(_colwpt.Get("cmt"));
_ele = BA.ObjectToString(_colwpt.Get("ele"));
_matcher = new Regex.MatcherWrapper();
_loc = "";
// Maidenhead locator in the comment, the last match wins
_matcher = Regex.Matcher("[A-Z]{2}\\d{2}[A-Z]{2}",_cmt);
if (true) break;

case 24:
this.state = 27;
// Each Find moves to the next match, so for the comment "JN58TD near JN58TE" the loop ends with
// JN58TE.
if (_matcher.Find()) {
this.state = 26;
}
if (true) break;

case 26:
this.state = 24;
_loc = _matcher.getMatch();
 if (true) break;

case 27:
this.state = 30;
if ((_loc).equals("")) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// No locator in the comment: compute it from the coordinates
_loc_m = new Map();
_loc_m.Initialize();
// Throws if lat or lon are not numbers; no catch state is active in this step.
_loc_m = loc_service._latlon2loc(Double.parseDouble(_lat),Double.parseDouble(_lon));
_loc = BA.ObjectToString(_loc_m.Get("norm"));
 if (true) break;

case 30:
this.state = 35;
if ((_loc).equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
// Keyed by waypoint name, so a repeated name overwrites its earlier locator in this shared map.
starter._liste_gma.Put(_name,_loc);
 if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 47;
// A non-numeric elevation, such as an empty element, throws in the next step and lands in case 46.
this.catchState = 46;
this.state = 38;
if (true) break;

case 38:
this.state = 39;
this.catchState = 46;
if (true) break;

case 39:
this.state = 44;
// Elevations of 1 or less count as unknown, e.g. "0" becomes "" while "1234.5" is kept.
if (Double.parseDouble(_ele)<=1.0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 44;
_ele = "";
 if (true) break;

case 44:
this.state = 47;
 if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
Common.LogImpl("5112656464","Fehler Höhe bei Datensatz #"+BA.NumberToString(parent._gpx_count),0);
// Logs the record as it would be stored: the comment with the locator text removed.
Common.LogImpl("5112656465",_name+", "+_lat+", "+_lon+", "+_cmt.replace(_loc,"")+", "+_loc,0);
_ele = "";
 if (true) break;

case 47:
this.state = 48;
this.catchState = 0;
// The subselect reuses the id of a row whose name matches case-insensitively, so "Hochkogel"
// stored earlier is replaced by a new "HOCHKOGEL" under the same id; without a match the id is
// NULL and SQLite assigns a new one.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Statements are only queued here and run together after the loop; the comment is stored without
// its locator, e.g. "Summit JN58TD" with locator JN58TD becomes "Summit ".
parent._sql_g_in.AddNonQueryToBatch(parent._query_gpx,Common.ArrayToList(new Object[]{_name.toUpperCase(),_name,_lat,_lon,_cmt.replace(_loc,""),_loc,_ele}));
parent._gpx_count += 1L;
parent._gpx_count_tmp += 1L;
 if (true) break;

case 48:
this.state = 51;
// With 25 waypoints, messages appear at counts 10 and 20 and the remaining 5 produce none.
if (parent._gpx_count_tmp>=10L) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent._gpx_prog_txt = "Lade Summit # "+BA.NumberToString(parent._gpx_count);
parent._gpx_count_tmp = 0L;
Common.LogImpl("5112656478",parent._gpx_prog_txt,0);
 if (true) break;

case 51:
this.state = 63;
 if (true) break;

case 52:
this.state = 53;
_varmesstimediff = DateTime.getNow()-_varmesstime;
_varmessende = DateTime.getNow();
Common.LogImpl("5112656489","EndTime: "+BA.NumberToString(_varmessende),0);
Common.LogImpl("5112656490","DiffTime: "+BA.NumberToString(_varmesstimediff),0);
parent._gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),main._loc._localize("txt_GPX_Save_Summits")}));
// The returned object is the sender filter, so the Wait For below only accepts the completion
// event of this batch.
_senderfilter = parent._sql_g_in.ExecNonQueryBatch(ba,"SQL");
Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 64;
return;

case 53:
this.state = 58;
this.catchState = 57;
this.state = 55;
if (true) break;

case 55:
this.state = 58;
this.catchState = 57;
// Writes the whole shared name-to-locator map, not only the entries from this file.
File.WriteMap(starter._liste_gma_pos,"gma_locator.txt",starter._liste_gma);
 if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
Common.LogImpl("5112656503","Save GMA_Locator.txt fehlgeschlagen",0);
// A failed save is logged only; the run still finishes and reports success.
Common.LogImpl("5112656504",servicemodul._http_err_check(Common.LastException(ba).getMessage(),"GPX_Save_GMA_Locator"),0);
 if (true) break;

case 58:
this.state = 61;
this.catchState = 0;
// Short pause before the connection is closed and completion is reported.
Common.Sleep(ba,this,100);
this.state = 65;
return;

case 60:
this.state = 61;
// Reports the parse failure with the logged error text.
Common.CallSubNew3(ba,b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_tmperr);
 if (true) break;

case 61:
this.state = -1;
 if (true) break;

case 62:
// Next waypoint or leave the loop
this.state = 52;
if (_wptindex < _wptlen) {
this.state = 23;
_colwpt = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_wptgroup.Get(_wptindex)));
}
if (true) break;

case 63:
this.state = 62;
_wptindex++;
 if (true) break;

case 64:
this.state = 53;
// Success flag of the batch from the completion event; it is only logged and does not change the
// outcome reported later.
_success = (Boolean) result[0];
Common.LogImpl("5112656497","NonQuery: "+BA.ObjectToString(_success),0);
 if (true) break;

case 65:
this.state = 61;
// Closes the connection; the next run finds BergePos.db present and reopens it through cases 5 to
// 8.
parent._sql_g_in.Close();
// "-" is not empty, so the timer shows "-" instead of the download default.
parent._gpx_prog_txt = "-";
_varmesstimediff = DateTime.getNow()-_varmesstime;
_varmessende = DateTime.getNow();
Common.LogImpl("5112656515","EndTime_2: "+BA.NumberToString(_varmessende),0);
Common.LogImpl("5112656516","DiffTime_2: "+BA.NumberToString(_varmesstimediff),0);
Common.CallSubNew3(ba,b4xpages._getpage("Setup Page"),"GPX_Service_Fin",true,"");
 if (true) break;

                    default:
 if (true) break;
                }
            }
        } catch (Exception e) {
            // Without an active catch state the exception ends the sub and reaches the caller.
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
 * Empty; the completion event is taken by the Wait For in ParseGPXFile.
 */
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
public static String  _process_globals() throws Exception{
_timer_dl = new Timer();
_parsfile_pfad = "";
_parsfile_datei = "";
_dowhat = "";
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_sql_g_in = new SQL();
_query_gpx = "";
_gpx_target = "";
_gpx_target_neu = "";
_gpx_prog_txt = "";
_msg_txt_old = "";
return "";
}
public static String  _service_create() throws Exception{
// The timer raises timer_dl_tick every 1000 ms, but only after StartTimer enables it.
_timer_dl.Initialize(ba,"timer_dl",1000L);
return "";
}
public static String  _service_start() throws Exception{
Common.LogImpl("5112263169","GPX Service Start",0);
// Any value other than "Download" or "Parse" falls to default and the service does nothing.
switch (BA.switchObjectToInt(_dowhat,"Download","Parse")) {
case 0: {
_get_data_from_db();
 break; }
case 1: {
servicemodul._progdiagalt("Parse File",main._setuppage._root);
_parsegpxfile(_parsfile_pfad,_parsfile_datei);
 break; }
default:
 break;
}
return "";
}
public static void  _startdownload() throws Exception{
new ResumableSub_StartDownload(null).resume(ba, null);
}
/**
 * State machine behind StartDownload: it makes at most two download attempts, saves the body to a
 * temp file and then starts the parser.
 */
public static class ResumableSub_StartDownload extends BA.ResumableSub {
public ResumableSub_StartDownload(b4j.udxlog_win.gpx_service parent) {
this.parent = parent;
}
b4j.udxlog_win.gpx_service parent;
httpjob _h_dl_gpx = null;
File.InputStreamWrapper _inStream = null;
File.OutputStreamWrapper _Out = null;
String _sreturn = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("5112525313","GPX Service StartDL",0);
Common.LogImpl("5112525314",parent._gpx_target,0);
parent._gpx_prog_txt = "Download File";
// Delayed call, so the timer is enabled once the current event has finished.
Common.CallSubDelayed(ba,gpx_service.getObject(),"StartTimer");
servicemodul._progdiagalt_change("Download File",main._setuppage._root);
_h_dl_gpx = new httpjob();
_h_dl_gpx._initialize(ba,"",gpx_service.getObject());
_h_dl_gpx._download(parent._gpx_target);
// The job is the sender filter, so only this job's jobdone resumes the sub, with the job in
// result[0].
Common.WaitFor("jobdone", ba, this, _h_dl_gpx);
this.state = 10;
return;

case 1:
this.state = 4;
// Only a failed first attempt goes to case 3; a success jumps straight to the save step.
if (!_h_dl_gpx._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Second attempt, falling back to plain http
_h_dl_gpx._release();
_h_dl_gpx._initialize(ba,"",gpx_service.getObject());
_h_dl_gpx._download(parent._gpx_target.replace("https","http"));
Common.WaitFor("jobdone", ba, this, _h_dl_gpx);
this.state = 11;
return;

case 4:
this.state = 9;
if (_h_dl_gpx._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
Common.LogImpl("5112525341","DL Success!",0);
_inStream = new File.InputStreamWrapper();
_inStream = _h_dl_gpx._getinputstream();
_Out = new File.OutputStreamWrapper();
// Append is false, so an earlier DownloadGPXFile.gpx is overwritten.
_Out = File.OpenOutput(File.getDirTemp(),"DownloadGPXFile.gpx",false);
File.Copy2(_inStream.getObject(),_Out.getObject());
_Out.Close();
_h_dl_gpx._release();
// Sleep(0) yields once before case 12 starts the parse.
Common.Sleep(ba,this,0);
this.state = 12;
return;

case 8:
this.state = 9;
_sreturn = _h_dl_gpx._errormessage;
Common.LogImpl("5112525352","GPX Service Error: "+_sreturn,0);
_h_dl_gpx._release();
// The timer is stopped on this failure path before the Setup page is told.
_endtimer();
Common.CallSubNew3(ba,b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_sreturn);
 if (true) break;

case 9:
this.state = -1;
 if (true) break;

case 10:
this.state = 1;
_h_dl_gpx = (httpjob) result[0];
 if (true) break;

case 11:
this.state = 4;
_h_dl_gpx = (httpjob) result[0];
 if (true) break;

case 12:
this.state = 9;
Common.LogImpl("5112525347","Stream/Copy Fin",0);
_parsegpxfile(File.getDirTemp(),"DownloadGPXFile.gpx");
 if (true) break;

            default:
 if (true) break;
            }
        }
    }
    
}
/**
 * Empty; jobdone is consumed by the Wait For in ResumableSub_StartDownload.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _starttimer() throws Exception{
_timer_dl.setEnabled(true);
return "";
}
public static String  _timer_dl_tick() throws Exception{
String _txt = "";
try {
// If _gpx_prog_txt is null, the length call throws, the exception is logged and _txt stays empty.
if (_gpx_prog_txt.length()<1) { 
_txt = "Download File";
 }else {
_txt = _gpx_prog_txt;
 };
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
Common.LogImpl("5112328717",BA.ObjectToString(Common.LastException(ba)),0);
 };
// With _txt empty and _msg_txt_old still empty, nothing is redrawn.
if ((_txt).equals(_msg_txt_old) == false) { 
servicemodul._progdiagalt_change(_txt,main._setuppage._root);
_msg_txt_old = _txt;
 };
return "";
}
}

/*
 * Downloads reference data from a web service with httpjob, parses the JSON or text reply and
 * stores each reference as a row of the Berge table in the SQLite file BergePos.db, which lives in
 * the starter module's service folder. Most public methods start a resumable sub whose resume
 * method is a state machine: it opens or creates the database through the shared _sql_g_in
 * connection, suspends on WaitFor until the job's jobdone event, then loops over the entries and
 * pauses with Sleep between inserts so the progress dialog can redraw. Bulk updates report to the
 * "Setup Page" through CallSubNew3, while the single lookups return a Map or Boolean to a caller
 * waiting with WaitFor "complete". The static counters _gpx_count, _gpx_count_tmp and
 * _gpx_procount, the connection and _query_gpx are shared by all these routines. _process_globals
 * must run before any of them, because the static initializer leaves _sql_g_in null.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class get_gma_refs {
	/**
	 * Single instance of this module. The resumable subs below are built with a null parent, so
	 * this instance is not what they reach.
	 */
	public static get_gma_refs mostCurrent;
	public static BA ba;
	public static Common __c;
	/**
	 * Rows written so far in the current bulk update. It is reset to 0 at its start and divided by
	 * the entry count to get the progress percentage.
	 */
	public static long _gpx_count;
	/**
	 * Rows written since the progress bar was last moved. The percentage is only recomputed once
	 * this reaches 20.
	 */
	public static long _gpx_count_tmp;
	/**
	 * Last percentage shown in the progress dialog, from 0 to 100, which fits in a byte. A new
	 * value is only pushed when it is larger than this one.
	 */
	public static byte _gpx_procount;
	/**
	 * Connection to BergePos.db shared by every routine here. Each routine initializes it when
	 * IsInitialized is false, and the bulk and single writers close it when they finish.
	 */
	public static SQL _sql_g_in;
	/**
	 * Text of the SQL statement most recently built. It is overwritten before each CREATE TABLE or
	 * INSERT, so it holds no lasting state.
	 */
	public static String _query_gpx;
	/**
	 * Caption of the progress dialog. The bulk updates fill it with the entry count and set it to
	 * "-" when they finish successfully.
	 */
	public static String _gpx_prog_txt;
	/**
	 * Links to the program's other modules. They start as null here; the resumable subs reach them
	 * through their parent reference.
	 */
	public static cssutils _cssutils;
	public static dateutils _dateutils;
	public static main _main;
	public static servicemodul _servicemodul;
	public static dbutils _dbutils;
	public static service_zusatz_info _service_zusatz_info;
	public static comaputilities _comaputilities;
	public static dxcc_modul _dxcc_modul;
	public static eqsl_upload _eqsl_upload;
	public static gpx_modul _gpx_modul;
	public static gpx_service _gpx_service;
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
		// Created eagerly so mostCurrent is never null once the class has loaded.
		mostCurrent = new get_gma_refs();
		// Runtime context bound to this package and class. Events, WaitFor and Sleep all resume
		// through this object.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.get_gma_refs", null);
		// Registers this class's subs with the context so that events raised by name, such as
		// jobdone and complete, can find a target here.
		ba.loadHtSubs(get_gma_refs.class);
		// Only under a context class whose name ends in ShellBA are the SHELL and CREATE events
		// raised by hand. The normal runtime skips this step.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba);
		}
		// Resets every field to its default. _sql_g_in is left null until _process_globals creates
		// the SQL object.
		__c = null;
		_gpx_count = 0L;
		_gpx_count_tmp = 0L;
		_gpx_procount = 0;
		_sql_g_in = null;
		_query_gpx = "";
		_gpx_prog_txt = "";
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_comaputilities = null;
		_dxcc_modul = null;
		_eqsl_upload = null;
		_gpx_modul = null;
		_gpx_service = null;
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
	 * Returns the class itself. httpjob._initialize receives it as the event target, so each job's
	 * jobdone event is routed to this module.
	 */
	public static Class<?> getObject() {
		return get_gma_refs.class;
	}

/**
 * Opens or creates BergePos.db, collects the reference ids found in more than one Berg row, and
 * logs each one with its index. No rows are changed, and the connection is closed at the end.
 */
public static String  _cleandb() throws Exception{
SQL.ResultSetWrapper _res_doppelte = null;
List _list1 = null;
int _i = 0;
Common.LogImpl("5111542273","Clean DB",0);
// A missing file means a fresh database. Opening it with create set to True makes the file, and
// the Berge table must then be created before any query can run.
if (Common.Not(Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
Common.LogImpl("5111542276","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",Common.True);
// id is an INTEGER PRIMARY KEY, so SQLite assigns it when NULL is inserted. Berg holds one or more
// reference ids joined by " ;", and Lat, Lon and Ele are stored as text.
_query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
_sql_g_in.ExecNonQuery(_query_gpx);
 }else {
Common.LogImpl("5111542281","Datei wird geöffnet",0);
// The file already exists, but the shared connection may still be open from an earlier call. It is
// only opened when it is not, so an open connection is never initialized twice.
if (Common.Not(_sql_g_in.IsInitialized())) { 
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",Common.True);
 };
 };
// Example: rows "AB-01 ;XY-7" and "AB-01 ;CD-3" both give the id "AB-01" and are counted together.
// A row without ';' is excluded by the LIKE filter, so a single-id row is never counted.
_res_doppelte = new SQL.ResultSetWrapper();
// Reference ids (text before the first ';') that occur in more than one row
_res_doppelte = _sql_g_in.ExecQuery("Select\n" +
"    TRIM(SUBSTR(Berg, 1, INSTR(Berg, ';') - 1)) AS Berg_ID,\n" +
"    COUNT(*) As Anzahl\n" +
"FROM \n" +
"    Berge\n" +
"WHERE \n" +
"    Berg LIKE '%;%'\n" +
"GROUP BY \n" +
"    Berg_ID\n" +
"HAVING \n" +
"    COUNT(*) > 1;");
// Collects the duplicated ids in the order the result set returns them.
_list1 = new List();
_list1.Initialize();
while (_res_doppelte.NextRow()) {
_list1.Add((Object)(_res_doppelte.GetString("Berg_ID")));
 }
;
{
final int step21 = 1;
// With no duplicates the size is 0 and the limit is -1, so the loop body never runs.
final int limit21 = (int) (_list1.getSize()-1);
// Both step directions are handled, but the step is fixed at 1, so this counts 0 up to size-1.
for (_i = (int) (0); (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
Common.LogImpl("5111542305",""+Common.SmartStringFormatter("",(Object)(_i))+": "+Common.SmartStringFormatter("",_list1.Get(_i))+"",0);
 }
};
// Closes the shared connection. Later routines reopen it through their IsInitialized check.
_sql_g_in.Close();
return "";
}
/**
 * The first resume runs synchronously up to the first WaitFor. The wrapper returned here lets a
 * caller wait for completion, but the list itself is only delivered to the Setup Page through
 * GetDatenDB_AR_List_Fin.
 */
public static Common.ResumableSubWrapper  _cota_lh_get_ar(String _tabelle) throws Exception{
// The null parent is harmless: every member reached through parent is static, so Java resolves it
// through the class and never dereferences the null reference.
ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null,_tabelle);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the resumable sub. state selects the next step, a return suspends until the
 * runtime calls resume again with the event results, and state -1 ends the sub.
 */
public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
public ResumableSub_COTA_LH_Get_AR(b4j.udxlog_win.get_gma_refs parent,String _tabelle) {
this.parent = parent;
this._tabelle = _tabelle;
}
b4j.udxlog_win.get_gma_refs parent;
String _tabelle;
/**
 * Lines of the reply that are not blank. The list is handed to the Setup Page on both the success
 * and the failure path.
 */
List _ar_list = null;
httpjob _getrefsinfo = null;
String _tempstring = "";
String[] _tmparry = null;
int _i = 0;
/**
 * Loop bounds are kept as fields, like every local variable here, so they keep their values
 * between resume calls.
 */
int step11;
int limit11;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Runs one case after another until a case returns, either to suspend on WaitFor or to finish.
while (true) {
switch (state) {
// Reached when state is -1. It completes the wrapper with no value.
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5111214593","COTA_LH_Get_AR",0);
_ar_list = new List();
_ar_list.Initialize();
// Changes the text of the progress dialog on the setup page to the localized "load from DB"
// message.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
_getrefsinfo = new httpjob();
// An empty job name is passed. This class is the event target, so jobdone is raised here and
// intercepted by the WaitFor below.
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The table name is inserted into the query string exactly as given.
_getrefsinfo._download("https://www.summitrefs.example/logapp/Get_COTA_LH_AR.php?Tabelle="+Common.SmartStringFormatter("",(Object)(_tabelle))+"");
// Suspends until jobdone is raised with this job as the sender. Resume then continues at state 17
// with the finished job in result[0].
Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 17;
return;
case 17:
this.state = 1;
// Uses the job delivered by the event, which is the same object that was started.
_getrefsinfo = (httpjob) result[0];
break;

case 1:
// A failed download goes to state 15, which releases the job and reports False together with the
// still-empty list.
if (_getrefsinfo._success) { 
this.state = 3;
}else {
this.state = 15;
}
break;

case 3:
this.state = 4;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("5111214611","Rückmeldung: "+_tempstring,0);
Common.LogImpl("5111214612",BA.NumberToString(_tempstring.length()),0);
// The list is created again right before it is filled, so it is always empty at this point.
_ar_list = new List();
_ar_list.Initialize();
// The reply is split on the HTML break tag. Example: "AB-1<br> <br>CD-2" gives three parts, and
// the blank middle part is dropped below.
_tmparry = Common.Regex.Split("<br>",_tempstring);
Common.LogImpl("5111214617",BA.NumberToString(_tmparry.length),0);
break;

case 4:
step11 = 1;
limit11 = (int) (_tmparry.length-1);
_i = (int) (0) ;
this.state = 18;
break;

case 18:
this.state = 13;
// Loop test: while _i is within the limit, the body runs at state 6. Otherwise control moves to
// state 13, which reports success.
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 6;
break;

case 19:
this.state = 18;
_i = ((int)(0 + _i + step11)) ;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// Parts that are empty after trimming are skipped, so blank lines and whitespace between break
// tags add nothing.
if ((_tmparry[_i].trim().equals("") == false)) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
// The entry is stored trimmed, so surrounding spaces never reach the caller.
_ar_list.Add((Object)(_tmparry[_i].trim()));
break;

case 12:
this.state = 19;
break;

case 13:
this.state = 16;
// The job is released before the callback so its resources are freed whichever way the page
// reacts.
_getrefsinfo._release();
// Calls GetDatenDB_AR_List_Fin on the B4XPages page registered as "Setup Page", passing True and
// the collected lines.
Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_ar_list));
break;

case 15:
this.state = 16;
_getrefsinfo._release();
// The failure callback has the same shape, but passes False and an empty list, so the page can use
// one handler for both cases.
Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_ar_list));
break;

case 16:
this.state = -1;
break;
}
}
}
}
/**
 * Empty on purpose: jobdone events are consumed by the WaitFor calls inside the resumable subs.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Downloads the tv_cota entries for one dxcc value, writes each one into Berge and reports the
 * outcome to the Setup Page through GPX_Service_Fin.
 */
public static Common.ResumableSubWrapper  _cota_update(String _dxcc) throws Exception{
ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same state-machine structure as the sub above. In addition, catchState names the case that
 * handles an exception thrown while it is set, and 0 means the exception is passed on.
 */
public static class ResumableSub_COTA_Update extends BA.ResumableSub {
public ResumableSub_COTA_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
/**
 * Error text for the failure callbacks. This routine never assigns anything but "", so the page
 * always receives an empty message.
 */
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
int _varcountresult = 0;
Map _coljroot = null;
String _ref = "";
String _latitude = "";
String _ref_name = "";
String _locator = "";
String _cota2 = "";
String _longitude = "";
String _cota1 = "";
StringBuilderWrapper _sb = null;
String _name = "";
/**
 * Rounded progress percentage for the current row, compared against _gpx_procount.
 */
byte _varbyte = 0;
BA.IterableList group79;
int index79;
int groupLen79;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The try is inside the loop, so after a caught exception the loop continues at the handler
    // case set in catchState.
    while (true) {
        try {
            
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5111411201","GetDatenDB_COTA",0);
_tmperr = "";
// Opens the progress dialog with the load message, where some of the other routines only change
// its text.
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
break;

case 1:
// Same open-or-create sequence as in _cleandb, stepped through as states 3 to 11.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 12;
Common.LogImpl("5111411209","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
break;

case 5:
this.state = 6;
Common.LogImpl("5111411214","Datei wird geöffnet",0);
break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
break;

case 11:
this.state = 12;
break;

case 12:
// Counters are reset before the download, so progress always starts at 0 for this run.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) 0;
Common.LogImpl("5111411221","Sub COTA, Rufe php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://www.summitrefs.example/logapp/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+"",0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The table is fixed to tv_cota, and the dxcc value is passed through unchanged.
_getrefsinfo._download("https://www.summitrefs.example/logapp/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+"");
// Suspends until this job's jobdone arrives, then continues at state 89.
Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 89;
return;
case 89:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
break;

case 13:
// An HTTP failure goes to state 87, which reports False without closing the database.
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 87;
}
break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("5111411233","Rückmeldung: "+_tempstring,0);
break;

case 16:
// A reply that is 20 characters or shorter, or that contains "failed", is treated as no data. For
// example "[]" has length 2 and leads to the False callback at state 84.
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 84;
}
break;

case 18:
Common.LogImpl("5111411236","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
// The reply must be a JSON array of objects. catchState is 0 here, so a parse error is thrown out
// of resume.
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
Common.LogImpl("5111411244","StarteSpinner",0);
// Fills the localized caption with the number of entries and the localized COTA label.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_COTA")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
Common.LogImpl("5111411247","gestartet 3",0);
Common.LogImpl("5111411248",parent._gpx_prog_txt,0);
// Sleep(0) suspends briefly so the spinner can appear before the write loop starts.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 19;
break;

case 19:
_coljroot = new Map();
// The list is walked by index, and the index is kept as a field so it survives the Sleep calls
// inside the loop.
group79 = _jroot;
index79 = 0;
groupLen79 = group79.getSize();
this.state = 91;
break;

case 91:
this.state = 76;
if (index79 < groupLen79) {
this.state = 21;
// Each element must be a JSON object so that it can be wrapped as a Map. While index79 is below
// the length, the body runs at state 21; otherwise control moves to state 76.
_coljroot = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(group79.Get(index79)));}
break;

case 92:
this.state = 91;
index79++;
break;

case 21:
this.state = 22;
// Values are read as text. The checks below reject both "" and "null", ignoring case, for ref,
// cota1 and cota2.
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_cota2 = BA.ObjectToString(_coljroot.Get((Object)("cota2")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_cota1 = BA.ObjectToString(_coljroot.Get((Object)("cota1")));
// A new builder for each entry, so the ids of one entry never carry over into the next.
_sb = new StringBuilderWrapper();
_sb.Initialize();
break;

case 22:
// An exception while appending ref is sent to state 36, which logs it and goes on with cota1, so
// one bad field does not stop the entry.
this.catchState = 36;
this.state = 24;
break;

case 24:
this.state = 25;
this.catchState = 36;
break;

case 25:
this.state = 34;
// An id is only added when it is not already a substring of the builder. Example: ref "AB-01",
// cota1 "AB-01", cota2 "CD-2" gives "AB-01 ;CD-2". A ref of "AB-012" would also suppress a cota1
// of "AB-01".
if (_ref.equals("") == false && _ref.toLowerCase().equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 33;
// The separator is written only when something is already there. If ref is skipped, cota1 becomes
// the first id with no leading " ;".
if (_sb.getLength()>0) { 
this.state = 30;
}
break;

case 30:
this.state = 33;
_sb.Append(" ;");
break;

case 33:
this.state = 34;
_sb.Append(_ref);
break;

case 34:
this.state = 37;
break;

case 36:
this.state = 37;
this.catchState = 0;
// The log line shows the partly built id string along with the exception message.
Common.LogImpl("5111411271","Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 37:
this.catchState = 51;
this.state = 39;
break;

case 39:
this.state = 40;
this.catchState = 51;
break;

case 40:
this.state = 49;
// Same rule as for ref, applied to cota1 and handled by state 51 on error.
if (_cota1.equals("") == false && _cota1.toLowerCase().equals("null") == false && _sb.ToString().contains(_cota1)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}
break;

case 45:
this.state = 48;
_sb.Append(" ;");
break;

case 48:
this.state = 49;
_sb.Append(_cota1);
break;

case 49:
this.state = 52;
break;

case 51:
this.state = 52;
this.catchState = 0;
Common.LogImpl("5111411280","Error bei cota1, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 52:
this.catchState = 66;
this.state = 54;
break;

case 54:
this.state = 55;
this.catchState = 66;
break;

case 55:
this.state = 64;
if (_cota2.equals("") == false && _cota2.toLowerCase().equals("null") == false && _sb.ToString().contains(_cota2)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 57;
}
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 63;
if (_sb.getLength()>0) { 
this.state = 60;
}
break;

case 60:
this.state = 63;
_sb.Append(" ;");
break;

case 63:
this.state = 64;
_sb.Append(_cota2);
break;

case 64:
this.state = 67;
break;

case 66:
this.state = 67;
this.catchState = 0;
Common.LogImpl("5111411289","Error bei cota2, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 67:
// From here on catchState is 0, so a database error ends the sub with an exception instead of
// being logged.
this.catchState = 0;
// The joined id string becomes the Berg value and is also, in upper case, the exact key used to
// find an existing row.
_name = _sb.ToString();
// Reuses the id of an existing row with the same name so it gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// When the subselect finds no row, id is NULL and SQLite assigns a new rowid; when it finds one,
// that row is replaced. Cmt receives the entry's name, Loc the locator and Ele an empty string.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
// Sleep(0) after each insert returns control to the message loop, so the interface stays
// responsive during long imports.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 68;
// Both counters advance only after the insert has completed.
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
break;

case 68:
this.state = 75;
// The percentage is only recomputed after at least 20 rows, which limits how often the dialog is
// updated.
if (parent._gpx_count_tmp>=20) { 
this.state = 70;
}
break;

case 70:
this.state = 71;
// Example: 40 rows written out of 250 gives 40*100/250 = 16.0, which rounds to 16. The loop only
// runs for a non-empty list, so the divisor is at least 1.
_varbyte = (byte) (anywheresoftware.b4a.keywords.Common.Round2(((double)(parent._gpx_count*100))/_varcountresult,0));
break;

case 71:
this.state = 74;
// Only an increase is shown, and _gpx_count_tmp is reset only then. With 20 of 5000 rows the value
// 0.4 rounds to 0, so the test repeats on every row until the rounded value rises, as 0.6 rounds
// to 1 at 30 rows.
if (_varbyte>parent._gpx_procount) { 
this.state = 73;
}
break;

case 73:
this.state = 74;
// Moves the progress bar and records the shown value, then pauses with Sleep(0) so the bar can
// redraw.
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 74;
break;

case 74:
this.state = 75;
break;

case 75:
this.state = 92;
break;

case 76:
this.state = 77;
// After the loop the caption is rebuilt with the number of rows actually written, not the number
// received.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_COTA")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
break;

case 77:
this.catchState = 81;
this.state = 79;
break;

case 79:
this.state = 82;
this.catchState = 81;
// Saves the starter module's map as it stands to gma_locator.txt. This routine does not modify the
// map, and a write error is only logged at state 81.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
break;

case 81:
this.state = 82;
this.catchState = 0;
Common.LogImpl("5111411325","Save GMA_Locator.txt fehlgeschlagen",0);
break;

case 82:
this.catchState = 0;
// Waits 100 ms before closing the connection and reporting completion.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
// Closes the connection only on this success path and resets the caption to "-".
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
// Signals completion to the Setup Page with True and an empty message.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
break;

case 84:
this.state = 85;
_getrefsinfo._release();
// The reply was too short or contained "failed". The job is released and False is reported with
// the empty _tmperr.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
break;

case 85:
this.state = 88;
break;

case 87:
this.state = 88;
_getrefsinfo._release();
// The download itself failed. The result is reported in the same way as at state 84.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
break;

case 88:
this.state = -1;
break;

            }
        } 
       catch (Exception e) {
            // With no handler set, the exception propagates to the caller of resume. Otherwise
            // control jumps to the handler case, and the exception is stored so that LastException
            // can read it.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Downloads the summit entries matching one reference, writes each into Berge keyed by a LIKE
 * match on its ref, and reports through GPX_Service_Fin.
 */
public static Common.ResumableSubWrapper  _getdatendb(String _referenz) throws Exception{
ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null,_referenz);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same state-machine structure as ResumableSub_COTA_Update. It has no per-field error handlers, so
 * any exception in the loop propagates.
 */
public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
public ResumableSub_GetDatenDB(b4j.udxlog_win.get_gma_refs parent,String _referenz) {
this.parent = parent;
this._referenz = _referenz;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenz;
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
int _varcountresult = 0;
Map _coljroot = null;
String _gca = "";
String _ref = "";
String _wca = "";
String _wlota = "";
String _height = "";
String _longitude = "";
String _iota = "";
String _ref_name = "";
String _locator = "";
String _latitude = "";
String _gna = "";
String _wff = "";
String _cota = "";
StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
BA.IterableList group86;
int index86;
int groupLen86;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5111280129","GetDatenDB: "+Common.SmartStringFormatter("",(Object)(_referenz))+"",0);
_tmperr = "";
// Only changes the dialog text; the dialog is turned off at state 18 before the spinner is shown.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
break;

case 1:
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 12;
Common.LogImpl("5111280139","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
break;

case 5:
this.state = 6;
Common.LogImpl("5111280144","Datei wird geöffnet",0);
break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
break;

case 11:
this.state = 12;
break;

case 12:
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) 0;
Common.LogImpl("5111280152","Sub GetDatenDB, Rufe Get_Sumits.php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://www.summitrefs.example/logapp/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",(Object)(_referenz))+"",0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The reference is passed as the Ref query parameter.
_getrefsinfo._download("https://www.summitrefs.example/logapp/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",(Object)(_referenz))+"");
Common.LogImpl("5111280162","Wait....",0);
Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 107;
return;
case 107:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
Common.LogImpl("5111280164","Fin...",0);
break;

case 13:
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 105;
}
break;

case 15:
this.state = 16;
Common.LogImpl("5111280166","und success",0);
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("5111280168","Rückmeldung: "+_tempstring,0);
break;

case 16:
// Same usability test as the other bulk updates: more than 20 characters and no "failed".
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 102;
}
break;

case 18:
Common.LogImpl("5111280171","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
// The reply must be a JSON array; each element is read as an object in the loop below.
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
// Turns off the plain dialog and pauses once with Sleep(0) before switching to the spinner with
// the entry count.
parent._servicemodul._progdiagalt_off();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 108;
return;
case 108:
Common.LogImpl("5111280181","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
Common.LogImpl("5111280184","gestartet 3",0);
Common.LogImpl("5111280185",parent._gpx_prog_txt,0);
// A second Sleep(0) lets the spinner draw before the first insert.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 109;
return;
case 109:
this.state = 19;
break;

case 19:
_coljroot = new Map();
group86 = _jroot;
index86 = 0;
groupLen86 = group86.getSize();
this.state = 110;
break;

case 110:
this.state = 94;
if (index86 < groupLen86) {
this.state = 21;
// Wraps the next array element as a Map. After the last one, control moves to state 94.
_coljroot = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(group86.Get(index86)));}
break;

case 111:
this.state = 110;
index86++;
break;

case 21:
this.state = 22;
// Thirteen fields are read per entry; gca, wca, wlota, iota, gna, wff and cota are the candidate
// ids to join.
_gca = BA.ObjectToString(_coljroot.Get((Object)("gca")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_height = BA.ObjectToString(_coljroot.Get((Object)("height")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_gna = BA.ObjectToString(_coljroot.Get((Object)("gna")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
// A new builder for each entry; ref is appended below before any check.
_sb = new StringBuilderWrapper();
_sb.Initialize();
// ref is appended unchecked, so the getLength()>0 tests below only skip the separator when ref
// itself is empty.
_sb.Append(_ref);
break;

case 22:
this.state = 31;
// The ids are joined in the order wff, gna, cota, wca, gca, wlota, iota. Each must be non-empty,
// not exactly "null" (case-sensitive here), and not already a substring of the builder.
if (_wff.equals("") == false && _wff.equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
_sb.Append(" ;");
break;

case 30:
this.state = 31;
_sb.Append(_wff);
break;

case 31:
this.state = 40;
if (_gna.equals("") == false && _gna.equals("null") == false && _sb.ToString().contains(_gna)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}
break;

case 36:
this.state = 39;
_sb.Append(" ;");
break;

case 39:
this.state = 40;
_sb.Append(_gna);
break;

case 40:
this.state = 49;
if (_cota.equals("") == false && _cota.equals("null") == false && _sb.ToString().contains(_cota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}
break;

case 45:
this.state = 48;
_sb.Append(" ;");
break;

case 48:
this.state = 49;
_sb.Append(_cota);
break;

case 49:
this.state = 58;
if (_wca.equals("") == false && _wca.equals("null") == false && _sb.ToString().contains(_wca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 57;
if (_sb.getLength()>0) { 
this.state = 54;
}
break;

case 54:
this.state = 57;
_sb.Append(" ;");
break;

case 57:
this.state = 58;
_sb.Append(_wca);
break;

case 58:
this.state = 67;
if (_gca.equals("") == false && _gca.equals("null") == false && _sb.ToString().contains(_gca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 60;
}
break;

case 60:
this.state = 61;
break;

case 61:
this.state = 66;
if (_sb.getLength()>0) { 
this.state = 63;
}
break;

case 63:
this.state = 66;
_sb.Append(" ;");
break;

case 66:
this.state = 67;
_sb.Append(_gca);
break;

case 67:
this.state = 76;
if (_wlota.equals("") == false && _wlota.equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
break;

case 70:
this.state = 75;
if (_sb.getLength()>0) { 
this.state = 72;
}
break;

case 72:
this.state = 75;
_sb.Append(" ;");
break;

case 75:
this.state = 76;
_sb.Append(_wlota);
break;

case 76:
this.state = 85;
if (_iota.equals("") == false && _iota.equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 78;
}
break;

case 78:
this.state = 79;
break;

case 79:
this.state = 84;
if (_sb.getLength()>0) { 
this.state = 81;
}
break;

case 81:
this.state = 84;
_sb.Append(" ;");
break;

case 84:
this.state = 85;
_sb.Append(_iota);
break;

case 85:
_name = _sb.ToString();
// Reuses the id of an existing row containing this reference so it gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg) LIKE ?),?,?,?,?,?,?)";
Common.LogImpl("5111280301","GetDatenDB Query: "+parent._query_gpx,0);
// The key is "%" + upper-case ref + "%". Example: ref "AB-01" matches an existing row with Berg
// "XY-9 ;AB-01", and that row is replaced. Ele receives the height field.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_ref.toUpperCase()+"%"),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)(_height)}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 112;
return;
case 112:
this.state = 86;
// Counted after the insert, so the percentage reflects completed rows.
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
break;

case 86:
this.state = 93;
if (parent._gpx_count_tmp>=20) { 
this.state = 88;
}
break;

case 88:
this.state = 89;
// Same rounding as in COTA_Update. Example: 60 of 120 rows gives 50.
_varbyte = (byte) (anywheresoftware.b4a.keywords.Common.Round2(((double)(parent._gpx_count*100))/_varcountresult,0));
break;

case 89:
this.state = 92;
if (_varbyte>parent._gpx_procount) { 
this.state = 91;
}
break;

case 91:
this.state = 92;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 113;
return;
case 113:
this.state = 92;
break;

case 92:
this.state = 93;
break;

case 93:
this.state = 111;
break;

case 94:
this.state = 95;
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
break;

case 95:
this.catchState = 99;
this.state = 97;
break;

case 97:
this.state = 100;
this.catchState = 99;
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
break;

case 99:
this.state = 100;
this.catchState = 0;
Common.LogImpl("5111280331","Save GMA_Locator.txt fehlgeschlagen",0);
break;

case 100:
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 114;
return;
case 114:
this.state = 103;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
// The job is released on the success path only after the connection has been closed.
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
break;

case 102:
this.state = 103;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
break;

case 103:
this.state = 106;
break;

case 105:
this.state = 106;
// The download failed. The job is released and False is reported.
Common.LogImpl("5111280346","mist, Fehler",0);
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
break;

case 106:
this.state = -1;
break;

            }
        } 
       catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Looks up one reference online and completes with a Map. The map holds Referenzen, lat, lon,
 * Ref_Name, locator, ele and Success only when the reply parsed into a non-empty object; otherwise
 * it stays empty.
 */
public static Common.ResumableSubWrapper  _getsingleref(String _reference) throws Exception{
ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Single-lookup state machine. It never touches the database; its only output is the map passed to
 * ReturnFromResumableSub.
 */
public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
public ResumableSub_GetSingleRef(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
/**
 * The result map. It is initialized at the start, so even on failure the caller receives an
 * initialized, empty map.
 */
Map _retmap = null;
httpjob _getrefinfo = null;
String _tempstring = "";
JSONParser _parser = null;
Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
StringBuilderWrapper _sb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5111017985","GetSingleRef für "+_reference,0);
_retmap = new Map();
_retmap.Initialize();
_getrefinfo = new httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// The reference is passed as ref together with Limit=3, but the reply is parsed as a single object
// below.
_getrefinfo._download("https://www.summitrefs.example/all_read.php?ref="+Common.SmartStringFormatter("",(Object)(_reference))+"&Limit=3");
Common.WaitFor("jobdone", ba, this, (Object)(_getrefinfo));
this.state = 49;
return;
case 49:
this.state = 1;
_getrefinfo = (httpjob) result[0];
break;

case 1:
this.state = 48;
// A failed download skips directly to state 48 and returns the empty map.
if (_getrefinfo._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_tempstring = _getrefinfo._getstring();
Common.LogImpl("5111017999","Rückmeldung: "+_tempstring,0);
break;

case 4:
this.state = 47;
// A short reply or one containing "failed" also falls through to state 48 with the empty map.
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
// Parse and field errors go to state 45, which logs them and returns whatever the map holds; no
// keys are put before state 42.
this.catchState = 45;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 45;
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_coljroot = new Map();
// Here the reply must be a single JSON object, not an array as in the bulk routines.
_coljroot = _parser.NextObject();
break;

case 10:
this.state = 43;
// An uninitialized or empty object leaves the map empty, so the caller sees no Success key.
if (_coljroot.IsInitialized() && _coljroot.getSize()>0) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_sb = new StringBuilderWrapper();
_sb.Initialize();
// ref starts the string, and each extra id is appended with " ;". Example: ref "AB-01", wff
// "XYFF-1", the rest empty, gives "AB-01 ;XYFF-1".
_sb.Append(_ref);
break;

case 13:
this.state = 18;
// Ids are added in the order wff, cota, wca, wlota, iota, skipping "" and the exact text "null".
// There is no check for duplicates here.
if (_wff.equals("") == false && _wff.equals("null") == false) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
_sb.Append(" ;").Append(_wff);
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 24;
if (_cota.equals("") == false && _cota.equals("null") == false) { 
this.state = 21;
}
break;

case 21:
this.state = 24;
_sb.Append(" ;").Append(_cota);
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
if (_wca.equals("") == false && _wca.equals("null") == false) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
_sb.Append(" ;").Append(_wca);
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 36;
if (_wlota.equals("") == false && _wlota.equals("null") == false) { 
this.state = 33;
}
break;

case 33:
this.state = 36;
_sb.Append(" ;").Append(_wlota);
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 42;
if (_iota.equals("") == false && _iota.equals("null") == false) { 
this.state = 39;
}
break;

case 39:
this.state = 42;
_sb.Append(" ;").Append(_iota);
break;

case 42:
this.state = 43;
// Keys are case-sensitive and must match what _singlereftodb reads: Referenzen, lat, lon,
// Ref_Name, locator and ele.
_retmap.Put((Object)("Referenzen"),(Object)(_sb.ToString()));
_retmap.Put((Object)("lat"),(Object)(_lat));
_retmap.Put((Object)("lon"),(Object)(_lon));
_retmap.Put((Object)("Ref_Name"),(Object)(_ref_name));
_retmap.Put((Object)("locator"),(Object)(_locator));
_retmap.Put((Object)("ele"),(Object)(_ele));
// Success is put last, so it is present only when every field was copied.
_retmap.Put((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 43:
this.state = 46;
break;

case 45:
this.state = 46;
// The handler is cleared so errors after this point propagate again.
this.catchState = 0;
Common.LogImpl("5111018042","Fehler bei GetSingleRef (Parsing)",0);
Common.LogImpl("5111018043",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 46:
this.state = 47;
this.catchState = 0;
break;

case 47:
this.state = 48;
break;

case 48:
this.state = -1;
// The job is released before returning on every path, because all paths pass through state 48.
_getrefinfo._release();
Common.LogImpl("5111018050","Return Map aus GetSingleRef: "+Common.SmartStringFormatter("",(Object)(_retmap.getObject()))+"",0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_retmap);
return;

            }
        } 
       catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Variant of _getsingleref that reads a JSON array from the Get_Sumits request. It returns the
 * same map keys.
 */
public static Common.ResumableSubWrapper  _getsingleref_org(String _reference) throws Exception{
ResumableSub_GetSingleRef_org rsub = new ResumableSub_GetSingleRef_org(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Loop-based version of the single lookup. Each array element overwrites the field variables, so
 * only the last element's values reach the map.
 */
public static class ResumableSub_GetSingleRef_org extends BA.ResumableSub {
public ResumableSub_GetSingleRef_org(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
Map _retmap = null;
httpjob _getrefinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
StringBuilderWrapper _sb = null;
BA.IterableList group43;
int index43;
int groupLen43;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5110952449","GetSingleRef für "+_reference,0);
_retmap = new Map();
_retmap.Initialize();
_getrefinfo = new httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// Uses the Get_Sumits request with Ref and Limit=3, so up to three elements may arrive.
_getrefinfo._download("http://www.summitrefs.example/logapp/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",(Object)(_reference))+"&Limit=3");
Common.WaitFor("jobdone", ba, this, (Object)(_getrefinfo));
this.state = 49;
return;
case 49:
this.state = 1;
_getrefinfo = (httpjob) result[0];
break;

case 1:
this.state = 48;
if (_getrefinfo._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_tempstring = _getrefinfo._getstring();
Common.LogImpl("5110952463","Rückmeldung: "+_tempstring,0);
break;

case 4:
this.state = 47;
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.catchState = 45;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 45;
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
// The reply must be an array; a parse error is handled at state 45.
_jroot = _parser.NextArray();
break;

case 10:
// Loop setup. With an empty array groupLen43 is 0, and state 50 goes straight to state 13.
_coljroot = new Map();
group43 = _jroot;
index43 = 0;
groupLen43 = group43.getSize();
this.state = 50;
break;

// Copies one element's fields; the next iteration overwrites them.
case 12:
this.state = 51;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
break;

// Runs once after the loop. With an empty array all fields are still "", so Referenzen is "" and
// Success is still set to True.
case 13:
this.state = 14;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append(_ref);
break;

case 14:
this.state = 19;
// This variant only checks for the empty string; the text "null" is appended like any other id.
if (_wff.equals("") == false) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
_sb.Append(" ;").Append(_wff);
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 25;
if (_cota.equals("") == false) { 
this.state = 22;
}
break;

case 22:
this.state = 25;
_sb.Append(" ;").Append(_cota);
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 31;
if (_wca.equals("") == false) { 
this.state = 28;
}
break;

case 28:
this.state = 31;
_sb.Append(" ;").Append(_wca);
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 37;
if (_wlota.equals("") == false) { 
this.state = 34;
}
break;

case 34:
this.state = 37;
_sb.Append(" ;").Append(_wlota);
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 43;
if (_iota.equals("") == false) { 
this.state = 40;
}
break;

case 40:
this.state = 43;
_sb.Append(" ;").Append(_iota);
break;

case 43:
this.state = 46;
Common.LogImpl("5110952511","4",0);
// Same keys as _getsingleref, so callers can use either variant.
_retmap.Put((Object)("Referenzen"),(Object)(_sb.ToString()));
_retmap.Put((Object)("lat"),(Object)(_lat));
_retmap.Put((Object)("lon"),(Object)(_lon));
_retmap.Put((Object)("Ref_Name"),(Object)(_ref_name));
_retmap.Put((Object)("locator"),(Object)(_locator));
_retmap.Put((Object)("ele"),(Object)(_ele));
_retmap.Put((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 45:
this.state = 46;
this.catchState = 0;
Common.LogImpl("5110952521","Feler bei GetSingleRef",0);
Common.LogImpl("5110952522",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 46:
this.state = 47;
this.catchState = 0;
break;

case 47:
this.state = 48;
break;

case 48:
this.state = -1;
_getrefinfo._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_retmap);
return;

// Loop test: while elements remain, control goes to state 12. After the last one, state 13 builds
// the string once.
case 50:
this.state = 13;
if (index43 < groupLen43) {
this.state = 12;
_coljroot = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(group43.Get(index43)));}
break;

case 51:
this.state = 50;
index43++;
break;
}
}catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Downloads the lh entries for one dxcc value and writes them into Berge, keyed by the exact
 * joined id string. It reports through GPX_Service_Fin.
 */
public static Common.ResumableSubWrapper  _lh_update(String _dxcc) throws Exception{
ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same structure as COTA_Update, without the per-field error handlers; an exception while joining
 * propagates.
 */
public static class ResumableSub_LH_Update extends BA.ResumableSub {
public ResumableSub_LH_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
int _varcountresult = 0;
Map _coljroot = null;
String _latitude = "";
String _longitude = "";
String _wlota = "";
String _ref_name = "";
String _arlhs = "";
String _locator = "";
String _illw = "";
StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
BA.IterableList group122;
int index122;
int groupLen122;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5111345665","GetDatenDB LH",0);
_tmperr = "";
// Opens the progress dialog, as COTA_Update and MILLS_Update do.
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
break;

case 1:
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 12;
Common.LogImpl("5111345673","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
break;

case 5:
this.state = 6;
Common.LogImpl("5111345678","Datei wird geöffnet",0);
break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
break;

case 11:
this.state = 12;
break;

case 12:
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) 0;
Common.LogImpl("5111345686","Sub LH_Update, Rufe php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://www.summitrefs.example/logapp/Get_COTA_LH.php?Tabelle=lh&dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+"",0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The table is fixed to lh, and dxcc is passed through unchanged.
_getrefsinfo._download("https://www.summitrefs.example/logapp/Get_COTA_LH.php?Tabelle=lh&dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+"");
Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 71;
return;
case 71:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
break;

case 13:
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 69;
}
break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("5111345698","Rückmeldung: "+_tempstring,0);
break;

case 16:
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 66;
}
break;

case 18:
Common.LogImpl("5111345701","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
Common.LogImpl("5111345709","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
Common.LogImpl("5111345712","gestartet 3",0);
Common.LogImpl("5111345713",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 72;
return;
case 72:
this.state = 19;
break;

case 19:
_coljroot = new Map();
group122 = _jroot;
index122 = 0;
groupLen122 = group122.getSize();
this.state = 73;
break;

case 73:
this.state = 58;
if (index122 < groupLen122) {
this.state = 21;
_coljroot = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(group122.Get(index122)));}
break;

case 74:
this.state = 73;
index122++;
break;

case 21:
this.state = 22;
// No ref field is read here; the Berg value is built only from wlota, arlhs and illw.
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_arlhs = BA.ObjectToString(_coljroot.Get((Object)("arlhs")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_illw = BA.ObjectToString(_coljroot.Get((Object)("illw")));
_sb = new StringBuilderWrapper();
_sb.Initialize();
break;

// Ids are joined in the order wlota, arlhs, illw, each skipped when empty, exactly "null", or
// already contained.
case 22:
this.state = 31;
// Example: wlota "W-1", arlhs "A-2", illw "null" gives "W-1 ;A-2".
if (_wlota.equals("") == false && _wlota.equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
_sb.Append(" ;");
break;

case 30:
this.state = 31;
_sb.Append(_wlota);
break;

case 31:
this.state = 40;
if (_arlhs.equals("") == false && _arlhs.equals("null") == false && _sb.ToString().contains(_arlhs)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}
break;

case 36:
this.state = 39;
_sb.Append(" ;");
break;

case 39:
this.state = 40;
_sb.Append(_arlhs);
break;

case 40:
this.state = 49;
if (_illw.equals("") == false && _illw.equals("null") == false && _sb.ToString().contains(_illw)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}
break;

case 45:
this.state = 48;
_sb.Append(" ;");
break;

case 48:
this.state = 49;
_sb.Append(_illw);
break;

case 49:
// When all three ids are rejected, _name is empty, so the subselect matches a row whose Berg is
// empty and that row is reused.
_name = _sb.ToString();
// Reuses the id of an existing row with the same name so it gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Cmt receives the name field and Loc the locator; Ele is written as an empty string.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 75;
return;
case 75:
this.state = 50;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
break;

case 50:
this.state = 57;
if (parent._gpx_count_tmp>=20) { 
this.state = 52;
}
break;

case 52:
this.state = 53;
_varbyte = (byte) (anywheresoftware.b4a.keywords.Common.Round2(((double)(parent._gpx_count*100))/_varcountresult,0));
break;

case 53:
this.state = 56;
if (_varbyte>parent._gpx_procount) { 
this.state = 55;
}
break;

case 55:
this.state = 56;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 76;
return;
case 76:
this.state = 56;
break;

case 56:
this.state = 57;
break;

case 57:
this.state = 74;
break;

case 58:
this.state = 59;
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
break;

case 59:
this.catchState = 63;
this.state = 61;
break;

case 61:
this.state = 64;
this.catchState = 63;
// Saves the starter module's map to gma_locator.txt. A failure is only logged at state 63.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
break;

case 63:
this.state = 64;
this.catchState = 0;
Common.LogImpl("5111345778","Save GMA_Locator.txt fehlgeschlagen",0);
break;

case 64:
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 77;
return;
case 77:
this.state = 67;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
break;

case 66:
this.state = 67;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
break;

case 67:
this.state = 70;
break;

case 69:
this.state = 70;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
break;

case 70:
this.state = -1;
break;

            }
        } 
       catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Downloads MILLS entries for a dxcc value, which may carry a region after the starter module's
 * separator. It writes them into Berge and reports through GPX_Service_Fin.
 */
public static Common.ResumableSubWrapper  _mills_update(String _dxcc) throws Exception{
ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same structure as COTA_Update, with per-field error handlers for ref, wff and iota.
 */
public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
public ResumableSub_MILLS_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
/**
 * Parts of the dxcc argument after splitting on the separator.
 */
String[] _tmpstr = null;
httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
int _varcountresult = 0;
Map _coljroot = null;
String _iota = "";
String _latitude = "";
String _ref = "";
String _wff = "";
String _ref_name = "";
String _locator = "";
String _longitude = "";
StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
BA.IterableList group152;
int index152;
int groupLen152;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5111476737","GetDatenDB_MILLS",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
break;

case 1:
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 12;
Common.LogImpl("5111476745","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
break;

case 5:
this.state = 6;
Common.LogImpl("5111476750","Datei wird geöffnet",0);
break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) 0;
// Splits the DXCC entry into country and optional region part
_tmpstr = Common.Regex.Split(parent._starter._liste_gma_ar_trenner,_dxcc);
// Logs how many parts the split produced.
Common.LogImpl("5111476760",BA.NumberToString(_tmpstr.length),0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
Common.LogImpl("5111476765","Sub MILLS Update, Rufe php auf",0);
break;

case 13:
// The separator is used as a regular expression, so metacharacters in it are not matched
// literally. Two or more parts select the request that includes a region.
if (_tmpstr.length>1) { 
this.state = 15;
}else {
this.state = 17;
}
break;

case 15:
this.state = 18;
// Only parts 0 and 1 are sent, as dxcc and regio; any further parts are ignored.
_getrefsinfo._download("https://www.summitrefs.example/logapp/Get_MILLS.php?dxcc="+Common.SmartStringFormatter("",(Object)(_tmpstr[(int) (0)]))+"&regio="+Common.SmartStringFormatter("",(Object)(_tmpstr[(int) (1)]))+"");
break;

case 17:
this.state = 18;
// Without a separator match, the whole argument is sent as dxcc with no regio parameter.
_getrefsinfo._download("https://www.summitrefs.example/logapp/Get_MILLS.php?dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+"");
break;

case 18:
// Both download branches meet here, so a single WaitFor covers either request.
Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 89;
return;
case 89:
this.state = 19;
_getrefsinfo = (httpjob) result[0];
break;

case 19:
if (_getrefsinfo._success) { 
this.state = 21;
}else {
this.state = 87;
}
break;

case 21:
this.state = 22;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("5111476778","Rückmeldung: "+_tempstring,0);
break;

case 22:
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 24;
}else {
this.state = 84;
}
break;

case 24:
Common.LogImpl("5111476781","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
Common.LogImpl("5111476788","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_MILLS")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
Common.LogImpl("5111476791","gestartet 3",0);
Common.LogImpl("5111476792",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 25;
break;

case 25:
_coljroot = new Map();
group152 = _jroot;
index152 = 0;
groupLen152 = group152.getSize();
this.state = 91;
break;

case 91:
this.state = 82;
if (index152 < groupLen152) {
this.state = 27;
_coljroot = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(group152.Get(index152)));}
break;

case 92:
this.state = 91;
index152++;
break;

case 27:
this.state = 28;
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_sb = new StringBuilderWrapper();
_sb.Initialize();
break;

case 28:
this.catchState = 42;
this.state = 30;
break;

case 30:
this.state = 31;
this.catchState = 42;
break;

case 31:
this.state = 40;
// Ids are joined in the order ref, wff, iota. Each must be non-empty, not "null" in any case, and
// not already a substring.
if (_ref.equals("") == false && _ref.toLowerCase().equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}
break;

case 36:
this.state = 39;
_sb.Append(" ;");
break;

case 39:
this.state = 40;
_sb.Append(_ref);
break;

case 40:
this.state = 43;
break;

case 42:
this.state = 43;
this.catchState = 0;
Common.LogImpl("5111476831","Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 43:
this.catchState = 57;
this.state = 45;
break;

case 45:
this.state = 46;
this.catchState = 57;
break;

case 46:
this.state = 55;
if (_wff.equals("") == false && _wff.toLowerCase().equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 48;
}
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 54;
if (_sb.getLength()>0) { 
this.state = 51;
}
break;

case 51:
this.state = 54;
_sb.Append(" ;");
break;

case 54:
this.state = 55;
_sb.Append(_wff);
break;

case 55:
this.state = 58;
break;

case 57:
this.state = 58;
this.catchState = 0;
Common.LogImpl("5111476841","Error bei wff, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 58:
this.catchState = 72;
this.state = 60;
break;

case 60:
this.state = 61;
this.catchState = 72;
break;

case 61:
this.state = 70;
if (_iota.equals("") == false && _iota.toLowerCase().equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}
break;

case 63:
this.state = 64;
break;

case 64:
this.state = 69;
if (_sb.getLength()>0) { 
this.state = 66;
}
break;

case 66:
this.state = 69;
_sb.Append(" ;");
break;

case 69:
this.state = 70;
_sb.Append(_iota);
break;

case 70:
this.state = 73;
break;

case 72:
this.state = 73;
this.catchState = 0;
Common.LogImpl("5111476850","Error bei iota, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 73:
this.catchState = 0;
_name = _sb.ToString();
// Reuses the id of an existing row with the same name so it gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 74;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
break;

case 74:
this.state = 81;
if (parent._gpx_count_tmp>=20) { 
this.state = 76;
}
break;

case 76:
this.state = 77;
_varbyte = (byte) (anywheresoftware.b4a.keywords.Common.Round2(((double)(parent._gpx_count*100))/_varcountresult,0));
break;

case 77:
this.state = 80;
if (_varbyte>parent._gpx_procount) { 
this.state = 79;
}
break;

case 79:
this.state = 80;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 80;
break;

case 80:
this.state = 81;
break;

case 81:
this.state = 92;
break;

// After the loop this routine goes straight to the 100 ms pause; unlike the other bulk updates, it
// does not write gma_locator.txt.
case 82:
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
// Success path: close the connection, reset the caption, release the job and report True.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
break;

case 84:
this.state = 85;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
break;

case 85:
this.state = 88;
break;

case 87:
this.state = 88;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
break;

case 88:
this.state = -1;
break;

            }
        } 
       catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Creates the SQL object that every routine uses as _sql_g_in. It must run first, because the
 * static initializer leaves that field null.
 */
public static String  _process_globals() throws Exception{
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_gpx_procount = (byte) 0;
// A new, unopened wrapper; the routines open it on first use.
_sql_g_in = new SQL();
_query_gpx = "";
_gpx_prog_txt = "";
return "";
}
/**
 * Finds the row for one reference in Berge and downloads and stores it first when it is missing.
 * It completes with the map from dbutils' _executemap for the rows whose Berg contains the
 * reference.
 */
public static Common.ResumableSubWrapper  _refinfo_abfragen(String _referenzen) throws Exception{
ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null,_referenzen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Lookup state machine. Its only suspension is the WaitFor on _singlereftodb, taken when the
 * reference is not stored yet.
 */
public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
public ResumableSub_RefInfo_Abfragen(b4j.udxlog_win.get_gma_refs parent,String _referenzen) {
this.parent = parent;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenzen;
/**
 * Result map. It is replaced by _executemap's result before it is returned.
 */
Map _mapreturn = null;
String _tmpref = "";
String _id = "";
boolean _vorhanden = false;
boolean _r = false;
String _ele = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5111149057","RefInfo Abfragen",0);
_mapreturn = new Map();
break;

case 1:
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 12;
Common.LogImpl("5111149061","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
break;

case 5:
this.state = 6;
Common.LogImpl("5111149066","Datei wird geöffnet",0);
break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 13;
// The search key is the value returned by servicemodul's _ext_gma_ref for the given string; all
// three queries below use it.
_tmpref = parent._servicemodul._ext_gma_ref(_referenzen);
// Substring match: "%" + key + "%". When no row matches, the single-result query yields null,
// which the check below handles.
_id = parent._sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_tmpref+"%")}));
Common.LogImpl("5111149072","ID: "+Common.SmartStringFormatter("",(Object)(_id))+"",0);
_vorhanden = anywheresoftware.b4a.keywords.Common.False;
break;

case 13:
// Errors in the presence check are logged at state 23, and _vorhanden stays False.
this.catchState = 23;
this.state = 15;
break;

case 15:
this.state = 16;
this.catchState = 23;
break;

case 16:
this.state = 21;
// Both null and "" mean no matching row.
if (_id!= null && _id.equals("") == false) { 
this.state = 18;
}
break;

case 18:
this.state = 21;
_vorhanden = anywheresoftware.b4a.keywords.Common.True;
break;

case 21:
this.state = 24;
break;

case 23:
this.state = 24;
this.catchState = 0;
Common.LogImpl("5111149079",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 24:
this.state = 25;
this.catchState = 0;
Common.LogImpl("5111149082","vorhanden??"+BA.ObjectToString(_vorhanden),0);
break;

case 25:
// A missing reference is fetched and stored online; an existing one only has its ele value looked
// up.
if (anywheresoftware.b4a.keywords.Common.Not(_vorhanden)) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
// Waits for the Boolean from _singlereftodb. It is True only when the lookup succeeded and the row
// was written.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._singlereftodb(_tmpref));
this.state = 31;
return;
case 31:
this.state = 30;
// The result replaces _vorhanden, although the value is not used after this point.
_r = (Boolean) result[0];
_vorhanden = _r;
break;

case 29:
this.state = 30;
// ele is only logged; it is not added to the returned map.
_ele = parent._sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE Berg LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_tmpref+"%")}));
Common.LogImpl("5111149089","Ele: "+Common.SmartStringFormatter("",(Object)(_ele))+"",0);
break;

case 30:
this.state = -1;
// The success path of _singlereftodb closes the shared connection, so it is reopened here when
// needed before the final query.
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
// The map is built from a substring match, so it can come from any row whose Berg contains the
// key.
_mapreturn = parent._dbutils._executemap(parent._sql_g_in,"SELECT * FROM Berge WHERE Berg  LIKE ?",new String[]{"%"+_tmpref+"%"});
// The connection is closed before returning, whichever branch was taken.
parent._sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_mapreturn);
return;

            }
        } 
       catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Empty; the complete events are consumed by WaitFor in _refinfo_abfragen.
 */
public static void  _complete(boolean _erfolg) throws Exception{
}
/**
 * Fetches all given references in one request, writes every returned entry into Berge and calls
 * RefListe_2_db_Fin on _target with the outcome. The wrapper itself completes with no value.
 */
public static Common.ResumableSubWrapper  _refliste_2_db(Object _target,anywheresoftware.b4a.objects.collections.List _referenzen) throws Exception{
ResumableSub_RefListe_2_db rsub = new ResumableSub_RefListe_2_db(null,_target,_referenzen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Batch state machine. _erfolg becomes True only when the whole write loop finishes without an
 * exception.
 */
public static class ResumableSub_RefListe_2_db extends BA.ResumableSub {
public ResumableSub_RefListe_2_db(b4j.udxlog_win.get_gma_refs parent,Object _target,anywheresoftware.b4a.objects.collections.List _referenzen) {
this.parent = parent;
this._target = _target;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
Object _target;
anywheresoftware.b4a.objects.collections.List _referenzen;
Map _retmap = null;
boolean _erfolg = false;
StringBuilderWrapper _sb = null;
int _i = 0;
httpjob _getrefinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wwff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
/**
 * Separate builder for one entry's ids, so that _sb keeps the comma-joined request list.
 */
StringBuilderWrapper _sbEntry = null;
int step8;
int limit8;
BA.IterableList group65;
int index65;
int groupLen65;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5110886913","RefListe_2_db",0);
_retmap = new Map();
_retmap.Initialize();
_erfolg = anywheresoftware.b4a.keywords.Common.False;
_sb = new StringBuilderWrapper();
_sb.Initialize();
break;

case 1:
// Loop over the input list; an empty list gives limit -1 and an empty Ref parameter.
step8 = 1;
limit8 = (int) (_referenzen.getSize()-1);
_i = (int) (0) ;
this.state = 71;
break;

case 71:
this.state = 10;
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 3;
break;

case 72:
this.state = 71;
_i = ((int)(0 + _i + step8)) ;
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// A comma goes before every item except the first. Example: ["A","B","C"] gives "A,B,C".
if (_i>0) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
_sb.Append(",");
break;

case 9:
this.state = 72;
_sb.Append(BA.ObjectToString(_referenzen.Get(_i)));
break;

case 10:
_getrefinfo = new httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// All references are sent in one request as a single comma-separated Ref value.
_getrefinfo._download("http://www.summitrefs.example/logapp/Get_Sumits_List.php?Ref="+Common.SmartStringFormatter("",(Object)(_sb.ToString()))+"");
Common.WaitFor("jobdone", ba, this, (Object)(_getrefinfo));
this.state = 73;
return;
case 73:
this.state = 11;
_getrefinfo = (httpjob) result[0];
break;

case 11:
this.state = 70;
// A failed download goes straight to state 70, so the target receives False and the database is
// never opened.
if (_getrefinfo._success) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
_tempstring = _getrefinfo._getstring();
Common.LogImpl("5110886936","Rückmeldung: "+_tempstring,0);
break;

case 14:
this.state = 69;
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
break;

case 17:
// From here until the loop ends, any exception goes to state 67. It is logged there, the
// connection is closed, and False is reported.
this.catchState = 67;
this.state = 19;
break;

case 19:
this.state = 20;
this.catchState = 67;
break;

case 20:
// The database is only opened once a usable reply is known to exist.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 22;
}else {
this.state = 24;
}
break;

case 22:
this.state = 31;
Common.LogImpl("5110886942","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
break;

case 24:
this.state = 25;
Common.LogImpl("5110886947","Datei wird geöffnet",0);
break;

case 25:
this.state = 30;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 32;
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
// The reply must be an array of objects, one per reference found.
_jroot = _parser.NextArray();
break;

case 32:
_coljroot = new Map();
group65 = _jroot;
index65 = 0;
groupLen65 = group65.getSize();
this.state = 74;
break;

case 34:
this.state = 35;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
// This request's entries use the key "wwff", where the other routines read "wff".
_wwff = BA.ObjectToString(_coljroot.Get((Object)("wwff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_sbEntry = new StringBuilderWrapper();
_sbEntry.Initialize();
_sbEntry.Append(_ref);
break;

case 35:
this.state = 40;
// Ids are appended in the order wwff, cota, wca, wlota, iota, with only empty strings skipped;
// there is no "null" or duplicate check here.
if (_wwff.equals("") == false) { 
this.state = 37;
}
break;

case 37:
this.state = 40;
_sbEntry.Append(" ;").Append(_wwff);
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 46;
if (_cota.equals("") == false) { 
this.state = 43;
}
break;

case 43:
this.state = 46;
_sbEntry.Append(" ;").Append(_cota);
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 52;
if (_wca.equals("") == false) { 
this.state = 49;
}
break;

case 49:
this.state = 52;
_sbEntry.Append(" ;").Append(_wca);
break;

case 52:
this.state = 53;
break;

case 53:
this.state = 58;
if (_wlota.equals("") == false) { 
this.state = 55;
}
break;

case 55:
this.state = 58;
_sbEntry.Append(" ;").Append(_wlota);
break;

case 58:
this.state = 59;
break;

case 59:
this.state = 64;
if (_iota.equals("") == false) { 
this.state = 61;
}
break;

case 61:
this.state = 64;
_sbEntry.Append(" ;").Append(_iota);
break;

case 64:
// Reuses the id of an existing row containing this reference so it gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg) LIKE ?),?,?,?,?,?,?)";
// Same LIKE key and column mapping as in _getdatendb: the ref in upper case between "%" signs, and
// Ele taken from height.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_ref.toUpperCase()+"%"),(Object)(_sbEntry.ToString()),(Object)(_lat),(Object)(_lon),(Object)(_ref_name),(Object)(_locator),(Object)(_ele)}));
// Pauses 100 ms after each row, so for example 50 returned entries take at least 5 seconds.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 76;
return;
case 76:
this.state = 75;
break;

case 65:
this.state = 68;
// Reached only when the loop ends without an exception.
_erfolg = anywheresoftware.b4a.keywords.Common.True;
break;

case 67:
this.state = 68;
// Turns off the handler; the exception has already been stored for LastException.
this.catchState = 0;
Common.LogImpl("5110887003","Feler bei RefListe_2_db",0);
Common.LogImpl("5110887004",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 68:
this.state = 69;
this.catchState = 0;
// State 68 is shared by the success and error paths, so the connection is closed in both cases.
parent._sql_g_in.Close();
break;

case 69:
this.state = 70;
break;

case 70:
this.state = -1;
_getrefinfo._release();
// CallSubDelayed2 queues the call, so RefListe_2_db_Fin runs later from the message queue, after
// this sub has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"RefListe_2_db_Fin",(Object)(_erfolg));
break;

case 74:
this.state = 65;
if (index65 < groupLen65) {
this.state = 34;
_coljroot = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(group65.Get(index65)));}
break;

case 75:
this.state = 74;
index65++;
break;
}
}catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Lifecycle hook; it only logs the creation.
 */
public static String  _service_create() throws Exception{
Common.LogImpl("5110821377","create Service Get_GMA_Refs",0);
return "";
}
/**
 * Fetches one reference with _getsingleref and, if that succeeds, writes it into Berge. It
 * completes with True after writing and False otherwise.
 */
public static Common.ResumableSubWrapper  _singlereftodb(String _reference) throws Exception{
ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Has no try block, so a database error ends the sub with an exception instead of a False result.
 */
public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
public ResumableSub_SingleRefToDB(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
Map _retm = null;
String _varsuchref = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
// The first step waits on _getsingleref; the map arrives in result[0] at state 19.
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("5111083521","SingleRefToDB für: "+_reference,0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getsingleref(_reference));
this.state = 19;
return;
case 19:
this.state = 1;
_retm = (Map) result[0];
break;

case 1:
// An empty map has no Success key, so GetDefault yields False and the database is left untouched.
if (BA.ObjectToBoolean(_retm.GetDefault((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 3;
}else {
this.state = 17;
}
break;

case 3:
this.state = 4;
break;

case 4:
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 15;
Common.LogImpl("5111083530","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
break;

case 8:
this.state = 9;
Common.LogImpl("5111083535","Datei wird geöffnet",0);
break;

case 9:
this.state = 14;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 11;
}
break;

case 11:
this.state = 14;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
break;

case 14:
this.state = 15;
break;

case 15:
// The whole joined string is the lookup key. Example: "ab-01 ;xyff-1" is searched as "AB-01
// ;XYFF-1" and matches only a row whose Berg equals it ignoring case.
_varsuchref = BA.ObjectToString(_retm.Get((Object)("Referenzen")));
// Reuses the id of an existing row with the same name so it gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// All values except the key are taken straight from the map, so ele fills Ele and Ref_Name fills
// Cmt.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varsuchref.toUpperCase()),_retm.Get((Object)("Referenzen")),_retm.Get((Object)("lat")),_retm.Get((Object)("lon")),_retm.Get((Object)("Ref_Name")),_retm.Get((Object)("locator")),_retm.Get((Object)("ele"))}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 20;
return;
case 20:
this.state = 18;
// Closes the shared connection after writing; callers that query afterwards must reopen it.
parent._sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 17:
this.state = 18;
// Returns False without opening the database when the lookup did not succeed.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 18:
this.state = -1;
break;
            }
    }
}
}
}

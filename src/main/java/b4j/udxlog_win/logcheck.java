/*
 * Checks one or more SQLite log databases for suspicious entries and walks the user through them
 * in the log view page. The entries looked for are duplicates, rows with an empty mode, band or
 * call, rows whose two references match or whose call starts or ends with a slash, and repeated
 * groups in a LogCheck table rebuilt from the references. LogCheck_start asks which files to check
 * and fills a selection map, then starts runLogCheck. For each file, runLogCheck sets _mypfad and
 * _myfile, calls CheckLog, waits for CheckLog_Fin and files the result code into one of three
 * result lists. The steps share static state: the _sql_check connection, the filter string in
 * starter, the run flag and the two resume positions. Each resumable sub is a state machine whose
 * resume method runs until it must wait, then continues from the stored state when the awaited
 * event or timer arrives.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

public class logcheck {
public static logcheck mostCurrent = new logcheck();
/**
 * Event context for this module; every Sleep, WaitFor and CallSubDelayed2 below goes through it,
 * and the Fin events are raised on this class through it.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);

static {
		// Registers this class's subs with ba; when the BA's class name ends in ShellBA, the SHELL
		// and CREATE events are also raised on it with this class's name.
		ba.loadHtSubs(logcheck.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck", ba);
		}
}

/**
 * Used as the CallSubDelayed2 target, so CheckLog_Fin and RunLogCheck_fin are raised on this
 * class, where the waiting subs catch them.
 */
public static Class<?> getObject() {
    return logcheck.class;
}

public static Common __c = null;
public static JFX _fx = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Connection shared by CheckLog and _count_cl; CheckLog opens it per file and closes it when it
 * ends, and LogCheck_start closes it once more before a run begins.
 */
public static SQL _sql_check = null;
/**
 * Folder and file of the database under check; runLogCheck sets both before each CheckLog call,
 * and the log view page is pointed at the same pair.
 */
public static String _mypfad = "";
public static String _myfile = "";
/**
 * Result lists of "folder; file" strings, filled by runLogCheck: _l_0 for code 0, _l_err for code
 * 1, _l_suc for codes 2 and 4. LogCheck_start empties them per run and builds its summary from
 * them.
 */
public static anywheresoftware.b4a.objects.collections.List _l_0 = null;
public static anywheresoftware.b4a.objects.collections.List _l_err = null;
public static anywheresoftware.b4a.objects.collections.List _l_suc = null;
/**
 * True from the start of a run in LogCheck_start until its end; runLogCheck checks it before each
 * file.
 */
public static boolean _varchecklogrun = false;
/**
 * Index of the entry being shown within the current CheckLog list, written before each entry. The
 * duplicate walk starts at it; the later sections reset it to 0, and runLogCheck resets it after
 * each finished file.
 */
public static int _poslogcheck = 0;
/**
 * Selected files as map values of [folder, file]; runLogCheck reads them by position, not by key.
 */
public static anywheresoftware.b4a.objects.collections.Map _listelogcheck = null;
/**
 * Index of the file being checked in the selection; runLogCheck starts at it and writes each index
 * back.
 */
public static int _poslogcheckfile = 0;
/**
 * None of the fields from here down is read in this class; the code calls those classes' static
 * members by class name.
 */
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Starts CheckLog and runs it up to its first pause before returning. runLogCheck does not wait on
 * this wrapper but on the CheckLog_Fin event, which carries the result code.
 */
public static Common.ResumableSubWrapper  _checklog() throws Exception{
ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Its parent is null: every parent access reaches a static member, which Java resolves by type
 * without using the reference, so an instance member reached through parent would throw
 * NullPointerException.
 */
public static class ResumableSub_CheckLog extends BA.ResumableSub {
public ResumableSub_CheckLog(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
/**
 * Row lists of the checks; each row is a String[] of the selected columns in query order.
 */
anywheresoftware.b4a.objects.collections.List _listedups = null;
anywheresoftware.b4a.objects.collections.List _listefehlt = null;
anywheresoftware.b4a.objects.collections.List _listetief = null;
anywheresoftware.b4a.objects.collections.List _listegt = null;
anywheresoftware.b4a.objects.collections.List _listetmp = null;
/**
 * Set by a failed open or a failed step and used to gate later steps; the missing-field and
 * deep-check sections clear it when they start, so only the latest failure carries into the final
 * decision.
 */
boolean _varerr = false;
/**
 * Once true, the final report is code 1, whatever the lists contain.
 */
boolean _errfin = false;
boolean _tiefepruefung = false;
anywheresoftware.b4a.objects.collections.List _listevon = null;
int _a = 0;
String[] _str = null;
anywheresoftware.b4a.objects.collections.Map _vonmap = null;
anywheresoftware.b4a.objects.collections.Map _zummap = null;
String _vongma = "";
String _zumgma = "";
int _d = 0;
String[] _varstr = null;
boolean _tbl_res = false;
boolean _success = false;
String _vberg = "";
String _zberg = "";
int _z = 0;
/**
 * Loop bounds are kept as fields so a loop can continue after a pause in resume.
 */
int step55;
int limit55;
int step98;
int limit98;
int step134;
int limit134;
int step138;
int limit138;
int step174;
int limit174;
int step178;
int limit178;
int step210;
int limit210;
int step215;
int limit215;
int step221;
int limit221;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the case for the current state; a case sets the next state and breaks, and a
    // return leaves resume until the awaited event or timer calls it again with its values in
    // result.
    while (true) {
        try {
        switch (state) {
            // Terminal state: completes the wrapper returned by _checklog.
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146753","CheckLog: "+parent._mypfad+"; "+parent._myfile,0);
// The lists are created here but initialized only after the open attempt, so each is an empty,
// usable list even when the database failed to open.
_listedups = new anywheresoftware.b4a.objects.collections.List();
_listefehlt = new anywheresoftware.b4a.objects.collections.List();
_listetief = new anywheresoftware.b4a.objects.collections.List();
_listegt = new anywheresoftware.b4a.objects.collections.List();
_listetmp = new anywheresoftware.b4a.objects.collections.List();
_varerr = false;
if (true) break;

case 1:
//try: open the log database
this.state = 6;
// catchState names the case that handles an exception thrown inside this region; the catch at the
// end of resume jumps there.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146765","Init...",0);
// Opens the database from folder and file without creating it, so a missing or unreadable file
// ends up in the handler below.
parent._sql_check.InitializeSQLite(parent._mypfad,parent._myfile,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("5115146767","...erfolgt",0);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146769",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// After an open failure no query runs: the lists stay empty, the log view is still prepared, and
// at the end _varerr turns into _errfin, so the check closes and reports code 1.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 6:
this.state = 7;
this.catchState = 0;
_listefehlt.Initialize();
_listedups.Initialize();
_listetief.Initialize();
_listegt.Initialize();
_listetmp.Initialize();
 if (true) break;

case 7:
this.state = 61;
// The queries and the rebuild run only on an opened database; otherwise control goes straight to
// the counts.
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//try: duplicate entries
this.state = 15;
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146781","Fülle Liste Dups",0);
// One row per group of at least two entries sharing date, call, band, mode and both references;
// Zeit and the other ungrouped columns come from one row of the group, as SQLite picks bare
// columns. Example: three such entries give one row.
_listedups.Initialize2(dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146784",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// Only this query's failure sets _varerr; failures of the following queries are logged and leave
// their list empty.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
//try: entries with missing fields
this.state = 20;
this.catchState = 0;
this.catchState = 19;
this.state = 17;
if (true) break;

case 17:
this.state = 20;
this.catchState = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146789","Fülle Liste Fehlt",0);
// Entries whose mode, band or call is an empty string; NULL values do not satisfy these
// comparisons.
_listefehlt.Initialize2(dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode='' OR Band ='' OR Call =''",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146792",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 20:
//try: deep check list
this.state = 25;
this.catchState = 0;
this.catchState = 24;
this.state = 22;
if (true) break;

case 22:
this.state = 25;
this.catchState = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146796","Fülle Liste Tiefenprüfung ",0);
// Entries whose from and to references are equal ignoring case, leaving out entries with an empty
// from reference.
_listetief.Initialize2(dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg) AND vomBerg <> ''",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146799",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 25:
//try: add calls with leading or trailing slash
this.state = 30;
this.catchState = 0;
this.catchState = 29;
this.state = 27;
if (true) break;

case 27:
this.state = 30;
this.catchState = 29;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146803","Ergänze Liste Tiefenprüfung ",0);
// Adds rows to _listetief rather than replacing it, so calls that end or start with a slash join
// the equal-reference rows.
dbutils._executememorytable_add(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE '%/' OR Call LIKE '/%'",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0),_listetief);
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146809",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
// Set unconditionally, so the reference rebuild below runs whenever the database opened.
_tiefepruefung = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 31:
this.state = 60;
if (_tiefepruefung) { 
this.state = 33;
}
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//try: rebuild the LogCheck table from the references
this.state = 59;
this.catchState = 58;
this.state = 36;
if (true) break;

case 36:
this.state = 37;
this.catchState = 58;
_listevon = new anywheresoftware.b4a.objects.collections.List();
// Columns: trimmed from and to references, ID, Datum, Call, Band, Mode. The rows are read before
// LogCheck is dropped and rebuilt.
_listevon.Initialize2(dbutils._executememorytable(parent._sql_check,"SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>'' or zumBerg <>''",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
// LogCheck is rebuilt for every file, so rows from an earlier file cannot reach this check.
parent._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
// Yields for 100 ms before creating the table; other queued events run meanwhile, and resume
// continues at the creation step.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 226;
return;
case 226:
this.state = 37;
// One row per Log entry with references: ID as key column, Datum, Call, Band, Mode, and one text
// column per reference program for each side, V_ for from and Z_ for to.
dbutils._createtable(parent._sql_check,"LogCheck",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {
"ID",dbutils._db_integer,
"Datum",dbutils._db_text,
"Call",dbutils._db_text,
"Band",dbutils._db_text,
"Mode",dbutils._db_text,
"V_IOTA",dbutils._db_text,
"V_WCA",dbutils._db_text,
"V_WLOTA",dbutils._db_text,
"V_ILLW",dbutils._db_text,
"V_WWFF",dbutils._db_text,
"V_COTA",dbutils._db_text,
"V_ARLHS",dbutils._db_text,
"V_STPW",dbutils._db_text,
"V_GMA",dbutils._db_text,
"Z_IOTA",dbutils._db_text,
"Z_WCA",dbutils._db_text,
"Z_WLOTA",dbutils._db_text,
"Z_ILLW",dbutils._db_text,
"Z_WWFF",dbutils._db_text,
"Z_COTA",dbutils._db_text,
"Z_ARLHS",dbutils._db_text,
"Z_STPW",dbutils._db_text,
"Z_GMA",dbutils._db_text}),"ID");
 if (true) break;

case 37:
//for
this.state = 56;
step55 = 1;
// For an empty listevon the limit is -1 and the body never runs, leaving LogCheck empty.
limit55 = (int) (_listevon.getSize()-1);
_a = (int) (0) ;
this.state = 227;
if (true) break;

case 227:
this.state = 56;
if ((step55 > 0 && _a <= limit55) || (step55 < 0 && _a >= limit55)) this.state = 39;
if (true) break;

case 228:
this.state = 227;
_a = ((int)(0 + _a + step55)) ;
if (true) break;

case 39:
this.state = 40;
_str = (String[])(_listevon.Get(_a));
_vonmap = new anywheresoftware.b4a.objects.collections.Map();
// servicemodul splits each side's reference text into a map keyed by program name.
_vonmap = servicemodul._ext_ref_map(_str[(int) (0)]);
_zummap = new anywheresoftware.b4a.objects.collections.Map();
_zummap = servicemodul._ext_ref_map(_str[(int) (1)]);
 if (true) break;

case 40:
this.state = 55;
// An entry whose two maps are both empty gets no LogCheck row.
if (_vonmap.getSize()>0 || _zummap.getSize()>0) { 
this.state = 42;
}
 if (true) break;

case 42:
this.state = 43;
_vongma = "";
 if (true) break;

case 43:
this.state = 48;
// SOTA takes priority for the GMA column. Example: a from map with SOTA s and GMA g stores s in
// V_GMA and drops g; GMA g alone stores g; neither stores an empty string.
if (_vonmap.ContainsKey((Object)("SOTA"))) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.Get((Object)("SOTA")));
 if (true) break;

case 47:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.GetDefault((Object)("GMA"),(Object)("")));
 if (true) break;

case 48:
this.state = 49;
_zumgma = "";
 if (true) break;

case 49:
this.state = 54;
if (_zummap.ContainsKey((Object)("SOTA"))) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.Get((Object)("SOTA")));
 if (true) break;

case 53:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.GetDefault((Object)("GMA"),(Object)("")));
 if (true) break;

case 54:
this.state = 55;
// Programs missing from a map are stored as empty strings. The column order must match the SELECT
// on LogCheck, whose indexes 4 to 12 and 13 to 21 the last section scans.
parent._sql_check.ExecNonQuery2("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)\n	VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (2)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (3)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (4)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (5)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (6)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("IOTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WCA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WLOTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("ILLW"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WWFF"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("COTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("ARLHS"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("STPW"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vongma)),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("IOTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WCA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WLOTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("ILLW"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WWFF"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("COTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("ARLHS"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("STPW"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zumgma))}));
 if (true) break;

case 55:
this.state = 228;
 if (true) break;

case 56:
this.state = 59;
 if (true) break;

case 58:
this.state = 59;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146859",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 59:
this.state = 60;
this.catchState = 0;
// Runs after the rebuild even if the rebuild failed. An exception from this query (no LogCheck
// table) is logged and leaves the list empty. Zeit is not grouped, so entries with the
// same date, call, band, mode and references but different times form one group.
try {
_listegt.Initialize2(dbutils._executememorytable(parent._sql_check,"Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
 } 
       catch (Exception e59) {
			ba.setLastException(e59);
anywheresoftware.b4a.keywords.Common.LogImpl("5115146862",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 if (true) break;

case 60:
this.state = 61;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146866","+-+-++-+-+-++-+-+-+-+",0);
 if (true) break;

case 61:
this.state = 62;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146882","Anzahl Dups: "+BA.NumberToString(_listedups.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("5115146883","Anzahl Fehlt Liste: "+BA.NumberToString(_listefehlt.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("5115146884","Anzahl Tiefenprüfung: "+BA.NumberToString(_listetief.getSize()),0);
 if (true) break;

case 62:
this.state = 65;
 if (true) break;

case 65:
//prepare the log view for the duplicate display
this.state = 66;
// The log view is prepared before any section runs, even when every list is empty; each section
// then only changes filter and sort and regenerates the table.
b4xpages._showpage("Logview Page");
main._page_logview._settodups();
main._page_logview._alterlogfile = anywheresoftware.b4a.keywords.Common.True;
main._page_logview._alterphat = parent._mypfad;
main._page_logview._alterfile = parent._myfile;
main._page_logview._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 66:
this.state = 101;
// Runs only for a non-empty list and an open database; an exception inside sets _varerr, which
// then makes _errfin true.
if (_listedups.getSize()>0) { 
this.state = 68;
}
 if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
this.state = 96;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
//try
this.state = 95;
this.catchState = 94;
this.state = 74;
if (true) break;

case 74:
this.state = 75;
this.catchState = 94;
if (true) break;

case 75:
//for: continue at the stored position
this.state = 92;
step98 = 1;
limit98 = (int) (_listedups.getSize()-1);
// Starts at the item position: 0 at the start of each pass, written back before each item.
_d = parent._poslogcheck ;
this.state = 229;
if (true) break;

case 229:
this.state = 92;
if ((step98 > 0 && _d <= limit98) || (step98 < 0 && _d >= limit98)) this.state = 77;
if (true) break;

case 230:
this.state = 229;
_d = ((int)(0 + _d + step98)) ;
if (true) break;

case 77:
this.state = 78;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146911","Runde a: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listedups.Get(_d));
// The filter serves both the view and _count_cl: date, call and both references of the group's
// row. LIKE without wildcards matches the whole value, case-insensitively for ASCII in SQLite.
// Band and mode are not part of it, so the view can also list same-day entries on other bands or
// modes.
starter._varfilter = "Datum = '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)]))+"' AND Call LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)]))+"' AND vomBerg  LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)]))+"' AND ZumBerg LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)]))+"'";
main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 78:
//if
this.state = 91;
// A group with no matching rows, or a failed count, is passed over without showing the view.
if (parent._count_cl()>0) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
// generate_tbl returns a resumable sub; WaitFor on its complete event resumes here with its
// Boolean result, and the progress dialog is switched off in either case.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
this.state = 231;
return;
case 231:
this.state = 81;
_tbl_res = (Boolean) result[0];
servicemodul._progdiagalt_off();
 if (true) break;

case 81:
//if
this.state = 90;
if (_tbl_res) { 
this.state = 83;
}else {
this.state = 89;
}if (true) break;

case 83:
this.state = 84;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146922","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
// Waits for a Dups_Weiter event carrying a Boolean. False reports code 3 and ends the check; True
// moves on to the next item.
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 232;
return;
case 232:
this.state = 84;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5115146925","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 84:
//if
this.state = 87;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
// CallSubDelayed2 queues the event, so runLogCheck, already waiting on checklog_fin, receives code
// 3 after this sub has ended.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
// Closes the log and ends the check.
parent._sql_check.Close(); this.state = -1;
 if (true) break;

case 87:
this.state = 90;
 if (true) break;

case 89:
this.state = 90;
// Table generation failed. Code 1 is reported at the end, and the loop goes on to the next item.
_errfin = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 90:
this.state = 91;
 if (true) break;

case 91:
this.state = 230;
 if (true) break;

case 92:
this.state = 95;
 if (true) break;

case 94:
this.state = 95;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146937",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 95:
this.state = 96;
this.catchState = 0;
 if (true) break;

case 96:
this.state = 97;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146941","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 97:
//if
this.state = 100;
if (_varerr==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
_errfin = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 100:
this.state = 101;
 if (true) break;

case 101:
this.state = 102;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146949","Fehlt...",0);
 if (true) break;

case 102:
this.state = 137;
if (_listefehlt.getSize()>0) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146951","...ja 1",0);
// Each later section starts fresh: the error flag is cleared and the position reset, so the walk
// begins with its first entry.
_varerr = anywheresoftware.b4a.keywords.Common.False;
parent._poslogcheck = (int) (0);
 if (true) break;

case 105:
//for
this.state = 136;
step134 = 1;
limit134 = (int) (_listefehlt.getSize()-1);
_a = (int) (0) ;
this.state = 233;
if (true) break;

case 233:
this.state = 108;
// The first loop only logs every row; the display loop follows.
if ((step134 > 0 && _a <= limit134) || (step134 < 0 && _a >= limit134)) this.state = 107;
if (true) break;

case 234:
this.state = 233;
_a = ((int)(0 + _a + step134)) ;
if (true) break;

case 107:
this.state = 234;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146954",BA.ObjectToString(_listefehlt.Get(_a)),0);
 if (true) break;

case 108:
//if
this.state = 135;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
if (true) break;

case 111:
//try
this.state = 134;
this.catchState = 133;
this.state = 113;
if (true) break;

case 113:
this.state = 114;
this.catchState = 133;
if (true) break;

case 114:
//for: continue at the stored position
this.state = 131;
step138 = 1;
limit138 = (int) (_listefehlt.getSize()-1);
_d = parent._poslogcheck ;
this.state = 235;
if (true) break;

case 235:
this.state = 131;
if ((step138 > 0 && _d <= limit138) || (step138 < 0 && _d >= limit138)) this.state = 116;
if (true) break;

case 236:
this.state = 235;
_d = ((int)(0 + _d + step138)) ;
if (true) break;

case 116:
this.state = 117;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146960","Runde b: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listefehlt.Get(_d));
// Includes Zeit, so only rows with that exact date and time qualify, unlike the duplicate filter.
starter._varfilter = "Datum = '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)]))+"' AND Zeit = '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)]))+"' AND Call LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)]))+"' AND vomBerg  LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)]))+"' AND ZumBerg LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)]))+"'";
main._page_logview._varsort = "Datum, Zeit";
anywheresoftware.b4a.keywords.Common.LogImpl("5115146966","aa",0);
if (true) break;

case 117:
//if
this.state = 130;
if (parent._count_cl()>0) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146968","bb",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
this.state = 237;
return;
case 237:
this.state = 120;
_tbl_res = (Boolean) result[0];
servicemodul._progdiagalt_off();
 if (true) break;

case 120:
//if
this.state = 129;
if (_tbl_res) { 
this.state = 122;
}else {
this.state = 128;
}if (true) break;

case 122:
this.state = 123;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146974","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 238;
return;
case 238:
this.state = 123;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5115146977","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 123:
//if
this.state = 126;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
parent._sql_check.Close(); this.state = -1;
 if (true) break;

case 126:
this.state = 129;
 if (true) break;

case 128:
this.state = 129;
_errfin = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 129:
this.state = 130;
 if (true) break;

case 130:
this.state = 236;
 if (true) break;

case 131:
this.state = 134;
 if (true) break;

case 133:
this.state = 134;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146989",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 134:
this.state = 135;
this.catchState = 0;
 if (true) break;

case 135:
this.state = 136;
 if (true) break;

case 136:
this.state = 137;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146994","Fin Fehlt",0);
 if (true) break;

case 137:
this.state = 138;
anywheresoftware.b4a.keywords.Common.LogImpl("5115146999","Tiefenprüfung...",0);
 if (true) break;

case 138:
this.state = 173;
// The same walk as the missing-field section runs over the deep-check list, with the same filter
// shape including time.
if (_listetief.getSize()>0) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147001","...ja 2",0);
_varerr = anywheresoftware.b4a.keywords.Common.False;
parent._poslogcheck = (int) (0);
 if (true) break;

case 141:
//for
this.state = 172;
step174 = 1;
limit174 = (int) (_listetief.getSize()-1);
_a = (int) (0) ;
this.state = 239;
if (true) break;

case 239:
this.state = 144;
if ((step174 > 0 && _a <= limit174) || (step174 < 0 && _a >= limit174)) this.state = 143;
if (true) break;

case 240:
this.state = 239;
_a = ((int)(0 + _a + step174)) ;
if (true) break;

case 143:
this.state = 240;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147004",BA.ObjectToString(_listetief.Get(_a)),0);
 if (true) break;

case 144:
//if
this.state = 171;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
if (true) break;

case 147:
//try
this.state = 170;
this.catchState = 169;
this.state = 149;
if (true) break;

case 149:
this.state = 150;
this.catchState = 169;
if (true) break;

case 150:
//for: continue at the stored position
this.state = 167;
step178 = 1;
limit178 = (int) (_listetief.getSize()-1);
_d = parent._poslogcheck ;
this.state = 241;
if (true) break;

case 241:
this.state = 167;
if ((step178 > 0 && _d <= limit178) || (step178 < 0 && _d >= limit178)) this.state = 152;
if (true) break;

case 242:
this.state = 241;
_d = ((int)(0 + _d + step178)) ;
if (true) break;

case 152:
this.state = 153;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147010","Runde c: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listetief.Get(_d));
starter._varfilter = "Datum = '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)]))+"' AND Zeit = '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)]))+"' AND Call LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)]))+"' AND vomBerg  LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)]))+"' AND ZumBerg LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)]))+"'";
main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 153:
//if
this.state = 166;
if (parent._count_cl()>0) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
this.state = 243;
return;
case 243:
this.state = 156;
_tbl_res = (Boolean) result[0];
servicemodul._progdiagalt_off();
 if (true) break;

case 156:
//if
this.state = 165;
if (_tbl_res) { 
this.state = 158;
}else {
this.state = 164;
}if (true) break;

case 158:
this.state = 159;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147022","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 244;
return;
case 244:
this.state = 159;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5115147025","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 159:
//if
this.state = 162;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 161;
}if (true) break;

case 161:
this.state = 162;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
parent._sql_check.Close(); this.state = -1;
 if (true) break;

case 162:
this.state = 165;
 if (true) break;

case 164:
this.state = 165;
_errfin = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 165:
this.state = 166;
 if (true) break;

case 166:
this.state = 242;
 if (true) break;

case 167:
this.state = 170;
 if (true) break;

case 169:
this.state = 170;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147037",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 170:
this.state = 171;
this.catchState = 0;
 if (true) break;

case 171:
this.state = 172;
 if (true) break;

case 172:
this.state = 173;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147042","Fin Tiefenprüfung",0);
 if (true) break;

case 173:
this.state = 215;
// The LogCheck groups are shown only if no error is pending and the grouping query returned rows;
// _poslogcheck is reset so this walk starts at its first group.
if (_varerr==anywheresoftware.b4a.keywords.Common.False && _listegt.getSize()>0) { 
this.state = 175;
}
 if (true) break;

case 175:
this.state = 176;
parent._poslogcheck = (int) (0);
if (true) break;

case 176:
//try
this.state = 214;
this.catchState = 213;
this.state = 178;
if (true) break;

case 178:
this.state = 179;
this.catchState = 213;
if (true) break;

case 179:
//for: continue at the stored position
this.state = 211;
step210 = 1;
limit210 = (int) (_listegt.getSize()-1);
_d = parent._poslogcheck ;
this.state = 245;
if (true) break;

case 245:
this.state = 211;
if ((step210 > 0 && _d <= limit210) || (step210 < 0 && _d >= limit210)) this.state = 181;
if (true) break;

case 246:
this.state = 245;
_d = ((int)(0 + _d + step210)) ;
if (true) break;

case 181:
this.state = 182;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147051","Runde a: "+BA.NumberToString(_d),0);
// Row layout: Datum, Call, Band, Mode, then nine from columns and nine to columns in insertion
// order.
_varstr = (String[])(_listegt.Get(_d));
_vberg = "";
_zberg = "";
 if (true) break;

case 182:
//for: first non-empty "from" reference (columns 4..12)
this.state = 189;
step215 = 1;
limit215 = (int) (12);
_z = (int) (4) ;
this.state = 247;
if (true) break;

case 247:
this.state = 189;
if ((step215 > 0 && _z <= limit215) || (step215 < 0 && _z >= limit215)) this.state = 184;
if (true) break;

case 248:
this.state = 247;
_z = ((int)(0 + _z + step215)) ;
if (true) break;

case 184:
this.state = 185;
if (true) break;

case 185:
//if
this.state = 188;
// The scan stops at the first non-empty column. Example: V_IOTA empty and V_WCA w give _vberg w
// from index 5; all nine empty leave it empty.
if ((_varstr[_z]).equals("") == false) { 
this.state = 187;
}if (true) break;

case 187:
this.state = 188;
_vberg = _varstr[_z];
this.state = 189;
 if (true) break;

case 188:
this.state = 248;
 if (true) break;

case 189:
//for: first non-empty "to" reference (columns 13..21)
this.state = 196;
step221 = 1;
limit221 = (int) (21);
_z = (int) (13) ;
this.state = 249;
if (true) break;

case 249:
this.state = 196;
if ((step221 > 0 && _z <= limit221) || (step221 < 0 && _z >= limit221)) this.state = 191;
if (true) break;

case 250:
this.state = 249;
_z = ((int)(0 + _z + step221)) ;
if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
//if
this.state = 195;
if ((_varstr[_z]).equals("") == false) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
_zberg = _varstr[_z];
this.state = 196;
 if (true) break;

case 195:
this.state = 250;
 if (true) break;

case 196:
this.state = 197;
// References are matched as substrings of the whole Log reference text. Example: _vberg w gives
// vomBerg LIKE '%w%'; an empty _vberg gives '%%', which matches any non-NULL vomBerg. Date and
// call come from indexes 0 and 1 here.
starter._varfilter = "Datum = '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)]))+"' AND Call LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)]))+"' AND vomBerg  LIKE '%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vberg))+"%' AND zumBerg LIKE '%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zberg))+"%'";
main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 197:
//if
this.state = 210;
if (parent._count_cl()>0) { 
this.state = 199;
}if (true) break;

case 199:
this.state = 200;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
this.state = 251;
return;
case 251:
this.state = 200;
_tbl_res = (Boolean) result[0];
servicemodul._progdiagalt_off();
 if (true) break;

case 200:
//if
this.state = 209;
if (_tbl_res) { 
this.state = 202;
}else {
this.state = 208;
}if (true) break;

case 202:
this.state = 203;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147074","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 252;
return;
case 252:
this.state = 203;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5115147077","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 203:
//if
this.state = 206;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 205;
}if (true) break;

case 205:
this.state = 206;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
parent._sql_check.Close(); this.state = -1;
 if (true) break;

case 206:
this.state = 209;
 if (true) break;

case 208:
this.state = 209;
_errfin = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 209:
this.state = 210;
 if (true) break;

case 210:
this.state = 246;
 if (true) break;

case 211:
this.state = 214;
 if (true) break;

case 213:
this.state = 214;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147089",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 214:
this.state = 215;
this.catchState = 0;
 if (true) break;

case 215:
this.state = 216;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147093","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
 if (true) break;

case 216:
//if
this.state = 219;
// An error still pending at the end becomes code 1.
if (_varerr==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
_errfin = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 219:
this.state = 220;
// Waits 100 ms before closing the database; the code-3 exits close it without this pause.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 253;
return;
case 253:
this.state = 220;
parent._sql_check.Close();
if (true) break;

case 220:
//if
this.state = 225;
// Choosing the code: if there are any duplicate, missing-field or deep-check rows the result is 4,
// otherwise 0, and _errfin overrides both with 1. Example: two accepted duplicate groups and no
// failure give 4; LogCheck groups alone count for nothing here.
if (_listetief.getSize()+_listedups.getSize()+_listefehlt.getSize()>0) { 
this.state = 222;
}else {
this.state = 224;
}if (true) break;

case 222:
this.state = 225;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147104","Call CheckLogFin 4",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(_errfin ? 1 : 4));
 if (true) break;

case 224:
this.state = 225;
anywheresoftware.b4a.keywords.Common.LogImpl("5115147107","Call CheckLogFin 0",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(_errfin ? 1 : 0));
 if (true) break;

case 225:
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e) {
            // Outside any try region the exception leaves resume; inside one, control moves to the
            // handler case and the exception is stored for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Empty; the Boolean that generate_tbl completes with reaches CheckLog through its WaitFor result.
 */
public static void  _complete(boolean _res) throws Exception{
}
/**
 * Empty; when a Dups_Weiter event with a Boolean is raised on this module, the waiting CheckLog
 * receives it as result[0].
 */
public static void  _dups_weiter(boolean _is) throws Exception{
}
/**
 * Counts Log rows matching starter._varfilter, which is added after WHERE unchanged. The single
 * result comes back as a string and is parsed through Double; any failure is logged and gives 0,
 * which makes the caller pass the entry over.
 */
public static int  _count_cl() throws Exception{
int _anz = 0;
try {
_anz = (int)(Double.parseDouble(_sql_check.ExecQuerySingleResult("SELECT COUNT (*) FROM log WHERE "+starter._varfilter)));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("5115212294",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return _anz;
}
/**
 * Entry point of a check run: starts the dialog sequence and returns at its first pause, with no
 * wrapper.
 */
public static void  _logcheck_start() throws Exception{
ResumableSub_LogCheck_start rsub = new ResumableSub_LogCheck_start(null);
rsub.resume(ba, null);
}
/**
 * Parent is null here too; only static members are reached through it.
 */
public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
public ResumableSub_LogCheck_start(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
boolean _success = false;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _listselect = null;
String _vardatei = "";
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _tmppfad = "";
String _tmpdatei = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
String[] _tmpdaten = null;
int _r = 0;
int step23;
int limit23;
int step50;
int limit50;
int step66;
int limit66;
int step82;
int limit82;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_success = anywheresoftware.b4a.keywords.Common.False;
// The positive response checks the file named by gendateiname, and any other response opens a
// multi-file chooser.
parent._xui.Msgbox2Async(ba,main._loc._localize("txt_LogCheck_F"),main._loc._localize("txt_LogCheck_T"),main._loc._localize("txt_LogCheck_C"),"",main._loc._localize("txt_LogCheck_A"),(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 107;
return;
case 107:
this.state = 1;
_result = (Integer) result[0];
// Shows the progress dialog; Sleep(0) lets pending UI work run before continuing.
servicemodul._progdiagalt("Lade Daten, suche Fehler",b4xpages._mainpage()._root);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 108;
return;
case 108:
this.state = 1;
// Closes any connection left open; each file is opened anew by CheckLog.
parent._sql_check.Close();
_listselect = new anywheresoftware.b4a.objects.collections.Map();
_listselect.Initialize();
if (true) break;

case 1:
//if: -1 is the positive dialog response (current log file)
this.state = 22;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
// Only an existing file is queued; a missing one leads to the no-selection message.
_vardatei = servicemodul._gendateiname();
 if (true) break;

case 4:
//if
this.state = 9;
if (anywheresoftware.b4a.keywords.Common.File.Exists(main._setuppage._varlogpfad,_vardatei)) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.True;
// Key 1 makes no difference to runLogCheck, which reads values by position.
_listselect.Put((Object)(1),(Object)(new String[]{main._setuppage._varlogpfad,_vardatei}));
 if (true) break;

case 8:
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 9:
this.state = 22;
 if (true) break;

case 11:
this.state = 12;
_filelist = new anywheresoftware.b4a.objects.collections.List();
// An uninitialized list means no selection; an initialized list, even an empty one, counts as
// success. With no files, runLogCheck ends at once and the summary text is empty.
_filelist = servicemodul._browse_file_multi(main._setuppage._varlogpfad,"db",main._mainform);
 if (true) break;

case 12:
//if
this.state = 21;
if (_filelist.IsInitialized()) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
this.state = 15;
_tmppfad = "";
_tmpdatei = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 15:
//for
this.state = 18;
step23 = 1;
limit23 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 109;
if (true) break;

case 109:
this.state = 18;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 17;
if (true) break;

case 110:
this.state = 109;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

case 17:
this.state = 110;
_tmppfad = anywheresoftware.b4a.keywords.Common.File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
_tmpdatei = anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_filelist.Get(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("5115015717",_tmppfad+"; "+_tmpdatei,0);
// Each chosen path is split into folder and file name under keys 0, 1, 2 and so on.
_listselect.Put((Object)(_i),(Object)(new String[]{_tmppfad,_tmpdatei}));
 if (true) break;

case 18:
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 20:
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
//if
this.state = 106;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 24;
}else {
this.state = 105;
}if (true) break;

case 24:
this.state = 25;
// Run state is reset before starting: the flag is set, the result lists are emptied and both
// positions are set to 0.
parent._varchecklogrun = anywheresoftware.b4a.keywords.Common.True;
parent._l_0.Initialize();
parent._l_err.Initialize();
parent._l_suc.Initialize();
parent._listelogcheck = _listselect;
parent._poslogcheck = (int) (0);
parent._poslogcheckfile = (int) (0);
// runLogCheck runs up to its first pause before this WaitFor is registered; its RunLogCheck_fin is
// queued by CallSubDelayed2, so the event still arrives after the wait is in place.
_runlogcheck(parent._listelogcheck);
anywheresoftware.b4a.keywords.Common.WaitFor("runlogcheck_fin", ba, this, null);
this.state = 111;
return;
case 111:
this.state = 25;
// RunLogCheck_fin carries the cancel flag, so _success is true here only after a cancel, which
// adds the cancel note at the end of the summary.
_success = (Boolean) result[0];
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 25:
//if: files without findings
this.state = 44;
if (parent._l_0.getSize()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_sb.Append(main._loc._localize("txt_dups_noErr")).Append("\n");
_tmppfad = "";
// Sorting puts entries of one folder next to each other, so one line can list several files.
parent._l_0.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 28:
//for
this.state = 43;
step50 = 1;
limit50 = (int) (parent._l_0.getSize()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
this.state = 43;
if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) this.state = 30;
if (true) break;

case 113:
this.state = 112;
_i = ((int)(0 + _i + step50)) ;
if (true) break;

case 30:
this.state = 31;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent._l_0.Get(_i)));
if (true) break;

case 31:
//if: new folder starts a new line, same folder only appends the file name
this.state = 42;
// Each "folder; file" entry splits at "; ". A new folder starts a line with the whole entry; the
// same folder appends ", " and the last part. Example: sorted p; a, p; b, q; c give lines p; a, b
// and q; c.
if ((_tmppfad).equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 33;
}else {
this.state = 41;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
// The header is already in the builder, so in this section even the first entry is preceded by a
// line break.
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 39:
this.state = 42;
_sb.Append(BA.ObjectToString(parent._l_0.Get(_i)));
 if (true) break;

case 41:
this.state = 42;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
 if (true) break;

case 42:
this.state = 113;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
//if: successfully processed files
this.state = 69;
if (parent._l_suc.getSize()>0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
// Two line breaks separate this section from any earlier text.
if (_sb.getLength()>1) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 52:
this.state = 53;
_sb.Append(main._loc._localize("txt_dups_Suc")).Append("\n");
_tmppfad = "";
parent._l_suc.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 53:
//for
this.state = 68;
step66 = 1;
limit66 = (int) (parent._l_suc.getSize()-1);
_i = (int) (0) ;
this.state = 114;
if (true) break;

case 114:
this.state = 68;
if ((step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66)) this.state = 55;
if (true) break;

case 115:
this.state = 114;
_i = ((int)(0 + _i + step66)) ;
if (true) break;

case 55:
this.state = 56;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent._l_suc.Get(_i)));
if (true) break;

case 56:
//if
this.state = 67;
if ((_tmppfad).equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 58;
}else {
this.state = 66;
}if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
//if
this.state = 64;
// The _i > 0 test means the first entry follows the header's line break directly, unlike in the
// first section.
if (_sb.getLength()>0 && _i>0) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 64:
this.state = 67;
_sb.Append(BA.ObjectToString(parent._l_suc.Get(_i)));
 if (true) break;

case 66:
this.state = 67;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
 if (true) break;

case 67:
this.state = 115;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 68:
this.state = 69;
 if (true) break;

case 69:
//if: files with errors
this.state = 94;
// Grouped the same way, for files that reported code 1.
if (parent._l_err.getSize()>0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
//if
this.state = 77;
if (_sb.getLength()>1) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 77;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 77:
this.state = 78;
_sb.Append(main._loc._localize("txt_dups_err")).Append("\n");
_tmppfad = "";
parent._l_err.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 78:
//for
this.state = 93;
step82 = 1;
limit82 = (int) (parent._l_err.getSize()-1);
_i = (int) (0) ;
this.state = 116;
if (true) break;

case 116:
this.state = 93;
if ((step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82)) this.state = 80;
if (true) break;

case 117:
this.state = 116;
_i = ((int)(0 + _i + step82)) ;
if (true) break;

case 80:
this.state = 81;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent._l_err.Get(_i)));
if (true) break;

case 81:
//if
this.state = 92;
if ((_tmppfad).equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 83;
}else {
this.state = 91;
}if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
//if
this.state = 89;
if (_sb.getLength()>0 && _i>0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 89;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 89:
this.state = 92;
_sb.Append(BA.ObjectToString(parent._l_err.Get(_i)));
 if (true) break;

case 91:
this.state = 92;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
 if (true) break;

case 92:
this.state = 117;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 93:
this.state = 94;
 if (true) break;

case 94:
//if: check was cancelled
this.state = 103;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
//if
this.state = 102;
if (_sb.getLength()>0) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 102;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 102:
this.state = 103;
_sb.Append(main._loc._localize("txt_dups_abb"));
 if (true) break;

case 103:
this.state = 106;
servicemodul._progdiagalt_off();
parent._xui.MsgboxAsync(ba,_sb.ToString(),main._loc._localize("txt_dups_end"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;
case 118:
this.state = 106;
_r = (Integer) result[0];
 if (true) break;

case 105:
this.state = 106;
servicemodul._progdiagalt_off();
// Reached when the current log file did not exist or no file list came back.
parent._xui.MsgboxAsync(ba,main._loc._localize("txt_dups_noSel"),main._loc._localize("txt_noselect_file"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 119;
return;
case 119:
this.state = 106;
_r = (Integer) result[0];
 if (true) break;

case 106:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("5115015810","Beende Dup Check",0);
// Ends the run on both the summary and the no-selection path: the flag is cleared and the log view
// page is closed.
parent._varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
b4xpages._closepage(main._page_logview);
if (true) break;

            }
        }
    }
}
/**
 * Empty; dialog responses reach LogCheck_start through its WaitFor result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Empty; the cancel flag reaches LogCheck_start through its WaitFor result.
 */
public static void  _runlogcheck_fin(boolean _abbruch) throws Exception{
}
/**
 * Creates the module's objects; _sql_check is only created here and is opened per file by
 * CheckLog.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sql_check = new SQL();
_mypfad = "";
_myfile = "";
_l_0 = new anywheresoftware.b4a.objects.collections.List();
_l_err = new anywheresoftware.b4a.objects.collections.List();
_l_suc = new anywheresoftware.b4a.objects.collections.List();
_varchecklogrun = false;
_poslogcheck = 0;
_listelogcheck = new anywheresoftware.b4a.objects.collections.Map();
_poslogcheck = 0;
_poslogcheckfile = 0;
return "";
}
/**
 * Starts the per-file loop and returns its wrapper after the first pause; LogCheck_start waits on
 * RunLogCheck_fin, not on this wrapper.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _runlogcheck(anywheresoftware.b4a.objects.collections.Map _listselect) throws Exception{
ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null,_listselect);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_runLogCheck extends BA.ResumableSub {
public ResumableSub_runLogCheck(b4j.udxlog_win.logcheck parent,anywheresoftware.b4a.objects.collections.Map _listselect) {
this.parent = parent;
this._listselect = _listselect;
}
b4j.udxlog_win.logcheck parent;
anywheresoftware.b4a.objects.collections.Map _listselect;
boolean _varabbruch = false;
int _z = 0;
String[] _varstr = null;
int _result = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_varabbruch = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//for: continue at the stored file position
this.state = 25;
step2 = 1;
limit2 = (int) (_listselect.getSize()-1);
// Starts at the stored file position, which LogCheck_start sets to 0. Example: with three files
// the loop visits 0, 1 and 2 and writes each into _poslogcheckfile before the check.
_z = parent._poslogcheckfile ;
this.state = 26;
if (true) break;

case 26:
this.state = 25;
if ((step2 > 0 && _z <= limit2) || (step2 < 0 && _z >= limit2)) this.state = 3;
if (true) break;

case 27:
this.state = 26;
_z = ((int)(0 + _z + step2)) ;
if (true) break;

case 3:
this.state = 4;
parent._poslogcheckfile = _z;
 if (true) break;

case 4:
//if
this.state = 19;
// A file is checked only while the run flag is set; otherwise the index just advances and no
// result list gets an entry.
if (parent._varchecklogrun==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Values are read by position, so the map's keys need not run from 0.
_varstr = (String[])(_listselect.GetValueAt(_z));
parent._mypfad = _varstr[(int) (0)];
parent._myfile = _varstr[(int) (1)];
// CheckLog queues CheckLog_Fin with CallSubDelayed2 when it finishes, so registering the wait
// after the call still receives it.
parent._checklog();
anywheresoftware.b4a.keywords.Common.WaitFor("checklog_fin", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 7;
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5115081229","result: "+BA.NumberToString(_result),0);
if (true) break;

case 7:
//select
this.state = 18;
// Codes 0, 1, 2 and 4 add "folder; file" to _l_0, _l_err, _l_suc and _l_suc; code 3 marks a
// cancel; any other value matches no case and adds nothing.
switch (BA.switchObjectToInt(_result,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
this.state = 9;
break; }
case 1: {
this.state = 11;
break; }
case 2: {
this.state = 13;
break; }
case 3: {
this.state = 15;
break; }
case 4: {
this.state = 17;
break; }
}
if (true) break;

case 9:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5115081233","nix gefunden in : "+parent._mypfad+"; "+parent._myfile,0);
parent._l_0.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 11:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5115081237","Fehler gefunden bei verarbeiten: "+parent._mypfad+"; "+parent._myfile,0);
parent._l_err.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 13:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5115081241","(ohne Fehler beendet), nächste Datei",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5115081245","Abbruch gedrückt",0);
// A cancel leaves the file loop without resetting _poslogcheck, so later files stay unchecked and
// unlisted.
_varabbruch = anywheresoftware.b4a.keywords.Common.True;
this.state = 18;
if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5115081250","ohne Fehler beendet bzw. korrigiert",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
//if
this.state = 24;
if (_varabbruch==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
this.state = 25;
 if (true) break;

case 24:
this.state = 27;
// Resetting the entry position after each finished file makes the next file's duplicate walk start
// at 0.
parent._poslogcheck = (int) (0);
 if (true) break;

case 25:
this.state = -1;
// Reports the cancel flag to LogCheck_start, queued so that its WaitFor receives it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"RunLogCheck_fin",(Object)(_varabbruch));
if (true) break;

            }
        }
    }
}
/**
 * Empty; runLogCheck gets the code through its WaitFor result. CheckLog sends 0 when nothing was
 * found, 1 on an error, 3 on a cancel and 4 for findings without an error.
 */
public static void  _checklog_fin(int _result) throws Exception{
}
}

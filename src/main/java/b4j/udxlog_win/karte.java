/*
 * Builds up to two HTML map pages, one from the vomBerg column and one from the zumBerg column of
 * log entries. _getdaten reads every database listed in _listedatein and splits its rows into
 * summit references and grid locators. Service_Start loads both kinds into the vomBergTable and
 * zumBergTable of a fresh temporary SQLite file and fills coordinates from locator conversion and
 * from an attached position database. It asks _get_gma_refs for references still lacking a
 * position, groups the results by band as JSON and substitutes that JSON into the MapRAW.html
 * template. _process_globals must run first, and the shared _sql_k handle serves each log database
 * in turn before it serves the temporary database, so those phases cannot overlap. At the end the
 * Export Page receives ExportKarte_Fin with the success flag, while _sumexport and _expfiles hold
 * the counts and names of the files handled.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

public class karte {
    public static karte mostCurrent = new karte();
    /**
     * Runtime context for this module; WaitFor, the raised events, CallSubNew2 and the
     * LastException record all go through it.
     */
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.karte", null);

    static {
        // Registers the methods of this class with ba, so events raised by name, such as the two
        // completion events Service_Start waits for, can be routed here.
        ba.loadHtSubs(karte.class);
        // SHELL and CREATE are raised at class load only when ba is a shell variant; with a plain
        // FxBA the static block does nothing more.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.karte", ba);
        }
    }

    /**
     * Passed as the caller when the missing references go to _get_gma_refs, after which
     * Service_Start waits for refliste_2_db_fin.
     */
    public static Class<?> getObject() {
        return karte.class;
    }

    public static Common __c = null;
    public static JFX _fx = null;
    public static String _target = "";
    /**
     * Folder that receives the generated Summits_Activated_ and Summits_Worked_ HTML files.
     */
    public static String _ordner = "";
    /**
     * Distinct non-empty zumBerg and vomBerg names, counted in state 31; a count above zero
     * decides whether the matching HTML file is written.
     */
    public static int _berge_wrk = 0;
    public static int _berge_akt = 0;
    /**
     * Receive the text "  const bandData = " plus the band JSON that replaces the template
     * placeholder; both are cleared in state 31 before use.
     */
    public static StringBuilderWrapper _txt_out_wrk = null;
    public static StringBuilderWrapper _txt_out_akt = null;
    /**
     * Values are String[] holding directory and file name of a log database; only the values are
     * read, by index, so the keys play no part in this file.
     */
    public static Map _listedatein = null;
    /**
     * Shared handle: opened and closed once per log database in _getdaten, then reopened on
     * KartenDB.db in the temp folder for the rest of Service_Start and closed in state 85.
     */
    public static SQL _sql_k = null;
    /**
     * Rows with a summit reference, as String[3] of upper-cased reference, Kommentar and Band,
     * taken from the vomBerg and zumBerg columns respectively.
     */
    public static List _l_vomberg = null;
    public static List _l_zumberg = null;
    /**
     * Rows whose key is a locator taken from Kommentar, in the same String[3] layout as the
     * reference lists.
     */
    public static List _l_loc_vomberg = null;
    public static List _l_loc_zumberg = null;
    /**
     * Cursor shared by _getdaten and the missing-position query in states 19 to 27.
     */
    public static SQL.ResultSetWrapper _cur = null;
    /**
     * Raw SQL condition appended with AND to the _getdaten query; an empty string adds no
     * condition. It goes in as text, so it must be a valid expression over the log table.
     */
    public static String _filter = "";
    /**
     * Placed between the file prefix and .htm; for example _nameadd "X1" gives
     * Summits_Activated_X1.htm.
     */
    public static String _nameadd = "";
    public static boolean _chklatlon = false;
    /**
     * Receives an "Akt" and a "Wrk" count, one for each HTML file the run tried to write.
     */
    public static Map _sumexport = null;
    /**
     * Names of the HTML files the run tried to write, without folder.
     */
    public static List _expfiles = null;
    public static cssutils _cssutils = null;
    public static dateutils _dateutils = null;
    public static main _main = null;
    public static servicemodul _servicemodul = null;
    public static dbutils _dbutils = null;
    public static service_zusatz_info _service_zusatz_info = null;
    public static comaputilities _comaputilities = null;
    public static dxcc_modul _dxcc_modul = null;
    public static eqsl_upload _eqsl_upload = null;
    public static get_gma_refs _get_gma_refs = null;
    public static gpx_modul _gpx_modul = null;
    public static gpx_service _gpx_service = null;
    public static loc_service _loc_service = null;
    public static logcheck _logcheck = null;
    public static merge_service _merge_service = null;
    public static setup _setup = null;
    public static starter _starter = null;
    public static b4xpages _b4xpages = null;
    public static httputils2service _httputils2service = null;
    public static b4xcollections _b4xcollections = null;
    public static xuiviewsutils _xuiviewsutils = null;

    /**
     * Attaches a position database as db2 and copies coordinates into both temporary tables. The
     * bundled BergePos_sx.db is used only when BergePos.db is absent from the service folder. Copy
     * or attach errors are logged and not rethrown. Always returns "".
     */
    public static String _copy_posdaten(SQL _db) throws Exception {
        String _a = "";
        Common.LogImpl("5112852993", "copy_PosDaten", 0);
        try {

            // Only the existence of BergePos.db in the service folder is checked; when it is
            // absent, the bundled copy is placed there and attached instead.
            if (File.Exists(_starter._pfad_service, "BergePos.db") == false) {

                Common.LogImpl("5112852996", "Copy BergePos SX", 0);

                File.Copy(File.getDirAssets(), "BergePos_sx.db", _starter._pfad_service, "BergePos_sx.db");
                _db.ExecNonQuery("ATTACH DATABASE '" + File.Combine(_starter._pfad_service, "BergePos_sx.db") + "' AS db2");

            } else {
                Common.LogImpl("5112853000", "BergePos Existiert", 0);
                _db.ExecNonQuery("ATTACH DATABASE '" + File.Combine(_starter._pfad_service, "BergePos.db") + "' AS db2");
            }

        } catch (Exception e) {
            // Execution continues after a failed copy or attach; the UPDATEs below name db2, so in
            // that case they fail and their exception leaves this method.
            ba.setLastException(e);
            Common.LogImpl("5112853004", "Error Datenbank ATTACH", 0);
        }

        // Take the coordinates of the latest matching summit from the attached database
        Common.LogImpl("5112853009", "\u00dcbertrage vom Berg", 0);
        // INSTR(Berg, vomBerg) > 0 matches any Berge row whose Berg text contains the row's
        // vomBerg value, and ORDER BY ID DESC picks the newest such row, so vomBerg 'XY/AB-001'
        // takes the coordinates of the highest-ID row containing that text. COALESCE keeps the
        // current value when nothing matches, so locator rows keep their converted coordinates.
        // Lat and Lon resolve to the lowercase lat and lon columns because SQLite column names
        // ignore case.
        String _vomberg = "UPDATE vomBergTable\n" +
                "\tSET \n" +
                "\t    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),\n" +
                "\t    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)";
        Common.LogImpl("5112853014", _vomberg, 0);
        _db.ExecNonQuery(_vomberg);


        Common.LogImpl("5112853018", "\u00dcbertrage zum Berg", 0);
        // Same lookup for the worked side, keyed by zumBerg.
        String _zumberg = "UPDATE zumBergTable\n" +
                "\tSET \n" +
                "\t    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),\n" +
                "\t    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)";
        Common.LogImpl("5112853023", _zumberg, 0);
        _db.ExecNonQuery(_zumberg);

        // Frees the db2 alias; Service_Start calls this method a second time after missing
        // references are fetched, and attaching an alias still in use would fail.
        _db.ExecNonQuery("DETACH DATABASE 'db2'");
        Common.LogImpl("5112853028", "Fin copy_PosDaten", 0);


        return _a;
    }

    /**
     * Collects the entries of one side: _art names the log column to read, and the callers pass
     * vomBerg or zumBerg. Every database in _listedatein is opened through _sql_k, queried with
     * the same statement and closed again. Each row becomes a new String[3] of key, Kommentar and
     * Band. A row whose first column yields a reference goes to "Liste"; otherwise a locator taken
     * from Kommentar sends it to "Locator", and a row with neither is dropped.
     */
    public static Map _getdaten(String _art) throws Exception {
        String[] _parameter = null;
        String[] _dw = null;
        String _refs = "";
        String _ref = "";
        String _locator = "";
        Common.LogImpl("5112918529", "GetDaten", 0);

        StringBuilderWrapper _sbq = new StringBuilderWrapper();
        _sbq.Initialize();

        List _list_wrk = new List();
        _list_wrk.Initialize();
        List _l_loc_wrk = new List();
        _l_loc_wrk.Initialize();

        Map _return = new Map();
        _return.Initialize();
        // A row qualifies when the column is non-empty or the upper-cased comment contains
        // GRIDSQUARE:6>, so comments in any letter case match; _art is inserted as a column name,
        // not bound as a parameter.
        _sbq.Append("SELECT " + Common.SmartStringFormatter("", _art) + ", Kommentar, Band FROM log WHERE (" + Common.SmartStringFormatter("", _art) + "<>'' OR (Kommentar Is NOT Null AND UPPER(Kommentar) LIKE '%GRIDSQUARE:6>%'))");

        // The filter text is added verbatim; for example _filter "Band='20M'" gives "... AND
        // Band='20M'  GROUP BY ...".
        if (_filter.equals("") == false) {
            _sbq.Append(" AND " + Common.SmartStringFormatter("", _filter) + " ");
        }

        // Grouping on all three selected columns removes identical rows within one database;
        // identical rows from different databases still both arrive.
        _sbq.Append(" GROUP BY " + Common.SmartStringFormatter("", _art) + ", Kommentar, Band");

        Common.LogImpl("5112918543", "Query: " + _sbq.ToString(), 0);

        // The limit is size - 1, so an empty _listedatein skips the loop and both returned lists
        // are empty.
        int _limit = _listedatein.getSize() - 1;
        for (int _z = 0; _z <= _limit; _z++) {
            // each entry holds directory and file name of a log database
            _parameter = (String[]) _listedatein.GetValueAt(_z);
            Common.LogImpl("5112918547", "Get Daten From: " + Common.SmartStringFormatter("", _parameter[0]) + ", " + Common.SmartStringFormatter("", _parameter[1]) + "", 0);
            // The false argument means the database file is not created when absent.
            _sql_k.InitializeSQLite(_parameter[0], _parameter[1], false);
            _cur = _sql_k.ExecQuery(_sbq.ToString());
            while (_cur.NextRow()) {
                // Each row needs a fresh array because the lists keep a reference to it; reusing
                // one array would leave every entry showing the last row's values.
                _dw = new String[3];
                // Starts all three slots as empty strings, so _dw[0] stays "" until a reference or
                // locator is assigned.
                Arrays.fill(_dw, "");
                _refs = _cur.GetString2(0);
                _dw[1] = _cur.GetString2(1);
                _dw[2] = _cur.GetString2(2);
                Common.LogImpl("5112918558", "Daten: " + Common.SmartStringFormatter("", _parameter) + ", " + Common.SmartStringFormatter("", _dw[1]) + "," + Common.SmartStringFormatter("", _dw[2]) + " ", 0);
                // a summit reference is preferred, otherwise the locator from the comment is used
                _ref = _servicemodul._ext_ref_f_karte(_refs);
                if (_ref.equals("") == false) {
                    // Upper-casing makes 'xy/ab-001' and 'XY/AB-001' one name; the later GROUP BY
                    // on the temporary tables compares text case-sensitively, so without it both
                    // would appear.
                    _dw[0] = _ref.toUpperCase();

                    Common.LogImpl("5112918563", "Add Ref: " + _dw[0] + ", " + BA.ObjectToString(_dw), 0);
                    _list_wrk.Add(_dw);
                } else {
                    Common.LogImpl("5112918566", "Bei " + Common.SmartStringFormatter("", _refs) + " keine Referenz extrahieren k\u00f6nnen", 0);
                    _locator = "";
                    // Each side extracts its locator from Kommentar with its own servicemodul
                    // helper; for any other _art value the locator stays empty and the row is
                    // dropped.
                    if (_art.equals("vomBerg")) {
                        _locator = _servicemodul._getmylocator(_dw[1]);
                        Common.LogImpl("5112918570", "Add Locator, von, " + Common.SmartStringFormatter("", _dw[1]) + ", " + Common.SmartStringFormatter("", _locator) + "", 0);
                    } else if (_art.equals("zumBerg")) {
                        _locator = _servicemodul._getlocator(_dw[1]);
                        Common.LogImpl("5112918573", "Add Locator, zum, " + Common.SmartStringFormatter("", _dw[1]) + ", " + Common.SmartStringFormatter("", _locator) + "", 0);
                    }

                    if (_locator.equals("") == false) {
                        _dw[0] = _locator;
                        _l_loc_wrk.Add(_dw);
                    }
                }
            }
            // Both are closed before the next file so _sql_k can be initialized on the next
            // database.
            _cur.Close();
            _sql_k.Close();
        }

        // Lists are stored as their underlying objects; Service_Start wraps them again with
        // ConvertToWrapper.
        _return.Put("Liste", _list_wrk.getObject());
        _return.Put("Locator", _l_loc_wrk.getObject());
        Common.LogImpl("5112918589", "Size: " + Common.SmartStringFormatter("", _list_wrk.getSize()) + ", " + Common.SmartStringFormatter("", _l_loc_wrk.getSize()) + ", " + Common.SmartStringFormatter("", _return.getSize()) + "", 0);
        return _return;
    }

    /**
     * Creates every shared object and resets the scalars. It must run before _service_start, whose
     * first state calls Initialize on _sumexport and _expfiles and uses _sql_k, _cur and the text
     * buffers.
     */
    public static String _process_globals() throws Exception {
        _fx = new JFX();
        _target = "";
        _ordner = "";
        _berge_wrk = 0;
        _berge_akt = 0;
        _txt_out_wrk = new StringBuilderWrapper();
        _txt_out_akt = new StringBuilderWrapper();
        _listedatein = new Map();
        _sql_k = new SQL();
        _l_vomberg = new List();
        _l_zumberg = new List();
        _l_loc_vomberg = new List();
        _l_loc_zumberg = new List();
        _cur = new SQL.ResultSetWrapper();
        _filter = "";
        _nameadd = "";
        _chklatlon = false;
        _sumexport = new Map();
        _expfiles = new List();
        return "";
    }

    /**
     * Starts the state machine at state 0. parent is null, and each parent.x access below reads a
     * static field, which Java resolves by type without dereferencing parent.
     */
    public static void _service_start() throws Exception {
        new ResumableSub_Service_Start(null).resume(ba, null);
    }

    /**
     * Service_Start as a resumable state machine: each case is one step, state names the next
     * step, and break returns to the while loop to run it. The four for-loops are spread over
     * states 1 to 15, with their tests and increments in states 86 to 93. The waits at states 16
     * and 30 set state to 94 or 95 and return; the completion event later calls resume again with
     * result[0] holding the success flag. A non-zero catchState names the state a thrown exception
     * jumps to.
     */
    public static class ResumableSub_Service_Start extends BA.ResumableSub {
        public ResumableSub_Service_Start(karte parent) {
            this.parent = parent;
        }

        karte parent;
        Map _datemap = null;
        Map _m_vomberg = null;
        Map _m_zumberg = null;
        String[] _daten = null;
        int _z = 0;
        Map _m = null;
        Object _senderfilter = null;
        boolean _success = false;
        String _sql_k_query = "";
        List _missinglist = null;
        String _tmpstring = "";
        Map _bandmap = null;
        SQL.ResultSetWrapper _rsbaender = null;
        String _aktband = "";
        List _bergeliste = null;
        SQL.ResultSetWrapper _rsberge = null;
        Map _bergdaten = null;
        JSONParser.JSONGenerator _gen = null;
        File.TextReaderWrapper _tr = null;
        File.TextWriterWrapper _tw = null;
        String _textzumersetzen = "";
        boolean _ersetzungerfolgt = false;
        String _zeile = "";
        /**
         * Step and limit of the four loops; each step is 1 and each limit is the list size minus
         * 1.
         */
        int step30;
        int limit30;
        int step36;
        int limit36;
        int step43;
        int limit43;
        int step49;
        int limit49;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Runs until state -1. An exception with catchState 0 propagates; otherwise it is
            // recorded in ba and control moves to catchState.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            Common.LogImpl("5112787457", "========================================", 0);
                            Common.LogImpl("5112787458", "Start Service Karte", 0);
                            _datemap = new Map();
                            _datemap.Initialize();
                            _datemap = parent._servicemodul._datum_ymd(", ");
                            // Clears the counts and file names of an earlier run before new ones
                            // are added.
                            parent._sumexport.Initialize();
                            parent._expfiles.Initialize();
                            _m_vomberg = new Map();
                            _m_zumberg = new Map();
                            _m_vomberg.Initialize();
                            _m_zumberg.Initialize();
                            Common.LogImpl("5112787472", "Step 1", 0);
                            // Both reads happen before KartenDB.db is opened, because _getdaten
                            // reuses _sql_k for each log database and closes it afterwards.
                            _m_vomberg = _getdaten("vomBerg");
                            Common.LogImpl("5112787475", "Step 2", 0);
                            _m_zumberg = _getdaten("zumBerg");
                            parent._l_vomberg.Initialize();
                            parent._l_loc_vomberg.Initialize();
                            // The raw lists from the Map are wrapped again so getSize and Get can
                            // be used; these assignments replace the lists initialized just
                            // before.
                            parent._l_vomberg = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m_vomberg.Get("Liste")));
                            parent._l_loc_vomberg = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m_vomberg.Get("Locator")));
                            parent._l_zumberg.Initialize();
                            parent._l_loc_zumberg.Initialize();
                            parent._l_zumberg = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m_zumberg.Get("Liste")));
                            parent._l_loc_zumberg = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m_zumberg.Get("Locator")));
                            Common.LogImpl("5112787491", "Ordner Temp: " + Common.SmartStringFormatter("", File.getDirTemp()) + "", 0);
                            // Deleting the old file gives a fresh database each run; otherwise the
                            // CREATE TABLE statements below would fail because the tables already
                            // exist.
                            File.Delete(File.getDirTemp(), "KartenDB.db");
                            parent._sql_k.InitializeSQLite(File.getDirTemp(), "KartenDB.db", true);
                            // lat and lon are TEXT. Reference rows get empty strings here and are
                            // filled later by _copy_posdaten, while locator rows get converted
                            // values at insert.
                            parent._sql_k.ExecNonQuery("CREATE TABLE vomBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
                            parent._sql_k.ExecNonQuery("CREATE TABLE zumBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
                            _daten = new String[(int) (0)];
                            Arrays.fill(_daten, "");
                            Common.LogImpl("5112787499", "vomBerg, Referenzen", 0);
                            if (true) break;

                        case 1:
                            this.state = 4;
                            step30 = 1;
                            // With size 3 the loop visits _z 0, 1 and 2; an empty list gives limit
                            // -1, and state 86 goes straight to state 4.
                            limit30 = (int) (parent._l_vomberg.getSize() - 1);
                            _z = (int) (0);
                            this.state = 86;
                            if (true) break;

                        case 3:
                            this.state = 87;
                            _daten = (String[]) (parent._l_vomberg.Get(_z));
                            Common.LogImpl("5112787502", "" + Common.SmartStringFormatter("", _z) + ": " + Common.SmartStringFormatter("", _daten[(int) (0)]) + "", 0);
                            // Inserts are only queued; the whole batch runs at state 16. Index 2
                            // is Band, and Kommentar at index 1 is not stored.
                            parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)", Common.ArrayToList(new Object[] {_daten[(int) (0)], "", "", _daten[(int) (2)]}));
                            if (true) break;

                        case 4:
                            this.state = 5;
                            Common.LogImpl("5112787505", "vomBerg, Locator", 0);
                            if (true) break;

                        case 5:
                            this.state = 8;
                            step36 = 1;
                            limit36 = (int) (parent._l_loc_vomberg.getSize() - 1);
                            _z = (int) (0);
                            this.state = 88;
                            if (true) break;

                        case 7:
                            this.state = 89;
                            _daten = (String[]) (parent._l_loc_vomberg.Get(_z));
                            Common.LogImpl("5112787508", "" + Common.SmartStringFormatter("", _z) + ": " + Common.SmartStringFormatter("", _daten[(int) (0)]) + "", 0);
                            _m = new Map();
                            // The returned Map's "b" value goes into lat and its "l" value into
                            // lon.
                            _m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
                            parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)", Common.ArrayToList(new Object[] {_daten[(int) (0)], _m.Get("b"), _m.Get("l"), _daten[(int) (2)]}));
                            if (true) break;

                        case 8:
                            this.state = 9;
                            Common.LogImpl("5112787513", "zumBerg, Referenzen", 0);
                            if (true) break;

                        case 9:
                            this.state = 12;
                            step43 = 1;
                            limit43 = (int) (parent._l_zumberg.getSize() - 1);
                            _z = (int) (0);
                            this.state = 90;
                            if (true) break;

                        case 11:
                            this.state = 91;
                            _daten = (String[]) (parent._l_zumberg.Get(_z));
                            Common.LogImpl("5112787516", "" + Common.SmartStringFormatter("", _z) + ": " + Common.SmartStringFormatter("", _daten[(int) (0)]) + "", 0);
                            // Worked references are also stored without coordinates until
                            // _copy_posdaten runs.
                            parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)", Common.ArrayToList(new Object[] {_daten[(int) (0)], "", "", _daten[(int) (2)]}));
                            if (true) break;

                        case 12:
                            this.state = 13;
                            Common.LogImpl("5112787519", "zumBerg, Locator", 0);
                            if (true) break;

                        case 13:
                            this.state = 16;
                            step49 = 1;
                            limit49 = (int) (parent._l_loc_zumberg.getSize() - 1);
                            _z = (int) (0);
                            this.state = 92;
                            if (true) break;

                        case 15:
                            this.state = 93;
                            _daten = (String[]) (parent._l_loc_zumberg.Get(_z));
                            Common.LogImpl("5112787522", "" + Common.SmartStringFormatter("", _z) + ": " + Common.SmartStringFormatter("", _daten[(int) (0)]) + "", 0);
                            _m = new Map();
                            _m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
                            Common.LogImpl("5112787524", "Return: " + Common.SmartStringFormatter("", _m.getObject()) + "", 0);
                            parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)", Common.ArrayToList(new Object[] {_daten[(int) (0)], _m.Get("b"), _m.Get("l"), _daten[(int) (2)]}));
                            if (true) break;

                        case 16:
                            this.state = 17;
                            // Runs every queued insert as one asynchronous batch; the returned
                            // sender restricts the wait to this batch's completion event, named
                            // from the SQL_K prefix and NonQueryComplete.
                            _senderfilter = parent._sql_k.ExecNonQueryBatch(ba, "SQL_K");
                            Common.WaitFor("sql_k_nonquerycomplete", ba, this, _senderfilter);
                            this.state = 94;
                            // Suspends here; state 94 takes the success flag when the event
                            // arrives.
                            return;

                        case 17:
                            this.state = 85;
                            // A failed batch skips all map writing and passes through state 84 to
                            // the final state 85.
                            if (_success) {
                                this.state = 19;
                            }
                            else {
                                this.state = 84;
                            }
                            if (true) break;

                        case 19:
                            this.state = 20;
                            _sql_k_query = "";
                            // First pass fills the references already present in the position
                            // database.
                            _copy_posdaten(parent._sql_k);
                            Common.LogImpl("5112787538", "Abfrage Eintr\u00e4ge ohne Lat/Lon", 0);
                            Common.LogImpl("5112787539", "Fehlt bei:", 0);
                            // Selects names lacking both coordinates from both tables; UNION ALL
                            // keeps duplicates and GROUP BY then returns each name once, so a
                            // reference missing on both sides is listed once.
                            _sql_k_query = "SELECT Name" + "\n" +
                                    "\tFROM (" + "\n" +
                                    "\t    Select vomBerg As Name" + "\n" +
                                    "\t    FROM vomBergTable" + "\n" +
                                    "\t    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')" + "\n" +
                                    "\tUNION ALL" + "\n" +
                                    "\t    Select zumBerg As Name" + "\n" +
                                    "\t    FROM zumBergTable" + "\n" +
                                    "\t    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')" + "\n" +
                                    "\t)" + "\n" +
                                    "\tGROUP BY Name";
                            _missinglist = new List();
                            _missinglist.Initialize();
                            parent._cur = parent._sql_k.ExecQuery(_sql_k_query);
                            if (true) break;

                        case 20:
                            this.state = 27;
                            // Reads one row per pass: state 26 returns here, and state 27 closes
                            // the cursor once no row is left.
                            if (parent._cur.NextRow()) {
                                this.state = 22;
                            }
                            if (true) break;

                        case 22:
                            this.state = 23;
                            _tmpstring = parent._cur.GetString2(0);
                            if (true) break;

                        case 23:
                            this.state = 26;
                            // Names shaped like a 4- or 6-character grid locator, in any
                            // case, already got their position; only the other names (references)
                            // are treated as missing. For example, "JN58" and "jn58td" are skipped.
                            if (!Regex.IsMatch("(?i)^[A-R]{2}[0-9]{2}([A-X]{2})?$", _tmpstring)) {
                                this.state = 25;
                            }
                            if (true) break;

                        case 25:
                            this.state = 26;
                            _missinglist.Add(parent._cur.GetString2(0));
                            if (true) break;

                        case 26:
                            this.state = 20;
                            if (true) break;

                        case 27:
                            this.state = 28;
                            parent._cur.Close();
                            Common.LogImpl("5112787561", "Ende Fehlt bei", 0);
                            if (true) break;

                        case 28:
                            this.state = 31;
                            // Only a non-empty list triggers the download and the second position
                            // copy; otherwise state 31 follows directly and _success keeps the
                            // batch result.
                            if (_missinglist.getSize() > 0) {
                                this.state = 30;
                            }
                            if (true) break;

                        case 30:
                            this.state = 31;
                            Common.LogImpl("5112787565", "Hohle Daten und lasse in DB Schreiben", 0);
                            // The list holds reference names only; _refliste_2_db works on it
                            // while this sub waits.
                            parent._get_gma_refs._refliste_2_db(karte.getObject(), _missinglist);
                            Common.LogImpl("5112787567", "Warte auf Finish", 0);
                            // Suspends until refliste_2_db_fin; state 95 then resumes with its
                            // result.
                            Common.WaitFor("refliste_2_db_fin", ba, this, null);
                            this.state = 95;
                            return;

                        case 31:
                            this.state = 32;
                            parent._txt_out_akt.Initialize();
                            parent._txt_out_wrk.Initialize();
                            // ExecQuerySingleResult hands the count back as text; parsing through
                            // Double and truncating to int turns "12" into 12. Names that still
                            // have no coordinates are counted too.
                            parent._berge_akt = (int) (Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT vomBerg) FROM vomBergTable WHERE vomBerg <> '';")));
                            parent._berge_wrk = (int) (Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT zumBerg) FROM zumBergTable WHERE zumBerg <> '';")));
                            if (true) break;

                        case 32:
                            this.state = 57;
                            // With no activated names, states 34 to 56 are skipped, so no
                            // Summits_Activated file, file name or Akt entry is produced.
                            if (parent._berge_akt > 0) {
                                this.state = 34;
                            }
                            if (true) break;

                        case 34:
                            this.state = 35;
                            Common.LogImpl("5112787582", "vom Berg....", 0);
                            Common.LogImpl("5112787583", "Schreibe Aktivierte", 0);
                            // Collects, for each distinct Band, a list of Maps holding lat, lon
                            // and BergName.
                            _bandmap = new Map();
                            _bandmap.Initialize();
                            _rsbaender = new SQL.ResultSetWrapper();
                            _rsbaender = parent._sql_k.ExecQuery("SELECT DISTINCT Band FROM vomBergTable");
                            if (true) break;

                        case 35:
                            this.state = 42;
                            if (_rsbaender.NextRow()) {
                                this.state = 37;
                            }
                            if (true) break;

                        case 37:
                            this.state = 38;
                            _aktband = _rsbaender.GetString("Band");
                            _bergeliste = new List();
                            _bergeliste.Initialize();
                            _rsberge = new SQL.ResultSetWrapper();
                            // Grouping by name gives one row per summit within the band; a summit
                            // logged on two bands appears under both.
                            _rsberge = parent._sql_k.ExecQuery2("SELECT vomBerg, lat, lon FROM vomBergTable WHERE Band = ? GROUP BY vomBerg", Common.ArrayToList(new String[] {_aktband}));
                            if (true) break;

                        case 38:
                            this.state = 41;
                            if (_rsberge.NextRow()) {
                                this.state = 40;
                            }
                            if (true) break;

                        case 40:
                            this.state = 38;
                            _bergdaten = new Map();
                            _bergdaten.Initialize();
                            // lat and lon are read as doubles even though the columns are TEXT.
                            _bergdaten.Put("lat", (Object)(_rsberge.GetDouble("lat")));
                            _bergdaten.Put("lon", (Object)(_rsberge.GetDouble("lon")));
                            _bergdaten.Put("BergName", (Object)(_rsberge.GetString("vomBerg")));
                            _bergeliste.Add(_bergdaten.getObject());
                            if (true) break;

                        case 41:
                            this.state = 35;
                            _rsberge.Close();
                            _bandmap.Put(_aktband, (Object)(_bergeliste.getObject()));
                            if (true) break;

                        case 42:
                            this.state = 43;
                            _rsbaender.Close();
                            _gen = new JSONParser.JSONGenerator();
                            // The JSON holds, for each band key, an array of objects with lat, lon
                            // and BergName, indented by two spaces.
                            _gen.Initialize(_bandmap);
                            // This text replaces the placeholder const bandData = {}; so the
                            // template line declares bandData with the band JSON. Any indentation
                            // already on that line stays in front of these two leading spaces.
                            parent._txt_out_akt.Append("  const bandData = ");
                            parent._txt_out_akt.Append(_gen.ToPrettyString(2));
                            Common.LogImpl("5112787626", parent._txt_out_akt.ToString(), 0);
                            Common.LogImpl("5112787655", "Schreibe nach: " + Common.SmartStringFormatter("", parent._ordner) + "", 0);
                            _tr = new File.TextReaderWrapper();
                            _tw = new File.TextWriterWrapper();
                            // placeholder in the map template that receives the band data
                            _textzumersetzen = "const bandData = {};";
                            _ersetzungerfolgt = false;
                            if (true) break;

                        case 43:
                            this.state = 56;
                            // catchState 55 routes any error while opening, reading or writing to
                            // the log-and-cleanup path.
                            this.catchState = 55;
                            this.state = 45;
                            if (true) break;

                        case 45:
                            this.state = 46;
                            this.catchState = 55;
                            _tr.Initialize(File.OpenInput(File.getDirAssets(), "MapRAW.html").getObject());
                            // With append false, an existing file of the same name is overwritten.
                            _tw.Initialize(File.OpenOutput(parent._ordner, "Summits_Activated_" + Common.SmartStringFormatter("", parent._nameadd) + ".htm", false).getObject());
                            _zeile = "";
                            _zeile = _tr.ReadLine();
                            if (true) break;

                        case 46:
                            this.state = 53;
                            // ReadLine gives null at the end of the template, which ends the copy
                            // loop.
                            if (_zeile != null) {
                                this.state = 48;
                            }
                            if (true) break;

                        case 48:
                            this.state = 49;
                            if (true) break;

                        case 49:
                            this.state = 52;
                            // Only the first line containing the placeholder is replaced; later
                            // occurrences are copied unchanged, and a template without the
                            // placeholder is copied as it is.
                            if (Common.Not(_ersetzungerfolgt) && _zeile.contains(_textzumersetzen)) {
                                this.state = 51;
                            }
                            if (true) break;

                        case 51:
                            this.state = 52;
                            _zeile = _zeile.replace(_textzumersetzen, parent._txt_out_akt.ToString());
                            _ersetzungerfolgt = true;
                            if (true) break;

                        case 52:
                            this.state = 46;
                            // Every template line is written, replaced or not, and then the next
                            // one is read.
                            _tw.WriteLine(_zeile);
                            _zeile = _tr.ReadLine();
                            if (true) break;

                        case 53:
                            this.state = 56;
                            if (true) break;

                        case 55:
                            this.state = 56;
                            this.catchState = 0;
                            // After logging, state 56 still runs, so the file name and count are
                            // recorded even when writing failed.
                            Common.LogImpl("5112787689", Common.LastException(ba).getMessage(), 0);
                            if (true) break;

                        case 56:
                            this.state = 57;
                            this.catchState = 0;
                            // The reader and writer may be uninitialized if opening failed, hence
                            // the IsInitialized checks before Close.
                            if (_tr.IsInitialized()) _tr.Close();
                            if (_tw.IsInitialized()) _tw.Close();
                            Common.LogImpl("5112787696", "-------------------------------------------------", 0);
                            parent._expfiles.Add("Summits_Activated_" + Common.SmartStringFormatter("", parent._nameadd) + ".htm");
                            parent._sumexport.Put("Akt", (Object)(parent._berge_akt));
                            if (true) break;

                        case 57:
                            this.state = 82;
                            // The worked side mirrors states 34 to 56 with zumBergTable,
                            // _txt_out_wrk, catch state 80 and the Summits_Worked_ file name; a
                            // zero count skips it.
                            if (parent._berge_wrk > 0) {
                                this.state = 59;
                            }
                            if (true) break;

                        case 59:
                            this.state = 60;
                            Common.LogImpl("5112787704", "Schreibe Gearbeitete", 0);
                            _bandmap = new Map();
                            _bandmap.Initialize();
                            _rsbaender = new SQL.ResultSetWrapper();
                            _rsbaender = parent._sql_k.ExecQuery("SELECT DISTINCT Band FROM zumBergTable");
                            if (true) break;

                        case 60:
                            this.state = 67;
                            if (_rsbaender.NextRow()) {
                                this.state = 62;
                            }
                            if (true) break;

                        case 62:
                            this.state = 63;
                            _aktband = _rsbaender.GetString("Band");
                            _bergeliste = new List();
                            _bergeliste.Initialize();
                            _rsberge = new SQL.ResultSetWrapper();
                            // Same per-band grouping as the activated side, keyed by zumBerg.
                            _rsberge = parent._sql_k.ExecQuery2("SELECT zumBerg, lat, lon FROM zumBergTable WHERE Band = ? GROUP BY zumBerg", Common.ArrayToList(new String[] {_aktband}));
                            if (true) break;

                        case 63:
                            this.state = 66;
                            if (_rsberge.NextRow()) {
                                this.state = 65;
                            }
                            if (true) break;

                        case 65:
                            this.state = 63;
                            _bergdaten = new Map();
                            _bergdaten.Initialize();
                            _bergdaten.Put("lat", (Object)(_rsberge.GetDouble("lat")));
                            _bergdaten.Put("lon", (Object)(_rsberge.GetDouble("lon")));
                            _bergdaten.Put("BergName", (Object)(_rsberge.GetString("zumBerg")));
                            _bergeliste.Add(_bergdaten.getObject());
                            if (true) break;

                        case 66:
                            this.state = 60;
                            _rsberge.Close();
                            _bandmap.Put(_aktband, (Object)(_bergeliste.getObject()));
                            if (true) break;

                        case 67:
                            this.state = 68;
                            _rsbaender.Close();
                            _gen = new JSONParser.JSONGenerator();
                            _gen.Initialize(_bandmap);
                            parent._txt_out_wrk.Append("  const bandData = ");
                            parent._txt_out_wrk.Append(_gen.ToPrettyString(2));
                            _tr = new File.TextReaderWrapper();
                            _tw = new File.TextWriterWrapper();
                            _textzumersetzen = "const bandData = {};";
                            _ersetzungerfolgt = false;
                            if (true) break;

                        case 68:
                            this.state = 81;
                            // catchState 80 sends errors in the worked file copy to its own
                            // log-and-cleanup path.
                            this.catchState = 80;
                            this.state = 70;
                            if (true) break;

                        case 70:
                            this.state = 71;
                            this.catchState = 80;
                            _tr.Initialize(File.OpenInput(File.getDirAssets(), "MapRAW.html").getObject());
                            _tw.Initialize(File.OpenOutput(parent._ordner, "Summits_Worked_" + Common.SmartStringFormatter("", parent._nameadd) + ".htm", false).getObject());
                            _zeile = "";
                            _zeile = _tr.ReadLine();
                            if (true) break;

                        case 71:
                            this.state = 78;
                            if (_zeile != null) {
                                this.state = 73;
                            }
                            if (true) break;

                        case 73:
                            this.state = 74;
                            if (true) break;

                        case 74:
                            this.state = 77;
                            if (Common.Not(_ersetzungerfolgt) && _zeile.contains(_textzumersetzen)) {
                                this.state = 76;
                            }
                            if (true) break;

                        case 76:
                            this.state = 77;
                            _zeile = _zeile.replace(_textzumersetzen, parent._txt_out_wrk.ToString());
                            _ersetzungerfolgt = true;
                            if (true) break;

                        case 77:
                            this.state = 71;
                            _tw.WriteLine(_zeile);
                            _zeile = _tr.ReadLine();
                            if (true) break;

                        case 78:
                            this.state = 81;
                            if (true) break;

                        case 80:
                            this.state = 81;
                            this.catchState = 0;
                            Common.LogImpl("5112787819", Common.LastException(ba).getMessage(), 0);
                            if (true) break;

                        case 81:
                            this.state = 82;
                            this.catchState = 0;
                            if (_tr.IsInitialized()) _tr.Close();
                            if (_tw.IsInitialized()) _tw.Close();
                            // Recorded after the copy even when state 80 caught an error.
                            parent._expfiles.Add("Summits_Worked_" + Common.SmartStringFormatter("", parent._nameadd) + ".htm");
                            parent._sumexport.Put("Wrk", (Object)(parent._berge_wrk));
                            if (true) break;

                        case 82:
                            this.state = 85;
                            Common.LogImpl("5112787834", "Karte, Sucess True", 0);
                            if (true) break;

                        case 84:
                            this.state = 85;
                            Common.LogImpl("5112787836", "Karte, Sucess false", 0);
                            if (true) break;

                        case 85:
                            this.state = -1;
                            parent._sql_k.Close();
                            // Closes the temporary database, then calls ExportKarte_Fin on the
                            // Export Page with _success; state -1 makes the next loop pass return.
                            // A failed batch also reaches this point, passing false.
                            Common.CallSubNew2(ba, parent._b4xpages._getpage("Export Page"), "ExportKarte_Fin", _success);
                            if (true) break;

                        case 86:
                            this.state = 4;
                            // With step 1 only the first test applies: state 3 runs while _z <=
                            // limit30, otherwise control moves on to state 4.
                            if (step30 > 0 && _z <= limit30 || step30 < 0 && _z >= limit30) {
                                this.state = 3;
                            }
                            if (true) break;

                        case 87:
                            this.state = 86;
                            // Adds the step and returns to the test in state 86.
                            _z = 0 + _z + step30;
                            if (true) break;

                        case 88:
                            this.state = 8;
                            // Same test for the vomBerg locator loop, which exits to state 8.
                            if (step36 > 0 && _z <= limit36 || step36 < 0 && _z >= limit36) {
                                this.state = 7;
                            }
                            if (true) break;

                        case 89:
                            this.state = 88;
                            _z = 0 + _z + step36;
                            if (true) break;

                        case 90:
                            this.state = 12;
                            // Test for the zumBerg reference loop, which exits to state 12.
                            if (step43 > 0 && _z <= limit43 || step43 < 0 && _z >= limit43) {
                                this.state = 11;
                            }
                            if (true) break;

                        case 91:
                            this.state = 90;
                            _z = 0 + _z + step43;
                            if (true) break;

                        case 92:
                            this.state = 16;
                            // Test for the zumBerg locator loop, which exits to state 16 and the
                            // batch run.
                            if (step49 > 0 && _z <= limit49 || step49 < 0 && _z >= limit49) {
                                this.state = 15;
                            }
                            if (true) break;

                        case 93:
                            this.state = 92;
                            _z = 0 + _z + step49;
                            if (true) break;

                        case 94:
                            this.state = 17;
                            // result[0] is the Boolean delivered with the batch completion event.
                            _success = (Boolean) result[0];
                            Common.LogImpl("5112787532", "NonQuery: " + BA.ObjectToString(_success), 0);
                            if (true) break;

                        case 95:
                            this.state = 31;
                            // _success is overwritten with the download result, so the value sent
                            // in state 85 reflects the download rather than the batch.
                            _success = (Boolean) result[0];
                            Common.LogImpl("5112787569", "Done", 0);
                            // Second pass picks up positions for the references that were missing
                            // before the wait.
                            _copy_posdaten(parent._sql_k);
                            if (true) break;

                        default:
                            break;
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
     * Has no body; its event is consumed by the WaitFor at state 16, which resumes Service_Start
     * at state 94.
     */
    public static void _sql_k_nonquerycomplete(boolean _success) throws Exception {
    }

    /**
     * Has no body; its event ends the wait at state 30 and resumes Service_Start at state 95.
     */
    public static void _refliste_2_db_fin(boolean _success) throws Exception {
    }
}

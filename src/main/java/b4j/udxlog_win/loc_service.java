/*
 * Converts between Maidenhead grid locators and latitude/longitude, measures distance and bearing
 * between two positions, and resolves free text to a position for the main page. _searchloc tries
 * a SQLite summit table, then two in-memory lists, then a locator written in the text, and returns
 * a map whose lat/lon come either from the table or from _loc2latlon. _setlocstatus ties these
 * together as a resumable routine: it reads the from and to fields, may wait while a reference is
 * fetched and stored before searching again, then feeds both positions to _getdist and on to the
 * map and elevation-profile pages. Positions travel as B4X Maps; _loc2latlon writes "l" and "b"
 * while the search and distance code use "lat" and "lon", so callers copy between the two key
 * sets.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import java.util.Arrays;

/**
 * All members are static; mostCurrent and getObject hand the framework an instance and the class
 * object.
 */
public class loc_service {
public static loc_service mostCurrent = new loc_service();
public static Class<?> getObject() {
    return loc_service.class;
}
public static BA ba;
static {
    // ba is set once when the class loads and is the context that setLastException, LastException
    // and the resumable routine below use.
    ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.loc_service", null);
    ba.loadHtSubs(loc_service.class);
    // The SHELL and CREATE events are raised only when the context's class name ends in ShellBA.
    if (ba.getClass().getName().endsWith("ShellBA")) {
        ba.raiseEvent2(null, true, "SHELL", false);
		ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.loc_service", ba);
	}
}
 
        /**
         * __c and the module references below are static and start as null; this file reaches the
         * other modules only through them.
         */
        public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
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
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns true when the upper-cased text fits the locator shape: two field letters A..R, two
 * digits, two subsquare letters A..X. Empty text gives false before the regex runs, and any
 * exception, such as a null argument failing on equals, is logged and also gives false, so callers
 * can treat false as "not usable".
 */
public static boolean  _chkloc(String _loc) throws Exception{
try { 
if ((_loc).equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Upper-casing lets lower-case input pass: "jn58sm" is tested as "JN58SM" and matches, while
// "JS58SM" fails because S lies past R.
if (true) return anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[A-R]{2}[0-9]{2}[A-X]{2}",_loc.toUpperCase());
 } 
       catch (Exception e68) {
			ba.setLastException(e68);
anywheresoftware.b4a.keywords.Common.LogImpl("5114163721","Error bei ChkLoc",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5114163722",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Returns the first locator-shaped whole word in the text, in the case it was written and with the
 * two extra square digits when present, so "Hill JN58sm" yields "JN58sm". Callers pass the result
 * to _loc2latlon, which upper-cases it and reads only the first six characters.
 */
public static String  _extrahierelocator(String _text) throws Exception{
String _loc = "";
String _pattern = "";
Regex.MatcherWrapper _m = null;
_loc = "";
// locator with optional extended square digits, as a whole word
_pattern = "\\b[A-Ra-r]{2}\\d{2}[A-Xa-x]{2}(\\d{2})?\\b";
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_pattern,_text);
if (_m.Find()) { 
if (true) return _m.getMatch();
 };
// empty if nothing was found
if (true) return _loc;
return "";
}
/**
 * Takes two maps holding "lat" and "lon" in decimal degrees, as numbers or numeric strings since
 * ObjectToNumber converts either. Returns a map with "E", the great-circle distance in km as text
 * with one decimal, and "R", the initial bearing in whole degrees as text, and writes both to the
 * main page's distance label. The label is cleared first, so a skipped or failed computation
 * leaves it empty.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdist(anywheresoftware.b4a.objects.collections.Map _m_von,anywheresoftware.b4a.objects.collections.Map _m_zum) throws Exception{
double _b_from = 0;
double _b_to = 0;
double _l_from = 0;
double _l_to = 0;
double _dbl1 = 0;
double _dbl2 = 0;
double _ra = 0;
anywheresoftware.b4a.objects.collections.Map _m_res = null;
anywheresoftware.b4a.keywords.Common.LogImpl("5114032641","getDist",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5114032642","-> Von: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_von.getObject())+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5114032643","-> Zum: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_zum.getObject())+"",0);
_b_from = 0;
_b_to = 0;
_l_from = 0;
_l_to = 0;
_dbl1 = 0;
_dbl2 = 0;
// earth radius in km
_ra = 6378.137;
_m_res = new anywheresoftware.b4a.objects.collections.Map();
_m_res.Initialize();
_b4xpages._mainpage()._lbl_dist.setText("");
// An uninitialized map on either side falls through both empty branches, so an initialized map
// with no keys is returned.
if (_m_von.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 }else if(_m_zum.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 }else {
try { 
// Degrees to radians; _dbl1 is the latitude difference that the haversine term uses.
_b_from = (BA.ObjectToNumber(_m_von.Get((Object)("lat")))*Math.PI/(double)180.0);
_b_to = (BA.ObjectToNumber(_m_zum.Get((Object)("lat")))*Math.PI/(double)180.0);
_dbl1 = (_b_to-_b_from);
_l_from = (BA.ObjectToNumber(_m_von.Get((Object)("lon")))*Math.PI/(double)180.0);
_l_to = (BA.ObjectToNumber(_m_zum.Get((Object)("lon")))*Math.PI/(double)180.0);
// haversine term, clamped to [0,1]
_dbl2 = anywheresoftware.b4a.keywords.Common.Max(0,anywheresoftware.b4a.keywords.Common.Min(1,(anywheresoftware.b4a.keywords.Common.Sin(_dbl1/(double)2)*anywheresoftware.b4a.keywords.Common.Sin(_dbl1/(double)2))+anywheresoftware.b4a.keywords.Common.Cos(_b_from)*anywheresoftware.b4a.keywords.Common.Cos(_b_to)*anywheresoftware.b4a.keywords.Common.Sin((_l_to-_l_from)/(double)2)*anywheresoftware.b4a.keywords.Common.Sin((_l_to-_l_from)/(double)2)));
// E is radius times 2·atan2(√a, √(1−a)). Worked: (0,0) to (0,90) gives a = 0.5, a central angle of
// π/2 and 6378.137·1.5708 ≈ 10018.75, stored as "10,018.8"; the thousands comma is why readers of
// E strip "," before parsing.
_m_res.Put((Object)("E"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat((_ra*(2.0*anywheresoftware.b4a.keywords.Common.ATan2(anywheresoftware.b4a.keywords.Common.Sqrt(_dbl2),anywheresoftware.b4a.keywords.Common.Sqrt(((double)1-_dbl2))))),(int)(1),(int)(1))));
// initial bearing in degrees, normalised to 0..360
_m_res.Put((Object)("R"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(((anywheresoftware.b4a.keywords.Common.ATan2((anywheresoftware.b4a.keywords.Common.Sin(_l_to-_l_from)*anywheresoftware.b4a.keywords.Common.Cos(_b_to)),((anywheresoftware.b4a.keywords.Common.Cos(_b_from)*anywheresoftware.b4a.keywords.Common.Sin(_b_to))-(anywheresoftware.b4a.keywords.Common.Sin(_b_from)*anywheresoftware.b4a.keywords.Common.Cos(_b_to)*anywheresoftware.b4a.keywords.Common.Cos(_l_to-_l_from))))*180/Math.PI+360))%360,(int)(1),(int)(0))));
// The label recomputes both formulas instead of reading E and R back from the map, so a change to
// either formula has to be made here as well.
_b4xpages._mainpage()._lbl_dist.setText(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat((_ra*(2.0*anywheresoftware.b4a.keywords.Common.ATan2(anywheresoftware.b4a.keywords.Common.Sqrt(_dbl2),anywheresoftware.b4a.keywords.Common.Sqrt(((double)1-_dbl2))))),(int)(1),(int)(1)))+"km, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(((anywheresoftware.b4a.keywords.Common.ATan2((anywheresoftware.b4a.keywords.Common.Sin(_l_to-_l_from)*anywheresoftware.b4a.keywords.Common.Cos(_b_to)),((anywheresoftware.b4a.keywords.Common.Cos(_b_from)*anywheresoftware.b4a.keywords.Common.Sin(_b_to))-(anywheresoftware.b4a.keywords.Common.Sin(_b_from)*anywheresoftware.b4a.keywords.Common.Cos(_b_to)*anywheresoftware.b4a.keywords.Common.Cos(_l_to-_l_from))))*180/Math.PI+360))%360,(int)(1),(int)(0)))+"°");
 } 
       catch (Exception e50) {
			// Failures are only logged; the map is still returned holding whatever keys were put
			// before the exception.
			ba.setLastException(e50);
anywheresoftware.b4a.keywords.Common.LogImpl("5114032734",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
if (true) return _m_res;
return null;
}
/**
 * Distance in km between two locators, each reduced by _loc2latlon to the centre of its subsquare
 * (latitude "b", longitude "l", in degrees). With _rund true the result is servicemodul._abrunden
 * of the distance plus 1; otherwise the distance is formatted to whole km, its commas removed and
 * parsed back, e.g. 1234.4 → "1,234" → 1234.0. A locator shorter than six characters maps to 0,0
 * instead of failing, and on any exception the distance used is 0.
 */
public static double  _getdistloc(String _loc_von,String _loc_zum,boolean _rund) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
double _d_km = 0;
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_d_km = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5113967105","getDistLoc",0);
try { 
_m1.Initialize();
// _loc2latlon returns its own map, initialized on both of its paths, so the test below passes
// whenever both calls return.
_m1 = _loc2latlon(_loc_von);
_m2.Initialize();
_m2 = _loc2latlon(_loc_zum);
if (_m1.IsInitialized() && _m2.IsInitialized()) { 
// Worked edge: the same locator twice gives sin²b + cos²b, which can round a hair above 1; after
// the clamp ACos(1) yields 0 km.
_d_km = 0;
// great-circle distance (spherical law of cosines), the cosine clamped to 1 as rounding can pass it
_d_km = (6378.137*anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.Min(1,anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m1.Get((Object)("b"))))*anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m2.Get((Object)("b"))))+anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_m1.Get((Object)("b"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_m2.Get((Object)("b"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_m1.Get((Object)("l")))-BA.ObjectToNumber(_m2.Get((Object)("l")))))));
 };
 } 
       catch (Exception e28) {
			ba.setLastException(e28);
anywheresoftware.b4a.keywords.Common.LogImpl("5113967136","getDistLoc Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5113967137",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
if (_rund) { 
if (true) return (double)(b4j.udxlog_win.servicemodul._abrunden(_d_km)+1);
 }else {
if (true) return Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_d_km,(int)(1),(int)(0)).replace(",", ""));
 };
return 0;
}
/**
 * Builds a locator for latitude _b and longitude _l in degrees and returns a map with "norm", the
 * six-character locator, and "fine", that text extended by two digits and two letters to ten
 * characters. Each pair is longitude first, latitude second. The field letters stay within A..R
 * only while _l is below 180 and _b below 90, since each letter is 'A' plus the integer part of
 * the scaled value.
 */
public static anywheresoftware.b4a.objects.collections.Map  _latlon2loc(double _b,double _l) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m_z = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _loc = null;
double _n = 0;
double _e = 0;
double _fl = 0;
double _ft = 0;
double _lambda = 0;
double _theta = 0;
_n = 0;
_e = 0;
_fl = 0;
_ft = 0;
_theta = 0;
_lambda = 0;
_m_z = new anywheresoftware.b4a.objects.collections.Map();
_loc = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_m_z.Initialize();
_loc.Initialize();
// shift to non-negative longitude/latitude
_lambda = (_l+180);
_theta = (_b+90);
// field: 20 degrees longitude, 10 degrees latitude
_fl = (_lambda/(double)20+0.0000001);
_ft = (_theta/(double)10+0.0000001);
_loc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(65+_fl)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(65+_ft))));
// From here _n carries the longitude remainder and _e the latitude remainder. Each stage keeps the
// fraction, scales it, takes the integer part as the character and passes the new fraction on.
// For JN58SM, 0.575*10 gives '5' and 0.85*10 gives '8'.
_n = (_fl-anywheresoftware.b4a.keywords.Common.Floor(_fl));
_e = (_ft-anywheresoftware.b4a.keywords.Common.Floor(_ft));
// square: digits 0..9
_n = (_n*10);
_e = (_e*10);
// Adding 48, the code of '0', turns the integer part into a digit character.
_loc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(48+_n)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(48+_e))));
_n = (_n-anywheresoftware.b4a.keywords.Common.Floor(_n));
_e = (_e-anywheresoftware.b4a.keywords.Common.Floor(_e));
// subsquare: letters A..X
_n = (_n*24);
_e = (_e*24);
_loc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(65+_n)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(65+_e))));
_m_z.Put((Object)("norm"),(Object)(_loc.ToString()));
_n = (_n-anywheresoftware.b4a.keywords.Common.Floor(_n));
_e = (_e-anywheresoftware.b4a.keywords.Common.Floor(_e));
// Extended square and subsquare repeat the ×10 and ×24 steps on the leftovers; in the example
// these are near zero, so "fine" becomes "JN58SM00AA".
_n = (_n*10);
_e = (_e*10);
_loc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(48+_n)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(48+_e))));
_n = (_n-anywheresoftware.b4a.keywords.Common.Floor(_n));
_e = (_e-anywheresoftware.b4a.keywords.Common.Floor(_e));
_n = (_n*24);
_e = (_e*24);
_loc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(65+_n)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(65+_e))));
_m_z.Put((Object)("fine"),(Object)(_loc.ToString()));
if (true) return _m_z;
return null;
}
/**
 * Converts the first six characters of a locator, case ignored, to the centre of the named
 * subsquare, returned as "l" longitude and "b" latitude in degrees. Each position is compared
 * against every candidate in its range and the one match adds its offset; a character outside the
 * range adds nothing, so a bad field letter leaves longitude at 0 rather than at a −180-based
 * value. Characters after the sixth are split out but unused. A null argument is not caught here.
 */
public static anywheresoftware.b4a.objects.collections.Map  _loc2latlon(String _loc) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m_result = null;
String[] _a = null;
int _i = 0;
double _l = 0;
double _b = 0;
_m_result = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.keywords.Common.LogImpl("5114098177","Loc2LatLon von: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_loc)+"",0);
if (_loc.length()>=6) { 
_l = 0;
_b = 0;
// Single upper-cased characters, so the comparisons with Chr(65+i) and NumberToString(i) below are
// exact string matches.
_a = new String[_loc.length()];
Arrays.fill(_a,"");
{
final int step30 = 1;
final int limit30 = (int) (_loc.length()-1);
for (_i = (int) (0) ; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30)) ) {
_a[_i] = _loc.toUpperCase().substring(_i,(int) (_i+1));
 }
};
// field letters: longitude from -180 in steps of 20 degrees
{
final int step31 = 1;
final int limit31 = (int) (17);
for (_i = (int) (0) ; (step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31); _i = ((int)(0 + _i + step31)) ) {
// For JN58SM, 'J' (i = 9) gives l = 0 and 'N' (i = 13) gives b = 40.
if ((_a[(int) (0)]).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((65+_i))))) { 
_l = (-180+_i*20);
 };
 }
};
// latitude from -90 in steps of 10 degrees
{
final int step34 = 1;
final int limit34 = (int) (17);
for (_i = (int) (0) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34)) ) {
if ((_a[(int) (1)]).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((65+_i))))) { 
_b = (-90+_i*10);
 };
 }
};
// square digits: 2 degrees longitude, 1 degree latitude
{
final int step37 = 1;
final int limit37 = (int) (9);
for (_i = (int) (0) ; (step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37); _i = ((int)(0 + _i + step37)) ) {
if ((_a[(int) (2)]).equals(BA.NumberToString(_i))) { 
// Continuing: '5' adds 10, so l = 10; '8' below adds 8, so b = 48.
_l = (_l+_i*2);
 };
 }
};
{
final int step40 = 1;
final int limit40 = (int) (9);
for (_i = (int) (0) ; (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40)) ) {
if ((_a[(int) (3)]).equals(BA.NumberToString(_i))) { 
_b = (_b+_i);
 };
 }
};
// subsquare letters, plus half a subsquare to get its centre
{
final int step43 = 1;
final int limit43 = (int) (23);
for (_i = (int) (0) ; (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = ((int)(0 + _i + step43)) ) {
if ((_a[(int) (4)]).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((65+_i))))) { 
// A longitude subsquare is 2/24 = 1/12 degree and half of it 1/24; 'S' (18) adds 1.5 + 0.0417, so
// l ≈ 11.5417.
_l = (_l+(_i/(double)12+1.0/(double)24));
 };
 }
};
{
final int step46 = 1;
final int limit46 = (int) (23);
for (_i = (int) (0) ; (step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46); _i = ((int)(0 + _i + step46)) ) {
if ((_a[(int) (5)]).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((65+_i))))) { 
// A latitude subsquare is 1/24 degree and half of it 1/48; 'M' (12) adds 0.5 + 0.0208, so b ≈
// 48.5208, next to the 48.5/11.5 that _latlon2loc turns into JN58SM.
_b = (_b+(_i/(double)24+1.0/(double)48));
 };
 }
};
_m_result.Initialize();
_m_result.Put((Object)("l"),(Object)(_l));
_m_result.Put((Object)("b"),(Object)(_b));
 }else {
// Short input still yields both keys, set to 0, so readers never meet a missing key.
_m_result.Initialize();
_m_result.Put((Object)("l"),(Object)(0));
_m_result.Put((Object)("b"),(Object)(0));
 };
if (true) return _m_result;
return null;
}
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
return "";
}
/**
 * Resolves text, possibly several names joined by ';', to a position, trying three sources in
 * order and stopping at the first that yields a "loc": the Berge table of BergePos.db, then
 * _starter._liste_gma looked up by name, then a locator written in the text. The result always
 * holds "FoundInDB", true only for a table hit, which alone also supplies "cmt" and "ele"; the
 * other sources add "loc", "lat" and "lon", with lat/lon from _loc2latlon as a subsquare centre.
 * If nothing is found the map holds only FoundInDB = false.
 */
public static anywheresoftware.b4a.objects.collections.Map  _searchloc(String _loc) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m_z = null;
String _loczum = "";
String _extloc = "";
String _gmaloc = "";
SQL _mysql = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _i = 0;
String[] _a = null;
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("5113836033","Searchloc",0);
_m_z = new anywheresoftware.b4a.objects.collections.Map();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_i = 0;
_loczum = "";
_extloc = "";
_a = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_loc);
_m_z.Initialize();
_m_z.Put((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.False));
// The table lookup runs only when the database file exists in _starter._pfad_service; otherwise
// the search starts with the lists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db")) {
_mysql = new SQL();
_mysql.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
if (_a.length>0) { 
{
final int step17 = 1;
final int limit17 = (int) (_a.length-1);
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
anywheresoftware.b4a.keywords.Common.LogImpl("5113836048","Suche: "+BA.NumberToString(_i)+":"+_a[_i].trim()+"-",0);
// Parts that fail servicemodul._isposition_unique never reach the table.
if (_servicemodul._isposition_unique(_a[_i].trim())) { 
// only take the entry if the name matches exactly one position
_s = "SELECT COUNT(*) FROM (Select 1 FROM Berge WHERE Berg LIKE '%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_a[_i].trim().replace("'", "''"))+"%' COLLATE NOCASE GROUP BY Lat, Lon) As Gruppen";
anywheresoftware.b4a.keywords.Common.LogImpl("5113836052",_s,0);
// The count is of distinct Lat/Lon groups among rows whose Berg contains the part,
// case-insensitively, so several rows at one spot count once while a name hitting two places gives
// 2 and is skipped. Doubling quotes keeps a name with an apostrophe inside the SQL literal.
if ((int)(Double.parseDouble(_mysql.ExecQuerySingleResult(_s)))==1) { 
// The same filter is run again to read the row; the first part that resolves ends the loop, so
// earlier parts take priority over later ones.
_mymap = _dbutils._executemap_nolog(_mysql,"SELECT * FROM Berge WHERE Berg LIKE '%"+_a[_i].trim().replace("'", "''")+"%' COLLATE NOCASE GROUP by Lat, Lon",(String[])(anywheresoftware.b4a.keywords.Common.Null));
if (_mymap.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5113836058","Referenz gefunden in der BergePos.db",0);
_m_z.Put((Object)("loc"),_mymap.Get((Object)("loc")));
_m_z.Put((Object)("lat"),_mymap.Get((Object)("lat")));
_m_z.Put((Object)("lon"),_mymap.Get((Object)("lon")));
_m_z.Put((Object)("cmt"),_mymap.Get((Object)("cmt")));
_m_z.Put((Object)("ele"),_mymap.Get((Object)("ele")));
_m_z.Put((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.True));
if (true) break;
 };
 };
 };
 }
};
 };
_mysql.Close();
 };
// Second source. _starter._liste_berge is scanned for the first entry that contains the whole
// input, case-insensitively, without equalling it; if found, the entry is appended and the parts
// are rebuilt, so input "Hoch" with entry "Hochkopf" gives the parts "Hoch" and "Hochkopf". With
// no such entry the parts stay the earlier split of the input.
if ((_m_z.GetDefault((Object)("loc"),(Object)(""))).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5113836073","mp loc leer",0);
{
final int step35 = 1;
final int limit35 = (int) (_starter._liste_berge.getSize()-1);
for (_i = (int) (0) ; (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35)) ) {
_loczum = _loc+";"+BA.ObjectToString(_starter._liste_berge.Get(_i));
if (BA.ObjectToString(_starter._liste_berge.Get(_i)).toLowerCase().contains(_loc.toLowerCase()) && (_loc.toLowerCase()).equals(BA.ObjectToString(_starter._liste_berge.Get(_i)).toLowerCase()) == false) { 
_a = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_loczum);
if (true) break;
 };
 }
};
{
final int step42 = 1;
final int limit42 = (int) (_a.length-1);
for (_i = (int) (0) ; (step42 > 0 && _i <= limit42) || (step42 < 0 && _i >= limit42); _i = ((int)(0 + _i + step42)) ) {
// Exact, case-sensitive key lookup on the untrimmed part; the first hit wins, and lat/lon come
// from "b" and "l" of the converted locator.
if (_starter._liste_gma.ContainsKey((Object)(_a[_i]))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5113836089","Locator aus GMA Liste, Lat/Lon Berechnet",0);
_gmaloc = BA.ObjectToString(_starter._liste_gma.Get((Object)(_a[_i])));
_mymap = _loc2latlon(_gmaloc);
_m_z.Put((Object)("loc"),(Object)(_gmaloc));
_m_z.Put((Object)("lat"),_mymap.Get((Object)("b")));
_m_z.Put((Object)("lon"),_mymap.Get((Object)("l")));
if (true) break;
 };
 }
};
 };
// Last source: a locator in the text, e.g. "Hill JN58SM" gives loc "JN58SM", lat ≈ 48.5208 and lon
// ≈ 11.5417.
if ((_m_z.GetDefault((Object)("loc"),(Object)(""))).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5113836102","Extrahiere Locator aus übergebenem String",0);
_extloc = _extrahierelocator(_loc);
if ((_extloc).equals("") == false) { 
_mymap = _loc2latlon(_extloc);
_m_z.Put((Object)("loc"),(Object)(_extloc));
_m_z.Put((Object)("lat"),_mymap.Get((Object)("b")));
_m_z.Put((Object)("lon"),_mymap.Get((Object)("l")));
 };
 };
if (true) return _m_z;
return null;
}
/**
 * Runs the routine below from its first step until it either ends or reaches its wait; after a
 * wait, control returns to the caller and the rest runs when the awaited event arrives.
 */
public static void  _setlocstatus() throws Exception{
ResumableSub_setLocStatus rsub = new ResumableSub_setLocStatus(null);
rsub.resume(ba, null);
}
/**
 * Keeps the routine's locals as fields so they survive the wait. state picks the next step;
 * catchState names the step that handles an exception, and 0 means rethrow. parent is null, but
 * every member reached through it is a static member of loc_service, which Java resolves from the
 * type without dereferencing.
 */
public static class ResumableSub_setLocStatus extends BA.ResumableSub {
public ResumableSub_setLocStatus(b4j.udxlog_win.loc_service parent) {
this.parent = parent;
}
b4j.udxlog_win.loc_service parent;
String _loczum = "";
anywheresoftware.b4a.objects.collections.Map _m_v = null;
anywheresoftware.b4a.objects.collections.Map _m_z = null;
anywheresoftware.b4a.objects.collections.Map _loc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _tmpref = "";
boolean _r = false;
anywheresoftware.b4a.objects.collections.Map _maposm = null;
double _tmpdbl = 0;
b4j.udxlog_win.b4xset _pages = null;
anywheresoftware.b4a.objects.collections.List _pageslist = null;

/**
 * States 0–9 fill _m_v (from position), 10–21 fill _m_z and _loczum (to position), 23–61 may fetch
 * a missing reference, 27 checks the locator, 30–57 draw inside a guarded region, and 59 clears
 * the views when there is no valid locator.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901569","SetLocStatus",0);
_loczum = "";
_m_v = new anywheresoftware.b4a.objects.collections.Map();
_m_z = new anywheresoftware.b4a.objects.collections.Map();
_loc = new anywheresoftware.b4a.objects.collections.Map();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m_v.Initialize();
_m_z.Initialize();
_loc.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("5113901578","=>Pos Von",0);
if (true) break;

case 1:
this.state = 10;
// A from-field text longer than five characters is searched as a name; otherwise the setup page's
// lat and lon boxes are used as raw text, only when both are non-empty. With neither, _m_v stays
// empty, its lat later reads as 0 and drawing is skipped.
if ((parent._b4xpages._mainpage()._lbl_vomberg.getText().equals("") == false) && (parent._b4xpages._mainpage()._lbl_vomberg.getText().length()>5)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901580","von Pos aus GMA Locator Liste",0);
_m_v = parent._searchloc(parent._b4xpages._mainpage()._lbl_vomberg.getText());
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901584","von Pos aus Setup",0);
 if (true) break;

case 6:
this.state = 9;
if ((parent._main._setuppage._box_setup_lat.getText().equals("") == false) && (parent._main._setuppage._box_setup_lon.getText().equals("") == false)) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
_m_v.Put((Object)("lat"),(Object)(parent._main._setuppage._box_setup_lat.getText()));
_m_v.Put((Object)("lon"),(Object)(parent._main._setuppage._box_setup_lon.getText()));
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901596","=>Pos Zum",0);
if (true) break;

case 11:
this.state = 22;
// A to-field text longer than five characters is searched and its loc kept; otherwise a locator
// field of at least six characters is converted directly. With neither, _m_z stays empty and
// _loczum stays "", which leads to state 59.
if ((parent._b4xpages._mainpage()._lbl_zumberg.getText().equals("") == false) && (parent._b4xpages._mainpage()._lbl_zumberg.getText().length()>5)) { 
this.state = 13;
}else if(parent._b4xpages._mainpage()._lbl_locator_in.getText().length()>=6) { 
this.state = 21;
}if (true) break;

case 13:
this.state = 14;
_m_z = parent._searchloc(parent._b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
 if (true) break;

case 14:
this.state = 19;
// States 14–16 only log whether the hit came from the table, recognised by the "cmt" key that only
// a table hit sets.
if (_m_z.ContainsKey((Object)("cmt"))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901602",", nach Pos mit Lat/Lon aus BergePos.db",0);
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901605","nach Pos aus Locator Feld",0);
_loczum = parent._b4xpages._mainpage()._lbl_locator_in.getText();
_m = parent._loc2latlon(_loczum);
_m_z.Put((Object)("lat"),_m.Get((Object)("b")));
_m_z.Put((Object)("lon"),_m.Get((Object)("l")));
 if (true) break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901613","locZum:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_loczum)+"-",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5113901614","m_z: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_z.getObject())+"",0);
if (true) break;

case 23:
this.state = 26;
// Runs whenever the to-field search made no table hit, even if a list or the text already gave a
// locator, since only FoundInDB is tested. The reference text from servicemodul._ext_gma_ref goes
// to _get_gma_refs._singlereftodb and the routine suspends until its "complete" event.
if ((_m_z.GetDefault((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.False))).equals((Object)(anywheresoftware.b4a.keywords.Common.False)) && (parent._b4xpages._mainpage()._lbl_zumberg.getText().equals("") == false) && (parent._b4xpages._mainpage()._lbl_zumberg.getText().length()>5)) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901617","bis jetzt nix gefunden, Abfrage bei GMA und Write in DB",0);
_tmpref = parent._servicemodul._ext_gma_ref(parent._b4xpages._mainpage()._lbl_zumberg.getText());
anywheresoftware.b4a.keywords.Common.LogImpl("5113901619","1: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._b4xpages._mainpage()._lbl_zumberg.getText())+",\n2: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tmpref)+"",0);
// fetch the reference and store it in the DB, then search again
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._get_gma_refs._singlereftodb(_tmpref));
// resume continues at state 61 once the event arrives; returning here hands control back to the
// caller of _setlocstatus.
this.state = 61;
return;
case 61:
this.state = 26;
// The search is repeated whether the returned boolean is true or false, and its result replaces
// _m_z and _loczum.
_r = (Boolean) result[0];
_m_z = parent._searchloc(parent._b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
anywheresoftware.b4a.keywords.Common.LogImpl("5113901624","Locator gefunden: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_loczum)+"",0);
 if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901626","-----------------------------",0);
// Cleared before the check so a rejected locator leaves no stale distance; _getdist fills it again
// on success.
parent._b4xpages._mainpage()._lbl_dist.setText("");
if (true) break;

case 27:
this.state = 60;
// Only a non-empty locator that passes _chkloc leads to drawing; anything else clears map and
// profile in state 59.
if ((_loczum.equals("") == false) && parent._chkloc(_loczum)) { 
this.state = 29;
}else {
this.state = 59;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 57;
// From here to state 54 any exception jumps to state 56, which logs it; both paths end in state
// 57, where catchState returns to 0 so later exceptions reach the caller.
this.catchState = 56;
this.state = 32;
if (true) break;

case 32:
this.state = 33;
this.catchState = 56;
if (true) break;

case 33:
this.state = 54;
// A from latitude of exactly 0, or none at all, skips distance, map and profile.
if (0.0 != BA.ObjectToNumber(_m_v.GetDefault((Object)("lat"),(Object)(0)))) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m = parent._getdist(_m_v,_m_z);
if (true) break;

case 36:
this.state = 53;
// Map view: both positions as doubles, the distance text E for the line label, the reference text
// as target name and the current band from servicemodul, handed to the OSM page to draw.
if (parent._b4xpages._mainpage()._view_karte.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_maposm = new anywheresoftware.b4a.objects.collections.Map();
_maposm.Initialize();
_tmpdbl = 0;
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
_maposm.Put((Object)("LatVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
_maposm.Put((Object)("LonVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
_maposm.Put((Object)("LatZum"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
_maposm.Put((Object)("LonZum"),(Object)(_tmpdbl));
_maposm.Put((Object)("NameLine"),(Object)("Home nach "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._b4xpages._mainpage()._lbl_zumberg.getText())+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("E")))+"km"));
_maposm.Put((Object)("NameVon"),(Object)("Ich"));
_maposm.Put((Object)("NameZum"),(Object)(parent._servicemodul._ext_gma_ref(parent._b4xpages._mainpage()._lbl_zumberg.getText())));
_maposm.Put((Object)("Entfernung"),_m.Get((Object)("E")));
_maposm.Put((Object)("Band"),(Object)(parent._servicemodul._qrg_band_to_band()));
parent._main._page_osm_karte._zeichne_karte_line(_maposm);
 if (true) break;

case 39:
this.state = 52;
// Profile view: the page's fields are set before it is shown or redrawn. E loses its thousands
// commas before conversion, e.g. "10,018.8" → 10018.8, and the bearing text "90" becomes 90.
if (parent._b4xpages._mainpage()._view_profil.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901668","Zeichne Höhenprofil",0);
parent._main._page_streckenprofil._vlatd = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
parent._main._page_streckenprofil._vlond = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
parent._main._page_streckenprofil._zlatd = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
parent._main._page_streckenprofil._zlond = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
parent._main._page_streckenprofil._strecke = BA.ObjectToNumber(BA.ObjectToString(_m.Get((Object)("E"))).replace(",",""));
parent._main._page_streckenprofil._winkel = (int) (BA.ObjectToNumber(_m.Get((Object)("R"))));
_pages = new b4j.udxlog_win.b4xset();
// The page-id set is copied into a List so IndexOf can test membership.
_pages = parent._b4xpages._getmanager()._mstackofpageids;
_pageslist = new anywheresoftware.b4a.objects.collections.List();
_pageslist.Initialize2(_pages._aslist());
 if (true) break;

case 42:
this.state = 47;
// open the profile page only if it is not already on the page stack
if (_pageslist.IndexOf((Object)("streckenprofil"))<0) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 47;
parent._b4xpages._showpage("StreckenProfil");
 if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 51;
// Drawing is skipped while the chart label holds exactly "Lade Daten...."; the fields set above
// stay on the page for its next draw.
if (parent._main._page_streckenprofil._lbl_chart.getText().equals("Lade Daten....")==false) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901688","Zeichne",0);
parent._main._page_streckenprofil._zeichneprofil();
 if (true) break;

case 51:
this.state = 52;
 if (true) break;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 54;
 if (true) break;

case 54:
this.state = 57;
 if (true) break;

case 56:
this.state = 57;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5113901695",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 57:
this.state = 60;
this.catchState = 0;
 if (true) break;

case 59:
this.state = 60;
// No valid to-locator: both the map line and the profile are cleared.
parent._main._page_osm_karte._loesche_karte();
parent._main._page_streckenprofil._loescheprofil();
 if (true) break;

case 60:
this.state = -1;
if (true) break;

            }
        } catch (Exception e) {
            // Exceptions outside the guarded region leave resume; inside it, control moves to the
            // handler state with the exception recorded for LastException.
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
 * Empty sub with the one-boolean shape of the "complete" event; the value the routine uses arrives
 * in resume's result[0].
 */
public static void  _complete(boolean _r) throws Exception{
}
}

/*
 * Supplies translated UI strings from a SQLite table named data that has the columns lang, key and
 * value. _initialize opens the database, copying it out of the assets folder first when needed. It
 * picks the JVM default language, falls back to "en" when that language has no rows, and then
 * loads all pairs for the language into _strings. _initialize must be called before any lookup,
 * because _sql and _strings are opened there. _forcelocale switches the language later and reloads
 * the map. _localize, _localizelist and _localizeparams read only from the in-memory map.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.localizator", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;

		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.localizator.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
    public static HashMap<String, Method> htSubs;

	public anywheresoftware.b4j.objects.SQL _sql = null;
/**
 * Language code used in every query; set by _findlocale, the "en" fallback or _forcelocale.
 */
public String _locale = "";
public anywheresoftware.b4a.objects.collections.Map _strings = null;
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
_sql = new anywheresoftware.b4j.objects.SQL();
_locale = "";
_strings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _findlocale() throws Exception{
JavaObject _loc = null;
JavaObject _currentlocale = null;
_loc = new JavaObject();
_currentlocale = new JavaObject();
// Calls java.util.Locale.getDefault() by reflection and returns its language code, such as "de".
_currentlocale = (JavaObject) AbsObjectWrapper.ConvertToWrapper(_currentlocale, _loc.InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[])(__c.Null)));
return BA.ObjectToString(_currentlocale.RunMethod("getLanguage",(Object[])(__c.Null)));
}
/**
 * The code is not checked against the table; a language with no rows leaves _strings empty, and
 * _localize then returns every key unchanged.
 */
public String  _forcelocale(String _l) throws Exception{
_locale = _l;
_loadstrings();
return "";
}
public String  _getlanguage() throws Exception{
return _locale;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _sourcedir,String _filename) throws Exception{
innerInitialize(_ba);
String _folder = "";
String _res = "";
__c.LogImpl("5114425857","=== Init Localizator ===",0);
_folder = "";
__c.LogImpl("5114425859","Folder: "+__c.SmartStringFormatter("",(Object)(__c.File.getDirApp()))+"\nDir: "+__c.SmartStringFormatter("",(Object)(_sourcedir))+"",0);
// a database in the assets is copied to the app folder first
if ((_sourcedir).equals(__c.File.getDirAssets())) { 
_sourcedir = __c.File.getDirApp();
__c.LogImpl("5114425864","Copy",0);
__c.File.Copy(__c.File.getDirAssets(),_filename,_sourcedir,_filename);
 }else {
__c.LogImpl("5114425867","'Else'",0);
 };
__c.LogImpl("5114425871","Init SQL File",0);
_sql.InitializeSQLite(_sourcedir,_filename,__c.False);
_strings.Initialize();
_locale = _findlocale();
// The count comes back as text, so it is compared with the string "0".
_res = _sql.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",__c.ArrayToList(new String[]{_locale}));
if (_res.equals(BA.NumberToString(0))) { 
__c.LogImpl("5114425877","Locale not found: "+__c.SmartStringFormatter("",(Object)(_locale))+". Switching to 'en'.",0);
_locale = "en";
 };
__c.LogImpl("5114425880","Device locale: "+__c.SmartStringFormatter("",(Object)(_locale))+"",0);
_loadstrings();
return "";
}
/**
 * Replaces the whole map with the rows for _locale; if a key appears twice, the row read last
 * overwrites the earlier one.
 */
public String  _loadstrings() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
_strings.Clear();
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",__c.ArrayToList(new String[]{_locale}));
while (_rs.NextRow()) {
_strings.Put(_rs.GetString2(0),(Object)(_rs.GetString2(1)));
 }
;
_rs.Close();
__c.LogImpl("5114556935","Found "+__c.SmartStringFormatter("",(Object)(_strings.getSize()))+" strings.",0);
return "";
}
public String  _localize(String _key) throws Exception{
// The lookup uses the lowercased key, so "txt_Karten_Kill" is looked up as "txt_karten_kill"; when
// no entry exists, the original key is returned as it was passed in.
return BA.ObjectToString(_strings.GetDefault((Object)(_key.toLowerCase()),(Object)(_key)));
}
/**
 * Returns a new list in the same order, with each item converted to a string and translated.
 */
public anywheresoftware.b4a.objects.collections.List  _localizelist(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.List _ret = null;
String _item = "";
_ret = new anywheresoftware.b4a.objects.collections.List();
_ret.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group4 = _list;
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_item = BA.ObjectToString(group4.Get(index4));
_ret.Add((Object)(_localize(_item)));
 }
};
return _ret;
}
public String  _localizeparams(String _key,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
String _text = "";
int _i = 0;
_text = _localize(_key);
// placeholders are numbered from {1}
{
final int step4 = 1;
final int limit4 = (int) (_params.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
// With the text "Found {1} of {2}" and the params [3, 5], the result is "Found 3 of 5"; an empty
// params list leaves the text as it is.
_text = _text.replace("{"+BA.NumberToString((_i+1))+"}",BA.ObjectToString(_params.Get(_i)));
 }
};
return _text;
}
@Override
public  Object  callSub(String _sub,Object _sender,Object[] _args) throws Exception{
// No subs are dispatched by name for this class, so every call returns SubNotFound.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}

/*
 * Hosts the map and statistics page: it shows saved HTML map files from the starter's map folder
 * in a web view, chosen through a combo box, with zoom buttons and a dialog for deleting cached
 * maps. _initialize must run first, because it sets up the runtime context and creates the
 * wrappers in _class_globals. The page callbacks restore the window position on creation and store
 * it again on disappear, resize and close request. _updatefiles scans the folder, fills the combo
 * box and loads its first entry; the delete dialog calls it again once files are removed.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class kartenview_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Creates the FxBA context only once per instance. The sub lookup table is built by reflection
	 * for the first instance and kept in the static htSubs, so later instances reuse it.
	 * _class_globals then runs either by a direct reflective call in shell mode or through
	 * raiseEvent2.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.kartenview_page", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;

		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.kartenview_page.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

	 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Static, so it is shared by every instance of this page and filled only on the first
     * initialization.
     */
    public static HashMap<String, Method> htSubs;

	/**
	 * Close-request handler written as a state machine. State 0 logs, saves the form geometry
	 * under the page id and finishes with True as its result in a single pass, without waiting.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.kartenview_page parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.kartenview_page parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
		switch (state) {
			case -1:
				parent.__c.ReturnFromResumableSub(this,null);
				return;

			case 0:
				this.state = -1;
				parent.__c.LogImpl("5113639425","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
				parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
				parent.__c.ReturnFromResumableSub(this,true);
				return;
			}
        }
		}
	}
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Map names without the ".htm" extension, rebuilt on each _updatefiles call; the "Auswertung" file
 * is kept out of it.
 */
public anywheresoftware.b4a.objects.collections.List _karte_datein = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_datei = null;
public anywheresoftware.b4j.objects.WebViewWrapper _wv = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_z_d = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_z_u = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_kartencachclear = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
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

/**
 * The only name dispatched here is B4XPAGE_CREATED; every other sub name returns SubNotFound so
 * the caller can resolve it some other way.
 */
@Override
public  Object  callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) _args[0]);
}
return BA.SubDelegator.SubNotFound;
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
Form _form = null;
_root = _root1;
// The layout has to be loaded before the title and window settings are applied, because loading it
// binds the buttons, combo box and web view declared as fields.
_root.LoadLayout("KartenView",ba);
_b4xpages._settitle(this,"Karten & Statistiken");
_b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// Applies the window position and size stored under this page's id in _starter._windowposm.
_starter._setformfrommap(_starter._windowposm,_form,_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("5113573889","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("5113704961","=> Resize KartenView: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
public void  _btn_kartencachclear_click() throws Exception{
ResumableSub_btn_KartenCachClear_Click rsub = new ResumableSub_btn_KartenCachClear_Click(this);
rsub.resume(ba, null);
}
/**
 * Delete dialog as a resumable state machine. State 0 lists the map folder sorted
 * case-insensitively and waits for the "complete" event of the multi-select list. State 9 takes
 * the chosen names from result[0]. States 10, 6 and 11 form the loop over those names. State 8
 * refreshes the list and shows a message. With three names chosen, limit7 is 2 and files 0, 1 and
 * 2 are deleted in turn.
 */
public static class ResumableSub_btn_KartenCachClear_Click extends BA.ResumableSub {
public ResumableSub_btn_KartenCachClear_Click(b4j.udxlog_win.kartenview_page parent) {
this.parent = parent;
}
b4j.udxlog_win.kartenview_page parent;
anywheresoftware.b4a.objects.collections.List _l_org = null;
anywheresoftware.b4a.objects.collections.List _l_ret = null;
int _c = 0;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("5113508353","clearTmpKarten",0);
_l_org = new anywheresoftware.b4a.objects.collections.List();
_l_org.Initialize2(parent.__c.File.ListFiles(parent._starter._pfad_karten));
_l_org.SortCaseInsensitive(parent.__c.True);
// let the user pick the cached map files to delete
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._multilist(_l_org,parent._main._loc._localize("txt_Karten_Kill"),parent._root)));
this.state = 9;
return;
case 9:
this.state = 1;
_l_ret = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 1:
this.state = 8;
// When nothing is chosen, it jumps straight to state 8, so the list is still refreshed and the
// message still appears.
if (_l_ret.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
step7 = 1;
limit7 = (int) (_l_ret.getSize()-1);
_c = (int) (0) ;
this.state = 10;
if (true) break;

case 10:
this.state = 7;
if ((step7 > 0 && _c <= limit7) || (step7 < 0 && _c >= limit7)) this.state = 6;
if (true) break;

case 11:
this.state = 10;
_c = ((int)(0 + _c + step7)) ;
if (true) break;

case 6:
this.state = 11;
// Each entry is a bare file name, resolved against the map folder.
parent.__c.File.Delete(parent._starter._pfad_karten,BA.ObjectToString(_l_ret.Get(_c)));
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = -1;
parent._updatefiles();
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Karten_del"),parent._main._loc._localize("txt_fin"));
if (true) break;
}
}
}
}
/**
 * Target of the "complete" event that the WaitFor above resumes on; the chosen list arrives there
 * through result[0].
 */
public void  _complete(anywheresoftware.b4a.objects.collections.List _l) throws Exception{
}
public String  _btn_z_d_click() throws Exception{
// Each click lowers the zoom by 0.1, for example from 1.0 to 0.9; there is no lower limit here.
_wv.setZoom(_wv.getZoom()-(0.1));
return "";
}
public String  _btn_z_u_click() throws Exception{
_wv.setZoom(_wv.getZoom()+(0.1));
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_karte_datein = new anywheresoftware.b4a.objects.collections.List();
_spn_datei = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_wv = new anywheresoftware.b4j.objects.WebViewWrapper();
_btn_z_d = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_z_u = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_kartencachclear = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _spn_datei_valuechanged(Object _nv) throws Exception{
__c.LogImpl("5113246209","Karte_spn_ItemClick",0);
_wv.LoadUrl("file://"+__c.File.Combine(_starter._pfad_karten,BA.ObjectToString(_nv)+".htm"));
return "";
}
/**
 * Rebuilds the combo box from the map folder. Of the files "a.htm", "Auswertung.htm" and "b.txt",
 * the combo box ends up with "a" followed by "Auswertung", and "b.txt" is skipped. If several
 * names contain "Auswertung", the last one in listing order wins.
 */
public String  _updatefiles() throws Exception{
anywheresoftware.b4a.objects.collections.List _lfiles = null;
int _i = 0;
String _s = "";
String _auswertung = "";
_karte_datein.Initialize();
_lfiles = new anywheresoftware.b4a.objects.collections.List();
_lfiles.Initialize();
_lfiles.Clear();
// Errors while checking or listing the folder are recorded with setLastException instead of being
// thrown, which leaves _lfiles empty.
try {
if (__c.File.IsDirectory(_starter._pfad_karten,"")) { 
_lfiles.AddAll(__c.File.ListFiles(_starter._pfad_karten));
 };
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
 };
_s = "";
_auswertung = "";
// the "Auswertung" page is kept apart and added as the last entry
{
final int step17 = 1;
final int limit17 = (int) (_lfiles.getSize()-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
_s = BA.ObjectToString(_lfiles.Get(_i));
if (_s.endsWith(".htm")) { 
if (_s.contains("Auswertung")) { 
_auswertung = _s.replace(".htm","");
 }else {
_karte_datein.Add((Object)(_s.replace(".htm","")));
 };
 };
 }
};
_spn_datei.getItems().Clear();
_spn_datei.getItems().AddAll(_karte_datein);
if ((_auswertung).equals("") == false) { 
_spn_datei.getItems().Add((Object)(_auswertung));};
// Selects the first entry and loads it; any error while loading is recorded the same way rather
// than thrown.
_spn_datei.setSelectedIndex((int) (0));
try {
_wv.LoadUrl("file://"+__c.File.Combine(_starter._pfad_karten,BA.ObjectToString(_spn_datei.getItems().Get(_spn_datei.getSelectedIndex()))+".htm"));
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
 };
return "";
}
}

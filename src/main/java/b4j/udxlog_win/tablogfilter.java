/*
 * Builds the SQL condition that filters the log table from the choices on a filter page, and keeps
 * the page's combo boxes filled with the distinct values still present under that condition. The
 * combo box, button and radio button handlers call fill_Spinner_Norm or gen_Filter. gen_Filter
 * copies the selections into the shared FilterSI map and writes the resulting condition into the
 * starter module's varFilter, which the queries here append after WHERE. Band choices live in
 * Band_Map_Select and are edited through an async dialog. Date changes go through WarnCangeDate,
 * which records the selections in mapFilter so that ResetSpinner can restore them once the lists
 * are rebuilt. B4XPage_Created must run first, because it initializes the maps that the handlers
 * use.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class driven by the framework's name-based sub dispatch. Each handler that waits is a
 * nested state machine class: its resume method runs until a WaitFor hands control back, and runs
 * again from the saved state when the awaited event delivers its result.
 */
public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub name to Method table. It is loaded once per class on the first initialization and then
     * shared with every later instance through ba.htSubs, so the reflection scan runs only once.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the per-instance FxBA only when ba is still null, then runs class_globals to create
     * all fields. In shell mode class_globals is invoked by reflection with a null argument;
     * otherwise it is raised as an event named class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogfilter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public b4j.udxlog_win.b4xcombobox _spn_vomberg = null;
public b4j.udxlog_win.b4xcombobox _spn_zumberg = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_band = null;
public b4j.udxlog_win.b4xcombobox _spn_mode = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_von = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_bis = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_today = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_actberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_bzb_filter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_bzb_filter_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_gma_upload = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_gma_upload_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_qsl_send = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_flt_qsl_rcvd = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_anwenden = null;
/**
 * This class only initializes this map and tests it for keys such as ed_vomBerg or m_Call. In
 * fill_Spinner_Filter, either key for a field forces the previous selection to be re-added to that
 * field's list.
 */
public anywheresoftware.b4a.objects.collections.Map _spn_merker = null;
/**
 * Selections keyed by field name: vomBerg, zumBerg, Call, Datum, BisDatum, Mode, Band, flt_von,
 * flt_bis, BzB, GMA_UP and QSL_Send. Each gen_Filter call re-initializes it and fills it again,
 * and LogFilterEinstellen reads it back to reselect the boxes.
 */
public anywheresoftware.b4a.objects.collections.Map _filtersi = null;
/**
 * Localized list entries loaded in LogFilterEinstellen. gen_Filter turns this one into an =''
 * condition and varTxtNichtLeer into an <>'' condition.
 */
public String _vartxtleer = "";
public String _vartxtnichtleer = "";
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
public b4j.udxlog_win.b4xcombobox _spn_datum = null;
public b4j.udxlog_win.b4xcombobox _spn_bisdatum = null;
public b4j.udxlog_win.b4xcombobox _spn_call = null;
public b4j.udxlog_win.b4xcombobox _spn_bzb_filter = null;
public b4j.udxlog_win.b4xcombobox _spn_gma_upload = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_qsl_send = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
/**
 * Selections recorded by WarnCangeDate before a date change. ResetSpinner restores from them, and
 * the Datum handler clears them afterwards.
 */
public anywheresoftware.b4a.objects.collections.Map _mapfilter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clearfilter = null;
/**
 * Maps a band name to a Boolean. Every lookup uses GetDefault with True, so a band missing from
 * the map counts as selected, and a cleared map means all bands.
 */
public anywheresoftware.b4a.objects.collections.Map _band_map_select = null;
/**
 * Distinct non-blank band values from the last ExecuteBandQuery. fill_Map_Return returns this same
 * object, so a caller's reference is cleared and refilled by the next query.
 */
public anywheresoftware.b4a.objects.collections.Map _band_map_all = null;
/**
 * Minimum window height and width, set in B4XPage_Created for the chosen layout and enforced again
 * in B4XPage_Resize.
 */
public int _h = 0;
public int _w = 0;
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
 * Rebuilds a combo box's items as its current items plus "*", varTxtLeer and varTxtNichtLeer, each
 * added only if missing, then reselects the previously selected text. Example: items ["", "A",
 * "B"] with "B" selected become ["", "A", "B", "*", leer, nicht leer], and "B" is selected again
 * at index 2.
 */
public String _addspinnerdefault(b4j.udxlog_win.b4xcombobox _sp) throws Exception{
String _selected = "";
anywheresoftware.b4a.objects.collections.List _s = null;
int _i = 0;
__c.LogImpl("5123076609","addSpinnerDefault",0);
_s = new anywheresoftware.b4a.objects.collections.List();
_s.Initialize();
_selected = "";
// The selection is read only when the box has items and a non-negative index; otherwise it stays
// empty, and reselecting it finds the leading empty entry when the list starts with one.
if (_sp._getsize()>0 && _sp._getselectedindex()>=0) { 
_selected = _sp._getselecteditem();};
{
final int step10 = 1;
final int limit10 = (int) (_sp._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_s.Add(_sp._getitem(_i));
 }
};
// append the wildcard and the empty / not-empty entries once
if (_s.IndexOf((Object)("*"))<0) { 
_s.Add((Object)("*"));};
if (_s.IndexOf((Object)(_vartxtleer))<0) { 
_s.Add((Object)(_vartxtleer));};
if (_s.IndexOf((Object)(_vartxtnichtleer))<0) { 
_s.Add((Object)(_vartxtnichtleer));};
_sp._setitems(_s);
// If restoring the index throws, the exception is only logged and the box keeps whatever selection
// setItems left.
try {
_sp._setselectedindex(_sp._indexof(_selected));
 } 
       catch (Exception e34) {
			ba.setLastException(e34);
__c.LogImpl("5123076637",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Page lifecycle hook that only logs the page id; Background and Foreground below do the same.
 */
public String  _b4xpage_appear() throws Exception{
__c.LogImpl("5125042689",("Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Appear"),0);
return "";
}
public String  _b4xpage_background() throws Exception{
__c.LogImpl("5125173761",("Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Background"),0);
return "";
}
/**
 * Starts the resumable sub and returns its wrapper. The body finishes within the first resume
 * call, after saving the window geometry, and returns True to whoever waits on the wrapper.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Resumable sub state machine: state 0 is the entry point, and state -1 reports the return value
 * and ends the sub.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent.__c.LogImpl("5125304833",("Page: "+BA.ObjectToString(parent._b4xpages._getpageid(parent))+" CloseRequest"),0);
// store the window position before closing
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

            }
        }
    }
}
/**
 * Loads the small layout when the main page's setup_smallLayout equals "1", otherwise the normal
 * one. It then restores the saved window position stored under "logfilter", grows the window to
 * the layout's minimum, and initializes the maps and comparison lists. Handlers that Put into
 * spn_merker, FilterSI or the band maps depend on that initialization.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _frm = null;
boolean _resize = false;
__c.LogImpl("5122880001","=== TabLogFilter Created ===",0);
_root = _root1;
_b4xpages._getnativeparent(this);
_frm = _b4xpages._getnativeparent(this);
_frm.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// Small layout minimum is 520 x 590, the normal one 550 x 670. Example: a restored 500 x 700
// window with the small layout is widened to 520, keeps its height of 700, and sets resize.
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_w = (int) (520);
_h = (int) (590);
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = (int) (550);
_h = (int) (670);
_root.LoadLayout("LogFilter",ba);
 };
_starter._setformfrommap(_starter._windowposm,_frm,"logfilter");
__c.LogImpl("5122880021","Setze auf.... "+BA.NumberToString(_w)+", "+BA.NumberToString(_h)+"",0);
_resize = __c.False;
// enforce the minimum window size of the chosen layout
if (_frm.getWindowWidth()<_w) { 
_frm.setWindowWidth(_w);
_resize = __c.True;
 };
if (_frm.getWindowHeight()<_h) { 
_frm.setWindowHeight(_h);
_resize = __c.True;
 };
// After enlarging the window, the page is resized and the root view is sized to the window, so the
// layout fills the new size.
if (_resize) { 
_b4xpage_resize((int) (_frm.getWindowWidth()),(int) (_frm.getWindowHeight()));
_root.setWidth(_frm.getWindowWidth());
_root.setHeight(_frm.getWindowHeight());
 };
_spn_merker.Initialize();
_filtersi.Initialize();
// flt_von offers "=" at index 0 and ">=" at index 1, flt_bis offers "=" and "<=". gen_Filter
// writes the chosen text directly between Datum and the quoted date.
_spn_flt_von._setitems(__c.ArrayToList(new String[]{"=",">="}));
_spn_flt_bis._setitems(__c.ArrayToList(new String[]{"=","<="}));
_band_map_all.Initialize();
_band_map_select.Initialize();
__c.LogImpl("5122880050","=== TabLogFilter Created finish ===",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("5125239297",("Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Disappear"),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
__c.LogImpl("5125108225",("Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Foreground"),0);
return "";
}
/**
 * Only enlarges: a dimension below the minimum is set back to w or h, and the other dimension is
 * left as it is. Example: 400 x 800 on the normal layout becomes 550 x 800.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4j.objects.Form _frm = null;
__c.LogImpl("5125370369","=> Resize Export: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_frm = _b4xpages._getnativeparent(this);
if (_height<_h) { 
_frm.setWindowHeight(_h);};
if (_width<_w) { 
_frm.setWindowWidth(_w);};
return "";
}
/**
 * Builds the condition including the band choice first, because the log view reads starter
 * varFilter once its filter switch is turned on and the filter is applied.
 */
public String  _btn_anwenden_click() throws Exception{
_gen_filter((byte) (0));
_main._page_logview._switch_filter._setvalue(__c.True);
_main._page_logview._filter_on_off(__c.True);
return "";
}
/**
 * Lists the bands present under the other filters, opens an async selection dialog prefilled from
 * Band_Map_Select, stores the result and rebuilds the condition.
 */
public void  _btn_band_click() throws Exception{
ResumableSub_btn_Band_Click rsub = new ResumableSub_btn_Band_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Band_Click extends BA.ResumableSub {
public ResumableSub_btn_Band_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.Map _map_all = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
String _bandkey = "";
anywheresoftware.b4a.objects.collections.Map _band_return = null;
String _sortedbandsonly = "";
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("5123469825","btn_Band_Click",0);
_map_all = new anywheresoftware.b4a.objects.collections.Map();
// fill_Map_Return regenerates the condition in mode 2, so the band list is not narrowed by the
// current band choice itself.
_map_all = parent._fill_map_return(parent._main._page_logview._sql_lv,"Band",parent.__c.False);
parent.__c.LogImpl("5123469829","Map_All: "+parent.__c.SmartStringFormatter("",_map_all.getObject()),0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
if (true) break;

// States 1, 9, 3 and 10 form the loop over map_all: 9 tests the bound, 3 is the body and 10
// increments. An empty map_all gives limit -1, so the loop goes straight on to state 4.
case 1:
this.state = 4;
step5 = 1;
limit5 = (int) (_map_all.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
// bands without a previous choice count as selected
_bandkey = BA.ObjectToString(_map_all.GetKeyAt(_i));
// Example: with Band_Map_Select {A: false} and map_all holding A and B, m becomes {A: false, B:
// true}.
_m.Put((Object)(_bandkey),parent._band_map_select.GetDefault((Object)(_bandkey),(Object)(parent.__c.True)));
 if (true) break;

case 4:
this.state = 5;
// Band_Map_Select is replaced by m, so any band that no longer appears under the current filter
// drops out of the stored choices.
parent._band_map_select.Clear();
parent._band_map_select = _m;
// Waits for the dialog's complete event; resume continues in state 11 with the returned map in
// result[0].
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._inputmapasync(parent._band_map_select,"Bänder",parent._root,parent.__c.False)));
this.state = 11;
return;
case 11:
this.state = 5;
_band_return = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent.__c.LogImpl("5123469844","Bänder gewählt",0);
if (true) break;

case 5:
this.state = 8;
// When the returned map is not initialized, FilterSI is left alone and only the condition is
// rebuilt in state 8.
if (_band_return.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// The returned map is turned into a sorted band string. gen_Filter in state 8 re-initializes
// FilterSI, so the Band value that reaches the condition comes from Band_Map_Select.
_sortedbandsonly = parent._servicemodul._sortbands(_band_return,parent.__c.False);
parent._filtersi.Put((Object)("Band"),(Object)(_sortedbandsonly));
parent._updatebandbuttontext();
 if (true) break;

case 8:
this.state = -1;
parent._gen_filter((byte) (0));
parent.__c.LogImpl("5123469858","ende btn_Band_Click",0);
if (true) break;

case 9:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_i = ((int)(0 + _i + step5)) ;
if (true) break;
}
}
}
}
// event target of the "complete" Wait For calls
public void  _complete(anywheresoftware.b4a.objects.collections.Map _band_return) throws Exception{
}
/**
 * Shows four localized help lines, each paired with "-", in an HTML message box and waits for its
 * complete event. The returned integer is only stored.
 */
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.List _liste = null;
int _complete = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_1"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_2"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_3"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_4"),"-"}));
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._msgbox_html(_liste,parent._main._loc._localize("txt_BzB_lbl")+" "+parent._main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root)));
this.state = 1;
return;
case 1:
this.state = -1;
_complete = (Integer) result[0];
if (true) break;

            }
        }
    }
}
/**
 * Closes this page through the page manager; the filter and varFilter are left as they are.
 */
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/**
 * Clears the selection of every box except flt_von, which returns to index 0 ("=").
 * Band_Map_Select is emptied so that all bands count as selected, then the band button and
 * varFilter are rebuilt. chk_flt_qsl_rcvd is not reset, so a ticked box still adds its condition.
 */
public String  _btn_clearfilter_click() throws Exception{
_killspinner();
_spn_datum._setselectedindex((int) (-1));
_spn_bisdatum._setselectedindex((int) (-1));
_spn_flt_bis._setselectedindex((int) (-1));
_spn_flt_von._setselectedindex((int) (0));
_band_map_select.Clear();
_updatebandbuttontext();
_gen_filter((byte) (0));
return "";
}
/**
 * Selects the entry in spn_vomBerg whose text equals the main page's lbl_vomBerg label.
 */
public String  _btn_ed_actberg_click() throws Exception{
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(_b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
/**
 * Selects the entry in spn_Datum whose text equals the main page's lbl_Datum label.
 */
public String  _btn_ed_today_click() throws Exception{
_spn_datum._setselectedindex(_spn_datum._indexof(_b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
/**
 * Shows four localized help lines joined by newlines in a non-blocking message box.
 */
public String  _btn_gma_upload_hlp_click() throws Exception{
_xui.MsgboxAsync(ba,(""+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp"))))+"\n"+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_1"))))+"\n"+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_2"))))+"\n"+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_3"))))+"\n"),_main._loc._localize("txt_menue_4"));
return "";
}
/**
 * Returns True after clearing the selection when reading the selected item throws, so that the
 * reads that follow in gen_Filter succeed; returns False when the read works.
 */
public boolean  _checkspinnererror(b4j.udxlog_win.b4xcombobox _sp,String _txt) throws Exception{
// reading the selected item fails if the selection no longer fits the items
try {
_sp._getselecteditem();
return __c.False;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.LogImpl("5123600901","Fehler, "+_txt,0);
_sp._setselectedindex((int) (-1));
return __c.True;
 }
}
/**
 * Creates fresh wrappers for all views and maps and sets the sizes to zero. The maps are created
 * here but only initialized in B4XPage_Created.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_spn_vomberg = new b4j.udxlog_win.b4xcombobox();
_spn_zumberg = new b4j.udxlog_win.b4xcombobox();
_btn_band = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_mode = new b4j.udxlog_win.b4xcombobox();
_spn_flt_von = new b4j.udxlog_win.b4xcombobox();
_spn_flt_bis = new b4j.udxlog_win.b4xcombobox();
_btn_ed_today = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_ed_actberg = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_bzb_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_bzb_filter_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_gma_upload = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_gma_upload_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_qsl_send = new anywheresoftware.b4j.objects.LabelWrapper();
_chk_flt_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_anwenden = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_merker = new anywheresoftware.b4a.objects.collections.Map();
_filtersi = new anywheresoftware.b4a.objects.collections.Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_datum = new b4j.udxlog_win.b4xcombobox();
_spn_bisdatum = new b4j.udxlog_win.b4xcombobox();
_spn_call = new b4j.udxlog_win.b4xcombobox();
_spn_bzb_filter = new b4j.udxlog_win.b4xcombobox();
_spn_gma_upload = new b4j.udxlog_win.b4xcombobox();
_spn_flt_qsl_send = new b4j.udxlog_win.b4xcombobox();
_rb_sortdate_1 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_mapfilter = new anywheresoftware.b4a.objects.collections.Map();
_btn_clearfilter = new anywheresoftware.b4j.objects.ButtonWrapper();
_band_map_select = new anywheresoftware.b4a.objects.collections.Map();
_band_map_all = new anywheresoftware.b4a.objects.collections.Map();
_h = 0;
_w = 0;
return "";
}
/**
 * Builds a SELECT DISTINCT over one column of table log and puts each non-blank value into
 * Band_Map_All with True. With upper, the values are upper-cased in SQL, so values that differ
 * only in case merge. Example: varFilter "Mode='X' " and column Band give "SELECT DISTINCT Band
 * FROM log WHERE Mode='X'  COLLATE NOCASE ORDER By UPPER(Band) asc".
 */
public String  _executebandquery(anywheresoftware.b4j.objects.SQL _usesql,String _bandfield,boolean _upper) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystr = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
String _bandvalue = "";
__c.LogImpl("5123404289","ExecuteBandQuery",0);
_querystr = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystr.Initialize();
if (_upper) { 
_querystr.Append("SELECT DISTINCT UPPER("+_bandfield+") FROM log");
 }else {
_querystr.Append("SELECT DISTINCT "+_bandfield+" FROM log");
 };
// The condition is added only when varFilter is non-empty and the column is not Datum.
if ((_starter._varfilter).equals("") == false && (_bandfield).equals("Datum") == false) { 
_querystr.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_querystr.Append(" ORDER By UPPER("+_bandfield+")");
if (!_bandfield.contains("Datum")) { 
_querystr.Append(" asc");
 }else {
if (_rb_sortdate_1.getSelected()) { 
_querystr.Append(") asc");
 }else {
_querystr.Append(") desc");
 };
 };
__c.LogImpl("5123404316","Query: "+_querystr.ToString(),0);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _usesql.ExecQuery(_querystr.ToString());
// The map is cleared before it is refilled, so callers holding the object from fill_Map_Return see
// only the new values.
_band_map_all.Clear();
while (_rs.NextRow()) {
_bandvalue = _rs.GetString2((int) (0));
// Empty and single-space values are skipped, so blank band fields never become choices.
if ((_bandvalue).equals("") == false && (_bandvalue).equals(" ")==false) { 
_band_map_all.Put((Object)(_bandvalue),(Object)(__c.True));
 };
 }
;
_rs.Close();
return "";
}
/**
 * Rebuilds the condition with the band choice (mode 0) before querying, so Band_Map_All lists only
 * bands that match the full filter. The closing UpdateBandButtonText calls fill_Map_Return, so
 * varFilter ends as the mode 2 condition.
 */
public String  _fill_map(anywheresoftware.b4j.objects.SQL _usesql,String _bandfield,boolean _upper) throws Exception{
__c.LogImpl("5123273217","fill_Map",0);
_gen_filter((byte) (0));
_executebandquery(_usesql,_bandfield,_upper);
_updatebandbuttontext();
return "";
}
/**
 * Returns the shared Band_Map_All object itself, filled under the condition without the band
 * choice.
 */
public anywheresoftware.b4a.objects.collections.Map  _fill_map_return(anywheresoftware.b4j.objects.SQL _usesql,String _bandfield,boolean _upper) throws Exception{
__c.LogImpl("5123338753","fill_Map_Return",0);
// filter without the band selection, so that all bands are listed
_gen_filter((byte) (2));
_executebandquery(_usesql,_bandfield,_upper);
return _band_map_all;
}
/**
 * Refills one combo box with a leading empty entry followed by the distinct values of a column
 * under the full condition, then reselects the previous choice. Datum values of exactly 8
 * characters are shown through servicemodul.datumFormatieren.
 */
public String  _fill_spinner_filter(anywheresoftware.b4j.objects.SQL _usesql,b4j.udxlog_win.b4xcombobox _spinner,String _feldname,String _varfilter,boolean _upper) throws Exception{
String _sel = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystr = null;
boolean _boo = false;
anywheresoftware.b4a.objects.collections.List _mylist = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
__c.LogImpl("5123142145","------------------------",0);
__c.LogImpl("5123142146","fill_Spinner_Filter",0);
__c.LogImpl("5123142147","Spinner (Feld): "+_feldname,0);
__c.LogImpl("5123142148","Selected Index: "+BA.NumberToString(_spinner._getselectedindex()),0);
_sel = "";
_querystr = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_boo = __c.False;
// a wildcard or empty / not-empty choice is not in the query result and gets re-added
if (_spinner._getsize()>0 && _spinner._getselectedindex()>=0) { 
_sel = _spinner._getselecteditem();
if (_spinner._getselecteditem().contains("%") || _spinner._getselecteditem().contains("*") || (_spinner._getselecteditem()).equals(_vartxtleer) || (_spinner._getselecteditem()).equals(_vartxtnichtleer)) { 
_boo = __c.True;
 };
 };
__c.LogImpl("5123142160","selItem: "+_sel,0);
// A key ed_<field> or m_<field> in spn_merker also forces the previous selection to be re-added,
// for vomBerg, zumBerg, Call and Band.
switch (BA.switchObjectToInt(_feldname,"vomBerg","zumBerg","Call","Band")) {
case 0: {
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))) { 
_boo = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_boo = __c.True;};
 break; }
case 1: {
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))) { 
_boo = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_boo = __c.True;};
 break; }
case 2: {
if (_spn_merker.ContainsKey((Object)("ed_Call"))) { 
_boo = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_boo = __c.True;};
 break; }
case 3: {
if (_spn_merker.ContainsKey((Object)("ed_Band"))) { 
_boo = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_boo = __c.True;};
 break; }
}
;
_querystr.Initialize();
// gen_Filter(0) recomputes varFilter from the current selections, so each box's own choice narrows
// its list too. Example: with vomBerg "A" selected, the condition holds "vomBerg LIKE 'A%' " and
// the list keeps only values starting with A.
_gen_filter((byte) (0));
if (_upper) { 
_querystr.Append("SELECT DISTINCT UPPER("+_feldname+") FROM log");
 }else {
_querystr.Append("SELECT DISTINCT "+_feldname+" FROM log");
 };
if ((_starter._varfilter).equals("") == false && (_feldname).equals("Datum") == false) { 
_querystr.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
// Datum is ordered ascending or descending depending on rb_SortDate_1; every other column is
// ordered ascending by its upper-cased value.
_querystr.Append(" ORDER By UPPER("+_feldname);
if (_feldname.equals("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_querystr.Append(") asc");
 }else {
_querystr.Append(") desc");
 };
 }else {
_querystr.Append(") asc");
 };
__c.LogImpl("5123142205","fill_Spinner query: "+_querystr.ToString(),0);
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist.Initialize();
// The empty entry sits at index 0 and stands for no filter. LogFilterEinstellen relies on this,
// treating only an index above 0 as a real value.
_mylist.Add((Object)(""));
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _usesql.ExecQuery(_querystr.ToString());
while (_rs.NextRow()) {
if ((_rs.GetString2((int) (0))).equals("") == false && (_rs.GetString2((int) (0))).equals(" ")==false) { 
if (_rs.GetString2((int) (0)).length()==8 && _feldname.equals("Datum")) { 
_mylist.Add((Object)(_servicemodul._datumformatieren(_rs.GetString2((int) (0)))));
 }else {
_mylist.Add((Object)(_rs.GetString2((int) (0))));
 };
 };
 }
;
_rs.Close();
// Appending the previous choice keeps a wildcard or leer entry selectable even though no row holds
// that text; addSpinnerDefault then skips it as already present.
if (_boo==__c.True) { 
_mylist.Add((Object)(_sel));
 };
_spinner._setitems(_mylist);
// A failed reselection is only logged, and the box keeps the selection setItems left.
try {
_spinner._setselectedindex(_spinner._indexof(_sel));
 } 
       catch (Exception e74) {
			ba.setLastException(e74);
__c.LogImpl("5123142232",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Opens the log database when it is not initialized and both a path and a file name are set, then
 * refills vomBerg, zumBerg, Call, both date boxes and Mode in that order, and finally the band
 * map. Each refill rebuilds the condition first. Only vomBerg, zumBerg and Mode get the wildcard
 * and leer entries added.
 */
public String  _fill_spinner_norm() throws Exception{
__c.LogImpl("5123011073","Fill_Spinner_Norm",0);
if (((_main._page_logview._sql_lv.IsInitialized()==__c.False && (_main._page_logview._vartoopenphat).equals("")==false && (_main._page_logview._vartoopenfile).equals("")==false))) { 
_main._page_logview._sql_open();
 };
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_vomberg,"vomBerg",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_zumberg,"zumBerg",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_zumberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_call,"Call",_starter._varfilter,__c.True);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_datum,"Datum",_starter._varfilter,__c.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_bisdatum,"Datum",_starter._varfilter,__c.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_mode,"Mode",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_mode);
_fill_map(_main._page_logview._sql_lv,"Band",__c.False);
return "";
}
/**
 * Turns the box selections into one condition string, with the parts joined by " AND ", and stores
 * it in starter varFilter. Modes 0 and 2 both read every selection, but only mode 0 turns
 * Band_Map_Select into a Band entry.
 */
public String  _gen_filter(byte _mode) throws Exception{
String _filterfeld = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _filterstring = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _allbands = null;
int _i = 0;
int _x = 0;
String _part = "";
String _value = "";
String[] _fllist = null;
String _teildatum = "";
__c.LogImpl("5123535361","gen_Filter "+BA.NumberToString(_mode),0);
_filterstring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// FilterSI is re-initialized on each call, so no key from an earlier call remains. varFilter is
// emptied first and assigned only at the end.
_filtersi.Initialize();
_filterstring.Initialize();
_starter._varfilter = "";
_checkspinnererror(_spn_vomberg,"vomBerg");
_checkspinnererror(_spn_zumberg,"zumBerg");
_checkspinnererror(_spn_datum,"Datum");
_checkspinnererror(_spn_bisdatum,"bisDatum");
_checkspinnererror(_spn_mode,"Mode");
_checkspinnererror(_spn_flt_von,"flt_von");
_checkspinnererror(_spn_flt_bis,"flt_bis");
_checkspinnererror(_spn_bzb_filter,"spn_BzB_Filter");
_checkspinnererror(_spn_gma_upload,"spn_GMA_Upload");
_checkspinnererror(_spn_flt_qsl_send,"spn_flt_QSL_Send");
// BzB is preset to -1 so that it holds a number even when the block below does not run.
_filtersi.Put((Object)("BzB"),(Object)(-1));
// mode 0 takes the band selection into account, mode 2 ignores it
switch (BA.switchObjectToInt(_mode,(byte) (0),(byte) (2),(byte) (1))) {
// switchObjectToInt maps mode 0 to case 0 and mode 2 to case 1, so both enter this block.
case 0: 
case 1: {
// Each selected text is stored through safePutToMap, with "" as the fallback.
_safeputtomap(_filtersi,"vomBerg",(Object)(_spn_vomberg._getselecteditem()),(Object)(""),"vomBerg");
_safeputtomap(_filtersi,"zumBerg",(Object)(_spn_zumberg._getselecteditem()),(Object)(""),"zumBerg");
_safeputtomap(_filtersi,"Call",(Object)(_spn_call._getselecteditem()),(Object)(""),"Call");
_safeputtomap(_filtersi,"Datum",(Object)(_spn_datum._getselecteditem()),(Object)(""),"Datum");
_safeputtomap(_filtersi,"BisDatum",(Object)(_spn_bisdatum._getselecteditem()),(Object)(""),"BisDatum");
_safeputtomap(_filtersi,"Mode",(Object)(_spn_mode._getselecteditem()),(Object)(""),"Mode");
if (_mode==0) { 
try {
_allbands = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_allbands.Initialize();
__c.LogImpl("5123535405","BandMapSelect: "+__c.SmartStringFormatter("",_band_map_select.getObject()),0);
{
final int step123 = 1;
// Joins the selected bands with ";". Example: {A: true, B: false, C: true} gives "A;C", and an
// empty map gives "", which adds no band condition.
final int limit123 = (int) (_band_map_select.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit123 ;_i = _i + step123 ) {
if (BA.ObjectToBoolean(_band_map_select.GetValueAt(_i))) { 
if (_allbands.getLength()>0) { 
_allbands.Append(";");};
_allbands.Append(BA.ObjectToString(_band_map_select.GetKeyAt(_i)));
};
 }
};
_filtersi.Put((Object)("Band"),(Object)(_allbands.ToString()));
 } 
       catch (Exception e163) {
			ba.setLastException(e163);
__c.LogImpl("5123535416","Fehler Put Band",0);
_filtersi.Put((Object)("Band"),(Object)(""));
 };
 }else {
_filtersi.Put((Object)("Band"),(Object)(""));
 };
// A negative index falls back to the "=" operator, for both flt_von and flt_bis.
if (_spn_flt_von._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if (_spn_flt_bis._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
// BzB, GMA_UP and QSL_Send store the selected index rather than its text, which is -1 when nothing
// is selected.
_safeputtomap(_filtersi,"BzB",(Object)(_spn_bzb_filter._getselectedindex()),(Object)(-1),"spn_BzB_Filter");
_safeputtomap(_filtersi,"GMA_UP",(Object)(_spn_gma_upload._getselectedindex()),(Object)(-1),"spn_GMA_Upload");
_safeputtomap(_filtersi,"QSL_Send",(Object)(_spn_flt_qsl_send._getselectedindex()),(Object)(-1),"spn_flt_QSL_Send");
 break; }
}
;
__c.LogImpl("5123535450","FilterSI....",0);
__c.LogImpl("5123535451",BA.ObjectToString(_filtersi),0);
// conditions for vomBerg, zumBerg and Call; with BzB only Call is used
{
final int step228 = 1;
final int limit228 = (int) (3);
_x = (int) (1) ;
// x runs from 1 to 3 over vomBerg, zumBerg and Call. When the BzB index is above 0, both location
// columns must be non-empty and x jumps to 3, so this pass handles Call and ends the loop.
for (;_x <= limit228 ;_x = _x + step228 ) {
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0) { 
_filterstring.Append("vomberg <>'' AND zumBerg <>'' ");
_x = (int) (3);
 };
switch (BA.switchObjectToInt(_x,(int) (1),(int) (2),(int) (3))) {
case 0: {
_filterfeld = "vomBerg";
 break; }
case 1: {
_filterfeld = "zumBerg";
 break; }
case 2: {
_filterfeld = "Call";
 break; }
}
;
if (!(_filtersi.Get((Object)(_filterfeld))).equals("")) { 
// "*" matches anything with LIKE '%', the leer text gives ='' and the nicht leer text gives <>''.
// Any other text becomes a prefix match.
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_filterfeld)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_part = _filterfeld+" LIKE '%' ";
 break; }
case 1: {
_part = _filterfeld+" ='' ";
 break; }
case 2: {
_part = _filterfeld+" <>'' ";
 break; }
default: {
_value = BA.ObjectToString(_filtersi.Get((Object)(_filterfeld)));
// Each "*" becomes "%", quotes are doubled, and a doubled "%%" collapses. Example: "A*B" gives
// "Call LIKE 'A%B%' ", "A*" gives "Call LIKE 'A%' ", and "A'B" gives "Call LIKE 'A''B%' ".
if (_value.contains("*")) { 
_part = (_filterfeld+" LIKE '"+_value.replace("*","%").replace("'","''")+"%' ").replace("%%","%");
 }else {
_part = _filterfeld+" LIKE '"+_value.replace("'","''")+"%' ";
 };
 break; }
}
;
if (!_part.equals("")) { 
if (_filterstring.getLength()>0) { 
_filterstring.Append(" AND ");};
_filterstring.Append(_part);
 };
 };
 }
};
// Unlike the fields above, Mode is matched exactly. Example: "X" gives "Mode='X' ".
if (!(_filtersi.Get((Object)("Mode"))).equals("")) { 
switch (BA.switchObjectToInt(_filtersi.Get((Object)("Mode")),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_part = "Mode LIKE '%' ";
 break; }
case 1: {
_part = "Mode ='' ";
 break; }
case 2: {
_part = "Mode <>'' ";
 break; }
default: {
_part = "Mode='"+BA.ObjectToString(_filtersi.Get((Object)("Mode"))).replace("'","''")+"' ";
 break; }
}
;
if (!_part.equals("")) { 
if (_filterstring.getLength()>0) { 
_filterstring.Append(" AND ");};
_filterstring.Append(_part);
 };
 };
// "A;C" becomes "Band IN ('A', 'C')". A single value other than "all" in any case, or "*", gives
// "Band IN ('A')", while "all" or "*" gives "Band LIKE '%' ".
if (!(_filtersi.Get((Object)("Band"))).equals("")) { 
_value = BA.ObjectToString(_filtersi.Get((Object)("Band")));
if (_value.contains(";")) { 
_fllist = __c.Regex.Split(";",_value);
_allbands = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_allbands.Initialize();
_allbands.Append("Band IN (");
{
final int step262 = 1;
final int limit262 = (int) (_fllist.length-1);
_i = (int) (0) ;
for (;_i <= limit262 ;_i = _i + step262 ) {
if (_i>0) { 
_allbands.Append(", ");};
_allbands.Append("'"+_fllist[_i].replace("'","''")+"'");
 }
};
_allbands.Append(")");
_part = _allbands.ToString();
 }else if(!_value.toLowerCase().trim().equals("all") && !_value.trim().equals("*")) { 
_part = "Band IN ('"+_value.replace("'","''")+"')";
 }else {
_part = "Band LIKE '%' ";
 };
if (!_part.equals("")) { 
if (_filterstring.getLength()>0) { 
_filterstring.Append(" AND ");};
_filterstring.Append(_part);
 };
 };
// the date is stored as year, month and day without separator
if (!(_filtersi.Get((Object)("Datum"))).equals("")) { 
// The date is split on starter varDatumTrenn, escaped with a backslash for the regex, and
// reassembled through varDatumPosY, PosM and PosD. Example: with separator "." and positions Y=2,
// M=1, D=0, the parts [d, m, y] become y+m+d.
_fllist = __c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum"))));
_teildatum = _fllist[_starter._vardatumposy]+_fllist[_starter._vardatumposm]+_fllist[_starter._vardatumposd];
if (_filterstring.getLength()>0) { 
_filterstring.Append(" AND ");};
// The flt_von operator sits between the column and the literal. Example: ">=" gives
// "Datum>='<ymd>' ".
_filterstring.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+_teildatum+"' ");
 };
// The end date uses the flt_bis operator, built the same way as the start date.
if (!(_filtersi.Get((Object)("BisDatum"))).equals("")) { 
_fllist = __c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))));
_teildatum = _fllist[_starter._vardatumposy]+_fllist[_starter._vardatumposm]+_fllist[_starter._vardatumposd];
if (_filterstring.getLength()>0) { 
_filterstring.Append(" AND ");};
_filterstring.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+_teildatum+"' ");
 };
try {
if (!(_filtersi.Get((Object)("GMA_UP"))).equals("")) { 
// Index 1 adds an empty GMA_Upload test, 2 a non-empty test, and 3 values of two or more
// characters ending in E. Index 0 or -1 adds no condition, and " AND " is added only when the
// index is above 0.
if (_filterstring.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0) { 
_filterstring.Append(" AND ");};
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),(int) (1),(int) (2),(int) (3))) {
case 0: {
_filterstring.Append(" GMA_Upload = ''");
 break; }
case 1: {
_filterstring.Append(" GMA_Upload <> ''");
 break; }
case 2: {
_filterstring.Append(" GMA_Upload LIKE '%_E'");
 break; }
}
;
 };
 } 
       catch (Exception e301) {
			ba.setLastException(e301);
__c.LogImpl("5123535571","Fehler bei FilterSI.GET, GMA_UP",0);
__c.LogImpl("5123535572",BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
// The selected QSL text is upper-cased and split on ";", and the trimmed first part becomes a
// substring match "QSL_SND LIKE '%X%'". If reading the selection throws, the exception is caught
// and logged.
if (_filterstring.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("QSL_Send"),(Object)(-1)))>0) { 
_filterstring.Append(" AND ");};
_fllist = __c.Regex.Split(";",_spn_flt_qsl_send._getselecteditem().toUpperCase());
if (_fllist.length<0) { 
_fllist[(int) (0)] = "";};
if (_fllist[(int) (0)].trim().length()>0) { 
_filterstring.Append(" QSL_SND LIKE '%"+_fllist[(int) (0)].trim().replace("'","''")+"%'");};
 } 
       catch (Exception e315) {
			ba.setLastException(e315);
__c.LogImpl("5123535584","Fehler bei FilterSI.GET, QSL SEND",0);
__c.LogImpl("5123535585",BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
// The received condition is appended whenever the box is ticked, after " AND " when some other
// condition already exists.
if (_chk_flt_qsl_rcvd.getChecked()) { 
if (_filterstring.getLength()>0) { 
_filterstring.Append(" AND ");};
_filterstring.Append(" QSL_RCV <>''");};
 } 
       catch (Exception e322) {
			ba.setLastException(e322);
__c.LogImpl("5123535594","Fehler bei FilterSI.GET, QSL RCVD",0);
__c.LogImpl("5123535595",BA.ObjectToString(__c.LastException(ba)),0);
 };
// With BzB index 2, a GROUP BY on both location columns is appended last in the condition.
if (2==BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))) { 
_filterstring.Append(" GROUP by vomBerg,zumBerg ");
 };
// The shared result is read by ExecuteBandQuery, fill_Spinner_Filter and the log view.
_starter._varfilter = _filterstring.ToString();
__c.LogImpl("5123535604","Filter:",0);
__c.LogImpl("5123535605",_starter._varfilter,0);
return "";
}
/**
 * Runs the one-time setup and returns this instance to the caller.
 */
public Object _initialize(BA ba) throws Exception {
	innerInitialize(ba);
	return this;
}
/**
 * Clears the text boxes and the three index-based boxes; the date boxes and both comparison boxes
 * are left as they are.
 */
public String  _killspinner() throws Exception{
_spn_call._setselectedindex((int) (-1));
_spn_vomberg._setselectedindex((int) (-1));
_spn_zumberg._setselectedindex((int) (-1));
_spn_mode._setselectedindex((int) (-1));
_spn_bzb_filter._setselectedindex((int) (-1));
_spn_gma_upload._setselectedindex((int) (-1));
_spn_flt_qsl_send._setselectedindex((int) (-1));
return "";
}
/**
 * Loads the localized leer and nicht leer texts, refills every list, then reselects each box from
 * FilterSI as it was last rebuilt inside fill_Spinner_Norm. Only an index above 0 counts as a
 * match, so the empty entry or a missing value gives -1. Example: flt_bis "=" sits at index 0 and
 * is cleared to -1, which gen_Filter reads as "=" again.
 */
public String  _logfiltereinstellen() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map_select = null;
int _i = 0;
__c.LogImpl("5122945537","LogFilterEinstellen",0);
_vartxtleer = _main._loc._localize("txt_leer");
_vartxtnichtleer = _main._loc._localize("txt_nicht_leer");
_fill_spinner_norm();
// restore the previous filter selections
if (_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg"))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));
 }else {
_spn_vomberg._setselectedindex((int) (-1));
 };
if (_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg"))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));
 }else {
_spn_zumberg._setselectedindex((int) (-1));
 };
if (_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call"))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));
 }else {
_spn_call._setselectedindex((int) (-1));
 };
if (_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum"))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));
 }else {
_spn_datum._setselectedindex((int) (-1));
 };
if (_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));
 }else {
_spn_bisdatum._setselectedindex((int) (-1));
 };
if (_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));
 }else {
_spn_mode._setselectedindex((int) (-1));
 };
if (_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von"))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));
 }else {
// flt_von falls back to index 0, the "=" operator, instead of no selection.
_spn_flt_von._setselectedindex((int) (0));
 };
if (_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis"))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));
 }else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
__c.LogImpl("5122945557","Setze btn_Band: "+_starter._varfilter,0);
// Collects the bands counted as selected, where a missing key means selected, into a local map.
_map_select = new anywheresoftware.b4a.objects.collections.Map();
_map_select.Initialize();
{
final int step57 = 1;
final int limit57 = (int) (_band_map_all.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit57 ;_i = _i + step57 ) {
if (BA.ObjectToBoolean(_band_map_select.GetDefault(_band_map_all.GetKeyAt(_i),(Object)(__c.True)))) { 
_map_select.Put(_band_map_all.GetKeyAt(_i),(Object)(__c.True));
 };
 }
};
_updatebandbuttontext();
return "";
}
/**
 * Refills every list so that the date boxes follow the chosen sort order.
 */
public String  _rb_sortdate_1_selectedchange(boolean _selected) throws Exception{
__c.LogImpl("5124452865","rb Sort Date 1 Change",0);
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _selected) throws Exception{
__c.LogImpl("5124518401","rb Sort Date 2 Change",0);
_fill_spinner_norm();
return "";
}
/**
 * Reselects the boxes from the values WarnCangeDate recorded. BzB, GMA_Upload and QSL_Send were
 * stored as item text and are looked up by text here; the date and comparison boxes are not
 * restored.
 */
public String  _resetspinner() throws Exception{
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
/**
 * Puts the value and returns False; if the Put throws, it stores the fallback and returns True.
 * The value argument is read before this try starts, which is why gen_Filter runs
 * checkSpinnerError on every box first.
 */
public boolean  _safeputtomap(anywheresoftware.b4a.objects.collections.Map _mymap,String _feld,Object _inhalt,Object _nullfeld,String _fehlermsg) throws Exception{
try {
_mymap.Put((Object)(_feld),_inhalt);
return __c.False;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.LogImpl("5123666437","Fehler Put "+_fehlermsg,0);
_mymap.Put((Object)(_feld),_nullfeld);
return __c.True;
 }
}
/**
 * Waits for WarnCangeDate, which returns True on every path, and then refills the lists.
 */
public void  _spn_bisdatum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("5124190721","spn_bisDatum_Change",0);
// Resume continues in state 7 with the Boolean result of WarnCangeDate in result[0].
parent.__c.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * A new Call choice rebuilds the condition and every list through fill_Spinner_Norm.
 */
public String  _spn_call_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5124125185","spn_Call_Change",0);
_fill_spinner_norm();
return "";
}
/**
 * After the warning, clears the main selections, refills the lists under the date-driven
 * condition, restores the recorded choices and clears the record. Clearing first keeps the new
 * lists from being narrowed by the old choices, and the restore comes after the refill so that it
 * can find the entries in the new lists.
 */
public void  _spn_datum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("5124256257","spn_Datum Change",0);
parent.__c.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 5;
return;
case 5:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Waits for WarnCangeDate and refills the lists once it reports True.
 */
public void  _spn_flt_bis_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("5124321793","flt_bis Change",0);
parent.__c.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Choosing ">=" also selects "<=" in flt_bis, so that a start date and an end date form a range;
 * every list is then refilled.
 */
public String  _spn_flt_von_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5124387329","flt_von Change",0);
if ((_spn_flt_von._getselecteditem()).equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));};
_fill_spinner_norm();
return "";
}
/**
 * Changing Mode, vomBerg or zumBerg rebuilds the condition and every list the same way.
 */
public String  _spn_mode_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5123928577","spn_Mode_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5124059649","spn_vomBerg_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5123994113","spn_zumBerg_Change",0);
_fill_spinner_norm();
return "";
}
/**
 * Fetches all bands under the condition without the band choice, sorts them into selected and
 * unselected using Band_Map_Select, and shows "<selected> (<unselected>)". When the unselected
 * string is at most one character long, only the selected bands and a trailing space are shown.
 * Leaves varFilter as the mode 2 condition.
 */
public String  _updatebandbuttontext() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapall = null;
anywheresoftware.b4a.objects.collections.Map _mapselectedonly = null;
anywheresoftware.b4a.objects.collections.Map _mapunselectedonly = null;
int _i = 0;
String _key = "";
String _sortedselectedonly = "";
String _sortedunselectedonly = "";
__c.LogImpl("5123207681","UpdateBandButtonText",0);
_mapall = new anywheresoftware.b4a.objects.collections.Map();
_mapall = _fill_map_return(_main._page_logview._sql_lv,"Band",__c.False);
__c.LogImpl("5123207685","MapAll: "+__c.SmartStringFormatter("",_mapall.getObject()),0);
_mapselectedonly = new anywheresoftware.b4a.objects.collections.Map();
_mapselectedonly.Initialize();
_mapunselectedonly = new anywheresoftware.b4a.objects.collections.Map();
_mapunselectedonly.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_mapall.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_key = BA.ObjectToString(_mapall.GetKeyAt(_i));
if (BA.ObjectToBoolean(_band_map_select.GetDefault((Object)(_key),(Object)(__c.True)))) { 
_mapselectedonly.Put((Object)(_key),(Object)(__c.True));
 }else {
_mapunselectedonly.Put((Object)(_key),(Object)(__c.True));
 };
 }
};
__c.LogImpl("5123207703","mapSelectedOnly: "+__c.SmartStringFormatter("",_mapselectedonly.getObject()),0);
_sortedselectedonly = _servicemodul._sortbands(_mapselectedonly,__c.False);
_sortedunselectedonly = _servicemodul._sortbands(_mapunselectedonly,__c.False);
// selected bands, followed by the unselected ones in brackets
_btn_band.setText(""+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_sortedselectedonly)))+" ("+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_sortedunselectedonly)))+")");
// Example: with every band selected, the unselected string has length 0, so the brackets are
// dropped.
if (_sortedunselectedonly.length()>1) { 
_btn_band.setText(""+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_sortedselectedonly)))+" ("+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_sortedunselectedonly)))+")");
 }else {
_btn_band.setText(""+BA.ObjectToString(__c.SmartStringFormatter("",(Object)(_sortedselectedonly)))+" ");
 };
return "";
}
/**
 * Starts the resumable warning and returns its wrapper, so that callers can wait for its complete
 * event and Boolean result.
 */
public Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * If any other box has a choice, shows a notice, then records the current selections and returns
 * True. For the text boxes, index 0 is the empty entry, so only an index above 0 counts there; the
 * index-based boxes count from index 0.
 */
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// warn only if any other filter is set
if ((parent._spn_call._getselectedindex()>0 || parent._spn_vomberg._getselectedindex()>0 || parent._spn_zumberg._getselectedindex()>0 || parent._spn_mode._getselectedindex()>0 || parent._spn_bzb_filter._getselectedindex()>=0 || parent._spn_gma_upload._getselectedindex()>=0 || parent._spn_flt_qsl_send._getselectedindex()>=0)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The message box is not awaited, so recording the selections and the return happen while it is
// still showing.
parent._xui.MsgboxAsync(ba,"Filter werden zurück gesetzt","");
 if (true) break;

case 4:
this.state = -1;
// remember the current selections for ResetSpinner
parent._mapfilter.Initialize();
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

            }
        }
    }
}
}

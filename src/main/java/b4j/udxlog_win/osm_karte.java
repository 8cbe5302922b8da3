/*
 * Shows a map page in its own window around a cvmap view and handles that view's events.
 * B4XPage_Created loads the layout, restores the window position, hooks mouse-wheel zoom, fills
 * the 20-entry meters-per-pixel table and builds the first map from settings read through
 * _main._setuppage._kvs._osm_key. Zeichne_Karte_Line takes a map holding two points and derives
 * from it a distance, a zoom level, pin images and a center. It then replaces _fmap with a map
 * holding a line and three pins, and Loesche_Karte later restores the default map while
 * _varwaszumloeschen is set. The click, menu and dialog handlers share _fmap, _fcvmap, the
 * preferences dialog and the double-click timer fields, and the dialog handlers run as resumable
 * state machines that pause until the dialog's complete event.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class osm_karte extends B4AClass.ImplB4AClass implements BA.SubDelegator 
{
	/**
	 * Sub-name-to-method table shared by every instance; only the first instance fills it by
	 * reflection and later instances reuse it.
	 */
	public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates this instance's FxBA once, then runs _class_globals, either directly by reflection
	 * in shell mode or as the class_globals event, so every field is allocated before _initialize
	 * returns.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.osm_karte", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			// Every instance, the first included, points its own ba at the shared table.
			this.ba.htSubs = htSubs;
		}
		if (ba.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.osm_karte.class).invoke(this, new Object[] {null});
		}
		else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
 
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _fxui = null;
	public anywheresoftware.b4j.objects.JFX _fx = null;
	public anywheresoftware.b4j.objects.Form _form = null;
	public b4j.udxlog_win.cvmap _fcvmap = null;
	public b4j.udxlog_win.comaputilities._tmap _fmap = null;
	public b4j.udxlog_win.b4xdialog _fdlg = null;
	public b4j.udxlog_win.preferencesdialog _fprefdlg = null;
	/**
	 * Set after a double-click zoom or after a line is drawn; Loesche_Karte only rebuilds the
	 * default map while it is true, and then clears it.
	 */
	public boolean _varwaszumloeschen = false;
	public b4j.udxlog_win.comaputilities._tmaplatlng _varcentervalue = null;
	/**
	 * Indexed by zoom level 0 to 19; it is allocated in _class_globals but stays all zero until
	 * B4XPage_Created fills it, and GetZoomLevel_Dist searches it.
	 */
	public double[]  _varzoomlevel = null;
	public anywheresoftware.b4a.objects.Timer _kartetimerdouble = null;
	/**
	 * True between a first map click and either the timer tick or a detected double click; it
	 * decides which branch of fcvMap_MapClicked runs.
	 */
	public boolean _kartetimerrun = false;
	/**
	 * Latitude of the first click, compared with the second click's latitude; _kartetemplon does
	 * the same for longitude.
	 */
	public double _kartetemplat = 0;
	public double _kartetemplon = 0;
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
 * Starts the close-request state machine at once and returns its wrapper, which later carries the
 * Boolean result.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Case 0 runs the whole close request in one step: it logs, stores the window geometry under this
// page id and returns.
parent.__c.LogImpl("586573057","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// remember the window position before the page closes
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
// Returning True lets the page close.
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

            }
        }
        
    }
}
/**
 * Runs once when the page is created; Zeichne_Karte_Line relies on it because _form and the
 * _varzoomlevel values are only set here.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
__c.LogImpl("585458945","OSM Page Create...",0);
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
__c.LogImpl("585458953","Init OSM #2",0);
_form = _b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon((javafx.scene.image.Image)(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject()));
_form.setTitle("Karte, Kartendaten von OpenStreetMaps");
// Restores the window geometry stored under this page id; it is the counterpart of the
// _formtomap_save calls in CloseRequest, Disappear and Resize.
_starter._setformfrommap(_starter._windowposm,_form,_b4xpages._getpageid(this));
// mouse wheel on the window zooms the map (see Scroll_Event)
final anywheresoftware.b4j.object.JavaObject _jo = (anywheresoftware.b4j.object.JavaObject)
    (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form.getRootPane().getObject()));
// The handler gets the event prefix "scroll", so JavaFX scroll events on the root pane arrive at
// _scroll_event.
final Object _scroll_event = _jo.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",__c.Null);
_jo.RunMethod("setOnScroll",new Object[]{_scroll_event});
__c.LogImpl("585458969","Init OSM #3",0);
// zoom table: meters per pixel for zoom levels 0 to 19
_varzoomlevel[(int) (0)] = (double) (156412);
_varzoomlevel[(int) (1)] = (double) (78206);
_varzoomlevel[(int) (2)] = (double) (39103);
_varzoomlevel[(int) (3)] = (double) (19551);
_varzoomlevel[(int) (4)] = (double) (9776);
_varzoomlevel[(int) (5)] = (double) (4888);
_varzoomlevel[(int) (6)] = (double) (2444);
_varzoomlevel[(int) (7)] = (double) (1222);
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// Both dialogs attach to _root, so they are set up only after the layout is loaded; the
// preferences dialog is 500 by 500.
_fprefdlg._initialize(ba,_root,"Map",(int) (500),(int) (500));
_fdlg._initialize(ba,_root);
final anywheresoftware.b4a.objects.collections.List _ll = new anywheresoftware.b4a.objects.collections.List();
_ll.Initialize();
// Default center 51.00/13.00 at zoom 8 with an empty shape list; the long argument list is
// positional, and Loesche_Karte and Zeichne_Karte_Line repeat it in the same order.
_varcentervalue = _comaputilities._initlatlng(51.00,13.00);
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),(double) (0),__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_ll,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fmap.fShowCompass = __c.False;
__c.LogImpl("585459009","Init OSM #4",0);
// Each flag is stored as a number and turned into a Boolean by _bintobool; a missing key falls
// back to 0, except fShowZoom, which defaults to 1.
_fmap.fShowGrid = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0)))));
_fmap.fShowCenter = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0)))));
_fmap.fShowZoom = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1)))));
_fmap.fShowScale = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0)))));
// The offline mode goes straight to the view rather than into _fmap; a missing key gives mode 4.
_fcvmap._setofflinemode_multi((byte)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
__c.LogImpl("585459018","fin #4",0);
__c.LogImpl("585459020","......finisch",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("586507521","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
// Leaving the page also stores the window geometry.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("586638593","=> Resize OSM Karte: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
// Every resize stores the window geometry, so the last size is kept even when the page never gets
// a close request.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Called from innerInitialize before any other sub; it allocates the 20-slot zoom table that
 * B4XPage_Created later fills by index.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4j.udxlog_win.b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = false;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
_varzoomlevel = new double[(int) (20)];
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = false;
_kartetemplat = 0;
_kartetemplon = 0;
return "";
}
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
return "";
}

/**
 * Opens a Lat/Lng dialog prefilled with the clicked center; only OK moves the map.
 */
public void  _fcvmap_centerlatlngclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
ResumableSub_fcvMap_CenterlatlngClicked rsub = new ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng);
rsub.resume(ba, null);
}
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
b4j.udxlog_win.comaputilities._tmaplatlng _alatlng;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog is cleared first because fcvMap_MenuClicked loads a different form into the same
// dialog instance.
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle("goto Lat/Lng");
_d = new anywheresoftware.b4a.objects.collections.Map();
// Prefills the form with the clicked center; the dialog writes edited values back into this same
// map.
_d = parent.__c.createMap(new Object[]{(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
// Pauses until the dialog's complete event; state 5 resumes with the response code in result[0].
parent.__c.WaitFor("complete", ba, this, (Object)((parent._fprefdlg._showdialog(_d,"OK","CANCEL"))));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Any response other than DialogResponse_Positive goes to state 4 and ends without changing the
// map.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The new center is read back from _d, which the dialog has updated in place.
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng((double)(BA.ObjectToNumber(_d.Get((Object)("lat")))),(double)(BA.ObjectToNumber(_d.Get((Object)("lng"))))));
parent.__c.LogImpl("586245384","Draw #4",0);
parent._fcvmap._draw();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
        
    }
}
public void  _complete(int _result) throws Exception{
}
public String  _fcvmap_compassclicked(double _angle) throws Exception{
// Clicking the compass always turns it back to 0.
_fcvmap._setcompassdirection((double) (0));
return "";
}
public String  _fcvmap_compassdirectionchanged(double _newangle) throws Exception{
return "";
}
/**
 * Tells single clicks from double clicks by using the timer and the stored first-click position.
 */
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
__c.LogImpl("586376449","Map Click..\n"+__c.SmartStringFormatter("",(Object)(_alatlng.fLat))+"\n"+__c.SmartStringFormatter("",(Object)(_alatlng.fLng))+"\n"+__c.SmartStringFormatter("",(Object)(_kartetimerrun))+"\n",0);
// a second click near the first one while the timer runs counts as double click
if (_kartetimerrun==__c.False) { 
_kartetemplat = _alatlng.fLat;
_kartetemplon = _alatlng.fLng;
// The timer is set up again on every first click with a 500 ms interval; if it ticks before a
// second click arrives, _kartetimerdouble_tick clears _kartetimerrun and the next click starts
// over.
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(__c.True);
_kartetimerrun = __c.True;
 }else {
__c.LogImpl("586376462","Timer o.k..... \n"+__c.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplat-_alatlng.fLat)))+"\n"+__c.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplon-_alatlng.fLng)))+"",0);
// The nearness test is done in coordinate degrees, not pixels: a first click at 51.0/13.0 and a
// second at 51.2/13.1 differ by 0.2 and 0.1, both below 5, so they count as a double click; a
// second click that is not near enough leaves the timer running.
if (__c.Abs(_kartetemplat-_alatlng.fLat)<5) { 
if (__c.Abs(_kartetemplon-_alatlng.fLng)<5) { 
__c.LogImpl("586376467","Doppelklick",0);
_kartetimerrun = __c.False;
_kartetimerdouble.setEnabled(__c.False);
_varcentervalue = _comaputilities._initlatlng(_alatlng.fLat,_alatlng.fLng);
_fmap.fShowCompass = __c.False;
// Zoom rises by one and is capped at 19, the last table index; at 19 it stays 19.
_fcvmap._setzoomlevel((int) (__c.Min(_fcvmap._getzoomlevel()+1,(int) (19))));
_fcvmap._setcenterlatlng(_varcentervalue);
// Marks the map as changed so that Loesche_Karte will restore the default.
_varwaszumloeschen = __c.True;
__c.LogImpl("586376481","Draw #6",0);
_fcvmap._draw();
 };
 };
 };
return "";
}
/**
 * Shows the settings dialog built from menu_neu.json and, on OK, applies the choices to the view
 * and saves them.
 */
public void  _fcvmap_menuclicked() throws Exception{
ResumableSub_fcvMap_MenuClicked rsub = new ResumableSub_fcvMap_MenuClicked(this);
rsub.resume(ba, null);
}
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = (byte) 0;
String _tmpofflinemode_string = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _b = (byte) 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.BA.IterableList group7;
int index7;
int groupLen7;
anywheresoftware.b4a.BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The current multi offline mode; it picks which option text is preselected in the dialog.
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_items = new anywheresoftware.b4a.objects.collections.List();
_items = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _jroot.Get((Object)("Items")));
// find the option text that matches the current offline mode
if (true) break;

// Outer loop over Items: state 25 compares index7 with the size, state 3 reads the key, and state
// 26 advances the index.
case 1:
this.state = 16;
_colitems = new anywheresoftware.b4a.objects.collections.Map();
group7 = _items;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 25;
if (true) break;

case 3:
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
if (true) break;

case 4:
this.state = 15;
// Only the item keyed OnlineOffline has its options scanned; every other item goes through state
// 15 to the next item.
if ((_key).equals("OnlineOffline")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _colitems.Get((Object)("options")));
if (true) break;

case 7:
this.state = 14;
// Inner loop over the options: state 27 tests index11, state 10 compares the option, and state 28
// advances the index.
group11 = _options;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 27;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// Options are matched by their leading text: with mode 4 and options "1 ..." and "4 ...",
// _tmpofflinemode_string becomes "4 ...". When several options match, the last one wins because
// the loop does not stop; when none match, the value stays empty.
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmpofflinemode_string = _coloptions;
 if (true) break;

case 13:
this.state = 28;
;
parent.__c.LogImpl("586048786","ColOptions:"+_coloptions,0);
 if (true) break;

case 14:
this.state = 15;
;
 if (true) break;

case 15:
this.state = 26;
;
 if (true) break;

case 16:
this.state = 17;
// The same JSON file both supplies the option texts above and defines the dialog form.
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle("Settings");
_d = new anywheresoftware.b4a.objects.collections.Map();
// The form is preloaded from the current view state; ClearOffline always starts as False, and
// T_Server comes from _main._ftilteserver.
_d = parent.__c.createMap(new Object[]{(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(parent.__c.False),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
parent.__c.WaitFor("complete", ba, this, (Object)((parent._fprefdlg._showdialog(_d,"OK","CANCEL"))));
this.state = 29;
return;
case 29:
this.state = 17;
_result = (Integer) result[0];
;
if (true) break;

case 17:
this.state = 24;
// Only OK reaches states 19, 20 and 22; CANCEL jumps to 24, so neither the settings nor
// ClearOffline are applied.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
// The tile server choice is written back to the shared field in main.
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// the selected option starts with the mode number
_b = (byte)(Double.parseDouble(_s.substring((int) (0),(int) (1))));
// _s must have at least one character and start with a digit, or substring or parseDouble throws;
// an option "4 ..." gives 4, which is applied to the view here and saved below.
parent._fcvmap._setofflinemode_multi(_b);
parent.__c.LogImpl("586048819","Show Center: "+BA.ObjectToString(parent._fcvmap._getshowcenter()),0);
// Keeps _fmap in step with the view for the center flag.
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid()));
_m.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter()));
_m.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()));
_m.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom()));
_m.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale()));
_m.Put((Object)("OfflineMode_Multi"),(Object)(_b));
// Saved under "OSM" with the same key names that B4XPage_Created reads back through _osm_key.
parent._main._setuppage._kvs._savesetupmap("OSM",_m);
if (true) break;

case 20:
this.state = 23;
// Checked only after the settings have been saved; a true value makes the view run _emptydb.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(parent.__c.False)))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._fcvmap._emptydb();
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = -1;
;
if (true) break;

case 26:
this.state = 25;
index7++;
 if (true) break;

case 27:
this.state = 14;
if (index11 < groupLen11) {
this.state = 9;
_coloptions = BA.ObjectToString(group11.Get(index11));}
if (true) break;

case 28:
this.state = 27;
index11++;
if (true) break;

case 25:
this.state = 16;
if (index7 < groupLen7) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) group7.Get(index7));}
if (true) break;

            }
        }
        
    }
}
public String  _fcvmap_ready() throws Exception{
// Installs the _fmap built in B4XPage_Created once the view reports that it is ready, then draws
// it.
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = __c.False;
// ShowCenter is applied again through the view setter after _setmap, read from the same saved
// setting.
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
__c.LogImpl("585786634","Draw #3",0);
_fcvmap._draw();
return "";
}
public String  _fcvmap_scaleclicked(double _scale) throws Exception{
// Only logs half of the reported scale.
__c.LogImpl("586179841","128px = \t"+BA.NumberToString((_scale/(double)2))+" meters",0);
return "";
}
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng,anywheresoftware.b4a.objects.collections.List _shapes) throws Exception{
int _i = 0;
String _shape_data = "";
String _shape_type = "";
{
final int step26 = 1;
final int limit26 = (int) (_shapes.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit26 ;_i = _i + step26 ) {
// Each shape is asked through CallSubNew for getShape_Data and getShape_Type; the data parts are
// joined with newlines, while the types are appended with no separator.
_shape_data = _shape_data+""+__c.SmartStringFormatter("",__c.CallSubNew(ba,_shapes.Get(_i),"getShape_Data"))+""+__c.SmartStringFormatter("","\n")+"";
_shape_type = _shape_type+BA.ObjectToString(__c.CallSubNew(ba,_shapes.Get(_i),"getShape_Type"));
 }
};
__c.LogImpl("586310923","-+-+-+-+-+-+-+-+-",0);
__c.LogImpl("586310924",_shape_data,0);
__c.LogImpl("586310925",_shape_type,0);
__c.LogImpl("586310926","-+-+-+-+-+-+-+-+-",0);
// Matches only when the joined type text is exactly "line" or "image": a click that hits both a
// line and an image gives "lineimage" and shows no box, and an empty list leaves both strings
// empty and shows nothing.
switch (BA.switchObjectToInt(_shape_type,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_shape_data,"Info");
 break; }
case 1: {
_fxui.MsgboxAsync(ba,_shape_data,"Berg");
 break; }
}
;
return "";
}
public String  _fcvmap_zoomlevelchanged(int _azoom) throws Exception{
return "";
}
/**
 * Picks the highest zoom level at which the given distance in km still fits the window, both
 * across its height and across its width.
 */
public byte  _getzoomlevel_dist(double _adistance,int _aheading) throws Exception{
double _hw = 0;
double _ww = 0;
int _i = 0;
byte _h = (byte) 0;
byte _w = (byte) 0;
// blue log line
__c.LogImpl("585721089","getZoomLevel",-16776961);
// meters per pixel needed to show the distance across the window
_hw = (_adistance*1000)/(double)_form.getHeight();
_ww = (_adistance*1000)/(double)_form.getWidth();
{
final int step9 = 1;
final int limit9 = (int) (19);
_i = (int) (0) ;
// The table values fall as the index rises, so each axis ends at the largest level whose meters
// per pixel still exceed the need. For 100 km over an 800 px high window the need is 125, which is
// below 152.746 at level 10 but not below 76.373 at 11, so _h is 10; a need of 156412 or more
// leaves the level at 0.
for (;_i <= limit9 ;_i = _i + step9 ) {
if (_hw<_varzoomlevel[_i]) { 
_h = (byte) (_i);};
if (_ww<_varzoomlevel[_i]) { 
_w = (byte) (_i);};
 }
};
// The smaller level wins so the distance fits in both directions: _h 10 and _w 11 give 10.
return (byte) (__c.Min(_h,_w));
}
/**
 * Entry point: innerInitialize allocates the fields through _class_globals, then this instance is
 * returned.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
__c.LogImpl("585393409","Init OSM #1",0);
return this;
}
public String  _kartetimerdouble_tick() throws Exception{
__c.LogImpl("586441985","KarteTimerDouble_Tick",0);
// Ends the double-click window, so the next map click counts as a first click again.
_kartetimerrun = __c.False;
_kartetimerdouble.setEnabled(__c.False);
return "";
}
/**
 * Does nothing unless the map was changed; otherwise it rebuilds the map at 51.00/13.00, zoom 9,
 * with no shapes, so a second call does nothing until the map changes again.
 */
public String  _loesche_karte() throws Exception{
anywheresoftware.b4a.objects.collections.List _ll = null;
b4j.udxlog_win.comaputilities._tmaplatlng _centervalue = null;
if (_varwaszumloeschen) { 
__c.LogImpl("585655554","Lösche Karte",0);
_ll = new anywheresoftware.b4a.objects.collections.List();
_ll.Initialize();
_fmap.Initialize();
_centervalue = _comaputilities._initlatlng(51.00,13.00);
_fmap = _comaputilities._initmap(_centervalue,(int) (9),(double) (0),__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_ll,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = __c.False;
__c.LogImpl("585655569","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = __c.False;
 };
return "";
}
public Object  _scroll_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject)
    (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[(int) (0)]));
__c.LogImpl("585524482","Scroll Event: "+__c.SmartStringFormatter("",_jo.RunMethod("getDeltaY",(Object[])(__c.Null)))+"",0);
// A negative delta lowers the zoom by one, and zero or a positive delta raises it by one; the
// computed value goes to _setzoomlevel as it is.
if (BA.ObjectToNumber(_jo.RunMethod("getDeltaY",(Object[])(__c.Null)))<0) { 
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()-1));
_fcvmap._draw();
 }else {
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()+1));
_fcvmap._draw();
 };
return __c.Null;
}
/**
 * Needs LatVon, LonVon, LatZum and LonZum in _md; Band, NameZum, NameVon and NameLine are optional
 * and fall back to "2m", "Ziel", "Home" and "".
 */
public String  _zeichne_karte_line(anywheresoftware.b4a.objects.collections.Map _md) throws Exception{
double _r = 0;
double _a = 0;
double _b = 0;
double _alpha = 0;
double _distance = 0;
double _alphaq = 0;
double _alphaq1 = 0;
byte _zoomlevel = (byte) 0;
String _pinimage = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _fname_zum = "";
anywheresoftware.b4j.objects.SQL _sql = null;
anywheresoftware.b4a.objects.collections.Map _m_result = null;
anywheresoftware.b4a.objects.collections.Map _m_result2 = null;
anywheresoftware.b4a.objects.collections.Map _m_resultzum = null;
int _start = 0;
int _jot = 0;
String _showstat = "";
anywheresoftware.b4a.objects.collections.List _tshape = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _vy = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _vx = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zy = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zx = null;
__c.LogImpl("585590017","Zeichne_Karte_Linie",0);
__c.LogImpl("585590018",BA.ObjectToString(_md),0);
// earth radius in km
_r = 6378.137;
// great circle angle between both points
_a = __c.SinD(BA.ObjectToNumber(_md.Get((Object)("LatVon"))))*__c.SinD(BA.ObjectToNumber(_md.Get((Object)("LatZum"))));
_b = __c.CosD(BA.ObjectToNumber(_md.Get((Object)("LatVon"))))*__c.CosD(BA.ObjectToNumber(_md.Get((Object)("LatZum"))));
_alpha = __c.ACos(_a+_b*__c.CosD(BA.ObjectToNumber(_md.Get((Object)("LonVon")))-BA.ObjectToNumber(_md.Get((Object)("LonZum")))));
// The distance comes out in km because _r is in km and ACos returns radians: two points on the
// equator one degree of longitude apart give an alpha of about 0.01745 and a distance of about
// 111.3 km.
_distance = _r*_alpha;
// alphaQ is the azimuth
if (__c.Sin(BA.ObjectToNumber(_md.Get((Object)("LonZum")))-BA.ObjectToNumber(_md.Get((Object)("LonVon"))))>=0) { 
_alphaq = __c.ACos((__c.SinD(BA.ObjectToNumber(_md.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_md.Get((Object)("LatVon"))))*__c.Cos(_alpha))/(__c.Sin(_alpha)*__c.CosD(BA.ObjectToNumber(_md.Get((Object)("LatVon"))))));
 }else {
_alphaq = ((double)(2)*__c.cPI)-__c.ACos((__c.SinD(BA.ObjectToNumber(_md.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_md.Get((Object)("LatVon"))))*__c.Cos(_alpha))/(__c.Sin(_alpha)*__c.CosD(BA.ObjectToNumber(_md.Get((Object)("LatVon"))))));
 };
// Converts the azimuth from radians to degrees.
_alphaq = _alphaq*(180/__c.cPI)*10/(double)10;
// angle within the quadrant
if (_alphaq<=90.0) { 
__c.LogImpl("585590042","<=90",0);
_alphaq1 = _alphaq;
 }else if(_alphaq<=180.0) { 
// For example, 200 degrees falls in the third branch and gives 20.
_alphaq1 = _alphaq-90.0;
 }else if(_alphaq<=270.0) { 
_alphaq1 = _alphaq-180.0;
 }else {
_alphaq1 = _alphaq-270.0;
 };
// The quadrant angle is formatted with no decimals, commas are removed and the text is parsed, so
// the value passed as heading is a whole number.
_zoomlevel = _getzoomlevel_dist(_distance,(int) (Double.parseDouble(__c.NumberFormat(_alphaq1,(int) (1),(int) (0)).replace(",",""))));
__c.LogImpl("585590059","xxxxx",0);
__c.LogImpl("585590075",BA.ObjectToString(_md.GetDefault((Object)("Band"),(Object)("2m"))),0);
__c.LogImpl("585590077","XXXXXX",0);
// This pin is kept whenever the statistics lookup is skipped, fails or finds no usable band.
_pinimage = "pin_multi.png";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The destination label starts as NameZum, or "Ziel" when that key is missing.
_fname_zum = BA.ObjectToString(_md.GetDefault((Object)("NameZum"),(Object)("Ziel")));
try {
// statistics for the destination decide the pin colours
if (__c.File.Exists(_starter._pfad_karten,"Statistik.db") && _md.GetDefault((Object)("NameZum"),(Object)("Ziel")).equals((Object)("Ziel")) == false) { 
// Reached only when Statistik.db exists in _starter._pfad_karten and NameZum is present and not
// "Ziel".
_sql = new anywheresoftware.b4j.objects.SQL();
_sql.InitializeSQLite(_starter._pfad_karten,"Statistik.db",__c.False);
_m_result = _dbutils._executemap(_sql,"SELECT * FROM TimeStamp WHERE ID = 1",(String[])(__c.Null));
__c.LogImpl("585590090",BA.ObjectToString(_m_result),0);
_m_result2 = _dbutils._executemap(_sql,"SELECT * FROM TimeStamp WHERE ID = 2",(String[])(__c.Null));
__c.LogImpl("585590093",BA.ObjectToString(_m_result2),0);
// The name is wrapped in %, so any Berg value that contains it matches.
_m_resultzum = _dbutils._executemap(_sql,"SELECT * FROM StatistikZum WHERE Berg LIKE ?",new String[]{"%"+BA.ObjectToString(_md.GetDefault((Object)("NameZum"),(Object)("Ziel")))+"%"});
__c.LogImpl("585590096",BA.ObjectToString(_m_resultzum),0);
// The label combines the name, the datum and zeit of TimeStamp row 1 and the four band value
// pairs; row 2 is only logged.
_fname_zum = ""+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("berg")))+", Statistikwerte von: "+__c.SmartStringFormatter("",_m_result.Get((Object)("datum")))+", "+__c.SmartStringFormatter("",_m_result.Get((Object)("zeit")))+"\n2m  : "+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("m2")))+", "+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("m2_calls")))+"  \n70cm: "+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("cm70")))+", "+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("cm70_calls")))+"\n23cm: "+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("cm23")))+", "+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("cm23_calls")))+"\n13cm: "+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("cm13")))+", "+__c.SmartStringFormatter("",_m_resultzum.Get((Object)("cm13_calls")))+"";
_sb.Append("pin_");
_start = 0;
// The band picks which two statistics columns build the pin name: 2m and 70cm use m2 and cm70
// (start 1), 23cm and 13cm use cm23 and cm13 (start 3); any other band leaves start at 0 and keeps
// pin_multi.png.
switch (BA.switchObjectToInt(_md.GetDefault((Object)("Band"),(Object)("2m")),"2m","70cm","23cm","13cm")) {
case 0: 
case 1: {
__c.LogImpl("585590108","2/70",0);
_start = 1;
 break; }
case 2: 
case 3: {
__c.LogImpl("585590111","23/13",0);
_start = 3;
 break; }
}
;
if (_start > 0) {
// The second pass adds "_" before its letter: Band 70cm with m2 "-" and cm70 "5" gives
// "pin_b_r.png".
for (_jot = _start ; _jot <= _start+1 ; _jot++ ) {
_showstat = "";
switch (_jot) {
case 1: {
_showstat = BA.ObjectToString(_m_resultzum.Get((Object)("m2")));
 break; }
case 2: {
_sb.Append("_");
_showstat = BA.ObjectToString(_m_resultzum.Get((Object)("cm70")));
 break; }
case 3: {
_showstat = BA.ObjectToString(_m_resultzum.Get((Object)("cm23")));
 break; }
case 4: {
_sb.Append("_");
_showstat = BA.ObjectToString(_m_resultzum.Get((Object)("cm13")));
 break; }
}
;
// Any value other than "-", "X" or "5" gives "y".
switch (BA.switchObjectToInt(_showstat,"-","X","5")) {
case 0: {
_sb.Append("b");
 break; }
case 1: {
_sb.Append("g");
 break; }
case 2: {
_sb.Append("r");
 break; }
default: {
_sb.Append("y");
 break; }
}
;
 }
_sb.Append(".png");
_pinimage = _sb.ToString();
 };
 };
 } 
       catch (Exception e149) {
			// Any failure in the lookup is logged, and drawing continues with whatever _fname_zum
			// and _pinimage hold at that point.
			ba.setLastException(e149);
__c.LogImpl("585590149",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Closes the database on every path; _sql stays null when the lookup was skipped.
if (_sql != null && _sql.IsInitialized()) _sql.Close();
_tshape = new anywheresoftware.b4a.objects.collections.List();
_tshape.Initialize();
// red line between both points
_tshape.Add((Object)(_comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_md.Get((Object)("LatVon"))),BA.ObjectToNumber(_md.Get((Object)("LonVon")))),_comaputilities._initlatlng(BA.ObjectToNumber(_md.Get((Object)("LatZum"))),BA.ObjectToNumber(_md.Get((Object)("LonZum")))),-65536,__c.DipToCurrent((int) (2)),_md.GetDefault((Object)("NameLine"),(Object)(""))))));
// Two 30 by 40 dip pins sit on the start point, the first labelled PointX and the second NameVon;
// the destination pin below uses _pinimage and _fname_zum.
_tshape.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_md.Get((Object)("LatVon"))),BA.ObjectToNumber(_md.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-orange-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0),"PointX"))));
_tshape.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_md.Get((Object)("LatVon"))),BA.ObjectToNumber(_md.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-pink-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0),_md.GetDefault((Object)("NameVon"),(Object)("Home"))))));
_tshape.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_md.Get((Object)("LatZum"))),BA.ObjectToNumber(_md.Get((Object)("LonZum")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),_pinimage,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0),_fname_zum))));
_fmap.Initialize();
// Tile numbers at the chosen zoom give the offsets within a tile that the edge test below checks.
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_md.Get((Object)("LatVon"))),_zoomlevel);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_md.Get((Object)("LonVon"))),_zoomlevel);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_md.Get((Object)("LatZum"))),_zoomlevel);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_md.Get((Object)("LonZum"))),_zoomlevel);
__c.LogImpl("585590169","vY: "+__c.SmartStringFormatter("",(Object)(_vy))+"\nvX: "+__c.SmartStringFormatter("",(Object)(_vx))+"\nzY: "+__c.SmartStringFormatter("",(Object)(_zy))+"\nzX: "+__c.SmartStringFormatter("",(Object)(_zx))+"",0);
// a point too close to the tile edge: zoom out one level
if (_vy.fOffset<50 || _zy.fOffset<50) { 
__c.LogImpl("585590175","--->> Zoom -1 wegen Offset",0);
// Only one step back is tried; the new offsets are logged but not tested again.
_zoomlevel = (byte) (_zoomlevel-1);
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_md.Get((Object)("LatVon"))),_zoomlevel);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_md.Get((Object)("LonVon"))),_zoomlevel);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_md.Get((Object)("LatZum"))),_zoomlevel);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_md.Get((Object)("LonZum"))),_zoomlevel);
__c.LogImpl("585590182","vY: "+__c.SmartStringFormatter("",(Object)(_vy))+"\nvX: "+__c.SmartStringFormatter("",(Object)(_vx))+"\nzY: "+__c.SmartStringFormatter("",(Object)(_zy))+"\nzX: "+__c.SmartStringFormatter("",(Object)(_zx))+"",0);
 };
// The center is the arithmetic mean of both points: LatVon 51.0 and LatZum 50.0 give 50.5.
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_md.Get((Object)("LatVon")))+BA.ObjectToNumber(_md.Get((Object)("LatZum"))))/(double)2,(BA.ObjectToNumber(_md.Get((Object)("LonVon")))+BA.ObjectToNumber(_md.Get((Object)("LonZum"))))/(double)2);
// The new map carries the line and pins at the derived zoom; the flag set below lets Loesche_Karte
// replace it later.
_fmap = _comaputilities._initmap(_varcentervalue,(int) (_zoomlevel),(double) (0),__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_tshape,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = __c.False;
_varwaszumloeschen = __c.True;
__c.LogImpl("585590205","Draw #1",0);
_fcvmap._draw();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that code inside the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}

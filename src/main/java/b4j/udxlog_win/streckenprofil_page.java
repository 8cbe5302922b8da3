/*
 * Draws a path profile from a distance, a bearing and two positions held in its fields: the
 * Earth's surface rising above the straight line of sight between both ends. Nothing in this class
 * sets those fields, so they must be filled before _zeichneprofil is called. That method clears
 * the chart pane and redraws it. _gezeichnet records that a profile was requested, so size changes
 * of the pane redraw it through _pnl_chart_resize. _loescheprofil clears both the flag and the
 * pane.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The route profile page: the line of sight between the two positions over the curvature of the Earth.
 */
public class streckenprofil_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.streckenprofil_page", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public double _vlatd = 0;
public double _vlond = 0;
public double _zlatd = 0;
public double _zlond = 0;
/**
 * Distance in km; the bulge formulas multiply by 1000 to give metres.
 */
public double _strecke = 0;
public int _winkel = 0;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_chart = null;
public anywheresoftware.b4j.objects.PaneWrapper _pnl_chart = null;
/**
 * True once _zeichneprofil has run, even when the pane was too small to draw anything; only then
 * does a resize redraw.
 */
public boolean _gezeichnet = false;

@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lbl_chart = new anywheresoftware.b4j.objects.LabelWrapper();
_pnl_chart = new anywheresoftware.b4j.objects.PaneWrapper();
_gezeichnet = false;
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("StreckenProfil",ba);
starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(this),b4xpages._getpageid(this).replace(" ","_"));
b4xpages._settitle(this,"Route profile");
// Both the width and the height listener raise the same event, so a change in both sizes redraws
// twice.
_pnl_chart.getObject().widthProperty().addListener((o,a,b) -> ba.raiseEvent(_pnl_chart.getObject(),"pnl_chart_resize"));
_pnl_chart.getObject().heightProperty().addListener((o,a,b) -> ba.raiseEvent(_pnl_chart.getObject(),"pnl_chart_resize"));
return "";
}
public String  _pnl_chart_resize() throws Exception{
if (_gezeichnet) { 
_zeichneprofil();};
return "";
}
public String  _b4xpage_disappear() throws Exception{
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
/**
 * Draws the path of _strecke km from (_vlatd, _vlond) to (_zlatd, _zlond): the Earth's surface bulging
 * over the straight line of sight between both ends (no terrain heights are known here).
 */
public String  _zeichneprofil() throws Exception{
double _r = 0;
double _w = 0;
double _h = 0;
double _mitte = 0;
double _skala = 0;
int _i = 0;
javafx.scene.shape.Polygon _erde = null;
javafx.scene.shape.Line _sicht = null;
// Earth radius in km (the WGS84 equatorial value).
_r = 6378.137;
_w = _pnl_chart.getObject().getWidth();
_h = _pnl_chart.getObject().getHeight();
// Old nodes are removed first so a redraw does not stack on the previous one.
_pnl_chart.RemoveAllNodes();
// bulge of the surface over the chord in metres: x*(d-x)/(2R), greatest at mid-path
_mitte = (_strecke/2)*(_strecke/2)/(2*_r)*1000;
// The text is set before the size check, so the figures show even when nothing is drawn.
_lbl_chart.setText("Route "+__c.NumberFormat2(_strecke,1,1,1,false)+" km, bearing "+BA.NumberToString(_winkel)+"°, from "+__c.NumberFormat2(_vlatd,1,4,4,false)+"/"+__c.NumberFormat2(_vlond,1,4,4,false)+" to "+__c.NumberFormat2(_zlatd,1,4,4,false)+"/"+__c.NumberFormat2(_zlond,1,4,4,false)+"; Earth's bulge at mid-path "+__c.NumberFormat2(_mitte,1,0,0,false)+" m");
_gezeichnet = __c.True;
// At 40 px or less, nothing fits inside the two 20 px margins. A distance of 0 would make _mitte
// 0, and the scale below would divide by it.
if (_w<=40 || _h<=40 || _strecke<=0) { 
return "";};
// pixels per metre of height: the bulge fills two thirds of the height
_skala = (_h-50)*2/3/_mitte;
_erde = new javafx.scene.shape.Polygon();
// Draws 101 points from x = 20 to w-20. Point i lies at i % of the path and is lifted by the bulge
// at that distance, which is zero at both ends. At i = 50 with h = 350, y = 320-200 = 120.
for (_i = 0;_i <= 100;_i++) {
_erde.getPoints().addAll(20+(_w-40)*_i/100.0,_h-30-_skala*(_strecke*_i/100)*(_strecke*(100-_i)/100)/(2*_r)*1000);
}
// The two bottom corners close the polygon down to the pane's lower edge.
_erde.getPoints().addAll(_w-20,_h,20.0,_h);
_erde.setFill(javafx.scene.paint.Color.rgb(150,200,140));
_erde.setStroke(javafx.scene.paint.Color.DARKGREEN);
// The line of sight runs straight at h-30, the baseline where the surface curve starts and ends.
_sicht = new javafx.scene.shape.Line(20,_h-30,_w-20,_h-30);
_sicht.setStroke(javafx.scene.paint.Color.RED);
_sicht.setStrokeWidth(2);
_pnl_chart.getObject().getChildren().addAll(_erde,_sicht);
_pnl_chart.AddNode(new javafx.scene.control.Label("0 km"),20,_h-26,-1,-1);
_pnl_chart.AddNode(new javafx.scene.control.Label(__c.NumberFormat2(_strecke,1,1,1,false)+" km"),_w-100,_h-26,-1,-1);
// Placed 20 px above the top of the bulge.
_pnl_chart.AddNode(new javafx.scene.control.Label(__c.NumberFormat2(_mitte,1,0,0,false)+" m"),_w/2-20,_h-50-_skala*_mitte,-1,-1);
return "";
}
public String  _loescheprofil() throws Exception{
// Cleared first, so later resizes no longer redraw.
_gezeichnet = __c.False;
// Guards calls made before the layout has created the pane.
if (_pnl_chart.IsInitialized()) { 
_pnl_chart.RemoveAllNodes();
_lbl_chart.setText("");};
return "";
}
}

/*
 * Starts the JavaFX toolkit, builds a 900 by 600 main form and hands it to _appstart. _appstart
 * resets every listed module's process globals, starts two services and sets the Service, Karten
 * and Syslog folders under the data folder "UDXLog_Win". It then loads the strings and the saved
 * window positions. It creates each page with this module's ba, registers the pages with b4xpages
 * by id, starts the list generation and finally starts b4xpages with the main page. Other modules
 * reach the pages through the static fields here.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import javafx.application.Platform;
import javafx.stage.Stage;

/**
 * The main module: starts JavaFX, sets the folders, runs every module's process globals, loads the
 * strings, the window positions and the lists, and starts the pages with the main page.
 */
public class main {
	public static main mostCurrent = new main();
	/**
	 * The module's static BA. Its sub table is loaded once, when the class is loaded.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
	static {
		ba.loadHtSubs(main.class);
	}
	public static Class<?> getObject() {
		return main.class;
	}
	public static Common __c = null;
	public static Form _mainform = null;
	public static String _systrenner = "";
	public static localizator _loc = null;
	public static setup_page _setuppage = null;
	public static logview_page _page_logview = null;
	public static osm_karte _page_osm_karte = null;
	public static streckenprofil_page _page_streckenprofil = null;
	public static kartenview_page _page_kartenview = null;
	public static tablogfilter _page_logfilter = null;
	public static export_page _page_export = null;
	public static b4xmainpage _mainpage = null;
	public static String _ftilteserver = "";

	public static void main(final String[] args) {
		// The lambda runs on the JavaFX thread. A start failure is printed and the toolkit is shut
		// down.
		Platform.startup(() -> {
			try {
				Form f = new Form();
				f.initializeWithStage(new Stage(), 900, 600);
				_appstart(f, args);
			} catch (Exception e) {
				e.printStackTrace();
				Platform.runLater(Platform::exit);
			}
		});
	}

public static String  _appstart(Form _form1, String[] _args) throws Exception{
_mainform = _form1;
_systrenner = java.io.File.separator;
// All process globals run before any service is created and before the folder paths are set.
starter._process_globals();
service_zusatz_info._process_globals();
get_gma_refs._process_globals();
gpx_service._process_globals();
karte._process_globals();
loc_service._process_globals();
logcheck._process_globals();
get_gma_refs._service_create();
gpx_service._service_create();
starter._pfad_service = File.DirData("UDXLog_Win")+_systrenner+"Service";
starter._pfad_karten = File.DirData("UDXLog_Win")+_systrenner+"Karten";
starter._pfad_syslog = File.DirData("UDXLog_Win")+_systrenner+"Syslog";
// Creates the three folders on every start.
File.MakeDir(File.DirData("UDXLog_Win"),"Service");
File.MakeDir(File.DirData("UDXLog_Win"),"Karten");
File.MakeDir(File.DirData("UDXLog_Win"),"Syslog");
starter._liste_gma_pos = starter._pfad_service;
starter._liste_gma_ar_trenner = ",";
_loc = new localizator();
_loc._initialize(ba,File.getDirAssets(),"strings.db");
// An empty map by default, so the first start opens with no saved window positions.
starter._windowposm.Initialize();
if (File.Exists(starter._pfad_service,"WindowPos.udx")) {
starter._windowposm = File.ReadMap(starter._pfad_service,"WindowPos.udx");
}
starter._modemaps_init();
_setuppage = new setup_page();
// Every page gets main's ba before it is registered.
_setuppage._initialize(ba);
_page_logview = new logview_page();
_page_logview._initialize(ba);
_page_logfilter = new tablogfilter();
_page_logfilter._initialize(ba);
_page_osm_karte = new osm_karte();
_page_osm_karte._initialize(ba);
_page_streckenprofil = new streckenprofil_page();
_page_streckenprofil._initialize(ba);
_page_kartenview = new kartenview_page();
_page_kartenview._initialize(ba);
_page_export = new export_page();
_page_export._initialize(ba);
_mainpage = new b4xmainpage();
_mainpage._initialize(ba);
// Only the setup page is created at once: the main page and servicemodul read its setting store.
// The other pages are created when first shown.
b4xpages._addpageandcreate("Setup Page",_setuppage);
b4xpages._addpage("Logview Page",_page_logview);
b4xpages._addpage("logfilter",_page_logfilter);
b4xpages._addpage("OSM_Karte",_page_osm_karte);
b4xpages._addpage("StreckenProfil",_page_streckenprofil);
b4xpages._addpage("KartenView",_page_kartenview);
b4xpages._addpage("Export Page",_page_export);
starter._start_genlisten();
// Shows the main page as the root, after all pages are registered.
b4xpages._initialize(_mainform,_mainpage);
return "";
}

/** The looked-up extra call information (service_zusatz_info Get_Z_Info) goes to the setup page. */
public static String  _get_z_info_fin(String _info) throws Exception{
// Hands the text to the setup page's Z_Info_Show.
Common.CallSubNew2(ba,_setuppage,"Z_Info_Show",_info);
return "";
}
}

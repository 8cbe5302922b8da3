// Stands in for the B4X map library's module COMapUtilities: the map, position and shape types.
package b4j.udxlog_win;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class comaputilities {
	public static class _tmaplatlng {
		public boolean IsInitialized;
		public double fLat;
		public double fLng;

		public void Initialize() {
			IsInitialized = true;
		}
	}

	public static class _tmaptilenumberoffset {
		public boolean IsInitialized;
		public int fTileNumber;
		public int fOffset;

		public void Initialize() {
			IsInitialized = true;
		}
	}

	public static class _tmapgps {
		public boolean IsInitialized;
		public _tmaplatlng fLatLng;
		public int fAccuracy;

		public void Initialize() {
			IsInitialized = true;
		}
	}

	public static class _tmap {
		public boolean IsInitialized;
		public _tmaplatlng fCenter;
		public int fZoom;
		public double fCompassDirection;
		public boolean fOfflineMode, fShowGrid, fShowCenter, fShowCenterLatLng, fShowCompass, fShowZoom, fShowScale, fShowMenu, fShowShapes, fDragMap;
		public List fShapes;
		public boolean fShowGPS, fFollowGPS;
		public _tmapgps fGPS;

		public void Initialize() {
			IsInitialized = true;
		}
	}

	public static _tmaplatlng _initlatlng(double lat, double lng) {
		_tmaplatlng l = new _tmaplatlng();
		l.Initialize();
		l.fLat = lat;
		l.fLng = lng;
		return l;
	}

	public static _tmapgps _initgps(_tmaplatlng latlng, int accuracy) {
		_tmapgps g = new _tmapgps();
		g.Initialize();
		g.fLatLng = latlng;
		g.fAccuracy = accuracy;
		return g;
	}

	public static _tmap _initmap(_tmaplatlng center, int zoom, double compass, boolean offline, boolean grid, boolean showCenter, boolean centerLatLng,
			boolean compassShown, boolean zoomShown, boolean scale, boolean menu, boolean a, boolean b, List shapes, boolean c, boolean d, _tmapgps gps) {
		_tmap m = new _tmap();
		m.Initialize();
		m.fCenter = center;
		m.fZoom = zoom;
		m.fShapes = shapes;
		m.fGPS = gps;
		return m;
	}

	public static Object _initshapeline(_tmaplatlng from, _tmaplatlng to, int color, int width, Object name) {
		return null;
	}

	public static Object _instanceshapeline(cvmap map, Object line) {
		return null;
	}

	public static Object _initshapeimage(_tmaplatlng at, B4XViewWrapper.B4XBitmapWrapper image, double angle, Object name) {
		return null;
	}

	public static Object _instanceshapeimage(cvmap map, Object image) {
		return null;
	}
}

// Stands in for the B4X map library's module COMapUtilities: the map, position and shape types and their
// constructors. A shape instance is a small B4X class that answers getShape_Data and getShape_Type.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class comaputilities {
	public static class _tmaplatlng {
		public boolean IsInitialized;
		public double fLat;
		public double fLng;

		public void Initialize() {
			IsInitialized = true;
		}

		@Override
		public String toString() {
			return "[fLat=" + fLat + ", fLng=" + fLng + "]";
		}
	}

	public static class _tmaptilenumberoffset {
		public boolean IsInitialized;
		public int fTileNumber;
		public int fOffset;

		public void Initialize() {
			IsInitialized = true;
		}

		@Override
		public String toString() {
			return "[fTileNumber=" + fTileNumber + ", fOffset=" + fOffset + "]";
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
		public boolean fOfflineMode, fShowCompass, fShowGrid, fShowCenter, fShowCenterLatLng, fShowZoom, fShowScale, fShowMenu, fShowGPS, fDragMap;
		public List fShapes;
		public boolean fShowShapes, fFollowGPS;
		public _tmapgps fGPS;

		public void Initialize() {
			IsInitialized = true;
		}
	}

	/** A line (fLatLng to fLatLng2, colour, width) or an image (at fLatLng, turned by fAngle) with its data. */
	public static class _tmapshape {
		public boolean IsInitialized;
		public String fType;
		public _tmaplatlng fLatLng, fLatLng2;
		public int fColor, fWidth;
		public B4XViewWrapper.B4XBitmapWrapper fBitmap;
		public double fAngle;
		public Object fData;

		public void Initialize() {
			IsInitialized = true;
		}
	}

	/** A shape on a map view. */
	public static class mapshape extends B4AClass.ImplB4AClass {
		public _tmapshape _shape;
		public cvmap _map;

		mapshape(cvmap map, _tmapshape shape) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.comaputilities.mapshape", this);
			ba.loadHtSubs(mapshape.class);
			_map = map;
			_shape = shape;
		}

		public Object _getshape_data() {
			return _shape.fData;
		}

		public String _getshape_type() {
			return _shape.fType;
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

	public static _tmap _initmap(_tmaplatlng center, int zoom, double compassDirection, boolean offlineMode, boolean showCompass, boolean showGrid,
			boolean showCenter, boolean showCenterLatLng, boolean showZoom, boolean showScale, boolean showMenu, boolean showGPS, boolean dragMap,
			List shapes, boolean showShapes, boolean followGPS, _tmapgps gps) {
		_tmap m = new _tmap();
		m.Initialize();
		m.fCenter = center;
		m.fZoom = zoom;
		m.fCompassDirection = compassDirection;
		m.fOfflineMode = offlineMode;
		m.fShowCompass = showCompass;
		m.fShowGrid = showGrid;
		m.fShowCenter = showCenter;
		m.fShowCenterLatLng = showCenterLatLng;
		m.fShowZoom = showZoom;
		m.fShowScale = showScale;
		m.fShowMenu = showMenu;
		m.fShowGPS = showGPS;
		m.fDragMap = dragMap;
		m.fShapes = shapes;
		m.fShowShapes = showShapes;
		m.fFollowGPS = followGPS;
		m.fGPS = gps;
		return m;
	}

	public static _tmapshape _initshapeline(_tmaplatlng from, _tmaplatlng to, int color, int width, Object data) {
		_tmapshape s = new _tmapshape();
		s.Initialize();
		s.fType = "line";
		s.fLatLng = from;
		s.fLatLng2 = to;
		s.fColor = color;
		s.fWidth = width;
		s.fData = data;
		return s;
	}

	public static mapshape _instanceshapeline(cvmap map, _tmapshape line) {
		return new mapshape(map, line);
	}

	public static _tmapshape _initshapeimage(_tmaplatlng at, B4XViewWrapper.B4XBitmapWrapper image, double angle, Object data) {
		_tmapshape s = new _tmapshape();
		s.Initialize();
		s.fType = "image";
		s.fLatLng = at;
		s.fBitmap = image;
		s.fAngle = angle;
		s.fData = data;
		return s;
	}

	public static mapshape _instanceshapeimage(cvmap map, _tmapshape image) {
		return new mapshape(map, image);
	}
}

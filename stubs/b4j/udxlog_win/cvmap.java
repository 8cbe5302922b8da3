// Stands in for the B4X map view library's class cvMap (a custom view). Its tile servers cannot be reached, so
// this view draws no tiles: a JavaFX pane shows the map's shapes (lines, images at lat/lng) in Web-Mercator
// around the centre at the zoom level, with the grid, centre, centre lat/lng, compass, zoom and scale overlays
// switched by the map's flags, and raises the <EventName>_* events of the map view.
package b4j.udxlog_win;

import java.io.File;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

public class cvmap {
	public BA ba;
	Object callback;
	String event = "";
	Pane base;
	boolean ready;
	comaputilities._tmap map = comaputilities._initmap(comaputilities._initlatlng(0, 0), 0, 0, false, false, false, false, false, false, false,
			false, false, false, null, true, false, null);
	byte offlineMulti;

	public Object _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.callback = callback;
		this.event = eventName.toLowerCase();
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (Pane) base;
		Rectangle clip = new Rectangle();
		clip.widthProperty().bind(this.base.widthProperty());
		clip.heightProperty().bind(this.base.heightProperty());
		this.base.setClip(clip);
		this.base.setStyle("-fx-background-color: #eef2f0;");
		this.base.widthProperty().addListener((o, a, b) -> resized());
		this.base.heightProperty().addListener((o, a, b) -> resized());
		this.base.setOnMouseClicked(this::clicked);
		return "";
	}

	/** Ready is raised once the view has a size; later size changes redraw. */
	void resized() {
		if (base.getWidth() <= 0 || base.getHeight() <= 0)
			return;
		if (!ready) {
			ready = true;
			BA.runLater(() -> raise("_ready"));
		} else
			_draw();
	}

	Object raise(String name, Object... args) {
		return ba == null ? null : ba.raiseEvent(this, event + name, args);
	}

	public String _setmap(comaputilities._tmap map) {
		this.map = map;
		return "";
	}

	// ---- Web-Mercator: world pixels at the zoom level (256 px tiles) ----
	static double worldSize(int zoom) {
		return 256 * Math.pow(2, zoom);
	}

	static double worldX(double lng, int zoom) {
		return (lng + 180) / 360 * worldSize(zoom);
	}

	static double worldY(double lat, int zoom) {
		double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
	}

	double screenX(double lng) {
		return worldX(lng, map.fZoom) - worldX(map.fCenter.fLng, map.fZoom) + base.getWidth() / 2;
	}

	double screenY(double lat) {
		return worldY(lat, map.fZoom) - worldY(map.fCenter.fLat, map.fZoom) + base.getHeight() / 2;
	}

	comaputilities._tmaplatlng latLngAt(double x, double y) {
		double size = worldSize(map.fZoom);
		double wx = worldX(map.fCenter.fLng, map.fZoom) + x - base.getWidth() / 2;
		double wy = worldY(map.fCenter.fLat, map.fZoom) + y - base.getHeight() / 2;
		return comaputilities._initlatlng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
	}

	/** Metres per pixel at the centre. */
	double metresPerPixel() {
		return 156543.034 * Math.cos(Math.toRadians(map.fCenter.fLat)) / Math.pow(2, map.fZoom);
	}

	public comaputilities._tmaptilenumberoffset _lattotiley(double lat, byte zoom) {
		return tile(worldY(lat, zoom));
	}

	public comaputilities._tmaptilenumberoffset _lngtotilex(double lng, byte zoom) {
		return tile(worldX(lng, zoom));
	}

	static comaputilities._tmaptilenumberoffset tile(double worldPixel) {
		comaputilities._tmaptilenumberoffset t = new comaputilities._tmaptilenumberoffset();
		t.Initialize();
		t.fTileNumber = (int) Math.floor(worldPixel / 256);
		t.fOffset = (int) Math.floor(worldPixel - t.fTileNumber * 256.0);
		return t;
	}

	public String _draw() {
		if (base == null || map.fCenter == null)
			return "";
		double w = base.getWidth(), h = base.getHeight();
		base.getChildren().clear();
		if (map.fShowGrid) {
			double x0 = screenX(-180), y0 = screenY(85.0511);
			for (double x = x0 + Math.ceil(-x0 / 256) * 256; x < w; x += 256)
				base.getChildren().add(gridLine(x, 0, x, h));
			for (double y = y0 + Math.ceil(-y0 / 256) * 256; y < h; y += 256)
				base.getChildren().add(gridLine(0, y, w, y));
		}
		if (map.fShowShapes && map.fShapes != null && map.fShapes.IsInitialized())
			for (int i = 0; i < map.fShapes.getSize(); i++)
				base.getChildren().add(node((comaputilities.mapshape) map.fShapes.Get(i)));
		if (map.fShowCenter) {
			base.getChildren().add(new Line(w / 2 - 10, h / 2, w / 2 + 10, h / 2));
			base.getChildren().add(new Line(w / 2, h / 2 - 10, w / 2, h / 2 + 10));
		}
		double y = 6;
		if (map.fShowCenterLatLng) {
			Label l = overlay(String.format(java.util.Locale.US, "%.5f, %.5f", map.fCenter.fLat, map.fCenter.fLng), 6, y);
			l.setOnMouseClicked(e -> {
				e.consume();
				raise("_centerlatlngclicked", map.fCenter);
			});
			y += 26;
		}
		if (map.fShowZoom)
			overlay("Zoom " + map.fZoom, 6, y);
		if (map.fShowScale) {
			final double metres = metresPerPixel() * 256;
			base.getChildren().add(new Line(6, h - 8, 134, h - 8));
			Label l = overlay(metres >= 2000 ? Math.round(metres / 2000) + " km" : Math.round(metres / 2) + " m", 6, h - 34);
			l.setOnMouseClicked(e -> {
				e.consume();
				raise("_scaleclicked", metres);
			});
		}
		if (map.fShowCompass) {
			Label l = overlay("N", w - 30, 40);
			l.setRotate(-map.fCompassDirection);
			l.setOnMouseClicked(e -> {
				e.consume();
				raise("_compassclicked", map.fCompassDirection);
			});
		}
		if (map.fShowMenu) {
			Button b = new Button("\u2630");
			b.relocate(w - 40, 6);
			b.setFocusTraversable(false);
			b.addEventHandler(MouseEvent.MOUSE_CLICKED, MouseEvent::consume);
			b.setOnAction(e -> raise("_menuclicked"));
			base.getChildren().add(b);
		}
		return "";
	}

	static Line gridLine(double x1, double y1, double x2, double y2) {
		Line l = new Line(x1, y1, x2, y2);
		l.setStroke(Color.gray(0.6));
		l.getStrokeDashArray().setAll(4.0, 4.0);
		return l;
	}

	Label overlay(String text, double x, double y) {
		Label l = new Label(text);
		l.setStyle("-fx-background-color: rgba(255,255,255,0.8); -fx-padding: 2 5 2 5;");
		l.relocate(x, y);
		base.getChildren().add(l);
		return l;
	}

	Node node(comaputilities.mapshape s) {
		comaputilities._tmapshape t = s._shape;
		Node n;
		if (t.fType.equals("line")) {
			Line l = new Line(screenX(t.fLatLng.fLng), screenY(t.fLatLng.fLat), screenX(t.fLatLng2.fLng), screenY(t.fLatLng2.fLat));
			l.setStroke(Color.rgb((t.fColor >> 16) & 255, (t.fColor >> 8) & 255, t.fColor & 255, ((t.fColor >>> 24) & 255) / 255.0));
			l.setStrokeWidth(Math.max(1, t.fWidth));
			n = l;
		} else {
			// an image stands on its point (a pin): centred above it
			ImageView v = new ImageView(t.fBitmap.getObject());
			v.relocate(screenX(t.fLatLng.fLng) - t.fBitmap.getObject().getWidth() / 2, screenY(t.fLatLng.fLat) - t.fBitmap.getObject().getHeight());
			v.setRotate(t.fAngle);
			n = v;
		}
		n.setUserData(s);
		n.setMouseTransparent(true);
		return n;
	}

	/** A click on shapes raises ShapesClicked with the shapes under it, else MapClicked. */
	void clicked(MouseEvent e) {
		List hit = new List();
		hit.Initialize();
		for (Node n : base.getChildren())
			if (n.getUserData() instanceof comaputilities.mapshape && under(n, e.getX(), e.getY()))
				hit.Add(n.getUserData());
		comaputilities._tmaplatlng at = latLngAt(e.getX(), e.getY());
		if (hit.getSize() > 0)
			raise("_shapesclicked", at, hit);
		else
			raise("_mapclicked", at);
	}

	static boolean under(Node n, double x, double y) {
		if (!(n instanceof Line))
			return n.getBoundsInParent().contains(x, y);
		Line l = (Line) n;
		double dx = l.getEndX() - l.getStartX(), dy = l.getEndY() - l.getStartY();
		double len = dx * dx + dy * dy;
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - l.getStartX()) * dx + (y - l.getStartY()) * dy) / len));
		return Math.hypot(x - l.getStartX() - t * dx, y - l.getStartY() - t * dy) <= Math.max(6, l.getStrokeWidth() + 3);
	}

	/** Clears the offline tile cache (the Tiles folder in the data folder). */
	public String _emptydb() {
		File dir = new File(anywheresoftware.b4a.objects.streams.File.DirData("UDXLog_Win"), "Tiles");
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
		return "";
	}

	public String _setcenterlatlng(comaputilities._tmaplatlng c) {
		map.fCenter = c;
		return "";
	}

	public int _getzoomlevel() {
		return map.fZoom;
	}

	public String _setzoomlevel(int z) {
		z = Math.max(0, Math.min(19, z));
		if (z != map.fZoom) {
			map.fZoom = z;
			raise("_zoomlevelchanged", z);
		}
		return "";
	}

	public String _setcompassdirection(double d) {
		map.fCompassDirection = d;
		raise("_compassdirectionchanged", d);
		return _draw();
	}

	public boolean _getofflinemode() { return map.fOfflineMode; }
	public String _setofflinemode(boolean b) { map.fOfflineMode = b; return ""; }
	public byte _getofflinemode_multi() { return offlineMulti; }
	public String _setofflinemode_multi(byte b) { offlineMulti = b; return ""; }
	public boolean _getshowgrid() { return map.fShowGrid; }
	public String _setshowgrid(boolean b) { map.fShowGrid = b; return _draw(); }
	public boolean _getshowcenter() { return map.fShowCenter; }
	public String _setshowcenter(boolean b) { map.fShowCenter = b; return _draw(); }
	public boolean _getshowcenterlatlng() { return map.fShowCenterLatLng; }
	public String _setshowcenterlatlng(boolean b) { map.fShowCenterLatLng = b; return _draw(); }
	public boolean _getshowzoom() { return map.fShowZoom; }
	public String _setshowzoom(boolean b) { map.fShowZoom = b; return _draw(); }
	public boolean _getshowscale() { return map.fShowScale; }
	public String _setshowscale(boolean b) { map.fShowScale = b; return _draw(); }
}

// Stands in for the B4X library module B4XPages: each page is a B4X class with its own window (Form),
// the main page uses the main window. Page ids are kept lower-case.
package b4j.udxlog_win;

import java.util.LinkedHashMap;

import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;

public class b4xpages {
	public static BA ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpages", null);
	static final LinkedHashMap<String, Object> pages = new LinkedHashMap<String, Object>();
	static final LinkedHashMap<Object, Form> forms = new LinkedHashMap<Object, Form>();
	static final b4xpagesmanager manager = new b4xpagesmanager();
	static Object mainPage;

	public static Class<?> getObject() {
		return b4xpages.class;
	}

	/** Starts the pages with the main page in the main window. */
	public static void _initialize(Form mainForm, Object page) throws Exception {
		mainPage = page;
		forms.put(page, mainForm);
		_addpage("MainPage", page);
		show(page, "mainpage");
	}

	public static String _addpage(String id, Object page) {
		pages.put(id.toLowerCase(), page);
		return "";
	}

	/** Adds the page and creates it (B4XPage_Created) without showing it. */
	public static String _addpageandcreate(String id, Object page) throws Exception {
		_addpage(id, page);
		create(page, id.toLowerCase());
		return "";
	}

	public static Object _getpage(String id) {
		return pages.get(id.toLowerCase());
	}

	public static b4xmainpage _mainpage() {
		return (b4xmainpage) mainPage;
	}

	public static String _getpageid(Object page) {
		for (java.util.Map.Entry<String, Object> e : pages.entrySet())
			if (e.getValue() == page)
				return e.getKey();
		return "";
	}

	public static Form _getnativeparent(Object page) {
		return forms.get(page);
	}

	public static b4xpagesmanager _getmanager() {
		return manager;
	}

	public static String _settitle(Object page, String title) {
		Form f = forms.get(page);
		if (f != null)
			f.setTitle(title);
		return "";
	}

	public static String _showpage(String id) throws Exception {
		Object page = _getpage(id);
		if (page != null)
			show(page, id.toLowerCase());
		return "";
	}

	static Form create(final Object page, String id) throws Exception {
		final BA pba = BA.baOf(page);
		Form f = forms.get(page);
		if (f == null) {
			f = new Form();
			f.initializeWithStage(new Stage(), 600, 500);
			forms.put(page, f);
		}
		final AnchorPane root = (AnchorPane) f.stage.getScene().getRoot();
		if (root.getProperties().containsKey("b4xpage"))
			return f;
		root.getProperties().put("b4xpage", id);
		f.stage.setOnCloseRequest(e -> {
			Object r = pba.raiseEvent(page, "b4xpage_closerequest");
			// A ResumableSub result closes the page at once in this stub, without waiting for its
			// value, unlike B4XPages, which waits for the Boolean the ResumableSub returns and
			// closes the page only when it is True.
			if (r instanceof anywheresoftware.b4a.keywords.Common.ResumableSubWrapper || r == null || BA.ObjectToBoolean(r))
				disappear(page);
			else
				e.consume();
		});
		root.widthProperty().addListener((o, a, b) -> pba.raiseEvent(page, "b4xpage_resize", (int) root.getWidth(), (int) root.getHeight()));
		root.heightProperty().addListener((o, a, b) -> pba.raiseEvent(page, "b4xpage_resize", (int) root.getWidth(), (int) root.getHeight()));
		pba.raiseEvent(page, "b4xpage_created", AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), f.getRootPane().getObject()));
		return f;
	}

	static void show(final Object page, String id) throws Exception {
		Form f = create(page, id);
		manager._mstackofpageids.set.add(id);
		// a window manager places and sizes a window anew when it is shown: it keeps the place and size it had
		final Stage s = f.stage;
		final double x = s.getX(), y = s.getY(), w = s.getWidth(), h = s.getHeight();
		if (!Double.isNaN(x) && !Double.isNaN(y)) {
			s.setX(x);
			s.setY(y);
		}
		f.Show();
		if (!Double.isNaN(w) && !Double.isNaN(h)) {
			s.setWidth(w);
			s.setHeight(h);
		}
		f.stage.toFront();
		BA.baOf(page).raiseEvent(page, "b4xpage_appear");
	}

	static void disappear(Object page) {
		manager._mstackofpageids.set.remove(_getpageid(page));
		BA.baOf(page).raiseEvent(page, "b4xpage_disappear");
	}

	public static String _closepage(Object page) {
		Form f = forms.get(page);
		if (f != null && f.stage.isShowing()) {
			f.stage.hide();
			disappear(page);
		}
		return "";
	}
}

// Stands in for the B4J runtime: B4XView (a node), XUI (message boxes, bitmaps) and the layout loader.
package anywheresoftware.b4a.objects;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextInputControl;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.LabelWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Node> {
	/**
	 * These cast to Pane, so here only panes can be sized, and the setters set only the preferred
	 * size; B4J's B4XView sizes any node.
	 */
	public void setWidth(double w) { ((Pane) getObject()).setPrefWidth(w); }
	public void setHeight(double h) { ((Pane) getObject()).setPrefHeight(h); }
	public double getWidth() { return ((Pane) getObject()).getWidth(); }
	public double getHeight() { return ((Pane) getObject()).getHeight(); }
	public void setVisible(boolean b) { getObject().setVisible(b); }

	/** Loads Files/<name>.fxml into this pane, sets the target's fields by fx:id and wires the events. */
	public void LoadLayout(String name, BA ba) throws Exception {
		// Loads an FXML file from the Files resources, whereas B4J's LoadLayout reads a .bjl
		// designer layout.
		Parent p = FXMLLoader.load(File.class.getResource("/Files/" + name + ".fxml"));
		Pane me = (Pane) getObject();
		me.getChildren().add(p);
		if (p instanceof javafx.scene.layout.Region && me instanceof AnchorPane) {
			AnchorPane.setTopAnchor(p, 0.0); AnchorPane.setLeftAnchor(p, 0.0);
			AnchorPane.setRightAnchor(p, 0.0); AnchorPane.setBottomAnchor(p, 0.0);
		}
		bind(p, ba);
	}

	static void bind(Node n, BA ba) throws Exception {
		if (n.getId() != null && n.getId().length() > 0)
			bindOne(n, ba);
		if (n instanceof javafx.scene.control.TabPane)
			for (javafx.scene.control.Tab t : ((javafx.scene.control.TabPane) n).getTabs())
				bind(t.getContent(), ba);
		else if (n instanceof javafx.scene.control.ScrollPane)
			bind(((javafx.scene.control.ScrollPane) n).getContent(), ba);
		else if (n instanceof javafx.scene.control.TitledPane)
			bind(((javafx.scene.control.TitledPane) n).getContent(), ba);
		else if (n instanceof javafx.scene.control.MenuBar)
			for (javafx.scene.control.Menu m : ((javafx.scene.control.MenuBar) n).getMenus())
				for (javafx.scene.control.MenuItem i : m.getItems())
					if (i.getId() != null) {
						final String ev = i.getId().toLowerCase() + "_action";
						i.setOnAction(e -> ba.raiseEvent(i, ev));
					}
		if (n instanceof Parent && !(n instanceof javafx.scene.control.Control))
			for (Node c : ((Parent) n).getChildrenUnmodifiable())
				bind(c, ba);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void bindOne(final Node n, final BA ba) throws Exception {
		Object target = ba.eventsTarget;
		final String id = n.getId();
		// Here the lower-cased fx:id is both the field name and the event prefix; in B4J the
		// designer's EventName property sets the prefix.
		final String ev = id.toLowerCase();
		Field f = null;
		try {
			f = (target == null ? Class.forName(ba.className) : target.getClass()).getField("_" + ev);
		} catch (Exception e) {
		}
		if (f != null) {
			Class<?> t = f.getType();
			Method init = null;
			for (Method m : t.getMethods())
				if (m.getName().equals("_designercreateview"))
					init = m;
			if (init != null) {
				Object view = t.getDeclaredConstructor().newInstance();
				t.getMethod("_initialize", BA.class, Object.class, String.class).invoke(view, ba, target, id);
				Map props = new Map();
				props.Initialize();
				init.invoke(view, n, new LabelWrapper(), props);
				f.set(target, view);
				return;
			}
			if (AbsObjectWrapper.class.isAssignableFrom(t)) {
				AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
				w.setObject(n);
				f.set(target, w);
			}
		}
		if (n instanceof RadioButton)
			((RadioButton) n).selectedProperty().addListener((o, a, b) -> ba.raiseEvent(n, ev + "_selectedchange", b));
		else if (n instanceof CheckBox)
			((CheckBox) n).selectedProperty().addListener((o, a, b) -> ba.raiseEvent(n, ev + "_checkedchange", b));
		if (n instanceof ButtonBase)
			((ButtonBase) n).setOnAction(e -> ba.raiseEvent(n, ev + "_click"));
		if (n instanceof ComboBox) {
			final ComboBox<Object> c = (ComboBox<Object>) n;
			c.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> ba.raiseEvent(n, ev + "_selectedindexchanged", b.intValue(), c.getValue()));
			c.valueProperty().addListener((o, a, b) -> ba.raiseEvent(n, ev + "_valuechanged", b));
		}
		if (n instanceof TextInputControl) {
			((TextInputControl) n).textProperty().addListener((o, a, b) -> ba.raiseEvent(n, ev + "_textchanged", a, b));
			if (n instanceof javafx.scene.control.TextField)
				((javafx.scene.control.TextField) n).setOnAction(e -> ba.raiseEvent(n, ev + "_action"));
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
	}

	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Cancel = -3;
		public static final int DialogResponse_Negative = -2;

		public B4XBitmapWrapper LoadBitmapResize(String dir, String name, int width, int height, boolean keepRatio) throws Exception {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			b.setObject(new Image(File.OpenInput(dir, name).getObject(), width, height, keepRatio, true));
			return b;
		}

		public Object MsgboxAsync(BA ba, String message, String title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/** Shows a dialog; its answer arrives as Msgbox_Result(Result As Int) on the caller. */
		public Object Msgbox2Async(final BA ba, String message, String title, String positive, String cancel, String negative, Image icon) {
			final Object sender = new Object();
			// The icon argument is not used in this stub, while B4J's XUI shows the given bitmap
			// in the dialog.
			Alert a = new Alert(Alert.AlertType.NONE, message);
			a.setTitle(title);
			a.setHeaderText(null);
			if (positive.length() > 0) a.getButtonTypes().add(new ButtonType(positive, ButtonData.YES));
			if (negative.length() > 0) a.getButtonTypes().add(new ButtonType(negative, ButtonData.NO));
			if (cancel.length() > 0 || a.getButtonTypes().isEmpty()) a.getButtonTypes().add(new ButtonType(cancel.length() > 0 ? cancel : "Cancel", ButtonData.CANCEL_CLOSE));
			a.setOnHidden(e -> {
				ButtonType r = a.getResult();
				int res = r == null ? DialogResponse_Cancel : r.getButtonData() == ButtonData.YES ? DialogResponse_Positive
						: r.getButtonData() == ButtonData.NO ? DialogResponse_Negative : DialogResponse_Cancel;
				ba.raiseEvent(sender, "msgbox_result", res);
			});
			a.show();
			return sender;
		}
	}
}

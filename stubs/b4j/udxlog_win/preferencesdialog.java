// Stands in for the B4X library class PreferencesDialog: a form of the items of a JSON description
// ({"Items":[{"title":..,"key":..,"type":"Boolean"|"Options"|"Text"|"Decimal Number","options":[..]}]});
// ShowDialog edits the values of a map and completes with the dialog response.
package b4j.udxlog_win;

import java.util.ArrayList;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.collections.JSONParser;

public class preferencesdialog {
	public BA ba;
	B4XViewWrapper parent;
	String title = "";
	final ArrayList<Map> items = new ArrayList<Map>();
	/** The open dialog's window (while it is shown). */
	public Stage _stage;

	public String _initialize(BA ba, B4XViewWrapper parent, String title, int width, int height) {
		this.ba = ba;
		this.parent = parent;
		this.title = title;
		return "";
	}

	public String _clear() {
		items.clear();
		return "";
	}

	public String _loadfromjson(String json) {
		JSONParser p = new JSONParser();
		p.Initialize(json);
		for (Object o : (java.util.List<?>) p.NextObject().Get("Items")) {
			Map m = new Map();
			m.setObject((Map.MyMap) o);
			items.add(m);
		}
		return "";
	}

	public String _settitle(String title) {
		this.title = title;
		return "";
	}

	public Common.ResumableSubWrapper _showdialog(final Map data, String yes, String cancel) {
		final BA.ResumableSub rs = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		final Stage st = new Stage();
		GridPane g = new GridPane();
		g.setHgap(8);
		g.setVgap(8);
		g.setStyle("-fx-padding: 12;");
		final ArrayList<Node> editors = new ArrayList<Node>();
		for (int i = 0; i < items.size(); i++) {
			Map it = items.get(i);
			String type = String.valueOf(it.GetDefault("type", "Text"));
			Object v = data.GetDefault(it.Get("key"), "");
			Node ed;
			if (type.equals("Boolean"))
				ed = new CheckBox();
			else if (type.equals("Options")) {
				ComboBox<String> c = new ComboBox<String>();
				for (Object o : (java.util.List<?>) it.Get("options"))
					c.getItems().add(String.valueOf(o));
				c.setValue(String.valueOf(v));
				ed = c;
			} else
				ed = new TextField(String.valueOf(v));
			if (ed instanceof CheckBox)
				((CheckBox) ed).setSelected(BA.ObjectToBoolean(v));
			ed.setId(String.valueOf(it.Get("key")));
			editors.add(ed);
			g.addRow(i, new Label(String.valueOf(it.GetDefault("title", it.Get("key")))), ed);
		}
		Button ok = new Button(yes), no = new Button(cancel);
		ok.setDefaultButton(true);
		no.setCancelButton(true);
		ok.setOnAction(e -> {
			try {
				for (int i = 0; i < items.size(); i++) {
					Node ed = editors.get(i);
					Object v = ed instanceof CheckBox ? (Object) ((CheckBox) ed).isSelected()
							: ed instanceof ComboBox ? ((ComboBox<?>) ed).getValue() : ((TextField) ed).getText();
					if (items.get(i).GetDefault("type", "").equals("Decimal Number"))
						v = Double.parseDouble(String.valueOf(v).trim());
					data.Put(items.get(i).Get("key"), v == null ? "" : v);
				}
			} catch (NumberFormatException ex) {
				return;
			}
			st.setUserData(-1);
			st.close();
		});
		no.setOnAction(e -> st.close());
		HBox buttons = new HBox(8, ok, no);
		g.add(buttons, 1, items.size());
		st.setTitle(title);
		st.setScene(new Scene(g));
		st.initModality(Modality.WINDOW_MODAL);
		if (parent != null && parent.IsInitialized() && parent.getObject().getScene() != null)
			st.initOwner(parent.getObject().getScene().getWindow());
		st.setOnHidden(e -> {
			_stage = null;
			Common.ReturnFromResumableSub(rs, st.getUserData() == null ? -3 : (Integer) st.getUserData());
		});
		_stage = st;
		st.show();
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}
}

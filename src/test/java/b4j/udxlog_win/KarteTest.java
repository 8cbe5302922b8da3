/*
 * Tests the map export and the maps page against the data folder that Harness.start sets up. Setup
 * writes five summits into BergePos.db and creates a folder for logs. makeLog writes small logs
 * there, and export or the Export page's button starts the export. press answers the dialog that
 * follows, and bandData parses the JSON embedded in each written HTML page. Harness.start must
 * come first, since starter's folders only exist once the program runs. refserver must also run so
 * that summits missing from BergePos.db still get a position. All tests share one map folder, so
 * their file names carry distinct prefixes and suffixes (h7a, h7w, T7, W7).
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.ListView;
import javafx.stage.Window;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;

class KarteTest {
	/**
	 * Folder of the test logs, under the harness data folder, shared by every test in the class.
	 */
	static Path logs;

	@BeforeAll
	static void start() throws Exception {
		// Harness.start returns at once if the program already runs, so every test class can call
		// it.
		Harness.start();
		// Answers for summits that BergePos.db lacks, such as OE/TI-003 in the first test.
		refserver.refserver.start();
		logs = Files.createDirectories(Harness.data.resolve("h7logs"));
		SQL pos = new SQL();
		pos.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
		// IF NOT EXISTS lets setup reuse a Berge table already present in the shared service
		// folder.
		pos.ExecNonQuery("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
		// The first summit holds two references joined by " ;". Logs may write XX/AA-001 in any
		// case and may pair it with a different second reference.
		String[][] p = { { "XX/AA-001 ;XXFF-0009", "47.1", "11.1" }, { "XX/AA-002", "47.2", "11.2" }, { "XX/AA-003", "47.3", "11.3" },
				{ "XX/BB-001", "48.1", "12.1" }, { "XX/BB-002", "48.2", "12.2" } };
		for (String[] r : p)
			pos.ExecNonQuery2("INSERT INTO Berge (Berg,Lat,Lon) VALUES (?,?,?)", Common.ArrayToList(r));
		pos.Close();
	}

	/** A log (table log from starter's CREATE statement) with rows {Band, vomBerg, zumBerg, Kommentar}. */
	static void makeLog(String name, String[][] rows) throws Exception {
		SQL sql = new SQL();
		// The third argument creates the file if it is absent.
		sql.InitializeSQLite(logs.toString(), name, true);
		// The program's own table statement, so the columns are those the export reads.
		sql.ExecNonQuery(starter._tablegenquery);
		for (String[] r : rows)
			sql.ExecNonQuery2("INSERT INTO log (Datum, Call, Band, vomBerg, zumBerg, Kommentar) VALUES ('20260101','DL1ABC',?,?,?,?)", Common.ArrayToList(r));
		sql.Close();
	}

	/** The showing dialog that meets the condition, or null. */
	static DialogPane dialog(Predicate<DialogPane> cond) {
		// Checks every showing window and returns the first whose root holds a DialogPane meeting
		// the condition.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene() != null && w.getScene().getRoot().lookup(".dialog-pane") instanceof DialogPane d && cond.test(d))
				return d;
		return null;
	}

	/** Waits for a dialog with that button, presses it and returns the dialog's text. */
	static String press(String button) throws Exception {
		// A one-element array lets the lambda hand the text back out.
		String[] text = new String[1];
		// until runs this check on the FX thread every 50 ms, so reading and firing the button
		// happen there. It returns false until such a dialog shows.
		Harness.until(() -> {
			DialogPane d = dialog(p -> p.getButtonTypes().stream().anyMatch(t -> t.getText().equals(button)));
			if (d == null)
				return false;
			// The text is read before firing, because the press closes the dialog.
			text[0] = d.getContentText();
			// get() cannot fail, since the dialog was chosen for having this button.
			ButtonType t = d.getButtonTypes().stream().filter(b -> b.getText().equals(button)).findFirst().get();
			((Button) d.lookupButton(t)).fire();
			return true;
		}, 20000);
		return text[0];
	}

	static JSONObject bandData(String file) throws Exception {
		String t = Files.readString(Path.of(starter._pfad_karten, file));
		// Skips the marker (17 characters) and reads exactly one JSON value, so script text after
		// the object's closing brace is ignored. The file must contain the marker.
		return new JSONObject(new JSONTokener(t.substring(t.indexOf("const bandData = ") + 17)));
	}

	/**
	 * Starts the export service directly, without the Export page's fields. The map names the log
	 * by {folder, file}, _nameadd is the file name suffix (W7 gives Summits_Worked_W7.htm) and
	 * _ordner is the target folder.
	 */
	static void export(String log, String ordner, String nameAdd) throws Exception {
		Harness.fx(() -> {
			b4xpages._showpage("Export Page");
			karte._listedatein.Initialize();
			karte._listedatein.Put(log, new String[] { logs.toString(), log });
			karte._filter = "";
			karte._nameadd = nameAdd;
			karte._ordner = ordner;
			karte._service_start();
			return null;
		});
	}

	@Test
	void exportFromTheOpenLogWritesBothMapsAndShowsThemInTheMapsPage() throws Exception {
		// Activated: xx/aa-001 and XX/AA-002 on 20m, XX/AA-001 on 2m, XX/AA-003 on 40m. That makes
		// 3 distinct summits on 3 bands, 2 of them on 20m. Worked on 2m: XX/BB-001 (name text
		// dropped), XX/BB-002 and OE/TI-003, so 3.
		makeLog("h7a.db", new String[][] { { "20m", "xx/aa-001", "", null }, { "2m", "XX/AA-001", "XX/BB-001 Testberg", null },
				{ "20m", "XX/AA-002", "", null }, { "40m", "XX/AA-003 ;XXFF-0001", "", null }, { "2m", "", "XX/BB-002", null },
				{ "2m", "", "OE/TI-003", null } });
		Harness.fx(() -> {
			// The Export page takes the log that the log view has open.
			main._page_logview._vartoopenphat = logs.toString();
			main._page_logview._vartoopenfile = "h7a.db";
			b4xpages._showpage("Export Page");
			main._page_export._txt_nameadd.setText("T7");
			// Called on the FX thread. The report dialog shows up later, so press waits for it.
			main._page_export._btn_export_click();
			return null;
		});
		// Show maps leads to the maps page checked further down.
		String report = press("Show maps");
		assertTrue(report.startsWith("Activated summits: 3, worked summits: 3"), report);
		assertTrue(report.contains("Summits_Activated_T7.htm") && report.contains("Summits_Worked_T7.htm"), report);
		JSONObject akt = bandData("Summits_Activated_T7.htm");
		assertEquals(3, akt.length());
		assertEquals(2, akt.getJSONArray("20m").length());
		// XX/AA-003 ;XXFF-0001 in the log maps to the first part alone, with the position from
		// BergePos.db.
		JSONObject aa3 = akt.getJSONArray("40m").getJSONObject(0);
		assertEquals("XX/AA-003", aa3.getString("BergName"));
		assertEquals(47.3, aa3.getDouble("lat"));
		assertEquals(11.3, aa3.getDouble("lon"));
		JSONArray wrk = bandData("Summits_Worked_T7.htm").getJSONArray("2m");
		assertEquals(3, wrk.length());
		// The order of worked entries is not fixed, so they are looked up by name.
		java.util.Map<String, JSONObject> worked = new java.util.HashMap<>();
		for (int i = 0; i < 3; i++)
			worked.put(wrk.getJSONObject(i).getString("BergName"), wrk.getJSONObject(i));
		assertEquals(48.1, worked.get("XX/BB-001").getDouble("lat"));
		// only the reference-service stand-in has OE/TI-003
		assertEquals(47.0436, worked.get("OE/TI-003").getDouble("lat"));
		assertEquals(11.2869, worked.get("OE/TI-003").getDouble("lon"));

		kartenview_page kv = main._page_kartenview;
		// Waits until the spinner lists the new file and the web view has loaded the page that the
		// spinner shows.
		Harness.until(() -> kv._spn_datei.getItems().getObject().contains("Summits_Worked_T7")
				&& kv._wv.getObject().getEngine().getLocation().endsWith(kv._spn_datei.getValue() + ".htm"), 20000);
		double zoom = Harness.fx(() -> {
			// Choosing another file and zooming happen in one FX call, so the zoom read is the one
			// after the click.
			kv._spn_datei.getObject().setValue("Summits_Activated_T7");
			kv._btn_z_u_click();
			return kv._wv.getZoom();
		});
		assertEquals(1.1, zoom, 1e-9);
		// Changing the spinner must load the activated map, whose text includes XX/AA-003.
		Harness.until(() -> kv._wv.getObject().getEngine().getLocation().endsWith("Summits_Activated_T7.htm")
				&& kv._wv.getObject().getEngine().executeScript("document.body.innerText").toString().contains("XX/AA-003"), 20000);
	}

	@Test
	void mapsPageListsHtmPagesWithTheEvaluationLastAndDeletesTheChosenOne() throws Exception {
		// Two HTML pages and one text file. Only .htm files should reach the list.
		for (String f : new String[] { "h7_Auswertung.htm", "h7_b.htm", "h7_note.txt" })
			Files.writeString(Path.of(starter._pfad_karten, f), "<html><body>" + f + "</body></html>");
		kartenview_page kv = main._page_kartenview;
		java.util.List<Object> items = Harness.fx(() -> {
			b4xpages._showpage("KartenView");
			kv._updatefiles();
			// Copied on the FX thread so the list can be checked after the call returns.
			return new java.util.ArrayList<Object>(kv._spn_datei.getItems().getObject());
		});
		assertTrue(items.contains("h7_b"));
		assertFalse(items.contains("h7_note") || items.contains("h7_note.txt"));
		// The page ending in _Auswertung must come last, after the other names.
		assertEquals("h7_Auswertung", items.get(items.size() - 1));

		Harness.fx(() -> {
			kv._btn_kartencachclear_click();
			return null;
		});
		Harness.until(() -> {
			// The delete dialog is known by its ListView. It lists file names with extension,
			// unlike the spinner.
			DialogPane d = dialog(p -> p.getContent() instanceof ListView);
			if (d == null)
				return false;
			ListView<?> lv = (ListView<?>) d.getContent();
			lv.getSelectionModel().select(lv.getItems().indexOf("h7_b.htm"));
			((Button) d.lookupButton(ButtonType.OK)).fire();
			return true;
		}, 20000);
		// A confirmation follows the deletion and is answered with OK.
		assertEquals("The chosen maps were deleted.", press("OK"));
		assertFalse(new File(starter._pfad_karten, "h7_b.htm").exists());
		assertTrue(new File(starter._pfad_karten, "h7_note.txt").exists());
		// The spinner drops the deleted page without another _updatefiles call from the test.
		assertFalse(Harness.fx(() -> kv._spn_datei.getItems().getObject().contains("h7_b")));
	}

	@Test
	void workedOnlyLogWritesTheWorkedMapAndAFailedWriteStillReports() throws Exception {
		// One worked summit, plus a row with no summit whose comment holds a GRIDSQUARE field.
		// That locator counts as a worked place, upper-cased to JO62QM, giving 2 worked and 0
		// activated.
		makeLog("h7w.db", new String[][] { { "70cm", "", "XX/BB-001", null }, { "70cm", null, null, "<MY_X:1>A <GRIDSQUARE:6>jo62qm <QSL:1>Y" } });
		export("h7w.db", starter._pfad_karten, "W7");
		assertTrue(press("Close").startsWith("Activated summits: 0, worked summits: 2"));
		assertFalse(new File(starter._pfad_karten, "Summits_Activated_W7.htm").exists());
		JSONArray wrk = bandData("Summits_Worked_W7.htm").getJSONArray("70cm");
		assertEquals(2, wrk.length());
		JSONObject loc = wrk.getJSONObject(0).getString("BergName").equals("JO62QM") ? wrk.getJSONObject(0) : wrk.getJSONObject(1);
		// The locator's position, checked to 0.1 degrees.
		assertEquals(52.5, loc.getDouble("lat"), 0.1);
		assertEquals(13.3, loc.getDouble("lon"), 0.1);

		// Exports into a folder that was never created. The write fails, but the report still
		// shows the counts.
		export("h7w.db", starter._pfad_karten + File.separator + "missing", "W8");
		assertTrue(press("Close").contains("worked summits: 2"));
	}
}

/*
 * Tests the log filter page. Setup writes a twelve-row log, opens it in the log view and lets the
 * page fill its choice lists from it. Tests set the combo boxes, the band dialog or the QSL check
 * box and then build or apply the filter. They check the SQL left in starter._varfilter, the rows
 * it counts, or the rows the log view shows. The page is shared, so each test calls clear first.
 * settle lets events posted by a change run before anything is checked.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.TreeSet;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;

class LogFilterTest {
	/**
	 * Zeit is fixed at 1200 and zumBerg is empty. Five rows have no vomBerg, and seven have one.
	 */
	static final String[][] ROWS = { // Datum, Call, Band, Mode, vomBerg
			{ "20240105", "DL1ABC", "20m", "CW", "DM/BW-001" }, { "20240110", "DL2XYZ", "40m", "CW", "DM/BW-001" },
			{ "20240115", "DL1ABC", "10m", "CW", "" }, { "20240120", "OE5ABC", "20m", "SSB", "DM/BW-002" },
			{ "20240201", "DL3AA", "20m", "CW", "" }, { "20240210", "DL1ABC", "40m", "SSB", "DM/BW-001" },
			{ "20240215", "DK1AB", "20m", "CW", "" }, { "20240301", "DL4BB", "40m", "CW", "DM/BM-001" },
			{ "20240310", "G4ABC", "20m", "CW", "" }, { "20240320", "DL5CC", "10m", "FM", "DM/BW-001" },
			{ "20240401", "DL6DD", "20m", "CW", "" }, { "20240410", "DL1ABC", "20m", "CW", "DM/BW-003" } };
	static tablogfilter page;

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		String dir = Files.createTempDirectory("h3-log").toString();
		page = Harness.fx(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(dir, "filter.db", true);
			sql.ExecNonQuery(starter._tablegenquery);
			for (String[] r : ROWS)
				sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg) VALUES (?, '1200', ?, ?, ?, ?, '')",
						Common.ArrayToList(r));
			// Three rows are marked as QSL received, for the QSL filter test.
			sql.ExecNonQuery("UPDATE log SET QSL_RCV = 'Y' WHERE Datum IN ('20240105', '20240201', '20240410')");
			sql.Close();
			main._page_logview._vartoopenphat = dir;
			main._page_logview._vartoopenfile = "filter.db";
			// The log is opened first, since _logfiltereinstellen fills the lists from the open
			// log.
			main._page_logview._sql_open();
			b4xpages._showpage("logfilter");
			main._page_logfilter._logfiltereinstellen();
			return main._page_logfilter;
		});
	}

	/** Lets the posted events (combo box changes, resumable subs) run. */
	static void settle() throws Exception {
		// runLater keeps order, so each empty round trip waits for everything posted before it.
		// Eight rounds allow chains of events posting further events.
		for (int i = 0; i < 8; i++)
			Harness.fx(() -> null);
	}

	static void userSelects(b4xcombobox c, String item) throws Exception {
		Harness.fx(() -> {
			// Sets the underlying combo box, so its change handling runs as on a user's pick.
			c._cmbbox.setValue(item);
			return null;
		});
		settle();
	}

	static int count() throws Exception {
		// With an empty filter, every row is counted.
		return Harness.fx(() -> Integer.parseInt(main._page_logview._sql_lv.ExecQuerySingleResult(
				"SELECT COUNT(*) FROM log" + (starter._varfilter.isEmpty() ? "" : " WHERE " + starter._varfilter))));
	}

	static void clear() throws Exception {
		// The + only puts both calls into one expression, in this order. Its value is not used.
		Harness.fx(() -> page._btn_clearfilter_click() + page._logfiltereinstellen());
	}

	@SuppressWarnings("unchecked")
	static TreeSet<String> shownCalls() throws Exception {
		return Harness.fx(() -> {
			TreeSet<String> s = new TreeSet<>();
			// Column 1 holds Datum and column 3 Call, e.g. "20240110 DL2XYZ".
			for (String[] r : ((TableView<String[]>) main._page_logview._tbl_log.getObject()).getItems())
				s.add(r[1] + " " + r[3]);
			return s;
		});
	}

	@Test
	void chosenCallModeBandsAndDatesLeaveTheMatchingContactsInTheLogView() throws Exception {
		clear();
		// The lists offer values found in the log, such as OE5ABC and FM.
		assertTrue(Harness.fx(() -> page._spn_call._indexof("OE5ABC") > 0 && page._spn_mode._indexof("FM") > 0));
		// From 20240110 to 20240310, calls DL*, CW only, with 10m deselected below. Rows left:
		// 20240110 DL2XYZ 40m, 20240201 DL3AA 20m, 20240301 DL4BB 40m. DL1ABC 10m, OE5ABC, DK1AB
		// and G4ABC drop out.
		userSelects(page._spn_flt_von, ">=");
		userSelects(page._spn_datum, servicemodul._datumformatieren("20240110"));
		userSelects(page._spn_bisdatum, servicemodul._datumformatieren("20240310"));
		userSelects(page._spn_call, "DL*");
		userSelects(page._spn_mode, "CW");
		Harness.fx(() -> {
			page._btn_band_click();
			return null;
		});
		settle();
		ArrayList<String> offered = Harness.fx(() -> {
			ArrayList<String> names = new ArrayList<>();
			// Iterates over a copy, because pressing OK closes a window and changes the window
			// list.
			for (Window w : new ArrayList<>(Window.getWindows()))
				if (w.getScene().getRoot() instanceof DialogPane) {
					DialogPane p = (DialogPane) w.getScene().getRoot();
					for (javafx.scene.Node n : ((VBox) p.getContent()).getChildren()) {
						names.add(((CheckBox) n).getText());
						((CheckBox) n).setSelected(!((CheckBox) n).getText().equals("10m"));
					}
					((Button) p.lookupButton(ButtonType.OK)).fire();
				}
			return names;
		});
		settle();
		assertEquals(new TreeSet<>(java.util.List.of("10m", "20m", "40m")), new TreeSet<>(offered));
		Harness.fx(() -> page._btn_anwenden_click());
		settle();
		assertEquals(new TreeSet<>(java.util.List.of("20240110 DL2XYZ", "20240201 DL3AA", "20240301 DL4BB")), shownCalls());
		// The button names the chosen bands and puts the left-out ones in parentheses.
		assertEquals("40m, 20m (10m)", Harness.fx(() -> page._btn_band.getText()));
		clear();
		// The QSL received box alone keeps the three rows marked Y.
		Harness.fx(() -> {
			page._chk_flt_qsl_rcvd.setChecked(true);
			return page._btn_anwenden_click();
		});
		settle();
		assertEquals(new TreeSet<>(java.util.List.of("20240105 DL1ABC", "20240201 DL3AA", "20240410 DL1ABC")), shownCalls());
		Harness.fx(() -> {
			page._chk_flt_qsl_rcvd.setChecked(false);
			return page._btn_anwenden_click();
		});
		settle();
		// Unchecking and applying again brings back all twelve rows.
		assertEquals(12, shownCalls().size());
	}

	@Test
	void wildcardEmptyAndNotEmptyEntries() throws Exception {
		clear();
		int[] counts = new int[3];
		// "*" matches all 12 rows. The empty entry matches the 5 rows without vomBerg, the
		// not-empty entry the other 7.
		String[] entries = { "*", page._vartxtleer, page._vartxtnichtleer };
		for (int i = 0; i < 3; i++) {
			final String e = entries[i];
			Harness.fx(() -> {
				page._spn_vomberg._setselectedindex(page._spn_vomberg._indexof(e));
				// The filter is built directly here instead of waiting for events.
				return page._gen_filter((byte) 0);
			});
			counts[i] = count();
		}
		assertArrayEquals(new int[] { 12, 5, 7 }, counts);
		Harness.fx(() -> {
			page._killspinner();
			// A hand-made pattern. * becomes % and a trailing % is added.
			page._spn_call._setitems(Common.ArrayToList(new String[] { "", "D*1" }));
			page._spn_call._setselectedindex(1);
			return page._gen_filter((byte) 0);
		});
		assertEquals("Call LIKE 'D%1%' ", starter._varfilter);
		// DL1ABC four times plus DK1AB, while DL6DD has no 1.
		assertEquals(5, count());
	}

	@Test
	void dateRangeIncludesBothBoundsAndEqualsPicksOneDay() throws Exception {
		clear();
		Harness.fx(() -> {
			// The list shows formatted dates, but the filter compares raw yyyymmdd values. With
			// the default operator a single date picks one day.
			page._spn_datum._setselectedindex(page._spn_datum._indexof(servicemodul._datumformatieren("20240201")));
			return page._gen_filter((byte) 0);
		});
		assertEquals(1, count());
		Harness.fx(() -> {
			// Index 1 in the two operator lists gives >= and <=, so both bounds count: 0201, 0210,
			// 0215, 0301 and 0310 make 5.
			page._spn_flt_von._setselectedindex(1);
			page._spn_flt_bis._setselectedindex(1);
			page._spn_bisdatum._setselectedindex(page._spn_bisdatum._indexof(servicemodul._datumformatieren("20240310")));
			return page._gen_filter((byte) 0);
		});
		assertEquals("Datum>='20240201'  AND Datum<='20240310' ", starter._varfilter);
		assertEquals(5, count());
	}
}

/*
 * Tests logcheck's log check. _checklog goes through the findings of one log by putting the log
 * view into duplicate mode with a filter for each finding, moving on when the continue button is
 * pressed. _runlogcheck checks a map of logs in turn and sorts each into _l_err, _l_0 or _l_suc.
 * logcheck keeps its flag, lists and positions in static fields, so run resets them before each
 * start. closeLogView closes the log view after every test. Setup writes three logs into one
 * temporary folder: one with findings, a clean one, and one without an ID column.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javafx.scene.control.TableView;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

class LogCheckTest {
	/**
	 * Folder of the three test logs.
	 */
	static String dir;

	/** A log with rows of Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg. */
	static void makeLog(String name, String[][] rows) throws Exception {
		// The log is written on the FX thread. Values bind to Datum, Zeit, Call, Band, Mode,
		// vomBerg, zumBerg in that order.
		Harness.fx(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(dir, name, true);
			sql.ExecNonQuery(starter._tablegenquery);
			for (String[] r : rows)
				sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg) VALUES (?, ?, ?, ?, ?, ?, ?)",
						Common.ArrayToList(r));
			sql.Close();
			return null;
		});
	}

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		dir = Files.createTempDirectory("h3-check").toString();
		// Two near-duplicate pairs, one row without Mode, one without Band, and one whose vomBerg
		// and zumBerg differ only in case. The last row has a summit and a WWFF reference.
		makeLog("findings.db", new String[][] { { "20240105", "1000", "DL1ABC", "20m", "CW", "DM/BW-001", "" },
				{ "20240105", "1005", "DL1ABC", "20m", "CW", "DM/BW-001", "" },
				{ "20240106", "1100", "DL2XYZ", "40m", "SSB", "", "OE/TI-001" },
				{ "20240106", "1101", "DL2XYZ", "40m", "SSB", "", "OE/TI-001" },
				{ "20240107", "1200", "DL3AA", "20m", "", "", "" }, { "20240108", "1300", "DL4BB", "", "CW", "", "" },
				{ "20240109", "1400", "DL5CC", "2m", "FM", "DM/BM-001", "dm/bm-001" },
				{ "20240111", "1600", "OE5XY", "40m", "CW", "DM/BW-002", "DLFF-0001" } });
		// Has no findings. Its OE5XY row equals one in findings.db.
		makeLog("clean.db", new String[][] { { "20240110", "1500", "G4ABC", "20m", "CW", "", "" },
				{ "20240111", "1600", "OE5XY", "40m", "CW", "DM/BW-002", "DLFF-0001" } });
		// a log without the ID column: the LogCheck rebuild fails and no LogCheck table is left
		Harness.fx(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(dir, "noid.db", true);
			sql.ExecNonQuery("CREATE TABLE log (Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT)");
			sql.ExecNonQuery("INSERT INTO log VALUES ('20240110', '1500', 'G4ABC', '', '', '20m', 'CW', 'DM/BW-002', '', '')");
			sql.Close();
			return null;
		});
	}

	@AfterEach
	void closeLogView() throws Exception {
		Harness.fx(() -> {
			// Clears the run flag and closes the log view, so the next test does not start in
			// duplicate mode.
			logcheck._varchecklogrun = false;
			return b4xpages._closepage(main._page_logview);
		});
	}

	/** The rows the log view shows: "Call Zeit". */
	@SuppressWarnings("unchecked")
	static TreeSet<String> shown() {
		TreeSet<String> s = new TreeSet<>();
		// Column 3 holds Call and column 2 Zeit, giving keys such as "DL1ABC 1000".
		for (String[] r : ((TableView<String[]>) main._page_logview._tbl_log.getObject()).getItems())
			s.add(r[3] + " " + r[2]);
		return s;
	}

	static Map files(String... names) {
		// Keys 0..n-1, each mapped to {folder, file}, the form _runlogcheck reads.
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < names.length; i++)
			m.Put(i, new String[] { dir, names[i] });
		return m;
	}

	static Common.ResumableSubWrapper run(Map files) throws Exception {
		// Resets the shared lists and positions on the FX thread before starting. The returned
		// wrapper's getCompleted tells when the run ends.
		return Harness.fx(() -> {
			logcheck._varchecklogrun = true;
			logcheck._l_0.Initialize();
			logcheck._l_err.Initialize();
			logcheck._l_suc.Initialize();
			logcheck._poslogcheck = 0;
			logcheck._poslogcheckfile = 0;
			return logcheck._runlogcheck(files);
		});
	}

	@Test
	void checkLogStepsThroughEachFindingOnceAndBuildsTheLogCheckTable() throws Exception {
		// Receives the value of checklog_fin. It is written and read on the FX thread.
		Object[] fin = new Object[1];
		Harness.fx(() -> {
			logcheck._mypfad = dir;
			logcheck._myfile = "findings.db";
			logcheck._poslogcheck = 0;
			// The wait is registered in the same FX call that starts _checklog.
			Common.WaitFor("checklog_fin", logcheck.ba, new BA.ResumableSub() {
				public void resume(BA ba, Object[] result) {
					fin[0] = result[0];
				}
			}, null);
			return logcheck._checklog();
		});
		List<TreeSet<String>> steps = new ArrayList<>();
		String last = "";
		while (true) {
			final String prev = last;
			// Moves on only when the check has ended or a filter other than the last one shows, so
			// a step is never recorded twice. Two findings in a row with the same filter would run
			// into the 5 s timeout.
			Harness.until(() -> fin[0] != null || (main._page_logview._dupsmode && !starter._varfilter.equals(prev)), 5000);
			if (fin[0] != null)
				break;
			last = Harness.fx(() -> {
				steps.add(shown());
				main._page_logview._btn_dups_weiter_click();
				return starter._varfilter;
			});
		}
		TreeSet<String> a = new TreeSet<>(List.of("DL1ABC 1000", "DL1ABC 1005")), b = new TreeSet<>(List.of("DL2XYZ 1100", "DL2XYZ 1101"));
		// Seven steps in this order: both pairs, the row without Mode, the row without Band, the
		// same-summit row, then both pairs again.
		assertEquals(List.of(a, b, new TreeSet<>(List.of("DL3AA 1200")), new TreeSet<>(List.of("DL4BB 1300")),
				new TreeSet<>(List.of("DL5CC 1400")), a, b), steps);
		assertEquals(4, fin[0]);
		String[] oe = Harness.fx(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(dir, "findings.db", false);
			String[] r = { sql.ExecQuerySingleResult("SELECT COUNT(*) FROM LogCheck"),
					sql.ExecQuerySingleResult("SELECT V_GMA || '|' || Z_WWFF || '|' || Z_GMA FROM LogCheck WHERE Call='OE5XY'"),
					sql.ExecQuerySingleResult("SELECT Z_GMA FROM LogCheck WHERE Call='DL2XYZ'") };
			sql.Close();
			return r;
		});
		// 6 rows. For OE5XY the summit lands in V_GMA and the WWFF reference in Z_WWFF, leaving
		// Z_GMA empty.
		assertArrayEquals(new String[] { "6", "DM/BW-002|DLFF-0001|", "OE/TI-001" }, oe);
	}

	@Test
	void runLogCheckListsAFailedAndACleanLogEachOnce() throws Exception {
		// missing.db fails. clean.db and noid.db both land in _l_0, in the order given.
		Common.ResumableSubWrapper w = run(files("missing.db", "clean.db", "noid.db"));
		Harness.until(() -> w.getCompleted(), 5000);
		assertEquals(List.of(dir + "; missing.db"), logcheck._l_err.getObject());
		assertEquals(List.of(dir + "; clean.db", dir + "; noid.db"), logcheck._l_0.getObject());
		assertTrue(logcheck._l_suc.getObject().isEmpty());
	}

	@Test
	void cancelEndsTheCheckAndTheRun() throws Exception {
		Common.ResumableSubWrapper w = run(files("findings.db", "clean.db"));
		// Waits for the first finding, the DL1ABC pair, before cancelling.
		Harness.until(() -> main._page_logview._dupsmode && shown().size() == 2, 5000);
		Harness.fx(() -> main._page_logview._btn_dups_abbruch_click());
		Harness.until(() -> w.getCompleted(), 5000);
		// Cancelling clears all three lists, closes the check database and resets the file
		// position, even though clean.db was never reached.
		assertTrue(logcheck._l_0.getObject().isEmpty() && logcheck._l_suc.getObject().isEmpty() && logcheck._l_err.getObject().isEmpty());
		assertFalse(logcheck._sql_check.IsInitialized());
		assertEquals(0, logcheck._poslogcheckfile);
	}
}

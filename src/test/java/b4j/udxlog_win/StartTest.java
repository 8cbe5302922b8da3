/*
 * Checks what the program leaves behind after Harness.start: the seeded call database, lists and
 * header aliases, the localizer, the settings store and the saved window position. Program code
 * runs inside Harness.fx lambdas, and each lambda's return value comes back for the assertions.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

class StartTest {
	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	@Test
	void startSeedsCallsDbAndLoadsListsAndHeaderAliases() throws Exception {
		assertTrue(new File(starter._pfad_service, "calls.db").exists());
		// Opens its own connection to calls.db and closes it before returning, so only the count
		// leaves the lambda.
		int calls = Harness.fx(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(starter._pfad_service, "calls.db", false);
			String n = sql.ExecQuerySingleResult("SELECT COUNT(*) FROM Calls WHERE Counter=5");
			sql.Close();
			return Integer.parseInt(n);
		});
		assertEquals(10, calls);
		assertTrue(starter._liste2.getObject().contains("DL1ABC"));
		assertTrue(starter._liste_berge.getObject().contains("Zugspitze"));
		assertEquals("Bergliste, Vers. 1", starter._vers_bergliste);
		assertEquals("JN57LK", starter._liste_gma.Get("DM/BM-001"));
		assertTrue(starter._varrefprefix_2.getObject().contains("DL"));
		assertEquals("Call", starter._colnamealias[2]);
		assertEquals("Locator", starter._colnamealias[10]);
		assertTrue(new File(starter._pfad_service, "Setup_UDX.db").exists());
		assertEquals("14280", main._setuppage._kvs._qrg_key.Get("ssb_20m"));
	}

	@Test
	void localizerFillsPlaceholdersAndFallsBackToEnglish() throws Exception {
		// This text is built before the locale is forced below, so it is still English: "5" and
		// "castles" fill the placeholders, giving "Saving 5 castles...".
		String text = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(new String[] { "5", "castles" }));
		Harness.fx(() -> {
			// With the unknown locale "xx" forced, localize hands back the key itself.
			main._loc._forcelocale("xx");
			return null;
		});
		String unknown = main._loc._localize("txt_fin");
		// A fresh localizator does not follow the forced locale, and it finds "Done" even for the
		// upper-case key.
		localizator other = Harness.fx(() -> {
			localizator l = new localizator();
			l._initialize(main.ba, Common.File.getDirApp(), "strings.db");
			return l;
		});
		assertEquals("Saving 5 castles...", text);
		assertEquals("txt_fin", unknown);
		assertEquals("Done", other._localize("TXT_FIN"));
		// Restores "en" for the tests that run afterwards.
		Harness.fx(() -> main._loc._forcelocale("en"));
	}

	@Test
	void settingsStoreSavesReloadsAndRemoves() throws Exception {
		setupservice kvs = main._setuppage._kvs;
		Harness.fx(() -> {
			Map m = Common.createMap(new Object[] { "TestKey", "Wert" });
			kvs._savesetupmap("setup", m);
			return null;
		});
		// A new instance reads the store afresh, so finding TestKey there shows that the save
		// reached storage.
		setupservice fresh = Harness.fx(() -> {
			setupservice s = new setupservice();
			s._initialize(main.ba);
			return s;
		});
		assertEquals("Wert", fresh._setupkey.Get("TestKey"));
		Harness.fx(() -> kvs._removemap("setup", Common.createMap(new Object[] { "TestKey", "" })));
		assertFalse(kvs._readmap("setup").ContainsKey("TestKey"));
	}

	@Test
	void windowPositionIsSavedAndRestored() throws Exception {
		Harness.fx(() -> {
			main._mainform.setWindowLeft(123);
			main._mainform.setWindowTop(77);
			main._mainform.setWindowWidth(640);
			main._mainform.setWindowHeight(480);
			starter._formtomap_save(main._mainform, "mainpage");
			main._mainform.setWindowLeft(5);
			main._mainform.setWindowWidth(300);
			// Rereads the saved file so that the restore uses what was written; left and width
			// were changed after saving, so their restored values show that it worked.
			starter._windowposm = Common.File.ReadMap(starter._pfad_service, "WindowPos.udx");
			starter._setformfrommap(starter._windowposm, main._mainform, "mainpage");
			return null;
		});
		assertEquals(123.0, main._mainform.getWindowLeft());
		assertEquals(640.0, main._mainform.getWindowWidth());
	}
}

/*
 * Drives the extra-info store for the Name and QSL kinds and the settings store, then checks the
 * effects in the starter caches, the setup page's fields and label, the files in
 * starter._pfad_service and Harness.openHandles. Saves and imports finish later, so the tests poll
 * with Harness.until, with a limit of 5000, before asserting.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;

/** Extra call information (service_zusatz_info) and the settings store's reset and copy (setupservice). */
class ZusatzInfoTest {
	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	static String shown() {
		return main._setuppage._txt_zinfo_info.getText();
	}

	/** Looks the call up; the answer comes back through main's get_Z_Info_Fin into the setup page. */
	static String lookup(String was, String call) throws Exception {
		Harness.fx(() -> {
			// "?" marks the field as unanswered so that the wait below sees when the answer
			// arrives; an answer of "?" itself could not be told apart from no answer.
			main._setuppage._txt_zinfo_info.setText("?");
			service_zusatz_info._get_z_info(was, call);
			return null;
		});
		Harness.until(() -> !shown().equals("?"), 5000);
		return Harness.fx(ZusatzInfoTest::shown);
	}

	static void save(String was, String call, String info) throws Exception {
		Harness.fx(() -> {
			service_zusatz_info._save_z_info(was, call, info);
			return null;
		});
	}

	@Test
	void nameIsSavedLookedUpAndDeleted() throws Exception {
		// Saved in lower case with a /P suffix, the call lands in the cache as "DL1ABC". The
		// lookup with /P after the delete shows that the suffix is ignored there too, and that "-"
		// is the answer when no entry exists.
		save("Name", "dl1abc/p", "Jürgen");
		Harness.until(() -> "Jürgen".equals(starter._callname.Get("DL1ABC")), 5000);
		assertEquals("Jürgen", lookup("Name", "DL1ABC"));
		Harness.fx(() -> service_zusatz_info._deletecall("Name", "DL1ABC"));
		assertEquals("-", lookup("Name", "DL1ABC/P"));
		assertFalse(starter._callname.ContainsKey("DL1ABC"));
		// the save and the delete leave no connection open
		Harness.until(() -> Harness.openHandles("CallName.db") == 0, 5000);
	}

	@Test
	void exportImportRoundTripKeepsUmlauts() throws Exception {
		Path dir = Files.createTempDirectory(Harness.data, "zinfo");
		// Umlauts and Czech letters check that export and import keep the text encoding.
		String[][] entries = { { "DL1ABC", "via Büro, Grüße" }, { "OE5XYZ", "Ölmühle Zürich" }, { "OK1RR", "Jiří Čížek" } };
		// Starting from an empty QSL store makes the expected count exactly three.
		Harness.fx(() -> service_zusatz_info._deletedb("QSL"));
		for (String[] e : entries)
			save("QSL", e[0], e[1]);
		Harness.until(() -> starter._callqsl.getSize() == 3, 5000);
		assertTrue(Harness.fx(() -> service_zusatz_info._export("QSL", dir.toString(), "qsl.txt")));
		Harness.fx(() -> {
			service_zusatz_info._deletedb("QSL");
			// Cleared so that the wait sees the import's own report.
			main._setuppage._lbl_zinfo_msg.setText("");
			service_zusatz_info._import("QSL", dir.toString(), "qsl.txt");
			return null;
		});
		Harness.until(() -> main._setuppage._lbl_zinfo_msg.getText().equals("Imported: 3, errors: 0"), 5000);
		assertEquals(3, starter._callqsl.getSize());
		assertEquals(0, Harness.openHandles("QSL_Info.db"));
		for (String[] e : entries)
			assertEquals(e[1], starter._callqsl.Get(e[0]));
	}

	@Test
	void deletingOneStoreKeepsTheOtherCaches() throws Exception {
		save("Name", "DL2XYZ", "Petra");
		save("QSL", "DL2XYZ", "direct");
		Harness.until(() -> "Petra".equals(starter._callname.Get("DL2XYZ")) && "direct".equals(starter._callqsl.Get("DL2XYZ")), 5000);
		// Deleting the QSL store empties its cache and removes its file but leaves the Name cache
		// filled.
		Harness.fx(() -> service_zusatz_info._deletedb("QSL"));
		assertEquals(0, starter._callqsl.getSize());
		assertFalse(new File(starter._pfad_service, "QSL_Info.db").exists());
		assertEquals("Petra", starter._callname.Get("DL2XYZ"));
	}

	@Test
	void resetBringsDefaultsBackAndCopyLandsInFolder() throws Exception {
		setupservice kvs = main._setuppage._kvs;
		Path dir = Files.createTempDirectory(Harness.data, "copy");
		long handles = Harness.openHandles("Setup_UDX.db");
		Harness.fx(() -> {
			// These values differ from the defaults, so the reset must visibly bring back 14280,
			// drop Setup_Lat and show "Intern" instead of "Auto".
			kvs._savesetupmap("QRG", Common.createMap(new Object[] { "ssb_20m", "1" }));
			kvs._savesetupmap("setup", Common.createMap(new Object[] { "Setup_Lat", "47.5", "Setup_Pos_CallListe", "Auto" }));
			kvs._copykvs_file(dir.toString());
			// Puts the saved values on the page, which is why the latitude box reads 47.5 before
			// the reset.
			main._setuppage._showsetup();
			return null;
		});
		// the saves go through the open connection
		assertEquals(handles, Harness.openHandles("Setup_UDX.db"));
		assertTrue(setup._kvs_save);
		assertTrue(new File(dir.toFile(), "Setup_UDX.db").exists());
		assertEquals("47.5", main._setuppage._box_setup_lat.getText());
		Harness.fx(() -> {
			main._setuppage._btn_setup_reset_click();
			return null;
		});
		Harness.until(() -> main._setuppage._lbl_zinfo_msg.getText().equals("Settings reset"), 5000);
		assertEquals("14280", main._setuppage._kvs._qrg_key.Get("ssb_20m"));
		assertFalse(main._setuppage._kvs._setupkey.ContainsKey("Setup_Lat"));
		assertEquals("", main._setuppage._box_setup_lat.getText());
		assertEquals("Intern", main._setuppage._cmb_callliste.getValue());
	}
}

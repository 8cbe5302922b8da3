/*
 * Tests loc_service: locator and coordinate conversion, distances, reference search, and the
 * status that draws the route on the map and the profile. Setup moves any BergePos.db in the
 * service folder aside and writes one with a single summit. After all tests, restore deletes it
 * and puts the other back. The last test sets setup and main page fields, waits for the map to be
 * ready, then calls _setlocstatus three times with different targets.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

class PositionTest {
	/**
	 * The test's BergePos.db and the name the existing one is moved to.
	 */
	static File db, aside;

	/** A BergePos.db of its own (another one is put aside meanwhile) with one summit. */
	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		db = new File(starter._pfad_service, "BergePos.db");
		aside = new File(starter._pfad_service, "BergePos.db.aside");
		// A failed rename would let the test write into the other database.
		if (db.exists())
			assertTrue(db.renameTo(aside));
		Harness.fx(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
			sql.ExecNonQuery("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
			sql.ExecNonQuery2("INSERT INTO Berge (Berg,Lat,Lon,Cmt,Loc,Ele) VALUES (?,?,?,?,?,?)",
					Common.ArrayToList(new Object[] { "DM/BM-001 ;DAFF-0001", "47.4211", "10.9863", "Zugspitze", "JN57LK", "2962" }));
			sql.Close();
			return null;
		});
	}

	@AfterAll
	static void restore() {
		// The test file is deleted first so the rename can take its name.
		db.delete();
		if (aside.exists())
			aside.renameTo(db);
	}

	@Test
	void locatorRoundTripAndDistanceOnKnownPairs() throws Exception {
		// The map returns latitude under b and longitude under l, at the subsquare centre.
		Map m = loc_service._loc2latlon("JN58SM");
		assertEquals(48.5208, (Double) m.Get("b"), 1e-3);
		assertEquals(11.5417, (Double) m.Get("l"), 1e-3);
		// Includes the first and last locators of the grid, AA00AA and RR99XX.
		for (String loc : new String[] { "JN58SM", "JO62QM", "FF44XA", "QE37NU", "AA00AA", "RR99XX" }) {
			Map p = loc_service._loc2latlon(loc);
			assertEquals(loc, loc_service._latlon2loc((Double) p.Get("b"), (Double) p.Get("l")).Get("norm"));
		}
		assertEquals("JN58SM", loc_service._latlon2loc(48.5208, 11.5417).Get("norm"));
		// Berlin JO62QM - Munich JN58TD, 502.6 km between the subsquare centres
		assertEquals(503.0, loc_service._getdistloc("JO62QM", "JN58TD", false));
		assertEquals(503.0, loc_service._getdistloc("JO62QM", "JN58TD", true));
		// the same locator twice: rounding puts the cosine just above 1
		assertEquals(0.0, loc_service._getdistloc("JN09AH", "JN09AH", false));
		// Latitude and longitude may be given as strings or as doubles. Called on the FX thread,
		// as it also writes the main page's distance label.
		Map d = Harness.fx(() -> loc_service._getdist(Common.createMap(new Object[] { "lat", "52.52", "lon", "13.405" }),
				Common.createMap(new Object[] { "lat", 48.137, "lon", 11.575 })));
		// E is the distance in km to one decimal, and R the bearing in whole degrees.
		assertEquals("504.9", d.Get("E"));
		assertEquals("196", d.Get("R"));
		assertEquals("504.9km, 196°", b4xpages._mainpage()._lbl_dist.getText());
		// Lower case passes, eight characters fail.
		assertTrue(loc_service._chkloc("jn58sm"));
		assertFalse(loc_service._chkloc("JN58SM12"));
	}

	@Test
	void searchLocTakesBergePosDbThenGmaListThenText() throws Exception {
		// A database hit returns the table's strings, including locator and elevation, with
		// FoundInDB true.
		Map db = loc_service._searchloc("DM/BM-001");
		assertEquals(true, db.Get("FoundInDB"));
		assertEquals("47.4211", db.Get("lat"));
		assertEquals("JN57LK", db.Get("loc"));
		assertEquals("2962", db.Get("ele"));
		// Not in the database, so the locator comes from the GMA list, with latitude as a double
		// at the locator centre.
		Map gma = loc_service._searchloc("DM/BM-002");
		assertEquals(false, gma.Get("FoundInDB"));
		assertEquals("JN67JN", gma.Get("loc"));
		assertEquals(47.5625, (Double) gma.Get("lat"), 1e-4);
		assertEquals("JO62QM", loc_service._searchloc("QTH JO62QM portable").Get("loc"));
		// an empty part must not take the only position in the database
		assertEquals("JO62QM", loc_service._searchloc(" ;JO62QM").Get("loc"));
		assertFalse(loc_service._searchloc("nothing here").ContainsKey("loc"));
		// a part of a name in the summit list is looked up in the GMA list by its full name
		starter._liste_gma.Put("Großer Arber", "JN69PC");
		try {
			assertEquals("JN69PC", loc_service._searchloc("Arber").Get("loc"));
		} finally {
			starter._liste_gma.Remove("Großer Arber");
		}
	}

	@Test
	void positionStatusDrawsLineAndProfileAndClearsThem() throws Exception {
		b4xmainpage mp = b4xpages._mainpage();
		osm_karte map = main._page_osm_karte;
		streckenprofil_page profil = main._page_streckenprofil;
		Harness.fx(() -> {
			// Home is 60.0 / 25.0, and the target is the summit in the test database.
			main._setuppage._box_setup_lat.setText("60.0");
			main._setuppage._box_setup_lon.setText("25.0");
			mp._lbl_vomberg.setText("");
			mp._lbl_zumberg.setText("DM/BM-001");
			mp._lbl_locator_in.setText("");
			mp._view_karte.setChecked(true);
			mp._view_profil.setChecked(true);
			return null;
		});
		// Shapes are only drawn once the map is ready.
		Harness.until(() -> map._fcvmap.ready, 10000);
		Harness.fx(() -> {
			loc_service._setlocstatus();
			return null;
		});
		// Home to DM/BM-001 is 1,669.7 km at 219 degrees.
		assertEquals("1,669.7km, 219°", mp._lbl_dist.getText());
		// Four shapes: the route line first and an image at index 3.
		assertEquals(4, map._fmap.fShapes.getSize());
		comaputilities.mapshape line = (comaputilities.mapshape) map._fmap.fShapes.Get(0);
		assertEquals("line", line._getshape_type());
		assertEquals("Home nach DM/BM-001, 1,669.7km", Common.CallSubNew(null, line, "getShape_Data"));
		assertEquals(47.4211, line._shape.fLatLng2.fLat, 1e-9);
		assertEquals("image", ((comaputilities.mapshape) map._fmap.fShapes.Get(3))._getshape_type());
		// the distance of 1000 km and more reaches the profile
		assertEquals(1669.7, profil._strecke, 1e-9);
		assertEquals(219, profil._winkel);
		assertTrue(profil._lbl_chart.getText().startsWith("Route 1669.7 km"));

		Harness.fx(() -> {
			mp._lbl_zumberg.setText("");
			// With no target summit, the locator gives the target. The image moves to its
			// latitude, 48.5208.
			mp._lbl_locator_in.setText("JN58SM");
			loc_service._setlocstatus();
			return null;
		});
		assertEquals(4, map._fmap.fShapes.getSize());
		assertEquals(48.5208, ((comaputilities.mapshape) map._fmap.fShapes.Get(3))._shape.fLatLng.fLat, 1e-3);

		Harness.fx(() -> {
			// With no target at all, the shapes and both labels are cleared.
			mp._lbl_locator_in.setText("");
			loc_service._setlocstatus();
			mp._view_karte.setChecked(false);
			mp._view_profil.setChecked(false);
			return null;
		});
		assertEquals(0, map._fmap.fShapes.getSize());
		assertEquals("", profil._lbl_chart.getText());
		assertEquals("", mp._lbl_dist.getText());
	}
}

/*
 * Tests get_gma_refs' reference imports against the reference service that
 * refserver.refserver.start() runs. Imports are started from the setup page or from karte, and the
 * rows they write into BergePos.db are read back with rows. onSetupPage clears the setup page's
 * status label, runs an action and waits up to 30 s for the label to fill. await waits for the
 * event that ends a call. An imported summit with a WWFF reference is stored as "Ref ;WWFF" in
 * Berg.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;

/** The reference data imports (get_gma_refs) against the stand-in of the reference service (stubs/refserver). */
class RefDataTest {
	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		refserver.refserver.start();
	}

	/** The rows of Berge whose Berg is like the pattern, as "Berg|Lat|Lon|Cmt|Loc|Ele" lines. */
	static String rows(String like) throws Exception {
		return Harness.fx(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
			// ORDER BY Berg fixes the line order when several rows match.
			SQL.ResultSetWrapper rs = sql.ExecQuery2("SELECT Berg,Lat,Lon,Cmt,Loc,Ele FROM Berge WHERE Berg LIKE ? ORDER BY Berg", Common.ArrayToList(new Object[] { like }));
			StringBuilder sb = new StringBuilder();
			while (rs.NextRow())
				sb.append(rs.GetString2(0)).append('|').append(rs.GetString2(1)).append('|').append(rs.GetString2(2)).append('|')
						.append(rs.GetString2(3)).append('|').append(rs.GetString2(4)).append('|').append(rs.GetString2(5)).append('\n');
			rs.Close();
			sql.Close();
			return sb.toString();
		});
	}

	/** Runs a setup page action and returns the status it ends with (GPX_Service_Fin / GetDatenDB_AR_List_Fin). */
	static String onSetupPage(java.util.concurrent.Callable<Object> action) throws Exception {
		setup_page p = main._setuppage;
		Harness.fx(() -> {
			// The status is cleared first, so the wait can tell the new status from an old one.
			p._lbl_refstatus.setText("");
			return action.call();
		});
		Harness.until(() -> !p._lbl_refstatus.getText().isEmpty(), 30000);
		return Harness.fx(() -> p._lbl_refstatus.getText());
	}

	/** Runs the call on the FX thread and returns the value of the event it ends with: "complete" of the resumable
	 * sub it returns, or another event raised on ba. */
	static Object await(BA ba, String event, java.util.concurrent.Callable<Object> call) throws Exception {
		CompletableFuture<Object> r = new CompletableFuture<>();
		// The wait is registered in the same FX call that starts the work. For "complete", the
		// sender is the returned resumable sub; other events are matched with no sender.
		Harness.fx(() -> {
			Object sender = call.call();
			Common.WaitFor(event, ba, new BA.ResumableSub() {
				public void resume(BA b, Object[] result) {
					r.complete(result[0]);
				}
			}, event.equals("complete") ? sender : null);
			return null;
		});
		return r.get(30, TimeUnit.SECONDS);
	}

	@Test
	void summitImportOfARegionFromTheSetupPage() throws Exception {
		String status = onSetupPage(() -> {
			main._setuppage._txt_refsummits.setText("dm/bm");
			return main._setuppage._btn_refsummits_click();
		});
		assertEquals("Done", status);
		String r = rows("DM/BM-%");
		// Six summits of the region. The first carries its WWFF reference, and OE/TI-006 is not
		// imported.
		assertEquals(6, r.split("\n").length);
		assertTrue(r.startsWith("DM/BM-001 ;DLFF-0001|47.4211|10.9853|Zugspitze|JN57LK|2962\n"), r);
		assertEquals("", rows("OE/TI-006%"));
	}

	@Test
	void castleLighthouseAndMillImportsThroughTheRegionList() throws Exception {
		// Each case: kind, expected region list joined by ";", chosen region, expected rows
		// (elevation empty), LIKE pattern for them.
		String[][] cases = { { "COTA", "DL;F", "DL", "DL-00101 ;DCA-001|50.1|8.6|Castle Alpha|JO40HC|\nDL-00102|49.4|8.7|Castle Beta|JN49JK|\n", "DL-00%" },
				{ "LH", "DL;ON", "ON", "L-0201 ;BEL-001|51.2|2.9|Light Coast|JO11OE|\n", "L-0%" },
				{ "MILLS", "DL,BY;DL,NI;ON", "DL,BY", "DL-M-001|48.1|11.5|Mill One|JN58SC|\nDL-M-002 ;DLFF-0002|48.3|11.7|Mill Two|JN58UH|\n", "%-M-%" } };
		setup_page p = main._setuppage;
		for (String[] c : cases) {
			onSetupPage(() -> {
				p._cmb_refkind.getObject().setValue(c[0]);
				return p._btn_refregions_click();
			});
			// Loading the regions for a kind fills the region combo box.
			assertEquals(c[1], Harness.fx(() -> String.join(";", p._cmb_refregion.getObject().getItems().stream().map(String::valueOf).toList())), c[0]);
			String status = onSetupPage(() -> {
				p._cmb_refregion.getObject().setValue(c[2]);
				return p._btn_refimport_click();
			});
			assertEquals("Done", status, c[0]);
			assertEquals(c[3], rows(c[4]), c[0]);
		}
	}

	@Test
	void refInfoFetchesAMissingReferenceThroughSingleRefToDb() throws Exception {
		assertEquals("", rows("OE/TI-002%"));
		// Free text with a name and the bare reference in lower or upper case give the same
		// status: reference, lat, lon, locator and elevation.
		for (String ref : new String[] { "oe/ti-002 Grossvenediger", "OE/TI-002" })
			assertEquals("OE/TI-002 ;OEFF-0002, 47.1092, 12.3461, JN67EC, 3657", onSetupPage(() -> {
				main._setuppage._txt_refinfo.setText(ref);
				main._setuppage._btn_refinfo_click();
				return null;
			}));
		// The name from the text is not stored. The row's Cmt comes from the service.
		assertEquals("OE/TI-002 ;OEFF-0002|47.1092|12.3461|Grossvenediger|JN67EC|3657\n", rows("OE/TI-002%"));
	}

	@Test
	void refListeStoresTheListedReferencesForTheMapExport() throws Exception {
		// Called with karte as caller, the import raises refliste_2_db_fin on karte.ba with true.
		assertEquals(true, await(karte.ba, "refliste_2_db_fin",
				() -> get_gma_refs._refliste_2_db(karte.getObject(), Common.ArrayToList(new String[] { "OE/TI-004", "OE/TI-005" }))));
		assertEquals("OE/TI-004|47.2089|11.4608|Patscherkofel|JN57RF|2246\n", rows("OE/TI-004%"));
		assertEquals("OE/TI-005|47.3464|11.0714|Hohe Munde|JN57LI|2662\n", rows("OE/TI-005%"));
	}

	@Test
	void wrongRegionAndUnknownReferenceEndInFailure() throws Exception {
		String status = onSetupPage(() -> {
			main._setuppage._txt_refsummits.setText("ZZ/XX");
			return main._setuppage._btn_refsummits_click();
		});
		assertTrue(status.startsWith("Failed"), status);
		// An unknown reference completes with false, and nothing is stored.
		assertEquals(false, await(get_gma_refs.ba, "complete", () -> get_gma_refs._singlereftodb("ZZ/XX-001")));
		assertEquals("", rows("ZZ/%"));
	}
}

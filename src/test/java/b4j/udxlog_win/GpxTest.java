/*
 * Tests the GPX import and download through setup_page and gpx_service, after Harness and
 * refserver are started once for the class. run starts a job on the FX thread, the same way the
 * page's buttons do, and waits for the status label to fill. The test cases then check the status
 * text, the rows read back with RefDataTest.rows, the saved locator file, the in-memory locator
 * map and the download timer.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import anywheresoftware.b4a.keywords.Common;

/** The GPX import and download (gpx_service) from the setup page. */
class GpxTest {
	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		// The stand-in writes the trust store that the JVM's first TLS use reads, so it starts first.
		refserver.refserver.start();
	}

	/** A GPX file of five waypoints named <prefix>-1..5: a locator in the comment of 1 to 4, none in 5; elevation 0.5 at 4. */
	static String gpx(String prefix) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?>\n<gpx version=\"1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n");
		// Each row holds lat, lon, ele and comment; in the first four rows, the comment's last
		// word is a locator.
		String[][] w = { { "47.4211", "10.9853", "2962", "Peak one JN57LK" }, { "47.5543", "12.9225", "2713", "Peak two JN67JN" },
				{ "50.1", "8.6", "320", "Hill JO40HC" }, { "54.1", "7.9", "0.5", "Dune JO44KC" }, { "48.1375", "11.5755", "519", "Town" } };
		for (int i = 0; i < w.length; i++)
			sb.append("<wpt lat=\"").append(w[i][0]).append("\" lon=\"").append(w[i][1]).append("\"><ele>").append(w[i][2])
					.append("</ele><name>").append(prefix).append('-').append(i + 1).append("</name><cmt>").append(w[i][3]).append("</cmt></wpt>\n");
		return sb.append("</gpx>\n").toString();
	}

	/** Starts the import (as "Import GPX…" does after the file choice) or the download, and returns the end status. */
	static String run(Path file, String url) throws Exception {
		// Uses the page that main holds, so results arrive in its status label.
		setup_page p = main._setuppage;
		Harness.fx(() -> {
			// The label is cleared before the start, so the wait below ends only on the new
			// status.
			p._lbl_refstatus.setText("");
			if (file != null) {
				gpx_service._parsfile_pfad = file.getParent().toString();
				gpx_service._parsfile_datei = file.getFileName().toString();
				gpx_service._dowhat = "Parse";
				gpx_service._service_start();
			} else {
				p._txt_gpxurl.setText(url);
				p._btn_gpxdownload_click();
			}
			return null;
		});
		// Polls until the label holds text, with a limit of 30000.
		Harness.until(() -> !p._lbl_refstatus.getText().isEmpty(), 30000);
		return Harness.fx(() -> p._lbl_refstatus.getText());
	}

	@Test
	void importOfAGpxFileWritesRowsAndLocators() throws Exception {
		Path f = Files.writeString(Harness.data.resolve("five.gpx"), gpx("GPXT"));
		assertEquals("Done", run(f, null));
		// Rows read name|lat|lon|comment without its locator|locator|ele. The space before the
		// locator is kept, the 0.5 elevation comes back empty, and waypoint 5, whose comment has
		// no locator, is expected with JN58SD.
		assertEquals("GPXT-1|47.4211|10.9853|Peak one |JN57LK|2962\nGPXT-2|47.5543|12.9225|Peak two |JN67JN|2713\n"
				+ "GPXT-3|50.1|8.6|Hill |JO40HC|320\nGPXT-4|54.1|7.9|Dune |JO44KC|\nGPXT-5|48.1375|11.5755|Town|JN58SD|519\n", RefDataTest.rows("GPXT-%"));
		String saved = Files.readString(Path.of(starter._liste_gma_pos, "gma_locator.txt"));
		// The saved file holds name=locator entries.
		assertTrue(saved.contains("GPXT-1=JN57LK") && saved.contains("GPXT-5=JN58SD"), saved);
		assertEquals("JO44KC", starter._liste_gma.Get("GPXT-4"));
	}

	@Test
	void aFileThatIsNotGpxEndsInFailure() throws Exception {
		Path f = Files.writeString(Harness.data.resolve("not.gpx"), "name;lat;lon\nPeak;47.1;11.2\n");
		// Non-GPX text must end with an error text after "Failed: ".
		assertTrue(run(f, null).startsWith("Failed: "));
	}

	@Test
	void downloadFromALocalServerImportsTheFileAndReportsAFailedOne() throws Exception {
		// Port 0 picks a free port. Only /tour.gpx has a handler, so /missing.gpx gets a 404 from
		// the JDK server.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] body = gpx("GPXD").getBytes(StandardCharsets.UTF_8);
		server.createContext("/tour.gpx", ex -> {
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// The text after "HTTP 404: " is cut off, so only the status part is compared.
			assertEquals("Failed: HTTP 404: ", run(null, base + "/missing.gpx").replaceAll("HTTP 404: .*", "HTTP 404: "));
			assertEquals("Done", run(null, base + "/tour.gpx"));
		} finally {
			server.stop(0);
		}
		assertEquals(5, RefDataTest.rows("GPXD-%").split("\n").length);
		assertTrue(RefDataTest.rows("GPXD-5%").endsWith("|JN58SD|519\n"));
		// After the download the timer must be off, since _gpx_service_fin ends it.
		assertEquals(Boolean.FALSE, Harness.fx(() -> gpx_service._timer_dl.getEnabled()));
	}
}

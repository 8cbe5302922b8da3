// Stands in for the reference web service www.summitrefs.example, which no one can reach: its endpoints
// (Get_Sumits, all_read, Get_Sumits_List, Get_COTA_LH, Get_MILLS, Get_COTA_LH_AR) answered from refdata.json
// beside this file, filtered by the query, on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, with a
// certificate made at start and written as the trust store that -Djavax.net.ssl.trustStore names).
// -Djdk.net.hosts.file=stubs/refserver/hosts maps the host to 127.0.0.1; the URLs in the program stay.
// java refserver.refserver [mainclass args...] starts it and then runs that main class in the same JVM.
package refserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class refserver {
	static JSONObject data;
	static boolean started;

	public static void main(String[] args) throws Exception {
		try {
			start();
		} catch (Exception e) {
			System.err.println("refserver: not started: " + e);
		}
		if (args.length > 0)
			Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
		else
			Thread.currentThread().join();
	}

	/** Starts both servers once per JVM (data: -Drefserver.data, default stubs/refserver/refdata.json). */
	public static synchronized void start() throws Exception {
		if (started)
			return;
		data = new JSONObject(Files.readString(Path.of(System.getProperty("refserver.data", "stubs/refserver/refdata.json"))));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
		File dir = Files.createTempDirectory("refserver").toFile();
		File keys = new File(dir, "key.p12");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "refserver",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=www.summitrefs.example",
				"-ext", "SAN=dns:www.summitrefs.example", "-keystore", keys.getPath(), "-storetype", "PKCS12",
				"-storepass", new String(pw)).inheritIO().start();
		if (p.waitFor() != 0)
			throw new IllegalStateException("keytool failed");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keys)) {
			ks.load(in, pw);
		}
		keys.delete();
		dir.delete();
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, pw);
		trust.setCertificateEntry("refserver", ks.getCertificate("refserver"));
		String trustFile = System.getProperty("javax.net.ssl.trustStore");
		if (trustFile != null)
			try (FileOutputStream out = new FileOutputStream(trustFile)) {
				trust.store(out, pw);
			}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", refserver::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r);
				t.setDaemon(true);
				return t;
			}));
		}
		// Started from a daemon thread, so the servers' own threads do not keep the JVM alive.
		Thread t = new Thread(() -> {
			http.start();
			https.start();
		});
		t.setDaemon(true);
		t.start();
		t.join();
		started = true;
		System.out.println("refserver: www.summitrefs.example on 127.0.0.1:80 and :443");
	}

	static void handle(HttpExchange ex) {
		try {
			Map<String, String> q = new LinkedHashMap<String, String>();
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null)
				for (String kv : raw.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0)
						q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8).trim().toUpperCase());
				}
			Object body = answer(ex.getRequestURI().getPath(), q);
			byte[] b = String.valueOf(body == null ? "query failed" : body).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", body instanceof String ? "text/html; charset=utf-8" : "application/json");
			ex.sendResponseHeaders(body == null ? 404 : 200, b.length);
			ex.getResponseBody().write(b);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception e2) {
			}
		} finally {
			ex.close();
		}
	}

	/** The answer of an endpoint: a JSONArray/JSONObject, the region list text, or null (404). */
	static Object answer(String path, Map<String, String> q) {
		String ref = q.getOrDefault("Ref", "");
		switch (path) {
		case "/logapp/Get_Sumits.php": {
			int limit = Integer.parseInt(q.getOrDefault("Limit", "0"));
			JSONArray r = rows("summits", o -> !ref.isEmpty() && o.getString("ref").startsWith(ref));
			while (limit > 0 && r.length() > limit)
				r.remove(r.length() - 1);
			return r;
		}
		case "/all_read.php": {
			JSONArray r = rows("summits", o -> o.getString("ref").equals(q.getOrDefault("ref", "")));
			return r.isEmpty() ? null : r.get(0);
		}
		case "/logapp/Get_Sumits_List.php": {
			JSONArray r = rows("summits", o -> Arrays.asList(ref.split(",")).contains(o.getString("ref")));
			for (Object o : r)
				((JSONObject) o).put("wwff", ((JSONObject) o).remove("wff"));
			return r;
		}
		case "/logapp/Get_COTA_LH.php":
			if (!data.has(q.getOrDefault("Tabelle", "").toLowerCase()))
				return null;
			return rows(q.get("Tabelle").toLowerCase(), o -> o.optString("dxcc").equals(q.getOrDefault("dxcc", "")));
		case "/logapp/Get_MILLS.php":
			return rows("mills", o -> o.optString("dxcc").equals(q.getOrDefault("dxcc", ""))
					&& (!q.containsKey("regio") || o.getString("regio").equals(q.get("regio"))));
		case "/logapp/Get_COTA_LH_AR.php": {
			String table = q.getOrDefault("Tabelle", "").toLowerCase();
			if (!data.has(table))
				return null;
			LinkedHashSet<String> ar = new LinkedHashSet<String>();
			for (Object o : data.getJSONArray(table)) {
				JSONObject j = (JSONObject) o;
				ar.add(j.getString("dxcc") + (j.optString("regio").isEmpty() ? "" : "," + j.getString("regio")));
			}
			return String.join("<br>", new ArrayList<String>(ar)) + "<br>";
		}
		default:
			return null;
		}
	}

	static JSONArray rows(String table, java.util.function.Predicate<JSONObject> keep) {
		JSONArray r = new JSONArray();
		for (Object o : data.getJSONArray(table))
			if (keep.test((JSONObject) o))
				r.put(new JSONObject(o.toString()));
		return r;
	}
}

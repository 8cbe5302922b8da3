package b4j.udxlog_win;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.stage.Stage;

import anywheresoftware.b4j.objects.Form;

/** Starts the program once per test JVM (data folder in a temporary folder) and runs code on its message loop. */
public final class Harness {
	public static Path data;

	public static synchronized void start() throws Exception {
		if (data != null)
			return;
		data = Files.createTempDirectory("udxlog-test");
		System.setProperty("udxlog.datadir", data.toString());
		CompletableFuture<Void> started = new CompletableFuture<>();
		Platform.startup(() -> {
			try {
				Platform.setImplicitExit(false);
				Form f = new Form();
				f.initializeWithStage(new Stage(), 900, 600);
				main._appstart(f, new String[0]);
				started.complete(null);
			} catch (Throwable e) {
				started.completeExceptionally(e);
			}
		});
		started.get(60, TimeUnit.SECONDS);
	}

	/** Runs the code on the FX thread and returns its result. */
	public static <T> T fx(Callable<T> code) throws Exception {
		CompletableFuture<T> r = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				r.complete(code.call());
			} catch (Throwable e) {
				r.completeExceptionally(e);
			}
		});
		return r.get(60, TimeUnit.SECONDS);
	}

	/** How many handles this JVM holds open on the file of that name in the service folder. */
	public static long openHandles(String name) {
		try (var fds = Files.list(Path.of("/proc/self/fd"))) {
			Path f = Path.of(starter._pfad_service, name).toRealPath();
			return fds.filter(p -> {
				try {
					return Files.readSymbolicLink(p).equals(f);
				} catch (Exception e) {
					return false;
				}
			}).count();
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/** Waits until the condition (checked on the FX thread) holds. */
	public static void until(BooleanSupplier cond, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			if (fx(() -> cond.getAsBoolean()))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("condition not met in " + timeoutMs + " ms");
	}
}

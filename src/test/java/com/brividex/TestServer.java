/*
 * Test helpers shared by the Robolectric tests. start launches stubs/server/PhotoServer.java as a
 * child JVM, reads the port it reports, and rewrites ApiConfig's URLs so the app talks to that
 * server. home builds HomeMainActivity against the server and waits for its first five photos.
 * serve starts a one-body HTTP server for a single test, and waitFor drives the main looper while
 * polling. process and port are static, so all tests in one JVM share a single server, and start
 * must run before stop, which uses process.
 */
package com.brividex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import com.brividex.config.ApiConfig;

import com.brividex.haivl.HomeMainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

/**
 * Runs the photo server from stubs/ beside the tests and points the app's settings at it.
 */
public final class TestServer {
	private static Process process;
	private static int port;

	/** Starts the server (on the same port as before, after a stop) unless it runs already. */
	public static synchronized void start() throws Exception {
		if (process == null || !process.isAlive()) {
			// On the first call port still holds 0, its default. Later calls pass the port that
			// was read before.
			process = new ProcessBuilder("java", "stubs/server/PhotoServer.java", "" + port).start();
			// Blocks until the child prints its first line, expected as "PORT <n>". The prefix is
			// cut off and the rest parsed, so any other first line throws.
			String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
			port = Integer.parseInt(line.substring("PORT ".length()));
			// Destroys the child when the test JVM exits, so a server left running by the last
			// test does not outlive the run.
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		}
		String base = "http://127.0.0.1:" + port + "/";
		ApiConfig.apiBaseUrl = base + "api/method/";
		ApiConfig.pictureBaseUrl = base;
		ApiConfig.appsUrl = base + "api/method/apps.list";
	}

	public static synchronized void stop() throws Exception {
		process.destroy();
		process.waitFor();
	}

	/** Starts the server and the home screen, and waits for its first page. */
	public static HomeMainActivity home() throws Exception {
		start();
		HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
		// Five is the size of the first page this server returns, the same count StartAppTest
		// checks.
		waitFor(() -> home.fragment.photos.size() == 5);
		return home;
	}

	/** Serves body at every path of a new loopback server and returns its base URL. */
	public static String serve(String body) throws Exception {
		// Port 0 lets the system pick a free port, which is read back into the returned URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			// The exact byte length is declared before the body is written, so the reply carries a
			// Content-Length.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Idling the main looper runs posted callbacks such as finished background loads,
			// which the condition depends on. The sleep gives worker threads time between polls.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}

package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.raldero.server.BackendServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in once and points the app at it before any app class loads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final BackendServer server = startServer();

	private static BackendServer startServer() {
		try {
			BackendServer started = new BackendServer(0).start();
			System.setProperty("raldero.server", started.getAddress());
			return started;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until done holds; replies arrive there from other threads. */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The text a TextView of the screen shows. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the screen the intent names, checking that it names this one. */
	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Builds the screen the intent names, destroys it, and checks it left no broadcast receiver registered. */
	protected static void leavesNoReceiver(Class<? extends Activity> screen, Intent intent) {
		int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		Robolectric.buildActivity(screen, intent).setup().destroy();
		assertEquals("its receiver goes with it", receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}

	/** Sends one action to the stand-in as the app would, for state a test needs beforehand. */
	protected static JsonObject post(String module, String action, JsonObject body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(server.getAddress() + "ClientsInterface/" + module
					+ "/Data.aspx?Action=" + action).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				in.transferTo(bytes);
				return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

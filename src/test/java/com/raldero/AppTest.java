package com.raldero;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldero.server.BackendServer;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

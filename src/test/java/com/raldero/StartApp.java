/*
 * Launches the app as a launcher would: the splash from the package's launch intent, then whatever
 * activity the splash starts, then each of that screen's five tabs. A PNG of each is written under
 * target/screenshots. Native graphics and a fixed 360×640 dp xxhdpi screen (3× density) make the
 * drawn pixels real at 1080×1920. settle lets background replies arrive between looper runs.
 */
package com.raldero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.raldero.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the backend stand-in and the app from the launcher intent, as README.md runs it.
 * Writes a screenshot of each screen it shows under target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		System.out.println("Backend stand-in at " + server.getAddress());
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.raldero");
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		settle();
		screenshot(splash, "splash");
		// Three seconds of the paused clock pass on the main looper, so the splash's timer starts
		// the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The class comes from the Intent rather than being named here, and the activity is cast
		// to MainActivity to switch tabs.
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		String[] tabs = { "home", "rent", "buy", "sell", "mine" };
		for (int i = 0; i < tabs.length; i++) {
			((MainActivity) main).OnTabSelected(i);
			settle();
			screenshot(main, "tab_" + tabs[i]);
		}
	}

	/** Lets the shown screen's requests come back and its pictures load. */
	private static void settle() throws InterruptedException {
		// Twenty rounds of idle and a 100 ms real sleep, about 2 s, since replies come on other
		// threads and post to the main looper.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}

	static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Exactly 1080×1920 px, the 360×640 dp qualifier at the 3× of xxhdpi.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/" + name + ".png");
		// mkdirs creates target/screenshots when it is missing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot " + file.getAbsolutePath());
	}
}

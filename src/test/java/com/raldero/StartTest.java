/*
 * Checks the start of the app. The splash shows its picture, and the server counts a device's
 * first open only once. Tapping the countdown opens the main screen and stops the countdown; left
 * alone, the countdown reaches the main screen by itself. The main screen shows five tabs labelled
 * from resources.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.ui.SplashActivity;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.PhoneInformation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTest {

	@Test
	public void splashShowsStartPictureCountsFirstOpenAndOpensMainScreen() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.raldero");
		// The value getMac returns is the key the server counts opens by.
		String device = PhoneInformation.getInstance(RuntimeEnvironment.getApplication())
				.getMac(RuntimeEnvironment.getApplication());
		int before = server.openCount(device);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

		ImageView picture = (ImageView) splash.findViewById(R.id.welcome_iv);
		// is_first being set marks that the first open has been reported.
		waitFor(() -> picture.getDrawable() != null && PreferencesUtils.getBoolean(splash, "is_first"));
		assertEquals(before + 1, server.openCount(device));
		// A second splash shares the same preferences, so its open is not counted again.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		waitFor(() -> ((ImageView) again.findViewById(R.id.welcome_iv)).getDrawable() != null);
		assertEquals("only the first open is counted", before + 1, server.openCount(device));
		again.findViewById(R.id.splash_click_to_main).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

		TextView countdown = (TextView) splash.findViewById(R.id.splash_click_to_main);
		// 1100 ms after the start the countdown reads "(1)"; two more seconds later the first
		// splash starts the main screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("(1)", countdown.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The tap's Intent was already taken by getNextStartedActivity above, so a second Intent
		// here would mean the countdown also fired.
		assertNull("the tap stopped the countdown", shadowOf(again).getNextStartedActivity());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_widget);
		// Labels come from resources and are compared in order with the five tab views.
		String[] labels = main.getResources().getStringArray(R.array.bottom_bar_labels);
		assertEquals(5, tabs.getChildCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(labels[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		assertNotNull(main.findViewById(R.id.content_container));
	}
}

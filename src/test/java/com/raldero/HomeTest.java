/*
 * Exercises the home tab. It covers what loads at start (hotline, ticker lines, banner pages and
 * the update offer), the shortcuts that switch tabs or open screens, and the promotions list.
 * MainActivity.mIndex is reset to 0 before each build, so a tab chosen in an earlier test does not
 * decide the starting tab.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldero.fragment.RentCarFragment;
import com.raldero.ui.NewCarExhibitionActivity;
import com.raldero.ui.PreferentialActivityActivity;
import com.raldero.ui.WebActivity;
import com.raldero.util.PreferencesUtils;
import com.raldero.view.AutoVerticalScrollTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

	/** The ticker's lines (Robolectric's ViewAnimator keeps its own displayed index, so both views are read). */
	static String ticker(MainActivity main) {
		AutoVerticalScrollTextView ticker = (AutoVerticalScrollTextView) main.findViewById(R.id.textview_auto_roll);
		// Joining both children finds a line whichever child is showing it.
		return ((TextView) ticker.getChildAt(0)).getText() + "|" + ((TextView) ticker.getChildAt(1)).getText();
	}

	@Test
	public void homeShowsBannerTickerAndHotlineThenOffersTheUpdate() {
		MainActivity.mIndex = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The saved hotline is the sign that the startup replies were handled before the ticker
		// and banner are checked.
		waitFor(() -> "400-800-1234".equals(PreferencesUtils.getString(main, "four_zero_zero")));
		assertTrue(ticker(main).contains("新会员注册即送租车券"));
		ViewPager banner = (ViewPager) main.findViewById(R.id.viewPager);
		assertEquals(5, banner.getAdapter().getCount());

		// The update offer arrives later as a dialog. Its description must contain the expected
		// text, and its cancel button closes it before the banner is clicked.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) update.findViewById(R.id.tv_UpdateDesc)).getText().toString().contains("长租"));
		update.findViewById(R.id.btn_CannelUpdate).performClick();

		// The first banner page opens WebActivity on an event url.
		banner.getChildAt(0).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("mainurl").contains("/event"));

		// The ticker later shows its second line, which proves it keeps rolling.
		waitFor(() -> ticker(main).contains("周末租车八五折"));
	}

	@Test
	public void shortcutsReachTheirTabsAndScreens() {
		MainActivity.mIndex = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Long and short rent both switch to tab 1 and differ only in RentCarFragment.INDEX, 1
		// versus 0.
		main.findViewById(R.id.long_rent_ll).performClick();
		assertEquals(1, RentCarFragment.INDEX);
		assertEquals(1, MainActivity.mIndex);
		// Each shortcut sits on the home tab, so tab 0 is selected again before the next click.
		main.OnTabSelected(0);
		main.findViewById(R.id.short_rent_ll).performClick();
		assertEquals(0, RentCarFragment.INDEX);
		assertEquals(1, MainActivity.mIndex);
		main.OnTabSelected(0);
		main.findViewById(R.id.used_car_ll).performClick();
		assertEquals(2, MainActivity.mIndex);
		main.OnTabSelected(0);
		main.findViewById(R.id.i_sell_car_ll).performClick();
		assertEquals(3, MainActivity.mIndex);
		main.OnTabSelected(0);
		// The last two shortcuts open screens instead of switching tabs.
		assertEquals(PreferentialActivityActivity.class.getName(), MineTest.opened(main, R.id.preferential_activity_ll));
		assertEquals(NewCarExhibitionActivity.class.getName(), MineTest.opened(main, R.id.new_car_display_ll));
	}

	@Test
	public void promotionsOpenAnEventsPage() {
		PreferentialActivityActivity events = Robolectric.buildActivity(PreferentialActivityActivity.class).setup()
				.get();
		ListView list = ((PullToRefreshListView) events.findViewById(R.id.preferential_activity_lv)).getRefreshableView();
		// The three promotions must load before the list is pulled and clicked.
		waitFor(() -> list.getAdapter().getCount() == 3);
		OrdersTest.pullDown((PullToRefreshListView) events.findViewById(R.id.preferential_activity_lv));
		// The row view is built fresh and clicked at position 1 with id 1, so the second promotion
		// opens with its own url and title.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent page = shadowOf(events).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		// The expected url is built from the server address, so it holds wherever the server is
		// listening.
		assertEquals(server.getAddress() + "WXhtml5/car-html5/car/event2.html", page.getStringExtra("mainurl"));
		assertEquals("周末租车八五折", page.getStringExtra("actionbar_title"));
	}
}

/*
 * Covers the mine tab of MainActivity and the screens it opens. The tests check summary counts and
 * the screen each row starts, logged-out and expired-token handling, the favourites, coupon and
 * message lists, feedback, the push setting and the version update. mineTab sets the static
 * MainActivity.mIndex before building, so the next MainActivity opens on that tab. Data is set up
 * through OrdersTest.member, placeOrder and collect before a screen is built, so the screen's
 * first load sees it.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldero.http.HttpConfigUtils;
import com.raldero.ui.AppointmentSeeCarRecordActivity;
import com.raldero.ui.AppointmentSellCarRecordActivity;
import com.raldero.ui.CouponActivity;
import com.raldero.ui.FeedBackActivity;
import com.raldero.ui.LoginActivity;
import com.raldero.ui.MyCollectionActivity;
import com.raldero.ui.MyLongOrderActivity;
import com.raldero.ui.MyShortOrderActivity;
import com.raldero.ui.NotificationCenterActivity;
import com.raldero.ui.SecondHandCarDetailsActivity;
import com.raldero.ui.SettingsActivity;
import com.raldero.ui.WebActivity;
import com.raldero.util.ConstantValues;
import com.raldero.util.FileUtils;
import com.raldero.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MineTest extends AppTest {

	static MainActivity mineTab() {
		// mIndex is static and is read when MainActivity is built, so it must be set first; it
		// stays set for any later build in the same test.
		MainActivity.mIndex = 4;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void collect(String token, String carId) {
		JsonObject collect = new JsonObject();
		collect.addProperty("Token", token);
		collect.addProperty("CarID", carId);
		// CollectType 1 is the type these tests use to store a car as a favourite; the favourites
		// list later yields the id posted here.
		collect.addProperty("CollectType", "1");
		post("Buy", "StoreCollect", collect);
	}

	static String opened(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Robolectric's getNextStartedActivity removes the Intent it returns, so each call sees
		// only what this click started; if the click started nothing, the chained calls fail with
		// a NullPointerException.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void summaryCountsAndRows() {
		String token = OrdersTest.member();
		OrdersTest.placeOrder(token, "1");
		collect(token, "101");
		MainActivity main = mineTab();
		// login_tv shows the account's phone once the details load, so the counts are read only
		// after that load.
		waitFor(() -> text(main, R.id.login_tv).startsWith("1"));
		// One short order and one favourite were set up; the two coupons are not added here, so
		// they come with the registered account.
		assertEquals("(1)", text(main, R.id.short_rent_count_tv));
		assertEquals("(0)", text(main, R.id.long_rent_count_tv));
		assertEquals("(1)", text(main, R.id.collection_count_tv));
		assertEquals("(2)", text(main, R.id.coupon_count_tv));
		assertEquals("(0)", text(main, R.id.appointment_see_car_record_count_tv));
		assertEquals("(0)", text(main, R.id.appointment_sell_car_record_count_tv));

		assertEquals(MyCollectionActivity.class.getName(), opened(main, R.id.my_collection_ll));
		assertEquals(CouponActivity.class.getName(), opened(main, R.id.coupon_ll));
		assertEquals(MyShortOrderActivity.class.getName(), opened(main, R.id.short_rent_order_ll));
		assertEquals(MyLongOrderActivity.class.getName(), opened(main, R.id.long_rent_order_ll));
		assertEquals(AppointmentSeeCarRecordActivity.class.getName(), opened(main, R.id.appointment_see_car_record_ll));
		assertEquals(AppointmentSellCarRecordActivity.class.getName(), opened(main, R.id.appointment_sell_car_record_ll));
		assertEquals(NotificationCenterActivity.class.getName(), opened(main, R.id.notification_center_iv));
		assertEquals(FeedBackActivity.class.getName(), opened(main, R.id.feed_back_tv));
		assertEquals(SettingsActivity.class.getName(), opened(main, R.id.settings_tv));
		main.findViewById(R.id.commom_problem_tv).performClick();
		Intent faq = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
		// The FAQ opens in WebActivity with HttpConfigUtils.MY_FAQ passed as mainurl.
		assertEquals(HttpConfigUtils.MY_FAQ, faq.getStringExtra("mainurl"));

		// The service number is read from preferences, so a known value is stored before the
		// click; confirming the dialog then dials that value.
		PreferencesUtils.putString(main, "four_zero_zero", "4008001234");
		main.findViewById(R.id.contact_custom_service_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
		assertEquals("tel:4008001234", shadowOf(main).getNextStartedActivity().getData().toString());
	}

	@Test
	public void screensLeftBeforeTheirRepliesStayQuiet() {
		OrdersTest.member();
		MainActivity.mIndex = ConstantValues.HOME_FRAGMENT_INDEX;
		// Each screen is destroyed straight after setup, before its requests answer; the test
		// passes if the late replies raise nothing during the wait.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		MainActivity.mIndex = ConstantValues.MINE_FRAGMENT_INDEX;
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		// Waits one second so that replies arriving after destroy are handled within this test.
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void loggedOutAndExpiredTokenLeadToLogin() {
		// While logged out, the header and feedback rows lead to LoginActivity instead of their
		// own screens.
		PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_login", false);
		MainActivity main = mineTab();
		assertEquals(main.getString(R.string.click_login), text(main, R.id.login_tv));
		assertEquals(LoginActivity.class.getName(), opened(main, R.id.header_iv));
		assertEquals(LoginActivity.class.getName(), opened(main, R.id.feed_back_tv));

		PreferencesUtils.putBoolean(main, "is_login", true);
		// A token the backend does not know makes the tab clear is_login on its first load, after
		// which login_tv leads to login.
		PreferencesUtils.putString(main, "token", "expired");
		MainActivity again = mineTab();
		waitFor(() -> !PreferencesUtils.getBoolean(again, "is_login"));
		assertEquals(LoginActivity.class.getName(), opened(again, R.id.login_tv));
	}

	@Test
	public void favouritesCouponsAndMessagesListed() {
		String token = OrdersTest.member();
		collect(token, "102");
		OrdersTest.placeOrder(token, "1", "1");

		MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
		ListView cars = ((PullToRefreshListView) collection.findViewById(R.id.my_collection_lv)).getRefreshableView();
		// The collected car is the only row, and clicking it opens the second-hand detail with
		// CarID 102.
		waitFor(() -> cars.getAdapter().getCount() == 1);
		cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);
		Intent detail = shadowOf(collection).getNextStartedActivity();
		assertEquals(SecondHandCarDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("CarID"));

		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.coupon_lv)).getRefreshableView();
		// Three coupons, one for each state in order (used, unused, expired), and each row shows
		// its own state's icon.
		waitFor(() -> list.getAdapter().getCount() == 3);
		int[] states = { R.id.has_use_iv, R.id.no_use_iv, R.id.expired_use_iv };
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, list.getAdapter().getView(i, null, list).findViewById(states[i]).getVisibility());
		}

		NotificationCenterActivity messages = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
		ListView texts = (ListView) messages.findViewById(R.id.notification_lv);
		// This list has no pull-to-refresh wrapper; its adapter is awaited as the sign that the
		// messages arrived.
		waitFor(() -> texts.getAdapter() != null);
		assertEquals(2, texts.getAdapter().getCount());
		View latest = texts.getAdapter().getView(0, null, texts);
		assertTrue(((TextView) latest.findViewById(R.id.notification_msg_tv)).getText().toString().contains("已提交"));
	}

	@Test
	public void feedbackKeptAndEmptyFeedbackNotSent() {
		OrdersTest.member();
		FeedBackActivity empty = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// Counted before sending, so the checks hold whatever feedback earlier tests left; the
		// empty attempt below must add nothing.
		int before = server.feedback().size();
		empty.findViewById(R.id.feedBackBtn).performClick();
		// Empty content is refused with a toast and the screen stays open.
		assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());

		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		AccountTest.type(feedback, R.id.feedback_content_et, "Please add more shops");
		feedback.findViewById(R.id.feedBackBtn).performClick();
		waitFor(feedback::isFinishing);
		assertEquals(before + 1, server.feedback().size());
		assertEquals("Please add more shops", server.feedback().get(before));
	}

	@Test
	public void pushSettingKept() {
		String token = OrdersTest.member();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Ticking msg_cb stores is_push_message locally at once; the backend side is polled below.
		settings.findViewById(R.id.msg_cb).performClick();
		assertTrue(PreferencesUtils.getBoolean(settings, "is_push_message"));
		JsonObject ask = new JsonObject();
		ask.addProperty("Token", token);
		// String.valueOf on a JSON element gives its JSON text, so the string value 1 compares as
		// "\"1\""; the wait lasts until the setting reaches the backend.
		waitFor(() -> "\"1\"".equals(String.valueOf(post("My", "CustomerDetailInfo", ask).getAsJsonObject("Data")
				.get("IsPushMessage"))));
	}

	@Test
	public void newerVersionOffersTheUpdateAndDownloadsIt() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The check reports a newer version, offered in a dialog whose description mentions
		// long-term renting.
		settings.findViewById(R.id.check_version_tv).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) offer.findViewById(R.id.tv_UpdateDesc)).getText().toString().contains("长租"));
		offer.findViewById(R.id.btn_UpdateRightNow).performClick();
		// pBar is the screen's download progress bar; it stays null until a download starts, and
		// the wait ends once it is hidden.
		waitFor(() -> settings.pBar != null && !settings.pBar.isShowing());
		assertEquals(100, settings.pBar.getProgress());
		// The downloaded package ends up removed, and no installer activity is started.
		assertFalse("not signed like this app: removed, not installed",
				new File(FileUtils.getRaldeRoPath(), "RaldeRo.apk").exists());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}
}

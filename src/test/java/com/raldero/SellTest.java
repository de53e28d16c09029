/*
 * Exercises the Sell tab's appointment form: a submit while logged out with a phone number typed
 * in, and one after registering that phone, when the phone row is hidden. Both appointments must
 * reach the records list, newest first. Submits are refused for a missing phone number and for an
 * expired login. sellTab builds a fresh main screen on tab 3 and waits for the question list.
 * submit fills the car type and the licence date through the date dialog, resets toasts and taps
 * sell, so a later toast check reads only that submit's toast.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldero.ui.AppointmentSellCarRecordActivity;
import com.raldero.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SellTest extends AppTest {

	/** The main screen on the Sell tab, its lists loaded. */
	private static MainActivity sellTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab 3 is selected directly, and the question list filling is the sign the page has
		// loaded.
		main.OnTabSelected(3);
		waitFor(() -> main.findViewById(R.id.question_ll) != null
				&& ((LinearLayout) main.findViewById(R.id.question_ll)).getChildCount() > 0);
		return main;
	}

	/** Fills the car and the licence date (2018-5-20), then submits. */
	private static void submit(MainActivity main, String carType) {
		AccountTest.type(main, R.id.car_type_et, carType);
		AccountTest.click(main, R.id.date_tv);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so 4 gives May and the licence date reads
		// "2018-5-20".
		date.updateDate(2018, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the date listener, so date_tv holds the date before sell is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		AccountTest.click(main, R.id.sellBtn);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void sellLoggedOutThenLoggedIn() {
		String phone = AccountTest.newPhone();
		MainActivity main = sellTab();
		assertEquals("卖车需要准备什么？", text(main.findViewById(R.id.question_ll), R.id.title_tv));
		AccountTest.type(main, R.id.phone_et, phone);
		AccountTest.type(main, R.id.name_et, "Li Si");
		submit(main, "BMW 320i");
		// peek waits without consuming; getNextStartedActivity then takes the Intent for the
		// check.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(AppointmentSellCarRecordActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		AccountTest.register(phone, "abc12345");
		// A fresh main screen reads the login state the registration left, so the phone row is
		// hidden.
		MainActivity again = sellTab();
		assertEquals(View.GONE, again.findViewById(R.id.phone_ll).getVisibility());
		submit(again, "Audi A4");
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		Intent records = shadowOf(again).getNextStartedActivity();
		AppointmentSellCarRecordActivity list = Robolectric.buildActivity(AppointmentSellCarRecordActivity.class, records)
				.setup().get();
		ListAdapter rows = ((PullToRefreshListView) list.findViewById(R.id.appointment_sell_car_record_lv))
				.getRefreshableView().getAdapter();
		// Both submissions made with this phone show up, the logged-out one included.
		waitFor(() -> rows.getCount() == 2);
		// After the pull-down refresh, row 0 is the newest appointment.
		OrdersTest.pullDown((PullToRefreshListView) list.findViewById(R.id.appointment_sell_car_record_lv));
		View newest = rows.getView(0, null, null);
		assertEquals("Audi A4", text(newest, R.id.car_style_tv));
		assertEquals("上海", text(newest, R.id.customer_city_tv));
		assertEquals("沪 上海", text(newest, R.id.licence_address_tv));
		assertEquals("2018-5-20", text(newest, R.id.time_tv));
		assertEquals("1万公里以内", text(newest, R.id.km_tv));
		assertEquals(View.VISIBLE, newest.findViewById(R.id.contacting_tv).getVisibility());
		assertEquals(View.GONE, newest.findViewById(R.id.cancel_tv).getVisibility());
		assertEquals("BMW 320i", text(rows.getView(1, null, null), R.id.car_style_tv));
	}

	@Test
	public void refusals() {
		MainActivity main = sellTab();
		AccountTest.type(main, R.id.name_et, "Li Si");
		submit(main, "BMW 320i");
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// The fake login is stored in the application's preferences before the stale screen is
		// built, so sellTab's screen reads it.
		PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_login", true);
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
		MainActivity stale = sellTab();
		submit(stale, "BMW 320i");
		// The refusal comes from the server's reply, which arrives later, so the toast is awaited.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(stale).getNextStartedActivity());
	}
}

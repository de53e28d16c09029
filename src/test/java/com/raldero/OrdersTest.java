/*
 * Provides order setup and list helpers for the other tests and checks the short and long order
 * lists. member registers an account with identity details, and placeOrder posts an order for it.
 * tab opens a state tab of an order screen and waits for an exact row count. pullUp and pullDown
 * call the list's refresh listeners directly, read by reflection, instead of performing a drag.
 * The tests cover the logged-out list, paging in tens, and an order detail with its bill and a
 * cancel that can happen only once.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldero.ui.MapViewAddressActivity;
import com.raldero.ui.MyLongOrderActivity;
import com.raldero.ui.MyShortOrderActivity;
import com.raldero.ui.ShortRentOrderDetailActivity;
import com.raldero.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class OrdersTest extends AppTest {

	/** A member with a name and paper number, so the stand-in takes their orders; returns the token. */
	static String member() {
		// A new phone on every call, so each caller gets an account with no orders.
		String token = AccountTest.token(AccountTest.register(AccountTest.newPhone(), "abc12345"));
		JsonObject detail = new JsonObject();
		detail.addProperty("Token", token);
		detail.addProperty("CustomerName", "Li Si");
		detail.addProperty("CustomerPaperNo", "310101199001011234");
		detail.addProperty("CustomerPaperID", "1");
		// Name, paper number and paper type are stored before the token is returned, ahead of any
		// order.
		post("My", "ModifyCustomerDetail", detail);
		return token;
	}

	static void placeOrder(String token, String isShort) {
		placeOrder(token, isShort, "0");
	}

	static void placeOrder(String token, String isShort, String coupon) {
		// Begin and end are two days apart, which matches the fixed CarRentDays sent below.
		placeOrder(token, isShort, coupon, "2027-01-10 10:00:00", "2027-01-12 10:00:00");
	}

	/** Car 101 from shop 1 to shop 2 over the period, placed through the stand-in. */
	static void placeOrder(String token, String isShort, String coupon, String begin, String end) {
		JsonObject order = new JsonObject();
		order.addProperty("Token", token);
		order.addProperty("CarRentID", "101");
		order.addProperty("GetCarShopID", "1");
		order.addProperty("ReturnCarShopID", "2");
		order.addProperty("GetCarDate", begin);
		order.addProperty("ReturnCarDate", end);
		// CarRentDays is always 2, whatever begin and end are given; each caller passes a two-day
		// span.
		order.addProperty("CarRentDays", "2");
		order.addProperty("CouponsID", coupon);
		order.addProperty("IsShort", isShort);
		JsonArray fees = new JsonArray();
		fees.add(1);
		fees.add(2);
		order.add("FeeList", fees);
		// Code 200 is the accepted reply; any other code fails the calling test at once.
		assertEquals("200", post("Rent", "SubmitShortOrder", order).get("Code").getAsString());
	}

	/** The order list of the pager's tab, after it has loaded. */
	static PullToRefreshListView tab(FragmentActivity activity, int index, int rows) {
		// index picks the radio button: 0 all, 1 appointed, 2 pickup, 3 renting, 4 finished, 5
		// canceled.
		activity.findViewById(new int[] { R.id.all_order_rb, R.id.appointment_order_rb, R.id.pickup_car_order_rb,
				R.id.renting_order_rb, R.id.finished_order_rb, R.id.canceled_order_rb }[index]).performClick();
		// FragmentPagerAdapter tags each page with its container id and position, so the page is
		// found once the pager has created it.
		waitFor(() -> activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.order_content + ":" + index) != null);
		View page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.order_content + ":" + index).getView();
		PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.order_lv);
		// Waits for exactly the given number of rows; a list that settles on any other count never
		// ends the wait.
		waitFor(() -> list.getRefreshableView().getAdapter().getCount() == rows);
		return list;
	}

	/** The refresh listener the list holds in the field named, or null; a gesture's release calls it. */
	private static Object listener(PullToRefreshListView list, String field) {
		try {
			// The fields are private to PullToRefreshBase and so are read by reflection; a missing
			// field becomes an IllegalStateException.
			Field listener = PullToRefreshBase.class.getDeclaredField(field);
			listener.setAccessible(true);
			return listener.get(list);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** What a pull-up gesture ends in: the list's listener asked for the next page. */
	@SuppressWarnings("unchecked")
	static void pullUp(PullToRefreshListView list) {
		((PullToRefreshBase.OnRefreshListener2<ListView>) listener(list, "mOnRefreshListener2")).onPullUpToRefresh(list);
	}

	/** A pull-down gesture released: the list refreshing and its listener told; the indicator has to stop. */
	@SuppressWarnings("unchecked")
	static void pullDown(PullToRefreshListView list) {
		// Marks the list as refreshing without the pull animation, the state a released pull
		// leaves, so the screen's completion call has something to end.
		list.setRefreshing(false);
		Object one = listener(list, "mOnRefreshListener");
		Object two = listener(list, "mOnRefreshListener2");
		// OnRefreshListener is chosen when both are set; if neither is set, no callback runs.
		if (one != null) {
			((PullToRefreshBase.OnRefreshListener<ListView>) one).onRefresh(list);
		} else if (two != null) {
			((PullToRefreshBase.OnRefreshListener2<ListView>) two).onPullDownToRefresh(list);
		}
		// Passes only once the screen has ended the refresh it was asked for.
		waitFor(() -> !list.isRefreshing());
	}

	@Test
	public void loggedOutPullEndsAndLongOrdersHaveNoPickupTab() {
		PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_login", false);
		MyLongOrderActivity longOrders = Robolectric.buildActivity(MyLongOrderActivity.class).setup().get();
		// Long orders have no pickup state, so that radio button is hidden.
		assertEquals(View.GONE, longOrders.findViewById(R.id.pickup_car_order_rb).getVisibility());
		// With no login the all tab stays empty, and a pull-down must still end its refresh.
		pullDown(tab(longOrders, 0, 0));
	}

	@Test
	public void ordersListedByStateAndNextPageAppended() {
		String token = member();
		// Eleven orders of each kind, one more than a page, so the first load shows ten.
		for (int i = 0; i < 11; i++) {
			placeOrder(token, "1");
			placeOrder(token, "2");
		}
		MyShortOrderActivity shortOrders = Robolectric.buildActivity(MyShortOrderActivity.class).setup().get();
		tab(shortOrders, 0, 10);
		tab(shortOrders, 1, 10);
		// The renting tab is empty because no order has been picked up.
		tab(shortOrders, 3, 0);

		MyLongOrderActivity longOrders = Robolectric.buildActivity(MyLongOrderActivity.class).setup().get();
		PullToRefreshListView all = tab(longOrders, 0, 10);
		// Pulling up fetches the next page, which adds the eleventh row to the ten shown.
		pullUp(all);
		waitFor(() -> all.getRefreshableView().getAdapter().getCount() == 11);
		tab(longOrders, 1, 10);
	}

	@Test
	public void detailShowsTheBillAndCancelsOnce() {
		String token = member();
		placeOrder(token, "1");
		placeOrder(token, "1");
		MyShortOrderActivity orders = Robolectric.buildActivity(MyShortOrderActivity.class).setup().get();
		ListView all = tab(orders, 0, 2).getRefreshableView();
		// The first row opens the detail; its Intent is kept so the same order can be reopened
		// later.
		all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
		Intent open = shadowOf(orders).getNextStartedActivity();
		ShortRentOrderDetailActivity detail = Robolectric.buildActivity(ShortRentOrderDetailActivity.class, open)
				.setup().get();
		waitFor(() -> ((TextView) detail.findViewById(R.id.car_title)).getText().length() > 0);
		assertEquals("大众朗逸", ((TextView) detail.findViewById(R.id.car_title)).getText().toString());
		LinearLayout bill = (LinearLayout) detail.findViewById(R.id.expense_detail_ll);
		// The last bill row holds the total.
		TextView total = (TextView) bill.getChildAt(bill.getChildCount() - 1).findViewById(R.id.total_value_vt);
		assertEquals("￥420", total.getText().toString());
		detail.findViewById(R.id.return_shop_ll).performClick();
		assertEquals(MapViewAddressActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// The fresh order offers cancel, and confirming it finishes the detail screen.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.cancelBtn).getVisibility());
		detail.findViewById(R.id.cancelBtn).performClick();
		waitFor(detail::isFinishing);
		// A fresh list screen reloads the counts: one appointed, one canceled, two in all.
		MyShortOrderActivity after = Robolectric.buildActivity(MyShortOrderActivity.class).setup().get();
		tab(after, 1, 1);
		tab(after, 5, 1);
		ListView both = tab(after, 0, 2).getRefreshableView();
		View canceled = both.getAdapter().getView(0, null, both);
		// The canceled order comes first in the all tab.
		assertEquals(View.VISIBLE, canceled.findViewById(R.id.cancle_tv).getVisibility());
		// Row 0's view, which shows canceled, is reused for row 1, so its canceled mark must be
		// hidden again.
		View reused = both.getAdapter().getView(1, canceled, both);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.appointment_ing_tv).getVisibility());
		assertEquals("a reused row shows one state", View.GONE, reused.findViewById(R.id.cancle_tv).getVisibility());

		// Reopened from the saved Intent, the now-canceled order no longer offers cancel, so an
		// order can be cancelled only once.
		ShortRentOrderDetailActivity again = Robolectric.buildActivity(ShortRentOrderDetailActivity.class, open)
				.setup().get();
		waitFor(() -> ((TextView) again.findViewById(R.id.car_title)).getText().length() > 0);
		assertTrue("no cancel past state 1", again.findViewById(R.id.cancelBtn).getVisibility() != View.VISIBLE);
	}
}

/*
 * Drives the app's long-lease flow from end to end. The rent tab's long-lease form feeds the car
 * list, then the service screen, then the confirm screen, and each screen is opened from the
 * Intent the previous one started. The placed order then appears in the lease order list. The
 * second test checks two refusals: a car already held by an overlapping short order, and an order
 * submitted with no start time. Both tests share YEAR and BEGIN, so the lease always starts in a
 * future March and never crosses February.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldero.ui.CarLongRentListActivity;
import com.raldero.ui.LongOrderConfirmActivity;
import com.raldero.ui.MyLongOrderActivity;
import com.raldero.ui.SelectLongServeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class LongRentTest extends AppTest {

	/** The lease both tests take: from next March 1st, 10:00, for three months. */
	private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;
	/**
	 * Built from YEAR, this matches the text the time field shows once the wheels are turned, and
	 * the BeginDate extra the second test passes by hand.
	 */
	private static final String BEGIN = YEAR + "-03-01 10:00";

	@Test
	public void longOrderPlacedWithAnOptionalService() {
		// Registers a fresh account with identity details, so the orders below start from an empty
		// history.
		OrdersTest.member();
		MainActivity main = RentTest.rentTab().get();
		main.findViewById(R.id.rent_long_rb).performClick();
		// the shop spinner takes the chosen shop's id as its own
		Spinner shop = (Spinner) ((ViewGroup) main.findViewById(R.id.long_take_city_sp).getParent()).getChildAt(2);
		waitFor(() -> shop.getId() == 1);
		assertEquals("上海人民广场店", String.valueOf(shop.getSelectedItem()));

		main.findViewById(R.id.take_car_time_rl).performClick();
		Calendar begin = Calendar.getInstance();
		begin.set(YEAR, Calendar.MARCH, 1, 10, 0);
		// Turns the picker to March 1st, 10:00 of YEAR; the field updates only after btnSubmit
		// confirms the picker.
		RentTest.turnWheels(main.findViewById(R.id.timepicker), begin);
		main.findViewById(R.id.btnSubmit).performClick();
		assertEquals(BEGIN, text(main, R.id.take_car_time_tv));
		((Spinner) main.findViewById(R.id.return_shop_sp)).setSelection(2);
		// The return shop is set to the third entry before submitting, and the car list reads the
		// form's values from the Intent this click starts.
		main.findViewById(R.id.rent_long_btn).performClick();

		CarLongRentListActivity cars = open(CarLongRentListActivity.class, RentTest.next(main));
		// Clicks the second row of the four cars listed; the confirm screen below names this
		// model.
		RentTest.click(RentTest.list(cars, R.id.car_type_choose_lv, 4), 1);
		SelectLongServeActivity serve = open(SelectLongServeActivity.class, RentTest.next(cars));
		ViewGroup options = (ViewGroup) serve.findViewById(R.id.option_serve_ll);
		// The services load after the screen opens, so the test waits for two optional ones; two
		// required ones are expected, and only the first option is ticked.
		waitFor(() -> options.getChildCount() == 2);
		assertEquals(2, ((ViewGroup) serve.findViewById(R.id.necessary_serve_ll)).getChildCount());
		((CheckBox) options.getChildAt(0).findViewById(R.id.service_btn)).setChecked(true);
		serve.findViewById(R.id.next_btn).performClick();

		LongOrderConfirmActivity confirm = open(LongOrderConfirmActivity.class, shadowOf(serve).getNextStartedActivity());
		assertEquals("丰田卡罗拉", text(confirm, R.id.car_title));
		// March 1st to June 1st is 31 + 30 + 31 = 92 days, the same in every year because February
		// is never crossed.
		assertEquals(YEAR + "-06-01 10:00", text(confirm, R.id.return_date_tv));
		assertEquals("共计92天", text(confirm, R.id.total_day_tv));
		// rent 200 × 92, insurance 30 × 92, maintenance 200, deductible 20 × 92
		assertEquals(3, ((ViewGroup) confirm.findViewById(R.id.expense_detail_ll)).getChildCount());
		// 18400 + 2760 + 200 + 1840 = 23200, the four items of the comment above summed.
		assertEquals("￥23200", text(confirm, R.id.tatal_price_text));
		// Cleared so that the wait below can match only the toast that this submit raises.
		ShadowToast.reset();
		confirm.findViewById(R.id.submitBtn).performClick();
		waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

		// A fresh order screen, so its lists load after the order above has been placed.
		MyLongOrderActivity orders = Robolectric.buildActivity(MyLongOrderActivity.class).setup().get();
		// The all-orders tab is opened first, with one row; the appointed tab then holds that same
		// single order.
		OrdersTest.tab(orders, 0, 1);
		ListView appointed = OrdersTest.tab(orders, 1, 1).getRefreshableView();
		View row = appointed.getAdapter().getView(0, null, appointed);
		assertEquals("丰田卡罗拉", ((TextView) row.findViewById(R.id.car_name_tv)).getText().toString());
		// The list row shows the total without the currency sign the confirm screen uses.
		assertEquals("23200", ((TextView) row.findViewById(R.id.car_price_tv)).getText().toString());
	}

	@Test
	public void refusals() {
		String token = OrdersTest.member();
		// A short order for car 101 in May falls inside the lease window of March 1st to June 1st,
		// so it holds that car for the lease.
		OrdersTest.placeOrder(token, "1", "0", YEAR + "-05-10 10:00:00", YEAR + "-05-12 10:00:00");

		// Extras set by hand give the car list the values the rent tab would pass: shop 1, BEGIN
		// and a three-month term.
		Intent lease = new Intent(RuntimeEnvironment.getApplication(), CarLongRentListActivity.class);
		lease.putExtra("ShopID", "1");
		lease.putExtra("BeginDate", BEGIN);
		lease.putExtra("Month", "3个月");
		CarLongRentListActivity cars = open(CarLongRentListActivity.class, lease);
		ListView carList = RentTest.list(cars, R.id.car_type_choose_lv, 4);
		// Refreshed once so that the list reflects the order just placed.
		OrdersTest.pullDown((PullToRefreshListView) cars.findViewById(R.id.car_type_choose_lv));
		View held = carList.getAdapter().getView(0, null, carList);
		// change_iv marks the held car, and clicking its row starts no further screen.
		assertEquals(View.VISIBLE, held.findViewById(R.id.change_iv).getVisibility());
		RentTest.click(carList, 0);
		assertNull(shadowOf(cars).getNextStartedActivity());

		// no start time picked: the cars still list, and the server refuses the order
		MainActivity main = RentTest.rentTab().get();
		main.findViewById(R.id.rent_long_rb).performClick();
		// The shop spinner gives up this id once it takes the chosen shop's id, so a null lookup
		// means the shops have loaded; no time is picked before submitting.
		waitFor(() -> main.findViewById(R.id.long_take_shop_sp) == null);
		main.findViewById(R.id.rent_long_btn).performClick();
		CarLongRentListActivity unset = open(CarLongRentListActivity.class, RentTest.next(main));
		RentTest.click(RentTest.list(unset, R.id.car_type_choose_lv, 4), 1);
		SelectLongServeActivity serve = open(SelectLongServeActivity.class, RentTest.next(unset));
		waitFor(() -> ((ViewGroup) serve.findViewById(R.id.necessary_serve_ll)).getChildCount() == 2);
		serve.findViewById(R.id.next_btn).performClick();
		LongOrderConfirmActivity confirm = open(LongOrderConfirmActivity.class, shadowOf(serve).getNextStartedActivity());
		confirm.findViewById(R.id.submitBtn).performClick();
		// The confirm screen still opens without a time, but the submit is refused with the toast
		// asking for pick-up and return times.
		waitFor(() -> "请选择取车和还车时间".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject longOrders = new JsonObject();
		longOrders.addProperty("Token", token);
		// Zero entries of CarType 2 for this member shows that the refused submit stored no order
		// of that type.
		longOrders.addProperty("CarType", "2");
		assertEquals(0, post("My", "CustomerRentOrderSelect", longOrders).getAsJsonObject("Data")
				.getAsJsonArray("CustomerRentOrderList").size());
	}
}

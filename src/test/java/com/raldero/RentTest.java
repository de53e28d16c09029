/*
 * Drives the short-term rental flow end to end under Robolectric: the Rent tab's times and places,
 * the car list's sorting and filter, the services page, and the confirmation with its fees and a
 * coupon, then checks the placed order against the server's JSON. Static helpers each build one
 * step and wait for that screen's data before returning, and the tests chain them. Each later
 * screen is built with open from the Intent its caller recorded as started. Results travel back
 * through receiveResult, so the test itself carries data between screens.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldero.time.WheelView;
import com.raldero.entity.RentCarSynthesizeSelectEntity;
import com.raldero.ui.CarShorRentListActivity;
import com.raldero.ui.CarTypeFilterActivity;
import com.raldero.ui.ChangeShortRentCarActivity;
import com.raldero.ui.ChoicePositionMapActivity;
import com.raldero.ui.LoginActivity;
import com.raldero.ui.MyShortOrderActivity;
import com.raldero.ui.PersonalDataActivity;
import com.raldero.ui.RentActivity;
import com.raldero.ui.SelectCouponActivity;
import com.raldero.ui.SelectShortServeActivity;
import com.raldero.ui.ShortOrderConfirmActivity;
import com.raldero.util.ConstantValues;
import com.raldero.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RentTest extends AppTest {

	/** A new main screen on the Rent tab, its short-term page loaded; the controller pauses and resumes it. */
	static ActivityController<MainActivity> rentTab() {
		// setup runs create, start and resume, so the activity is resumed before the tab click
		// loads the Rent page.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(ConstantValues.RENT_CAR_FRAGMENT_INDEX).performClick();
		// The button may not exist right after the click, so it is null-checked before isEnabled;
		// its becoming enabled is the sign the short-term page has loaded.
		waitFor(() -> main.findViewById(R.id.rent_short_btn) != null && main.findViewById(R.id.rent_short_btn).isEnabled());
		return controller;
	}

	/** Back on the main screen from the screens it opened: resumed, its tab shown again. */
	static void back(ActivityController<MainActivity> controller) {
		// resume undoes a pause the test made before opening another screen; idling the main
		// looper then runs what the resume posted, before the next assertion reads the views.
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the activity starts next, once it has. */
	static Intent next(Activity activity) {
		// A one-slot array lets the lambda keep the Intent it polls for, since a lambda captures
		// only effectively final locals. getNextStartedActivity removes what it returns, so the
		// polled Intent must be kept rather than fetched again.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Returns the list inside the pull-to-refresh view once its adapter holds exactly rows items.
	 * Any other count, such as a filter result that differs, keeps waitFor from returning.
	 */
	static ListView list(Activity activity, int id, int rows) {
		ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	/** Clicks the row as a finger would, the adapter's own row view in hand. */
	static void click(ListView list, int position) {
		// getView with no view to recycle builds a fresh row; position is passed as both the
		// position and the row id the item-click listener receives.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Turns the wheels of the dialog the view opens to the time, and confirms. */
	static void pickTime(Activity activity, int id, Calendar time) {
		activity.findViewById(id).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		turnWheels(dialog.findViewById(R.id.timepicker), time);
		dialog.findViewById(R.id.confirm_tv).performClick();
	}

	/** Turns the picker's wheels to the time, on the hour. */
	static void turnWheels(View picker, Calendar time) {
		// wheels and items are parallel: the i-th wheel is set to the i-th index.
		int[] wheels = { R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min };
		// Indexes are derived from the date: years count from the current year, the month is
		// Calendar's zero-based month, the day is zero-based, and the minute wheel is always 0.
		// Example: the 15th at 10:00 of this year gives year 0, day index 14, hour 10, minute 0.
		int[] items = { time.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR), time.get(Calendar.MONTH),
				time.get(Calendar.DAY_OF_MONTH) - 1, time.get(Calendar.HOUR_OF_DAY), 0 };
		for (int i = 0; i < wheels.length; i++) {
			((WheelView) picker.findViewById(wheels[i])).setCurrentItem(items[i]);
		}
	}

	/** Both sides at the shops shown, at the default times; the car list it opens, loaded. */
	static CarShorRentListActivity carListByShop() {
		// Each check box is clicked once, since a second click toggles it back; the search then
		// starts the car list, which is awaited until it holds 4 rows.
		MainActivity main = rentTab().get();
		main.findViewById(R.id.take_cb).performClick();
		main.findViewById(R.id.return_cb).performClick();
		main.findViewById(R.id.rent_short_btn).performClick();
		CarShorRentListActivity cars = open(CarShorRentListActivity.class, next(main));
		list(cars, R.id.car_type_choose_lv, 4);
		return cars;
	}

	/** The row's car goes on to the services, then to the confirmation with the fees loaded. */
	static ShortOrderConfirmActivity confirm(Intent serveIntent) {
		SelectShortServeActivity serve = open(SelectShortServeActivity.class, serveIntent);
		// Waiting for two necessary-fee rows makes sure the services page has its data before
		// next_btn is pressed.
		waitFor(() -> ((ViewGroup) serve.findViewById(R.id.necessary_serve_ll)).getChildCount() == 2);
		serve.findViewById(R.id.next_btn).performClick();
		// The Intent is read at once, not polled, so next_btn must start the confirmation within
		// the click.
		return open(ShortOrderConfirmActivity.class, shadowOf(serve).getNextStartedActivity());
	}

	private static String rents(ListView list) {
		// Builds fresh row views and joins their price_tv texts with single spaces, so prices 150,
		// 200, 320, 400 read "150 200 320 400". trim drops the trailing space; an empty list gives
		// "".
		StringBuilder rents = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rents.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.price_tv)).getText()).append(' ');
		}
		return rents.toString().trim();
	}

	/** The main screen is paused while the screens it opens are up, and resumed after, as on a phone. */
	@Test
	public void shortOrderPlacedWithFilterServicesAndCoupon() {
		// The test logs in first, since the order and the coupon need a member whose token is read
		// back later.
		AccountTest.login("13800000009", "abc12345");
		ActivityController<MainActivity> controller = rentTab();
		MainActivity main = controller.get();
		// Ten days ahead at 10 o'clock; turnWheels always sets the minutes to 0.
		Calendar take = Calendar.getInstance();
		take.add(Calendar.DATE, 10);
		take.set(Calendar.HOUR_OF_DAY, 10);
		pickTime(main, R.id.take_inc, take);
		// clone keeps take unchanged while back moves 3 days further.
		Calendar back = (Calendar) take.clone();
		back.add(Calendar.DATE, 3);
		pickTime(main, R.id.return_inc, back);
		// Picking the pick-up time again after the return resets the span to one day; the return
		// is then picked again to restore three days.
		pickTime(main, R.id.take_inc, take);
		assertEquals("a new pick-up brings the return back to a day", "共计1天", text(main, R.id.total_day_tv));
		pickTime(main, R.id.return_inc, back);
		// takeDate is kept to check that a trip to the car list and back leaves the date as
		// picked.
		String takeDate = text(main, R.id.take_inc, R.id.date_tv);

		// delivered to an address chosen on the map; returned at a shop of another city
		controller.pause();
		// The main screen is paused first, as when another screen covers it.
		main.findViewById(R.id.take_et).performClick();
		// Read directly rather than through next: the map Intent must already be recorded by the
		// click.
		Intent map = shadowOf(main).getNextStartedActivity();
		ChoicePositionMapActivity choose = open(ChoicePositionMapActivity.class, map);
		((EditText) choose.findViewById(R.id.et_serarch_poi_position)).setText("西藏中路8号");
		((MapView) choose.findViewById(R.id.map_choice_position)).getMap().tap(new LatLng(31.234, 121.476));
		choose.findViewById(R.id.confirm_tv).performClick();
		// Once the map screen is finishing, its result Intent is set. receiveResult hands it to
		// main against the same Intent main started, as onActivityResult would.
		waitFor(choose::isFinishing);
		shadowOf(main).receiveResult(map, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		// Resumed only after the result arrives, matching the order on a device where
		// onActivityResult runs before onResume.
		back(controller);
		assertEquals("西藏中路8号", text(main, R.id.take_et));
		assertEquals("共计3天", text(main, R.id.total_day_tv));
		main.findViewById(R.id.return_cb).performClick();
		// The shop spinner is found as the third child of the city spinner's parent, so this
		// lookup depends on that row's layout. The shop list reloads for the chosen city, so its
		// selection is waited on.
		Spinner returnCity = (Spinner) main.findViewById(R.id.short_return_city_sp);
		returnCity.setSelection(1);
		Spinner returnShop = (Spinner) ((ViewGroup) returnCity.getParent()).getChildAt(2);
		waitFor(() -> "南京新街口店".equals(String.valueOf(returnShop.getSelectedItem())));
		// back from the car list, what was chosen stays
		controller.pause();
		// Only the started screen's class is checked and the car list is never built. The main
		// screen comes straight back, and its choices must survive the pause and resume.
		main.findViewById(R.id.rent_short_btn).performClick();
		assertEquals(CarShorRentListActivity.class.getName(), next(main).getComponent().getClassName());
		back(controller);
		assertEquals("南京新街口店", String.valueOf(returnShop.getSelectedItem()));
		assertEquals(takeDate, text(main, R.id.take_inc, R.id.date_tv));
		assertEquals("共计3天", text(main, R.id.total_day_tv));
		controller.pause();
		main.findViewById(R.id.rent_short_btn).performClick();

		// A new tap opens a car list that is this time built and used.
		CarShorRentListActivity cars = open(CarShorRentListActivity.class, next(main));
		ListView carList = list(cars, R.id.car_type_choose_lv, 4);
		// The first tap on price sorts ascending; the second reverses the order and relabels
		// price_tv.
		cars.findViewById(R.id.price_ll).performClick();
		assertEquals("150 200 320 400", rents(carList));
		cars.findViewById(R.id.price_ll).performClick();
		assertEquals("价格由高到低", text(cars, R.id.price_tv));
		assertEquals("400 320 200 150", rents(carList));

		cars.findViewById(R.id.car_type_filter_tv).performClick();
		Intent filterIntent = shadowOf(cars).getNextStartedActivity();
		CarTypeFilterActivity filter = open(CarTypeFilterActivity.class, filterIntent);
		ListView brands = (ListView) filter.findViewById(R.id.brand_lv);
		// The brand list fills asynchronously, so its adapter is awaited before rows are clicked.
		waitFor(() -> brands.getAdapter() != null);
		// A brand row, a price row and a car-type row are picked. The same type row is tapped
		// twice.
		click(brands, 2);
		filter.findViewById(R.id.price_rb).performClick();
		click((ListView) filter.findViewById(R.id.price_lv), 1);
		filter.findViewById(R.id.car_type_rb).performClick();
		click((ListView) filter.findViewById(R.id.type_lv), 1);
		click((ListView) filter.findViewById(R.id.type_lv), 1);
		filter.findViewById(R.id.confirm_btn).performClick();
		assertEquals("a second tap clears it", "0", ((RentCarSynthesizeSelectEntity) shadowOf(filter).getResultIntent()
				.getSerializableExtra("RentCarSynthesizeSelect")).getCarLevelID());
		// The filter's result goes back to the car list, which reloads until only one car, at 200,
		// is left.
		shadowOf(cars).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		waitFor(() -> carList.getAdapter().getCount() == 1);
		assertEquals("200", rents(carList));

		click(carList, 0);
		Intent serveIntent = next(cars);
		// leavesNoReceiver gets the same services Intent before the test opens its own services
		// screen from it.
		leavesNoReceiver(SelectShortServeActivity.class, serveIntent);
		SelectShortServeActivity serve = open(SelectShortServeActivity.class, serveIntent);
		LinearLayout options = (LinearLayout) serve.findViewById(R.id.option_serve_ll);
		// Two optional services are awaited. Ticking the check box whose view id is 3 adds one row
		// to other_serve_ll.
		waitFor(() -> options.getChildCount() == 2);
		((CheckBox) options.findViewById(3)).setChecked(true);
		assertEquals(1, ((ViewGroup) serve.findViewById(R.id.other_serve_ll)).getChildCount());
		serve.findViewById(R.id.next_btn).performClick();

		ShortOrderConfirmActivity confirm = open(ShortOrderConfirmActivity.class, shadowOf(serve).getNextStartedActivity());
		// rent 200 × 3, insurance 50 × 3, preparation 20, one-way 100, deductible 30 × 3, delivery 60
		assertEquals("￥1020", text(confirm, R.id.tatal_price_text));
		// The coupon screen's Intent is kept so its result can be matched back to the
		// confirmation.
		confirm.findViewById(R.id.coupon_rl).performClick();
		Intent couponIntent = shadowOf(confirm).getNextStartedActivity();
		SelectCouponActivity coupons = open(SelectCouponActivity.class, couponIntent);
		ListView couponList = list(coupons, R.id.select_coupon_lv, 1);
		// The first tap selects the coupon and the second unselects it, so the confirmed result
		// carries no coupon.
		click(couponList, 0);
		click(couponList, 0);
		coupons.findViewById(R.id.confirm_tv).performClick();
		// The result code passed is 110, not RESULT_OK.
		shadowOf(confirm).receiveResult(couponIntent, 110, shadowOf(coupons).getResultIntent());
		assertEquals("a second tap takes it back", "￥ 1020", text(confirm, R.id.tatal_price_text));
		// One tap selects the coupon. The total drops by 50, from 1020 to 970.
		click(couponList, 0);
		coupons.findViewById(R.id.confirm_tv).performClick();
		shadowOf(confirm).receiveResult(couponIntent, 110, shadowOf(coupons).getResultIntent());
		assertEquals("￥ 970", text(confirm, R.id.tatal_price_text));

		confirm.findViewById(R.id.submitBtn).performClick();
		// Submitting opens the member's orders; the one row on the tab checked shows the car and
		// the 970 paid.
		MyShortOrderActivity orders = open(MyShortOrderActivity.class, next(confirm));
		ListView placed = OrdersTest.tab(orders, 1, 1).getRefreshableView();
		View row = placed.getAdapter().getView(0, null, placed);
		assertEquals("丰田卡罗拉", ((TextView) row.findViewById(R.id.car_name_tv)).getText().toString());
		assertEquals("970", ((TextView) row.findViewById(R.id.car_price_tv)).getText().toString());
		// One JSON object serves two queries. Token and Money ask for the discount list; CarType
		// is then added to the same object for the order list.
		JsonObject left = new JsonObject();
		left.addProperty("Token", AccountTest.token(main));
		left.addProperty("Money", "100000");
		// Only discount 902 remains in the list, so the coupon just applied is gone from it.
		JsonArray unused = post("My", "CustomerRentDiscountList", left).getAsJsonObject("Data").getAsJsonArray("DiscountList");
		assertEquals("the coupon is used", 1, unused.size());
		assertEquals("902", unused.get(0).getAsJsonObject().get("DiscountID").getAsString());
		left.addProperty("CarType", "1");
		// The first order returned carries the map address and a delivery fee among its must-have
		// fees.
		JsonObject order = post("My", "CustomerRentOrderSelect", left).getAsJsonObject("Data")
				.getAsJsonArray("CustomerRentOrderList").get(0).getAsJsonObject();
		assertEquals("西藏中路8号", order.get("SendCarAddress").getAsString());
		assertTrue(order.get("MustList").toString().contains("送车上门服务费"));

		// the main screen comes back on Mine; Home's 长租 shortcut then opens the long page
		back(controller);
		((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(ConstantValues.HOME_FRAGMENT_INDEX).performClick();
		// The looper is idled after the tab click and again after the shortcut, so each posted
		// switch runs before the pager is read.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.long_rent_ll).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Page 1 of the Rent pager is the long-term page, and its radio button is checked to
		// match.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.rent_content)).getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.rent_long_rb)).isChecked());

		// back on the short page: a pick-up at the shop after a pause and resume is charged no delivery
		main.findViewById(R.id.rent_short_rb).performClick();
		// The short page's button is awaited again, since switching pages may rebuild it.
		waitFor(() -> main.findViewById(R.id.rent_short_btn).isEnabled());
		// take_cb is tapped once more, moving pick-up back to the shop.
		main.findViewById(R.id.take_cb).performClick();
		// Pause, open the car list without building it, and resume; the pick-up choice must
		// survive that.
		controller.pause();
		main.findViewById(R.id.rent_short_btn).performClick();
		assertEquals(CarShorRentListActivity.class.getName(), next(main).getComponent().getClassName());
		back(controller);
		main.findViewById(R.id.rent_short_btn).performClick();
		cars = open(CarShorRentListActivity.class, next(main));
		// The third row (index 2) leads to a services screen for that car.
		click(list(cars, R.id.car_type_choose_lv, 4), 2);
		SelectShortServeActivity atShop = open(SelectShortServeActivity.class, next(cars));
		waitFor(() -> ((ViewGroup) atShop.findViewById(R.id.necessary_serve_ll)).getChildCount() > 0);
		// No other services are listed, so no delivery fee is charged for a pick-up at the shop.
		assertEquals(0, ((ViewGroup) atShop.findViewById(R.id.other_serve_ll)).getChildCount());
	}

	/** The text a TextView within a part of the screen shows. */
	private static String text(Activity activity, int part, int id) {
		// The part is looked up first, so an id used in several included layouts, such as date_tv,
		// resolves within that part only.
		return ((TextView) activity.findViewById(part).findViewById(id)).getText().toString();
	}

	@Test
	public void aCarBookedOverThePeriodLeadsToAnotherCar() {
		// An order is placed straight through OrdersTest over the next three days before any
		// screen opens, so a car in the list shows as booked.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar from = Calendar.getInstance();
		String begin = format.format(from.getTime());
		from.add(Calendar.DATE, 3);
		OrdersTest.placeOrder(OrdersTest.member(), "1", "0", begin, format.format(from.getTime()));

		CarShorRentListActivity cars = carListByShop();
		ListView carList = list(cars, R.id.car_type_choose_lv, 4);
		View booked = carList.getAdapter().getView(0, null, carList);
		// The first row shows change_iv, the mark of a car already booked over the period.
		assertEquals(View.VISIBLE, booked.findViewById(R.id.change_iv).getVisibility());
		click(carList, 0);
		// Tapping the booked row opens the change screen instead of the services.
		ChangeShortRentCarActivity change = open(ChangeShortRentCarActivity.class, next(cars));
		ListView others = (ListView) change.findViewById(R.id.change_shop_lv);
		waitFor(() -> others.getAdapter() != null);
		assertEquals("大众朗逸", text(change, R.id.car_name_tv));
		View sameModel = others.getAdapter().getView(0, null, others);
		assertEquals("上海虹桥店", ((TextView) sameModel.findViewById(R.id.shop_name_tv)).getText().toString());
		// Picking the first other shop leads to the services, with TakeShopID carried as "2".
		click(others, 0);
		Intent serve = next(change);
		assertEquals(SelectShortServeActivity.class.getName(), serve.getComponent().getClassName());
		assertEquals("2", serve.getStringExtra("TakeShopID"));

		// the car now leaves from another shop than it returns to: the one-way fee joins the must fees
		SelectShortServeActivity fees = open(SelectShortServeActivity.class, serve);
		// Three necessary fees are awaited here, against the two that confirm waits for.
		waitFor(() -> ((ViewGroup) fees.findViewById(R.id.necessary_serve_ll)).getChildCount() == 3);
		fees.findViewById(R.id.next_btn).performClick();
		ShortOrderConfirmActivity confirm = open(ShortOrderConfirmActivity.class, shadowOf(fees).getNextStartedActivity());
		assertEquals("上海虹桥店", text(confirm, R.id.take_shop_tv));
	}

	@Test
	public void memberWithoutPaperNumberIsSentToPersonalData() {
		AccountTest.register(AccountTest.newPhone(), "abc12345");
		CarShorRentListActivity cars = carListByShop();
		ListView carList = list(cars, R.id.car_type_choose_lv, 4);
		click(carList, 1);
		ShortOrderConfirmActivity confirm = confirm(next(cars));
		// Toasts are reset so the toast read belongs to the submit.
		ShadowToast.reset();
		confirm.findViewById(R.id.submitBtn).performClick();
		// A newly registered member with no papers on file is sent to personal data instead of
		// placing the order.
		assertEquals(PersonalDataActivity.class.getName(), next(confirm).getComponent().getClassName());
		assertEquals("请先完善个人资料", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRowWithAnExpiredLoginAsksToLogIn() {
		CarShorRentListActivity cars = carListByShop();
		// The login is faked after the list has loaded, so only the row tap uses the token the
		// server rejects.
		PreferencesUtils.putBoolean(cars, "is_login", true);
		PreferencesUtils.putString(cars, "token", "expired");
		click(list(cars, R.id.car_type_choose_lv, 4), 1);
		assertEquals(LoginActivity.class.getName(), next(cars).getComponent().getClassName());
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rentScreenHoldsBothPages() {
		// RentActivity is built on its own, outside the main screen.
		RentActivity rent = Robolectric.buildActivity(RentActivity.class).setup().get();
		waitFor(() -> rent.findViewById(R.id.rent_short_btn) != null && rent.findViewById(R.id.rent_short_btn).isEnabled());
		// The long-term radio switches the pager to page 1, which holds rent_long_btn.
		rent.findViewById(R.id.rent_long_rb).performClick();
		assertEquals(1, ((ViewPager) rent.findViewById(R.id.rent_content)).getCurrentItem());
		assertNotNull(rent.findViewById(R.id.rent_long_btn));
		rent.findViewById(R.id.back_btn).performClick();
		assertTrue(rent.isFinishing());
	}
}

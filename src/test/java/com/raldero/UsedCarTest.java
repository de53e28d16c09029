/*
 * Robolectric tests that drive the used-car screens the way a user would: they filter the Buy tab
 * list through its drop-down menus, sort the standalone showroom, send a condition search back to
 * the list, toggle a favourite on the detail page, and book a viewing that then shows in the
 * records. The helpers walk the view tree to find a list by the class of its adapter and a row by
 * its text, then tap it. Each check reads car IDs from the adapter's data and waits for them to
 * match an expected sequence. Login state from register and the static MainActivity.mIndex carry
 * over between screens, so later steps depend on the order of earlier ones.
 */
package com.raldero;

import static com.raldero.AccountTest.click;
import static com.raldero.AccountTest.newPhone;
import static com.raldero.AccountTest.register;
import static com.raldero.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldero.adapter.AppointSeeCarAdapter;
import com.raldero.adapter.SecondHandCarCityListDropDownAdapter;
import com.raldero.adapter.SecondHandCarDefaultListDropDownAdapter;
import com.raldero.adapter.SecondHandCarExhibitionAdapter;
import com.raldero.adapter.SecondHandCarPriceListDropDownAdapter;
import com.raldero.entity.AddressEntity;
import com.raldero.entity.CustomerCollectListEntity;
import com.raldero.ui.AppointmentSeeCarActivity;
import com.raldero.ui.AppointmentSeeCarRecordActivity;
import com.raldero.ui.LoginActivity;
import com.raldero.ui.MapViewAddressActivity;
import com.raldero.ui.SecondHandCarConditionSearchActivity;
import com.raldero.ui.SecondHandCarDetailsActivity;
import com.raldero.ui.SecondHandCarExhibitionActivity;
import com.raldero.ui.WebActivity;
import com.raldero.util.ConstantValues;
import com.raldero.view.DropDownMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

public class UsedCarTest extends AppTest {

	/** The main screen on the Buy tab, once its list has loaded. */
	private static ActivityController<MainActivity> buyTab() {
		// mIndex is static and is read when MainActivity is built, so it has to be set before
		// buildActivity; the booking test leaves it on the Mine tab (see the check after submit),
		// so every call resets it here.
		MainActivity.mIndex = ConstantValues.BUY_CAR_FRAGMENT_INDEX;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The null check comes first in the && because carIds reads the list's adapter and needs
		// the list to exist; waiting for at least one ID keeps tests off the empty first render.
		waitFor(() -> carList(main.get()) != null && !carIds(main.get()).isEmpty());
		return main;
	}

	/**
	 * Depth-first, parent before children: the root is tested first, then each child subtree in
	 * child order, and the first match wins; a view that is not a ViewGroup ends the loop at once,
	 * and null means no view matched.
	 */
	static View find(View root, Predicate<View> test) {
		if (test.test(root)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The adapter is matched with isInstance, so a subclass counts too; the result is null until
	 * such a list is attached, which the waitFor calls rely on.
	 */
	static ListView list(Activity activity, Class<?> adapter) {
		return (ListView) find(activity.getWindow().getDecorView(),
				v -> v instanceof ListView && adapter.isInstance(((ListView) v).getAdapter()));
	}

	private static ListView carList(Activity activity) {
		return list(activity, SecondHandCarExhibitionAdapter.class);
	}

	/**
	 * The IDs come from the adapter's data rather than from drawn rows, so rows that are off
	 * screen are counted too; the list must already exist.
	 */
	private static List<String> carIds(Activity activity) {
		List<String> ids = new ArrayList<>();
		for (CustomerCollectListEntity.CustomerCollectList car : ((SecondHandCarExhibitionAdapter) carList(activity)
				.getAdapter()).getCustomerCollectListJsons()) {
			ids.add(car.getCarID());
		}
		return ids;
	}

	/** Taps the row showing name, as a user does. */
	static void choose(AdapterView<?> list, String name) {
		// Each row is built fresh with no recycled view and must itself be a TextView; the
		// position doubles as the row id in the click. A name that no row shows fails the test.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row).getText().toString().equals(name)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		fail("no option " + name);
	}

	/** Opens the drop-down menu's tab and picks the option in its list. */
	static void pick(Activity activity, String tab, Class<?> adapter, String option) {
		// The tab is the first TextView whose text equals tab exactly; the menu has to be open
		// after that tap and closed again once an option is chosen.
		find(activity.getWindow().getDecorView(),
				v -> v instanceof TextView && ((TextView) v).getText().toString().equals(tab)).performClick();
		DropDownMenu menu = (DropDownMenu) activity.findViewById(R.id.dropDownMenu);
		assertTrue(menu.isShowing());
		choose(list(activity, adapter), option);
		assertFalse(menu.isShowing());
	}

	private static SecondHandCarDetailsActivity detail(String carId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondHandCarDetailsActivity.class);
		SecondHandCarDetailsActivity detail = open(SecondHandCarDetailsActivity.class, intent.putExtra("CarID", carId));
		// The screen counts as loaded once the car title is non-empty.
		waitFor(() -> text(detail, R.id.car_tv).length() > 0);
		return detail;
	}

	/** Picks the day (days from today) and the hour through the screen's date and time dialogs. */
	private static void chooseTime(Activity booking, int days, int hour) {
		// days may be negative: -1 gives yesterday, and Calendar rolls the month or year over as
		// needed.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		click(booking, R.id.see_car_date_tv);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the dialog's button posted, so the date is applied
		// before the time dialog opens.
		shadowOf(Looper.getMainLooper()).idle();
		click(booking, R.id.see_car_time_tv);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Minutes are always 30, so an hour of 10 shows as 10:30, which the records test checks.
		time.updateTime(hour, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listNarrowedByCityThenPrice() {
		MainActivity main = buyTab().get();
		assertEquals("Shanghai first", Arrays.asList("101", "102", "103"), carIds(main));

		pick(main, "城市", SecondHandCarCityListDropDownAdapter.class, "南京");
		// Choosing Nanjing swaps in cars 104 to 106; the price pick then narrows that same city
		// list to 106 alone.
		waitFor(() -> carIds(main).equals(Arrays.asList("104", "105", "106")));
		pick(main, "价格", SecondHandCarPriceListDropDownAdapter.class, "5-10万");
		waitFor(() -> carIds(main).equals(Arrays.asList("106")));
	}

	@Test
	public void showroomStartedAloneListsAndSorts() {
		SecondHandCarExhibitionActivity showroom = Robolectric.buildActivity(SecondHandCarExhibitionActivity.class).setup().get();
		waitFor(() -> carList(showroom) != null);
		assertEquals("its first page of three", Arrays.asList("101", "102", "103"), carIds(showroom));
		pick(showroom, "默认", SecondHandCarDefaultListDropDownAdapter.class, "价格最低");
		// With lowest price first, the expected order is 107, 101, 106.
		waitFor(() -> carIds(showroom).equals(Arrays.asList("107", "101", "106")));
	}

	@Test
	public void conditionSearchReloadsList() {
		ActivityController<MainActivity> main = buyTab();
		pick(main.get(), "城市", SecondHandCarCityListDropDownAdapter.class, "南京");
		waitFor(() -> carIds(main.get()).equals(Arrays.asList("104", "105", "106")));
		click(main.get(), R.id.search_il);
		ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
		// The search is started for a result with request code 1; the same started.intent is
		// passed back later so the result is matched to this request.
		assertEquals(1, started.requestCode);
		SecondHandCarConditionSearchActivity search = open(SecondHandCarConditionSearchActivity.class, started.intent);
		AdapterView<?> gearbox = (AdapterView<?>) search.findViewById(R.id.gearbox_gv);
		waitFor(() -> gearbox.getAdapter() != null);
		// All 10 car types are listed before anything is chosen.
		assertEquals(10, ((AdapterView<?>) search.findViewById(R.id.car_type_gv)).getAdapter().getCount());
		choose(gearbox, "手动");
		choose((AdapterView<?>) search.findViewById(R.id.different_country_gv), "日系");
		AdapterView<?> level = (AdapterView<?>) search.findViewById(R.id.car_type_gv);
		// The label at position 1 is read from the adapter instead of being written out here;
		// tapping it twice toggles it off, so CarLevel comes back as "0", while the manual gearbox
		// comes back as "2".
		String suv = ((TextView) level.getAdapter().getView(1, null, level)).getText().toString();
		choose(level, suv);
		choose(level, suv);
		click(search, R.id.confirmBtn);
		assertTrue(search.isFinishing());
		assertEquals("2", shadowOf(search).getResultIntent().getStringExtra("CarGearBox"));
		assertEquals("a second tap clears it", "0", shadowOf(search).getResultIntent().getStringExtra("CarLevel"));

		// Back on the main screen: the result comes first, then the tab shows again and keeps it.
		main.pause();
		shadowOf(main.get()).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		main.resume();
		waitFor(() -> carIds(main.get()).equals(Arrays.asList("102", "106")));
		// the city still checked in the menu still counts
		pick(main.get(), "价格", SecondHandCarPriceListDropDownAdapter.class, "5-10万");
		waitFor(() -> carIds(main.get()).equals(Arrays.asList("106")));
	}

	@Test
	public void detailFavouriteOnThenOff() {
		MainActivity main = buyTab().get();
		ListView cars = carList(main);
		// Tapping row 0 should start the detail screen for car 101.
		cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);
		Intent shown = shadowOf(main).getNextStartedActivity();
		assertEquals("101", shown.getStringExtra("CarID"));
		SecondHandCarDetailsActivity detail = open(SecondHandCarDetailsActivity.class, shown);
		waitFor(() -> text(detail, R.id.car_tv).length() > 0);
		leavesNoReceiver(SecondHandCarDetailsActivity.class, shown);
		assertEquals("大众朗逸 2017款 1.6L 自动舒适版", text(detail, R.id.car_tv));
		assertEquals("7.8万", text(detail, R.id.fixed_price_tv));
		assertEquals(2, ((LinearLayout) detail.findViewById(R.id.iv_ll)).getChildCount());
		assertEquals(2, ((AdapterView<?>) detail.findViewById(R.id.vehicle_configuration_gv)).getAdapter().getCount());
		View banner = detail.getFragmentManager().findFragmentById(R.id.detail_fragment_cycle_viewpager_content).getView();
		// Two photos plus one copy at each end gives 4 pages.
		assertEquals("two photos, each end copied", 4, ((ViewPager) banner.findViewById(R.id.viewPager)).getAdapter().getCount());

		click(detail, R.id.map_ll);
		AddressEntity shop = (AddressEntity) shadowOf(detail).getNextStartedActivity().getSerializableExtra("address");
		assertEquals("上海市黄浦区西藏中路100号", shop.getAddress());
		// 1e-6 is the tolerance for comparing the double coordinate.
		assertEquals(121.475, shop.getLocation_x(), 1e-6);
		click(detail, R.id.tv_apply_loan);
		Intent loan = shadowOf(detail).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), loan.getComponent().getClassName());
		assertTrue(loan.getStringExtra("mainurl").endsWith("CarID=101"));
		click(detail, R.id.telephone_ll);
		assertEquals("021-60001001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());

		// While logged out, the favourite tap only starts LoginActivity; after register, the same
		// tap sets the favourite.
		click(detail, R.id.collection_ll);
		assertEquals("logged out: log in first", LoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		register(newPhone(), "abc12345");
		click(detail, R.id.collection_ll);
		waitFor(() -> text(detail, R.id.collection_tv).equals("取消收藏"));

		// A new detail screen reads the state again, so this shows that the favourite outlasts the
		// first screen.
		SecondHandCarDetailsActivity again = detail("101");
		assertEquals("the favourite is kept", "取消收藏", text(again, R.id.collection_tv));
		click(again, R.id.collection_ll);
		waitFor(() -> text(again, R.id.collection_tv).equals("收藏"));
		assertEquals("收藏", text(detail("101"), R.id.collection_tv));
	}

	@Test
	public void viewingBookedAndShownInRecords() {
		// The user logs in first, so the booking is submitted as that user.
		register(newPhone(), "abc12345");
		SecondHandCarDetailsActivity detail = detail("106");
		click(detail, R.id.appointment_car_ll);
		AppointmentSeeCarActivity booking = open(AppointmentSeeCarActivity.class, shadowOf(detail).getNextStartedActivity());
		assertEquals("本田雅阁 2016款 2.0L 手动舒适版", text(booking, R.id.car_tv));
		type(booking, R.id.name_et, "王先生");
		type(booking, R.id.phone_et, "13912345678");
		chooseTime(booking, 1, 10);
		click(booking, R.id.submitBtn);
		// A successful submit finishes the booking screen, moves mIndex to the Mine tab and also
		// finishes the detail screen that started the booking.
		waitFor(booking::isFinishing);
		assertEquals(ConstantValues.MINE_FRAGMENT_INDEX, MainActivity.mIndex);
		waitFor(detail::isFinishing);

		AppointmentSeeCarRecordActivity records = open(AppointmentSeeCarRecordActivity.class,
				shadowOf(booking).getNextStartedActivity());
		// PullToRefreshListView wraps the real ListView; the adapter and the clicks belong to the
		// inner list.
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.appointment_see_car_lv)).getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 1);
		AppointSeeCarAdapter adapter = (AppointSeeCarAdapter) list.getAdapter();
		assertEquals("待联络", adapter.getCustomerLookSecHandCarOrderListJsons().get(0).getCarLookType());
		View row = adapter.getView(0, null, list);
		assertEquals("南京新街口店 南京市玄武区中山路18号", ((TextView) row.findViewById(R.id.address_tv)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.time_tv)).getText().toString().endsWith("10:30"));
		list.performItemClick(row, 0, 0);
		Intent map = shadowOf(records).getNextStartedActivity();
		assertEquals(MapViewAddressActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(118.784, ((AddressEntity) map.getSerializableExtra("address")).getLocation_x(), 1e-6);
	}

	@Test
	public void viewingRefusedWithoutNameOrInThePast() {
		// The booking screen is opened directly with the extras it reads, and no one is logged in.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentSeeCarActivity.class)
				.putExtra("CarShopID", "1").putExtra("CarID", "101").putExtra("Car", "大众朗逸");
		AppointmentSeeCarActivity booking = open(AppointmentSeeCarActivity.class, intent);
		type(booking, R.id.phone_et, "13912345678");
		chooseTime(booking, 1, 10);
		click(booking, R.id.submitBtn);
		// The time chosen is valid (tomorrow), so this toast comes from the missing name.
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

		type(booking, R.id.name_et, "王先生");
		// With the name filled in, a day of -1 puts the time in the past, and the screen stays
		// open.
		chooseTime(booking, -1, 10);
		click(booking, R.id.submitBtn);
		assertEquals("看车时间不能在当前时间之前", ShadowToast.getTextOfLatestToast());
		assertFalse(booking.isFinishing());
	}
}

/*
 * Walks the new-car screens. The showroom list is tested with sorting and row reuse. A model's
 * versions are tested with the test-drive dialog. A version's detail is tested with its
 * parameters, the call dialog and stores by city. The condition-search grids are tested last. Most
 * screen handling comes from helpers of UsedCarTest and AccountTest imported statically. cell,
 * intent and look read a row's text, build a screen's Intent with one extra, and report a grid
 * row's background drawable. The screens chain by id: CarTypeID 11 opens the versions and
 * CarStyleID 1102 the detail.
 */
package com.raldero;

import static com.raldero.AccountTest.click;
import static com.raldero.UsedCarTest.choose;
import static com.raldero.UsedCarTest.find;
import static com.raldero.UsedCarTest.list;
import static com.raldero.UsedCarTest.open;
import static com.raldero.UsedCarTest.pick;
import static com.raldero.UsedCarTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldero.adapter.NewCarDefaultListDropDownAdapter;
import com.raldero.adapter.NewCarExhibitionAdapter;
import com.raldero.entity.StoreNewCarListEntity;
import com.raldero.ui.NewCarConditionSearchActivity;
import com.raldero.ui.NewCarDetailActivity;
import com.raldero.ui.NewCarExhibitionActivity;
import com.raldero.ui.NewCarTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewCarTest extends AppTest {

	private static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Intent intent(Class<?> screen, String key, String value) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
	}

	/** The drawable a grid's row shows: marked or not. */
	private static int look(AdapterView<?> grid, int position) {
		// getView builds the row's background afresh, and the shadow reports the resource it came
		// from: frame_long_selected when marked, frame_long when not.
		return shadowOf(grid.getAdapter().getView(position, null, grid).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showroomListsSortsAndOpensAModel() {
		NewCarExhibitionActivity showroom = Robolectric.buildActivity(NewCarExhibitionActivity.class).setup().get();
		// The list is found by its adapter's class and is null until the first page arrives.
		waitFor(() -> list(showroom, NewCarExhibitionAdapter.class) != null);
		ListView models = list(showroom, NewCarExhibitionAdapter.class);
		List<String> ids = new ArrayList<>();
		for (StoreNewCarListEntity.StoreNewCarList model : ((NewCarExhibitionAdapter) models.getAdapter()).getStoreNewCarListJsons()) {
			ids.add(model.getCarTypeID());
		}
		assertEquals("its first page of three", Arrays.asList("11", "21", "32"), ids);
		View row = models.getAdapter().getView(0, null, models);
		assertEquals("from its cheapest version", "10.39万", cell(row, R.id.fixed_price_tv));
		assertEquals(View.VISIBLE, row.findViewById(R.id.benefit_tv).getVisibility());
		// Row 0's view, which shows a benefit, is passed as convertView for row 2, so a hidden
		// benefit proves that getView resets visibility on reuse.
		View reused = models.getAdapter().getView(2, models.getAdapter().getView(0, null, models), models);
		assertEquals("a row reused for a car without a benefit", View.GONE, reused.findViewById(R.id.benefit_tv).getVisibility());

		// Sorts by highest price through the drop-down; the menu's first text view then shows the
		// chosen label.
		pick(showroom, "默认排序", NewCarDefaultListDropDownAdapter.class, "价格最高");
		assertEquals("价格最高", ((TextView) find(showroom.findViewById(R.id.dropDownMenu), v -> v instanceof TextView)).getText());

		// The clicked row is the one built for position 0, so model 11 is opened.
		models.performItemClick(row, 0, 0);
		Intent shown = shadowOf(showroom).getNextStartedActivity();
		assertEquals(NewCarTypeActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("11", shown.getStringExtra("CarTypeID"));
		click(showroom, R.id.search_il);
		assertEquals(NewCarConditionSearchActivity.class.getName(),
				shadowOf(showroom).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void versionsWithTestDrivePoints() {
		NewCarTypeActivity versions = open(NewCarTypeActivity.class, intent(NewCarTypeActivity.class, "CarTypeID", "11"));
		ListView list = (ListView) versions.findViewById(R.id.new_car_type_lv);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("大众朗逸", text(versions, R.id.actionbar_title));
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("大众朗逸 2024款 1.5L 自动豪华版", cell(row, R.id.car_tv));
		assertEquals("4.1万首付", cell(row, R.id.down_payment_tv));

		// Tapping the row's feature text opens the test-drive dialog, whose pager and dot row fill
		// in after it shows.
		row.findViewById(R.id.car_type_charac_tv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewPager pages = (ViewPager) dialog.findViewById(R.id.test_drive_map_viewpager);
		waitFor(() -> pages.getAdapter() != null);
		assertEquals(2, pages.getAdapter().getCount());
		assertEquals("a dot a page", 2, ((LinearLayout) dialog.findViewById(R.id.test_drive_map_pointlay)).getChildCount());
		// Waits until a page shows the first shop's test-drive point text.
		waitFor(() -> find(pages, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("上海人民广场店试驾点")) != null);
		// The dialog is left on its second page and then shown again, so a selected first dot
		// proves the page resets on each showing.
		pages.setCurrentItem(1);
		row.findViewById(R.id.car_type_charac_tv).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		waitFor(() -> ((ViewPager) again.findViewById(R.id.test_drive_map_viewpager)).getAdapter() != null);
		View firstDot = ((LinearLayout) again.findViewById(R.id.test_drive_map_pointlay)).getChildAt(0);
		assertEquals("shown again, it starts on its first page", R.drawable.shape_oval_selected, shadowOf(firstDot.getBackground()).getCreatedFromResId());

		// Position 1 is the version row checked above, whose style id is 1102.
		list.performItemClick(row, 1, 1);
		Intent shown = shadowOf(versions).getNextStartedActivity();
		assertEquals(NewCarDetailActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("1102", shown.getStringExtra("CarStyleID"));
	}

	@Test
	public void detailWithParametersCallAndStoresOfACity() {
		NewCarDetailActivity detail = open(NewCarDetailActivity.class, intent(NewCarDetailActivity.class, "CarStyleID", "1102"));
		waitFor(() -> text(detail, R.id.car_tv).length() > 0);
		assertEquals("大众朗逸 2024款 1.5L 自动豪华版", text(detail, R.id.car_tv));
		// Read after car_tv has loaded; the price keeps its unit suffix as shown.
		assertEquals("14.3万", text(detail, R.id.load_price_tv));
		AdapterView<?> parameters = (AdapterView<?>) detail.findViewById(R.id.vehicle_configuration_gv);
		waitFor(() -> parameters.getAdapter() != null);
		assertEquals("全景天窗", cell(parameters.getAdapter().getView(0, null, parameters), R.id.k1_tv));

		// The call dialog shows the store's number, and confirming starts ACTION_CALL with a tel:
		// URI of that number.
		click(detail, R.id.phone_tv);
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("021-60001002", ((TextView) call.findViewById(R.id.message)).getText().toString());
		call.findViewById(R.id.btn_dialog_sure).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:021-60001002", dial.getDataString());

		// The stores tab first lists two stores for the default city; selecting the spinner's
		// second city reloads the list with that city's stores.
		click(detail, R.id.rb_sell_store);
		Spinner city = (Spinner) detail.findViewById(R.id.city_sp);
		ListView stores = (ListView) detail.findViewById(R.id.sell_store_lv);
		waitFor(() -> stores.getAdapter().getCount() == 2);
		assertEquals("上海人民广场店", cell(stores.getAdapter().getView(0, null, stores), R.id.shop_name_tv));
		city.setSelection(1);
		waitFor(() -> cell(stores.getAdapter().getView(0, null, stores), R.id.shop_name_tv).equals("南京新街口店"));
		assertEquals("南京市玄武区中山路18号", cell(stores.getAdapter().getView(0, null, stores), R.id.shop_address_tv));
	}

	@Test
	public void conditionSearchShowsFourGridsAndATapMarksAnOption() {
		NewCarConditionSearchActivity search = Robolectric.buildActivity(NewCarConditionSearchActivity.class).setup().get();
		int[] grids = { R.id.car_type_gv, R.id.displacement_gv, R.id.gearbox_gv, R.id.different_country_gv };
		int[] counts = new int[grids.length];
		for (int i = 0; i < grids.length; i++) {
			counts[i] = ((AdapterView<?>) search.findViewById(grids[i])).getAdapter().getCount();
		}
		// The grid sizes, in the order of the grids array: car type, displacement, gearbox,
		// country.
		assertEquals("[10, 6, 3, 8]", Arrays.toString(counts));

		AdapterView<?> gearbox = (AdapterView<?>) search.findViewById(R.id.gearbox_gv);
		// With nothing chosen yet, the first option, 不限, is the marked one.
		assertEquals("不限 at first", R.drawable.frame_long_selected, look(gearbox, 0));
		// choose taps the option by its label; marking it unmarks the first option.
		choose(gearbox, "自动");
		assertEquals(R.drawable.frame_long_selected, look(gearbox, 1));
		assertEquals(R.drawable.frame_long, look(gearbox, 0));
		// Tapping the marked option again clears its mark.
		choose(gearbox, "自动");
		assertEquals("a second tap clears it", R.drawable.frame_long, look(gearbox, 1));
	}
}

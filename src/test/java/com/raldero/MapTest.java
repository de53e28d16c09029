/*
 * Checks the app's two map screens. The address view, opened with an AddressEntity, centres on it
 * and labels a single marker with its address. The point chooser is opened with an action, a city
 * and that city's shop coordinates. Once both an address and a point are given, it returns the
 * typed address, the tapped point and the nearest shop id. open builds the chooser from those
 * extras, and choose drives it through typing, tapping and confirming before reading the result
 * off the finished activity.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.raldero.entity.AddressEntity;
import com.raldero.ui.ChoicePositionMapActivity;
import com.raldero.ui.MapViewAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends AppTest {

	@Test
	public void addressMapShowsMarkerAtPointLabelledWithAddress() {
		AddressEntity address = new AddressEntity();
		// location_x holds the longitude and location_y the latitude, so the LatLng below takes
		// them in the other order: latitude 31.233, longitude 121.475.
		address.setLocation_x(121.475);
		address.setLocation_y(31.233);
		address.setAddress("上海市黄浦区西藏中路100号");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapViewAddressActivity.class)
				.putExtra("address", address);
		ActivityController<MapViewAddressActivity> controller =
				Robolectric.buildActivity(MapViewAddressActivity.class, intent).setup();

		BaiduMap map = ((MapView) controller.get().findViewById(R.id.map_view)).getMap();
		LatLng point = new LatLng(31.233, 121.475);
		assertEquals(point, map.getMapStatus().target);
		// Exactly one overlay, the marker, whose icon is a view holding the address label.
		assertEquals(1, map.getOverlays().size());
		Marker marker = (Marker) map.getOverlays().get(0);
		assertEquals(point, marker.getPosition());
		TextView label = (TextView) marker.getIcon().getView().findViewById(R.id.addressTv);
		assertEquals("上海市黄浦区西藏中路100号", label.getText().toString());
	}

	@Test
	public void choosingPointReturnsAddressPointAndNearestShop() {
		// The take action returns the point under takelongitude and takelatitude; the point at
		// 121.361, 31.196 is expected to map to shop 2.
		Intent take = choose("take", "上海", "121.4750", "31.2330", "虹桥路2001号", new LatLng(31.196, 121.361));
		assertEquals("虹桥路2001号", take.getStringExtra("takeAddress"));
		assertEquals("121.361", take.getStringExtra("takelongitude"));
		assertEquals("31.196", take.getStringExtra("takelatitude"));
		assertEquals("2", take.getStringExtra("shopId"));

		// The return action uses returnlongitude and returnlatitude, but the address still comes
		// back under takeAddress; this point is expected to map to shop 4.
		Intent back = choose("return", "南京", "118.7840", "32.0420", "玉兰路100号", new LatLng(31.97, 118.796));
		assertEquals("玉兰路100号", back.getStringExtra("takeAddress"));
		assertEquals("118.796", back.getStringExtra("returnlongitude"));
		assertEquals("31.97", back.getStringExtra("returnlatitude"));
		assertEquals("4", back.getStringExtra("shopId"));
	}

	@Test
	public void confirmNeedsAddressAndPoint() {
		// A tapped point with no address is refused first, with the toast asking for a detailed
		// address.
		ChoicePositionMapActivity activity = open("take", "上海", "121.4750", "31.2330");
		BaiduMap map = ((MapView) activity.findViewById(R.id.map_choice_position)).getMap();
		map.tap(new LatLng(31.2, 121.4));
		activity.findViewById(R.id.confirm_tv).performClick();
		assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

		// A fresh screen with an address typed but no tap is refused with the toast asking for a
		// point on the map, and the screen stays open.
		activity = open("take", "上海", "121.4750", "31.2330");
		((EditText) activity.findViewById(R.id.et_serarch_poi_position)).setText("西藏中路1号");
		activity.findViewById(R.id.confirm_tv).performClick();
		assertEquals("请在地图上点选位置", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	/**
	 * The coordinates travel as strings; the chooser is expected to centre its map on them.
	 */
	private static ChoicePositionMapActivity open(String action, String city, String shopLongitude, String shopLatitude) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoicePositionMapActivity.class)
				.putExtra("action", action).putExtra("selectCity", city)
				.putExtra("shopLongitude", shopLongitude).putExtra("shopLatitude", shopLatitude);
		return Robolectric.buildActivity(ChoicePositionMapActivity.class, intent).setup().get();
	}

	/** Opens the map on the city's shop, types the address, taps the point, confirms; gives the result. */
	private static Intent choose(String action, String city, String shopLongitude, String shopLatitude,
			String address, LatLng point) {
		ChoicePositionMapActivity activity = open(action, city, shopLongitude, shopLatitude);
		BaiduMap map = ((MapView) activity.findViewById(R.id.map_choice_position)).getMap();
		// The strings are parsed to doubles, so "121.4750" and 121.475 compare equal as LatLng
		// values.
		assertEquals(new LatLng(Double.parseDouble(shopLatitude), Double.parseDouble(shopLongitude)),
				map.getMapStatus().target);
		((EditText) activity.findViewById(R.id.et_serarch_poi_position)).setText(address);
		// The tap places a marker, checked as the first overlay, before confirming.
		map.tap(point);
		assertEquals(point, ((Marker) map.getOverlays().get(0)).getPosition());
		activity.findViewById(R.id.confirm_tv).performClick();
		// Waits until the screen finishes, then reads the result it set: RESULT_OK and the Intent
		// handed back to the caller.
		waitFor(activity::isFinishing);
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		return shadow.getResultIntent();
	}
}

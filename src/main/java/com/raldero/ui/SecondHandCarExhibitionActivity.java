/*
 * Lists second-hand cars under four drop-down filters (default, city, brand and model, price),
 * with a link to a separate condition search screen. onCreate asks for the first car page, and
 * that reply leads on to the request for the filter option lists. initView builds the header, the
 * menus and the car list only when that second reply has code "200", so nothing is wired until
 * both requests are answered. A pick in any menu stores the clicked row's view id in a filter
 * field and calls secCarBuyBaseSelect, and a result from the search screen calls
 * storeSecCarSynthesizeSelect. Both requests refill the one shared adapter.
 */
package com.raldero.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.SecondHandCarBrandItemListDropDownAdapter;
import com.raldero.adapter.SecondHandCarBrandListDropDownAdapter;
import com.raldero.adapter.SecondHandCarCityListDropDownAdapter;
import com.raldero.adapter.SecondHandCarDefaultListDropDownAdapter;
import com.raldero.adapter.SecondHandCarExhibitionAdapter;
import com.raldero.adapter.SecondHandCarPriceListDropDownAdapter;
import com.raldero.entity.CustomerCollectListEntity;
import com.raldero.entity.GetSellCarBaseSelectEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.LogUtils;
import com.raldero.view.DoubleListFilterView;
import com.raldero.view.DropDownMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class SecondHandCarExhibitionActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "SecondHandCarExhibitionActivity";
	private RelativeLayout search_il;
	private ImageView backBtn;
	private TextView titleTV;
	DropDownMenu mDropDownMenu;
	SecondHandCarExhibitionAdapter adapter;
	/**
	 * Tab titles in menu order; initView adds the popup views in the same order (default, city,
	 * brand, price) and hands both lists to setDropDownMenu together.
	 */
	private String[] headers = { "默认", "城市", "品牌", "价格" };
	private List<View> popupViews = new ArrayList<View>();
	private ArrayList<GetSellCarBaseSelectEntity.StoreCarDefaultList> carDefaultLists;
	private ArrayList<GetSellCarBaseSelectEntity.CityInfoList> CityInfoList;
	private ArrayList<GetSellCarBaseSelectEntity.BrandAndTypeList.CarRandList> carRandLists;
	private ArrayList<GetSellCarBaseSelectEntity.StoreCarPriceList> StoreCarPriceList;
	/**
	 * Filter values, all empty until set. The first four come from menu clicks as view ids turned
	 * into text (id 12 gives "12") and are sent only by secCarBuyBaseSelect; the last six come
	 * from the search screen and are sent only by storeSecCarSynthesizeSelect.
	 */
	private String CarDefault = "",CarCity = "",CarTypeID = "",CarPrice = "", CarLevel = "",CarAge = "", CarKM = "",CarL = "", CarGearBox = "",CarCountry = "";

	/**
	 * Held in a field because the brand-list click listener built in initView uses it; it is
	 * assigned before any click on that list can fire.
	 */
	SecondHandCarBrandItemListDropDownAdapter childListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_car_exhibition);
		storeSecondHandCarList();
	}

	/**
	 * Posts a JSON TransEntity whose only set field is IsNewCar "2" and, on a "200" reply, stores
	 * the four option lists and calls initView. A failure, or any other code, stops here, so
	 * initView never runs and the back button and list stay unwired.
	 */
	private void getSellCarBaseSelect() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setIsNewCar("2");
		Gson gson = new Gson();

		try {
			// If building the body throws, the trace is printed and the request is still sent,
			// without the body set here.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetSellCarBaseSelect, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// The code is compared as text; a toast shows the server description in both
				// branches.
				if (bean.getCode().equals("200")) {
					Toast.makeText(SecondHandCarExhibitionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();

					Gson gson = new Gson();
					GetSellCarBaseSelectEntity entity = gson.fromJson(bean.getData(), new TypeToken<GetSellCarBaseSelectEntity>() {
					}.getType());
					carDefaultLists = entity.getStoreCarDefaultList();
					CityInfoList = entity.getCityInfoList();
					// Brands sit one level deeper than the other option lists, each brand carrying
					// its own model list.
					carRandLists = entity.getBrandAndTypeList().getCarRandList();
					StoreCarPriceList = entity.getStoreCarPriceList();
					initView();
				} else {
					Toast.makeText(SecondHandCarExhibitionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("------------------>onFailure", TAG);
			}
		});

	}

	/**
	 * 展厅精品车
	 */
	private void storeSecondHandCarList() {
		// Every outcome here (200, another code, or failure) goes on to getSellCarBaseSelect, so
		// the filter menus are requested even when this list fails. adapter is assigned here only on
		// a 200 reply; otherwise initView attaches an empty one.
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		// Asks for page "0" with page size "3"; both filter requests send the same paging values.
		entity.setShopID("0");
		entity.setPageCount("0");
		entity.setPageSize("3");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.StoreSecondHandCarList, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				if (bean.getCode().equals("200")) {
					Toast.makeText(SecondHandCarExhibitionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();

					Gson gson = new Gson();
					CustomerCollectListEntity entity = gson.fromJson(bean.getData(), new TypeToken<CustomerCollectListEntity>() {
					}.getType());
					// The first list's data goes into the adapter that initView later attaches;
					// filter replies swap its contents through researchList rather than making a
					// new adapter.
					adapter = new SecondHandCarExhibitionAdapter(SecondHandCarExhibitionActivity.this, entity.getStoreSecondHandCarList());
					getSellCarBaseSelect();
				} else {
					getSellCarBaseSelect();
					Toast.makeText(SecondHandCarExhibitionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				getSellCarBaseSelect();
				LogUtils.i("------------------>onFailure", TAG);
			}
		});

	}

	/**
	 * Builds the four popup views from the option lists saved by getSellCarBaseSelect, hooks each
	 * to a filter field, and then places the car list under the menu.
	 */
	private void initView() {

		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.second_hand_car);
		mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);

		//初始化默认下拉菜单
		ListView defaultView = new ListView(this);
		final SecondHandCarDefaultListDropDownAdapter defaultListDropDownAdapter = new SecondHandCarDefaultListDropDownAdapter(this, carDefaultLists, true);
		defaultView.setDividerHeight(0);
		defaultView.setAdapter(defaultListDropDownAdapter);

		//初始化城市下拉菜单
		ListView cityView = new ListView(this);
		final SecondHandCarCityListDropDownAdapter cityListDropDownAdapter = new SecondHandCarCityListDropDownAdapter(this, CityInfoList, true);
		cityView.setDividerHeight(0);
		cityView.setAdapter(cityListDropDownAdapter);

		//初始化价格下拉列表
		ListView priceView = new ListView(this);
		final SecondHandCarPriceListDropDownAdapter priceListDropDownAdapter = new SecondHandCarPriceListDropDownAdapter(this, StoreCarPriceList, true);
		priceView.setDividerHeight(0);
		priceView.setAdapter(priceListDropDownAdapter);

		//初始化品牌下拉列表
		final DoubleListFilterView doubleListFilterView = new DoubleListFilterView(this, "城市筛选");
		final SecondHandCarBrandListDropDownAdapter superListAdapter = new SecondHandCarBrandListDropDownAdapter(this, carRandLists, true);
		// Child rows for the chosen brand; this same list object is given to childListAdapter, and
		// each brand click clears it and refills it in place.
		final ArrayList<GetSellCarBaseSelectEntity.BrandAndTypeList.CarRandList.CarTypeList> childItemDatas = new ArrayList<>();
		doubleListFilterView.getSuper().setAdapter(superListAdapter);
		doubleListFilterView.getSuper().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			//当展开二级列表的时候
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				superListAdapter.setCheckItem(position);
				childItemDatas.clear();
				// position indexes carRandLists directly, so the brand rows must keep that list's
				// order.
				ArrayList<GetSellCarBaseSelectEntity.BrandAndTypeList.CarRandList.CarTypeList> childlists = carRandLists.get(position).getCarTypeList();
				childItemDatas.addAll(childlists);
				childListAdapter.notifyDataSetChanged();
			}
		});
		childListAdapter = new SecondHandCarBrandItemListDropDownAdapter(this, childItemDatas, true);
		doubleListFilterView.getChild().setAdapter(childListAdapter);
		doubleListFilterView.getChild().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//当点击二级列表的时候
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				childListAdapter.setCheckItem(position);
				// The model filter is the clicked row view's id, not position or id; the menu is
				// closed before the new request goes out.
				CarTypeID = view.getId() + "";
				mDropDownMenu.closeMenu();
				secCarBuyBaseSelect();
			}

		});

		// Added in header order; swapping two lines here would pair a tab title with the wrong
		// list.
		popupViews.add(defaultView);
		popupViews.add(cityView);
		popupViews.add(doubleListFilterView);
		popupViews.add(priceView);


		defaultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				defaultListDropDownAdapter.setCheckItem(position);
				// As with the model list, the row view's id becomes the filter value, here for the
				// default sort.
				CarDefault = view.getId() + "";
				mDropDownMenu.closeMenu();
				secCarBuyBaseSelect();
			}
		});

		cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityListDropDownAdapter.setCheckItem(position);
				// The city filter is likewise read from the clicked row view's id.
				CarCity = view.getId() + "";
				mDropDownMenu.closeMenu();
				secCarBuyBaseSelect();
			}
		});

		priceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				priceListDropDownAdapter.setCheckItem(position);
				// The price filter is likewise read from the clicked row view's id.
				CarPrice = view.getId() + "";
				mDropDownMenu.closeMenu();
				secCarBuyBaseSelect();
			}
		});

		//init car list view
		ListView listView = new ListView(this);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.activity_color)));
		listView.setDividerHeight(15);
		// adapter is still null when the first list request did not return "200"; an empty one is
		// attached so later filter replies have something to refill.
		if (adapter == null) {
			adapter = new SecondHandCarExhibitionAdapter(this, new ArrayList<CustomerCollectListEntity.CustomerCollectList>());
		}
		listView.setAdapter(adapter);

		//        init dropdownview
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, listView);

		// 条件筛选
		search_il = (RelativeLayout) findViewById(R.id.search_il);
		search_il.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes the adapter's current list, so after a filter reply it
				// points into the filtered results.
				CustomerCollectListEntity.CustomerCollectList entity = adapter.getCustomerCollectListJsons().get(position);
				Intent intent = new Intent(SecondHandCarExhibitionActivity.this, SecondHandCarDetailsActivity.class);
				intent.putExtra("CarID", entity.getCarID());
				startActivity(intent);
			}
		});
	}

	/**
	 * 二手车条件筛选
	 */
	protected void secCarBuyBaseSelect() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setCarDefault(CarDefault);
		entity.setCarCity(CarCity);
		entity.setCarTypeID(CarTypeID);
		entity.setCarPrice(CarPrice);
		entity.setPageSize("3");
		entity.setPageCount("0");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.SecCarBuyBaseSelect, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				if (bean.getCode().equals("200")) {
					Toast.makeText(SecondHandCarExhibitionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();

					Gson gson = new Gson();
					CustomerCollectListEntity entity = gson.fromJson(bean.getData(), new TypeToken<CustomerCollectListEntity>() {
					}.getType());

					// Reaching here needs initView to have run, since a menu click is the only
					// caller and that is where adapter is set.
					adapter.researchList(entity.getStoreSecondHandCarList());
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(SecondHandCarExhibitionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("------------------>onFailure", TAG);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_il:
			Intent intent = new Intent(SecondHandCarExhibitionActivity.this, SecondHandCarConditionSearchActivity.class);
			// Request code 1; onActivityResult checks only the result code, not this value.
			startActivityForResult(intent, 1);
			break;
		case R.id.actionbar_back:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK reply overwrites all six fields; an extra the search screen did not put
		// comes back as null and is sent as such.
		switch (resultCode) {
		case RESULT_OK:
			CarLevel = data.getStringExtra("CarLevel");
			CarAge = data.getStringExtra("CarAge");
			CarKM = data.getStringExtra("CarKM");
			CarL = data.getStringExtra("CarL");
			CarGearBox = data.getStringExtra("CarGearBox");
			CarCountry = data.getStringExtra("CarCountry");
			storeSecCarSynthesizeSelect();
			break;
		}
	}

	/**	
	 * 二手车综合筛选
	 */
	private void storeSecCarSynthesizeSelect() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setCarLevel(CarLevel);
		entity.setCarAge(CarAge);
		entity.setCarKM(CarKM);
		entity.setCarL(CarL);
		entity.setCarGearBox(CarGearBox);
		entity.setCarCountry(CarCountry);
		entity.setPageSize("3");
		entity.setPageCount("0");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.StoreSecCarSynthesizeSelect, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				if (bean.getCode().equals("200")) {
					Toast.makeText(SecondHandCarExhibitionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();

					Gson gson = new Gson();
					CustomerCollectListEntity entity = gson.fromJson(bean.getData(), new TypeToken<CustomerCollectListEntity>() {
					}.getType());

					// Replaces the list with the condition search results; the four menu
					// selections stay stored and are used again on the next menu click.
					adapter.researchList(entity.getStoreSecondHandCarList());
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(SecondHandCarExhibitionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("------------------>onFailure", TAG);
			}
		});

	}
}

/*
 * Shows a list of second-hand cars under a four-tab drop-down filter menu and reloads the list as
 * filters change. Loading is a chain: secCarBuyBaseSelect fetches cars with the four menu filters
 * and builds a new adapter, then, while the fragment is attached, calls getSellCarBaseSelect in
 * each outcome. getSellCarBaseSelect's success stores the option lists and calls initView, which
 * builds the tabs and attaches the adapter. A pick in a tab stores that row's view id in a filter
 * field and calls refreshCarList, which refills the attached adapter without rebuilding the menu.
 * The search bar opens a condition-search screen whose returned Intent is applied by
 * storeSecCarSynthesizeSelect, and ActivityResult stops onHiddenChanged from resetting the list
 * while that request runs.
 */
package com.raldero.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.raldero.ui.SecondHandCarConditionSearchActivity;
import com.raldero.ui.SecondHandCarDetailsActivity;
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

/**
 * Implements OnClickListener only for the search bar, which initView registers.
 */
public class BuyCarFragment extends BaseFragment implements OnClickListener {
	private static final String TAG = "BuyCarFragment";
	/**
	 * Root view inflated in onCreateView. getSellCarBaseSelect passes this field, not a parameter,
	 * to initView, so it must stay set while requests can complete.
	 */
	View view = null;
	/**
	 * Created in onViewCreated before any request, so every initView run reuses this same list and
	 * only resets its adapter, divider and listeners.
	 */
	ListView listView = null;
	/**
	 * Replaced by each successful secCarBuyBaseSelect and refilled in place by refreshCarList and
	 * storeSecCarSynthesizeSelect. The list's click handler reads rows from whatever adapter this
	 * field holds at click time.
	 */
	SecondHandCarExhibitionAdapter adapter;
	SecondHandCarBrandItemListDropDownAdapter childListAdapter;
	private TextView titleTV;
	private ImageView backBtn;
	private RelativeLayout search_il;
	/**
	 * Tab titles: default, city, brand, price. initView adds popupViews in this same order.
	 */
	private String[] headers = { "默认", "城市", "品牌", "价格"};
    /**当前页面的ActivityResult*/
	public boolean ActivityResult = true;
	/**
	 * Looked up again on each initView run. Item handlers close it after a pick.
	 */
	DropDownMenu mDropDownMenu;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		view = inflater.inflate(R.layout.fragment_buy_car, container, false);
		return view;
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = new ListView(getActivity());
		// Starts the load chain. The menu and list appear only after getSellCarBaseSelect
		// succeeds.
		secCarBuyBaseSelect();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs when the fragment is shown again. While ActivityResult is false, a combined search
		// is in flight and is left alone. Otherwise the four menu filters return to their initial
		// values and the full chain reloads, which rebuilds the menu.
		if (!hidden && ActivityResult) {
			CarDefault = "0";
			CarCity = "310100";
			CarTypeID = "0";
			CarPrice = "0";
			secCarBuyBaseSelect();
		}
	}

	/**
	 * Fetches the store list for shop "0" with up to 1000 rows. Like secCarBuyBaseSelect, it
	 * builds a new adapter on success and goes on to getSellCarBaseSelect in every attached
	 * outcome, so the menu still gets built.
	 */
	private void storeSecondHandCarList(View view) {
		CDJRequestParams params = new CDJRequestParams();
		// 封装数据
		TransEntity entity = new TransEntity();
		entity.setShopID("0");
		entity.setPageCount("0");
		entity.setPageSize("1000");
		Gson gson = new Gson();
		// If the body cannot be encoded, the trace is printed and the request is still sent
		// without a body having been set.
		try {
			params.setBodyEntity(new StringEntity(
					gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(
				HttpConfigUtils.Buy + HttpConfigUtils.StoreSecondHandCarList,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Callbacks can arrive after the fragment has left its activity. With no
						// context for the adapter or the Toast, the result is dropped.
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity re = JsonRequestCode.getBean(responseInfo.result);
						// Only code "200" counts as success. Only then is re.getData() parsed as
						// the car-list envelope.
						if (re.getCode().equals("200")) {
							Gson gson = new Gson();
							CustomerCollectListEntity customerCollectListEntity = gson.fromJson(re.getData(), new TypeToken<CustomerCollectListEntity>() {}.getType());
							adapter = new SecondHandCarExhibitionAdapter(getActivity(),  customerCollectListEntity.getStoreSecondHandCarList());
							getSellCarBaseSelect();
						}else {
							getSellCarBaseSelect();
							Toast.makeText(getActivity(), re.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						if (getActivity() == null) return;
						getSellCarBaseSelect();
						LogUtils.i("------------------>onFailure", TAG);
						Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * Fetches the options for all four tabs with IsNewCar "2" and, on success, builds the screen
	 * through initView. On an error nothing is built, so the menu and list stay absent until a
	 * later chain succeeds.
	 */
	protected void getSellCarBaseSelect() {
		CDJRequestParams params = new CDJRequestParams();
		// 封装数据
		TransEntity entity = new TransEntity();
		entity.setIsNewCar("2");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(
					gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(
				HttpConfigUtils.Public + HttpConfigUtils.GetSellCarBaseSelect,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity re = JsonRequestCode.getBean(responseInfo.result);
						if (re.getCode().equals("200")) {
							Gson gson = new Gson();
							GetSellCarBaseSelectEntity getSellCarBaseSelectEntity = gson.fromJson(re.getData(), new TypeToken<GetSellCarBaseSelectEntity>() {}.getType());
							// All four option fields are set before initView, which passes them to
							// the tab adapters.
							carDefaultLists = getSellCarBaseSelectEntity.getStoreCarDefaultList();
							CityInfoList = getSellCarBaseSelectEntity.getCityInfoList();
							carRandLists = getSellCarBaseSelectEntity.getBrandAndTypeList().getCarRandList();
							StoreCarPriceList = getSellCarBaseSelectEntity.getStoreCarPriceList();
							// Each success reruns initView, so the tabs are rebuilt from the
							// newest option lists.
							initView(view);
						}else {
							Toast.makeText(getActivity(), re.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						if (getActivity() == null) return;
						LogUtils.i("------------------>onFailure", TAG);
						Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * Tab panels in header order. initView clears and refills this list so repeated runs do not
	 * append duplicates.
	 */
	private List<View> popupViews = new ArrayList<View>();
	/**
	 * Menu filters sent by secCarBuyBaseSelect and refreshCarList. Each holds the picked row's
	 * view id as a decimal string, and onHiddenChanged resets them to these initial values.
	 */
	private String CarDefault = "0";
	private String CarCity = "310100";
	private String CarTypeID = "0";
	private String CarPrice = "0";
	/**
	 * Combined-search values. Only storeSecCarSynthesizeSelect fills them, from its Intent, and
	 * only it sends them.
	 */
	private String CarLevel = "";
	private String CarAge = "";
	private String CarKM = "";
	private String CarL = "";
	private String CarGearBox = "";
	private String CarCountry = "";
	/**
	 * Option lists from getSellCarBaseSelect, null until its first success. carRandLists also
	 * feeds the brand tab's second column.
	 */
	private ArrayList<GetSellCarBaseSelectEntity.StoreCarDefaultList> carDefaultLists;
	private ArrayList<GetSellCarBaseSelectEntity.CityInfoList> CityInfoList;
	private ArrayList<GetSellCarBaseSelectEntity.BrandAndTypeList.CarRandList> carRandLists;
	private ArrayList<GetSellCarBaseSelectEntity.StoreCarPriceList> StoreCarPriceList;
	/**
	 * Can run many times. Each run creates fresh tab lists and adapters, so a row checked in an
	 * earlier run is not carried over.
	 */
	protected void initView(final View view) {
		backBtn = (ImageView) view.findViewById(R.id.actionbar_back);
		backBtn.setVisibility(View.GONE);
		titleTV = (TextView) view.findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.second_hand_car);
		
		mDropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);

        // Each single-list tab is a divider-less ListView backed by its option list.
        ListView defaultView = new ListView(getActivity());

		final SecondHandCarDefaultListDropDownAdapter defaultListDropDownAdapter = new SecondHandCarDefaultListDropDownAdapter(getActivity(), carDefaultLists,true);
		defaultView.setDividerHeight(0);
        defaultView.setAdapter(defaultListDropDownAdapter);
		ListView cityView = new ListView(getActivity());
		final SecondHandCarCityListDropDownAdapter cityListDropDownAdapter = new SecondHandCarCityListDropDownAdapter(getActivity(), CityInfoList,true);
		cityView.setDividerHeight(0);
		cityView.setAdapter(cityListDropDownAdapter);
		ListView priceView = new ListView(getActivity());
		final SecondHandCarPriceListDropDownAdapter priceListDropDownAdapter = new SecondHandCarPriceListDropDownAdapter(getActivity(), StoreCarPriceList,true);
		priceView.setDividerHeight(0);
		priceView.setAdapter(priceListDropDownAdapter);
		final DoubleListFilterView doubleListFilterView = new DoubleListFilterView(getActivity(), "城市筛选");
		final SecondHandCarBrandListDropDownAdapter superListAdapter = new SecondHandCarBrandListDropDownAdapter(getActivity(), carRandLists, true);
        // Backing list for the brand tab's second column. It is kept as one instance so
        // childListAdapter sees the contents the first column's handler swaps in.
        final ArrayList<GetSellCarBaseSelectEntity.BrandAndTypeList.CarRandList.CarTypeList> childItemDatas = new ArrayList<GetSellCarBaseSelectEntity.BrandAndTypeList.CarRandList.CarTypeList>();
		doubleListFilterView.getSuper().setAdapter(superListAdapter);
		doubleListFilterView.getSuper().setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				// Example: tapping brand row 2 replaces childItemDatas with
				// carRandLists.get(2).getCarTypeList() and redraws the second column. No request
				// is sent until a type row is picked.
				superListAdapter.setCheckItem(position);
				childItemDatas.clear();
				childItemDatas.addAll(carRandLists.get(position).getCarTypeList());
				childListAdapter.notifyDataSetChanged();
			}
		});
        // Assigned after the first column's listener is set but before any click can fire, so that
        // listener finds it.
        childListAdapter = new SecondHandCarBrandItemListDropDownAdapter(getActivity(), childItemDatas, true);
		doubleListFilterView.getChild().setAdapter(childListAdapter);
		doubleListFilterView.getChild().setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				childListAdapter.setCheckItem(position);
				// The clicked row view's id becomes the type filter; a row with id 42 sends
				// CarTypeID "42". Picking a brand alone leaves CarTypeID unchanged.
				CarTypeID = v.getId()+"";
				mDropDownMenu.closeMenu();
                // Only the list reloads. The other three filters go out with their current values.
                refreshCarList();
			}
		});
		popupViews.clear();
        // Added in the same order as headers.
        popupViews.add(defaultView);
		popupViews.add(cityView);
		popupViews.add(doubleListFilterView);
		popupViews.add(priceView);
        defaultView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                defaultListDropDownAdapter.setCheckItem(position);
				// Same steps for every single-list tab: check the row, store its view id, close
				// the menu, reload the list.
				CarDefault = v.getId()+"";
				mDropDownMenu.closeMenu();
                refreshCarList();
			}
        });
		cityView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				cityListDropDownAdapter.setCheckItem(position);
				CarCity = v.getId()+"";
				mDropDownMenu.closeMenu();
                refreshCarList();
			}
		});
		priceView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				priceListDropDownAdapter.setCheckItem(position);
				CarPrice = v.getId()+"";
				mDropDownMenu.closeMenu();
                refreshCarList();
			}
		});
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.activity_color)));
		listView.setDivider(getResources().getDrawable(R.drawable.list_divider));
		// Divider height is in pixels.
		listView.setDividerHeight(30);
		// adapter is whatever the last secCarBuyBaseSelect success built. If that request failed,
		// the previous adapter, or an empty one when none was built, is attached.
		if (adapter == null) {
			adapter = new SecondHandCarExhibitionAdapter(getActivity(), new ArrayList<CustomerCollectListEntity.CustomerCollectList>());
		}
		listView.setAdapter(adapter);
		TextView contentView = new TextView(getActivity());
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		contentView.setText("内容显示区域");
		contentView.setGravity(Gravity.CENTER);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		// Gives the menu its tab titles, panels and the car list as the content under the tabs.
		// This repeats on each initView run with the same listView.
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, listView);
		search_il = (RelativeLayout) view.findViewById(R.id.search_il);
		search_il.setOnClickListener(this);
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				// The position indexes the list held by the current adapter field. The details
				// screen receives only the car id.
				CustomerCollectListEntity.CustomerCollectList customerCollectList = adapter.getCustomerCollectListJsons().get(position);
				Intent intent = new Intent(getActivity(), SecondHandCarDetailsActivity.class);
				intent.putExtra("CarID", customerCollectList.getCarID());
				startActivity(intent);
			}
		});
	}
	
	@Override
	public String getFragmentName() {
		return null;
	}
	/**
	 * Full reload: queries with the four menu filters and, on success, replaces adapter with a new
	 * one. In every attached outcome it then continues to getSellCarBaseSelect, whose success
	 * reruns initView to attach the adapter and rebuild the menu.
	 */
	protected void secCarBuyBaseSelect() {
		CDJRequestParams params = new CDJRequestParams();
		// 封装数据
		TransEntity entity = new TransEntity();
		entity.setCarDefault(CarDefault);
		entity.setCarCity(CarCity);
		entity.setCarTypeID(CarTypeID);
		entity.setCarPrice(CarPrice);
		// One page of at most 1000 rows. Nothing in this code asks for a later page.
		entity.setPageSize("1000");
		entity.setPageCount("0");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(
					gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(
				HttpConfigUtils.Buy + HttpConfigUtils.SecCarBuyBaseSelect,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity re = JsonRequestCode.getBean(responseInfo.result);
						if (re.getCode().equals("200")) {
							Gson gson = new Gson();
							CustomerCollectListEntity customerCollectListEntity = gson.fromJson(re.getData(), new TypeToken<CustomerCollectListEntity>() {}.getType());
							// The new adapter shows only once initView attaches it, after the
							// option request succeeds.
							adapter = new SecondHandCarExhibitionAdapter(getActivity(),  customerCollectListEntity.getStoreSecondHandCarList());
							getSellCarBaseSelect();
						}else {
							getSellCarBaseSelect();
							Toast.makeText(getActivity(), re.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						if (getActivity() == null) return;
						// Even on a network failure the chain continues, so the menu can still be
						// built with the previous adapter or an empty one.
						Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
						getSellCarBaseSelect();
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}
	/**
	 * Same query as secCarBuyBaseSelect, but used after a drop-down pick. It refreshes the
	 * existing adapter in place and leaves the menu alone, so the checked rows stay selected. It
	 * relies on adapter having been attached by initView.
	 */
	protected void refreshCarList() {
		CDJRequestParams params = new CDJRequestParams();
		// 封装数据
		TransEntity entity = new TransEntity();
		entity.setCarDefault(CarDefault);
		entity.setCarCity(CarCity);
		entity.setCarTypeID(CarTypeID);
		entity.setCarPrice(CarPrice);
		entity.setPageSize("1000");
		entity.setPageCount("0");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(
					gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(
				HttpConfigUtils.Buy + HttpConfigUtils.SecCarBuyBaseSelect,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity re = JsonRequestCode.getBean(responseInfo.result);
						if (re.getCode().equals("200")) {
							Gson gson = new Gson();
							CustomerCollectListEntity customerCollectListEntity = gson.fromJson(re.getData(), new TypeToken<CustomerCollectListEntity>() {}.getType());
							// Same request as secCarBuyBaseSelect, but the rows go into the
							// attached adapter. On an error the current rows stay.
							adapter.researchList(customerCollectListEntity.getStoreSecondHandCarList());
							adapter.notifyDataSetChanged();
						}else {
							Toast.makeText(getActivity(), re.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						if (getActivity() == null) return;
						LogUtils.i("------------------>onFailure", TAG);
						Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.search_il:
			intent = new Intent(getActivity(), SecondHandCarConditionSearchActivity.class);
			// Started from the host activity, so the result for request code 1 reaches that
			// activity's onActivityResult rather than this fragment's. storeSecCarSynthesizeSelect
			// takes the returned Intent.
			getActivity().startActivityForResult(intent,1);
			break;
		default:
			break;
		}
	}
	/**
	 * 接收回来的筛选条件
	 * @param data
	 */
	public void storeSecCarSynthesizeSelect(Intent data){
		// Applies the search screen's conditions. It copies six extras into fields, where
		// getStringExtra gives null for any missing extra, and sends only those six, not the four
		// menu filters.
		CDJRequestParams params = new CDJRequestParams();
		CarLevel = data.getStringExtra("CarLevel");
		CarAge = data.getStringExtra("CarAge");
		CarKM = data.getStringExtra("CarKM");
		CarL = data.getStringExtra("CarL");
		CarGearBox = data.getStringExtra("CarGearBox");
		CarCountry = data.getStringExtra("CarCountry");
		// 封装数据
		TransEntity entity = new TransEntity();
		entity.setCarLevel(CarLevel);
		entity.setCarAge(CarAge);
		entity.setCarKM(CarKM);
		entity.setCarL(CarL);
		entity.setCarGearBox(CarGearBox);
		entity.setCarCountry(CarCountry);
		entity.setPageSize("1000");
		entity.setPageCount("0");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(
					gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(
				HttpConfigUtils.Buy + HttpConfigUtils.StoreSecCarSynthesizeSelect,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// Cleared before the request goes out, so onHiddenChanged does not reset
						// and reload the list meanwhile.
						ActivityResult = false;
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						// Restored before the detach check, so the flag cannot stay false after
						// the request ends, even if the fragment has left its activity.
						ActivityResult = true;
						if (getActivity() == null) return;
						RequestCodeEntity re = JsonRequestCode.getBean(responseInfo.result);
						if (re.getCode().equals("200")) {
							Gson gson = new Gson();
							CustomerCollectListEntity customerCollectListEntity = gson.fromJson(re.getData(), new TypeToken<CustomerCollectListEntity>() {}.getType());
							// Puts the matching cars into the attached adapter. The menu filters
							// and checked rows stay as they were.
							adapter.researchList(customerCollectListEntity.getStoreSecondHandCarList());
						}else {
							Toast.makeText(getActivity(), re.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// Restored here too, so a failed request also re-enables the reset in
						// onHiddenChanged.
						ActivityResult = true;
						if (getActivity() == null) return;
						LogUtils.i("------------------>onFailure", TAG);
						Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
}

/*
 * Lists new cars on show beneath a drop-down filter bar. onCreate only requests the first page of
 * the new-car list, and every outcome of that request (success, other code or failure) then
 * requests the filter options. Only a "200" reply to that second request builds the screen in
 * initView. initView fills three drop-down lists, with sort options from the server and brand and
 * price labels from fixed arrays, places the car list under the menu, and opens NewCarTypeActivity
 * with the tapped car's CarTypeID. Choosing a drop-down row marks it, changes the tab label and
 * closes the menu; the chosen sort ID is kept in carDefaultListsId.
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
import com.raldero.adapter.ListDropDownAdapter;
import com.raldero.adapter.NewCarDefaultListDropDownAdapter;
import com.raldero.adapter.NewCarExhibitionAdapter;
import com.raldero.entity.GetSellCarBaseSelectEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.StoreNewCarListEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.LogUtils;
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
 * 购车中心-新车展销
 * 
 */
public class NewCarExhibitionActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "SecondHandCarExhibitionActivity";
	private ImageView backBtn;
	private TextView titleTV;
	DropDownMenu mDropDownMenu;
	/**
	 * Tab labels in menu order: sort, brand, price. Each one is restored on its tab when row 0 of
	 * that list is picked.
	 */
	private String[] headers = { "默认排序", "全部品牌", "全部价格" };
	private List<View> popupViews = new ArrayList<View>();
	private ListView lv;
	NewCarExhibitionAdapter adapter;
	private String[] defaults = { "默认排序", "价格最低", "价格最高", "车龄最短", "里程最少" };
	private RelativeLayout search_il;
	/**
	 * Sort options from the filter reply; the sort adapter and its click listener both index into
	 * it by row position.
	 */
	private ArrayList<GetSellCarBaseSelectEntity.StoreCarDefaultList> carDefaultLists;
	/**
	 * ID of the chosen sort option, empty until a sort row is picked.
	 */
	private String carDefaultListsId = "";
	private NewCarDefaultListDropDownAdapter newCarDefaultListDropDownAdapter;
	private String[] brands = { "默认排序", "价格最低", "价格最高", "车龄最短", "里程最少" };
	private ListDropDownAdapter defaultSortAdapter;
	private ListDropDownAdapter allBrandAdapter;
	private ListDropDownAdapter allPriceAdapter;
	/**
	 * Row 0 repeats the price tab label; the other rows are the labels shown on the tab after a
	 * pick.
	 */
	private String[] prices = { "全部价格", "5万以下", "5-10万", "10-15万", "15-20万","20-30万", "30-40万", "40-50万", "50万以上" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_car_exhibition);
		// Starts the request chain; views are looked up and listeners set only after the filter
		// request succeeds.
		storeNewCarList();
	}

	/**
	 * 新车-品牌、车型、价格
	 */
	private void getSellCarBaseSelect() {
		CDJRequestParams params=new CDJRequestParams();
		TransEntity transEntity=new TransEntity();
		// IsNewCar is the only field set, sent as the string "1" in the JSON body.
		transEntity.setIsNewCar("1");
		Gson gson=new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetSellCarBaseSelect,params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity requestCodeEntity = JsonRequestCode.getBean(responseInfo.result);
				if (requestCodeEntity.getCode().equals("200")) {
					Toast.makeText(NewCarExhibitionActivity.this, requestCodeEntity.getDescription(),Toast.LENGTH_SHORT).show();
					Gson gson=new Gson();
					GetSellCarBaseSelectEntity getSellCarBaseSelectEntity=gson.fromJson(requestCodeEntity.getData(), new TypeToken<GetSellCarBaseSelectEntity>(){}.getType());
					// initView is called here, inside the "200" branch, because the sort drop-down
					// is built from carDefaultLists; on any other code or a network failure the
					// views are not wired.
					carDefaultLists=getSellCarBaseSelectEntity.getStoreCarDefaultList();
					initView();
				}else{
					Toast.makeText(NewCarExhibitionActivity.this, requestCodeEntity.getDescription(),Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}
	
	/**
	 * 新车展销列表展示
	 */
	private void storeNewCarList() {
		CDJRequestParams params=new CDJRequestParams();
		TransEntity transEntity=new TransEntity();
		transEntity.setPageCount("0");
		// Asks for page "0" with a page size of "3"; no other page is requested in this class.
		transEntity.setPageSize("3");
		Gson gson=new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.StoreNewCarList,params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity requestCodeEntity = JsonRequestCode.getBean(responseInfo.result);
				if (requestCodeEntity.getCode().equals("200")) {
					Toast.makeText(NewCarExhibitionActivity.this, requestCodeEntity.getDescription(),Toast.LENGTH_SHORT).show();
					Gson gson=new Gson();
					StoreNewCarListEntity storeNewCarList=gson.fromJson(requestCodeEntity.getData(), new TypeToken<StoreNewCarListEntity>(){}.getType());
					// The list adapter is built only on "200"; each branch below then chains into
					// getSellCarBaseSelect, so the filter request follows whatever this one
					// returns.
					adapter=new NewCarExhibitionAdapter(NewCarExhibitionActivity.this,storeNewCarList.getStoreNewCarList());
					getSellCarBaseSelect();
				}else{
					getSellCarBaseSelect();
					Toast.makeText(NewCarExhibitionActivity.this, requestCodeEntity.getDescription(),Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				getSellCarBaseSelect();
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}
	
	/**
	 * 初始化view
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		backBtn= (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.car_exhibition);
		mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
		// 默认排序
		ListView defaultSortLv = new ListView(this);
		// The sort list is backed by the server's options, unlike the brand and price lists, which
		// use the fixed arrays.
		newCarDefaultListDropDownAdapter=new NewCarDefaultListDropDownAdapter(this, carDefaultLists);
		defaultSortLv.setDividerHeight(0);
		defaultSortLv.setAdapter(newCarDefaultListDropDownAdapter);
		// 全部品牌
		ListView allBrandLv = new ListView(this);
		allBrandLv.setDividerHeight(0);
		allBrandAdapter = new ListDropDownAdapter(this, Arrays.asList(brands));
		allBrandLv.setAdapter(allBrandAdapter);
		// 全部价格
		ListView allPriceLv = new ListView(this);
		allPriceLv.setDividerHeight(0);
		allPriceAdapter = new ListDropDownAdapter(this, Arrays.asList(prices));
		allPriceLv.setAdapter(allPriceAdapter);

		// init popupViews
		popupViews.add(defaultSortLv);
		// popupViews must stay in headers order (sort, brand, price) so each list opens under its
		// own tab.
		popupViews.add(allBrandLv);
		popupViews.add(allPriceLv);

		defaultSortLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes carDefaultLists directly; picking row 0 restores the
				// header text instead of the option's name.
				carDefaultListsId = carDefaultLists.get(position).getStoreCarDefaultID();
				newCarDefaultListDropDownAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(position == 0 ? headers[0] : carDefaultLists.get(position).getStoreCarDefaultName());
				mDropDownMenu.closeMenu();
			}
		});
		allBrandLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				allBrandAdapter.setCheckItem(position);
				// The position indexes the same arrays the adapters were built from, e.g. row 2 of
				// the price list puts "5-10万" on the tab.
				mDropDownMenu.setTabText(position == 0 ? headers[1] : brands[position]);
				mDropDownMenu.closeMenu();
			}
		});
		allPriceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				allPriceAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(position == 0 ? headers[2] : prices[position]);
				mDropDownMenu.closeMenu();
			}
		});
		// init context view
		ListView listView = new ListView(this);
		// The divider uses activity_color and is 15 px high, separating the car rows.
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.activity_color))); //设置分割线
		listView.setDividerHeight(15);
		listView.setAdapter(adapter);

		// init dropdownview
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, listView);
		// Tapping the search bar opens NewCarConditionSearchActivity through onClick.
		search_il=(RelativeLayout) findViewById(R.id.search_il);
		search_il.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is read from the adapter's own list so the position maps to the car
				// shown, and its CarTypeID is passed to NewCarTypeActivity.
				StoreNewCarListEntity.StoreNewCarList storeNewCarList=adapter.getStoreNewCarListJsons().get(position);
				Intent intent=new Intent(NewCarExhibitionActivity.this,NewCarTypeActivity.class);
				intent.putExtra("CarTypeID", storeNewCarList.getCarTypeID());
				startActivity(intent);
				
			}
		});
	}

	
	@Override
	public void onClick(View v) {
		// Handles the search bar and the back arrow; both listeners are set in initView.
		switch (v.getId()) {
		case R.id.search_il:
			startActivity(new Intent(this,NewCarConditionSearchActivity.class));
			break;
		case R.id.actionbar_back:
			finish();
			break;
		default:
			break;
		}
	}

}

/*
 * Screen for swapping the car in a short-term rental booking. onCreate reads the booking context
 * (the current car, shop IDs, dates, addresses, week and time strings and the fee) from intent
 * extras and binds the views. It then posts a JSON request for alternative cars; a 200 reply fills
 * the header and the list. Tapping a row passes the same context on to SelectShortServeActivity,
 * with the chosen car and its shop in place of the old ones. A "rent_close" broadcast, registered
 * in onCreate and unregistered in onDestroy, finishes the screen.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.ChangeRentCarAdapter;
import com.raldero.entity.ChangeRentCarListEntity;
import com.raldero.entity.RentCarListEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class ChangeShortRentCarActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Used only as the tag in the request callbacks' log lines.
	 */
	private static final String TAG = "ChangeRentCarActivity";

	// headbar
	private TextView titleTV;
	private ImageView backBtn;
	// content
	private ImageView car_iv;
	private TextView car_name_tv;
	private TextView car_type_tv;
	private TextView vip_price_tv;
	private TextView price_tv;
	private ListView lv;
	/**
	 * The car passed in under "data"; its type and rent IDs key the request for alternatives.
	 */
	RentCarListEntity.RentCarList car;
	/**
	 * Null until a successful response; initData reads it, so initData must only run after the
	 * request succeeds.
	 */
	ChangeRentCarListEntity changeList;
	private Dialog dialog;
	/**
	 * These "" defaults are overwritten in onCreate, and getStringExtra returns null for any extra
	 * the caller did not supply.
	 */
	String TakeShopID = "";
	String BeginDate = "";
	String EndDate = "";
	String totalDay = "";
	String TakeAddressEt = "";
	String TakeShopAddress = "";
	String ReturnShopID = "";
	String ReturnShopAddress = "";
	String ReturnAddressEt = "";
	boolean isTake = false;
	boolean isReturn = false;
	private String take_week_str = "";
	private String return_week_str = "";
	private String take_date_str = "";
	private String return_date_str = "";
	private String FranchiseFee = "";
	private String take_time_str = "";
	private String return_time_str = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_rent_car);

		// The dialog is created before the request starts because the request's onStart callback
		// shows it.
		dialog = DialogUtil.dialogWait(this, "加载中...");
		// Must be non-null, since changeRentCarList dereferences it straight away.
		car = (RentCarListEntity.RentCarList) getIntent().getSerializableExtra("data");
		isTake = getIntent().getBooleanExtra("isTake", false);
		isReturn = getIntent().getBooleanExtra("isReturn", false);
		TakeShopID = getIntent().getStringExtra("TakeShopID");
		BeginDate = getIntent().getStringExtra("BeginDate");
		take_week_str = getIntent().getStringExtra("take_week_str");
		take_date_str = getIntent().getStringExtra("take_date_str");
		FranchiseFee = getIntent().getStringExtra("FranchiseFee");
		take_time_str = getIntent().getStringExtra("take_time_str");

		return_week_str = getIntent().getStringExtra("return_week_str");
		return_date_str = getIntent().getStringExtra("return_date_str");
		return_time_str = getIntent().getStringExtra("return_time_str");
		EndDate = getIntent().getStringExtra("EndDate");
		ReturnShopAddress = getIntent().getStringExtra("ReturnShopAddress");
		totalDay = getIntent().getStringExtra("totalDay");
		ReturnShopID = getIntent().getStringExtra("ReturnShopID");
		TakeAddressEt = getIntent().getStringExtra("TakeAddressEt");
		TakeShopAddress = getIntent().getStringExtra("TakeShopAddress");
		ReturnAddressEt = getIntent().getStringExtra("ReturnAddressEt");
		// initView has to run before the request, because initData writes into the views it looks
		// up.
		initView();
		changeRentCarList();
		registerBoradcastReceiver();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration made in onCreate; without this the receiver would outlive
		// the activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/*
	 * 更换车型列表
	 */
	private void changeRentCarList() {

		CDJRequestParams params = new CDJRequestParams();

		// The request body holds the pickup shop, IsShort "1", the current car's type and rent
		// IDs, and the begin and end dates; the return shop is not sent.
		TransEntity entity = new TransEntity();
		entity.setShopID(TakeShopID);
		entity.setIsShort("1");
		entity.setCarTypeID(car.getCarTypeID());
		entity.setCarRentID(car.getCarRentID());
		entity.setBeginDate(BeginDate);
		entity.setEndDate(EndDate);
		Gson gson = new Gson();
		try {
			// If encoding throws, the trace is printed and the request is still submitted with no
			// body set.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.ChangeRentCarList,
				params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dialog.dismiss();
				LogUtils.i("------------------>onSuccess", TAG);
				// The code is compared as the string "200"; any other code shows the server's
				// description in a toast and leaves the screen unfilled.
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				if (bean.getCode().equals("200")) {
					Gson gson = new Gson();
					// The data field is parsed into the list entity, and only then is the screen
					// filled.
					changeList = gson.fromJson(bean.getData(), new TypeToken<ChangeRentCarListEntity>() {
					}.getType());
					initData();
				} else {
					Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On a network failure changeList stays null and the list stays empty; only a
				// generic toast is shown.
				dialog.dismiss();
				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(getApplication(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void initData() {

		// The header shows the car details from the response; vip_price_tv is looked up but not
		// set here.
		ImageLoaderUtil.loadImage(car_iv, changeList.getCarImgUrl());
		car_name_tv.setText(changeList.getCarTitle());
		car_type_tv.setText(changeList.getCarDetail());
		price_tv.setText(changeList.getCarRent());

		// Kept final so the click listener can read rows from the adapter's own list by position.
		final ChangeRentCarAdapter adapter = new ChangeRentCarAdapter(this, changeList.getRentCarList());
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RentCarListEntity.RentCarList entity = adapter.getRentCarListJsons().get(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", entity);
				bundle.putBoolean("isTake", isTake);
				bundle.putBoolean("isReturn", isReturn);

				// Only the pickup shop ID and address change, taken from the chosen row's shop ID
				// and name. Everything else passes through as received, so picking a car from
				// another shop moves the pickup there while the return shop and dates stay the
				// same.
				bundle.putString("TakeShopID", entity.getShopID());
				bundle.putString("take_week_str", take_week_str);
				bundle.putString("take_date_str", take_date_str);
				bundle.putString("take_time_str", take_time_str);
				bundle.putString("return_week_str", return_week_str);
				bundle.putString("return_date_str", return_date_str);
				bundle.putString("return_time_str", return_time_str);
				bundle.putString("TakeAddressEt", TakeAddressEt);
				bundle.putString("ReturnShopID", ReturnShopID);
				bundle.putString("ReturnAddressEt", ReturnAddressEt);
				bundle.putString("BeginDate", BeginDate);
				bundle.putString("FranchiseFee", FranchiseFee);
				bundle.putString("EndDate", EndDate);
				bundle.putString("totalDay", totalDay);
				bundle.putString("TakeShopAddress", entity.getShopName());
				bundle.putString("ReturnShopAddress", ReturnShopAddress);

				intent.setClass(ChangeShortRentCarActivity.this, SelectShortServeActivity.class);
				intent.putExtras(bundle);
				// This screen stays on the back stack; the "rent_close" broadcast closes it later.
				startActivity(intent);
			}
		});
	}

	private void initView() {
		// headbar
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		// Only the back button gets this activity as its click listener.
		titleTV.setText(R.string.choose_car_type);
		// content
		car_iv = (ImageView) findViewById(R.id.car_iv);
		car_name_tv = (TextView) findViewById(R.id.car_name_tv);
		car_type_tv = (TextView) findViewById(R.id.car_type_tv);
		vip_price_tv = (TextView) findViewById(R.id.vip_price_tv);
		price_tv = (TextView) findViewById(R.id.price_tv);
		lv = (ListView) findViewById(R.id.change_shop_lv);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view routed here, so every other id falls through to
		// default.
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 动态注册广播
	 */
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// The action string must match the one the sender broadcasts.
		myIntentFilter.addAction("rent_close");
		// 注册广播
		registerReceiver(receiver, myIntentFilter);
	}

	/**
	 * 广播接收
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any "rent_close" broadcast closes this screen, even when it is not in the
			// foreground.
			if (action.equals("rent_close")) {
				finish();
			}
		}
	};
}

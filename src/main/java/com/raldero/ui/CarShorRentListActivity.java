/*
 * Shows the cars available for a short-term rental and passes the chosen car on to the next
 * booking screen. onCreate copies the pickup and return details from the launching intent, builds
 * the list, requests the cars for the pickup shop and date range, and registers a receiver that
 * closes the screen on RENT_CLOSE. The adapter holds the cars on screen. The first load, a filter
 * result from CarTypeFilterActivity, a price search or a local price sort each replace its
 * contents. Tapping a car checks the login flag and then the stored token with the server, then
 * forwards the car and every trip field to one of two follow-up screens, chosen by the car's
 * state.
 */
package com.raldero.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.CarTypeChooseAdapter;
import com.raldero.entity.RentCarListEntity;
import com.raldero.entity.RentCarSynthesizeSelectEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.RentDescendingComparator;
import com.raldero.entity.RentAscendingComparator;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 *选择车辆(租车)
 */
public class CarShorRentListActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backBtn;
	private TextView titleTV;
	private ListView lv;
	/**
	 * Holds the list now on screen; rentCarList, rentCarSynthesizeSelect, rentCarPriceSelect and
	 * sortByPrice all replace it through researchList, and the item click reads the tapped car
	 * from it by position.
	 */
	CarTypeChooseAdapter adapter;
	private static final String TAG = "CarShorRentListActivity";
	/**
	 * Modal wait dialog built in onCreate; only the initial list request shows and dismisses it,
	 * the other requests run without it.
	 */
	private Dialog dialog;
	private TextView car_type_filter_tv;
	private LinearLayout price_ll;
	private TextView price_tv;
	private TextView price_iv;
	/**
	 * The trip fields below are filled from intent extras in onCreate and handed on unchanged in
	 * CheckTokenStatus; of them only TakeShopID, BeginDate and EndDate feed this screen's own
	 * requests.
	 */
	String takelongitude = "";//取车经度
	String takelatitude = "";//取车纬度
	String returnlongitude = "";//还车经度
	String returnlatitude = "";//还车纬度
	String TakeShopID = "";//取车的商圈ID
	String TakeShopAddress = "";//取车商圈
	String TakeAddressEt = "";//取车详细地址
	String ReturnShopID = "";//还车商圈ID
	String ReturnShopAddress = "";//还车商圈
	String ReturnAddressEt = "";//还车详细地址
	String FranchiseFee = "";//价格
	String BeginDate = "";//取车时间
	String EndDate = "";//还车时间
	String totalDay = "";//总时长
	boolean isTake = false;//是否选中取车
	boolean isReturn = false;//是否选中还车
	private String take_week_str = "";
	private String return_week_str = "";
	private String take_date_str = "";
	private String return_date_str = "";
	private String take_time_str = "";
	private String return_time_str = "";
	/**
	 * Sent as the price type by rentCarPriceSelect.
	 */
	private String CarRentPriceType = "";//汽车价格类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_type_choose);
		dialog = DialogUtil.dialogWait(this, "加载中...");

		// getStringExtra returns null for a key the caller did not supply, so any of these fields
		// may hold null instead of its empty default.
		isTake = getIntent().getBooleanExtra("isTake",false);
		isReturn = getIntent().getBooleanExtra("isReturn",false);
		takelongitude = getIntent().getStringExtra("takelongitude");
		takelatitude = getIntent().getStringExtra("takelatitude");
		returnlongitude = getIntent().getStringExtra("returnlongitude");
		returnlatitude = getIntent().getStringExtra("returnlatitude");
		TakeShopID = getIntent().getStringExtra("TakeShopID");
		FranchiseFee = getIntent().getStringExtra("FranchiseFee");
		take_week_str = getIntent().getStringExtra("take_week_str");
		take_date_str = getIntent().getStringExtra("take_date_str");
		take_time_str = getIntent().getStringExtra("take_time_str");
		return_week_str = getIntent().getStringExtra("return_week_str");
		return_date_str = getIntent().getStringExtra("return_date_str");
		return_time_str = getIntent().getStringExtra("return_time_str");

		TakeShopAddress = getIntent().getStringExtra("TakeShopAddress");
		TakeAddressEt = getIntent().getStringExtra("TakeAddressEt");
		ReturnShopID = getIntent().getStringExtra("ReturnShopID");
		ReturnShopAddress = getIntent().getStringExtra("ReturnShopAddress");
		ReturnAddressEt = getIntent().getStringExtra("ReturnAddressEt");
		BeginDate = getIntent().getStringExtra("BeginDate");
		EndDate = getIntent().getStringExtra("EndDate");
		totalDay = getIntent().getStringExtra("totalDay");
		// initView must run before rentCarList, because the request's success callback fills the
		// adapter that initView creates.
		initView();
			rentCarList();
			registerBoradcastReceiver();
	}

	/**
	 * Requests the short-rent cars of the pickup shop for BeginDate to EndDate by posting a
	 * TransEntity with IsShort "1" as a JSON body. The wait dialog is shown in onStart and
	 * dismissed on both success and failure, so it cannot stay open after a reply.
	 */
	private void rentCarList(){
		CDJRequestParams params=new CDJRequestParams();
		TransEntity entity=new TransEntity();
		entity.setShopID(TakeShopID);
		entity.setIsShort("1");
		entity.setBeginDate(BeginDate);
		entity.setEndDate(EndDate);
		Gson gson = new Gson();
		try {
			// If the encoding is unsupported the exception is only printed and the request is
			// still sent, without a body.
			StringEntity stringEntity = new StringEntity(gson.toJson(entity));
			params.setBodyEntity(stringEntity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.RentCarList, params, new RequestCallBack<String>() {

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
				RequestCodeEntity entity=JsonRequestCode.getBean(responseInfo.result);
				// Code "200" means the data field holds a RentCarListEntity, whose car list
				// replaces the adapter's; any other code only shows the server's description.
				if (entity.getCode().equals("200")) {
					Gson gson=new Gson();
					RentCarListEntity rentCarListEntity = gson.fromJson(entity.getData(), new TypeToken<RentCarListEntity>() {
					}.getType());
					adapter.researchList(rentCarListEntity.getRentCarList());
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(CarShorRentListActivity.this.getApplication(), entity.getDescription(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dialog.dismiss();
				LogUtils.i("------------------>onFailure", TAG);
				// A network failure leaves the list as it was, empty on first load, and only shows
				// a toast.
				Toast.makeText(CarShorRentListActivity.this.getApplication(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.choose_car_type);
		// The pull-to-refresh view is unwrapped to its inner ListView so the adapter and click
		// listener attach to the plain list.
		lv=((com.handmark.pulltorefresh.library.PullToRefreshListView)findViewById(R.id.car_type_choose_lv)).getRefreshableView();
		adapter = new CarTypeChooseAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				RentCarListEntity.RentCarList carJson = adapter.getRentCarListJsons().get(position);
				// Without the "is_login" flag in preferences the tap only opens LoginActivity; the
				// chosen car is not kept, so the user taps it again after logging in.
				if (!PreferencesUtils.getBoolean(CarShorRentListActivity.this, "is_login")){
					Intent intent = new Intent(CarShorRentListActivity.this,LoginActivity.class);
					startActivity(intent);
				}else{
					CheckTokenStatus(carJson);
				}
			}
		});

		car_type_filter_tv = (TextView) findViewById(R.id.car_type_filter_tv);
		price_tv = (TextView) findViewById(R.id.price_tv);
		price_iv = (TextView) findViewById(R.id.price_iv);
		car_type_filter_tv.setOnClickListener(this);
		price_ll = (LinearLayout) findViewById(R.id.price_ll);
		price_ll.setOnClickListener(this);
	}

	/**
	 * Sends the stored token to the server before a car can be booked; the car is a final
	 * parameter so the asynchronous callback can still read it. Code "200" opens the next screen,
	 * code "300" shows the description and opens LoginActivity, and any other code or a network
	 * failure only shows a toast. No wait dialog is shown for this request.
	 */
	protected void CheckTokenStatus(final RentCarListEntity.RentCarList carJson) {
		CDJRequestParams params=new CDJRequestParams();
		TransEntity entity=new TransEntity();
		entity.setToken(PreferencesUtils.getString(this, "token"));
		Gson gson = new Gson();
		try {
			StringEntity stringEntity = new StringEntity(gson.toJson(entity));
			params.setBodyEntity(stringEntity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.CheckTokenStatus, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity bean=JsonRequestCode.getBean(responseInfo.result);
				if (bean.getCode().equals("200")) {
					// A car whose CarState is "0" goes to SelectShortServeActivity and any other
					// state to ChangeShortRentCarActivity; both receive the car under "data" and
					// the same set of trip extras.
					if (carJson.getCarState().equals("0")) {
						Intent intent = new Intent();
						Bundle bundle=new Bundle();
						bundle.putSerializable("data", carJson);
						bundle.putBoolean("isTake", isTake);
						bundle.putBoolean("isReturn", isReturn);
						bundle.putString("takelongitude", takelongitude);
						bundle.putString("takelatitude", takelatitude);
						bundle.putString("returnlongitude", returnlongitude);
						bundle.putString("returnlatitude", returnlatitude);
						// The pickup shop forwarded is the tapped car's own shop, not the
						// TakeShopID received in onCreate.
						bundle.putString("TakeShopID", carJson.getShopID());
						bundle.putString("TakeAddressEt", TakeAddressEt);
						bundle.putString("ReturnShopID", ReturnShopID);
						bundle.putString("ReturnAddressEt", ReturnAddressEt);
						bundle.putString("BeginDate", BeginDate);
						bundle.putString("EndDate", EndDate);
						bundle.putString("totalDay", totalDay);
						bundle.putString("TakeShopAddress", TakeShopAddress);
						bundle.putString("ReturnShopAddress", ReturnShopAddress);
						bundle.putString("FranchiseFee", FranchiseFee);
						bundle.putString("take_week_str", take_week_str);
						bundle.putString("take_date_str", take_date_str);
						bundle.putString("take_time_str", take_time_str);
						bundle.putString("return_week_str", return_week_str);
						bundle.putString("return_date_str", return_date_str);
						bundle.putString("return_time_str", return_time_str);
						intent.setClass(CarShorRentListActivity.this, SelectShortServeActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}else{
						Intent intent = new Intent();
						Bundle bundle=new Bundle();
						bundle.putSerializable("data", carJson);
						bundle.putString("takelongitude", takelongitude);
						bundle.putString("takelatitude", takelatitude);
						bundle.putString("returnlongitude", returnlongitude);
						bundle.putString("returnlatitude", returnlatitude);
						bundle.putString("take_week_str", take_week_str);
						bundle.putString("take_date_str", take_date_str);
						bundle.putString("take_time_str", take_time_str);
						bundle.putString("return_week_str", return_week_str);
						bundle.putString("return_date_str", return_date_str);
						bundle.putString("return_time_str", return_time_str);
						bundle.putBoolean("isTake", isTake);
						bundle.putBoolean("isReturn", isReturn);
						// As in the other branch, the pickup shop comes from the car itself.
						bundle.putString("TakeShopID", carJson.getShopID());
						bundle.putString("FranchiseFee", FranchiseFee);
						bundle.putString("BeginDate", BeginDate);
						bundle.putString("EndDate", EndDate);
						bundle.putString("totalDay", totalDay);
						bundle.putString("ReturnShopID", ReturnShopID);
						bundle.putString("TakeAddressEt", TakeAddressEt);
						bundle.putString("TakeShopAddress", TakeShopAddress);
						bundle.putString("ReturnAddressEt", ReturnAddressEt);
						bundle.putString("ReturnShopAddress", ReturnShopAddress);
						intent.setClass(CarShorRentListActivity.this, ChangeShortRentCarActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}else if (bean.getCode().equals("300")) {
					Toast.makeText(CarShorRentListActivity.this.getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(CarShorRentListActivity.this,LoginActivity.class);
					startActivity(intent);
				}else {
					Toast.makeText(CarShorRentListActivity.this.getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(CarShorRentListActivity.this.getApplication(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}


	@Override
	public void onClick(View v) {
		// Back closes the screen. The filter label opens CarTypeFilterActivity for the pickup shop
		// with request code 1, and its result comes back through onActivityResult. The price bar
		// re-sorts the shown list locally, with no request.
		switch (v.getId()) {
			case R.id.actionbar_back:
				finish();
				break;
			case R.id.car_type_filter_tv:
				Intent intent1 = new Intent(this, CarTypeFilterActivity.class);
				intent1.putExtra("ShopID", TakeShopID);
				startActivityForResult(intent1, 1);
				break;
			case R.id.price_ll:
			{
				sortByPrice();
			}
			break;
			default:
				break;
		}
	}
	
	/**
	 * Finishes this screen when a broadcast with the RENT_CLOSE action arrives, so whichever
	 * component sends that action can close the list.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(RENT_CLOSE)){
				finish();
			}
		}
	};

	public static final String RENT_CLOSE = "rent_close";

	// 本地按价格排序，可租车辆排在前面
	private void sortByPrice()
	{
		// Splits the shown cars into those with CarState "0" and all others, keeping their current
		// order, so each group is sorted on its own and the "0" group always ends up on top.
		ArrayList<RentCarListEntity.RentCarList> freeCars = new ArrayList<>();
		ArrayList<RentCarListEntity.RentCarList> otherCars= new ArrayList<>();

		List<RentCarListEntity.RentCarList> ar = adapter.getRentCarListJsons();
		for (int i = 0; i < ar.size(); i++) {
			RentCarListEntity.RentCarList rentCarList = ar.get(i);
			if (rentCarList.getCarState().equals("0")) {
				freeCars.add(rentCarList);
			} else {
				otherCars.add(rentCarList);
			}
		}

		// The label doubles as the sort state. When it reads "价格由低到高" both groups are sorted with
		// RentDescendingComparator and the label and icon switch to "价格由高到低". Any other text, the
		// layout's initial one included, takes the ascending branch. For example, with A in state
		// "1" and B and C in state "0", a tap gives B and C in comparator order followed by A. The
		// next tap switches comparator, but A stays last.
		if(ViewUtils.getTextString(price_tv).equals("价格由低到高"))
		{
			Comparator c1 = new RentDescendingComparator();
			Collections.sort(freeCars,c1);
			Collections.sort(otherCars,c1);

			price_tv.setText("价格由高到低");
			price_iv.setBackgroundResource(R.drawable.sort_backward);
		}else{
			Comparator c2 = new RentAscendingComparator();
			Collections.sort(freeCars,c2);
			Collections.sort(otherCars,c2);

			price_tv.setText("价格由低到高");
			price_iv.setBackgroundResource(R.drawable.sort);
		}

		// Appending keeps every non-"0" car behind the "0" cars in the list handed to the adapter.
		freeCars.addAll(otherCars);
		adapter.researchList(freeCars);
		adapter.notifyDataSetChanged();

		LogUtils.i("------------------>onStart", TAG);
	}

	/**
	 * Returns the list it is given, with its order unchanged.
	 */
	private ArrayList<RentCarListEntity.RentCarList> bubbleSort(ArrayList<RentCarListEntity.RentCarList> args)
	{
		return args;
	}

	/**
	 * Asks the server for the pickup shop's cars in the date range, filtered by CarRentPriceType,
	 * sending page size "10" and page count "0" as strings. On code "200" it shows the server's
	 * description and replaces the list with the parsed cars; other codes show a toast, and a
	 * network failure is only logged.
	 */
	private void rentCarPriceSelect()
	{
		CDJRequestParams params=new CDJRequestParams();
		TransEntity entity=new TransEntity();
		entity.setBeginDate(BeginDate);
		entity.setEndDate(EndDate);
		entity.setCarRentPriceType(CarRentPriceType);
		entity.setShopID(TakeShopID);
		entity.setIsShort("1");
		entity.setPageSize("10");
		entity.setPageCount("0");
		Gson gson = new Gson();
		try {
			StringEntity stringEntity = new StringEntity(gson.toJson(entity));
			params.setBodyEntity(stringEntity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.RentCarPriceSelect, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity entity=JsonRequestCode.getBean(responseInfo.result);
				if (entity.getCode().equals("200")) {
					Toast.makeText(CarShorRentListActivity.this.getApplication(), entity.getDescription(), Toast.LENGTH_SHORT).show();
					Gson gson=new Gson();
					RentCarListEntity rentCarListEntity = gson.fromJson(entity.getData(), new TypeToken<RentCarListEntity>() {
					}.getType());
					adapter.researchList(rentCarListEntity.getRentCarList());
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(CarShorRentListActivity.this.getApplication(), entity.getDescription(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is tested, so any RESULT_OK result, such as the one from the filter
		// screen started with request code 1, is read as a RentCarSynthesizeSelectEntity under
		// "RentCarSynthesizeSelect" and sent as a new search.
		switch (resultCode) {
			case Activity.RESULT_OK:
				RentCarSynthesizeSelectEntity entity = (RentCarSynthesizeSelectEntity)data.getSerializableExtra("RentCarSynthesizeSelect");
				rentCarSynthesizeSelect(entity);
				break;
			default:
				break;
		}
	}

	/**
	 * Stamps the passed filter with this screen's BeginDate and EndDate, changing that entity
	 * itself, so the filtered search covers the same rental window. It then posts the filter as
	 * the JSON body. A "200" reply shows the description and replaces the list; other codes show a
	 * toast, and a network failure is only logged.
	 */
	private void rentCarSynthesizeSelect(RentCarSynthesizeSelectEntity filter){
		CDJRequestParams params=new CDJRequestParams();
		filter.setBeginDate(BeginDate);
		filter.setEndDate(EndDate);
		Gson gson = new Gson();
		try {
			StringEntity stringEntity = new StringEntity(gson.toJson(filter));
			params.setBodyEntity(stringEntity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.RentCarSynthesizeSelect, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity entity=JsonRequestCode.getBean(responseInfo.result);
				if (entity.getCode().equals("200")) {
					Toast.makeText(CarShorRentListActivity.this.getApplication(), entity.getDescription(), Toast.LENGTH_SHORT).show();
					Gson gson=new Gson();
					RentCarListEntity rentCarListEntity = gson.fromJson(entity.getData(), new TypeToken<RentCarListEntity>() {
					}.getType());
					adapter.researchList(rentCarListEntity.getRentCarList());
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(CarShorRentListActivity.this.getApplication(), entity.getDescription(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}
	/**
	 * Called once from onCreate; the filter holds only RENT_CLOSE, so the receiver field reacts to
	 * nothing else.
	 */
	private void registerBoradcastReceiver() {  
        IntentFilter myIntentFilter = new IntentFilter();  
        myIntentFilter.addAction(RENT_CLOSE);  
        //注册广播       
        registerReceiver(receiver, myIntentFilter);  
    }  
}

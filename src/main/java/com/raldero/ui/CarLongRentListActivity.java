/*
 * Lists cars available for a long-term rental at a chosen shop and lets the user pick one to
 * continue. onCreate reads ShopID, BeginDate and Month from the launching Intent, builds the
 * views, then posts a RentCarList request. The request carries the shop, IsShort "2", the begin
 * date and an end date computed by TimeUtil.leaseEnd from the begin date and month count. A "200"
 * response is parsed with Gson and shown through CarTypeChooseAdapter, and any pull repeats the
 * same request. Tapping a car whose CarState is "0" forwards it, with BeginDate and Month, to
 * SelectLongServeActivity.
 */
package com.raldero.ui;

import android.content.Intent;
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
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.LogUtils;
import com.raldero.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class CarLongRentListActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "CarLongRentListActivity";
	
//	拿到从上一页选择的门店ID
	String ShopID = "";
	
	/**
	 * Both come from the Intent. They feed the request's date range and are forwarded unchanged
	 * when a car is picked.
	 */
	String BeginDate = "";
	String Month = "";
	
	private ImageView backBtn;
	private TextView titleTV;
//	汽车列表
	private PullToRefreshListView lv;
	/**
	 * Holds the car rows; the item click handler indexes its list by click position.
	 */
	CarTypeChooseAdapter adapter;
//	汽车筛选
	private TextView car_type_filter_tv;
//	价格筛选
	private LinearLayout price_ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_type_choose);
		
		// getStringExtra returns null when an extra is absent, which replaces these "" defaults.
		ShopID = getIntent().getStringExtra("ShopID");
		BeginDate = getIntent().getStringExtra("BeginDate");
		Month = getIntent().getStringExtra("Month");
		
		initView();
		rentLongCarList();
	}
	
	private void rentLongCarList() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setShopID(ShopID);
		entity.setIsShort("2");
		// 整个租期内被占用的车CarState为"1"
		entity.setBeginDate(BeginDate);
		// The end date is derived again on each call from the same two fields, so repeated pulls
		// send identical bodies.
		entity.setEndDate(TimeUtil.leaseEnd(BeginDate, Month));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Unlike the appointment screens, this request sends no token and shows no wait dialog.
		CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.RentCarList, params, new RequestCallBack<String>(){

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtils.i("------------------>onSuccess", TAG);
		
				RequestCodeEntity transData = JsonRequestCode.getBean(arg0.result);
				if(transData.getCode().equals("200")){
					// The server's description is toasted on success as well as on error.
					Toast.makeText(getApplication(), transData.getDescription(), Toast.LENGTH_SHORT).show();
					Gson gson = new Gson();
					RentCarListEntity rentcar  = gson.fromJson(transData.getData(), new TypeToken<RentCarListEntity>() {}.getType());
					// The rentCarList from the parsed entity goes to researchList, which feeds the
					// rows the click handler reads.
					adapter.researchList(rentcar.getRentCarList());
					adapter.notifyDataSetChanged();
					
				}else{
					Toast.makeText(getApplication(), transData.getDescription(), Toast.LENGTH_SHORT).show();
				}
				// Reached on both branches so the pull indicator always stops after a reply.
				lv.onRefreshComplete();
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A network failure only stops the indicator; no message is shown to the user.
				lv.onRefreshComplete();
				LogUtils.i("------------------>onFailure", TAG);
			}
			
		});	
		
	}

	private void initView(){
		backBtn= (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.choose_car_type);
//		listview
		lv = (PullToRefreshListView) findViewById(R.id.car_type_choose_lv);
//		上下拉刷新
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		adapter =  new CarTypeChooseAdapter(CarLongRentListActivity.this);
		lv.setAdapter(adapter);
		// One listener serves both pull directions, so pulling up reloads the same list rather
		// than paging.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				rentLongCarList();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is used as a direct index into the adapter's rent car list.
				RentCarListEntity.RentCarList bean = adapter.getRentCarListJsons().get(position);
				// only cars free over the lease (state "0") can be selected
				if(bean.getCarState().equals("0")){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The whole row travels as a Serializable under "data", with BeginDate and
					// Month as string extras; taps on rows in any other state do nothing.
					bundle.putSerializable("data", bean);
					bundle.putString("BeginDate", BeginDate);
					bundle.putString("Month", Month);
					intent.setClass(CarLongRentListActivity.this,SelectLongServeActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
		
//		汽车筛选
		car_type_filter_tv = (TextView) findViewById(R.id.car_type_filter_tv);
		car_type_filter_tv.setOnClickListener(this);
//		价格筛选
		price_ll = (LinearLayout) findViewById(R.id.price_ll);
		price_ll.setOnClickListener(this);
		
			
	}

	@Override
	public void onClick(View v) {
		// The car-type filter opens CarTypeFilterActivity with plain startActivity, so no result
		// is read back here; the back button finishes this screen.
		switch (v.getId()) {
//		汽车筛选
		case R.id.car_type_filter_tv:
			startActivity(new Intent(this,CarTypeFilterActivity.class));
			break;	
		
		case R.id.actionbar_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	
		
		
}

/*
 * Lists the customer's car-viewing appointment records fetched from the
 * CustomerLookSecHandCarOrder endpoint, in a pull-to-refresh list backed by AppointSeeCarAdapter.
 * Opening the screen or pulling down posts a first-page request with the stored token. Pulling up
 * posts the same request with the adapter's current row count as pageCount. Both paths end the
 * refresh indicator whatever the outcome. A response code of "200" has its data field parsed with
 * Gson into the order entity and handed to the adapter. Requests go out only while the stored
 * is_login flag is true, and tapping a row opens a map screen for that row's shop.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.AppointSeeCarAdapter;
import com.raldero.entity.AddressEntity;
import com.raldero.entity.CustomerLookSecHandCarOrderEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class AppointmentSeeCarRecordActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "AppointmentSeeCarRecordActivity";
	
	private ImageView backBtn;
	private TextView titleTV;
	private PullToRefreshListView lv;
	/**
	 * Shared by both request callbacks and the item click handler; click positions index straight
	 * into the list this adapter holds.
	 */
	AppointSeeCarAdapter adapter;
	/**
	 * Only the first-page load shows this wait dialog, in its onStart, and it dismisses it on
	 * success or failure; refreshMore never shows it.
	 */
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_see_car_record);
		// Created before initView because initView may start the first request at once, and that
		// request's onStart calls dialog.show().
		dialog = DialogUtil.dialogWait(AppointmentSeeCarRecordActivity.this, "加载中...");
		initView();
	}
	
	/**
	 * Requests the first page: pageCount "0" and pageSize "10", plus the token saved in
	 * preferences, serialized by Gson as the JSON body.
	 */
	private void customerLookSecHandCarOrder(){
		CDJRequestParams params = new CDJRequestParams();
		TransEntity trans = new TransEntity();
		trans.setPageCount("0");
		trans.setPageSize("10");
		trans.setToken(PreferencesUtils.getString(AppointmentSeeCarRecordActivity.this, "token"));
		Gson gson = new Gson();
		try {
			// If encoding fails, the stack trace is printed and submitData below still runs.
			params.setBodyEntity(new StringEntity(gson.toJson(trans)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerLookSecHandCarOrder, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
				LogUtils.i("------------------>onStart", TAG);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				dialog.dismiss();
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity transData = JsonRequestCode.getBean(arg0.result);
				// Only code "200" counts as success; any other code shows the server's description
				// text as a toast.
				if(transData.getCode().equals("200")){
					Gson gson = new Gson();
					CustomerLookSecHandCarOrderEntity SeeCarData  = gson.fromJson(transData.getData(), new TypeToken<CustomerLookSecHandCarOrderEntity>() {}.getType());
					// The first page goes to researchList, while refreshMore passes later pages to
					// addCustomerLookSecHandCarOrderListJsons.
					adapter.researchList(SeeCarData.getCustomerLookSecHandCarOrderList());
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(AppointmentSeeCarRecordActivity.this, transData.getDescription(), Toast.LENGTH_SHORT).show();
				}
				// Reached on both branches so the pull indicator stops; onFailure does the same.
				lv.onRefreshComplete();
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dialog.dismiss();
				lv.onRefreshComplete();
				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(AppointmentSeeCarRecordActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
			
		});
	}

	private void initView(){
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.appointment_see_car_record);
		lv = (PullToRefreshListView) findViewById(R.id.appointment_see_car_lv);
		
		// BOTH enables pull-down and pull-up, which the OnRefreshListener2 below routes to
		// different requests.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		adapter =  new AppointSeeCarAdapter(AppointmentSeeCarRecordActivity.this);
		lv.setAdapter(adapter);
		
		// The initial load runs only for a logged-in user; otherwise the list stays empty until a
		// pull.
		if(PreferencesUtils.getBoolean(AppointmentSeeCarRecordActivity.this, "is_login")){
			customerLookSecHandCarOrder();
		}
		
		// When logged out, each callback still calls onRefreshComplete, or the indicator would
		// stay spinning.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(PreferencesUtils.getBoolean(AppointmentSeeCarRecordActivity.this, "is_login")){
					customerLookSecHandCarOrder();
				} else {
					lv.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(PreferencesUtils.getBoolean(AppointmentSeeCarRecordActivity.this, "is_login")){
					refreshMore();
				} else {
					lv.onRefreshComplete();
				}
			}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is used directly as an index into the adapter's list.
				CustomerLookSecHandCarOrderEntity.CustomerLookSecHandCarOrderList bean = adapter.getCustomerLookSecHandCarOrderListJsons().get(position);
				AddressEntity location = new AddressEntity();
				// Longitude becomes location_x, latitude becomes location_y, and the shop name
				// becomes the address; the entity travels under the "address" extra.
				location.setLocation_x((Double.parseDouble(bean.getLongitude())));
				location.setLocation_y(Double.parseDouble(bean.getLatitude()));
				location.setAddress(bean.getCarLookShopName());
				
				Intent intent = new Intent(AppointmentSeeCarRecordActivity.this, MapViewAddressActivity.class);
				intent.putExtra("address", location);
				startActivity(intent);
				
			}
		});
	}
	
	/**
	 * Loads the next page without the wait dialog, relying on the list's own pull-up indicator.
	 */
	protected void refreshMore() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity trans = new TransEntity();
		// pageCount is the number of rows already shown, not a page index. For example, with 10
		// rows loaded it sends "10", and after a second page it sends "20".
		trans.setPageCount(adapter.getCount()+"");
		trans.setPageSize("10");
		trans.setToken(PreferencesUtils.getString(AppointmentSeeCarRecordActivity.this, "token"));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(trans)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerLookSecHandCarOrder, params, new RequestCallBack<String>() {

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
					Gson gson = new Gson();
					CustomerLookSecHandCarOrderEntity SeeCarData  = gson.fromJson(transData.getData(), new TypeToken<CustomerLookSecHandCarOrderEntity>() {}.getType());
					adapter.addCustomerLookSecHandCarOrderListJsons(SeeCarData.getCustomerLookSecHandCarOrderList());
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(AppointmentSeeCarRecordActivity.this, transData.getDescription(), Toast.LENGTH_SHORT).show();
				}
				lv.onRefreshComplete();
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				lv.onRefreshComplete();
				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(AppointmentSeeCarRecordActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;

		default:
			break;
		}
	}
}

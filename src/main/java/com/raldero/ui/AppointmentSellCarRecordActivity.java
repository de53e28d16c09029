/*
 * Lists the customer's sell-car appointment records fetched from the CustomerSellOrderList
 * endpoint, in a pull-to-refresh list backed by AppointSellCarRecordAdapter. onCreate builds the
 * views first. Then, if the stored is_login flag is true, it posts a first-page request (pageCount
 * "0", pageSize "10") with the stored token. A response code of "200" has its data parsed with
 * Gson and handed to the adapter. Any other code shows the server's description, and a network
 * failure shows a generic message. Every pull, in either direction, repeats that same first-page
 * request.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.AppointSellCarRecordAdapter;
import com.raldero.entity.CustomerSellOrderListEntity;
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

public class AppointmentSellCarRecordActivity extends BaseActivity implements View.OnClickListener {		
	private static final String TAG = "AppointmentSellCarRecordActivity";
	private ImageView backBtn;
	private TextView titleTV;
	private PullToRefreshListView lv;
	/**
	 * Filled by researchList on each successful response; the callbacks reach it through this
	 * field.
	 */
	AppointSellCarRecordAdapter adapter;
	/**
	 * Shown by every request's onStart, pull refreshes included, and dismissed in both onSuccess
	 * and onFailure.
	 */
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_sell_car_record);
		dialog = DialogUtil.dialogWait(AppointmentSellCarRecordActivity.this, "加载中...");
		initView();
		// Runs after initView because the callbacks use lv and adapter, which initView assigns.
		if(PreferencesUtils.getBoolean(AppointmentSellCarRecordActivity.this, "is_login")){
			customerSellOrderList();
		}
	}	
	
	private void customerSellOrderList(){
		CDJRequestParams params = new CDJRequestParams();
		TransEntity trans = new TransEntity();
		trans.setToken(PreferencesUtils.getString(AppointmentSellCarRecordActivity.this, "token"));
		trans.setPageCount("0");
		trans.setPageSize("10");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(trans)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerSellOrderList, params, new RequestCallBack<String>() {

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
				if(transData.getCode().equals("200")){
					Gson gson = new Gson();
					// The data field is a JSON string parsed into CustomerSellOrderListEntity;
					// only its sell order list reaches the adapter.
					CustomerSellOrderListEntity SellOrderListData  = gson.fromJson(transData.getData(), new TypeToken<CustomerSellOrderListEntity>() {}.getType());
					adapter.researchList(SellOrderListData.getCustomerSellOrderList());
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(AppointmentSellCarRecordActivity.this, transData.getDescription(), Toast.LENGTH_SHORT).show();
				}
				// Called on both branches so the pull indicator stops after any server reply.
				lv.onRefreshComplete();
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dialog.dismiss();
				lv.onRefreshComplete();
				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(AppointmentSellCarRecordActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
			
		});
	}

	private void initView(){
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.appointment_sell_car_record);
		
		lv = (PullToRefreshListView) findViewById(R.id.appointment_sell_car_record_lv);
		// Mode BOTH with a single OnRefreshListener means pulling up also reloads the first page;
		// no next page is requested.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new AppointSellCarRecordAdapter(AppointmentSellCarRecordActivity.this);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// When logged out, the pull just completes without a request.
				if(PreferencesUtils.getBoolean(AppointmentSellCarRecordActivity.this, "is_login")){
					customerSellOrderList();
				} else {
					lv.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The switch has no default, so clicks from any other view are ignored.
		switch (v.getId()) {

		case R.id.actionbar_back:
			finish();
			break;
		}
	}
}

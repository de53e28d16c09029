/*
 * Shows the logged-in customer's coupons in a pull-to-refresh list. On creation and on pull-down
 * it requests the first ten coupons (pageCount "0", pageSize "10") and hands them to the adapter.
 * On pull-up, refreshMore asks again with pageCount set to the adapter's current row count and
 * appends the result. Both requests post the stored token as JSON to the same endpoint, and they
 * are sent only while the "is_login" preference is true. Every outcome ends the refresh animation.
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
import com.raldero.adapter.CouponAdapter;
import com.raldero.entity.CustomerDiscountListEntity;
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

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG="CouponActivity";
	private ImageView backBtn;//返回
	private TextView titleTV;//标题内容
	private PullToRefreshListView lv;
	CouponAdapter adapter;
	/**
	 * Wait dialog created once in onCreate. Only the first-page request shows and dismisses it;
	 * pull-up loading never touches it.
	 */
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		// Created before initView because initView may start the first-page request at once, and
		// that request's onStart shows this dialog.
		dialog = DialogUtil.dialogWait(this, "加载中...");
		initView();
		
	}
	
	/**
	 * 客户优惠券列表
	 */
	private void customerDiscountList(){
		CDJRequestParams params = new CDJRequestParams();
		TransEntity transEntity = new TransEntity();
		// First-page request: pageCount "0" and pageSize "10", sent with the saved login token.
		transEntity.setPageCount("0");
		transEntity.setPageSize("10");
		transEntity.setToken(PreferencesUtils.getString(this, "token"));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerDiscountList, params, new RequestCallBack<String>() {
			

			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> paramResponseInfo) {
				dialog.dismiss();
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity entity = JsonRequestCode.getBean(paramResponseInfo.result);
				// Only a code of exactly "200" counts as success. Any other code shows the
				// server's description and leaves the list as it was.
				if(entity.getCode().equals("200")){
					Gson gson = new Gson();
					// The data field is a JSON string that is parsed a second time into the list
					// entity. Its discount list goes to researchList here, while refreshMore uses
					// addDiscountListJsons.
					CustomerDiscountListEntity list = gson.fromJson(entity.getData(),new TypeToken<CustomerDiscountListEntity>(){}.getType());
					adapter.researchList(list.getDiscountList());
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(CouponActivity.this, entity.getDescription(), Toast.LENGTH_SHORT).show();	
				}
				
				// Completes the pull-down animation on both branches, so the list can be pulled
				// again.
				lv.onRefreshComplete();
			}

			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dialog.dismiss();
				lv.onRefreshComplete();
				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(CouponActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();	
			}
			
		});

		
	}
	
	private void initView(){
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.coupon);
		lv=(PullToRefreshListView)findViewById(R.id.coupon_lv);
		// BOTH turns on the pull-down gesture (reload the first page) and the pull-up gesture
		// (load more); the listener below handles each.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CouponAdapter(this);
		lv.setAdapter(adapter);
		// The initial load runs only for a logged-in user. Otherwise the list stays empty.
		if(PreferencesUtils.getBoolean(this, "is_login")){
			customerDiscountList();
		}
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(PreferencesUtils.getBoolean(CouponActivity.this, "is_login")){
					customerDiscountList();
				} else {
					// When logged out there is nothing to load, but the refresh is still completed
					// so the indicator does not keep spinning.
					lv.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(PreferencesUtils.getBoolean(CouponActivity.this, "is_login")){
					refreshMore();
				} else {
					lv.onRefreshComplete();
				}
			}
			
		});
	}
	
	/**
	 * 客户优惠券列表上拉刷新
	 */
	protected void refreshMore() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity transEntity = new TransEntity();
		// Sends the number of rows already in the adapter as pageCount. For example, after one
		// full page it sends "10" with pageSize "10".
		transEntity.setPageCount(adapter.getCount()+"");
		transEntity.setPageSize("10");
		transEntity.setToken(PreferencesUtils.getString(this, "token"));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerDiscountList, params, new RequestCallBack<String>() {
			

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> paramResponseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity entity = JsonRequestCode.getBean(paramResponseInfo.result);
				if(entity.getCode().equals("200")){
					Gson gson = new Gson();
					CustomerDiscountListEntity list = gson.fromJson(entity.getData(),new TypeToken<CustomerDiscountListEntity>(){}.getType());
					// Results are handed to addDiscountListJsons instead of the first-page
					// researchList call.
					adapter.addDiscountListJsons(list.getDiscountList());
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(CouponActivity.this, entity.getDescription(), Toast.LENGTH_SHORT).show();	
				}
				
				lv.onRefreshComplete();
			}

			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Completes the pull-up animation even on a network failure, before the error
				// toast.
				lv.onRefreshComplete();
				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(CouponActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();	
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

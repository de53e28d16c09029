/*
 * Shows the logged-in user's orders in a pull-to-refresh list, fetched ten at a time from the
 * order-list service. After the view is created, initView wires a MyOrderAdapter and a refresh
 * listener and, when the stored is_login flag is true, loads the first page. A pull down calls
 * customerRentOrderSelect with offset 0 and hands the result to researchList, while a pull up
 * calls refreshMore with the adapter's row count as offset and appends the rows. Both build a
 * TransEntity, post it as a Gson JSON body to the same endpoint, and on return update the adapter,
 * show a toast or end the refresh.
 */
package com.raldero.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.MyOrderAdapter;
import com.raldero.entity.CustomerRentOrderListEntity;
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
 * @类说明:      全部订单页面的内容
 * 
 */
public class AllLongOrderFragment extends Fragment implements View.OnClickListener {
	/**
	 * Shared by both request callbacks, which must call onRefreshComplete on it or the pull
	 * indicator keeps spinning.
	 */
	private PullToRefreshListView lv;
	private MyOrderAdapter adapter ;

	private Dialog dialog;
	private static final String TAG = "AllOrderFragment";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	public void onResume(){
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_all_order, container, false);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		dialog = DialogUtil.dialogWait(getActivity(), "加载中...");
		initView(view);
	}

	/**
	 * 我的订单接口
	 */
	private void customerRentOrderSelect() {
		// 创建请求对象
		CDJRequestParams params = new CDJRequestParams();
		// Only five fields are set; Gson skips the null rest, so the body carries car type, token,
		// rent type and paging.
		TransEntity entity = new TransEntity();
		entity.setCarType("2");
		entity.setToken(PreferencesUtils.getString(getActivity(),"token"));
		entity.setCarRentType("0");
		// Offset 0 asks for the first page, so a pull down always reloads from the start.
		entity.setPageCount("0");
		entity.setPageSize("10");
		
		Gson gson = new Gson();
		try {
			// If encoding fails the exception is only printed and the request is sent without this
			// body.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart",TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The response can arrive after the fragment is detached; with no
						// activity, Toast and the list calls cannot run, so the result is dropped.
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess",TAG);
						RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
						// Status codes are compared as strings; any code but "200" shows the
						// server's description instead.
						if(bean.getCode().equals("200")){
							// 这里是拿到json 中的 data 对应的数据
							Gson gson = new Gson();
							CustomerRentOrderListEntity CRoder = gson.fromJson(bean.getData(), new TypeToken<CustomerRentOrderListEntity>() {}.getType());
							// Passes the whole page to researchList, the path used for a fresh
							// load, whereas refreshMore appends with
							// addCustomerRentOrderListJsons.
							adapter.researchList(CRoder.getCustomerRentOrderList());
							adapter.notifyDataSetChanged();
						}else{
							Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
						}
						// Runs for both success and error codes so the list leaves its refreshing
						// state.
						lv.onRefreshComplete();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (getActivity() == null) return;
						lv.onRefreshComplete();
						LogUtils.i("------------------>onFailure",TAG);
						Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 初始化列表，并设置下拉刷新与上拉加载 */
	private void initView(View view) {
		
		lv = (PullToRefreshListView) view.findViewById(R.id.order_lv);
		// BOTH enables pull down and pull up, routed to the two methods of the listener set below.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MyOrderAdapter(getActivity());
		lv.setAdapter(adapter);
		
		// The first page loads only when the stored is_login flag is true; otherwise the list
		// starts empty.
		if(PreferencesUtils.getBoolean(getActivity(), "is_login")){
			customerRentOrderSelect();
		} 
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			//下拉刷新的方法
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(PreferencesUtils.getBoolean(getActivity(), "is_login")){
					customerRentOrderSelect();
				} else {
					// Ends the refresh at once when not logged in, so no request is made and the
					// indicator stops.
					lv.onRefreshComplete();
				}
			}
			//上拉加载的方法
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(PreferencesUtils.getBoolean(getActivity(), "is_login")){
					refreshMore();
				} else {
					lv.onRefreshComplete();
				}
			}
		});
	}

	/** 上拉加载更多 */
	protected void refreshMore() {
		// 创建请求对象
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setCarType("2");
		entity.setToken(PreferencesUtils.getString(getActivity(),"token"));
		entity.setCarRentType("0");
		// The offset is the adapter's current row count: after one full page of 10 rows this sends
		// "10", and after a second page "20".
		entity.setPageCount(adapter.getCount()+"");
		entity.setPageSize("10");
		
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect, params,
				new RequestCallBack<String>() {
					
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart",TAG);
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess",TAG);
						RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
						if(bean.getCode().equals("200")){
							// 这里是拿到json 中的 data 对应的数据
							Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
							Gson gson = new Gson();
							CustomerRentOrderListEntity CRoder = gson.fromJson(bean.getData(), new TypeToken<CustomerRentOrderListEntity>() {}.getType());
							adapter.addCustomerRentOrderListJsons(CRoder.getCustomerRentOrderList());
							adapter.notifyDataSetChanged();
						}else{
							Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
						}
						lv.onRefreshComplete();
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						// Stops the indicator and logs; no message is shown to the user.
						lv.onRefreshComplete();
						LogUtils.i("------------------>onFailure",TAG);
					}
				});
	}

}

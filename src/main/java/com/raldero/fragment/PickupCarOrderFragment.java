/*
 * Shows a pull-to-refresh list of the user's rent orders, filtered by carType "1" and carRentType
 * "5" and fetched 10 at a time. initView creates the adapter and loads the first page, but only if
 * "is_login" is set. A pull down repeats that request from pageCount "0". A pull up calls
 * refreshMore, which sends the adapter's current row count as pageCount and adds the returned rows
 * through addCustomerRentOrderListJsons. Every reply path ends with onRefreshComplete so the
 * refresh indicator stops, and tapping a row opens ShortRentOrderDetailActivity with that row's
 * OrderID.
 */
package com.raldero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.raldero.ui.ShortRentOrderDetailActivity;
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
 * 提车订单
 *
 */
public class PickupCarOrderFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = "PickupCarOrderFragment";
	/**
	 * Both fields are assigned in initView, so the request callbacks that use them depend on
	 * onViewCreated having run.
	 */
	private PullToRefreshListView lv;
	private MyOrderAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_all_order, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initView(view);
	}

	/**
	 * 获取租赁列表
	 */
	private void customerRentOrderSelect() {
		// Builds the first-page request with pageCount "0" and pageSize "10". refreshMore sends
		// the same filter but a different pageCount, so the two must keep carType and carRentType
		// in step.
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setCarType("1");// 车辆类型-短短租
		entity.setToken(PreferencesUtils.getString(getActivity(),"token"));
		entity.setCarRentType("5");// 1-待付款 2-确认中 3-订单取消 4-已付定金 5-提车成功 6-订单完成 7-已付尾款
		entity.setPageCount("0");
		entity.setPageSize("10");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));// 数据
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect, params,
		new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", "PickupCarOrderFragment");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (getActivity() == null) return;
				LogUtils.i("------------------>onSuccess", "PickupCarOrderFragment");
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				if (bean.getCode().equals("200")) {
					Gson gson = new Gson();// com.google.gson
					CustomerRentOrderListEntity entity = gson.fromJson(bean.getData(),new TypeToken<CustomerRentOrderListEntity>() {}.getType());
					// The first page goes to researchList, whereas refreshMore hands its rows to
					// addCustomerRentOrderListJsons. notifyDataSetChanged then redraws the list.
					adapter.researchList(entity.getCustomerRentOrderList());
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
				// Called for every reply code, so the pull indicator stops even when the server
				// reports an error. It is also called after the initial load, when no pull is in
				// progress.
				lv.onRefreshComplete();
			}
			@Override
			public void onFailure(HttpException exception, String message) {
				if (getActivity() == null) return;
				lv.onRefreshComplete();
				LogUtils.i("------------------>onFailure", "PickupCarOrderFragment");

				Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initView(View view) {
		lv = (PullToRefreshListView) view.findViewById(R.id.order_lv);
		// Mode.BOTH enables both gestures, which is why the listener below implements
		// OnRefreshListener2 with separate pull-down and pull-up callbacks.
		lv.setMode(PullToRefreshBase.Mode.BOTH);//下拉刷新上拉刷新都有
		adapter = new MyOrderAdapter(getActivity());// 创建自定义的适配器
		lv.setAdapter(adapter);
		// A signed-out user gets an empty list, and it stays empty until a pull gesture is made
		// while signed in.
		if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
			customerRentOrderSelect();
		}
		//刷新监听
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
					customerRentOrderSelect();// 刷新重新发送网络请求
				} else {
					// The pull gesture has already started the indicator, so it must be completed
					// here even though no request is sent.
					lv.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多数据
				if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
					refreshMore();// 刷新重新发送网络请求
				} else {
					lv.onRefreshComplete();
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The tap position is used directly as an index into the adapter's list of parsed
				// orders to read that row's OrderID.
				String OrderID = adapter.getCustomerRentOrderListJsons().get(position).getOrderID();
				Intent intent = new Intent(getActivity(),ShortRentOrderDetailActivity.class);
				intent.putExtra("OrderID", OrderID);//订单id
				startActivity(intent);
			}
		});
	}

	/**
	 * 刷新加载更多数据
	 * 
	 */
	protected void refreshMore() {
		CDJRequestParams params = new CDJRequestParams();//请求参数
		TransEntity entity = new TransEntity();
		entity.setCarType("1");// 车辆类型-短短租
		entity.setToken(PreferencesUtils.getString(getActivity(),"token"));
		entity.setCarRentType("5");// 1-待付款 2-确认中 3-订单取消 4-已付定金 5-提车成功 6-订单完成 7-已付尾款
		// pageCount carries the number of rows already shown. After one full first page,
		// adapter.getCount() is 10, so this sends "10" with pageSize "10".
		entity.setPageCount(adapter.getCount()+"");//目前数据的条数
		entity.setPageSize("10");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));//数据
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect, params,
		new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", "PickupCarOrderFragment");
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (getActivity() == null) return;
				LogUtils.i("------------------>onSuccess", "PickupCarOrderFragment");
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				if (bean.getCode().equals("200")) {
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
					//绑定数据
					Gson gson = new Gson();// com.google.gson
					CustomerRentOrderListEntity entity = gson.fromJson(bean.getData(),new TypeToken<CustomerRentOrderListEntity>() {}.getType());
					// The new page goes to addCustomerRentOrderListJsons, unlike the first-page
					// request, which uses researchList.
					adapter.addCustomerRentOrderListJsons(entity.getCustomerRentOrderList());
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
				lv.onRefreshComplete();//取消刷新
			}
			@Override
			public void onFailure(HttpException exception, String message) {
				// On a network failure the pull-up path only stops the indicator and logs. Unlike
				// customerRentOrderSelect, it shows no toast.
				lv.onRefreshComplete();//取消刷新
				LogUtils.i("------------------>onFailure", "PickupCarOrderFragment");
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

}

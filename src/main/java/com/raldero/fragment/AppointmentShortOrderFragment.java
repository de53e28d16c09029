/*
 * Shows the customer's short-rent orders in a pull-to-refresh list that loads pages from the
 * server. After the view exists, initView sets up the list and adapter and, if the user is logged
 * in, calls customerRentOrderSelect for the first page. Pulling down repeats that request and
 * replaces the list; pulling up calls refreshMore, which appends the next page. Both requests send
 * a JSON TransEntity with the stored token and a page size of 10. Tapping a row opens
 * ShortRentOrderDetailActivity for that order.
 */
package com.raldero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**短租--预约中订单
 */
public class AppointmentShortOrderFragment extends Fragment implements
		View.OnClickListener {
	private static final String TAG = "AppointmentOrderFragment";
	/**
	 * Assigned in initView; the network callbacks use it to stop the refresh indicator, so
	 * initView must run before any request starts.
	 */
	private PullToRefreshListView lv;
	/**
	 * Holds the loaded orders; refreshMore reads its count as the paging offset and the item click
	 * reads orders from it.
	 */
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout must contain order_lv, which initView looks up.
		return inflater.inflate(R.layout.fragment_all_order, container,
				false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView needs the inflated view, so it runs here rather than in onCreate.
		initView(view);
	}

	/**
	 * Requests the first page (pageCount "0", pageSize "10"); on code "200" the adapter's list is
	 * replaced through researchList, otherwise the server's description is shown as a toast.
	 */
	private void customerRentOrderSelect() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setCarType("1");
		entity.setToken(PreferencesUtils.getString(getActivity(), "token"));
		entity.setCarRentType("1");
		entity.setPageCount("0");
		entity.setPageSize("10");
		Gson gson = new Gson();
		try {
			// If the encoding is unsupported, the stack trace is printed and the request is still
			// submitted, without the body set here.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(
				HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect,
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The response can arrive after the fragment has left its activity;
						// returning early avoids building a Toast with a null context.
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						// The result code is compared as the string "200", not as a number.
						if (bean.getCode().equals("200")) {
							Gson gson = new Gson();
							CustomerRentOrderListEntity entity = gson
									.fromJson(
											bean.getData(),
											new TypeToken<CustomerRentOrderListEntity>() {
											}.getType());
							adapter.researchList(entity
									.getCustomerRentOrderList());
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}
						// Runs on both branches, so the pull indicator stops whether or not the
						// server accepted the request.
						lv.onRefreshComplete();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (getActivity() == null) return;
						// Ends the refresh animation before the network-error toast is shown.
						lv.onRefreshComplete();
						LogUtils.i("------------------>onFailure", TAG);
						Toast.makeText(getActivity(), "网络异常,请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initView(View v) {
		lv = (PullToRefreshListView) v.findViewById(R.id.order_lv);
		// BOTH turns on the pull-down and pull-up gestures, which map to onPullDownToRefresh and
		// onPullUpToRefresh below.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MyOrderAdapter(getActivity());
		lv.setAdapter(adapter);
		// When the user is not logged in, no request is made and the list stays empty.
		if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
			customerRentOrderSelect();
		}
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
					customerRentOrderSelect();
				} else {
					// Ends the refresh at once so the indicator does not keep spinning without a
					// request to finish it.
					lv.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
					refreshMore();
				} else {
					lv.onRefreshComplete();
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes the adapter's order list, and the order's ID is sent
				// to the detail screen as the "OrderID" extra.
				String OrderID = adapter.getCustomerRentOrderListJsons()
						.get(position).getOrderID();
				Intent intent = new Intent(getActivity(),
						ShortRentOrderDetailActivity.class);
				intent.putExtra("OrderID", OrderID);
				startActivity(intent);
			}
		});
	}

	/** Loads the next page, starting after the orders already shown. */
	protected void refreshMore() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setCarType("1");
		entity.setToken(PreferencesUtils.getString(getActivity(), "token"));
		entity.setCarRentType("1");
		// The number of rows already loaded is the offset: with 10 orders shown, pageCount is "10"
		// and the server is asked for up to 10 more.
		entity.setPageCount(adapter.getCount() + "");
		entity.setPageSize("10");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(
				HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect,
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
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						// On success the new orders are appended through
						// addCustomerRentOrderListJsons rather than replacing the list, and the
						// description is also shown as a toast.
						if (bean.getCode().equals("200")) {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
							Gson gson = new Gson();
							CustomerRentOrderListEntity entity = gson
									.fromJson(
											bean.getData(),
											new TypeToken<CustomerRentOrderListEntity>() {
											}.getType());
							adapter.addCustomerRentOrderListJsons(entity
									.getCustomerRentOrderList());
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}
						lv.onRefreshComplete();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure the pull-up request only stops the indicator and logs; no
						// message reaches the user.
						lv.onRefreshComplete();
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}

	/**
	 * Has no body, so clicks routed here do nothing.
	 */
	@Override
	public void onClick(View v) {
	}

}

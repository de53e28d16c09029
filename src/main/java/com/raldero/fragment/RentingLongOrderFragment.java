/*
 * Shows the signed-in customer's rent orders of car type "2" in a pull-to-refresh list, loaded
 * page by page from the order-select endpoint. initView wires the list and adapter, makes the
 * first request when the "is_login" preference is true, and routes pull-down to
 * customerRentOrderSelect and pull-up to refreshMore. Both methods build the same JSON TransEntity
 * body. They differ in the offset they send and in the adapter method that receives the parsed
 * orders. The response callbacks close the list's refresh indicator.
 */
package com.raldero.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class RentingLongOrderFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "RentingOrderFragment";

	/**
	 * Created in initView and shared by both loaders; its item count becomes the offset for the
	 * next page.
	 */
	private MyOrderAdapter adapter;

	/**
	 * Assigned in initView; the response callbacks call onRefreshComplete on it to stop the
	 * refresh animation.
	 */
	private PullToRefreshListView lv;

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
		// Passes false so the view is not attached to container, because the fragment manager adds
		// the returned view itself.
		return inflater.inflate(R.layout.fragment_all_order, container,
				false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after inflation, so findViewById in initView can find order_lv.
		initView(view);

	}

	/**
	 * Requests the first page with offset "0" and page size "10", so a pull-down starts from the
	 * top instead of after the rows already shown.
	 */
	private void customerRentOrderSelect() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity bean = new TransEntity();
		bean.setCarType("2");
		bean.setToken(PreferencesUtils.getString(getActivity(),
				"token"));
		bean.setCarRentType("2");
		bean.setPageCount("0");
		bean.setPageSize("10");
		Gson gson = new Gson();
		try {
			// If building the entity throws, the stack trace is printed and the request below
			// still goes out with no body entity set.
			params.setBodyEntity(new StringEntity(gson.toJson(bean)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A response can arrive after the fragment has left its activity;
						// getActivity() is then null, and the Toast and list updates are skipped.
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						// Only code "200" carries order JSON in getData(); any other code shows
						// the server's description as a toast.
						if (bean.getCode().equals("200")) {
							Gson gson = new Gson();
							CustomerRentOrderListEntity entity = gson.fromJson(
									bean.getData(),
									new TypeToken<CustomerRentOrderListEntity>() {
									}.getType());
							// The first page goes to researchList, while refreshMore hands its
							// page to addCustomerRentOrderListJsons.
							adapter.researchList(entity
									.getCustomerRentOrderList());
							adapter.notifyDataSetChanged();

						} else {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}

						// Ends the pull gesture's spinner whichever branch ran.
						lv.onRefreshComplete();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (getActivity() == null) return;
						lv.onRefreshComplete();
						LogUtils.i("------------------>onFailure", TAG);
						Toast.makeText(getActivity(),
								"\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5",
								Toast.LENGTH_SHORT).show();

					}
				});
	}

	private void initView(View view) {
		lv = (PullToRefreshListView) view.findViewById(R.id.order_lv);
		// BOTH allows both pull-down and pull-up, and each gesture calls one of the two
		// OnRefreshListener2 methods below.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MyOrderAdapter(getActivity());
		lv.setAdapter(adapter);
		// Without the is_login flag no request is made, and the list stays empty until a later
		// pull.
		if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
			customerRentOrderSelect();
		}

		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
					customerRentOrderSelect();
				} else {
					// The gesture has already started the indicator, so it is closed here or it
					// would keep spinning.
					lv.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
					refreshMore();
				} else {
					lv.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * Requests the next page, using the adapter's current row count as the offset; with 10 rows
	 * loaded, the body carries pageCount "10" and pageSize "10".
	 */
	protected void refreshMore() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity bean = new TransEntity();
		bean.setCarType("2");
		bean.setToken(PreferencesUtils.getString(getActivity(),
				"token"));
		bean.setCarRentType("2");
		bean.setPageCount(adapter.getCount() + "");
		bean.setPageSize("10");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(bean)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect,
				params,
				new RequestCallBack<String>() {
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
						// On success the server's description is also shown as a toast before the
						// new orders are added.
						if (bean.getCode().equals("200")) {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
							Gson gson = new Gson();
							CustomerRentOrderListEntity entity = gson.fromJson(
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
					public void onFailure(HttpException arg0, String arg1) {
						// A failed next-page load only stops the indicator and logs; no toast is
						// shown.
						lv.onRefreshComplete();
						LogUtils.i("------------------>onFailure", TAG);
					}
				});

	}

	@Override
	public void onClick(View v) {

	}
}

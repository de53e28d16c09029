/*
 * Lists the signed-in customer's rent orders of car type "1" in a pull-to-refresh list and opens
 * ShortRentOrderDetailActivity for a tapped order. After inflation, initView creates the adapter
 * and loads the first page when the "is_login" preference is true. It binds pull-down to
 * customerRentOrderSelect (offset "0") and pull-up to refreshMore (offset equal to the adapter's
 * row count). Both send a JSON TransEntity to the same order-select URL. On code "200" they parse
 * getData() into CustomerRentOrderListEntity for the adapter. The item click reads back the orders
 * the adapter holds.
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

public class RentingShortOrderFragment extends Fragment implements
		View.OnClickListener {

	private static final String TAG = "RentingOrderFragment";

	/**
	 * Built in initView; both loaders fill it, and the item click reads orders from it by
	 * position.
	 */
	private MyOrderAdapter adapter;

	/**
	 * Set in initView; the callbacks and listeners below dereference it, so they depend on
	 * initView having run.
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
		// The layout is inflated with attachToRoot false; the fragment manager attaches the
		// returned view.
		return inflater.inflate(R.layout.fragment_all_order, container,
				false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// findViewById in initView needs the inflated view, which is why setup happens here rather
		// than in onCreate.
		initView(view);

	}

	/**
	 * First-page request: the offset is fixed at "0" and the page size at "10", so every pull-down
	 * reloads from the start.
	 */
	private void customerRentOrderSelect() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity bean = new TransEntity();
		bean.setCarType("1");
		bean.setToken(PreferencesUtils.getString(getActivity(),
				"token"));
		bean.setCarRentType("2");
		bean.setPageCount("0");
		bean.setPageSize("10");
		Gson gson = new Gson();
		try {
			// On an encoding exception the trace is printed and the request is still submitted
			// with no body entity set.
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
						// The callback may run after detachment, when getActivity() returns null;
						// returning early avoids using a missing context.
						if (getActivity() == null) return;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						// The order list is read from getData() only for code "200"; other codes
						// surface getDescription() in a toast.
						if (bean.getCode().equals("200")) {
							Gson gson = new Gson();
							CustomerRentOrderListEntity entity = gson.fromJson(
									bean.getData(),
									new TypeToken<CustomerRentOrderListEntity>() {
									}.getType());
							// The first page is handed to researchList; the appending method used
							// by refreshMore is not called here.
							adapter.researchList(entity
									.getCustomerRentOrderList());
							adapter.notifyDataSetChanged();

						} else {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}

						// Closes the refresh indicator after either branch.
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
		// BOTH enables both pull-down and pull-up gestures, which reach the listener below.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MyOrderAdapter(getActivity());
		lv.setAdapter(adapter);
		// The initial load happens only when is_login is true; otherwise the list starts empty.
		if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
			customerRentOrderSelect();
		}

		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
					customerRentOrderSelect();
				} else {
					// The pull has already shown the indicator, so it must be completed here even
					// though no request is sent.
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
		
		// Items exist only after a successful load, so a tap always refers to an order the adapter
		// already holds.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The click position indexes the adapter's order list directly.
				String OrderID = adapter.getCustomerRentOrderListJsons().get(position).getOrderID();
				// The chosen ID travels to the detail screen under the extra key "OrderID".
				Intent intent=new Intent(getActivity(),ShortRentOrderDetailActivity.class);
				intent.putExtra("OrderID", OrderID);
				startActivity(intent);
				
			}
			
		});
	}

	/**
	 * Fetches the following page, with the offset taken from adapter.getCount(); for example, 20
	 * loaded rows send pageCount "20" with pageSize "10".
	 */
	protected void refreshMore() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity bean = new TransEntity();
		bean.setCarType("1");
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
						// On code "200" the description is toasted as well, and the new orders are
						// then passed to addCustomerRentOrderListJsons.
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
						// For this request a failure only ends the indicator and logs; the user
						// sees no toast.
						lv.onRefreshComplete();
						LogUtils.i("------------------>onFailure", TAG);
					}
				});

	}

	@Override
	public void onClick(View v) {

	}
}

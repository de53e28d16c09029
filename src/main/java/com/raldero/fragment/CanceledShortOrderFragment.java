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

/**
 * 已取消的短租订单
 * 
 **/
public class CanceledShortOrderFragment extends Fragment implements View.OnClickListener {

	/**
	 * Log tag shared with CanceledLongOrderFragment, so log lines from both fragments read the
	 * same.
	 */
	private static final String TAG = "CanceledOrderFragment";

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
		return inflater.inflate(R.layout.fragment_all_order, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initView(view);
	}

	/**
	 * Loads the first page: offset "0", page size "10". The result replaces the adapter's rows, so
	 * a pull-down always restarts the list from the top.
	 */
	private void customerRentOrderSelect() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		// Car type "1" and rent type "4" must stay the same as in refreshMore, or appended pages
		// would come from a different set of orders.
		entity.setCarType("1");// 短租 1 长租 2
		entity.setToken(PreferencesUtils.getString(getActivity(), "token"));
		entity.setCarRentType("4");
		entity.setPageCount("0");
		entity.setPageSize("10");

		Gson gson = new Gson();
		// If encoding fails, the error is only printed and the request below is still sent without
		// this body.
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect,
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

				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// Only code "200" replaces the rows. Any other code shows the server's description
				// and keeps the current rows.
				if (bean.getCode().equals("200")) {
					Gson gson = new Gson();
					CustomerRentOrderListEntity entity = gson.fromJson(bean.getData(),
							new TypeToken<CustomerRentOrderListEntity>() {
							}.getType());

					adapter.researchList(entity.getCustomerRentOrderList());
					adapter.notifyDataSetChanged();

				} else {
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}

				// Runs after both branches, so the pull indicator stops whatever code the server
				// returned.
				lv.onRefreshComplete();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (getActivity() == null) return;
				// Stops the pull indicator first. The list keeps its previous rows.
				lv.onRefreshComplete();

				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});

		// Registered on every first-page load, before the response arrives. ListView keeps only
		// the last listener set, so repeated loads still give one handler per tap.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes straight into the adapter's current list, so the two
				// must line up row for row.
				String OrderID = adapter.getCustomerRentOrderListJsons().get(position).getOrderID();
				Intent intent = new Intent(getActivity(), ShortRentOrderDetailActivity.class);
				// The order id travels to the detail screen as the "OrderID" string extra.
				intent.putExtra("OrderID", OrderID);
				startActivity(intent);
			}
		});
	}

	private void initView(View view) {
		lv = (PullToRefreshListView) view.findViewById(R.id.order_lv);
		// BOTH enables pull-down and pull-up, and OnRefreshListener2 below receives each as its
		// own callback.
		lv.setMode(PullToRefreshBase.Mode.BOTH);

		adapter = new MyOrderAdapter(getActivity());
		lv.setAdapter(adapter);

		// Without the is_login flag no request is made here, and the list stays empty.
		if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
			customerRentOrderSelect();
		}

		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
					customerRentOrderSelect();
				} else {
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
	 * Appends the next page. The offset sent is the number of rows already in the adapter: with 20
	 * rows loaded it sends "20" and asks for 10 more.
	 */
	protected void refreshMore() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setCarType("1");// 短租 1 长租 2
		entity.setToken(PreferencesUtils.getString(getActivity(), "token"));
		entity.setCarRentType("4");
		entity.setPageCount(adapter.getCount() + "");
		entity.setPageSize("10");

		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect,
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

				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// On success the server's description is shown as a toast before the new rows are
				// appended.
				if (bean.getCode().equals("200")) {
					
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
					
					Gson gson = new Gson();
					CustomerRentOrderListEntity entity = gson.fromJson(bean.getData(),
							new TypeToken<CustomerRentOrderListEntity>() {
							}.getType());

					adapter.addCustomerRentOrderListJsons(entity.getCustomerRentOrderList());
					adapter.notifyDataSetChanged();

				} else {
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}

				lv.onRefreshComplete();
				
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Unlike the first-page load, a failed page fetch shows no toast. Only the
				// indicator is stopped.
				lv.onRefreshComplete();
				
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}
	
}

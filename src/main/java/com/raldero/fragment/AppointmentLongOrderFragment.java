/*
 * Lists the signed-in customer's rent orders for car type "2" and rent type "1" in a
 * pull-to-refresh list backed by MyOrderAdapter. Once the view is created, page one is requested
 * if the "is_login" preference is true. A pull-down requests page one again, and a pull-up
 * requests the next page, offset by the rows already in the adapter. Each request posts a
 * Gson-serialized TransEntity to the CustomerRentOrderSelect endpoint. On code "200" it decodes
 * the data field into a CustomerRentOrderListEntity and hands its list to the adapter. No progress
 * dialog or item click handling is set up; the pull header and footer are the only feedback.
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

public class AppointmentLongOrderFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "AppointmentOrderFragment";
    /**
     * Assigned in initView. The network callbacks use it to end the pull, so initView must run
     * before any request is made.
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
        return inflater.inflate(R.layout.fragment_all_order, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // initView both sets up the list and may fire the first request, so it waits until the
        // view hierarchy exists.
        initView(view);
    }

    /**
     * Fetches page one (offset "0", size "10") with the token from preferences. The result is
     * handed to researchList rather than to the append method.
     */
    private void customerRentOrderSelect() {
        CDJRequestParams params = new CDJRequestParams();
        TransEntity entity = new TransEntity();
        entity.setCarType("2");
        entity.setToken(PreferencesUtils.getString(getActivity(), "token"));
        entity.setCarRentType("1");
        entity.setPageCount("0");
        entity.setPageSize("10");
        Gson gson = new Gson();
        try {
            // An encoding failure is only printed, and the request below goes out regardless.
            params.setBodyEntity(new StringEntity(gson.toJson(entity)));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("------------------>onStart", TAG);
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Skips all UI work once the fragment has lost its activity, since Toast needs a
                // context.
                if (getActivity() == null) return;
                LogUtils.i("------------------>onSuccess", TAG);
                RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
                // Only the string "200" counts as success. Any other code leaves the list as it is
                // and toasts the server's description.
                if (bean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    CustomerRentOrderListEntity customerRentOrderListEntity = gson.fromJson(bean.getData(), new TypeToken<CustomerRentOrderListEntity>() {}.getType());
                    adapter.researchList(customerRentOrderListEntity.getCustomerRentOrderList());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
                }
                // Completing the refresh on both branches stops the pull header whatever code came
                // back.
                lv.onRefreshComplete();
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (getActivity() == null) return;
                lv.onRefreshComplete();
                LogUtils.i("------------------>onFailure", TAG);
                Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView(View view) {
        lv = (PullToRefreshListView) view.findViewById(R.id.order_lv);
        // Mode BOTH makes a pull-down reload page one and a pull-up fetch the next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyOrderAdapter(getActivity());
        lv.setAdapter(adapter);
        // Skipped when the login flag is false, which leaves the list empty until the user pulls.
        if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
            customerRentOrderSelect();
        }
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
                    customerRentOrderSelect();
                } else {
                    // Nothing is fetched here, so the refresh is ended immediately to release the
                    // header.
                    lv.onRefreshComplete();
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
                    refreshMore();
                } else {
                    // Same as the pull-down case: without login the footer is released straight
                    // away.
                    lv.onRefreshComplete();
                }
            }
        });
    }
    /**
     * Requests the following page of up to 10 rows, with the adapter's current row count as the
     * offset; for example, 30 rows loaded gives "30". New rows are appended through
     * addCustomerRentOrderListJsons.
     */
    protected void refreshMore() {
        CDJRequestParams params = new CDJRequestParams();
        TransEntity entity = new TransEntity();
        entity.setCarType("2");
        entity.setToken(PreferencesUtils.getString(getActivity(), "token"));
        entity.setCarRentType("1");
        entity.setPageCount(adapter.getCount() + "");
        entity.setPageSize("10");
        Gson gson = new Gson();
        try {
            params.setBodyEntity(new StringEntity(gson.toJson(entity)));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentOrderSelect, params, new RequestCallBack<String>() {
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
                if (bean.getCode().equals("200")) {
                    // The server description is toasted even on success, before the rows are
                    // appended.
                    Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
                    Gson gson = new Gson();
                    CustomerRentOrderListEntity customerRentOrderListEntity = gson.fromJson(bean.getData(), new TypeToken<CustomerRentOrderListEntity>() {}.getType());
                    adapter.addCustomerRentOrderListJsons(customerRentOrderListEntity.getCustomerRentOrderList());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
                }
                lv.onRefreshComplete();
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Failure here just ends the pull and logs it; no toast is shown.
                lv.onRefreshComplete();
                LogUtils.i("------------------>onFailure", TAG);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}

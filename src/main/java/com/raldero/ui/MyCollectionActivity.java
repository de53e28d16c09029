/*
 * Shows the logged-in customer's collected cars in a pull-to-refresh list, and opens a detail
 * screen for the tapped entry. Both loading paths read the "token" preference, serialize a
 * TransEntity to JSON as the request body and post it to the same collect-list endpoint. The first
 * load and pull-down go through customerCollectList. Pull-up goes through refreshMore, which sends
 * the adapter's current row count. Each reply with code "200" is parsed into a
 * CustomerCollectListEntity and handed to the shared adapter, and every finished request ends the
 * list's refresh state. Loading happens only while the "is_login" preference is true.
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
import com.raldero.adapter.MyCollectionAdapter;
import com.raldero.entity.CustomerCollectListEntity;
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

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    
    private static final String TAG = "MyCollectionActivity";

    private ImageView backBtn;// 后退按钮
    private TextView titleTV;// 标题
    /**
     * Its pull-down and pull-up gestures are wired in initView to customerCollectList and
     * refreshMore.
     */
    private PullToRefreshListView lv;// 收藏列表

    /**
     * Both request callbacks and the item click handler use this one adapter, so a tapped row is
     * looked up in the same list the callbacks fill.
     */
    MyCollectionAdapter adapter;// 收藏适配器
    
    /**
     * Waiting dialog used only by customerCollectList; refreshMore runs without it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // The dialog is built before initView because initView may start customerCollectList at
        // once, and that request's onStart calls dialog.show().
        dialog = DialogUtil.dialogWait(MyCollectionActivity.this, "加载中...");
        initView();
    }

    /**
     * 获取客户收藏列表
     */
    private void customerCollectList() {
        CDJRequestParams params = new CDJRequestParams();

        TransEntity entity = new TransEntity();
        // First-page request sends pageCount "0" with pageSize "10", while refreshMore sends the
        // number of rows already loaded.
        entity.setPageCount("0");
        entity.setPageSize("10");
        entity.setToken(PreferencesUtils.getString(this, "token"));

        Gson gson = new Gson();
        try {
            // The StringEntity constructor declares UnsupportedEncodingException, which is why the
            // catch is needed.
            params.setBodyEntity(new StringEntity(gson.toJson(entity)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The callback runs once the request returns: onStart shows the dialog, and both onSuccess
        // and onFailure dismiss it, so the dialog never stays up after a reply.
        CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerCollectList, params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                        LogUtils.i("------------------>onStart", TAG);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        dialog.dismiss();
                        LogUtils.i("------------------>onSuccess", TAG);
                                    
                        RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
                        // The code is compared as a string; for any value other than "200" the
                        // server's description is shown as a toast and the adapter is left
                        // untouched.
                        if (bean.getCode().equals("200")) {
                            Gson gson = new Gson();
                            CustomerCollectListEntity entity = gson.fromJson(
                                    bean.getData(),
                                    new TypeToken<CustomerCollectListEntity>() {}.getType());
                            // Parsed rows go to researchList on this path, while refreshMore uses
                            // addCustomerCollectListJsons; notifyDataSetChanged then redraws the
                            // list.
                            adapter.researchList(entity.getCustomerCollectList());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MyCollectionActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after both code branches, so the pull indicator stops even when the
                        // server returns an error code.
                        lv.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        dialog.dismiss();
                        lv.onRefreshComplete();
                        LogUtils.i("------------------>onFailure", TAG);
                        Toast.makeText(MyCollectionActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 初始化
     */
    private void initView() {

        // 后退按钮
        backBtn = (ImageView) findViewById(R.id.actionbar_back);
        backBtn.setOnClickListener(this);

        // 标示
        titleTV = (TextView) findViewById(R.id.actionbar_title);
        titleTV.setText(R.string.my_collection);

        // 收藏列表
        lv = (PullToRefreshListView) findViewById(R.id.my_collection_lv);
        // BOTH enables pull-down and pull-up, which matches the two methods of the
        // OnRefreshListener2 set below.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyCollectionAdapter(this);
        lv.setAdapter(adapter);

        // 增加数据
        if (PreferencesUtils.getBoolean(this, "is_login")) {
            customerCollectList();
        }

        // 刷新设置
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PreferencesUtils.getBoolean(MyCollectionActivity.this, "is_login")) {// 如果用户已经登录
                    customerCollectList();// 重新拉去数据
                } else {
                    // No request is started here, so the refresh has to be ended directly or the
                    // pull indicator would stay visible.
                    lv.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PreferencesUtils.getBoolean(MyCollectionActivity.this, "is_login")) {// 如果用户已经登录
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
				// The tapped position indexes the adapter's row list to fetch the saved entry.
				CustomerCollectListEntity.CustomerCollectList entity = adapter.getCustomerCollectListJsons().get(position);
				// An isNewCar value of "1" opens the new-car detail with the car ID under the
				// extra "CarStyleID". Any other value opens the second-hand detail with the same
				// ID under "CarID".
				if (entity.getIsNewCar().equals("1")) {
					Intent intent = new Intent(MyCollectionActivity.this, NewCarDetailActivity.class);
					intent.putExtra("CarStyleID", entity.getCarID() ); 
					startActivity(intent);
				} else {
					Intent intent = new Intent(MyCollectionActivity.this, SecondHandCarDetailsActivity.class);
					intent.putExtra("CarID", entity.getCarID());
					startActivity(intent);
				}
			}
		});
        
    }

    /**
     * 刷新更多
     */
    protected void refreshMore() {
		CDJRequestParams params = new CDJRequestParams();
		
		TransEntity entity = new TransEntity();
		// pageCount is the number of rows already in the adapter, so after one full page of 10 it
		// sends "10".
		entity.setPageCount(adapter.getCount() + "");
		entity.setPageSize("10");
		entity.setToken(PreferencesUtils.getString(this, "token"));
		
		Gson gson=new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Same endpoint and body shape as customerCollectList, but no waiting dialog; the pull-up
		// indicator is the only progress shown.
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerCollectList, params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);

						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						// On "200" the server description is also shown as a toast, and then the
						// parsed rows are passed to addCustomerCollectListJsons.
						if (bean.getCode().equals("200")) {
							Toast.makeText(MyCollectionActivity.this,
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
							Gson gson = new Gson();
		                    CustomerCollectListEntity entity = gson.fromJson(
										bean.getData(),
										new TypeToken<CustomerCollectListEntity>() {
										}.getType());
							adapter.addCustomerCollectListJsons(entity.getCustomerCollectList());
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(MyCollectionActivity.this,
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}
						lv.onRefreshComplete();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A failure here only ends the pull state and logs; no toast is shown,
						// unlike a failed first-page load.
						lv.onRefreshComplete();
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}

    @Override
    public void onClick(View v) {
        // Only the action bar back button is registered with this listener, and it closes the
        // screen.
        switch (v.getId()) {
            case R.id.actionbar_back:
                this.finish();
                break;
            default:
                break;
        }
    }

}

/*
 * Shows a pull-to-refresh list of events loaded from the server, and opens a tapped event's detail
 * page in WebActivity. onCreate builds the waiting dialog, wires the views through initView and
 * then calls eventList, which is also called again by every pull gesture. The request callbacks
 * share the dialog, lv and adapter fields, so all three must be set before eventList first runs,
 * which the order in onCreate ensures.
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
import com.raldero.adapter.PreferentialActivityAdapter;
import com.raldero.entity.EventListEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class PreferentialActivityActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "PreferentialActivityActivity";
	private ImageView backBtn;
	private TextView titleTV;
	private PullToRefreshListView lv;
	/**
	 * Created in initView; successful responses pass their event list to it through researchList,
	 * and item clicks read entries back from its getEventListJsons list by click position.
	 */
	PreferentialActivityAdapter adapter;
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferential_activity);
		 // Created once and reused by every request: onStart shows it, and both onSuccess and
		 // onFailure dismiss it, so it never stays up after a request ends.
		 dialog = DialogUtil.dialogWait(this, "加载中...");
		initView();
		eventList();
	}
	/**
	 * Posts a JSON body serialized by Gson from a TransEntity to SystemEvent + EventList. The
	 * paging values are fixed, page size "10" and page count "0", so every call, whether the first
	 * load or a pull from either end, asks for the same page.
	 */
	private void eventList() {

		CDJRequestParams params = new CDJRequestParams();
		TransEntity trans = new TransEntity();
		trans.setPageSize("10");
		trans.setPageCount("0");
		Gson gson = new Gson();
		try {
			// If the encoding fails, the exception is only printed and submitData still runs,
			// without the body set here.
			params.setBodyEntity(new StringEntity(gson.toJson(trans)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = HttpConfigUtils.SystemEvent + HttpConfigUtils.EventList;
		CDJHttpUtils.submitData(url, params,
				new RequestCallBack<String>() {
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
						RequestCodeEntity retEntity = JsonRequestCode
								.getBean(responseInfo.result);
						// The status is compared as the string "200"; on any other code, only the
						// server's description is shown and the adapter is left untouched.
						if ((retEntity.getCode()).equals("200")) {
							Gson gson = new Gson();
							EventListEntity eventListEntity = gson.fromJson(
									retEntity.getData(),
									new TypeToken<EventListEntity>() {
									}.getType());
							adapter.researchList(eventListEntity.getEventList());
						} else {
							Toast.makeText(PreferentialActivityActivity.this, retEntity.getDescription(), Toast.LENGTH_SHORT).show();
						}
						// Runs after both branches, and also after the first load from onCreate,
						// when no pull gesture is in progress, so the pull indicator is reset
						// whatever the response says.
						lv.onRefreshComplete();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dialog.dismiss();
						lv.onRefreshComplete();
						Toast.makeText(PreferentialActivityActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}

				});
	
	}
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.preferential_activity);
		
	
		lv = (PullToRefreshListView) findViewById(R.id.preferential_activity_lv);
		// BOTH allows pulling from the top and from the bottom; both gestures reach the single
		// listener below, so each one reloads through eventList.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		
		adapter = new PreferentialActivityAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				eventList();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The click position is used directly as the index into the adapter's list.
				EventListEntity.EventList e = adapter.getEventListJsons().get(position);
				
				
				Intent intent = new Intent(PreferentialActivityActivity.this,
						WebActivity.class);
				// These are the same two extra keys that RegActivity uses when it opens
				// WebActivity for its agreement page: the page URL and the action bar title.
				intent.putExtra("mainurl", e.getEventDetailUrl());
				intent.putExtra("actionbar_title", e.getEventTypeName());
				startActivity(intent);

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

/*
 * Lists the signed-in user's system messages. onCreate binds the action bar and list, then sends
 * the stored "token" preference as JSON to the CustomerSystemMessage endpoint of the My module. On
 * code "200" the data string is parsed into CustomerSystemMessageEntity and its list is given to a
 * new NotificationCenterAdapter. On any other code the server's description is shown as a toast,
 * and on a network failure the callback only logs.
 */
package com.raldero.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.NotificationCenterAdapter;
import com.raldero.entity.CustomerSystemMessageEntity;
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
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * @Description 消息中心
 */
public class NotificationCenterActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "NotificationCenterActivity";
	private ImageView backBtn;
	private TextView titleTV;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_center);
		initView();
		// Views are bound first because the success callback sets the adapter on the list field.
		customerSystemMessage();
	}

	private void customerSystemMessage() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		// The body carries only the token saved in preferences, which identifies whose messages
		// are returned.
		entity.setToken(PreferencesUtils.getString(this, "token"));
		Gson gson = new Gson();
		try {
			// If JSON encoding throws, the stack trace is printed and the request is still
			// submitted.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// The URL is the My module prefix joined directly to the endpoint path.
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerSystemMessage, params,
				new RequestCallBack<String>() {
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
						// Only the code "200" counts as success; any other code takes the
						// toast-only branch.
						if (bean.getCode().equals("200")) {
							// The description toast also appears on success, before the list is
							// filled.
							Toast.makeText(NotificationCenterActivity.this,
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
							Gson gson = new Gson();
							// The data field holds nested JSON that is parsed again into the
							// message entity.
							CustomerSystemMessageEntity entity = gson
									.fromJson(
											bean.getData(),
											new TypeToken<CustomerSystemMessageEntity>() {
											}.getType());
							// The adapter is local and rebuilt for each response; no other code
							// here keeps a reference to it.
							NotificationCenterAdapter adapter = new NotificationCenterAdapter(NotificationCenterActivity.this, entity.getCustomerSystemMessageList());
							lv.setAdapter(adapter);
						} else {
							Toast.makeText(NotificationCenterActivity.this,
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						// Failure only logs, leaving the list empty with no message to the user.
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		// The title is a fixed string resource, unlike screens that set it from response data.
		titleTV.setText(R.string.notification_center);
		lv = (ListView) findViewById(R.id.notification_lv);
	}

	@Override
	public void onClick(View v) {
		// Only the back image uses this listener, and it closes the screen.
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;

		default:
			break;
		}
	}
}

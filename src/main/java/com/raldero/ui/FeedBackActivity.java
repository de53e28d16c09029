/*
 * Lets a customer submit a text suggestion. The submit button first checks that the text field is
 * not empty, then customerFeedBack posts the suggestion as JSON together with the token, a device
 * id and equipment type "2". A wait dialog is shown from the request's start until it succeeds or
 * fails. On code "200" the server's description is toasted and the screen closes; any other code
 * toasts the description and keeps the typed text.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.CdjApplication;
import com.raldero.R;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PhoneInformation;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.ViewUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "FeedBackActivity";
	private ImageView backBtn;// 返回
	private TextView titleTV;// 标题内容
	private Button feedBackBtn;// 提交反馈意见
	private EditText feedback_content_et;// 反馈意见
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		// Built once here and reused. The request's onStart shows it, and both onSuccess and
		// onFailure dismiss it.
		dialog = DialogUtil.dialogWait(this, "提交中...");
		initView();
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.feed_back);
		feedback_content_et = (EditText) findViewById(R.id.feedback_content_et);
		feedBackBtn = (Button) findViewById(R.id.feedBackBtn);
		feedBackBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.feedBackBtn:// 提交意见反馈
			// An empty result from getTextString blocks the request and shows a toast. Any other
			// text is submitted.
			if (ViewUtils.getTextString(feedback_content_et).equals(""))
				Toast.makeText(this, "请输入意见内容", Toast.LENGTH_SHORT).show();
			else
				customerFeedBack();
			break;

		default:
			break;
		}
	}

	/**
	 * 客户意见反馈
	 */
	private void customerFeedBack() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity transEntity = new TransEntity();
		// Equipment type is the fixed string "2". The equipment id comes from
		// PhoneInformation.getMac, obtained through the application instance.
		transEntity.setEquimentType("2");
		transEntity.setEquimentID(PhoneInformation.getInstance(
				CdjApplication.getInstance()).getMac(this));
		transEntity.setToken(PreferencesUtils.getString(this, "token"));
		transEntity.setSuggest(ViewUtils.getTextString(feedback_content_et));
		Gson gson = new Gson();
		try {
			// The body is encoded as UTF-8 explicitly, so non-ASCII suggestion text is kept intact
			// rather than using StringEntity's default charset.
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity),
					"UTF8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerFeedBack, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						dialog.show();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> paramResponseInfo) {
						dialog.dismiss();
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity entity = JsonRequestCode
								.getBean(paramResponseInfo.result);
						if (entity.getCode().equals("200")) {
							Toast.makeText(FeedBackActivity.this,
									entity.getDescription(), Toast.LENGTH_SHORT)
									.show();
							// The screen closes only on success, so after an error code the typed
							// text stays in place for another attempt.
							finish();
						} else {
							Toast.makeText(FeedBackActivity.this,
									entity.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						dialog.dismiss();
						LogUtils.i("------------------>onFailure", TAG);
					}

				});
	}

}

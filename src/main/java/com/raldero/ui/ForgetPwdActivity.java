/*
 * Resets a customer's password with a verification code requested for a phone number, and offers a
 * button that calls the number stored under the four_zero_zero preference. The code button is
 * enabled only while the phone field holds exactly 11 characters. Tapping it starts a 60-second
 * countdown and calls getValidation. The submit button runs getMsg, which checks the fields in
 * order and stops at the first problem, and only then calls findPwd with the phone, the code and
 * the MD5 of the new password. A successful reset stores the returned token, marks the user logged
 * in, broadcasts "login_close" and closes.
 */
package com.raldero.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.CdjApplication;
import com.raldero.R;
import com.raldero.entity.DetectionMsg;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.ReturnEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.LogUtils;
import com.raldero.util.MD5Utils;
import com.raldero.util.PhoneInformation;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.VerificationUtils;
import com.raldero.util.ViewUtils;
import com.raldero.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements
		View.OnClickListener, TextWatcher {
	private static final String TAG = "ForgetPwdActivity";
	private ImageView backBtn;// 返回
	private TextView titleTV;// 标题内容
	/**
	 * Holds the help text ending in the number from the four_zero_zero preference. The text is set
	 * at the end of initView.
	 */
	private TextView four_zero_zero;
	private EditText phoneET;// 输入手机号
	private EditText codeET;// 输入验证码
	private TextView codeTV;// 获取验证码
	private EditText onePwdET;// 新密码
	private EditText twoPwdET;// 确认密码
	private Button forgetBtn;// 找回密码
	private TextView dialTV;// 拨打电话

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		initView();
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.forget_pwd);
		four_zero_zero = (TextView) findViewById(R.id.four_zero_zero);
		phoneET = (EditText) findViewById(R.id.forget_phone_et);
		// The activity itself is registered as a watcher on the phone, code and both password
		// fields, but its three callbacks at the bottom do nothing.
		phoneET.addTextChangedListener(this);
		codeTV = (TextView) findViewById(R.id.forget_code_tv);
		codeTV.setOnClickListener(this);
		// A second watcher on the phone field enables the code button only at exactly 11
		// characters. For example, 10 or 12 characters disable it.
		phoneET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (phoneET.getText().toString().length() == 11) {
					codeTV.setEnabled(true);
				} else {
					codeTV.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		codeET = (EditText) findViewById(R.id.forget_code_et);
		codeET.addTextChangedListener(this);
		onePwdET = (EditText) findViewById(R.id.forget_one_pwd_et);
		onePwdET.addTextChangedListener(this);
		twoPwdET = (EditText) findViewById(R.id.forget_two_pwd_et);
		twoPwdET.addTextChangedListener(this);
		forgetBtn = (Button) findViewById(R.id.forgetBtn);
		forgetBtn.setOnClickListener(this);
		dialTV = (TextView) findViewById(R.id.forget_telephone_tv);
		dialTV.setOnClickListener(this);
		four_zero_zero.setText("如果您在操作中遇到任何问题\n请拨打客服电话 : "
				+ PreferencesUtils.getString(this, "four_zero_zero"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.forget_code_tv:
			// The countdown starts as soon as the button is tapped, whatever the request's
			// outcome. Each tap creates a new timer.
			new TimeCount(60000, 1000).start();
			getValidation();
			break;
		case R.id.forgetBtn:
			// The reset request is sent only when getMsg reports success. Otherwise the first
			// failing check's message is toasted.
			DetectionMsg msg = getMsg();
			if (msg.isSucc())
				findPwd();
			else
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.forget_telephone_tv:
			callPhone();
			break;
		default:
			break;
		}
	}

	// 验证码60秒倒计时
	private class TimeCount extends CountDownTimer {

		/**
		 * onClick passes 60000 and 1000, giving one tick per second for a minute.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The button is re-disabled on every tick, so even if the phone watcher enables it, it
			// is off again within a second.
			codeTV.setEnabled(false);
			// Whole seconds left, by integer division. For example, 42300 ms shows as "42".
			codeTV.setText(millisUntilFinished / 1000 + "秒重新获取");
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the label is restored and the button re-enabled, whatever
			// the phone field holds at that moment.
			codeTV.setText("获取验证码");
			codeTV.setEnabled(true);
		}

	}

	/**
	 * 客户端获取验证码
	 */
	private void getValidation() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity transEntity = new TransEntity();
		transEntity.setUserPhone(ViewUtils.getTextString(phoneET));
		transEntity.setEquimentID(PhoneInformation.getInstance(
				CdjApplication.getInstance()).getMac(this));
		// Sent with template name "FindPwd" together with the phone number and the device id.
		transEntity.setTempleteName("FindPwd");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetValidation, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> paramResponseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity entity = JsonRequestCode
								.getBean(paramResponseInfo.result);
						// Both branches toast the server's description. No further action follows
						// either way.
						if (entity.getCode().equals("200")) {
							Toast.makeText(ForgetPwdActivity.this,
									entity.getDescription(), Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(ForgetPwdActivity.this,
									entity.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						LogUtils.i("------------------>onFailure", TAG);
					}

				});
	}

	/**
	 * 拨打电话
	 */
	private void callPhone() {
		CustomDialog.Builder dialog = new CustomDialog.Builder(this);
		dialog.setTitle(R.string.prompt);
		// The dialog shows the raw number from the four_zero_zero preference, which is read again
		// when the call button is pressed.
		dialog.setMessage(PreferencesUtils.getString(this, "four_zero_zero"));
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// Android allows only with the CALL_PHONE permission.
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:"
						+ PreferencesUtils
								.getString(ForgetPwdActivity.this,
										"four_zero_zero")));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}

	/**
	 * 客户找回密码
	 */
	private void findPwd() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity transEntity = new TransEntity();
		transEntity.setUserPhone(ViewUtils.getTextString(phoneET));
		transEntity.setValidation(ViewUtils.getTextString(codeET));
		// Only the MD5 of the first password field is sent. getMsg has already required the second
		// field to equal it.
		transEntity.setUserPwd(MD5Utils.getMD5(ViewUtils
				.getTextString(onePwdET)));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Customer + HttpConfigUtils.FindPwd, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> paramResponseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity entity = JsonRequestCode
								.getBean(paramResponseInfo.result);
						if (entity.getCode().equals("200")) {
							Toast.makeText(ForgetPwdActivity.this,
									entity.getDescription(), Toast.LENGTH_SHORT)
									.show();
							Gson gson = new Gson();
							ReturnEntity returnEntity = gson.fromJson(
									entity.getData(),
									new TypeToken<ReturnEntity>() {
									}.getType());
							// A successful reset also logs the user in: the returned token
							// replaces the stored one and is_login is set to true.
							PreferencesUtils.putString(ForgetPwdActivity.this,
									"token", returnEntity.getToken());
							PreferencesUtils.putBoolean(
									ForgetPwdActivity.this, "is_login", true);
							// Broadcasts the "login_close" action to any registered receivers,
							// then finishes this screen.
							sendBroadcast(new Intent("login_close"));
							finish();
						} else {
							Toast.makeText(ForgetPwdActivity.this,
									entity.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						LogUtils.i("------------------>onFailure", TAG);
					}

				});
	}

	/**
	 * @Description:获取验证信息(返回验证结果)
	 */
	private DetectionMsg getMsg() {
		// Checks run in order and stop at the first failure, which sets the message and moves
		// focus to that field. Only when all checks pass is succ true, with an empty message.
		DetectionMsg val = new DetectionMsg();
		if (!VerificationUtils.checkMobile(ViewUtils.getTextString(phoneET))) {
			val.setSucc(false);
			val.setMsg("请输入正确手机号码");
			phoneET.requestFocus();
		} else if (ViewUtils.getTextString(codeET).equals("")) {
			val.setSucc(false);
			val.setMsg("请输入验证码");
			codeET.requestFocus();
		} else if (VerificationUtils.checkNum(ViewUtils
				.getTextString(onePwdET))
				|| !ViewUtils.isCorrentLength(onePwdET)) {
			val.setSucc(false);
			val.setMsg("密码不能为纯数字且为6到20位");
			onePwdET.requestFocus();
		} else if (VerificationUtils.checkNum(ViewUtils
				.getTextString(twoPwdET))
				|| !ViewUtils.isCorrentLength(twoPwdET)) {
			val.setSucc(false);
			val.setMsg("密码不能为纯数字且为6到20位");
			twoPwdET.requestFocus();
		} else if (!ViewUtils.isEquals(ViewUtils.getTextString(onePwdET),
				ViewUtils.getTextString(twoPwdET))) {
			val.setSucc(false);
			val.setMsg("两次密码不一致");
			twoPwdET.requestFocus();
		} else {
			val.setSucc(true);
			val.setMsg("");
		}
		return val;
	}

	/**
	 * The activity's own TextWatcher callbacks are empty. The only field behaviour is in the
	 * anonymous phone watcher.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}

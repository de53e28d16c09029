/*
 * Registration screen. The user enters a phone number, a verification code and the password twice.
 * The code button is enabled only while the phone field holds exactly 11 characters. Tapping it
 * starts a 60-second countdown and requests a code from the server. The register button runs
 * getMsg, which checks the fields in order, and calls register only if every check passes. On a
 * "200" reply, register stores the token and the login flag in preferences, broadcasts
 * "login_close" and closes the screen. The hotline number, read from preferences under
 * "four_zero_zero", feeds both the help text and the call dialog.
 */
package com.raldero.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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

//注册
public class RegActivity extends BaseActivity implements View.OnClickListener,
		TextWatcher {
	private static final String TAG = "RegActivity";
	/**
	 * four_zero_zero_tv shows the help text with the hotline number, built at the end of initView.
	 */
	private TextView agreementTV, four_zero_zero_tv;// 服务条款
	private ImageView backBtn;
	private TextView titleTV;
	// 输入
	private EditText phoneET, codeET, onePwdET, twoPwdET;// 手机号，验证码，密码，确认密码
																// editText
	private TextView codeTV, dialTV;// 获取验证码 ； 拨打电话

	private Button regBtn;// 注册

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		initView();
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.member_reg);
		four_zero_zero_tv = (TextView) findViewById(R.id.four_zero_zero_tv);
		phoneET = (EditText) findViewById(R.id.reg_phone_et);
		phoneET.addTextChangedListener(this);
		codeTV = (TextView) findViewById(R.id.reg_code_tv);
		codeTV.setOnClickListener(this);
		// Enables codeTV only at exactly 11 characters; for example, 10 characters disable it, 11
		// enable it and 12 disable it again. Only the length is checked here, and the full phone
		// check happens later in getMsg through checkMobile. During a countdown, onTick disables
		// the button again on each tick.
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
		codeET = (EditText) findViewById(R.id.reg_code_et);
		codeET.addTextChangedListener(this);
		onePwdET = (EditText) findViewById(R.id.reg_one_pwd_et);
		onePwdET.addTextChangedListener(this);
		twoPwdET = (EditText) findViewById(R.id.reg_two_pwd_et);
		twoPwdET.addTextChangedListener(this);
		agreementTV = (TextView) findViewById(R.id.user_agreement_tv);
		agreementTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		agreementTV.setOnClickListener(this);
		regBtn = (Button) findViewById(R.id.regBtn);
		regBtn.setOnClickListener(this);
		dialTV = (TextView) findViewById(R.id.reg_telephone_tv);
		dialTV.setOnClickListener(this);
		
		// The text is built once, from the preference value as it stands when the screen is
		// created, and is not refreshed later.
		four_zero_zero_tv.setText("如果您在注册中遇到任何问题" + "\n" + "请拨打客服电话" + " : "
				+ PreferencesUtils.getString(RegActivity.this, "four_zero_zero"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg_code_tv:
			// 60000 ms with a 1000 ms interval gives a one-minute countdown that ticks once per
			// second. The timer starts before the request is sent and runs whatever the request's
			// outcome, and each tap creates a new timer.
			TimeCount time = new TimeCount(60000, 1000);
			time.start();
			getValidation();// 获取验证码
			break;
		case R.id.user_agreement_tv:
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("mainurl",
					HttpConfigUtils.USER_AGREEMENT);
			intent.putExtra("actionbar_title", "用户协议");
			startActivity(intent);

			break;
		case R.id.regBtn:
			// getMsg also moves focus to the first field that failed, so the toast and the focused
			// field always match.
			DetectionMsg dm = getMsg();
			if (dm.isSucc())
				register();
			else
			Toast.makeText(this, dm.getMsg(), Toast.LENGTH_SHORT).show();

			break;
		case R.id.reg_telephone_tv:
			callPhone();

			break;

		case R.id.actionbar_back:
			finish();
			break;
		default:
			break;
		}
	}

	/*
	 * 获取验证码
	 */
	private void getValidation() {

		// The body carries the phone number, the device MAC from PhoneInformation and the template
		// name "Register", and is posted to Public + GetValidation.
		CDJRequestParams params = new CDJRequestParams();
		TransEntity trans = new TransEntity();
		trans.setUserPhone(ViewUtils.getTextString(phoneET));
		trans.setEquimentID(PhoneInformation.getInstance(
				CdjApplication.getInstance()).getMac(this));
		trans.setTempleteName("Register");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(trans)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = HttpConfigUtils.Public + HttpConfigUtils.GetValidation;
		CDJHttpUtils.submitData(url, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity retEntity = JsonRequestCode
								.getBean(responseInfo.result);
						// Both branches show the server's description, so the user sees the same
						// kind of message whether or not a code was sent; a network failure is
						// only logged, and the countdown keeps running.
						if ((retEntity.getCode()).equals("200")) {

							Toast.makeText(RegActivity.this,
									retEntity.getDescription(),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(RegActivity.this,
									retEntity.getDescription(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("------------------>onFailure", TAG);
					}

				});

	}

	/**
	 * Integer division truncates the seconds: for example, 59500 ms remaining shows 59. onFinish
	 * restores the label and enables the button whatever the phone field's length is.
	 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			codeTV.setEnabled(false);
			codeTV.setText(millisUntilFinished / 1000 + "秒重新获取");
		}

		@Override
		public void onFinish() {
			codeTV.setText("获取验证码");
			codeTV.setEnabled(true);
		}
	}

	/*
	 * 拔打电话
	 */
	private void callPhone() {
		// The dialog shows the hotline number. The call button sends ACTION_CALL with a "tel:" URI
		// built from the same preference value, which dials directly instead of opening the
		// dialer.
		CustomDialog.Builder dialog = new CustomDialog.Builder(RegActivity.this);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(PreferencesUtils.getString(RegActivity.this, "four_zero_zero"));
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("呼叫",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.CALL");
						intent.setData(Uri.parse("tel:"
								+ PreferencesUtils.getString(RegActivity.this, "four_zero_zero")));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						dialog.dismiss();
					}
				});
		dialog.create().show();
	}

	/*
	 * 注册
	 */
	private void register() {

		CDJRequestParams params = new CDJRequestParams();
		TransEntity trans = new TransEntity();
		trans.setUserPhone(ViewUtils.getTextString(phoneET));
		trans.setValidation(ViewUtils.getTextString(codeET));

		// Only the first password field is hashed and sent; this relies on getMsg having already
		// checked that both fields are equal. The password goes out as the MD5 result, not as the
		// typed text.
		trans.setUserPwd(MD5Utils.getMD5(ViewUtils.getTextString(onePwdET))); // md5加密
		trans.setEquipmentID(PhoneInformation.getInstance(
				CdjApplication.getInstance()).getMac(this));
		// Type "1" is sent with every registration; no input on this screen changes it.
		trans.setTypeID("1");

		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(trans)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url = HttpConfigUtils.Customer + HttpConfigUtils.Register;
		CDJHttpUtils.submitData(url, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity retEntity = JsonRequestCode
								.getBean(responseInfo.result);
						// On success, the data is parsed as a ReturnEntity and its token is stored
						// together with is_login true. Only then is "login_close" broadcast and
						// this screen finished, so whatever reacts to the broadcast can already
						// read both preference values.
						if ((retEntity.getCode()).equals("200")) {
							Toast.makeText(RegActivity.this,
									retEntity.getDescription(),
									Toast.LENGTH_SHORT).show();

							Gson gson = new Gson();
							ReturnEntity enetiy = gson.fromJson(
									retEntity.getData(),
									new TypeToken<ReturnEntity>() {
									}.getType());

							PreferencesUtils.putString(RegActivity.this,
									"token", enetiy.getToken());
							PreferencesUtils.putBoolean(RegActivity.this,
									"is_login", true);

							// 关闭登录页面
							sendBroadcast(new Intent("login_close"));

							finish();
						} else {
							Toast.makeText(RegActivity.this,
									retEntity.getDescription(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("------------------>onFailure", TAG);
					}

				});

	}

	/**
	 * 验证各种格式
	 */
	private DetectionMsg getMsg() {
		// Checks run in a fixed order and stop at the first failure: phone format, non-empty code,
		// the first password, the second password, then equality of the two. Each password field
		// must pass the same checkNum and isCorrentLength test; for example, a valid phone with an
		// empty code field fails at the second check and moves focus to codeET.
		DetectionMsg val = new DetectionMsg();
		if (!(VerificationUtils.checkMobile(ViewUtils.getTextString(phoneET)))) {
			val.setSucc(false);
			val.setMsg("请输入正确手机号码");
			phoneET.requestFocus();
		} else if ((ViewUtils.getTextString(codeET)).equals("")) {
			val.setSucc(false);
			val.setMsg("请输入验证码");
			codeET.requestFocus();
		} else if (VerificationUtils
				.checkNum(ViewUtils.getTextString(onePwdET))
				|| !(ViewUtils.isCorrentLength(onePwdET))) {
			val.setSucc(false);
			val.setMsg("密码不能为纯数字且为6到20位");
			onePwdET.requestFocus();
		} else if (VerificationUtils
				.checkNum(ViewUtils.getTextString(twoPwdET))
				|| !(ViewUtils.isCorrentLength(twoPwdET))) {
			val.setSucc(false);
			val.setMsg("密码不能为纯数字且为6到20位");
			twoPwdET.requestFocus();
		} else if (!(ViewUtils.isEquals(ViewUtils.getTextString(onePwdET),
				ViewUtils.getTextString(twoPwdET)))) {
			val.setSucc(false);
			val.setMsg("两次密码不一致");
			twoPwdET.requestFocus();
		} else {
			val.setSucc(true);
			val.setMsg("");
		}

		return val;
	}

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

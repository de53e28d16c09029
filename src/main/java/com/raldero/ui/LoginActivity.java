/*
 * Lets a user sign in with a phone number and password. initView wires the views and click
 * handlers. onClick runs getMsg, and only a passing result lets login post a JSON body holding the
 * phone and an MD5 digest of the password. On a "200" code the returned token and a logged-in flag
 * go into preferences and the screen finishes; any other code shows the server's description. A
 * receiver registered in onCreate and removed in onDestroy closes the screen on a LOGIN_CLOSE
 * broadcast.
 */
package com.raldero.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
	
	private static final String TAG = "LoginActivity";

	/**
	 * Action string that other components broadcast to close this screen; the receiver's filter
	 * holds only this action.
	 */
	public static final String LOGIN_CLOSE = "login_close";
	private ImageView backBtn;
	private TextView titleTV;
	private TextView four_zero_zero_tv;
	private EditText phoneET;
	private EditText pwdET;
	private TextView regTV;
	private TextView forgetPwdTV;
	private Button loginBtn;
	private TextView dialTV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		
		// Registration here pairs with unregisterReceiver in onDestroy, so the receiver lives
		// exactly as long as the activity.
		registerBoradcastReceiver();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps Android from reporting a receiver leaked by a
		// destroyed activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.member_login);

		four_zero_zero_tv = (TextView) findViewById(R.id.four_zero_zero_tv);
		phoneET = (EditText) findViewById(R.id.login_phone_et);
		pwdET = (EditText) findViewById(R.id.login_pwd_et);
		regTV = (TextView) findViewById(R.id.reg_tv);
		regTV.setOnClickListener(this);
		forgetPwdTV = (TextView) findViewById(R.id.forget_pwd_tv);
		forgetPwdTV.setOnClickListener(this);
		loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
		dialTV = (TextView) findViewById(R.id.login_telephone_tv);
		dialTV.setOnClickListener(this);
		
		// The help number is read from preferences once, here; a value stored later shows only
		// when the screen is rebuilt.
		four_zero_zero_tv.setText("如果您在登录中遇到任何问题\n请拨打客服电话 : "+PreferencesUtils.getString(this, "four_zero_zero"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.loginBtn:
			// Validation runs on every tap. A failed DetectionMsg is toasted without any request,
			// and getMsg has already moved focus to the bad field.
			DetectionMsg msg = getMsg();
			if(msg.isSucc()) {
				login();
			} else {
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.login_telephone_tv:
			callPhone();
			break;
		case R.id.reg_tv:
			Intent intent1 = new Intent(this, RegActivity.class);
			startActivity(intent1);
			break;
		case R.id.forget_pwd_tv:
			Intent intent2 = new Intent(this, ForgetPwdActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fields are checked in order and the first failure wins. The phone must pass checkMobile;
	 * then the password must not be accepted by checkNum and must pass isCorrentLength. The
	 * message is empty only on success.
	 */
	private DetectionMsg getMsg() {
		DetectionMsg val = new DetectionMsg();
		if(!VerificationUtils.checkMobile(ViewUtils.getTextString(phoneET))) {
			val.setSucc(false);
			val.setMsg("请输入正确手机号码");
			phoneET.requestFocus();
		} else if(VerificationUtils.checkNum(ViewUtils.getTextString(pwdET)) || !ViewUtils.isCorrentLength(pwdET)) {
			val.setSucc(false);
			val.setMsg("密码不能为纯数字且为6到20位");
			pwdET.requestFocus();
		} else {
			val.setSucc(true);
			val.setMsg("");
		}
		
		return val;
	}
	
	private void login() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setUserPhone(ViewUtils.getTextString(phoneET));
		// Only the MD5 digest of the password leaves the device; ModifyPwdActivity hashes old and
		// new passwords with the same MD5Utils call, so the two must stay in step.
		entity.setUserPwd(MD5Utils.getMD5(ViewUtils.getTextString(pwdET)));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Customer + HttpConfigUtils.Login, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// Only the exact string "200" counts as success; any other code leaves the user on
				// this screen with the server's description.
				if(bean.getCode().equals("200")) {
					Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
					Gson gson = new Gson();
					// The data field is parsed as a ReturnEntity. The token stored under "token"
					// is the value ModifyPwdActivity and LongOrderConfirmActivity read back and
					// send with their requests.
					ReturnEntity returnEntity = gson.fromJson(bean.getData(), new TypeToken<ReturnEntity>(){}.getType());
					PreferencesUtils.putString(getApplication(), "token", returnEntity.getToken());
					// Setting is_login before finish means the flag is already true when the
					// previous screen resumes.
					PreferencesUtils.putBoolean(getApplication(), "is_login", true);
					finish();
				} else {
					Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// Every transport failure gets the same fixed network-error toast; the error and
				// msg arguments are not shown.
				Toast.makeText(getApplication(), "网络异常", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	/**
	 * Asks for confirmation before calling. The positive button builds an ACTION_CALL intent for
	 * "tel:" plus the stored number, which places the call directly instead of opening the dialer.
	 */
	private void callPhone() {
		CustomDialog.Builder dialog = new CustomDialog.Builder(this);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(PreferencesUtils.getString(this, "four_zero_zero"));
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:"+PreferencesUtils.getString(LoginActivity.this, "four_zero_zero")));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.create().show();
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
		// Enables the login button only when the phone passes checkMobile and the password field
		// is non-empty. This is looser than getMsg, which also checks the password's content and
		// length.
		if(VerificationUtils.checkMobile(ViewUtils.getTextString(phoneET)) && !ViewUtils.isEmpty(pwdET)) {
			loginBtn.setEnabled(true);
		} else {
			loginBtn.setEnabled(false);
		}
	}
	
	// Closes this screen when a login_close broadcast arrives
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(LOGIN_CLOSE)) {
				finish();
			}
		}
	};
	
	private void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(LOGIN_CLOSE);
		registerReceiver(receiver, myIntentFilter);
	}
}

/*
 * Lets a signed-in user change the password. onClick runs getMsg, and only when every check passes
 * does modifyPwd post the stored token with MD5 digests of the old and new password. A wait dialog
 * made in onCreate is shown when the request starts and dismissed when it ends. A "200" code
 * closes the screen; any other code shows the server's description and keeps the user here.
 */
package com.raldero.ui;

import android.app.Dialog;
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
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.MD5Utils;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.VerificationUtils;
import com.raldero.util.ViewUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener ,TextWatcher{

	private static final String TAG = "ModifyPwdActivity";
	private ImageView backBtn;
	private TextView titleTV;
	private EditText oldPwdET;
	private EditText newPwdET;
	private EditText confirmPwdET;
	private Button modifyBtn;
	/**
	 * Created once in onCreate and reused for every submission; each request shows it in onStart
	 * and hides it in either callback.
	 */
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		dialog = DialogUtil.dialogWait(this, "提交中...");
		initView();
	}
	
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.modify_pwd);
		
		oldPwdET = (EditText) findViewById(R.id.modify_old_pwd_et);
		newPwdET = (EditText) findViewById(R.id.modify_new_pwd_et);
		confirmPwdET = (EditText) findViewById(R.id.modify_confirm_pwd_et);
		modifyBtn = (Button) findViewById(R.id.modifyBtn);
		modifyBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.modifyBtn:
			DetectionMsg msg = getMsg();
			if(msg.isSucc()) {
				modifyPwd();
			} else {
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();;
			}
			
			break;
		default:
			break;
		}
		
	}

	private void modifyPwd() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		// The token is the value LoginActivity stored after a successful sign-in.
		entity.setToken(PreferencesUtils.getString(this, "token"));
		entity.setOldPwd(MD5Utils.getMD5(ViewUtils.getTextString(oldPwdET)));
		// Both passwords are hashed like the login password so they match what the server
		// compares. The confirm field is never sent; getMsg has already checked it against the new
		// password.
		entity.setNewPwd(MD5Utils.getMD5(ViewUtils.getTextString(newPwdET)));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.ModifyPwd, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				// The dialog appears before the request runs, and both onSuccess and onFailure
				// dismiss it so it never stays up.
				dialog.show();
				LogUtils.i("------------------>onStart", TAG);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dialog.dismiss();
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				if(bean.getCode().equals("200")) {
					Toast.makeText(ModifyPwdActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
					// Finishing only on success lets the user correct the fields and retry after a
					// rejected code.
					finish();
				} else {
					Toast.makeText(ModifyPwdActivity.this, bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				dialog.dismiss();
				// A failed request only hides the dialog and logs, so the user gets no toast.
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}

	/**
	 * Checks run in a fixed order: old, new and confirm must each pass the digit-only and length
	 * rules, then new and confirm must match under isEquals. The first failure wins, sets its
	 * message and moves focus to that field; two differing values that both pass the format rules
	 * fail only at the last check.
	 */
	private DetectionMsg getMsg() {
		DetectionMsg val = new DetectionMsg();;
		if(VerificationUtils.checkNum(ViewUtils.getTextString(oldPwdET)) || !ViewUtils.isCorrentLength(oldPwdET)) {
			val.setSucc(false);
			val.setMsg("原密码不能为纯数字且为6到20位");
			oldPwdET.requestFocus();
		} else if(VerificationUtils.checkNum(ViewUtils.getTextString(newPwdET)) || !ViewUtils.isCorrentLength(newPwdET)) {
			val.setSucc(false);
			val.setMsg("新密码不能为纯数字且为6到20位");
			newPwdET.requestFocus();
		} else if(VerificationUtils.checkNum(ViewUtils.getTextString(confirmPwdET)) || !ViewUtils.isCorrentLength(confirmPwdET)) {
			val.setSucc(false);
			val.setMsg("确认密码不能为纯数字且为6到20位");
			confirmPwdET.requestFocus();
		} else if(!ViewUtils.isEquals(ViewUtils.getTextString(newPwdET), ViewUtils.getTextString(confirmPwdET))) {
			val.setSucc(false);
			val.setMsg("新密码和确认密码不一致");
			confirmPwdET.requestFocus();
		} else {
			val.setSucc(true);
			val.setMsg("");
		}
		
		
		return val;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {}
}

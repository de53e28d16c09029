/*
 * Loads, edits and signs out the user's profile. onCreate creates a wait dialog and binds the
 * views, then fetches the profile with the stored token; initData copies the result into the
 * fields and the paper-type radio group. The paper type lives in CustomerPaperID, written by both
 * initData and the radio listener, and read when saving. Save runs getMsg's checks before
 * modifyCustomerDetail posts the edits. Quit calls loginOut, which clears the stored login state
 * and closes the screen whether the server call succeeds or fails.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.CustomerDetailInfoEntity;
import com.raldero.entity.DetectionMsg;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.VerificationUtils;
import com.raldero.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * @Description 个人资料
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PersonalDataActivity";
	/**
	 * Shown by onStart and dismissed by success or failure. modifyCustomerDetail replaces it, so
	 * the save callbacks act on the newer dialog.
	 */
	private Dialog dialog;
	private ImageView backBtn;
	private TextView titleTV;
	private EditText nameET;
	private EditText phnoneET;
	private EditText certificateET;
	private EditText emailET;
	private LinearLayout personal_modify_ll;
	private RadioGroup rg;
	private RadioButton identity_rb;
	private RadioButton driving_rb;
	private Button modifyBtn;
	private Button saveBtn;
	private Button quitBtn;
	/**
	 * Paper type code, "1" for the identity radio and "2" for the driving radio. It stays empty
	 * until server data or a user choice sets it, and it is sent as-is on save.
	 */
	private String CustomerPaperID="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data);
		// The dialog must exist before customerDetailInfo runs, because its onStart callback shows
		// it.
		dialog = DialogUtil.dialogWait(this, "加载中...");
		initView();
		customerDetailInfo();
	}

	private void customerDetailInfo() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setToken(PreferencesUtils.getString(this, "token"));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// The profile request sends only the token, and the URL is the My module prefix joined to
		// the endpoint path.
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerDetailInfo, params,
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
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						// Only the code "200" fills the form; other codes show the server's
						// description.
						if (bean.getCode().equals("200")) {
							Gson gson = new Gson();
							// The data field is nested JSON, parsed again into the detail entity.
							CustomerDetailInfoEntity entity = gson.fromJson(bean
									.getData(),
									new TypeToken<CustomerDetailInfoEntity>() {
									}.getType());
							initData(entity);
						} else {
							// Toasts use the application context, so they do not depend on this
							// screen still showing.
							Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						dialog.dismiss();
						LogUtils.i("------------------>onFailure", TAG);
						// On a network failure the dialog is dismissed and a fixed retry message
						// is shown; the fields stay as the layout left them.
						Toast.makeText(getApplication(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	/**
	 * Copies name, phone, paper number and email into the fields and stores the paper type.
	 * Checking a radio also fires the group listener: for paper type "2", driving_rb is checked
	 * and the listener sets "2" again. A paper type other than "1" or "2" leaves the radio group
	 * unchanged.
	 */
	protected void initData(CustomerDetailInfoEntity entity) {
		if(!entity.getCustomerName().equals("")){
			nameET.setText(entity.getCustomerName());
			phnoneET.setText(entity.getCustomerPhone());
			certificateET.setText(entity.getCustomerPaperNo());
			emailET.setText(entity.getCustomerEmail());
			CustomerPaperID = entity.getCustomerPaperID();
			if(entity.getCustomerPaperID().equals("1")) {
				rg.check(R.id.identity_rb);
			} else if(entity.getCustomerPaperID().equals("2")) {
				rg.check(R.id.driving_rb);
			}
		} else {
			nameET.setText(entity.getCustomerName());
			phnoneET.setText(entity.getCustomerPhone());
			certificateET.setText(entity.getCustomerPaperNo());
			emailET.setText(entity.getCustomerEmail());
			CustomerPaperID = entity.getCustomerPaperID();
			if(entity.getCustomerPaperID().equals("1")) {
				rg.check(R.id.identity_rb);
			} else if(entity.getCustomerPaperID().equals("2")) {
				rg.check(R.id.driving_rb);
			}
		}
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.personal_data);
		nameET = (EditText) findViewById(R.id.personal_name_et);
		phnoneET = (EditText) findViewById(R.id.personal_phone_et);
		certificateET = (EditText) findViewById(R.id.personal_certificate_et);
		emailET = (EditText) findViewById(R.id.personal_email_et);
		personal_modify_ll = (LinearLayout) findViewById(R.id.personal_modify_ll);
		personal_modify_ll.setOnClickListener(this);
		modifyBtn = (Button) findViewById(R.id.personalModifyBtn);
		modifyBtn.setOnClickListener(this);
		saveBtn = (Button) findViewById(R.id.personalSaveBtn);
		saveBtn.setOnClickListener(this);
		quitBtn = (Button) findViewById(R.id.quitBtn);
		quitBtn.setOnClickListener(this);
		rg = (RadioGroup) findViewById(R.id.rg);
		identity_rb = (RadioButton) findViewById(R.id.identity_rb);
		driving_rb = (RadioButton) findViewById(R.id.driving_rb);
		// Any checked id other than identity_rb maps to "2", including the -1 that RadioGroup
		// reports when the selection is cleared.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.identity_rb:
					CustomerPaperID = "1";
					break;
				default:
					CustomerPaperID = "2";
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		// The modify row opens the password change screen.
		case R.id.personal_modify_ll:
			startActivity(new Intent(this, ModifyPwdActivity.class));
			break;
		case R.id.personalSaveBtn:
			// Nothing is submitted unless every check in getMsg passes; otherwise its message is
			// shown as a toast.
			DetectionMsg msg = getMsg();
			if(msg.isSucc()) {
				modifyCustomerDetail();
			} else {
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.quitBtn:
			loginOut();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and the first failure wins, setting its message and moving focus to that
	 * field. For example, a valid name, an invalid certificate and a bad email yield only the
	 * certificate message. Email is optional: empty passes, while non-empty text must pass
	 * checkEmail.
	 */
	private DetectionMsg getMsg() {
		DetectionMsg val = new DetectionMsg();
		if(TextUtils.isEmpty(ViewUtils.getTextString(nameET))) {
			val.setSucc(false);
			val.setMsg("请输入姓名");
			nameET.requestFocus();
		} else if (!VerificationUtils.checkIdCard(ViewUtils.getTextString(certificateET))) {
			val.setSucc(false);
			val.setMsg("请输入正确证件号码");
			certificateET.requestFocus();
		} else if (!TextUtils.isEmpty(ViewUtils.getTextString(emailET)) && !VerificationUtils.checkEmail(ViewUtils.getTextString(emailET))) {
			val.setSucc(false);
			val.setMsg("请输入正确邮箱");
			emailET.requestFocus();
		} else {
			val.setSucc(true);
			val.setMsg("");
		}
		return val;
	}

	/**
	 * Sends the token to the LoginOut endpoint of the Customer module.
	 */
	private void loginOut() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setToken(PreferencesUtils.getString(this, "token"));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Customer + HttpConfigUtils.LoginOut, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						// Clears the token and the login and push flags, then closes. The failure
						// callback does the same, so signing out locally never depends on the
						// server answering.
						PreferencesUtils.putString(PersonalDataActivity.this,
								"token", "");
						PreferencesUtils.putBoolean(
								PersonalDataActivity.this, "is_login",
								false);
						PreferencesUtils.putBoolean(
								PersonalDataActivity.this,
								"is_push_message", false);
						finish();
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						LogUtils.i("------------------>onFailure", TAG);
						PreferencesUtils.putString(PersonalDataActivity.this,
								"token", "");
						PreferencesUtils.putBoolean(
								PersonalDataActivity.this, "is_login",
								false);
						PreferencesUtils.putBoolean(
								PersonalDataActivity.this,
								"is_push_message", false);
						finish();
					}
				});
	}

	private void modifyCustomerDetail() {
		// A new wait dialog replaces the field's loading dialog before the save request's
		// callbacks use it.
		dialog= DialogUtil.dialogWait(this, "提交中...");
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setToken(PreferencesUtils.getString(this, "token"));
		// The body carries name, paper number, email and paper type; the phone field's text is not
		// included.
		entity.setCustomerName(ViewUtils.getTextString(nameET));
		entity.setCustomerPaperNo(ViewUtils.getTextString(certificateET));
		entity.setCustomerEmail(ViewUtils.getTextString(emailET));
		entity.setCustomerPaperID(CustomerPaperID);
		Gson gson = new Gson();
		try {
			// Unlike the other requests here, the body is encoded with the explicit charset name
			// "UTF8", which keeps non-ASCII names intact.
			params.setBodyEntity(new StringEntity(gson.toJson(entity),"UTF8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.ModifyCustomerDetail, params,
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
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						// On "200" the description is shown and the screen closes; other codes
						// keep the form open for correction.
						if (bean.getCode().equals("200")) {
							Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						dialog.dismiss();
						LogUtils.i("------------------>onFailure", TAG);
						// On a network failure the dialog is dismissed and the form stays filled,
						// so the user can press save again.
						Toast.makeText(getApplication(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
}

/*
 * Screen for booking a visit to see a car. onCreate reads the shop, car and car description from
 * the launching Intent, creates a wait dialog and wires the views. onClick opens date and time
 * pickers that write formatted text into two TextViews. On submit it checks the name, the phone
 * number and the chosen time in order, then calls submitLookCarOrder, which posts a JSON body to
 * the Buy module. The wait dialog is shown when the request starts and dismissed on both success
 * and failure. On success it opens the booking record screen and closes itself.
 */
package com.raldero.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.raldero.CdjApplication;
import com.raldero.MainActivity;
import com.raldero.R;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.ConstantValues;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PhoneInformation;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.VerificationUtils;
import com.raldero.util.ViewUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.entity.StringEntity;

public class AppointmentSeeCarActivity extends BaseActivity implements OnClickListener {
	private static final String TAG = "AppointmentSeeCarActivity";
	private ImageView backBtn;
	private TextView titleTV;
	private TextView car_tv;
	private EditText name_et;
	private EditText phone_et;
	private TextView see_car_date_tv;
	private TextView see_car_time_tv;
	private Button submitBtn;
	private Dialog dialog;
	/**
	 * These defaults are replaced in onCreate by getStringExtra, which returns null when the
	 * launching Intent lacks the key.
	 */
	private String CarShopID = "";
	private String CarID = "";
	private String Car = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_see_car);
		// Created once and reused for every submission, so it exists before any request callback
		// runs.
		dialog = DialogUtil.dialogWait(this, "提交中...");
		CarShopID = getIntent().getStringExtra("CarShopID");
		CarID = getIntent().getStringExtra("CarID");
		Car = getIntent().getStringExtra("Car");
		initView();
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.appointment_see_car);

		car_tv = (TextView) findViewById(R.id.car_tv);
		car_tv.setText(Car);
		name_et = (EditText) findViewById(R.id.name_et);
		phone_et = (EditText) findViewById(R.id.phone_et);

		see_car_date_tv = (TextView) findViewById(R.id.see_car_date_tv);
		see_car_date_tv.setOnClickListener(this);
		see_car_time_tv = (TextView) findViewById(R.id.see_car_time_tv);
		see_car_time_tv.setOnClickListener(this);
		submitBtn = (Button) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.see_car_date_tv:
			DialogUtil.dateDialg(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// monthOfYear is zero-based, so picking March gives 2 and shows as 3. Day and
					// month are not zero-padded, for example "-3-5" after the year.
					see_car_date_tv.setText(new StringBuilder().append(year).append("-").append(monthOfYear + 1)
							.append("-").append(dayOfMonth).toString());

				}

			});
			break;
		case R.id.see_car_time_tv:
			DialogUtil.timeDialog(this, new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					// Neither field is padded: 9 hours and 5 minutes shows as "9:5:00". The
					// seconds are always "00".
					see_car_time_tv.setText(new StringBuilder().append(hourOfDay).append(":").append(minute)
							.append(":").append("00").toString());
				}
			});
			break;
		case R.id.submitBtn:
			// Checks run in a fixed order and only the first failure is shown: name, then phone
			// format, then both date and time chosen.
			if (ViewUtils.getTextString(name_et).equals("")) {
				Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
			} else if (ViewUtils.getTextString(phone_et).equals("")
					|| !VerificationUtils.checkMobile(ViewUtils.getTextString(phone_et))) {
				Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
			} else if (ViewUtils.getTextString(see_car_date_tv).equals("")
					|| ViewUtils.getTextString(see_car_time_tv).equals("")) {
				Toast.makeText(this, "请选择看车时间", Toast.LENGTH_SHORT).show();
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					// The "yyyy-MM-dd HH:mm:ss" pattern still parses the unpadded text from the
					// pickers, because each number ends at a separator.
					Date date = sdf.parse(ViewUtils.getTextString(see_car_date_tv) + " "
							+ ViewUtils.getTextString(see_car_time_tv));
					// 看车时间不能早于当前时间
					if (date.getTime() < System.currentTimeMillis()) {
						Toast.makeText(this, "看车时间不能在当前时间之前", Toast.LENGTH_SHORT).show();
						return;
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}

				submitLookCarOrder();
			}
			break;
		case R.id.actionbar_back:
			this.finish();
			break;

		default:
			break;
		}

	}

	private void submitLookCarOrder() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity transEntity = new TransEntity();
		transEntity.setCarShopID(CarShopID);
		transEntity.setCarID(CarID);
		transEntity.setCustomerName(ViewUtils.getTextString(name_et));
		transEntity.setCustomerPhone(ViewUtils.getTextString(phone_et));
		// Sends the same joined date and time text that was validated, not the parsed Date.
		transEntity.setCarLookDate(ViewUtils.getTextString(see_car_date_tv) + " "
				+ ViewUtils.getTextString(see_car_time_tv));
		// The token and device ID go with every booking, so the server can tie the order to the
		// logged-in user and the device.
		transEntity.setToken(PreferencesUtils.getString(this, "token"));
		transEntity.setSource("1");
		transEntity.setEquipmentID(PhoneInformation.getInstance(CdjApplication.getInstance()).getMac(this));
		Gson gson = new Gson();
		try {
			// The whole TransEntity is serialized by Gson into a UTF-8 JSON string entity and sent
			// as the request body, not as form fields.
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity), "UTF8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.SubmitLookCarOrder, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// Shown from the request's start callback, so the user sees it only once
						// the request is under way.
						dialog.show();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> obj) {
						dialog.dismiss();
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity requestCodeEntity = JsonRequestCode.getBean(obj.result);
						// Code "200" counts as success, and any other code only shows the server's
						// description.
						if (requestCodeEntity.getCode().equals("200")) {
							Toast.makeText(AppointmentSeeCarActivity.this, requestCodeEntity.getDescription(),
									Toast.LENGTH_SHORT).show();
							// The tab index is set before the record screen starts, so
							// MainActivity selects the mine tab when it is next shown.
							MainActivity.mIndex=ConstantValues.MINE_FRAGMENT_INDEX;
							startActivity(new Intent(AppointmentSeeCarActivity.this,
									AppointmentSeeCarRecordActivity.class));
							// Broadcasts "buy_close" so any registered buy-flow screens can close
							// before this one finishes.
							sendBroadcast(new Intent("buy_close"));
							finish();
						} else {
							Toast.makeText(AppointmentSeeCarActivity.this, requestCodeEntity.getDescription(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Dismissed here as well as in onSuccess, so the wait dialog never stays
						// open after a failed request.
						dialog.dismiss();
						LogUtils.i("------------------>onFailure", TAG);
						Toast.makeText(AppointmentSeeCarActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

}

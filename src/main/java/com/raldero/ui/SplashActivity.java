/*
 * Splash screen. onCreate asks the public start endpoint for a welcome image URL. In that
 * request's onStart, if the "is_first" preference is not yet true, a second request reports the
 * device's MAC with type "1", and only a "200" reply sets the flag, so the report repeats on later
 * launches until one succeeds. When the start request ends, whether it succeeds or fails, the text
 * becomes clickable and a 3-second TimeCount starts. Either the timer ending or a tap opens
 * MainActivity and finishes the splash.
 */
package com.raldero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.CdjApplication;
import com.raldero.MainActivity;
import com.raldero.R;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.StartBean;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PhoneInformation;
import com.raldero.util.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class SplashActivity extends BaseActivity implements View.OnClickListener{
	private TextView splashTxt;
	private ImageView welcome_iv ;
	/**
	 * Created only after the start request completes. The click listener is registered at the same
	 * moment, so onClick never calls cancel on a null timer.
	 */
	private TimeCount timeCount;
	private static final String TAG="SplashActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_layout);
		welcome_iv = (ImageView) findViewById(R.id.welcome_iv) ;
		splashTxt=(TextView)findViewById(R.id.splash_click_to_main);
		//获取开机图片链接地址
		start();
	}

	/***
	 *记录用户打开
	 */
	private void getUserNumber() {
		final CDJRequestParams params=new CDJRequestParams();
		TransEntity entity=new TransEntity();
		// The device is identified by the MAC address read through PhoneInformation.
		entity.setEquipmentID(PhoneInformation.getInstance(CdjApplication.getInstance()).getMac(this));
		entity.setTypeID("1");
		try {
			params.setBodyEntity(new StringEntity(new Gson().toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetUserNumber,
				params,new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity requestCodeEntity=JsonRequestCode.getBean(responseInfo.result);
						if (requestCodeEntity.getCode().equals("200")) {
							// The flag is set only after the server accepts the report; any other
							// code or a network failure leaves it unset.
							PreferencesUtils.putBoolean(SplashActivity.this, "is_first",true);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}
	
	/***
	 *开机获取图片
	 */
	private void start(){
		final CDJRequestParams params=new CDJRequestParams();
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.Start,
				params,new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// The report is started from the start request's onStart, so both requests
						// run at the same time.
						if (!PreferencesUtils.getBoolean(SplashActivity.this, "is_first")) {
							getUserNumber();
						}
						LogUtils.i("------------------>onStart", TAG);
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity requestCodeEntity=JsonRequestCode.getBean(responseInfo.result);
						if (requestCodeEntity.getCode().equals("200")) {
							Gson gson = new Gson() ;
							StartBean startBean =  gson.fromJson(requestCodeEntity.getData(), new TypeToken<StartBean>(){}.getType()) ;
							// The image is loaded only on code "200"; any other code leaves
							// welcome_iv as the layout shows it.
							ImageLoaderUtil.loadImageWithoutDefault(welcome_iv,startBean.getStartUrl()) ;
						}
						// This runs even when the code is not "200", so a bad reply still leads on
						// to the main screen.
						splashTxt.setOnClickListener(SplashActivity.this);
						// 3000 ms total with 1000 ms ticks; onTick shows the remaining whole
						// seconds.
						timeCount=new TimeCount(3000, 1000);
						timeCount.start();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("------------------>onFailure", TAG);
						// A failed request also starts the countdown, so the splash never waits
						// forever.
						splashTxt.setOnClickListener(SplashActivity.this);
						timeCount=new TimeCount(3000, 1000);
						timeCount.start();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.splash_click_to_main:
			// The timer is cancelled first, so onFinish cannot start a second MainActivity after
			// this tap.
			timeCount.cancel();
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
			break;
		}
	}
	
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			startActivity(new Intent(getApplicationContext(),
					MainActivity.class));
			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates; for example, 2500 ms left shows "(2)".
			splashTxt.setText("("+millisUntilFinished / 1000+")");
		}

	}
}

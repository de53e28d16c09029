/*
 * Builds the account page for the signed-in user. onViewCreated binds every row and counter in the
 * layout, and one onClick switch handles taps on all of them. onResume rereads the "is_login"
 * preference each time the page becomes visible. When that flag is set, myIndex posts the stored
 * token to the server, and on a "200" reply initData writes the phone number and six bracketed
 * counts into the counter views. A "300" reply clears "is_login", so the next onResume skips the
 * request. Views are looked up once in initViews, so every method that touches them depends on
 * onViewCreated having run first.
 */
package com.raldero.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.MyIndexEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.ReturnEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.ui.AppointmentSeeCarRecordActivity;
import com.raldero.ui.AppointmentSellCarRecordActivity;
import com.raldero.ui.CouponActivity;
import com.raldero.ui.FeedBackActivity;
import com.raldero.ui.LoginActivity;
import com.raldero.ui.MyCollectionActivity;
import com.raldero.ui.MyLongOrderActivity;
import com.raldero.ui.MyShortOrderActivity;
import com.raldero.ui.NotificationCenterActivity;
import com.raldero.ui.PersonalDataActivity;
import com.raldero.ui.SettingsActivity;
import com.raldero.ui.WebActivity;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.raldero.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 我的
 * 
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = "MineFragment";

	private ImageView header_iv;// 头像
	private TextView loginTV;// 头像旁,显示电话
	private ImageView notification_center_iv;// 通知中心
	private LinearLayout my_collection_ll;// 我的收藏
	private LinearLayout short_rent_order_ll, long_rent_order_ll;// 短租订单
																	// 长租订单
	private LinearLayout appointment_see_car_record_ll, appointment_sell_car_record_ll;// 预约看车记录
																						// 预约卖车记录
	private LinearLayout coupon_ll;// 优惠券
	private TextView feed_back_tv;// 意见反馈
	private TextView commom_problem_tv;// 常见问题
	private TextView contact_custom_service_tv;// 联系客服
	private TextView settings_tv;// 设置

	/**
	 * Only initData writes these counter views, and none of them gets a click listener, so they
	 * keep their layout text until the first "200" reply arrives.
	 */
	private TextView short_rent_count_tv, long_rent_count_tv;// 短租订单数 长租订单数
	private TextView collection_count_tv;// 收藏数
	private TextView coupon_count_tv;// 优惠券数
	private TextView appointment_see_car_record_count_tv, appointment_sell_car_record_count_tv;// 预约看车记录数
																								// 预约卖车记录数

	/**
	 * 字符串 自定义封装 getFragmentName
	 */
	@Override
	public String getFragmentName() {
		return null;
	}

	/**
	 * 加载MineFragment页面数据.
	 */
	@Override
	public void onResume() {
		// This runs every time the page comes back into view, for example after LoginActivity or
		// PersonalDataActivity finishes. The counts and the label therefore follow the current
		// preference value rather than the state when the fragment was created.
		super.onResume();
		if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
			// myIndex only starts the request, so showLoginState runs before any reply arrives.
			// When the reply does arrive, initData replaces the label text with the phone number.
			myIndex();				
			showLoginState();
		}else{
			showLoginState();
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mine, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initViews(view);
	}

	/**
	 * Decides whether the notification icon reacts to taps. A signed-out user's tap on it never
	 * reaches onClick, because setClickable(false) blocks it.
	 */
	private void showLoginState() {
		if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {
			notification_center_iv.setClickable(true);
			loginTV.setText(R.string.click_login);
		} else {
			notification_center_iv.setClickable(false);
			loginTV.setText(R.string.click_login);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * 用户个人中心记录
	 */
	private void myIndex() {
		// Wraps the stored token in a TransEntity and serialises it with Gson. The resulting JSON
		// text is sent as the raw request body.
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setToken(PreferencesUtils.getString(getActivity(),"token"));
		Gson gson = new Gson();
		try {
			// If StringEntity rejects the encoding, the exception is only printed and submitData
			// below is still called.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));// 数据
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		// The endpoint is the base path HttpConfigUtils.My concatenated with the MyIndex path.
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.MyIndex, params,
		new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", "MineFragment");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The reply can arrive after the fragment has been detached. getActivity() is then
				// null, and returning here avoids handing a null context to Toast and
				// PreferencesUtils.
				if (getActivity() == null) return;
				LogUtils.i("------------------>onSuccess", "MineFragment");
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// The server code is compared as a string. "200" fills the page and "300" signs
				// the user out locally. Any other code only shows the description toast below.
				if (bean.getCode().equals("200")) {
					Gson gson = new Gson();// com.google.gson
					// The data field is itself a JSON string, so Gson decodes it a second time,
					// this time into MyIndexEntity.
					MyIndexEntity entity = gson.fromJson(bean.getData(),new TypeToken<MyIndexEntity>() {}.getType());
					initData(entity);
				} else if (bean.getCode().equals("300")) {//退出登录
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
					// Only the flag is reset; the "token" preference is left as it is. The next
					// onResume sees false and shows the signed-out state without a request.
					PreferencesUtils.putBoolean(getActivity(), "is_login", false);
				}
				Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onFailure(HttpException exception, String message) {
				if (getActivity() == null) return;
				LogUtils.i("------------------>onFailure", "MineFragment");
				Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Each count is concatenated inside parentheses, so a reply with 3 short-rent orders shows
	 * "(3)" next to that row. Callers run this on the main thread inside the request callback,
	 * after initViews has assigned the views.
	 */
	protected void initData(MyIndexEntity entity) {
		loginTV.setText(entity.getCustomerPhone());
		short_rent_count_tv.setText("(" + entity.getCustomerRentShortOrderCount() + ")");//短租订单数
		long_rent_count_tv.setText("(" + entity.getCustomerRentLongOrderCount() + ")");//长租订单数
		collection_count_tv.setText("(" + entity.getCustomerCollectCount() + ")");//收藏数
		coupon_count_tv.setText("(" + entity.getCustomerDiscoutCount() + ")");//优惠券数
		appointment_see_car_record_count_tv.setText("(" + entity.getCustomerLookOrderCount() + ")");//预约看车数
		appointment_sell_car_record_count_tv.setText("(" + entity.getCustomerSellOrderCount() + ")");//预约卖车数
	}

	// 初始化控件
	private void initViews(View view) {
		// Every tappable view registers this fragment as its listener, and onClick tells them
		// apart by view id. The six count views are only looked up for initData to fill.
		header_iv = (ImageView) view.findViewById(R.id.header_iv);// 头像
		header_iv.setOnClickListener(this);
		loginTV = (TextView) view.findViewById(R.id.login_tv);
		loginTV.setOnClickListener(this);
		coupon_ll = (LinearLayout) view.findViewById(R.id.coupon_ll);// 优惠券
		coupon_ll.setOnClickListener(this);
		notification_center_iv = (ImageView) view.findViewById(R.id.notification_center_iv);
		notification_center_iv.setOnClickListener(this);
		my_collection_ll = (LinearLayout) view.findViewById(R.id.my_collection_ll);// 我的收藏
		my_collection_ll.setOnClickListener(this);
		short_rent_order_ll = (LinearLayout) view.findViewById(R.id.short_rent_order_ll);// 短租订单
		short_rent_order_ll.setOnClickListener(this);
		long_rent_order_ll = (LinearLayout) view.findViewById(R.id.long_rent_order_ll);// 长租订单
		long_rent_order_ll.setOnClickListener(this);
		appointment_see_car_record_ll = (LinearLayout) view.findViewById(R.id.appointment_see_car_record_ll);// 预约看车
		appointment_see_car_record_ll.setOnClickListener(this);
		appointment_sell_car_record_ll = (LinearLayout) view.findViewById(R.id.appointment_sell_car_record_ll);// 预约卖车
		appointment_sell_car_record_ll.setOnClickListener(this);
		feed_back_tv = (TextView) view.findViewById(R.id.feed_back_tv);// 意见反馈
		feed_back_tv.setOnClickListener(this);
		commom_problem_tv = (TextView) view.findViewById(R.id.commom_problem_tv);// 常见问题
		commom_problem_tv.setOnClickListener(this);
		contact_custom_service_tv = (TextView) view.findViewById(R.id.contact_custom_service_tv);// 联系客服
		contact_custom_service_tv.setOnClickListener(this);
		settings_tv = (TextView) view.findViewById(R.id.settings_tv);// 设置
		settings_tv.setOnClickListener(this);
		short_rent_count_tv = (TextView) view.findViewById(R.id.short_rent_count_tv);// 短租订单数
		long_rent_count_tv = (TextView) view.findViewById(R.id.long_rent_count_tv);// 长租订单数
		collection_count_tv = (TextView) view.findViewById(R.id.collection_count_tv);// 收藏数
		coupon_count_tv = (TextView) view.findViewById(R.id.coupon_count_tv);// 优惠券数
		appointment_see_car_record_count_tv = (TextView) view.findViewById(R.id.appointment_see_car_record_count_tv);// 预约看车记录数
		appointment_sell_car_record_count_tv = (TextView) view.findViewById(R.id.appointment_sell_car_record_count_tv);// 预约卖车记录数
	}

	@Override
	public void onClick(View v) {
		// The avatar and the phone label behave the same way: signed-in users go to
		// PersonalDataActivity and others go to LoginActivity. Feedback is also gated on
		// "is_login". Collections, coupons, orders, records, FAQ and settings open without any
		// login check.
		switch (v.getId()) {
		case R.id.header_iv:// 头像
			if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {//登录状态下进入个人信息
				startActivity(new Intent(getActivity(), PersonalDataActivity.class));
			} else {//未登录
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.notification_center_iv:// 通知中心
			startActivity(new Intent(getActivity(), NotificationCenterActivity.class));
			break;
		case R.id.login_tv:// 登陆
			if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {// 登录状态下进入个人信息
				startActivity(new Intent(getActivity(), PersonalDataActivity.class));
			} else {// 未登录
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.my_collection_ll:// 我的收藏
			startActivity(new Intent(getActivity(), MyCollectionActivity.class));
			break;
		case R.id.coupon_ll:// 优惠券
			startActivity(new Intent(getActivity(), CouponActivity.class));
			break;
		case R.id.short_rent_order_ll:// 短租订单
			startActivity(new Intent(getActivity(), MyShortOrderActivity.class));
			break;
		case R.id.long_rent_order_ll:// 长租订单
			startActivity(new Intent(getActivity(), MyLongOrderActivity.class));
			break;
		case R.id.appointment_see_car_record_ll:// 预约看车记录
			startActivity(new Intent(getActivity(), AppointmentSeeCarRecordActivity.class));
			break;
		case R.id.appointment_sell_car_record_ll:// 预约卖车记录
			startActivity(new Intent(getActivity(), AppointmentSellCarRecordActivity.class));
			break;
		case R.id.feed_back_tv:// 意见反馈
			if (PreferencesUtils.getBoolean(getActivity(), "is_login")) {// 登录状态下进入意见反馈
				startActivity(new Intent(getActivity(), FeedBackActivity.class));
			} else {// 未登录
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.commom_problem_tv:// 常见问题
			// The FAQ page is a WebActivity that receives a fixed URL constant and a title under
			// the extra keys "mainurl" and "actionbar_title". customerCommonQuestion uses the same
			// keys.
			Intent intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("mainurl", HttpConfigUtils.MY_FAQ);
			intent.putExtra("actionbar_title", "常见问题");
			startActivity(intent);
			break;
		case R.id.contact_custom_service_tv:// 联系客服
			callPhone();
			break;
		case R.id.settings_tv:// 设置
			startActivity(new Intent(getActivity(), SettingsActivity.class));
			break;
		default:
			break;
		}
	}
	/**
     * 用户常见问题
     */
    private void customerCommonQuestion() {
    	// Asks the server for the FAQ address with an empty parameter set. On a "200" reply it
    	// opens WebActivity with the URL from the decoded ReturnEntity, rather than with the
    	// HttpConfigUtils.MY_FAQ constant.
    	CDJRequestParams params = new CDJRequestParams();
    	CDJHttpUtils.submitData("https://weixin.autoshop.example/ClientsInterface/Public/Data.aspx?Action=CustomerCommonQuestion", params,new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", "MineFragment");
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (getActivity() == null) return;
				LogUtils.i("------------------>onSuccess", "MineFragment");
				
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				if (bean.getCode().equals("200")) {
					Gson gson = new Gson();// com.google.gson
					ReturnEntity entity = gson.fromJson(bean.getData(),new TypeToken<ReturnEntity>() {}.getType());
					Intent intent = new Intent(getActivity(),WebActivity.class);
					intent.putExtra("mainurl", entity.getUrl());
					intent.putExtra("actionbar_title", "常见问题");
					startActivity(intent);
				} else if (bean.getCode().equals("300")) {//退出登录
					Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
					PreferencesUtils.putBoolean(getActivity(), "is_login", false);
				}
				Toast.makeText(getActivity(), bean.getDescription(), Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onFailure(HttpException exception, String message) {
				if (getActivity() == null) return;
				LogUtils.i("------------------>onFailure", "MineFragment");
				Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	// 拨打电话
	private void callPhone() {
		// Shows a confirmation dialog whose message is the value stored under the "four_zero_zero"
		// preference. The positive button reads that same preference again when tapped and dials
		// it.
		CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(PreferencesUtils.getString(getActivity(), "four_zero_zero"));
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				// "android.intent.action.CALL" places the call straight away instead of opening
				// the dialer. Android requires the CALL_PHONE permission for this action.
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:" + PreferencesUtils.getString(getActivity(), "four_zero_zero")));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}
}

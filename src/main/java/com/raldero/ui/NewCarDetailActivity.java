/*
 * Shows the details of one new car style. onCreate reads the CarStyleID extra, wires the views and
 * tabs in initView, then posts the ID as JSON to the store new-car detail endpoint. A "200" reply
 * is parsed into StoreNewCarDetailEntity, and initData fills the header texts, loads the image,
 * saves the shop phone for the call dialog and hands the entity to the first tab's fragment. The
 * two tabs, a configuration fragment and a store fragment, sit in a pager whose page and radio
 * buttons are kept in step both ways: a button click switches the page, and a page change checks
 * the matching button.
 */
package com.raldero.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.StoreNewCarDetailEntity;
import com.raldero.entity.TransEntity;
import com.raldero.fragment.ConfigurationParameterFragment;
import com.raldero.fragment.SellStoreFragment;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.raldero.view.MainViewPagerAdapter;
import com.raldero.view.NoScrollViewPager;
import com.raldero.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;

/**
 * 购车中心—新车展销—车型详情
 * 
 */
public class NewCarDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Style key taken from the launching Intent; null if the extra is absent, and sent unchanged
	 * in the detail request.
	 */
	private String CarStyleID;
	private static final String TAG = "NewCarDetailActivity";
	private TextView titleTV;
	private ImageView backBtn;
	private ImageView imageView;
	private TextView car_tv;
	private TextView fixed_price_tv;
	private TextView load_price_tv;
	private TextView down_payment_tv;
	private MainViewPagerAdapter mAdapter;
	private NoScrollViewPager pager;
	private ArrayList<Fragment> fragments;
	private ArrayList<RadioButton> btnTitles;
	private TextView phone_tv;
	/**
	 * Starts empty so the call dialog has a message before the reply arrives; initData replaces
	 * it.
	 */
	private String shopPhone = "";
	Fragment fragment = new ConfigurationParameterFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_car_detail);
		CarStyleID = getIntent().getStringExtra("CarStyleID");
		// initView must run before the request, because the callback writes into the views and
		// casts fragments.get(0).
		initView();
		storeNewCarDetail();
	}

	/**
	 * 购车中心 - 新车展销-车型详情
	 */
	private void storeNewCarDetail() {
		CDJRequestParams params=new CDJRequestParams();
		TransEntity transEntity=new TransEntity();
		transEntity.setCarStyleID(CarStyleID);
		Gson gson=new Gson();
		try {
			// The body is the TransEntity serialized to JSON; if encoding fails the trace is
			// printed and the request below is still submitted.
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Buy + HttpConfigUtils.StoreNewCarDetail,params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity requestCodeEntity = JsonRequestCode.getBean(responseInfo.result);
				// Any code other than "200" only shows the server's description as a toast; on
				// success the description is also shown before the data is parsed.
				if (requestCodeEntity.getCode().equals("200")) {
					Toast.makeText(NewCarDetailActivity.this, requestCodeEntity.getDescription(),Toast.LENGTH_SHORT).show();
					Gson gson=new Gson();
					// The data part of the reply is mapped by Gson onto StoreNewCarDetailEntity.
					StoreNewCarDetailEntity storeNewCarDetailEntity=gson.fromJson(requestCodeEntity.getData(), new TypeToken<StoreNewCarDetailEntity>(){}.getType());
					initData(storeNewCarDetailEntity);
				}else{
					Toast.makeText(NewCarDetailActivity.this, requestCodeEntity.getDescription(),Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A network failure is only logged, so the views keep their initial content.
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}
	
	/**
	 * 初始化数据
	 * 
	 * @param storeNewCarDetailEntity
	 */
	protected void initData(StoreNewCarDetailEntity storeNewCarDetailEntity) {
		// Brand and type are joined with no separator, e.g. brand "A" and type "B3" give "AB3";
		// the car line below adds a space and the style.
		titleTV.setText(new StringBuilder().append(storeNewCarDetailEntity.getCarBrand()).append(storeNewCarDetailEntity.getCarType()));
		ImageLoaderUtil.loadImage(imageView, storeNewCarDetailEntity.getCarImgUrl());
		car_tv.setText(new StringBuilder().append(storeNewCarDetailEntity.getCarBrand()).append(storeNewCarDetailEntity.getCarType())
				.append(" ").append(storeNewCarDetailEntity.getCarStyle()));
		fixed_price_tv.setText(storeNewCarDetailEntity.getCarFixedPrice());
		// The loan price gets the 万 unit appended, so a value of 12.5 shows as "12.5万"; the down
		// payment gets a 首付 suffix.
		load_price_tv.setText(new StringBuilder().append(storeNewCarDetailEntity.getCarLoanPrice()).append("万"));
		down_payment_tv.setText(new StringBuilder().append(storeNewCarDetailEntity.getCarDownPayment()).append("首付"));
		// The phone is kept for callPhone; the cast below relies on initView adding the
		// ConfigurationParameterFragment at index 0.
		shopPhone=storeNewCarDetailEntity.getCarShopPhone();
		((ConfigurationParameterFragment) fragments.get(0)).setDetail(storeNewCarDetailEntity);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		backBtn= (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		imageView = (ImageView) findViewById(R.id.imageView1);
		car_tv = (TextView) findViewById(R.id.car_tv);
		fixed_price_tv = (TextView) findViewById(R.id.fixed_price_tv);
		load_price_tv = (TextView) findViewById(R.id.load_price_tv);
		down_payment_tv = (TextView) findViewById(R.id.down_payment_tv);
		phone_tv=(TextView) findViewById(R.id.phone_tv);
		phone_tv.setOnClickListener(this);
		pager = (NoScrollViewPager) findViewById(R.id.activity_perinfo_content);
		// Order matters: index 0 is the configuration tab and index 1 the store tab, matching the
		// radio buttons added in initTitle.
		fragments = new ArrayList<Fragment>();
		fragments.add(new ConfigurationParameterFragment());
		fragments.add(new SellStoreFragment());
		setViewPager();
		// btnTitles must be filled before setCurrentPage(0), which checks the button at the same
		// index as the page.
		btnTitles = new ArrayList<RadioButton>();
		initTitle();
		setCurrentPage(0);
		setListener();
	}

	/**
	 * 设置Viewpager的适配器
	 */
	private void setViewPager() {
		mAdapter = new MainViewPagerAdapter(getSupportFragmentManager(),fragments);
		pager.setAdapter(mAdapter);
	}

	// 初始化界面的title
	private void initTitle() {
		btnTitles.add((RadioButton) findViewById(R.id.rb_configuration_parameter));
		btnTitles.add((RadioButton) findViewById(R.id.rb_sell_store));
	}

	// 设置当前界面
	public void setCurrentPage(int currentId) {
		// currentId must be 0 or 1; the page and its button are set together so the tab strip
		// matches the pager.
		pager.setCurrentItem(currentId);
		btnTitles.get(currentId).setChecked(true);
	}

	// 适配器监听事件
	private void setListener() {
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int id) {
				// Keeps the checked button in step whenever the pager changes page.
				btnTitles.get(id).setChecked(true);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Each button gets a listener bound to its index, so button i opens page i.
		for (int i = 0; i < btnTitles.size(); i++) {
			btnTitles.get(i).setOnClickListener(new MyOnClickListener(i, false));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_tv:
			callPhone();
			break;
		case R.id.actionbar_back:
			finish();
			break;
		default:
			break;
		}
	}

	// 拨打电话
	private void callPhone() {
		// The dialog shows the stored shop phone; 取消 just closes it, while 呼叫 starts a call.
		CustomDialog.Builder dialog = new CustomDialog.Builder(this);
				dialog.setTitle(R.string.prompt);
				dialog.setMessage(shopPhone);
				dialog.setNegativeButton("取消", null);
				dialog.setPositiveButton("呼叫", new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						// ACTION_CALL dials the tel: URI directly instead of opening the dialer;
						// Android requires the CALL_PHONE permission for it.
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + shopPhone));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						dialog.dismiss();
					}
				});
		dialog.create().show();
	}

	/**
	 * 标题点击监听，切换到对应页面
	 * 
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index;
		private boolean isMenuBtn;

		/**
		 * Only index is used on click; setCurrentPage moves the pager and checks the button
		 * together.
		 */
		public MyOnClickListener(int index, boolean isMenubtn) {
			this.index = index;
			this.isMenuBtn = isMenubtn;
		}

		@Override
		public void onClick(View v) {
			setCurrentPage(index);
		}
	}
}

/*
 * Shows one short-term rental order. onCreate reads the OrderID extra, wires the views, then posts
 * a JSON body carrying car type "1", the stored token and that ID to the detail endpoint. On a
 * "200" reply the parsed detail is kept in customerRentDetailEntity, and initData fills the screen
 * from it: it switches the pickup and return blocks between shop and door address and builds one
 * row per fee. Taps on the shop rows open a map only once that field is set. The cancel button
 * posts the same body to the cancel endpoint and closes the screen on success.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.AddressEntity;
import com.raldero.entity.CustomerRentDetailEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class ShortRentOrderDetailActivity extends BaseActivity 
													implements View.OnClickListener{
	private static final String TAG = "ShortRentOrderDetailActivity" ;
	/** 返回按钮 */
	private ImageView backBtn ;
	
	/** 标题 */
	private TextView titleTV ;
	
	/** 车辆图片  */
	private ImageView car_iv ;
	
	/** 取车日期 */
	private TextView take_date_tv ;
	
	/** 取车周几和具体时间 */
	private TextView take_week_and_time_tv ;
	
	/** 取车具体地址 */
	private TextView take_address_tv ;
	
	/** 还车地址 */
	private TextView return_address_tv ;
	
	/** 还车时间 */
	private TextView return_date_tv ;
	
	/** 还车周几和具体时间 */
	private TextView return_week_and_time_tv ;
	
	/** 车列表标题 */
	private TextView car_title ;
	
	/** 车辆详情 */
	private TextView car_detail ;
	
	/** 车租期天数 */
	private TextView car_rent_days ;
	
	/** 取车门店  */
	private TextView take_shop ;
	
	/** 还车门店 */
	private TextView return_shop ;
	
	/** 必要服务和自选服务费用列表 */
	private LinearLayout expense_detail_ll ;
	
	/** 发票信息 */
	private TextView bill_information ;
	
	/** 取车门店布局 */
	private LinearLayout take_shop_ll ;
	
	/** 取车地址布局  */
	private LinearLayout take_address_ll ;
	
	/** 还车门店布局 */
	private LinearLayout return_shop_ll ;
	
	/** 还车地址布局 */
	private LinearLayout return_address_ll ;
	
	/** 取消按钮 */
	private Button cancelBtn ;
	
	/** 对话框 */
	private Dialog dialog ;
	
	/**
	 * Order key from the launching Intent, or null if the extra is absent; the detail and cancel
	 * requests both send it unchanged.
	 */
	private String OrderID = "" ;
	/**
	 * Stays null until the detail request succeeds; the shop-row clicks check it so no map opens
	 * before coordinates exist.
	 */
	CustomerRentDetailEntity customerRentDetailEntity ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_short_rent_order_detail);
		// Wait dialog built once here, but shown only while the cancel request runs.
		dialog = DialogUtil.dialogWait(this, "提交中...");
		// Read before customerRentDetail runs, because that request puts this ID in its body.
		OrderID = getIntent().getStringExtra("OrderID");
		initView() ;
		//客户订单详情(短租)
		customerRentDetail() ;
	}
	
	/***
     *控件初始化
	 */
	private void initView() {
		//返回
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this) ;
		
		//标题
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.my_order) ;
		
		//车辆图片
		car_iv = (ImageView) findViewById(R.id.car_iv) ;
		
		//取车日期
		take_date_tv = (TextView) findViewById(R.id.take_date_tv);
		
		//取车周几和具体时间
		take_week_and_time_tv = (TextView) findViewById(R.id.take_week_and_time_tv);
		
		//还车日期
		return_date_tv = (TextView) findViewById(R.id.return_date_tv);
		
		//还车周几和具体时间
		return_week_and_time_tv = (TextView) findViewById(R.id.return_week_and_time_tv);
		
		
		//车列表标题
		car_title = (TextView) findViewById(R.id.car_title);
		
		//车辆详情
		car_detail = (TextView) findViewById(R.id.car_detail);
		
		//车租期天数
		car_rent_days = (TextView) findViewById(R.id.car_rent_days);
		
		//取车门店
		take_shop = (TextView) findViewById(R.id.take_shop);
		
		//取车地址
		take_address_tv = (TextView) findViewById(R.id.take_address_tv);
		
		//还车地址
		return_address_tv = (TextView) findViewById(R.id.return_address_tv);
		
		//还车门店
		return_shop = (TextView) findViewById(R.id.return_shop);
		
		//费用列表
		expense_detail_ll = (LinearLayout) findViewById(R.id.expense_detail_ll) ;
		
		//取车门店布局
		take_shop_ll = (LinearLayout) findViewById(R.id.take_shop_ll);
		take_shop_ll.setOnClickListener(this) ;
		
		//取车地址布局
		take_address_ll = (LinearLayout) findViewById(R.id.take_address_ll);
		
		//还车门店布局
		return_shop_ll = (LinearLayout) findViewById(R.id.return_shop_ll);
		return_shop_ll.setOnClickListener(this) ;
		
		//还车地址布局
		return_address_ll = (LinearLayout) findViewById(R.id.return_address_ll);

		//发票信息
		bill_information = (TextView) findViewById(R.id.bill_information);
		
		//取消按钮
		cancelBtn = (Button) findViewById(R.id.cancelBtn) ;
		cancelBtn.setOnClickListener(this) ;
		
		
	}
	/***
	 *加载短租订单详情数据
	 */
	private void customerRentDetail(){
		// Params are sent as a raw JSON body rather than form fields.
		final CDJRequestParams params=new CDJRequestParams();
		TransEntity transEntity=new TransEntity();
		// Both requests on this screen send car type "1" with the token and order ID.
		transEntity.setCarType("1");
		transEntity.setToken(PreferencesUtils.getString(this, "token"));
		transEntity.setOrderID(OrderID);
		Gson gson=new Gson();
		try {
			// If encoding fails, the exception is only printed and the request still goes out with
			// no body set.
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentDetail,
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
						// Both branches show the server's description; only code "200" goes on to
						// parse data and fill the views.
						if (requestCodeEntity.getCode().equals("200")) {
							Toast.makeText(ShortRentOrderDetailActivity.this, requestCodeEntity.getDescription(), Toast.LENGTH_SHORT).show();
							Gson gson=new Gson();
							// Gson turns the data string into the entity, which is stored in the
							// field so later clicks can read its coordinates.
							customerRentDetailEntity=gson.fromJson(requestCodeEntity.getData(), new TypeToken<CustomerRentDetailEntity>(){}.getType());
							initData(customerRentDetailEntity);
						}else{
							Toast.makeText(ShortRentOrderDetailActivity.this, requestCodeEntity.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}
	
	/***
     *初始化主要的车辆数据，接送车门店信息
	 */
	protected void initData(CustomerRentDetailEntity customerRentDetailEntity) {
		
		// A non-empty send-car address means door delivery: the shop row is hidden and the address
		// row shown. Otherwise only the shop name is set, and both rows keep the visibility the
		// layout gives them.
		if (!customerRentDetailEntity.getSendCarAddress().equals("")) {
			take_shop_ll.setVisibility(View.GONE) ;
			take_address_ll.setVisibility(View.VISIBLE) ;
			take_address_tv.setText(customerRentDetailEntity.getSendCarAddress()) ;
		}else{
			take_shop.setText(customerRentDetailEntity.getFetchCarShop()) ;
		}
		
		// Same choice for the return side: a non-empty pick-up address replaces the return shop
		// row with the address row.
		if (!customerRentDetailEntity.getGetCarAddress().equals("")) {
			return_shop_ll.setVisibility(View.GONE) ;
			return_address_ll.setVisibility(View.VISIBLE) ;
			return_address_tv.setText(customerRentDetailEntity.getGetCarAddress()) ;
		}else{
			return_shop.setText(customerRentDetailEntity.getReturnCarShop()) ;
		}
		
		/** 车辆图片  */
		ImageLoaderUtil.loadImage(car_iv,customerRentDetailEntity.getCarImageUrl()) ;
		
		/** 车辆标题  */
		car_title.setText(customerRentDetailEntity.getCarTitle()) ;
		
		/** 车辆详情  */
		car_detail.setText(customerRentDetailEntity.getCarDetail()) ;
		
		/** 车辆租期天数 */
		car_rent_days.setText("共计"+customerRentDetailEntity.getCarRentDays() + "天") ;
		
		/** 取车日期 */
		take_date_tv.setText(customerRentDetailEntity.getFetchCarShortDate()) ;
		
		/** 取车周几和具体时间 */
		take_week_and_time_tv.setText(customerRentDetailEntity.getFetchCarTime() + " " +customerRentDetailEntity.getFetchCarWeek());
		
		/** 还车日期 */
		return_date_tv.setText(customerRentDetailEntity.getReturnCarShortDate()) ;
		
		/** 还车周几和具体时间 */
		return_week_and_time_tv.setText(customerRentDetailEntity.getReturnCarTime() + " " +customerRentDetailEntity.getReturnCarWeek());
		
		// One params object is shared by every fee row: full width, height wrapped to content.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT) ;
		// Rows are appended to expense_detail_ll without clearing it, so each call to initData
		// adds a full set of fee rows.
		for (CustomerRentDetailEntity.MustList mustList : customerRentDetailEntity.getMustList()) {
			// Inflated with no parent, so the row's size comes from layoutParams when it is added
			// below.
			LinearLayout servicechildView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.necessary_serve_item, null) ;
			TextView must_name_tv = (TextView) servicechildView.findViewById(R.id.must_name_tv) ;
			must_name_tv.setText(mustList.getFeeName()) ;
			TextView price_by_day = (TextView) servicechildView.findViewById(R.id.price_by_day) ;
			
			// The total, deposit and coupon rows hide the unit-price view. Every other row shows
			// price times count; for example, price 100 and number 3 give "￥ 100*3".
			if (mustList.getFeeName().equals("费用合计") || mustList.getFeeName().equals("押金") || mustList.getFeeName().equals("优惠券") ) {
				price_by_day.setVisibility(View.GONE) ;
			}else{
				price_by_day.setText("￥ " + mustList.getFeePrice() + "*" + mustList.getNumber()  );
			}
			
			TextView total_value_vt = (TextView) servicechildView.findViewById(R.id.total_value_vt) ;
			// The subtotal is shown as the server sends it and is not computed from price and
			// number.
			total_value_vt.setText("￥" + mustList.getSubtotalPrice() ) ;
			expense_detail_ll.addView(servicechildView,layoutParams) ;
		}
		
		
		/** 发票信息 */
		if (customerRentDetailEntity.getCarBillName().equals(""))	{
			// With no invoice name the text is blanked; otherwise name and mailing address are
			// joined by two spaces.
			bill_information.setText("");
		}else{
			bill_information.setText(customerRentDetailEntity.getCarBillName() + "  " + customerRentDetailEntity.getCarBillSendAddress()) ;
		}
		
		/** 租用类型为"1"时显示取消按钮  */
		if (customerRentDetailEntity.getCarRentType().equals("1")) {
			// The button is made visible only for rent type "1"; for other types it keeps whatever
			// visibility the layout sets.
			cancelBtn.setVisibility(View.VISIBLE) ;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.take_shop_ll:
			//详情尚未加载
			if (customerRentDetailEntity == null) {
				break;
			}
			AddressEntity entityTake = new AddressEntity() ;
			// Longitude goes to location_x and latitude to location_y; a coordinate string that is
			// not a number makes parseDouble throw.
			entityTake.setLocation_x(Double.parseDouble(customerRentDetailEntity.getFetchCarLongitude()));
			entityTake.setLocation_y(Double.parseDouble(customerRentDetailEntity.getFetchCarLatitude()));
			entityTake.setAddress(customerRentDetailEntity.getFetchCarShoprAddress()) ;
			Intent intent_take = new Intent(this,MapViewAddressActivity.class) ;
			// The map screen receives the point under the "address" key, so AddressEntity must be
			// Serializable or Parcelable.
			intent_take.putExtra("address", entityTake) ;
			startActivity(intent_take) ;
			break;
			
		case R.id.return_shop_ll:
			//详情尚未加载
			if (customerRentDetailEntity == null) {
				break;
			}
			AddressEntity entityReturn = new AddressEntity() ;
			// Same mapping as pickup, but with the return shop's coordinates and address.
			entityReturn.setLocation_x(Double.parseDouble(customerRentDetailEntity.getReturnCarLongitude()));
			entityReturn.setLocation_y(Double.parseDouble(customerRentDetailEntity.getReturnCarLatitude()));
			entityReturn.setAddress(customerRentDetailEntity.getReturnCarShopAddress()) ;
			Intent intent_return = new Intent(this,MapViewAddressActivity.class) ;
			intent_return.putExtra("address", entityReturn) ;
			startActivity(intent_return) ;
			break;
			
		// Cancellation is sent immediately on tap, with no confirmation step.
		case R.id.cancelBtn:
			//取消订单
			customerRentCancel() ;
			
			break;
		case R.id.actionbar_back:
			finish() ;
			break;
		}
	}

	/**
	 * Builds the same body as the detail request and posts it to the cancel endpoint. The wait
	 * dialog covers the call from onStart until onSuccess or onFailure dismisses it.
	 */
	private void customerRentCancel() {
		final CDJRequestParams params=new CDJRequestParams();
		TransEntity transEntity=new TransEntity();
		transEntity.setCarType("1");
		transEntity.setToken(PreferencesUtils.getString(this, "token"));
		transEntity.setOrderID(OrderID);
		Gson gson=new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CustomerRentCancel,
				params,new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						dialog.show() ;
						LogUtils.i("------------------>onStart", TAG);
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dialog.dismiss() ;
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity requestCodeEntity=JsonRequestCode.getBean(responseInfo.result);
						if (requestCodeEntity.getCode().equals("200")) {
							Toast.makeText(ShortRentOrderDetailActivity.this, requestCodeEntity.getDescription(), Toast.LENGTH_SHORT).show();
							// On a "200" reply the screen closes, returning to whatever launched
							// it.
							finish() ;
						}else{
							Toast.makeText(ShortRentOrderDetailActivity.this, requestCodeEntity.getDescription(), Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure the dialog is hidden and the error is only logged; the screen
						// stays open so the user can tap cancel again.
						dialog.dismiss() ;
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}
}

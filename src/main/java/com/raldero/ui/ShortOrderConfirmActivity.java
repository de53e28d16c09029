/*
 * Shows a short-term car rental order for the user to confirm and then submits it. onCreate copies
 * the launching Intent's extras into fields, and initView then builds the page from them. initView
 * adds up a running totalPrice from the car's daily rent and each chosen fee. onClick sends taps
 * to a map screen, the coupon picker, back, or submission, and onActivityResult applies a returned
 * coupon to the displayed total. submitShortOrder posts the order as JSON and reacts to the
 * server's response code, sending couponId, which starts as "0" and is replaced by the coupon
 * result.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.MainActivity;
import com.raldero.R;
import com.raldero.entity.AddressEntity;
import com.raldero.entity.OrderInfoList;
import com.raldero.entity.RentCarListEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.ShortCarFeeEntity;
import com.raldero.entity.SubmitShortOrderEntity;
import com.raldero.fragment.RentCarFragment;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.ConstantValues;
import com.raldero.util.DialogUtil;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;

public class ShortOrderConfirmActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "ShortOrderConfirmActivity";

	private TextView titleTV;
	private ImageView backBtn;
	private TextView take_date_tv;
	private TextView return_date_tv;
	private TextView take_week_and_time_tv;
	private TextView return_week_and_time_tv;
	private TextView total_day_tv;
	private ImageView car_image;
	/**
	 * Day count kept as a string; initView parses it with both Integer.parseInt and
	 * Double.parseDouble, so it must hold a plain integer.
	 */
	String totalDay;
	private TextView car_title;
	private TextView car_des;
	ShortCarFeeEntity shortCarFeeEntity;
	String BeginDate;
	String TakeShopID;
	String EndDate;
	String ReturnShopID;
	String TakeAddressEt;
	String ReturnAddressEt;
	private TextView take_shop_tv;
	String CarBillName;
	String CarBillSendAddress;
	String TakeShopAddress;
	private LinearLayout take_shop_ll;
	private LinearLayout take_address_ll;
	private TextView take_address_tv;
	private TextView return_shop_address;
	private LinearLayout return_shop_ll;
	private LinearLayout return_address_ll;
	private TextView return_address_tv;
	private LinearLayout expense_detail_ll;
	/**
	 * Candidate fee items; only those whose IsChoose is "1" are shown as rows and added to
	 * totalPrice.
	 */
	ArrayList<OrderInfoList> orderInfoLists;
	/**
	 * Passed through unchanged as the FeeList of the submitted order; it is not used for any price
	 * shown here.
	 */
	ArrayList<Integer> feeLists;
	RentCarListEntity.RentCarList car;
	private Button submitBtn;
	private TextView receipt_info;
	String ReturnShopAddress;
	private Dialog dialog;

	private RelativeLayout rent_coupon_rl; // 租车券

	private RelativeLayout coupon_rl;
	/**
	 * Compared with totalDay as a day count: once the rental runs longer than this, the item keyed
	 * "FranchiseFee" is charged for this many days instead of totalDay.
	 */
	String FranchiseFee;
	String carDayPrice;
	private TextView total_value_vt;
	private TextView price_by_day;
	String IsShowBill;

	private TextView coupon_money_tv;

	private TextView tatal_price_text;

	/**
	 * "0" means no coupon; it is sent as CouponsID and decides whether the coupon row is visible.
	 */
	private String couponId;

	private TextView CarPreAuthFee_tv;
	/**
	 * Only decides whether the bill name and address are displayed; submitShortOrder sends
	 * CarBillName and CarBillSendAddress either way.
	 */
	boolean HAS_RECEIPT;
	private String take_week_str = "";
	private String return_week_str = "";
	private String take_date_str = "";
	private String return_date_str = "";
	private String take_time_str = "";
	private String return_time_str = "";
	/**
	 * Undiscounted whole-number total built once in initView; a coupon only changes the displayed
	 * text, never this field.
	 */
	private int totalPrice = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_short_order_confirm);
		couponId = "0";
		// A single wait dialog is shown in the request's onStart and dismissed in both onSuccess
		// and onFailure.
		dialog = DialogUtil.dialogWait(this, "提交中...");
		// getStringExtra returns null for a missing key and replaces these defaults, so the
		// launcher must supply every string extra that initView compares or parses.
		totalDay = "";
		BeginDate = "";
		TakeShopID = "";
		EndDate = "";
		ReturnShopID = "";
		TakeAddressEt = "";
		ReturnAddressEt = "";
		CarBillName = "";
		CarBillSendAddress = "";
		TakeShopAddress = "";
		ReturnShopAddress = "";
		FranchiseFee = "";
		carDayPrice = "";
		IsShowBill = "";
		HAS_RECEIPT = false;
		
		shortCarFeeEntity = (ShortCarFeeEntity) getIntent().getSerializableExtra("shortCarFeeEntity");
		car = (RentCarListEntity.RentCarList) getIntent().getSerializableExtra("data");
		feeLists = getIntent().getIntegerArrayListExtra("FeeList");
		totalDay = getIntent().getStringExtra("totalDay");
		IsShowBill = getIntent().getStringExtra("IsShowBill");
		BeginDate = getIntent().getStringExtra("BeginDate");
		TakeShopID = getIntent().getStringExtra("TakeShopID");
		TakeShopAddress = getIntent().getStringExtra("TakeShopAddress");
		EndDate = getIntent().getStringExtra("EndDate");
		ReturnShopID = getIntent().getStringExtra("ReturnShopID");
		FranchiseFee = getIntent().getStringExtra("FranchiseFee");
		take_week_str = getIntent().getStringExtra("take_week_str");
		take_date_str = getIntent().getStringExtra("take_date_str");
		take_time_str = getIntent().getStringExtra("take_time_str");
		return_week_str = getIntent().getStringExtra("return_week_str");
		return_date_str = getIntent().getStringExtra("return_date_str");
		return_time_str = getIntent().getStringExtra("return_time_str");
		TakeAddressEt = getIntent().getStringExtra("TakeAddressEt");
		ReturnShopAddress = getIntent().getStringExtra("ReturnShopAddress");
		ReturnAddressEt = getIntent().getStringExtra("ReturnAddressEt");
		CarBillName = getIntent().getStringExtra("CarBillName");
		CarBillSendAddress = getIntent().getStringExtra("CarBillSendAddress");
		carDayPrice = getIntent().getStringExtra("carDayPrice");
		HAS_RECEIPT = getIntent().getBooleanExtra("HAS_RECEIPT", false);

		// Unchecked cast; initView iterates this list directly, so the extra must be present.
		orderInfoLists = (ArrayList<OrderInfoList>) getIntent().getSerializableExtra("OrderInfoList");
		// Must run after the extras are read, because every value it renders and sums comes from
		// these fields.
		initView();
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.order_confirm);
		car_image = (ImageView) findViewById(R.id.car_image);
		take_shop_ll = (LinearLayout) findViewById(R.id.take_shop_ll);
		take_shop_ll.setOnClickListener(this);
		take_address_ll = (LinearLayout) findViewById(R.id.take_address_ll);
		return_shop_ll = (LinearLayout) findViewById(R.id.return_shop_ll);
		return_shop_ll.setOnClickListener(this);
		
		return_address_ll = (LinearLayout) findViewById(R.id.return_address_ll);
		take_address_tv = (TextView) findViewById(R.id.take_address_tv);
		return_address_tv = (TextView) findViewById(R.id.return_address_tv);
		coupon_money_tv = (TextView) findViewById(R.id.coupon_money_tv);
		car_title = (TextView) findViewById(R.id.car_title);
		take_shop_tv = (TextView) findViewById(R.id.take_shop_tv);
		car_des = (TextView) findViewById(R.id.car_des);
		return_shop_address = (TextView) findViewById(R.id.return_shop_address);
		take_date_tv = (TextView) findViewById(R.id.take_date_tv);
		return_date_tv = (TextView) findViewById(R.id.return_date_tv);
		take_week_and_time_tv = (TextView) findViewById(R.id.take_week_and_time_tv);
		return_week_and_time_tv = (TextView) findViewById(R.id.return_week_and_time_tv);
		total_day_tv = (TextView) findViewById(R.id.total_day_tv);
		take_date_tv.setText(take_date_str);
		rent_coupon_rl = (RelativeLayout) findViewById(R.id.rent_coupon_rl);
		coupon_rl = (RelativeLayout) findViewById(R.id.coupon_rl);
		coupon_rl.setOnClickListener(this);
		return_date_tv.setText(return_date_str);
		// Time comes before the weekday, separated by a space, for both take and return.
		take_week_and_time_tv.setText(take_time_str + " " + take_week_str);
		return_week_and_time_tv.setText(return_time_str + " " + return_week_str);
		total_day_tv.setText("共计" + totalDay + "天");
		// car must be present in the Intent; its fields fill the title, the description line, the
		// pre-authorisation fee and the image.
		car_title.setText(car.getCarBrand() + car.getCarType());
		car_des.setText(car.getCarBody() + " | " + car.getCarL() + " | " + car.getCarGearBox() + " | "
				+ car.getCarLicense());
		expense_detail_ll = (LinearLayout) findViewById(R.id.expense_detail_ll);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each chosen fee inflates its own row; the local price_by_day and total_value_vt shadow
		// the same-named fields until they are reassigned below.
		for (OrderInfoList orderInfoList : orderInfoLists) {
			if (orderInfoList.getIsChoose().equals("1")) {
				LinearLayout view = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.necessary_serve_item, null);
				TextView must_name_tv = (TextView) view.findViewById(R.id.must_name_tv);
				TextView price_by_day = (TextView) view.findViewById(R.id.price_by_day);
				TextView total_value_vt = (TextView) view.findViewById(R.id.total_value_vt);

				must_name_tv.setText(orderInfoList.getFeeName());

				// Unit "2" is charged once whatever the day count; the price goes through
				// Integer.parseInt here, so it must be an integer string. Example: FeePrice "50"
				// shows "￥  50*1" and adds 50.
				if (orderInfoList.getUnit().equals("2")) {
					price_by_day.setText("￥  " + orderInfoList.getFeePrice() + "*" + 1);
					total_value_vt.setText("￥" + orderInfoList.getFeePrice());

					totalPrice += Integer.parseInt(orderInfoList.getFeePrice());
				} else if (Integer.parseInt(totalDay) > Integer.parseInt(FranchiseFee)
						&& orderInfoList.getKey().equals("FranchiseFee")) {
					// Reached when totalDay exceeds FranchiseFee and the key is "FranchiseFee".
					// Example: totalDay "7", FranchiseFee "5", FeePrice "20" shows "￥  20*5" and
					// adds 100, not 140.
					price_by_day.setText("￥  " + orderInfoList.getFeePrice() + "*" + FranchiseFee);
					total_value_vt.setText("￥"
							+ ((int) (Double.parseDouble(orderInfoList.getFeePrice()) * Double
									.parseDouble(FranchiseFee))));
					// The (int) cast truncates toward zero, so 12.5 * 3 = 37.5 adds 37.
					totalPrice += ((int) (Double.parseDouble(orderInfoList.getFeePrice()) * Double
							.parseDouble(FranchiseFee)));

				} else {
					// Per-day charge for the whole rental. The day comparison above is evaluated
					// first for every item whose Unit is not "2", so totalDay and FranchiseFee
					// must both parse as ints even when the key differs.
					price_by_day.setText("￥  " + orderInfoList.getFeePrice() + "*" + totalDay);
					total_value_vt.setText("￥"
							+ ((int) (Double.parseDouble(orderInfoList.getFeePrice()) * Double
									.parseDouble(totalDay))));
					totalPrice += ((int) (Double.parseDouble(orderInfoList.getFeePrice()) * Double
							.parseDouble(totalDay)));
				}

				expense_detail_ll.addView(view, params);
			}

		}
		receipt_info = (TextView) findViewById(R.id.receipt_info);
		// The receipt text is left as laid out when no receipt was requested.
		if (HAS_RECEIPT) {
			receipt_info.setText(CarBillName + " " + CarBillSendAddress);
		}
		submitBtn = (Button) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(this);

		// Reassigns the fields to the car-rent row views, which are separate from the per-fee row
		// views above.
		price_by_day = (TextView) findViewById(R.id.rent_by_day);
		total_value_vt = (TextView) findViewById(R.id.total_rent_vt);
		tatal_price_text = (TextView) findViewById(R.id.tatal_price_text);
		CarPreAuthFee_tv = (TextView) findViewById(R.id.CarPreAuthFee_tv);

		price_by_day.setText("￥ " + carDayPrice + "*" + totalDay);
		total_value_vt.setText("￥" + ((int) (Double.parseDouble(carDayPrice) * Double.parseDouble(totalDay))));
		// Rent is added after all fees and is truncated the same way. Example: carDayPrice
		// "199.5", totalDay "3" gives 598.5, shown and added as 598.
		totalPrice += ((int) (Double.parseDouble(carDayPrice) * Double.parseDouble(totalDay)));

		// Displays the full total before any coupon; onActivityResult later overwrites only this
		// text.
		tatal_price_text.setText("￥" + totalPrice);

		CarPreAuthFee_tv.setText("￥" + car.getCarPreAuthFee());

		// A typed delivery address replaces the shop row; hiding take_shop_ll also removes its tap
		// to the fetch shop's map.
		if (!TakeAddressEt.equals("")) {
			take_shop_ll.setVisibility(View.GONE);
			take_address_ll.setVisibility(View.VISIBLE);
			take_address_tv.setText(TakeAddressEt);
		} else {
			take_shop_tv.setText(TakeShopAddress);
		}

		// Same switch for the return side, using ReturnAddressEt against ReturnShopAddress.
		if (!ReturnAddressEt.equals("")) {
			return_shop_ll.setVisibility(View.GONE);
			return_address_ll.setVisibility(View.VISIBLE);
			return_address_tv.setText(ReturnAddressEt);
		} else {
			return_shop_address.setText(ReturnShopAddress);
		}
		ImageLoaderUtil.loadImage(car_image, car.getCarImgUrl());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitBtn:
			submitShortOrder();

			break;
		case R.id.take_shop_ll:
			AddressEntity addressEntity = new AddressEntity();
			// Coordinates arrive as strings and are parsed here; x carries longitude and y
			// latitude for the map screen.
			addressEntity.setLocation_x(Double.parseDouble(shortCarFeeEntity.getFetchLongitude()));
			addressEntity.setLocation_y(Double.parseDouble(shortCarFeeEntity.getFetchLatitude()));
			addressEntity.setAddress(shortCarFeeEntity.getFetchShopAddress());
			Intent intent = new Intent(ShortOrderConfirmActivity.this, MapViewAddressActivity.class);
			intent.putExtra("address", addressEntity);
			startActivity(intent);
			break;
		case R.id.return_shop_ll:
			AddressEntity addressEntity2 = new AddressEntity();
			// Return-shop map uses the return coordinates from the same fee entity.
			addressEntity2.setLocation_x(Double.parseDouble(shortCarFeeEntity.getReturnLongitude()));
			addressEntity2.setLocation_y(Double.parseDouble(shortCarFeeEntity.getReturnLatitude()));
			addressEntity2.setAddress(shortCarFeeEntity.getReturnShopAddress());
			Intent intent2 = new Intent(ShortOrderConfirmActivity.this, MapViewAddressActivity.class);
			intent2.putExtra("address", addressEntity2);
			startActivity(intent2);
			break;
		case R.id.coupon_rl:
			Intent intent3 = new Intent(ShortOrderConfirmActivity.this, SelectCouponActivity.class);
			// Passes the undiscounted total as "Money" and uses 110 as the request code.
			intent3.putExtra("Money", totalPrice);
			startActivityForResult(intent3, 110);
			break;
		case R.id.actionbar_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so the coupon screen must set its result to
		// 110; data and both extras are then read without a null check.
		switch (resultCode) {
		case 110:
			String couponStr = (String) data.getExtras().get("couponMoney");
			couponId = (String) data.getExtras().get("couponId");
			// The coupon row is shown only for a real coupon; the amount text below is set in both
			// cases.
			if (!couponId.equals("0")) {
				rent_coupon_rl.setVisibility(View.VISIBLE);
			} else {
				rent_coupon_rl.setVisibility(View.GONE);
			}
			coupon_money_tv.setText("￥ -" + couponStr);
			// Subtracts from the undiscounted totalPrice, so choosing another coupon recomputes
			// from the full amount. Example: 598 and couponMoney "50" show "￥ 548"; couponMoney
			// must be an integer string.
			tatal_price_text.setText("￥ " + ((totalPrice - Integer.parseInt(couponStr))));
			break;
		default:
			break;
		}
	}

	/**
	 * 确认租车
	 */
	private void submitShortOrder() {
		// Builds the order from the fields set in onCreate plus the current couponId, serialises
		// it with Gson, and posts it.
		CDJRequestParams params = new CDJRequestParams();
		SubmitShortOrderEntity submitShortOrderEntity = new SubmitShortOrderEntity();
		submitShortOrderEntity.setIsNewCar(car.getIsNewCar());
		submitShortOrderEntity.setCarRentID(car.getCarRentID());
		submitShortOrderEntity.setGetCarDate(BeginDate);
		submitShortOrderEntity.setGetCarShopID(TakeShopID);
		submitShortOrderEntity.setReturnCarShopID(ReturnShopID);
		// The take-side typed address goes into SendCarAddress and the return-side one into
		// GetCarAddress.
		submitShortOrderEntity.setSendCarAddress(TakeAddressEt);
		submitShortOrderEntity.setGetCarAddress(ReturnAddressEt);
		submitShortOrderEntity.setCouponsID(couponId);
		submitShortOrderEntity.setReturnCarDate(EndDate);
		submitShortOrderEntity.setCarRentDays(totalDay);
		submitShortOrderEntity.setCarBillName(CarBillName);
		submitShortOrderEntity.setCarBillSendAddress(CarBillSendAddress);
		// The login token is read from preferences at submit time, not when the screen opens.
		submitShortOrderEntity.setToken(PreferencesUtils.getString(this, "token"));
		// Source and IsShort are fixed at "1" for every order sent from this screen.
		submitShortOrderEntity.setSource("1");
		submitShortOrderEntity.setFeeList(feeLists);
		submitShortOrderEntity.setIsShort("1");

		Gson gson = new Gson();
		try {
			// The JSON body is encoded as UTF-8; if that encoding throws, the trace is printed and
			// the request is still sent.
			params.setBodyEntity(new StringEntity(gson.toJson(submitShortOrderEntity), "UTF8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The endpoint is the Rent base string followed by the SubmitShortOrder path.
		CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.SubmitShortOrder,
				params, new RequestCallBack<String>() {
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
				RequestCodeEntity requestCodeEntity = JsonRequestCode.getBean(responseInfo.result);
				// Success sets MainActivity.mIndex and the RentCarFragment flag, opens the order
				// list, broadcasts "rent_close", then finishes this screen.
				if (requestCodeEntity.getCode().equals("200")) {
					Toast.makeText(getApplication(), requestCodeEntity.getDescription(), Toast.LENGTH_SHORT).show();
					MainActivity.mIndex = ConstantValues.MINE_FRAGMENT_INDEX;
					RentCarFragment.next_activity = true;
					startActivity(new Intent(ShortOrderConfirmActivity.this, MyShortOrderActivity.class));
					ShortOrderConfirmActivity.this.sendBroadcast(new Intent("rent_close"));
					ShortOrderConfirmActivity.this.finish();
				} else if (requestCodeEntity.getCode().equals("342")) {
					// Code 342 sends the user to PersonalDataActivity and leaves this screen open,
					// so the order can be submitted again on return.
					Toast.makeText(getApplication(), requestCodeEntity.getDescription(), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(ShortOrderConfirmActivity.this, PersonalDataActivity.class));
				} else {
					// Any other code only shows the server's description; the user stays on this
					// screen.
					Toast.makeText(getApplication(), requestCodeEntity.getDescription(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A network failure only closes the dialog and logs; no message is shown and the
				// order can be resubmitted.
				dialog.dismiss();
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}
}

/*
 * Shows a long-term rental order for confirmation and submits it. onCreate reads the car, the
 * chosen fee list, the begin date and a month count from the intent, then derives the end date and
 * day count with TimeUtil. initView renders one priced row for the rent and one per fee, summing
 * their subtotals into the total. submitLongOrder sends the same car, dates, day count, fee IDs
 * and stored token as JSON. The fields must be filled in onCreate before initView and
 * submitLongOrder read them.
 */
package com.raldero.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.OrderInfoList;
import com.raldero.entity.RentCarListEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.SubmitShortOrderEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.TimeUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;

public class LongOrderConfirmActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "LongOrderConfirmActivity";
	
	private ImageView backBtn;
	private TextView titleTV;
	private Button submitBtn;
	private LinearLayout expense_detail_ll;
	// 上一页带来的车辆、费用和起租时间；还车时间和天数由租期算出
	RentCarListEntity.RentCarList car;
	ArrayList<OrderInfoList> fees;
	String BeginDate;
	String EndDate;
	int days;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_long_order_confirm);
		car = (RentCarListEntity.RentCarList) getIntent().getSerializableExtra("data");
		fees = (ArrayList<OrderInfoList>) getIntent().getSerializableExtra("OrderInfoList");
		BeginDate = getIntent().getStringExtra("BeginDate");
		// The end date comes from the "Month" extra, not from a picked date. days is then the span
		// computed by TimeUtil.leaseDays and feeds both the display and the request.
		EndDate = TimeUtil.leaseEnd(BeginDate, getIntent().getStringExtra("Month"));
		days = TimeUtil.leaseDays(BeginDate, EndDate);
		initView();
	}
	
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.order_confirm);
		ImageLoaderUtil.loadImage((ImageView) findViewById(R.id.car_image), car.getCarImgUrl());
		((TextView) findViewById(R.id.car_title)).setText(car.getCarBrand() + car.getCarType());
		((TextView) findViewById(R.id.car_des)).setText(car.getCarBody() + " | " + car.getCarL() + " | "
				+ car.getCarGearBox() + " | " + car.getCarLicense());
		((TextView) findViewById(R.id.take_date_tv)).setText(BeginDate);
		((TextView) findViewById(R.id.return_date_tv)).setText(EndDate);
		((TextView) findViewById(R.id.total_day_tv)).setText("共计" + days + "天");
		// The rent row charges the car's rent for every day; rent 200 over 30 days shows "￥
		// 200*30" and a subtotal of 6000. The rent is turned into a string here only for showFee
		// to parse it back.
		int total = showFee(findViewById(R.id.rent_price_rl), getString(R.string.car_rent_fee), car.getCarRent() + "", days);
		expense_detail_ll = (LinearLayout) findViewById(R.id.expense_detail_ll);
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// fees must be non-null for this loop. An empty list leaves the rent row as the whole
		// total, and each fee inflates its own fresh row.
		for(OrderInfoList fee : fees) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.necessary_serve_item, null);
			// A fee whose unit is "1" is charged per day, and any other unit is charged once. A
			// fee of 50 over 30 days adds 1500 with unit "1" and 50 otherwise.
			total += showFee(layout, fee.getFeeName(), fee.getFeePrice(), "1".equals(fee.getUnit()) ? days : 1);
			expense_detail_ll.addView(layout, params);
		}
		((TextView) findViewById(R.id.tatal_price_text)).setText("￥" + total);
		
		submitBtn = (Button) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.submitBtn:
			submitLongOrder();
			break;
		default:
			break;
		}
	}
	
	private void submitLongOrder() {
		CDJRequestParams params = new CDJRequestParams();
		SubmitShortOrderEntity entity = new SubmitShortOrderEntity();
		entity.setIsNewCar(car.getIsNewCar());
		entity.setCarRentID(car.getCarRentID());
		entity.setGetCarDate(BeginDate);
		// Pickup and return both use the car's own shop, so this order never moves a car between
		// shops.
		entity.setGetCarShopID(car.getShopID());
		entity.setReturnCarDate(EndDate);
		entity.setReturnCarShopID(car.getShopID());
		entity.setCarRentDays(days + "");
		entity.setToken(PreferencesUtils.getString(this, "token"));
		entity.setSource("1");
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (OrderInfoList fee : fees) {
			// A non-numeric fee ID throws NumberFormatException here, before any request is built.
			list.add(Integer.parseInt(fee.getFeeID()));
		}
		entity.setFeeList(list);
		entity.setIsShort("2");
		Gson gson = new Gson();
		try {
			// The body is encoded as UTF-8 so non-ASCII text in the entity survives the request.
			params.setBodyEntity(new StringEntity(gson.toJson(entity), "UTF8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.SubmitShortOrder, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("------------------>onStart", TAG);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("------------------>onSuccess", TAG);
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// Both branches only toast the server's description; the screen stays open
				// whatever the outcome.
				if(bean.getCode().equals("200")) {
					Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// Failures are only logged, so the user sees no message when the request fails.
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}

	/** 一行费用：名称、单价*数量、小计，返回小计 */
	private int showFee(View row, String name, String price, int number) {
		// price must be a decimal integer string; "12.5" throws NumberFormatException. Returning
		// the subtotal lets initView add it to its running total.
		int subtotal = Integer.parseInt(price) * number;
		((TextView) row.findViewById(R.id.must_name_tv)).setText(name);
		((TextView) row.findViewById(R.id.price_by_day)).setText("￥  " + price + "*" + number);
		((TextView) row.findViewById(R.id.total_value_vt)).setText("￥" + subtotal);
		return subtotal;
	}

}

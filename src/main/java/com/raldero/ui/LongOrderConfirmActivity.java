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
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.SubmitShortOrderEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.LogUtils;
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_long_order_confirm);
		initView();
	}
	
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.order_confirm);
		expense_detail_ll = (LinearLayout) findViewById(R.id.expense_detail_ll);
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for(int i=0; i<3; i++) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.necessary_serve_item, null);
			expense_detail_ll.addView(layout, params);
		}
		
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
		entity.setIsNewCar("1");
		entity.setCarRentID("1");
		entity.setGetCarDate("2015-12-16%2012:15:30");
		entity.setGetCarShopID("1");
		entity.setReturnCarDate("2015-12-16%2012:15:30");
		entity.setReturnCarShopID("1");
		entity.setSendCarAddress("中国");
		entity.setGetCarAddress("香港");
		entity.setCarRentDays("5");
		entity.setCarBillName("示例公司");
		entity.setCarBillSendAddress("示例路1号");
		entity.setToken("123456789");
		entity.setSource("1");
		ArrayList<SubmitShortOrderEntity.FeeList> list = new ArrayList<SubmitShortOrderEntity.FeeList>();
		SubmitShortOrderEntity.FeeList feeList = new SubmitShortOrderEntity.FeeList();
		feeList.setFeeID("1");
		feeList.setIsChoose("1");
		list.add(feeList);
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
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
				if(bean.getCode().equals("200")) {
					Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplication(), bean.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("------------------>onFailure", TAG);
			}
		});
	}

}

/*
 * Shows the service-selection step of a short-term car rental. It reads the trip details from the
 * launching Intent and fills the car, time and pickup/return place views, then posts a fee request
 * and builds one row per fee from the reply. Required fees, and any door pickup or door return
 * fees, are fixed as chosen, while optional fees start unchosen and are toggled by check boxes.
 * Three collections built in the reply handler carry the selection: integer fee IDs, submit
 * entries and order-info entries. The next button forwards them, with every trip extra, to the
 * order confirmation screen, and a "rent_close" broadcast finishes the screen.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.AddressEntity;
import com.raldero.entity.OrderInfoList;
import com.raldero.entity.RentCarListEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.ShortCarFeeEntity;
import com.raldero.entity.SubmitShortOrderEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.raldero.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;

/**
 * 短期租车服务选择Activity
 */
public class SelectShortServeActivity extends BaseActivity implements View.OnClickListener{
	
	private static final String TAG = "SelectShortServeActivity";
	private ImageView backBtn;//返回按钮
	private TextView titleTV;//页面标题
	private TextView take_time_tv,return_time_tv;//取车时间，还车时间TextView；
	private LinearLayout take_shop_ll,take_address_ll;//取车门店Layout;取车地址Layout
	private TextView take_shop_tv,take_address_tv;//取车门店TextView,取车地址TextView
	private LinearLayout return_shop_ll,return_address_ll;//还车门店Layout,还车地址Layout
	private TextView return_shop_tv,return_address_tv;//还车门店TextView,还车地址TextView
	private TextView receipt_top,receipt_address;//发票抬头,发票寄送地址
	private ImageView car_iv;//车辆ImageView
	private TextView car_name_tv;//车辆型号TextView
	private TextView car_type_tv;//车辆配置TextView
	private LinearLayout necessary_serve_ll,other_tv_ll,option_serve_ll,other_serve_ll;//必选服务；其他服务标题栏；可选服务；其他服务（上门取车/上门还车费用）
	private TextView CarDamageExplain_tv;//租车说明
	private CheckBox receipt_cb;
	private RelativeLayout receipt_swich_layout;
	private LinearLayout receipt_ll;
	private TextView receipt_tv;
	private TextView other_v;
	private Button next_btn;//下一步按钮
	private Dialog dialog;
	/**
	 * Its image, name and spec strings fill the header in initData, and its rent is copied into
	 * carDayPrice once the fees load.
	 */
	RentCarListEntity.RentCarList car;
	String TakeShopID="";
	/**
	 * A non-empty TakeAddressEt or ReturnAddressEt means door pickup or return at that typed
	 * address, and initData then hides the matching shop row; these strings are compared with
	 * equals, so the extras must be present.
	 */
	String TakeAddressEt="";
	String ReturnShopID="";
	String ReturnAddressEt="";
	/**
	 * Must hold an integer string: it is parsed as a double for per-day totals and as an int when
	 * compared with FranchiseFee.
	 */
	String totalDay = "";
	String BeginDate = "";
	String EndDate = "";
	String TakeShopAddress = "";
	String ReturnShopAddress = "";
	/**
	 * These two flags decide whether entries 0 and 1 of the server's other-fee list are charged
	 * and shown.
	 */
	boolean isTake = false;//是否需要上门取车
	boolean isReturn = false;//是否需要上门还车
	private String take_week_str = "";//取车日期（周）
	/**
	 * Parsed as an int; caps the day count shown for the optional fee whose key is "FranchiseFee".
	 */
	private String FranchiseFee = "";//几日享受优惠
	private String return_week_str = "";//还车日期（周）
	private String take_date_str = "";//取车日期
	private String return_date_str = "";//还车日期
	private String take_time_str = "";//取车时间
	private String return_time_str = "";//还车时间
	/**
	 * Integer IDs of the fees currently chosen: required and door fees are added when the reply
	 * arrives, and optional fees are added or removed by their check boxes.
	 */
	ArrayList<Integer> FeeList=new ArrayList<Integer>();//收费项目ID
	/**
	 * Stays null until the fee request returns code "200"; the two map taps do nothing before
	 * then.
	 */
	ShortCarFeeEntity shortCarFeeEntity;
	private String IsShowBill = "";//发票开关；1：显示
	/**
	 * Mirrors receipt_cb and is forwarded so the next screen knows whether a receipt was asked
	 * for.
	 */
	private boolean HAS_RECEIPT = false;
	private String carDayPrice = "";//日租。
	/**
	 * One entry per fee, "1" for the fixed fees and "2" for the optional ones; the check-box
	 * listener does not change these entries. Null until the fee request succeeds.
	 */
	ArrayList<SubmitShortOrderEntity.FeeList> list;//用来提交收费项目,包括ID和uncheck及check 
	/**
	 * The same fees with name, price, unit and key; the check boxes flip IsChoose on optional
	 * entries between "1" (chosen) and "2" (not chosen). Null until the fee request succeeds.
	 */
	ArrayList<OrderInfoList> orderInfoLists;//用来提供订单信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_short_serve);
		// Created here but shown only by the fee request's onStart and dismissed in both of its
		// outcome callbacks.
		dialog = DialogUtil.dialogWait(SelectShortServeActivity.this, "加载中...");
		car = (RentCarListEntity.RentCarList) getIntent().getSerializableExtra("data");
		isTake = getIntent().getBooleanExtra("isTake", false);
		isReturn = getIntent().getBooleanExtra("isReturn", false);
		take_week_str=getIntent().getStringExtra("take_week_str");
		take_date_str=getIntent().getStringExtra("take_date_str");
		FranchiseFee=getIntent().getStringExtra("FranchiseFee");
		take_time_str=getIntent().getStringExtra("take_time_str");
		return_week_str=getIntent().getStringExtra("return_week_str");
		return_date_str=getIntent().getStringExtra("return_date_str");
		return_time_str=getIntent().getStringExtra("return_time_str");
		TakeShopID=getIntent().getStringExtra("TakeShopID");
		TakeShopAddress = getIntent().getStringExtra("TakeShopAddress");
		ReturnShopAddress = getIntent().getStringExtra("ReturnShopAddress");
		BeginDate = getIntent().getStringExtra("BeginDate");
		EndDate = getIntent().getStringExtra("EndDate");
		TakeAddressEt=getIntent().getStringExtra("TakeAddressEt");
		ReturnShopID=getIntent().getStringExtra("ReturnShopID");
		ReturnAddressEt=getIntent().getStringExtra("ReturnAddressEt");
		totalDay = getIntent().getStringExtra("totalDay");
		// initView must run first so that initData and the fee reply find their views. The fee
		// request is asynchronous, so the fee rows appear only after the reply.
		initView();
		initData();
		shortCarFee();
		// Registration always happens here, which keeps the unconditional unregisterReceiver in
		// onDestroy paired with it.
		registerBoradcastReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	/**
	 * 获取费用列表
	 */
	private void shortCarFee() {
		// Posts the two shop IDs, the car's new-car flag and rent ID, and the stored token as a
		// JSON body, then builds the fee rows from the reply.
		CDJRequestParams params =  new CDJRequestParams();
		TransEntity entity = new TransEntity(); 
		entity.setFetchCarShopID(TakeShopID);
		entity.setShopID(ReturnShopID);
		// car comes from the "data" extra and must be non-null. Its new-car flag and rent ID,
		// plus both shop IDs, select the fee list the server returns.
		entity.setIsNewCar(car.getIsNewCar());
		entity.setCarRentID(car.getCarRentID());
		entity.setToken(PreferencesUtils.getString(SelectShortServeActivity.this, "token"));
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The endpoint is the rent base address joined with the short-car fee path.
		CDJHttpUtils.submitData(HttpConfigUtils.Rent + HttpConfigUtils.RentShortCarFee, params, new RequestCallBack<String>() {
			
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
				// Only code "200" counts as success; any other code shows the server's description
				// and leaves every fee collection null.
				RequestCodeEntity requestCodeEntity = JsonRequestCode.getBean(responseInfo.result);
				
				if (requestCodeEntity.getCode().equals("200")) {
					Gson gson = new Gson();
					shortCarFeeEntity = gson.fromJson(requestCodeEntity.getData(), new TypeToken<ShortCarFeeEntity>() {}.getType());
					// The daily price comes from the car passed in, not from the fee reply.
					carDayPrice = String.valueOf(car.getCarRent());
					list = new ArrayList<SubmitShortOrderEntity.FeeList>();
					orderInfoLists = new ArrayList<OrderInfoList>();
					// One layout-params object is shared by every row added below.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Each required fee goes into FeeList, list and orderInfoLists as chosen ("1")
					// and gets a fixed row with no check box.
					for (ShortCarFeeEntity.MustInfoList info :shortCarFeeEntity.getMustInfoList()) {
						FeeList.add(Integer.parseInt(info.getFeeID()));
						SubmitShortOrderEntity.FeeList feeList=new SubmitShortOrderEntity.FeeList();
						feeList.setFeeID(info.getFeeID());
						feeList.setIsChoose("1");
						list.add(feeList);
						OrderInfoList OrderInfoList=new OrderInfoList();
						OrderInfoList.setFeeID(info.getFeeID());
						OrderInfoList.setFeeName(info.getFeeName());
						OrderInfoList.setFeePrice(info.getFeePrice());
						OrderInfoList.setUnit(info.getUnit());
						OrderInfoList.setKey(info.getKey());
						OrderInfoList.setIsRideDays(info.getIsRideDays());
						OrderInfoList.setIsChoose("1");
						orderInfoLists.add(OrderInfoList);
						LinearLayout view =(LinearLayout) LayoutInflater.from(SelectShortServeActivity.this).inflate(R.layout.necessary_serve_item, null);
						TextView must_name_tv = (TextView) view.findViewById(R.id.must_name_tv);
						TextView price_by_day = (TextView) view.findViewById(R.id.price_by_day);
						TextView total_value_vt = (TextView) view.findViewById(R.id.total_value_vt);
						must_name_tv.setText(info.getFeeName());
						//计费单位为1时按天数计算总价,否则按1次计算
						if (!info.getUnit().equals("1")) {
							price_by_day.setText("￥  "+info.getFeePrice()+"*"+1);
							total_value_vt.setText("￥"+info.getFeePrice());
						}else {
							price_by_day.setText("￥  "+info.getFeePrice()+"*"+totalDay);
							// Example: price "50" and totalDay "3" show "￥  50*3" and "￥150". The
							// int cast truncates, so price "33.5" over 3 days gives 100.5 and
							// shows "￥100".
							total_value_vt.setText("￥"+(int)(Double.parseDouble(info.getFeePrice())*Double.parseDouble(totalDay)));
						}
						
						necessary_serve_ll.addView(view, params);
					}
					// Optional fees start unchosen ("2") and enter FeeList only when their box is
					// checked.
					for (ShortCarFeeEntity.OptionalInfoList info :shortCarFeeEntity.getOptionalInfoList()) {
						SubmitShortOrderEntity.FeeList feeList=new SubmitShortOrderEntity.FeeList();
						feeList.setFeeID(info.getFeeID());
						feeList.setIsChoose("2");
						list.add(feeList);
						OrderInfoList OrderInfoList=new OrderInfoList();
						OrderInfoList.setFeeID(info.getFeeID());
						OrderInfoList.setFeeName(info.getFeeName());
						OrderInfoList.setFeePrice(info.getFeePrice());
						OrderInfoList.setIsRideDays(info.getIsRideDays());
						OrderInfoList.setUnit(info.getUnit());
						OrderInfoList.setKey(info.getKey());
						OrderInfoList.setIsChoose("2");
						orderInfoLists.add(OrderInfoList);
						LinearLayout view =(LinearLayout) LayoutInflater.from(SelectShortServeActivity.this).inflate(R.layout.option_serve_item, null);
						view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						TextView optional_name_tv = (TextView) view.findViewById(R.id.optional_name_tv);
						TextView service_price_des = (TextView) view.findViewById(R.id.service_price_des);
						CheckBox service_btn = (CheckBox) view.findViewById(R.id.service_btn);
						// The box takes the fee ID as its view ID so the listener can match
						// buttonView.getId() back to its fee; FeeID must be an integer string.
						service_btn.setId(Integer.parseInt(info.getFeeID()));
						optional_name_tv.setText(info.getFeeName());
						//计费单位为1时按天数显示(超过优惠天数的FranchiseFee按优惠天数),否则按1次显示
						if (!info.getUnit().equals("1")) {
							service_price_des.setText("￥  "+info.getFeePrice()+"*"+1);
						}else {
							// The last element of orderInfoLists is the entry just added for this
							// fee, so this tests this fee's own key. Example: totalDay "10" with
							// FranchiseFee "7" shows "*7", while totalDay "5" shows "*5". Optional
							// rows show no total.
							if (Integer.parseInt(totalDay) > Integer.parseInt(FranchiseFee) &&
									orderInfoLists.get(orderInfoLists.size()-1).getKey().equals("FranchiseFee")) {
								service_price_des.setText("￥  "+info.getFeePrice()+"*"+FranchiseFee);
							}else {
								service_price_des.setText("￥  "+info.getFeePrice()+"*"+totalDay);
							}
						}
						
						service_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// Marks every order-info entry with this fee ID as chosen and
								// appends the ID to FeeList once per match.
								if (isChecked) {
									for (OrderInfoList OrderInfoList : orderInfoLists) {
										if (OrderInfoList.getFeeID().equals(buttonView.getId()+"")) {
											OrderInfoList.setIsChoose("1");
											FeeList.add(Integer.parseInt(buttonView.getId()+""));
										}
									}
									
								}else {
									for (OrderInfoList OrderInfoList : orderInfoLists) {
										if (OrderInfoList.getFeeID().equals(buttonView.getId()+"")) {
											OrderInfoList.setIsChoose("2");
											//从收费项目ID中移除该服务
											for(int i=0;i<FeeList.size();i++){
												// FeeList.get(i) is unboxed, so the IDs are compared
												// by value, and remove(i) removes by position.
												if(FeeList.get(i)==Integer.parseInt(OrderInfoList.getFeeID())){
													FeeList.remove(i);
												}
											}
											
										}
									}
									
								}
							}
						});
						option_serve_ll.addView(view, params);
					}
					// Index 0 of the other-fee list is the door pickup fee, charged when isTake,
					// and index 1 is the door return fee, charged when isReturn. Looping up to the
					// list size means a shorter reply simply skips the missing index.
					if (isTake||isReturn) {
						for (int i = 0; i < shortCarFeeEntity.getOtherInfoList().size(); i++) {
							if (isTake && i==0) {
								FeeList.add(Integer.parseInt(shortCarFeeEntity.getOtherInfoList().get(0).getFeeID()));
								SubmitShortOrderEntity.FeeList feeList=new SubmitShortOrderEntity.FeeList();
								feeList.setFeeID(shortCarFeeEntity.getOtherInfoList().get(0).getFeeID());
								feeList.setIsChoose("1");
								list.add(feeList);
								OrderInfoList OrderInfoList=new OrderInfoList();
								OrderInfoList.setFeeID(shortCarFeeEntity.getOtherInfoList().get(0).getFeeID());
								OrderInfoList.setFeeName(shortCarFeeEntity.getOtherInfoList().get(0).getFeeName());
								OrderInfoList.setFeePrice(shortCarFeeEntity.getOtherInfoList().get(0).getFeePrice());
								OrderInfoList.setIsRideDays(shortCarFeeEntity.getOtherInfoList().get(0).getIsRideDays());
								OrderInfoList.setUnit(shortCarFeeEntity.getOtherInfoList().get(0).getUnit());
								// The key is blanked, so these entries never match the
								// "FranchiseFee" key.
								OrderInfoList.setKey("");
								OrderInfoList.setIsChoose("1");
								orderInfoLists.add(OrderInfoList);
								LinearLayout view =(LinearLayout) LayoutInflater.from(SelectShortServeActivity.this).inflate(R.layout.necessary_serve_item, null);
								TextView must_name_tv = (TextView) view.findViewById(R.id.must_name_tv);
								TextView price_by_day = (TextView) view.findViewById(R.id.price_by_day);
								TextView total_value_vt = (TextView) view.findViewById(R.id.total_value_vt);
								must_name_tv.setText(shortCarFeeEntity.getOtherInfoList().get(0).getFeeName());
								//计费单位为1时按天数计算总价,否则按1次计算
								if (!shortCarFeeEntity.getOtherInfoList().get(0).getUnit().equals("1")) {
									price_by_day.setText("￥  "+shortCarFeeEntity.getOtherInfoList().get(0).getFeePrice()+"*"+1);
									total_value_vt.setText("￥"+shortCarFeeEntity.getOtherInfoList().get(0).getFeePrice());
								}else {
									price_by_day.setText("￥  "+shortCarFeeEntity.getOtherInfoList().get(0).getFeePrice()+"*"+totalDay);
									total_value_vt.setText("￥"+(int)(Double.parseDouble(shortCarFeeEntity.getOtherInfoList().get(0)
											.getFeePrice())*Double.parseDouble(totalDay)));
								}
								// Door fees use the required-fee row layout, with no check box,
								// and go into the other-services section.
								other_serve_ll.addView(view, params);
							}
							if (isReturn && i==1) {
								FeeList.add(Integer.parseInt(shortCarFeeEntity.getOtherInfoList().get(1).getFeeID()));
								SubmitShortOrderEntity.FeeList feeList=new SubmitShortOrderEntity.FeeList();
								feeList.setFeeID(shortCarFeeEntity.getOtherInfoList().get(1).getFeeID());
								feeList.setIsChoose("1");
								list.add(feeList);
								OrderInfoList OrderInfoList=new OrderInfoList();
								OrderInfoList.setFeeID(shortCarFeeEntity.getOtherInfoList().get(1).getFeeID());
								OrderInfoList.setFeeName(shortCarFeeEntity.getOtherInfoList().get(1).getFeeName());
								OrderInfoList.setFeePrice(shortCarFeeEntity.getOtherInfoList().get(1).getFeePrice());
								OrderInfoList.setIsRideDays(shortCarFeeEntity.getOtherInfoList().get(1).getIsRideDays());
								OrderInfoList.setUnit(shortCarFeeEntity.getOtherInfoList().get(1).getUnit());
								OrderInfoList.setKey("");
								OrderInfoList.setIsChoose("1");
								orderInfoLists.add(OrderInfoList);
								LinearLayout view =(LinearLayout) LayoutInflater.from(SelectShortServeActivity.this).inflate(R.layout.necessary_serve_item, null);
								TextView must_name_tv = (TextView) view.findViewById(R.id.must_name_tv);
								TextView price_by_day = (TextView) view.findViewById(R.id.price_by_day);
								TextView total_value_vt = (TextView) view.findViewById(R.id.total_value_vt);
								must_name_tv.setText(shortCarFeeEntity.getOtherInfoList().get(1).getFeeName());
								//计费单位为1时按天数计算总价,否则按1次计算
								if (!shortCarFeeEntity.getOtherInfoList().get(1).getUnit().equals("1")) {
									price_by_day.setText("￥  "+shortCarFeeEntity.getOtherInfoList().get(1).getFeePrice()+"*"+1);
									total_value_vt.setText("￥"+shortCarFeeEntity.getOtherInfoList().get(1).getFeePrice());
								}else {
									price_by_day.setText("￥  "+shortCarFeeEntity.getOtherInfoList().get(1).getFeePrice()+"*"+totalDay);
									total_value_vt.setText("￥"+(int)(Double.parseDouble(shortCarFeeEntity.getOtherInfoList().get(1)
											.getFeePrice())*Double.parseDouble(totalDay)));
								}
								other_serve_ll.addView(view, params);
							}
						}
					}else {
						// With neither door service chosen, the other-services title, section and
						// separator text are hidden.
						other_tv_ll.setVisibility(View.GONE);
						other_serve_ll.setVisibility(View.GONE);
						other_v.setVisibility(View.GONE);
					}
					// The damage explanation is shown with a leading "*".
					CarDamageExplain_tv.setText("*"+shortCarFeeEntity.getCarDamageExplain());
					IsShowBill = shortCarFeeEntity.getIsShowBill();
					// Only "1" reveals the receipt switch and its label; any other value leaves
					// them as the layout defines them. getIsShowBill must be non-null.
					if (shortCarFeeEntity.getIsShowBill().equals("1")) {
						receipt_swich_layout.setVisibility(View.VISIBLE);
						receipt_tv.setVisibility(View.VISIBLE);
					}
				}else {
					Toast.makeText(getApplication(), requestCodeEntity.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On a network failure the fee collections stay null, and a later tap on next
				// forwards nulls for them.
				dialog.dismiss();
				LogUtils.i("------------------>onFailure", TAG);
				Toast.makeText(getApplication(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// Fills the header from car; the view fields must already be bound by initView.
		ImageLoaderUtil.loadImage(car_iv, car.getCarImgUrl());
		car_name_tv.setText(car.getCarBrand()+car.getCarType());
		car_type_tv.setText(car.getCarBody()+" | "+car.getCarL()+" | "+car.getCarGearBox()+" | "+car.getCarLicense());
		take_time_tv.setText(BeginDate);
		return_time_tv.setText(EndDate);
		// A typed door address hides the shop row and shows the address row instead; an empty one
		// keeps the shop row and fills it with the shop address.
		if (!TakeAddressEt.equals("")) {
			take_shop_ll.setVisibility(View.GONE);
			take_address_ll.setVisibility(View.VISIBLE);
			take_address_tv.setText(TakeAddressEt);
		}else {
			take_shop_tv.setText(TakeShopAddress);
		}
		if (!ReturnAddressEt.equals("")) {
			return_shop_ll.setVisibility(View.GONE);
			return_address_ll.setVisibility(View.VISIBLE);
			return_address_tv.setText(ReturnAddressEt);
		}else {
			return_shop_tv.setText(ReturnShopAddress);
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		// The back button, both shop rows and the next button use this activity as their click
		// listener, and onClick routes them by view ID.
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.serve_select);
		take_time_tv = (TextView) findViewById(R.id.take_time_tv);
		return_time_tv = (TextView) findViewById(R.id.return_time_tv);
		take_shop_ll = (LinearLayout) findViewById(R.id.take_shop_ll);
		take_shop_ll.setOnClickListener(this);
		take_address_ll = (LinearLayout) findViewById(R.id.take_address_ll);
		take_shop_tv = (TextView) findViewById(R.id.take_shop_tv);
		take_address_tv = (TextView) findViewById(R.id.take_address_tv);
		return_shop_ll = (LinearLayout) findViewById(R.id.return_shop_ll);
		return_shop_ll.setOnClickListener(this);
		return_address_ll = (LinearLayout) findViewById(R.id.return_address_ll);
		return_shop_tv = (TextView) findViewById(R.id.return_shop_tv);
		return_address_tv = (TextView) findViewById(R.id.return_address_tv);
		receipt_top = (TextView) findViewById(R.id.receipt_top);
		receipt_address = (TextView) findViewById(R.id.receipt_address);
		car_iv = (ImageView) findViewById(R.id.car_iv);
		car_name_tv = (TextView) findViewById(R.id.car_name_tv);
		car_type_tv = (TextView) findViewById(R.id.car_type_tv);
		necessary_serve_ll = (LinearLayout) findViewById(R.id.necessary_serve_ll);
		other_serve_ll = (LinearLayout) findViewById(R.id.other_serve_ll);
		other_tv_ll = (LinearLayout) findViewById(R.id.other_tv_ll);
		other_v = (TextView) findViewById(R.id.other_v);
		receipt_swich_layout = (RelativeLayout) findViewById(R.id.receipt_swich_layout);
		receipt_tv = (TextView) findViewById(R.id.receipt_tv);
		option_serve_ll = (LinearLayout) findViewById(R.id.option_serve_ll);
		CarDamageExplain_tv = (TextView) findViewById(R.id.CarDamageExplain_tv);
		receipt_cb = (CheckBox) findViewById(R.id.receipt_cb);
		receipt_ll = (LinearLayout) findViewById(R.id.receipt_ll);
		// Checking the receipt box shows the receipt fields and sets HAS_RECEIPT; unchecking hides
		// them and clears it.
		receipt_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					receipt_ll.setVisibility(View.VISIBLE);
					HAS_RECEIPT = true;
				}else {
					receipt_ll.setVisibility(View.GONE);
					HAS_RECEIPT = false;
				}
			}
		});
		next_btn = (Button) findViewById(R.id.next_btn);
		next_btn.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn://下一步,跳转转到确认订单界面
			//判断是否开具发票,判断开具发票时内容是否填写
			if (receipt_ll.getVisibility()==View.VISIBLE && (TextUtils.isEmpty(ViewUtils.getTextString(receipt_top)) ||
					TextUtils.isEmpty(ViewUtils.getTextString(receipt_address)))) {
				Toast.makeText(SelectShortServeActivity.this, "请填写发票信息", Toast.LENGTH_SHORT).show();
			}else {
				// Forwards every trip extra under the key it arrived with, plus the receipt text
				// and flags, the daily price and the fee collections.
				Intent intent = new Intent();
				intent.putExtra("data", car);
				intent.putExtra("shortCarFeeEntity", shortCarFeeEntity);
				intent.putExtra("totalDay", totalDay);
				intent.putExtra("BeginDate", BeginDate);
				intent.putExtra("TakeShopID", TakeShopID);
				intent.putExtra("EndDate", EndDate);
				intent.putExtra("take_week_str", take_week_str);
				intent.putExtra("take_date_str", take_date_str);
				intent.putExtra("take_time_str", take_time_str);
				intent.putExtra("return_week_str", return_week_str);
				intent.putExtra("return_date_str", return_date_str);
				intent.putExtra("FranchiseFee", FranchiseFee);
				intent.putExtra("return_time_str", return_time_str);
				intent.putExtra("TakeShopAddress", TakeShopAddress);
				intent.putExtra("ReturnShopAddress", ReturnShopAddress);
				intent.putExtra("ReturnShopID", ReturnShopID);
				intent.putExtra("TakeAddressEt", TakeAddressEt);
				intent.putExtra("ReturnAddressEt", ReturnAddressEt);
				intent.putExtra("CarBillName", ViewUtils.getTextString(receipt_top));
				intent.putExtra("CarBillSendAddress", ViewUtils.getTextString(receipt_address));
				intent.putExtra("HAS_RECEIPT", HAS_RECEIPT);
				intent.putExtra("IsShowBill", IsShowBill);
				intent.putExtra("carDayPrice", carDayPrice);
				intent.putExtra("FeeList", list);
				intent.putIntegerArrayListExtra("FeeList", FeeList);
				intent.putExtra("OrderInfoList", orderInfoLists);
				// ShortOrderConfirmActivity receives this Intent through an explicit class target.
				intent.setClass(this, ShortOrderConfirmActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.take_shop_ll://取车地址 
			// shortCarFeeEntity is set only after the fee request succeeds; until then the tap
			// does nothing. The shop coordinates arrive as strings and must parse as doubles.
			if (shortCarFeeEntity == null) break;
			AddressEntity entity = new AddressEntity();
			// x takes the longitude and y the latitude, both parsed from the pickup shop data in
			// the fee reply.
			entity.setLocation_x(Double.parseDouble(shortCarFeeEntity.getFetchLongitude()));
			entity.setLocation_y(Double.parseDouble(shortCarFeeEntity.getFetchLatitude()));
			entity.setAddress(shortCarFeeEntity.getFetchShopAddress());
			Intent intent = new Intent(this, MapViewAddressActivity.class);
			intent.putExtra("address", entity);
			startActivity(intent);
			break;
		case R.id.return_shop_ll://还车地址
			if (shortCarFeeEntity == null) break;
			AddressEntity addressEntity = new AddressEntity();
			// The same mapping as the pickup case, but with the return shop's coordinates and
			// address.
			addressEntity.setLocation_x(Double.parseDouble(shortCarFeeEntity.getReturnLongitude()));
			addressEntity.setLocation_y(Double.parseDouble(shortCarFeeEntity.getReturnLatitude()));
			addressEntity.setAddress(shortCarFeeEntity.getReturnShopAddress());
			Intent intent1 = new Intent(this, MapViewAddressActivity.class);
			intent1.putExtra("address", addressEntity);
			startActivity(intent1);
			break;
		case R.id.actionbar_back://跳转到前一个界面
			// Closes only this screen and returns to the one that launched it.
			finish();
			break;

		default:
			break;
		}
	}
	/** 注册广播接收者 */
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// Only the "rent_close" action is delivered to this receiver.
		myIntentFilter.addAction("rent_close");
		// 注册广播
		registerReceiver(receiver, myIntentFilter);

	}
	/** 广播接收者 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any "rent_close" broadcast finishes this screen, so whatever sends it can close this
			// step while later screens are open.
			if (intent.getAction().equals("rent_close")) {
				finish();
			}
		}
	};
}

/*
 * Builds the short-rent booking form. After the view is created, and again whenever the fragment
 * is shown, it fetches cities and shops from the server. initData then fills both city spinners,
 * copies the server's lead-time, return-spacing, day-limit and fee settings, and sets default
 * pick-up and return times. Checkboxes switch each side between a shop spinner and an address
 * field that opens a map screen, and dialogs change the two times and recompute the day count. The
 * button validates addresses, time gap and day limit, then sends the chosen values as extras to
 * the car list screen.
 */
package com.raldero.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.ShopListEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.time.TimePickerDialog;
import com.raldero.timepickerview.TimePickerView;
import com.raldero.ui.CarShorRentListActivity;
import com.raldero.ui.ChoicePositionMapActivity;
import com.raldero.util.TimeUtil;
import com.raldero.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 租车主界面-短租
 */
public class RentShortFragment extends Fragment implements View.OnClickListener {
	private boolean activity_result = true;

	/**
	 * Parsed server response holding the city list, each city's shops and the rent settings; it is
	 * null until the first successful fetch, so the address clicks depend on that fetch having
	 * finished.
	 */
	private ShopListEntity shopListEntities;

	// 送车 还车 与 共计天数
	private TextView take_tv, return_tv, total_day_tv;

	// 送车地址 与 还车地址
	private TextView take_et, return_et;

	// 取车时间
	private RelativeLayout takeINC;
	private TextView take_week_tv, take_date_tv, take_time_tv;

	// 还车时间
	private RelativeLayout returnINC;
	private TextView return_time_title;
	private TextView return_week_tv, return_date_tv, return_time_tv;

	private TextView CarSerivePromist_tv;

	// 取车
	private Spinner takeCitySpinner;
	private Spinner takeShopSpinner;

	// 还车
	private Spinner returnCitySpinner;
	private Spinner returnShopSpinner;

	// 送车上门 还车上门
	private CheckBox takeCB, returnCB;

	// 几月几日
	private TextView weekTV;
	// 星期
	private TextView week_and_time_tv;

	private LinearLayout take_car_time_ll, return_car_time_ll;

	private Button rent_short_btn;

	private boolean initV = true;
	/**
	 * Weekday, date and time parts of the pick-up and return moments as shown on screen; they are
	 * kept in step with the labels and forwarded unchanged to the list screen.
	 */
	private String take_week_str = "";
	private String return_week_str = "";

	private String take_date_str = "";
	private String return_date_str = "";

	private String take_time_str = "";
	private String return_time_str = "";

	/**
	 * Both field calendars are rebuilt on each resume and in initData; the pick-up dialog uses its
	 * own local calendar instead.
	 */
	Calendar calendar = Calendar.getInstance();
	Calendar returnCalendar = Calendar.getInstance();
	
	/**
	 * Delivery-mode flags mirrored from the checkboxes and sent to the list screen; initViews
	 * turns both on.
	 */
	private boolean isTake = false;
	private boolean isReturn = false;

	/**
	 * Shop list of the currently selected city on each side, used as the data of that side's shop
	 * spinner adapter.
	 */
	private ArrayList<ShopListEntity.CityList.ShopList> takeShopLists = new ArrayList<ShopListEntity.CityList.ShopList>();
	private ArrayList<ShopListEntity.CityList.ShopList> returnShopLists = new ArrayList<ShopListEntity.CityList.ShopList>();

	/**
	 * Service-promise text with each ampersand replaced by a newline, shown at the bottom of the
	 * form.
	 */
	private String CarSerivePromist = "";
	// 交还车时间间隔
	private String RentCarTimeSpace = "";
	// 提前多少小时指租，取车时间间隔
	private String FecthCarTimeSpace = "";
	// 短租单次最大天数
	private String MaxShortDays = "";

	/**
	 * Position selected in each city spinner; the address clicks use it to find that city's first
	 * shop and start the map screen at its coordinates.
	 */
	int takeIndex = 0;
	int returnIndex = 0;

	/**
	 * Coordinates returned by the map screen for each delivery address; they stay empty until an
	 * address is picked and are sent as they are.
	 */
	private String takelongitude = "";
	private String takelatitude = "";
	private String returnlongitude = "";
	private String returnlatitude = "";

	// 取车日期
	private String BeginDate = "";
	// 还车日期
	private String EndDate = "";
	// 总共天数
	private String totalDay = "1";
	/**
	 * Pick-up and return moments in epoch milliseconds; the return dialog and the booking button
	 * both check their difference in whole hours against the lead time.
	 */
	long takeL, returnL;

	private ArrayList<Integer> TakeShopID = new ArrayList<Integer>();
	/**
	 * Fee string copied from the server settings and forwarded to the list screen.
	 */
	private String FranchiseFee = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts fresh calendars; the delivery-mode flags, the day count and the times
		// keep what the page shows.
		calendar.clear();
		returnCalendar.clear();
		calendar = Calendar.getInstance();
		returnCalendar = Calendar.getInstance();
		activity_result = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflates without attaching to the container, because the fragment manager adds the
		// returned view itself.
		return inflater.inflate(R.layout.fragment_short_rent, container,
				false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 初始化 View
		initViews(view);
		// The fetch runs only after initViews, since initData writes into the spinners and labels
		// that initViews looks up.
		getCityAndShopName();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refetches each time the fragment is shown again, which also resets both times, their
		// labels and the spinner adapters to fresh defaults.
		if (!hidden) {
			getCityAndShopName();
		}
	}

	@Override
	@Deprecated
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		returnCalendar.add(Calendar.DATE, -1);
	}


	/**
	 * 初始化 View
	 */
	private void initViews(View view) {

		CarSerivePromist_tv = (TextView) view
				.findViewById(R.id.CarSerivePromist_tv);

		// 送 车
		take_tv = (TextView) view.findViewById(R.id.take_tv);
		// 共 计
		total_day_tv = (TextView) view.findViewById(R.id.total_day_tv);

		return_tv = (TextView) view.findViewById(R.id.return_tv);
		// 送车地址
		take_et = (TextView) view.findViewById(R.id.take_et);
		take_et.setOnClickListener(this);
		// 还车地址
		return_et = (TextView) view.findViewById(R.id.return_et);
		return_et.setOnClickListener(this);
		// 取车时间
		takeINC = (RelativeLayout) view.findViewById(R.id.take_inc);
		takeINC.setOnClickListener(this);
		// 还车时间
		returnINC = (RelativeLayout) view.findViewById(R.id.return_inc);
		returnINC.setOnClickListener(this);
		
		// Both time blocks reuse one layout, so their child views are looked up inside each
		// include and not in the whole view.
		take_week_tv = (TextView) takeINC.findViewById(R.id.weeks_tv);
		take_date_tv = (TextView) takeINC.findViewById(R.id.date_tv);
		take_time_tv = (TextView) takeINC.findViewById(R.id.time_tv);
		
		

		return_time_title = (TextView) returnINC.findViewById(R.id.time_title);
		return_week_tv = (TextView) returnINC.findViewById(R.id.weeks_tv);
		return_date_tv = (TextView) returnINC.findViewById(R.id.date_tv);
		return_time_tv = (TextView) returnINC.findViewById(R.id.time_tv);

		takeCitySpinner = (Spinner) view.findViewById(R.id.short_take_city_sp);

		takeShopSpinner = (Spinner) view.findViewById(R.id.short_take_shop_sp);

		returnCitySpinner = (Spinner) view
				.findViewById(R.id.short_return_city_sp);

		returnShopSpinner = (Spinner) view
				.findViewById(R.id.short_return_shop_sp);

		takeCB = (CheckBox) view.findViewById(R.id.take_cb);
		returnCB = (CheckBox) view.findViewById(R.id.return_cb);

		// Checked means delivery to an address: the shop spinner hides and the address field
		// shows. Unchecking also clears the address, so a stale one is not forwarded as
		// TakeAddressEt.
		takeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					isTake = true;
					take_tv.setText("送车地址");
					takeShopSpinner.setVisibility(View.GONE);
					take_et.setVisibility(View.VISIBLE);
				} else {
					isTake = false;
					take_tv.setText("取车门店");
					takeShopSpinner.setVisibility(View.VISIBLE);
					take_et.setVisibility(View.GONE);
					take_et.setText("");
				}

			}
		});

		returnCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					isReturn = true;
					return_tv.setText("取车地址");
					returnShopSpinner.setVisibility(View.GONE);
					return_et.setVisibility(View.VISIBLE);
				} else {
					isReturn = false;
					return_tv.setText("还车门店");
					returnShopSpinner.setVisibility(View.VISIBLE);
					return_et.setVisibility(View.GONE);
					return_et.setText("");
				}

			}
		});
		// Both sides start in delivery mode; the same state is then set directly, so the labels
		// and visibility match even if the listener did not fire.
		takeCB.setChecked(true);
		isTake = true;
		take_tv.setText("送车地址");
		takeShopSpinner.setVisibility(View.GONE);
		take_et.setVisibility(View.VISIBLE);

		returnCB.setChecked(true);
		isReturn = true;
		return_tv.setText("取车地址");
		returnShopSpinner.setVisibility(View.GONE);
		return_et.setVisibility(View.VISIBLE);

		weekTV = (TextView) view.findViewById(R.id.week_tv);
		week_and_time_tv = (TextView) view.findViewById(R.id.week_and_time_tv);

		take_car_time_ll = (LinearLayout) view
				.findViewById(R.id.take_car_time_ll);
		take_car_time_ll.setOnClickListener(this);
		return_car_time_ll = (LinearLayout) view
				.findViewById(R.id.return_car_time_ll);
		return_car_time_ll.setOnClickListener(this);

		takePvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL, 0);
		returnPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL, 1);

		takePvTime.setTime(new Date());
		takePvTime.setCyclic(false);
		takePvTime.setCancelable(true);

		takePvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				rent_short_btn.setText(date.getTime() + "");
			}
		});

		returnPvTime.setTime(new Date());
		returnPvTime.setCyclic(false);
		returnPvTime.setCancelable(true);

		returnPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
			}
		});

		// The booking button is found here, but initData enables it only once the server settings
		// it validates against are loaded.
		rent_short_btn = (Button) view.findViewById(R.id.rent_short_btn);
		rent_short_btn.setOnClickListener(this);

	}

	/**
	 * Posts an empty request for cities and shops. On a "200" code the data field is parsed into
	 * shopListEntities and initData runs; on any other code the server's description is shown as a
	 * toast.
	 */
	private void getCityAndShopName() {
		CDJRequestParams params = new CDJRequestParams();
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetCityAndShopName, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The callback can arrive after the fragment has been detached, when there
						// is no activity for adapters or toasts.
						if (getActivity() == null) return;
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						if (bean.getCode().equals("200")) {
							Gson gson = new Gson();
							shopListEntities = gson.fromJson(
									bean.getData(),
									new TypeToken<ShopListEntity>() {
									}.getType());
							initData();
						} else {
							Toast.makeText(getActivity(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (getActivity() == null) return;
						Toast.makeText(getActivity(), "网络异常,请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Applies a freshly loaded shopListEntities: it copies the settings, binds the city spinners
	 * and their listeners, computes the default times and fills the labels. FecthCarTimeSpace must
	 * parse as an integer, or the parseInt calls throw.
	 */
	protected void initData() {
		CarSerivePromist = shopListEntities.getCarSerivePromist()
				.replace("&", "\n");
		RentCarTimeSpace = shopListEntities.getRentCarTimeSpace();
		FranchiseFee = shopListEntities.getFranchiseFee();
		FecthCarTimeSpace = shopListEntities.getFecthCarTimeSpace();
		MaxShortDays = shopListEntities.getMaxShortDays();

		// Both city spinners share one adapter over the same list; if the list is empty they are
		// left as they were.
		if (!shopListEntities.getCityList().isEmpty()) {
			ArrayAdapter<ShopListEntity.CityList> pAdapter = new ArrayAdapter<ShopListEntity.CityList>(
					getActivity(), R.layout.my_spinner,
					shopListEntities.getCityList());
			pAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			takeCitySpinner.setAdapter(pAdapter);
			returnCitySpinner.setAdapter(pAdapter);
		}

		takeCitySpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int index, long arg3) {
						// Remembered for the pick-up address click, which reads this city's first
						// shop.
						takeIndex = index;

						// 取车地址为门店名称
						if (takeShopSpinner.getVisibility() == View.GONE) {
							// In delivery mode the hidden shop spinner's view id carries the
							// city's first shop ID, which the booking button sends as TakeShopID.
							// This needs a non-empty shop list and a numeric shop ID.
							takeShopSpinner
									.setId(Integer.valueOf(shopListEntities.getCityList()
											.get(index).getShopList().get(0)
											.getShopID()));
						}

						// Rebuilding the shop adapter for each selected city keeps the shop
						// spinner limited to that city's shops.
						takeShopLists = shopListEntities.getCityList()
								.get(index).getShopList();
						ArrayAdapter<ShopListEntity.CityList.ShopList> cAdapter = new ArrayAdapter<ShopListEntity.CityList.ShopList>(
								getActivity(), R.layout.my_spinner,
								takeShopLists);
						cAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						takeShopSpinner.setAdapter(cAdapter);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		takeShopSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner's view id is reused to hold the selected shop's numeric ID; the
				// booking click reads it back with getId().
				takeShopSpinner
						.setId(Integer.valueOf(((com.raldero.entity.ShopListEntity.CityList.ShopList) takeShopSpinner
								.getSelectedItem()).getShopID()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		returnCitySpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int index, long arg3) {
						// Remembered for the return address click, which reads this city's first
						// shop.
						returnIndex = index;

						// 还车门店名称
						if (returnShopSpinner.getVisibility() == View.GONE) {
							returnShopSpinner.setId(Integer.valueOf(shopListEntities
									.getCityList().get(index).getShopList()
									.get(0).getShopID()));
						}

						returnShopLists = shopListEntities.getCityList()
								.get(index).getShopList();
						ArrayAdapter<ShopListEntity.CityList.ShopList> cAdapter = new ArrayAdapter<ShopListEntity.CityList.ShopList>(
								getActivity(), R.layout.my_spinner,
								returnShopLists);
						cAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						returnShopSpinner.setAdapter(cAdapter);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		returnShopSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						returnShopSpinner
								.setId(Integer.valueOf(((com.raldero.entity.ShopListEntity.CityList.ShopList) returnShopSpinner
										.getSelectedItem()).getShopID()));

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// 取车时间：当前时间加上取车时间间隔（小时）
		calendar.clear();
		calendar = Calendar.getInstance();
		// Example: a lead time of 2 with the clock at 10:30 gives a default pick-up of 12:30
		// today, and the return below becomes 12:30 tomorrow.
		calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(FecthCarTimeSpace));
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = calendar.getTime();
		BeginDate = dateFormat.format(date);
		// TimeUtil's output is split on ampersands into date, weekday and time, in that order,
		// which the indices below rely on.
		String[] timeList = TimeUtil.getTimeFormat("MM-dd&EEE&HH:mm", date)
				.split("&");

		// 还车时间
		returnCalendar.clear();
		returnCalendar = Calendar.getInstance();
		returnCalendar.add(Calendar.DATE, 1);
		returnCalendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(FecthCarTimeSpace));
		Date returnDate = returnCalendar.getTime();
		EndDate = dateFormat.format(returnDate);

		try {
			// Parsing the formatted strings back drops milliseconds, so takeL and returnL hold
			// whole seconds one calendar day apart.
			takeL = dateFormat.parse(BeginDate).getTime();
			returnL = dateFormat.parse(EndDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String[] returnTimeList = TimeUtil.getTimeFormat(
				"MM-dd&EEE&HH:mm", returnDate).split("&");

		return_time_title.setText("还车时间");

		take_week_str = timeList[1];
		take_date_str = timeList[0];
		take_time_str = timeList[2];
		take_week_tv.setText(timeList[1]);
		take_date_tv.setText(timeList[0]);
		take_time_tv.setText(timeList[2]);

		return_week_str = returnTimeList[1];
		return_date_str = returnTimeList[0];
		return_time_str = returnTimeList[2];
		return_week_tv.setText(returnTimeList[1]);
		return_date_tv.setText(returnTimeList[0]);
		return_time_tv.setText(returnTimeList[2]);

		// 界面上显示X月X日
		weekTV.setText(new SimpleDateFormat("MM-dd")
				.format(new Date(System.currentTimeMillis())));

		// 界面上显示 周几
		week_and_time_tv.setText(TimeUtil.getWeek());

		rent_short_btn.setEnabled(true);

		CarSerivePromist_tv.setText(CarSerivePromist);
	}

	TimePickerView takePvTime;
	TimePickerView returnPvTime;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		activity_result = false;
		// Request 2 is the pick-up address, 3 the return address, as
		// started at 604 and 622.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				// Both cases read the address text from the same "takeAddress" key. Only the
				// pick-up case also replaces the take spinner's id with the returned "shopId",
				// which must be an integer string.
				take_et.setText(data.getStringExtra("takeAddress"));
				takelongitude = data.getStringExtra("takelongitude");
				takelatitude = data.getStringExtra("takelatitude");
				takeShopSpinner.setId(Integer.parseInt(data
						.getStringExtra("shopId")));
				break;
			case 3:
				return_et.setText(data.getStringExtra("takeAddress"));
				returnlongitude = data.getStringExtra("returnlongitude");
				returnlatitude = data.getStringExtra("returnlatitude");
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.take_car_time_ll:
			takePvTime.show();
			break;
		case R.id.return_car_time_ll:
			returnPvTime.show();
			break;
		case R.id.take_et:
			Intent takeIntent = new Intent(getActivity(),
					ChoicePositionMapActivity.class);
			takeIntent.putExtra("action", "take");
			// The map screen starts from the chosen city and its first shop's coordinates; this
			// needs the city list loaded and a non-empty shop list for that city.
			takeIntent.putExtra("selectCity", takeCitySpinner
					.getSelectedItem().toString());
			takeIntent.putExtra(
					"shopLongitude",
					shopListEntities
							.getCityList().get(takeIndex).getShopList().get(0)
							.getLongitude());
			takeIntent.putExtra(
					"shopLatitude",
					shopListEntities
							.getCityList().get(takeIndex).getShopList().get(0)
							.getLatitude());
			// The flag is cleared before leaving for another screen, here and before the other two
			// navigations.
			RentCarFragment.next_activity = false;
			startActivityForResult(takeIntent, 2);
			break;
		case R.id.return_et:
			Intent returnIntent = new Intent(getActivity(),
					ChoicePositionMapActivity.class);
			returnIntent.putExtra("action", "return");
			returnIntent.putExtra("selectCity", returnCitySpinner
					.getSelectedItem().toString());
			returnIntent.putExtra(
					"shopLongitude",
					shopListEntities
							.getCityList().get(returnIndex).getShopList()
							.get(0).getLongitude());
			returnIntent.putExtra(
					"shopLatitude",
					shopListEntities
							.getCityList().get(returnIndex).getShopList()
							.get(0).getLatitude());
			RentCarFragment.next_activity = false;
			startActivityForResult(returnIntent, 3);
			break;
		case R.id.take_inc:
			// 弹出时间选择框
			final TimePickerDialog mTimePickerDialog = new TimePickerDialog(
					getActivity());
			mTimePickerDialog.setPickerTitle("取车时间");
			mTimePickerDialog
					.setDialogMode(1);
			// 显示弹出框
			mTimePickerDialog.show();
			// 时间选择后回调
			mTimePickerDialog
					.setTimePickListener(new TimePickerDialog.OnTimePickListener() {
						@Override
						public void onClick(int year, int month, int day,
								String hour, String minute) {
							// 拿到选择的时间
							try {
								// This local calendar shadows the field; its added day and lead
								// hours are overwritten by setTime below, so only the chosen date
								// counts.
								Calendar calendar = Calendar.getInstance();
								calendar.add(Calendar.DAY_OF_MONTH, 1);
								calendar.add(Calendar.HOUR_OF_DAY,
										Integer.parseInt(FecthCarTimeSpace));

								// The parts are joined without zero padding, for example month 3
								// and day 5 give "-3-5"; SimpleDateFormat still parses
								// single-digit fields.
								String dateStr = year + "-" + month + "-" + day
										+ " " + hour + ":" + minute + ":00";

								SimpleDateFormat format = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								Date date = format.parse(dateStr);

								SimpleDateFormat f = new SimpleDateFormat(
										"MM-dd&EEE&HH:mm");
								String[] timeShow = f.format(date).split("&");

								// The default return becomes exactly one day after the chosen
								// pick-up, with a total of one day, and is applied only if the
								// pick-up passes the lead-time check.
								calendar.setTime(date);
								calendar.add(Calendar.DATE, 1);

								// Whole hours between now and the chosen pick-up, truncated. With
								// a lead of 2, a time 1 h 59 min ahead gives 1 and is refused,
								// while 2 h 0 min passes.
								if (((date.getTime() - System
										.currentTimeMillis()) / (1000 * 60 * 60)) >= Integer
										.parseInt(FecthCarTimeSpace))// 不少于取车时间间隔
								{
									Date returnDate = calendar.getTime();
									String[] returnTimeList = TimeUtil
											.getTimeFormat("MM-dd&EEE&HH:mm",
													returnDate).split("&");

									return_week_str = returnTimeList[1];
									return_date_str = returnTimeList[0];
									return_time_str = returnTimeList[2];

									return_week_tv.setText(returnTimeList[1]);
									return_date_tv.setText(returnTimeList[0]);
									return_time_tv.setText(returnTimeList[2]);

									returnL = returnDate.getTime();
									EndDate = format.format(returnDate);
									totalDay = "1";
									total_day_tv.setText("共计" + totalDay + "天");

									takeL = date.getTime();

									{
										take_week_str = timeShow[1];
										take_date_str = timeShow[0];
										take_time_str = timeShow[2];

										take_week_tv.setText(timeShow[1]);
										take_date_tv.setText(timeShow[0]);
										take_time_tv.setText(timeShow[2]);
										BeginDate = dateStr;
									}
									// The dialog closes only on an accepted time; a refused or
									// unparseable one leaves it open, because the catch does
									// nothing.
									mTimePickerDialog.dismiss();
								} else {
									Toast.makeText(getActivity(),
											"取车时间应在当前时间"
													+ FecthCarTimeSpace
													+ "小时后", Toast.LENGTH_SHORT)
											.show();
								}
							} catch (Exception e) {

							}

						}

					});

			break;
		case R.id.return_inc:
			final TimePickerDialog returnTimePickerDialog = new TimePickerDialog(
					getActivity());
			returnTimePickerDialog.setPickerTitle("还车时间");
			returnTimePickerDialog
					.setDialogMode(1);
			// 显示弹出框
			returnTimePickerDialog.show();
			// 时间选择后回调
			returnTimePickerDialog
					.setTimePickListener(new TimePickerDialog.OnTimePickListener() {
						@Override
						public void onClick(int year, int month, int day,
								String hour, String minute) {
							// 拿到选择的时间
							try {
								String dateStr = year + "-" + month + "-" + day
										+ " " + hour + ":" + minute + ":00";

								SimpleDateFormat format = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								Date date = format.parse(dateStr);

								SimpleDateFormat f = new SimpleDateFormat(
										"MM-dd&EEE&HH:mm");
								String[] timeShow = f.format(date).split("&");
								// The return must be at least the lead time after takeL, in
								// truncated whole hours. With a lead of 2, a pick-up at 12:30 and
								// a return at 14:00 give 1 and are refused.
								if (((date.getTime() - takeL) / (1000 * 60 * 60)) >= Integer
										.parseInt(FecthCarTimeSpace)) {
									returnL = date.getTime();

									return_week_str = timeShow[1];
									return_date_str = timeShow[0];
									return_time_str = timeShow[2];

									return_week_tv.setText(timeShow[1]);
									return_date_tv.setText(timeShow[0]);
									return_time_tv.setText(timeShow[2]);
									EndDate = dateStr;

									// A same-day return counts as one day. Otherwise the count is
									// daysBetween plus the value TimeUtil.hoursBetween yields
									// under RentCarTimeSpace. BeginDate must be in the yyyy-MM-dd
									// HH:mm:ss form that initData and the pick-up dialog write.
									if (TimeUtil.daysBetween(format
											.parse(BeginDate), date) == 0) {
										totalDay = "1";
										total_day_tv.setText("共计" + totalDay
												+ "天");
									} else {
										totalDay = String
												.valueOf(TimeUtil
														.daysBetween(
																format.parse(BeginDate),
																date)
														+ TimeUtil
																.hoursBetween(
																		format.parse(BeginDate),
																		date,
																		RentCarTimeSpace));
										total_day_tv.setText("共计" + totalDay
												+ "天");
									}
									returnTimePickerDialog.dismiss();

								} else {
									Toast.makeText(getActivity(),
											"还车时间应在取车时间"
													+ FecthCarTimeSpace + "小时后",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
							}
						}

					});

			break;

		case R.id.rent_short_btn:
			// Checks run in order and stop at the first failure: each visible address field must
			// be filled, the return must be at least the lead time after pick-up, and the day
			// count must not exceed MaxShortDays.
			if (take_et.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ViewUtils.getTextString(take_et))){
				Toast.makeText(getActivity(), "请输入送车地址", Toast.LENGTH_SHORT).show();
			} else if (return_et.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ViewUtils.getTextString(return_et))){
				Toast.makeText(getActivity(), "请输入取车车地址", Toast.LENGTH_SHORT).show();
			} else if (((returnL - takeL) / (1000 * 60 * 60)) < Integer
					.parseInt(FecthCarTimeSpace)) {
				Toast.makeText(getActivity(), "还车时间必须大于取车时间" + FecthCarTimeSpace + "小时", Toast.LENGTH_SHORT).show();
			}else if (Integer.parseInt(totalDay) > Integer.parseInt(MaxShortDays)){
				Toast.makeText(getActivity(), "短租不能大于" + MaxShortDays + "天", Toast.LENGTH_SHORT).show();
			}else {
				Intent intent = new Intent(getActivity(),
						CarShorRentListActivity.class);
				intent.putExtra("isTake", isTake);
				intent.putExtra("isReturn", isReturn);
				// Shop IDs come from the spinners' view ids, set by the selection listeners or the
				// map result; shop names come from the selected items, even in delivery mode.
				intent.putExtra("TakeShopID",
						String.valueOf(takeShopSpinner.getId()));
				intent.putExtra("TakeShopAddress",
						takeShopSpinner.getSelectedItem().toString());
				intent.putExtra("TakeAddressEt", ViewUtils.getTextString(take_et));
				intent.putExtra("ReturnShopID",
						String.valueOf(returnShopSpinner.getId()));
				intent.putExtra("ReturnShopAddress",
						returnShopSpinner.getSelectedItem().toString());
				intent.putExtra("ReturnAddressEt", ViewUtils.getTextString(return_et));

				intent.putExtra("takelongitude", takelongitude);
				intent.putExtra("takelatitude", takelatitude);
				intent.putExtra("returnlongitude", returnlongitude);
				intent.putExtra("returnlatitude", returnlatitude);

				// BeginDate and EndDate are the strings last written by initData or by the time
				// dialogs.
				intent.putExtra("BeginDate", BeginDate);
				intent.putExtra("FranchiseFee", FranchiseFee);
				intent.putExtra("EndDate", EndDate);
				intent.putExtra("totalDay", totalDay);

				intent.putExtra("take_week_str", take_week_str);
				intent.putExtra("take_date_str", take_date_str);
				intent.putExtra("take_time_str", take_time_str);
				intent.putExtra("return_week_str", return_week_str);
				intent.putExtra("return_date_str", return_date_str);
				intent.putExtra("return_time_str", return_time_str);
				RentCarFragment.next_activity = false;
				startActivity(intent);
			}

			break;

		default:
			break;
		}
	}
}

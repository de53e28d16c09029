/*
 * Collects a long-term rental request (pickup city and shop, pickup time and lease length) and
 * opens CarLongRentListActivity with these as extras. After the view is created, initViews wires
 * the spinners, time pickers and buttons, and getCityAndShopName fetches the city and shop lists.
 * initData then fills the city spinner and makes each city choice reload the shop spinner. The
 * chosen shop's ID is stored as the shop spinner's view id, which onClick reads when starting the
 * list. A tap on the content area offers a phone call through a confirmation dialog.
 */
package com.raldero.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.raldero.timepickerview.TimePickerView;
import com.raldero.ui.CarLongRentListActivity;
import com.raldero.util.ViewUtils;
import com.raldero.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RentLongFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout take_car_time_rl;
	private RelativeLayout lease_rl;
	private TextView take_car_time_tv;
	private RelativeLayout content_rl;
	private Button rent_long_btn;
	TimePickerView pvTime;
	TimePickerView leasePvTime;
	private Spinner takeCitySpinner,takeShopSpinner;
	private Spinner leaseSpinner;
	/**
	 * Parsed city and shop data. It stays null until the fetch succeeds and is read again by the
	 * city spinner listener.
	 */
	private ShopListEntity shopListEntities;
	/**
	 * Shops of the currently selected city, replaced on every city selection.
	 */
	private ArrayList<ShopListEntity.CityList.ShopList> takeShopLists = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_long_rent, container,false);
		content_rl = (RelativeLayout) view.findViewById(R.id.content_rl);
		// Taps on the content area reach onClick, which opens the call dialog.
		content_rl.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// initViews must run first, because initData uses the spinners it finds.
		getCityAndShopName();
	}

	private void initViews(View view) {
		takeCitySpinner = (Spinner) view.findViewById(R.id.long_take_city_sp);
		takeShopSpinner = (Spinner) view.findViewById(R.id.long_take_shop_sp);
		leaseSpinner = (Spinner) view.findViewById(R.id.return_shop_sp);
		// The lease spinner's items come from a string-array resource rather than from the server.
		ArrayAdapter<CharSequence> leaseAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.time_array, android.R.layout.simple_spinner_item);
		leaseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		leaseSpinner.setAdapter(leaseAdapter);

		take_car_time_rl = (RelativeLayout) view.findViewById(R.id.take_car_time_rl);
		take_car_time_rl.setOnClickListener(this);
		lease_rl = (RelativeLayout) view.findViewById(R.id.lease_rl);
		lease_rl.setOnClickListener(this);
		take_car_time_tv = (TextView) view.findViewById(R.id.take_car_time_tv);
		//时间选择器
		pvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL,0);
		// The picker opens at the current time. A chosen time is written to take_car_time_tv
		// through getTime and later sent as the BeginDate extra.
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		//时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				take_car_time_tv.setText(getTime(date));
			}
		});
		//租期选择器
		leasePvTime = new TimePickerView(getActivity(), TimePickerView.Type.LEASE,0);
		leasePvTime.setTime(new Date());
		leasePvTime.setCyclic(false);
		leasePvTime.setCancelable(true);
		//租期选择后回调
		leasePvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
			}
		});

		rent_long_btn = (Button) view.findViewById(R.id.rent_long_btn);
		rent_long_btn.setOnClickListener(this);
	}


	/**
	 * 获取出发城市、门店名称
	 */
	private void getCityAndShopName(){
		CDJRequestParams params = new CDJRequestParams();
		// The request carries no parameters. Its URL is HttpConfigUtils.Public joined with the
		// endpoint path.
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetCityAndShopName, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				Toast.makeText(getActivity(), "11111111", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Dropped if the fragment was detached while waiting, since initData needs the
				// activity as adapter context.
				if (getActivity() == null) return;
				RequestCodeEntity bean = JsonRequestCode.getBean(responseInfo.result);
				// Only a 200 code fills the spinners. Other codes leave them empty with no
				// message.
				if (bean.getCode().equals("200")) {
					Gson gson = new Gson();
					shopListEntities = gson.fromJson(bean.getData(), new TypeToken<ShopListEntity>(){}.getType());
					initData();
				}
			}
			@Override
			public void onFailure(HttpException exception, String msg) {
				// Failures show a fixed toast, guarded like onSuccess against a detached fragment.
				if (getActivity() == null) return;
				Toast.makeText(getActivity(), "11111111", Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void initData() {
		// With an empty city list no adapter is set, but both listeners below are still attached.
		if (!shopListEntities.getCityList().isEmpty()) {
			//填充city数
			ArrayAdapter<ShopListEntity.CityList> pAdapter = new ArrayAdapter<>(getActivity(),
					android.R.layout.simple_spinner_item,shopListEntities.getCityList());
			pAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			takeCitySpinner.setAdapter(pAdapter);
		}
		//取车城市下拉列表被选中
		takeCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int index, long id) {
				// The spinner index is used directly on getCityList, so the spinner and the list
				// share one order.
				takeShopLists = shopListEntities.getCityList().get(index).getShopList();
				ArrayAdapter<ShopListEntity.CityList.ShopList> cAdapter = new ArrayAdapter<>(getActivity(),
						android.R.layout.simple_spinner_item,takeShopLists);
				cAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				takeShopSpinner.setAdapter(cAdapter);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		//取车门店下拉列表被选中
		takeShopSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Stores the selected shop's ID as the spinner's own view id so onClick can send
				// it. getShopID text goes through Integer.valueOf, so a non-numeric ID throws
				// NumberFormatException. For example, shop ID "12" makes getId() return 12 and the
				// ShopID extra "12".
				takeShopSpinner.setId( Integer.valueOf(((ShopListEntity.CityList.ShopList) takeShopSpinner.getSelectedItem()).getShopID()));

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Handles taps on the two picker rows, the search button and the content area, all
		// registered with this listener.
		switch (v.getId()) {
		case R.id.take_car_time_rl:
			pvTime.show();
			break;
		case R.id.lease_rl:
			leasePvTime.show();
			break;
		case R.id.rent_long_btn:
			Intent intent = new Intent(getActivity(),CarLongRentListActivity.class);
			// ShopID is the view id set by the shop spinner listener, turned back into text.
			intent.putExtra("ShopID", String.valueOf(takeShopSpinner.getId()));
			// Once a time is chosen, BeginDate is the picker text in getTime's yyyy-MM-dd HH:mm
			// form.
			intent.putExtra("BeginDate", ViewUtils.getTextString(take_car_time_tv));
			// The lease lengths come from time_array, so an item is always selected.
			intent.putExtra("Month", leaseSpinner.getSelectedItem().toString());
			// Cleared before the activity starts. RentCarFragment.onHiddenChanged then neither
			// rebuilds nor clears its pages until a pair of hidden-state changes sets the flag
			// back to true.
			RentCarFragment.next_activity = false;
			startActivity(intent);
			break;
		case R.id.content_rl:
			callPhone();
			break;
		default:
			break;
		}
	}

	private void callPhone() {
		// Builds a confirmation dialog showing the number. The cancel button has no listener and
		// only closes the dialog.
		CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
		dialog.setTitle(R.string.prompt);
		dialog.setMessage("021-55501234");
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				// ACTION_CALL places the call directly rather than opening the dialer. It needs
				// the CALL_PHONE permission, or startActivity throws SecurityException.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:021-55501234"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}
	/**
	 * 时间转换成String
	 */
	public static String getTime(Date date) {
		// Uses the default locale and time zone: MM is month, mm is minutes and HH is the 24-hour
		// clock. Each call builds its own SimpleDateFormat, so no formatter instance is shared
		// between threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(date);
	}

}

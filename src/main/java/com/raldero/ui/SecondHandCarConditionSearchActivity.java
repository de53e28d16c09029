/*
 * Lets the user pick used-car search filters and hands them back to the calling screen. onCreate
 * binds the views first and then posts a request that marks the query as used cars. On a "200"
 * reply, initData fills six grids from the returned lists. Each grid's tap handler toggles one
 * selection and stores that option's code in a shared string field, paired with an int tracking
 * the checked position. The back icon, the confirm button and the home menu item each finish the
 * screen after putting the six current codes into the result intent.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.adapter.CarDifferentCountrySmallConditionSearchAdapter;
import com.raldero.adapter.CarDisplacementLongConditionSearchAdapter;
import com.raldero.adapter.CarGearBoxLongConditionSearchAdapter;
import com.raldero.adapter.CarMileLongConditionSearchAdapter;
import com.raldero.adapter.CarTypeSmallConditionSearchAdapter;
import com.raldero.adapter.CarYearLongConditionSearchAdapter;
import com.raldero.entity.GetSellCarAdvSelectEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.DialogUtil;
import com.raldero.util.LogUtils;
import com.raldero.view.NoSlidingGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 二手车购车页面条件搜索类
 * 二手车购车页面条件搜索时,跳转到本界面,进行条件的选择
 *
 */
public class SecondHandCarConditionSearchActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Passed as the second argument to each LogUtils.i call in the request callbacks.
	 */
	private static final String TAG = "SecondHandCarConditionSearchActivity";
	
	/**
	 * 返回按钮
	 */
	private ImageView backBtn;
	
	/**
	 * 标题
	 */
	private TextView titleTV;
	
	/**
	 * 确认按钮
	 */
	private Button confirmBtn;

	/**
	 * 车型选择网格视图
	 */
	private NoSlidingGridView carTypeGV;
	
	/**
	 * 车辆年限选择网格视图
	 */
	private NoSlidingGridView carYearGV;
	
	/**
	 * 行驶里程选择网格视图
	 */
	private NoSlidingGridView mileAgeGV;
	
	/**
	 * 排量选择网格视图
	 */
	private NoSlidingGridView displacementGV;
	
	/**
	 * 变速箱选择网格视图
	 */
	private NoSlidingGridView gearboxGV;
	
	/**
	 * 车辆国别选择网格视图
	 */
	private NoSlidingGridView differentCountryGV;
	
	/**
	 * 车型选择GridView的适配器
	 */
	private CarTypeSmallConditionSearchAdapter carTypeAdapter;
	
	/**
	 * 车辆年限选择GridView的适配器
	 */
	private CarYearLongConditionSearchAdapter carYearAdapter;
	
	/**
	 * 行驶里程选择GridView的适配器
	 */
	private CarMileLongConditionSearchAdapter mileAgeAdapter;
	
	/**
	 * 排量选择GridView的适配器
	 */
	private CarDisplacementLongConditionSearchAdapter displacementAdapter;
	
	/**
	 * 变速箱选择GridView的适配器
	 */
	private CarGearBoxLongConditionSearchAdapter gearboxAdapter;
	
	/**
	 * 车辆国别选择GridView的适配器
	 */
	private CarDifferentCountrySmallConditionSearchAdapter differentCountryAdapter;
	
	private String[] carTypes = {"不限","微型车","小型车","紧凑车","中型车","大型车","豪华车","MPV","SUV","跑车"};
	private String[] carYears = {"不限","1年以内","2年以内","3年以内","5年以内","5年以上"};
	private String[] mileAges = {"不限","1万公里以内","2万公里以内","3万公里体内","5万公里以内","5万公里以上"};
	private String[] displacements = {"不限","1.0L以下","1.1-1.5L","1.6-2.0L","2.1-3.0L","3.0L以上"};
	private String[] gearboxs = {"不限","自动","手动"};
	private String[] differentCountries = {"不限","德系","日系","美系","法系","韩系","国产","其他"};
	
	/**
	 * Each filter code starts at "0", the same value written when a selection is tapped off. If
	 * the user leaves without tapping, or deselects everything, the caller receives "0" for every
	 * filter.
	 */
	private String CarLevel = "0",CarAge = "0",CarKM = "0",CarL = "0",CarGearBox = "0",CarCountry = "0";
	/**
	 * The start value 100 matches no position in a grid of 100 items or fewer, so the first tap
	 * always selects. For example, a first tap at position 2 compares 100 with 2, checks item 2
	 * and stores 2; a second tap at 2 then matches, stores -1 and resets the code.
	 */
	private int carTypePosition = 100,carYearPosition = 100,mileAgePosition = 100,displacementPosition = 100,gearboxPosition = 100,differentCountryPosition = 100;
	
	/**
	 * Created in onCreate before the request is sent, shown in the request's onStart, and
	 * dismissed in both onSuccess and onFailure.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_hand_car_condition_search);
		// Must exist before getSellCarAdvSelect runs, because the request's onStart callback calls
		// dialog.show().
		dialog = DialogUtil.dialogWait(SecondHandCarConditionSearchActivity.this, "加载中...");//加载提示
		// Runs before the request so the grid fields are already bound when initData later sets
		// their adapters and listeners.
		initView();
		getSellCarAdvSelect();
		
	}

	/**
	 * 获取二手车各条件列表
	 */
	private void getSellCarAdvSelect() {
		//创建请求参数类对象
		CDJRequestParams params = new CDJRequestParams();
		// The request body is this entity serialized by Gson to JSON, with isNewCar set to "2".
		TransEntity entity = new TransEntity();
		entity.setIsNewCar("2");
		Gson gson = new Gson();
		try {
			// If building the StringEntity throws, the stack trace is printed and the request is
			// still submitted without setBodyEntity having been called.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}//构造请求体
		// The endpoint is the Public base string concatenated with the GetSellCarAdvSelect path.
		String url = HttpConfigUtils.Public + HttpConfigUtils.GetSellCarAdvSelect;
		CDJHttpUtils.submitData(url,params,new RequestCallBack<String>(){

			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
				LogUtils.i("------------------>onStart",TAG);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dialog.dismiss();
				LogUtils.i("------------------>onSuccess",TAG);
				// The reply is read as an envelope holding a code, a description and a data field.
				RequestCodeEntity entity = JsonRequestCode.getBean(responseInfo.result);//返回json文件解析
				// Only code "200" builds the grids; any other code shows the server's description
				// as a toast and leaves the grids without adapters.
				if (entity.getCode().equals("200")) {
					Gson gson = new Gson();
					// The data field goes through a second Gson pass into an entity that supplies
					// the six option lists used by initData.
					GetSellCarAdvSelectEntity dataEntity = gson.fromJson(entity.getData(), new TypeToken<GetSellCarAdvSelectEntity>(){}.getType());
					initData(dataEntity);	
				} else {
					Toast.makeText(SecondHandCarConditionSearchActivity.this, entity.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("------------------>onFailure",TAG);
				// After a network failure the grids never get adapters, so nothing can be tapped
				// and every filter returns "0".
				dialog.dismiss();
				Toast.makeText(SecondHandCarConditionSearchActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
			
		});
		
	}

	/**
	 * 给各网格视图初始化
	 * @param entity 
	 */
	protected void initData(GetSellCarAdvSelectEntity entity) {
		// Each of the six grids below follows the same pattern: an adapter built from one list of
		// the reply, plus a tap handler that updates one code field and one position field.
		carTypeAdapter = new CarTypeSmallConditionSearchAdapter(SecondHandCarConditionSearchActivity.this,entity.getCarLevelList());
		carTypeGV.setAdapter(carTypeAdapter);
		carTypeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The code comes from the clicked item view's id, not from position, so it depends
				// on the adapter giving each item view an id that is the option's code. Tapping the
				// checked item again unchecks it and sets the code back to "0".
				CarLevel = view.getId()+"";
				if(carTypePosition==position){
					// Passing -1 tells the adapter that no item in this grid is checked.
					carTypeAdapter.setCheckItem(-1);
					carTypePosition = -1;
					CarLevel = "0";
				}else{
					// Only one item per grid can be checked, so tapping a different item moves the
					// check mark and replaces the stored code.
					carTypeAdapter.setCheckItem(position);
					carTypePosition = position;
				}
			}
			
		});
		
		// Vehicle age uses the same toggle as car type, writing CarAge and carYearPosition.
		carYearAdapter = new CarYearLongConditionSearchAdapter(SecondHandCarConditionSearchActivity.this,entity.getCarAgeList());
		carYearGV.setAdapter(carYearAdapter);
		carYearGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CarAge = view.getId()+"";
				if(carYearPosition==position){
					carYearAdapter.setCheckItem(-1);
					carYearPosition = -1;
					CarAge = "0";
				}else{
					carYearAdapter.setCheckItem(position);
					carYearPosition = position;
				}
			}
			
		});
		
		// Mileage uses the same toggle, writing CarKM and mileAgePosition.
		mileAgeAdapter = new CarMileLongConditionSearchAdapter(SecondHandCarConditionSearchActivity.this,entity.getCarKMList());
		mileAgeGV.setAdapter(mileAgeAdapter);
		mileAgeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CarKM = view.getId()+"";
				if(mileAgePosition==position){
					mileAgeAdapter.setCheckItem(-1);
					mileAgePosition = -1;
					CarKM = "0";
				}else{
					mileAgeAdapter.setCheckItem(position);
					mileAgePosition = position;
				}
			}
			
		});
		
		// Displacement uses the same toggle, writing CarL and displacementPosition.
		displacementAdapter = new CarDisplacementLongConditionSearchAdapter(SecondHandCarConditionSearchActivity.this,entity.getCarLList());
		displacementGV.setAdapter(displacementAdapter);
		displacementGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CarL = view.getId()+"";
				if(displacementPosition==position){
					displacementAdapter.setCheckItem(-1);
					displacementPosition = -1;
					CarL = "0";
				}else{
					displacementAdapter.setCheckItem(position);
					displacementPosition = position;
				}
			}
			
		});
		
		// Gearbox uses the same toggle, writing CarGearBox and gearboxPosition.
		gearboxAdapter = new CarGearBoxLongConditionSearchAdapter(SecondHandCarConditionSearchActivity.this,entity.getCarGearBoxList());
		gearboxGV.setAdapter(gearboxAdapter);
		gearboxGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CarGearBox = view.getId()+"";
				if(gearboxPosition==position){
					gearboxAdapter.setCheckItem(-1);
					gearboxPosition = -1;
					CarGearBox = "0";
				}else{
					gearboxAdapter.setCheckItem(position);
					gearboxPosition = position;
				}
			}
			
		});
		
		// Country of origin uses the same toggle, writing CarCountry and differentCountryPosition.
		differentCountryAdapter = new CarDifferentCountrySmallConditionSearchAdapter(SecondHandCarConditionSearchActivity.this,entity.getCarCountryList());
		differentCountryGV.setAdapter(differentCountryAdapter);
		differentCountryGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CarCountry = view.getId()+"";
				if(differentCountryPosition==position){
					differentCountryAdapter.setCheckItem(-1);
					differentCountryPosition = -1;
					CarCountry = "0";
				}else{
					differentCountryAdapter.setCheckItem(position);
					differentCountryPosition = position;
				}
			}
			
		});
		
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		// The back icon and the confirm button both register this activity as their listener, so
		// onClick decides what each one does by view id.
		backBtn = (ImageView) findViewById(R.id.actionbar_back);//返回图标按钮
		backBtn.setOnClickListener(this);
		
		titleTV = (TextView) findViewById(R.id.actionbar_title);//标题
		titleTV.setText(R.string.condition_search);
		
		confirmBtn = (Button) findViewById(R.id.confirmBtn);//确定按钮
		confirmBtn.setOnClickListener(this);
		
		// These grids stay without adapters until initData runs after a successful reply.
		carTypeGV = (NoSlidingGridView) findViewById(R.id.car_type_gv);
		carYearGV  = (NoSlidingGridView) findViewById(R.id.car_year_gv);
		mileAgeGV = (NoSlidingGridView) findViewById(R.id.mile_age_gv);
		displacementGV = (NoSlidingGridView) findViewById(R.id.displacement_gv);
		gearboxGV = (NoSlidingGridView) findViewById(R.id.gearbox_gv);
		differentCountryGV = (NoSlidingGridView) findViewById(R.id.different_country_gv);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item is handled here; it returns the same six extras as onClick, but with
		// RESULT_CANCELED. Any other item returns false so other handlers can take it.
		switch (item.getItemId()) {// 关闭当前activity
		case android.R.id.home:
			Intent intent = new Intent();
			intent.putExtra("CarLevel", CarLevel);
			intent.putExtra("CarAge", CarAge);
			intent.putExtra("CarKM", CarKM);
			intent.putExtra("CarL", CarL);
			intent.putExtra("CarGearBox", CarGearBox);
			intent.putExtra("CarCountry", CarCountry);
			// The caller can therefore tell the home item apart from the back icon only by the
			// result code, since the extras are the same.
			setResult(RESULT_CANCELED, intent);
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Both branches build identical intents and set RESULT_OK, so for the caller the back icon
		// and the confirm button give the same result.
		switch (v.getId()) {
		case R.id.actionbar_back:
			//返回键
			Intent backIntent = new Intent();
			backIntent.putExtra("CarLevel", CarLevel);
			backIntent.putExtra("CarAge", CarAge);
			backIntent.putExtra("CarKM", CarKM);
			backIntent.putExtra("CarL", CarL);
			backIntent.putExtra("CarGearBox", CarGearBox);
			backIntent.putExtra("CarCountry", CarCountry);
			// The codes sent here are the values at the moment of the tap, including any selection
			// made before leaving.
			setResult(RESULT_OK,backIntent);
			finish();
			break;
		case R.id.confirmBtn:
			//确定按钮
			Intent intent = new Intent();
			intent.putExtra("CarLevel", CarLevel);
			intent.putExtra("CarAge", CarAge);
			intent.putExtra("CarKM", CarKM);
			intent.putExtra("CarL", CarL);
			intent.putExtra("CarGearBox", CarGearBox);
			intent.putExtra("CarCountry", CarCountry);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

}

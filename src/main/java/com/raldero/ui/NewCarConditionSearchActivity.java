/*
 * Lets the user pick one option in each of four filter grids: body type, displacement, gearbox and
 * country of origin. Each grid's adapter is built from a string array and a starting index. Each
 * grid's click listener keeps the chosen index in a matching field and passes it to the adapter's
 * setCheckItem. Tapping the checked option again clears it, so each index is either a valid
 * position in its array or -1. The chosen indices live only in these fields; the screen's only
 * other action is closing through the back button.
 */
package com.raldero.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.adapter.CarTypeSmallConditionSearchAdapter;
import com.raldero.adapter.CarYearLongConditionSearchAdapter;

/**
 * 条件搜索
 */
public class NewCarConditionSearchActivity extends BaseActivity implements View.OnClickListener {


	// 控键
	private ImageView backBtn;// 后退按钮
	private TextView titleTV;// 标题
	// 适配器
	private CarTypeSmallConditionSearchAdapter carTypeAdapter;// 车厢种类
	/**
	 * Displacement and gearbox use CarYearLongConditionSearchAdapter, and body type and country
	 * use CarTypeSmallConditionSearchAdapter; each is given its own option array.
	 */
	private CarYearLongConditionSearchAdapter displacementAdapter;// 排量
	private CarYearLongConditionSearchAdapter gearboxAdapter;// 变速箱
	private CarTypeSmallConditionSearchAdapter differentCountryAdapter;// 国别
	// 数据
	/**
	 * 车辆类型
	 */
	private String[] carTypes = new String[] { "不限", "微型车", "小型车", "紧凑车", "中型车", "大型车",
			"豪华车", "MPV", "SUV", "跑车" };
	/**
	 * 排量
	 */
	private String[] displacements = new String[] { "不限", "1.0L以下", "1.1-1.5L",
			"1.6-2.0L", "2.1-3.0L", "3.0L以上", };
	/**
	 * 变速箱
	 */
	private String[] gearboxs = new String[] { "不限", "自动", "手动" };
	/**
	 * 车系
	 */
	private String[] differentCountries = new String[] { "不限", "德系", "日系",
			"美系", "法系", "韩系", "国产", "其他" };
	// 选中的
	private int carTypePosition = 0;// 车辆类型
	/**
	 * Each index starts at 0, the first entry of its array, and becomes -1 when the checked item
	 * is tapped again.
	 */
	private int displacementPosition = 0;// 排量
	private int gearboxPosition = 0;// 变速箱
	private int differentCountryPosition = 0;// 车系

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_car_condition_search);

		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// 后退按钮
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);

		// 标示
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.condition_search);

		// 车辆类型
		GridView carTypeGV = (GridView) findViewById(R.id.car_type_gv);
		// The adapter is given the current index along with the options, so the grid and the field
		// start from the same selection.
		carTypeAdapter = new CarTypeSmallConditionSearchAdapter(this, carTypes, carTypePosition);
		carTypeGV.setAdapter(carTypeAdapter);
		carTypeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Toggle: tapping the checked item clears it to -1, and any other tap checks that
				// item. For example, with 0 checked, tapping 3 checks 3, and tapping 3 again
				// leaves nothing checked.
				if (carTypePosition == position) {
					carTypeAdapter.setCheckItem(-1);
					carTypePosition = -1;
				} else {
					carTypeAdapter.setCheckItem(position);
					carTypePosition = position;
				}
			}
		});

		// 排量
		GridView displacementGV = (GridView) findViewById(R.id.displacement_gv);
		displacementAdapter = new CarYearLongConditionSearchAdapter(this, displacements, displacementPosition);
		displacementGV.setAdapter(displacementAdapter);
		displacementGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same toggle over the displacement array; the field and the adapter are updated
				// together, so they always agree.
				if (displacementPosition == position) {
					displacementAdapter.setCheckItem(-1);
					displacementPosition = -1;
				} else {
					displacementAdapter.setCheckItem(position);
					displacementPosition = position;
				}

			}
		});

		// 变速箱
		GridView gearboxGV = (GridView) findViewById(R.id.gearbox_gv);
		// The gearbox grid has three options, so its index is always 0, 1, 2 or -1.
		gearboxAdapter = new CarYearLongConditionSearchAdapter(this, gearboxs, gearboxPosition);
		gearboxGV.setAdapter(gearboxAdapter);
		gearboxGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap on a cleared grid always checks the tapped item, because -1 never equals a
				// real position.
				if (gearboxPosition == position) {
					gearboxAdapter.setCheckItem(-1);
					gearboxPosition = -1;
				} else {
					gearboxAdapter.setCheckItem(position);
					gearboxPosition = position;
				}
			}
		});

		// 国别
		GridView differentCountryGV = (GridView) findViewById(R.id.different_country_gv);
		differentCountryAdapter = new CarTypeSmallConditionSearchAdapter(this, differentCountries, differentCountryPosition);
		differentCountryGV.setAdapter(differentCountryAdapter);
		differentCountryGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Country toggle over eight options; the index ranges from 0 to 7, or is -1 when
				// cleared.
				if (differentCountryPosition == position) {
					differentCountryAdapter.setCheckItem(-1);
					differentCountryPosition = -1;
				} else {
					differentCountryAdapter.setCheckItem(position);
					differentCountryPosition = position;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, and it finishes the activity
		// without passing on the selections.
		switch (v.getId()) {
		case R.id.actionbar_back:
			this.finish();
			break;
		default:
			break;
		}
	}

}

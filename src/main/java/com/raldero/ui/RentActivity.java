/*
 * Hosts two rent fragments, short and long, in a NoScrollViewPager, with two radio buttons acting
 * as tabs. Tapping a button calls setCurrentPage, which moves the pager and checks that button;
 * the page change listener re-checks the matching button on any page change. Index i in btnTitles
 * must stay paired with fragment i in fragments, so the two lists must be added to in the same
 * order.
 */
package com.raldero.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.raldero.R;
import com.raldero.fragment.RentLongFragment;
import com.raldero.fragment.RentShortFragment;
import com.raldero.view.MainViewPagerAdapter;
import com.raldero.view.NoScrollViewPager;

import java.util.ArrayList;

public class RentActivity extends BaseActivity implements View.OnClickListener {
	
	private Button backBtn;
	private NoScrollViewPager pager;
	private MainViewPagerAdapter mAdapter;
	private ArrayList<Fragment> fragments;
	Fragment fragment = new RentShortFragment();
	private ArrayList<RadioButton> btnTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rent);

		initView();
		setListener();
	}

	private void initView() {
		pager = (NoScrollViewPager) findViewById(R.id.rent_content);
		fragments = new ArrayList<Fragment>();
		fragments.add(new RentShortFragment());
		fragments.add(new RentLongFragment());
		mAdapter = new MainViewPagerAdapter(getSupportFragmentManager(),fragments);
		pager.setAdapter(mAdapter);

		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		btnTitles = new ArrayList<RadioButton>();
		btnTitles.add((RadioButton) findViewById(R.id.rent_short_rb));
		btnTitles.add((RadioButton) findViewById(R.id.rent_long_rb));
		setCurrentPage(0);

	}

	/**
	 * currentId must be a valid index into btnTitles, 0 or 1 here; any other value makes get throw
	 * IndexOutOfBoundsException after the pager call.
	 */
	public void setCurrentPage(int currentId) {
		pager.setCurrentItem(currentId);
		btnTitles.get(currentId).setChecked(true);
	}

	private void setListener() {
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int id) {
				// The page index is used directly as the button index, which relies on the paired
				// order of fragments and btnTitles.
				btnTitles.get(id).setChecked(true);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Each button gets its own listener holding its list index, so button 0 opens page 0 and
		// button 1 opens page 1.
		for (int i = 0; i < btnTitles.size(); i++) {
			btnTitles.get(i).setOnClickListener(new MyOnClickListener(i, false));
		}
	}

	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
		private boolean isMenuBtn;

		public MyOnClickListener(int index, boolean isMenubtn) {
			this.index = index;
			isMenuBtn = isMenubtn;
		}

		@Override
		public void onClick(View v) {
			// Both the pager and the radio button are updated here, so a tap keeps them in step
			// even if the listener above is not called.
			setCurrentPage(index);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Hosts the short-rent and long-rent pages in a NoScrollViewPager, with two radio buttons acting
 * as tabs that stay in step with the visible page. onCreateView builds the pages and finds the
 * buttons. onResume opens page INDEX and attaches listeners, and onPause puts INDEX back to 0. The
 * static flags is_hidden and next_activity decide in onHiddenChanged whether showing the fragment
 * rebuilds its pages or hiding it clears them. RentLongFragment clears next_activity before it
 * starts another activity.
 */
package com.raldero.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.raldero.R;
import com.raldero.view.MainViewPagerAdapter;
import com.raldero.view.NoScrollViewPager;

import java.util.ArrayList;

public class RentCarFragment extends BaseFragment implements View.OnClickListener{
	
	private Button backBtn;
	private ArrayList<RadioButton> btnTitles;//radioButton标题的集合
	Fragment fragment=new RentShortFragment();
	private ArrayList<Fragment> fragments;
	/**
	 * Page shown on the next resume. onPause resets it to 0, so a value only holds if set between
	 * a pause and the following resume.
	 */
	public static int INDEX = 0;
	private NoScrollViewPager pager;
	private MainViewPagerAdapter mAdapter;

	public static boolean is_hidden = true;
	public static boolean next_activity = true;

	/**
	 * Counts onHiddenChanged calls in pairs. On the second call it returns to 0 and is_hidden is
	 * set to true.
	 */
	int count = 0;

	View view = null;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    	
	@Override
	public void onResume() {
		super.onResume();
		setCurrentPage(INDEX);
		setListener();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		count++;
		if (is_hidden){
			if (!hidden){
				// Showing while next_activity is true rebuilds pages, adapter and tab list from
				// the saved root view, then reopens page INDEX and rewires the listeners.
				if (next_activity) {
					initView(view);
				setCurrentPage(INDEX);
				setListener();
				}else if (count == 2) {
					next_activity = true;
				}
			}else if (!next_activity) {
				if (count == 2) {
					next_activity = true;
				}
			}else {
				// Hiding while next_activity is true empties the page list. The next show's
				// initView replaces it with a new list.
				fragments.clear();
			}
		}
		if (count == 2) {
			is_hidden = true;
			count = 0;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		INDEX = 0;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		 view = inflater.inflate(R.layout.activity_rent, container, false);
		initView(view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * Each call creates new page instances and a new adapter, so pages are rebuilt rather than
	 * reused when onHiddenChanged calls this again. Tab order must match page order: index 0 is
	 * short rent, index 1 is long rent.
	 */
	private void initView(View view) {
		pager = (NoScrollViewPager)view.findViewById(R.id.rent_content);
		fragments = new ArrayList<>();
		fragments.add(new RentShortFragment());
		fragments.add(new RentLongFragment());
		mAdapter = new MainViewPagerAdapter(getChildFragmentManager(), fragments);
		pager.setAdapter(mAdapter);

		backBtn = (Button) view.findViewById(R.id.back_btn);
		backBtn.setVisibility(View.GONE);
		btnTitles = new ArrayList<>();
		btnTitles.add((RadioButton) view.findViewById(R.id.rent_short_rb));
		btnTitles.add((RadioButton) view.findViewById(R.id.rent_long_rb));
	}
	
	/**
	 * 
	 * 设置当前所在页
	 * 
	 * @param currentId 页面的序号
     */
	public void setCurrentPage(int currentId) {
		// currentId must be 0 or 1, matching the two tab buttons. Any other value makes get throw
		// IndexOutOfBoundsException.
		pager.setCurrentItem(currentId);
		btnTitles.get(currentId).setChecked(true);
	}

	private void setListener() {
		// Page changes check the matching tab, and tab clicks through MyOnClickListener set the
		// page, so the two stay aligned in both directions.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int id) {
				btnTitles.get(id).setChecked(true);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});

		for (int j = 0; j < btnTitles.size(); j++) {
			btnTitles.get(j).setOnClickListener(new MyOnClickListener(j, false));
		}
	}

	/**
	 * Keeps the tab's index and moves the pager to that page on click.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
		private boolean isMenuBtn = false;

		public MyOnClickListener(int i, boolean isMenubtn) {
			index = i;
			isMenuBtn = isMenubtn;
		}

		public void onClick(View v) {
			setCurrentPage(index);
		}
	}
	@Override
	public void onClick(View v) {

	}
	
	
	@Override
	public String getFragmentName() {
		return null;
	}


}

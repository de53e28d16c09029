/*
 * Serves ViewPager pages from the given fragment list: the count is its size and page i is its
 * i-th fragment. The list is held by reference, not copied.
 */
package com.raldero.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment为页面的ViewPager适配器
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public MainViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}

/*
 * Hosts the five bottom tabs in one container. Each tab's fragment is created the first time its
 * tab is selected, and after that it is only hidden or shown. The static mIndex outlives any one
 * instance, so onResume reselects whatever tab it names, and another screen can set it to choose
 * the tab shown on return. Activity results go to the buy-car tab for request code 1, and to the
 * matching child fragment of the visible tab.
 */
package com.raldero;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.raldero.fragment.SellCarFragment;
import com.raldero.fragment.BuyCarFragment;
import com.raldero.fragment.HomeFragment;
import com.raldero.fragment.MineFragment;
import com.raldero.fragment.RentCarFragment;
import com.raldero.ui.BaseActivity;
import com.raldero.util.ConstantValues;
import com.raldero.widget.MyTabWidget;

import java.util.List;

/**
 * 主界面：底部五个标签，首页0、租车1、买车2、卖车3、我4
 */
public class MainActivity extends BaseActivity implements MyTabWidget.OnTabSelectedListener {

	/** 回到主界面时显示的标签 */
	public static int mIndex = ConstantValues.HOME_FRAGMENT_INDEX;

	private MyTabWidget mTabWidget;
	/**
	 * Indexed by tab index; a slot stays null until that tab is first selected, and an index of 5
	 * or more would throw.
	 */
	private Fragment[] fragments = new Fragment[5];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
		mTabWidget.setOnTabSelectedListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		OnTabSelected(mIndex);
	}

	/** 第index个标签页 */
	private Fragment newFragment(int index) {
		switch (index) {
		case ConstantValues.HOME_FRAGMENT_INDEX:
			return new HomeFragment();
		case ConstantValues.SELL_CAR_FRAGMENT_INDEX:
			return new SellCarFragment();
		case ConstantValues.BUY_CAR_FRAGMENT_INDEX:
			return new BuyCarFragment();
		case ConstantValues.MINE_FRAGMENT_INDEX:
			return new MineFragment();
		case ConstantValues.RENT_CAR_FRAGMENT_INDEX:
			return new RentCarFragment();
		default:
			return null;
		}
	}

	/**
	 * BuyCarFragment以请求码1打开二手车条件搜索，确定后的条件交给它重新查询。
	 * 标签页里的子页面（如短租页选送车地址）启动的界面返回时，FragmentActivity按子页面的序号
	 * 交给了同序号的标签页，这里转给显示中的标签页里那个子页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment buyCar = fragments[ConstantValues.BUY_CAR_FRAGMENT_INDEX];
		// A nested code has its upper bits set, so it never equals 1 and only reaches the child
		// branch below.
		if (requestCode == 1 && resultCode == RESULT_OK && buyCar != null) {
			((BuyCarFragment) buyCar).storeSecCarSynthesizeSelect(data);
		}
		// The upper 16 bits carry the child's position plus one, for example 0x20005 gives index 1
		// and local code 5; a plain code below 65536 gives -1 and is skipped.
		int index = (requestCode >> 16) - 1;
		// The child is found by its position in the visible tab's child fragment list, so the
		// result only reaches it if that tab is still the one in mIndex.
		List<Fragment> children = fragments[mIndex] == null ? null : fragments[mIndex].getChildFragmentManager().getFragments();
		if (index >= 0 && children != null && index < children.size() && children.get(index) != null) {
			children.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
		}
	}

	/** 显示第index个标签页，其余隐藏；显示的标签页在onHiddenChanged中刷新 */
	@Override
	public void OnTabSelected(int index) {
		mIndex = index;
		mTabWidget.setTabsDisplay(index);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		// Once added, a fragment stays attached and is only hidden, so its views and state survive
		// tab switches.
		if (fragments[index] != null) {
			transaction.show(fragments[index]);
		} else {
			fragments[index] = newFragment(index);
			transaction.add(R.id.content_container, fragments[index]);
		}
		// Allowing state loss lets the switch commit even after the activity state has been saved,
		// at the cost of the change possibly not being restored.
		transaction.commitAllowingStateLoss();
	}
}

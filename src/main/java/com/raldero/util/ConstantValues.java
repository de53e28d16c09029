/*
 * Fixes the index of each bottom tab, from home at 0 to the mine tab at 4.
 */
package com.raldero.util;

/**
 * tab切换——首页0、租车1、买车2、卖车3、我4
 */
public class ConstantValues {
	public static final int HOME_FRAGMENT_INDEX = 0;
	public static final int RENT_CAR_FRAGMENT_INDEX = 1;
	public static final int BUY_CAR_FRAGMENT_INDEX = 2;
	public static final int SELL_CAR_FRAGMENT_INDEX = 3;
	public static final int MINE_FRAGMENT_INDEX = 4;
}

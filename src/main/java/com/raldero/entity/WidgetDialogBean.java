/*
 * Only wraps MapInfBean, a map point whose X and Y are kept as text and read back through getters.
 */
package com.raldero.entity;

/**
 * 试驾弹框的数据
 */
public class WidgetDialogBean {

	/** 地图上的位置点，坐标在1024×768的图上 */
	public static class MapInfBean {
		private String X;
		private String Y;

		public String getX() {
			return X;
		}

		public String getY() {
			return Y;
		}
	}
}

/*
 * Read-only province entry; toString returns the name, so list widgets that call toString show it
 * directly.
 */
package com.raldero.entity;

/**
 * 车牌归属地（assets/attribution.json，每省一项）
 */
public class AttributionBean {

	private String ProID;
	private String name;

	public String getProID() {
		return ProID;
	}

	/** 下拉框显示省名 */
	@Override
	public String toString() {
		return name;
	}
}

/*
 * Callback that receives the dismissed object, typed only as Object.
 */
package com.raldero.timepickerview;

public interface OnDismissListener {
	public void onDismiss(Object o);
}

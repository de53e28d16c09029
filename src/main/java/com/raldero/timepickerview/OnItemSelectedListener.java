/*
 * Callback that passes the index of the selected item to its implementer.
 */
package com.raldero.timepickerview;

public interface OnItemSelectedListener {
	void onItemSelected(int index);
}

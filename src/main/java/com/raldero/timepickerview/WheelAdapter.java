package com.raldero.timepickerview;

public interface WheelAdapter<T> {

	/**
	 * @return the size of the data list
	 */
	public int getItemsCount();

	/**
	 * Get a item at the given index
	 * 
	 * @param index
	 *            the given index
	 * @return the item or null
	 */
	public T getItem(int index);
	public int indexOf(T item);
}

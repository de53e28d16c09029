package com.raldero.time;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface. Interface for view data providing
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item view
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached 
	 * @return the wheel item view
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Get an empty view
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached
	 * @return the empty view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data set.
	 * 
	 * @param observer the observer to be registered.
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that is called when changes happen to the data set.
	 * 
	 * @param observer the observer to be unregistered.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}

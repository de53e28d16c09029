package com.raldero.timepickerview;

import android.view.Gravity;

import com.raldero.R;

public class PickerViewAnimateUtil {
	private static final int INVALID = -1;

	/**
	 * Get default animation resource when not defined by the user
	 * 
	 * @param gravity
	 *            The gravity of the animated view
	 * @param isInAnimation
	 *            in or out
	 * @return the Animation res Id
	 */
	public static int getAnimationResource(int gravity, boolean isInAnimation) {
		int animationResouceId = INVALID;
		switch (gravity) {
		case Gravity.BOTTOM:
			animationResouceId = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
			break;
		}
		return animationResouceId;
	}


}

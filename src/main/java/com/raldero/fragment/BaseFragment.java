/*
 * Base class for the main screen's tab fragments; each subclass must supply a name through
 * getFragmentName.
 */
package com.raldero.fragment;

import android.support.v4.app.Fragment;

/**
 * 主界面各标签页的基类
 */
public abstract class BaseFragment extends Fragment {

	public abstract String getFragmentName();
}

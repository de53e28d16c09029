/*
 * Handler subclass whose only addition is storing the Context passed to its constructor.
 */
package com.raldero.banner;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler{
    Context context;
    public CycleViewPagerHandler(Context context){
        this.context = context;
    }
}

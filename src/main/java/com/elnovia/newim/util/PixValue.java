/*
 * Converts dip or sp values to rounded pixel counts using the system display metrics. Each
 * constant multiplies by its own scale factor, for example dip.valueOf(10f) with density 2.0 gives
 * 20.
 */
package com.elnovia.newim.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 功能描述：尺寸转换工具
 */

public enum PixValue {
    dip {
        @Override
        public int valueOf(float init) {
            return Math.round(init * m.density);
        }
    }, sp {
        @Override
        public int valueOf(float init) {
            return Math.round(init * m.scaledDensity);
        }
    };

    /**
     * Read once from the system resources when the enum class loads, so later configuration
     * changes are not picked up unless m is reassigned.
     */
    public static DisplayMetrics m = Resources.getSystem().getDisplayMetrics();

    /**
     * Math.round rounds halves up, so 0.5 pixels becomes 1.
     */
    public abstract int valueOf(float init);

}

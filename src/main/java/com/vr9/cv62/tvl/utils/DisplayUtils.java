package com.vr9.cv62.tvl.utils;

import android.content.res.Resources;

public class DisplayUtils {
    /**
     * dp to pixels at the screen's density.
     */
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

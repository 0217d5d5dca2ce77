/*
 * Converts dp to pixels with the system density, rounded: 10dp at density 1.5 gives 15.
 */
package com.garsarel.utils;

import android.content.res.Resources;

public class DensityUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

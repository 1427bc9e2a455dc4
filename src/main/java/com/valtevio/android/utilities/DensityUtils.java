package com.valtevio.android.utilities;

import android.content.Context;

/**
 * Conversions between dp and pixels, and the screen width, from the display metrics of the given
 * context's resources.
 */
public class DensityUtils {

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 28 dp at density 3.0 gives 84.
     * Negative values keep their sign, e.g. -6 dp gives -18.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * Same conversion as dip2px, under the other name some callers use.
     */
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * Width of the screen in pixels, in the current orientation.
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Stand-in for com.youth.banner.BannerConfig, the constants that Banner's setBannerStyle and
 * setIndicatorGravity take.
 */
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {

    /** Banner style: no page indicator. */
    public static final int NOT_INDICATOR = 0;

    /** Indicator gravity: centred. */
    public static final int CENTER = Gravity.CENTER;
}

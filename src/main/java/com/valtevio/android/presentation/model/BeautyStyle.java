/*
 * Pairs four style constants with int codes, and lets a caller pick a constant by its position in
 * the declaration.
 */
package com.valtevio.android.presentation.model;

public enum BeautyStyle {
    LEVEL(5), STYLE(0), WHITENING(3), RUDDY(2);
    public final int beautyStyle;

    public int getBeautyStyle() {
        return beautyStyle;
    }

    BeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    /**
     * The index is the declaration position, not the code: 0 gives LEVEL (code 5) and 1 gives
     * STYLE (code 0), while anything outside 0 to 3 throws.
     */
    public static BeautyStyle getByName(int position) {
        return BeautyStyle.values()[position];
    }

}

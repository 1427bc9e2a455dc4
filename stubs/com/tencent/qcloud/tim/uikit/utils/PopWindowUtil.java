/*
 * Stand-in for com.tencent.qcloud.tim.uikit.utils.PopWindowUtil, TUIKit's helper that shows a
 * view as a pop-up window.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {

    private PopWindowUtil() {
    }

    /**
     * Shows contentView in a focusable, outside-touch-dismissable pop-up, wrapped to its content,
     * at (x, y) in the window of parent, and returns the shown window.
     */
    public static PopupWindow popupWindow(View contentView, View parent, int x, int y) {
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        window.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        return window;
    }
}

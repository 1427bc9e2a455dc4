/*
 * Stand-in for com.example.zhouwei.library.CustomPopWindow, a builder over
 * android.widget.PopupWindow: the content view is shown wrap-content sized, below an anchor.
 */
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {

        private final Context mContext;
        private View mContentView;
        private boolean mOutsideTouchDismiss;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        /** With true, a touch outside the popup closes it. */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mOutsideTouchDismiss = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            PopupWindow popupWindow = new PopupWindow(mContext);
            popupWindow.setContentView(mContentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(mOutsideTouchDismiss);
            popupWindow.setOutsideTouchable(mOutsideTouchDismiss);
            return new CustomPopWindow(popupWindow);
        }
    }
}

/*
 * Stand-in for com.tencent.qcloud.tim.uikit.component.action.PopMenuAction, one entry of a TUIKit
 * pop menu: its label (null until set) and what a tap on it does.
 */
package com.tencent.qcloud.tim.uikit.component.action;

public class PopMenuAction {

    private String mActionName;
    private PopActionClickListener mActionClickListener;

    public String getActionName() {
        return mActionName;
    }

    public void setActionName(String actionName) {
        mActionName = actionName;
    }

    public PopActionClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public void setActionClickListener(PopActionClickListener listener) {
        mActionClickListener = listener;
    }
}

/*
 * Stand-in for com.tencent.qcloud.tim.uikit.base.IUIKitCallBack, the result callback of TUIKit's
 * calls (TUIKit.login, GroupChatManagerKit): onSuccess with the call's result, or onError with the
 * name of the module that failed and the IM error code and text.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}

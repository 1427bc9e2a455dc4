/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMValueCallback, the result callback of the Tencent IM SDK's
 * v2 calls that return a value. The app names only its subtype V2TIMSendCallback; the TUIKit
 * stand-in gets the new group's id through it from V2TIMGroupManager.createGroup.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}

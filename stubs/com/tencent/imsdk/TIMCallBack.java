/*
 * Stand-in for com.tencent.imsdk.TIMCallBack, the result callback of the Tencent IM SDK calls that
 * return no value (login, logout, join, quit and delete group, profile changes).
 */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}

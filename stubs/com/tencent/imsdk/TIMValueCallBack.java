/*
 * Stand-in for com.tencent.imsdk.TIMValueCallBack, the result callback of the Tencent IM SDK calls
 * that return a value (sent message, group list, group id, local messages, pendency list).
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}

/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMCallback, the result callback of the Tencent IM SDK's v2
 * calls that return no value.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}

/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMSendCallback, the Tencent IM SDK's v2 send callback. The
 * stand-in sends at once and never reports progress.
 */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {

    void onProgress(int progress);
}

package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Send callback that only logs under the "ACCEPT" tag. It logs the code and description on failure
 * and a fixed line on success.
 */
class GCBroadcaster$43 implements TIMValueCallBack<TIMMessage> {
    final GCBroadcaster broadcaster;

    GCBroadcaster$43(GCBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void onError(int code, String desc) {
        LogUtils.d("ACCEPT", code + " " + desc);
    }

    @Override
    public void onSuccess(TIMMessage message) {
        LogUtils.d("ACCEPT", "SendMsg ok");
    }
}

package com.valtevio.android.presentation.activity;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Send callback for the punishment-duration message. Both success and failure are ignored.
 */
class GCBroadcaster$37$1$1 implements TIMValueCallBack<TIMMessage> {
    final GCBroadcaster$37$1 outer;

    GCBroadcaster$37$1$1(GCBroadcaster$37$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(TIMMessage message) {
    }

    @Override
    public void onError(int code, String desc) {
    }
}

package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;

/**
 * Callback for leaving the group. A failure is ignored, and a success only logs the room number.
 */
class GCBroadcaster$21 implements TIMCallBack {
    final GCBroadcaster broadcaster;

    GCBroadcaster$21(GCBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess() {
        LogUtils.d(GCBroadcaster.TAG, this.broadcaster.mRoomNum + " quitted");
    }
}

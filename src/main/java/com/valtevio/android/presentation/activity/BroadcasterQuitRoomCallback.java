/*
 * Handles the result of the broadcaster leaving the IM room: errors are dropped, and success only
 * writes a debug log with the room number.
 */
package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;

class BroadcasterQuitRoomCallback implements TIMCallBack {

    // the outer instance
    final GCBroadcaster broadcaster;

    BroadcasterQuitRoomCallback(GCBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess() {
        LogUtils.d(GCBroadcaster.TAG, broadcaster.mRoomNum + " quitted");
    }
}

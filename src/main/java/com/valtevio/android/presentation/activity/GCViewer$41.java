package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;

/**
 * Callback for leaving the group. A failure is ignored, and a success only logs the room number.
 */
class GCViewer$41 implements TIMCallBack {
    final GCViewer viewer;

    GCViewer$41(GCViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess() {
        LogUtils.d(GCViewer.TAG, this.viewer.mRoomNum + " quitted");
    }
}

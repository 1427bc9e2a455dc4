/*
 * Handles the result of the viewer leaving the IM room: errors are dropped, and success writes a
 * debug log with the room number under GCViewer's tag.
 */
package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;

class ViewerQuitRoomCallback implements TIMCallBack {

    // the outer instance
    final GCViewer viewer;

    ViewerQuitRoomCallback(GCViewer viewer) {

        this.viewer = viewer;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess() {
        LogUtils.d(GCViewer.TAG, viewer.mRoomNum + " quitted");
    }
}
